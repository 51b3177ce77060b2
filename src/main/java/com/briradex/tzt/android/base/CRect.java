/*
 * A rectangle given by its four edges, public and mutable; CMsgWnd.Create receives an empty one.
 */
package com.briradex.tzt.android.base;

public class CRect {
	public int left;
	public int top;
	public int right;
	public int bottom;

	public CRect(int nLeft, int nTop, int nRight, int nBottom) {
		left = nLeft;
		top = nTop;
		right = nRight;
		bottom = nBottom;
	}
}
