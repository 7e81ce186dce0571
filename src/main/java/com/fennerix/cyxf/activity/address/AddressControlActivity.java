/*
 * Lists the user's saved addresses and lets them pick one for the calling screen, edit, delete or
 * make one the default. Every onResume reloads the whole list through
 * Api.getCommonApi("MyAddress"), which replaces AddressList and the adapter data. Pull-to-refresh
 * and load-more also call requestData, after a one-second delay. With "need_data" true, tapping a
 * row returns its fields through setResult(9, ...) and closes the screen. Deleting and setting the
 * default each reload the list once their request completes.
 */
package com.fennerix.cyxf.activity.address;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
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

public class AddressControlActivity extends AppActivity {
    private TitleBar mCommonBar;
    private RecyclerView mRvContentList;
    private RefreshLayout mSwipeRefreshLayout;
    AddressAdapter mAdapter;
    int PAGE = 1;
    /**
     * Holds the rows now shown. Click handlers read it by adapter position, so it must be the same
     * list last passed to the adapter.
     */
    List<ArrayJsonMyAddress> AddressList = new ArrayList<>();
    /**
     * When true, a row tap returns that address to the caller. When false, row taps do nothing.
     */
    private boolean mNeedData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_control;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCheckLogin=true;
    }

    @Override
    protected void initView() {
        mCommonBar = findViewById(R.id.common_bar);
        mSwipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        mRvContentList = findViewById(R.id.rv_content_list);
        setOnClickListener(R.id.btn_web_commit);
        ImmersionBar.setTitleBar(this, mCommonBar);
        mCommonBar.setTitle(R.string.user_tv_my_address);

        mAdapter=new AddressAdapter(AddressList);
        // The empty view is attached but kept hidden until the first response, so it does not show
        // before any data has loaded.
        mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty,null));
        mAdapter.setUseEmpty(false);
        mRvContentList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvContentList.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
       // Defaults to true when the caller passes no "need_data" extra.
       mNeedData=getIntent().getBooleanExtra("need_data",true);
        mSwipeRefreshLayout.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoad() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // PAGE is incremented on load-more and reset to 1 on refresh, each after a
                        // one-second delay.
                        PAGE++;
                        requestData();
                    }
                }, 1000);
            }
        });

        //刷新时
        mSwipeRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PAGE = 1;

                        requestData();
                    }
                }, 1000);
            }
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mNeedData){
                intent.putExtra("addrId",AddressList.get(position).getId());
                intent.putExtra("name",AddressList.get(position).getUserName());
                intent.putExtra("phone",AddressList.get(position).getTel());
                intent.putExtra("address",AddressList.get(position).getAddress());
                intent.putExtra("doorplate",AddressList.get(position).getDoorplate());
                intent.putExtra("lat",AddressList.get(position).getLat());
                intent.putExtra("lng",AddressList.get(position).getLng());
                // The region parts are concatenated with no separator, so ["A","B"] gives the
                // "area" extra "AB".
                String area="";
                for (int i=0;i<AddressList.get(position).getArea().size();i++){
                    area += AddressList.get(position).getArea().get(i);
                }
                intent.putExtra("area",area);
                // "address_detail" is the region parts, then the address, then the doorplate,
                // joined with nothing between. For example "AB" + "Road 1" + "Room 2" gives
                // "ABRoad 1Room 2", the same text the list row shows.
                StringBuilder builder = new StringBuilder();
                for (String area1 : AddressList.get(position).getArea()) {
                    builder.append(area1);
                }
                builder.append(AddressList.get(position).getAddress()).append(AddressList.get(position).getDoorplate());
                intent.putExtra("address_detail",builder.toString());
                setResult(9,intent);
                finish();
            }
        });
        // Child views must be registered here for the adapter to report their clicks to the
        // listener below.
        mAdapter.addChildClickViewIds(R.id.iv_edit,R.id.tv_delete,R.id.iv_select);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.iv_edit:
                        // Opens the editor for this row's id. The list is reloaded by onResume
                        // when the user comes back.
                        goActivity(AddAddressActivity.class,
                                AddressList.get(position).getId());
                        break;
                    case R.id.tv_delete:
                        new MessageDialog.Builder(getActivity())
                                .setTitle("警告")
                                .setMessage("确定要删除改地址吗？")
                                // 确定按钮文本
                                .setConfirm(getString(R.string.common_confirm))
                                .setCancel(getString(R.string.common_cancel))
                                .setListener(new MessageDialog.OnListener() {
                                    @Override
                                    public void onConfirm(BaseDialog dialog) {
                                        // Deletes the row whose position was captured when the
                                        // delete button was tapped.
                                        delAddress(AddressList.get(position).getId());
                                    }

                                    @Override
                                    public void onCancel(BaseDialog dialog) {
                                        dialog.dismiss();
                                       }
                                }).show();

                        break;
                    case R.id.iv_select:
                        // Only a row that is not already the default sends a request. isDefault is
                        // parsed as an integer, so a non-numeric value throws.
                        if (Integer.parseInt(AddressList.get(position).getIsDefault())!=1){
                            setDefaultAddress(AddressList.get(position).getId());
                      }
                        break;
                }
            }
        });
    }

    private void setDefaultAddress(String id) {
        Api.setDefaultAddress(id, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // Reloads the list whatever the reply says, so the checkmark follows the
                    // server state.
                    requestData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void delAddress(String id) {
        Api.DelAddApi(id, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    Log.d(TAG, "onSuccess: " + response.toString());
                    String code = response.body();
                    // Only a body of exactly "1" shows the toast and reloads the list.
                    if ("1".equals(code)) {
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
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.btn_web_commit:
                // Opens an empty editor. The new address appears through the onResume reload.
                goActivity(AddAddressActivity.class);
                break;
        }
    }

    private void requestData() {
        Api.getCommonApi("MyAddress", new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // Both spinners are stopped before parsing, so they stop even when parsing
                    // fails.
                    if (mSwipeRefreshLayout!=null){
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.finishLoadMore();
                    }
                    Type listType=new TypeToken<List<ArrayJsonMyAddress>>() {}.getType();
                    Gson gson=new Gson();
                    // Replaces the list object rather than filling it. setList gives the adapter
                    // the new list, and setUseEmpty(true) lets the empty view show when the list
                    // is empty.
                    AddressList= gson.fromJson(response.body(), listType);
                    mAdapter.setList(AddressList);
                    mAdapter.setUseEmpty(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onResume(){
        super.onResume();
        // Runs on first display and on every return, including from the editor.
        requestData();
    }


    private class AddressAdapter extends BaseQuickAdapter<ArrayJsonMyAddress, BaseViewHolder>{

        public AddressAdapter(List<ArrayJsonMyAddress> addressList) {
            super(R.layout.item_address, addressList);

        }
        @Override
        protected void convert(BaseViewHolder baseViewHolder, ArrayJsonMyAddress addressList) {
            baseViewHolder.setText(R.id.item_address_name,addressList.getUserName())
                    .setText(R.id.item_address_tel,addressList.getTel())
                    .setText(R.id.item_address_area,TextUtils.join("",addressList.getArea())+addressList.getAddress()+addressList.getDoorplate());
            // The default row shows the tag and the checked icon. Other rows remove the tag from
            // the layout with setGone and show the plain icon.
            if (Integer.parseInt(addressList.getIsDefault())==1){
                baseViewHolder.setVisible(R.id.tv_default,true);
                baseViewHolder.setImageResource(R.id.iv_select,R.drawable.checkbox_checked_ic);
            }else {
                baseViewHolder.setGone(R.id.tv_default,true);
                baseViewHolder.setImageResource(R.id.iv_select,R.drawable.compound_normal_ic);
            }
        }
    }
}
