/*
 * Lets the user search a paged list of companies, pick one, and continue to
 * AuntSettleDetailActivity with its id. initView builds the adapter and sets up the search box,
 * row taps, refresh and load-more, then loads page 1. Each of these paths resets or advances PAGE
 * and calls requestData, which sends the current search text. The chosen company's id and name are
 * kept in mSelId and mSelName across reloads, and a first-page result checks that company's row
 * again if it is present. A code-1 EventBus event closes the screen.
 */
package com.fennerix.cyxf.activity.aunt;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseDialog;
import com.hjq.widget.view.RegexEditText;
import com.hjq.widget.view.SimpleRatingBar;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.animator.CustomAnimation3;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.event.MessageEvent;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.JsonStore;
import com.fennerix.cyxf.view.dialog.MessageDialog;
import com.fennerix.cyxf.view.refresh.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AuntSettleActivity extends AppActivity {
    private TitleBar mCommonBar;
    private RefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRvContentList;
    private RegexEditText mEtStore;
    /**
     * Shared page counter. Text changes and refresh set it to 1, load-more raises it, and a failed
     * request undoes a raised page.
     */
    int PAGE = 1;
    StoreAdapter mAdapter;
    List<JsonStore.ResultDTO> ListData = new ArrayList<>();
    /**
     * Id and name of the last tapped company. They stay empty until a row is tapped, and the next
     * button will not continue while the id is empty.
     */
    private String mSelId = "";
    private String mSelName= "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCheckLogin = true;
        // 订阅事件
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 解除事件订阅
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_aunt_settle;
    }

    @Override
    protected void initView() {
        mCommonBar = findViewById(R.id.common_bar);
        ImmersionBar.setTitleBar(this, mCommonBar);
        mEtStore=findViewById(R.id.et_store);
        mSwipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        mRvContentList = findViewById(R.id.rv_content_list);
        setOnClickListener( R.id.btn_next);
        mAdapter = new StoreAdapter(ListData);
        mAdapter.setAdapterAnimation(new CustomAnimation3());
        mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty, null));
        // The empty placeholder is hidden until the first response, so it doesn't show while
        // loading.
        mAdapter.setUseEmpty(false);
        mRvContentList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvContentList.setAdapter(mAdapter);
        mEtStore.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Every text change restarts from page 1 with the new text. Responses to older
                // texts are dropped in requestData.
                PAGE = 1;
                requestData();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The selection is stored by position for the check mark and by id and name for
                // the next step, so a later first-page reload can find the row again by id.
                mAdapter.setChecked(position);
                mSelId=ListData.get(position).getId();
                mSelName=ListData.get(position).getName();
            }
        });
        //上拉加载更多
        mSwipeRefreshLayout.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoad() {
                // 延迟加载
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PAGE += 1;
                        requestData();
                    }
                }, 1000);
            }
        });
        //下拉刷新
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
        requestData();
    }

    @Override
    protected void initData() {

    }

    private void requestData() {
        // The search text is captured when the request is sent, so the response can be checked
        // against what the box holds when it arrives.
        final String key = mEtStore.getText().toString();
        Api.getStoreList(PAGE,key, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.finishLoadMore();
                    }
                    // Discards a stale response when the text changed while the request was in
                    // flight, since a newer request will fill the list. For example, a response
                    // for "ab" that arrives after the box reads "abc" is ignored. The indicators
                    // above are stopped in either case.
                    if (!key.equals(mEtStore.getText().toString())) {
                        return;
                    }
                    JsonStore list = JSON.parseObject(response.body(), JsonStore.class);

                    // Only code 200 changes the list. Any other code leaves the list as it was,
                    // though the adapter is still given it below.
                    if (list.getCode()==200) {
                        if (PAGE == 1) {
                            if (ListData != null) {
                                ListData.clear();
                            }
                            ListData = list.getResult();
                            // Looks for the chosen company in the new first page. For example, if
                            // mSelId matches the id at index 2, then sel is 2. If it isn't found,
                            // sel stays -1 and no row is checked, while mSelId keeps its old
                            // value.
                            int sel = -1;
                            for (int i = 0; ListData != null && i < ListData.size(); i++) {
                                if (TextUtils.equals(mSelId, ListData.get(i).getId())) {
                                    sel = i;
                                }
                            }
                            mAdapter.setChecked(sel);
                        } else {
                            ListData.addAll(list.getResult());
                        }
                    }
                    // Passes the current ListData to the adapter, which matters after page 1 has
                    // swapped in a new list object.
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
                // Undoes a failed load-more so the same page is requested next time; page 1 stays
                // at 1.
                if (PAGE > 1) {
                    PAGE -= 1;
                }
            }
        });
    }
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_next) {
            // Shows a confirmation dialog naming the chosen company, and only confirming opens the
            // detail screen with the id as store_id.
            if (!TextUtils.isEmpty(mSelId)) {
                String s="当前选择的家政公司："+mSelName;
                new MessageDialog.Builder(getActivity())
                        .setTitle("")
                        .setMessage(s)
                        .setConfirm(getString(R.string.common_confirm))
                        .setCancel(getString(R.string.common_cancel))
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                Intent i = new Intent(getContext(), AuntSettleDetailActivity.class);
                                i.putExtra("store_id", mSelId);
                                startActivity(i);
                            }
                        })
                        .show();
            } else {
                toast("请选择家政公司");
            }

        }
    }

    /**
     * Runs on the main thread. Code 1 closes this screen and any other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event != null) {
            int code = event.getCode();
            if (code == 1) {
              finish();
            }
        }
    }


    class StoreAdapter extends BaseQuickAdapter<JsonStore.ResultDTO, BaseViewHolder> {
        /**
         * Layout position of the checked row, or -1 for none. It is compared with each row's
         * position during binding.
         */
        private int checked = -1;

        public StoreAdapter(List<JsonStore.ResultDTO> list) {
            super(R.layout.item_store);
        }

        @Override
        protected void convert(BaseViewHolder helper, JsonStore.ResultDTO album) {
            helper.setText(R.id.tv_name, album.getName());
            GlideTools.loadImage(((ImageView) helper.getView(R.id.iv_img)),
                    album.getLogo());
            SimpleRatingBar ratingBar = (SimpleRatingBar) helper.getView(R.id.rv_score);
            ratingBar.setEnabled(false);
            // The level arrives as a string and is parsed to a float for the read-only rating; for
            // example, "4.5" sets grade 4.5.
            ratingBar.setGrade(Float.parseFloat(album.getLevel()));
            if (helper.getLayoutPosition() == checked) {
                helper.setBackgroundResource(R.id.iv_select, R.drawable.checkbox_checked_ic);
            } else {
                helper.setBackgroundResource(R.id.iv_select, R.drawable.compound_normal_ic);
            }
        }

        /**
         * Rebinds every row because both the old and the new checked rows need their icon redrawn;
         * passing -1 clears the mark.
         */
        public void setChecked(int index) {
            checked = index;
            notifyDataSetChanged();
        }

    }

}
