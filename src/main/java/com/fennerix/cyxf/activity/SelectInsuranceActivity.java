/*
 * Lets the user pick an insurance plan from a server list and returns the plan's code, name and
 * monthly price to the caller. getInsuranceData fetches the plans, and iniCardclerView preselects
 * the first one and shows all of them as a two-column grid of cards. Each card tap updates the
 * shared caseCode, caseName and money fields and the price radio button. Placing the order
 * requires the protocol checkbox and a loaded plan, then finishes with result code 12 carrying
 * those fields.
 */
package com.fennerix.cyxf.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.widget.view.SubmitButton;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.json.JsonInsurance;
import com.fennerix.cyxf.profile.WebViewActivity;

import java.util.List;

public class SelectInsuranceActivity extends AppActivity {
    private TitleBar mCommonBar;
    CardAdapter mCardAdapter;
    private RecyclerView mCardRecyclerView;
    private RadioButton mCommonRb1;
    private AppCompatCheckBox mSwCheckProtocol;
    private SubmitButton mBtnPlaceOrder;
    /**
     * caseCode, caseName and money hold the selected plan; caseCode stays null until a plan list
     * has loaded, and onClick checks for that.
     */
    private String caseCode;
    private String caseName;
    private String money;
    private String title;

    @Override
    protected void initView() {
        mCommonBar = (TitleBar) findViewById(R.id.common_bar);
        mCommonBar.setRightTitle("保险帮助");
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
                // The help page opens in the in-app WebViewActivity.
                WebViewActivity.start(getContext(), "https://h5.example/jz_h5/#/Insurance");
            }
        });
        mCardRecyclerView = (RecyclerView) findViewById(R.id.card_recyclerView);
        mCommonRb1 = (RadioButton) findViewById(R.id.common_rb1);
        mSwCheckProtocol = (AppCompatCheckBox) findViewById(R.id.sw_CheckProtocol);
        mBtnPlaceOrder = (SubmitButton) findViewById(R.id.btn_place_order);

        setOnClickListener(R.id.h5_insurance_notice, R.id.h5_insurance_clauses, R.id.btn_place_order);
    }

    @Override
    protected void initData() {
        getInsuranceData();
    }

    private void getInsuranceData() {
        Api.getInsuranceList(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonInsurance jsonInsurance = JSON.parseObject(response.body(), JsonInsurance.class);
                    if (jsonInsurance.isOk()) {
                        // iniCardclerView runs inside this try, so an empty plan list, which makes
                        // list.get(0) throw, lands in the catch and leaves caseCode null.
                        iniCardclerView(jsonInsurance.getData());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void iniCardclerView(List<JsonInsurance.DataDTO> list) {
        // The first plan is selected by default, which matches CardAdapter.checked, whose initial
        // value of 0 highlights the first card.
        caseCode = list.get(0).getCaseCode();
        caseName = list.get(0).getCaseName();
        money = list.get(0).getMonthMoney();
        mCommonRb1.setChecked(true);
        mCommonRb1.setText(money + " 元/月");
        // The constructor argument is ignored; the data comes from setList below.
        mCardAdapter = new CardAdapter(null);
        mCardRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mCardAdapter.setList(list);
        mCardAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Example: tapping the third card sets checked to 2 and redraws the grid so only
                // that card has the checked background. It also copies plan 2's code, name and
                // price into the fields sent with the order.
                mCardAdapter.setChecked(position);
                caseCode = list.get(position).getCaseCode();
                caseName = list.get(position).getCaseName();
                money = list.get(position).getMonthMoney();
                mCommonRb1.setChecked(true);
                mCommonRb1.setText(money + " 元/月");
            }
        });
        mCardRecyclerView.setAdapter(mCardAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.h5_insurance_notice:
                WebViewActivity.start(getContext(), "https://h5.example/jz_h5/#/Exhibition");
                break;
            case R.id.h5_insurance_clauses:
                // Unlike the other links, the clauses page opens through BrowserActivity.
                BrowserActivity.start(getContext(), "https://insurance.example/m/shop/product/dialog/show-20785-0.html");
                break;
            case R.id.btn_place_order:
                // The checks run in order, protocol agreement first and then a loaded plan; either
                // failure shows a toast and the button's error state and keeps the screen open.
                if (!mSwCheckProtocol.isChecked()) {
                    toast("请您仔细阅读协议的内容并勾选");
                    mBtnPlaceOrder.showError(1000);
                    return;
                }
                if (caseCode == null) {
                    toast("暂无可选保险方案");
                    mBtnPlaceOrder.showError(1000);
                    return;
                }
                mBtnPlaceOrder.showSucceed();
                Intent intent = new Intent();
                // A plan has been selected from the loaded list, so these extras are set.
                intent.putExtra("case_code", caseCode);
                intent.putExtra("case_name", caseName);
                intent.putExtra("insurance_money", money);
                // The caller must compare against result code 12, not RESULT_OK.
                setResult(12, intent);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_insurance;
    }

    class CardAdapter extends BaseQuickAdapter<JsonInsurance.DataDTO, BaseViewHolder> {
        /**
         * Adapter position of the highlighted card; the default of 0 highlights the first card as
         * soon as the list is set.
         */
        private int checked;

        public CardAdapter(JsonInsurance.DataDTO data) {
            super(R.layout.item_tag_card);
        }

        public void setChecked(int checked) {
            this.checked = checked;
            notifyDataSetChanged();
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, JsonInsurance.DataDTO item) {
            baseViewHolder.setText(R.id.item_card_tv_title, item.getCaseName())
                    .setText(R.id.item_card_tv_desc, item.getTitle());
            // Each bind compares the row's position with checked, so setChecked's full redraw is
            // what moves the highlight.
            if (baseViewHolder.getLayoutPosition() == checked) {
                baseViewHolder.setBackgroundResource(R.id.item_card_main, R.drawable.radiobutton_background_checked);
            } else {
                baseViewHolder.setBackgroundResource(R.id.item_card_main, R.drawable.transparent_selector);
            }
        }
    }
}
