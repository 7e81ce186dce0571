/*
 * Shows one mall item's detail screen. initData fetches the item using the REQUEST_ID bundle
 * extra. Its callback fills the price, sold count, name and spec row, renders the item's HTML
 * details in the WebView and feeds the image list to the banner. The fetched item is kept in
 * mallGoods, which the share, spec-dialog and cart/order actions all need; until the request
 * succeeds they return early or show an error. Confirming a spec in MallSpecDialog stores its id
 * in ggsid and its label as the spec row's right text, and submitCart checks that label before
 * adding to the cart or opening BuyMallGoodsActivity.
 */
package com.fennerix.cyxf.activity.mall;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TableRow;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseDialog;
import com.hjq.umeng.Platform;
import com.hjq.umeng.UmengShare;
import com.hjq.widget.layout.SettingBar;
import com.hjq.widget.view.SubmitButton;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.activity.ImagePreviewActivity;
import com.fennerix.cyxf.activity.cashier.BuyMallGoodsActivity;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.app.DICT;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.JsonArrMallGoods;
import com.fennerix.cyxf.json.JsonMallGoodsImg;
import com.fennerix.cyxf.view.dialog.MallSpecDialog;
import com.fennerix.cyxf.view.dialog.ShareDialog;
import com.fennerix.cyxf.widget.XCollapsingToolbarLayout;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the scrim listener so the toolbar can change its look when the collapsing header
 * crosses its scrim point.
 */
