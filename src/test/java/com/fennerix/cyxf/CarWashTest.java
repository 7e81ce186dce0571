/*
 * Drives the car-wash screens under Robolectric, from ordering a doorstep wash through managing
 * cars to paying, cancelling, tipping and rating orders. Each test logs in, launches an activity,
 * taps its views and checks what the screen shows along with the parameters of requests recorded
 * by BackendStandIn. BackendStandIn.answer swaps in a canned reply for one scenario, and clear
 * drops the recorded requests so that a later waitForRequest or last sees only what follows. The
 * helpers at the end chain screens: pickCar, pickAddress and pickCoupon each open a picker
 * activity, tap a row and hand the result back to the checkout. payingNeedsACarAnAddressAndATime
 * shows that checkout validates the car, then the address, then the time.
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
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fennerix.carwash.activity.AddCarActivity;
import com.fennerix.carwash.activity.CarCouponActivity;
import com.fennerix.carwash.activity.CarOrderActivity;
import com.fennerix.carwash.activity.CarOrderEvaluateActivity;
import com.fennerix.carwash.activity.CarRankActivity;
import com.fennerix.carwash.activity.CarWashUserProgressActivity;
import com.fennerix.carwash.activity.MapCarWashActivity;
import com.fennerix.carwash.activity.MyCarListActivity;
import com.fennerix.carwash.activity.SelectServiceActivity;
import com.fennerix.cyxf.activity.address.AddressControlActivity;
import com.fennerix.cyxf.activity.cashier.BuyCarWashActivity;
import com.fennerix.cyxf.main.MainActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.widget.layout.SettingBar;
import com.hjq.widget.view.SimpleRatingBar;

import org.junit.Test;

import backend.BackendStandIn;

/**
 * Car wash: ordering a doorstep wash with the user's cars and coupons, and the user's
 * car-wash orders: pay, cancel, tip and rate.
 */
public class CarWashTest extends AppTest {

    // ------------------------------------------------------------------ order a doorstep wash

    @Test
    public void orderingADoorstepWashTakesTheServiceCarAddressTimeAndCoupon() {
        login();
        CarRankActivity rank = launch(CarRankActivity.class);
        // The ranking shows the wash count and the user's own saving with 升 appended; the
        // getEconomy answer in aWaitingVehicleCouponIsAnnouncedOnTheRanking carries the same
        // figures, 12860 and 120.
        assertEquals("12860", text(rank, R.id.tv_wash_count));
        assertEquals("120升", text(rank, R.id.tv_count));
        assertEquals(3, ((RecyclerView) rank.findViewById(R.id.rv_rank)).getAdapter().getItemCount());

        tap(rank, R.id.btn_car_wash);
        SelectServiceActivity services = next(SelectServiceActivity.class);
        waitForRequest("getCarGoods");
        // The ranking's wash button asks for goods 1, the same id later sent as good_id with the
        // order.
        assertEquals("1", BackendStandIn.last("getCarGoods").params.get("goods_id"));
        assertEquals("35.00", text(services, R.id.money));
        // The first spec costs 35.00; tapping the second row of the right-hand list switches the
        // price to 68.00, and that spec is sent later as good_gg 102.
        tap(row(services.findViewById(R.id.recyclerView_Right), 1));
        assertEquals("68.00", text(services, R.id.money));

        tap(services, R.id.btn_place_order);
        BuyCarWashActivity buy = next(BuyCarWashActivity.class);
        assertEquals("精致内外洗车", text(buy, R.id.mName));
        assertEquals("68.00", text(buy, R.id.total));
        assertEquals("有优惠券可用", text(buy, R.id.tv_coupon_tips));

        // Car 0 of the list is car 31, whose details the checkout reads with getCarDetail once the
        // car is handed back.
        pickCar(buy, 0);
        assertEquals("粤B·8B2C6", text(buy, R.id.code));
        assertEquals("31", BackendStandIn.last("getCarDetail").params.get("id"));
        pickAddress(buy);
        // The address bar shows only the first seven characters of the address, followed by an
        // ellipsis.
        assertEquals("深圳市南山区桃...", ((SettingBar) buy.findViewById(R.id.SelectAddress)).getRightText().toString());
        String time = pickTime(buy);
        assertEquals(time, ((SettingBar) buy.findViewById(R.id.SelectTime)).getRightText().toString());
        pickCoupon(buy, 0);
        // The first coupon takes 10.00 off: 68.00 − 10.00 = 58.00.
        assertEquals("58.00", text(buy, R.id.total));

        type(buy, R.id.EditNote, "车停在B2层312车位");
        tap(buy, R.id.BtnPay);
        BackendStandIn.Request order = waitForRequest("BuyVehiclePayOrder");
        assertEquals("1", order.params.get("good_id"));
        assertEquals("102", order.params.get("good_gg"));
        assertEquals("31", order.params.get("vehicle_id"));
        assertEquals("401", order.params.get("addr_id"));
        assertEquals(time, order.params.get("work_time"));
        assertEquals("车停在B2层312车位", order.params.get("remark"));
        // 501 goes with the first coupon row; the second row sends 502 in
        // theWashCardReplacesTheGoodsPriceAndTheCouponComesOffEither.
        assertEquals("501", order.params.get("vehicle_qrcode_id"));
        // No wash card was picked, so member_id is left out of the order entirely.
        assertNull(order.params.get("member_id"));

        // the payment app answers unpaid: the wash pages close and the orders open
        settle();
        // Once the unpaid answer settles, the toast shows and the screens before checkout finish,
        // so the order list is next on the stack.
        assertEquals(app().getString(R.string.pay_failed), lastToast());
        assertTrue(rank.isFinishing());
        assertTrue(services.isFinishing());
        next(CarOrderActivity.class);
    }

