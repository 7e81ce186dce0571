/*
 * Displays the aunt's star level next to a fixed table of six star levels and what each one
 * brings. initView fills the header from Session.auntData or, when that is null, from DICT's face
 * URL and nickname. It then feeds the six texts into a two-column grid whose cells take their
 * rating from their position. The tips and add-star buttons open the rule page and the payment
 * page. initData is empty because all content is built locally.
 */
package com.fennerix.cyxf.activity.aunt.star;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.widget.view.SimpleRatingBar;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.Session;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.app.AppAdapter;
import com.fennerix.cyxf.app.DICT;
import com.fennerix.cyxf.http.glide.GlideTools;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the current aunt's star level and what each level means. The header reads Session.auntData
 * in initView when it is set, else the signed-in user's face and name.
 */
public final class AuntStarRatingActivity extends AppActivity {
    private CircleImageView mIvFaceUrl;
    private AppCompatTextView mTvNickName;
    private SimpleRatingBar mGoodsPageRating;
    private RecyclerView mStarList;
    private StatusAdapter mAdapter;

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.star_tips){
            // The rule page explains each level in full text.
            goActivity(AuntStarRuleActivity.class);
        }else if (view.getId() == R.id.add_star){
            // The payment page reuses the same header logic, so both screens show the same person.
            goActivity(AuntStarAddActivity.class);
        }

    }




    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCheckLogin = true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_star_rating;
    }

    @Override
    protected void initView() {
        mIvFaceUrl = (CircleImageView)findViewById(R.id.iv_FaceUrl);
        mTvNickName =  (AppCompatTextView)findViewById(R.id.tv_NickName);
        mGoodsPageRating = (SimpleRatingBar)findViewById(R.id.goods_page_rating);
        // Disabled so the header rating only displays the level.
        mGoodsPageRating.setEnabled(false);
        mStarList = (RecyclerView) findViewById(R.id.star_list);

        // The aunt's resume once a screen has loaded it; before that, the signed-in user's own face
        // and name, as the aunt's profile tab opens this page.
        if (Session.auntData != null) {
            GlideTools.loadImage(mIvFaceUrl, Session.auntData.getAvatar());
            mTvNickName.setText(Session.auntData.getUserNickname());
            // intValue truncates the level, so half stars earned under the rules show as the lower
            // whole star.
            mGoodsPageRating.setGrade(Session.auntData.getLevel().intValue());
        } else {
            GlideTools.loadImage(mIvFaceUrl, DICT.FaceUrl());
            mTvNickName.setText(DICT.NickName());
        }

        mAdapter = new StatusAdapter(getContext());
        // Two columns, so the six entries form three rows read left to right.
        mStarList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mStarList.setAdapter(mAdapter);

        // The texts are set before clicks are wired; nothing on this page is fetched.
        mAdapter.setData(analogData());
        setOnClickListener(R.id.add_star,R.id.star_tips);

    }

    @Override
    protected void initData() {
    }

    /**
     * Order matters: the adapter derives each entry's star count from its index, so the first text
     * must describe the top level and the last the zero-star level.
     */
    private List<String> analogData(){
        List<String> itemData = new ArrayList<>();
        itemData.add("月薪10000元，绑定用户商店消费提成10%");
        itemData.add("月薪8000元，绑定用户商店消费提成8%");
        itemData.add("月薪6000元，绑定用户商店消费提成5%");
        itemData.add("限制上岗，需要进入商学院学习复训");
        itemData.add("需要重新定义服务人员的服务项目与重新培训");
        itemData.add("黑名单永不录用，禁止合作平台上的家政联赢公司");
        return itemData;
    }


    final class StatusAdapter extends AppAdapter<String> {

        public StatusAdapter(Context context) {
            super(context);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder();
        }

        private final class ViewHolder extends AppAdapter<?>.ViewHolder {
            private SimpleRatingBar mItemSrb;
            private TextView mItemTv;
            private ViewHolder() {
                super(R.layout.item_star);
                // Looked up once when the holder is built, then reused on every bind.
                mItemSrb = (SimpleRatingBar)findViewById(R.id.item_srb);
                mItemTv = (TextView)findViewById(R.id.item_tv);
            }
            @Override
            public void onBindView(int position) {
                mItemTv.setText(getItem(position));
                // Disabled on each bind so no cell's rating can be changed by touch.
                mItemSrb.setEnabled(false);
                // the first item shows the highest star count
                mItemSrb.setGrade((float)getCount() - 1 - position);
            }
        }
    }
}
