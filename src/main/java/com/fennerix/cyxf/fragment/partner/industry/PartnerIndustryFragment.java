/*
 * Shows one partner tier and runs its purchase flow. initData turns the "industry_data" bundle
 * string into mData, and initPropertyView fills the header, a horizontal list of package cards and
 * a three-column grid of benefits. Tapping a card stores its position, id and price in
 * mListPosition, mShipId and mPrice, which the payment steps read later. Opening a tier chains
 * server calls: a random-number dialog, then a pay-type dialog, then a WeChat or Alipay request.
 * WeChat results come back as EventBus events, and a success reloads the packages and offers the
 * agent region screen.
 */
package com.fennerix.cyxf.fragment.partner.industry;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.base.BaseDialog;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.Session;
import com.fennerix.cyxf.activity.partner.PartnerActivity;
import com.fennerix.cyxf.activity.partner.agent.PartnerAgentActivity;
import com.fennerix.cyxf.activity.partner.home.PartnerHomeActivity;
import com.fennerix.cyxf.activity.partner.industry.PartnerIndustryInfoActivity;
import com.fennerix.cyxf.app.AppFragment;
import com.fennerix.cyxf.app.DICT;
import com.fennerix.cyxf.event.EWxPayResultCodeComplete;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.JsonArrayPayTypeList;
import com.fennerix.cyxf.json.JsonPartner;
import com.fennerix.cyxf.json.JsonPayRecharge;
import com.fennerix.cyxf.json.JsonString;
import com.fennerix.cyxf.profile.WebViewPayActivity;
import com.fennerix.cyxf.view.dialog.MessageDialog;
import com.fennerix.cyxf.view.dialog.WaitDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PartnerIndustryFragment extends AppFragment<PartnerActivity> {

    /**
     * Made visible once in initView; nothing else here changes it.
     */
    private View mVMask;

    private TextView mTvNickName;
    private CircleImageView mIvFaceUrl;
    private TextView mTvMemberTime;
    private TextView mTvTitle2;
    private TextView mTvSelect;
    private TextView mTvInfo;
    private RecyclerView mCardRecyclerView;
    private RecyclerView mPartnerRecyclerView;
    private TextView mTvEquity;
    private FrameLayout mFlOpen;
    private TextView mTvPlaceOpen;

    /**
     * The tier being shown. It stays null until initData finds a non-empty bundle string, and
     * getPartnerList replaces it after a successful payment. The cl_card and ll_info branches of
     * onClick read it directly, so they depend on initData having set it.
     */
    private JsonPartner.ResultDTO mData;

    CardListAdapter mCardListAdapter;
    PartnerAdapter mPartnerAdapter;
    /**
     * Title of the extra trailing card that initPartnerSelect appends. The click listener and
     * CardListAdapter.convert compare titles against it to tell that card from real packages.
     */
    private final String MORE = "more_meal";

    /**
     * Partner type parsed from the bundle's "type" string. It is sent as "request_type" to the
     * info screen, and getPartnerList uses it to pick the matching result.
     */
    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_partner_property;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subscription spans the whole fragment lifetime, so onPayResultEvent still runs while
        // the payment app is in front. onDestroy removes it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        mVMask = findViewById(R.id.v_mask);
        mIvFaceUrl = findViewById(R.id.iv_FaceUrl);
        mTvNickName = findViewById(R.id.tv_NickName);
        mTvMemberTime = findViewById(R.id.tv_member_time);
        mTvTitle2 = findViewById(R.id.tv_title_2);
        mTvSelect = findViewById(R.id.tv_select);
        mTvInfo = findViewById(R.id.tv_info);
        mTvEquity = findViewById(R.id.tv_equity);
        mCardRecyclerView = findViewById(R.id.card_recyclerView);
        mPartnerRecyclerView = findViewById(R.id.partner_recyclerView);
        mFlOpen = findViewById(R.id.fl_open);
        mTvPlaceOpen = findViewById(R.id.tv_place_open);

        // Taps on these three views arrive in onClick below.
        setOnClickListener(R.id.cl_card, R.id.ll_info, R.id.tl_open);

        mVMask.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        String data = getBundle().getString("industry_data");
        // Parsed before the empty-data check, so type is set even when there is no tier data.
        // Integer.parseInt throws if the string is missing or not a number.
        type = Integer.parseInt(getBundle().getString("type"));
        // With no tier data, mData stays null and none of the views are filled.
        if (TextUtils.isEmpty(data)) return;
        mData = JSON.parseObject(data, JsonPartner.ResultDTO.class);
        initPropertyView();
    }

    @SuppressLint("SetTextI18n")
    private void initPropertyView() {
        if (mData != null) {
            // Resets the selection to the first package, matching CardListAdapter, whose
            // highlighted index also starts at 0. get(0) throws if the package list is empty.
            mListPosition = 0;
            mShipId =mData.getList().get(0).getId();
            mPrice =mData.getList().get(0).getPrice();

            GlideTools.loadImage(mIvFaceUrl, DICT.FaceUrl());
            mTvNickName.setText(DICT.UserName());
            mTvMemberTime.setText(mData.getDesc());
            if (!TextUtils.isEmpty(mData.getTitle2())) {
                mTvTitle2.setVisibility(View.VISIBLE);
                mTvTitle2.setText(mData.getTitle2());
            }
            mTvSelect.setText("选择" + mData.getTitle());
            // A non-zero pid means the tier's info already exists. The same test in onClick
            // decides whether the info screen receives the pid.
            if (Integer.parseInt(mData.getPid()) != 0) {
                mTvInfo.setText("修改" + mData.getTitle() + "信息");
            } else {
                mTvInfo.setText("填写" + mData.getTitle() + "信息");

            }
            // initPartnerSelect appends the extra card to this very list, so adapter positions
            // equal indexes into mData.getList(). doPayZFB relies on that when it looks up the
            // package at mListPosition.
            initPartnerSelect(mData.getList());
            mTvEquity.setText(mData.getTitle() + "权益");
            initPartnerEquity(mData.getInterestsList());
            // The open bar is shown only when the first package has isPay 1. The card click
            // listener applies the same rule to each later selection.
            if (mData.getList().get(0).getIsPay() ==1) {
                mFlOpen.setVisibility(View.VISIBLE);
            } else {
                mFlOpen.setVisibility(View.GONE);
            }

            mTvPlaceOpen.setText("立即开通" + mData.getTitle());

        }
    }

    private void initPartnerSelect(List<JsonPartner.ResultDTO.ListDTO> list) {
        // The extra entry gets only a title. Its id, price and isPay stay unset, so the click
        // listener returns before reading them.
        JsonPartner.ResultDTO.ListDTO listDTO = new JsonPartner.ResultDTO.ListDTO();
        listDTO.setTitle(MORE);
        list.add(listDTO);
        // The constructor ignores its argument; the data arrives through setList below.
        mCardListAdapter = new CardListAdapter(null);
        mCardRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        mCardListAdapter.setList(list);
        mCardListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Returns early for the extra card, so it never becomes the selection.
                if (list.get(position).getTitle().equals(MORE)) return;
                if (list.get(position).getIsPay() ==2) {
                    // For isPay 2, the contact helper runs but the tap is not stopped, so the card
                    // is still selected below.
                    DICT.getContact(getContext());
                }
               mListPosition = position;
                // setChecked redraws every card, which clears the old highlight as well as drawing
                // the new one.
                mCardListAdapter.setChecked(position);
                mShipId = list.get(position).getId();
                mPrice = list.get(position).getPrice();
                if (list.get(position).getIsPay() ==1) {
                    mFlOpen.setVisibility(View.VISIBLE);
                } else {
                    mFlOpen.setVisibility(View.GONE);
                }

            }
        });
        mCardRecyclerView.setAdapter(mCardListAdapter);
    }

    /**
     * Benefits are shown in three columns. The item listener has an empty body, so tapping a
     * benefit does nothing.
     */
    private void initPartnerEquity(List<JsonPartner.ResultDTO.InterestsListDTO> list) {
        mPartnerAdapter = new PartnerAdapter(list);
        mPartnerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

            }
        });
        mPartnerRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mPartnerRecyclerView.setAdapter(mPartnerAdapter);
    }

    @Override
    public void onClick(@NonNull View view) {
        switch (view.getId()) {
            case R.id.tl_open:
                // Opening is refused when no price is set or it parses to zero. For example,
                // "0.00" gives 0, so the toast shows and no dialog opens. Non-numeric text makes
                // parseDouble throw.
                if(TextUtils.isEmpty(mPrice) || Double.parseDouble(mPrice)==0){
                    toast("请先填写代理商信息");
                    return;
                }
                showCustomRandomNumberDialog();
                break;
            case R.id.cl_card:
                toHomePage();
                break;
            case R.id.ll_info:
                // With a non-zero pid, the info screen also gets that pid; otherwise it gets only
                // request_type. type+"" turns the int into the string the extra expects.
                if (Integer.parseInt(mData.getPid()) != 0) {
                    Intent intent = new Intent(getAttachActivity(), PartnerIndustryInfoActivity.class);
                    intent.putExtra("pid", mData.getPid());
                    intent.putExtra("request_type", type+"");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getAttachActivity(), PartnerIndustryInfoActivity.class);
                    intent.putExtra("request_type", type+"");
                    startActivity(intent);
                }

                break;

        }

    }
    /**
     * Created on the first WeChat or Alipay payment in the pay-type dialog and reused after that.
     * The payment callbacks dismiss it.
     */
    private WaitDialog.Builder mWaitDialog;
    /**
     * Number returned by customRandomNumber. onBind stores it, and doPayZFB sends it as oneMoney.
     */
    private int mRandomNumber=0;
    /**
     * First step of opening a tier. It asks the server for a number, shows it in a centered
     * cancelable dialog, and the confirm button moves on to getPayType. If the response is not ok,
     * no dialog appears. Parse errors are only printed.
     */
    private void showCustomRandomNumberDialog() {
        Api.customRandomNumber(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonString json = JsonString.getJsonObj(response.body(), JsonString.class);
                    if (json.isOk()) {
                        CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dialog_youhui_msg) {
                            @Override
                            public void onBind(CustomDialog dialog, View v) {
                                ImageView ivBg = v.findViewById(R.id.iv_bg);
                                TextView tv_Price = v.findViewById(R.id.tv_price);
                                TextView btnConfirm = v.findViewById(R.id.btn_confirm);
                                tv_Price.setText(json.getData());
                                // A non-integer value in the response makes parseInt throw here.
                                mRandomNumber=Integer.parseInt(json.getData());
                                GlideTools.loadImage(ivBg,"https://images.example/partner/Slice582.png");
                                btnConfirm.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The pay-type request starts before this dialog is
                                        // dismissed.
                                        getPayType();
                                        dialog.dismiss();
                                    }
                                });

                            }
                        })
                                .setCancelable(true)
                                .setAlign(CustomDialog.ALIGN.CENTER)
                                .setMaskColor(ContextCompat.getColor(getActivity(),R.color.black30));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });
    }

    //    微信支付
    private void doPayWx() {
        // Orders the selected package (mShipId) for this tier's partner type. An ok response goes
        // to the host activity's openPaymentApp, and the result returns later through
        // onPayResultEvent. The wait dialog is dismissed before parsing, so it closes whatever the
        // response holds.
        Api.doPartnerPay(mShipId, mData.getPartnerType(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mWaitDialog.dismiss();
                try {
                    JsonPayRecharge json = JSON.parseObject(response.body(), JsonPayRecharge.class);
                    if (json.isOk()) {
                        // Tagged as this page's payment, which onPayResultEvent answers.
                        Session.requestPay = "partner_industry";
                        getAttachActivity().openPaymentApp(json);
                    } else {
                        toast(json.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //    支付宝支付
    private void doPayZFB( final String id, final String type, final String oneMoney, final String money) {
        // Called from the pay-type dialog with the selected package id, the partner type as text,
        // mRandomNumber as oneMoney and mPayType as the money argument.
        Api.parPay( id, type, oneMoney, money, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response)
            {
                try
                {
                    JsonPayRecharge json = JSON.parseObject(response.body(), JsonPayRecharge.class);
                    // Dismissed after parsing; the catch below dismisses it too when parsing or
                    // the URL checks throw.
                    mWaitDialog.dismiss();
                    // Only a non-empty URL opens the web payment page. A null response or an empty
                    // URL shows the error toast, and a null data object throws into the catch.
                    if(json!=null &&json.getData().getUrl()!=null && !json.getData().getUrl().equals("")) {
                        WebViewPayActivity.start(requireActivity(), json.getData().getUrl(),"","3");
                    }else {
                        toast("支付异常，请稍后再试!");
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    mWaitDialog.dismiss();
                }
            }
        });
    }

    /**
     * 0 means nothing is chosen yet. Otherwise it holds the tag of the checked radio button; the
     * code pairs 2 with pay_wxPay, 4 with pay_aliPay and 6 with pay_cardPay. The value is kept
     * between dialogs, so a reopened dialog pre-checks the last choice.
     */
    private int mPayType = 0;
    private List<JsonArrayPayTypeList.DataList> payTypeListData = new ArrayList<>();
    private RadioGroup mPayRadio;
    /**
     * Loads the platform's pay types and shows a bottom dialog for picking one. The confirm button
     * then starts the matching payment request.
     */
    private void getPayType() {

        Api.platFormPayType(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonArrayPayTypeList json = JSON.parseObject(response.body(), JsonArrayPayTypeList.class);
                    if (json.isOk()) {

                        // Replaced on every call, so the buttons reflect the latest server list.
                        payTypeListData = json.getData();
                        CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dialog_pay_type_select) {
                            @Override
                            public void onBind(CustomDialog dialog, View v) {
                                mPayRadio = (RadioGroup) v.findViewById(R.id.pay_radio);
                                RadioButton wxPay = (RadioButton) v.findViewById(R.id.pay_wxPay);
                                RadioButton aliPay = (RadioButton) v.findViewById(R.id.pay_aliPay);
                                RadioButton cardPay = (RadioButton) v.findViewById(R.id.pay_cardPay);
                                // Each code found in the list makes its button visible. Codes that
                                // are absent leave their button as the layout declares it, and
                                // unknown codes are skipped.
                                for (int i=0;i<payTypeListData.size() ;i++){
                                    if(payTypeListData.get(i).getPaytype() == 2){
                                        wxPay.setVisibility(View.VISIBLE);
                                    }
                                    if(payTypeListData.get(i).getPaytype() == 4){
                                        aliPay.setVisibility(View.VISIBLE);
                                    }
                                    if(payTypeListData.get(i).getPaytype() == 6){
                                        cardPay.setVisibility(View.VISIBLE);
                                    }
                                }
                              // These setChecked calls run before the change listener is attached
                              // at the end of onBind, so they do not fire it.
                              if(mPayType==2){
                                  wxPay.setChecked(true);
                              }
                                if(mPayType==4){
                                    aliPay.setChecked(true);
                                }
                                if(mPayType==6){
                                    cardPay.setChecked(true);
                                }
                                TextView btnConfirm = v.findViewById(R.id.btn_pay);
                                btnConfirm.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Confirm without a choice only shows a toast and keeps
                                        // the dialog open.
                                        if(mPayType == 0){
                                            toast("请选择您的支付方式!");
                                            return;
                                        }
                                        dialog.dismiss();

                                        // Code 6 closes the dialog without a wait dialog or any
                                        // request. Only 2 and 4 start a payment.
                                        if(mPayType != 6){
                                            if(mWaitDialog==null){
                                                mWaitDialog = new WaitDialog.Builder(getContext()).setMessage("加载中~");
                                            }
                                            mWaitDialog.show();

                                            if(mPayType == 4){
                                                // The package id comes from mData's list at
                                                // mListPosition, so the card selection decides what
                                                // is paid for.
                                                doPayZFB(mData.getList().get(mListPosition).getId(), mData.getPartnerType().toString(), mRandomNumber+"", mPayType+"");
                                            }else if(mPayType == 2){
                                                doPayWx();
                                            }
                                        }

                                    }
                                });
                                //设置支付方式
                                mPayRadio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(RadioGroup radioGroup, int i) {
                                        RadioButton checkedRadioButton = radioGroup.findViewById(i);
                                        // Every radio button must carry a numeric tag, or parseInt
                                        // throws here.
                                        mPayType = Integer.parseInt(checkedRadioButton.getTag().toString());
                                    }
                                });
                            }

                        }).setAlign(CustomDialog.ALIGN.BOTTOM)
                                .setMaskColor(ContextCompat.getColor(getActivity(), R.color.black30));

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Goes to the tier's home page after a server check. The check runs when the pid is 0, when
     * img is not "vip", or when isBuy is true. For example, pid "5", img "vip" and isBuy false
     * match none of these, so the tap does nothing.
     */
    private void toHomePage() {
        if (Integer.parseInt(mData.getPid()) == 0 || !mData.getImg().equals("vip") || mData.getIsBuy()) {
            Api.checkPartner(mData.getPartnerType(), new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        JSONObject jsonObject = JSONObject.parseObject(response.body());
                        // A true result opens the home page with the partner type; false shows the
                        // server's msg. fastjson's getBoolean returns null when the key is
                        // missing, and unboxing that null throws into the catch.
                        if (jsonObject.getBoolean("result")) {
                            Intent intent = new Intent(getContext(), PartnerHomeActivity.class);
                            intent.putExtra("partner_type", mData.getPartnerType());
                            startActivity(intent);
                        } else {
                            toast(jsonObject.getString("msg"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }


    /**
     * One item_home_sort_2 cell per benefit, showing its icon and title.
     */
    class PartnerAdapter extends BaseQuickAdapter<JsonPartner.ResultDTO.InterestsListDTO, BaseViewHolder> {

        public PartnerAdapter(List<JsonPartner.ResultDTO.InterestsListDTO> list) {
            super(R.layout.item_home_sort_2, list);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, JsonPartner.ResultDTO.InterestsListDTO item) {
            ImageView itemIvIcon = holder.getView(R.id.item_iv_icon);
            GlideTools.loadImage(itemIvIcon, item.getIcon());
            holder.setText(R.id.item_tv_name, item.getTitle());
        }
    }

    /**
     * Draws real packages in ll_meal and the extra card in ll_more_meal; each row hides the other
     * layout.
     */
    class CardListAdapter extends BaseQuickAdapter<JsonPartner.ResultDTO.ListDTO, BaseViewHolder> {


        public CardListAdapter(JsonPartner.ResultDTO.ListDTO data) {
            super(R.layout.item_property_meal);
        }

        /**
         * Adapter position of the highlighted card. It starts at 0 to match the reset in
         * initPropertyView.
         */
        private int checked = 0;

        public void setChecked(int checked) {
            this.checked = checked;
            notifyDataSetChanged();
        }

        @SuppressLint("SetTextI18n")
        @Override
        protected void convert(@NonNull BaseViewHolder holder, JsonPartner.ResultDTO.ListDTO item) {
            // Every item needs a non-null title for this comparison, including the extra card,
            // which gets MORE.
            if (!item.getTitle().equals(MORE)) {
                holder.setVisible(R.id.ll_meal, true);
                holder.setGone(R.id.ll_more_meal, true);
                holder.setText(R.id.item_member_tv_title, item.getTitle());
                // A price that parses to zero or less shows the free label instead of an amount.
                // For example, "19.9" shows as "￥ 19.9".
                if(Double.parseDouble(item.getPrice())>0){
                    holder.setText(R.id.item_member_tv_day, "￥ " + item.getPrice());
                }else {
                    holder.setText(R.id.item_member_tv_day, "免费");
                }
                if(TextUtils.isEmpty(item.getDesc())){
                    holder.setGone(R.id.tv_desc, true);
                }else {
                    holder.setText(R.id.tv_desc, item.getDesc());
                    holder.setVisible(R.id.tv_desc, true);
                }

                // Compares the row's layout position with checked, so the highlight follows
                // adapter positions.
                if (holder.getLayoutPosition() == checked) {
                    holder.setBackgroundResource(R.id.ll_meal, R.drawable.bg_member_meal_sel);
                } else {
                    holder.setBackgroundResource(R.id.ll_meal, R.drawable.bg_member_meal);
                }
            } else {
                holder.setVisible(R.id.ll_more_meal, true);
                holder.setGone(R.id.ll_meal, true);
            }
        }
    }
    /**
     * Selection state written by initPropertyView and the card listener. mPrice stays "" until
     * data loads, which the tl_open guard treats as not ready.
     */
    private int mListPosition=0;
    private String mShipId="";
    private String mPrice="";
    /**
     * Sends the same order request as doPayWx and tags it the same way, but has no wait dialog to
     * dismiss.
     */
    private void doPay() {
        Api.doPartnerPay(mShipId, mData.getPartnerType(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonPayRecharge json = JSON.parseObject(response.body(), JsonPayRecharge.class);
                    if (json.isOk()) {
                        Session.requestPay = "partner_industry";
                        getAttachActivity().openPaymentApp(json);
                    } else {
                        toast(json.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * This reloads the packages from the server and keeps only results of this page's partner
     * type. Each match replaces mData and redraws the views.
     */
    private void getPartnerList() {
        Api.getPartnerMealList(getBundle().getString("type"), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonPartner json = JSON.parseObject(response.body(), JsonPartner.class);
                    if (json.getCode() == 200) {
                        if (json.getResult() != null && json.getResult().size() > 0) {
                            for (JsonPartner.ResultDTO data : json.getResult()) {
                                    // Each result whose partner type matches is applied in turn,
                                    // so with several matches the last one stays in mData.
                                    if (data.getPartnerType() == type) {
                                        mData = data;
                                        initPropertyView();
                                    }
                            }
                        }
                    } else {
                        toast(json.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Acts only when Session.requestPay carries this page's tag, so results of payments started
     * elsewhere are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResultEvent(EWxPayResultCodeComplete event) {
        if (event != null) {
            if (Session.requestPay.equals("partner_industry")) {
                // Cleared before handling, so a repeated event for the same payment does nothing.
                Session.requestPay = "";
                switch (event.WxPayResultCode) {
                    case 0:
                        // On code 0, it reloads the packages and shows a non-cancelable dialog
                        // whose confirm opens PartnerAgentActivity with 1. Codes -1 and -2 toast
                        // the event content; other codes are ignored.
                        getPartnerList();
                        new MessageDialog.Builder(getContext())
                                .setTitle("")
                                .setMessage("支付成功,请选择绑定区域!")
                                // 确定按钮文本
                                .setConfirm("确定")
                                .setCancel(null)
                                .setCancelable(false)
                                .setListener(new MessageDialog.OnListener() {

                                    @Override
                                    public void onConfirm(BaseDialog dialog) {
                                        PartnerAgentActivity.start(getContext(),1);
                                    }

                                })
                                .show();
                        break;
                    case -1:
                        toast(event.content);
                        break;
                    case -2:
                        toast(event.content);
                        break;
                }
            }
        }

    }
}
