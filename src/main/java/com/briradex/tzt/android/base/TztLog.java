/*
 * Sends each message to android.util.Log at its level. WriteLog then appends "tag:message" plus
 * CRLF, encoded as GBK, to the log file.
 */
package com.briradex.tzt.android.base;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Logging. While m_blog is on, every line also goes to the log file (CYlsFileBase.LOGFILE).
 */
public class TztLog {
	public static boolean m_blog = false;

	public static void e(String strTag, String strMsg) {
		Log.e(strTag, strMsg);
		WriteLog(strTag, strMsg);
	}

	public static void d(String strTag, String strMsg) {
		Log.d(strTag, strMsg);
		WriteLog(strTag, strMsg);
	}

	public static void i(String strTag, String strMsg) {
		Log.i(strTag, strMsg);
		WriteLog(strTag, strMsg);
	}

	/**
	 * synchronized so lines from several threads do not mix. The file is opened in append mode and
	 * closed for each line.
	 */
	static synchronized void WriteLog(String strTag, String strMsg) {
		if (!m_blog)
			return;
		File pFile = CYlsFileBase.GetFile(CYlsFileBase.LOGFILE);
		// null until CYlsFileBase has a context; such lines go only to android.util.Log.
		if (pFile == null)
			return;
		try {
			FileOutputStream out = new FileOutputStream(pFile, true);
			out.write((strTag + ":" + strMsg + "\r\n").getBytes("GBK"));
			out.close();
		} catch (IOException e) {
		}
	}
}
