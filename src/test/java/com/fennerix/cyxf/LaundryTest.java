/*
 * Drives the cabinet laundry screens end to end under Robolectric with native graphics. Each test
 * taps views, reads the rendered texts and checks the requests that BackendStandIn records.
 * BackendStandIn's canned answers can be replaced with answer(), and clear() empties its log so a
 * later wait can only match a fresh request. The cabinet tests walk from the list to the cabinet
 * detail and its cart, then the booking form, the agreement and the confirmation dialog. The order
 * tests rely on scan(), which renders a real QR code to a temporary PNG for CaptureActivity and
 * hands the scanner's result back to the caller. The merchant tests pay for a package and fill the
 * settlement form, where pickPicture() feeds the image picker and waits for each upload.
 */
package com.fennerix.cyxf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fennerix.cyxf.activity.SearchPOIActivity;
import com.fennerix.cyxf.activity.laundry_wash.LaundryDetailActivity;
import com.fennerix.cyxf.activity.laundry_wash.LaundryOrderActivity;
import com.fennerix.cyxf.activity.laundry_wash.LaundryOrderBillActivity;
import com.fennerix.cyxf.activity.laundry_wash.LaundryWashActivity;
import com.fennerix.cyxf.activity.laundry_wash.agreement.AgreementLaundryActivity;
import com.fennerix.cyxf.activity.laundry_wash.bill.OrderLaundryActivity;
import com.fennerix.cyxf.activity.laundry_wash.bill.OrderLaundryDetailActivity;
import com.fennerix.cyxf.activity.laundry_wash.info.LaundryInfoActivity;
import com.fennerix.cyxf.activity.laundry_wash.join.LaundryJoinActivity;
import com.fennerix.cyxf.event.EWxPayResultCodeComplete;
import com.fennerix.cyxf.main.MainActivity;
import com.fennerix.cyxf.ui.ImageSelectActivity;
import com.fennerix.zxing.activity.CaptureActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import backend.BackendStandIn;

