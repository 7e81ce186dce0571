/*
 * Shows each store in the list with its logo, loaded as a circular image, and its name.
 */
package com.fennerix.cyxf.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.ArrayJsonStoreList;

import java.util.List;

/**
 * 描述：首页店铺适配器
 */
public class BusinessAdapter extends BaseQuickAdapter<ArrayJsonStoreList, BaseViewHolder> {
    public BusinessAdapter(List<ArrayJsonStoreList> data) {
        // The list is handed to the base adapter, so the rows come from the list given here.
        super(R.layout.base_item_com, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArrayJsonStoreList item) {
        GlideTools.loadCircularImage(helper.getView(R.id.base_item_com_logo), item.getLogo());
        helper.setText(R.id.base_item_com_name, item.getName());
    }
}
