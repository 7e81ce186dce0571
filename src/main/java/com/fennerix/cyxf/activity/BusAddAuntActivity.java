/*
 * Drives one form screen that either creates a new aunt record or, when started with an "aunt_id"
 * extra, loads that record, lets the user edit it and saves it back. initView binds the views and
 * builds the three image grids, and initData starts several label-list requests through
 * Api.getAuntStatus. Only after the status list arrives does getInfo fill the form, so status ids
 * can be matched against loaded items. Choices live in m-prefixed fields and label adapters, and
 * work experience lives in the shared Session.auntData. On save, checkIdentity and doSave validate
 * those values and copy them into one reused JSONObject, which is sent to Api.createAunt or
 * Api.updateAunt.
 */
package com.fennerix.cyxf.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseDialog;
import com.hjq.widget.view.RegexEditText;
import com.hjq.widget.view.SubmitButton;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.qcloud.tuicore.TUILogin;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.Session;
import com.fennerix.cyxf.activity.aunt.AuntSettleDetailActivity;
import com.fennerix.cyxf.activity.aunt.info.AuntWorkExperienceActivity;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.app.DICT;
import com.fennerix.cyxf.event.MessageEvent;
import com.fennerix.cyxf.http.glide.GlideApp;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.JsonAuntInfo;
import com.fennerix.cyxf.json.JsonAuntStatus;
import com.fennerix.cyxf.json.JsonIdCard;
import com.fennerix.cyxf.json.JsonResumeData;
import com.fennerix.cyxf.json.JsonUpdateArray;
import com.fennerix.cyxf.json.JsonUpdateSimple;
import com.fennerix.cyxf.ui.ImageSelectActivity;
import com.fennerix.cyxf.utils.MoneyTextWatcher;
import com.fennerix.cyxf.utils.Utils;
import com.fennerix.cyxf.view.dialog.AddressDialog;
import com.fennerix.cyxf.view.dialog.DateDialog;
import com.fennerix.cyxf.view.dialog.MenuDialog;
import com.fennerix.cyxf.view.dialog.WaitDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The view fields just below are bound once in initView. The selection-state fields are declared
 * next to the method that changes them, further down, and everything runs on the main thread
 * through library callbacks.
 */
