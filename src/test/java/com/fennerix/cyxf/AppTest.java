package com.fennerix.cyxf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fennerix.cyxf.event.EWxPayResultCodeComplete;
import com.fennerix.cyxf.login.LoginForDevActivity;
import com.fennerix.cyxf.main.HomeActivity;
import com.fennerix.cyxf.main.MainActivity;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendStandIn;

/**
 * Base of the screen tests: the app runs under Robolectric against the backend stand-in, started
 * as Android starts it, and driven as a person would (type, tap, pick).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @BeforeClass
    public static void startBackend() {
        BackendStandIn.start(0);
        System.setProperty("cyxf.host", BackendStandIn.url());
    }

    @Before
    public void resetBackend() {
        BackendStandIn.reset();
        BackendStandIn.clear();
    }

    /** The screens this test created, so that none outlives it on the event bus. */
    private final List<Activity> mScreens = new ArrayList<>();

    @Before
    public void watchScreens() {
        app().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                mScreens.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * The event bus outlives a test, and the screens it left running stay subscribed: without this,
     * they would answer the next test's events (a payment result, a refresh).
     */
    @After
    public void unsubscribeScreens() {
        for (Activity screen : mScreens) {
            unsubscribe(screen);
            if (screen instanceof FragmentActivity) {
                unsubscribeFragments(((FragmentActivity) screen).getSupportFragmentManager().getFragments());
            }
        }
    }

    private static void unsubscribeFragments(List<Fragment> fragments) {
        for (Fragment fragment : fragments) {
            unsubscribe(fragment);
            if (fragment.getHost() != null) {
                unsubscribeFragments(fragment.getChildFragmentManager().getFragments());
            }
        }
    }

    private static void unsubscribe(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Runs the main looper, the clock moving on 50 ms a turn, until the condition holds, while the
     * app's requests are answered.
     */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Waits until the app has sent a request to the path, and its answer has been handled. */
    protected static BackendStandIn.Request waitForRequest(String path) {
        waitFor("a request to " + path, () -> BackendStandIn.last(path) != null);
        settle();
        return BackendStandIn.last(path);
    }

    /**
     * Runs the action with the app pointed at an address where no server answers, and waits until
     * its request to the path has failed.
     */
    protected static void failing(String path, Runnable action) {
        System.setProperty("cyxf.host", BackendStandIn.url() + "offline/");
        try {
            action.run();
            advance(2000);
            waitForRequest("offline/" + path);
        } finally {
            System.setProperty("cyxf.host", BackendStandIn.url());
        }
    }

    /** Lets the requests in flight be answered and the posted work run. */
    protected static void settle() {
        okhttp3.Dispatcher calls = com.lzy.okgo.OkGo.getInstance().getOkHttpClient().dispatcher();
        long end = System.currentTimeMillis() + 10_000;
        int quiet = 0;
        while (quiet < 3 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean idle = calls.runningCallsCount() == 0 && calls.queuedCallsCount() == 0
                    && shadowOf(Looper.getMainLooper()).isIdle();
            quiet = idle ? quiet + 1 : 0;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Moves the clock on, so that delayed work runs. */
    protected static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        settle();
        return controller.get();
    }

    protected static <T extends Activity> T launch(Class<T> screen) {
        return launch(screen, new Intent(app(), screen));
    }

    /** Starts the screen that the app started last, as Android would, and checks which it is. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Class<T> expected) {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return launch(expected, intent);
    }

    /** Starts the app from its launcher. */
    protected static SplashActivity startApp() {
        return launch(SplashActivity.class);
    }

    /** From the launcher, logs in with a phone number and an SMS code, to the user's tabs. */
    protected static MainActivity login() {
        startApp();
        LoginForDevActivity login = next(LoginForDevActivity.class);
        type(login, R.id.AccountEditText, "13800000001");
        tap(login, R.id.cv_find_countdown);
        waitForRequest("sendSms");
        type(login, R.id.PasswordEditText, "123456");
        tap(login, R.id.sw_CheckProtocol);
        tap(login, R.id.mLoginButton);
        waitForRequest("UserLogin");
        waitFor("the user's tabs", () -> shadowOf(app()).peekNextStartedActivity() != null);
        return next(MainActivity.class);
    }

    /**
     * From the user's tabs, switches to the aunt (R.id.switch_auntie) or business
     * (R.id.switch_business) role through the Mine tab's dialog, to that role's tabs.
     */
    protected static HomeActivity switchRole(MainActivity main, int roleView) {
        tap(main.findViewById(R.id.fourth));
        tap(main, R.id.iv_user_switch_dialog);
        tap(lastDialog().findViewById(roleView));
        waitForRequest("checkHouse");
        advance(2000);
        return next(HomeActivity.class);
    }

    protected static void type(Activity screen, int id, String text) {
        TextView field = screen.findViewById(id);
        field.setText(text);
    }

    protected static void tap(Activity screen, int id) {
        tap(screen.findViewById(id));
    }

    protected static void tap(View view) {
        assertNotNull("no such view", view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static android.app.Dialog lastDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /**
     * The payment app answers paid: as soon as the screen has handed it the order (tagging the
     * payment in Session.requestPay), before the payment stand-in's own answer, unpaid, arrives.
     */
    protected static void paidBeforeTheStandIn(String tag) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!tag.equals(Session.requestPay)) {
            assertTrue("the order never reached the payment app", System.currentTimeMillis() < end);
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(10);
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
        postPaid();
    }

    /**
     * After the payment stand-in's answer (unpaid), the payment app answers that the user paid, as
     * its pay callback does (the payment stand-in itself never answers paid).
     */
    protected static void answerPaid() {
        settle();
        postPaid();
    }

    private static void postPaid() {
        EWxPayResultCodeComplete paid = new EWxPayResultCodeComplete();
        paid.WxPayResultCode = 0;
        paid.content = "支付成功";
        EventBus.getDefault().post(paid);
        settle();
    }

    /** Lays a list out and returns its row at the position. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** The user picks the pictures (small files made here) in the photo picker the screen has just opened. */
    protected static void choosePhotos(Activity screen, String... names) throws java.io.IOException {
        Intent pick = shadowOf(app()).getNextStartedActivity();
        assertNotNull("no picker was opened", pick);
        assertEquals(com.fennerix.cyxf.ui.ImageSelectActivity.class.getName(), pick.getComponent().getClassName());
        ArrayList<String> chosen = new ArrayList<>();
        for (String name : names) {
            java.io.File photo = new java.io.File(app().getFilesDir(), name);
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
                out.write(new byte[]{1, 2, 3});
            }
            chosen.add(photo.getPath());
        }
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("imageList", chosen));
        settle();
    }

    /** Answers the image picker the screen opened with a picture, and waits for its upload. */
    protected static void pickImage(Activity screen) throws java.io.IOException {
        BackendStandIn.clear();
        choosePhotos(screen, "photo.png");
        waitForRequest("updateSimpleFile");
    }

    /** The stand-in's data for the path. */
    protected static String data(String path) {
        try {
            return new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("stubs", "backend", "data", path + ".json")),
                    java.nio.charset.StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The address the stand-in gives an uploaded picture. */
    protected static String uploaded() {
        return com.alibaba.fastjson.JSON.parseObject(data("updateSimpleFile")).getString("data");
    }

    /** Taps a submit button once its last error has passed (it ignores taps for a second after one). */
    protected static void tapWhenIdle(Activity screen, int button) {
        advance(1000);
        tap(screen, button);
    }

    /** The values of the parameter in every request sent to the path, in order. */
    protected static List<String> valuesSent(String path, String param) {
        List<String> values = new ArrayList<>();
        for (BackendStandIn.Request request : BackendStandIn.requests()) {
            if (request.path.equals(path)) {
                values.add(request.params.get(param));
            }
        }
        return values;
    }

    /** Hands the result a screen finished with back to the screen that started it for one. */
    protected static void handBack(Activity caller, Activity screen) {
        assertTrue("the screen is still open", screen.isFinishing());
        shadowOf(caller).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(),
                shadowOf(screen).getResultIntent());
        settle();
    }

    /** The screen's first fragment of that class, among its fragments and theirs. */
    protected static <T extends Fragment> T fragment(FragmentActivity screen, Class<T> type) {
        return fragment(screen.getSupportFragmentManager(), type, 0);
    }

    /** The screen's fragment of that class, the index-th of them in the order they were added. */
    protected static <T extends Fragment> T fragment(FragmentActivity screen, Class<T> type, int index) {
        return fragment(screen.getSupportFragmentManager(), type, index);
    }

    /**
     * The manager's fragment of that class, the index-th of them in the order they were added;
     * after the manager's own, those of its fragments.
     */
    protected static <T extends Fragment> T fragment(FragmentManager manager, Class<T> type, int index) {
        List<T> found = new ArrayList<>();
        collect(manager, type, found);
        assertTrue("no " + type.getSimpleName() + " " + index, found.size() > index);
        return found.get(index);
    }

    private static <T extends Fragment> void collect(FragmentManager manager, Class<T> type, List<T> found) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) {
                found.add(type.cast(f));
            }
        }
        for (Fragment f : manager.getFragments()) {
            if (f.getHost() != null) {
                collect(f.getChildFragmentManager(), type, found);
            }
        }
    }

    /** The first view under the screen's window that shows the text. */
    protected static View withText(Activity screen, String text) {
        View found = withText(screen.getWindow().getDecorView(), text);
        assertNotNull("nothing shows " + text, found);
        return found;
    }

    /** The view under root that shows exactly this text, or null. */
    protected static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The page of the screen's tab pager at the position. */
    protected static Fragment page(Activity screen, int position) {
        ViewPager pager = screen.findViewById(R.id.common_vp);
        return ((FragmentPagerItemAdapter) pager.getAdapter()).getPage(position);
    }

    /** The list of the page shown in a screen of tabs (common_vp) whose pages list in rv_content_list. */
    protected static RecyclerView shownList(FragmentActivity screen) {
        ViewPager pager = screen.findViewById(R.id.common_vp);
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && f.getArguments() != null
                    && String.valueOf(pager.getCurrentItem()).equals(f.getArguments().getString("REQUEST_ID"))) {
                return f.getView().findViewById(R.id.rv_content_list);
            }
        }
        throw new AssertionError("no page shown");
    }
}
