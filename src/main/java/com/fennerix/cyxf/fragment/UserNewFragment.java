/*
 * Builds the user profile tab shown inside MainActivity, with a header, feature tiles, order
 * shortcuts and settings rows. Setup runs in two steps: initView stores the views and registers
 * the click ids, then initData loads fixed remote artwork, reads the IM login's avatar and
 * nickname, and starts a banner request that fills the share image later. initData reads the
 * fields initView assigns, so it relies on initView having run first. Taps on the registered ids
 * go through one onClick switch keyed on view id. The switch opens screens, passes an integer
 * position to order lists, or shows a confirm dialog. The default MMKV store is shared state: this
 * code writes the avatar address and nickname into it and reads the stored user name and id number
 * from it.
 */
package com.fennerix.cyxf.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.mmkv.MMKV;
import com.tencent.qcloud.tuicore.TUILogin;
import com.fennerix.carwash.activity.CarOrderActivity;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.activity.address.AddressControlActivity;
import com.fennerix.cyxf.activity.BusInsuranceActivity;
import com.fennerix.cyxf.activity.MemberCoreActivity;
import com.fennerix.cyxf.activity.OrderCabinetActivity;
import com.fennerix.cyxf.activity.laundry_wash.bill.OrderLaundryActivity;
import com.fennerix.cyxf.activity.OrderMallActivity;
import com.fennerix.cyxf.activity.OrderMealActivity;
import com.fennerix.cyxf.activity.OrderServiceActivity;
import com.fennerix.cyxf.activity.ServicePartnerActivity;
import com.fennerix.cyxf.activity.SettingActivity;
import com.fennerix.cyxf.activity.ShareActivity;
import com.fennerix.cyxf.activity.UserAuthenticateActivity;
import com.fennerix.cyxf.activity.wallet.WalletActivity;
import com.fennerix.cyxf.app.AppFragment;
import com.fennerix.cyxf.app.DICT;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.ArrayJsonHomeSort;
import com.fennerix.cyxf.main.MainActivity;
import com.fennerix.cyxf.profile.PdfActivity;
import com.fennerix.cyxf.profile.WebViewActivity;
import com.fennerix.cyxf.utils.TUIUtils;
import com.fennerix.cyxf.view.dialog.CallPhoneDialog;
import com.fennerix.cyxf.view.dialog.MessageDialog;
import com.fennerix.cyxf.view.dialog.SwitchRolesDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;
import java.util.List;

/**
 * desc   : 我的
 */
public class UserNewFragment extends AppFragment<MainActivity> {
    /**
     * Only views that get images in initData are kept as fields. Other clickable views are
     * referred to by id alone, in setOnClickListener and in onClick.
     */
    private AppCompatImageView mIvBg;
    private AppCompatImageView mIvScanBuy;
    private AppCompatImageView mIvUserSwitch;
    /**
     * Avatar, filled by QueryImInfo from the IM login's face address.
     */
    private CircleImageView mUserIcon;
    /**
     * Shows the stored user name, or the IM nickname when no user name is stored.
     */
    private TextView mUserNickName;
    private ImageView mIvWallet;
    private ImageView mIvHappiness;
    private ImageView mIvObtain;
    private ImageView mIvEntrepreneurship;
    private ImageView mIvCarWash;
    private ImageView mIvLaundryWash;
    private ImageView mIvMathHouseSettle;
    private ImageView mIvHouseSettle;
    /**
     * Filled later by getShare's callback with the first returned item's logo. It keeps its
     * current image if the response is empty or fails to parse.
     */
    private ImageView mIvShare;

    @Override
    protected int getLayoutId() {
        // Every id looked up in initView and listed for clicks must exist in this layout.
        // findViewById returns null for an id the layout does not contain.
        return R.layout.fragment_user_new;
    }

