/*
 * Plain JUnit checks of static price-formatting and code-type helpers, run without an Android
 * runtime. The LongToString cases show its argument order: value, reference value, unit, decimals
 * and a mask that picks the plain, change, percent or big-number form. A zero value or zero
 * reference gives -- whenever a change or percent needs it.
 */
package com.briradex.tzt.android.hqbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.briradex.tzt.android.base.CZZHsStruct;

import org.junit.Test;

public class TechTrendCommTest {

	@Test
	public void pricesChangesAndVolumesFormat() {
		assertEquals("10.25", TechTrendComm.LongToString(10250, 0, 1000, 2, 0));
		assertEquals("--", TechTrendComm.LongToString(0, 10250, 1000, 2, TechTrendComm.MASK_CHANGE));
		assertEquals("-0.25", TechTrendComm.LongToString(10000, 10250, 1000, 2, TechTrendComm.MASK_CHANGE));
		// (10500 - 10250) / 10250 is 2.439%, which is rounded to +2.44%.
		assertEquals("+2.44%", TechTrendComm.LongToString(10500, 10250, 1000, 2, TechTrendComm.MASK_PERCENT));
		assertEquals("--", TechTrendComm.LongToString(10500, 0, 1000, 2, TechTrendComm.MASK_PERCENT));
		assertEquals("1.20亿", TechTrendComm.LongToString(120000000L, 0, 1, 0, TechTrendComm.MASK_BIG));
		assertEquals("3.50万", TechTrendComm.LongToString(35000, 0, 1, 0, TechTrendComm.MASK_BIG));
		assertEquals("1.2345", TechTrendComm.IntToFloat(12345, TechTrendComm.GetStockPriceUnit((short) 0x4501), 4));
		// For this type the number of decimals depends on the price: 850 gets three and 10250 gets
		// two.
		assertEquals(3, TechTrendComm.GetStockPriceDecimal((short) 0x1101, 850));
		assertEquals(2, TechTrendComm.GetStockPriceDecimal((short) 0x1101, 10250));
		assertEquals(12, TechTrendComm.GetStockHand((short) 0x1101, 1200));
		// A volume of 1200 is divided by 100 for type 0x1101 but kept as it is for 0x4504.
		assertEquals(1200, TechTrendComm.GetStockHand((short) 0x4504, 1200));
	}

	@Test
	public void codeTypesSortIntoMarkets() {
		assertTrue(CZZHsStruct.MakeIndexMarket((short) 0x1100));
		assertTrue(CZZHsStruct.MakeBuySellMarket((short) 0x1201));
		assertFalse(CZZHsStruct.MakeBuySellMarket((short) 0x1200));
		assertTrue(CZZHsStruct.MakeOutFund((short) 0x4504));
		assertEquals(4, CZZHsStruct.MakeSubMarket((short) 0x4504));
		assertFalse(CZZHsStruct.MakeOutFund((short) 0x1101));
		assertFalse(CZZHsStruct.MakeOutFund((short) 2048));
		assertTrue(CZZHsStruct.WhoMarket((short) 0x1201, (short) 4096));
		// 0x8101 as a short is negative, and the market part keeps the sign bit, giving -32768.
		assertEquals(-32768, CZZHsStruct.MakeMarket((short) 0x8101));
	}
}
