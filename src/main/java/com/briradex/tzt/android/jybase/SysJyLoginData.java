/*
 * Plain holder for system login parameters: the same account, seat and password fields as
 * JYLoginData but without a function key, each starting as an empty string.
 */
package com.briradex.tzt.android.jybase;

/////////////////////////////////////////////////////////////////////////////////
//系统参数通用的DATA数据类
/////////////////////////////////////////////////////////////////////////////////
class SysJyLoginData
{
	public String m_accountType;	//股东类型
	public String m_account;		//股东账号
	public String m_cellIndex;		//席位号,联众模式下是通信密码
	public String m_strPwd;			//密码
	public String m_strCommPwd;		//通信密码

public SysJyLoginData()
{
	m_accountType	= "";
	m_account		= ""; 
	m_cellIndex		= "";
	m_strPwd		= ""; 
	m_strCommPwd	= ""; 
}

}
