/*
 * Checks the host form's answers for single keys, read from the messages logged under
 * OnNotifyData: a key that no job handles, the stock-info key and the watchlist key.
 */
package com.briradex.app;

import static org.junit.Assert.assertTrue;

import com.briradex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HostKeysTest {

	@Test
	public void aKeyWithoutAJobIsAnsweredWithTheDelegatesError() throws Exception {
		HtscHost h = new HtscHost().send("3703");
		// The answer must begin with errorno -1, an error message that names the key, and the key
		// echoed back.
		assertTrue(h.lastAnswer(), h.lastAnswer().startsWith("errorno=-1\r\nerrormsg=3703功能号错误!\r\nkey=3703\r\n"));
	}

	@Test
	public void stockInfoAndWatchlistKeysAnswerWithTheServedValues() throws Exception {
		// The login through key 3201 comes first, before any quote key is sent.
		HtscHost h = new HtscHost().send("3201").login("13900000000");
		// The stock code is typed into the host's teststockcode field along with the key.
		h.send("3401", R.id.teststockcode, "600000");
		h.waitFor("3401", () -> h.lastAnswer().startsWith("key=3401"));
		// PreClose 10.25 is the previous close of 10250 that ConnectSocketTest reads for 600000,
		// divided by 1000.
		assertTrue(h.lastAnswer(), h.lastAnswer().contains("StockCode=600000\r\nStockName=浦发银行\r\nStockMark=0x1101\r\nPreClose=10.25\r\n"));
		h.send("3594");
		h.waitFor("3594", () -> h.lastAnswer().startsWith("key=3594"));
		String strAns = h.lastAnswer();
		// Each watchlist entry is a run of '|'-separated fields: code and name first, and for the
		// stock also price, change and rise.
		assertTrue(strAns, strAns.contains("1A0001|上证指数|") && strAns.contains("2A01|深证成指|") && strAns.contains("600000|浦发银行|10.31|+0.06|+0.59%|"));
	}
}
