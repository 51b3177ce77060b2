/*
 * Carries a fund account opening; the builder sends m_ActionIn as a number, so its 0 or 1 goes out
 * as a digit.
 */
package com.briradex.tzt.android.jybase;

/////////////////////////////////////////////////////////////////////////////////
//基金开户的DATA数据类
/////////////////////////////////////////////////////////////////////////////////
class JJInZhuCeAccountData
{
	public int  m_nKey;				//函数KEY
	public char m_ActionIn;			//0自由开户,1指定户名
	public String m_JJGSDM;			//基金公司代码
	public String m_JJTADM;			//基金账号
	public JJInZhuCeAccountData()
	{
		m_nKey		= 0;
		m_ActionIn	= 0;
		m_JJGSDM	= "";
		m_JJTADM	= "";
	}
}
