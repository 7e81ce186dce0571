/*
 * Walks the health-store, business-school, happiness, digital-card and digital-property screens
 * under Robolectric, with each test logging in and then launching the screen its job starts from.
 * Taps and typing go through the AppTest helpers, and each check reads either a view's text or
 * visibility or a parameter of a request BackendStandIn recorded. Refusals are set with
 * BackendStandIn.answer before the request they change, and clear() or reset() comes before a step
 * whose waitForRequest must match only what that step sends. Fragments are found through the
 * activity's support fragment manager, and through a fragment's child manager where a tab nests
 * pages.
 */
package com.fennerix.cyxf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fennerix.cyxf.activity.business_school.BusinessSchoolActivity;
import com.fennerix.cyxf.activity.business_school.active.ActiveDetailActivity;
import com.fennerix.cyxf.activity.business_school.active.ActiveOrderBillActivity;
import com.fennerix.cyxf.activity.business_school.active.ActiveStoreActivity;
import com.fennerix.cyxf.activity.business_school.active.MoreActiveActivity;
import com.fennerix.cyxf.activity.business_school.active.OrderActiveActivity;
import com.fennerix.cyxf.activity.business_school.active.OrderActiveDetailActivity;
import com.fennerix.cyxf.activity.community.CommunityOrderBillActivity;
import com.fennerix.cyxf.activity.community.HealthyStoreActivity;
import com.fennerix.cyxf.activity.SearchPOIActivity;
import com.fennerix.cyxf.activity.digital_card.DigitalCardActivity;
import com.fennerix.cyxf.activity.digital_card.DigitalCardAddActivity;
import com.fennerix.cyxf.activity.happiness.HappinessActivity;
import com.fennerix.cyxf.activity.happiness.HappinessDetailActivity;
import com.fennerix.cyxf.activity.healthy.HealthyActivity;
import com.fennerix.cyxf.activity.healthy.HealthyCardActivity;
import com.fennerix.cyxf.activity.healthy.HealthyInfoActivity;
import com.fennerix.cyxf.activity.healthy.HealthyJoinActivity;
import com.fennerix.cyxf.activity.healthy.HealthyOrderActivity;
import com.fennerix.cyxf.activity.tenement.HouseAuthenticationActivity;
import com.fennerix.cyxf.activity.tenement.HouseSelectActivity;
import com.fennerix.cyxf.activity.tenement.NeighborSpeakActivity;
import com.fennerix.cyxf.activity.tenement.NumberTenementActivity;
import com.fennerix.cyxf.activity.tenement.OpinionActivity;
import com.fennerix.cyxf.activity.tenement.PaytheFeesActivity;
import com.fennerix.cyxf.fragment.OrderActiveFragment;
import com.fennerix.cyxf.fragment.business_school.ActiveFragment;
import com.fennerix.cyxf.fragment.business_school.OfflineActiveFragment;
import com.fennerix.cyxf.fragment.business_school.OnlineCourseFragment;
import com.fennerix.cyxf.fragment.community.CommunityGoodsFragment;
import com.fennerix.cyxf.fragment.healthy.OrderHealthyFragment;
import com.fennerix.cyxf.fragment.number_tenement.NumberIndexFragment;
import com.fennerix.cyxf.fragment.number_tenement.NumberServiceFragment;

import org.junit.Test;

import java.io.IOException;

import backend.BackendStandIn;

/**
 * Health stores, the business school (courses, offline activities, activity orders), happiness
 * balances, the digital business card and digital property. Their screens are reached from
 * HomeLandFragment (a home tab MainActivity has no place for) or from nothing, so each job starts
 * at its first screen after logging in.
 */
public class HealthSchoolPropertyTest extends AppTest {

    // ---------------------------------------------------------------- health stores

