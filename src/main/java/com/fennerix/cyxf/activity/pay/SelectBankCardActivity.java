/*
 * Lets the signed-in user pick one of their signed bank cards, pay for a pending order through an
 * SMS code on that card, or cancel a card's signing. start packs the order fields into the launch
 * Intent, initData copies them into params, and onResume reloads the card list each time the
 * screen returns, such as after adding a card. Paying runs as a chain in a bottom dialog: tapping
 * the countdown creates the order with params, requests a code for the chosen card, and keeps the
 * returned orderId, which the confirm button then sends with the typed code. selectItem, isSend,
 * orderId and mWid are shared by these callbacks.
 */
package com.fennerix.cyxf.activity.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseDialog;
import com.hjq.widget.view.CountdownView;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.activity.OrderServiceActivity;
import com.fennerix.cyxf.activity.mall.MallNewActivity;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.BaseJsonCode1;
import com.fennerix.cyxf.json.JsonArrayBankListSelect;
import com.fennerix.cyxf.json.JsonPayBankGetCode;
import com.fennerix.cyxf.json.JsonPayBankSend;
import com.fennerix.cyxf.view.dialog.MessageDialog;
import com.fennerix.cyxf.view.dialog.WaitDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The layout comes from getLayoutId, and views are bound in initView before the first onResume
 * reload fills the list.
 */
public class SelectBankCardActivity extends AppActivity {

    private TitleBar mCommonBar;
    private RecyclerView mRvContentList;
    private TextView btnShowPay;
    private TextView tvRelieve;
    /**
     * Replaced by a new adapter on every list reload, so item clicks always refer to the newest
     * list.
     */
    SelectBankListItemAdapter mAdapter;
    /**
     * Built once in initData and sent unchanged on every code request, so each countdown tap posts
     * the same order fields again.
     */
    HttpParams params = new HttpParams();
    /**
     * Replaced by each list response and read by index selectItem for the pay and cancel buttons.
     */
    List<JsonArrayBankListSelect.DataList> BankListData = new ArrayList<>();
    /**
     * Holds the data value of the order-creation response; it is passed to the code request and to
     * toInsurance.
     */
    private String mWid = "";
    private String mOrderId = "";
    //选中条目
    private int selectItem = 0;
    //是否发送Code
    private Boolean isSend = false;
    //订单id
    private String orderId = "";
    /**
     * Built on the first countdown tap and reused for later taps.
     */
    private WaitDialog.Builder mWaitDialog;

    /**
     * Each argument is stored under its own name; initData reads them back with matching getString
     * or getInt calls, so a key renamed here must be renamed there too.
     */
    public static void start(Context context,
                             String addressid,
                             String worktime,
                             String start_day,
                             String content,
                             String money,
                             int is_live_room,
                             int quantity,
                             String to_uid,
                             String hyid,
                             int is_happiness_integral,
                             int is_integral,
                             String bx_money,
                             String caseCode,
                             String signUrl
    ) {
        Intent intent = new Intent(context, SelectBankCardActivity.class);
        intent.putExtra("addressid", addressid);
        intent.putExtra("worktime", worktime);
        intent.putExtra("start_day", start_day);
        intent.putExtra("content", content);
        intent.putExtra("money", money);
        intent.putExtra("is_live_room", is_live_room);
        intent.putExtra("quantity", quantity);
        intent.putExtra("to_uid", to_uid);
        intent.putExtra("hyid", hyid);
        intent.putExtra("is_happiness_integral", is_happiness_integral);
        intent.putExtra("is_integral", is_integral);
        intent.putExtra("bx_money", bx_money);
        intent.putExtra("caseCode", caseCode);
        intent.putExtra("signUrl", signUrl);

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mCheckLogin = true;
    }

    @Override
    protected void initView() {
        mCommonBar = findViewById(R.id.common_bar);
        mRvContentList = findViewById(R.id.rv_list);
        btnShowPay = findViewById(R.id.btn_show_pay);
        tvRelieve = findViewById(R.id.tv_relieve);
        ImmersionBar.setTitleBar(this, mCommonBar);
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

        // One listener serves all three views; onClick tells them apart by id.
        int[] ids = {
                R.id.ll_add_bank,
                R.id.btn_show_pay,
                R.id.tv_relieve,
        };
        setOnClickListener(ids);

    }


