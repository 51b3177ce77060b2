/*
 * Maps a file number n to "tzt" + n + ".dat" in the files folder of m_context. The whole file is
 * read or replaced in one call, with a stream opened and closed inside that call. Until CZZSystem
 * sets m_context every path is null: readBytes returns null, wrireBytes throws and ClearLog does
 * nothing.
 */
package com.briradex.tzt.android.base;

import android.content.Context;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A numbered file in the app's files folder: 18 holds the system login, 19 the trade accounts
 * per mobile number, LOGFILE the log that TztLog writes while m_blog is on.
 */
public class CYlsFileBase {
	public static final int LOGFILE = 20;
	static Context m_context = null;	// set by CZZSystem

	File m_File;
	/**
	 * Only an object built with bWrite true may replace the content; reading is allowed either
	 * way.
	 */
	boolean m_bWrite;

	public CYlsFileBase(int nFileID, boolean bWrite) {
		m_File = GetFile(nFileID);
		m_bWrite = bWrite;
	}

	static File GetFile(int nFileID) {
		if (m_context == null)
			return null;
		return new File(m_context.getFilesDir(), "tzt" + nFileID + ".dat");
	}

	/** The whole file, or null when it does not exist. */
	public byte[] readBytes() throws IOException {
		if (m_File == null || !m_File.exists())
			return null;
		// The array is sized from the length before reading. If the file is shorter by then,
		// readFully throws EOFException.
		byte[] pData = new byte[(int) m_File.length()];
		DataInputStream in = new DataInputStream(new FileInputStream(m_File));
		try {
			in.readFully(pData);
		} finally {
			in.close();
		}
		return pData;
	}

	/** Replaces the file's content. */
	public void wrireBytes(byte[] pData) throws IOException {
		if (m_File == null || !m_bWrite)
			throw new IOException("file not open for writing");
		// false truncates the file as it opens, so if the write then fails the old content is
		// already gone.
		FileOutputStream out = new FileOutputStream(m_File, false);
		try {
			out.write(pData);
		} finally {
			out.close();
		}
	}

	/**
	 * Nothing stays open between calls, so there is nothing to release here.
	 */
	public void close() throws IOException {
	}

	public static void ClearLog() {
		File pFile = GetFile(LOGFILE);
		if (pFile != null)
			pFile.delete();
	}
}
