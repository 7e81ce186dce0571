/*
 * Shows a paged list of wallet balance entries for the entry type passed in the fragment
 * arguments. initView wires load-more and pull-to-refresh, and initData reads the type, builds the
 * adapter and loads page 1. Every trigger adjusts the shared PAGE counter and calls getWallet.
 * getWallet sends the captured page and type, replaces mList on page 1 or appends on later pages,
 * and lowers PAGE again when a later page fails. Each row shows a name, time, signed amount and
 * withdrawal note. Frozen entries that carry a reason also get a link that opens the reason in a
 * dialog.
 */
package com.fennerix.cyxf.fragment.wallet;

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
import com.fennerix.cyxf.utils.Utils;
import com.fennerix.cyxf.view.dialog.MessageDialog;
import com.fennerix.cyxf.view.refresh.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 余额明细
 */
public class BalanceDetailFragment extends AppFragment<HomeActivity> {

    private RefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRvContentList;
    private BalanceDetailAdapter mAdapter;


    /**
     * Entries shown. A page 1 response replaces this list, and later pages append to it.
     */
    private List<JsonWallet.DataDTO> mList = new ArrayList<>();
    /**
     * Entry type read from the "id" argument. It stays 0 when no arguments are set, and every
     * request sends it.
     */
    private int mType = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.common_list;
    }

    @Override
    protected void initView() {
        mSwipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        mRvContentList = findViewById(R.id.rv_content_list);


        /**
         * 加载更多
         */
        mSwipeRefreshLayout.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoad() {
                //加载数据  延迟1秒
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Load-more raises the page after a one-second delay. If that request
                        // fails, getWallet's error handler lowers it again.
                        PAGE++;
                        getWallet();
                    }
                }, 1000);
            }
        });

        /**
         * 下拉刷新
         */
        mSwipeRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //刷新数据
                //加载数据  延迟1秒
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Pull-to-refresh goes back to page 1 after the same delay.
                        PAGE = 1;
                        getWallet();
                    }
                }, 1000);
            }
        });

    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mType = bundle.getInt("id", 0);
        }
        /**
         * 适配器
         */
        mAdapter = new BalanceDetailAdapter(mList);
        //设置空数据
        mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty, null));
        //隐藏空数据
        mAdapter.setUseEmpty(false);
        //设置RecycleView
        mRvContentList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvContentList.setAdapter(mAdapter);

        // First load asks for page 1 with the type just read.
        PAGE = 1;
        getWallet();
    }


    /**
     * Next page to request, shared by the two listeners, initData and getWallet.
     */
    int PAGE = 1;

    /**
     * 获取钱包明细列表
     */
    private void getWallet() {
        // The captured page tells the callbacks which page this response belongs to, even if PAGE
        // has moved since.
        final int page = PAGE;
        Api.getWallet(page, mType, "", new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    mSwipeRefreshLayout.finishLoadMore();
                }
                // The load-more increment is undone only for a later page when PAGE has not moved
                // since. A failed page 3 with PAGE still 3 drops PAGE to 2, so the next load-more
                // asks for page 3 again. A failed page 1 leaves PAGE alone.
                if (page > 1 && PAGE == page) {
                    PAGE--;
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                try {
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.finishLoadMore();
                    }
                    JsonWallet wallet = JSON.parseObject(response.body(), JsonWallet.class);
                    // Only status 1 with a non-empty list changes mList. An empty page, including
                    // an empty refresh, keeps the current rows.
                    if (wallet.getStatus() == 1 && wallet.getData() != null && wallet.getData().size() > 0) {
                        if (page == 1) {
                            if (mList != null) {
                                mList.clear();
                            }
                            mList = wallet.getData();
                        } else {
                            mList.addAll(wallet.getData());
                        }
                    }
                    // The empty view is enabled only after a response has arrived, so it never
                    // shows before the first load finishes.
                    mAdapter.setList(mList);
                    mAdapter.setUseEmpty(true);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 余额明细列表适配器
     */
    class BalanceDetailAdapter extends BaseQuickAdapter<JsonWallet.DataDTO, BaseViewHolder> {

        public BalanceDetailAdapter(List<JsonWallet.DataDTO> dateList) {
            super(R.layout.item_balance_detail);
        }

        @Override
        protected void convert(BaseViewHolder helper, JsonWallet.DataDTO item) {
            helper.setText(R.id.tv_name, item.getTypeName())
                    .setText(R.id.tv_time, item.getCreateTime());

            // Type 1 is shown as income with "+", type 2 as an expense with "-". Other types show
            // the price without a sign.
            if (item.getType() == 1) {
                helper.setText(R.id.tv_price, "+" + item.getPrice());
            } else if (item.getType() == 2) {
                helper.setText(R.id.tv_price, "-" + item.getPrice());
            } else {
                helper.setText(R.id.tv_price, "" + item.getPrice());
            }

            //是否已提现
            String text = Utils.getWithdrawText(item.getIsWithdraw());
            // Utils.getWithdrawText decides the note. An empty result hides the view with setGone,
            // so it also takes no space.
            if (!TextUtils.isEmpty(text)) {
                helper.setVisible(R.id.tv_withdraw, true);
                helper.setText(R.id.tv_withdraw, "(" + text + ")");
            } else {
                helper.setGone(R.id.tv_withdraw, true);
            }

            // The failure label and reason link appear only for frozen entries (isFrozen 1) that
            // carry a withdrawal reason. Otherwise both are hidden, which also clears them on
            // recycled rows.
            if (item.getIsFrozen() == 1 && !TextUtils.isEmpty(item.getWithdrawalBak())) {
                helper.setVisible(R.id.tv_withdraw_failure, true);
                helper.setVisible(R.id.tv_refuse_reason, true);
                helper.getView(R.id.tv_refuse_reason).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog has an empty title, the reason as its message and only a
                        // confirm button.
                        new MessageDialog.Builder(getContext())
                                .setTitle("")
                                .setMessage(item.getWithdrawalBak())
                                .setConfirm(R.string.common_confirm)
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
