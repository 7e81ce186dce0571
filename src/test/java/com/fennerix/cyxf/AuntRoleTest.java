/*
 * Robolectric tests that drive the aunt (worker) role through its screens: the helpers inherited
 * from AppTest log in, switch role, tap views and launch activities, and each test then checks the
 * text the screens show and the requests that BackendStandIn recorded. Several screens read the
 * resume and the status options kept in the static Session fields, so those tests call ownResume
 * first to have the aunt's tabs fill them. forgetTheResume clears those fields after every test.
 * Tests that assert that no screen opened call drainStarted first, so the queue of started
 * activities holds only what their own tap started.
 */
package com.fennerix.cyxf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fennerix.carwash.activity.CarWashProgressActivity;
import com.fennerix.cyxf.activity.ResumeActivity;
import com.fennerix.cyxf.activity.aunt.AuntCandidateActivity;
import com.fennerix.cyxf.activity.aunt.AuntCreditActivity;
import com.fennerix.cyxf.activity.aunt.AuntSettleActivity;
import com.fennerix.cyxf.activity.aunt.AuntSettleDetailActivity;
import com.fennerix.cyxf.activity.aunt.apprentice.AuntApprenticeActivity;
import com.fennerix.cyxf.activity.aunt.contract.AuntContractActivity;
import com.fennerix.cyxf.activity.aunt.evaluation.AuntEvaluationActivity;
import com.fennerix.cyxf.activity.aunt.income.AuntIncomeActivity;
import com.fennerix.cyxf.activity.aunt.info.AuntCurriculumEditActivity;
import com.fennerix.cyxf.activity.aunt.info.AuntEditFamilyActivity;
import com.fennerix.cyxf.activity.aunt.info.AuntEditImgActivity;
import com.fennerix.cyxf.activity.aunt.info.AuntEditInfoActivity;
import com.fennerix.cyxf.activity.aunt.info.AuntEditReceiveActivity;
import com.fennerix.cyxf.activity.aunt.info.AuntWorkExperienceActivity;
import com.fennerix.cyxf.activity.aunt.order.AuntOrderActivity;
import com.fennerix.cyxf.activity.aunt.order.AuntOrderInfoActivity;
import com.fennerix.cyxf.activity.aunt.rank.AuntRankActivity;
import com.fennerix.cyxf.activity.aunt.star.AuntStarAddActivity;
import com.fennerix.cyxf.activity.aunt.star.AuntStarRatingActivity;
import com.fennerix.cyxf.activity.aunt.star.AuntStarRuleActivity;
import com.fennerix.cyxf.fragment.role.aunt.AuntHomeOrderFragment;
import com.fennerix.cyxf.fragment.role.aunt.AuntOrderFragment;
import com.fennerix.cyxf.fragment.role.aunt.AuntTwoFragment;
import com.fennerix.cyxf.fragment.role.aunt.AuntUserFragment;
import com.fennerix.cyxf.fragment.role.aunt.HomeCarFragment;
import com.fennerix.cyxf.fragment.role.aunt.OrderCarFragment;
import com.fennerix.cyxf.json.JsonResumeData;
import com.fennerix.cyxf.main.HomeActivity;
import com.fennerix.cyxf.profile.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import backend.BackendStandIn;

/**
 * The aunt (worker) role: platform orders, working an order, car-wash jobs, the
 * profile with order intent and stars, onboarding, the resume, paying for a star,
 * and the aunt screens that nothing opens.
 */
public class AuntRoleTest extends AppTest {

    // ------------------------------------------------------------------ platform orders

    @Test
    public void thePlatformOrdersLeadToAnOrdersDetail() {
        // Switching to the aunt role is enough to send checkHouse, AuntInfo and the release-work
        // list request. These are read with last() rather than waited for, so they have been
        // recorded by the time switchRole returns.
        HomeActivity home = switchRole(login(), R.id.switch_auntie);
        assertEquals("1", BackendStandIn.last("checkHouse").params.get("type"));
        // The bar joins the nickname and the order-intent label with " | ".
        assertEquals("李桂芳 | 想接单", text(home, R.id.BarNickName));
        assertEquals("1001", BackendStandIn.last("AuntInfo").params.get("uid"));

        assertEquals("2", BackendStandIn.last("getReleaseWorkLlist").params.get("type"));
        // requireView throws if the fragment has no view yet, so this also checks that the home
        // page's first fragment has been created.
        RecyclerView orders = fragment(home, AuntHomeOrderFragment.class).requireView().findViewById(R.id.rv_content_list);
        assertEquals(2, orders.getAdapter().getItemCount());
        View aunt = row(orders, 0);
        assertEquals("住家保姆|照顾八旬老人", text(aunt, R.id.tv_title_order));
        // The street address and the doorplate are joined with no separator, as the expected text
        // shows.
        assertEquals("杭州市西湖区文三路 90 号3 幢 502 室", text(aunt, R.id.tv_address_doorplate));
        // an order without a work type shows as a plain service row
        assertEquals("服务地址:杭州市拱墅区湖墅南路 88 号1 单元 1201 室", text(row(orders, 1), R.id.tv_num));

        // next() checks that the tap started AuntOrderInfoActivity and launches that intent, so
        // the detail screen gets the row's id (9101) as its extra.
        tap(aunt);
        AuntOrderInfoActivity info = next(AuntOrderInfoActivity.class);
        assertEquals("9101", waitForRequest("getAuntOrderInfo").params.get("id"));
        assertEquals("住家保姆 照顾八旬老人", text(info, R.id.tv_title_order));
        // The salary is shown with a currency sign and two decimals, so 6500 is shown as ¥6500.00.
        assertEquals("¥6500.00", text(info, R.id.tv_money2));
        assertEquals("清淡少盐", text(info, R.id.tv_taste));
        // This order's kind shows the elderly-care block and hides the child-care one.
        assertEquals(View.VISIBLE, info.findViewById(R.id.ll_old_situation).getVisibility());
        assertEquals(View.GONE, info.findViewById(R.id.ll_child_situation).getVisibility());
        assertEquals("张丽 13800000001", text(info, R.id.user_name));
        assertEquals(View.VISIBLE, info.findViewById(R.id.map).getVisibility());
    }

    // ------------------------------------------------------------------ work an order

