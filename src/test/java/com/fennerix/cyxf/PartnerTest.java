/*
 * Robolectric tests that walk the partner screens end to end: each test launches a screen, taps
 * and types into its views, then checks what the screen shows and the parameters of the requests
 * BackendStandIn recorded. BackendStandIn.answer replaces the reply to one path before the screen
 * asks for it, and BackendStandIn.clear drops what was recorded, so that a later waitForRequest or
 * last sees only newer requests. The private helpers at the end wrap repeated steps: launching
 * PartnerActivity and waiting for its package list, reading bar titles and dialog views, picking
 * addresses and pictures, following agreement links, allowing storage and drawing a signature.
 */
package com.fennerix.cyxf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fennerix.cyxf.activity.BuyTrainServiceActivity;
import com.fennerix.cyxf.activity.GoodsPageThreeActivity;
import com.fennerix.cyxf.activity.OrderTrainActivity;
import com.fennerix.cyxf.activity.SearchPOIActivity;
import com.fennerix.cyxf.activity.SignActivity;
import com.fennerix.cyxf.activity.TrainActivity;
import com.fennerix.cyxf.activity.house_partner.HousePartnerActivity;
import com.fennerix.cyxf.activity.house_partner.explain.HousePartnerExplainActivity;
import com.fennerix.cyxf.activity.house_partner.info.HousePartnerInfoActivity;
import com.fennerix.cyxf.activity.partner.PartnerActivity;
import com.fennerix.cyxf.activity.partner.agent.PartnerAgentActivity;
import com.fennerix.cyxf.activity.partner.agreement.AgreementPartnerActivity;
import com.fennerix.cyxf.activity.partner.agreement.AgreementPartnerAgentActivity;
import com.fennerix.cyxf.activity.partner.home.PartnerHomeActivity;
import com.fennerix.cyxf.activity.partner.home.card_packet.PartnerCardPacketActivity;
import com.fennerix.cyxf.activity.partner.home.income.PartnerIncomeActivity;
import com.fennerix.cyxf.activity.partner.home.transfer.PartnerTransferActivity;
import com.fennerix.cyxf.activity.partner.home.transfer.PartnerTransferSelectActivity;
import com.fennerix.cyxf.activity.partner.operation.PartnerOperationInfoActivity;
import com.fennerix.cyxf.app.DICT;
import com.fennerix.cyxf.event.EWxPayResultCodeComplete;
import com.fennerix.cyxf.fragment.TrainServiceFragment;
import com.fennerix.cyxf.fragment.house_partner.HousePartnerFragment;
import com.fennerix.cyxf.fragment.partner.agent.PartnerAgentBoundFragment;
import com.fennerix.cyxf.fragment.partner.agent.PartnerAgentUnBoundFragment;
import com.fennerix.cyxf.fragment.partner.industry.PartnerIndustryFragment;
import com.fennerix.cyxf.fragment.partner.industry.PartnerTrainFragment;
import com.fennerix.cyxf.fragment.partner.operation.PartnerOperationFragment;
import com.fennerix.cyxf.fragment.partner.property.PartnerPropertyFragment;
import com.fennerix.cyxf.profile.WebViewPayActivity;
import com.fennerix.cyxf.ui.ImageSelectActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import backend.BackendStandIn;

/**
 * Partners: applying as a platform partner and paying, binding or renewing a
 * region, the partner home, training courses, and the housekeeping partner
 * application.
 */
public class PartnerTest extends AppTest {

    // ---------------------------------------------------------------- platform partner

