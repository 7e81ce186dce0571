/*
 * Shows the laundry membership join screen: it loads the user's avatar and name, then fetches the
 * plans and perks from the server, and the returned status decides which of the info row, service
 * icon and open button are visible. The plan list feeds a horizontal card list that ends with a
 * placeholder tile. The selected card's id is kept in mShipId, which the open button sends to the
 * pay request. Pay results arrive through EventBus between onCreate and onDestroy, and a success
 * clears the selection and reloads the plans.
 */
package com.fennerix.cyxf.activity.laundry_wash.join;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.TitleBar;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.activity.laundry_wash.info.LaundryInfoActivity;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.app.DICT;
import com.fennerix.cyxf.event.EWxPayResultCodeComplete;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.JsonLaundryMeal;
import com.fennerix.cyxf.json.JsonPayRecharge;
import com.fennerix.cyxf.utils.TUIUtils;
import com.fennerix.cyxf.view.dialog.MessageDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LaundryJoinActivity extends AppActivity {

    private TitleBar mCommonBar;
    private ImageView mIvBg;
    private CircleImageView mIvFaceUrl;
    private TextView mTvNickName;
    private TextView mTvMemberTime;
    private AppCompatImageView mIvLaundryService;
    private LinearLayout mLlInfo;
    private TextView mTvInfo;
    private RecyclerView mCardRecyclerView;
    private RecyclerView mPartnerRecyclerView;
    private ConstraintLayout mClBtn;
    /**
     * Title of the placeholder tile appended to the plan list; the adapter and the click listener
     * both compare titles against it to tell that tile apart from real plans.
     */
    private final String MORE = "more_meal";
    /**
     * Stays -1 until the first successful response, so none of the status checks in onClick pass
     * before the data arrives.
     */
    private int mStatus = -1;
    private int mAccountType = 0;
    /**
     * Id of the chosen plan sent to the pay request; empty means nothing is chosen, which the open
     * button checks before paying.
     */
    private String mShipId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_laundry_join;
    }

    @Override
    protected void initView() {
        mCommonBar = findViewById(R.id.common_bar);
        ImmersionBar.setTitleBar(this, mCommonBar);
        mIvBg = findViewById(R.id.im_bg);
        mIvFaceUrl = findViewById(R.id.iv_FaceUrl);
        mTvNickName = findViewById(R.id.tv_NickName);
        mTvMemberTime = findViewById(R.id.tv_member_time);
        mIvLaundryService = findViewById(R.id.iv_laundry_service);
        mLlInfo = findViewById(R.id.ll_info);
        mTvInfo = findViewById(R.id.tv_info);
        mCardRecyclerView = findViewById(R.id.card_recyclerView);
        mPartnerRecyclerView = findViewById(R.id.partner_recyclerView);
        mClBtn = findViewById(R.id.cl_btn);
        // All three ids are routed to onClick, which branches on the view id.
        setOnClickListener(R.id.iv_laundry_service, R.id.ll_info, R.id.btn_open);
    }

    @Override
    protected void initData() {
        GlideTools.loadImage(mIvBg, "https://assets.example/jiazheng/image/laundry_union/index_bg.png");
        GlideTools.loadImage(mIvFaceUrl, DICT.FaceUrl());
        mTvNickName.setText(DICT.UserName());
        // The plan request runs last, so the avatar and name show without waiting for the network.
        getLaundryMeal();
    }

    private void getLaundryMeal() {
        Api.getLaundryMeal(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonLaundryMeal model = JSON.parseObject(response.body(), JsonLaundryMeal.class);
                    if (model.isOk()) {
                        mTvMemberTime.setText(model.getData().getDesc());
                        // Kept for onClick, which uses it to decide whether the info row and the
                        // service icon respond to taps.
                        mStatus = model.getData().getStatus();
                        mAccountType = model.getData().getAccountType();
                        // Status 0 and 3 both show the info row and the open button with different
                        // labels, 1 shows the row but hides the button, and 2 hides both and shows
                        // the service icon; any other value leaves visibility as the layout set
                        // it.
                        switch (model.getData().getStatus()) {
                            case 0:
                                mLlInfo.setVisibility(View.VISIBLE);
                                mTvInfo.setText("填写入驻信息");
                                mClBtn.setVisibility(View.VISIBLE);
                                break;
                            case 1:
                                mLlInfo.setVisibility(View.VISIBLE);
                                mTvInfo.setText("审核中");
                                mClBtn.setVisibility(View.GONE);
                                break;
                            case 2:
                                mLlInfo.setVisibility(View.GONE);
                                mTvInfo.setText("");
                                // Only this branch touches the service icon, so for other statuses
                                // it keeps whatever visibility the layout gives it.
                                mIvLaundryService.setVisibility(View.VISIBLE);
                                mClBtn.setVisibility(View.GONE);
                                break;
                            case 3:
                                mLlInfo.setVisibility(View.VISIBLE);
                                mTvInfo.setText("重新编辑");
                                mClBtn.setVisibility(View.VISIBLE);
                                break;
                        }
                        // The first plan is preselected to match the adapter's default checked
                        // position of 0; an empty list throws here and lands in the catch below,
                        // so neither list is built.
                        mShipId = String.valueOf(model.getData().getList().get(0).getId());
                        // The same list object is passed on and gets the placeholder appended, so
                        // positions in the adapter and in this list stay aligned.
                        iniCardclerView(model.getData().getList());
                        iniPartnerclerView(model.getData().getInterestsList());
                    }
                } catch (Exception e) {
                    // A parse failure or a missing field is only logged; the screen keeps its
                    // previous state.
                    e.printStackTrace();
                }
            }
        });
    }

    CardListAdapter mCardListAdapter;

    class CardListAdapter extends BaseQuickAdapter<JsonLaundryMeal.DataDTO.ListDTO, BaseViewHolder> {

        /**
         * Adapter position of the highlighted card; 0 matches the plan preselected in
         * getLaundryMeal.
         */
        private int checked = 0;

        /**
         * The argument is not passed on; items are supplied later through setList.
         */
        public CardListAdapter(JsonLaundryMeal.DataDTO.ListDTO item) {
            super(R.layout.item_laundry_meal);
        }

        public void setChecked(int checked) {
            this.checked = checked;
            // Redraws every row, so the old highlight is cleared and the new one is drawn in one
            // pass.
            notifyDataSetChanged();
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, JsonLaundryMeal.DataDTO.ListDTO item) {
            // Real plans show the price card, and the placeholder tile shows only the alternate
            // layout.
            if (!item.getTitle().equals(MORE)) {
                holder.setVisible(R.id.ll_meal, true);
                holder.setGone(R.id.ll_more_meal, true);
                holder.setText(R.id.item_member_tv_title, item.getTitle())
                        .setText(R.id.item_member_tv_day, "￥ " + item.getPrice());
                // Compares layout positions, so the placeholder can never be highlighted because
                // clicks on it never call setChecked.
                if (holder.getLayoutPosition() == checked) {
                    holder.setBackgroundResource(R.id.ll_meal, R.drawable.bg_laundry_meal_sel);
                } else {
                    holder.setBackgroundResource(R.id.ll_meal, R.drawable.bg_laundry_meal);
                }
            } else {
                holder.setVisible(R.id.ll_more_meal, true);
                holder.setGone(R.id.ll_meal, true);
            }
        }
    }

    /**
     * Appends the placeholder before binding, so with 3 plans the adapter holds 4 tiles and
     * position 3 is the placeholder tile.
     */
    private void iniCardclerView(List<JsonLaundryMeal.DataDTO.ListDTO> list) {
        JsonLaundryMeal.DataDTO.ListDTO model = new JsonLaundryMeal.DataDTO.ListDTO();
        model.setTitle(MORE);
        list.add(model);
        mCardListAdapter = new CardListAdapter(null);
        mCardRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mCardListAdapter.setList(list);
        mCardListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Taps on the placeholder return early, so the highlight and mShipId stay on the
                // last real plan.
                if (list.get(position).getTitle().equals(MORE)) {
                    return;
                }
                mCardListAdapter.setChecked(position);
                // The highlight and the id are updated together, so the plan sent to payment is
                // the one shown as selected.
                mShipId = String.valueOf(list.get(position).getId());
            }
        });
        mCardRecyclerView.setAdapter(mCardListAdapter);
    }

    PartnerAdapter mPartnerAdapter;

    class PartnerAdapter extends BaseQuickAdapter<JsonLaundryMeal.DataDTO.InterestsListDTO, BaseViewHolder> {

        public PartnerAdapter(List<JsonLaundryMeal.DataDTO.InterestsListDTO> list) {
            super(R.layout.item_home_sort_2, list);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, JsonLaundryMeal.DataDTO.InterestsListDTO item) {
            GlideTools.loadImage(holder.getView(R.id.item_iv_icon), item.getIcon());
            holder.setText(R.id.item_tv_name_2, item.getTitle());
            holder.setText(R.id.item_tv_name_3, item.getTitles());
            holder.setGone(R.id.item_tv_name, true);
            holder.setVisible(R.id.item_tv_name_2, true);
            holder.setVisible(R.id.item_tv_name_3, true);
        }
    }

    private void iniPartnerclerView(List<JsonLaundryMeal.DataDTO.InterestsListDTO> list) {
        // Perks are shown in a three-column grid using the list exactly as received.
        mPartnerAdapter = new PartnerAdapter(list);
        mPartnerRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mPartnerRecyclerView.setAdapter(mPartnerAdapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_info:
                // The info screen opens only for status 0 (not yet filled) or 3 (to edit again);
                // while under review or once approved, taps do nothing.
                if (mStatus == 0 || mStatus == 3) {
                    goActivity(LaundryInfoActivity.class);
                }
                break;
            case R.id.iv_laundry_service:
                // The dialog appears only once the status is approved; confirming launches the
                // mini program with an empty path argument and closes the dialog.
                if (mStatus == 2) {
                    new MessageDialog.Builder(getContext())
                            .setTitle("温馨提示")
                            .setMessage("移动端正在开发中,目前建议使用小程序,是否为您跳转小程序？")
                            .setConfirm(R.string.common_confirm)
                            .setCancel(R.string.common_cancel)
                            .setListener(dialog -> {
                                TUIUtils.WXLaunchMiniProgram(getContext(), "");
                                dialog.dismiss();
                            })
                            .show();
                }
                break;
            case R.id.btn_open:
                // Guards against paying with no plan, for example right after a successful payment
                // has cleared mShipId and before the reload picks a plan again.
                if (TextUtils.isEmpty(mShipId)) {
                    toast("请选择套餐");
                } else
                    doPay();
                break;
        }
    }

    private void doPay() {
        // The server builds the order for the chosen plan; a success hands the parsed order to
        // openPaymentApp, and any other result shows the server's message.
        Api.doServiceStationPay(mShipId, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonPayRecharge model = JSON.parseObject(response.body(), JsonPayRecharge.class);
                    if (model.isOk()) {
                        openPaymentApp(model);
                    } else {
                        toast(model.getMsg());
                    }
                } catch (Exception e) {
                    // Parse errors are only logged, so the user sees no feedback in that case.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate, on the inherited flag the base activity reads.
        mCheckLogin = true;
        // Registration is paired with the unregister in onDestroy so this screen receives pay
        // results while it exists and is released by EventBus afterwards.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, because the handler changes views and shows dialogs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResultEvent(EWxPayResultCodeComplete message) {
        if (message != null) {
            switch (message.WxPayResultCode) {
                case 0://支付成功
                    // Clears the selection before reloading; the reload then preselects the first
                    // plan of the fresh list again.
                    mShipId = "";
                    getLaundryMeal();
                    new MessageDialog.Builder(getContext())
                            .setTitle("")
                            .setMessage("支付成功")
                            .setConfirm("确定").setCancel(null).show();
                    break;
                // Codes -1 and -2 show the message carried by the event; any other code is
                // ignored.
                case -1:
                case -2:
                    toast(message.content);
                    break;
            }
        }
    }

}
