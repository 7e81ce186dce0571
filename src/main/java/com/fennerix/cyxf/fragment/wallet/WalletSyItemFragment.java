/*
 * Shows a monthly line chart of wallet figures for one category, with a list and refresh controls
 * below it. initData maps the "category" argument to a request code, sets the current month and
 * makes the first request. Pull-to-refresh, load-more and a month picker all change the shared
 * PAGE and mDate, then call getPriceBroken. getPriceBroken rebuilds the chart's label and point
 * lists from each successful response and redraws the chart with initLineChart. Every outcome,
 * including a parse failure or a network error, stops both refresh indicators.
 */
package com.fennerix.cyxf.fragment.wallet;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.base.BaseDialog;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.app.AppFragment;
import com.fennerix.cyxf.json.ArrayJsonPriceBroken;
import com.fennerix.cyxf.json.JsonWallet;
import com.fennerix.cyxf.main.HomeActivity;
import com.fennerix.cyxf.utils.Utils;
import com.fennerix.cyxf.view.dialog.DateDialog;
import com.fennerix.cyxf.view.dialog.MessageDialog;
import com.fennerix.cyxf.view.refresh.RefreshLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import lecho.lib.hellocharts.gesture.ContainerScrollType;
import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

public class WalletSyItemFragment extends AppFragment<HomeActivity> {
    private LineChartView lineChart;
    private RefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRvContentList;
    private BalanceDetailAdapter mAdapter;
    private TextView mTvTime;

