/*
 * Lists the partner's invited people page by page so one can be picked as a transfer recipient.
 * Tapping a row puts that person's id and name in the result Intent with code 11 and closes the
 * screen; PartnerTransferActivity reads them in onActivityResult. Refresh and load-more share the
 * PAGE counter and call getUser_2 after a one-second delay. getUser_2 replaces mList on page 1 and
 * appends to it on later pages.
 */
package com.fennerix.cyxf.activity.partner.home.transfer;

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
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.JsonPartnerTransfer;
import com.fennerix.cyxf.view.refresh.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class PartnerTransferSelectActivity extends AppActivity {
    private RefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRvContentList;


    /**
     * Row clicks index straight into this list, and every response passes it to setList, so the
     * two stay in step.
     */
    private List<JsonPartnerTransfer.ResultDTO> mList = new ArrayList<JsonPartnerTransfer.ResultDTO>();
    private TransferSelectAdapter mAdapter;

    /**
     * 1-based; load-more increments it and refresh resets it, and no failure path steps it back.
     */
    int PAGE = 1;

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
                        PAGE++;
                        getUser_2();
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
                        PAGE = 1;
                        getUser_2();
                    }
                }, 1000);
            }
        });
    }

    @Override
    protected void initData() {
        mAdapter = new TransferSelectAdapter(mList);
        mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty, null));
        mAdapter.setUseEmpty(false);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Intent i=new Intent();
                i.putExtra("id",mList.get(position).getId());
                i.putExtra("name",mList.get(position).getName());
                setResult(11,i);
                finish();
            }
        });
        mRvContentList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvContentList.setAdapter(mAdapter);

        getUser_2();

    }


    /**
     * Each row shows the person's image, loaded through GlideTools, and their name.
     */
    class TransferSelectAdapter extends BaseQuickAdapter<JsonPartnerTransfer.ResultDTO, BaseViewHolder> {

        public TransferSelectAdapter(List<JsonPartnerTransfer.ResultDTO> data) {
            super(R.layout.item_transfer_select);
        }

        @Override
        protected void convert(BaseViewHolder holder, final JsonPartnerTransfer.ResultDTO dataDTO) {
            GlideTools.loadImage(((ImageView) holder.getView(R.id.iv_img)), dataDTO.getImg());
            holder.setText(R.id.tv_name, dataDTO.getName());
        }


    }


    /**
     * Only code 200 with a non-empty result changes mList, so an empty page 1 keeps the old rows.
     * For example, a refresh that returns 0 people still shows the previous list.
     */
    private void getUser_2() {
        Api.getPartnerInvitation(PAGE, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.finishLoadMore();
                    }
                    JsonPartnerTransfer income = JSON.parseObject(response.body(), JsonPartnerTransfer.class);
                    if (income.getCode() == 200) {
                        if (income.getResult() != null && income.getResult().size() > 0) {
                            if (PAGE == 1) {
                                if (mList != null) {
                                    mList.clear();
                                }
                                mList = income.getResult();
                            } else {
                                mList.addAll(income.getResult());
                            }
                        }
                    }
                    mAdapter.setList(mList);
                    mAdapter.setUseEmpty(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.common_bar_list;
    }


}
