/*
 * Shows a business account's bus insurance policy history in a pull-to-refresh list, with a
 * three-option radio header above the rows. initView builds the list, adapter and header and makes
 * the first request. initData then wires refresh, load-more and row taps, and relies on initView
 * having already set mSwipeRefreshLayout and mAdapter. Every request goes through requestData,
 * which fetches the whole history for the attached activity's Uid and replaces ListData with the
 * result.
 */
package com.fennerix.cyxf.fragment.role.business;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.widget.layout.SettingBar;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.activity.BrowserActivity;
import com.fennerix.cyxf.activity.BusInsuranceActivity;
import com.fennerix.cyxf.app.AppFragment;
import com.fennerix.cyxf.app.Config;
import com.fennerix.cyxf.json.JsonBusPolicy;
import com.fennerix.cyxf.utils.Utils;
import com.fennerix.cyxf.view.refresh.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class BusHistoryPolicyFragment extends AppFragment<BusInsuranceActivity> {

    /**
     * Built in initView from ListData; requestData refills ListData and hands it back to this
     * adapter with setList after each response.
     */
    BusPolicyAdapter mAdapter;
    private RefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRvContentList;

    /**
     * Only requestData fills this list, and it clears it before each add, so it holds just the
     * latest response.
     */
    List<JsonBusPolicy.DataDTO> ListData = new ArrayList<>();
    private RadioGroup mCommonRg;
    private RadioButton mCommonRb1;
    private RadioButton mCommonRb2;
    private RadioButton mCommonRb3;
    private RadioButton mCommonRb4;

    @Override
    protected void initData() {
        // Load-more does not ask for a next page: after a two-second delay it reruns the same full
        // request, so the rows are replaced rather than extended.
        mSwipeRefreshLayout.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoad() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestData();
                    }
                }, 2000);
            }
        });
        // Pull-to-refresh waits two seconds on the current thread's looper, then refetches; the
        // spinner is stopped inside requestData's success handler.
        mSwipeRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestData();
                    }
                }, 2000);
            }
        });

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The URL comes from the global Config and does not depend on position, so every
                // row opens the same page.
                BrowserActivity.start(getContext(), Config.Instance().getData().getH5_xiebao());

                Log.d(TAG, "onRightClick: "+Config.Instance().getData().getH5_xiebao());

            }
        });

    }

    @Override
    protected void initView() {
        mSwipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        mRvContentList = findViewById(R.id.rv_content_list);

        mRvContentList.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new BusPolicyAdapter(ListData);

        // The header's three labels are set in code (all, expired, expiring within seven days),
        // and "all" starts checked.
        View headerView = getLayoutInflater().inflate(R.layout.head_radiogroup, null);
        mCommonRg = headerView.findViewById(R.id.common_rg);
        mCommonRb1 = headerView.findViewById(R.id.common_rb1);
        mCommonRb2 = headerView.findViewById(R.id.common_rb2);
        mCommonRb3 = headerView.findViewById(R.id.common_rb3);
        mCommonRb1.setText("全部");
        mCommonRb2.setText("已过期");
        mCommonRb3.setText("近7天过保");
        mCommonRb1.setChecked(true);

        // Added before the adapter is attached to the RecyclerView, so the header scrolls with the
        // rows.
        mAdapter.addHeaderView(headerView);
        mRvContentList.setAdapter(mAdapter);

        // The first load runs here, before initData has attached the refresh listeners.
        requestData();
    }


    /**
     * The request carries only getAttachActivity().Uid, with no page or filter argument.
     */
    private void requestData() {
        Api.historicalPolicy(getAttachActivity().Uid, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    Log.d(TAG, "onSuccess: " + response.body());

                    // Indicators are stopped before parsing, so they end even when the parsing
                    // below throws.
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.finishLoadMore();
                    }
                    JsonBusPolicy jsonObj = JSON.parseObject(response.body(), JsonBusPolicy.class);
                    // The clear happens before addAll. If the body has no data array, addAll
                    // throws, the catch runs, and the list is shown empty instead of keeping stale
                    // rows.
                    if (ListData != null) {
                        ListData.clear();
                    }
                    ListData.addAll(jsonObj.getData());
                    mAdapter.setList(ListData);
                    mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty, null));
                } catch (Exception e) {
                    e.printStackTrace();
                    // ListData is rebound as it stands: the old rows if parsing threw before the
                    // clear, none if it threw after.
                    mAdapter.setList(ListData);
                    mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty, null));
                }

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_list;
    }


    /**
     * The SettingBar fields are scratch slots reassigned on every convert call; they hold no
     * per-row state.
     */
    class BusPolicyAdapter extends BaseQuickAdapter<JsonBusPolicy.DataDTO, BaseViewHolder> {
        private SettingBar mInsuredName;
        private SettingBar mStateTimeEnd;
        private SettingBar mStateTime;
        private SettingBar mInsureNum;
        private SettingBar mCardName;
        private SettingBar mMoney;
        private SettingBar mTransNo;

        public BusPolicyAdapter(List<JsonBusPolicy.DataDTO> list) {
            super(R.layout.item_bus_policy_order, list);
        }

        @Override
        protected void convert(BaseViewHolder holder, JsonBusPolicy.DataDTO item) {
            mStateTime = holder.getView(R.id.stateTime);
            mInsuredName = holder.getView(R.id.InsuredName);
            mInsureNum = holder.getView(R.id.insureNum);
            mStateTimeEnd = holder.getView(R.id.stateTime_End);
            mCardName = holder.getView(R.id.cardName);
            mTransNo = holder.getView(R.id.transNo);
            mMoney = holder.getView(R.id.Money);

            // Dates are shown as the server sends them: the purchase time with a purchase suffix,
            // and the coverage as start and end joined by a dash.
            mStateTime.setRightText(item.getStateTime() + "购买");
            mInsuredName.setRightText(item.getInsurantNmae());
            mInsureNum.setRightText(item.getInsureNum());
            mStateTimeEnd.setRightText(item.getStateTime() + "-" + item.getEndTime());
            mCardName.setRightText(item.getCardName());
            // The amount in cents is shown with two decimals. For example, 12345 shows as
            // "123.45 元".
            mMoney.setRightText(Utils.formatDoubleToString(item.getMoney().intValue() / 100.0) + " 元");
            mTransNo.setRightText(item.getTransNo());


        }
    }


}