public class MallGoodsInfoActivity extends AppActivity implements XCollapsingToolbarLayout.OnScrimsListener{
    private WebView mWebView;
    private TitleBar mCommonBar;
    private Toolbar mTbGoodsBar;
    private BannerViewPager mMBannerViewPager;
    private XCollapsingToolbarLayout mCtlGoodsBar;
    private TableRow mXfj;
    private AppCompatTextView mMoney;
    private AppCompatTextView mShowPartnerPrice;
    private AppCompatTextView mNum;
    private AppCompatTextView mName;
    private SubmitButton mBtnAddCart;
    private SubmitButton mBtnPlaceOrder;
    private SettingBar mSbSelectSpec;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mall_goods;
    }

    @Override
    protected void initView() {
        mWebView = findViewById(R.id.webView);
        mCommonBar = findViewById(R.id.common_bar);
        mTbGoodsBar = findViewById(R.id.tb_goods_bar);
        mMBannerViewPager = findViewById(R.id.mBannerViewPager);
        mCtlGoodsBar =(XCollapsingToolbarLayout) findViewById(R.id.ctl_goods_bar);
        mXfj = (TableRow) findViewById(R.id.xfj);
        mMoney = (AppCompatTextView) findViewById(R.id.money);
        mShowPartnerPrice = (AppCompatTextView) findViewById(R.id.show_partner_price);
        mNum = (AppCompatTextView) findViewById(R.id.num);
        mName = (AppCompatTextView) findViewById(R.id.name);
        mBtnAddCart = findViewById(R.id.btn_AddCart);
        mBtnPlaceOrder = findViewById(R.id.btn_place_order);
        mSbSelectSpec = findViewById(R.id.sb_SelectSpec);
        // These five ids all go to onClick below; tv_kf and tv_shoppingCart have no fields because
        // they only need click handling.
        setOnClickListener(R.id.tv_kf, R.id.tv_shoppingCart , R.id.btn_AddCart,R.id.btn_place_order , R.id.sb_SelectSpec);
        mCtlGoodsBar.setOnScrimsListener(this);
        // initWebView loads H5_URL first; the detail HTML loaded later in initData's callback
        // replaces that page in the same WebView.
        initWebView();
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
                Share();
            }
        });
        mMBannerViewPager.setOnPageClickListener(new BannerViewPager.OnPageClickListener() {
            @Override
            public void onPageClick(View clickedView, int position) {
                // Preview opens only once initData has filled the image list; the clicked banner
                // index becomes the starting image.
                if (mSelectImages != null && mSelectImages.size() > 0) {
                    ImagePreviewActivity.start(getContext(), mSelectImages, position);
                }
            }
        });
    }
    /**
     * Null until getMallGoodsInfo succeeds; the share, spec-dialog and submit paths each check it
     * before use.
     */
    JsonArrMallGoods.DataDTO  mallGoods;
    @Override
    protected void onResume() {
        super.onResume();
        // The order path starts BuyMallGoodsActivity without resetting mBtnPlaceOrder, so both
        // buttons are put back to their idle state here when the screen returns.
        mBtnPlaceOrder.reset();
        mBtnAddCart.reset();
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.tv_kf) {

            DICT.getContact(getContext());
        }
        else if (v.getId() == R.id.tv_shoppingCart) {
            goActivity(MallCartActivity.class);
        }
        else if (v.getId() == R.id.btn_AddCart) {
            //加入购物车
            submitCart(false, "JfAddCart");
        }
        else if (v.getId() == R.id.btn_place_order) {
            //跳转到结算页面
            submitCart(true, "");
        }
        else if (v.getId() == R.id.sb_SelectSpec && mallGoods != null) {
            // The dialog only updates local state. The label becomes the spec row text, which
            // submitCart compares with the placeholder, and the id is what the cart and order
            // requests send; the money argument is not used.
            new MallSpecDialog.Builder(this, mallGoods)
                    .setListener(new MallSpecDialog.OnListener() {
                        @Override
                        public void onConfirm(BaseDialog dialog, String text, String id, String money) {
                            mSbSelectSpec.setRightText(text);
                            ggsid = id;
                        }
                    })
                    .show();
        }
    }

    /**
     * Builds a mini-program share card from the loaded item: thumbnail from its main image, title
     * from its name, and a page path carrying the item id, e.g. id 42 gives
     * pages/store/info?id=42.
     */
    private void Share() {
        if (mallGoods == null) {
            return;
        }
        UMMin min = new UMMin("https://open.weixin.qq.com/");
        min.setThumb(new UMImage(MallGoodsInfoActivity.this, mallGoods.getImg()));
        min.setTitle(mallGoods.getName());
        String path="pages/store/info";
        min.setPath(path + "?id=" + mallGoods.getId());
        min.setUserName("YOUR_MINI_PROGRAM_ID");
        // Each share outcome is only reported as a toast; an error shows the throwable's message.
        new ShareDialog.Builder(this)
                .setShareMin(min)
                .setListener(new UmengShare.OnShareListener() {
                    @Override
                    public void onSucceed(Platform platform) {
                        toast("分享成功");
                    }

                    @Override
                    public void onError(Platform platform, Throwable throwable) {
                        toast(throwable.getMessage());
                    }

                    @Override
                    public void onCancel(Platform platform) {
                        toast("分享取消");
                    }
                })
                .show();
    }

    /**
     * go_place_order picks which button shows errors and whether to open checkout or call the
     * add-cart API; action is used only on the cart path. Checks run in order: item loaded,
     * getIsOpen equal to 1, then a chosen spec when the item has spec classes.
     */
    protected void submitCart(boolean go_place_order, String action) {
        if (mallGoods == null) {
            (go_place_order ? mBtnPlaceOrder : mBtnAddCart).showError(1000);
            return;
        }
        //判断是否下架
        if (mallGoods.getIsOpen() != 1) {
            toast("该商品已下架");
            return;
        }
        //判断是否有规格属性
        if (mallGoods.getGgclass().size() != 0 && "请选择规格".equals(mSbSelectSpec.getRightText())) {
            toast("请选择规格");
            if (go_place_order) {
                mBtnPlaceOrder.showError(1000);
            } else {
                mBtnAddCart.showError(1000);
            }
            return;
        }

        if (go_place_order) {
            //确认订单
            Intent intent = new Intent(getContext(), BuyMallGoodsActivity.class);
            // The checkout screen receives the item id and the chosen spec id; for an item without
            // specs gg_id is empty.
            intent.putExtra("REQUEST_ID", mallGoods.getId());
            intent.putExtra("gg_id", ggsid);
            startActivity(intent);
        } else {
            //加入购物车
            Api.SubMallGoodsAddCart(action, getBundle().getString("REQUEST_ID", ""), ggsid, new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        JSONObject jsonObject = JSONObject.parseObject(response.body());
                        // A code of 1 means success. A missing code makes get return null so
                        // toString throws, and the catch then puts the button into its error
                        // state.
                        if (1 == Integer.parseInt(jsonObject.get("code").toString())) {
                            mBtnAddCart.showSucceed();
                            // The success state shows for one second, then the button resets so
                            // the item can be added again.
                            postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mBtnAddCart.reset();
                                }
                            }, 1000);
                        } else {
                            toast(jsonObject.get("msg"));
                            mBtnAddCart.reset();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mBtnAddCart.showError(1000);
                    }
                }
            });
        }

    }

    @Override
    protected void initData() {
        // An empty id is sent when the activity was started without REQUEST_ID.
        Api.getMallGoodsInfo(getBundle().getString("REQUEST_ID", ""), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    Log.d(TAG, "onSuccess: " + response.body());
                    JsonArrMallGoods jsonArrMallGoods = JSON.parseObject(response.body(), JsonArrMallGoods.class);
                    // On a response that is not ok nothing is filled in and mallGoods stays null,
                    // so both submit buttons keep showing errors.
                    if (jsonArrMallGoods.isOk()) {
                         mallGoods = jsonArrMallGoods.getData();
                        // The server HTML is wrapped in a div limited to the page width, and
                        // loadDataWithBaseURL with a null base URL renders it directly as UTF-8
                        // text/html.
                        String html = "<div style=\"max-width:100%;height:auto\" >"
                                + mallGoods.getGoodsDetails() + "</div>";
                        mWebView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
                        mMoney.setText(mallGoods.getMoney());
                        // The partner price row appears only when its value differs from the
                        // normal price, formatted to two decimals, e.g. "88.5" shows as 88.50; a
                        // null or equal value hides the whole row. A non-numeric value throws, and
                        // the catch then skips the rest of this setup.
                        if (mallGoods.getShow_partner_price() != null && !mallGoods.getShow_partner_price().equals(mallGoods.getMoney())) {
                            mShowPartnerPrice.setText(String.format("%.2f", Double.parseDouble(mallGoods.getShow_partner_price())));
                        }else {
                            mXfj.setVisibility(View.GONE);
                        }
                        mNum.setText("已售" + mallGoods.getNum() + "+");
                        mName.setText(mallGoods.getName());
                        // Hidden when the item has no spec classes, matching the size check in
                        // submitCart.
                        mSbSelectSpec.setVisibility(mallGoods.getGgclass().size() == 0 ? View.GONE : View.VISIBLE);

                        //Banner图
                        if (!TextUtils.isEmpty(mallGoods.getImgs())) {
                            List<JsonMallGoodsImg> list = JSON.parseArray(mallGoods.getImgs(), JsonMallGoodsImg.class);
                            if (list != null && list.size() > 0) {
                                List<String> imgList = new ArrayList<>();
                                for (JsonMallGoodsImg item : list) {
                                    imgList.add(item.getImgUrl());
                                }
                                // Replacing the list means the preview listener and the banner
                                // both use the parsed URLs.
                                mSelectImages = imgList;
                            } else {
                                mSelectImages.add(mallGoods.getImg());
                            }
                        } else {
                            mSelectImages.add(mallGoods.getImg());
                        }

                        requestBanner();

                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });


    }

    /**
     * Each banner page inflates item_banner and loads its URL string into banner_image through
     * GlideTools.
     */
    class BannerAdapter extends BaseBannerAdapter<String> {
        @Override
        protected void bindData(BaseViewHolder<String> holder, String data, int position, int pageSize) {
            ImageView bannerImage = holder.itemView.findViewById(R.id.banner_image);
            GlideTools.loadImage(bannerImage, data);
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_banner;
        }
    }
    /**
     * Backs both the banner pages and the full-screen preview.
     */
    List<String> mSelectImages = new ArrayList<>();
    /**
     * Selected spec id; stays empty until the spec dialog confirms.
     */
    String ggsid="";
    BannerAdapter mBannerAdapter;

    /**
     * 请求Banner图
     */
    private void requestBanner() {
        mBannerAdapter = new BannerAdapter();
        // Style, adapter and create() configure the pager before refreshData hands it the image
        // URLs.
        mMBannerViewPager.setPageStyle(0)
                .setAdapter(mBannerAdapter)
                .create();
        mMBannerViewPager.refreshData(mSelectImages);

    }

    private void initWebView() {
        WebSettings settings = mWebView.getSettings();
        // JavaScript is enabled together with the "$App" interface below, which exposes
        // getDataFormVue to page scripts.
        settings.setJavaScriptEnabled(true);//与js的交互授权
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 关闭webview缓存
        mWebView.getSettings().setUseWideViewPort(true);
        /***
         * 客户端与JavaScript进行交互<br>因此，这个方法允许我们在WebView中使用JavaScript，方法中第一个参数是JAVA类对象，第二个参数是将这个类映射为JavaScript可以使用的一个变量
         */
        mWebView.addJavascriptInterface(this, "$App");
        mWebView.loadUrl(H5_URL);
        // Links on the https host of H5_URL load inside this WebView; any other URL goes to an
        // external app through ACTION_VIEW, and the click is dropped if no app can handle it.
        // Returning true in both cases stops the WebView's default loading.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (isAppPage(url)) {
                    view.loadUrl(url);
                    return true;
                }
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs after every page load, both the H5 page and the later detail HTML;
                // postData1 only logs.
                postData1();
            }
        });
    }

    private static final String H5_URL = "https://h5.mall.example/jz_jxh5/#/";

    /**
     * Matches only https URLs whose host equals H5_URL's host, case-insensitively; path and port
     * are ignored. An http link on the same host returns false, as does a URL without a host.
     */
    private static boolean isAppPage(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        Uri home = Uri.parse(H5_URL);
        return "https".equalsIgnoreCase(uri.getScheme())
                && home.getHost() != null
                && home.getHost().equalsIgnoreCase(uri.getHost());
    }

    /***
     * 页面加载完成时调用，目前只打印日志
     */
    public void postData1() {
        Log.d(TAG, "向vue页面传值: ");

    }
    /***
     * 接收web传过来的值
     * @param str 是web传过来的值
     */
    @JavascriptInterface
    public void getDataFormVue(String str) {
        Log.d(TAG, "接收 vue 点击事件传过来的值: " + str);

    }

    @Override
    public void onScrimsStateChange(XCollapsingToolbarLayout layout, boolean shown) {
        //临界点改变背景色和标题
        mTbGoodsBar.setBackgroundColor(getResources().getColor(shown ? R.color.white : R.color.transparent));
        mCommonBar.setTitle(shown ? "商品详情" : "");
    }
}
