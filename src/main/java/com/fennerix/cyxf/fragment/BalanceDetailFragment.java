/*
 * Shows a paged list of wallet entries for one record type, taken from the "id" argument and
 * fetched through Api.getWallet. Pull-to-refresh resets PAGE to 1 and load-more advances it, each
 * after a 2-second delay, and both then call getWallet. getWallet replaces the list on page 1 and
 * appends on later pages. A failed later page rolls PAGE back, so the next load-more asks for the
 * same page again. Each row shows a signed amount by entry type, an optional withdrawal label,
 * and, for frozen entries, a tappable refusal reason.
 */
package com.fennerix.cyxf.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.app.AppFragment;
import com.fennerix.cyxf.json.JsonWallet;
import com.fennerix.cyxf.main.HomeActivity;
import com.fennerix.cyxf.view.dialog.MessageDialog;
import com.fennerix.cyxf.view.refresh.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class BalanceDetailFragment extends AppFragment<HomeActivity> {

    private RecyclerView mRvDetail;
    private BalanceDetailAdapter mAdapter;
    /**
     * On a non-empty page 1 this field is pointed at the parsed list, so later pages append into
     * that list.
     */
    private List<JsonWallet.DataDTO> mList = new ArrayList<>();
    /**
     * Record type sent with every request; stays 0 unless the "id" argument supplies one.
     */
    private int mType = 0;
    private RefreshLayout mSwipeRefreshLayout;
    /**
     * Page number of the most recent request, starting at 1; refresh, load-more and the error
     * rollback all change it.
     */
    int PAGE = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.common_list;
    }

    @Override
    protected void initView() {
        mSwipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        mRvDetail = findViewById(R.id.rv_content_list);
        //上拉加载
        mSwipeRefreshLayout.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoad() {
                // PAGE is bumped only when the delayed runnable fires, 2000 ms after the load-more
                // gesture.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PAGE++;
                        getWallet();
                    }
                }, 2000);
            }
        });

        //下拉刷新
        mSwipeRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PAGE = 1;
                        getWallet();
                    }
                }, 2000);
            }
        });
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        // With no arguments the type stays 0.
        if (bundle != null) {
            mType = bundle.getInt("id", 0);
        }
        mAdapter = new BalanceDetailAdapter(mList);
        mRvDetail.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvDetail.setAdapter(mAdapter);
        // First load runs with PAGE still at 1.
        getWallet();
    }

    /**
     * Requests the page in PAGE for mType; the callback merges the result into mList and pushes it
     * to the adapter.
     */
    private void getWallet() {
        Api.getWallet(PAGE, mType, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // Both spinners stop before parsing, so a parse failure caught below cannot
                    // leave them running.
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.finishLoadMore();
                    }
                    JsonWallet jsonObj = JSON.parseObject(response.body(), JsonWallet.class);
                    // Only status 1 touches the list; any other status keeps the current rows but
                    // still sets the empty view.
                    if (jsonObj.getStatus() == 1) {
                        // On page 1 the list is cleared first; if the page has no entries it stays
                        // empty, so a refresh returning zero rows empties the screen.
                        if (PAGE == 1) {
                            if (mList != null) {
                                mList.clear();
                            }
                            if (jsonObj.getData() != null && jsonObj.getData().size() > 0) {
                                mList = jsonObj.getData();
                            }
                        } else {
                            // An empty later page appends nothing and leaves the rows as they
                            // were.
                            if (jsonObj.getData() != null && jsonObj.getData().size() > 0) {
                                mList.addAll(jsonObj.getData());
                            }
                        }
                        mAdapter.setList(mList);
                    }
                    mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty, null));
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
                // Example: loading page 3 fails, PAGE drops to 2, and the next load-more requests
                // page 3 again; page 1 is never decremented.
                if (PAGE > 1) {
                    PAGE--;
                }
            }
        });
    }

    /**
     * Maps an entry's withdrawal code to label text: 0, 1 and 4 share one label, 3 has its own,
     * and 2 or any unknown code give an empty string, which hides the label in convert.
     */
    public String getWithdrawText(int withdrawType) {
        switch (withdrawType) {
            case 0:
            case 1:
                return "缓存中";
            case 2:
                return "";
            case 3:
                return "已退款";
            case 4:
                return "缓存中";
        }
        return "";
    }

    /**
     * Binds one wallet entry per row, using the fragment's getWithdrawText and context.
     */
    class BalanceDetailAdapter extends BaseQuickAdapter<JsonWallet.DataDTO, BaseViewHolder> {

        public BalanceDetailAdapter(List<JsonWallet.DataDTO> list) {
            super(R.layout.item_balance_detail);
        }

        @Override
        protected void convert(BaseViewHolder helper, JsonWallet.DataDTO item) {
            helper.setText(R.id.tv_name, item.getTypeName())
                    .setText(R.id.tv_time, item.getCreateTime());

            // Type 1 gets a "+" prefix, type 2 a "-" prefix; other types set no price text here.
            if (item.getType() == 1) {
                helper.setText(R.id.tv_price, "+" + item.getPrice());
            } else if (item.getType() == 2) {
                helper.setText(R.id.tv_price, "-" + item.getPrice());
            }
            String status = getWithdrawText(item.getIsWithdraw());
            if (!TextUtils.isEmpty(status)) {
                helper.setVisible(R.id.tv_withdraw, true);
                helper.setText(R.id.tv_withdraw, status);
            } else {
                // An empty status removes the label from the layout.
                helper.setGone(R.id.tv_withdraw, true);
            }

            // The refusal controls appear only when the entry is frozen (1) and carries a
            // non-empty reason; tapping shows that reason in a dialog with a confirm button only.
            if (item.getIsFrozen() == 1 && !TextUtils.isEmpty(item.getWithdrawalBak())) {
                helper.setVisible(R.id.tv_withdraw_failure, true);
                helper.setVisible(R.id.tv_refuse_reason, true);
                helper.getView(R.id.tv_refuse_reason).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new MessageDialog.Builder(getContext())
                                .setTitle("")
                                .setMessage(item.getWithdrawalBak())
                                // 确定按钮文本
                                .setConfirm(R.string.common_confirm)
                                // 设置 null 表示不显示取消按钮
                                .setCancel(null)
                                .show();
                    }
                });
            } else {
                helper.setVisible(R.id.tv_withdraw_failure, false);
                helper.setVisible(R.id.tv_refuse_reason, false);
            }
        }
    }
}
