/*
 * Collects bank card details and pays an order by SMS signing, with the work split across a bank
 * list request, a bank picker dialog and two chained requests. initData loads the supported banks
 * into BankListData, and the bottom dialog writes the chosen bank's id into bankType. SendMsgCode
 * checks the form, starts the countdown and calls signSms, keeping the returned order. Pay then
 * sends that order with the typed code to smsSign, so it only works after a code has been sent.
 * The shared fields bankType, order and BankListData are what link these steps.
 */
package com.fennerix.cyxf.activity.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.widget.view.CountdownView;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.JsonArrayBankList;
import com.fennerix.cyxf.json.JsonPayBankMsg;

import java.util.ArrayList;
import java.util.List;

public class CardPayActivity extends AppActivity {

    /**
     * Intent extra key under which start() puts the order id.
     */
    public static final String ORDER_ID = "ORDER_ID";

    private TitleBar mCommonBar;
    private EditText mEtCardNo;//银行卡号
    private TextView mTvCardClass;//选择银行
    private EditText mEtName;//银行卡姓名
    private EditText mEtAccountNo;//银行卡的身份证号
    private EditText mEtPhone;//手机号
    private EditText mEtCode;//验证码
    private CountdownView mCvFindCountdown;
    private ShapeTextView btnPay;
    /**
     * Id of the chosen bank; 0 means none is chosen. It is set by tapping a dialog item and reset
     * to 0 by the dialog's confirm button, and SendMsgCode refuses to send while it is 0.
     */
    private int bankType=0;

