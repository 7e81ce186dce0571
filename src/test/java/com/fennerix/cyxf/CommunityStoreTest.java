/*
 * Drives the community-store screens end to end under Robolectric. Each test logs in, launches a
 * screen or walks to it, taps and types through the AppTest helpers, then checks what the screen
 * shows and the parameters of the requests BackendStandIn recorded. Shopper flows run from the
 * store list through the cart to the order bill and the order detail, where a write-off method
 * and, for delivery, an address must be chosen before paying. Owner flows start at the store
 * owner's home through ownerScreen, which picks the Me tab, and cover goods, staff, redemption
 * codes and shop info. A test that needs a refusal sets a BackendStandIn answer before the request
 * it changes.
 */
package com.fennerix.cyxf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fennerix.cyxf.activity.OrderCommunityActivity;
import com.fennerix.cyxf.activity.OrderTrainActivity;
import com.fennerix.cyxf.activity.SearchPOIActivity;
import com.fennerix.cyxf.activity.address.AddressControlActivity;
import com.fennerix.cyxf.activity.community.CommunityActivity;
import com.fennerix.cyxf.activity.community.CommunityHomeActivity;
import com.fennerix.cyxf.activity.community.CommunityInfoActivity;
import com.fennerix.cyxf.activity.community.CommunityJoinActivity;
import com.fennerix.cyxf.activity.community.CommunityOrderBillActivity;
import com.fennerix.cyxf.activity.community.CommunitySortActivity;
import com.fennerix.cyxf.activity.community.CommunityStoreActivity;
import com.fennerix.cyxf.activity.community.code.CommunityCodeActivity;
import com.fennerix.cyxf.activity.community.goods.CommunityGoodsActivity;
import com.fennerix.cyxf.activity.community.goods.CommunityGoodsAddActivity;
import com.fennerix.cyxf.activity.community.order.CommunityHomeOrderDetailActivity;
import com.fennerix.cyxf.activity.community.order.CommunityOrderDetailActivity;
import com.fennerix.cyxf.activity.community.staff.CommunityStaffActivity;
import com.fennerix.cyxf.activity.community.staff.CommunityStaffAddActivity;
import com.fennerix.cyxf.app.DICT;
import com.fennerix.cyxf.event.MessageEvent;
import com.fennerix.cyxf.fragment.OrderCommunityFragment;
import com.fennerix.cyxf.fragment.OrderTrainFragment;
import com.fennerix.cyxf.fragment.community.CommunityGoodsFragment;
import com.fennerix.cyxf.fragment.community.CommunityHomeOrderFragment;
import com.fennerix.cyxf.fragment.community.CommunityMeFragment;
import com.fennerix.cyxf.view.refresh.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;

import backend.BackendStandIn;

/** Community stores: shopping at a store, community orders, applying, and the store owner's side. */
public class CommunityStoreTest extends AppTest {

