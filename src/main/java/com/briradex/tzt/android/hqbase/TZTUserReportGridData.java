/*
 * Holds a report's cell texts and colours in two parallel arrays and answers lookups by row and
 * column. Any position outside the data reads as an empty cell instead of throwing.
 */
package com.briradex.tzt.android.hqbase;

/**
 * The report's cells: name, code, latest price, change percent per row, each with its RGB colour
 * (-1 for the default white). Rows past the data read as empty.
 */
public class TZTUserReportGridData {
	String[][] m_ayText;
	int[][] m_ayColor;

	/**
	 * The arrays are stored as given, so later changes by the caller show through.
	 */
	TZTUserReportGridData(String[][] ayText, int[][] ayColor) {
		m_ayText = ayText;
		m_ayColor = ayColor;
	}

	public String GetContentDataAt(int nRow, int nCol) {
		if (nRow < 0 || nRow >= m_ayText.length || nCol < 0 || nCol >= m_ayText[nRow].length)
			return "";
		return m_ayText[nRow][nCol];
	}

	public int GetColorDataAt(int nRow, int nCol) {
		if (nRow < 0 || nRow >= m_ayColor.length || nCol < 0 || nCol >= m_ayColor[nRow].length)
			return -1;
		return m_ayColor[nRow][nCol];
	}

	/**
	 * Counts text rows only; a shorter colour array makes its missing cells read as -1.
	 */
	public int GetMaxRow() {
		return m_ayText.length;
	}
}
