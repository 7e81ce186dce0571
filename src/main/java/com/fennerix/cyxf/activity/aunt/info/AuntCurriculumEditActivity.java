/*
 * Displays the aunt's resume, read from the shared Session.auntData, and links each section to the
 * screen that edits it. initData attaches one list adapter for work experience and three
 * three-column image grids. onResume refills every view from Session.auntData each time the
 * activity comes back to the front, so changes made to that object elsewhere appear on return.
 * Each section that has content shows its list with an update button; an empty section shows only
 * its add button. A separate request turns the stored skill ids into titles. The avatar is changed
 * by uploading a picked image and then saving the value the upload returns.
 */
package com.fennerix.cyxf.activity.aunt.info;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.widget.view.SimpleRatingBar;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.Session;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.BaseJsonCode1;
import com.fennerix.cyxf.json.JsonAuntStatus;
import com.fennerix.cyxf.json.JsonResumeData;
import com.fennerix.cyxf.json.JsonUpdateSimple;
import com.fennerix.cyxf.ui.ImageSelectActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑简历
 */
public class AuntCurriculumEditActivity extends AppActivity {

    private ImageView mIvAvatar;
    private TextView mTvName;
    private SimpleRatingBar mAuntUserRating;
    private TextView mTvStoreName;
    private TextView mTvAge;
    private TextView mTvWorkType;
    private TextView mTvOrderType;
    private TextView mTvSkillType;
    private TextView mTvWages;
    private RecyclerView mRvExperience;
    private TextView mTvExperience;
    private TextView mTvUpdateFamily;
    private TextView mTvFamily;
    private TextView mTvAddFamily;
    private TextView mTvUpdateQualification;
    private RecyclerView mRvQualification;
    private TextView mTvAddQualification;
    private TextView mTvUpdateWorkPhoto;

