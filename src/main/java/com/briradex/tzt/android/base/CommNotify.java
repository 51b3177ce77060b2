/*
 * Callback through which answers reach their receiver; CMsgWnd implements it and registers through
 * appendButtonEventHandler.
 */
package com.briradex.tzt.android.base;

import com.briradex.tzt.android.structs.DataHead;

/**
 * Receiver of quote answers. PublicClass calls it on its network thread.
 */
public interface CommNotify {
	public void OnUpdateData(byte[] pData, DataHead pHead, int nLen);
}
