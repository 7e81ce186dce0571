/*
 * Lists the nanny's own orders under a radio-group header that filters by type, with paging,
 * pull-to-refresh, and a tap on a row opening an order screen. The header's three buttons set
 * mType to 0, 3 or 4, reset PAGE to 1 and reload. Pull-down resets PAGE and pull-up increments it
 * after a 2-second delay. requestData captures the type and page it sends and drops any response
 * whose type or page no longer matches the fields; on failure it steps PAGE back so a failed
 * load-more retries the same page. The inner adapter renders rows like the home order list, but
 * type 2 rows also get a state label.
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
import android.widget.RadioGroup;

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
import com.fennerix.cyxf.activity.aunt.order.AuntOrderActivity;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.app.AppFragment;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.JsonAuntHomeOrder;
import com.fennerix.cyxf.view.refresh.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 *    desc   : 保姆
 */
public class AuntOrderFragment extends AppFragment<AppActivity> {

    /**
     * Found in the header view, not in the fragment layout.
     */
    private RadioGroup mCommonRg;
    private RefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRvContentList;

    //订单类型
    private int mType = 0;
    /**
     * Adapter over ListData, with the radio header added above the rows.
     */
    AuntOrderAdapter mAdapter;
    /**
     * Rows shown. The server's list replaces them on page 1, and later pages append to them.
     */
    List<JsonAuntHomeOrder.DataDTO> ListData = new ArrayList<>();
    /**
     * Next page to request. The radio handler, refresh, load-more and the failure rollback all
     * change it.
     */
    int PAGE = 1;

