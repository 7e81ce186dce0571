/*
 * Shows a venue's phone, address, description and image, fetched once when the view is set up, and
 * opens an external map app for navigation when the address is tapped. The request is keyed by the
 * STORE_NUMBER string from the fragment's arguments, which defaults to empty. The response fills
 * dataInfo, which onClick reads for coordinates and the address text.
 */
package com.fennerix.cyxf.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.app.AppFragment;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.ArrayJsonSchoolVideoList;
import com.fennerix.cyxf.utils.OpenExternalMapAppUtils;

public final class TrainAboutUsFragment extends AppFragment<AppActivity> {
    private TextView mPhone, mAddress, mDesc;
    private ImageView ivImg;
    ArrayJsonSchoolVideoList.DataList dataInfo;

    @Override
    protected void initView() {
        mPhone = findViewById(R.id.tv_mobile);
        mAddress = findViewById(R.id.tv_address);
        mDesc = findViewById(R.id.tv_desc);
        ivImg = findViewById(R.id.iv_img);
        setOnClickListener(R.id.tv_address);
        // The request is made after the views above are found, because the success callback writes
        // into them.
        requestData();
    }

    @Override
    protected void initData() {

    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_train_about_us;
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_address && dataInfo != null && dataInfo.getContent() != null) {
            // dataInfo is set only after a successful response, so this tap is ignored until that
            // request has completed.
            OpenExternalMapAppUtils.openMapNavi(getActivity(), dataInfo.getContent().getLongitude(),
                    dataInfo.getContent().getLatitude(), dataInfo.getContent().getAddressDetail(),
                    dataInfo.getContent().getAddressDetail(), getString(R.string.app_name));
        }
    }


    private void requestData() {
        Api.getSchoolVideoList(getBundle().getString("STORE_NUMBER", ""), "", new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    ArrayJsonSchoolVideoList model = ArrayJsonSchoolVideoList.getJsonObj(response.body(), ArrayJsonSchoolVideoList.class);
                    // Stored before the views are filled, so a failure in the lines below still
                    // leaves dataInfo set for onClick.
                    dataInfo = model.getData();
                    // The phone number is shown after a fixed label prefix. The other fields are
                    // shown as they arrive.
                    mPhone.setText("电话:" + dataInfo.getContent().getPhones());
                    mAddress.setText(dataInfo.getContent().getAddressDetail());
                    mDesc.setText(dataInfo.getContent().getQyContent());
                    GlideTools.loadImage(ivImg, dataInfo.getContent().getQyImg());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