public class BusAddAuntActivity extends AppActivity {
    private TitleBar mCommonBar;
    private TextView mTvIdentityExpand;
    private AppCompatImageView mIvIdentityExpand;
    private TextView mTvIdentityTips;
    private LinearLayout mLlIdentity;
    private FrameLayout mFlIdentityImg;
    private ImageView mIvIdentityImg;
    private RegexEditText mEtPhone;
    private RegexEditText mEtName;
    private RegexEditText mEtIdCard;
    private RegexEditText mEtAge;
    private RegexEditText mEtNativePlace;
    private RegexEditText mEtNation;
    private RadioGroup mRgSex;
    private AppCompatRadioButton mRbFemale;
    private AppCompatRadioButton mRbMale;
    private TextView mTvConstellation;
    private TextView mTvAnimal;
    private RegexEditText mEtUrgentName;
    private RegexEditText mEtUrgentPhone;
    private RegexEditText mEtFamilyName;
    private TextView mTvPhotoExpand;
    private AppCompatImageView mIvPhotoExpand;
    private TextView mTvPhotoTips;
    private LinearLayout mLlPhoto;
    private FrameLayout mFlAvatar;
    private ImageView mIvAvatar;
    private RecyclerView mRvPic;
    private ImageSelectAdapter mPicAdapter;
    private RecyclerView mRvCertificate;
    private ImageSelectAdapter mCertificateAdapter;
    private RecyclerView mRvPhysical;
    private ImageSelectAdapter mPhysicalAdapter;
    private RecyclerView mRvType;
    private MultipleLabelAdapter mTypeAdapter;
    private TextView mTvJobExpand;
    private AppCompatImageView mIvJobExpand;
    private LinearLayout mLlJob;
    private TextView mTvSelectHome;
    private TextView mTvSelectStartWork;
    private RegexEditText mEtExperience;
    private TextView mTvSelectReligion;
    private RecyclerView mRvSkill;
    private MultipleLabelAdapter mSkillAdapter;
    private TextView mTvPersonalExpand;
    private AppCompatImageView mIvPersonalExpand;
    private LinearLayout mLlPersonal;
    private RecyclerView mRvEdu;
    private RecyclerView mRvMarry;
    private RecyclerView mRvLanguage;
    private MultipleLabelAdapter mLanguageAdapter;
    private TextView mTvArea;
    private RegexEditText mEtAddress;
    private RegexEditText mEtIntro;
    private TextView mTvManpowerExpand;
    private AppCompatImageView mIvManpowerExpand;
    private LinearLayout mLlManpower;
    private EditText mEtWages;
    private RecyclerView mRvStatus;
    private RecyclerView mRvExperience;
    private SubmitButton mBtnSave;
    /**
     * Request body shared by checkIdentity and doSave. It is created once and reused, so each save
     * attempt overwrites the same keys instead of starting from an empty object, and any key not
     * rewritten keeps its last value.
     */
    private final JSONObject mJSONObject = new JSONObject();
    /**
     * Built by whichever upload needs it first and then shared by the photo, certificate and
     * physical uploads. Each upload shows it, and its own callback dismisses it on success or
     * error.
     */
    private WaitDialog.Builder mWaitDialog;
    /**
     * An empty or missing value means a new record is being created. Any other value is the id
     * used by getInfo to load the record and by doSave to update it.
     */
    private String mAuntId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bus_add_aunt;
    }

    /**
     * Binds every view, routes clicks to onClick, wires the sex radio group and builds the three
     * image grids. Each grid starts with the SELECT placeholder, so it shows one add tile before
     * any image exists.
     */
    @Override
    protected void initView() {
        mCommonBar = (TitleBar) findViewById(R.id.common_bar);
        mTvIdentityExpand = (TextView) findViewById(R.id.tv_identity_expand);
        mIvIdentityExpand = (AppCompatImageView) findViewById(R.id.iv_identity_expand);
        mTvIdentityTips = (TextView) findViewById(R.id.tv_identity_tips);
        mLlIdentity = (LinearLayout) findViewById(R.id.ll_identity);
        mFlIdentityImg = (FrameLayout) findViewById(R.id.fl_identity_img);
        mIvIdentityImg = (ImageView) findViewById(R.id.iv_identity_img);
        mEtPhone = (RegexEditText) findViewById(R.id.et_phone);
        mEtName = (RegexEditText) findViewById(R.id.et_name);
        mEtIdCard = (RegexEditText) findViewById(R.id.et_id_card);
        mEtAge = (RegexEditText) findViewById(R.id.et_age);
        mEtNativePlace = (RegexEditText) findViewById(R.id.et_native_place);
        mEtNation = (RegexEditText) findViewById(R.id.et_nation);
        mRgSex = (RadioGroup) findViewById(R.id.rg_sex);
        mRbFemale = (AppCompatRadioButton) findViewById(R.id.rb_female);
        mRbMale = (AppCompatRadioButton) findViewById(R.id.rb_male);
        mTvConstellation = (TextView) findViewById(R.id.tv_constellation);
        mTvAnimal = (TextView) findViewById(R.id.tv_animal);
        mEtUrgentName = (RegexEditText) findViewById(R.id.et_urgent_name);
        mEtUrgentPhone = (RegexEditText) findViewById(R.id.et_urgent_phone);
        mEtFamilyName = (RegexEditText) findViewById(R.id.et_family_name);
        mTvPhotoExpand = (TextView) findViewById(R.id.tv_photo_expand);
        mIvPhotoExpand = (AppCompatImageView) findViewById(R.id.iv_photo_expand);
        mTvPhotoTips = (TextView) findViewById(R.id.tv_photo_tips);
        mLlPhoto = (LinearLayout) findViewById(R.id.ll_photo);
        mFlAvatar = (FrameLayout) findViewById(R.id.fl_avatar);
        mIvAvatar = (ImageView) findViewById(R.id.iv_avatar);
        mRvPic = (RecyclerView) findViewById(R.id.rv_pic);
        mRvCertificate = (RecyclerView) findViewById(R.id.rv_certificate);
        mRvPhysical = (RecyclerView) findViewById(R.id.rv_physical);
        mTvJobExpand = (TextView) findViewById(R.id.tv_job_expand);
        mIvJobExpand = (AppCompatImageView) findViewById(R.id.iv_job_expand);
        mLlJob = (LinearLayout) findViewById(R.id.ll_job);
        mRvType = (RecyclerView) findViewById(R.id.rv_type);
        mTvSelectHome = (TextView) findViewById(R.id.tv_select_home);
        mTvSelectStartWork = (TextView) findViewById(R.id.tv_select_start_work);
        mEtExperience = (RegexEditText) findViewById(R.id.et_experience);
        mTvSelectReligion = (TextView) findViewById(R.id.tv_select_religion);
        mRvSkill = (RecyclerView) findViewById(R.id.rv_skill);
        mTvPersonalExpand = (TextView) findViewById(R.id.tv_personal_expand);
        mIvPersonalExpand = (AppCompatImageView) findViewById(R.id.iv_personal_expand);
        mLlPersonal = (LinearLayout) findViewById(R.id.ll_personal);
        mRvEdu = (RecyclerView) findViewById(R.id.rv_edu);
        mRvMarry = (RecyclerView) findViewById(R.id.rv_marry);
        mRvLanguage = (RecyclerView) findViewById(R.id.rv_language);
        mTvArea = (TextView) findViewById(R.id.tv_area);
        mEtAddress = (RegexEditText) findViewById(R.id.et_address);
        mEtIntro = (RegexEditText) findViewById(R.id.et_intro);
        mTvManpowerExpand = (TextView) findViewById(R.id.tv_manpower_expand);
        mIvManpowerExpand = (AppCompatImageView) findViewById(R.id.iv_manpower_expand);
        mLlManpower = (LinearLayout) findViewById(R.id.ll_manpower);
        mEtWages = (EditText) findViewById(R.id.et_wages);
        mRvStatus = (RecyclerView) findViewById(R.id.rv_status);
        mRvExperience = (RecyclerView) findViewById(R.id.rv_experience);
        mBtnSave = (SubmitButton) findViewById(R.id.btn_save);
        // Every id in this list is routed to onClick. A view whose id is left out never reaches
        // its switch case there, even though a case exists for it.
        setOnClickListener(R.id.ll_identity_title,
                R.id.ll_identity_resume, R.id.ll_photo_title, R.id.ll_photo_resume, R.id.ll_job_title,
                R.id.ll_job_resume, R.id.ll_personal_title, R.id.ll_personal_resume, R.id.ll_manpower_title,
                R.id.ll_manpower_resume,R.id.fl_identity_img,R.id.iv_identity_img,R.id.ll_constellation,
                R.id.ll_animal,R.id.fl_avatar,R.id.iv_avatar,R.id.tv_select_home,R.id.tv_select_start_work,
                R.id.tv_select_religion,R.id.tv_area,R.id.tv_add_experience,R.id.btn_save);
        // Keeps mSex in step with the radio buttons: 1 for the female button and 2 for the male
        // button. getInfo reads back the same coding, and checkIdentity sends it as "sex".
        mRgSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other checked id, such as the -1 a cleared group reports, leaves mSex
                // unchanged.
                switch (checkedId){
                    case R.id.rb_female:
                        mSex=1;
                        break;
                    case R.id.rb_male:
                        mSex=2;
                        break;
                }
            }
        });

        //正在服务的照片
        mPicList.add(SELECT);
        // The list handed to the adapter already holds the placeholder added above, so an empty
        // record still shows an add tile.
        mPicAdapter = new ImageSelectAdapter(mPicList);
        // Only a tap on the placeholder opens the picker. Taps on real images do nothing here, and
        // removal goes through the cancel listener instead.
        mPicAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                String s = mPicList.get(position);
                if (s.equals(SELECT)) {
                    doPicSelect();
                }
            }
        });
        // Removes the tapped entry from the display list and the entry at the same index from the
        // uploaded-URL list, which treats the two lists as aligned position by position. If the
        // grid was full, removal makes room again. For example, 99 images with no placeholder drop
        // to 98, which equals MAX_SELECT-1, so the add tile comes back.
        mPicAdapter.setOnCancelClickListener(new AuntSettleDetailActivity.OnCancelClickListener() {
            @Override
            public void onClick(int position) {
                mPicList.remove(position);
                // The URL list can be shorter than the display list, because doPicSelect adds
                // local paths to the display at once while URLs arrive only when the upload
                // returns. This guard avoids removing past the end.
                if (position<mPicUrlList.size()){
                    mPicUrlList.remove(position);
                }
                if (!mPicList.contains(SELECT)){
                    if (mPicList.size()==MAX_SELECT-1){
                        mPicList.add(SELECT);
                    }
                }
                mPicAdapter.setList(mPicList);
            }
        });
        // Three columns per row; the certificate and physical grids below use the same layout.
        mRvPic.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mRvPic.setAdapter(mPicAdapter);


        //专业证书
        mCertificateList.add(SELECT);
        // Same placeholder, tap and cancel pattern as the photo grid, applied to mCertificateList
        // and its parallel mCerUrlList.
        mCertificateAdapter = new ImageSelectAdapter(mCertificateList);
        mCertificateAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                String s = mCertificateList.get(position);
                if (s.equals(SELECT)) {
                    doCertificateSelect();
                }
            }
        });
        // Mirrors the photo cancel handler. The index is dropped from both certificate lists, and
        // the add tile is restored when the count falls from full to MAX_SELECT-1.
        mCertificateAdapter.setOnCancelClickListener(new AuntSettleDetailActivity.OnCancelClickListener() {
            @Override
            public void onClick(int position) {
                mCertificateList.remove(position);
                if (position<mCerUrlList.size()){
                    mCerUrlList.remove(position);
                }
                if (!mCertificateList.contains(SELECT)){
                    if (mCertificateList.size()==MAX_SELECT-1){
                        mCertificateList.add(SELECT);
                    }
                }
                mCertificateAdapter.setList(mCertificateList);
            }
        });
        mRvCertificate.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mRvCertificate.setAdapter(mCertificateAdapter);


        //个人体检报告
        mPhysicalList.add(SELECT);
        // Same pattern again for the physical-report grid, backed by mPhysicalList and
        // mPhyUrlList.
        mPhysicalAdapter = new ImageSelectAdapter(mPhysicalList);
        mPhysicalAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                String s = mPhysicalList.get(position);
                if (s.equals(SELECT)) {
                    doPhysicalSelect();
                }
            }
        });
        // Mirrors the photo cancel handler for the physical-report lists.
        mPhysicalAdapter.setOnCancelClickListener(new AuntSettleDetailActivity.OnCancelClickListener() {
            @Override
            public void onClick(int position) {
                mPhysicalList.remove(position);
                if (position<mPhyUrlList.size()){
                    mPhyUrlList.remove(position);
                }
                if (!mPhysicalList.contains(SELECT)){
                    if (mPhysicalList.size()==MAX_SELECT-1){
                        mPhysicalList.add(SELECT);
                    }
                }
                mPhysicalAdapter.setList(mPhysicalList);
            }
        });
        mRvPhysical.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mRvPhysical.setAdapter(mPhysicalAdapter);
        // The wages field gets MoneyTextWatcher. doSave later parses this field's text with
        // Double.parseDouble.
        mEtWages.addTextChangedListener(new MoneyTextWatcher(mEtWages));
    }

    /**
     * Chooses create or edit mode, sets the initial section state, starts the remote label
     * requests, builds the two local single-choice lists, resets the shared experience data and
     * finally starts the status request that leads to getInfo.
     */
    @Override
    protected void initData() {
        // This extra alone decides the mode. The title set here and the create-or-update branch in
        // doSave both test it with TextUtils.isEmpty.
        mAuntId = getIntent().getStringExtra("aunt_id");
        if (TextUtils.isEmpty(mAuntId)) {
            mCommonBar.setTitle("录入阿姨");
        } else {
            mCommonBar.setTitle("编辑阿姨");
        }
        // Only the identity section opens at start. The other four expand flags start false, so
        // their sections stay in whatever state the layout gives them until first toggled.
        mIsIdentityExpand = true;
        identityExpand();
        // Colors only the character between offsets 1 and 2, which is the asterisk after the
        // opening bracket, and leaves the rest of the hint in the default color.
        SpannableString sstr=new SpannableString("(*为必填项)");
        sstr.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")),1,2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        mTvIdentityTips.setText(sstr);
        mTvPhotoTips.setText(sstr);
        // These four requests run independently and their callbacks can return in any order.
        // getInfo is chained only to the status request, so the type, skill and language adapters
        // may still be null when it runs, which is why getInfo checks them.
        getType();
        getSkill();
        getReligion();
        getLanguage();
        initEdu();
        initMarry();
        // Starts every visit with a fresh shared object holding an empty list. onResume, the
        // add-experience check and doSave all call getWorkExperience() on it, so it must hold a
        // list before any of them runs.
        Session.auntData=new JsonResumeData.DataDTO();
        Session.auntData.setWorkExperience(new ArrayList<>());
        mExperienceAdapter = new ExperienceAdapter(new ArrayList<>());
        mRvExperience.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvExperience.setAdapter(mExperienceAdapter);
        // Kept last because in edit mode its callback is what triggers getInfo.
        getAuntStatus();
    }

    /**
     * Re-reads the shared experience list every time the screen comes back to the front, so
     * whatever Session.auntData holds after the experience screen closes is what the list shows.
     * An empty list hides the RecyclerView.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (Session.auntData.getWorkExperience()==null||Session.auntData.getWorkExperience().size()<=0){
            mRvExperience.setVisibility(View.GONE);
            mExperienceAdapter.setList(new ArrayList<>());
        }else {
            mRvExperience.setVisibility(View.VISIBLE);
            mExperienceAdapter.setList(Session.auntData.getWorkExperience());
        }
    }

    /**
     * Fetches work-type labels with category code 1. The adapter is created inside the callback,
     * so mTypeAdapter stays null until the response is parsed, and getInfo and doSave both allow
     * for that. A parse failure is only printed, leaving the list empty.
     */
    private void getType(){
        Api.getAuntStatus(1, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonAuntStatus obj= JSON.parseObject(response.body(),JsonAuntStatus.class);
                    mTypeAdapter = new MultipleLabelAdapter(new ArrayList<>());
                    mRvType.setLayoutManager(new GridLayoutManager(getContext(), 3));
                    mRvType.setAdapter(mTypeAdapter);
                    // Multi-select: each tap flips the item's own selected flag. convert reads
                    // that flag back, so the whole list is redrawn.
                    mTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                            mTypeAdapter.getItem(position).setSelected(!mTypeAdapter.getItem(position).getSelected());
                            mTypeAdapter.notifyDataSetChanged();
                        }
                    });
                    mTypeAdapter.setList(obj.getData());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches skill labels with category code 4, using the same late-built, multi-select adapter
     * pattern as getType.
     */
    private void getSkill(){
        Api.getAuntStatus(4, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonAuntStatus obj= JSON.parseObject(response.body(),JsonAuntStatus.class);
                    mSkillAdapter = new MultipleLabelAdapter(new ArrayList<>());
                    mRvSkill.setLayoutManager(new GridLayoutManager(getContext(), 3));
                    mRvSkill.setAdapter(mSkillAdapter);
                    mSkillAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                            mSkillAdapter.getItem(position).setSelected(!mSkillAdapter.getItem(position).getSelected());
                            mSkillAdapter.notifyDataSetChanged();
                        }
                    });
                    mSkillAdapter.setList(obj.getData());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches religion titles with category code 13 into mReligionList in server order. The chosen
     * index in that list is what gets saved. getInfo can only show a saved religion if this list
     * has already loaded, because it range-checks the index against the list's current size.
     */
    private void getReligion(){
        Api.getAuntStatus(13, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonAuntStatus obj= JSON.parseObject(response.body(),JsonAuntStatus.class);
                    for (JsonAuntStatus.DataDTO dto : obj.getData()) {
                        mReligionList.add(dto.getTitle());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches language labels with category code 6 into a multi-select adapter. Unlike work types,
     * languages are saved and restored by item id.
     */
    private void getLanguage(){
        Api.getAuntStatus(6, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonAuntStatus obj= JSON.parseObject(response.body(),JsonAuntStatus.class);
                    mLanguageAdapter = new MultipleLabelAdapter(new ArrayList<>());
                    mRvLanguage.setLayoutManager(new GridLayoutManager(getContext(), 3));
                    mRvLanguage.setAdapter(mLanguageAdapter);
                    mLanguageAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                            mLanguageAdapter.getItem(position).setSelected(!mLanguageAdapter.getItem(position).getSelected());
                            mLanguageAdapter.notifyDataSetChanged();
                        }
                    });
                    mLanguageAdapter.setList(obj.getData());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches the single-choice status labels with category code 5. In edit mode it then calls
     * getInfo, because getInfo looks up the saved status id among this adapter's items and needs
     * them present.
     */
    private void getAuntStatus(){
        Api.getAuntStatus(5, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonAuntStatus obj= JSON.parseObject(response.body(),JsonAuntStatus.class);
                    mStatusAdapter = new LabelAdapter(new ArrayList<>());
                    mRvStatus.setLayoutManager(new GridLayoutManager(getContext(), 3));
                    mRvStatus.setAdapter(mStatusAdapter);
                    mStatusAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                            // Stores the item's server id, not its position, so the value sent as
                            // aunt_status does not depend on list order.
                            mSelStatusId=mStatusAdapter.getItem(position).getId();
                            mStatusAdapter.setChecked(position);
                        }
                    });
                    mStatusAdapter.setList(obj.getData());
                    if (!TextUtils.isEmpty(mAuntId)){
                        getInfo();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds the education choices locally from fixed titles as single-choice labels. Items get
     * titles only, so the title string itself is what mSelEdu holds and what is sent as
     * "education".
     */
    private void initEdu(){
        String[] arr={"小学","初中","中专","职高","高中","大专","本科","研究生及以上"};
        List<JsonAuntStatus.DataDTO> list=new ArrayList<>();
        for (String s : arr) {
            JsonAuntStatus.DataDTO dto=new JsonAuntStatus.DataDTO();
            dto.setTitle(s);
            list.add(dto);
        }
        mEduAdapter = new LabelAdapter(new ArrayList<>());
        mRvEdu.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mRvEdu.setAdapter(mEduAdapter);
        mEduAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                mSelEdu=mEduAdapter.getItem(position).getTitle();
                mEduAdapter.setChecked(position);
            }
        });
        mEduAdapter.setList(list);
    }

    /**
     * Builds the four marriage choices locally as single-choice labels.
     */
    private void initMarry(){
        String[] arr={"未婚","已婚","离异","丧偶"};
        List<JsonAuntStatus.DataDTO> list=new ArrayList<>();
        for (String s : arr) {
            JsonAuntStatus.DataDTO dto=new JsonAuntStatus.DataDTO();
            dto.setTitle(s);
            list.add(dto);
        }
        mMarryAdapter = new LabelAdapter(new ArrayList<>());
        mRvMarry.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mRvMarry.setAdapter(mMarryAdapter);
        mMarryAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Marriage is coded 1-based. Tapping the second item (position 1) stores 2, and
                // getInfo undoes this with setChecked(mSelMarry-1).
                mSelMarry=position+1;
                mMarryAdapter.setChecked(position);
            }
        });
        mMarryAdapter.setList(list);
    }

    /**
     * Loads the record for mAuntId and copies each field into its view, selection field or
     * adapter. A non-200 status or a parse exception leaves the form as it was, and an exception
     * part-way through leaves only the fields filled before it.
     */
    private void getInfo(){
        Api.getAuntInfo(mAuntId, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonAuntInfo obj= JSON.parseObject(response.body(),JsonAuntInfo.class);
                    if (obj.getStatus()==200){
                        //基本信息
                        mIdCardImg=obj.getData().getAuthIdCardImgUrl1();
                        GlideTools.loadCircularImage(mIvIdentityImg,mIdCardImg);
                        mFlIdentityImg.setVisibility(View.GONE);
                        mIvIdentityImg.setVisibility(View.VISIBLE);
                        mEtPhone.setText(obj.getData().getPhonenumber());
                        mEtName.setText(obj.getData().getUserNickname());
                        mEtIdCard.setText(obj.getData().getIdNumber());
                        mEtAge.setText(String.valueOf(obj.getData().getAge()));
                        mEtNativePlace.setText(obj.getData().getNativeX());
                        mEtNation.setText(obj.getData().getNation());
                        // Only 1 checks the female button; any other value, including 0, checks
                        // male. The radio listener then writes 1 or 2 back into mSex.
                        mSex=obj.getData().getSex();
                        if (mSex==1){
                            mRbFemale.setChecked(true);
                        }else {
                            mRbMale.setChecked(true);
                        }
                        // The zodiac is stored as an index string into mConstellationArr. For
                        // example, "3" shows the fourth entry, and that index is kept so an
                        // untouched form resends the same value.
                        if (!TextUtils.isEmpty(obj.getData().getUserZodiac())){
                            mSelConstellation= Integer.parseInt(obj.getData().getUserZodiac());
                            mTvConstellation.setText(mConstellationArr[mSelConstellation]);
                        }
                        if (!TextUtils.isEmpty(obj.getData().getUserAnimalSign())){
                            mSelAnimal= Integer.parseInt(obj.getData().getUserAnimalSign());
                            mTvAnimal.setText(mAnimalArr[mSelAnimal]);
                        }
                        mEtUrgentName.setText(obj.getData().getEmergencyPeople());
                        mEtUrgentPhone.setText(obj.getData().getEmergencyPhone());
                        mEtFamilyName.setText(obj.getData().getPopulace());
                        mAvatar=obj.getData().getAvatar();
                        GlideTools.loadCircularImage(mIvAvatar,mAvatar);
                        mFlAvatar.setVisibility(View.GONE);
                        mIvAvatar.setVisibility(View.VISIBLE);
                        //获取照片
                        if (obj.getData().getPic()!=null&&obj.getData().getPic().size()>0){
                            // Drops the placeholder from the current list, then adopts the server
                            // list for display and a separate copy as the URL list. For example, 3
                            // server pictures give a display list of 3 entries plus SELECT, and a
                            // URL list of 3, so the two lists line up for the cancel handler.
                            mPicList.remove(SELECT);
                            mPicList=obj.getData().getPic();
                            mPicUrlList=new ArrayList<>(obj.getData().getPic());
                            if (mPicList.size()<MAX_SELECT){
                                mPicList.add(SELECT);
                            }
                            mPicAdapter.setList(mPicList);
                        }
                        //获取证书
                        if (obj.getData().getCertificate()!=null&&obj.getData().getCertificate().size()>0){
                            mCertificateList.remove(SELECT);
                            mCertificateList=obj.getData().getCertificate();
                            mCerUrlList=new ArrayList<>(obj.getData().getCertificate());
                            if (mCertificateList.size()<MAX_SELECT){
                                mCertificateList.add(SELECT);
                            }
                            mCertificateAdapter.setList(mCertificateList);
                        }
                        //获取体检报告
                        if (obj.getData().getPhysical()!=null&&obj.getData().getPhysical().size()>0){
                            mPhysicalList.remove(SELECT);
                            mPhysicalList=obj.getData().getPhysical();
                            mPhyUrlList=new ArrayList<>(obj.getData().getPhysical());
                            if (mPhysicalList.size()<MAX_SELECT){
                                mPhysicalList.add(SELECT);
                            }
                            mPhysicalAdapter.setList(mPhysicalList);
                        }
                        //阿姨工种
                        if (mTypeAdapter!=null&&obj.getData().getWorkType()!=null&&obj.getData().getWorkType().size()>0){
                            for (JsonAuntStatus.DataDTO t : mTypeAdapter.getData()) {
                                for (String s : obj.getData().getWorkType()) {
                                    if (t.getTitle().equals(s)){
                                        t.setSelected(true);
                                        break;
                                    }
                                }
                            }
                            mTypeAdapter.notifyDataSetChanged();
                        }
                        //是否住家
                        if (obj.getData().getLiveAtHome()>0){
                            mSelHome=obj.getData().getLiveAtHome();
                            mTvSelectHome.setText(mHomeArr[mSelHome -1]);
                        }
                        //开始工作时间
                        if (!TextUtils.isEmpty(obj.getData().getStartWorkTime())){
                            mSelStartWork=obj.getData().getStartWorkTime();
                            mTvSelectStartWork.setText(obj.getData().getStartWorkTime());
                        }
                        //工作经验
                        if (obj.getData().getExperience()>0){
                            mEtExperience.setText(String.valueOf(obj.getData().getExperience()));
                        }
                        //宗教信仰
                        mSelReligion=obj.getData().getReligion();
                        if (mSelReligion>=0&&mSelReligion<mReligionList.size()){
                            mTvSelectReligion.setText(mReligionList.get(mSelReligion));
                        }
                        //技能
                        if (mSkillAdapter!=null&&obj.getData().getSkillName()!=null&&obj.getData().getSkillName().size()>0){
                            for (JsonAuntStatus.DataDTO t : mSkillAdapter.getData()) {
                                for (String s : obj.getData().getSkillName()) {
                                    if (t.getTitle().equals(s)){
                                        t.setSelected(true);
                                        break;
                                    }
                                }
                            }
                            mSkillAdapter.notifyDataSetChanged();
                        }
                        //教育程度
                        if (!TextUtils.isEmpty(obj.getData().getEducation())){
                            mSelEdu=obj.getData().getEducation();
                            for (int i = 0; i < mEduAdapter.getData().size(); i++) {
                                if (mSelEdu.equals(mEduAdapter.getItem(i).getTitle())){
                                    mEduAdapter.setChecked(i);
                                    break;
                                }
                            }
                        }
                        //婚姻状态
                        if (!TextUtils.isEmpty(obj.getData().getMarriage())){
                            mSelMarry= Integer.parseInt(obj.getData().getMarriage());
                            mMarryAdapter.setChecked(mSelMarry-1);
                        }
                        //会说的语言
                        if (mLanguageAdapter!=null&&!TextUtils.isEmpty(obj.getData().getLang())){
                            String[] arr;
                            if (obj.getData().getLang().contains(",")){
                                arr=obj.getData().getLang().split(",");
                            }else {
                                arr=new String[]{obj.getData().getLang()};
                            }
                            for (JsonAuntStatus.DataDTO t : mLanguageAdapter.getData()) {
                                for (String s : arr) {
                                    if (t.getId()==Integer.parseInt(s)){
                                        t.setSelected(true);
                                        break;
                                    }
                                }
                            }
                            mLanguageAdapter.notifyDataSetChanged();
                        }
                        //阿姨地址
                        if (!TextUtils.isEmpty(obj.getData().getProvince())){
                            mProvince=obj.getData().getProvince();
                            mCity=obj.getData().getCity();
                            mArea=obj.getData().getArea();
                            mTvArea.setText(obj.getData().getProvince()+"-"+obj.getData().getCity()+"-"+obj.getData().getArea());
                        }
                        mEtAddress.setText(obj.getData().getRegion());
                        //阿姨简介
                        mEtIntro.setText(obj.getData().getContent());
                        //工资
                        if (!TextUtils.isEmpty(obj.getData().getWages())){
                            mEtWages.setText(obj.getData().getWages());
                        }
                        //当前状态
                        if (!TextUtils.isEmpty(obj.getData().getAuntStatus())){
                            mSelStatusId= Integer.parseInt(obj.getData().getAuntStatus());
                            for (int i = 0; i < mStatusAdapter.getData().size(); i++) {
                                if (mSelStatusId==mStatusAdapter.getItem(i).getId()){
                                    mStatusAdapter.setChecked(i);
                                    break;
                                }
                            }
                        }
                        //经历
                        if (obj.getData().getWorkExperience()!=null&&obj.getData().getWorkExperience().size()>0){
                            List<JsonResumeData.DataDTO.WorkExperienceDTO> list=new ArrayList<>();
                            for (JsonAuntInfo.DataDTO.WorkExperienceDTO dto : obj.getData().getWorkExperience()) {
                                JsonResumeData.DataDTO.WorkExperienceDTO dto2=new JsonResumeData.DataDTO.WorkExperienceDTO();
                                dto2.setOccupation(dto.getOccupation());
                                dto2.setIntroduce(dto.getIntroduce());
                                dto2.setTime1(dto.getTime1());
                                dto2.setTime2(dto.getTime2());
                                list.add(dto2);
                            }
                            Session.auntData.setWorkExperience(list);
                            mRvExperience.setVisibility(View.VISIBLE);
                            mExperienceAdapter.setList(Session.auntData.getWorkExperience());
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Rows show occupation, the time1-to-time2 range and the introduction for each shared
     * experience entry. The adapter starts with no items, and onResume and getInfo fill it through
     * setList.
     */
    class ExperienceAdapter extends BaseQuickAdapter<JsonResumeData.DataDTO.WorkExperienceDTO, BaseViewHolder> {

        public ExperienceAdapter(List<JsonResumeData.DataDTO.WorkExperienceDTO> data) {
            super(R.layout.item_experience);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, JsonResumeData.DataDTO.WorkExperienceDTO dto) {
            holder.setText(R.id.tv_title,dto.getOccupation())
                    .setText(R.id.tv_time,dto.getTime1()+"至"+dto.getTime2())
                    .setText(R.id.tv_content,dto.getIntroduce());
            // Passes the row's current position as "index", which is that entry's position in
            // Session.auntData's work-experience list.
            holder.getView(R.id.tv_update).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent =new Intent(getContext(), AuntWorkExperienceActivity.class);
                    intent.putExtra("index",holder.getLayoutPosition());
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Title rows toggle their section, and the "resume" rows only ever collapse it. The image,
     * picker and save ids dispatch to the matching methods below.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_identity_title:
                mIsIdentityExpand=!mIsIdentityExpand;
                identityExpand();
                break;
            case R.id.ll_identity_resume:
                mIsIdentityExpand=false;
                identityExpand();
                break;
            case R.id.ll_photo_title:
                mIsPhotoExpand=!mIsPhotoExpand;
                photoExpand();
                break;
            case R.id.ll_photo_resume:
                mIsPhotoExpand=false;
                photoExpand();
                break;
            case R.id.ll_job_title:
                mIsJobExpand=!mIsJobExpand;
                jobExpand();
                break;
            case R.id.ll_job_resume:
                mIsJobExpand=false;
                jobExpand();
                break;
            case R.id.ll_personal_title:
                mIsPersonalExpand=!mIsPersonalExpand;
                personalExpand();
                break;
            case R.id.ll_personal_resume:
                mIsPersonalExpand=false;
                personalExpand();
                break;
            case R.id.ll_manpower_title:
                mIsManpowerExpand=!mIsManpowerExpand;
                manpowerExpand();
                break;
            case R.id.ll_manpower_resume:
                mIsManpowerExpand=false;
                manpowerExpand();
                break;
            case R.id.fl_identity_img:
            case R.id.iv_identity_img:
                selectIdentityImg();
                break;
            case R.id.ll_constellation:
                selectConstellation();
                break;
            case R.id.ll_animal:
                selectAnimal();
                break;
            case R.id.fl_avatar:
            case R.id.iv_avatar:
                selectAvatar();
                break;
            case R.id.tv_select_home:
                selectHome();
                break;
            case R.id.tv_select_start_work:
                selectStartWork();
                break;
            case R.id.tv_select_religion:
                selectReligion();
                break;
            case R.id.tv_area:
                selectArea();
                break;
            case R.id.tv_add_experience:
                // Caps the shared experience list at five entries before opening the add screen.
                if (Session.auntData.getWorkExperience().size()>=5){
                    toast("最多可以添加5条");
                    return;
                }
                goActivity(AuntWorkExperienceActivity.class);
                break;
            case R.id.btn_save:
                doSave();
                break;
        }
    }

    /**
     * Visibility flag for the identity section. initData sets it true before the first draw, and
     * it is toggled or cleared from onClick.
     */
    private boolean mIsIdentityExpand=false;
    /**
     * Applies the flag: the section becomes VISIBLE or GONE, and the label and arrow switch
     * together. The four expand methods below follow the same scheme for their own sections.
     */
    private void identityExpand(){
        if (mIsIdentityExpand){
            mLlIdentity.setVisibility(View.VISIBLE);
            mTvIdentityExpand.setText("收起");
            mIvIdentityExpand.setImageResource(R.drawable.arrows_top_ic_2);
        }else {
            mLlIdentity.setVisibility(View.GONE);
            mTvIdentityExpand.setText("展开");
            mIvIdentityExpand.setImageResource(R.drawable.arrows_bottom_ic_2);
        }
    }

    /**
     * Photo section flag; it starts collapsed because nothing sets it true before the first click.
     */
    private boolean mIsPhotoExpand=false;
    private void photoExpand(){
        if (mIsPhotoExpand){
            mLlPhoto.setVisibility(View.VISIBLE);
            mTvPhotoExpand.setText("收起");
            mIvPhotoExpand.setImageResource(R.drawable.arrows_top_ic_2);
        }else {
            mLlPhoto.setVisibility(View.GONE);
            mTvPhotoExpand.setText("展开");
            mIvPhotoExpand.setImageResource(R.drawable.arrows_bottom_ic_2);
        }
    }

    /**
     * Job section flag and renderer, same scheme.
     */
    private boolean mIsJobExpand=false;
    private void jobExpand(){
        if (mIsJobExpand){
            mLlJob.setVisibility(View.VISIBLE);
            mTvJobExpand.setText("收起");
            mIvJobExpand.setImageResource(R.drawable.arrows_top_ic_2);
        }else {
            mLlJob.setVisibility(View.GONE);
            mTvJobExpand.setText("展开");
            mIvJobExpand.setImageResource(R.drawable.arrows_bottom_ic_2);
        }
    }

    /**
     * Personal section flag and renderer, same scheme.
     */
    private boolean mIsPersonalExpand=false;
    private void personalExpand(){
        if (mIsPersonalExpand){
            mLlPersonal.setVisibility(View.VISIBLE);
            mTvPersonalExpand.setText("收起");
            mIvPersonalExpand.setImageResource(R.drawable.arrows_top_ic_2);
        }else {
            mLlPersonal.setVisibility(View.GONE);
            mTvPersonalExpand.setText("展开");
            mIvPersonalExpand.setImageResource(R.drawable.arrows_bottom_ic_2);
        }
    }

    /**
     * Manpower section flag and renderer, same scheme.
     */
    private boolean mIsManpowerExpand=false;
    private void manpowerExpand(){
        if (mIsManpowerExpand){
            mLlManpower.setVisibility(View.VISIBLE);
            mTvManpowerExpand.setText("收起");
            mIvManpowerExpand.setImageResource(R.drawable.arrows_top_ic_2);
        }else {
            mLlManpower.setVisibility(View.GONE);
            mTvManpowerExpand.setText("展开");
            mIvManpowerExpand.setImageResource(R.drawable.arrows_bottom_ic_2);
        }
    }

    /**
     * Holds the value returned by the upload, or the value loaded by getInfo. checkIdentity sends
     * it as auth_id_card_img_url1 without requiring it, so it may be empty.
     */
    private String mIdCardImg="";
    /**
     * Picks one image, uploads it, stores the returned value and then runs OCR on it. Every step
     * after picking happens only inside the upload's success callback, and when isSuccess() is
     * false nothing changes.
     */
    private void selectIdentityImg(){
        ImageSelectActivity.start(this, 1, new ImageSelectActivity.OnPhotoSelectListener() {
            @Override
            public void onSelected(List<String> data) {
                Api.updateSimpleFile(data.get(0), new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JsonUpdateSimple obj= JSON.parseObject(response.body(),JsonUpdateSimple.class);
                            if (obj.isSuccess()){
                                mIdCardImg=obj.getData();
                                // The preview uses the local path that was picked, while the
                                // stored value is what the server returned.
                                GlideTools.loadCircularImage(mIvIdentityImg,data.get(0));
                                mFlIdentityImg.setVisibility(View.GONE);
                                mIvIdentityImg.setVisibility(View.VISIBLE);
                                // OCR receives the uploaded server value rather than the local
                                // file, so it can only run after the upload succeeds.
                                doOCRIDCard(obj.getData());
                            }
                        }catch (Exception e){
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
     * Fills the identity fields from the OCR result. Status 200 overwrites name, ID number, age,
     * native place, nation, sex, constellation and animal; any other status only shows the server
     * message.
     */
    private void doOCRIDCard(String url){
        Api.doOCRIDCard(url, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonIdCard obj= JSON.parseObject(response.body(),JsonIdCard.class);
                    if (obj.getStatus()==200){
                        mEtName.setText(obj.getData().getUsername());
                        mEtIdCard.setText(obj.getData().getIdCard());
                        mEtAge.setText(String.valueOf(obj.getData().getAge()));
                        mEtNativePlace.setText(obj.getData().getAddress());
                        mEtNation.setText(obj.getData().getNation());
                        // Exactly "女" selects the female button and any other text selects male.
                        // The radio listener then updates mSex.
                        if (obj.getData().getSex().equals("女")){
                            mRbFemale.setChecked(true);
                        }else {
                            mRbMale.setChecked(true);
                        }
                        // Finds the OCR constellation text in the fixed array and stores its
                        // index. If the text matches no entry, the earlier choice and text stay as
                        // they were; the animal lookup below works the same way.
                        for (int i = 0; i < mConstellationArr.length; i++) {
                            if (mConstellationArr[i].equals(obj.getData().getXz())){
                                mSelConstellation=i;
                                mTvConstellation.setText(mConstellationArr[i]);
                                break;
                            }
                        }
                        for (int i = 0; i < mAnimalArr.length; i++) {
                            if (mAnimalArr[i].equals(obj.getData().getSx())){
                                mSelAnimal=i;
                                mTvAnimal.setText(mAnimalArr[i]);
                                break;
                            }
                        }
                    }else {
                        toast(obj.getMessage());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * -1 means no constellation chosen and is sent as an empty string. Otherwise the index from 0
     * to 11 is sent as text.
     */
    private int mSelConstellation=-1;
    private final String[] mConstellationArr = {"白羊座", "金牛座", "双子座", "巨蟹座",
            "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座", "双鱼座", "水瓶座"};
    /**
     * Single-choice menu over the fixed array. The tapped position becomes the stored index, so
     * the array order defines the saved coding.
     */
    private void selectConstellation(){
        new MenuDialog.Builder(this)
                .setList(mConstellationArr)
                .setListener(new MenuDialog.OnListener<String>() {
                    @Override
                    public void onSelected(BaseDialog dialog, int position, String text) {
                        mSelConstellation=position;
                        mTvConstellation.setText(text);
                    }
                }).show();
    }

    /**
     * Same coding as the constellation: -1 for none, otherwise the index into this twelve-entry
     * array.
     */
    private int mSelAnimal=-1;
    private final String[] mAnimalArr = {"鼠", "牛", "虎", "兔", "龙", "蛇",
            "马", "羊", "猴", "鸡", "狗", "猪"};
    private void selectAnimal(){
        new MenuDialog.Builder(this)
                .setList(mAnimalArr)
                .setListener(new MenuDialog.OnListener<String>() {
                    @Override
                    public void onSelected(BaseDialog dialog, int position, String text) {
                        mSelAnimal=position;
                        mTvAnimal.setText(text);
                    }
                }).show();
    }

    /**
     * Starts at 1, so if the radio listener never fires, the request carries 1.
     */
    private int mSex =1;
    /**
     * Server value for the avatar or life photo. doSave refuses to continue while it is empty.
     */
    private String mAvatar="";
    /**
     * Same single-image upload flow as the ID image, without OCR. On a successful upload the
     * preview shows the local file while mAvatar keeps the server value.
     */
    private void selectAvatar(){
        ImageSelectActivity.start(this, 1, new ImageSelectActivity.OnPhotoSelectListener() {
            @Override
            public void onSelected(List<String> data) {
                Api.updateSimpleFile(data.get(0), new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JsonUpdateSimple obj= JSON.parseObject(response.body(),JsonUpdateSimple.class);
                            if (obj.isSuccess()){
                                mAvatar=obj.getData();
                                GlideTools.loadCircularImage(mIvAvatar,data.get(0));
                                mFlAvatar.setVisibility(View.GONE);
                                mIvAvatar.setVisibility(View.VISIBLE);
                            }
                        }catch (Exception e){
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
     * Marker entry for the add tile. Any list entry equal to it is drawn as the add frame and
     * ignored for upload, so real paths must never equal this text.
     */
    private final String SELECT = "select";
    /**
     * Cap on real images per category. The placeholder is appended only while a list holds fewer
     * than this many entries.
     */
    private final int MAX_SELECT=99;
    /**
     * Display list for this grid: local paths for new picks, server values for loaded ones, plus
     * the placeholder when there is room.
     */
    private List<String> mPicList = new ArrayList<>();
    /**
     * Server values only, in upload order. This is what doSave sends as "pic", so local paths in
     * the display list are never sent.
     */
    private List<String> mPicUrlList = new ArrayList<>();
    /**
     * Opens the picker for as many images as remain under the cap, then shows the picks at once
     * and uploads them in the background.
     */
    private void doPicSelect() {
        // The placeholder is not counted. For example, [a, b, SELECT] has size 3 but only 2 real
        // images, so the picker allows 99 - 2 = 97 more.
        ImageSelectActivity.start(this, MAX_SELECT-(mPicList.contains(SELECT)?mPicList.size()-1:mPicList.size()), new ImageSelectActivity.OnPhotoSelectListener() {
            @Override
            public void onSelected(List<String> data) {
                // Uploads a separate copy, so later changes to the display list, which may be the
                // same object as data, do not reach the upload.
                List<String> list = new ArrayList<>(data);
                uploadPic(list);
                // A pick of exactly MAX_SELECT can only happen when the grid was empty, because
                // that is the only case where the picker allowed 99. The picks then become the
                // whole list and no add tile is appended.
                if (data.size()==MAX_SELECT){
                    mPicList = data;
                }else {
                    mPicList.remove(SELECT);
                    mPicList.addAll(data);
                }
                // Puts the add tile back at the end whenever there is still room, so it always
                // sits after the real images.
                if (mPicList.size()<MAX_SELECT){
                    mPicList.add(SELECT);
                }
                mPicAdapter.setList(mPicList);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Uploads the given local files in one request and appends the returned values to mPicUrlList.
     * The wait dialog is dismissed on both success and error, and on error no URLs are added.
     */
    private void uploadPic(List<String> list){
        if (mWaitDialog==null){
            mWaitDialog = new WaitDialog.Builder(getContext())
                    .setMessage("上传中");
        }
        mWaitDialog.show();
        Api.updateListUrl(list, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    mWaitDialog.dismiss();
                    JsonUpdateArray obj= JSON.parseObject(response.body(),JsonUpdateArray.class);
                    // Results are appended in response order after any existing URLs, which keeps
                    // them aligned with the display list only while uploads complete in the order
                    // they were started.
                    mPicUrlList.addAll(obj.getData());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mWaitDialog.dismiss();
            }
        });
    }

    /**
     * Display and uploaded-URL lists for certificates, kept in the same parallel form as the photo
     * lists.
     */
    private List<String> mCertificateList = new ArrayList<>();
    private List<String> mCerUrlList = new ArrayList<>();
    /**
     * Certificate version of doPicSelect, with the same remaining-count arithmetic and placeholder
     * handling.
     */
    private void doCertificateSelect() {
        ImageSelectActivity.start(this, MAX_SELECT-(mCertificateList.contains(SELECT)?mCertificateList.size()-1:mCertificateList.size()), new ImageSelectActivity.OnPhotoSelectListener() {
            @Override
            public void onSelected(List<String> data) {
                List<String> list = new ArrayList<>(data);
                uploadCertificate(list);
                if (data.size()==MAX_SELECT){
                    mCertificateList = data;
                }else {
                    mCertificateList.remove(SELECT);
                    mCertificateList.addAll(data);
                }
                if (mCertificateList.size()<MAX_SELECT){
                    mCertificateList.add(SELECT);
                }
                mCertificateAdapter.setList(mCertificateList);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Certificate version of uploadPic, appending results to mCerUrlList.
     */
    private void uploadCertificate(List<String> list){
        if (mWaitDialog==null){
            mWaitDialog = new WaitDialog.Builder(getContext())
                    .setMessage("上传中");
        }
        mWaitDialog.show();
        Api.updateListUrl(list, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    mWaitDialog.dismiss();
                    JsonUpdateArray obj= JSON.parseObject(response.body(),JsonUpdateArray.class);
                    mCerUrlList.addAll(obj.getData());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mWaitDialog.dismiss();
            }
        });
    }

    /**
     * Display and uploaded-URL lists for physical reports.
     */
    private List<String> mPhysicalList = new ArrayList<>();
    private List<String> mPhyUrlList = new ArrayList<>();
    /**
     * Physical-report version of doPicSelect.
     */
    private void doPhysicalSelect() {
        ImageSelectActivity.start(this, MAX_SELECT-(mPhysicalList.contains(SELECT)?mPhysicalList.size()-1:mPhysicalList.size()), new ImageSelectActivity.OnPhotoSelectListener() {
            @Override
            public void onSelected(List<String> data) {
                List<String> list = new ArrayList<>(data);
                uploadPhysical(list);
                if (data.size()==MAX_SELECT){
                    mPhysicalList = data;
                }else {
                    mPhysicalList.remove(SELECT);
                    mPhysicalList.addAll(data);
                }
                if (mPhysicalList.size()<MAX_SELECT){
                    mPhysicalList.add(SELECT);
                }
                mPhysicalAdapter.setList(mPhysicalList);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Physical-report version of uploadPic, appending results to mPhyUrlList.
     */
    private void uploadPhysical(List<String> list){
        if (mWaitDialog==null){
            mWaitDialog = new WaitDialog.Builder(getContext())
                    .setMessage("上传中");
        }
        mWaitDialog.show();
        Api.updateListUrl(list, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    mWaitDialog.dismiss();
                    JsonUpdateArray obj= JSON.parseObject(response.body(),JsonUpdateArray.class);
                    mPhyUrlList.addAll(obj.getData());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mWaitDialog.dismiss();
            }
        });
    }

    /**
     * 1-based index into mHomeArr, where -1 means unset. Choosing "住家" at position 3 stores 4,
     * which is sent as live_at_home "4".
     */
    private int mSelHome = -1;
    private final String[] mHomeArr = {"白天全班", "上午白班", "下午白班", "住家", "钟点", "均可"};
    /**
     * Single-choice menu; the +1 on the tapped position keeps the stored value 1-based to match
     * getInfo.
     */
    private void selectHome(){
        new MenuDialog.Builder(this)
                .setList(mHomeArr)
                .setListener(new MenuDialog.OnListener<String>() {
                    @Override
                    public void onSelected(BaseDialog dialog, int position, String text) {
                        mSelHome=position+1;
                        mTvSelectHome.setText(text);
                    }
                }).show();
    }

    /**
     * Selected start date as year-month-day text, or empty when none is chosen. It is sent
     * unchanged as start_work_time.
     */
    private String mSelStartWork="";
    /**
     * Opens the date picker at the saved date if there is one, otherwise at the current time
     * string from TimeUtils.
     */
    private void selectStartWork(){
        DateDialog.Builder builder = new DateDialog.Builder(getContext())
                .setTitle(getString(R.string.date_title))
                .setConfirm(getString(R.string.common_confirm))
                .setCancel(null)
                .setDate(!TextUtils.isEmpty(mSelStartWork) ? mSelStartWork : TimeUtils.getNowString())
                .setAnimStyle(BaseDialog.ANIM_BOTTOM);
        builder.setListener(new DateDialog.OnListener() {
            @Override
            public void onSelected(BaseDialog dialog, int year, int month, int day) {
                // Zero-pads month and day below 10, so month 3 and day 7 become "03" and "07" and
                // the result has fixed-width parts.
                mSelStartWork=year+"-"+(month>=10?month:"0"+month)+"-"+(day>=10?day:"0"+day);
                mTvSelectStartWork.setText(mSelStartWork);
            }
        }).show();
    }

    /**
     * Index into mReligionList, where -1 means unset. The list is empty until getReligion returns,
     * so the menu has nothing to show before then.
     */
    private int mSelReligion=-1;
    private List<String> mReligionList = new ArrayList<>();
    private void selectReligion(){
        new MenuDialog.Builder(this)
                .setList(mReligionList)
                .setListener(new MenuDialog.OnListener<String>() {
                    @Override
                    public void onSelected(BaseDialog dialog, int position, String text) {
                        mSelReligion=position;
                        mTvSelectReligion.setText(text);
                    }
                }).show();
    }

    /**
     * Education is kept as its title text, empty when unset. Marriage is kept as a 1-based number,
     * -1 when unset.
     */
    private String mSelEdu="";
    private int mSelMarry=-1;
    private LabelAdapter mMarryAdapter;
    private LabelAdapter mEduAdapter;

    /**
     * Address parts from the area dialog or the loaded record. Empty strings mean none chosen and
     * are sent as they are.
     */
    private String mProvince="";
    private String mCity="";
    private String mArea="";
    /**
     * Opens the area picker preset to the current province and city, and stores all three parts on
     * confirm. Cancelling changes nothing.
     */
    private void selectArea(){
        new AddressDialog.Builder(this)
                .setTitle(getString(R.string.address_title))
                .setProvince(!TextUtils.isEmpty(mProvince) ? mProvince : "")
                .setCity(!TextUtils.isEmpty(mCity) ? mCity : "")
                .setListener(new AddressDialog.OnListener() {
                    @Override
                    public void onSelected(BaseDialog dialog, String province, String city, String area) {
                        mProvince=province;
                        mCity=city;
                        mArea=area;
                        mTvArea.setText(province+"-"+city+"-"+area);
                    }
                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                })
                .show();
    }

    /**
     * Server id of the chosen status, where -1 means none; doSave then sends an empty aunt_status
     * array.
     */
    private int mSelStatusId=-1;
    private LabelAdapter mStatusAdapter;
    private ExperienceAdapter mExperienceAdapter;

    /**
     * Runs checkIdentity, requires an avatar, then writes every other section into mJSONObject and
     * posts it. A create is chosen when mAuntId is empty and an update otherwise. Any validation
     * failure stops before the request, with the save button showing an error.
     */
    private void doSave(){
        if (!checkIdentity()){
            return;
        }
        if (TextUtils.isEmpty(mAvatar)){
            showError("请上传头像或者生活照");
            return;
        }
        // Only the uploaded-URL lists are sent, so images whose upload has not returned yet are
        // left out of the request.
        mJSONObject.put("avatar",mAvatar);
        JSONArray picArr=new JSONArray();
        picArr.addAll(mPicUrlList);
        JSONArray cerArr=new JSONArray();
        cerArr.addAll(mCerUrlList);
        JSONArray phyArr=new JSONArray();
        phyArr.addAll(mPhyUrlList);
        mJSONObject.put("pic",picArr);
        mJSONObject.put("certificate",cerArr);
        mJSONObject.put("physical",phyArr);
        JSONArray workArr=new JSONArray();
        // Work types are sent as the titles of selected items. If the list never loaded, the
        // adapter is null and an empty array is sent.
        for (JsonAuntStatus.DataDTO dto : mTypeAdapter!=null ? mTypeAdapter.getData() : new ArrayList<JsonAuntStatus.DataDTO>()) {
            if (dto.getSelected()){
                workArr.add(dto.getTitle());
            }
        }
        JSONArray skillArr=new JSONArray();
        // Skills are sent as ids of the selected items, with the same empty-array fallback.
        for (JsonAuntStatus.DataDTO dto : mSkillAdapter!=null ? mSkillAdapter.getData() : new ArrayList<JsonAuntStatus.DataDTO>()) {
            if (dto.getSelected()){
                skillArr.add(dto.getId());
            }
        }
        mJSONObject.put("work_type",workArr);
        mJSONObject.put("skill",skillArr);
        // Unset single choices (-1) become empty strings, and set ones are sent as their number in
        // text form; religion and marriage below follow the same rule.
        mJSONObject.put("live_at_home",mSelHome > -1 ? String.valueOf(mSelHome) : "");
        mJSONObject.put("start_work_time",mSelStartWork);
        mJSONObject.put("experience",mEtExperience.getText().toString());
        mJSONObject.put("religion",mSelReligion > -1 ? String.valueOf(mSelReligion) : "");
        // Collects the selected language ids, each followed by a comma.
        StringBuilder sb=new StringBuilder();
        for (JsonAuntStatus.DataDTO dto : mLanguageAdapter!=null ? mLanguageAdapter.getData() : new ArrayList<JsonAuntStatus.DataDTO>()) {
            if (dto.getSelected()){
                sb.append(dto.getId());
                sb.append(",");
            }
        }
        mJSONObject.put("education",mSelEdu);
        mJSONObject.put("marriage",mSelMarry > -1 ? String.valueOf(mSelMarry) : "");
        // Drops the trailing comma. For example, ids 2 and 5 build "2,5," and are sent as "2,5";
        // no selection sends an empty string.
        mJSONObject.put("lang",!TextUtils.isEmpty(sb) ? sb.substring(0,sb.length()-1) : "");
        mJSONObject.put("province",mProvince);
        mJSONObject.put("city",mCity);
        mJSONObject.put("area",mArea);
        mJSONObject.put("region",mEtAddress.getText().toString());
        mJSONObject.put("content",mEtIntro.getText().toString());
        // Only a positive parsed amount is kept, so blank, zero or negative input all end up as an
        // empty "wages" value.
        double wages=0;
        if (!TextUtils.isEmpty(mEtWages.getText().toString())) {
            if (Double.parseDouble(mEtWages.getText().toString()) > 0) {
                wages = Double.parseDouble(mEtWages.getText().toString());
            }
        }
        // Status is sent as an array holding the one chosen id, or as an empty array when nothing
        // was picked.
        JSONArray selStatusArr=new JSONArray();
        if (mSelStatusId > -1) {
            selStatusArr.add(mSelStatusId);
        }
        JSONArray workExperienceArr=new JSONArray();
        // Sends each shared experience entry as it stands, including entries loaded by getInfo and
        // any changed on the experience screen.
        for (JsonResumeData.DataDTO.WorkExperienceDTO dto : Session.auntData.getWorkExperience()) {
            workExperienceArr.add(dto);
        }
        mJSONObject.put("wages",wages>0 ? Utils.formatDoubleToString(wages) : "");
        mJSONObject.put("aunt_status",selStatusArr);
        mJSONObject.put("work_experience",workExperienceArr);
        // The same body goes to create or update, and the only difference is whether the record id
        // is passed along.
        if (TextUtils.isEmpty(mAuntId)){
            Api.createAunt(mJSONObject, new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        // The server message is always shown as a toast. Only status 200 refreshes
                        // listeners through EventBus and closes the screen; other statuses and
                        // parse failures keep the screen open with the button in its error state.
                        JSONObject jsonObject=JSONObject.parseObject(response.body());
                        toast(jsonObject.getString("message"));
                        int status=Integer.parseInt(jsonObject.getString("status"));
                        if (status==200){
                            EventBus.getDefault().post(new MessageEvent(DICT.MSG_EVENT_CODE_2_REFRESH));
                            finish();
                        }else {
                            mBtnSave.showError(1000L);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        mBtnSave.showError(1000L);
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    mBtnSave.showError(1000L);
                }
            });
        }else {
            Api.updateAunt(mAuntId, mJSONObject, new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        JSONObject jsonObject=JSONObject.parseObject(response.body());
                        toast(jsonObject.getString("message"));
                        int status=Integer.parseInt(jsonObject.getString("status"));
                        if (status==200){
                            EventBus.getDefault().post(new MessageEvent(DICT.MSG_EVENT_CODE_2_REFRESH));
                            finish();
                        }else {
                            mBtnSave.showError(1000L);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        mBtnSave.showError(1000L);
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    mBtnSave.showError(1000L);
                }
            });
        }
    }

    /**
     * Validates the identity fields in screen order and stops at the first failure with its own
     * message. The order is phone, name, ID number, age, native place, nation, and then the
     * optional emergency phone.
     */
    private boolean checkIdentity(){
        String mobile=mEtPhone.getText().toString();
        if (TextUtils.isEmpty(mobile)){
            showError("请输入手机号");
            return false;
        }
        // Format rules come from Utils.isPhoneMatch; the emergency phone below goes through the
        // same check.
        if (!Utils.isPhoneMatch(mobile)){
            showError("请输入有效手机号");
            return false;
        }
        String name=mEtName.getText().toString();
        if (TextUtils.isEmpty(name)){
            showError("请输入姓名");
            return false;
        }
        String idCard=mEtIdCard.getText().toString();
        if (TextUtils.isEmpty(idCard)){
            showError("请输入身份证号");
            return false;
        }
        if (!Utils.isIdCardMatch(idCard)){
            showError("请输入有效身份证号");
            return false;
        }
        String age=mEtAge.getText().toString();
        if (TextUtils.isEmpty(age)){
            showError("请输入年龄");
            return false;
        }
        // Rejects an age of 0 after the empty check, so "0" and "00" fail here while any other
        // digits pass.
        if (Integer.parseInt(age)==0){
            showError("年龄不能为0");
            return false;
        }
        String nativePlace=mEtNativePlace.getText().toString();
        if (TextUtils.isEmpty(nativePlace)){
            showError("请输入籍贯");
            return false;
        }
        String nation=mEtNation.getText().toString();
        if (TextUtils.isEmpty(nation)){
            showError("请输入民族");
            return false;
        }
        String urgentPhone=mEtUrgentPhone.getText().toString();
        // The emergency phone is optional: an empty value skips validation and is sent as an empty
        // string.
        if (!TextUtils.isEmpty(urgentPhone)){
            if (!Utils.isPhoneMatch(urgentPhone)){
                showError("请输入有效的紧急联系人电话");
                return false;
            }
        }

        // Fields are copied into the request only after every check has passed. doSave relies on
        // this, because it adds the remaining keys to the same object.
        mJSONObject.put("auth_id_card_img_url1",mIdCardImg);
        mJSONObject.put("phonenumber",mobile);
        mJSONObject.put("user_nickname",name);
        mJSONObject.put("id_number",idCard);
        mJSONObject.put("age",age);
        mJSONObject.put("native",nativePlace);
        mJSONObject.put("nation",nation);
        mJSONObject.put("sex",mSex);
        mJSONObject.put("user_zodiac",mSelConstellation > -1 ? String.valueOf(mSelConstellation) : "");
        mJSONObject.put("user_animal_sign",mSelAnimal > -1 ? String.valueOf(mSelAnimal) : "");
        mJSONObject.put("emergency_people",mEtUrgentName.getText().toString());
        mJSONObject.put("emergency_phone",urgentPhone);
        mJSONObject.put("populace",mEtFamilyName.getText().toString());
        return true;
    }

    /**
     * Shows a validation failure in two ways: the save button enters its error state and the
     * message appears as a toast.
     */
    private void showError(String msg){
        mBtnSave.showError(1000L);
        toast(msg);
    }

    /**
     * Single-choice label list. It tracks one checked position and starts with no items, so
     * callers fill it with setList.
     */
    static class LabelAdapter extends BaseQuickAdapter<JsonAuntStatus.DataDTO, BaseViewHolder> {

        /**
         * Position of the highlighted item, where -1 means none. It is a position, not an id, so
         * it must be set again after the data changes.
         */
        private int checked=-1;

        public LabelAdapter(List<JsonAuntStatus.DataDTO> data) {
            super(R.layout.item_store_label_2);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, JsonAuntStatus.DataDTO dto) {
            holder.setText(R.id.tv_name, dto.getTitle());
            // Highlights a row only when its current position equals checked. For example,
            // setChecked(2) marks the third row and no other.
            holder.getView(R.id.tv_name).setSelected(checked == holder.getLayoutPosition());
        }

        /**
         * Moving the highlight needs every row redrawn so the old row is cleared, which is why the
         * whole data set is notified.
         */
        public void setChecked(int checked) {
            this.checked = checked;
            notifyDataSetChanged();
        }
    }

    /**
     * Multi-choice label list. The highlight comes from each item's own selected flag, so any
     * number of items can be on and their state travels with the data.
     */
    static class MultipleLabelAdapter extends BaseQuickAdapter<JsonAuntStatus.DataDTO, BaseViewHolder> {

        public MultipleLabelAdapter(List<JsonAuntStatus.DataDTO> data) {
            super(R.layout.item_store_label_2);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, JsonAuntStatus.DataDTO dto) {
            holder.setText(R.id.tv_name, dto.getTitle());
            holder.getView(R.id.tv_name).setSelected(dto.getSelected());
        }
    }

    /**
     * Callback that reports the position of the image whose remove control was tapped.
     */
    public interface OnCancelClickListener {
        void onClick(int position);
    }

    /**
     * Grid adapter for one image category. Entries equal to SELECT draw the add frame, and every
     * other entry draws an image with a remove button that reports its position to mListener.
     */
    class ImageSelectAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        /**
         * Set by initView to the removal handler of the grid that owns this adapter. While it is
         * null, taps on the remove control are ignored.
         */
        AuntSettleDetailActivity.OnCancelClickListener mListener;

        public void setOnCancelClickListener(AuntSettleDetailActivity.OnCancelClickListener listener){
            this.mListener=listener;
        }

        /**
         * The given list is passed to the base adapter, and later updates go through setList with
         * the activity's current list.
         */
        public ImageSelectAdapter(List<String> data) {
            super(R.layout.item_img_select, data);
        }

        /**
         * The placeholder shows only the add frame, with image and remove button hidden; a real
         * entry shows the reverse. Both branches set all three views because recycled rows keep
         * their previous visibility.
         */
        @Override
        protected void convert(@NonNull BaseViewHolder baseViewHolder, String s) {
            if (s.equals(SELECT)) {
                baseViewHolder.setVisible(R.id.fl_img, true);
                baseViewHolder.setGone(R.id.iv_img, true);
                baseViewHolder.setGone(R.id.iv_cancel,true);
            } else {
                baseViewHolder.setVisible(R.id.iv_img, true);
                baseViewHolder.setVisible(R.id.iv_cancel,true);
                baseViewHolder.setGone(R.id.fl_img, true);
                AppCompatImageView imageView = baseViewHolder.getView(R.id.iv_img);
                // Any entry containing "http" is treated as a remote address, such as values
                // returned by getInfo. Everything else is treated as a local file path from the
                // picker.
                if (s.contains("http")) {
                    GlideTools.loadCircularImage(imageView, s);
                } else {
                    // Local picks are loaded from the file with center-crop and rounded corners of
                    // 10, using the application context from TUILogin.
                    GlideApp.with(TUILogin.getAppContext())
                            .load(new File(s))
                            .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(10)))
                            .into(imageView);
                }
                // The position is read when the tap happens, not when the row is bound, so it
                // stays right after earlier rows are removed.
                baseViewHolder.getView(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener!=null){
                            mListener.onClick(baseViewHolder.getLayoutPosition());
                        }
                    }
                });
            }
        }

    }

}
