/*
 * Shows comments filtered into one of four types, with an average score at the top, paged by
 * pull-to-refresh and load-more. The radio group sets mType and restarts from page 1, while the
 * refresh listeners wait a second before resetting or incrementing the shared PAGE. requestData
 * sends the current mType and PAGE. Its callbacks read PAGE again when the response comes back, to
 * decide whether to replace mList or append to it. On failure a page above 1 is stepped back by
 * one.
 */
package com.fennerix.cyxf.activity.aunt.evaluation;

import android.os.Bundle;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.widget.view.SimpleRatingBar;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.JsonCommentList;
import com.fennerix.cyxf.view.refresh.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class AuntEvaluationActivity extends AppActivity {

    /**
     * Current page, starting at 1; the callbacks read it when the response arrives, not when the
     * request is sent.
     */
    int PAGE = 1;
    /**
     * Comment filter sent with each request: 0 to 3, set from the four radio buttons.
     */
    private int mType = 0;
    private List<JsonCommentList.DataDTO.ListDTO> mList = new ArrayList<>();

    private TextView mTvSource;
    private SimpleRatingBar mRbSource;
    private RadioGroup mCommonRg;

    private CommentAdapter mAdapter;
    private RecyclerView mRvContentList;
    private RefreshLayout mSwipeRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCheckLogin = true;
    }

    @Override
    protected void initView() {
        mTvSource = findViewById(R.id.tv_source);
        mRbSource = findViewById(R.id.rb_source);
        // The header rating bar is disabled so it serves only to show the average.
        mRbSource.setEnabled(false);
        mCommonRg = findViewById(R.id.common_rg);
        mSwipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        mRvContentList = findViewById(R.id.rv_content_list);

        mSwipeRefreshLayout.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoad() {
                postDelayed(new Runnable() {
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
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PAGE = 1;
                        requestData();
                    }
                }, 1000);
            }
        });

        mCommonRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // An id that matches none of the four buttons leaves mType as it was but still
                // reloads page 1.
                switch (checkedId) {
                    case R.id.common_rb1:
                        mType = 0;
                        break;
                    case R.id.common_rb2:
                        mType = 1;
                        break;
                    case R.id.common_rb3:
                        mType = 2;
                        break;
                    case R.id.common_rb4:
                        mType = 3;
                        break;
                }
                // The list is emptied at once and PAGE is reset, so the new filter starts over
                // from page 1 rather than appending to rows of the old one.
                if (mList != null) mList.clear();
                PAGE = 1;
                requestData();
            }
        });

    }

    @Override
    protected void initData() {
        mAdapter = new CommentAdapter(mList);
        mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty, null));
        // The empty view stays off until the first response, so it doesn't appear while page 1 is
        // loading.
        mAdapter.setUseEmpty(false);
        mRvContentList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvContentList.setAdapter(mAdapter);

        requestData();
    }


    private void requestData() {
        // PAGE and mType are read when the request is sent, and PAGE is read again in the
        // callbacks, so a change between request and response affects how the result is merged.
        Api.getCommentList(mType, PAGE, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.finishLoadMore();
                    }
                    JsonCommentList json = JsonCommentList.getJsonObj(response.body(), JsonCommentList.class);
                    // The text shows the full average, while the bar gets it truncated to an
                    // integer: an average of 4.7 shows as text 4.7 and as grade 4.
                    mTvSource.setText("综合评分：" + json.getData().getAvg());
                    mRbSource.setGrade(json.getData().getAvg().intValue());
                    if (json.getData().getList() != null && json.getData().getList().size() > 0) {
                        // On page 1 with rows, the old list is cleared and replaced by the parsed
                        // list, which later pages then extend.
                        if (PAGE == 1) {
                            if (mList != null) mList.clear();
                            mList = json.getData().getList();
                        } else {
                            mList.addAll(json.getData().getList());
                        }

                    } else {
                        // An empty page 1 clears the list so the empty view appears; an empty
                        // later page leaves the rows as they are.
                        if (PAGE == 1 && mList != null) mList.clear();
                    }

                    mAdapter.setList(mList);
                    mAdapter.setUseEmpty(true);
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
                // Steps back a failed load-more so the next load-more asks for the same page
                // again: PAGE 3 becomes 2. Page 1 is never decremented.
                if (PAGE > 1) PAGE--;
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_aunt_evaluation;
    }


    class CommentAdapter extends BaseQuickAdapter<JsonCommentList.DataDTO.ListDTO, BaseViewHolder> {

        /**
         * The list argument is not passed on; rows arrive only through setList in requestData.
         */
        public CommentAdapter(List<JsonCommentList.DataDTO.ListDTO> list) {
            super(R.layout.item_comment);
        }

        @Override
        protected void convert(BaseViewHolder holder, JsonCommentList.DataDTO.ListDTO bean) {
            GlideTools.loadImage(holder.getView(R.id.iv_img), bean.getImg());

            // Commas are removed from the area string, so "A,B,C" is shown as "ABC".
            String area = bean.getArea().replaceAll(",", "");
            holder.setText(R.id.tv_name, bean.getName())
                    .setText(R.id.tv_content, bean.getContent())
                    .setText(R.id.tv_area, area)
                    .setText(R.id.tv_time, bean.getAddtime());

            SimpleRatingBar simpleRatingBar = holder.getView(R.id.rb_source);
            simpleRatingBar.setEnabled(false);
            // The score arrives as a string and is parsed to a float, so "4.5" gives 4.5; the bar
            // is disabled so it only displays the score.
            simpleRatingBar.setGrade(Float.parseFloat(bean.getAuntScore()));
        }
    }


}
