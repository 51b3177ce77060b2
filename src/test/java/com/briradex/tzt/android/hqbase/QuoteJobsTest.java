/*
 * Drives the quote screens through HtscHost against the quote server: the home grid, the index
 * trend, the paged ranking, the watchlist's add, delete, move and clear, and the stock search.
 * Open sends a key and logs in if the job asks. Each test then waits for the screen it expects and
 * compares what it shows with the served data or with the app's static state.
 */
package com.briradex.tzt.android.hqbase;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;

import com.briradex.R;
import com.briradex.app.HtscHost;
import com.briradex.stubs.QuoteData;
import com.briradex.tzt.android.app.tztActivityQueryStock;
import com.briradex.tzt.android.app.tztActivityReportListNew;
import com.briradex.tzt.android.app.tztActivityReportTable;
import com.briradex.tzt.android.app.tztActivityRoot;
import com.briradex.tzt.android.app.tztActivityTrend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QuoteJobsTest {

	/**
	 * Sends a key on the host form, and logs in only if the login screen is already on top after
	 * send's 300 ms pump.
	 */
	static HtscHost Open(String strKey) throws Exception {
		HtscHost h = new HtscHost().send(strKey);
		if (h.top() instanceof com.briradex.tzt.android.jybase.tztActivityLogin)
			h.login("13900000000");
		return h;
	}

	/**
	 * Keeps element 0 of each point, so two trends are compared on that value alone.
	 */
	static int[] Prices(int[][] ayPoint) {
		return Arrays.stream(ayPoint).mapToInt(p -> p[0]).toArray();
	}

	@Test
	public void theHomeGridShowsItsCellsAndACellOpensItsScreen() throws Exception {
		HtscHost h = Open("3400");
		h.waitFor(tztActivityRoot.class);
		// The ten cells in order, read from the grid's rows.
		assertEquals(Arrays.asList("大盘走势", "综合排名", "我的自选", "最近浏览", "个股查询", "场外基金", "委托交易", "基金交易", "银证转帐", "系统设置"),
				h.texts(h.view(R.id.tztgridview)));
		// Row 1, the second cell, opens the report list of kind 3411, the same key that the
		// ranking test sends.
		h.item(R.id.tztgridview, 1);
		assertEquals(3411, h.waitFor(tztActivityReportListNew.class).ActivityKind);
	}

	@Test
	public void theMarketTrendListOpensTheIndexTrendFromTheServedMinutes() throws Exception {
		HtscHost h = Open("3410");
		h.waitFor(tztActivityReportListNew.class);
		// The first row's text is the index's name.
		assertEquals("上证指数", h.texts(h.view(R.id.tzt_il_listview)).get(0));
		h.item(R.id.tzt_il_listview, 0);
		tztActivityTrend pTrend = h.waitFor(tztActivityTrend.class);
		CMsgWnd pWnd = pTrend.m_pView.m_pMsgDraw;
		// The trend's minutes arrive after the screen opens, so the test waits for the array to
		// fill.
		h.waitFor("the minutes", () -> pWnd.m_ayTrend.length > 0);
		assertEquals("1A0001", pWnd.GetStockUserInfo().GetCode());
		// The drawn prices must be exactly those that QuoteData serves for 1A0001 with code type
		// 0x1100.
		assertArrayEquals(Prices(new QuoteData().Find((short) 0x1100, "1A0001").Minutes(0)), Prices(pWnd.m_ayTrend));
	}

	@Test
	public void theRankingIsSortedLargestFirstPagesOnAndARowOpensItsTrend() throws Exception {
		HtscHost h = Open("3411");
		h.waitFor(tztActivityReportListNew.class);
		h.item(R.id.tzt_il_listview, 0);
		tztActivityReportTable pTable = h.waitFor(tztActivityReportTable.class);
		// The report object comes from the global display object under TDisReport, so the test
		// reads the ranking's paging state directly.
		CReportBase pReport = ((CMsgWnd) com.briradex.tzt.android.base.TZTUIBaseVCMsg.g_pDisplayObj.GetDisplayObj(com.briradex.tzt.android.structs.TDisplayObj.TDisReport)).GetReportObj();
		h.waitFor("the first page", () -> pReport.GetPageItemCount() > 0);
		// Eleven stocks in total, so a second page exists whenever a page holds fewer than 11.
		assertEquals(11, pReport.m_nTotal);
		// The check also requires that layout left room for rows and for the toolbar.
		assertTrue(h.<ListView>view(R.id.tzt_rt_listview).getChildCount() > 1 && h.view(R.id.tzttoolbar).getHeight() > 0);	// rows and toolbar on screen
		List<String> ayFirst = h.texts(h.view(R.id.tzt_rt_listview));
		double dPrev = Double.MAX_VALUE;
		for (int i = 0; i < pReport.GetPageItemCount(); i++) {
			// Each row gives four texts and the fourth is the rise; e.g. "+0.59%" parses as 0.59
			// once the % is dropped.
			double dRise = Double.parseDouble(ayFirst.get(i * 4 + 3).replace("%", ""));
			// Each rise must not exceed the one above it, so the rows run largest first.
			assertTrue(ayFirst.toString(), dRise <= dPrev);
			dPrev = dRise;
		}
		ListView pList = h.view(R.id.tzt_rt_listview);
		// Selecting the last row puts the list at its end.
		pList.setSelection(pList.getCount() - 1);	// pulled to the end, where it rests
		h.pump(100);
		// The scroll listener is told twice that scrolling stopped, as if the list had come to
		// rest at its end.
		shadowOf(pList).getOnScrollListener().onScrollStateChanged(pList, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		shadowOf(pList).getOnScrollListener().onScrollStateChanged(pList, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		// The next page starts where the first ended: with a page of 8, it begins at 8 and holds 3
		// of the 11.
		h.waitFor("the next page", () -> pReport.m_nBegin == pReport.m_nCount && pReport.GetPageItemCount() == 11 - pReport.m_nCount);
		String strFirst = pReport.GetPageSelStock(0).GetName();
		// The extra time lets the new page's rows be laid out before row 0 is clicked.
		h.pump(300);
		h.item(R.id.tzt_rt_listview, 0);
		// Row 0 of the new page must open the trend of the stock that the report lists first on
		// that page.
		assertEquals(strFirst, h.waitFor(tztActivityTrend.class).GetStockUserInfo().GetName());
	}

	@Test
	public void theWatchlistShowsServedQuotesAndChangesWithAddAndDelete() throws Exception {
		HtscHost h = Open("3404");
		h.waitFor(tztActivityReportTable.class);
		// The price 10.31 appears once the quotes have arrived.
		h.waitFor("the quotes", () -> h.texts(h.view(R.id.tzt_rt_listview)).contains("10.31"));
		List<String> ayRow = h.texts(h.view(R.id.tzt_rt_listview));
		// Each row gives four texts with name and code first, so rows start at 0, 4 and 8; the
		// third row also shows price and rise.
		assertEquals(Arrays.asList("上证指数", "1A0001", "深证成指", "2A01", "浦发银行", "600000", "10.31", "+0.59%"),
				Arrays.asList(ayRow.get(0), ayRow.get(1), ayRow.get(4), ayRow.get(5), ayRow.get(8), ayRow.get(9), ayRow.get(10), ayRow.get(11)));
		// The config menu item is fired directly, without opening the menu.
		h.top().onOptionsItemSelected(new RoboMenuItem(R.id.tzt_rt_selfstockconfig));
		h.clickText("添加");
		h.waitFor(tztActivityQueryStock.class);
		h.type(R.id.tztItem, "ZSYH");
		// Adding the searched stock makes four entries, the list having held three.
		h.waitFor("the added stock", () -> CUserStock.m_ayUserStock.size() == 4);
		h.back();
		// Going back returns to the table, which must show the added stock by name.
		h.waitFor("the new row", () -> h.top() instanceof tztActivityReportTable && h.texts(h.view(R.id.tzt_rt_listview)).contains("招商银行"));
		h.clickText("删除");	// on the highlighted first row
		assertTrue(h.dialog(true).contains("确定移出自选股:1A0001-上证指数?"));
		// Pressing OK removes the row from the table.
		h.waitFor("the deleted row", () -> !h.texts(h.view(R.id.tzt_rt_listview)).contains("上证指数"));
		// Clicking the row selects it, and the move-up then acts on that selection.
		h.clickText("招商银行").clickText("上移");	// the selected row moves on screen at once
		List<String> ayMoved = h.texts(h.view(R.id.tzt_rt_listview));
		// The added stock now sits above 600000, and the stored list from GetStockList has the
		// same order.
		assertEquals(Arrays.asList("2A01", "600036", "600000"), Arrays.asList(ayMoved.get(1), ayMoved.get(5), ayMoved.get(9)));
		assertEquals(Arrays.asList("2A01", "600036", "600000"), CUserStock.GetStockList(true).stream().map(p -> p.GetCode()).collect(java.util.stream.Collectors.toList()));
		h.clickText("清空");
		assertTrue(h.dialog(true).contains("确定清空自选股?"));
		// The clear counts only once the static list is empty.
		h.waitFor("the empty list", () -> CUserStock.m_ayUserStock.isEmpty());
		long nNow = android.os.SystemClock.uptimeMillis();	// a swipe over the split pages, which have no stock now
		// Each event is {action, x, time offset}: a leftward drag at y 300 from x 400 to 100 over
		// 40 ms. The test passes as long as no screen code throws on the empty list.
		for (int[] pEvent : new int[][] { { MotionEvent.ACTION_DOWN, 400, 0 }, { MotionEvent.ACTION_MOVE, 250, 20 }, { MotionEvent.ACTION_UP, 100, 40 } })
			h.top().onTouchEvent(MotionEvent.obtain(nNow, nNow + pEvent[2], pEvent[0], pEvent[1], 300, 0));
		h.pump(100);
	}

	@Test
	public void aSearchByCodeOrInitialsListsTheStockAndOpensItsTrend() throws Exception {
		HtscHost h = Open("3408");
		h.waitFor(tztActivityQueryStock.class);
		// A code prefix matches several stocks, so a list of matches is shown.
		h.type(R.id.tztItem, "6000");
		h.waitFor("the matches", () -> h.texts().contains("招商银行"));
		((android.view.View) HtscHost.find(h.top().getWindow().getDecorView(), "招商银行").getParent()).performClick();
		// Clicking the row that holds the name opens the trend for 600036.
		assertEquals("600036", h.waitFor(tztActivityTrend.class).GetStockUserInfo().GetCode());
		h.send("3408").waitFor(tztActivityQueryStock.class);	// the search screen made way for the trend
		h.type(R.id.tztItem, "ZSYH");
		// With a single match, the search opens the trend at once, without a list.
		h.waitFor("the single match", () -> h.top() instanceof tztActivityTrend);
		assertEquals("招商银行", ((tztActivityTrend) h.top()).GetStockUserInfo().GetName());
		h.send("3408").waitFor(tztActivityQueryStock.class);	// both fund types are in the local tables
		h.type(R.id.tztItem, "ZJ");
		// Initials shared by two funds list both of their names.
		h.waitFor("both funds", () -> h.texts().containsAll(Arrays.asList("紫金成长", "紫金货币")));
	}
}
