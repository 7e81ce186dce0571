/*
 * Shows the service station membership page with the user's avatar and name, whether they already
 * have a station, a horizontal list of packages and a grid of the selected package's benefits.
 * initData loads the images, then calls getStation, which sets mSettle and the header text, and
 * getServiceMeal, which takes the first package's id as mShipId and builds both lists. Tapping a
 * package card changes the highlight, the benefits grid and mShipId. The open button sends mShipId
 * to doPay, whose response goes to openPaymentApp. The payment result comes back as an EventBus
 * event, and a success reloads both requests.
 */
package com.fennerix.cyxf.activity.service_station.join;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.hjq.base.BaseDialog;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.activity.service_station.select.ServiceStationSelectActivity;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.app.DICT;
import com.fennerix.cyxf.event.EWxPayResultCodeComplete;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.JsonPayRecharge;
import com.fennerix.cyxf.json.JsonServiceMeal;
import com.fennerix.cyxf.json.JsonServiceStation;
import com.fennerix.cyxf.view.dialog.MessageDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 服务中心加盟
 */
public class ServiceStationJoinActivity extends AppActivity {
    private TitleBar mCommonBar;
    private ImageView mIvBg;
    private CircleImageView mIvFaceUrl;
    private TextView mTvNickName,mTvMemberTime;
    private AppCompatImageView mIvServiceStation;

