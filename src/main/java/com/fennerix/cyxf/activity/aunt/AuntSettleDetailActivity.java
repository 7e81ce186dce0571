/*
 * Collects one person's settlement application for a store across five collapsible sections
 * (identity, photos, job history, personal details, cooperation terms) and submits it as a single
 * JSON object. initData reads the required store id. It then fires five label requests, each
 * building its grid when its reply arrives, builds the education and marriage grids locally, and
 * resets the shared Session.auntData holder. Images picked through ImageSelectActivity are shown
 * from their local paths at once and uploaded in the background, with the returned URLs collected
 * in parallel lists. Save runs checkIdentity, which writes identity fields into mJSONObject only
 * when every check passes; doSave then adds the rest and posts it, and work experience entries
 * kept in Session.auntData are re-read on every onResume.
 */
package com.fennerix.cyxf.activity.aunt;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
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
import com.hjq.base.BaseDialog;
import com.hjq.widget.view.RegexEditText;
import com.hjq.widget.view.SubmitButton;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.qcloud.tuicore.TUILogin;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.Session;
import com.fennerix.cyxf.activity.aunt.info.AuntWorkExperienceActivity;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.app.DICT;
import com.fennerix.cyxf.event.MessageEvent;
import com.fennerix.cyxf.http.glide.GlideApp;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.JsonAuntStatus;
import com.fennerix.cyxf.json.JsonIdCard;
import com.fennerix.cyxf.json.JsonResumeData;
import com.fennerix.cyxf.json.JsonUpdateArray;
import com.fennerix.cyxf.json.JsonUpdateSimple;
import com.fennerix.cyxf.profile.PdfActivity;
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
 * Screen built on AppActivity's hooks: getLayoutId supplies the layout, initView binds views and
 * listeners, initData loads data, and onClick handles the ids registered in initView.
 */
public class AuntSettleDetailActivity extends AppActivity {

    private TextView mTvIdentityExpand, mTvPhotoExpand, mTvJobExpand, mTvPersonalExpand, mTvManpowerExpand, mTvIdentityTips,
            mTvConstellation, mTvAnimal, mTvPhotoTips, mTvSelectHome, mTvSelectStartWork, mTvSelectReligion, mTvArea, mTvTips;
    private AppCompatImageView mIvIdentityExpand, mIvPhotoExpand, mIvJobExpand, mIvPersonalExpand, mIvManpowerExpand;
    private LinearLayout mLlIdentity, mLlPhoto, mLlJob, mLlPersonal, mLlManpower;
    private RegexEditText mEtPhone, mEtName, mEtIdCard, mEtAge, mEtNativePlace, mEtNation, mEtUrgentName, mEtUrgentPhone, mEtFamilyName,
            mEtExperience, mEtAddress, mEtIntro;
    private AppCompatRadioButton mRbFemale, mRbMale;
    private RadioGroup mRgSex;
    private FrameLayout mFlIdentityImg, mFlAvatar;
    private ImageView mIvIdentityImg, mIvAvatar;
    private RecyclerView mRvPic, mRvCertificate, mRvPhysical, mRvType, mRvSkill, mRvEdu, mRvMarry, mRvLanguage, mRvStatus, mRvExperience;
    private AppCompatCheckBox mCbCheck;
    private SubmitButton mBtnSave;
    private EditText mEtWages;

    /**
     * Store id from the "store_id" intent extra; initData closes the screen when it is empty, and
     * otherwise puts it into the payload as "storeid" once.
     */
    private String mStoreId = "";
    /**
     * Request payload shared by checkIdentity and doSave; it is never cleared, so a save attempt
     * after a failed one overwrites the same keys with fresh values rather than starting from an
     * empty object.
     */
    private final JSONObject mJSONObject = new JSONObject();
    /**
     * Expanded flags for the identity and photo sections; each expand method reads its flag to
     * choose visibility, label text and arrow icon.
     */
    private boolean mIsIdentityExpand = false, mIsPhotoExpand = false;
    private String mIdCardImg = "";
    /**
     * Sex code sent as "sex": the radio listener sets 1 for the female button and 2 for the male
     * button, and it starts at 1.
     */
    private int mSex = 1;

    private WaitDialog.Builder mWaitDialog;

    // 星座
    private int mSelConstellation = -1;
    /**
     * The chosen index into this array (0-based, from the menu dialog or an OCR match) is what
     * gets sent as "user_zodiac"; -1 means nothing chosen and sends an empty string. Example:
     * picking the third entry sends "2".
     */
    private final String[] mConstellationArr = new String[]{"白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座", "双鱼座", "水瓶座"};
    // 生肖
    private int mSelAnimal = -1;
    /**
     * Same scheme as the constellation array: mSelAnimal holds the 0-based index sent as
     * "user_animal_sign", or -1 for none.
     */
    private final String[] mAnimalArr = new String[]{"鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪"};

    // 照片
    private final String SELECT = "select";
    /**
     * Cap on images per grid; the add tile disappears once a grid holds this many images and comes
     * back when one is removed or fails to upload.
     */
    private final int MAX_SELECT = 9;
    private String mAvatar = "";
    /**
     * Photo grid model: local file paths, followed by the "select" sentinel that renders as the
     * add tile while the grid is not full. mPicUrlList gets server URLs appended as uploads
     * succeed, and a cancel removes the same position from both lists.
     */
    private List<String> mPicList = new ArrayList<>(), mPicUrlList = new ArrayList<>();
    /**
     * One adapter per image grid, all sharing the SELECT and MAX_SELECT rules and the same upload
     * failure path.
     */
    private ImageSelectAdapter mPicAdapter, mCertificateAdapter, mPhysicalAdapter;
    /**
     * Certificate grid model and its uploaded URLs, kept the same way as mPicList and mPicUrlList.
     */
    private List<String> mCertificateList = new ArrayList<>(), mCerUrlList = new ArrayList<>();
    /**
     * Physical report grid model and its uploaded URLs, again kept like the photo lists.
     */
    private List<String> mPhysicalList = new ArrayList<>(), mPhyUrlList = new ArrayList<>();

    /**
     * Multi-select label adapters created only when their server replies arrive, so they can still
     * be null at save time; doSave checks for that.
     */
    private MultipleLabelAdapter mTypeAdapter, mSkillAdapter, mLanguageAdapter;

    // 工作履历
    private boolean mIsJobExpand = false;
    /**
     * Live-in choice sent as "live_at_home": menu position plus one, so the first entry sends "1";
     * -1 means none and sends "".
     */
    private int mSelHome = -1;
    private final String[] mHomeArr = new String[]{"白天全班", "上午白班", "下午白班", "住家", "钟点", "均可"};
    /**
     * Start date as yyyy-MM-dd text; while it is empty the date dialog opens on the current time.
     */
    private String mSelStartWork = "";
    /**
     * 0-based index into mReligionList sent as "religion"; unlike the live-in and marriage codes
     * it is not shifted by one.
     */
    private int mSelReligion = -1;
    /**
     * Religion titles from the server, filled asynchronously by getReligion; the menu shows
     * whatever has arrived when it opens.
     */
    private List<String> mReligionList = new ArrayList<>();

