/*
 * Lets the user pick priced options grouped under house types loaded from the server, keeps a
 * running total on top of a fixed base price, and returns the choice to the calling screen. Each
 * option's selected flag lives on the list's model objects. Tapping a tag flips that flag, and
 * getPrice then recomputes from all the flags the total, a 30% deposit and a delivery date 30 days
 * ahead. The place-order click works only after getPrice has seen a positive sum. It then packs
 * the totals, the date and a comma-joined string of selected ids into the result intent.
 */
package com.fennerix.cyxf.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.widget.view.SubmitButton;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.animator.CustomAnimation3;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.ArrayJsonHouseType;
import com.fennerix.cyxf.widget.FlexBoxLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * desc   :  定制菜单页面
 */
public final class CustomizationMenuActivity extends AppActivity {

    private SubmitButton mBtnPlaceOrder;
    private TextView mTvEarnestPrice;
    private TextView mTvTotalAmount;
    private TextView mTvTotalPrice;
    private TextView mTvDate;
    private RecyclerView mRvContentList;
    private ImageView mIvTopBg;
    //套餐价格
    private Double mBasicsPrice=8000.00;
    //套餐合计
    private Double mTotalAmount=0.00;
    //定金
    private Double mEarnestPrice=0.00;
    //日期
    private String mDate="";

    /**
     * getPrice shows mLlPrice and hides mLlPriceTwo when nothing priced is selected, and swaps
     * them when the sum is positive.
     */
    private LinearLayout mLlPrice;
    private LinearLayout mLlPriceTwo;


    //列表数据
    List<ArrayJsonHouseType.DataDTO> ListData = new ArrayList<>();
    ItemAdapter mAdapter;
    /**
     * Set only by getPrice: true after a positive selected sum, false otherwise; it gates the
     * order button.
     */
    private Boolean mIsSelect=false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ization_menu;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCheckLogin=true;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void initView() {
        mIvTopBg = findViewById(R.id.iv_top_bg);
        mRvContentList = findViewById(R.id.rv_list);
        mTvTotalPrice = findViewById(R.id.earnest_price);
        mLlPrice = findViewById(R.id.ll_price);
        mLlPriceTwo = findViewById(R.id.ll_price_two);
        mTvEarnestPrice = findViewById(R.id.tv_earnest_price);
        mTvTotalAmount = findViewById(R.id.tv_total_price);
        mTvDate = findViewById(R.id.tv_date);
        mBtnPlaceOrder = findViewById(R.id.btn_place_order);
        setOnClickListener(R.id.btn_place_order);

    }

