/*
 * Shows the current user's avatar and name with the entry's packages and equity list, all filled
 * once in initData from the bundle keys "state", "member_type" and "house_data". mState is the
 * shared state: initData sets it from the arguments, the event callback overwrites it with the
 * server's answer, showState turns it into the button label, and onClick picks the button's action
 * from it. The fragment is registered on EventBus from onCreate to onDestroy, so a refresh event
 * received in between queries Api.checkRz again.
 */
package com.fennerix.cyxf.fragment.house_partner;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.base.BaseDialog;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.activity.house_partner.HousePartnerActivity;
import com.fennerix.cyxf.activity.house_partner.info.HousePartnerInfoActivity;
import com.fennerix.cyxf.app.AppFragment;
import com.fennerix.cyxf.app.DICT;
import com.fennerix.cyxf.event.MessageEvent;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.ArrayHousekMenuList;
import com.fennerix.cyxf.json.JsonRZ;
import com.fennerix.cyxf.view.dialog.MessageDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The "商家入驻" tab of the store-partner screen: the menu entry's packages and equity grid, and
 * the settle-in button, which acts on the application state (0 never applied, 1 under review,
 * 2 accepted, 3 refused, any other value expired).
 */
public class HousePartnerFragment extends AppFragment<HousePartnerActivity> {

    private CircleImageView mIvFaceUrl;
    private TextView mTvNickName;
    private TextView mTvMemberTime;
    private RecyclerView mCardRecyclerView;
    private RecyclerView mPartnerRecyclerView;
    private TextView mBtnOpen;

    /**
     * The entry parsed from "house_data"; it stays null when that argument is empty or parses to
     * null.
     */
    private ArrayHousekMenuList.ResultDTO mData;
    /**
     * Both adapters are created only by initCardList and initPartnerEquity, so they stay null when
     * initData returns early.
     */
    private CardListAdapter mCardListAdapter;
    private PartnerAdapter mPartnerAdapter;

    /**
     * Read by showState for the label and by onClick for the action, so the label and the action
     * always follow the same value.
     */
    private int mState;
    /**
     * The store type of the hosting screen ("1" direct-run, other values joint-run), handed on to
     * the application form.
     */
    private String mMemberType = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_house_partner;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application form posts MessageEvent(2) after a successful apply.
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
        mCardRecyclerView = findViewById(R.id.card_recyclerView);
        mPartnerRecyclerView = findViewById(R.id.partner_recyclerView);
        mBtnOpen = findViewById(R.id.btn_open);

