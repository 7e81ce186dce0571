/*
 * Walks the wallet screens: the balance and ledger view, the balance-detail tabs, and the
 * withdrawal with each of its checks and stops. It also covers adding and editing bank cards, the
 * newer wallet with its income index and earnings charts, the team and block-chain screens, and
 * buying stock. Each test logs in and reaches a screen by taps or by launching it directly. It
 * then waits for named requests to reach BackendStandIn and compares view texts, list rows and
 * dialog messages. Answers preset before a tap steer one branch. clear or reset come before a step
 * whose requests are then looked up, so a request found belongs to that step. The private helpers
 * at the end do four jobs: pick a bank card in its dialog, return the last dialog's view, launch
 * WithdrawActivity with fixed extras, and find the list of one balance-detail tab.
 */
package com.fennerix.cyxf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fennerix.cyxf.activity.UserAuthenticateActivity;
import com.fennerix.cyxf.activity.community.CommunityHomeActivity;
import com.fennerix.cyxf.activity.wallet.AccessRecordActivity;
import com.fennerix.cyxf.activity.wallet.AddBankActivity;
import com.fennerix.cyxf.activity.wallet.AgreementWithdrawActivity;
import com.fennerix.cyxf.activity.wallet.AreaActivity;
import com.fennerix.cyxf.activity.wallet.AuntActivity;
import com.fennerix.cyxf.activity.wallet.BalanceDetailActivity;
import com.fennerix.cyxf.activity.wallet.BlockChainActivity;
import com.fennerix.cyxf.activity.wallet.BlockChainBrowserActivity;
import com.fennerix.cyxf.activity.wallet.BuyStockActivity;
import com.fennerix.cyxf.activity.wallet.DomesticActivity;
import com.fennerix.cyxf.activity.wallet.EmployerActivity;
import com.fennerix.cyxf.activity.wallet.LookKeyActivity;
import com.fennerix.cyxf.activity.wallet.MyWalletActivity;
import com.fennerix.cyxf.activity.wallet.SecurityActivity;
import com.fennerix.cyxf.activity.wallet.TeamActivity;
import com.fennerix.cyxf.activity.wallet.UserBlockAllActivity;
import com.fennerix.cyxf.activity.wallet.WalletActivity;
import com.fennerix.cyxf.activity.wallet.WithdrawActivity;
import com.fennerix.cyxf.fragment.community.CommunityMeFragment;
import com.fennerix.cyxf.fragment.wallet.BalanceDetailFragment;
import com.fennerix.cyxf.fragment.wallet.WalletIndexFragment;
import com.fennerix.cyxf.fragment.wallet.WalletSyFragment;
import com.fennerix.cyxf.view.refresh.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.fennerix.cyxf.main.MainActivity;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import backend.BackendStandIn;
import lecho.lib.hellocharts.view.LineChartView;
import lecho.lib.hellocharts.view.PieChartView;

/** The wallets, their balance detail, and withdrawing. */
public class WalletTest extends AppTest {

