/*
 * Carries a change of a fund's dividend mode. The change type starts as (char)-1, so the request
 * builder leaves it out until it is set.
 */
package com.briradex.tzt.android.jybase;

/////////////////////////////////////////////////////////////////////////////////
//基金分红方式修改的DATA数据类
/////////////////////////////////////////////////////////////////////////////////
class JJFHTypeChange
{
	public int  m_nKey;				//函数KEY
	public char m_cFHType;			//分红方式
	public char m_cChangeType;		//修改类型,(char)-1表示未设
	public String m_FundCode;		//基金代码
	public String m_JJGSDM;			//基金公司代码
	public JJFHTypeChange()
	{
		m_nKey			= 0;
		m_cFHType		= 0;
		m_cChangeType	= (char)-1;
		m_FundCode		= "";
		m_JJGSDM		= "";
	}
}
