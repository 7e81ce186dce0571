/*
 * Shows block statistics in three independent parts, each filled by its own request from initData:
 * a line chart, four summary figures and a paged list of blocks. userDayIncome appends the X
 * labels and Y points to mAxisXValues and mPointValues, and only then calls initLineChart, which
 * reads them. userBlockAll shares PAGE and ListData with the refresh and load-more listeners:
 * refresh resets PAGE to 1, load-more increments it, and the callback replaces or extends ListData
 * to match. A failed list request lowers PAGE again so the same page is retried.
 */
package com.fennerix.cyxf.activity.wallet;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.animator.CustomAnimation3;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.ArrayJsonUserBlockAll;
import com.fennerix.cyxf.json.ArrayJsonUserDayIncome;
import com.fennerix.cyxf.json.JsonBlockData;
import com.fennerix.cyxf.view.refresh.RefreshLayout;

import java.util.ArrayList;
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

public class BlockChainBrowserActivity extends AppActivity {
    private TitleBar mCommonBar;
    private LineChartView lineChart;
    private ImageView mIvTopBg, ivBlockHeight, ivBlockTime, ivDealNum, ivTotalNumber, ivArrowThree;
    private TextView tvBlockHeight, tvBlockTime, tvDealNum, tvTotalNumber;
    private RefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRvContentList;
    /**
     * Blocks shown in the list: a page-1 response replaces this reference with the response's own
     * list, later pages append to it, and each time the adapter is handed the current reference
     * through setList.
     */
    List<ArrayJsonUserBlockAll.DataDTO.BlocksDTO> ListData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCheckLogin = true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the newest intent so later getIntent calls return it instead of the one that
        // first started the activity.
        setIntent(intent);
    }

    @Override
    protected void initView() {
        mCommonBar = findViewById(R.id.common_bar);
        lineChart = findViewById(R.id.ccv_chart);
        mIvTopBg = findViewById(R.id.iv_bg_top);
        ivBlockHeight = findViewById(R.id.item_block_height);
        ivBlockTime = findViewById(R.id.item_block_time);
        ivDealNum = findViewById(R.id.item_deal_num);
        ivTotalNumber = findViewById(R.id.item_total_number);
        tvBlockHeight = findViewById(R.id.tv_block_height);
        tvBlockTime = findViewById(R.id.tv_block_time);
        tvDealNum = findViewById(R.id.tv_deal_num);
        tvTotalNumber = findViewById(R.id.tv_total_number);
        mSwipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        mRvContentList = findViewById(R.id.rv_content_list);
        ivArrowThree =  findViewById(R.id.iv_arrow_three);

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

        // Load-more waits one second, then increments PAGE before calling userBlockAll, so the
        // request captures the next page number.
        mSwipeRefreshLayout.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoad() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PAGE++;
                        userBlockAll();

                    }
                }, 1000);


            }
        });
        // Refresh resets PAGE to 1, which makes the response replace ListData instead of appending
        // to it.
        mSwipeRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PAGE = 1;
                        userBlockAll();

                    }
                }, 1000);
            }
        });


        // The "look all" text and the arrow image both lead to the same full block list screen,
        // handled in onClick.
        setOnClickListener(R.id.tv_look_all, R.id.iv_arrow_three);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_arrow_three:
            case R.id.tv_look_all:
                startActivity(new Intent(this,UserBlockAllActivity.class));
                break;
        }
    }

    @Override
    protected void initData() {

        GlideTools.loadImage(mIvTopBg,"https://cdn.example/jiazheng/image/my/blockchain_bg.png");
        GlideTools.loadImage(ivBlockHeight,"https://cdn.example/jiazheng/image/my/blockchain_h.png");
        GlideTools.loadImage(ivBlockTime,"https://cdn.example/jiazheng/image/my/blockchain_time.png");
        GlideTools.loadImage(ivDealNum,"https://cdn.example/jiazheng/image/my/blockchain_num.png");
        GlideTools.loadImage(ivTotalNumber,"https://cdn.example/jiazheng/image/my/blockchain_all.png");
        GlideTools.loadImage(ivArrowThree,"https://cdn.example/jiazheng/image/aunt/arrows.png");

        // These two requests and the list request below run independently; their responses may
        // arrive in any order, and each fills only its own views.
        userDayIncome();
        blockData();

        // The adapter starts on the empty list with the empty view switched off, so the empty
        // layout is not shown before the first list response turns it on.
        mAdapter = new AyiItemAdapter(ListData);
        mAdapter.setAdapterAnimation(new CustomAnimation3());
        mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty, null));
        mAdapter.setUseEmpty(false);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

            }
        });
        // The RecyclerView reports that it cannot scroll vertically, so it does not consume
        // vertical scroll gestures itself.
        mRvContentList.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRvContentList.setAdapter(mAdapter);

        // The first page is requested once the adapter is attached, so the callback's setList has
        // an adapter to fill.
        PAGE = 1;
        userBlockAll();

    }

    /**
     * The label at index i becomes AxisValue(i), and each non-empty Y string at index i becomes
     * point (i, value), so a skipped entry leaves a gap instead of shifting later points. For
     * example, Y values "3", "", "5" give points (0,3) and (2,5). A missing data object or a
     * non-numeric Y string throws, the exception is caught, and initLineChart is not called.
     */
    private void userDayIncome() {
        Api.blockDataStatistics(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    ArrayJsonUserDayIncome jsonUserDayIncome = ArrayJsonUserDayIncome.getJsonObj(response.body(), ArrayJsonUserDayIncome.class);

                    for (int i = 0; i < jsonUserDayIncome.getData().getX().size(); i++) {
                        mAxisXValues.add(new AxisValue(i).setLabel(jsonUserDayIncome.getData().getX().get(i)));
                    }

                    for (int i = 0; i < jsonUserDayIncome.getData().getY().size(); i++) {
                        if (!jsonUserDayIncome.getData().getY().get(i).equals("")) {
                            mPointValues.add(new PointValue(i, Float.parseFloat(jsonUserDayIncome.getData().getY().get(i))));
                        }
                    }

                    // Called only after both lists are filled, because the chart copies them when
                    // it is built.
                    initLineChart();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

    }

    AyiItemAdapter mAdapter;
    int PAGE = 1;

    /**
     * PAGE is copied into page when the request is sent, so the callback decides between replacing
     * and appending by the page it actually asked for, even if PAGE has changed in the meantime.
     */
    private void userBlockAll() {
        final int page = PAGE;
        Api.userBlockAll(page, "", new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {

                    // Both indicators are stopped before parsing, so they end even when the body
                    // fails to parse and the catch block runs.
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.finishLoadMore();
                    }
                    ArrayJsonUserBlockAll resultModel = ArrayJsonUserBlockAll.getJsonObj(response.body(), ArrayJsonUserBlockAll.class);
                    // Page 1 replaces the list reference with the response's list; any later page
                    // is appended to the current one.
                    if (page == 1) {
                        if (ListData != null) {
                            ListData.clear();
                        }
                        ListData = resultModel.getData().getBlocks();
                    } else {
                        ListData.addAll(resultModel.getData().getBlocks());
                    }
                    mAdapter.setList(ListData);
                    // From now on the empty layout appears whenever the list has no rows, for
                    // example when page 1 returns no blocks.
                    mAdapter.setUseEmpty(true);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    mSwipeRefreshLayout.finishLoadMore();
                }
                // The failed page is requested again by the next load-more.
                if (page > 1 && PAGE == page) {
                    // The rollback happens only when PAGE still equals the failed page. If page 3
                    // fails while PAGE is 3, PAGE drops to 2 and the next load-more asks for 3
                    // again. If a refresh has reset PAGE to 1 in the meantime, nothing changes.
                    PAGE--;
                }
            }
        });

    }

    /**
     * Binds one block per row in item_block_chain: trade count, block height, amount with the XFYH
     * unit, and creation time.
     */
    class AyiItemAdapter extends BaseQuickAdapter<ArrayJsonUserBlockAll.DataDTO.BlocksDTO, BaseViewHolder> {

        public AyiItemAdapter(List<ArrayJsonUserBlockAll.DataDTO.BlocksDTO> data) {
            super(R.layout.item_block_chain, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, ArrayJsonUserBlockAll.DataDTO.BlocksDTO data) {
            ImageView imageView = holder.getView(R.id.iv_img);
            GlideTools.loadImage(imageView,"https://cdn.example/jiazheng/image/my/blockchain_copy.png");

            holder.setText(R.id.tv_deal_num, data.getTradeCount().toString() + "笔交易");
            holder.setText(R.id.tv_name, " 区块ID："+data.getBlockHeight());
            holder.setText(R.id.tv_number, data.getNumber() + " XFYH");
            holder.setText(R.id.tv_time, data.getCreateTime());
        }
    }

    /**
     * 获取区块数据并显示
     */
    private void blockData() {
        // The four summary texts are filled only when the response is OK and carries data;
        // otherwise they keep whatever the layout shows. A parse failure is caught and changes
        // nothing.
        Api.blockData(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonBlockData jsonJsonBlockData = JsonBlockData.getJsonObj(response.body(), JsonBlockData.class);
                    if (jsonJsonBlockData.isOk() && jsonJsonBlockData.getData() != null) {

                        tvBlockHeight.setText(jsonJsonBlockData.getData().getBlockHeight().toString());
                        tvBlockTime.setText(jsonJsonBlockData.getData().getBlockConfirmTime());
                        tvDealNum.setText(jsonJsonBlockData.getData().getDayTradeNumber() + "笔");
                        tvTotalNumber.setText(jsonJsonBlockData.getData().getTotalTradeNumber() + "笔");
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();

                }
            }
        });
    }

    /**
     * 折线的所有X轴上的值
     */
    private List<AxisValue> mAxisXValues = new ArrayList<>();
    /**
     * 图表的每个点的显示
     */
    private List<PointValue> mPointValues = new ArrayList<>();
    private List<AxisValue> mAxisYValues = new ArrayList<>();

    private void initLineChart() {
        // The chart is a single straight-segment line through mPointValues, with a circle at each
        // point and no labels or fill.
        Line line = new Line(mPointValues).setColor(Color.parseColor("#FF8956"));  //折线的颜色
        List<Line> lines = new ArrayList<Line>();
        line.setShape(ValueShape.CIRCLE);//折线图上每个数据点的形状，这里是圆形
        line.setCubic(false);//曲线是否平滑，即是曲线还是折线
        line.setFilled(false);//是否填充曲线的面积
        line.setHasLabels(false);//曲线的数据坐标是否加上备注
        line.setHasLines(true);//是否用直线显示。如果为false 则没有曲线只有点显示
        line.setHasPoints(true);//是否显示数据点
        lines.add(line);
        LineChartData data = new LineChartData();
        data.setLines(lines);

        //坐标轴
        Axis axisX = new Axis(); //X轴
        axisX.setHasTiltedLabels(false);  //X坐标轴字体是斜的显示还是直的，true是斜的显示
        axisX.setTextColor(Color.GRAY);  //设置字体颜色
        axisX.setTextSize(10);//设置字体大小
        // X labels come from mAxisXValues; label i sits at the same x as point i from
        // userDayIncome.
        axisX.setValues(mAxisXValues);  //填充X轴的坐标名称
        data.setAxisXBottom(axisX); //x 轴在底部
        axisX.setHasLines(false); //x 轴分割线

        // Y轴是根据数据的大小自动设置Y轴上限和下限
        Axis axisY = new Axis();  //Y轴
        // No values are passed to the Y axis, so its labels and range follow the data, capped at
        // seven characters per label.
        axisY.setTextSize(8);//设置字体大小
        axisY.setHasLines(true);
        axisY.setMaxLabelChars(7); //最多几个Y轴字符
        data.setAxisYLeft(axisY);  //Y轴设置在左边


        //图表不可交互
        lineChart.setInteractive(false);
        lineChart.setZoomType(ZoomType.HORIZONTAL);
        lineChart.setMaxZoom(4);//最大放大比例
        lineChart.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);//横向滑动
        lineChart.setLineChartData(data);
        lineChart.setVisibility(View.VISIBLE);
        //X方向至少显示 0 到 7 的范围，数据更多时放宽到全部数据
        Viewport v = new Viewport(lineChart.getMaximumViewport());//左右宽度
        // The maximum viewport is first computed from the data. With five points at x 0 to 4 its
        // right edge is 4, which is raised to 7 here. With ten points, 9 is kept.
        v.left = 0;
        v.right = Math.max(7, v.right);
        lineChart.setMaximumViewport(v);
        // The current viewport is set to the same rectangle, so the whole widened range shows at
        // once.
        lineChart.setCurrentViewport(v);
    }


    @Override
    protected int getLayoutId() {
        // Layout inflated for this screen; it must contain every view id looked up in initView.
        return R.layout.activity_blockchain_browser;
    }
}
