/*
 * Shows a searchable, paged list of laundry orders for a station and lets the user open an order's
 * detail or scan a code to open its cabinet door. requestData fetches with the shared PAGE counter
 * and the search text, and tags each call with an increasing sequence number so only the newest
 * response updates ListData and the adapter. Row buttons report a position and an action type
 * through the adapter's listener: type 1 starts the detail screen, and type 2 launches the
 * scanner, whose result feeds doOpenDoor. A successful door opening, or a refresh event received
 * over EventBus between onCreate and onDestroy, resets to page 1 and reloads.
 */
package com.fennerix.cyxf.fragment.service_station.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.widget.view.RegexEditText;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.action.StatusAction;
import com.fennerix.cyxf.activity.laundry_wash.bill.OrderLaundryDetailActivity;
import com.fennerix.cyxf.activity.service_station.order.StationOrderLaundryActivity;
import com.fennerix.cyxf.animator.CustomAnimation3;
import com.fennerix.cyxf.app.AppFragment;
import com.fennerix.cyxf.app.DICT;
import com.fennerix.cyxf.event.MessageEvent;
import com.fennerix.cyxf.fragment.laundry_wash.OrderLaundryFragment;
import com.fennerix.cyxf.json.BaseJsonCode1;
import com.fennerix.cyxf.json.JsonOrderLaundryList;
import com.fennerix.cyxf.view.refresh.RefreshLayout;
import com.fennerix.cyxf.widget.StatusLayout;
import com.fennerix.zxing.activity.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StationOrderLaundryFragment extends AppFragment<StationOrderLaundryActivity> implements StatusAction {
    private RegexEditText mEtSearch;
    private StatusLayout mStatusLayout;
    private RecyclerView mRvContentList;
    private RefreshLayout mSwipeRefreshLayout;
    /**
     * Rows currently bound to the adapter; replaced on page 1, appended to on later pages, and
     * cleared before reloads after a door opening or a refresh event.
     */
    List<JsonOrderLaundryList.DataDTO> ListData = new ArrayList<>();
    OrderLaundryAdapter mAdapter;
    int PAGE = 1;
    /**
     * Incremented for every request; a response is applied only if its captured value still equals
     * this, so any later request supersedes all earlier ones.
     */
    private int mRequestSeq = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy limits delivery of refresh events to
        // onMessage to the fragment's lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this the bus would keep holding the destroyed fragment and delivering events to
        // it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_search_list;
    }


    @Override
    protected void initView() {
        mEtSearch = (RegexEditText) findViewById(R.id.et_search);
        mStatusLayout = (StatusLayout) findViewById(R.id.hl_status_hint);
        mSwipeRefreshLayout = (RefreshLayout) findViewById(R.id.swipe_refresh_layout);
        mRvContentList = (RecyclerView) findViewById(R.id.rv_content_list);
        mAdapter = new OrderLaundryAdapter(ListData);
        mAdapter.setAdapterAnimation(new CustomAnimation3());
        mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty, null));
        // The empty view is enabled only after the first response, so no placeholder shows while
        // the first load is pending.
        mAdapter.setUseEmpty(false);
        mAdapter.setOnClickListener(new OrderLaundryFragment.OnClickListener() {
            @Override
            public void onClick(int position, int type) {
                // Type 1 comes from the detail button and type 2 from the scan button bound in
                // convert; other values do nothing.
                switch (type) {
                    case 1:
                        Intent intent = new Intent(getContext(), OrderLaundryDetailActivity.class);
                        // Passes the tapped row's order and a from_station flag of true to the
                        // detail screen.
                        intent.putExtra("order", mAdapter.getItem(position).getOrder());
                        intent.putExtra("from_station", true);
                        startActivity(intent);
                        break;
                    case 2:
                        // The tapped row's order is captured now and carried through the scan
                        // result into doOpenDoor.
                        doScanOpen(mAdapter.getItem(position).getOrder());
                        break;
                }
            }
        });
        mRvContentList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvContentList.setAdapter(mAdapter);
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any text change refetches from page 1 with the current text; the sequence check
                // then discards responses from earlier searches.
                PAGE = 1;
                requestData();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        PAGE = 1;
        requestData();

    }

    @Override
    protected void initData() {
        mSwipeRefreshLayout.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoad() {
                // Load-more waits one second before raising PAGE and fetching.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PAGE++;
                        requestData();
                    }
                }, 1000);
            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh waits one second, then restarts from page 1.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PAGE = 1;
                        requestData();

                    }
                }, 1000);

            }
        });

    }

    /**
     * {@link StatusAction}
     */
    @Override
    public StatusLayout getStatusLayout() {
        return mStatusLayout;
    }


    private void requestData() {
        // The pre-increment gives this request a number no earlier request had; e.g. the third
        // request gets 3, and responses carrying 1 or 2 are dropped.
        final int seq = ++mRequestSeq;
        // Captured so the callback still knows whether to replace or append if PAGE changes before
        // the response arrives.
        final int page = PAGE;
        Api.getStationOrderLaundry(getBundle().getString("order", ""), PAGE, getBundle().getString("REQUEST_ID", ""), mEtSearch.getText().toString(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // Stale responses return before touching the indicators, so the newest
                    // request's response is the one that stops them.
                    if (seq != mRequestSeq) {
                        return;
                    }
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.finishLoadMore();
                    }
                    JsonOrderLaundryList list = JSON.parseObject(response.body(), JsonOrderLaundryList.class);
                    // On a failed result the list is left as it is, but it is still re-set and the
                    // empty view is turned on.
                    if (list.isOk()) {
                        if (page == 1) {
                            if (ListData != null) {
                                ListData.clear();
                            }
                            // Page 1 empties the old list and replaces ListData with the
                            // response's list; later pages append to it.
                            ListData = list.getData();
                        } else {
                            ListData.addAll(list.getData());
                        }
                    }
                    mAdapter.setList(ListData);
                    mAdapter.setUseEmpty(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });
    }

    private void doScanOpen(String order) {
        // The callback goes on only for RESULT_OK with extras, and the scanned text must contain
        // laundry_number.
        startActivityForResult(new Intent(getContext(), CaptureActivity.class), (resultCode, data) -> {
            if (resultCode == Activity.RESULT_OK) {
                Bundle b = data.getExtras();
                if (b != null) {
                    String result = b.getString("result");
                    if(!TextUtils.isEmpty(result)&&result.contains("laundry_number")){
                        // Example: "x?laundry_number=A12" splits into two parts and A12 becomes
                        // the cabinet value; "x?laundry_number=" gives one part because the empty
                        // trailing piece is dropped, and two markers give three parts, so both
                        // toast an error.
                        String[]placeArr = result.split("laundry_number=");
                        if(placeArr.length==2){
                            String path = placeArr[1];
                            doOpenDoor(order,path);
                        }else{
                            toast("扫码错误，请重试");
                        }
                    }else{
                        toast("扫码错误，请重试");
                    }
                }
            }
        });
    }

    private void doOpenDoor(String order,String place) {
        // Sends the order and the scanned cabinet value; on success it toasts and reloads,
        // otherwise it toasts the server's message.
        Api.scanLaundryOpen(order,place, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    BaseJsonCode1 jsonCode = JSON.parseObject(response.body(), BaseJsonCode1.class);
                    if (jsonCode.isOk()) {
                        toast("开门成功");
                        // The reload runs 500 ms later and clears ListData first, so the list
                        // restarts from page 1.
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                PAGE = 1;
                                ListData.clear();
                                requestData();
                            }
                        }, 500);
                    } else {
                        toast(jsonCode.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    class OrderLaundryAdapter extends BaseQuickAdapter<JsonOrderLaundryList.DataDTO, BaseViewHolder> {
        /**
         * Set from initView; while it is null, both row buttons do nothing.
         */
        private OrderLaundryFragment.OnClickListener mListener;

        public OrderLaundryAdapter(List<JsonOrderLaundryList.DataDTO> list) {
            super(R.layout.item_order_laundry_station, list);
        }

        public void setOnClickListener(OrderLaundryFragment.OnClickListener mListener) {
            this.mListener = mListener;
        }

        @Override
        protected void convert(BaseViewHolder helper, JsonOrderLaundryList.DataDTO item) {
            int state = item.getState();
            // The cabinet number appears in the assignment text and again after the device number,
            // e.g. device D1 and cabinet 3 show "D1/3"; the amount gets a ￥ prefix.
            helper.setText(R.id.tv_num, "订单编号：" + item.getOrder()).
                    setText(R.id.tv_status, getStatus(state)).
                    setText(R.id.tv_title, item.getTitle()).
                    setText(R.id.tv_case_no, "分配 "+item.getCaseNo()+"号柜").
                    setText(R.id.tv_name, item.getName()).
                    setText(R.id.tv_phone, item.getPhone()).
                    setText(R.id.tv_device_num, item.getDeviceNumber()+"/"+item.getCaseNo()).
                    setText(R.id.tv_amount, "￥" + item.getAmount());
            // Handlers are set again on every bind, and getLayoutPosition is read at click time so
            // the reported position matches the row's current place in the list.
            helper.getView(R.id.tv_detail).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onClick(helper.getLayoutPosition(), 1);
                    }
                }
            });
            helper.getView(R.id.tv_scan).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onClick(helper.getLayoutPosition(), 2);
                    }
                }
            });
        }

        /**
         * States 1 through 7 each map to a label; any other state shows empty text.
         */
        private String getStatus(int status) {
            String st = "";
            switch (status) {
                case 1:
                    st = "预约单";
                    break;
                case 2:
                    st = "待接单";
                    break;
                case 3:
                    st = "已接单";
                    break;
                case 4:
                    st = "服务中";
                    break;
                case 5:
                    st = "待取件";
                    break;
                case 6:
                    st = "已取消";
                    break;
                case 7:
                    st = "已完结";
                    break;
            }
            return st;
        }
    }

    /**
     * Callback taking a row position and an action type.
     */
    public interface OnClickListener {

        void onClick(int position, int type);
    }

    /**
     * Runs on the main thread; only the refresh event code triggers a full reload from page 1, and
     * other codes and null events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEvent messageEvent) {
        if (messageEvent != null) {
            if (messageEvent.getCode() == DICT.MSG_EVENT_CODE_2_REFRESH) {
                PAGE = 1;
                ListData.clear();
                requestData();
            }
        }
    }
}
