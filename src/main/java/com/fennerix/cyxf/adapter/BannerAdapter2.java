/*
 * Shows a list of String items as banner pages: each String is handed to
 * GlideTools.loadCircularImage for R.id.banner_image. A tap on the image is passed to the optional
 * OnItemClickListener with that page's position.
 */
package com.fennerix.cyxf.adapter;

import android.view.View;
import android.widget.ImageView;

import com.fennerix.cyxf.R;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

public class BannerAdapter2 extends BaseBannerAdapter<String> {

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(final OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }


    @Override
    protected void bindData(BaseViewHolder<String> holder, String data, int position, int pageSize) {
        ImageView imageView = holder.itemView.findViewById(R.id.banner_image);
        GlideTools.loadCircularImage(imageView, data);
        // The position captured here is the one bindData received for this page, so the listener
        // gets the page index of the tapped image.
        holder.findViewById(R.id.banner_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so one set after binding still receives
                // clicks; while it is null, taps do nothing.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_banner;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
