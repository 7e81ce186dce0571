/*
 * Robolectric tests that drive the home and pick tabs, search, staff and resume, companies and
 * shops, recruitment, helper goods, live rooms, H5 pages, co-brands, city change and several other
 * screens through the app's own activities and fragments. A test logs in or launches a screen,
 * waits for the requests it sends through BackendStandIn, checks their parameters and the texts
 * bound into list rows, then taps rows or buttons and checks which screen the started intent names
 * and with which extras. Location is given through cyxf.location system properties that locateIn
 * sets and clearLocation removes after every test. Screens started by an action are resolved
 * through the package manager in nextByAction. Fragments no activity hosts are shown in
 * FragmentHost, whose static field host() sets before the activity is built.
 */
package com.fennerix.cyxf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fennerix.cyxf.activity.BrowserActivity;
import com.fennerix.cyxf.activity.CategoryAuntActivity;
import com.fennerix.cyxf.activity.CoBrandActivity;
import com.fennerix.cyxf.activity.GoodsPageActivity;
import com.fennerix.cyxf.activity.GoodsPageTwoActivity;
import com.fennerix.cyxf.activity.HappinessRoadActivity;
import com.fennerix.cyxf.activity.ImagePreviewActivity;
import com.fennerix.cyxf.activity.RecruitActivity;
import com.fennerix.cyxf.activity.ResumeActivity;
import com.fennerix.cyxf.activity.SearchActivity;
import com.fennerix.cyxf.activity.ServiceCompanyActivity;
import com.fennerix.cyxf.activity.ServiceStaffActivity;
import com.fennerix.cyxf.activity.ShopActivity;
import com.fennerix.cyxf.activity.TrainingSchoolActivity;
import com.fennerix.cyxf.activity.VideoDetailActivity;
import com.fennerix.cyxf.activity.XFAngelActivity;
import com.fennerix.cyxf.activity.XFButlerActivity;
import com.fennerix.cyxf.activity.XFFamilyActivity;
import com.fennerix.cyxf.activity.XFHelperActivity;
import com.fennerix.cyxf.activity.cashier.BuyServiceMealActivity;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.fragment.FirstFragment;
import com.fennerix.cyxf.fragment.NewestFragment;
import com.fennerix.cyxf.fragment.SearchComFragment;
import com.fennerix.cyxf.fragment.SearchStaffFragment;
import com.fennerix.cyxf.fragment.ShopAboutUsFragment;
import com.fennerix.cyxf.fragment.ShopEvaluateFragment;
import com.fennerix.cyxf.fragment.ShopServiceFragment;
import com.fennerix.cyxf.fragment.ShopStaffFragment;
import com.fennerix.cyxf.fragment.TwoFragment;
import com.fennerix.cyxf.fragment.XFAngleFragment;
import com.fennerix.cyxf.fragment.XFFamilyFragment;
import com.fennerix.cyxf.fragment.XFhelperFragment;
import com.fennerix.cyxf.fragment.homeland.HomeLandFragment;
import com.fennerix.cyxf.main.MainActivity;
import com.fennerix.cyxf.profile.PdfActivity;
import com.fennerix.cyxf.profile.WebViewActivity;
import com.fennerix.cyxf.widget.StatusLayout;
import com.fennerix.live.LiveRoomActivity;
import com.hjq.widget.layout.SettingBar;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.tencent.qcloud.tuicore.component.TitleBarLayout;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.BackendStandIn;

/** The home and pick tabs, search and discovery. */
public class HomeTest extends AppTest {

    /**
     * Runs after every test: the location values are JVM-wide system properties, so a city set by
     * one test would otherwise still be set for the next, including tests that never call
     * locateIn.
     */
    @After
    public void clearLocation() {
        // The five keys are the ones locateIn sets; a key added there must be added here too or it
        // stays set for later tests.
        for (String key : new String[]{"lat", "lng", "city", "address", "province"}) {
            System.clearProperty("cyxf.location." + key);
        }
    }

