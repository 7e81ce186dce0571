/*
 * A form screen for creating or editing one service item: it loads the category list, optionally
 * loads an existing record, lets the user pick a category, sub-types, a unit and flags, uploads
 * images one at a time, and then validates and posts everything. Control starts in initData, which
 * calls getServiceType. That call runs getInfo in edit mode only after the category list has
 * arrived, because getInfo looks up the category name in that list. Each image upload keeps the
 * server-returned path in an mXxxImgUrl field and shows the local file in the matching ImageView.
 * doConfirm reads only those fields, the form widgets and the sub-type models, so a picture counts
 * as set only once its upload has succeeded.
 */
package com.fennerix.cyxf.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseDialog;
import com.hjq.widget.view.SwitchButton;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.JsonService;
import com.fennerix.cyxf.json.JsonServiceSubType;
import com.fennerix.cyxf.json.JsonServiceType;
import com.fennerix.cyxf.json.JsonUpdateSimple;
import com.fennerix.cyxf.ui.ImageSelectActivity;
import com.fennerix.cyxf.utils.MoneyTextWatcher;
import com.fennerix.cyxf.view.dialog.MenuDialog;

import java.util.ArrayList;
import java.util.List;

public class BusServicePackageAddActivity extends AppActivity {

    /**
     * Record id taken from the "REQUEST_ID" extra; empty or null means create mode. It decides the
     * title, whether getInfo runs, and whether doConfirm calls the add or the update endpoint.
     */
    private String mId = "";

    private TitleBar mCommonBar;
    private TextView mTvServiceType;
    private LinearLayout mLlSubType;
    private RecyclerView mRvSubType;
    private EditText mEtGoodsName;
    private EditText mEtPrice;
    private TextView mTvUnit;
    private SwitchButton mSwSpecs;
    private LinearLayout mLlPackage;
    private TextView mTvPackage;
    private ImageView mIvHomeImg;
    private ImageView mIvMinutiaImg1;
    private ImageView mIvMinutiaImg2;
    private RadioGroup mRgStatus;
    private RadioButton mRbShow;
    private RadioButton mRbNotShow;
    private CheckBox mCbHot;
    private CheckBox mCbRecommend;
    private CheckBox mCbNew;
    private CheckBox mCbSign;
    private EditText mEtPriceIntro;
    private EditText mEtGoodsIntro;
    private ImageView mIvDetailImg1;
    private ImageView mIvDetailImg2;
    private ImageView mIvDetailImg3;

    /**
     * Chosen category id; 0 means none chosen, and doConfirm rejects any value <= 0. getSubType
     * reads it at call time to query that category's sub-types.
     */
    private int mSelTypeId = 0;
    /**
     * mServiceTypeList and mMenuList are parallel: menu entry i is the name of element i. This
     * lets showServiceTypeDialog turn a dialog position back into a category id.
     */
    private List<JsonServiceType.DataDTO> mServiceTypeList = new ArrayList<>();
    private List<String> mMenuList = new ArrayList<>();
    /**
     * doConfirm reads the checked flags from this field, and getSubType replaces it with each
     * freshly parsed list before handing that list to the adapter.
     */
    private List<JsonServiceSubType.DataDTO> mServiceSubTypeList = new ArrayList<>();
    private SubTypeAdapter mSubTypeAdapter;

    /**
     * 1-based index into mUnitList, and this code is what gets sent as "unit"; 0 means not chosen.
     * For example, picking "天" at position 2 stores 3, and getInfo maps a saved 3 back through
     * get(3 - 1).
     */
    private int mSelUnit = 0;
    private List<String> mUnitList = new ArrayList<>();

