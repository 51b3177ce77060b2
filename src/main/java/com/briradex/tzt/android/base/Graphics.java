/*
 * Wraps a Canvas and one Paint for the quote views. Callers set the canvas for each draw, then the
 * colour and font size, and then draw with that state. Font sizes are multiplied by
 * CZZSystem.m_screendensity, so they are density-independent units. Pixel widths and heights come
 * from measureText and the font metrics.
 */
package com.briradex.tzt.android.base;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Drawing context of the quote views: a canvas with its size, one colour and one font size at a
 * time. Colours are RGB; text is placed by its top and aligned 0 left, 1 centre, 2 right.
 */
public class Graphics {
	Canvas m_Canvas;
	int m_nWidth;
	int m_nHeight;
	final Paint m_Paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	/** Width of a digit at the default font size 18. */
	public static int GetWidth() {
		return stringWidth("0", 18);
	}

	public static int stringWidth(String strText, int nFontSize) {
		// A fresh Paint, so this static measure ignores the colour and size of any drawing
		// context.
		Paint pPaint = new Paint();
		pPaint.setTextSize(nFontSize * CZZSystem.m_screendensity);
		return (int) pPaint.measureText(strText);
	}

	public void setCanvas(Canvas pCanvas, int nWidth, int nHeight) {
		m_Canvas = pCanvas;
		m_nWidth = nWidth;
		m_nHeight = nHeight;
	}

	public int getWidth() {
		return m_nWidth;
	}

	public int getHeight() {
		return m_nHeight;
	}

	public void setColor(int nRGB) {
		// Forces full opacity: 0xFF3030 becomes 0xFFFF3030.
		m_Paint.setColor(0xFF000000 | nRGB);
	}

	public void setFontSize(int nSize) {
		m_Paint.setTextSize(nSize * CZZSystem.m_screendensity);
	}

	public int getFontHeight() {
		Paint.FontMetrics fm = m_Paint.getFontMetrics();
		// From the ascent, which is negative, to the descent, rounded up: the height of one text
		// line.
		return (int) Math.ceil(fm.descent - fm.ascent);
	}

	public int stringWidth(String strText) {
		return (int) m_Paint.measureText(strText);
	}

	public void drawLine(float x1, float y1, float x2, float y2) {
		m_Canvas.drawLine(x1, y1, x2, y2, m_Paint);
	}

	public void fillRect(float x, float y, float w, float h) {
		m_Paint.setStyle(Paint.Style.FILL);
		m_Canvas.drawRect(x, y, x + w, y + h, m_Paint);
	}

	public void drawRect(float x, float y, float w, float h) {
		m_Paint.setStyle(Paint.Style.STROKE);
		m_Canvas.drawRect(x, y, x + w, y + h, m_Paint);
		// Back to FILL, which fillRect sets anyway and text drawing then uses.
		m_Paint.setStyle(Paint.Style.FILL);
	}

	public void drawString(String strText, float x, float yTop, int nAlign) {
		if (nAlign == 1)
			x -= stringWidth(strText) / 2f;
		else if (nAlign == 2)
			x -= stringWidth(strText);
		// drawText places the baseline. Subtracting the negative ascent moves it down, so yTop is
		// the top of the text.
		m_Canvas.drawText(strText, x, yTop - m_Paint.getFontMetrics().ascent, m_Paint);
	}
}