    @Test
    public void anOperationPartnerAppliesWithItsDetailsAndPaysForAPackage() throws Exception {
        // An empty binding list keeps PartnerActivity on its own page; with the default answer it
        // forwards to PartnerAgentActivity instead, as
        // anOperationPartnerWithRegionsToBindIsTakenToThemFirst shows.
        BackendStandIn.answer("getBinding", "{\"code\":1,\"msg\":\"ok\",\"data\":[]}");
        PartnerActivity partner = partner("1");
        // The REQUEST_ID extra "1" given by partner() reaches the package request unchanged as its
        // type parameter.
        assertEquals("1", BackendStandIn.last("getPartnerMealList").params.get("type"));
        assertEquals("运营合伙", title(partner.findViewById(R.id.common_bar)));
        View page = fragment(partner, PartnerOperationFragment.class).getView();
        assertEquals("选择运营中心", text(page, R.id.tv_select));
        assertEquals("填写运营中心信息", text(page, R.id.tv_info));
        assertEquals("立即开通运营中心", text(page, R.id.tv_place_open));
        // The four cards are the packages in the default getPartnerMealList answer.
        assertEquals(4, ((RecyclerView) page.findViewById(R.id.card_recyclerView)).getAdapter().getItemCount());

        tap(page.findViewById(R.id.ll_info));
        PartnerOperationInfoActivity form = next(PartnerOperationInfoActivity.class);
        // The form is opened from the info row with no pid extra.
        assertNull(form.getIntent().getStringExtra("pid"));
        type(form, R.id.et_shop_name, "西湖家政服务中心");
        type(form, R.id.et_name, "陈志强");
        type(form, R.id.et_phone, "13711112222");
        type(form, R.id.et_branch, "中国银行杭州西湖支行");
        type(form, R.id.et_bank_num, "6217856100012345678");
        tap(form, R.id.tv_address_area);
        // Rows 3, 0 and 2 choose province, city and area in turn, and the field shows the three
        // names joined with no separator.
        pickAddress(3, 0, 2);
        assertEquals("浙江省杭州市西湖区", text(form, R.id.tv_address_area));
        type(form, R.id.et_address_detail, "文三路 90 号");
        // The agreement link opens AgreementPartnerActivity on top of the form, and the form's
        // views stay reachable, so filling in goes on with form.
        followLink(form.findViewById(R.id.tv_tips));
        next(AgreementPartnerActivity.class);
        tap(form, R.id.cb_check);
        tap(form, R.id.btn_save);
        // Every text field is filled at this point, so the first refusal is the missing front ID
        // card picture and no addPartner request is sent.
        settle();
        assertEquals("请上传身份证正面照", lastToast());
        // The clock is moved on by 1000 ms between the refused save and the next attempt.
        advance(1000);

        // Each picture pick is answered by pickPicture, which waits for that picture's upload
        // before the next tap.
        tap(form, R.id.iv_id_card_positive);
        pickPicture(form);
        tap(form, R.id.iv_id_card_reverse);
        pickPicture(form);
        tap(form, R.id.btn_save);
        // Both pictures are in now, so the save goes out as addPartner; partner_type is the
        // request id "1" the screen was opened with.
        BackendStandIn.Request sent = waitForRequest("addPartner");
        assertEquals("1", sent.params.get("partner_type"));
        assertEquals("西湖家政服务中心", sent.params.get("store_name"));
        assertEquals("6217856100012345678", sent.params.get("bank_num"));
        assertEquals("浙江省杭州市西湖区", sent.params.get("address"));
        // card_f carries the URL the upload answered with; bindRegion and applyHousePartnerSettle
        // below expect the same URL.
        assertEquals("https://img.example/upload/20240501/a1f3.png", sent.params.get("card_f"));
        assertEquals("保存成功", lastToast());
        assertTrue(form.isFinishing());

        // the second package, paid in the pay app, which answers unpaid here
        tap(row(page.findViewById(R.id.card_recyclerView), 1));
        // Row 1 is the second package, and ship_id "12" is that package's id in the default
        // package list.
        tap(page.findViewById(R.id.tl_open));
        BackendStandIn.Request pay = waitForRequest("doPartnerPay");
        assertEquals("12", pay.params.get("ship_id"));
        assertEquals("1", pay.params.get("partner_type"));
        // The failed-payment toast shows that the pay result came back unpaid and reached this
        // page.
        assertEquals(app().getString(R.string.pay_failed), lastToast());
    }

