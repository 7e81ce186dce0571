/*
 * Adds a community goods item or edits an existing one, depending on whether a REQUEST_ID extra is
 * present. In edit mode getInfo fills the name, price and image from the server. Picking a picture
 * uploads it at once and keeps the returned value in mImgUrl. doSave checks the fields, puts them
 * into mParams and calls the add or edit request, closing the screen on success.
 */
package com.fennerix.cyxf.activity.community.goods;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.hjq.bar.TitleBar;
import com.hjq.widget.view.RegexEditText;
import com.hjq.widget.view.SubmitButton;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.BaseJsonCode1;
import com.fennerix.cyxf.json.JsonCommunityGoods;
import com.fennerix.cyxf.json.JsonUpdateSimple;
import com.fennerix.cyxf.ui.ImageSelectActivity;
import com.fennerix.cyxf.utils.MoneyTextWatcher;

import java.util.List;

public class CommunityGoodsAddActivity extends AppActivity {
    private TitleBar mCommonBar;
    private RegexEditText mEtName;
    private RegexEditText mEtPrice;
    private ImageView mIvImg;
    private SubmitButton mBtnSave;
    private String mId;

    /**
     * Request parameters filled by doSave. status is set only when adding and goods_id only when
     * editing.
     */
    private HttpParams mParams = new HttpParams();
    /**
     * Image value sent with the save. It stays empty until getInfo or a successful upload sets it,
     * and an empty value blocks saving.
     */
    private String mImgUrl = "";

    @Override
    protected void initView() {
        mCommonBar = (TitleBar) findViewById(R.id.common_bar);
        mEtName = (RegexEditText) findViewById(R.id.et_name);
        mEtPrice = (RegexEditText) findViewById(R.id.et_price);
        mIvImg = (ImageView) findViewById(R.id.iv_img);
        mBtnSave = (SubmitButton) findViewById(R.id.btn_save);
        setOnClickListener(R.id.iv_img, R.id.btn_save);
        mEtPrice.addTextChangedListener(new MoneyTextWatcher(mEtPrice));
    }

    @Override
    protected void initData() {
        mId = getIntent().getStringExtra("REQUEST_ID");
        // A missing or empty id means add mode; any other id loads that item for editing.
        if (TextUtils.isEmpty(mId)) {
            mCommonBar.setTitle("添加商品");
        } else {
            mCommonBar.setTitle("编辑商品");
            getInfo();
        }
    }

    private void getInfo() {
        Api.getCommunityGoods(mId, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                try {
                    JsonCommunityGoods bean = JSON.parseObject(response.body(), JsonCommunityGoods.class);
                    if (bean != null) {
                        // Keeping the server's image value lets an edit be saved without picking a
                        // new picture.
                        mImgUrl = bean.getData().getImg();
                        GlideTools.loadCircularImage(mIvImg, mImgUrl);
                        mEtName.setText(bean.getData().getGoodName());
                        mEtPrice.setText(bean.getData().getPrice());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_img:
                selectImg();
                break;
            case R.id.btn_save:
                doSave();
                break;
        }
    }

    private void selectImg() {
        ImageSelectActivity.start(this, true, 250, 250, new ImageSelectActivity.OnPhotoSelectListener() {
            @Override
            public void onSelected(List<String> data) {

                // Only the first selected path is uploaded. On success mImgUrl takes the value the
                // server returns, while the preview shows the local file. A failed upload leaves
                // the previous image value in place.
                Api.updateSimpleFile(data.get(0), new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        try {
                            JsonUpdateSimple bean = JSON.parseObject(response.body(), JsonUpdateSimple.class);
                            if (bean.isSuccess()) {
                                mImgUrl = bean.getData();
                                GlideTools.loadCircularImage(mIvImg, data.get(0));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });

            }

            @Override
            public void onCancel() {

            }
        });
    }

    private void doSave() {
        // The checks run in the order name, price, positive price, image, and the first one that
        // fails shows its message and stops the save.
        String name = mEtName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            showError("请输入商品名称");
            return;
        }
        String price = mEtPrice.getText().toString();
        if (TextUtils.isEmpty(price)) {
            showError("请输入商品价格");
            return;
        }
        // Example: a price of 0.00 parses to 0 and is rejected as an invalid price.
        if (Double.parseDouble(price) <= 0) {
            showError("请输入有效价格");
            return;
        }
        if (TextUtils.isEmpty(mImgUrl)) {
            showError("请上传商品图片");
            return;
        }
        mParams.put("good_name", name);
        mParams.put("price", price);
        mParams.put("img", mImgUrl);

        if (TextUtils.isEmpty(mId)) {

            // New items are sent with status 1, which the list screen shows as switched on.
            mParams.put("status", 1);
            Api.addCommunityGoods(mParams, new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {

                    try {
                        BaseJsonCode1 bean = JSON.parseObject(response.body(), BaseJsonCode1.class);
                        toast(bean.getMsg());
                        if(bean.isOk()){
                            mBtnSave.showSucceed();
                            finish();
                        }else{
                            // A refused save resets the button so it can be tapped again; on
                            // success the button shows its success state before the screen closes.
                            mBtnSave.reset();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            // Editing sends the same fields plus the item id.
            mParams.put("goods_id", mId);
            Api.editCommunityGoods(mParams, new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        BaseJsonCode1 bean = JSON.parseObject(response.body(), BaseJsonCode1.class);
                        toast(bean.getMsg());
                        if(bean.isOk()){
                            mBtnSave.showSucceed();
                            finish();
                        }else{
                            mBtnSave.reset();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        }

    }

    private void showError(String msg) {
        // Puts the save button into its error state for 1000 ms alongside the toast.
        mBtnSave.showError(1000);
        toast(msg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_community_goods_add;
    }


}
