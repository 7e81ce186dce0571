/*
 * Shows a paged list of agent slots that have no area yet, loaded like the bound list but with 1
 * as the first request argument. Tapping a row stores its id and row. An address picker and a
 * confirm dialog then collect the area, write it into the row and open the agreement screen with
 * need_sign set. A later EventBus message with code 3 carries a value that is passed to a file
 * upload. Its returned URL and the stored selection go to bindRegion, which submits the binding,
 * reloads page one and clears the selection. The selection fields are shared between these steps,
 * so the event only makes sense after a row and an area were chosen.
 */
package com.fennerix.cyxf.fragment.partner.agent;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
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
import com.fennerix.cyxf.activity.partner.PartnerActivity;
import com.fennerix.cyxf.activity.partner.agreement.AgreementPartnerAgentActivity;
import com.fennerix.cyxf.animator.CustomAnimation3;
import com.fennerix.cyxf.app.AppFragment;
import com.fennerix.cyxf.event.MessageEvent;
import com.fennerix.cyxf.json.BaseJsonCode1;
import com.fennerix.cyxf.json.JsonBinding;
import com.fennerix.cyxf.json.JsonUpdateSimple;
import com.fennerix.cyxf.view.dialog.AddressDialog;
import com.fennerix.cyxf.view.dialog.MessageDialog;
import com.fennerix.cyxf.view.refresh.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Class: PartnerAgentUnBoundFragment(未绑定代理)
 */
public class PartnerAgentUnBoundFragment extends AppFragment<PartnerActivity> {

    private RecyclerView mRvContentList;
    private RefreshLayout mSwipeRefreshLayout;

    /**
     * Next page to request. Refresh sets it to 1 and load-more raises it by one, and the reply
     * handlers treat 1 as replace and higher as append.
     */
    int PAGE = 1;//页数

    private List<JsonBinding.DataDTO> mDataList = new ArrayList<>();
    AgentUnBoundAdapter mAdapter;

    /**
     * Row chosen by the last tap. Its rangeValue is overwritten on confirm, and bindRegion resets
     * the field to null.
     */
    private JsonBinding.DataDTO mSelData = null;
    /**
     * Id of the tapped row, sent to the agreement screen and to bindRegion. bindRegion resets it
     * to 0.
     */
    private int mSelId = 0;
    /**
     * Area parts from the address picker, kept until bindRegion sends and clears them.
     */
    private String mProvince = "";
    private String mCity = "";
    private String mArea = "";
    /**
     * URL returned by the signature upload. It is set only by a successful upload, just before
     * bindRegion runs.
     */
    private String mSignUrl = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registered until onDestroy so that the upload event can reach this fragment after the
        // agreement screen has been opened.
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
     * Each row shows the level label and, in place of an address, the picked area text, or the
     * prompt "选择地区" (choose area) while rangeValue is empty.
     */
    class AgentUnBoundAdapter extends BaseQuickAdapter<JsonBinding.DataDTO, BaseViewHolder> {
        public AgentUnBoundAdapter(List<JsonBinding.DataDTO> data) {
            super(R.layout.item_agent_unbound, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, JsonBinding.DataDTO item) {
            // Same level mapping as the bound list: yy 2 takes precedence, then type 1, 2 and 3,
            // and anything else gets the national label.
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
            // rangeValue is written locally on confirm, so a tapped row shows its picked area
            // before any server binding; a page-one reload swaps in the server's rows.
            if (!TextUtils.isEmpty(item.getRangeValue())) {
                helper.setText(R.id.tv_address, item.getRangeValue());
            } else {
                helper.setText(R.id.tv_address, "选择地区");
            }
        }
    }


