/*
 * Shows a paged list of helpers fetched by Api.getDishesListNew2 for the string "title" argument.
 * The inner XFhelperAdapter renders each row with a circular logo, name, service count, service
 * names and price. initView reads the argument, builds the list and requests page 1. initData
 * wires 2-second delayed refresh and load-more, and taps that open GoodsPageActivity with the item
 * id. PAGE is read when the answer arrives. A network error moves it back by one above page 1,
 * while a parse failure leaves it unchanged.
 */
package com.fennerix.cyxf.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.activity.GoodsPageActivity;
import com.fennerix.cyxf.activity.XFHelperActivity;
import com.fennerix.cyxf.animator.CustomAnimation3;
import com.fennerix.cyxf.app.AppFragment;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.JsonXFhelperList;
import com.fennerix.cyxf.view.refresh.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class XFhelperFragment extends AppFragment<XFHelperActivity> {

    private RefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRvContentList;
    XFhelperAdapter mAdapter;
    /**
     * Backing list for mAdapter; a page-1 answer replaces this reference with the parsed list,
     * while later pages append to it.
     */
    List<JsonXFhelperList.DataList> ListData = new ArrayList<>();
    /**
     * 1-based page counter shared by the listeners and the request callbacks.
     */
    int PAGE = 1;
    /**
     * Null without arguments, and "" when the "title" key is absent or null.
     */
    private String ArgValue;

    @Override
    protected int getLayoutId() {
        // 当前 Fragment 绑定的布局 id
        return R.layout.common_list;
    }

    @Override
    protected void initData() {
        // Load-more advances PAGE after 2 seconds and requests it. Only the network-error path
        // undoes the increment.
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
        // Refresh resets to page 1 after the same delay, so the next answer replaces rather than
        // appends.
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
        // The tapped position indexes ListData to get the id passed to GoodsPageActivity.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                goActivity(GoodsPageActivity.class, "" + ListData.get(position).getId());
            }
        });
    }


    @Override
    protected void initView() {
        final Bundle bundle = getArguments();
        if (bundle != null) {
            ArgValue = bundle.getString("title", ""); // 第二个参数是默认值
        }
        mSwipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        mRvContentList = findViewById(R.id.rv_content_list);
        mRvContentList.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new XFhelperAdapter(ListData);
        mAdapter.setAdapterAnimation(new CustomAnimation3());
        mRvContentList.setAdapter(mAdapter);
        requestData();

    }

    private void requestData() {
        // Whether the answer replaces or extends the list depends on PAGE at the moment it
        // arrives.
        Api.getDishesListNew2(ArgValue, PAGE, new com.lzy.okgo.callback.StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.finishLoadMore();
                    }
                    JsonXFhelperList jsonFdesh = JsonXFhelperList.getJsonObj(response.body(), JsonXFhelperList.class);
                    if (PAGE == 1) {
                        if (ListData != null) {
                            ListData.clear();
                        }
                        ListData = jsonFdesh.getData();

                    } else {//加载下一页
                        ListData.addAll(jsonFdesh.getData());
                    }
                    mAdapter.setList(ListData);
                    // An empty-state view is inflated after each successful parse; the adapter
                    // displays it when the list has no items.
                    mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty,null));
                } catch (Exception e) {
                    // In this catch, PAGE keeps any load-more increment, so the next load-more
                    // asks for the following page.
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
                // Example: PAGE went from 2 to 3 and the request errors. It returns to 2, so page
                // 3 is requested again on the next load-more.
                if (PAGE > 1) {
                    PAGE--;
                }
            }
        });
    }


    /**
     * Binds each helper entry to the base_item_helper row layout.
     */
    public class XFhelperAdapter extends BaseQuickAdapter<JsonXFhelperList.DataList, BaseViewHolder> {

        public XFhelperAdapter(List<JsonXFhelperList.DataList> data) {
            super(R.layout.base_item_helper, data);
        }


        @Override
        protected void convert(BaseViewHolder holder, JsonXFhelperList.DataList data) {
            // Example: sales 8 and money 50 display as "累计已服务8人" and "50/次". Null values are
            // formatted as "null".
            holder.setText(R.id.base_item_helper_name, data.getName()).
                    setText(R.id.base_item_helper_sales, String.format("累计已服务%s人", data.getSales())).
                    setText(R.id.base_item_helper_service_names, String.format("%s", data.getServiceNames())).
                    setText(R.id.base_item_helper_money, String.format("%s/次", data.getMoney()));
            // The logo is loaded as a circular image, unlike the square logo in the goods list.
            GlideTools.loadCircularImage((ImageView) holder.getView(R.id.base_item_helper_logo), data.getLogo());

        }


    }
}
