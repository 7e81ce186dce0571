/*
 * Drives the business role of the app through its screens with JUnit and Robolectric. Each test
 * checks what a screen shows from the answers BackendStandIn gives, and which named requests the
 * screen sends back and with which parameters. Most tests either log in and switch the home screen
 * to the business role and then move between its bottom tabs, or log in and launch one business
 * activity directly, sometimes with intent extras that pick a record to edit. Each assertion
 * follows one user step, such as a tap, typed text or picked photos, and then waits for the named
 * request, a toast or the next activity. The three helpers at the end read a bottom tab, the title
 * bar text and one page of a tab fragment's pager.
 */
package com.fennerix.cyxf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.fennerix.cyxf.activity.BusAddAuntActivity;
import com.fennerix.cyxf.activity.BusAssignAuntsActivity;
import com.fennerix.cyxf.activity.BusOrderActivity;
import com.fennerix.cyxf.activity.BusPlatformOrderActivity;
import com.fennerix.cyxf.activity.BusServicePackageActivity;
import com.fennerix.cyxf.activity.BusServicePackageAddActivity;
import com.fennerix.cyxf.activity.BusShareCodeActivity;
import com.fennerix.cyxf.activity.CustomerDetailsActivity;
import com.fennerix.cyxf.activity.SettingActivity;
import com.fennerix.cyxf.activity.aunt.order.AuntOrderActivity;
import com.fennerix.cyxf.fragment.role.business.BusCustomerFragment;
import com.fennerix.cyxf.fragment.role.business.BusHomeFragment;
import com.fennerix.cyxf.fragment.role.business.BusUserFragment;
import com.fennerix.cyxf.fragment.role.business.BusWaiterFragment;
import com.fennerix.cyxf.fragment.role.business.DispatchFragment;
import com.fennerix.cyxf.fragment.role.business.ProgressDetailsFragment;
import com.fennerix.cyxf.main.HomeActivity;
import com.hjq.widget.view.SwitchButton;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;

import org.junit.Test;

import java.util.List;

import backend.BackendStandIn;

/**
 * The business (merchant) role: the dashboard and profile, customers with dispatch and
 * assigning an aunt, my aunts, orders, share codes, service packages,
 * and the add-an-aunt and add-a-package forms that nothing opens.
 */
public class BusinessRoleTest extends AppTest {

    // ------------------------------------------------------------------ dashboard and profile

    @Test
    public void theDashboardShowsTheFiguresAndItsShortcutsLeadOn() {
        // The dashboard figures are compared only after waitForRequest has seen BusJz_Main, so
        // they are checked against that request's answer.
        HomeActivity home = switchRole(login(), R.id.switch_business);
        View dash = fragment(home, BusHomeFragment.class).requireView();
        waitForRequest("BusJz_Main");
        assertEquals("幸福家政服务中心", text(dash, R.id.name));
        // Figures are compared as the exact strings shown, so 158230.5 must keep its single
        // decimal; any change to number formatting breaks these asserts.
        assertEquals("158230.5", text(dash, R.id.order_sum_price));
        assertEquals("326", text(dash, R.id.order_num));
        assertEquals("2680.5", text(dash, R.id.today_data_order_sum_price));
        assertEquals("18", text(dash, R.id.aunt_sum));
        assertEquals("3", text(dash, R.id.noRecOrder));
        assertEquals("2", text(dash, R.id.no_good));

        // aunt management is the third tab
        tap(dash.findViewById(R.id.bus_aunt_management));
        // This shortcut opens no activity: it moves the home ViewPager2 to index 2, the page that
        // bottom tab 2 also shows.
        assertEquals(2, ((ViewPager2) home.findViewById(R.id.vp_home)).getCurrentItem());

        // Each of the next four shortcuts opens an activity, and next() is called straight after
        // each tap, so every tap has to be paired with the activity it starts.
        tap(dash.findViewById(R.id.bus_order_management));
        next(BusOrderActivity.class);
        tap(dash.findViewById(R.id.bus_platform_order));
        next(BusPlatformOrderActivity.class);
        tap(dash.findViewById(R.id.bus_membership_card));
        next(BusShareCodeActivity.class);
        tap(dash.findViewById(R.id.bus_service_package));
        next(BusServicePackageActivity.class);
    }

