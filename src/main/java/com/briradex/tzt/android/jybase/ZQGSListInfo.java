/*
 * Holds one list entry's index and name, both reset to empty.
 */
package com.briradex.tzt.android.jybase;

class ZQGSListInfo {
	public String m_cellIndex = "";
	public String m_cellName = "";

	public ZQGSListInfo()
	{
		m_cellIndex = "";
		m_cellName = "";
	}
}
