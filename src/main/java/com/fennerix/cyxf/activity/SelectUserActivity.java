/*
 * Lets the user search for one user and pick them, returning the chosen id and name to the caller.
 * requestData loads pages of users for the current search text: typing, pull-to-refresh and
 * initData start from page 1, and load-more asks for the next page. A generation counter ties each
 * response to the page-1 request it belongs to, so late replies from an older search are dropped,
 * and onError rolls back a failed load-more. Tapping a row records the selection in mSelId and
 * mSelName and highlights it, and the confirm button returns the selection only when one is set.
 */
package com.fennerix.cyxf.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.widget.view.RegexEditText;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.animator.CustomAnimation3;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.JsonSelectUser;
import com.fennerix.cyxf.view.refresh.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class SelectUserActivity extends AppActivity {
    private RegexEditText mEtSearch;
    private RefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRvContentList;
    List<JsonSelectUser.DataDTO.DataDTO2> ListData = new ArrayList<>();
    int PAGE = 1;
    /**
     * Generation number, raised by each page-1 request; a response keeps the value it was sent
     * with and is ignored once that no longer matches.
     */
    private int mGen;
    UserAdapter mAdapter;
    /**
     * A value of -1 together with an empty name means no user is selected, and onClick refuses to
     * confirm in that state.
     */
    private int mSelId = -1;
    private String mSelName = "";

    @Override
    protected void initView() {
        mEtSearch = (RegexEditText) findViewById(R.id.et_search);
        mSwipeRefreshLayout = (RefreshLayout) findViewById(R.id.swipe_refresh_layout);
        mRvContentList = (RecyclerView) findViewById(R.id.rv_content_list);
        setOnClickListener(R.id.btn_confirm);
        mEtSearch.setHint("搜索用户");
        mAdapter = new UserAdapter(ListData);
        mAdapter.setAdapterAnimation(new CustomAnimation3());
        mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty, null));
        mAdapter.setUseEmpty(false);
        mRvContentList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvContentList.setAdapter(mAdapter);
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires on every keystroke, so each edit starts a new page-1 search; the
                // generation check in requestData drops replies to earlier keystrokes.
                PAGE = 1;
                requestData();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Records the user at this position; positions stay valid until the next page-1
                // response, which clears the selection.
                mAdapter.setChecked(position);
                mSelId = ListData.get(position).getId();
                mSelName = ListData.get(position).getName();
            }
        });
        mSwipeRefreshLayout.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoad() {
                //上拉加载
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Asks for the next page after a 1000 ms delay; if the request fails,
                        // onError puts PAGE back.
                        PAGE++;
                        requestData();
                    }
                }, 1000);
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //下拉刷新
                new Handler().postDelayed(new Runnable() {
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
        PAGE = 1;
        requestData();
    }

    private void requestData() {
        // page and gen are captured now because PAGE and mGen may change before the reply arrives.
        // Example: typing "a" sends page 1 with gen 1, then typing "ab" sends page 1 with gen 2.
        // If the reply for "a" comes last, 1 != 2 and it is discarded. A load-more sent afterwards
        // reuses gen 2 and is kept.
        final int page = PAGE;
        final int gen = page == 1 ? ++mGen : mGen;
        Api.getUserList(page, mEtSearch.getText().toString(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // Spinners are stopped before the generation check, so even a discarded reply
                    // ends the loading indicator.
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.finishLoadMore();
                    }
                    if (gen != mGen) return;
                    JsonSelectUser jsonSelectUser = JSON.parseObject(response.body(), JsonSelectUser.class);
                    if (jsonSelectUser.isOk()) {
                        // A first page replaces the list and clears the selection, because the old
                        // positions no longer point to the same users; later pages are appended.
                        if (page == 1) {
                            if (ListData != null) ListData.clear();
                            mAdapter.setChecked(-1);
                            mSelId = -1;
                            mSelName = "";
                            ListData = jsonSelectUser.getData().getData();
                        } else {
                            ListData.addAll(jsonSelectUser.getData().getData());
                        }
                    }
                    // Also runs when the reply is not ok; it redisplays the current list and
                    // allows the empty view to show.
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
                // Undoes the increment of a failed load-more so the same page is requested next
                // time; for example, if page 3 fails, PAGE goes back to 2. If PAGE has moved
                // since, for instance a refresh reset it to 1, it is left alone.
                if (page > 1 && page == PAGE) PAGE--;
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_confirm) {
            if (mSelId < 0 || TextUtils.isEmpty(mSelName)) {
                toast("请选择委托用户");
                return;
            }
            Intent intent = new Intent();
            // user_id is put as an int extra.
            intent.putExtra("user_id", mSelId);
            intent.putExtra("user_name", mSelName);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_user;
    }

    class UserAdapter extends BaseQuickAdapter<JsonSelectUser.DataDTO.DataDTO2, BaseViewHolder> {
        /**
         * Position of the highlighted row; -1 highlights none.
         */
        private int checked = -1;

        public UserAdapter(List<JsonSelectUser.DataDTO.DataDTO2> data) {
            // The list argument is ignored; rows arrive through setList in requestData.
            super(R.layout.item_user_2);
        }

        public void setChecked(int checked) {
            this.checked = checked;
            notifyDataSetChanged();
        }

        @Override
        protected void convert(BaseViewHolder holder, JsonSelectUser.DataDTO.DataDTO2 item) {
            holder.setText(R.id.tv_name, item.getName());
            GlideTools.loadImage((ImageView) holder.getView(R.id.iv_img), item.getImg());
            // Only the row at checked gets the checked icon, and every other row shows the normal
            // one.
            if (holder.getLayoutPosition() == checked) {
                holder.setBackgroundResource(R.id.iv_select, R.drawable.checkbox_checked_ic);
            } else {
                holder.setBackgroundResource(R.id.iv_select, R.drawable.compound_normal_ic);
            }
        }
    }
}
