/*
 * Stand-in for the com.hjq.base library (not served by any registry): the base of AppFragment,
 * an androidx Fragment that inflates getLayoutId(), then runs initView() and initData().
 */
package com.hjq.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/**
 *    desc   : Fragment 技术基类
 */
public abstract class BaseFragment<A extends BaseActivity> extends Fragment implements View.OnClickListener {

    /**
     * Log tag, the simple name of the running class.
     */
    protected final String TAG = getClass().getSimpleName();

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * The activity this fragment is attached to, null while detached.
     */
    private A mActivity;

    /**
     * The view inflated from getLayoutId().
     */
    private View mRootView;

    /**
     * True until the first onFragmentResume.
     */
    private boolean mFirstResume = true;

    @SuppressWarnings("unchecked")
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = (A) requireActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutId(), container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        onFragmentResume(mFirstResume);
        mFirstResume = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mRootView = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 获取布局 ID
     */
    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * 初始化控件，布局已经加载
     */
    protected abstract void initView();

    /**
     * 初始化数据，在 initView 之后
     */
    protected abstract void initData();

    /**
     * Called on every resume; first is true only the first time.
     */
    protected void onFragmentResume(boolean first) {
    }

    /**
     * 获取绑定的 Activity，未附着时为 null
     */
    public A getAttachActivity() {
        return mActivity;
    }

    /**
     * The fragment's arguments, null when none were set.
     */
    @Nullable
    public Bundle getBundle() {
        return getArguments();
    }

    /**
     * Finds a view of this fragment's layout.
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V findViewById(@IdRes int id) {
        return (V) mRootView.findViewById(id);
    }

    @ColorInt
    public int getColor(@ColorRes int id) {
        return ContextCompat.getColor(requireContext(), id);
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

    public void startActivity(Class<? extends Activity> clazz) {
        startActivity(new Intent(getContext(), clazz));
    }

    /**
     * Starts cls without extras.
     */
    public void goActivity(Class<? extends Activity> cls) {
        startActivity(cls);
    }

    /**
     * Starts cls with requestId under "REQUEST_ID" and param under "REQUEST_PARAM", the keys the
     * app's screens read.
     */
    public void goActivity(Class<? extends Activity> cls, String requestId, String param) {
        Intent intent = new Intent(getContext(), cls);
        intent.putExtra("REQUEST_ID", requestId);
        intent.putExtra("REQUEST_PARAM", param);
        startActivity(intent);
    }

    /**
     * Starts intent through the attached activity and hands its result to callback.
     */
    public void startActivityForResult(Intent intent, BaseActivity.OnActivityCallback callback) {
        mActivity.startActivityForResult(intent, callback);
    }

    /**
     * Finishes the attached activity.
     */
    public void finish() {
        if (mActivity != null) {
            mActivity.finish();
        }
    }

    public boolean post(Runnable runnable) {
        return mHandler.post(runnable);
    }

    public boolean postDelayed(Runnable runnable, long delayMillis) {
        return mHandler.postDelayed(runnable, delayMillis);
    }
}
