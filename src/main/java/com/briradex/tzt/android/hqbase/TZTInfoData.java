/*
 * Builds RT_InfoDataTransmit requests and reads their answers; GetRequest and ReadList work
 * independently and share only the text format.
 */
package com.briradex.tzt.android.hqbase;

import com.briradex.tzt.android.base.BytesClass;
import com.briradex.tzt.android.base.CZZSystem;
import com.briradex.tzt.android.base.PublicClass;
import com.briradex.tzt.android.structs.AskData;
import com.briradex.tzt.android.structs.CodeInfo;

import java.util.ArrayList;

/**
 * Information pages over the quote link (RT_InfoDataTransmit). A request names a page by an id
 * after the stock's code: "F10" is the F10 item list of the stock, "F10/n" its item n, a menu id
 * an information list, "menu/n" its item n. A list answers GBK lines "id|title"; an item answers
 * its text.
 */
public class TZTInfoData {

	public static byte[] GetRequest(CodeInfo pCode, String strID, byte nIndex, int nKey) {
		// A null code becomes a new CodeInfo, and the id is sent with a trailing zero byte.
		return AskData.GetRequest(PublicClass.RT_InfoDataTransmit, nIndex, nKey, pCode == null ? new CodeInfo() : pCode,
				(strID + "\0").getBytes());
	}

	public static String ReadText(byte[] pData) {
		return BytesClass.BytesToString(pData, 0, pData.length);
	}

	/** The [id, title] pairs of a list answer. */
	public static ArrayList<String[]> ReadList(byte[] pData) {
		ArrayList<String[]> ayItem = new ArrayList<String[]>();
		for (String strLine : CZZSystem.split(ReadText(pData), "\r\n")) {
			String[] ayValue = CZZSystem.split(strLine, "|");
			// Lines with fewer than two fields are dropped, and any extra fields are kept in the
			// array after the id and title.
			if (ayValue.length >= 2)
				ayItem.add(ayValue);
		}
		return ayItem;
	}
}
