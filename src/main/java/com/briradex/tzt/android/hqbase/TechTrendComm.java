/*
 * Formats quote numbers for display. The unit and decimal helpers choose scaling by stock type,
 * and GetStockHand turns share volumes into lots. IntToFloat and LongToString divide a raw integer
 * by its unit and render it as a price, a signed change, a percent or an abbreviated big number.
 * The masks can be combined, but percent takes precedence over the other two.
 */
package com.briradex.tzt.android.hqbase;

import com.briradex.tzt.android.base.CZZHsStruct;
import com.briradex.tzt.android.structs.CodeInfo;

/**
 * Number formats. Prices travel as integers of price x unit (10000 for OTC funds, 1000
 * otherwise); volumes as shares, 100 shares a lot on the stock market.
 */
public class TechTrendComm {
	public static final int MASK_CHANGE = 1;	// show lData - lClose, signed
	public static final int MASK_PERCENT = 2;	// show (lData - lClose) / lClose in percent
	public static final int MASK_BIG = 4;		// abbreviate with 万 and 亿

	public static short GetStockPriceUnit(short cStockType) {
		return (short) (CZZHsStruct.MakeOutFund(cStockType) ? 10000 : 1000);
	}

	public static short GetStockPriceDecimal(short cStockType) {
		return (short) (CZZHsStruct.MakeOutFund(cStockType) ? 4 : 2);
	}

	/** Prices under one yuan get a third decimal. */
	public static short GetStockPriceDecimal(short cStockType, int lPrevClose) {
		short nDecimal = GetStockPriceDecimal(cStockType);
		// Example: with unit 1000, a previous close of 850 is 0.850 yuan and gets three decimals;
		// a fund already at four decimals keeps four.
		if (nDecimal < 3 && lPrevClose > 0 && lPrevClose < GetStockPriceUnit(cStockType))
			nDecimal = 3;
		return nDecimal;
	}

	public static int GetStockHand(CodeInfo pCode, int nVolume) {
		return pCode == null ? nVolume : GetStockHand(pCode.m_cCodeType, nVolume);
	}

	public static int GetStockHand(short cStockType, int nVolume) {
		// Only market 0x1000 counts in lots. Integer division drops the odd shares, so 250 shares
		// show as 2.
		return CZZHsStruct.MakeMarket(cStockType) == 0x1000 ? nVolume / 100 : nVolume;
	}

	public static String IntToFloat(int lData, int lUnit, int nDecimal) {
		// A unit of zero or less divides by 1, so the call never divides by zero.
		return String.format("%." + nDecimal + "f", (double) lData / (lUnit <= 0 ? 1 : lUnit));
	}

	public static String LongToString(int lData, int lClose, int lUnit, int nDecimal, int nMask) {
		return LongToString((long) lData, lClose, lUnit, nDecimal, nMask);
	}

	/** "--" where there is no value: no price yet, or a percent of a zero close. */
	public static String LongToString(long lData, int lClose, int lUnit, int nDecimal, int nMask) {
		// Zero is tested before any mask, so a zero value shows "--" even as a change.
		if (lData == 0)
			return "--";
		if ((nMask & MASK_PERCENT) != 0) {
			if (lClose == 0)
				return "--";
			// lUnit is left out because both values share it. Example: lData 10500 and lClose
			// 10000 give +5.00%.
			return String.format("%+.2f%%", (lData - lClose) * 100.0 / lClose);
		}
		double dValue = (double) ((nMask & MASK_CHANGE) != 0 ? lData - lClose : lData) / (lUnit <= 0 ? 1 : lUnit);
		String strSign = (nMask & MASK_CHANGE) != 0 ? "%+." : "%.";
		// The 亿 test must come before the 万 test so the larger suffix wins. With unit 1, 123456789
		// reads 1.23亿 and 56789 reads 5.68万.
		if ((nMask & MASK_BIG) != 0 && Math.abs(dValue) >= 100000000)
			return String.format(strSign + "2f亿", dValue / 100000000);
		if ((nMask & MASK_BIG) != 0 && Math.abs(dValue) >= 10000)
			return String.format(strSign + "2f万", dValue / 10000);
		// With MASK_CHANGE the format carries a sign. Example: lData 9800, lClose 10000, unit
		// 1000, two decimals gives -0.20.
		return String.format(strSign + nDecimal + "f", dValue);
	}
}
