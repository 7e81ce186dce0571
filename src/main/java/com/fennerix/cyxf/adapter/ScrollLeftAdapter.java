/*
 * Binds category entries to a left-hand menu in which exactly one row is highlighted: the row
 * whose adapter position equals the stored checked index. convert styles each row by comparing its
 * position with that index, and setChecked moves the index and rebinds every row so the old
 * highlight is cleared.
 */
package com.fennerix.cyxf.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.json.JsonCategoryRight;

import java.util.List;

public class ScrollLeftAdapter extends BaseQuickAdapter<JsonCategoryRight, BaseViewHolder> {
    /**
     * Starts at 0, so the first row is highlighted before any setChecked call.
     */
    private int checked;

    public ScrollLeftAdapter(List<JsonCategoryRight> leftData) {
        super(R.layout.scroll_left, leftData);

    }

    @Override
    protected void convert(BaseViewHolder helper, JsonCategoryRight item) {
        helper.setText(R.id.left_text, item.getTitle());
        helper.getView(R.id.item).setSelected(true);
        // Both branches set text colour, background and marker visibility, because rows are
        // recycled and would otherwise keep the styling of a previously bound row.
        if (helper.getAdapterPosition() == checked) {
            helper.setTextColor(R.id.left_text, helper.itemView.getResources().getColor(R.color.common_orange_text_color));
            helper.getView(R.id.item).setBackgroundColor(helper.itemView.getResources().getColor(R.color.white));
            helper.getView(R.id.left_select_line).setVisibility(View.VISIBLE);
        } else {
            helper.setTextColor(R.id.left_text, helper.itemView.getResources().getColor(R.color.common_90_text_color));
            helper.getView(R.id.item).setBackgroundColor(helper.itemView.getResources().getColor(R.color.common_f5_text_color));
            helper.getView(R.id.left_select_line).setVisibility(View.GONE);
        }
    }

    /**
     * No bounds check: a position outside the list leaves no row highlighted. notifyDataSetChanged
     * rebinds all rows, not just the old and new ones.
     */
    public void setChecked(int position) {
        checked = position;
        notifyDataSetChanged();
    }
}
