/*
 * Shows one housekeeper's resume and lets the user switch between housekeepers. initData loads the
 * resume whose id arrives in the bundle under "REQUEST_ID", and also fetches a housekeeper list
 * whose entries reload the screen for another id. ControlRequest sends two requests per id, one
 * for details and one for comments, and records the id in mRequestId so that late replies for an
 * older id are dropped. The details reply is stored in resumeData, which the click handlers, the
 * collection button and the image previews all read later. Until the first details reply succeeds,
 * resumeData stays null, and the handlers that need it do nothing.
 */
package com.fennerix.cyxf.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.annotations.SerializedName;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseAdapter;
import com.hjq.widget.view.ScaleImageView;
import com.hjq.widget.view.SimpleRatingBar;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.adapter.CommonStaffAdapter;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.app.AppAdapter;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.JsonButlierList;
import com.fennerix.cyxf.json.JsonCommentList;
import com.fennerix.cyxf.json.JsonResumeData;
import com.fennerix.cyxf.view.Common;
import com.fennerix.cyxf.view.dialog.BuyAuntDialog;

import java.util.List;

public class ResumeActivity extends AppActivity {
    private TitleBar mCommonBar;
    private AppCompatTextView mTvResumeUserNickname;
    private SimpleRatingBar mBaseItemUserLevel;
    private AppCompatTextView mTvResumeUserAge;
    private AppCompatTextView mTvResumeUserExperience;
    private AppCompatTextView mTvResumeUserZodiac;
    private AppCompatTextView mTvResumeUserAnimalSign;
    private AppCompatTextView mTvResumeUserNation;
    private AppCompatTextView mTvResumeUserEducation;
    private AppCompatTextView mTvResumeUserCity;
    private AppCompatImageView mIvResumeUserAvatar;
    private NestedScrollView mMNestedScrollView;
    private AppCompatTextView mTvResumeUserContent;
    private RecyclerView mTvResumeinfoList;
    private RecyclerView mTvResumeUserCertificate;
    private RecyclerView mCommentList;
    private RecyclerView mTvResumeUserWork;
    private RecyclerView mHousekeeperList;
    private AppCompatTextView mResumeSelectCollection;

    @Override
    protected void initView() {
        mCommonBar = (TitleBar) findViewById(R.id.common_bar);
        mTvResumeUserNickname = (AppCompatTextView) findViewById(R.id.tv_resume_user_nickname);
        mBaseItemUserLevel = (SimpleRatingBar) findViewById(R.id.base_item_user_level);
        mTvResumeUserAge = (AppCompatTextView) findViewById(R.id.tv_resume_user_age);
        mTvResumeUserExperience = (AppCompatTextView) findViewById(R.id.tv_resume_user_experience);
        mTvResumeUserZodiac = (AppCompatTextView) findViewById(R.id.tv_resume_user_zodiac);
        mTvResumeUserAnimalSign = (AppCompatTextView) findViewById(R.id.tv_resume_user_animal_sign);
        mTvResumeUserNation = (AppCompatTextView) findViewById(R.id.tv_resume_user_nation);
        mTvResumeUserEducation = (AppCompatTextView) findViewById(R.id.tv_resume_user_education);
        mTvResumeUserCity = (AppCompatTextView) findViewById(R.id.tv_resume_user_city);
        mIvResumeUserAvatar = (AppCompatImageView) findViewById(R.id.iv_resume_user_avatar);
        mMNestedScrollView = (NestedScrollView) findViewById(R.id.mNestedScrollView);
        mTvResumeUserContent = (AppCompatTextView) findViewById(R.id.tv_resume_user_content);
        mTvResumeinfoList = (RecyclerView) findViewById(R.id.tv_resume_user_content_list);
        mTvResumeUserCertificate = (RecyclerView) findViewById(R.id.tv_resume_user_certificate);
        mCommentList = (RecyclerView) findViewById(R.id.CommentList);
        mTvResumeUserWork = (RecyclerView) findViewById(R.id.tv_resume_user_work);
        mHousekeeperList = (RecyclerView) findViewById(R.id.housekeeperList);

        mLlGzjl = (LinearLayout) findViewById(R.id.ll_gzjl);
        mLlZgzs = (LinearLayout) findViewById(R.id.ll_zgzs);
        mLlKhpj = (LinearLayout) findViewById(R.id.ll_khpj);
        mResumeSelectCollection = (AppCompatTextView) findViewById(R.id.resume_select_collection);
        // The bar is disabled so it only displays the housekeeper's level on a five-grade scale
        // and cannot be changed by touch.
        mBaseItemUserLevel.setEnabled(false);
        mBaseItemUserLevel.setGradeCount(5);

        // All four views are routed to onClick; the avatar is included so tapping it opens a full
        // preview.
        setOnClickListener(R.id.resume_select_collection, R.id.resume_select_im, R.id.btn_place_order, R.id.iv_resume_user_avatar);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_resume;
    }

