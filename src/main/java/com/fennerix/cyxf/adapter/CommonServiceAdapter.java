package com.fennerix.cyxf.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.JsonRecommend;

import java.util.List;

/**
 * 描述：首页常用分类适配器
 */
public class CommonServiceAdapter extends BaseQuickAdapter<JsonRecommend.DataDTO, BaseViewHolder> {
    public CommonServiceAdapter(List<JsonRecommend.DataDTO> data) {
        super(R.layout.item_firs_newest, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JsonRecommend.DataDTO item) {
        // Values are inserted as given. For example, sales "120" shows "已服务120人" and money "50"
        // shows "¥50/次".
        helper.setText(R.id.tv_firs_name, item.getName())
              .setText(R.id.tv_firs_sales, String.format("已服务%s人", item.getSales()))
              .setText(R.id.tv_firs_money, String.format("¥%s/次", item.getMoney()));

        GlideTools.loadImage(helper.getView(R.id.iv_firs_logo), item.getLogo());

        // The two picture views are filled only when the list has exactly two entries. Any other
        // count clears them, so a recycled row drops the pictures of the item it showed before.
        if (item.getPicture()
                .size() == 2) {
            GlideTools.loadImage(helper.getView(R.id.iv_firs_picture1), item.getPicture()
                                                                      .get(0));
            GlideTools.loadImage(helper.getView(R.id.iv_firs_picture2), item.getPicture()
                                                                      .get(1));
        } else {
            GlideTools.loadImage(helper.getView(R.id.iv_firs_picture1), null);
            GlideTools.loadImage(helper.getView(R.id.iv_firs_picture2), null);
        }
    }
}
