/*
 * Robolectric tests drive the Mine tab of MainActivity and the account screens it leads to:
 * settings, real-name authentication, sharing and invitations, the service partner page,
 * addresses, feedback, profile editing, and the user and address pickers. Each test reaches its
 * screen through mine(), which logs in and shows the tab, or through launch. It then taps views
 * and checks which activity was started, which dialog or toast appeared, and which request reached
 * BackendStandIn with which parameters. Server answers are replaced per test with
 * BackendStandIn.answer before the screen opens. Device values the screens read, such as the
 * stored user name or ID number, are written to MMKV before the screen is built.
 */
package com.fennerix.cyxf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.fennerix.carwash.activity.CarOrderActivity;
import com.fennerix.cyxf.activity.BrowserActivity;
import com.fennerix.cyxf.activity.BusInsuranceActivity;
import com.fennerix.cyxf.activity.FeedbackActivity;
import com.fennerix.cyxf.activity.MemberCoreActivity;
import com.fennerix.cyxf.activity.OrderCabinetActivity;
import com.fennerix.cyxf.activity.OrderMallActivity;
import com.fennerix.cyxf.activity.OrderMealActivity;
import com.fennerix.cyxf.activity.OrderServiceActivity;
import com.fennerix.cyxf.activity.SearchPOIActivity;
import com.fennerix.cyxf.activity.SelectAddressActivity;
import com.fennerix.cyxf.activity.SelectUserActivity;
import com.fennerix.cyxf.activity.ServicePartnerActivity;
import com.fennerix.cyxf.activity.SettingActivity;
import com.fennerix.cyxf.activity.ShareActivity;
import com.fennerix.cyxf.activity.ShareDetailActivity;
import com.fennerix.cyxf.activity.ShareDetailUserActivity;
import com.fennerix.cyxf.activity.ShareDetailUserInfoActivity;
import com.fennerix.cyxf.activity.ShareSaveActivity;
import com.fennerix.cyxf.activity.UserAuthenticateActivity;
import com.fennerix.cyxf.activity.UserEditInfoActivity;
import com.fennerix.cyxf.activity.UserPageActivity;
import com.fennerix.cyxf.activity.address.AddAddressActivity;
import com.fennerix.cyxf.activity.address.AddressControlActivity;
import com.fennerix.cyxf.activity.laundry_wash.bill.OrderLaundryActivity;
import com.fennerix.cyxf.activity.wallet.WalletActivity;
import com.fennerix.cyxf.fragment.ShareDetailUserFragment;
import com.fennerix.cyxf.login.LoginForDevActivity;
import com.fennerix.cyxf.main.MainActivity;
import com.fennerix.cyxf.profile.PdfActivity;
import com.fennerix.cyxf.profile.WebViewActivity;
import com.fennerix.cyxf.ui.ImageSelectActivity;
import com.fennerix.information.bean.UserInfo;
import com.hjq.widget.layout.SettingBar;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import backend.BackendStandIn;

/** The Mine tab and the account (settings, real name, sharing, addresses, service). */
public class MineTest extends AppTest {

    /** Logs in and shows the Mine tab. */
    private static MainActivity mine() {
        // The tests that call this expect the Mine rows to be on screen afterwards, so none of
        // them taps the tab itself.
        MainActivity main = login();
        tap(main.findViewById(R.id.fourth));
        return main;
    }

