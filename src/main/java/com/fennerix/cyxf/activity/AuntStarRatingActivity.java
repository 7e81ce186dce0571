/*
 * Shows the current user's face image and nickname above a two-column grid of six rating tiers,
 * each a fixed text line with a read-only five-star bar. The list built by analogData feeds both
 * the grid adapter and a centered menu dialog that opens from the tips view. The dialog's
 * selection and cancel callbacks take no action. Star counts come from each item's position, so
 * the order of the list sets the grading.
 */
package com.fennerix.cyxf.activity;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.hjq.base.BaseDialog;
import com.hjq.widget.view.SimpleRatingBar;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.app.AppAdapter;
import com.fennerix.cyxf.app.DICT;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.view.dialog.MenuDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public final class AuntStarRatingActivity extends AppActivity {

    private AppCompatTextView mTvNickName;
    private CircleImageView mIvFaceUrl;
    private RecyclerView mStarList;
    private StatusAdapter mAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_star_rating;
    }

    @Override
    protected void initView() {
        mIvFaceUrl = findViewById(R.id.iv_FaceUrl);
        mTvNickName = findViewById(R.id.tv_NickName);
        mStarList = findViewById(R.id.star_list);
        GlideTools.loadImage(mIvFaceUrl, DICT.FaceUrl());
        mTvNickName.setText(DICT.NickName());
        // The adapter gets its items when it is created, from its own call to analogData, separate
        // from the list the dialog builds later.
        mAdapter = new StatusAdapter(getContext());
        mStarList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mStarList.setAdapter(mAdapter);
        mAdapter.setData(analogData());
        setOnClickListener(R.id.star_tips);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.star_tips:
                ShowDialog();
                break;
        }
    }

    private void ShowDialog() {
        MenuDialog.Builder menuBuilder = new MenuDialog.Builder(this);
        menuBuilder.setGravity(Gravity.CENTER)
                .setList(analogData())
                .setListener(new MenuDialog.OnListener<String>() {
                    @Override
                    public void onSelected(BaseDialog dialog, int position, String bean) {

                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                })
                .show();
    }

    /**
     * A new list is built on every call. Order matters, because the first entry receives the most
     * stars and the last receives none.
     */
    private List<String> analogData() {
        List<String> list = new ArrayList<>();
        list.add("月薪10000元，绑定用户商 店消费提成10%");
        list.add("月薪8000元，绑定用户商店 消费提成8%");
        list.add("月薪6000元，绑定用户商店 消费提成5%");
        list.add("限制上岗，需要进入商学院 学习复训");
        list.add("需要重新定义服务人员的服 务项目与重新培训");
        list.add("黑名单永不录用，禁止合作 平台上的家政联赢公司");
        return list;
    }

    final class StatusAdapter extends AppAdapter<String> {

        public StatusAdapter(Context context) {
            super(context);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder();
        }


        private final class ViewHolder extends BaseAdapter<?>.ViewHolder {

            private SimpleRatingBar mItemSrb;
            private TextView mItemTv;

            private ViewHolder() {
                super(R.layout.item_star);
                mItemSrb = findViewById(R.id.item_srb);
                mItemTv = findViewById(R.id.item_tv);
            }

            @Override
            public void onBindView(int position) {
                mItemTv.setText(getItem(position));
                // Disabled so the bar only displays a grade and cannot be changed by touch.
                mItemSrb.setEnabled(false);
                mItemSrb.setGradeCount(5);
                // The grade counts down toward the end of the list: with six items, position 0
                // gets 6 - 0 - 1 = 5 stars and position 5 gets 0.
                float floatCount = (float) getCount() - position - 1;
                mItemSrb.setGrade(floatCount);
            }
        }
    }

}