    @Test
    public void shoppingAtAStoreOrdersTheCartForDelivery() {
        login();
        // the community home is HomeLandFragment's entry, a tab MainActivity has no place for
        CommunityActivity home = launch(CommunityActivity.class);
        RecyclerView stores = home.findViewById(R.id.rv_content_list);
        // The first store fills the tv_name_one header of its own, while the second store's name
        // is read from row 1 of the list.
        assertEquals("邻家鲜果店", text(home, R.id.tv_name_one));
        assertEquals("阳光理发店", text(row(stores, 1), R.id.tv_title));

        // the first store heads the list
        tap(home, R.id.ll_item_one);
        // The store id travels as the REQUEST_ID extra; 11 is the same id the bill later sends as
        // community_id.
        assertEquals("11", shadowOf(app()).getNextStartedActivity().getStringExtra("REQUEST_ID"));

        // Typing into the search box sends a fresh getCommunityStoreList whose search parameter
        // carries the typed text.
        type(home, R.id.et_search, "鲜果");
        assertEquals("鲜果", waitForRequest("getCommunityStoreList").params.get("search"));

        // The tap goes to the label's parent, the cell around the category text, found anywhere on
        // the screen by that text.
        tap((View) withText(home, "生鲜果蔬").getParent());
        CommunitySortActivity sort = next(CommunitySortActivity.class);
        // The sort screen loads the stores of the chosen category and sends its id, 1 for this
        // first category, as the id parameter.
        assertEquals("1", BackendStandIn.last("getCommunityStoreList").params.get("id"));
        tap(row(sort.findViewById(R.id.rv_content_list), 0));

        CommunityStoreActivity store = next(CommunityStoreActivity.class);
        assertEquals("邻家鲜果店", text(store, R.id.tv_title));
        // The goods grid lives in the store screen's first CommunityGoodsFragment, not in the
        // activity's own layout.
        RecyclerView grid = fragment(store, CommunityGoodsFragment.class, 0).getView().findViewById(R.id.rv_goods);
        assertEquals("红富士苹果 1kg", text(row(grid, 0), R.id.tv_goods_name));
        // Two taps on the first item's add button and one on the second item's give two cart
        // lines, with quantities 2 and 1.
        tap(row(grid, 0).findViewById(R.id.iv_add));
        tap(row(grid, 0).findViewById(R.id.iv_add));
        tap(row(grid, 1).findViewById(R.id.iv_add));
        // The total adds price times quantity over the cart: if the first item costs ￥12.50, as
        // the owner's goods list shows, then 2 × 12.50 = 25.00, which leaves ￥6.80 for one of the
        // second item.
        assertEquals("￥31.80", text(store, R.id.tv_total_price));
        // The cart badge counts distinct goods, not pieces, so three taps over two items show 2.
        assertEquals("2", text(store, R.id.tv_shopping_cart));
        // The cart panel has an rv_goods of its own, so the lookup starts from cl_shopping_cart
        // and does not reach the grid's list with the same id.
        RecyclerView cart = store.findViewById(R.id.cl_shopping_cart).findViewById(R.id.rv_goods);
        assertEquals("2", text(row(cart, 0), R.id.tv_num));
        assertEquals(2, cart.getAdapter().getItemCount());
        tap(store, R.id.btn_order);

        CommunityOrderBillActivity bill = next(CommunityOrderBillActivity.class);
        assertEquals("邻家鲜果店", text(bill, R.id.tv_store_title));
        assertEquals("￥31.80", text(bill, R.id.tv_total));
        // The write-off row is visible for this store, so the bill asks how the order is handed
        // over.
        assertEquals(View.VISIBLE, bill.findViewById(R.id.cl_write_off).getVisibility());
        tap(bill, R.id.tv_write_off);
        // Menu position 1 is home delivery; the code sent is the position plus one, so u_hxtype
        // goes out as 2.
        tap(row(lastDialog().findViewById(R.id.rv_menu_list), 1));
        assertEquals("送货上门", text(bill, R.id.tv_write_off));
        // Delivery needs an address, chosen on the address screen and carried back to the bill in
        // its result by handBack.
        tap(bill, R.id.tv_receive_address);
        AddressControlActivity addresses = next(AddressControlActivity.class);
        tap(row(addresses.findViewById(R.id.rv_content_list), 0));
        handBack(bill, addresses);
        tap(bill, R.id.tv_submit);

        BackendStandIn.Request sent = waitForRequest("communityOrderBill");
        assertEquals("11", sent.params.get("community_id"));
        assertEquals("2", sent.params.get("u_hxtype"));
        // address_id is the id of the first entry in the MyAddress data, which is the row tapped
        // above.
        assertEquals(JSON.parseArray(data("MyAddress")).getJSONObject(0).getString("id"), sent.params.get("address_id"));
        // goods goes out as a JSON array string of id and num pairs in cart order, so entry 0 is
        // item 101 with two pieces.
        JSONArray sentGoods = JSON.parseArray(sent.params.get("goods"));
        assertEquals("101", sentGoods.getJSONObject(0).getString("id"));
        assertEquals(2, sentGoods.getJSONObject(0).getIntValue("num"));
        assertEquals(1, sentGoods.getJSONObject(1).getIntValue("num"));
        // the payment app answers unpaid: the order waits in the community orders
        settle();
        // After the unpaid answer the bill opens the community order list and finishes itself.
        next(OrderCommunityActivity.class);
        assertTrue(bill.isFinishing());
    }

