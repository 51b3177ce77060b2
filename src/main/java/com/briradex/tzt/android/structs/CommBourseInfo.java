/*
 * Holds a bourse's trading sessions as two parallel arrays, where index i gives the open and the
 * close minute of session i.
 */
package com.briradex.tzt.android.structs;

/**
 * Trading sessions of a bourse, in minutes since midnight: one open and one close per session.
 */
public class CommBourseInfo {
	/**
	 * Minutes since midnight, so 570 is 9:30 (9 x 60 + 30); entry i pairs with m_nCloseTime[i].
	 */
	public short[] m_nOpenTime;
	public short[] m_nCloseTime;

	/**
	 * Keeps the given arrays themselves, not copies, so later changes made by the caller show
	 * here.
	 */
	public CommBourseInfo(short[] nOpenTime, short[] nCloseTime) {
		m_nOpenTime = nOpenTime;
		m_nCloseTime = nCloseTime;
	}
}