    @Test
    public void walletFromTheMineTabShowsBalancesAndLedger() {
        // The wallet is reached from the fourth tab of the main screen through cl_my_wallet, and
        // it loads getWallet.
        MainActivity main = login();
        tap(main.findViewById(R.id.fourth));
        tap(main, R.id.cl_my_wallet);
        WalletActivity wallet = next(WalletActivity.class);
        waitForRequest("getWallet");

        // The frozen balance reads ￥120 with no decimals while the other two show two decimals, so
        // these checks pin the exact text the screen builds.
        assertEquals("￥268.50", text(wallet, R.id.tv_use_balance));
        assertEquals("￥120", text(wallet, R.id.tv_frozen_balance));
        assertEquals("￥50.00", text(wallet, R.id.tv_package_balance));
        RecyclerView ledger = wallet.findViewById(R.id.rv_detail);
        assertEquals(3, ledger.getAdapter().getItemCount());
        // Row 0 is an income of +120.00 still marked as cached. Row 1 is a withdrawal of -200.00
        // whose refusal reason is visible and opens in a message dialog when tapped.
        assertEquals("+120.00", text(row(ledger, 0), R.id.tv_price));
        assertEquals("(缓存中)", text(row(ledger, 0), R.id.tv_withdraw));
        assertEquals("-200.00", text(row(ledger, 1), R.id.tv_price));
        assertEquals(View.VISIBLE, row(ledger, 1).findViewById(R.id.tv_refuse_reason).getVisibility());
        tap(row(ledger, 1).findViewById(R.id.tv_refuse_reason));
        assertEquals("银行卡户名与实名信息不一致", text(dialogView(), R.id.tv_message_message));

        // Recorded requests are emptied so the getWallet calls gathered below are only those of
        // the balance-detail screen.
        BackendStandIn.clear();
        tap(wallet, R.id.ll_all);
        BalanceDetailActivity detail = next(BalanceDetailActivity.class);
        waitForRequest("getWallet");
        // The detail screen asks getWallet for types 0, 1 and 2. containsAll accepts them in any
        // order and with repeats.
        List<String> types = new ArrayList<>();
        for (BackendStandIn.Request sent : BackendStandIn.requests()) {
            if (sent.path.equals("getWallet")) types.add(sent.params.get("type"));
        }
        assertTrue(types.toString(), types.containsAll(List.of("0", "1", "2")));
        // list finds the tab whose fragment argument id is 0. That tab holds three rows, and row 2
        // is the shopping entry.
        RecyclerView all = list(detail, 0);
        assertEquals(3, all.getAdapter().getItemCount());
        assertEquals("商城消费", text(row(all, 2), R.id.tv_name));
    }

    @Test
    public void storeOwnerWithdrawsThroughEveryStep() {
        login();
        CommunityHomeActivity home = launch(CommunityHomeActivity.class);
        // The store owner reaches the same WalletActivity from the community home screen, through
        // ll_account_property on CommunityMeFragment.
        tap(fragment(home, CommunityMeFragment.class).getView().findViewById(R.id.ll_account_property));
        WalletActivity wallet = next(WalletActivity.class);
        waitForRequest("getWithdrawDesc");

        tap(wallet, R.id.btn_withdraw);
        // The withdraw button opens a dialog of withdrawal options. Row 1's label is checked, and
        // row 0 opens WithdrawActivity showing the balance ￥268.50.
        RecyclerView options = lastDialog().findViewById(R.id.rv_withdraw_list);
        assertEquals("服务收益提现", ((TextView) row(options, 1)).getText().toString());
        tap(row(options, 0));
        WithdrawActivity withdraw = next(WithdrawActivity.class);
        assertEquals("￥268.50", text(withdraw, R.id.tv_balance));
        waitForRequest("getBankList");

        // Card 0 is shown as its bank name with a masked card number.
        pickBank(withdraw, 0);
        assertEquals("中国工商银行（6222****3421）", text(withdraw, R.id.tv_bank));
        type(withdraw, R.id.et_withdraw_money, "100");
        tap(withdraw, R.id.btn_withdraw);
        // In this flow the requests go doThirdAuth, doThirdSign, preWithdraw and then doWithdraw.
        // Auth carries syd 1 and bank_id 11 of the picked card.
        assertEquals("1", waitForRequest("doThirdAuth").params.get("syd"));
        assertEquals("11", BackendStandIn.last("doThirdAuth").params.get("bank_id"));
        waitForRequest("doThirdSign");
        // The typed 100 reaches preWithdraw as 100.0, so the amount is turned into a number before
        // it is sent.
        assertEquals("100.0", waitForRequest("preWithdraw").params.get("money"));
        // preWithdraw's type 2: its notes are shown, and the withdrawal goes on only on confirm
        assertNull(BackendStandIn.last("doWithdraw"));
        // cancelling the notes leaves the button ready for another try
        tap(lastDialog().findViewById(R.id.tv_common_cancel));
        // Clearing before the retry makes the waits below match only the requests of the second
        // tap.
        BackendStandIn.clear();
        tap(withdraw, R.id.btn_withdraw);
        waitForRequest("preWithdraw");
        tap(lastDialog().findViewById(R.id.tv_common_confirm));
        BackendStandIn.Request sent = waitForRequest("doWithdraw");
        // doWithdraw repeats the card id 11 and the amount 100.0 used earlier, with type 1.
        assertEquals("11", sent.params.get("bank_id"));
        assertEquals("1", sent.params.get("type"));
        assertEquals("100.0", sent.params.get("money"));
        assertEquals("提现申请已提交，请等待审核", text(dialogView(), R.id.tv_message_message));
        tap(lastDialog().findViewById(R.id.tv_common_confirm));
        // Confirming the success dialog finishes the withdrawal screen.
        assertTrue(withdraw.isFinishing());
    }

