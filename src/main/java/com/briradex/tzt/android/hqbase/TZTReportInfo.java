/*
 * Passes a report's settings to the CReportBase constructor, which copies m_nType, m_nKind and
 * m_nPageItem.
 */
package com.briradex.tzt.android.hqbase;

/**
 * What a report shows: kind 1 a market ranked by a column, 3 the user stocks, 4 the recently
 * browsed stocks; m_nSortFlag 3 keeps the list order.
 */
public class TZTReportInfo {
	public String m_strName = "";
	public short m_nType;
	/**
	 * CReportBase uses this as its first row index, not as a page number.
	 */
	public short m_nPageItem;
	public short m_nKind;
	public short m_nSortFlag;

	public void SetData(String strName, short nType, short nPageItem, short nKind, short nSortFlag) {
		m_strName = strName;
		m_nType = nType;
		m_nPageItem = nPageItem;
		m_nKind = nKind;
		m_nSortFlag = nSortFlag;
	}
}
