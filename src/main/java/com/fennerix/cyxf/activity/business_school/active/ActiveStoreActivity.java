/*
 * Shows one store's header and a paged list of its activities, and lets the user follow or
 * unfollow the store. The store id arrives as the "id" intent extra. initData sets up the list and
 * makes the first getData call, and pull-to-refresh or load-more call getData again after a
 * one-second delay, with PAGE reset to 1 or increased. Each successful response rewrites the
 * header and either replaces or extends mList before handing it to the adapter. doFocus changes
 * the follow state on the server and flips the two follow buttons based on mData, so it depends on
 * getData having stored mData first.
 */
package com.fennerix.cyxf.activity.business_school.active;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.BaseJsonCode1;
import com.fennerix.cyxf.json.JsonActiveStore;
import com.fennerix.cyxf.view.refresh.RefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public class ActiveStoreActivity extends AppActivity {

    private ImageView mIvBanner;
    private CircleImageView mIvIcon;
    private TextView mTvName;
    private TextView mTvActiveNum;
    private TextView mTvFocusNum;
    private TextView mTvFocus;
    private TextView mTvNoFocus;
    private RefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRvContentList;
    private ActiveAdapter mAdapter;
    /**
     * Store id from the "id" extra, 0 when the extra is absent, and sent unchanged with both the
     * list request and the follow request.
     */
    private int mId=0;
    @Override
    protected void initView() {
        mIvBanner = (ImageView) findViewById(R.id.iv_banner);
        mIvIcon = (CircleImageView) findViewById(R.id.iv_icon);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvActiveNum = (TextView) findViewById(R.id.tv_active_num);
        mTvFocusNum = (TextView) findViewById(R.id.tv_focus_num);
        mTvFocus = (TextView) findViewById(R.id.tv_focus);
        mTvNoFocus = (TextView) findViewById(R.id.tv_no_focus);
        mSwipeRefreshLayout = (RefreshLayout) findViewById(R.id.swipe_refresh_layout);
        mRvContentList = (RecyclerView) findViewById(R.id.rv_content_list);
        // onClick below handles each of these three ids: back closes the screen and the two follow
        // buttons call doFocus with type 1 or 2.
        setOnClickListener(R.id.iv_back,R.id.tv_focus,R.id.tv_no_focus);
        mSwipeRefreshLayout.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoad() {
                // The new Handler binds to the calling thread's looper, so the page bump and the
                // request run one second later on that thread. PAGE is raised before the call so
                // getData asks for the next page, e.g. 1 becomes 2.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PAGE++;
                        getData();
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
                        // Refresh restarts paging, so getData sees PAGE 1 and replaces the list
                        // instead of appending to it.
                        PAGE = 1;
                        getData();
                    }
                }, 1000);
            }
        });
    }
    /**
     * Page number of the latest request, starting at 1. Load-more advances it, refresh resets it,
     * and getData steps it back when a later page fails so the next load-more asks for that page
     * again.
     */
    int PAGE=1;
    /**
     * Follow flag and counts from the latest ok response. It stays null until then, and doFocus
     * reads it.
     */
    private JsonActiveStore.DataDTO mData=null;
    private List<JsonActiveStore.DataDTO.DataDTO2> mList=new ArrayList<>();
    @Override
    protected void initData() {
        mId = getIntent().getIntExtra("id", 0);
        mAdapter = new ActiveAdapter(mList);
        // The empty view is attached now but kept off until the first response, so the empty
        // layout does not appear while the first page is still loading.
        mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty, null));
        mAdapter.setUseEmpty(false);
        mRvContentList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvContentList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Intent intent = new Intent(getContext(), ActiveDetailActivity.class);
                // The position indexes the adapter's current data, which is the list last passed
                // to setList.
                intent.putExtra("id", mAdapter.getItem(position).getId());
                startActivity(intent);
            }
        });
        getData();
    }

    /**
     * Fetches page PAGE of the store's activities for mId. The spinners are stopped before parsing
     * so they end even if parsing throws. A non-empty page 1 replaces mList, a later page appends
     * to it, and an empty page 1 empties it. On a refused response, a thrown exception or a
     * network error, PAGE is stepped back (e.g. 3 becomes 2) but never below 1.
     */
    private void getData() {
        Api.getActiveStore(mId, PAGE, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.finishLoadMore();
                    }
                    JsonActiveStore d = JSON.parseObject(response.body(), JsonActiveStore.class);
                    if (d.isOk()) {
                        mData = d.getData();
                        //设置 头部信息
                        GlideTools.loadImage( mIvBanner, d.getData().getStore().getImg());
                        GlideTools.loadImage( mIvIcon, d.getData().getStore().getLogo());
                        mTvName.setText(d.getData().getStore().getName());
                        mTvActiveNum.setText(String.valueOf(d.getData().getActivitiesCount()));
                        mTvFocusNum.setText(String.valueOf(d.getData().getFollowCount()));
                        // An isFollow of 1 shows the unfollow button. Any other value shows the
                        // follow button, and the hidden one stays INVISIBLE so it keeps its space.
                        if (d.getData().getIsFollow()==1) {
                            //已关注
                            mTvFocus.setVisibility(View.INVISIBLE);
                            mTvNoFocus.setVisibility(View.VISIBLE);
                        } else {
                            //未关注
                            mTvFocus.setVisibility(View.VISIBLE);
                            mTvNoFocus.setVisibility(View.INVISIBLE);
                        }
                        //设置数据
                        if (d.getData().getData() != null && d.getData().getData().size()>0) {
                            if (PAGE == 1) {
                                if (mList != null) {
                                    // Empties the previous list object before mList is pointed at
                                    // the list from the response.
                                    mList.clear();
                                }
                                mList = d.getData().getData();
                            } else {
                                mList.addAll(d.getData().getData());
                            }
                        } else if (PAGE == 1) {
                            mList.clear();
                        }
                    } else if (PAGE > 1) {
                        PAGE--;
                    }
                    mAdapter.setList(mList);
                    // From here on, an empty list shows layout_empty.
                    mAdapter.setUseEmpty(true);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (PAGE > 1) {
                        PAGE--;
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    mSwipeRefreshLayout.finishLoadMore();
                }
                if (PAGE > 1) {
                    PAGE--;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_focus:
                //关注
                doFocus(1);
                break;
            case R.id.tv_no_focus:
                //取消关注
                doFocus(2);
                break;
        }
    }

    /**
     * type 1 follows and type 2 unfollows. On an ok response the local state is flipped; a
     * refusal only shows the server's message. Until the first getData succeeds, mData is null,
     * so the exception is caught and the buttons stay as they are.
     */
    private void doFocus(int type) {
        Api.activeFollowStore(mId, type, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    BaseJsonCode1 code = JSON.parseObject(response.body(), BaseJsonCode1.class);
                    if (!code.isOk()) {
                        toast(code.getMsg());
                        return;
                    }
                    // The new state comes from toggling mData's flag, not from type. A flag of 1
                    // becomes 2 and shows the follow button; any other value becomes 1 and shows
                    // the unfollow button.
                    if (mData.getIsFollow()==1) {
                        mData.setIsFollow(2);
                        mTvFocus.setVisibility(View.VISIBLE);
                        mTvNoFocus.setVisibility(View.INVISIBLE);
                    } else {
                        mData.setIsFollow(1);
                        mTvFocus.setVisibility(View.INVISIBLE);
                        mTvNoFocus.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_active_store;
    }

    class ActiveAdapter extends BaseQuickAdapter<JsonActiveStore.DataDTO.DataDTO2, BaseViewHolder> {


        /**
         * data is not passed to super, so the adapter starts empty and rows arrive only through
         * setList in getData.
         */
        public ActiveAdapter(@Nullable List<JsonActiveStore.DataDTO.DataDTO2> data) {
            super(R.layout.item_active);
        }

        @Override
        protected void convert(@NotNull BaseViewHolder helper, JsonActiveStore.DataDTO.DataDTO2 item) {
            GlideTools.loadImage( helper.getView(R.id.iv_img), item.getCover());
            helper.setText(R.id.tv_title, item.getName())
                    .setText(R.id.tv_time, item.getStartTime()+"开始")
                    .setText(R.id.tv_price, "￥" + item.getCost())
                    .setText(R.id.tv_join, item.getQuantity() + "人已报名");
            TextView textView = (TextView) helper.getView(R.id.tv_origin_price);
            // setFlags replaces the paint's whole flag set, leaving strike-through and
            // anti-aliasing on for the original price.
            textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            textView.setText("￥"+item.getOriginalPrice());
        }
    }
}
