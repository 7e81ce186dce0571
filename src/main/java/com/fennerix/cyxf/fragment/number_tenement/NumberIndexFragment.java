/*
 * Shows a resident home page: a header with the user's name, avatar and a contact block (address,
 * phone, name), plus a four-column grid of menu entries loaded from the server. initData loads
 * fixed artwork, starts two independent requests and sets up the grid. requestArrivalData fills
 * the header and the authentication label, and requestMenuData fills ListData and the adapter
 * together. The grid click handler reads ListData by position. The fragment is subscribed to the
 * default EventBus from onCreate to onDestroy, and a matching refresh event reruns both requests.
 */
package com.fennerix.cyxf.fragment.number_tenement;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.activity.tenement.HouseAuthenticationActivity;
import com.fennerix.cyxf.activity.tenement.OpinionActivity;
import com.fennerix.cyxf.activity.tenement.PaytheFeesActivity;
import com.fennerix.cyxf.app.AppFragment;
import com.fennerix.cyxf.app.DICT;
import com.fennerix.cyxf.event.MessageEvent;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.ArrayJsonGetAuthentication;
import com.fennerix.cyxf.json.ArrayJsonNumberMenu;
import com.fennerix.cyxf.main.MainActivity;
import com.fennerix.cyxf.utils.TUIUtils;
import com.fennerix.cyxf.view.dialog.MessageDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NumberIndexFragment extends AppFragment<MainActivity> {

    private TitleBar mCommonBar;
    private RecyclerView mRvType;
    private ImageView mIvTop, mIvHead, mIvAddress, mIvPhone, mIvDesc, mIvNeighbor, mIvShare;
    private TextView tvUserName, tvAddress, tvPhone, tvDesc, tvCheck, tvAuthentication;
    private MallSortAdapter mSortAdapter;
    /**
     * Holds the menu entries from the last successful requestMenuData. It starts empty and is
     * replaced as a whole, never edited in place, so the click handler's positions match the list
     * given to the adapter.
     */
    List<ArrayJsonNumberMenu.DataDTO> ListData = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate and unregistering in onDestroy ties the subscription to the
        // fragment's whole life, not to its view, so the pair must stay together.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_number_index;
    }

    @Override
    protected void initView() {
        mRvType = (RecyclerView) findViewById(R.id.rv_type);
        mIvTop = (ImageView) findViewById(R.id.iv_bg_top);
        mIvHead = (ImageView) findViewById(R.id.iv_head);
        mIvAddress = (ImageView) findViewById(R.id.iv_address);
        mIvPhone = (ImageView) findViewById(R.id.iv_phone);
        mIvDesc = (ImageView) findViewById(R.id.iv_desc);
        tvUserName = (TextView) findViewById(R.id.tv_user_name);
        tvAddress = (TextView) findViewById(R.id.tv_address);
        tvPhone = (TextView) findViewById(R.id.tv_phone);
        tvDesc = (TextView) findViewById(R.id.tv_desc);
        tvCheck = (TextView) findViewById(R.id.tv_check);
        tvAuthentication = (TextView) findViewById(R.id.tv_authentication);
        mIvNeighbor = (ImageView) findViewById(R.id.iv_neighbor);
        mIvShare = (ImageView) findViewById(R.id.iv_share);
        mCommonBar = (TitleBar) findViewById(R.id.common_bar);
        mCommonBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {

            }
        });
        // Only these two icons reach onClick; grid items use the adapter's own item listener.
        setOnClickListener(R.id.iv_neighbor, R.id.iv_share);
    }

    @Override
    protected void initData() {
        // The avatar loaded here is a default; requestArrivalData replaces it with DICT.FaceUrl()
        // when the response carries a user record.
        GlideTools.loadCircularImage(mIvTop, 20, "https://images.example/jiazheng/image/cy/cy_bg.png");
        GlideTools.loadCircularImage(mIvHead, 90, "https://images.example/jiazheng/image/cy/head.png");
        GlideTools.loadImage(mIvAddress, "https://images.example/jiazheng/image/cy/address_icon.png");
        GlideTools.loadImage(mIvPhone, "https://images.example/jiazheng/image/cy/phone_icon.png");
        GlideTools.loadImage(mIvDesc, "https://images.example/jiazheng/image/cy/preson_icon.png");
        GlideTools.loadImage(mIvNeighbor, "https://images.example/jiazheng/image/cy/chat.png");
        GlideTools.loadImage(mIvShare, "https://images.example/jiazheng/image/cy/shop_share.png");
        // Both requests are asynchronous, and OkGo delivers their callbacks on the main thread
        // after initData returns. mSortAdapter is therefore already assigned below by the time the
        // menu callback calls setList on it.
        requestArrivalData();
        requestMenuData();
        mSortAdapter = new MallSortAdapter(new ArrayList<>());
        // Four items per row. Nested scrolling is switched off so the grid does not take part in
        // nested scrolling with its parent on its own.
        mRvType.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mRvType.setAdapter(mSortAdapter);
        mRvType.setNestedScrollingEnabled(false);
        // Entries with type 4 only toast their remark. Other entries are chosen by title: the two
        // matched titles open the fee screen and the repair screen (OpinionActivity with "1"), and
        // any other title also toasts its remark. Before the menu arrives the adapter is empty, so
        // no click can index ListData.
        mSortAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (ListData.get(position).getType() == 4) {
                toast(ListData.get(position).getRemark());
            } else {
                switch (ListData.get(position).getTitle()) {
                    case "缴费中心":
                        goActivity(PaytheFeesActivity.class);
                        break;
                    case "维修服务":
                        goActivity(OpinionActivity.class, "1");
                        break;
                    default:
                        toast(ListData.get(position).getRemark());
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Both icons show the same confirm dialog. Confirming calls TUIUtils.WXLaunchMiniProgram
        // and then dismisses the dialog.
        switch (view.getId()) {
            case R.id.iv_neighbor:
                new MessageDialog.Builder(getContext())
                        .setTitle("温馨提示")
                        .setMessage("移动端正在开发中,目前建议使用小程序,是否为您跳转小程序？")
                        .setConfirm(R.string.common_confirm)
                        .setCancel(R.string.common_cancel)
                        .setListener(dialog -> {
                            TUIUtils.WXLaunchMiniProgram(getContext(), "");
                            dialog.dismiss();
                        })
                        .show();
                break;
            case R.id.iv_share:
                new MessageDialog.Builder(getContext())
                        .setTitle("温馨提示")
                        .setMessage("移动端正在开发中,目前建议使用小程序,是否为您跳转小程序？")
                        .setConfirm(R.string.common_confirm)
                        .setCancel(R.string.common_cancel)
                        .setListener(dialog -> {
                            TUIUtils.WXLaunchMiniProgram(getContext(), "");
                            dialog.dismiss();
                        })
                        .show();
                break;
        }
    }

    /**
     * Shows a centered authentication prompt over a black30 mask. Because setCancelable(false)
     * stops dismissal by back press or outside touch, the dialog closes only through the confirm
     * button, which also opens HouseAuthenticationActivity, or through the close icon.
     */
    private void showBottomDialog() {
        CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dialog_tenement_authentication) {
            @Override
            public void onBind(final CustomDialog dialog, View v) {
                ImageView bg = (ImageView) v.findViewById(R.id.iv_bg);
                ImageView close = (ImageView) v.findViewById(R.id.iv_close);
                GlideTools.loadImage(bg, "https://images.example/jiazheng/image/cy/index_rz_bg.png");
                GlideTools.loadImage(close, "https://images.example/jiazheng/image/cy/close.png");
                v.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        goActivity(HouseAuthenticationActivity.class);
                    }
                });
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        }).setCancelable(false).setAlign(CustomDialog.ALIGN.CENTER).setMaskColor(ContextCompat.getColor(requireActivity(), R.color.black30));
    }

    /**
     * 获取入驻信息
     */
    private void requestArrivalData() {
        // On an ok response, a present user record sets the name and switches the avatar to
        // DICT.FaceUrl(). It also hides tvCheck and shows tvAuthentication. A missing data or user
        // record shows tvCheck instead.
        Api.getAuthentication(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    ArrayJsonGetAuthentication hourDO = ArrayJsonGetAuthentication.getJsonObj(response.body(), ArrayJsonGetAuthentication.class);
                    if (hourDO.isOk()) {
                        if (hourDO.getData() != null && hourDO.getData().getUser() != null) {
                            tvUserName.setText(hourDO.getData().getUser().getName());
                            GlideTools.loadCircularImage(mIvHead, 150, DICT.FaceUrl());
                            tvCheck.setVisibility(View.GONE);
                            tvAuthentication.setVisibility(View.VISIBLE);
                        } else {
                            tvCheck.setVisibility(View.VISIBLE);
                            tvCheck.setText("未认证");
                        }
                        // The contact block is filled independently of the user check: a present
                        // gj record sets address, phone and name even when no user record exists.
                        if (hourDO.getData() != null && hourDO.getData().getGj() != null) {
                            tvAddress.setText(hourDO.getData().getGj().getAddr());
                            tvPhone.setText(hourDO.getData().getGj().getTel());
                            tvDesc.setText(hourDO.getData().getGj().getName());
                        }

                    } else {
                        // On a non-ok response the status field chooses the outcome. Status 4
                        // opens the authentication dialog and shows the unverified label, status 1
                        // shows the under-review label, and any other status leaves the labels
                        // unchanged.
                        if (hourDO.getData().getStatus() == 4) {
                            showBottomDialog();
                            tvCheck.setVisibility(View.VISIBLE);
                            tvCheck.setText("未认证");
                        }
                        if (hourDO.getData().getStatus() == 1) {
                            tvCheck.setVisibility(View.VISIBLE);
                            tvCheck.setText("审核中");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Binds each entry's image URL and title into item_home_sort_2. NumberServiceFragment uses the
     * same layout and binding for its grid.
     */
    class MallSortAdapter extends BaseQuickAdapter<ArrayJsonNumberMenu.DataDTO, BaseViewHolder> {

        public MallSortAdapter(List<ArrayJsonNumberMenu.DataDTO> data) {
            super(R.layout.item_home_sort_2, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ArrayJsonNumberMenu.DataDTO item) {
            GlideTools.loadImage((ImageView) helper.getView(R.id.item_iv_icon), item.getImg());
            helper.setText(R.id.item_tv_name, item.getTitle());
        }
    }

    /**
     * 获取菜单
     */
    private void requestMenuData() {
        Api.getNumberMenu(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    ArrayJsonNumberMenu hourDO = ArrayJsonNumberMenu.getJsonObj(response.body(), ArrayJsonNumberMenu.class);
                    if (hourDO.isOk()) {
                        // ListData is reassigned first and the same list is then handed to the
                        // adapter, keeping the click handler's indexes in step with the displayed
                        // items. A non-ok response or a parse failure leaves both unchanged.
                        ListData = hourDO.getData();
                        mSortAdapter.setList(ListData);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // The null check runs first. Only an event with code MSG_EVENT_CODE_2_REFRESH and message
        // "bind_residential" triggers a reload, and the reload fetches both the header data and
        // the menu again on the main thread.
        if (null != event && event.getCode() == DICT.MSG_EVENT_CODE_2_REFRESH && event.getMsg().equals("bind_residential")) {
            requestArrivalData();
            requestMenuData();
        }
    }
}