    @Test
    public void aCommunityOrderIsPaidFromItsDetailAndShowsItsExpress() {
        login();
        // opened after paying a community order, or from OrderCenterActivity, which nothing opens
        OrderCommunityActivity orders = launch(OrderCommunityActivity.class,
                new Intent(app(), OrderCommunityActivity.class).putExtra("arg_current_item", 0));
        // arg_current_item 0 selects the first tab, whose OrderCommunityFragment holds the list
        // read here.
        RecyclerView list = fragment(orders, OrderCommunityFragment.class, 0).getView().findViewById(R.id.rv_content_list);
        View unpaid = row(list, 0);
        assertEquals("订单编号：SQ202405010001", text(unpaid, R.id.order_id));
        assertEquals("未支付", text(unpaid, R.id.state));
        assertEquals("共2件商品", text(unpaid, R.id.tv_num));
        // Only the unpaid row shows the pay button; the paid row hides it and offers its
        // redemption code for copying.
        assertEquals(View.VISIBLE, unpaid.findViewById(R.id.tv_pay).getVisibility());
        View paid = row(list, 1);
        assertEquals("已支付", text(paid, R.id.state));
        assertEquals(View.GONE, paid.findViewById(R.id.tv_pay).getVisibility());
        // a paid order's redemption code is copied for the store
        tap(paid.findViewById(R.id.tv_write_off));
        assertEquals("836152", clipboard());

        // The detail loads order 501 under the community_id key, the same key the pay request uses
        // below.
        tap(unpaid.findViewById(R.id.tv_order_detail));
        CommunityOrderDetailActivity detail = next(CommunityOrderDetailActivity.class);
        assertEquals("501", BackendStandIn.last("getOrderDetail").params.get("community_id"));
        assertEquals("共2件商品", text(detail, R.id.tv_goods_num));
        assertEquals("￥32.10", text(detail, R.id.tv_total));
        // Once the detail arrives, the screen asks for express tracking with the order's express
        // number as num and lists the traces in rv_ems, the first trace's context in row 0.
        assertEquals("SF1402236981", waitForRequest("getOrderVillageEms").params.get("num"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_express).getVisibility());
        assertEquals(JSON.parseObject(data("getOrderVillageEms")).getJSONArray("data").getJSONObject(0).getString("context"),
                text(row(detail.findViewById(R.id.rv_ems), 0), R.id.tv_content));

        tap(detail, R.id.tv_write_off);
        // Position 0 is the write-off method that needs no address, so paying goes straight out
        // with type 1.
        tap(row(lastDialog().findViewById(R.id.rv_menu_list), 0));
        tap(detail, R.id.tv_pay);
        BackendStandIn.Request pay = waitForRequest("doCommunityOrderPay");
        assertEquals("501", pay.params.get("community_id"));
        assertEquals("1", pay.params.get("type"));
        // The payment answer here is unpaid, which shows the pay_failed string and keeps the
        // screen open.
        assertEquals(app().getString(R.string.pay_failed), lastToast());

        // paid: the detail and the list load again
        BackendStandIn.clear();
        // clear() comes first so the two waits below can only be met by requests sent after the
        // paid answer.
        answerPaid();
        assertEquals("支付成功", lastToast());
        waitForRequest("getOrderDetail");
        assertNotNull(waitForRequest("getCommunityOrderList"));
    }

