/*
 * Lists the laundry sub-accounts of the station named by the order extra. The user can open an
 * account for editing, add a new one, or switch its status on and off. The list is fetched with
 * getLaundrySubAccount on start and again whenever an EventBus message with code 2 arrives, which
 * links it to the add and edit screen that posts a refresh after saving. Each switch sends
 * updateStationAccountStatus and rolls itself back if the server refuses.
 */
package com.fennerix.cyxf.activity.service_station.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.widget.view.SwitchButton;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.event.MessageEvent;
import com.fennerix.cyxf.json.BaseJsonCode1;
import com.fennerix.cyxf.json.JsonStationAccount;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ServiceStationAccountActivity extends AppActivity {

    private RecyclerView mRvAccount;

    private StationAccountAdapter mAdapter;
    private String mOrder = "";
    private List<JsonStationAccount.DataDTO> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCheckLogin = true;
        // Registration lasts from onCreate to onDestroy, so refresh events posted while the add or
        // edit screen is on top still reach this activity.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        mRvAccount = (RecyclerView) findViewById(R.id.rv_account);
        setOnClickListener(R.id.btn_add);
    }

    @Override
    protected void initData() {
        mOrder = getIntent().getStringExtra("order");
        mAdapter = new StationAccountAdapter(mList);
        mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty, null));
        // The empty view stays hidden until the first response, so the placeholder does not show
        // before data arrives; getAccount turns it on.
        mAdapter.setUseEmpty(false);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Intent i = new Intent(getContext(), StationAddAccountActivity.class);
                // A positive id makes the add screen open in edit mode with this username locked.
                i.putExtra("id", mList.get(position).getId());
                i.putExtra("username", mList.get(position).getUsername());
                i.putExtra("order", mOrder);
                startActivity(i);
            }
        });
        mRvAccount.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvAccount.setAdapter(mAdapter);

        getAccount();
    }

    private void getAccount() {
        Api.getLaundrySubAccount(mOrder, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonStationAccount json = JSON.parseObject(response.body(), JsonStationAccount.class);
                    if (json.isOk()) {
                        // A failed or empty response keeps the previous mList, so the rows shown
                        // stay as they were rather than being cleared.
                        if (json.getData() != null && json.getData().size() > 0) {
                            mList = json.getData();
                        }
                    }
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
        return R.layout.activity_service_station_account;
    }

    class StationAccountAdapter extends BaseQuickAdapter<JsonStationAccount.DataDTO, BaseViewHolder> {


        public StationAccountAdapter(List<JsonStationAccount.DataDTO> list) {
            super(R.layout.item_station_account, list);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder baseViewHolder, JsonStationAccount.DataDTO item) {
            baseViewHolder.setText(R.id.tv_account, "账号：" + item.getUsername());

            SwitchButton swStatus = baseViewHolder.getView(R.id.sw_status);
            // Rows are recycled, so the old listener is removed before setChecked. Otherwise,
            // setting the state of a reused switch could fire a listener and send a status update
            // nobody asked for.
            swStatus.setOnCheckedChangeListener(null);
            swStatus.setChecked(item.getStatus() == 1);
            swStatus.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(SwitchButton button, boolean isChecked) {
                    int status;
                    // The new status is the opposite of the stored one rather than being read from
                    // isChecked: status 1 (on) becomes 2, and any other value becomes 1.
                    if (item.getStatus() == 1) {
                        status = 2;
                    } else {
                        status = 1;
                    }
                    int changeStatus = status;
                    // The listener keeps a reference to itself so it can be attached again after a
                    // rollback.
                    SwitchButton.OnCheckedChangeListener listener = this;
                    Api.updateStationAccountStatus(item.getId(), status, new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                BaseJsonCode1 json = JSON.parseObject(response.body(), BaseJsonCode1.class);
                                if (json.isOk()) {
                                    // Only a successful response updates the item. On failure the
                                    // switch is reset to the stored status with the listener
                                    // detached, so the rollback sends no second request. Example:
                                    // the item has status 1, the user switches it off and the
                                    // server refuses, so the switch returns to on.
                                    item.setStatus(changeStatus);
                                } else {
                                    swStatus.setOnCheckedChangeListener(null);
                                    swStatus.setChecked(item.getStatus() == 1);
                                    swStatus.setOnCheckedChangeListener(listener);
                                }
                                toast(json.getMsg());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_add) {
            Intent intent = new Intent(getContext(), StationAddAccountActivity.class);
            intent.putExtra("order", mOrder);
            startActivity(intent);
        }
    }

    //处理接收到的事件，并更新UI
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEvent data) {
        if (data != null) {
            // Only code 2 triggers a reload, and other codes are ignored.
            switch (data.getCode()) {
                case 2:
                    getAccount();
                    break;
            }
        }
    }

}
