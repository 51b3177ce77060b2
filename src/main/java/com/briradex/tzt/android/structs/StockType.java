/*
 * Holds the number format of one code type as three plain values that the constructor sets.
 */
package com.briradex.tzt.android.structs;

/**
 * Number format of a code type: prices are integers of price x m_nPriceUnit shown with
 * m_nDecimal places, volumes are shares with m_nHand shares a lot.
 */
public class StockType {
	/**
	 * Example: with a unit of 1000 and 2 decimals, a price stored as 10250 shows as 10.25.
	 */
	public short m_nPriceUnit;
	public short m_nDecimal;
	/**
	 * With 100 shares a lot, 2500 shares make 25 lots.
	 */
	public int m_nHand;

	public StockType(short nPriceUnit, short nDecimal, int nHand) {
		m_nPriceUnit = nPriceUnit;
		m_nDecimal = nDecimal;
		m_nHand = nHand;
	}
}