    @Test
    public void aFailedReloadOfTheOrderTabsLeavesNoStaleRowToTap() {
        login();
        OrderTrainActivity orders = launch(OrderTrainActivity.class,
                new Intent(app(), OrderTrainActivity.class).putExtra("arg_current_item", 0));
        // Although the screen is OrderTrainActivity, its first tab loads getCommunityOrderList.
        RecyclerView list = fragment(orders, OrderTrainFragment.class, 0).getView().findViewById(R.id.rv_content_list);
        // The row view is held from the first load so that it can still be tapped after its data
        // is gone.
        View shown = row(list, 0);
        // The reload is answered with a failure message instead of an order list.
        BackendStandIn.answer("getCommunityOrderList", "服务器繁忙");
        // A MSG_EVENT_CODE_2_REFRESH event posted on the default EventBus makes the tab load its
        // list again.
        EventBus.getDefault().post(new MessageEvent(DICT.MSG_EVENT_CODE_2_REFRESH));
        settle();
        // Earlier starts are cleared, so any start found afterwards could only come from the stale
        // tap.
        shadowOf(app()).clearNextStartedActivities();
        tap(shown.findViewById(R.id.tv_order_detail));
        // The failed reload empties the adapter, so the old row points at no order and tapping it
        // starts nothing.
        assertTrue(((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void aFailedLoadOfTheOrderTabsStopsTheSpinnerAndAsksForThatPageAgain() {
        login();
        OrderTrainActivity orders = launch(OrderTrainActivity.class,
                new Intent(app(), OrderTrainActivity.class).putExtra("arg_current_item", 0));
        // The first page must finish loading before more is asked for.
        waitForRequest("getCommunityOrderList");
        RefreshLayout layout = fragment(orders, OrderTrainFragment.class, 0).getView().findViewById(R.id.swipe_refresh_layout);
        // The first load-more goes out while getCommunityOrderList is made to fail.
        failing("getCommunityOrderList", layout::autoLoadMore);
        // Two seconds on the paused clock let the layout settle; RefreshState.None means the
        // load-more spinner has stopped.
        advance(2000);
        assertEquals(RefreshState.None, layout.getState());
        BackendStandIn.clear();
        layout.autoLoadMore();
        advance(2000);
        // The failed load did not move the page count on: after page 1 the retry asks for page 2
        // again, not 3.
        assertEquals("2", waitForRequest("getCommunityOrderList").params.get("page"));
    }

    @Test
    public void payingAnOrderNeedsAWriteOffMethodThenADeliveryAddress() {
        login();
        // The detail opens straight from an intent, with order id 501 as REQUEST_ID.
        CommunityOrderDetailActivity detail = launch(CommunityOrderDetailActivity.class,
                new Intent(app(), CommunityOrderDetailActivity.class).putExtra("REQUEST_ID", "501"));
        // Paying checks the write-off method first, and with none chosen it stops at a toast.
        tap(detail, R.id.tv_pay);
        assertEquals("请选择核销方式", lastToast());

        tap(detail, R.id.tv_write_off);
        // Choosing delivery at position 1 moves the check on to the address, and still nothing
        // reaches doCommunityOrderPay.
        tap(row(lastDialog().findViewById(R.id.rv_menu_list), 1));
        tap(detail, R.id.tv_pay);
        assertEquals("请选择收货地址", lastToast());
        assertNull(BackendStandIn.last("doCommunityOrderPay"));

        tap(detail, R.id.tv_receive_address);
        AddressControlActivity addresses = next(AddressControlActivity.class);
        tap(row(addresses.findViewById(R.id.rv_content_list), 0));
        // The address screen's result carries the chosen id under addrId; it is read before
        // handBack so that it can be matched against the pay request.
        String addrId = shadowOf(addresses).getResultIntent().getStringExtra("addrId");
        handBack(detail, addresses);
        JSONObject first = JSON.parseArray(data("MyAddress")).getJSONObject(0);
        // The shown address joins the address and doorplate fields with nothing between them.
        assertEquals(first.getString("address") + first.getString("doorplate"), text(detail, R.id.tv_receive_address));
        tap(detail, R.id.tv_pay);
        BackendStandIn.Request pay = waitForRequest("doCommunityOrderPay");
        // Delivery sends type 2, and the id from the address screen as addr_id.
        assertEquals("2", pay.params.get("type"));
        assertEquals(addrId, pay.params.get("addr_id"));
    }

    @Test
    public void applyingToOpenAStoreSendsTheFilledForm() throws IOException {
        // Rewriting status 2 to 0 in the getCommunityJoin data makes the join screen treat the
        // user as not yet applied, so the info row shows and the community centre row stays
        // hidden.
        BackendStandIn.answer("getCommunityJoin", data("getCommunityJoin").replace("\"status\": 2", "\"status\": 0"));
        // A code 0 answer to getCommunityJoinInfo leaves the form empty, which is why no id goes
        // out with the save.
        BackendStandIn.answer("getCommunityJoinInfo", "{\"code\": 0, \"msg\": \"暂无入驻信息\"}");
        login();
        // the join screen is opened by the community stores' banners (HomeLandFragment's entry)
        CommunityJoinActivity join = launch(CommunityJoinActivity.class);
        assertEquals("填写入驻信息", text(join, R.id.tv_info));
        assertEquals(View.GONE, join.findViewById(R.id.ll_community_center).getVisibility());
        tap(join, R.id.ll_info);

        CommunityInfoActivity info = next(CommunityInfoActivity.class);
        type(info, R.id.et_shop_name, "邻家鲜果店");
        tap(info, R.id.tv_select_address);
        SearchPOIActivity poi = next(SearchPOIActivity.class);
        // Typing into the POI search and settling lets the suggestions load before the first is
        // picked; its address and latitude are what the save sends.
        type(poi, R.id.et_search_poi, "莲花山");
        settle();
        tap(row(poi.findViewById(R.id.rv_suggestions), 0));
        handBack(info, poi);
        type(info, R.id.et_name, "王芳");
        type(info, R.id.et_phone, "13900000011");
        tap(info, R.id.tv_select_type);
        // Type position 0 becomes type_id 1, and way position 2 below becomes hx_type 3: in each
        // case the position plus one.
        tap(row(lastDialog().findViewById(R.id.rv_menu_list), 0));
        tap(info, R.id.tv_select_way);
        tap(row(lastDialog().findViewById(R.id.rv_menu_list), 2));
        // Each time dialog is confirmed without its wheels being turned, so it keeps its preset,
        // which gives the 09:00, 18:00, 12:00 and 14:00 checked below.
        for (int id : new int[]{R.id.tv_select_work_start_time, R.id.tv_select_work_end_time,
                R.id.tv_select_midday_start_time, R.id.tv_select_midday_end_time}) {
            tap(info, id);
            tap(lastDialog().findViewById(R.id.tv_common_confirm));
        }
        // Each image slot is tapped and then filled by pickImage; the uploaded URL is what the
        // form sends, as the yyzz parameter shows.
        for (int id : new int[]{R.id.iv_shop_logo, R.id.iv_license, R.id.iv_door}) {
            tap(info, id);
            pickImage(info);
        }
        tap(info, R.id.btn_save);

        BackendStandIn.Request sent = waitForRequest("saveCommunityInfo");
        assertEquals("邻家鲜果店", sent.params.get("store_name"));
        assertEquals("广东省深圳市福田区莲花街道红荔路6030号莲花山公园", sent.params.get("address"));
        assertEquals("22.5538", sent.params.get("latitude"));
        assertEquals("1", sent.params.get("type_id"));
        assertEquals("3", sent.params.get("hx_type"));
        assertEquals("09:00", sent.params.get("workstart"));
        assertEquals("18:00", sent.params.get("workend"));
        assertEquals("12:00", sent.params.get("middaystart"));
        assertEquals("14:00", sent.params.get("middayend"));
        assertEquals(uploaded(), sent.params.get("yyzz"));
        assertNull(sent.params.get("id"));
        // Confirming the dialog after a successful save closes the info screen.
        tap(lastDialog().findViewById(R.id.tv_common_confirm));
        assertTrue(info.isFinishing());
    }

    @Test
    public void anApplicationWithoutAnAddressIsRefusedAndKeptAsADraft() {
        BackendStandIn.answer("getCommunityJoinInfo", "{\"code\": 0, \"msg\": \"暂无入驻信息\"}");
        login();
        // The activity is built through Robolectric directly so that its controller can pause,
        // stop and destroy it later.
        ActivityController<CommunityInfoActivity> first = Robolectric.buildActivity(CommunityInfoActivity.class).setup();
        settle();
        CommunityInfoActivity info = first.get();
        type(info, R.id.et_shop_name, "邻家鲜果店");
        tap(info, R.id.tv_select_work_start_time);
        ((NumberPicker) lastDialog().findViewById(R.id.np_time_hour)).setValue(18);
        tap(lastDialog().findViewById(R.id.tv_common_confirm));
        assertEquals("开始时间需大于结束时间", lastToast());
        assertEquals("", text(info, R.id.tv_select_work_start_time));
        // Saving stops at the address check even though the contact name, phone and times are
        // empty as well, so that check comes before theirs and no save is sent.
        tap(info, R.id.btn_save);
        assertEquals("请选择地址", lastToast());
        settle();
        assertNull(BackendStandIn.last("saveCommunityInfo"));

        // leaving keeps what was typed; coming back shows it again
        first.pause().stop().destroy();
        CommunityInfoActivity again = launch(CommunityInfoActivity.class);
        assertEquals("邻家鲜果店", text(again, R.id.et_shop_name));
    }

    @Test
    public void theApprovedOwnerSeesTheStoreOrdersAndTheirDetail() {
        login();
        // With the default join data the store is approved: the info row is hidden and the
        // community centre row leads to the owner's home.
        CommunityJoinActivity join = launch(CommunityJoinActivity.class);
        assertEquals(View.GONE, join.findViewById(R.id.ll_info).getVisibility());
        tap(join, R.id.ll_community_center);
        CommunityHomeActivity home = next(CommunityHomeActivity.class);
        RecyclerView list = fragment(home, CommunityHomeOrderFragment.class, 0).getView().findViewById(R.id.rv_content_list);
        // The owner's first tab lists the store's orders; the unpaid row hides its operation bar
        // and row 2 shows the written-off mark.
        assertEquals("未支付", text(row(list, 0), R.id.state));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.tr_operate).getVisibility());
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.tv_has_write_off).getVisibility());
        View paid = row(list, 1);
        assertEquals("合计：￥29.90", text(paid, R.id.actual_integral));
        tap(paid.findViewById(R.id.tv_order_detail));

        CommunityHomeOrderDetailActivity detail = next(CommunityHomeOrderDetailActivity.class);
        // Row 1 is order 502, which is sent as community_id when its detail loads.
        assertEquals("502", BackendStandIn.last("getOrderDetail").params.get("community_id"));
        assertEquals("邻家鲜果店", text(detail, R.id.tv_store_title));
        assertEquals("SQ202405010001", text(detail, R.id.tv_order));
        waitForRequest("getOrderVillageEms");
        // All three traces from the express answer are listed.
        assertEquals(3, ((RecyclerView) detail.findViewById(R.id.rv_ems)).getAdapter().getItemCount());
    }

