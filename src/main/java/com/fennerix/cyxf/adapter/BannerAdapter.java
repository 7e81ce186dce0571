/*
 * Fills each banner page with the item's logo, loaded as a circular image. A tap on the image only
 * writes the logo address to the debug log.
 */
package com.fennerix.cyxf.adapter;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.fennerix.cyxf.R;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.ArrayJsonHomeSort;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

/**
 * 描述：轮播图适配器
 */
public class BannerAdapter extends BaseBannerAdapter<ArrayJsonHomeSort> {

    @Override
    protected void bindData(BaseViewHolder<ArrayJsonHomeSort> holder, ArrayJsonHomeSort data, int position, int pageSize) {
        // The same image view is looked up twice, once through itemView for loading and once
        // through the holder for the click.
        ImageView bannerImage = holder.itemView.findViewById(R.id.banner_image);
        GlideTools.loadCircularImage(bannerImage, data.getLogo());
        holder.findViewById(R.id.banner_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logging is the only effect of a tap. No navigation happens.
                Log.d("BannerAdapter", "onClick: "+data.getLogo());
            }
        });
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_banner;
    }
}
