/*
 * Shows a header with the current user's avatar and name plus the description and optional second
 * title from the "industry_data" argument. Below it, school training videos appear in a two-column
 * grid, fetched page by page and filtered by the search box. Every fetch goes through requestData,
 * which records the PAGE and key it was sent with. Typing restarts at page 1 at once, while
 * pull-to-refresh (page 1) and load-more (next page) act after a one-second delay. A response is
 * applied only if PAGE and key still match what it was sent with: page 1 replaces the list, later
 * pages append, and tapping an item opens TrainActivity with that item's store id.
 */
package com.fennerix.cyxf.fragment.partner.industry;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.activity.TrainActivity;
import com.fennerix.cyxf.activity.partner.PartnerActivity;
import com.fennerix.cyxf.animator.CustomAnimation3;
import com.fennerix.cyxf.app.AppFragment;
import com.fennerix.cyxf.app.DICT;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.ArrayJsonSchoolVideoListTwo;
import com.fennerix.cyxf.json.JsonPartner;
import com.fennerix.cyxf.view.refresh.RefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

//培训分区
public class PartnerTrainFragment extends AppFragment<PartnerActivity> {
    private CircleImageView mIvFaceUrl;
    private TextView mTvNickName;
    private TextView mTvMemberTime;
    private TextView mTvTitle2;
    private RefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRvContentList;
    SchoolItemAdapter mAdapter;
    private EditText mEtSearch;
    /**
     * Search text sent with every request; it starts empty and is replaced on each keystroke.
     */
    private String key = "";
    /**
     * Parsed from the "industry_data" argument; stays null when that argument is missing or empty,
     * and the header then keeps its layout defaults.
     */
    private JsonPartner.ResultDTO mData;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_partner_train;
    }

    @Override
    protected void initView() {
        mIvFaceUrl = findViewById(R.id.iv_FaceUrl);
        mTvNickName = findViewById(R.id.tv_NickName);
        mTvMemberTime = findViewById(R.id.tv_member_time);
        mTvTitle2 = findViewById(R.id.tv_title_2);
        mSwipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        mRvContentList = findViewById(R.id.rv_content_list);
        mEtSearch = findViewById(R.id.et_search);
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke resets to page 1 and requests immediately; older requests still
                // in flight are later ignored because their recorded key no longer matches.
                PAGE = 1;
                key = mEtSearch.getText().toString();
                requestData();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initData() {
        // The header is filled only when the argument is present and parses to a non-null object;
        // the list below loads either way.
        String industryDate = getBundle().getString("industry_data");
        if (!TextUtils.isEmpty(industryDate)){
            mData = JSON.parseObject(industryDate, JsonPartner.ResultDTO.class);
            if (mData != null) {
                GlideTools.loadImage(mIvFaceUrl, DICT.FaceUrl());
                mTvNickName.setText(DICT.UserName());
                mTvMemberTime.setText(mData.getDesc());
                // The second title is made visible only when it has text; otherwise the view keeps
                // the visibility set in the layout.
                if (!TextUtils.isEmpty(mData.getTitle2())){
                    mTvTitle2.setVisibility(View.VISIBLE);
                    mTvTitle2.setText(mData.getTitle2());
                }
            }
        }
        mSwipeRefreshLayout.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoad() {
                // Load-more waits one second, then moves to the next page, e.g. from PAGE 2 it
                // requests page 3.
                new Handler().postDelayed(new Runnable() {
                    @Override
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
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PAGE = 1;
                        requestData();
                    }
                }, 1000);
            }
        });

        // The adapter starts with mSortlist, and every later update passes mSortlist back through
        // setList, so click positions index the same list the adapter shows.
        mAdapter = new SchoolItemAdapter(mSortlist);
        View empty = getLayoutInflater().inflate(R.layout.layout_empty, null);
        ImageView imageView2 = empty.findViewById(R.id.imageView2);
        TextView tv_content = empty.findViewById(R.id.tv_content);
        tv_content.setText("暂无数据哦~");
        GlideTools.loadImage(imageView2, "https://static.example/jiazheng/image/default/no_data.png");
        mAdapter.setEmptyView(empty);
        // The empty placeholder stays off until the first successful response, so it does not show
        // while the first page is still loading.
        mAdapter.setUseEmpty(false);
        mAdapter.setAdapterAnimation(new CustomAnimation3());
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRvContentList.setLayoutManager(staggeredGridLayoutManager);
        mRvContentList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Position indexes mSortlist, the list last handed to setList.
                goActivity(TrainActivity.class, mSortlist.get(position).getStoreId().toString());
            }
        });
        requestData();
    }

    /**
     * 1-based number of the page most recently requested; shared by the listeners and requestData.
     */
    int PAGE = 1;
    List<ArrayJsonSchoolVideoListTwo.DataList> mSortlist = new ArrayList<>();

    private void requestData() {
        // Recorded so a late response can be recognised. Example: the user types "a" and then
        // "ab"; when the "a" response arrives, key is "ab", so that response is dropped.
        final int page = PAGE;
        final String requestKey = key;
        Api.getSchoolVideoList(key, PAGE, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Stale failures are dropped so they cannot stop the indicators of a newer
                // request.
                if (page != PAGE || !requestKey.equals(key)) {
                    return;
                }
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    mSwipeRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                try {
                    if (page != PAGE || !requestKey.equals(key)) {
                        return;
                    }
                    // Both the refresh and load-more indicators are stopped on any successful
                    // response to the current request, whichever gesture started it. This happens
                    // before parsing, so a bad body still ends the spinner.
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.finishLoadMore();
                    }
                    ArrayJsonSchoolVideoListTwo jsonObj = ArrayJsonSchoolVideoListTwo.getJsonObj(response.body(), ArrayJsonSchoolVideoListTwo.class);
                    // PAGE equals the recorded page here, because mismatches returned above.
                    if (PAGE == 1) {
                        if (mSortlist != null) {
                            mSortlist.clear();
                        }
                        // On page 1, the field now points at the freshly parsed list, which
                        // setList below hands to the adapter.
                        mSortlist = jsonObj.getData();
                    } else {
                        mSortlist.addAll(jsonObj.getData());
                    }
                    mAdapter.setList(mSortlist);
                    // From the first success on, an empty result shows the "no data" placeholder.
                    mAdapter.setUseEmpty(true);
                } catch (Exception e) {
                    e.printStackTrace();
                    // If parsing fails for a later page, PAGE steps back so the next load-more
                    // asks for the same page again. For example, a failed page 3 leaves PAGE at 2,
                    // and the next load requests 3. This happens only when no newer page request
                    // has moved PAGE meanwhile.
                    if (page > 1 && PAGE == page) {
                        PAGE--;
                    }
                }
            }
        });
    }

    /**
     * Binds one training item: its title, price and store name as text, and its image through
     * GlideTools.loadCircularImage with 20 as the second argument.
     */
    class SchoolItemAdapter extends BaseQuickAdapter<ArrayJsonSchoolVideoListTwo.DataList, BaseViewHolder> {
        public SchoolItemAdapter(List<ArrayJsonSchoolVideoListTwo.DataList> data) {
            super(R.layout.item_school_train, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, ArrayJsonSchoolVideoListTwo.DataList item) {//数据绑定
            //设置数据
            helper.setText(R.id.tv_name, item.getTitle());
            helper.setText(R.id.tv_money, item.getPrice());
            helper.setText(R.id.tv_store_name, item.getStoreName());
            GlideTools.loadCircularImage(helper.getView(R.id.iv_img), 20, item.getImg());
        }
    }
}