    @Override
    protected void initData() {
        GlideTools.loadImage(mIvTopBg, "https://cdn.example/jiazheng/image/order/Slice560.png");

        mAdapter = new ItemAdapter(ListData);
        //设置 进入动画
        mAdapter.setAdapterAnimation(new CustomAnimation3());
        //设置 加载空控件
        mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty, null));
        //数据加载前不显示空控件
        mAdapter.setUseEmpty(false);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

            }
        });
        // The list itself never scrolls vertically, so every row is laid out at full height.
        mRvContentList.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRvContentList.setAdapter(mAdapter);
        // Before any selection the displayed total is the base price alone, the same text getPrice
        // restores when the sum drops to zero.
        mTvTotalPrice.setText(mBasicsPrice.toString());


        //获取列表数据
        requestData();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_place_order:
                // Only the selected flags on ListData's option objects are read, in list order;
                // selected ids 3 and 7 give "3,7," with a trailing comma.
                if(mIsSelect){
                    mBtnPlaceOrder.reset();
                    intent.putExtra("combo_money", mTotalAmount);
                    intent.putExtra("real_money", mEarnestPrice);
                    intent.putExtra("times", mDate);
                    String str="";
                    for (int i=0;i<ListData.size();i++){
                        for (int j=0;j<ListData.get(i).getRess().size();j++){
                            if(ListData.get(i).getRess().get(j).getSelect()){
                                str=str+ListData.get(i).getRess().get(j).getId()+",";
                            }
                        }
                    }
                    intent.putExtra("combo_set_id", str);

                    // Hands the values to the caller's TYPE_REQUEST branch and closes this screen.
                    setResult(RESULT_OK, intent);
                    finish();
                }else{
                    // Without a positive selection the button shows its error state and is reset
                    // right after, and no result is set.
                    mBtnPlaceOrder.showError();
                    toast("请选择套餐!");
                    mBtnPlaceOrder.reset();
                    return ;
                }


                break;
        }
    }

    /**
     * 适配器
     */
    class ItemAdapter extends BaseQuickAdapter<ArrayJsonHouseType.DataDTO, BaseViewHolder> {
        public ItemAdapter(List<ArrayJsonHouseType.DataDTO> data) {
            super(R.layout.item_house_type, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, ArrayJsonHouseType.DataDTO item) {

            holder.setText(R.id.tv_name, item.getName());
            ImageView imageView = ((ImageView) holder.getView(R.id.iv_img));
            GlideTools.loadImage(imageView, item.getImg());

            FlexBoxLayout flb = holder.getView(R.id.fb_Layout);
            // One tag view per option is added to the row's FlexBoxLayout. finalI captures the
            // index for the click listener, which flips the model's select flag and the tick's
            // visibility together, then recomputes prices from every row.
            for (int i = 0; i < item.getRess().size(); i++) {
                int finalI = i;
                View view = LayoutInflater.from(CustomizationMenuActivity.this).inflate(R.layout.item_house_type_tag, null, false);
                LinearLayout llAdress = view.findViewById(R.id.item_view);
                TextView tvName = view.findViewById(R.id.tv_name);
                TextView tvPrice = view.findViewById(R.id.tv_price);
                TextView tvSelect = view.findViewById(R.id.tv_select);

                tvName.setText(item.getRess().get(i).getName());
                tvPrice.setText(item.getRess().get(i).getPrice());
                llAdress.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(item.getRess().get(finalI).getSelect()){
                            tvSelect.setVisibility(View.GONE);

                            item.getRess().get(finalI).setSelect(false);
                        }else{
                            tvSelect.setVisibility(View.VISIBLE);
                            item.getRess().get(finalI).setSelect(true);
                        }
                        //算价格
                        getPrice();

                    }
                });
                flb.addView(view);
            }
        }
    }

    /**
     * Sums the parsed prices of all selected options across all rows; a price string that is not a
     * number throws NumberFormatException. With the 8000 base and selected prices 500 and 1500,
     * the total is 10000, the deposit 10000 × 0.3 = 3000, and the date is today plus 30 days as
     * yyyy-MM-dd.
     */
    private void getPrice(){
        Double price=0.00;
        for (int i=0;i<ListData.size();i++){
            for (int j=0;j<ListData.get(i).getRess().size();j++){
                if(ListData.get(i).getRess().get(j).getSelect()){
                    price=price+Double.parseDouble(ListData.get(i).getRess().get(j).getPrice());
                }
            }
        }
        // A zero sum hides the detailed price block and clears mIsSelect, but leaves mTotalAmount,
        // mEarnestPrice and mDate at their last values.
        if(price>0){
            mTvTotalPrice.setText(""+(mBasicsPrice+price.doubleValue()));
            mTvTotalAmount.setText("总价: ¥ "+(mBasicsPrice+price.doubleValue()));
            mTvEarnestPrice.setText("定付: ¥ "+(mBasicsPrice+price.doubleValue())*0.3);

            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DATE, 30);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            mTvDate.setText("交付日期: "+simpleDateFormat.format(calendar.getTime()));

            mLlPrice.setVisibility(View.GONE);
            mLlPriceTwo.setVisibility(View.VISIBLE);

            //计算价格传值
            mTotalAmount=mBasicsPrice+price;
            mEarnestPrice=(mBasicsPrice+price)*0.3;
            mDate=simpleDateFormat.format(calendar.getTime());
            mIsSelect=true;
        }else{
            mTvTotalPrice.setText(mBasicsPrice.toString());
            mLlPriceTwo.setVisibility(View.GONE);
            mLlPrice.setVisibility(View.VISIBLE);
            mIsSelect=false;
        }
    }


    /**
     * Loads the house types. On success ListData is replaced by the server's list, so later
     * getPrice runs and order clicks read the new objects. The empty view is enabled only now, so
     * it cannot show before data arrives. Parse failures are only logged.
     */
    private void requestData() {
        Api.houseType(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    ArrayJsonHouseType bean = ArrayJsonHouseType.getJsonObj(response.body(), ArrayJsonHouseType.class);
                    ListData = bean.getData();

                    mAdapter.setList(ListData);

                    mAdapter.setUseEmpty(true);
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        });
    }


}
