/*
 * Shows a detail page for the entry named by the "REQUEST_ID" bundle string. initView binds the
 * views and click handlers, and initData sets up a one-column image list. onStart fetches the
 * details, so the page reloads each time the activity becomes visible. A reply with code 1 fills
 * the header image, store logo, texts, price, rating, address bar and image list, and stores
 * mGoodsInfoData. The share, map, call and go-shop handlers read that data and return early until
 * it is set, while back and buy work at any time.
 */
package com.fennerix.cyxf.activity;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.umeng.Platform;
import com.hjq.umeng.UmengShare;
import com.hjq.widget.layout.SettingBar;
import com.hjq.widget.view.SimpleRatingBar;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.app.DICT;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.ArrayJsonVideoInfo;
import com.fennerix.cyxf.utils.OpenExternalMapAppUtils;
import com.fennerix.cyxf.view.dialog.ShareDialog;
import com.fennerix.cyxf.widget.XCollapsingToolbarLayout;

import java.util.List;

public final class GoodsPageThreeActivity extends AppActivity implements XCollapsingToolbarLayout.OnScrimsListener {

    private Toolbar mTbGoodsTitle;
    private XCollapsingToolbarLayout mCtlHomeBar;
    private AppCompatImageView mIvCircularLeftArrow;
    private AppCompatImageView mIvIcIconShare;
    private AppCompatImageView mGoodsPageLogo;
    private AppCompatTextView mGoodsPageName;
    private AppCompatTextView mGoodsPageContent;
    private AppCompatImageView mGoodsPageStoreLogo;
    private AppCompatTextView mGoodsPageStoreName;
    private AppCompatTextView mGoodsPageDescription;
    private RecyclerView mGoodsPageList;
    private SimpleRatingBar mGoodsPageRating;
    private SettingBar mSbSelectSpec;
    private AppCompatTextView mGoodsPageMoney;
    /**
     * Null until the first reply with code 1; replaced on each later successful reload.
     */
    ArrayJsonVideoInfo.DataInfo mGoodsInfoData;
    String spec = "";
    /**
     * Holds the raw price string from the reply, without the currency sign added to the label.
     */
    String mPrice = "";

