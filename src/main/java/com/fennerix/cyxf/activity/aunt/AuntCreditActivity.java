/*
 * Fetches credit records for the id passed in the REQUEST_ID intent extra. It shows the returned
 * name and ID number, plus a numbered list of records. initData reads the id, attaches an empty
 * adapter and runs searchCredit once, and the search button repeats the same query with the same
 * id. When the response reports it is not ok, its message is shown as a toast and the screen is
 * left as it was.
 */
package com.fennerix.cyxf.activity.aunt;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.json.JsonCredit;

import java.util.ArrayList;
import java.util.List;

public class AuntCreditActivity extends AppActivity {
    private TextView mTvName;
    private TextView mTvIdCard;
    private RecyclerView mRvSearch;
    private AuntCreditAdapter mAdapter;
    /**
     * Filled from the intent in initData before the first search, and every later search reuses
     * this value.
     */
    private String mId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_aunt_credit;
    }

    @Override
    protected void initView() {
        mTvName = findViewById(R.id.tv_name);
        mTvIdCard = findViewById(R.id.tv_id_card);
        mRvSearch = findViewById(R.id.rv_search);
        setOnClickListener(R.id.btn_search);
    }

    @Override
    protected void initData() {
        mId = getIntent().getStringExtra("REQUEST_ID");
        mAdapter = new AuntCreditAdapter(new ArrayList<>());
        mRvSearch.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvSearch.setAdapter(mAdapter);
        searchCredit();
    }

    private void searchCredit() {
        Api.searchCredit(mId, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonCredit jsonBody = JSON.parseObject(response.body(), JsonCredit.class);
                    // On success the header fields come from the house object, and the adapter's
                    // list is replaced rather than appended to, so repeated searches don't
                    // duplicate rows.
                    if (jsonBody.isOk()) {
                        mTvName.setText(jsonBody.getData().getHouse().getName());
                        mTvIdCard.setText(jsonBody.getData().getHouse().getIdNumber());
                        mAdapter.setList(jsonBody.getData().getList());
                    } else {
                        toast(jsonBody.getMsg());
                    }
                } catch (Exception e) {
                    // Parse errors, and any exception thrown while filling the views, are only
                    // logged here, so nothing after the failing step is shown.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_search) {
            searchCredit();
        }
    }

    static class AuntCreditAdapter extends BaseQuickAdapter<JsonCredit.DataDTO.ListDTO, BaseViewHolder> {

        public AuntCreditAdapter(List<JsonCredit.DataDTO.ListDTO> list) {
            super(R.layout.item_aunt_credit, list);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder baseViewHolder, JsonCredit.DataDTO.ListDTO household) {
            // tv_num shows a 1-based row number taken from the layout position; for example,
            // position 0 shows 1.
            baseViewHolder
                    .setText(R.id.tv_num, String.valueOf(baseViewHolder.getLayoutPosition() + 1))
                    .setText(R.id.tv_title, household.getTitle())
                    .setText(R.id.tv_time, household.getDate())
                    .setText(R.id.tv_content, household.getText())
                    .setText(R.id.tv_remark, household.getRemark());
        }
    }
}
