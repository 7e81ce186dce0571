/*
 * Loads an existing service station's details by the order passed in the intent, fills an editable
 * form with them, and posts the edited form back to the server. initData reads the "order" extra
 * and calls getServiceStation, whose callback fills the views, the coordinates and the region
 * fields, and caches the returned data in MMKV. Choosing a new address opens SearchPOIActivity
 * with request code 9. onActivityResult then takes the new coordinates, clears the region fields
 * and starts doGeo, which fills them again by reverse geocoding. doSave refuses to run while
 * mGeoPending is set, checks the fields in order and sends everything through Api.updateCabinet.
 */
package com.fennerix.cyxf.activity.service_station.info;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.alibaba.fastjson.JSON;
import com.hjq.widget.view.RegexEditText;
import com.hjq.widget.view.SubmitButton;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.Geo2AddressParam;
import com.tencent.lbssearch.object.result.Geo2AddressResultObject;
import com.tencent.mmkv.MMKV;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.activity.SearchPOIActivity;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.BaseJsonCode1;
import com.fennerix.cyxf.json.JsonServiceStationDetail;
import com.fennerix.cyxf.utils.Utils;

public class ServiceStationInfoActivity extends AppActivity {

    private AppCompatImageView mIvImg;
    private RegexEditText mEtCabinetName;
    private TextView mTvSelectAddress;
    private RegexEditText mEtAddressDetail;
    private RegexEditText mEtName;
    private RegexEditText mEtPhone;
    private RegexEditText mEtStationIntro;
    private TextView mTvCount;
    private SubmitButton mBtnSave;

    /**
     * Order identifier from the launching intent; it is the key for fetching the details and is
     * sent back as "order" when saving.
     */
    private  String mOrder="";

    /**
     * A single params object kept across saves; each doSave call puts the same thirteen keys into
     * it before posting.
     */
    private HttpParams mParams=new HttpParams();

    /**
     * Search client built with this activity as context; doGeo uses it for reverse geocoding.
     */
    private TencentSearch mTencentSearch = new TencentSearch(this);

    /**
     * Length of the introduction text, shown in mTvCount as "length/max"; for example, 12
     * characters read "12/500".
     */
    private  int mCurLen=0;
    private final int mMaxLen=500;

    /**
     * Coordinates kept as strings, taken from the server details or from the address picker; doGeo
     * parses them with Double.parseDouble.
     */
    private String mLat="";
    private String mLng="";

    /**
     * Region names from the server (sheng, shi, qu, jie) or from reverse geocoding, sent back
     * under those same keys on save.
     */
    private String mProvince="";
    private String mCity="";
    private String mDistrict="";
    private String mStreet="";