    @Test
    public void aPropertyPartnerPicksAlipayInThePayDialogsAndPaysOnAWebPage() {
        // Request id "2" opens the property page, whose bar title differs from the operation page.
        PartnerActivity partner = partner("2");
        View page = fragment(partner, PartnerPropertyFragment.class).getView();
        assertEquals("物业合伙", title(partner.findViewById(R.id.common_bar)));
        tap(page.findViewById(R.id.tl_open));
        // Opening first asks customRandomNumber and only then shows the price dialog, whose price
        // is 168 here.
        waitForRequest("customRandomNumber");
        assertEquals("168", shown(dialogView(partner, R.id.tv_price)));
        tap(dialogView(partner, R.id.btn_confirm));
        // Confirming the price loads the pay types; only WeChat and Alipay are offered, and card
        // pay is hidden.
        waitForRequest("platFormPayType");

        View dialog = dialogView(partner, R.id.pay_radio).getRootView();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.pay_wxPay).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.pay_aliPay).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.pay_cardPay).getVisibility());
        // Paying with no radio checked is stopped by a toast, and parPay is never sent.
        tap(dialog.findViewById(R.id.btn_pay));
        assertEquals("请选择您的支付方式!", lastToast());
        assertNull(BackendStandIn.last("parPay"));

        ((RadioButton) dialog.findViewById(R.id.pay_aliPay)).setChecked(true);
        // With Alipay checked the same button now sends parPay.
        tap(dialog.findViewById(R.id.btn_pay));
        BackendStandIn.Request pay = waitForRequest("parPay");
        assertEquals("21", pay.params.get("id"));
        assertEquals("2", pay.params.get("type"));
        // one_money repeats the 168 shown in the price dialog; money and id come from the recorded
        // answers.
        assertEquals("168", pay.params.get("one_money"));
        assertEquals("4", pay.params.get("money"));
        // Alipay payment is finished on WebViewPayActivity, opened with the cashier URL from the
        // parPay answer under WEB_URL.
        Intent web = shadowOf(app()).getNextStartedActivity();
        assertEquals(WebViewPayActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://pay.example/cashier?order=HH202405060022", web.getStringExtra(WebViewPayActivity.WEB_URL));
    }

    @Test
    public void anIndustryPartnersPaymentIsAnsweredOnItsOwnPageAndLeadsToBindingARegion() {
        // Request id "3" opens the industry page, yet its pay request below carries partner_type
        // "4", so the launch id and the partner type are separate numbers.
        PartnerActivity partner = partner("3");
        View page = fragment(partner, PartnerIndustryFragment.class).getView();
        assertEquals("填写产业合伙人信息", text(page, R.id.tv_info));
        tap(page.findViewById(R.id.tl_open));
        waitForRequest("customRandomNumber");
        tap(dialogView(partner, R.id.btn_confirm));
        waitForRequest("platFormPayType");
        View dialog = dialogView(partner, R.id.pay_radio).getRootView();
        ((RadioButton) dialog.findViewById(R.id.pay_wxPay)).setChecked(true);
        tap(dialog.findViewById(R.id.btn_pay));
        // WeChat payment goes through doPartnerPay, not parPay as Alipay did.
        assertEquals("4", waitForRequest("doPartnerPay").params.get("partner_type"));
        // the pay app's "not paid" reaches this page
        assertEquals(app().getString(R.string.pay_failed), lastToast());

        // paid: the page reloads its packages, now as a partner, and offers to bind a region
        BackendStandIn.clear();
        // This answer names a bought package (pid "21"), which makes the reloaded page switch its
        // info row to the edit wording.
        BackendStandIn.answer("getPartnerMealList", meals(4, "21", "产业合伙人"));
        // Session.requestPay is set to the industry page's key before the event is posted; the
        // reload and dialog below show that this page took the event.
        Session.requestPay = "partner_industry";
        EWxPayResultCodeComplete paid = new EWxPayResultCodeComplete();
        // A result code of 0 stands for a completed payment in this test.
        paid.WxPayResultCode = 0;
        EventBus.getDefault().post(paid);
        // The reload keeps asking for type "4", the industry partner type.
        assertEquals("4", waitForRequest("getPartnerMealList").params.get("type"));
        assertEquals("修改产业合伙人信息", text(page, R.id.tv_info));
        // After the reload a message dialog asks the user to bind a region; confirming it opens
        // PartnerAgentActivity.
        Dialog done = lastDialog();
        assertEquals("支付成功,请选择绑定区域!", shown(done.findViewById(R.id.tv_message_message)));
        tap(done.findViewById(R.id.tv_common_confirm));
        PartnerAgentActivity agent = next(PartnerAgentActivity.class);
        // Page 1 of the agent pager is the unbound-regions list, the same tab arg_current 1
        // selects in anAgentBindsARegionBySigningItsAgreement.
        assertEquals(1, ((ViewPager) agent.findViewById(R.id.common_vp)).getCurrentItem());
    }

    @Test
    public void anOperationPartnerWithRegionsToBindIsTakenToThemFirst() {
        // Here getBinding keeps its default answer, which lists regions, so opening the operation
        // page forwards straight to the agent screen.
        partner("1");
        // getBinding is asked with the same type as the package list.
        assertEquals("1", BackendStandIn.last("getBinding").params.get("type"));
        Intent agent = shadowOf(app()).getNextStartedActivity();
        assertEquals(PartnerAgentActivity.class.getName(), agent.getComponent().getClassName());
        // arg_current 1 sends the agent screen to the unbound tab; 0 is the default read when the
        // extra is absent.
        assertEquals(1, agent.getIntExtra("arg_current", 0));
    }

    // ---------------------------------------------------------------- regional agent

    @Test
    public void anAgentBindsARegionBySigningItsAgreement() {
        // arg_current 1 opens the pager on PartnerAgentUnBoundFragment.
        PartnerAgentActivity agent = launch(PartnerAgentActivity.class,
                new Intent(app(), PartnerAgentActivity.class).putExtra("arg_current", 1));
        waitForRequest("getBinding");
        RecyclerView regions = fragment(agent, PartnerAgentUnBoundFragment.class).getView().findViewById(R.id.rv_content_list);
        // Each unbound row shows its agent level and a placeholder address until a region is
        // picked.
        assertEquals("区代理", text(row(regions, 0), R.id.tv_type));
        assertEquals("选择地区", text(row(regions, 0), R.id.tv_address));
        assertEquals("市代理", text(row(regions, 1), R.id.tv_type));

        tap(row(regions, 0));
        // Tapping a row opens the address picker; after the pick a confirmation dialog asks
        // whether to take this region.
        pickAddress(3, 0, 2);
        Dialog confirm = lastDialog();
        assertEquals("是否选择此区域", shown(confirm.findViewById(R.id.tv_message_message)));
        tap(confirm.findViewById(R.id.tv_common_confirm));
        // Confirming writes the picked region into the row before the agreement screen opens.
        assertEquals("浙江省杭州市西湖区", text(row(regions, 0), R.id.tv_address));

        // The district row leads to GetQuPdf, with the row's id 301 and only the area name, not
        // the whole address.
        AgreementPartnerAgentActivity agreement = next(AgreementPartnerAgentActivity.class);
        BackendStandIn.Request asked = waitForRequest("GetQuPdf");
        assertEquals("301", asked.params.get("region_id"));
        assertEquals("西湖区", asked.params.get("region"));
        assertTrue(text(agreement, R.id.tv_content).contains("区级代理合作协议"));
        // The sign buttons are shown for an agreement not yet signed; a bound region's agreement
        // hides them.
        assertEquals(View.VISIBLE, agreement.findViewById(R.id.cl_btn).getVisibility());

        // Signing opens SignActivity; storage must be allowed before the stroke is drawn, as
        // allowStorage explains.
        tap(agreement, R.id.btn_sign);
        SignActivity sign = next(SignActivity.class);
        allowStorage();
        draw(sign.findViewById(R.id.ll_sign_panel));
        tap(sign, R.id.tv_sign_confirm);
        // Confirming the signature closes both the sign screen and the agreement screen.
        assertTrue(sign.isFinishing());
        assertTrue(agreement.isFinishing());

        // The signature is uploaded first; bindRegion follows and carries the uploaded URL as
        // sign_url.
        waitForRequest("updateSimpleFile");
        BackendStandIn.Request bound = waitForRequest("bindRegion");
        // The region is sent split into province, city and area next to the row's id.
        assertEquals("301", bound.params.get("id"));
        assertEquals("浙江省", bound.params.get("province"));
        assertEquals("杭州市", bound.params.get("city"));
        assertEquals("西湖区", bound.params.get("area"));
        assertEquals("https://img.example/upload/20240501/a1f3.png", bound.params.get("sign_url"));
        assertEquals("区域绑定成功", lastToast());
    }

    @Test
    public void aBoundRegionShowsItsAgreementOrIsRenewed() {
        // Launched without arg_current the pager shows PartnerAgentBoundFragment.
        PartnerAgentActivity agent = launch(PartnerAgentActivity.class);
        waitForRequest("getBinding");
        RecyclerView regions = fragment(agent, PartnerAgentBoundFragment.class).getView().findViewById(R.id.rv_content_list);
        // Bound rows show the expiry date and the full joined address.
        assertEquals("2025-05-06 到期", text(row(regions, 0), R.id.tv_time));
        assertEquals("浙江省杭州市西湖区", text(row(regions, 0), R.id.tv_address));

        // Row 1 is the city-level region: menu item 0 opens its agreement through GetShiPdf for
        // region 302.
        tap(row(regions, 1));
        tap(row(lastDialog().findViewById(R.id.rv_menu_list), 0));
        AgreementPartnerAgentActivity agreement = next(AgreementPartnerAgentActivity.class);
        assertEquals("302", waitForRequest("GetShiPdf").params.get("region_id"));
        // A bound region's agreement is read-only, so its sign buttons are gone.
        assertEquals(View.GONE, agreement.findViewById(R.id.cl_btn).getVisibility());

        // Menu item 1 on row 0 renews region 301, and the renewal payment ends unpaid.
        tap(row(regions, 0));
        tap(row(lastDialog().findViewById(R.id.rv_menu_list), 1));
        assertEquals("301", waitForRequest("renewAgent").params.get("id"));
        assertEquals(app().getString(R.string.pay_failed), lastToast());
    }

    // ---------------------------------------------------------------- partner home

    @Test
    public void thePartnerHomeShowsItsFiguresIncomeAndCards() {
        BackendStandIn.answer("getBinding", "{\"code\":1,\"msg\":\"ok\",\"data\":[]}");
        PartnerActivity partner = partner("1");
        // The card area checks the partner first and opens the home only on a positive answer,
        // unlike aPartnerWithoutAnOpenCentreIsKeptFromTheHome.
        tap(fragment(partner, PartnerOperationFragment.class).getView().findViewById(R.id.cl_card));
        assertEquals("1", waitForRequest("checkPartner").params.get("partner_type"));
        PartnerHomeActivity home = next(PartnerHomeActivity.class);
        // The home loads its figures and the service station list; the station entry is visible
        // with these answers.
        waitForRequest("getPartnerHome");
        waitForRequest("getServiceStation");
        assertEquals("西湖家政服务中心", text(home, R.id.tv_shop_name));
        // The wallet is shown with a currency sign and two decimals, while the service income tile
        // shows the bare 150.
        assertEquals("￥1260.00", text(home, R.id.tv_wallet));
        assertEquals("150", text(home, R.id.tv_service_income));
        assertEquals("7", text(home, R.id.tv_income_rank));
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_service_station).getVisibility());

        tap(home, R.id.ll_service_income);
        PartnerIncomeActivity income = next(PartnerIncomeActivity.class);
        // The service income ledger asks Fwzms with type "4" and a fixed oymake value; its total
        // is shown as 150.00.
        BackendStandIn.Request asked = waitForRequest("Fwzms");
        assertEquals("4", asked.params.get("type"));
        assertEquals("wxapp2", asked.params.get("oymake"));
        assertEquals("150.00", text(income, R.id.tv_sum));
        RecyclerView ledger = income.findViewById(R.id.rv_content_list);
        assertEquals("+86.00", text(row(ledger, 0), R.id.tv_price));
        // A ledger entry still held back is marked with the bracketed label next to its amount.
        assertEquals("(缓存中)", text(row(ledger, 0), R.id.tv_withdraw));

        // a tile without a ledger opens nothing
        tap(home, R.id.ll_market_income);
        // Nothing was started, so getNextStartedActivity returns null.
        assertNull(shadowOf(app()).getNextStartedActivity());

        tap(home, R.id.tv_card_packet);
        PartnerCardPacketActivity cards = next(PartnerCardPacketActivity.class);
        waitForRequest("getPartnerCard");
        RecyclerView list = cards.findViewById(R.id.rv_card);
        // The three card rows cover the three statuses: unused, used and expired.
        assertEquals("未使用", text(row(list, 0), R.id.tv_status));
        assertEquals("已使用", text(row(list, 1), R.id.tv_status));
        assertEquals("已过期", text(row(list, 2), R.id.tv_status));
        // Each card row's copy button confirms with a toast.
        tap(row(list, 0).findViewById(R.id.tv_copy));
        assertEquals("复制成功", lastToast());
    }

    @Test
    public void aPartnerWithoutAnOpenCentreIsKeptFromTheHome() {
        BackendStandIn.answer("getBinding", "{\"code\":1,\"msg\":\"ok\",\"data\":[]}");
        // A result of false with code 200 is taken as a refusal, and its msg is shown as the
        // toast.
        BackendStandIn.answer("checkPartner", "{\"code\":200,\"msg\":\"请先开通运营中心\",\"result\":false}");
        PartnerActivity partner = partner("1");
        tap(fragment(partner, PartnerOperationFragment.class).getView().findViewById(R.id.cl_card));
        waitForRequest("checkPartner");
        assertEquals("请先开通运营中心", lastToast());
        // No home screen is started after the refusal.
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void happinessIndexIsTransferredToAPickedPartnerWithinTheBalance() {
        // The home is launched directly with partner_type as an int extra, skipping the check.
        PartnerHomeActivity home = launch(PartnerHomeActivity.class,
                new Intent(app(), PartnerHomeActivity.class).putExtra("partner_type", 1));
        tap(home, R.id.tv_transfer);
        PartnerTransferActivity transfer = next(PartnerTransferActivity.class);
        // The transfer screen loads the balance, 520 here, through getPartnerInfo2.
        waitForRequest("getPartnerInfo2");
        assertEquals("520", text(transfer, R.id.tv_index));
        type(transfer, R.id.et_transfer_index, "20");
        tap(transfer, R.id.btn_confirm);
        // With an amount but no recipient, the recipient is asked for first.
        assertEquals("请选择要赠予的人", lastToast());
        advance(1000);

        tap(transfer, R.id.ll_transfer);
        PartnerTransferSelectActivity select = next(PartnerTransferSelectActivity.class);
        waitForRequest("getPartnerInvitation");
        tap(row(select.findViewById(R.id.rv_content_list), 1));
        // handBack returns the select screen's result to the transfer screen, which shows the
        // chosen partner's name.
        handBack(transfer, select);
        assertEquals("张伟", text(transfer, R.id.tv_transfer));

        // 600 is more than the balance of 520, so the transfer is refused on the screen and never
        // sent.
        type(transfer, R.id.et_transfer_index, "600");
        tap(transfer, R.id.btn_confirm);
        assertEquals("幸福指数不足", lastToast());
        assertNull(BackendStandIn.last("transferHappiness"));
        advance(1000);

        type(transfer, R.id.et_transfer_index, "20");
        // Clearing here lets the getPartnerInfo2 wait after the transfer see only the reload that
        // follows success.
        BackendStandIn.clear();
        tap(transfer, R.id.btn_confirm);
        BackendStandIn.Request sent = waitForRequest("transferHappiness");
        // transfer_id 1003 belongs to row 1 of the invitation list.
        assertEquals("1003", sent.params.get("transfer_id"));
        assertEquals("20", sent.params.get("num"));
        assertEquals("转赠成功", lastToast());
        // A successful transfer reloads the balance.
        waitForRequest("getPartnerInfo2");
    }

    // ---------------------------------------------------------------- training courses

    @Test
    public void aPartnerPicksATrainingCourseAndPaysForIt() {
        // Request id "4" shows the tab strip and the training fragment, which loads
        // getSchoolVideoList.
        PartnerActivity partner = partner("4");
        waitForRequest("getSchoolVideoList");
        assertEquals(View.VISIBLE, partner.findViewById(R.id.common_tab).getVisibility());
        View page = fragment(partner, PartnerTrainFragment.class).getView();
        RecyclerView courses = page.findViewById(R.id.rv_content_list);
        assertEquals("育婴师初级课程", text(row(courses, 0), R.id.tv_name));
        assertEquals("西湖月嫂学院", text(row(courses, 1), R.id.tv_store_name));

        // the school's own page asks the same path for that school's courses
        BackendStandIn.clear();
        tap(row(courses, 0));
        TrainActivity school = next(TrainActivity.class);
        waitForRequest("getSchoolVideoList");
        // On the school's page the request carries store_number 61, the school of the tapped
        // course.
        assertEquals("61", BackendStandIn.last("getSchoolVideoList").params.get("store_number"));
        assertEquals("杭州幸福家政培训学校", text(school, R.id.shop_name));
        RecyclerView lessons = fragment(school, TrainServiceFragment.class).getView().findViewById(R.id.rv_content_list);
        assertEquals("育婴师初级课程", text(row(lessons, 0), R.id.tv_name));

        tap(row(lessons, 0));
        GoodsPageThreeActivity course = next(GoodsPageThreeActivity.class);
        // The course detail is loaded by the course id 7001, and its price shows with currency
        // sign and two decimals.
        assertEquals("7001", waitForRequest("getSchoolVideoXiang").params.get("id"));
        assertEquals("￥680.00", text(course, R.id.goods_page_money));
        tap(course, R.id.goods_page_show_dialog);
        BuyTrainServiceActivity buy = next(BuyTrainServiceActivity.class);
        // The buy screen loads the same detail again and shows the amount without the currency
        // sign.
        waitForRequest("getSchoolVideoXiang");
        assertEquals("680.00", text(buy, R.id.tv_amount));
        tap(buy, R.id.goods_page_show_dialog);
        // Paying sends the course id as train_id.
        assertEquals("7001", waitForRequest("SchoolVideoPay").params.get("train_id"));

        // not paid: the course orders open on the unpaid tab, where the order can be paid again
        assertTrue(buy.isFinishing());
        OrderTrainActivity orders = next(OrderTrainActivity.class);
        // The orders screen opens on page 1 of its pager, the unpaid tab.
        assertEquals(1, ((ViewPager) orders.findViewById(R.id.common_vp)).getCurrentItem());
        waitForRequest("getCommunityOrderList");
        // shownList picks the list of the page currently shown in the pager.
        RecyclerView list = shownList(orders);
        View unpaid = row(list, 0);
        assertEquals("未支付", text(unpaid, R.id.state));
        tap(unpaid.findViewById(R.id.tv_pay));
        // Paying again from the order row sends the order's cart id 501 through
        // doCommunityOrderPay.
        assertEquals("501", waitForRequest("doCommunityOrderPay").params.get("cart_ids"));
        assertEquals(app().getString(R.string.pay_failed), lastToast());
    }

    // ---------------------------------------------------------------- housekeeping partner

    @Test
    public void aUserAppliesAsAHousekeepingPartner() throws Exception {
        HousePartnerExplainActivity explain = launch(HousePartnerExplainActivity.class);
        tap(explain, R.id.btn_open);
        // With the default checkRz answer the application form opens; other states are in
        // theApplicationStateDecidesWhatOpeningDoesAndARefusedOneIsEdited.
        waitForRequest("checkRz");
        HousePartnerInfoActivity form = next(HousePartnerInfoActivity.class);
        waitForRequest("getStoreLabel");
        // The label row is hidden for a new application and shown when a refused one is edited.
        assertEquals(View.GONE, form.findViewById(R.id.tr_label).getVisibility());

        type(form, R.id.et_shop_name, "安心家政");
        tap(form, R.id.tv_select_address);
        Intent poi = shadowOf(form).getNextStartedActivity();
        assertEquals(SearchPOIActivity.class.getName(), poi.getComponent().getClassName());
        // The address comes back from SearchPOIActivity as a result; the field shows address and
        // name joined, and lat, lng and adcode are kept for the request.
        shadowOf(form).receiveResult(poi, Activity.RESULT_OK, new Intent().putExtra("address", "浙江省杭州市西湖区")
                .putExtra("name", "文三路 90 号").putExtra("lat", "30.2793").putExtra("lng", "120.1302").putExtra("adcode", "330106"));
        assertEquals("浙江省杭州市西湖区文三路 90 号", text(form, R.id.tv_select_address));
        type(form, R.id.et_shop_intro, "保洁、月嫂与育儿嫂服务。");
        type(form, R.id.et_name, "刘芳");
        type(form, R.id.et_phone, "13500004444");
        // The email is left invalid on purpose, so the save below is refused only for it.
        type(form, R.id.et_email, "liufang");
        tap(form, R.id.iv_id_card_positive);
        pickPicture(form);
        tap(form, R.id.iv_id_card_reverse);
        pickPicture(form);
        tap(form, R.id.iv_license);
        pickPicture(form);
        // The licence picture is also read by doOCRLicense, which fills in the business number.
        waitForRequest("doOCRLicense");
        assertEquals("91440300MA5G8XYZ1K", text(form, R.id.et_business_num));
        tap(form, R.id.cb_check);
        tap(form, R.id.btn_save);
        // The email check refuses the save before any applyHousePartnerSettle request.
        assertEquals("请输入有效邮箱", lastToast());
        assertNull(BackendStandIn.last("applyHousePartnerSettle"));
        advance(1000);

        type(form, R.id.et_email, "liufang@mail.example");
        tap(form, R.id.btn_save);
        BackendStandIn.Request sent = waitForRequest("applyHousePartnerSettle");
        assertEquals("安心家政", sent.params.get("name"));
        // coordinates are lat and lng joined by a comma, in that order.
        assertEquals("30.2793,120.1302", sent.params.get("coordinates"));
        assertEquals("330106", sent.params.get("area_code"));
        assertEquals("13500004444", sent.params.get("link_tel"));
        assertEquals("91440300MA5G8XYZ1K", sent.params.get("enterprise_number"));
        // yyzz is the licence picture's upload URL.
        assertEquals("https://img.example/upload/20240501/a1f3.png", sent.params.get("yyzz"));
        Dialog done = lastDialog();
        assertEquals("申请入驻成功", shown(done.findViewById(R.id.tv_message_message)));
        tap(done.findViewById(R.id.tv_common_confirm));
        assertTrue(form.isFinishing());
    }

    @Test
    public void theStorePartnerScreenShowsPackagesAndOpensTheApplication() {
        // Request id "1" selects the store type, checked with checkRz and then given as type to
        // getHousekMenuList.
        HousePartnerActivity store = launch(HousePartnerActivity.class,
                new Intent(app(), HousePartnerActivity.class).putExtra(DICT.REQUEST_ID, "1"));
        waitForRequest("checkRz");
        assertEquals("1", waitForRequest("getHousekMenuList").params.get("type"));
        assertEquals("数字直营门店", title(store.findViewById(R.id.common_bar)));
        View page = fragment(store, HousePartnerFragment.class).getView();
        assertEquals("加入小散做管家，享平台派单与培训扶持", text(page, R.id.tv_member_time));
        // The three cards are the packages of that menu list.
        assertEquals(3, ((RecyclerView) page.findViewById(R.id.card_recyclerView)).getAdapter().getItemCount());
        assertEquals("立即入驻", text(page, R.id.btn_open));
        tap(page.findViewById(R.id.btn_open));
        HousePartnerInfoActivity form = next(HousePartnerInfoActivity.class);
        // The form receives the request id as its member_type extra.
        assertEquals("1", form.getIntent().getStringExtra("member_type"));
    }

    @Test
    public void theApplicationStateDecidesWhatOpeningDoesAndARefusedOneIsEdited() {
        HousePartnerExplainActivity explain = launch(HousePartnerExplainActivity.class);
        // State 1 means the application is under review: a toast is shown and no screen opens.
        BackendStandIn.answer("checkRz", "{\"id\":\"88\",\"state\":1}");
        tap(explain, R.id.btn_open);
        waitForRequest("checkRz");
        assertEquals("系统正在审核", lastToast());
        assertNull(shadowOf(app()).getNextStartedActivity());

        // REFUSED has state 3, which shows a dialog and then opens the form filled from the
        // answer.
        BackendStandIn.answer("checkRz", REFUSED);
        BackendStandIn.clear();
        tap(explain, R.id.btn_open);
        waitForRequest("checkRz");
        Dialog refused = lastDialog();
        assertEquals("您的入驻申请已被拒绝，请重新编辑", shown(refused.findViewById(R.id.tv_message_message)));
        tap(refused.findViewById(R.id.tv_common_confirm));
        HousePartnerInfoActivity form = next(HousePartnerInfoActivity.class);
        waitForRequest("getStoreLabel");
        // Editing a refused application shows the label row, with the saved classification.
        assertEquals(View.VISIBLE, form.findViewById(R.id.tr_label).getVisibility());
        assertEquals("安心家政", text(form, R.id.et_shop_name));
        assertEquals("保洁", text(form, R.id.tv_select_label));

        tap(form, R.id.tv_select_label);
        RecyclerView labels = lastDialog().findViewById(R.id.rv_label);
        // The label dialog marks the saved label as selected; tapping row 2 adds a second one.
        assertTrue(row(labels, 0).findViewById(R.id.tv_name).isSelected());
        tap(row(labels, 2));
        tap(lastDialog().findViewById(R.id.tv_confirm));
        // The field joins labels with a comma, while the request sends them as a JSON array.
        assertEquals("保洁,育儿嫂", text(form, R.id.tv_select_label));
        tap(form, R.id.cb_check);
        tap(form, R.id.btn_save);
        BackendStandIn.Request sent = waitForRequest("updateBusInfo");
        // The edit goes through updateBusInfo with the id from the checkRz answer, not
        // applyHousePartnerSettle.
        assertEquals("88", sent.params.get("id"));
        assertEquals("[\"保洁\",\"育儿嫂\"]", sent.params.get("classification"));
        assertEquals("修改成功", lastToast());
        assertTrue(form.isFinishing());
    }

    // ---------------------------------------------------------------- data and helpers

    private static final String REFUSED = "{\"id\":\"88\",\"state\":3,\"name\":\"安心家政\",\"address\":\"浙江省杭州市西湖区文三路 90 号\","
            + "\"coordinates\":\"30.2793,120.1302\",\"area_code\":\"330106\",\"details\":\"保洁、月嫂与育儿嫂服务。\",\"classification\":\"保洁\","
            + "\"link_name\":\"刘芳\",\"tel\":\"13500004444\",\"email\":\"liufang@mail.example\",\"logo\":\"https://img.example/house/logo.png\","
            + "\"zm_img\":\"https://img.example/house/id_front.png\",\"fm_img\":\"https://img.example/house/id_back.png\","
            + "\"yyzz\":\"https://img.example/house/license.png\",\"enterprise_number\":\"91440300MA5G8XYZ1K\",\"facade\":\"https://img.example/house/door.png\"}";

    /** The partner packages of one partner type, as getPartnerMealList answers once pid names a bought one. */
    private static String meals(int type, String pid, String title) {
        // type is written as a bare JSON number while pid and title are quoted, and title is
        // inserted unescaped, so it must hold no quote or backslash; the two packages have ids 21
        // and 22.
        return "{\"code\":200,\"msg\":\"ok\",\"result\":[{\"partner_type\":" + type + ",\"pid\":\"" + pid + "\",\"title\":\"" + title
                + "\",\"title2\":\"\",\"desc\":\"" + title + "招募中\",\"img\":\"vip\",\"is_buy\":false,"
                + "\"list\":[{\"id\":\"21\",\"title\":\"标准版\",\"price\":\"6800\",\"desc\":\"一年\",\"is_pay\":1},"
                + "{\"id\":\"22\",\"title\":\"旗舰版\",\"price\":\"16800\",\"desc\":\"三年\",\"is_pay\":1}],"
                + "\"interests_list\":[{\"icon\":\"https://img.example/partner/eq_income.png\",\"title\":\"订单分润\"}]}]}";
    }

    private static PartnerActivity partner(String requestId) {
        // Every PartnerActivity launch asks getPartnerMealList, so waiting for it means the page
        // has its packages before the test goes on.
        PartnerActivity partner = launch(PartnerActivity.class,
                new Intent(app(), PartnerActivity.class).putExtra(DICT.REQUEST_ID, requestId));
        waitForRequest("getPartnerMealList");
        return partner;
    }

    private static String title(View bar) {
        // The title is taken to be the bar's second child, so changing the bar's child order
        // breaks every title check.
        return ((TextView) ((ViewGroup) bar).getChildAt(1)).getText().toString();
    }

    private static String shown(View view) {
        return ((TextView) view).getText().toString();
    }

    /** A view of a DialogX dialog, which shows inside the screen's window. */
    private static View dialogView(Activity screen, int id) {
        // The one-element array lets the lambda hand out the view it found.
        View[] found = new View[1];
        // Dialog views are attached to the screen's decor view after the call that shows them, so
        // the lookup is repeated until it finds the id.
        waitFor("a dialog with the view", () -> (found[0] = screen.getWindow().getDecorView().findViewById(id)) != null);
        return found[0];
    }

    /** Picks province, city and area in the address dialog by their rows. */
    private static void pickAddress(int... rows) {
        // Rows are tapped in the given order on one list, province first; a single settle follows
        // the last tap.
        RecyclerView list = lastDialog().findViewById(R.id.rv_address_list);
        for (int r : rows) {
            tap(row(list, r));
        }
        settle();
    }

    /** Answers the picture picker the screen has just started with a picture from the gallery. */
    private static void pickPicture(Activity screen) throws Exception {
        // The tap must have started ImageSelectActivity, or the test fails here.
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertNotNull("no picker was started", pick);
        assertEquals(ImageSelectActivity.class.getName(), pick.getComponent().getClassName());
        // The picture is a checkerboard of 30-pixel squares: at (0,0) the sum 0 is even and the
        // pixel is set, at (30,0) the sum 1 is odd and it is not.
        ArrayList<String> chosen = new ArrayList<>(List.of(ServiceStationTest.picture((x, y) -> (x / 30 + y / 30) % 2 == 0).getPath()));
        // Clearing before the result makes the wait below see this picture's upload, not an
        // earlier one.
        BackendStandIn.clear();
        // The picker's result hands the picture path back under imageList.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("imageList", chosen));
        waitForRequest("updateSimpleFile");
    }

    /** Taps the link in a text, as its agreement links are. */
    private static void followLink(TextView view) {
        // Exactly one clickable span is expected, and its onClick is called directly rather than
        // by touching the text.
        ClickableSpan[] links = ((Spanned) view.getText()).getSpans(0, view.getText().length(), ClickableSpan.class);
        assertEquals(1, links.length);
        links[0].onClick(view);
        settle();
    }

    /**
     * The signature is saved to storage: the app asks for the permission (the manifest is to
     * declare it) and the user allows it.
     */
    private static void allowStorage() {
        // The app's package info is changed in place, so the permission appears among the
        // requested ones before it is granted.
        PackageInfo info = shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName());
        // A null requestedPermissions is treated as empty, and the check below keeps the
        // permission from being added twice.
        List<String> asked = new ArrayList<>(info.requestedPermissions == null ? List.of() : List.of(info.requestedPermissions));
        if (!asked.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            asked.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            info.requestedPermissions = asked.toArray(new String[0]);
        }
        // Granting comes after the permission is listed as requested.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Draws one stroke across the board. */
    private static void draw(View board) {
        // All three events share the down time t and are 10 ms apart.
        long t = SystemClock.uptimeMillis();
        // The stroke goes from (20,20) through (80,60) to (140,40) in the board's own coordinates.
        board.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 80, 60, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 140, 40, 0));
    }
}
