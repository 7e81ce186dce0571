/*
 * Shows the wallet screen: three balances and a paged list of income and expense entries from
 * Api.getWallet, plus dialogs for the withdrawal notes and the package balance. initData binds the
 * adapter and starts two independent requests: getWallet fills the balances and the list, and
 * getWithdrawDesc fills mWithdrawDesc for a later tap. Reaching the bottom of mSvContent calls
 * onScrollBottomListener, which sets mLoading, raises PAGE and calls getWallet again. Both
 * getWallet callbacks clear mLoading and, on failure, step PAGE back, so PAGE and mLoading stay
 * paired with one request at a time.
 */
package com.fennerix.cyxf.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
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
import com.fennerix.cyxf.json.JsonWallet;
import com.fennerix.cyxf.json.JsonWithdrawDesc;
import com.fennerix.cyxf.utils.TUIUtils;
import com.fennerix.cyxf.view.LoadMoreScrollView;
import com.fennerix.cyxf.view.dialog.MessageDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * ================================================
 * 我的钱包
 * <p>
 * ================================================
 */

public class WalletActivity extends AppActivity implements LoadMoreScrollView.OnScrollToBottomListener {

    private LoadMoreScrollView mSvContent;
    private ImageView mIvBanner;
    private AppCompatImageView mIvWithdrawExplain;
    private TextView mTvUseBalance;
    private TextView mTvFrozenBalance;
    private TextView mTvPackageBalance;
    private RecyclerView mRvDetail;
    private LinearLayout mLlLoadMore;
    /**
     * Gets one line per entry of getWithdrawDesc's response; the withdraw-explanation tap reads it
     * and shows nothing while it is still empty.
     */
    private final StringBuilder mWithdrawDesc = new StringBuilder();       //用来存提现说明
    private List<JsonWithdrawDesc.MsgDTO.SelectDTO> mSelectList = new ArrayList<>();
    /**
     * Backing list for the detail adapter; page 1 replaces its contents and later pages append to
     * it.
     */
    private List<JsonWallet.DataDTO> mDetailList = new ArrayList<>();     //收支明细列表