    @Test
    public void theOwnerAddsAGoodsItem() throws IOException {
        login();
        CommunityGoodsActivity goods = ownerScreen(R.id.ll_goods_manager, CommunityGoodsActivity.class);
        RecyclerView list = goods.findViewById(R.id.rv_content_list);
        // The owner's list shows prices with the currency sign and two decimals.
        assertEquals("红富士苹果 1kg", text(row(list, 0), R.id.tv_name));
        assertEquals("￥12.50", text(row(list, 0), R.id.tv_price));
        tap(goods, R.id.btn_add);

        CommunityGoodsAddActivity add = next(CommunityGoodsAddActivity.class);
        type(add, R.id.et_name, "阳山水蜜桃 1kg");
        type(add, R.id.et_price, "18.8");
        tap(add, R.id.iv_img);
        pickImage(add);
        // A new item goes out with status 1, and with the picked image's uploaded URL as img.
        tap(add, R.id.btn_save);
        BackendStandIn.Request sent = waitForRequest("addCommunityGoods");
        assertEquals("阳山水蜜桃 1kg", sent.params.get("good_name"));
        assertEquals("18.8", sent.params.get("price"));
        assertEquals("1", sent.params.get("status"));
        assertEquals(uploaded(), sent.params.get("img"));
        assertEquals("添加成功", lastToast());
        assertTrue(add.isFinishing());
    }

