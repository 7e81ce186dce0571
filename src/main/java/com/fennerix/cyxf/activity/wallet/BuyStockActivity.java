/*
 * Lets the user pick one package from a two-column grid, set its quantity and pay for it.
 * requestListData fills StockListData and selects row 0. A row click moves the selection and
 * recomputes the total as price times quantity. Each row's counter writes its quantity back into
 * StockListData. Confirm sends the selected item's id and quantity to buyStockPay; on code 1,
 * doStockPay fetches payment parameters, marks Session.requestPay with "buy_stock" and opens the
 * payment app. The result comes back as an EventBus event, which is handled only while that mark
 * is still set.
 */
package com.fennerix.cyxf.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.widget.view.AddSubUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.Session;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.event.EWxPayResultCodeComplete;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.JsonArrayStockList;
import com.fennerix.cyxf.json.JsonPayRecharge;
import com.fennerix.cyxf.view.dialog.MessageDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BuyStockActivity extends AppActivity {

    private TitleBar mCommonBar;
    private ImageView mIvBg;
    private TextView mTvTotal;
    private RecyclerView mRvContentList;
    /**
     * Set from the data field of a successful buyStockPay response, just before doStockPay is
     * called.
     */
    private String mWid = "";
    /**
     * Index into StockListData of the selected package; it starts at 0, matching the highlight on
     * row 0 after the list loads.
     */
    private int selectPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCheckLogin = true;
        // Registered here and unregistered in onDestroy, so onPayResultEvent receives events only
        // while this activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    protected void initView() {
        mCommonBar = findViewById(R.id.common_bar);
        mIvBg = findViewById(R.id.iv_bg);
        mRvContentList = findViewById(R.id.rv_content_list);
        mTvTotal = findViewById(R.id.tv_total);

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

        setOnClickListener(R.id.btn_confirm);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                // Before the list loads, or when it is empty, confirm does nothing instead of
                // reading a missing item.
                if (selectPosition >= StockListData.size()) {
                    break;
                }
                Integer num = StockListData.get(selectPosition).getNum();
                // The quantity defaults to 1 when the counter has never written one into the item.
                Api.buyStockPay(StockListData.get(selectPosition).getId().toString(), String.valueOf(num == null ? 1 : num), new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = JSONObject.parseObject(response.body());


                            // A code of 1 means the order was accepted. A code that is not an
                            // integer makes the cast throw, which is caught, so nothing more
                            // happens.
                            int carCertified = (int) jsonObject.get("code");

                            if (1 == carCertified) {
                                mWid = jsonObject.get("data").toString();
                                BuyMember();
                            } else {
                                toast(jsonObject.get("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;
        }
    }

    /**
     * Session.requestPay is marked before the payment app opens, so the later result event can be
     * matched to this purchase. A response that is not OK only shows its message.
     */
    private void BuyMember() {
        Api.doStockPay(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonPayRecharge jsonUserAlipayInfo = JSON.parseObject(response.body(), JsonPayRecharge.class);
                    if (jsonUserAlipayInfo.isOk()) {
                        Session.requestPay = "buy_stock";
                        openPaymentApp(jsonUserAlipayInfo);
                    } else {
                        toast(jsonUserAlipayInfo.getMsg());
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

    }

    /**
     * 微信 支付结果回复
     *
     * @param eWxPayResultCodeComplete event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResultEvent(EWxPayResultCodeComplete eWxPayResultCodeComplete) {
        if (eWxPayResultCodeComplete == null) {
            return;
        }
        // Results from payments started elsewhere are ignored. Clearing the mark makes this
        // purchase's result be handled only once.
        if (!Session.requestPay.equals("buy_stock")) {
            return;
        }
        Session.requestPay = "";

        // Codes 0, -1 and -2 all show the event's content text; any other code is ignored.
        switch (eWxPayResultCodeComplete.WxPayResultCode) {
            case 0:
                toast(eWxPayResultCodeComplete.content);
                break;
            case -1:
            case -2:
                toast(eWxPayResultCodeComplete.content);
                break;
            default:
                break;
        }
    }

    StockListItemAdapter mAdapter;
    /**
     * The same list object is handed to the adapter, so quantities written by the row counters are
     * what confirm and the click handler read.
     */
    List<JsonArrayStockList.DataList.PaylistDTO> StockListData = new ArrayList<>();

    @Override
    protected void initData() {
        GlideTools.loadImage(mIvBg, "https://cdn.example/jiazheng/image/my/Slice42.png");


        mAdapter = new StockListItemAdapter(StockListData);
        mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty, null));
        mAdapter.setUseEmpty(false);

        // Two columns laid out vertically, each row sized by its own content.
        StaggeredGridLayoutManager layout = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRvContentList.setLayoutManager(layout);
        mRvContentList.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The total is the unit price times the stored quantity. For a price of "10" and a
                // quantity of 3 it shows "¥ 30.0". When the quantity was never set, it counts as
                // 1.
                mAdapter.setChecked(position);
                selectPosition = position;
                int num = 1;
                if (StockListData.get(selectPosition).getNum() != null) {
                    num = StockListData.get(selectPosition).getNum();
                }
                mTvTotal.setText("¥ " + Double.parseDouble(StockListData.get(selectPosition).getPrice()) * num);
            }
        });
        requestListData();
    }

    private void requestListData() {

        // On an OK response the list is replaced, row 0 is selected, and the total shows row 0's
        // unit price. A non-empty first message then appears in a dialog. An empty paylist makes
        // get(0) throw; the exception is caught, so no dialog appears.
        Api.getSecurity(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonArrayStockList jsonJsonArrayStockList = JsonArrayStockList.getJsonObj(response.body(), JsonArrayStockList.class);
                    if (jsonJsonArrayStockList.isOk()) {
                        StockListData = jsonJsonArrayStockList.getData().getPaylist();
                        mAdapter.setList(StockListData);
                        mAdapter.setUseEmpty(true);
                        mAdapter.setChecked(0);
                        mTvTotal.setText("¥ " + StockListData.get(0).getPrice());
                        if (!TextUtils.isEmpty(jsonJsonArrayStockList.getData().getMsg().get(0))) {
                            new MessageDialog.Builder(getActivity())
                                    .setTitle("提示")
                                    .setMessage(jsonJsonArrayStockList.getData().getMsg().get(0))
                                    .setConfirm("知道了")
                                    .setCancel(null)
                                    .show();
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_buy_security;
    }

    /**
     * Renders each package with its price, name, quantity counter and a background chosen by
     * whether its row is the checked one.
     */
    class StockListItemAdapter extends BaseQuickAdapter<JsonArrayStockList.DataList.PaylistDTO, BaseViewHolder> {

        public StockListItemAdapter(List<JsonArrayStockList.DataList.PaylistDTO> data) {
            super(R.layout.item_stock, data);
        }

        /**
         * Row position whose background uses the selected image; the click handler sets it
         * together with selectPosition.
         */
        private int checked;

        /**
         * Rebinds every row, so both the previously checked row and the newly checked row redraw
         * their backgrounds.
         */
        public void setChecked(int checked) {
            this.checked = checked;
            notifyDataSetChanged();
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, JsonArrayStockList.DataList.PaylistDTO item) {
            ImageView imageView = baseViewHolder.getView(R.id.iv_img);
            GlideTools.loadImage(imageView, "https://cdn.example/jiazheng/image/my/qingshi.png");
            baseViewHolder.setText(R.id.tv_price, "¥ " + item.getPrice());
            baseViewHolder.setText(R.id.tv_title, item.getName());
            final AddSubUtils utils = baseViewHolder.getView(R.id.recycler_item_utils);

            // Every bind sets the counter to the stored quantity (1 when unset) and installs a new listener. The listener writes
            // the quantity back into the list item at this row's position, which the confirm
            // request and the total then read.
            utils.setStep(1).setCurrentNumber(item.getNum() == null ? 1 : item.getNum()).setOnChangeValueListener(new AddSubUtils.OnChangeValueListener() {
                @Override
                public void onChangeValue(int currentNumber, int state) {
                    baseViewHolder.setText(R.id.tv_price, "¥ " + Double.parseDouble(item.getPrice()) * currentNumber);
                    // The quantity is written to the item at the holder's current layout position,
                    // and the total changes only when that row is the selected one.
                    StockListData.get(baseViewHolder.getLayoutPosition()).setNum(currentNumber);
                    if (baseViewHolder.getLayoutPosition() == selectPosition)
                        mTvTotal.setText("¥ " + Double.parseDouble(item.getPrice()) * currentNumber);
                }
            });
            // The background image is chosen by comparing the holder's layout position with
            // checked on every bind.
            if (baseViewHolder.getLayoutPosition() == checked) {
                ImageView imageView1 = baseViewHolder.getView(R.id.iv_bg);
                GlideTools.loadImage(imageView1, "https://cdn.example/jiazheng/image/my/gp_bg_yes.png");
            } else {
                ImageView imageView1 = baseViewHolder.getView(R.id.iv_bg);
                GlideTools.loadImage(imageView1, "https://cdn.example/jiazheng/image/my/gp_bg_no.png");
            }

        }
    }
}
