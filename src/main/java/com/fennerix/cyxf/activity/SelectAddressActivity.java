/*
 * Shows the user's saved addresses for the user_id passed in the launching intent, and returns the
 * tapped address to the caller. initView builds the list and its adapter, and initData wires
 * pull-to-refresh, load-more and item taps. onResume fetches again each time the screen becomes
 * visible, so an address added through AddAddressActivity appears on return. requestData replaces
 * the shared AddressList with each successful response, and item taps read from that same list, so
 * adapter positions and list indexes line up.
 */
package com.fennerix.cyxf.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.TitleBar;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.activity.address.AddAddressActivity;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.json.JsonSelectAddress;
import com.fennerix.cyxf.view.refresh.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class SelectAddressActivity extends AppActivity {

    private RefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRvContentList;
    /**
     * Page number sent to the server; pull-to-refresh resets it to 1 and load-more increments it,
     * each after a 1000 ms delay.
     */
    int PAGE = 1;
    AddressAdapter mAdapter;
    /**
     * Rows currently shown; requestData reassigns it to the parsed response and hands that same
     * list to the adapter, which is why onItemClick can index it by adapter position.
     */
    List<JsonSelectAddress.DataDTO.DataDTO2> AddressList = new ArrayList<>();
    private TitleBar mCommonBar;

    @Override
    protected void initView() {
        mCommonBar = (TitleBar) findViewById(R.id.common_bar);
        mSwipeRefreshLayout = (RefreshLayout) findViewById(R.id.swipe_refresh_layout);
        mRvContentList = (RecyclerView) findViewById(R.id.rv_content_list);
        setOnClickListener(R.id.btn_web_commit);
        ImmersionBar.setTitleBar(this, mCommonBar);
        mCommonBar.setTitle(R.string.user_tv_my_address);
        mAdapter = new AddressAdapter(AddressList);
        mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty, null));
        // The empty view is attached now but kept hidden until the first successful response, so
        // the list is not shown as empty while it is still loading.
        mAdapter.setUseEmpty(false);
        mRvContentList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvContentList.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        mSwipeRefreshLayout.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoad() {
                //上拉加载
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the main thread one second after the pull, and requestData sends
                        // the incremented page; each response replaces the list rather than
                        // appending to it.
                        PAGE++;
                        requestData();
                    }
                }, 1000);
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //下拉刷新
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PAGE = 1;
                        requestData();
                    }
                }, 1000);
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Returns the tapped address's id, contact name, phone, address and doorplate to
                // the caller, then closes with RESULT_OK.
                intent.putExtra("addrId", AddressList.get(position).getId());
                intent.putExtra("name", AddressList.get(position).getUserName());
                intent.putExtra("phone", AddressList.get(position).getTel());
                intent.putExtra("address", AddressList.get(position).getAddress());
                intent.putExtra("doorplate", AddressList.get(position).getDoorplate());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and again after returning from AddAddressActivity, reusing the
        // current PAGE.
        requestData();
    }

    private void requestData() {
        // The user_id from the intent that started this activity is sent here and also forwarded
        // to AddAddressActivity.
        Api.getAddressList(PAGE, getIntent().getStringExtra("user_id"), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonSelectAddress jsonSelectAddress = JSON.parseObject(response.body(), JsonSelectAddress.class);
                    if (jsonSelectAddress.isOk()) {
                        // Spinners are stopped only when the response parses and reports ok; a
                        // parse failure ends in the catch below and leaves the list unchanged.
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.setRefreshing(false);
                            mSwipeRefreshLayout.finishLoadMore();
                        }
                        AddressList = jsonSelectAddress.getData().getData();
                        mAdapter.setList(AddressList);
                        // Only from here on may the empty view appear, for example when the server
                        // returns zero addresses.
                        mAdapter.setUseEmpty(true);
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
            case R.id.btn_web_commit: {
                // Opens the add-address form for the same user; onResume then reloads this list
                // when the user comes back.
                Intent i = new Intent(SelectAddressActivity.this, AddAddressActivity.class);
                i.putExtra("user_id", getIntent().getStringExtra("user_id"));
                startActivity(i);
            }
            break;
        }
    }


    private class AddressAdapter extends BaseQuickAdapter<JsonSelectAddress.DataDTO.DataDTO2, BaseViewHolder> {
        public AddressAdapter(List<JsonSelectAddress.DataDTO.DataDTO2> data) {
            super(R.layout.item_address_2, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, JsonSelectAddress.DataDTO.DataDTO2 item) {
            holder.setText(R.id.item_address_name, item.getUserName())
                    .setText(R.id.item_address_tel, item.getTel())
                    .setText(R.id.item_address_area, item.getAddress() + item.getDoorplate());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_control;
    }

}
