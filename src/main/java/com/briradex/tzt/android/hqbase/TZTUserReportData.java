/*
 * Decodes fixed 136-byte realtime records from a quote answer. ReadList walks the records after a
 * 4-byte head and hands each offset to ReadData. ReadData fills one object and returns where the
 * next record starts. Reading stops at the first record that would run past the buffer.
 */
package com.briradex.tzt.android.hqbase;

import com.briradex.tzt.android.base.BytesClass;
import com.briradex.tzt.android.structs.CodeInfo;
import com.briradex.tzt.android.structs.StockUserInfo;

import java.util.LinkedList;

/**
 * The realtime record of one stock (136 bytes): CodeInfo, name[16], int previous close, open,
 * high, low, latest, volume (shares), float money (yuan), int buy price[5], buy volume[5], sell
 * price[5], sell volume[5], minutes since the open.
 */
public class TZTUserReportData {
	public static final int SIZE = 136;

	public StockUserInfo m_pStock = new StockUserInfo();
	public int m_lOpen;
	public int m_lMaxPrice;
	public int m_lMinPrice;
	public int m_lNewPrice;
	public int m_lTotal;
	public float m_fMoney;
	public int[] m_lBuyPrice = new int[5];
	public int[] m_lBuyCount = new int[5];
	public int[] m_lSellPrice = new int[5];
	public int[] m_lSellCount = new int[5];
	public int m_nTime;

	/** Reads one record at nBegin; returns the offset after it, or -1 when it does not fit. */
	public static int ReadData(TZTUserReportData pData, byte[] pBuf, int nBegin) {
		// The whole record is checked before any byte is read, so a short tail leaves pData
		// unchanged and returns -1.
		if (pBuf == null || nBegin < 0 || nBegin + SIZE > pBuf.length)
			return -1;
		nBegin = CodeInfo.ReadData(pData.m_pStock.m_ciStockCode, pBuf, nBegin);
		pData.m_pStock.m_cStockName = BytesClass.BytesToString(pBuf, nBegin, 16);
		nBegin += 16;
		int[] pValue = new int[6];
		for (int i = 0; i < 6; i++, nBegin += 4)
			pValue[i] = BytesClass.BytesToInt(pBuf, nBegin);
		pData.m_pStock.m_lPrevClose = pValue[0];
		pData.m_lOpen = pValue[1];
		pData.m_lMaxPrice = pValue[2];
		pData.m_lMinPrice = pValue[3];
		pData.m_lNewPrice = pValue[4];
		pData.m_lTotal = pValue[5];
		// The money field is a float stored as its raw 32-bit pattern.
		pData.m_fMoney = Float.intBitsToFloat(BytesClass.BytesToInt(pBuf, nBegin));
		nBegin += 4;
		// Twenty ints follow in this order: five buy prices, five buy volumes, five sell prices,
		// five sell volumes.
		for (int[] pLevel : new int[][] { pData.m_lBuyPrice, pData.m_lBuyCount, pData.m_lSellPrice, pData.m_lSellCount })
			for (int i = 0; i < 5; i++, nBegin += 4)
				pLevel[i] = BytesClass.BytesToInt(pBuf, nBegin);
		pData.m_nTime = BytesClass.BytesToInt(pBuf, nBegin);
		return nBegin + 4;
	}

	/** The records after a 4-byte head whose short at nCountOffset is their count. */
	public static TZTUserReportData[] ReadList(byte[] pBuf, int nCountOffset) {
		LinkedList<TZTUserReportData> ayData = new LinkedList<TZTUserReportData>();
		// A buffer under 4 bytes yields an empty array, and records always start at offset 4,
		// whatever nCountOffset is.
		int nCount = pBuf != null && pBuf.length >= 4 ? BytesClass.BytesToShort(pBuf, nCountOffset) : 0;
		for (int i = 0, nBegin = 4; i < nCount; i++) {
			TZTUserReportData pRow = new TZTUserReportData();
			nBegin = ReadData(pRow, pBuf, nBegin);
			// A count larger than the data only shortens the result: 4 + 2 × 136 = 276 bytes with
			// a count of 3 gives two records.
			if (nBegin < 0)
				break;
			ayData.add(pRow);
		}
		return ayData.toArray(new TZTUserReportData[0]);
	}
}