    /**
     * Sent as is_gg: 2 while the switch is on and 0 while it is off. getInfo turns the switch on
     * only for a saved value of 2.
     */
    private int mIsPackage = 0;
    /**
     * These hold server paths returned by uploads or loaded by getInfo, never local files; an
     * empty string means the slot has no uploaded image.
     */
    private String mHomeImgUrl = "";
    private String mMinutiaImgUrl1 = "";
    private String mMinutiaImgUrl2 = "";
    private String mDetailImgUrl1 = "";
    private String mDetailImgUrl2 = "";
    private String mDetailImgUrl3 = "";
    /**
     * Sent as is_show; it starts at 1 and is then overwritten from the checked radio button's tag.
     */
    private int mIsShow = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bus_service_package_add;
    }

    @Override
    protected void initView() {
        mCommonBar = findViewById(R.id.common_bar);
        mTvServiceType = findViewById(R.id.tv_service_type);
        mLlSubType = findViewById(R.id.ll_sub_type);
        mRvSubType = findViewById(R.id.rv_sub_type);
        mEtGoodsName = findViewById(R.id.et_goods_name);
        mEtPrice = findViewById(R.id.et_price);
        mTvUnit = findViewById(R.id.tv_unit);
        mSwSpecs = findViewById(R.id.sw_specs);
        mLlPackage = findViewById(R.id.ll_package);
        mTvPackage = findViewById(R.id.tv_package);
        mIvHomeImg = findViewById(R.id.iv_home_img);
        mIvMinutiaImg1 = findViewById(R.id.iv_minutia_img_1);
        mIvMinutiaImg2 = findViewById(R.id.iv_minutia_img_2);
        mRgStatus = findViewById(R.id.rg_status);
        mRbShow = findViewById(R.id.rb_show);
        mRbNotShow = findViewById(R.id.rb_not_show);
        mCbHot = findViewById(R.id.cb_hot);
        mCbRecommend = findViewById(R.id.cb_recommend);
        mCbNew = findViewById(R.id.cb_new);
        mCbSign = findViewById(R.id.cb_sign);
        mEtPriceIntro = findViewById(R.id.et_price_intro);
        mEtGoodsIntro = findViewById(R.id.et_goods_intro);
        mIvDetailImg1 = findViewById(R.id.iv_detail_img_1);
        mIvDetailImg2 = findViewById(R.id.iv_detail_img_2);
        mIvDetailImg3 = findViewById(R.id.iv_detail_img_3);
        // One listener serves all these views; onClick routes by view id.
        setOnClickListener(R.id.tv_service_type, R.id.tv_unit, R.id.tv_package,
                R.id.iv_home_img, R.id.iv_minutia_img_1, R.id.iv_minutia_img_2,
                R.id.iv_detail_img_1, R.id.iv_detail_img_2, R.id.iv_detail_img_3, R.id.btn_confirm);
        mEtPrice.addTextChangedListener(new MoneyTextWatcher(mEtPrice));
        mSwSpecs.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton switchButton, boolean checked) {
                // The package row is shown only while the switch is on, and mIsPackage follows the
                // same state.
                mIsPackage = checked ? 2 : 0;
                mLlPackage.setVisibility(checked ? View.VISIBLE : View.GONE);
            }
        });
        mRgStatus.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The value comes from the checked button's tag rather than from which button it
                // is, so every RadioButton in the group needs an integer tag, or parseInt throws.
                RadioButton radioButton = findViewById(i);
                mIsShow = Integer.parseInt(String.valueOf(radioButton.getTag()));
            }
        });
    }

    @Override
    protected void initData() {
        // getStringExtra returns null when the extra is absent; TextUtils.isEmpty treats that the
        // same as "" in every check below.
        mId = getIntent().getStringExtra("REQUEST_ID");
        if (TextUtils.isEmpty(mId)) {
            mCommonBar.setTitle("新增项目");
            // Checking the button also fires the group listener above, so mIsShow is set from this
            // button's tag.
            mRbShow.setChecked(true);
        } else {
            mCommonBar.setTitle("修改项目");
        }
        // The order here is the unit code: code = index + 1. Reordering or inserting entries
        // changes which unit saved records and submissions refer to.
        mUnitList.add("次");
        mUnitList.add("时");
        mUnitList.add("天");
        mUnitList.add("月");
        mUnitList.add("m²");
        mUnitList.add("风口");
        // The adapter starts on the empty list and gets real data only when getSubType succeeds.
        mSubTypeAdapter = new SubTypeAdapter(mServiceSubTypeList);
        // Sub-types are laid out two per row.
        mRvSubType.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRvSubType.setAdapter(mSubTypeAdapter);
        // Only the category list is fetched here; getInfo is chained inside its success callback.
        getServiceType();
    }

    private void getServiceType() {
        Api.getBusServiceType(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonServiceType json = JSON.parseObject(response.body(), JsonServiceType.class);
                    // Any status other than 200 is ignored silently, and a parse failure is only
                    // printed, so the menu stays empty and showServiceTypeDialog offers nothing.
                    if (json.getStatus() == 200) {
                        mServiceTypeList = json.getData();
                        // mMenuList is appended to in the same order as mServiceTypeList, which
                        // keeps the two lists index-aligned.
                        for (JsonServiceType.DataDTO d : json.getData()) {
                            mMenuList.add(d.getName());
                        }
                        // Edit mode loads the record only now, after the category list exists.
                        if (!TextUtils.isEmpty(mId)) {
                            getInfo();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void getInfo() {
        Api.getInfo(mId, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonService json = JSON.parseObject(response.body(), JsonService.class);
                    if (json.getStatus() == 200) {
                        // 类型
                        mSelTypeId = json.getData().getInfo().getCategoryId();
                        // The saved category id is matched against the loaded list to show its
                        // name; if nothing matches, the text stays unset but mSelTypeId still
                        // holds the saved id.
                        for (JsonServiceType.DataDTO d : mServiceTypeList) {
                            if (d.getId() == mSelTypeId) {
                                mTvServiceType.setText(d.getName());
                            }
                        }
                        mLlSubType.setVisibility(View.VISIBLE);
                        // Passing the saved comma-separated ids makes getSubType pre-check those
                        // sub-types once they load.
                        getSubType(json.getData().getInfo().getServiceIds());
                        // 商品名称
                        mEtGoodsName.setText(json.getData().getInfo().getName());
                        // 价格
                        mEtPrice.setText(json.getData().getInfo().getMoney());
                        // 单位
                        mSelUnit = json.getData().getInfo().getUnit();
                        // The saved unit must be 1 to 6. Any other value throws here, and the
                        // catch below then skips filling every field after this line.
                        mTvUnit.setText(mUnitList.get(mSelUnit - 1));
                        // 产品主图
                        mHomeImgUrl = json.getData().getInfo().getLogo();
                        GlideTools.loadCircularImage(mIvHomeImg, mHomeImgUrl);
                        // 细节图
                        if (json.getData().getInfo().getPicture().contains(",")) {
                            String[] picList = json.getData().getInfo().getPicture().split(",");
                            mMinutiaImgUrl1 = picList[0];
                            mMinutiaImgUrl2 = picList[1];
                            GlideTools.loadCircularImage(mIvMinutiaImg2, mMinutiaImgUrl2);
                        } else {
                            mMinutiaImgUrl1 = json.getData().getInfo().getPicture();
                        }
                        GlideTools.loadCircularImage(mIvMinutiaImg1, mMinutiaImgUrl1);
                        // 状态
                        mIsShow = json.getData().getInfo().getIsShow();
                        // Checking a radio button also fires the group listener, which sets
                        // mIsShow again from that button's tag.
                        if (mIsShow == 1) {
                            mRbShow.setChecked(true);
                        } else {
                            mRbNotShow.setChecked(true);
                        }
                        // Each flag is on only when the saved value is exactly 1, which matches
                        // the 1/0 that doConfirm sends.
                        mCbHot.setChecked(json.getData().getInfo().getIsHot() == 1);
                        mCbRecommend.setChecked(json.getData().getInfo().getIsTj() == 1);
                        mCbNew.setChecked(json.getData().getInfo().getIsNew() == 1);
                        mCbSign.setChecked(json.getData().getInfo().getIsZp() == 1);
                        mSwSpecs.setChecked(json.getData().getInfo().getIsGg() == 2);
                        // 费用说明
                        mEtPriceIntro.setText(json.getData().getInfo().getDescription());
                        // 商品说明
                        mEtGoodsIntro.setText(json.getData().getInfo().getContent());
                        // 产品详情
                        if (json.getData().getInfo().getDetailsContent().contains(",")) {
                            String[] bannerList = json.getData().getInfo().getDetailsContent().split(",");
                            if (bannerList.length == 2) {
                                mDetailImgUrl1 = bannerList[0];
                                mDetailImgUrl2 = bannerList[1];
                                mIvDetailImg3.setVisibility(View.VISIBLE);
                            } else if (bannerList.length == 3) {
                                mDetailImgUrl1 = bannerList[0];
                                mDetailImgUrl2 = bannerList[1];
                                mDetailImgUrl3 = bannerList[2];
                                mIvDetailImg3.setVisibility(View.VISIBLE);
                                GlideTools.loadCircularImage(mIvDetailImg3, mDetailImgUrl3);
                            }
                            // Each filled slot reveals the next one, matching the
                            // reveal-in-order rule in selectDetailImg.
                            mIvDetailImg2.setVisibility(View.VISIBLE);
                            GlideTools.loadCircularImage(mIvDetailImg2, mDetailImgUrl2);
                        } else {
                            // A single non-empty path fills slot 1 and reveals slot 2; an empty
                            // field leaves only slot 1 showing.
                            mDetailImgUrl1 = json.getData().getInfo().getDetailsContent();
                            if (!TextUtils.isEmpty(mDetailImgUrl1)) {
                                mIvDetailImg2.setVisibility(View.VISIBLE);
                            }
                        }
                        // Slot 1 is loaded in every branch, including when its path is empty.
                        GlideTools.loadCircularImage(mIvDetailImg1, mDetailImgUrl1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Views are routed by id, and any id without a case falls through to default and does
        // nothing.
        switch (v.getId()) {
            case R.id.tv_service_type:
                showServiceTypeDialog();
                break;
            case R.id.tv_unit:
                showUnitDialog();
                break;
            case R.id.iv_home_img:
                selectHomeImg();
                break;
            case R.id.iv_minutia_img_1:
                selectMinutiaImg(1);
                break;
            case R.id.iv_minutia_img_2:
                selectMinutiaImg(2);
                break;
            case R.id.iv_detail_img_1:
                selectDetailImg(1);
                break;
            case R.id.iv_detail_img_2:
                selectDetailImg(2);
                break;
            case R.id.iv_detail_img_3:
                selectDetailImg(3);
                break;
            case R.id.btn_confirm:
                doConfirm();
                break;
            default:
                break;
        }
    }

    /**
     * Shows one checkbox per sub-type. The checked state lives on each item model, not on the
     * view, so it survives recycling and is what doConfirm reads.
     */
    class SubTypeAdapter extends BaseQuickAdapter<JsonServiceSubType.DataDTO, BaseViewHolder> {

        public SubTypeAdapter(List<JsonServiceSubType.DataDTO> data) {
            super(R.layout.item_service_sub_type, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, JsonServiceSubType.DataDTO item) {
            helper.setText(R.id.cb_name, item.getTitle());
            CheckBox checkBox = helper.getView(R.id.cb_name);
            // The old listener is removed before setting the state, or a recycled view's listener
            // would write this item's state into the item it was last bound to.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(item.isChecked());
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Writes the toggle back to the model that doConfirm later scans.
                    item.setChecked(b);
                }
            });
        }
    }

    // 选择服务类型
    private void showServiceTypeDialog() {
        new MenuDialog.Builder(this)
                .setList(mMenuList)
                .setListener(new MenuDialog.OnListener<String>() {

                    @Override
                    public void onSelected(BaseDialog dialog, int position, String text) {
                        mTvServiceType.setText(text);
                        // The position indexes mServiceTypeList directly, which works only because
                        // mMenuList was built in the same order.
                        mSelTypeId = mServiceTypeList.get(position).getId();
                        mLlSubType.setVisibility(View.VISIBLE);
                        // Picking a category reloads its sub-types with no pre-checked ids, so
                        // earlier sub-type choices are dropped.
                        getSubType("");
                    }
                }).show();
    }

    // 获取服务子类
    private void getSubType(String serviceIds) {
        // The category used is whatever mSelTypeId holds when this runs, so it must be set before
        // calling.
        Api.getBusServiceSubType(mSelTypeId, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonServiceSubType json = JSON.parseObject(response.body(), JsonServiceSubType.class);
                    if (json.getStatus() == 200) {
                        mServiceSubTypeList.clear();
                        // The field is reassigned to the new list, and it is this new list that
                        // doConfirm scans.
                        mServiceSubTypeList = json.getData();
                        if (!TextUtils.isEmpty(serviceIds)) {
                            // Each saved id is compared with the items' ids; for example, "3,7"
                            // checks the items with ids 3 and 7. A non-numeric part throws, and
                            // the catch then leaves the adapter showing its old contents.
                            String[] sIdArr = serviceIds.split(",");
                            for (JsonServiceSubType.DataDTO item : mServiceSubTypeList) {
                                for (String id : sIdArr) {
                                    if (item.getId() == Integer.parseInt(id)) {
                                        item.setChecked(true);
                                        break;
                                    }
                                }
                            }
                        }
                        // Only after the pre-checking does the adapter receive the list, so boxes
                        // are drawn already checked.
                        mSubTypeAdapter.setList(mServiceSubTypeList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // 选择单位
    private void showUnitDialog() {
        new MenuDialog.Builder(this)
                .setList(mUnitList)
                .setListener(new MenuDialog.OnListener<String>() {

                    @Override
                    public void onSelected(BaseDialog dialog, int position, String text) {
                        mTvUnit.setText(text);
                        // Converts the 0-based menu position to the 1-based unit code used by
                        // getInfo and the submit.
                        mSelUnit = position + 1;
                    }
                }).show();
    }

    // 产品主图
    private void selectHomeImg() {
        ImageSelectActivity.start(this, true, 200, 150, new ImageSelectActivity.OnPhotoSelectListener() {
            @Override
            public void onSelected(List<String> data) {
                // Only the first selected file is uploaded; the URL field changes only if the
                // upload reports success.
                Api.updateSimpleFile(data.get(0), new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JsonUpdateSimple json = JSON.parseObject(response.body(), JsonUpdateSimple.class);
                            if (json.isSuccess()) {
                                // The server path is kept for submission, while the view shows the
                                // local file, which avoids a second download.
                                mHomeImgUrl = json.getData();
                                GlideTools.loadCircularImage(mIvHomeImg, data.get(0));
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

    // 细节图
    private void selectMinutiaImg(final int type) {
        ImageSelectActivity.start(this, true, 250, 170, new ImageSelectActivity.OnPhotoSelectListener() {
            @Override
            public void onSelected(List<String> data) {
                Api.updateSimpleFile(data.get(0), new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JsonUpdateSimple json = JSON.parseObject(response.body(), JsonUpdateSimple.class);
                            if (json.isSuccess()) {
                                // type chooses the slot: 1 or 2. Any other value uploads the file
                                // but stores nothing.
                                if (type == 1) {
                                    mMinutiaImgUrl1 = json.getData();
                                    GlideTools.loadCircularImage(mIvMinutiaImg1, data.get(0));
                                } else if (type == 2) {
                                    mMinutiaImgUrl2 = json.getData();
                                    GlideTools.loadCircularImage(mIvMinutiaImg2, data.get(0));
                                }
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

    // 产品详情
    private void selectDetailImg(final int type) {
        ImageSelectActivity.start(this, true, 250, 170, new ImageSelectActivity.OnPhotoSelectListener() {
            @Override
            public void onSelected(List<String> data) {
                Api.updateSimpleFile(data.get(0), new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JsonUpdateSimple json = JSON.parseObject(response.body(), JsonUpdateSimple.class);
                            if (json.isSuccess()) {
                                // Filling slot 1 reveals slot 2, and filling slot 2 reveals slot
                                // 3, so detail images are added in order and slot 3 stays hidden
                                // until slot 2 has an upload.
                                if (type == 1) {
                                    mDetailImgUrl1 = json.getData();
                                    GlideTools.loadCircularImage(mIvDetailImg1, data.get(0));
                                    mIvDetailImg2.setVisibility(View.VISIBLE);
                                } else if (type == 2) {
                                    mDetailImgUrl2 = json.getData();
                                    GlideTools.loadCircularImage(mIvDetailImg2, data.get(0));
                                    mIvDetailImg3.setVisibility(View.VISIBLE);
                                } else if (type == 3) {
                                    mDetailImgUrl3 = json.getData();
                                    GlideTools.loadCircularImage(mIvDetailImg3, data.get(0));
                                }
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

    // 提交
    private void doConfirm() {
        // Checks run top to bottom; the first failure shows its message and returns before
        // anything is sent.
        if (mSelTypeId <= 0) {
            toast("请选择服务类型");
            return;
        }
        // Builds the comma lists of checked sub-type ids and titles, each with a trailing comma.
        // For example, checked items 3 "A" and 7 "B" give "3,7," and "A,B,".
        StringBuilder sb = new StringBuilder();
        StringBuilder sb2 = new StringBuilder();
        for (JsonServiceSubType.DataDTO item : mServiceSubTypeList) {
            if (item.isChecked()) {
                sb.append(item.getId()).append(",");
                sb2.append(item.getTitle()).append(",");
            }
        }
        if (TextUtils.isEmpty(sb.toString())) {
            toast("请选择服务子类型");
            return;
        }
        // Removes the trailing comma, e.g. "3,7," becomes "3,7". The empty check above guarantees
        // there is at least one character to remove.
        String serviceIds = sb.substring(0, sb.length() - 1);
        String serviceNames = sb2.substring(0, sb2.length() - 1);
        String goodsName = mEtGoodsName.getText().toString();
        if (TextUtils.isEmpty(goodsName)) {
            toast("请输入商品名称");
            return;
        }
        String price = mEtPrice.getText().toString();
        if (TextUtils.isEmpty(price)) {
            toast("请输入售价");
            return;
        }
        // Zero is rejected along with negative prices.
        if (Double.parseDouble(price) <= 0) {
            toast("售价不能小于0");
            return;
        }
        if (mSelUnit <= 0) {
            toast("请选择单位");
            return;
        }
        if (TextUtils.isEmpty(mHomeImgUrl)) {
            toast("请上传产品主图");
            return;
        }
        // Both detail pictures are required, while only the first product detail image is.
        if (TextUtils.isEmpty(mMinutiaImgUrl1)) {
            toast("请上传细节图1");
            return;
        }
        if (TextUtils.isEmpty(mMinutiaImgUrl2)) {
            toast("请上传细节图2");
            return;
        }
        String priceIntro = mEtPriceIntro.getText().toString();
        if (TextUtils.isEmpty(priceIntro)) {
            toast("请输入费用说明");
            return;
        }
        if (TextUtils.isEmpty(mDetailImgUrl1)) {
            toast("请上传产品详情图");
            return;
        }
        // detailsContent is the comma list that getInfo splits back into slots, and details wraps
        // each path in an img tag. For example, slots a and b give "a,b" and two tags.
        String detailsContent = mDetailImgUrl1;
        String details = "<img style=\"width:100%;\" mode=\"aspectFill\" src=\"" + mDetailImgUrl1 + "\">";
        if (!TextUtils.isEmpty(mDetailImgUrl2)) {
            detailsContent += "," + mDetailImgUrl2;
            details += "<img style=\"width:100%;\" mode=\"aspectFill\" src=\"" + mDetailImgUrl2 + "\">";
        }
        // Slot 3 is appended whether or not slot 2 is empty. Through this screen, though, slot 3
        // can only be uploaded after slot 2.
        if (!TextUtils.isEmpty(mDetailImgUrl3)) {
            detailsContent += "," + mDetailImgUrl3;
            details += "<img style=\"width:100%;\" mode=\"aspectFill\" src=\"" + mDetailImgUrl3 + "\">";
        }
        HttpParams params = new HttpParams();
        params.put("category_id", mSelTypeId);
        params.put("service_ids", serviceIds);
        params.put("service_names", serviceNames);
        params.put("name", goodsName);
        params.put("money", price);
        params.put("unit", mSelUnit);
        params.put("is_gg", mIsPackage);
        params.put("logo", mHomeImgUrl);
        // The two detail pictures are sent as separate fields, while getInfo reads them back from
        // one comma-joined field.
        params.put("xiao01", mMinutiaImgUrl1);
        params.put("xiao02", mMinutiaImgUrl2);
        params.put("is_show", mIsShow);
        params.put("is_hot", mCbHot.isChecked() ? 1 : 0);
        params.put("is_tj", mCbRecommend.isChecked() ? 1 : 0);
        params.put("is_new", mCbNew.isChecked() ? 1 : 0);
        params.put("is_zp", mCbSign.isChecked() ? 1 : 0);
        params.put("description", priceIntro);
        // Goods intro is the only free-text field sent without a required check.
        params.put("content", mEtGoodsIntro.getText().toString());
        params.put("details", details);
        params.put("details_content", detailsContent);
        params.put("is_max", 1);
        // The same params go to both endpoints; update also gets mId to name the record.
        if (TextUtils.isEmpty(mId)) {
            Api.addBusService(params, new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        // The server message is shown whatever the outcome, but the screen closes
                        // only when status parses to 200. Any parse failure is only printed, and
                        // the screen stays open.
                        JSONObject object = JSONObject.parseObject(response.body());
                        toast(object.getString("message"));
                        if (Integer.parseInt(object.getString("status")) == 200) {
                            finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            // Edit mode sends the full form again, not just the fields that changed.
            Api.updateBusService(params, mId, new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        JSONObject object = JSONObject.parseObject(response.body());
                        toast(object.getString("message"));
                        if (Integer.parseInt(object.getString("status")) == 200) {
                            finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
