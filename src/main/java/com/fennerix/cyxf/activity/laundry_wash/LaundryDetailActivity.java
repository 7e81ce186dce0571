/*
 * Shows one laundry cabinet, found by the "cabinet_num" intent extra, together with a goods/intro
 * tab pager and a slide-up shopping cart panel. initData checks the extra and requests the cabinet
 * detail. When that succeeds, the header is filled, both tabs are built and the cart is fetched,
 * so every cart call that reads mCabinetData runs only after the detail has loaded. Add and reduce
 * taps from LaundryGoodsFragment and from the cart list reach this activity through
 * OnAddClickListener. Each cart request returns the whole updated cart, and updateShoppingCartView
 * redraws from it. An EventBus finish event closes the page.
 */
package com.fennerix.cyxf.activity.laundry_wash;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.toast.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.activity.laundry_wash.fragment.LaundryGoodsFragment;
import com.fennerix.cyxf.activity.laundry_wash.fragment.LaundryIntroFragment;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.app.DICT;
import com.fennerix.cyxf.event.MessageEvent;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.BaseJsonCode1;
import com.fennerix.cyxf.json.JsonLaundryCabinet;
import com.fennerix.cyxf.json.JsonLaundryShoppingCart;
import com.fennerix.cyxf.profile.WebViewActivity;
import com.fennerix.cyxf.utils.OpenExternalMapAppUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the OnAddClickListener for both the goods fragment and the inner cart adapter, so every
 * quantity change goes through updateShoppingCart.
 */
public class LaundryDetailActivity extends AppActivity implements LaundryGoodsFragment.OnAddClickListener {
    FragmentPagerItems mFragmentPagerItems;
    FragmentPagerItemAdapter mFragmentAdapter;

    private ImageView mIvBanner;
    private TextView mTvTitle;
    private TextView mTvDeviceNum;
    private TextView mTvAddress;
    private SmartTabLayout mCommonTab;
    private ViewPager mCommonVp;
    private ImageView mIvShoppingCart;
    private TextView mTvShoppingCart;
    private TextView mTvTotalPrice;
    private TextView mBtnOrder;

    private View mVShadow;
    private ConstraintLayout mClShoppingCart;
    private TextView mTvGoodsTotal;
    private RecyclerView mRvGoods;
    private ShoppingGoodsAdapter mShoppingAdapter;

    /**
     * First element of the cabinet-detail response list; stays null until getCabinetDetail
     * succeeds, which is why the location and order clicks check it.
     */
    private JsonLaundryCabinet.DataDTO mCabinetData;
    /**
     * Filled from the intent in initData; an empty value ends the activity before any request is
     * made.
     */
    private String mCabinetNum="";
    /**
     * Latest cart returned by the server, replaced on every fetch or update and set to null after
     * the cart is emptied; showShoppingCartDetail reads it to decide whether the panel may open.
     */
    private JsonLaundryShoppingCart.DataDTO mShoppingData;
    /**
     * Handed to the cart adapter's constructor in initData.
     */
    private List<JsonLaundryShoppingCart.DataDTO.DataDTO2> mShooingCartList=new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_laundry_detail;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy so onMessageEvent only receives events
        // while the activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        mIvBanner = findViewById(R.id.iv_banner);
        mTvTitle = findViewById(R.id.tv_title);
        mTvDeviceNum = findViewById(R.id.tv_device_num);
        mTvAddress = findViewById(R.id.tv_address);
        mCommonTab = findViewById(R.id.common_tab);
        mCommonVp = findViewById(R.id.common_vp);
        // The pager holds exactly two pages, so a limit of 2 keeps both fragments alive while
        // switching tabs.
        mCommonVp.setOffscreenPageLimit(2); //设置缓存界面
        mIvShoppingCart = findViewById(R.id.iv_shopping_cart);
        mTvShoppingCart = findViewById(R.id.tv_shopping_cart);
        mTvTotalPrice = findViewById(R.id.tv_total_price);
        mBtnOrder = findViewById(R.id.btn_order);


