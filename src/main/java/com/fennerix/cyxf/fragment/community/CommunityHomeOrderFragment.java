/*
 * Shows community home orders filtered by the "status" argument, with pull-to-refresh and
 * load-more. PAGE and data are shared by the refresh, load-more and response paths. Refresh resets
 * PAGE to 1 and load-more increments it. RequestData's success callback replaces data on page 1 or
 * appends to it on later pages, then passes data to the adapter. Each order row embeds its own
 * RecyclerView of goods, and its detail button opens CommunityHomeOrderDetailActivity with the
 * order id.
 */
package com.fennerix.cyxf.fragment.community;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.action.StatusAction;
import com.fennerix.cyxf.activity.community.CommunityHomeActivity;
import com.fennerix.cyxf.activity.community.order.CommunityHomeOrderDetailActivity;
import com.fennerix.cyxf.app.AppFragment;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.JsonCommunityOrderList;
import com.fennerix.cyxf.view.refresh.RefreshLayout;
import com.fennerix.cyxf.widget.StatusLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 订单列表fragment
 */
public class CommunityHomeOrderFragment extends AppFragment<CommunityHomeActivity> implements StatusAction {
    private StatusLayout mStatusLayout;
    private RefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRvContentList;

    @Override
    protected int getLayoutId() {
        return R.layout.common_list;
    }

