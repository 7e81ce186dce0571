/*
 * Builds the user tab of the main screen: a collapsing header showing the signed-in profile, plus
 * a grid of shortcuts that open other screens, web pages, dialogs or toasts. initView looks up the
 * header views, registers every clickable id with the fragment, and subscribes to the collapsing
 * layout's scrim events. initData then fills the avatar and nickname from the TUILogin session and
 * caches them in MMKV. onClick routes each tap by view id, and onScrimsStateChange swaps the large
 * header for the compact toolbar copy as the layout collapses.
 */
package com.fennerix.cyxf.fragment;

import android.content.res.ColorStateList;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.tencent.mmkv.MMKV;
import com.tencent.qcloud.tuicore.TUILogin;
import com.fennerix.carwash.activity.MapCarWashActivity;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.activity.address.AddressControlActivity;
import com.fennerix.cyxf.activity.BusInsuranceActivity;
import com.fennerix.cyxf.activity.mall.MallActivity;
import com.fennerix.cyxf.activity.MealListActivity;
import com.fennerix.cyxf.activity.MemberCoreActivity;
import com.fennerix.cyxf.activity.OrderMallActivity;
import com.fennerix.cyxf.activity.OrderMealActivity;
import com.fennerix.cyxf.activity.OrderServiceActivity;
import com.fennerix.cyxf.activity.ServiceCompanyActivity;
import com.fennerix.cyxf.activity.ServicePartnerActivity;
import com.fennerix.cyxf.activity.ServiceStaffActivity;
import com.fennerix.cyxf.activity.SettingActivity;
import com.fennerix.cyxf.activity.ShareActivity;
import com.fennerix.cyxf.activity.UserAuthenticateActivity;
import com.fennerix.cyxf.app.AppFragment;
import com.fennerix.cyxf.app.DICT;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.ArrayJsonHomeSort;
import com.fennerix.cyxf.main.MainActivity;
import com.fennerix.cyxf.profile.WebViewActivity;
import com.fennerix.cyxf.utils.TUIUtils;
import com.fennerix.cyxf.view.dialog.AgreementDialog;
import com.fennerix.cyxf.view.dialog.CallPhoneDialog;
import com.fennerix.cyxf.view.dialog.MessageDialog;
import com.fennerix.cyxf.view.dialog.SwitchRolesDialog;
import com.fennerix.cyxf.widget.XCollapsingToolbarLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Acts as its own click handler through AppFragment.setOnClickListener and as the scrim listener
 * of the collapsing layout, so both callbacks depend on initView having run first.
 */
public class UserFragment extends AppFragment<MainActivity> implements XCollapsingToolbarLayout.OnScrimsListener {
    private AppCompatImageView mIvUserSetting;

    /**
     * Large avatar in the expanded header; it is hidden once the scrim appears and the toolbar
     * copy in mBarUserIcon takes over.
     */
    private CircleImageView mUserIcon;

    private TextView mUserNickName;

    /**
     * Compact avatar inside the toolbar; it is visible only while the collapsed scrim is shown.
     */
    private CircleImageView mBarUserIcon;

    /**
     * Toolbar label filled by QueryImInfo with the nickname followed directly by the user id.
     */
    private AppCompatTextView mBarNickName;

    private XCollapsingToolbarLayout mCtlUserBar;

    private Toolbar mTbUserBar;
    /**
     * Role-switch button; it is hidden while collapsed so that only the compact header shows.
     */
    private AppCompatImageView mIvUserSwitchDialog;
    private static final String TAG = "UserFragment";

