/*
 * Operation-partner page: it shows the user header and a horizontal list of partner cards ending
 * in a "more" placeholder card, built from the "operation_data" argument, plus a three-column grid
 * of benefits. Choosing a card stores its id and price in mShipId and mPrice and updates the
 * open/renew bar. The open button calls doPay, which sets Session.requestPay before opening the
 * payment app. The fragment is registered on EventBus from onCreate to onDestroy. onPayResultEvent
 * handles only events whose Session.requestPay tag is "partner_operation", clears that tag, and
 * after a successful payment reloads the partner data and asks the user to bind a region.
 */
package com.fennerix.cyxf.fragment.partner.operation;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.base.BaseDialog;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.Session;
import com.fennerix.cyxf.activity.partner.PartnerActivity;
import com.fennerix.cyxf.activity.partner.agent.PartnerAgentActivity;
import com.fennerix.cyxf.activity.partner.home.PartnerHomeActivity;
import com.fennerix.cyxf.activity.partner.operation.PartnerOperationInfoActivity;
import com.fennerix.cyxf.app.AppFragment;
import com.fennerix.cyxf.app.DICT;
import com.fennerix.cyxf.event.EWxPayResultCodeComplete;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.JsonPartner;
import com.fennerix.cyxf.json.JsonPayRecharge;
import com.fennerix.cyxf.profile.WebViewActivity;
import com.fennerix.cyxf.view.dialog.MessageDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//运营合伙人
public class PartnerOperationFragment extends AppFragment<PartnerActivity> {
    /**
     * Title given to the placeholder card appended to the card list; that card gets the "more"
     * layout and ignores clicks.
     */
    private final String MORE = "more_meal";
    private TextView mTvNickName;
    private TextView mTvMemberTime;
    private TextView mTvTitle2;
    private CircleImageView mIvFaceUrl;
    private JsonPartner.ResultDTO mData;
    private RecyclerView mPartnerRecyclerView;
    PartnerAdapter mPartnerAdapter;
    private TextView mTvSelect;
    private TextView mTvInfo;
    private TextView mTvEquity;
    private RecyclerView mCardRecyclerView;
    CardListAdapter mCardListAdapter;
    /**
     * Id and price of the selected card, taken from the first list entry at start and then from
     * each clicked card; doPay sends mShipId, and the open button checks mPrice.
     */
    private String mShipId = "";
    private String mPrice = "";
    private FrameLayout mFlOpen;
    private TextView mTvPlaceOpen;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy limits payment-result delivery to the
        // fragment's lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_partner_operation;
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

