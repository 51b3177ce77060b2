/*
 * Plain holder for a paged query: function key, code to look up, start position and maximum count,
 * and the pre-order check flag. An unfilled request asks for a start of -1 and zero items.
 */
package com.briradex.tzt.android.jybase;

/////////////////////////////////////////////////////////////////////////////////
//客户信息查询相关的DATA数据类
/////////////////////////////////////////////////////////////////////////////////
class JYInquireStockData
{
	public int  m_nKey;			  ///函数KEY,如JYKEY_QUERY_STOCK等
	public String m_stockcode;	  ///查询代码
	public int  m_nStartPos;	  ///查询起始位置
	public int  m_nMaxCount;	  ///查询请求的最大个数
	public int  m_nNeedCheck;	  ///委托前，0不需要检查，1需要检查
	public JYInquireStockData() { 
		m_nKey		= 0;
		m_stockcode	= "";
		m_nStartPos	= -1;
		m_nMaxCount	= 0;
		m_nNeedCheck= 0;
    }

}
