/*
 * Shows one mall product fetched by the REQUEST_ID bundle extra. initData parses the reply into
 * mallGoods, which then feeds the image banner, the price, sales and name fields, the spec
 * selector, the share dialog and the cart requests. The product details are rendered by an H5 page
 * in a WebView and handed over through callJS. The page load and the network reply can finish in
 * either order, so both onPageFinished and the reply handler push the details, and whichever
 * finishes last delivers them. Add-to-cart and place-order both go through submitCart, and
 * collapsing the header switches the toolbar's background and title.
 */
package com.fennerix.cyxf.activity;

import android.graphics.Bitmap;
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
import com.hjq.toast.ToastUtils;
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
import com.fennerix.cyxf.activity.cashier.BuyMallGoodsActivity;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.JsonArrMallGoods;
import com.fennerix.cyxf.view.dialog.CallPhoneDialog;
import com.fennerix.cyxf.view.dialog.MallSpecDialog;
import com.fennerix.cyxf.view.dialog.ShareDialog;
import com.fennerix.cyxf.widget.XCollapsingToolbarLayout;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the scrim listener of the collapsing layout, so onScrimsStateChange can
 * restyle the toolbar.
 */
public class MallGoodsInfoActivity extends AppActivity implements XCollapsingToolbarLayout.OnScrimsListener {

    /**
     * Table row holding the partner price; it is hidden when the product has no partner price.
     */
    private TableRow mXfj;

    private WebView mWebView;

    private TitleBar mCommonBar;
    private AppCompatTextView mMoney, mShowPartnerPrice, mNum, mName;
    private SubmitButton mBtnAddCart, mBtnPlaceOrder;

    private XCollapsingToolbarLayout mCtlGoodsBar;
    private Toolbar mTbGoodsBar;
    private BannerViewPager mMBannerViewPager;
    BannerAdapter mBannerAdapter;

