/*
 * Shows a paged, pull-to-refresh list of platform orders for the type given at creation, and opens
 * an order detail screen when a row is tapped. requestData sends PAGE and mType. On success, page
 * 1 replaces ListData and later pages append to it; then every row gets a view type from whether
 * its work type is empty, and the adapter receives the list. Pull-down resets PAGE to 1 and
 * pull-up increments it, each after a 2-second delay, so PAGE and ListData are shared between the
 * listeners and the network callback. The inner adapter draws type 0 rows with the mall order
 * layout and type 2 rows with the aunt order layout.
 */
package com.fennerix.cyxf.fragment.role.aunt;

import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.action.StatusAction;
import com.fennerix.cyxf.activity.aunt.order.AuntOrderInfoActivity;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.app.AppFragment;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.JsonAuntHomeOrder;
import com.fennerix.cyxf.view.refresh.RefreshLayout;
import com.fennerix.cyxf.widget.StatusLayout;

import java.util.ArrayList;
import java.util.List;

/**
 *    desc   : 保姆端平台订单
 */
public class AuntHomeOrderFragment extends AppFragment<AppActivity> implements StatusAction {
    /**
     * Bundle key under which newInstance stores the type, read back in initView.
     */
    private static final String REQUEST_ID = "REQUEST_ID";
    /**
     * Request type sent with every list request. It stays 0 if no arguments bundle was set.
     */
    private int mType;
    AuntHomeOrderFragment.AuntHomeOrderAdapter mAdapter;
    private RefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRvContentList;
    private StatusLayout mStatusLayout;

    /**
     * Rows backing the adapter. The server's list replaces them on page 1, and later pages extend
     * them.
     */
    List<JsonAuntHomeOrder.DataDTO> ListData = new ArrayList<>();

    /**
     * Next page to request, starting at 1. Only the refresh and load-more runnables change it.
     */
    int PAGE = 1;

    public static AuntHomeOrderFragment newInstance(int isGoods) {
        Bundle bundle = new Bundle();
        bundle.putInt(REQUEST_ID, isGoods);
        AuntHomeOrderFragment fragment = new AuntHomeOrderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_list;
    }

    @Override
    protected void initView() {
        mStatusLayout = findViewById(R.id.hl_status_hint);

        // The type is read here rather than in initData because requestData at the end of initView
        // already sends mType.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mType = bundle.getInt(REQUEST_ID,0);
        }

        //获取控件
        mSwipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        mRvContentList = findViewById(R.id.rv_content_list);
        mRvContentList.setLayoutManager(new LinearLayoutManager(getContext()));

        // The adapter starts with the current ListData. After page 1 loads, the field points to
        // the server's list, which is then handed over with setList.
        mAdapter = new AuntHomeOrderFragment.AuntHomeOrderAdapter(ListData);
        mRvContentList.setAdapter(mAdapter);

