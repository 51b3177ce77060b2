/*
 * Plain record of five public string fields for an account entry; the constructor resets each to
 * an empty string.
 */
package com.briradex.tzt.android.jybase;

class ZJAccountInfo {
	public String m_account = "";
	public String m_cellIndex = "";
	public String m_cellName = "";
	public String m_needComPwd = "";
	public String m_accountType = "";

	public ZJAccountInfo()
	{
		m_account = "";
		m_cellIndex = "";
		m_cellName = "";
		m_needComPwd = "";
		m_accountType = "";
	}
}
