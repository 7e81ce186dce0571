/*
 * Shows the join screen for the healthy membership. On every resume it requests the member's
 * state. It then fills in the description, the status row, a horizontal row of plan cards ending
 * in a "more" card, and a three-column grid of benefits. The returned status is kept in mStatus
 * and decides whether tapping the info row opens HealthyInfoActivity, while mShipId tracks the
 * plan last tapped. The profile picture, name and background are loaded once in initData, whereas
 * both lists are rebuilt with fresh adapters each time a successful response arrives.
 */
package com.fennerix.cyxf.activity.healthy;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.TitleBar;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.app.DICT;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.JsonLaundryMeal;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class HealthyJoinActivity extends AppActivity {

    private TitleBar mCommonBar;
    private ImageView mIvBg;
    private CircleImageView mIvFaceUrl;
    private TextView mTvNickName;
    private TextView mTvMemberTime;
    private LinearLayout mLlHealthyCenter;
    private LinearLayout mLlInfo;
    private TextView mTvInfo;
    private RecyclerView mCardRecyclerView;
    private RecyclerView mPartnerRecyclerView;
    CardListAdapter mCardListAdapter;
    PartnerAdapter mPartnerAdapter;
    /**
     * Sentinel title put on the extra last card; the card click handler and CardListAdapter both
     * compare titles against it to tell that card apart from real plans.
     */
    private final String MORE = "more_meal";


    /**
     * Stays -1 until the first successful response, so taps on the info row do nothing before
     * then.
     */
    private int mStatus = -1;//-1未获取  0未填 1审核中 2审核通过 3已拒绝
    /**
     * Id of the chosen plan as a string; it is reset to the first plan's id on each response and
     * changed afterwards only by taps on real cards.
     */
    private String mShipId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_healthy_join;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //请求登录授权
        mCheckLogin = true;


    }

    @Override
    protected void initView() {
        mCommonBar = findViewById(R.id.common_bar);
        ImmersionBar.setTitleBar(this, mCommonBar);

        mIvBg = findViewById(R.id.im_bg);
        mIvFaceUrl = findViewById(R.id.iv_FaceUrl);
        mTvNickName = findViewById(R.id.tv_NickName);
        mTvMemberTime = findViewById(R.id.tv_member_time);
        mLlHealthyCenter = findViewById(R.id.ll_healthy_center);
        mLlInfo = findViewById(R.id.ll_info);
        mTvInfo = findViewById(R.id.tv_info);

        mCardRecyclerView = findViewById(R.id.card_recyclerView);

        mPartnerRecyclerView = findViewById(R.id.partner_recyclerView);
        // Three views get this activity as click listener, but onClick only has a branch for
        // ll_info.
        setOnClickListener(R.id.ll_healthy_center, R.id.ll_info, R.id.btn_open);


    }

    @Override
    protected void initData() {
        GlideTools.loadImage(mIvBg, "https://images.example/jiazheng/image/laundry_union/index_bg.png");
        GlideTools.loadImage(mIvFaceUrl, DICT.FaceUrl());
        mTvNickName.setText(DICT.UserName());
    }

    @Override
    protected void onResume() {
        // The fetch runs on every resume, so coming back from HealthyInfoActivity reloads the
        // status and rebuilds both lists.
        super.onResume();
        //会员信息
        getLaundryMeal();
    }

    private void getLaundryMeal() {
        Api.getHealthyJoin(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // Any exception in this block is caught below and only printed, so the views
                    // keep whatever was set before the failure.
                    JsonLaundryMeal jsonLaundryMeal = JSON.parseObject(response.body(), JsonLaundryMeal.class);
                    // When isOk() is false nothing on screen is touched.
                    if (jsonLaundryMeal.isOk()) {
                        mTvMemberTime.setText(jsonLaundryMeal.getData().getDesc());
                        mStatus = jsonLaundryMeal.getData().getStatus();
                        // Example: status 3 shows the row with the re-edit text, and a later tap
                        // on it opens HealthyInfoActivity; status 1 shows the row but taps do
                        // nothing; a status with no case leaves the row as it was.
                        switch (jsonLaundryMeal.getData().getStatus()) {
                            case 0:
                                //未填
                                mLlInfo.setVisibility(View.VISIBLE);
                                mTvInfo.setText("填写入驻信息");
                                break;
                            case 1:
                                //审核中
                                mLlInfo.setVisibility(View.VISIBLE);
                                mTvInfo.setText("审核中");
                                break;
                            case 2:
                                //已通过


                                mLlInfo.setVisibility(View.GONE);
                                mTvInfo.setText("");

                                // Only the approved case touches the health-centre entry; the
                                // other statuses leave its visibility unchanged.
                                mLlHealthyCenter.setVisibility(View.VISIBLE);

                                break;
                            case 3:
                                //已经驳回
                                mLlInfo.setVisibility(View.VISIBLE);
                                mTvInfo.setText("重新编辑");
                                break;
                        }
                        // Defaults the selection to the first plan, or to none when the list is
                        // empty, so cards and benefits are still built for that response.
                        mShipId = jsonLaundryMeal.getData().getList().isEmpty() ? "" : (String.valueOf(jsonLaundryMeal.getData().getList().get(0).getId()));
                        // The response's plan list is passed as is and gains its extra card inside
                        // iniCardclerView.
                        iniCardclerView(jsonLaundryMeal.getData().getList());
                        iniPartnerclerView(jsonLaundryMeal.getData().getInterestsList());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Appends the sentinel item to the given list itself, then binds that list to a new horizontal
     * adapter whose highlight starts at index 0, matching the default mShipId. Example: two plans
     * give three cards, with positions 0 and 1 selectable and position 2 ignored on tap.
     */
    private void iniCardclerView(List<JsonLaundryMeal.DataDTO.ListDTO> list) {
        JsonLaundryMeal.DataDTO.ListDTO listDTO = new JsonLaundryMeal.DataDTO.ListDTO();
        listDTO.setTitle(MORE);
        list.add(listDTO);
        // The constructor argument is not used, so the cards come only from setList below.
        mCardListAdapter = new CardListAdapter(null);
        mCardRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        mCardListAdapter.setList(list);
        mCardListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // This is the same list given to setList, so the adapter position maps directly to
                // the tapped item.
                if (list.get(position).getTitle().equals(MORE)) {
                    //更多套餐
                    return;
                }
                //选中
                mCardListAdapter.setChecked(position);
                // Example: tapping position 1 highlights that card and sets mShipId to
                // String.valueOf of its id.
                mShipId = (String.valueOf(list.get(position).getId()));
            }
        });
        mCardRecyclerView.setAdapter(mCardListAdapter);
    }

    /**
     * Lays the benefits out three per row, with the list handed straight to the adapter.
     */
    private void iniPartnerclerView(List<JsonLaundryMeal.DataDTO.InterestsListDTO> interestsList) {
        mPartnerAdapter = new PartnerAdapter(interestsList);
        mPartnerRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mPartnerRecyclerView.setAdapter(mPartnerAdapter);
    }

    @Override
    public void onClick(@NonNull View view) {
        // Taps on ll_healthy_center and btn_open also reach this switch but match no case.
        switch (view.getId()) {
            case R.id.ll_info:
                //只有 未填 被拒：才能进入
                if (mStatus == 0 || mStatus == 3) {
                    //填写信息
                    goActivity(HealthyInfoActivity.class);
                }

                break;
        }
    }

    /**
     * 权益列表
     */
    class PartnerAdapter extends BaseQuickAdapter<JsonLaundryMeal.DataDTO.InterestsListDTO, BaseViewHolder> {

        public PartnerAdapter(List<JsonLaundryMeal.DataDTO.InterestsListDTO> interestsList) {
            super(R.layout.item_home_sort_2, interestsList);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, JsonLaundryMeal.DataDTO.InterestsListDTO interestsListDTO) {
            GlideTools.loadImage((ImageView) holder.getView(R.id.item_iv_icon), interestsListDTO.getIcon());
            holder.setText(R.id.item_tv_name_2, interestsListDTO.getTitle());
            holder.setText(R.id.item_tv_name_3, interestsListDTO.getTitles());

            // The item layout has three name fields; the first is removed here and the other two
            // show title and titles.
            holder.setGone(R.id.item_tv_name, true);
            holder.setVisible(R.id.item_tv_name_2, true);
            holder.setVisible(R.id.item_tv_name_3, true);

        }
    }

    /**
     * 套餐卡片，末尾为"更多套餐"
     */
    class CardListAdapter extends BaseQuickAdapter<JsonLaundryMeal.DataDTO.ListDTO, BaseViewHolder> {
        /**
         * Position of the highlighted card, not a plan id; it starts at the first card.
         */
        private int checked = 0;

        public void setChecked(int checked) {
            this.checked = checked;
            // Rebinds every card so the old highlight is cleared and the new one drawn.
            notifyDataSetChanged();
        }

        public CardListAdapter(@Nullable JsonLaundryMeal.DataDTO.ListDTO data) {
            super(R.layout.item_laundry_meal);

        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, JsonLaundryMeal.DataDTO.ListDTO listDTO) {
            // The sentinel card shows only the more-plans layout and returns before any text or
            // background is set.
            if (listDTO.getTitle().equals(MORE)) {
                holder.setVisible(R.id.ll_more_meal, true);
                holder.setGone(R.id.ll_meal, true);
                return;
            }
            holder.setVisible(R.id.ll_meal, true);
            holder.setGone(R.id.ll_more_meal, true);
            // The price is shown after a "￥ " prefix.
            holder.setText(R.id.item_member_tv_title, listDTO.getTitle()).setText(R.id.item_member_tv_day, "￥ " + listDTO.getPrice());

            // Compares the holder's position with checked, so the highlight follows list positions
            // rather than plans.
            if (holder.getLayoutPosition() == checked) {
                //选中
                holder.setBackgroundResource(R.id.ll_meal, R.drawable.bg_laundry_meal_sel);
            } else {
                //未选中
                holder.setBackgroundResource(R.id.ll_meal, R.drawable.bg_laundry_meal);
            }
        }
    }
}