    private RecyclerView mCardRecyclerView;
    private RecyclerView mPartnerRecyclerView;
    private ConstraintLayout mClBtn;
    /**
     * Title of the extra card appended to the end of the package list; the adapter and the click
     * handler recognise that card by this title.
     */
    private final String MORE="more_meal";
    /**
     * Becomes true when getStation finds at least one station; only then does tapping the card
     * area open ServiceStationSelectActivity.
     */
    private boolean mSettle=false;
    /**
     * An empty value means no package is chosen; onClick will not pay while it is empty, and a
     * successful payment clears it until getServiceMeal sets it again.
     */
    private String  mShipId="";//套餐 ship_id
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCheckLogin=true;
        // Registered here and unregistered in onDestroy, so onPayResultEvent only receives payment
        // results while this screen exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_station_join;
    }

    @Override
    protected void initView() {
        mCommonBar = (TitleBar) findViewById(R.id.common_bar);

        // Lets ImmersionBar fit the title bar under the status bar.
        ImmersionBar.setTitleBar(this, mCommonBar);

        mIvBg = (ImageView) findViewById(R.id.im_bg);
        mIvFaceUrl = (CircleImageView) findViewById(R.id.iv_FaceUrl);
        mTvNickName = (TextView) findViewById(R.id.tv_NickName);
        mTvMemberTime = (TextView) findViewById(R.id.tv_member_time);
        mIvServiceStation = (AppCompatImageView) findViewById(R.id.iv_service_station);

        mCardRecyclerView = (RecyclerView) findViewById(R.id.card_recyclerView);
        mPartnerRecyclerView = (RecyclerView) findViewById(R.id.partner_recyclerView);
        mClBtn = (ConstraintLayout) findViewById(R.id.cl_btn);

        // All three clicks are handled in onClick.
        setOnClickListener(R.id.cl_card,R.id.ll_equity,R.id.btn_open);
    }

    @Override
    protected void initData() {
        GlideTools.loadImage(mIvBg,"https://cdn.example/jiazheng/image/my/translate_bg.png");
        // The avatar and nickname are read from DICT.
        GlideTools.loadImage(mIvFaceUrl, DICT.FaceUrl());
        mTvNickName.setText(DICT.UserName());

        getStation();

        getServiceMeal();
    }

    /**
     * 是不是加盟了
     * */
    private void getStation() {
        Api.getServiceStation(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonServiceStation s=JSON.parseObject(response.body(),JsonServiceStation.class);
                    if(s.isOk())
                    {
                        // A non-null, non-empty data list counts as having a station, which
                        // changes the header text and shows the station icon; a failure code
                        // changes nothing.
                        if(s.getData()!=null&&s.getData().size()>0)
                        {
                            mSettle=true;
                            mTvMemberTime.setText("查看更多");
                            mIvServiceStation.setVisibility(View.VISIBLE);
                        }
                        else
                        {
                           mTvMemberTime.setText("解锁智能储柜，享受更多权益～");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 套餐列表
     * */
    private void getServiceMeal(){
        Api.getServiceStationMeal(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonServiceMeal s=JSON.parseObject(response.body(),JsonServiceMeal.class);
                    if(s.isOk()){
                        // The first package is the default choice: its id becomes mShipId and its
                        // benefits fill the grid. An empty list makes get(0) throw, which is
                        // caught and printed, so neither list is built.
                        mShipId=s.getData().get(0).getId()+"";
                        iniCardclerView(s.getData());
                        iniPartnerclerView(s.getData().get(0).getEquity());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    CardListAdapter mCardListAdapter;
    private void iniCardclerView(List<JsonServiceMeal.DataDTO> list){
        // Appends a MORE entry to the same list object, so the card list shows one more item than
        // the server returned.
        JsonServiceMeal.DataDTO more=new JsonServiceMeal.DataDTO();
        more.setTitle(MORE);
        list.add(more);

        mCardListAdapter = new CardListAdapter(null);
        mCardRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mCardListAdapter.setList(list);//利用内置的绑定方法，直接set数据
        mCardListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
               // The MORE card does nothing when tapped.
               if(list.get(position).getTitle().equals(MORE))
               {
                   return;
               }

               // A package with isPay 2 opens the contact action from DICT, and the selection
               // still moves to it; the open button is shown only for packages with isPay 1.
               if(list.get(position).getIsPay()==2)
                   DICT.getContact(getContext());

               mClBtn.setVisibility(list.get(position).getIsPay()==1?View.VISIBLE:View.GONE);

                // Highlights the tapped card and rebinds all cards, then makes mShipId and the
                // benefits grid follow the tapped package.
                mCardListAdapter.setChecked(position);
                mShipId=String.valueOf(list.get(position).getId());
                iniPartnerclerView(list.get(position).getEquity());
            }
        });

        mCardRecyclerView.setAdapter(mCardListAdapter);
    }

    PartnerAdapter mPartnerAdapter;
    private void iniPartnerclerView(List<JsonServiceMeal.DataDTO.EquityDTO> list){
        // Each selection creates a new adapter and a new three-column grid manager.
        mPartnerAdapter = new PartnerAdapter(list);
        mPartnerRecyclerView.setLayoutManager(new GridLayoutManager(getContext(),3));
        mPartnerRecyclerView.setAdapter(mPartnerAdapter);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if(id==R.id.btn_open)
        {
           // Stops payment when no package id is set, for example after a successful payment and
           // before the package list reloads.
           if(TextUtils.isEmpty(mShipId))
           {
               toast("请选择套餐");
               return;
           }

            doPay();
        }
        else if(id==R.id.cl_card)
        {
            // Without a station the tap is ignored.
            if(mSettle)
                goActivity(ServiceStationSelectActivity.class);
        }
        else if(id==R.id.ll_equity)
        {
            // Confirming the dialog opens the contact action from DICT; cancelling only closes it.
            new MessageDialog.Builder(getActivity())
                    .setTitle("")
                    .setMessage("请联系客服咨询")
                    .setConfirm("确定")
                    .setCancel("取消")
                    .setListener(new MessageDialog.OnListener() {
                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            DICT.getContact(getContext());
                        }
                    })
                    .show();
        }
    }

    /**
     *  发起支付
     *  */
    private void doPay(){
        // A success code passes the parsed order to the inherited openPaymentApp, and a failure
        // code shows the server message; exceptions are only printed.
        Api.doServiceStationPay(mShipId, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonPayRecharge s=JSON.parseObject(response.body(),JsonPayRecharge.class);
                    if(s.isOk()){
                        openPaymentApp(s);
                    }
                    else
                    {
                        toast(s.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    //装载合作伙伴资源
    class PartnerAdapter extends BaseQuickAdapter<JsonServiceMeal.DataDTO.EquityDTO,BaseViewHolder> {
        /**
         * Each grid cell shows one benefit's icon, title and subtitle, and hides item_tv_name.
         */
        public PartnerAdapter(@Nullable List<JsonServiceMeal.DataDTO.EquityDTO> data) {
            super(R.layout.item_home_sort_2, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, JsonServiceMeal.DataDTO.EquityDTO item) {
            GlideTools.loadImage((ImageView)helper.getView(R.id.item_iv_icon),item.getIcon());
            helper.setText(R.id.item_tv_name_2,item.getTitle());
            helper.setText(R.id.item_tv_name_3,item.getTitles());

            helper.setGone(R.id.item_tv_name,true);
            helper.setVisible(R.id.item_tv_name_2,true);
            helper.setVisible(R.id.item_tv_name_3,true);
        }
    }

    /**
     * 选卡界面
     * **/
    class CardListAdapter extends BaseQuickAdapter<JsonServiceMeal.DataDTO,BaseViewHolder> {
        /**
         * Adapter position of the highlighted card; it starts at 0 to match the first package that
         * getServiceMeal selects by default.
         */
        private int checked=0;
        public CardListAdapter(@Nullable JsonServiceMeal.DataDTO data) {
            super(R.layout.item_service_meal);
        }

        public void setChecked(int pos){
            this.checked=pos;
            notifyDataSetChanged();
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, JsonServiceMeal.DataDTO item) {
            // The MORE entry shows only the ll_more_meal view and hides the package layout.
            if(!item.getTitle().equals(MORE))
            {
                helper.setVisible(R.id.ll_meal,true);
                helper.setGone(R.id.ll_more_meal,true);

                helper.setText(R.id.item_member_tv_title,item.getTitle())
                        .setText(R.id.item_member_tv_title_2,item.getMemberTitle());
                // For isPay 1 the price is shown with a currency suffix, so a price of 199 reads
                // "199 元"; any other value shows the alternate item_member_tv_day_2 view instead.
                if(item.getIsPay()==1)
                {
                    helper.setVisible(R.id.item_member_tv_day,true);
                    helper.setGone(R.id.item_member_tv_day_2,true);
                    helper.setText(R.id.item_member_tv_day,item.getPrice()+" 元");
                }
                else
                {
                    helper.setVisible(R.id.item_member_tv_day_2,true);
                    helper.setGone(R.id.item_member_tv_day,true);
                }

                // The card whose layout position equals checked gets the selected background, and
                // every other card gets the default background.
                if(helper.getLayoutPosition()==checked)
                    helper.setBackgroundResource(R.id.ll_meal,R.drawable.bg_service_meal_sel);
                else
                    helper.setBackgroundResource(R.id.ll_meal,R.drawable.bg_more_member_meal);
            }
            else
            {
                helper.setVisible(R.id.ll_more_meal,true);
                helper.setGone(R.id.ll_meal,true);
            }
        }
    }

    /**
     * 监听支付结果
     * **/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResultEvent(EWxPayResultCodeComplete status) {
        if(status!=null)
        {
            // Codes -2 and -1 show the event's content as a toast, 0 counts as success, and any
            // other code is ignored.
            switch (status.WxPayResultCode) {
                case -2:
                    toast(status.content);
                    break;
                case -1:
                    toast(status.content);
                    break;
                case 0: {
                    //支付成功 刷新状态
                    mShipId="";
                    getStation();
                    getServiceMeal();
                    new MessageDialog.Builder(getContext())
                            // 标题可以不用填写
                            .setTitle("")
                            .setMessage("支付成功")
                            // 确定按钮文本
                            .setConfirm("确定")
                            // 设置 null 表示不显示取消按钮
                            .setCancel(null)
                            .show();

                }
                break;
            }
        }
    }
}
