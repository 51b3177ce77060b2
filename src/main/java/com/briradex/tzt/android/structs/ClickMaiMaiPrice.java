/*
 * Packs the order to open into a fixed-size byte record for an intent extra and reads it back,
 * splitting the price's 64 bits into a low and a high 32-bit half.
 */
package com.briradex.tzt.android.structs;

import com.briradex.tzt.android.base.BytesClass;

/**
 * An order to open: stock, 1 buy or 2 sell, price. As bytes: StockUserInfo, byte, double as
 * little-endian long bits.
 */
public class ClickMaiMaiPrice extends TztBaseClass {
	public StockUserInfo m_pStock = new StockUserInfo();
	public byte m_bBuy;
	public double m_fPrice;

	public ClickMaiMaiPrice() {
	}

	public static int size() {
		return StockUserInfo.size() + 1 + 8;
	}

	public int sizeof() {
		return size();
	}

	public byte[] GetBytes() {
		byte[] pData = new byte[size()];
		// A null stock is written as an empty StockUserInfo so the record keeps its size.
		StockUserInfo pStock = m_pStock == null ? new StockUserInfo() : m_pStock;
		int nBegin = StockUserInfo.size();
		System.arraycopy(pStock.GetBytes(), 0, pData, 0, nBegin);
		pData[nBegin] = m_bBuy;
		long lPrice = Double.doubleToLongBits(m_fPrice);
		// The low 32 bits go first at nBegin+1, and the high 32 bits follow at nBegin+5.
		System.arraycopy(BytesClass.IntToBytes((int) lPrice), 0, pData, nBegin + 1, 4);
		System.arraycopy(BytesClass.IntToBytes((int) (lPrice >>> 32)), 0, pData, nBegin + 5, 4);
		return pData;
	}

	/** Reads one record at nBegin; returns the offset after it, or -1 when it does not fit. */
	public static int ReadData(ClickMaiMaiPrice pPrice, byte[] pData, int nBegin) {
		// The whole record must fit before anything is written into pPrice, so on -1 pPrice is
		// left untouched.
		if (pData == null || nBegin < 0 || nBegin + size() > pData.length)
			return -1;
		pPrice.m_pStock = new StockUserInfo();
		// nBegin moves past the stock by the offset that StockUserInfo.ReadData returns.
		nBegin = StockUserInfo.ReadData(pPrice.m_pStock, pData, nBegin);
		pPrice.m_bBuy = pData[nBegin];
		// The low half is masked to 32 bits so a negative int does not set the high bits in the
		// OR. The high half needs no mask because the shift by 32 pushes its sign extension out.
		long lLow = BytesClass.BytesToInt(pData, nBegin + 1) & 0xffffffffL;
		long lHigh = BytesClass.BytesToInt(pData, nBegin + 5);
		pPrice.m_fPrice = Double.longBitsToDouble((lHigh << 32) | lLow);
		return nBegin + 9;
	}
}
