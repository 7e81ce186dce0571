/*
 * Lists the coupons just granted under a title that states their count. The dialog closes through
 * the confirm button, which notifies the listener first.
 */
package com.fennerix.cyxf.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.base.BaseDialog;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.json.JsonCoupon;

import java.util.ArrayList;
import java.util.List;

public final class CouponDialog {
    public static final class Builder extends BaseDialog.Builder<Builder> {

        private TextView mTvTitle;
        private RecyclerView mRvCoupon;
        private CouponAdapter mAdapter;

        private OnListener mListener;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_coupon);
            setAnimStyle(android.R.style.Animation_Toast);
            // Not cancelable, so closing is left to the confirm button.
            setCancelable(false);

            mTvTitle = findViewById(R.id.tv_title);
            mRvCoupon = findViewById(R.id.rv_coupon);

            setOnClickListener(R.id.tv_confirm);

            // Starts with an empty list; setList fills it.
            mAdapter = new CouponAdapter(new ArrayList<>());
            mRvCoupon.setLayoutManager(new LinearLayoutManager(getContext()));
            mRvCoupon.setAdapter(mAdapter);
        }

        public Builder setList(List<JsonCoupon.DataDTO> list) {
            // The title counts the given list, e.g. three coupons give 恭喜您获得3张优惠券; the list must
            // not be null.
            mTvTitle.setText("恭喜您获得"+list.size()+"张优惠券");
            mAdapter.setList(list);
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public void onClick(View view) {
            int viewId = view.getId();
            if (viewId == R.id.tv_confirm) {

                // The listener is optional and runs before dismiss.
                if (mListener != null) {
                    mListener.onConfirm(getDialog());
                }

                dismiss();
            }
        }
    }

    public static class CouponAdapter extends BaseQuickAdapter<JsonCoupon.DataDTO, BaseViewHolder> {

        public CouponAdapter(List<JsonCoupon.DataDTO> list) {
            super(R.layout.item_coupon, list);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, JsonCoupon.DataDTO dataDTO) {
            // Each row reads 满{showPrice}元减{price}元, so showPrice 50 and price 10 give 满50元减10元.
            baseViewHolder.setText(R.id.tv_content, "满" + dataDTO.getShowPrice() + "元减" + dataDTO.getPrice() + "元");
        }
    }

    public interface OnListener {
        /**
         * Defaults to a no-op, so a listener may leave it out.
         */
        default void onConfirm(BaseDialog dialog) {}
    }

}
