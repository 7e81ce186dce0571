/*
 * Exercises the mall screens under Robolectric, launching them from intents or reaching them from
 * the main screen. Each test taps views, then compares the shown texts and totals with the
 * parameters of the requests BackendStandIn records. Most steps pair a tap with waitForRequest on
 * one path and then read the updated view, since each screen only changes once its answer arrives.
 * Tests needing other server behaviour replace an answer with BackendStandIn.answer before the
 * screen asks. clear() empties the log where a later wait must see only a fresh request; the
 * replaced answers stay in force after clear(). openMall() and checkout() bring a screen to its
 * loaded state, requests() filters the log by path, and bottom() reads totals from the bar around
 * the place-order button.
 */
package com.fennerix.cyxf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fennerix.cyxf.activity.OrderMallActivity;
import com.fennerix.cyxf.activity.OrderMallAfterSaleActivity;
import com.fennerix.cyxf.activity.OrderMallCancelActivity;
import com.fennerix.cyxf.activity.OrderMallDetailActivity;
import com.fennerix.cyxf.activity.address.AddressControlActivity;
import com.fennerix.cyxf.activity.cashier.BuyMallGoodsActivity;
import com.fennerix.cyxf.activity.cashier.BuyMallGoodsCartActivity;
import com.fennerix.cyxf.activity.mall.MallActivity;
import com.fennerix.cyxf.activity.mall.MallCartActivity;
import com.fennerix.cyxf.activity.mall.MallChildActivity;
import com.fennerix.cyxf.activity.mall.MallFindGoodActivity;
import com.fennerix.cyxf.activity.mall.MallGoodsInfoActivity;
import com.fennerix.cyxf.activity.mall.MallHotGoodsActivity;
import com.fennerix.cyxf.activity.mall.MallLimitTimeActivity;
import com.fennerix.cyxf.activity.mall.MallNewActivity;
import com.fennerix.cyxf.activity.mall.MallSearchActivity;
import com.fennerix.cyxf.event.EWxPayResultCodeComplete;
import com.fennerix.cyxf.fragment.MallChildFragment;
import com.fennerix.cyxf.fragment.MallFindGoodFragment;
import com.fennerix.cyxf.fragment.MallHomeChildFragment;
import com.fennerix.cyxf.fragment.MallHomeFragment;
import com.fennerix.cyxf.fragment.OrderMallFragment;
import com.fennerix.cyxf.main.MainActivity;
import com.hjq.widget.layout.SettingBar;
import com.hjq.widget.view.SwitchButton;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import backend.BackendStandIn;

/**
 * The mall: browse by category to a goods page with its spec, the cart and its checkout with
 * discounts, buying at once; my mall orders with detail, cancel and after-sale; and the mall
 * screens started from their intents (hot goods, flash sale, search, find goods, new mall).
 */
public class MallTest extends AppTest {

    // ------------------------------------------------------------------------------------- jobs