        // 获取订单数据
        requestData();
    }

    @Override
    protected void initData() {
        //上拉加载
        mSwipeRefreshLayout.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoad() {
                // PAGE changes only when the delayed runnable runs, 2000 ms after the pull-up.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        PAGE++;//页数自增
                        requestData();//请求获取数据
                    }
                }, 2000);
            }
        });
        //下拉刷新
        mSwipeRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // Resetting to 1 makes the success callback clear and replace ListData
                        // instead of appending to it.
                        PAGE = 1;//页数重置
                        requestData();//请求获取数据
                    }
                }, 2000);
            }
        });

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The position indexes ListData directly, and the id reaches the detail activity
                // as a string.
                String id = ListData.get(position).getId();
                goActivity(AuntOrderInfoActivity.class,""+id);
            }
        });

    }

    private void requestData() {
        Log.d(TAG, "mType : " + mType);
        // PAGE is copied at send time so the response is handled as the page it asked for. For
        // example, a refresh sent with page 1 still replaces the list even if a load-more has
        // since raised PAGE to 2.
        final int page = PAGE;
        Api.getReleaseWorkLlist(page, mType, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // On failure both indicators stop so the layout does not stay in a loading state.
                // PAGE keeps its value.
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);//刷新控件停止刷新
                    mSwipeRefreshLayout.finishLoadMore();//刷新控件加载更多结束
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // The indicators stop before parsing, so they stop even if parsing later
                    // throws.
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);//刷新控件停止刷新
                        mSwipeRefreshLayout.finishLoadMore();//刷新控件加载更多结束
                    }
                    JsonAuntHomeOrder jsonObj = JsonAuntHomeOrder.getJsonObj(response.body(), JsonAuntHomeOrder.class);

                    // This uses the page captured when the request was sent.
                    if (page == 1) {
                        if (ListData != null) {
                            ListData.clear();
                        }
                        // Page 1 adopts the server's list object itself as ListData.
                        ListData = jsonObj.getData();
                    } else {
                        ListData.addAll(jsonObj.getData());
                    }

                    // Each row's view type comes from its work type: empty gives 0 (mall order
                    // layout) and non-empty gives 2 (aunt order layout). Rows from earlier pages
                    // are visited again on every append.
                    for (int i = 0; i < ListData.size(); i++) {
                        if (ListData.get(i).getWorkType().isEmpty()) {
                            ListData.get(i).setFieldType(0);
                        } else {
                            ListData.get(i).setFieldType(2);
                        }
                    }
                    mAdapter.setList(ListData);
                    // The empty view is set after every successful load. The adapter shows it only
                    // when the list has no rows.
                    mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty, null));

                } catch (Exception e) {
                    // Any exception from parsing or updating the list is printed and not rethrown.
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Multi-type adapter keyed by each row's getItemType value. It registers types 0 and 2, the
     * same values requestData passes to setFieldType.
     */
    class AuntHomeOrderAdapter extends BaseMultiItemQuickAdapter<JsonAuntHomeOrder.DataDTO, BaseViewHolder> {

        private AppCompatTextView mTvTitleOrder;

        /**
         * The color is resolved once when the adapter is created, and this one span object is
         * reused for every type 2 row bound.
         */
        ForegroundColorSpan orangeSpan = new ForegroundColorSpan(getColor(R.color.common_orange_text_color));
        //SpannableStringBuilder就是可以被改变的SpannableString;
        SpannableStringBuilder builder;

        public AuntHomeOrderAdapter(List<JsonAuntHomeOrder.DataDTO> data) {
            super(data);
            addItemType(0, R.layout.item_mall_order);
            addItemType(2, R.layout.item_aunt_order);
        }

        @Override
        protected void convert(BaseViewHolder holder, JsonAuntHomeOrder.DataDTO dataDTO) {
            switch (dataDTO.getItemType()) {
                case 0:
                    // Mall order rows hide the state view and show category, order number, address
                    // with doorplate, money and work time, plus a circular goods image.
                    holder.setGone(R.id.state, true)
                            .setText(R.id.good_name, dataDTO.getClassification())
                            .setText(R.id.order_id, dataDTO.getOrderNo())
                            .setText(R.id.tv_num, "服务地址:" + dataDTO.getAddress() + dataDTO.getDoorplate())
                            .setText(R.id.actual_integral, dataDTO.getMoney())
                            .setText(R.id.ggxq_title, dataDTO.getWorktime());
                    GlideTools.loadCircularImage((ImageView) holder.getView(R.id.good_img), dataDTO.getGoodsImg());
                    break;

                case 2:
                    mTvTitleOrder = holder.getView(R.id.tv_title_order);
                    // For example, title1 "保洁" and title2 "3小时" give "保洁|3小时", with the first 2
                    // characters in orange. The "|" and title2 keep the default color.
                    String str = dataDTO.getTitle1() + "|" + dataDTO.getTitle2();
                    builder = new SpannableStringBuilder(str);
                    builder.setSpan(orangeSpan, 0, dataDTO.getTitle1().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//对特定的字进行变色很简单，核心方法是setSpan(ForegroundColorSpan,光标开始位置，结束位置，标记)
                    mTvTitleOrder.setText(builder);

                    // These rows also hide the state view and the ll_money block.
                    holder.setText(R.id.tv_money, dataDTO.getMoney())
                            .setText(R.id.tv_money2, dataDTO.getMoney2())
                            .setText(R.id.addtime, dataDTO.getAddtime())
                            .setText(R.id.tv_worktime, dataDTO.getWorktime())
                            .setText(R.id.tv_address_doorplate, dataDTO.getAddress() + dataDTO.getDoorplate())
                            .setGone(R.id.state, true)
                            .setGone(R.id.ll_money, true);
                    break;
            }

        }
    }

    @Override
    public StatusLayout getStatusLayout() {
        // Returns the hint layout that StatusAction works with. It is assigned first in initView.
        return mStatusLayout;
    }

}
