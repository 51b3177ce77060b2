/*
 * Carries one order to withdraw: its request key, stock account and order number. GetBatchWithdraw
 * joins these with the other orders' values.
 */
package com.briradex.tzt.android.jybase;

/////////////////////////////////////////////////////////////////////////////////
//撤单的DATA数据类
/////////////////////////////////////////////////////////////////////////////////
class BatchWithdraw
{
	public int  m_nKey;				//函数KEY
	public String m_account;		//股东账号
	public String m_contact;		//委托编号
	public BatchWithdraw()
	{
		m_nKey		= 0;
		m_account	= "";
		m_contact	= "";
	}
}