    @Test
    public void withdrawRefusesWhatItsRulesRefuse() {
        login();
        // withdrawScreen gives a balance of 100.00, which the over-balance case below exceeds.
        WithdrawActivity withdraw = withdrawScreen("100.00");
        tap(withdraw, R.id.btn_withdraw);
        // With no card chosen the tap is refused before any request is sent.
        assertEquals("请选择银行卡", lastToast());
        assertNull(BackendStandIn.last("doThirdAuth"));
        // the button shows the refusal for a second before it takes a tap again
        advance(1000);

        // the amount field keeps a money amount: no leading zero, two decimals at most
        type(withdraw, R.id.et_withdraw_money, "012.345");
        // Worked case: 012.345 loses its leading zero to become 12.345, then the third decimal is
        // cut rather than rounded, so 12.34 shows and not 12.35.
        assertEquals("12.34", text(withdraw, R.id.et_withdraw_money));

        pickBank(withdraw, 0);
        // Each pair is an amount and its expected toast: empty, zero, and 150, which is above the
        // 100.00 balance.
        String[][] refusals = {{"", "请输入提现金额"}, {"0", "提现金额不能为0"}, {"150", "余额不足"}};
        for (String[] refused : refusals) {
            BackendStandIn.clear();
            type(withdraw, R.id.et_withdraw_money, refused[0]);
            tap(withdraw, R.id.btn_withdraw);
            // The amount is checked only after auth and signing. Each round therefore waits for
            // doThirdSign before reading the toast, and preWithdraw is never sent.
            waitForRequest("doThirdSign");
            assertEquals(refused[1], lastToast());
            assertNull(BackendStandIn.last("preWithdraw"));
            // A second passes so the button takes the next round's tap.
            advance(1000);
        }
    }

    @Test
    public void authorisationSigningAndIdentityCanStopTheWithdrawal() {
        login();
        WithdrawActivity withdraw = withdrawScreen("100.00");
        pickBank(withdraw, 0);
        type(withdraw, R.id.et_withdraw_money, "50");

        // A code 0 answer stops the flow at auth: its message becomes a toast and signing is not
        // asked for.
        BackendStandIn.answer("doThirdAuth", "{\"code\":0,\"msg\":\"实名认证未通过\"}");
        tap(withdraw, R.id.btn_withdraw);
        waitForRequest("doThirdAuth");
        assertEquals("实名认证未通过", lastToast());
        assertNull(BackendStandIn.last("doThirdSign"));
        // Two seconds pass before the next tap so the button is ready again.
        advance(2000);

        // A code 1 answer with jump 3 and an empty url shows its message in a dialog and goes no
        // further than auth.
        BackendStandIn.answer("doThirdAuth", "{\"code\":1,\"msg\":\"请于工作日9:00-18:00提现\",\"data\":{\"jump\":3,\"url\":\"\"}}");
        tap(withdraw, R.id.btn_withdraw);
        settle();
        assertEquals("请于工作日9:00-18:00提现", text(dialogView(), R.id.tv_message_message));
        assertNull(BackendStandIn.last("doThirdSign"));

        // the agreement to sign is a page under the host the app is pointed at
        BackendStandIn.reset();
        // Signing answers jump 2 with a relative url. AgreementWithdrawActivity opens and requests
        // app/index.php with m taken from that url, showing the agreement text.
        BackendStandIn.answer("doThirdSign", "{\"code\":1,\"msg\":\"\",\"data\":{\"jump\":2,\"url\":\"m=withdraw&uid=1001\"}}");
        tap(withdraw, R.id.btn_withdraw);
        waitForRequest("doThirdSign");
        AgreementWithdrawActivity agreement = next(AgreementWithdrawActivity.class);
        assertEquals("withdraw", waitForRequest("app/index.php").params.get("m"));
        assertTrue(text(agreement, R.id.tv_content).startsWith("提现服务协议"));
        assertNull(BackendStandIn.last("preWithdraw"));

        BackendStandIn.reset();
        // preWithdraw type 1 with an empty note list goes straight on to doWithdraw. This differs
        // from type 2 in the store-owner test, which waits for a confirm.
        BackendStandIn.answer("preWithdraw", "{\"code\":1,\"msg\":\"\",\"data\":{\"type\":1,\"msg\":[]}}");
        // A doWithdraw status 2 shows its message, and confirming it opens
        // UserAuthenticateActivity.
        BackendStandIn.answer("doWithdraw", "{\"status\":2,\"msg\":\"请先完成身份认证\"}");
        tap(withdraw, R.id.btn_withdraw);
        waitForRequest("doWithdraw");
        assertEquals("请先完成身份认证", text(dialogView(), R.id.tv_message_message));
        tap(lastDialog().findViewById(R.id.tv_common_confirm));
        next(UserAuthenticateActivity.class);
    }

