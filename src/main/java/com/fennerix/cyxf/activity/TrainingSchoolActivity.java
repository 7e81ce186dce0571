/*
 * Shows a paged, searchable list of training schools loaded through Api.getSchoolList. The fields
 * PAGE and key describe the current request, and three triggers change them. Each keystroke in the
 * search box resets PAGE to 1 and fetches again. Pull-to-refresh also resets PAGE to 1, and
 * load-more increments it, both after a one-second delay. requestData records the page and key it
 * was called with and drops any response that no longer matches them, so only the newest request
 * updates the list. Tapping any row opens a confirmation dialog whose confirm action calls
 * TUIUtils.WXLaunchMiniProgram.
 */
package com.fennerix.cyxf.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.TitleBar;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.animator.CustomAnimation3;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.ArrayJsonSchoolList;
import com.fennerix.cyxf.utils.TUIUtils;
import com.fennerix.cyxf.view.dialog.MessageDialog;
import com.fennerix.cyxf.view.refresh.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 在线培训学校列表界面
 */
public class TrainingSchoolActivity extends AppActivity {

    private TitleBar mCommonBar;

    private RefreshLayout mSwipeRefreshLayout;

    SchoolItemAdapter mAdapter;
    private RecyclerView mRvContentList;
    private EditText mEtSearch;
    private LinearLayout llSearch;

    /**
     * Search key sent with every request; it is rewritten on each keystroke and compared in
     * requestData to discard responses for older keys.
     */
    private String key = "";
    /**
     * 1-based page number shared by search, refresh and load-more; requestData reads it at the
     * moment of the call, not when the response arrives.
     */
    int PAGE = 1;
    /**
     * Backing list handed to the adapter; it is replaced on page 1 and appended to on later pages.
     */
    List<ArrayJsonSchoolList.DataList> mSortlist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCheckLogin = true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_bar_list;
    }


    @Override
    protected void initView() {
        // 初始化零件
        mCommonBar = findViewById(R.id.common_bar);
        mSwipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        mRvContentList = findViewById(R.id.rv_content_list);
        //设置 StatusBar 高度的间距
        ImmersionBar.setTitleBar(this, mCommonBar);
        //设置标题
        mCommonBar.setTitle("在线培训学校");
        mEtSearch = findViewById(R.id.et_search);
        llSearch = findViewById(R.id.ll_search);
        llSearch.setVisibility(View.VISIBLE);
        mEtSearch.setHint("搜索培训学校");
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke starts a new page-1 request. For example, typing "a" then "ab"
                // sends two requests, and if the "a" response arrives last, its key "a" no longer
                // equals key "ab", so it is ignored.
                PAGE = 1;
                key = mEtSearch.getText().toString();
                requestData();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        mAdapter = new SchoolItemAdapter(mSortlist);
        //数据为空时显示的空布局
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty, null);
        ImageView ivEmpty = emptyView.findViewById(R.id.imageView2);
        TextView tv_content = emptyView.findViewById(R.id.tv_content);
        tv_content.setText("暂无数据哦~");
        GlideTools.loadImage(ivEmpty, "https://assets.example/jiazheng/image/default/no_data.png");

        // The empty view is registered now but stays hidden until the first successful response
        // sets setUseEmpty(true), so it does not show before any data has loaded.
        mAdapter.setEmptyView(emptyView);
        //默认是空View不显示
        mAdapter.setUseEmpty(false);

        //创建动画
        mAdapter.setAdapterAnimation(new CustomAnimation3());

        //设置布局管理器
        mRvContentList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvContentList.setAdapter(mAdapter);


        // First fetch, for page 1 with the starting key.
        requestData();
    }


    @Override
    protected void initData() {
        mSwipeRefreshLayout.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoad() {
                // PAGE is only incremented inside the delayed runnable, one second after the
                // gesture, so a response that arrives during the delay still matches the old page.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        PAGE++;
                        requestData();

                    }
                }, 1000);
            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh goes back to page 1 after the same one-second delay; the page-1 response
                // then replaces the whole list.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        PAGE = 1;
                        requestData();

                    }
                }, 1000);
            }
        });

        //设置点击事件监听
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                // The position is unused, so every row opens the same dialog; only the confirm
                // listener calls the mini-program launch and then dismisses the dialog.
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
            }
        });

    }


    private void requestData() {
        // The page and key are captured so the callback can tell whether this request is still the
        // latest. If load-more moves PAGE from 2 to 3 before the page-2 response arrives, page 2
        // != PAGE 3 and that response returns early, without stopping the indicators.
        final int page = PAGE;
        final String requestKey = key;
        Api.getSchoolList(requestKey, page, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // A response for a page or key that is no longer current is dropped.
                if (page != PAGE || !requestKey.equals(key)) {
                    return;
                }

                try {
                    //停止刷新动画
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.finishLoadMore();
                    }

                    // Both indicators are already stopped by this point. A parse exception goes to
                    // the catch block and leaves the shown list as it was.
                    ArrayJsonSchoolList jsonObj = ArrayJsonSchoolList.getJsonObj(response.body(), ArrayJsonSchoolList.class);

                    // Page 1 (a new search, a refresh or the first load) replaces the list; any
                    // other page appends its rows to the existing ones.
                    if (page == 1) {
                        if (mSortlist != null) {
                            mSortlist.clear();
                        }
                        mSortlist = jsonObj.getData();
                    } else {
                        mSortlist.addAll(jsonObj.getData());
                    }
                    mAdapter.setList(mSortlist);
                    // From here on, an empty result shows the empty view.
                    mAdapter.setUseEmpty(true);


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Errors stop both indicators without checking page or key and leave the list and
                // PAGE unchanged.
                super.onError(response);
                //停止刷新动画
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    mSwipeRefreshLayout.finishLoadMore();
                }
            }
        });
    }


    /**
     * 培训学校 适配器
     */
    class SchoolItemAdapter extends BaseQuickAdapter<ArrayJsonSchoolList.DataList, BaseViewHolder> {
        /**
         * 培训学校，列表 数据适配器
         *
         * @param list 列表的数据源
         */
        public SchoolItemAdapter(List<ArrayJsonSchoolList.DataList> list) {
            // Each row inflates school_list_item and is filled in by convert.
            super(R.layout.school_list_item, list);
        }

        @Override
        protected void convert(BaseViewHolder holder, ArrayJsonSchoolList.DataList item) {
            // Name, distance and logo come from the item, while the three icon images use the same
            // fixed addresses for every row.
            holder.setText(R.id.tv_name, item.getName());
            holder.setText(R.id.tv_distance, item.getDistance());


            GlideTools.loadCircularImage((ImageView) holder.getView(R.id.iv_img), 26, item.getLogo());
            GlideTools.loadImage((ImageView) holder.getView(R.id.iv_location), "https://assets.example/jiazheng/image/index/Slice203.png");
            GlideTools.loadImage((ImageView) holder.getView(R.id.iv_service_station), "https://assets.example/jiazheng/image/index/Slice204.png");
            GlideTools.loadImage((ImageView) holder.getView(R.id.iv_certificate), "https://assets.example/jiazheng/image/index/Slice205.png");

        }
    }


    /**
     * Intentionally empty; clicks are handled by the listeners set in initView and initData.
     */
    @Override
    public void onClick(View v) {
    }
}
