/*
 * Collects one address (name, phone, region, detailed address, doorplate, default flag) and
 * submits it either as a new record or as an update. When the "REQUEST_ID" extra is present, the
 * screen is in edit mode and first loads that record from the server to fill the fields. The
 * region comes from an AddressDialog2, which sets both the shown text and the comma-separated
 * mAreaId. The detailed address comes back from SearchPOIActivity under request code 9 and brings
 * lat, lng and adcode with it. Submitting checks the required fields and then calls Api.addAddress
 * or Api.updateAddress, and the screen finishes on a "1" reply.
 */
package com.fennerix.cyxf.activity.address;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.KeyboardUtils;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseDialog;
import com.hjq.widget.view.ClearEditText;
import com.hjq.widget.view.SwitchButton;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.activity.SearchPOIActivity;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.app.DICT;
import com.fennerix.cyxf.json.ArrayJsonMyAddress;
import com.fennerix.cyxf.json.JsonAddress;
import com.fennerix.cyxf.view.dialog.AddressDialog2;

public class AddAddressActivity extends AppActivity {

    private TitleBar mCommonBar;
    private ClearEditText mEtAddressName, mEtAddressTel, mEtAddressFloor;
    private AppCompatTextView mTvAddressArea, mEtAddressAddress;
    private SwitchButton mSbFindSwitch;
    private AddressDialog2.Builder mAddressDialog;
    /**
     * A non-empty mAddressId switches the screen to edit mode. mUserId falls back to DICT.UID()
     * when no "user_id" extra is given.
     */
    private String mAddressId = "", mUserId = "";
    /**
     * Comma-separated region ids in the same order as the names shown in mTvAddressArea, for
     * example "11,22,33".
     */
    private String mAreaId = "";
    private String mAdCode = "";
    /**
     * lat and lng are filled either from the loaded record or from the POI search result, and both
     * are sent as strings.
     */
    private String lat = "";
    private String lng = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_address;
    }

    @Override
    protected void initView() {
        mCommonBar = findViewById(R.id.common_bar);
        mEtAddressName = findViewById(R.id.et_address_name);
        mEtAddressTel = findViewById(R.id.et_address_tel);
        mTvAddressArea = findViewById(R.id.tv_address_area);
        mEtAddressAddress = findViewById(R.id.et_address_address);
        mEtAddressFloor = findViewById(R.id.et_address_floor);
        mSbFindSwitch = findViewById(R.id.sb_find_switch);
        mAddressId = getIntent().getStringExtra("REQUEST_ID");
        mUserId = getIntent().getStringExtra("user_id");
        if (!TextUtils.isEmpty(mAddressId)) {
            mCommonBar.setTitle("修改地址");
            // The request is asynchronous, so the fields and the dialog are filled later, in the
            // callback.
            getAddressInfo();
        } else {
            mCommonBar.setTitle("添加地址");
        }
        if (TextUtils.isEmpty(mUserId)){
            mUserId=DICT.UID();
        }
        // Tapping the detailed-address view opens the POI search, so the address is picked from
        // results rather than typed.
        setOnClickListener(R.id.tv_address_area, R.id.btn_web_commit,R.id.et_address_address);
    }

    /**
     * 获取地址的信息数据
     */
    private void getAddressInfo() {
        Api.getAddressInfo(mAddressId, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    ArrayJsonMyAddress addressBean = JSON.parseObject(response.body(), ArrayJsonMyAddress.class);
                    if (addressBean != null) {
                        mEtAddressName.setText(addressBean.getUserName());
                        mEtAddressTel.setText(addressBean.getTel());
                        mEtAddressAddress.setText(addressBean.getAddress());
                        mEtAddressFloor.setText(addressBean.getDoorplate());
                        // Joins the region names with commas and no trailing comma, so
                        // ["A","B","C"] becomes "A,B,C", the same format the dialog produces.
                        StringBuilder area= new StringBuilder();
                        for (int i = 0; i < addressBean.getArea().size(); i++) {
                            if (i!=addressBean.getArea().size()-1){
                                area.append(addressBean.getArea().get(i)).append(",");
                            }else {
                                area.append(addressBean.getArea().get(i));
                            }
                        }

                        mTvAddressArea.setText(area.toString());
                        mAreaId = addressBean.getAreaIds();
                        lat=addressBean.getLat();
                        lng=addressBean.getLng();
                        // An isDefault of "1" turns the switch on. A non-numeric value throws and
                        // is caught below, leaving the fields above it already filled.
                        mSbFindSwitch.setChecked(Integer.parseInt(addressBean.getIsDefault()) == 1);
                        // The dialog takes mAreaId only when it is built, so it is rebuilt here to
                        // start from the loaded region instead of an empty id.
                        createDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // 判断字段空
    private boolean nullfieldCheck() {
        // Returns at the first empty required field with a toast. The doorplate field is not
        // checked, so it may be left blank.
        if (mEtAddressName.getText().toString().trim().equals("")) {
            toast("请输入姓名");
            return false;
        }
        if (mEtAddressTel.getText().toString().trim().equals("")) {
            toast("请输入手机号");
            return false;
        }
        if (mTvAddressArea.getText().toString().trim().equals("")) {
            toast("请选择所在地区");
            return false;
        }
        if (mEtAddressAddress.getText().toString().trim().equals("")) {
            toast("请选择详细地址");
            return false;
        }
        return true;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        // Hides the soft keyboard before any click is handled, so it does not cover the dialog or
        // the next screen.
        if (KeyboardUtils.isSoftInputVisible(this)) {
            KeyboardUtils.hideSoftInput(this);
        }
        switch (view.getId()) {
            case R.id.tv_address_area:
                selectAddress();
                break;
            case R.id.et_address_address:
                Intent intent=new Intent();
                intent.putExtra("region_fix",false);
                intent.setClass(this, SearchPOIActivity.class);
                // Request code 9 is the one onActivityResult checks to take the chosen place.
                startActivityForResult(intent,9,null);
                break;
            case R.id.btn_web_commit:
                if (nullfieldCheck()) {
                    // The same button saves in both modes, and mAddressId decides between update
                    // and create.
                    if (!TextUtils.isEmpty(mAddressId)) {
                        updateAddressData();
                    } else {
                        SaveAddressData();
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and a non-null intent are checked, not the result code. A result
        // without data leaves the address unchanged.
        if (data!=null&&requestCode==9){
        mEtAddressAddress.setText(data.getStringExtra("name"));
        lng=data.getStringExtra("lng");
        lat=data.getStringExtra("lat");
        mAdCode=data.getStringExtra("adcode");
    }}
    /**
     * 提交地址数据到服务器
     */
    private void SaveAddressData() {
        // The switch maps to 1 when on and 2 when off. The region is sent both as ids (mAreaId)
        // and as the comma-joined display text.
        Api.addAddress(mEtAddressName.getText().toString().trim(), mAreaId,mAdCode,lat
                ,lng, mEtAddressTel.getText().toString().trim(), mTvAddressArea.getText().toString(), mEtAddressFloor.getText().toString().trim(),
                mSbFindSwitch.isChecked() ? 1 : 2, mEtAddressAddress.getText().toString().trim(), mUserId, new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            String code = response.body();
                            // Only a body of exactly "1" counts as success. Any other reply leaves
                            // the screen open with no message.
                            if ("1".equals(code)) {
                                toast("提交成功");
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 修改地址数据
     */
    private void updateAddressData() {
        Api.updateAddress(mEtAddressName.getText().toString().trim(),mAddressId, mAreaId,mAdCode,lat
                        ,lng, mEtAddressTel.getText().toString().trim(), mTvAddressArea.getText().toString()
                , mEtAddressFloor.getText().toString().trim(),
                mSbFindSwitch.isChecked() ? 1 : 2, mEtAddressAddress.getText().toString().trim(), mUserId, new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            String code = response.body();
                            // Same success rule as creating: only "1" shows the toast and closes
                            // the screen.
                            if ("1".equals(code)) {
                                toast("修改成功");
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * 显示地址选择弹窗
     */
    private void selectAddress() {
        // The dialog is built on first use unless loading the record already built it with the
        // loaded area id.
        if (mAddressDialog == null) {
            createDialog();
        }
        mAddressDialog.show();

    }

    private void createDialog() {
        mAddressDialog = new AddressDialog2.Builder(this).setTitle(getString(R.string.address_title)).setAreaId(mAreaId).setListener(new AddressDialog2.OnListener() {
            @Override
            public void onSelected(BaseDialog dialog, JsonAddress.DataDTO province, JsonAddress.DataDTO city, JsonAddress.DataDTO area, JsonAddress.DataDTO street) {
                // Rebuilds the text and the ids from scratch, joined by commas in the same order.
                // For example, province P (id 11) and city C (id 22) with no area or street give
                // "P,C" and "11,22".
                String s = "";
                mAreaId = "";
                if (province != null) {
                    s = s + province.getName();
                    mAreaId = mAreaId + province.getId();
                }
                if (city != null) {
                    s = s + "," + city.getName();
                    mAreaId = mAreaId + "," + city.getId();
                }
                if (area != null) {
                    s = s + "," + area.getName();
                    mAreaId = mAreaId + "," + area.getId();
                }
                if (street != null) {
                    s = s + "," + street.getName();
                    mAreaId = mAreaId + "," + street.getId();
                }
                // Only the region text and ids change here. The lat, lng and adcode from the POI
                // search stay as they were.
                mTvAddressArea.setText(s);
            }
        });
    }
}