        mVShadow = findViewById(R.id.v_shadow);
        mClShoppingCart = findViewById(R.id.cl_shopping_cart);
        mTvGoodsTotal = findViewById(R.id.tv_goods_total);
        mRvGoods = findViewById(R.id.rv_goods);

        // Routes all of these ids to the onClick switch below.
        setOnClickListener(R.id.iv_back,R.id.ll_location,R.id.ll_laundry_flow, R.id.iv_shopping_cart,
                R.id.tv_shopping_cart, R.id.btn_order, R.id.v_shadow, R.id.tv_empty_cart);
    }

    @Override
    protected void initData() {
        // Returning right after finish() stops the banner load, the detail request and the adapter
        // setup from running for a missing cabinet number.
        mCabinetNum=getIntent().getStringExtra("cabinet_num");
        if(TextUtils.isEmpty(mCabinetNum)){
            ToastUtils.show("柜号错误");
            finish();
            return;
        }

        //加载顶部图片
        GlideTools.loadImage(mIvBanner,"https://static.example/jiazheng/image/Laundry/detailheader.png");

        //加载详情
        getCabinetDetail();

        // The activity registers itself as listener so the plus and minus buttons in the cart list
        // call the same onAddClick/onReduceClick as the goods fragment.
        mShoppingAdapter=new ShoppingGoodsAdapter(mShooingCartList);
        mShoppingAdapter.setOnAddClickListener(this);
        mRvGoods.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvGoods.setAdapter(mShoppingAdapter);
    }

    private void getCabinetDetail() {
        Api.getCabinetDetail(mCabinetNum, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // A parse failure or missing body falls into the catch, where it is only
                    // printed and the screen keeps its previous state.
                    JsonLaundryCabinet jsonObject = JSON.parseObject(response.body(), JsonLaundryCabinet.class);
                    if (jsonObject.isOk()){
                        if(jsonObject.getData()!=null && jsonObject.getData().size()>0){
                            // Only the first cabinet is used when the response lists more than
                            // one.
                            mCabinetData=jsonObject.getData().get(0);

                            mTvTitle.setText(mCabinetData.getTitle());
                            String deviceNum="智能储柜序号 "+mCabinetData.getDeviceNumber();
                            mTvDeviceNum.setText(deviceNum);
                            // The address joins getSheng, getShi, getQu and getJie directly, with
                            // no separators; onClick builds the same string for navigation.
                            String address=mCabinetData.getSheng()+mCabinetData.getShi()+mCabinetData.getQu()+mCabinetData.getJie();
                            mTvAddress.setText(address);

                            // The tabs need mCabinetData for their arguments, so they are built
                            // only once the detail exists.
                            setFragment();//刷新Fragment

                            // The cart request needs the cabinet's device number, so it is chained
                            // after the detail succeeds instead of being started from initData.
                            getShoppingCart();//刷新购物车
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Rebuilds the pager items from scratch on each call and attaches a new adapter, then binds
     * the tab strip to the pager.
     */
    private void setFragment() {
        mFragmentPagerItems = new FragmentPagerItems(getContext());

        Bundle bundle1=new Bundle();
        // Each tab gets an "id" argument, 1 for goods and 2 for the intro. The goods tab also gets
        // the device number and the intro tab gets the cabinet's introduction text.
        bundle1.putInt("id",1);
        bundle1.putString("device_number",mCabinetData.getDeviceNumber());
        FragmentPagerItem goodItem=FragmentPagerItem.of("商品", LaundryGoodsFragment.class, bundle1);

        Bundle bundle2=new Bundle();
        bundle2.putInt("id",2);
        bundle2.putString("intro",mCabinetData.getIntroduce());
        FragmentPagerItem introItem=FragmentPagerItem.of("服务站", LaundryIntroFragment.class, bundle2);

        mFragmentPagerItems.add(goodItem);
        mFragmentPagerItems.add(introItem);
        // Forces left-to-right order for the tab strip; on API 17 and above this uses the View
        // method directly, and below that it goes through ViewCompat.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mCommonTab.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        } else {
            ViewCompat.setLayoutDirection(mCommonTab, ViewCompat.LAYOUT_DIRECTION_LTR);
        }
        mFragmentAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), mFragmentPagerItems);
        mCommonVp.setAdapter(mFragmentAdapter);
        mCommonTab.setViewPager(mCommonVp);
    }

    private void getShoppingCart(){
        Api.getLaundryShoppingCart(mCabinetData.getDeviceNumber(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonLaundryShoppingCart jsonObject = JSON.parseObject(response.body(), JsonLaundryShoppingCart.class);
                    // On success the whole cart is replaced by the server's copy instead of being
                    // merged with local state.
                    if (jsonObject.isOk()){
                        mShoppingData=jsonObject.getData();
                        updateShoppingCartView(mShoppingData);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //更新购物车数量显示
    private void updateShoppingCartView(JsonLaundryShoppingCart.DataDTO shoppingData){
        // A null cart, a null list and an empty list all take the empty branch, so clearing the
        // cart just passes null.
        if(shoppingData!=null
                && shoppingData.getData()!=null
                && shoppingData.getData().size()>0){

            mIvShoppingCart.setImageResource(R.drawable.ic_shopping_cart);
            // The badge counts list entries, not summed quantities: two entries with num 3 and 1
            // show "2".
            mTvShoppingCart.setText(String.valueOf(shoppingData.getData().size()));
            mTvShoppingCart.setVisibility(View.VISIBLE);

            mTvTotalPrice.setText("￥"+shoppingData.getSum());
            // The order button is enabled only while the cart has at least one entry.
            mBtnOrder.setEnabled(true);

            mShoppingAdapter.setList(shoppingData.getData());
            mTvGoodsTotal.setText("(共"+mShoppingData.getData().size()+"件商品)");

        }else{
            // The empty branch also closes the cart panel and its shadow, so emptying the cart
            // from inside the open panel dismisses it. The non-empty branch leaves panel
            // visibility as it is.
            mIvShoppingCart.setImageResource(R.drawable.ic_shopping_cart_empty);
            mTvShoppingCart.setText("0");
            mTvShoppingCart.setVisibility(View.GONE);

            mTvTotalPrice.setText("￥0.00");
            mBtnOrder.setEnabled(false);

            mShoppingAdapter.setList(null);
            mTvGoodsTotal.setText("(共0件商品)");



            //隐藏购物车视图
            mVShadow.setVisibility(View.GONE);
            mClShoppingCart.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_location:
                // Navigation needs the coordinates from the detail response, so taps before it
                // loads are ignored.
                if(mCabinetData==null){
                    break;
                }
                String address=mCabinetData.getSheng()+mCabinetData.getShi()+mCabinetData.getQu()+mCabinetData.getJie();
                // Opens an external map app with the cabinet's longitude, latitude, title and
                // joined address, passing the app name as the last argument.
                OpenExternalMapAppUtils.openMapNavi(
                        getActivity(),
                        mCabinetData.getLng(),
                        mCabinetData.getLat(),
                        mCabinetData.getTitle(),
                        address,
                        getString(R.string.app_name)
                );
                break;
            case R.id.ll_laundry_flow:
                WebViewActivity.openH5Picture(getContext(),"超有幸福","https://static.example/jiazheng/image/Laundry/liucheng.jpg","",null);
                break;
            case R.id.iv_shopping_cart:
            case R.id.tv_shopping_cart:
                //打开购物车详情
                showShoppingCartDetail();
                break;
            case R.id.btn_order:
                // Ignored until the detail has loaded, because the order screen is given the
                // cabinet's device number.
                if(mCabinetData==null){
                    break;
                }
                Intent intent=new Intent(LaundryDetailActivity.this,LaundryOrderActivity.class);
                intent.putExtra("device_number",mCabinetData.getDeviceNumber());
                startActivity(intent);
                break;
            // Tapping the shadow closes the panel without the slide animation used to open it.
            case R.id.v_shadow:
                //隐藏阴影布局
                mVShadow.setVisibility(View.GONE);
                mClShoppingCart.setVisibility(View.GONE);
                break;
            case R.id.tv_empty_cart:
                delShoppingCart();
                break;
        }
    }

    /**
     * Opens the panel only when the cart has entries, so tapping an empty cart icon does nothing.
     */
    private void showShoppingCartDetail(){
        if(mShoppingData!=null
                && mShoppingData.getData()!=null
                && mShoppingData.getData().size()>0){
            mVShadow.setVisibility(View.VISIBLE);
            // The Y offset runs from 1.0 to 0 of the panel's own height, so the panel starts one
            // full height below its place and slides up into view over 200 ms.
            TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,0f,Animation.RELATIVE_TO_SELF,0f,Animation.RELATIVE_TO_SELF,1.0f,Animation.RELATIVE_TO_SELF,0f );
            animation.setDuration(200);
            mClShoppingCart.setVisibility(View.VISIBLE);
            mClShoppingCart.startAnimation(animation);
        }
    }

    //清空购物车
    private void delShoppingCart(){
        // Uses mCabinetData, which onClick does not check for this button, and relies on the cart
        // panel only being reachable after the detail has loaded.
        Api.delLaundryShoppingCart(mCabinetData.getDeviceNumber(),new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    BaseJsonCode1 jsonObject = JSON.parseObject(response.body(), BaseJsonCode1.class);
                    if (jsonObject.isOk()){
                        // The server does not send back a cart here, so the local copy is cleared
                        // and the view is redrawn as empty.
                        mShoppingData=null;
                        updateShoppingCartView(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onAddClick(int goods_id) {
        updateShoppingCart(goods_id,true);
    }

    @Override
    public void onReduceClick(int goods_id) {
        updateShoppingCart(goods_id,false);
    }

    //更新购物车
    private void updateShoppingCart(int goods_id,boolean isAdd){
        // The server's operate code is 1 for add and 2 for reduce; a reduce tap for goods_id 7
        // sends operate 2 with id 7.
        int operate=isAdd?1:2;
        Api.updateLaundryShoppingCart(mCabinetData.getDeviceNumber(), goods_id, operate, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonLaundryShoppingCart jsonObject = JSON.parseObject(response.body(), JsonLaundryShoppingCart.class);
                    if (jsonObject.isOk()){
                        // The response carries the full updated cart, so the total, badge and list
                        // are all rebuilt from it instead of being adjusted by one.
                        mShoppingData=jsonObject.getData();
                        updateShoppingCartView(mShoppingData);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Delivered on the main thread, so it can call finish() directly; every other event code is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if(event!=null){
            if(event.getCode()==DICT.MSG_EVENT_CODE_1_FINISH){
                //退出此页面
                finish();
            }
        }
    }

    //购物车里的商品列表
    class ShoppingGoodsAdapter extends BaseQuickAdapter<JsonLaundryShoppingCart.DataDTO.DataDTO2, BaseViewHolder>{
        private LaundryGoodsFragment.OnAddClickListener listener;
        public ShoppingGoodsAdapter(@Nullable List<JsonLaundryShoppingCart.DataDTO.DataDTO2> data) {
            super(R.layout.item_shopping_goods);
        }

        public void setOnAddClickListener(LaundryGoodsFragment.OnAddClickListener listener){
            this.listener=listener;
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, JsonLaundryShoppingCart.DataDTO.DataDTO2 item) {
            GlideTools.loadImage((ImageView)holder.getView(R.id.iv_img),item.getImg());
            // The price is set as given by item.getPrice(), while num is converted to text first.
            holder.setText(R.id.tv_title,item.getName())
                    .setText(R.id.tv_price,item.getPrice())
                    .setText(R.id.tv_num,String.valueOf(item.getNum()));
            // The click handlers are set again on every bind, so a recycled row always reports the
            // id of the item it currently shows; taps do nothing while no listener is set.
            holder.getView(R.id.iv_add).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener!=null){
                        listener.onAddClick(item.getId());
                    }
                }
            });
            holder.getView(R.id.iv_reduce).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener!=null){
                        listener.onReduceClick(item.getId());
                    }
                }
            });
        }
    }
}