    @Test
    public void aPaidWashShowsItsServiceCodeAndLeadsToTheOrders() {
        login();
        BuyCarWashActivity buy = launch(BuyCarWashActivity.class, washIntent());
        pickCar(buy, 0);
        pickAddress(buy);
        pickTime(buy);
        tap(buy, R.id.BtnPay);
        waitForRequest("BuyVehiclePayOrder");

        answerPaid();
        // A paid answer opens a dialog holding the order's service code; its order button closes
        // checkout and opens the order list.
        assertEquals("服务码：6275", text(lastDialog().findViewById(R.id.tv_rand)));
        tap(lastDialog().findViewById(R.id.tv_order));
        assertTrue(buy.isFinishing());
        next(CarOrderActivity.class);
    }

    @Test
    public void payingNeedsACarAnAddressAndATime() {
        login();
        BuyCarWashActivity buy = launch(BuyCarWashActivity.class, washIntent());
        // Each refusal is checked in turn: car first, then address, then time, each toast naming
        // the first thing still missing.
        pay(buy);
        assertEquals("请选择服务车辆", lastToast());
        pickCar(buy, 1);
        pay(buy);
        assertEquals("请选择服务地址", lastToast());
        pickAddress(buy);
        pay(buy);
        assertEquals("请选择上门时间", lastToast());
        // Every refusal happens before the order request, so none reached BackendStandIn.
        assertNull(BackendStandIn.last("BuyVehiclePayOrder"));
    }

    @Test
    public void theWashCardReplacesTheGoodsPriceAndTheCouponComesOffEither() {
        login();
        BuyCarWashActivity buy = launch(BuyCarWashActivity.class, washIntent());
        pickCar(buy, 0);
        // a car without a card is offered one
        assertEquals(View.VISIBLE, buy.findViewById(R.id.cl_card).getVisibility());
        // Ticking the card replaces the goods price with the price of the first card row, 299.00.
        tap(buy, R.id.iv_card_select);
        assertEquals("299.00", text(buy, R.id.total));
        // The second card row costs 199.00, and the second coupon takes 5.00 off it: 199.00 − 5.00
        // = 194.00.
        tap(row(buy.findViewById(R.id.rv_card), 1));
        assertEquals("199.00", text(buy, R.id.buy_card_money));
        pickCoupon(buy, 1);
        assertEquals("194.00", text(buy, R.id.total));
        // without the card: the goods price less the coupon
        tap(buy, R.id.iv_card_select);
        // Unticked, the total falls back to the goods price less the same coupon: 35.00 − 5.00 =
        // 30.00.
        assertEquals("30.00", text(buy, R.id.total));
        assertEquals(View.GONE, buy.findViewById(R.id.rv_card).getVisibility());
        // Ticking again restores 194.00, so the chosen card row and coupon are kept across the
        // toggle.
        tap(buy, R.id.iv_card_select);
        assertEquals("194.00", text(buy, R.id.total));

        pickAddress(buy);
        pickTime(buy);
        tap(buy, R.id.BtnPay);
        BackendStandIn.Request withCard = waitForRequest("BuyVehiclePayOrder");
        // With the card ticked, the order carries the second card row's id as member_id.
        assertEquals("22", withCard.params.get("member_id"));
        assertEquals("502", withCard.params.get("vehicle_qrcode_id"));
    }

