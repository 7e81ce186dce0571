/*
 * Shows images full screen in a ViewPager2, one per page. start packs the URL list and the
 * starting index into the intent, and initData reads them back. It builds an inline adapter whose
 * pages load with Glide and close the screen when tapped. It also keeps the "current of total"
 * indicator in step with the selected page.
 */
package com.fennerix.cyxf.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.app.AppActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 描述:查看大图：一页一张，左右滑动切换，点击图片关闭
 */
public final class ImagePreviewActivity extends AppActivity {

    private static final String INTENT_KEY_IN_IMAGE_LIST = "imageList";
    private static final String INTENT_KEY_IN_IMAGE_INDEX = "imageIndex";

    public static void start(Context context, String url) {
        // A single URL becomes a one-item list at index 0, so the indicator stays hidden.
        start(context, Collections.singletonList(url), 0);
    }

    /**
     * @param urls     图片地址（网络地址或本地路径）
     * @param position 先显示的图片
     */
    public static void start(Context context, List<String> urls, int position) {
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        // putStringArrayListExtra takes an ArrayList, so any List is copied into one.
        intent.putStringArrayListExtra(INTENT_KEY_IN_IMAGE_LIST, new ArrayList<>(urls));
        intent.putExtra(INTENT_KEY_IN_IMAGE_INDEX, position);
        // A context that is not an Activity, such as the application, needs FLAG_ACTIVITY_NEW_TASK
        // to start an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private ViewPager2 mViewPager;
    private TextView mIndicatorView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_preview;
    }

    @Override
    protected void initView() {
        mViewPager = findViewById(R.id.vp_image_preview_pager);
        mIndicatorView = findViewById(R.id.tv_image_preview_indicator);
    }

    @Override
    protected void initData() {
        List<String> images = getIntent().getStringArrayListExtra(INTENT_KEY_IN_IMAGE_LIST);
        mViewPager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_image_preview, parent, false);
                // Tapping any page closes the whole screen.
                itemView.setOnClickListener(v -> finish());
                // ViewHolder is abstract, so an empty anonymous subclass is enough here.
                return new RecyclerView.ViewHolder(itemView) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // The item view itself is cast to ImageView, so the root of item_image_preview
                // must be an ImageView.
                Glide.with(holder.itemView).load(images.get(position)).into((ImageView) holder.itemView);
            }

            @Override
            public int getItemCount() {
                return images.size();
            }
        });
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Pages are zero-based, so the second of five images is formatted with 2 and 5.
                mIndicatorView.setText(getString(R.string.image_preview_indicator, position + 1, images.size()));
            }
        });
        // The indicator is shown only when there is more than one image.
        mIndicatorView.setVisibility(images.size() > 1 ? View.VISIBLE : View.GONE);
        int index = getIntent().getIntExtra(INTENT_KEY_IN_IMAGE_INDEX, 0);
        // Passing false jumps straight to the start page without a scroll animation.
        mViewPager.setCurrentItem(index, false);
        // The text is set here directly instead of relying on the page callback to set it first.
        mIndicatorView.setText(getString(R.string.image_preview_indicator, index + 1, images.size()));
    }
}
