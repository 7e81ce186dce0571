/*
 * Lists, page by page, the users tied to the REQUEST_ID in the fragment's bundle; each row shows a
 * name, a time, an avatar and an income total. initData, pull-to-refresh and load-more set PAGE
 * and call requestData. A page 1 response replaces ListData, and later pages append to it. Tapping
 * a row opens ShareDetailUserInfoActivity with that user's fields as extras.
 */
package com.fennerix.cyxf.fragment;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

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
import com.fennerix.cyxf.activity.ShareDetailUserActivity;
import com.fennerix.cyxf.activity.ShareDetailUserInfoActivity;
import com.fennerix.cyxf.animator.CustomAnimation3;
import com.fennerix.cyxf.app.AppFragment;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.JsonInviteUser;
import com.fennerix.cyxf.view.refresh.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ShareDetailUserFragment extends AppFragment<ShareDetailUserActivity> {
    private RefreshLayout mSwipeRefreshLayout;

    ShareInviteAdapter mAdapter;
    private RecyclerView mRvContentList;
    /**
     * Rows in adapter order; the click handler indexes this list by adapter position, so it must
     * be the same list that is given to setList.
     */
    List<JsonInviteUser.DataDTO> ListData = new ArrayList<>();
    int PAGE = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.common_list;
    }

    @Override
    protected void initView() {
        mSwipeRefreshLayout = (RefreshLayout) findViewById(R.id.swipe_refresh_layout);
        mRvContentList = (RecyclerView) findViewById(R.id.rv_content_list);
        mAdapter = new ShareInviteAdapter(ListData);
        mAdapter.setAdapterAnimation(new CustomAnimation3());
        mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty, null));
        // The empty view is enabled only once the first response has arrived.
        mAdapter.setUseEmpty(false);
        mRvContentList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvContentList.setAdapter(mAdapter);
        mSwipeRefreshLayout.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoad() {
                // After a one-second delay the next page is requested, and its rows are appended
                // in requestData.
                new Handler().postDelayed(new Runnable() {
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
                // Refresh waits a second, then reloads from page 1, which replaces the list.
                new Handler().postDelayed(new Runnable() {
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
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                // Every field is read from ListData at the tapped position; the numeric id is
                // converted with String.valueOf before it is put.
                Intent mIntent = new Intent(getContext(), ShareDetailUserInfoActivity.class);
                mIntent.putExtra("user_avatar", ListData.get(i).getImg());
                mIntent.putExtra("user_name", ListData.get(i).getName());
                mIntent.putExtra("user_id", String.valueOf(ListData.get(i).getId()));
                mIntent.putExtra("user_phone", ListData.get(i).getPhonenumber());
                mIntent.putExtra("user_date", ListData.get(i).getJoinTime());
                mIntent.putExtra("user_time", ListData.get(i).getFormTime());
                startActivity(mIntent);
            }
        });
    }

    @Override
    protected void initData() {
        PAGE = 1;
        requestData();
    }

    private void requestData() {
        // An absent REQUEST_ID is sent as an empty string. PAGE is read when the response arrives,
        // so the branch below follows whatever page was set last before that moment.
        Api.getFormUser(PAGE, getBundle().getString("REQUEST_ID", ""), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonInviteUser mJsonInvite;
                    // The indicators stop before parsing, so a parse failure caught below doesn't
                    // leave them running.
                    if (mSwipeRefreshLayout!=null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.finishLoadMore();
                    }
                    mJsonInvite = JSON.parseObject(response.body(), JsonInviteUser.class);
                    // When isOk is false the list is left as it was, but it is still pushed to the
                    // adapter and the empty view is still enabled.
                    if (mJsonInvite.isOk()) {
                        if (PAGE == 1) {
                            if (ListData !=null) {
                                ListData.clear();
                            }
                            ListData = mJsonInvite.getData();
                        } else {
                            ListData.addAll(mJsonInvite.getData());
                        }
                    }
                    mAdapter.setList(ListData);
                    mAdapter.setUseEmpty(true);
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    class ShareInviteAdapter extends BaseQuickAdapter<JsonInviteUser.DataDTO, BaseViewHolder> {

        public ShareInviteAdapter(List<JsonInviteUser.DataDTO> data) {
            super(R.layout.item_share_invite);
        }

        @Override
        protected void convert(BaseViewHolder holder, JsonInviteUser.DataDTO dataDTO) {
            // The income total is shown with a ￥ prefix, and iv_right is made visible on every
            // row.
            holder.setText(R.id.tv_invite_name, dataDTO.getName())
                    .setText(R.id.tv_invite_time, dataDTO.getFormTime())
                    .setText(R.id.tv_price, "￥" + dataDTO.getIncomeTotal())
                    .setVisible(R.id.iv_right, true);

            GlideTools.loadImage((ImageView) holder.getView(R.id.iv_invite_avatar), dataDTO.getImg());
        }
    }
}
