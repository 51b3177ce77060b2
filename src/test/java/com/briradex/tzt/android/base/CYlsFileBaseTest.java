/*
 * Checks CYlsFileBase's numbered files and TztLog's log file under Robolectric. The application
 * context is set before each test and logging is turned off after it.
 */
package com.briradex.tzt.android.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CYlsFileBaseTest {

	@Before
	public void setUp() {
		// A static context, set before any file is opened.
		CYlsFileBase.m_context = RuntimeEnvironment.getApplication();
	}

	@After
	public void tearDown() {
		// m_blog is static, so turning it off keeps later tests from logging.
		TztLog.m_blog = false;
	}

	@Test
	public void writtenBytesAreReadBackAndReadOnlyFilesRefuseWrites() throws Exception {
		// No file 19 exists yet, so reading gives null rather than empty bytes.
		assertNull(new CYlsFileBase(19, false).readBytes());
		new CYlsFileBase(19, true).wrireBytes("13900000000=A|B|\r\n".getBytes());
		// The second write replaces the file, as the read-back shows: only the later text is left.
		new CYlsFileBase(19, true).wrireBytes("13900000000=B|\r\n".getBytes());
		assertEquals("13900000000=B|\r\n", new String(new CYlsFileBase(19, false).readBytes()));
		try {
			// A file opened with false refuses writes with IOException.
			new CYlsFileBase(18, false).wrireBytes(new byte[1]);
			fail();
		} catch (IOException e) {
		}
	}

	@Test
	public void logGoesToItsFileOnlyWhileOnAndClearLogEmptiesIt() throws Exception {
		TztLog.e("tag", "off");
		// With m_blog off, nothing is written, not even an empty log file.
		assertFalse(CYlsFileBase.GetFile(CYlsFileBase.LOGFILE).exists());
		TztLog.m_blog = true;
		TztLog.e("tag", "行情");
		TztLog.d("tag", "two");
		String strLog = new String(new CYlsFileBase(CYlsFileBase.LOGFILE, false).readBytes(), "GBK");
		// Each entry is tag, colon, message and CRLF in GBK, written in call order for both e and
		// d.
		assertEquals("tag:行情\r\ntag:two\r\n", strLog);
		CYlsFileBase.ClearLog();
		// ClearLog leaves no content, so the read returns null, as for a missing file.
		assertNull(new CYlsFileBase(CYlsFileBase.LOGFILE, false).readBytes());
	}
}
