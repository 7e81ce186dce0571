/*
 * Stand-in for the RvDivider library (not served by any registry): builds the item decoration of
 * a StaggeredGridLayoutManager list: gaps between columns and rows, and on the outer left and
 * right edges, all in dp, with equal column widths; full-span items may be left out.
 */
package com.littlejerk.rvdivider.builder;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 *    desc   : 瀑布流分割线构建器
 */
public class XStaggeredGridBuilder {

    private final Context mContext;
    /** 外边缘间距（dp） */
    private float mSpacing;
    /** 列之间的间距（dp） */
    private float mVLineSpacing;
    /** 行之间的间距（dp） */
    private float mHLineSpacing;
    private boolean mIncludeEdge;
    private boolean mIgnoreFullSpan;

    public XStaggeredGridBuilder(Context context) {
        mContext = context;
    }

    public XStaggeredGridBuilder setSpacing(float spacing) {
        mSpacing = spacing;
        return this;
    }

    public XStaggeredGridBuilder setVLineSpacing(float spacing) {
        mVLineSpacing = spacing;
        return this;
    }

    public XStaggeredGridBuilder setHLineSpacing(float spacing) {
        mHLineSpacing = spacing;
        return this;
    }

    public XStaggeredGridBuilder setIncludeEdge(boolean includeEdge) {
        mIncludeEdge = includeEdge;
        return this;
    }

    public XStaggeredGridBuilder setIgnoreFullSpan(boolean ignoreFullSpan) {
        mIgnoreFullSpan = ignoreFullSpan;
        return this;
    }

    private float px(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, mContext.getResources().getDisplayMetrics());
    }

    public RecyclerView.ItemDecoration build() {
        final float edge = mIncludeEdge ? px(mSpacing) : 0;
        final float column = px(mVLineSpacing);
        final int row = (int) px(mHLineSpacing);
        final boolean ignoreFullSpan = mIgnoreFullSpan;
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                StaggeredGridLayoutManager.LayoutParams params =
                        (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                if (params.isFullSpan()) {
                    if (!ignoreFullSpan) {
                        outRect.set((int) edge, 0, (int) edge, row);
                    }
                    return;
                }
                int spanCount = ((StaggeredGridLayoutManager) parent.getLayoutManager()).getSpanCount();
                int index = params.getSpanIndex();
                // every column gets the same share of the row's gaps, so the columns stay equal
                float share = (2 * edge + (spanCount - 1) * column) / spanCount;
                float left = edge + index * (column - share);
                outRect.set(Math.round(left), 0, Math.round(share - left), row);
            }
        };
    }
}