    @Test
    public void theOwnerEditsSwitchesAndDeletesGoods() {
        login();
        CommunityGoodsActivity goods = ownerScreen(R.id.ll_goods_manager, CommunityGoodsActivity.class);
        RecyclerView list = goods.findViewById(R.id.rv_content_list);
        // a goods item off sale is put on sale, one on sale taken off
        tap(row(list, 2).findViewById(R.id.sb_status));
        BackendStandIn.Request status = waitForRequest("changeGoodsStatus");
        assertEquals("103", status.params.get("id"));
        assertEquals("1", status.params.get("status"));
        tap(row(list, 0).findViewById(R.id.sb_status));
        assertEquals("0", waitForRequest("changeGoodsStatus").params.get("status"));

        // a swipe deletes
        swipe(list, 1);
        // Swiping row 1 deletes id 102 and confirms it with a toast.
        assertEquals("102", waitForRequest("delCommunityGoods").params.get("id"));
        assertEquals("删除成功", lastToast());

        // After the delete, row 0 is still id 101, and the edit screen fills its name from it.
        tap(row(list, 0));
        CommunityGoodsAddActivity edit = next(CommunityGoodsAddActivity.class);
        assertEquals("红富士苹果 1kg", text(edit, R.id.et_name));
        // A price of 0 is refused before any request is sent.
        type(edit, R.id.et_price, "0");
        tap(edit, R.id.btn_save);
        assertEquals("请输入有效价格", lastToast());
        // A second passes on the paused clock before the retry tap.
        advance(1000);
        type(edit, R.id.et_price, "11.5");
        tap(edit, R.id.btn_save);
        BackendStandIn.Request sent = waitForRequest("editCommunityGoods");
        assertEquals("101", sent.params.get("goods_id"));
        assertEquals("11.5", sent.params.get("price"));
        // An edit sends goods_id rather than id, and no status, unlike the add request.
        assertNull(sent.params.get("status"));
    }

