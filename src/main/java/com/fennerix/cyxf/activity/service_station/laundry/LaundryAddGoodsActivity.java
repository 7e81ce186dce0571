/*
 * Lets the user create a new laundry goods item or edit an existing one, then submits it to the
 * server. initData picks the mode from the "id" extra. Edit mode fetches the item detail first,
 * which stores the saved category ids and then loads the top-level categories; add mode loads the
 * categories directly. A non-empty top-level list triggers a second-level request, and mReset
 * decides whether those responses reselect the saved ids or default to the first entries. Saving
 * validates the fields, fills the shared params object, and calls the add or update endpoint; on
 * success it posts a refresh event and closes the screen.
 */
package com.fennerix.cyxf.activity.service_station.laundry;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.hjq.bar.TitleBar;
import com.hjq.widget.view.RegexEditText;
import com.hjq.widget.view.SubmitButton;
import com.hjq.widget.view.SwitchButton;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.app.DICT;
import com.fennerix.cyxf.event.MessageEvent;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.BaseJsonCode1;
import com.fennerix.cyxf.json.JsonLaundryClass;
import com.fennerix.cyxf.json.JsonLaundryGoodsDetail;
import com.fennerix.cyxf.json.JsonUpdateSimple;
import com.fennerix.cyxf.ui.ImageSelectActivity;
import com.fennerix.cyxf.utils.MoneyTextWatcher;
import com.fennerix.cyxf.view.dialog.WheelDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LaundryAddGoodsActivity extends AppActivity {

    private TitleBar mCommonBar;
    private FrameLayout mFlImg;
    private ImageView mIvImg;
    private TextView mTvClass, mTvClassSub;
    private RegexEditText mEtName;
    private EditText mEtPrice;
    private RegexEditText mEtSort;
    private SwitchButton mSwSale;
    private SubmitButton mBtnSave;

    /**
     * A value above 0 switches initData into edit mode; the default 0 means a new item, and the id
     * is then never sent.
     */
    private int mId = 0;//商品ID，编辑
    private String mOrder = "";//订单号
    /**
     * Never parsed here; it is passed back unchanged as the payload of the refresh event after a
     * successful save.
     */
    private String mPosition = ""; //编辑后刷新页面的下标
    private boolean mIsEdit = false;

    /**
     * Shared by doSave, which fills it, and by doAdd or doEdit, which send it.
     */
    private final HttpParams params = new HttpParams();
    /**
     * Either the detail's saved image path or the path returned by the upload endpoint, never the
     * local file path; while empty, doSave refuses to submit.
     */
    private String mImgUrl = ""; //商品图片路径
    /**
     * Set to true only by the top-level picker and never cleared, so every later category response
     * uses the default-first branch.
     */
    private boolean mReset = false;//标记是否已手动修改一级分类（不再按回显数据选中）

    /**
     * Each data list is parallel to its show list: entry i of mLeftShowList is the class name of
     * entry i of mLeftDataList, and the wheel dialog receives both.
     */
    private List<JsonLaundryClass.DataDTO> mLeftDataList = new ArrayList<>();
    private List<JsonLaundryClass.DataDTO> mRightTopDataList = new ArrayList<>();
    private List<String> mLeftShowList = new ArrayList<>();
    private List<String> mRightShowList = new ArrayList<>();
    private int mClassId = 0;//一级分类ID
    private int mClassSubId = 0;//二级分类ID
    /**
     * -1 means nothing is selected yet; it is passed to the wheel as its starting index, and in
     * edit mode it stays -1 if the saved id is not in the list.
     */
    private int mClassPos = -1;//一级分类下标
    private int mClassSubPos = -1;//二级分类下标

    @Override
    protected int getLayoutId() {
        return R.layout.activity_laundry_add_goods;
    }

    @Override
    protected void initView() {
        mCommonBar = findViewById(R.id.common_bar);
        mFlImg = findViewById(R.id.fl_img);
        mIvImg = findViewById(R.id.iv_img);
        mTvClass = findViewById(R.id.tv_class);
        mTvClassSub = findViewById(R.id.tv_class_sub);
        mEtName = findViewById(R.id.et_name);
        mEtPrice = findViewById(R.id.et_price);
        mEtSort = findViewById(R.id.et_sort);
        mSwSale = findViewById(R.id.sw_sale);
        mBtnSave = findViewById(R.id.btn_save);

        setOnClickListener(R.id.fl_img, R.id.iv_img, R.id.ll_class, R.id.ll_class_sub, R.id.btn_save);

        //金额输入格式限制
        mEtPrice.addTextChangedListener(new MoneyTextWatcher(mEtPrice));
    }

    @Override
    protected void initData() {
        // Without an "id" extra this is 0 and the screen runs in add mode; "order" and "position"
        // are null if their extras are absent.
        mId = getIntent().getIntExtra("id", 0);
        mOrder = getIntent().getStringExtra("order");
        mPosition = getIntent().getStringExtra("position");

        if (mId > 0) {
            mIsEdit = true;
            mCommonBar.setTitle("编辑商品");
            //编辑时请求商品详情
            getGoodsInfo();
        } else {
            //新增，因为编辑时下面已请求
            getLaundryClass();
        }
    }

    /**
     * 获取商品详情（编辑）
     */
    private void getGoodsInfo() {
        // getLaundryClass is called only after mClassId and mClassSubId have been read from the
        // detail, so the echo matching compares against the saved ids rather than the initial 0.
        Api.getLaundryGoodsDetail(mOrder, mId, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonLaundryGoodsDetail jlgd = JSON.parseObject(response.body(), JsonLaundryGoodsDetail.class);
                    if (jlgd.isOk()) {
                        // When the detail has no image, mImgUrl stays empty and the user must
                        // upload one before saving.
                        if (!TextUtils.isEmpty(jlgd.getData().getImg())) {
                            mImgUrl = jlgd.getData().getImg();
                            GlideTools.loadCircularImage(mIvImg, mImgUrl);
                            mFlImg.setVisibility(View.GONE);
                            mIvImg.setVisibility(View.VISIBLE);
                        }

                        mClassId = jlgd.getData().getFId();
                        mClassSubId = jlgd.getData().getClassId();
                        //数据回显(请求分类信息)
                        getLaundryClass();

                        mEtName.setText(jlgd.getData().getName());
                        // The MoneyTextWatcher attached in initView also runs on this programmatic
                        // text.
                        mEtPrice.setText(jlgd.getData().getPrice());
                        mEtSort.setText(String.valueOf(jlgd.getData().getSort()));
                        // Type 1 means on sale, the same mapping doSave uses when it sends the
                        // "type" field.
                        mSwSale.setChecked(jlgd.getData().getType() == 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取分类信息
     */
    private void getLaundryClass() {
        Api.getLaundryClass(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonLaundryClass jlc = JSON.parseObject(response.body(), JsonLaundryClass.class);
                    // A failed or empty response leaves the previous lists and labels unchanged
                    // and starts no second-level request.
                    if (jlc.isOk() && jlc.getData() != null) {
                        if (jlc.getData().size() > 0) {
                            mLeftDataList = jlc.getData();// 左侧一级分类
                            List<String> list = new ArrayList<>();
                            for (JsonLaundryClass.DataDTO dto : jlc.getData()) {
                                list.add(dto.getClassName());
                            }
                            mLeftShowList = list;

                            // Example: saved mClassId 5 and ids [3, 5, 8] give mClassPos 1 and
                            // that label. If 5 is absent, the label and position stay unset, but
                            // the second-level list is still requested for 5.
                            if (mIsEdit && !mReset) {
                                //数据回显时选中一级分类
                                for (int i = 0; i < mLeftDataList.size(); i++) {
                                    if (mLeftDataList.get(i).getId() == mClassId) {
                                        mClassPos = i;
                                        mTvClass.setText(mLeftDataList.get(i).getClassName());
                                        break;
                                    }
                                }
                                //加载二级分类
                                getLaundryClassSub(mClassId);
                            } else {
                                // In add mode, or after a manual change, the first entry becomes
                                // the category; mClassPos is not updated in this branch.
                                mClassId = mLeftDataList.get(0).getId();
                                //加载右侧二级分类
                                getLaundryClassSub(mLeftDataList.get(0).getId());
                                mTvClass.setText(mLeftDataList.get(0).getClassName());
                            }

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取二级分类信息
     */
    private void getLaundryClassSub(int classId) {
        Api.getLaundryClassSub(classId, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonLaundryClass jlc = JSON.parseObject(response.body(), JsonLaundryClass.class);
                    if (jlc.isOk() && jlc.getData() != null) {
                        if (jlc.getData().size() > 0) {
                            mRightTopDataList = jlc.getData();
                            List<String> list = new ArrayList<>();
                            for (JsonLaundryClass.DataDTO dto : jlc.getData()) {
                                list.add(dto.getClassName());
                            }
                            mRightShowList = list;

                            // Only the echo pass reselects the saved sub-category; if mClassSubId
                            // matches nothing, the label stays empty and the id is still the saved
                            // one.
                            if (mIsEdit && !mReset) {
                                //数据回显时选中二级分类
                                for (int i = 0; i < mRightTopDataList.size(); i++) {
                                    if (mRightTopDataList.get(i).getId() == mClassSubId) {
                                        mClassSubPos = i;
                                        mTvClassSub.setText(mRightTopDataList.get(i).getClassName());
                                        break;
                                    }
                                }
                            } else {
                                //修改一级分类后默认赋值二级第一项data
                                mClassSubId = mRightTopDataList.get(0).getId();
                                mTvClassSub.setText(mRightTopDataList.get(0).getClassName());
                            }
                        }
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
            case R.id.fl_img:
            case R.id.iv_img:
                //选择商品图
                selectImg();
                break;
            case R.id.ll_class:
                //商品分类(一级)
                new WheelDialog.Builder<JsonLaundryClass.DataDTO>(getContext())
                        .setOriginData(mLeftDataList)
                        .setShowData(mLeftShowList)
                        .setIndex(mClassPos)
                        .setOnSelectedListener(new WheelDialog.OnSelectedListener<JsonLaundryClass.DataDTO>() {
                            @Override
                            public void onSelect(int position, JsonLaundryClass.DataDTO dto) {
                                if (dto != null) {
                                    // Once set, later category responses stop echoing the saved
                                    // ids.
                                    mReset = true;
                                    mClassPos = position;
                                    mClassId = dto.getId();

                                    // Because mReset is now true, this response overwrites
                                    // mClassSubId and its label with the first sub-category of the
                                    // chosen class.
                                    getLaundryClassSub(dto.getId());
                                    mTvClass.setText(dto.getClassName());
                                }
                            }
                        })
                        .show();
                break;
            case R.id.ll_class_sub:
                //商品分类(右侧)
                new WheelDialog.Builder<JsonLaundryClass.DataDTO>(getContext())
                        .setOriginData(mRightTopDataList)
                        .setShowData(mRightShowList)
                        .setIndex(mClassSubPos)
                        .setOnSelectedListener(new WheelDialog.OnSelectedListener<JsonLaundryClass.DataDTO>() {
                            @Override
                            public void onSelect(int position, JsonLaundryClass.DataDTO dto) {
                                if (dto != null) {
                                    // Changes only the sub-category; mClassId and mClassPos are
                                    // untouched.
                                    mClassSubPos = position;
                                    mClassSubId = dto.getId();

                                    mTvClassSub.setText(dto.getClassName());
                                }
                            }
                        })
                        .show();
                break;
            case R.id.btn_save:
                //保存
                doSave();
                break;
        }
    }

    /**
     * 选择图片
     */
    private void selectImg() {
        ImageSelectActivity.start(this, true, 160, 160, new ImageSelectActivity.OnPhotoSelectListener() {
            @Override
            public void onSelected(List<String> data) {
                //立即上传商品图片
                Api.updateSimpleFile(data.get(0), new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JsonUpdateSimple jus = JSON.parseObject(response.body(), JsonUpdateSimple.class);
                            if (jus.isSuccess()) {
                                // The server's returned path is kept for submission, while the
                                // preview below loads the local file.
                                mImgUrl = jus.getData();
                                GlideTools.loadCircularImage(mIvImg, data.get(0));
                                mFlImg.setVisibility(View.GONE);
                                mIvImg.setVisibility(View.VISIBLE);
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

    /**
     * 保存修改（新增/编辑）
     */
    private void doSave() {
        // Checks run in order (image, name, price, sort), and the first empty one flags the
        // button, shows a toast and stops; nothing is sent.
        if (TextUtils.isEmpty(mImgUrl)) {
            mBtnSave.showError(1000);
            toast("请上传商品图");
            return;
        }
        String name = mEtName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            mBtnSave.showError(1000);
            toast("请输入商品名称");
            return;
        }
        String price = mEtPrice.getText().toString();
        if (TextUtils.isEmpty(price)) {
            mBtnSave.showError(1000);
            toast("请输入商品价格");
            return;
        }
        String sort = mEtSort.getText().toString();
        if (TextUtils.isEmpty(sort)) {
            mBtnSave.showError(1000);
            toast("请输入商品排序");
            return;
        }

        //id 商品ID
        if (mId > 0) {
            params.put("id", mId);
        }
        //order
        params.put("order", mOrder);
        //img 商品缩略图
        params.put("img", mImgUrl);
        //class_id 二级分类
        params.put("class_id", mClassSubId);
        //name
        params.put("name", name);
        //price
        params.put("price", price);
        //sort
        params.put("sort", sort);
        //type 1-上架，2-下架
        params.put("type", mSwSale.isChecked() ? "1" : "2");

        // mIsEdit was set in initData exactly when mId is above 0, so the params built above match
        // the endpoint chosen here.
        if (mIsEdit) {
            //编辑
            doEdit();
        } else {
            //新增
            doAdd();
        }
    }

    /**
     * 添加商品
     */
    private void doAdd() {
        Api.addLaundryGoods(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    BaseJsonCode1 code = JSON.parseObject(response.body(), BaseJsonCode1.class);
                    // On a server error the button is reset so the user can retry, and the server
                    // message is shown; a parse exception only prints the stack trace.
                    if (code.isOk()) {
                        toast("添加成功");
                        // On success the lists reload and the screen closes. Listeners get event
                        // code 2 with mPosition, which may be null.
                        EventBus.getDefault().post(new MessageEvent(DICT.MSG_EVENT_CODE_2_REFRESH, mPosition));
                        finish();
                    } else {
                        mBtnSave.reset();
                        toast(code.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 编辑
     */
    private void doEdit() {
        Api.updateLaundryGoods(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    BaseJsonCode1 code = JSON.parseObject(response.body(), BaseJsonCode1.class);
                    if (code.isOk()) {
                        toast("修改成功");
                        // Posts the same event code and payload as doAdd, so listeners cannot tell
                        // an edit from an add.
                        EventBus.getDefault().post(new MessageEvent(DICT.MSG_EVENT_CODE_2_REFRESH, mPosition));
                        finish();
                    } else {
                        mBtnSave.reset();
                        toast(code.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


}