    /**
     * Opens the screen for an order id and does nothing when the id is null or empty. A
     * non-Activity context has no task to start into, so NEW_TASK is added in that case.
     */
    public static void start(Context context, String orderId) {
        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        Intent intent = new Intent(context, CardPayActivity.class);
        intent.putExtra(ORDER_ID, orderId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_card_pay;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCheckLogin = true;
    }

    @Override
    protected void initView() {
        mCommonBar = findViewById(R.id.common_bar);
        mEtCardNo = findViewById(R.id.et_card_no);
        mTvCardClass = findViewById(R.id.tv_card_class);
        mEtName = findViewById(R.id.et_name);
        mEtAccountNo = findViewById(R.id.et_account_no);
        mEtPhone = findViewById(R.id.et_phone);
        mCvFindCountdown = findViewById(R.id.cv_find_countdown);
        btnPay=findViewById(R.id.tv_pay);
        mEtCode = findViewById(R.id.et_code);
        ImmersionBar.setTitleBar(this, mCommonBar);
        // 设置标题栏点击监听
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
        // These four view ids are routed to onClick below, which picks the action by id.
        setOnClickListener(R.id.tv_card_class, R.id.tv_pay,R.id.cv_find_countdown, R.id.tv_sustaining_list);
    }
    /**
     * Order returned by a successful signSms call. It stays empty until then, so Pay refuses to
     * run, and each later successful send replaces it.
     */
    private String order = "";

    /**
     * Replaces BankListData only when the response code is 1. On any other code or a parse error
     * the list keeps its old contents, which is empty at start, so a dialog opened before the
     * response shows no banks.
     */
    private void requestRegionData() {

        Api.getBankListNew( new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try{
                    JsonArrayBankList jsonArr= JsonArrayBankList.getJsonObj(response.body(), JsonArrayBankList.class);
                    if (jsonArr.getCode()==1){
                        BankListData=jsonArr.getData();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

        });
    }
    @Override
    protected void initData() {
       // The bank list is requested once, when the screen's data is set up.
       requestRegionData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.cv_find_countdown://发送验证码
                SendMsgCode();
                break;
            case R.id.tv_card_class://选择银行卡类别
                // Type 1 shows the picker with its bottom bar. Type 2 (below) shows the same list
                // without the bar, but tapping an item still selects that bank in both modes.
                showSelectDialog(1);
                break;
            case R.id.tv_pay:
                Pay();
                break;
            case R.id.tv_sustaining_list://查看银行列表
                showSelectDialog(2);
                break;
        }
    }

    private void Pay() {
        // Only an exact empty string is rejected; a code made of spaces passes this check.
        String code=mEtCode.getText().toString();
        if(code.equals("")){
            Toast.makeText(this,"请输入验证码！",1).show();
            return;
        }
        if(TextUtils.isEmpty(order)){
            Toast.makeText(this,"请先获取验证码！",1).show();
            return;
        }
        // The screen closes only when the response body carries code 1; otherwise its message is shown.
        Api.smsSign(order, code, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject result = JSON.parseObject(response.body());
                    if(result.getIntValue("code")==1){
                        finish();
                    }else{
                        // A non-1 code leaves the screen open and shows the server's msg text.
                        toast(result.getString("msg"));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

        });
    }


    private void SendMsgCode() {
        String cardNo=mEtCardNo.getText().toString();
        // Fields are checked in form order: card, bank, name, id number, then phone. The first
        // failure shows a toast and returns before any request is sent.
        if(cardNo.equals("")){
            Toast.makeText(this,"请输入银行卡号！",1).show();
            return;
        }
        if (bankType==0){
            Toast.makeText(this,"请选择银行！",1).show();
            return;
        }
        String name=mEtName.getText().toString();
        if(name.equals("")){
            Toast.makeText(this,"请输入姓名！",1).show();
            return;
        }

        String accountNo= mEtAccountNo.getText().toString();
        if(accountNo.equals("")){
            Toast.makeText(this,"请输入身份证号！",1).show();
            return;
        }
        String phone=mEtPhone.getText().toString();
        if(phone.equals("")){
            Toast.makeText(this,"请输入手机号！",1).show();
            return;
        }
        // This is a length check only. For example, "1380013800" (10 chars) is rejected, while 11
        // or more characters of any kind pass.
        if(phone.length()<11){
            Toast.makeText(this,"手机号格式有误！",1).show();
            return;
        }
        // The countdown starts before the request is sent, so it also runs when sending fails.
        mCvFindCountdown.start();
         // These reads repeat the values already checked above; nothing changes the fields in
         // between.
         cardNo=mEtCardNo.getText().toString();
         name=mEtName.getText().toString();
         accountNo= mEtAccountNo.getText().toString();
         phone=mEtPhone.getText().toString();
         // The bank id is sent as a decimal string, e.g. 3 becomes "3".
         String userType=bankType+"";
        Api.signSms(cardNo, accountNo, name, phone,userType, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonPayBankMsg payBankMsg= JSON.parseObject(response.body(),JsonPayBankMsg.class);
                    if(payBankMsg.getCode()==1){
                        // Stored for Pay, which sends it together with the typed code.
                        order=payBankMsg.getData().getOrder();
                    }else{
                        toast(payBankMsg.getMsg());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    // Reached when the body cannot be parsed or data is missing, e.g. getData()
                    // returns null.
                    toast("获取验证码失败，请重试！");
                }
            }

        });
    }

    /**
     * Both the adapter and the list view are created anew each time the dialog is bound.
     */
    BankListItemAdapter mAdapter;
    private RecyclerView mRvContentList;
    /**
     * Shared by the dialog, the adapter and the item click handler. requestRegionData swaps in a
     * new list object, so an adapter built earlier keeps the old one.
     */
    List<JsonArrayBankList.DataList> BankListData=new ArrayList<>();
    private void showSelectDialog(int type){

        CustomDialog.show( new OnBindView<CustomDialog>(R.layout.dialog_bank_list) {

            @Override
            public void onBind(CustomDialog dialog, View v) {
                TextView view=v.findViewById(R.id.tv_title);
                LinearLayout linearLayout=v.findViewById(R.id.ll_bottom);
                if(type==1){
                    view.setText("选择银行");
                    linearLayout.setVisibility(View.VISIBLE);
                }else{
                    view.setText("当前支持的银行列表");
                    linearLayout.setVisibility(View.GONE);
                }
                // The adapter is built on whatever BankListData holds at this moment.
                mAdapter = new BankListItemAdapter(BankListData);
                mAdapter.setEmptyView(CardPayActivity.this.getLayoutInflater().inflate(R.layout.layout_empty_two, null));
                // With empty use turned off, the empty layout set above is not shown even when the
                // list is empty.
                mAdapter.setUseEmpty(false);

                mAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        // The position is used as an index into BankListData, which is the same
                        // list this adapter was built on.
                        bankType = BankListData.get(position).getId();
                        mTvCardClass.setText(BankListData.get(position).getBank());
                        dialog.dismiss();
                    }

                });

                mRvContentList = (RecyclerView) v.findViewById(R.id.rv_list);
                mRvContentList.setLayoutManager(new LinearLayoutManager(CardPayActivity.this.getContext()));
                mRvContentList.setAdapter(mAdapter);

                v.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The bottom bar's confirm button clears the choice. bankType goes back to
                        // 0 and the label is reset, so a bank must be picked again before a code
                        // can be sent.
                        bankType =0;
                        mTvCardClass.setText("点击选择");
                        dialog.dismiss();
                    }
                });
            }
        }).setAlign(CustomDialog.ALIGN.BOTTOM)
                .setMaskColor(ContextCompat.getColor(this, R.color.black30));
    }



    /**
     * Renders one bank row with its icon, name and the two limits, hiding the divider on the last
     * row.
     */
    class BankListItemAdapter extends BaseQuickAdapter<JsonArrayBankList.DataList, BaseViewHolder> {

        public BankListItemAdapter(List<JsonArrayBankList.DataList> data) {
            super(R.layout.item_bank_list, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, JsonArrayBankList.DataList dataList) {
            ImageView iv_img = baseViewHolder.getView(R.id.iv_img);
            GlideTools.loadCircularImage(iv_img, dataList.getImg());
            baseViewHolder.setText(R.id.tv_bank_name, dataList.getBank());//名字
            // Limit values are joined to their labels as they are, with no formatting.
            baseViewHolder.setText(R.id.tv_quota, "单笔限额:"+dataList.getChux());//单笔限额
            baseViewHolder.setText(R.id.tv_quota_day, "今日限额:"+dataList.getChuxday());
            // 最后一项不显示分隔线
            if (baseViewHolder.getAdapterPosition() == (BankListData.size()-1)) {
                baseViewHolder.getView(R.id.tv_line).setVisibility(View.GONE);
            } else {
                baseViewHolder.getView(R.id.tv_line).setVisibility(View.VISIBLE);
            }

        }

    }
}
