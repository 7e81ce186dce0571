/*
 * Shows a searchable, paged list of users for one region at a time. initData first fetches the
 * regions; the first region returned becomes the default and starts the first list load. Search
 * typing, region choice, pull-to-refresh and load-more update the shared PAGE, key and mRegionId
 * fields and call requestListData. That method captures the page when it sends the request. A
 * page-1 response replaces the list. A later page's response is appended only if PAGE has not
 * moved on since that request was sent.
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
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.base.BaseDialog;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.JsonArrayRegion;
import com.fennerix.cyxf.json.JsonArrayUserList;
import com.fennerix.cyxf.view.Common;
import com.fennerix.cyxf.view.dialog.CallPhoneDialog;
import com.fennerix.cyxf.view.dialog.MenuDialog;
import com.fennerix.cyxf.view.refresh.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public  class EmployerActivity extends AppActivity {
    private ImageView mIvTop;
    private TextView mTvAreaName;
    private EditText mEtSearch;
    private RefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRvContentList;
    /**
     * Built in initData around UserListData, and fed the current list through setList after each
     * successful response.
     */
    UserListItemAdapter mAdapter;
    /**
     * The 1-based page for the next request. Refresh, search and region choice set it to 1, and
     * load-more adds one.
     */
    int PAGE = 1;
    /**
     * Region entries from the server. Their order matches mRegionList, so a menu position picks
     * the right region id.
     */
    List<JsonArrayRegion.DataList> RegionListData = new ArrayList<>();
    /**
     * Area names shown in the region menu. Entries are only ever added, once the regions arrive.
     */
    private List<String> mRegionList = new ArrayList<>();
    /**
     * Stays 0 until regions load, so earlier searches send region 0.
     */
    private int mRegionId = 0;
    private String key = "";
    List<JsonArrayUserList.DataList> UserListData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCheckLogin = true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent returning the latest intent delivered to this running activity.
        setIntent(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_employer;
    }

    @Override
    protected void initView() {
        mIvTop = (ImageView) findViewById(R.id.iv_top);
        mTvAreaName = (TextView) findViewById(R.id.tv_area_name);
        mEtSearch = (EditText) findViewById(R.id.et_search);
        mSwipeRefreshLayout = (RefreshLayout) findViewById(R.id.swipe_refresh_layout);
        mRvContentList = (RecyclerView) findViewById(R.id.rv_content_list);
        // Load-more waits one second, then asks for the next page.
        mSwipeRefreshLayout.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoad() {
                // The Handler is tied to the thread that creates it, the UI thread here, so the
                // delayed request is also sent from that thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PAGE++;
                        requestListData();
                    }
                }, 1000L);
            }
        });
        // Refresh asks for page 1 after a one-second delay, which replaces the list.
        mSwipeRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PAGE = 1;
                        requestListData();
                    }
                }, 1000L);
            }
        });
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke restarts at page 1 with the current text as the filter.
                PAGE = 1;
                key = mEtSearch.getText().toString();
                requestListData();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Sends taps on the area bar to onClick.
        setOnClickListener(R.id.ll_area_name);
    }

    @Override
    protected void initData() {
        GlideTools.loadImage(mIvTop, "https://assets.example/jiazheng/image/my/Slice73.png");
        // The region callback calls requestListData, which needs mAdapter. The adapter built below
        // has to exist before that response is handled.
        requestRegionData();
        mAdapter = new UserListItemAdapter(UserListData);
        View notifyEmptyView = getLayoutInflater().inflate(R.layout.layout_empty_two, null);
        mAdapter.setEmptyView(notifyEmptyView);
        // The empty view is hidden until a real response arrives, so the "no data" layout does not
        // show during the first load.
        mAdapter.setUseEmpty(false);
        mRvContentList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvContentList.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_area_name:
                // With no regions loaded yet, the menu list is empty.
                new MenuDialog.Builder(this)
                        .setList(mRegionList)
                        .setListener(new MenuDialog.OnListener<String>() {
                            @Override
                            public void onSelected(BaseDialog dialog, int position, String string) {
                                // The position is used directly as an index into RegionListData.
                                mTvAreaName.setText(RegionListData.get(position).getArea());
                                mRegionId = RegionListData.get(position).getId();
                                // A new region starts from page 1.
                                PAGE = 1;
                                requestListData();
                            }

                        })
                        .show();
                break;
        }
    }

    private void requestRegionData() {
        Api.getRegion(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonArrayRegion jsonRegion = JsonArrayRegion.getJsonObj(response.body(), JsonArrayRegion.class);
                    if (jsonRegion.isOk()) {
                        RegionListData = jsonRegion.getData();
                        // If no regions come back, no user list is ever requested.
                        if (RegionListData != null && RegionListData.size() > 0) {
                            mTvAreaName.setText(RegionListData.get(0).getArea());
                            mRegionId = RegionListData.get(0).getId();
                            // The first region is the default, and the first list load starts
                            // here.
                            requestListData();
                            for (int i = 0; i < RegionListData.size(); i++) {
                                mRegionList.add(RegionListData.get(i).getArea());
                            }
                        }
                    }
                } catch (Exception e) {
                    // A failure while parsing is only printed, so the region label and the list
                    // stay unset.
                    e.printStackTrace();
                }
            }
        });
    }

    private void requestListData() {
        // page keeps the value at send time, and the append check below compares it with PAGE at
        // response time.
        final int page = PAGE;
        Api.getUserList(mRegionId,key, page, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // The spinners stop on every parsed response, including one whose rows are
                    // then not appended.
                    if (mSwipeRefreshLayout!=null){
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.finishLoadMore();
                    }
                    JsonArrayUserList jsonUserList = JsonArrayUserList.getJsonObj(response.body(), JsonArrayUserList.class);
                    if (jsonUserList.isOk()) {
                        // The page is taken when the request was made, not when the response arrives.
                        if ( page ==1){
                            if (UserListData!=null){
                                UserListData.clear();
                            }
                            UserListData = jsonUserList.getData();
                        }else if (page == PAGE){
                            UserListData.addAll(jsonUserList.getData());
                        }

                        // This runs in every ok case, even when the rows were neither replaced nor
                        // appended.
                        mAdapter.setList(UserListData);
                        // From now on an empty result shows the empty layout.
                        mAdapter.setUseEmpty(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Binds each user row to item_employer: background images, avatar, call and chat buttons,
     * name, income, order count and join time.
     */
    class UserListItemAdapter extends BaseQuickAdapter<JsonArrayUserList.DataList, BaseViewHolder> {

        public UserListItemAdapter(List<JsonArrayUserList.DataList> data) {
            super(R.layout.item_employer, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, JsonArrayUserList.DataList item) {
           GlideTools.loadImage(( ImageView )holder.getView(R.id.iv_bg),
                    "https://assets.example/jiazheng/image/my/Slice79.png");
            GlideTools.loadImage(( ImageView )holder.getView(R.id.iv_img_bg),
                    "https://assets.example/jiazheng/image/my/Slice78.png");
            // If a user has no image, the avatar view is hidden. This explicit branch is also what
            // brings it back when a recycled holder shows a user who does have one.
            if ( item.getImg() != null){
                holder.getView(R.id.iv_img).setVisibility(View.VISIBLE);
                GlideTools.loadCircularImage((ImageView) holder.getView(R.id.iv_img),120, item.getImg());
            }else{
                holder.getView(R.id.iv_img).setVisibility(View.GONE);
            }
            // The listeners are set again on each bind because holders are recycled, so each click
            // uses the item bound most recently.
            holder.getView(R.id.iv_mobile).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new CallPhoneDialog.Builder(getContext(),item.getPhonenumber()
                    )
                            .show();
                }
            });
            holder.getView(R.id.iv_msg).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Common.startImC2CChat(item.getIm(),item.getRealName());
                }
            });
            GlideTools.loadCircularImage(  ( ImageView)holder.getView(R.id.iv_mobile), "https://assets.example/jiazheng/image/my/tel.png");
            GlideTools.loadCircularImage(  ( ImageView)holder.getView(R.id.iv_msg), "https://assets.example/jiazheng/image/my/news.png");
            holder.setText(R.id.tv_title,item.getName());
            // Adds 元 after the income total and 次 after the order count.
            holder.setText(R.id.tv_num,item.getIncomeTotal()+"元");
            holder.setText(R.id.tv_sum,item.getOrderNum()+"次");
            holder.setText(R.id.tv_time,item.getJoinTime());

        }
    }

}
