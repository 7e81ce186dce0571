/*
 * Builds the business role's home dashboard: it fetches one summary record, writes its counts and
 * totals into fixed text views, and turns taps on the dashboard tiles into screen changes.
 * initView looks up the views, registers the click ids and starts the request. The success
 * callback fills the views only when the response reports success. onClick maps each registered id
 * to a role-switch dialog, a tab of the hosting HomeActivity or a separate activity. initData is
 * empty, so nothing reloads the summary after initView.
 */
package com.fennerix.cyxf.fragment.role.business;

import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.TitleBar;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.activity.BusInsuranceActivity;
import com.fennerix.cyxf.activity.BusOrderActivity;
import com.fennerix.cyxf.activity.BusPlatformOrderActivity;
import com.fennerix.cyxf.activity.BusServicePackageActivity;
import com.fennerix.cyxf.activity.BusShareCodeActivity;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.app.AppFragment;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.JsonBusHomeData;
import com.fennerix.cyxf.main.HomeActivity;
import com.fennerix.cyxf.view.dialog.SwitchRolesDialog;

public class BusHomeFragment extends AppFragment<AppActivity> {

    private TitleBar mTbUserBar;
    private AppCompatImageView mLogo;
    private AppCompatTextView mName;
    private AppCompatTextView mOrderSumPrice;
    private AppCompatTextView mHappinessIntegral;
    private AppCompatTextView mTodayDataOrderSumPrice;
    private AppCompatTextView mOrderNum;
    private AppCompatTextView mTodayDataOrderNum;
    private AppCompatTextView mNoRecOrder;
    private AppCompatTextView mRecOrder;
    private AppCompatTextView mGood;
    private AppCompatTextView mNoGood;
    private AppCompatTextView mAuntSum;
    /**
     * The last successfully parsed summary; it is only set and read inside the success callback.
     */
    JsonBusHomeData.DataDTO mHomeData;


    public static BusHomeFragment newInstance() {
        return new BusHomeFragment();
    }

    @Override
    protected void initView() {
        mTbUserBar = findViewById(R.id.titleBar3);
        // Pads the title bar for the attached activity's status bar, so the header is not drawn
        // under it.
        ImmersionBar.setTitleBar(getAttachActivity(), mTbUserBar);
        // Click ids are registered in two calls here and below; all of them arrive in onClick.
        setOnClickListener(R.id.bus_home_iv_switch, R.id.bus_aunt_management);

        mLogo = findViewById(R.id.logo);
        mName = findViewById(R.id.name);
        mOrderSumPrice = findViewById(R.id.order_sum_price);
        mHappinessIntegral = findViewById(R.id.happiness_integral);
        mTodayDataOrderSumPrice = findViewById(R.id.today_data_order_sum_price);

        mAuntSum = findViewById(R.id.aunt_sum);
        mOrderNum = findViewById(R.id.order_num);
        mTodayDataOrderNum = findViewById(R.id.today_data_order_num);
        mNoRecOrder = findViewById(R.id.noRecOrder);
        mRecOrder = findViewById(R.id.recOrder);
        mGood = findViewById(R.id.good);
        mNoGood = findViewById(R.id.no_good);

        setOnClickListener(R.id.bus_my_insurance, R.id.bus_order_management,
                R.id.bus_platform_order, R.id.bus_membership_card, R.id.bus_service_package);

        // The request starts only after every view that the callback writes to has been looked up
        // above.
        BusJz_Main();
    }

    /**
     * Fetches the summary with no arguments. Failures are only logged, and the views keep whatever
     * the layout or an earlier response put there.
     */
    private void BusJz_Main() {
        Api.BusJz_Main(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    Log.d(TAG, "onSuccess: " + response.body());

                    JsonBusHomeData jsonObj = JsonBusHomeData.getJsonObj(response.body(), JsonBusHomeData.class);

                    // A non-ok response is dropped silently, with no toast and no change to the
                    // views.
                    if (jsonObj.isOk()) {
                        mHomeData = jsonObj.getData();
                        Log.d(TAG, "BusJz_Main: " + mHomeData.getAuntSum());
                        mName.setText(mHomeData.getName());
                        GlideTools.loadCircularImage(mLogo, mHomeData.getImg());
                        mHappinessIntegral.setText(String.valueOf(mHomeData.getHappinessIntegral()));
                        mAuntSum.setText(String.valueOf(mHomeData.getAuntSum()));


                        // These totals come from two nested objects, sumData and todayData. If
                        // either is missing, the call throws and the catch logs it; the views set
                        // above keep their new values while the rest keep the old ones.
                        mOrderNum.setText(String.valueOf(mHomeData.getSumData().getOrderNum()));
                        mOrderSumPrice.setText(String.valueOf(mHomeData.getSumData().getOrderSumPrice()));
                        mTodayDataOrderSumPrice.setText(String.valueOf(mHomeData.getTodayData().getOrderSumPrice()));
                        mTodayDataOrderNum.setText(String.valueOf(mHomeData.getTodayData().getOrderNum()));


                        // String.valueOf turns a null boxed counter into the text "null" rather
                        // than throwing.
                        mNoRecOrder.setText(String.valueOf(mHomeData.getNoRecOrder()));
                        mRecOrder.setText(String.valueOf(mHomeData.getRecOrder()));
                        mGood.setText(String.valueOf(mHomeData.getGood()));
                        mNoGood.setText(String.valueOf(mHomeData.getNoGood()));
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
    public void onClick(View view) {
        // Dispatches by view id; an id with no branch does nothing.
        if (view.getId() == R.id.bus_home_iv_switch) {
            // The dialog opens in business mode, as it does in BusUserFragment.
            new SwitchRolesDialog.Builder(getContext(), SwitchRolesDialog.Builder.SWITCH_BUSINESS).show();
        } else if (view.getId() == R.id.bus_aunt_management) {
            ((HomeActivity) getActivity()).onCurrentItem(2);
        } else if (view.getId() == R.id.bus_my_insurance) {
            // Only the insurance screen gets an extra argument; the other activities open without
            // one.
            goActivity(BusInsuranceActivity.class, "2");
        } else if (view.getId() == R.id.bus_order_management) {
            goActivity(BusOrderActivity.class);
        } else if (view.getId() == R.id.bus_platform_order) {
            goActivity(BusPlatformOrderActivity.class);
        } else if (view.getId() == R.id.bus_membership_card) {
            goActivity(BusShareCodeActivity.class);
        } else if (view.getId() == R.id.bus_service_package) {
            goActivity(BusServicePackageActivity.class);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_business_home;
    }
}
