/*
 * Shows one tab's paged list of activities, with the list kind taken from the "type" argument,
 * which defaults to 1. initView wires pull-to-refresh and load-more, each of which waits a second,
 * moves PAGE and calls getData. initData needs the views from initView: it reads the type, builds
 * ActiveAdapter and loads page 1. getData asks Api.getActiveList for PAGE and mType, replaces or
 * extends mList on success and steps PAGE back on failure.
 */
package com.fennerix.cyxf.fragment.business_school;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.widget.view.DrawableTextView;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.activity.business_school.BusinessSchoolActivity;
import com.fennerix.cyxf.activity.business_school.active.ActiveDetailActivity;
import com.fennerix.cyxf.app.AppFragment;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.JsonActive;
import com.fennerix.cyxf.view.refresh.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ActiveFragment extends AppFragment<BusinessSchoolActivity> {
    private RecyclerView mRvContentList;

    private RefreshLayout mSwipeRefreshLayout;

    private ActiveAdapter mAdapter;

    /**
     * Rows shown by the adapter; after a page-1 response this is the response's own list, and
     * later pages are appended to it.
     */
    private List<JsonActive.DataDTO> mList = new ArrayList<>();
    private int mType=1;

    @Override
    protected void initView() {
        mSwipeRefreshLayout = (RefreshLayout) findViewById(R.id.swipe_refresh_layout);
        mRvContentList = (RecyclerView) findViewById(R.id.rv_content_list);

        mSwipeRefreshLayout.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoad() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Moves to the next page before the request; onError steps it back if that
                        // request fails.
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
                        PAGE=1;
                        getData();
                    }
                }, 1000);
            }
        });
    }

    @Override
    protected void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Must be read before the adapter is built, because ActiveAdapter's constructor picks
            // its row layout from mType.
            mType=arguments.getInt("type",1);
        }
        mAdapter=new ActiveAdapter(mList);
        mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty,null));
        // Keeps the empty view hidden until getData has had a response.
        mAdapter.setUseEmpty(false);
        mRvContentList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvContentList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Intent intent=new Intent(getContext(), ActiveDetailActivity.class);
                intent.putExtra("id",mAdapter.getItem(position).getId());
                startActivity(intent);
            }
        });
        PAGE=1;
        getData();
    }

    /**
     * Current page, starting at 1; shared by both listeners and by both callbacks in getData.
     */
    int PAGE=1;
    private void getData() {
        Api.getActiveList(PAGE,mType, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try{
                    if (mSwipeRefreshLayout!=null){
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.finishLoadMore();
                    }
                    JsonActive result= JSON.parseObject(response.body(),JsonActive.class);
                    if (result.isOk()){
                        // This unbraced if guards the whole page-1/append branch, so a response
                        // with no items leaves mList as it was. For example, an empty page 3 keeps
                        // the rows from pages 1 and 2, and PAGE stays 3.
                        if (result.getData()!=null&&result.getData().size()>0)
                        if (PAGE==1){
                            if (mList!=null) {
                                mList.clear();
                            }
                            // The old rows are cleared first, and then the response's list becomes
                            // the backing list.
                            mList=result.getData();
                        }else{
                            mList.addAll(result.getData());
                        }
                    }
                    // Runs even when the response is not ok, showing the current mList again.
                    mAdapter.setList(mList);
                    mAdapter.setUseEmpty(true);

                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Spinners are stopped on failure too, so the refresh and load-more indicators do
                // not stay up.
                if (mSwipeRefreshLayout!=null){
                    mSwipeRefreshLayout.setRefreshing(false);
                    mSwipeRefreshLayout.finishLoadMore();
                }
                // Undoes the load-more increment so the next attempt asks for the same page. If
                // loading page 3 fails, PAGE returns to 2, and the next load-more requests page 3
                // again. Page 1 is never decremented.
                if (PAGE>1){
                    PAGE--;
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_list;
    }



    class ActiveAdapter extends BaseQuickAdapter<JsonActive.DataDTO, BaseViewHolder> {
        public ActiveAdapter(List<JsonActive.DataDTO> list) {
            // The layout is fixed here from mType. The list argument is not passed on, so rows
            // appear only once getData calls setList.
            super(mType!=4 ?R.layout.item_active:R.layout.item_active_focus);
        }
        @Override
        protected void convert(BaseViewHolder holder,JsonActive.DataDTO item) {
            // Type 4 rows use their own layout, which shows only a logo and a name, so the two
            // branches read different view ids.
            if (mType!=4){
                GlideTools.loadImage((ImageView)holder.getView(R.id.iv_img),item.getCover());
                holder.setText(R.id.tv_title,item.getName())
                        .setText(R.id.tv_time,item.getStartTime()+"开始")
                        .setText(R.id.tv_price,"￥"+item.getCost())
                        .setText(R.id.tv_join,item.getQuantity()+"人已报名");
                TextView tv_origin_price=((TextView) holder.getView(R.id.tv_origin_price));
                // setFlags replaces the paint's flags with strike-through plus anti-aliasing, so
                // the original price is drawn crossed out.
                tv_origin_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
                tv_origin_price.setText("￥"+item.getOriginalPrice());
                DrawableTextView tv_distance=((DrawableTextView) holder.getView(R.id.tv_distance));
                // Only type 3 shows a distance; other types set the view to GONE so it takes no
                // space.
                if (mType==3){
                    tv_distance.setText(item.getDistance());
                    tv_distance.setVisibility(View.VISIBLE);
                }else{
                    tv_distance.setVisibility(View.GONE);
                }
            }else{
                GlideTools.loadImage((ImageView)holder.getView(R.id.iv_icon),item.getLogo());
                holder.setText(R.id.tv_name,item.getName());
            }

        }
    }

}
