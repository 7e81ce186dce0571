/*
 * Builds and submits a request to hire a household helper. initView binds the views, starts one
 * network load per option grid, and wires the listeners. Taps then store choices either in
 * activity fields (work_type, child_work_type, measure, TimeData, StartTime, addressid,
 * is_live_room, earnest_price) or as checked flags on the loaded items. Single-choice grids keep
 * the chosen position inside their adapter. Multi-choice grids flip a flag on each item, and those
 * flags are joined into comma lists at submit time. The order button runs addSubBean, which checks
 * the time, address and salary, packs everything into the shared params, posts it, and on a
 * successful reply hands the parsed reply to openPaymentApp.
 */
package com.fennerix.cyxf.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.textfield.TextInputEditText;
import com.hjq.base.BaseDialog;
import com.hjq.toast.ToastUtils;
import com.hjq.widget.view.RegexEditText;
import com.hjq.widget.view.SubmitButton;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.activity.address.AddressControlActivity;
import com.fennerix.cyxf.adapter.AddChildAgeAdapter;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.bean.AddSubBean;
import com.fennerix.cyxf.json.ArrayJsonTagJsonCode1;
import com.fennerix.cyxf.json.JsonCommonListJsonCode1;
import com.fennerix.cyxf.json.JsonPayRecharge;
import com.fennerix.cyxf.view.dialog.DateDialog;
import com.fennerix.cyxf.view.dialog.MenuDialog;
import com.fennerix.cyxf.view.dialog.TimeDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 招募阿姨页面
 */
