/*
 * Robolectric tests that drive the service-station screens end to end: station login and logout,
 * sub-accounts, device scans, orders, station info, laundry goods and joining by paying for a
 * package. Each test taps and types into real activities, then checks the requests recorded by
 * BackendStandIn, the values kept in MMKV, the toasts, the dialogs and the next activity started.
 * BackendStandIn.answer replaces a reply before the screen asks, and BackendStandIn.clear empties
 * the recorded requests so that later checks see only what comes after it. Most tests start from
 * stationHome(), which opens the station home with the ORDER extra and waits for its
 * serviceStationLogin request. The scan helper renders a QR code to a PNG, runs the scanner the
 * host has just started on it and passes the scanner's result back to the host.
 */
package com.fennerix.cyxf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fennerix.cyxf.activity.service_station.ServiceStationHomeActivity;
import com.fennerix.cyxf.activity.service_station.account.ServiceStationAccountActivity;
import com.fennerix.cyxf.activity.service_station.account.ServiceStationLoginActivity;
import com.fennerix.cyxf.activity.service_station.account.StationAddAccountActivity;
import com.fennerix.cyxf.activity.service_station.info.ServiceStationInfoActivity;
import com.fennerix.cyxf.activity.service_station.join.ServiceStationJoinActivity;
import com.fennerix.cyxf.activity.service_station.laundry.LaundryAddGoodsActivity;
import com.fennerix.cyxf.activity.service_station.laundry.LaundryShopListActivity;
import com.fennerix.cyxf.activity.service_station.order.StationOrderCoffeeActivity;
import com.fennerix.cyxf.activity.service_station.order.StationOrderLaundryActivity;
import com.fennerix.cyxf.activity.service_station.order.StationOrderVillageActivity;
import com.fennerix.cyxf.activity.service_station.order.StationOrderVillageDetailActivity;
import com.fennerix.cyxf.activity.service_station.select.ServiceStationSelectActivity;
import com.fennerix.cyxf.event.EWxPayResultCodeComplete;
import com.fennerix.cyxf.fragment.service_station.ServiceStationFuncFragment;
import com.fennerix.cyxf.fragment.service_station.ServiceStationHomeFragment;
import com.fennerix.cyxf.fragment.service_station.ServiceStationMeFragment;
import com.fennerix.cyxf.fragment.service_station.laundry.LaundryOffSaleGoodsFragment;
import com.fennerix.cyxf.fragment.service_station.laundry.LaundrySaleGoodsFragment;
import com.fennerix.cyxf.ui.ImageSelectActivity;
import com.fennerix.zxing.activity.CaptureActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.hjq.bar.TitleBar;
import com.hjq.widget.view.SwitchButton;
import com.tencent.mmkv.MMKV;
import com.zyyoona7.wheel.WheelView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiPredicate;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import backend.BackendStandIn;

/**
 * Service stations: joining and paying, running a station: its figures, scanning
 * a device, orders and its info, its laundry goods, and station accounts.
 */
public class ServiceStationTest extends AppTest {

    private static final String ORDER = "FWZ202403150001";

    // ---------------------------------------------------------------- station login

