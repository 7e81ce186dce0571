/*
 * Shows the wallet screen: available, frozen and package balances plus a paged list of balance
 * records, all from Api.getWallet. initData starts that request and a separate Api.getWithdrawDesc
 * request that fills the withdrawal text and options. Scrolling to the bottom of the
 * LoadMoreScrollView bumps PAGE and fetches the next page. mLoading blocks a second fetch until
 * the current one finishes. onClick opens the withdraw dialog, the explanation or tips dialog, or
 * the full detail screen. The withdraw and explanation dialogs appear only once their data has
 * arrived.
 */
package com.fennerix.cyxf.activity.wallet;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.TitleBar;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.JsonWallet;
import com.fennerix.cyxf.json.JsonWithdrawDesc;
import com.fennerix.cyxf.utils.Utils;
import com.fennerix.cyxf.view.LoadMoreScrollView;
import com.fennerix.cyxf.view.dialog.MessageDialog;
import com.fennerix.cyxf.view.dialog.WithdrawDialog;

import java.util.ArrayList;
import java.util.List;

public class WalletActivity extends AppActivity implements LoadMoreScrollView.OnScrollToBottomListener {

    private TitleBar mCommonBar;

    private LoadMoreScrollView mSvContent;
    private ImageView mIvBanner;
    private TextView mTvUseBalance;
    private TextView mTvFrozenBalance;
    private TextView mTvPackageBalance;
    private RecyclerView mRvDetail;
    private LinearLayout mLlLoadMore;

