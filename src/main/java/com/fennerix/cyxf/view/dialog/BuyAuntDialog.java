/*
 * Builds a bottom dialog from one resume that shows its avatar, nickname and wages, and turns the
 * user's choices into a call to BuyAuntActivity.start. The constructor fills the views once from
 * the resume. After that, the only state that changes is mNumber, through the minus and plus taps,
 * and mNumberView is rewritten after each change so the screen and the value stay equal. The
 * live-in choice is not tracked as it changes; confirm reads the radio group only at the moment it
 * is tapped.
 */
package com.fennerix.cyxf.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.hjq.base.BaseDialog;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.activity.cashier.BuyAuntActivity;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.JsonResumeData;

/**
 * 描述:预约阿姨（选择住家方式和数量后去下单）
 */
public final class BuyAuntDialog {

    /**
     * Shows the housekeeper of a resume with her wages; the user picks live-in or not and a
     * quantity, and "立即预约" opens BuyAuntActivity with them.
     */
    public static final class Builder
            extends BaseDialog.Builder<Builder> {

        /**
         * Kept whole because confirm passes more of it than the views show, such as its id and
         * store name.
         */
        private final JsonResumeData.DataDTO mResume;
        private final RadioGroup mLiveRoomGroup;
        private final TextView mNumberView;
        /**
         * Quantity sent as the order's "quantity"; never below 1.
         */
        private int mNumber = 1;

        public Builder(Context context, JsonResumeData.DataDTO resume) {
            super(context);
            setContentView(R.layout.dialog_buy_aunt);
            setAnimStyle(BaseDialog.ANIM_BOTTOM);
            setGravity(Gravity.BOTTOM);
            mResume = resume;

            ImageView avatarView = findViewById(R.id.iv_buy_aunt_avatar);
            TextView nameView = findViewById(R.id.tv_buy_aunt_name);
            TextView wagesView = findViewById(R.id.tv_buy_aunt_wages);
            mLiveRoomGroup = findViewById(R.id.rg_buy_aunt_live_room);
            mNumberView = findViewById(R.id.tv_buy_aunt_number);

            GlideTools.loadCircularImage(avatarView, resume.getAvatar());
            nameView.setText(resume.getUserNickname());
            wagesView.setText("¥ " + resume.getWages());
            // Seeds the counter text from mNumber's initial 1, so the screen matches the value
            // before any tap.
            mNumberView.setText(String.valueOf(mNumber));

            // onClick branches on exactly these four ids.
            setOnClickListener(R.id.tv_buy_aunt_minus, R.id.tv_buy_aunt_plus,
                    R.id.tv_buy_aunt_close, R.id.btn_buy_aunt_confirm);
        }

        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.tv_buy_aunt_minus) {
                // Keeps the floor at 1: from 2 a minus tap gives 1, and a further tap leaves it at
                // 1.
                if (mNumber > 1) {
                    mNumber--;
                    mNumberView.setText(String.valueOf(mNumber));
                }
            } else if (id == R.id.tv_buy_aunt_plus) {
                // Plus has no upper bound here; each tap adds one.
                mNumber++;
                mNumberView.setText(String.valueOf(mNumber));
            } else if (id == R.id.tv_buy_aunt_close) {
                dismiss();
            } else if (id == R.id.btn_buy_aunt_confirm) {
                // is_live_room: 1 住家, 0 不住家 (as BuyAuntActivity shows it)
                int isLiveRoom = mLiveRoomGroup.getCheckedRadioButtonId() == R.id.rb_buy_aunt_live ? 1 : 0;
                // The order gets the resume fields plus isLiveRoom and mNumber as they are at this
                // tap. isLiveRoom is 0 for any checked button other than rb_buy_aunt_live, and
                // also when nothing is checked, because getCheckedRadioButtonId then returns -1.
                BuyAuntActivity.start(getContext(), mResume.getId(), mResume.getUserNickname(),
                        mResume.getStoreName(), mResume.getAvatar(), mResume.getWages(), isLiveRoom, mNumber);
                // The dialog closes only after the order screen has been started.
                dismiss();
            }
        }
    }
}
