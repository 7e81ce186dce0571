/*
 * Shows a partner's property tiers and benefits and takes the user through paying to open a tier.
 * initData parses the "property_data" argument into mData, and initPropertyView fills the header,
 * the horizontal tier cards and the three-column benefits grid. It also seeds mShipId and mPrice
 * from the first tier. Tapping open fetches a random number to show in a dialog, then a pay-type
 * dialog, then either an Alipay web page or the WeChat flow through the host activity. The WeChat
 * result comes back as an EventBus event, matched by the shared Session.requestPay marker; on
 * success the tiers are reloaded and the user is sent on to pick an area.
 */
package com.fennerix.cyxf.fragment.partner.property;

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
import com.fennerix.cyxf.activity.partner.property.PartnerPropertyInfoActivity;
import com.fennerix.cyxf.app.AppFragment;
import com.fennerix.cyxf.app.DICT;
import com.fennerix.cyxf.event.EWxPayResultCodeComplete;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.JsonArrayPayTypeList;
import com.fennerix.cyxf.json.JsonPartner;
import com.fennerix.cyxf.json.JsonPayRecharge;
import com.fennerix.cyxf.json.JsonString;
import com.fennerix.cyxf.profile.WebViewActivity;
import com.fennerix.cyxf.profile.WebViewPayActivity;
import com.fennerix.cyxf.view.dialog.MessageDialog;
import com.fennerix.cyxf.view.dialog.WaitDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 代理商 选择权益版本
 */
public class PartnerPropertyFragment extends AppFragment<PartnerActivity> {

    /**
     * Tier cards scroll horizontally in mCardRecyclerView, and benefit icons fill a three-column
     * grid in mPartnerRecyclerView.
     */
    private RecyclerView mCardRecyclerView;
    private RecyclerView mPartnerRecyclerView;
    private CardListAdapter mCardListAdapter;
    PartnerAdapter mPartnerAdapter;

    /**
     * Holds the open button; it is visible only while the selected tier has isPay == 1.
     */
    private FrameLayout mFlOpen;
    private TextView mTvPlaceOpen;
    private CircleImageView mIvFaceUrl;

    private TextView mTvNickName;
    private TextView mTvMemberTime;
    private TextView mTvTitle2;
    private TextView mTvSelect;
    private TextView mTvInfo;
    private TextView mTvEquity;
    /**
     * Assigned only when the pay-type dialog binds, so it is null until that dialog has been shown
     * once.
     */
    private RadioGroup mPayRadio;


    /**
     * Title of the extra placeholder card added after the real tiers; the adapter and the click
     * listener both compare titles against it.
     */
    private final String MORE = "more_meal";
    /**
     * Seeded from the first tier and replaced on each card click; the WeChat path sends it to
     * doPartnerPay.
     */
    private String mShipId = "";  //支付时传递的 会员权益id
    /**
     * Kept as text; onClick parses it with Double.parseDouble only after checking it is not empty.
     */
    private String mPrice = ""; //支付金额
    /**
     * Index into mData.getList() of the selected tier; the Alipay path uses it to pick the order
     * id. The placeholder card is appended last and ignores clicks, so this never points at it.
     */
    private int mListPosition = 0;
    /**
     * Integer from the random-number request; it is sent to parPay as the user_money argument.
     */
    private int mRandomNumber = 0;
    /**
     * 0 means no pay type has been chosen. It is set from the checked radio button's tag and
     * survives between dialogs, so reopening the pay dialog re-checks the last choice.
     */
    private  int mPayType = 0;

    private JsonPartner.ResultDTO mData;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_partner_property;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so pay results are delivered for
        // the fragment's whole life and not only while its view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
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