public final class RecruitActivity extends AppActivity {
    private RecyclerView TagListView;
    private RecyclerView mRecruitSquareList;
    private RecyclerView mRecruitAddList;
    private LinearLayout mLlOldMan;
    private LinearLayout mLlHome;
    private RecyclerView mRecruitOldManList;
    private RecyclerView mRecruitServiceTypeList;
    private TextView mSelectAddress;
    private TextView mServiceTime;
    private TextInputEditText mWorkDo;
    private TextInputEditText mCanDo;
    private RegexEditText mMoney2;
    private SubmitButton mBtnPlaceOrder;
    private AppCompatTextView mEarnestPrice;
    /***
     * 选择2种方式
     */
    private RadioGroup mCommonRg;
    private AddChildAgeAdapter AgeAdapter;
    /**
     * Age rows shown by AgeAdapter. initView seeds one entry, and each add-age tap appends
     * another. AgeAdapter.getAgeData() is sent as child_situation.
     */
    private List<AddSubBean> AgeList = new ArrayList<AddSubBean>();
    /**
     * Kept in step with the salary field by its text watcher: 15% of the salary as a two-decimal
     * string, or "" while the field is empty. It is sent unchanged as earnest_price.
     */
    private String earnest_price;
    /**
     * One instance for the activity's whole life. Every submit attempt that passes validation
     * writes its values into it before posting.
     */
    HttpParams params = new HttpParams();
    TagAdapter mTagAdapter;
    WelfareAdapter mWelfareAdapter;
    SquaretAdapter mSquaretAdapter;
    FlavorAdapter mFlavorAdapter;
    OldManAdapter mOldMamAdapter;
    ServiceTypeAdapter mServiceTypeAdapter;
    /**
     * All these lists start empty in initView and are replaced by the parsed result when their
     * request succeeds. The click handlers index into them by adapter position.
     */
    List<ArrayJsonTagJsonCode1.ResultDTO> tagList;
    List<ArrayJsonTagJsonCode1.ResultDTO> WelfareList;
    List<ArrayJsonTagJsonCode1.ResultDTO> SquareList, flavorList, oldMamList;
    /**
     * All four are null until the user chooses something. An empty TimeData or addressid blocks
     * submission. measure and child_work_type are sent even if never set.
     */
    private String TimeData, addressid, measure, child_work_type;
    private LinearLayout mLlServiceType;
    private TextView mSelectPersionNum;
    private RecyclerView mFlavorRecyclerView;
    private RecyclerView mWelfareRecyclerView;
    private TextView mWorkTimesStart;
    /**
     * Starts at 1 and is replaced by the tapped tag's type. When it equals 6, submit sends
     * child_work_type and old_situation; otherwise both go out as "".
     */
    private int work_type = 1;
    /**
     * Set by the radio group: 1 for common_rb1, 0 for common_rb2. It starts at 1, matching no tap.
     */
    private int is_live_room = 1;
    /**
     * "" means no daily hours were picked. In that case submit sends "08:00-12:00" instead.
     */
    private String StartTime = "";
    private LinearLayout mLlAddAge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCheckLogin = true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recruit;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        // Created before any loader runs, so the getters and click handlers see an empty list
        // rather than null until a reply arrives.
        tagList = new ArrayList<>();
        WelfareList = new ArrayList<>();
        SquareList = new ArrayList<>();
        flavorList = new ArrayList<>();
        oldMamList = new ArrayList<>();
        TagListView = (RecyclerView) findViewById(R.id.recruit_tag_list);
        mRecruitSquareList = (RecyclerView) findViewById(R.id.recruit_square_list);
        mFlavorRecyclerView = (RecyclerView) findViewById(R.id.Flavor_RecyclerView);
        mWelfareRecyclerView = (RecyclerView) findViewById(R.id.welfare_RecyclerView);
        mRecruitAddList = (RecyclerView) findViewById(R.id.recruit_add_list);
        mLlOldMan = (LinearLayout) findViewById(R.id.ll_oldMan);
        mRecruitOldManList = (RecyclerView) findViewById(R.id.recruit_oldMan_list);
        mLlAddAge = (LinearLayout) findViewById(R.id.ll_add_age);
        mLlHome = (LinearLayout) findViewById(R.id.ll_Home);
        mLlServiceType = (LinearLayout) findViewById(R.id.ll_serviceType);
        mRecruitServiceTypeList = (RecyclerView) findViewById(R.id.recruit_serviceType_list);
        mBtnPlaceOrder = (SubmitButton) findViewById(R.id.btn_place_order);
        mSelectAddress = (TextView) findViewById(R.id.SelectAddress);
        mServiceTime = (TextView) findViewById(R.id.ServiceTime);
        mWorkDo = (TextInputEditText) findViewById(R.id.work_do);
        mCanDo = (TextInputEditText) findViewById(R.id.can_do);
        mMoney2 = (RegexEditText) findViewById(R.id.money2);
        mEarnestPrice = (AppCompatTextView) findViewById(R.id.earnest_price);
        mSelectPersionNum = (TextView) findViewById(R.id.select_persion_num);
        mWorkTimesStart = (TextView) findViewById(R.id.work_times_start);
        mCommonRg = findViewById(R.id.common_rg);
        // Each init call sends its own request. Replies can arrive in any order, and each one
        // fills only its own grid.
        initTagRecyclerView();
        initOldManRecyclerView();
        initSquareRecyclerView();
        initFlavorRecyclerView();
        initWelfareRecyclerView();
        // These six ids are exactly the ones onClick branches on.
        setOnClickListener(R.id.tv_add_age, R.id.btn_place_order, R.id.SelectAddress, R.id.ServiceTime, R.id.select_persion_num, R.id.work_times_start);
        // Seeds one age row so the age list is not empty on first display.
        AgeList.add(new AddSubBean(1));
        AgeAdapter = new AddChildAgeAdapter(this, AgeList);
        mRecruitAddList.setAdapter(AgeAdapter);
        mRecruitAddList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mCommonRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Any id other than the two buttons returns without touching is_live_room.
                switch (i) {
                    case R.id.common_rb1:
                        is_live_room = 1;
                        break;
                    case R.id.common_rb2:
                        is_live_room = 0;
                        break;
                    default:
                        return;
                }
            }
        });
        mMoney2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The text is parsed as a whole number and multiplied by 0.15. For example, "2000"
                // gives 300.0, which the pattern formats as "300.00".
                if (editable.length() != 0) {
                    DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
                    String p = decimalFormat.format(Integer.parseInt(editable.toString()) * 0.15);//format 返回的是字符串
                    mEarnestPrice.setText(p);
                    earnest_price = p;
                } else {
                    // The label shows 0.00, but the field stores "". Submit refuses an empty
                    // salary, so this empty value is never posted.
                    mEarnestPrice.setText("0.00");
                    earnest_price = "";
                }
            }
        });
    }

    /***
     * 初始化老人情况
     *
     */
    private void initOldManRecyclerView() {
        // The constructor argument is ignored, so the grid starts with no items and stays empty
        // until the reply fills it.
        mOldMamAdapter = new OldManAdapter(null);
        mRecruitOldManList.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // Uses the same helper as the welfare grid, with the extra argument "11". The reply
        // replaces oldMamList and becomes the adapter's items.
        Api.getWelfareApi("Measure", "11", new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    ArrayJsonTagJsonCode1 jsonObj = ArrayJsonTagJsonCode1.getJsonObj(response.body(), ArrayJsonTagJsonCode1.class);
                    oldMamList = jsonObj.getResult();
                    mOldMamAdapter.setList(oldMamList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mOldMamAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Multi-select: each tap flips the tapped item's own flag, and only that card is
                // redrawn. getOldManName reads these flags at submit.
                oldMamList.get(position).setChecked(!oldMamList.get(position).isChecked());
                mOldMamAdapter.notifyItemChanged(position);
            }
        });
        mRecruitOldManList.setAdapter(mOldMamAdapter);

    }

    /**
     * One card per item: the title goes in the description slot and the title slot is hidden. The
     * highlight comes from the item's checked flag, so it survives view recycling.
     */
    class OldManAdapter extends BaseQuickAdapter<ArrayJsonTagJsonCode1.ResultDTO, BaseViewHolder> {
        public OldManAdapter(@Nullable ArrayJsonTagJsonCode1.ResultDTO data) {
            super(R.layout.item_tag_card);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, ArrayJsonTagJsonCode1.ResultDTO data) {
            helper.setText(R.id.item_card_tv_desc, data.getTitle());
            helper.setGone(R.id.item_card_tv_title, true);
            if (data.isChecked())
                helper.setBackgroundResource(R.id.item_card_main, R.drawable.radiobutton_background_checked);
            else
                helper.setBackgroundResource(R.id.item_card_main, R.drawable.transparent_selector);
        }
    }

    /**
     * Joins the titles of all checked items with commas. For example, checked "A" and "C" build
     * "A,C,", and cutting at the last comma leaves "A,C". With nothing checked, or with no list
     * loaded, it returns "".
     */
    public String getOldManName() {
        String s = "";
        if (oldMamList.size() != 0) {
            for (ArrayJsonTagJsonCode1.ResultDTO datas : oldMamList) {
                if (datas.isChecked()) {
                    s += datas.getTitle() + ",";
                }
            }
            if (s.length() > 0) {
                s = s.substring(0, s.lastIndexOf(','));
            }
        }
        return s;
    }

    @Override
    public void onClick(View v) {
        // The add-age branch appends a row and redraws the whole age list.
        if (v.getId() == R.id.tv_add_age) {
            AgeList.add(new AddSubBean(1));
            AgeAdapter.notifyDataSetChanged();
        } else if (v.getId() == R.id.btn_place_order) {
            addSubBean();
        } else if (v.getId() == R.id.SelectAddress) {
            Intent i = new Intent(this, AddressControlActivity.class);
            // Opens address management with request code 9. onActivityResult reads back any
            // returned data without checking this code.
            startActivityForResult(i, 9, null);
        } else if (v.getId() == R.id.ServiceTime) {
            SelectTime();
        } else if (v.getId() == R.id.select_persion_num) {
            ShowPersionNumDialog();
        } else if (v.getId() == R.id.work_times_start) {
            SelectStartTime();
        }
    }

    /**
     * Validates in a fixed order: service time, then address, then salary. The first missing value
     * toasts, moves focus to its field, shows the button's error state for 1000 ms and returns
     * before anything is sent.
     */
    private void addSubBean() {
        if (TimeData == null || TimeData.length() == 0) {
            ToastUtils.show("请选择服务时间");
            // The view is made focusable first so that the focus requests that follow can take
            // effect on it.
            mServiceTime.setFocusable(true);
            mServiceTime.setFocusableInTouchMode(true);
            mServiceTime.requestFocus();
            mServiceTime.requestFocusFromTouch();
            mBtnPlaceOrder.showError(1000);
            return;
        }
        if (addressid == null || addressid.length() == 0) {
            ToastUtils.show("请选择服务地址");
            mSelectAddress.setFocusable(true);
            mSelectAddress.setFocusableInTouchMode(true);
            mSelectAddress.requestFocus();
            mSelectAddress.requestFocusFromTouch();
            mBtnPlaceOrder.showError(1000);
            return;
        }
        if (mMoney2.getText().toString().length() == 0) {
            ToastUtils.show("记得填写工资薪酬哦！");
            mMoney2.setFocusable(true);
            mMoney2.setFocusableInTouchMode(true);
            mMoney2.requestFocus();
            mMoney2.requestFocusFromTouch();
            mBtnPlaceOrder.showError(1000);
            return;
        }
        // Past validation, every field is written into the shared params before the single post
        // below.
        params.put("child_situation", AgeAdapter.getAgeData());
        params.put("work_type", work_type);
        params.put("is_live_room", is_live_room);
        //儿童看护
        params.put("child_work_type", work_type == 6 ? child_work_type : "");
        params.put("measure", measure);
        // An empty field sends "面议" in place of text. The next line applies the same default to
        // can_do.
        params.put("work_do", mWorkDo.getText().toString().isEmpty() ? "面议" : mWorkDo.getText().toString());
        params.put("can_do", !mCanDo.getText().toString().isEmpty() ? mCanDo.getText().toString() : "面议");
        params.put("addressid", addressid);
        //老人看护
        params.put("old_situation", work_type == 6 ? getOldManName() : "");
        params.put("earnest_price", earnest_price);
        params.put("money2", mMoney2.getText().toString());
        params.put("other_data", getWelfare());
        //饮食习惯
        params.put("diet", getFlavor());
        // Sends the label's text as displayed, such as "3 人" after a pick, or whatever it showed
        // initially if never picked.
        params.put("persion_num_age", mSelectPersionNum.getText().toString());
        // earnest_type is always -1 from this screen.
        params.put("earnest_type", -1);
        params.put("worktime", TimeData);
        params.put("work_times_start", StartTime.isEmpty() ? "08:00-12:00" : StartTime);
        Log.d(TAG, "addData: " + params.toString());
        // The reply body is parsed with JSON.parseObject. Only an ok reply leads to payment; any
        // other outcome leaves the button in its error state for 2000 ms.
        Api.AddRecruit(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonPayRecharge com = JSON.parseObject(response.body(), JsonPayRecharge.class);
                    if (com.isOk()) {
                        // The parsed reply is handed to openPaymentApp before the button switches
                        // to its success state.
                        openPaymentApp(com);
                        mBtnPlaceOrder.showSucceed();
                    } else {
                        // Not ok: the server's message is toasted.
                        ToastUtils.show(com.getMsg());
                        mBtnPlaceOrder.showError(2000);
                    }
                } catch (Exception e) {
                    // A parse failure, or a null parsed object, lands here: the error state is
                    // shown with no toast.
                    e.printStackTrace();
                    mBtnPlaceOrder.showError(2000);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returns the submit button to its normal state each time the screen resumes, for instance
        // after coming back from another screen.
        mBtnPlaceOrder.reset();
    }

    /**
     * Chains two time dialogs, start then end, that share one buffer. StartTime is cleared first
     * and is set only when the second dialog confirms. For example, picks of 8:0 and 17:30 give
     * "8:0-17:30", because hours and minutes are not zero-padded.
     */
    private void SelectStartTime() {
        StartTime = "";
        StringBuffer TimeStr = new StringBuffer();
        new TimeDialog.Builder(getContext())
                // 标题可以不用填写
                .setTitle("每日开始工作时间")
                // 确定按钮文本
                .setConfirm(getString(R.string.common_confirm))
                // 设置 null 表示不显示取消按钮
                .setCancel(null)
                // 不选择秒数
                .setIgnoreSecond()
                // 设置监听
                .setListener(new TimeDialog.OnListener() {

                    @Override
                    public void onSelected(BaseDialog dialog, int hour, int minute, int second) {
                        // The start time is appended first, so the end dialog's listener can
                        // complete the same string.
                        TimeStr.append(hour + ":" + minute);
                        new TimeDialog.Builder(getContext())
                                // 标题可以不用填写
                                .setTitle("每日结束工作时间")
                                // 确定按钮文本
                                .setConfirm(getString(R.string.common_confirm))
                                // 设置 null 表示不显示取消按钮
                                .setCancel(null)
                                // 不选择秒数
                                .setIgnoreSecond()
                                // 设置监听
                                .setListener(new TimeDialog.OnListener() {

                                    @Override
                                    public void onSelected(BaseDialog dialog, int hour, int minute, int second) {
                                        TimeStr.append("-" + hour + ":" + minute);
                                        // The label and StartTime always receive the same string.
                                        mWorkTimesStart.setText(TimeStr.toString());
                                        StartTime = TimeStr.toString();
                                    }
                                })
                                .show();

                    }
                })
                .show();
    }

    /**
     * Chains a date dialog and a time dialog that share one buffer, producing "year-month-day
     * hour:minute" with unpadded numbers. TimeData is cleared first and is set only when the time
     * dialog confirms, so an unfinished pick leaves it empty and submit rejects it.
     */
    private void SelectTime() {
        TimeData = "";
        StringBuffer TimeStr = new StringBuffer();
        new DateDialog.Builder(getContext())
                // 标题可以不用填写
                .setTitle(getString(R.string.date_title))
                // 确定按钮文本
                .setConfirm(getString(R.string.common_confirm))
                // 设置 null 表示不显示取消按钮
                .setCancel(null)
                // 设置日期（年月日）
                .setDate(TimeUtils.getNowString())
                // 设置动画样式
                .setAnimStyle(BaseDialog.ANIM_BOTTOM)
                // 设置监听
                .setListener(new DateDialog.OnListener() {

                    @Override
                    public void onSelected(BaseDialog dialog, int year, int month, int day) {
                        // Numbers are appended exactly as the date dialog reports them.
                        TimeStr.append(year + "-" + month + "-" + day);
                        new TimeDialog.Builder(getContext())
                                // 标题可以不用填写
                                .setTitle(getString(R.string.time_title))
                                // 确定按钮文本
                                .setConfirm(getString(R.string.common_confirm))
                                // 设置 null 表示不显示取消按钮
                                .setCancel(null)
                                // 不选择秒数
                                .setIgnoreSecond()
                                // 设置监听
                                .setListener(new TimeDialog.OnListener() {

                                    @Override
                                    public void onSelected(BaseDialog dialog, int hour, int minute, int second) {
                                        TimeStr.append(" " + hour + ":" + minute);
                                        mServiceTime.setText(TimeStr.toString());
                                        // The label and TimeData always receive the same string.
                                        TimeData = TimeStr.toString();
                                    }
                                })
                                .show();
                    }
                })
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning result that carries data is accepted, whatever its request or result code.
        // With null data, the label and addressid keep their previous values.
        if (data != null) {
            // The label shows the returned name and address separated by a space.
            mSelectAddress.setText(data.getStringExtra("name") + " " + data.getStringExtra("address"));
            // The returned addrId becomes addressid, which addSubBean requires before it will
            // submit.
            addressid = data.getStringExtra("addrId");
        }
    }


    /*******************************************************************
     * 初始化福利待遇选择的Recycleview
     *******************************************************************/

    private void initWelfareRecyclerView() {
        // The grid starts empty, and the reply below fills it.
        mWelfareAdapter = new WelfareAdapter(null);
        mWelfareRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // Requests with only the type key. The parsed result replaces WelfareList and feeds the
        // adapter.
        Api.getWelfareApi("Measure", new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    ArrayJsonTagJsonCode1 jsonObj = ArrayJsonTagJsonCode1.getJsonObj(response.body(), ArrayJsonTagJsonCode1.class);
                    WelfareList = jsonObj.getResult();
                    mWelfareAdapter.setList(WelfareList);
                } catch (Exception e) {
                    // On failure the grid stays empty and WelfareList keeps its empty list.
                    e.printStackTrace();
                }
            }
        });
        mWelfareAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Multi-select toggle on the item itself. getWelfare reads these flags at submit.
                WelfareList.get(position).setChecked(!WelfareList.get(position).isChecked());
                mWelfareAdapter.notifyItemChanged(position);
            }
        });
        mWelfareRecyclerView.setAdapter(mWelfareAdapter);

    }

    /**
     * Same comma join as getOldManName, applied to the checked welfare titles. The result is sent
     * as other_data, and it is "" when nothing is checked.
     */
    public String getWelfare() {
        String s = "";
        if (WelfareList.size() != 0) {
            for (ArrayJsonTagJsonCode1.ResultDTO datas : WelfareList) {
                if (datas.isChecked()) {
                    s += datas.getTitle() + ",";
                }
            }
            if (s.length() > 0) {
                s = s.substring(0, s.lastIndexOf(','));
            }
        }
        return s;
    }

    /**
     * Renders titles in the description slot with the title slot hidden. The highlight follows
     * each item's checked flag.
     */
    class WelfareAdapter extends BaseQuickAdapter<ArrayJsonTagJsonCode1.ResultDTO, BaseViewHolder> {
        public WelfareAdapter(@Nullable ArrayJsonTagJsonCode1.ResultDTO data) {
            super(R.layout.item_tag_card);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, ArrayJsonTagJsonCode1.ResultDTO data) {
            helper.setText(R.id.item_card_tv_desc, data.getTitle());
            helper.setGone(R.id.item_card_tv_title, true);
            if (data.isChecked())
                helper.setBackgroundResource(R.id.item_card_main, R.drawable.radiobutton_background_checked);
            else
                helper.setBackgroundResource(R.id.item_card_main, R.drawable.transparent_selector);
        }
    }

    /*******************************************************************
     * 初始化标签的Recycleview
     *******************************************************************/

    private void initTagRecyclerView() {
        // The grid starts empty. The "AuntType" reply fills it with tag cards, each carrying a
        // type, a name, a description and child service types.
        mTagAdapter = new TagAdapter(null);
        TagListView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        Api.getCommonApi("AuntType", new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // Logs the raw body before parsing it.
                    Log.d(TAG, "初始化请求标签类型数据: " + response.body());
                    ArrayJsonTagJsonCode1 jsonObj = ArrayJsonTagJsonCode1.getJsonObj(response.body(), ArrayJsonTagJsonCode1.class);
                    tagList = jsonObj.getResult();
                    mTagAdapter.setList(tagList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        TagListView.setAdapter(mTagAdapter);
        mTagAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Log.d(TAG, "需要找什么样的阿姨选中的下标: " + position);
                // Single selection: the adapter stores the tapped position and redraws every card,
                // which moves the highlight.
                mTagAdapter.setChecked(position);
                // The tapped tag supplies work_type and the children used to rebuild the
                // service-type grid.
                work_type = tagList.get(position).getType();
                initServiceType(tagList.get(position).getChild());
                //老人看护特殊状态处理
                mLlServiceType.setVisibility(position == 4 ? View.VISIBLE : View.GONE);
                mLlOldMan.setVisibility(position == 4 ? View.VISIBLE : View.GONE);
                mLlAddAge.setVisibility(position == 4 ? View.GONE : View.VISIBLE);
                mLlHome.setVisibility(position == 4 ? View.GONE : View.VISIBLE);
            }
        });

    }

    /***
     * 初始化服务类型
     *
     */
    private void initServiceType(List<ArrayJsonTagJsonCode1.ResultDTO.ChildDTO> type) {
        // A new adapter is built on every tag tap, so the service-type highlight is cleared
        // each time.
        mServiceTypeAdapter = new ServiceTypeAdapter(null);
        // A fresh adapter and layout manager are installed on every tag tap.
        mRecruitServiceTypeList.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // The items are the tapped tag's children. The click listener below captures this same
        // list to look up the tapped child's type.
        mServiceTypeAdapter.setList(type);
        // Shows the home panel. The tag click handler sets this panel again right after this
        // method returns.
        mLlHome.setVisibility(View.VISIBLE);
        mServiceTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                mServiceTypeAdapter.setChecked(position);
                // Stores the tapped child's type as a string. It is posted only when work_type is
                // 6.
                child_work_type = "" + type.get(position).getType();
                    // Positions 0 to 2 each set the age, home and old-man panels. Any later
                    // position leaves the panels as they were.
                    switch (position) {
                    case 0:
                        mLlAddAge.setVisibility(View.GONE);
                        mLlHome.setVisibility(View.VISIBLE);
                        mLlOldMan.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        mLlAddAge.setVisibility(View.GONE);
                        mLlHome.setVisibility(View.VISIBLE);
                        mLlOldMan.setVisibility(View.GONE);
                        break;
                    case 2:
                        mLlAddAge.setVisibility(View.VISIBLE);
                        mLlHome.setVisibility(View.GONE);
                        mLlOldMan.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
        mRecruitServiceTypeList.setAdapter(mServiceTypeAdapter);

    }

    /**
     * Shows each child's description and name. It highlights only the card whose position matches
     * checked.
     */
    class ServiceTypeAdapter extends BaseQuickAdapter<ArrayJsonTagJsonCode1.ResultDTO.ChildDTO, BaseViewHolder> {
        private int checked = -1;

        public ServiceTypeAdapter(@Nullable ArrayJsonTagJsonCode1.ResultDTO.ChildDTO data) {
            super(R.layout.item_tag_card);
        }

        /**
         * Redraws every card, so the earlier highlight is removed along with the new one being
         * drawn.
         */
        public void setChecked(int checked) {
            this.checked = checked;
            notifyDataSetChanged();
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, ArrayJsonTagJsonCode1.ResultDTO.ChildDTO data) {
            helper.setText(R.id.item_card_tv_desc, data.getDesc())
                    .setText(R.id.item_card_tv_title, data.getName());
            // The highlight is based on position, and checked starts at -1, so no card shows
            // as selected before any tap.
            if (helper.getAdapterPosition() == checked)
                helper.setBackgroundResource(R.id.item_card_main, R.drawable.radiobutton_background_checked);
            else
                helper.setBackgroundResource(R.id.item_card_main, R.drawable.transparent_selector);
        }
    }

    /***
     * tag适配器
     *
     */
    class TagAdapter extends BaseQuickAdapter<ArrayJsonTagJsonCode1.ResultDTO, BaseViewHolder> {
        /**
         * Starts at 0, so the first tag card is highlighted before any tap.
         */
        private int checked;

        public TagAdapter(@Nullable ArrayJsonTagJsonCode1.ResultDTO data) {
            super(R.layout.item_tag_card);
        }

        /**
         * Saves the position and redraws all cards, so exactly one card carries the highlight.
         */
        public void setChecked(int checked) {
            this.checked = checked;
            notifyDataSetChanged();
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, ArrayJsonTagJsonCode1.ResultDTO data) {
            // Both text slots are filled, unlike the single-text cards of the other grids.
            helper.setText(R.id.item_card_tv_title, data.getName())
                    .setText(R.id.item_card_tv_desc, data.getDesc());
            if (helper.getAdapterPosition() == checked)
                helper.setBackgroundResource(R.id.item_card_main, R.drawable.radiobutton_background_checked);
            else
                helper.setBackgroundResource(R.id.item_card_main, R.drawable.transparent_selector);
        }
    }

    /***
     * 成本卡适配器
     *
     */
    class CostCardAdapter extends BaseQuickAdapter<JsonCommonListJsonCode1.Datas, BaseViewHolder> {
        /**
         * Starts at 0, so the first card would be highlighted before any selection.
         */
        private int checked;

        public CostCardAdapter(@Nullable JsonCommonListJsonCode1.Datas data) {
            super(R.layout.item_tag_card);
        }

        public void setChecked(int checked) {
            this.checked = checked;
            notifyDataSetChanged();
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, JsonCommonListJsonCode1.Datas data) {
            // Shows each item's title and message. The highlight is by position, as in TagAdapter.
            helper.setText(R.id.item_card_tv_title, data.getTitle())
                    .setText(R.id.item_card_tv_desc, data.getMsg());
            if (helper.getAdapterPosition() == checked)
                helper.setBackgroundResource(R.id.item_card_main, R.drawable.radiobutton_background_checked);
            else
                helper.setBackgroundResource(R.id.item_card_main, R.drawable.transparent_selector);
        }
    }

    /*******************************************************************
     * 初始化工作区域Recycleview
     *******************************************************************/

    private void initSquareRecyclerView() {
        // The grid starts empty. A "Measure" reply from the common endpoint fills it with
        // single-choice cards.
        mSquaretAdapter = new SquaretAdapter(null);
        Api.getCommonApi("Measure", new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    ArrayJsonTagJsonCode1 jsonObj = ArrayJsonTagJsonCode1.getJsonObj(response.body(), ArrayJsonTagJsonCode1.class);
                    SquareList = jsonObj.getResult();
                    mSquaretAdapter.setList(SquareList);
                } catch (Exception e) {
                    // On failure the grid stays empty and SquareList keeps its empty list.
                    e.printStackTrace();
                }
            }
        });
        mRecruitSquareList.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mSquaretAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                mSquaretAdapter.setChecked(position);
                // Stores the tapped item's title text, not its position. That title is sent as
                // measure.
                measure = SquareList.get(position).getTitle();

            }
        });
        mRecruitSquareList.setAdapter(mSquaretAdapter);
    }

    /**
     * Single-choice grid: it shows each title with the title slot hidden and highlights the stored
     * position.
     */
    class SquaretAdapter extends BaseQuickAdapter<ArrayJsonTagJsonCode1.ResultDTO, BaseViewHolder> {
        /**
         * Starts at -1, so no card is highlighted until the first tap.
         */
        private int checked = -1;

        public SquaretAdapter(@Nullable ArrayJsonTagJsonCode1.ResultDTO data) {
            super(R.layout.item_tag_card);
        }

        public void setChecked(int checked) {
            this.checked = checked;
            notifyDataSetChanged();
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, ArrayJsonTagJsonCode1.ResultDTO data) {
            helper.setText(R.id.item_card_tv_desc, data.getTitle());
            helper.setGone(R.id.item_card_tv_title, true);
            if (helper.getAdapterPosition() == checked)
                helper.setBackgroundResource(R.id.item_card_main, R.drawable.radiobutton_background_checked);
            else
                helper.setBackgroundResource(R.id.item_card_main, R.drawable.transparent_selector);
        }
    }

    /*******************************************************************
     * 初始化饮食习惯Recycleview
     *******************************************************************/
    private void initFlavorRecyclerView() {
        // Starts empty. The "AuntDietType" reply fills it with multi-choice cards.
        mFlavorAdapter = new FlavorAdapter(null);
        mFlavorRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        Api.getCommonApi("AuntDietType", new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    ArrayJsonTagJsonCode1 jsonObj = ArrayJsonTagJsonCode1.getJsonObj(response.body(), ArrayJsonTagJsonCode1.class);
                    flavorList = jsonObj.getResult();
                    mFlavorAdapter.setList(flavorList);
                } catch (Exception e) {
                    // On failure the grid stays empty and flavorList keeps its empty list.
                    e.printStackTrace();
                }
            }
        });
        mFlavorAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Flips the tapped item's flag and redraws only that card. getFlavor reads these
                // flags at submit.
                flavorList.get(position).setChecked(!flavorList.get(position).isChecked());
                mFlavorAdapter.notifyItemChanged(position);
            }
        });

        mFlavorRecyclerView.setAdapter(mFlavorAdapter);
    }

    /**
     * Same comma join as the other getters, applied to checked diet titles. The result is sent as
     * diet, and it is "" when nothing is checked.
     */
    public String getFlavor() {
        String s = "";
        if (flavorList.size() != 0) {
            for (ArrayJsonTagJsonCode1.ResultDTO datas : flavorList) {
                if (datas.isChecked()) {
                    s += datas.getTitle() + ",";
                }
            }
            if (s.length() > 0) {
                s = s.substring(0, s.lastIndexOf(','));
            }
        }
        return s;
    }

    /**
     * Same card layout as WelfareAdapter. The highlight follows each item's checked flag.
     */
    class FlavorAdapter extends BaseQuickAdapter<ArrayJsonTagJsonCode1.ResultDTO, BaseViewHolder> {
        public FlavorAdapter(@Nullable ArrayJsonTagJsonCode1.ResultDTO data) {
            super(R.layout.item_tag_card);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, ArrayJsonTagJsonCode1.ResultDTO data) {
            helper.setText(R.id.item_card_tv_desc, data.getTitle());
            helper.setGone(R.id.item_card_tv_title, true);
            if (data.isChecked())
                helper.setBackgroundResource(R.id.item_card_main, R.drawable.radiobutton_background_checked);
            else
                helper.setBackgroundResource(R.id.item_card_main, R.drawable.transparent_selector);
        }
    }


    private void ShowPersionNumDialog() {
        List<String> list = new ArrayList<String>();
        // i is incremented inside add, so the labels run "1 人" through "20 人", and the loop ends
        // once i reaches 20.
        for (int i = 0; i < 20; ) {
            list.add((++i) + " 人");
        }
        new MenuDialog.Builder(this)
                .setList(list)
                .setListener(new MenuDialog.OnListener<String>() {

                    @Override
                    public void onSelected(BaseDialog dialog, int position, String data) {
                        // The chosen label is written to the view. Submit reads it back as
                        // persion_num_age.
                        mSelectPersionNum.setText(data);
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        // Cancelling only shows a toast, and the current label stays as it was.
                        toast("取消了");
                    }
                })
                .show();
    }
}
