/*
 * Shows a pageable list of car orders fetched from the server, with a header of radio buttons that
 * filters the list by a status code. RequestData sends the current PAGE and mType through
 * Api.getCarOrderList. On success it either replaces the list (page 1) or appends to it, then
 * hands it to CommonStaffAdapter. Pull-to-refresh, load-more and the radio group each change PAGE
 * or mType and then call RequestData, so those two fields are the state every request reads.
 * Tapping a row opens CarWashProgressActivity for that order.
 */
package com.fennerix.cyxf.fragment.role.aunt;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.carwash.activity.CarWashProgressActivity;
import com.fennerix.carwash.json.CarOrderList;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.action.StatusAction;
import com.fennerix.cyxf.app.AppFragment;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.main.HomeActivity;
import com.fennerix.cyxf.view.refresh.RefreshLayout;
import com.fennerix.cyxf.widget.StatusLayout;

import java.util.ArrayList;
import java.util.List;

public class OrderCarFragment extends AppFragment<HomeActivity> implements StatusAction {

    private StatusLayout mStatusLayout;
    private RefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRvContentList;
    CommonStaffAdapter mAdapter;
    /**
     * Page number sent with each request, starting at 1; page 1 makes the response replace the
     * list instead of extending it.
     */
    int PAGE=1;
    /**
     * Backing list for the adapter; RequestData may swap it for the parsed list, so keep no other
     * reference to it.
     */
    private List<CarOrderList.DataDTO> data=new ArrayList<>();
    private RadioGroup mCommonRg;
    /**
     * Status filter sent as the second request argument: 0, 8 or 6, set by the checked radio
     * button.
     */
    private int mType=0;

    /**
     * Stores ID in the fragment arguments under the REQUEST_ID key.
     */
    public static OrderCarFragment newInstance(int ID) {
        Bundle args = new Bundle();
        args.putInt("REQUEST_ID", ID);
        OrderCarFragment fragment = new OrderCarFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initView() {
        mStatusLayout = findViewById(R.id.hl_status_hint);
        mSwipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        mRvContentList = findViewById(R.id.rv_content_list);
        mRvContentList.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter=new CommonStaffAdapter(data);
        // The header is inflated without a parent and added to the adapter, so its radio group is
        // looked up through header further down rather than with findViewById.
        View header = getLayoutInflater().inflate(R.layout.head_radiogroup_order, null);
        mAdapter.addHeaderView(header);
        mRvContentList.setAdapter(mAdapter);
        // First request, for page 1 with filter 0; initData issues the same request again with
        // whatever PAGE and mType hold then.
        RequestData();
        mSwipeRefreshLayout.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoad() {
                // Waits 2000 ms on the main thread before advancing the page, so the loading
                // indicator shows for about two seconds before the request starts.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PAGE++;
                        RequestData();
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
                        // Resets to page 1 and empties data; the page-1 branch of RequestData then
                        // replaces it with the new response.
                        PAGE=1;
                        data.clear();
                        RequestData();
                    }
                }, 2000);
            }
        });

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?,?> adapter, @NonNull View view, int position) {
                Intent intent=new Intent();
                intent.putExtra("LABEL",3);
                // The order id goes out as a string extra next to a fixed LABEL of 3.
                intent.putExtra("REQUEST_ID",""+mAdapter.getItem(position).getId());
                intent.setClass(getActivity(), CarWashProgressActivity.class);
                startActivity(intent);
            }
        });
        mCommonRg = header.findViewById(R.id.common_rg);
        mCommonRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each button maps to a filter code, and an unknown id returns before any request
                // is made. A change resets to page 1 without clearing data, since the page-1
                // response replaces the list anyway.
                switch (checkedId) {
                    case R.id.common_rb1:
                        mType=0;
                        break;
                    case R.id.common_rb2:
                        mType=8;
                        break;
                    case R.id.common_rb3:
                        mType=6;
                        break;
                    default:
                        return;
                }
                PAGE=1;
                RequestData();
            }
        });
    }

    @Override
    protected void initData() {
        RequestData();
    }

    private void RequestData(){
        Api.getCarOrderList(PAGE, mType, new StringCallback() {
            @Override
            public void onSuccess( Response<String> response) {
                try {
                    // Both the refresh and the load-more indicators are stopped before parsing, so
                    // they end even if parsing throws below.
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.finishLoadMore();
                    }
                    CarOrderList carOrderList= JSON.parseObject(response.body(),CarOrderList.class);
                    if (carOrderList.isOk()){
                        if (PAGE == 1) {
                            data.clear();
                            // After this, data refers to the parsed list itself. Later appends go
                            // through that list.
                            data = carOrderList.getData();
                        } else {
                            // Later pages append: page 2 with 10 rows after 10 rows from page 1
                            // leaves 20 rows.
                            data.addAll(carOrderList.getData());
                        }
                    }else {
                        // A response that is not OK empties the list, so the adapter is given no
                        // rows.
                        data.clear();
                    }
                    mAdapter.setList(data);

                } catch (Exception e) {
                    // Exceptions from parsing or from a null data list are only printed, and the
                    // adapter keeps its previous rows.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public StatusLayout getStatusLayout() {
        return mStatusLayout;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_list;
    }

    /**
     * Binds one car order per row from item_car_order; the order_bt_1 button is always made
     * visible.
     */
    class CommonStaffAdapter extends BaseQuickAdapter<CarOrderList.DataDTO, BaseViewHolder> {

        public CommonStaffAdapter(List<CarOrderList.DataDTO> dataList) {
            super(R.layout.item_car_order, dataList);
        }

        @Override
        protected void convert(BaseViewHolder holder, CarOrderList.DataDTO item) {
            // Name and image come from the first entry of getInfoGg, so each order needs at least
            // one. Type and vehicle code are joined with a dash, so type A with code 12 shows
            // A-12. The create time gets a fixed suffix.
            holder.setText(R.id.name,item.getInfo().getInfoGg().get(0).getName())
                    .setText(R.id.type_code,item.getVehicle().getType()+"-"+item.getVehicleCode())
                    .setText(R.id.address,item.getAddress())
                    .setText(R.id.price,item.getHousePrice())
                    .setText(R.id.work_time,item.getWorkTime())
                    .setVisible(R.id.order_bt_1,true)
                    .setText(R.id.create_time,item.getCreateTime()+"发布");
            GlideTools.loadCircularImage((ImageView) holder.getView(R.id.img),item.getInfo().getInfoGg().get(0).getImg());
            // Any status other than 3, 4 or 5 clears the state text.
            switch (item.getStatus()){
                case 3:
                    holder.setText(R.id.state,"已接单");
                    break;
                case 4:
                    holder.setText(R.id.state,"开始服务");
                    break;
                case 5:
                    holder.setText(R.id.state,"服务完成");
                    break;
                default:
                    holder.setText(R.id.state,"");
                    break;
            }
        }
    }

}