    @Test
    public void aBankCardIsAddedFromTheWithdrawalsCardList() {
        login();
        WithdrawActivity withdraw = withdrawScreen("100.00");
        tap(withdraw, R.id.ll_bank);
        tap(lastDialog().findViewById(R.id.ll_add_bank));
        AddBankActivity add = next(AddBankActivity.class);
        assertEquals("添加银行卡", text(add, R.id.btn_bank));
        type(add, R.id.et_name, "王秀兰");
        type(add, R.id.et_bank_num, "6222020200445566778");
        type(add, R.id.et_branch, "工商");
        // Typing in the branch field searches getBranchList with the typed text as key. Picking
        // row 0 fills in the full bank name.
        assertEquals("工商", waitForRequest("getBranchList").params.get("key"));
        tap(row(add.findViewById(R.id.rv_branch), 0));
        settle();
        assertEquals("中国工商银行", text(add, R.id.et_branch));

        BackendStandIn.clear();
        type(add, R.id.et_sub_branch, "望京");
        BackendStandIn.Request asked = waitForRequest("getBranchList");
        // The sub-branch search is type 2 under parent_id 102, the bank picked above. Row 1 fills
        // in the sub-branch name.
        assertEquals("2", asked.params.get("type"));
        assertEquals("102", asked.params.get("parent_id"));
        tap(row(add.findViewById(R.id.rv_sub_branch), 1));
        settle();
        assertEquals("中国工商银行北京望京支行", text(add, R.id.et_sub_branch));
        tap(add, R.id.tv_account_type);
        // Row 1 of the account-type menu is chosen. It is shown as its label and sent as rz_type
        // 2.
        tap(row(lastDialog().findViewById(R.id.rv_menu_list), 1));
        assertEquals("对公账户", text(add, R.id.tv_account_type));
        type(add, R.id.et_phone, "13800000001");

        BackendStandIn.clear();
        tap(add, R.id.btn_bank);
        BackendStandIn.Request sent = waitForRequest("addBank");
        assertEquals("王秀兰", sent.params.get("name"));
        assertEquals("6222020200445566778", sent.params.get("bank_number"));
        // the sub-branch names the bank
        assertEquals("10202", sent.params.get("bank_id"));
        assertEquals("2", sent.params.get("rz_type"));
        assertEquals("13800000001", sent.params.get("mobile"));
        assertEquals("银行卡添加成功", text(dialogView(), R.id.tv_message_message));
        tap(lastDialog().findViewById(R.id.tv_common_confirm));
        // Confirming the success dialog finishes AddBankActivity.
        assertTrue(add.isFinishing());
        // the withdrawal asks for its cards again
        waitForRequest("getBankList");
    }