    public static AuntOrderFragment newInstance(int isGoods) {
        Bundle bundle = new Bundle();
        bundle.putInt(REQUEST_ID, isGoods);
        AuntOrderFragment fragment = new AuntOrderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Bundle key that newInstance writes the argument under.
     */
    private static final String REQUEST_ID = "REQUEST_ID";

    @Override
    protected int getLayoutId() {
        return R.layout.common_list;
    }

    @Override
    protected void initView() {

        //获取控件
        mSwipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        mRvContentList = findViewById(R.id.rv_content_list);
        mRvContentList.setLayoutManager(new LinearLayoutManager(getContext()));

        // The header is inflated without a parent. It carries the filter radio group and sits
        // above the order rows.
        View view = getLayoutInflater().inflate(R.layout.head_radiogroup_order, null);

        mAdapter = new AuntOrderAdapter(ListData);
        mAdapter.addHeaderView(view);
        mRvContentList.setAdapter(mAdapter);
        // 获取订单数据
        requestData(mType);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The click position indexes ListData, and the id reaches the order activity as a
                // string.
                String id = ListData.get(position).getId();
                goActivity(AuntOrderActivity.class,""+id);
            }
        });


        mCommonRg = view.findViewById(R.id.common_rg);

        mCommonRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // For example, checking the third button sets mType to 4. Any other id returns
                // without reloading.
                switch (checkedId) {
                    case R.id.common_rb1:
                        mType = 0;
                        break;
                    case R.id.common_rb2:
                        mType = 3;
                        break;
                    case R.id.common_rb3:
                        mType = 4;
                        break;
                    default:
                        return;
                }
                // Resetting to 1 makes the new type's response replace the list instead of
                // appending to the previous filter's rows.
                PAGE = 1;
                requestData(mType);
            }
        });
    }

    @Override
    protected void initData() {
        //上拉加载
        mSwipeRefreshLayout.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoad() {
                // PAGE changes only when this runnable runs, 2000 ms after the pull-up.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        PAGE++;//页数自增
                        requestData(mType);//请求获取数据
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
                        // A page 1 response replaces ListData rather than appending to it.
                        PAGE = 1;//页数重置
                        requestData(mType);//请求获取数据
                    }
                }, 2000);
            }
        });
    }


    private void requestData(int type) {
        Log.d(TAG, "mType : " + type);
        // The page is captured at send time so the callbacks can compare it with PAGE when the
        // response arrives.
        final int page = PAGE;
        Api.getAuntOrderlist(page, type, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);//刷新控件停止刷新
                        mSwipeRefreshLayout.finishLoadMore();//刷新控件加载更多结束
                    }
                    // Stale responses are dropped here. For example, a request sent for type 0,
                    // page 1 that returns after the user switched to type 3 is ignored because
                    // mType no longer equals 0. The indicators above have already been stopped
                    // either way.
                    if (type != mType || page != PAGE) {
                        return;
                    }
                    JsonAuntHomeOrder jsonObj = JsonAuntHomeOrder.getJsonObj(response.body(), JsonAuntHomeOrder.class);
                    // This uses the page the request was sent with.
                    if (page == 1) {
                        if (ListData != null) {
                            ListData.clear();
                        }
                        // Page 1 adopts the server's list object itself as ListData.
                        ListData = jsonObj.getData();
                    } else {
                        ListData.addAll(jsonObj.getData());
                    }
                    // Empty work type gives view type 0 and non-empty gives 2, matching the
                    // adapter's registered layouts. Earlier pages' rows are reassigned on every
                    // append.
                    for (int i = 0; i < ListData.size(); i++) {
                        if (ListData.get(i).getWorkType().isEmpty()) {
                            ListData.get(i).setFieldType(0);
                        } else {
                            ListData.get(i).setFieldType(2);
                        }
                    }
                    mAdapter.setList(ListData);
                } catch (Exception e) {
                    // Any exception from parsing or updating the list is printed and not rethrown.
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
                // A failed load-more is rolled back only while it is still the latest request. For
                // example, PAGE goes from 1 to 2 and the page 2 request fails, so PAGE returns to
                // 1 and the next pull-up asks for page 2 again. Page 1 failures and stale requests
                // leave PAGE unchanged.
                if (page > 1 && page == PAGE && type == mType) {
                    PAGE--;
                }
            }
        });
    }

    /**
     * Multi-type adapter keyed by getItemType, with types 0 and 2 matching the values requestData
     * sets.
     */
    class AuntOrderAdapter extends BaseMultiItemQuickAdapter<JsonAuntHomeOrder.DataDTO, BaseViewHolder> {

        private AppCompatTextView mTvTitleOrder;

        /**
         * Resolved once per adapter and shared by every type 2 row.
         */
        ForegroundColorSpan orangeSpan = new ForegroundColorSpan(getColor(R.color.common_orange_text_color));
        //SpannableStringBuilder就是可以被改变的SpannableString;
        SpannableStringBuilder builder;

        public AuntOrderAdapter(List<JsonAuntHomeOrder.DataDTO> data) {
            super(data);
            addItemType(0, R.layout.item_mall_order);
            addItemType(2, R.layout.item_aunt_order);
        }

        @Override
        protected void convert(BaseViewHolder holder, JsonAuntHomeOrder.DataDTO dataDTO) {
            switch (dataDTO.getItemType()) {
                case 0:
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
                    // For example, title1 "A" and title2 "B" give "A|B", with only "A" in orange.
                    String str = dataDTO.getTitle1() + "|" + dataDTO.getTitle2();
                    builder = new SpannableStringBuilder(str);
                    builder.setSpan(orangeSpan, 0, dataDTO.getTitle1().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//对特定的字进行变色很简单，核心方法是setSpan(ForegroundColorSpan,光标开始位置，结束位置，标记)
                    mTvTitleOrder.setText(builder);

                    holder.setText(R.id.tv_money, dataDTO.getMoney())
                            .setText(R.id.tv_money2, dataDTO.getMoney2())
                            .setText(R.id.addtime, dataDTO.getAddtime())
                            .setText(R.id.tv_worktime, dataDTO.getWorktime())
                            .setText(R.id.tv_address_doorplate, dataDTO.getAddress() + dataDTO.getDoorplate());
                    // The state string is parsed as an int. Values 0 to 8 map to their labels and
                    // any other number shows 状态未知. A non-numeric string throws
                    // NumberFormatException out of convert.
                    switch (Integer.parseInt(dataDTO.getState())) {
                        case 0:
                            holder.setText(R.id.state, "新订单");
                            break;
                        case 1:
                            holder.setText(R.id.state, "已支付");
                            break;
                        case 2:
                            holder.setText(R.id.state, "已抢单");
                            break;
                        case 3:
                            holder.setText(R.id.state, "完成");
                            break;
                        case 4:
                            holder.setText(R.id.state, "已删除");
                            break;
                        case 5:
                            holder.setText(R.id.state, "完成评价");
                            break;
                        case 6:
                            holder.setText(R.id.state, "订单取消");
                            break;
                        case 7:
                            holder.setText(R.id.state, "订单退款");
                            break;
                        case 8:
                            holder.setText(R.id.state, "阿姨拒接");
                            break;
                        default:
                            holder.setText(R.id.state, "状态未知");
                    }
                    break;
            }

        }
    }


}