    @Override
    public void onClick(View view) {
        // The collection button is checked before the null guard because getCollection does its
        // own resumeData null check; the three branches below it need a loaded resume.
        if (view.getId() == R.id.resume_select_collection) {
            getCollection();
        } else if (resumeData == null) {
            return;
        } else if (view.getId() == R.id.resume_select_im) {
            Common.startImC2CChat(resumeData.getIm(), resumeData.getUserNickname());
        } else if (view.getId() == R.id.btn_place_order) {
            //下订单
            new BuyAuntDialog.Builder(getActivity(), resumeData).show();
        } else if (view.getId() == R.id.iv_resume_user_avatar) {
            // Previews the avatar of the resume currently stored in resumeData, not necessarily
            // the one first shown.
            ImagePreviewActivity.start(getContext(), resumeData.getAvatar());
        }
    }


    /**
     * An id missing from the bundle becomes "", and that empty id is still sent through
     * ControlRequest.
     */
    @Override
    protected void initData() {
        //初始化默认简历
        ControlRequest(getBundle().getString("REQUEST_ID", ""));
        //拉取管家列表
        Api.housekeeperList("", 1, 3, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonButlierList requestObj = JsonButlierList.getJsonObj(response.body(), JsonButlierList.class);
                    // The list and click listener are rebuilt on each successful reply; the
                    // listener captures requestObj so a position maps straight into the same data
                    // list the adapter shows.
                    CommonStaffAdapter Adapter = new CommonStaffAdapter(requestObj.getData());
                    mHousekeeperList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
                    mHousekeeperList.setAdapter(Adapter);
                    Adapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                            // Loading another housekeeper reuses this screen: the new id replaces
                            // mRequestId, and both replies repaint the views in place.
                            ControlRequest(requestObj.getData().get(position).getId());
                            // Jumps back to the top so the newly loaded resume header is visible
                            // rather than the list at the bottom.
                            mMNestedScrollView.fullScroll(NestedScrollView.FOCUS_UP);
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private LinearLayout mLlGzjl;
    private LinearLayout mLlZgzs;
    private LinearLayout mLlKhpj;
    /**
     * Id of the most recent ControlRequest call; each reply compares its own id against it to
     * decide whether it still applies.
     */
    private String mRequestId;

    /**
     * Stores the id first, then fires both requests; either reply may arrive first and each paints
     * only its own views. Example: tap A, then B before A's details return; when A's reply
     * arrives, "A" no longer equals mRequestId "B", so it is ignored and B's data is not
     * overwritten.
     */
    public void ControlRequest(String id) {
        mRequestId = id;
        Api.gethousekeeperInfo(id, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    if (!id.equals(mRequestId)) {
                        return;
                    }
                    Log.d(TAG, "onSuccess: " + response.toString());
                    JsonResumeData jsonObj = JsonResumeData.getJsonObj(response.body(), JsonResumeData.class);
                    // resumeData is replaced before the setters below, because each of them reads
                    // this field rather than taking a parameter.
                    resumeData = jsonObj.getData();
                    mBaseItemUserLevel.setGrade(resumeData.getLevel());
                    // Any exception in these steps skips the remaining ones and is only printed,
                    // so a failure in setResumeTv leaves the image, certificate and work lists
                    // showing the previous resume.
                    setResumeTv();
                    setRvContent();
                    setRvCertificate();
                    setRvWork();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        Api.getCommentList(id, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    if (!id.equals(mRequestId)) {
                        return;
                    }
                    JsonCommentList jsonObj = JsonCommentList.getJsonObj(response.body(), JsonCommentList.class);
                    // Comments are rendered independently of resumeData, so they can appear before
                    // the details do.
                    setRvComment(jsonObj.getData().getList());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }


    /**
     * Details of the resume currently shown; null until the first details reply is parsed, and
     * overwritten on each later one.
     */
    JsonResumeData.DataDTO resumeData;

    /**
     * Repaints the candidate button from a flag: 0 means not added, shown gray with "加入候选"; any
     * other value means added, shown orange with "已加候选". The icon is freshly loaded each time,
     * then tinted.
     */
    public void RenderColor(int mode) {
        Log.d(TAG, "RenderColor: 刷新颜色");
        Drawable mDrawable = getDrawable(R.drawable.ic_icon_like);
        if (mode == 0) {
            DrawableCompat.setTint(mDrawable, getResources().getColor(R.color.text_gray2));
            mResumeSelectCollection.setText("加入候选");
        } else {
            DrawableCompat.setTint(mDrawable, getResources().getColor(R.color.common_orange_text_color));
            mResumeSelectCollection.setText("已加候选");
        }
        // setCompoundDrawables draws using the drawable's own bounds, so they are set to its
        // intrinsic minimum size first; without this the icon would have empty bounds.
        mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
        // The icon goes in the top slot, above the button text.
        mResumeSelectCollection.setCompoundDrawables(null, mDrawable, null, null);
    }

    private void setResumeTv() {
        Log.d(TAG, "setResumeTv: 设置文字");
        mCommonBar.setTitle(resumeData.getUserNickname() + "的简历");
        mTvResumeUserNickname.setText(resumeData.getUserNickname());
        // Age is inserted as-is with no fallback, unlike the fields below.
        mTvResumeUserAge.setText(String.format("年龄：%s岁", resumeData.getAge()));
        // Empty strings show "未知" (unknown); isEmpty is called directly, so a null field throws,
        // and the catch in ControlRequest's callback stops the remaining steps.
        mTvResumeUserExperience.setText(String.format("工作年限：%s年", resumeData.getExperience().isEmpty() ? "未知" : resumeData.getExperience()));
        mTvResumeUserZodiac.setText(String.format("属相：%s", resumeData.getUserZodiac().isEmpty() ? "未知" : resumeData.getUserZodiac()));
        mTvResumeUserAnimalSign.setText(String.format("星座：%s", resumeData.getUserAnimalSign().isEmpty() ? "未知" : resumeData.getUserAnimalSign()));
        mTvResumeUserNation.setText(String.format("民族：%s", resumeData.getNation().isEmpty() ? "未知" : resumeData.getNation()));
        mTvResumeUserEducation.setText(String.format("学历：%s", !resumeData.getEducation().isEmpty() ? resumeData.getEducation() : "未知"));
        // Province and city are joined with no separator and no fallback, for example "江苏" + "南京"
        // gives "江苏南京".
        mTvResumeUserCity.setText(String.format("籍贯：%s", resumeData.getProvince() + resumeData.getCity()));
        mTvResumeUserContent.setText(String.format("%s", resumeData.getContent().isEmpty() ? "未填写自我介绍" : resumeData.getContent()));
        GlideTools.loadCircularImage(mIvResumeUserAvatar, resumeData.getAvatar());
        Log.d(TAG, "Collection: " + resumeData.getCollection());
        // The collection flag from the details reply sets the button's initial look; later changes
        // come from getCollection.
        RenderColor(resumeData.getCollection());
    }

    /**
     * Sends the current resume's id to the collection endpoint, then repaints the button from the
     * integer in the reply's data field. The button therefore reflects whatever state the server
     * returns.
     */
    private void getCollection() {
        if (resumeData == null) {
            return;
        }
        Log.d(TAG, "getCollection: " + resumeData.getId());
        Api.getCollection(resumeData.getId(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // fastjson maps keys by property name, and here the field names match the JSON
                    // keys, so the Gson annotations are not needed for this parse. A null data
                    // value fails unboxing inside RenderColor's int parameter and is caught here.
                    Collection collection = JSON.parseObject(response.body(), Collection.class);
                    RenderColor(collection.getData());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Hides the customer-review section when the list is empty, but still installs a fresh adapter
     * so that old comments from a previous resume are cleared.
     */
    private void setRvComment(List<JsonCommentList.DataDTO.ListDTO> Data) {
        if (Data.isEmpty()) {
            mLlKhpj.setVisibility(View.GONE);
        } else {
            mLlKhpj.setVisibility(View.VISIBLE);
        }
        CommentAdapter commentAdapter = new CommentAdapter(Data);
        mCommentList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        mCommentList.setAdapter(commentAdapter);
    }

    /**
     * Same pattern for work history: the section is hidden when empty, and the adapter is replaced
     * on every load.
     */
    private void setRvWork() {
        if (resumeData.getWorkExperience().isEmpty()) {
            mLlGzjl.setVisibility(View.GONE);
        } else {
            mLlGzjl.setVisibility(View.VISIBLE);
        }
        WorkAdapter workAdapter = new WorkAdapter(resumeData.getWorkExperience());
        mTvResumeUserWork.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        mTvResumeUserWork.setAdapter(workAdapter);
    }

    /**
     * Horizontal strip of the resume's photos; a new adapter is built for every loaded resume.
     */
    private void setRvContent() {
        StatusAdapter statusAdapter = new StatusAdapter(this);
        mTvResumeinfoList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        statusAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                // Opens the whole photo list at the tapped index, read from resumeData at tap
                // time, so it matches the resume now shown.
                ImagePreviewActivity.start(getContext(), resumeData.getPic(), position);
            }
        });
        mTvResumeinfoList.setAdapter(statusAdapter);
        statusAdapter.setData(resumeData.getPic());
    }

    /**
     * Certificates use the same image strip as the photos, with their section hidden when the list
     * is empty.
     */
    private void setRvCertificate() {
        if (resumeData.getCertificate().isEmpty()) {
            mLlZgzs.setVisibility(View.GONE);
        } else {
            mLlZgzs.setVisibility(View.VISIBLE);
        }
        StatusAdapter statusAdapter = new StatusAdapter(this);
        mTvResumeUserCertificate.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        statusAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                ImagePreviewActivity.start(getContext(), resumeData.getCertificate(), position);
            }
        });
        mTvResumeUserCertificate.setAdapter(statusAdapter);
        statusAdapter.setData(resumeData.getCertificate());
    }

    /**
     * Binds one work-history entry; the period is shown as time1 and time2 joined by "-", for
     * example "2018-2020".
     */
    class WorkAdapter extends BaseQuickAdapter<JsonResumeData.DataDTO.WorkExperienceDTO, BaseViewHolder> {
        public WorkAdapter(List<JsonResumeData.DataDTO.WorkExperienceDTO> data) {
            super(R.layout.item_work, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, JsonResumeData.DataDTO.WorkExperienceDTO item) {
            holder.setText(R.id.item_occupation, item.getOccupation())
                    .setText(R.id.item_time, item.getTime1() + "-" + item.getTime2())
                    .setText(R.id.item_introduce, item.getIntroduce());
        }
    }

    /**
     * Binds one review: name, text, time and a circular reviewer avatar.
     */
    class CommentAdapter extends BaseQuickAdapter<JsonCommentList.DataDTO.ListDTO, BaseViewHolder> {
        public CommentAdapter(List<JsonCommentList.DataDTO.ListDTO> data) {
            super(R.layout.item_evaluate, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, JsonCommentList.DataDTO.ListDTO item) {
            holder.setText(R.id.evaluate_item_tv_name, item.getName())
                    .setText(R.id.evaluate_item_tv_content, item.getContent())
                    .setText(R.id.evaluate_item_tv_time, item.getAddtime());
            GlideTools.loadCircularImage(holder.getView(R.id.evaluate_item_iv_user_img), item.getImg());
            SimpleRatingBar mSimpleRatingBar = holder.getView(R.id.evaluate_item_srb_level);
            // Each row's rating bar is made read-only with five grades on every bind, as with the
            // header bar in initView.
            mSimpleRatingBar.setEnabled(false);
            mSimpleRatingBar.setGradeCount(5);
        }
    }

    /**
     * Adapter over image URL strings; each item is loaded into a circular image by GlideTools.
     */
    class StatusAdapter extends AppAdapter<String> {
        public StatusAdapter(Context context) {
            super(context);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder();
        }

        /**
         * Inflates item_resume_content once per holder and keeps its image view, so binding only
         * loads the URL for the given position.
         */
        private final class ViewHolder extends AppAdapter<?>.ViewHolder {
            private final ScaleImageView ImageView;

            private ViewHolder() {
                super(R.layout.item_resume_content);
                ImageView = (ScaleImageView) findViewById(R.id.iv_item_resume_content_image);
            }

            @Override
            public void onBindView(int position) {
                GlideTools.loadCircularImage(ImageView, getItem(position));
            }
        }
    }

    /**
     * Shape of the collection endpoint's reply; only data is read, and its integer is passed to
     * RenderColor as the mode.
     */
    static class Collection {

        @SerializedName("status")
        private Integer status;
        @SerializedName("msg")
        private String msg;
        @SerializedName("data")
        private Integer data;

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public Integer getData() {
            return data;
        }

        public void setData(Integer data) {
            this.data = data;
        }

    }

}