    @Test
    public void aBankMustBePickedFromTheListButAnEditedCardKeepsItsOwn() {
        login();
        WithdrawActivity withdraw = withdrawScreen("100.00");
        tap(withdraw, R.id.ll_bank);
        tap(lastDialog().findViewById(R.id.ll_add_bank));
        AddBankActivity add = next(AddBankActivity.class);
        type(add, R.id.et_sub_branch, "望京");
        // Typing a sub-branch before a bank is picked gives a toast and empties the field.
        assertEquals("请先选择开户行", lastToast());
        assertEquals("", text(add, R.id.et_sub_branch));
        type(add, R.id.et_name, "王秀兰");
        type(add, R.id.et_bank_num, "6222020200445566778");
        // A bank name typed by hand instead of picked from the list fails the format check on
        // save, so addBank is not sent.
        type(add, R.id.et_branch, "中国工商银行");
        tap(add, R.id.btn_bank);
        assertEquals("开户行格式不正确，请重新选择", lastToast());
        assertNull(BackendStandIn.last("addBank"));

        // the card's edit icon: its details are filled in, and saved without picking again
        tap(withdraw, R.id.ll_bank);
        // The edit icon on card row 1 opens AddBankActivity in edit mode. It loads getBankDetail
        // for card 12 and labels the button for changing the card.
        tap(row(lastDialog().findViewById(R.id.rv_bank), 1).findViewById(R.id.iv_edit));
        AddBankActivity edit = next(AddBankActivity.class);
        assertEquals("12", waitForRequest("getBankDetail").params.get("bank_id"));
        assertEquals("修改银行卡", text(edit, R.id.btn_bank));
        assertEquals("招商银行北京望京支行", text(edit, R.id.et_sub_branch));
        type(edit, R.id.et_phone, "13900000002");
        tap(edit, R.id.btn_bank);
        // updateBank carries card id 12 and the stored sub-branch id 30801 as bank_id, though no
        // bank was picked in this session.
        BackendStandIn.Request sent = waitForRequest("updateBank");
        assertEquals("12", sent.params.get("id"));
        assertEquals("30801", sent.params.get("bank_id"));
        assertEquals("13900000002", sent.params.get("mobile"));
        assertEquals("银行卡修改成功", text(dialogView(), R.id.tv_message_message));
    }

    @Test
    public void newWalletShowsIncomeAndOpensTheWithdrawal() {
        login();
        MyWalletActivity wallet = launch(MyWalletActivity.class);
        // On launch the new wallet asks userinfo2 and getWithdrawDesc, and shows the description
        // in a message dialog.
        waitForRequest("userinfo2");
        waitForRequest("getWithdrawDesc");
        assertEquals("钱包金额由经营收益和市场收益组成，可用金额可提现至本人银行卡，缓存金额在订单完成7天后转为可用。",
                text(dialogView(), R.id.tv_message_message));

        View index = fragment(wallet, WalletIndexFragment.class).getView();
        assertEquals("¥ 1280", text(index, R.id.all_sum));
        assertEquals("860", text(index, R.id.tv_avail_num));
        assertEquals("300", text(index, R.id.tv_cache_num));
        assertEquals("120", text(index, R.id.tv_day_earnings));
        assertEquals("900", text(index, R.id.tv_manage_earnings));
        assertEquals("380", text(index, R.id.tv_bazaar_earnings));
        // The pie chart of the index fragment holds three slices, and row 2 of the index list
        // shows 360.
        PieChartView pie = index.findViewById(R.id.pcv_customers);
        assertEquals(3, pie.getPieChartData().getValues().size());
        RecyclerView rows = index.findViewById(R.id.rv_index);
        assertEquals("360", text(row(rows, 2), R.id.tv_index_sum));

        // Row 1 of the index list asks getXfdh and shows the answer's text in a dialog.
        tap(row(rows, 1));
        waitForRequest("getXfdh");
        assertEquals("消费积分可在幸福商城兑换商品，100积分抵扣1元。", text(dialogView(), R.id.tv_message_message));

        tap(row(rows, 0));
        // Row 0 opens the withdrawal option dialog. Its row 1 opens WithdrawActivity with the
        // whole ￥1280 as balance.
        tap(row(lastDialog().findViewById(R.id.rv_withdraw_list), 1));
        WithdrawActivity withdraw = next(WithdrawActivity.class);
        assertEquals("￥1280", text(withdraw, R.id.tv_balance));
        waitForRequest("getBankList");
        pickBank(withdraw, 1);
        tap(withdraw, R.id.btn_withdraw);
        // No amount is typed, yet auth is sent, because the amount is checked later. This path
        // sends syd 2 and the id 12 of card 1, where the store-owner path sent syd 1 and card 11.
        assertEquals("2", waitForRequest("doThirdAuth").params.get("syd"));
        assertEquals("12", BackendStandIn.last("doThirdAuth").params.get("bank_id"));
    }

