/*
 * One screen both creates and shows an ayi or job posting: an introduction, a picked address with
 * coordinates, five radio-button codes and a wage range. initData reads REQUEST_PARAM. Modes 1 and
 * 2 start an empty form. Modes 3 and 4 call getDetail, which fills the form and, by comparing the
 * posting's user id with the stored "uid", lets the owner save or locks the form so others can
 * only start a chat. Radio listeners and the location picker's result keep the int and string
 * fields current. On submit, requestData copies everything into the shared mParams and picks
 * addAyi, addJob or updateAyiJob, and each of these closes the screen 500 ms after a successful
 * reply.
 */
package com.fennerix.cyxf.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.widget.view.SubmitButton;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.tencent.mmkv.MMKV;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.app.DICT;
import com.fennerix.cyxf.event.MessageEvent;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.BaseJsonCode1;
import com.fennerix.cyxf.json.jsonAyiDetail;
import com.fennerix.cyxf.view.Common;
import com.fennerix.cyxf.view.FlowRadioGroup;

import org.greenrobot.eventbus.EventBus;

public class AddAyiActivity extends AppActivity {
    private TitleBar mCommonBar;
    private EditText etIntroduce;
    private LinearLayout llLocation;
    private TextView tvLocation;
    private ImageView mIvLocation;
    private SubmitButton mBtnSubmit;
    /**
     * True only in modes 3 and 4; requestData sends an update only when this is true and a detail
     * has been loaded.
     */
    private boolean mIsUpdate=false;
    /**
     * Empty until the location picker returns or getDetail loads a posting; an empty mLat is what
     * the create path treats as "no address chosen".
     */
    private String mLat="";
    private String mLng="";
    private String mAddress="";
    /**
     * One parameter set kept for the activity's lifetime; requestData fills it before any of the
     * three senders runs, and updateAyiJob adds "id" to it.
     */
    private HttpParams mParams = new HttpParams();
    /**
     * 1 validates the form and creates a posting, 2 saves an update without validation, 3 opens a
     * chat with the poster instead of sending anything.
     */
    private int mSubmitType=1;
    /**
     * Stays null until getDetail succeeds; btn_look_info is made visible only after it has been
     * set.
     */
    private jsonAyiDetail.DataInfo requestData=null;

    /**
     * Screen mode taken from REQUEST_PARAM (1 to 4). With no bundle it stays 1 and mSubmitType
     * stays 1, so submit validates and calls addAyi.
     */
    private int mParam=1;
    /**
     * These codes start at these defaults and change only when a radio button in the matching
     * group becomes checked, through initGroupView.
     */
    private int job=1;
    private int age=1;
    private int sex=2;
    private int work_time=1;
    private int social_insurance=1;

