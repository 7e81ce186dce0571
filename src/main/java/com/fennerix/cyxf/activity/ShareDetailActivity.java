/*
 * Shows a referral summary and a paged list of invited users. initView binds the views. initData
 * attaches the adapter, fires the summary request, and loads page 1 of the list. After that,
 * LoadMoreScrollView calls onScrollBottomListener, which asks for the next page. The PAGE,
 * mLoading and mEmptyData fields are shared between the scroll handler and the list callbacks.
 * Together they allow only one list request at a time and stop paging once a page comes back
 * empty. Page 1 replaces the adapter's data, and later pages are appended to it.
 */
package com.fennerix.cyxf.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.JsonInvite;
import com.fennerix.cyxf.json.JsonInviteUser;
import com.fennerix.cyxf.view.LoadMoreScrollView;

import java.util.ArrayList;
import java.util.List;

public class ShareDetailActivity extends AppActivity implements LoadMoreScrollView.OnScrollToBottomListener {
    //ui
    private ImageView mIvBanner;
    TextView mTvTotalCustomer;
    TextView mTvTotalIncome;
    TextView mTvSingleMale;
    TextView mTvSingleFemale;
    TextView mTvObtainNum;
    TextView mTvEconomyNum;
    TextView mTvServiceHouse;
    TextView mTvServiceHealth;
    TextView mTvServiceUniverse;
    RecyclerView rv_detail;
    LinearLayout ll_load_more;
    LoadMoreScrollView mSvContent;
    //参数
    private int PAGE = 1;
    /**
     * True while a list request is in flight, so further scroll-to-bottom events are ignored until
     * onSuccess or onFinish clears it.
     */
    private boolean mLoading = false;
    /**
     * Set when a page returns no rows, marking the end of the list so no more pages are requested.
     * A later non-empty page resets it.
     */
    private boolean mEmptyData = false;
    //ada
    private ShareInviteAdapter mAdapter;
    /**
     * The adapter's backing list. It is swapped for the response list on page 1 and appended to on
     * later pages.
     */
    private List<JsonInviteUser.DataDTO> mDetailList = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_detail;
    }


    @Override
    protected void initView() {
        mIvBanner = findViewById(R.id.iv_banner);
        mSvContent = findViewById(R.id.sv_content);
        mTvTotalCustomer = findViewById(R.id.tv_total_customer);
        mTvTotalIncome = findViewById(R.id.tv_total_income);
        mTvSingleMale = findViewById(R.id.tv_single_male);
        mTvSingleFemale = findViewById(R.id.tv_single_female);
        mTvObtainNum = findViewById(R.id.tv_obtain_num);
        mTvEconomyNum = findViewById(R.id.tv_economy_num);
        mTvServiceHouse = findViewById(R.id.tv_service_house);
        mTvServiceHealth = findViewById(R.id.tv_service_health);
        mTvServiceUniverse = findViewById(R.id.tv_service_universe);
        rv_detail = findViewById(R.id.rv_detail);
        ll_load_more = findViewById(R.id.ll_load_more);
        // Routes taps on the back icon and the "all" row to onClick.
        setOnClickListener(R.id.iv_back, R.id.ll_all);
    }


    @Override
    protected void initData() {
        GlideTools.loadImage(mIvBanner, "https://static.example/jiazheng/image/aunt/code_bg.png");
        mSvContent.setOnScrollToBottomListener(this);
        mAdapter = new ShareInviteAdapter(mDetailList);
        View view = getLayoutInflater().inflate(R.layout.layout_empty, null);
        mAdapter.setEmptyView(view);
        // The empty layout is registered but switched off, so it is not shown while the list has
        // no rows.
        mAdapter.setUseEmpty(false);
        rv_detail.setLayoutManager(new LinearLayoutManager(this));
        rv_detail.setAdapter(mAdapter);
        requestData();
        // Set before the first request so that a scroll-to-bottom event arriving before page 1
        // returns cannot start page 2 in parallel.
        mLoading = true;
        requestInviteList();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_all:
                // No extras are passed, so ShareDetailUserActivity falls back to its default tab
                // index of 0.
                startActivity(new Intent(ShareDetailActivity.this, ShareDetailUserActivity.class));
                break;
        }
    }


    private void requestData() {
        Api.getInviteData(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // A parse failure or a missing data object lands in the catch block, which leaves
                // the summary views unchanged.
                try {
                    JsonInvite jsonInvite = JSON.parseObject(response.body(), JsonInvite.class);
                    if (jsonInvite.isOk()) {
                        mTvTotalCustomer.setText(jsonInvite.getData().getPeople());
                        mTvTotalIncome.setText(jsonInvite.getData().getIncome());
                        mTvSingleMale.setText(jsonInvite.getData().getSinglem());
                        mTvSingleFemale.setText(jsonInvite.getData().getSinglew());
                        mTvObtainNum.setText(jsonInvite.getData().getJiuye());
                        mTvEconomyNum.setText(jsonInvite.getData().getJingji());
                        mTvServiceHouse.setText(jsonInvite.getData().getJiaz());
                        mTvServiceHealth.setText(jsonInvite.getData().getJiank());
                        mTvServiceUniverse.setText(jsonInvite.getData().getChany());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onScrollBottomListener(boolean state) {
        // A new page is requested only when the listener reports true, no request is pending, and
        // the last page was not empty.
        if (!mLoading && !mEmptyData && state) {
            mLoading = true;
            // For example, with page 2 loaded this requests page 3. If that fails, onError moves
            // PAGE back to 2, so the next scroll retries 3.
            PAGE++;
            ll_load_more.setVisibility(View.VISIBLE);
            requestInviteList();
        }
    }

    /**
     * 邀请
     */
    private void requestInviteList() {
        Api.getFormUser(PAGE, "1", new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // Cleared here as well as in onFinish, which resets the flag and footer again
                    // after either outcome.
                    mLoading = false;
                    ll_load_more.setVisibility(View.GONE);
                    JsonInviteUser jsonInvite = JSON.parseObject(response.body(), JsonInviteUser.class);
                    if (jsonInvite.isOk()) {
                        if (jsonInvite.getData() != null && jsonInvite.getData().size() > 0) {
                            mEmptyData = false;
                            // On page 1 the field is pointed at the response's list and handed to
                            // setNewData, so the adapter and mDetailList share one list for later
                            // appends.
                            if (PAGE == 1) {
                                mDetailList.clear();
                                mDetailList = jsonInvite.getData();
                                mAdapter.setNewData(mDetailList);
                            } else {
                                // Later pages are added to that same list, and the whole adapter
                                // is refreshed.
                                mDetailList.addAll(jsonInvite.getData());
                                mAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // A null or empty page stops paging. PAGE keeps the number of the
                            // empty page.
                            mEmptyData = true;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Rolls back the increment from onScrollBottomListener. The guard keeps the first
                // page at 1.
                if (PAGE > 1) PAGE--;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after success or error, so the loading flag and the load-more footer never
                // stay stuck after a failure.
                mLoading = false;
                ll_load_more.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Binds one row per invited user: name, time, income with a currency sign, and avatar.
     */
    class ShareInviteAdapter extends BaseQuickAdapter<JsonInviteUser.DataDTO, BaseViewHolder> {
        public ShareInviteAdapter(List<JsonInviteUser.DataDTO> data) {
            super(R.layout.item_share_invite, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, JsonInviteUser.DataDTO item) {
            holder.setText(R.id.tv_invite_name, item.getName())
                    .setText(R.id.tv_invite_time, item.getFormTime())
                    .setText(R.id.tv_price, "￥" + item.getIncomeTotal());
            ImageView iv_invite_avatar = holder.getView(R.id.iv_invite_avatar);
            GlideTools.loadImage(iv_invite_avatar, item.getImg());
        }
    }
}
