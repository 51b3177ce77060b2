/*
 * Builds the heartbeat request from an AskData whose type is RT_TESTSRV, keeping all of its bytes
 * except the last CodeInfo.size() of them.
 */
package com.briradex.tzt.android.structs;

import com.briradex.tzt.android.base.PublicClass;

/**
 * The heartbeat: a request head of type RT_TESTSRV with nothing after it.
 */
public class TZTTestSrvData extends TztBaseClass {
	public static int size() {
		// AskData.size() less CodeInfo.size(), so the trailing code bytes are never sent.
		return AskData.size() - CodeInfo.size();
	}

	public int sizeof() {
		return size();
	}

	public byte[] GetBytes() {
		AskData pAsk = new AskData();
		pAsk.m_nType = PublicClass.RT_TESTSRV;
		byte[] pData = new byte[size()];
		// Copies only the first size() bytes of the AskData encoding; the rest are cut off.
		System.arraycopy(pAsk.GetBytes(), 0, pData, 0, size());
		return pData;
	}
}