    /**
     * Fetches the signed cards and rebuilds the list. The pay and cancel buttons show only when at
     * least one card comes back, which keeps onClick from indexing an empty list.
     */
    private void requestRegionData() {
        Api.getSigncard(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonArrayBankListSelect jsonObj = JsonArrayBankListSelect.getJsonObj(response.body(), JsonArrayBankListSelect.class);
                    BankListData = jsonObj.getData();
                    // A null or empty data list hides both buttons, and the list then shows no
                    // rows.
                    if (BankListData != null && BankListData.size() > 0) {
                        btnShowPay.setVisibility(View.VISIBLE);
                        tvRelieve.setVisibility(View.VISIBLE);
                        // keep the selection inside the refreshed list
                        if (selectItem >= BankListData.size()) {
                            selectItem = 0;
                        }
                    } else {
                        btnShowPay.setVisibility(View.GONE);
                        tvRelieve.setVisibility(View.GONE);
                    }
                    mAdapter = new SelectBankListItemAdapter(BankListData);
                    mAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                            selectItem = position;
                            // The whole list is redrawn so convert moves the check mark from the
                            // old row to the new one.
                            mAdapter.notifyDataSetChanged();
                        }
                    });
                    mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty_two, null));
                    // The empty layout is attached but turned off, so no empty view appears when
                    // there are no cards.
                    mAdapter.setUseEmpty(false);

                    mRvContentList.setLayoutManager(new LinearLayoutManager(getContext()));
                    mRvContentList.setAdapter(mAdapter);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //保险跳转
    private void toInsurance(int type) {
        // The response body is not read; any successful reply triggers the jump. Type 1 opens the
        // order list at tab 0 and type 2 the mall, both closing this screen; any other type does
        // nothing after the request.
        Api.getAuntOrderInfo(mWid, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    if (type == 1) {
                        OrderServiceActivity.start(getActivity(), 0);
                        finish();
                    } else if (type == 2) {
                        goActivity(MallNewActivity.class);
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here, not in initData, refreshes the list whenever the user comes back from
        // CardPayActivity after adding a card.
        requestRegionData();

    }

    @Override
    protected void initData() {
        // getInt returns 0 for an int extra that was never put, while getString returns null for a
        // missing string.
        params.put("addressid", getBundle().getString("addressid"));
        params.put("worktime", getBundle().getString("worktime"));
        params.put("start_day", getBundle().getString("start_day"));
        params.put("content", getBundle().getString("content"));
        params.put("money", getBundle().getString("money"));
        params.put("is_live_room", getBundle().getInt("is_live_room"));
        params.put("quantity", getBundle().getInt("quantity"));
        params.put("to_uid", getBundle().getString("to_uid"));
        params.put("hyid", getBundle().getString("hyid"));
        params.put("is_happiness_integral", getBundle().getInt("is_happiness_integral"));
        params.put("is_integral", getBundle().getInt("is_integral"));
        params.put("bx_money", getBundle().getString("bx_money"));
        params.put("caseCode", getBundle().getString("caseCode"));
        // The value passed to start as signUrl is sent under the key gqm; it is also read again
        // for the code request.
        params.put("gqm", getBundle().getString("signUrl"));

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_add_bank) {
            goActivity(CardPayActivity.class);
        } else if (id == R.id.btn_show_pay) {
            // Safe to index only because the button is visible just when the list is non-empty and
            // selectItem has been kept inside it.
            showSelectDialog(BankListData.get(selectItem).getPhone(), BankListData.get(selectItem).getBankId().toString());
        } else if (id == R.id.tv_relieve) {
            //解约提示
            new MessageDialog.Builder(getActivity())
                    .setTitle("提示")
                    .setMessage("确定要解约此卡吗？")
                    .setConfirm(getString(R.string.common_confirm))
                    .setCancel(getString(R.string.common_cancel))
                    .setListener(new MessageDialog.OnListener() {

                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            // Cancels the card highlighted when the dialog is confirmed; on
                            // success unSign reloads the list.
                            unSign(BankListData.get(selectItem).getBankId().toString());
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        }
    }


    private void unSign(String bankId) {
        Api.unSign(bankId, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    BaseJsonCode1 jsonObj = BaseJsonCode1.getJsonObj(response.body(), BaseJsonCode1.class);
                    // Only code 1 shows the message and reloads; any other code is silently
                    // ignored.
                    if (jsonObj.getCode() == 1) {
                        toast(jsonObj.getMsg());
                        requestRegionData();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void showSelectDialog(String phone, String bankId) {
        CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dialog_show_pay_code) {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                TextView view1 = (TextView) v.findViewById(R.id.tv_phone);
                EditText etCode = (EditText) v.findViewById(R.id.et_code);
                TextView btnConfirm = (TextView) v.findViewById(R.id.btn_confirm);
                CountdownView mCvFindCountdown = (CountdownView) v.findViewById(R.id.cv_find_countdown);
                view1.setText(phone);
                // Reset on every bind so a code or order id from an earlier dialog is never reused
                // by the confirm button.
                isSend = false;
                orderId = "";
                mCvFindCountdown.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The wait dialog is dismissed on success, on a parse failure and on a
                        // network error, so it is not left showing.
                        if (mWaitDialog == null) {
                            mWaitDialog = new WaitDialog.Builder(getContext())
                                    .setMessage("加载中~");
                        }
                        mWaitDialog.show();
                        Api.BuyAuntPayOrder(params, new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                try {
                                    mWaitDialog.dismiss();
                                    JSONObject object = JSONObject.parseObject(response.body());
                                    // Read before the status check, so mWid is overwritten even
                                    // when the order call fails.
                                    mWid = object.get("data").toString();
                                    // The status is cast straight to int; a value that is not an
                                    // Integer throws and is caught below, where the wait dialog is
                                    // closed.
                                    if (1 == (int) object.get("status")) {
                                        // Requests the SMS code for the chosen card, passing the
                                        // fixed type value 6, the new order's mWid, two false
                                        // flags and the launch signUrl.
                                        Api.BuyAuntPay("6", bankId, mWid, false, false, getBundle().getString("signUrl"), new StringCallback() {
                                            @Override
                                            public void onSuccess(Response<String> response) {
                                                try {
                                                    JsonPayBankGetCode code = com.alibaba.fastjson.JSON.parseObject(response.body(), JsonPayBankGetCode.class);
                                                    if (code.getPayStatus() == 1) {
                                                        toast(code.getMsg());
                                                        // The countdown starts only after the code is sent,
                                                        // and isSend is set so the confirm button will
                                                        // accept a code.
                                                        mCvFindCountdown.start();
                                                        isSend = true;
                                                        orderId = code.getOrderId();
                                                    } else {
                                                        toast(code.getMsg());
                                                        // Any other pay status shows the message, leaves for
                                                        // the order list and closes this screen.
                                                        OrderServiceActivity.start(getActivity(), 0);
                                                        finish();
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });

                                    } else if (2 == (int) object.get("status")) {
                                        // Status 2 skips the card payment and goes to the order
                                        // list through toInsurance.
                                        toInsurance(1);
                                    } else {
                                        // Any other status only shows the server message, and the
                                        // dialog stays open.
                                        toast(object.get("msg"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    mWaitDialog.dismiss();
                                }
                            }

                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);
                                mWaitDialog.dismiss();
                            }
                        });
                    }
                });

                btnConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Blocks confirming before a code was requested successfully, since
                        // orderId would still be empty.
                        if (!isSend) {
                            toast("请发送验证码");
                            return;
                        }
                        // Only an empty field is rejected; the code's length and format are left
                        // to the server.
                        if (etCode.getText().toString().equals("")) {
                            toast("请输入验证码");
                            return;
                        }
                        // Disabled so repeated taps do not submit the same code twice. It is
                        // enabled again when a response or an error arrives.
                        btnConfirm.setEnabled(false);
                        Api.smsPay(orderId, etCode.getText().toString(), new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                // Enabled before parsing, so a malformed body caught below does
                                // not leave the button disabled.
                                btnConfirm.setEnabled(true);
                                try {
                                    JsonPayBankSend send = com.alibaba.fastjson.JSON.parseObject(response.body(), JsonPayBankSend.class);
                                    if (send.getCode() == 1) {
                                        toast(send.getMsg());
                                        OrderServiceActivity.start(getActivity(), 0);
                                        // Code 1 means the payment went through; the user lands on
                                        // the order list and this screen closes. Other codes show
                                        // the message and keep the dialog open for another try.
                                        finish();
                                    } else {
                                        toast(send.getMsg());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);
                                btnConfirm.setEnabled(true);
                            }
                        });
                    }
                });
            }
        }).setAlign(CustomDialog.ALIGN.BOTTOM)
                .setMaskColor(ContextCompat.getColor(this, R.color.black30));
    }

    /**
     * Binds one card row: bank image, card number, name and a check mark on the selected row.
     */
    class SelectBankListItemAdapter extends BaseQuickAdapter<JsonArrayBankListSelect.DataList, BaseViewHolder> {
        public SelectBankListItemAdapter(List<JsonArrayBankListSelect.DataList> list) {
            super(R.layout.item_bank_list_two, list);
        }

        @Override
        protected void convert(BaseViewHolder holder, JsonArrayBankListSelect.DataList item) {
            // The row whose position equals selectItem shows the check mark; every other row hides
            // it, which clears marks left on recycled views.
            if (selectItem == holder.getAdapterPosition()) {
                holder.getView(R.id.iv_select).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.iv_select).setVisibility(View.GONE);
            }
            GlideTools.loadCircularImage(holder.getView(R.id.iv_img), item.getBankImg());
            holder.setText(R.id.tv_bank_num, item.getBankNum());
            holder.setText(R.id.tv_name, item.getName());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_bank_card;
    }

}
