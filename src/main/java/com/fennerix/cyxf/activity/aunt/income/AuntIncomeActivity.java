/*
 * Shows the aunt's income total and a paged list of wallet entries, all fetched by getIncome using
 * the page number held in PAGE. initData builds the adapter and requests page 1. Pull-to-refresh
 * resets PAGE to 1 and load-more advances it, each after a one-second delay, and both then call
 * getIncome. The reply handler stops both indicators, replaces the rows on page 1 or appends them
 * on later pages, and steps PAGE back after a failed request. BalanceDetailAdapter draws each
 * entry with a signed amount, a withdrawal label and, for frozen entries, a tappable refusal
 * reason.
 */
package com.fennerix.cyxf.activity.aunt.income;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.json.JsonWallet;
import com.fennerix.cyxf.utils.Utils;
import com.fennerix.cyxf.view.dialog.MessageDialog;
import com.fennerix.cyxf.view.refresh.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 阿姨收入
 */
public class AuntIncomeActivity extends AppActivity {

    /**
     * 1-based number of the page most recently requested; read by getIncome and changed by the
     * refresh, load-more and error paths.
     */
    int PAGE = 1;

    private TextView mTvIncomeTotal;

    private RefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRvContentList;
    private BalanceDetailAdapter mAdapter;
    /**
     * Rows given to the adapter. On page 1 this reference is replaced by the list from the reply,
     * so later pages are appended to that reply's list.
     */
    private List<JsonWallet.DataDTO> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCheckLogin = true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_aunt_income;
    }

    @Override
    protected void initView() {
        mTvIncomeTotal = findViewById(R.id.tv_income_total);
        mSwipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        mRvContentList = findViewById(R.id.rv_content_list);

        mSwipeRefreshLayout.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoad() {
                // Advances the page before fetching; if the request fails, onError steps it back
                // so the same page is asked for again.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PAGE++;
                        getIncome();
                    }
                }, 1000);
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Restarting at 1 makes the reply handler replace the rows instead of
                        // appending to them.
                        PAGE = 1;
                        getIncome();
                    }
                }, 1000);
            }
        });
    }

    @Override
    protected void initData() {
        mAdapter = new BalanceDetailAdapter(mList);
        mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty, null));
        // The empty view stays hidden until a reply has been parsed, so the list isn't shown as
        // empty while the first load runs.
        mAdapter.setUseEmpty(false);
        mRvContentList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvContentList.setAdapter(mAdapter);
        getIncome();
    }

    private void getIncome() {
        // Requests the wallet entries for the page currently in PAGE.
        Api.getWallet(PAGE, 0, "1", new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // The indicators are stopped before parsing, so a malformed body, caught
                    // below, still ends the spinner.
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.finishLoadMore();
                    }
                    JsonWallet wallet = JSON.parseObject(response.body(), JsonWallet.class);
                    if (wallet.getStatus() == 1) {
                        mTvIncomeTotal.setText("￥" + wallet.getIncomeTotal());

                        // With no entries in the reply, the current rows are kept as they are on
                        // any page.
                        if (wallet.getData() != null && wallet.getData().size() > 0) {
                            if (PAGE == 1) {
                                if (mList != null) {
                                    mList.clear();
                                }
                                mList = wallet.getData();
                            } else {
                                mList.addAll(wallet.getData());
                            }
                        }
                    }
                    // Runs whenever parsing succeeded, even for a status other than 1, and enables
                    // the empty view from then on.
                    mAdapter.setList(mList);
                    mAdapter.setUseEmpty(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    mSwipeRefreshLayout.finishLoadMore();
                }
                // Undoes the load-more increment: a failure while PAGE is 3 sets it to 2, so the
                // next load-more asks for page 3 again. Page 1 is never decremented.
                if (PAGE > 1) {
                    PAGE--;
                }
            }
        });
    }

    /**
     * The list passed in is not handed to the superclass; rows arrive only through setList.
     */
    class BalanceDetailAdapter extends BaseQuickAdapter<JsonWallet.DataDTO, BaseViewHolder> {

        public BalanceDetailAdapter(List<JsonWallet.DataDTO> data) {
            super(R.layout.item_balance_detail);
        }

        @Override
        protected void convert(BaseViewHolder holder, final JsonWallet.DataDTO storeData) {
            holder.setText(R.id.tv_name, storeData.getTypeName()).setText(R.id.tv_time, storeData.getCreateTime());
            // Type 1 gets a plus sign and type 2 a minus sign; other types don't set the price
            // text.
            if (storeData.getType() == 1) {
                //收入
                holder.setText(R.id.tv_price, "+" + storeData.getPrice());
            } else if (storeData.getType() == 2) {
                //支出
                holder.setText(R.id.tv_price, "-" + storeData.getPrice());
            }

            // An empty label from Utils.getWithdrawText removes the view from the layout instead
            // of leaving a blank gap.
            String withdraw = Utils.getWithdrawText(storeData.getIsWithdraw());
            if (!TextUtils.isEmpty(withdraw)) {
                holder.setVisible(R.id.tv_withdraw, true);
                holder.setText(R.id.tv_withdraw, "(" + withdraw + ")");
            } else {
                holder.setGone(R.id.tv_withdraw, true);
            }

            // The failure label and reason link appear only for frozen entries (isFrozen 1) that
            // have a non-empty reason. Both are hidden otherwise, because recycled rows could
            // carry them over.
            if (storeData.getIsFrozen() == 1 && !TextUtils.isEmpty(storeData.getWithdrawalBak())) {
                holder.setVisible(R.id.tv_withdraw_failure, true);
                holder.setVisible(R.id.tv_refuse_reason, true);
                holder.getView(R.id.tv_refuse_reason)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Shows the reason with an empty title and a confirm button,
                                // passing null for cancel.
                                new MessageDialog.Builder(getContext())
                                        .setTitle("")
                                        .setMessage(storeData.getWithdrawalBak())
                                        .setConfirm(R.string.common_confirm)
                                        .setCancel(null)
                                        .show();
                            }
                        });
            } else {
                holder.setVisible(R.id.tv_withdraw_failure, false);
                holder.setVisible(R.id.tv_refuse_reason, false);
            }
        }
    }
}
