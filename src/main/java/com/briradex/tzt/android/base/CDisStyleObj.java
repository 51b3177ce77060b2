/*
 * Colours and report settings that the quote views read through CZZSystem.g_pDefStyle. CMsgWnd's
 * colour choice uses only these three colours.
 */
package com.briradex.tzt.android.base;

/**
 * Display style: rise, fall and flat colours (RGB), report font size, and whether the report
 * shows the split price pages.
 */
public class CDisStyleObj {
	/**
	 * Plain RGB without alpha: Graphics.setColor adds the opaque alpha byte before drawing.
	 */
	public int m_UpColor = 0xFF3030;
	public int m_DownColor = 0x00C000;
	public int m_EqualColor = 0xFFFFFF;
	public float m_nReportFontSize = 16;
	public Param m_pParam = new Param();

	public static class Param {
		public int m_nReportSplit = 1;

		public int GetReportSplit() {
			return m_nReportSplit;
		}
	}
}