    /** The next screen of the app that was started (the system's permission requests are passed over). */
    private static Intent nextStarted() {
        Intent intent;
        // The loop skips only intents that have no component and carry the permission-request
        // action. A screen that asks for a permission before navigating therefore does not hide
        // the screen it started. The loop ends with null once the started queue is empty, which
        // lets a test assert that a tap opened nothing.
        do {
            intent = shadowOf(app()).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null
                && "android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction()));
        return intent;
    }

    /**
     * Consumes one started intent and compares its component's fully qualified class name with the
     * expected class. If nothing was started, the failure message names the class by its simple
     * name. The intent is returned so callers can check its extras.
     */
    private static Intent started(Class<? extends Activity> expected) {
        Intent intent = nextStarted();
        assertNotNull("nothing was started for " + expected.getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Fails if no dialog was shown or the last one is no longer showing. An id that is not in the
     * dialog gives null rather than a failure, so the caller's next step is where that would
     * surface.
     */
    private static View dialogView(int id) {
        Dialog dialog = lastDialog();
        assertNotNull("no dialog", dialog);
        assertTrue("dialog not showing", dialog.isShowing());
        return dialog.findViewById(id);
    }

    /**
     * Presses the confirm button of the shared message dialog. Logging out, cancelling the account
     * and deleting an address each go through this dialog before anything is sent.
     */
    private static void confirmDialog() {
        tap(dialogView(R.id.tv_common_confirm));
    }

    /** Does the action and waits for a new request to the path (the earlier ones are forgotten). */
    private static BackendStandIn.Request send(Runnable action, String path) {
        // Clearing first means the wait cannot be satisfied by a request recorded before the
        // action, such as one sent while the screen was loading. The returned request is therefore
        // one that the action itself caused.
        BackendStandIn.clear();
        action.run();
        return waitForRequest(path);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theMineTabShowsTheUserAndEachRowOpensItsScreen() {
        // The name is stored before the tab is shown, so the nickname check below sees it.
        MMKV.defaultMMKV().encode("user_name", "张伟");
        MainActivity main = mine();
        waitForRequest("commonBannerAd");
        assertEquals("张伟", text(main, R.id.UserNickName));

        // Each pair is a view id and the activity its tap must start. Two rows both start
        // PdfActivity, so this table tells them apart only by order, not by which document they
        // open.
        Object[][] rows = {
                {R.id.iv_user_setting, SettingActivity.class},
                {R.id.user_tv_real_name, UserAuthenticateActivity.class},
                {R.id.iv_house_settle, ServicePartnerActivity.class},
                {R.id.cl_my_wallet, WalletActivity.class},
                {R.id.cl_happiness, WebViewActivity.class},
                {R.id.user_iv_go_member, MemberCoreActivity.class},
                {R.id.user_tv_address_management, AddressControlActivity.class},
                {R.id.user_tv_my_insurance, BusInsuranceActivity.class},
                {R.id.iv_share, ShareActivity.class},
                {R.id.user_tv_platform_agreement, PdfActivity.class},
                {R.id.user_tv_notice_members, PdfActivity.class},
        };
        // started consumes exactly one intent per row. A row that started two screens would leave
        // an extra intent, and the next row's check would fail on it.
        for (Object[] row : rows) {
            tap(main, (Integer) row[0]);
            started((Class<? extends Activity>) row[1]);
        }
        // each order group opens its list on the tab of the tapped row
        Object[][] orders = {
                {R.id.user_tr_order_all, OrderServiceActivity.class, 0},
                {R.id.user_tv_order_fulfil, OrderServiceActivity.class, 5},
                {R.id.user_tv_mall_refund, OrderMallActivity.class, 5},
                {R.id.user_tv_cabinet_finish, OrderCabinetActivity.class, 1},
                {R.id.user_tv_laundry_wait, OrderLaundryActivity.class, 3},
                {R.id.user_tv_package_receive, OrderMealActivity.class, 2},
                {R.id.user_tv_car_evaluate, CarOrderActivity.class, 4},
        };
        // The third column is the expected arg_current_item extra. The default of -1 means a row
        // that sets no tab fails even where 0 is expected, as for the all-orders row.
        for (Object[] row : orders) {
            tap(main, (Integer) row[0]);
            Intent intent = started((Class<? extends Activity>) row[1]);
            assertEquals(row[2], intent.getIntExtra("arg_current_item", -1));
        }
        // the features still in the mini program ask before leaving
        tap(main, R.id.iv_entrepreneurship);
        // The test only checks that the dialog text mentions the mini program. The dialog is
        // dismissed so it is not taken as lastDialog by later steps.
        assertTrue(((TextView) dialogView(R.id.tv_message_message)).getText().toString().contains("小程序"));
        lastDialog().dismiss();
        // the avatar and the scan button open nothing
        tap(main, R.id.UserIcon);
        tap(main, R.id.iv_scan_buy);
        // Every earlier intent was consumed by started, so null here shows that neither of the two
        // taps started a screen.
        assertNull(nextStarted());
    }

    @Test
    public void aPictureThatCannotBeFetchedShowsThePlaceholder() {
        // Glide keeps the view's current request under its custom view target tag. That is where
        // the load is read from so the test can watch it end.
        ImageView button = mine().findViewById(R.id.iv_user_switch_dialog);
        com.bumptech.glide.request.Request load =
                (com.bumptech.glide.request.Request) button.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        // Polling until the request stops running avoids checking before the fetch has failed. The
        // test then needs the request not complete and the view still holding a drawable.
        waitFor("the picture's load to end", () -> !load.isRunning());
        assertFalse(load.isComplete());
        assertNotNull(button.getDrawable());
    }

    @Test
    public void loggingOutFromSettingsLandsOnTheLoginScreenAndTheNextStartToo() {
        MainActivity main = mine();
        // Auto-login is on after login. It is turned off by logging out, which is what sends the
        // later restart back to the login screen.
        assertTrue(UserInfo.getInstance().isAutoLogin());
        tap(main, R.id.iv_user_setting);
        SettingActivity setting = next(SettingActivity.class);
        assertEquals("1.1.1248", ((SettingBar) setting.findViewById(R.id.versionName)).getRightText().toString());

        // The exit row only asks first. After confirming, updateOnLine is sent with online set to
        // 0, the login screen opens, and both Settings and the main screen are finishing, so back
        // cannot return to them.
        tap(setting, R.id.sb_setting_exit);
        confirmDialog();
        assertEquals("0", waitForRequest("updateOnLine").params.get("online"));
        next(LoginForDevActivity.class);
        assertTrue(setting.isFinishing());
        assertTrue(main.isFinishing());
        assertFalse(UserInfo.getInstance().isAutoLogin());

        // Restarting the app with auto-login off must land on the login screen again.
        startApp();
        next(LoginForDevActivity.class);
    }

    @Test
    public void settingsOffersTheDownloadWhenTheServerHasANewerVersion() {
        String url = "https://download.example/app-1.2.0.apk";
        // The answer is registered before SettingActivity opens, so every getConfig it sends gets
        // the newer version. With force update set to 0, the test expects the close button to be
        // visible.
        BackendStandIn.answer("getConfig", "{\"code\":1,\"data\":{\"android_version_name\":\"1.2.0\","
                + "\"android_version_code\":\"12\",\"android_download_url\":\"" + url + "\","
                + "\"android_update_log\":\"新增地址管理\",\"android_force_update\":\"0\"}}");
        SettingActivity setting = launch(SettingActivity.class);

        send(() -> tap(setting, R.id.sb_setting_update), "getConfig");
        assertEquals("1.2.0", ((TextView) dialogView(R.id.tv_update_name)).getText().toString());
        assertEquals("新增地址管理", ((TextView) dialogView(R.id.tv_update_content)).getText().toString());
        assertEquals(View.VISIBLE, dialogView(R.id.tv_update_close).getVisibility());
        // The dialog is held in a local before tapping update, so its closing can still be checked
        // even if lastDialog no longer returns it.
        Dialog dialog = lastDialog();
        tap(dialogView(R.id.tv_update_update));

        // no browser here to open the download: its address is put on the clipboard
        assertEquals("未找到浏览器，下载地址已经复制到粘贴板", lastToast());
        // The download URL is expected as the clipboard's first item, and the update dialog has
        // closed.
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(url, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void settingsRowsAnswerWithoutANewerVersionAndClearTheCache() throws IOException {
        // Writing a 4096-byte file into the cache dir makes the cache row read 4.00KB, since 4096
        // / 1024 is 4, shown with two decimals.
        try (FileOutputStream out = new FileOutputStream(new File(app().getCacheDir(), "old.tmp"))) {
            out.write(new byte[4096]);
        }
        SettingActivity setting = launch(SettingActivity.class);
        SettingBar cache = setting.findViewById(R.id.sb_setting_cache);
        assertEquals("4.00KB", cache.getRightText().toString());

        // the config the stand-in serves is this version: no dialog, only a note
        send(() -> tap(setting, R.id.sb_setting_update), "getConfig");
        assertEquals("已是最新版本", lastToast());

        tap(setting, R.id.sb_setting_cache);
        // The row is polled until it reads 0K because the test does not assume the clearing has
        // finished when the tap returns. The written file must also be gone.
        waitFor("the cache to be cleared", () -> "0K".equals(cache.getRightText().toString()));
        assertFalse(new File(app().getCacheDir(), "old.tmp").exists());

        tap(setting, R.id.sb_setting_agreement);
        // Only the https scheme of the agreement URL is checked.
        assertTrue(started(BrowserActivity.class).getStringExtra("url").startsWith("https://"));

        // cancelling the account goes through customer service
        tap(setting, R.id.sb_setting_cancel);
        confirmDialog();
        // Confirming the cancel prompt opens the call dialog with the customer service number.
        assertEquals("4000000000", ((TextView) dialogView(R.id.tv_call_phone_number)).getText().toString());
    }

    @Test
    public void realNameAuthenticationSendsTheNameTheNumberAndTheDocumentType() {
        MainActivity main = mine();
        tap(main, R.id.user_tv_real_name);
        UserAuthenticateActivity auth = next(UserAuthenticateActivity.class);
        // The type starts as the first menu entry. Picking row index 1 of the menu changes the
        // label, and the submit below then sends auth_type 2.
        assertEquals("身份证", text(auth, R.id.user_type));
        type(auth, R.id.user_name, "张伟");
        type(auth, R.id.user_id, "H0123456789012345");
        tap(auth, R.id.user_type);
        tap(row(lastDialog().findViewById(R.id.rv_menu_list), 1));
        assertEquals("港澳台居民往来内地通行证", text(auth, R.id.user_type));

        // A valid submit sends the name, the number and the type, shows the submitted toast and
        // finishes the screen.
        BackendStandIn.Request sent = send(() -> tap(auth, R.id.Submit), "SubmitAuthentication");
        assertEquals("张伟", sent.params.get("user_name"));
        assertEquals("H0123456789012345", sent.params.get("user_id"));
        assertEquals("2", sent.params.get("auth_type"));
        assertEquals("认证信息已提交", lastToast());
        assertTrue(auth.isFinishing());
    }

    @Test
    public void realNameRefusesAnEmptyNameAShortNumberAndAVerifiedUser() {
        UserAuthenticateActivity auth = launch(UserAuthenticateActivity.class);
        type(auth, R.id.user_id, "440301199001011234");
        tap(auth, R.id.Submit);
        assertEquals("真实姓名未填写", lastToast());
        // The clock is moved on between the two refused submits, so the second toast is checked
        // apart from the first.
        advance(1000);
        type(auth, R.id.user_name, "张伟");
        type(auth, R.id.user_id, "4403011990");
        tap(auth, R.id.Submit);
        // Settling lets pending work run first, so the checks below also cover a request that
        // might be sent late. Neither refused submit may send SubmitAuthentication.
        settle();
        assertEquals("身份证号码错误或者未填写", lastToast());
        assertNull(BackendStandIn.last("SubmitAuthentication"));
        assertFalse(auth.isFinishing());

        // once the number is known the Mine row only says so
        MMKV.defaultMMKV().encode("id_number", "440301199001011234");
        MainActivity main = mine();
        tap(main, R.id.user_tv_real_name);
        assertEquals("您已实名认证", lastToast());
        assertNull(nextStarted());
    }

    @Test
    public void sharingListsTheInvitationsAndSavesThePosterToTheAlbum() {
        MainActivity main = mine();
        tap(main, R.id.iv_share);
        ShareActivity share = next(ShareActivity.class);
        waitForRequest("getShareQrCode");
        // The invite code and the QR image are filled from the getShareQrCode answer.
        assertEquals("YQ8K2M", text(share, R.id.share_tv_code));
        assertNotNull(((ImageView) share.findViewById(R.id.share_iv_qrcode)).getDrawable());
        RecyclerView invited = share.findViewById(R.id.rv_content_list);
        // Three invitation rows are shown. Row 2 shows the unauthorised label in the name field,
        // and the ll block is visible because the list is not empty; compare the empty case in the
        // next test.
        assertEquals(3, invited.getAdapter().getItemCount());
        assertEquals("李建国", text(row(invited, 1), R.id.base_item_com_name));
        assertEquals("未授权", text(row(invited, 2), R.id.base_item_com_name));
        assertEquals(View.VISIBLE, share.findViewById(R.id.ll).getVisibility());

        // Both mounted storage and the granted write permission are set before saving. The saved
        // poster is then found in DCIM by its Share_ prefix, and exactly one such file must exist.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        tap(share, R.id.btn_place_order);
        ShareSaveActivity save = next(ShareSaveActivity.class);
        waitForRequest("getShareQrCode");
        assertEquals("YQ8K2M", text(save, R.id.share_tv_code));
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(save, R.id.share_sb_save);
        assertEquals("图片已保存到相册", lastToast());
        File album = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        String[] saved = album.list((dir, name) -> name.startsWith("Share_"));
        assertEquals(1, saved.length);
    }

    @Test
    public void sharingHidesTheInvitationBlockWhenNoOneWasInvited() {
        // An empty result list for getMyInvitation must hide the ll block that the previous test
        // saw visible.
        BackendStandIn.answer("getMyInvitation", "{\"code\":1,\"result\":[]}");
        ShareActivity share = launch(ShareActivity.class);
        waitForRequest("getMyInvitation");
        assertEquals(View.GONE, share.findViewById(R.id.ll).getVisibility());
    }

    @Test
    public void theServicePartnerPageShowsTheMenuCardsAndBenefits() {
        MainActivity main = mine();
        tap(main, R.id.iv_house_settle);
        ServicePartnerActivity partner = next(ServicePartnerActivity.class);
        waitForRequest("getHousekMenuList");
        // The heading text and the three cards both come from getHousekMenuList. The first card's
        // price is shown with the currency sign followed by a space.
        assertEquals("加入小散做管家，享平台派单与培训扶持", text(partner, R.id.tv_member_time));
        RecyclerView cards = partner.findViewById(R.id.card_recyclerView);
        assertEquals(3, cards.getAdapter().getItemCount());
        View quarter = row(cards, 0);
        assertEquals("季度管家", text(quarter, R.id.item_member_tv_title));
        assertEquals("￥ 399", text(quarter, R.id.item_member_tv_day));
        RecyclerView benefits = partner.findViewById(R.id.partner_recyclerView);
        assertEquals("免费培训", text(row(benefits, 1), R.id.item_tv_name));
    }

    @Test
    public void customerServiceDialsTheServiceLineAndTheAgreementOpensAsPdf() {
        MainActivity main = mine();
        tap(main, R.id.iv_customer_service);
        // The service dialog shows the number, and calling starts ACTION_DIAL with a tel: URI of
        // that same number. It only opens the dialer and does not place the call.
        assertEquals("4000000000", ((TextView) dialogView(R.id.tv_call_phone_number)).getText().toString());
        tap(dialogView(R.id.tv_call_phone_call));
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());

        tap(main, R.id.user_tv_platform_agreement);
        PdfActivity pdf = next(PdfActivity.class);
        assertEquals("https://files.example/jiazheng/pdf/otzc.pdf", pdf.getIntent().getStringExtra("url"));
        // The agreement opens with its URL in the url extra, and the PDF view is added as the
        // single child of fl_content.
        assertEquals(1, ((FrameLayout) pdf.findViewById(R.id.fl_content)).getChildCount());
    }

    @Test
    public void theAddressListShowsTheAddressesAndPicksOneForAnOrder() {
        MainActivity main = mine();
        tap(main, R.id.user_tv_address_management);
        AddressControlActivity list = next(AddressControlActivity.class);
        waitForRequest("MyAddress");
        RecyclerView rows = list.findViewById(R.id.rv_content_list);
        // Two addresses are listed, and only the first shows the default marker.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, row(rows, 0).findViewById(R.id.tv_default).getVisibility());
        View second = row(rows, 1);
        assertEquals(View.GONE, second.findViewById(R.id.tv_default).getVisibility());
        // The area label joins area, address and doorplate with no separator. That is why
        // address_detail below equals those three extras run together.
        assertEquals("浙江省杭州市滨江区江南大道 588 号1 单元 1203 室", text(second, R.id.item_address_area));

        tap(second);
        // Tapping a row returns result code 9 with the address split into its fields, then
        // finishes the list.
        assertEquals(9, shadowOf(list).getResultCode());
        Intent picked = shadowOf(list).getResultIntent();
        assertEquals("302", picked.getStringExtra("addrId"));
        assertEquals("李强", picked.getStringExtra("name"));
        assertEquals("13900000002", picked.getStringExtra("phone"));
        assertEquals("江南大道 588 号", picked.getStringExtra("address"));
        assertEquals("1 单元 1203 室", picked.getStringExtra("doorplate"));
        assertEquals("浙江省杭州市滨江区", picked.getStringExtra("area"));
        assertEquals("浙江省杭州市滨江区江南大道 588 号1 单元 1203 室", picked.getStringExtra("address_detail"));
        assertTrue(list.isFinishing());
    }

    /** Picks the row of the region picker's level (0 province .. 3 street). */
    private static void pickRegion(Dialog dialog, int level, int position) {
        ViewPager2 pager = dialog.findViewById(R.id.vp_address_pager);
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        RecyclerView page = (RecyclerView) row(pages, level);
        tap(row(page, position));
    }

    /**
     * Waits until the latest getAddressArea request carries the given level, then settles so the
     * rows from its answer are bound before pickRegion taps them.
     */
    private static void waitForRegionLevel(String level) {
        waitFor("regions of level " + level, () -> BackendStandIn.last("getAddressArea") != null
                && level.equals(BackendStandIn.last("getAddressArea").params.get("level")));
        settle();
    }

    @Test
    public void addingAnAddressPicksTheRegionAndThePlaceAndSendsThem() {
        MainActivity main = mine();
        tap(main, R.id.user_tv_address_management);
        AddressControlActivity list = next(AddressControlActivity.class);
        tap(list, R.id.btn_web_commit);
        AddAddressActivity add = next(AddAddressActivity.class);
        type(add, R.id.et_address_name, "李娜");
        type(add, R.id.et_address_tel, "13900000099");

        tap(add, R.id.tv_address_area);
        // Opening the picker requests level 1. Each pick then requests the next level, and the
        // province pick sends its id as province_id.
        waitForRegionLevel("1");
        Dialog regions = lastDialog();
        pickRegion(regions, 0, 2);
        waitForRegionLevel("2");
        assertEquals("440000", BackendStandIn.last("getAddressArea").params.get("province_id"));
        pickRegion(regions, 1, 1);
        waitForRegionLevel("3");
        pickRegion(regions, 2, 1);
        waitForRegionLevel("4");
        // After the district pick the street level 4 is requested, yet the field holds only
        // province, city and district. The clock is moved 300 ms before checking that text and
        // that the picker has closed.
        advance(300);
        assertEquals("广东省,深圳市,南山区", text(add, R.id.tv_address_area));
        assertFalse(regions.isShowing());

        tap(add, R.id.et_address_address);
        // The place search is started for a result, so the test launches SearchPOIActivity from
        // that same intent. It then hands the result back with receiveResult, since Robolectric
        // does not do this round trip by itself.
        Intent search = shadowOf(add).getNextStartedActivityForResult().intent;
        SearchPOIActivity poi = launch(SearchPOIActivity.class, search);
        type(poi, R.id.et_search_poi, "公园");
        settle();
        RecyclerView places = poi.findViewById(R.id.rv_suggestions);
        assertEquals(2, places.getAdapter().getItemCount());
        assertEquals("深圳湾公园", text(row(places, 1), R.id.label));
        tap(row(places, 1));
        assertTrue(poi.isFinishing());
        shadowOf(add).receiveResult(search, shadowOf(poi).getResultCode(), shadowOf(poi).getResultIntent());
        assertEquals("深圳湾公园", text(add, R.id.et_address_address));

        type(add, R.id.et_address_floor, "5栋302");
        // Turning the switch on makes is_default 1. The edit test below leaves the switch as
        // loaded and sends 2.
        tap(add, R.id.sb_find_switch);
        BackendStandIn.Request sent = send(() -> tap(add, R.id.btn_web_commit), "addAddress");
        assertEquals("李娜", sent.params.get("name"));
        assertEquals("13900000099", sent.params.get("tel"));
        assertEquals("广东省,深圳市,南山区", sent.params.get("area"));
        // area_id joins the three picked region ids in the same order as the names in area. lat
        // and lng come from the place chosen in the search.
        assertEquals("440000,440300,440305", sent.params.get("area_id"));
        assertEquals("深圳湾公园", sent.params.get("address"));
        assertEquals("22.5023", sent.params.get("lat"));
        assertEquals("113.9526", sent.params.get("lng"));
        assertEquals("5栋302", sent.params.get("floor"));
        assertEquals("1", sent.params.get("is_default"));
        assertEquals("1001", sent.params.get("user_id"));
        assertEquals("提交成功", lastToast());
        assertTrue(add.isFinishing());
    }

    @Test
    public void editingAnAddressLoadsItAndSendsTheChange() {
        // Row 1 is address 302. Its edit icon opens AddAddressActivity, which requests
        // getAddressInfo for that id and fills the form from the answer.
        AddressControlActivity list = launch(AddressControlActivity.class);
        RecyclerView rows = list.findViewById(R.id.rv_content_list);
        tap(row(rows, 1).findViewById(R.id.iv_edit));
        AddAddressActivity edit = next(AddAddressActivity.class);
        waitForRequest("getAddressInfo");
        assertEquals("302", BackendStandIn.last("getAddressInfo").params.get("address_id"));
        assertEquals("李强", text(edit, R.id.et_address_name));
        assertEquals("浙江省,杭州市,滨江区", text(edit, R.id.tv_address_area));
        assertEquals("江南大道 588 号", text(edit, R.id.et_address_address));

        type(edit, R.id.et_address_floor, "2 单元 801 室");
        // An edit must send updateAddress and never addAddress. The ids of the loaded regions and
        // the new floor go with it.
        BackendStandIn.Request sent = send(() -> tap(edit, R.id.btn_web_commit), "updateAddress");
        assertEquals("302", sent.params.get("address_id"));
        assertEquals("330000,330100,330108", sent.params.get("area_id"));
        assertEquals("2 单元 801 室", sent.params.get("floor"));
        assertEquals("2", sent.params.get("is_default"));
        assertEquals("修改成功", lastToast());
        assertNull(BackendStandIn.last("addAddress"));
    }

    @Test
    public void theDefaultIsSetOnlyOnAnotherAddressAndDeletingAsksFirst() {
        AddressControlActivity list = launch(AddressControlActivity.class);
        RecyclerView rows = list.findViewById(R.id.rv_content_list);
        // Row 0 is already the default, so tapping its select mark sends nothing. Row 1 sends
        // setDefaultAddress with its id, after which the list is reloaded through MyAddress.
        tap(row(rows, 0).findViewById(R.id.iv_select));
        settle();
        assertNull(BackendStandIn.last("setDefaultAddress"));
        assertEquals("302", send(() -> tap(row(rows, 1).findViewById(R.id.iv_select)), "setDefaultAddress")
                .params.get("id"));
        waitForRequest("MyAddress");

        // Delete only opens the confirm dialog. Clearing before confirming lets the waits match
        // the DelAddApi request and the MyAddress reload that follow it, not earlier ones.
        tap(row(rows, 1).findViewById(R.id.tv_delete));
        settle();
        assertNull(BackendStandIn.last("DelAddApi"));
        BackendStandIn.clear();
        confirmDialog();
        assertEquals("302", waitForRequest("DelAddApi").params.get("address_id"));
        assertEquals("删除成功", lastToast());
        waitForRequest("MyAddress");
    }

    @Test
    public void anAddressWithoutNamePhoneOrRegionIsRefused() {
        // Checks run in the order name, phone, region. Each tap stops at the first missing field,
        // so three taps give three different toasts and nothing is sent.
        AddAddressActivity add = launch(AddAddressActivity.class);
        tap(add, R.id.btn_web_commit);
        assertEquals("请输入姓名", lastToast());
        type(add, R.id.et_address_name, "李娜");
        tap(add, R.id.btn_web_commit);
        assertEquals("请输入手机号", lastToast());
        type(add, R.id.et_address_tel, "13900000099");
        tap(add, R.id.btn_web_commit);
        assertEquals("请选择所在地区", lastToast());
        settle();
        assertNull(BackendStandIn.last("addAddress"));
        assertFalse(add.isFinishing());
    }

    @Test
    public void feedbackSendsTheTypeTheTextAndTheUploadedPicture() throws IOException {
        FeedbackActivity feedback = launch(FeedbackActivity.class);
        RecyclerView types = feedback.findViewById(R.id.rv_type);
        // There are six problem types. The one tapped at index 2 is marked selected and is later
        // sent as its label.
        assertEquals(6, types.getAdapter().getItemCount());
        tap(row(types, 2));
        assertTrue(row(types, 2).findViewById(R.id.tv_name).isSelected());
        type(feedback, R.id.et_feedback, "下单后看不到订单");
        // The counter shows the typed length over 200. The text has 8 characters, so it reads
        // 8/200.
        assertEquals("8/200", text(feedback, R.id.tv_count));

        RecyclerView pictures = feedback.findViewById(R.id.rv_img);
        // Row 0 of the picture list starts the image picker. The chosen path is returned under
        // imageList, and the list grows from one row to two.
        tap(row(pictures, 0));
        Intent pick = started(ImageSelectActivity.class);
        File photo = new File(app().getFilesDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3});
        }
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(photo.getPath());
        shadowOf(feedback).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("imageList", chosen));
        assertEquals(2, pictures.getAdapter().getItemCount());

        tap(feedback, R.id.btn_submit);
        // Submitting first uploads the picture through updateListUrl with its file name.
        // submitFeedback then carries the URL returned by the upload in imgs, along with the type
        // label and the text.
        assertEquals("photo.png", waitForRequest("updateListUrl").params.get("files"));
        BackendStandIn.Request sent = waitForRequest("submitFeedback");
        assertEquals("产品建议", sent.params.get("type"));
        assertEquals("下单后看不到订单", sent.params.get("feedback"));
        assertEquals("https://img.example/upload/20240501/f1.png", sent.params.get("imgs"));
        assertEquals("提交成功", lastToast());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void feedbackWithoutAProblemTypeIsRefused() {
        FeedbackActivity feedback = launch(FeedbackActivity.class);
        type(feedback, R.id.et_feedback, "下单后看不到订单");
        tap(feedback, R.id.btn_submit);
        // Without a type, only a toast is shown; after settling, still no submitFeedback request
        // has been sent.
        assertEquals("请选择问题类型", lastToast());
        settle();
        assertNull(BackendStandIn.last("submitFeedback"));
    }

    @Test
    public void editingTheNicknameSavesItOnTheServerAndOnTheDevice() {
        // The stored name and avatar URL fill the form. The avatar is sent unchanged with the new
        // nickname, and the new name is written back to MMKV.
        MMKV.defaultMMKV().encode("user_name", "张伟");
        MMKV.defaultMMKV().encode("FaceUrl", "https://img.example/avatar/u1001.png");
        UserEditInfoActivity edit = launch(UserEditInfoActivity.class);
        assertEquals("张伟", text(edit, R.id.et_nickname));

        type(edit, R.id.et_nickname, "伟哥");
        BackendStandIn.Request sent = send(() -> tap(edit, R.id.btn_save), "updateUserInfo");
        assertEquals("伟哥", sent.params.get("nickname"));
        assertEquals("https://img.example/avatar/u1001.png", sent.params.get("avatar"));
        assertEquals("保存成功", lastToast());
        assertEquals("伟哥", MMKV.defaultMMKV().getString("user_name", ""));
        assertTrue(edit.isFinishing());
    }

    @Test
    public void anEmptyNicknameIsRefusedAndAnUnchangedOneSendsNothing() {
        MMKV.defaultMMKV().encode("user_name", "张伟");
        UserEditInfoActivity edit = launch(UserEditInfoActivity.class);
        // An empty nickname stops with a toast and the screen stays open. Restoring the stored
        // name then finishes the screen without any updateUserInfo request.
        type(edit, R.id.et_nickname, "");
        tap(edit, R.id.btn_save);
        assertEquals("请输入昵称", lastToast());
        assertFalse(edit.isFinishing());
        type(edit, R.id.et_nickname, "张伟");
        tap(edit, R.id.btn_save);
        settle();
        assertTrue(edit.isFinishing());
        assertNull(BackendStandIn.last("updateUserInfo"));
    }

    @Test
    public void aUserPageShowsItsThreeTabs() {
        // The avatar URL is passed under str. The page builds three tabs, and submitting shows the
        // insufficient-balance toast.
        UserPageActivity page = launch(UserPageActivity.class,
                new Intent(app(), UserPageActivity.class).putExtra("str", "https://img.example/avatar/u2001.png"));
        ViewPager pager = page.findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("Ta的动态", pager.getAdapter().getPageTitle(1).toString());
        assertNotNull(page.findViewById(R.id.sss1));
        tap(page, R.id.btn_submit);
        assertEquals("黑钻不足，请充值！", lastToast());
    }

    @Test
    public void theInvitationDetailShowsTotalsAndLeadsToEachInvitedUser() {
        ShareDetailActivity detail = launch(ShareDetailActivity.class);
        // Both requests are awaited before checking, because the totals and the invited list are
        // both asserted from the same screen.
        waitForRequest("getInviteData");
        waitForRequest("getFormUser");
        assertEquals("36", text(detail, R.id.tv_total_customer));
        assertEquals("1280.50", text(detail, R.id.tv_total_income));
        RecyclerView invited = detail.findViewById(R.id.rv_detail);
        assertEquals("王芳", text(row(invited, 0), R.id.tv_invite_name));
        assertEquals("￥42.50", text(row(invited, 1), R.id.tv_price));

        tap(detail, R.id.ll_all);
        ShareDetailUserActivity all = next(ShareDetailUserActivity.class);
        ViewPager tabs = all.findViewById(R.id.common_vp);
        // There are eight tabs. The tab for everyone is found by scanning the fragment manager for
        // REQUEST_ID 1 rather than by position, since the ViewPager has not necessarily created
        // every page's fragment.
        assertEquals(8, tabs.getAdapter().getCount());
        waitForRequest("getFormUser");
        Fragment firstTab = null;
        for (Fragment tab : all.getSupportFragmentManager().getFragments()) {
            if (tab instanceof ShareDetailUserFragment && "1".equals(tab.getArguments().getString("REQUEST_ID"))) {
                firstTab = tab;
            }
        }
        assertNotNull("no tab of everyone", firstTab);
        RecyclerView users = firstTab.getView().findViewById(R.id.rv_content_list);
        tap(row(users, 1));
        // Tapping an invited user opens their detail screen with identity, phone, registration
        // time and invite time.
        ShareDetailUserInfoActivity info = next(ShareDetailUserInfoActivity.class);
        assertEquals("李建国", text(info, R.id.tv_name));
        assertEquals("2002", text(info, R.id.tv_identity));
        assertEquals("13900000012", text(info, R.id.tv_phone));
        assertEquals("2024-03-18 16:40", text(info, R.id.tv_register_time));
        assertEquals("2024-03-18", text(info, R.id.tv_invite_time));
    }

    @Test
    public void selectingAnAddressOfAUserReturnsItAndAddsForThatUser() {
        // The user_id extra is sent with getAddressList and forwarded to AddAddressActivity, so
        // addresses are listed and added for that user.
        SelectAddressActivity select = launch(SelectAddressActivity.class,
                new Intent(app(), SelectAddressActivity.class).putExtra("user_id", "2001"));
        assertEquals("2001", waitForRequest("getAddressList").params.get("user_id"));
        RecyclerView rows = select.findViewById(R.id.rv_content_list);
        assertEquals("深圳市宝安区新安街道创业一路B座1103", text(row(rows, 1), R.id.item_address_area));

        tap(select, R.id.btn_web_commit);
        assertEquals("2001", started(AddAddressActivity.class).getStringExtra("user_id"));

        tap(row(rows, 0));
        // Picking returns RESULT_OK with the address fields, where the address list above returned
        // 9.
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        Intent picked = shadowOf(select).getResultIntent();
        assertEquals("401", picked.getStringExtra("addrId"));
        assertEquals("陈静", picked.getStringExtra("name"));
        assertEquals("2栋502", picked.getStringExtra("doorplate"));
    }

    @Test
    public void selectingAUserSearchesAndReturnsThePickedOne() {
        SelectUserActivity select = launch(SelectUserActivity.class);
        waitForRequest("getUserList");
        // Confirming with no row picked only shows a toast and keeps the screen open.
        tap(select, R.id.btn_confirm);
        assertEquals("请选择委托用户", lastToast());
        assertFalse(select.isFinishing());

        // Typing in the search field sends getUserList with the typed text as search. The picked
        // row's id is returned as an int extra together with its name.
        assertEquals("赵", send(() -> type(select, R.id.et_search, "赵"), "getUserList").params.get("search"));
        RecyclerView rows = select.findViewById(R.id.rv_content_list);
        assertEquals("赵敏", text(row(rows, 1), R.id.tv_name));
        tap(row(rows, 1));
        tap(select, R.id.btn_confirm);
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        assertEquals(1102, shadowOf(select).getResultIntent().getIntExtra("user_id", 0));
        assertEquals("赵敏", shadowOf(select).getResultIntent().getStringExtra("user_name"));
    }
}