    @Test
    public void theProfileTabShowsTheStoreAndHasTheSameShortcuts() {
        HomeActivity home = switchRole(login(), R.id.switch_business);
        // tab() counts the children of ll_home_tabs from zero, so index 3 is the fourth tab, the
        // profile.
        tap(tab(home, 3));
        View me = fragment(home, BusUserFragment.class).requireView();
        // the store the role switch answered with
        assertEquals("幸福家政服务中心", text(me, R.id.Name));
        tap(me.findViewById(R.id.bus_aunt_management));
        // The profile's aunt-management shortcut lands on the same pager index 2 as the
        // dashboard's shortcut.
        assertEquals(2, ((ViewPager2) home.findViewById(R.id.vp_home)).getCurrentItem());
        tap(me.findViewById(R.id.iv_user_setting));
        next(SettingActivity.class);
        tap(me.findViewById(R.id.bus_platform_order));
        next(BusPlatformOrderActivity.class);
    }

    // ------------------------------------------------------------------ customers

    @Test
    public void aWaitingCustomerIsDetailedAndGetsAnAunt() {
        HomeActivity home = switchRole(login(), R.id.switch_business);
        // Index 1 of the tab row is labelled 客户 (customers), as the next line asserts.
        tap(tab(home, 1));
        assertEquals("客户", text(tab(home, 1)));
        BusCustomerFragment customers = fragment(home, BusCustomerFragment.class);
        // Page 0 of the customer pager is the waiting list, which holds two rows in this answer.
        RecyclerView waiting = page(customers, 0).requireView().findViewById(R.id.rv_content_list);
        assertEquals(2, waiting.getAdapter().getItemCount());
        View first = row(waiting, 0);
        assertEquals("张丽", text(first, R.id.customer_name));
        assertEquals("住家保姆（26 天）", text(first, R.id.customer_rec_name));
        // Employee_list is the assign-an-aunt button. It is visible on a waiting row and invisible
        // on a serving row, as the tab test further down shows.
        assertEquals(View.VISIBLE, first.findViewById(R.id.Employee_list).getVisibility());

        tap(first.findViewById(R.id.check_progress));
        CustomerDetailsActivity details = next(CustomerDetailsActivity.class);
        // The tapped customer's id 7101 goes out both as id for getTc_info and as store_number for
        // getPd_order_result.
        assertEquals("7101", waitForRequest("getTc_info").params.get("id"));
        assertEquals("¥ 6800", text(details, R.id.money));
        assertEquals("服务时间：2024-05-10 08:00", text(details, R.id.work_time));
        assertEquals("7101", BackendStandIn.last("getPd_order_result").params.get("store_number"));
        ViewPager tabs = details.findViewById(R.id.common_vp);
        FragmentPagerItemAdapter pages = (FragmentPagerItemAdapter) tabs.getAdapter();
        // The details pager opens on 一键派单 (one-tap dispatch), backed by DispatchFragment, and its
        // second page is ProgressDetailsFragment.
        assertEquals("一键派单", pages.getPageTitle(0).toString());
        assertTrue(pages.getPage(0) instanceof DispatchFragment);
        RecyclerView dispatched = pages.getPage(0).requireView().findViewById(R.id.rv_content_list);
        assertEquals("修改状态为已拒绝", text(row(dispatched, 1), R.id.aunt_status));
        // settle() runs after the pager switch, so the second page is read only once the pager has
        // acted on it.
        tabs.setCurrentItem(1);
        settle();
        assertTrue(pages.getPage(1) instanceof ProgressDetailsFragment);
        assertEquals("李桂芳", text(row(pages.getPage(1).requireView().findViewById(R.id.rv_content_list), 0), R.id.aunt_name));

        // This taps the first row of the home customer list again, which was found before the
        // details screen was opened.
        tap(first.findViewById(R.id.Employee_list));
        BusAssignAuntsActivity assign = next(BusAssignAuntsActivity.class);
        RecyclerView aunts = assign.findViewById(R.id.rv_content_list);
        // The tag line joins age, years of experience, origin and education with 丨.
        assertEquals("46岁丨9年经验丨安徽合肥人丨高中", text(row(aunts, 0), R.id.base_item_user_tag));
        tap(row(aunts, 0));
        // Tapping an aunt row opens a dialog that shows the order money, here 6800元, and the
        // aunt's name.
        assertEquals("6800元", text(lastDialog().findViewById(R.id.money)));
        assertEquals("李桂芳", text(lastDialog().findViewById(R.id.userName)));
        ((TextView) lastDialog().findViewById(R.id.price)).setText("6000");
        ((TextView) lastDialog().findViewById(R.id.renewal)).setText("30");
        ((TextView) lastDialog().findViewById(R.id.renewal_aunt)).setText("20");
        // 6000 is below the 6800 shown, so the price check passes. SubmitSelectedOrder then
        // carries the order id 7101, the aunt id 3101 of row 0 and the three typed values, each
        // exactly as typed.
        tap(lastDialog().findViewById(R.id.Submit));
        BackendStandIn.Request sent = waitForRequest("SubmitSelectedOrder");
        assertEquals("7101", sent.params.get("id"));
        assertEquals("3101", sent.params.get("aunt_id"));
        assertEquals("6000", sent.params.get("price"));
        assertEquals("30", sent.params.get("renewal"));
        assertEquals("20", sent.params.get("renewal_aunt"));
        // On success a 分配成功 toast appears and the dialog is dismissed.
        assertEquals("分配成功", lastToast());
        assertFalse(lastDialog().isShowing());
    }

