/*
 * Collects feedback text and up to three picked images, uploads the images, then submits the text
 * together with the image references the server returns. The REQUEST_ID bundle value picks both
 * the title and the type code sent with the submission. mList drives the image grid: it holds
 * local file paths plus, while fewer than MAX_SELECT images are chosen, a trailing SELECT entry
 * that the adapter draws as the add tile. Only a successfully parsed upload reply leads on to
 * doSubmit, which checks the text and calls Api.submitSuggest.
 */
package com.fennerix.cyxf.activity.tenement;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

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
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.qcloud.tuicore.TUILogin;
import com.fennerix.carwash.activity.CarOrderEvaluateActivity;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.http.glide.GlideApp;
import com.fennerix.cyxf.json.BaseJsonCode1;
import com.fennerix.cyxf.json.JsonUpdateArray;
import com.fennerix.cyxf.ui.ImageSelectActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class OpinionActivity extends AppActivity {


    private EditText mEtFeedback;

    private RecyclerView mRvImg;

    private List<String> mList = new ArrayList<>();
    private ImageSelectAdapter mAdapter;
    /**
     * A marker entry, not a path: while it is in mList the add tile is shown, and it is removed
     * from the copy that gets uploaded.
     */
    private final String SELECT = "select";
    private final int MAX_SELECT = 3;
    private TitleBar mCommonBar;
    /**
     * Stays "1" when REQUEST_ID is missing or matches no case, and the title is then left
     * unchanged.
     */
    private String mType = "1";

    @Override
    protected void initView() {


        mEtFeedback = findViewById(R.id.et_feedback);

        mRvImg = findViewById(R.id.rv_img);

        mCommonBar = findViewById(R.id.common_bar);

        mCommonBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {

            }
        });

        setOnClickListener(R.id.btn_submit);
    }


    @Override
    protected void initData() {
        // The request id and the type sent differ: "1" sends "4", "2" sends "1", "3" sends "2" and
        // "4" sends "3".
        String params = getBundle().getString("REQUEST_ID", "");
        switch (params) {
            case "1":
                mCommonBar.setTitle("维修上报");
                mType = "4";
                break;
            case "2":
                mCommonBar.setTitle("安全建议");
                mType = "1";
                break;
            case "3":
                mCommonBar.setTitle("社区建议");
                mType = "2";
                break;
            case "4":
                mCommonBar.setTitle("投诉改进");
                mType = "3";
        }


        // The grid starts with just the add tile, so an empty selection is the one-element list
        // [SELECT].
        mList.add(SELECT);
        mAdapter = new ImageSelectAdapter(mList);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (mList.get(position).equals(SELECT)) {
                    doImgSelect();
                }
            }
        });

        mAdapter.setOnCancelClickListener(new CarOrderEvaluateActivity.OnCancelClickListener() {
            @Override
            public void onClick(int position) {
                // The cancel button exists only on image tiles, so this removes a path. A full
                // list [a, b, c] has no add tile; removing b leaves [a, c], so the tile is put
                // back as [a, c, SELECT].
                mList.remove(position);
                if (!mList.contains(SELECT) && mList.size() == 2) {
                    mList.add(SELECT);
                }
                mAdapter.setList(mList);
            }
        });

        mRvImg.setLayoutManager(new GridLayoutManager(getActivity(), 3));

        mRvImg.setAdapter(mAdapter);
    }

    private void doImgSelect() {
        // Counts real images by discounting the add tile: [a, SELECT] gives 1, so the picker is
        // offered MAX_SELECT - 1 = 2 more.
        int select_count = (mList.contains(SELECT)) ? mList.size() - 1 : mList.size();
        ImageSelectActivity.start(this, MAX_SELECT - select_count, new ImageSelectActivity.OnPhotoSelectListener() {
            @Override
            public void onSelected(List<String> data) {
                // A batch of exactly MAX_SELECT replaces the list outright. Otherwise the add tile
                // is dropped, the new paths are appended, and the tile is re-added below while the
                // total is under three, so [a, SELECT] plus [b] becomes [a, b, SELECT].
                if (data.size() == MAX_SELECT) {
                    mList = data;
                } else {
                    mList.remove(SELECT);
                    mList.addAll(data);
                }

                if (mList.size() < MAX_SELECT) {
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
        if (v.getId() == R.id.btn_submit) {
            // mList always holds the add tile, images, or both, so this test blocks submission
            // when no image is picked. At least one image is therefore needed to reach the upload,
            // and the text is checked only later, in doSubmit.
            if (mList.contains(SELECT) && mList.size() == 1) {
                toast("内容或图片不能为空");
            } else {
                // Works on a copy so that removing the add tile for upload leaves the grid's data
                // untouched.
                List<String> files = new ArrayList<>(mList);
                files.remove(SELECT);
                Api.updateListUrl(files, new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JsonUpdateArray json = JSON.parseObject(response.body(), JsonUpdateArray.class);
                            // The reply's data entries are joined with commas, so two entries u1
                            // and u2 become "u1,u2". A parse failure or a missing data field lands
                            // in the catch and shows the upload-failed toast instead.
                            String img_list = Joiner.on(',').join(json.getData().toArray());
                            doSubmit(img_list);
                        } catch (Exception e) {
                            e.printStackTrace();
                            toast("图片上传失败，请重试");
                        }
                    }
                });
            }
        }
    }

    private void doSubmit(String img_list) {
        String number = mEtFeedback.getText().toString();
        // This check runs only after the images have been uploaded.
        if (TextUtils.isEmpty(number)) {
            toast("内容或图片不能为空");
            return;
        }
        Api.submitSuggest(mType, number, img_list, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    BaseJsonCode1 json = JSON.parseObject(response.body(), BaseJsonCode1.class);
                    toast(json.getMsg());
                    // A refused submission keeps the screen and its input. Finishing after 1000 ms
                    // leaves the server message visible before the screen closes.
                    if (!json.isOk()) return;
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_opinion;
    }

    public interface OnCancelClickListener {
        void onClick(int position);

    }

    /**
     * Renders each mList entry either as the add tile for SELECT or as a local image file with a
     * remove button, and reports remove taps through mListener.
     */
    class ImageSelectAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        CarOrderEvaluateActivity.OnCancelClickListener mListener;

        public ImageSelectAdapter(List<String> data) {
            super(R.layout.item_img_select, data);
        }

        public void setOnCancelClickListener(CarOrderEvaluateActivity.OnCancelClickListener listener) {
            mListener = listener;
        }

        @Override
        protected void convert(final BaseViewHolder baseViewHolder, String item) {
            // The add tile shows only fl_img. An image entry hides fl_img and loads its path as a
            // File, center-cropped with 10 px rounded corners.
            if (item.equals(SELECT)) {
                baseViewHolder.setVisible(R.id.fl_img, true);
                baseViewHolder.setGone(R.id.iv_img, true);
                baseViewHolder.setGone(R.id.iv_cancel, true);
            } else {
                baseViewHolder.setVisible(R.id.iv_img, true);
                baseViewHolder.setVisible(R.id.iv_cancel, true);
                baseViewHolder.setGone(R.id.fl_img, true);
                AppCompatImageView iv = (AppCompatImageView) baseViewHolder.getView(R.id.iv_img);
                GlideApp.with(TUILogin.getAppContext())
                        .load(new File(item))
                        .transform(new MultiTransformation(new CenterCrop(), new RoundedCorners(10)))
                        .into(iv);

                baseViewHolder.getView(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            // The position is read when the tap happens, so it still matches the
                            // shown entry after earlier removals have shifted the rows.
                            mListener.onClick(baseViewHolder.getLayoutPosition());
                        }
                    }
                });
            }
        }
    }

}
