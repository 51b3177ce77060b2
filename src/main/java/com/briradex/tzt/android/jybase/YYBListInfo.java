/*
 * Holds one list entry's index and name, both starting empty.
 */
package com.briradex.tzt.android.jybase;

class YYBListInfo {
	public String m_cellIndex = "";
	public String m_cellName = "";

	public YYBListInfo()
	{
		m_cellIndex = "";
		m_cellName = "";
	}
}
