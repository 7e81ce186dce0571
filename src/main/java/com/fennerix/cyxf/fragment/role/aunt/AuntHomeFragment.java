/*
 * Builds the nanny-side home screen: a title bar with the user's avatar and a nickname line filled
 * from an "AuntInfo" request, above a tab strip and a ViewPager with two order list fragments. Tab
 * taps move the pager through onTabSelected, and page swipes move the tab highlight through
 * onPageSelected, so the two stay in step both ways. Tab labels are added in the same order as the
 * pager's fragments, so a tab index and a page index name the same list. onDestroyView detaches
 * the pager adapter and both listeners.
 */
package com.fennerix.cyxf.fragment.role.aunt;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.hjq.base.FragmentPagerAdapter;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.app.AppFragment;
import com.fennerix.cyxf.app.TitleBarFragment;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.JsonAuntInfoJsonCode1;
import com.fennerix.cyxf.ui.adapter.TabAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 *    desc   : 保姆端首页界面
 */
public final class AuntHomeFragment extends TitleBarFragment<AppActivity>
        implements TabAdapter.OnTabListener, ViewPager.OnPageChangeListener {

    private RecyclerView mTabView;
    private ViewPager mViewPager;

    private CircleImageView mBarUserIcon;

    private AppCompatTextView mBarNickName;

    private FragmentPagerAdapter<AppFragment<?>> mPagerAdapter;
    private TabAdapter mTabAdapter;

    public static AuntHomeFragment newInstance() {
        return new AuntHomeFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.aunt_home_fragment;
    }

    @Override
    protected void initView() {
        mTabView = findViewById(R.id.rv_home_tab);
        mViewPager = findViewById(R.id.vp_home_pager);
        mBarUserIcon = findViewById(R.id.BarUserIcon);
        mBarNickName = findViewById(R.id.BarNickName);

        // Both child fragments get argument 2. The order of the addFragment calls fixes page
        // indices 0 and 1, and these must match the order of the tab labels added below.
        mPagerAdapter = new FragmentPagerAdapter<>(this);
        mPagerAdapter.addFragment(AuntHomeOrderFragment.newInstance(2));
        mPagerAdapter.addFragment(HomeCarFragment.newInstance(2));

        mViewPager.setAdapter(mPagerAdapter);
        // The page listener is registered before mTabAdapter is assigned, which is why
        // onPageSelected checks it for null.
        mViewPager.addOnPageChangeListener(this);

        // 初始化 Tab 导航栏
        mTabAdapter = new TabAdapter(getAttachActivity());
        mTabView.setAdapter(mTabAdapter);

        // The callback writes to mBarUserIcon and mBarNickName, so both are looked up above before
        // the request is sent.
        initAuntInfo();

        // Labels are added in pager order: index 0 is the platform order list and index 1 is the
        // car wash order list.
        mTabAdapter.addItem("平台订单");
        mTabAdapter.addItem("洗车订单");

        mTabAdapter.setOnTabListener(this);
    }

    private void initAuntInfo() {
        // When the parsed object is not ok, the bar keeps its layout defaults. Any exception from
        // parsing or missing data is printed and swallowed.
        Api.getUidCommonApi("AuntInfo", new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonAuntInfoJsonCode1 jsonObj = JsonAuntInfoJsonCode1.getJsonObj(response.body(), JsonAuntInfoJsonCode1.class);
                    if (jsonObj.isOk()) {
                        GlideTools.loadCircularImage(mBarUserIcon,jsonObj.getData().getAvatar());
                        // The text is "name | status". An order_type of 1 gives 想接单, 2 gives 上户中,
                        // and any other value gives 不接单. For example, name "Li" with order_type 2
                        // shows "Li | 上户中".
                        mBarNickName.setText(String.format("%s | %s", jsonObj.getData().getName(), 1 == jsonObj.getData().getOrder_type() ? "想接单" : (2 == jsonObj.getData().getOrder_type() ? "上户中" : "不接单")));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void initData() {

    }


    @Override
    public boolean isStatusBarEnabled() {
        // 使用沉浸式状态栏
        return !super.isStatusBarEnabled();
    }

    @Override
    public boolean onTabSelected(RecyclerView recyclerView, int position) {
        // The tab position is used directly as the page index, which relies on the matching add
        // order in initView.
        mViewPager.setCurrentItem(position);
        return true;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (mTabAdapter == null) {
            return;
        }
        mTabAdapter.setSelectedPosition(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the adapter and listeners drops the references that the pager and tab adapter
        // hold to this fragment once its view is gone.
        mViewPager.setAdapter(null);
        mViewPager.removeOnPageChangeListener(this);
        mTabAdapter.setOnTabListener(null);
    }

}
