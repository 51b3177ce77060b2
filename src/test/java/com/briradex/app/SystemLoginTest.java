/*
 * Checks the system login that key 3201 brings up. A valid mobile number logs in and the host gets
 * a success answer, while a short number is refused with a message box and the login screen stays.
 */
package com.briradex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.briradex.R;
import com.briradex.tzt.android.jybase.tztActivityLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SystemLoginTest {

	@Test
	public void theStandInsUserLogsInAndTheHostIsTold() throws Exception {
		HtscHost h = new HtscHost().send("3201").login("13900000000");
		// The whole answer is compared, so the field order and the CRLF after each line are part
		// of the check.
		assertEquals("key=3201\r\nerrorno=1\r\nerrormsg=用户登录成功\r\nMOBILE=13900000000\r\n", h.lastAnswer());
		// The login screen has finished and the host is on top again.
		assertTrue(h.top() instanceof htscapp);
	}

	@Test
	public void aWrongNumberIsRefusedByTheScreen() throws Exception {
		HtscHost h = new HtscHost().send("3201");
		h.waitFor(tztActivityLogin.class);
		assertFalse(h.texts().contains("密码"));	// hidden with its field in this login type
		// Five digits is too short for a mobile number.
		h.type(R.id.tzt_login_mobilecode, "12345").click(R.id.tzt_btnreg);
		assertTrue(h.dialog(true).contains("请输入正确的手机号"));
		// Pressing OK on the box only closes it; the login screen stays on top.
		assertTrue(h.top() instanceof tztActivityLogin);
	}
}