    @Test
    public void anOrderFromTheOrdersTabIsGrabbed() {
        HomeActivity home = switchRole(login(), R.id.switch_auntie);
        // Tab 1 of ll_home_tabs is the orders tab, which hosts AuntOrderFragment.
        tap(tab(home, 1));
        assertEquals("订单", text(tab(home, 1)));
        RecyclerView orders = fragment(home, AuntOrderFragment.class).requireView().findViewById(R.id.rv_content_list);
        // The orders list first loads with type 0, before any filter is touched.
        assertEquals("0", BackendStandIn.last("getAuntOrderlist").params.get("type"));
        // the filter header comes first, then the three orders
        assertEquals(4, orders.getAdapter().getItemCount());
        // Row 0 is the filter header, so the three orders sit at rows 1 to 3.
        assertEquals("已支付", text(row(orders, 1), R.id.state));
        assertEquals("已抢单", text(row(orders, 2), R.id.state));
        assertEquals("完成", text(row(orders, 3), R.id.state));

        // Row 1 is the first order (9201), which is still waiting to be taken.
        tap(row(orders, 1));
        AuntOrderActivity order = next(AuntOrderActivity.class);
        assertEquals("9201", waitForRequest("getAuntOrderInfo2").params.get("id"));
        assertEquals("等待接单", text(order, R.id.step_tips));
        assertEquals("立即接单", text(order, R.id.btn_place_order));
        assertEquals("26天/月", text(order, R.id.tv_work_day));
        // no other data: the employer is to be asked
        assertEquals("联系雇主", text(order, R.id.other_data));

        // Clearing the record means the getAuntOrderInfo2 wait below can only be met by the
        // re-read after the grab, not by the load that opened the screen.
        BackendStandIn.clear();
        tap(order, R.id.btn_place_order);
        assertEquals("9201", waitForRequest("SubmitGrabWork").params.get("id"));
        assertEquals("抢单成功", lastToast());
        // the order is read again
        waitForRequest("getAuntOrderInfo2");
    }

    @Test
    public void theOrdersFilterAsksForItsKind() {
        HomeActivity home = switchRole(login(), R.id.switch_auntie);
        tap(tab(home, 1));
        RecyclerView orders = fragment(home, AuntOrderFragment.class).requireView().findViewById(R.id.rv_content_list);
        ((android.widget.RadioButton) row(orders, 0).findViewById(R.id.common_rb2)).setChecked(true);
        assertEquals("3", waitForRequest("getAuntOrderlist").params.get("type"));
        // One header row plus one order gives a count of 2.
        assertEquals(2, orders.getAdapter().getItemCount());
        assertEquals("钟点工|4 小时", text(row(orders, 1), R.id.tv_title_order));
    }

    @Test
    public void startingAndEndingTheWorkSendTheUploadedPhotos() throws Exception {
        // No role switch is needed here, because order() launches AuntOrderActivity directly with
        // the id extra.
        login();
        AuntOrderActivity start = order("9202");
        // Order 9202 is taken and waiting for its check-in, so the button offers the location
        // sign-in.
        assertEquals("位置签到", text(start, R.id.btn_place_order));
        // the aunt's card shows once the order is taken
        assertEquals("46岁 | 9年经验 | 安徽合肥 | 高中", text(start, R.id.tv_service_info));
        tap(start, R.id.btn_place_order);
        // Both chosen names go to updateListUrl as one comma-joined files value. The start request
        // then carries the single URL from the upload reply in join, not the file names.
        choosePhotos(start, "door.png", "kitchen.png");
        assertEquals("door.png,kitchen.png", waitForRequest("updateListUrl").params.get("files"));
        BackendStandIn.Request started = waitForRequest("SubmitStartWork");
        assertEquals("9202", started.params.get("id"));
        assertEquals("https://img.example/upload/20240501/f1.png", started.params.get("join"));

        AuntOrderActivity working = order("9203");
        assertEquals("服务中", text(working, R.id.step_tips));
        // Order 9203 already has two start photos, and they are listed in rv_start_image.
        assertEquals(2, ((RecyclerView) working.findViewById(R.id.rv_start_image)).getAdapter().getItemCount());
        // At the in-service step the button completes the work and asks for no photos.
        tap(working, R.id.btn_place_order);
        assertEquals("9203", waitForRequest("SubmitCompleteWork").params.get("id"));
        assertEquals("服务已完成", lastToast());

        // finished work waits for its voucher photos, then for the customer's review
        AuntOrderActivity done = order("9204");
        assertEquals("等待上传凭证", text(done, R.id.step_tips));
        assertEquals("立即上传", text(done, R.id.btn_place_order));
        // At the voucher step the button opens the picker. The upload's URL is then sent with
        // SubmitEndWork for 9204.
        tap(done, R.id.btn_place_order);
        choosePhotos(done, "voucher.png");
        BackendStandIn.Request ended = waitForRequest("SubmitEndWork");
        assertEquals("9204", ended.params.get("id"));
        assertEquals("https://img.example/upload/20240501/f1.png", ended.params.get("join"));

        // Clearing here lets the null check at the end prove that the tap on 9205 sent no
        // SubmitEndWork, rather than matching the one just sent for 9204.
        BackendStandIn.clear();
        AuntOrderActivity reviewed = order("9205");
        assertEquals("待评价", text(reviewed, R.id.step_tips));
        assertEquals("2024-04-29 17:20", text(reviewed, R.id.voucher_time));
        // At the review step the button only shows a toast and sends nothing.
        tap(reviewed, R.id.btn_place_order);
        assertEquals("订单已完成", lastToast());
        assertNull(BackendStandIn.last("SubmitEndWork"));
    }

    @Test
    public void finishedWorkMovesTheOrderOnToItsVoucher() {
        login();
        AuntOrderActivity working = order("9203");
        assertEquals("服务中", text(working, R.id.step_tips));
        // once the work is finished, the server has the order at its voucher step
        BackendStandIn.answer("getAuntOrderInfo2",
                data("getAuntOrderInfo2#id=9203").replace("\"step\": 3", "\"step\": 4"));
        // The reply for getAuntOrderInfo2 is swapped before the tap: the stored reply for id 9203
        // with only its step raised from 3 to 4. The re-read after completion therefore lands on
        // the voucher step, and clearing lets the wait below ignore the first load.
        BackendStandIn.clear();
        tap(working, R.id.btn_place_order);
        waitForRequest("SubmitCompleteWork");
        // settle lets the re-read reply update the open screen before its texts are checked.
        settle();
        assertEquals("等待上传凭证", text(working, R.id.step_tips));
        assertEquals("立即上传", text(working, R.id.btn_place_order));
    }

