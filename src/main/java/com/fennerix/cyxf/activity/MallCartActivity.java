/*
 * Shows the shopping cart as a swipeable list with a checkbox and quantity stepper per row, and
 * keeps a running total of the checked rows. requestData loads the whole cart through
 * Api.getShoppingCart into ListData and the adapter. Every change of selection, quantity or a
 * swipe removal calls RefreshPrice, which sums getCalculatePrice over checked rows, shows it to
 * two decimals and rebuilds cartIds as a comma-separated id string. The place-order button hands
 * cartIds to BuyMallGoodsActivity and refuses when it is empty. Quantity changes and swipe deletes
 * are sent to the server without reading the reply.
 */
package com.fennerix.cyxf.activity;

import android.graphics.Canvas;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemSwipeListener;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.toast.ToastUtils;
import com.hjq.widget.view.AddSubUtils;
import com.hjq.widget.view.SubmitButton;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.activity.cashier.BuyMallGoodsActivity;
import com.fennerix.cyxf.animator.CustomAnimation3;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.JsonMallCart;
import com.fennerix.cyxf.view.refresh.RefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MallCartActivity extends AppActivity {

    private SubmitButton mBtnPlaceOrder;
    private AppCompatTextView mMoney;
    CartAdapter mAdapter;
    private RecyclerView mRvContentList;
    private RefreshLayout mSwipeRefreshLayout;
    /**
     * Nothing in this class changes it, so every load takes the PAGE == 1 branch and replaces the
     * list instead of appending.
     */
    int PAGE = 1;
    List<JsonMallCart.ResultDTO> ListData = new ArrayList<>();
    /**
     * Comma-joined ids of the checked rows, as built by RefreshPrice; an empty string means
     * nothing is selected.
     */
    String cartIds = "";
    /**
     * Boxed total, reset to 0.00 and re-summed on each RefreshPrice call.
     */
    Double CalculatePrice;
    private AppCompatCheckBox mCartAllCheckBox;
    /**
     * Raw list reused by RefreshPrice as scratch space for the checked ids.
     */
    List Ids = new ArrayList();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mall_cart;
    }

    @Override
    protected void initView() {
        mSwipeRefreshLayout = (RefreshLayout) findViewById(R.id.swipe_refresh_layout);
        mRvContentList = (RecyclerView) findViewById(R.id.rv_content_list);
        mBtnPlaceOrder = (SubmitButton) findViewById(R.id.btn_place_order);
        mCartAllCheckBox = (AppCompatCheckBox) findViewById(R.id.cartAllCheckBox);
        mMoney = (AppCompatTextView) findViewById(R.id.money);
        mRvContentList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts empty; rows arrive only when requestData's callback runs.
        mAdapter = new CartAdapter(ListData);
        mAdapter.setAdapterAnimation(new CustomAnimation3());
        mRvContentList.setAdapter(mAdapter);
        requestData();
        setOnClickListener(R.id.btn_place_order);
    }

    /**
     * showSucceed leaves the button in its success state when checkout opens; resetting here
     * restores it when the user comes back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // 重置按钮
        mBtnPlaceOrder.reset();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_place_order) {
            // Relies on RefreshPrice having run; with no checked rows cartIds is "" and the button
            // shows an error for 1000 ms instead of leaving.
            if (cartIds.isEmpty()) {
                ToastUtils.show("请选择需要结算的商品");
                mBtnPlaceOrder.showError(1000);
                return;
            }
            mBtnPlaceOrder.showSucceed();
            goActivity(BuyMallGoodsActivity.class, cartIds);
        }
    }

    @Override
    protected void initData() {
        mSwipeRefreshLayout.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoad() {
                // Both pull-to-refresh and load-more wait 1000 ms and then reload the whole cart;
                // with PAGE fixed at 1, load-more replaces rather than appends.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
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
                        requestData();
                    }
                }, 1000);
            }
        });

        mCartAllCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // selectAll ends in notifyDataSetChanged, and convert detaches each row's listener
                // before setChecked, so rebinding fires no per-row callbacks and the total is
                // recomputed just once below.
                selectAll(b);
                if (b) {
                    mCartAllCheckBox.setText("取消");
                } else {
                    mCartAllCheckBox.setText("全选");
                }
                RefreshPrice();
            }
        });

        // The child-click listener only logs; the real check toggle is handled by the checkbox
        // listener set in convert.
        mAdapter.addChildClickViewIds(R.id.appCompatCheckBox);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Log.d(TAG, "onItemChildClick: ");
            }
        });
        // 滑动监听
        OnItemSwipeListener itemSwipeListener = new OnItemSwipeListener() {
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
                // The delete reply is ignored; the row is removed from ListData at once and the
                // total recomputed, so a checked item that is swiped away drops out of cartIds.
                Api.DelMallGoodsCart(ListData.get(pos).getId(), new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                    }
                });
                ListData.remove(pos);
                RefreshPrice();
            }

            @Override
            public void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive) {
                // Paints the area uncovered by a swiping row orange.
                canvas.drawColor(ContextCompat.getColor(MallCartActivity.this, R.color.common_orange_text_color));
            }
        };

        mAdapter.getDraggableModule().setSwipeEnabled(true);
        mAdapter.getDraggableModule().setOnItemSwipeListener(itemSwipeListener);
        // Rows may be swiped away toward either horizontal edge.
        mAdapter.getDraggableModule().getItemTouchHelperCallback().setSwipeMoveFlags(ItemTouchHelper.START | ItemTouchHelper.END);
    }

    private void requestData() {
        // If the select-all box was checked, unchecking it fires its listener, which clears every
        // row's check and resets the label to 全选 before the new data arrives.
        mCartAllCheckBox.setChecked(false);
        Api.getShoppingCart(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // Both indicators are stopped because either a refresh or a load-more may have
                    // started this load.
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.finishLoadMore();
                    }
                    JsonMallCart jsonCall_record = JSON.parseObject(response.body(), JsonMallCart.class);
                    if (PAGE == 1) {
                        if (ListData != null) {
                            ListData.clear();
                        }
                        // The parsed list replaces ListData, so rows start with whatever check
                        // state the parsed objects carry; setList then hands this list to the
                        // adapter.
                        ListData = jsonCall_record.getResult();
                    } else {
                        ListData.addAll(jsonCall_record.getResult());
                    }

                    mAdapter.setList(ListData);
                    RefreshPrice();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void selectAll(boolean status) {
        for (int i = 0; i < ListData.size(); i++) {
            ListData.get(i).setCheck(status);
        }
        mAdapter.notifyDataSetChanged();
    }

    class CartAdapter extends BaseQuickAdapter<JsonMallCart.ResultDTO, BaseViewHolder> implements DraggableModule {
        /**
         * Overwritten on each convert call, so it refers only to the last bound row's stepper;
         * each row's listener works through its own bean instead.
         */
        private AddSubUtils mNum;

        public CartAdapter(List<JsonMallCart.ResultDTO> data) {
            super(R.layout.item_mall_cart, data);
        }

        @Override
        protected void convert(BaseViewHolder viewHolder, JsonMallCart.ResultDTO bean) {
            mNum = viewHolder.getView(R.id.num);
            mNum.setCurrentNumber(bean.getNum());

            // The spec line shows the first entry of ggs, or stays blank when ggs is empty.
            viewHolder.setText(R.id.goods_name, bean.getGoodsName())
                    .setText(R.id.money, bean.getMoney())
                    .setText(R.id.title, bean.getGgs().size() != 0 ? bean.getGgs().get(0).getTitle() : "");

            GlideTools.loadCircularImage((ImageView) viewHolder.getView(R.id.goods_img), bean.getGoodsImg());


            mNum.setOnChangeValueListener(new AddSubUtils.OnChangeValueListener() {
                @Override
                public void onChangeValue(int currentNumber, int number) {
                    // The new count is stored on the bean and sent with the goods id, not the cart
                    // row id; the total is recomputed without waiting for the server.
                    bean.setNum(currentNumber);
                    Api.AddMallGoodsCart(bean.getGoodsId(), currentNumber, new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                        }
                    });
                    RefreshPrice();
                }
            });
            AppCompatCheckBox appCompatCheckBox = viewHolder.getView(R.id.appCompatCheckBox);
            // Recycled views keep the previous row's listener, and setChecked would fire it and
            // write this row's state into another bean, so it is detached first.
            appCompatCheckBox.setOnCheckedChangeListener(null);
            appCompatCheckBox.setChecked(bean.isCheck());
            appCompatCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    bean.setCheck(b);
                    RefreshPrice();
                }
            });
        }

    }

    /**
     * Sums only checked rows; for example, checked rows with prices 12.5 and 3 and ids 7 and 9
     * show "15.50" and set cartIds to "7,9".
     */
    private void RefreshPrice() {
        CalculatePrice = 0.00;
        // Cleared so ids from an earlier selection never carry over.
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
        // Arrays.toString gives "[7, 9]"; stripping the brackets and spaces leaves "7,9", and no
        // checked rows give "".
        cartIds = Arrays.toString(Ids.toArray()).trim().replace("[", "").replace("]", "").replaceAll(" ", "");
    }
}
