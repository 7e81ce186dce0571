/*
 * Shows the wallet home page: a title bar whose back button finishes, a background image, a pie
 * chart with balance and earnings figures, and a list of wallet entries. initView finds the views,
 * then initData builds the list adapter and fires three requests whose callbacks can arrive in any
 * order. getUserInfo2 fills the figures, the chart and the list, getWithdrawDesc stores the
 * withdrawal options, and getTxpdui pops up a notice. The fields mSelectList and allSum are shared
 * between those callbacks and the list's click handler. That handler opens the withdraw dialog for
 * the first row and asks getXfdh for a notice for any other row.
 */
package com.fennerix.cyxf.fragment.wallet;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.lzy.okgo.callback.StringCallback;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.animator.CustomAnimation3;
import com.fennerix.cyxf.app.AppFragment;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.ArrayJsonGetTxpdui;
import com.fennerix.cyxf.json.ArrayJsonGetUserInfo2;
import com.fennerix.cyxf.json.JsonWithdrawDesc;
import com.fennerix.cyxf.main.MainActivity;
import com.fennerix.cyxf.view.dialog.MessageDialog;
import com.fennerix.cyxf.view.dialog.WithdrawDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.PieChartView;

/**
 * 钱包 - 首页
 */
public class WalletIndexFragment extends AppFragment<MainActivity> {

    private TextView mCacheNum;
    private TextView mAvailNum;
    private ImageView mIvBg;
    private PieChartView mPcvCustomers;
    private TextView mManageEarnings;
    private TextView mBazaarEarnings;
    private TextView mDayEarnings;
    private TextView mAllSum;
    private RecyclerView mRvIndex;
    /**
     * Created in initData over the still-empty ListData, so initView must already have found the
     * views; getUserInfo2 later hands it the server's list through setList.
     */
    IndexItemAdapter mAdapter;

