/*
 * Drives the app's buying and paying screens under Robolectric from start to finish. Each test
 * launches a screen or reaches it through earlier screens, then taps and types through its views.
 * It then checks the request parameters the app sent, as BackendStandIn records them, along with
 * the text, toasts, dialogs and next screens that follow. Canned answers are set by request name
 * with BackendStandIn.answer before the tap that sends that request, and BackendStandIn.clear is
 * called where a later check must see only requests sent after it. A Posted subscriber sits on the
 * default EventBus for the length of each test, so payment results and message events collect in
 * its lists. The private helpers at the end chain the multi-screen steps the tests share, such as
 * picking an address, confirming the date and time pickers and signing on the board.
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
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fennerix.carwash.activity.MyCarListActivity;
import com.fennerix.cyxf.activity.BusInsuranceActivity;
import com.fennerix.cyxf.activity.CustomizationActivity;
import com.fennerix.cyxf.activity.CustomizationMenuActivity;
import com.fennerix.cyxf.activity.GoodsPageActivity;
import com.fennerix.cyxf.activity.MealListActivity;
import com.fennerix.cyxf.activity.MemberCoreActivity;
import com.fennerix.cyxf.activity.OrderCabinetActivity;
import com.fennerix.cyxf.activity.OrderCenterActivity;
import com.fennerix.cyxf.activity.OrderCustomIzationActivity;
import com.fennerix.cyxf.activity.OrderMealActivity;
import com.fennerix.cyxf.activity.OrderServiceActivity;
import com.fennerix.cyxf.activity.OrderServiceAfterSaleActivity;
import com.fennerix.cyxf.activity.OrderServiceDetailActivity;
import com.fennerix.cyxf.activity.OrderServiceEvaluateActivity;
import com.fennerix.cyxf.activity.ResumeActivity;
import com.fennerix.cyxf.activity.SelectAuntActivity;
import com.fennerix.cyxf.activity.SelectInsuranceActivity;
import com.fennerix.cyxf.activity.SignActivity;
import com.fennerix.cyxf.activity.address.AddressControlActivity;
import com.fennerix.cyxf.activity.cashier.BuyAuntActivity;
import com.fennerix.cyxf.activity.cashier.BuyServiceMealActivity;
import com.fennerix.cyxf.activity.member_core.MemberCoreExchangeActivity;
import com.fennerix.cyxf.activity.pay.CardPayActivity;
import com.fennerix.cyxf.activity.pay.SelectBankCardActivity;
import com.fennerix.cyxf.event.EWxPayResultCodeComplete;
import com.fennerix.cyxf.event.MessageEvent;
import com.fennerix.cyxf.fragment.FirstFragment;
import com.fennerix.cyxf.json.JsonCoupon;
import com.fennerix.cyxf.main.MainActivity;
import com.fennerix.cyxf.profile.WebViewActivity;
import com.fennerix.cyxf.view.dialog.CouponDialog;
import com.fennerix.cyxf.view.dialog.ServiceIndexDialog;
import com.hjq.widget.view.SwitchButton;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import backend.BackendStandIn;

/**
 * Service packages, booking a housekeeper, the order lists, the member centres,
 * customization, insurance, and paying through the payment stand-in.
 */
public class OrdersPayTest extends AppTest {

    /** What the app posts on the bus about payments and order changes, as a screen would see it. */
    public static final class Posted {
        /**
         * Every payment result the bus delivered, in arrival order; assertUnpaid expects exactly
         * one entry, so a test that starts a second payment clears this list in between.
         */
        final List<EWxPayResultCodeComplete> payResults = new ArrayList<>();
        /**
         * Message events in arrival order; tests read index 0, so they rely on the screen under
         * test being the first to post one during the test.
         */
        final List<MessageEvent> messages = new ArrayList<>();

        /**
         * EventBus finds this method by the annotation and the parameter type; with the default
         * posting thread mode the event is added before the poster's call returns.
         */
        @Subscribe
        public void onPayResult(EWxPayResultCodeComplete event) {
            payResults.add(event);
        }

        /**
         * A second handler for a different event type; EventBus dispatches by parameter type, so
         * each event lands in exactly one of the two lists.
         */
        @Subscribe
        public void onMessage(MessageEvent event) {
            messages.add(event);
        }
    }

    /**
     * Canned updateSimpleFile answer; the URL in its data field is what the aunt and customization
     * orders must later carry as their gqm parameter.
     */
    private static final String SIGNATURE_UPLOADED = "{\"success\":true,\"data\":\"https://img.example/sign/1001.png\"}";

    /**
     * JUnit 4 builds a fresh test instance for each test, so both lists start empty in every test.
     */
    private final Posted posted = new Posted();

    /**
     * Registered before the test body so that a result posted during the very first tap is not
     * missed.
     */
    @Before
    public void listen() {
        // The default bus is shared across the whole process, which is why the matching unregister
        // after each test is required.
        EventBus.getDefault().register(posted);
    }

    /**
     * Without this, earlier tests' subscribers would stay on the shared bus and keep collecting
     * events next to the new one.
     */
    @After
    public void stopListening() {
        EventBus.getDefault().unregister(posted);
    }

    // ------------------------------------------------------------------ service packages

    @Test
    public void buyingAPackageFromTheHomeListOrdersItAndOpensPayment() {
        MainActivity main = login();
        FirstFragment home = shownFragment(main, FirstFragment.class);
        // The row tapped below comes from the getRecommend answer, so that request is awaited
        // first.
        waitForRequest("getRecommend");
        // Row 1 of the home list is tapped; the goods page it opens must ask for the same id it
        // was started with.
        tap(row(home.getView().findViewById(R.id.rv_content_list), 1));
        GoodsPageActivity goods = next(GoodsPageActivity.class);
        // The id is read from the started intent rather than written out, so the next check holds
        // for whatever row 1 carries.
        String goodsId = goods.getIntent().getStringExtra("REQUEST_ID");
        assertEquals(goodsId, waitForRequest("getGoodInfo").params.get("id"));
        assertEquals("日常保洁 4 小时", text(goods, R.id.goods_page_name));
        assertEquals("￥168.00", text(goods, R.id.goods_page_money));

        // spec: 服务时长 6小时, priced by the server
        tap(goods, R.id.sb_SelectSpec);
        // The spec picker is the most recent dialog; radioNamed finds the option by its label
        // among the RadioGroups under linearLayout.
        android.app.Dialog spec = lastDialog();
        tap(radioNamed(spec.findViewById(R.id.linearLayout), "6小时"));
        // Choosing a spec asks the server for its price with the spec label as format, and the
        // answered 238.00 replaces the listed 168.00, first in the dialog and then on the page.
        assertEquals("6小时", waitForRequest("getGoodsMoney").params.get("format"));
        assertEquals("￥238.00", text(spec.getWindow().getDecorView(), R.id.tv_goods_money));
        // Confirming the spec closes the picker and carries its price back to the goods page.
        tap(spec.findViewById(R.id.btn_place_order));
        assertEquals("￥238.00", text(goods, R.id.goods_page_money));

        tap(goods, R.id.goods_page_show_dialog);
        // Ordering from the goods page saves a cart first; 501 and 21 come from the canned goods
        // answer and the spec from the choice made above.
        BackendStandIn.Request cart = waitForRequest("saveMealCart");
        assertEquals("501", cart.params.get("id"));
        assertEquals("21", cart.params.get("store_id"));
        assertEquals("6小时", cart.params.get("spec"));
        BuyServiceMealActivity buy = next(BuyServiceMealActivity.class);
        // The cashier loads the cart by 21, the same value the cart request sent as store_id.
        assertEquals("21", waitForRequest("getMealCart").params.get("id"));
        // ownText skips list rows, so this reads the cashier's own total and not a row view with
        // the same id; note the space after the currency sign, unlike the goods page.
        assertEquals("￥ 238.00", ownText(buy, R.id.money));
        assertEquals("6小时", text(row(buy.findViewById(R.id.res_list), 0), R.id.title));
        assertEquals("x 1", ownText(buy, R.id.num));

        // The picked address comes back as an intent, and the cashier shows its name and address
        // joined by one space.
        Intent address = pickFirstAddress(buy);
        assertEquals(address.getStringExtra("name") + " " + address.getStringExtra("address"), text(buy, R.id.address));
        tap(buy, R.id.time);
        // The time field opens a date picker, then a time picker; both are confirmed with their
        // preset values.
        confirmDateAndTime();
        // The shown time depends on the current clock, so it is read back and must reach the order
        // unchanged as time_data.
        String time = text(buy, R.id.time);
        type(buy, R.id.Edit_note, "请带上吸尘器");
        // The same button that saved the cart now places the order, because the cashier screen
        // reuses the id.
        tap(buy, R.id.goods_page_show_dialog);

        BackendStandIn.Request order = waitForRequest("addMealOrderId");
        assertEquals("21", order.params.get("id"));
        assertEquals(address.getStringExtra("addrId"), order.params.get("addr_id"));
        assertEquals(time, order.params.get("time_data"));
        assertEquals("请带上吸尘器", order.params.get("note"));
        assertEquals("238.00", order.params.get("money"));
        // res carries the cart rows as a JSON array of objects; only its opening is checked, and
        // the full value is shown if the check fails.
        assertTrue(order.params.get("res"), order.params.get("res").startsWith("[{"));
        // The order id from the addMealOrderId answer is passed on as order_id to BuyMealPay,
        // which starts the payment.
        assertEquals("M202405010001", waitForRequest("BuyMealPay").params.get("order_id"));
        // The payment ends unpaid: exactly one failed result reaches the bus.
        assertUnpaid();
    }

