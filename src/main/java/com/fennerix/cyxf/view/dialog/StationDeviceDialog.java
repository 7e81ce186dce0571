/*
 * Shows a bottom-anchored dialog where the user picks a device on a wheel and then sends either an
 * open request or a replenish request for it. setData fills the wheel with alias names in the same
 * order as the kept device list, so one wheel position indexes both lists. setDeviceNum supplies
 * the number sent with each request. Each request shows the server's message and closes the dialog
 * only when the response reports success. setData must be called before either action button is
 * tapped, because each action reads the device at the selected position.
 */
package com.fennerix.cyxf.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.hjq.base.BaseDialog;
import com.hjq.toast.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.json.BaseJsonCode1;
import com.fennerix.cyxf.json.JsonStationDevice;
import com.zyyoona7.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;

public final class StationDeviceDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> {

        private final View mVVerLine;
        private final TextView mTvReplenish;
        private final WheelView<String> mWvDevice;
        /**
         * Passed as the first argument of both requests; keeps its initial value unless
         * setDeviceNum is called.
         */
        private String mDeviceNum = "";
        private List<JsonStationDevice.DataDTO.DataDTO2> mDeviceList = new ArrayList<>();
        /**
         * Wheel position kept current by the listener set in the constructor; it indexes
         * mDeviceList, so the wheel items and that list must stay the same length and order.
         */
        private int mSelPos = 0;

        public Builder(Context context) {
            super(context);

            setContentView(R.layout.dialog_station_device);
            setAnimStyle(BaseDialog.ANIM_BOTTOM);
            setGravity(Gravity.BOTTOM);
            // Not cancelable, so the dialog closes only through the cancel button or a request
            // that reports success.
            setCancelable(false);

            mVVerLine = findViewById(R.id.v_ver_line);
            mTvReplenish = findViewById(R.id.tv_replenish);
            mWvDevice = findViewById(R.id.wv_device);

            setOnClickListener(R.id.tv_cancel, R.id.tv_open, R.id.tv_replenish);

            mWvDevice.setOnItemSelectedListener((view, data, position) -> mSelPos = position);
        }

        /**
         * Names are added in list order, so wheel item i is device i. The replenish button and its
         * divider are made visible only when deviceType is 2; otherwise they keep whatever
         * visibility the layout gives them.
         */
        public StationDeviceDialog.Builder setData(JsonStationDevice.DataDTO dto) {
            this.mDeviceList = dto.getData();
            List<String> list = new ArrayList<>();
            for (JsonStationDevice.DataDTO.DataDTO2 it : this.mDeviceList) {
                list.add(it.getAliasName());
            }
            this.mWvDevice.setData(list);

            if(dto.getDeviceType() == 2){
                mVVerLine.setVisibility(View.VISIBLE);
                mTvReplenish.setVisibility(View.VISIBLE);
            }
            return this;
        }

        public StationDeviceDialog.Builder setDeviceNum(String deviceNum) {
            this.mDeviceNum = deviceNum;
            return this;
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.tv_cancel) {
                dismiss();
            } else if (view.getId() == R.id.tv_open) {
                doOpen();
            } else if (view.getId() == R.id.tv_replenish) {
                doReplenish();
            }
        }

        private void doOpen() {
            // Sends the device at the current wheel position; an empty device list has no entry to
            // read here.
            Api.openDoor(mDeviceNum, mDeviceList.get(mSelPos).getDeviceId(), new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        BaseJsonCode1 json = JSON.parseObject(response.body(), BaseJsonCode1.class);
                        ToastUtils.show(json.getMsg());
                        // On failure the message is still shown and the dialog stays open, so the
                        // user can pick again or retry.
                        if(json.isOk()){
                            Builder.this.dismiss();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }
        private void doReplenish() {
            // Same flow as doOpen, including the success check and dismiss, but calls the
            // replenish endpoint.
            Api.replenish(mDeviceNum, mDeviceList.get(mSelPos).getDeviceId(), new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        BaseJsonCode1 json = JSON.parseObject(response.body(), BaseJsonCode1.class);
                        ToastUtils.show(json.getMsg());
                        if(json.isOk()){
                            Builder.this.dismiss();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