    @Override
    protected void initView() {
        // These assignments have to happen here, before initData, because initData passes each
        // field straight to GlideTools.
        mIvBg = findViewById(R.id.iv_bg);
        mIvScanBuy = findViewById(R.id.iv_scan_buy);
        mUserIcon = findViewById(R.id.UserIcon);
        mUserNickName = findViewById(R.id.UserNickName);
        mIvUserSwitch = findViewById(R.id.iv_user_switch_dialog);
        mIvWallet = findViewById(R.id.iv_my_wallet);
        mIvHappiness = findViewById(R.id.iv_happiness);
        mIvObtain = findViewById(R.id.iv_obtain);
        mIvEntrepreneurship = findViewById(R.id.iv_entrepreneurship);
        mIvCarWash = findViewById(R.id.iv_car_wash);
        mIvLaundryWash = findViewById(R.id.iv_laundry_wash);
        mIvMathHouseSettle = findViewById(R.id.iv_math_house_settle);
        mIvHouseSettle = findViewById(R.id.iv_house_settle);
        mIvShare = findViewById(R.id.iv_share);

        // Registers all tappable ids in one call, and onClick switches on the same ids. Adding an
        // entry therefore means adding an id here and a case there. Several ids differ from the
        // image fields above, such as the wallet and happiness containers and the settings icon,
        // so the tap target is sometimes a surrounding view rather than the image being loaded.
        setOnClickListener(
                R.id.iv_scan_buy,
                R.id.iv_user_setting,
                R.id.UserIcon,
                R.id.iv_user_switch_dialog,
                R.id.user_iv_go_member,
                R.id.cl_my_wallet,
                R.id.cl_happiness,
                R.id.iv_obtain,
                R.id.iv_entrepreneurship,
                R.id.iv_car_wash,
                R.id.iv_laundry_wash,
                R.id.iv_math_house_settle,
                R.id.iv_house_settle,
                R.id.iv_share,
                // 服务订单
                R.id.user_tr_order_all,
                R.id.user_tv_order_wait,
                R.id.user_tv_order_receive,
                R.id.user_tv_order_service,
                R.id.user_tv_order_evaluate,
                R.id.user_tv_order_fulfil,
                // 商城订单
                R.id.user_tr_mall_all,
                R.id.user_tv_mall_wait,
                R.id.user_tv_mall_send,
                R.id.user_tv_mall_receive,
                R.id.user_tv_mall_evaluate,
                R.id.user_tv_mall_refund,

                // 智能柜
                R.id.user_tr_cabinet_all,
                R.id.user_tv_cabinet_all,
                R.id.user_tv_cabinet_finish,
                // 互联工厂
                R.id.user_tr_laundry_all,
                R.id.user_tv_laundry_reservation,
                R.id.user_tv_laundry_service,
                R.id.user_tv_laundry_wait,
                R.id.user_tv_laundry_finish,
                // 套餐订单
                R.id.user_tr_package_all,
                R.id.user_tv_package_wait,
                R.id.user_tv_package_receive,
                R.id.user_tv_package_service,
                R.id.user_tv_package_evaluate,
                R.id.user_tv_package_fulfil,

                // 上门洗车
                R.id.user_tr_car_all,
                R.id.user_tv_car_wait,
                R.id.user_tv_car_receive,
                R.id.user_tv_car_service,
                R.id.user_tv_car_evaluate,
                R.id.user_tv_car_fulfil,

                R.id.user_tv_real_name,
                R.id.user_tv_platform_agreement,
                R.id.user_tv_notice_members,
                R.id.user_tv_my_insurance,
                R.id.user_tv_address_management,
                R.id.user_tv_feedback,
                R.id.user_tv_help_center,
                R.id.user_tv_company_intro,
                R.id.iv_customer_service
        );
    }

