/*
 * Robolectric tests that change the trade password and the fund password on tztActivityJyUserpwd,
 * starting from the logged-in host that TradeJobsTest.Trade() returns. The trade test logs out and
 * back in with the new password through TradeLoginTest's helpers. The fund test checks that the
 * old fund password is refused without ending the trade session, and that the new password then
 * opens the query 940018.
 */
package com.briradex.tzt.android.jybase;

import static org.junit.Assert.assertEquals;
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
		// The confirmation deliberately differs from the new password, so the first press must be
		// refused before the corrected entry is accepted.
		h.type(R.id.tzt_pwd_edit_old, "111111").type(R.id.tzt_pwd_edit_new, "121212").type(R.id.tzt_pwd_edit_confirm, "121213").clickText("确定");
		assertTrue(h.dialog(true).contains("确认密码和新密码必须相同！"));
		h.keys(R.id.tzt_pwd_edit_confirm, "清空", "1", "2", "1", "2", "1", "2", "确定").clickText("确定");
		assertTrue(h.dialog(true).contains("密码修改成功"));
		h.send("3802");
		TradeLoginTest.TradeLogin(TradeLoginTest.OpenTradeLogin(h), "121212");
		h.waitFor("the trade login", () -> h.lastAnswer().contains("交易登录成功"));
	}

	@Test
	public void aChangedZijinPasswordOpensTheZijinAccount() throws Exception {
		HtscHost h = TradeJobsTest.Trade();
		// 4019 opens the password screen for the fund account and its current password; the
		// spinner then switches the type to the fund password.
		h.send("4019", R.id.testcardno, "20054321", R.id.testcardnopass, "222222").waitFor(tztActivityJyUserpwd.class);
		h.pick(R.id.tzt_pwd_spinner_type, "资金密码");
		h.type(R.id.tzt_pwd_edit_old, "222222").type(R.id.tzt_pwd_edit_new, "555555").type(R.id.tzt_pwd_edit_confirm, "555555").clickText("确定");
		assertTrue(h.dialog(true).contains("密码修改成功"));
		h.back();
		// This send leaves testcardnopass unset and must be refused; the next send supplies the
		// new password, and the query proves that it works.
		h.send("4018");
		h.waitFor("the refusal", () -> h.lastAnswer().startsWith("key=4018"));
		assertEquals("key=4018\r\nerrorno=-1\r\nerrormsg=资金账号或密码错误\r\n", h.lastAnswer());
		assertTrue(ExchangeDealAns.IsTradeLogin(1L) && h.top() instanceof com.briradex.app.htscapp);	// no logout, no login screen
		h.send("4018", R.id.testcardnopass, "555555");
		TradeJobsTest.Query(h, "940018");
	}

}
