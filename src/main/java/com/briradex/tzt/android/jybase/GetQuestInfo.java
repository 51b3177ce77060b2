/*
 * Carries a paged query: the action, start position, maximum count and page size, and a date
 * range. GetQuestDate sends the paging fields and GetQuestDateEx adds the dates.
 */
package com.briradex.tzt.android.jybase;

/////////////////////////////////////////////////////////////////////////////////
//查询请求的DATA数据类
/////////////////////////////////////////////////////////////////////////////////
class GetQuestInfo
{
	public int  m_nKey;				//函数KEY
	public String m_action;			//查询功能号
	public long m_nBegDate;			//起始日期yyyymmdd,0表示不限
	public long m_nEndDate;			//结束日期yyyymmdd,0表示不限
	public int  m_nStartPos;		//查询起始位置
	public int  m_nMaxCount;		//查询请求的最大个数
	public int  m_nVolume;			//每页个数
	public GetQuestInfo()
	{
		m_nKey		= 0;
		m_action	= "";
		m_nBegDate	= 0;
		m_nEndDate	= 0;
		m_nStartPos	= 0;
		m_nMaxCount	= 0;
		m_nVolume	= 0;
	}
}
