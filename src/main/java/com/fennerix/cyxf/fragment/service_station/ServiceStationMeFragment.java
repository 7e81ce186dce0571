/*
 * Shows one service station's profile and leads to its management screens, keyed by the station
 * "order" taken from the arguments in initData. The station details are requested again on every
 * onResume, and a successful answer fills the image, name and contact and shows or hides the admin
 * rows. The info and account rows forward mOrder to their screens, and the logout button confirms
 * first, then resets the saved role and order in MMKV and starts the login screen in a new task.
 * mOrder is the state shared by the request and both forwarding clicks.
 */
package com.fennerix.cyxf.fragment.service_station;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseDialog;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.mmkv.MMKV;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.activity.service_station.ServiceStationHomeActivity;
import com.fennerix.cyxf.activity.service_station.account.ServiceStationAccountActivity;
import com.fennerix.cyxf.activity.service_station.account.ServiceStationLoginActivity;
import com.fennerix.cyxf.activity.service_station.info.ServiceStationInfoActivity;
import com.fennerix.cyxf.app.AppFragment;
import com.fennerix.cyxf.app.DICT;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.JsonServiceStationDetail;
import com.fennerix.cyxf.view.dialog.MessageDialog;
import com.fennerix.cyxf.view.dialog.SwitchRolesDialog;

/**
 * 服务站我的页Fragment: the station's name and contact, its info and sub-account screens (for the
 * station's administrator), and log out of a station account.
 */
public class ServiceStationMeFragment extends AppFragment<ServiceStationHomeActivity> {
    private TitleBar mCommonBar;
    private ImageView mIvImg;
    private TextView mTvCabinetName;
    private TextView mTvContacts;
    private View mLlInfo;
    private View mLlAccount;
    private View mBtnLogout;
    /**
     * This is "" when no arguments exist; getString can give null when arguments exist but lack
     * "order".
     */
    private String mOrder = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_service_station_me;
    }

    @Override
    protected void initView() {
        mCommonBar = (TitleBar) findViewById(R.id.common_bar);
        mIvImg = (ImageView) findViewById(R.id.iv_img);
        mTvCabinetName = (TextView) findViewById(R.id.tv_cabinet_name);
        mTvContacts = (TextView) findViewById(R.id.tv_contacts);
        mLlInfo = findViewById(R.id.ll_info);
        mLlAccount = findViewById(R.id.ll_account);
        mBtnLogout = findViewById(R.id.btn_logout);
        mCommonBar.setTitle("我的");
        setOnClickListener(R.id.ll_info, R.id.ll_account, R.id.btn_logout);
        ImmersionBar.setTitleBar(this, mCommonBar);
        // Only the left click acts here; it closes the hosting activity.
        mCommonBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {

            }
        });
    }

    @Override
    protected void initData() {
        // Without arguments this stays false, so the back icon is removed and logout is shown.
        boolean fromCabinet = false;
        Bundle arg = getArguments();
        if (arg != null) {
            fromCabinet = arg.getBoolean("from_cabinet");
            mOrder = arg.getString("order");
        }
        if (!fromCabinet) {
            mCommonBar.setLeftIcon(null);
        }
        // Opened from the station list there is no station login to leave: back closes the screen.
        mBtnLogout.setVisibility(fromCabinet ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The details are fetched on every resume, not once, so returning from another screen
        // shows the server's current values.
        getServiceStation();
    }

    private void getServiceStation() {
        Api.serviceStationLogin(mOrder, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonServiceStationDetail j = JSON.parseObject(response.body(), JsonServiceStationDetail.class);
                    // A not-ok answer leaves the views with whatever they showed before; a missing
                    // data object throws and is caught below.
                    if (j.isOk()) {
                        GlideTools.loadImage(mIvImg, j.getData().getImg());
                        mTvCabinetName.setText(j.getData().getCabinetName());
                        // Contact name and phone are joined by one space on a single line.
                        mTvContacts.setText(j.getData().getContacts() + " " + j.getData().getPhone());
                        // Only the administrator edits the station and its sub-accounts, as on
                        // the home page.
                        int visibility = j.getData().getAdministrator() == 1 ? View.VISIBLE : View.GONE;
                        // Any administrator value other than 1, such as 0, hides both rows
                        // together.
                        mLlInfo.setVisibility(visibility);
                        mLlAccount.setVisibility(visibility);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The braces scope each case's own intent variable.
            case R.id.ll_info: {
                Intent intent = new Intent(getContext(), ServiceStationInfoActivity.class);
                intent.putExtra("order", mOrder);
                startActivity(intent);
            }
            break;
            case R.id.ll_account: {
                Intent intent = new Intent(getContext(), ServiceStationAccountActivity.class);
                intent.putExtra("order", mOrder);
                startActivity(intent);
            }
            break;
            case R.id.btn_logout:
                // Logging out needs confirmation; cancel just closes the dialog.
                new MessageDialog.Builder(getContext())
                        .setTitle("温馨提示")
                        .setMessage("确定退出服务站账号？")
                        .setConfirm(getString(R.string.common_confirm))
                        .setCancel(getString(R.string.common_cancel))
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                logout();
                            }
                        })
                        .show();
                break;
        }
    }

    /**
     * Undoes what the station login saved (role 4 and the station's order) and shows the login
     * again; the cleared task leaves no station screen behind.
     */
    private void logout() {
        // The role is set back to the plain user value before leaving.
        MMKV.defaultMMKV().encode(DICT.ROLE_PARAMETERS, SwitchRolesDialog.Builder.SWITCH_USER);
        // The stored order is cleared to an empty string, so no station stays saved.
        MMKV.defaultMMKV().encode("service_station_order", "");
        Intent i = new Intent(getContext(), ServiceStationLoginActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        // This also finishes the hosting activity after the login screen is started.
        finish();
    }
}
