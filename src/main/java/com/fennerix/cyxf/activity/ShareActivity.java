/*
 * Invitation screen: it shows the user's invite code and QR image, plus a paged list of invited
 * users. initView binds the list to the shared Result list and requests page 1. Pull-to-refresh
 * resets PAGE and load-more advances it, each after a 2-second delay. requestData either replaces
 * or appends rows depending on PAGE. On failure it steps PAGE back. initData loads the QR code
 * separately, keeps its Base64 image string in baseUrl, and the order button passes that string on
 * to ShareSaveActivity.
 */
package com.fennerix.cyxf.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.animator.CustomAnimation3;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.JsonMyInvitationJsonCode1;
import com.fennerix.cyxf.json.JsonShareQrCode;
import com.fennerix.cyxf.view.refresh.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 *    desc   : 分享
 */
public final class ShareActivity extends AppActivity {

    private AppCompatImageView mShareIvQrcode;
    private TextView mShareTvCode;
    private RefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRvContentList;
    private AppCompatButton mBtnPlaceOrder;
    private LinearLayout mLl;
    /**
     * Holds the Base64 image string from the QR response, and stays null until initData's request
     * succeeds.
     */
    String baseUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCheckLogin = true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share;
    }

    @Override
    protected void initView() {
        mShareTvCode = (TextView) findViewById(R.id.share_tv_code);
        mShareIvQrcode = (AppCompatImageView) findViewById(R.id.share_iv_qrcode);
        mSwipeRefreshLayout = (RefreshLayout) findViewById(R.id.swipe_refresh_layout);
        mRvContentList = (RecyclerView) findViewById(R.id.rv_content_list);
        mBtnPlaceOrder = (AppCompatButton) findViewById(R.id.btn_place_order);
        mLl = (LinearLayout) findViewById(R.id.ll);
        setOnClickListener(R.id.btn_place_order);

        mRvContentList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts on the same list object as Result. requestData hands the current list
        // back through setList after every response, because page 1 swaps Result for a new list.
        mAdapter = new BusinessAdapter(Result);
        mAdapter.setAdapterAnimation(new CustomAnimation3());   //动画
        mRvContentList.setAdapter(mAdapter);

        // Page 1 is requested before the listeners are attached, using the initial PAGE value of
        // 1.
        requestData();
        //加载更多
        mSwipeRefreshLayout.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoad() {
                //加载下一页
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Advances on every load-more gesture, after a 2000 ms delay. A page whose
                        // request fails steps PAGE back, so it is asked for again.
                        ++PAGE;
                        requestData();
                    }
                }, 2000);
            }
        });

        //刷新列表
        mSwipeRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //刷新列表
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Going back to page 1 makes requestData replace the rows rather than
                        // append to them.
                        PAGE = 1;
                        requestData();
                    }
                }, 2000);
            }
        });
    }

    int PAGE = 1;  // 页数
    List<JsonMyInvitationJsonCode1.ResultDTO> Result = new ArrayList<>();   // 返回的分页数据
    BusinessAdapter mAdapter;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_place_order:
                // Forwards baseUrl as it stands. If the QR request has not succeeded yet, that is
                // null.
                goActivity(ShareSaveActivity.class, baseUrl);
                break;
        }
    }

    private void requestData() {
        Api.getMyInvitation(PAGE, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // The spinners stop before parsing, so a malformed body still ends the refresh
                    // or load-more animation.
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);//下拉刷新控件
                        mSwipeRefreshLayout.finishLoadMore();//一页数据加载完成
                    }
                    String data = response.body();
                    JsonMyInvitationJsonCode1 notice = JsonMyInvitationJsonCode1.getJsonObj(data, JsonMyInvitationJsonCode1.class);
                    // On page 1 the old rows are dropped and the server list becomes Result. The
                    // mLl container is hidden when that page is empty. For example, 0 results
                    // gives GONE.
                    if (PAGE == 1) {
                        if (Result != null) Result.clear();
                        Result = notice.getResult();
                        mLl.setVisibility(notice.getResult().size() == 0 ? View.GONE : View.VISIBLE);//判断是否有数据
                    } else {
                        // Later pages append, so a second page of 10 after a first of 10 leaves 20
                        // rows.
                        Result.addAll(notice.getResult());
                    }
                    mAdapter.setList(Result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);//下拉刷新控件
                    mSwipeRefreshLayout.finishLoadMore();//一页数据加载完成
                }
                // Example: load-more moved PAGE to 3 and the request failed, so PAGE returns to 2
                // and the next load-more asks for 3 again. Page 1 never drops below 1.
                if (PAGE > 1) PAGE--;
            }
        });
    }

    @Override
    protected void initData() {
        Api.getShareQrCode(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonShareQrCode notice = JSON.parseObject(response.body(), JsonShareQrCode.class);
                    // Only a code of 200 fills the views, and any other code leaves them empty
                    // without a message.
                    if (notice.getCode() == 200) {
                        mShareTvCode.setText(notice.getResult().getCode());
                        baseUrl = notice.getResult().getImgUrl();
                        // The imgUrl field holds Base64 image data, which is decoded to bytes and
                        // then to a bitmap for the QR view.
                        byte[] decode = Base64.decode(notice.getResult().getImgUrl(), Base64.DEFAULT);
                        Bitmap mBitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                        mShareIvQrcode.setImageBitmap(mBitmap);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Each row loads the invited user's image as a circle and shows their name.
     */
    class BusinessAdapter extends BaseQuickAdapter<JsonMyInvitationJsonCode1.ResultDTO, BaseViewHolder> {
        public BusinessAdapter(List<JsonMyInvitationJsonCode1.ResultDTO> data) {
            super(R.layout.base_item_info, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, JsonMyInvitationJsonCode1.ResultDTO item) {
            ImageView mImageView = holder.getView(R.id.base_item_com_logo);
            GlideTools.loadCircularImage(mImageView, item.getImg());
            // An empty name is replaced by the placeholder text "未授权".
            holder.setText(R.id.base_item_com_name, item.getName().isEmpty() ? "未授权" : item.getName());
        }
    }

}
