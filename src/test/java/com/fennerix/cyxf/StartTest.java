/*
 * Drives the app from its launcher through login, the user's four tabs and the switch to the
 * business role, on Robolectric. Each test starts the app or logs in through inherited helpers,
 * then checks four things: the last request recorded by BackendStandIn under a path, the default
 * MMKV store, the last toast, and the intents queued on the application's shadow. Answers preset
 * with BackendStandIn.answer are placed before the tap that sends the matching request, so that
 * request meets the refusal being tested.
 */
package com.fennerix.cyxf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.fennerix.cyxf.fragment.FirstFragment;
import com.fennerix.cyxf.fragment.TabMsgChatFragment;
import com.fennerix.cyxf.fragment.TwoFragment;
import com.fennerix.cyxf.fragment.UserNewFragment;
import com.fennerix.cyxf.fragment.role.business.BusCustomerFragment;
import com.fennerix.cyxf.fragment.role.business.BusHomeFragment;
import com.fennerix.cyxf.login.LoginForBusActivity;
import com.fennerix.cyxf.login.LoginForDevActivity;
import com.fennerix.cyxf.main.HomeActivity;
import com.fennerix.cyxf.main.MainActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import backend.BackendStandIn;

/** The start: launcher, login, the user's tabs, and the switch to the business role. */
public class StartTest extends AppTest {

    @Test
    public void loggingInWithPhoneAndCodeLandsOnTheFourTabs() {
        MainActivity main = login();

        // The typed phone goes out as account and the code as password. User id 1001 is then
        // expected under uid in the default MMKV store.
        BackendStandIn.Request sent = BackendStandIn.last("UserLogin");
        assertEquals("13800000001", sent.params.get("account"));
        assertEquals("123456", sent.params.get("password"));
        assertEquals("1001", MMKV.defaultMMKV().getString("uid", ""));

        ViewPager2 pages = main.findViewById(R.id.vp_main);
        // The pager counts four pages. containsAll only requires the four tab fragment classes to
        // be present, so other fragments in the manager do not fail the check. The list's string
        // is the failure message.
        assertEquals(4, pages.getAdapter().getItemCount());
        List<Class<?>> tabs = new ArrayList<>();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            tabs.add(f.getClass());
        }
        assertTrue(tabs.toString(), tabs.containsAll(List.of(FirstFragment.class, TwoFragment.class,
                TabMsgChatFragment.class, UserNewFragment.class)));
    }

    @Test
    public void turningTheScreenDoesNotStartTheAppAgain() {
        MainActivity main = login();
        // recreate acts like a configuration change such as turning the screen. settle lets the
        // new instance finish its start-up before the queue of started activities is read.
        main.recreate();
        settle();
        // only the permission request comes again: no screen of the app starts
        for (Intent started; (started = shadowOf(app()).getNextStartedActivity()) != null; ) {
            assertNull(started.getComponent());
        }
    }

    @Test
    public void anEmptyCodeIsRefused() {
        startApp();
        LoginForDevActivity login = next(LoginForDevActivity.class);
        type(login, R.id.AccountEditText, "13800000001");
        // The agreement is ticked, which leaves the empty code as the only reason for the refusal.
        tap(login, R.id.sw_CheckProtocol);
        tap(login, R.id.mLoginButton);
        settle();

        assertEquals("请输入验证码！", lastToast());
        assertNull(BackendStandIn.last("UserLogin"));
        // No started activity proves the refused login opened no screen.
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void loggingInWithoutTheAgreementIsRefused() {
        startApp();
        LoginForDevActivity login = next(LoginForDevActivity.class);
        type(login, R.id.AccountEditText, "13800000001");
        type(login, R.id.PasswordEditText, "123456");
        // Account and code are filled but the agreement switch is left alone, so the missing
        // agreement is the only thing refused.
        tap(login, R.id.mLoginButton);
        settle();

        // The expected toast is read from the string resource, so the check follows the resource's
        // wording.
        assertEquals(app().getString(R.string.prompt_agreement), lastToast());
        assertNull(BackendStandIn.last("UserLogin"));
    }

    @Test
    public void switchingToTheBusinessRoleLandsOnItsTabs() {
        // switchRole takes the logged-in main screen and the id of the dialog option, and returns
        // the HomeActivity it lands on.
        HomeActivity home = switchRole(login(), R.id.switch_business);

        // The business option sends checkHouse with type 2, and role 2 is stored under
        // ROLE_PARAMETERS. A read of 0 would mean nothing was stored.
        assertEquals("2", BackendStandIn.last("checkHouse").params.get("type"));
        assertEquals(2, MMKV.defaultMMKV().getInt("ROLE_PARAMETERS", 0));
        LinearLayout tabs = home.findViewById(R.id.ll_home_tabs);
        assertEquals(4, tabs.getChildCount());
        // Child 1 of the four-child tab bar is the customer tab, matching BusCustomerFragment
        // among the shown fragments.
        assertEquals("客户", ((TextView) tabs.getChildAt(1)).getText().toString());
        List<Class<?>> shown = new ArrayList<>();
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            shown.add(f.getClass());
        }
        assertTrue(shown.toString(), shown.containsAll(List.of(BusHomeFragment.class, BusCustomerFragment.class)));

        // the next start goes straight to the stored role's tabs
        startApp();
        next(HomeActivity.class);
    }

    @Test
    public void aRefusedRoleSwitchStaysAndTheMerchantLoginSendsItsAccount() {
        MainActivity main = login();
        tap(main.findViewById(R.id.fourth));
        tap(main, R.id.iv_user_switch_dialog);
        // The refusal, code 0 with a message, is preset before the option is tapped so the switch
        // receives it.
        BackendStandIn.answer("checkHouse", "{\"code\":0,\"msg\":\"尚未入驻\"}");
        tap(lastDialog().findViewById(R.id.switch_auntie));
        waitForRequest("checkHouse");
        // Two seconds of clock time pass so delayed work runs before the toast and the stored role
        // are read.
        advance(2000);
        assertEquals("尚未入驻", lastToast());
        // The role stays at the default 0 because the refused switch stores nothing.
        assertEquals(0, MMKV.defaultMMKV().getInt("ROLE_PARAMETERS", 0));
        Intent started;
        // Started intents may be implicit, but none may name HomeActivity.
        while ((started = shadowOf(app()).getNextStartedActivity()) != null) {
            assertTrue(started.getComponent() == null
                    || !HomeActivity.class.getName().equals(started.getComponent().getClassName()));
        }

        tap(main, R.id.iv_user_switch_dialog);
        tap(lastDialog().findViewById(R.id.switch_business_phone));
        LoginForBusActivity merchant = next(LoginForBusActivity.class);
        type(merchant, R.id.AccountEditText, "shop21");
        type(merchant, R.id.passwordEditText, "secret");
        // A status 400 answer carrying a message is preset for the merchant login, and the toast
        // must show that message.
        BackendStandIn.answer("BusLogin", "{\"status\":400,\"message\":\"密码错误\"}");
        tap(merchant, R.id.mLoginButton);
        // waitForRequest returns the recorded BusLogin request once sent, so the typed account and
        // password can be compared.
        BackendStandIn.Request sent = waitForRequest("BusLogin");
        assertEquals("shop21", sent.params.get("account"));
        assertEquals("secret", sent.params.get("password"));
        assertEquals("密码错误", lastToast());
    }
}
