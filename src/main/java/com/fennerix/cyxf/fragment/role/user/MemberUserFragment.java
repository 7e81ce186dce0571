/*
 * Runs a general membership purchase screen. It shows the user's avatar and nickname, then makes
 * one request for the membership list; only the first result is used, supplying the description
 * text, the plan cards in a horizontal list, the benefits in a three-column grid and the first
 * plan's yearly price. Tapping a card highlights it, records its id and updates the price. Buying
 * sends that id and the code typed into the edit box to the purchase API, and on success passes
 * the response to the attached activity to open a payment app.
 */
package com.fennerix.cyxf.fragment.role.user;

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
import com.google.android.material.textfield.TextInputEditText;
import com.hjq.toast.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.app.AppFragment;
import com.fennerix.cyxf.app.DICT;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.ArrayHousekMenuList;
import com.fennerix.cyxf.json.JsonPayRecharge;

import org.jetbrains.annotations.NotNull;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MemberUserFragment extends AppFragment<AppActivity> {

    CardListAdapter mCardListAdapter;
    PartnerAdapter mPartnerAdapter;
    private CircleImageView mIvFaceUrl;
    private TextView mTvNickName,mNormalPrice,mDelPrice;
    private TextInputEditText mEditCode;
    private TextView mTvMemberTime;
    private RecyclerView mCardRecyclerView;
    private RecyclerView mPartnerRecyclerView;
    /**
     * Plan id sent with a purchase; it is changed only by tapping a card, so buying without a tap
     * sends "1" even though the first card is highlighted.
     */
    private String id="1";

    /**
     * Filled from the edit box each time BuyMember runs; an empty box sends an empty code.
     */
    private String Code="";

    @Override
    protected void initView() {
        mIvFaceUrl = (CircleImageView) findViewById(R.id.iv_FaceUrl);
        mTvNickName = (TextView) findViewById(R.id.tv_NickName);
        mTvMemberTime = (TextView) findViewById(R.id.tv_member_time);
        mCardRecyclerView = (RecyclerView) findViewById(R.id.card_recyclerView);
        mPartnerRecyclerView = (RecyclerView) findViewById(R.id.partner_recyclerView);
        mEditCode = (TextInputEditText) findViewById(R.id.Edit_code);
        mNormalPrice =(TextView) findViewById(R.id.NormalPrice) ;
        mDelPrice =(TextView) findViewById(R.id.DelPrice) ;
        // INVISIBLE rather than GONE keeps the space the original price would occupy, so the
        // layout does not shift.
        mDelPrice.setVisibility(View.INVISIBLE);

        setOnClickListener(R.id.tv_place_open);
        GlideTools.loadImage(mIvFaceUrl, DICT.FaceUrl());
        mTvNickName.setText(DICT.NickName());
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_place_open) {

           BuyMember();
        }
    }

    @Override
    protected void initData() {
        Api.getMembershipList(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    ArrayHousekMenuList  memberList=ArrayHousekMenuList.getJsonObj(response.body(), ArrayHousekMenuList.class);
                    // Each part reads result index 0. An empty result list throws here. An empty
                    // plan list throws at the price line, after the cards and grid are built, so
                    // the price stays unset. Either exception is caught and printed.
                    mTvMemberTime.setText(memberList.getResult().get(0).getDesc());
                    iniCardclerView(memberList.getResult().get(0).getList());
                    iniPartnerclerView(memberList.getResult().get(0).getInterestsList());
                    // Shows the price with a per-year suffix, e.g. a price of 199 shows as
                    // "￥199/年".
                    mNormalPrice.setText("￥"+memberList.getResult().get(0).getList().get(0).getPrice()+"/年");

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void iniCardclerView(List<ArrayHousekMenuList.ResultDTO.ListDTO> list) {
        // The constructor argument is not used; rows come from setList.
        mCardListAdapter = new CardListAdapter(null);
        mCardRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mCardListAdapter.setList(list);
        mCardListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull @NotNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull @NotNull View view, int i) {
                mCardListAdapter.setChecked(i);
                // Records the tapped plan's id for BuyMember and updates the price from the list
                // captured by this listener.
                id=list.get(i).getId();
                mNormalPrice.setText("￥"+list.get(i).getPrice()+"/年");

            }
        });
        mCardRecyclerView.setAdapter(mCardListAdapter);
    }

    private void iniPartnerclerView(List<ArrayHousekMenuList.ResultDTO.InterestsListDTO> list) {
            mPartnerAdapter = new PartnerAdapter(list);
            mPartnerRecyclerView.setLayoutManager(new GridLayoutManager(getContext(),3));
            mPartnerRecyclerView.setAdapter(mPartnerAdapter);
    }



    class CardListAdapter extends BaseQuickAdapter<ArrayHousekMenuList.ResultDTO.ListDTO, BaseViewHolder> {
        /**
         * Defaults to 0, so the first card is highlighted before any tap.
         */
        private int checked;

        public CardListAdapter(ArrayHousekMenuList.ResultDTO.ListDTO list) {
            super(R.layout.item_member_sort);
        }

        public void setChecked(int checked) {
            this.checked = checked;
            // Rebinds every row so the old highlight is cleared.
            notifyDataSetChanged();//刷新一下列表
        }

        @Override
        protected void convert(@NonNull @NotNull BaseViewHolder baseViewHolder, ArrayHousekMenuList.ResultDTO.ListDTO listDTO) {
            baseViewHolder.setText(R.id.item_member_tv_title, listDTO.getTitle())
                    .setText(R.id.item_member_tv_day, "￥ " + listDTO.getPrice())
                    .setText(R.id.item_member_tv_tips, listDTO.getMemberTitle());
            // Each bind sets either the highlighted or the transparent background, so recycled
            // rows never keep a stale one.
            if (baseViewHolder.getAdapterPosition() == checked) {
                baseViewHolder.setBackgroundResource(R.id.item_member_main, R.drawable.radiobutton_background_checked);
            } else {
                baseViewHolder.setBackgroundResource(R.id.item_member_main, R.drawable.transparent_selector);
            }

        }
    }

    public class PartnerAdapter extends BaseQuickAdapter<ArrayHousekMenuList.ResultDTO.InterestsListDTO, BaseViewHolder> {
        public PartnerAdapter(@Nullable List<ArrayHousekMenuList.ResultDTO.InterestsListDTO> data) {
            super(R.layout.item_home_sort, data);
        }
        @Override
        protected void convert(@NotNull BaseViewHolder baseViewHolder, ArrayHousekMenuList.ResultDTO.InterestsListDTO listDTO) {
            ImageView ivIcon = baseViewHolder.getView(R.id.item_iv_icon);
            // The icon field is not a full URL; it is placed between a fixed base path and a
            // ".png" suffix to form the image address.
            GlideTools.loadImage(ivIcon, "https://images.example/Housekeeping/carVip/"+listDTO.getIcon()+".png");
            baseViewHolder.setText(R.id.item_tv_name, listDTO.getTitle());
        }
    }

    private void BuyMember(){
        // The code is read at tap time, so whatever is in the box when the button is pressed is
        // sent.
        Code = mEditCode.getText().toString();
        Api.BuyMember(id,Code, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {

                    JsonPayRecharge jsonPayRecharge = JSON.parseObject(response.body(), JsonPayRecharge.class);
                    // Opens the payment app through the host activity only on success; otherwise
                    // the server's message is shown as a toast.
                    if (jsonPayRecharge.isOk()) {
                        getAttachActivity().openPaymentApp(jsonPayRecharge);
                    }else {
                        ToastUtils.show(jsonPayRecharge.getMsg());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_member_user;
    }
}
