/*
 * Binds the widgets of the service order detail screen to fields. getLayoutId names the
 * activity_order_service_detail layout, and initView resolves each view in it by id and keeps the
 * reference in a field for the life of the activity. Because every lookup targets that one layout,
 * an id renamed or removed in the XML must be changed here at the same time. The class reads no
 * intent extras, makes no requests and attaches no listeners. It only gathers the view handles for
 * the map, worker card, salary and points options, progress steps and action buttons.
 */
package com.fennerix.cyxf.activity;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.widget.view.DrawableTextView;
import com.hjq.widget.view.SimpleRatingBar;
import com.hjq.widget.view.SwitchButton;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.app.AppActivity;

public class OrderServiceDetailActivity extends AppActivity {

    /**
     * Map view from the Tencent map SDK, resolved from R.id.map.
     */
    private MapView mMap;
    private LinearLayout mLlWorkInfo;
    /**
     * Recommended-worker section: a container plus a RecyclerView, which displays no items until
     * an adapter is set on it.
     */
    private LinearLayout mLlRecommendAunt;
    private RecyclerView mRvRecommendAunt;
    /**
     * Container for the progress step labels mStepsTv1 to mStepsTv5 and the mStepTips text.
     */
    private LinearLayout mLlStep;
    private AppCompatTextView mTvTitleOrder;
    /**
     * Most rows from here on pair a LinearLayout with the text view that holds its value, so a
     * whole row can be shown or hidden independently of the value being set.
     */
    private LinearLayout mLlSalary;
    private AppCompatTextView mTvSalary;
    private LinearLayout mLlAuntSalary;
    private AppCompatTextView mTvAuntSalary;
    private LinearLayout mLlTrialSalary;
    private AppCompatTextView mTvTrialSalary;
    private LinearLayout mLlHappinessIndex;
    private AppCompatTextView mTvHappinessIndex;
    private LinearLayout mLlServiceIndex;
    private AppCompatTextView mTvServiceIndex;
    private AppCompatTextView mTvActualMoney;
    private AppCompatTextView mTvServiceTime;
    private AppCompatTextView mTvWorkTime;
    private LinearLayout mLlOtherData;
    private AppCompatTextView mTvOtherData;
    /**
     * Bound to R.id.tv_address_doorplate, while mTvAddressDoorplateMap below uses the separate id
     * tv_address_doorplate_map, so the two fields point at different views.
     */
    private AppCompatTextView mTvAddress;
    private LinearLayout mLlData2Sub;

    /**
     * Text-only fields with no row container of their own; mWorkDo and mCanDo drop the usual Tv
     * prefix but are still AppCompatTextView.
     */
    private AppCompatTextView mTvProductWay;
    private AppCompatTextView mTvFetus;
    private AppCompatTextView mTvEmployeeNative;
    private AppCompatTextView mWorkDo;
    private AppCompatTextView mCanDo;
    /**
     * Diet, family health, household, elderly and child situation rows, each a container plus its
     * value text.
     */
    private LinearLayout mLlDiet;
    private AppCompatTextView mTvDiet;
    private LinearLayout mLlFamilyHealth;
    private AppCompatTextView mTvFamilyHealth;
    private LinearLayout mLlHousehold;
    private AppCompatTextView mTvHousehold;
    private LinearLayout mLlOldSituation;
    private AppCompatTextView mTvOldSituation;
    private LinearLayout mLlChildSituation;
    private AppCompatTextView mTvChildSituation;
    private TextView mTvUsername;
    private TextView mTvAddressDoorplateMap;

    /**
     * Worker selection row and its DrawableTextView label.
     */
    private LinearLayout mLlSelectAunt;
    private DrawableTextView mTvSelectAunt;

    /**
     * Worker card contents: avatar image, name text and a SimpleRatingBar for the score.
     */
    private AppCompatImageView mIvAvatar;
    private TextView mTvAuntName;
    private SimpleRatingBar mRbScore;


    /**
     * Salary input row; its EditText is the only free-text input this screen resolves.
     */
    private LinearLayout mLlInputSalary;
    private EditText mEtInputSalary;


    /**
     * Membership block: a checkbox bound to id cb_find_Member and the RecyclerView rv_member_ship;
     * resource ids are case sensitive, so the capital M must match the XML exactly.
     */
    private LinearLayout mLlOpenMember;
    private AppCompatCheckBox mCbFindMember;
    private RecyclerView mRvMemberShip;

    private LinearLayout mLlOpenMember2;
    private TextView mTvOpenMember;