    @Test
    public void theOwnerManagesStaff() throws IOException {
        login();
        CommunityStaffActivity staff = ownerScreen(R.id.ll_staff_manager, CommunityStaffActivity.class);
        RecyclerView list = staff.findViewById(R.id.rv_content_list);
        assertEquals("刘洋", text(row(list, 0), R.id.tv_name));
        // Toggling row 0, staff 31, sends status 2.
        tap(row(list, 0).findViewById(R.id.sb_status));
        BackendStandIn.Request status = waitForRequest("changeStaffStatus");
        assertEquals("31", status.params.get("id"));
        assertEquals("2", status.params.get("status"));
        // Swiping row 1 deletes staff 32.
        swipe(list, 1);
        assertEquals("32", waitForRequest("delCommunityStaff").params.get("id"));

        tap(staff, R.id.btn_add);
        CommunityStaffAddActivity add = next(CommunityStaffAddActivity.class);
        type(add, R.id.et_name, "赵磊");
        // A seven-digit phone is refused; after that the avatar is checked, before the skill and
        // intro are even filled.
        type(add, R.id.et_phone, "1360000");
        tap(add, R.id.btn_save);
        assertEquals("请输入有效手机号", lastToast());
        advance(1000);
        type(add, R.id.et_phone, "13600000033");
        tap(add, R.id.btn_save);
        assertEquals("请上传员工头像", lastToast());
        advance(1000);
        tap(add, R.id.iv_avatar);
        pickImage(add);
        type(add, R.id.et_skill, "送货上门");
        type(add, R.id.et_intro, "熟悉周边小区道路");
        tap(add, R.id.btn_save);
        BackendStandIn.Request sent = waitForRequest("addCommunityStaff");
        assertEquals("赵磊", sent.params.get("name"));
        assertEquals("13600000033", sent.params.get("phone"));
        assertEquals("送货上门", sent.params.get("skill"));
        // The intro field goes out as brief.
        assertEquals("熟悉周边小区道路", sent.params.get("brief"));
        assertTrue(add.isFinishing());

        // Row 0 is still staff 31 after the delete, and its edit screen fills the phone from that
        // record.
        tap(row(list, 0));
        CommunityStaffAddActivity edit = next(CommunityStaffAddActivity.class);
        assertEquals("13600000031", text(edit, R.id.et_phone));
        // Saving without changes still sends editCommunityStaff with the edited id.
        tap(edit, R.id.btn_save);
        assertEquals("31", waitForRequest("editCommunityStaff").params.get("id"));
    }

    @Test
    public void aStaffMemberTheServerRefusesToDeleteStaysAndOpensItself() {
        // Answering the delete with code 0 makes the server refuse it.
        BackendStandIn.answer("delCommunityStaff", "{\"code\":0,\"msg\":\"删除失败\"}");
        login();
        CommunityStaffActivity staff = ownerScreen(R.id.ll_staff_manager, CommunityStaffActivity.class);
        RecyclerView list = staff.findViewById(R.id.rv_content_list);
        swipe(list, 0);
        assertEquals("31", waitForRequest("delCommunityStaff").params.get("id"));
        assertEquals("删除失败", lastToast());
        // After the refusal the swiped row is back with its data, and tapping it still opens that
        // staff member's edit screen, loaded by id 31.
        assertEquals("刘洋", text(row(list, 0), R.id.tv_name));
        tap(row(list, 0));
        next(CommunityStaffAddActivity.class);
        assertEquals("31", BackendStandIn.last("getCommunityStaff").params.get("id"));
    }

