/*
 * Encodes the head of a compound request as four bytes: the type at offset 0 and the count of
 * following requests at offset 2, each written by BytesClass.ShortToBytes.
 */
package com.briradex.tzt.android.structs;

import com.briradex.tzt.android.base.BytesClass;

/**
 * Head of a compound request: type (0x8FFE) and the number of requests that follow.
 */
public class CompAskData extends TztBaseClass {
	public short m_nType;
	public short m_nAsk;

	public static int size() {
		return 4;
	}

	public int sizeof() {
		return size();
	}

	/**
	 * Both shorts use the byte order of ShortToBytes, low byte first as BytesClassTest shows, so a
	 * count of 3 is written as 03 00.
	 */
	public byte[] GetBytes() {
		byte[] pData = new byte[size()];
		System.arraycopy(BytesClass.ShortToBytes(m_nType), 0, pData, 0, 2);
		System.arraycopy(BytesClass.ShortToBytes(m_nAsk), 0, pData, 2, 2);
		return pData;
	}
}
