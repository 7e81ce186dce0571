package com.fennerix.cyxf.view.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import com.hjq.base.BaseDialog;
import com.hjq.umeng.Platform;
import com.hjq.umeng.UmengClient;
import com.hjq.umeng.UmengShare;
import com.umeng.socialize.media.UMMin;
import com.fennerix.cyxf.R;

/**
 * 描述:分享对话框（微信小程序卡片）
 */
public final class ShareDialog {

    /**
     * Lets the user pick the platform to share a mini-program card to, then hands it to
     * UmengClient.share, which reports the outcome to the listener. (UmengClient is a stand-in that
     * shares nothing: it reports an error for every platform.)
     */
    public static final class Builder
            extends BaseDialog.Builder<Builder> {

        private final Activity mActivity;
        /**
         * The card to share; the share stand-in takes no content, so it stays here.
         */
        private UMMin mShareMin;
        private UmengShare.OnShareListener mListener;

        public Builder(Activity activity) {
            super(activity);
            mActivity = activity;
            setContentView(R.layout.dialog_share);
            setAnimStyle(BaseDialog.ANIM_BOTTOM);
            setGravity(Gravity.BOTTOM);
            setOnClickListener(R.id.tv_share_wechat, R.id.tv_share_qq, R.id.tv_share_cancel);
        }

        public Builder setShareMin(UMMin min) {
            mShareMin = min;
            return this;
        }

        public Builder setListener(UmengShare.OnShareListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public void onClick(View view) {
            int viewId = view.getId();
            dismiss();
            if (viewId == R.id.tv_share_wechat) {
                UmengClient.share(mActivity, Platform.WECHAT, mListener);
            } else if (viewId == R.id.tv_share_qq) {
                UmengClient.share(mActivity, Platform.QQ, mListener);
            }
        }
    }
}
