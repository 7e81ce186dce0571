/*
 * Builds the activities home screen: a banner, a grid of activity categories and a tabbed pager of
 * activity lists. initView binds the views and must run before initData. initData fills the banner
 * from Api.getActiveType(1) and the grid from Api.getActiveType(3), then sets up five
 * ActiveFragment tabs. The banner and grid are created empty and filled when their responses
 * arrive; responses that are not ok or fail to parse leave them as they were.
 */
package com.fennerix.cyxf.fragment.business_school;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.activity.business_school.BusinessSchoolActivity;
import com.fennerix.cyxf.activity.business_school.active.MoreActiveActivity;
import com.fennerix.cyxf.activity.business_school.active.OrderActiveActivity;
import com.fennerix.cyxf.adapter.BannerAdapter2;
import com.fennerix.cyxf.app.AppFragment;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.JsonActiveBanner;
import com.fennerix.cyxf.json.JsonCourseType;
import com.zhpan.bannerview.BannerViewPager;

import java.util.ArrayList;
import java.util.List;

public class OfflineActiveFragment extends AppFragment<BusinessSchoolActivity> {

    private BannerViewPager mMBannerViewPager;
    private RecyclerView mRvSort;
    private SmartTabLayout mCommonTab;
    private ViewPager mCommonVp;

    @Override
    protected void initView() {
        mMBannerViewPager=(BannerViewPager) findViewById(R.id.mBannerViewPager);
        mRvSort=findViewById(R.id.rv_sort);
        mCommonTab=findViewById(R.id.common_tab);
        mCommonVp=findViewById(R.id.common_vp);
        // Splits the tab strip's width evenly among the tabs.
        mCommonTab.setDistributeEvenly(true);
    }

    @Override
    protected void initData() {
        RequestBanner(mMBannerViewPager);
        getCourseType();
        setFragment();
    }

    BannerAdapter2 mBannerAdapter;
    private void RequestBanner(BannerViewPager mBanner) {
        mBannerAdapter=new BannerAdapter2();
        // The banner is configured and created before any data exists; the response later supplies
        // its pages through refreshData.
        mBanner  .setPageStyle(4)
                .setAdapter(mBannerAdapter)
                .create();

        Api.getActiveType(1, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try{
                    JsonActiveBanner jsonResult= JSON.parseObject(response.body(),JsonActiveBanner.class);
                    if (jsonResult.isOk()){
                        // Only an ok response replaces the banner pages; a parse error is printed
                        // and the banner keeps what it had.
                        mBanner.refreshData(jsonResult.getData());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });
    }

    private MallSortAdapter mSortAdapter;
    private void getCourseType() {
        // Starts with an empty list; items arrive only from the getActiveType(3) response below.
        mSortAdapter=new MallSortAdapter(new ArrayList<>());
        // Four cells per row.
        mRvSort.setLayoutManager(new GridLayoutManager(getContext(),4));
        mRvSort.setAdapter(mSortAdapter);
        mRvSort.setNestedScrollingEnabled(false);//不可滑动
        mSortAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The category whose value is "订单中心" opens OrderActiveActivity with no extras. Any
                // other category opens MoreActiveActivity with its id, and with its value as the
                // title.
                if (!mSortAdapter.getItem(position).getValue().equals("订单中心")){
                    Intent intent=new Intent(getContext(), MoreActiveActivity.class);
                    intent.putExtra("id",mSortAdapter.getItem(position).getId());
                    intent.putExtra("title",mSortAdapter.getItem(position).getValue());
                    startActivity(intent);
                }else{
                    Intent intent=new Intent(getContext(), OrderActiveActivity.class);
                    startActivity(intent);
                }

            }
        });
        Api.getActiveType(3, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try{
                    JsonCourseType jsonResult= JSON.parseObject(response.body(), JsonCourseType.class);
                    if (jsonResult.isOk()){
                        // setList replaces the whole category list with the response's data.
                        mSortAdapter.setList(jsonResult.getData());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });
    }


    FragmentPagerItemAdapter FragmentmAdapter;
    FragmentPagerItems fragmentPagerItems;

    private void setFragment() {
        fragmentPagerItems = new FragmentPagerItems(this.getContext());
        // The tab at index i gets type i+1, so these titles map to types 1 to 5 in order.
        // ActiveFragment reads that type, shows a distance for type 3 and uses its alternate row
        // layout for type 4.
        String[] typeTitles=new String[]{"推荐","最新","附近","关注","收藏"};
        for(int i=0;i<typeTitles.length;i++){
            Bundle bundle = new Bundle();
            bundle.putInt("type",i+1);
            fragmentPagerItems.add(FragmentPagerItem.of(typeTitles[i], ActiveFragment.class,bundle));
        }
        // Forces left-to-right on the tab strip. The View method exists only from API 17, so older
        // versions go through ViewCompat.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mCommonTab.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        } else {
            ViewCompat.setLayoutDirection(mCommonTab, ViewCompat.LAYOUT_DIRECTION_LTR);
        }
        // The child fragment manager ties the tab fragments to this fragment rather than to the
        // activity.
        FragmentmAdapter = new FragmentPagerItemAdapter(getChildFragmentManager(), fragmentPagerItems);
        mCommonVp.setAdapter(FragmentmAdapter);
        // The pager gets its adapter first because setViewPager builds the tabs from the pager's
        // adapter.
        mCommonTab.setViewPager(mCommonVp);

    }





    @Override
    protected int getLayoutId() {
        return R.layout.fragment_offline_active;
    }


    /**
     * 分类
     */
    class MallSortAdapter extends BaseQuickAdapter<JsonCourseType.DataDTO, BaseViewHolder>{
        public MallSortAdapter(List<JsonCourseType.DataDTO> list) {
            super(R.layout.item_home_sort,list);
        }
        @Override
        protected void convert(BaseViewHolder holder,JsonCourseType.DataDTO item) {
            // Each cell shows the category image with the category's value as its label.
            GlideTools.loadImage((ImageView)holder.getView(R.id.item_iv_icon),item.getImg());
            holder.setText(R.id.item_tv_name,item.getValue());
        }
    }
}
