/*
 * Bottom sheet for signing up to an activity. setData stores the activity fields and fills cover,
 * title and price. The count starts at 1 and the minus and plus buttons change it. Confirm packs
 * the count, the trimmed name and phone, and all seven stored fields into an Intent for
 * ActiveOrderBillActivity. If setData has not been called, the extras carry id 0 and null strings.
 */
package com.fennerix.cyxf.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.hjq.base.BaseDialog;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.activity.business_school.active.ActiveOrderBillActivity;
import com.fennerix.cyxf.http.glide.GlideTools;

/**
 * 描述:活动报名对话框
 */
public final class ActiveSignUpDialog {

    /**
     * Shows the activity and takes the sign-up count, name and phone; "立即报名" opens
     * ActiveOrderBillActivity with them and the activity's data. The dialog stays open until the
     * detail screen closes it after payment.
     */
    public static final class Builder
            extends BaseDialog.Builder<Builder> {

        /**
         * Looked up once in the constructor from dialog_active_sign_up.
         */
        private final ImageView mIvCover;
        private final TextView mTvTitle;
        private final TextView mTvPrice;
        private final TextView mTvNum;
        private final EditText mEtName;
        private final EditText mEtPhone;

        /**
         * Set only by setData and passed on unchanged as extras.
         */
        private int mId;
        private String mCover;
        private String mName;
        private String mCost;
        private String mOriginalPrice;
        private String mStartTime;
        private String mAddress;
        /**
         * Sign-up count; the minus button keeps it at 1 or more, and the plus button sets no upper
         * bound.
         */
        private int mNum = 1;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_active_sign_up);
            setAnimStyle(BaseDialog.ANIM_BOTTOM);
            setGravity(Gravity.BOTTOM);

            mIvCover = findViewById(R.id.iv_sign_up_cover);
            mTvTitle = findViewById(R.id.tv_sign_up_title);
            mTvPrice = findViewById(R.id.tv_sign_up_price);
            mTvNum = findViewById(R.id.tv_sign_up_num);
            mEtName = findViewById(R.id.et_sign_up_name);
            mEtPhone = findViewById(R.id.et_sign_up_phone);
            // Shows the starting count of 1 before any click.
            mTvNum.setText(String.valueOf(mNum));

            // These three views route their clicks to onClick below.
            setOnClickListener(R.id.tv_sign_up_sub, R.id.tv_sign_up_add, R.id.btn_sign_up_confirm);
        }

        public Builder setData(int id, String cover, String name, String cost, String originalPrice,
                               String startTime, String address) {
            mId = id;
            mCover = cover;
            mName = name;
            mCost = cost;
            mOriginalPrice = originalPrice;
            mStartTime = startTime;
            mAddress = address;

            GlideTools.loadImage(mIvCover, cover);
            mTvTitle.setText(name);
            // Shown as given with ￥ in front; cost is not parsed, so any text is accepted.
            mTvPrice.setText("￥" + cost);
            return this;
        }

        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.tv_sign_up_sub) {
                // 至少报名一人
                if (mNum > 1) {
                    mNum--;
                    mTvNum.setText(String.valueOf(mNum));
                }
            } else if (id == R.id.tv_sign_up_add) {
                // No upper limit is applied to the count.
                mNum++;
                mTvNum.setText(String.valueOf(mNum));
            } else if (id == R.id.btn_sign_up_confirm) {
                // Only trimmed; no check is made here, so empty text is passed on as "".
                String name = mEtName.getText().toString().trim();
                String phone = mEtPhone.getText().toString().trim();
                Intent intent = new Intent(getContext(), ActiveOrderBillActivity.class);
                intent.putExtra("id", mId);
                intent.putExtra("num", mNum);
                intent.putExtra("name", name);
                intent.putExtra("phone", phone);
                intent.putExtra("cover", mCover);
                // Key names differ from field names: mName goes out as "title", mCost as "price"
                // and mOriginalPrice as "origin_price".
                intent.putExtra("title", mName);
                intent.putExtra("price", mCost);
                intent.putExtra("origin_price", mOriginalPrice);
                intent.putExtra("start_time", mStartTime);
                intent.putExtra("address", mAddress);
                startActivity(intent);
            }
        }
    }
}
