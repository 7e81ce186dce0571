package com.fennerix.cyxf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.fennerix.carwash.activity.CarWashProgressActivity;
import com.fennerix.cyxf.activity.aunt.order.AuntOrderActivity;
import com.fennerix.cyxf.activity.aunt.order.AuntOrderInfoActivity;
import com.fennerix.cyxf.activity.aunt.star.AuntStarAddActivity;
import com.fennerix.cyxf.activity.aunt.star.AuntStarRatingActivity;
import com.fennerix.cyxf.activity.aunt.star.AuntStarRuleActivity;
import com.fennerix.cyxf.event.EWxPayResultCodeComplete;
import com.fennerix.cyxf.fragment.role.aunt.AuntHomeFragment;
import com.fennerix.cyxf.fragment.role.aunt.AuntHomeOrderFragment;
import com.fennerix.cyxf.fragment.role.aunt.AuntOrderFragment;
import com.fennerix.cyxf.fragment.role.aunt.AuntTwoFragment;
import com.fennerix.cyxf.fragment.role.aunt.AuntUserFragment;
import com.fennerix.cyxf.fragment.role.aunt.HomeCarFragment;
import com.fennerix.cyxf.fragment.role.aunt.OrderCarFragment;
import com.fennerix.cyxf.json.JsonResumeData;
import com.fennerix.cyxf.main.HomeActivity;
import com.fennerix.cyxf.ui.ImageSelectActivity;

import org.greenrobot.eventbus.EventBus;

import org.junit.Test;

import backend.BackendStandIn;

/**
 * The aunt (worker) role: platform orders (J51), working an order (J52), car-wash jobs (J53), the
 * profile with order intent and stars (J54), onboarding (J71), the resume (J72), paying for a star
 * (J73), and the aunt screens that nothing opens.
 */
public class AuntRoleTest extends AppTest {

    // ------------------------------------------------------------------ J51 platform orders

    @Test
    public void thePlatformOrdersLeadToAnOrdersDetail() {
        HomeActivity home = switchRole(login(), R.id.switch_auntie);
        assertEquals("1", BackendStandIn.last("checkHouse").params.get("type"));
        assertEquals("李桂芳 | 想接单", text(home, R.id.BarNickName));

        assertEquals("2", BackendStandIn.last("getReleaseWorkLlist").params.get("type"));
        RecyclerView orders = fragment(home, AuntHomeOrderFragment.class).requireView().findViewById(R.id.rv_content_list);
        assertEquals(2, orders.getAdapter().getItemCount());
        View aunt = row(orders, 0);
        assertEquals("住家保姆|照顾八旬老人", text(aunt, R.id.tv_title_order));
        assertEquals("杭州市西湖区文三路 90 号3 幢 502 室", text(aunt, R.id.tv_address_doorplate));
        // an order without a work type shows as a plain service row
        assertEquals("服务地址:杭州市拱墅区湖墅南路 88 号1 单元 1201 室", text(row(orders, 1), R.id.tv_num));

        tap(aunt);
        AuntOrderInfoActivity info = next(AuntOrderInfoActivity.class);
        assertEquals("9101", waitForRequest("getAuntOrderInfo").params.get("id"));
        assertEquals("住家保姆 照顾八旬老人", text(info, R.id.tv_title_order));
        assertEquals("¥6500.00", text(info, R.id.tv_money2));
        assertEquals("清淡少盐", text(info, R.id.tv_taste));
        assertEquals(View.VISIBLE, info.findViewById(R.id.ll_old_situation).getVisibility());
        assertEquals(View.GONE, info.findViewById(R.id.ll_child_situation).getVisibility());
        assertEquals("张丽 13800000001", text(info, R.id.user_name));
        assertEquals(View.VISIBLE, info.findViewById(R.id.map).getVisibility());
    }

    // ------------------------------------------------------------------ J52 work an order

