/*
 * Builds the membership purchase screen hosted by MemberCoreActivity. initData fetches the VIP
 * packages and feeds them to a horizontal card list, which ends with a "more" placeholder, and to
 * a benefits table built in code. Tapping a card changes MemberId and the price label. The open
 * button sends MemberId to buyPackagePay and hands the returned order to the activity's payment
 * app. Because the fragment is an EventBus subscriber, the payment result comes back as an event,
 * which is matched to this screen through the shared Session.requestPay flag and triggers a
 * car-detail refresh on success.
 */
package com.fennerix.cyxf.fragment.role.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.carwash.json.CarDetail;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.Session;
import com.fennerix.cyxf.activity.member_core.MemberCoreActivity;
import com.fennerix.cyxf.app.AppFragment;
import com.fennerix.cyxf.app.DICT;
import com.fennerix.cyxf.event.EWxPayResultCodeComplete;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.JsonEquityList;
import com.fennerix.cyxf.json.JsonPayRecharge;
import com.fennerix.cyxf.json.ServiceCar;
import com.fennerix.cyxf.utils.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

public class ServiceCarFragment extends AppFragment<MemberCoreActivity> {
    private RecyclerView mCardRecyclerView, mPartnerRecyclerView;
    private CircleImageView mIvFaceUrl;
    /**
     * Package id sent to buyPackagePay; it is overwritten with the first package's id once data
     * loads, and again by each card tap.
     */
    private String MemberId = "1";
    /**
     * Car id passed to getCarDetail after a successful payment.
     */
    private int CarId = 0;
    private TextView mTvNickName, mTvMemberTime, mNormalPrice, mTvPlaceOpen;
    private LinearLayout mLlTable;
    CardListAdapter mCardListAdapter;
    /**
     * Sentinel name for the trailing placeholder card; the adapter and the click handler both
     * compare names against it.
     */
    private final String MORE = "more_meal";
    PartnerAdapter mPartnerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy so onPayResultEvent can fire for the whole
        // fragment lifetime, and the bus stops referencing the fragment after destroy.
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
        mNormalPrice = findViewById(R.id.NormalPrice);
        mLlTable = findViewById(R.id.ll_table);
        mTvPlaceOpen = findViewById(R.id.tv_place_open);
        setOnClickListener(R.id.tv_place_open);

        // The header avatar and nickname come from DICT, not from the VIP response.
        GlideTools.loadImage(mIvFaceUrl, DICT.FaceUrl());