    @Test
    public void aMemberCarIsDeductedUnlessItsPassIsUsedUp() {
        login();
        // A member car with member_type 1 is shown as 年卡; with 3 of 26 uses taken, the whole 35.00
        // is deducted, the total drops to 0.00 and coupons are hidden.
        BackendStandIn.answer("getCarDetail", "{\"code\":1,\"data\":{\"is_member\":2,\"member_type\":1,"
                + "\"total_number\":26,\"use_number\":3}}");
        BuyCarWashActivity yearCard = launch(BuyCarWashActivity.class, washIntent());
        pickCar(yearCard, 0);
        assertEquals("年卡", text(yearCard, R.id.member_type));
        assertEquals("幸福省钱年卡抵扣", text(yearCard, R.id.tv_deduction_title));
        assertEquals("35.00", text(yearCard, R.id.tv_deduction_money));
        assertEquals("0.00", text(yearCard, R.id.total));
        assertEquals(View.GONE, yearCard.findViewById(R.id.ll_coupon).getVisibility());

        // A member_type 2 car is shown as 次卡; with use_number equal to total_number there are no
        // uses left, so no deduction shows, coupons return and the full 35.00 is due.
        BackendStandIn.answer("getCarDetail", "{\"code\":1,\"data\":{\"is_member\":2,\"member_type\":2,"
                + "\"total_number\":10,\"use_number\":10}}");
        BuyCarWashActivity usedUp = launch(BuyCarWashActivity.class, washIntent());
        pickCar(usedUp, 0);
        assertEquals("次卡", text(usedUp, R.id.member_type));
        assertEquals(View.GONE, usedUp.findViewById(R.id.ll_deduction).getVisibility());
        assertEquals(View.VISIBLE, usedUp.findViewById(R.id.ll_coupon).getVisibility());
        assertEquals("35.00", text(usedUp, R.id.total));
    }

    @Test
    public void switchingFromAMemberCarToAnotherCarPutsTheFullPriceBack() {
        login();
        BackendStandIn.answer("getCarDetail", "{\"code\":1,\"data\":{\"is_member\":2,\"member_type\":1,"
                + "\"total_number\":26,\"use_number\":3}}");
        BuyCarWashActivity buy = launch(BuyCarWashActivity.class, washIntent());
        pickCar(buy, 0);
        assertEquals("0.00", text(buy, R.id.total));
        // the second car has no pass: the stand-in's own answer
        BackendStandIn.reset();
        // clear empties the recorded requests, so pickCar waits for the second car's getCarDetail
        // rather than finding the first one.
        BackendStandIn.clear();
        pickCar(buy, 1);
        assertEquals("粤B·D35X1", text(buy, R.id.code));
        // The deduction from the first car does not linger: the row is hidden and the goods price
        // is back.
        assertEquals(View.GONE, buy.findViewById(R.id.ll_deduction).getVisibility());
        assertEquals("35.00", text(buy, R.id.total));
    }

    @Test
    public void theCouponsNeedAPickAndOnlyUsableOnesArePicked() {
        login();
        CarCouponActivity coupons = launch(CarCouponActivity.class);
        // the shown page (可使用) and the one beside it (已使用) ask at once, in no set order
        assertEquals(java.util.List.of("1", "2"), valuesSent("getCoupon", "status").stream().sorted()
                .collect(java.util.stream.Collectors.toList()));
        // Confirming with no coupon picked only shows a toast; the page stays open.
        tap(page(coupons, 0).requireView().findViewById(R.id.btn_confirm));
        assertEquals("请选择优惠券", lastToast());
        assertFalse(coupons.isFinishing());
        // used coupons are only shown
        tapTab(coupons, 1);
        assertTrue(valuesSent("getCoupon", "status").contains("2"));
        // The used-coupons page hides its confirm button, so nothing can be picked from it.
        assertEquals(View.GONE, page(coupons, 1).requireView().findViewById(R.id.btn_confirm).getVisibility());
    }

    @Test
    public void aWaitingVehicleCouponIsAnnouncedOnTheRanking() {
        login();
        // With vehicle_qrcode set to 2 in the economy answer, the ranking page opens a dialog
        // announcing a waiting coupon.
        BackendStandIn.answer("getEconomy", "{\"code\":1,\"data\":{\"count\":12860,\"count_economy\":385800,"
                + "\"vehicle_qrcode\":2,\"self\":{\"selfeconomy\":{\"name\":\"陈静\",\"economy\":\"120\"}},\"list\":[]}}");
        launch(CarRankActivity.class);
        assertEquals("您有一张洗车优惠券待使用，下单时可抵扣", text(lastDialog().findViewById(R.id.tv_content)));
    }

