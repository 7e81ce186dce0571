/*
 * Lets the user pick an insurance plan card, a yearly or monthly price, a start date and a worker,
 * then submits a purchase and opens the returned insurance URL. initData loads the plans, and
 * iniCardclerView fills the grid and defaults to the first plan at its yearly price. Card clicks,
 * radio changes, the date dialog and the worker dialog each write the shared request fields that
 * SubmitInsurance later sends. The attached activity's isBus flag chooses which endpoints are
 * called and which worker fields are shown and stored.
 */
package com.fennerix.cyxf.fragment.role.business;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.base.BaseDialog;
import com.hjq.toast.ToastUtils;
import com.hjq.widget.layout.SettingBar;
import com.hjq.widget.view.SubmitButton;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.activity.BrowserActivity;
import com.fennerix.cyxf.activity.BusInsuranceActivity;
import com.fennerix.cyxf.app.AppFragment;
import com.fennerix.cyxf.json.JsonAuntSelectList;
import com.fennerix.cyxf.json.JsonCaseCode;
import com.fennerix.cyxf.json.JsonSuccessfulInsurance;
import com.fennerix.cyxf.profile.WebViewActivity;
import com.fennerix.cyxf.utils.Utils;
import com.fennerix.cyxf.view.dialog.DateDialog;
import com.fennerix.cyxf.view.dialog.SelectAuntListDialog;

import java.util.List;

/**
 * Hosted by BusInsuranceActivity, whose isBus and Uid fields drive every request made here.
 */
public class TabInsuranceMallFragment extends AppFragment<BusInsuranceActivity> {

