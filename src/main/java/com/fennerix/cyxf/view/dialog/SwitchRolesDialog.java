/*
 * A bottom-anchored dialog that lets the user switch the app's active role. The constructor hides
 * the options that don't apply to the role passed in. onClick stores the chosen role code in MMKV
 * under "ROLE_PARAMETERS" and opens the matching screen. For the auntie and business roles it
 * first calls Api.checkHouse, and only an ok reply saves the role, "OtherID" and the reply body,
 * then opens HomeActivity two seconds later. Every click, cancel included, dismisses the dialog at
 * once, so the server reply is handled after the dialog has closed.
 */
package com.fennerix.cyxf.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.hjq.base.BaseDialog;
import com.hjq.toast.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.mmkv.MMKV;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.json.JsonCheckData;
import com.fennerix.cyxf.login.LoginForBusActivity;
import com.fennerix.cyxf.main.HomeActivity;
import com.fennerix.cyxf.main.MainActivity;

/**
 * The outer class is never instantiated; all behaviour lives in the nested Builder.
 */
public final class SwitchRolesDialog {


    public static final class Builder
            extends BaseDialog.Builder<SwitchRolesDialog.Builder> {

        private AppCompatTextView mSwitchUser;
        private AppCompatTextView mSwitchAuntie;
        private AppCompatTextView mSwitchBusiness;
        private AppCompatTextView mSwitchBusinessPhone;
        Context mContext;

        /**
         * Role codes; the same numbers are written to MMKV under "ROLE_PARAMETERS" and passed to
         * Api.checkHouse as the role type.
         */
        public static final int SWITCH_USER = 0, SWITCH_AUNTIE = 1, SWITCH_BUSINESS = 2;

        /**
         * role is the current role, and the options leading to it are hidden. For example, role 1
         * hides the auntie, business and business-phone entries, leaving only the user option and
         * cancel; role 0 hides only the user option; any other value hides nothing.
         */
        public Builder(Context context,int role) {
            super(context);


            mContext = context;

            setContentView(R.layout.dialog_switch_roles);

            setAnimStyle(BaseDialog.ANIM_BOTTOM);
            setGravity(Gravity.BOTTOM);

            mSwitchUser = findViewById(R.id.switch_user);
            mSwitchAuntie = findViewById(R.id.switch_auntie);
            mSwitchBusiness = findViewById(R.id.switch_business);
            mSwitchBusinessPhone = findViewById(R.id.switch_business_phone);
            // The literal 0 is the value of SWITCH_USER.
            if (role==0){
                mSwitchUser.setVisibility(View.GONE);
            }
            if (SWITCH_AUNTIE==role){
                mSwitchAuntie.setVisibility(View.GONE);
                mSwitchBusinessPhone.setVisibility(View.GONE);
                mSwitchBusiness.setVisibility(View.GONE);
            }

            if (SWITCH_BUSINESS==role){
                mSwitchBusiness.setVisibility(View.GONE);
                mSwitchAuntie.setVisibility(View.GONE);
                mSwitchBusinessPhone.setVisibility(View.GONE);

            }
            // tv_call_cancel matches no branch in onClick, so clicking it only reaches the final
            // dismiss().
            setOnClickListener(R.id.switch_user, R.id.switch_auntie,R.id.switch_business,R.id.switch_business_phone,R.id.tv_call_cancel);
        }

        @Override
        public void onClick(View view) {
            // Switching to the plain user role is saved locally with no server check, and the host
            // activity is finished so MainActivity replaces it.
            if (view.getId() == R.id.switch_user) {
                MMKV.defaultMMKV().encode("ROLE_PARAMETERS",SWITCH_USER);
                mContext.startActivity(new Intent(mContext, MainActivity.class));
                if (getActivity() != null) {
                    getActivity().finish();
                }
            } else if (view.getId() == R.id.switch_auntie) {
                SwitchAuntie(SWITCH_AUNTIE);
            }else if (view.getId() == R.id.switch_business) {
                SwitchAuntie(SWITCH_BUSINESS);
            }else if (view.getId() == R.id.switch_business_phone){
                //商家登入
              mContext.startActivity(new Intent(mContext, LoginForBusActivity.class));
            }
            // For the auntie and business buttons this runs before the checkHouse reply arrives,
            // so the callback later works through mContext and getActivity() rather than the
            // dialog.
            dismiss();
        }

        /**
         * types is SWITCH_AUNTIE or SWITCH_BUSINESS, and is echoed into MMKV only after the server
         * accepts it.
         */
        private void SwitchAuntie(int types) {
            Api.checkHouse(types,new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {

                    try {
                        Log.d("TAG", "onSuccess: " + response.body());
                        JsonCheckData data = JsonCheckData.getJsonObj(response.body(), JsonCheckData.class);
                        // The role is saved only when the server reports ok, so a rejected check
                        // leaves the previous "ROLE_PARAMETERS" value in place.
                        if (data.isOk()) {
                            MMKV.defaultMMKV().encode("ROLE_PARAMETERS",types);
                            MMKV.defaultMMKV().encode("OtherID",data.getData().getId());
                            JsonCheckData.getInstance().setAuntInfo(response.body());
                            // A no-argument Handler posts to the current thread's looper; the 2000
                            // ms delay holds off the activity switch after the data is saved.
                            new Handler().postDelayed(() -> {
                                mContext.startActivity(new Intent(mContext, HomeActivity.class));
                                if (getActivity() != null) {
                                    getActivity().finish();
                                }
                            }, 2000);
                        } else {
                            // A rejection shows the server's message as a toast and also opens an
                            // error tips dialog.
                            ToastUtils.show(data.getMsg());
                            //noinspection ConstantConditions
                            new TipsDialog.Builder(getContext())
                                    .setIcon(R.drawable.tips_error_ic)
                                    .setMessage("错误")
                                    .show();
                        }
                    } catch (Exception e) {
                        // Parse failures or a missing data object are only printed, so the user
                        // sees no feedback in that case.
                        e.printStackTrace();
                    }

                }
            });

        }
    }
}