    @Test
    public void earningsTabsChartEachIndexForTheMonth() {
        login();
        MyWalletActivity wallet = launch(MyWalletActivity.class);
        tap(wallet, R.id.ll_sy);
        waitForRequest("getPriceBroken");
        // The expected month is formatted at test time as yyyy-MM in the China locale, so every
        // getPriceBroken request must carry the current month.
        String month = new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(new Date());
        List<String> categories = new ArrayList<>();
        for (BackendStandIn.Request sent : BackendStandIn.requests()) {
            if (sent.path.equals("getPriceBroken")) {
                categories.add(sent.params.get("category"));
                assertEquals(month, sent.params.get("date"));
            }
        }
        assertTrue(categories.toString(), categories.containsAll(List.of("1", "3", "4", "5")));
        // Each child fragment of WalletSyFragment has its own chart and month label, and each is
        // checked the same way.
        for (Fragment f : fragment(wallet, WalletSyFragment.class).getChildFragmentManager().getFragments()) {
            LineChartView chart = f.getView().findViewById(R.id.ccv_chart);
            // seven days, one without a value
            assertEquals(6, chart.getLineChartData().getLines().get(0).getValues().size());
            // the window reaches the highest value, 66.00
            assertTrue(chart.getCurrentViewport().top >= 66);
            assertEquals(month, text(f.getView(), R.id.tv_time));
        }
    }

    @Test
    public void aFailedEarningsReloadStopsTheSpinner() {
        login();
        MyWalletActivity wallet = launch(MyWalletActivity.class);
        tap(wallet, R.id.ll_sy);
        waitForRequest("getPriceBroken");
        Fragment first = fragment(wallet, WalletSyFragment.class).getChildFragmentManager().getFragments().get(0);
        RefreshLayout layout = first.getView().findViewById(R.id.swipe_refresh_layout);
        // failing runs layout::autoRefresh while getPriceBroken fails. After two more seconds the
        // layout must have left its refreshing state for RefreshState.None.
        failing("getPriceBroken", layout::autoRefresh);
        advance(2000);
        assertEquals(RefreshState.None, layout.getState());
    }

