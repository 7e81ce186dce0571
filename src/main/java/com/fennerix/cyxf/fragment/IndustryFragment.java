/*
 * Shows a page of service tiles whose images are loaded from remote addresses, and routes each tap
 * to another screen. initView binds the image views and registers click ids, and initData then
 * loads one URL into each view. onClick branches on the tapped id: some tiles open activities, one
 * opens a web picture page, one opens a phone-call dialog, and six show the same confirmation
 * dialog that hands off to TUIUtils.WXLaunchMiniProgram.
 */
package com.fennerix.cyxf.fragment;

import android.view.View;
import android.widget.ImageView;

import com.fennerix.carwash.activity.CarRankActivity;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.activity.mall.MallActivity;
import com.fennerix.cyxf.activity.MealListActivity;
import com.fennerix.cyxf.activity.SearchActivity;
import com.fennerix.cyxf.activity.laundry_wash.LaundryWashActivity;
import com.fennerix.cyxf.app.AppFragment;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.main.MainActivity;
import com.fennerix.cyxf.profile.WebViewActivity;
import com.fennerix.cyxf.utils.TUIUtils;
import com.fennerix.cyxf.view.dialog.CallPhoneDialog;
import com.fennerix.cyxf.view.dialog.MessageDialog;

/**
 * Industry tab hosted by MainActivity; it keeps no state beyond the view references.
 */
