/*
 * Shows the goods of one community store in a three-column grid and forwards "add" taps to the
 * host. initData reads the community id from the arguments, sets up the adapter with a footer and
 * a deferred empty view, and calls getGoods. getGoods requests that store's goods and installs the
 * listener chain: each cell's add button calls the adapter's listener, which calls mListener, the
 * context captured in onAttach.
 */
package com.fennerix.cyxf.fragment.community;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.activity.community.CommunityStoreActivity;
import com.fennerix.cyxf.app.AppFragment;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.JsonCommunityGoodsList;

import java.util.ArrayList;
import java.util.List;

public class CommunityGoodsFragment extends AppFragment<CommunityStoreActivity> {
    private RecyclerView mRvGoods;
    /**
     * Defaults to an empty string, so the request still runs when there are no arguments or no
     * "community_id" key.
     */
    private String mCommunityId = "";
    private GoodsAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_community_goods;
    }

    @Override
    protected void initView() {
        mRvGoods = (RecyclerView) findViewById(R.id.rv_goods);
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mCommunityId = bundle.getString("community_id", "");
        }
        mAdapter = new GoodsAdapter(mGoodsList);
        // Inflated with a null parent, so layout_ attributes on the footer's root element are not
        // applied.
        View footerView = getLayoutInflater().inflate(R.layout.empty_footer_view, null);
        mAdapter.addFooterView(footerView);
        mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty, null));
        // The empty view stays off until the first response, so the layout_empty view does not
        // appear while the request is still pending.
        mAdapter.setUseEmpty(false);
        mRvGoods.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mRvGoods.setAdapter(mAdapter);
        getGoods();
    }

    /**
     * Field initializers run at construction, so this list already exists when initData passes it
     * to the adapter, even though it is declared further down.
     */
    private List<JsonCommunityGoodsList.DataDTO> mGoodsList = new ArrayList<>();

    private void getGoods() {
        Api.getCommunityStoreShop(mCommunityId, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonCommunityGoodsList jsonCommunityGoodsList = JSON.parseObject(response.body(), JsonCommunityGoodsList.class);
                    if (jsonCommunityGoodsList.isOk()) {
                        // An ok response replaces the list reference and pushes the new list into
                        // the adapter; a not-ok response leaves the previous goods in place.
                        mGoodsList = jsonCommunityGoodsList.getData();
                        mAdapter.setList(mGoodsList);
                    }
                    // Turned on whether or not the response was ok, so from then on an empty list
                    // shows the empty layout. A parse exception skips this line and keeps the
                    // empty view hidden.
                    mAdapter.setUseEmpty(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The listener is set in the same call that sends the request, so it is in place when the
        // grid first fills.
        mAdapter.setOnAddClickListener(new OnAddClickListener() {
            @Override
            public void onAddClick(JsonCommunityGoodsList.DataDTO item) {
                mListener.onAddClick(item);
            }
        });
    }

    class GoodsAdapter extends
            BaseQuickAdapter<JsonCommunityGoodsList.DataDTO, BaseViewHolder> {
        private OnAddClickListener listener;

        public void setOnAddClickListener(OnAddClickListener listener) {
            this.listener = listener;
        }

        public GoodsAdapter(List<JsonCommunityGoodsList.DataDTO> data) {
            super(R.layout.item_community_goods_2);
        }

        @Override
        protected void convert(BaseViewHolder helper, final JsonCommunityGoodsList.DataDTO item) {
            GlideTools.loadImage(helper.getView(R.id.iv_img), item.getImg());
            helper.setText(R.id.tv_goods_name, item.getGoodName())
                    .setText(R.id.tv_price, item.getPrice());
            // A new click listener is attached on every bind, so a recycled cell reports the item
            // it currently shows; while no listener is set, a tap does nothing.
            helper.getView(R.id.iv_add).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onAddClick(item);
                    }
                }
            });

        }
    }

    private OnAddClickListener mListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement OnAddClickListener; any other context makes this cast
        // throw ClassCastException when the fragment attaches.
        mListener = (OnAddClickListener) context;
    }

    /**
     * Implemented by the host. onReduceClick has an empty default, so implementers need only
     * handle add, and nothing in this fragment calls it.
     */
    public interface OnAddClickListener {
        void onAddClick(JsonCommunityGoodsList.DataDTO item);

        default void onReduceClick(JsonCommunityGoodsList.DataDTO item) {
        }
    }
}
