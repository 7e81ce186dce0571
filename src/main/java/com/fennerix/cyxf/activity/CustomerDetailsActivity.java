/*
 * Shows one service request's details and lets the user navigate to the customer, open a chat with
 * them or phone them. initView binds the views, builds a two-tab pager with DispatchFragment and
 * ProgressDetailsFragment, and registers the click targets. initData then fetches the request info
 * asynchronously using the REQUEST_ID extra and fills the text views when the reply parses as OK.
 * Both tabs take the same REQUEST_ID from the launching bundle rather than from the fetched data.
 * onClick does nothing until the fetch has stored mData, so taps made before the reply arrives are
 * dropped.
 */
package com.fennerix.cyxf.activity;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.TitleBar;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.fragment.role.business.DispatchFragment;
import com.fennerix.cyxf.fragment.role.business.ProgressDetailsFragment;
import com.fennerix.cyxf.json.JsonCustomerInfo;
import com.fennerix.cyxf.utils.ClipboardUtils;
import com.fennerix.cyxf.utils.OpenExternalMapAppUtils;
import com.fennerix.cyxf.view.Common;
import com.fennerix.cyxf.view.dialog.CallPhoneDialog;

/**
 * @describe:客户详情页面，包括进度详情和一键派单
 */
public final class CustomerDetailsActivity extends AppActivity {
    TitleBar mTitleBar;
    private SmartTabLayout mCommonTab;
    private ViewPager mCommonVp;
    private TextView mRecName;
    private TextView mGoodsName;
    private TextView mMoney;
    private TextView mAddress;
    private TextView mWorkTime;
    private TextView mNote;
    /**
     * Stays null until a reply parses and isOk() is true; onClick relies on this to ignore early
     * taps.
     */
    JsonCustomerInfo.DataDTO.TcInfoDTO mData;
    FragmentPagerItemAdapter FragmentmAdapter;//设置适配器

    FragmentPagerItems fragmentPagerItems;//创建大适配器

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_details;
    }

    @Override
    protected void initView() {
        mTitleBar = findViewById(R.id.TitleBar);
        mCommonTab = (SmartTabLayout) findViewById(R.id.common_tab);
        mCommonVp = (ViewPager) findViewById(R.id.common_vp);
        ImmersionBar.setTitleBar(this, mTitleBar);
        mCommonTab.setDistributeEvenly(true);

        mRecName = (TextView) findViewById(R.id.rec_name);
        mGoodsName = (TextView) findViewById(R.id.goods_name);
        mMoney = (TextView) findViewById(R.id.money);
        mAddress = (TextView) findViewById(R.id.address);
        mWorkTime = (TextView) findViewById(R.id.work_time);
        mNote = (TextView) findViewById(R.id.note);


        // The pager is set up before any data arrives, because the fragments only need the id from
        // the intent bundle.
        setFragment();
        //设置点击事件
        setOnClickListener(R.id.to_im, R.id.to_phone, R.id.Location);

    }

    private void setTv() {
        mRecName.setText(mData.getRecName());
        mGoodsName.setText(mData.getGoodsName());
        mMoney.setText("¥ " + mData.getMoney());
        mAddress.setText("服务地址：" + mData.getAddress());
        mWorkTime.setText("服务时间：" + mData.getWorkTime());
        mNote.setText("备注：" + mData.getNote());
    }


    @Override
    protected void initData() {

        // An absent REQUEST_ID is sent as an empty string here, whereas setFragment passes the raw
        // value, which Bundle returns as null when the key is missing.
        Api.getTc_info(getBundle().getString("REQUEST_ID", ""), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    Log.d(TAG, "onSuccess: " + response.body());
                    // A malformed body throws into the catch below, which leaves mData null and
                    // the labels empty, so every button stays inert.
                    JsonCustomerInfo jsonObj = JsonCustomerInfo.getJsonObj(response.body(), JsonCustomerInfo.class);
                    if (jsonObj.isOk()) {
                        mData = jsonObj.getData().getTcInfo();
                        setTv();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * {@link View.OnClickListener}
     *
     * @param view 被点击的view
     */
    @Override
    public void onClick(View view) {
        if (mData == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.Location:
                // With coordinates present, an external map app is opened with longitude before
                // latitude. Otherwise the label text is copied, and that text includes the "服务地址："
                // prefix added in setTv.
                if (!mData.getLat().isEmpty()) {
                    OpenExternalMapAppUtils.openMapNavi(getActivity(), mData.getLng(), mData.getLat(),
                            getString(R.string.label_customer_details),
                            mData.getAddress(),
                            getString(R.string.app_name));
                } else {
                    ClipboardUtils.copyText(mAddress.getText().toString());
                    ToastUtil.toastShortMessage("服务地址复制成功，请前往地图粘贴");
                }
                break;
            case R.id.to_im:
                Common.startImC2CChat(mData.getIm(), mData.getRecName());
                break;
            case R.id.to_phone:
                //显示自定义对话框
                new CallPhoneDialog.Builder(getContext(), mData.getTel()).show();
                break;
        }
    }

    private void setFragment() {
        //创建适配器
        fragmentPagerItems = new FragmentPagerItems(getContext());

        Bundle bundle = new Bundle();
        // One Bundle instance is shared by both tabs, and each fragment reads the request id under
        // the key STORE_NUMBER.
        bundle.putString("STORE_NUMBER", getBundle().getString("REQUEST_ID"));

        fragmentPagerItems.add(FragmentPagerItem.of("一键派单", DispatchFragment.class, bundle));//要跳转的页面

        fragmentPagerItems.add(FragmentPagerItem.of("进度详情", ProgressDetailsFragment.class, bundle));//要跳转的页面

        //把viewpager与tabLayout绑定
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Forces left-to-right so the tab order stays the same under right-to-left locales;
            // the ViewCompat branch covers API levels below 17.
            mCommonTab.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        } else {
            ViewCompat.setLayoutDirection(mCommonTab, ViewCompat.LAYOUT_DIRECTION_LTR);
        }
        FragmentmAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), fragmentPagerItems);
        mCommonVp.setAdapter(FragmentmAdapter);
        // The tabs are bound only after the pager has its adapter, so they are built from the two
        // page titles above.
        mCommonTab.setViewPager(mCommonVp);
    }
}
