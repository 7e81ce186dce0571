/*
 * Shows the community-join page. The user's avatar and name come from DICT, and on every resume
 * the page fetches the join status, membership packages and partner benefits from
 * Api.getCommunityJoin, then rebuilds both lists. The returned status is stored in mStatus, and it
 * decides which entry rows are visible and which taps in onClick navigate. mShipId tracks the
 * package picked in the horizontal card list, starting at the first one. That list ends with a
 * synthetic "more" card, which is drawn differently and ignores taps.
 */
package com.fennerix.cyxf.activity.community;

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

import java.util.ArrayList;
import java.util.List;

public class CommunityJoinActivity extends AppActivity {
    /**
     * Title that marks the synthetic trailing card; the click listener and CardListAdapter.convert
     * both compare item titles against it to tell that card apart from real packages.
     */
    private final String MORE = "more_meal";
    private TitleBar mCommonBar;
    private ImageView mIvBg;
    private CircleImageView mIvFaceUrl;
    private TextView mTvNickName;
    private TextView mTvMemberTime;
    private LinearLayout mLlCommunityCenter;
    private LinearLayout mLlInfo;
    private TextView mTvInfo;
    private RecyclerView mCardRecyclerView;
    private RecyclerView mPartnerRecyclerView;
    CardListAdapter mCardListAdapter;
    PartnerAdapter mPartnerAdapter;
    /**
     * Holds the last status from the server. It stays -1 until a fetch succeeds, so neither
     * guarded branch in onClick navigates before then.
     */
    private int mStatus = -1;
    /**
     * Id of the selected package as a string. It is set to the first package's id on load and
     * updated on each tap of a real card.
     */
    private String mShipId = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCheckLogin = true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_community_join;
    }

    @Override
    protected void initView() {
        mCommonBar = findViewById(R.id.common_bar);
        ImmersionBar.setTitleBar(this, mCommonBar);
        mIvBg = findViewById(R.id.im_bg);
        mIvFaceUrl = findViewById(R.id.iv_FaceUrl);
        mTvNickName = findViewById(R.id.tv_NickName);
        mTvMemberTime = findViewById(R.id.tv_member_time);
        mLlCommunityCenter = findViewById(R.id.ll_community_center);
        mLlInfo = findViewById(R.id.ll_info);
        mTvInfo = findViewById(R.id.tv_info);
        mCardRecyclerView = findViewById(R.id.card_recyclerView);
        mPartnerRecyclerView = findViewById(R.id.partner_recyclerView);
        setOnClickListener(R.id.ll_community_center, R.id.ll_info, R.id.btn_open);
    }

    @Override
    protected void initData() {
        GlideTools.loadImage(mIvBg, "https://assets.example/jiazheng/image/laundry_union/index_bg" +
                ".png");
        GlideTools.loadImage(mIvFaceUrl, DICT.FaceUrl());
        mTvNickName.setText(DICT.UserName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so the status rows and both lists refresh
        // after returning from CommunityInfoActivity or CommunityHomeActivity.
        getLaundryMeal();
    }

    private void getLaundryMeal() {
        Api.getCommunityJoin(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // A parse failure or a null data object throws into the catch below, which
                    // only logs it and leaves the current views and fields as they were.
                    JsonLaundryMeal json = JSON.parseObject(response.body(), JsonLaundryMeal.class);
                    if (json.isOk()) {
                        mTvMemberTime.setText(json.getData().getDesc());
                        mStatus = json.getData().getStatus();
                        // Status 0 and 3 keep the info row visible with an editing prompt, 1 keeps
                        // it visible as pending, and 2 hides it and reveals the community-center
                        // row. Any other code changes no visibility, though mStatus still takes
                        // the new value.
                        switch (json.getData().getStatus()) {
                            case 0://未填写信息
                                mLlInfo.setVisibility(View.VISIBLE);
                                mTvInfo.setText("填写入驻信息");
                                break;
                            case 1://审核中
                                mLlInfo.setVisibility(View.VISIBLE);
                                mTvInfo.setText("审核中");
                                break;
                            case 2://审核通过
                                mLlInfo.setVisibility(View.GONE);
                                mTvInfo.setText("");
                                mLlCommunityCenter.setVisibility(View.VISIBLE);
                                break;
                            case 3://审核不通过
                                mLlInfo.setVisibility(View.VISIBLE);
                                mTvInfo.setText("重新编辑");
                                break;

                        }
                        // A missing list is treated as empty; with no entry mShipId keeps its
                        // value. Otherwise this id matches the adapter's default checked position 0.
                        List<JsonLaundryMeal.DataDTO.ListDTO> mealList = json.getData().getList();
                        if (mealList == null) {
                            mealList = new ArrayList<>();
                        }
                        if (!mealList.isEmpty()) {
                            mShipId = String.valueOf(mealList.get(0).getId());
                        }

                        // A fresh adapter is built on each fetch, so the highlighted card resets
                        // to position 0 every time, in step with mShipId above.
                        iniCardclerView(mealList);
                        iniPartnerclerView(json.getData().getInterestsList());

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Appends the MORE sentinel to the passed list itself, so the adapter and the click listener
     * share a list that ends with it. For example, two packages give three cards: indexes 0 and 1
     * are real and index 2 is the sentinel.
     */
    private void iniCardclerView(List<JsonLaundryMeal.DataDTO.ListDTO> list) {
        JsonLaundryMeal.DataDTO.ListDTO listDTO = new JsonLaundryMeal.DataDTO.ListDTO();
        listDTO.setTitle(MORE);
        list.add(listDTO);

        mCardListAdapter = new CardListAdapter(null);
        mCardRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false));
        mCardListAdapter.setList(list);
        mCardListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                // Taps on the sentinel return early, so neither the highlight nor mShipId ever
                // moves to it.
                if (list.get(i).getTitle().equals(MORE)){
                    return;
                }
                // setChecked calls notifyDataSetChanged, so the previously highlighted card and
                // the new one both redraw with swapped backgrounds.
                mCardListAdapter.setChecked(i);
                mShipId = String.valueOf(list.get(i).getId());
            }
        });
        mCardRecyclerView.setAdapter(mCardListAdapter);

    }

    private void iniPartnerclerView(List<JsonLaundryMeal.DataDTO.InterestsListDTO> interestsList) {

        mPartnerAdapter = new PartnerAdapter(interestsList);
        // Lays out the benefits three per row.
        mPartnerRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mPartnerRecyclerView.setAdapter(mPartnerAdapter);
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ll_community_center:
                // The community center opens only once the application is approved (status 2).
                if (mStatus == 2) {
                    goActivity(CommunityHomeActivity.class);
                }
                break;
            case R.id.ll_info:
                // The info form opens only when nothing was submitted (0) or the application was
                // rejected (3); while it is pending (1) the tap does nothing.
                if (mStatus == 0 || mStatus == 3) {
                    goActivity(CommunityInfoActivity.class);
                }
                break;

        }
    }

    class CardListAdapter extends BaseQuickAdapter<JsonLaundryMeal.DataDTO.ListDTO, BaseViewHolder> {
        /**
         * Index of the highlighted card. Its default of 0 matches the first package that
         * getLaundryMeal puts in mShipId.
         */
        private int checked = 0;

        public CardListAdapter(@Nullable JsonLaundryMeal.DataDTO.ListDTO data) {
            super(R.layout.item_laundry_meal);
        }

        public void setChecked(int i) {
            checked = i;
            notifyDataSetChanged();
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, JsonLaundryMeal.DataDTO.ListDTO item) {
            // Real packages show the meal layout with title and price and hide the more layout;
            // the sentinel does the reverse. Both branches set both views because a recycled
            // holder may have last shown the other kind of card.
            if (!item.getTitle().equals(MORE)) {
                holder.setVisible(R.id.ll_meal, true);
                holder.setGone(R.id.ll_more_meal, true);
                holder.setText(R.id.item_member_tv_title, item.getTitle())
                        .setText(R.id.item_member_tv_day, "￥ " + item.getPrice());
                // The layout position is compared with checked, the same index that setChecked
                // receives from the click listener.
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
     * Shows each benefit's icon with its two title lines, reusing a shared item layout whose plain
     * name view is hidden.
     */
    class PartnerAdapter extends BaseQuickAdapter<JsonLaundryMeal.DataDTO.InterestsListDTO, BaseViewHolder> {


        public PartnerAdapter(@Nullable List<JsonLaundryMeal.DataDTO.InterestsListDTO> data) {
            super(R.layout.item_home_sort_2, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, JsonLaundryMeal.DataDTO.InterestsListDTO item) {
            GlideTools.loadImage(holder.getView(R.id.item_iv_icon), item.getIcon());
            holder.setText(R.id.item_tv_name_2, item.getTitle());
            holder.setText(R.id.item_tv_name_3, item.getTitles());
            holder.setGone(R.id.item_tv_name, true);
            holder.setVisible(R.id.item_tv_name_2, true);
            holder.setVisible(R.id.item_tv_name_3, true);
        }
    }


}