        // These three views route to onClick: the card area, the info row and the open button.
        setOnClickListener(R.id.cl_card, R.id.ll_info, R.id.tl_open);
    }

    @Override
    protected void initData() {

        // When the argument is missing or empty, mData stays null and initPropertyView is never
        // called, so the views keep their layout defaults.
        String dataStr = getBundle().getString("property_data");
        if (TextUtils.isEmpty(dataStr)) {
            return;
        }
        mData = JSON.parseObject(dataStr, JsonPartner.ResultDTO.class);
        initPropertyView();
    }

    private void initPropertyView() {
        if (mData != null) {
            // The first tier becomes the default selection, matching CardListAdapter's default
            // checked index of 0. getList() must hold at least one tier, or get(0) throws.
            mShipId = mData.getList().get(0).getId();
            mPrice = mData.getList().get(0).getPrice();

            GlideTools.loadImage(mIvFaceUrl, DICT.FaceUrl());
            mTvNickName.setText(DICT.UserName());
            mTvMemberTime.setText(mData.getDesc());
            // The second title is made visible only when it has text; this method never hides it
            // again.
            if (!TextUtils.isEmpty(mData.getTitle2())) {
                mTvTitle2.setVisibility(View.VISIBLE);
                mTvTitle2.setText(mData.getTitle2());
            }
            mTvSelect.setText("选择" + mData.getTitle());
            // pid must be a numeric string. A nonzero pid means the info already exists, so the
            // label reads 修改 (edit) instead of 填写 (fill in).
            if (Integer.parseInt(mData.getPid()) != 0) {
                mTvInfo.setText("修改" + mData.getTitle() + "信息");
            } else
                mTvInfo.setText("填写" + mData.getTitle() + "信息");
            // initPartnerSelect appends the placeholder card to this same list, so mData's list
            // grows by one entry.
            initPartnerSelect(mData.getList());

            mTvEquity.setText(mData.getTitle() + "权益");
            initPartnerEquity(mData.getInterestsList());

            // Same visibility rule as the card click handler, applied here to the default first
            // tier.
            if (mData.getList().get(0).getIsPay() == 1) {
                mFlOpen.setVisibility(View.VISIBLE);
            } else {
                mFlOpen.setVisibility(View.GONE);
            }
            mTvPlaceOpen.setText("立即开通" + mData.getTitle());

        }

    }

    /**
     * The list passed in is mData's own list, and the placeholder is appended to it. For example,
     * two tiers give a size of 3, with index 2 being the placeholder. Click positions index that
     * same list, so each position matches a tier.
     */
    private void initPartnerSelect(List<JsonPartner.ResultDTO.ListDTO> list) {
        JsonPartner.ResultDTO.ListDTO more = new JsonPartner.ResultDTO.ListDTO();
        more.setTitle(MORE);
        list.add(more);
        mCardListAdapter = new CardListAdapter(null);
        mCardRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        mCardListAdapter.setList(list);
        mCardListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Clicks on the placeholder card change nothing, so the selection and the open
                // button stay as they were.
                if (list.get(position).getTitle().equals(MORE)) {
                    return;
                } else {
                    // A tier with isPay == 2 opens the contact action from DICT, but is still
                    // selected below.
                    if (list.get(position).getIsPay() == 2) {
                        DICT.getContact(getContext());
                    }
                    // The index, the highlight, the id and the price are updated together, so the
                    // Alipay path (index) and the WeChat path (mShipId) refer to the same tier.
                    mListPosition = position;
                    mCardListAdapter.setChecked(position);
                    mShipId = list.get(position).getId();
                    mPrice = list.get(position).getPrice();
                    if (list.get(position).getIsPay() == 1) {
                        mFlOpen.setVisibility(View.VISIBLE);
                    } else {
                        mFlOpen.setVisibility(View.GONE);
                    }
                }
            }
        });
        mCardRecyclerView.setAdapter(mCardListAdapter);

    }

    /**
     * Every benefit item opens the same picture page, whatever its position.
     */
    private void initPartnerEquity(List<JsonPartner.ResultDTO.InterestsListDTO> list) {
        mPartnerAdapter = new PartnerAdapter(list);
        mPartnerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                WebViewActivity.openH5Picture(getContext(), "示例平台", "https://assets.example/jiazheng/image/partner/qy2.png", "", null);
            }
        });
        mPartnerRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mPartnerRecyclerView.setAdapter(mPartnerAdapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cl_card:
                toHomePage();
                break;
            case R.id.ll_info:
                goActivity(PartnerPropertyInfoActivity.class);
                break;
            case R.id.tl_open:
                // The empty check runs first, so an empty string never reaches parseDouble. "0"
                // and "0.00" both equal 0 and show the toast; a non-numeric price would throw.
                if (TextUtils.isEmpty(mPrice) || Double.parseDouble(mPrice) == 0) {
                    toast("请先填写代理商信息");
                } else
                    showCustomRandomNumberDialog();
                break;
        }

    }

    /**
     * Asks the server for a number and shows it in a centred, cancelable dialog. Its confirm
     * button leads to getPayType. When the response is not ok, nothing is shown.
     */
    private void showCustomRandomNumberDialog() {
        Api.customRandomNumber(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonString jsonObj = JsonString.getJsonObj(response.body(), JsonString.class);

                    if (jsonObj.isOk()) {
                        CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dialog_youhui_msg) {
                            @Override
                            public void onBind(CustomDialog dialog, View v) {
                                ImageView iv_bg = v.findViewById(R.id.iv_bg);
                                TextView tv_price = v.findViewById(R.id.tv_price);
                                TextView btn_confirm = v.findViewById(R.id.btn_confirm);

                                tv_price.setText(jsonObj.getData());
                                // The displayed text is also parsed as an int and stored for the
                                // Alipay request, so the server data must be an integer string.
                                mRandomNumber = Integer.parseInt(jsonObj.getData());
                                GlideTools.loadImage(iv_bg, "https://assets.example/jiazheng/image/partner/Slice582.png");
                                btn_confirm.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The pay-type request starts before this dialog closes;
                                        // its dialog appears when the response arrives.
                                        getPayType();
                                        dialog.dismiss();
                                    }
                                });
                            }
                        })
                                .setCancelable(true)
                                .setAlign(CustomDialog.ALIGN.CENTER)
                                .setMaskColor(ContextCompat.getColor(getActivity(), R.color.black30));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Replaced by each successful pay-type response; the bind code reads it when the dialog is
     * built.
     */
    private List<JsonArrayPayTypeList.DataList> payTypeListData =new ArrayList<>();

    /**
     * Loads the allowed pay types and shows a bottom dialog with radio buttons for them. The pay
     * button checks the choice and dispatches it.
     */
    private void getPayType() {
        Api.platFormPayType(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonArrayPayTypeList jsonArrayPayTypeList = JSON.parseObject(response.body(), JsonArrayPayTypeList.class);
                    if (jsonArrayPayTypeList.isOk()) {
                        payTypeListData =jsonArrayPayTypeList.getData();

                        CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dialog_pay_type_select) {
                            @Override
                            public void onBind(CustomDialog dialog, View v) {
                                mPayRadio = v.findViewById(R.id.pay_radio);
                                RadioButton payWxPay = v.findViewById(R.id.pay_wxPay);
                                RadioButton payAliPay = v.findViewById(R.id.pay_aliPay);
                                RadioButton payCard = v.findViewById(R.id.pay_cardPay);

                                // Buttons are only ever switched to visible here, for types 2, 4
                                // and 6 in the response; buttons for unlisted types keep the
                                // layout's visibility.
                                for (int i = 0; i <payTypeListData.size() ; i++) {
                                    if (payTypeListData.get(i).getPaytype() ==2){
                                        payWxPay.setVisibility(View.VISIBLE);
                                    }
                                    if (payTypeListData.get(i).getPaytype() ==4){
                                        payAliPay.setVisibility(View.VISIBLE);
                                    }
                                    if (payTypeListData.get(i).getPaytype() ==6){
                                        payCard.setVisibility(View.VISIBLE);
                                    }
                                }
                                // Restores the previous choice. The change listener is attached
                                // after these calls, and mPayType already holds the value, so
                                // nothing is overwritten.
                                if (mPayType == 2) {
                                    payWxPay.setChecked(true);
                                }
                                if (mPayType == 4) {
                                    payAliPay.setChecked(true);
                                }
                                if (mPayType == 6) {
                                    payCard.setChecked(true);
                                }

                                TextView btn_pay = v.findViewById(R.id.btn_pay);
                                btn_pay.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // With nothing chosen, the toast shows and the dialog
                                        // stays open.
                                        if (mPayType == 0) {
                                            toast("请选择您的支付方式!");
                                            return;
                                        }
                                        dialog.dismiss();
                                        // For types 2 and 4 a wait dialog is shown; it is built
                                        // once, on first use, and reused afterwards.
                                        if (mPayType != 6) {
                                            if (mWaitDialog == null) {
                                                mWaitDialog = new WaitDialog.Builder(getContext())
                                                        .setMessage("加载中~");
                                            }
                                            mWaitDialog.show();
                                            if (mPayType == 4) {  //支付宝
                                                // Sends the selected tier's id, the partner type as
                                                // text and the random number as text, for example 88
                                                // becomes "88", together with the pay type.
                                                doPayZFB(mData.getList().get(mListPosition).getId(), mData.getPartnerType().toString(), mRandomNumber + "", mPayType + "");
                                            } else if (mPayType == 2) { //微信
                                                doPayWx();
                                            }
                                        }
                                    }
                                });
                                mPayRadio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                                    @Override
                                    public void onCheckedChanged(RadioGroup radioGroup, int i) {
                                        // Each radio button's tag must be a numeric string such as
                                        // "2" or "4"; it becomes the new mPayType.
                                        mPayType = Integer.parseInt(radioGroup.findViewById(i).getTag().toString());
                                    }
                                });
                            }
                        })
                                .setAlign(CustomDialog.ALIGN.BOTTOM)
                                .setMaskColor(ContextCompat.getColor(getActivity(), R.color.black30));
                    }

                } catch (
                        Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }



    /**
     * Unless the check below returns early, the server is asked whether this partner type may
     * enter; only when it returns result true does PartnerHomeActivity open with the partner type.
     */
    private void toHomePage() {
        // 已填写信息的 vip 版本，未购买时不进入
        if (Integer.parseInt(mData.getPid()) != 0) {
            if (mData.getImg().equals("vip")) {
                if (!mData.getIsBuy()) {
                    return;
                }
            }
        }
        Api.checkPartner(mData.getPartnerType(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject json = JSONObject.parseObject(response.body());
                    // When "result" is false the server's msg is shown. Any parse or missing-field
                    // error lands in the catch, with no navigation and no toast.
                    if (json.getBoolean("result")) {
                        Intent mIntent = new Intent(getContext(), PartnerHomeActivity.class);
                        mIntent.putExtra("partner_type", mData.getPartnerType());
                        startActivity(mIntent);
                    } else {
                        toast(json.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //微信支付
    private void doPayWx() {
        // Creates the order for mShipId. On success the Session marker is set before the payment
        // app opens, so onPayResultEvent can tell that the result belongs here.
        Api.doPartnerPay(mShipId, mData.getPartnerType(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonPayRecharge jsonPayRecharge = JSON.parseObject(response.body(), JsonPayRecharge.class);
                    if (jsonPayRecharge.isOk()) {
                        Session.requestPay = "partner_property";
                        getAttachActivity().openPaymentApp(jsonPayRecharge);
                    } else {
                        toast(jsonPayRecharge.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    //支付宝支付
    private WaitDialog.Builder mWaitDialog;

    /**
     * Whatever the response, the wait dialog is dismissed. A non-empty url opens the payment web
     * page; otherwise a toast appears. A response without data throws, and the catch dismisses the
     * dialog again.
     */
    private void doPayZFB(String ordersId, String orderType, String user_money, String payType) {
        Api.parPay(ordersId, orderType, user_money, payType, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonPayRecharge jsonObj = JSON.parseObject(response.body(), JsonPayRecharge.class);
                    mWaitDialog.dismiss();
                    if (jsonObj != null && jsonObj.getData().getUrl() != null && !jsonObj.getData().getUrl().equals("")) {
                        WebViewPayActivity.start(requireActivity(), jsonObj.getData().getUrl(), "", "3");
                    } else {
                        toast("支付异常，请稍后再试!");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mWaitDialog.dismiss();
                }
            }
        });

    }

    /**
     * Sends the same request and handles the response in the same way as doPayWx.
     */
    private void doPay() {
        Api.doPartnerPay(mShipId, mData.getPartnerType(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonPayRecharge jsonPayRecharge = JSON.parseObject(response.body(), JsonPayRecharge.class);
                    if (jsonPayRecharge.isOk()) {
                        Session.requestPay = "partner_property";
                        getAttachActivity().openPaymentApp(jsonPayRecharge);
                    } else {
                        toast(jsonPayRecharge.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 支付完成后重新获取权益列表
     */
    private void getPartnerList() {
        Api.getPartnerMealList(getBundle().getString("type"), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonPartner jsonPartner = JSON.parseObject(response.body(), JsonPartner.class);
                    // Only code 200 is handled; any other code shows the server message. An empty
                    // or null result leaves the current view untouched.
                    if (jsonPartner.getCode() == 200) {
                        if (jsonPartner.getResult() != null && jsonPartner.getResult().size() > 0) {
                            for (JsonPartner.ResultDTO resultDTO : jsonPartner.getResult()) {
                                // Only property results (partnerType 2) are taken. If several
                                // match, each one rebuilds the view and the last one wins.
                                if (resultDTO.getPartnerType() == 2) {
                                    mData = resultDTO;
                                    // The rebuild makes new adapters and seeds mShipId and mPrice
                                    // from the first tier, so the highlighted card goes back to
                                    // index 0.
                                    initPropertyView();
                                }
                            }
                        }
                    } else
                        toast(jsonPartner.getMsg());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 监听微信支付情况
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResultEvent(EWxPayResultCodeComplete event) {
        // Handles only results marked for this screen. The marker is cleared at once, so a
        // repeated event for the same payment is ignored.
        if (event != null && Session.requestPay.equals("partner_property")) {
            Session.requestPay = "";
            switch (event.WxPayResultCode) {
                case 0: // 支付成功
                    //显示支付成功提示
                    getPartnerList();
                    new MessageDialog.Builder(getContext())
                            .setTitle("")
                            .setMessage("支付成功,请选择绑定区域!")
                            .setConfirm("确定")// 设置 null 表示不显示取消按钮
                            .setCancel(null)
                            .setCancelable(false)
                            .setListener(new MessageDialog.OnListener() {

                                @Override
                                public void onConfirm(BaseDialog dialog) {
                                    // Confirming opens the agent screen with mode 1. The dialog
                                    // cannot be cancelled, so confirming is the only way out.
                                    PartnerAgentActivity.start(getContext(), 1);
                                }
                            })
                            .show();
                    break;
                case -1: // 支付出错
                case -2: // 用户取消
                    // Errors and cancellations show the event's content; other codes are ignored.
                    toast(event.content);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Tracks one checked position and marks that card as selected; the constructor takes an
     * argument but builds with the layout only.
     */
    class CardListAdapter extends BaseQuickAdapter<JsonPartner.ResultDTO.ListDTO, BaseViewHolder> {
        private int checked = 0;

        public CardListAdapter(JsonPartner.ResultDTO.ListDTO selectData) {
            super(R.layout.item_property_meal);
        }

        public void setChecked(int position) {
            checked = position;
            // Every row is redrawn, so the old highlight is cleared along with drawing the new
            // one.
            notifyDataSetChanged();
        }


        @Override
        protected void convert(@NonNull BaseViewHolder helper, JsonPartner.ResultDTO.ListDTO item) {
            // A real tier shows its card layout and hides the "more" layout; the placeholder does
            // the reverse.
            if (!item.getTitle().equals(MORE)) {
                helper.setVisible(R.id.ll_meal, true);
                helper.setGone(R.id.ll_more_meal, true);
                helper.setText(R.id.item_member_tv_title, item.getTitle());
                // The price must parse as a number. "99" shows as "￥ 99", while "0" or a negative
                // value shows 免费 (free).
                if (Double.parseDouble(item.getPrice()) > 0)
                    helper.setText(R.id.item_member_tv_day, "￥ " + item.getPrice());
                else
                    helper.setText(R.id.item_member_tv_day, "免费");
                if (TextUtils.isEmpty(item.getDesc())) {
                    helper.setGone(R.id.tv_desc, true);
                } else {
                    helper.setText(R.id.tv_desc, item.getDesc());
                    helper.setVisible(R.id.tv_desc, true);
                }
                // The card is highlighted when its layout position equals the checked index and
                // gets the plain background otherwise.
                if (helper.getLayoutPosition() == checked) {
                    helper.setBackgroundResource(R.id.ll_meal, R.drawable.bg_member_meal_sel);
                } else
                    helper.setBackgroundResource(R.id.ll_meal, R.drawable.bg_member_meal);
            } else {
                helper.setVisible(R.id.ll_more_meal, true);
                helper.setGone(R.id.ll_meal, true);
            }
        }
    }

    /**
     * Each benefit cell shows its icon, loaded with Glide, and its title.
     */
    class PartnerAdapter extends BaseQuickAdapter<JsonPartner.ResultDTO.InterestsListDTO, BaseViewHolder> {

        public PartnerAdapter(@Nullable List<JsonPartner.ResultDTO.InterestsListDTO> data) {
            super(R.layout.item_home_sort_2, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, JsonPartner.ResultDTO.InterestsListDTO item) {
            ImageView ivIcon = helper.getView(R.id.item_iv_icon);
            GlideTools.loadImage(ivIcon, item.getIcon());
            TextView tv_name = helper.getView(R.id.item_tv_name);
            tv_name.setText(item.getTitle());
        }
    }
}
