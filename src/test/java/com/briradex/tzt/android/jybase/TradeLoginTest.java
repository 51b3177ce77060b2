/*
 * Robolectric tests of the trade login screen, driven through HtscHost. OpenTradeLogin sends 3801,
 * passes the system login screen when that screen is on top, and then waits for
 * tztActivityjylogin. TradeLogin types a password and presses login. The tests cover a refused and
 * then an accepted password, a logout after which 3829 brings the login screen back, and an
 * account that is added, remembered and cleared. The login state read through
 * ExchangeDealAns.IsTradeLogin(1L) outlives a single test, so each test checks it first instead of
 * relying on the order JUnit picks.
 */
package com.briradex.tzt.android.jybase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;
import android.widget.ToggleButton;

import com.briradex.R;
import com.briradex.app.HtscHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TradeLoginTest {

	/** Sends 3801 for the account and logs in on the system login screen where one comes first. */
	static HtscHost OpenTradeLogin(HtscHost h) {
		return OpenTradeLogin(h, "10012345");
	}

	/** With an empty account the screen offers the accounts it remembers. */
	static HtscHost OpenTradeLogin(HtscHost h, String strAccount) {
		// The instanceof check makes the helper work whether or not the system login has already
		// been passed earlier in the same JVM, so tests can call it repeatedly.
		h.send("3801", R.id.testaccount, strAccount);
		if (h.top() instanceof tztActivityLogin)
			h.login("13900000000");
		h.waitFor(tztActivityjylogin.class);
		return h;
	}

	static void TradeLogin(HtscHost h, String strPassword) {
		h.type(R.id.tzt_pwd_in, strPassword).click(R.id.tzt_login_click);
	}

	@Test
	public void theAccountLogsInWithItsPasswordAndAWrongOneIsRefusedByTheServer() throws Exception {
		HtscHost h = OpenTradeLogin(new HtscHost());
		assertEquals("10012345", h.<android.widget.TextView>view(R.id.tzt_logname_in).getText().toString());
		// The wrong password must come back as a toast, and the screen stays open for the second
		// try.
		TradeLogin(h, "000000");
		assertTrue(h.toast().contains("账号或密码错误"));
		// The password is cleared and then entered again key by key, so no digits from the refused
		// try remain in the field.
		h.keys(R.id.tzt_pwd_in, "清空", "1", "1", "1", "1", "1", "1", "确定").click(R.id.tzt_login_click);
		// The wait lets the answer arrive first; the exact comparison then pins the whole reply,
		// including its CRLF separators and the order of the fields.
		h.waitFor("the trade login", () -> h.lastAnswer().contains("交易登录成功"));
		assertEquals("key=3801\r\nerrorno=1\r\nerrormsg=交易登录成功\r\nMOBILE=13900000000\r\njyaccount=10012345\r\n", h.lastAnswer());
		// Checks that a successful login also sets the state that the other tests test for.
		assertTrue(ExchangeDealAns.IsTradeLogin(1L));
	}

	@Test
	public void theLogoutEndsTheSessionSoAQueryAsksForTheLoginAgain() throws Exception {
		HtscHost h = new HtscHost();
		if (!ExchangeDealAns.IsTradeLogin(1L)) {	// the other test of the class may have logged in
			TradeLogin(OpenTradeLogin(h), "111111");
			h.waitFor("the trade login", () -> h.lastAnswer().contains("交易登录成功"));
		}
		h.send("3802");
		assertEquals("key=3802\r\nerrorno=1\r\nerrormsg=交易登出成功\r\n", h.lastAnswer());
		// After the logout, the query 3829 must lead to the trade login screen rather than to a
		// result.
		h.send("3829");
		h.waitFor(tztActivityjylogin.class);
	}

	@Test
	public void anAddedAccountLogsInAndIsForgottenAgain() throws Exception {
		HtscHost h = new HtscHost();
		// Logging out first makes 3801 with an empty account open the login screen that lists the
		// remembered accounts and has the add button.
		if (ExchangeDealAns.IsTradeLogin(1L))
			h.send("3802");
		OpenTradeLogin(h, "").clickText("添加").waitFor(TztJYActivityAddAccount.class);
		// The first broker's two branches must have loaded before the broker is switched.
		// Otherwise the wait for zero below could pass on a list that was never filled.
		h.waitFor("the branches", () -> ((Spinner) h.view(R.id.tzt_addaccount_spinner_yyb)).getCount() == 2);
		h.pick(R.id.tzt_addaccount_spinner_qslist, "示例第二证券");	// a broker without branches
		h.waitFor("no branches", () -> ((Spinner) h.view(R.id.tzt_addaccount_spinner_yyb)).getCount() == 0);
		h.clickText("添加");
		// With no branch to choose, adding must be refused with a dialog.
		assertTrue(h.dialog(true).contains("没有相应的信息来添加账号"));
		h.pick(R.id.tzt_addaccount_spinner_qslist, "示例证券");
		h.waitFor("the branches", () -> ((Spinner) h.view(R.id.tzt_addaccount_spinner_yyb)).getCount() == 2);
		((Spinner) h.view(R.id.tzt_addaccount_spinner_yyb)).setSelection(1);	// 示例第二营业部, with a communication password
		assertTrue(HtscHost.OnScreen(h.view(R.id.tzttoolbar)));	// the toolbar under the rows
		// The compass field is filled because the selected branch asks for a communication
		// password.
		h.pump(100).type(R.id.tzt_addaccount_edit_account, "20054321").type(R.id.tzt_addaccount_edit_password, "123123").type(R.id.tzt_addaccount_edit_compass, "123123").clickText("添加");
		assertEquals("添加成功", h.toast());
		h.back().waitFor(tztActivityjylogin.class);
		h.type(R.id.tzt_logname_in, "20054321").type(R.id.tzt_pwd_in, "123123");
		((ToggleButton) h.view(R.id.tzt_remuserpwd)).setChecked(true);	// 记住账号
		h.click(R.id.tzt_login_click);
		// Waiting on jyaccount=20054321 instead of the success text keeps an earlier login in the
		// same JVM from satisfying the wait.
		h.waitFor("the login", () -> h.lastAnswer().contains("jyaccount=20054321"));
		h.send("3802");
		// pLogin is kept so that its m_ayAccount list can be checked after the account is cleared.
		tztActivityjylogin pLogin = OpenTradeLogin(h, "").waitFor(tztActivityjylogin.class);
		assertEquals("20054321", h.<android.widget.TextView>view(R.id.tzt_logname_in).getText().toString());
		h.clickText("添加").waitFor(TztJYActivityAddAccount.class);
		h.back().waitFor(tztActivityjylogin.class);	// the remembered accounts are read again
		// Clearing asks for a confirmation that names the account. After it is accepted, the
		// account must be gone from both the screen's list and the name field.
		h.clickText("清除账号");
		assertTrue(h.dialog(true).contains("确定删除帐户为20054321的记录吗?"));
		assertFalse(pLogin.m_ayAccount.contains("20054321"));
		assertEquals("", h.<android.widget.TextView>view(R.id.tzt_logname_in).getText().toString());
	}
}
