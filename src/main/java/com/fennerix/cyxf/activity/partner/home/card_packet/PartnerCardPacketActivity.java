/*
 * Shows the partner's card codes in a list, one row per card with its code, expiry time and a
 * status that sets the colours, the status label, an optional image and whether the code can be
 * copied. initView builds the adapter over the still-empty mList with the empty view switched off.
 * initData then fetches the cards once. The success callback swaps in the server list only when it
 * holds items, and only after a response has been handled does it let the empty placeholder
 * appear, so none flashes before the first reply.
 */
package com.fennerix.cyxf.activity.partner.home.card_packet;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.animator.CustomAnimation3;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.JsonPartnerCard;
import com.fennerix.cyxf.utils.ClipboardUtils;

import java.util.ArrayList;
import java.util.List;

public class PartnerCardPacketActivity extends AppActivity {
    private RecyclerView mRvCard;


    /**
     * Starts empty so the adapter has a list before the request; it is replaced by the response
     * list only when that list is non-empty.
     */
    private List<JsonPartnerCard.DataDTO> mList = new ArrayList<JsonPartnerCard.DataDTO>();
    private CardPacketAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCheckLogin = true;
    }

    @Override
    protected void initView() {
        mRvCard = (RecyclerView) findViewById(R.id.rv_card);
        mAdapter = new CardPacketAdapter(mList);
        mAdapter.setAdapterAnimation(new CustomAnimation3());
        // The empty view is attached now but kept hidden until a response has been handled,
        // whether it parsed or not.
        mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty, null));
        mAdapter.setUseEmpty(false);
        mRvCard.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvCard.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        Api.getPartnerCard(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonPartnerCard card = JSON.parseObject(response.body(), JsonPartnerCard.class);
                    // A null or empty data array keeps the current mList (empty on first load), so
                    // setList still runs and the placeholder shows.
                    if (card.getData() != null && card.getData().size() > 0) {
                        mList = card.getData();
                    }
                    mAdapter.setList(mList);
                    mAdapter.setUseEmpty(true);
                } catch (Exception e) {
                    e.printStackTrace();
                    mAdapter.setUseEmpty(true);
                }
            }
        });
    }

    /**
     * Binds one card per row using item_card_packet; rows reach it through setList in initData.
     */
    class CardPacketAdapter extends BaseQuickAdapter<JsonPartnerCard.DataDTO, BaseViewHolder> {

        public CardPacketAdapter(List<JsonPartnerCard.DataDTO> data) {
            super(R.layout.item_card_packet);
        }

        @Override
        protected void convert(BaseViewHolder holder, final JsonPartnerCard.DataDTO data) {
            holder.setText(R.id.tv_code, data.getCode()).setText(R.id.tv_end_time, data.getEndTime() + " 到期");

            // Status 1 gets the orange copy text and the bg_ll_status background; every other
            // status gets grey text and bg_ll_status_no.
            if (data.getStatus() == 1) {
                holder.setTextColor(R.id.tv_copy, Color.parseColor("#fc7112"));
                holder.setBackgroundResource(R.id.ll_status, R.drawable.bg_ll_status);
            } else {
                holder.setTextColor(R.id.tv_copy, Color.parseColor("#999999"));
                holder.setBackgroundResource(R.id.ll_status, R.drawable.bg_ll_status_no);
            }

            // Only status 2 shows iv_icon and loads the card image into it. Status 1 and any other
            // value hide the icon, so a recycled row that showed an image has it hidden again.
            if (data.getStatus() == 1) {
                holder.setTextColor(R.id.tv_status, Color.parseColor("#ffffff"));
                holder.setText(R.id.tv_status, "未使用");
                holder.setGone(R.id.iv_icon, true);
            } else if (data.getStatus() == 2) {
                holder.setTextColor(R.id.tv_status, Color.parseColor("#999999"));
                holder.setText(R.id.tv_status, "已使用");
                holder.setVisible(R.id.iv_icon, true);
                GlideTools.loadImage(((ImageView) holder.getView(R.id.iv_icon)), data.getImg());
            } else {
                holder.setTextColor(R.id.tv_status, Color.parseColor("#999999"));
                holder.setText(R.id.tv_status, "已过期");
                holder.setGone(R.id.iv_icon, true);
            }
            // A new listener is set on each bind and replaces the one left by the previous item in
            // this recycled view. Only status 1 copies the code and shows a toast; other statuses
            // ignore the tap.
            holder.getView(R.id.tv_copy).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (data.getStatus()==1){
                        toast("复制成功");
                        ClipboardUtils.copyText(data.getCode());
                    }
                }
            });
        }

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_partner_card_packet;
    }


}
