/*
 * Shows a paged list of agent areas already bound to the user. The list comes from one of two
 * endpoints, chosen by the "is_store" flag in the fragment's arguments. initView wires the adapter
 * and pull-to-refresh, and initData fills the two menu entries and requests page one. Each reply
 * from RequestData updates mDataList and hands it to the adapter. Tapping a row opens a menu that
 * either opens the agreement screen or starts a renewal, whose payment order goes to the host
 * activity. The payment result comes back later as an EventBus event, and a success reloads the
 * list from page one.
 */
package com.fennerix.cyxf.fragment.partner.agent;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.base.BaseDialog;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.activity.partner.agent.PartnerAgentActivity;
import com.fennerix.cyxf.activity.partner.agreement.AgreementPartnerAgentActivity;
import com.fennerix.cyxf.animator.CustomAnimation3;
import com.fennerix.cyxf.app.AppFragment;
import com.fennerix.cyxf.event.EWxPayResultCodeComplete;
import com.fennerix.cyxf.json.JsonBinding;
import com.fennerix.cyxf.json.JsonPayRecharge;
import com.fennerix.cyxf.view.dialog.MenuDialog;
import com.fennerix.cyxf.view.refresh.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Class: PartnerAgentBoundFragment(已绑定代理)
 */
public class PartnerAgentBoundFragment extends AppFragment<PartnerAgentActivity> {

    private RecyclerView mRvContentList;
    private RefreshLayout mSwipeRefreshLayout;

    /**
     * Next page to request. Refresh sets it back to 1 and load-more raises it by one before
     * calling RequestData; the reply handlers treat 1 as replace and anything higher as append.
     */
    int PAGE = 1;//页数

