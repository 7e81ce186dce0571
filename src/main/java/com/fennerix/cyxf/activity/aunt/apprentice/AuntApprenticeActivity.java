/*
 * Shows a paged list of apprentices fetched from the server, with pull-to-refresh and load-more.
 * The refresh layout's listeners wait one second, then reset the shared PAGE counter to 1 or
 * increment it, and call requestData. requestData fetches that page and, on success, either
 * replaces or extends mList before handing it to the adapter. On failure the counter is stepped
 * back so the same page can be asked for again. initData relies on the views found in initView.
 */
package com.fennerix.cyxf.activity.aunt.apprentice;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.JsonApprentice;
import com.fennerix.cyxf.view.refresh.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class AuntApprenticeActivity extends AppActivity {

    /**
     * Page number of the latest request, starting at 1; shared by the refresh and load-more paths
     * and rolled back by onError.
     */
    int PAGE = 1;
    /**
     * Rows bound to the adapter; page 1 replaces this reference with the parsed list, and later
     * pages append to whatever list it then holds.
     */
    private List<JsonApprentice.DataDTO> mList = new ArrayList<>();

    private ApprenticeAdapter mAdapter;
    private RecyclerView mRvContentList;
    private RefreshLayout mSwipeRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCheckLogin = true;
    }

    @Override
    protected void initView() {
        mSwipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        mRvContentList = findViewById(R.id.rv_content_list);

        mSwipeRefreshLayout.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoad() {
                // PAGE is incremented inside the delayed task, so PAGE 2 becomes 3 only when the
                // request for page 3 is about to be sent.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PAGE++;
                        requestData();
                    }
                }, 1000);
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PAGE = 1;
                        requestData();
                    }
                }, 1000);
            }
        });
    }

    @Override
    protected void initData() {
        mAdapter = new ApprenticeAdapter(mList);
        // The empty view is attached but kept off until the first response arrives, so it doesn't
        // appear while page 1 is still loading.
        mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty, null));
        mAdapter.setUseEmpty(false);
        mRvContentList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvContentList.setAdapter(mAdapter);

        requestData();
    }


    private void requestData() {
        // Snapshot of the page this request is for; the callbacks use it instead of PAGE, which
        // may change while the request is in flight.
        final int page = PAGE;
        Api.getApprentice(page, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    mSwipeRefreshLayout.finishLoadMore();
                }
                // Undo the increment only if nothing else moved PAGE meanwhile: a failed page 3
                // with PAGE still 3 sets it back to 2, but if a refresh already reset PAGE to 1,
                // it stays 1.
                if (page > 1 && PAGE == page) PAGE--;
            }
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // Both the refresh spinner and the load-more indicator are stopped before
                    // parsing, so they stop even if parsing throws.
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.finishLoadMore();
                    }
                    String json = response.body();
                    JsonApprentice apprentice = JSON.parseObject(json, JsonApprentice.class);

                    // Page 1 always clears the rows already shown. On later pages a missing or
                    // empty data list leaves mList as it was.
                    if (page == 1 && mList != null) mList.clear();
                    if (apprentice.getData() != null && apprentice.getData().size() > 0) {
                        if (page == 1) {
                            mList = apprentice.getData();
                        } else {
                            mList.addAll(apprentice.getData());
                        }
                    }

                    mAdapter.setList(mList);
                    // From here on an empty mList shows the empty view, for example when page 1
                    // returns no rows.
                    mAdapter.setUseEmpty(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_aunt_apprentice;
    }


    class ApprenticeAdapter extends BaseQuickAdapter<JsonApprentice.DataDTO, BaseViewHolder> {

        /**
         * The list argument is not passed on; rows reach the adapter only through setList in
         * requestData.
         */
        public ApprenticeAdapter(List<JsonApprentice.DataDTO> list) {
            super(R.layout.item_apprentice);
        }

        @Override
        protected void convert(BaseViewHolder holder, JsonApprentice.DataDTO bean) {
            GlideTools.loadImage(holder.getView(R.id.iv_img), bean.getImg());

            holder.setText(R.id.tv_name, bean.getName())
                    .setText(R.id.tv_time, bean.getForm_time());
        }
    }

}
