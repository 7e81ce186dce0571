/*
 * Lets a user rate a car-wash order: it shows a header from the order's first spec entry, collects
 * three star grades, up to 200 characters of text and up to three local photos, then submits them.
 * The photos live in mList next to a SELECT placeholder that the grid draws as the add cell, and
 * both picking and removing keep that placeholder present whenever fewer than three photos are
 * held. On submit, any photos are first uploaded through Api.updateListUrl, and the returned URLs
 * are joined with commas and passed to doEvaluate. With no photos, doEvaluate is called directly
 * with an empty string.
 */
package com.fennerix.carwash.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.common.base.Joiner;
import com.hjq.toast.ToastUtils;
import com.hjq.widget.view.SimpleRatingBar;
import com.hjq.widget.view.SubmitButton;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.qcloud.tuicore.TUILogin;
import com.fennerix.carwash.json.CarOrderInfo;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.app.DICT;
import com.fennerix.cyxf.event.MessageEvent;
import com.fennerix.cyxf.http.glide.GlideApp;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.BaseJsonCode1;
import com.fennerix.cyxf.json.JsonUpdateArray;
import com.fennerix.cyxf.ui.ImageSelectActivity;
import com.fennerix.cyxf.view.dialog.WaitDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CarOrderEvaluateActivity extends AppActivity {

    /**
     * Callback from the adapter's remove button; it receives the row's layout position, which is
     * read at click time.
     */
    public interface OnCancelClickListener {
        void onClick(int position);
    }

    private AppCompatImageView mIvImg;
    private TextView mTvTitle;
    private TextView mTvPrice;
    private SimpleRatingBar mRbService;
    private SimpleRatingBar mRbPro;
    private SimpleRatingBar mRbWash;
    private EditText mEtEvaluate;
    private TextView mTvCount;
    private RecyclerView mRvImg;
    private SubmitButton mBtnEvaluate;
    /**
     * All three grades start at 5, so a rating bar the user never touches is submitted as full
     * marks.
     */
    private int mServiceGrade = 5;
    private int mProGrade = 5;
    private int mWashGrade = 5;
    /**
     * Character count shown as "n/200" under the text field and refreshed by the watcher below.
     */
    private int mCurLen = 0;
    private final int mMaxLen = 200;
    private List<String> mList = new ArrayList<>();
    // Placeholder entry shown as the "add image" cell
    private final String SELECT = "select";

    private String mOrderId;
    private WaitDialog.Builder mWaitDialog;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_order_evaluate;
    }

    @Override
    protected void initView() {
        mIvImg = (AppCompatImageView) findViewById(R.id.iv_img);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvPrice = (TextView) findViewById(R.id.tv_price);
        mRbService = (SimpleRatingBar) findViewById(R.id.rb_service);
        mRbPro = (SimpleRatingBar) findViewById(R.id.rb_pro);
        mRbWash = (SimpleRatingBar) findViewById(R.id.rb_wash);
        mEtEvaluate = (EditText) findViewById(R.id.et_evaluate);
        mTvCount = (TextView) findViewById(R.id.tv_count);
        mRvImg = (RecyclerView) findViewById(R.id.rv_img);
        mBtnEvaluate = (SubmitButton) findViewById(R.id.btn_evaluate);

        setOnClickListener(R.id.btn_evaluate);

        mTvCount.setText(mCurLen + "/200");
        mRbService.setOnRatingBarChangeListener(new SimpleRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(SimpleRatingBar ratingBar, float ratingCount, boolean fromUser) {
                // Rounds the bar's float value to a whole grade; for example 3.5 becomes 4 and 3.4
                // becomes 3. The other two bars do the same.
                mServiceGrade = Math.round(ratingCount);
            }
        });
        mRbPro.setOnRatingBarChangeListener(new SimpleRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(SimpleRatingBar ratingBar, float ratingCount, boolean fromUser) {
                mProGrade = Math.round(ratingCount);
            }
        });
        mRbWash.setOnRatingBarChangeListener(new SimpleRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(SimpleRatingBar ratingBar, float ratingCount, boolean fromUser) {
                mWashGrade = Math.round(ratingCount);
            }
        });
        mEtEvaluate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                mTvCount.setText(mCurLen + "/200");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mCurLen <= mMaxLen) {
                    // Re-reads the whole field length rather than using count, so pastes and
                    // deletions of several characters are both reflected.
                    mCurLen = mEtEvaluate.getText().length();
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                mTvCount.setText(mCurLen + "/200");
            }
        });


        // The list starts with only the placeholder, so the grid first shows a single add cell.
        mList.add(SELECT);
        mAdapter = new ImageSelectAdapter(mList);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Only the placeholder cell opens the picker; taps on photo cells do nothing here.
                if (mList.get(position).equals(SELECT)) {
                    doImgSelect();
                }
            }
        });
        mAdapter.setOnCancelClickListener(new OnCancelClickListener() {
            @Override
            public void onClick(int position) {
                mList.remove(position);
                // The placeholder can only be missing when three photos were held, so a size of 2
                // after removal means the add cell must come back; for example [a,b,c] with b
                // removed becomes [a,c,SELECT].
                if (!mList.contains(SELECT) && mList.size() == 2) {
                    mList.add(SELECT);
                }
                // The list is handed back to the adapter so the grid redraws after the removal.
                mAdapter.setList(mList);
            }
        });
        mRvImg.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mRvImg.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        mOrderId = getIntent().getStringExtra("REQUEST_ID");
        // Without an order id, a toast is shown and no detail request is made.
        if (TextUtils.isEmpty(mOrderId)) {
            ToastUtils.show("订单错误");
            return;
        }
        getDetail();
    }

    private void getDetail() {
        Api.getCarOrderInfo(mOrderId, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    CarOrderInfo json = JSON.parseObject(response.body(), CarOrderInfo.class);
                    if (json.isOk()) {
                        // The header uses only entry 0 of the spec list. An empty list or any
                        // missing field throws, the catch below handles it, and the header stays
                        // blank.
                        GlideTools.loadCircularImage(mIvImg, json.getData().getInfo().getInfoGg().get(0).getImg());
                        mTvTitle.setText(json.getData().getInfo().getInfoGg().get(0).getName());
                        mTvPrice.setText(json.getData().getInfo().getInfoGg().get(0).getPrice());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void doImgSelect() {
        // The picker limit is 3 minus the photos already held, ignoring the placeholder; for
        // example [a,SELECT] gives 3-(2-1)=2.
        ImageSelectActivity.start(this, 3 - (mList.contains(SELECT) ? mList.size() - 1 : mList.size()), new ImageSelectActivity.OnPhotoSelectListener() {
            @Override
            public void onSelected(List<String> data) {
                // Three results can only come back when the limit was 3, that is, when no photos
                // were held, so the returned list replaces mList and no add cell is appended.
                if (data.size() == 3) {
                    mList = data;
                } else {
                    // Otherwise the placeholder is taken out before appending so the new photos
                    // stay ahead of it, then it is re-added below if room remains.
                    mList.remove(SELECT);
                    mList.addAll(data);
                }
                if (mList.size() < 3) {
                    mList.add(SELECT);
                }
                mAdapter.setList(mList);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_evaluate) {
            mWaitDialog = new WaitDialog.Builder(getContext())
                    .setMessage("提交中");
            mWaitDialog.show();
            // A list holding only the placeholder means no photos, so the upload is skipped and an
            // empty image string is sent.
            if (mList.contains(SELECT) && mList.size() == 1) {
                doEvaluate("");
                return;
            }
            // The placeholder is stripped so that only file paths are sent for upload.
            mList.remove(SELECT);
            Api.updateListUrl(mList, new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        JsonUpdateArray json = JSON.parseObject(response.body(), JsonUpdateArray.class);
                        // Guava's Joiner turns the returned URLs into one string, for example
                        // ["u1","u2"] becomes "u1,u2". A null element or null data throws and ends
                        // in the catch below.
                        String imgString = Joiner.on(',').join(json.getData().toArray());
                        doEvaluate(imgString);
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (mWaitDialog != null) {
                            mWaitDialog.dismiss();
                        }
                        mBtnEvaluate.showError();
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    if (mWaitDialog != null) {
                        mWaitDialog.dismiss();
                    }
                    mBtnEvaluate.showError();
                }
            });
        }
    }


    private void doEvaluate(String imgUrl) {
        // The text is sent as typed and may be empty.
        String evaluate = mEtEvaluate.getText().toString();
        Api.evaluateCarOrder(mOrderId, mServiceGrade, mProGrade, mWashGrade, evaluate, imgUrl, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    BaseJsonCode1 json = JSON.parseObject(response.body(), BaseJsonCode1.class);
                    // Only an ok response closes the screen. A non-ok response leaves it open with
                    // the error state so the user can retry.
                    if (json.isOk()) {
                        if (mWaitDialog != null) {
                            mWaitDialog.dismiss();
                        }
                        mBtnEvaluate.showSucceed();
                        ToastUtils.show("评价成功");
                        // Code 2 with "car_order_evaluate" tells the order list and the order's
                        // progress page to reload before the screen closes.
                        EventBus.getDefault().post(new MessageEvent(DICT.MSG_EVENT_CODE_2_REFRESH, "car_order_evaluate"));
                        finish();
                    } else {
                        if (mWaitDialog != null) {
                            mWaitDialog.dismiss();
                        }
                        mBtnEvaluate.showError();
                        ToastUtils.show("评价失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Created in initView and shared by the click, removal and picker callbacks.
     */
    private ImageSelectAdapter mAdapter;

    /**
     * Inner class, so it compares items against the activity's SELECT value.
     */
    class ImageSelectAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        OnCancelClickListener mListener;

        public ImageSelectAdapter(List<String> data) {
            super(R.layout.item_img_select, data);
        }

        public void setOnCancelClickListener(OnCancelClickListener listener) {
            this.mListener = listener;
        }

        @Override
        protected void convert(BaseViewHolder holder, String s) {
            // The placeholder shows only the add frame. A photo row hides that frame and shows the
            // image and its remove button.
            if (s.equals(SELECT)) {
                holder.setVisible(R.id.fl_img, true);
                holder.setGone(R.id.iv_img, true);
                holder.setGone(R.id.iv_cancel, true);
            } else {
                holder.setVisible(R.id.iv_img, true);
                holder.setVisible(R.id.iv_cancel, true);
                holder.setGone(R.id.fl_img, true);
                AppCompatImageView imageView = holder.getView(R.id.iv_img);
                // Loads the local file path, centre-cropped with 10-pixel rounded corners, using
                // the application context from TUILogin rather than the activity.
                GlideApp.with(TUILogin.getAppContext())
                        .load(new File(s))
                        .transform(new MultiTransformation(new CenterCrop(), new RoundedCorners(10)))
                        .into(imageView);
                holder.getView(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null)
                            mListener.onClick(holder.getLayoutPosition());
                    }
                });
            }
        }
    }
}
