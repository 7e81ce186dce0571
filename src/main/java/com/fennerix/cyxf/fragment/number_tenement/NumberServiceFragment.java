/*
 * Shows a service page: a header image, three fixed icons that each open OpinionActivity with a
 * different argument, and a four-column grid of menu entries loaded from the server. initData
 * loads fixed artwork, starts the menu request and sets up the grid. The response replaces
 * ListData and the adapter contents together, and the grid click handler reads ListData by
 * position. The fragment is subscribed to the default EventBus from onCreate to onDestroy, and a
 * refresh event reloads only the menu.
 */
package com.fennerix.cyxf.fragment.number_tenement;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.activity.tenement.OpinionActivity;
import com.fennerix.cyxf.app.AppFragment;
import com.fennerix.cyxf.app.DICT;
import com.fennerix.cyxf.event.MessageEvent;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.ArrayJsonNumberMenu;
import com.fennerix.cyxf.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NumberServiceFragment extends AppFragment<MainActivity> {

    private TitleBar mCommonBar;
    private RecyclerView mRvMenu;
    private ImageView mIvTop, mIvOne, mIvTwo, mIvThree;
    private MallSortAdapter mSortAdapter;
    /**
     * Holds the menu entries from the last successful requestMenuData. It is replaced as a whole,
     * so click positions match the list handed to the adapter.
     */
    List<ArrayJsonNumberMenu.DataDTO> ListData = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; keep both together so the subscription lasts
        // exactly the fragment's life.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_number_service;
    }

    @Override
    protected void initView() {
        mIvTop = (ImageView) findViewById(R.id.iv_bg_top);
        mRvMenu = (RecyclerView) findViewById(R.id.rv_menu);
        mIvOne = (ImageView) findViewById(R.id.iv_one);
        mIvTwo = (ImageView) findViewById(R.id.iv_two);
        mIvThree = (ImageView) findViewById(R.id.iv_three);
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
        setOnClickListener(R.id.iv_one, R.id.iv_two, R.id.iv_three);
    }

    @Override
    protected void initData() {
        GlideTools.loadCircularImage(mIvTop, 20, "https://images.example/jiazheng/image/cy/service_bg.png");
        GlideTools.loadImage(mIvOne, "https://images.example/jiazheng/image/cy/aqjy.png");
        GlideTools.loadImage(mIvTwo, "https://images.example/jiazheng/image/cy/sqjy.png");
        GlideTools.loadImage(mIvThree, "https://images.example/jiazheng/image/cy/tsgj.png");
        // The request is asynchronous and its callback arrives on the main thread after initData
        // returns. mSortAdapter, assigned just below, therefore exists when setList runs.
        requestMenuData();
        mSortAdapter = new MallSortAdapter(new ArrayList<>());
        mRvMenu.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mRvMenu.setAdapter(mSortAdapter);
        mRvMenu.setNestedScrollingEnabled(false);
        // Type 4 entries toast their own remark; every other entry shows the same fixed toast, so
        // no grid entry navigates anywhere.
        mSortAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (ListData.get(position).getType() == 4) {
                toast(ListData.get(position).getRemark());
            } else {
                toast("功能待开放");
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Each icon opens OpinionActivity with its own argument, "2", "3" or "4". The home page's
        // repair entry passes "1".
        switch (view.getId()) {
            case R.id.iv_one:
                goActivity(OpinionActivity.class, "2");
                break;
            case R.id.iv_two:
                goActivity(OpinionActivity.class, "3");
                break;
            case R.id.iv_three:
                goActivity(OpinionActivity.class, "4");
                break;
        }
    }

    /**
     * Same binding as the home page grid: the image URL goes to item_iv_icon and the title to
     * item_tv_name.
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
     * 获取服务菜单
     */
    private void requestMenuData() {
        Api.getServiceMenu(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    ArrayJsonNumberMenu hourDO = ArrayJsonNumberMenu.getJsonObj(response.body(), ArrayJsonNumberMenu.class);
                    if (hourDO.isOk()) {
                        // ListData is swapped before setList so the click handler indexes the same
                        // items the grid shows. A non-ok response changes nothing.
                        ListData = hourDO.getData();
                        mSortAdapter.setList(ListData);
                    }
                } catch (Exception e) {
                    // Parse errors are only printed, and the grid keeps its previous entries.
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
        // Only a MSG_EVENT_CODE_2_REFRESH event with message "bind_residential" triggers a reload.
        // Unlike the home page, this page has no header data to reload, so only the menu is
        // fetched again.
        if (null != event && event.getCode() == DICT.MSG_EVENT_CODE_2_REFRESH && event.getMsg().equals("bind_residential")) {
            requestMenuData();
        }
    }
}
