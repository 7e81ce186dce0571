/*
 * Shows the user's blocks as a searchable, paged list. Each request to Api.userBlockAll sends the
 * current page and search text, and the result is bound to rows by the inner adapter. Typing,
 * pull-to-refresh and initData start again from page 1, while load-more asks for the next page.
 * The shared fields PAGE, key, ListData and requestGen tie this together. requestGen lets a
 * callback tell whether its page-1 query has since been superseded.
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
import com.fennerix.cyxf.json.ArrayJsonUserBlockAll;
import com.fennerix.cyxf.view.refresh.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class UserBlockAllActivity extends AppActivity {

    private TitleBar mCommonBar;
    private RefreshLayout mSwipeRefreshLayout;
    private EditText mEtSearch;
    private RecyclerView mRvContentList;

    /**
     * Search text sent with every request; it stays empty until the user types, and it is replaced
     * on each text change.
     */
    private String key = "";
    AyiItemAdapter mAdapter;

    /**
     * A page-1 response replaces this reference with the server's list, and later pages append to
     * whatever list it then holds.
     */
    List<ArrayJsonUserBlockAll.DataDTO.BlocksDTO> ListData = new ArrayList<ArrayJsonUserBlockAll.DataDTO.BlocksDTO>();
    /**
     * 1-based page for the next request. Search, refresh and initData reset it to 1, load-more
     * increments it, and onError rolls back a failed later page.
     */
    int PAGE = 1;
    /**
     * Bumped only when a page-1 request starts. Each callback compares its captured copy with this
     * value. For example, typing "a" starts generation 1 and "ab" starts generation 2; if the "a"
     * response arrives last, 1 != 2 and it is dropped.
     */
    private int requestGen = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCheckLogin = true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Lets later getIntent() calls see the newest intent rather than the one that first
        // launched this activity.
        setIntent(intent);
    }

    @Override
    protected void initView() {
        mCommonBar = findViewById(R.id.common_bar);
        mSwipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        mEtSearch = findViewById(R.id.et_search);
        mRvContentList = findViewById(R.id.rv_content_list);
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
                // Every character typed fires its own page-1 request with the full current text.
                // requestGen ensures only the newest of these is displayed.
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
                // PAGE is advanced inside the delayed runnable, so the increment happens one
                // second after the load-more gesture, not when it fires.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PAGE += 1;
                        userBlockAll();
                    }
                }, 1000L);
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PAGE = 1;
                        userBlockAll();
                    }
                }, 1000L);
            }
        });
    }

    @Override
    protected void initData() {
        mAdapter = new AyiItemAdapter(ListData);
        mAdapter.setAdapterAnimation(new CustomAnimation3());
        mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty, null));
        // The empty view stays off until the first successful response turns it on. This keeps "no
        // data" from showing while the first page is still loading.
        mAdapter.setUseEmpty(false);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            }
        });
        // This layout manager reports it cannot scroll vertically, so the RecyclerView itself
        // never scrolls and only lays out its rows.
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

    private void userBlockAll() {
        // Only a fresh query opens a new generation. Load-more pages keep the current one, so they
        // still apply unless a search or refresh started meanwhile.
        if (PAGE == 1) {
            requestGen++;
        }
        // The generation and page are captured now because PAGE and requestGen may change before
        // the response arrives.
        final int gen = requestGen;
        final int page = PAGE;
        Api.userBlockAll(page, key, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // Both indicators are stopped before the staleness check, so even a discarded
                    // response ends the spinner.
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.finishLoadMore();
                    }
                    if (gen != requestGen) {
                        return;
                    }
                    // Any parse failure or missing data throws inside the try. The exception is
                    // printed and the displayed list is left as it was.
                    ArrayJsonUserBlockAll www = ArrayJsonUserBlockAll.getJsonObj(response.body(), ArrayJsonUserBlockAll.class);
                    if (page == 1) {
                        if (ListData != null) {
                            ListData.clear();
                        }
                        ListData = www.getData().getBlocks();
                    } else {
                        ListData.addAll(www.getData().getBlocks());
                    }
                    mAdapter.setList(ListData);
                    mAdapter.setUseEmpty(true);
                } catch (Exception e) {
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
                // The failed page is requested again by the next load-more.
                if (page > 1 && PAGE == page) {
                    // The PAGE == page check skips the rollback if a search or refresh already
                    // reset PAGE, or if another load-more moved it on. For example, if page 3
                    // fails while PAGE is 3, PAGE becomes 2.
                    PAGE--;
                }
            }
        });
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_blockchain_all;
    }
    /**
     * Binds each block to item_block_chain. Every row gets the same fixed image URL, plus its
     * trade count, block height, number with the XFYH suffix, and creation time.
     */
    class AyiItemAdapter extends BaseQuickAdapter<ArrayJsonUserBlockAll.DataDTO.BlocksDTO, BaseViewHolder> {
        public AyiItemAdapter(List<ArrayJsonUserBlockAll.DataDTO.BlocksDTO> data) {
            super(R.layout.item_block_chain, data);

        }

        @Override
        protected void convert(BaseViewHolder helper, ArrayJsonUserBlockAll.DataDTO.BlocksDTO item) {
            GlideTools.loadImage((ImageView) helper.getView(R.id.iv_img),"https://assets.example/jiazheng/image/my/blockchain_copy.png");
            helper.setText(R.id.tv_deal_num, item.getTradeCount().toString()+"笔交易");
            helper.setText(R.id.tv_name, " 区块ID：" + item.getBlockHeight());
            helper.setText(R.id.tv_number, item.getNumber() + " XFYH");
            helper.setText(R.id.tv_time, item.getCreateTime());
        }
    }
}
