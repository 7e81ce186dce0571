/*
 * Two-level picker that returns a community and one of its buildings to the caller. The left list
 * loads from Api.getResidential with an empty id. Selecting a left row, or the first row chosen
 * automatically, stores its id in mResidentialId and loads the right list with that id. The
 * selected positions are shared between the click handlers and the confirm button. Confirm returns
 * the joined titles and both ids with setResult and closes.
 */
package com.fennerix.cyxf.activity.tenement;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.json.ArrayJsonGetResidential;

import java.util.ArrayList;
import java.util.List;

public class HouseSelectActivity extends AppActivity {
    private RecyclerView mRvLeft;
    private RecyclerView mRvRight;
    private TitleBar mCommonBar;

    private ResidentialAdapter mLeftAdapter;
    private ResidentialTwoAdapter mRightAdapter;
    /**
     * Both lists are replaced by the lists from each response, not filled in place.
     */
    List<ArrayJsonGetResidential.DataDTO> LeftListData = new ArrayList();
    List<ArrayJsonGetResidential.DataDTO> RightListData = new ArrayList();

    /**
     * Passed to getResidential for the right list; the left list is requested with an empty string
     * instead.
     */
    private String mResidentialId = "";
    /**
     * Both start at 0, so confirm returns the first community and building if the user taps
     * nothing.
     */
    private int mLeftPosition = 0;
    private int mRightPosition = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_house_select;
    }

    @Override
    protected void initView() {
        mCommonBar = (TitleBar) findViewById(R.id.common_bar);
        mRvLeft = (RecyclerView) findViewById(R.id.rv_list_left);
        mRvRight = (RecyclerView) findViewById(R.id.rv_list_right);

        mCommonBar.setTitle("选择小区");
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

        setOnClickListener(R.id.btn_confirm);
    }

    @Override
    protected void initData() {

        mLeftAdapter = new ResidentialAdapter(LeftListData);
        mLeftAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The id must be set before requestRightData, which reads mResidentialId when it
                // builds the request.
                mResidentialId = LeftListData.get(position).getId().toString();
                mLeftAdapter.setChecked(position);
                mRightPosition = 0;
                // Resets the building choice so an index from the previous community cannot point
                // into the new list.
                mRightAdapter.setChecked(0);
                requestRightData();
                mLeftPosition = position;

            }
        });
        mRvLeft.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvLeft.setAdapter(mLeftAdapter);

        mRightAdapter = new ResidentialTwoAdapter(RightListData);
        mRightAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                mRightAdapter.setChecked(position);
                mRightPosition = position;

            }
        });
        mRvRight.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvRight.setAdapter(mRightAdapter);

        // Called after both adapters exist, because the left callback uses mLeftAdapter and then
        // requestRightData uses mRightAdapter.
        requestLeftData();
    }

    private void requestLeftData() {
        Api.getResidential("", new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    ArrayJsonGetResidential json = ArrayJsonGetResidential.getJsonObj(response.body(), ArrayJsonGetResidential.class);
                    if (json.isOk()) {
                        LeftListData = json.getData();
                        mLeftAdapter.setList(LeftListData);
                        if (LeftListData != null && LeftListData.size() > 0) {
                            // Selects the first community and loads its buildings right away.
                            // mLeftPosition is not changed here, so it keeps its value, which is 0
                            // on first load.
                            mResidentialId = LeftListData.get(0).getId().toString();
                            mLeftAdapter.setChecked(0);
                            requestRightData();
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void requestRightData() {
        Api.getResidential(mResidentialId, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    ArrayJsonGetResidential json = ArrayJsonGetResidential.getJsonObj(response.body(), ArrayJsonGetResidential.class);
                    if (json.isOk()) {
                        // mRightPosition is not reset on this reply; a left-row click has already
                        // set it to 0.
                        RightListData = json.getData();
                        mRightAdapter.setList(RightListData);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                // Confirm does nothing while either list is null or a stored position is past its
                // list's end. For example, with 3 communities and a building list that is still
                // empty, mRightPosition 0 is not less than size 0, so it breaks.
                if (LeftListData == null || RightListData == null
                        || mLeftPosition >= LeftListData.size() || mRightPosition >= RightListData.size()) {
                    break;
                }
                // The title is the community title followed directly by the building title, with
                // no separator.
                intent.putExtra("title", LeftListData.get(mLeftPosition).getTitle() + RightListData.get(mRightPosition).getTitle());
                intent.putExtra("residential_id", LeftListData.get(mLeftPosition).getId());
                intent.putExtra("building_id", RightListData.get(mRightPosition).getId());
                // Result code 0 is enough for HouseAuthenticationActivity, which checks only the
                // request code and that data is non-null.
                setResult(0, intent);
                finish();
                break;
        }
    }

    /**
     * Keeps the index of the highlighted row; setChecked redraws every row through
     * notifyDataSetChanged so the old highlight is cleared.
     */
    class ResidentialAdapter extends BaseQuickAdapter<ArrayJsonGetResidential.DataDTO, BaseViewHolder> {
        private int checked;

        public ResidentialAdapter(List<ArrayJsonGetResidential.DataDTO> data) {
            super(R.layout.item_select_house, data);
        }

        public void setChecked(int position) {
            this.checked = position;
            notifyDataSetChanged();
        }

        @Override
        protected void convert(BaseViewHolder helper, ArrayJsonGetResidential.DataDTO item) {
            helper.setText(R.id.tv_name, item.getTitle());
            TextView nameView = helper.getView(R.id.tv_name);
            // With no header added, the layout position equals the row's index in the list, so
            // only the checked row is drawn in orange and the rest in black85.
            if (helper.getLayoutPosition() == checked)
                nameView.setTextColor(getResources().getColor(R.color.common_orange_text_color));
            else
                nameView.setTextColor(getResources().getColor(R.color.black85));

        }
    }

    /**
     * Same layout and highlight logic as the left adapter, with its own checked index for the
     * building list.
     */
    class ResidentialTwoAdapter extends BaseQuickAdapter<ArrayJsonGetResidential.DataDTO, BaseViewHolder> {
        private int checked;

        public ResidentialTwoAdapter(List<ArrayJsonGetResidential.DataDTO> data) {
            super(R.layout.item_select_house, data);
        }

        public void setChecked(int position) {
            this.checked = position;
            notifyDataSetChanged();
        }

        @Override
        protected void convert(BaseViewHolder helper, ArrayJsonGetResidential.DataDTO item) {
            helper.setText(R.id.tv_name, item.getTitle());
            TextView nameView = helper.getView(R.id.tv_name);
            if (helper.getLayoutPosition() == checked)
                nameView.setTextColor(getResources().getColor(R.color.common_orange_text_color));
            else
                nameView.setTextColor(getResources().getColor(R.color.black85));
        }
    }
}
