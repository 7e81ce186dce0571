/*
 * Shows a store's name, address and details, fetched using the STORE_NUMBER argument. The address
 * and map views open external map navigation, and the phone view opens a call dialog. initView
 * binds the views, registers the three click ids and sends the request. The reply fills shopInfo
 * and the text views. onClick ignores every tap until shopInfo has been set.
 */
package com.fennerix.cyxf.fragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.app.AppFragment;
import com.fennerix.cyxf.json.JsonShopInfoJsonCode1;
import com.fennerix.cyxf.utils.OpenExternalMapAppUtils;
import com.fennerix.cyxf.view.dialog.CallPhoneDialog;

public final class ShopAboutUsFragment extends AppFragment<AppActivity> {
    /**商铺名字*/
    private AppCompatTextView mShopAboutName;
    /**商铺地址*/
    private AppCompatTextView mShopAboutAddress;
    /**商铺详情*/
    private AppCompatTextView mShopAboutDetails;
    /**商铺数据实体类*/
    JsonShopInfoJsonCode1.StoreDTO shopInfo;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_about_us;
    }

    @Override
    protected void initView() {
        mShopAboutName = findViewById(R.id.shop_about_name);
        mShopAboutAddress = findViewById(R.id.shop_about_address);
        mShopAboutDetails = findViewById(R.id.shop_about_details);
        // The address view acts as both a label and a second map trigger.
        setOnClickListener(R.id.shop_about_phone,R.id.shop_about_map,R.id.shop_about_address);
        requestData();
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View view) {
        // 商铺数据尚未加载
        if (shopInfo == null) {
            return;
        }
        int id = view.getId();
        if(id == R.id.shop_about_address||id==R.id.shop_about_map){
            // Passes the store's longitude, latitude, name and address, plus the app name, to the
            // map helper.
            OpenExternalMapAppUtils.openMapNavi(getActivity(),shopInfo.getLongitude(),shopInfo.getLatitude(),shopInfo.getName(),shopInfo.getAddress(),getString(R.string.app_name));
        }else if (id == R.id.shop_about_phone) {
            // Builds a call dialog for the store's phone number and shows it.
            new CallPhoneDialog.Builder(getContext(),shopInfo.getTel()).show();
        }
    }

    /**
     * 请求商铺详细数据
     */
    private void requestData(){
        // Uses an empty store number when the argument is missing.
        Api.getShopInfo(getBundle().getString("STORE_NUMBER",""), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonShopInfoJsonCode1 jsonObj = JsonShopInfoJsonCode1.getJsonObj(response.body(), JsonShopInfoJsonCode1.class);
                    // Assigned before the texts are set. If parsing throws first, shopInfo stays
                    // null and taps are ignored.
                    shopInfo = jsonObj.getStore();
                    mShopAboutName.setText(shopInfo.getName());
                    mShopAboutAddress.setText(shopInfo.getAddress());
                    mShopAboutDetails.setText(shopInfo.getDetails());
                }catch (Exception e){
                    // Failures are only printed, and the views keep their previous text.
                    e.printStackTrace();
                }
            }
        });
    }
}