/**
 * Laundry at smart cabinets: booking at a cabinet, following a laundry order by scanning,
 * and joining as a laundry merchant.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaundryTest extends AppTest {

    /** What the cabinet's code reads, as printed on it. */
    private static final String CABINET_CODE = "https://laundry.example/cabinet?laundry_number=SZ-LG-0102";

    // ------------------------------------------------------------------ book at a cabinet

    @Test
    public void bookingAtACabinetOrdersItsCartAndOpensTheOrders() throws Exception {
        login();
        LaundryWashActivity cabinets = launch(LaundryWashActivity.class);
        // The cabinet list's first load asks for page 1; the three rows that follow come from that
        // one answer.
        assertEquals("1", BackendStandIn.last("getLaundryCabinet").params.get("page"));
        RecyclerView list = cabinets.findViewById(R.id.rv_content_list);
        assertEquals(3, list.getAdapter().getItemCount());
        View first = row(list, 0);
        assertEquals("龙岗万科城智能洗衣柜", text(first, R.id.tv_title));
        assertEquals("广东省深圳市龙岗区坂田街道万科城北门", text(first, R.id.tv_address));
        assertEquals("6", text(first, R.id.tv_empty));

        // Tapping a row opens its detail keyed by that row's cabinet number, SZ-LG-0101.
        // CABINET_CODE names a different cabinet, SZ-LG-0102, which the scanning tests expect to
        // see sent.
        tap(first);
        LaundryDetailActivity detail = next(LaundryDetailActivity.class);
        assertEquals("SZ-LG-0101", BackendStandIn.last("getCabinetDetail").params.get("cabinet_num"));
        // The goods list is its own request, so the test waits for it before reading the badge and
        // the total, which would otherwise still be empty.
        waitForRequest("getLaundryGoods");
        assertEquals("智能储柜序号 SZ-LG-0101", text(detail, R.id.tv_device_num));
        // Before the change the cart holds 2 pieces for ￥63.00. After one more shirt the booking
        // shows 3 pieces and ￥88.00, so one shirt adds ￥25.00.
        assertEquals("2", text(detail, R.id.tv_shopping_cart));
        assertEquals("￥63.00", text(detail, R.id.tv_total_price));

        // one more shirt from the goods tab
        RecyclerView goods = page(detail, 0).requireView().findViewById(R.id.recyclerView_Right);
        View shirt = row(goods, 0);
        assertEquals("衬衫干洗", text(shirt, R.id.tv_title));
        // The add button sends operate 1 with the goods id and the cabinet's device number, so the
        // change lands in this cabinet's cart only.
        tap(shirt.findViewById(R.id.iv_add));
        BackendStandIn.Request added = waitForRequest("updateLaundryShoppingCart");
        assertEquals("201", added.params.get("goods_id"));
        assertEquals("1", added.params.get("operate"));
        assertEquals("SZ-LG-0101", added.params.get("device_number"));
        assertEquals("￥88.00", text(detail, R.id.tv_total_price));

        // Tapping the badge opens the cart panel, whose first row now counts 2; tapping the shadow
        // behind it closes it again.
        tap(detail, R.id.tv_shopping_cart);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.cl_shopping_cart).getVisibility());
        assertEquals("2", text(row(detail.findViewById(R.id.rv_goods), 0), R.id.tv_num));
        tap(detail, R.id.v_shadow);
        assertEquals(View.GONE, detail.findViewById(R.id.cl_shopping_cart).getVisibility());

        // the server keeps the cart as it answered the change
        BackendStandIn.answer("getLaundryShoppingCart", data("updateLaundryShoppingCart"));
        // The order form reads the cart again on its own, so its 3 pieces and ￥88.00 come from the
        // answer set just above, not from the detail screen.
        tap(detail, R.id.btn_order);
        LaundryOrderActivity order = next(LaundryOrderActivity.class);
        assertEquals("SZ-LG-0101", text(order, R.id.tv_device_num));
        assertEquals("共3件", text(order, R.id.tv_goods_num));
        assertEquals("￥88.00", text(order, R.id.tv_total));

        // tapLink calls the span's onClick directly, so the agreement opens without a real touch
        // passing through the text's movement method.
        tapLink(order.findViewById(R.id.tv_tips));
        next(AgreementLaundryActivity.class);

        type(order, R.id.et_note, "羽绒服请低温烘干");
        tap(order, R.id.btn_order);
        BackendStandIn.Request booked = waitForRequest("doLaundryOrder");
        assertEquals("SZ-LG-0101", booked.params.get("device_number"));
        assertEquals("羽绒服请低温烘干", booked.params.get("note"));
        // The confirmation names the cabinet and the box the booking was given, read from the
        // doLaundryOrder answer.
        assertEquals("为您分配 SZ-LG-0101柜 5号柜", dialogMessage());

        // Confirming finishes the cabinet list, the detail and the order form together and opens
        // the laundry orders, so the back stack does not return to a booked cart.
        tap(lastDialog().findViewById(R.id.tv_common_confirm));
        assertTrue(cabinets.isFinishing());
        assertTrue(detail.isFinishing());
        assertTrue(order.isFinishing());
        next(OrderLaundryActivity.class);
    }

    @Test
    public void theCartAndTheBookingFollowTheirRules() {
        login();
        // a cabinet screen without a cabinet number closes at once
        LaundryDetailActivity none = launch(LaundryDetailActivity.class);
        // Without a cabinet_num extra the screen toasts, finishes, and never sends a detail
        // request.
        assertEquals("柜号错误", lastToast());
        assertTrue(none.isFinishing());
        assertNull(BackendStandIn.last("getCabinetDetail"));

        // emptying the cart hides its count and stops the order
        LaundryDetailActivity detail = launch(LaundryDetailActivity.class,
                new Intent(app(), LaundryDetailActivity.class).putExtra("cabinet_num", "SZ-LG-0101"));
        // The order button's enabled state follows the cart, so the cart answer must have arrived
        // before it is read.
        waitForRequest("getLaundryShoppingCart");
        assertTrue(detail.findViewById(R.id.btn_order).isEnabled());
        tap(detail, R.id.tv_shopping_cart);
        // Emptying sends one delete for the whole cart of the cabinet, keyed by device number
        // rather than by goods.
        tap(detail, R.id.tv_empty_cart);
        assertEquals("SZ-LG-0101", waitForRequest("delLaundryShoppingCart").params.get("device_number"));
        // An empty cart hides its badge, shows ￥0.00, disables ordering and leaves the panel
        // closed.
        assertEquals(View.GONE, detail.findViewById(R.id.tv_shopping_cart).getVisibility());
        assertEquals("￥0.00", text(detail, R.id.tv_total_price));
        assertFalse(detail.findViewById(R.id.btn_order).isEnabled());
        assertEquals(View.GONE, detail.findViewById(R.id.cl_shopping_cart).getVisibility());
        // an empty cart's panel does not open
        tap(detail, R.id.iv_shopping_cart);
        assertEquals(View.GONE, detail.findViewById(R.id.cl_shopping_cart).getVisibility());

        // the terms are ticked to begin with; unticked, no booking is sent
        LaundryOrderActivity order = launch(LaundryOrderActivity.class,
                new Intent(app(), LaundryOrderActivity.class).putExtra("device_number", "SZ-LG-0101"));
        // The terms box on this form starts ticked, so this single tap unticks it.
        tap(order, R.id.iv_check);
        tap(order, R.id.btn_order);
        assertEquals("请先阅读条款", lastToast());
        assertNull(BackendStandIn.last("doLaundryOrder"));

        // ticked again (once the button shows the refusal no more), a booking the server refuses
        // shows why and stays
        advance(1000);
        tap(order, R.id.iv_check);
        // An answer with code 0 counts as a refusal, and its msg becomes the toast; the form stays
        // open so the booking can be retried.
        BackendStandIn.answer("doLaundryOrder", "{\"code\":0,\"msg\":\"该柜暂无空箱\"}");
        tap(order, R.id.btn_order);
        waitForRequest("doLaundryOrder");
        assertEquals("该柜暂无空箱", lastToast());
        assertFalse(order.isFinishing());
    }

    @Test
    public void theNewerBookingScreenBooksOnceTheTermsAreTicked() {
        login();
        LaundryOrderBillActivity bill = launch(LaundryOrderBillActivity.class,
                new Intent(app(), LaundryOrderBillActivity.class).putExtra("device_number", "SZ-LG-0101"));
        assertEquals("龙岗万科城智能洗衣柜", text(bill, R.id.tv_title));
        assertEquals("6", text(bill, R.id.tv_residue_box));
        assertEquals("共2件", text(bill, R.id.tv_goods_num));

        // Unlike the older form, cb_check here starts unticked, so the very first order tap is
        // refused.
        tap(bill, R.id.btn_order);
        assertEquals("请先阅读条款", lastToast());
        assertNull(BackendStandIn.last("doLaundryOrder"));

        tapLink(bill.findViewById(R.id.tv_tips));
        next(AgreementLaundryActivity.class);
        advance(1000);
        // One tap is enough to tick the box here, after advance() has let the order button's guard
        // against quick repeat taps lapse.
        tap(bill, R.id.cb_check);
        tap(bill, R.id.btn_order);
        // No note was typed, so the booking carries an empty note rather than leaving the
        // parameter out.
        assertEquals("", waitForRequest("doLaundryOrder").params.get("note"));
        tap(lastDialog().findViewById(R.id.tv_common_confirm));
        assertTrue(bill.isFinishing());
        next(OrderLaundryActivity.class);
    }

    // ------------------------------------------------------------------ follow a laundry order

    @Test
    public void followingAnOrderFromTheMineTabScansToOpenAndToPay() throws Exception {
        MainActivity main = login();
        // The fourth bottom tab holds the user's shortcuts; user_tr_laundry_all opens the laundry
        // orders on their first tab.
        tap(main.findViewById(R.id.fourth));
        tap(main, R.id.user_tr_laundry_all);
        OrderLaundryActivity orders = next(OrderLaundryActivity.class);
        // each tab asks for its own orders: the first, "全部", for id 0
        assertTrue(valuesSent("getOrderLaundryList", "id").contains("0"));
        RecyclerView list = page(orders, 0).requireView().findViewById(R.id.rv_content_list);
        assertEquals(3, list.getAdapter().getItemCount());
        View booked = row(list, 0);
        assertEquals("订单编号：XY202405060012", text(booked, R.id.tv_num));
        assertEquals("预约单", text(booked, R.id.tv_status));
        // A booked order offers cancel and scan but no pay; a waiting order offers pay but no
        // scan, so each row's buttons follow its status.
        assertEquals("分配 5号柜", text(booked, R.id.tv_case_no));
        assertEquals(View.VISIBLE, booked.findViewById(R.id.tv_cancel).getVisibility());
        assertEquals(View.GONE, booked.findViewById(R.id.tv_pay).getVisibility());
        View waiting = row(list, 1);
        assertEquals("待取件", text(waiting, R.id.tv_status));
        assertEquals(View.VISIBLE, waiting.findViewById(R.id.tv_pay).getVisibility());
        assertEquals(View.GONE, waiting.findViewById(R.id.tv_scan).getVisibility());

        // scan the cabinet to put the clothes in
        tap(booked.findViewById(R.id.tv_scan));
        // The scanner result goes back to the orders screen, which takes the device number after
        // laundry_number= and pairs it with the row's order number.
        scan(orders, CABINET_CODE);
        BackendStandIn.Request opened = waitForRequest("scanLaundryOpen");
        assertEquals("XY202405060012", opened.params.get("order"));
        assertEquals("SZ-LG-0102", opened.params.get("device_num"));
        assertEquals("开门成功", lastToast());

        // scan to pay for the washed clothes: the payment app answers unpaid
        tap(row(list, 1).findViewById(R.id.tv_pay));
        scan(orders, CABINET_CODE);
        BackendStandIn.Request pay = waitForRequest("scanLaundryPay");
        assertEquals("XY202405020007", pay.params.get("order"));
        assertEquals("SZ-LG-0102", pay.params.get("device_num"));
        // settle() lets the pay request's answer reach the screen; with no payment result coming
        // back, the failure text is shown.
        settle();
        assertEquals(app().getString(R.string.pay_failed), lastToast());

        // cancel the booking
        BackendStandIn.clear();
        tap(row(list, 0).findViewById(R.id.tv_cancel));
        tap(lastDialog().findViewById(R.id.tv_common_confirm));
        assertEquals("XY202405060012", waitForRequest("cancelLaundryOrder").params.get("order"));
        assertEquals("订单已取消", lastToast());
        // The list reloads only after a delay, and 500 ms of clock lets that reload run.
        advance(500);
        waitForRequest("getOrderLaundryList");

        // the order's detail
        tap(row(list, 1).findViewById(R.id.tv_detail));
        OrderLaundryDetailActivity detail = next(OrderLaundryDetailActivity.class);
        assertEquals("XY202405020007", BackendStandIn.last("getOrderLaundryDetail").params.get("order"));
        assertEquals("待取件", text(detail, R.id.tv_title));
        // The detail joins the cabinet number and the box number with a slash, both read from the
        // detail answer.
        assertEquals("SZ-LG-0102/12号柜", text(detail, R.id.tv_cabinet_num));
        assertEquals("云谷洁净洗衣店", text(detail, R.id.tv_service));
        assertEquals("共2件", text(detail, R.id.tv_goods_num));
        assertEquals("￥45.00", text(detail, R.id.tv_total));
        // the progress shows the newest step first
        assertEquals("待取件", text(row(detail.findViewById(R.id.rv_progress), 0), R.id.tv_type));
        // The detail's buttons follow the same status rule as the list rows: a waiting order can
        // be paid but not cancelled.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_pay).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.tv_cancel).getVisibility());
    }

    @Test
    public void aPaidOrderOpensTheDoorAgainWhenItStayedShut() throws Exception {
        login();
        OrderLaundryDetailActivity detail = launch(OrderLaundryDetailActivity.class,
                new Intent(app(), OrderLaundryDetailActivity.class).putExtra("order", "XY202405020007"));
        tap(detail, R.id.tv_pay);
        scan(detail, CABINET_CODE);

        // the payment app answers paid; the user says the door did not open
        paidBeforeTheStandIn("order_laundry_detail");
        // The log is emptied after the payment, so the open request awaited below is a new one
        // caused by the dialog answer.
        BackendStandIn.clear();
        assertEquals("支付成功", lastToast());
        assertEquals("门已打开？", dialogMessage());
        // Answering that the door stayed shut resends the open request with the same order and
        // cabinet, then the detail reloads after 500 ms.
        tap(lastDialog().findViewById(R.id.tv_common_cancel));
        BackendStandIn.Request opened = waitForRequest("scanLaundryOpen");
        assertEquals("XY202405020007", opened.params.get("order"));
        assertEquals("SZ-LG-0102", opened.params.get("device_num"));
        advance(500);
        waitForRequest("getOrderLaundryDetail");
    }

    @Test
    public void aCodeThatIsNoCabinetsIsRefused() throws Exception {
        login();
        OrderLaundryDetailActivity detail = launch(OrderLaundryDetailActivity.class,
                new Intent(app(), OrderLaundryDetailActivity.class).putExtra("order", "XY202405020007"));
        tap(detail, R.id.tv_pay);
        // A code without the laundry_number= marker is refused before any request is sent.
        scan(detail, "https://shop.example/goods?id=12");
        settle();
        assertEquals("扫码错误，请重试", lastToast());
        // the marker with nothing after it is no cabinet either
        tap(detail, R.id.tv_pay);
        scan(detail, "https://laundry.example/cabinet?laundry_number=");
        settle();
        assertEquals("扫码错误，请重试", lastToast());
        // After both refused codes, neither the pay request nor the open request was ever sent.
        settle();
        assertNull(BackendStandIn.last("scanLaundryPay"));
        assertNull(BackendStandIn.last("scanLaundryOpen"));

        // an order number is needed
        OrderLaundryDetailActivity none = launch(OrderLaundryDetailActivity.class);
        assertEquals("订单号错误", lastToast());
        assertTrue(none.isFinishing());
    }

    // ------------------------------------------------------------------ join as laundry merchant

    @Test
    public void joiningAsALaundryMerchantPaysTheChosenPackage() {
        login();
        LaundryJoinActivity join = launch(LaundryJoinActivity.class);
        assertEquals("开通洗衣联盟商户，享智能柜订单派送", text(join, R.id.tv_member_time));
        assertEquals("填写入驻信息", text(join, R.id.tv_info));
        RecyclerView packages = join.findViewById(R.id.card_recyclerView);
        // the two packages and the "more" card
        assertEquals(3, packages.getAdapter().getItemCount());
        assertEquals("￥ 1280.00", text(row(packages, 1), R.id.item_member_tv_day));
        // The partner list is a separate adapter from the packages, with its own three rows.
        assertEquals(3, ((RecyclerView) join.findViewById(R.id.partner_recyclerView)).getAdapter().getItemCount());

        // Tapping the second card selects the package whose ship_id, 12, the pay request sends;
        // without a payment result the failure toast follows.
        tap(row(packages, 1));
        tap(join, R.id.btn_open);
        assertEquals("12", waitForRequest("doServiceStationPay").params.get("ship_id"));
        settle();
        assertEquals(app().getString(R.string.pay_failed), lastToast());

        // paid, as the payment app answers: the status is read again
        BackendStandIn.clear();
        // WxPayResultCode 0 is the code the screen treats as paid: it shows the success dialog and
        // reads the membership status again.
        EWxPayResultCodeComplete paid = new EWxPayResultCodeComplete();
        paid.WxPayResultCode = 0;
        EventBus.getDefault().post(paid);
        assertEquals("支付成功", dialogMessage());
        waitForRequest("getLaundryMeal");

        // The info row leads on to the settlement form tested below.
        tap(join, R.id.ll_info);
        next(LaundryInfoActivity.class);
    }

    @Test
    public void theSettlementFormUploadsReadsTheLicenseAndApplies() throws Exception {
        login();
        LaundryInfoActivity form = launch(LaundryInfoActivity.class);
        type(form, R.id.et_shop_name, "云谷洁净洗衣店");
        // startedFor returns the intent of the address search, and receiveResult hands back the
        // extras the form reads.
        Intent search = startedFor(form, R.id.tv_select_address);
        assertEquals(SearchPOIActivity.class.getName(), search.getComponent().getClassName());
        shadowOf(form).receiveResult(search, 0, new Intent().putExtra("address", "广东省深圳市龙岗区坂田街道")
                .putExtra("name", "天安云谷二期3栋").putExtra("lat", "22.6612").putExtra("lng", "114.0713"));
        // The detail field shows the place name, while the application sends the address extra as
        // merchant_address and lat as lat.
        assertEquals("天安云谷二期3栋", text(form, R.id.et_address_detail));
        type(form, R.id.et_name, "周海");
        type(form, R.id.et_phone, "13800000009");
        type(form, R.id.et_email, "zhouhai@mail.example");

        // Each picture goes through the picker and one upload; only the license is also sent to
        // OCR, whose answer fills the business number.
        pickPicture(form, R.id.iv_shop_logo, "logo.png");
        pickPicture(form, R.id.iv_id_card_positive, "id_front.png");
        pickPicture(form, R.id.iv_id_card_reverse, "id_back.png");
        pickPicture(form, R.id.iv_license, "license.png");
        assertTrue(waitForRequest("doOCRLicense").params.get("image").length() > 0);
        assertEquals("91440300MA5G8XYZ1K", text(form, R.id.et_business_num));

        tap(form, R.id.cb_check);
        tap(form, R.id.btn_save);
        BackendStandIn.Request applied = waitForRequest("applyLaundrySettle");
        assertEquals("云谷洁净洗衣店", applied.params.get("merchant_name"));
        assertEquals("广东省深圳市龙岗区坂田街道", applied.params.get("merchant_address"));
        assertEquals("22.6612", applied.params.get("lat"));
        assertEquals("13800000009", applied.params.get("merchant_phone"));
        assertEquals("91440300MA5G8XYZ1K", applied.params.get("merchant_business_no"));
        // The license parameter is the address given in the upload's answer, not the local file
        // path.
        assertEquals("https://img.example/upload/20240501/a1f3.png", applied.params.get("merchant_business_license"));
        // Confirming the success dialog finishes the form.
        assertEquals("提交成功，请等待审核", dialogMessage());
        tap(lastDialog().findViewById(R.id.tv_common_confirm));
        assertTrue(form.isFinishing());
    }

    @Test
    public void theSettlementFormRefusesGapsAndKeepsADraft() {
        login();
        // The form is built through its ActivityController so that the test can pause and stop it
        // later, which is what writes the draft.
        ActivityController<LaundryInfoActivity> screen = Robolectric.buildActivity(LaundryInfoActivity.class).setup();
        LaundryInfoActivity form = screen.get();
        waitForRequest("getLaundryInfo");
        // The checks run in a fixed order: shop name, address, phone, email, then the logo. Each
        // save stops at the first gap and shows only that gap's toast.
        save(form);
        assertEquals("请输入店铺名称", lastToast());
        type(form, R.id.et_shop_name, "云谷洁净洗衣店");
        save(form);
        assertEquals("请选择地址", lastToast());

        shadowOf(form).receiveResult(startedFor(form, R.id.tv_select_address), 0,
                new Intent().putExtra("address", "广东省深圳市龙岗区").putExtra("name", "坂田街道"));
        type(form, R.id.et_name, "周海");
        // A seven-digit phone number is refused, and the eleven-digit one typed next passes.
        type(form, R.id.et_phone, "1380000");
        save(form);
        assertEquals("请输入有效手机号", lastToast());
        type(form, R.id.et_phone, "13800000009");
        // An email with no @ part is refused.
        type(form, R.id.et_email, "zhouhai");
        save(form);
        assertEquals("请输入有效邮箱", lastToast());
        type(form, R.id.et_email, "zhouhai@mail.example");
        save(form);
        assertEquals("请上传商户logo", lastToast());
        // No application is sent while any check fails.
        settle();
        assertNull(BackendStandIn.last("applyLaundrySettle"));

        // nothing is on the server yet, so leaving keeps what was typed for next time
        screen.pause().stop();
        // The draft is stored as one string under laundry_info in the default MMKV, so a fresh
        // form restores the typed fields from it.
        assertTrue(MMKV.defaultMMKV().getString("laundry_info", "").contains("云谷洁净洗衣店"));
        LaundryInfoActivity again = launch(LaundryInfoActivity.class);
        assertEquals("云谷洁净洗衣店", text(again, R.id.et_shop_name));
        assertEquals("13800000009", text(again, R.id.et_phone));
    }

    // ------------------------------------------------------------------ helpers

    /** Taps save, and waits out the button's refusal. */
    private static void save(LaundryInfoActivity form) {
        // The save button ignores taps that come too soon after the last one; advancing 1000 ms
        // lets the next save() be handled.
        tap(form, R.id.btn_save);
        advance(1000);
    }

    private static String dialogMessage() {
        // Reads the message of the newest dialog, which must be a message dialog holding
        // tv_message_message.
        return ((TextView) lastDialog().findViewById(R.id.tv_message_message)).getText().toString();
    }

    /** Taps the link in the text, as LinkMovementMethod would. */
    private static void tapLink(TextView text) {
        ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class)[0].onClick(text);
    }

    /** The intent the screen started when the view was tapped. */
    private static Intent startedFor(Activity screen, int id) {
        // The next started intent is consumed here, so a caller must not read it again. If the tap
        // started no screen, the assertion fails with the given message.
        tap(screen, id);
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        return intent;
    }

    /**
     * The user points the camera at a code with the text: the scanner the caller started reads it
     * from its frame picture, and its answer goes back to the caller.
     */
    private static void scan(Activity caller, String text) throws Exception {
        // A 240×240 QR matrix of the text is drawn one pixel per module: black where a module is
        // set, white elsewhere.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                // TYPE_INT_RGB starts all black, so the white pixels must be written explicitly or
                // the code would be unreadable.
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        File frame = File.createTempFile("cabinet", ".png");
        frame.deleteOnExit();
        ImageIO.write(image, "png", frame);
        // The frame file's path is handed to CaptureActivity through the system property named by
        // FRAME_PROPERTY, since that property is where the scanner looks for its picture.
        System.setProperty(CaptureActivity.FRAME_PROPERTY, frame.getPath());

        // The tap just before this call must have started the scanner, and no other screen may
        // have started since; otherwise this assertion fails.
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), intent.getComponent().getClassName());
        CaptureActivity capture = launch(CaptureActivity.class, intent);
        waitFor("the code to be read", capture::isFinishing);
        // The scanner's result code and result intent are forwarded to the caller as if returned
        // by the activity it started.
        shadowOf(caller).receiveResult(intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
    }

    /** The user picks a picture (a small PNG) in the picker the view opens. */
    private static void pickPicture(Activity screen, int id, String name) throws Exception {
        Intent pick = startedFor(screen, id);
        assertEquals(ImageSelectActivity.class.getName(), pick.getComponent().getClassName());
        File picture = new File(app().getFilesDir(), name);
        // A 30×20 PNG is written into the app's files directory so the screen can read it from the
        // path given in imageList.
        ImageIO.write(new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB), "png", picture);
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(picture.getPath());
        // The uploads counted before the result let the wait below detect exactly one new upload.
        int uploads = valuesSent("updateSimpleFile", "file").size();
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("imageList", chosen));
        waitFor("the upload", () -> valuesSent("updateSimpleFile", "file").size() > uploads);
        settle();
        // The newest upload must carry the picked file's name, which ties it to this picture and
        // not to an earlier one.
        assertEquals(name, BackendStandIn.last("updateSimpleFile").params.get("file"));
    }

}
