package com.briradex.tzt.android.jybase;

import static org.junit.Assert.assertTrue;

import com.briradex.R;
import com.briradex.app.HtscHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** In a class of its own: the new password and the new login stay for the rest of the JVM. */
@RunWith(RobolectricTestRunner.class)
public class TradePasswordTest {

	@Test
	public void aChangedTradePasswordLogsIn() throws Exception {
		HtscHost h = TradeJobsTest.Trade();
		h.send("3831").waitFor(tztActivityJyUserpwd.class);
		h.type(R.id.tzt_pwd_edit_old, "111111").type(R.id.tzt_pwd_edit_new, "121212").type(R.id.tzt_pwd_edit_confirm, "121213").clickText("确定");
		assertTrue(h.dialog(true).contains("确认密码和新密码必须相同！"));
		h.keys(R.id.tzt_pwd_edit_confirm, "清空", "1", "2", "1", "2", "1", "2", "确定").clickText("确定");
		assertTrue(h.dialog(true).contains("密码修改成功"));
		h.send("3802");
		TradeLoginTest.TradeLogin(TradeLoginTest.OpenTradeLogin(h), "121212");
		h.waitFor("the trade login", () -> h.lastAnswer().contains("交易登录成功"));
	}

}
