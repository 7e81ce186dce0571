/*
 * Displays the "title" argument in a single text view of the fragment_zreo layout.
 */
package com.fennerix.cyxf.fragment;

import android.os.Bundle;
import android.widget.TextView;

import com.fennerix.cyxf.R;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.app.AppFragment;

public class ZeroFragment extends AppFragment<AppActivity> {
    private static final String TAG = "ZeroFragment";
    private TextView mSss1;


    /**
     * Returns a fragment without arguments, so initView leaves the text view unchanged.
     */
    public static ZeroFragment newInstance() {
        return new ZeroFragment();
    }

    @Override
    protected void initView() {
        // The view is looked up before the arguments are read, because the text is set only inside
        // the bundle check.
        mSss1 = findViewById(R.id.sss1);
        final Bundle bundle = getArguments();
        if (bundle != null) {
            // Falls back to "" when the key is missing or null.
            Title = bundle.getString("title", ""); // 第二个参数是默认值
            mSss1.setText(Title);
        }

    }

    String Title;

    @Override
    protected int getLayoutId() {
        // 当前 Fragment 绑定的布局 id
        return R.layout.fragment_zreo;
    }

    @Override
    protected void initData() {

    }

}
