/*
 * Wraps a BannerViewPager in a linear layout and fills it from the home top-banner request. Only
 * the constructor that takes a key calls init, which inflates view_banner, attaches a
 * BannerAdapter and then starts loading; the other constructors leave mViewPager null and load
 * nothing.
 */
package com.fennerix.cyxf.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.adapter.BannerAdapter;
import com.fennerix.cyxf.json.ArrayJsonHomeSort;
import com.fennerix.cyxf.json.JsonBannerJsonCode1;
import com.zhpan.bannerview.BannerViewPager;

import java.lang.reflect.Type;
import java.util.List;

public class BannerView extends LinearLayout {
    private BannerViewPager mViewPager;
    private Context context;
    private List<JsonBannerJsonCode1.DataDTO> data;
    BannerAdapter mAdapter;

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BannerView(Context context) {
        super(context);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerView(Context context, String mKey) {
        super(context);
        init(context, mKey);
    }

    protected void init(Context context, String mKey) {
        this.context = context;
        View view = inflate(context, R.layout.view_banner, null);
        mViewPager = view.findViewById(R.id._banner);
        mAdapter = new BannerAdapter();
        // The pager is configured and created before any data exists, so it shows no pages until
        // the request succeeds and refreshData supplies them.
        mViewPager
                .setPageStyle(4)
                .setAdapter(mAdapter)
                .create();
        addView(view);
        initData(mKey);
    }


    private void initData(String key) {
        Api.HomeTopBannerAd(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {

                    Type type = new TypeToken<List<ArrayJsonHomeSort>>() {
                    }.getType();

                    // The body is parsed as a JSON array; a malformed or non-array body throws
                    // inside the try, the trace is printed, and the pager keeps whatever pages it
                    // already had.
                    List<ArrayJsonHomeSort> mList = new Gson().fromJson(response.body(), type);

                    mViewPager.refreshData(mList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
