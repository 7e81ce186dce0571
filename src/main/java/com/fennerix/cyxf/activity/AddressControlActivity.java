/*
 * Shows the user's saved delivery addresses in a list and lets them pick one to return to the
 * caller, add a new one, or delete one after a confirmation dialog. requestData fetches the whole
 * list as a JSON array, replaces AddressList and hands it to AddressAdapter. It runs on every
 * onResume, after a successful delete, and two seconds after a pull-to-refresh or load-more
 * gesture. Click handlers read fields from AddressList by adapter position, so it has to stay in
 * step with the rows shown.
 */
package com.fennerix.cyxf.activity;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseDialog;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.json.ArrayJsonMyAddress;
import com.fennerix.cyxf.view.dialog.MessageDialog;
import com.fennerix.cyxf.view.refresh.RefreshLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * desc   :地址管理
 */
public class AddressControlActivity extends AppActivity {
    private TitleBar mCommonBar;
    private RefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRvContentList;
    /**
     * Reset to 1 on refresh and increased by one on each load-more.
     */
    int PAGE = 1;
    /**
     * Replaced with a newly parsed list on each successful load and indexed by position in the
     * click handlers.
     */
    List<ArrayJsonMyAddress> AddressList = new ArrayList<>();
    AddressAdapter mAdapter;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCheckLogin = true;//检查登录
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_control;
    }
    
    @Override
    protected void initView() {
        mCommonBar = findViewById(R.id.common_bar);
        mSwipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        mRvContentList = findViewById(R.id.rv_content_list);
        setOnClickListener(R.id.btn_web_commit);
        ImmersionBar.setTitleBar(this, mCommonBar);
        mCommonBar.setTitle(R.string.user_tv_my_address);
        mRvContentList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts with the empty list; rows appear after the first requestData from
        // onResume.
        mAdapter = new AddressAdapter(AddressList);
        mRvContentList.setAdapter(mAdapter);
    }
    
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_web_commit) {
            // No result is awaited; the list reloads through onResume when this screen comes back.
            goActivity(AddAddressActivity.class);
        }
    }
    
    @Override
    protected void initData() {
        mSwipeRefreshLayout.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoad() {
                // Both gestures wait 2000 ms before reloading, and requestData stops the spinners
                // on success or error.
                new Handler().postDelayed(new Runnable() {
            @Override
                    public void run() {
                        PAGE += 1;
                        requestData();
                    }
                }, 2000);
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
            @Override
                    public void run() {
                        PAGE = 1;
                        requestData();
                    }
                }, 2000);
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Picking a row returns that address's fields to the caller with result code 9 and
                // closes this screen.
                intent.putExtra("address", AddressList.get(position).getAddress());
                intent.putExtra("name", AddressList.get(position).getUserName());
                intent.putExtra("addrId", AddressList.get(position).getId());
                intent.putExtra("phone", AddressList.get(position).getTel());
                intent.putExtra("doorplate", AddressList.get(position).getDoorplate());
                setResult(9, intent);
                finish();
            }
        });
        // Only the view with this id reports child clicks, and a click asks before deleting.
        mAdapter.addChildClickViewIds(R.id.item_iv_ed_address);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                new MessageDialog.Builder(getActivity()).setTitle("警告").setMessage("确定要删除改地址吗？").setConfirm(getString(R.string.common_confirm))
                        .setCancel(getString(R.string.common_cancel)).setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        // The id is read on confirm, from whatever list AddressList holds at that
                        // moment.
                        delAddress(AddressList.get(position).getId());
                    }
            
            @Override
                    public void onCancel(BaseDialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
            }
        });
        
    }
    
    private void delAddress(String addressId) {
        // A body of exactly "1" is success and triggers a full reload; other replies are only
        // logged.
        Api.DelAddApi(addressId, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    Log.d(TAG, "onSuccess: " + response.toString());
                    if ("1".equals(response.body())) {
                        toast("删除成功");
                        requestData();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume gives the first load and refreshes the list after returning
        // from the add screen.
        requestData();
    }
    
    private void requestData() {
        Api.getCommonApi("MyAddress", new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    if (mSwipeRefreshLayout != null) {
                        // Spinners are stopped before parsing so they end even if the parse
                        // throws.
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.finishLoadMore();
                    }
                    // The body must be a JSON array of address objects; a parse failure is caught
                    // and the previous rows stay.
                    final Type type = new TypeToken<List<ArrayJsonMyAddress>>(){}.getType();
                    AddressList = new Gson().fromJson(response.body(), type);
                    mAdapter.setList(AddressList);
                    // Set after every successful load so an empty array shows the empty layout.
                    mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty, null));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // On a failed request the spinners still stop and the old rows remain.
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    mSwipeRefreshLayout.finishLoadMore();
                }
                toast("加载失败");
            }
        });
    }
    
    // adapter for addressItemList
    private class AddressAdapter extends BaseQuickAdapter<ArrayJsonMyAddress, BaseViewHolder> {
        public AddressAdapter(List<ArrayJsonMyAddress> data) {
            super(R.layout.item_address, data);
        }
        
        @Override
        protected void convert(BaseViewHolder helper, ArrayJsonMyAddress item) {
            // Each row shows name, phone and one address line joining area, address and doorplate
            // without separators.
            helper.setText(R.id.item_address_name, item.getUserName())
                    .setText(R.id.item_address_tel, item.getTel())
                    .setText(R.id.item_address_area, item.getArea()+item.getAddress()+item.getDoorplate());
        }
    }
}