    @Test
    public void theOwnerRedeemsACustomersCode() {
        login();
        CommunityCodeActivity code = ownerScreen(R.id.ll_code, CommunityCodeActivity.class);
        // An empty code is refused locally with a toast.
        tap(code, R.id.btn_exchange);
        assertEquals("请输入核销码", lastToast());

        // A code 0 answer is shown as its msg, and the screen stays open for another try.
        BackendStandIn.answer("writeOffCommunityCode", "{\"code\": 0, \"msg\": \"核销码无效\"}");
        type(code, R.id.et_exchange, "000000");
        tap(code, R.id.btn_exchange);
        waitForRequest("writeOffCommunityCode");
        assertEquals("核销码无效", lastToast());
        assertTrue(!code.isFinishing());

        // reset() drops the refusal answer set above, and clear() lets the wait below match only
        // the next request.
        BackendStandIn.reset();
        BackendStandIn.clear();
        type(code, R.id.et_exchange, "836152");
        tap(code, R.id.btn_exchange);
        assertEquals("836152", waitForRequest("writeOffCommunityCode").params.get("code"));
        assertEquals("核销成功", lastToast());
        // A successful redemption closes the screen.
        assertTrue(code.isFinishing());
    }

    @Test
    public void theOwnerEditsTheShopInfo() {
        login();
        CommunityInfoActivity info = ownerScreen(R.id.ll_edit_info, CommunityInfoActivity.class);
        // The form opens filled from the existing store, including the type and way labels.
        assertEquals("邻家鲜果店", text(info, R.id.et_shop_name));
        assertEquals("生鲜果蔬", text(info, R.id.tv_select_type));
        assertEquals("自取+上门", text(info, R.id.tv_select_way));
        type(info, R.id.et_shop_name, "邻家鲜果（幸福家园店）");
        tap(info, R.id.tv_select_way);
        // Way position 0 becomes hx_type 1.
        tap(row(lastDialog().findViewById(R.id.rv_menu_list), 0));
        tap(info, R.id.btn_save);

        BackendStandIn.Request sent = waitForRequest("updateCommunityInfo");
        // An update carries the store id 11, unlike a first application, and keeps the yyzz image
        // already on record because no image was picked.
        assertEquals("11", sent.params.get("id"));
        assertEquals("邻家鲜果（幸福家园店）", sent.params.get("store_name"));
        assertEquals("1", sent.params.get("hx_type"));
        assertEquals("https://img.example/community/s11_yyzz.png", sent.params.get("yyzz"));
        // The result dialog's message is read from its tv_message_message view.
        assertEquals("修改成功，请等待审核", text(lastDialog().findViewById(R.id.tv_message_message), R.id.tv_message_message));
    }

    /**
     * Opens the store owner's home (the join screen opens it once the store is approved), goes to
     * the Me tab and taps the row, to the screen it opens.
     */
    private static <T extends Activity> T ownerScreen(int rowId, Class<T> screen) {
        CommunityHomeActivity home = launch(CommunityHomeActivity.class);
        ViewGroup tabs = home.findViewById(R.id.bbl);
        // Child 1 of the bottom bar bbl is the Me tab, whose CommunityMeFragment holds the owner's
        // rows.
        tap(tabs.getChildAt(1));
        tap(fragment(home, CommunityMeFragment.class, 0).getView().findViewById(rowId));
        return next(screen);
    }

    /** Swipes the list's row away, as ItemTouchHelper reports a finished swipe. */
    private static void swipe(RecyclerView list, int position) {
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // row() is called first so that the holder at this position is laid out, since
        // findViewHolderForAdapterPosition returns null for a position that is not.
        row(list, position);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // The adapter's draggable-module callback is called with START as if a swipe had finished,
        // without going through the gesture.
        adapter.getDraggableModule().getItemTouchHelperCallback().onSwiped(holder, ItemTouchHelper.START);
        // Idling the main looper runs the work the swipe posted, such as the delete request and
        // the list update.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        // getPrimaryClip returns null when nothing has been copied, so this throws in that case.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }
}
