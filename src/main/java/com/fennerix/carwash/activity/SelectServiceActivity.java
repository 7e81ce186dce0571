/*
 * Shows a two-pane service picker in which the left list holds goods tabs from Api.getCarTable and
 * the right list holds the specs of the chosen tab from Api.getCarGoods. The first tab and its
 * first spec are preselected by chaining the two requests, and every later tap on either list
 * refreshes the same shared Intent. That Intent gathers extras for BuyCarWashActivity and only
 * gains a target class once a spec is known, and the order button launches it only after that. The
 * activity also closes itself when an EventBus MessageEvent with code 1 arrives.
 */
package com.fennerix.carwash.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.carwash.json.CarGoodsTab;
import com.fennerix.carwash.json.CarServiceRight;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.activity.cashier.BuyCarWashActivity;
import com.fennerix.cyxf.animator.CustomAnimation3;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.event.MessageEvent;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.profile.WebViewActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectServiceActivity extends AppActivity {

    private RecyclerView mRecyclerViewLeft;
    LeftAdapter mLeftAdapter;

    private RecyclerView mRecyclerViewRight;
    RightAdapter mRightAdapter;

    private AppCompatTextView mMoney;

    private AppCompatButton mBtnPlaceOrder;//立即下单
    /**
     * Reused for the whole screen: extras are overwritten under the same keys on each selection,
     * so the last pick wins. Its component stays null until a spec is set, and onClick uses that
     * as the "ready to order" test.
     */
    Intent intent = new Intent();


    private AppCompatImageView mIvCarBanner;
    private TitleBar mCommonBar;

    /**
     * Null until the tab response is parsed; left-item clicks index into it by adapter position.
     */
    List<CarGoodsTab.DataDTO> LeftData;//左侧列表数据

    /**
     * Null until the first spec response is parsed; replaced wholesale on each tab change, and
     * right-item clicks index into the current list.
     */
    List<CarServiceRight.DataDTO> RightData;//右侧列表数据

    @Override
    protected void onCreate(Bundle savedInstanceBundle) {
        super.onCreate(savedInstanceBundle);
        // Registration here is paired with unregister in onDestroy; onMessageEvent receives
        // nothing without it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_service_car;
    }

    @Override
    protected void initView() {
        mRecyclerViewLeft = findViewById(R.id.recyclerView_left);
        mRecyclerViewRight = findViewById(R.id.recyclerView_Right);
        mMoney = findViewById(R.id.money);
        mBtnPlaceOrder = findViewById(R.id.btn_place_order);
        mIvCarBanner = findViewById(R.id.ivCarBanner);
        mCommonBar = findViewById(R.id.common_bar);


        // Builds the left list and starts the tab request, which in turn triggers the first spec
        // request for tab 0.
        initLeftRecyclerView();

        // Starts empty; rows arrive through setList in initRightData.
        mRightAdapter = new RightAdapter(null);
        mRightAdapter.setAdapterAnimation(new CustomAnimation3());
        mRecyclerViewRight.setLayoutManager(new LinearLayoutManager(this));
        mRightAdapter.setOnItemClickListener(new OnItemClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Redraws the highlight, then copies the tapped spec into the price label and the
                // order Intent, the same fields initRightData fills for row 0.
                mRightAdapter.setChecked(position);
                mMoney.setText(RightData.get(position).getPrice());
                //汽车商品规格ID
                intent.putExtra("good_gg", RightData.get(position).getId());
                //汽车商品名
                intent.putExtra("name", RightData.get(position).getName());
                intent.putExtra("img", RightData.get(position).getImg());
                intent.putExtra("Price", RightData.get(position).getPrice());//价格
                // Setting the class makes getComponent non-null, which is what enables the order
                // button.
                intent.setClass(getContext(), BuyCarWashActivity.class);
            }
        });
        mRecyclerViewRight.setAdapter(mRightAdapter);

        // Both ids route to onClick below.
        setOnClickListener(R.id.btn_place_order, R.id.ivCarBanner);

        GlideTools.loadCircularImage(mIvCarBanner, "https://cdn.example/jiazheng/image/xiche/banner.png");

        mCommonBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {

            }
        });
    }

    @Override
    protected void initData() {


    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.btn_place_order) {
            // Nothing happens on tap until a spec list has loaded, or after a spec load failed and
            // cleared the component.
            if (intent.getComponent() != null) {
                startActivity(intent);
            }
        } else if (v.getId() == R.id.ivCarBanner) {
            WebViewActivity.openH5Picture(getContext(),"好运到家","https://cdn.example/jiazheng/image/xiche/banner_details.png","",null);
        }
    }


    /**
     * 初始化右侧数据
     * goods_id:汽车商品ID
     */
    private void initRightData(int goods_id) {
        Api.getCarGoods(goods_id,new StringCallback() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // A parse failure or a null data list also ends in the catch below.
                    CarServiceRight carGoodsTab = CarServiceRight.getJsonObj(response.body(), CarServiceRight.class);
                    RightData = carGoodsTab.getData();
                    mRightAdapter.setList(RightData);
                    mRightAdapter.setChecked(0);
                    // An empty spec list throws here, and the catch below clears the order target.
                    // The price text then stays as the previous tab left it.
                    mMoney.setText(RightData.get(0).getPrice());
                    //汽车商品规格ID
                    intent.putExtra("good_gg", RightData.get(0).getId());
                    //汽车商品名
                    intent.putExtra("name", RightData.get(0).getName());
                    intent.putExtra("img", RightData.get(0).getImg());
                    intent.putExtra("Price", RightData.get(0).getPrice());//价格
                    // The spec list's first row is the default choice, matching the checked index
                    // of 0 set just above.
                    intent.setClass(getContext(), BuyCarWashActivity.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    intent.setComponent(null);
                }

            }

        });

    }

    @SuppressLint("SetTextI18n")
    private void initLeftRecyclerView() {
        mLeftAdapter = new LeftAdapter(null);
        mRecyclerViewLeft.setLayoutManager(new LinearLayoutManager(this));

        Api.getCarTable(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    Log.d(TAG, "初始化请求标签类型数据: " + response.body());
                    CarGoodsTab carGoodsTab = CarGoodsTab.getJsonObj(response.body(), CarGoodsTab.class);
                    // If the tab list is empty, get(0) throws into the catch, leaving the right
                    // list empty and the Intent without a target, so ordering stays disabled.
                    LeftData = carGoodsTab.getData();
                    mLeftAdapter.setList(LeftData);
                    initRightData(LeftData.get(0).getId());
                    // good_id is stored while the spec request is still in flight; the spec extras
                    // follow when its response arrives.
                    intent.putExtra("good_id", LeftData.get(0).getId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        mLeftAdapter.setOnItemClickListener(new OnItemClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The left highlight moves at once, but the right list and the spec extras only
                // change when the new spec response comes back, so until then good_id and good_gg
                // belong to different tabs.
                mLeftAdapter.setChecked(position);
                //请求对应的右侧规格数据
                initRightData(LeftData.get(position).getId());
                intent.putExtra("good_id", LeftData.get(position).getId());

            }
        });
        mRecyclerViewLeft.setAdapter(mLeftAdapter);
    }

    /**
     * Single-choice list keyed by position: checked starts at 0, so the first row shows as
     * selected after each setList.
     */
    class RightAdapter extends BaseQuickAdapter<CarServiceRight.DataDTO, BaseViewHolder> {

        private int checked;

        @SuppressLint("ResourceAsColor")
        public RightAdapter(List<CarServiceRight.DataDTO> data) {
            super(R.layout.item_car_select);
        }

        @Override
        protected void convert(BaseViewHolder holder, CarServiceRight.DataDTO item) {
            holder
                    .setText(R.id.name, item.getName())
                    .setText(R.id.price, item.getPrice());

            GlideTools.loadCircularImage((ImageView) holder.getView(R.id.img), item.getImg());

            // Compared on every bind; setChecked calls notifyDataSetChanged so all visible rows
            // rebind and only the matching one shows the checked drawable.
            int pos = holder.getAdapterPosition();
            if (pos == checked) {
                holder.setBackgroundResource(R.id.isSelect, R.drawable.checkbox_checked_ic);
            } else {
                holder.setBackgroundResource(R.id.isSelect, R.drawable.compound_normal_ic);
            }
        }

        public void setChecked(int pos) {
            this.checked = pos;
            notifyDataSetChanged();
        }
    }

    //服务列表左侧
    class LeftAdapter extends BaseQuickAdapter<CarGoodsTab.DataDTO, BaseViewHolder> {

        /**
         * Defaults to 0, matching the first tab that initLeftRecyclerView loads specs for.
         */
        private int checked;

        @SuppressLint("ResourceAsColor")
        public LeftAdapter(List<CarGoodsTab.DataDTO> data) {
            super(R.layout.scroll_left);
        }

        @Override
        protected void convert(BaseViewHolder holder, CarGoodsTab.DataDTO item) {
            holder.setText(R.id.left_text, item.getGoodName());
            // Every row's item view is marked selected; the chosen tab is told apart only by the
            // colours and indicator line set below.
            holder.getView(R.id.item).setSelected(true);
            int pos = holder.getAdapterPosition();
            // Checked row: orange text, white background and visible side line; other rows: grey
            // text, light background, line removed.
            if (pos == checked) {
                holder.setTextColor(R.id.left_text, holder.itemView.getResources()
                        .getColor(R.color.common_orange_text_color));
                holder.getView(R.id.item).setBackgroundColor(holder.itemView.getResources()
                        .getColor(com.hjq.base.R.color.white));
                holder.getView(R.id.left_select_line).setVisibility(View.VISIBLE);
            } else {
                holder.setTextColor(R.id.left_text, holder.itemView.getResources()
                        .getColor(R.color.common_90_text_color));
                holder.getView(R.id.item).setBackgroundColor(holder.itemView.getResources()
                        .getColor(R.color.common_f5_text_color));
                holder.getView(R.id.left_select_line).setVisibility(View.GONE);
            }
        }

        public void setChecked(int pos) {
            this.checked = pos;
            notifyDataSetChanged();
        }
    }


    /**
     * Delivered on the main thread so finish() runs there; null events and codes other than 1 are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event == null || event.getCode() != 1) {   // 过滤无效的数据
            return;
        }
        finish();
    }
}