    @Test
    public void anAuntCantBePaidMoreThanTheOrderNorAssignedWithoutTheTerms() {
        login();
        // The assign screen is launched directly with REQUEST_ID and STORE_NUMBER extras, so no
        // role switch is needed first.
        BusAssignAuntsActivity assign = launch(BusAssignAuntsActivity.class, new Intent(app(), BusAssignAuntsActivity.class)
                .putExtra("REQUEST_ID", "7102").putExtra("STORE_NUMBER", "7200"));
        tap(row(assign.findViewById(R.id.rv_content_list), 1));
        TextView price = lastDialog().findViewById(R.id.price);
        price.setText("7500");
        ((TextView) lastDialog().findViewById(R.id.renewal)).setText("30");
        ((TextView) lastDialog().findViewById(R.id.renewal_aunt)).setText("20");
        tap(lastDialog().findViewById(R.id.Submit));
        // 7500 is refused with 价格不能超过订单价格 (price may not exceed the order price). The price field
        // is cleared and the dialog stays open for a new entry.
        assertEquals("价格不能超过订单价格", lastToast());
        assertEquals("", price.getText().toString());
        assertTrue(lastDialog().isShowing());
        // terms left empty: nothing happens
        price.setText("7000");
        ((TextView) lastDialog().findViewById(R.id.renewal)).setText("");
        // With the renewal term empty, Submit sends nothing and shows no asserted toast. After
        // settle(), BackendStandIn.last still finds no SubmitSelectedOrder and the dialog is still
        // showing.
        tap(lastDialog().findViewById(R.id.Submit));
        settle();
        assertNull(BackendStandIn.last("SubmitSelectedOrder"));
        assertTrue(lastDialog().isShowing());
    }

    @Test
    public void eachCustomerTabAsksForItsOwnListAndOnlyWaitingOnesGetAnAunt() {
        HomeActivity home = switchRole(login(), R.id.switch_business);
        tap(tab(home, 1));
        BusCustomerFragment customers = fragment(home, BusCustomerFragment.class);
        // valuesSent gathers the id of every BusCustomer_list request. containsAll is used so the
        // order in which the tabs load, and any repeated loads, do not matter.
        List<String> ids = valuesSent("BusCustomer_list", "id");
        assertTrue(ids.toString(), ids.containsAll(List.of("1", "2", "3")));
        RecyclerView serving = page(customers, 1).requireView().findViewById(R.id.rv_content_list);
        View row = row(serving, 0);
        assertEquals("王磊", text(row, R.id.customer_name));
        // The serving tab's row hides the assign button with INVISIBLE rather than GONE, so the
        // row keeps its layout space.
        assertEquals(View.INVISIBLE, row.findViewById(R.id.Employee_list).getVisibility());
    }

    // ------------------------------------------------------------------ my aunts