    @Test
    public void aCancelledOrderTakesNoStep() {
        login();
        AuntOrderActivity cancelled = order("9206");
        assertEquals("订单已取消", text(cancelled, R.id.step_tips));
        // The login started other screens, such as the location request. Draining them means the
        // null check at the end concerns only the tap.
        drainStarted();
        tap(cancelled, R.id.btn_place_order);
        assertEquals("订单已取消", lastToast());
        settle();
        // A cancelled order sends no start request and opens no screen; the tap only shows a
        // toast.
        assertNull(BackendStandIn.last("SubmitStartWork"));
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    // ------------------------------------------------------------------ car-wash jobs

    @Test
    public void aCarWashJobIsTakenFromTheHomePage() {
        HomeActivity home = switchRole(login(), R.id.switch_auntie);
        // Row 1 of rv_home_tab switches the home page to car-wash jobs, whose list request
        // includes type 2.
        tap(row(home.findViewById(R.id.rv_home_tab), 1));
        assertTrue(valuesSent("getCarOrderList", "type").contains("2"));
        RecyclerView jobs = fragment(home, HomeCarFragment.class).requireView().findViewById(R.id.rv_content_list);
        // The reply fills two jobs. Row 1 shows the car type and plate joined with "-" and the
        // price with two decimals.
        assertEquals(2, jobs.getAdapter().getItemCount());
        View job = row(jobs, 1);
        assertEquals("精致内外洗车", text(job, R.id.name));
        assertEquals("SUV-粤B·3D7Q8", text(job, R.id.type_code));
        assertEquals("48.00", text(job, R.id.price));

        // Row 0 is job 9301, which no one has taken yet.
        tap(row(jobs, 0));
        CarWashProgressActivity wash = next(CarWashProgressActivity.class);
        assertEquals("9301", waitForRequest("getCarOrderInfo").params.get("id"));
        assertEquals("比亚迪轿车", text(wash, R.id.brand_type));
        assertEquals("立即接单", text(wash, R.id.btn_place_order));
        // For a job not yet taken, the step bar is hidden and the button offers to take it.
        assertEquals(View.GONE, wash.findViewById(R.id.ll_step).getVisibility());

        // Clearing lets the getCarOrderInfo wait below match only the re-read after
        // SubOrderTaking.
        BackendStandIn.clear();
        tap(wash, R.id.btn_place_order);
        assertEquals("9301", waitForRequest("SubOrderTaking").params.get("id"));
        assertEquals("接单成功", lastToast());
        // taken: the job is read again, and its button follows the job's state
        waitForRequest("getCarOrderInfo");
        // After the re-read, the button and the step tip come from the job's new state in that
        // reply, not from the tap itself.
        assertEquals("服务结束", text(wash, R.id.btn_place_order));
        assertEquals("已支付", text(wash, R.id.step_tips));
    }

    @Test
    public void aTakenCarWashGetsItsStartAndEndPhotos() throws Exception {
        HomeActivity home = switchRole(login(), R.id.switch_auntie);
        // The photo buttons need these three permissions. Without them the screen asks for
        // permissions instead of opening the picker, as
        // photosWaitForTheCameraAndStoragePermissions shows.
        shadowOf(app()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
        tap(tab(home, 1));
        // The orders tab holds a ViewPager, and page 1 is the car-wash orders. settle lets
        // OrderCarFragment create its view before requireView is called.
        androidx.viewpager.widget.ViewPager pages = fragment(home, AuntTwoFragment.class).requireView().findViewById(R.id.common_vp);
        pages.setCurrentItem(1);
        settle();
        RecyclerView jobs = fragment(home, OrderCarFragment.class).requireView().findViewById(R.id.rv_content_list);
        // Rows 1 and 2 are jobs 9303 (taken) and 9304 (started).
        assertEquals("已接单", text(row(jobs, 1), R.id.state));
        assertEquals("开始服务", text(row(jobs, 2), R.id.state));

        tap(row(jobs, 1));
        CarWashProgressActivity taken = next(CarWashProgressActivity.class);
        assertEquals("9303", waitForRequest("getCarOrderInfo").params.get("id"));
        assertEquals("拍摄开始", text(taken, R.id.btn_place_order));
        // A taken job's button asks for start photos. The one upload URL goes out as img with
        // SubmitCarStartImag.
        tap(taken, R.id.btn_place_order);
        choosePhotos(taken, "before.png");
        BackendStandIn.Request start = waitForRequest("SubmitCarStartImag");
        assertEquals("9303", start.params.get("id"));
        assertEquals("https://img.example/upload/20240501/f1.png", start.params.get("img"));

        tap(row(jobs, 2));
        CarWashProgressActivity washing = next(CarWashProgressActivity.class);
        assertEquals("开始服务", text(washing, R.id.step_tips));
        // Job 9304 already has two start images. Its button now takes the end photos and sends
        // SubmitCarEndImag.
        assertEquals(2, ((RecyclerView) washing.findViewById(R.id.rv_start_image)).getAdapter().getItemCount());
        tap(washing, R.id.btn_place_order);
        choosePhotos(washing, "after.png");
        assertEquals("9304", waitForRequest("SubmitCarEndImag").params.get("id"));
    }

    @Test
    public void photosWaitForTheCameraAndStoragePermissions() {
        login();
        // The job is opened straight at LABEL 3 with id 9303, and no permissions have been granted
        // in this test.
        CarWashProgressActivity taken = launch(CarWashProgressActivity.class, new android.content.Intent(app(),
                CarWashProgressActivity.class).putExtra("LABEL", 3).putExtra("REQUEST_ID", "9303"));
        // The queue is drained so that the two reads below concern only the tap.
        drainStarted();
        tap(taken, R.id.btn_place_order);
        assertEquals("当前部分权限未授权,请授予相应权限！", lastToast());
        // the permissions are asked for, and no picker opens
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(app()).getNextStartedActivity().getAction());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    // ------------------------------------------------------------------ profile, intent, stars

    @Test
    public void theProfileChangesTheOrderIntentAndOpensTheStars() {
        HomeActivity home = switchRole(login(), R.id.switch_auntie);
        // Tab 2 is the profile, AuntUserFragment.
        tap(tab(home, 2));
        View me = fragment(home, AuntUserFragment.class).requireView();
        assertEquals("李桂芳", text(me, R.id.aunt_user_name));
        assertEquals("想接单", text(me, R.id.order_type));

        // Clearing lets the AuntInfo wait below match only the re-read after the intent change.
        BackendStandIn.clear();
        tap(me.findViewById(R.id.order_type));
        RecyclerView choices = lastDialog().findViewById(R.id.rv_select_list);
        assertEquals("上户中", text(row(choices, 1), R.id.tv_select_text));
        // Row 1 of the intent dialog is picked and confirmed, and updateAuntType is then sent with
        // type 2.
        tap(row(choices, 1));
        tap(lastDialog().findViewById(R.id.tv_common_confirm));
        assertEquals("2", waitForRequest("updateAuntType").params.get("type"));
        // the profile is read again
        waitForRequest("AuntInfo");

        // the wallet is a web page of the signed-in user
        drainStarted();
        tap(me.findViewById(R.id.user_tv_h5_wallet));
        // Since the queue was drained, the next started intent is the wallet. Its WEB_URL ends
        // with the uid 1001, the same uid the AuntInfo request carried.
        android.content.Intent wallet = shadowOf(app()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), wallet.getComponent().getClassName());
        assertEquals("https://h5.example/jz_h5/#/?uid=1001", wallet.getStringExtra(WebViewActivity.WEB_URL));

        tap(me.findViewById(R.id._star_rating));
        AuntStarRatingActivity stars = next(AuntStarRatingActivity.class);
        // the aunt's own resume, loaded when her tabs started
        assertEquals("李桂芳", text(stars, R.id.tv_NickName));
        // The star list in this reply has six entries.
        assertEquals(6, ((RecyclerView) stars.findViewById(R.id.star_list)).getAdapter().getItemCount());
        tap(stars, R.id.star_tips);
        next(AuntStarRuleActivity.class);
        tap(stars, R.id.add_star);
        AuntStarAddActivity add = next(AuntStarAddActivity.class);
        // btn_pay sends doStarPay, and settle lets the payment result arrive.
        tap(add, R.id.btn_pay);
        waitForRequest("doStarPay");
        settle();
        // the payment app answers unpaid here
        assertEquals(app().getString(R.string.pay_failed), lastToast());
        // After a failed payment the add page stays open.
        assertTrue(!add.isFinishing());
    }

    // ------------------------------------------------------------------ stars: rules, paid star

    @Test
    public void aPaidStarClosesTheAddPageAfterItsConfirmation() {
        // ownResume fills Session with the aunt's resume first, because the star screen shows the
        // name from it when launched directly.
        ownResume();
        AuntStarRatingActivity stars = launch(AuntStarRatingActivity.class);
        assertEquals("李桂芳", text(stars, R.id.tv_NickName));
        tap(stars, R.id.star_tips);
        AuntStarRuleActivity rules = next(AuntStarRuleActivity.class);
        assertTrue(text(rules, R.id.tv_star_flow).contains("充值100元加1星"));

        tap(stars, R.id.add_star);
        AuntStarAddActivity add = next(AuntStarAddActivity.class);
        assertEquals("李桂芳", text(add, R.id.tv_NickName));
        tap(add, R.id.btn_pay);
        waitForRequest("doStarPay");
        // answerPaid reports a successful payment. The success dialog opens, but the page closes
        // only once it is confirmed.
        answerPaid();
        assertEquals("支付成功", text(lastDialog().findViewById(R.id.tv_message_message)));
        assertTrue(!add.isFinishing());
        tap(lastDialog().findViewById(R.id.tv_common_confirm));
        assertTrue(add.isFinishing());
    }

    @Test
    public void aRefusedStarOrderShowsTheServersWord() {
        login();
        // A reply with code 0 counts as a refusal, and its msg is shown as the toast.
        BackendStandIn.answer("doStarPay", "{\"code\":0,\"msg\":\"星级已满，无需再加\"}");
        AuntStarAddActivity add = launch(AuntStarAddActivity.class);
        tap(add, R.id.btn_pay);
        waitForRequest("doStarPay");
        assertEquals("星级已满，无需再加", lastToast());
    }

    // ------------------------------------------------------------------ onboarding

    @Test
    public void aWorkerApplicationGoesToTheChosenCompany() throws Exception {
        login();
        AuntSettleActivity settle = launch(AuntSettleActivity.class);
        RecyclerView stores = settle.findViewById(R.id.rv_content_list);
        // The company list first holds three stores. Typing into et_store sends the text as the
        // store parameter, and the reply narrows the list to one.
        assertEquals(3, stores.getAdapter().getItemCount());
        assertEquals("家美洁家政服务中心", text(row(stores, 0), R.id.tv_name));
        type(settle, R.id.et_store, "安心");
        assertEquals("安心", waitForRequest("getSettleStoreList").params.get("store"));
        assertEquals(1, stores.getAdapter().getItemCount());
        // Picking the one store and tapping next shows its name in a dialog. Confirming opens the
        // form with that store's id, which is later sent as storeid 22.
        tap(row(stores, 0));
        tap(settle, R.id.btn_next);
        assertEquals("当前选择的家政公司：安心到家家政公司", text(lastDialog().findViewById(R.id.tv_message_message)));
        tap(lastDialog().findViewById(R.id.tv_common_confirm));
        // nextController keeps the form's controller so the form can be paused and resumed after
        // the experience page closes.
        ActivityController<AuntSettleDetailActivity> form = nextController(AuntSettleDetailActivity.class);
        AuntSettleDetailActivity detail = form.get();

        // the ID card photo is read by the OCR
        tap(detail, R.id.fl_identity_img);
        // The ID photo is uploaded first, and the upload URL is passed to doOCRIDCard. The OCR
        // reply fills the name, the ID number, the constellation and the zodiac animal.
        choosePhotos(detail, "idcard.png");
        assertEquals("https://img.example/upload/20240501/a1f3.png", waitForRequest("doOCRIDCard").params.get("url"));
        assertEquals("赵春梅", text(detail, R.id.et_name));
        assertEquals("340104197805123028", text(detail, R.id.et_id_card));
        assertEquals("金牛座", text(detail, R.id.tv_constellation));
        assertEquals("马", text(detail, R.id.tv_animal));
        type(detail, R.id.et_phone, "13912345678");

        tap(detail, R.id.ll_photo_title);
        // The avatar goes through updateSimpleFile. Its URL is what applyAuntSettle later sends as
        // avatar.
        tap(detail, R.id.fl_avatar);
        choosePhotos(detail, "me.png");
        waitForRequest("updateSimpleFile");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_avatar).getVisibility());

