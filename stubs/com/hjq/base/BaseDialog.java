/*
 * Stand-in for the com.hjq.base library (not served by any registry): an androidx AppCompatDialog
 * with show/dismiss listener lists, and the self-typed Builder<B> the app's dialogs extend, which
 * inflates a layout, then builds and shows the dialog.
 */
package com.hjq.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 *    desc   : Dialog 技术基类
 */
public class BaseDialog extends AppCompatDialog implements DialogInterface.OnShowListener, DialogInterface.OnDismissListener {

    /** 底部弹出动画 */
    public static final int ANIM_BOTTOM = android.R.style.Animation_InputMethod;
    /** 缩放动画 */
    public static final int ANIM_SCALE = android.R.style.Animation_Dialog;
    /** 顶部弹出动画 */
    public static final int ANIM_TOP = android.R.style.Animation_Toast;

    private final List<OnShowListener> mShowListeners = new ArrayList<>();
    private final List<OnDismissListener> mDismissListeners = new ArrayList<>();

    /**
     * Only the context is taken; the library also has a constructor with a theme id, while this
     * stub uses the default dialog theme.
     */
    public BaseDialog(Context context) {
        super(context);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // The content layout draws its own background.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        super.setOnShowListener(this);
        super.setOnDismissListener(this);
    }

    public void addOnShowListener(OnShowListener listener) {
        mShowListeners.add(listener);
    }

    public void addOnDismissListener(OnDismissListener listener) {
        mDismissListeners.add(listener);
    }

