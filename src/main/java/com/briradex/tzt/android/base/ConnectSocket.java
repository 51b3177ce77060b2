/*
 * Wraps a blocking Socket with a byte buffer for outgoing data. Callers fill the buffer with
 * write, writeByte, writeBytes or writehead, and flush then sends it in one write. Connect closes
 * any old link first and swaps the new streams in under the lock. available and read take their
 * own copy of m_In, so a close on another thread makes them fail with 0 or -1 rather than see null
 * halfway. Link failures come back as false, 0 or -1 instead of exceptions.
 */
package com.briradex.tzt.android.base;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * A TCP link. Writes collect in a send buffer that flush sends in one piece; reads block until
 * the asked length has arrived.
 */
public class ConnectSocket {
	int m_nConnectType;
	boolean m_bJy;
	String m_strHost = "";
	int m_nPort = 0;
	Socket m_Socket = null;
	InputStream m_In = null;
	OutputStream m_Out = null;
	/**
	 * Pending bytes; close, ClearSendData, writehead and every flush clear them.
	 */
	final ByteArrayOutputStream m_SendData = new ByteArrayOutputStream();

	public ConnectSocket(int nConnectType, boolean bJy) {
		m_nConnectType = nConnectType;
		m_bJy = bJy;
	}

	public void SetAddPort(String strHost, int nPort) {
		m_strHost = strHost;
		m_nPort = nPort;
	}

	public boolean Connect(String strHost, int nPort) {
		close();
		SetAddPort(strHost, nPort);
		try {
			Socket pSocket = new Socket();
			// A connect that takes longer than 10 seconds fails. The socket is built outside the
			// lock, so close and the buffer writes are not held up while it waits.
			pSocket.connect(new InetSocketAddress(strHost, nPort), 10000);
			// Nagle's delay is off, so each flushed request leaves at once instead of waiting to
			// be merged.
			pSocket.setTcpNoDelay(true);
			synchronized (this) {
				m_Socket = pSocket;
				m_In = pSocket.getInputStream();
				m_Out = pSocket.getOutputStream();
			}
			return true;
		} catch (IOException e) {
			TztLog.e("ConnectSocket", "Connect:" + strHost + ":" + nPort + ":" + e.getMessage());
			return false;
		}
	}

	/**
	 * Errors while closing are ignored; the fields and the buffer are reset either way.
	 */
	public synchronized void close() {
		try {
			if (m_Socket != null)
				m_Socket.close();
		} catch (IOException e) {
		}
		m_Socket = null;
		m_In = null;
		m_Out = null;
		m_SendData.reset();
	}

	public void DisConnect() {
		close();
	}

	/** Called while nothing is available: waits a moment instead of spinning. */
	public void reset() {
		try {
			Thread.sleep(5);
		} catch (InterruptedException e) {
		}
	}

	public synchronized void ClearSendData() {
		m_SendData.reset();
	}

	/** Bytes that can be read now; 0 on a broken or closed link. */
	public int available() {
		InputStream in = m_In;
		try {
			return in == null ? 0 : in.available();
		} catch (IOException e) {
			return 0;
		}
	}

	/** Reads exactly nLen bytes; -1 when the link ends or breaks first. */
	public int read(byte[] pData, int nBegin, int nLen) {
		InputStream in = m_In;
		if (in == null)
			return -1;
		int nRead = 0;
		try {
			// in.read may return fewer bytes than asked, so the loop repeats. For nLen 10 it might
			// read 4 and then 6; a block with no data waits.
			while (nRead < nLen) {
				int n = in.read(pData, nBegin + nRead, nLen - nRead);
				if (n < 0)
					return -1;
				nRead += n;
			}
		} catch (IOException e) {
			return -1;
		}
		return nRead;
	}

	public synchronized void write(byte[] pData, int nBegin, int nLen) throws IOException {
		m_SendData.write(pData, nBegin, nLen);
	}

	public synchronized void writeByte(int nValue) throws IOException {
		m_SendData.write(nValue);
	}

	public synchronized void writeBytes(String strValue) throws IOException {
		m_SendData.write(strValue.getBytes());
	}

	public synchronized void writehead(byte[] pData, int nBegin, int nLen, boolean bHeart) throws IOException {
		// A head starts a new message: anything written to the buffer before it is discarded.
		m_SendData.reset();
		write(pData, nBegin, nLen);
	}

	public void writehead(byte[] pData, int nBegin, int nLen) throws IOException {
		writehead(pData, nBegin, nLen, false);
	}

	/** Sends the buffer in one write; false when the link is not open or breaks. */
	public synchronized boolean flush() throws IOException {
		// The buffer is emptied before the link is checked, so on a closed link the pending data
		// is lost, not kept for later.
		byte[] pData = m_SendData.toByteArray();
		m_SendData.reset();
		if (m_Out == null)
			return false;
		try {
			m_Out.write(pData);
			m_Out.flush();
			return true;
		} catch (IOException e) {
			return false;
		}
	}
}
