/*
 * Shows a paged list of records fetched with Api.userBlockLog, filtered by the text in the search
 * box. Typing, pull-to-refresh and load-more all change the shared PAGE and key fields and then
 * call userBlockAll. userBlockAll fills or extends ListData, which backs the adapter. Because
 * several requests can be in flight at once, each response is applied only if PAGE and key still
 * match the values it was sent with.
 */
package com.fennerix.cyxf.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.animator.CustomAnimation3;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.ArrayJsonUserBlockLog;
import com.fennerix.cyxf.view.refresh.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class AccessRecordActivity extends AppActivity {

    private TitleBar mCommonBar;
    private RefreshLayout mSwipeRefreshLayout;
    private EditText mEtSearch;
    private RecyclerView mRvContentList;
    private String key = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCheckLogin = true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //将新的Intent赋值个当前Intent
        setIntent(intent);
    }

    @Override
    protected void initView() {
        mCommonBar = (TitleBar) findViewById(R.id.common_bar);
        mSwipeRefreshLayout = (RefreshLayout) findViewById(R.id.swipe_refresh_layout);
        mEtSearch = (EditText) findViewById(R.id.et_search);
        mRvContentList = (RecyclerView) findViewById(R.id.rv_content_list);

        mCommonBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {

            }
        });
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke restarts at page 1 and fires a request. Responses for earlier
                // text are dropped later by the page/key check in userBlockAll.
                PAGE = 1;
                key = mEtSearch.getText().toString();
                userBlockAll();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mSwipeRefreshLayout.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoad() {
                // After a one-second delay, the next page number is requested. If that page fails,
                // userBlockAll steps PAGE back so the next load-more asks for the same page again.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PAGE += 1;
                        userBlockAll();
                    }
                }, 1000);
            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh resets to page 1, so the success handler replaces the list instead of
                // appending to it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PAGE = 1;
                        userBlockAll();
                    }
                }, 1000);

            }
        });
    }

    @Override
    protected void initData() {
        mAdapter = new AyiItemAdapter(ListData);
        mAdapter.setAdapterAnimation(new CustomAnimation3());
        View empty_view = getLayoutInflater().inflate(R.layout.layout_empty, null);
        mAdapter.setEmptyView(empty_view);
        // Keeps the empty view hidden until the first response arrives. Both callbacks in
        // userBlockAll switch it back on, so a blank screen shows the placeholder only after
        // loading has finished.
        mAdapter.setUseEmpty(false);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        // This layout manager reports that it cannot scroll vertically, so the RecyclerView does
        // not scroll its rows itself.
        mRvContentList.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRvContentList.setAdapter(mAdapter);
        PAGE = 1;
        userBlockAll();


    }


    /**
     * Binds one record per row of item_block_log. Each row shows the two fixed icons and the
     * record's from, to, content, fee and time values as text.
     */
    class AyiItemAdapter extends BaseQuickAdapter<ArrayJsonUserBlockLog.DataDTO.ChainUserTransactionInfoRespListDTO, BaseViewHolder> {
        //实现父类自定义构造 ，在Activity 使用new的时候传入ListData
        public AyiItemAdapter(List<ArrayJsonUserBlockLog.DataDTO.ChainUserTransactionInfoRespListDTO> datalist) {
            super(R.layout.item_block_log, datalist);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final ArrayJsonUserBlockLog.DataDTO.ChainUserTransactionInfoRespListDTO item) {
            //绑定布局
            GlideTools.loadImage((ImageView) helper.getView(R.id.iv_jin), "https://assets.example/jiazheng/image/my/jin.png");
            GlideTools.loadImage((ImageView) helper.getView(R.id.iv_chu), "https://assets.example/jiazheng/image/my/chu.png");
            helper.setText(R.id.tv_jin, item.getFrom());
            helper.setText(R.id.tv_chu, item.getTo());
            helper.setText(R.id.tv_content, item.getContent());
            helper.setText(R.id.tv_service_charge, item.getFee());
            helper.setText(R.id.tv_time, item.getTime());


        }
    }

    /**
     * The page and key are captured before the call so the callbacks can tell whether their
     * request is still the current one. For example, if the user types "a" and then "ab", a late
     * reply for "a" has requestKey "a" while key is "ab", so it is ignored.
     */
    private void userBlockAll() {
        final int page = PAGE;
        final String requestKey = key;
        Api.userBlockLog(page, key, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (page != PAGE || !requestKey.equals(key)) {
                    return;
                }
                try {
                    // Both the refresh and load-more indicators are stopped, whichever one started
                    // this request.
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.finishLoadMore();
                    }
                    ArrayJsonUserBlockLog jsonObj = ArrayJsonUserBlockLog.getJsonObj(response.body(), ArrayJsonUserBlockLog.class);
                    if (PAGE == 1) {
                        // The old list is cleared before it is replaced. The adapter may still
                        // hold that same list object, so clearing it first keeps stale rows from
                        // showing.
                        if (ListData != null) {
                            ListData.clear();
                        }
                        ListData = jsonObj.getData().getChainUserTransactionInfoRespList();
                    } else {
                        // Pages after the first are appended to the existing list, so rows build
                        // up as the user loads more.
                        ListData.addAll(jsonObj.getData().getChainUserTransactionInfoRespList());
                    }
                    mAdapter.setList(ListData);
                    mAdapter.setUseEmpty(true);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (page > 1) {
                        PAGE = page - 1;
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A stale error must not stop indicators or change PAGE for a newer request that
                // is still pending.
                if (page != PAGE || !requestKey.equals(key)) {
                    return;
                }
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    mSwipeRefreshLayout.finishLoadMore();
                }
                if (page > 1) {
                    PAGE = page - 1;
                }
                mAdapter.setUseEmpty(true);
            }
        });
    }


    /**
     * The same list object is handed to the adapter. userBlockAll replaces it on page 1 and
     * appends to it on later pages.
     */
    List<ArrayJsonUserBlockLog.DataDTO.ChainUserTransactionInfoRespListDTO> ListData = new ArrayList<>();
    /**
     * The page counter starts at 1. It is shared by the search, refresh and load-more paths and is
     * read back by the callbacks to detect stale responses.
     */
    int PAGE = 1;
    AyiItemAdapter mAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_access_record;
    }

}