    @Test
    public void teamScreensCountAndListTheMembers() {
        login();
        MyWalletActivity wallet = launch(MyWalletActivity.class);
        tap(wallet, R.id.ll_team);
        // ll_team opens the team section, and item_manage opens TeamActivity, which loads getTeam.
        tap(wallet, R.id.item_manage);
        TeamActivity team = next(TeamActivity.class);
        waitForRequest("getTeam");
        assertEquals("3个", text(team, R.id.tv_area_num));
        assertEquals("28个", text(team, R.id.tv_aunt_num));
        assertEquals("总业绩 56800", text(team, R.id.tv_performance));
        assertEquals("总消费单 132", text(team, R.id.tv_consumption));
        assertEquals("总业绩 128600.5", text(team, R.id.tv_domestic_performance));

        tap(team, R.id.ll_area);
        AreaActivity area = next(AreaActivity.class);
        BackendStandIn.Request sent = waitForRequest("getRegionList");
        // AreaActivity starts on region 1 with yy 1. item_operation resends with yy 2, and menu
        // row 1 resends with region 2 and relabels the area.
        assertEquals("1", sent.params.get("region_id"));
        assertEquals("1", sent.params.get("yy"));
        assertEquals("朝阳区", text(area, R.id.tv_area_name));
        RecyclerView agencies = area.findViewById(R.id.rv_content_list);
        assertEquals(2, agencies.getAdapter().getItemCount());
        assertEquals("代理", text(row(agencies, 0), R.id.tv_tag));
        assertEquals("北京市北京市朝阳区望京街道", text(row(agencies, 0), R.id.tv_title));
        assertEquals("12800.00元", text(row(agencies, 0), R.id.tv_num));
        // Clearing before each tap lets waitForRequest find the request that tap caused.
        BackendStandIn.clear();
        tap(area, R.id.item_operation);
        assertEquals("2", waitForRequest("getRegionList").params.get("yy"));
        assertEquals("运营", text(row(agencies, 1), R.id.tv_tag));
        BackendStandIn.clear();
        tap(area, R.id.ll_area_name);
        tap(row(lastDialog().findViewById(R.id.rv_menu_list), 1));
        assertEquals("2", waitForRequest("getRegionList").params.get("region_id"));
        assertEquals("海淀区", text(area, R.id.tv_area_name));

        // The team screen's views still take taps after the other screens have opened, so each
        // list screen is reached from it in turn.
        tap(team, R.id.ll_aunt);
        AuntActivity aunts = next(AuntActivity.class);
        waitForRequest("getHouseList");
        RecyclerView aunt = aunts.findViewById(R.id.rv_content_list);
        assertEquals("刘阿姨", text(row(aunt, 1), R.id.tv_title));
        assertEquals("18次", text(row(aunt, 1), R.id.tv_sum));

        tap(team, R.id.ll_employer);
        EmployerActivity employers = next(EmployerActivity.class);
        waitForRequest("getRegionUserList");
        assertEquals("12次", text(row(employers.findViewById(R.id.rv_content_list), 0), R.id.tv_sum));

        tap(team, R.id.ll_domestic);
        DomesticActivity companies = next(DomesticActivity.class);
        waitForRequest("getRegionStoreList");
        assertEquals("好帮手家政", text(row(companies.findViewById(R.id.rv_content_list), 0), R.id.tv_title));
    }

    @Test
    public void blockChainScreensShowTheKeyTheLedgerAndTheBlocks() {
        login();
        MyWalletActivity wallet = launch(MyWalletActivity.class);
        tap(wallet, R.id.ll_team);
        tap(wallet, R.id.item_blockchain);
        BlockChainActivity chain = next(BlockChainActivity.class);
        // BlockChainActivity loads three requests. Its balances and latest log entry are shown,
        // and the income chart holds six points.
        waitForRequest("blockchainUser");
        waitForRequest("userBlockLog");
        waitForRequest("userDayIncome");
        assertEquals("1520.36", text(chain, R.id.tv_number));
        assertEquals("120.00", text(chain, R.id.tv_freeze_number));
        assertEquals("服务收益上链", text(chain, R.id.tv_content));
        LineChartView income = chain.findViewById(R.id.ccv_chart);
        assertEquals(6, income.getLineChartData().getLines().get(0).getValues().size());

        tap(chain, R.id.item_look_key);
        LookKeyActivity key = next(LookKeyActivity.class);
        waitForRequest("blockchainUser");
        // iv_look toggles the key between its full text and a masked row of asterisks.
        tap(key, R.id.iv_look);
        assertEquals("0x8f3a9c1e47b2d05a6f3e21c4", text(key, R.id.tv_key));
        tap(key, R.id.iv_look);
        assertEquals("****************", text(key, R.id.tv_key));

        tap(chain, R.id.tv_look_more);
        AccessRecordActivity records = next(AccessRecordActivity.class);
        waitForRequest("userBlockLog");
        assertEquals("积分兑换", text(row(records.findViewById(R.id.rv_content_list), 1), R.id.tv_content));

        tap(chain, R.id.item_browser);
        BlockChainBrowserActivity browser = next(BlockChainBrowserActivity.class);
        waitForRequest("blockData");
        waitForRequest("userBlockAll");
        assertEquals("1832045", text(browser, R.id.tv_block_height));
        assertEquals("1288笔", text(browser, R.id.tv_deal_num));
        assertEquals("5笔交易", text(row(browser.findViewById(R.id.rv_content_list), 1), R.id.tv_deal_num));
        // tv_look_all opens UserBlockAllActivity, whose row 0 shows an amount followed by its
        // unit.
        tap(browser, R.id.tv_look_all);
        UserBlockAllActivity all = next(UserBlockAllActivity.class);
        waitForRequest("userBlockAll");
        assertEquals("12.50 XFYH", text(row(all.findViewById(R.id.rv_content_list), 0), R.id.tv_number));
    }

