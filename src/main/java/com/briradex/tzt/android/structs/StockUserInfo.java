/*
 * Represents one stock and converts it to and from a fixed 32-byte record. GetBytes writes the
 * record; the static ReadData reads one record at an offset and returns where the next one begins,
 * so a caller can walk an array of records by feeding each result back in. Copy, and
 * StockInitInfo.GetStockUserInfo through it, duplicate a stock without sharing its CodeInfo.
 */
package com.briradex.tzt.android.structs;

import com.briradex.tzt.android.base.BytesClass;

import java.io.UnsupportedEncodingException;

/**
 * A stock: code, name, previous close and 5-day volume. As bytes (32): name[16] GBK NUL-padded,
 * CodeInfo, int previous close, int 5-day volume.
 */
public class StockUserInfo extends TztBaseClass {
	public CodeInfo m_ciStockCode = new CodeInfo();
	public String m_cStockName = "";
	public int m_lPrevClose;
	public int m_l5DayVol;

	public StockUserInfo() {
	}

	public static int size() {
		// The fixed offsets in GetBytes and ReadData (16, 24, 28) take CodeInfo.size() to be 8,
		// which gives 16 + 8 + 8 = 32.
		return 16 + CodeInfo.size() + 8;
	}

	public int sizeof() {
		return size();
	}

	public void Copy(StockUserInfo pStock) {
		// A null source leaves this stock unchanged.
		if (pStock == null)
			return;
		// A new CodeInfo is made so that the two stocks never share one code object.
		m_ciStockCode = new CodeInfo();
		m_ciStockCode.m_cCodeType = pStock.m_ciStockCode.m_cCodeType;
		m_ciStockCode.m_cCode = pStock.m_ciStockCode.m_cCode;
		m_cStockName = pStock.m_cStockName;
		m_lPrevClose = pStock.m_lPrevClose;
		m_l5DayVol = pStock.m_l5DayVol;
	}

	public String GetName() {
		return m_cStockName;
	}

	public String GetCode() {
		return m_ciStockCode.m_cCode;
	}

	public boolean Compare(CodeInfo pCode) {
		return m_ciStockCode.CompareCodeInfo(pCode);
	}

	public byte[] GetBytes() {
		// The new array starts all zero, so a name shorter than 16 bytes is followed by NUL bytes.
		byte[] pData = new byte[size()];
		String strName = m_cStockName;
		byte[] pName;
		try {
			pName = strName.getBytes("GBK");
			// Drops trailing characters until the GBK bytes fit in 16. A name of nine Chinese
			// characters (18 bytes) loses one character and keeps 16 bytes, so a double-byte
			// character is never cut in half.
			while (pName.length > 16) {
				strName = strName.substring(0, strName.length() - 1);
				pName = strName.getBytes("GBK");
			}
		} catch (UnsupportedEncodingException e) {
			// If GBK is unavailable, the name field stays all NUL.
			pName = new byte[0];
		}
		System.arraycopy(pName, 0, pData, 0, pName.length);
		System.arraycopy(m_ciStockCode.GetBytes(), 0, pData, 16, CodeInfo.size());
		System.arraycopy(BytesClass.IntToBytes(m_lPrevClose), 0, pData, 24, 4);
		System.arraycopy(BytesClass.IntToBytes(m_l5DayVol), 0, pData, 28, 4);
		return pData;
	}

	/** Reads one record at nBegin; returns the offset after it, or -1 when it does not fit. */
	public static int ReadData(StockUserInfo pStock, byte[] pData, int nBegin) {
		// Example: in a 64-byte buffer, a record at 32 ends at 64 and is read, but one at 40 would
		// end at 72 and gives -1. pStock and its m_ciStockCode are filled in place, so both must
		// exist.
		if (pData == null || nBegin < 0 || nBegin + size() > pData.length)
			return -1;
		// BytesToString stops at the first NUL, as BytesClassTest shows, so the padding does not
		// reach the name.
		pStock.m_cStockName = BytesClass.BytesToString(pData, nBegin, 16);
		CodeInfo.ReadData(pStock.m_ciStockCode, pData, nBegin + 16);
		pStock.m_lPrevClose = BytesClass.BytesToInt(pData, nBegin + 24);
		pStock.m_l5DayVol = BytesClass.BytesToInt(pData, nBegin + 28);
		return nBegin + size();
	}
}
