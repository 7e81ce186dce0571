/*
 * Shows one category's goods as a two-column staggered grid with pull-to-refresh and load-more.
 * initView builds the list and sends the first request. initData wires the refresh and load-more
 * gestures; after a two-second delay each one adjusts the shared PAGE counter and calls
 * requestData. requestData fetches that page for the category ID stored in the fragment's bundle
 * under "REQUEST_ID". It parses the JSON array body with Gson, then either replaces or extends
 * ListData and pushes it to the adapter. Tapping an item opens the goods detail screen with that
 * item's ID.
 */
package com.fennerix.cyxf.fragment;

import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.activity.mall.MallGoodsInfoActivity;
import com.fennerix.cyxf.adapter.MailGoodsAdapter;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.app.AppFragment;
import com.fennerix.cyxf.json.ArrayJsonMail;
import com.fennerix.cyxf.view.refresh.RefreshLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MallChildFragment extends AppFragment<AppActivity> {

    private RefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRvContentList;
    /**
     * Backing list for mAdapter. Page 1 replaces it rather than refilling it, so it is handed to
     * the adapter again through setList after every response.
     */
    List<ArrayJsonMail> ListData = new ArrayList<>();
    MailGoodsAdapter mAdapter;
    /**
     * Page to request next, starting at 1. Load-more raises it, refresh resets it to 1, and a
     * failed load-more lowers it again.
     */
    int PAGE=1;
    @Override
    protected int getLayoutId() {
        return R.layout.common_list;
    }

    @Override
    protected void initView() {
        mSwipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        mRvContentList = findViewById(R.id.rv_content_list);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRvContentList.setLayoutManager(layoutManager);
        mAdapter = new MailGoodsAdapter(ListData);
        mRvContentList.setAdapter(mAdapter);
        requestData();
    }

    @Override
    protected void initData() {
        mSwipeRefreshLayout.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoad() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PAGE++;
                        requestData();
                    }
                },2000);
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PAGE=1;
                        requestData();
                    }
                },2000);
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                goActivity(MallGoodsInfoActivity.class,ListData.get(position).getId());
            }
        });
    }
    void requestData(){
        // Copies PAGE so the callbacks know which page this response belongs to, even if PAGE has
        // changed before it returns, for example because the user refreshed.
        final int page=PAGE;
        Api.getJftypeGoods("","",page,getBundle().getString("REQUEST_ID",""), new StringCallback(){
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Rolls back only a failed load-more, and only if no later gesture has changed
                // PAGE meanwhile. A failed page 3 with PAGE still at 3 drops PAGE to 2, so the
                // next load-more asks for page 3 again.
                if(page>1 && PAGE==page){
                    PAGE--;
                }
                // Stops both the refresh spinner and the load-more footer, since either gesture
                // may have started this request.
                if(mSwipeRefreshLayout!=null){
                    mSwipeRefreshLayout.setRefreshing(false);
                    mSwipeRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                try {
                    if(mSwipeRefreshLayout!=null){
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.finishLoadMore();
                    }
                    Type listType = new TypeToken<List<ArrayJsonMail>>(){}.getType();
                    // Page 1 means a first load or a refresh, so the parsed array replaces the
                    // list; later pages are appended in the order the server sent them.
                    if(page==1){
                        if(ListData!=null) {
                            ListData.clear();
                        }
                        ListData=new Gson().fromJson(response.body(),listType);
                    }else {
                        ListData.addAll(new Gson().fromJson(response.body(),listType));
                    }
                    mAdapter.setList(ListData);
                    // The empty layout is attached only on success, so it appears when the server
                    // returned an empty array and not while the first request is still pending.
                    mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty,null));
                } catch (Exception e) {
                    // Parse failures are only logged and leave PAGE unchanged.
                    e.printStackTrace();
                }
            }
        });
    }
}
