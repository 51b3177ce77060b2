/*
 * Lays out a quote request. GetBytes writes the head fields at fixed offsets: type at 0, index at
 * 2, key at 4, private code at 8, m_nSize at 16 and alignment at 18. GetRequest then places the
 * head, the code again at 20 and the body at 28 in one array sized in whole 8-byte units.
 */
package com.briradex.tzt.android.structs;

import com.briradex.tzt.android.base.BytesClass;

/**
 * Head of a quote request: type, index, operator, key, private code, m_nSize (number of 8-byte
 * units after the 20-byte head), alignment; size() counts one CodeInfo after the head.
 */
public class AskData extends TztBaseClass {
	public short m_nType;
	public byte m_nIndex;
	public int m_lKey;
	public CodeInfo m_nPrivateKey = new CodeInfo();
	public short m_nSize;
	public short m_nAlignment;

	public AskData() {
	}

	public static int size() {
		// 20 head bytes plus one 8-byte CodeInfo, so 28 bytes.
		return 20 + CodeInfo.size();
	}

	public int sizeof() {
		return size();
	}

	public byte[] GetBytes() {
		byte[] pData = new byte[size()];
		System.arraycopy(BytesClass.ShortToBytes(m_nType), 0, pData, 0, 2);
		// Byte 3 is left zero.
		pData[2] = m_nIndex;
		System.arraycopy(BytesClass.IntToBytes(m_lKey), 0, pData, 4, 4);
		System.arraycopy(m_nPrivateKey.GetBytes(), 0, pData, 8, CodeInfo.size());
		System.arraycopy(BytesClass.ShortToBytes(m_nSize), 0, pData, 16, 2);
		System.arraycopy(BytesClass.ShortToBytes(m_nAlignment), 0, pData, 18, 2);
		return pData;
	}

	/** A whole request: the 20-byte head, pCode, then pBody, padded to 8-byte units. */
	public static byte[] GetRequest(short nType, byte nIndex, int nKey, CodeInfo pCode, byte[] pBody) {
		AskData pAsk = new AskData();
		pAsk.m_nType = nType;
		pAsk.m_nIndex = nIndex;
		pAsk.m_lKey = nKey;
		pAsk.m_nPrivateKey = pCode;
		// Rounded up to whole 8-byte units. A 5-byte body gives (8+5+7)/8 = 2, so the array is
		// 20+16 = 36 bytes and bytes 33 to 35 stay zero; an empty body gives 1 unit and 28 bytes.
		pAsk.m_nSize = (short) ((CodeInfo.size() + pBody.length + 7) / 8);
		byte[] pData = new byte[20 + pAsk.m_nSize * 8];
		// Only the first 20 bytes of GetBytes are used, and the code follows at 20.
		System.arraycopy(pAsk.GetBytes(), 0, pData, 0, 20);
		System.arraycopy(pCode.GetBytes(), 0, pData, 20, CodeInfo.size());
		System.arraycopy(pBody, 0, pData, 28, pBody.length);
		return pData;
	}
}