    /**
     * True from the start of reverse geocoding until its success or failure callback runs; doSave
     * returns early while it is set.
     */
    private boolean mGeoPending=false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Sets the inherited mCheckLogin flag for this screen after the base onCreate has run.
        mCheckLogin=true;
    }

    @Override
    protected void initView() {
        mIvImg = (AppCompatImageView) findViewById(R.id.iv_img);
        mEtCabinetName = (RegexEditText) findViewById(R.id.et_cabinet_name);
        mTvSelectAddress = (TextView) findViewById(R.id.tv_select_address);
        mEtAddressDetail = (RegexEditText) findViewById(R.id.et_address_detail);
        mEtName = (RegexEditText) findViewById(R.id.et_name);
        mEtPhone = (RegexEditText) findViewById(R.id.et_phone);
        mEtStationIntro = (RegexEditText) findViewById(R.id.et_station_intro);
        mTvCount = (TextView) findViewById(R.id.tv_count);
        mBtnSave = (SubmitButton) findViewById(R.id.btn_save);
        // Both clicks are routed to onClick below.
        setOnClickListener(R.id.tv_select_address, R.id.btn_save);
        // Shows "0/500" before any text has been entered.
        mTvCount.setText(mCurLen+"/"+mMaxLen);

        // The counter is redrawn before and after each edit; onTextChanged reads the field's
        // current length, so typing "abc" gives "3/500".
        mEtStationIntro.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                mTvCount.setText(mCurLen+"/"+mMaxLen);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(mCurLen<=500)
                {
                    mCurLen=mEtStationIntro.getText().length();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                mTvCount.setText(mCurLen+"/"+mMaxLen);
            }
        });
    }

    @Override
    protected void initData() {
        mOrder = getIntent().getStringExtra("order");
        // A missing or empty "order" extra shows an error toast and closes the screen without
        // sending any request.
        if(TextUtils.isEmpty(mOrder))
        {
            toast("数据错误");
            finish();
        }
        else
        {
            getServiceStation();
        }
    }

    private void getServiceStation() {
        // Only onSuccess is handled; if parsing or reading a field throws, the stack trace is
        // printed and the form stays as it was.
        Api.serviceStationLogin(mOrder, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                   JsonServiceStationDetail s= JSON.parseObject(response.body(),JsonServiceStationDetail.class);
                   if(s.isOk())
                   {

                       // Caches the data object as JSON under "service_station_info" in the
                       // default MMKV store before filling the views.
                       MMKV.defaultMMKV().encode("service_station_info",JSON.toJSONString(s.getData()));

                       GlideTools.loadImage(mIvImg,s.getData().getImg());
                       mEtCabinetName.setText(s.getData().getCabinetName());
                       mTvSelectAddress.setText(s.getData().getCabinetAddress());
                       mEtAddressDetail.setText(s.getData().getCabinetDetailedAddress());
                       mEtName.setText(s.getData().getContacts());
                       mEtPhone.setText(s.getData().getPhone());
                       mEtStationIntro.setText(s.getData().getIntroduce());

                       // Coordinates and region are kept from the server, so a save made without
                       // picking a new address sends them back unchanged.
                       mLat=s.getData().getLat();
                       mLng=s.getData().getLng();

                       mProvince=s.getData().getSheng();
                       mCity=s.getData().getShi();
                       mDistrict=s.getData().getQu();
                       mStreet=s.getData().getJie();
                   }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_station_info;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if(id==R.id.btn_save)
        {
            doSave();
        }
        else if(id==R.id.tv_select_address)
        {
            // Opens the picker with "region_fix" set to false; request code 9 is the value
            // onActivityResult checks for.
            Intent intent =new Intent();
            intent.putExtra("region_fix",false);
            intent.setClass(ServiceStationInfoActivity.this,SearchPOIActivity.class);
            startActivityForResult(intent,9,null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 9 with returned data is handled; when data is null, every field stays
        // as it was.
        if(data!=null&&requestCode==9)
        {
            // The displayed address is the picked address with the place name appended directly,
            // with no separator.
            mTvSelectAddress.setText(data.getStringExtra("address") + data.getStringExtra("name"));
            mLat=data.getStringExtra("lat");
            mLng=data.getStringExtra("lng");
            // Reverse geocoding is asynchronous. Saving waits until it answers; the previous
            // region fields are cleared so they never go out with the new coordinates.
            mProvince="";
            mCity="";
            mDistrict="";
            mStreet="";
            mGeoPending=true;
            doGeo();
        }
    }

    private void doGeo() {
        // Builds the query point from the picked coordinate strings.
        LatLng l=new LatLng(Double.parseDouble(mLat),Double.parseDouble(mLng));
        Geo2AddressParam param = new Geo2AddressParam(l);
        mTencentSearch.geo2address(param, new HttpResponseListener<BaseObject>() {

            @Override
            public void onSuccess(int i, BaseObject baseObject) {
                // A null result or a failure leaves the region values empty.
                mGeoPending=false;
                if (null == baseObject) {
                    return;
                }
                // On success, the result is cast and its address component supplies all four
                // region values.
                Geo2AddressResultObject obj = (Geo2AddressResultObject) baseObject;
                mProvince=obj.result.address_component.province;
                mCity=obj.result.address_component.city;
                mDistrict=obj.result.address_component.district;
                mStreet=obj.result.address_component.street;
            }
            @Override
            public void onFailure(int i, String s, Throwable throwable) {
                mGeoPending=false;
            }
        });
    }

    /**
     * Checks the fields in screen order and stops at the first empty one. Phone format is checked
     * only after the non-empty check, so an empty field gets its own message. Coordinates and
     * region are sent without any check, but saving waits for a pending reverse geocoding.
     */
    private void doSave(){
        // Checked first so the new coordinates are never posted with the empty region fields while
        // geocoding is still running.
        if(mGeoPending) {
            showError("正在获取地址信息，请稍候");
            return;
        }


        String  cabinet_name=mEtCabinetName.getText().toString();
        if(TextUtils.isEmpty(cabinet_name)) {
            showError("请输入智能储柜名称");
            return;
        }

        String cabinet_address=mTvSelectAddress.getText().toString();
        if(TextUtils.isEmpty(cabinet_address)) {
            showError("请选择智能储柜地址");
            return;
        }

        String cabinet_detailed_address=mEtAddressDetail.getText().toString();
        if(TextUtils.isEmpty(cabinet_detailed_address)) {
            showError("请输入详细地址");
            return;
        }

        String contacts=mEtName.getText().toString();
        if(TextUtils.isEmpty(contacts)) {
            showError("请输入联系人");
            return;
        }

        String phone=mEtPhone.getText().toString();
        if(TextUtils.isEmpty(phone)) {
            showError("请输入手机号");
            return;
        }

        if(!Utils.isPhoneMatch(phone))
        {
            showError("请输入有效手机号");
            return;
        }

        String introduce=mEtStationIntro.getText().toString();
        if(TextUtils.isEmpty(introduce)) {
            showError("请输入服务站介绍");
            return;
        }

        // The form text, order and location all go into one request; region values are empty
        // strings if geocoding failed or returned null.
        mParams.put("cabinet_name",cabinet_name);
        mParams.put("cabinet_address",cabinet_address);
        mParams.put("cabinet_detailed_address",cabinet_detailed_address);
        mParams.put("contacts",contacts);
        mParams.put("phone",phone);
        mParams.put("introduce",introduce);
        mParams.put("order",mOrder);
        mParams.put("lat",mLat);
        mParams.put("lng",mLng);
        mParams.put("sheng",mProvince);
        mParams.put("shi",mCity);
        mParams.put("qu",mDistrict);
        mParams.put("jie",mStreet);

        // A success code shows a toast and closes the screen; a failure code or a parse exception
        // resets the save button and shows a message so the user can try again.
        Api.updateCabinet(mParams, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    BaseJsonCode1 s=JSON.parseObject(response.body(), BaseJsonCode1.class);
                    if(s.isOk())
                    {
                        toast("更新成功");
                        finish();
                    }
                    else
                    {
                        mBtnSave.reset();
                        toast(s.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mBtnSave.reset();
                    toast("更新失败");
                }
            }
        });
    }

    /**
     * Plays the save button's error state for 1000 ms and shows the message as a toast; doSave
     * uses it for each failed check.
     */
    private void showError(String msg)
    {
        // 显示错误动画
        mBtnSave.showError(1000);
        toast(msg);
    }
}