    /**
     * Sets the location the tests expect the app to report, and grants both location permissions
     * on the shadow application so a permission check for them passes. Province and street part
     * are fixed; only city and coordinates vary. Tests call it before login() or host(), since
     * they expect the located city from the first start.
     */
    private static void locateIn(String city, String lat, String lng) {
        System.setProperty("cyxf.location.lat", lat);
        System.setProperty("cyxf.location.lng", lng);
        System.setProperty("cyxf.location.city", city);
        System.setProperty("cyxf.location.province", "江苏省");
        System.setProperty("cyxf.location.address", city + "鼓楼区中山北路 88 号");
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Starts the screen that the app started last by an action, as Android resolves it, and
     * checks which it is.
     */
    private static <T extends Activity> T nextByAction(Class<T> expected) {
        // getNextStartedActivity removes the intent it returns from the shadow's queue, so a later
        // call only sees screens started after this one; it returns null when nothing was started.
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        // MATCH_DEFAULT_ONLY only matches activities whose intent filter carries the DEFAULT
        // category, the same rule startActivity applies to an implicit intent; null means no
        // manifest entry answers the action.
        ResolveInfo info = app().getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        assertNotNull("no screen answers " + intent.getAction(), info);
        // ResolveInfo names the activity by its manifest class name, so the expected class is
        // compared by name.
        assertEquals(expected.getName(), info.activityInfo.name);
        // The copy keeps the action and extras of the started intent; setClassName makes it
        // explicit with the resolved class before it is launched.
        return launch(expected, new Intent(intent).setClassName(app(), info.activityInfo.name));
    }

    /**
     * The fragment must have created its view, else getView() is null and this throws.
     */
    private static RecyclerView list(Fragment f, int id) {
        return f.getView().findViewById(id);
    }

    /** The list of the home tab, its header (banners, grid, shortcuts, sort tabs) at row 0. */
    private static RecyclerView homeRows(MainActivity main) {
        return list(fragment(main, FirstFragment.class), R.id.rv_content_list);
    }

    // ------------------------------------------------------------------ the home tab

    @Test
    public void homeTabShowsTheGridRecommendationsAndTheLocatedCity() {
        // Located before login so the first start of the home tab already has the city the
        // assertions below expect.
        locateIn("南京市", "32.0603", "118.7969");
        MainActivity main = login();
        // Both requests are awaited before any row or grid cell is read.
        waitForRequest("getRecommend");
        waitForRequest("TypeAd");

        BackendStandIn.Request sent = BackendStandIn.last("getRecommend");
        // The first load asks for page 1 of type 1; the sort tabs change the type, as the next
        // test shows with type 2.
        assertEquals("1", sent.params.get("page"));
        assertEquals("1", sent.params.get("type"));
        FirstFragment home = fragment(main, FirstFragment.class);
        RecyclerView rows = homeRows(main);
        // Row 1 is the first recommendation, since row 0 is the header.
        View first = row(rows, 1);
        assertEquals("日常保洁 4 小时", text(first, R.id.tv_firs_name));
        assertEquals("已服务326人", text(first, R.id.tv_firs_sales));
        assertEquals("¥168.00/次", text(first, R.id.tv_firs_money));
        // The grid is a list nested in the header row, so its cells are read with row(grid, n)
        // like any list.
        RecyclerView grid = row(rows, 0).findViewById(R.id.home_sort_rcy);
        assertEquals("找保姆", text(row(grid, 0), R.id.item_tv_name));

        // the fix of the first start is kept, and a tap on the address shows it
        assertEquals("南京市", MMKV.defaultMMKV().getString("City", ""));
        tap(home.getView().findViewById(R.id.tv_home_address));
        assertEquals("南京市", text(home.getView(), R.id.tv_home_address));

        // a grid cell opens the screen its action names; a recommendation its goods page
        tap(row(grid, 0));
        // The grid cell starts an implicit intent; nextByAction checks it resolves to
        // ServiceStaffActivity and also takes that start off the queue before the next tap.
        nextByAction(ServiceStaffActivity.class);
        // Row 2 is the second recommendation; its goods id, 502, goes into the REQUEST_ID extra.
        tap(row(rows, 2));
        GoodsPageActivity goods = next(GoodsPageActivity.class);
        assertEquals("502", goods.getIntent().getStringExtra("REQUEST_ID"));
    }

    @Test
    public void homeSortTabsReloadTheRecommendationsAndAClosedCellSaysSo() {
        locateIn("南京市", "32.0603", "118.7969");
        MainActivity main = login();
        waitForRequest("getRecommend");
        waitForRequest("TypeAd");
        // The header view is kept for the later tap; its radio labelled 附近 is the second sort tab.
        View header = row(homeRows(main), 0);
        assertEquals("附近", text(header, R.id.common_rb2));

        // a row shown again for an item without two pictures drops the ones it showed (each row
        // holds a picture once its own load has ended)
        Drawable shown = app().getDrawable(R.drawable.new_ic_launcher);
        // Rows 1 to 3 are the first three recommendations; each gets the same marker drawable, so
        // finding the marker after the reload means the row kept an old picture.
        for (int i = 1; i <= 3; i++) {
            ImageView picture = row(homeRows(main), i).findViewById(R.id.iv_firs_picture1);
            // The wait is per row: setting the marker before that row's load ended would let the
            // load overwrite it, and the check below would pass for the wrong reason.
            waitFor("the picture's load to end", () -> picture.getDrawable() != null);
            picture.setImageDrawable(shown);
        }
        // Takes the usual getRecommend answer and reverses its item list, so after the reload row
        // 1 binds a different item than before.
        JSONObject nearby = JSON.parseObject(data("getRecommend"));
        Collections.reverse(nearby.getJSONArray("data"));
        // The reversed list answers the next getRecommend; clear() then drops the requests
        // recorded so far, so waitForRequest below can only match the request the tap sends.
        BackendStandIn.answer("getRecommend", nearby.toJSONString());
        BackendStandIn.clear();
        tap(header.findViewById(R.id.common_rb2));
        // The tab asks with type 2 and starts again at page 1.
        assertEquals("2", waitForRequest("getRecommend").params.get("type"));
        assertEquals("1", BackendStandIn.last("getRecommend").params.get("page"));
        // assertNotSame compares identity: the row's picture must be another object than the
        // marker, whether it was replaced or cleared to null.
        assertNotSame(shown, ((ImageView) row(homeRows(main), 1).findViewById(R.id.iv_firs_picture1)).getDrawable());

        // 居家养老 names an action no screen answers
        RecyclerView grid = header.findViewById(R.id.home_sort_rcy);
        // Cell 4 of the grid; the toast together with the empty start queue shows the tap was
        // refused instead of starting a screen.
        tap(row(grid, 4));
        assertEquals("暂未开放", lastToast());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    // ------------------------------------------------------------------ the pick tab

    @Test
    public void pickTabListsTheCategoryTreeAndOpensTheScreenAnItemNames() {
        locateIn("南京市", "32.0603", "118.7969");
        MainActivity main = login();
        // R.id.second is the bottom-bar entry of the pick tab; the category request is only
        // awaited after this tap.
        tap(main.findViewById(R.id.second));
        waitForRequest("getStoreCategory");
        TwoFragment pick = fragment(main, TwoFragment.class);
        // The left list holds top categories and the right one their entries, in two row layouts:
        // row 1 is read by tv_iv and row 2 by tv, so the id to read depends on the row's kind.
        RecyclerView left = list(pick, R.id.rec_left);
        RecyclerView right = list(pick, R.id.rec_right);
        assertEquals("家政服务", text(row(left, 0), R.id.left_text));
        assertEquals("养老培训", text(row(left, 2), R.id.left_text));
        assertEquals("找阿姨", text(row(right, 1), R.id.tv_iv));
        assertEquals("住家保姆", text(row(right, 2), R.id.tv));

        // Row 6 of the right list names an action RecruitActivity answers.
        tap(row(right, 6));
        nextByAction(RecruitActivity.class);

        // an item whose action no screen answers opens nothing
        tap(row(right, 14));
        // Null means the tap started nothing at all, since nextByAction above already took the
        // recruit start off the queue.
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    // ------------------------------------------------------------------ search

    @Test
    public void searchingFromHomeFindsStaffAndMerchants() {
        locateIn("南京市", "32.0603", "118.7969");
        MainActivity main = login();
        FirstFragment home = fragment(main, FirstFragment.class);
        // SearchActivity requests staff and merchants as soon as it opens, before any words are
        // typed.
        tap(home.getView().findViewById(R.id.iv_home_search));
        SearchActivity search = next(SearchActivity.class);
        waitForRequest("housekeeperList");
        waitForRequest("getStoreList");

        // each change of the words searches again
        BackendStandIn.clear();
        ((SearchView) search.findViewById(R.id.search)).setQuery("王", false);
        assertEquals("王", waitForRequest("housekeeperList").params.get("name"));
        assertEquals("王", waitForRequest("getStoreList").params.get("name"));
        // A new query starts again at page 1.
        assertEquals("1", BackendStandIn.last("getStoreList").params.get("page"));

        SearchStaffFragment staff = fragment(search, SearchStaffFragment.class);
        RecyclerView staffRows = list(staff, R.id.rv_content_list);
        // Row 1 is the first staff member; row 0 holds the sort radios, as the tap below shows.
        View aunt = row(staffRows, 1);
        assertEquals("王秀兰", text(aunt, R.id.base_item_user_nickname));
        assertEquals("45岁丨8年经验丨安徽合肥人丨高中", text(aunt, R.id.base_item_user_tag));
        // the sort radios head the staff list
        BackendStandIn.clear();
        // The second radio sorts by 4 and keeps the words typed before in the same request.
        tap(row(staffRows, 0).findViewById(R.id.common_rb2));
        BackendStandIn.Request sorted = waitForRequest("housekeeperList");
        assertEquals("4", sorted.params.get("by"));
        assertEquals("王", sorted.params.get("name"));
        tap(row(staffRows, 1));
        // The resume is opened with the staff member's id as REQUEST_ID.
        assertEquals("301", next(ResumeActivity.class).getIntent().getStringExtra("REQUEST_ID"));

        ((ViewPager) search.findViewById(R.id.search_vp)).setCurrentItem(1);
        SearchComFragment merchants = fragment(search, SearchComFragment.class);
        RecyclerView storeRows = list(merchants, R.id.rv_content_list);
        // Row 0 of this list is a header too, so row 2 is the second merchant, id 22.
        assertEquals("安心到家家政公司", text(row(storeRows, 2), R.id.base_item_com_name));
        tap(row(storeRows, 2));
        assertEquals("22", next(ShopActivity.class).getIntent().getStringExtra("REQUEST_ID"));
    }

    // ------------------------------------------------------------------ staff by work type, resume

    @Test
    public void staffByWorkTypeOpenTheirResumeWhichCollectsAndPreviews() {
        locateIn("南京市", "32.0603", "118.7969");
        MainActivity main = login();
        // The header's staff shortcut opens ServiceStaffActivity, checked here with next rather
        // than nextByAction.
        tap(row(homeRows(main), 0).findViewById(R.id.iv_go_service_staff));
        ServiceStaffActivity staff = next(ServiceStaffActivity.class);
        waitForRequest("WorkType");
        waitForRequest("housekeeperList");

        // getTabAt returns the tab view, a TextView in this layout, so the cast reads its title;
        // tab 1 is the second work type.
        SmartTabLayout tabs = staff.findViewById(R.id.common_tab);
        assertEquals("育儿嫂", ((TextView) tabs.getTabAt(1)).getText().toString());
        // one list per work type, each asking by its tab's index
        List<String> ids = new ArrayList<>();
        for (BackendStandIn.Request r : BackendStandIn.requests()) {
            if (r.path.equals("housekeeperList")) {
                ids.add(r.params.get("id"));
            }
        }
        assertTrue(ids.toString(), ids.containsAll(List.of("0", "1", "2")));

        XFAngleFragment first = fragment(staff, XFAngleFragment.class);
        RecyclerView rows = list(first, R.id.rv_content_list);
        // Row 1 is the first staff member of the first work type.
        assertEquals("6500元/月左右", text(row(rows, 1), R.id.base_item_user_wages));
        BackendStandIn.clear();
        // The third radio sorts by 5, against 4 for the second radio in the other staff lists.
        tap(row(rows, 0).findViewById(R.id.common_rb3));
        assertEquals("5", waitForRequest("housekeeperList").params.get("by"));
        tap(row(rows, 1));
        ResumeActivity resume = next(ResumeActivity.class);
        // Opening the resume loads the details and then the comments of the same housekeeper, id
        // 301.
        assertEquals("301", waitForRequest("gethousekeeperInfo").params.get("id"));
        waitForRequest("getCommentList");

        assertEquals("王秀兰", text(resume, R.id.tv_resume_user_nickname));
        assertEquals("年龄：45岁", text(resume, R.id.tv_resume_user_age));
        assertEquals("工作年限：8年", text(resume, R.id.tv_resume_user_experience));
        assertEquals("籍贯：安徽合肥", text(resume, R.id.tv_resume_user_city));
        // Comments and work history are lists inside the resume with no header, so their row 0 is
        // the first entry.
        assertEquals("陈女士", text(row(resume.findViewById(R.id.CommentList), 0), R.id.evaluate_item_tv_name));
        assertEquals("2016-2020", text(row(resume.findViewById(R.id.tv_resume_user_work), 0), R.id.item_time));

        // collect: the screen shows the state the server answers
        assertEquals("加入候选", text(resume, R.id.resume_select_collection));
        tap(resume, R.id.resume_select_collection);
        assertEquals("301", waitForRequest("getCollection").params.get("id"));
        assertEquals("已加候选", text(resume, R.id.resume_select_collection));

        // image preview: the avatar alone, or the photo strip at the tapped photo
        tap(resume, R.id.iv_resume_user_avatar);
        // The preview itself is not checked, but next() takes its start off the queue so the
        // following next() sees the strip's start.
        next(ImagePreviewActivity.class);
        tap(row(resume.findViewById(R.id.tv_resume_user_content_list), 2));
        ImagePreviewActivity preview = next(ImagePreviewActivity.class);
        // The index extra equals the tapped row, 2; -1 is only the default read when the extra is
        // missing.
        assertEquals(2, preview.getIntent().getIntExtra("imageIndex", -1));

        // chat: the IM kit's chat screen is not in this build, so nothing opens
        tap(resume, R.id.resume_select_im);
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void anotherAuntOnTheResumeReplacesItAndEmptySectionsHide() {
        // Answered before launch, so the first comment load already gets an empty list with avg 0;
        // ll_khpj hides while ll_gzjl stays shown.
        BackendStandIn.answer("getCommentList", "{\"code\":1,\"data\":{\"avg\":0,\"list\":[]}}");
        // Launched directly with a housekeeper id and no shop, so the similar-staff request
        // carries an empty store_number and sorts by 3.
        Intent open = new Intent(app(), ResumeActivity.class).putExtra("REQUEST_ID", "301");
        ResumeActivity resume = launch(ResumeActivity.class, open);
        waitForRequest("gethousekeeperInfo");
        waitForRequest("housekeeperList");
        assertEquals(View.GONE, resume.findViewById(R.id.ll_khpj).getVisibility());
        assertEquals(View.VISIBLE, resume.findViewById(R.id.ll_gzjl).getVisibility());
        assertEquals("", BackendStandIn.last("housekeeperList").params.get("store_number"));
        assertEquals("3", BackendStandIn.last("housekeeperList").params.get("by"));

        BackendStandIn.clear();
        // Row 1 of the similar-staff list is id 302; both loads for it are awaited in this same
        // resume screen.
        tap(row(resume.findViewById(R.id.housekeeperList), 1));
        assertEquals("302", waitForRequest("gethousekeeperInfo").params.get("id"));
        assertEquals("302", waitForRequest("getCommentList").params.get("id"));
    }

    // ------------------------------------------------------------------ butlers

    @Test
    public void butlersOfAServiceListAndOpenTheirResume() {
        // The services extra is sent on as the services parameter, with desc 1 and page 1 on the
        // first load.
        Intent open = new Intent(app(), XFButlerActivity.class).putExtra("services", "月嫂");
        XFButlerActivity butlers = launch(XFButlerActivity.class, open);
        BackendStandIn.Request sent = waitForRequest("gethousekeeperList");
        assertEquals("月嫂", sent.params.get("services"));
        assertEquals("1", sent.params.get("desc"));
        assertEquals("1", sent.params.get("page"));
        RecyclerView rows = butlers.findViewById(R.id.rv_content_list);
        assertEquals("赵金凤", text(row(rows, 1), R.id.base_item_user_nickname));
        // Wages keep the unit of the service: per 26 days here, per month for other staff.
        assertEquals("12800元/26天左右", text(row(rows, 1), R.id.base_item_user_wages));

        BackendStandIn.clear();
        // The second radio sorts by 4, as in the search list.
        tap(row(rows, 0).findViewById(R.id.common_rb2));
        assertEquals("4", waitForRequest("gethousekeeperList").params.get("by"));
        tap(row(rows, 2));
        // Row 2, the second butler, opens resume 312.
        assertEquals("312", next(ResumeActivity.class).getIntent().getStringExtra("REQUEST_ID"));
    }

    // ------------------------------------------------------------------ companies and a shop

    @Test
    public void serviceCompaniesOpenAShopWithItsFourTabs() {
        locateIn("南京市", "32.0603", "118.7969");
        MainActivity main = login();
        // iv_go_service_ips is the header's company shortcut.
        tap(row(homeRows(main), 0).findViewById(R.id.iv_go_service_ips));
        ServiceCompanyActivity companies = next(ServiceCompanyActivity.class);
        waitForRequest("getStoreList");
        RecyclerView rows = companies.findViewById(R.id.rv_content_list);
        assertEquals("家美洁家政服务中心", text(row(rows, 1), R.id.base_item_com_name));
        BackendStandIn.clear();
        // The first radio of this list sorts by 2.
        tap(row(rows, 0).findViewById(R.id.common_rb1));
        assertEquals("2", waitForRequest("getStoreList").params.get("by"));

        BackendStandIn.clear();
        // Row 1 is shop 21; the shop screen loads its info, services, reviews and staff, all
        // awaited below.
        tap(row(rows, 1));
        ShopActivity shop = next(ShopActivity.class);
        assertEquals("21", waitForRequest("getShopInfo").params.get("id"));
        waitForRequest("getShopService");
        waitForRequest("getShopEvaluate");
        waitForRequest("housekeeperList");
        assertEquals("家美洁家政服务中心", text(shop, R.id.shop_name));
        assertEquals("326人消费", text(shop, R.id.shop_tv_sale));
        // Services and staff are filtered by store_number, the id the shop was opened with.
        assertEquals("21", BackendStandIn.last("getShopService").params.get("store_number"));
        assertEquals("21", BackendStandIn.last("housekeeperList").params.get("store_number"));

        // 服务项目 → goods page
        RecyclerView services = list(fragment(shop, ShopServiceFragment.class), R.id.rv_content_list);
        assertEquals("新居开荒保洁", text(row(services, 1), R.id.tv_firs_name));
        tap(row(services, 1));
        // Row 1 of the services list opens goods 504.
        assertEquals("504", next(GoodsPageActivity.class).getIntent().getStringExtra("REQUEST_ID"));
        // 服务人员 → resume
        RecyclerView staff = list(fragment(shop, ShopStaffFragment.class), R.id.rv_content_list);
        // Row 0 of the shop's staff list is already a person, unlike the lists with sort radios.
        tap(row(staff, 0));
        assertEquals("301", next(ResumeActivity.class).getIntent().getStringExtra("REQUEST_ID"));
        // 服务评价, filtered by 好评
        RecyclerView reviews = list(fragment(shop, ShopEvaluateFragment.class), R.id.rv_content_list);
        assertEquals("周女士", text(row(reviews, 1), R.id.evaluate_item_tv_name));
        BackendStandIn.clear();
        // The second radio of the reviews list asks for type 1.
        tap(row(reviews, 0).findViewById(R.id.common_rb2));
        assertEquals("1", waitForRequest("getShopEvaluate").params.get("type"));
        // 公司简介: call and navigate
        ShopAboutUsFragment about = fragment(shop, ShopAboutUsFragment.class);
        assertEquals("南京市鼓楼区中山北路 88 号", text(about.getView(), R.id.shop_about_address));
        tap(about.getView().findViewById(R.id.shop_about_phone));
        // The dialog is reached through the phone label's root view, so the number is read from
        // the dialog's own view tree.
        assertEquals("025-88880021", text(lastDialog().findViewById(R.id.tv_call_phone_number).getRootView(),
                R.id.tv_call_phone_number));
        tap(about.getView().findViewById(R.id.shop_about_map));
        // The map button starts an implicit view intent; only the dlat part of its data string is
        // checked, so the other query values don't matter.
        Intent navi = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, navi.getAction());
        assertTrue(navi.getDataString(), navi.getDataString().contains("dlat=32.06"));
    }

    // ------------------------------------------------------------------ post a recruitment

    /** Picks a day and a time in the two dialogs the service-time field opens. */
    private static void pickServiceTime(RecruitActivity recruit, int year, int month, int day, int hour, int minute) {
        // Opens the date dialog; confirming it opens the time dialog, so lastDialog() after each
        // confirm returns the next dialog in order.
        tap(recruit, R.id.ServiceTime);
        android.app.Dialog date = lastDialog();
        ((NumberPicker) date.findViewById(R.id.np_date_year)).setValue(year);
        ((NumberPicker) date.findViewById(R.id.np_date_month)).setValue(month);
        ((NumberPicker) date.findViewById(R.id.np_date_day)).setValue(day);
        // Confirm must follow the three picker values, since the time dialog is read straight
        // after it.
        tap(date.findViewById(R.id.tv_common_confirm));
        android.app.Dialog time = lastDialog();
        ((NumberPicker) time.findViewById(R.id.np_time_hour)).setValue(hour);
        ((NumberPicker) time.findViewById(R.id.np_time_minute)).setValue(minute);
        tap(time.findViewById(R.id.tv_common_confirm));
    }

    @Test
    public void postingARecruitmentSendsTheFormFromTheHomeGrid() {
        locateIn("南京市", "32.0603", "118.7969");
        MainActivity main = login();
        // The grid is read only after TypeAd was awaited.
        waitForRequest("TypeAd");
        RecyclerView grid = row(homeRows(main), 0).findViewById(R.id.home_sort_rcy);
        assertEquals("发布需求", text(row(grid, 2), R.id.item_tv_name));
        tap(row(grid, 2));
        // Cell 2 starts RecruitActivity by action; the three lookups AuntType, AuntDietType and
        // Measure are awaited before any of the form's lists is tapped.
        RecruitActivity recruit = nextByAction(RecruitActivity.class);
        waitForRequest("AuntType");
        waitForRequest("AuntDietType");
        waitForRequest("Measure");

        // 老人看护 shows its service types and the elders' section
        RecyclerView tags = recruit.findViewById(R.id.recruit_tag_list);
        // Row 4 of the tag list is 老人看护; selecting it shows ll_serviceType and keeps ll_add_age
        // hidden, and picking service type 0 then shows ll_oldMan.
        assertEquals("老人看护", text(row(tags, 4), R.id.item_card_tv_title));
        tap(row(tags, 4));
        assertEquals(View.VISIBLE, recruit.findViewById(R.id.ll_serviceType).getVisibility());
        assertEquals(View.GONE, recruit.findViewById(R.id.ll_add_age).getVisibility());
        tap(row(recruit.findViewById(R.id.recruit_serviceType_list), 0));
        assertEquals(View.VISIBLE, recruit.findViewById(R.id.ll_oldMan).getVisibility());
        tap(row(recruit.findViewById(R.id.recruit_oldMan_list), 1));
        tap(recruit, R.id.common_rb2);
        tap(row(recruit.findViewById(R.id.recruit_square_list), 1));
        // Flavours 0 and 2 are both chosen; the request sends them joined by a comma.
        tap(row(recruit.findViewById(R.id.Flavor_RecyclerView), 0));
        tap(row(recruit.findViewById(R.id.Flavor_RecyclerView), 2));

        // Month, day and hour appear in the field without leading zeros, as the assertion below
        // shows.
        pickServiceTime(recruit, 2025, 6, 1, 9, 30);
        assertEquals("2025-6-1 9:30", text(recruit, R.id.ServiceTime));

        tap(recruit, R.id.SelectAddress);
        com.fennerix.cyxf.activity.address.AddressControlActivity addresses =
                next(com.fennerix.cyxf.activity.address.AddressControlActivity.class);
        waitForRequest("MyAddress");
        tap(row(addresses.findViewById(R.id.rv_content_list), 1));
        // Robolectric doesn't return results to the caller by itself: receiveResult hands the
        // picker's result code and intent to the recruit screen, matched through the intent that
        // started the picker.
        shadowOf(recruit).receiveResult(addresses.getIntent(), shadowOf(addresses).getResultCode(),
                shadowOf(addresses).getResultIntent());
        // The field shows the picked contact's name, then the street.
        assertEquals("李强 江南大道 588 号", text(recruit, R.id.SelectAddress));

        type(recruit, R.id.money2, "3000");
        // The deposit follows from the wage typed: 3000 shows 450.00 here and 5000 sends 750.00 in
        // the next test, 15 percent in both.
        assertEquals("450.00", text(recruit, R.id.earnest_price));
        tap(recruit, R.id.select_persion_num);
        // Row 2 of the people menu shows in the field as 3 人.
        tap(row(lastDialog().findViewById(R.id.rv_menu_list), 2));
        assertEquals("3 人", text(recruit, R.id.select_persion_num));

        tap(recruit, R.id.btn_place_order);
        BackendStandIn.Request sent = waitForRequest("AddRecruit");
        assertEquals("6", sent.params.get("work_type"));
        assertEquals("1", sent.params.get("child_work_type"));
        assertEquals("0", sent.params.get("is_live_room"));
        assertEquals("80-120平", sent.params.get("measure"));
        assertEquals("清淡,面食", sent.params.get("diet"));
        assertEquals("2025-6-1 9:30", sent.params.get("worktime"));
        assertEquals("08:00-12:00", sent.params.get("work_times_start"));
        // addressid is the id of the address picked from row 1 of the MyAddress list.
        assertEquals("302", sent.params.get("addressid"));
        assertEquals("3000", sent.params.get("money2"));
        assertEquals("450.00", sent.params.get("earnest_price"));
        assertEquals("3 人", sent.params.get("persion_num_age"));
        assertEquals("面议", sent.params.get("work_do"));
        assertEquals("需协助起居", sent.params.get("old_situation"));
    }

    @Test
    public void aRecruitmentNeedsTimeAddressAndWagesAndShowsARefusal() {
        // Launched without login or location, so the form starts with no time, address or wage and
        // each refusal can be reached in turn.
        RecruitActivity recruit = launch(RecruitActivity.class);
        // Time is checked first; the later refusals only show once the earlier fields are filled.
        tap(recruit, R.id.btn_place_order);
        assertEquals("请选择服务时间", lastToast());

        // the button shows the refusal for a second before it takes a tap again
        advance(1000);
        pickServiceTime(recruit, 2025, 7, 15, 14, 0);
        tap(recruit, R.id.btn_place_order);
        assertEquals("请选择服务地址", lastToast());

        advance(1000);
        tap(recruit, R.id.SelectAddress);
        // The start is taken off the queue and reused as the request intent, so receiveResult can
        // match it to the picker the tap asked for.
        Intent pick = shadowOf(app()).getNextStartedActivity();
        Intent picked = new Intent().putExtra("addrId", "301").putExtra("name", "张丽").putExtra("address", "文三路 90 号");
        // A hand-built result replaces a visit to the address screen; its addrId is what the
        // request later sends as addressid.
        shadowOf(recruit).receiveResult(pick, 9, picked);
        tap(recruit, R.id.btn_place_order);
        assertEquals("记得填写工资薪酬哦！", lastToast());
        // settle() lets queued work run, so a request sent after the wage refusal would now be
        // recorded and fail the null check.
        settle();
        assertNull(BackendStandIn.last("AddRecruit"));

        advance(1000);
        // Answered before the tap: code 0 with a message makes the screen show that message as a
        // toast.
        BackendStandIn.answer("AddRecruit", "{\"code\":0,\"msg\":\"该地址暂未开通服务\"}");
        type(recruit, R.id.money2, "5000");
        tap(recruit, R.id.btn_place_order);
        BackendStandIn.Request sent = waitForRequest("AddRecruit");
        // 5000 gives 750.00, the same 15 percent as 3000 giving 450.00.
        assertEquals("750.00", sent.params.get("earnest_price"));
        assertEquals("301", sent.params.get("addressid"));
        assertEquals("该地址暂未开通服务", lastToast());
    }

    // ------------------------------------------------------------------ home-helper goods

    @Test
    public void helperGoodsOpenOnTheNamedCategoryAndLeadToTheGoodsPage() {
        // The title extra picks the page to open on; it must match one of the category titles the
        // pager shows.
        Intent open = new Intent(app(), XFHelperActivity.class).putExtra("title", "家电清洗");
        XFHelperActivity helper = launch(XFHelperActivity.class, open);
        waitForRequest("getGoodCategory");
        waitForRequest("getDishesListNew2");
        ViewPager pages = helper.findViewById(R.id.common_vp);
        // Three category pages; current item 1 carries the title given in the extra, so the pager
        // moved off page 0.
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals(1, pages.getCurrentItem());
        assertEquals("家电清洗", pages.getAdapter().getPageTitle(1).toString());
        // Each page loads its goods with its own title; only the named page's request is required
        // here.
        List<String> titles = new ArrayList<>();
        for (BackendStandIn.Request r : BackendStandIn.requests()) {
            if (r.path.equals("getDishesListNew2")) {
                titles.add(r.params.get("title"));
            }
        }
        assertTrue(titles.toString(), titles.contains("家电清洗"));

        XFhelperFragment goods = fragment(helper, XFhelperFragment.class);
        RecyclerView rows = list(goods, R.id.rv_content_list);
        // Helper rows have no header: row 0 is the first goods item.
        assertEquals("累计已服务326人", text(row(rows, 0), R.id.base_item_helper_sales));
        assertEquals("168.00/次", text(row(rows, 0), R.id.base_item_helper_money));
        // Row 1 opens goods 505.
        tap(row(rows, 1));
        assertEquals("505", next(GoodsPageActivity.class).getIntent().getStringExtra("REQUEST_ID"));
    }

    // ------------------------------------------------------------------ live rooms

    @Test
    public void liveRoomsListEnterAndCreate() {
        // Opened without login; the room list loads on start.
        LiveRoomActivity live = launch(LiveRoomActivity.class);
        waitForRequest("getLiveRoom");
        RecyclerView rooms = live.findViewById(R.id.rv_content_list);
        assertEquals("收纳整理小课堂", text(row(rooms, 1), R.id.CoverName));

        // Entering a room sends its room_id with type 1; no started screen is checked.
        tap(row(rooms, 1));
        BackendStandIn.Request entered = waitForRequest("SubEnterRoom");
        assertEquals("8002", entered.params.get("room_id"));
        assertEquals("1", entered.params.get("type"));

        // The create button sends AddLiveRoom; only the end of its title is fixed, the part before
        // it is not checked.
        tap(live, R.id.iv_start_live_room);
        BackendStandIn.Request created = waitForRequest("AddLiveRoom");
        assertTrue(created.params.get("title"), created.params.get("title").endsWith("的房间"));
        assertEquals("创建成功", lastToast());
    }

    @Test
    public void anEmptyLiveRoomListSaysSo() {
        // An ok answer with an empty data array makes the status layout show its empty hint.
        BackendStandIn.answer("getLiveRoom", "{\"code\":1,\"msg\":\"ok\",\"data\":[]}");
        LiveRoomActivity live = launch(LiveRoomActivity.class);
        waitForRequest("getLiveRoom");
        StatusLayout status = live.findViewById(R.id.hl_status_hint);
        // hasText searches the whole status layout, since no view id for the hint is used here.
        assertTrue(hasText(status, "暂无直播"));
    }

    // ------------------------------------------------------------------ H5 pages

    @Test
    public void theHomeCareShortcutOpensTheHomeCarePicture() {
        locateIn("南京市", "32.0603", "118.7969");
        MainActivity main = login();
        // iv_go_to_jjyljs opens WebViewActivity; getLastLoadedUrl of the WebView shadow shows what
        // the page loaded.
        tap(row(homeRows(main), 0).findViewById(R.id.iv_go_to_jjyljs));
        WebView web = next(WebViewActivity.class).findViewById(R.id.wv_view);
        assertEquals("https://app-host.example/jiazheng/image/index/jjyljs.png", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aHomeShortcutOpensItsH5PageWhoseButtonPaysOrListsContacts() {
        locateIn("南京市", "32.0603", "118.7969");
        MainActivity main = login();
        tap(row(homeRows(main), 0).findViewById(R.id.iv_go_to_hykjs));
        WebViewActivity page = next(WebViewActivity.class);
        WebView web = page.findViewById(R.id.wv_view);
        assertEquals("https://app-host.example/jiazheng/image/index/hykjs.png", shadowOf(web).getLastLoadedUrl());
        // For this shortcut the bottom button is shown with a buy label, yet its action resolves
        // to no screen.
        assertEquals(View.VISIBLE, page.findViewById(R.id.btn_web_commit).getVisibility());
        assertEquals("点击购买", text(page, R.id.btn_web_commit));
        // its action names no screen: the button opens nothing
        tap(page, R.id.btn_web_commit);
        assertNull(shadowOf(app()).getNextStartedActivity());

        // A page opened with button action Pay sends BuySpecialPay on tap.
        Intent pay = new Intent(app(), WebViewActivity.class).putExtra(WebViewActivity.WEB_URL, "https://h5.example/vip")
                .putExtra(WebViewActivity.BTN_ACTION, "Pay").putExtra(WebViewActivity.BTN_TXT, "立即开通");
        WebViewActivity vip = launch(WebViewActivity.class, pay);
        tap(vip, R.id.btn_web_commit);
        waitForRequest("BuySpecialPay");

        // Action Contact loads the service contacts and lists them in a dialog; row 0 carries a
        // phone number.
        Intent contact = new Intent(app(), WebViewActivity.class).putExtra(WebViewActivity.WEB_URL, "https://h5.example/about")
                .putExtra(WebViewActivity.BTN_ACTION, "Contact").putExtra(WebViewActivity.BTN_TXT, "联系我们");
        WebViewActivity about = launch(WebViewActivity.class, contact);
        tap(about, R.id.btn_web_commit);
        waitForRequest("getCustomerServiceType");
        RecyclerView contacts = lastDialog().findViewById(R.id.rv_customer_service_list);
        assertEquals("4000000000", text(row(contacts, 0), R.id.tv_customer_service_phone));
    }

    @Test
    public void browserAndPdfPagesLoadTheirAddress() {
        // BrowserActivity reads its address from the url extra and loads it unchanged.
        Intent web = new Intent(app(), BrowserActivity.class).putExtra("url", "https://h5.example/agreement");
        BrowserActivity browser = launch(BrowserActivity.class, web);
        assertEquals("https://h5.example/agreement",
                shadowOf((WebView) browser.findViewById(R.id.wv_browser_view)).getLastLoadedUrl());

        // the document is fetched from its address (its pages can't be drawn here: no PDF renderer)
        Intent pdf = new Intent(app(), PdfActivity.class).putExtra("url", BackendStandIn.url() + "docs/agreement.pdf");
        // The address is built on BackendStandIn.url(), so the download is recorded as a request
        // with path docs/agreement.pdf.
        launch(PdfActivity.class, pdf);
        waitForRequest("docs/agreement.pdf");
        // without an address there is nothing to show
        assertTrue(launch(PdfActivity.class).isFinishing());
    }

    // ------------------------------------------------------------------ co-brands

    @Test
    public void coBrandsOpenTheirLinkOrOfferTheirMiniProgram() {
        // The state extra is sent on as the state parameter of getBrandList.
        Intent open = new Intent(app(), CoBrandActivity.class).putExtra("state", "1");
        CoBrandActivity brands = launch(CoBrandActivity.class, open);
        assertEquals("1", waitForRequest("getBrandList").params.get("state"));
        RecyclerView grid = brands.findViewById(R.id.rv_brand);
        assertEquals("幸福家电", text(row(grid, 0), R.id.item_tv_name));

        // Brand 0 has a link: the tap starts a view intent on it instead of a screen of the app.
        tap(row(grid, 0));
        Intent link = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://brand.example/jiadian", link.getDataString());

        // Brand 1 shows a dialog asking about its mini program instead of starting anything.
        tap(row(grid, 1));
        assertTrue(hasText(lastDialog().getWindow().getDecorView(), "是否前往安心保险小程序"));
    }

    // ------------------------------------------------------------------ locate and change city

    /** A plain screen of the test's own that shows one fragment, for tabs no screen hosts. */
    public static class FragmentHost extends AppActivity {
        /**
         * The fragment the next built FragmentHost adds; it is static because Robolectric builds
         * the activity itself, so nothing can be passed in. host() sets it before each build and
         * leaves it in place after.
         */
        static Fragment next;

        @Override
        protected int getLayoutId() {
            // No layout resource id; the content view is built in initLayout instead.
            return 0;
        }

        @Override
        protected void initLayout() {
            // A bare FrameLayout with the id fl_content is the whole screen, so the fragment's
            // view fills it.
            FrameLayout content = new FrameLayout(this);
            content.setId(R.id.fl_content);
            setContentView(content);
        }

        @Override
        protected void initView() {
            // commitNow adds the fragment at once, so its view exists when setup() returns; a
            // plain commit would leave getView() null until the main looper ran.
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, next).commitNow();
        }

        @Override
        protected void initData() {
        }
    }

    /**
     * Sets the static field, builds the activity and runs it through create, start and resume,
     * then lets pending work run. The controller is returned so a test can drive the lifecycle
     * later, as the city test does.
     */
    private static ActivityController<FragmentHost> host(Fragment fragment) {
        FragmentHost.next = fragment;
        ActivityController<FragmentHost> controller = Robolectric.buildActivity(FragmentHost.class).setup();
        settle();
        return controller;
    }

    @Test
    public void homeLandLocatesAndChangesCity() {
        locateIn("南京市", "32.0603", "118.7969");
        // HomeLandFragment is built directly and shown in FragmentHost.
        HomeLandFragment land = new HomeLandFragment();
        ActivityController<FragmentHost> screen = host(land);
        waitForRequest("getCommunityType");
        // Besides its community types, the tab sends authLogin, whose token is then stored as
        // ay_token.
        waitForRequest("authLogin");
        // settle() after the waits lets the answers reach the views before the city label is read.
        settle();
        assertEquals("南京市", text(land.getView(), R.id.tv_city));
        // Latitude is stored as the same string given to locateIn.
        assertEquals("32.0603", MMKV.defaultMMKV().getString("latitude", ""));
        assertEquals("ay-token-1001", MMKV.defaultMMKV().getString("ay_token", ""));
        assertTrue(hasText(land.getView(), "生鲜果蔬"));

        tap(land.getView().findViewById(R.id.ll_city));
        // The city picker is a platform AlertDialog; item 0 names the current fix and the cities
        // follow.
        ListView cities = ((android.app.AlertDialog) lastDialog()).getListView();
        assertEquals("当前定位：南京市", cities.getAdapter().getItem(0).toString());
        // Index 5 is where 杭州 stands in this list, which the next line checks before tapping it.
        int hangzhou = 5;
        assertEquals("杭州", cities.getAdapter().getItem(hangzhou).toString());
        // performItemClick needs a view, so one is built through the adapter; position and id are
        // both the index.
        cities.performItemClick(cities.getAdapter().getView(hangzhou, null, cities), hangzhou, hangzhou);
        // The picked short name is sent with 市 added, and that city's coordinates replace the
        // located ones in storage.
        assertEquals("杭州市", waitForRequest("cityChange").params.get("city"));
        assertEquals("杭州市", text(land.getView(), R.id.tv_city));
        assertEquals("杭州市", MMKV.defaultMMKV().getString("City", ""));
        assertEquals("30.274085", MMKV.defaultMMKV().getString("latitude", ""));

        // a picked city holds when the tab comes back; the locate button locates again
        screen.pause().resume();
        settle();
        assertEquals("杭州市", text(land.getView(), R.id.tv_city));
        // The locate button drops the picked city and shows the located one again.
        tap(land.getView().findViewById(R.id.ivLocation));
        settle();
        assertEquals("南京市", text(land.getView(), R.id.tv_city));
    }

    /**
     * Depth first: a TextView matches by substring, a ViewGroup if any child at any depth matches.
     * Returns at the first match, and false for an empty group or a view of neither kind.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    // ------------------------------------------------------------------ screens nothing opens

    @Test
    public void auntsOfACategorySearchByNameAndOpenTheirShopOrResume() {
        // The type extra is sent unchanged, and the first load searches with an empty name.
        Intent open = new Intent(app(), CategoryAuntActivity.class).putExtra("type", "2");
        CategoryAuntActivity aunts = launch(CategoryAuntActivity.class, open);
        BackendStandIn.Request sent = waitForRequest("ayList");
        assertEquals("2", sent.params.get("type"));
        assertEquals("", sent.params.get("name"));
        // The category name is found by text anywhere in the title bar.
        assertTrue(hasText(aunts.findViewById(R.id.common_bar), "高青阿姨"));
        RecyclerView rows = aunts.findViewById(R.id.rv_content_list);
        assertEquals("刘美玲", text(row(rows, 1), R.id.base_item_user_nickname));
        // Each aunt row also names her company.
        assertEquals("安心到家家政公司", text(row(rows, 1), R.id.tv_store_name));

        BackendStandIn.clear();
        // Typing into et_search sends a new ayList with the words as name.
        type(aunts, R.id.et_search, "刘");
        assertEquals("刘", waitForRequest("ayList").params.get("name"));

        // Tapping the row opens her shop (22), while tapping the level view inside it opens her
        // resume (322), so the inner view has its own click.
        tap(row(rows, 1));
        assertEquals("22", next(ShopActivity.class).getIntent().getStringExtra("REQUEST_ID"));
        tap(row(rows, 1).findViewById(R.id.base_item_user_level));
        assertEquals("322", next(ResumeActivity.class).getIntent().getStringExtra("REQUEST_ID"));
    }

    @Test
    public void angelsHaveATabPerWorkType() {
        XFAngelActivity angels = launch(XFAngelActivity.class);
        // WorkType is asked with type 2 on this screen.
        assertEquals("2", waitForRequest("WorkType").params.get("type"));
        waitForRequest("housekeeperList");
        ViewPager pages = angels.findViewById(R.id.common_vp);
        assertEquals(3, pages.getAdapter().getCount());
        // Three work-type pages; page 2 is titled 钟点工.
        assertEquals("钟点工", pages.getAdapter().getPageTitle(2).toString());
        RecyclerView rows = list(fragment(angels, XFAngleFragment.class), R.id.rv_content_list);
        assertEquals("李春梅", text(row(rows, 2), R.id.base_item_user_nickname));
    }

    @Test
    public void familyMerchantsListTheirGoodsByCategory() {
        XFFamilyActivity family = launch(XFFamilyActivity.class);
        // The merchant categories are loaded first; each page then loads its goods with its own
        // title.
        waitForRequest("getStoreFamily");
        waitForRequest("getGoods4Store");
        ViewPager pages = family.findViewById(R.id.common_vp);
        assertEquals("维修", pages.getAdapter().getPageTitle(1).toString());
        List<String> titles = new ArrayList<>();
        for (BackendStandIn.Request r : BackendStandIn.requests()) {
            if (r.path.equals("getGoods4Store")) {
                titles.add(r.params.get("title"));
            }
        }
        assertTrue(titles.toString(), titles.containsAll(List.of("保洁", "维修")));
        RecyclerView rows = list(fragment(family, XFFamilyFragment.class), R.id.rv_content_list);
        // Family goods rows start at 0, with no header.
        assertEquals("水管维修", text(row(rows, 0), R.id.tv_firs_name));
        assertEquals("¥80.00/次", text(row(rows, 0), R.id.tv_firs_money));
        tap(row(rows, 1));
        assertEquals("602", next(GoodsPageActivity.class).getIntent().getStringExtra("REQUEST_ID"));
    }

    @Test
    public void theSecondGoodsPageNeedsAnAddressThenSavesTheCartAndChecksOut() {
        // Opened with goods id 501.
        Intent open = new Intent(app(), GoodsPageTwoActivity.class).putExtra("REQUEST_ID", "501");
        GoodsPageTwoActivity goods = launch(GoodsPageTwoActivity.class, open);
        assertEquals("501", waitForRequest("getGoodInfo").params.get("id"));
        assertEquals("日常保洁 4 小时", text(goods, R.id.goods_page_name));
        // Prices on this page use the fullwidth sign ￥, not the ¥ of the home rows.
        assertEquals("￥168.00", text(goods, R.id.goods_page_money));
        assertEquals("家美洁家政服务中心", text(goods, R.id.goods_page_store_name));

        // With no address chosen the buy button refuses with a toast and sends no saveMealCart.
        tap(goods, R.id.goods_page_show_dialog);
        assertEquals("请选择规格", lastToast());
        assertNull(BackendStandIn.last("saveMealCart"));

        // sb_SelectSpec opens the address list; the chosen street then shows as the bar's right
        // text.
        tap(goods, R.id.sb_SelectSpec);
        com.fennerix.cyxf.activity.address.AddressControlActivity addresses =
                next(com.fennerix.cyxf.activity.address.AddressControlActivity.class);
        waitForRequest("MyAddress");
        tap(row(addresses.findViewById(R.id.rv_content_list), 0));
        shadowOf(goods).receiveResult(addresses.getIntent(), shadowOf(addresses).getResultCode(),
                shadowOf(addresses).getResultIntent());
        assertEquals("文三路 90 号", ((SettingBar) goods.findViewById(R.id.sb_SelectSpec)).getRightText().toString());

        tap(goods, R.id.goods_page_show_dialog);
        // The saved cart carries the goods id, its store 21, the goods name as spec and the price
        // without a currency sign.
        BackendStandIn.Request saved = waitForRequest("saveMealCart");
        assertEquals("501", saved.params.get("id"));
        assertEquals("21", saved.params.get("store_id"));
        assertEquals("日常保洁 4 小时", saved.params.get("spec"));
        assertEquals("168.00", saved.params.get("money"));
        // Checkout opens with the store id 21 as REQUEST_ID, not the goods id.
        assertEquals("21", next(BuyServiceMealActivity.class).getIntent().getStringExtra("REQUEST_ID"));
    }

    @Test
    public void theNewestListShowsRecommendations() {
        // This list asks for type 0, unlike the home tab's type 1.
        NewestFragment newest = NewestFragment.newInstance();
        host(newest);
        BackendStandIn.Request sent = waitForRequest("getRecommend");
        assertEquals("1", sent.params.get("page"));
        assertEquals("0", sent.params.get("type"));
        RecyclerView rows = list(newest, R.id.rv_status_list);
        // Row 0 is a plain TextView header; row 2 is the second item.
        assertEquals("我是头部", ((TextView) row(rows, 0)).getText().toString());
        assertEquals("家电深度清洗", text(row(rows, 2), R.id.tv_status_text));
        // The header has its own click, answered with a toast.
        tap(row(rows, 0));
        assertEquals("点击了头部", lastToast());
    }

    @Test
    public void pullingTheNewestListDownLoadsItAgain() {
        NewestFragment newest = NewestFragment.newInstance();
        host(newest);
        waitForRequest("getRecommend");
        BackendStandIn.clear();
        // onRefresh is called directly with the refresh layout instead of a pull gesture; the
        // clock is moved on a second before the request is awaited.
        newest.onRefresh(newest.requireView().findViewById(R.id.rl_status_refresh));
        advance(1000);
        waitForRequest("getRecommend");
        settle();
        // After the reload the list shows the same items as before.
        assertEquals("家电深度清洗", text(row(list(newest, R.id.rv_status_list), 2), R.id.tv_status_text));
    }

    @Test
    public void trainingSchoolsSearchByNameAndOfferTheMiniProgram() {
        TrainingSchoolActivity schools = launch(TrainingSchoolActivity.class);
        // The first load searches with an empty key.
        assertEquals("", waitForRequest("getSchoolList").params.get("key"));
        RecyclerView rows = schools.findViewById(R.id.rv_content_list);
        assertEquals("金牌月嫂培训学校", text(row(rows, 0), R.id.tv_name));
        // Row 1 shows its distance in km.
        assertEquals("3.5km", text(row(rows, 1), R.id.tv_distance));

        BackendStandIn.clear();
        type(schools, R.id.et_search, "月嫂");
        BackendStandIn.Request sent = waitForRequest("getSchoolList");
        assertEquals("月嫂", sent.params.get("key"));
        // New words start again at page 1.
        assertEquals("1", sent.params.get("page"));

        tap(row(rows, 0));
        // A school row opens a dialog pointing to the mini program rather than a screen.
        assertTrue(hasText(lastDialog().getWindow().getDecorView(), "目前建议使用小程序"));
    }

    @Test
    public void theHappinessRoadShowsItsPicturesAndSignsUp() {
        HappinessRoadActivity road = launch(HappinessRoadActivity.class);
        waitForRequest("getHappinessRoad");
        // Both pictures from getHappinessRoad are shown in rv_img.
        assertEquals(2, ((RecyclerView) road.findViewById(R.id.rv_img)).getAdapter().getItemCount());
        tap(road, R.id.btn_sign_up);
        waitForRequest("signUpRoad");
        // The toast only follows once the sign-up request has answered.
        assertEquals("报名成功", lastToast());
    }

    @Test
    public void theVideoPageOpensAndItsBackArrowCloses() {
        // arg_VideoId is passed as an int extra.
        VideoDetailActivity video = launch(VideoDetailActivity.class,
                new Intent(app(), VideoDetailActivity.class).putExtra("arg_VideoId", 7));
        TitleBarLayout bar = video.findViewById(R.id.detail_title);
        assertTrue(hasText(bar, "视频详情"));
        // getLeftGroup is the back-arrow area of the title bar; tapping it finishes the screen.
        tap(bar.getLeftGroup());
        assertTrue(video.isFinishing());
    }
}
