/*
 * Shows a paged list of reviews for the store named by the STORE_NUMBER argument. A radio-group
 * header picks a filter value that is sent as TYPE. initView builds the list, header and animation
 * and makes the first request. initData then wires refresh, load-more and the filter buttons. It
 * uses mSwipeRefreshLayout and mCommonRg, which are assigned in initView, so initView must run
 * first. An inner adapter binds each review to a row with an avatar, text and a read-only rating
 * bar.
 */
package com.fennerix.cyxf.fragment;

import android.os.Handler;
import android.view.View;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.widget.view.SimpleRatingBar;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.animator.CustomAnimation3;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.app.AppFragment;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.JsonEvaluateListJsonCode1;
import com.fennerix.cyxf.view.refresh.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ShopEvaluateFragment extends AppFragment<AppActivity> {
    private RefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRvContentList;
    CommonStaffAdapter mAdapter;
    /**
     * Backing list for the adapter. A page-1 reply replaces it with the parsed data.
     */
    List<JsonEvaluateListJsonCode1.DataDTO> ListData = new ArrayList<>();
    private RadioGroup mCommonRg;
    int by;
    /**
     * Page number, starting at 1. A filter change or refresh resets it to 1, and load-more
     * increments it.
     */
    int PAGE = 1;
    /**
     * Filter value sent as-is: "" for the first button, and "1", "2" or "3" for the others.
     */
    String TYPE = "";

    @Override
    protected int getLayoutId() {
        return R.layout.common_list;
    }

    @Override
    protected void initData() {
       //设置刷新监听事件
        mSwipeRefreshLayout.setOnLoadMoreListener(() -> new Handler().postDelayed(() -> {
            // After a 2000 ms delay, requests the next page, which is appended.
            PAGE++;
            requestData();
        }, 2000));
        mSwipeRefreshLayout.setOnRefreshListener(() -> new Handler().postDelayed(() -> {
            PAGE = 1;
            requestData();
        }, 2000));
    //设置单选按钮组事件
        mCommonRg.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.common_rb1:
                    TYPE = "";
                    break;
                case R.id.common_rb2:
                    TYPE = "1";
                    break;
                case R.id.common_rb3:
                    TYPE = "2";
                    break;
                case R.id.common_rb4:
                    TYPE = "3";
                    break;
                default:
                    // Unknown ids change nothing and send no request.
                    return;
            }
            // Empties the current list before page 1 of the new filter is requested.
            ListData.clear();
            PAGE = 1;
            requestData();
        });
    }

    @Override
    protected void initView() {

        mSwipeRefreshLayout = (RefreshLayout) findViewById(R.id.swipe_refresh_layout);
        mRvContentList = (RecyclerView) findViewById(R.id.rv_content_list);
        mRvContentList.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new CommonStaffAdapter(ListData);
        // Applies a custom item animation to the list.
        mAdapter.setAdapterAnimation(new CustomAnimation3());
        //添加头布局
        View headView = getLayoutInflater().inflate(R.layout.head_radiogroup_evaluate, null);
        mCommonRg = headView.findViewById(R.id.common_rg);
        mAdapter.addHeaderView(headView);
        mRvContentList.setAdapter(mAdapter);

        requestData();
    }


    /**
     * 获取评论数据
     */
    private void requestData() {
        // Uses an empty store number when the argument is missing. PAGE and TYPE are read when the
        // request is sent.
        Api.getShopEvaluate(PAGE, getBundle().getString("STORE_NUMBER",""), TYPE, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.finishLoadMore();
                    }
                    JsonEvaluateListJsonCode1 evaluaList = JsonEvaluateListJsonCode1.getJsonObj(response.body(), JsonEvaluateListJsonCode1.class);
                    //解析json数据 如果页数为一 则清除所有数据
                    if (PAGE == 1) {
                        if (ListData != null) {
                            ListData.clear();
                        }
                        ListData = evaluaList.getData();
                    } else {
                        ListData.addAll(evaluaList.getData());
                    }
                    mAdapter.setList(ListData);
                } catch (Exception e) {
                    // Failures are only printed. The refresh indicators have already been stopped
                    // by this point.
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Inner adapter that binds one review per item_evaluate row.
     */
    class CommonStaffAdapter extends BaseQuickAdapter<JsonEvaluateListJsonCode1.DataDTO, BaseViewHolder> {

        public CommonStaffAdapter(List<JsonEvaluateListJsonCode1.DataDTO> data) {
            super(R.layout.item_evaluate, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, JsonEvaluateListJsonCode1.DataDTO item) {
            helper.setText(R.id.evaluate_item_tv_name,item.getName())
                    .setText(R.id.evaluate_item_tv_content,item.getContent())
                    .setText(R.id.evaluate_item_tv_time,item.getTime());
            // Loads the reviewer image into a circular image view.
            GlideTools.loadCircularImage(helper.getView(R.id.evaluate_item_iv_user_img),item.getUserImg());
            SimpleRatingBar evaluate_item_srb_level = helper.getView(R.id.evaluate_item_srb_level);
            // Disabled so the user cannot change the rating. Its grade count is set to 5.
            evaluate_item_srb_level.setEnabled(false);
            evaluate_item_srb_level.setGradeCount(5);
        }

    }
}
