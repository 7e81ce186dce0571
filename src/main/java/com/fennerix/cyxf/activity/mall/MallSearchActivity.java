/*
 * Searches mall goods as the user types and shows the results in a two-column staggered grid with
 * refresh and load-more. Every text change resets PAGE to 1 and calls requestData, and initData
 * does the same with the starting empty text. Load-more advances PAGE and refresh resets it, each
 * after a one-second delay. requestData tags each call with a sequence number so only the latest
 * response updates the list, replacing it on page 1 and appending otherwise. Tapping a shopType 1
 * item opens MallGoodsInfoActivity, and a shopType 2 item calls DICT.getContact.
 */
package com.fennerix.cyxf.activity.mall;

import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.animator.CustomAnimation3;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.app.DICT;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.ArrayJsonMail;
import com.fennerix.cyxf.view.refresh.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MallSearchActivity extends AppActivity {

    private AppCompatEditText mEtSearch;
    private RecyclerView mRvContentList;
    private RefreshLayout mSwipeRefreshLayout;

    @Override
    protected void initView() {
        mEtSearch = findViewById(R.id.et_search);
        mSwipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        mRvContentList = findViewById(R.id.rv_content_list);

        mAdapter = new MailGoodsAdapter(ListData);
        mAdapter.setAdapterAnimation(new CustomAnimation3());
        mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty, null));
        // The empty layout stays off until the first response enables it in requestData.
        mAdapter.setUseEmpty(false);

        // Two columns with vertical scrolling; item heights may differ between the columns.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

        mRvContentList.setLayoutManager(layoutManager);
        mRvContentList.setAdapter(mAdapter);

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke restarts from page 1 and fires a request; the mRequestSeq check
                // drops the replies to older requests still in flight.
                PAGE=1;
                requestData();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //加载更多
        mSwipeRefreshLayout.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoad() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Advanced before the request, and onError rolls it back, so the next
                        // load-more retries the same page.
                        PAGE++;
                        requestData();
                    }
                }, 1000);
            }
        });

        //刷新
        mSwipeRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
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
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // shopType 1 opens the goods details with the item's id, 2 goes to
                // DICT.getContact, and any other type does nothing.
                if (ListData.get(position).getShopType()==1){
                    String id=ListData.get(position).getId();
                    goActivity(MallGoodsInfoActivity.class,""+id);
                }else if (ListData.get(position).getShopType()==2) {
                    //联系平台客服
                    DICT.getContact(getContext());
                }
            }
        });
    }

    @Override
    protected void initData() {
        requestData();
    }

    int PAGE = 1;
    /**
     * Count of issued requests; only the callback whose captured number still equals it may touch
     * the list, the indicators or PAGE.
     */
    private int mRequestSeq;
    List<ArrayJsonMail> ListData=new ArrayList<>();
    MailGoodsAdapter mAdapter;
    private void requestData() {
        // Example: typing "a" then "ab" issues requests 1 and 2; if the reply to 1 arrives last,
        // its seq 1 is not 2, so it is ignored.
        final int seq = ++mRequestSeq;
        // The keyword is read from the field at call time, so a delayed refresh or load-more uses
        // whatever text is current then.
        Api.getJftypeGoods("", mEtSearch.getText().toString(), PAGE, "", new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A stale failure returns here, so it neither stops the indicators nor rolls back
                // PAGE.
                if (seq != mRequestSeq) return;
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false); //停止刷新
                    mSwipeRefreshLayout.finishLoadMore(); //停止加载
                }
                if (PAGE > 1) PAGE--;
            }

            @Override
            public void onSuccess(Response<String> response) {
                if (seq != mRequestSeq) return;
                try {
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false); //停止刷新
                        mSwipeRefreshLayout.finishLoadMore(); //停止加载
                    }
                    List<ArrayJsonMail> mData = JSON.parseArray(response.body(), ArrayJsonMail.class);
                    // Page 1 replaces the list with the parsed array, and later pages append to
                    // it.
                    if (PAGE == 1) {
                        if (ListData != null)
                            ListData.clear();
                        ListData = mData;
                    } else {
                        ListData.addAll(mData);
                    }
                    mAdapter.setList(ListData);
                    mAdapter.setUseEmpty(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    class MailGoodsAdapter extends BaseQuickAdapter<ArrayJsonMail, BaseViewHolder> {

        public MailGoodsAdapter(@NonNull List<ArrayJsonMail> data) {
            super(R.layout.mall_item_goods_2, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder baseViewHolder, ArrayJsonMail jsonMail) {
            baseViewHolder.setText(R.id.mall_tv_name,  jsonMail.getName());
            GlideTools.loadCircularImage(baseViewHolder.getView(R.id.mall_iv_img), jsonMail.getImg());
            // Priced items show the price row and hide the contact label, while shopType 2 shows
            // only the contact label.
            if (jsonMail.getShopType() == 1) {
                baseViewHolder.setText(R.id.mall_tv_money, jsonMail.getMoney());
                baseViewHolder.setVisible(R.id.tableRow, true);
                baseViewHolder.setGone(R.id.tv_contact, true);
            } else if (jsonMail.getShopType() == 2) {
                baseViewHolder.setGone(R.id.tableRow, true);
                baseViewHolder.setVisible(R.id.tv_contact, true);
            }

            // The partner price row is hidden when that value is empty or equal to the price, e.g.
            // money "99" with partner "99"; partner "89" against money "99" shows it.
            if (TextUtils.isEmpty(jsonMail.getShowPartnerPrice()) || jsonMail.getShowPartnerPrice().equals(jsonMail.getMoney())) {
                baseViewHolder.setGone(R.id.xfj, true);
            } else {
                baseViewHolder.setVisible(R.id.xfj, true);
                baseViewHolder.setText(R.id.show_partner_price, jsonMail.getShowPartnerPrice());
            }
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_mall_search;
    }
}