    @Test
    public void aHealthStoresGoodsGoToTheOrderBill() {
        login();
        HealthyActivity home = launch(HealthyActivity.class);
        // Store rows come from getHealthyStoreList, and the category label is found anywhere on
        // the screen by its text.
        RecyclerView stores = home.findViewById(R.id.rv_content_list);
        assertEquals("康乐中医推拿馆", text(row(stores, 0), R.id.tv_store_name));
        assertEquals("悦享艾灸养生堂", text(row(stores, 1), R.id.tv_store_name));
        assertNotNull(withText(home, "艾灸理疗"));
        // Typing into tv_search sends a new store list request carrying the text.
        type(home, R.id.tv_search, "艾灸");
        assertEquals("艾灸", waitForRequest("getHealthyStoreList").params.get("search"));

        // Tapping a store's image opens it, and the store screen loads its details with
        // community_id 21.
        tap(row(stores, 0).findViewById(R.id.iv_img));
        HealthyStoreActivity store = next(HealthyStoreActivity.class);
        assertEquals("21", BackendStandIn.last("getHealthListDetails").params.get("community_id"));
        assertEquals("康乐中医推拿馆", text(store, R.id.tv_title));
        // The work time line joins the start and end times with a dash.
        assertEquals("上班时间 09:00 - 21:00", text(store, R.id.tv_work_time));
        // Health stores reuse CommunityGoodsFragment for their goods grid.
        RecyclerView goods = fragment(store.getSupportFragmentManager(), CommunityGoodsFragment.class, 0)
                .getView().findViewById(R.id.rv_goods);
        // One piece each of goods 0 and goods 2 make ￥42.40; the bill below counts two goods with
        // the same total.
        tap(row(goods, 0).findViewById(R.id.iv_add));
        tap(row(goods, 2).findViewById(R.id.iv_add));
        assertEquals("￥42.40", text(store, R.id.tv_total_price));
        tap(store, R.id.btn_order);

        CommunityOrderBillActivity bill = next(CommunityOrderBillActivity.class);
        // The bill receives the store id as a community_id string extra.
        assertEquals("21", bill.getIntent().getStringExtra("community_id"));
        assertEquals("共2件商品", text(bill, R.id.tv_goods_num));
        assertEquals("￥42.40", text(bill, R.id.tv_total));
    }

