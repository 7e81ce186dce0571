/*
 * Shows a paged list of goods fetched by Api.getGoods4Store for the string "title" argument. The
 * inner FamilyAdapter renders each row with name, service count, price, logo and two pictures.
 * initView reads the argument, builds the list and requests page 1. initData wires delayed
 * refresh, delayed load-more and taps that open GoodsPageActivity with the item id. The callbacks
 * read PAGE when the answer arrives rather than when the request was sent. Both network and parse
 * failures move PAGE back by one when it is above 1.
 */
package com.fennerix.cyxf.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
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
import com.fennerix.cyxf.activity.XFFamilyActivity;
import com.fennerix.cyxf.animator.CustomAnimation3;
import com.fennerix.cyxf.app.AppFragment;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.JsonFamilyDataJsonCode1;
import com.fennerix.cyxf.view.refresh.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class XFFamilyFragment extends AppFragment<XFFamilyActivity> {

    private RefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRvContentList;
    FamilyAdapter mAdapter;
    /**
     * Backing list for mAdapter; a page-1 answer replaces this reference with the parsed list,
     * while later pages append to it.
     */
    List<JsonFamilyDataJsonCode1.ResultDTO.DataDTO> ListData = new ArrayList<>();
    /**
     * 1-based page counter: load-more increments it, refresh resets it to 1, and failures on later
     * pages decrement it.
     */
    int PAGE = 1;
    /**
     * Null when there are no arguments, and "" when the "title" key is missing or holds null.
     */
    private String ArgValue;

    @Override
    protected int getLayoutId() {
        // 当前 Fragment 绑定的布局 id
        return R.layout.common_list;
    }

    @Override
    protected void initData() {
        // Load-more waits 2 seconds, advances PAGE and requests it. The error path undoes the
        // increment.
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
        // Refresh returns to page 1 after the same 2-second delay, so the next successful answer
        // replaces the list.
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
        // The tap position indexes ListData both for the log line and for the id passed to
        // GoodsPageActivity.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Log.d(TAG, "onItemClick: "+ListData.get(position).getName());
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
        mAdapter = new FamilyAdapter(ListData);
        // The custom item animation is set before the adapter is attached to the RecyclerView.
        mAdapter.setAdapterAnimation(new CustomAnimation3());
        mRvContentList.setAdapter(mAdapter);
        requestData();

    }

    private void requestData() {
        // The branch between replace and append is chosen from PAGE as it stands when the answer
        // arrives.
        Api.getGoods4Store(ArgValue, PAGE, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.finishLoadMore();
                    }
                    JsonFamilyDataJsonCode1 jsonFdesh = JsonFamilyDataJsonCode1.getJsonObj(response.body(), JsonFamilyDataJsonCode1.class);
                    if (PAGE == 1) {
                        if (ListData != null) {
                            ListData.clear();
                        }
                        // The parsed list becomes the new backing list and is handed to the
                        // adapter by setList below.
                        ListData = jsonFdesh.getResult().getData();

                    } else {//加载下一页
                        ListData.addAll(jsonFdesh.getResult().getData());
                    }
                    mAdapter.setList(ListData);
                    // A fresh empty-state view is inflated after every successful parse; the
                    // adapter displays it when the list has no items.
                    mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty,null));
                } catch (Exception e) {
                    e.printStackTrace();
                    // A malformed answer for a later page rolls the counter back, so the next
                    // load-more requests the same page again. Page 1 stays at 1.
                    if (PAGE > 1) {
                        PAGE--;
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    mSwipeRefreshLayout.finishLoadMore();
                }
                // Example: load-more sets PAGE to 4 and the request errors. PAGE returns to 3, and
                // the next load-more tries page 4 again.
                if (PAGE > 1) {
                    PAGE--;
                }
            }
        });
    }


    /**
     * Binds each goods entry to the item_firs_newest row layout.
     */
    public class FamilyAdapter extends BaseQuickAdapter<JsonFamilyDataJsonCode1.ResultDTO.DataDTO, BaseViewHolder> {

        public FamilyAdapter(List<JsonFamilyDataJsonCode1.ResultDTO.DataDTO> data) {
            super(R.layout.item_firs_newest, data);
        }


        @Override
        protected void convert(BaseViewHolder holder, JsonFamilyDataJsonCode1.ResultDTO.DataDTO data) {
            // Example: sales 12 and money 30 display as "已服务12人" and "¥30/次". A null value is
            // formatted as the text "null".
            holder.setText(R.id.tv_firs_name, data.getName()).
                    setText(R.id.tv_firs_sales, String.format("已服务%s人", data.getSales())).
                    setText(R.id.tv_firs_money, String.format("¥%s/次", data.getMoney()));
            GlideTools.loadImage((ImageView) holder.getView(R.id.iv_firs_logo), data.getLogo());
            // Pictures load only when there are exactly two. Any other count clears both picture
            // views.
            if (data.getPicture() != null && data.getPicture().size()==2) {
                GlideTools.loadImage((ImageView) holder.getView(R.id.iv_firs_picture1), data.getPicture().get(0));
                GlideTools.loadImage((ImageView) holder.getView(R.id.iv_firs_picture2), data.getPicture().get(1));
            } else {
                // Rows are recycled, so clearing both views keeps a previous item's pictures from
                // staying on this row.
                holder.setImageDrawable(R.id.iv_firs_picture1, null);
                holder.setImageDrawable(R.id.iv_firs_picture2, null);
            }
        }


    }
}