    @Override
    protected void initView() {
        mStatusLayout = (StatusLayout) findViewById(R.id.hl_status_hint);
        mSwipeRefreshLayout = (RefreshLayout) findViewById(R.id.swipe_refresh_layout);
        mRvContentList = (RecyclerView) findViewById(R.id.rv_content_list);
        mAdapter = new CommunityOrderAdapter(data);
        // The empty view stays disabled until the first response or error, so it does not appear
        // while the first page is loading.
        mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty, null));
        mAdapter.setUseEmpty(false);
        mRvContentList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvContentList.setAdapter(mAdapter);
        mSwipeRefreshLayout.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoad() {
                // Both listeners wait 1000 ms on a Handler bound to the current thread before
                // changing PAGE and requesting, so the indicator stays visible for at least that
                // long.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Moves to the next page; its response is appended rather than replacing
                        // the list.
                        PAGE++;
                        RequestData();
                    }
                }, 1000);
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Returns to page 1, whose response replaces the whole list.
                        PAGE = 1;
                        RequestData();
                    }
                }, 1000);
            }
        });
        mAdapter.addChildClickViewIds(R.id.tv_order_detail);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_order_detail:
                        // The position indexes data directly, which matches the adapter rows
                        // because no header is added; the order id is passed as a string.
                        goActivity(CommunityHomeOrderDetailActivity.class, String.valueOf(data.get(position).getId()));
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {
        RequestData();
    }

    /**
     * Binds one goods line inside an order: name, quantity as "x N" and unit price with a "￥"
     * prefix.
     */
    class OrderItemAdapter extends BaseQuickAdapter<JsonCommunityOrderList.DataDTO.GoodTextDTO, BaseViewHolder> {
        public OrderItemAdapter(List<JsonCommunityOrderList.DataDTO.GoodTextDTO> data) {
            super(R.layout.item_new_mall_order_son, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, JsonCommunityOrderList.DataDTO.GoodTextDTO item) {
            helper.setText(R.id.good_name, item.getGoodName())
                    .setText(R.id.num, "x " + item.getNum())
                    .setText(R.id.actual_integral, "￥" + item.getPrice());
            GlideTools.loadCircularImage(helper.getView(R.id.good_img), item.getImg());
        }
    }

    class CommunityOrderAdapter extends BaseQuickAdapter<JsonCommunityOrderList.DataDTO, BaseViewHolder> {
        public CommunityOrderAdapter(List<JsonCommunityOrderList.DataDTO> data) {
            super(R.layout.item_community_home_order, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, JsonCommunityOrderList.DataDTO item) {
            // Shows the order number, the status text from getStatus, an item count taken from the
            // goodText list size and the real total. For example, three goods give "共3件商品".
            helper.setText(R.id.order_id, "订单编号：" + item.getOrderNumber())
                    .setText(R.id.state, getStatus(item.getStatus()))
                    .setText(R.id.tv_num, "共" + item.getGoodText().size() + "件商品")
                    .setText(R.id.actual_integral, "合计：￥" + item.getRealPrice());

            // Each bind gives the nested goods list a new layout manager and a new adapter over
            // this order's goods; the field is overwritten on every bind.
            mGoodsList = (RecyclerView) helper.findView(R.id.goods_list);
            mGoodsList.setLayoutManager(new LinearLayoutManager(getContext()));
            // Touches on the nested list are handed to the whole row's onTouchEvent, so pressing
            // over the goods area acts on the order row. The return value reports whether the row
            // consumed the touch.
            mGoodsList.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return helper.itemView.onTouchEvent(event);
                }
            });
            OrderItemAdapter adapter = new OrderItemAdapter(item.getGoodText());
            mGoodsList.setAdapter(adapter);

            // All three views are hidden first because rows are recycled; otherwise a row last
            // bound to a paid order would keep its detail button. Then codeStatus 2 reveals the
            // operate row with the tv_has_write_off label, and status 2 reveals it with the detail
            // button. An order that has both shows both.
            helper.setGone(R.id.tr_operate, true)
                    .setGone(R.id.tv_has_write_off, true)
                    .setGone(R.id.tv_order_detail, true);
            if (item.getCodeStatus() == 2) {
                helper.setVisible(R.id.tr_operate, true)
                        .setVisible(R.id.tv_has_write_off, true);
            }
            if (item.getStatus() == 2) {
                helper.setVisible(R.id.tr_operate, true)
                        .setVisible(R.id.tv_order_detail, true);
            }
        }

        private RecyclerView mGoodsList;
    }

    int PAGE = 1;
    CommunityOrderAdapter mAdapter;
    private List<JsonCommunityOrderList.DataDTO> data = new ArrayList<>();

    private void RequestData() {
        // The status string is read from the fragment's bundle under "status", which
        // CommunityHomeFragment sets per tab; if the key is missing, an empty string is sent.
        Api.getCommunityOrderList(PAGE, getBundle().getString("status", ""), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    //关闭刷新的动画
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.finishLoadMore();
                    }
                    JsonCommunityOrderList jsonAddressList = JSON.parseObject(response.body(), JsonCommunityOrderList.class);
                    if (jsonAddressList.isOk()) {
                        // Page 1 replaces data with the server list and later pages append to it.
                        // For example, 10 orders on page 1 and 5 on page 2 leave 15 rows. A not-ok
                        // response leaves data unchanged, but it is still pushed to the adapter.
                        if (PAGE == 1) {
                            if (data != null) {
                                data.clear();
                            }
                            data = jsonAddressList.getData();
                        } else {
                            data.addAll(jsonAddressList.getData());
                        }
                    }
                    mAdapter.setList(data);
                    // From the first answered request on, an empty list shows the empty layout.
                    mAdapter.setUseEmpty(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    mSwipeRefreshLayout.finishLoadMore();
                }
                mAdapter.setUseEmpty(true);
            }
        });
    }

    @Override
    public StatusLayout getStatusLayout() {
        return mStatusLayout;
    }

    /**
     * Maps a status code to its label: 1 is "未支付", 2 is "已支付", 3 is "已取消" and 4 is "已退款". Any
     * other code returns an empty string, which leaves the row's state text blank.
     */
    private String getStatus(int code) {
        String status = "";
        switch (code) {
            case 1:
                status = "未支付";
                break;
            case 2:
                status = "已支付";
                break;
            case 3:
                status = "已取消";
                break;
            case 4:
                status = "已退款";
                break;
            default:
                break;
        }
        return status;
    }
}
