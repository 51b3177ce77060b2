/*
 * Robolectric tests that walk a stock's screens (trend, K-line, quote, ticks, F10 and fund lists)
 * and compare what the drawing objects hold with what QuoteData serves. OpenStock sends 3408 and
 * types a short code until the trend screen is up. Wnd reaches the drawing object of the activity
 * on top, so it must only be called while a horizontal-base activity is on top. Column and Week
 * reshape the data for comparison: Column cuts every row to its leading columns, and Week turns a
 * yyyymmdd date into a year-and-ISO-week number.
 */
package com.briradex.tzt.android.hqbase;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Configuration;
import android.widget.Spinner;

import com.briradex.R;
import com.briradex.app.HtscHost;
import com.briradex.stubs.QuoteData;
import com.briradex.tzt.android.app.tztActivityPrice;
import com.briradex.tzt.android.app.tztActivityQueryStock;
import com.briradex.tzt.android.app.tztActivityReportListNew;
import com.briradex.tzt.android.app.tztActivityReportTable;
import com.briradex.tzt.android.app.tztActivityTech;
import com.briradex.tzt.android.app.tztActivityTechHor;
import com.briradex.tzt.android.app.tztActivityTrend;
import com.briradex.tzt.android.jybase.tztActivityInfoContent;
import com.briradex.tzt.android.jybase.tztActivityInfoList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.time.LocalDate;
import java.time.temporal.IsoFields;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StockScreensTest {

	static QuoteData.Stock Served(String strCode) throws Exception {
		// The lookup uses the type 0x1101 on a fresh QuoteData; the fund test calls the same Find
		// with other types.
		return new QuoteData().Find((short) 0x1101, strCode);
	}

	static HtscHost OpenStock() throws Exception {
		return OpenStock(QuoteJobsTest.Open("3408"));
	}

	static HtscHost OpenStock(HtscHost h) {
		h.send("3408").waitFor(tztActivityQueryStock.class);
		h.type(R.id.tztItem, "ZSYH");
		h.waitFor(tztActivityTrend.class);
		return h;
	}

	static CMsgWnd Wnd(HtscHost h) {
		// The cast is on the top activity, so a call while another kind of screen is on top throws
		// ClassCastException.
		return ((com.briradex.tzt.android.app.tztActivityTztHqHorBase) h.top()).m_pView.m_pMsgDraw;
	}

	static int[][] Column(int[][] ayRow, int nColumns) {
		// Arrays.copyOf cuts each row to nColumns values, or pads it with zeros if the row is
		// shorter, so rows of different widths compare on the same leading columns.
		return Arrays.stream(ayRow).map(p -> Arrays.copyOf(p, nColumns)).toArray(int[][]::new);
	}

	static int Week(int nDate) {
		// nDate / 10000 gives the year, nDate / 100 % 100 the month and nDate % 100 the day.
		LocalDate pDay = LocalDate.of(nDate / 10000, nDate / 100 % 100, nDate % 100);
		// Combines the calendar year with the ISO week number; week 7 of year Y gives Y * 100 + 7.
		return pDay.getYear() * 100 + pDay.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR);
	}

	@Test
	public void theStockScreensOfAStockDrawItsServedValues() throws Exception {
		QuoteData.Stock pServed = Served("600036");
		int[][] ayDay = pServed.Days();
		HtscHost h = OpenStock();
		h.waitFor("the minutes", () -> Wnd(h).m_ayTrend.length > 0);
		// Only the first column of each minute point is compared, which the history check below
		// also treats as the price.
		assertArrayEquals(Column(pServed.Minutes(0), 1), Column(Wnd(h).m_ayTrend, 1));

		h.clickText("K线");
		h.waitFor(tztActivityTech.class);
		h.waitFor("the day bars", () -> Wnd(h).m_ayBar.length > 0);
		// The served day rows are compared with the bar rows cut to six columns.
		assertArrayEquals(ayDay, Column(Wnd(h).m_ayBar, 6));

		h.top().onOptionsItemSelected(new RoboMenuItem(R.id.tzt_ab_cycleindex));
		// The cycle picker is a popup, found as the application's latest popup window.
		android.view.View pCycle = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		((Spinner) pCycle.findViewById(R.id.tzt_ci_spinner2)).setSelection(1);	// 周线
		pCycle.findViewById(R.id.tzt_ci_button_ok).performClick();
		// Fewer bars than days means the week cycle has taken effect.
		h.waitFor("the week bars", () -> Wnd(h).m_ayBar.length > 0 && Wnd(h).m_ayBar.length < ayDay.length);
		for (int[] pWeek : Wnd(h).m_ayBar) {	// each week bar closes on the last day of its week
			int k = 0;
			// Finds the day that has the week bar's date; if no day matches, the loop runs off the
			// array and throws.
			while (ayDay[k][0] != pWeek[0])
				k++;
			assertEquals(pWeek[4], ayDay[k][4]);
			// Either no day follows or the next day falls in another week, so the bar's date is
			// the last served day of its week.
			assertTrue(k == ayDay.length - 1 || Week(ayDay[k + 1][0]) != Week(pWeek[0]));
		}

		h.top().onOptionsItemSelected(new RoboMenuItem(R.id.tzt_ab_cycleindex));
		pCycle = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		((Spinner) pCycle.findViewById(R.id.tzt_ci_spinner2)).setSelection(0);
		pCycle.findViewById(R.id.tzt_ci_button_ok).performClick();
		// The switch back to day bars is detected by the full count.
		h.waitFor("the day bars", () -> Wnd(h).m_ayBar.length == ayDay.length);
		h.tap(R.id.tztviewtech, 0.5f);	// a past day's bar
		tztActivityTrend pHistory = h.waitFor(tztActivityTrend.class);
		assertEquals(3438, pHistory.ActivityKind);
		// Finds the index of the day the history screen opened for, by matching its date in the
		// served rows.
		int k = Arrays.asList(ayDay).indexOf(Arrays.stream(ayDay).filter(p -> p[0] == Wnd(h).m_nHisActiveDate).findFirst().get());
		// The day is not the first, so a previous close exists, and not the last, so it is a past
		// day.
		assertTrue(k > 0 && k < ayDay.length - 1);
		h.waitFor("the day's minutes", () -> Wnd(h).m_ayTrend.length > 0 && Wnd(h).m_pRealData != null);
		for (int[] pPoint : Wnd(h).m_ayTrend)	// within the day's bar, around the close of the day before
			assertTrue(pPoint[0] >= ayDay[k][3] && pPoint[0] <= ayDay[k][2]);
		// The history quote's previous close must equal column 4, the close, of the day before.
		assertEquals(ayDay[k - 1][4], Wnd(h).m_pRealData.m_pStock.m_lPrevClose);
		h.back();
		h.waitFor(tztActivityTech.class);

		h.top().onOptionsItemSelected(new RoboMenuItem(R.id.tzt_ab_screenswitch));
		h.dialogItem(0);	// 行情报价
		assertEquals(3418, h.waitFor(tztActivityPrice.class).ActivityKind);
		h.waitFor("the quote", () -> Wnd(h).m_pRealData != null);
		long[] pToday = pServed.Today();
		TZTUserReportData pReal = Wnd(h).m_pRealData;
		assertEquals(pToday[3], pReal.m_lNewPrice);
		assertEquals(pToday[4], pReal.m_lTotal);
		// The bids are below the asks, and level 5 sits further from the spread than level 1 on
		// both sides.
		assertTrue(pReal.m_lBuyPrice[0] < pReal.m_lSellPrice[0] && pReal.m_lBuyPrice[4] < pReal.m_lBuyPrice[0] && pReal.m_lSellPrice[4] > pReal.m_lSellPrice[0]);

		h.top().onOptionsItemSelected(new RoboMenuItem(R.id.tzt_ab_screenswitch));
		h.dialogItem(4);	// 成交明细
		// The wait also checks kind 3419, because the quote screen just left (3418) is the same
		// class and already holds data.
		h.waitFor("the ticks", () -> h.top() instanceof tztActivityPrice && ((tztActivityPrice) h.top()).ActivityKind == 3419 && Wnd(h).m_ayTick.length > 0);
		int[][] ayTick = Wnd(h).m_ayTick;
		// The last tick's first column is 150000, and its price is today's new price.
		assertEquals(150000, ayTick[ayTick.length - 1][0]);
		assertEquals(pToday[3], ayTick[ayTick.length - 1][1]);

		h.clickText("分时");
		h.waitFor(tztActivityTrend.class);
		h.clickText("K线");
		h.waitFor(tztActivityTech.class);
		Configuration pLand = new Configuration(h.top().getResources().getConfiguration());
		pLand.orientation = Configuration.ORIENTATION_LANDSCAPE;
		// Landscape is simulated by calling onConfigurationChanged on the activity directly, which
		// must bring up the horizontal K-line.
		h.top().onConfigurationChanged(pLand);
		h.waitFor(tztActivityTechHor.class);
		// The wait also covers a null drawing object while the horizontal screen is still being
		// built.
		h.waitFor("the horizontal bars", () -> Wnd(h) != null && Wnd(h).m_ayBar.length == ayDay.length);
		assertEquals("600036", Wnd(h).GetStockUserInfo().GetCode());
	}

	@Test
	public void theLeadingIndexButtonTurnsTheTrendScreenAndItsKLineToTheIndex() throws Exception {
		HtscHost h = OpenStock();
		h.clickText("上证领先");
		// The index code replaces the stock on the same trend screen.
		h.waitFor("the index", () -> "1A0001".equals(((tztActivityTrend) h.top()).GetStockUserInfo().GetCode()));
		assertTrue(h.texts().contains("上证指数  1A0001"));
		h.clickText("K线");
		h.waitFor(tztActivityTech.class);
		// The K-line opened from there keeps the index.
		assertEquals("1A0001", Wnd(h).GetStockUserInfo().GetCode());
	}

	@Test
	public void theF10ListOfAStockOpensAnItemsText() throws Exception {
		HtscHost h = OpenStock();
		h.clickText("F10");
		tztActivityInfoList pList = h.waitFor(tztActivityInfoList.class);
		assertEquals(3403, pList.ActivityKind);
		// The F10 list must hold exactly these two items, in this order.
		h.waitFor("the items", () -> h.texts(h.view(R.id.tzt_il_listview)).equals(Arrays.asList("公司概况", "近期行情")));
		h.item(R.id.tzt_il_listview, 0);
		h.waitFor(tztActivityInfoContent.class);
		// The fields in the content text are each ended with CRLF.
		h.waitFor("the text", () -> h.texts().contains("名称:招商银行\r\n代码:600036\r\n流通股本:20628000000股\r\n"));
	}

	@Test
	public void theFundListsShowTheServedNetValues() throws Exception {
		HtscHost h = QuoteJobsTest.Open("3453");
		h.waitFor(tztActivityReportListNew.class);
		assertEquals(Arrays.asList("开放式基金", "货币基金"), h.texts(h.view(R.id.tzt_il_listview)).subList(0, 2));
		h.item(R.id.tzt_il_listview, 0);
		h.waitFor(tztActivityReportTable.class);
		h.waitFor("the funds", () -> h.texts(h.view(R.id.tzt_rt_listview)).contains("紫金成长"));
		QuoteData pData = new QuoteData();
		for (String[] pFund : new String[][] { { "940001", "0x4501" }, { "940018", "0x4504" }, { "990002", "0x4501" } }) {
			// Each fund's code type is given as hex text; substring(2) drops the 0x before it is
			// parsed in base 16.
			QuoteData.Stock pStock = pData.Find((short) Integer.parseInt(pFund[1].substring(2), 16), pFund[0]);
			// The served new price is divided by 10000 and shown with four decimals; for example,
			// 12345 shows as 1.2345.
			assertTrue(pFund[0], h.texts(h.view(R.id.tzt_rt_listview)).contains(String.format("%.4f", pStock.Today()[3] / 10000.0)));
		}
		h.back().item(R.id.tzt_il_listview, 1);	// 货币基金: name, code and change under three titles
		h.waitFor("the money fund", () -> h.top() instanceof tztActivityReportTable && h.texts(h.view(R.id.tzt_rt_listview)).contains("紫金货币"));
		List<String> ayRow = h.texts(h.view(R.id.tzt_rt_listview));
		assertEquals(Arrays.asList("紫金货币", "940018"), ayRow.subList(0, 2));
		// The row has exactly three cells, and the last one is a percentage.
		assertTrue(ayRow.toString(), ayRow.size() == 3 && ayRow.get(2).endsWith("%"));
		assertEquals(Arrays.asList("名称", "代码", "涨幅"), h.texts(h.view(R.id.tzt_rt_layout_title)));
	}

	@Test
	public void anUnknownStockCodeIsAnsweredWithTheCodesError() throws Exception {
		HtscHost h = new HtscHost().send("3401", R.id.teststockcode, "699999");
		// Waits for an answer to this key, since lastAnswer may still hold an earlier one.
		h.waitFor("3401", () -> h.lastAnswer().startsWith("key=3401"));
		assertEquals("key=3401\r\nerrorno=-1\r\nerrormsg=没有找到该股票\r\n", h.lastAnswer());
	}
}
