/*
 * Callback through which the delegate returns answer text together with its length.
 */
package com.briradex.tzt;

public interface CommHtscNotify {
	public void OnNotifyData(String pData,int nLen);
}
