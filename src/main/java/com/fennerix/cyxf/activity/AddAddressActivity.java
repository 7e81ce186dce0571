/*
 * Collects a recipient's name, phone, region, detailed address, floor and a switch value, then
 * posts them to the server as a new or edited delivery address. The region comes from an address
 * dialog and fills mArea and mCity, while the detailed address comes back from SearchPOIActivity
 * with lat and lng. Saving runs NullFieldCheck first, which records the first missing field in
 * tips for the toast, and a "1" reply closes the screen. Edit mode is entered only when the
 * launching intent carries a name extra.
 */
package com.fennerix.cyxf.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseDialog;
import com.hjq.toast.ToastUtils;
import com.hjq.widget.view.ClearEditText;
import com.hjq.widget.view.SwitchButton;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.view.dialog.AddressDialog;

/**
 * desc   : 添加地址
 */
public class AddAddressActivity extends AppActivity
{
    private TitleBar mCommonBar;
    private ClearEditText mEtAddressName;
    private ClearEditText mEtAddressTel;
    private AppCompatTextView mTvAddressArea;
    private AppCompatTextView mEtAddressAddress;
    private ClearEditText mEtAddressFloor;
    private SwitchButton mSbFindSwitch;
    /**
     * Region text shown in the area view; empty means none chosen, which blocks saving. In edit
     * mode it starts as the passed-in area.
     */
    String mArea = "";
    /**
     * Set only by the region dialog and null until then, even in edit mode, so the
     * detailed-address search cannot open before a region is picked in this session.
     */
    String mCity;
    /**
     * Message for the first field that failed NullFieldCheck, shown by SaveAddressData.
     */
    String tips = "";
    /**
     * Id sent with the save request; 0 unless the screen was opened with an address_id extra.
     */
    int addr_id = 0;
    /**
     * Filled only by the SearchPOIActivity result and never from the launch extras, so an edited
     * address must be searched again before it can be saved.
     */
    private String lat = "";// 为空说明没选择地址
    private String lng = "";
    
    /**
     * Passing a non-null name opens the form in edit mode with these values prefilled; a null name
     * gives the empty add form.
     */
    public static void start(Context context, Integer addressId, String name,
                             String tel, String area, String address) {
        Intent intent = new Intent(context, AddAddressActivity.class);
        intent.putExtra("address_id", addressId);
        intent.putExtra("name", name);
        intent.putExtra("tel", tel);
        intent.putExtra("area", area);
        intent.putExtra("address", address);
        context.startActivity(intent);
    }
    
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
        // Tel, area, address and id are read only in this branch; the floor field and the switch
        // are never prefilled.
        if (getIntent().getStringExtra("name") != null) {
            mCommonBar.setTitle("修改收货地址");
            mEtAddressName.setText(getIntent().getStringExtra("name"));
            mEtAddressTel.setText(getIntent().getStringExtra("tel"));
            mTvAddressArea.setText(getIntent().getStringExtra("area"));
            mArea = getIntent().getStringExtra("area");
            mEtAddressAddress.setText(getIntent().getStringExtra("address"));
            addr_id = getIntent().getIntExtra("address_id", 0);
        }
        else {
            mCommonBar.setTitle("添加收货地址");
        }
        // The detailed-address view is clicked rather than typed into; a click starts the POI
        // search.
        setOnClickListener(R.id.tv_address_area, R.id.btn_web_commit, R.id.et_address_address);
    }
    
    @Override
    protected void initData() {
    }
    
    //判空
    private boolean NullFieldCheck() {
        // Checks run in field order and stop at the first gap, e.g. a filled name with an empty
        // phone sets tips to the phone message and returns false. Name, phone and address are
        // trimmed, so whitespace-only input counts as empty.
        if (mEtAddressName.getText().toString().trim().equals("")) {
            tips = "收货人未填";
            return false;
        }
        else if (mEtAddressTel.getText().toString().trim().equals("")) {
            tips = "收货号码未填";
            return false;
        }
        else if (mArea.isEmpty()) {
            tips = "城市未选";
            return false;
        }
        else if (mEtAddressAddress.getText().toString().trim().equals("")) {
            tips = "详细地址不能为空";
            return false;
        }
        else if (lat.isEmpty()) {
            tips = "请选择地址";
            return false;
        }
        return true;
    }
    
    @Override
    public void onClick(View v) {
        // 隐藏软盘
        if (KeyboardUtils.isSoftInputVisible(this)) {
            KeyboardUtils.hideSoftInput(this);
        }
        switch (v.getId()) {
            case R.id.tv_address_area:
                selectAddress();
                break;
            case R.id.btn_web_commit:
                Log.d(TAG, "onClick: btn_web_commit");
                SaveAddressData();
                break;
            case R.id.et_address_address:
                // The chosen city is passed to the search as TITLE_TEXT.
                if (mCity == null) {
                    ToastUtils.show("请先选择城市");
                }
                else {
                    Intent intent = new Intent();
                    intent.putExtra("TITLE_TEXT", mCity);
                    intent.setClass(this, SearchPOIActivity.class);
                    // Request code 9; the reply is read in onActivityResult.
                    startActivityForResult(intent, 9, null);
                }
            default:
                break;
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-null result is taken whatever its request or result code; its name, lng and lat
        // extras replace the detailed address and the coordinates.
        if (data != null) {
            mEtAddressAddress.setText(data.getStringExtra("name"));
            lng = data.getStringExtra("lng");
            lat = data.getStringExtra("lat");
        }
    }

    /**
     * 保存收货地址
     */
    private void SaveAddressData() {
        if (NullFieldCheck()) {
            // Floor is sent trimmed and may be empty; the switch maps to 1 when checked and 2
            // otherwise, and the region is read from the area view, which at this point holds the
            // same text as mArea.
            Api.SaveAddress(
                    mEtAddressName.getText().toString().trim(),
                    addr_id,
                    lat,
                    lng,
                    mEtAddressTel.getText().toString().trim(),
                    mTvAddressArea.getText().toString(),
                    mEtAddressFloor.getText().toString().trim(),
                    mSbFindSwitch.isChecked() ? 1 : 2,
                    mEtAddressAddress.getText().toString().trim(),
                    new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                Log.d(TAG, "onSuccess: " + response.toString());
                                // Only a body of exactly "1" counts as success and closes the
                                // screen; any other reply is logged and the form stays open with
                                // no message.
                                if ("1".equals(response.body())) {
                                    toast("提交成功");
                                    finish();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
        else {
            toast(tips);
        }
        
    }
    
    // 选择地址
    private void selectAddress() {
        // The dialog opens with 广东省 and 深圳市 preselected.
        new AddressDialog.Builder(this)
                // 设置默认省市
                .setTitle(getString(R.string.address_title))
                .setProvince("广东省").setCity("深圳市")
                .setListener(new AddressDialog.OnListener() {
                    @Override
                    public void onSelected(BaseDialog dialog, String province, String city, String district) {
                        mCity = city;
                        mArea = province+ city + district;
                        mTvAddressArea.setText(mArea);
                        mTvAddressArea.setTextColor(getResources().getColor(R.color.black));
                    }
                    
                    @Override
                    public void onCancel(BaseDialog dialog) {
                        // Cancelling leaves any earlier region and city in place.
                        toast("取消了");
                    }
                })
                .show();
    }
}