    @Override
    protected void initData() {
        // Each tile image comes from a fixed remote address and does not depend on the user. Only
        // the avatar and share image vary per user or per server response.
        GlideTools.loadImage(mIvBg, "https://assets.example/jiazheng/image/my/_my_bg.png");
        GlideTools.loadImage(mIvScanBuy, "https://assets.example/jiazheng/image/my/scan_buy.png");
        GlideTools.loadImage(mIvUserSwitch, "https://assets.example/jiazheng/image/my/_my_cut.png");
        GlideTools.loadImage(mIvWallet, "https://assets.example/jiazheng/image/my/_wallet.png");
        GlideTools.loadImage(mIvHappiness, "https://assets.example/jiazheng/image/my/_zs.png");
        GlideTools.loadImage(mIvObtain, "https://assets.example/jiazheng/image/my/_4_jy.png");
        GlideTools.loadImage(mIvEntrepreneurship, "https://assets.example/jiazheng/image/my/_4_cy.png");
        GlideTools.loadImage(mIvCarWash, "https://assets.example/jiazheng/image/my/_4_xc.png");
        GlideTools.loadImage(mIvLaundryWash, "https://assets.example/jiazheng/image/my/_4_xy.png");
        GlideTools.loadImage(mIvMathHouseSettle, "https://assets.example/jiazheng/image/my/_4_jz_l.png");
        GlideTools.loadImage(mIvHouseSettle, "https://assets.example/jiazheng/image/my/_4_jz_r.png");

        // QueryImInfo reads the IM login state synchronously. getShare only starts a network
        // request and returns before its image arrives.
        QueryImInfo();
        getShare();
    }

    /**
     * Mirrors the IM login's profile into MMKV and shows it in the header. It runs once per
     * initData call, so a nickname or avatar change made elsewhere shows only after initData runs
     * again.
     */
    private void QueryImInfo() {
        // 查看个人信息
        MMKV.defaultMMKV().encode("FaceUrl", TUILogin.getFaceUrl());
        // The avatar address saved to MMKV just above is also the one loaded here, so the stored
        // FaceUrl always matches what this call displays.
        GlideTools.loadImage(mUserIcon, TUILogin.getFaceUrl());
        // The stored user_name wins over the IM nickname. The IM nickname appears only when no
        // user_name value has been stored.
        mUserNickName.setText(MMKV.defaultMMKV().getString("user_name", TUILogin.getNickName()));
        // Saves the IM nickname under NickName, a different key from the user_name read above. The
        // saved NickName and the displayed name can therefore differ.
        MMKV.defaultMMKV().encode("NickName", TUILogin.getNickName());
    }

