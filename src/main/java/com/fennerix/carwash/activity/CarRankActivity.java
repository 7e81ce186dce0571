/*
 * Shows the car-wash water-saving ranking: two fixed header images, a timestamp line, totals, the
 * user's own entry and a ranked list, all filled from a single Api.getEconomy call. The activity
 * stays registered with EventBus from creation to destruction so that a finish event can close it.
 * Its button opens SelectServiceActivity.
 */
package com.fennerix.carwash.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.adapter.WaterRankAdapter;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.app.DICT;
import com.fennerix.cyxf.event.MessageEvent;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.JsonEconomy;
import com.fennerix.cyxf.utils.StringUtils;
import com.fennerix.cyxf.view.dialog.CarWashVehicleDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CarRankActivity extends AppActivity {
    private ImageView mIvWashCount;
    private ImageView mIvWaterSave;

    private TextView mTvWashCount;
    private TextView mTvWaterSave;
    private TextView mTvTime;

    private TextView mTvName;
    private TextView mTvRemark;
    private TextView mTvCount;
    private CircleImageView mIvAvatar;

    private RecyclerView mRvRank;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCheckLogin = true;
        // Registration is paired with unregister in onDestroy; without that pairing the bus would
        // keep a reference to the destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_rank;
    }

    @Override
    protected void initView() {
        mIvWashCount = (ImageView) findViewById(R.id.iv_wash_count);
        mIvWaterSave = (ImageView) findViewById(R.id.iv_water_save);
        mTvWashCount = (TextView) findViewById(R.id.tv_wash_count);
        mTvWaterSave = (TextView) findViewById(R.id.tv_water_save);
        mTvTime = (TextView) findViewById(R.id.tv_time);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvRemark = (TextView) findViewById(R.id.tv_remark);
        mTvCount = (TextView) findViewById(R.id.tv_count);
        mIvAvatar = (CircleImageView) findViewById(R.id.iv_avatar);
        mRvRank = (RecyclerView) findViewById(R.id.rv_rank);
        setOnClickListener(R.id.btn_car_wash);
    }

    @Override
    protected void initData() {
        GlideTools.loadImage(mIvWashCount, "https://static.example/jiazheng/image/xiche/rank_car.png");
        GlideTools.loadImage(mIvWaterSave, "https://static.example/jiazheng/image/xiche/rank_water.png");
        // The time is read once when the screen loads and is not refreshed afterwards.
        String time = "实时更新 北京时间 " + StringUtils.getDataTime("HH:mm:ss");
        SpannableString spannableString = new SpannableString(time);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#fc7112"));
        // Colours only characters 0 to 3, the first four characters of the fixed prefix, and not
        // the time itself.
        spannableString.setSpan(colorSpan, 0, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mTvTime.setText(spannableString);
        getEconomy();
    }

    private void getEconomy() {
        Api.getEconomy(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonEconomy json = JSON.parseObject(response.body(), JsonEconomy.class);
                    if (json.isOk()) {
                        // The vehicle dialog appears only when the returned value equals 2, and
                        // that same value is passed into the dialog.
                        if (json.getData().getVehicleQrcode() == 2) {
                            CarWashVehicleDialog.Builder dialog = new CarWashVehicleDialog.Builder(getContext())
                                    .setVehicle(json.getData().getVehicleQrcode());
                            dialog.show();
                        }
                        mTvWashCount.setText(String.valueOf(json.getData().getCount()));
                        mTvWaterSave.setText(String.valueOf(json.getData().getCountEconomy()));
                        // The user's own figure is shown with the litre unit appended.
                        String count = json.getData().getSelf().getSelfeconomy().getEconomy() + "升";
                        mTvName.setText(json.getData().getSelf().getSelfeconomy().getName());
                        mTvRemark.setText(json.getData().getSelf().getSelfeconomy().getRemark());
                        mTvCount.setText(count);
                        GlideTools.loadImage(mIvAvatar, json.getData().getSelf().getSelfeconomy().getImg());
                        // With a null or empty ranking list, the method returns before any adapter
                        // is set; the totals and own entry above are already filled.
                        if (json.getData().getList() == null || json.getData().getList().size() <= 0) {
                            return;
                        }
                        WaterRankAdapter adapter = new WaterRankAdapter(getContext(), json.getData().getList());
                        mRvRank.setLayoutManager(new LinearLayoutManager(getContext()));
                        mRvRank.setAdapter(adapter);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_car_wash) {
            goActivity(SelectServiceActivity.class);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event != null) {
            if (event.getCode() == DICT.MSG_EVENT_CODE_1_FINISH) {
                finish();
            }
        }
    }
}
