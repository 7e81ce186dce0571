/*
 * Shows a paged feed from Api.getForumall in a RecyclerView inside a RefreshLayout.
 * Pull-to-refresh sets PAGE to 1 and load-more increments it, each after a one-second delay, and
 * both then call requestListData. That method captures the page it asks for, replaces the list for
 * page 1 and appends for later pages. The empty view stays off until the first ok reply.
 */
package com.fennerix.cyxf.activity.tenement;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.JsonArrayGetforuMall;
import com.fennerix.cyxf.view.refresh.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 邻里邻居发言
 */
public class NeighborSpeakActivity extends AppActivity {

    private ImageView mIvTop;
    private RefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRvContentList;
    ListItemAdapter mAdapter;
    int PAGE = 1;
    List<JsonArrayGetforuMall.DataList> ListData = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCheckLogin = true;
    }

    @Override
    protected int getLayoutId(){
        return R.layout.activity_neighbor_speak;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Later calls to getIntent then return the newest intent, not the one that first created
        // the activity.
        setIntent(intent);
    }

    @Override
    protected void initView() {

        mIvTop = (ImageView) findViewById(R.id.iv_bg_top);
        mSwipeRefreshLayout = (RefreshLayout) findViewById(R.id.swipe_refresh_layout);
        mRvContentList = (RecyclerView) findViewById(R.id.rv_content_list);

        // 设置加载监听
        mSwipeRefreshLayout.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {

            @Override
            public void onLoad() {
                // Both listeners wait one second before requesting. PAGE is set when the delayed
                // task runs, and steps back if a later page does not load.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PAGE++;
                        requestListData();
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
                        PAGE = 1;
                        requestListData();
                    }
                }, 1000);
            }
        });
    }

    @Override
    protected void initData() {
        GlideTools.loadImage(mIvTop, "https://media.example/jiazheng/image/cy/chat_bg.png");

        // The request starts before mAdapter is assigned. Its callback runs on the main thread
        // only after initData returns, and by then mAdapter is set a few lines below.
        requestListData();

        // The adapter starts on ListData. Each page-1 reply later replaces that reference with the
        // response list and passes it to setList.
        mAdapter = new ListItemAdapter(ListData);
        mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty, null));
        // Kept off until an ok reply is handled, so the placeholder does not appear while the
        // first page loads.
        mAdapter.setUseEmpty(false);
        mRvContentList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvContentList.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    class ListItemAdapter extends BaseQuickAdapter<JsonArrayGetforuMall.DataList, BaseViewHolder> {
        public ListItemAdapter(List<JsonArrayGetforuMall.DataList> data) {
            super(R.layout.item_neighbor_speak, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, JsonArrayGetforuMall.DataList item) {
            GlideTools.loadImage((ImageView) helper.getView(R.id.iv_like), "https://media.example/jiazheng/image/cy/zan_yes.png");
            GlideTools.loadImage((ImageView) helper.getView(R.id.iv_msg), "https://media.example/jiazheng/image/cy/chat_icon.png");
            GlideTools.loadImage((ImageView) helper.getView(R.id.iv_share), "https://media.example/jiazheng/image/cy/share_icon.png");
            helper.setText(R.id.tv_name, item.getName());
            // The title text is wrapped in a coloured font tag and followed by a space and the
            // content, and the whole string is parsed as HTML.
            helper.setText(R.id.tv_content, Html.fromHtml("<font color='#fffc71'>" + item.getTitleExchange() + "</font>" + " " + item.getContent()));
            // Loads the avatar as a circular image, with 150 passed as the size argument.
            GlideTools.loadCircularImage(((ImageView) helper.getView(R.id.iv_img)), 150, item.getAvatar());
        }
    }

    private void requestListData() {
        // Captured so the callback knows which page it answered even if PAGE changes before the
        // reply. Example: a page-3 request fails after a refresh has set PAGE to 1; PAGE == page
        // is then false, so nothing is rolled back.
        final int page = PAGE;
        Api.getForumall(page, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // Both indicators stop before parsing, so a parse failure still clears the
                    // spinner.
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.finishLoadMore();
                    }
                    JsonArrayGetforuMall json = JsonArrayGetforuMall.getJsonObj(response.body(), JsonArrayGetforuMall.class);
                    if (json.isOk()) {
                        if (page == 1) {
                            // Clears the old list the adapter holds, then points ListData at the
                            // new page-1 data.
                            if (ListData != null)
                                ListData.clear();
                            ListData = json.getData();
                        } else {
                            // Later pages are appended to the current list, which is then handed
                            // to setList again.
                            ListData.addAll(json.getData());
                        }

                        mAdapter.setList(ListData);
                        mAdapter.setUseEmpty(true);
                    } else if (PAGE == page && page > 1) {
                        PAGE--;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (PAGE == page && page > 1)
                        PAGE--;
                }

            }

            @Override
            public void onError(Response<String> response) {
                // A failed request gets the same cleanup as a successful one: both indicators stop
                // and a later page is rolled back.
                super.onError(response);
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    mSwipeRefreshLayout.finishLoadMore();
                }
                if (PAGE == page && page > 1)
                    PAGE--;
            }
        });
    }

}
