/*
 * Binds each ArrayJsonStoreList2.DataList store entry into a base_item_com3 row. The logo and
 * facade images load through GlideTools, then name, sale count and distance are set as text, and
 * two badges are shown or hidden from integer flags.
 */
package com.fennerix.cyxf.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.ArrayJsonStoreList2;

import java.util.List;

public class BusinessAdapter2 extends BaseQuickAdapter<ArrayJsonStoreList2.DataList, BaseViewHolder> {

    public BusinessAdapter2(List<ArrayJsonStoreList2.DataList> data) {
        super(R.layout.base_item_com3, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArrayJsonStoreList2.DataList item) {
        GlideTools.loadCircularImage((ImageView) helper.getView(R.id.base_item_com_logo),10,item.getLogo());
        GlideTools.loadCircularImage((ImageView) helper.getView(R.id.iv_img),15,item.getFacade());
        // Sale gets the suffix 人消费 and distance the prefix 距您, so a sale of 12 shows "12人消费".
        helper
                .setText(R.id.base_item_com_name, item.getName())
                .setText(R.id.tv_sale, item.getSale() + "人消费")
                .setText(R.id.tv_distance, "距您" + item.getDistance());
        // Only the value 2 shows tv_yyzx; any other value hides it with GONE. Both branches are
        // needed because recycled row views keep the previous item's visibility.
        if (item.getYyzx()==2){
            helper.getView(R.id.tv_yyzx).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.tv_yyzx).setVisibility(View.GONE);
        }

        // getLuodi follows the same rule for tv_yyy: 2 shows it, anything else removes it.
        if (item.getLuodi()==2){
            helper.getView(R.id.tv_yyy).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.tv_yyy).setVisibility(View.GONE);
        }
    }
}
