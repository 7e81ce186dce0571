/*
 * Lists one category of business customers page by page, chosen by the REQUEST_ID string in the
 * fragment arguments, and links each row to details, chat and assignment screens. requestData
 * sends PAGE and that string to Api.BusCustomer_list. Page 1 replaces ListData with the parsed
 * list, and later pages append to it before the adapter is refreshed. initData wires
 * pull-to-refresh and load-more, which change PAGE after a 2000 ms delay and then call
 * requestData. Row and child-button taps index ListData by adapter position, as this adapter has
 * no header.
 */
package com.fennerix.cyxf.fragment.role.business;

import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.toast.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.activity.BusAssignAuntsActivity;
import com.fennerix.cyxf.activity.CustomerDetailsActivity;
import com.fennerix.cyxf.activity.OrderServiceActivity;
import com.fennerix.cyxf.app.AppFragment;
import com.fennerix.cyxf.json.BusCustomerList;
import com.fennerix.cyxf.view.Common;
import com.fennerix.cyxf.view.refresh.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class BusCustomerChildFragment extends AppFragment<OrderServiceActivity> {

    private RefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRvContentList;
    CommonStaffAdapter adapter;
    /**
     * Rows shown by the adapter and indexed by click position; each page-1 response replaces this
     * list outright.
     */
    List<BusCustomerList.DataDTO.ListDTO> ListData=new ArrayList<>();
    /**
     * Page number, starting at 1; load-more increments it and refresh resets it to 1.
     */
    int PAGE=1;


    @Override
    protected void initData() {
        mSwipeRefreshLayout.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoad() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PAGE++;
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
                        // Refresh only resets PAGE; the old rows stay until the page-1 response
                        // replaces them.
                        PAGE=1;
                        requestData();
                    }
                }, 2000);
            }
        });
    }

    @Override
    protected void initView() {
        mSwipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        mRvContentList = findViewById(R.id.rv_content_list);
        mRvContentList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter=new CommonStaffAdapter(ListData);
        mRvContentList.setAdapter(adapter);
        requestData();
        // Child clicks fire only for the ids registered here, and each branch below matches one of
        // them.
        adapter.addChildClickViewIds(R.id.check_progress,R.id.send_msg,R.id.Employee_list);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                Log.d(TAG, "onItemChildClick: ");
                if (view.getId()==R.id.check_progress){
                    String ID=String.valueOf(ListData.get(position).getId());
                    goActivity(CustomerDetailsActivity.class,""+ID);
                }else if (view.getId()==R.id.send_msg){
                    // Opens a one-to-one chat using the customer's im value and name.
                    Common.startImC2CChat(ListData.get(position).getIm(),ListData.get(position).getName());
                }else if (view.getId()==R.id.Employee_list){
                    // Id and money are passed as strings, so money 120 becomes "120".
                    BusAssignAuntsActivity.start(getContext(),""+ListData.get(position).getId(),""+ListData.get(position).getMoney());
                }
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                String ID=String.valueOf(ListData.get(position).getId());
                goActivity(CustomerDetailsActivity.class,""+ID);
            }
        });
    }

    private void requestData(){
        Log.d(TAG, "REQUEST_ID: "+getBundle().getString("REQUEST_ID",""));
        Api.BusCustomer_list(PAGE, getBundle().getString("REQUEST_ID",""), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.finishLoadMore();
                    }
                    BusCustomerList orderCWList=BusCustomerList.getJsonObj(response.body(),BusCustomerList.class);
                    if (orderCWList.isOk()){
                        if (PAGE == 1) {
                            // The current list is cleared and then replaced by the parsed one,
                            // which the adapter receives below.
                            if (ListData!=null)
                                ListData.clear();
                            ListData=orderCWList.getData().getList();
                        } else {
                            ListData.addAll(orderCWList.getData().getList());
                        }
                        adapter.setList(ListData);
                    }else{
                        // A response that is not OK only shows its message; ListData and PAGE stay
                        // as they were.
                        ToastUtils.show(orderCWList.getMessage());
                    }
                    // A fresh empty view is inflated after every response, and the adapter shows
                    // it whenever the list has no rows.
                    adapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty,null));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_list;
    }


    class CommonStaffAdapter extends BaseQuickAdapter<BusCustomerList.DataDTO.ListDTO, BaseViewHolder> {
        public CommonStaffAdapter(List<BusCustomerList.DataDTO.ListDTO> dataList) {
            super(R.layout.item_customer, dataList);
        }

        @Override
        protected void convert( BaseViewHolder holder,BusCustomerList.DataDTO.ListDTO item) {
            // The Employee_list button appears only on the tab whose REQUEST_ID is "1"; the other
            // tabs hide it.
            holder.setVisible(R.id.Employee_list,getBundle().getString("REQUEST_ID","").equals("1"));
            holder.setText(R.id.customer_name, item.getName())
                    .setText(R.id.customer_rec_name, item.getRecName())
                    .setText(R.id.customer_money, "" + item.getMoney())
                    .setText(R.id.customer_address, item.getAddress())
                    .setText(R.id.customer_note, item.getNote())
                    .setText(R.id.customer_pay_time, item.getPayTime());

        }
    }

}