    // 个人信息
    private boolean mIsPersonalExpand = false;
    /**
     * Education is sent as the chosen title text itself, not as an index.
     */
    private String mSelEdu = "";
    /**
     * Marriage code: grid position plus one, so the first option gives 1; -1 sends an empty
     * string.
     */
    private int mSelMarry = -1;
    /**
     * Region picked from AddressDialog; province and city also seed the dialog the next time it
     * opens.
     */
    private String mProvince = "", mCity = "", mArea = "";

    // 人力合作
    private boolean mIsManpowerExpand = false;
    /**
     * Single-choice label adapters; education and marriage are built locally, while status waits
     * for its server reply.
     */
    private LabelAdapter mEduAdapter, mMarryAdapter, mStatusAdapter;
    /**
     * Id of the chosen status label, sent as a one-element "aunt_status" array; -1 sends an empty
     * array.
     */
    private int mSelStatusId = -1;
    /**
     * Shows the work experience entries of Session.auntData; onResume refreshes it each time the
     * screen returns.
     */
    private ExperienceAdapter mExperienceAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_aunt_settle_detail;
    }

    /**
     * Binds every view and routes the section headers, image tiles, pickers, add-experience and
     * save ids to onClick. Each of the three image grids is seeded with a lone SELECT entry, so it
     * opens showing just the add tile.
     */
    @Override
    protected void initView() {
        mTvIdentityExpand = findViewById(R.id.tv_identity_expand);
        mIvIdentityExpand = findViewById(R.id.iv_identity_expand);
        mTvIdentityTips = findViewById(R.id.tv_identity_tips);
        mLlIdentity = findViewById(R.id.ll_identity);
        mFlIdentityImg = findViewById(R.id.fl_identity_img);
        mIvIdentityImg = findViewById(R.id.iv_identity_img);
        mEtPhone = findViewById(R.id.et_phone);
        mEtName = findViewById(R.id.et_name);
        mEtIdCard = findViewById(R.id.et_id_card);
        mEtAge = findViewById(R.id.et_age);
        mEtNativePlace = findViewById(R.id.et_native_place);
        mEtNation = findViewById(R.id.et_nation);
        mRgSex = findViewById(R.id.rg_sex);
        mRbFemale = findViewById(R.id.rb_female);
        mRbMale = findViewById(R.id.rb_male);
        mTvConstellation = findViewById(R.id.tv_constellation);
        mTvAnimal = findViewById(R.id.tv_animal);
        mEtUrgentName = findViewById(R.id.et_urgent_name);
        mEtUrgentPhone = findViewById(R.id.et_urgent_phone);
        mEtFamilyName = findViewById(R.id.et_family_name);
        mTvPhotoExpand = findViewById(R.id.tv_photo_expand);
        mIvPhotoExpand = findViewById(R.id.iv_photo_expand);
        mTvPhotoTips = findViewById(R.id.tv_photo_tips);
        mLlPhoto = findViewById(R.id.ll_photo);
        mFlAvatar = findViewById(R.id.fl_avatar);
        mIvAvatar = findViewById(R.id.iv_avatar);
        mRvPic = findViewById(R.id.rv_pic);
        mRvCertificate = findViewById(R.id.rv_certificate);
        mRvPhysical = findViewById(R.id.rv_physical);
        mTvJobExpand = findViewById(R.id.tv_job_expand);
        mIvJobExpand = findViewById(R.id.iv_job_expand);
        mLlJob = findViewById(R.id.ll_job);
        mRvType = findViewById(R.id.rv_type);
        mTvSelectHome = findViewById(R.id.tv_select_home);
        mTvSelectStartWork = findViewById(R.id.tv_select_start_work);
        mEtExperience = findViewById(R.id.et_experience);
        mTvSelectReligion = findViewById(R.id.tv_select_religion);
        mRvSkill = findViewById(R.id.rv_skill);
        mTvPersonalExpand = findViewById(R.id.tv_personal_expand);
        mIvPersonalExpand = findViewById(R.id.iv_personal_expand);
        mLlPersonal = findViewById(R.id.ll_personal);
        mRvEdu = findViewById(R.id.rv_edu);
        mRvMarry = findViewById(R.id.rv_marry);
        mRvLanguage = findViewById(R.id.rv_language);
        mTvArea = findViewById(R.id.tv_area);
        mEtAddress = findViewById(R.id.et_address);
        mEtIntro = findViewById(R.id.et_intro);
        mTvManpowerExpand = findViewById(R.id.tv_manpower_expand);
        mIvManpowerExpand = findViewById(R.id.iv_manpower_expand);
        mLlManpower = findViewById(R.id.ll_manpower);
        mEtWages = findViewById(R.id.et_wages);
        mRvStatus = findViewById(R.id.rv_status);
        mRvExperience = findViewById(R.id.rv_experience);
        mCbCheck = findViewById(R.id.cb_check);
        mTvTips = findViewById(R.id.tv_tips);
        mBtnSave = findViewById(R.id.btn_save);

        // Title and resume rows come in pairs for the five sections, and the frame and image ids
        // for the ID card and for the avatar each lead to the same picker.
        setOnClickListener(R.id.ll_identity_title, R.id.ll_identity_resume, R.id.ll_photo_title, R.id.ll_photo_resume, R.id.ll_job_title, R.id.ll_job_resume, R.id.ll_personal_title, R.id.ll_personal_resume,
                R.id.ll_manpower_title, R.id.ll_manpower_resume, R.id.fl_identity_img, R.id.iv_identity_img, R.id.ll_constellation, R.id.ll_animal, R.id.fl_avatar, R.id.iv_avatar,
                R.id.tv_select_home, R.id.tv_select_start_work, R.id.tv_select_religion, R.id.tv_area, R.id.tv_add_experience, R.id.btn_save);

        // The group listener also fires when doOCRIDCard checks a button in code, so OCR results
        // update mSex as well.
        mRgSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_female:
                        mSex = 1;
                        break;
                    case R.id.rb_male:
                        mSex = 2;
                        break;
                    default:
                        break;
                }

            }
        });

        // 相册选择
        mPicList.add(SELECT);
        mPicAdapter = new ImageSelectAdapter(mPicList);
        mPicAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Only the add tile opens the picker; tapping a real image does nothing, and
                // removal goes through the cancel icon.
                if (mPicList.get(position).equals(SELECT)) {
                    doPicSelect();
                }
            }
        });
        mPicAdapter.setOnCancelClickListener(new OnCancelClickListener() {
            @Override
            public void onClick(int position) {
                // Removes the image and its URL at the same position, then restores the add tile
                // if it was missing. Example: a full grid of 9 has no SELECT; removing one leaves
                // 8, so SELECT is appended and the grid shows 8 images plus the add tile.
                mPicList.remove(position);
                mPicUrlList.remove(position);
                if (!mPicList.contains(SELECT) && mPicList.size() == (MAX_SELECT - 1)) {
                    mPicList.add(SELECT);
                }
                mPicAdapter.setList(mPicList);
            }
        });
        // Three-column grid, the same for certificates and physical reports below.
        mRvPic.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mRvPic.setAdapter(mPicAdapter);

        // 证书选择
        mCertificateList.add(SELECT);
        // Certificate grid follows the photo grid's pattern with its own list, URL list and
        // picker.
        mCertificateAdapter = new ImageSelectAdapter(mCertificateList);
        mCertificateAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (mCertificateList.get(position).equals(SELECT)) {
                    doCertificateSelect();
                }
            }
        });
        mCertificateAdapter.setOnCancelClickListener(new OnCancelClickListener() {
            @Override
            public void onClick(int position) {
                mCertificateList.remove(position);
                mCerUrlList.remove(position);
                if (!mCertificateList.contains(SELECT) && mCertificateList.size() == (MAX_SELECT - 1)) {
                    mCertificateList.add(SELECT);
                }
                mCertificateAdapter.setList(mCertificateList);
            }
        });
        mRvCertificate.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mRvCertificate.setAdapter(mCertificateAdapter);

        // 体检报告选择
        mPhysicalList.add(SELECT);
        // Physical report grid, again the same pattern with mPhysicalList and mPhyUrlList.
        mPhysicalAdapter = new ImageSelectAdapter(mPhysicalList);
        mPhysicalAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (mPhysicalList.get(position).equals(SELECT)) {
                    doPhysicalSelect();
                }
            }
        });
        mPhysicalAdapter.setOnCancelClickListener(new OnCancelClickListener() {
            @Override
            public void onClick(int position) {
                mPhysicalList.remove(position);
                mPhyUrlList.remove(position);
                if (!mPhysicalList.contains(SELECT) && mPhysicalList.size() == (MAX_SELECT - 1)) {
                    mPhysicalList.add(SELECT);
                }
                mPhysicalAdapter.setList(mPhysicalList);
            }
        });
        mRvPhysical.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mRvPhysical.setAdapter(mPhysicalAdapter);

        // MoneyTextWatcher governs what is typed into the wage field; doSave later parses this
        // text as a double.
        mEtWages.addTextChangedListener(new MoneyTextWatcher(mEtWages));
    }

    @Override
    protected void initData() {
        // The store id is mandatory; without it the screen toasts and closes before any request is
        // made or Session.auntData is reset.
        mStoreId = getIntent().getStringExtra("store_id");
        if (TextUtils.isEmpty(mStoreId)) {
            toast("数据错误");
            finish();
            return;
        }
        // storeid goes into the payload only here; checkIdentity and doSave add every other key on
        // each save.
        mJSONObject.put("storeid", mStoreId);

        // The identity section starts open and the other four start closed.
        mIsIdentityExpand = true;
        identityExpand();

        SpannableString spanStr = new SpannableString("(*为必填项)");
        // Colours only index 1, the asterisk in "(*为必填项)", red; the same span string is set on two
        // tip views.
        spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")), 1, 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        mTvIdentityTips.setText(spanStr);
        mTvPhotoTips.setText(spanStr);

        // Agreement text; characters 7 to 13 (end exclusive) are 《申请协议》, the only clickable part.
        SpannableString spannableString = new SpannableString("我已阅读并了解《申请协议》");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Opens PdfActivity with the agreement document address in the "url" extra.
                Intent intent = new Intent(getContext(), PdfActivity.class);
                intent.putExtra("url", "https://docs.example/ay.pdf");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Keeps the default link drawing, then overrides the colour and removes the
                // underline.
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#fc7112"));
                ds.setUnderlineText(false);
            }
        };
        spannableString.setSpan(clickableSpan, 7, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvTips.setText(spannableString);
        // Without LinkMovementMethod the TextView would not deliver taps to the ClickableSpan.
        mTvTips.setMovementMethod(LinkMovementMethod.getInstance());

        // The five label requests run at the same time; each callback builds its own adapter when
        // its reply arrives, except religion, which only fills mReligionList.
        getType();
        getSkill();
        getReligion();
        getLanguage();
        getAuntStatus();

        initEdu();
        initMarry();

        // Resets the shared holder with an empty work experience list, so entries from an earlier
        // application are not carried into this one; onResume, the add-experience cap and doSave
        // all read this list.
        Session.auntData = new JsonResumeData.DataDTO();
        Session.auntData.setWorkExperience(new ArrayList<>());
        // Starts with an empty adapter; onResume fills it from Session.auntData.
        mExperienceAdapter = new ExperienceAdapter(new ArrayList<>());
        mRvExperience.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvExperience.setAdapter(mExperienceAdapter);
    }

    /**
     * Runs on every return to this screen, including after AuntWorkExperienceActivity, and
     * re-reads the shared list; the list view is hidden when that list is null or empty.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (Session.auntData.getWorkExperience() == null || Session.auntData.getWorkExperience().size() <= 0) {
            mRvExperience.setVisibility(View.GONE);
            mExperienceAdapter.setList(new ArrayList<>());
        } else {
            mRvExperience.setVisibility(View.VISIBLE);
            mExperienceAdapter.setList(Session.auntData.getWorkExperience());
        }
    }

    /**
     * Fetches the list for code 1 and shows it as a three-column multi-select grid. A parse
     * failure is only logged, which leaves mTypeAdapter null and the grid empty.
     */
    private void getType() {
        Api.getAuntStatus(1, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonAuntStatus data = JSON.parseObject(response.body(), JsonAuntStatus.class);
                    mTypeAdapter = new MultipleLabelAdapter(new ArrayList<>());
                    mRvType.setLayoutManager(new GridLayoutManager(getContext(), 3));
                    mRvType.setAdapter(mTypeAdapter);
                    mTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                            // Flips the item's own selected flag; the flag lives on the DataDTO,
                            // so doSave reads selections straight from the adapter data.
                            mTypeAdapter.getItem(position).setSelected(!mTypeAdapter.getItem(position).getSelected());
                            mTypeAdapter.notifyDataSetChanged();
                        }
                    });
                    mTypeAdapter.setList(data.getData());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches code 4 into a multi-select grid; doSave sends the ids of the selected items, not
     * their titles.
     */
    private void getSkill() {
        Api.getAuntStatus(4, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonAuntStatus data = JSON.parseObject(response.body(), JsonAuntStatus.class);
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
                    mSkillAdapter.setList(data.getData());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Code 13 is not shown as a grid; only the titles are kept for the religion menu, and a menu
     * position maps straight onto this list.
     */
    private void getReligion() {
        Api.getAuntStatus(13, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonAuntStatus data = JSON.parseObject(response.body(), JsonAuntStatus.class);
                    for (JsonAuntStatus.DataDTO item : data.getData()) {
                        mReligionList.add(item.getTitle());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Code 6 fills a multi-select grid whose selected ids doSave joins into a comma string.
     */
    private void getLanguage() {
        Api.getAuntStatus(6, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonAuntStatus data = JSON.parseObject(response.body(), JsonAuntStatus.class);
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
                    mLanguageAdapter.setList(data.getData());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Code 5 fills a single-choice grid; a tap stores the item's id and moves the check mark
     * there.
     */
    private void getAuntStatus() {
        Api.getAuntStatus(5, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonAuntStatus data = JSON.parseObject(response.body(), JsonAuntStatus.class);
                    mStatusAdapter = new LabelAdapter(new ArrayList<>());
                    mRvStatus.setLayoutManager(new GridLayoutManager(getContext(), 3));
                    mRvStatus.setAdapter(mStatusAdapter);
                    mStatusAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                            // Stores the server id of the tapped status for doSave, while the
                            // adapter tracks only which position is checked.
                            mSelStatusId = mStatusAdapter.getItem(position).getId();
                            mStatusAdapter.setChecked(position);
                        }
                    });
                    mStatusAdapter.setList(data.getData());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds the education options locally as title-only items, so there are no ids here; the
     * chosen title string itself is stored.
     */
    private void initEdu() {
        String[] eduArr = new String[]{"小学", "初中", "中专", "职高", "高中", "大专", "本科", "研究生及以上"};
        List<JsonAuntStatus.DataDTO> eduList = new ArrayList<>();
        for (String s : eduArr) {
            JsonAuntStatus.DataDTO dataDTO = new JsonAuntStatus.DataDTO();
            dataDTO.setTitle(s);
            eduList.add(dataDTO);
        }
        mEduAdapter = new LabelAdapter(new ArrayList<>());
        mRvEdu.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mRvEdu.setAdapter(mEduAdapter);
        mEduAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                mSelEdu = mEduAdapter.getItem(position).getTitle();
                mEduAdapter.setChecked(position);
            }
        });
        mEduAdapter.setList(eduList);
    }

    /**
     * Local marriage options; a tap stores position plus one, so 未婚 gives 1 and 丧偶 gives 4.
     */
    private void initMarry() {
        String[] marryArr = new String[]{"未婚", "已婚", "离异", "丧偶"};
        List<JsonAuntStatus.DataDTO> marryList = new ArrayList<>();
        for (String s : marryArr) {
            JsonAuntStatus.DataDTO dataDTO = new JsonAuntStatus.DataDTO();
            dataDTO.setTitle(s);
            marryList.add(dataDTO);
        }
        mMarryAdapter = new LabelAdapter(new ArrayList<>());
        mRvMarry.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mRvMarry.setAdapter(mMarryAdapter);
        mMarryAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                mSelMarry = position + 1;
                mMarryAdapter.setChecked(position);
            }
        });
        mMarryAdapter.setList(marryList);
    }

    /**
     * Title rows toggle their section, while resume rows only collapse it. Each flag change is
     * followed by the matching expand method, so the view state follows the flag.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_identity_title:
                mIsIdentityExpand = !mIsIdentityExpand;
                identityExpand();
                break;
            case R.id.ll_identity_resume:
                mIsIdentityExpand = false;
                identityExpand();
                break;
            case R.id.ll_photo_title:
                mIsPhotoExpand = !mIsPhotoExpand;
                photoExpand();
                break;
            case R.id.ll_photo_resume:
                mIsPhotoExpand = false;
                photoExpand();
                break;
            case R.id.ll_job_title:
                mIsJobExpand = !mIsJobExpand;
                jobExpand();
                break;
            case R.id.ll_job_resume:
                mIsJobExpand = false;
                jobExpand();
                break;
            case R.id.ll_personal_title:
                mIsPersonalExpand = !mIsPersonalExpand;
                personalExpand();
                break;
            case R.id.ll_personal_resume:
                mIsPersonalExpand = false;
                personalExpand();
                break;
            case R.id.ll_manpower_title:
                mIsManpowerExpand = !mIsManpowerExpand;
                manpowerExpand();
                break;
            case R.id.ll_manpower_resume:
                mIsManpowerExpand = false;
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
                // Limits work experience to 5 entries, counted from the shared Session.auntData
                // list.
                if (Session.auntData.getWorkExperience().size() >= 5) {
                    toast("最多可以添加5条");
                } else {
                    goActivity(AuntWorkExperienceActivity.class);
                }
                break;
            case R.id.btn_save:
                doSave();
                break;
            default:
                break;
        }
    }

    // 身份信息展开
    private void identityExpand() {
        // Shows or hides the section body and sets the label and arrow to match; the other four
        // expand methods follow the same rule for their own sections.
        if (mIsIdentityExpand) {
            mLlIdentity.setVisibility(View.VISIBLE);
            mTvIdentityExpand.setText("收起");
            mIvIdentityExpand.setImageResource(R.drawable.arrows_top_ic_2);
        } else {
            mLlIdentity.setVisibility(View.GONE);
            mTvIdentityExpand.setText("展开");
            mIvIdentityExpand.setImageResource(R.drawable.arrows_bottom_ic_2);
        }
    }

    // 照片展开
    private void photoExpand() {
        if (mIsPhotoExpand) {
            mLlPhoto.setVisibility(View.VISIBLE);
            mTvPhotoExpand.setText("收起");
            mIvPhotoExpand.setImageResource(R.drawable.arrows_top_ic_2);
        } else {
            mLlPhoto.setVisibility(View.GONE);
            mTvPhotoExpand.setText("展开");
            mIvPhotoExpand.setImageResource(R.drawable.arrows_bottom_ic_2);
        }
    }

    // 工作履历
    private void jobExpand() {
        if (mIsJobExpand) {
            mLlJob.setVisibility(View.VISIBLE);
            mTvJobExpand.setText("收起");
            mIvJobExpand.setImageResource(R.drawable.arrows_top_ic_2);
        } else {
            mLlJob.setVisibility(View.GONE);
            mTvJobExpand.setText("展开");
            mIvJobExpand.setImageResource(R.drawable.arrows_bottom_ic_2);
        }
    }

    // 个人信息
    private void personalExpand() {
        if (mIsPersonalExpand) {
            mLlPersonal.setVisibility(View.VISIBLE);
            mTvPersonalExpand.setText("收起");
            mIvPersonalExpand.setImageResource(R.drawable.arrows_top_ic_2);
        } else {
            mLlPersonal.setVisibility(View.GONE);
            mTvPersonalExpand.setText("展开");
            mIvPersonalExpand.setImageResource(R.drawable.arrows_bottom_ic_2);
        }
    }

    // 人力合作
    private void manpowerExpand() {
        if (mIsManpowerExpand) {
            mLlManpower.setVisibility(View.VISIBLE);
            mTvManpowerExpand.setText("收起");
            mIvManpowerExpand.setImageResource(R.drawable.arrows_top_ic_2);
        } else {
            mLlManpower.setVisibility(View.GONE);
            mTvManpowerExpand.setText("展开");
            mIvManpowerExpand.setImageResource(R.drawable.arrows_bottom_ic_2);
        }
    }

    // 身份证照片
    private void selectIdentityImg() {
        // Picks one image, uploads it, and on success keeps the returned path as mIdCardImg and
        // runs OCR on it. A failed or unsuccessful upload leaves the placeholder visible and the
        // fields unchanged.
        ImageSelectActivity.start(this, 1, new ImageSelectActivity.OnPhotoSelectListener() {

            @Override
            public void onSelected(List<String> data) {
                Api.updateSimpleFile(data.get(0), new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JsonUpdateSimple body = JSON.parseObject(response.body(), JsonUpdateSimple.class);
                            if (body.isSuccess()) {
                                mIdCardImg = body.getData();
                                // Shows the local file rather than the uploaded URL, and swaps the
                                // placeholder frame for the image.
                                GlideTools.loadCircularImage(mIvIdentityImg, data.get(0));
                                mFlIdentityImg.setVisibility(View.GONE);
                                mIvIdentityImg.setVisibility(View.VISIBLE);

                                // OCR runs on the path returned by the server, so it only starts
                                // after a successful upload.
                                doOCRIDCard(body.getData());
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
     * Fills the identity fields from the recognition result when status is 200, and otherwise
     * toasts the server message. Values are written into the edit texts, so the user can still
     * correct them before checkIdentity validates.
     */
    private void doOCRIDCard(String url) {
        Api.doOCRIDCard(url, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonIdCard data = JSON.parseObject(response.body(), JsonIdCard.class);
                    if (data.getStatus() == 200) {
                        mEtName.setText(data.getData().getUsername());
                        mEtIdCard.setText(data.getData().getIdCard());
                        mEtAge.setText(String.valueOf(data.getData().getAge()));
                        mEtNativePlace.setText(data.getData().getAddress());
                        mEtNation.setText(data.getData().getNation());
                        // Any sex value other than exactly "女" checks the male button.
                        if (data.getData().getSex().equals("女")) {
                            mRbFemale.setChecked(true);
                        } else {
                            mRbMale.setChecked(true);
                        }
                        // The constellation and animal strings must equal an array entry exactly;
                        // when none matches, the earlier choice and text are kept.
                        for (int i = 0; i < mConstellationArr.length; i++) {
                            if (mConstellationArr[i].equals(data.getData().getXz())) {
                                mSelConstellation = i;
                                mTvConstellation.setText(mConstellationArr[i]);
                                break;
                            }
                        }
                        for (int i = 0; i < mAnimalArr.length; i++) {
                            if (mAnimalArr[i].equals(data.getData().getSx())) {
                                mSelAnimal = i;
                                mTvAnimal.setText(mAnimalArr[i]);
                                break;
                            }
                        }
                    } else {
                        toast(data.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // 星座
    private void selectConstellation() {
        // The menu position is stored as is, 0-based, matching the index scheme used by the OCR
        // matches.
        new MenuDialog.Builder(this)
                .setList(mConstellationArr)
                .setListener(new MenuDialog.OnListener<String>() {

                    @Override
                    public void onSelected(BaseDialog dialog, int position, String data) {
                        mSelConstellation = position;
                        mTvConstellation.setText(data);
                    }
                }).show();
    }

    // 生肖
    private void selectAnimal() {
        new MenuDialog.Builder(this)
                .setList(mAnimalArr)
                .setListener(new MenuDialog.OnListener<String>() {

                    @Override
                    public void onSelected(BaseDialog dialog, int position, String data) {
                        mSelAnimal = position;
                        mTvAnimal.setText(data);
                    }
                }).show();
    }

    // 头像
    private void selectAvatar() {
        // Same single-image upload as the ID card, but without OCR; mAvatar set here is the one
        // image doSave insists on.
        ImageSelectActivity.start(this, 1, new ImageSelectActivity.OnPhotoSelectListener() {

            @Override
            public void onSelected(List<String> data) {
                Api.updateSimpleFile(data.get(0), new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JsonUpdateSimple body = JSON.parseObject(response.body(), JsonUpdateSimple.class);
                            if (body.isSuccess()) {
                                mAvatar = body.getData();
                                GlideTools.loadCircularImage(mIvAvatar, data.get(0));
                                mFlAvatar.setVisibility(View.GONE);
                                mIvAvatar.setVisibility(View.VISIBLE);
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

    // 生活照选择
    private void doPicSelect() {
        // Asks the picker for the free slots; real images number the list size minus one when the
        // add tile is present. Example: [a, b, SELECT] gives 9 - 2 = 7.
        ImageSelectActivity.start(this, MAX_SELECT - (mPicList.contains(SELECT) ? mPicList.size() - 1 : mPicList.size()), new ImageSelectActivity.OnPhotoSelectListener() {

            @Override
            public void onSelected(List<String> data) {
                // A pick of exactly 9 can only happen on an empty grid, so the returned list
                // replaces mPicList outright. Otherwise the add tile is taken off, the new paths
                // appended, and the tile put back while the total is under 9.
                if (data.size() == MAX_SELECT) {
                    mPicList = data;
                } else {
                    mPicList.remove(SELECT);
                    mPicList.addAll(data);
                }
                // Example: 3 existing plus 4 new makes 7, so SELECT returns as the 8th entry; at 9
                // no tile is added.
                if (mPicList.size() < MAX_SELECT) {
                    mPicList.add(SELECT);
                }
                mPicAdapter.setList(mPicList);

                // Only the newly picked paths are uploaded, and as a separate copy, so later edits
                // to mPicList do not change the upload batch or the set dropFailedPics removes.
                List<String> list = new ArrayList<>(data);
                uploadPic(list);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Shows the shared wait dialog, built on first use and reused by all three upload methods,
     * then uploads the batch. Server URLs are appended in reply order; an empty or unparsable
     * reply or a network error removes the whole batch from the grid.
     */
    private void uploadPic(List<String> picList) {
        if (mWaitDialog == null) {
            mWaitDialog = new WaitDialog.Builder(getContext()).setMessage("上传中");
        }
        mWaitDialog.show();
        Api.updateListUrl(picList, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    mWaitDialog.dismiss();
                    JsonUpdateArray body = JSON.parseObject(response.body(), JsonUpdateArray.class);
                    // A missing body or empty data counts as failure, and nothing is appended to
                    // mPicUrlList.
                    if (body == null || body.getData() == null || body.getData().isEmpty()) {
                        dropFailedPics(mPicList, mPicAdapter, picList);
                        return;
                    }
                    mPicUrlList.addAll(body.getData());
                } catch (Exception e) {
                    e.printStackTrace();
                    dropFailedPics(mPicList, mPicAdapter, picList);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mWaitDialog.dismiss();
                dropFailedPics(mPicList, mPicAdapter, picList);
            }
        });
    }

    /**
     * Removes every entry equal to a path in the failed batch (removeAll matches by equals),
     * restores the add tile if absent, and redraws. Example: a full grid of 9 with a failed batch
     * of 2 leaves 7 images plus SELECT.
     */
    private void dropFailedPics(List<String> list, ImageSelectAdapter adapter, List<String> picList) {
        list.removeAll(picList);
        if (!list.contains(SELECT)) {
            list.add(SELECT);
        }
        adapter.setList(list);
        toast("上传失败");
    }

    /**
     * Same free-slot count and merge rules as doPicSelect, applied to the certificate grid.
     */
    private void doCertificateSelect() {
        ImageSelectActivity.start(this, MAX_SELECT - (mCertificateList.contains(SELECT) ? mCertificateList.size() - 1 : mCertificateList.size()), new ImageSelectActivity.OnPhotoSelectListener() {

            @Override
            public void onSelected(List<String> data) {
                if (data.size() == MAX_SELECT) {
                    mCertificateList = data;
                } else {
                    mCertificateList.remove(SELECT);
                    mCertificateList.addAll(data);
                }
                if (mCertificateList.size() < MAX_SELECT) {
                    mCertificateList.add(SELECT);
                }
                mCertificateAdapter.setList(mCertificateList);

                List<String> list = new ArrayList<>(data);
                uploadCertificate(list);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Certificate counterpart of uploadPic: successful URLs go to mCerUrlList, and failures go
     * through dropFailedPics with the certificate list and adapter.
     */
    private void uploadCertificate(List<String> picList) {
        if (mWaitDialog == null) {
            mWaitDialog = new WaitDialog.Builder(getContext()).setMessage("上传中");
        }
        mWaitDialog.show();
        Api.updateListUrl(picList, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    mWaitDialog.dismiss();
                    JsonUpdateArray body = JSON.parseObject(response.body(), JsonUpdateArray.class);
                    if (body == null || body.getData() == null || body.getData().isEmpty()) {
                        dropFailedPics(mCertificateList, mCertificateAdapter, picList);
                        return;
                    }
                    mCerUrlList.addAll(body.getData());
                } catch (Exception e) {
                    e.printStackTrace();
                    dropFailedPics(mCertificateList, mCertificateAdapter, picList);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mWaitDialog.dismiss();
                dropFailedPics(mCertificateList, mCertificateAdapter, picList);
            }
        });
    }

    /**
     * Physical report counterpart of doPicSelect, with the same slot count and merge rules.
     */
    private void doPhysicalSelect() {
        ImageSelectActivity.start(this, MAX_SELECT - (mPhysicalList.contains(SELECT) ? mPhysicalList.size() - 1 : mPhysicalList.size()), new ImageSelectActivity.OnPhotoSelectListener() {

            @Override
            public void onSelected(List<String> data) {
                if (data.size() == MAX_SELECT) {
                    mPhysicalList = data;
                } else {
                    mPhysicalList.remove(SELECT);
                    mPhysicalList.addAll(data);
                }
                if (mPhysicalList.size() < MAX_SELECT) {
                    mPhysicalList.add(SELECT);
                }
                mPhysicalAdapter.setList(mPhysicalList);

                List<String> list = new ArrayList<>(data);
                uploadPhysical(list);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Physical report counterpart of uploadPic, filling mPhyUrlList.
     */
    private void uploadPhysical(List<String> picList) {
        if (mWaitDialog == null) {
            mWaitDialog = new WaitDialog.Builder(getContext()).setMessage("上传中");
        }
        mWaitDialog.show();
        Api.updateListUrl(picList, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    mWaitDialog.dismiss();
                    JsonUpdateArray body = JSON.parseObject(response.body(), JsonUpdateArray.class);
                    if (body == null || body.getData() == null || body.getData().isEmpty()) {
                        dropFailedPics(mPhysicalList, mPhysicalAdapter, picList);
                        return;
                    }
                    mPhyUrlList.addAll(body.getData());
                } catch (Exception e) {
                    e.printStackTrace();
                    dropFailedPics(mPhysicalList, mPhysicalAdapter, picList);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mWaitDialog.dismiss();
                dropFailedPics(mPhysicalList, mPhysicalAdapter, picList);
            }
        });
    }

    // 选择家居
    private void selectHome() {
        new MenuDialog.Builder(this)
                .setList(mHomeArr)
                .setListener(new MenuDialog.OnListener<String>() {

                    @Override
                    public void onSelected(BaseDialog dialog, int position, String data) {
                        // Stored 1-based, so 白天全班 gives 1 and 均可 gives 6.
                        mSelHome = position + 1;
                        mTvSelectHome.setText(data);
                    }
                }).show();
    }

    private void selectStartWork() {
        // Opens on the previous choice when there is one, and otherwise on the current time string
        // from TimeUtils.
        new DateDialog.Builder(getContext())
                .setTitle(getString(R.string.date_title))
                .setConfirm(getString(R.string.common_confirm))
                .setCancel(null)
                .setDate(!TextUtils.isEmpty(mSelStartWork) ? mSelStartWork : TimeUtils.getNowString())
                .setAnimStyle(BaseDialog.ANIM_BOTTOM)
                .setListener(new DateDialog.OnListener() {

                    @Override
                    public void onSelected(BaseDialog dialog, int year, int month, int day) {
                        // Zero-pads month and day to two digits, so month 3 and day 7 yield
                        // year-03-07; values of 10 and above are kept as is.
                        mSelStartWork = year + "-" + (month >= 10 ? month : "0" + month) + "-"
                                + (day >= 10 ? day : "0" + day);
                        mTvSelectStartWork.setText(mSelStartWork);
                    }
                })
                .show();
    }

    private void selectReligion() {
        // Shows the religion titles loaded so far; the chosen position is the code sent later.
        new MenuDialog.Builder(AuntSettleDetailActivity.this)
                .setList(mReligionList)
                .setListener(new MenuDialog.OnListener<String>() {

                    @Override
                    public void onSelected(BaseDialog dialog, int position, String data) {
                        mSelReligion = position;
                        mTvSelectReligion.setText(data);
                    }
                }).show();
    }

    // 住家地址
    private void selectArea() {
        // Reopens at the last chosen province and city, both empty strings before the first
        // choice.
        new AddressDialog.Builder(AuntSettleDetailActivity.this)
                .setTitle(getString(R.string.address_title))
                // 设置默认省份
                .setProvince(!TextUtils.isEmpty(mProvince) ? mProvince : "")
                // 设置默认地市
                .setCity(!TextUtils.isEmpty(mCity) ? mCity : "")
                .setListener(new AddressDialog.OnListener() {

                    @Override
                    public void onSelected(BaseDialog dialog, String province, String city, String area) {
                        mProvince = province;
                        mCity = city;
                        mArea = area;
                        // Displays province-city-area joined by hyphens, while the three parts are
                        // sent as separate keys.
                        mTvArea.setText(province + "-" + city + "-" + area);
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                    }
                }).show();
    }

    /**
     * Stops at the first failed check, in this order: identity fields, avatar, agreement box. Only
     * after all three does it add the remaining keys to mJSONObject and post it; optional fields
     * with no choice are sent as empty strings or empty arrays.
     */
    private void doSave() {
        if (!checkIdentity()) {
            return;
        }
        // The avatar is the only required image; the three grids may be empty.
        if (TextUtils.isEmpty(mAvatar)) {
            showError("请上传头像或者生活照");
            return;
        }

        if (!mCbCheck.isChecked()) {
            showError("请阅读协议并勾选");
            return;
        }

        // The avatar value is the server path returned by the upload, not the local file.
        mJSONObject.put("avatar", mAvatar);

        // Only URLs of completed uploads are sent; images still uploading, or removed after a
        // failure, are not included.
        JSONArray picArr = new JSONArray();
        picArr.addAll(mPicUrlList);

        JSONArray certificateArr = new JSONArray();
        certificateArr.addAll(mCerUrlList);

        JSONArray physicalArr = new JSONArray();
        physicalArr.addAll(mPhyUrlList);

        mJSONObject.put("pic", picArr);
        mJSONObject.put("certificate", certificateArr);
        mJSONObject.put("physical", physicalArr);

        JSONArray typeArr = new JSONArray();
        // Work types are sent as the selected titles; a null adapter (reply not yet arrived, or
        // failed) sends an empty array.
        for (JsonAuntStatus.DataDTO item : mTypeAdapter != null ? mTypeAdapter.getData() : new ArrayList<JsonAuntStatus.DataDTO>()) {
            if (item.getSelected()) {
                typeArr.add(item.getTitle());
            }
        }
        JSONArray skillArr = new JSONArray();
        // Skills are sent as the selected ids, unlike work types.
        for (JsonAuntStatus.DataDTO item : mSkillAdapter != null ? mSkillAdapter.getData() : new ArrayList<JsonAuntStatus.DataDTO>()) {
            if (item.getSelected()) {
                skillArr.add(item.getId());
            }
        }

        mJSONObject.put("work_type", typeArr);
        mJSONObject.put("skill", skillArr);
        // -1 means no choice and becomes ""; otherwise the stored 1-based code is sent as a
        // string.
        mJSONObject.put("live_at_home", mSelHome > -1 ? String.valueOf(mSelHome) : "");
        mJSONObject.put("start_work_time", mSelStartWork);
        mJSONObject.put("experience", mEtExperience.getText().toString());
        mJSONObject.put("religion", mSelReligion > -1 ? String.valueOf(mSelReligion) : "");
        // Builds a comma-separated id list with a trailing comma that the put below trims.
        // Example: ids 2 and 5 give "2,5," and then "2,5".
        StringBuilder langSB = new StringBuilder();
        for (JsonAuntStatus.DataDTO item : mLanguageAdapter != null ? mLanguageAdapter.getData() : new ArrayList<JsonAuntStatus.DataDTO>()) {
            if (item.getSelected()) {
                langSB.append(item.getId()).append(",");
            }
        }

        mJSONObject.put("education", mSelEdu);
        mJSONObject.put("marriage", mSelMarry > -1 ? String.valueOf(mSelMarry) : "");
        // An empty builder sends "" and skips the substring, which would otherwise be asked for
        // length -1.
        mJSONObject.put("lang", !TextUtils.isEmpty(langSB) ? langSB.substring(0, langSB.length() - 1) : "");
        mJSONObject.put("province", mProvince);
        mJSONObject.put("city", mCity);
        mJSONObject.put("area", mArea);
        mJSONObject.put("region", mEtAddress.getText().toString());
        mJSONObject.put("content", mEtIntro.getText().toString());
        // Only a positive parsed wage is kept; empty text or zero leaves it at 0, which is sent as
        // "".
        double wages = 0;
        if (!TextUtils.isEmpty(mEtWages.getText().toString()) && Double.parseDouble(mEtWages.getText().toString()) > 0) {
            wages = Double.parseDouble(mEtWages.getText().toString());
        }

        // Status goes as an array holding at most one id.
        JSONArray statusArr = new JSONArray();
        if (mSelStatusId > -1) {
            statusArr.add(mSelStatusId);
        }
        // Copies the shared work experience entries into the payload as objects.
        JSONArray experienceArr = new JSONArray();
        for (JsonResumeData.DataDTO.WorkExperienceDTO item : Session.auntData.getWorkExperience()) {
            experienceArr.add(item);
        }

        // Sends the wage formatted by Utils.formatDoubleToString, or "" when no positive wage was
        // entered.
        mJSONObject.put("wages", wages > 0 ? Utils.formatDoubleToString(wages) : "");
        mJSONObject.put("aunt_status", statusArr);
        mJSONObject.put("work_experience", experienceArr);

        // On status 200, announces completion on the EventBus with MSG_EVENT_CODE_1_FINISH and
        // closes. Otherwise it shows the server message and puts the save button into its error
        // state; a parse failure is only logged.
        Api.applyAuntSettle(mJSONObject, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject body = JSONObject.parseObject(response.body());
                    // The status arrives as a string and is parsed to an int before the
                    // comparison.
                    if (Integer.parseInt(body.getString("status")) == 200) {
                        toast("提交成功，请等待审核");

                        EventBus.getDefault().post(new MessageEvent(DICT.MSG_EVENT_CODE_1_FINISH));
                        finish();
                    } else {
                        toast(body.getString("message"));
                        mBtnSave.showError(1000);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Validates in order: phone (required and matching), name, ID number (required and matching),
     * age (required, not 0), native place, nation, and the emergency phone only when one is
     * entered. Returns false at the first failure after showing its message; the payload is
     * written only when all checks pass.
     */
    private boolean checkIdentity() {
        String phone = mEtPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showError("请输入手机号");
            return false;
        } else if (!Utils.isPhoneMatch(phone)) {
            showError("请输入有效手机号");
            return false;
        }

        String name = mEtName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            showError("请输入姓名");
            return false;
        }

        String idCard = mEtIdCard.getText().toString();
        if (TextUtils.isEmpty(idCard)) {
            showError("请输入身份证号");
            return false;
        } else if (!Utils.isIdCardMatch(idCard)) {
            showError("请输入有效身份证号");
            return false;
        }

        String age = mEtAge.getText().toString();
        if (TextUtils.isEmpty(age)) {
            showError("请输入年龄");
            return false;
        } else if (Integer.parseInt(age) == 0) {
            showError("年龄不能为0");
            return false;
        }

        String nativePlace = mEtNativePlace.getText().toString();
        if (TextUtils.isEmpty(nativePlace)) {
            showError("请输入籍贯");
            return false;
        }

        String nation = mEtNation.getText().toString();
        if (TextUtils.isEmpty(nation)) {
            showError("请输入民族");
            return false;
        }

        // The emergency contact phone is optional, but any entered value must pass the same phone
        // check.
        String urgentPhone = mEtUrgentPhone.getText().toString();
        if (!TextUtils.isEmpty(urgentPhone) && !Utils.isPhoneMatch(urgentPhone)) {
            showError("请输入有效的紧急联系人电话");
            return false;
        }

        // The ID card image path is sent even when empty, since nothing here requires it.
        mJSONObject.put("auth_id_card_img_url1", mIdCardImg);
        mJSONObject.put("phonenumber", phone);
        mJSONObject.put("user_nickname", name);
        mJSONObject.put("id_number", idCard);
        mJSONObject.put("age", age);
        mJSONObject.put("native", nativePlace);
        mJSONObject.put("nation", nation);
        // mSex goes in as an int, unlike the other codes, which are sent as strings.
        mJSONObject.put("sex", mSex);
        mJSONObject.put("user_zodiac", mSelConstellation > -1 ? String.valueOf(mSelConstellation) : "");
        mJSONObject.put("user_animal_sign", mSelAnimal > -1 ? String.valueOf(mSelAnimal) : "");
        mJSONObject.put("emergency_people", mEtUrgentName.getText().toString());
        mJSONObject.put("emergency_phone", urgentPhone);
        mJSONObject.put("populace", mEtFamilyName.getText().toString());

        return true;
    }

    /**
     * Every validation failure both marks the save button and shows its message as a toast.
     */
    private void showError(String msg) {
        mBtnSave.showError(1000);
        toast(msg);
    }

    /**
     * Multi-select grid; each item's own selected flag drives the view's selected state, and the
     * click handlers in this activity flip it.
     */
    static class MultipleLabelAdapter extends BaseQuickAdapter<JsonAuntStatus.DataDTO, BaseViewHolder> {

        public MultipleLabelAdapter(List<JsonAuntStatus.DataDTO> data) {
            super(R.layout.item_store_label_2);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, JsonAuntStatus.DataDTO item) {
            holder.setText(R.id.tv_name, item.getTitle());
            holder.getView(R.id.tv_name).setSelected(item.getSelected());
        }
    }

    /**
     * Single-choice grid; the checked position is held here rather than on the items, and is
     * compared with each holder's layout position when binding.
     */
    static class LabelAdapter extends BaseQuickAdapter<JsonAuntStatus.DataDTO, BaseViewHolder> {
        /**
         * -1 leaves nothing checked.
         */
        private int checked = -1;

        public LabelAdapter(List<JsonAuntStatus.DataDTO> data) {
            super(R.layout.item_store_label_2);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, JsonAuntStatus.DataDTO item) {
            holder.setText(R.id.tv_name, item.getTitle());
            holder.getView(R.id.tv_name).setSelected(checked == holder.getLayoutPosition());
        }

        /**
         * Redraws every item, so the old check is cleared and the new one shown.
         */
        public void setChecked(int position) {
            checked = position;
            notifyDataSetChanged();
        }
    }

    /**
     * Callback for the cancel icon on an image tile; it receives the adapter position to remove.
     */
    public interface OnCancelClickListener{
        void onClick(int position);
    }

    /**
     * Inner class so it can compare items with the activity's SELECT sentinel; the sentinel shows
     * the add frame, and any other string is loaded as a local file.
     */
    class ImageSelectAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        OnCancelClickListener mListener;

        public ImageSelectAdapter(List<String> list) {
            super(R.layout.item_img_select, list);
        }

        public void setOnCancelClickListener(OnCancelClickListener listener) {
            this.mListener = listener;
        }

        @Override
        protected void convert(BaseViewHolder holder, String item) {
            if (item.equals(SELECT)) {
                holder.setVisible(R.id.fl_img, true);
                holder.setGone(R.id.iv_img, true);
                holder.setGone(R.id.iv_cancel, true);
            } else {
                holder.setVisible(R.id.iv_img, true);
                holder.setVisible(R.id.iv_cancel, true);
                holder.setGone(R.id.fl_img, true);
                AppCompatImageView ivImg = holder.getView(R.id.iv_img);
                // Loads through the application context given by TUILogin, center-cropped with
                // corners rounded by 10.
                GlideApp.with(TUILogin.getAppContext())
                        .load(new File(item))
                        .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(10)))
                        .into(ivImg);
                // The listener is set at bind time and reports the holder's current layout
                // position, so it stays correct after items shift.
                holder.getView(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.onClick(holder.getLayoutPosition());
                        }
                    }
                });
            }
        }
    }

    /**
     * Lists work experience entries with occupation, time range and introduction; its edit button
     * opens AuntWorkExperienceActivity with the entry's position.
     */
    class ExperienceAdapter extends BaseQuickAdapter<JsonResumeData.DataDTO.WorkExperienceDTO, BaseViewHolder> {

        public ExperienceAdapter(List<JsonResumeData.DataDTO.WorkExperienceDTO> data) {
            super(R.layout.item_experience);
        }

        @Override
        protected void convert(BaseViewHolder holder, JsonResumeData.DataDTO.WorkExperienceDTO item) {
            holder.setText(R.id.tv_title, item.getOccupation())
                    .setText(R.id.tv_time, item.getTime1() + "至" + item.getTime2())
                    .setText(R.id.tv_content, item.getIntroduce());
            holder.getView(R.id.tv_update).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getContext(), AuntWorkExperienceActivity.class);
                    // Passes the layout position as "index", which matches the entry's place in
                    // the Session.auntData list because onResume sets the adapter from that list.
                    intent.putExtra("index", holder.getLayoutPosition());
                    startActivity(intent);
                }
            });
        }
    }
}
