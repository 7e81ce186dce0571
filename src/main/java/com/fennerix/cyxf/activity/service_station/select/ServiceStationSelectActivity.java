/*
 * Shows a vertical list of service stations fetched from the server and opens
 * ServiceStationHomeActivity for the row whose enter button is tapped. initData builds the adapter
 * with its empty view switched off, attaches it, then starts getServiceStation. The response
 * callback fills the adapter and only then allows the empty view, so the placeholder cannot appear
 * while the first request is still pending. Each row's button passes a from_cabinet flag and that
 * row's order value on to the next screen.
 */
package com.fennerix.cyxf.activity.service_station.select;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.activity.service_station.ServiceStationHomeActivity;
import com.fennerix.cyxf.animator.CustomAnimation3;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.JsonServiceStation;

import java.util.ArrayList;
import java.util.List;

public class ServiceStationSelectActivity extends AppActivity {

    private RecyclerView mRvCabinet;

    private List<JsonServiceStation.DataDTO> mList = new ArrayList<>();
    private ServiceStationAdapter mAdapter;

    @Override
    protected void initView() {
        mRvCabinet = findViewById(R.id.rv_cabinet);
    }

    @Override
    protected void initData() {

        mAdapter = new ServiceStationAdapter(mList);
        mAdapter.setAdapterAnimation(new CustomAnimation3());
        mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty,null));
        // Kept off until a response is handled; otherwise the still-empty list would show the
        // empty placeholder during loading.
        mAdapter.setUseEmpty(false);

        mRvCabinet.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvCabinet.setAdapter(mAdapter);

        getServiceStation();

    }

    private void getServiceStation() {
        Api.getServiceStation(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonServiceStation json = JSON.parseObject(response.body(), JsonServiceStation.class);
                    if (json.isOk()) {
                        // A null or empty result keeps the current mList; since it starts empty,
                        // an empty response ends up showing the empty view.
                        if (json.getData() != null && json.getData().size() > 0) {
                            mList = json.getData();
                        }

                    }
                    // Runs whether or not the response was ok, so any parsed reply turns on the
                    // empty view; a parse exception skips both lines and leaves it off.
                    mAdapter.setList(mList);
                    mAdapter.setUseEmpty(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_station_select;
    }

    class ServiceStationAdapter extends BaseQuickAdapter<JsonServiceStation.DataDTO, BaseViewHolder> {

        public ServiceStationAdapter(List<JsonServiceStation.DataDTO> data) {
            super(R.layout.item_service_station, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, JsonServiceStation.DataDTO item) {
            helper.setText(R.id.tv_name, item.getCabinetName())
                    .setText(R.id.tv_username, "主体信息: " + item.getUserName())
                    .setText(R.id.tv_time, "创建时间: " + item.getCreationTime());
            GlideTools.loadImage((ImageView) helper.getView(R.id.iv_img), item.getImg());
            // The listener is set on every bind, so a recycled row always opens the item it
            // currently shows.
            helper.getView(R.id.tv_enter).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(getContext(), ServiceStationHomeActivity.class);
                    // The flag and the order value reach ServiceStationHomeActivity as intent
                    // extras.
                    i.putExtra("from_cabinet", true);
                    i.putExtra("order", item.getOrder());
                    startActivity(i);
                }
            });
        }
    }

}