        mTvNickName.setText(DICT.UserName());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_service_car;
    }

    @Override
    public void onClick(@NonNull View view) {
        switch (view.getId()) {
            case R.id.tv_place_open:
                BuyMember();
                break;
        }
    }

    @Override
    protected void initData() {

        // Any parse or index failure is caught and printed, leaving the cards, table and price
        // unfilled. If the list is empty, iniCardclerView first appends the placeholder, which has
        // no id, so get(0).getId() throws and initTable never runs.
        Api.getVip(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    ServiceCar serviceCar = ServiceCar.getJsonObj(response.body(), ServiceCar.class);
                    iniCardclerView(serviceCar.getData().getList());
                    MemberId = serviceCar.getData().getList().get(0).getId().toString();
                    initTable(serviceCar.getData().getInterestsList());
                    // Shows the first package's price, matching the adapter's default checked
                    // index of 0.
                    mNormalPrice.setText("￥" + serviceCar.getData().getList().get(0).getPrice());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    private void getCarDetail(int id) {
        Api.getMyCarDetail(id, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    CarDetail carDetail = JSON.parseObject(response.body(), CarDetail.class);
                    // Resets the button to the open-now label first so an earlier renew label does
                    // not persist when membership state changes.
                    mTvPlaceOpen.setText("立即开通");
                    // IsMember 2 counts as a member; MemberType 1 shows an expiry date, any other
                    // type shows total and used counts and switches the button to renew.
                    if (carDetail.getData().getIsMember() == 2) {
                        if (carDetail.getData().getMemberType() == 1) {
                            mTvMemberTime.setText(String.format("会员到期时间：%s", carDetail.getData().getLimitTime()));
                        } else {
                            mTvMemberTime.setText("共" + carDetail.getData().getTotalNumber() + "次,已使用" + carDetail.getData().getUseNumber() + "次");
                            mTvPlaceOpen.setText("立即续费");
                        }
                    } else {
                        mTvMemberTime.setText("解锁VIP年卡+洗车年卡享更多专属权益");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Appends the placeholder to the caller's list itself, so the click handler and adapter index
     * the same list and positions line up.
     */
    private void iniCardclerView(List<ServiceCar.DataDTO.ListDTO> list) {
        // Trailing placeholder card that shows the "more" entry
        ServiceCar.DataDTO.ListDTO listdto = new ServiceCar.DataDTO.ListDTO();
        listdto.setName(MORE);
        list.add(listdto);
        // The constructor argument is ignored; items arrive through setList below.
        mCardListAdapter = new CardListAdapter(null);
        mCardRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        mCardListAdapter.setList(list);
        mCardListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull @NotNull BaseQuickAdapter<?, ?> adapter, @NonNull @NotNull View view, int position) {
                // Placeholder taps return early, keeping MemberId, the selection and the price
                // unchanged.
                if (list.get(position).getName().equals(MORE)) return;
                MemberId = list.get(position).getId().toString();
                // setChecked redraws every item so only the tapped card keeps the selected
                // background.
                mCardListAdapter.setChecked(position);
                mNormalPrice.setText("￥" + list.get(position).getPrice());
            }
        });
        mCardRecyclerView.setAdapter(mCardListAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


    }


    private void BuyMember() {
        Api.buyPackagePay(MemberId, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonPayRecharge jsonPayRecharge = JSON.parseObject(response.body(), JsonPayRecharge.class);
                    if (jsonPayRecharge.isOk()) {
                        // The flag is set before launching payment so the result event can be
                        // recognised as belonging to this screen.
                        Session.requestPay = "service_car";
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResultEvent(EWxPayResultCodeComplete event) {
        // Events are ignored unless the flag matches; clearing it right after means a duplicate
        // event is dropped, and codes other than 0, -1 and -2 consume the flag without any toast.
        if (event == null || !Session.requestPay.equals("service_car")) return;
        Session.requestPay = "";
        switch (event.WxPayResultCode) {
            case -1:
            case -2:
                toast(event.content);
                break;
            case 0:
                toast(event.content);
                getCarDetail(CarId);
                break;
        }
    }

    /**
     * Each interests entry becomes one row, and each entry in its inner list becomes an
     * equal-weight column stacking 40dp text cells. i is 1-based, so even rows (2, 4…) get an
     * orange first column. For three rows of four columns, every row holds four columns and five
     * 1px vertical lines, and the table reads row 1, divider, row 2, row 3.
     */
    private void initTable(List<ServiceCar.DataDTO.InterestsListDTO> list) {
        for (int i = 1; i <= list.size(); i++) {
            LinearLayout ll = new LinearLayout(getContext());
            ll.setOrientation(LinearLayout.HORIZONTAL);
            ll.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            for (int j = 0; j < list.get(i - 1).getList().size(); j++) {
                ll.addView(getVLine());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.weight = 1;
                LinearLayout ll_v = new LinearLayout(getContext());
                ll_v.setOrientation(LinearLayout.VERTICAL);
                ll_v.setLayoutParams(layoutParams);
                ll_v.setGravity(Gravity.CENTER);
                // Only column 0 of even rows is highlighted; all other cells stay white.
                ll_v.setBackgroundColor(j == 0 && i % 2 == 0 ? Color.parseColor("#fc7112") : Color.parseColor("#ffffff"));
                for (ServiceCar.DataDTO.InterestsListDTO.ListDTO.ADTO a : list.get(i - 1).getList().get(j).getA()) {
                    TextView textView = new TextView(getContext());
                    // The raw value "true" is checked before formatText turns it into a tick, so
                    // ticks render in orange and other text in dark grey.
                    textView.setTextColor(a.getT().equals("true") ? Color.parseColor("#fc7112") : Color.parseColor("#333333"));
                    textView.setTextSize(10);
                    textView.setGravity(Gravity.CENTER);
                    LinearLayout.LayoutParams tableLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dip2px(40f));
                    textView.setLayoutParams(tableLp);
                    textView.setText(formatText(a.getT()));
                    // Horizontal padding is in raw pixels, while the cell height above is
                    // converted from dp.
                    textView.setPadding(10, 0, 10, 0);
                    ll_v.addView(textView);
                    // A column with more than one cell gets a divider after each cell, including
                    // the last; single-cell columns get none.
                    if (list.get(i - 1).getList().get(j).getA().size() > 1) {
                        ll_v.addView(getHLine());
                    }
                }
                ll.addView(ll_v);
            }
            // The extra vertical line closes the right edge, since each column adds only its left
            // line.
            ll.addView(getVLine());
            mLlTable.addView(ll);
            // Only the header row is followed by a horizontal divider.
            if (i == 1) {
                mLlTable.addView(getHLine());
            }
        }
    }

    /**
     * Builds a 1px-wide vertical divider that fills the row height, used between table columns.
     */
    private View getVLine() {
        View view = new View(getContext());
        view.setLayoutParams(new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setBackgroundColor(Color.parseColor("#ECECEC"));
        return view;
    }

    /**
     * Builds a 1px-high horizontal divider across the full width, used under the header row and
     * between cells.
     */
    private View getHLine() {
        View view = new View(getContext());
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        view.setBackgroundColor(Color.parseColor("#ECECEC"));
        return view;
    }

    /**
     * Maps "true" to a tick and "false" to a cross; any other value is shown as is.
     */
    private String formatText(String value) {
        if (value.equals("true")) {
            return "√";
        } else if (value.equals("false")) {
            return "×";
        } else {
            return value;
        }
    }

    /**
     * Binds each entry's icon and title into item_home_sort_2.
     */
    public class PartnerAdapter extends BaseQuickAdapter<JsonEquityList.DataDTO, BaseViewHolder> {


        public PartnerAdapter(List<JsonEquityList.DataDTO> dataDTOList) {
            super(R.layout.item_home_sort_2, dataDTOList);
        }

        @Override
        protected void convert(@NonNull @NotNull BaseViewHolder holder, JsonEquityList.DataDTO item) {

            GlideTools.loadImage(((ImageView) holder.getView(R.id.item_iv_icon)), item.getIcon());
            holder.setText(R.id.item_tv_name, item.getTitle() );

        }
    }

    /**
     * Holds the selected position and switches each item between the package layout and the "more"
     * layout.
     */
    class CardListAdapter extends BaseQuickAdapter<ServiceCar.DataDTO.ListDTO, BaseViewHolder> {
        private int checked = 0;

        public CardListAdapter(ServiceCar.DataDTO.ListDTO data) {
            super(R.layout.item_member_meal);
        }

        public void setChecked(int checked) {
            this.checked = checked;
            notifyDataSetChanged();
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, @Nullable ServiceCar.DataDTO.ListDTO item) {
            // Both branches set visibility for both containers because holders are recycled
            // between the package cards and the placeholder.
            if (!item.getName().equals(MORE)) {
                holder.setVisible(R.id.ll_meal, true);
                holder.setGone(R.id.ll_more_meal, true);
                holder.setText(R.id.item_member_tv_title, item.getName()).setText(R.id.item_member_tv_day, "￥" + item.getPrice());
                holder.setTextColor(R.id.item_member_tv_day, Color.parseColor("#EE6E01"));
                // The checked position is matched against the holder's layout position, so the
                // default 0 highlights the first package.
                if (holder.getLayoutPosition() == checked) {
                    holder.setBackgroundResource(R.id.ll_meal, R.drawable.bg_member_car_sel);
                } else {
                    holder.setBackgroundResource(R.id.ll_meal, R.drawable.bg_more_member_meal);
                }
            } else {
                holder.setVisible(R.id.ll_more_meal, true);
                holder.setGone(R.id.ll_meal, true);
            }

        }
    }
}
