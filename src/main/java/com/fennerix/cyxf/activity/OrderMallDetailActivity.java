/*
 * Shows a mall order's recipient, goods, price breakdown, order times and shipment tracking.
 * initData reads the "id" and "order_type" extras, sets up the goods and tracking lists, and calls
 * getDetail with the request act chosen by the order type. getDetail's callback fills the views
 * and turns the goods into a list for PreselectionAdapter. It then starts at most one tracking
 * request: getEmsInfo when the order has a tracking code, otherwise getEmsInfoThird when it has a
 * third-party order number. Both tracking callbacks can reveal mLlExpress and feed EmsAdapter.
 */
package com.fennerix.cyxf.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.app.DICT;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.JsonMallOrderDetail;
import com.fennerix.cyxf.json.JsonOrderVillageEms;
import com.fennerix.cyxf.utils.ClipboardUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderMallDetailActivity extends AppActivity {
    private TextView mTvUsername;
    private TextView mTvUserTel;
    private TextView mTvAddress;
    private LinearLayout mLlExpress;
    private RecyclerView mRvEms;
    private RecyclerView mRvGoods;
    private TextView mTvGoodsMoney;
    private LinearLayout mLlHappinessIndex;
    private TextView mTvHappinessIndex;
    private LinearLayout mLlCoupon;
    private TextView mTvCoupon;
    private TextView mTvExpress;
    private TextView mTvTotalMoney;
    private TextView mTvOrder;
    private TextView mTvOrderTime;
    private TextView mTvPayTime;
    private PreselectionAdapter mAdapter;
    private EmsAdapter mEmsAdapter;
    /**
     * Order type from the "order_type" extra. getDetail's callback reads it again to decide
     * whether the goods arrive as one top-level item (0) or as a goods list (any other value).
     */
    private int mOrderType = -1;
    private List<JsonMallOrderDetail.ResultDTO.GoodsInfoDTO> mList = new ArrayList<>();
    @Override
    protected void initView() {
        mTvUsername = findViewById(R.id.tv_username);
        mTvUserTel = findViewById(R.id.tv_user_tel);
        mTvAddress = findViewById(R.id.tv_address);
        mLlExpress = findViewById(R.id.ll_express);
        mRvEms = (RecyclerView) findViewById(R.id.rv_ems);
        mRvGoods = (RecyclerView) findViewById(R.id.rv_goods);
        mTvGoodsMoney = findViewById(R.id.tv_goods_money);
        mLlHappinessIndex = findViewById(R.id.ll_happiness_index);
        mTvHappinessIndex = findViewById(R.id.tv_happiness_index);
        mLlCoupon = findViewById(R.id.ll_coupon);
        mTvCoupon = findViewById(R.id.tv_coupon);
        mTvExpress = findViewById(R.id.tv_express);
        mTvTotalMoney = findViewById(R.id.tv_total_money);
        mTvOrder = findViewById(R.id.tv_order);
        mTvOrderTime = findViewById(R.id.tv_order_time);
        mTvPayTime = findViewById(R.id.tv_pay_time);

        setOnClickListener(R.id.tv_contact, R.id.tv_copy);
    }

    @Override
    protected void initData() {
        String orderID = getIntent().getStringExtra("id");
        // The extra arrives as a string and is parsed here, so it must be present and numeric.
        // Integer.parseInt throws on null or non-numeric text, and this line is not inside any try
        // block.
        mOrderType = Integer.parseInt(getIntent().getStringExtra("order_type"));

        mAdapter = new PreselectionAdapter(mList);
        mRvGoods.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvGoods.setAdapter(mAdapter);

        mEmsAdapter = new EmsAdapter(new ArrayList<>());
        mRvEms.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvEms.setAdapter(mEmsAdapter);

        // Type 0 asks for "JfOrderDetail" and type 1 for "JfOrderDetail2". Any other type sends no
        // request, and the views keep their layout values.
        if(mOrderType == 0){
            getDetail("JfOrderDetail", orderID);
        }else if(mOrderType == 1){
            getDetail("JfOrderDetail2", orderID);
        }


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mall_order_detail;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_contact:
                DICT.getContact(getContext(), "5");
                break;
            case R.id.tv_copy:
                // Copies whatever mTvOrder currently shows. That is the order id after getDetail
                // succeeds, and the layout's text before then.
                ClipboardUtils.copyText(mTvOrder.getText());
                ToastUtil.toastShortMessage("复制成功");
                break;


        }
    }

    /**
     * act selects which detail variant the server returns, and id is the order id. Every view
     * update happens inside the callback.
     */
    private void getDetail(String act, String id){
        Api.getMallOrderDetail(act, id, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonMallOrderDetail mallOrderDetail = JSON.parseObject(response.body(), JsonMallOrderDetail.class);
                    // Only code 200 fills the screen. Any other code shows the server message and
                    // leaves all views unchanged.
                    if (mallOrderDetail.getCode() == 200) {
                        mTvUsername.setText(mallOrderDetail.getResult().getUserName());
                        mTvUserTel.setText(mallOrderDetail.getResult().getUserTel());
                        //处理门牌号
                        mTvAddress.setText(mallOrderDetail.getResult().getAddress() + (!TextUtils.isEmpty(mallOrderDetail.getResult().getDoorplate()) ? mallOrderDetail.getResult().getDoorplate(): ""));

                        List<JsonMallOrderDetail.ResultDTO.GoodsInfoDTO> goodsList = new ArrayList<>();
                        // A type 0 order carries its single product in top-level result fields.
                        // Those fields are copied into one GoodsInfoDTO so the same adapter can
                        // render both shapes. For example, a type 0 order with num "2" becomes one
                        // row showing "x 2".
                        if(mOrderType == 0){
                            JsonMallOrderDetail.ResultDTO.GoodsInfoDTO object = new JsonMallOrderDetail.ResultDTO.GoodsInfoDTO();
                            object.setGoodImg(mallOrderDetail.getResult().getGoodImg());
                            object.setGoodName(mallOrderDetail.getResult().getGoodName());
                            object.setGgxq(mallOrderDetail.getResult().getGgxq());
                            object.setActualIntegral(mallOrderDetail.getResult().getActualIntegral());
                            object.setNum(mallOrderDetail.getResult().getNum());
                            goodsList.add(object);
                        }else {
                            // Other types use the server's goods list as it stands.
                            goodsList = mallOrderDetail.getResult().getGoodsInfo();
                        }
                        mAdapter.setList(goodsList);
                        // The goods line shows integral, while the total further down shows
                        // actualIntegral.
                        mTvGoodsMoney.setText("￥"+mallOrderDetail.getResult().getIntegral());
                        // Both amounts are strings parsed as doubles. A null or non-numeric value
                        // throws, and the rest of this price block is skipped. Each row is
                        // made visible only when its value is above 0.
                        try {
                            if(Double.parseDouble(mallOrderDetail.getResult().getHappinessIntegralTrue())>0){
                                mLlHappinessIndex.setVisibility(View.VISIBLE);
                                mTvHappinessIndex.setText("￥" + mallOrderDetail.getResult().getHappinessIntegralTrue());
                            }
                            if(Double.parseDouble(mallOrderDetail.getResult().getCouponMoney())>0){
                                mLlCoupon.setVisibility(View.VISIBLE);
                                mTvCoupon.setText("￥" + mallOrderDetail.getResult().getCouponMoney());
                            }
                            //0=包邮,1报邮费,2:金额+件数
                            if(Integer.parseInt(mallOrderDetail.getResult().getTypeId()) == 26 || mallOrderDetail.getResult().getIsExpressPrice() == 1 || (mallOrderDetail.getResult().getIsExpressPrice() == 2 && mallOrderDetail.getResult().getExpressNum()>Integer.parseInt(mallOrderDetail.getResult().getNum()))){
                                mTvExpress.setText("￥" + mallOrderDetail.getResult().getExpressPrice());
                            }else{
                                mTvExpress.setText("￥0");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // These lines are outside the inner try, so they still run when the price
                        // block above throws.
                        mTvTotalMoney.setText("￥" + mallOrderDetail.getResult().getActualIntegral());
                        mTvOrder.setText(mallOrderDetail.getResult().getOrderId());
                        mTvOrderTime.setText(mallOrderDetail.getResult().getTime());
                        mTvPayTime.setText(mallOrderDetail.getResult().getPayTime());

                        //物流单号：
                        if(!TextUtils.isEmpty(mallOrderDetail.getResult().getEmsCode())){
                            getEmsInfo(mallOrderDetail.getResult().getEms(), mallOrderDetail.getResult().getEmsCode());
                        }else if(!TextUtils.isEmpty(mallOrderDetail.getResult().getThirdOrderSn())){
                            getEmsInfoThird(mallOrderDetail.getResult().getOrderId());
                        }


                    }else{
                        toast(mallOrderDetail.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void getEmsInfo(String ems, String emsCode){
        Api.getMallEmsInfo(ems, emsCode, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // The body is parsed as a bare array with no status check. If it is not an
                    // array, the parse throws and the section stays as it was.
                    List<JsonOrderVillageEms.DataDTO> dataDTOS = JSON.parseArray(response.body(), JsonOrderVillageEms.DataDTO.class);

                    // The section is shown even for an empty array, unlike getEmsInfoThird, which
                    // requires at least one entry.
                    mLlExpress.setVisibility(View.VISIBLE);
                    mEmsAdapter.setList(dataDTOS);
                }catch (Exception e){
                    e.printStackTrace();;
                }
            }
        });
    }

    private void getEmsInfoThird(String orderId){
        Api.getMallEmsInfoThird( orderId, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonOrderVillageEms ems = JSON.parseObject(response.body(), JsonOrderVillageEms.class);
                    // The section is revealed only for an ok response whose data list is non-null
                    // and non-empty.
                    if(ems.isOk()){
                        if(ems.getData() != null && ems.getData().size()>0){
                            mLlExpress.setVisibility(View.VISIBLE);
                            mEmsAdapter.setList(ems.getData());
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();;
                }
            }
        });
    }

    class PreselectionAdapter extends BaseQuickAdapter<JsonMallOrderDetail.ResultDTO.GoodsInfoDTO, BaseViewHolder> {
        public PreselectionAdapter(List<JsonMallOrderDetail.ResultDTO.GoodsInfoDTO> list) {
            super(R.layout.item_mall_goods_2, list);
        }

        @Override
        protected void convert (BaseViewHolder holder, JsonMallOrderDetail.ResultDTO.
        GoodsInfoDTO resultBean){
            // Joins the spec titles with a ";" after each one, so titles "Red" and "L" give
            // "Red;L;". No specs give an empty string.
            StringBuilder sb = new StringBuilder();
            if (resultBean.getGgxq() != null && resultBean.getGgxq().size() > 0) {
                for (JsonMallOrderDetail.ResultDTO.GgxqDTO specBean : resultBean.getGgxq()) {
                    sb.append(specBean.getTitle()).append(";");
                }
            }
            GlideTools.loadCircularImage((ImageView) holder.getView(R.id.goods_img), resultBean.getGoodImg());
            holder.setText(R.id.goods_name, resultBean.getGoodName())
                    .setText(R.id.tv_price, "￥" + resultBean.getActualIntegral())
                    .setText(R.id.tv_num, "x " + resultBean.getNum())
                    .setText(R.id.tv_gg, sb.toString());
        }
    }


    class EmsAdapter extends BaseQuickAdapter<JsonOrderVillageEms.DataDTO, BaseViewHolder> {
        public EmsAdapter(List<JsonOrderVillageEms.DataDTO> list) {
            // Rows come from setList in the tracking callbacks, not from the list passed to this
            // constructor.
            super(R.layout.item_ems);
        }

        @Override
        protected void convert(BaseViewHolder holder, JsonOrderVillageEms.DataDTO resultBean) {
            holder
                    .setText(R.id.tv_content, resultBean.getContext())
                    .setText(R.id.tv_time, resultBean.getTime());
            // Draws the divider under every row except the last. With 3 entries, rows 0 and 1 show
            // v_line and row 2 hides it. The size is read from mEmsAdapter, which is this same
            // adapter instance.
            if(holder.getLayoutPosition() != mEmsAdapter.getData().size()-1){
                holder.setVisible(R.id.v_line,true);
            }else{
                holder.setGone(R.id.v_line,true);
            }
        }
    }
}
