/*
 * Renders category entries in one of three layouts chosen by each item's type. The constructor
 * maps types 1, 2 and 3 to layouts, and convert fills the bound view for that type, using the
 * item's title as text in types 1 and 3 and as an image address in type 2.
 */
package com.fennerix.cyxf.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.JsonCategoryRight;

import java.util.List;

public class ScrollRightAdapter extends BaseMultiItemQuickAdapter<JsonCategoryRight, BaseViewHolder> {
    public ScrollRightAdapter(List<JsonCategoryRight> list) {
        super(list);
        // These numbers must match the type each item reports. An unregistered type has no layout
        // here.
        addItemType(1,R.layout.item_text_view);
        addItemType(2,R.layout.item_image_view);
        addItemType(3,R.layout.item_img_text_view);
    }

    @Override
    protected void convert(BaseViewHolder helper, JsonCategoryRight item) {
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.tv, item.getTitle());
                break;
            case 2:
                // For image items the title field carries the image address that GlideTools loads.
                GlideTools.loadImage(((ImageView) helper.getView(R.id.iv)), item.getTitle());
                break;
            case 3:
                helper.setText(R.id.tv_iv, item.getTitle());
                break;
        }

    }


}
