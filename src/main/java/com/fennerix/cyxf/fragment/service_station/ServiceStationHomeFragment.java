/*
 * Builds the service station dashboard: a station header, today's and the previous day's
 * statistics for the village, laundry and coffee services, order shortcuts, a device scanner and a
 * station code dialog. initData reads from_cabinet and order, then fires the three statistics
 * requests once. onResume re-requests the station detail on every resume, caches it in
 * mStationData and MMKV, and shows or hides each service's cards by whether its device field is
 * empty. Scanning runs doScan, then getDeviceType, then either admincoffce or getDeviceList, which
 * opens StationDeviceDialog. mOrder is shared by every request and every order-screen launch.
 */
package com.fennerix.cyxf.fragment.service_station;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.mmkv.MMKV;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.activity.service_station.ServiceStationHomeActivity;
import com.fennerix.cyxf.activity.service_station.info.ServiceStationInfoActivity;
import com.fennerix.cyxf.activity.service_station.order.StationOrderCoffeeActivity;
import com.fennerix.cyxf.activity.service_station.order.StationOrderLaundryActivity;
import com.fennerix.cyxf.activity.service_station.order.StationOrderVillageActivity;
import com.fennerix.cyxf.app.AppFragment;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.JsonServiceStationDetail;
import com.fennerix.cyxf.json.JsonStationCabinet;
import com.fennerix.cyxf.json.JsonStationDevice;
import com.fennerix.cyxf.json.JsonStationLaundry;
import com.fennerix.cyxf.utils.StringUtils;
import com.fennerix.cyxf.view.dialog.CabinetCodeDialog;
import com.fennerix.cyxf.view.dialog.StationDeviceDialog;
import com.fennerix.zxing.activity.CaptureActivity;

/**
 * 服务站首页Fragment
 */
