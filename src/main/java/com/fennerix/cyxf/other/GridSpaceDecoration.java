/*
 * Spaces the items of a GridLayoutManager list evenly by setting offsets only, because both draw
 * hooks are left empty.
 */
package com.fennerix.cyxf.other;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class GridSpaceDecoration extends RecyclerView.ItemDecoration {

    private final int mSpace;

    public GridSpaceDecoration(int space) {
        mSpace = space;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
    }

    @Override
    public void getItemOffsets(Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The layout manager must be a GridLayoutManager, or this cast throws.
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();

        // Columns are worked out on the assumption that each item fills one span. Only the last
        // column gets right spacing; with spanCount 3, positions 2, 5 and 8 get it.
        if ((position + 1) % spanCount == 0) {
            outRect.right = mSpace;
        }

        // Only the first row gets top spacing. Every other row gets its gap from the bottom offset
        // of the row above.
        if (position < spanCount) {
            outRect.top = mSpace;
        }

        outRect.left = mSpace;
        outRect.bottom = mSpace;
    }
}
