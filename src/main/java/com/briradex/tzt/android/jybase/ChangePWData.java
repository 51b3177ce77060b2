/*
 * Carries a password change: the request key, the password kind, and the old and new passwords.
 * GetChangePWData sends these as PwdType, OldPassword and NewPassword.
 */
package com.briradex.tzt.android.jybase;

/////////////////////////////////////////////////////////////////////////////////
//修改密码的DATA数据类
/////////////////////////////////////////////////////////////////////////////////
class ChangePWData
{
	public int  m_nKey;				//函数KEY
	public int  m_nType;			//密码类型,市场标志|密码种类
	public String m_OldPW;			//原密码
	public String m_NewPW;			//新密码
	public ChangePWData()
	{
		m_nKey	= 0;
		m_nType	= 0;
		m_OldPW	= "";
		m_NewPW	= "";
	}
}
