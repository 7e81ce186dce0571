/*
 * Lists staff records of one type, page by page, with a search box above the list. The intent's
 * type extra picks the title and is sent with every request. The search text, the current PAGE and
 * a request counter are shared by the text watcher and by the refresh and load-more listeners, and
 * all of them call requestData. Each response either replaces the list (page 1) or appends to it,
 * and the adapter is then given the whole list. Tapping a row opens ShopActivity with the row's
 * store id, and tapping the rating bar opens ResumeActivity with the row's id.
 */
package com.fennerix.cyxf.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.TitleBar;
import com.hjq.widget.view.SimpleRatingBar;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.animator.CustomAnimation3;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.JsonButlierListTwo;
import com.fennerix.cyxf.view.refresh.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class CategoryAuntActivity extends AppActivity {
    private TitleBar mCommonBar;
    private RefreshLayout mSwipeRefreshLayout;
    StaffAdapter mAdapter;
    private RecyclerView mRvContentList;

    private LinearLayout llSearch;
    private EditText mEtSearch;
    private String type = "2";
    private String name = "";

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
        mCommonBar = findViewById(R.id.common_bar);
        mSwipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        mRvContentList = findViewById(R.id.rv_content_list);
        ImmersionBar.setTitleBar(this, mCommonBar);
        // Only the exact value "2" selects the first title; every other value gets the second.
        if (getIntent().getStringExtra("type").equals("2")) {
            mCommonBar.setTitle("高青阿姨");
        } else {
            mCommonBar.setTitle("健康阿姨");
        }
        llSearch = findViewById(R.id.ll_search);
        llSearch.setVisibility(View.VISIBLE);
        mEtSearch = findViewById(R.id.et_search);
        mEtSearch.setHint("搜索家政员");
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Every keystroke restarts from page 1, uses the whole current text as the name
                // filter and sends a new request, so typing three letters sends three requests.
                // mRequestSeq lets only the last of them update the list.
                PAGE = 1;
                name = mEtSearch.getText().toString();
                requestData();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mAdapter = new StaffAdapter(mSortlist);
        mAdapter.setAdapterAnimation(new CustomAnimation3());
        mRvContentList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvContentList.setAdapter(mAdapter);
        // First page load, with an empty name filter.
        requestData();
    }

    /**
     * PAGE is the page the next request asks for. Load-more raises it before its request, and a
     * failed load-more lowers it again.
     */
    int PAGE = 1;
    /**
     * Raised by each requestData call; a response whose captured number no longer matches is
     * dropped as stale.
     */
    private int mRequestSeq = 0;
    List<JsonButlierListTwo.mData.mDataInfo> mSortlist = new ArrayList<>();

    @Override
    protected void initData() {
        mSwipeRefreshLayout.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoad() {
                // Both listeners wait one second before changing PAGE and requesting.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PAGE++;
                        requestData();
                    }
                }, 1000);  //延时1s执行

            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PAGE = 1;
                        requestData();
                    }
                }, 1000);

            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                goActivity(ShopActivity.class, mSortlist.get(position).getStoreid().toString());
            }
        });
    }

    @Override
    public void onClick(View view) {

    }

    private void requestData() {
        // The page is captured now because PAGE may change, through another keystroke or a
        // load-more, before the response comes back.
        final int page = PAGE;
        final int seq = ++mRequestSeq;
        Api.ayList(name, getIntent().getStringExtra("type"), page, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // E.g. the queries "a" then "ab" get seq 1 and 2. Any reply to "a" is ignored once
                // seq 2 has been issued, even if it arrives before the reply to "ab", so an older
                // search never overwrites a newer one. Stopping the refresh indicators is left to
                // the newer reply.
                if (seq != mRequestSeq) {
                    return;
                }
                try {
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.finishLoadMore();
                    }
                    JsonButlierListTwo mJson = JsonButlierListTwo.getJsonObj(response.body(), JsonButlierListTwo.class);
                    // Page 1 clears the old rows and adopts the returned list as the backing list,
                    // so later pages append to that list; other pages add their rows at the end.
                    if (page == 1) {
                        if (mSortlist != null) {
                            mSortlist.clear();
                        }
                        mSortlist = mJson.getData().getData();
                    } else {
                        mSortlist.addAll(mJson.getData().getData());
                    }
                    mAdapter.setList(mSortlist);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    mSwipeRefreshLayout.finishLoadMore();
                }
                // A failed load-more undoes its increment so the next load-more asks for the same
                // page again. E.g. PAGE 3 fails and drops back to 2, and the next load-more asks
                // for 3 again. The rollback is skipped if PAGE has moved since, such as after a
                // reset to 1.
                if (page > 1 && PAGE == page) PAGE--;
            }
        });
    }

    class StaffAdapter extends BaseQuickAdapter<JsonButlierListTwo.mData.mDataInfo, BaseViewHolder> {

        public StaffAdapter(List<JsonButlierListTwo.mData.mDataInfo> mlist) {
            super(R.layout.base_item_aunt_5, mlist);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, JsonButlierListTwo.mData.mDataInfo item) {
            // The tag line joins age, years of experience, province plus city, and education, e.g.
            // age 35 and 8 years begin it as "35岁丨8年经验丨".
            holder.setText(R.id.base_item_user_nickname, item.getUserNickname())
                    .setText(R.id.tv_store_name, item.getStoreName())
                    .setText(R.id.base_item_user_tag,
                            item.getAge() + "岁丨" + item.getExperience() + "年经验丨" + item.getProvince()+item.getCity()+"人丨"+item.getEducation());
            GlideTools.loadCircularImage((ImageView) holder.getView(R.id.base_item_avatar), item.getAvatar());
            SimpleRatingBar mRat = (SimpleRatingBar) holder.getView(R.id.base_item_user_level);
            // Disabled so the bar only displays the grade; its click listener below is what opens
            // ResumeActivity with the item id.
            mRat.setEnabled(false);
            // With no level, the rating bar shows an empty grade.
            if (item.getLevel() != null) {
                mRat.setGrade(item.getLevel());
            } else {
                mRat.setGrade(0);
            }
            holder.getView(R.id.base_item_user_level).setOnClickListener(v -> goActivity(ResumeActivity.class, "" + String.valueOf(item.getId())));
        }
    }
}