    @Test
    public void buyingStockSendsTheChosenItemAndQuantity() {
        login();
        MyWalletActivity wallet = launch(MyWalletActivity.class);
        tap(wallet, R.id.ll_team);
        tap(wallet, R.id.item_security);
        SecurityActivity security = next(SecurityActivity.class);
        tap(security, R.id.item_stock);
        BuyStockActivity buy = next(BuyStockActivity.class);
        waitForRequest("getSecurity");
        // Worked case: the total starts at ¥ 1000. Choosing row 1 makes it ¥ 5000.0, and child 2
        // of that row's counter raises the quantity to 2, doubling it to ¥ 10000.0.
        assertEquals("¥ 1000", text(buy, R.id.tv_total));
        RecyclerView items = buy.findViewById(R.id.rv_content_list);
        tap(row(items, 1));
        assertEquals("¥ 5000.0", text(buy, R.id.tv_total));
        ViewGroup counter = row(items, 1).findViewById(R.id.recycler_item_utils);
        tap(counter.getChildAt(2));
        assertEquals("¥ 10000.0", text(buy, R.id.tv_total));

        tap(buy, R.id.btn_confirm);
        BackendStandIn.Request sent = waitForRequest("buyStockPay");
        assertEquals("2", sent.params.get("id"));
        // buyStockPay gets the chosen item's id 2 and the quantity 2, and doStockPay follows it.
        assertEquals("2", sent.params.get("num"));
        waitForRequest("doStockPay");
        // no payment app on this device: the payment ends unpaid
        assertEquals(app().getString(R.string.pay_failed), lastToast());
    }

    @Test
    public void aRaisedQuantityStaysShownWhenItsRowIsChosen() {
        login();
        BuyStockActivity buy = launch(BuyStockActivity.class);
        waitForRequest("getSecurity");
        RecyclerView items = buy.findViewById(R.id.rv_content_list);
        // The quantity is raised before the row is chosen. Choosing the row keeps it at 2, shown
        // by child 1 of the counter, and the total becomes 10000.0.
        tap(((ViewGroup) row(items, 1).findViewById(R.id.recycler_item_utils)).getChildAt(2));
        tap(row(items, 1));
        assertEquals("¥ 10000.0", text(buy, R.id.tv_total));
        assertEquals("2", text(((ViewGroup) row(items, 1).findViewById(R.id.recycler_item_utils)).getChildAt(1)));
    }

    /** Opens the bank-card dialog, picks the card at the position and confirms. */
    private static void pickBank(WithdrawActivity withdraw, int position) {
        tap(withdraw, R.id.ll_bank);
        // The dialog is held so the confirm button is tapped in the same dialog the card was
        // picked in.
        Dialog banks = lastDialog();
        tap(row(banks.findViewById(R.id.rv_bank), position));
        tap(banks.findViewById(R.id.tv_confirm));
    }

    private static View dialogView() {
        // The decor view of the most recent dialog lets text() find its message view by id.
        return lastDialog().getWindow().getDecorView();
    }

    private static WithdrawActivity withdrawScreen(String income) {
        // income and type are string extras while syd is an int. Waiting for getBankList means
        // pickBank finds card rows.
        Intent intent = new Intent(app(), WithdrawActivity.class);
        intent.putExtra("income", income);
        intent.putExtra("type", "1");
        intent.putExtra("syd", 1);
        WithdrawActivity withdraw = launch(WithdrawActivity.class, intent);
        waitForRequest("getBankList");
        return withdraw;
    }

    /** The list of the balance-detail tab with the position (its "id" argument). */
    private static RecyclerView list(BalanceDetailActivity detail, int tab) {
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            // Tabs are matched by their id argument, so every BalanceDetailFragment here needs
            // arguments.
            if (f instanceof BalanceDetailFragment && f.getArguments().getInt("id") == tab) {
                return f.getView().findViewById(R.id.rv_content_list);
            }
        }
        // No matching tab fails the test and names the tab asked for.
        throw new AssertionError("no tab " + tab);
    }
}
