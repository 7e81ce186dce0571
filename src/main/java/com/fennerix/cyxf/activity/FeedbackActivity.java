/*
 * Collects a feedback report. The user picks one of six problem types from a three-column grid,
 * types text under a live character counter, and attaches up to three images in a second grid
 * whose trailing SELECT placeholder tile opens the picker. mList holds the chosen local paths plus
 * at most one SELECT entry; the picker listener, the cancel listener and the submit handler all
 * edit it and push it back into mAdapter. On submit a wait dialog appears, any images are uploaded
 * first and the returned URLs are joined with commas, then doSubmit checks the type and text and
 * posts the report, closing the activity on an OK reply.
 */
package com.fennerix.cyxf.activity;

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
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.qcloud.tuicore.TUILogin;
import com.fennerix.carwash.activity.CarOrderEvaluateActivity;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.http.glide.GlideApp;
import com.fennerix.cyxf.json.BaseJsonCode1;
import com.fennerix.cyxf.json.JsonStoreLabel;
import com.fennerix.cyxf.json.JsonUpdateArray;
import com.fennerix.cyxf.ui.ImageSelectActivity;
import com.fennerix.cyxf.view.dialog.WaitDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FeedbackActivity extends AppActivity {

    private StoreLabelAdapter mTypeAdapter;
    private RecyclerView mRvType;
    private EditText mEtFeedback;
    private TextView mTvCount;
    private RecyclerView mRvImg;
    /**
     * Stays empty until a type tile is tapped, and doSubmit refuses to post while it is empty.
     */
    private String mSelType = "";
    /**
     * The labels offered as problem types; initData gives the label at index i the id i+1.
     */
    private String[] mTypeArr = {"功能异常", "缺陷漏洞", "产品建议", "用户体验", "视觉体验", "其他"};
    private List<JsonStoreLabel.DataDTO> mTypeList = new ArrayList<>();
    /**
     * The length shown in the counter, kept as "mCurLen/mMaxLen" text.
     */
    private int mCurLen = 0;
    private final int mMaxLen = 200;
    private ImageSelectAdapter mAdapter;
    /**
     * Image paths in display order, plus the SELECT entry that renders as the add tile while fewer
     * than three images are chosen.
     */
    private List<String> mList = new ArrayList<>();
    /**
     * Matched with equals against list entries, so any entry equal to this string is treated as
     * the add tile rather than a file path.
     */
    private final String SELECT = "select";
    /**
     * Serves as both the image limit and the column count of the image grid.
     */
    private final int MAX_SELECT = 3;
    /**
     * Built on the first submit and reused on later ones.
     */
    private WaitDialog.Builder mWaitDialog;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {
        mRvType = findViewById(R.id.rv_type);
        mEtFeedback = findViewById(R.id.et_feedback);
        mTvCount = findViewById(R.id.tv_count);
        mRvImg = findViewById(R.id.rv_img);
        setOnClickListener(R.id.btn_submit);
    }


    @Override
    protected void initData() {

        // Builds one DataDTO for each label, with ids "1" to "6" in array order.
        for (int i = 0; i < mTypeArr.length; i++) {
            JsonStoreLabel.DataDTO dataDTO = new JsonStoreLabel.DataDTO();
            dataDTO.setId(String.valueOf(i + 1));
            dataDTO.setTitle(mTypeArr[i]);
            mTypeList.add(dataDTO);
        }

        mTypeAdapter = new StoreLabelAdapter(new ArrayList<>());
        mTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Single selection: only the item whose title equals the tapped one is marked
                // selected. For example, tapping position 2 stores the third label in mSelType and
                // clears the flag on the other five.
                mSelType = mTypeList.get(position).getTitle();
                for (JsonStoreLabel.DataDTO item : mTypeList) {
                    item.setSelected(mTypeList.get(position).getTitle().equals(item.getTitle()));
                }
                mTypeAdapter.notifyDataSetChanged();
            }
        });
        mRvType.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mRvType.setAdapter(mTypeAdapter);
        mTypeAdapter.setList(mTypeList);

        mTvCount.setText(mCurLen + "/" + mMaxLen);
        // Keeps the counter in step with the field; for example, typing five characters shows
        // "5/200".
        mEtFeedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                mTvCount.setText(mCurLen + "/" + mMaxLen);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mCurLen <= mMaxLen) {
                    // Reads the whole field length instead of using count, so pastes and deletions
                    // are counted correctly.
                    mCurLen = mEtFeedback.getText().length();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Refreshes the label once the edit is applied, so it shows the length just read
                // in onTextChanged.
                mTvCount.setText(mCurLen + "/" + mMaxLen);
            }
        });


        // Starts with only the placeholder, so the grid first shows a single add tile.
        mList.add(SELECT);
        mAdapter = new ImageSelectAdapter(mList);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Only the add tile opens the picker; removing an image goes through the cancel
                // listener instead.
                if (mList.get(position).equals(SELECT)) {
                    doImgSelect();
                }
            }
        });

        mAdapter.setOnCancelClickListener(new CarOrderEvaluateActivity.OnCancelClickListener() {
            @Override
            public void onClick(int position) {
                // Example: a full list [a, b, c] has no placeholder; cancelling b leaves [a, c],
                // size 2, so SELECT is appended to give [a, c, SELECT].
                mList.remove(position);
                if (!mList.contains(SELECT) && mList.size() == MAX_SELECT - 1) {
                    mList.add(SELECT);
                }
                mAdapter.setList(mList);
            }
        });

        // Three columns, so three images, or two images plus the add tile, fit one row.
        mRvImg.setLayoutManager(new GridLayoutManager(getActivity(), MAX_SELECT));
        mRvImg.setAdapter(mAdapter);

    }

    private void doImgSelect() {
        // The picker quota is MAX_SELECT minus the real images. For example, [a, SELECT] has size
        // 2 and contains SELECT, so 3 - (2 - 1) = 2 more images may be picked.
        ImageSelectActivity.start(FeedbackActivity.this, MAX_SELECT - (mList.contains(SELECT) ? mList.size() - 1 : mList.size()), new ImageSelectActivity.OnPhotoSelectListener() {
            @Override
            public void onSelected(List<String> data) {
                // A full batch of three replaces the list outright with the returned list object;
                // a smaller batch drops the placeholder and is appended after the existing paths.
                if (data.size() == MAX_SELECT) { // 如果是多选，忽略上次的选择
                    mList = data;
                } else { // 添加新的选择
                    mList.remove(SELECT);
                    mList.addAll(data);
                }
                // The placeholder returns at the end while fewer than three paths are held; the
                // literal 3 matches MAX_SELECT.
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
        // The dialog is shown before any network call, so it stays up through the image upload as
        // well as the submit.
        if (v.getId() == R.id.btn_submit) {
            if (mWaitDialog == null) {
                mWaitDialog = new WaitDialog.Builder(getContext()).setMessage("提交中");
            }
            mWaitDialog.show();
            // Only the placeholder means no images, so the upload is skipped and an empty image
            // string is sent.
            if (mList.contains(SELECT) && mList.size() == 1) {
                doSubmit("");
            } else {
                // The copy lets the placeholder be removed for upload without changing the list
                // the grid displays.
                List<String> paths = new ArrayList<>(mList);
                paths.remove(SELECT);
                Api.updateListUrl(paths, new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JsonUpdateArray json = JSON.parseObject(response.body(), JsonUpdateArray.class);
                            // The returned URLs are joined with commas; for example, data [u1, u2]
                            // gives "u1,u2".
                            String imgUrlStr = Joiner.on(',').join(json.getData().toArray());

                            doSubmit(imgUrlStr);
                        } catch (Exception e) {
                            // Reached on an unparsable body or missing data; doSubmit never runs,
                            // so the dialog is dismissed here.
                            e.printStackTrace();
                            if (mWaitDialog != null)
                                mWaitDialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (mWaitDialog != null)
                            mWaitDialog.dismiss();
                    }
                });
            }

        }
    }

    /**
     * imgs is either "" or the comma-joined upload URLs. The type and text checks run here, after
     * any image upload has completed.
     */
    private void doSubmit(String imgs) {
        if (TextUtils.isEmpty(mSelType)) {
            if (mWaitDialog != null)
                mWaitDialog.dismiss();
            toast("请选择问题类型");
            return;
        }

        String feedbackStr = mEtFeedback.getText().toString();
        if (TextUtils.isEmpty(feedbackStr)) {
            if (mWaitDialog != null)
                mWaitDialog.dismiss();
            toast("请填写问题反馈");
            return;
        }
        Api.submitFeedback(mSelType, feedbackStr, imgs, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // Dismissed before parsing so a parse failure cannot leave the dialog up; a
                    // non-OK reply keeps the activity open without a message.
                    if (mWaitDialog != null)
                        mWaitDialog.dismiss();
                    BaseJsonCode1 baseJsonCode1 = JSON.parseObject(response.body(), BaseJsonCode1.class);
                    if (baseJsonCode1.isOk()) {
                        toast("提交成功");
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                // Runs after both success and error, which covers the error case that has no
                // handler of its own here.
                super.onFinish();
                if (mWaitDialog != null)
                    mWaitDialog.dismiss();
            }
        });
    }

    /**
     * 图片取消点击接口回调
     */
    public interface OnCancelClickListener {
        /**
         * 点击事件回调
         */
        void onClick(int position);
    }

    // 标签
    class StoreLabelAdapter extends BaseQuickAdapter<JsonStoreLabel.DataDTO, BaseViewHolder> {

        /**
         * Only the item layout is passed; rows arrive later through setList in initData.
         */
        public StoreLabelAdapter(List<JsonStoreLabel.DataDTO> data) {
            super(R.layout.item_store_label);
        }

        @Override
        protected void convert(BaseViewHolder helper, JsonStoreLabel.DataDTO item) {
            helper.setText(R.id.tv_name, item.getTitle());
            // The item's selected flag drives the label view's selected state, which is how the
            // chosen type is highlighted.
            helper.getView(R.id.tv_name).setSelected(item.getSelected());
        }
    }


    // 图片上传
    class ImageSelectAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        /**
         * Receives the current adapter position of the image whose cancel icon was tapped.
         */
        CarOrderEvaluateActivity.OnCancelClickListener mListener;

        public void setOnCancelClickListener(CarOrderEvaluateActivity.OnCancelClickListener listener) {
            mListener = listener;
        }

        public ImageSelectAdapter(List<String> data) {
            super(R.layout.item_img_select, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {

            // Rows are recycled, so both branches set all three views: the placeholder shows the
            // add frame and hides the image and cancel icon, and a path row does the reverse.
            if (item.equals(SELECT)) {
                helper.setVisible(R.id.fl_img, true);
                helper.setGone(R.id.iv_img, true);
                helper.setGone(R.id.iv_cancel, true);
            } else {
                helper.setVisible(R.id.iv_img, true);
                helper.setVisible(R.id.iv_cancel, true);
                helper.setGone(R.id.fl_img, true);
                AppCompatImageView imageView = (AppCompatImageView) helper.getView(R.id.iv_img);

                // Loads the local file through the app context, center-cropped and then rounded
                // with a 10-pixel corner radius.
                GlideApp.with(TUILogin.getAppContext())
                        .load(new File(item))
                        .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(10)))
                        .into(imageView);

                helper.getView(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the click happens, not at bind time, so it
                        // stays correct after earlier rows are removed.
                        if (mListener != null)
                            mListener.onClick(helper.getLayoutPosition());
                    }
                });
            }
        }
    }
}
