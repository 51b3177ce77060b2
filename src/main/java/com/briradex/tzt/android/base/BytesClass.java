/*
 * Static helpers that convert between byte arrays and ints, shorts and strings at given offsets,
 * plus an RC4 pass that returns a new array. Reads assume the bytes exist: an offset too near the
 * end throws ArrayIndexOutOfBoundsException.
 */
package com.briradex.tzt.android.base;

import java.io.UnsupportedEncodingException;

/**
 * Byte conversions of both links: integers are little-endian, strings are GBK and end at the
 * first NUL byte.
 */
public class BytesClass {

	public static int BytesToInt(byte[] pData, int nBegin) {
		// For example, bytes 01 02 00 00 give 0x0201, which is 513; the fourth byte is shifted
		// into the sign bit, so FF FF FF FF gives -1.
		return (pData[nBegin] & 0xff) | ((pData[nBegin + 1] & 0xff) << 8)
				| ((pData[nBegin + 2] & 0xff) << 16) | ((pData[nBegin + 3] & 0xff) << 24);
	}

	public static short BytesToShort(byte[] pData, int nBegin) {
		return (short) ((pData[nBegin] & 0xff) | ((pData[nBegin + 1] & 0xff) << 8));
	}

	public static String BytesToString(byte[] pData, int nBegin, int nLen) {
		return BytesToString(pData, nBegin, nLen, "GBK");
	}

	public static String BytesToString(byte[] pData, int nBegin, int nLen, String strCharset) {
		int nEnd = nBegin;
		// Stops at the first NUL byte, after nLen bytes, or at the end of the array, whichever
		// comes first; an unknown charset gives an empty string.
		while (nEnd < nBegin + nLen && nEnd < pData.length && pData[nEnd] != 0)
			nEnd++;
		try {
			return new String(pData, nBegin, nEnd - nBegin, strCharset);
		} catch (UnsupportedEncodingException e) {
			return "";
		}
	}

	public static byte[] IntToBytes(int nValue) {
		return new byte[] { (byte) nValue, (byte) (nValue >> 8), (byte) (nValue >> 16), (byte) (nValue >> 24) };
	}

	public static byte[] ShortToBytes(short nValue) {
		return new byte[] { (byte) nValue, (byte) (nValue >> 8) };
	}

	/**
	 * RC4 over the first nLen bytes. Both ends of the trade link call it with the same key; an
	 * empty key leaves the bytes unchanged.
	 */
	public static byte[] RC4(byte[] pData, int nLen, String strKey) {
		byte[] pRet = new byte[nLen];
		// The input is copied first and only the copy is XORed, so the caller's array is never
		// changed.
		System.arraycopy(pData, 0, pRet, 0, nLen);
		if (strKey == null || strKey.length() <= 0)
			return pRet;
		byte[] pKey = strKey.getBytes();
		int[] s = new int[256];
		int i, j = 0, t;
		for (i = 0; i < 256; i++)
			s[i] = i;
		for (i = 0; i < 256; i++) {
			// Standard RC4 key scheduling; running the result through again with the same key
			// restores the data.
			j = (j + s[i] + (pKey[i % pKey.length] & 0xff)) & 0xff;
			t = s[i]; s[i] = s[j]; s[j] = t;
		}
		i = 0;
		j = 0;
		for (int k = 0; k < nLen; k++) {
			i = (i + 1) & 0xff;
			j = (j + s[i]) & 0xff;
			t = s[i]; s[i] = s[j]; s[j] = t;
			pRet[k] ^= s[(s[i] + s[j]) & 0xff];
		}
		return pRet;
	}
}
