/*
 * Lets the user rate a finished service order and write a review. initData reads the order id from
 * the REQUEST_ID extra, and if it is present, getDetail fetches the service info to fill the
 * image, title and price header. Three star bars feed the integer grades mServiceGrade,
 * mStoreGrade and mAuntGrade, and a TextWatcher keeps the character counter current. Tapping the
 * submit button runs doEvaluate, which sends the id, the three grades and the text through
 * Api.serviceEvaluate. A status of 1 posts a refresh event on the default EventBus and closes the
 * screen.
 */
package com.fennerix.cyxf.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hjq.widget.view.SimpleRatingBar;
import com.hjq.widget.view.SubmitButton;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.app.DICT;
import com.fennerix.cyxf.event.MessageEvent;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.JsonOrderServiceDetail;

import org.greenrobot.eventbus.EventBus;

/**
 * 评价页面
 */

public class OrderServiceEvaluateActivity extends AppActivity {
    private AppCompatImageView mIvImg;
    private TextView mTvTitle;
    private TextView mTvPrice;
    private com.hjq.widget.view.SimpleRatingBar mRbService;
    private com.hjq.widget.view.SimpleRatingBar mRbStore;
    private com.hjq.widget.view.SimpleRatingBar mRbAunt;
    private EditText mEtEvaluate;
    private TextView mTvCount;
    private SubmitButton mBtnEvaluate;

    //评分
    private int mServiceGrade = 5;
    /**
     * Grades start at 5, so a bar the user never touches is submitted as 5; the rating listeners
     * overwrite each grade with the rounded star value.
     */
    private int mStoreGrade = 5;
    private int mAuntGrade = 5;

    //评价字数
    private int mCurLen = 0;
    /**
     * Upper bound shown in the counter label, as in 42/300; in this class it only gates the length
     * update in onTextChanged.
     */
    private final int mMaxLen = 300;
    /**
     * Order id from the REQUEST_ID extra, used both for the detail request and for the review
     * submission.
     */
    private String mOrderId;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_aunt_order_evaluate;
    }

    @Override
    protected void initView() {

        mIvImg = findViewById(R.id.iv_img);
        mTvTitle = findViewById(R.id.tv_title);
        mTvPrice = findViewById(R.id.tv_price);
        mRbService = findViewById(R.id.rb_service);
        mRbStore = findViewById(R.id.rb_store);
        mRbAunt = findViewById(R.id.rb_aunt);
        mEtEvaluate = findViewById(R.id.et_evaluate);
        mTvCount = findViewById(R.id.tv_count);
        mBtnEvaluate = findViewById(R.id.btn_evaluate);
        // Routes taps on the submit button to onClick.
        setOnClickListener(R.id.btn_evaluate);

        // Shows 0/300 before any text is typed.
        mTvCount.setText(mCurLen + "/" + mMaxLen);
        mRbService.setOnRatingBarChangeListener(new com.hjq.widget.view.SimpleRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(com.hjq.widget.view.SimpleRatingBar ratingBar, float rating, boolean fromUser) {
                // Math.round turns a fractional star value into a whole grade, for example 3.5
                // becomes 4 and 2.4 becomes 2.
                mServiceGrade = Math.round(rating);
            }
        });
        mRbStore.setOnRatingBarChangeListener(new com.hjq.widget.view.SimpleRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(com.hjq.widget.view.SimpleRatingBar ratingBar, float rating, boolean fromUser) {
                mStoreGrade = Math.round(rating);
            }
        });
        mRbAunt.setOnRatingBarChangeListener(new com.hjq.widget.view.SimpleRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(com.hjq.widget.view.SimpleRatingBar ratingBar, float rating, boolean fromUser) {
                mAuntGrade = Math.round(rating);
            }
        });
        mEtEvaluate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                mTvCount.setText(mCurLen + "/" + mMaxLen);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The length comes from the whole EditText content rather than from the callback
                // arguments, so pasting 20 characters into 10 existing ones gives 30.
                if (mCurLen <= mMaxLen)
                    mCurLen = mEtEvaluate.getText().length();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Redraws the counter after the edit, once mCurLen holds the new length;
                // beforeTextChanged draws the value from before the edit.
                mTvCount.setText(mCurLen + "/" + mMaxLen);

            }
        });

    }

    @Override
    protected void initData() {
        // Without an id the screen shows a toast and skips the detail request, so the header keeps
        // its layout defaults.
        mOrderId = getIntent().getStringExtra("REQUEST_ID");
        if (TextUtils.isEmpty(mOrderId)) {
            toast("订单错误");
            return;
        }
        getDetail();
    }

    private void getDetail() {
        Api.getServiceInfo(mOrderId, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // A parse failure or a missing data object throws inside this try block and is
                    // only printed, leaving the header unchanged.
                    JsonOrderServiceDetail jsonOrderServiceDetail = JSON.parseObject(response.body(), JsonOrderServiceDetail.class);
                    if (jsonOrderServiceDetail.getStatus() == 1) {
                        // The avatar is preferred; the img field is used when the avatar is null
                        // or empty.
                        if (!TextUtils.isEmpty(jsonOrderServiceDetail.getData().getAvatar())) {
                            GlideTools.loadCircularImage(mIvImg, jsonOrderServiceDetail.getData().getAvatar());
                        } else {
                            GlideTools.loadCircularImage(mIvImg, jsonOrderServiceDetail.getData().getImg());
                        }
                        mTvTitle.setText(jsonOrderServiceDetail.getData().getClassification());
                        mTvPrice.setText(jsonOrderServiceDetail.getData().getMoney());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_evaluate) {
            doEvaluate();
        }
    }

    /**
     * 提交评价
     */
    private void doEvaluate() {
        // Only an empty review is rejected here; the grades always have a value because of their
        // defaults.
        String evaluate = mEtEvaluate.getText().toString();
        if (TextUtils.isEmpty(evaluate)) {
            toast("评价内容不能为空");
            mBtnEvaluate.showError(1000);
            return;
        }
        Api.serviceEvaluate(mOrderId, mServiceGrade, mStoreGrade, mAuntGrade, evaluate, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = JSONObject.parseObject(response.body());
                    // status is read as a string and then parsed, so a non-numeric value throws
                    // NumberFormatException. That exception is caught and printed below, and no
                    // toast is shown.
                    int status = Integer.parseInt(jsonObject.getString("status"));
                    if (status == 1) {
                        mBtnEvaluate.showSucceed();
                        toast("评价成功");
                        // The refresh event is posted before finish, so subscribers on the default
                        // EventBus receive DICT.MSG_EVENT_CODE_2_REFRESH while this screen closes.
                        EventBus.getDefault().post(new MessageEvent(DICT.MSG_EVENT_CODE_2_REFRESH));
                        finish();
                    } else {
                        // Any status other than 1 shows the error state and the server's msg
                        // field.
                        mBtnEvaluate.showError(1000);
                        toast(jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


}