    @Test
    public void anOrderFromTheOrdersTabIsGrabbed() {
        HomeActivity home = switchRole(login(), R.id.switch_auntie);
        tap(tab(home, 1));
        assertEquals("订单", text(tab(home, 1)));
        RecyclerView orders = fragment(home, AuntOrderFragment.class).requireView().findViewById(R.id.rv_content_list);
        assertEquals("0", BackendStandIn.last("getAuntOrderlist").params.get("type"));
        // the filter header comes first, then the three orders
        assertEquals(4, orders.getAdapter().getItemCount());
        assertEquals("已支付", text(row(orders, 1), R.id.state));
        assertEquals("已抢单", text(row(orders, 2), R.id.state));
        assertEquals("完成", text(row(orders, 3), R.id.state));

        tap(row(orders, 1));
        AuntOrderActivity order = next(AuntOrderActivity.class);
        assertEquals("9201", waitForRequest("getAuntOrderInfo2").params.get("id"));
        assertEquals("等待接单", text(order, R.id.step_tips));
        assertEquals("立即接单", text(order, R.id.btn_place_order));
        assertEquals("26天/月", text(order, R.id.tv_work_day));
        // no other data: the employer is to be asked
        assertEquals("联系雇主", text(order, R.id.other_data));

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
        assertEquals(2, orders.getAdapter().getItemCount());
        assertEquals("钟点工|4 小时", text(row(orders, 1), R.id.tv_title_order));
    }

    @Test
    public void startingAndEndingTheWorkSendTheUploadedPhotos() throws Exception {
        login();
        AuntOrderActivity start = order("9202");
        assertEquals("位置签到", text(start, R.id.btn_place_order));
        // the aunt's card shows once the order is taken
        assertEquals("46岁 | 9年经验 | 安徽合肥 | 高中", text(start, R.id.tv_service_info));
        tap(start, R.id.btn_place_order);
        pickPhotos(start, "door.png", "kitchen.png");
        assertEquals("door.png,kitchen.png", waitForRequest("updateListUrl").params.get("files"));
        BackendStandIn.Request started = waitForRequest("SubmitStartWork");
        assertEquals("9202", started.params.get("id"));
        assertEquals("https://img.example/upload/20240501/f1.png", started.params.get("join"));

        AuntOrderActivity working = order("9203");
        assertEquals("服务中", text(working, R.id.step_tips));
        assertEquals(2, ((RecyclerView) working.findViewById(R.id.rv_start_image)).getAdapter().getItemCount());
        tap(working, R.id.btn_place_order);
        assertEquals("9203", waitForRequest("SubmitCompleteWork").params.get("id"));
        assertEquals("服务已完成", lastToast());

        // finished work waits for its voucher photos, then for the customer's review
        AuntOrderActivity done = order("9204");
        assertEquals("等待上传凭证", text(done, R.id.step_tips));
        assertEquals("立即上传", text(done, R.id.btn_place_order));
        tap(done, R.id.btn_place_order);
        pickPhotos(done, "voucher.png");
        BackendStandIn.Request ended = waitForRequest("SubmitEndWork");
        assertEquals("9204", ended.params.get("id"));
        assertEquals("https://img.example/upload/20240501/f1.png", ended.params.get("join"));

        BackendStandIn.clear();
        AuntOrderActivity reviewed = order("9205");
        assertEquals("待评价", text(reviewed, R.id.step_tips));
        assertEquals("2024-04-29 17:20", text(reviewed, R.id.voucher_time));
        tap(reviewed, R.id.btn_place_order);
        assertEquals("订单已完成", lastToast());
        assertNull(BackendStandIn.last("SubmitEndWork"));
    }

