/*
 * Plain holder for one buy or sell request: function key, code, shareholder account type and
 * number, price, amount and a pre-order check flag. Every string starts empty rather than null,
 * and the check flag starts at -1.
 */
package com.briradex.tzt.android.jybase;

/////////////////////////////////////////////////////////////////////////////////
//买入卖出通用的DATA数据类
/////////////////////////////////////////////////////////////////////////////////
class JYBuyData
{
	public int  m_nKey;				//函数KEY,如也JYKEY_ASK_BUY等
	public String m_stockcode;		//买入卖出或查询的代码
	public String m_accountType;	//股东类型
	public String m_account;			//股东账号
	public String m_price;			//买入卖出价格
	public String m_amount;			//买入卖出或查询的数量
	public int  m_nNeedCheck;		//委托前，0不需要检查，1需要检查
	public JYBuyData()
	{
		m_nKey			= 0;
		m_stockcode		= "";
		m_accountType	= "";
		m_account		= ""; 
		m_price			= ""; 
		m_amount		= ""; 
		m_nNeedCheck	= -1; 
    }

}
