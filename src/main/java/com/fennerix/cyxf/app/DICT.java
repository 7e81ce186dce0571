/*
 * Shared constants and static helpers: intent extra keys, fixed page URLs, event codes and page
 * sizes, plus readers for user values kept in the default MMKV store. The readers query MMKV on
 * every call and return fixed defaults when a key was never written, so nothing is cached here.
 * getContact requests the customer-service list through Api and shows it in a
 * CustomerServiceDialog when the response reports success.
 */
package com.fennerix.cyxf.app;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.json.JsonCustomerService;
import com.fennerix.cyxf.view.dialog.CustomerServiceDialog;
import com.hjq.toast.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.mmkv.MMKV;

public class DICT {

    /**
     * Intent extra key for the request id, written by AppFragment.goActivity.
     */
    public static final String REQUEST_ID = "REQUEST_ID";
    public static final String ROLE_PARAMETERS = "ROLE_PARAMETERS";
    public static final String STORE_NUMBER = "STORE_NUMBER";


    public static final String URL_OTZC="https://api.example/api/Pdf/index.html";
    public static final String URL_GZ ="https://api.example/api/Pdf/index2.html";
    public static final String TITLE_TEXT = "TITLE_TEXT";
    public static final String CUSTOMER_SERVICE = "4000000000";
    /**
     * Event codes carried in messages between screens: 1 asks a receiver to finish, 2 to refresh.
     */
    public static final int MSG_EVENT_CODE_1_FINISH = 1;
    public static final int MSG_EVENT_CODE_2_REFRESH = 2;

    /**
     * Defaults to "10" when no uid was stored, so callers always get a non-empty id.
     */
    public static String UID() {
        return MMKV.defaultMMKV().getString("uid", "10");
    }

    public static String FaceUrl() {
        return MMKV.defaultMMKV().getString("FaceUrl", "");
    }

    /**
     * Returns 0 when OtherID was never stored.
     */
    public static Integer OtherID() {
        return MMKV.defaultMMKV().getInt("OtherID", 0);
    }

    public static String OtherAvatar() {
        return MMKV.defaultMMKV().getString("Avatar", "0");
    }

    public static String NickName() {
        return MMKV.defaultMMKV().getString("NickName", "匿名用户");
    }

    /**
     * The name the user saved on the edit screen ("user_name"); until then, {@link #NickName()}.
     */
    public static String UserName() {
        return MMKV.defaultMMKV().getString("user_name", NickName());
    }

    /**
     * Builds "<uid>&paskey=<paskey>"; for example uid "42" and paskey "k" give "42&paskey=k". Uses
     * the same "10" uid default as UID() and an empty paskey when unset.
     */
    public static String HtmlKey() {
        return MMKV.defaultMMKV().getString("uid", "10") + "&paskey=" + MMKV.defaultMMKV().getString("paskey", "");
    }

    public static final int BY_1 = 1;
    public static final int BY_2 = 2;
    public static final int BY_3 = 3;

    /**
     * Page sizes for paged list requests.
     */
    public static final int PAGE_SIZE_20 = 20;
    public static final int PAGE_SIZE_50 = 50;

    /**
     * Opens the dialer with phone filled in (nothing is dialled). Does nothing when no app can
     * dial.
     */
    public static void callPhone(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // Without this check startActivity would throw ActivityNotFoundException on a device with
        // no dialer app.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    /**
     * 客服列表: loads the customer service lines and lists them in a dialog. A refusal shows the
     * server's message; parse errors are only logged.
     */
    public static void getContact(Context context) {
        getContact(context, null);
    }

    /**
     * 客服列表 of one kind (type; all kinds when null).
     */
    public static void getContact(Context context, String type) {
        Api.getCustomerServiceType(type, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // fastjson returns null for an empty body, so isOk() then throws and the catch
                    // below swallows it; neither dialog nor toast appears.
                    JsonCustomerService customerService = JSON.parseObject(response.body(), JsonCustomerService.class);
                    if (customerService.isOk()) {
                        // Built on the context passed in, which must still be able to show a
                        // dialog when the response arrives.
                        new CustomerServiceDialog.Builder(context)
                                .setList(customerService.getData())
                                .show();
                    } else {
                        ToastUtils.show(customerService.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


}