    @Test
    public void aPackageOrderNeedsASpecAnAddressAndATime() {
        // Launched straight onto package 501 with no spec chosen, so the first order attempt must
        // be refused.
        GoodsPageActivity goods = launch(GoodsPageActivity.class, intentWithId(GoodsPageActivity.class, "501"));
        waitForRequest("getGoodInfo");
        tap(goods, R.id.goods_page_show_dialog);
        // settle lets the refusal toast post before it is read.
        settle();
        assertEquals("请选择规格", lastToast());
        // Refused before any network call: no cart is saved.
        assertNull(BackendStandIn.last("saveMealCart"));

        // The cashier is launched straight onto cart 21, skipping the goods page.
        BuyServiceMealActivity buy = launch(BuyServiceMealActivity.class, intentWithId(BuyServiceMealActivity.class, "21"));
        waitForRequest("getMealCart");
        tap(buy, R.id.goods_page_show_dialog);
        settle();
        // The checks run in a fixed order: address first, then time.
        assertEquals("请选择服务地址", lastToast());
        pickFirstAddress(buy);
        tap(buy, R.id.goods_page_show_dialog);
        settle();
        assertEquals("请选择服务时间", lastToast());
        // A missing time opens the date picker instead of only showing a toast.
        assertNotNull("the date picker opens instead", lastDialog().findViewById(R.id.tv_common_confirm));
        // No order is created while either field is missing.
        assertNull(BackendStandIn.last("addMealOrderId"));

        // the server refuses the payment: its message shows, no payment app
        BackendStandIn.answer("BuyMealPay", "{\"code\":0,\"msg\":\"该套餐已下架\"}");
        // Confirms the pickers the refused attempt opened, so the time field does not need another
        // tap.
        confirmDateAndTime();
        tap(buy, R.id.goods_page_show_dialog);
        waitForRequest("BuyMealPay");
        assertEquals("该套餐已下架", lastToast());
        // No payment result was posted, which shows the payment was never started.
        assertTrue(posted.payResults.isEmpty());
    }

    @Test
    public void theMealListSwitchesTypeAndOpensTheGoods() {
        MealListActivity meals = launch(MealListActivity.class);
        // The list opens on type 1 without any tap.
        assertEquals("1", waitForRequest("getMaelitis").params.get("type"));
        RecyclerView list = meals.findViewById(R.id.rv_content_list);
        // Row 1 is a store row and row 2 a package row; they are read through different view ids.
        assertEquals("家美洁家政服务中心", text(row(list, 1), R.id.names));
        assertEquals("1.2km|已服务326人", text(row(list, 1), R.id.distance_sales));
        assertEquals("深度保洁套餐", text(row(list, 2), R.id.name));

        // Cleared so that the next waitForRequest cannot return the first type 1 request.
        BackendStandIn.clear();
        ((RadioButton) meals.findViewById(R.id.common_rb2)).setChecked(true);
        // Checking the second radio button reloads the list with type 2.
        assertEquals("2", waitForRequest("getMaelitis").params.get("type"));

        tap(row(list, 2));
        // Robolectric records the started intent without creating the screen, so only its target
        // class and extras are checked.
        Intent opened = shadowOf(app()).getNextStartedActivity();
        assertEquals(GoodsPageActivity.class.getName(), opened.getComponent().getClassName());
        // The package row carries id 502, which is passed on as REQUEST_ID.
        assertEquals("502", opened.getStringExtra("REQUEST_ID"));
    }

    // ------------------------------------------------------------------ booking a housekeeper

    @Test
    public void bookingAHousekeeperFromHerResumeSignsOrdersAndOpensPayment() {
        login();
        // Answering the upload makes the signature URL available for the order's gqm check below.
        BackendStandIn.answer("updateSimpleFile", SIGNATURE_UPLOADED);
        ResumeActivity resume = launch(ResumeActivity.class, intentWithId(ResumeActivity.class, "301"));
        // The resume is loaded by the id 301 it was started with before its order button is used.
        waitForRequest("gethousekeeperInfo");
        tap(resume, R.id.btn_place_order);
        android.app.Dialog book = lastDialog();
        // The plus button raises the count from one to two, and the live-in option is chosen; both
        // reach the order as quantity 2 and is_live_room 1.
        tap(book.findViewById(R.id.tv_buy_aunt_plus));
        tap(book.findViewById(R.id.rb_buy_aunt_live));
        tap(book.findViewById(R.id.btn_buy_aunt_confirm));

        BuyAuntActivity buy = next(BuyAuntActivity.class);
        // Wages and the housekeeper id are read from the cashier's intent, so the later checks
        // follow whatever the booking dialog passed on.
        String wages = buy.getIntent().getStringExtra("Wages");
        String auntId = buy.getIntent().getStringExtra("AuntId");
        // The name shown in the booking dialog carries over unchanged to the cashier.
        assertEquals(text(book.getWindow().getDecorView(), R.id.tv_buy_aunt_name), text(buy, R.id.mName));
        assertEquals("x 2", text(buy, R.id.num));
        assertEquals("住家", text(buy, R.id.isHome));
        assertEquals(wages, text(buy, R.id.mWages));

        // the contract is read for the chosen address before signing
        tap(buy, R.id.sign);
        settle();
        assertEquals("请先阅读合同", lastToast());
        // An address is picked before the contract is opened because the contract link carries the
        // address id.
        String addrId = pickFirstAddress(buy).getStringExtra("addrId");
        tap(buy, R.id.readText);
        Intent contract = shadowOf(app()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), contract.getComponent().getClassName());
        // The contract URL ends with the address id and then the housekeeper id, so it is built
        // when the link is tapped, after the address is known.
        assertTrue(contract.getStringExtra(WebViewActivity.WEB_URL).endsWith("&addr_id=" + addrId + "&house_id=" + auntId));

        tap(buy, R.id.sign);
        // The board's signature is uploaded, and the sign button's text changes to show it is
        // done.
        signOnBoard(buy);
        assertEquals("已签名", text(buy, R.id.sign));
        // The uploaded file name begins with a fixed Sign_1001_ prefix.
        assertTrue(waitForRequest("updateSimpleFile").params.get("file").startsWith("Sign_1001_"));

