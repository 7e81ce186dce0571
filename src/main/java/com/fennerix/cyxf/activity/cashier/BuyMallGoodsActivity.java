/*
 * Shows the checkout screen for mall goods. On start it fetches the cart items for the bundle's
 * REQUEST_ID, lists them and shows the total price. Tapping the address row opens the address
 * picker, and its result fills addrId and the shown address. Placing an order needs a non-empty
 * addrId; the request id, address id and note then go to the payment API, and an ok response is
 * handed to openPaymentApp.
 */
package com.fennerix.cyxf.activity.cashier;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.textfield.TextInputEditText;
import com.hjq.toast.ToastUtils;
import com.hjq.widget.view.SubmitButton;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.activity.address.AddressControlActivity;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.JsonMallPayList;
import com.fennerix.cyxf.json.JsonPayRecharge;

import java.util.List;

/**
 * 商城提交订单
 */
public final class BuyMallGoodsActivity extends AppActivity  {

    /**
     * Rebuilt each time the cart request succeeds; there is no adapter until then.
     */
    PreselectionAdapter mAdapter;
    private RecyclerView mGoodsList;
    private LinearLayout mLlSelectAddress;
    private AppCompatTextView mAddress;
    private SubmitButton mBtnPlaceOrder;
    private TextInputEditText mEditNote;

    private AppCompatTextView mMoney;

    /**
     * An empty value means no address has been picked yet. onActivityResult overwrites it with the
     * picker's "addrId" extra, and onClick reads it.
     */
    private String addrId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_submit_mall;
    }

    @Override
    protected void initView() {
        mGoodsList = findViewById(R.id.goods_list);
        mLlSelectAddress = findViewById(R.id.ll_SelectAddress);
        mAddress = findViewById(R.id.address);
        mBtnPlaceOrder = findViewById(R.id.btn_place_order);
        mEditNote = findViewById(R.id.Edit_note);
        mMoney = findViewById(R.id.money);
        // Both registered ids are routed to onClick below.
        setOnClickListener(R.id.ll_SelectAddress, R.id.btn_place_order);
    }

    @Override
    protected void initData() {
        requestCardListData();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_SelectAddress) {
            // Request code 9 is passed, but onActivityResult does not check it or the result code.
            startActivityForResult(new Intent(this, AddressControlActivity.class), 9, null);
        } else if (v.getId() == R.id.btn_place_order) {
            // Without an address the button shows its error state for 1000 ms and no request is
            // sent; onResume resets the button.
            if (addrId.isEmpty()) {
                ToastUtils.show("请选择收货地址");
                mBtnPlaceOrder.showError(1000);
                return;
            }
            // Uses the same REQUEST_ID key as requestCardListData, so the order covers the cart
            // that was listed.
            Api.BuyMallGoodsPay(getBundle().getString("REQUEST_ID"), addrId, mEditNote.getText().toString(), new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        // Parse errors are caught and only printed, so the user sees no toast in
                        // that case.
                        JsonPayRecharge payRecharge = JSON.parseObject(response.body(), JsonPayRecharge.class);
                        if (payRecharge.isOk()) {
                            openPaymentApp(payRecharge);
                        } else {
                            ToastUtils.show(payRecharge.getMsg());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Brings the submit button back from any loading or error state when the screen returns to
        // the foreground.
        mBtnPlaceOrder.reset();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is null when the picker closes without returning an intent; any returned intent is
        // accepted whatever its codes.
        if (data != null) {
            String name = data.getStringExtra("name");
            String address = data.getStringExtra("address");
            mAddress.setText(name + " " + address);
            addrId = data.getStringExtra("addrId");
        }

    }

    private void requestCardListData() {
        Api.getMallCartGoodsList(getBundle().getString("REQUEST_ID"), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    Log.d(TAG, "onSuccess: " + response.body());
                    JsonMallPayList mallPayList = JSON.parseObject(response.body(), JsonMallPayList.class);
                    // If getResult() or getCartInfo() fails, the exception is caught, the list
                    // stays empty and the price is not set.
                    initTagRecyclerView(mallPayList.getResult().getCartInfo());
                    mMoney.setText("￥ " + mallPayList.getResult().getSumPrice());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Creates a new adapter and layout manager on each call instead of updating the existing list.
     */
    private void initTagRecyclerView(List<JsonMallPayList.ResultDTO.CartInfoDTO> input) {
        mAdapter = new PreselectionAdapter(input);
        mGoodsList.setLayoutManager(new LinearLayoutManager(getContext()));
        mGoodsList.setAdapter(mAdapter);
    }

    class PreselectionAdapter extends BaseQuickAdapter<JsonMallPayList.ResultDTO.CartInfoDTO, BaseViewHolder> {

        public PreselectionAdapter(List<JsonMallPayList.ResultDTO.CartInfoDTO> data) {
            super(R.layout.item_mall_cart, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, JsonMallPayList.ResultDTO.CartInfoDTO item) {

            // The shared cart item layout is reused here, with its quantity and checkbox views
            // hidden.
            helper.setGone(R.id.num, true).setGone(R.id.appCompatCheckBox, true);
            StringBuffer title = new StringBuffer();
            // Joins the spec titles with a dash after each one, so the titles "Red" and "XL" give
            // "Red-XL-".
            if (item.getGgxq().size() != 0) {
                for (int i = 0; i < item.getGgxq().size(); i++) {
                    title.append(item.getGgxq().get(i).getTitle());
                    title.append("-");
                }
            }

            helper.setText(R.id.goods_name, item.getGoodsName())
                    .setText(R.id.money, item.getMoney() + "")
                    .setText(R.id.title, title);
            GlideTools.loadCircularImage((ImageView) helper.getView(R.id.goods_img), item.getGoodsImg());
        }
    }


}