    //折线图
    private List<PointValue> mPointValues = new ArrayList<>();
    private List<AxisValue> mAxisXValues = new ArrayList<>();
    private List<JsonWallet.DataDTO> mList = new ArrayList<>();
    /**
     * Category code sent with each request: 1 by default, and replaced in initData when a known
     * "category" argument arrives.
     */
    private int mCategory = 1;
    /**
     * Year-month filter in "%d-%02d" form, so month 3 of year Y is "Y-03". initData sets it to the
     * current month and the date picker changes it.
     */
    private String mDate = "";
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wallet_sy_item;
    }

    @Override
    protected void initView() {
        mSwipeRefreshLayout = (RefreshLayout) findViewById(R.id.swipe_refresh_layout);
        mRvContentList = (RecyclerView) findViewById(R.id.rv_content_list);
        lineChart = (LineChartView) findViewById(R.id.ccv_chart);
        mTvTime = (TextView) findViewById(R.id.tv_time);
        mSwipeRefreshLayout.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoad() {
                // Waits one second, then asks for the next page; PAGE is incremented before the
                // request, so the new value is the one sent.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PAGE++;
                        getPriceBroken();
                    }
                }, 1000);
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A refresh starts again from the first page, with the same one-second
                        // delay as load-more.
                        PAGE = 1;
                        getPriceBroken();
                    }
                }, 1000);
            }
        });

        setOnClickListener(R.id.tv_time);
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Argument values 0 to 3 map to codes 1, 3, 4 and 5. Any other value, or no arguments
            // at all, leaves mCategory at 1.
            int category = bundle.getInt("category", 0);
            switch (category) {
                case 0:
                    mCategory = 1;
                    break;
                case 1:
                    mCategory = 3;
                    break;
                case 2:
                    mCategory = 4;
                    break;
                case 3:
                    mCategory = 5;
                    break;
            }
        }

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, so one is added before formatting, and January becomes
        // "-01".
        int month = calendar.get(Calendar.MONTH) + 1;
        mDate = String.format("%d-%02d", year, month);
        mTvTime.setText(mDate);
        mAdapter = new BalanceDetailAdapter(mList);
        // The empty view is attached here but held back until the first successful response, so it
        // does not flash while that first request is in flight.
        mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty, null));
        mAdapter.setUseEmpty(false);
        mRvContentList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvContentList.setAdapter(mAdapter);
        // The first load always asks for page 1 with the current month and category.
        PAGE = 1;
        getPriceBroken();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_time:
                SelectTime();
                break;
        }
    }

    /**
     * Page number shared by all request paths: set to 1 on first load, refresh and date change,
     * and raised by one on each load-more.
     */
    int PAGE = 1;

    /**
     * Sends PAGE, mCategory and mDate in one request. On success it parses the body, rebuilds the
     * X labels and chart points, stops both indicators, turns the empty view on and redraws the
     * chart.
     */
    private void getPriceBroken() {
        Api.getPriceBroken(PAGE, mCategory, mDate, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    ArrayJsonPriceBroken jsonObj = ArrayJsonPriceBroken.getJsonObj(response.body(), ArrayJsonPriceBroken.class);
                    // 每次请求重新生成折线图数据
                    mAxisXValues.clear();
                    // Both lists are cleared before refilling, so a chart never mixes points from
                    // an earlier month or page.
                    mPointValues.clear();
                    //折线图X轴坐标
                    for (int i = 0; i < jsonObj.getData().getBroken().getX().size(); i++) {
                        mAxisXValues.add(new AxisValue(i).setLabel(jsonObj.getData().getBroken().getX().get(i)));
                    }
                    // 图表的数据点坐标
                    for (int i = 0; i < jsonObj.getData().getBroken().getY().size(); i++) {
                        // Empty Y strings add no point but still use up their index, so later
                        // points keep the same x as their label. For Y = ["2", "", "5"], points
                        // are (0,2) and (2,5). A non-numeric string makes parseFloat throw, which
                        // skips to the catch block and leaves the chart unchanged.
                        if (!jsonObj.getData().getBroken().getY().get(i).equals("")) {
                            mPointValues.add(new PointValue(i, Float.parseFloat(jsonObj.getData().getBroken().getY().get(i))));

                        }
                    }
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.finishLoadMore();
                    }
                    mAdapter.setList(mList);
                    mAdapter.setUseEmpty(true);
                    initLineChart();
                } catch (Exception e) {
                    e.printStackTrace();
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.finishLoadMore();
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // The view may already be gone when the callback arrives, hence the null check.
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    mSwipeRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Opens a year-and-month picker and then reloads page 1 for the chosen month.
     */
    private void SelectTime() {
        new DateDialog.Builder(getContext())
                .setTitle(getString(R.string.date_title))
                .setConfirm(getString(R.string.common_confirm))
                .setCancel(null)
                // 不选择天数
                .setIgnoreDay()
                .setDate(TimeUtils.getNowString())
                .setAnimStyle(BaseDialog.ANIM_BOTTOM)
                .setListener(new DateDialog.OnListener() {

                    @Override
                    public void onSelected(BaseDialog dialog, int year, int month, int day) {
                        // Builds the same "%d-%02d" string as initData, then resets paging before
                        // the request.
                        String date = String.format("%d-%02d", year, month);
                        mDate = date;
                        mTvTime.setText(date);
                        PAGE = 1;
                        getPriceBroken();
                    }
                })
                .show();

    }

    /**
     * Binds one wallet record to a row: name, time, signed price, withdrawal status and, when
     * present, a tappable refusal reason.
     */
    class BalanceDetailAdapter extends BaseQuickAdapter<JsonWallet.DataDTO, BaseViewHolder> {
        public BalanceDetailAdapter(List<JsonWallet.DataDTO> data) {
            super(R.layout.item_balance_detail_two);
        }

        @Override
        protected void convert(BaseViewHolder holder, final JsonWallet.DataDTO storeData) {
            holder.setText(R.id.tv_name, storeData.getTypeName())
                    .setText(R.id.tv_time, storeData.getCreateTime());

            // Type 1 shows the price with "+", type 2 with "-". Any other type leaves the price
            // text as the layout or a reused row had it.
            if (storeData.getType().intValue() == 1) {
                holder.setText(R.id.tv_price, "+" + storeData.getPrice());
            } else if (storeData.getType().intValue() == 2) {
                holder.setText(R.id.tv_price, "-" + storeData.getPrice());
            }
            String withdrawText = Utils.getWithdrawText(storeData.getIsWithdraw());
            // An empty withdrawal text hides the label completely (gone, not just invisible), so
            // it takes no space in the row.
            if (!TextUtils.isEmpty(withdrawText)) {
                holder.setVisible(R.id.tv_withdraw, true).setText(R.id.tv_withdraw, "(" + withdrawText + ")");
            } else {
                holder.setGone(R.id.tv_withdraw, true);
            }

            // The failure label and the reason link appear only when the record is frozen (1) and
            // has a non-empty reason. Tapping the link shows that reason in a message dialog.
            if (storeData.getIsFrozen() == 1 && !TextUtils.isEmpty(storeData.getWithdrawalBak())) {
                holder.setVisible(R.id.tv_withdraw_failure, true)
                        .setVisible(R.id.tv_refuse_reason, true)
                        .getView(R.id.tv_refuse_reason).setOnClickListener(new View.OnClickListener() {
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
                holder.setVisible(R.id.tv_withdraw_failure, false)
                        .setVisible(R.id.tv_refuse_reason, false);
            }
        }
    }

    /**
     * Draws one smoothed, filled line from mPointValues, with X labels from mAxisXValues. It then
     * widens the viewport so even sparse data gets a readable frame.
     */
    private void initLineChart() {
        Line line = new Line(mPointValues).setColor(Color.parseColor("#FF8956"));  //折线的颜色
        List<Line> lines = new ArrayList<>();
        line.setShape(ValueShape.CIRCLE);//折线图上每个数据点的形状  这里是圆形 （有三种 ：ValueShape.SQUARE  ValueShape.CIRCLE  ValueShape.DIAMOND）
        line.setCubic(true);//曲线是否平滑，即是曲线还是折线
        line.setFilled(true);//是否填充曲线的面积
        line.setHasLabels(false);//曲线的数据坐标是否加上备注
        line.setHasLines(true);//是否用线显示。如果为false 则没有曲线只有点显示
        line.setHasPoints(false);//是否显示圆点
        lines.add(line);
        LineChartData data = new LineChartData();
        data.setLines(lines);
        //坐标轴
        Axis axisX = new Axis(); //X轴
        axisX.setHasTiltedLabels(false);  //X坐标轴字体是斜的显示还是直的，true是斜的显示
        axisX.setTextColor(Color.GRAY); //设置字体颜色
        axisX.setTextSize(10);//设置字体大小
        axisX.setValues(mAxisXValues); //填充X轴的坐标名称
        data.setAxisXBottom(axisX); //x 轴在底部
        axisX.setHasLines(false); //x 轴分割线
        Axis axisY = new Axis();  //Y轴
        axisY.setTextSize(10);//设置字体大小
        axisY.setHasLines(true);
        data.setAxisYLeft(axisY);  //Y轴设置在左边
        // Touch interaction is turned off here, so the zoom and scroll settings on the next lines
        // do not respond to gestures while this stays false.
        lineChart.setInteractive(false);
        lineChart.setZoomType(ZoomType.HORIZONTAL);
        lineChart.setMaxZoom((float) 3);//最大放大比例
        lineChart.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
        lineChart.setLineChartData(data);
        lineChart.setVisibility(View.VISIBLE);
        //设置视图窗口大小 左下右上
        Viewport maximumViewport = new Viewport(lineChart.getMaximumViewport());
        // The Y range always spans at least -1 to 1, and X always starts at 0 and reaches at least
        // 7. For points with y from 0 to 0.5 and x up to 3, the frame becomes bottom -1, top 1,
        // left 0, right 7.
        maximumViewport.bottom = Math.min(-1, maximumViewport.bottom);
        maximumViewport.top = Math.max(1, maximumViewport.top);
        maximumViewport.left = 0;
        maximumViewport.right = Math.max(7, maximumViewport.right);
        lineChart.setMaximumViewport(maximumViewport);
        // The current viewport is set to the full frame, so the whole range shows with no zoom.
        lineChart.setCurrentViewport(maximumViewport);
    }
}