    @Test
    public void myAuntsAreListedByTab() {
        HomeActivity home = switchRole(login(), R.id.switch_business);
        tap(tab(home, 2));
        BusWaiterFragment waiters = fragment(home, BusWaiterFragment.class);
        // Page 2 of the aunts pager is titled 我录入的 (entered by me).
        assertEquals("我录入的", ((FragmentPagerItemAdapter) ((ViewPager) waiters.requireView()
                .findViewById(R.id.common_vp)).getAdapter()).getPageTitle(2).toString());
        RecyclerView all = page(waiters, 0).requireView().findViewById(R.id.rv_content_list);
        assertEquals(3, all.getAdapter().getItemCount());
        // An aunt's work types are shown joined by a comma with no space.
        assertEquals("住家保姆,育儿嫂", text(row(all, 0), R.id.waiter_content));
        RecyclerView favourite = page(waiters, 1).requireView().findViewById(R.id.rv_content_list);
        assertEquals(1, favourite.getAdapter().getItemCount());
        assertEquals("王秀兰", text(row(favourite, 0), R.id.waiter_name));
        // As with customers, each aunt tab sends its own BusWaiter_list id.
        assertTrue(valuesSent("BusWaiter_list", "id").containsAll(List.of("1", "2", "3")));
    }

    @Test
    public void refusedListsShowTheServersWordAndNoRows() {
        // The two answers use different error shapes: one has status 401 with message, the other
        // code 0 with msg. The app shows the text from each shape as a toast.
        BackendStandIn.answer("BusCustomer_list", "{\"status\":401,\"message\":\"登录已过期\"}");
        BackendStandIn.answer("BusWaiter_list", "{\"code\":0,\"msg\":\"暂无权限查看\"}");
        HomeActivity home = switchRole(login(), R.id.switch_business);
        settle();
        // ShadowToast.showedToast searches every toast shown, because both refusals arrive
        // together and lastToast would only see one of them.
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast("登录已过期"));
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast("暂无权限查看"));
        tap(tab(home, 1));
        RecyclerView waiting = page(fragment(home, BusCustomerFragment.class), 0).requireView().findViewById(R.id.rv_content_list);
        // After a refused answer the waiting list's adapter holds no data.
        assertTrue(((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) waiting.getAdapter()).getData().isEmpty());
    }

    // ------------------------------------------------------------------ orders

    @Test
    public void theOrdersAreListedByTabAndOpenReadOnly() {
        login();
        BusOrderActivity orders = launch(BusOrderActivity.class);
        ViewPager pager = orders.findViewById(R.id.common_vp);
        FragmentPagerItemAdapter pages = (FragmentPagerItemAdapter) pager.getAdapter();
        // The orders pager has five pages, and page 1 is 今天订单 (today's orders).
        assertEquals(5, pages.getCount());
        assertEquals("今天订单", pages.getPageTitle(1).toString());
        // Only three of the five page ids are required; containsAll ignores the order and any
        // other ids sent.
        assertTrue(valuesSent("getBusOrderLlist", "id").containsAll(List.of("0", "4", "1")));
        RecyclerView all = pages.getPage(0).requireView().findViewById(R.id.rv_content_list);
        assertEquals(2, all.getAdapter().getItemCount());
        assertEquals("订单编号：W202405030011", text(row(all, 0), R.id.customer_note));
        RecyclerView today = pages.getPage(1).requireView().findViewById(R.id.rv_content_list);
        assertEquals("周强", text(row(today, 0), R.id.customer_name));

        tap(row(all, 0));
        // A business order row opens AuntOrderActivity, which loads getAuntOrderInfo2 with the
        // row's order id 9202.
        AuntOrderActivity order = next(AuntOrderActivity.class);
        assertEquals("9202", waitForRequest("getAuntOrderInfo2").params.get("id"));
        // the business only looks: no step can be taken
        assertEquals(View.GONE, order.findViewById(R.id.btn_place_order).getVisibility());
        // The read-only screen still shows the step text 等待服务 (waiting for service).
        assertEquals("等待服务", text(order, R.id.step_tips));
    }

    @Test
    public void thePlatformOrdersShowTheirState() {
        login();
        BusPlatformOrderActivity platform = launch(BusPlatformOrderActivity.class);
        RecyclerView list = platform.findViewById(R.id.rv_content_list);
        // Each platform order row shows its own state: paid, grabbed and cancelled, in this
        // answer's order.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("已付款", text(row(list, 0), R.id.State));
        assertEquals("已抢单", text(row(list, 1), R.id.State));
        assertEquals("已取消", text(row(list, 2), R.id.State));
        assertEquals("孙悦", text(row(list, 1), R.id.customer_name));
    }

    // ------------------------------------------------------------------ share codes

    @Test
    public void aShareCodeIsCopiedByTappingIt() {
        login();
        BusShareCodeActivity codes = launch(BusShareCodeActivity.class);
        RecyclerView list = codes.findViewById(R.id.rv_content_list);
        // Share-code rows show 未使用, 已使用 and 已过期 (unused, used, expired), and the end date is
        // followed by 到期 (expires).
        assertEquals("未使用", text(row(list, 0), R.id.status));
        assertEquals("已使用", text(row(list, 1), R.id.status));
        assertEquals("已过期", text(row(list, 2), R.id.status));
        assertEquals("2024-06-30到期", text(row(list, 1), R.id.end_time));

        // Tapping a row copies that row's code to the system clipboard and confirms with a 卡券复制成功
        // toast.
        tap(row(list, 1));
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("XF3H7D1Z", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("卡券复制成功", lastToast());
    }

    // ------------------------------------------------------------------ service packages

    @Test
    public void aPackageIsSwitchedOnAndOff() {
        login();
        BusServicePackageActivity packages = launch(BusServicePackageActivity.class);
        RecyclerView list = packages.findViewById(R.id.rv_content_list);
        // The price is shown with two decimals and a per-unit suffix, for example ¥80.00/小时.
        assertEquals("¥80.00/小时", text(row(list, 1), R.id.tv_money));
        SwitchButton off = row(list, 1).findViewById(R.id.sb_switch);
        assertFalse(off.isChecked());
        assertTrue(((SwitchButton) row(list, 0).findViewById(R.id.sb_switch)).isChecked());

        // is_show carries the new state, not the old one. Switching on package 502, which is off,
        // sends 1, and the switch shows checked after the 修改成功 answer.
        tap(off);
        BackendStandIn.Request sent = waitForRequest("updateService");
        assertEquals("502", sent.params.get("id"));
        assertEquals("1", sent.params.get("is_show"));
        assertEquals("修改成功", lastToast());
        assertTrue(((SwitchButton) row(list, 1).findViewById(R.id.sb_switch)).isChecked());

        // Switching off row 0, which starts checked, sends is_show 0.
        tap(row(list, 0).findViewById(R.id.sb_switch));
        assertEquals("0", waitForRequest("updateService").params.get("is_show"));
    }

    // ------------------------------------------------------------------ the business screens nothing opens

    @Test
    public void aNewAuntIsRecordedWithHerIdentityAndPhoto() throws Exception {
        login();
        BusAddAuntActivity add = launch(BusAddAuntActivity.class);
        // Without an aunt_id extra the form opens in add mode, titled 录入阿姨.
        assertEquals("录入阿姨", barTitle(add));
        tap(add, R.id.fl_identity_img);
        // Picking an identity-card photo sends doOCRIDCard, and the answer fills in the name.
        choosePhotos(add, "idcard.png");
        waitForRequest("doOCRIDCard");
        assertEquals("赵春梅", text(add, R.id.et_name));
        type(add, R.id.et_phone, "13912345678");
        // Saving with no avatar or life photo is refused with 请上传头像或者生活照.
        tapWhenIdle(add, R.id.btn_save);
        assertEquals("请上传头像或者生活照", lastToast());
        tap(add, R.id.ll_photo_title);
        tap(add, R.id.fl_avatar);
        choosePhotos(add, "me.png");
        // The avatar goes up alone through updateSimpleFile.
        waitForRequest("updateSimpleFile");
        // life photos are uploaded as soon as they are picked
        RecyclerView pics = add.findViewById(R.id.rv_pic);
        tap(row(pics, 0));
        choosePhotos(add, "home1.png", "home2.png");
        // Two life photos go up in one updateListUrl request, their names joined by a comma, and
        // the picture grid then counts three items.
        assertEquals("home1.png,home2.png", waitForRequest("updateListUrl").params.get("files"));
        assertEquals(3, pics.getAdapter().getItemCount());
        // Work-type row 3 is sent as the JSON array ["钟点工"].
        tap(row(add.findViewById(R.id.rv_type), 3));
        tapWhenIdle(add, R.id.btn_save);
        BackendStandIn.Request sent = waitForRequest("createAunt");
        assertEquals("340104197805123028", sent.params.get("id_number"));
        assertEquals("13912345678", sent.params.get("phonenumber"));
        assertEquals("[\"钟点工\"]", sent.params.get("work_type"));
        assertEquals("[\"https://img.example/upload/20240501/f1.png\"]", sent.params.get("pic"));
        assertEquals("录入成功", lastToast());
        // A successful createAunt shows 录入成功 and finishes the activity.
        assertTrue(add.isFinishing());
    }

    @Test
    public void anAuntIsEditedFromHerRecord() {
        login();
        // The aunt_id extra switches the form to edit mode: the title becomes 编辑阿姨 and getAuntInfo
        // loads record 302 to fill the fields.
        BusAddAuntActivity edit = launch(BusAddAuntActivity.class,
                new Intent(app(), BusAddAuntActivity.class).putExtra("aunt_id", "302"));
        assertEquals("编辑阿姨", barTitle(edit));
        assertEquals("302", waitForRequest("getAuntInfo").params.get("aunt_id"));
        assertEquals("刘春燕", text(edit, R.id.et_name));
        assertEquals("巨蟹座", text(edit, R.id.tv_constellation));
        assertEquals("钟点", text(edit, R.id.tv_select_home));
        assertEquals(1, ((RecyclerView) edit.findViewById(R.id.rv_experience)).getAdapter().getItemCount());
        type(edit, R.id.et_wages, "5200");
        tap(edit, R.id.btn_save);
        BackendStandIn.Request sent = waitForRequest("updateAunt");
        assertEquals("302", sent.params.get("aunt_id"));
        // Wages typed as 5200 are sent with two decimals as 5200.00. The avatar URL comes from the
        // loaded record, since no new avatar was picked.
        assertEquals("5200.00", sent.params.get("wages"));
        assertEquals("https://img.example/aunt/302.png", sent.params.get("avatar"));
        assertTrue(sent.params.get("work_experience").contains("钟点工"));
        // In edit mode saving sends updateAunt only, never createAunt.
        assertNull(BackendStandIn.last("createAunt"));
        assertEquals("修改成功", lastToast());
    }

    @Test
    public void aNewPackageNeedsItsTypeNamePriceUnitAndPictures() throws Exception {
        login();
        BusServicePackageAddActivity add = launch(BusServicePackageAddActivity.class);
        // Without REQUEST_ID the package form is in add mode, titled 新增项目.
        assertEquals("新增项目", barTitle(add));
        // The confirm checks run in a fixed order, and each failure stops at its own toast: type,
        // sub-type, then price, unit, main picture and fee note. The test fills one field at a
        // time to walk that order.
        tap(add, R.id.btn_confirm);
        assertEquals("请选择服务类型", lastToast());
        tap(add, R.id.tv_service_type);
        tap(row(lastDialog().findViewById(R.id.rv_menu_list), 0));
        // Picking type row 0 sends getBusServiceSubType with type_id 1, which fills the sub-type
        // list.
        assertEquals("1", waitForRequest("getBusServiceSubType").params.get("type_id"));
        tap(add, R.id.btn_confirm);
        assertEquals("请选择服务子类型", lastToast());
        RecyclerView subTypes = add.findViewById(R.id.rv_sub_type);
        tap(row(subTypes, 0).findViewById(R.id.cb_name));
        tap(row(subTypes, 2).findViewById(R.id.cb_name));
        type(add, R.id.et_goods_name, "新房开荒保洁");
        // A price of 0 is refused with 售价不能小于0; 15 passes that check.
        type(add, R.id.et_price, "0");
        tap(add, R.id.btn_confirm);
        assertEquals("售价不能小于0", lastToast());
        type(add, R.id.et_price, "15");
        tap(add, R.id.btn_confirm);
        assertEquals("请选择单位", lastToast());
        tap(add, R.id.tv_unit);
        // The fifth unit row shows m² and is sent as unit 5.
        tap(row(lastDialog().findViewById(R.id.rv_menu_list), 4));
        assertEquals("m²", text(add, R.id.tv_unit));
        tap(add, R.id.btn_confirm);
        assertEquals("请上传产品主图", lastToast());
        // Each picture slot uploads its photo on its own through updateSimpleFile before the next
        // slot is tapped.
        for (int view : new int[]{R.id.iv_home_img, R.id.iv_minutia_img_1, R.id.iv_minutia_img_2, R.id.iv_detail_img_1}) {
            tap(add, view);
            choosePhotos(add, "p.png");
            waitForRequest("updateSimpleFile");
        }
        // a second detail picture may follow the first
        assertEquals(View.VISIBLE, add.findViewById(R.id.iv_detail_img_2).getVisibility());
        tap(add, R.id.btn_confirm);
        assertEquals("请输入费用说明", lastToast());
        type(add, R.id.et_price_intro, "按平方计费");
        ((android.widget.CheckBox) add.findViewById(R.id.cb_hot)).setChecked(true);
        tap(add, R.id.btn_confirm);
        BackendStandIn.Request sent = waitForRequest("addBusService");
        assertEquals("1", sent.params.get("category_id"));
        // Sub-type rows 0 and 2 go out as ids 11,13 with their names in the same order, each list
        // joined by commas.
        assertEquals("11,13", sent.params.get("service_ids"));
        assertEquals("日常保洁,开荒保洁", sent.params.get("service_names"));
        assertEquals("5", sent.params.get("unit"));
        // is_show defaults to 1 when no visibility button is touched, and the checked hot box
        // sends is_hot 1.
        assertEquals("1", sent.params.get("is_show"));
        assertEquals("1", sent.params.get("is_hot"));
        assertEquals("https://img.example/upload/20240501/a1f3.png", sent.params.get("details_content"));
        assertEquals("添加成功", lastToast());
        // A successful addBusService shows 添加成功 and finishes the activity.
        assertTrue(add.isFinishing());
    }

    @Test
    public void aPackageIsEditedFromItsRecord() {
        login();
        BusServicePackageAddActivity edit = launch(BusServicePackageAddActivity.class,
                new Intent(app(), BusServicePackageAddActivity.class).putExtra("REQUEST_ID", "601"));
        assertEquals("修改项目", barTitle(edit));
        assertEquals("601", waitForRequest("getInfo").params.get("id"));
        waitForRequest("getBusServiceSubType");
        assertEquals("保洁", text(edit, R.id.tv_service_type));
        assertEquals("时", text(edit, R.id.tv_unit));
        // A record that already has a first detail picture shows the second detail slot straight
        // away.
        assertEquals(View.VISIBLE, edit.findViewById(R.id.iv_detail_img_2).getVisibility());
        assertTrue(((android.widget.CheckBox) row(edit.findViewById(R.id.rv_sub_type), 1).findViewById(R.id.cb_name)).isChecked());
        ((RadioButton) edit.findViewById(R.id.rb_not_show)).setChecked(true);
        tap(edit, R.id.btn_confirm);
        BackendStandIn.Request sent = waitForRequest("updateBusService");
        assertEquals("601", sent.params.get("id"));
        assertEquals("11,12", sent.params.get("service_ids"));
        // Choosing rb_not_show turns the sent is_show into 0.
        assertEquals("0", sent.params.get("is_show"));
        // the record's specs setting is kept
        assertEquals("2", sent.params.get("is_gg"));
        // Both detail picture URLs from the record are sent in details_content, joined by a comma.
        assertEquals("https://img.example/service/601-d1.png,https://img.example/service/601-d2.png",
                sent.params.get("details_content"));
        assertNull(BackendStandIn.last("addBusService"));
    }

    // ------------------------------------------------------------------ helpers

    private static TextView tab(HomeActivity home, int index) {
        // Every child of ll_home_tabs must be a TextView, or the cast fails. Indexes follow the
        // order of the children.
        return (TextView) ((LinearLayout) home.findViewById(R.id.ll_home_tabs)).getChildAt(index);
    }

    private static String barTitle(FragmentActivity screen) {
        // Reads the text of the TitleBar's child at index 1, which carries the screen title in
        // these tests.
        return text(((com.hjq.bar.TitleBar) screen.findViewById(R.id.common_bar)).getChildAt(1));
    }

    /** The page of a tab fragment's pager. */
    private static Fragment page(Fragment tabs, int position) {
        // The fragment must already have a view holding common_vp, backed by a
        // FragmentPagerItemAdapter; requireView throws IllegalStateException otherwise.
        ViewPager pager = tabs.requireView().findViewById(R.id.common_vp);
        return ((FragmentPagerItemAdapter) pager.getAdapter()).getPage(position);
    }
}
