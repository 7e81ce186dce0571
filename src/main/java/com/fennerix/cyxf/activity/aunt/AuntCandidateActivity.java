/*
 * Shows a paged, pull-to-refresh list of candidates from the server and opens a résumé screen when
 * a row is tapped. initData builds the adapter, sets up the refresh, load-more and tap listeners,
 * and then loads page 1 through requestData. Every reload path first resets or advances the shared
 * PAGE counter and then calls requestData, which replaces the list on page 1 and appends to it
 * otherwise. The activity registers with EventBus in onCreate, unregisters in onDestroy, and
 * reloads from page 1 when an event with code 2 arrives.
 */
package com.fennerix.cyxf.activity.aunt;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.widget.view.SimpleRatingBar;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.activity.ResumeActivity;
import com.fennerix.cyxf.animator.CustomAnimation3;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.event.MessageEvent;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.JsonCandidateList;
import com.fennerix.cyxf.view.refresh.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AuntCandidateActivity extends AppActivity {

    private RefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRvContentList;
    /**
     * Page sent with the next request. Load-more raises it, refresh and the reload paths set it
     * back to 1, and a failed request undoes a load-more increment.
     */
    int PAGE = 1;
    StaffAdapter mAdapter;
    /**
     * Backing list handed to the adapter. A first-page response replaces this reference with the
     * parsed list, so no other code should hold on to the old instance.
     */
    List<JsonCandidateList.mData> ListData = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        return R.layout.common_bar_list;
    }

    @Override
    protected void initView() {
        mSwipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        mRvContentList = findViewById(R.id.rv_content_list);
    }

    @Override
    protected void initData() {
        mAdapter = new StaffAdapter(ListData);
        mAdapter.setAdapterAnimation(new CustomAnimation3());
        mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty, null));
        // The empty placeholder stays off until the first response arrives, so it doesn't appear
        // while page 1 is still loading.
        mAdapter.setUseEmpty(false);
        mRvContentList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvContentList.setAdapter(mAdapter);
        //上拉加载更多
        mSwipeRefreshLayout.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoad() {
                // 延迟加载
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The page is raised before the request so requestData asks for the next
                        // page; onError lowers it again if the call fails.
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
                // 延迟刷新
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PAGE = 1;
                        requestData();
                    }
                }, 1000);
            }
        });

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The tapped candidate's id is passed on as a string together with the target
                // screen.
                String id = mAdapter.getItem(position).getId();
                goActivity(ResumeActivity.class,""+id);
            }
        });
        // Only the iv_candidate view in each row reports child clicks, and the listener below
        // checks that id again.
        mAdapter.addChildClickViewIds(R.id.iv_candidate);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.iv_candidate) {
                    Api.getCollection(mAdapter.getItem(position).getId(), new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                // When the call for this candidate succeeds, the whole list is
                                // reloaded from page 1 instead of updating the single row.
                                PAGE = 1;
                                ListData.clear();
                                requestData();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });
        requestData();
    }

    private void requestData() {
        Api.getCandidateList(PAGE, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // Both the refresh and the load-more indicators are stopped, whichever gesture
                    // started the request.
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.finishLoadMore();
                    }
                    JsonCandidateList list = JSON.parseObject(response.body(), JsonCandidateList.class);
                    // A null data field leaves the list unchanged, but the adapter is still given
                    // that list and the empty view is switched on below.
                    if (list.getData() != null) {
                        // Page 1 replaces the contents and later pages append to them. For
                        // example, a PAGE 3 response with 10 items adds those 10 after the rows
                        // already loaded.
                        if (PAGE == 1) {
                            if (ListData != null) {
                                ListData.clear();
                            }
                            ListData = list.getData();
                        } else {
                            ListData.addAll(list.getData());
                        }
                    }
                    mAdapter.setList(ListData);
                    // From here on, an empty list shows the layout_empty placeholder.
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
                // Undoes the load-more increment so the next pull asks for the same page again.
                // Page 1 is never lowered: if page 2 fails, PAGE goes back to 1, but a failed page
                // 1 stays at 1.
                if (PAGE > 1) {
                    PAGE -= 1;
                }
            }
        });
    }


    /**
     * Delivered on the main thread, so it can touch the list and adapter directly. Only code 2
     * clears the list and reloads page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEvent event) {
        if (event != null) {
            int code = event.getCode();
            if (code == 2) {
                PAGE = 1;
                ListData.clear();
                requestData();
            }
        }
    }

    /**
     * Binds each candidate row: the nickname, the wage with a ￥ prefix, a tag line joining age,
     * years of experience, province plus city and education, a circular avatar, and a star rating
     * taken from the level.
     */
    class StaffAdapter extends BaseQuickAdapter<JsonCandidateList.mData, BaseViewHolder> {
        public StaffAdapter(List<JsonCandidateList.mData> data) {
            super(R.layout.base_item_aunt_3, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, JsonCandidateList.mData user) {
            helper.setText(R.id.base_item_user_nickname, user.getUserNickname())
                    .setText(R.id.base_item_user_wages, String.format("￥%s", user.getWages()))
                    .setText(R.id.base_item_user_tag, user.getAge() +"岁丨"+user.getExperience()+"年经验丨"+user.getProvince()+user.getCity()+"人丨"+user.getEducation())
            ;
            GlideTools.loadCircularImage(
                    ((ImageView) helper.getView(R.id.base_item_avatar)),
                    user.getAvatar());
            SimpleRatingBar ratingBar = (SimpleRatingBar) helper.getView(R.id.base_item_user_level);
            // Disabled so the stars only display the level and cannot be changed by touch.
            ratingBar.setEnabled(false);
            ratingBar.setGrade(user.getLevel());

        }
    }


}
