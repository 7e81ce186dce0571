/*
 * Shows a paged, filterable list of orders in a pull-to-refresh RecyclerView and reloads it from
 * the server whenever the page, search text or filter choices change. Every reload goes through
 * requestData, which writes the current filter fields into one shared HttpParams and tags the call
 * with a sequence number, so a late response from an earlier call is dropped. Page 1 replaces the
 * list and later pages append to it. Each row is then given a field type that matches one of the
 * two row layouts in the inner adapter. The fragment registers on EventBus in onCreate and
 * unregisters in onDestroy, and a matching refresh event also resets to page 1 and reloads.
 */
package com.fennerix.cyxf.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.base.BaseDialog;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.animator.CustomAnimation3;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.app.AppFragment;
import com.fennerix.cyxf.app.DICT;
import com.fennerix.cyxf.event.MessageEvent;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.JsonMsgOrderList;
import com.fennerix.cyxf.view.FlowRadioGroup;
import com.fennerix.cyxf.view.dialog.DateDialog;
import com.fennerix.cyxf.view.refresh.RefreshLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TabMsgOrderFragment extends AppFragment<AppActivity> {
    private TextView tvStartTime,tvEndTime;
    private EditText etSearch;

    /**
     * Registration here is paired with the unregister in onDestroy, so onMessageEvent can be
     * called at any point between the two.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    private RefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRvContentList;
     CommonStaffAdapter mAdapter;

    /**
     * This is the adapter's backing list. On page 1, requestData replaces this reference with the
     * list from the response, so other code should not keep the old instance.
     */
    List<JsonMsgOrderList.mData> ListData = new ArrayList<>();

    /**
     * This is the 1-based page number sent with each request. Load-more increments it. Refresh,
     * search, filter confirm and events reset it to 1. A failed later page steps it back by one.
     */
    int PAGE = 1;

    /**
     * Counts requests. Only the response to the latest request is applied.
     */
    private int mRequestSeq = 0;

    /**
     * One params object is reused for every request and is refilled from the filter fields by
     * requestData before each call.
     */
    private HttpParams mParams = new HttpParams();
    private ImageView mIvScreen;
    private int  st = 0;
    private int  et = 86400;
    private String moneySt = "";  //价格范围
    private String moneyEt = "";  //价格范围
    /**
     * Sent as type. The filter dialog sets it from the tag of the checked button, parsed as an
     * integer.
     */
    private int  type = 0;
    /**
     * Sent as searchs. The filter dialog sets it from the tag of the checked button in its second
     * group.
     */
    private String  search = "";
    /**
     * Sent as keys. It holds the text of the search box and is updated on every edit.
     */
    private String keys = "";   //过滤条件
    /**
     * Holds the chosen start date as milliseconds since the epoch, parsed in the device's default
     * time zone.
     */
    private Long startTimeData = 0L;
    /**
     * Holds the chosen end date as the same year-month-day text that is shown in the dialog.
     */
    private String endTimeData = "";
    @Override
    protected void initView() {
        mSwipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        mRvContentList = findViewById(R.id.rv_content_list);
        mIvScreen = findViewById(R.id.iv_screen);
        etSearch = findViewById(R.id.et_search);

        // Load-more waits one second and then asks for the next page. onSuccess appends that page
        // to the current list.
        mSwipeRefreshLayout.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoad() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PAGE++;
                        requestData();
                    }
                }, 1000);

            }
        });
        // Pull-to-refresh also waits one second and then reloads from page 1, which replaces the
        // whole list.
        mSwipeRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PAGE = 1;
                        requestData();
                    }
                }, 1000);

            }
        });
        // Taps on the filter row reach onClick, which opens the bottom filter dialog.
        setOnClickListener(R.id.ll_filtrate);
    }

    @Override
    protected void initData() {
        GlideTools.loadImage(mIvScreen,"https://img.example/Housekeeping/optimization/Group_513%402x.png");
        mAdapter = new CommonStaffAdapter(ListData);
        mAdapter.setAdapterAnimation(new CustomAnimation3());
        // The empty view is attached but stays disabled until the first successful response turns
        // it on, so the placeholder does not flash while the first page is still loading.
        mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty, null));
        mAdapter.setUseEmpty(false);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            }
        });
        mRvContentList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvContentList.setAdapter(mAdapter);

        // The initial load starts at page 1 with the default filter values.
        PAGE=1;
        requestData();

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit resets to page 1 and sends a new request with the current text as
                // keys. Typing "ab" sends one request with "a" and then one with "ab". The "a"
                // response is dropped by the sequence check whether it arrives first or last.
                PAGE=1;
                keys = etSearch.getText().toString();
                requestData();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });



    }


    /**
     * Fills the shared params from the current filter fields, bumps the sequence counter and
     * fetches page PAGE. The callbacks read PAGE when the response arrives, not when the request
     * was sent.
     */
    private void requestData() {
        mParams.put("st",st, new boolean[0]);
        mParams.put("et", et, new boolean[0]);
        mParams.put("money_st",moneySt, new boolean[0]);
        mParams.put("uid", DICT.UID(), new boolean[0]);
        mParams.put("money_st", moneySt, new boolean[0]);
        mParams.put("oymake","wxapp2", new boolean[0]);
        mParams.put("type", type, new boolean[0]);
        mParams.put("searchs", search, new boolean[0]);
        mParams.put("keys", keys, new boolean[0]);
        // Captured per call. Each callback compares it with the counter and returns early if a
        // newer request has been made since.
        final int requestSeq = ++mRequestSeq;
        Api.releaseWorkList(mParams, PAGE, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (requestSeq != mRequestSeq) {
                    return;
                }
                try {
                    // Stops both the refresh and the load-more spinners, since either one may have
                    // started this request.
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.finishLoadMore();
                    }
                    // Exceptions from parsing, or from the loop below, are caught and printed. By
                    // then the spinners have already been stopped.
                    JsonMsgOrderList model = JsonMsgOrderList.getJsonObj(response.body(), JsonMsgOrderList.class);
                    // On page 1 the old list, which the adapter also holds, is cleared and the
                    // response list becomes the new backing list. Later pages are appended to the
                    // current list.
                    if (PAGE == 1) {
                        if (ListData != null) {
                            ListData.clear();
                        }
                        ListData = model.getData();
                    } else {
                        ListData.addAll(model.getData());
                    }
                    // Sets field type 0 when the work type is empty and 2 otherwise. These are the
                    // two values registered as item types in CommonStaffAdapter. The loop covers
                    // the whole list, including pages already tagged.
                    for (int i = 0; i < ListData.size(); i++) {
                        if (TextUtils.isEmpty(ListData.get(i).getWorkType())) {
                            ListData.get(i).setFieldType(0);
                        } else {
                            ListData.get(i).setFieldType(2);
                        }
                    }
                    // Hands the whole list to the adapter and enables the empty view, so a page-1
                    // response with no rows now shows the placeholder.
                    mAdapter.setList(ListData);
                    mAdapter.setUseEmpty(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Stale failures are ignored in the same way as stale successes.
                if (requestSeq != mRequestSeq) {
                    return;
                }
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    mSwipeRefreshLayout.finishLoadMore();
                }
                // Undoes the load-more increment so the next load-more asks for the same page
                // again. A failed page 1 stays at 1.
                if (PAGE > 1) {
                    PAGE--;
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_msg_order;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_filtrate) {
            showBottomDialog();
        }
    }
    /**
     * Opens a bottom-aligned dialog whose controls write straight into the filter fields. Nothing
     * is sent until confirm, which reloads from page 1.
     */
    private void showBottomDialog() {

        CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dialog_order_msg_filtrate) {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                //过滤订单类型
                FlowRadioGroup group = v.findViewById(R.id.order_type_rg);
                FlowRadioGroup group_1 = v.findViewById(R.id.is_home_rg);
                group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // Each radio button carries its value in its tag. Here the tag must be an
                        // integer string, or parseInt throws.
                        type=Integer.parseInt(group.findViewById(checkedId).getTag().toString());
                    }
                });
                group_1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        search=group.findViewById(checkedId).getTag().toString();
                    }
                });
                // Stored in fields because SelectTime writes the chosen date back into these views
                // when its own dialog reports a selection.
                tvStartTime = v.findViewById(R.id.tv_start_time);
                tvEndTime = v.findViewById(R.id.tv_end_time);

                tvStartTime.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SelectTime(true);
                    }
                });
                tvEndTime.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SelectTime(false);
                    }
                });

                // Reset only closes the dialog. Values already chosen stay in the fields and are
                // used by the next request.
                v.findViewById(R.id.btn_reset).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                v.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PAGE = 1;
                        requestData();
                        dialog.dismiss();
                    }
                });

            }
        }).setAlign(CustomDialog.ALIGN.BOTTOM).
                setMaskColor(ContextCompat.getColor(requireActivity(), R.color.black30));
    }

    /**
     * Shows a date picker preset to the current time. On selection it writes the date as
     * year-month-day text into the start or end view, depending on selectStartTime.
     */
    private void SelectTime(boolean selectStartTime){
        StringBuffer TimeStr = new StringBuffer();
                            new DateDialog.Builder(getContext())
                                    .setTitle(getString(R.string.date_title))
                                    .setConfirm(getString(R.string.common_confirm))
                                    .setCancel(null)
                                    .setDate(TimeUtils.getNowString())
                                    .setAnimStyle(BaseDialog.ANIM_BOTTOM)
                                    .setListener(new DateDialog.OnListener() {
                                        @Override
                                        public void onSelected(BaseDialog dialog, int year, int month, int day) {
                                            // The parts are joined without padding, so month 3 and
                                            // day 5 come out as "3" and "5" rather than "03" and
                                            // "05". The month is used as the dialog passes it,
                                            // with no offset added.
                                            TimeStr.append(year + "-" + (month ) + "-" + day);
                                            if (selectStartTime){
                                                tvStartTime.setText(TimeStr.toString());

                                                // Parses in the device's default time zone, so the
                                                // stored value is local midnight of the chosen day,
                                                // in milliseconds.
                                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                                Date date = null;
                                                try {
                                                    date = sdf.parse(TimeStr.toString());
                                                } catch (ParseException e) {
                                                    e.printStackTrace();
                                                }

                                              //将字符串转为时间戳
                                                long timestamp = date.getTime();
                                                startTimeData = timestamp;
                                            }else {
                                                tvEndTime.setText(TimeStr.toString());
                                                // The end date is kept as display text and is not
                                                // converted to a timestamp like the start date.
                                                endTimeData = TimeStr.toString();
                                            }
                                        }
                                    })
                                    .show();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so this fragment stops receiving events once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }
    //接收通知来改变数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent){
        // Reloads from page 1 only for refresh-code events whose message is "ayi_list". Other
        // codes and messages are ignored.
        if (messageEvent!=null){
            if (messageEvent.getCode()==DICT.MSG_EVENT_CODE_2_REFRESH){
                if (messageEvent.getMsg().equals("ayi_list")){
                    PAGE = 1;
                    requestData();
                }
            }
        }
    }
    /**
     * Binds each row by item type: 0 uses the goods-order layout and 2 the booking layout. Each
     * layout has its own table that maps state numbers to label text.
     */
    class CommonStaffAdapter extends BaseMultiItemQuickAdapter<JsonMsgOrderList.mData, BaseViewHolder> {

        public CommonStaffAdapter(List<JsonMsgOrderList.mData> data) {
            super(data);
            addItemType(0, R.layout.item_fragment_tab_msg_order);
            addItemType(2, R.layout.item_fragment_tab_msg_order_two);
        }

        @Override
        protected void convert(BaseViewHolder helper, JsonMsgOrderList.mData bean) {
            // An item type other than 0 or 2 matches no case, and the row's views are left
            // unbound.
            int itemType = bean.getItemType();
            switch (itemType) {
                case 0://商品订单
                    helper.setText(R.id.order_time, bean.getPaymenttime())
                            .setText(R.id.good_name, bean.getClassification())
                            .setText(R.id.actual_integral,"￥" + bean.getMoney())
                            .setText(R.id.tv_custom_name, bean.getUserName())
                            .setText(R.id.tv_custom_phone, bean.getTel())
                            .setText(R.id.tv_address, bean.getArea() + bean.getAddress())
                            .setText(R.id.tv_service_time, bean.getWorktime())
                    ;
                    if (!TextUtils.isEmpty(bean.getGoodsImg())) {
                        GlideTools.loadCircularImage(helper.getView(R.id.good_img), bean.getGoodsImg());
                    } else {
                        helper.setImageResource(R.id.good_img, R.drawable.new_ic_launcher);
                    }
                    // Known state codes map to fixed labels, and any other code shows the fallback
                    // label.
                    switch (bean.getState()) {
                        case 1:
                            helper.setText(R.id.state,"待接单");
                            break;
                        case 2:
                            helper.setText(R.id.state,"服务中");
                            break;
                        case 3:
                            helper.setText(R.id.state,"已完成");
                            break;
                        case 6:
                            helper.setText(R.id.state,"已取消");
                            break;
                        default:
                            helper.setText(R.id.state,"未知");
                            break;
                    }

                    // When a nickname is present, this row shows it with a refused suffix for
                    // state 8 and an accepted suffix for any other state. Without a nickname the
                    // row is hidden.
                    if (!TextUtils.isEmpty(bean.getUserNickname())) {
                        helper.setVisible(R.id.tr_aunt_name, true)
                                .setText(R.id.tv_aunt_name,bean.getState()==8?bean.getUserNickname()+"已拒绝":bean.getUserNickname()+"已接单");
                    } else {
                        helper.setGone(R.id.tr_aunt_name, true);
                    }
                    break;
                case 2://预约

                    helper.setText(R.id.order_time, bean.getAddtime())
                            .setText(R.id.tv_title, bean.getTitle1())
                            .setText(R.id.tv_salary, "￥" + bean.getMoney2())
                            .setText(R.id.tv_service_time, bean.getWorktime())
                            .setText(R.id.tv_address, bean.getAddress() + bean.getDoorplate())
                    ;
                    // The booking layout uses a separate state table, so the same number can read
                    // differently in the two layouts. For example, 1 is the waiting label above
                    // but the paid label here.
                    switch (bean.getState()) {
                        case 0:
                            helper.setText(R.id.state,"待付款");
                            break;
                        case 1:
                            helper.setText(R.id.state,"已付款");
                            break;
                        case 2:
                            helper.setText(R.id.state,"已接单");
                            break;
                        case 3:
                            helper.setText(R.id.state,"待评价");
                            break;
                        case 5:
                            helper.setText(R.id.state,"已完成");
                            break;
                        case 6:
                            helper.setText(R.id.state,"已取消");
                            break;
                        default:
                            helper.setText(R.id.state,"未知");
                            break;
                    }
                    // The second title is prefixed with a bar separator and is hidden when empty.
                    if (!TextUtils.isEmpty(bean.getTitle2())) {
                        helper.setText(R.id.tv_title_2, "| " + bean.getTitle2()).setVisible(R.id.tv_title_2, true);
                    } else {
                        helper.setGone(R.id.tv_title_2, true);
                    }
                    // The actual-amount row appears only for a positive amount. An empty string,
                    // "0" or "0.00" hides it, and a non-numeric string makes parseDouble throw.
                    if (!TextUtils.isEmpty(bean.getMoney()) && (Double.parseDouble(bean.getMoney()) > 0)) {
                        helper.setText(R.id.tv_actual_money,"￥" + bean.getMoney())
                                .setVisible(R.id.tr_actual_money, true);
                    } else {
                        helper.setGone(R.id.tr_actual_money, true);
                    }

                    break;
            }
        }
    }
}