public class IndustryFragment extends AppFragment<MainActivity> {
    /**
     * These views are held only so initData can load images into them; click handling goes by id,
     * not through these fields.
     */
    private ImageView mIvBgTop, mIvBgBanner, mIvCarWash, mIvLaundryWash, mIvBusinessSchool, mIvSupplyChain, mIvPackage;
    private ImageView mIvCommunity, mIvVillagerHome, mIvFate, mIvHealthy, mIvCompany, mIvCoffeeCabinet;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_industry;
    }

    @Override
    protected void initView() {
        mIvBgTop = findViewById(R.id.iv_bg_top);
        mIvBgBanner = findViewById(R.id.iv_bg_banner);
        mIvCarWash = findViewById(R.id.iv_car_wash);
        mIvLaundryWash = findViewById(R.id.iv_laundry_wash);
        mIvBusinessSchool = findViewById(R.id.iv_business_school);
        mIvSupplyChain = findViewById(R.id.iv_supply_chain);
        mIvPackage = findViewById(R.id.iv_package);
        mIvCommunity = findViewById(R.id.iv_community);
        mIvCoffeeCabinet = findViewById(R.id.iv_coffee_cabinet);
        mIvVillagerHome = findViewById(R.id.iv_villager_home);
        mIvFate = findViewById(R.id.iv_fate);
        mIvHealthy = findViewById(R.id.iv_healthy);
        mIvCompany = findViewById(R.id.iv_company);
        // Clicks are registered on the cl_car_wash and cl_laundry_wash containers rather than on
        // their image views, and on iv_customer_service, which has no field. An id missing from
        // this list does not reach onClick through this registration.
        setOnClickListener(R.id.tv_home_search, R.id.cl_car_wash, R.id.cl_laundry_wash, R.id.iv_business_school, R.id.iv_supply_chain,
                           R.id.iv_package, R.id.iv_community, R.id.iv_villager_home, R.id.iv_fate, R.id.iv_healthy,
                           R.id.iv_company, R.id.iv_customer_service, R.id.iv_coffee_cabinet);
    }

    @Override
    protected void initData() {
        // Each call binds one remote image to one view, and the calls do not depend on each
        // other's order.
        GlideTools.loadImage(mIvBgTop, "https://cdn.example/jiazheng/image/product/bg.png");
        GlideTools.loadImage(mIvBgBanner, "https://cdn.example/jiazheng/image/product/_banner_t.png");
        GlideTools.loadImage(mIvCarWash, "https://cdn.example/jiazheng/image/product/xiche_logo.png");
        GlideTools.loadImage(mIvLaundryWash, "https://cdn.example/jiazheng/image/product/xiyi_logo.png");
        GlideTools.loadImage(mIvBusinessSchool, "https://cdn.example/jiazheng/image/product/xfsxy_1.png");
        GlideTools.loadImage(mIvSupplyChain, "https://cdn.example/jiazheng/image/product/xfgyl_1.png");
        GlideTools.loadImage(mIvPackage, "https://cdn.example/jiazheng/image/product/xftc_1.png");
        GlideTools.loadImage(mIvCommunity, "https://cdn.example/jiazheng/image/product/xfsq_1.png");
        GlideTools.loadImage(mIvCoffeeCabinet, "https://cdn.example/jiazheng/image/product/yfkfg_1.png");
        GlideTools.loadImage(mIvVillagerHome, "https://cdn.example/jiazheng/image/product/xfcm_1.png");
        GlideTools.loadImage(mIvFate, "https://cdn.example/jiazheng/image/product/xfyf_1.png");
        GlideTools.loadImage(mIvHealthy, "https://cdn.example/jiazheng/image/product/_xfzl_1.png");
        GlideTools.loadImage(mIvCompany, "https://cdn.example/jiazheng/image/product/js_1.png");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cl_car_wash:{
                // Car wash opens CarRankActivity, which is imported from a separate carwash
                // package.
                goActivity(CarRankActivity.class);
                break;
            }
            case R.id.cl_laundry_wash:{
                goActivity(LaundryWashActivity.class);
                break; }
            case R.id.iv_package:{
                goActivity(MealListActivity.class);
                break;
            }
            case R.id.iv_supply_chain:{
                // The supply-chain tile opens MallActivity.
                goActivity(MallActivity.class);
                break;
            }
            case R.id.tv_home_search:{
                goActivity(SearchActivity.class);
                break;
            }
            case R.id.iv_coffee_cabinet: {
                // This dialog is repeated unchanged for six tiles: coffee cabinet, business
                // school, community, villager home, fate and healthy. A change to its text or
                // behaviour has to be made in each copy.
                new MessageDialog.Builder(getContext())
                        .setTitle("温馨提示")
                        .setMessage("移动端正在开发中,目前建议使用小程序,是否为您跳转小程序？")
                        .setConfirm(R.string.common_confirm)
                        .setCancel(R.string.common_cancel)
                        .setCancelable(true)
                        .setListener(dialog -> {
                            // The listener calls TUIUtils.WXLaunchMiniProgram and then dismisses
                            // the dialog. Because the dialog is cancelable, closing it by back
                            // press or by tapping outside skips the launch.
                            TUIUtils.WXLaunchMiniProgram(getContext(), "");
                            dialog.dismiss();
                        })
                        .show();
                break;
            }
            case R.id.iv_business_school: {
                // Same dialog and action as the coffee-cabinet tile.
                new MessageDialog.Builder(getContext())
                        .setTitle("温馨提示")
                        .setMessage("移动端正在开发中,目前建议使用小程序,是否为您跳转小程序？")
                        .setConfirm(R.string.common_confirm)
                        .setCancel(R.string.common_cancel)
                        .setCancelable(true)
                        .setListener(dialog -> {
                            TUIUtils.WXLaunchMiniProgram(getContext(), "");
                            dialog.dismiss();
                        })
                        .show();
                break;
            }
            case R.id.iv_community: {
                // Same dialog and action as the coffee-cabinet tile.
                new MessageDialog.Builder(getContext())
                        .setTitle("温馨提示")
                        .setMessage("移动端正在开发中,目前建议使用小程序,是否为您跳转小程序？")
                        .setConfirm(R.string.common_confirm)
                        .setCancel(R.string.common_cancel)
                        .setCancelable(true)
                        .setListener(dialog -> {
                            TUIUtils.WXLaunchMiniProgram(getContext(), "");
                            dialog.dismiss();
                        })
                        .show();
                break;
            }
            case R.id.iv_villager_home: {
                // Same dialog and action as the coffee-cabinet tile.
                new MessageDialog.Builder(getContext())
                        .setTitle("温馨提示")
                        .setMessage("移动端正在开发中,目前建议使用小程序,是否为您跳转小程序？")
                        .setConfirm(R.string.common_confirm)
                        .setCancel(R.string.common_cancel)
                        .setCancelable(true)
                        .setListener(dialog -> {
                            TUIUtils.WXLaunchMiniProgram(getContext(), "");
                            dialog.dismiss();
                        })
                        .show();
                break;
            }   case R.id.iv_fate: {
                // Same dialog and action as the coffee-cabinet tile.
                new MessageDialog.Builder(getContext())
                        .setTitle("温馨提示")
                        .setMessage("移动端正在开发中,目前建议使用小程序,是否为您跳转小程序？")
                        .setConfirm(R.string.common_confirm)
                        .setCancel(R.string.common_cancel)
                        .setCancelable(true)
                        .setListener(dialog -> {
                            TUIUtils.WXLaunchMiniProgram(getContext(), "");
                            dialog.dismiss();
                        })
                        .show();
                break;
            }   case R.id.iv_healthy: {
                // Same dialog and action as the coffee-cabinet tile.
                new MessageDialog.Builder(getContext())
                        .setTitle("温馨提示")
                        .setMessage("移动端正在开发中,目前建议使用小程序,是否为您跳转小程序？")
                        .setConfirm(R.string.common_confirm)
                        .setCancel(R.string.common_cancel)
                        .setCancelable(true)
                        .setListener(dialog -> {
                            TUIUtils.WXLaunchMiniProgram(getContext(), "");
                            dialog.dismiss();
                        })
                        .show();
                break;
            }
            case R.id.iv_company:{
                // Opens a web picture page with a title, a fixed image, the "Contact" target and a
                // button label, using the same helper that FirstMapFragment uses.
                WebViewActivity.openH5Picture(getContext(), "示例公司", "https://cdn.example/jiazheng/image/product/banner_b_xxx.png", "Contact", "联系我们");
                break;
            }
            case R.id.iv_customer_service:{
                // Opens a dialog preloaded with a fixed service phone number.
                new CallPhoneDialog.Builder(getContext(), "4000000000").show();
                break;
            }
            // Taps on any other registered id are ignored.
            default:
                break;
        }
    }
}
