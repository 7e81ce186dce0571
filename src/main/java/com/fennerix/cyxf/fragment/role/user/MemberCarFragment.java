/*
 * Runs a vehicle membership purchase screen. It shows the user's avatar and nickname, loads the
 * available plans into a horizontal card list, and for the highlighted plan loads its equity list
 * into a three-column grid and shows its price next to a struck-through original price. Picking a
 * car opens a car list screen for a result; the returned car fills the car panel and triggers a
 * lookup of that car's membership state. Buying sends the stored CarId and MemberId to the payment
 * API and, on success, passes the response to the attached MemberCoreActivity to open a payment
 * app.
 */
package com.fennerix.cyxf.fragment.role.user;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.FrameLayout;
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
import com.hjq.toast.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.carwash.activity.MyCarListActivity;
import com.fennerix.carwash.json.CarDetail;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.activity.MemberCoreActivity;
import com.fennerix.cyxf.app.AppFragment;
import com.fennerix.cyxf.app.DICT;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.JsonEquityList;
import com.fennerix.cyxf.json.JsonPayRecharge;
import com.fennerix.cyxf.json.MemberCar;

import org.jetbrains.annotations.NotNull;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MemberCarFragment extends AppFragment<MemberCoreActivity> {

    CardListAdapter mCardListAdapter;
    PartnerAdapter mPartnerAdapter;
    private CircleImageView mIvFaceUrl;
    private TextView mTvNickName,mNormalPrice,mDelPrice;
    private TextView mTvMemberTime;
    private RecyclerView mCardRecyclerView;
    private RecyclerView mPartnerRecyclerView;

    private TextView mSelectCar,mCode,mBrand,mColor,mType;
    private FrameLayout mMyCarLl;
    private ImageView mIcon;
    /**
     * Plan id sent with a purchase; it stays "1" until getEquityList stores the id of the first
     * loaded plan or of a tapped card.
     */
    private String MemberId = "1";
    /**
     * Car id sent with a purchase; 0 until a car comes back from the car list screen, and
     * BuyMember refuses to run while it is 0.
     */
    private int CarId;


    @Override
    protected void initView() {
        mIvFaceUrl = (CircleImageView) findViewById(R.id.iv_FaceUrl);
        mTvNickName = (TextView) findViewById(R.id.tv_NickName);
        mTvMemberTime = (TextView) findViewById(R.id.tv_member_time);
        mCardRecyclerView = (RecyclerView) findViewById(R.id.card_recyclerView);
        mPartnerRecyclerView = (RecyclerView) findViewById(R.id.partner_recyclerView);
        mNormalPrice = (TextView) findViewById(R.id.NormalPrice);
        mDelPrice = (TextView) findViewById(R.id.DelPrice);
        // ORs the strike-through flag into the existing paint flags, so the original price is
        // drawn crossed out without clearing any other flags.
        mDelPrice.setPaintFlags(mDelPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        mSelectCar = (TextView) findViewById(R.id.selectCar);
        mMyCarLl = (FrameLayout) findViewById(R.id.myCar_ll);
        mIcon = (ImageView) findViewById(R.id.icon);
        mCode = (TextView) findViewById(R.id.code);
        mBrand = (TextView) findViewById(R.id.brand);
        mColor = (TextView) findViewById(R.id.color);
        mType = (TextView) findViewById(R.id.type);

        // Both the open button and the car picker are routed to onClick below.
        setOnClickListener(R.id.tv_place_open, R.id.selectCar);

        GlideTools.loadImage(mIvFaceUrl, DICT.FaceUrl());
        mTvNickName.setText(DICT.NickName());
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_place_open) {

            BuyMember();
        } else if (view.getId() == R.id.selectCar) {
            // Request code 10 must match the check in onActivityResult, or the picked car is
            // ignored.
            startActivityForResult(new Intent(getContext(), MyCarListActivity.class), 10);

        }
    }

    @Override
    protected void initData() {

        Api.getMemberVehicleList(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // The first plan is treated as selected by default, matching the adapter's
                    // checked index of 0. With an empty list, get(0) throws after the empty card
                    // list is built; the exception is caught and printed, so no equity list or
                    // prices load.
                    MemberCar memberList = MemberCar.getJsonObj(response.body(), MemberCar.class);
                    iniCardclerView(memberList.getData().getList());
                    getEquityList(memberList.getData().getList().get(0).getId());
                    mNormalPrice.setText("￥" + memberList.getData().getList().get(0).getPrice());
                    mDelPrice.setText("￥" + memberList.getData().getList().get(0).getOriginalPrice());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void getEquityList(String id) {
        // Stored before the request is made, so a later purchase uses this plan even if the equity
        // request fails.
        MemberId = id;
        Api.getEquityList(id, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonEquityList jsonEquityList = JSON.parseObject(response.body(), JsonEquityList.class);
                    // Each response builds a fresh adapter and layout manager, replacing whatever
                    // the grid showed for the previous plan.
                    mPartnerAdapter = new PartnerAdapter(jsonEquityList.getData());
                    mPartnerRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
                    mPartnerRecyclerView.setAdapter(mPartnerAdapter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void getCarDetail(int carId) {
        Api.getMyCarDetail(carId, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    CarDetail carDetail = JSON.parseObject(response.body(), CarDetail.class);
                    // IsMember 1 shows the not-opened message. With IsMember 2, MemberType 1 shows
                    // the expiry time and MemberType 2 shows the remaining uses, e.g. TotalNumber
                    // 10 and UseNumber 3 give 7. Any other combination leaves the text unchanged.
                    if (carDetail.getData().getIsMember() == 1) {
                        mTvMemberTime.setText("尚未开通，无法享受幸福会员权益");
                    } else if (carDetail.getData().getIsMember() == 2) {
                        if (carDetail.getData().getMemberType() == 1) {
                            mTvMemberTime.setText(String.format("会员到期时间：%s", carDetail.getData().getLimitTime()));
                        } else if (carDetail.getData().getMemberType() == 2) {
                            mTvMemberTime.setText(String.format("您购买的次卡剩余次数为：%d", carDetail.getData().getTotalNumber() - carDetail.getData().getUseNumber()));
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void iniCardclerView(List<MemberCar.DataDTO.ListDTO> list) {
        // The constructor argument is not used; rows are supplied through setList on the next
        // line.
        mCardListAdapter = new CardListAdapter(null);
        mCardRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mCardListAdapter.setList(list);
        mCardListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull @NotNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull @NotNull View view, int i) {
                // Moves the highlight, then reloads equities and prices for the tapped plan from
                // the list captured by this listener.
                mCardListAdapter.setChecked(i);
                getEquityList(list.get(i).getId());
                mNormalPrice.setText("￥" + list.get(i).getPrice());
                mDelPrice.setText("￥" + list.get(i).getOriginalPrice());
            }
        });
        mCardRecyclerView.setAdapter(mCardListAdapter);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10 with a returned Intent is handled; resultCode is not checked, so
        // any result that carries data updates the panel.
        if (data != null && requestCode == 10) {
            mMyCarLl.setVisibility(View.VISIBLE);
            // Falls back to 0 when the extra is missing, which keeps BuyMember blocked.
            CarId = data.getIntExtra("id", 0);
            mCode.setText(data.getStringExtra("code"));
            mBrand.setText(data.getStringExtra("brand"));
            mColor.setText(data.getStringExtra("color"));
            mType.setText(data.getStringExtra("type"));

            GlideTools.loadImage(mIcon, data.getStringExtra("icon"));

           // The car's membership text is filled only after this request returns.
           getCarDetail(CarId);
        }
    }

    class CardListAdapter extends BaseQuickAdapter<MemberCar.DataDTO.ListDTO, BaseViewHolder> {
        /**
         * Defaults to 0, so the first card is highlighted before any tap.
         */
        private int checked;

        public CardListAdapter(MemberCar.DataDTO.ListDTO list) {
            super(R.layout.item_member_sort);
        }

        public void setChecked(int checked) {
            this.checked = checked;
            // Rebinds every row so the previously highlighted card loses its background.
            notifyDataSetChanged();//刷新一下列表
        }

        @Override
        protected void convert(@NonNull @NotNull BaseViewHolder baseViewHolder, MemberCar.DataDTO.ListDTO listDTO) {
            baseViewHolder.setText(R.id.item_member_tv_title, listDTO.getTitle())
                    .setText(R.id.item_member_tv_day, "￥ " + listDTO.getPrice())
                    .setText(R.id.item_member_tv_tips, listDTO.getMemberTitle());
            // Each bind compares the row position with checked to choose the highlighted or
            // transparent background; every row gets one of the two, so a recycled view never
            // keeps a stale background.
            if (baseViewHolder.getAdapterPosition() == checked) {
                baseViewHolder.setBackgroundResource(R.id.item_member_main, R.drawable.radiobutton_background_checked);
            } else {
                baseViewHolder.setBackgroundResource(R.id.item_member_main, R.drawable.transparent_selector);
            }

        }
    }

    public class PartnerAdapter extends BaseQuickAdapter<JsonEquityList.DataDTO, BaseViewHolder> {
        public PartnerAdapter(@Nullable List<JsonEquityList.DataDTO> data) {
            super(R.layout.item_home_sort, data);
        }

        @Override
        protected void convert(@NotNull BaseViewHolder baseViewHolder, JsonEquityList.DataDTO listDTO) {
            ImageView ivIcon = baseViewHolder.getView(R.id.item_iv_icon);
            GlideTools.loadImage(ivIcon, listDTO.getIcon());
            baseViewHolder.setText(R.id.item_tv_name, listDTO.getTitle());
        }
    }

    private void BuyMember() {
        // Blocks the request until a car has been picked, because CarId is only set in
        // onActivityResult.
        if (CarId==0){
            ToastUtils.show("请先选择车辆");
            return;
        }
        Api.xfVehiclepay(CarId, MemberId, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonPayRecharge jsonPayRecharge = JSON.parseObject(response.body(), JsonPayRecharge.class);
                    if (jsonPayRecharge.isOk()) {
                        // Payment is handed to the host activity only when the response reports
                        // success; otherwise the server's message is shown as a toast.
                        getAttachActivity().openPaymentApp(jsonPayRecharge);
                    } else {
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
        return R.layout.fragment_member_car;
    }
}
