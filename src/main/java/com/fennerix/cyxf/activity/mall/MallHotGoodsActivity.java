/*
 * Lists hot mall items page by page. initData loads a background image, attaches the adapter to
 * ListData and requests page 1. The refresh layout's pull-to-refresh and load-more callbacks reset
 * or advance PAGE after a one-second delay and then request again. requestData replaces ListData
 * on page 1 and appends on later pages before handing the list to the adapter, and a failed
 * request rolls PAGE back so the next load-more retries the same page. Tapping a row opens
 * MallGoodsInfoActivity with that item's id.
 */
package com.fennerix.cyxf.activity.mall;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.TitleBar;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.animator.CustomAnimation3;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.JsonMallGoodsList;
import com.fennerix.cyxf.view.refresh.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MallHotGoodsActivity extends AppActivity {

    private TitleBar mCommonBar;
    private ImageView mIvBg;
    private RefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRvContentList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mall_hot_goods;
    }

    @Override
    protected void initView() {
        mCommonBar = findViewById(R.id.common_bar);
        mIvBg = findViewById(R.id.iv_bg);
        mSwipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        mRvContentList = findViewById(R.id.rv_content_list);
        ImmersionBar.setTitleBar(this, mCommonBar);
        mSwipeRefreshLayout.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoad() {
                // PAGE is incremented inside the delayed runnable, just before requestData reads
                // it; onError undoes the step if the request fails.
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
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Going back to page 1 makes requestData replace the list instead of
                        // appending to it.
                        PAGE = 1;
                        requestData();
                    }
                }, 1000);
            }
        });
    }

    @Override
    protected void initData() {
        GlideTools.loadImage(mIvBg, "https://img.mall.example/jiazheng/image/store/hot_bg.png");
        //设置Adapter数据
        mAdapter = new MailGoodsAdapter(ListData);
        //设置切换动画
        mAdapter.setAdapterAnimation(new CustomAnimation3());
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // position indexes ListData, the same list the adapter was last given through
                // setList.
                String data = String.valueOf(ListData.get(position).getId());
                goActivity(MallGoodsInfoActivity.class, data + "");
            }
        });
        mRvContentList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvContentList.setAdapter(mAdapter);
        requestData();
    }

    List<JsonMallGoodsList.DataDTO.ListDTO> ListData = new ArrayList<>();
    int PAGE=1;
    MailGoodsAdapter mAdapter;

    /**
     * 请求商品列表接口
     */
    private void requestData() {
        Api.getShoppingHot(PAGE, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // Both loading indicators are stopped whichever gesture started the request.
                    if (null != mSwipeRefreshLayout) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.finishLoadMore();
                    }

                    JsonMallGoodsList jsonArrMallGoodsList = JSON.parseObject(response.body(), JsonMallGoodsList.class);
                    if (jsonArrMallGoodsList.isOk()) {
                        // On page 1 the old list is cleared and ListData then points to the
                        // server's list. Later pages are appended to whatever list ListData
                        // currently refers to.
                        if (PAGE == 1) {
                            if (null != ListData) {
                                ListData.clear();
                            }
                            ListData = jsonArrMallGoodsList.getData().getList();
                        } else {
                            ListData.addAll(jsonArrMallGoodsList.getData().getList());
                        }

                        // setList gives the adapter the current list, which also covers the page-1
                        // case where ListData was replaced.
                        mAdapter.setList(ListData);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (null != mSwipeRefreshLayout) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    mSwipeRefreshLayout.finishLoadMore();
                }
                // Only load-more pages are rolled back, e.g. a failed page 3 returns PAGE to 2 so
                // the next load-more asks for 3 again; page 1 stays at 1.
                if (PAGE > 1) {
                    PAGE--;
                }
            }
        });
    }
    class MailGoodsAdapter extends BaseQuickAdapter<JsonMallGoodsList.DataDTO.ListDTO, BaseViewHolder> {


        public MailGoodsAdapter(List<JsonMallGoodsList.DataDTO.ListDTO> data) {
            super(R.layout.item_goods_hot, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, JsonMallGoodsList.DataDTO.ListDTO item) {
            // Only rows with shopType 1 get an image, name, price and sold count; other rows have
            // cl_root set gone.
            if (item.getShopType() == 1) {
                holder.setVisible(R.id.cl_root, true);
                GlideTools.loadImage((ImageView) holder.getView(R.id.iv_img), item.getImg());
                holder.setText(R.id.tv_title, item.getName())
                        .setText(R.id.tv_price,item.getMoney())
                        .setText(R.id.tv_sale_num, "已售" + item.getNum() + "件");
            } else {
                holder.setGone(R.id.cl_root, true);
            }

        }
    }
}