    /** 可用余额 */
    private String mIncome = "";
    /**
     * On page 1 this is cleared and, if the server sent rows, replaced by the server's list. Later
     * pages append to it.
     */
    private List<JsonWallet.DataDTO> mDetailList = new ArrayList<>();
    /**
     * Each description line is appended with a trailing newline. It is filled once, from the
     * single getWithdrawDesc call in initData.
     */
    private final StringBuilder mWithdrawDesc = new StringBuilder();
    /**
     * Empty until getWithdrawDesc succeeds with code 1. While it is empty, the withdraw button
     * does nothing.
     */
    private List<JsonWithdrawDesc.MsgDTO.SelectDTO> mSelectList = new ArrayList<>();
    private BalanceDetailAdapter mAdapter;
    /**
     * 1-based page for getWallet. onScrollBottomListener increments it before requesting, and it
     * is rolled back when a later page fails or returns a non-1 status.
     */
    int PAGE = 1;
    /**
     * True from a scroll-triggered request until onSuccess or onFinish clears it. This stops
     * repeated bottom events from skipping pages.
     */
    private boolean mLoading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCheckLogin = true;
    }

    @Override
    protected void initView() {
        mCommonBar = findViewById(R.id.common_bar);
        // Uses ImmersionBar to offset the title bar for the status bar in the immersive layout.
        ImmersionBar.setTitleBar(this,mCommonBar);
        mSvContent = findViewById(R.id.sv_content);
        mIvBanner = findViewById(R.id.iv_banner);
        mTvUseBalance = findViewById(R.id.tv_use_balance);
        mTvFrozenBalance = findViewById(R.id.tv_frozen_balance);
        mTvPackageBalance = findViewById(R.id.tv_package_balance);
        mRvDetail = findViewById(R.id.rv_detail);
        mLlLoadMore = findViewById(R.id.ll_load_more);

        // These are the four views whose clicks onClick dispatches on.
        setOnClickListener(R.id.iv_withdraw_explain, R.id.fl_tips, R.id.btn_withdraw,R.id.ll_all);
        mSvContent.setOnScrollToBottomListener(this);
    }

    @Override
    protected void initData() {
        GlideTools.loadImage(mIvBanner,"https://assets.example/jiazheng/image/aunt/wallet_bg.png");
        mAdapter = new BalanceDetailAdapter(mDetailList);
        mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty, null));
        mAdapter.setUseEmpty(false);
        mRvDetail.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvDetail.setAdapter(mAdapter);
        // The two requests run independently and in either order. Balances and the withdraw
        // options arrive separately.
        getWallet();
        getWithdrawDesc();
    }

    private void getWallet() {
        showDialog();
        // Only PAGE varies between calls; the other two arguments are always 0 and "".
        Api.getWallet(PAGE,  0, "", new StringCallback() {


            @Override
            public void onSuccess(Response<String> response) {
                try {
                    mLoading = false;
                    mLlLoadMore.setVisibility(View.GONE);
                    JsonWallet jsonWallet = JSON.parseObject(response.body(), JsonWallet.class);
                    // Balances are refreshed from every successful response, including later
                    // pages. On a non-1 status for page 2 or above, PAGE steps back so the next
                    // scroll asks for the same page again.
                    if (jsonWallet.getStatus().intValue() == 1) {
                        mIncome = jsonWallet.getIncome();
                        mTvUseBalance.setText("￥" + jsonWallet.getIncome());
                        mTvFrozenBalance.setText("￥" + jsonWallet.getFrozenIncome());
                        mTvPackageBalance.setText("￥" + jsonWallet.getSpecialSc());
                        if (PAGE == 1) {
                            if (mDetailList != null) {
                                mDetailList.clear();
                            }
                            // If page 1 returns no rows, the list stays cleared and the empty view
                            // shows. An empty later page simply adds nothing.
                            if (jsonWallet.getData() != null && jsonWallet.getData().size() > 0) {
                                mDetailList = jsonWallet.getData();
                            }
                        } else {
                            if (jsonWallet.getData() != null && jsonWallet.getData().size() > 0) {
                                mDetailList.addAll(jsonWallet.getData());
                            }
                        }

                    } else if (PAGE > 1) {
                        PAGE -= 1;
                    }
                    // The empty view is enabled only here, so it cannot appear before the first
                    // response.
                    mAdapter.setList(mDetailList);
                    mAdapter.setUseEmpty(true);
                    hideDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Rolls back a failed page. For example, if page 3 errors, PAGE returns to 2 and
                // the next scroll requests 3 again.
                if (PAGE > 1) {
                    PAGE -= 1;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                mLoading = false;
                mLlLoadMore.setVisibility(View.GONE);
                hideDialog();
            }
        });
    }

    private void getWithdrawDesc() {
        Api.getWithdrawDesc(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonWithdrawDesc jsonWithdrawDesc = JSON.parseObject(response.body(), JsonWithdrawDesc.class);
                    // Only code 1 fills the description and the options. Otherwise both keep their
                    // previous contents.
                    if (jsonWithdrawDesc.getCode().intValue() == 1) {
                        if (jsonWithdrawDesc.getData() != null && jsonWithdrawDesc.getData().size() > 0) {
                            for (String s : jsonWithdrawDesc.getData()) {
                                mWithdrawDesc.append(s).append("\n");
                            }
                        }
                        mSelectList = jsonWithdrawDesc.getMsg().getSelect();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.btn_withdraw:
                if(mSelectList.size()>0){
                    new WithdrawDialog.Builder(getContext())
                            .setIncome(mIncome)
                            .setList(mSelectList).show();
                }
                break;
            case R.id.iv_withdraw_explain:
                // TextUtils.isEmpty checks the builder's length, so the dialog opens only after at
                // least one description line arrived.
                if (!TextUtils.isEmpty(mWithdrawDesc)) {
                    new MessageDialog.Builder(getActivity())
                            .setTitle("提现说明")
                            .setMessage(mWithdrawDesc.toString())
                            .setConfirm("知道了")
                            .setCancel(null).show();
                }

                break;
            case R.id.fl_tips:
                new MessageDialog.Builder(getActivity())
                        .setTitle("提示")
                        .setMessage("套餐余额可用于商城消费，100%抵扣，但不能用于提现哦～")
                        .setConfirm("知道了")
                        .setCancel(null).show();
                break;
            case R.id.ll_all:
                goActivity(BalanceDetailActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onScrollBottomListener(boolean isBottom) {
        // Bottom events during a load are ignored, as are events where isBottom is false.
        if (mLoading) return;
        if (isBottom) {
            mLoading = true;
            // PAGE is incremented before getWallet so the request reads the new page number.
            PAGE += 1;
            mLlLoadMore.setVisibility(View.VISIBLE);
            getWallet();
        }
    }

    /**
     * The constructor passes only the layout, so rows come solely from the setList calls in
     * getWallet.
     */
    class BalanceDetailAdapter extends BaseQuickAdapter<JsonWallet.DataDTO, BaseViewHolder> {
        public BalanceDetailAdapter(List<JsonWallet.DataDTO> data) {
            super(R.layout.item_balance_detail);

        }

        @Override
        protected void convert(BaseViewHolder helper, final JsonWallet.DataDTO storeData) {
            helper.setText(R.id.tv_name, storeData.getTypeName())
                    .setText(R.id.tv_time, storeData.getCreateTime());
            // Type 1 shows the price with "+" and type 2 with "-". Other types leave tv_price
            // unset.
            if (storeData.getType() == 1) {
                helper.setText(R.id.tv_price, "+" + storeData.getPrice());
            }
            else if (storeData.getType() == 2) {
                helper.setText(R.id.tv_price, "-" + storeData.getPrice());
            }
            // An empty result from Utils.getWithdrawText hides the label; otherwise the text is
            // shown in parentheses.
            String withdrawText = Utils.getWithdrawText(storeData.getIsWithdraw());
            if (!TextUtils.isEmpty(withdrawText)) {
                helper.setVisible(R.id.tv_withdraw,true);
                helper.setText(R.id.tv_withdraw,"(" + withdrawText + ")");
            } else {
                helper.setGone(R.id.tv_withdraw,true);
            }
            // Only a frozen record with a non-empty withdrawalBak shows the failure label and a
            // tappable reason. Tapping it opens a dialog with that text.
            if (storeData.getIsFrozen() == 1 && !TextUtils.isEmpty(storeData.getWithdrawalBak())) {
                helper.setVisible(R.id.tv_withdraw_failure,true);
                helper.setVisible(R.id.tv_refuse_reason,true);
                helper.getView(R.id.tv_refuse_reason).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new MessageDialog.Builder(getContext())
                                .setTitle("")
                                .setMessage(storeData.getWithdrawalBak())
                                .setConfirm(R.string.common_confirm)
                                .setCancel(null).show();
                    }
                });
            } else {
                // Rows are recycled, so both views must be hidden explicitly, or they could stay
                // visible from a previously bound frozen record.
                helper.setVisible(R.id.tv_withdraw_failure,false);
                helper.setVisible(R.id.tv_refuse_reason,false);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet;
    }
}
