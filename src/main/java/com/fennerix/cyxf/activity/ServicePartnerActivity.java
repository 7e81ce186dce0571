/*
 * Builds a membership page. The header shows the user's avatar and nickname from DICT. One call to
 * Api.getHousekMenuList fills the rest, and only the first entry of its result is used. That
 * entry's description goes to the member-time text, its list feeds a horizontal row of price cards
 * where one card can be selected, and its interests list fills a three-column grid of icons. The
 * status bar font is kept light while this screen is visible and dark while it is stopped.
 */
package com.fennerix.cyxf.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.app.DICT;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.ArrayHousekMenuList;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ServicePartnerActivity extends AppActivity {
    CardListAdapter mCardListAdapter;
    PartnerAdapter mPartnerAdapter;
    private CircleImageView mIvFaceUrl;
    private TextView mTvNickName;
    private TextView mTvMemberTime;
    private RecyclerView mCardRecyclerView;
    private RecyclerView mPartnerRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCheckLogin=true;
    }
    @Override
    protected void initView() {
        mIvFaceUrl = (CircleImageView)findViewById(R.id.iv_FaceUrl);
        mTvNickName = (TextView)findViewById(R.id.tv_NickName);
        mTvMemberTime = (TextView) findViewById(R.id.tv_member_time);
        mCardRecyclerView = (RecyclerView) findViewById(R.id.card_recyclerView);
        mPartnerRecyclerView = (RecyclerView) findViewById(R.id.partner_recyclerView);

        GlideTools.loadImage(mIvFaceUrl, DICT.FaceUrl());
        mTvNickName.setText(DICT.NickName());

        // The light font is set on creation. onStop sets it back to dark for the next screen, so
        // onRestart has to set it to light again.
        getStatusBarConfig().statusBarDarkFont(false).init();
    }
    @Override
    protected void onStop() {
        super.onStop();
        getStatusBarConfig().statusBarDarkFont(true).init();
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        getStatusBarConfig().statusBarDarkFont(false).init();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_partner;
    }
    @Override
    protected void initData() {
        Api.getHousekMenuList(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // If the result is empty, get(0) throws. The catch only prints the error, so
                    // the cards, the grid and the member time stay empty.
                    ArrayHousekMenuList data = ArrayHousekMenuList.getJsonObj(response.body(), ArrayHousekMenuList.class);
                    mTvMemberTime.setText(data.getResult().get(0).getDesc());
                    iniCardclerView(data.getResult().get(0).getList());
                    iniPartnerclerView(data.getResult().get(0).getInterestsList());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    private void iniPartnerclerView(List<ArrayHousekMenuList.ResultDTO.InterestsListDTO> datas) {
        // Creates a new adapter on every call and lays it out in 3 columns.
        mPartnerAdapter = new PartnerAdapter(datas);
        mPartnerRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mPartnerRecyclerView.setAdapter(mPartnerAdapter);
        
    }

    private void iniCardclerView(List<ArrayHousekMenuList.ResultDTO.ListDTO> datas) {
        // The constructor argument is ignored, and the cards get their data from setList below.
        mCardListAdapter = new CardListAdapter(null);
        mCardRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mCardListAdapter.setList(datas);
        mCardListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Saves the tapped index and rebinds every card, so exactly one card shows the
                // checked background.
                mCardListAdapter.setChecked(position);
            }
        });
        mCardRecyclerView.setAdapter(mCardListAdapter);


    }
    class CardListAdapter extends BaseQuickAdapter<ArrayHousekMenuList.ResultDTO.ListDTO, BaseViewHolder> {
        /**
         * Starts at 0, so the first card is highlighted before any tap.
         */
        private int checked;

        public CardListAdapter(ArrayHousekMenuList.ResultDTO.ListDTO listDTO) {
            super(R.layout.item_member_sort);
        }
        public void setChecked(int i){
            checked = i;
            notifyDataSetChanged();
        }

        @Override
        protected void convert(BaseViewHolder helper, ArrayHousekMenuList.ResultDTO.ListDTO item) {
            // The price is shown after a currency sign and a space.
            helper.setText(R.id.item_member_tv_title,item.getTitle())
                    .setText(R.id.item_member_tv_day,"￥ "+item.getPrice())
                    .setText(R.id.item_member_tv_tips,item.getMemberTitle());
            // No header is added to this adapter, so the holder's position matches the list index
            // stored by setChecked.
            if (helper.getAdapterPosition() == checked) {
                helper.setBackgroundResource(R.id.item_member_main, R.drawable.radiobutton_background_checked);
            } else {
                helper.setBackgroundResource(R.id.item_member_main, R.drawable.transparent_selector);}
        }
    }

    public class PartnerAdapter extends BaseQuickAdapter<ArrayHousekMenuList.ResultDTO.InterestsListDTO, BaseViewHolder> {
        public PartnerAdapter(List<ArrayHousekMenuList.ResultDTO.InterestsListDTO> datas) {
            super(R.layout.item_home_sort,datas);
        }

        @Override
        protected void convert(BaseViewHolder helper, ArrayHousekMenuList.ResultDTO.InterestsListDTO item) {
            GlideTools.loadImage((ImageView) helper.getView(R.id.item_iv_icon),item.getIcon());
            helper.setText(R.id.item_tv_name,item.getTitle());
        }
    }
}