    @Test
    public void aGoodsFoundByCategoryGoesToTheCartWithItsSpecAndIsBoughtAtOnce() {
        MallActivity mall = openMall();
        // The mall asks for its category tabs once, with id 16, and the four tab titles come from
        // that answer.
        assertEquals("16", requests("getJftype").get(0).params.get("id"));
        ViewPager tabs = mall.findViewById(R.id.common_vp);
        assertEquals(4, tabs.getAdapter().getCount());
        assertEquals("粮油米面", tabs.getAdapter().getPageTitle(0));

        MallHomeChildFragment home = fragment(mall, MallHomeChildFragment.class);
        assertEquals(2, ((RecyclerView) home.getView().findViewById(R.id.header_ms_list)).getAdapter().getItemCount());
        RecyclerView sorts = home.getView().findViewById(R.id.home_sort_rcy);
        assertEquals("大米", text(row(sorts, 0), R.id.item_tv_name));
        // Tapping the first sort opens a category screen titled with that sort's name, which loads
        // its goods for id 211.
        tap(row(sorts, 0));
        MallChildActivity category = next(MallChildActivity.class);
        assertNotNull(withText(category.findViewById(R.id.common_bar), "大米"));
        assertEquals("211", waitForRequest("getJftypeGoods").params.get("id"));
        // a category with no sub-categories has the one tab 热门推荐
        assertEquals(1, ((ViewPager) category.findViewById(R.id.common_vp)).getAdapter().getCount());

        RecyclerView goods = fragment(category, MallChildFragment.class).getView().findViewById(R.id.rv_content_list);
        assertEquals(2, goods.getAdapter().getItemCount());
        assertEquals("有机五常大米 5kg", text(row(goods, 0), R.id.mall_tv_name));
        // Tapping a goods row opens its page, which loads the goods by the row's id, 101.
        tap(row(goods, 0));
        MallGoodsInfoActivity info = next(MallGoodsInfoActivity.class);
        waitForRequest("getMallGoodsInfo");
        assertEquals("101", BackendStandIn.last("getMallGoodsInfo").params.get("id"));
        assertEquals("有机五常大米 5kg", text(info, R.id.name));
        assertEquals("59.90", text(info, R.id.money));
        assertEquals("49.90", text(info, R.id.show_partner_price));

        // In the spec dialog, choosing the second radio shows that spec's price. Confirming copies
        // the spec's name into the SettingBar's right text.
        tap(info, R.id.sb_SelectSpec);
        Dialog spec = lastDialog();
        tap(((RadioGroup) spec.findViewById(R.id.rg_mall_spec)).getChildAt(1));
        assertEquals("¥ 109.00", text(spec.getWindow().getDecorView(), R.id.tv_mall_spec_money));
        tap(spec.findViewById(R.id.btn_mall_spec_confirm));
        assertEquals("10kg 箱装", ((SettingBar) info.findViewById(R.id.sb_SelectSpec)).getRightText().toString());
        tap(info, R.id.btn_AddCart);
        // The cart request sends the goods id and the chosen spec's id: the second spec sends
        // 1012, while the first sends 1011, as a rules test below shows.
        BackendStandIn.Request added = waitForRequest("JfAddCart");
        assertEquals("101", added.params.get("id"));
        assertEquals("1012", added.params.get("ggsid"));

        // Buying at once passes the spec id as gg_id, and the checkout loads its goods with the
        // goods id as cart_ids.
        tap(info, R.id.btn_place_order);
        BuyMallGoodsActivity buy = next(BuyMallGoodsActivity.class);
        assertEquals("1012", buy.getIntent().getStringExtra("gg_id"));
        waitForRequest("getMallCartGoodsList");
        assertEquals("101", BackendStandIn.last("getMallCartGoodsList").params.get("cart_ids"));
        assertEquals("￥ 258.90", bottom(buy, R.id.money));
        // Without an address the order is refused locally, and no pay request leaves.
        tap(buy, R.id.btn_place_order);
        assertEquals("请选择收货地址", lastToast());
        assertNull(BackendStandIn.last("BuyMallGoodsPay"));

        // advance(1000) lets the order button's guard against quick repeat taps lapse before the
        // next tap.
        advance(1000);
        tap(buy, R.id.ll_SelectAddress);
        AddressControlActivity addresses = next(AddressControlActivity.class);
        waitForRequest("MyAddress");
        // Picking the second saved address and handing it back sets both the shown address and the
        // addr_id 302 that the order sends.
        tap(row(addresses.findViewById(R.id.rv_content_list), 1));
        handBack(buy, addresses);
        assertEquals("李强 江南大道 588 号", text(buy, R.id.address));
        type(buy, R.id.Edit_note, "放门口");
        tap(buy, R.id.btn_place_order);
        BackendStandIn.Request order = waitForRequest("BuyMallGoodsPay");
        assertEquals("101", order.params.get("id"));
        assertEquals("302", order.params.get("addr_id"));
        assertEquals("放门口", order.params.get("note"));
    }

    @Test
    public void theCartChecksOutWithCouponAndHappinessIndexAndLandsOnTheMallOrders() {
        MallActivity mall = openMall();
        // withText finds the bar item labelled 购物车, since the cart entry is reached by its label
        // rather than by an id.
        tap(withText(mall.findViewById(R.id.common_bar), "购物车"));
        MallCartActivity cart = next(MallCartActivity.class);
        waitForRequest("getShoppingCart");
        RecyclerView rows = cart.findViewById(R.id.rv_content_list);
        // A cart row's spec text joins its spec values with semicolons, keeping a trailing one.
        assertEquals("1.8m 床;浅灰;", text(row(rows, 1), R.id.title));
        // Ticking all selects both rows: 59.90 + 199.00 = 258.90.
        tap(cart, R.id.cartAllCheckBox);
        assertEquals("258.90", bottom(cart, R.id.money));
        tap(cart, R.id.btn_place_order);

        BuyMallGoodsCartActivity buy = next(BuyMallGoodsCartActivity.class);
        // The ticked rows' cart ids reach the checkout joined by a comma, in row order.
        assertEquals("501,502", buy.getIntent().getStringExtra("REQUEST_ID"));
        waitForRequest("GetUserCleanGift");
        waitForRequest("getDefaultAddress");
        assertEquals("张丽", text(buy, R.id.tv_username));
        assertEquals("浙江省杭州市西湖区文三路 90 号3 幢 502 室", text(buy, R.id.tv_address));
        // The checkout shows a 10.00 coupon and 10.00 express with a 258.90 total, so the coupon
        // and the express fee cancel out here.
        assertEquals("已为您优惠-￥10.00", text(buy, R.id.tv_coupon_money));
        assertEquals("￥ 10.00", text(buy, R.id.tv_express_money));
        assertEquals("合计：￥258.90", text(buy, R.id.tv_total_money));

        // Turning on the happiness index asks getXfDkprice with happiness_index 1. The answer's
        // 2590 points are worth ￥25.90, 100 points to the yuan. The discount becomes 10.00 + 25.90
        // = 35.90, and the total 258.90 − 25.90 = 233.00.
        tap(buy, R.id.sb_find_happiness_index);
        BackendStandIn.Request deduction = waitForRequest("getXfDkprice");
        assertEquals("1", deduction.params.get("happiness_index"));
        assertEquals("2590(￥25.90)", text(buy, R.id.tv_happiness_index));
        assertEquals("已优惠35.90元", text(buy, R.id.tv_discount));
        assertEquals("合计：￥233.00", text(buy, R.id.tv_total_money));

        type(buy, R.id.Edit_note, "工作日送货");
        tap(buy, R.id.btn_place_order);
        BackendStandIn.Request order = waitForRequest("BuyMallGoodsPay");
        assertEquals("501,502", order.params.get("cart_ids"));
        assertEquals("301", order.params.get("addr_id"));
        // The order carries the final total as integral, along with the flags for the coupon and
        // the happiness index that were used.
        assertEquals("233.00", order.params.get("integral"));
        assertEquals("1", order.params.get("use_coupon_money"));
        assertEquals("1", order.params.get("use_happiness_integral"));
        assertEquals("2", order.params.get("use_special_sc"));
        assertEquals("工作日送货", order.params.get("note"));
        // no payment app here: the order stays unpaid and the mall orders open
        assertEquals(app().getString(R.string.pay_failed), lastToast());
        assertTrue(buy.isFinishing());
        OrderMallActivity orders = next(OrderMallActivity.class);
        assertEquals(0, ((ViewPager) orders.findViewById(R.id.common_vp)).getCurrentItem());
    }

