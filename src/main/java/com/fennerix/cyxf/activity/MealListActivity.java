/*
 * Shows a paged two-column list of meal items, fetched by page number and by a type of 1, 2 or 3
 * chosen in a radio-group header. PAGE and type are shared state: pull-to-refresh and a type
 * change reset PAGE to 1, load-more increments it, and requestData fetches for the current pair.
 * Each request remembers the page and type it was made for, so a reply that arrives after either
 * has changed is dropped, and a failed load-more steps PAGE back. Tapping an item opens its goods
 * page, and tapping its go_store view opens the store.
 */
package com.fennerix.cyxf.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.bar.TitleBar;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.animator.CustomAnimation3;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.JsonMealList;
import com.fennerix.cyxf.view.refresh.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MealListActivity extends AppActivity {
    MealListAdapter mAdapter;
    /**
     * 1-based page to fetch next; page 1 replaces the list, and higher pages append to it.
     */
    int PAGE = 1;
    private RecyclerView mRvContentList;
    private RadioGroup mCommonRg;
    private RefreshLayout mSwipeRefreshLayout;
    private TitleBar mCommonBar;
    int type = 1;

    /**
     * Backing list of the adapter. A page-1 reply swaps in a new list object, which is then handed
     * to the adapter with setList.
     */
    List<JsonMealList.DataDTO> ListData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCheckLogin = true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_bar_list;
    }

    @Override
    protected void initView() {
        mCommonBar = (TitleBar) findViewById(R.id.common_bar);
        mSwipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        mRvContentList = (RecyclerView) findViewById(R.id.rv_content_list);
        // Two columns, scrolling vertically.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRvContentList.setLayoutManager(layoutManager);
        //导入列表适配器
        mAdapter = new MealListAdapter(ListData);
        mAdapter.setAdapterAnimation(new CustomAnimation3());
        View headView = getLayoutInflater().inflate(R.layout.head_radiogroup, null);
        mCommonRg = headView.findViewById(R.id.common_rg);
        // The radio-group header sits above the items inside the adapter.
        mAdapter.addHeaderView(headView);
        mRvContentList.setAdapter(mAdapter);
        // The first page is requested here with the defaults PAGE 1 and type 1, before initData
        // attaches the listeners.
        requestData();
    }

    @Override
    protected void initData() {
        mSwipeRefreshLayout.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoad() {
                // Load-more waits two seconds, then asks for the next page; requestData rolls PAGE
                // back if that request fails.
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
                new Handler().postDelayed(
                        () -> {
                            PAGE = 1;
                            requestData();

                        }, 2000);
            }
        });
        // A type change restarts at page 1. Unknown ids return early and leave both type and PAGE
        // unchanged.
        mCommonRg.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.common_rb1:
                    type = 1;
                    break;
                case R.id.common_rb2:
                    type = 2;
                    break;
                case R.id.common_rb3:
                    type = 3;
                    break;
                default:
                    return;
            }
            PAGE = 1;
            requestData();
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                // Opens the goods page with the tapped item's id.
                String id = ListData.get(i).getId();
                goActivity(GoodsPageActivity.class, id + "");
            }
        });
        // Only go_store is registered, so the child-click listener receives taps on that view
        // alone.
        mAdapter.addChildClickViewIds(R.id.go_store);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                if (view.getId() == R.id.go_store) {
                    goActivity(ShopActivity.class, ListData.get(i).getStoreId());
                }
            }
        });
    }


    private void requestData() {
        // The page and type are captured so the callbacks can tell whether this reply still
        // matches the screen's state.
        final int reqPage = PAGE;
        final int reqType = type;
        Api.getMaelitis(PAGE, type, new com.lzy.okgo.callback.StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    mSwipeRefreshLayout.finishLoadMore();
                }
                // Only a failed load-more that is still current steps back. E.g. if PAGE 3 fails
                // while type is unchanged, PAGE returns to 2 and the next load-more asks for 3
                // again; a failed page 1 or a stale request changes nothing.
                if (reqPage > 1 && reqPage == PAGE && reqType == type) PAGE--;
            }

            @Override
            public void onSuccess(Response<String> response) {
                try {
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.finishLoadMore();
                    }
                    // The spinners stop first, then a reply for an older page or type is dropped,
                    // e.g. a page-2 reply that arrives after a refresh has set PAGE back to 1.
                    if (reqPage != PAGE || reqType != type) return;
                    JsonMealList jsonObj = JsonMealList.getJsonObj(response.body(), JsonMealList.class);
                    // Page 1 replaces the contents by clearing the old list and taking the parsed
                    // one; later pages append to it.
                    if (reqPage == 1) {
                        if (ListData != null) ListData.clear();
                        ListData = jsonObj.getData();
                    } else {
                        ListData.addAll(jsonObj.getData());
                    }
                    mAdapter.setList(ListData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {

    }

    class MealListAdapter extends BaseQuickAdapter<JsonMealList.DataDTO, BaseViewHolder> {

        public MealListAdapter(List<JsonMealList.DataDTO> list) {
            super(R.layout.meal_list_item, list);
        }

        @Override
        protected void convert(BaseViewHolder holder, JsonMealList.DataDTO item) {
            // Each cell shows the name, price, names, and the distance plus the served count, e.g.
            // distance "1.2km" and 35 sales give 1.2km|已服务35人.
            holder.setText(R.id.name, item.getName())
                    .setText(R.id.money, item.getMoney())
                    .setText(R.id.names, item.getNames())
                    .setText(R.id.distance_sales, item.getDistance() + "|已服务" + item.getSales() + "人");
            GlideTools.loadCircularImage((ImageView) holder.getView(R.id.logo), item.getLogo());
        }
    }

}
