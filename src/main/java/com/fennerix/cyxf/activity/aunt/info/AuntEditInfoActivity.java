/*
 * Edits an aunt's profile held in Session.auntData and saves it to the server. initData copies the
 * profile into text views, edit fields and three single-choice grids, and starts two requests that
 * fill the language grid and the belief list once they answer. Taps on the grids and the picker
 * dialogs update the fields that hold the current choices. doSave reads those same fields, checks
 * them, and posts them through Api.updateAuntInfo. Only after the server accepts does it write
 * them back into Session.auntData and close the screen. initData relies on the views that initView
 * looks up.
 */
package com.fennerix.cyxf.activity.aunt.info;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.base.BaseDialog;
import com.hjq.widget.view.RegexEditText;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.Session;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.json.BaseJsonCode1;
import com.fennerix.cyxf.json.JsonAuntStatus;
import com.fennerix.cyxf.utils.Utils;
import com.fennerix.cyxf.view.dialog.AddressDialog;
import com.fennerix.cyxf.view.dialog.DateDialog;
import com.fennerix.cyxf.view.dialog.MenuDialog;

import java.util.ArrayList;
import java.util.List;

public class AuntEditInfoActivity extends AppActivity {
    private TextView mTvAge, mTvTime, mTvNation, mTvNativePlace, mTvConstellation, mTvAnimal, mTvBelief, mTvArea;
    private RecyclerView mRvSex, mRvMarry, mRvEdu, mRvLanguage;
    private RegexEditText mEtAddress, mEtPhone, mEtUrgentName, mEtUrgentPhone;
    /**
     * mStartTime holds a yyyy-MM-dd date from the profile or from selectTime, and stays empty when
     * none is set. mEdu holds the education label text itself, not a code, so initEdu finds its
     * grid position by comparing strings.
     */
    private String mStartTime = "", mEdu = "";
    /**
     * mSex and mMarry are 1-based codes, equal to grid position + 1. The three mSel values are
     * 0-based indices into the constellation array, the animal array and mBeliefList, and stay -1
     * until set.
     */
    private int mSex = 1, mMarry = 1, mSelConstellation = -1, mSelAnimal = -1, mSelBelief = -1;
    /**
     * The index into this array is what gets stored and sent as user_zodiac, so reordering it
     * changes the meaning of saved values. The same holds for mAnimalArr and user_animal_sign.
     */
    private final String[] mConstellationArr = {"白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座", "双鱼座", "水瓶座"}; //星座
    private final String[] mAnimalArr = {"鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪"}; //属相
    /**
     * Filled only when the getBelief response arrives, so it has no entries before then.
     */
    private List<String> mBeliefList = new ArrayList<>(); //信仰
    private String mProvince = "", mCity = "", mArea = ""; //地区
    /**
     * Stays null until getLanguage parses its response; doSave treats null as no language selected
     * and refuses to save.
     */
    private MultipleLabelAdapter mLanguageAdapter; //语言
    private LabelAdapter mSexAdapter, mMarryAdapter, mEduAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_aunt_edit_info;
    }

    @Override
    protected void initView() {
        mTvAge = findViewById(R.id.tv_age);
        mTvTime = findViewById(R.id.tv_time);
        mTvNation = findViewById(R.id.tv_nation);
        mTvNativePlace = findViewById(R.id.tv_native_place);
        mRvSex = findViewById(R.id.rv_sex);
        mRvMarry = findViewById(R.id.rv_marry);
        mRvEdu = findViewById(R.id.rv_edu);
        mRvLanguage = findViewById(R.id.rv_language);
        mTvConstellation = findViewById(R.id.tv_constellation);
        mTvAnimal = findViewById(R.id.tv_animal);
        mTvBelief = findViewById(R.id.tv_belief);
        mTvArea = findViewById(R.id.tv_area);
        mEtAddress = findViewById(R.id.et_address);
        mEtPhone = findViewById(R.id.et_phone);
        mEtUrgentName = findViewById(R.id.et_urgent_name);
        mEtUrgentPhone = findViewById(R.id.et_urgent_phone);
        setOnClickListener(R.id.tv_time, R.id.tv_constellation, R.id.tv_animal, R.id.tv_belief, R.id.tv_area, R.id.btn_save);
    }

    @Override
    protected void initData() {
        // Without a cached profile no field is filled and no option request is made.
        // mLanguageAdapter then stays null, so doSave stops at the language check.
        if (Session.auntData == null) return;
        // Both requests start before the fields below are filled, and their callbacks read
        // Session.auntData again when they run.
        getLanguage();
        getBelief();
        mTvAge.setText(Session.auntData.getAge());
        if (!TextUtils.isEmpty(Session.auntData.getStartWorkTime())) {
            mStartTime = Session.auntData.getStartWorkTime();
            mTvTime.setText(Session.auntData.getStartWorkTime());
        } else mTvTime.setText("请选择");
        mTvNation.setText(Session.auntData.getNation());
        mTvNativePlace.setText(Session.auntData.getNativeX());
        // The profile must hold numeric strings for sex, marriage, zodiac and animal sign.
        // Integer.parseInt throws on anything else, and nothing here catches it.
        mSex = Integer.parseInt(Session.auntData.getSex());
        initSex();
        mMarry = Integer.parseInt(Session.auntData.getMarriage());
        initMarry();
        mEdu = Session.auntData.getEducation();
        initEdu();
        mSelConstellation = Integer.parseInt(Session.auntData.getUserZodiac());
        // The stored zodiac index must be 0 to 11, or the array lookup throws; the same range
        // applies to the animal sign below.
        mTvConstellation.setText(mConstellationArr[mSelConstellation]);
        mSelAnimal = Integer.parseInt(Session.auntData.getUserAnimalSign());
        mTvAnimal.setText(mAnimalArr[mSelAnimal]);
        mProvince = Session.auntData.getProvince();
        mCity = Session.auntData.getCity();
        mArea = Session.auntData.getArea();
        // Shown as province-city-area joined by hyphens; an empty part still leaves its hyphen.
        mTvArea.setText(mProvince + "-" + mCity + "-" + mArea);
        mEtAddress.setText(Session.auntData.getRegion());
        mEtPhone.setText(Session.auntData.getPhonenumber());
        mEtUrgentName.setText(Session.auntData.getEmergencyPeople());
        mEtUrgentPhone.setText(Session.auntData.getEmergencyPhone());
    }

    /**
     * Fetches option list 6 and marks as selected every option whose id appears in the profile's
     * comma-separated lang string. For example, "2,5" splits into "2" and "5", so options with id
     * 2 and 5 are ticked. An empty piece, as from ",5", is skipped by the continue. The inner
     * break stops at the first matching id for each option.
     */
    private void getLanguage() {
        Api.getAuntStatus(6, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonAuntStatus json = JSON.parseObject(response.body(), JsonAuntStatus.class);
                    String[] selected = Session.auntData.getLang().split(",");
                    for (JsonAuntStatus.DataDTO datum : json.getData()) {
                        for (String langId : selected) {
                            if (TextUtils.isEmpty(langId)) continue;
                            if (datum.getId() == Integer.parseInt(langId)) {
                                datum.setSelected(true);
                                break;
                            }
                        }
                    }
                    // The adapter ignores its constructor list; the parsed options arrive through
                    // setList at the end, after the listener is attached.
                    mLanguageAdapter = new MultipleLabelAdapter(new ArrayList<>());
                    mRvLanguage.setLayoutManager(new GridLayoutManager(getContext(), 3));
                    mRvLanguage.setAdapter(mLanguageAdapter);
                    mLanguageAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                            // Toggles only the tapped option's own flag, so any number can be on
                            // at once; notifyDataSetChanged redraws every cell.
                            mLanguageAdapter.getItem(position).setSelected(!mLanguageAdapter.getItem(position).getSelected());
                            mLanguageAdapter.notifyDataSetChanged();
                        }
                    });
                    mLanguageAdapter.setList(json.getData());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches option list 13 and appends each title in response order. The profile's religion
     * value is then read as an index into that order, and its title is shown.
     */
    private void getBelief() {
        Api.getAuntStatus(13, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonAuntStatus json = JSON.parseObject(response.body(), JsonAuntStatus.class);
                    for (JsonAuntStatus.DataDTO datum : json.getData()) {
                        mBeliefList.add(datum.getTitle());
                    }
                    mSelBelief = Integer.parseInt(Session.auntData.getReligion());
                    mTvBelief.setText(mBeliefList.get(mSelBelief));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds a two-label grid in which position 0 (女) means code 1 and position 1 (男) means code
     * 2. For example, a profile sex of "2" gives mSex 2, so setChecked(1) highlights 男.
     */
    private void initSex() {
        String[] strings = {"女", "男"};
        List<JsonAuntStatus.DataDTO> list = new ArrayList<>();
        for (String string : strings) {
            JsonAuntStatus.DataDTO d = new JsonAuntStatus.DataDTO();
            d.setTitle(string);
            list.add(d);
        }
        mSexAdapter = new LabelAdapter(new ArrayList<>());
        mRvSex.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mRvSex.setAdapter(mSexAdapter);
        mSexAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                mSex = position + 1;
                mSexAdapter.setChecked(position);
            }
        });
        // setList comes before setChecked so the highlight applies to cells that already exist.
        mSexAdapter.setList(list);
        mSexAdapter.setChecked(mSex - 1);
    }

    /**
     * Four labels map to codes 1 to 4 by position + 1. For example, marriage "3" highlights
     * position 2, 离异.
     */
    private void initMarry() {
        String[] strings = {"未婚", "已婚", "离异", "丧偶"};
        List<JsonAuntStatus.DataDTO> list = new ArrayList<>();
        for (String string : strings) {
            JsonAuntStatus.DataDTO d = new JsonAuntStatus.DataDTO();
            d.setTitle(string);
            list.add(d);
        }
        mMarryAdapter = new LabelAdapter(new ArrayList<>());
        mRvMarry.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mRvMarry.setAdapter(mMarryAdapter);
        mMarryAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                mMarry = position + 1;
                mMarryAdapter.setChecked(position);
            }
        });
        mMarryAdapter.setList(list);
        mMarryAdapter.setChecked(mMarry - 1);
    }

    /**
     * Finds the saved education text among the eight labels to get the position to highlight. If
     * nothing matches, position stays -1 and no label is highlighted. mEdu must not be null here,
     * because equals is called on it.
     */
    private void initEdu() {
        String[] strings = {"小学", "初中", "中专", "职高", "高中", "大专", "本科", "研究生及以上"};
        List<JsonAuntStatus.DataDTO> list = new ArrayList<>();
        int position = -1;
        for (int i = 0, len = strings.length; i < len; i++) {
            String string = strings[i];
            if (mEdu.equals(string)) {
                position = i;
            }
            JsonAuntStatus.DataDTO d = new JsonAuntStatus.DataDTO();
            d.setTitle(string);
            list.add(d);
        }
        mEduAdapter = new LabelAdapter(new ArrayList<>());
        mRvEdu.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mRvEdu.setAdapter(mEduAdapter);
        mEduAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Stores the label text rather than its position, matching how education is read
                // from the profile.
                mEdu = mEduAdapter.getItem(position).getTitle();
                mEduAdapter.setChecked(position);
            }
        });
        mEduAdapter.setList(list);
        mEduAdapter.setChecked(position);
    }

    /**
     * Routes the clicks registered at the end of initView.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save:
                doSave();
                break;
            case R.id.tv_time:
                selectTime();
                break;
            case R.id.tv_constellation:
                selectConstellation();
                break;
            case R.id.tv_animal:
                selectAnimal();
                break;
            case R.id.tv_belief:
                selectBelief();
                break;
            case R.id.tv_area:
                selectArea();
                break;
            default:
                break;
        }
    }

    /**
     * Opens a date picker preset to the saved start date, or to the current time when none is set.
     */
    private void selectTime() {
        new DateDialog.Builder(getContext())
                .setTitle(getString(R.string.date_title))
                .setConfirm(getString(R.string.common_confirm))
                .setCancel(null)
                .setDate(TextUtils.isEmpty(mStartTime) ? TimeUtils.getNowString() : mStartTime)
                .setAnimStyle(BaseDialog.ANIM_BOTTOM)
                .setListener(new DateDialog.OnListener() {
                    @Override
                    public void onSelected(BaseDialog dialog, int year, int month, int day) {
                        // Zero-pads month and day to two digits. For example, year Y, month 3, day
                        // 7 becomes "Y-03-07", the same form initData reads back from the profile.
                        mStartTime = year + "-" + (month >= 10 ? month : "0" + month) + "-" + (day >= 10 ? day : "0" + day);
                        mTvTime.setText(mStartTime);
                    }
                })
                .show();
    }

    /**
     * The menu position becomes the stored zodiac index, so it must follow mConstellationArr
     * order.
     */
    private void selectConstellation() {
        new MenuDialog.Builder(this)
                .setList(mConstellationArr)
                .setListener(new MenuDialog.OnListener<String>() {
                    @Override
                    public void onSelected(BaseDialog dialog, int position, String string) {
                        mSelConstellation = position;
                        mTvConstellation.setText(string);
                    }
                })
                .show();
    }

    private void selectAnimal() {
        new MenuDialog.Builder(this)
                .setList(mAnimalArr)
                .setListener(new MenuDialog.OnListener<String>() {
                    @Override
                    public void onSelected(BaseDialog dialog, int position, String string) {
                        mSelAnimal = position;
                        mTvAnimal.setText(string);
                    }
                })
                .show();
    }

    /**
     * Lists whatever mBeliefList holds at the time of the click; the chosen position becomes the
     * religion index sent on save.
     */
    private void selectBelief() {
        new MenuDialog.Builder(this)
                .setList(mBeliefList)
                .setListener(new MenuDialog.OnListener<String>() {
                    @Override
                    public void onSelected(BaseDialog dialog, int position, String string) {
                        mSelBelief = position;
                        mTvBelief.setText(string);
                    }
                })
                .show();
    }

    /**
     * Presets the address picker with the current province and city, with null turned into "". The
     * district is not preset, and a pick replaces all three parts together.
     */
    private void selectArea() {
        new AddressDialog.Builder(this)
                .setTitle(getString(R.string.address_title))
                .setProvince(TextUtils.isEmpty(mProvince) ? "" : mProvince)
                .setCity(TextUtils.isEmpty(mCity) ? "" : mCity)
                .setListener(new AddressDialog.OnListener() {
                    @Override
                    public void onSelected(BaseDialog dialog, String province, String city, String district) {
                        mProvince = province;
                        mCity = city;
                        mArea = district;
                        mTvArea.setText(province + "-" + city + "-" + district);
                    }

                    // Cancelling keeps the previous province, city and area unchanged.
                    @Override
                    public void onCancel(BaseDialog dialog) {
                    }
                })
                .show();
    }

    /**
     * Joins the ids of the selected languages with commas; for example, ids 2 and 5 become "2,5,"
     * and then "2,5". It then checks language, detailed address, phone and optional emergency
     * phone in that order, stopping at the first failure with a toast. Start date, sex, marriage,
     * education and the picker indices are sent without checks.
     */
    private void doSave() {
        StringBuilder lang = new StringBuilder();
        for (JsonAuntStatus.DataDTO datum : mLanguageAdapter == null ? new ArrayList<JsonAuntStatus.DataDTO>() : mLanguageAdapter.getData()) {
            if (datum.getSelected()) {
                lang.append(datum.getId());
                lang.append(",");
            }
        }
        if (TextUtils.isEmpty(lang.toString())) {
            toast("请选择语言");
            return;
        }
        // lang is non-empty here and always ends with a comma, so dropping its last character
        // removes only that comma.
        String la = lang.substring(0, lang.length() - 1);
        String address = mEtAddress.getText().toString();
        if (TextUtils.isEmpty(address)) {
            toast("请输入详细地址");
            return;
        }
        String phone = mEtPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            toast("请输入手机号");
            return;
        } else if (!Utils.isPhoneMatch(phone)) {
            toast("请输入有效手机号");
            return;
        }
        String emergencyPhone = mEtUrgentPhone.getText().toString();
        // The emergency phone may be left empty, but a non-empty value must pass the same
        // Utils.isPhoneMatch check as the main phone.
        if (!TextUtils.isEmpty(emergencyPhone) && !Utils.isPhoneMatch(emergencyPhone)) {
            toast("请输入有效的紧急联系人电话");
            return;
        }
        // Sends each value in the same form initData reads it from the profile: the codes, the
        // indices, the education text and the comma-joined language ids.
        HttpParams params = new HttpParams();
        params.put("start_work_time", mStartTime);
        params.put("sex", mSex);
        params.put("marriage", mMarry);
        params.put("education", mEdu);
        params.put("lang", la);
        params.put("user_zodiac", mSelConstellation);
        params.put("user_animal_sign", mSelAnimal);
        params.put("religion", mSelBelief);
        params.put("province", mProvince);
        params.put("city", mCity);
        params.put("area", mArea);
        params.put("region", address);
        params.put("phonenumber", phone);
        params.put("emergency_people", mEtUrgentName.getText().toString());
        params.put("emergency_phone", emergencyPhone);
        Api.updateAuntInfo(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    BaseJsonCode1 json = JSON.parseObject(response.body(), BaseJsonCode1.class);
                    // The server message is shown whether or not the update succeeded.
                    toast(json.getMsg());
                    // Session.auntData changes only after the server reports success, so a
                    // rejected save leaves the cached profile and the screen as they were. The
                    // emergency name is read again from its field rather than captured when the
                    // request was sent.
                    if (json.isOk()) {
                        Session.auntData.setStartWorkTime(mStartTime);
                        Session.auntData.setSex(String.valueOf(mSex));
                        Session.auntData.setMarriage(String.valueOf(mMarry));
                        Session.auntData.setEducation(mEdu);
                        Session.auntData.setLang(la);
                        Session.auntData.setUserZodiac(String.valueOf(mSelConstellation));
                        Session.auntData.setUserAnimalSign(String.valueOf(mSelAnimal));
                        Session.auntData.setReligion(String.valueOf(mSelBelief));
                        Session.auntData.setProvince(mProvince);
                        Session.auntData.setCity(mCity);
                        Session.auntData.setArea(mArea);
                        Session.auntData.setRegion(address);
                        Session.auntData.setPhonenumber(phone);
                        Session.auntData.setEmergencyPeople(mEtUrgentName.getText().toString());
                        Session.auntData.setEmergencyPhone(emergencyPhone);
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Single-choice label grid. checked is the one layout position drawn as selected, with -1
     * meaning none, and the constructor ignores its list, since items come from setList.
     */
    static class LabelAdapter extends BaseQuickAdapter<JsonAuntStatus.DataDTO, BaseViewHolder> {
        private int checked = -1;

        public LabelAdapter(List<JsonAuntStatus.DataDTO> data) {
            super(R.layout.item_store_label);
        }

        @Override
        protected void convert(BaseViewHolder holder, JsonAuntStatus.DataDTO item) {
            holder.setText(R.id.tv_name, item.getTitle());
            // Matches against the holder's layout position, so checked must be a position in the
            // current list.
            holder.getView(R.id.tv_name).setSelected(checked == holder.getLayoutPosition());
        }

        /**
         * Redraws every cell so the previously highlighted label is cleared along with the new one
         * being set.
         */
        public void setChecked(int checked) {
            this.checked = checked;
            notifyDataSetChanged();
        }
    }

    /**
     * Multi-choice label grid in which each item's own selected flag decides its highlight, so
     * selection lives in the data items rather than in the adapter. doSave reads those same flags.
     */
    static class MultipleLabelAdapter extends BaseQuickAdapter<JsonAuntStatus.DataDTO, BaseViewHolder> {
        public MultipleLabelAdapter(List<JsonAuntStatus.DataDTO> data) {
            super(R.layout.item_store_label);
        }

        @Override
        protected void convert(BaseViewHolder holder, JsonAuntStatus.DataDTO item) {
            holder.setText(R.id.tv_name, item.getTitle());
            holder.getView(R.id.tv_name).setSelected(item.getSelected());
        }
    }
}