        tap(buy, R.id.time);
        confirmDateAndTime();
        type(buy, R.id.Edit_note, "家里有老人");
        tap(buy, R.id.goods_page_show_dialog);
        // Each field of the order maps to one parameter: address to addressid, time to worktime,
        // note to content, wages to money, live-in to is_live_room, count to quantity, housekeeper
        // to to_uid, and the uploaded URL to gqm.
        BackendStandIn.Request order = waitForRequest("BuyAuntPayOrder");
        assertEquals(addrId, order.params.get("addressid"));
        assertEquals(text(buy, R.id.time), order.params.get("worktime"));
        assertEquals("家里有老人", order.params.get("content"));
        assertEquals(wages, order.params.get("money"));
        assertEquals("1", order.params.get("is_live_room"));
        assertEquals("2", order.params.get("quantity"));
        assertEquals(auntId, order.params.get("to_uid"));
        assertEquals("https://img.example/sign/1001.png", order.params.get("gqm"));
        // The payment uses the wid from the order answer; happiness_index is false because its
        // switch was never touched.
        BackendStandIn.Request pay = waitForRequest("BuyAuntPay");
        assertEquals("W202405010001", pay.params.get("wid"));
        assertEquals("false", pay.params.get("happiness_index"));
        assertUnpaid();
        // A failed payment also shows the failure string as a toast, and this cashier stays open,
        // unlike the refused payment in the next test.
        assertEquals(app().getString(R.string.pay_failed), lastToast());
        assertFalse(buy.isFinishing());
    }

    @Test
    public void deductionsAreForMembersAndAFailedPaymentLandsOnTheOrders() {
        // The member check answers that the user is not a member, which limits what the deduction
        // switches may do.
        BackendStandIn.answer("GetUserCleanGift", "{\"code\":200,\"result\":{\"is_simple_member\":false}}");
        // bookingIntent starts the cashier with wages 5200, one worker and no live-in.
        BuyAuntActivity buy = launch(BuyAuntActivity.class, bookingIntent());
        waitForRequest("GetUserCleanGift");
        // not a member: the switch offers the member centre instead
        tap(buy, R.id.sb_find_happiness_index);
        // For a non-member, the switch shows an offer dialog instead of re-pricing the order.
        android.app.Dialog offer = lastDialog();
        assertEquals("您当前非会员，无法使用抵扣", text(offer.getWindow().getDecorView(), R.id.tv_message_message));
        tap(offer.findViewById(R.id.tv_common_confirm));
        // Confirming the offer opens the member centre.
        assertEquals(MemberCoreActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        // No price request was sent, so a non-member's order is never re-priced.
        assertNull(BackendStandIn.last("getAuntPrice"));

        // a member: the switch shows the deduction and re-prices the order
        BackendStandIn.answer("GetUserCleanGift", "{\"code\":200,\"result\":{\"is_simple_member\":true}}");
        // A new cashier is launched so that it reads the member answer set just above.
        buy = launch(BuyAuntActivity.class, bookingIntent());
        waitForRequest("GetUserCleanGift");
        tap(buy, R.id.sb_find_service_index);
        // The service index switch re-prices the order with service_index true while
        // happiness_index stays false.
        BackendStandIn.Request price = waitForRequest("getAuntPrice");
        assertEquals("true", price.params.get("service_index"));
        assertEquals("false", price.params.get("happiness_index"));
        assertEquals(View.VISIBLE, buy.findViewById(R.id.view_find_service_index).getVisibility());
        // The total stays at the 5200 wages; the deduction is shown on its own line.
        assertEquals("¥ 5200", text(buy, R.id.total));
        assertEquals("900服务指数", text(buy, R.id.integral));
        // The 45 shown here is what the order later sends as integral_money.
        assertEquals("- ¥ 45", text(buy, R.id.integral_price));

        // unsigned: refused
        pickFirstAddress(buy);
        tap(buy, R.id.time);
        confirmDateAndTime();
        tap(buy, R.id.goods_page_show_dialog);
        settle();
        // With an address and a time in place, a missing signature is the next refusal.
        assertEquals("请签名", lastToast());
        assertNull(BackendStandIn.last("BuyAuntPayOrder"));

        // signed, but the payment is refused: the order list opens and this screen closes
        tap(buy, R.id.readText);
        tap(buy, R.id.sign);
        signOnBoard(buy);
        // A refused payment is set up; the order itself is still created.
        BackendStandIn.answer("BuyAuntPay", "{\"code\":0,\"msg\":\"该阿姨档期已满\"}");
        tap(buy, R.id.goods_page_show_dialog);
        // The deduction chosen earlier reaches both the order and the payment request.
        assertEquals("45", waitForRequest("BuyAuntPayOrder").params.get("integral_money"));
        assertEquals("true", waitForRequest("BuyAuntPay").params.get("service_index"));
        assertEquals("该阿姨档期已满", lastToast());
        // Unlike a payment that ends unpaid, a refused one closes this cashier and opens the
        // service orders on the tab at index 0.
        assertTrue(buy.isFinishing());
        OrderServiceActivity orders = next(OrderServiceActivity.class);
        assertEquals(0, ((ViewPager) orders.findViewById(R.id.common_vp)).getCurrentItem());
    }

    @Test
    public void aNonMembersDeductionSwitchTurnsBackOff() {
        BackendStandIn.answer("GetUserCleanGift", "{\"code\":200,\"result\":{\"is_simple_member\":false}}");
        BuyAuntActivity buy = launch(BuyAuntActivity.class, bookingIntent());
        waitForRequest("GetUserCleanGift");
        tap(buy, R.id.sb_find_happiness_index);
        assertEquals("您当前非会员，无法使用抵扣", text(lastDialog().getWindow().getDecorView(), R.id.tv_message_message));
        // Whether the offer is confirmed or not, the switch is set back off, so no deduction stays
        // selected for a non-member.
        assertFalse(((SwitchButton) buy.findViewById(R.id.sb_find_happiness_index)).isChecked());
    }

    @Test
    public void payingByBankCardTakesAnSmsCode() {
        // bankCardIntent supplies the order fields that BuyAuntPayOrder sends once the code is
        // requested.
        SelectBankCardActivity cards = launch(SelectBankCardActivity.class, bankCardIntent());
        waitForRequest("getSigncard");
        RecyclerView list = cards.findViewById(R.id.rv_list);
        assertEquals("6217 **** **** 5524", text(row(list, 1), R.id.tv_bank_num));
        // The card in row 0 is marked on opening; tapping row 1 moves the single mark to it.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.iv_select).getVisibility());
        tap(row(list, 1));
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.iv_select).getVisibility());
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.iv_select).getVisibility());

        // The code panel is shown in the screen's own window, not a dialog, so its views are
        // looked up from the decor view.
        tap(cards, R.id.btn_show_pay);
        settle();
        View code = cards.getWindow().getDecorView();
        // The phone number shown is masked.
        assertEquals("138****0001", text(code, R.id.tv_phone));
        tap(code.findViewById(R.id.btn_confirm));
        settle();
        // Confirming before a code has been requested is refused.
        assertEquals("请发送验证码", lastToast());

        tap(code.findViewById(R.id.cv_find_countdown));
        // Requesting the code first creates the order from the intent's extras: addressid, money
        // and the signUrl as gqm.
        BackendStandIn.Request order = waitForRequest("BuyAuntPayOrder");
        assertEquals("301", order.params.get("addressid"));
        assertEquals("5200", order.params.get("money"));
        assertEquals("https://img.example/upload/sign.png", order.params.get("gqm"));
        BackendStandIn.Request sms = waitForRequest("BuyAuntPay");
        // The code request is a payment with pay_type 6 for the selected card; bank_id 72 belongs
        // to row 1, while the card marked on opening is 71, as the unsign test shows.
        assertEquals("6", sms.params.get("pay_type"));
        assertEquals("72", sms.params.get("bank_id"));
        assertEquals("W202405010001", sms.params.get("wid"));
        assertEquals("验证码已发送至银行预留手机", lastToast());
        // The send button is disabled while its countdown runs, which prevents a second request.
        assertFalse(code.findViewById(R.id.cv_find_countdown).isEnabled());

        ((TextView) code.findViewById(R.id.et_code)).setText("246810");
        tap(code.findViewById(R.id.btn_confirm));
        // The order_id of smsPay comes from the BuyAuntPay answer, sent with the code as typed.
        BackendStandIn.Request paid = waitForRequest("smsPay");
        assertEquals("SMS202405010001", paid.params.get("order_id"));
        assertEquals("246810", paid.params.get("code"));
        assertEquals("支付成功", lastToast());
        // A successful payment closes the card screen and opens the service orders.
        assertTrue(cards.isFinishing());
        next(OrderServiceActivity.class);
    }

    @Test
    public void aBankCardIsUnsignedAndAnOrderAlreadyPaidGoesToTheOrders() {
        SelectBankCardActivity cards = launch(SelectBankCardActivity.class, bankCardIntent());
        waitForRequest("getSigncard");
        // Unsigning acts on the card marked on opening, after a confirm dialog.
        tap(cards, R.id.tv_relieve);
        tap(lastDialog().findViewById(R.id.tv_common_confirm));
        assertEquals("71", waitForRequest("unSign").params.get("bank_id"));
        assertEquals("解约成功", lastToast());

        // the order needs no card payment (status 2): it is looked up and the orders open
        BackendStandIn.answer("BuyAuntPayOrder", "{\"status\":2,\"msg\":\"订单已支付\",\"data\":\"W202405010002\"}");
        BackendStandIn.answer("getAuntOrderInfo", "{\"status\":1}");
        tap(cards, R.id.btn_show_pay);
        settle();
        tap(cards.getWindow().getDecorView().findViewById(R.id.cv_find_countdown));
        assertEquals("W202405010002", waitForRequest("getAuntOrderInfo").params.get("id"));
        // BuyAuntPay is never sent on this route.
        assertNull(BackendStandIn.last("BuyAuntPay"));
        assertTrue(cards.isFinishing());
        next(OrderServiceActivity.class);
    }

    @Test
    public void signingANewBankCardChecksTheFormThenSignsWithTheSmsCode() {
        SelectBankCardActivity cards = launch(SelectBankCardActivity.class, bankCardIntent());
        tap(cards, R.id.ll_add_bank);
        CardPayActivity card = next(CardPayActivity.class);
        // The new-card form loads its bank list before the bank picker can show rows.
        waitForRequest("getBankListNew");

        // The form is checked field by field in a fixed order: card number, then bank, then phone;
        // each refusal stops there.
        tap(card, R.id.cv_find_countdown);
        settle();
        assertEquals("请输入银行卡号！", lastToast());
        type(card, R.id.et_card_no, "6217000010001234567");
        tap(card, R.id.cv_find_countdown);
        settle();
        assertEquals("请选择银行！", lastToast());

        tap(card, R.id.tv_card_class);
        settle();
        // The bank picker is shown in the card screen's own window, so it is read from the decor
        // view.
        View banks = card.getWindow().getDecorView();
        assertEquals("选择银行", text(banks, R.id.tv_title));
        RecyclerView bankList = banks.findViewById(R.id.rv_list);
        assertEquals("单笔限额:5万", text(row(bankList, 1), R.id.tv_quota));
        tap(row(bankList, 1));
        settle();
        // Row 1 of the bank list is chosen, and its name fills the bank field.
        assertEquals("中国建设银行", text(card, R.id.tv_card_class));

        type(card, R.id.et_name, "张伟");
        type(card, R.id.et_account_no, "330106199001011234");
        // A seven-digit phone number fails the format check, and no signSms request is sent.
        type(card, R.id.et_phone, "1380000");
        tap(card, R.id.cv_find_countdown);
        settle();
        assertEquals("手机号格式有误！", lastToast());
        assertNull(BackendStandIn.last("signSms"));

        type(card, R.id.et_phone, "13800000001");
        tap(card, R.id.cv_find_countdown);
        BackendStandIn.Request sms = waitForRequest("signSms");
        assertEquals("6217000010001234567", sms.params.get("card_no"));
        assertEquals("330106199001011234", sms.params.get("account_no"));
        assertEquals("张伟", sms.params.get("name"));
        // The sign request carries the card number, the id number and the name from the form, with
        // user_type 2.
        assertEquals("2", sms.params.get("user_type"));

        tap(card, R.id.tv_pay);
        settle();
        // Signing without a code is refused.
        assertEquals("请输入验证码！", lastToast());
        type(card, R.id.et_code, "135790");
        tap(card, R.id.tv_pay);
        BackendStandIn.Request signed = waitForRequest("smsSign");
        // The order parameter of smsSign comes from the signSms answer, and the code is sent as
        // typed.
        assertEquals("SIGN202405010001", signed.params.get("order"));
        assertEquals("135790", signed.params.get("code"));
        // A successful signing closes the card screen.
        assertTrue(card.isFinishing());
    }

    @Test
    public void aRefusedSmsCodeKeepsTheCardScreenOpenAndSaysWhy() {
        SelectBankCardActivity cards = launch(SelectBankCardActivity.class, bankCardIntent());
        tap(cards, R.id.ll_add_bank);
        CardPayActivity card = next(CardPayActivity.class);
        waitForRequest("getBankListNew");
        type(card, R.id.et_card_no, "6217000010001234567");
        tap(card, R.id.tv_card_class);
        settle();
        tap(row(card.getWindow().getDecorView().findViewById(R.id.rv_list), 1));
        settle();
        type(card, R.id.et_name, "张伟");
        type(card, R.id.et_account_no, "330106199001011234");
        type(card, R.id.et_phone, "13800000001");
        tap(card, R.id.cv_find_countdown);
        waitForRequest("signSms");

        // A code of 0 refuses the signing; its msg becomes the toast.
        BackendStandIn.answer("smsSign", "{\"code\":0,\"msg\":\"验证码错误\"}");
        type(card, R.id.et_code, "135790");
        tap(card, R.id.tv_pay);
        waitForRequest("smsSign");
        assertEquals("验证码错误", lastToast());
        // A refused signing keeps the screen open with the form intact, so the user can retry.
        assertFalse(card.isFinishing());
    }

    // ------------------------------------------------------------------ orders

    @Test
    public void myServiceOrdersOpenOnTheTabTapped() {
        MainActivity main = login();
        // The fourth bottom tab holds the user's order entry points.
        tap(main.findViewById(R.id.fourth));
        tap(main, R.id.user_tv_order_receive);
        OrderServiceActivity orders = next(OrderServiceActivity.class);
        waitForRequest("getReleaseWorkLlist");
        // More than one page of the pager may load, so the check only requires that a request with
        // id 2 was among them.
        assertTrue(valuesSent("getReleaseWorkLlist", "id").contains("2"));
        ViewPager pages = orders.findViewById(R.id.common_vp);
        // The entry tapped opens the pager on page 2, the same page whose rows are read below.
        assertEquals(2, pages.getCurrentItem());
        RecyclerView list = page(orders, 2).getView().findViewById(R.id.rv_content_list);
        View first = row(list, 0);
        assertEquals("家美洁家政服务中心", text(first, R.id.customer_name));
        assertEquals("育儿嫂", text(first, R.id.customer_rec_name));
        assertEquals("订单编号：W202404280001", text(first, R.id.customer_note));
        // Row 1 shows the address with its label prefix.
        assertEquals("订单地址：教工路 18 号", text(row(list, 1), R.id.customer_address));
    }

    @Test
    public void packageAndCabinetOrdersShowTheirStatus() {
        MainActivity main = login();
        tap(main.findViewById(R.id.fourth));
        tap(main, R.id.user_tv_package_fulfil);
        OrderMealActivity meals = next(OrderMealActivity.class);
        waitForRequest("getMealOrder");
        // The entry opens the package orders on page 5, and a request with id 5 was sent for it.
        assertTrue(valuesSent("getMealOrder", "id").contains("5"));
        assertEquals(5, ((ViewPager) meals.findViewById(R.id.common_vp)).getCurrentItem());
        RecyclerView list = page(meals, 5).getView().findViewById(R.id.rv_content_list);
        assertEquals("待付款", text(row(list, 0), R.id.state));
        // The address label is joined directly to the address with no space.
        assertEquals("服务地址:文三路 90 号3 幢 502 室", text(row(list, 0), R.id.tv_num));
        assertEquals("已完成", text(row(list, 1), R.id.state));

        tap(main, R.id.user_tv_cabinet_finish);
        OrderCabinetActivity cabinet = next(OrderCabinetActivity.class);
        // The cabinet orders open on page 1; settle lets its page load before the requests and
        // rows are checked.
        assertEquals(1, ((ViewPager) cabinet.findViewById(R.id.common_vp)).getCurrentItem());
        settle();
        // Both an empty status and status 5 were sent, so at least two pages loaded.
        assertTrue(valuesSent("getOrderCabinetList", "status").containsAll(List.of("", "5")));
        RecyclerView done = page(cabinet, 1).getView().findViewById(R.id.rv_content_list);
        // Exactly the two canned orders are shown on this page.
        assertEquals(2, done.getAdapter().getItemCount());
        assertEquals("订单编号：C202404290003", text(row(done, 0), R.id.customer_note));
        assertEquals("矿泉水 550ml ×2", text(row(done, 0), R.id.customer_rec_name));
        assertEquals("4.00", text(row(done, 0), R.id.customer_money));
        assertEquals("2024-04-29 18:20:00", text(row(done, 0), R.id.customer_pay_time));
    }

    @Test
    public void theOrderCentreOpensEachListOnItsTab() {
        OrderCenterActivity centre = launch(OrderCenterActivity.class);
        tap(centre, R.id.user_tv_order_service);
        Intent service = shadowOf(app()).getNextStartedActivity();
        assertEquals(OrderServiceActivity.class.getName(), service.getComponent().getClassName());
        // The tab is passed as the arg_current_item int extra; -1 as the default makes a missing
        // extra fail the check.
        assertEquals(3, service.getIntExtra("arg_current_item", -1));
        tap(centre, R.id.user_tv_order_evaluate);
        // The evaluate entry opens the same service orders on page 4.
        assertEquals(4, shadowOf(app()).getNextStartedActivity().getIntExtra("arg_current_item", -1));
        tap(centre, R.id.user_tv_package_wait);
        Intent meal = shadowOf(app()).getNextStartedActivity();
        assertEquals(OrderMealActivity.class.getName(), meal.getComponent().getClassName());
        // The package entry opens the package orders on page 1.
        assertEquals(1, meal.getIntExtra("arg_current_item", -1));
    }

    @Test
    public void aCustomizationOrderIsPaidFromItsList() {
        // Two orders are answered for every page: 601 unpaid with status 1, and 602 with status 2
        // and a write-off code.
        BackendStandIn.answer("getCommunityOrderList", "{\"code\":1,\"data\":["
                + "{\"id\":601,\"order_number\":\"DZ202405020001\",\"status\":1,\"real_price\":\"3210.00\",\"good_text\":[{\"good_name\":\"全屋收纳\",\"num\":\"1\",\"price\":\"1200\"}]},"
                + "{\"id\":602,\"order_number\":\"DZ202404210003\",\"status\":2,\"code_status\":1,\"code\":\"573104\",\"real_price\":\"2640.00\",\"good_text\":[]}]}");
        OrderCenterActivity centre = launch(OrderCenterActivity.class);
        tap(centre, R.id.user_tv_customization_receive);
        OrderCustomIzationActivity orders = next(OrderCustomIzationActivity.class);
        waitForRequest("getCommunityOrderList");
        assertEquals(1, ((ViewPager) orders.findViewById(R.id.common_vp)).getCurrentItem());
        // Pages with statuses 0, 1 and 2 all loaded; the list opens on page 1.
        assertTrue(valuesSent("getCommunityOrderList", "status").containsAll(List.of("0", "1", "2")));
        RecyclerView list = page(orders, 1).getView().findViewById(R.id.rv_content_list);
        View unpaid = row(list, 0);
        assertEquals("未支付", text(unpaid, R.id.state));
        // Only the unpaid order shows a pay button, and its total comes from real_price.
        assertEquals(View.VISIBLE, unpaid.findViewById(R.id.tv_pay).getVisibility());
        assertEquals("合计：￥3210.00", text(unpaid, R.id.actual_integral));
        // An order with a code shows the write-off label in place of a pay button.
        assertEquals("核销码", text(row(list, 1), R.id.tv_write_off));

        tap(unpaid.findViewById(R.id.tv_pay));
        // Paying from the list sends the order's own id, 601, as cart_ids.
        assertEquals("601", waitForRequest("doCommunityOrderPay").params.get("cart_ids"));
        assertUnpaid();
        assertEquals(app().getString(R.string.pay_failed), lastToast());

        // paid (as the payment app would answer): the list reloads
        BackendStandIn.clear();
        answerPaid();
        assertEquals("支付成功", lastToast());
        waitForRequest("getCommunityOrderList");
        // A paid answer makes the list reload all three statuses.
        assertTrue(valuesSent("getCommunityOrderList", "status").containsAll(List.of("0", "1", "2")));
    }

    // ------------------------------------------------------------------ member centres

    @Test
    public void buyingAMembershipFromTheMineTabOpensPayment() {
        MainActivity main = login();
        tap(main.findViewById(R.id.fourth));
        // The member banner on the fourth tab opens the member centre.
        tap(main, R.id.user_iv_go_member);
        MemberCoreActivity centre = next(MemberCoreActivity.class);
        waitForRequest("getMembershipList");
        View user = page(centre, 0).getView();
        // The price of the plan first shown.
        assertEquals("￥299/年", text(user, R.id.NormalPrice));
        RecyclerView plans = user.findViewById(R.id.card_recyclerView);
        // The plan cards are a sideways list, so card 1 is scrolled to before it is read or
        // tapped.
        assertEquals("季卡", text(swipedTo(plans, 1), R.id.item_member_tv_title));
        tap(swipedTo(plans, 1));
        // Tapping a plan card replaces the price with that plan's price.
        assertEquals("￥99/年", text(user, R.id.NormalPrice));
        ((TextView) user.findViewById(R.id.Edit_code)).setText("XF2024");
        tap(user.findViewById(R.id.tv_place_open));
        // The purchase sends the chosen plan's id (2 for card 1) with the typed code.
        BackendStandIn.Request buy = waitForRequest("BuyMember");
        assertEquals("2", buy.params.get("id"));
        assertEquals("XF2024", buy.params.get("code"));
        assertUnpaid();
    }

    @Test
    public void carMembershipNeedsACarAndShowsItsUsesLeft() {
        MemberCoreActivity centre = launch(MemberCoreActivity.class);
        // The car membership is tab 1; its first plan loads its benefits with id 11.
        tapTab(centre, 1);
        assertEquals("11", waitForRequest("getEquityList").params.get("id"));
        View car = page(centre, 1).getView();
        assertEquals("￥399", text(car, R.id.NormalPrice));
        assertEquals("￥599", text(car, R.id.DelPrice));
        tap(swipedTo(car.findViewById(R.id.card_recyclerView), 1));
        // Choosing card 1 loads that plan's benefits with id 12, and 12 is later sent as
        // member_id.
        assertEquals("12", waitForRequest("getEquityList").params.get("id"));
        assertEquals("免费洗车", text(row(car.findViewById(R.id.partner_recyclerView), 0), R.id.item_tv_name));

        tap(car.findViewById(R.id.tv_place_open));
        settle();
        // Buying without a car is refused before any payment request.
        assertEquals("请先选择车辆", lastToast());
        assertNull(BackendStandIn.last("xfVehiclepay"));

        // a car is picked from the user's cars
        tap(car.findViewById(R.id.selectCar));
        // The car field opens the user's car list.
        MyCarListActivity cars = next(MyCarListActivity.class);
        waitForRequest("getMyCarList");
        tap(row(cars.findViewById(R.id.rv_content_list), 0));
        // The chosen car comes back as an int id extra, so it is turned into a string to compare
        // with the request parameters.
        Intent chosen = shadowOf(cars).getResultIntent();
        String carId = String.valueOf(chosen.getIntExtra("id", 0));
        // Handing the result back makes the centre fetch that car's details.
        handBack(centre, cars);
        assertEquals(carId, waitForRequest("getMyCarDetail").params.get("car_id"));
        assertEquals(View.VISIBLE, car.findViewById(R.id.myCar_ll).getVisibility());
        assertEquals(chosen.getStringExtra("code"), text(car, R.id.code));
        // The uses left come from the car detail answer and are shown after a fixed label.
        assertEquals("您购买的次卡剩余次数为：7", text(car, R.id.tv_member_time));

        tap(car.findViewById(R.id.tv_place_open));
        BackendStandIn.Request pay = waitForRequest("xfVehiclepay");
        // The payment carries the chosen car and the plan picked on card 1.
        assertEquals(carId, pay.params.get("car_id"));
        assertEquals("12", pay.params.get("member_id"));
        assertUnpaid();
    }

    @Test
    public void theNewMemberCentreSellsBothMembershipsAndAnswersThePayment() {
        // A second screen with the same simple name lives in the member_core package, so it is
        // written out in full to avoid the imported one.
        com.fennerix.cyxf.activity.member_core.MemberCoreActivity centre =
                launch(com.fennerix.cyxf.activity.member_core.MemberCoreActivity.class);
        waitForRequest("getMembershipList");
        tap(page(centre, 0).getView().findViewById(R.id.tv_place_open));
        // Buying straight from tab 0 sends the first plan's id, 1.
        assertEquals("1", waitForRequest("BuyMember").params.get("id"));
        assertUnpaid();

        tapTab(centre, 1);
        // Tab 1 loads its packages with getVip.
        waitForRequest("getVip");
        View service = page(centre, 1).getView();
        RecyclerView packages = service.findViewById(R.id.card_recyclerView);
        // Three service packages are listed; the first card's price is shown until another is
        // chosen.
        assertEquals(3, packages.getAdapter().getItemCount());
        assertEquals("￥699", text(service, R.id.NormalPrice));
        tap(swipedTo(packages, 1));
        assertEquals("￥199", text(service, R.id.NormalPrice));
        ViewGroup table = service.findViewById(R.id.ll_table);
        assertTrue(table.getChildCount() > 0);

        // not paid
        posted.payResults.clear();
        tap(service.findViewById(R.id.tv_place_open));
        // Card 1 of the service packages is sent as member_id 22.
        assertEquals("22", waitForRequest("buyPackagePay").params.get("member_id"));
        assertUnpaid();
        assertEquals(app().getString(R.string.pay_failed), lastToast());

        // a paid answer for a payment started elsewhere is not this screen's
        BackendStandIn.clear();
        // With Session.requestPay not set to this screen's value, a paid answer is ignored here
        // and the status is not fetched again.
        answerPaid();
        assertNull(BackendStandIn.last("getMyCarDetail"));
        // paid for this screen's order: the member status is fetched again
        Session.requestPay = "service_car";
        answerPaid();
        assertEquals("支付成功", lastToast());
        // Being paid makes the screen fetch the member status again through getMyCarDetail.
        waitForRequest("getMyCarDetail");
        assertEquals("共10次,已使用3次", text(service, R.id.tv_member_time));
        // The fetched status shows the total and used counts, and the buy button becomes a renew
        // button.
        assertEquals("立即续费", text(service, R.id.tv_place_open));
    }

    @Test
    public void aMembershipCodeIsExchanged() {
        // ship_id is passed as a string extra and sent unchanged.
        Intent intent = new Intent(app(), MemberCoreExchangeActivity.class).putExtra("ship_id", "8");
        MemberCoreExchangeActivity exchange = launch(MemberCoreExchangeActivity.class, intent);
        type(exchange, R.id.et_exchange, "VIP-7Q2K");
        // Typing a code enables the exchange button.
        assertTrue(exchange.findViewById(R.id.btn_exchange).isEnabled());
        tap(exchange, R.id.btn_exchange);
        BackendStandIn.Request sent = waitForRequest("exchangeMemberCore");
        assertEquals("8", sent.params.get("ship_id"));
        assertEquals("VIP-7Q2K", sent.params.get("exchange_code"));
        // A success opens a message dialog and posts a MessageEvent with code 2.
        assertEquals("会员卡兑换成功", text(lastDialog().getWindow().getDecorView(), R.id.tv_message_message));
        assertEquals(2, posted.messages.get(0).getCode());

        // a used code: the server's message, the button ready again
        BackendStandIn.answer("exchangeMemberCore", "{\"code\":0,\"msg\":\"兑换码已使用\"}");
        exchange = launch(MemberCoreExchangeActivity.class, intent);
        type(exchange, R.id.et_exchange, "VIP-7Q2K");
        tap(exchange, R.id.btn_exchange);
        waitForRequest("exchangeMemberCore");
        assertEquals("兑换码已使用", lastToast());
        // After a refusal the button returns to its starting label, ready for another attempt.
        assertEquals("立即兑换", text(exchange, R.id.btn_exchange));

        // without a ship id the screen closes
        MemberCoreExchangeActivity none = launch(MemberCoreExchangeActivity.class);
        // Without ship_id the screen shows an error toast and closes at once.
        assertEquals("数据错误", lastToast());
        assertTrue(none.isFinishing());
    }

    // ------------------------------------------------------------------ customization

    @Test
    public void aCustomizationIsComposedSignedAndOrdered() {
        // The upload answer supplies the URL that the customization order must send as gqm.
        BackendStandIn.answer("updateSimpleFile", SIGNATURE_UPLOADED);
        CustomizationActivity custom = launch(CustomizationActivity.class);
        // no package yet: the order button opens the menu
        tap(custom, R.id.btn_place_order);
        CustomizationMenuActivity menu = next(CustomizationMenuActivity.class);
        waitForRequest("houseType");
        tap(menu, R.id.btn_place_order);
        settle();
        // Confirming the menu with nothing picked is refused.
        assertEquals("请选择套餐!", lastToast());
        RecyclerView types = menu.findViewById(R.id.rv_list);
        // One add-on is picked from the first house type row and one from the second; their ids
        // reach the order as the list 12,15.
        tap(tagNamed(row(types, 0), "全屋收纳"));
        View meal = tagNamed(row(types, 1), "营养配餐");
        tap(meal);
        // a picked add-on shows its mark
        assertEquals(View.VISIBLE, ((View) meal.getParent()).findViewById(R.id.tv_select).getVisibility());
        // The deposit is three tenths of the total: 10700.0 × 0.3 = 3210.0, and both keep one
        // decimal place as printed.
        assertEquals("总价: ¥ 10700.0", text(menu, R.id.tv_total_price));
        assertEquals("定付: ¥ 3210.0", text(menu, R.id.tv_earnest_price));
        tap(menu, R.id.btn_place_order);
        // Handing the menu's result back fills the deposit on the customization screen.
        handBack(custom, menu);
        assertEquals("3210.0", text(custom, R.id.tv_earnest_price));

        tap(custom, R.id.btn_place_order);
        settle();
        // The order checks run in a fixed order: live-in choice, address, then signature.
        assertEquals("请选择是否住家!", lastToast());
        // Choosing live-in is sent as is_room 1.
        tap(custom, R.id.ll_home_yes);
        tap(custom, R.id.btn_place_order);
        settle();
        assertEquals("请选择服务地址", lastToast());
        tap(custom, R.id.SelectAddress);
        AddressControlActivity address = next(AddressControlActivity.class);
        waitForRequest("MyAddress");
        tap(row(address.findViewById(R.id.rv_content_list), 0));
        // The address id is read from the result before handBack hands it to the screen.
        String addrId = shadowOf(address).getResultIntent().getStringExtra("addrId");
        handBack(custom, address);
        tap(custom, R.id.btn_place_order);
        settle();
        assertEquals("请先签名!", lastToast());
        tap(custom, R.id.sign);
        signOnBoard(custom);
        // Signing uploads the board's image before the order can go out.
        waitForRequest("updateSimpleFile");

        tap(custom, R.id.btn_place_order);
        BackendStandIn.Request order = waitForRequest("auntPay");
        assertEquals("https://img.example/sign/1001.png", order.params.get("gqm"));
        assertEquals("1", order.params.get("is_room"));
        assertEquals("10700.0", order.params.get("combo_money"));
        assertEquals("3210.0", order.params.get("real_money"));
        // The ids of the two add-ons picked, as a JSON-style list.
        assertEquals("[12,15]", order.params.get("combo_set_id"));
        assertEquals(addrId, order.params.get("addres_id"));
        // The date label is a fixed prefix followed by the value sent as times.
        assertEquals(text(custom, R.id.tv_date), "交付日期:" + order.params.get("times"));
        assertUnpaid();
        assertEquals(app().getString(R.string.pay_failed), lastToast());

        // paid for this screen's order
        Session.requestPay = "aunt_pay";
        answerPaid();
        assertEquals("支付成功", lastToast());
        // Once the paid answer is handled, the screen resets the shared marker to empty, so a
        // later paid answer is not taken as its own.
        assertEquals("", Session.requestPay);
    }

    // ------------------------------------------------------------------ insurance

    @Test
    public void insuringAWorkerFromTheMineTabOpensThePolicyPayment() {
        MainActivity main = login();
        tap(main.findViewById(R.id.fourth));
        tap(main, R.id.user_tv_my_insurance);
        BusInsuranceActivity insurance = next(BusInsuranceActivity.class);
        // The insurance plans are queried for the logged-in user's uid, 1001.
        assertEquals("1001", waitForRequest("queryCaseCode").params.get("uid"));
        View mall = page(insurance, 0).getView();
        // The first plan's yearly and monthly prices fill the two radio buttons.
        assertEquals("360.00 元/年", text(mall, R.id.common_rb1));
        assertEquals("35.00 元/月", text(mall, R.id.common_rb2));

        tap(mall.findViewById(R.id.btn_place_order));
        settle();
        // Ordering without a start time is refused first.
        assertEquals("请选择开始时间", lastToast());
        advance(1000);

        tap(row(mall.findViewById(R.id.card_recyclerView), 1));
        // Choosing plan row 1 changes the prices the radios show.
        assertEquals("580.00 元/年", text(mall, R.id.common_rb1));
        // The second radio is the one sent as type 2; the business test, which leaves the radios
        // alone, sends type 1.
        tap(mall.findViewById(R.id.common_rb2));
        tap(mall.findViewById(R.id.select_time));
        // Confirming the picker's preset date sets the start time shown in the settings bar.
        tap(lastDialog().findViewById(R.id.tv_common_confirm));
        tap(mall.findViewById(R.id.select_user));
        // For a user, the workers come from queryWorkHouse with the user's uid.
        assertEquals("1001", waitForRequest("queryWorkHouse").params.get("uid"));
        RecyclerView workers = lastDialog().findViewById(R.id.rv_select_aunt_list);
        tap(row(workers, 1));
        // Worker row 1 is chosen, and its name fills the worker field.
        assertEquals("李桂兰", ((com.hjq.widget.layout.SettingBar) mall.findViewById(R.id.select_user)).getRightText().toString());

        tap(mall.findViewById(R.id.btn_place_order));
        settle();
        // With every field filled, an unticked agreement is the last refusal.
        assertEquals("请您仔细阅读协议的内容并勾选", lastToast());
        advance(1000);
        tap(mall.findViewById(R.id.sw_CheckProtocol));
        tap(mall.findViewById(R.id.btn_place_order));
        BackendStandIn.Request bought = waitForRequest("auntInsurance");
        // uid and work_id come from the chosen worker row, not from the logged-in user.
        assertEquals("3002", bought.params.get("uid"));
        assertEquals("2002", bought.params.get("work_id"));
        assertEquals("ZA2024J02", bought.params.get("case_code"));
        assertEquals("家政责任险", bought.params.get("case_name"));
        assertEquals("2", bought.params.get("type"));
        assertEquals("5500", bought.params.get("money"));
        // The start date is sent exactly as the settings bar shows it.
        assertEquals(((com.hjq.widget.layout.SettingBar) mall.findViewById(R.id.select_time)).getRightText().toString(),
                bought.params.get("start_date"));
        // The policy is paid in a browser: the URL from the answer is opened with ACTION_VIEW.
        Intent pay = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pay.getAction());
        assertEquals("https://insure.example/pay/ZA2024050100001", pay.getDataString());
    }

    @Test
    public void aBusinessInsuresItsStaffAndListsItsPolicies() {
        // Started with id 2, the screen works for a business: its staff come from queryStoreKeep,
        // and the order goes to companyInsurance.
        BusInsuranceActivity insurance = launch(BusInsuranceActivity.class, intentWithId(BusInsuranceActivity.class, "2"));
        waitForRequest("queryCaseCode");
        View mall = page(insurance, 0).getView();
        tap(mall.findViewById(R.id.select_user));
        BackendStandIn.Request staff = waitForRequest("queryStoreKeep");
        // Only the presence of userId is checked, not its value.
        assertTrue(staff.params.containsKey("userId"));
        assertNull(BackendStandIn.last("queryWorkHouse"));
        tap(row(lastDialog().findViewById(R.id.rv_select_aunt_list), 0));
        tap(mall.findViewById(R.id.select_time));
        tap(lastDialog().findViewById(R.id.tv_common_confirm));
        tap(mall.findViewById(R.id.sw_CheckProtocol));
        // the server refuses: its message shows
        BackendStandIn.answer("companyInsurance", "{\"code\":\"500\",\"msg\":\"该人员已在保\"}");
        tap(mall.findViewById(R.id.btn_place_order));
        BackendStandIn.Request bought = waitForRequest("companyInsurance");
        assertEquals("3001", bought.params.get("uid"));
        assertEquals("1", bought.params.get("type"));
        assertEquals("36000", bought.params.get("money"));
        assertEquals("该人员已在保", lastToast());
        // A refused policy opens no payment.
        assertNull(shadowOf(app()).getNextStartedActivity());

        tapTab(insurance, 1);
        // Tab 1 lists past policies from historicalPolicy.
        waitForRequest("historicalPolicy");
        RecyclerView policies = page(insurance, 1).getView().findViewById(R.id.rv_content_list);
        // Row 1 is the first policy; its insured name and money are shown in settings bars.
        View first = row(policies, 1);
        assertEquals("王秀英", ((com.hjq.widget.layout.SettingBar) first.findViewById(R.id.InsuredName)).getRightText().toString());
        assertEquals("360.00 元", ((com.hjq.widget.layout.SettingBar) first.findViewById(R.id.Money)).getRightText().toString());
    }

    @Test
    public void anInsurancePlanIsPickedOnlyWithTheTermsAgreed() {
        SelectInsuranceActivity select = launch(SelectInsuranceActivity.class);
        waitForRequest("getInsuranceList");
        // Prices on this screen are whole yuan per month, unlike the mine tab's two-decimal
        // prices.
        assertEquals("35 元/月", text(select, R.id.common_rb1));
        tap(row(select.findViewById(R.id.card_recyclerView), 1));
        assertEquals("55 元/月", text(select, R.id.common_rb1));
        tap(select, R.id.btn_place_order);
        settle();
        assertEquals("请您仔细阅读协议的内容并勾选", lastToast());
        // Without the ticked agreement the screen stays open.
        assertFalse(select.isFinishing());
        advance(1000);
        tap(select, R.id.sw_CheckProtocol);
        tap(select, R.id.btn_place_order);
        assertTrue(select.isFinishing());
        // Result code 12 with the chosen plan's case code and its monthly price, as a string
        // without decimals.
        assertEquals(12, shadowOf(select).getResultCode());
        Intent result = shadowOf(select).getResultIntent();
        assertEquals("ZA2024J02", result.getStringExtra("case_code"));
        assertEquals("55", result.getStringExtra("insurance_money"));
    }

    // ------------------------------------------------------------------ screens nothing opens

    @Test
    public void aServiceOrderIsRated() {
        OrderServiceEvaluateActivity rate = launch(OrderServiceEvaluateActivity.class, intentWithId(OrderServiceEvaluateActivity.class, "9002"));
        // The order is loaded by order_id from the REQUEST_ID extra.
        assertEquals("9002", waitForRequest("getServiceInfo").params.get("order_id"));
        assertEquals("日常保洁", text(rate, R.id.tv_title));
        assertEquals("168.00", text(rate, R.id.tv_price));
        tap(rate, R.id.btn_evaluate);
        settle();
        // An empty review is refused first.
        assertEquals("评价内容不能为空", lastToast());
        advance(1000);

        // A touch at half the bar's width gives the store a grade of 3; the other two ratings are
        // left alone and are sent as 5.
        touchAt(rate.findViewById(R.id.rb_store), 0.5f);
        type(rate, R.id.et_evaluate, "阿姨做事细致");
        // The counter shows the typed text's six characters out of a 300-character limit.
        assertEquals("6/300", text(rate, R.id.tv_count));
        tap(rate, R.id.btn_evaluate);
        BackendStandIn.Request sent = waitForRequest("serviceEvaluate");
        assertEquals("5", sent.params.get("service_grade"));
        assertEquals("3", sent.params.get("store_grade"));
        assertEquals("5", sent.params.get("aunt_grade"));
        assertEquals("阿姨做事细致", sent.params.get("evaluate"));
        assertEquals("评价成功", lastToast());
        // A successful review posts a MessageEvent with code 2 and closes the screen.
        assertEquals(2, posted.messages.get(0).getCode());
        assertTrue(rate.isFinishing());

        launch(OrderServiceEvaluateActivity.class);
        // Without an order id the screen shows an error toast.
        assertEquals("订单错误", lastToast());
    }

    @Test
    public void anAfterSaleRequestNeedsATypeAndAProblem() {
        OrderServiceAfterSaleActivity after = launch(OrderServiceAfterSaleActivity.class, intentWithId(OrderServiceAfterSaleActivity.class, "9002"));
        // The complaint types are loaded first, so the type menu has rows.
        waitForRequest("getServiceType");
        tap(after, R.id.btn_confirm);
        settle();
        assertEquals("请选择申请类型", lastToast());
        tap(after, R.id.ll_type);
        tap(row(lastDialog().findViewById(R.id.rv_menu_list), 1));
        // Row 1 of the menu is shown in the type field and later sent as type 2.
        assertEquals("服务人员迟到", text(after, R.id.tv_type));
        tap(after, R.id.btn_confirm);
        settle();
        // With a type chosen, an empty problem description is the next refusal.
        assertEquals("请说说您遇到的问题", lastToast());
        type(after, R.id.et_problem, "迟到一小时");
        tap(after, R.id.btn_confirm);
        BackendStandIn.Request sent = waitForRequest("serviceAfterSale");
        assertEquals("9002", sent.params.get("order_id"));
        assertEquals("2", sent.params.get("type"));
        assertEquals("迟到一小时", sent.params.get("info"));
        assertEquals("提交成功", lastToast());
        // A successful submission shows a toast and closes the screen.
        assertTrue(after.isFinishing());
    }

    @Test
    public void theServiceOrderDetailOpens() {
        // Launched with no extras, the screen still builds its layout and stays open.
        OrderServiceDetailActivity detail = launch(OrderServiceDetailActivity.class);
        assertNotNull(detail.findViewById(R.id.btn_place_order));
        assertFalse(detail.isFinishing());
    }

    @Test
    public void anAuntIsPickedFromEitherCompany() {
        SelectAuntActivity select = launch(SelectAuntActivity.class);
        // Tab 0 lists the company's own housekeepers.
        waitForRequest("getAssignAuntsList2");
        View own = page(select, 0).getView();
        RecyclerView list = own.findViewById(R.id.rv_content_list);
        assertEquals("李桂兰", text(row(list, 1), R.id.base_item_user_nickname));
        assertEquals("50岁丨12年经验丨拱墅区丨高中", text(row(list, 1), R.id.base_item_user_tag));
        tap(own.findViewById(R.id.btn_confirm));
        settle();
        // Confirming with no one selected is refused.
        assertEquals("请选择阿姨", lastToast());

        // Cleared so the next check sees only the search request.
        BackendStandIn.clear();
        ((TextView) own.findViewById(R.id.et_search)).setText("李");
        // Typing in the search field sends the text as search with no further tap.
        assertEquals("李", waitForRequest("getAssignAuntsList2").params.get("search"));
        tap(row(list, 1));
        tap(own.findViewById(R.id.btn_confirm));
        assertTrue(select.isFinishing());
        // Result code 11 with the chosen housekeeper's id and name.
        assertEquals(11, shadowOf(select).getResultCode());
        assertEquals("2002", shadowOf(select).getResultIntent().getStringExtra("aunt_id"));
        assertEquals("李桂兰", shadowOf(select).getResultIntent().getStringExtra("aunt_name"));

        select = launch(SelectAuntActivity.class);
        tapTab(select, 1);
        // Tab 1 lists housekeepers from getAuntList instead.
        waitForRequest("getAuntList");
        RecyclerView other = page(select, 1).getView().findViewById(R.id.rv_content_list);
        assertEquals("赵春梅", text(row(other, 0), R.id.base_item_user_nickname));
    }

    @Test
    public void theIndexAndCouponNoticesShowTheirContentUntilConfirmed() {
        // Any launched screen can host the dialogs; this one needs no extras.
        OrderServiceDetailActivity host = launch(OrderServiceDetailActivity.class);
        // A one-element array so the anonymous listener can record the confirm.
        boolean[] confirmed = new boolean[1];
        new ServiceIndexDialog.Builder(host)
                .setIntegral("本单可用服务指数 900，抵扣 45 元")
                .setListener(new ServiceIndexDialog.OnListener() {
                    @Override
                    public void onConfirm(com.hjq.base.BaseDialog dialog) {
                        confirmed[0] = true;
                    }
                })
                .show();
        android.app.Dialog index = lastDialog();
        assertEquals("本单可用服务指数 900，抵扣 45 元", text(index.getWindow().getDecorView(), R.id.tv_content));
        tap(index.findViewById(R.id.tv_confirm));
        // The confirm button both calls the listener and closes the dialog.
        assertTrue(confirmed[0]);
        assertFalse(index.isShowing());

        List<JsonCoupon.DataDTO> coupons = new ArrayList<>();
        // Each pair is the threshold amount, then the amount taken off.
        for (String[] c : new String[][]{{"100", "10"}, {"300", "50"}}) {
            JsonCoupon.DataDTO coupon = new JsonCoupon.DataDTO();
            coupon.setShowPrice(c[0]);
            coupon.setPrice(c[1]);
            coupons.add(coupon);
        }
        new CouponDialog.Builder(host).setList(coupons).show();
        android.app.Dialog notice = lastDialog();
        View content = notice.getWindow().getDecorView();
        // The title counts the coupons in the list.
        assertEquals("恭喜您获得2张优惠券", text(content, R.id.tv_title));
        // Row 1 reads the threshold from setShowPrice and the amount off from setPrice: 300 and
        // 50.
        assertEquals("满300元减50元", text(row(content.findViewById(R.id.rv_coupon), 1), R.id.tv_content));
        tap(content.findViewById(R.id.tv_confirm));
        // The coupon notice has no listener; confirming only closes it.
        assertFalse(notice.isShowing());
    }

    // ------------------------------------------------------------------ helpers

    private static Intent intentWithId(Class<? extends Activity> screen, String id) {
        // Every screen started this way reads its id from the REQUEST_ID string extra.
        return new Intent(app(), screen).putExtra("REQUEST_ID", id);
    }

    private static Intent bookingIntent() {
        // The wages of 5200 are the total the member test expects, and is_live_room and Number are
        // int extras, not strings.
        return new Intent(app(), BuyAuntActivity.class).putExtra("AuntId", "301").putExtra("AuntName", "王秀兰")
                .putExtra("StoreName", "家美洁家政服务中心").putExtra("AvatarUrl", "https://img.example/aunt/301.png")
                .putExtra("Wages", "5200").putExtra("is_live_room", 0).putExtra("Number", 1);
    }

    /** The extras SelectBankCardActivity.start puts for an aunt order. */
    private static Intent bankCardIntent() {
        // addressid, money and signUrl are the values the card tests expect to reach
        // BuyAuntPayOrder as addressid, money and gqm.
        return new Intent(app(), SelectBankCardActivity.class).putExtra("addressid", "301").putExtra("worktime", "2024-5-6 8:30")
                .putExtra("start_day", "2024-5-6").putExtra("content", "").putExtra("money", "5200")
                .putExtra("is_live_room", 0).putExtra("quantity", 1).putExtra("to_uid", "301").putExtra("hyid", "")
                .putExtra("is_happiness_integral", 0).putExtra("is_integral", 0).putExtra("bx_money", "0")
                .putExtra("caseCode", "").putExtra("signUrl", "https://img.example/upload/sign.png");
    }

    private static <F extends Fragment> F shownFragment(FragmentActivity host, Class<F> type) {
        // The first fragment of the type is returned, searched in the fragment manager's order.
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        // Failing with the type's name makes a missing page plain in the test report.
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Taps the tab at the position and lets its page load. */
    private static void tapTab(Activity screen, int position) {
        SmartTabLayout tabs = screen.findViewById(R.id.common_tab);
        // The tab view is taken from the SmartTabLayout at the index, and settle lets the page's
        // requests go out.
        tap(tabs.getTabAt(position));
        settle();
    }

    /** Picks the first address from the address book for a screen that asked for one. */
    private static Intent pickFirstAddress(Activity screen) {
        // The screen's address field is expected to open the address book.
        tap(screen, R.id.address);
        AddressControlActivity address = next(AddressControlActivity.class);
        waitForRequest("MyAddress");
        tap(row(address.findViewById(R.id.rv_content_list), 0));
        // The result is read before handBack passes it on to the screen that asked.
        Intent picked = shadowOf(address).getResultIntent();
        handBack(screen, address);
        // Returned so callers can compare the name, address and addrId the screen received.
        return picked;
    }

    /** Confirms today's date, then the time, in the two pickers. */
    private static void confirmDateAndTime() {
        // The second lastDialog call is needed because the date picker's confirm opens a new time
        // picker dialog.
        tap(lastDialog().findViewById(R.id.tv_common_confirm));
        tap(lastDialog().findViewById(R.id.tv_common_confirm));
    }

    /** Signs on the signature board SignActivity opened for the screen, and hands the signature back. */
    private static void signOnBoard(Activity screen) {
        SignActivity sign = next(SignActivity.class);
        View board = sign.findViewById(R.id.ll_sign_panel);
        // a frame passes, so that the board is laid out on the screen
        advance(100);
        // A zero width would mean the touches fall outside the board and no stroke is drawn.
        assertTrue(board.getWidth() > 0);
        // All four events share one down time and rise in event time, so the board sees them as a
        // single stroke.
        long down = SystemClock.uptimeMillis();
        board.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 40, 60, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(down, down + 20, MotionEvent.ACTION_MOVE, 90, 80, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(down, down + 40, MotionEvent.ACTION_MOVE, 150, 50, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(down, down + 60, MotionEvent.ACTION_UP, 200, 70, 0));
        tap(sign, R.id.tv_sign_confirm);
        // the first confirm asks for the storage permission; the user allows it
        assertFalse(sign.isFinishing());
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(sign, R.id.tv_sign_confirm);
        // Passes the signed board's result back to the screen that opened it.
        handBack(screen, sign);
    }

    private static void touchAt(View view, float fraction) {
        long now = SystemClock.uptimeMillis();
        // The x position is the fraction of the width: 0.5 on a 200-pixel view touches at 100,
        // with y fixed at 5.
        float x = view.getWidth() * fraction;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, 5, 0));
    }

    private static RadioButton radioNamed(ViewGroup specs, String name) {
        // Only RadioGroups that are direct children of specs are searched, one level deep.
        for (int i = 0; i < specs.getChildCount(); i++) {
            if (specs.getChildAt(i) instanceof RadioGroup) {
                RadioGroup group = (RadioGroup) specs.getChildAt(i);
                for (int j = 0; j < group.getChildCount(); j++) {
                    View child = group.getChildAt(j);
                    // contentEquals is used because getText returns a CharSequence that need not
                    // be a String.
                    if (child instanceof RadioButton && name.contentEquals(((RadioButton) child).getText())) {
                        return (RadioButton) child;
                    }
                }
            }
        }
        // The missing label is named in the failure.
        throw new AssertionError("no spec " + name);
    }

    /** The add-on tag of a house type row whose name is the text. */
    private static View tagNamed(View houseType, String name) {
        ViewGroup tags = houseType.findViewById(R.id.fb_Layout);
        // The tags' name labels are compared as read by text.
        for (int i = 0; i < tags.getChildCount(); i++) {
            View tag = tags.getChildAt(i);
            if (name.equals(text(tag, R.id.tv_name))) {
                // The inner item_view is returned because that is the view the tests tap.
                return tag.findViewById(R.id.item_view);
            }
        }
        throw new AssertionError("no tag " + name);
    }

    /** The text of the screen's own view with the id, not of a same-id view in one of its lists. */
    private static String ownText(Activity screen, int id) {
        // The search starts at the window's decor view so the screen's whole layout is covered.
        View found = ownView(screen.getWindow().getDecorView(), id);
        assertNotNull("no view", found);
        return ((TextView) found).getText().toString();
    }

    private static View ownView(View view, int id) {
        // Depth-first, in child order; the first match wins.
        if (view.getId() == id) {
            return view;
        }
        // RecyclerView subtrees are skipped, so row views that reuse the id are never returned.
        if (view instanceof ViewGroup && !(view instanceof RecyclerView)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = ownView(group.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when no view outside lists has the id; ownText turns that into a failed check.
        return null;
    }

    /** Swipes a sideways list along to the card at the position and returns it. */
    private static View swipedTo(RecyclerView list, int position) {
        // Scrolling first lets the card at the position be laid out before row reads it.
        list.scrollToPosition(position);
        return row(list, position);
    }

    /** The payment stand-in answered: not paid. */
    private void assertUnpaid() {
        // settle lets the result reach the bus before the list is read.
        settle();
        // Exactly one result: a second payment in the same test must clear the list first.
        assertEquals(1, posted.payResults.size());
        // A code of -1 together with the failure string marks the payment as not paid.
        assertEquals(-1, posted.payResults.get(0).WxPayResultCode);
        assertEquals(app().getString(R.string.pay_failed), posted.payResults.get(0).content);
    }
}