    /**
     * Starts empty and is replaced only when getWithdrawDesc gets code 1; while it is empty,
     * tapping the first row does nothing.
     */
    private List<JsonWithdrawDesc.MsgDTO.SelectDTO> mSelectList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_wallet_index;
    }

    private TitleBar mCommonBar;



    @Override
    protected void initView() {
        mCommonBar = findViewById(R.id.common_bar);
        mIvBg = findViewById(R.id.iv_bg);
        mPcvCustomers = findViewById(R.id.pcv_customers);
        mManageEarnings = (TextView) findViewById(R.id.tv_manage_earnings);
        mBazaarEarnings = (TextView) findViewById(R.id.tv_bazaar_earnings);
        mAvailNum = (TextView) findViewById(R.id.tv_avail_num);
        mCacheNum = (TextView) findViewById(R.id.tv_cache_num);
        mDayEarnings = (TextView) findViewById(R.id.tv_day_earnings);
        mAllSum = (TextView) findViewById(R.id.all_sum);
        mRvIndex = (RecyclerView) findViewById(R.id.rv_index);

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

            }
        });


    }


    /**
     * Empty until getUserInfo2 reassigns it; the adapter gets the new list through setList, not
     * through this field.
     */
    List<ArrayJsonGetUserInfo2.DataDTO.ListDTO> ListData = new ArrayList<>();
    /**
     * Total passed to the withdraw dialog; it stays "0" if the user-info reply has no price, or if
     * the first row is tapped before that reply arrives.
     */
    private String allSum = "0";

    @Override
    protected void initData() {
        GlideTools.loadImage(mIvBg, "https://assets.example/jiazheng/image/my/Slice98.png");

        mAdapter = new IndexItemAdapter(ListData);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Only the position decides the action and the row's own data is not read, so
                // reordering the server's list changes which entry opens the withdraw dialog.
                if (position == 0) {
                    if (mSelectList.size() > 0) {
                        new WithdrawDialog.Builder(getContext())
                                .setIncome(allSum)
                                .setList(mSelectList)
                                .show();
                    }
                } else {
                    getXfdh();
                }
            }
        });
        mAdapter.setAdapterAnimation(new CustomAnimation3());
        mRvIndex.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvIndex.setAdapter(mAdapter);

        // The three requests are independent: nothing here waits for one before starting the next,
        // so their dialogs and view updates can land in any order.
        getTxpdui();
        getUserInfo2();
        getWithdrawDesc();
    }

    /**
     * The switch has no cases, so any click routed here does nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    /**
     * 获取钱包说明并弹窗显示
     */
    private void getTxpdui() {
        // Shows the notice under a fixed title only when the reply is ok and its content is
        // non-empty; any parse or access failure is printed and dropped with no dialog. The
        // request runs on each call to initData.
        Api.getTxpdui(new StringCallback() {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                try {
                    ArrayJsonGetTxpdui arrayJsonGetTxpdui = ArrayJsonGetTxpdui.getJsonObj(response.body(), ArrayJsonGetTxpdui.class);

                    if (arrayJsonGetTxpdui.isOk()) {
                        if (!TextUtils.isEmpty(arrayJsonGetTxpdui.getData().getContent())) {
                            new MessageDialog.Builder(getActivity())
                                    .setTitle("钱包说明")
                                    .setMessage(arrayJsonGetTxpdui.getData().getContent())
                                    .setConfirm("知道了")
                                    // 设置 null 表示不显示取消按钮
                                    .setCancel(null)
                            .show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fills, from one reply and in this order, the total, the three balance figures, the pie
     * chart, the two earnings figures and the list. If an exception is thrown, views updated
     * before it keep their new text and the later steps are skipped.
     */
    private void getUserInfo2() {
        Api.userinfo2(new StringCallback() {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                try {
                    ArrayJsonGetUserInfo2 arrayJsonGetUserInfo2 = ArrayJsonGetUserInfo2.getJsonObj(response.body(), ArrayJsonGetUserInfo2.class);

                    if (arrayJsonGetUserInfo2.isOk()) {
                        if (arrayJsonGetUserInfo2.getData() != null) {
                            if (arrayJsonGetUserInfo2.getData().getPrice() != null) {
                                // The total gets a "¥ " prefix, so a price of 1280.5 shows as "¥
                                // 1280.5", while allSum keeps the bare "1280.5" for the dialog.
                                mAllSum.setText("¥ " + arrayJsonGetUserInfo2.getData().getPrice().getPrice().toString());
                                allSum = arrayJsonGetUserInfo2.getData().getPrice().getPrice().toString();
                            }

                            // Built fresh for each reply, so a reload replaces the chart's slices
                            // instead of adding to them.
                            List<SliceValue> sliceValue = new ArrayList<>();

                            if (arrayJsonGetUserInfo2.getData().getPrice() != null
                                    && arrayJsonGetUserInfo2.getData().getPrice().getList() != null) {

                                // Each entry is matched to a figure by exact title, and when two
                                // entries share a title the later one wins. Every entry still
                                // becomes a slice, matched or not, so three entries give three
                                // slices in list order, each in its own entry's colour.
                                for (int i = 0; i < arrayJsonGetUserInfo2.getData().getPrice().getList().size(); i++) {
                                    if (Objects.equals(arrayJsonGetUserInfo2.getData().getPrice().getList().get(i).getTitle(), "可用金额")) {
                                        mAvailNum.setText(arrayJsonGetUserInfo2.getData().getPrice().getList().get(i).getNum().toString());
                                    }
                                    if (Objects.equals(arrayJsonGetUserInfo2.getData().getPrice().getList().get(i).getTitle(), "缓存金额")) {
                                        mCacheNum.setText(arrayJsonGetUserInfo2.getData().getPrice().getList().get(i).getNum().toString());
                                    }
                                    if (Objects.equals(arrayJsonGetUserInfo2.getData().getPrice().getList().get(i).getTitle(), "今日收益")) {
                                        mDayEarnings.setText(arrayJsonGetUserInfo2.getData().getPrice().getList().get(i).getNum().toString());
                                    }

                                    // The slice size comes from floatValue, so fractions are
                                    // kept: 12.75 draws as 12.75. Color.parseColor throws on an
                                    // unknown colour string, and the outer catch then skips the
                                    // chart, the earnings and the list.
                                    SliceValue sliceValue1 = new SliceValue(arrayJsonGetUserInfo2.getData().getPrice().getList().get(i).getNum().floatValue(), Color.parseColor(arrayJsonGetUserInfo2.getData().getPrice().getList().get(i).getColor()));

                                    sliceValue.add(sliceValue1);
                                }

                            }
                            // With no price or no list the chart is still set, but with zero
                            // slices.
                            PieChartData pieChartData = new PieChartData(sliceValue);
                            pieChartData.setHasCenterCircle(true);
                            // The centre circle takes 60% of the radius, leaving a ring as wide as
                            // the outer 40%.
                            pieChartData.setCenterCircleScale(0.6f);

                            mPcvCustomers.setPieChartData(pieChartData);


                            if (arrayJsonGetUserInfo2.getData().getPrice() != null
                                    && arrayJsonGetUserInfo2.getData().getPrice().getEarnings() != null) {
                                // Same exact-title matching as above for the two earnings views;
                                // entries with other titles are ignored.
                                for (int i = 0; i < arrayJsonGetUserInfo2.getData().getPrice().getEarnings().size(); i++) {
                                    if (Objects.equals(arrayJsonGetUserInfo2.getData().getPrice().getEarnings().get(i).getTitle(), "经营收益")) {
                                        mManageEarnings.setText(arrayJsonGetUserInfo2.getData().getPrice().getEarnings().get(i).getNum().toString());
                                    }
                                    if (Objects.equals(arrayJsonGetUserInfo2.getData().getPrice().getEarnings().get(i).getTitle(), "市场收益")) {
                                        mBazaarEarnings.setText(arrayJsonGetUserInfo2.getData().getPrice().getEarnings().get(i).getNum().toString());
                                    }
                                }
                            }

                            // A null list keeps the rows already shown, while an empty list clears
                            // them.
                            if (arrayJsonGetUserInfo2.getData().getList() != null) {
                                ListData = arrayJsonGetUserInfo2.getData().getList();
                                mAdapter.setList(ListData);
                                // Turns on the adapter's empty view once server data has been set.
                                mAdapter.setUseEmpty(true);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    private void getWithdrawDesc() {
        Api.getWithdrawDesc(new StringCallback() {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                try {
                    JsonWithdrawDesc jsonWithdrawDesc = JSON.parseObject(response.body(), JsonWithdrawDesc.class);
                    // Any code other than 1 keeps the previous options, so if the first load fails
                    // the withdraw dialog stays unavailable.
                    if (jsonWithdrawDesc.getCode() == 1) {
                        mSelectList = jsonWithdrawDesc.getMsg().getSelect();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Works like getTxpdui, but the dialog title comes from the reply. It parses into the same
     * class and shows nothing when the content is empty or parsing fails. Each tap on a row after
     * the first sends a new request, so repeated taps give repeated dialogs.
     */
    private void getXfdh() {
        Api.getXfdh(new StringCallback() {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                try {
                    ArrayJsonGetTxpdui arrayJsonGetTxpdui = ArrayJsonGetTxpdui.getJsonObj(response.body(), ArrayJsonGetTxpdui.class);

                    if (arrayJsonGetTxpdui.isOk()) {
                        if (!TextUtils.isEmpty(arrayJsonGetTxpdui.getData().getContent())) {
                            new MessageDialog.Builder(getActivity())
                                    .setTitle(arrayJsonGetTxpdui.getData().getTitle())
                                    .setMessage(arrayJsonGetTxpdui.getData().getContent())
                                    // 确定按钮文本
                                    .setConfirm("知道了")
                                    // 设置 null 表示不显示取消按钮
                                    .setCancel(null)
                            .show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Binds each wallet entry to item_wallet_index: a circular icon plus either a button or an
     * amount.
     */
    class IndexItemAdapter extends BaseQuickAdapter<ArrayJsonGetUserInfo2.DataDTO.ListDTO, BaseViewHolder> {

        public IndexItemAdapter(List<ArrayJsonGetUserInfo2.DataDTO.ListDTO> dataDTOList) {
            super(R.layout.item_wallet_index,dataDTOList);
        }

        @Override
        protected void convert(BaseViewHolder holder, ArrayJsonGetUserInfo2.DataDTO.ListDTO dto) {
            ImageView mIvIndex = holder.getView(R.id.iv_index);

            GlideTools.loadCircularImageTwo(mIvIndex, 50, dto.getImg());

            // Each branch sets both views' visibility because holders are reused; setting only one
            // would leave a recycled row showing the previous entry's state.
            if (dto.getButton()) {
                holder.getView(R.id.tv_index_btn).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_index_sum).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.tv_index_btn).setVisibility(View.GONE);
                holder.getView(R.id.tv_index_sum).setVisibility(View.VISIBLE);

                holder.setText(R.id.tv_index_sum,dto.getNum().toString());
            }

        }
    }
}
