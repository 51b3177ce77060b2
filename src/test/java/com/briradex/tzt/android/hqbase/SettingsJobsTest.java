/*
 * Robolectric tests of the settings screens reached by keys 3429, 3430 and 3431: the system config
 * list, the log and auto-push toggles, and the server list. QuoteSettings flips the two toggles on
 * the 3430 screen and backs out, so the log and push tests call it first and later screens run
 * under those settings. Shown reads the HTML last loaded into the info page's WebView. A fresh
 * ConfigWebService is constructed to read back what the screens saved, so its fields show
 * persisted state rather than the live screen.
 */
package com.briradex.tzt.android.hqbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.Spinner;
import android.widget.ToggleButton;

import com.briradex.R;
import com.briradex.app.HtscHost;
import com.briradex.tzt.android.base.TztLog;
import com.briradex.tzt.android.app.tztActivityReportListNew;
import com.briradex.tzt.android.app.tztActivityServiceSZ;
import com.briradex.tzt.android.app.tztActivityShowInfo;
import com.briradex.tzt.android.jybase.ConfigWebService;
import com.briradex.tzt.android.jybase.tztActivityJyAndHqAdd;
import com.briradex.tzt.android.jybase.tztActivityLogin;
import com.briradex.tzt.android.jybase.tztActivityWebServiceSZ;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

	/** Sets the quote settings of 3430 as a user would and leaves the screen. */
	static void QuoteSettings(HtscHost h, boolean bLog, boolean bAutoPush) {
		// The toggles are set only after the 3430 screen is up, so the views found belong to it.
		h.send("3430").waitFor(tztActivityServiceSZ.class);
		((ToggleButton) h.view(R.id.tztfskxjoumallog)).setChecked(bLog);
		((ToggleButton) h.view(R.id.tztfskxindierock)).setChecked(bAutoPush);
		// The helper backs out after changing the toggles, so callers can send the next key
		// straight away.
		h.back();
	}

	static String Shown(HtscHost h) {
		WebView pBrowser = h.waitFor(tztActivityShowInfo.class).findViewById(R.id.tzt_browser);
		// The text comes from the last loadDataWithBaseURL call recorded by Robolectric's WebView
		// shadow, not from a URL, so this helper suits pages built from strings, such as the log.
		return shadowOf(pBrowser).getLastLoadDataWithBaseURL().data;
	}

	@Test
	public void theSystemConfigListOpensAPageWithItsText() throws Exception {
		HtscHost h = new HtscHost().send("3429");
		h.waitFor(tztActivityReportListNew.class);
		h.clickText("免责声明");
		WebView pBrowser = h.waitFor(tztActivityShowInfo.class).findViewById(R.id.tzt_browser);
		// The disclaimer item loads a bundled asset by URL, and the asset itself is opened below
		// to check that it holds the item's title.
		assertEquals("file:///android_asset/tzt_duty.html", shadowOf(pBrowser).getLastLoadedUrl());
		try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("tzt_duty.html")) {
			assertTrue(new String(in.readAllBytes(), "UTF-8").contains("免责声明"));
		}
	}

	@Test
	public void loggingTurnedOnShowsLoggedLinesUntilTheLogIsCleared() throws Exception {
		HtscHost h = new HtscHost();
		// Logging is turned on first, so the 3429 message sent next is itself written to the log.
		QuoteSettings(h, true, true);
		h.send("3429").waitFor(tztActivityReportListNew.class);
		h.clickText("显示日志");
		assertTrue(Shown(h).contains("OnMsgDelay:3429"));
		h.back().waitFor(tztActivityReportListNew.class);
		h.item(R.id.tzt_il_listview, 6).item(R.id.tzt_il_listview, 5);	// 清空日志, 显示日志
		String strLog = Shown(h);
		// After the clear, the earlier 3429 line is gone, but OnMsgDelay:3595 still shows, which
		// proves logging went on after the clear.
		assertFalse(strLog.contains("OnMsgDelay:3429"));
		assertTrue(strLog.contains("OnMsgDelay:3595"));
		QuoteSettings(h, false, true);
		// The static flag is forced to true first, so the assertion below proves the constructor
		// overwrote it with the saved false.
		TztLog.m_blog = true;
		new ConfigWebService();	// as at the next start, the saved settings come back
		assertFalse(TztLog.m_blog);
	}

	@Test
	public void anAddedServerIsOfferedAndTheChoiceIsSaved() throws Exception {
		HtscHost h = new HtscHost().send("3431");
		h.waitFor(tztActivityWebServiceSZ.class);
		assertEquals("127.0.0.1", ((Spinner) h.view(R.id.tztSerJYText)).getSelectedItem());
		h.click(R.id.tztSerAddDel).waitFor(tztActivityJyAndHqAdd.class);
		h.click(R.id.tzt_addressbtn_service);
		// Adding with the address field still empty is refused with a failure dialog.
		assertTrue(h.dialog(true).contains("添加失败"));
		h.type(R.id.tzt_addresstext_service, "localhost").click(R.id.tzt_addressbtn_service);
		h.back().waitFor(tztActivityWebServiceSZ.class);
		((ToggleButton) h.view(R.id.tztSerQZHBOL)).setChecked(true);
		h.pick(R.id.tztSerJYText, "localhost");	// offered by the spinner
		assertEquals("localhost", ((Spinner) h.view(R.id.tztSerJYText)).getSelectedItem());
		h.clickText("确定");
		h.waitFor(tztActivityLogin.class);	// the links start again with a new login
		// A fresh ConfigWebService reads the saved settings, showing that both the chosen host and
		// the host list were persisted.
		ConfigWebService pSaved = new ConfigWebService();
		assertEquals("localhost", pSaved.m_sConfigJYHost);
		assertTrue(pSaved.m_alHost.contains("localhost"));
	}

	@Test
	public void theTrendTakesPushedQuotesOnlyWhileAutoPushIsOn() throws Exception {
		HtscHost h = QuoteJobsTest.Open("3201");
		QuoteSettings(h, false, false);
		StockScreensTest.OpenStock(h);
		h.waitFor("the quote", () -> StockScreensTest.Wnd(h).m_pRealData != null);
		TZTUserReportData pFirst = StockScreensTest.Wnd(h).m_pRealData;
		// With auto-push off, the same quote object stays through six seconds of pumping, so no
		// pushed quote replaced it.
		h.pump(6000);
		assertSame(pFirst, StockScreensTest.Wnd(h).m_pRealData);
		h.back();
		// Auto-push is turned back on and the stock reopened, and the test passes once the shown
		// quote object is replaced.
		QuoteSettings(h, false, true);
		StockScreensTest.OpenStock(h);
		h.waitFor("the quote", () -> StockScreensTest.Wnd(h).m_pRealData != null);
		TZTUserReportData pShown = StockScreensTest.Wnd(h).m_pRealData;
		h.waitFor("a pushed quote", () -> StockScreensTest.Wnd(h).m_pRealData != pShown);
	}
}