        setOnClickListener(R.id.cl_card, R.id.ll_info, R.id.ll_director, R.id.tl_open);
    }

    @Override
    protected void initData() {
        String operationData = getBundle().getString("operation_data");
        // Without the argument, mData stays null: the card and info buttons then do nothing, and
        // the open button shows its hint because mPrice is still empty.
        if (TextUtils.isEmpty(operationData)) {
            return;
        }
        mData = JSON.parseObject(operationData, JsonPartner.ResultDTO.class);

        initOperationView();
    }

    private void initOperationView() {
        if (mData != null) {
            // The first entry is taken as selected, matching CardListAdapter, whose highlight
            // starts at position 0.
            mShipId = mData.getList().get(0).getId();
            mPrice = mData.getList().get(0).getPrice();
            GlideTools.loadImage(mIvFaceUrl, DICT.FaceUrl());
            mTvNickName.setText(DICT.UserName());
            mTvMemberTime.setText(mData.getDesc());
            if (!TextUtils.isEmpty(mData.getTitle2())) {
                mTvTitle2.setVisibility(View.VISIBLE);
                mTvTitle2.setText(mData.getTitle2());
            }
            mTvSelect.setText("选择" + mData.getTitle());
            // pid is parsed as an integer: non-zero gives the "modify info" label, and 0 gives the
            // "fill in info" label.
            if (Integer.parseInt(mData.getPid()) != 0) {
                mTvInfo.setText("修改" + mData.getTitle() + "信息");
            } else {
                mTvInfo.setText("填写" + mData.getTitle() + "信息");
            }
            initPartnerSelect(mData.getList());
            mTvEquity.setText(mData.getTitle() + "权益");
            initPartnerEquity(mData.getInterestsList());
            // The open bar is shown only when the first card has isPay 1. A price of 0 shows the
            // "opened for 0" text; otherwise getIsBuy chooses between renew and open.
            if (mData.getList().get(0).getIsPay() == 1) {
                if (Double.parseDouble(mData.getList().get(0).getPrice()) == 0) {
                    mTvPlaceOpen.setText("已0元开通");
                } else {
                    if (mData.getIsBuy()) {
                        mTvPlaceOpen.setText("立即续费" + mData.getTitle());
                    } else {
                        mTvPlaceOpen.setText("立即开通" + mData.getTitle());
                    }
                }
                mFlOpen.setVisibility(View.VISIBLE);
            } else {
                mFlOpen.setVisibility(View.GONE);
            }
        }
    }

    //选择卡片
    private void initPartnerSelect(List<JsonPartner.ResultDTO.ListDTO> list) {
        // The placeholder is appended to the list object passed in, which is mData's own list, so
        // mData.getList() grows by one entry and adapter positions equal list indices.
        JsonPartner.ResultDTO.ListDTO listDTO = new JsonPartner.ResultDTO.ListDTO();
        listDTO.setTitle(MORE);
        list.add(listDTO);
        // The constructor argument is not used; the rows come from setList just below.
        mCardListAdapter = new CardListAdapter(null);
        mCardRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mCardListAdapter.setList(list);
        mCardListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Clicks on the placeholder card change nothing.
                if (list.get(position).getTitle().equals(MORE)) {
                    return;
                }
                // A card with isPay 2 opens the contact flow, yet the code below still selects
                // that card.
                if (list.get(position).getIsPay() == 2) {
                    DICT.getContact(getContext());
                }

                mCardListAdapter.setChecked(position);
                mShipId = list.get(position).getId();
                mPrice = list.get(position).getPrice();
                // Same label rules as initOperationView, applied to the clicked card instead of
                // the first one.
                if (list.get(position).getIsPay() == 1) {
                    if (Double.parseDouble(list.get(position).getPrice()) == 0) {
                        mTvPlaceOpen.setText("已0元开通");
                    } else {
                        if (mData.getIsBuy()) {
                            mTvPlaceOpen.setText("立即续费" + mData.getTitle());
                        } else {
                            mTvPlaceOpen.setText("立即开通" + mData.getTitle());
                        }
                    }
                    mFlOpen.setVisibility(View.VISIBLE);
                } else {
                    mFlOpen.setVisibility(View.GONE);
                }
            }
        });
        mCardRecyclerView.setAdapter(mCardListAdapter);
    }

    //运营合伙人权益
    private void initPartnerEquity(List<JsonPartner.ResultDTO.InterestsListDTO> interestsList) {
        mPartnerAdapter = new PartnerAdapter(interestsList);
        mPartnerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Every benefit opens the same fixed picture page, whatever its position.
                WebViewActivity.openH5Picture(getContext(), "超有幸福", "https://static.example/jiazheng/image/partner/qy1.png", "", null);
            }
        });
        mPartnerRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mPartnerRecyclerView.setAdapter(mPartnerAdapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cl_card: {//运营中心
                // mData is null when the fragment had no "operation_data" argument.
                if (mData == null) {
                    break;
                }
                toHomePage();
                break;
            }
            case R.id.ll_info: {//填写信息
                if (mData == null) {
                    break;
                }
                Intent intent = new Intent(getContext(), PartnerOperationInfoActivity.class);
                // pid 0 means no record yet: the form then adds one instead of updating it.
                if (Integer.parseInt(mData.getPid()) != 0) {
                    intent.putExtra("pid",mData.getPid());
                }
                startActivity(intent);
                break;
            }
            case R.id.ll_director: {//运营负责人
                PartnerAgentActivity.start(getContext(), 0);
                break;
            }
            case R.id.tl_open: {//开通卡片
                // Payment starts only for a non-empty, non-zero price. For example, mPrice "99"
                // calls doPay, while "0" or "" shows the hint instead.
                if (!TextUtils.isEmpty(mPrice)) {
                    if (Double.parseDouble(mPrice) != 0) {
                        doPay();
                        break;
                    }
                }
                toast("请先填写代理商信息");
                break;
            }
        }
    }

    //跳转首页
    private void toHomePage(){
        // With an existing record (pid not 0), an img value of "vip" and no purchase yet, the
        // method returns without any message. Otherwise it asks the server and opens
        // PartnerHomeActivity only when "result" is true; if not, it shows the server's msg.
        if(Integer.parseInt(mData.getPid()) != 0){
            if(mData.getImg().equals("vip")){
                if(!mData.getIsBuy()){//没有购买现在的合伙人卡片
                    return;
                }
            }
        }
        Api.checkPartner(mData.getPartnerType(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject json = JSONObject.parseObject(response.body());
                    if(json.getBoolean("result")){
                        Intent intent = new Intent(getContext(),PartnerHomeActivity.class);
                        intent.putExtra("partner_type",mData.getPartnerType());
                        startActivity(intent);
                    }else {
                        toast(json.getString("msg"));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    private void doPay() {
        // The Session tag is set only when the server accepts the order, so only payments started
        // here are picked up by onPayResultEvent.
        Api.doPartnerPay(mShipId, mData.getPartnerType(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonPayRecharge jsonRecharge = JSON.parseObject(response.body(), JsonPayRecharge.class);
                    if (jsonRecharge.isOk()) {
                        Session.requestPay = "partner_operation";
                        getAttachActivity().openPaymentApp(jsonRecharge);
                    } else {
                        toast(jsonRecharge.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }

    private void getPartnerList() {
        // Reloads using the "type" argument and replaces mData with each result whose partnerType
        // is 1, rebuilding the view each time; if several match, the last one wins.
        Api.getPartnerMealList(getBundle().getString("type"), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonPartner jsonPartner = JSON.parseObject(response.body(), JsonPartner.class);
                    if (jsonPartner.getCode() == 200) {
                        if (jsonPartner.getResult() != null) {
                            if (jsonPartner.getResult().size() > 0) {
                                for (JsonPartner.ResultDTO resultDTO : jsonPartner.getResult()) {
                                    if (resultDTO.getPartnerType() == 1) {
                                        mData = resultDTO;
                                        initOperationView();
                                    }

                                }
                            }
                        }
                    } else {
                        toast(jsonPartner.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResultEvent(EWxPayResultCodeComplete event) {
        // Payment events started by other screens carry a different tag and are ignored; clearing
        // the tag means each payment is handled once.
        if (event == null) {
            return;
        }
        if (!Session.requestPay.equals("partner_operation")) {
            return;
        }
        Session.requestPay = "";
        // -2 (cancelled) and -1 (failed) only show the event's text; other codes besides 0 do
        // nothing, but the tag has already been cleared.
        switch (event.WxPayResultCode) {//微信返回码
            case -2: {//用户取消
                toast(event.content);
                break;
            }
            case -1: {//失败
                toast(event.content);
                break;
            }
            case 0: {//支付OK
                // After success, the data is refreshed and a dialog is shown that cannot be
                // dismissed or cancelled; confirming opens PartnerAgentActivity with 1, whereas
                // the director button passes 0.
                getPartnerList();
                new MessageDialog.Builder(getContext())
                        .setTitle("")
                        .setMessage("支付成功,请选择绑定区域!")
                        .setConfirm("确定")
                        .setCancel(null)
                        .setCancelable(false)
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                PartnerAgentActivity.start(getContext(), 1);
                            }
                        }).show();
                break;
            }
        }
    }

    class PartnerAdapter extends BaseQuickAdapter<JsonPartner.ResultDTO.InterestsListDTO, BaseViewHolder> {
        public PartnerAdapter(List<JsonPartner.ResultDTO.InterestsListDTO> list) {
            super(R.layout.item_home_sort_2, list);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder baseViewHolder, JsonPartner.ResultDTO.InterestsListDTO data) {
            GlideTools.loadImage((ImageView) baseViewHolder.getView(R.id.item_iv_icon), data.getIcon());
            baseViewHolder.setText(R.id.item_tv_name, data.getTitle());
        }
    }

    class CardListAdapter extends BaseQuickAdapter<JsonPartner.ResultDTO.ListDTO, BaseViewHolder> {
        /**
         * The parameter is ignored; only the row layout is passed to the base adapter.
         */
        public CardListAdapter(JsonPartner.ResultDTO.ListDTO data) {
            super(R.layout.item_partner_meal);
        }

        /**
         * Layout position of the highlighted card; it starts at 0 to match the first-entry
         * defaults of mShipId and mPrice.
         */
        private int checked = 0;

        public void setChecked(int i) {
            checked = i;
            // Rebinds every row so the highlight moves to the new position.
            notifyDataSetChanged();
        }

        @Override
        protected void convert(@NonNull BaseViewHolder baseViewHolder, JsonPartner.ResultDTO.ListDTO data) {
            // The placeholder card shows only the "more" layout and skips the price and highlight
            // logic.
            if (data.getTitle().equals(MORE)) {
                baseViewHolder.setVisible(R.id.ll_more_meal, true);
                baseViewHolder.setGone(R.id.ll_meal, true);
            } else {
                baseViewHolder.setVisible(R.id.ll_meal, true);
                baseViewHolder.setGone(R.id.ll_more_meal, true);
                // isPay 1 shows the price in the accent colour; any other value shows the
                // contact-service text in dark grey.
                if (data.getIsPay() == 1) {
                    baseViewHolder.setText(R.id.item_member_tv_day, "￥ " + data.getPrice());
                    baseViewHolder.setTextColor(R.id.item_member_tv_day, Color.parseColor("#DC7253"));
                } else {
                    baseViewHolder.setText(R.id.item_member_tv_day, "联系客服");
                    baseViewHolder.setTextColor(R.id.item_member_tv_day, Color.parseColor("#333333"));
                }
                if (baseViewHolder.getLayoutPosition() == checked) {
                    baseViewHolder.setBackgroundResource(R.id.ll_meal, R.drawable.bg_member_meal_sel);
                } else {
                    baseViewHolder.setBackgroundResource(R.id.ll_meal, R.drawable.bg_member_meal);
                }

            }
        }
    }
}
