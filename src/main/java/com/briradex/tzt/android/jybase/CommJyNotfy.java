/*
 * Links the trade connection to its users: answers arrive through OnUpdateData, reconnect results
 * through OnReconnect, and RequestData sends text.
 */
package com.briradex.tzt.android.jybase;

/**
 * Receiver of trade answers. pJyAnsData is null when an answer could not be parsed.
 */
public interface CommJyNotfy {
	public boolean OnUpdateData(byte[] pData, TZTJYAnsData pJyAnsData, int nLen);
	public void OnReconnect(boolean bSucess);
	public boolean RequestData(String strSend);
}