    @Test
    public void aStationAccountLogsInToItsStationHome() {
        login();
        ServiceStationLoginActivity login = launch(ServiceStationLoginActivity.class);
        type(login, R.id.et_account, "fwz001");
        type(login, R.id.et_password, "888888");
        // The agreement box has to be ticked, or the login is refused before any request is sent,
        // as the next test shows.
        tap(login, R.id.cb_check);
        tap(login, R.id.btn_login);

        BackendStandIn.Request sent = waitForRequest("stationAccountLogin");
        assertEquals("fwz001", sent.params.get("account"));
        assertEquals("888888", sent.params.get("password"));
        // A successful login writes role 4 and the station order into MMKV; the next app start
        // reads these to go straight to the station, which is checked below.
        assertEquals(4, MMKV.defaultMMKV().getInt("ROLE_PARAMETERS", 0));
        assertEquals(ORDER, MMKV.defaultMMKV().getString("service_station_order", ""));
        // The login screen closes itself once the station home is started.
        assertTrue(login.isFinishing());

        ServiceStationHomeActivity home = next(ServiceStationHomeActivity.class);
        waitForRequest("serviceStationLogin");
        // The home screen sends its own serviceStationLogin with the order it was started with,
        // and the figures below come from that reply.
        assertEquals(ORDER, BackendStandIn.last("serviceStationLogin").params.get("order"));
        View page = fragment(home, ServiceStationHomeFragment.class).getView();
        assertEquals("幸福里社区服务站", text(page, R.id.tv_cabinet_name));
        assertEquals("￥268.50", text(page, R.id.tv_village_income));
        assertEquals("昨日 11", text(page, R.id.tv_village_order_yesterday));
        assertEquals("￥156.00", text(page, R.id.tv_laundry_income));
        assertEquals("昨日 5", text(page, R.id.tv_laundry_service_yesterday));
        assertEquals("18", text(page, R.id.tv_cabinet_sale));
        assertEquals("12", text(page, R.id.tv_laundry_cabinet_sale));
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_edit).getVisibility());

        // The bottom bar holds three tabs. Tapping the third one moves the pager to index 2 and
        // marks that tab as selected.
        ViewGroup tabs = home.findViewById(R.id.bbl);
        assertEquals("首页 功能 我的", labels(tabs));
        tap(tabs.getChildAt(2));
        assertEquals(2, ((ViewPager) home.findViewById(R.id.vp_content)).getCurrentItem());
        assertTrue(tabs.getChildAt(2).isSelected());

        // the station's QR code
        tap(page.findViewById(R.id.iv_qr_code));
        assertEquals("XY20230001", text(lastDialog().findViewById(R.id.tv_cabinet_device).getRootView(), R.id.tv_cabinet_device));

        // the next start of the app goes straight to the station
        startApp();
        ServiceStationHomeActivity again = next(ServiceStationHomeActivity.class);
        assertEquals(ORDER, again.getIntent().getStringExtra("order"));
    }

    /**
     * Seeds MMKV as if a station login had happened, so the logout can be seen undoing it.
     */
    @Test
    public void loggingOutOfTheStationLeavesItsRole() {
        MMKV.defaultMMKV().encode("ROLE_PARAMETERS", 4);
        MMKV.defaultMMKV().encode("service_station_order", ORDER);
        ServiceStationHomeActivity home = stationHome();
        View me = fragment(home, ServiceStationMeFragment.class).getView();
        tap(me.findViewById(R.id.btn_logout));
        tap(lastDialog().findViewById(R.id.tv_common_confirm));
        next(ServiceStationLoginActivity.class);
        // The default here is -1, so reading 0 proves that 0 was written and not that the key is
        // missing.
        assertEquals(0, MMKV.defaultMMKV().getInt("ROLE_PARAMETERS", -1));
        // The default here is null, so reading an empty string proves that the order was
        // overwritten and not just removed.
        assertEquals("", MMKV.defaultMMKV().getString("service_station_order", null));
        assertTrue(home.isFinishing());
    }

    @Test
    public void aStationLoginIsRefusedWithoutTheAgreementOrWhenTheServerSaysNo() {
        ServiceStationLoginActivity login = launch(ServiceStationLoginActivity.class);
        type(login, R.id.et_account, "fwz001");
        type(login, R.id.et_password, "888888");
        tap(login, R.id.btn_login);
        settle();
        // Refused locally, so the check right after finds no stationAccountLogin request recorded
        // at all.
        assertEquals("请阅读协议并勾选", lastToast());
        assertNull(BackendStandIn.last("stationAccountLogin"));
        advance(1000);

        // With code 0 the server's msg is shown as the toast. The role stays at its default, the
        // screen stays open and no activity is started.
        BackendStandIn.answer("stationAccountLogin", "{\"code\":0,\"msg\":\"账号或密码错误\"}");
        tap(login, R.id.cb_check);
        tap(login, R.id.btn_login);
        waitForRequest("stationAccountLogin");
        assertEquals("账号或密码错误", lastToast());
        assertEquals(0, MMKV.defaultMMKV().getInt("ROLE_PARAMETERS", 0));
        assertFalse(login.isFinishing());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    // ---------------------------------------------------------------- sub-accounts

    @Test
    public void theAdministratorAddsTogglesAndChangesSubAccounts() {
        ServiceStationHomeActivity home = stationHome();
        View me = fragment(home, ServiceStationMeFragment.class).getView();
        assertEquals("王建国 13900001111", text(me, R.id.tv_contacts));
        tap(me.findViewById(R.id.ll_account));
        ServiceStationAccountActivity accounts = next(ServiceStationAccountActivity.class);
        assertEquals(ORDER, waitForRequest("getLaundrySubAccount").params.get("order"));

        RecyclerView list = accounts.findViewById(R.id.rv_account);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("账号：13811112222", text(row(list, 0), R.id.tv_account));
        SwitchButton status = row(list, 0).findViewById(R.id.sw_status);
        assertTrue(status.isChecked());
        // Turning off a switch that is on sends updateStationAccountStatus for that row's account
        // id with status "2".
        tap(status);
        BackendStandIn.Request toggled = waitForRequest("updateStationAccountStatus");
        assertEquals("31", toggled.params.get("id"));
        assertEquals("2", toggled.params.get("status"));

        tap(accounts, R.id.btn_add);
        StationAddAccountActivity add = next(StationAddAccountActivity.class);
        assertEquals("注册", text(add, R.id.btn_register));
        type(add, R.id.et_account, "13855556666");
        type(add, R.id.et_password, "abc123");
        type(add, R.id.et_password_confirm, "abc124");
        tap(add, R.id.cb_check);
        // Passwords abc123 and abc124 differ, so the form is refused with a toast and
        // addStationAccount is never sent.
        tap(add, R.id.btn_register);
        settle();
        assertEquals("密码不一致", lastToast());
        assertNull(BackendStandIn.last("addStationAccount"));
        advance(1000);

        // Clears the recorded requests so the addStationAccount and the list reload waited for
        // below are ones sent after this point.
        BackendStandIn.clear();
        type(add, R.id.et_password_confirm, "abc123");
        tap(add, R.id.btn_register);
        BackendStandIn.Request added = waitForRequest("addStationAccount");
        assertEquals(ORDER, added.params.get("order"));
        assertEquals("13855556666", added.params.get("account"));
        assertEquals("abc123", added.params.get("password"));
        // A successful add closes the form, and the account list asks for getLaundrySubAccount
        // again.
        assertTrue(add.isFinishing());
        waitForRequest("getLaundrySubAccount");

        // Tapping a row reuses the add screen in edit mode: the button reads 修改, the account is
        // filled in and locked, and saving sends updateStationAccount with the row's id (32 here)
        // in place of addStationAccount.
        tap(row(list, 1));
        StationAddAccountActivity edit = next(StationAddAccountActivity.class);
        assertEquals("修改", text(edit, R.id.btn_register));
        assertEquals("13822223333", text(edit, R.id.et_account));
        assertFalse(edit.findViewById(R.id.et_account).isEnabled());
        type(edit, R.id.et_password, "new456");
        type(edit, R.id.et_password_confirm, "new456");
        tap(edit, R.id.cb_check);
        tap(edit, R.id.btn_register);
        BackendStandIn.Request changed = waitForRequest("updateStationAccount");
        assertEquals("32", changed.params.get("id"));
        assertEquals("new456", changed.params.get("password"));
        assertEquals("修改成功", lastToast());
    }

    // ---------------------------------------------------------------- running a station

    @Test
    public void scanningACabinetOpensTheDoorPickedOnTheWheel() throws Exception {
        ServiceStationHomeActivity home = stationHome();
        tap(home, R.id.iv_scan);
        scan(home, "https://m.example/cabinet?device_number=XY20230001");

        assertEquals("XY20230001", waitForRequest("getDeviceType").params.get("code"));
        assertEquals("XY20230001", waitForRequest("getDeviceList").params.get("device_num"));
        Dialog dialog = lastDialog();
        assertTrue(dialog.isShowing());
        // A cabinet scan shows the dialog with its replenish button visible.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_replenish).getVisibility());
        WheelView<?> wheel = dialog.findViewById(R.id.wv_device);
        // Wheel position 1 stands for the second door in the list. Its id G02 is what openDoor
        // sends together with the device number.
        wheel.setSelectedItemPosition(1);
        tap(dialog.findViewById(R.id.tv_open));

        BackendStandIn.Request open = waitForRequest("openDoor");
        assertEquals("XY20230001", open.params.get("device_num"));
        assertEquals("G02", open.params.get("device_id"));
        assertEquals("柜门已打开", lastToast());
        // After the door-opened toast the dialog is dismissed.
        assertFalse(dialog.isShowing());
    }

    /**
     * One scan entry point, three outcomes: a coffee machine, a device the server rejects, and a
     * URL that names no device.
     */
    @Test
    public void aScanIsReadByItsKindOfCode() throws Exception {
        ServiceStationHomeActivity home = stationHome();

        // a coffee machine goes into its management mode
        BackendStandIn.answer("getDeviceType", "{\"code\":1,\"msg\":\"ok\",\"data\":\"1\"}");
        tap(home, R.id.iv_scan);
        scan(home, "https://m.example/q/KF20230001");
        // For this URL the code sent is the last path segment with the CYXF_ prefix (KF20230001
        // becomes CYXF_KF20230001), whereas the cabinet URL above sends its device_number value as
        // it stands.
        assertEquals("CYXF_KF20230001", waitForRequest("getDeviceType").params.get("code"));
        assertEquals("CYXF_KF20230001", waitForRequest("admincoffce").params.get("code"));
        assertEquals("咖啡机已进入管理模式", lastToast());
        // A device type of "1" leads to admincoffce instead of the cabinet path, so getDeviceList
        // is never asked for.
        assertNull(BackendStandIn.last("getDeviceList"));

        // a device the server doesn't know
        BackendStandIn.clear();
        BackendStandIn.answer("getDeviceType", "{\"code\":0,\"msg\":\"设备不存在\"}");
        tap(home, R.id.iv_scan);
        scan(home, "https://m.example/cabinet?device_number=XX0");
        waitForRequest("getDeviceType");
        // The msg of a code-0 getDeviceType reply is shown as the toast.
        assertEquals("设备不存在", lastToast());

        // a code of no device
        BackendStandIn.clear();
        tap(home, R.id.iv_scan);
        scan(home, "https://www.example/news");
        settle();
        assertEquals("扫码错误，请重试", lastToast());
        // A URL with no device in it is refused on the device itself, before any request is sent.
        assertNull(BackendStandIn.last("getDeviceType"));
    }

    @Test
    public void villageOrdersListAndOpenTheirDetailWithTracking() {
        ServiceStationHomeActivity home = stationHome();
        tap(home, R.id.tv_finish_village);
        StationOrderVillageActivity orders = next(StationOrderVillageActivity.class);
        BackendStandIn.Request asked = waitForRequest("getStationOrderVillage");
        assertEquals(ORDER, asked.params.get("order"));
        // The finished-village shortcut opens the orders screen on pager page 1.
        assertEquals(1, ((ViewPager) orders.findViewById(R.id.common_vp)).getCurrentItem());
        // anyMatch is used so the check holds whichever getStationOrderVillage request was
        // recorded last; one of them has to carry id "1".
        assertTrue(BackendStandIn.requests().stream().anyMatch(r -> r.path.equals("getStationOrderVillage")
                && "1".equals(r.params.get("id"))));

        RecyclerView list = shownList(orders);
        assertEquals(2, list.getAdapter().getItemCount());
        View second = row(list, 1);
        assertEquals("订单编号：XC202405010002", text(second, R.id.tv_num));
        assertEquals("交易完成", text(second, R.id.tv_status));
        // The second order has two goods lines, and its goods list shows both.
        assertEquals(2, ((RecyclerView) second.findViewById(R.id.rv_goods)).getAdapter().getItemCount());
        // an order without goods lines shows its own goods as one line
        RecyclerView firstGoods = row(list, 0).findViewById(R.id.rv_goods);
        assertEquals("五常大米 5kg", text(row(firstGoods, 0), R.id.tv_title));

        tap(second.findViewById(R.id.tv_detail));
        StationOrderVillageDetailActivity detail = next(StationOrderVillageDetailActivity.class);
        // The detail screen loads the order by its id 502, then asks for tracking with the waybill
        // number from that detail.
        assertEquals("502", waitForRequest("getOrderVillageDetail").params.get("id"));
        BackendStandIn.Request ems = waitForRequest("getOrderVillageEms");
        assertEquals("SF1400223344556", ems.params.get("num"));
        assertEquals("交易成功", title(detail.findViewById(R.id.titleBar4)));
        assertEquals("浙江省杭州市西湖区文新街道", text(detail, R.id.tv_address));
        // The detail reply drives the header and totals; the three tracking steps fill rv_ems and
        // make its section visible.
        assertEquals("共2件", text(detail, R.id.tv_goods_num));
        assertEquals("￥45.00", text(detail, R.id.tv_total));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.cl_ems).getVisibility());
        assertEquals(3, ((RecyclerView) detail.findViewById(R.id.rv_ems)).getAdapter().getItemCount());
    }

    @Test
    public void coffeeOrdersListTheirDrinks() {
        ServiceStationHomeActivity home = stationHome();
        tap(home, R.id.ll_all_coffee);
        StationOrderCoffeeActivity orders = next(StationOrderCoffeeActivity.class);
        assertEquals(ORDER, waitForRequest("getStationOrderCoffee").params.get("order"));
        // Coffee orders must include a request with id "0".
        assertTrue(BackendStandIn.requests().stream().anyMatch(r -> r.path.equals("getStationOrderCoffee")
                && "0".equals(r.params.get("id"))));
        RecyclerView list = shownList(orders);
        assertEquals(2, list.getAdapter().getItemCount());
        View second = row(list, 1);
        assertEquals("￥30.00", text(second, R.id.tv_price));
        assertEquals("x2", text(row(second.findViewById(R.id.rv_goods), 0), R.id.tv_num));
    }

    @Test
    public void aLaundryOrdersLockerOpensWithTheScannedCabinet() throws Exception {
        ServiceStationHomeActivity home = stationHome();
        tap(home, R.id.ll_service_laundry);
        StationOrderLaundryActivity orders = next(StationOrderLaundryActivity.class);
        waitForRequest("getStationOrderLaundry");
        // Laundry orders must include a request with id "2".
        assertTrue(BackendStandIn.requests().stream().anyMatch(r -> r.path.equals("getStationOrderLaundry")
                && "2".equals(r.params.get("id"))));
        RecyclerView list = shownList(orders);
        View first = row(list, 0);
        assertEquals("服务中", text(first, R.id.tv_status));
        // The device cell shows the device number and the locker number joined with a slash.
        assertEquals("XY20230001/3", text(first, R.id.tv_device_num));

        tap(first.findViewById(R.id.tv_scan));
        // The row's scan button starts the scanner. The laundry_number of the scanned URL is sent
        // as device_num, together with that row's own order number XY202405020001.
        scan(orders, "https://m.example/laundry?laundry_number=XY20230001");
        BackendStandIn.Request open = waitForRequest("scanLaundryOpen");
        assertEquals("XY202405020001", open.params.get("order"));
        assertEquals("XY20230001", open.params.get("device_num"));
        assertEquals("开门成功", lastToast());
    }

    @Test
    public void theStationInfoIsEditedAndAWrongPhoneRefused() {
        ServiceStationHomeActivity home = stationHome();
        tap(home, R.id.tv_edit);
        ServiceStationInfoActivity info = next(ServiceStationInfoActivity.class);
        // The info screen fills its form from a fresh serviceStationLogin reply for the station.
        waitForRequest("serviceStationLogin");
        assertEquals("幸福里社区服务站", text(info, R.id.et_cabinet_name));
        assertEquals("浙江省杭州市西湖区文三路", text(info, R.id.tv_select_address));

        type(info, R.id.et_cabinet_name, "幸福里便民服务站");
        // A 7-digit phone number fails the phone check, so updateCabinet is never sent.
        type(info, R.id.et_phone, "1390000");
        tap(info, R.id.btn_save);
        settle();
        assertEquals("请输入有效手机号", lastToast());
        assertNull(BackendStandIn.last("updateCabinet"));
        advance(1000);

        // With an 11-digit number the save goes through, carrying the edited name and phone plus
        // the order and the lat and district already in the loaded info.
        type(info, R.id.et_phone, "13911112222");
        tap(info, R.id.btn_save);
        BackendStandIn.Request saved = waitForRequest("updateCabinet");
        assertEquals("幸福里便民服务站", saved.params.get("cabinet_name"));
        assertEquals("13911112222", saved.params.get("phone"));
        assertEquals(ORDER, saved.params.get("order"));
        assertEquals("30.2793", saved.params.get("lat"));
        assertEquals("西湖区", saved.params.get("qu"));
        assertEquals("更新成功", lastToast());
        assertTrue(info.isFinishing());
    }

    // ---------------------------------------------------------------- laundry goods

    @Test
    public void laundryGoodsAreTakenOffSaleAndEdited() {
        ServiceStationHomeActivity home = stationHome();
        // The shop list is opened from the function tab of the station home.
        tap(fragment(home, ServiceStationFuncFragment.class).getView().findViewById(R.id.ll_shop_list));
        LaundryShopListActivity shop = next(LaundryShopListActivity.class);
        // The station's laundry cabinet is looked up by order first; its device number and class
        // feed the goods requests.
        assertEquals(ORDER, waitForRequest("getStationLaundryCabinet").params.get("order"));
        waitForRequest("getLaundryGoods");
        ViewGroup tabs = shop.findViewById(R.id.common_tab);
        // The tab strip's first child holds the tab labels.
        assertEquals("上架销售中 已下架", labels((ViewGroup) tabs.getChildAt(0)));
        // the on-sale tab lists goods on sale (type 1), the off-sale tab those off sale (type 2)
        List<String> types = BackendStandIn.requests().stream().filter(r -> r.path.equals("getLaundryGoods"))
                .map(r -> r.params.get("type")).sorted().collect(Collectors.toList());
        // Both tabs ask for goods. Sorting makes the check independent of which fragment asked
        // first.
        assertEquals(List.of("1", "2"), types);
        BackendStandIn.Request onSale = BackendStandIn.requests().stream()
                .filter(r -> r.path.equals("getLaundryGoods") && "1".equals(r.params.get("type"))).findFirst().get();
        assertEquals("XY20230001", onSale.params.get("device_number"));
        // The on-sale request carries the cabinet's device number and class id 12.
        assertEquals("12", onSale.params.get("class_id"));

        RecyclerView goods = fragment(shop, LaundrySaleGoodsFragment.class).getView().findViewById(R.id.recyclerView_Right);
        assertEquals("衬衫干洗", text(row(goods, 0), R.id.tv_title));
        SwitchButton sale = row(goods, 0).findViewById(R.id.sw_sale);
        assertTrue(sale.isChecked());
        // Switching off an on-sale item sends type "2" with its id 201; the off-sale tab below
        // switches item 202 back on with type "1".
        tap(sale);
        BackendStandIn.Request off = waitForRequest("updateLaundryGoodsSale");
        assertEquals("2", off.params.get("type"));
        assertEquals("201", off.params.get("id"));
        assertEquals(ORDER, off.params.get("order"));
        assertEquals("修改成功", lastToast());

        // the off-sale tab puts goods back on sale
        ((ViewPager) shop.findViewById(R.id.common_vp)).setCurrentItem(1);
        RecyclerView offGoods = fragment(shop, LaundryOffSaleGoodsFragment.class).getView().findViewById(R.id.recyclerView_Right);
        SwitchButton back = row(offGoods, 1).findViewById(R.id.sw_sale);
        assertFalse(back.isChecked());
        // Clears the recorded requests so the wait below cannot return the type-2 request recorded
        // above.
        BackendStandIn.clear();
        tap(back);
        BackendStandIn.Request on = waitForRequest("updateLaundryGoodsSale");
        assertEquals("1", on.params.get("type"));
        assertEquals("202", on.params.get("id"));

        // The edit icon reopens the goods form in edit mode, filled from getLaundryGoodsDetail.
        tap(row(goods, 0).findViewById(R.id.iv_edit));
        LaundryAddGoodsActivity edit = next(LaundryAddGoodsActivity.class);
        waitForRequest("getLaundryGoodsDetail");
        // The sub-class label is only filled after the detail and the class lists have loaded, so
        // the test polls for it instead of checking at once.
        waitFor("the saved classes", () -> "衬衫".equals(text(edit, R.id.tv_class_sub)));
        assertEquals("编辑商品", title(edit.findViewById(R.id.common_bar)));
        assertEquals("衬衫干洗", text(edit, R.id.et_name));
        assertEquals("日常衣物", text(edit, R.id.tv_class));
        assertTrue(((SwitchButton) edit.findViewById(R.id.sw_sale)).isChecked());

        tap(edit, R.id.ll_class_sub);
        Dialog wheel = lastDialog();
        ((WheelView<?>) wheel.findViewById(R.id.wv_device)).setSelectedItemPosition(1);
        tap(wheel.findViewById(R.id.tv_confirm));
        assertEquals("外套", text(edit, R.id.tv_class_sub));
        type(edit, R.id.et_price, "28.00");
        tap(edit, R.id.btn_save);
        BackendStandIn.Request saved = waitForRequest("updateLaundryGoods");
        assertEquals("201", saved.params.get("id"));
        assertEquals("11", saved.params.get("class_id"));
        assertEquals("28.00", saved.params.get("price"));
        assertEquals("1", saved.params.get("type"));
        // No new picture was picked, so the image URL from the loaded detail is sent as it was.
        assertEquals("https://img.example/laundry/shirt.png", saved.params.get("img"));
        assertEquals("修改成功", lastToast());
        assertTrue(edit.isFinishing());
    }

    @Test
    public void newLaundryGoodsNeedAPictureAndSaveTheUploadedOne() throws Exception {
        // The shop list is started directly with the order extra, without going through the
        // station home.
        Intent intent = new Intent(app(), LaundryShopListActivity.class).putExtra("order", ORDER);
        LaundryShopListActivity shop = launch(LaundryShopListActivity.class, intent);
        waitForRequest("getLaundryGoods");
        BackendStandIn.clear();
        tap(shop, R.id.btn_add);
        LaundryAddGoodsActivity add = next(LaundryAddGoodsActivity.class);
        // A new item starts with the first class and sub-class the lists return.
        waitForRequest("getLaundryClassSub");
        assertEquals("日常衣物", text(add, R.id.tv_class));
        assertEquals("衬衫", text(add, R.id.tv_class_sub));
        type(add, R.id.et_name, "西装干洗");
        type(add, R.id.et_price, "45");
        type(add, R.id.et_sort, "3");
        tap(add, R.id.btn_save);
        settle();
        // Saving without a picture is refused locally, and addLaundryGoods is not sent.
        assertEquals("请上传商品图", lastToast());
        assertNull(BackendStandIn.last("addLaundryGoods"));
        advance(1000);

        tap(add, R.id.fl_img);
        // Tapping the image box starts ImageSelectActivity; its result is answered with a list of
        // one temp PNG path under "imageList".
        Intent pick = shadowOf(add).getNextStartedActivity();
        assertEquals(ImageSelectActivity.class.getName(), pick.getComponent().getClassName());
        ArrayList<String> chosen = new ArrayList<>(List.of(picture((x, y) -> x < y).getPath()));
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("imageList", chosen));
        // The picked file is uploaded at once through updateSimpleFile, and the URL it returns is
        // the img that the save sends.
        waitForRequest("updateSimpleFile");
        tap(add, R.id.btn_save);
        BackendStandIn.Request added = waitForRequest("addLaundryGoods");
        assertEquals("https://img.example/upload/20240501/a1f3.png", added.params.get("img"));
        assertEquals("12", added.params.get("class_id"));
        assertEquals("西装干洗", added.params.get("name"));
        assertEquals("2", added.params.get("type"));
        // A new item is sent with type "2" and without any id.
        assertNull(added.params.get("id"));
        assertEquals("添加成功", lastToast());
        assertTrue(add.isFinishing());
    }

    // ---------------------------------------------------------------- joining

    @Test
    public void joiningPaysForThePickedPackageAndLeadsToTheStations() {
        ServiceStationJoinActivity join = launch(ServiceStationJoinActivity.class);
        waitForRequest("getServiceStationMeal");
        waitForRequest("getServiceStation");
        RecyclerView cards = join.findViewById(R.id.card_recyclerView);
        assertEquals(4, cards.getAdapter().getItemCount());
        assertEquals("19800 元", text(row(cards, 0), R.id.item_member_tv_day));
        assertEquals("查看更多", text(join, R.id.tv_member_time));

        // Picking the second card shows its two partner entries, and paying sends that package's
        // id 2 as ship_id.
        tap(row(cards, 1));
        assertEquals(2, ((RecyclerView) join.findViewById(R.id.partner_recyclerView)).getAdapter().getItemCount());
        tap(join, R.id.btn_open);
        assertEquals("2", waitForRequest("doServiceStationPay").params.get("ship_id"));
        // The pay request on its own ends in the pay-failed toast; success only arrives through
        // the event posted below.
        assertEquals(app().getString(R.string.pay_failed), lastToast());

        // the pay app's answer that it was paid
        BackendStandIn.clear();
        EWxPayResultCodeComplete paid = new EWxPayResultCodeComplete();
        paid.WxPayResultCode = 0;
        // A pay result code of 0 posted on the EventBus makes the screen reload the station list
        // and show the 支付成功 dialog.
        EventBus.getDefault().post(paid);
        waitForRequest("getServiceStation");
        assertEquals("支付成功", ((TextView) lastDialog().findViewById(R.id.tv_message_message)).getText().toString());

        // With stations owned, the card opens the station picker.
        tap(join, R.id.cl_card);
        ServiceStationSelectActivity select = next(ServiceStationSelectActivity.class);
        waitForRequest("getServiceStation");
        RecyclerView stations = select.findViewById(R.id.rv_cabinet);
        assertEquals("和睦新村服务站", text(row(stations, 1), R.id.tv_name));
        // Entering the second station opens its home with that station's order, FWZ202404020002.
        tap(row(stations, 1).findViewById(R.id.tv_enter));
        ServiceStationHomeActivity home = next(ServiceStationHomeActivity.class);
        assertEquals("FWZ202404020002", waitForRequest("serviceStationLogin").params.get("order"));
        // A home reached from the picker shows a back arrow and hides logout, unlike one reached
        // through station login.
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_back).getVisibility());
        assertEquals(View.GONE, fragment(home, ServiceStationMeFragment.class).getView()
                .findViewById(R.id.btn_logout).getVisibility());
    }

    /**
     * An empty station list shows the join tagline in place of 查看更多, and tapping the card starts
     * nothing.
     */
    @Test
    public void withoutAStationTheStationListStaysShut() {
        BackendStandIn.answer("getServiceStation", "{\"code\":1,\"msg\":\"ok\",\"data\":[]}");
        ServiceStationJoinActivity join = launch(ServiceStationJoinActivity.class);
        waitForRequest("getServiceStation");
        assertEquals("解锁智能储柜，享受更多权益～", text(join, R.id.tv_member_time));
        tap(join, R.id.cl_card);
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    // ---------------------------------------------------------------- helpers

    /** The station's home, as the station login opens it. */
    private static ServiceStationHomeActivity stationHome() {
        // Starts the home the way the station login does, with ORDER as the "order" extra, and
        // waits for its serviceStationLogin so the figures are loaded before the test goes on.
        Intent intent = new Intent(app(), ServiceStationHomeActivity.class).putExtra("order", ORDER);
        ServiceStationHomeActivity home = launch(ServiceStationHomeActivity.class, intent);
        waitForRequest("serviceStationLogin");
        return home;
    }

    /**
     * Joins the text of every child with single spaces; each child has to be a TextView, or the
     * cast fails.
     */
    private static String labels(ViewGroup group) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            labels.add(((TextView) group.getChildAt(i)).getText().toString());
        }
        return String.join(" ", labels);
    }

    /**
     * Reads the title from the bar's child at index 1.
     */
    private static String title(TitleBar bar) {
        return ((TextView) bar.getChildAt(1)).getText().toString();
    }

    /** A picture file (300 x 300, black where dark says so), as a camera or the gallery gives. */
    static File picture(BiPredicate<Integer, Integer> dark) throws Exception {
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                image.setRGB(x, y, dark.test(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        File png = File.createTempFile("picture", ".png");
        png.deleteOnExit();
        ImageIO.write(image, "png", png);
        return png;
    }

    /**
     * Shows the QR code of the text to the scanner the host has just started, and hands the
     * scanner's result back to the host.
     */
    private static void scan(Activity host, String text) throws Exception {
        // Each set module of the 300 x 300 matrix becomes a black pixel, because matrix::get is
        // passed as the dark predicate.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        File png = picture(matrix::get);
        // The PNG's path is handed to the scanner through the system property named by
        // CaptureActivity.FRAME_PROPERTY.
        System.setProperty(CaptureActivity.FRAME_PROPERTY, png.getPath());

        // Takes the start-for-result the host made when its scan button was tapped; with no such
        // tap beforehand this fails with "no scanner was started".
        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        assertNotNull("no scanner was started", request);
        assertEquals(CaptureActivity.class.getName(), request.intent.getComponent().getClassName());
        // Builds the scanner from the host's own intent, so any extras the host put on it reach it
        // unchanged.
        ActivityController<CaptureActivity> controller = Robolectric.buildActivity(CaptureActivity.class, request.intent).setup();
        CaptureActivity scanner = controller.get();
        // The scanner finishes itself once it has read the code; the test polls for that.
        waitFor("the scanner to read the code", scanner::isFinishing);
        // Passes the scanner's result code and intent to the host as the result of its request,
        // then tears the scanner down and lets pending work run.
        shadowOf(host).receiveResult(request.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        controller.pause().stop().destroy();
        settle();
    }
}
