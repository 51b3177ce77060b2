/*
 * Writes, reads and compares the 8-byte code record that follows a quote request head.
 */
package com.briradex.tzt.android.structs;

import com.briradex.tzt.android.base.BytesClass;

/**
 * A stock code on the wire: short code type, then 6 code bytes (ASCII, NUL-padded).
 */
public class CodeInfo extends TztBaseClass {
	public short m_cCodeType = 0;
	public String m_cCode = "";

	public CodeInfo() {
	}

	public static int size() {
		return 8;
	}

	public int sizeof() {
		return size();
	}

	public byte[] GetBytes() {
		byte[] pData = new byte[size()];
		System.arraycopy(BytesClass.ShortToBytes(m_cCodeType), 0, pData, 0, 2);
		// getBytes uses the platform default charset. Past 6 bytes the code is cut off, and a
		// shorter code leaves zeros: "12" fills bytes 2 and 3, and bytes 4 to 7 stay 0.
		byte[] pCode = m_cCode.getBytes();
		System.arraycopy(pCode, 0, pData, 2, Math.min(pCode.length, 6));
		return pData;
	}

	/** Same type and code; NUL padding read off the socket does not count. */
	public boolean CompareCodeInfo(CodeInfo pCode) {
		// String.trim drops every character up to U+0020, NUL included, so "12" matches "12" read
		// back with four NUL bytes.
		return pCode != null && pCode.m_cCodeType == m_cCodeType && pCode.m_cCode.trim().equals(m_cCode.trim());
	}

	public static int ReadData(CodeInfo pCode, byte[] pData, int nBegin) {
		pCode.m_cCodeType = BytesClass.BytesToShort(pData, nBegin);
		pCode.m_cCode = BytesClass.BytesToString(pData, nBegin + 2, 6);
		// Always advances 8 bytes, whatever the code's length.
		return nBegin + size();
	}
}
