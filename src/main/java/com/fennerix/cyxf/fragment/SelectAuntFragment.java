/*
 * Shows a paged, searchable list of aunts; the user ticks one and confirms, and the pick goes back
 * to the host activity as a result. Typing in the search box, pull-to-refresh and load-more each
 * set PAGE and call RequestData. RequestData picks one of two list endpoints from the bundle's
 * "id" value and numbers each request so that only the newest response is applied. A page 1
 * response replaces the list and clears the tick, while later pages append to it. A row tap stores
 * the row's index in mSelPosition and mirrors it in the adapter, and the confirm button reads that
 * index back out of data.
 */
package com.fennerix.cyxf.fragment;

import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.widget.view.RegexEditText;
import com.hjq.widget.view.SimpleRatingBar;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.activity.SelectAuntActivity;
import com.fennerix.cyxf.animator.CustomAnimation3;
import com.fennerix.cyxf.app.AppFragment;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.JsonAuntList;
import com.fennerix.cyxf.view.refresh.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

// 选择阿姨
public class SelectAuntFragment extends AppFragment<SelectAuntActivity> {

    private RegexEditText mEtSearch;
    private RefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRvContentList;
    AuntAdapter mAdapter;
    /**
     * Page to request next: 1 means the response replaces the list, and any higher value means it
     * is appended.
     */
    int PAGE = 1;
    /**
     * Handed to the adapter through setList after every response; mSelPosition indexes into this
     * list.
     */
    private List<JsonAuntList.DataDTO.ListDTO> data = new ArrayList<>();
    /**
     * Index into data of the ticked aunt, or -1 when nothing is ticked; it is reset to -1 whenever
     * a page 1 response arrives.
     */
    private int mSelPosition = -1;
    /** Number of the latest request; a response from any earlier request is dropped. */
    private int mRequestSeq;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_select_aunt;
    }

    @Override
    protected void initView() {
        mEtSearch = (RegexEditText) findViewById(R.id.et_search);
        mSwipeRefreshLayout = (RefreshLayout) findViewById(R.id.swipe_refresh_layout);
        mRvContentList = (RecyclerView) findViewById(R.id.rv_content_list);
        setOnClickListener(R.id.btn_confirm);
        mEtSearch.setHint("搜索阿姨名称");
        mAdapter = new AuntAdapter(data);
        mAdapter.setAdapterAnimation(new CustomAnimation3());
        mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty, null));
        // The empty view stays off until the first response arrives, so the list is not labelled
        // empty while it is still loading.
        mAdapter.setUseEmpty(false);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                // Only one aunt can be ticked: the new index overwrites the old one, and
                // setChecked redraws every row so the previous tick disappears.
                mSelPosition = i;
                mAdapter.setChecked(i);
            }
        });
        mRvContentList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvContentList.setAdapter(mAdapter);
        mSwipeRefreshLayout.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoad() {
                // After a one-second delay the next page is requested; the load-more indicator is
                // stopped in the response callback.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PAGE++;
                        RequestData();
                    }
                }, 1000);
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh also waits a second, then reloads from page 1, which replaces the list.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PAGE = 1;
                        RequestData();
                    }
                }, 1000);
            }
        });
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke restarts from page 1 with the current text; responses to earlier
                // keystrokes are dropped by the sequence check in RequestData.
                PAGE = 1;
                RequestData();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected void initData() {
        PAGE = 1;
        RequestData();
    }

    private void RequestData() {
        // Incrementing before the call makes this request the latest one. For example, typing "ab"
        // quickly issues requests 1 and 2, and a late reply to request 1 is ignored. PAGE only
        // changes right before a new request is made, so a matching seq also means PAGE still
        // holds this request's page.
        final int seq = ++mRequestSeq;
        // A bundle "id" of 1 selects getAssignAuntsList2; any other value, including an absent key
        // (which reads as 0), uses getAuntList.
        if (getBundle().getInt("id") ==1) {
            Api.getAssignAuntsList2(PAGE, mEtSearch.getText().toString(), new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    if (seq != mRequestSeq) {
                        return;
                    }
                    try {
                        // The indicators are stopped before parsing, so they stop even if the body
                        // fails to parse and the catch below swallows the error.
                        if (mSwipeRefreshLayout!=null) {
                            mSwipeRefreshLayout.setRefreshing(false);
                            mSwipeRefreshLayout.finishLoadMore();
                        }
                        JsonAuntList jaul = JSON.parseObject(response.body(), JsonAuntList.class);
                        // Page 1 takes the response's own list and drops the tick, because old
                        // indices would point at different aunts. Later pages append, which keeps
                        // the existing indices valid.
                        if (PAGE == 1) {
                            mSelPosition = -1;
                            mAdapter.setChecked(-1);
                            if (data != null) {
                                data.clear();
                            }
                            data = jaul.getData().getList();
                        } else {
                            data.addAll(jaul.getData().getList());
                        }
                        mAdapter.setList(data);
                        // From here on, an empty result shows the empty view.
                        mAdapter.setUseEmpty(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            Api.getAuntList(PAGE, mEtSearch.getText().toString(), new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    // The handling is the same as in the getAssignAuntsList2 callback above.
                    if (seq != mRequestSeq) {
                        return;
                    }
                    try {
                        if (mSwipeRefreshLayout!=null) {
                            mSwipeRefreshLayout.setRefreshing(false);
                            mSwipeRefreshLayout.finishLoadMore();
                        }
                        JsonAuntList jaul = JSON.parseObject(response.body(), JsonAuntList.class);
                        if (PAGE == 1) {
                            mSelPosition = -1;
                            mAdapter.setChecked(-1);
                            if (data != null) {
                                data.clear();
                            }
                            data = jaul.getData().getList();
                        } else {
                            data.addAll(jaul.getData().getList());
                        }
                        mAdapter.setList(data);
                        mAdapter.setUseEmpty(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_confirm) {
            // -1 means nothing is ticked, so the user is prompted instead of a result being
            // returned.
            if (mSelPosition < 0) {
                toast("请选择阿姨");
                return;
            }
            Intent mIntent = new Intent();
            // The id is turned into a string before it is put; the host activity receives this and
            // the name under result code 11.
            mIntent.putExtra("aunt_id", "" + data.get(mSelPosition).getId());
            mIntent.putExtra("aunt_name", data.get(mSelPosition).getUserNickname());
            // 设置结果，并进行传送
            getActivity().setResult(11, mIntent);
            finish();
        }

    }

    class AuntAdapter extends BaseQuickAdapter<JsonAuntList.DataDTO.ListDTO, BaseViewHolder> {
        /**
         * Adapter position of the ticked row, or -1 for none.
         */
        private int checked = -1;

        public AuntAdapter(List<JsonAuntList.DataDTO.ListDTO> data) {
            super(R.layout.item_aunt, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, JsonAuntList.DataDTO.ListDTO item) {
            // The tag line joins age, years of experience, area and education with 丨 separators.
            // For example, age 45 and 10 years give "45岁丨10年经验丨", followed by the area, another 丨
            // and the education.
            holder.setText(R.id.base_item_user_nickname, item.getUserNickname())
                    .setText(R.id.tv_store_name, item.getStoreName())
                    .setText(R.id.base_item_user_tag, item.getAge() + "岁丨" + item.getExperience() + "年经验丨" + item.getArea() + "丨" + item.getEducation());
            GlideTools.loadCircularImage((ImageView) holder.getView(R.id.base_item_avatar), item.getAvatar());
            SimpleRatingBar mSrbUserLevel = (SimpleRatingBar) holder.getView(R.id.base_item_user_level);
            // The bar is disabled so the stars only display the level and can't be changed by
            // touch.
            mSrbUserLevel.setEnabled(false);
            mSrbUserLevel.setGrade(item.getLevel());
            // The tick follows the position, not the item; a new first page clears it.
            if (holder.getLayoutPosition() == checked) {
                holder.setBackgroundResource(R.id.iv_select, R.drawable.checkbox_checked_ic);
            } else {
                holder.setBackgroundResource(R.id.iv_select, R.drawable.compound_normal_ic);
            }
        }

        public void setChecked(int position) {
            checked = position;
            notifyDataSetChanged();
        }
    }
}
