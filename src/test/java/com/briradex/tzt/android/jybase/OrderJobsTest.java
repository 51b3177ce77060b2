/*
 * Robolectric order tests on a host logged in for trading through TradeJobsTest.Trade: a buy from
 * the stock screen, a sell, and a fund purchase and redemption. Each test places its order on the
 * order screen and confirms the dialog. It then checks the effect on a later query screen, reached
 * through Grid or a sent key, so every step depends on the state the steps before it left.
 */
package com.briradex.tzt.android.jybase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.briradex.R;
import com.briradex.app.HtscHost;
import com.briradex.tzt.android.app.tztActivityQueryStock;
import com.briradex.tzt.android.app.tztActivityTrend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

	static String Text(HtscHost h, int nId) {
		// Reads the text of a TextView on the current screen by its id.
		return h.<TextView>view(nId).getText().toString();
	}

	@Test
	public void aBuyFromTheStockScreenStandsInTheWithdrawList() throws Exception {
		HtscHost h = TradeJobsTest.Trade();
		h.send("3408").waitFor(tztActivityQueryStock.class);
		h.type(R.id.tztItem, "ZSYH").waitFor(tztActivityTrend.class);
		h.clickText("下单");
		h.waitFor(tztActivityJyBuySell.class);
		// Waits until both the first ask and the sellable count are filled, since the price field
		// is compared with the first ask.
		h.waitFor("the quote", () -> Text(h, R.id.tztsell1).length() > 0 && Text(h, R.id.tzttxtcancount).length() > 0);
		assertEquals("招商银行", Text(h, R.id.tzttxtstockname));
		assertTrue(HtscHost.OnScreen(h.view(R.id.tzttoolbar)));	// the toolbar under the rows
		String strPrice = Text(h, R.id.tztedtprice);
		assertEquals(Text(h, R.id.tztsell1), strPrice);	// a buy starts at the first ask
		h.type(R.id.tztedtcount, "100").clickText("买入");
		assertTrue(h.dialog(true).contains("委托成功"));
		h.back();
		TradeJobsTest.Grid(h, "3701", "撤单");
		TradeJobsTest.Query(h, strPrice);
		// The new order's row shows the name, side, price and amount.
		assertTrue(h.texts().containsAll(List.of("招商银行", "买入", strPrice, "100")));
	}

	@Test
	public void aSellLowersWhatCanBeSoldAndAnEmptyAmountIsRefused() throws Exception {
		HtscHost h = TradeJobsTest.Grid(TradeJobsTest.Trade(), "3701", "卖出");
		h.waitFor(tztActivityJyBuySell.class);
		h.type(R.id.tztedtstockcode, "600000");
		// The sellable count is 1000 before the sale.
		h.waitFor("what can be sold", () -> Text(h, R.id.tzttxtcancount).equals("1000"));
		h.clickText("卖出");
		// A sale with no amount is refused with a prompt for the amount; the later count of 900
		// shows that only the one sale of 100 went through.
		assertTrue(h.dialog(true).contains("请输入委托数量"));
		h.type(R.id.tztedtcount, "100").clickText("卖出");
		assertTrue(h.dialog(true).contains("委托成功"));
		h.waitFor("what is left", () -> Text(h, R.id.tzttxtcancount).equals("900"));
		h.back();
		TradeJobsTest.Grid(h, "3701", "持仓查询");
		TradeJobsTest.Query(h, "600000");
		List<String> ayText = h.texts();
		assertEquals("900", ayText.get(ayText.indexOf("浦发银行") + 2));	// 股份余额 1000, 可用数量 900
	}

	@Test
	public void aPurchaseLowersTheMoneyAndARedemptionTheHolding() throws Exception {
		HtscHost h = TradeJobsTest.Trade();
		h.send("4052", R.id.testzjfundcode, "940001").waitFor(tztActivityJyFundJjss.class);
		h.waitFor("the fund", () -> Text(h, R.id.tzt_jjss_label_name_content).equals("紫金成长"));
		// The money before the purchase, compared exactly with the same figure less 1000
		// afterwards.
		double dMoney = Double.parseDouble(Text(h, R.id.tzt_jjss_label_funds_content));
		h.type(R.id.tzt_jjss_edit_amount, "1000.00").clickText("申购");
		assertTrue(h.dialog(true).contains("申购成功"));
		h.waitFor("the money left", () -> Double.parseDouble(Text(h, R.id.tzt_jjss_label_funds_content)) == dMoney - 1000);
		h.back();
		// The key is sent with an empty fund code, so the code is typed on the screen instead.
		h.send("4053", R.id.testzjfundcode, "").waitFor(tztActivityJyFundJjss.class);
		h.type(R.id.tzt_jjss_edit_code, "940001");	// a typed code asks for the fund
		h.waitFor("the shares", () -> Text(h, R.id.tzt_jjss_label_funds_content).length() > 0);
		assertEquals("可用份额", Text(h, R.id.tzt_jjss_label_funds_title));
		// The shares held before the redemption; the fund asset list must later show 1000 fewer.
		int nShares = Integer.parseInt(Text(h, R.id.tzt_jjss_label_funds_content));
		h.type(R.id.tzt_jjss_edit_amount, "1000").clickText("赎回");
		assertTrue(h.dialog(true).contains("赎回成功"));
		h.back();
		// 4011 opens the fund asset list, the same key that
		// theFundAssetListsTheHoldingsWithTheirValues sends.
		h.send("4011");
		TradeJobsTest.Query(h, "940001");
		assertTrue(h.texts().contains(String.valueOf(nShares - 1000)));
	}
}