    @Override
    protected void initView() {
        //找到初始化数据
        mSwipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        mRvContentList = findViewById(R.id.rv_content_list);


        mAdapter = new AgentUnBoundAdapter(mDataList);
        mAdapter.setAdapterAnimation(new CustomAnimation3());
        // Disabled until the first reply, so the empty layout does not appear during the initial
        // load.
        mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty, null));
        mAdapter.setUseEmpty(false);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The id and row are kept in fields rather than passed along, because the upload
                // event arrives later and bindRegion reads them from there.
                mSelId = mDataList.get(position).getId();
                mSelData = mDataList.get(position);
                selectAddress(mSelData);
            }


        });
        mRvContentList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvContentList.setAdapter(mAdapter);
        mSwipeRefreshLayout.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoad() {
                // Load-more waits 1000 ms and raises PAGE inside the runnable, just before the
                // request is sent.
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
                        // Refresh restarts from page one so the reply replaces the rows.
                        PAGE = 1;
                        RequestData();
                    }
                }, 1000);
            }
        });
    }

    @Override
    protected void initData() {
        RequestData();
    }


    /**
     * Works like the bound list's loader but passes 1 as the first argument. A successful,
     * non-empty page 1 replaces the rows, later pages append, and an empty or failed page leaves
     * them unchanged.
     */
    private void RequestData() {
        if (getBundle().getBoolean("is_store")) {
            Api.getStoreRegion(1, PAGE, new StringCallback() {
                // On a network error the indicators are stopped and the rows and PAGE are left as
                // they were.
                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.finishLoadMore();
                    }
                }

                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        // Indicators are stopped before parsing, so a malformed body still closes
                        // the spinner.
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.setRefreshing(false);
                            mSwipeRefreshLayout.finishLoadMore();
                        }
                        JsonBinding bind = JSON.parseObject(response.body(), JsonBinding.class);
                        // For example, page 1 with three rows makes the list those three, and page
                        // 2 with two more makes five; an empty page 3 keeps the five.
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
                        // Each parsed reply pushes the current list and turns on the empty view,
                        // so an empty first page shows the empty layout.
                        mAdapter.setList(mDataList);
                        mAdapter.setUseEmpty(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            // Same reply handling as the store branch, against the binding endpoint.
            Api.getBinding(1, PAGE, new StringCallback() {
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
            });
        }
    }


    /**
     * Opens the area picker for the tapped row. The picked parts are saved to fields at once, and
     * only the confirm button of the follow-up dialog writes them into the row and moves on.
     * Cancelling either dialog leaves the fields holding the last picked values.
     */
    private void selectAddress(JsonBinding.DataDTO data) {
        new AddressDialog.Builder(getContext())
                .setTitle(getString(R.string.address_title))
                .setListener(new AddressDialog.OnListener() {

                    @Override
                    public void onSelected(BaseDialog dialog, String province, String city, String area) {
                        mProvince = province;
                        mCity = city;
                        mArea = area;
                        new MessageDialog.Builder(getActivity())
                                .setTitle("提示")
                                .setMessage("是否选择此区域")
                                .setConfirm("确定")
                                .setCancel("取消")
                                .setListener(new MessageDialog.OnListener() {

                                    @Override
                                    public void onConfirm(BaseDialog dialog) {
                                        // The row text is the three parts joined with no
                                        // separator, e.g. parts "A", "B" and "C" are shown as
                                        // "ABC".
                                        mSelData.setRangeValue(province + city + area);
                                        mAdapter.notifyDataSetChanged();
                                        // The agreement screen gets the stored id, the row's type,
                                        // the picked area, an empty street and need_sign true.
                                        // onMessageEvent is what later completes the binding.
                                        Intent intent = new Intent(getContext(), AgreementPartnerAgentActivity.class);
                                        intent.putExtra("id", mSelId);
                                        intent.putExtra("type", data.getType());
                                        intent.putExtra("province", mProvince);
                                        intent.putExtra("city", mCity);
                                        intent.putExtra("region", mArea);
                                        intent.putExtra("street", "");
                                        intent.putExtra("need_sign", true);
                                        startActivity(intent);
                                    }
                                }).show();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                })
                .show();
    }

    /**
     * Sends the id, the area and the signature URL collected earlier. The selection is cleared
     * after any parsed reply, whatever its code. The list then reloads from the first page.
     */
    private void bindRegion() {
        // The street argument is always empty here, matching the empty street given to the
        // agreement screen.
        Api.bindRegion(mSelId, mProvince, mCity, mArea, "", mSignUrl, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    BaseJsonCode1 bind = JSON.parseObject(response.body(), BaseJsonCode1.class);
                    toast(bind.getMsg());
                    // PAGE is reset before reloading so the reply replaces the list. The selection
                    // is cleared after the request is issued; RequestData does not read it.
                    PAGE = 1;
                    RequestData();
                    mSelData = null;
                    mSelId = 0;
                    mProvince = "";
                    mCity = "";
                    mArea = "";
                    mSignUrl = "";
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 上传签名文件后绑定区域
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Only code 3 with a non-empty message is handled, and the message is passed to the upload
        // call. Only a reply that parses and reports success stores the URL and calls bindRegion.
        // A failed upload leaves the selection in place.
        if (event != null) {
            if (event.getCode() == 3) {
                if (!TextUtils.isEmpty(event.getMsg())) {
                    Api.updateSimpleFile(event.getMsg(), new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                JsonUpdateSimple bind = JSON.parseObject(response.body(), JsonUpdateSimple.class);
                                if (bind.isSuccess()) {
                                    mSignUrl = bind.getData();
                                    bindRegion();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        }
    }


}
