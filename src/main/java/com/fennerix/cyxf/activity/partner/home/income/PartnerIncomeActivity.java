/*
 * Shows a paged list of partner income records and a total, for a category chosen by the launching
 * Intent. initData reads the action, type, title and need_oymake extras, builds mParams once, sets
 * up the adapter and loads page 1. Pull-to-refresh and load-more each wait one second, then reset
 * or bump the shared PAGE counter and call getIncome. getIncome takes either a result or a data
 * object from the response, writes the sum, and replaces or extends mList depending on PAGE.
 * onError steps PAGE back so a failed load-more can be retried.
 */
package com.fennerix.cyxf.activity.partner.home.income;

import android.os.Handler;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.bar.TitleBar;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.json.JsonPartnerIncome;
import com.fennerix.cyxf.utils.Utils;
import com.fennerix.cyxf.view.refresh.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class PartnerIncomeActivity extends AppActivity {
    private TitleBar mCommonBar;
    private TextView mTvTitle;
    private TextView mTvSum;
    private RefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRvContentList;


    /**
     * Passed as the first argument of every getPartnerIncome call; initData closes the screen when
     * the extra is missing or empty.
     */
    private String mAction = "";

    /**
     * Filled once in initData with type and, when requested, oymake, then reused unchanged for
     * every page.
     */
    private HttpParams mParams = new HttpParams();
    private PartnerIncomeAdapter mAdapter;

    /**
     * 1-based page number shared by both listeners and getIncome. The callback reads it when the
     * response arrives, so it decides whether that response replaces or appends.
     */
    int PAGE = 1;
    private List<JsonPartnerIncome.ResultDTO.DataDTO> mList = new ArrayList<JsonPartnerIncome.ResultDTO.DataDTO>();


    @Override
    protected void initView() {
        mCommonBar = (TitleBar) findViewById(R.id.common_bar);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvSum = (TextView) findViewById(R.id.tv_sum);
        mSwipeRefreshLayout = (RefreshLayout) findViewById(R.id.swipe_refresh_layout);
        mRvContentList = (RecyclerView) findViewById(R.id.rv_content_list);

        // PAGE is bumped inside the delayed runnable, right before the request. For example, from
        // 1 a load-more asks for page 2, and if that request fails onError sets PAGE back to 1.
        mSwipeRefreshLayout.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoad() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PAGE++;
                        getIncome();
                    }
                }, 1000);
            }
        });

        // Resetting PAGE to 1 makes getIncome replace the list instead of appending to it.
        mSwipeRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PAGE = 1;
                        getIncome();
                    }
                }, 1000);

            }
        });
    }

    @Override
    protected void initData() {

        mAction = getIntent().getStringExtra("action");
        // No request can be made without an action, so the screen closes, and the return also
        // skips the adapter setup and the first load.
        if (TextUtils.isEmpty(mAction)) {
            toast("数据错误");
            finish();
            return;
        }
        // type defaults to 0 when the extra is absent; title is not checked for null before it is
        // set on both title views.
        int type = getIntent().getIntExtra("type", 0);
        String title = getIntent().getStringExtra("title");
        boolean needOymake = getIntent().getBooleanExtra("need_oymake", false);
        mCommonBar.setTitle(title);
        mTvTitle.setText(title);
        mParams.put("type", type);
        // oymake is added only when need_oymake is true; otherwise the key is absent from every
        // request.
        if (needOymake) {
            mParams.put("oymake", "wxapp2");
        }


        mAdapter = new PartnerIncomeAdapter(mList);
        mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty, null));
        // The placeholder stays hidden until the first successful response has been handled.
        mAdapter.setUseEmpty(false);
        mRvContentList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvContentList.setAdapter(mAdapter);

        getIncome();
    }


    /**
     * Requests page PAGE for mAction with the shared params and merges the rows into mList.
     */
    private void getIncome() {
        Api.getPartnerIncome(mAction, mParams, PAGE,new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // Both indicators are stopped before parsing, so they end even when the body
                    // cannot be parsed.
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.finishLoadMore();
                    }
                    // The body is parsed twice: once into the typed model and once as a raw
                    // object, only to see which key the server used. result is chosen when both
                    // keys are present.
                    JsonPartnerIncome income = JSON.parseObject(response.body(), JsonPartnerIncome.class);
                    JsonPartnerIncome.ResultDTO data = null;
                    JSONObject jo = JSONObject.parseObject(response.body());
                    if (jo.containsKey("result")) {
                        data = income.getResult();
                    } else if (jo.containsKey("data")) {
                        data = income.getData();
                    }

                    // When neither key is present, data stays null and the sum and list keep their
                    // current values.
                    if (data != null) {
                        mTvSum.setText(data.getSum());
                        // A null list is ignored. On page 1 even an empty list is taken, so a
                        // refresh that returns nothing clears the rows. For example, PAGE 1 with 0
                        // items empties mList, while PAGE 3 with 0 items leaves it as it was.
                        if (data.getList() != null && (PAGE == 1 || data.getList().size() > 0)) {
                            // Page 1 replaces the list and later pages append to it. An empty later
                            // page leaves the list as it was.
                            if (PAGE == 1) {
                                if (mList != null) {
                                    mList.clear();
                                }
                                // mList now points at the response's own list, and later pages
                                // append into that list.
                                mList = data.getList();
                            } else {
                                mList.addAll(data.getList());
                            }
                        }
                    }
                    mAdapter.setList(mList);
                    mAdapter.setUseEmpty(true);
                } catch (Exception e) {
                    e.printStackTrace();
                    mAdapter.setUseEmpty(true);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    mSwipeRefreshLayout.finishLoadMore();
                }
                // Only pages past 1 step back. For example, a failed request for page 3 leaves
                // PAGE at 2, so the next load-more asks for page 3 again.
                if (PAGE > 1) {
                    PAGE--;
                }
            }
        });
    }

    class PartnerIncomeAdapter extends BaseQuickAdapter<JsonPartnerIncome.ResultDTO.DataDTO, BaseViewHolder> {

        public PartnerIncomeAdapter(List<JsonPartnerIncome.ResultDTO.DataDTO> data) {
            super(R.layout.item_partner_income);
        }

        @Override
        protected void convert(BaseViewHolder holder, final JsonPartnerIncome.ResultDTO.DataDTO dataDTO) {
            holder.setText(R.id.tv_name, dataDTO.getTypeName()).setText(R.id.tv_time, dataDTO.getCreateTime());
            String p = "";
            if (dataDTO.getType() == 1) {
                p = "+";
            } else if (dataDTO.getType() == 2) {
                p = "-";
            }
            if (!TextUtils.isEmpty(dataDTO.getNumber())) {
                p += dataDTO.getNumber();
            } else if (!TextUtils.isEmpty(dataDTO.getPrice())) {
                p += dataDTO.getPrice();
            }
            holder.setText(R.id.tv_price, p);

            // tv_withdraw shows the text from Utils.getWithdrawText in brackets and is hidden when
            // that text is empty, which also clears it on recycled rows.
            String s2 = Utils.getWithdrawText(dataDTO.getIsWithdraw());
            if (!TextUtils.isEmpty(s2)) {
                holder.setVisible(R.id.tv_withdraw, true);
                holder.setText(R.id.tv_withdraw, "(" + s2 + ")");
            } else {
                holder.setGone(R.id.tv_withdraw, true);
            }


        }


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_partner_income;
    }


}