        tap(detail, R.id.ll_job_title);
        // Type row 0, skill row 2 and status row 0 end up sent as the work type list, skill [13]
        // and aunt_status [21].
        tap(row(detail.findViewById(R.id.rv_type), 0));
        tap(row(detail.findViewById(R.id.rv_skill), 2));
        tap(detail, R.id.ll_manpower_title);
        // The wage is typed as 6500 and sent as 6500.00.
        type(detail, R.id.et_wages, "6500");
        tap(row(detail.findViewById(R.id.rv_status), 0));

        // a work experience, written on its own page
        tap(detail, R.id.tv_add_experience);
        AuntWorkExperienceActivity work = next(AuntWorkExperienceActivity.class);
        pickDate(work, R.id.tv_start_time, 2019, 3, 1);
        pickDate(work, R.id.tv_end_time, 2023, 12, 31);
        assertEquals("开始时间 2019-03-01", text(work, R.id.tv_start_time));
        tap(row(work.findViewById(R.id.rv_type), 1));
        type(work, R.id.et_content, "照看两岁宝宝，负责辅食");
        tap(work, R.id.btn_save);
        // The experience page saves through updateAuntInfo, with the list as JSON in xz, even
        // while the application is still a form.
        assertTrue(waitForRequest("updateAuntInfo").params.get("xz").contains("\"occupation\":\"育儿嫂\""));
        assertTrue(work.isFinishing());
        // Pausing and resuming the form makes it list the experience that was just saved, so its
        // count becomes 1.
        form.pause().resume();
        settle();
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.rv_experience)).getAdapter().getItemCount());

        ((CheckBox) detail.findViewById(R.id.cb_check)).setChecked(true);
        tap(detail, R.id.btn_save);
        BackendStandIn.Request sent = waitForRequest("applyAuntSettle");
        // storeid is the id of the company picked in the list; the other values come from the OCR,
        // typed fields and chosen rows.
        assertEquals("22", sent.params.get("storeid"));
        assertEquals("13912345678", sent.params.get("phonenumber"));
        assertEquals("赵春梅", sent.params.get("user_nickname"));
        assertEquals("46", sent.params.get("age"));
        assertEquals("1", sent.params.get("sex"));
        assertEquals("1", sent.params.get("user_zodiac"));
        assertEquals("https://img.example/upload/20240501/a1f3.png", sent.params.get("avatar"));
        assertEquals("[\"住家保姆\"]", sent.params.get("work_type"));
        assertEquals("[13]", sent.params.get("skill"));
        assertEquals("6500.00", sent.params.get("wages"));
        assertEquals("[21]", sent.params.get("aunt_status"));
        assertTrue(sent.params.get("work_experience").contains("2019-03-01"));
        assertEquals("提交成功，请等待审核", lastToast());
        // A successful application closes the form.
        assertTrue(detail.isFinishing());
        // the company list closes with it
        assertTrue(settle.isFinishing());
    }

    @Test
    public void anApplicationNeedsACompanyTheIdentityAPhotoAndTheAgreement() throws Exception {
        login();
        AuntSettleActivity settle = launch(AuntSettleActivity.class);
        // With no company picked, next shows a toast and opens no dialog.
        tap(settle, R.id.btn_next);
        assertEquals("请选择家政公司", lastToast());
        assertNull(lastDialog());

        // The form is launched directly with store_id 21, so creating it does not fail.
        AuntSettleDetailActivity detail = launch(AuntSettleDetailActivity.class,
                new android.content.Intent(app(), AuntSettleDetailActivity.class).putExtra("store_id", "21"));
        // The checks run in a fixed order, and each tap stops at the first one that fails. An
        // empty phone, 7 digits ("1391234"), a 17-character ID, age 0, a missing photo and an
        // unticked agreement each show their own toast; 11 digits and 18 characters pass.
        tapWhenIdle(detail, R.id.btn_save);
        assertEquals("请输入手机号", lastToast());
        type(detail, R.id.et_phone, "1391234");
        tapWhenIdle(detail, R.id.btn_save);
        assertEquals("请输入有效手机号", lastToast());
        type(detail, R.id.et_phone, "13912345678");
        type(detail, R.id.et_name, "赵春梅");
        type(detail, R.id.et_id_card, "34010419780512302");
        tapWhenIdle(detail, R.id.btn_save);
        assertEquals("请输入有效身份证号", lastToast());
        type(detail, R.id.et_id_card, "340104197805123028");
        type(detail, R.id.et_age, "0");
        tapWhenIdle(detail, R.id.btn_save);
        assertEquals("年龄不能为0", lastToast());
        type(detail, R.id.et_age, "46");
        type(detail, R.id.et_native_place, "安徽合肥");
        type(detail, R.id.et_nation, "汉");
        tapWhenIdle(detail, R.id.btn_save);
        assertEquals("请上传头像或者生活照", lastToast());
        tap(detail, R.id.fl_avatar);
        choosePhotos(detail, "me.png");
        waitForRequest("updateSimpleFile");
        tapWhenIdle(detail, R.id.btn_save);
        assertEquals("请阅读协议并勾选", lastToast());
        settle();
        // None of the refused saves sent an application.
        assertNull(BackendStandIn.last("applyAuntSettle"));

        // a refusal from the server keeps the form open
        BackendStandIn.answer("applyAuntSettle", "{\"status\":\"400\",\"message\":\"该手机号已提交过申请\"}");
        ((CheckBox) detail.findViewById(R.id.cb_check)).setChecked(true);
        // This refusal uses status and message keys. The message is shown as the toast, and the
        // form stays open.
        tapWhenIdle(detail, R.id.btn_save);
        waitForRequest("applyAuntSettle");
        assertEquals("该手机号已提交过申请", lastToast());
        assertTrue(!detail.isFinishing());
    }

    @Test
    public void theApplicationFormNeedsItsCompany() {
        login();
        // a screen that finishes while it is created goes no further
        AuntSettleDetailActivity detail = Robolectric.buildActivity(AuntSettleDetailActivity.class).create().get();
        // Creating the form with no store_id extra shows an error toast and finishes it at once.
        assertEquals("数据错误", lastToast());
        assertTrue(detail.isFinishing());
    }

    // ------------------------------------------------------------------ the resume

    @Test
    public void theResumeIsEditedSectionBySection() {
        ownResume();
        // The controller is kept so the resume screen can be paused and resumed after the sections
        // are saved.
        ActivityController<AuntCurriculumEditActivity> hub = Robolectric.buildActivity(AuntCurriculumEditActivity.class,
                new android.content.Intent(app(), AuntCurriculumEditActivity.class)).setup();
        settle();
        AuntCurriculumEditActivity resume = hub.get();
        assertEquals("李桂芳", text(resume, R.id.tv_name));
        // The wage is shown with two decimals and a yuan suffix. Work types and skills are
        // comma-joined titles.
        assertEquals("6500.00元", text(resume, R.id.tv_wages));
        assertEquals("住家保姆,育儿嫂", text(resume, R.id.tv_work_type));
        assertEquals("做饭,照顾老人", text(resume, R.id.tv_skill_type));
        assertEquals("待岗", text(resume, R.id.tv_order_type));
        // The resume holds two work experiences and two qualifications.
        assertEquals(2, ((RecyclerView) resume.findViewById(R.id.rv_experience)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) resume.findViewById(R.id.rv_qualification)).getAdapter().getItemCount());
        // no physical photos yet: the section offers to add them
        assertEquals(View.VISIBLE, resume.findViewById(R.id.tv_add_physical_photo).getVisibility());

        tap(resume, R.id.tv_update_info);
        AuntEditInfoActivity info = next(AuntEditInfoActivity.class);
        assertEquals("安徽合肥", text(info, R.id.tv_native_place));
        assertEquals("金牛座", text(info, R.id.tv_constellation));
        assertEquals("无", text(info, R.id.tv_belief));
        type(info, R.id.et_phone, "13911112222");
        tap(info, R.id.btn_save);
        // The info page sends the edited phone together with the values it loaded unchanged, lang
        // 31 and marriage 2.
        BackendStandIn.Request saved = waitForRequest("updateAuntInfo");
        assertEquals("13911112222", saved.params.get("phonenumber"));
        assertEquals("31", saved.params.get("lang"));
        assertEquals("2", saved.params.get("marriage"));
        assertEquals("保存成功", lastToast());
        assertTrue(info.isFinishing());

        tap(resume, R.id.tv_update_family);
        AuntEditFamilyActivity family = next(AuntEditFamilyActivity.class);
        assertEquals("丈夫在老家务农，儿子读大学", text(family, R.id.et_content));
        type(family, R.id.et_content, "丈夫在老家务农，儿子已工作");
        tap(family, R.id.btn_save);
        // The family page sends its text as populace and closes after saving.
        assertEquals("丈夫在老家务农，儿子已工作", waitForRequest("updateAuntInfo").params.get("populace"));
        assertTrue(family.isFinishing());

        // Resuming the screen makes it redraw from Session.auntData. The saves updated that shared
        // object, so the new family text and phone appear there.
        hub.pause().resume();
        settle();
        assertEquals("丈夫在老家务农，儿子已工作", text(resume, R.id.tv_family));
        assertEquals("13911112222", Session.auntData.getPhonenumber());
    }

    @Test
    public void theWorkPreferencesNeedTypesWagesAndSkills() {
        ownResume();
        AuntEditReceiveActivity receive = launch(AuntEditReceiveActivity.class);
        // The wage loads as 6500.00. An empty wage is refused before any other check.
        assertEquals("6500.00", text(receive, R.id.et_wages));
        type(receive, R.id.et_wages, "");
        tap(receive, R.id.btn_save);
        assertEquals("请输入期望薪资", lastToast());
        type(receive, R.id.et_wages, "7000");
        // the status picked from the loaded list
        tap(row(receive.findViewById(R.id.rv_status), 1));
        // both skills taken off
        tap(row(receive.findViewById(R.id.rv_skill), 0));
        // Rows 0 and 2 were the two skills already chosen, so these taps clear both and the save
        // is refused. Picking row 4 then sends skill 15.
        tap(row(receive.findViewById(R.id.rv_skill), 2));
        tap(receive, R.id.btn_save);
        assertEquals("请选择技能", lastToast());
        tap(row(receive.findViewById(R.id.rv_skill), 4));
        tap(receive, R.id.btn_save);
        BackendStandIn.Request saved = waitForRequest("updateAuntInfo");
        // The work types the page loaded are sent comma-joined. Status row 1 is sent as
        // aunt_status 22, and 7000 as 7000.00.
        assertEquals("住家保姆,育儿嫂", saved.params.get("work_type"));
        assertEquals("4", saved.params.get("live_at_home"));
        assertEquals("22", saved.params.get("aunt_status"));
        assertEquals("7000.00", saved.params.get("wages"));
        assertEquals("15", saved.params.get("skill"));
        // Saving also updates Session.auntData, whose status title now follows the picked row.
        assertEquals("上户中", Session.auntData.getAuntStatusTitle());
    }

    @Test
    public void workExperiencesStayBetweenOneAndFive() {
        ownResume();
        AuntWorkExperienceActivity edit = launch(AuntWorkExperienceActivity.class,
                new android.content.Intent(app(), AuntWorkExperienceActivity.class).putExtra("index", 1));
        // Index 1 opens the second stored experience, which starts on 2020-08-01.
        assertEquals("开始时间 2020-08-01", text(edit, R.id.tv_start_time));
        // deleting one of two asks first, then saves the one left
        tap(((com.hjq.bar.TitleBar) edit.findViewById(R.id.common_bar)).getChildAt(2));
        // Title-bar child 2 is the delete button. Confirming its dialog sends xz with only the
        // other experience left.
        tap(lastDialog().findViewById(R.id.tv_common_confirm));
        String left = waitForRequest("updateAuntInfo").params.get("xz");
        assertTrue(left.contains("住家保姆") && !left.contains("育儿嫂"));

        AuntWorkExperienceActivity last = launch(AuntWorkExperienceActivity.class,
                new android.content.Intent(app(), AuntWorkExperienceActivity.class).putExtra("index", 0));
        tap(((com.hjq.bar.TitleBar) last.findViewById(R.id.common_bar)).getChildAt(2));
        // With one experience left, delete is refused and no dialog opens.
        assertEquals("至少要保留1条工作经历", lastToast());

        // The one remaining experience plus four empty ones makes five, the limit at which adding
        // is refused.
        for (int i = 0; i < 4; i++) {
            Session.auntData.getWorkExperience().add(new JsonResumeData.DataDTO.WorkExperienceDTO());
        }
        AuntCurriculumEditActivity resume = launch(AuntCurriculumEditActivity.class);
        // The queue is drained so the null check below shows that tv_add_experience started
        // nothing.
        drainStarted();
        tap(resume, R.id.tv_add_experience);
        assertEquals("最多可以添加5条", lastToast());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void aRefusedNewExperienceIsSentOnlyOnceWhenSavedAgain() {
        ownResume();
        AuntWorkExperienceActivity add = launch(AuntWorkExperienceActivity.class);
        pickDate(add, R.id.tv_start_time, 2024, 3, 1);
        pickDate(add, R.id.tv_end_time, 2024, 4, 30);
        tap(row(add.findViewById(R.id.rv_type), 3));
        type(add, R.id.et_content, "每天上午打扫三小时");
        // The first save is answered with a refusal (code 0). The form stays filled, and saving
        // again must not append the new entry a second time.
        BackendStandIn.answer("updateAuntInfo", "{\"code\": 0, \"msg\": \"保存失败\"}");
        tap(add, R.id.btn_save);
        waitForRequest("updateAuntInfo");
        assertEquals("保存失败", lastToast());

        tap(add, R.id.btn_save);
        // Waits until two xz values have been sent, one for each save, before the second one is
        // parsed.
        waitFor("the second save", () -> valuesSent("updateAuntInfo", "xz").size() == 2);
        settle();
        // the two stored entries, then the new one, once
        assertEquals(java.util.Arrays.asList("2016-03-01", "2020-08-01", "2024-03-01"),
                com.alibaba.fastjson.JSON.parseArray(valuesSent("updateAuntInfo", "xz").get(1),
                        JsonResumeData.DataDTO.WorkExperienceDTO.class).stream()
                        .map(JsonResumeData.DataDTO.WorkExperienceDTO::getTime1)
                        .collect(java.util.stream.Collectors.toList()));
    }

    @Test
    public void resumePhotosAreUploadedThenSaved() throws Exception {
        ownResume();
        AuntCurriculumEditActivity resume = launch(AuntCurriculumEditActivity.class);
        tap(resume, R.id.tv_add_physical_photo);
        AuntEditImgActivity photos = next(AuntEditImgActivity.class);
        assertEquals("上传体检照片", text(((com.hjq.bar.TitleBar) photos.findViewById(R.id.common_bar)).getChildAt(1)));
        RecyclerView grid = photos.findViewById(R.id.rv_img);
        // The empty grid holds only the add cell. After the upload it holds one photo and the add
        // cell.
        assertEquals(1, grid.getAdapter().getItemCount());
        tap(row(grid, 0));
        choosePhotos(photos, "check1.png", "check2.png");
        waitForRequest("updateListUrl");
        // the uploaded photo and the cell to add more
        assertEquals(2, grid.getAdapter().getItemCount());
        tap(photos, R.id.btn_save);
        // physical carries the single uploaded URL, and Session.auntData then lists one physical
        // photo.
        assertEquals("https://img.example/upload/20240501/f1.png", waitForRequest("updateAuntInfo").params.get("physical"));
        assertEquals(1, Session.auntData.getPhysical().size());

        // Tapping the avatar on the resume uploads the chosen image and saves its URL as avatar
        // through updateAuntInfo.
        tap(resume, R.id.iv_avatar);
        choosePhotos(resume, "face.png");
        assertEquals("https://img.example/upload/20240501/a1f3.png", waitForRequest("updateAuntInfo").params.get("avatar"));
        assertEquals("头像修改成功", lastToast());
    }

    // ------------------------------------------------------------------ the aunt screens nothing opens

    @Test
    public void candidatesAreListedCollectedAndOpened() {
        login();
        AuntCandidateActivity candidates = launch(AuntCandidateActivity.class);
        RecyclerView list = candidates.findViewById(R.id.rv_content_list);
        assertEquals(2, list.getAdapter().getItemCount());
        // The wage is shown with the full-width yuan sign and no decimals. The tag line joins age,
        // experience, origin and education with "丨".
        assertEquals("￥6500", text(row(list, 0), R.id.base_item_user_wages));
        assertEquals("39岁丨5年经验丨江西九江人丨初中", text(row(list, 1), R.id.base_item_user_tag));

        // Clearing lets the page-1 wait below match only the reload after collecting.
        BackendStandIn.clear();
        tap(row(list, 1).findViewById(R.id.iv_candidate));
        // The collect button on row 1 sends that row's id, 302.
        assertEquals("302", waitForRequest("getCollection").params.get("id"));
        // the list is read again from its first page
        assertEquals("1", waitForRequest("getCandidateList").params.get("page"));

        // Draining makes next() read the screen opened by this tap.
        drainStarted();
        tap(row(list, 0));
        // Opening row 0 passes its id, 301, as REQUEST_ID to ResumeActivity.
        assertEquals("301", next(ResumeActivity.class).getIntent().getStringExtra("REQUEST_ID"));
    }

    @Test
    public void theCreditRecordIsLookedUpAgainOnSearch() {
        login();
        AuntCreditActivity credit = launch(AuntCreditActivity.class,
                new android.content.Intent(app(), AuntCreditActivity.class).putExtra("REQUEST_ID", "3101"));
        // The REQUEST_ID extra is sent as id when the screen loads.
        assertEquals("3101", BackendStandIn.last("searchCredit").params.get("id"));
        assertEquals("李桂芳", text(credit, R.id.tv_name));
        RecyclerView records = credit.findViewById(R.id.rv_search);
        // Rows are numbered from 1 on screen, so row 1 shows 2.
        assertEquals("2", text(row(records, 1), R.id.tv_num));
        assertEquals("完成母婴护理初级培训", text(row(records, 1), R.id.tv_content));

        // A search answered with code 0 shows the reply's msg as the toast.
        BackendStandIn.answer("searchCredit", "{\"code\":0,\"msg\":\"未查到信用记录\"}");
        tap(credit, R.id.btn_search);
        waitForRequest("searchCredit");
        assertEquals("未查到信用记录", lastToast());
    }

    @Test
    public void theApprenticesAreListed() {
        login();
        AuntApprenticeActivity apprentices = launch(AuntApprenticeActivity.class);
        RecyclerView list = apprentices.findViewById(R.id.rv_content_list);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("吴丽娟", text(row(list, 1), R.id.tv_name));
        assertEquals("2024-04-18", text(row(list, 1), R.id.tv_time));
    }

    @Test
    public void theContractIsShownForItsOrderOnly() {
        login();
        AuntContractActivity contract = launch(AuntContractActivity.class,
                new android.content.Intent(app(), AuntContractActivity.class).putExtra("REQUEST_ID", "9201"));
        // The order id from the extra is sent as request_id.
        assertEquals("9201", BackendStandIn.last("getAuntContract").params.get("request_id"));
        assertTrue(text(contract, R.id.tv_content).contains("乙方（服务人员）：李桂芳"));

        // Without REQUEST_ID the contract screen shows an error toast and finishes.
        AuntContractActivity none = launch(AuntContractActivity.class);
        assertEquals("数据错误", lastToast());
        assertTrue(none.isFinishing());
    }

    @Test
    public void theReviewsShowTheAverageAndFilterByKind() {
        login();
        AuntEvaluationActivity reviews = launch(AuntEvaluationActivity.class);
        // Reviews first load with type 0, and the reply's average is shown after the label.
        assertEquals("0", BackendStandIn.last("getCommentList").params.get("type"));
        assertEquals("综合评分：4.5", text(reviews, R.id.tv_source));
        RecyclerView list = reviews.findViewById(R.id.rv_content_list);
        assertEquals("浙江省杭州市西湖区", text(row(list, 0), R.id.tv_area));

        ((android.widget.RadioButton) reviews.findViewById(R.id.common_rb4)).setChecked(true);
        // Checking the fourth radio button sends type 3. The empty reply leaves the adapter with
        // no data.
        assertEquals("3", waitForRequest("getCommentList").params.get("type"));
        assertEquals(0, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
    }

    @Test
    public void theIncomeShowsTheTotalAndSignedAmounts() {
        login();
        AuntIncomeActivity income = launch(AuntIncomeActivity.class);
        // The income screen asks the wallet with aunt set to 1.
        assertEquals("1", BackendStandIn.last("getWallet").params.get("aunt"));
        assertEquals("￥18650.00", text(income, R.id.tv_income_total));
        RecyclerView list = income.findViewById(R.id.rv_content_list);
        // Incoming amounts get a + sign and outgoing ones a - sign. The second row, a withdrawal,
        // also shows a status label.
        assertEquals("+6500.00", text(row(list, 0), R.id.tv_price));
        assertEquals("-3000.00", text(row(list, 1), R.id.tv_price));
        assertEquals("(缓存中)", text(row(list, 1), R.id.tv_withdraw));
    }

    @Test
    public void theRankingNamesTheFirstThree() {
        login();
        AuntRankActivity rank = launch(AuntRankActivity.class);
        RecyclerView list = rank.findViewById(R.id.rv_content_list);
        // Ranks are two-digit numbers. The first three rows get their own award names and the
        // fourth a plain one.
        assertEquals("01", text(row(list, 0), R.id.tv_top_rank));
        assertEquals("最佳贡献奖", text(row(list, 0), R.id.tv_price));
        assertEquals("最佳幸福奖", text(row(list, 2), R.id.tv_price));
        assertEquals("04", text(row(list, 3), R.id.tv_rank));
        assertEquals("幸福奖", text(row(list, 3), R.id.tv_price));
    }

    // ------------------------------------------------------------------ helpers

    /** Starts the screen the app started last, as next() does, and keeps its controller. */
    static <T extends android.app.Activity> ActivityController<T> nextController(Class<T> expected) {
        // Takes the next started intent from the queue and checks its class, as next() does.
        android.content.Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // setup() runs create, start and resume. Returning the controller lets the caller drive
        // the screen's lifecycle later.
        ActivityController<T> controller = Robolectric.buildActivity(expected, intent).setup();
        settle();
        return controller;
    }

    /** Picks the day in the date dialog the view opens. */
    static void pickDate(android.app.Activity screen, int view, int year, int month, int day) {
        // Tapping the view opens the date dialog. Its three pickers are set, then confirm writes
        // the date back to the view.
        tap(screen, view);
        ((NumberPicker) lastDialog().findViewById(R.id.np_date_year)).setValue(year);
        ((NumberPicker) lastDialog().findViewById(R.id.np_date_month)).setValue(month);
        ((NumberPicker) lastDialog().findViewById(R.id.np_date_day)).setValue(day);
        tap(lastDialog().findViewById(R.id.tv_common_confirm));
    }

    /**
     * From the launcher, logs in and switches to the aunt, whose tabs load her own resume and the
     * status options that the resume screens read.
     */
    static void ownResume() {
        // Switching to the aunt starts loading the resume for housekeeper 3101 and the status
        // options. Both waits let those replies reach Session before any resume screen is opened.
        switchRole(login(), R.id.switch_auntie);
        assertEquals("3101", waitForRequest("gethousekeeperInfo").params.get("id"));
        waitForRequest("getAuntStatus");
        // The screens started by the login and the switch are dropped, so later next() calls see
        // only what the test opens.
        drainStarted();
    }

    /** A new process starts with no resume loaded. */
    @org.junit.After
    public void forgetTheResume() {
        // Session's fields are static and would carry one test's resume into the next, so they are
        // cleared after each test.
        Session.auntData = null;
        Session.auntStatusData = null;
    }

    /** Forgets the screens started so far (the home page asks for the location at login). */
    static void drainStarted() {
        // getNextStartedActivity removes the intent it returns, so the loop ends once the queue is
        // empty.
        while (shadowOf(app()).getNextStartedActivity() != null) {
            // drained
        }
    }

    /** The HomeActivity tab at the index. */
    private static TextView tab(HomeActivity home, int index) {
        // The tabs are the children of ll_home_tabs in order; index 1 is orders and index 2 is the
        // profile.
        return (TextView) ((LinearLayout) home.findViewById(R.id.ll_home_tabs)).getChildAt(index);
    }

    /** Opens the order with the id as the orders tab does. */
    private static AuntOrderActivity order(String id) {
        // Launches the order screen with the id as REQUEST_ID, the same extra the orders tab
        // passes.
        AuntOrderActivity order = launch(AuntOrderActivity.class,
                new android.content.Intent(app(), AuntOrderActivity.class).putExtra("REQUEST_ID", id));
        // Waits for the order to load, so callers can read its step and button text at once.
        waitForRequest("getAuntOrderInfo2");
        return order;
    }
}