public class ServiceStationHomeFragment extends AppFragment<ServiceStationHomeActivity> {
    private ImageView mIvBg;
    private ImageView mIvBack;
    private AppCompatImageView mIvImg;
    private TextView mTvCabinetName;
    private TextView mTvEdit;
    private TextView mTvCabinetSale;
    private TextView mTvCabinetOff;
    private ConstraintLayout mClCabinet;
    private TextView mTvLaundryCabinetSale;
    private TextView mTvLaundryCabinetOff;
    private ConstraintLayout mClLaundryCabinet;
    private ConstraintLayout mClOrderVillage;
    private ConstraintLayout mClOrderLaundry;
    private ConstraintLayout mClOrderCoffee;
    private TextView mTvVillageTime;
    private ConstraintLayout mClVillage;
    private TextView mTvVillageIncome;
    private TextView mTvVillageIncomeYesterday;
    private TextView mTvVillageOrder;
    private TextView mTvVillageOrderYesterday;
    private TextView mTvVillageUser;
    private TextView mTvVillageUserYesterday;
    private ConstraintLayout mClLaundry;
    private TextView mTvLaundryTime;
    private TextView mTvLaundryIncome;
    private TextView mTvLaundryIncomeYesterday;
    private TextView mTvLaundryService;
    private TextView mTvLaundryServiceYesterday;
    private TextView mTvLaundryOrder;
    private TextView mTvLaundryOrderYesterday;
    private ConstraintLayout mClCoffee;
    private TextView mTvCoffeeTime;
    private TextView mTvCoffeeIncome;
    private TextView mTvCoffeeIncomeYesterday;
    private TextView mTvCoffeeOrder;
    private TextView mTvCoffeeOrderYesterday;
    private TextView mTvCoffeeUser;
    private TextView mTvCoffeeUserYesterday;
    /**
     * Sent with every API call and order-screen launch. It stays empty when there are no
     * arguments, and becomes null if arguments exist without an order key.
     */
    private String mOrder = "";
    /**
     * Computed once at construction with pattern yyyy-MM-dd, so all three time labels keep this
     * value for the fragment's lifetime.
     */
    private final String mDate = StringUtils.getDataTime("yyyy-MM-dd");
    /**
     * Holds the last ok station detail from getServiceStation. It is null until the first
     * successful response, and showCodeDlg checks for that.
     */
    private JsonServiceStationDetail.DataDTO mStationData;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_service_station_home;
    }

    /**
     * Binds every view that the response callbacks later write to, and registers the click targets
     * handled in onClick.
     */
    @Override
    protected void initView() {
        mIvBg = (ImageView) findViewById(R.id.iv_bg);
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mIvImg = (AppCompatImageView) findViewById(R.id.iv_img);
        mTvCabinetName = (TextView) findViewById(R.id.tv_cabinet_name);
        mTvEdit = (TextView) findViewById(R.id.tv_edit);
        mClOrderVillage = (ConstraintLayout) findViewById(R.id.cl_order_village);
        mClOrderLaundry = (ConstraintLayout) findViewById(R.id.cl_order_laundry);
        mClOrderCoffee = (ConstraintLayout) findViewById(R.id.cl_order_coffee);
        mTvVillageTime = (TextView) findViewById(R.id.tv_village_time);
        mClVillage = (ConstraintLayout) findViewById(R.id.cl_village);
        mTvVillageIncome = (TextView) findViewById(R.id.tv_village_income);
        mTvVillageIncomeYesterday = (TextView) findViewById(R.id.tv_village_income_yesterday);
        mTvVillageOrder = (TextView) findViewById(R.id.tv_village_order);
        mTvVillageOrderYesterday = (TextView) findViewById(R.id.tv_village_order_yesterday);
        mTvVillageUser = (TextView) findViewById(R.id.tv_village_user);
        mTvVillageUserYesterday = (TextView) findViewById(R.id.tv_village_user_yesterday);
        mClLaundry = (ConstraintLayout) findViewById(R.id.cl_laundry);
        mTvLaundryTime = (TextView) findViewById(R.id.tv_laundry_time);
        mTvLaundryIncome = (TextView) findViewById(R.id.tv_laundry_income);
        mTvLaundryIncomeYesterday = (TextView) findViewById(R.id.tv_laundry_income_yesterday);
        mTvLaundryService = (TextView) findViewById(R.id.tv_laundry_service);
        mTvLaundryServiceYesterday = (TextView) findViewById(R.id.tv_laundry_service_yesterday);
        mTvLaundryOrder = (TextView) findViewById(R.id.tv_laundry_order);
        mTvLaundryOrderYesterday = (TextView) findViewById(R.id.tv_laundry_order_yesterday);
        mClCoffee = (ConstraintLayout) findViewById(R.id.cl_coffee);
        mTvCoffeeTime = (TextView) findViewById(R.id.tv_coffee_time);
        mTvCoffeeIncome = (TextView) findViewById(R.id.tv_coffee_income);
        mTvCoffeeIncomeYesterday = (TextView) findViewById(R.id.tv_coffee_income_yesterday);
        mTvCoffeeOrder = (TextView) findViewById(R.id.tv_coffee_order);
        mTvCoffeeOrderYesterday = (TextView) findViewById(R.id.tv_coffee_order_yesterday);
        mTvCoffeeUser = (TextView) findViewById(R.id.tv_coffee_user);
        mTvCoffeeUserYesterday = (TextView) findViewById(R.id.tv_coffee_user_yesterday);
        mClCabinet = (ConstraintLayout) findViewById(R.id.cl_cabinet);
        mTvCabinetSale = (TextView) findViewById(R.id.tv_cabinet_sale);
        mTvCabinetOff = (TextView) findViewById(R.id.tv_cabinet_off);
        mClLaundryCabinet = (ConstraintLayout) findViewById(R.id.cl_laundry_cabinet);
        mTvLaundryCabinetSale = (TextView) findViewById(R.id.tv_laundry_cabinet_sale);
        mTvLaundryCabinetOff = (TextView) findViewById(R.id.tv_laundry_cabinet_off);
        // Several ids share one branch in onClick; for example, ll_all_village and tv_all_village
        // both open the village orders with 0.
        setOnClickListener(R.id.iv_back, R.id.tv_edit, R.id.iv_scan, R.id.iv_qr_code
                , R.id.ll_all_village, R.id.tv_all_village, R.id.tv_finish_village, R.id.ll_all_laundry
                , R.id.ll_appointment_laundry, R.id.ll_service_laundry, R.id.tv_pay_laundry, R.id.tv_finish_laundry
                , R.id.ll_all_coffee, R.id.tv_all_coffee, R.id.tv_finish_coffee);
    }

    /**
     * Statistics requests run only from here, unlike the station detail, which onResume refreshes
     * every time.
     */
    @Override
    protected void initData() {
        boolean fromCabinet = false;
        Bundle arg = getArguments();
        if (arg != null) {
            fromCabinet = arg.getBoolean("from_cabinet");
            mOrder = arg.getString("order");
        }
        // INVISIBLE rather than GONE keeps the back arrow's space in the layout, so the header
        // does not shift when it is hidden.
        mIvBack.setVisibility(fromCabinet ? View.VISIBLE : View.INVISIBLE);
        GlideTools.loadImage(mIvBg, "https://static.example/jiazheng/image/cabinet/guibei.png");
        getVillageData();
        getLaundryData();
        getCoffeeData();
    }

    /**
     * Re-fetching on each resume means anything changed after leaving for
     * ServiceStationInfoActivity via tv_edit is loaded again on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        getServiceStation();
    }

    /**
     * Sends mOrder to Api.serviceStationLogin. Only an ok response changes state or UI; a non-ok
     * response leaves everything as it was. Parse errors or a null data block are printed and
     * swallowed by the catch.
     */
    private void getServiceStation() {
        Api.serviceStationLogin(mOrder, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonServiceStationDetail j = JSON.parseObject(response.body(), JsonServiceStationDetail.class);
                    if (j.isOk()) {
                        mStationData = j.getData();
                        // Stored as the detail serialized to a JSON string, so any reader of
                        // service_station_info has to parse it back.
                        MMKV.defaultMMKV().encode("service_station_info", JSON.toJSONString(j.getData()));
                        GlideTools.loadImage(mIvImg, j.getData().getImg());
                        mTvCabinetName.setText(j.getData().getCabinetName());
                        // The edit link appears only when administrator equals 1; any other value
                        // removes it with GONE.
                        mTvEdit.setVisibility(j.getData().getAdministrator() == 1 ? View.VISIBLE : View.GONE);
                        // All three cards show the same construction-time date.
                        mTvVillageTime.setText(mDate);
                        mTvLaundryTime.setText(mDate);
                        mTvCoffeeTime.setText(mDate);
                        // TextUtils.isEmpty treats null and empty the same, so a missing
                        // revitalizationDevice hides both village cards.
                        if (!TextUtils.isEmpty(j.getData().getRevitalizationDevice())) {
                            mClOrderVillage.setVisibility(View.VISIBLE);
                            mClVillage.setVisibility(View.VISIBLE);
                        } else {
                            mClOrderVillage.setVisibility(View.GONE);
                            mClVillage.setVisibility(View.GONE);
                        }
                        // The laundry device also controls the laundry cabinet card, whose shelf
                        // counts are written only on this branch. When laundryDevice is empty, all
                        // three laundry cards go away and their labels keep whatever text they
                        // had.
                        if (!TextUtils.isEmpty(j.getData().getLaundryDevice())) {
                            mClOrderLaundry.setVisibility(View.VISIBLE);
                            mClLaundry.setVisibility(View.VISIBLE);
                            mClLaundryCabinet.setVisibility(View.VISIBLE);
                            mTvLaundryCabinetSale.setText(j.getData().getUpperShelves());
                            mTvLaundryCabinetOff.setText(j.getData().getLowerShelves());
                        } else {
                            mClOrderLaundry.setVisibility(View.GONE);
                            mClLaundry.setVisibility(View.GONE);
                            mClLaundryCabinet.setVisibility(View.GONE);
                        }
                        // The coffee device controls mClCabinet, but that card's sale and off
                        // counts come from getCoffeeData, not from this response.
                        if (!TextUtils.isEmpty(j.getData().getCoffeeDevice())) {
                            mClOrderCoffee.setVisibility(View.VISIBLE);
                            mClCoffee.setVisibility(View.VISIBLE);
                            mClCabinet.setVisibility(View.VISIBLE);
                        } else {
                            mClOrderCoffee.setVisibility(View.GONE);
                            mClCoffee.setVisibility(View.GONE);
                            mClCabinet.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fills the village card from a JsonStationCabinet response. Values from jint go to the main
     * labels, and values from zuot go to the labels with the yesterday prefix. Income values get a
     * currency sign; for example, a price of 12.5 shows as ￥12.5.
     */
    private void getVillageData() {
        Api.getVillageData(mOrder, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonStationCabinet j = JSON.parseObject(response.body(), JsonStationCabinet.class);
                    if (j.isOk()) {
                        mTvVillageIncome.setText("￥" + j.getData().getJint().getPrice());
                        mTvVillageOrder.setText(j.getData().getJint().getNum());
                        mTvVillageUser.setText(j.getData().getJint().getPerson());
                        mTvVillageIncomeYesterday.setText("昨日 ￥" + j.getData().getZuot().getPrice());
                        mTvVillageOrderYesterday.setText("昨日 " + j.getData().getZuot().getNum());
                        mTvVillageUserYesterday.setText("昨日 " + j.getData().getZuot().getPerson());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Works the same way as getVillageData but reads the now and before blocks: moneySum becomes
     * income, storeCount becomes service and orderCount becomes order.
     */
    private void getLaundryData() {
        Api.getLaundryData(mOrder, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonStationLaundry j = JSON.parseObject(response.body(), JsonStationLaundry.class);
                    if (j.isOk()) {
                        mTvLaundryIncome.setText("￥" + j.getData().getNow().getMoneySum());
                        mTvLaundryService.setText(j.getData().getNow().getStoreCount());
                        mTvLaundryOrder.setText(j.getData().getNow().getOrderCount());
                        mTvLaundryIncomeYesterday.setText("昨日 ￥" + j.getData().getBefore().getMoneySum());
                        mTvLaundryServiceYesterday.setText("昨日 " + j.getData().getBefore().getStoreCount());
                        mTvLaundryOrderYesterday.setText("昨日 " + j.getData().getBefore().getOrderCount());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Reuses the JsonStationCabinet type from the village request. It also fills the cabinet card
     * from drawer: xsz goes to the sale label and yxj goes to the off label.
     */
    private void getCoffeeData() {
        Api.getCoffeeData(mOrder, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonStationCabinet j = JSON.parseObject(response.body(), JsonStationCabinet.class);
                    if (j.isOk()) {
                        mTvCoffeeIncome.setText("￥" + j.getData().getJint().getPrice());
                        mTvCoffeeOrder.setText(j.getData().getJint().getNum());
                        mTvCoffeeUser.setText(j.getData().getJint().getPerson());
                        mTvCoffeeIncomeYesterday.setText("昨日 ￥" + j.getData().getZuot().getPrice());
                        mTvCoffeeOrderYesterday.setText("昨日 " + j.getData().getZuot().getNum());
                        mTvCoffeeUserYesterday.setText("昨日 " + j.getData().getZuot().getPerson());
                        mTvCabinetSale.setText(j.getData().getDrawer().getXsz());
                        mTvCabinetOff.setText(j.getData().getDrawer().getYxj());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The int passed to each order activity's start is forwarded as given: laundry uses 0 to 4,
     * and village and coffee use 0 and 1. Each call also carries mOrder.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_edit:
                Intent intent = new Intent(getContext(), ServiceStationInfoActivity.class);
                intent.putExtra("order", mOrder);
                startActivity(intent);
                break;
            case R.id.iv_scan: {
                doScan();
            }
            break;
            case R.id.iv_qr_code:
                showCodeDlg();
                break;
            case R.id.ll_all_village:
            case R.id.tv_all_village:
                StationOrderVillageActivity.start(getActivity(), 0, mOrder);
                break;
            case R.id.tv_finish_village:
                StationOrderVillageActivity.start(getActivity(), 1, mOrder);
                break;
            case R.id.ll_all_laundry:
                StationOrderLaundryActivity.start(getActivity(), 0, mOrder);
                break;
            case R.id.ll_appointment_laundry:
                StationOrderLaundryActivity.start(getActivity(), 1, mOrder);
                break;
            case R.id.ll_service_laundry:
                StationOrderLaundryActivity.start(getActivity(), 2, mOrder);
                break;
            case R.id.tv_pay_laundry:
                StationOrderLaundryActivity.start(getActivity(), 3, mOrder);
                break;
            case R.id.tv_finish_laundry:
                StationOrderLaundryActivity.start(getActivity(), 4, mOrder);
                break;
            case R.id.ll_all_coffee:
            case R.id.tv_all_coffee:
                StationOrderCoffeeActivity.start(getActivity(), 0, mOrder);
                break;
            case R.id.tv_finish_coffee:
                StationOrderCoffeeActivity.start(getActivity(), 1, mOrder);
                break;
        }
    }

    /**
     * Opens CaptureActivity and turns its result string into a device code. A string containing
     * /q/ must split into exactly two parts, and its tail gets the CYXF_ prefix; for example,
     * x/q/123 gives CYXF_123. A string naming device_number, laundry_number or coffee_number must
     * split on = into exactly two parts, and the right side is used; for example,
     * laundry_number=88 gives 88.
     */
    private void doScan() {
        startActivityForResult(new Intent(getContext(), CaptureActivity.class), (resultCode, data) -> {
            // Any result other than RESULT_OK is ignored without a toast, and so is a null extras
            // bundle.
            if (resultCode == Activity.RESULT_OK) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    String result = bundle.getString("result");
                    if (!TextUtils.isEmpty(result)) {
                        String code = "";
                        // A second /q/, or /q/ at the very end, gives a split length other than 2
                        // (split drops trailing empty parts). That leaves code empty and leads to
                        // the error toast below.
                        if (result.contains("/q/")) {
                            String[] s = result.split("/q/");
                            if (s.length == 2) {
                                code = "CYXF_" + s[1];
                            }
                        } else if (result.contains("device_number")
                                || result.contains("laundry_number")
                                || result.contains("coffee_number")) {
                            // Splits on every =, so a=1&b=2 yields three parts and is rejected.
                            String[] s = result.split("=");
                            if (s.length == 2) {
                                code = s[1];
                            }
                        } else {
                            toast("扫码错误，请重试");
                            // Returning here keeps the empty-code check below from showing the
                            // same toast a second time.
                            return;
                        }
                        if (!TextUtils.isEmpty(code)) {
                            getDeviceType(code);
                        } else {
                            toast("扫码错误，请重试");
                        }
                    } else {
                        toast("扫码错误，请重试");
                    }
                }
            }
        });
    }

    //获取设备类型
    private void getDeviceType(final String code) {
        Api.getDeviceType(code, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject j = JSONObject.parseObject(response.body());
                    if (Integer.parseInt(j.getString("code")) == 1) {
                        int data = Integer.parseInt(j.getString("data"));
                        switch (data) {
                            case 1:
                                admincoffce(code);
                                break;
                            case 2:
                            case 3:
                                getDeviceList(code);
                                break;
                        }
                    } else {
                        toast(j.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends the scanned code and toasts the msg field from any parsed response, without checking a
     * result code.
     */
    private void admincoffce(String code) {
        Api.admincoffce(code, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject j = JSONObject.parseObject(response.body());
                    toast(j.getString("msg"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //获取设备列表
    private void getDeviceList(String deviceNum) {
        Api.getDeviceList(deviceNum, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonStationDevice j = JSON.parseObject(response.body(), JsonStationDevice.class);
                    if (j.isOk()) {
                        new StationDeviceDialog.Builder(getContext()).setDeviceNum(deviceNum).setData(j.getData()).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Does nothing until getServiceStation has succeeded at least once, because mStationData is
     * null before then.
     */
    private void showCodeDlg() {
        if (mStationData != null) {
            new CabinetCodeDialog.Builder(getContext()).setData(mStationData).show();
        }
    }
}
