/*
 * Shows the user's shopping cart, where items can be checked, have their quantity changed, be
 * swiped away to delete them, and be sent on to checkout. requestData fetches the cart, puts the
 * result in ListData and hands it to CartAdapter. RefreshPrice rescans ListData after every load,
 * check change, quantity change and deletion, rebuilding the displayed total and the comma-joined
 * cartIds string. onClick passes cartIds to BuyMallGoodsCartActivity. The screen is registered on
 * the EventBus from onCreate to onDestroy and reloads the cart when a "buy_mall_cart" refresh
 * event arrives.
 */
package com.fennerix.cyxf.activity.mall;

import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemSwipeListener;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.widget.view.AddSubUtils;
import com.hjq.widget.view.SubmitButton;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.activity.cashier.BuyMallGoodsCartActivity;
import com.fennerix.cyxf.animator.CustomAnimation3;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.app.DICT;
import com.fennerix.cyxf.event.MessageEvent;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.JsonMallCart;
import com.fennerix.cyxf.view.refresh.RefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MallCartActivity extends AppActivity {
    int PAGE = 1;
    private SubmitButton mBtnPlaceOrder;
    private RecyclerView mRvContentList;
    /**
     * Backing list shared by the adapter, selectAll, RefreshPrice and the swipe handler;
     * requestData replaces the reference on every first-page load.
     */
    List<JsonMallCart.ResultDTO> ListData = new ArrayList<>();
    CartAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mall_cart;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private RefreshLayout mSwipeRefreshLayout;
    private AppCompatCheckBox mCartAllCheckBox;
    private AppCompatTextView mMoney;

    @Override
    protected void initView() {
        mSwipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        mRvContentList = findViewById(R.id.rv_content_list);
        mBtnPlaceOrder = findViewById(R.id.btn_place_order);
        mCartAllCheckBox = findViewById(R.id.cartAllCheckBox);
        mMoney = findViewById(R.id.money);
        mAdapter = new CartAdapter(ListData);
        //设置动画
        mAdapter.setAdapterAnimation(new CustomAnimation3());
        // The empty view starts disabled so the empty layout does not show before the first
        // response; requestData turns it on once data has arrived.
        mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty, null));
        mAdapter.setUseEmpty(false);
        mRvContentList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvContentList.setAdapter(mAdapter);
        setOnClickListener(R.id.btn_place_order);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The button may still show its success state from a previous checkout, so it is reset
        // each time the screen returns.
        mBtnPlaceOrder.reset();
    }

    /**
     * Comma-joined ids of the checked items, rebuilt by RefreshPrice; it is empty when nothing is
     * checked.
     */
    String cartIds = "";

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_place_order) {
            // An empty id string means no item is checked, so the button shows its error state and
            // no order screen opens.
            if (TextUtils.isEmpty(cartIds)) {
                toast("请选择需要结算的商品");
                mBtnPlaceOrder.showError(1000);
                return;
            }
            mBtnPlaceOrder.showSucceed();
            goActivity(BuyMallGoodsCartActivity.class, cartIds);
        }
    }

    /**
     * Running total of checked line prices, reset to 0.0 at the start of each RefreshPrice.
     */
    Double CalculatePrice;

    @Override
    protected void initData() {
        requestData();
        //加载更多
        mSwipeRefreshLayout.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoad() {
                // Load-more and pull-to-refresh both wait one second on a main-thread Handler and
                // then run the same requestData.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestData();
                    }
                }, 1000);
            }
        });
        //下拉刷新
        mSwipeRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestData();
                    }
                }, 1000);
            }
        });
        //全选
        mCartAllCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    selectAll(isChecked);
                    mCartAllCheckBox.setText(isChecked ? "取消" : "全选");
                    RefreshPrice();
                }
        );
        //单选点击
        mAdapter.addChildClickViewIds(R.id.appCompatCheckBox);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                Log.d(TAG, "onItemChildClick: ");
            }
        });
        OnItemSwipeListener onItemSwipeListener = new OnItemSwipeListener() {
            @Override
            public void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos) {
                Log.d(TAG, "view swiped start: " + pos);
                BaseViewHolder holder = ((BaseViewHolder) viewHolder);
            }

            @Override
            public void clearView(RecyclerView.ViewHolder viewHolder, int pos) {
                Log.d(TAG, "View reset: " + pos);
                BaseViewHolder holder = ((BaseViewHolder) viewHolder);
            }

            @Override
            public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos) {
                Log.d(TAG, "View Swiped: " + pos);
                // The row's item is read from the view tag that convert sets, not from the adapter
                // position.
                final JsonMallCart.ResultDTO swiped = (JsonMallCart.ResultDTO) viewHolder.itemView.getTag();
                Api.DelMallGoodsCart(swiped.getId(), new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject object = JSONObject.parseObject(response.body());
                            // The code is parsed as an integer; only 200 removes the item and
                            // recomputes the total, any other code shows the server's msg, and a
                            // non-numeric code throws into the catch below.
                            if (Integer.parseInt(object.getString("code")) == 200) {
                                ListData.remove(swiped);
                                RefreshPrice();
                            } else {
                                toast(object.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive) {
                //滚动的时候背景色
                canvas.drawColor(ContextCompat.getColor(MallCartActivity.this, R.color.common_orange_text_color));
            }
        };

        mAdapter.getDraggableModule().setSwipeEnabled(true);
        mAdapter.getDraggableModule().setOnItemSwipeListener(onItemSwipeListener);

        // Rows can be swiped toward either the start or the end edge.
        mAdapter.getDraggableModule().getItemTouchHelperCallback().setSwipeMoveFlags(ItemTouchHelper.START | ItemTouchHelper.END);

    }

    private void requestData() {
        // When select-all was checked, unchecking it fires its listener, which clears every item's
        // check before the reload.
        mCartAllCheckBox.setChecked(false);
        Api.getShoppingCart(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // Both the refresh and load-more indicators stop as soon as a response
                    // arrives, whether or not it parses.
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.finishLoadMore();
                    }
                    JsonMallCart res = JSON.parseObject(response.body(), JsonMallCart.class);
                    // With PAGE at 1 the old list is emptied and replaced by the response; any
                    // other value appends the response to the current items.
                    if (PAGE == 1) {
                        if (ListData != null) {
                            ListData.clear();
                        }
                        ListData = res.getResult();
                    } else {
                        ListData.addAll(res.getResult());
                    }
                    mAdapter.setList(ListData);
                    // From now on an empty result shows the empty layout.
                    mAdapter.setUseEmpty(true);
                    RefreshPrice();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Only the flags change here; the full redraw rebinds every row through convert, which
     * detaches the row listener before setting the box so the redraw does not fire it again.
     */
    private void selectAll(boolean isCheck) {
        for (int i = 0; i < ListData.size(); i++) {
            ListData.get(i).setCheck(isCheck);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Raw list of the ids of checked items, cleared and refilled by each RefreshPrice call.
     */
    List Ids = new ArrayList<>();

    //刷新价格
    private void RefreshPrice() {
        CalculatePrice = 0.0;
        if (Ids.size() > 0) {
            Ids.clear();
        }
        for (int i = 0; i < ListData.size(); i++) {
            if (ListData.get(i).isCheck()) {
                CalculatePrice += ListData.get(i).getCalculatePrice();
                Ids.add(ListData.get(i).getId());
            }
        }
        mMoney.setText(String.format("%.2f", CalculatePrice));
        cartIds = Arrays.toString(Ids.toArray()).trim()
                .replace("[", "")
                .replace("]", "")
                .replaceAll(" ", "");
    }

    /**
     * Binds one cart row per ResultDTO using the item_mall_cart layout; the DraggableModule
     * interface gives it the swipe support set up in initData.
     */
    class CartAdapter extends BaseQuickAdapter<JsonMallCart.ResultDTO, BaseViewHolder> implements DraggableModule {
        private AddSubUtils mNum;

        public CartAdapter(@Nullable List<JsonMallCart.ResultDTO> data) {
            super(R.layout.item_mall_cart, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, JsonMallCart.ResultDTO item) {
            // The swipe handler reads this tag to find which item was swiped.
            holder.itemView.setTag(item);
            mNum = holder.getView(R.id.num);
            mNum.setCurrentNumber(item.getNum());
            //规格
            StringBuilder Title = new StringBuilder();
            // Each spec title is followed by ";", so specs "Red" and "XL" show as "Red;XL;" and no
            // specs show an empty title.
            if (item.getGgs() != null && item.getGgs().size() > 0) {
                for (JsonMallCart.ResultDTO.GgsDTO ggsDTO : item.getGgs()) {
                    Title.append(ggsDTO.getTitle()).append(";");
                }
            }
            holder.setText(R.id.goods_name, item.getGoodsName())
                    .setText(R.id.money, item.getMoney())
                    .setText(R.id.title, Title.toString());
            GlideTools.loadCircularImage((ImageView) holder.getView(R.id.goods_img), item.getGoodsImg());
            mNum.setOnChangeValueListener(new AddSubUtils.OnChangeValueListener() {
                @Override
                public void onChangeValue(int number, int MaxNum) {
                    // The local count and line total change at once (same unit price). The server
                    // update's response is not read, and the total is recomputed without waiting
                    // for it.
                    item.setCalculatePrice(item.getCalculatePrice() / item.getNum() * number);
                    item.setNum(number);
                    //更新数量
                    Api.AddMallGoodsCart(item.getGoodsId(), number, new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                        }
                    });
                    RefreshPrice();
                }
            });

            AppCompatCheckBox appCompatCheckBox = holder.getView(R.id.appCompatCheckBox);
            // Recycled rows still hold the listener of the item bound before, so it is removed
            // first; otherwise setChecked would flip that other item and recompute the total.
            appCompatCheckBox.setOnCheckedChangeListener(null);
            appCompatCheckBox.setChecked(item.isCheck());
            appCompatCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    item.setCheck(isChecked);
                    RefreshPrice();
                }
            });
        }
    }

    //事件监听器
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEvent messageEvent) {
        // Only the refresh code with the message "buy_mall_cart" reloads the cart; other events
        // are ignored.
        if (messageEvent != null && messageEvent.getCode() == DICT.MSG_EVENT_CODE_2_REFRESH && messageEvent.getMsg().equals("buy_mall_cart")) {
            requestData();
            mCartAllCheckBox.setChecked(false);
        }
    }
}