    @Test
    public void myMallOrdersOpenOnTheStatusTappedAndListTheOrders() {
        MainActivity main = login();
        tap(main.findViewById(R.id.fourth));
        settle();
        // The to-ship shortcut opens the mall orders on tab index 2, whose page asks getMallOrder
        // with id 2.
        tap(main, R.id.user_tv_mall_send);
        OrderMallActivity orders = next(OrderMallActivity.class);
        ViewPager pages = orders.findViewById(R.id.common_vp);
        assertEquals(2, pages.getCurrentItem());
        assertEquals("待发货", pages.getAdapter().getPageTitle(2));
        waitForRequest("getMallOrder");
        // Several order pages may be alive at once, so the shown one is picked by its REQUEST_ID
        // argument. If two matched, the last one found would win.
        OrderMallFragment shown = null;
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderMallFragment && "2".equals(f.getArguments().getString("REQUEST_ID"))) {
                shown = (OrderMallFragment) f;
            }
        }
        assertNotNull(shown);
        assertTrue(requests("getMallOrder").stream().anyMatch(r -> "2".equals(r.params.get("id"))));

        RecyclerView list = shown.getView().findViewById(R.id.rv_content_list);
        View first = row(list, 0);
        assertEquals("订单编号：M202405200001", text(first, R.id.order_id));
        // The total sits beside the piece count in the row's footer, so it is read from tv_num's
        // parent.
        assertEquals("合计：¥ 233.00", text((View) first.findViewById(R.id.tv_num).getParent(), R.id.actual_integral));
        assertEquals("共2件商品", text(first, R.id.tv_num));
        assertEquals("待付款", text(first, R.id.state));
        // Each order row nests its own goods list; its second row is the second goods of that
        // order.
        assertEquals("全棉四件套", text(row(first.findViewById(R.id.goods_list), 1), R.id.good_name));
        assertEquals("已发货", text(row(list, 1), R.id.state));
    }

    @Test
    public void anOrderDetailShowsItsGoodsAmountsAndExpressTracking() {
        // order_type 1 loads the detail through JfOrderDetail2, while order_type 0 uses
        // JfOrderDetail, as the one-goods test below shows.
        OrderMallDetailActivity detail = launch(OrderMallDetailActivity.class, new Intent(app(), OrderMallDetailActivity.class)
                .putExtra("id", "M202405120007").putExtra("order_type", "1"));
        waitForRequest("JfOrderDetail2");
        assertEquals("M202405120007", BackendStandIn.last("JfOrderDetail2").params.get("id"));
        assertEquals("浙江省杭州市西湖区文三路 90 号3 幢 502 室", text(detail, R.id.tv_address));
        View goods = row(detail.findViewById(R.id.rv_goods), 0);
        assertEquals("家用不粘炒锅 32cm", text(goods, R.id.goods_name));
        assertEquals("32cm;带锅盖;", text(goods, R.id.tv_gg));
        // A happiness index deduction shows its row, while an unused coupon row is hidden.
        assertEquals("￥5.00", text(detail, R.id.tv_happiness_index));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_happiness_index).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.ll_coupon).getVisibility());
        assertEquals("￥10.00", text(detail, R.id.tv_express));
        assertEquals("￥134.00", text(detail, R.id.tv_total_money));

        // Tracking is asked for by the express code taken from the detail answer, and its panel
        // shows once the three steps arrive.
        BackendStandIn.Request tracking = waitForRequest("getMallEmsInfo");
        assertEquals("SF1400238850021", tracking.params.get("ems_code"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_express).getVisibility());
        RecyclerView ems = detail.findViewById(R.id.rv_ems);
        assertEquals(3, ems.getAdapter().getItemCount());
        assertEquals("【杭州市】快件已由本人签收", text(row(ems, 0), R.id.tv_content));

        // The copy button puts the order id on the clipboard.
        tap(detail, R.id.tv_copy);
        assertEquals("M202405120007", com.blankj.utilcode.util.ClipboardUtils.getText().toString());
    }

    @Test
    public void anOrderIsCancelledWithTheReasonChosen() {
        OrderMallCancelActivity cancel = launch(OrderMallCancelActivity.class, new Intent(app(), OrderMallCancelActivity.class)
                .putExtra("wid", "M202405200001").putExtra("type", 3));
        waitForRequest("getProductCancel");
        RecyclerView reasons = cancel.findViewById(R.id.rv_reason);
        assertEquals(3, reasons.getAdapter().getItemCount());
        // The chosen reason is sent as its text, not as its position.
        tap(row(reasons, 1));
        tap(cancel, R.id.btn_cancel);
        BackendStandIn.Request sent = waitForRequest("workCancel");
        assertEquals("M202405200001", sent.params.get("wid"));
        assertEquals("3", sent.params.get("type"));
        assertEquals("收货地址填错了", sent.params.get("reason"));
        assertEquals("取消成功", lastToast());
        assertTrue(cancel.isFinishing());
    }

    @Test
    public void anAfterSaleRequestIsSentWithItsTypeAndProblem() {
        OrderMallAfterSaleActivity afterSale = launch(OrderMallAfterSaleActivity.class,
                new Intent(app(), OrderMallAfterSaleActivity.class).putExtra("REQUEST_ID", "M202405120007"));
        tap(afterSale, R.id.ll_type);
        // The second type in the menu shows 换货 and is sent as type 2, one more than its row index.
        tap(row(lastDialog().findViewById(R.id.rv_menu_list), 1));
        assertEquals("换货", text(afterSale, R.id.tv_type));
        type(afterSale, R.id.et_problem, "锅底有划痕");
        // The counter shows the problem's length against a 200-character limit, 5 for these five
        // characters.
        assertEquals("5/200", text(afterSale, R.id.tv_count));
        tap(afterSale, R.id.btn_confirm);
        BackendStandIn.Request sent = waitForRequest("applyAfterSale");
        assertEquals("M202405120007", sent.params.get("order_id"));
        assertEquals("2", sent.params.get("type"));
        assertEquals("锅底有划痕", sent.params.get("problem"));
        assertEquals("提交成功", lastToast());
        assertTrue(afterSale.isFinishing());
    }

    @Test
    public void hotGoodsListTheBestSellersAndOpenTheGoodsPage() {
        MallHotGoodsActivity hot = launch(MallHotGoodsActivity.class);
        // The hot list starts at page 1; tapping a row opens the goods page with the row's id as
        // REQUEST_ID.
        assertEquals("1", waitForRequest("getShoppingHot").params.get("page"));
        RecyclerView list = hot.findViewById(R.id.rv_content_list);
        View first = row(list, 0);
        assertEquals("全棉四件套", text(first, R.id.tv_title));
        assertEquals("已售527件", text(first, R.id.tv_sale_num));
        tap(first);
        assertEquals("103", next(MallGoodsInfoActivity.class).getIntent().getStringExtra("REQUEST_ID"));
    }

    @Test
    public void aFlashSaleShowsWhatIsLeftAndBuysTheGoods() {
        MallLimitTimeActivity sale = launch(MallLimitTimeActivity.class);
        waitForRequest("getShoppingLimitTime");
        assertEquals("今日 20:00 前限时抢购，售完即止", text(sale, R.id.tv_tips));
        RecyclerView list = sale.findViewById(R.id.rv_content_list);
        View first = row(list, 0);
        assertEquals("140件", text(first, R.id.tv_num));
        // The bar tracks sales: 30 here, while the first row shows 140 pieces left.
        assertEquals(30, ((ProgressBar) first.findViewById(R.id.pb_num)).getProgress());
        // 1 of 300 sold still shows on the bar
        assertEquals(1, ((ProgressBar) row(list, 1).findViewById(R.id.pb_num)).getProgress());
        tap(first);
        // A flash-sale row opens the buying screen directly, skipping the goods page.
        assertEquals("106", next(BuyMallGoodsActivity.class).getIntent().getStringExtra("REQUEST_ID"));
    }

    @Test
    public void searchingSendsTheWordsAndOpensAGoodsOrTheServiceDesk() {
        MallSearchActivity search = launch(MallSearchActivity.class);
        // The screen loads goods once on opening; clearing that request means the wait below finds
        // the one sent with the typed words.
        waitForRequest("getJftypeGoods");
        BackendStandIn.clear();
        type(search, R.id.et_search, "大米");
        // Typing alone sends the search, with the words as search.
        assertEquals("大米", waitForRequest("getJftypeGoods").params.get("search"));
        RecyclerView list = search.findViewById(R.id.rv_content_list);
        View goods = row(list, 0);
        assertEquals("59.90", text(goods, R.id.mall_tv_money));
        assertEquals(View.VISIBLE, goods.findViewById(R.id.xfj).getVisibility());
        // A service entry in the results hides the price row and shows a contact line. Tapping it
        // asks for the service types instead of opening a goods page.
        View service = row(list, 2);
        assertEquals(View.GONE, service.findViewById(R.id.tableRow).getVisibility());
        assertEquals(View.VISIBLE, service.findViewById(R.id.tv_contact).getVisibility());

        tap(service);
        waitForRequest("getCustomerServiceType");
        tap(goods);
        assertEquals("101", next(MallGoodsInfoActivity.class).getIntent().getStringExtra("REQUEST_ID"));
    }

    @Test
    public void findGoodsReloadsTheCategoryOfTheTabSwitchedTo() {
        MallFindGoodActivity find = launch(MallFindGoodActivity.class);
        // the first three pages load their categories
        waitFor("three pages", () -> requests("getJftypeGoods").size() == 3);
        settle();
        ViewPager pages = find.findViewById(R.id.common_vp);
        assertEquals(4, pages.getAdapter().getCount());
        BackendStandIn.clear();
        // Switching to page 2 reloads category 23, and every reload of it starts again at page 1.
        pages.setCurrentItem(2);
        waitFor("a reload of category 23", () -> requests("getJftypeGoods").stream()
                .anyMatch(r -> "23".equals(r.params.get("id"))));
        settle();
        for (BackendStandIn.Request reload : requests("getJftypeGoods")) {
            if ("23".equals(reload.params.get("id"))) {
                assertEquals("1", reload.params.get("page"));
            }
        }
        // The page for category 23 is found by its REQUEST_ID argument; the loop returns on the
        // first match, and the error is thrown only if there is none.
        for (Fragment f : find.getSupportFragmentManager().getFragments()) {
            if (f instanceof MallFindGoodFragment && "23".equals(f.getArguments().getString("REQUEST_ID"))) {
                RecyclerView list = f.getView().findViewById(R.id.rv_content_list);
                assertEquals("洗衣凝珠 52颗", text(row(list, 1), R.id.mall_tv_name));
                return;
            }
        }
        throw new AssertionError("no page for category 23");
    }

    @Test
    public void theNewMallShowsTheCategoryTabsAndOpensTheCart() {
        MallNewActivity mall = launch(MallNewActivity.class);
        MallHomeFragment home = fragment(mall, MallHomeFragment.class);
        waitForRequest("getShoppingCenter");
        // The new mall's home fragment carries its own tab pager and bar, both read from inside
        // the fragment's view.
        ViewPager pages = home.getView().findViewById(R.id.common_vp);
        assertEquals(4, pages.getAdapter().getCount());
        assertEquals("厨房用品", pages.getAdapter().getPageTitle(1));
        View bar = home.getView().findViewById(R.id.common_bar);
        tap(withText(bar, "购物车"));
        next(MallCartActivity.class);
        // The bar's first child closes the mall screen.
        tap(((ViewGroup) bar).getChildAt(0));
        assertTrue(mall.isFinishing());
    }

    // ------------------------------------------------------------------------------------ rules

    @Test
    public void addingToTheCartIsRefusedWithoutASpecOffTheShelfOrByTheServer() {
        MallGoodsInfoActivity info = launch(MallGoodsInfoActivity.class,
                new Intent(app(), MallGoodsInfoActivity.class).putExtra("REQUEST_ID", "101"));
        waitForRequest("getMallGoodsInfo");
        // Adding to the cart before a spec is chosen is refused with a toast.
        tap(info, R.id.btn_AddCart);
        assertEquals("请选择规格", lastToast());
        tap(info, R.id.sb_SelectSpec);
        // Confirming the dialog with no radio chosen keeps the dialog showing.
        tap(lastDialog().findViewById(R.id.btn_mall_spec_confirm));
        assertTrue(lastDialog().isShowing());
        tap(((RadioGroup) lastDialog().findViewById(R.id.rg_mall_spec)).getChildAt(0));
        tap(lastDialog().findViewById(R.id.btn_mall_spec_confirm));
        // Choosing and confirming a spec only sets it; no cart request is sent until the add
        // button is tapped.
        advance(1000);
        assertNull(BackendStandIn.last("JfAddCart"));

        // A code 0 answer refuses the add with its msg, after the request has carried the first
        // spec's id 1011.
        BackendStandIn.answer("JfAddCart", "{\"code\":0,\"msg\":\"库存不足\"}");
        tap(info, R.id.btn_AddCart);
        assertEquals("1011", waitForRequest("JfAddCart").params.get("ggsid"));
        assertEquals("库存不足", lastToast());

        // isOpen 0 marks the goods as off the shelf: the spec bar is hidden, ordering is refused,
        // and no screen starts.
        BackendStandIn.answer("getMallGoodsInfo", "{\"code\":1,\"data\":{\"id\":\"102\",\"name\":\"家用不粘炒锅 32cm\","
                + "\"money\":\"129.00\",\"isOpen\":0,\"ggclass\":[]}}");
        BackendStandIn.clear();
        MallGoodsInfoActivity offShelf = launch(MallGoodsInfoActivity.class,
                new Intent(app(), MallGoodsInfoActivity.class).putExtra("REQUEST_ID", "102"));
        waitForRequest("getMallGoodsInfo");
        assertEquals(View.GONE, offShelf.findViewById(R.id.sb_SelectSpec).getVisibility());
        tap(offShelf, R.id.btn_place_order);
        assertEquals("该商品已下架", lastToast());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void aGoodsThatFailedToLoadIsNotAddedToTheCart() {
        // A code 0 answer to the goods load leaves the page without a goods, so neither the cart
        // button nor the spec bar sends anything.
        BackendStandIn.answer("getMallGoodsInfo", "{\"code\":0,\"msg\":\"x\"}");
        MallGoodsInfoActivity info = launch(MallGoodsInfoActivity.class,
                new Intent(app(), MallGoodsInfoActivity.class).putExtra("REQUEST_ID", "101"));
        waitForRequest("getMallGoodsInfo");
        tap(info, R.id.btn_AddCart);
        tap(info, R.id.sb_SelectSpec);
        settle();
        assertNull(BackendStandIn.last("JfAddCart"));
    }

    @Test
    public void theCartTotalFollowsTheTicksAndQuantities() {
        MallCartActivity cart = launch(MallCartActivity.class);
        waitForRequest("getShoppingCart");
        // With nothing ticked, checkout is refused and no screen starts.
        tap(cart, R.id.btn_place_order);
        assertEquals("请选择需要结算的商品", lastToast());
        assertNull(shadowOf(app()).getNextStartedActivity());

        RecyclerView rows = cart.findViewById(R.id.rv_content_list);
        tap(row(rows, 0).findViewById(R.id.appCompatCheckBox));
        assertEquals("59.90", bottom(cart, R.id.money));
        ViewGroup quantity = row(rows, 0).findViewById(R.id.num);
        // The quantity widget's third child adds one and sends the new count. The total then
        // becomes 2 × 59.90 = 119.80.
        tap(quantity.getChildAt(2));
        BackendStandIn.Request changed = waitForRequest("AddMallGoodsCart");
        assertEquals("101", changed.params.get("goods_id"));
        assertEquals("2", changed.params.get("num"));
        assertEquals("119.80", bottom(cart, R.id.money));

        // Ticking all adds the second row: 119.80 + 199.00 = 318.80. The box's label then turns to
        // 取消.
        tap(cart, R.id.cartAllCheckBox);
        assertEquals("318.80", bottom(cart, R.id.money));
        assertEquals("取消", text(cart, R.id.cartAllCheckBox));
        // swiping a row away deletes it from the cart
        row(rows, 1);
        ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getDraggableModule().getItemTouchHelperCallback()
                .onSwiped(rows.findViewHolderForAdapterPosition(1), ItemTouchHelper.START);
        // The swiped row's cart id, 502, is deleted and the row leaves the list. The remaining row
        // keeps 119.80.
        assertEquals("502", waitForRequest("DelMallGoodsCart").params.get("id"));
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("119.80", bottom(cart, R.id.money));
        // Tapping the box again unticks every row, so the total drops to 0.00 and the label
        // returns to 全选.
        tap(cart, R.id.cartAllCheckBox);
        assertEquals("0.00", bottom(cart, R.id.money));
        assertEquals("全选", text(cart, R.id.cartAllCheckBox));
    }

    @Test
    public void twoQuickSwipesDeleteTheTwoRowsSwipedAway() {
        MallCartActivity cart = launch(MallCartActivity.class);
        waitForRequest("getShoppingCart");
        tap(cart, R.id.cartAllCheckBox);
        assertEquals("258.90", bottom(cart, R.id.money));
        RecyclerView rows = cart.findViewById(R.id.rv_content_list);
        ItemTouchHelper.Callback swipe = ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getDraggableModule()
                .getItemTouchHelperCallback();
        // row 0 swiped away, then the row that took its place, before the server answers the first
        row(rows, 0);
        swipe.onSwiped(rows.findViewHolderForAdapterPosition(0), ItemTouchHelper.START);
        row(rows, 0);
        swipe.onSwiped(rows.findViewHolderForAdapterPosition(0), ItemTouchHelper.START);
        // Both deletes are sent before either answer is awaited.
        waitFor("two deletes", () -> valuesSent("DelMallGoodsCart", "id").size() == 2);
        settle();
        // the two deletes travel apart, so either may reach the server first
        assertEquals(java.util.Set.of("501", "502"), new java.util.HashSet<>(valuesSent("DelMallGoodsCart", "id")));
        // Both rows are gone from the adapter's data, not just hidden.
        assertTrue(((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().isEmpty());
        assertEquals("0.00", bottom(cart, R.id.money));
    }

    @Test
    public void checkoutWithoutAnAddressIsRefusedUntilOneIsPicked() {
        // An empty answer gives the checkout no default address, so the first order is refused.
        BackendStandIn.answer("getDefaultAddress", "{}");
        BuyMallGoodsCartActivity buy = launch(BuyMallGoodsCartActivity.class,
                new Intent(app(), BuyMallGoodsCartActivity.class).putExtra("REQUEST_ID", "501,502"));
        waitForRequest("getDefaultAddress");
        tap(buy, R.id.btn_place_order);
        assertEquals("请选择收货地址", lastToast());
        assertNull(BackendStandIn.last("BuyMallGoodsPay"));

        advance(1000);
        tap(buy, R.id.ll_SelectAddress);
        AddressControlActivity addresses = next(AddressControlActivity.class);
        waitForRequest("MyAddress");
        // Picking the second address sends its id 302 with that address's name and phone.
        tap(row(addresses.findViewById(R.id.rv_content_list), 1));
        handBack(buy, addresses);
        assertEquals("浙江省杭州市滨江区江南大道 588 号1 单元 1203 室", text(buy, R.id.tv_address));
        tap(buy, R.id.btn_place_order);
        BackendStandIn.Request order = waitForRequest("BuyMallGoodsPay");
        assertEquals("302", order.params.get("addr_id"));
        assertEquals("李强", order.params.get("user_name"));
        assertEquals("13900000002", order.params.get("user_tel"));
    }

    @Test
    public void deductionsAddUpAndARefusedOneTurnsItsSwitchBackOff() {
        BuyMallGoodsCartActivity buy = checkout();
        // Full reduction alone takes 5.00: 258.90 − 5.00 = 253.90. Adding the happiness index's
        // 25.90 gives 228.00.
        tap(buy, R.id.sb_find_full_deduce);
        waitForRequest("getXfDkprice");
        assertEquals("1(￥5.00)", text(buy, R.id.tv_full_deduce));
        assertEquals("合计：￥253.90", text(buy, R.id.tv_total_money));
        BackendStandIn.clear();
        tap(buy, R.id.sb_find_happiness_index);
        waitForRequest("getXfDkprice");
        assertEquals("合计：￥228.00", text(buy, R.id.tv_total_money));
        // Switching full reduction off hides its row and adds its 5.00 back, giving 233.00.
        tap(buy, R.id.sb_find_full_deduce);
        assertEquals(View.GONE, buy.findViewById(R.id.view_full_deduce).getVisibility());
        assertEquals("合计：￥233.00", text(buy, R.id.tv_total_money));

        // When the server refuses a deduction, the switch turns back off and the total keeps
        // 233.00.
        BackendStandIn.answer("getXfDkprice", "{\"code\":0,\"msg\":\"满减活动已结束\"}");
        BackendStandIn.clear();
        tap(buy, R.id.sb_find_full_deduce);
        waitForRequest("getXfDkprice");
        assertEquals("满减活动已结束", lastToast());
        assertFalse(((SwitchButton) buy.findViewById(R.id.sb_find_full_deduce)).isChecked());
        assertEquals("合计：￥233.00", text(buy, R.id.tv_total_money));
    }

    @Test
    public void aMemberRateTakesItsShareOffTheGoods() {
        // The gift answer's discount is changed from 1 to 0.9 so that the member rate applies.
        BackendStandIn.answer("GetUserCleanGift", data("GetUserCleanGift").replace("\"discount\": 1,", "\"discount\": 0.9,"));
        BuyMallGoodsCartActivity buy = checkout();
        // a tenth of the 258.90 goods, beside the 10.00 coupon
        assertEquals("已优惠35.89元", text(buy, R.id.tv_discount));
        // A tenth of 258.90 is 25.89, and 258.90 − 25.89 = 233.01.
        assertEquals("合计：￥233.01", text(buy, R.id.tv_total_money));
    }

    @Test
    public void aPaidOrderShowsTheHappinessIndexGainedThenTheMallOrders() {
        BuyMallGoodsCartActivity buy = checkout();
        // the payment app's answer "paid", as the pay-result event brings it to the screen (no
        // payment app answers paid here)
        EWxPayResultCodeComplete paid = new EWxPayResultCodeComplete();
        paid.WxPayResultCode = 0;
        // The event is handed to the screen's handler directly, rather than posted on the bus.
        buy.onPayResultEvent(paid);
        assertEquals("支付成功", lastToast());
        waitForRequest("getDiscounts");
        Dialog gained = lastDialog();
        // The gained-points dialog shows 233, and the screen stays open until it is confirmed.
        assertEquals("233", text(gained.getWindow().getDecorView(), R.id.tv_content));
        assertFalse(buy.isFinishing());
        // Confirming opens the mall orders and finishes the checkout.
        tap(gained.findViewById(R.id.tv_confirm));
        next(OrderMallActivity.class);
        assertTrue(buy.isFinishing());
    }

    @Test
    public void aChangedDiscountIsConfirmedThenTheMallOrdersOpen() {
        // A code 2 answer means the order was made at a changed price: its msg is shown in a
        // dialog, and its orderId is kept for later.
        BackendStandIn.answer("BuyMallGoodsPay", "{\"code\":2,\"msg\":\"优惠信息已变更，订单已按新价格生成\","
                + "\"data\":{\"orderId\":\"M202405200002\"}}");
        BackendStandIn.answer("getDiscounts", "{\"status\":200,\"data\":{\"integral\":\"0\"}}");
        BuyMallGoodsCartActivity buy = checkout();
        tap(buy, R.id.btn_place_order);
        waitForRequest("BuyMallGoodsPay");
        Dialog message = lastDialog();
        assertEquals("优惠信息已变更，订单已按新价格生成", text(message.getWindow().getDecorView(), R.id.tv_message_message));
        // Confirming asks getDiscounts with that order id, then opens the mall orders.
        tap(message.findViewById(R.id.tv_common_confirm));
        assertEquals("M202405200002", waitForRequest("getDiscounts").params.get("order_id"));
        next(OrderMallActivity.class);
        assertTrue(buy.isFinishing());
    }

    @Test
    public void anOrderOfOneGoodsShowsTheThirdPartyTracking() {
        // order_type 0 loads the detail through JfOrderDetail.
        OrderMallDetailActivity detail = launch(OrderMallDetailActivity.class, new Intent(app(), OrderMallDetailActivity.class)
                .putExtra("id", "M202405080003").putExtra("order_type", "0"));
        waitForRequest("JfOrderDetail");
        View goods = row(detail.findViewById(R.id.rv_goods), 0);
        assertEquals("有机五常大米 5kg", text(goods, R.id.goods_name));
        assertEquals("x 2", text(goods, R.id.tv_num));
        assertEquals("￥10.00", text(detail, R.id.tv_coupon));
        assertEquals(View.GONE, detail.findViewById(R.id.ll_happiness_index).getVisibility());
        assertEquals("￥0", text(detail, R.id.tv_express));
        // Tracking here goes through getMallEmsInfoThird by order id, and the express-code lookup
        // is never sent.
        assertEquals("M202405080003", waitForRequest("getMallEmsInfoThird").params.get("order_id"));
        assertNull(BackendStandIn.last("getMallEmsInfo"));
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.rv_ems)).getAdapter().getItemCount());
    }

    @Test
    public void cancelAndAfterSaleRefuseWhatIsMissingAndKeepARefusedRequestOpen() {
        OrderMallCancelActivity cancel = launch(OrderMallCancelActivity.class, new Intent(app(), OrderMallCancelActivity.class)
                .putExtra("wid", "M202405200001").putExtra("type", 3));
        waitForRequest("getProductCancel");
        tap(cancel, R.id.btn_cancel);
        // Cancelling without a reason is refused before any request is sent.
        assertEquals("请选择取消原因", lastToast());
        assertNull(BackendStandIn.last("workCancel"));
        // A status 0 answer refuses the cancel with its msg, and the screen stays open.
        BackendStandIn.answer("workCancel", "{\"status\":0,\"msg\":\"订单已发货，无法取消\"}");
        tap(row(cancel.findViewById(R.id.rv_reason), 0));
        tap(cancel, R.id.btn_cancel);
        waitForRequest("workCancel");
        assertEquals("订单已发货，无法取消", lastToast());
        assertFalse(cancel.isFinishing());

        OrderMallAfterSaleActivity afterSale = launch(OrderMallAfterSaleActivity.class,
                new Intent(app(), OrderMallAfterSaleActivity.class).putExtra("REQUEST_ID", "M202405120007"));
        // The after-sale form checks the type first, then the problem text, and sends nothing
        // until both are given.
        tap(afterSale, R.id.btn_confirm);
        assertEquals("请选择申请类型", lastToast());
        tap(afterSale, R.id.ll_type);
        tap(row(lastDialog().findViewById(R.id.rv_menu_list), 2));
        tap(afterSale, R.id.btn_confirm);
        assertEquals("请说说您遇到的问题", lastToast());
        assertNull(BackendStandIn.last("applyAfterSale"));
    }

    // ---------------------------------------------------------------------------------- helpers

    /** Logs in and opens the mall from the 首页 tab, with its category tabs loaded. */
    private static MallActivity openMall() {
        // The main screen's mall button opens the mall, which is ready once both its center and
        // index requests are answered.
        MainActivity main = login();
        tap(main.findViewById(R.id.iv_go_mail));
        MallActivity mall = next(MallActivity.class);
        waitForRequest("getShoppingCenter");
        waitForRequest("getShoppingIndex");
        return mall;
    }

    /** The checkout of cart items 501 and 502, loaded with its coupon and default address. */
    private static BuyMallGoodsCartActivity checkout() {
        // The checkout is ready once the gift and default address answers are in, since the totals
        // and the address depend on them.
        BuyMallGoodsCartActivity buy = launch(BuyMallGoodsCartActivity.class,
                new Intent(app(), BuyMallGoodsCartActivity.class).putExtra("REQUEST_ID", "501,502"));
        waitForRequest("GetUserCleanGift");
        waitForRequest("getDefaultAddress");
        return buy;
    }

    /**
     * Keeps the logged requests whose path matches exactly, in logged order; an empty list means
     * none was sent.
     */
    private static List<BackendStandIn.Request> requests(String path) {
        List<BackendStandIn.Request> found = new ArrayList<>();
        for (BackendStandIn.Request request : BackendStandIn.requests()) {
            if (request.path.equals(path)) {
                found.add(request);
            }
        }
        return found;
    }

    /** A text of the screen's bottom bar (the bar of its place-order button), not of a list row. */
    private static String bottom(Activity screen, int id) {
        // The money id also appears inside list rows, so the lookup starts from the place-order
        // button's parent to reach the bar's own text.
        return text((View) screen.findViewById(R.id.btn_place_order).getParent(), id);
    }
}
