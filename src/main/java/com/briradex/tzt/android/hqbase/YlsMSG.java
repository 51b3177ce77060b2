/*
 * Serializes a message with an untyped wParam into bytes and rebuilds it again. GetBytes writes a
 * nine-byte header and then wParam's own encoding, chosen by its runtime type. ReadData reads the
 * header and uses the type byte to pick the decoder. It returns the offset just past the message,
 * so several messages can be read back to back from one array.
 */
package com.briradex.tzt.android.hqbase;

import com.briradex.tzt.android.base.BytesClass;
import com.briradex.tzt.android.structs.ClickMaiMaiPrice;
import com.briradex.tzt.android.structs.StockUserInfo;

import java.io.UnsupportedEncodingException;

/**
 * A message kept across a login screen. As bytes: int message, int lParam, a byte naming the
 * runtime type of wParam (the TLPARAM numbers: 0 none, 1 stock, 3 Integer, 5 String,
 * 7 ClickMaiMaiPrice), then wParam itself.
 */
public class YlsMSG {
	public int message;
	public Object wParam;
	public int lParam;

	public byte[] GetBytes() {
		byte nType = 0;
		byte[] pParam = new byte[0];
		if (wParam instanceof StockUserInfo) {
			nType = 1;
			pParam = ((StockUserInfo) wParam).GetBytes();
		} else if (wParam instanceof Integer) {
			nType = 3;
			pParam = BytesClass.IntToBytes((Integer) wParam);
		} else if (wParam instanceof String) {
			nType = 5;
			try {
				// A string is written as a four-byte length followed by its GBK bytes, so the
				// reader knows where it ends.
				byte[] pText = ((String) wParam).getBytes("GBK");
				pParam = new byte[4 + pText.length];
				System.arraycopy(BytesClass.IntToBytes(pText.length), 0, pParam, 0, 4);
				System.arraycopy(pText, 0, pParam, 4, pText.length);
			} catch (UnsupportedEncodingException e) {
				// getBytes fails before pParam is assigned, so no payload is written and the
				// reader sees type 0 with a null wParam.
				nType = 0;
			}
		} else if (wParam instanceof ClickMaiMaiPrice) {
			nType = 7;
			pParam = ((ClickMaiMaiPrice) wParam).GetBytes();
		}
		// The header holds message at offset 0, lParam at 4 and the type byte at 8; wParam's bytes
		// follow from 9. Any other wParam type, or null, writes type 0 with nothing after it.
		byte[] pData = new byte[9 + pParam.length];
		System.arraycopy(BytesClass.IntToBytes(message), 0, pData, 0, 4);
		System.arraycopy(BytesClass.IntToBytes(lParam), 0, pData, 4, 4);
		pData[8] = nType;
		System.arraycopy(pParam, 0, pData, 9, pParam.length);
		return pData;
	}

	/** Reads a message at nBegin; returns the offset after it, or -1 when the bytes are not one. */
	public static int ReadData(YlsMSG pMsg, byte[] pData, int nBegin) {
		// At least the nine header bytes must fit after nBegin, or nothing is read.
		if (pMsg == null || pData == null || nBegin < 0 || nBegin + 9 > pData.length)
			return -1;
		pMsg.message = BytesClass.BytesToInt(pData, nBegin);
		pMsg.lParam = BytesClass.BytesToInt(pData, nBegin + 4);
		byte nType = pData[nBegin + 8];
		nBegin += 9;
		switch (nType) {
		case 0:
			pMsg.wParam = null;
			return nBegin;
		case 1: {
			StockUserInfo pStock = new StockUserInfo();
			pMsg.wParam = pStock;
			// The end offset comes from StockUserInfo.ReadData. wParam is set before that call, so
			// on failure pMsg still holds the partly read object.
			return StockUserInfo.ReadData(pStock, pData, nBegin);
		}
		case 3:
			if (nBegin + 4 > pData.length)
				return -1;
			pMsg.wParam = BytesClass.BytesToInt(pData, nBegin);
			return nBegin + 4;
		case 5: {
			if (nBegin + 4 > pData.length)
				return -1;
			int nLen = BytesClass.BytesToInt(pData, nBegin);
			// A negative or overlong length is refused before new String could read past the
			// array.
			if (nLen < 0 || nBegin + 4 + nLen > pData.length)
				return -1;
			try {
				pMsg.wParam = new String(pData, nBegin + 4, nLen, "GBK");
			} catch (UnsupportedEncodingException e) {
				return -1;
			}
			return nBegin + 4 + nLen;
		}
		case 7: {
			ClickMaiMaiPrice pPrice = new ClickMaiMaiPrice();
			pMsg.wParam = pPrice;
			// As with type 1, the offset and any failure come from ClickMaiMaiPrice.ReadData.
			return ClickMaiMaiPrice.ReadData(pPrice, pData, nBegin);
		}
		default:
			return -1;
		}
	}
}