    private LinearLayout llInsurance;
    private LinearLayout llUser;
    private TextView tvName;
    private ImageView ivImg;
    private TextView tvCreateTime;
    private ShapeTextView btnLookInfo;
    private FlowRadioGroup ageRg;
    private FlowRadioGroup postRg;
    private FlowRadioGroup sexRg;
    private FlowRadioGroup workRg;
    private FlowRadioGroup insuranceRg;
    private EditText etWagesStart;
    private EditText etWagesEnd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCheckLogin=true;

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_ayi;
    }

    @Override
    protected void initView() {
        mCommonBar=findViewById(R.id.common_bar);
        etIntroduce=findViewById(R.id.et_introduce);
        mIvLocation=findViewById(R.id.iv_location);
        llLocation=findViewById(R.id.ll_location);
        tvLocation=findViewById(R.id.tv_location);
        mBtnSubmit=findViewById(R.id.btn_submit);
        ageRg=findViewById(R.id.age_rg);
        postRg=findViewById(R.id.post_rg);
        sexRg=findViewById(R.id.sex_rg);
        workRg=findViewById(R.id.work_rg);
        insuranceRg=findViewById(R.id.insurance_rg);
        etWagesStart=findViewById(R.id.et_wages_start);
        etWagesEnd=findViewById(R.id.et_wages_end);
        llInsurance=findViewById(R.id.ll_insurance);
        llUser=findViewById(R.id.ll_user);
        tvName=findViewById(R.id.tv_name);
        ivImg=findViewById(R.id.iv_img);
        tvCreateTime=findViewById(R.id.tv_create_time);
        btnLookInfo=findViewById(R.id.btn_look_info);
        ImmersionBar.setTitleBar(this, mCommonBar);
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
        setOnClickListener(R.id.ll_location,
                R.id.btn_submit,R.id.btn_look_info);
        initGroupView();
    }

    /**
     * Each listener looks up the newly checked button and parses its tag as an int, so every
     * button in these groups needs a numeric tag or parseInt throws. Calls to check() in getDetail
     * also fire these listeners.
     */
    private void initGroupView() {
        postRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton radioButton=findViewById(checkedId);
                job= Integer.parseInt(radioButton.getTag().toString());
            }
        });
        ageRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton radioButton=findViewById(checkedId);
                age= Integer.parseInt(radioButton.getTag().toString());
            }
        });
        sexRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton radioButton=findViewById(checkedId);
                sex= Integer.parseInt(radioButton.getTag().toString());
            }
        });
        workRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton radioButton=findViewById(checkedId);
                work_time= Integer.parseInt(radioButton.getTag().toString());
            }
        });
        insuranceRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton radioButton=findViewById(checkedId);
                social_insurance= Integer.parseInt(radioButton.getTag().toString());
            }
        });
    }

    /**
     * Shows the submit button's error state for 1000 ms and toasts the message, leaving the button
     * ready for another tap.
     */
    private void showError(String msg){
        mBtnSubmit.showError(1000);
        toast(msg);
    }
    @Override
    protected void initData() {
        GlideTools.loadImage(mIvLocation,"https://app.example/jiazheng/image/index/maps_red.png");
        if (getBundle()!=null){
            // REQUEST_PARAM arrives as a string and defaults to "1"; for example "4" gives mParam
            // 4, and any non-numeric value makes parseInt throw here.
            mParam=Integer.parseInt(getBundle().getString("REQUEST_PARAM","1"));

            // Values other than 1 to 4 match no case and leave every default in place.
            switch (mParam){
                case 1:
                    mIsUpdate=false;
                    mSubmitType=1;
                    mCommonBar.setTitle("招人");

                    mBtnSubmit.setText("立即发布");

                    mBtnSubmit.setVisibility(View.VISIBLE);
                    llInsurance.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    mIsUpdate=false;
                    mSubmitType=1;
                    mCommonBar.setTitle("找工作");
                    mBtnSubmit.setText("立即发布");
                    mBtnSubmit.setVisibility(View.VISIBLE);
                    // The insurance group is hidden in job mode, so 0 is sent instead of any user
                    // choice.
                    social_insurance=0;
                    llInsurance.setVisibility(View.GONE);
                    break;
                case 3:
                    mIsUpdate=true;
                    mCommonBar.setTitle("详情");
                    llInsurance.setVisibility(View.VISIBLE);
                   getDetail();
                    break;
                case 4:
                    mIsUpdate=true;
                    mCommonBar.setTitle("详情");
                    social_insurance=0;
                    llInsurance.setVisibility(View.GONE);
                    llUser.setVisibility(View.VISIBLE);
                    getDetail();
                    break;
            }
        }

    }

    private void getDetail() {

        // Only onSuccess is overridden, so a failed request leaves the form empty and the screen
        // open.
        Api.getAyiInfo(getBundle().getString("REQUEST_ID",""),new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // A parse problem or any exception thrown while filling the form lands in the
                    // catch below, which toasts and closes the screen.
                    jsonAyiDetail resultEntity=  jsonAyiDetail.getJsonObj(response.body(),jsonAyiDetail.class);
                    if (resultEntity!=null&&resultEntity.getData()!=null){
                        requestData=resultEntity.getData();

                        etIntroduce.setText(requestData.getIntroduce());
                        tvLocation.setText(requestData.getAddress());
                        // A null wage leaves its field empty.
                        etWagesStart.setText(requestData.getWagesStart()==null?"":requestData.getWagesStart().toString());
                        etWagesEnd.setText(requestData.getWagesEnd()==null?"":requestData.getWagesEnd().toString());
                        mAddress=requestData.getAddress();
                        mLat=requestData.getLat();
                        mLng=requestData.getLng();

                        // Each check() call fires the listener set in initGroupView, which copies
                        // the button's tag into job, age and the other codes; that is how loaded
                        // values reach a later save. Codes outside the listed cases leave the
                        // group unchecked and the field at its default.
                        switch (requestData.getJob()){
                            case 1:
                                postRg.check(R.id.post_rb1);
                                break;
                            case 2:
                                postRg.check(R.id.post_rb2);
                                break;
                            case 3:
                                postRg.check(R.id.post_rb3);
                                break;
                            case 4:
                                postRg.check(R.id.post_rb4);
                                break;
                            case 5:
                                postRg.check(R.id.post_rb5);
                                break;
                        }
                        switch (requestData.getAge()){
                            case 1:
                                ageRg.check(R.id.age_rb1);
                                break;
                            case 2:
                                ageRg.check(R.id.age_rb2);
                                break;
                            case 3:
                                ageRg.check(R.id.age_rb3);
                                break;
                            case 4:
                                ageRg.check(R.id.age_rb4);
                                break;
                        }
                        // The server's 1 checks sex_rb2 and its 2 checks sex_rb1, so the value
                        // later sent is whatever tag those buttons carry.
                        switch (requestData.getSex()){
                            case 1:
                                sexRg.check(R.id.sex_rb2);
                                break;
                            case 2:
                                sexRg.check(R.id.sex_rb1);
                                break;

                        }
                        switch (requestData.getWorkTime()){
                            case 1:
                                workRg.check(R.id.work_rb1);
                                break;
                            case 2:
                                workRg.check(R.id.work_rb2);
                                break;
                            case 3:
                                workRg.check(R.id.work_rb3);
                                break;
                            case 4:
                                workRg.check(R.id.work_rb4);
                                break;
                        }
                        // Any code other than 1 or 2, such as the 0 stored for job postings,
                        // leaves the group unchecked and social_insurance unchanged.
                        switch (requestData.getSocialInsurance()){
                            case 1:
                                insuranceRg.check(R.id.insurance_rb1);
                                break;
                            case 2:
                                insuranceRg.check(R.id.insurance_rb2);
                                break;
                        }
                        // Mode 4 also shows the poster's name, a 90-size circular avatar and the
                        // creation time in the user row.
                        if (mParam==4){
                            tvName.setText(requestData.getName());
                            GlideTools.loadCircularImage(ivImg,90,requestData.getImg());
                            tvCreateTime.setText(requestData.getCreateTime());
                        }
                            mBtnSubmit.setVisibility(View.VISIBLE);
                            // The owner check compares the posting's user id as a string with the
                            // stored "uid", which defaults to "10" when unset. For example, userId
                            // 42 and uid "42" give mSubmitType 2; any mismatch gives 3 and a
                            // read-only form.
                            if (String.valueOf(requestData.getUserId()).equals(MMKV.defaultMMKV().getString("uid","10"))){
                            mSubmitType=2;
                            mBtnSubmit.setText("保存更新");
                        }else {
                                if (mParam==4){
                                    btnLookInfo.setVisibility(View.VISIBLE);
                                }
                                mSubmitType=3;
                                mBtnSubmit.setText("去沟通");
                                etIntroduce.setEnabled(false);
                                llLocation.setEnabled(false);
                                postRg.setEnabled(false);
                                // Disabling a RadioGroup does not disable its children, so each
                                // button is disabled one by one. The counts 5, 4, 4, 2 and 2 match
                                // the buttons addressed in the switches above; a group with fewer
                                // children would make getChildAt return null.
                                for (int i=0;i<5;i++){
                                    postRg.getChildAt(i).setEnabled(false);
                                }
                                for (int i=0;i<4;i++){
                                    ageRg.getChildAt(i).setEnabled(false);
                                    workRg.getChildAt(i).setEnabled(false);
                                }
                                for (int i=0;i<2;i++){
                                    sexRg.getChildAt(i).setEnabled(false);
                                    insuranceRg.getChildAt(i).setEnabled(false);
                                }
                                etWagesStart.setEnabled(false);
                                etWagesEnd.setEnabled(false);
                        }
                    }

                } catch (Exception exception) {
                    exception.printStackTrace();
                    toast("加载失败!");
                    finish();
                }
            }


        });
    }

    @Override
    public void onClick(View view) {
        int id=view.getId();
        switch (id) {
            case R.id.btn_look_info:
                // Opens the resume screen with the loaded posting's ayId passed as a string.
                String ayId=String.valueOf(requestData.getAyId());
                goActivity(ResumeActivity.class,""+ayId);
                break;
            case R.id.ll_location:
                // The picker's answer comes back in onActivityResult under request code 9, which
                // must match the check there.
                Intent intent=new Intent();
                intent.putExtra("region_fix",false);
                intent.setClass(this,SearchPOIActivity.class);
                startActivityForResult(intent,9,null);
                break;
            case R.id.btn_submit:
                switch (mSubmitType){
                    // Checks run in this order and stop at the first empty field: introduction,
                    // address (tested through mLat), minimum wage, maximum wage.
                    case 1:
                        if (etIntroduce.getText().toString().equals("")){
                            showError("请输入招人要求!");
                            return;
                        }
                        if (mLat.equals("")){
                            showError("请选择服务地址!");
                            return;
                        }
                        if (etWagesStart.getText().toString().equals("")){
                            showError("请输入最低薪资!");
                            return;
                        }
                        if (etWagesEnd.getText().toString().equals("")){
                            showError("请输入最高薪资!");
                            return;
                        }
                        requestData();
                        break;
                    // An owner's save sends the current field values with no emptiness checks.
                    case 2:
                        requestData();
                        break;

                    case 3:
                        // No request follows, so the button is reset right away. The chat peer id
                        // is "JZ_" followed by the poster's user id.
                        mBtnSubmit.reset();
                        if (requestData!=null)
                        Common.startImC2CChat("JZ_"+requestData.getUserId(),requestData.getName());
                        break;
                }

                break;
        }
    }

    /**
     * Create path for mode 1. A network error shows the error state. Any parsed reply toasts its
     * message and posts a refresh for "ayi_list"; success shows the success state and closes after
     * 500 ms, failure resets the button so the user can retry.
     */
    private void addAyi() {
        Api.addAyi(mParams, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                showError("提交失败，请检查网络!");
            }

            @Override
            public void onSuccess(Response<String> response) {
                try {

                    // If the body is not valid JSON the exception is only printed, and neither the
                    // button state nor the screen changes.
                    BaseJsonCode1 baseJsonCode1=  JSON.parseObject(response.body(), BaseJsonCode1.class);
                    toast(baseJsonCode1.getMsg());
                    EventBus.getDefault().post(new MessageEvent(DICT.MSG_EVENT_CODE_2_REFRESH,"ayi_list"));

                    if (baseJsonCode1.isOk()) {
                        mBtnSubmit.showSucceed();
                    }else {
                        mBtnSubmit.reset();
                    }
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (baseJsonCode1.isOk()) {
                                finish();
                            }
                        }
                    }, 500);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }


        });
    }

    /**
     * Same flow as addAyi but for job postings: it calls addJob and refreshes "job_list".
     * requestData uses it for every mode other than 1 when no update is due.
     */
    private void addJob() {
        Api.addJob(mParams, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                showError("提交失败，请检查网络!");
            }

            @Override
            public void onSuccess(Response<String> response) {
                try {

                    BaseJsonCode1 baseJsonCode1=  JSON.parseObject(response.body(), BaseJsonCode1.class);
                    toast(baseJsonCode1.getMsg());
                    EventBus.getDefault().post(new MessageEvent(DICT.MSG_EVENT_CODE_2_REFRESH,"job_list"));

                    if (baseJsonCode1.isOk()) {
                        mBtnSubmit.showSucceed();
                    }else {
                        mBtnSubmit.reset();
                    }
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (baseJsonCode1.isOk()) {
                                finish();
                            }
                        }
                    }, 500);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }


        });
    }
    /**
     * Update path for modes 3 and 4. The refreshed list follows the mode: 3 refreshes "ayi_list",
     * anything else refreshes "job_list". The reply handling matches addAyi.
     */
    private void updateAyiJob() {
        // requestData calls this only after checking that requestData is non-null, so getId() is
        // read from a loaded posting.
        mParams.put("id",requestData.getId().intValue());
        Api.updateAyi(mParams, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                showError("提交失败，请检查网络!");
            }

            @Override
            public void onSuccess(Response<String> response) {
                try {

                    BaseJsonCode1 baseJsonCode1=  JSON.parseObject(response.body(), BaseJsonCode1.class);
                    toast(baseJsonCode1.getMsg());
                    if (mParam==3){
                        EventBus.getDefault().post(new MessageEvent(DICT.MSG_EVENT_CODE_2_REFRESH,"ayi_list"));
                    }else {
                        EventBus.getDefault().post(new MessageEvent(DICT.MSG_EVENT_CODE_2_REFRESH,"job_list"));
                    }

                    if (baseJsonCode1.isOk()) {
                        mBtnSubmit.showSucceed();
                    }else {
                        mBtnSubmit.reset();
                    }
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (baseJsonCode1.isOk()) {
                                finish();
                            }
                        }
                    }, 500);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }


        });
    }
    /**
     * Wages are sent as the raw text typed. An update needs both mIsUpdate and a loaded detail.
     * Otherwise mode 1 goes to addAyi and every other mode goes to addJob, including modes 3 and 4
     * whose detail never loaded.
     */
    private void requestData() {
        mParams.put("introduce",etIntroduce.getText().toString());
        mParams.put("address",mAddress);
        mParams.put("lat",mLat);
        mParams.put("lng",mLng);

        mParams.put("job",job);
        mParams.put("age",age);
        mParams.put("sex",sex);
        mParams.put("work_time",work_time);
        mParams.put("social_insurance",social_insurance);
        mParams.put("wages_start",etWagesStart.getText().toString());
        mParams.put("wages_end",etWagesEnd.getText().toString());
        if (mIsUpdate&&requestData!=null){
            // The type tells the update which kind of posting it is: 1 for mode 3 and 2 for mode
            // 4.
            if (mParam==3){
                mParams.put("type",1);
            }else {
                mParams.put("type",2);
            }
            updateAyiJob();
        }else {
           if (mParam==1){
               addAyi();
           }else {
               addJob();
           }
        }
    }

    @Override
    protected void onActivityResult(int requestCode,int resultCode,Intent data){
        super.onActivityResult(requestCode,resultCode,data);
        // A null intent, as when the picker is left without choosing, keeps the previous address.
        if (data==null) return;
        if (requestCode==9){
            // The address and place name are joined with no separator, both for display and for
            // the value sent; for example "X Road" and "Tower B" become "X RoadTower B".
            tvLocation.setText(data.getStringExtra("address")+data.getStringExtra("name"));
            mAddress=data.getStringExtra("address")+data.getStringExtra("name");
            mLat=data.getStringExtra("lat");
            mLng=data.getStringExtra("lng");
        }

    }
}