    @Override
    public void onShow(DialogInterface dialog) {
        for (OnShowListener listener : new ArrayList<>(mShowListeners)) {
            listener.onShow(this);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        for (OnDismissListener listener : new ArrayList<>(mDismissListeners)) {
            listener.onDismiss(this);
        }
    }

    /**
     * 显示监听器
     */
    public interface OnShowListener {

        void onShow(BaseDialog dialog);
    }

    /**
     * 销毁监听器
     */
    public interface OnDismissListener {

        void onDismiss(BaseDialog dialog);
    }

    /**
     * Builds a BaseDialog from a layout. Setters return B, the subclass, so calls chain.
     */
    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<?>> implements View.OnClickListener {

        private final Context mContext;
        private final Handler mHandler = new Handler(Looper.getMainLooper());
        private BaseDialog mDialog;
        private View mContentView;

        /**
         * 0 leaves the theme's default animation; the library instead picks one from the gravity
         * when none is set, and its ANIM_ constants are its own styles rather than the framework
         * ones used here.
         */
        private int mAnimStyle = 0;
        private int mGravity = Gravity.CENTER;
        private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean mCancelable = true;
        private boolean mCanceledOnTouchOutside = true;

        private final List<OnShowListener> mShowListeners = new ArrayList<>();
        private final List<OnDismissListener> mDismissListeners = new ArrayList<>();

        public Builder(Context context) {
            mContext = context;
        }

        /**
         * Inflates the dialog's layout; its root's width and height become the window's.
         */
        public B setContentView(@LayoutRes int id) {
            mContentView = LayoutInflater.from(mContext).inflate(id, new FrameLayout(mContext), false);
            ViewGroup.LayoutParams params = mContentView.getLayoutParams();
            if (params != null) {
                mWidth = params.width;
                mHeight = params.height;
            }
            return (B) this;
        }

        public B setAnimStyle(@StyleRes int id) {
            mAnimStyle = id;
            if (mDialog != null) {
                mDialog.getWindow().setWindowAnimations(id);
            }
            return (B) this;
        }

        public B setGravity(int gravity) {
            mGravity = gravity;
            if (mDialog != null) {
                mDialog.getWindow().setGravity(gravity);
            }
            return (B) this;
        }

        /**
         * The library also has setWidth; here the width comes only from the content layout's root.
         */
        public B setHeight(int height) {
            mHeight = height;
            applyLayout();
            return (B) this;
        }

        public B setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            if (mDialog != null) {
                mDialog.setCancelable(cancelable);
            }
            return (B) this;
        }

        public B setCanceledOnTouchOutside(boolean cancel) {
            mCanceledOnTouchOutside = cancel;
            if (mDialog != null) {
                mDialog.setCanceledOnTouchOutside(cancel);
            }
            return (B) this;
        }

        public B addOnShowListener(OnShowListener listener) {
            if (mDialog != null) {
                mDialog.addOnShowListener(listener);
            } else {
                mShowListeners.add(listener);
            }
            return (B) this;
        }

        public B addOnDismissListener(OnDismissListener listener) {
            if (mDialog != null) {
                mDialog.addOnDismissListener(listener);
            } else {
                mDismissListeners.add(listener);
            }
            return (B) this;
        }

        /**
         * Builds the dialog once; later calls return the same one.
         */
        public BaseDialog create() {
            if (mDialog != null) {
                return mDialog;
            }
            mDialog = new BaseDialog(mContext);
            mDialog.setContentView(mContentView);
            mDialog.setCancelable(mCancelable);
            mDialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
            for (OnShowListener listener : mShowListeners) {
                mDialog.addOnShowListener(listener);
            }
            for (OnDismissListener listener : mDismissListeners) {
                mDialog.addOnDismissListener(listener);
            }
            mShowListeners.clear();
            mDismissListeners.clear();
            Window window = mDialog.getWindow();
            window.setGravity(mGravity);
            if (mAnimStyle != 0) {
                window.setWindowAnimations(mAnimStyle);
            }
            applyLayout();
            return mDialog;
        }

        private void applyLayout() {
            if (mDialog == null) {
                return;
            }
            WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
            params.width = mWidth;
            params.height = mHeight;
            mDialog.getWindow().setAttributes(params);
        }

        /**
         * Builds the dialog if needed and shows it, unless its activity is finishing.
         */
        public void show() {
            Activity activity = getActivity();
            if (activity != null && (activity.isFinishing() || activity.isDestroyed())) {
                return;
            }
            create().show();
        }

        public void dismiss() {
            if (mDialog != null) {
                mDialog.dismiss();
            }
        }

        public boolean isShowing() {
            return mDialog != null && mDialog.isShowing();
        }

        /**
         * The built dialog, null before show() or create().
         */
        public BaseDialog getDialog() {
            return mDialog;
        }

        public <V extends View> V findViewById(@IdRes int id) {
            return (V) mContentView.findViewById(id);
        }

        /**
         * Routes clicks of the views with these ids to onClick(View).
         */
        public void setOnClickListener(@IdRes int... ids) {
            for (int id : ids) {
                findViewById(id).setOnClickListener(this);
            }
        }

        /**
         * Routes clicks of these views to onClick(View).
         */
        public void setOnClickListener(View... views) {
            for (View view : views) {
                view.setOnClickListener(this);
            }
        }

        /**
         * Clicks wired through setOnClickListener arrive here; subclasses override it.
         */
        @Override
        public void onClick(View view) {
        }

        public Context getContext() {
            return mContext;
        }

        /**
         * The activity behind the builder's context, or null.
         */
        public Activity getActivity() {
            Context context = mContext;
            while (context instanceof ContextWrapper) {
                if (context instanceof Activity) {
                    return (Activity) context;
                }
                context = ((ContextWrapper) context).getBaseContext();
            }
            return null;
        }

        public Resources getResources() {
            return mContext.getResources();
        }

        public String getString(@StringRes int id) {
            return mContext.getString(id);
        }

        public String getString(@StringRes int id, Object... formatArgs) {
            return mContext.getString(id, formatArgs);
        }

        public <S> S getSystemService(@NonNull Class<S> serviceClass) {
            return ContextCompat.getSystemService(mContext, serviceClass);
        }

        public void startActivity(Intent intent) {
            if (!(mContext instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            mContext.startActivity(intent);
        }

        public boolean post(Runnable runnable) {
            return mHandler.post(runnable);
        }

        public boolean postDelayed(Runnable runnable, long delayMillis) {
            return mHandler.postDelayed(runnable, delayMillis);
        }
    }
}