    /**
     * Rows shown by the adapter. The field is repointed to the server's list on each non-empty
     * page-one reply, so it is not always the object the adapter was built with.
     */
    private List<JsonBinding.DataDTO> mDataList = new ArrayList<>();
    AgentBoundAdapter mAdapter;
    /**
     * Labels for the row menu, filled once in initData. The tap handler maps index 0 to the
     * agreement and every other index to renewal.
     */
    private final List<String> mMenuList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The bus keeps this subscription from here until the unregister in onDestroy, which also
        // stops the default bus from keeping the fragment referenced.
        super.onCreate(savedInstanceState);
        //注册事件
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //解除注册事件
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_list;
    }

    /**
     * Binds one bound area per row: the expiry text, the address and a level label derived from yy
     * and type.
     */
    class AgentBoundAdapter extends BaseQuickAdapter<JsonBinding.DataDTO, BaseViewHolder> {
        public AgentBoundAdapter(List<JsonBinding.DataDTO> data) {
            super(R.layout.item_agent_bound, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, JsonBinding.DataDTO item) {
            // The expiry text is the end time followed by the suffix "到期" (expires).
            helper.setText(R.id.tv_time, item.getEndTime() + " 到期")
                    .setText(R.id.tv_address, item.getAddr());
            // yy equal to 2 overrides type and labels the row as an operations center. Otherwise
            // type 1, 2 and 3 map to district, city and province agent, and any other value, e.g.
            // 4 or 0, falls to the national label.
            if (item.getYy().intValue() == 2) {
                helper.setText(R.id.tv_type, "运营中心");
            } else {
                switch (item.getType()) {
                    case 1:
                        helper.setText(R.id.tv_type, "区代理");
                        break;
                    case 2:
                        helper.setText(R.id.tv_type, "市代理");
                        break;
                    case 3:
                        helper.setText(R.id.tv_type, "省代理");
                        break;
                    default:
                        helper.setText(R.id.tv_type, "国代理");
                        break;
                }
            }
        }
    }


    @Override
    protected void initView() {
        //找到初始化数据
        mSwipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        mRvContentList = findViewById(R.id.rv_content_list);


        mAdapter = new AgentBoundAdapter(mDataList);
        mAdapter.setAdapterAnimation(new CustomAnimation3());
        // The empty layout is attached now but disabled until the first reply arrives, so it does
        // not appear while page one is still loading.
        mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty, null));
        mAdapter.setUseEmpty(false);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The row is looked up in mDataList by adapter position, so this relies on the
                // adapter showing that same list in the same order.
                JsonBinding.DataDTO data = mDataList.get(position);
                if (data != null) {
                    new MenuDialog.Builder(getContext())
                            .setList(mMenuList)
                            .setListener(new MenuDialog.OnListener<String>() {

                                @Override
                                public void onSelected(BaseDialog dialog, int position, String string) {
                                    // Index 0 is "查看协议" (view agreement): for types 1 and 2 it
                                    // opens the agreement screen with the row's id, type and full
                                    // address, and for other types it does nothing. Any other
                                    // index, i.e. "续费" (renew), starts a renewal for the row's id.
                                    if (position == 0) {
                                        if (data.getType().intValue() == 1 || data.getType().intValue() == 2) {
                                            Intent intent = new Intent(getContext(), AgreementPartnerAgentActivity.class);
                                            intent.putExtra("id", data.getId());
                                            intent.putExtra("type", data.getType());
                                            intent.putExtra("province", data.getProvince());
                                            intent.putExtra("city", data.getCity());
                                            intent.putExtra("region", data.getRegion());
                                            intent.putExtra("street", data.getStreet());
                                            startActivity(intent);
                                        }
                                    } else {
                                        doRenew(data.getId());
                                    }
                                }
                            }).show();
                }
            }
        });
        mRvContentList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvContentList.setAdapter(mAdapter);
        mSwipeRefreshLayout.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoad() {
                // The load runs after a 1000 ms delay, and PAGE is raised inside the runnable, so
                // the page number changes only when the request is actually sent.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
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
                        // Refresh restarts from page one so that the reply replaces the rows
                        // rather than appending to them.
                        PAGE = 1;
                        RequestData();
                    }
                }, 1000);
            }
        });
    }

    @Override
    protected void initData() {
        // The order of these two entries is what the index check in onSelected relies on.
        mMenuList.add("查看协议");
        mMenuList.add("续费");
        RequestData();
    }


    /**
     * Fetches page PAGE from the store-region endpoint when the arguments carry is_store true, and
     * from the binding endpoint otherwise. Both calls pass 2 as the first argument here, and both
     * replies are handled the same way.
     */
    private void RequestData() {
        if (getBundle().getBoolean("is_store")) {
            Api.getStoreRegion(2, PAGE, new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        // Both indicators are stopped before parsing, so a parse failure below
                        // still closes the spinner.
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.setRefreshing(false);
                            mSwipeRefreshLayout.finishLoadMore();
                        }
                        JsonBinding bind = JSON.parseObject(response.body(), JsonBinding.class);
                        // Only a successful, non-empty page changes the rows. On page 1 the old
                        // list is emptied and the field then points to the returned list; later
                        // pages are appended. For example, page 1 with three rows gives three, and
                        // page 2 with two more gives five. An empty page 3 leaves those five.
                        if (bind.isOk() && bind.getData() != null && bind.getData().size() > 0) {
                            if (PAGE == 1) {
                                if (mDataList != null) {
                                    mDataList.clear();
                                }
                                mDataList = bind.getData();
                            } else {
                                mDataList.addAll(bind.getData());
                            }

                        }
                        // The adapter gets the current list on every parsed reply and the empty
                        // view is enabled from then on, so an empty first page shows the empty
                        // layout.
                        mAdapter.setList(mDataList);
                        mAdapter.setUseEmpty(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    // On a network error only the indicators are stopped; the rows and PAGE stay
                    // as they were.
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.finishLoadMore();
                    }
                }
            });
        } else {
            // Same reply handling as the store branch, against the binding endpoint.
            Api.getBinding(2, PAGE, new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.setRefreshing(false);
                            mSwipeRefreshLayout.finishLoadMore();
                        }
                        JsonBinding bind = JSON.parseObject(response.body(), JsonBinding.class);
                        if (bind.isOk() && bind.getData() != null && bind.getData().size() > 0) {
                            if (PAGE == 1) {
                                if (mDataList != null) {
                                    mDataList.clear();
                                }
                                mDataList = bind.getData();
                            } else {
                                mDataList.addAll(bind.getData());
                            }

                        }
                        mAdapter.setList(mDataList);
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
                }
            });
        }
    }

    /**
     * Asks the server for a renewal order for the given agent id. On success the parsed order goes
     * to the host activity's openPaymentApp; otherwise the server's message is shown. The payment
     * outcome arrives separately through onPayResultEvent.
     */
    private void doRenew(int id) {
        Api.renewAgent(id, new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonPayRecharge bind = JSON.parseObject(response.body(), JsonPayRecharge.class);
                    if (bind.isOk()) {
                        getAttachActivity().openPaymentApp(bind);
                    } else {
                        toast(bind.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 接收支付结果事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResultEvent(EWxPayResultCodeComplete event) {
        // Codes -1 and -2 show the event's own text. Code 0 shows a success toast, empties the
        // rows and reloads page one. Any other code is ignored.
        if (event != null) {
            switch (event.WxPayResultCode) {
                case -1:
                    toast(event.content);
                    break;
                case -2:
                    toast(event.content);
                    break;
                case 0:
                    toast("续费成功");
                    PAGE = 1;
                    mDataList.clear();
                    RequestData();
                    break;
            }
        }
    }
}