    public UserFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user;
    }

    @Override
    protected void initView() {
        // The collapsing layout and toolbar are looked up first because the status-bar padding and
        // the scrim listener both need them.
        mCtlUserBar = findViewById(R.id.ctl_user_bar);
        mTbUserBar = findViewById(R.id.tb_user_bar);
        // Makes ImmersionBar pad the toolbar by the status-bar height so the title is not drawn
        // under the system bar.
        ImmersionBar.setTitleBar(getAttachActivity(), mTbUserBar);
        mIvUserSetting = findViewById(R.id.iv_user_setting);
        mUserIcon = findViewById(R.id.UserIcon);
        mUserNickName = findViewById(R.id.UserNickName);
        mIvUserSwitchDialog = findViewById(R.id.iv_user_switch_dialog);
        mBarUserIcon = findViewById(R.id.BarUserIcon);
        mBarNickName = findViewById(R.id.BarNickName);
        // Registers clicks on these two views by reference; the id list below adds the rest,
        // including the settings icon again.
        setOnClickListener(mIvUserSetting, mBarUserIcon);
        mCtlUserBar.setOnScrimsListener(this);
        // Each id listed here reaches onClick below; an id left out of this list never triggers
        // its branch, even though the branch exists.
        setOnClickListener(R.id.user_iv_share, R.id.iv_user_setting,
                R.id.iv_user_switch_dialog, R.id.user_iv_go_member,
                R.id.user_tv_web_wallet, R.id.user_tv_real_name,
                R.id.user_iv_settle_aunt, R.id.user_iv_settle_com,
                R.id.user_iv_settle_agent, R.id.user_iv_aunt_list,
                R.id.user_iv_ips_list, R.id.go_MallActivity,
                R.id.user_tr_order_all, R.id.user_tv_order_wait,
                R.id.user_tv_order_receive, R.id.user_tv_order_service,
                R.id.user_tv_order_evaluate, R.id.user_tv_order_fulfil,
                R.id.user_tr_mall_order_all, R.id.user_tv_mall_order_1,
                R.id.user_tv_mall_order_2, R.id.user_tv_mall_order_3,
                R.id.user_tv_mall_order_4, R.id.user_tv_mall_order_5,
                R.id.go_meal_list_activity,R.id.user_tr_meal_order_all,
                R.id.user_tv_meal_order_1, R.id.user_tv_meal_order_2,
                R.id.user_tv_meal_order_3,R.id.user_tv_meal_order_4,
                R.id.user_tv_meal_order_5, R.id.user_iv_industry_1,
                R.id.user_iv_industry_2,R.id.user_iv_industry_3,
                R.id.user_iv_industry_4, R.id.user_iv_industry_5,
                R.id.user_iv_industry_6, R.id.user_tv_dialog_AgreementDialog,
                R.id.user_tv_insurance, R.id.user_tv_address,
                R.id.user_tv_dialog_customer_service,R.id.user_svg_below);
    }

    @Override
    public void onClick(View view) {
        // The branches compare view.getId() one by one, so each tap is handled by at most one
        // branch, and an unmatched id does nothing.
        if (view.getId() == R.id.iv_user_setting) {
            goActivity(SettingActivity.class);
        } else if (view.getId() == R.id.user_iv_share) {
            goActivity(ShareActivity.class);
        } else if (view.getId() == R.id.iv_user_switch_dialog) {
            new SwitchRolesDialog.Builder(getContext(), SwitchRolesDialog.Builder.SWITCH_USER).show();
        } else if (view.getId() == R.id.user_iv_go_member) {
            goActivity(MemberCoreActivity.class);
        } else if (view.getId() == R.id.user_tv_web_wallet) {
            // Opens the wallet page in the in-app WebView and appends the value of DICT.UID() as
            // the uid query parameter.
            WebViewActivity.start(getContext(), "https://wallet.example/jz_h5/#/?uid=" + DICT.UID());
        } else if (view.getId() == R.id.user_tv_real_name) {
            goActivity(UserAuthenticateActivity.class);
        } else if (view.getId() == R.id.user_iv_settle_aunt) {
            // Tapping this entry only shows a toast and opens no screen; the agent and two
            // industry entries below do the same.
            ToastUtils.show("移动端正在开发中,目前建议使用小程序");
        } else if (view.getId() == R.id.user_iv_settle_com) {
            goActivity(ServicePartnerActivity.class);
        } else if (view.getId() == R.id.user_iv_settle_agent) {
            ToastUtils.show("移动端正在开发中,目前建议使用小程序");
        } else if (view.getId() == R.id.user_iv_aunt_list) {
            goActivity(ServiceStaffActivity.class);
        } else if (view.getId() == R.id.user_iv_ips_list) {
            goActivity(ServiceCompanyActivity.class);
        } else if (view.getId() == R.id.user_tr_order_all) {
            // 查看订单
            OrderServiceActivity.start(getActivity(), 0);
        } else if (view.getId() == R.id.user_tv_order_wait) {
            // The service order screen gets a tab index: 0 from the whole "all" row above, then 1
            // to 5 for the status shortcuts in layout order. The mall and meal order rows below
            // follow the same 0 to 5 scheme.
            OrderServiceActivity.start(getActivity(), 1);
        } else if (view.getId() == R.id.user_tv_order_receive) {
            OrderServiceActivity.start(getActivity(), 2);
        } else if (view.getId() == R.id.user_tv_order_service) {
            OrderServiceActivity.start(getActivity(), 3);
        } else if (view.getId() == R.id.user_tv_order_evaluate) {
            OrderServiceActivity.start(getActivity(), 4);
        } else if (view.getId() == R.id.user_tv_order_fulfil) {
            OrderServiceActivity.start(getActivity(), 5);
        } else if (view.getId() == R.id.go_MallActivity) {
            goActivity(MallActivity.class);
        } else if (view.getId() == R.id.user_tr_mall_order_all) {
            // 查看订单
            OrderMallActivity.start(getActivity(), 0);
        } else if (view.getId() == R.id.user_tv_mall_order_1) {
            OrderMallActivity.start(getActivity(), 1);
        } else if (view.getId() == R.id.user_tv_mall_order_2) {
            OrderMallActivity.start(getActivity(), 2);
        } else if (view.getId() == R.id.user_tv_mall_order_3) {
            OrderMallActivity.start(getActivity(), 3);
        } else if (view.getId() == R.id.user_tv_mall_order_4) {
            OrderMallActivity.start(getActivity(), 4);
        } else if (view.getId() == R.id.user_tv_mall_order_5) {
            OrderMallActivity.start(getActivity(), 5);
        } else if (view.getId() == R.id.go_meal_list_activity) {
            goActivity(MealListActivity.class);
        } else if (view.getId() == R.id.user_tr_meal_order_all) {
            // 查看订单
            OrderMealActivity.start(getActivity(), 0);
        } else if (view.getId() == R.id.user_tv_meal_order_1) {
            OrderMealActivity.start(getActivity(), 1);
        } else if (view.getId() == R.id.user_tv_meal_order_2) {
            OrderMealActivity.start(getActivity(), 2);
        } else if (view.getId() == R.id.user_tv_meal_order_3) {
            OrderMealActivity.start(getActivity(), 3);
        } else if (view.getId() == R.id.user_tv_meal_order_4) {
            OrderMealActivity.start(getActivity(), 4);
        } else if (view.getId() == R.id.user_tv_meal_order_5) {
            OrderMealActivity.start(getActivity(), 5);
        } else if (view.getId() == R.id.user_iv_industry_1) {
            // Asks for confirmation first. Only the confirm listener launches the WeChat mini
            // program through TUIUtils and then dismisses the dialog itself, while cancel just
            // closes it.
            new MessageDialog.Builder(getContext()).setTitle("温馨提示").setMessage("移动端暂不支持,前往小程序了解更多,是否为您跳转小程序？").setConfirm(R.string.common_confirm).setCancel(R.string.common_cancel).setListener(dialog -> {
                TUIUtils.WXLaunchMiniProgram(getContext(), "YOUR_MINI_PROGRAM_ID", "");
                dialog.dismiss();
            }).show();
        } else if (view.getId() == R.id.user_iv_industry_2) {
            WebViewActivity.start(getContext(), "https://partner.example/pages/02/01/P0201?id=113269");
        } else if (view.getId() == R.id.user_iv_industry_3) {
            // Reuses the wallet page with a different route, but fills its uid parameter from
            // DICT.HtmlKey() instead of DICT.UID().
            WebViewActivity.start(getContext(), "https://wallet.example/jz_h5/#/HappinessIndex?uid=" + DICT.HtmlKey());
        } else if (view.getId() == R.id.user_iv_industry_4) {
            goActivity(MapCarWashActivity.class);
        } else if (view.getId() == R.id.user_iv_industry_5) {
            ToastUtils.show("移动端正在开发中,目前建议使用小程序");
        } else if (view.getId() == R.id.user_iv_industry_6) {
            ToastUtils.show("移动端正在开发中,目前建议使用小程序");
        } else if (view.getId() == R.id.user_tv_dialog_AgreementDialog) {
            new AgreementDialog.Builder(getContext()).show();
        } else if (view.getId() == R.id.user_tv_insurance) {
            // Passes "0" as the extra argument of goActivity, which BusInsuranceActivity receives
            // together with the launch.
            goActivity(BusInsuranceActivity.class, "0");
        } else if (view.getId() == R.id.user_tv_address) {
            goActivity(AddressControlActivity.class);
        } else if (view.getId() == R.id.user_tv_dialog_customer_service) {
            // Shows a dialog preset with the service phone number; placing the call is left to
            // that dialog.
            new CallPhoneDialog.Builder(getContext(), "4000000000").show();
        }

    }

    /**
     * Reads the avatar URL, nickname and user id from the current TUILogin session. It writes the
     * avatar URL to the "FaceUrl" key and the nickname to the "NickName" key of the default MMKV
     * store, for other screens to read back. It then fills both the expanded and the toolbar
     * header views, so it must run after initView has bound them.
     */
    private void QueryImInfo() {
        Log.d(TAG, "更新信息头像地址：" + TUILogin.getFaceUrl());
        MMKV.defaultMMKV().encode("FaceUrl", TUILogin.getFaceUrl());
        GlideTools.loadImage(mUserIcon, TUILogin.getFaceUrl());
        GlideTools.loadImage(mBarUserIcon, TUILogin.getFaceUrl());
        mUserNickName.setText(TUILogin.getNickName());
        // The "%s%s" format puts no separator between the two values, so nickname "Ann" and id
        // "1024" show as "Ann1024".
        mBarNickName.setText(String.format("%s%s", TUILogin.getNickName(), TUILogin.getUserId()));
        MMKV.defaultMMKV().encode("NickName", TUILogin.getNickName());
    }

    @Override
    protected void onFragmentResume(boolean first) {
        super.onFragmentResume(first);
        // Only logs whether this is the first resume; the profile is not reloaded here, so header
        // data stays as initData set it.
        Log.d(TAG, "onFragmentResume: " + first);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs the session's user id and avatar URL on every resume, without refreshing the header
        // views.
        Log.d(TAG, TUILogin.getUserId() + "onResume: " + TUILogin.getFaceUrl());
    }

    @Override
    protected void initData() {
        // Loads the profile once when the fragment's data is first initialised.
        QueryImInfo();
    }

    @Override
    public void onScrimsStateChange(XCollapsingToolbarLayout layout, boolean shown) {
        mIvUserSetting.setSupportImageTintList(ColorStateList.valueOf(getColor(shown ? R.color.text_gray2 : R.color.white)));
        mBarNickName.setVisibility(shown ? View.VISIBLE : View.GONE);
        mBarUserIcon.setVisibility(shown ? View.VISIBLE : View.GONE);
        mUserIcon.setVisibility(shown ? View.GONE : View.VISIBLE);
        mUserNickName.setVisibility(shown ? View.GONE : View.VISIBLE);
        mIvUserSwitchDialog.setVisibility(shown ? View.GONE : View.VISIBLE);
    }

    /**
     * Adapter for a list of ArrayJsonHomeSort entries, each bound to item_home_sort. It is
     * declared as an inner, non-static class, so every instance keeps a reference to its enclosing
     * UserFragment.
     */
    public class SortAdapter extends BaseQuickAdapter<ArrayJsonHomeSort, BaseViewHolder> {

        public SortAdapter(List<ArrayJsonHomeSort> data) {
            super(R.layout.item_home_sort, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, ArrayJsonHomeSort item) {
            // Loads the item's logo URL into the icon view through GlideTools and shows its title
            // in the name field, once for each row as it is bound.
            GlideTools.loadImage((ImageView) holder.getView(R.id.item_iv_icon), item.getLogo());
            holder.setText(R.id.item_tv_name, item.getTitle());
        }
    }


}