    /**
     * Image grids for qualifications (getPic), work photos (getCertificate) and real photos
     * (getPhysical), in that order.
     */
    private ImageAdapter mQualificationAdapter;
    private ImageAdapter mWorkPhotoAdapter;
    private ImageAdapter mPhysicalPhotoAdapter;
    private ExperienceAdapter mExperienceAdapter;
    private RecyclerView mRvWorkPhoto;
    private TextView mTvAddWorkPhoto;
    private TextView mTvUpdatePhysicalPhoto;
    private RecyclerView mRvPhysicalPhoto;
    private TextView mTvAddPhysicalPhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCheckLogin = true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_aunt_curriculum_edit;
    }

    @Override
    protected void initView() {
        mIvAvatar = findViewById(R.id.iv_avatar);
        mTvName = findViewById(R.id.tv_name);
        mAuntUserRating = findViewById(R.id.aunt_user_rating);
        mTvStoreName = findViewById(R.id.tv_store_name);
        mTvAge = findViewById(R.id.tv_age);
        mTvExperience = findViewById(R.id.tv_experience);
        mTvWorkType = findViewById(R.id.tv_work_type);
        mTvOrderType = findViewById(R.id.tv_order_type);
        mTvSkillType = findViewById(R.id.tv_skill_type);
        mTvWages = findViewById(R.id.tv_wages);
        mRvExperience = findViewById(R.id.rv_experience);
        mTvUpdateFamily = findViewById(R.id.tv_update_family);
        mTvFamily = findViewById(R.id.tv_family);
        mTvAddFamily = findViewById(R.id.tv_add_family);
        mTvUpdateQualification = findViewById(R.id.tv_update_qualification);
        mRvQualification = findViewById(R.id.rv_qualification);
        mTvAddQualification = findViewById(R.id.tv_add_qualification);

        mTvUpdateWorkPhoto = findViewById(R.id.tv_update_work_photo);
        mRvWorkPhoto = findViewById(R.id.rv_work_photo);
        mTvAddWorkPhoto = findViewById(R.id.tv_add_work_photo);

        mTvUpdatePhysicalPhoto = findViewById(R.id.tv_update_physical_photo);
        mRvPhysicalPhoto = findViewById(R.id.rv_physical_photo);
        mTvAddPhysicalPhoto = findViewById(R.id.tv_add_physical_photo);


        setOnClickListener(R.id.iv_avatar, R.id.tv_update_info, R.id.tv_update_receive, R.id.tv_add_experience,
                R.id.tv_update_family, R.id.tv_add_family, R.id.tv_update_qualification, R.id.tv_add_qualification,
                R.id.tv_update_work_photo, R.id.tv_add_work_photo, R.id.tv_update_physical_photo, R.id.tv_add_physical_photo);
    }

    @Override
    protected void initData() {
        // Adapters start empty and are filled in onResume.
        mExperienceAdapter = new ExperienceAdapter(new ArrayList<>());
        mRvExperience.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvExperience.setAdapter(mExperienceAdapter);

        mQualificationAdapter = new ImageAdapter(new ArrayList<>());
        mRvQualification.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mRvQualification.setAdapter(mQualificationAdapter);

        mWorkPhotoAdapter = new ImageAdapter(new ArrayList<>());
        mRvWorkPhoto.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mRvWorkPhoto.setAdapter(mWorkPhotoAdapter);

        mPhysicalPhotoAdapter = new ImageAdapter(new ArrayList<>());
        mRvPhysicalPhoto.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mRvPhysicalPhoto.setAdapter(mPhysicalPhotoAdapter);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // With no session data nothing is refreshed, and the views keep whatever they showed
        // before.
        if (Session.auntData != null) {
            //基本信息
            {
                GlideTools.loadImage(mIvAvatar, Session.auntData.getAvatar());
                mTvName.setText(Session.auntData.getUserNickname());
                mAuntUserRating.setGrade(Session.auntData.getLevel());
                mTvStoreName.setText(Session.auntData.getStoreName());
                mTvAge.setText(Session.auntData.getAge());
                mTvExperience.setText(Session.auntData.getExperience());
                // Skill holds comma-separated option ids, which getSkillList resolves to titles
                // when its reply arrives. When skill is empty, the skill field is left untouched.
                if (!TextUtils.isEmpty(Session.auntData.getSkill())) {
                    getSkillList();
                }
                mTvWorkType.setText(Session.auntData.getWorkType());
                // Falls back to "未选择" when no status title is stored.
                mTvOrderType.setText(!TextUtils.isEmpty(Session.auntData.getAuntStatusTitle()) ? Session.auntData.getAuntStatusTitle() : "未选择");
                mTvWages.setText(Session.auntData.getWages() + "元");
            }

            //工作经历
            if (Session.auntData.getWorkExperience() != null && Session.auntData.getWorkExperience().size() > 0) {
                // Only the list is toggled here; the add-experience button stays visible, and its
                // click enforces the five-entry limit.
                mRvExperience.setVisibility(View.VISIBLE);
                mExperienceAdapter.setList(Session.auntData.getWorkExperience());
            } else {
                mRvExperience.setVisibility(View.GONE);
                // Setting an empty list drops rows left over from an earlier resume.
                mExperienceAdapter.setList(new ArrayList<>());
            }

            //家庭情况
            {
                // A non-empty family description is shown with an update button; otherwise only
                // the add button shows. Both buttons open the same edit screen.
                if (!TextUtils.isEmpty(Session.auntData.getPopulace())) {
                    mTvFamily.setVisibility(View.VISIBLE);
                    mTvUpdateFamily.setVisibility(View.VISIBLE);
                    mTvAddFamily.setVisibility(View.GONE);
                    mTvFamily.setText(Session.auntData.getPopulace());
                } else {
                    mTvFamily.setVisibility(View.GONE);
                    mTvUpdateFamily.setVisibility(View.GONE);
                    mTvAddFamily.setVisibility(View.VISIBLE);
                }
            }

            //职业资质
            if (Session.auntData.getPic() != null && Session.auntData.getPic().size() > 0) {
                // Qualification images come from getPic and are edited as image type 1.
                mRvQualification.setVisibility(View.VISIBLE);
                mTvUpdateQualification.setVisibility(View.VISIBLE);
                mTvAddQualification.setVisibility(View.GONE);
                mQualificationAdapter.setList(Session.auntData.getPic());
            } else {
                mRvQualification.setVisibility(View.GONE);
                mTvUpdateQualification.setVisibility(View.GONE);
                mTvAddQualification.setVisibility(View.VISIBLE);

                // Clearing the adapter stops images from a previous resume from lingering once the
                // list is empty.
                mQualificationAdapter.setList(new ArrayList<>());
            }

            //作品展示
            if (Session.auntData.getCertificate() != null && Session.auntData.getCertificate().size() > 0) {
                // Work photos come from getCertificate and are edited as image type 2.
                mRvWorkPhoto.setVisibility(View.VISIBLE);
                mTvUpdateWorkPhoto.setVisibility(View.VISIBLE);
                mTvAddWorkPhoto.setVisibility(View.GONE);
                mWorkPhotoAdapter.setList(Session.auntData.getCertificate());
            } else {
                mRvWorkPhoto.setVisibility(View.GONE);
                mTvUpdateWorkPhoto.setVisibility(View.GONE);
                mTvAddWorkPhoto.setVisibility(View.VISIBLE);

                mWorkPhotoAdapter.setList(new ArrayList<>());
            }

            //真人照片
            if (Session.auntData.getPhysical() != null && Session.auntData.getPhysical().size() > 0) {
                // Real photos come from getPhysical and are edited as image type 3.
                mRvPhysicalPhoto.setVisibility(View.VISIBLE);
                mTvUpdatePhysicalPhoto.setVisibility(View.VISIBLE);
                mTvAddPhysicalPhoto.setVisibility(View.GONE);
                mPhysicalPhotoAdapter.setList(Session.auntData.getPhysical());
            } else {
                mRvPhysicalPhoto.setVisibility(View.GONE);
                mTvUpdatePhysicalPhoto.setVisibility(View.GONE);
                mTvAddPhysicalPhoto.setVisibility(View.VISIBLE);
                // An emptied list also clears this grid's adapter.
                mPhysicalPhotoAdapter.setList(new ArrayList<>());
            }

        }
    }

    /**
     * 技能
     */
    private void getSkillList() {
        // Fetches option list 4 and keeps the titles whose ids appear in the stored skill string.
        // Example: stored "3,1" with options 1 "A", 2 "B" and 3 "C" gives "A,C".
        Api.getAuntStatus(4, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonAuntStatus status = JSON.parseObject(response.body(), JsonAuntStatus.class);
                    // Session.auntData is read when the reply arrives, not when the request was
                    // sent.
                    String[] skills = Session.auntData.getSkill().split(",");
                    StringBuilder builder = new StringBuilder();
                    // The outer loop walks the options, so titles follow the server's order rather
                    // than the stored order. The break appends each option at most once.
                    for (JsonAuntStatus.DataDTO dto : status.getData()) {
                        for (String skill : skills) {
                            // A non-numeric id matches no option and is skipped.
                            if (String.valueOf(dto.getId()).equals(skill)) {
                                builder.append(dto.getTitle());
                                builder.append(",");
                                break;
                            }
                        }
                    }
                    // Drops the trailing comma. When no id matches, the builder is empty and
                    // the field is cleared.
                    mTvSkillType.setText(builder.length() > 0 ? builder.substring(0, builder.length() - 1) : "");
                } catch (Exception e) {
                    // A parse failure or a missing option list leaves the skill field unchanged.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Sends each registered view to its edit screen. The image editor receives a "type" extra
        // of 1, 2 or 3 to choose the section.
        switch (v.getId()) {
            case R.id.tv_update_info:
                goActivity(AuntEditInfoActivity.class);
                break;
            case R.id.tv_update_receive:
                goActivity(AuntEditReceiveActivity.class);
                break;
            case R.id.tv_add_experience:
                // Allows at most five entries: at five or more it shows a toast and stays on this
                // screen. A null list counts as none.
                if (Session.auntData.getWorkExperience() != null && Session.auntData.getWorkExperience().size() >= 5) {
                    toast("最多可以添加5条");
                    return;
                }
                goActivity(AuntWorkExperienceActivity.class);
                break;
            case R.id.tv_update_family:
            case R.id.tv_add_family:
                goActivity(AuntEditFamilyActivity.class);
                break;
            case R.id.tv_update_qualification:
            case R.id.tv_add_qualification: {
                // Type 1 opens the editor on the qualification images.
                Intent intent = new Intent(getContext(), AuntEditImgActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            }
            case R.id.tv_update_work_photo:
            case R.id.tv_add_work_photo: {
                // Type 2 opens the editor on the work photos.
                Intent intent = new Intent(getContext(), AuntEditImgActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            }
            case R.id.tv_update_physical_photo:
            case R.id.tv_add_physical_photo: {
                // Type 3 opens the editor on the real photos.
                Intent intent = new Intent(getContext(), AuntEditImgActivity.class);
                intent.putExtra("type", 3);
                startActivity(intent);
                break;
            }
            case R.id.iv_avatar: {
                selectAvatar();
                break;
            }
        }
    }

    /**
     * 修改头像
     */
    private void selectAvatar() {
        // Runs two requests in order: upload the picked file, then save the value the upload
        // returns as the avatar. The second request needs the first one's result.
        ImageSelectActivity.start(this, true, 250, 250, new ImageSelectActivity.OnPhotoSelectListener() {
            @Override
            public void onSelected(List<String> data) {
                // Only the first selected path is uploaded.
                Api.updateSimpleFile(data.get(0), new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JsonUpdateSimple UpdateSimple = JSON.parseObject(response.body(), JsonUpdateSimple.class);
                            // If the upload reports failure, the chain stops with no message and
                            // updateAuntInfo is not called.
                            if (UpdateSimple.isSuccess()) {
                                HttpParams params = new HttpParams();
                                // The avatar saved is the upload reply's data, not the local path.
                                params.put("avatar", UpdateSimple.getData());
                                Api.updateAuntInfo(params, new StringCallback() {
                                    @Override
                                    public void onSuccess(Response<String> response1) {
                                        try {
                                            BaseJsonCode1 code = JSON.parseObject(response1.body(), BaseJsonCode1.class);
                                            if (code.isOk()) {
                                                toast("头像修改成功");
                                                // Session is updated only after the server accepts
                                                // the change, so the next onResume shows the new
                                                // avatar. The view loads the local file straight
                                                // away instead of the uploaded copy.
                                                Session.auntData.setAvatar(UpdateSimple.getData());
                                                GlideTools.loadImage(mIvAvatar, data.get(0));
                                            } else {
                                                // A rejection shows the server's message and leaves
                                                // Session unchanged.
                                                toast(code.getMsg());
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            // Cancelling the picker does nothing.
            @Override
            public void onCancel() {
            }
        });
    }

    class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        /**
         * The list argument is not passed to the superclass; images arrive only through setList.
         */
        public ImageAdapter(List<String> dataList) {
            super(R.layout.item_resume_content);
        }

        @Override
        protected void convert(BaseViewHolder holder, String dto) {
            // Each string is passed to GlideTools.loadImage as the image source.
            GlideTools.loadImage((ImageView) holder.getView(R.id.iv_item_resume_content_image), dto);
        }
    }

    class ExperienceAdapter extends BaseQuickAdapter<JsonResumeData.DataDTO.WorkExperienceDTO, BaseViewHolder> {

        public ExperienceAdapter(List<JsonResumeData.DataDTO.WorkExperienceDTO> data) {
            super(R.layout.item_experience);
        }

        @Override
        protected void convert(final BaseViewHolder holder, final JsonResumeData.DataDTO.WorkExperienceDTO dto) {
            // The period is shown as start, then "至", then end.
            holder.setText(R.id.tv_title, dto.getOccupation())
                    .setText(R.id.tv_time, dto.getTime1() + "至" + dto.getTime2())
                    .setText(R.id.tv_content, dto.getIntroduce())
            ;
            // The position is read at tap time and sent as "index". It is the entry's place in the
            // shown list, which onResume takes from Session.auntData.getWorkExperience().
            holder.getView(R.id.tv_update).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), AuntWorkExperienceActivity.class);
                    intent.putExtra("index", holder.getLayoutPosition());
                    startActivity(intent);
                }
            });
        }
    }

}
