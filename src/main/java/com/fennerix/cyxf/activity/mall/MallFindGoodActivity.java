/*
 * Shows a category pager over a background image, with one MallFindGoodFragment page per category
 * fetched from the server. initView binds the views, and initData starts the image load and the
 * category request independently of each other. An empty or missing list shows "暂无分类" and a parse
 * failure shows "加载失败"; in both cases no pages are built. Once the pager is built, selecting a
 * page posts an EventBus refresh event carrying that page's category id, for any subscriber
 * listening for that code.
 */
package com.fennerix.cyxf.activity.mall;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.TitleBar;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.app.DICT;
import com.fennerix.cyxf.event.MessageEvent;
import com.fennerix.cyxf.fragment.MallFindGoodFragment;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.ArrayJsonMallSort;

import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MallFindGoodActivity extends AppActivity {
    private TitleBar mCommonBar;
    private ImageView mIvBg;
    private SmartTabLayout mCommonTab;
    private ViewPager mCommonVp;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mall_find_good;
    }

    @Override
    protected void initView() {
        mCommonBar = findViewById(R.id.common_bar);
        mIvBg = findViewById(R.id.iv_bg);
        mCommonTab = findViewById(R.id.common_tab);
        mCommonVp = findViewById(R.id.common_vp);
        // Keeps two pages on each side of the current one alive.
        mCommonVp.setOffscreenPageLimit(2);
        ImmersionBar.setTitleBar(this, mCommonBar);
    }

    @Override
    protected void initData() {
        GlideTools.loadImage(mIvBg, "https://mall-assets.example/jiazheng/image/store/bg.png");
        Api.getJftype("16", new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    Gson gson = new Gson();
                    Type listType = new TypeToken<List<ArrayJsonMallSort>>() {
                    }.getType();
                    List<ArrayJsonMallSort> listData = gson.fromJson(response.body(), listType);
                    // Gson returns null for an empty body, so both null and an empty list stop
                    // here before setFragment.
                    if (listData == null || listData.isEmpty()) {
                        toast("暂无分类");
                        return;
                    }
                    setFragment(listData);
                } catch (Exception e) {
                    e.printStackTrace();
                    toast("加载失败");
                }
            }
        });
    }

    FragmentPagerItems fragmentPagerItems;
    FragmentPagerItemAdapter FragmentmAdapter;

    private void setFragment(List<ArrayJsonMallSort> data) {
        fragmentPagerItems = new FragmentPagerItems(getContext());
        // Each page gets its category id under "REQUEST_ID" and the category name as its tab
        // title, in response order.
        for (int i = 0; i < data.size(); i++) {
            Bundle bundle2 = new Bundle();
            bundle2.putString("REQUEST_ID", data.get(i).getId());
            fragmentPagerItems.add(FragmentPagerItem.of(data.get(i).getName(), MallFindGoodFragment.class, bundle2));
        }
        // Forces left-to-right tab order, using the View method on API 17 and above and ViewCompat
        // below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mCommonTab.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        } else {
            ViewCompat.setLayoutDirection(mCommonTab, ViewCompat.LAYOUT_DIRECTION_LTR);
        }
        FragmentmAdapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(), fragmentPagerItems);
        mCommonVp.setAdapter(FragmentmAdapter);

        mCommonVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The listener uses the same list that built the pages, so position 2 posts the id
                // of the third category.
                EventBus.getDefault().post(new MessageEvent(DICT.MSG_EVENT_CODE_2_REFRESH, data.get(position).getId()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Attached last, after the adapter and the page listener are in place.
        mCommonTab.setViewPager(mCommonVp);
    }
}
