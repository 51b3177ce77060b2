/*
 * Plain holder for a registration step: function key, mobile number, receipt or verification code,
 * and a step flag that starts at 0, before either the code or the receipt has been obtained.
 */
package com.briradex.tzt.android.jybase;

/////////////////////////////////////////////////////////////////////////////////
//登录通用的DATA数据类
/////////////////////////////////////////////////////////////////////////////////
class RegistData
{
	public int  m_nKey;				//函数KEY,如也JYKEY_ASK_BUY等
	public String m_mobilecode;		//手机号
	public String m_CheckKEY;		//回执或验证码
	public int  m_nType;			//1表示已经获取验证码，2表示已经获取回执
	public RegistData()
	{
		m_nKey		= 0;
		m_mobilecode= "";
		m_CheckKEY	= ""; 
		m_nType		= 0; 
	}

}