    private ImageView mIvXXLC;
    /**
     * Rebuilt from the reply's image list on each successful load.
     */
    MyAdapter mImageAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_page_three;
    }

    @Override
    protected void initView() {
        mTbGoodsTitle = findViewById(R.id.tb_goods_title);
        // ImmersionBar pads the toolbar so its content sits below the status bar.
        ImmersionBar.setTitleBar(this, mTbGoodsTitle);
        mCtlHomeBar = findViewById(R.id.ctl_home_bar);
        mIvCircularLeftArrow = findViewById(R.id.iv_circular_left_arrow);
        mIvIcIconShare = findViewById(R.id.iv_ic_icon_share);
        mGoodsPageLogo = findViewById(R.id.goods_page_logo);
        mGoodsPageName = findViewById(R.id.goods_page_name);
        mGoodsPageContent = findViewById(R.id.goods_page_desc);
        mGoodsPageStoreLogo = findViewById(R.id.goods_page_store_logo);
        mGoodsPageStoreName = findViewById(R.id.goods_page_store_name);
        mGoodsPageDescription = findViewById(R.id.goods_page_description);
        mGoodsPageList = findViewById(R.id.goods_page_list);
        mGoodsPageRating = findViewById(R.id.goods_page_rating);
        mSbSelectSpec = findViewById(R.id.sb_SelectSpec);
        mGoodsPageMoney = findViewById(R.id.goods_page_money);
        mIvXXLC = findViewById(R.id.iv_img_xxlc);

        // 点击
        setOnClickListener(R.id.iv_circular_left_arrow,
                R.id.iv_ic_icon_share,
                R.id.goods_page_show_dialog,
                R.id.goods_page_go_shop,
                R.id.goods_page_call,
                R.id.sb_SelectSpec);
        mCtlHomeBar.setOnScrimsListener(this);
        // Logs the id that both the details request and the buy action use.
        Log.d(TAG, "initView: " + getBundle().getString("REQUEST_ID"));

    }


    @Override
    protected void onStart() {
        super.onStart();
        // Fetching in onStart instead of initData re-requests the details whenever the user comes
        // back to this screen.
        RequestInfo();
    }

    @Override
    protected void initData() {
        // One vertical column; nested scrolling is turned off so the images move with the
        // enclosing scrolling layout.
        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        mGoodsPageList.setLayoutManager(mLayoutManager);
        mGoodsPageList.setNestedScrollingEnabled(false);
    }


    @Override
    public void onScrimsStateChange(XCollapsingToolbarLayout layout, boolean shown) {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_ic_icon_share: { // 分享
                // The share card needs the loaded logo, name and id, so nothing happens before the
                // details arrive.
                if (mGoodsInfoData == null) break;
                UMMin mUMMin = new UMMin("https://open.weixin.qq.com/");
                mUMMin.setThumb(new UMImage(this, mGoodsInfoData.getLogo()));
                mUMMin.setTitle(mGoodsInfoData.getName());
                // The mini-program path carries the entry's id as the good_id query value.
                mUMMin.setPath("pages/all/make?good_id=" + mGoodsInfoData.getId());
                mUMMin.setUserName("gh_placeholder");
                new ShareDialog.Builder(this)
                        .setShareMin(mUMMin)
                        .setListener(new UmengShare.OnShareListener() {
                            @Override
                            public void onSucceed(Platform platform) {
                                toast("分享成功");
                            }

                            @Override
                            public void onError(Platform platform, Throwable t) {
                                toast(t.getMessage());
                            }

                            @Override
                            public void onCancel(Platform platform) {
                                toast("分享取消");
                            }
                        })
                        .show();
                break;

            }
            case R.id.sb_SelectSpec:
                if (mGoodsInfoData == null) break;
                // Opens an external map app at the entry's longitude and latitude, labelled with
                // the store name and address, with the app name passed last.
                OpenExternalMapAppUtils.openMapMarker(getActivity(), mGoodsInfoData.getLongitude(), mGoodsInfoData.getLatitude(), mGoodsInfoData.getNames(), mGoodsInfoData.getAddress(), getString(R.string.app_name));
                break;
            case R.id.iv_circular_left_arrow:
                finish();
                break;
            case R.id.goods_page_show_dialog: { // 从这里拉去购买
                // Passes the bundle id straight through, so buying does not wait for the details
                // request.
                goActivity(BuyTrainServiceActivity.class, getBundle().getString("REQUEST_ID"));
                break;
            }
            case R.id.goods_page_call:
                if (mGoodsInfoData == null) break;
                DICT.callPhone(getContext(), mGoodsInfoData.getTel());
                break;

            case R.id.goods_page_go_shop:
                if (mGoodsInfoData == null) break;
                // The store id is turned into a string before it is handed to ShopActivity.
                goActivity(ShopActivity.class, mGoodsInfoData.getStoreId().toString());
                break;
            default:
                break;

        }
    }


    private void RequestInfo() {


        // The request is keyed by the same bundle id the page was opened with.
        Api.getSchoolVideoXiang(getBundle().getString("REQUEST_ID"),
                new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            ArrayJsonVideoInfo mJsonObj = ArrayJsonVideoInfo.getJsonObj(response.body(), ArrayJsonVideoInfo.class);
                            // Only code 1 updates the page; other codes and parse exceptions leave
                            // the views as they were.
                            if (mJsonObj.getCode() == 1) {
                                mGoodsInfoData = mJsonObj.getData();
                                // The address bar is hidden only when the address equals the empty
                                // string.
                                mSbSelectSpec.setVisibility("".equals(mGoodsInfoData.getAddress()) ? View.GONE : View.VISIBLE);
                                mSbSelectSpec.setRightText(mGoodsInfoData.getAddress());
                                GlideTools.loadImage(mGoodsPageLogo, mGoodsInfoData.getImg());
                                GlideTools.loadCircularImage(mGoodsPageStoreLogo, mGoodsInfoData.getLogo());
                                mGoodsPageName.setText(mGoodsInfoData.getTitle());
                                mGoodsPageContent.setText(mGoodsInfoData.getText());
                                mGoodsPageStoreName.setText(mGoodsInfoData.getNames());
                                mGoodsPageDescription.setText(mGoodsInfoData.getName());
                                mGoodsPageMoney.setText("￥" + mGoodsInfoData.getPrice());
                                mPrice = mGoodsInfoData.getPrice();
                                // The rating is made read-only and then set from the reply's
                                // level.
                                mGoodsPageRating.setEnabled(false);
                                mGoodsPageRating.setGradeCount(mGoodsInfoData.getLevel());


                                // Each successful reply installs a new adapter over the reply's
                                // image list, replacing the previous one.
                                mImageAdapter = new MyAdapter(mGoodsInfoData.getImgs());
                                mGoodsPageList.setAdapter(mImageAdapter);
                                mImageAdapter.notifyDataSetChanged();
                                // The fixed image below the list is reloaded on every successful
                                // reply.
                                String url = "https://img.example/jiazheng/image/index/xxlc.png";
                                GlideTools.loadImage(mIvXXLC, url);

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                });
    }

    private void saveCart() {

    }


    public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {
        private List<String> dataList;

        /**
         * Keeps the reference it is given; a null list shows zero rows through getItemCount.
         */
        MyAdapter(List<String> dataList) {
            this.dataList = dataList;
        }

        @Override
        public MyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.item_iv, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyAdapter.ViewHolder holder, final int position) {
            // Each row loads the URL at its position into the iv_hv image view.
            GlideTools.loadImage(holder.imageView, dataList.get(position));
        }

        @Override
        public int getItemCount() {
            return null == dataList ? 0 : dataList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;

            ViewHolder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.iv_hv);
            }
        }
    }

}
