/*
 * Lists the history of one balance page by page, with pull-to-refresh and load-more. The int extra
 * "type" chosen by the caller is kept in mType and sent with every request, together with the page
 * counter PAGE. requestData snapshots PAGE; its callback replaces the list for page 1 or appends
 * for later pages, then hands the list to the nested adapter, which formats each record's amount
 * by category and sign. Both gestures change PAGE only after a one-second delay and then call
 * requestData, and a failed request rolls a load-more back by one page.
 */
package com.fennerix.cyxf.activity.happiness;

import android.os.Handler;
import android.text.TextUtils;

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
import com.fennerix.cyxf.json.JsonHappinessDetail;
import com.fennerix.cyxf.utils.Utils;
import com.fennerix.cyxf.view.refresh.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class HappinessDetailActivity extends AppActivity {

    private RecyclerView mRvContentList;
    private RefreshLayout mSwipeRefreshLayout;
    /**
     * Next page to request, starting at 1. Load-more raises it, refresh resets it, and a failed
     * later page lowers it again.
     */
    int PAGE = 1;
    BalanceDetailAdapter mAdapter;
    List<JsonHappinessDetail.DataDTO> ListData = new ArrayList<>();

    /**
     * 0 means no type was passed, which initData treats as an error and closes the screen.
     */
    private int mType = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.common_bar_list;
    }

    @Override
    protected void initView() {
        mSwipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        mRvContentList = findViewById(R.id.rv_content_list);
        mRvContentList.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new HappinessDetailActivity.BalanceDetailAdapter(ListData);
        mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty, null));
        // The placeholder stays hidden until the first reply arrives, so it does not appear before
        // any data has been asked for.
        mAdapter.setUseEmpty(false);
        mRvContentList.setAdapter(mAdapter);
        //上拉加载
        mSwipeRefreshLayout.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoad() {
                // The delay runs on a Handler for the calling thread before PAGE is bumped. For
                // example, with PAGE at 2 the request sent after one second asks for page 3.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        PAGE += 1;
                        requestData();
                    }
                }, 1000);
            }
        });
        //下拉刷新
        mSwipeRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        PAGE = 1;
                        requestData();
                    }
                }, 1000);
            }
        });
    }

    @Override
    protected void initData() {
        mType = getIntent().getIntExtra("type", 0);
        if (mType == 0) {
            toast("数据错误");
            finish();
            return;
        }

        requestData();
    }

    private void requestData() {
        // Snapshot of PAGE, so the callback decides between replace and append by the page this
        // request asked for, even if PAGE changes before the reply arrives.
        final int page = PAGE;
        Api.getHappinessDetail(page, mType, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // Both indicators are stopped before parsing, so a malformed body still ends
                    // the spinner.
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.finishLoadMore();
                    }
                    JsonHappinessDetail jsonAddRess = JSON.parseObject(response.body(), JsonHappinessDetail.class);
                    if (jsonAddRess.isOk()) {
                        // Page 1 swaps in the server's list object. Later pages append to whatever
                        // list is current, so the previous page must already be in ListData.
                        if (page == 1) {
                            if (ListData != null) {
                                ListData.clear();
                            }
                            ListData = jsonAddRess.getData();
                        } else {
                            ListData.addAll(jsonAddRess.getData());
                        }
                    }
                    // This also runs when isOk() is false, so the adapter then keeps showing the
                    // previous list and the empty view becomes allowed.
                    mAdapter.setList(ListData);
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
                // Rolls back the load-more increment. A failed request after PAGE went from 2 to 3
                // leaves PAGE at 2, so the next load-more asks for 3 again. Page 1 never goes
                // lower.
                if (PAGE > 1) {
                    PAGE -= 1;
                }
            }
        });


    }

    /*
     * ......................................................BalanceDetailAdapter.............................................*/

    class BalanceDetailAdapter extends BaseQuickAdapter<JsonHappinessDetail.DataDTO, BaseViewHolder> {
        /**
         * Only the item layout is passed here; the rows come from setList in requestData.
         */
        public BalanceDetailAdapter(List<JsonHappinessDetail.DataDTO> list) {
            super(R.layout.item_balance_detail);

        }

        @Override
        protected void convert(BaseViewHolder holder, JsonHappinessDetail.DataDTO data) {
            holder.setText(R.id.tv_name, data.getTypeName())
                    .setText(R.id.tv_time, data.getCreateTime());
            String text;
            // Category picks which amount to show: 5 gives the happiness integral, 3 the integral,
            // 4 the coupon, and any other value the price.
            if (data.getCategory() == 5) {
                text = data.getHappinessIntegral();
            } else if (data.getCategory() == 3) {
                text = data.getIntegral();
            } else if (data.getCategory() == 4) {
                text = data.getCoupon();
            } else {
                text = data.getPrice();
            }
            // Type 1 prefixes "+" and type 2 prefixes "-". Any other type leaves tv_price as it
            // was.
            if (data.getType() == 1) {
                holder.setText(R.id.tv_price, "+" + text);
            } else if (data.getType() == 2) {
                holder.setText(R.id.tv_price, "-" + text);
            }

            // The withdrawal label comes from Utils. An empty result hides the view with setGone,
            // and a non-empty one is shown in parentheses, so X becomes (X).
            String withdrawText = Utils.getWithdrawText(data.getIsWithdraw());
            if (!TextUtils.isEmpty(withdrawText)) {
                holder.setVisible(R.id.tv_withdraw, true);
                holder.setText(R.id.tv_withdraw, ("(" + withdrawText + ")"));
            } else {
                holder.setGone(R.id.tv_withdraw, true);
            }
        }
    }
}