    private RecyclerView mCardRecyclerView;
    private SettingBar mSelectTime;
    private SettingBar mSelectUser;
    private RadioGroup mCommonRg;
    private RadioButton mCommonRb1;
    private RadioButton mCommonRb2;
    private SubmitButton mBtnPlaceOrder;
    private AppCompatCheckBox mSwCheckProtocol;
    CardAdapter mCardAdapter;
    /**
     * Last parsed plan response; the card click handler indexes into it by adapter position, so it
     * must stay the same list the adapter shows.
     */
    JsonCaseCode data;
    /**
     * Request parameters shared across handlers: type is "1" for yearly and "2" for monthly, and
     * money holds the undivided amount as a string.
     */
    String caseCode, caseName, startDate, type, money, workId,uid;
    /**
     * Endpoint name and user-id parameter key for the worker query, chosen per side in
     * SelectAuntList.
     */
    String Path, key;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_insurance_mall;
    }

    @Override
    protected void initView() {
        mCardRecyclerView = (RecyclerView) findViewById(R.id.card_recyclerView);
        mSelectTime = (SettingBar) findViewById(R.id.select_time);
        mSelectUser = (SettingBar) findViewById(R.id.select_user);
        mCommonRg = (RadioGroup) findViewById(R.id.common_rg);
        mCommonRb1 = (RadioButton) findViewById(R.id.common_rb1);
        mCommonRb2 = (RadioButton) findViewById(R.id.common_rb2);
        mBtnPlaceOrder = (SubmitButton) findViewById(R.id.btn_place_order);
        mSwCheckProtocol = (AppCompatCheckBox) findViewById(R.id.sw_CheckProtocol);
        // Registers all five ids with this fragment, so onClick below dispatches on the view id.
        setOnClickListener(R.id.select_time, R.id.select_user, R.id.h5_insurance_notice, R.id.h5_insurance_clauses, R.id.btn_place_order);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.select_time) {
            new DateDialog.Builder(getContext())
                    .setTitle(getString(R.string.date_title))
                    .setConfirm(getString(R.string.common_confirm))
                    .setCancel(null)
                    .setDate(TimeUtils.getNowString())
                    .setAnimStyle(BaseDialog.ANIM_BOTTOM)
                    .setListener(new DateDialog.OnListener() {

                        @Override
                        public void onSelected(BaseDialog dialog, int year, int month, int day) {
                            // Parts are joined without zero padding, so month 3 and day 5 give
                            // "Y-3-5".
                            startDate = year + "-" + month + "-" + day;
                            mSelectTime.setRightText(startDate);
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {
                            toast("取消了");
                        }
                    })
                    .show();


        } else if (v.getId() == R.id.select_user) {
            SelectAuntList();
        } else if (v.getId() == R.id.h5_insurance_notice) {
            WebViewActivity.start(getContext(), "https://h5.app.example/jz_h5/#/Exhibition");
        } else if (v.getId() == R.id.h5_insurance_clauses) {
            BrowserActivity.start(getContext(), "https://insurance-partner.example/m/shop/product/dialog/show-20785-0.html");
        } else if (v.getId() == R.id.btn_place_order) {
            // Checks run in order: date, worker, protocol. Each failure toasts, flashes the button
            // error for 1000 ms and stops before any request.
            if (startDate == null) {
                ToastUtils.show("请选择开始时间");
                mBtnPlaceOrder.showError(1000L);
                return;
            }
            // A worker counts as unchosen while the right text still equals the placeholder;
            // ShowDialog replaces it once one is picked.
            if ("选择服务的阿姨".equals(mSelectUser.getRightText().toString())) {
                ToastUtils.show("请选择服务人员");
                mBtnPlaceOrder.showError(1000L);
                return;
            }
            if (!mSwCheckProtocol.isChecked()) {
                ToastUtils.show("请您仔细阅读协议的内容并勾选");
                mBtnPlaceOrder.showError(1000L);
                return;
            }

            SubmitInsurance();

        }
    }

    private void SubmitInsurance() {
        String str="";
        // isBus picks the endpoint name passed to Api.BuyInsurance; the other parameters are the
        // same for both sides.
        if(getAttachActivity().isBus){
            str="companyInsurance";
            Log.d(TAG, "提交: 商家端");
        }else{
            str="auntInsurance";
            Log.d(TAG, "提交: 用户端");
        }
        Log.d(TAG, "请求路径: "+str);

        Log.d(TAG, "uid: "+uid);
        Log.d(TAG, "workId: "+workId);
        Log.d(TAG, "type: "+type);
        Log.d(TAG, "money: "+money);
        Log.d(TAG, "caseName: "+caseName);
        Log.d(TAG, "caseCode: "+caseCode);
        Log.d(TAG, "startDate: "+startDate);
        Api.BuyInsurance(str,uid,caseCode,type,money,caseName,startDate,workId,new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    Log.d(TAG, "onSuccess: " + response.body());
                    JSONObject jsonObject = JSONObject.parseObject(response.body());
                    // Success requires the code field to equal the string "200".
                    if ("200".equals(jsonObject.get("code"))) {

                        mBtnPlaceOrder.showSucceed();
                        // The body is parsed a second time into the typed class only to read the
                        // payment URL, which is then opened in WebViewActivity.
                        JsonSuccessfulInsurance data1 = JSON.parseObject(response.body(), JsonSuccessfulInsurance.class);
                        WebViewActivity.openWeb(getContext(), data1.getData().getCpsInsureUrl());

                    } else {
                        // The server's msg is shown and the button error lasts 2000 ms, twice the
                        // local validation errors.
                        ToastUtils.show(jsonObject.get("msg"));
                        mBtnPlaceOrder.showError(2000L);
                    }
                } catch (Exception e) {
                    // Parse or navigation failures are printed and the button shows an error; no toast is shown.
                    e.printStackTrace();
                    mBtnPlaceOrder.showError(2000L);
                }
            }
        });
    }

    public void SelectAuntList() {

        // The business side queries queryStoreKeep keyed by userId, and the user side queries
        // queryWorkHouse keyed by uid; both pass the activity's Uid.
        if (getAttachActivity().isBus) {
            key = "userId";
            Path = "queryStoreKeep";
            Log.d(TAG, "isBus: 商家端");
        } else {
            Path = "queryWorkHouse";
            key = "uid";
            Log.d(TAG, "isBus: 用户端");
        }
        Api.queryWorkHouse(Path, key, getAttachActivity().Uid, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    Log.d(TAG, "onSuccess: " + response.body());
                    JsonAuntSelectList data = JSON.parseObject(response.body(), JsonAuntSelectList.class);
                    // An empty list gives a toast instead of the dialog. A null list throws here
                    // and is only printed by the catch.
                    if (data.getData().size() > 0) {
                        ShowDialog(data.getData());
                    } else
                        ToastUtils.show("未查询到可选的服务人员");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The parameter shadows the data field, so r indexes this worker list, not the plan list.
     */
    private void ShowDialog(List<JsonAuntSelectList.DataDTO> data) {
        new SelectAuntListDialog.Builder(getContext(), data)
                .setGravity(Gravity.BOTTOM)
                .setCanceledOnTouchOutside(false)
                .setListener(new SelectAuntListDialog.OnListener() {

                    @Override
                    public void onSelected(BaseDialog dialog, int r, Object item) {
                        Log.d(TAG, "onSelected: " + r);
                        Log.d(TAG, "onSelected: " + data.get(r));
                        // 判断商家端还是用户端
                        if (getAttachActivity().isBus) {
                            mSelectUser.setRightText(data.get(r).getAuntName());
                        } else {
                            mSelectUser.setRightText(data.get(r).getUserNickname());
                            workId = data.get(r).getId() + "";
                        }
                        uid = data.get(r).getToUid() + "";
                    }

                })
                .show();
    }

    @Override
    protected void initData() {
        Log.d(TAG, "initData: " + getAttachActivity().Uid);
        // Plans are built only when the code is "200"; otherwise the grid stays empty and
        // caseCode, type and money remain unset.
        Api.queryCaseCode(getAttachActivity().Uid, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    data = JSON.parseObject(response.body(), JsonCaseCode.class);
                    if ("200".equals(data.getCode())) {
                        iniCardclerView(data.getData());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * list is the same object as data.getData(). An empty list throws at get(0), which the
     * caller's catch prints, leaving the grid without an adapter.
     */
    private void iniCardclerView(List<JsonCaseCode.DataDTO> list) {
        caseCode = data.getData().get(0).getCaseCode();
        caseName = data.getData().get(0).getCaseName();
        type = "1";
        money = data.getData().get(0).getYearMoney() + "";
        // Tags keep the raw amounts so the radio listener can read the price without reindexing
        // the plan list.
        mCommonRb1.setTag(data.getData().get(0).getYearMoney());
        // This check happens before the group listener is registered below, so type and money are
        // set directly above instead.
        mCommonRb1.setChecked(true);
        mCommonRb2.setTag(data.getData().get(0).getMonthMoney());
        // The amount is shown divided by 100 with two decimals, e.g. 36000
        // becomes "360.00 元/年". money keeps the undivided value ("36000").
        mCommonRb1.setText(formatYuan(data.getData().get(0).getYearMoney()) + " 元/年");
        mCommonRb2.setText(formatYuan(data.getData().get(0).getMonthMoney()) + " 元/月");
        // The constructor ignores its argument; the rows come from setList.
        mCardAdapter = new CardAdapter(null);
        mCardRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mCardAdapter.setList(list);
        mCardAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Moves the highlight. Checking rb1 after its tag is updated means that, if rb2
                // was selected, the listener reads the new yearly amount.
                mCardAdapter.setChecked(position);
                mCommonRb1.setText(formatYuan(data.getData().get(position).getYearMoney()) + " 元/年");
                mCommonRb1.setTag(data.getData().get(position).getYearMoney());
                mCommonRb1.setChecked(true);
                // Set directly because checking an already checked rb1 fires no change event.
                money = data.getData().get(position).getYearMoney() + "";
                mCommonRb2.setText(formatYuan(data.getData().get(position).getMonthMoney()) + " 元/月");
                mCommonRb2.setTag(data.getData().get(position).getMonthMoney());
                caseCode = data.getData().get(position).getCaseCode();
                caseName = data.getData().get(position).getCaseName();
            }
        });
        mCardRecyclerView.setAdapter(mCardAdapter);


        mCommonRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.common_rb1:
                        type = "1";
                        // The tag holds the Number set from the plan, so 36000 becomes "36000".
                        money = mCommonRb1.getTag() + "";
                        break;
                    case R.id.common_rb2:
                        type = "2";
                        money = mCommonRb2.getTag() + "";
                        break;
                }
            }
        });

    }

    /**
     * intValue drops any fraction before dividing, so 1999 becomes 19.99 before formatting. A null
     * amount throws here.
     */
    private static String formatYuan(Number cents) {
        return Utils.formatDoubleToString(cents.intValue() / 100.0);
    }

    /**
     * 卡片适配器
     */
    class CardAdapter extends BaseQuickAdapter<JsonCaseCode.DataDTO, BaseViewHolder> {
        /**
         * Starts at 0, so the first card is highlighted, matching the defaults iniCardclerView
         * takes from index 0.
         */
        private int checked;

        public CardAdapter(JsonCaseCode.DataDTO dto) {
            super(R.layout.item_tag_card);
        }

        /**
         * notifyDataSetChanged rebinds every row so the old highlight is cleared as well.
         */
        public void setChecked(int i) {
            checked = i;
            notifyDataSetChanged();
        }

        @Override
        protected void convert(BaseViewHolder holder, JsonCaseCode.DataDTO carder) {
            holder.setText(R.id.item_card_tv_title, carder.getCaseName()).setText(R.id.item_card_tv_desc, carder.getTitle());
            // Only the row whose adapter position equals checked gets the checked background;
            // every other row is reset, because holders are reused.
            if (holder.getAdapterPosition() == checked)
                holder.setBackgroundResource(R.id.item_card_main, R.drawable.radiobutton_background_checked);
            else
                holder.setBackgroundResource(R.id.item_card_main, R.drawable.transparent_selector);
        }
    }

}