    /**
     * Image URLs handed to the banner; RequestBanner appends to this list, so each call adds one
     * more page.
     */
    List<String> mSelectImages = new ArrayList<>();
    private SettingBar mSbSelectSpec;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_mall_goods;
    }

    @Override
    protected void initView() {
        mWebView = (WebView) findViewById(R.id.webView);
        mCommonBar = (TitleBar) findViewById(R.id.common_bar);
        mTbGoodsBar = (Toolbar) findViewById(R.id.tb_goods_bar);
        mMBannerViewPager = (BannerViewPager) findViewById(R.id.mBannerViewPager);
        mCtlGoodsBar = (XCollapsingToolbarLayout) findViewById(R.id.ctl_goods_bar);
        mXfj = (TableRow) findViewById(R.id.xfj);
        mMoney = (AppCompatTextView) findViewById(R.id.money);
        mShowPartnerPrice = (AppCompatTextView) findViewById(R.id.show_partner_price);
        mNum = (AppCompatTextView) findViewById(R.id.num);
        mName = (AppCompatTextView) findViewById(R.id.name);
        mBtnAddCart = (SubmitButton) findViewById(R.id.btn_AddCart);
        mBtnPlaceOrder = (SubmitButton) findViewById(R.id.btn_place_order);
        mSbSelectSpec = (SettingBar) findViewById(R.id.sb_SelectSpec);
        // Clicks on these five views are routed to onClick below.
        setOnClickListener(R.id.tv_kf, R.id.tv_shoppingCart, R.id.btn_AddCart, R.id.btn_place_order, R.id.sb_SelectSpec);
        mCtlGoodsBar.setOnScrimsListener(this);
        // The H5 page starts loading here, in parallel with the product request that initData
        // makes.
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
                // The right title-bar action opens sharing, which does nothing until the product
                // has loaded.
                Share();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both submit buttons return to their initial look whenever the screen comes back, for
        // instance after the order screen opened by a successful place-order is closed.
        mBtnPlaceOrder.reset();
        mBtnAddCart.reset();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_kf) {
            new CallPhoneDialog.Builder(getContext(), "4000000000").show();
        } else if (view.getId() == R.id.tv_shoppingCart) {
            goActivity(MallCartActivity.class);
        } else if (view.getId() == R.id.btn_AddCart) {
            // Both buttons go through submitCart. The boolean decides whether success opens the
            // order screen, and the action string is passed to the API unchanged.
            submitCart(false, "JfAddCart");
        } else if (view.getId() == R.id.btn_place_order) {
            submitCart(true, "JfAddCart2");
        } else if (view.getId() == R.id.sb_SelectSpec && mallGoods != null) {
            new MallSpecDialog.Builder(this, mallGoods).setListener(new MallSpecDialog.OnListener() {
                @Override
                public void onConfirm(BaseDialog dialog, String name, String id, String key) {
                    // The chosen spec's name replaces the bar's right text, which submitCart later
                    // compares with the placeholder, and its id becomes ggsid for the cart
                    // request.
                    mSbSelectSpec.setRightText(name);
                    ggsid = id;
                }
            }).show();
        }

    }

    /**
     * Builds a mini-program share card from the loaded product: its image is the cover, its name
     * the title, and the page path ends in its id, e.g. id 42 gives pages/store/info?id=42.
     */
    private void Share() {
        if (mallGoods == null) {
            return;
        }
        UMMin umMin = new UMMin("https://open.weixin.qq.com/");
        // 兼容低版本的网页链接
        umMin.setThumb(new UMImage(this, mallGoods.getImg()));
        // 小程序消息封面图片
        umMin.setTitle(mallGoods.getName());
        // 小程序消息title
        umMin.setPath("pages/store/info?id=" + mallGoods.getId());
        // 小程序页面路径
        umMin.setUserName("YOUR_MINI_PROGRAM_ID");
        // 小程序原始id，在微信平台查询
        new ShareDialog.Builder(this)
                .setShareMin(umMin)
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
                }).show();
    }

    /**
     * Null until a product reply parses with isOk; Share, submitCart, the spec click and postData1
     * all check it before using it.
     */
    JsonArrMallGoods.DataDTO mallGoods;
    /**
     * Id of the chosen spec. It stays empty for products without spec classes and is sent empty in
     * that case.
     */
    String ggsid = "";

    /**
     * Sends the product id and the chosen spec to the cart API under the given action. IsGoPayment
     * picks which button shows the outcome, and whether success opens BuyMallGoodsActivity with
     * the returned data.id or only flashes success on the add-cart button.
     */
    protected void submitCart(boolean IsGoPayment, String Action) {

        // Without product data nothing is sent, and the pressed button shows an error for 1000 ms.
        if (mallGoods == null) {
            if (IsGoPayment) {
                mBtnPlaceOrder.showError(1000);
            } else {
                mBtnAddCart.showError(1000);
            }
            return;
        }
        // A product with spec classes needs a choice first; if the bar still shows the placeholder
        // text, no choice has been made.
        if (mallGoods.getGgclass().size() != 0) {
            if ("请选择规格".equals(mSbSelectSpec.getRightText())) {
                ToastUtils.show("请选择规格");
                if (IsGoPayment) {
                    mBtnPlaceOrder.showError(1000);
                } else {
                    mBtnAddCart.showError(1000);
                }
                return;
            }
        }
        Api.SubMallGoodsAddCart(Action, getBundle().getString("REQUEST_ID", ""), ggsid, new com.lzy.okgo.callback.StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = JSONObject.parseObject(response.body());
                    // A code of 1 means success. Any other code shows the server's msg and a 2000
                    // ms error.
                    if (1 == Integer.parseInt(jsonObject.get("code").toString())) {
                        if (IsGoPayment) {
                            goActivity(BuyMallGoodsActivity.class, jsonObject.getJSONObject("data").get("id").toString());
                        } else {
                            mBtnAddCart.showSucceed();
                            // The succeeded look is cleared after one second so the button can be
                            // pressed again.
                            postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mBtnAddCart.reset();
                                }
                            }, 1000);
                        }
                    } else {
                        ToastUtils.show(jsonObject.get("msg"));
                        if (IsGoPayment) {
                            mBtnPlaceOrder.showError(2000);
                        } else {
                            mBtnAddCart.showError(2000);
                        }
                    }
                } catch (Exception e) {
                    // Any parse failure, such as a missing code or data.id field, ends up here and
                    // shows the same 2000 ms error as a rejected request.
                    e.printStackTrace();
                    if (IsGoPayment) {
                        mBtnPlaceOrder.showError(2000);
                    } else {
                        mBtnAddCart.showError(2000);
                    }
                }

            }
        });

    }

    @Override
    protected void initData() {
        // Requests the product for REQUEST_ID; an empty string is sent when the extra is absent.
        Api.getMallGoodsInfo(getBundle().getString("REQUEST_ID", ""), new com.lzy.okgo.callback.StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    Log.d(TAG, "onSuccess: " + response.body());
                    JsonArrMallGoods jsonArrMallGoods = JSON.parseObject(response.body(), JsonArrMallGoods.class);
                    // Only an isOk reply fills the screen. Otherwise mallGoods stays null and the
                    // actions that depend on it keep refusing.
                    if (jsonArrMallGoods.isOk()) {
                        mallGoods = jsonArrMallGoods.getData();
                        // The banner gets the single product image and the details go to the page.
                        // If the page has not finished loading yet, onPageFinished delivers them
                        // again.
                        RequestBanner(mallGoods.getImg());
                        // 以 JSON 字符串字面量传入，避免详情中的引号或换行破坏脚本
                        mWebView.loadUrl("javascript:callJS(" + JSON.toJSONString(mallGoods.getGoodsDetails()) + ")");
                        mMoney.setText(mallGoods.getMoney());
                        if (mallGoods.getShow_partner_price() != null) {
                            // The partner price is shown with two decimals, e.g. "12.5" becomes
                            // "12.50". A value that is not a number throws into the catch, so the
                            // sold count, name and spec bar are then left unset.
                            mShowPartnerPrice.setText(String.format("%.2f", Double.parseDouble(mallGoods.getShow_partner_price())));
                        } else {
                            mXfj.setVisibility(View.GONE);
                        }
                        // e.g. a num of 30 reads 已售30+.
                        mNum.setText("已售" + mallGoods.getNum() + "+");
                        mName.setText(mallGoods.getName());
                        // The spec bar is hidden for products without spec classes, which matches
                        // the check in submitCart.
                        mSbSelectSpec.setVisibility(mallGoods.getGgclass().size() == 0 ? View.GONE : View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Creates a new adapter and configures the banner on each call, then shows every URL collected
     * so far.
     */
    private void RequestBanner(String url) {
        mSelectImages.add(url);
        mBannerAdapter = new BannerAdapter();
        mMBannerViewPager.setPageStyle(0)
                .setAdapter(mBannerAdapter)
                .create();
        mMBannerViewPager.refreshData(mSelectImages);
    }


    private void initWebView() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);//设置webview支持javascript脚本
        // Caching is off, so the H5 page is fetched fresh each time.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setUseWideViewPort(true);
        //JS交互接口，Vue页面向Android提交的交互都用$App调用
        mWebView.addJavascriptInterface(this, "$App");
        mWebView.loadUrl("https://shop.example/h5/#/");
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation is loaded into this same WebView and reported as handled.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            //页面加载完成
            @Override
            public void onPageFinished(WebView view, String url) {
                // Each finished load, including later navigations, pushes the details again once
                // the product has arrived.
                postData1();
            }
        });

    }

    /**
     * Does nothing until mallGoods is set. initData's reply handler makes the same call, which
     * covers the case where the page finished first.
     */
    public void postData1() {
        Log.d(TAG, "向vue页面传值: ");
        if (mallGoods != null) {
            mWebView.loadUrl("javascript:callJS(" + JSON.toJSONString(mallGoods.getGoodsDetails()) + ")");
        }
    }

    @JavascriptInterface
    public void getDataFormVue(String obj) {
        //vue里面的点击事件返回当前点击对象，当前接口去接收js执行回调传过来的对象
        Log.d(TAG, "接收 vue 点击事件传过来的值: " + obj);
    }


    @Override
    public void onScrimsStateChange(XCollapsingToolbarLayout ctl, boolean shown) {
        /*
         * 手动处理 Toolbar 渐变效果
         */
        if (shown) {
            mTbGoodsBar.setBackgroundColor(getResources().getColor(R.color.white));

            mCommonBar.setTitle("商品详情");
        } else {
            mTbGoodsBar.setBackgroundColor(getResources().getColor(R.color.transparent));
            mCommonBar.setTitle("");
        }
    }


    /**
     * Binds each image URL to the banner_image view of item_banner through GlideTools.
     */
    class BannerAdapter extends BaseBannerAdapter<String> {


        @Override
        protected void bindData(BaseViewHolder<String> holder, String data, int position, int pageSize) {
            ImageView imageView = (ImageView) holder.itemView.findViewById(R.id.banner_image);
            GlideTools.loadImage(imageView, data);
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_banner;
        }
    }
}