    /**
     * Page sent to Api.getWallet, starting at 1; raised before each load-more request and lowered
     * again on error or parse failure, never below 1.
     */
    int PAGE = 1;
    /**
     * True from the start of a bottom-scroll request until either getWallet callback runs, so
     * repeated bottom events start no second request.
     */
    private boolean mLoading = false;  //防止重复请求

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCheckLogin=true;
    }

    @Override
    protected void initView() {
        mSvContent = findViewById(R.id.sv_content);
        mIvBanner = findViewById(R.id.iv_banner);
        mIvWithdrawExplain = findViewById(R.id.iv_withdraw_explain);
        mTvUseBalance = findViewById(R.id.tv_use_balance);
        mTvFrozenBalance = findViewById(R.id.tv_frozen_balance);
        mTvPackageBalance = findViewById(R.id.tv_package_balance);
        mRvDetail = findViewById(R.id.rv_detail);
        mLlLoadMore = findViewById(R.id.ll_load_more);

        // All of these ids are handled by the single onClick switch below.
        setOnClickListener(R.id.iv_back, R.id.iv_withdraw_explain, R.id.fl_tips, R.id.btn_withdraw, R.id.ll_all);
        // The activity receives the bottom-of-scroll events that drive paging.
        mSvContent.setOnScrollToBottomListener(this);

    }

    @Override
    protected void initData() {
        GlideTools.loadImage(mIvBanner, "https://images.example/jiazheng/image/aunt/wallet_bg.png");
        GlideTools.loadImage(mIvWithdrawExplain, "https://images.example/jiazheng/image/merchant/txsm.png");

        // The adapter must exist before getWallet returns, because its success callback calls
        // setList and setEmptyView on it.
        mAdapter = new BalanceDetailAdapter(mDetailList);
        mRvDetail.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvDetail.setAdapter(mAdapter);

        // The two requests write different fields, so the order in which they finish does not
        // matter.
        getWallet();
        getWithdrawDesc();
    }

    private void getWallet() {
        // type is fixed at 0, so every page asks for the same kind of entry.
        int type = 0;
        Api.getWallet(PAGE, type, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // Cleared before parsing so that a parse failure below still lets the next
                    // bottom scroll start a request.
                    mLoading = false;
                    mLlLoadMore.setVisibility(View.GONE);
                    JsonWallet wallet = JSON.parseObject(response.body(), JsonWallet.class);
                    // Any status other than 1 leaves the balances and the list as they were, but
                    // the empty view below is still attached.
                    if (wallet.getStatus() == 1) {
                        mTvUseBalance.setText("￥" + wallet.getIncome());
                        mTvFrozenBalance.setText("￥" + wallet.getFrozenIncome());
                        mTvPackageBalance.setText("￥" + wallet.getSpecialSc());

                        // On page 1 the list is cleared and, if the response has entries, the
                        // field is pointed at the response list; an empty page 1 leaves it
                        // cleared. Later pages append, so with 10 entries per page, page 3 gives
                        // 30 rows.
                        if (PAGE == 1) {
                            if (mDetailList != null) {
                                mDetailList.clear();
                            }
                            if (wallet.getData() != null && wallet.getData().size() > 0) {
                                mDetailList = wallet.getData();
                            }
                        } else {  //加载更多
                            if (wallet.getData() != null && wallet.getData().size() > 0) {
                                mDetailList.addAll(wallet.getData());
                            }
                        }
                        // Passes whatever the field now holds, which on page 1 may be a new list
                        // object from the response.
                        mAdapter.setList(mDetailList);
                    }
                    // Attached on every success; the adapter shows it only while it has no rows.
                    mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty, null));
                } catch (Exception e) {
                    e.printStackTrace();
                    // Undoes the increment from onScrollBottomListener, so the next bottom scroll
                    // asks for the same page again; page 1 is never lowered.
                    if (PAGE > 1) {
                        PAGE--;
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mLoading = false;
                // Same rollback as the parse-failure path, so a network error also leaves PAGE at
                // the last page that loaded.
                if (PAGE > 1) {
                    PAGE--;
                }
                mLlLoadMore.setVisibility(View.GONE);
            }
        });
    }

    private void getWithdrawDesc() {
        Api.getWithdrawDesc(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonWithdrawDesc desc = JSON.parseObject(response.body(), JsonWithdrawDesc.class);
                    // Lines are appended only when code is 1 and data is non-empty; a null msg
                    // then throws inside the try and is only logged, after the lines were
                    // appended.
                    if (desc.getCode() == 1) {
                        if (desc.getData() != null && desc.getData().size() > 0) {
                            for (String s : desc.getData()) {
                                mWithdrawDesc.append(s).append("\n");
                            }
                        }
                        mSelectList = desc.getMsg().getSelect();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_all:  //收支明细
                goActivity(BalanceDetailActivity.class);
                break;
            case R.id.fl_tips:  //套餐余额说明
                new MessageDialog.Builder(getActivity())
                        .setTitle("提示")
                        .setMessage("套餐余额可用于商城消费，100%抵扣，但不能用于提现哦～")
                        .setConfirm("知道了")
                        .setCancel(null)
                        .show();
                break;
            case R.id.iv_withdraw_explain:  //提现说明
                // Until getWithdrawDesc has appended at least one line, this tap does nothing.
                if (!TextUtils.isEmpty(mWithdrawDesc)) {
                    new MessageDialog.Builder(getActivity())
                            .setTitle("提现说明")
                            .setMessage(mWithdrawDesc.toString())
                            .setConfirm("知道了")
                            .setCancel(null)
                            .show();
                }
                break;
            case R.id.btn_withdraw:  //立即提现
                // The listener given here launches a mini program through TUIUtils and then
                // dismisses the dialog.
                new MessageDialog.Builder(getContext())
                        .setTitle("温馨提示").setMessage("移动端正在开发中,目前建议使用小程序,是否为您跳转小程序？")
                        .setConfirm(R.string.common_confirm)
                        .setCancel(R.string.common_cancel)
                        .setCancelable(true)
                        .setListener(dialog -> {
                            TUIUtils.WXLaunchMiniProgram(getContext(),"");
                            dialog.dismiss();
                        })
                        .show();
                break;

        }
    }

    @Override
    public void onScrollBottomListener(boolean isBottom) {
        // While a request is in flight, bottom events are dropped, so each accepted event moves
        // exactly one page forward.
        if (mLoading) {
            return;
        }
        if (isBottom) {
            mLoading = true;
            PAGE++;
            mLlLoadMore.setVisibility(View.VISIBLE);
            getWallet();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet;
    }


    /**
     * Created in initData and fed by getWallet's success callback.
     */
    BalanceDetailAdapter mAdapter;

    /**
     * Binds one DataDTO per row: name, time, signed amount, withdraw-status label and, for some
     * entries, a refusal-reason link.
     */
    class BalanceDetailAdapter extends BaseQuickAdapter<JsonWallet.DataDTO, BaseViewHolder> {

        public BalanceDetailAdapter(List<JsonWallet.DataDTO> list) {
            super(R.layout.item_balance_detail);
        }

        @Override
        protected void convert(BaseViewHolder holder, JsonWallet.DataDTO storeData) {
            holder.setText(R.id.tv_name, storeData.getTypeName())
                    .setText(R.id.tv_time, storeData.getCreateTime());
            // Type 1 gets a "+" prefix and type 2 a "-"; any other type leaves tv_price untouched.
            if (storeData.getType() == 1) {
                holder.setText(R.id.tv_price, "+" + storeData.getPrice());
            } else if (storeData.getType() == 2) {
                holder.setText(R.id.tv_price, "-" + storeData.getPrice());
            }
            //提现状态
            String withdrawText = getWithdrawText(storeData.getIsWithdraw());
            // A non-empty label shows the view; an empty one, from code 2 or any unmatched code,
            // removes it with setGone.
            if (!TextUtils.isEmpty(withdrawText)) {
                holder.setVisible(R.id.tv_withdraw, true);
                holder.setText(R.id.tv_withdraw, withdrawText);
            } else {
                holder.setGone(R.id.tv_withdraw, true);
            }
            //查看原因
            if (storeData.getIsFrozen() == 1 && !TextUtils.isEmpty(storeData.getWithdrawalBak())) {
                holder.setVisible(R.id.tv_withdraw_failure, true);
                holder.setVisible(R.id.tv_refuse_reason, true);
                holder.getView(R.id.tv_refuse_reason).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new MessageDialog.Builder(getContext())
                                .setTitle("")
                                .setMessage(storeData.getWithdrawalBak())
                                .setConfirm(R.string.common_confirm)
                                .setCancel(null)
                                .show();
                    }
                });
            } else {
                // setVisible(false) hides these two views but keeps their layout space, unlike the
                // setGone used for tv_withdraw.
                holder.setVisible(R.id.tv_withdraw_failure, false);
                holder.setVisible(R.id.tv_refuse_reason, false);
            }


        }

    }

    /**
     * Maps an isWithdraw code to a label: 1 and 4 share one label, 3 has its own, and 2 or any
     * other code gives the empty string that hides the status view.
     */
    public String getWithdrawText(int isWithdraw) {
        String text = "";
        switch (isWithdraw) {
            case 1:
            case 4:
                text = "缓存中";
                break;
            case 2:
                break;
            case 3:
                text = "已退款";
                break;
        }
        return text;
    }
}