        // btn_open is the only view routed to onClick.
        setOnClickListener(R.id.btn_open);
    }

    @Override
    protected void initData() {
        // Avatar and nickname come from DICT, not from the arguments, so they show even when
        // "house_data" is empty.
        GlideTools.loadImage(mIvFaceUrl, DICT.FaceUrl());
        mTvNickName.setText(DICT.NickName());

        // getInt gives 0 for a missing key, so a screen opened without "state" acts as never
        // applied.
        mState = getBundle().getInt("state");
        // The empty-string default is replaced only when the key is present, so toInfo never
        // passes a null "member_type".
        if (getBundle().getString("member_type") != null) {
            mMemberType = getBundle().getString("member_type");
        }
        // The label is set before the data check, so the early return below still leaves a
        // labelled button.
        showState();

        String data = getBundle().getString("house_data");
        // With no data the lists stay empty; the button still follows the state.
        if (TextUtils.isEmpty(data)) return;
        mData = JSON.parseObject(data, ArrayHousekMenuList.ResultDTO.class);
        if (mData != null) {
            mTvMemberTime.setText(mData.getDesc());
            initCardList(mData.getList());
            initPartnerEquity(mData.getInterestsList());
        }
    }

    /**
     * The button's text for the current application state.
     */
    private void showState() {
        switch (mState) {
            case 0:
                mBtnOpen.setText("立即入驻");
                break;
            case 1:
                mBtnOpen.setText("审核中");
                break;
            case 2:
                mBtnOpen.setText("已入驻");
                break;
            case 3:
                mBtnOpen.setText("重新申请");
                break;
            default:
                mBtnOpen.setText("入驻已到期");
                break;
        }
    }

    private void initCardList(List<ArrayHousekMenuList.ResultDTO.ListDTO> list) {
        // A tap only moves the highlight; nothing is sent to the server here.
        mCardListAdapter = new CardListAdapter(list);
        mCardListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                mCardListAdapter.setChecked(position);
            }
        });
        // Packages scroll sideways in one row.
        mCardRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        mCardRecyclerView.setAdapter(mCardListAdapter);
    }

    private void initPartnerEquity(List<ArrayHousekMenuList.ResultDTO.InterestsListDTO> list) {
        mPartnerAdapter = new PartnerAdapter(list);
        // Equity items are laid out three per row.
        mPartnerRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mPartnerRecyclerView.setAdapter(mPartnerAdapter);
    }

    @Override
    public void onClick(@NonNull View view) {
        if (view.getId() == R.id.btn_open) {
            // The cases match showState one to one, so each label leads to its own action; for
            // example state 1 shows "审核中" and a tap only toasts.
            switch (mState) {
                case 0://未申请过
                    toInfo();
                    break;
                case 1://审核中
                    toast("系统正在审核");
                    break;
                case 2://通过申请状态
                    toast("您已成为家政合伙人");
                    break;
                case 3://不通过重新申请
                    // A refused application asks first; only the confirm callback is implemented,
                    // so cancelling leaves the screen as it is.
                    new MessageDialog.Builder(getActivity())
                            .setTitle("温馨提示")
                            .setMessage("您的入驻申请已被拒绝，请重新编辑")
                            .setConfirm("确定")
                            .setCancel("取消")
                            .setListener(new MessageDialog.OnListener() {
                                @Override
                                public void onConfirm(BaseDialog dialog) {
                                    toInfo();
                                }
                            }).show();
                    break;
                default: //入驻已到期
                    // No listener is set, so this dialog only informs and opens nothing.
                    new MessageDialog.Builder(getActivity())
                            .setTitle("温馨提示")
                            .setMessage("您的入驻已经到期，请联系平台管理员续费")
                            .setConfirm("知道了")
                            .setCancel(null)
                            .show();
                    break;
            }
        }
    }

    private void toInfo() {
        Intent intent = new Intent(getContext(), HousePartnerInfoActivity.class);
        // The store type from the hosting screen goes on to the form unchanged.
        intent.putExtra("member_type", mMemberType);
        startActivity(intent);
    }

    /**
     * After an apply the state is read again from the server, as the hosting screen does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEvent messageEvent) {
        // Any sender's code-2 event triggers the check, not only the application form's.
        if (messageEvent != null && messageEvent.getCode() == DICT.MSG_EVENT_CODE_2_REFRESH) {
            Api.checkRz(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        // A plain "false" body is state 0 (never applied).
                        if (response.body().equals("false")) {
                            mState = 0;
                        } else {
                            JsonRZ jsonRZ = JSON.parseObject(response.body(), JsonRZ.class);
                            // A null parse returns before showState, so both the label and mState
                            // keep their old values.
                            if (jsonRZ == null) return;
                            mState = jsonRZ.getState();
                        }
                        // Only the text is redrawn; the next tap reads the new mState through
                        // onClick.
                        showState();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    class CardListAdapter extends BaseQuickAdapter<ArrayHousekMenuList.ResultDTO.ListDTO, BaseViewHolder> {

        /**
         * The highlighted card; the first one before any tap.
         */
        private int checked = 0;

        public CardListAdapter(List<ArrayHousekMenuList.ResultDTO.ListDTO> list) {
            super(R.layout.item_member_sort, list);
        }

        public void setChecked(int checked) {
            this.checked = checked;
            // A full rebind both clears the old highlight and draws the new one.
            notifyDataSetChanged();
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, ArrayHousekMenuList.ResultDTO.ListDTO item) {
            // The price gets a "￥ " prefix, so a price of 99 shows as "￥ 99".
            holder.setText(R.id.item_member_tv_title, item.getTitle())
                    .setText(R.id.item_member_tv_day, "￥ " + item.getPrice())
                    .setText(R.id.item_member_tv_tips, item.getMemberTitle());
            // No header is added to this adapter, so the layout position equals the data index
            // that setChecked received.
            if (holder.getLayoutPosition() == checked) {
                holder.setBackgroundResource(R.id.item_member_main, R.drawable.radiobutton_background_checked);
            } else {
                holder.setBackgroundResource(R.id.item_member_main, R.drawable.transparent_selector);
            }
        }
    }

    /**
     * Each equity cell shows its icon, loaded through GlideTools, and its title.
     */
    class PartnerAdapter extends BaseQuickAdapter<ArrayHousekMenuList.ResultDTO.InterestsListDTO, BaseViewHolder> {

        public PartnerAdapter(List<ArrayHousekMenuList.ResultDTO.InterestsListDTO> list) {
            super(R.layout.item_home_sort, list);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, ArrayHousekMenuList.ResultDTO.InterestsListDTO item) {
            GlideTools.loadImage((ImageView) holder.getView(R.id.item_iv_icon), item.getIcon());
            holder.setText(R.id.item_tv_name, item.getTitle());
        }
    }
}
