package com.fennerix.cyxf.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennerix.cyxf.R;
import com.fennerix.cyxf.app.AppAdapter;
import com.hjq.base.BaseAdapter;

/**
 * Tab 适配器: a row of text tabs in a RecyclerView, one of them selected.
 *
 * Tab modes: {@link #TAB_MODE_DESIGN} marks the selected tab with a line under it,
 * {@link #TAB_MODE_SLIDING} with bold text only. Fixed tabs share the strip's width equally;
 * the others take the width of their text and the strip scrolls.
 */
public final class TabAdapter extends AppAdapter<String> implements BaseAdapter.OnItemClickListener {

    public static final int TAB_MODE_DESIGN = 1;
    public static final int TAB_MODE_SLIDING = 2;

    /** 当前选中条目位置 */
    private int mSelectedPosition = 0;

    /** 导航栏监听对象 */
    private OnTabListener mListener;

    /** Tab 样式 */
    private final int mTabMode;

    /** Tab 宽度是否固定 */
    private final boolean mFixed;

    public TabAdapter(Context context) {
        this(context, TAB_MODE_DESIGN, true);
    }

    public TabAdapter(Context context, int tabMode, boolean fixed) {
        super(context);
        mTabMode = tabMode;
        mFixed = fixed;
        setOnItemClickListener(this);
    }

    @NonNull
    @Override
    public TabViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TabViewHolder();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // A horizontal strip. Fixed tabs get an equal share of the width at every layout, so
        // adding or removing a tab resizes the others.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
                if (mFixed && getItemCount() > 0) {
                    lp.width = (getWidth() - getPaddingLeft() - getPaddingRight()) / getItemCount();
                }
                return super.checkLayoutParams(lp);
            }
        });
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * Replaces the text of the tab at position.
     */
    public void setItem(int position, String item) {
        getData().set(position, item);
        notifyItemChanged(position);
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    public void setSelectedPosition(int position) {
        if (mSelectedPosition == position) {
            return;
        }
        int previous = mSelectedPosition;
        mSelectedPosition = position;
        notifyItemChanged(previous);
        notifyItemChanged(position);
    }

    /**
     * 设置导航栏监听
     */
    public void setOnTabListener(OnTabListener listener) {
        mListener = listener;
    }

    /**
     * A tap selects its tab, unless the listener answers false. The listener is told of a tap on
     * the tab already selected too.
     */
    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        if (mListener == null || mListener.onTabSelected(recyclerView, position)) {
            setSelectedPosition(position);
        }
    }

    private final class TabViewHolder extends BaseAdapter.ViewHolder {

        private final TextView mTitleView;
        private final View mLineView;

        private TabViewHolder() {
            super(R.layout.tab_item);
            mTitleView = findViewById(R.id.tv_tab_title);
            mLineView = findViewById(R.id.v_tab_line);
        }

        @Override
        public void onBindView(int position) {
            boolean selected = mSelectedPosition == position;
            mTitleView.setText(getItem(position));
            mTitleView.setTextColor(ContextCompat.getColor(getContext(),
                    selected ? R.color.tab_text_selected : R.color.tab_text_normal));
            if (mTabMode == TAB_MODE_SLIDING) {
                mTitleView.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                mLineView.setVisibility(View.GONE);
            } else {
                mLineView.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    /**
     * 导航栏监听
     */
    public interface OnTabListener {

        /**
         * A tab was tapped.
         *
         * @return true to select it
         */
        boolean onTabSelected(RecyclerView recyclerView, int position);
    }
}