    /**
     * Fetches banner data and uses only the first entry's logo as the share tile image. Nothing
     * else from the response is kept.
     */
    private void getShare() {
        // The first argument selects which banner set is requested. Only the success path is
        // overridden here, so a failed request leaves the share image untouched.
        Api.commonBannerAd(4, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // An anonymous TypeToken subclass keeps the generic List<ArrayJsonHomeSort>
                    // type at runtime. This lets Gson build typed elements for the list.
                    Type listType = new TypeToken<List<ArrayJsonHomeSort>>() {
                    }.getType();
                    // Gson returns null for an empty body, which the null check below handles.
                    List<ArrayJsonHomeSort> mData = new Gson().fromJson(response.body(), listType);
                    // Both guards are needed: null covers an empty body, and the size check keeps
                    // get(0) from throwing on an empty array. For example, a body of [] parses to
                    // an empty list and skips the load.
                    if (mData != null && mData.size() > 0) {
                        GlideTools.loadImage(mIvShare, mData.get(0).getLogo());
                    }
                } catch (Exception e) {
                    // Malformed JSON or any other exception from parsing or loading is caught and
                    // printed, and the share image stays as it was.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Dispatches every registered tap by view id. Each branch either starts a screen, shows a
     * dialog or a toast, or does nothing.
     */
    @Override
    public void onClick(View v) {
        // Case labels must be compile-time constants, so this switch depends on the R.id values
        // being constant in this module.
        switch (v.getId()) {
            case R.id.iv_user_setting: {
                goActivity(SettingActivity.class);
            }
            break;
            // 点击实名认证
            case R.id.user_tv_real_name: {
                // Reads the cached id number with an empty default. A missing key and an empty
                // stored value both count as not verified and open the authentication screen.
                String idNumber = MMKV.defaultMMKV().getString("id_number", "");
                if (TextUtils.isEmpty(idNumber)) {
                    goActivity(UserAuthenticateActivity.class);
                } else {
                    // A non-empty id number blocks re-authentication and only shows a toast.
                    ToastUtils.show("您已实名认证");
                }
            }
            break;
            // 创业资料
            case R.id.iv_entrepreneurship: {
                // The same confirm prompt and mini program launch are repeated here for four other
                // tiles and for feedback and help. A change to the text or the launch call has to
                // be copied to each of them.
                new MessageDialog.Builder(getContext())
                        .setTitle("温馨提示")
                        .setMessage("移动端正在开发中,目前建议使用小程序,是否为您跳转小程序？")
                        // 确定按钮文本
                        .setConfirm(R.string.common_confirm)
                        .setCancel(R.string.common_cancel)
                        .setCancelable(true)
                        .setListener(dialog -> {
                            TUIUtils.WXLaunchMiniProgram(getContext(), "");
                            // The dialog is dismissed after the launch call, so it does not remain
                            // over the fragment when the user comes back.
                            dialog.dismiss();
                        })
                        .show();
            }
            break;
            // 注意避坑
            case R.id.iv_obtain: {
                new MessageDialog.Builder(getContext())
                        .setTitle("温馨提示")
                        .setMessage("移动端正在开发中,目前建议使用小程序,是否为您跳转小程序？")
                        // 确定按钮文本
                        .setConfirm(R.string.common_confirm)
                        .setCancel(R.string.common_cancel)
                        .setCancelable(true)
                        .setListener(dialog -> {
                            TUIUtils.WXLaunchMiniProgram(getContext(), "");
                            dialog.dismiss();
                        })
                        .show();
            }
            break;
            // 互联工厂
            case R.id.iv_laundry_wash: {
                new MessageDialog.Builder(getContext())
                        .setTitle("温馨提示")
                        .setMessage("移动端正在开发中,目前建议使用小程序,是否为您跳转小程序？")
                        // 确定按钮文本
                        .setConfirm(R.string.common_confirm)
                        .setCancel(R.string.common_cancel)
                        .setCancelable(true)
                        .setListener(dialog -> {
                            TUIUtils.WXLaunchMiniProgram(getContext(), "");
                            dialog.dismiss();
                        })
                        .show();
            }
            break;
            // 上门洗车
            case R.id.iv_car_wash: {
                new MessageDialog.Builder(getContext())
                        .setTitle("温馨提示")
                        .setMessage("移动端正在开发中,目前建议使用小程序,是否为您跳转小程序？")
                        // 确定按钮文本
                        .setConfirm(R.string.common_confirm)
                        .setCancel(R.string.common_cancel)
                        .setCancelable(true)
                        .setListener(dialog -> {
                            TUIUtils.WXLaunchMiniProgram(getContext(), "");
                            dialog.dismiss();
                        })
                        .show();
            }
            break;
            // 助力小散做管家
            case R.id.iv_house_settle: {
                // Unlike the neighbouring tiles, this one opens its screen directly with no
                // prompt.
                goActivity(ServicePartnerActivity.class);
            }
            break;
            // 小散做老板
            case R.id.iv_math_house_settle: {
                new MessageDialog.Builder(getContext())
                        .setTitle("温馨提示")
                        .setMessage("移动端正在开发中,目前建议使用小程序,是否为您跳转小程序？")
                        // 确定按钮文本
                        .setConfirm(R.string.common_confirm)
                        .setCancel(R.string.common_cancel)
                        .setCancelable(true)
                        .setListener(dialog -> {
                            TUIUtils.WXLaunchMiniProgram(getContext(), "");
                            dialog.dismiss();
                        })
                        .show();
            }
            break;
            // 点击我的钱包
            case R.id.cl_my_wallet: {
                goActivity(WalletActivity.class);
            }
            break;
            // 点击幸福指数
            case R.id.cl_happiness: {
                // The page address is built by appending DICT.HtmlKey() as the uid query value.
                // The web page therefore receives whatever key DICT holds at tap time.
                WebViewActivity.start(getContext(), "https://h5.example/jz_h5/#/HappinessIndex?uid=" + DICT.HtmlKey());
            }
            break;
            // 点击用户
            case R.id.UserIcon:
            // 点击扫码购物
            case R.id.iv_scan_buy:
                break;

            // 点击会员中心
            case R.id.user_iv_go_member: {
                // Opens the member centre with no extras, the same pattern used for settings,
                // wallet and address management.
                goActivity(MemberCoreActivity.class);
            }
            break;

            // 切换身份
            case R.id.iv_user_switch_dialog: {
                // The builder is given the SWITCH_USER mode constant. All behaviour after showing
                // belongs to SwitchRolesDialog.
                new SwitchRolesDialog.Builder(getContext(), SwitchRolesDialog.Builder.SWITCH_USER)
                        .show();
            }
            break;

            // ================服务订单
            // 点击服务订单
            case R.id.user_tr_order_all: {
                // Each order family passes a position to its screen's start method. The overall
                // row uses 0, and each status entry uses the next number, 1 to 5, in the order of
                // the comments here.
                OrderServiceActivity.start(getActivity(), 0);
            }
            break;
            // 点击待接订单
            case R.id.user_tv_order_wait: {
                OrderServiceActivity.start(getActivity(), 1);
            }
            break;
            // 点击待服务订单
            case R.id.user_tv_order_receive: {
                OrderServiceActivity.start(getActivity(), 2);
            }
            break;
            // 点击服务中订单
            case R.id.user_tv_order_service: {
                OrderServiceActivity.start(getActivity(), 3);
            }
            break;
            // 点击待评价订单
            case R.id.user_tv_order_evaluate: {
                OrderServiceActivity.start(getActivity(), 4);
            }
            break;
            // 点击已完成订单
            case R.id.user_tv_order_fulfil: {
                OrderServiceActivity.start(getActivity(), 5);
            }
            break;


            // ================商城订单
            // 点击商城订单
            case R.id.user_tr_mall_all: {
                // Mall positions also run 0 to 5, with the refund entry last at 5. A reordered tab
                // list in OrderMallActivity would have to be matched here.
                OrderMallActivity.start(getActivity(), 0);
            }
            break;
            // 点击待付款订单
            case R.id.user_tv_mall_wait: {
                OrderMallActivity.start(getActivity(), 1);
            }
            break;
            // 点击待发货订单
            case R.id.user_tv_mall_send: {
                OrderMallActivity.start(getActivity(), 2);
            }
            break;
            // 点击待收货订单
            case R.id.user_tv_mall_receive: {
                OrderMallActivity.start(getActivity(), 3);
            }
            break;
            // 点击待评价订单
            case R.id.user_tv_mall_evaluate: {
                OrderMallActivity.start(getActivity(), 4);
            }
            break;
            // 点击退款/售后
            case R.id.user_tv_mall_refund: {
                OrderMallActivity.start(getActivity(), 5);
            }
            break;


            // ================智能柜
            // 点击智能柜
            case R.id.user_tr_cabinet_all:
            // The cabinet row and its all entry share one case by falling through, so both open
            // position 0. Only the finished entry uses position 1.
            case R.id.user_tv_cabinet_all: {
                OrderCabinetActivity.start(getActivity(), 0);
            }
            break;
            // 点击智能柜
            case R.id.user_tv_cabinet_finish: {
                OrderCabinetActivity.start(getActivity(), 1);
            }
            break;


            // ================互联工厂
            // 点击互联工厂
            case R.id.user_tr_laundry_all: {
                // Laundry orders use five positions, 0 to 4, one fewer than the service, mall,
                // meal and car families.
                OrderLaundryActivity.start(getActivity(), 0);
            }
            break;
            // 点击洗衣预约订单
            case R.id.user_tv_laundry_reservation: {
                OrderLaundryActivity.start(getActivity(), 1);
            }
            break;
            // 点击洗衣中订单
            case R.id.user_tv_laundry_service: {
                OrderLaundryActivity.start(getActivity(), 2);
            }
            break;
            // 点击待取货订单
            case R.id.user_tv_laundry_wait: {
                OrderLaundryActivity.start(getActivity(), 3);
            }
            break;
            // 点击已完成订单
            case R.id.user_tv_laundry_finish: {
                OrderLaundryActivity.start(getActivity(), 4);
            }
            break;

            // ================套餐订单
            // 点击套餐订单
            case R.id.user_tr_package_all: {
                // Meal orders use the same 0 to 5 layout as service orders: 0 for all, then five
                // status entries.
                OrderMealActivity.start(getActivity(), 0);
            }
            break;
            // 点击待付款订单
            case R.id.user_tv_package_wait: {
                OrderMealActivity.start(getActivity(), 1);
            }
            break;
            // 点击待服务订单
            case R.id.user_tv_package_receive: {
                OrderMealActivity.start(getActivity(), 2);
            }
            break;
            // 点击服务中订单
            case R.id.user_tv_package_service: {
                OrderMealActivity.start(getActivity(), 3);
            }
            break;
            // 点击待评价订单
            case R.id.user_tv_package_evaluate: {
                OrderMealActivity.start(getActivity(), 4);
            }
            break;
            // 点击已完成订单
            case R.id.user_tv_package_fulfil: {
                OrderMealActivity.start(getActivity(), 5);
            }
            break;


            // ================上门洗车
            // 点击上门洗车
            case R.id.user_tr_car_all: {
                // Car orders pass getContext() where the other order families pass getActivity().
                // Positions again run 0 to 5.
                CarOrderActivity.start(getContext(), 0);
            }
            break;
            // 点击待付款订单
            case R.id.user_tv_car_wait: {
                CarOrderActivity.start(getContext(), 1);
            }
            break;
            // 点击待服务订单
            case R.id.user_tv_car_receive: {
                CarOrderActivity.start(getContext(), 2);
            }
            break;
            // 点击服务中订单
            case R.id.user_tv_car_service: {
                CarOrderActivity.start(getContext(), 3);
            }
            break;
            // 点击待评价订单
            case R.id.user_tv_car_evaluate: {
                CarOrderActivity.start(getContext(), 4);
            }
            break;
            // 点击已完成
            case R.id.user_tv_car_fulfil: {
                CarOrderActivity.start(getContext(), 5);
            }
            break;

            // ================我的
            // 点击平台用户协议
            case R.id.user_tv_platform_agreement: {
                // PdfActivity receives the document address in the extra named url. The same key
                // is used for the member notice below.
                Intent intent = new Intent(getContext(), PdfActivity.class);
                intent.putExtra("url", "https://files.example/jiazheng/pdf/otzc.pdf");
                startActivity(intent);
            }
            break;
            // 公司介绍
            case R.id.user_tv_company_intro:
                break;
            // 点击会员须知
            case R.id.user_tv_notice_members: {
                // Same pattern as the platform agreement: a fresh Intent carrying only the url
                // extra.
                Intent intent = new Intent(getContext(), PdfActivity.class);
                intent.putExtra("url", "https://docs.example/hy.pdf");
                startActivity(intent);
            }
            break;
            // 点击地址管理
            case R.id.user_tv_address_management: {
                goActivity(AddressControlActivity.class);
            }
            break;
            // 点击我的保险
            case R.id.user_tv_my_insurance: {
                // The string "0" is passed through goActivity as an extra argument for the
                // insurance screen.
                goActivity(BusInsuranceActivity.class, "0");
            }
            break;
            // 点击意见反馈
            case R.id.user_tv_feedback:
                // 点击帮助中心
            case R.id.user_tv_help_center: {
                // Feedback falls through to this case, so feedback and help center show the same
                // prompt and launch.
                new MessageDialog.Builder(getContext())
                        .setTitle("温馨提示")
                        .setMessage("移动端正在开发中,目前建议使用小程序,是否为您跳转小程序？")
                        // 确定按钮文本
                        .setConfirm(R.string.common_confirm)
                        .setCancel(R.string.common_cancel)
                        .setCancelable(true)
                        .setListener(dialog -> {
                            TUIUtils.WXLaunchMiniProgram(getContext(), "");
                            dialog.dismiss();
                        })
                        .show();
            }
            break;
            // 联系客服
            case R.id.iv_customer_service: {
                // Builds a call prompt around a fixed service number. Dialing is left to
                // CallPhoneDialog.
                new CallPhoneDialog.Builder(getContext(), "4000000000")
                        .show();
            }
            break;
            // 点击分享
            case R.id.iv_share:{
                // Opens the share screen directly. The image that getShare loaded only decorates
                // this tile and is not passed on.
                goActivity(ShareActivity.class);
            }
            break;

            // Ids without a case here do nothing, including any id later added to
            // setOnClickListener without a matching case.
            default:
                break;
        }
    }
}
