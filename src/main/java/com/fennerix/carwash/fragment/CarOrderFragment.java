/*
 * Shows a paged list of car-wash orders for the id passed in the fragment arguments, and runs the
 * actions on each order: view progress, cancel, dial the shop, pay, evaluate and reward.
 * RequestData loads page PAGE into the shared list data, which CommonStaffAdapter renders. Each
 * row button reports its position and an action code through OnClickListener to the switch in
 * initView. After a successful cancel, an order payment that opens no payment app, a success
 * pay-result event or a refresh message, PAGE goes back to 1, data is cleared and the list
 * reloads. mPayType records whether the last payment was for an order or a reward, so the
 * pay-result handler can pick its toast.
 */
package com.fennerix.carwash.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.base.BaseDialog;
import com.hjq.toast.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.carwash.activity.CarOrderActivity;
import com.fennerix.carwash.activity.CarOrderEvaluateActivity;
import com.fennerix.carwash.activity.CarWashProgressActivity;
import com.fennerix.carwash.json.CarOrderList;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.action.StatusAction;
import com.fennerix.cyxf.animator.CustomAnimation3;
import com.fennerix.cyxf.app.AppFragment;
import com.fennerix.cyxf.app.DICT;
import com.fennerix.cyxf.event.EWxPayResultCodeComplete;
import com.fennerix.cyxf.event.MessageEvent;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.BaseJsonCode1;
import com.fennerix.cyxf.json.JsonPayRecharge;
import com.fennerix.cyxf.view.dialog.CarWashRewardDialog;
import com.fennerix.cyxf.view.dialog.MessageDialog;
import com.fennerix.cyxf.view.refresh.RefreshLayout;
import com.fennerix.cyxf.widget.StatusLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CarOrderFragment extends AppFragment<CarOrderActivity> implements StatusAction {
    /**
     * Row positions match indexes into data, which the click handlers read with
     * data.get(position).
     */
    CommonStaffAdapter mAdapter;

    @Override
    public void onStart() {
        super.onStart();
        // The subscription lasts only from onStart to onStop, so pay-result and refresh events
        // posted while the fragment is stopped are not delivered to it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_list;
    }

    private StatusLayout mStatusLayout;
    private RefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRvContentList;
    /**
     * Kept so the pay-result handler can dismiss the reward dialog once a reward payment reports
     * success.
     */
    private CarWashRewardDialog.Builder mRewardDlg;
    /**
     * One-based page number sent to the server: 1 makes the response replace data, and higher
     * values append to it.
     */
    int PAGE = 1;
    /**
     * The list behind the adapter. On page 1 this field is reassigned to the list parsed from the
     * response, and later pages are appended to it.
     */
    private List<CarOrderList.DataDTO> data = new ArrayList<>();

    @Override
    protected void initView() {
        mStatusLayout = findViewById(R.id.hl_status_hint);
        mSwipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        mRvContentList = findViewById(R.id.rv_content_list);
        mRvContentList.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new CommonStaffAdapter(data);
        mAdapter.setAdapterAnimation(new CustomAnimation3());
        mRvContentList.setAdapter(mAdapter);
        RequestData();
        mSwipeRefreshLayout.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoad() {
                // Handler() binds to the looper of the thread that runs onLoad, so the page bump
                // and request run there two seconds after the gesture.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Advances before requesting so that RequestData appends the next page,
                        // for example going from 1 to 2.
                        PAGE++;
                        RequestData();
                    }
                }, 2000);
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Resets to the first page and empties the shown rows first, so the
                        // response replaces the old rows instead of being appended to them.
                        PAGE = 1;
                        data.clear();
                        mAdapter.setList(data);
                        RequestData();
                    }
                }, 2000);
            }
        });
        mAdapter.setOnClickListener(new CarOrderFragment.OnClickListener() {
            @Override
            public void onClick(int position, int action) {
                // Action codes come from CommonStaffAdapter: 1 detail, 2 cancel, 3 call, 4 pay, 5
                // evaluate, 6 reward.
                switch (action) {
                    case 1://查看详情
                        Intent intent = new Intent();
                        // The detail and evaluate screens get the same extras: LABEL 0 and the
                        // order id as a string.
                        intent.putExtra("LABEL", 0);
                        intent.putExtra("REQUEST_ID", "" + data.get(position).getId());
                        intent.setClass(getActivity(), CarWashProgressActivity.class);
                        startActivity(intent);
                        break;
                    case 2://取消订单
                        // Only onConfirm is handled, so the cancel request goes to the server just
                        // when the user confirms; declining sends nothing.
                        new MessageDialog.Builder(getContext())
                                .setTitle("提示")
                                .setMessage("确定要取消订单吗")
                                .setConfirm(R.string.common_confirm)
                                .setCancel(R.string.common_cancel)
                                .setListener(new MessageDialog.OnListener() {

                                    @Override
                                    public void onConfirm(BaseDialog dialog) {
                                        doCancelOrder(data.get(position).getId());
                                    }

                                })
                                .show();
                        break;
                    case 3://拨打电话
                        // Builds a tel: URI from the phone number on the order's house object.
                        Uri telUri = Uri.parse("tel:" + data.get(position).getHouse().getPhonenumber());
                        // ACTION_DIAL opens the dialer with the number filled in without placing
                        // the call, so no call permission is needed.
                        Intent phoneIntent = new Intent(Intent.ACTION_DIAL, telUri);
                        // Checks that some app can handle the dial intent; without one,
                        // startActivity would throw ActivityNotFoundException, so the tap is then
                        // ignored.
                        boolean hasCallPhoneActivity = phoneIntent.resolveActivity(getContext().getPackageManager()) != null;
                        if (hasCallPhoneActivity) {
                            startActivity(phoneIntent);
                        }
                        break;
                    case 4://去付款
                        doPay(data.get(position).getId());
                        break;
                    case 5://去评价
                        Intent intents = new Intent();
                        intents.putExtra("LABEL", 0);
                        intents.putExtra("REQUEST_ID", "" + data.get(position).getId());
                        intents.setClass(getActivity(), CarOrderEvaluateActivity.class);
                        startActivity(intents);
                        break;
                    case 6: //去打赏
                        // Stored in mRewardDlg so the pay-result event can close it; the amount
                        // string chosen in the dialog is passed on unchanged with the order id.
                        mRewardDlg = new CarWashRewardDialog.Builder(getContext())
                                .setListener(new CarWashRewardDialog.OnRewardListener() {
                                    @Override
                                    public void onReward(String amount) {
                                        doReward(data.get(position).getId(), amount);
                                    }
                                });
                        mRewardDlg.show();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {
        RequestData();
    }

    /**
     * Fetches page PAGE of orders for the REQUEST_ID argument; the refresh and load-more
     * indicators are stopped on success, on a parse failure and on a network error alike.
     */
    private void RequestData() {
        Api.getMyCarOrderList(PAGE, getBundle().getString("REQUEST_ID"), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    CarOrderList mWashOrderList = JSON.parseObject(response.body(), CarOrderList.class);
                    //关闭刷新
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.finishLoadMore();
                    }
                    if (mWashOrderList.isOk()) {
                        // Page 1 replaces the list and later pages append: after a refresh PAGE is
                        // 1 and the old rows are dropped, then a load-more sets PAGE to 2 and its
                        // rows follow.
                        if (PAGE == 1) {
                            data = mWashOrderList.getData();
                        } else {
                            data.addAll(mWashOrderList.getData());
                        }
                        mAdapter.setList(data);
                    }
                    // The empty layout is set after every successful response, whether or not isOk
                    // holds.
                    mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty, null));

                } catch (Exception e) {
                    // Any exception while parsing or updating, such as a body that is not valid
                    // JSON, ends here and is reported with the same load-failed toast as a network
                    // error.
                    e.printStackTrace();
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.finishLoadMore();
                    }
                    ToastUtils.show("加载失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    mSwipeRefreshLayout.finishLoadMore();
                }
                ToastUtils.show("加载失败");
            }
        });
    }

    @Override
    public StatusLayout getStatusLayout() {
        return mStatusLayout;
    }

    /**
     * Cancels order spId on the server. On success it shows the server message and reloads from
     * page 1 after 500 ms; otherwise it only shows the message. Parse errors are printed and not
     * shown to the user.
     */
    private void doCancelOrder(int spId) {
        Api.cancelCarOrderInfo(spId, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    BaseJsonCode1 iBaseJson = JSON.parseObject(response.body(), BaseJsonCode1.class);
                    if (iBaseJson.isOk()) {
                        ToastUtils.show(iBaseJson.getMsg());
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                PAGE = 1;
                                data.clear();
                                mAdapter.setList(data);
                                RequestData();
                            }
                        }, 500);
                    } else {
                        ToastUtils.show(iBaseJson.getMsg());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 0 until a payment starts, then 1 for an order payment and 2 for a reward; onPayResultEvent
     * reads it to choose the success toast.
     */
    private int mPayType = 0;

    /**
     * Asks the server for payment info for orderId; mPayType is set before the request so that a
     * later pay-result event is treated as an order payment.
     */
    private void doPay(int orderId) {
        mPayType = 1;
        Api.conVehiclePayOrder(orderId, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonPayRecharge recharge = JSON.parseObject(response.body(), JsonPayRecharge.class);
                    if (recharge.isOk()) {
                        // An ok response with no data or an empty payinfo opens no payment app:
                        // the server message is shown in a dialog with only a confirm button, and
                        // the list reloads one second later.
                        if (recharge.getData() == null || TextUtils.isEmpty(recharge.getData().getPayinfo())) {
                            new MessageDialog.Builder(getActivity())
                                    // 标题可以不用填写
                                    .setTitle("提示")
                                    // 内容必须要填写
                                    .setMessage(recharge.getMsg())
                                    // 确定按钮文本
                                    .setConfirm(getString(R.string.common_confirm))
                                    // 设置 null 表示不显示取消按钮
                                    .setCancel(null)
                                    .show();
                            postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    PAGE = 1;
                                    data.clear();
                                    mAdapter.setList(data);
                                    RequestData();
                                }
                            }, 1000);
                        } else {
                            // When payinfo is present, the whole parsed response is handed to the
                            // host activity, and no reload happens here.
                            getAttachActivity().openPaymentApp(recharge);
                        }

                    } else {
                        ToastUtils.show(recharge.getMsg());
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Asks the server for a reward payment of amount for orderId. Unlike doPay, an ok response
     * without payinfo triggers no dialog and no reload.
     */
    private void doReward(int orderId, String amount) {
        mPayType = 2;
        Api.rewardCarOrder(orderId, amount, new StringCallback() {

            @Override
            public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                try {
                    // This local name data hides the fragment's list field inside this callback.
                    JsonPayRecharge data = JSON.parseObject(response.body(), JsonPayRecharge.class);
                    if (data.isOk()) {
                        if (data.getData() != null && !TextUtils.isEmpty(data.getData().getPayinfo())) {
                            getAttachActivity().openPaymentApp(data);
                        }
                    } else {
                        ToastUtils.show(data.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 订单列表按钮点击回调
     */
    public interface OnClickListener {
        /**
         * position is the row's layout position, and action is one of the codes 1 to 6 set by the
         * row buttons.
         */
        void onClick(int position, int action);
    }

    /**
     * Binds one order per row of item_car_order_2 and turns button taps into position and action
     * callbacks.
     */
    class CommonStaffAdapter extends BaseQuickAdapter<CarOrderList.DataDTO, BaseViewHolder> {
        private OnClickListener mListener;

        public void setOnClickListener(OnClickListener listener) {
            mListener = listener;
        }

        public CommonStaffAdapter(List<CarOrderList.DataDTO> list) {
            super(R.layout.item_car_order_2, list);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, CarOrderList.DataDTO dto) {
            // The title, price and image come from the first entry of getInfoGg, and the item
            // count uses the list size, so each order needs at least one entry or get(0) throws.
            baseViewHolder.setText(R.id.tv_order, "订单编号 " + dto.getOrderNumber())
                    .setText(R.id.tv_title, dto.getInfo().getInfoGg().get(0).getName())
                    .setText(R.id.tv_price, dto.getInfo().getInfoGg().get(0).getPrice())
                    .setText(R.id.tv_address, dto.getAddress())
                    .setText(R.id.tv_time, dto.getWorkTime())
                    .setText(R.id.tv_total_num, "共" + dto.getInfo().getInfoGg().size() + "件商品")
                    .setText(R.id.tv_total_price, "合计：￥" + dto.getRealPrice());
            GlideTools.loadCircularImage((ImageView) baseViewHolder.getView(R.id.iv_img), dto.getInfo().getInfoGg().get(0).getImg());
            // Status codes 1 to 7 map to awaiting payment, awaiting acceptance, awaiting service,
            // in service, awaiting review, completed and cancelled; any other value shows unknown.
            switch (dto.getStatus()) {
                case 1:
                    baseViewHolder.setText(R.id.tv_status, "待付款");
                    break;
                case 2:
                    baseViewHolder.setText(R.id.tv_status, "待接单");
                    break;
                case 3:
                    baseViewHolder.setText(R.id.tv_status, "待服务");
                    break;
                case 4:
                    baseViewHolder.setText(R.id.tv_status, "服务中");
                    break;
                case 5:
                    baseViewHolder.setText(R.id.tv_status, "待评价");
                    break;
                case 6:
                    baseViewHolder.setText(R.id.tv_status, "已完成");
                    break;
                case 7:
                    baseViewHolder.setText(R.id.tv_status, "已取消");
                    break;
                default:
                    baseViewHolder.setText(R.id.tv_status, "未知");
                    break;
            }
            // All five optional buttons are hidden first because row views are recycled; without
            // this, a button shown for one order could stay visible on another.
            baseViewHolder.setGone(R.id.tv_cancel, true);
            baseViewHolder.setGone(R.id.tv_contact, true);
            baseViewHolder.setGone(R.id.tv_pay, true);
            baseViewHolder.setGone(R.id.tv_evaluate, true);
            baseViewHolder.setGone(R.id.tv_reward, true);
            int status = dto.getStatus();
            // Cancel shows for statuses 1 and 2, and contact for 3 to 5. For example, status 1
            // ends up with cancel and pay, and status 5 with contact, evaluate and reward.
            switch (status) {
                case 1:
                case 2:
                    baseViewHolder.setVisible(R.id.tv_cancel, true);
                    break;
                case 3:
                case 4:
                case 5:
                    baseViewHolder.setVisible(R.id.tv_contact, true);
                    break;
            }
            //如果是待付款状态，则显示付款按钮
            if (status == 1) {
                baseViewHolder.setVisible(R.id.tv_pay, true);
            } else if (status == 5) {
                baseViewHolder.setVisible(R.id.tv_evaluate, true);
            }
            // Reward shows for every status except 1, 2, 7 and 8, so statuses 3 to 6 and any other
            // value get it.
            if (status != 1 && status != 2 && status != 7 && status != 8) {
                baseViewHolder.setVisible(R.id.tv_reward, true);
            }
            // The detail button is never hidden here, so every row can open the progress screen.
            baseViewHolder.getView(R.id.tv_detail).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        // getLayoutPosition is read at tap time, not at bind time, so the reported
                        // position follows the row if rows shift after binding.
                        mListener.onClick(baseViewHolder.getLayoutPosition(), 1);
                    }
                }
            });

            baseViewHolder.getView(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.onClick(baseViewHolder.getLayoutPosition(), 2);
                    }
                }
            });

            baseViewHolder.getView(R.id.tv_contact).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.onClick(baseViewHolder.getLayoutPosition(), 3);
                    }
                }
            });
            baseViewHolder.getView(R.id.tv_pay).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.onClick(baseViewHolder.getLayoutPosition(), 4);
                    }
                }
            });

            baseViewHolder.getView(R.id.tv_evaluate).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.onClick(baseViewHolder.getLayoutPosition(), 5);
                    }
                }
            });

            baseViewHolder.getView(R.id.tv_reward).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.onClick(baseViewHolder.getLayoutPosition(), 6);
                    }
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResultEvent(EWxPayResultCodeComplete event) {
        if (event != null) {
            // Codes -2 and -1 only show the event text. Code 0 runs the success path and reloads
            // the list from page 1. Any other code is ignored.
            switch (event.WxPayResultCode) {
                case -2:
                case -1:
                    ToastUtils.show(event.content);
                    break;
                case 0:
                    // mPayType picks the toast: the event text for an order payment, or a fixed
                    // reward-success text plus closing the reward dialog for a reward. With
                    // mPayType 0 no toast is shown, but the list still reloads.
                    if (mPayType == 1) {
                        ToastUtils.show(event.content);
                    } else if (mPayType == 2) {
                        ToastUtils.show("打赏成功");
                        if (mRewardDlg != null) mRewardDlg.dismiss();
                    }
                    PAGE = 1;
                    data.clear();
                    mAdapter.setList(data);
                    RequestData();
                    break;
                default:
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEvent event) {
        if (event != null) {
            // Only this refresh code reloads from page 1; other message codes are ignored.
            if (event.getCode() == DICT.MSG_EVENT_CODE_2_REFRESH) {
                PAGE = 1;
                data.clear();
                mAdapter.setList(data);
                RequestData();
            }
        }
    }
}
