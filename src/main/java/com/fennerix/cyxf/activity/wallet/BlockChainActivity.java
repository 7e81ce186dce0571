/*
 * Shows a blockchain wallet page with a balance and frozen amount, the first entry of a
 * transaction log, and a daily-income line chart. initData loads the page images and then fires
 * three independent requests. Each callback parses its response body into a JSON wrapper and
 * writes straight into views bound by initView, so it relies on initView having run. The income
 * callback fills two shared lists, axis labels and points, and then builds the chart from them.
 * Three clickable views open further wallet screens through onClick.
 */
package com.fennerix.cyxf.activity.wallet;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.ArrayJsonLookKey;
import com.fennerix.cyxf.json.ArrayJsonUserBlockLog;
import com.fennerix.cyxf.json.ArrayJsonUserDayIncome;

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

public class BlockChainActivity extends AppActivity {
    private ImageView mIvBg;
    private TitleBar mCommonBar;
    private ImageView mIvLook;
    private ImageView mIvBrowser;
    private ImageView mIvTechnology;
    private ImageView mIvArrowOne;
    private ImageView mIvArrowTwo;
    private ImageView mIvArrowThree;
    private LineChartView lineChart;
    /**
     * Points drawn by initLineChart. They are filled only by the income callback, one per
     * non-empty y entry, and each keeps that entry's index as its x.
     */
    private List<PointValue> mPointValues = new ArrayList<>();
    /**
     * Bottom-axis labels, one per x entry. Label i sits at x = i, so it lines up with the point
     * built from y entry i.
     */
    private List<AxisValue> mAxisXValues = new ArrayList<AxisValue>();
    private ImageView mIvJin;
    private ImageView mIvChu;
    private TextView tvNumber;
    private TextView tvFreezeNumber;
    private TextView tvJin;
    private TextView tvChu;
    private TextView tvContent;
    private TextView tvServiceCharge;
    private TextView tvTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCheckLogin = true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_blockchain;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the newest one. This method does
        // not request the page data again.
        setIntent(intent);
    }

    @Override
    protected void initView() {
        mCommonBar = findViewById(R.id.common_bar);
        mIvBg = findViewById(R.id.iv_bg);
        mIvLook = findViewById(R.id.iv_look);
        mIvBrowser = findViewById(R.id.iv_browser);
        mIvTechnology = findViewById(R.id.iv_technology);
        mIvArrowOne = findViewById(R.id.iv_arrow_one);
        mIvArrowTwo = findViewById(R.id.iv_arrow_two);
        mIvArrowThree = findViewById(R.id.iv_arrow_three);
        lineChart = findViewById(R.id.ccv_chart);
        mIvJin = findViewById(R.id.iv_jin);
        mIvChu = findViewById(R.id.iv_chu);
        tvNumber = findViewById(R.id.tv_number);
        tvFreezeNumber = findViewById(R.id.tv_freeze_number);
        tvJin = findViewById(R.id.tv_jin);
        tvChu = findViewById(R.id.tv_chu);
        tvContent = findViewById(R.id.tv_content);
        tvServiceCharge = findViewById(R.id.tv_service_charge);
        tvTime = findViewById(R.id.tv_time);
        // Only the left title-bar button does anything, and it closes the page. Title and
        // right-button clicks are ignored.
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
        // Sends clicks on these three views to onClick, which maps each id to a screen.
        setOnClickListener(R.id.item_look_key,R.id.item_browser,R.id.tv_look_more);
    }

    @Override
    protected void initData() {
        GlideTools.loadImage(mIvBg, "https://static.example/jiazheng/image/my/Slice42.png");
        GlideTools.loadImage(mIvTechnology, "https://static.example/jiazheng/image/my/huaweizhichi.png");
        GlideTools.loadImage(mIvLook, "https://static.example/jiazheng/image/my/blockchain_in.png");
        GlideTools.loadImage(mIvArrowOne, "https://static.example/jiazheng/image/aunt/arrows.png");
        GlideTools.loadImage(mIvBrowser, "https://static.example/jiazheng/image/my/blockchain_browser.png");
        GlideTools.loadImage(mIvArrowTwo, "https://static.example/jiazheng/image/aunt/arrows.png");
        GlideTools.loadImage(mIvArrowThree, "https://static.example/jiazheng/image/aunt/arrows.png");
        GlideTools.loadImage(mIvJin, "https://static.example/jiazheng/image/my/jin.png");
        GlideTools.loadImage(mIvChu, "https://static.example/jiazheng/image/my/chu.png");
        // Each request has its own callback that writes to its own views, so the order in which
        // responses arrive does not matter.
        userDayIncome();
        userBlockLog();
        blockchainUser();
    }

    /**
     * Fetches daily income as parallel x (labels) and y (numbers as strings) lists and plots them.
     * Example: x = [a, b, c] and y = ["2", "", "5.5"] give labels at 0, 1 and 2 and points (0, 2)
     * and (2, 5.5). The empty y at index 1 adds no point, so the line runs straight from x 0 to x
     * 2.
     */
    private void userDayIncome() {
        Api.userDayIncome(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    ArrayJsonUserDayIncome arrayJsonUserDayIncome = ArrayJsonUserDayIncome.getJsonObj(response.body(), ArrayJsonUserDayIncome.class);
                    for (int i = 0; i < arrayJsonUserDayIncome.getData().getX().size(); i++) {
                        mAxisXValues.add(new AxisValue(i).setLabel(arrayJsonUserDayIncome.getData().getX().get(i)));
                    }
                    for (int i = 0; i < arrayJsonUserDayIncome.getData().getY().size(); i++) {
                        if (!arrayJsonUserDayIncome.getData().getY().get(i).equals("")) {
                            mPointValues.add(new PointValue(i, Float.parseFloat(arrayJsonUserDayIncome.getData().getY().get(i))));
                        }
                    }
                    // Runs only after both lists are filled. A parse or number-format failure
                    // jumps to the catch first, so setVisibility(VISIBLE) in initLineChart is
                    // never reached.
                    initLineChart();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    private void userBlockLog() {
        // Only the first entry of the returned transaction list is displayed, spread across five
        // text views.
        Api.userBlockLog(1, "", new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    ArrayJsonUserBlockLog arrayJsonUserBlockLog =
                            ArrayJsonUserBlockLog.getJsonObj(response.body(), ArrayJsonUserBlockLog.class);
                    // A null list leaves all five text views unchanged. Otherwise the first
                    // entry's from, to, content, fee and time strings are copied as given.
                    if (arrayJsonUserBlockLog.getData().getChainUserTransactionInfoRespList() != null) {
                        tvJin.setText(arrayJsonUserBlockLog.getData().getChainUserTransactionInfoRespList().get(0).getFrom());
                        tvChu.setText(arrayJsonUserBlockLog.getData().getChainUserTransactionInfoRespList().get(0).getTo());
                        tvContent.setText(arrayJsonUserBlockLog.getData().getChainUserTransactionInfoRespList().get(0).getContent());
                        tvServiceCharge.setText(arrayJsonUserBlockLog.getData().getChainUserTransactionInfoRespList().get(0).getFee());
                        tvTime.setText(arrayJsonUserBlockLog.getData().getChainUserTransactionInfoRespList().get(0).getTime());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Loads the blockchain record and shows its number and frozen number. When the record is null,
     * both views keep their current text.
     */
    private void blockchainUser() {
        Api.blockchainUser(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // The wrapper's getData() result is used without a check; any exception here
                    // lands in the catch below.
                    ArrayJsonLookKey arrayJsonLookKey = ArrayJsonLookKey.getJsonObj(response.body(), ArrayJsonLookKey.class);
                    if (arrayJsonLookKey.getData().getBlockchain() != null) {
                        tvNumber.setText(arrayJsonLookKey.getData().getBlockchain().getNumber());
                        tvFreezeNumber.setText(arrayJsonLookKey.getData().getBlockchain().getFreezeNumber());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Each id opens its own screen. finish is not called, so this activity stays beneath the
        // new one.
        switch (view.getId()) {
            case R.id.item_look_key:
                startActivity(new Intent(BlockChainActivity.this, LookKeyActivity.class));
                break;
            case R.id.item_browser:
                startActivity(new Intent(BlockChainActivity.this, BlockChainBrowserActivity.class));
                break;
            case R.id.tv_look_more:
                startActivity(new Intent(BlockChainActivity.this, AccessRecordActivity.class));
                break;
        }
    }

    /**
     * Builds the chart from the points and labels gathered by userDayIncome. It draws one orange,
     * smoothed (cubic), filled line with circle markers and no value labels. The x axis has gray
     * labels and no grid lines, and the y axis has grid lines.
     */
    private void initLineChart() {
        Line line = new Line(mPointValues).setColor(Color.parseColor("#FF8956"));
        List<Line> mLines = new ArrayList<>();
        line.setShape(ValueShape.CIRCLE);
        line.setCubic(true);
        line.setFilled(true);
        line.setHasLabels(false);
        line.setHasLines(true);
        line.setHasPoints(true);
        mLines.add(line);
        LineChartData data = new LineChartData();
        data.setLines(mLines);
        Axis axisX = new Axis();
        axisX.setHasTiltedLabels(false);
        axisX.setTextColor(Color.GRAY);
        axisX.setTextSize(10);
        axisX.setValues(mAxisXValues);
        data.setAxisXBottom(axisX);
        axisX.setHasLines(false);
        Axis axisY = new Axis();
        axisY.setTextSize(10);
        axisY.setHasLines(true);
        data.setAxisYLeft(axisY);
        // Touch interaction is switched off here, and the zoom and container-scroll settings that
        // follow are set alongside it.
        lineChart.setInteractive(false);
        lineChart.setZoomType(ZoomType.HORIZONTAL);
        lineChart.setMaxZoom(3);
        lineChart.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
        lineChart.setLineChartData(data);
        lineChart.setVisibility(View.VISIBLE);
        // Visible window: at least x from 0 to 7 and y from -1 to 1, widened to fit the data
        Viewport v = new Viewport(lineChart.getMaximumViewport());
        v.bottom = Math.min(-1, v.bottom);
        v.top = Math.max(1, v.top);
        // Left is pinned at 0 even when the first plotted point lies further right, matching the
        // first label index.
        v.left = 0;
        v.right = Math.max(7, v.right);
        // Setting the same window as both maximum and current stops the chart from showing
        // anything outside it. The window is widened above so every point stays on-screen.
        lineChart.setMaximumViewport(v);
        lineChart.setCurrentViewport(v);
    }
}