    @Test
    public void anUnpaidHealthOrderIsPaidAgain() {
        login();
        HealthyActivity home = launch(HealthyActivity.class);
        // The order button on the health home opens the health order list.
        tap(home, R.id.tv_order);
        HealthyOrderActivity orders = next(HealthyOrderActivity.class);
        RecyclerView list = fragment(orders.getSupportFragmentManager(), OrderHealthyFragment.class, 0)
                .getView().findViewById(R.id.rv_content_list);
        View unpaid = row(list, 0);
        assertEquals("订单编号：JK202405020001", text(unpaid, R.id.order_id));
        assertEquals("未支付", text(unpaid, R.id.state));
        assertEquals("合计：￥198.00", text(unpaid, R.id.actual_integral));
        // Only the unpaid row offers paying again; row 1 hides the button.
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.tv_pay).getVisibility());

        tap(unpaid.findViewById(R.id.tv_pay));
        // Paying again sends row 0's order code 701, and the unpaid answer shows pay_failed.
        assertEquals("701", waitForRequest("continueHealthyPay").params.get("order_code"));
        assertEquals(app().getString(R.string.pay_failed), lastToast());

        // A code 0 answer to continueHealthyPay is shown as its msg.
        BackendStandIn.answer("continueHealthyPay", "{\"code\": 0, \"msg\": \"订单已超时关闭\"}");
        BackendStandIn.clear();
        tap(row(list, 0).findViewById(R.id.tv_pay));
        waitForRequest("continueHealthyPay");
        assertEquals("订单已超时关闭", lastToast());

        BackendStandIn.clear();
        // A paid answer makes the list load again.
        answerPaid();
        assertEquals("支付成功", lastToast());
        assertNotNull(waitForRequest("getHealthyOrderList"));
    }

    @Test
    public void aHealthCardCodeIsRedeemed() {
        login();
        HealthyActivity home = launch(HealthyActivity.class);
        tap(home, R.id.tv_card);
        HealthyCardActivity card = next(HealthyCardActivity.class);
        // an empty code can't be sent
        assertFalse(card.findViewById(R.id.btn_exchange).isEnabled());

        BackendStandIn.answer("exchangeHealthyCard", "{\"code\": 0, \"msg\": \"兑换码不存在\"}");
        type(card, R.id.et_exchange, "JK0000");
        assertTrue(card.findViewById(R.id.btn_exchange).isEnabled());
        tap(card, R.id.btn_exchange);
        waitForRequest("exchangeHealthyCard");
        assertEquals("兑换码不存在", lastToast());

        // reset() drops the refusal and clear() lets the wait below see only the new request; a
        // second passes before the next tap.
        BackendStandIn.reset();
        BackendStandIn.clear();
        advance(1000);
        type(card, R.id.et_exchange, "JK8866");
        tap(card, R.id.btn_exchange);
        assertEquals("JK8866", waitForRequest("exchangeHealthyCard").params.get("exchange"));
        // Success is told in a message dialog rather than a toast.
        assertEquals("卡券兑换成功", text(lastDialog().findViewById(R.id.tv_message_message), R.id.tv_message_message));
    }

    @Test
    public void applyingAsAHealthStoreSendsTheForm() throws IOException {
        login();
        HealthyActivity home = launch(HealthyActivity.class);
        tap(home, R.id.tv_store);
        HealthyJoinActivity join = next(HealthyJoinActivity.class);
        assertEquals("填写入驻信息", text(join, R.id.tv_info));
        tap(join, R.id.ll_info);

        HealthyInfoActivity info = next(HealthyInfoActivity.class);
        type(info, R.id.et_shop_name, "康乐中医推拿馆");
        type(info, R.id.et_name, "孙医生");
        // The ten-digit phone is only reported after the address check: the first save names the
        // address, the next the phone.
        type(info, R.id.et_phone, "1390000002");
        tap(info, R.id.btn_save);
        assertEquals("请选择地址", lastToast());
        advance(1000);
        tap(info, R.id.tv_select_address);
        SearchPOIActivity poi = next(SearchPOIActivity.class);
        type(poi, R.id.et_search_poi, "莲花山");
        settle();
        tap(row(poi.findViewById(R.id.rv_suggestions), 0));
        handBack(info, poi);
        tap(info, R.id.btn_save);
        assertEquals("请输入有效手机号", lastToast());
        advance(1000);
        // An eleven-digit phone passes the check.
        type(info, R.id.et_phone, "13900000021");
        // Each time dialog confirmed unchanged keeps its preset, so workstart comes out as 09:00
        // and middayend as 14:00.
        for (int id : new int[]{R.id.tv_select_work_start_time, R.id.tv_select_work_end_time,
                R.id.tv_select_midday_start_time, R.id.tv_select_midday_end_time}) {
            tap(info, id);
            tap(lastDialog().findViewById(R.id.tv_common_confirm));
        }
        for (int id : new int[]{R.id.iv_shop_logo, R.id.iv_license, R.id.iv_door}) {
            tap(info, id);
            pickImage(info);
        }
        tap(info, R.id.btn_save);

        BackendStandIn.Request sent = waitForRequest("saveHealthyInfo");
        assertEquals("康乐中医推拿馆", sent.params.get("store_name"));
        assertEquals("孙医生", sent.params.get("name"));
        assertEquals("13900000021", sent.params.get("phone"));
        assertEquals("09:00", sent.params.get("workstart"));
        assertEquals("14:00", sent.params.get("middayend"));
        // img carries the uploaded image URL.
        assertEquals(uploaded(), sent.params.get("img"));
        assertNull(sent.params.get("id"));
        tap(lastDialog().findViewById(R.id.tv_common_confirm));
        assertTrue(info.isFinishing());
    }

    // ---------------------------------------------------------------- business school

    @Test
    public void onlineCoursesShowTheirSortsAndLists() {
        login();
        BusinessSchoolActivity school = launch(BusinessSchoolActivity.class);
        View page = fragment(school.getSupportFragmentManager(), OnlineCourseFragment.class, 0).getView();
        // The sort grid and the rv_recommend, rv_hot and rv_love lists are separate RecyclerViews
        // in the first OnlineCourseFragment.
        assertEquals("家政技能", text(row(page.findViewById(R.id.rv_sort), 0), R.id.item_tv_name));
        View free = row(page.findViewById(R.id.rv_recommend), 0);
        assertEquals("收纳整理入门", text(free, R.id.tv_title));
        assertEquals("1203次观看", text(free, R.id.tv_times));
        // Row 0 shows a label in place of a price, and row 1 a ￥ price with two decimals.
        assertEquals("免费", text(free, R.id.tv_price));
        assertEquals("￥19.90", text(row(page.findViewById(R.id.rv_recommend), 1), R.id.tv_price));
        assertEquals("家电深度清洁实操", text(row(page.findViewById(R.id.rv_hot), 0), R.id.tv_title));
        assertEquals("社区门店引流技巧", text(row(page.findViewById(R.id.rv_love), 0), R.id.tv_title));
        // getHotCourse asks for four courses.
        assertEquals("4", BackendStandIn.last("getHotCourse").params.get("limit"));
    }

    @Test
    public void signingUpForAnOfflineActivityOrdersAndPays() {
        login();
        BusinessSchoolActivity school = launch(BusinessSchoolActivity.class);
        // The offline tab nests ActiveFragment pages in its child fragment manager.
        Fragment offline = fragment(school.getSupportFragmentManager(), OfflineActiveFragment.class, 0);
        RecyclerView list = fragment(offline.getChildFragmentManager(), ActiveFragment.class, 0)
                .getView().findViewById(R.id.rv_content_list);
        View first = row(list, 0);
        assertEquals("周末亲子烘焙课", text(first, R.id.tv_title));
        assertEquals("￥39.90", text(first, R.id.tv_price));
        assertEquals("28人已报名", text(first, R.id.tv_join));
        tap(first);

        ActiveDetailActivity detail = next(ActiveDetailActivity.class);
        assertEquals("41", BackendStandIn.last("getActiveDetail").params.get("id"));
        // The time line joins the start and end times with a character between them.
        assertEquals("2024-05-18 14:00至2024-05-18 16:30", text(detail, R.id.tv_time));
        assertEquals("已报名28人", text(detail, R.id.tv_apply_num));
        tap(detail, R.id.btn_place_order);
        // The sign-up fields live in the dialog's window, so views are looked up from its decor
        // view.
        View dialog = lastDialog().getWindow().getDecorView();
        assertEquals("周末亲子烘焙课", text(dialog, R.id.tv_sign_up_title));
        // One tap on the add button raises the count from 1 to 2, so the bill shows x2 and 2 ×
        // 39.90 = 79.8, a total printed without the currency sign or a trailing zero.
        tap(dialog.findViewById(R.id.tv_sign_up_add));
        ((TextView) dialog.findViewById(R.id.et_sign_up_name)).setText("张伟");
        ((TextView) dialog.findViewById(R.id.et_sign_up_phone)).setText("13800000001");
        tap(dialog.findViewById(R.id.btn_sign_up_confirm));

        ActiveOrderBillActivity bill = next(ActiveOrderBillActivity.class);
        assertEquals("张伟（13800000001）", text(bill, R.id.tv_user_info));
        assertEquals("x2", text(bill, R.id.tv_num));
        assertEquals("79.8", text(bill, R.id.tv_total_price));
        tap(bill, R.id.btn_order);
        BackendStandIn.Request sent = waitForRequest("orderActive");
        assertEquals("41", sent.params.get("id"));
        assertEquals("张伟", sent.params.get("name"));
        assertEquals("13800000001", sent.params.get("phone"));
        assertEquals("2", sent.params.get("num"));
        // An unpaid answer keeps the bill open for another try.
        assertEquals(app().getString(R.string.pay_failed), lastToast());
        assertFalse(bill.isFinishing());

        // A paid answer closes the bill and the sign-up dialog together.
        answerPaid();
        assertEquals("报名成功", lastToast());
        assertTrue(bill.isFinishing());
        assertFalse(lastDialog().isShowing());
    }

    @Test
    public void moreActivitiesSortByPriceAndTime() {
        login();
        BusinessSchoolActivity school = launch(BusinessSchoolActivity.class);
        View offline = fragment(school.getSupportFragmentManager(), OfflineActiveFragment.class, 0).getView();
        // Grid cell 0 opens the more-activities list for sort id 1.
        tap(row(offline.findViewById(R.id.rv_sort), 0));
        MoreActiveActivity more = next(MoreActiveActivity.class);
        assertEquals("1", BackendStandIn.last("getMoreActive").params.get("id"));
        assertEquals("亲子手工风筝制作", text(row(more.findViewById(R.id.rv_content_list), 1), R.id.tv_title));

        // The first tap on the price sort sends cost 1, and tapping it again flips it to cost 2.
        tap(more, R.id.ll_by_2);
        assertEquals("1", waitForRequest("getMoreActive").params.get("cost"));
        BackendStandIn.clear();
        tap(more, R.id.ll_by_2);
        assertEquals("2", waitForRequest("getMoreActive").params.get("cost"));
        BackendStandIn.clear();
        // Sorting by time sends times 1, drops cost, and moves the selected mark from the price
        // label to the time label.
        tap(more, R.id.ll_by_3);
        BackendStandIn.Request byTime = waitForRequest("getMoreActive");
        assertEquals("1", byTime.params.get("times"));
        assertNull(byTime.params.get("cost"));
        assertTrue(more.findViewById(R.id.tv_by_3).isSelected());
        assertFalse(more.findViewById(R.id.tv_by_2).isSelected());
        BackendStandIn.clear();
        // The plain sort sends neither times nor cost.
        tap(more, R.id.ll_by_1);
        BackendStandIn.Request plain = waitForRequest("getMoreActive");
        assertNull(plain.params.get("times"));
        assertNull(plain.params.get("cost"));

        // the grid's order centre entry opens the activity orders
        tap(row(offline.findViewById(R.id.rv_sort), 3));
        next(OrderActiveActivity.class);
    }

    @Test
    public void theActivitysStoreIsFollowedAndTheActivityCollected() {
        login();
        // The activity id is passed as an int extra.
        ActiveDetailActivity detail = launch(ActiveDetailActivity.class,
                new Intent(app(), ActiveDetailActivity.class).putExtra("id", 41));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_focus).getVisibility());
        // Following sends the store id 8 with type 1 and swaps the follow button for the unfollow
        // one.
        tap(detail, R.id.tv_focus);
        BackendStandIn.Request follow = waitForRequest("activeFollowStore");
        assertEquals("8", follow.params.get("id"));
        assertEquals("1", follow.params.get("type"));
        assertEquals(View.GONE, detail.findViewById(R.id.tv_focus).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_no_focus).getVisibility());
        // Collecting toggles: the first tap sends is_collection 1, the second sends 2.
        tap(detail, R.id.tv_collection);
        assertEquals("1", waitForRequest("activeCollection").params.get("is_collection"));
        BackendStandIn.clear();
        tap(detail, R.id.tv_collection);
        assertEquals("2", waitForRequest("activeCollection").params.get("is_collection"));

        // The all-activities link opens the page of store 8.
        tap(detail, R.id.tv_all_active);
        ActiveStoreActivity store = next(ActiveStoreActivity.class);
        assertEquals("8", BackendStandIn.last("getActiveStore").params.get("id"));
        assertEquals("幸福烘焙工作室", text(store, R.id.tv_name));
        assertEquals("326", text(store, R.id.tv_focus_num));
        assertEquals("母亲节蛋糕DIY", text(row(store.findViewById(R.id.rv_content_list), 1), R.id.tv_title));
        BackendStandIn.clear();
        // Following from the store page also sends type 1 and shows the unfollow button.
        tap(store, R.id.tv_focus);
        assertEquals("1", waitForRequest("activeFollowStore").params.get("type"));
        assertEquals(View.VISIBLE, store.findViewById(R.id.tv_no_focus).getVisibility());
        tap(row(store.findViewById(R.id.rv_content_list), 1));
        // Activity row 1 opens the detail for activity 44, passed as an int extra.
        assertEquals(44, shadowOf(app()).getNextStartedActivity().getIntExtra("id", 0));
    }

    @Test
    public void anActivityThatFailedToLoadIgnoresOrderAndFollowTaps() {
        login();
        // A code 0 answer to the detail leaves the activity unloaded.
        BackendStandIn.answer("getActiveDetail", "{\"code\":0,\"msg\":\"活动已下架\"}");
        ActiveDetailActivity detail = launch(ActiveDetailActivity.class,
                new Intent(app(), ActiveDetailActivity.class).putExtra("id", 41));
        // Starts are cleared, so any start found after the taps would have come from them.
        shadowOf(app()).clearNextStartedActivities();
        tap(detail, R.id.btn_place_order);
        tap(detail, R.id.tv_focus);
        settle();
        assertNull(BackendStandIn.last("activeFollowStore"));
        assertNull(shadowOf(app()).getNextStartedActivity());
        // The screen stays open despite the failed load.
        assertFalse(detail.isFinishing());
    }

    @Test
    public void activityOrdersArePaidAndCancelled() {
        login();
        OrderActiveActivity orders = launch(OrderActiveActivity.class);
        RecyclerView list = fragment(orders.getSupportFragmentManager(), OrderActiveFragment.class, 0)
                .getView().findViewById(R.id.rv_content_list);
        View unpaid = row(list, 0);
        assertEquals("订单编号：HD202405060001", text(unpaid, R.id.tv_order_num));
        assertEquals("待付款", text(unpaid, R.id.tv_status));
        assertEquals(View.VISIBLE, unpaid.findViewById(R.id.tv_pay).getVisibility());
        assertEquals("待参加", text(row(list, 1), R.id.tv_status));
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.tv_pay).getVisibility());
        // Row 1 is waiting to attend: it has no pay button, but a cancel button.
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.tv_cancel).getVisibility());

        tap(unpaid.findViewById(R.id.tv_pay));
        // Paying sends the order number under the order key.
        assertEquals("HD202405060001", waitForRequest("payActiveOrder").params.get("order"));
        assertEquals(app().getString(R.string.pay_failed), lastToast());

        tap(row(list, 1).findViewById(R.id.tv_cancel));
        // Cancelling goes through the confirm dialog, and the request names row 1's order.
        tap(lastDialog().findViewById(R.id.tv_common_confirm));
        assertEquals("HD202404300012", waitForRequest("cancelActiveOrder").params.get("order"));
        assertEquals("订单已取消", lastToast());
        BackendStandIn.clear();
        // Half a second after the cancel, the list loads again.
        advance(500);
        assertNotNull(waitForRequest("getActiveOrder"));

        // Row 0 is opened after the reload, and its detail is loaded by order number.
        tap(row(list, 0).findViewById(R.id.tv_detail));
        OrderActiveDetailActivity detail = next(OrderActiveDetailActivity.class);
        assertEquals("HD202405060001", BackendStandIn.last("getActiveOrderDetail").params.get("order"));
        assertEquals("张伟（13800000001）", text(detail, R.id.tv_user_info));
        assertEquals("x2", text(detail, R.id.tv_num));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_pay).getVisibility());
        // Rewriting type 1 to 5 in the detail data makes the reload after the cancel return a
        // state whose buttons are hidden.
        BackendStandIn.answer("getActiveOrderDetail", data("getActiveOrderDetail").replace("\"type\": 1", "\"type\": 5"));
        BackendStandIn.clear();
        tap(detail, R.id.tv_cancel);
        tap(lastDialog().findViewById(R.id.tv_common_confirm));
        waitForRequest("cancelActiveOrder");
        BackendStandIn.clear();
        advance(500);
        waitForRequest("getActiveOrderDetail");
        // The button bar is hidden for that state.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_btn).getVisibility());
        // the list hears of the cancel and loads again
        assertNotNull(waitForRequest("getActiveOrder"));
    }

    // ---------------------------------------------------------------- happiness, digital card

    @Test
    public void happinessBalancesOpenTheirLedger() {
        login();
        // The expected balances are read from the same GetUserCleanGift data the screen shows.
        JSONObject balances = JSON.parseObject(data("GetUserCleanGift")).getJSONObject("result");
        HappinessActivity happiness = launch(HappinessActivity.class);
        assertEquals(balances.getString("happiness_integral"), text(happiness, R.id.tv_happiness));
        assertEquals(balances.getString("coupon_price"), text(happiness, R.id.tv_service));
        assertEquals(balances.getString("integral"), text(happiness, R.id.tv_consume));
        tap(happiness, R.id.tv_happiness_detail);

        HappinessDetailActivity ledger = next(HappinessDetailActivity.class);
        // The happiness ledger is asked for with type 5.
        assertEquals("5", BackendStandIn.last("getHappinessDetail").params.get("type"));
        RecyclerView list = ledger.findViewById(R.id.rv_content_list);
        assertEquals("家政服务赠送", text(row(list, 0), R.id.tv_name));
        // Amounts carry their sign, + for row 0 and - for row 1.
        assertEquals("+200", text(row(list, 0), R.id.tv_price));
        assertEquals("-120", text(row(list, 1), R.id.tv_price));
    }

    @Test
    public void aLedgerWithoutItsTypeClosesUnasked() {
        login();
        HappinessDetailActivity ledger = launch(HappinessDetailActivity.class);
        // Launched without its type extra, the ledger shows a toast, finishes and sends nothing.
        assertEquals("数据错误", lastToast());
        assertTrue(ledger.isFinishing());
        assertNull(BackendStandIn.last("getHappinessDetail"));
    }

    @Test
    public void theDigitalCardIsLikedAndEdited() {
        login();
        DigitalCardActivity card = launch(DigitalCardActivity.class);
        assertEquals("张伟", text(card, R.id.tv_name));
        assertEquals("幸福家政服务中心", text(card, R.id.tv_company));
        assertEquals("128人看过", text(card, R.id.tv_view_num));
        // The like count is shown after a label; a like sends the card id 9001, and the count then
        // reads 37 instead of 36.
        assertEquals("靠谱36", text(card, R.id.tv_like));
        assertEquals("已实名认证", text(card, R.id.tv_auth));
        tap(card, R.id.ll_like);
        assertEquals("9001", waitForRequest("likeDigitalCard").params.get("id"));
        assertEquals("靠谱37", text(card, R.id.tv_like));

        tap(card, R.id.ll_edit);
        DigitalCardAddActivity edit = next(DigitalCardAddActivity.class);
        assertEquals("店长", text(edit, R.id.et_job));
        type(edit, R.id.et_job, "区域经理");
        // An email without a domain is refused before any request is sent.
        type(edit, R.id.et_email, "zhangwei@");
        tap(edit, R.id.btn_save);
        assertEquals("请输入有效邮箱", lastToast());
        type(edit, R.id.et_email, "zhangwei@example.com");
        tap(edit, R.id.btn_save);
        // Fields left untouched go out as loaded from the card, such as its name, address and lat.
        BackendStandIn.Request sent = waitForRequest("saveDigitalCard");
        assertEquals("区域经理", sent.params.get("job"));
        assertEquals("张伟", sent.params.get("name"));
        assertEquals("和平路18号", sent.params.get("address"));
        assertEquals("22.540503", sent.params.get("lat"));
        assertEquals("保存成功", lastToast());
        assertTrue(edit.isFinishing());
    }

    @Test
    public void anAlreadyLikedCardIsNotLikedAgain() throws IOException {
        // is_like 2 marks the card as already liked, so a tap only shows a toast and sends no
        // like.
        BackendStandIn.answer("checkDigitalCard", data("checkDigitalCard").replace("\"is_like\": 1", "\"is_like\": 2"));
        login();
        DigitalCardActivity card = launch(DigitalCardActivity.class);
        tap(card, R.id.ll_like);
        settle();
        assertEquals("已点赞", lastToast());
        assertNull(BackendStandIn.last("likeDigitalCard"));
    }

    // ---------------------------------------------------------------- digital property

    @Test
    public void aRepairIsReportedWithAPhotoFromTheProperty() throws IOException {
        login();
        NumberTenementActivity property = launch(NumberTenementActivity.class);
        View index = fragment(property.getSupportFragmentManager(), NumberIndexFragment.class, 0).getView();
        assertEquals("张伟", text(index, R.id.tv_user_name));
        // The authentication mark shows for the bound user of the default data.
        assertEquals(View.VISIBLE, index.findViewById(R.id.tv_authentication).getVisibility());
        assertEquals("幸福家园物业服务中心", text(index, R.id.tv_address));
        RecyclerView menu = index.findViewById(R.id.rv_type);
        // Menu position 2 answers with a toast, position 0 opens the fees screen, and the second
        // option on that screen is not open yet.
        tap(row(menu, 2));
        assertEquals("暂无新公告", lastToast());
        tap(row(menu, 0));
        PaytheFeesActivity fees = next(PaytheFeesActivity.class);
        tap(fees, R.id.iv_two);
        assertEquals("功能暂未开放!", lastToast());

        tap(row(menu, 1));
        OpinionActivity opinion = next(OpinionActivity.class);
        type(opinion, R.id.et_feedback, "3栋电梯按钮失灵");
        tap(opinion, R.id.btn_submit);
        // Submitting needs both text and a picture.
        assertEquals("内容或图片不能为空", lastToast());
        // Slot 0 of rv_img is the add cell; after one photo the grid holds the photo and the add
        // cell, 2 items.
        tap(row(opinion.findViewById(R.id.rv_img), 0));
        choosePhotos(opinion, "photo.png");
        assertEquals(2, ((RecyclerView) opinion.findViewById(R.id.rv_img)).getAdapter().getItemCount());
        tap(opinion, R.id.btn_submit);
        BackendStandIn.Request sent = waitForRequest("submitSuggest");
        // Opened from the index menu, the opinion goes out as type 4, and number carries the typed
        // text.
        assertEquals("4", sent.params.get("type"));
        assertEquals("3栋电梯按钮失灵", sent.params.get("number"));
        // img_list joins the uploaded URLs from updateListUrl with commas, in the order they were
        // returned.
        assertEquals(String.join(",", JSON.parseObject(data("updateListUrl")).getJSONArray("data").toJavaList(String.class)),
                sent.params.get("img_list"));
        assertEquals("提交成功，感谢您的反馈", lastToast());
        // The screen closes a second after the success toast.
        advance(1000);
        assertTrue(opinion.isFinishing());
    }

    @Test
    public void thePropertyServiceTabSendsAdvice() throws IOException {
        login();
        NumberTenementActivity property = launch(NumberTenementActivity.class);
        // ll_service switches to the service tab.
        tap(property, R.id.ll_service);
        View service = fragment(property.getSupportFragmentManager(), NumberServiceFragment.class, 0).getView();
        RecyclerView menu = service.findViewById(R.id.rv_menu);
        // Menu position 1 shows a toast of its own, and position 0 a toast saying it is not open
        // yet.
        tap(row(menu, 1));
        assertEquals("快递请到南门驿站领取", lastToast());
        tap(row(menu, 0));
        assertEquals("功能待开放", lastToast());
        tap(service.findViewById(R.id.iv_two));
        OpinionActivity opinion = next(OpinionActivity.class);
        // From the service tab, the opinion screen receives REQUEST_ID 3.
        assertEquals("3", opinion.getIntent().getStringExtra("REQUEST_ID"));

        // a refused submission keeps the screen and what was typed
        BackendStandIn.answer("submitSuggest", "{\"code\": 0, \"msg\": \"提交失败，请稍后再试\"}");
        type(opinion, R.id.et_feedback, "快递柜无法开门");
        tap(row(opinion.findViewById(R.id.rv_img), 0));
        choosePhotos(opinion, "photo.png");
        tap(opinion, R.id.btn_submit);
        waitForRequest("submitSuggest");
        assertEquals("提交失败，请稍后再试", lastToast());
        advance(1000);
        // A second after the refusal, the screen is still open with the typed text.
        assertFalse(opinion.isFinishing());
        assertEquals("快递柜无法开门", text(opinion, R.id.et_feedback));
    }

    @Test
    public void anUnboundUserBindsAHouse() {
        // Status 4 in the getAuthentication answer marks the user as unbound.
        BackendStandIn.answer("getAuthentication", "{\"code\": 0, \"msg\": \"未认证\", \"data\": {\"status\": 4}}");
        login();
        NumberTenementActivity property = launch(NumberTenementActivity.class);
        View index = fragment(property.getSupportFragmentManager(), NumberIndexFragment.class, 0).getView();
        assertEquals("未认证", text(index, R.id.tv_check));
        tap(withText(property, "去认证"));

        HouseAuthenticationActivity auth = next(HouseAuthenticationActivity.class);
        type(auth, R.id.et_name, "张伟");
        tap(auth, R.id.btn_confirm);
        // Confirm checks the community before the id card.
        assertEquals("请选择小区!", lastToast());
        tap(auth, R.id.tv_community);
        HouseSelectActivity select = next(HouseSelectActivity.class);
        assertEquals("阳光花园", text(row(select.findViewById(R.id.rv_list_left), 1), R.id.tv_name));
        // Picking left row 1 loads its buildings with residential_id 62; right row 1 is building
        // 72.
        tap(row(select.findViewById(R.id.rv_list_left), 1));
        assertEquals("62", waitForRequest("getResidential").params.get("residential_id"));
        tap(row(select.findViewById(R.id.rv_list_right), 1));
        tap(select, R.id.btn_confirm);
        handBack(auth, select);
        // The community label joins the community and building names.
        assertEquals("阳光花园2栋", text(auth, R.id.tv_community));

        tap(auth, R.id.btn_confirm);
        assertEquals("请输入身份证!", lastToast());
        type(auth, R.id.et_no_card, "440301199001011234");
        // The tenant radio button makes the binding send type 3.
        tap(auth.findViewById(R.id.rb_tenant));
        // reset() comes before the binding so that the getAuthentication asked afterwards is not
        // given the unbound answer set at the start.
        BackendStandIn.reset();
        tap(auth, R.id.btn_confirm);
        BackendStandIn.Request sent = waitForRequest("bindResidential");
        assertEquals("张伟", sent.params.get("name"));
        assertEquals("3", sent.params.get("type"));
        assertEquals("62", sent.params.get("residential_id"));
        assertEquals("72", sent.params.get("building_id"));
        // clear() before the confirm lets the wait below match only the request that the binding
        // sets off.
        BackendStandIn.clear();
        tap(lastDialog().findViewById(R.id.tv_common_confirm));
        assertTrue(auth.isFinishing());
        // the property home hears of the binding and asks again
        waitForRequest("getAuthentication");
        // The index view now shows the user's name from the new answer.
        assertEquals("张伟", text(index, R.id.tv_user_name));
    }

    @Test
    public void neighboursPostsAreListed() {
        login();
        NeighborSpeakActivity neighbours = launch(NeighborSpeakActivity.class);
        RecyclerView list = neighbours.findViewById(R.id.rv_content_list);
        // Each post row shows its author's name and its content.
        assertEquals("王阿姨", text(row(list, 0), R.id.tv_name));
        assertEquals("#闲置互换# 九成新儿童自行车，换一套儿童绘本。", text(row(list, 0), R.id.tv_content));
        assertEquals("李先生", text(row(list, 1), R.id.tv_name));
    }
}