    /**
     * Happiness points block in five parts: the row, the points and price texts, a SwitchButton
     * and a separate container view_find_happiness_index. The service points block at
     * mLlServiceIntegral repeats the same shape with service ids.
     */
    private LinearLayout mLlHappinessIntegral;
    private TextView mTvHappinessIntegral;
    private TextView mTvHappinessIntegralPrice;
    private SwitchButton mSbFindHappinessIndex;
    private LinearLayout mViewFindHappinessIndex;

    private LinearLayout mLlServiceIntegral;
    private TextView mTvServiceIntegral;
    private TextView mTvServiceIntegralPrice;
    private SwitchButton mSbFindServiceIndex;
    private LinearLayout mViewFindServiceIndex;

    /**
     * Second salary row, the commission row, and mTvActualMoney2, a second actual-amount text
     * distinct from mTvActualMoney.
     */
    private LinearLayout mLlSalary2;
    private TextView mTvTrialSalary2;


    private LinearLayout mLlCommission;
    private TextView mTvCommission;
    private TextView mTvActualMoney2;


    /**
     * ConstraintLayout cards for the worker and for the work item; the work item's image, name and
     * money views follow.
     */
    private ConstraintLayout mClAuntInfo;
    private ConstraintLayout mClWorkInfo;
    private ImageView mIvGoodsImg;
    private TextView mTvGoodsName;
    private AppCompatTextView mTvGoodsMoney;
    private TextView mStepTips;
    private AppCompatTextView mStepsTv1;
    private AppCompatTextView mStepsTv2;
    private AppCompatTextView mStepsTv3;
    private AppCompatTextView mStepsTv4;
    private AppCompatTextView mStepsTv5;
    AppCompatTextView[] StepsTv;
    /**
     * Timestamp texts bound to the ids addtime, grabtime, starttime, endtime and voucher_time.
     */
    private TextView mAddtime;
    private TextView mGrabtime;
    private TextView mStarttime;
    private TextView mEndtime;
    private TextView mVoucherTime;
    /**
     * Two RecyclerViews, one for start images and one for end images.
     */
    private RecyclerView mRvStartImage;
    private RecyclerView mRvEndImage;
    /**
     * Sign row and two action buttons; the buttons are AppCompatTextView, so any tap handling goes
     * through ordinary View click listeners.
     */
    private LinearLayout mLlSign;
    private TextView mTvSign;
    private AppCompatTextView mBtnOvertime;
    private AppCompatTextView mBtnPlaceOrder;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_service_detail;
    }

    @Override
    protected void initView() {
        // findViewById is generic, and each field's declared type is its cast target. If a field's
        // type stops matching the widget class in the layout, initView fails with a
        // ClassCastException.
        mMap = findViewById(R.id.map);
        mClAuntInfo = findViewById(R.id.cl_aunt_info);
        mIvAvatar = findViewById(R.id.iv_avatar);
        mTvAuntName = findViewById(R.id.tv_aunt_name);
        mRbScore = findViewById(R.id.rb_score);
        mClWorkInfo = findViewById(R.id.cl_work_info);
        mIvGoodsImg = findViewById(R.id.iv_goods_img);
        mTvGoodsName = findViewById(R.id.tv_goods_name);
        mTvGoodsMoney = findViewById(R.id.tv_goods_money);
        mLlStep = findViewById(R.id.ll_step);
        mStepTips = findViewById(R.id.step_tips);
        mStepsTv1 = findViewById(R.id.steps_tv_1);
        mStepsTv2 = findViewById(R.id.steps_tv_2);
        mStepsTv3 = findViewById(R.id.steps_tv_3);
        mStepsTv4 = findViewById(R.id.steps_tv_4);
        mStepsTv5 = findViewById(R.id.steps_tv_5);
        mAddtime = findViewById(R.id.addtime);
        mGrabtime = findViewById(R.id.grabtime);
        mStarttime = findViewById(R.id.starttime);
        mEndtime = findViewById(R.id.endtime);
        mVoucherTime = findViewById(R.id.voucher_time);
        mRvStartImage = findViewById(R.id.rv_start_image);
        mRvEndImage = findViewById(R.id.rv_end_image);
        // ll_work_info is a different container from mClWorkInfo, which was bound to cl_work_info
        // above.
        mLlWorkInfo = findViewById(R.id.ll_work_info);

        mLlRecommendAunt = findViewById(R.id.ll_recommend_aunt);
        mRvRecommendAunt = findViewById(R.id.rv_recommend_aunt);

        mTvTitleOrder = findViewById(R.id.tv_title_order);
        mLlSalary = findViewById(R.id.ll_salary);
        mTvSalary = findViewById(R.id.tv_salary);
        mLlAuntSalary = findViewById(R.id.ll_aunt_salary);
        mTvAuntSalary = findViewById(R.id.tv_aunt_salary);
        mLlTrialSalary = findViewById(R.id.ll_trial_salary);
        mTvTrialSalary = findViewById(R.id.tv_trial_salary);
        mLlHappinessIndex = findViewById(R.id.ll_happiness_index);
        mTvHappinessIndex = findViewById(R.id.tv_happiness_index);
        mLlServiceIndex = findViewById(R.id.ll_service_index);
        mTvServiceIndex = findViewById(R.id.tv_service_index);
        mTvActualMoney = findViewById(R.id.tv_actual_money);
        mTvServiceTime = findViewById(R.id.tv_service_time);
        mTvWorkTime = findViewById(R.id.tv_work_time);
        mLlOtherData = findViewById(R.id.ll_other_data);
        // This id is other_data, without the tv_ prefix that most text view ids here use.
        mTvOtherData = findViewById(R.id.other_data);
        mTvAddress = findViewById(R.id.tv_address_doorplate);
        mLlData2Sub = findViewById(R.id.ll_data2_sub);
        mTvProductWay = findViewById(R.id.tv_product_way);
        mTvFetus = findViewById(R.id.tv_fetus);
        mTvEmployeeNative = findViewById(R.id.tv_employee_native);
        mWorkDo = findViewById(R.id.work_do);
        mCanDo = findViewById(R.id.can_do);

        mLlDiet = findViewById(R.id.ll_diet);
        mTvDiet = findViewById(R.id.tv_diet);
        mLlFamilyHealth = findViewById(R.id.ll_family_health);
        mTvFamilyHealth = findViewById(R.id.tv_family_health);
        mLlHousehold = findViewById(R.id.ll_household);
        mTvHousehold = findViewById(R.id.tv_household);
        mLlOldSituation = findViewById(R.id.ll_old_situation);
        mTvOldSituation = findViewById(R.id.tv_old_situation);
        mLlChildSituation = findViewById(R.id.ll_child_situation);
        mTvChildSituation = findViewById(R.id.tv_child_situation);

        // Bound to the id user_name.
        mTvUsername = findViewById(R.id.user_name);
        mTvAddressDoorplateMap = findViewById(R.id.tv_address_doorplate_map);

        mLlSelectAunt = findViewById(R.id.ll_select_aunt);
        mTvSelectAunt = findViewById(R.id.tv_select_aunt);

        mLlInputSalary = findViewById(R.id.ll_input_salary);
        mEtInputSalary = findViewById(R.id.et_input_salary);

        mLlOpenMember = findViewById(R.id.ll_open_member);
        mCbFindMember = findViewById(R.id.cb_find_Member);
        mRvMemberShip = findViewById(R.id.rv_member_ship);

        mLlOpenMember2 = findViewById(R.id.ll_open_member_2);
        mTvOpenMember = findViewById(R.id.tv_open_member);


        mLlHappinessIntegral = findViewById(R.id.ll_happiness_integral);
        // The switch is looked up before the text views beside it; the order has no effect,
        // because each findViewById call is independent.
        mSbFindHappinessIndex = findViewById(R.id.sb_find_happiness_index);
        mViewFindHappinessIndex = findViewById(R.id.view_find_happiness_index);
        mTvHappinessIntegral = findViewById(R.id.happiness_integral);
        mTvHappinessIntegralPrice = findViewById(R.id.happiness_integral_price);


        mLlServiceIntegral = findViewById(R.id.ll_service_integral);
        mSbFindServiceIndex = findViewById(R.id.sb_find_service_index);
        mViewFindServiceIndex = findViewById(R.id.view_find_service_index);
        mTvServiceIntegral = findViewById(R.id.service_integral);
        mTvServiceIntegralPrice = findViewById(R.id.service_integral_price);


        mLlSalary2 = findViewById(R.id.ll_salary_2);
        mTvTrialSalary2 = findViewById(R.id.tv_trial_salary_2);

        mLlCommission = findViewById(R.id.ll_commission);
        mTvCommission = findViewById(R.id.tv_commission);

        mTvActualMoney2 = findViewById(R.id.tv_actual_money_2);

        mLlSign = findViewById(R.id.ll_sign);
        mTvSign = findViewById(R.id.tv_sign);
        mBtnOvertime = findViewById(R.id.btn_overtime);
        mBtnPlaceOrder = findViewById(R.id.btn_place_order);


    }

    @Override
    protected void initData() {

    }


}
