/*
 * Carries account information for both the read and the write request. The account, password and
 * type go either way; only the write sends the contact fields. Every string starts empty, so no
 * request line prints null.
 */
package com.briradex.tzt.android.jybase;

/////////////////////////////////////////////////////////////////////////////////
//紫金客户信息查询和修改的DATA数据类
/////////////////////////////////////////////////////////////////////////////////
class JJPutAccountInfo_ZJ
{
	public int  m_nKey;				//函数KEY
	public String m_Account;		//资金账号
	public String m_Password;		//密码
	public String m_AccountType;	//账号类型
	public String m_MobileCode;		//手机号
	public String m_EMail;			//电子邮件
	public String m_Province;		//省份
	public String m_City;			//城市
	public String m_Street;			//地址
	public JJPutAccountInfo_ZJ()
	{
		m_nKey			= 0;
		m_Account		= "";
		m_Password		= "";
		m_AccountType	= "";
		m_MobileCode	= "";
		m_EMail			= "";
		m_Province		= "";
		m_City			= "";
		m_Street		= "";
	}
}