    @Test
    public void aCancelledOrderTakesNoStep() {
        login();
        AuntOrderActivity cancelled = order("9206");
        assertEquals("订单已取消", text(cancelled, R.id.step_tips));
        drainStarted();
        tap(cancelled, R.id.btn_place_order);
        assertEquals("订单已取消", lastToast());
        settle();
        assertNull(BackendStandIn.last("SubmitStartWork"));
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    // ------------------------------------------------------------------ J53 car-wash jobs

    @Test
    public void aCarWashJobIsTakenFromTheHomePage() {
        HomeActivity home = switchRole(login(), R.id.switch_auntie);
        tap(row(home.findViewById(R.id.rv_home_tab), 1));
        assertTrue(sent("getCarOrderList", "type").contains("2"));
        RecyclerView jobs = fragment(home, HomeCarFragment.class).requireView().findViewById(R.id.rv_content_list);
        assertEquals(2, jobs.getAdapter().getItemCount());
        View job = row(jobs, 1);
        assertEquals("精致内外洗车", text(job, R.id.name));
        assertEquals("SUV-粤B·3D7Q8", text(job, R.id.type_code));
        assertEquals("48.00", text(job, R.id.price));

        tap(row(jobs, 0));
        CarWashProgressActivity wash = next(CarWashProgressActivity.class);
        assertEquals("9301", waitForRequest("getCarOrderInfo").params.get("id"));
        assertEquals("比亚迪轿车", text(wash, R.id.brand_type));
        assertEquals("立即接单", text(wash, R.id.btn_place_order));
        assertEquals(View.GONE, wash.findViewById(R.id.ll_step).getVisibility());

        BackendStandIn.clear();
        tap(wash, R.id.btn_place_order);
        assertEquals("9301", waitForRequest("SubOrderTaking").params.get("id"));
        assertEquals("接单成功", lastToast());
        // taken: the job is read again, and its button follows the job's state
        waitForRequest("getCarOrderInfo");
        assertEquals("服务结束", text(wash, R.id.btn_place_order));
        assertEquals("已支付", text(wash, R.id.step_tips));
    }

    @Test
    public void aTakenCarWashGetsItsStartAndEndPhotos() throws Exception {
        HomeActivity home = switchRole(login(), R.id.switch_auntie);
        shadowOf(app()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
        tap(tab(home, 1));
        androidx.viewpager.widget.ViewPager pages = fragment(home, AuntTwoFragment.class).requireView().findViewById(R.id.common_vp);
        pages.setCurrentItem(1);
        settle();
        RecyclerView jobs = fragment(home, OrderCarFragment.class).requireView().findViewById(R.id.rv_content_list);
        assertEquals("已接单", text(row(jobs, 1), R.id.state));
        assertEquals("开始服务", text(row(jobs, 2), R.id.state));

        tap(row(jobs, 1));
        CarWashProgressActivity taken = next(CarWashProgressActivity.class);
        assertEquals("9303", waitForRequest("getCarOrderInfo").params.get("id"));
        assertEquals("拍摄开始", text(taken, R.id.btn_place_order));
        tap(taken, R.id.btn_place_order);
        pickPhotos(taken, "before.png");
        BackendStandIn.Request start = waitForRequest("SubmitCarStartImag");
        assertEquals("9303", start.params.get("id"));
        assertEquals("https://img.example/upload/20240501/f1.png", start.params.get("img"));

        tap(row(jobs, 2));
        CarWashProgressActivity washing = next(CarWashProgressActivity.class);
        assertEquals("开始服务", text(washing, R.id.step_tips));
        assertEquals(2, ((RecyclerView) washing.findViewById(R.id.rv_start_image)).getAdapter().getItemCount());
        tap(washing, R.id.btn_place_order);
        pickPhotos(washing, "after.png");
        assertEquals("9304", waitForRequest("SubmitCarEndImag").params.get("id"));
    }

    @Test
    public void photosWaitForTheCameraAndStoragePermissions() {
        login();
        CarWashProgressActivity taken = launch(CarWashProgressActivity.class, new android.content.Intent(app(),
                CarWashProgressActivity.class).putExtra("LABEL", 3).putExtra("REQUEST_ID", "9303"));
        drainStarted();
        tap(taken, R.id.btn_place_order);
        assertEquals("当前部分权限未授权,请授予相应权限！", lastToast());
        // the permissions are asked for, and no picker opens
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(app()).getNextStartedActivity().getAction());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    // ------------------------------------------------------------------ J54 profile, intent, stars

    @Test
    public void theProfileChangesTheOrderIntentAndOpensTheStars() {
        HomeActivity home = switchRole(login(), R.id.switch_auntie);
        tap(tab(home, 2));
        View me = fragment(home, AuntUserFragment.class).requireView();
        assertEquals("李桂芳", text(me, R.id.aunt_user_name));
        assertEquals("想接单", text(me, R.id.order_type));

        BackendStandIn.clear();
        tap(me.findViewById(R.id.order_type));
        RecyclerView choices = lastDialog().findViewById(R.id.rv_select_list);
        assertEquals("上户中", text(row(choices, 1), R.id.tv_select_text));
        tap(row(choices, 1));
        tap(lastDialog().findViewById(R.id.tv_common_confirm));
        assertEquals("2", waitForRequest("updateAuntType").params.get("type"));
        // the profile is read again
        waitForRequest("AuntInfo");

        tap(me.findViewById(R.id._star_rating));
        AuntStarRatingActivity stars = next(AuntStarRatingActivity.class);
        assertEquals(6, ((RecyclerView) stars.findViewById(R.id.star_list)).getAdapter().getItemCount());
        tap(stars, R.id.star_tips);
        next(AuntStarRuleActivity.class);
        tap(stars, R.id.add_star);
        AuntStarAddActivity add = next(AuntStarAddActivity.class);
        tap(add, R.id.btn_pay);
        waitForRequest("doStarPay");
        settle();
        // the payment app answers unpaid here
        assertEquals(app().getString(R.string.pay_failed), lastToast());
        assertTrue(!add.isFinishing());
    }

    // ------------------------------------------------------------------ J73 stars: rules, paid star

    @Test
    public void aPaidStarClosesTheAddPageAfterItsConfirmation() {
        login();
        Session.auntData = resume();
        try {
            AuntStarRatingActivity stars = launch(AuntStarRatingActivity.class);
            assertEquals("王秀兰", text(stars, R.id.tv_NickName));
            tap(stars, R.id.star_tips);
            AuntStarRuleActivity rules = next(AuntStarRuleActivity.class);
            assertTrue(text(rules, R.id.tv_star_flow).contains("充值100元加1星"));

            tap(stars, R.id.add_star);
            AuntStarAddActivity add = next(AuntStarAddActivity.class);
            assertEquals("王秀兰", text(add, R.id.tv_NickName));
            tap(add, R.id.btn_pay);
            waitForRequest("doStarPay");
            settle();
            EWxPayResultCodeComplete paid = new EWxPayResultCodeComplete();
            paid.WxPayResultCode = 0;
            paid.content = "支付成功";
            EventBus.getDefault().post(paid);
            settle();
            assertEquals("支付成功", text(lastDialog().findViewById(R.id.tv_message_message)));
            assertTrue(!add.isFinishing());
            tap(lastDialog().findViewById(R.id.tv_common_confirm));
            assertTrue(add.isFinishing());
        } finally {
            Session.auntData = null;
        }
    }

    @Test
    public void aRefusedStarOrderShowsTheServersWord() {
        login();
        BackendStandIn.answer("doStarPay", "{\"code\":0,\"msg\":\"星级已满，无需再加\"}");
        AuntStarAddActivity add = launch(AuntStarAddActivity.class);
        tap(add, R.id.btn_pay);
        waitForRequest("doStarPay");
        assertEquals("星级已满，无需再加", lastToast());
    }

    // ------------------------------------------------------------------ helpers

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** Forgets the screens started so far (the home page asks for the location at login). */
    static void drainStarted() {
        while (shadowOf(app()).getNextStartedActivity() != null) {
            // drained
        }
    }

    /** The values of the parameter in every request sent to the path. */
    static java.util.List<String> sent(String path, String param) {
        java.util.List<String> values = new java.util.ArrayList<>();
        for (BackendStandIn.Request request : BackendStandIn.requests()) {
            if (request.path.equals(path)) {
                values.add(request.params.get(param));
            }
        }
        return values;
    }

    /** The HomeActivity tab at the index. */
    private static TextView tab(HomeActivity home, int index) {
        return (TextView) ((LinearLayout) home.findViewById(R.id.ll_home_tabs)).getChildAt(index);
    }

    /** Opens the order with the id as the orders tab does. */
    private static AuntOrderActivity order(String id) {
        AuntOrderActivity order = launch(AuntOrderActivity.class,
                new android.content.Intent(app(), AuntOrderActivity.class).putExtra("REQUEST_ID", id));
        waitForRequest("getAuntOrderInfo2");
        return order;
    }

    /** The aunt's resume as the resume screens read it from Session.auntData. */
    static JsonResumeData.DataDTO resume() {
        try {
            String json = new String(java.nio.file.Files.readAllBytes(
                    java.nio.file.Paths.get("stubs", "backend", "data", "gethousekeeperInfo.json")), "UTF-8");
            return JSON.parseObject(json, JsonResumeData.class).getData();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The aunt picks the pictures (small files) in the picker the screen has just opened. */
    static void pickPhotos(android.app.Activity screen, String... names) throws Exception {
        android.content.Intent pick = shadowOf(app()).getNextStartedActivity();
        assertEquals(ImageSelectActivity.class.getName(), pick.getComponent().getClassName());
        java.util.ArrayList<String> chosen = new java.util.ArrayList<>();
        for (String name : names) {
            java.io.File photo = new java.io.File(app().getFilesDir(), name);
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
                out.write(new byte[]{1, 2, 3});
            }
            chosen.add(photo.getPath());
        }
        shadowOf(screen).receiveResult(pick, android.app.Activity.RESULT_OK,
                new android.content.Intent().putStringArrayListExtra("imageList", chosen));
        settle();
    }

    /** The shown fragment of the class, among the screen's fragments and theirs. */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(androidx.fragment.app.FragmentActivity screen, Class<T> type) {
        T found = find(screen.getSupportFragmentManager().getFragments(), type);
        assertTrue("no " + type.getSimpleName(), found != null);
        return found;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T find(java.util.List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) {
                return (T) f;
            }
            if (f.getHost() != null) {
                T inner = find(f.getChildFragmentManager().getFragments(), type);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }
}
