/*
 * Robolectric tests of the trade screens after a trade login: withdrawals, positions, bank
 * transfers, user info, delivery slips, the zijin account, dividend types and fund accounts. Trade
 * logs in only if bit 1 of the static trade-login state is not set yet, so tests in one JVM can
 * share a login. Grid opens a menu screen by key and clicks a cell by its text, and Query waits
 * for a query screen and for a given text on it. BankBalance and Transfer drive the bank transfer
 * screen and read its toast, and each step builds on the balances the previous step left.
 */
package com.briradex.tzt.android.jybase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;

import com.briradex.R;
import com.briradex.app.HtscHost;
import com.briradex.tzt.android.app.tztActivityRoot;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TradeJobsTest {

	/** A host with the system and the trade login of account 10012345 done. */
	static HtscHost Trade() throws Exception {
		HtscHost h = new HtscHost();
		// The login state is static, so a login left by an earlier test is reused and the login
		// screens are skipped.
		if (!ExchangeDealAns.IsTradeLogin(1L)) {
			TradeLoginTest.TradeLogin(TradeLoginTest.OpenTradeLogin(h), "111111");
			// The login counts as done only once the answer holds the successful-login text.
			h.waitFor("the trade login", () -> h.lastAnswer().contains("交易登录成功"));
		}
		return h;
	}

	static tztActivityjyQuery Query(HtscHost h, String strWhat) {
		tztActivityjyQuery pQuery = h.waitFor(tztActivityjyQuery.class);
		// Waiting for the given text, not only for the screen, makes sure the query's rows have
		// arrived.
		h.waitFor(strWhat, () -> h.texts().contains(strWhat));
		return pQuery;
	}

	static HtscHost Grid(HtscHost h, String strKey, String strCell) {
		h.send(strKey).waitFor(tztActivityRoot.class);
		// Returns the host from clickText, so callers can chain the next wait.
		return h.clickText(strCell);
	}

	@Test
	public void aWithdrawnOrderLeavesTheWithdrawList() throws Exception {
		HtscHost h = Grid(Trade(), "3701", "撤单");
		Query(h, "1001");
		// Selects order 1001 by its text, then withdraws it.
		h.clickText("1001").clickText("撤单");
		String strAsk = h.dialog(true);
		assertTrue(strAsk, strAsk.contains("您确定对所选委托进行撤单处理吗"));
		// Order 1003 staying in the list shows that only the chosen order was removed.
		h.waitFor("the withdrawn order", () -> h.top() instanceof tztActivityjyQuery && !h.texts().contains("1001") && h.texts().contains("1003"));
	}

	@Test
	public void positionsShowTheirValuesFromTheQuotePrices() throws Exception {
		HtscHost h = Grid(Trade(), "3701", "持仓查询");
		Query(h, "600000");
		List<String> ayText = h.texts();
		// Each position shows its cost and current price, and its value is (price - cost) times
		// the amount: (10.31 - 9.80) * 1000 = +510.00 and (11.33 - 12.00) * 500 = -335.00.
		assertTrue(ayText.toString(), ayText.containsAll(List.of("浦发银行", "1000", "9.80", "10.31", "+510.00", "平安银行", "500", "12.00", "11.33", "-335.00")));
	}

	static String BankBalance(HtscHost h) {
		Grid(h, "3702", "查询余额").waitFor(TztJYActivityYZZZ.class);
		h.type(R.id.tzt_yzzz_edit_bankpassword, "123456").clickText("确定");
		// The balance comes back as a toast, which is read before backing out.
		String strBalance = h.toast();
		h.back();
		return strBalance;
	}

	static HtscHost Transfer(HtscHost h, String strCell, String strAmount, String strBankPassword) {
		Grid(h, "3702", strCell).waitFor(TztJYActivityYZZZ.class);
		// Fills in the amount and bank password and confirms; callers then read the toast or add
		// more input.
		return h.type(R.id.tzt_yzzz_edit_amount, strAmount).type(R.id.tzt_yzzz_edit_bankpassword, strBankPassword).clickText("确定");
	}

	@Test
	public void transfersMoveMoneyBetweenBankAndAccountAndStandInTheHistory() throws Exception {
		HtscHost h = Trade();
		assertEquals("银行余额:50000.00元", BankBalance(h));
		Transfer(h, "银行转证券", "1000.00", "000000");
		// A wrong bank password is refused, and the next balance check shows that no money moved.
		assertEquals("银行密码错误", h.toast());
		h.back();
		Transfer(h, "银行转证券", "1000.00", "123456").toast();
		h.back();
		// 50000 less the 1000 moved into the account.
		assertEquals("银行余额:49000.00元", BankBalance(h));
		Grid(h, "3701", "资金查询");
		// The account money now reads 101000.00 after the transfer in.
		Query(h, "101000.00");
		h.back();
		// The transfer out also asks for the account password on the same screen.
		Transfer(h, "证券转银行", "500.00", "123456").type(R.id.tzt_yzzz_edit_password, "222222").clickText("确定").toast();
		h.back();
		// 49000 plus the 500 moved back to the bank.
		assertEquals("银行余额:49500.00元", BankBalance(h));
		Grid(h, "3702", "银行转证券").waitFor(TztJYActivityYZZZ.class);
		h.pick(R.id.tzt_yzzz_spinner_currency, "美元");	// the banks of that currency
		assertEquals("中国银行", ((Spinner) h.view(R.id.tzt_yzzz_spinner_bank)).getSelectedItem().toString());
		h.type(R.id.tzt_yzzz_edit_amount, "100.00").type(R.id.tzt_yzzz_edit_bankpassword, "654321").clickText("确定").toast();
		h.back();
		Grid(h, "3702", "转账查询").waitFor(tztActivityJySelectDateWhite.class);
		h.clickText("确定");
		// The history lists transfers in both directions as well as the currency transfer.
		Query(h, "银行转证券");
		assertTrue(h.texts().containsAll(List.of("证券转银行", "1000.00", "500.00", "中国银行", "美元", "100.00")));
	}

	@Test
	public void aChangedEmailIsShownWhenTheScreenOpensAgain() throws Exception {
		HtscHost h = Trade();
		h.send("3834").waitFor(TztJYActivityUserInfo.class);
		h.waitFor("the user", () -> h.texts().contains("张三"));
		// The e-mail, province and city are changed together and then saved with one click.
		h.type(R.id.tzt_user_edit_email, "san@example.com").pick(R.id.tzt_user_spinner_province, "广东").pick(R.id.tzt_user_spinner_city, "深圳").clickText("修改");
		assertTrue(h.dialog(true).contains("修改成功"));
		h.clickText("刷新");
		// Refreshing must bring the city back as it was saved.
		h.waitFor("the saved city", () -> "深圳".equals(((Spinner) h.view(R.id.tzt_user_spinner_city)).getSelectedItem()));
		h.back();
		h.send("3834").waitFor(TztJYActivityUserInfo.class);
		h.waitFor("the saved e-mail", () -> h.texts().contains("san@example.com"));
	}

	@Test
	public void deliverySlipsOfADateRangePageOnAndARowOpensItsDetail() throws Exception {
		HtscHost h = Trade();
		h.send("3829").waitFor(tztActivityJySelectDateWhite.class);
		h.clickText("确定");
		Query(h, "20261215");
		assertFalse(h.texts().contains("伊利股份"));	// the 23rd slip is on the next page
		h.clickText("下页");
		h.waitFor("the next page", () -> h.texts().contains("伊利股份"));
		h.clickText("上页");
		// Back on the first page, its own rows return.
		h.waitFor("the first page", () -> !h.texts().contains("伊利股份") && h.texts().containsAll(List.of("000002", "9.50")));
		h.clickText("下页");
		h.waitFor("the next page", () -> h.texts().contains("伊利股份"));
		// A row is selected by its text before the detail button is clicked.
		h.clickText("伊利股份").clickText("详细");
		h.waitFor(tztActivityjyDetail.class);
		assertTrue(h.texts().containsAll(List.of("伊利股份", "28.40")));
	}

	@Test
	public void theZijinAccountListsFundsAndItsPasswordChanges() throws Exception {
		HtscHost h = Trade();
		h.send("4018", R.id.testcardno, "10012345", R.id.testcardnopass, "222222");
		Query(h, "940001");
		assertFalse(h.texts().contains("990002"));	// only the zijin funds
		h.back();
		h.send("4018", R.id.testcardno, "20054321");	// the host's zijin account, not the logged-in one
		Query(h, "940018");
		assertFalse(h.texts().contains("940001"));
		h.back();
		h.send("4019").waitFor(tztActivityJyUserpwd.class);	// on the login server, for the software password
		// The type spinner starts on the software password.
		assertEquals("软件密码", ((Spinner) h.view(R.id.tzt_pwd_spinner_type)).getSelectedItem().toString());
		h.type(R.id.tzt_pwd_edit_old, "888888").type(R.id.tzt_pwd_edit_new, "898989").type(R.id.tzt_pwd_edit_confirm, "898989").clickText("确定");
		assertTrue(h.dialog(true).contains("软件密码修改成功"));
	}

	@Test
	public void aChangedDividendTypeShowsInTheList() throws Exception {
		HtscHost h = Trade();
		h.send("4065");
		Query(h, "红利再投资");
		h.clickText("940001").clickText("设置");
		h.waitFor(tztActivityJyFundFhsz.class);
		((Spinner) h.view(R.id.tzt_fhsz_edit_fhfs)).setSelection(1);	// 现金分红
		// The pump runs pending work after the selection, before the change is sent.
		h.pump(100).clickText("更改");
		h.dialog(true);
		h.back();
		h.send("4015");
		Query(h, "940001");
		// The fund's old dividend type must be gone as well as the new one shown.
		h.waitFor("the new type", () -> h.texts().contains("现金分红") && !h.texts().contains("红利再投资"));
	}

	@Test
	public void fundAccountsOpenAtACompanyAndRegisterOnTheDesignatedType() throws Exception {
		HtscHost h = Trade();
		h.send("4013");
		Query(h, "稳健基金");
		h.clickText("稳健基金").clickText("开户");
		h.waitFor(tztActivityJyFundOpen.class);
		h.clickText("开户");
		h.dialog(true);
		h.back();
		h.send("4013");
		Query(h, "99");
		// Waits until no cell shows a dash, after the new account has appeared.
		h.waitFor("the new account", () -> !h.texts().contains("-"));
		h.send("4014");
		Query(h, "紫金基金");
		h.clickText("紫金基金").clickText("开户");
		// The open screen for this company starts on open type 1.
		assertEquals(1, h.waitFor(tztActivityJyFundOpen.class).m_nSelOpenType);
	}

	@Test
	public void theFundAssetListsTheHoldingsWithTheirValues() throws Exception {
		HtscHost h = Trade();
		h.send("4011");
		Query(h, "940001");
		// The values are shares times net value: 10000 * 1.2316 = 12316.00 and 5000 * 2.1065 =
		// 10532.50.
		assertTrue(h.texts().containsAll(List.of("紫金成长", "10000", "1.2316", "12316.00", "稳健配置", "5000", "2.1065", "10532.50")));
	}
}