    @Test
    public void theMapPageLocatesTheUserAndTakesTheChosenCarOn() {
        // The map page takes its position and address from these properties; the finally block
        // clears them so later tests in the same JVM don't inherit them.
        System.setProperty("cyxf.location.lat", "22.5431");
        System.setProperty("cyxf.location.lng", "113.9346");
        System.setProperty("cyxf.location.address", "广东省深圳市南山区桃园路8号");
        try {
            login();
            // Location permissions are granted before launch, so the page can locate at once
            // rather than asking.
            shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION);
            MapCarWashActivity map = launch(MapCarWashActivity.class);
            assertEquals("广东省深圳市南山区桃园路8号", text(map, R.id.tv_address_doorplate));
            // Submit stays disabled until a car is chosen.
            assertFalse(map.findViewById(R.id.btn_SubmitButton).isEnabled());

            tap(map, R.id.ll_select_car);
            MyCarListActivity cars = next(MyCarListActivity.class);
            waitForRequest("getMyCarList");
            tap(row(cars.findViewById(R.id.rv_content_list), 1));
            // handBack passes the car list's result to the map page, which then shows the plate
            // and enables submit.
            handBack(map, cars);
            assertEquals("粤B·D35X1", text(map, R.id.tv_car_code));
            assertEquals(View.VISIBLE, map.findViewById(R.id.tv_car_code).getVisibility());
            assertTrue(map.findViewById(R.id.btn_SubmitButton).isEnabled());

            tap(map, R.id.btn_SubmitButton);
            next(SelectServiceActivity.class);
        } finally {
            System.clearProperty("cyxf.location.lat");
            System.clearProperty("cyxf.location.lng");
            System.clearProperty("cyxf.location.address");
        }
    }

    // ------------------------------------------------------------------ my cars

    @Test
    public void addingACarOnThePlateKeyboardAndThePickers() {
        login();
        MyCarListActivity cars = launch(MyCarListActivity.class);
        RecyclerView list = cars.findViewById(R.id.rv_content_list);
        assertEquals("大众", text(row(list, 0), R.id.brand));
        // the footer below the cars
        tap(((ViewGroup) row(list, 2)).getChildAt(0));
        AddCarActivity add = next(AddCarActivity.class);

        // The placeholder text is kept so the plate can be shown unchanged until the dialog is
        // confirmed.
        String noPlate = text(add, R.id.tv_car_code);
        tap(add, R.id.tv_car_code);
        KeyboardView keyboard = lastDialog().findViewById(R.id.keyboard_view);
        press(keyboard, '粤');
        // the province is in; the letters and digits follow
        for (char key : "B12345".toCharArray()) {
            press(keyboard, key);
        }
        assertEquals("粤B12345", text(lastDialog().findViewById(R.id.etPlateNumber)));
        // the plate is handed over on confirm, not while it is typed
        assertEquals(noPlate, text(add, R.id.tv_car_code));
        tap(lastDialog().findViewById(R.id.sure));
        assertEquals("粤B12345", text(add, R.id.tv_car_code));

        tap(add, R.id.tv_car_brand);
        waitForRequest("getCarBrand");
        // Brand row 1 is 丰田, whose icon URL is sent as icon on save.
        tap(row(lastDialog().findViewById(R.id.rv_menu_list), 1));
        assertEquals("丰田", text(add, R.id.tv_car_brand));
        tap(add, R.id.tv_car_color);
        waitForRequest("getCarType");
        tap(row(lastDialog().findViewById(R.id.rv_menu_list), 0));
        assertEquals("白色", text(add, R.id.tv_car_color));
        // Colour and type both ask getCarType, so the earlier record is dropped and waitForRequest
        // waits for the new request.
        BackendStandIn.clear();
        tap(add, R.id.tv_car_type);
        waitForRequest("getCarType");
        tap(row(lastDialog().findViewById(R.id.rv_menu_list), 1));
        assertEquals("SUV", text(add, R.id.tv_car_type));

        tap(add, R.id.btn_save);
        BackendStandIn.Request saved = waitForRequest("saveMyCar");
        // A new car is saved with id 0; an edited one keeps its own id, as in the next test.
        assertEquals("0", saved.params.get("id"));
        assertEquals("粤B12345", saved.params.get("code"));
        assertEquals("丰田", saved.params.get("brand"));
        assertEquals("https://img.example/car/toyota.png", saved.params.get("icon"));
        assertEquals("白色", saved.params.get("color"));
        assertEquals("SUV", saved.params.get("type"));
        assertEquals("保存成功", lastToast());
        assertTrue(add.isFinishing());
    }

    @Test
    public void aCarIsSwipedAwayOrEditedFromItsSavedDetails() {
        login();
        MyCarListActivity cars = launch(MyCarListActivity.class);
        RecyclerView list = cars.findViewById(R.id.rv_content_list);
        // the second car is swiped off the list: it is deleted
        row(list, 1);
        ((BaseQuickAdapter<?, ?>) list.getAdapter()).getDraggableModule().getItemTouchHelperCallback()
                .onSwiped(list.findViewHolderForAdapterPosition(1), ItemTouchHelper.START);
        // Firing onSwiped on the adapter's swipe callback deletes car 32, the second row.
        // row(list, 1) ran first so a holder exists at position 1.
        assertEquals("32", waitForRequest("delMyCarId").params.get("id"));
        assertEquals("大众", text(row(list, 0), R.id.brand));
        // one car is left above the footer
        assertEquals(2, list.getAdapter().getItemCount());

        tap(row(list, 0).findViewById(R.id.mycar_edit));
        AddCarActivity edit = next(AddCarActivity.class);
        // The edit page loads the car's saved details by car_id, and they fill the plate and
        // brand.
        assertEquals("31", waitForRequest("getMyCarDetail").params.get("car_id"));
        assertEquals("粤B·8B2C6", text(edit, R.id.tv_car_code));
        assertEquals("大众", text(edit, R.id.tv_car_brand));

        tap(edit, R.id.tv_car_color);
        waitForRequest("getCarType");
        // Only the colour changes, to row 1, 黑色; the type 轿车 and the icon come unchanged from the
        // saved details.
        tap(row(lastDialog().findViewById(R.id.rv_menu_list), 1));
        tap(edit, R.id.btn_save);
        BackendStandIn.Request saved = waitForRequest("saveMyCar");
        assertEquals("31", saved.params.get("id"));
        assertEquals("黑色", saved.params.get("color"));
        assertEquals("轿车", saved.params.get("type"));
        assertEquals("https://img.example/car/vw.png", saved.params.get("icon"));
    }

    @Test
    public void aCarNeedsAPlateStartingWithAProvinceAndAllItsDetails() {
        login();
        AddCarActivity add = launch(AddCarActivity.class);
        tap(add, R.id.tv_car_code);
        KeyboardView keyboard = lastDialog().findViewById(R.id.keyboard_view);
        // After switching the keyboard to letters, a letter as the plate's first key is refused
        // with a toast, and confirming leaves the plate empty.
        press(keyboard, Keyboard.KEYCODE_MODE_CHANGE);
        press(keyboard, 'B');
        assertEquals("车牌异常，请重新输入！", lastToast());
        tap(lastDialog().findViewById(R.id.sure));
        assertEquals("", text(add, R.id.tv_car_code));

        tap(add, R.id.tv_car_brand);
        waitForRequest("getCarBrand");
        tap(row(lastDialog().findViewById(R.id.rv_menu_list), 0));
        // A brand alone is not enough: saving refuses with a toast, and settle lets any pending
        // work run before checking that no save was sent.
        tap(add, R.id.btn_save);
        assertEquals("请完善车辆信息", lastToast());
        settle();
        assertNull(BackendStandIn.last("saveMyCar"));
    }

    // ------------------------------------------------------------------ my car-wash orders

    @Test
    public void myWashOrdersFromTheMineTabPayCancelAndTip() {
        MainActivity main = login();
        // The fourth tab holds the entry to all car-wash orders, which asks for its list with id
        // 0.
        tap(main.findViewById(R.id.fourth));
        tap(main, R.id.user_tr_car_all);
        CarOrderActivity orders = next(CarOrderActivity.class);
        assertTrue(valuesSent("getMyCarOrderList", "id").contains("0"));
        RecyclerView list = page(orders, 0).requireView().findViewById(R.id.rv_content_list);
        assertEquals(3, list.getAdapter().getItemCount());
        View unpaid = row(list, 0);
        assertEquals("订单编号 XC202405060021", text(unpaid, R.id.tv_order));
        assertEquals("待付款", text(unpaid, R.id.tv_status));
        assertEquals("合计：￥35.00", text(unpaid, R.id.tv_total_price));
        // The buttons follow each order's status: the unpaid one can be paid but not tipped, the
        // waiting one can be tipped but not cancelled, and the third can be rated.
        assertEquals(View.VISIBLE, unpaid.findViewById(R.id.tv_pay).getVisibility());
        assertEquals(View.GONE, unpaid.findViewById(R.id.tv_reward).getVisibility());
        View waiting = row(list, 1);
        assertEquals("待服务", text(waiting, R.id.tv_status));
        assertEquals(View.GONE, waiting.findViewById(R.id.tv_cancel).getVisibility());
        assertEquals(View.VISIBLE, waiting.findViewById(R.id.tv_reward).getVisibility());
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.tv_evaluate).getVisibility());

        // pay: the payment app answers unpaid
        tap(unpaid.findViewById(R.id.tv_pay));
        // 9001 is the unpaid order in row 0.
        assertEquals("9001", waitForRequest("conVehiclePayOrder").params.get("id"));
        settle();
        assertEquals(app().getString(R.string.pay_failed), lastToast());

        // cancel, and the list is read again
        BackendStandIn.clear();
        tap(row(list, 0).findViewById(R.id.tv_cancel));
        tap(lastDialog().findViewById(R.id.tv_common_confirm));
        assertEquals("9001", waitForRequest("cancelCarOrderInfo").params.get("id"));
        assertEquals("订单已取消", lastToast());
        // The clock is moved on before waiting for the list to be read again after the cancel.
        advance(500);
        waitForRequest("getMyCarOrderList");

        // tip the washer; an empty amount is refused
        tap(row(list, 1).findViewById(R.id.tv_reward));
        // Confirming with an empty amount only shows a toast, and no tip is sent.
        tap(lastDialog().findViewById(R.id.tv_reward));
        assertEquals("请输入打赏金额", lastToast());
        assertNull(BackendStandIn.last("rewardCarOrder"));
        ((TextView) lastDialog().findViewById(R.id.et_amount)).setText("5");
        tap(lastDialog().findViewById(R.id.tv_reward));
        BackendStandIn.Request tip = waitForRequest("rewardCarOrder");
        // The tip goes to 9002, the waiting order in row 1, with the typed amount as reward_price.
        assertEquals("9002", tip.params.get("id"));
        assertEquals("5", tip.params.get("reward_price"));
    }

    @Test
    public void aPaidTipClosesItsDialogAndTheListIsReadAgain() {
        login();
        // arg_current_item opens the third page, whose list is asked for with id 2.
        CarOrderActivity orders = launch(CarOrderActivity.class,
                new Intent(app(), CarOrderActivity.class).putExtra("arg_current_item", 2));
        assertTrue(valuesSent("getMyCarOrderList", "id").contains("2"));
        RecyclerView list = page(orders, 2).requireView().findViewById(R.id.rv_content_list);
        tap(row(list, 1).findViewById(R.id.tv_reward));
        ((TextView) lastDialog().findViewById(R.id.et_amount)).setText("10");
        tap(lastDialog().findViewById(R.id.tv_reward));
        waitForRequest("rewardCarOrder");
        // The tip dialog stays open while payment is pending.
        assertTrue(lastDialog().isShowing());

        BackendStandIn.clear();
        // A paid answer shows the toast, closes the dialog and reads the list again.
        answerPaid();
        assertEquals("打赏成功", lastToast());
        assertFalse(lastDialog().isShowing());
        waitForRequest("getMyCarOrderList");
    }

    @Test
    public void ratingAnOrderSendsTheGradesTheCommentAndThePhotos() throws Exception {
        login();
        CarOrderActivity orders = launch(CarOrderActivity.class,
                new Intent(app(), CarOrderActivity.class).putExtra("arg_current_item", 4));
        RecyclerView list = page(orders, 4).requireView().findViewById(R.id.rv_content_list);
        // Page 4, row 2 is order 9003, whose rating page loads it by id.
        tap(row(list, 2).findViewById(R.id.tv_evaluate));
        CarOrderEvaluateActivity rate = next(CarOrderEvaluateActivity.class);
        assertEquals("9003", waitForRequest("getCarOrderInfo").params.get("id"));
        assertEquals("标准外观洗车", text(rate, R.id.tv_title));

        ((SimpleRatingBar) rate.findViewById(R.id.rb_service)).setGrade(4);
        ((SimpleRatingBar) rate.findViewById(R.id.rb_wash)).setGrade(3);
        type(rate, R.id.et_evaluate, "师傅很准时，车洗得干净");
        // The counter shows the comment's length against its limit: 11 characters of 200.
        assertEquals("11/200", text(rate, R.id.tv_count));

        RecyclerView photos = rate.findViewById(R.id.rv_img);
        pickPhotos(rate, photos, "front.png", "back.png", "inside.png");
        // three photos fill the grid: no cell is left to add one
        assertEquals(3, photos.getAdapter().getItemCount());
        tap(row(photos, 2).findViewById(R.id.iv_cancel));
        // Removing the third photo still leaves three cells, and only the first two files are
        // uploaded later.
        assertEquals(3, photos.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, row(photos, 2).findViewById(R.id.fl_img).getVisibility());

        BackendStandIn.clear();
        tap(rate, R.id.btn_evaluate);
        // The remaining photos are uploaded first, their names joined by a comma, and the rating
        // follows.
        assertEquals("front.png,back.png", waitForRequest("updateListUrl").params.get("files"));
        BackendStandIn.Request rated = waitForRequest("evaluateCarOrder");
        assertEquals("9003", rated.params.get("order_id"));
        assertEquals("4", rated.params.get("service_grade"));
        // pro_grade was never set here, so 5 is the value that bar starts with.
        assertEquals("5", rated.params.get("pro_grade"));
        assertEquals("3", rated.params.get("wash_grade"));
        assertEquals("师傅很准时，车洗得干净", rated.params.get("evaluate"));
        // img_url carries the URL returned by the upload, not the local file names.
        assertEquals("https://img.example/upload/20240501/f1.png", rated.params.get("img_url"));
        assertEquals("评价成功", lastToast());
        assertTrue(rate.isFinishing());
        // the orders are read again
        waitForRequest("getMyCarOrderList");
    }

    @Test
    public void theOrderProgressShowsTheWasherAndLeadsToTheRating() {
        login();
        CarWashUserProgressActivity progress = launch(CarWashUserProgressActivity.class,
                new Intent(app(), CarWashUserProgressActivity.class).putExtra("REQUEST_ID", "9003"));
        // The progress page reads the order named by REQUEST_ID as soon as it opens.
        assertEquals("9003", BackendStandIn.last("getCarOrderInfo").params.get("id"));
        assertEquals("待评价", text(progress, R.id.step_tips));
        assertEquals("粤B·8B2C6", text(progress, R.id.carCode));
        assertEquals("刘师傅", text(progress, R.id.tv_washer_name));
        assertEquals("36岁 | 5年经验 | 湖南人 | 高中", text(progress, R.id.tv_washer_info));
        assertEquals("10", text(progress, R.id.tv_coupon_deduct_price));
        // A rated order has nothing to pay, so its pay button is hidden.
        assertEquals(View.GONE, progress.findViewById(R.id.tv_pay).getVisibility());

        tap(progress, R.id.tv_evaluate);
        CarOrderEvaluateActivity rate = next(CarOrderEvaluateActivity.class);
        // The rating page gets the same order id in its intent.
        assertEquals("9003", rate.getIntent().getStringExtra("REQUEST_ID"));

        // rated without photos: nothing is uploaded, and the progress is read again
        BackendStandIn.clear();
        tap(rate, R.id.btn_evaluate);
        // With no photos, img_url is sent as an empty string and no upload request is made.
        assertEquals("", waitForRequest("evaluateCarOrder").params.get("img_url"));
        assertNull(BackendStandIn.last("updateListUrl"));
        assertEquals("9003", waitForRequest("getCarOrderInfo").params.get("id"));
    }

    @Test
    public void anUnpaidOrderIsPaidByItsKindAndCanBeCancelled() throws Exception {
        login();
        // an order of another kind than a car wash goes to its own payment
        BackendStandIn.answer("getCarOrderInfo", "{\"code\":1,\"data\":{\"id\":9101,\"order_number\":\"HY202405060004\","
                + "\"good_id\":2,\"status\":1,\"status2\":1,\"price\":\"99.00\",\"real_price\":\"99.00\","
                + "\"info\":{\"info_gg\":[{\"name\":\"汽车美容套餐\",\"price\":\"99.00\"}]}}}");
        CarWashUserProgressActivity progress = launch(CarWashUserProgressActivity.class,
                new Intent(app(), CarWashUserProgressActivity.class).putExtra("REQUEST_ID", "9101"));
        assertEquals("待付款", text(progress, R.id.step_tips));
        assertEquals(View.VISIBLE, progress.findViewById(R.id.tv_cancel).getVisibility());
        tap(progress, R.id.tv_pay);
        paidBeforeTheStandIn("car_order_detail");
        assertEquals("9101", BackendStandIn.last("conHytcPayOrder").params.get("id"));
        assertNull(BackendStandIn.last("conVehiclePayOrder"));
        BackendStandIn.clear();
        // After payment a dialog shows the service code; confirming it reads the order again.
        assertEquals("服务码：4410", text(lastDialog().findViewById(R.id.tv_rand)));
        tap(lastDialog().findViewById(R.id.tv_confirm));
        waitForRequest("getCarOrderInfo");

        tap(progress, R.id.tv_cancel);
        tap(lastDialog().findViewById(R.id.tv_common_confirm));
        assertEquals("9101", waitForRequest("cancelCarOrderInfo").params.get("id"));
        assertEquals("订单已取消", lastToast());
    }

    @Test
    public void aPaidOrderIsReadAgainWithoutItsPayButton() throws Exception {
        login();
        // The template fills status and status2, so one reply can be sent first as unpaid (1, 1)
        // and then as paid (2, 2).
        String order = "{\"code\":1,\"data\":{\"id\":9101,\"order_number\":\"HY202405060004\",\"good_id\":2,"
                + "\"status\":%d,\"status2\":%d,\"price\":\"99.00\",\"real_price\":\"99.00\","
                + "\"info\":{\"info_gg\":[{\"name\":\"汽车美容套餐\",\"price\":\"99.00\"}]}}}";
        BackendStandIn.answer("getCarOrderInfo", String.format(order, 1, 1));
        CarWashUserProgressActivity progress = launch(CarWashUserProgressActivity.class,
                new Intent(app(), CarWashUserProgressActivity.class).putExtra("REQUEST_ID", "9101"));
        // Status 1 shows the pay button.
        assertEquals(View.VISIBLE, progress.findViewById(R.id.tv_pay).getVisibility());
        tap(progress, R.id.tv_pay);
        paidBeforeTheStandIn("car_order_detail");

        // paid, the order now waits for a washer to take it
        BackendStandIn.answer("getCarOrderInfo", String.format(order, 2, 2));
        BackendStandIn.clear();
        tap(lastDialog().findViewById(R.id.tv_confirm));
        waitForRequest("getCarOrderInfo");
        // After the reread with status 2, the page shows 待接单, hides pay and still offers cancel.
        assertEquals("待接单", text(progress, R.id.step_tips));
        assertEquals(View.GONE, progress.findViewById(R.id.tv_pay).getVisibility());
        assertEquals(View.VISIBLE, progress.findViewById(R.id.tv_cancel).getVisibility());
    }

    // ------------------------------------------------------------------ helpers

    /** What SelectServiceActivity hands the checkout for the standard wash. */
    private static Intent washIntent() {
        // good_gg 101 and price 35.00 make the checkout start on the standard wash without going
        // through the service list.
        return new Intent(app(), BuyCarWashActivity.class).putExtra("good_id", 1).putExtra("good_gg", 101)
                .putExtra("name", "标准外观洗车").putExtra("img", "https://img.example/carwash/standard.png")
                .putExtra("Price", "35.00");
    }

    /** Taps pay, and waits out the button's refusal. */
    private static void pay(BuyCarWashActivity buy) {
        tap(buy, R.id.BtnPay);
        // Without the wait, the next tap would fall inside the button's refusal and show no new
        // toast.
        advance(1000);
    }

    private static void pickCar(BuyCarWashActivity buy, int position) {
        // The car list is opened from the checkout and filled by getMyCarList before the row is
        // tapped.
        tap(buy, R.id.selectCar);
        MyCarListActivity cars = next(MyCarListActivity.class);
        waitForRequest("getMyCarList");
        tap(row(cars.findViewById(R.id.rv_content_list), position));
        handBack(buy, cars);
        // The checkout asks getCarDetail for the handed-back car; waiting for it means the member
        // and card rows are settled when the caller checks them.
        waitForRequest("getCarDetail");
    }

    private static void pickAddress(BuyCarWashActivity buy) {
        // The answer is set before the list opens, so row 0 is address 401, the id sent as
        // addr_id.
        BackendStandIn.answer("MyAddress", "[{\"id\": \"401\", \"user_name\": \"陈静\", \"tel\": \"13800000001\", "
                + "\"area\": [\"广东省\", \"深圳市\", \"南山区\"], \"address\": \"深圳市南山区桃园路8号\", "
                + "\"doorplate\": \"2栋502\", \"is_default\": \"1\", \"lat\": \"22.5431\", \"lng\": \"113.9346\"}]");
        tap(buy, R.id.SelectAddress);
        AddressControlActivity addresses = next(AddressControlActivity.class);
        waitForRequest("MyAddress");
        tap(row(addresses.findViewById(R.id.rv_content_list), 0));
        handBack(buy, addresses);
    }

    /** Picks the 18th of next month at 9:30 in the two pickers; returns the time as the screen writes it. */
    private static String pickTime(BuyCarWashActivity buy) {
        tap(buy, R.id.SelectTime);
        NumberPicker year = lastDialog().findViewById(R.id.np_date_year);
        NumberPicker month = lastDialog().findViewById(R.id.np_date_month);
        // The next month is chosen: month 12 rolls over to month 1 of the next year, while month 5
        // becomes 6 in the same year.
        int y = month.getValue() == 12 ? year.getValue() + 1 : year.getValue();
        int m = month.getValue() % 12 + 1;
        year.setValue(y);
        month.setValue(m);
        ((NumberPicker) lastDialog().findViewById(R.id.np_date_day)).setValue(18);
        // The first confirm accepts the date and leads to the hour and minute pickers; the second
        // confirm sets the time.
        tap(lastDialog().findViewById(R.id.tv_common_confirm));
        ((NumberPicker) lastDialog().findViewById(R.id.np_time_hour)).setValue(9);
        ((NumberPicker) lastDialog().findViewById(R.id.np_time_minute)).setValue(30);
        tap(lastDialog().findViewById(R.id.tv_common_confirm));
        // The returned text has no leading zeros, year-month-18 9:30, matching what the screen
        // shows and sends as work_time.
        return y + "-" + m + "-18 9:30";
    }

    private static void pickCoupon(BuyCarWashActivity buy, int position) {
        tap(buy, R.id.ll_coupon);
        CarCouponActivity coupons = next(CarCouponActivity.class);
        // Coupons are picked from page 0, the usable ones.
        View page = page(coupons, 0).requireView();
        tap(row(page.findViewById(R.id.rv_coupon), position));
        tap(page.findViewById(R.id.btn_confirm));
        handBack(buy, coupons);
    }

    /** The user picks the pictures (small files) in the picker the first cell of the grid opens. */
    private static void pickPhotos(Activity screen, RecyclerView grid, String... names) throws Exception {
        // Tapping the grid's first cell opens the picker, and choosePhotos answers it with the
        // named files.
        tap(row(grid, 0));
        choosePhotos(screen, names);
    }

    private static void tapTab(Activity screen, int position) {
        ((ViewPager) screen.findViewById(R.id.common_vp)).setCurrentItem(position);
        settle();
    }

    /** Presses the key with the code on the keyboard, as a finger would. */
    private static void press(KeyboardView keyboard, int code) {
        Keyboard.Key key = null;
        // If several keys carry the code, the last one found is pressed; if none does, the
        // assertion names the missing code.
        for (Keyboard.Key k : keyboard.getKeyboard().getKeys()) {
            if (k.codes[0] == code) {
                key = k;
            }
        }
        assertNotNull("no key " + code, key);
        // The touch lands at the key's centre, offset by the view's padding, since key coordinates
        // exclude it.
        float x = keyboard.getPaddingLeft() + key.x + key.width / 2f;
        float y = keyboard.getPaddingTop() + key.y + key.height / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and then an up at the same point, 50 ms apart, count as one tap on the key;
        // settle then lets the keyboard's listener finish.
        keyboard.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        keyboard.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }
}
