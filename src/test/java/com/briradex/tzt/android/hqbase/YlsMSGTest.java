/*
 * Checks that a YlsMSG written by GetBytes reads back through ReadData with its message, its
 * lParam and the runtime type of its wParam kept. RoundTrip asserts that ReadData consumed exactly
 * the written length, so extra or missing bytes fail it. truncatedBytesAreRefused expects a
 * negative result for a short buffer, a too-small buffer or null.
 */
package com.briradex.tzt.android.hqbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.briradex.tzt.android.structs.ClickMaiMaiPrice;
import com.briradex.tzt.android.structs.StockUserInfo;

import org.junit.Test;

public class YlsMSGTest {

	private static YlsMSG RoundTrip(int nMsg, Object wParam, int lParam) {
		YlsMSG pMsg = new YlsMSG();
		pMsg.message = nMsg;
		pMsg.wParam = wParam;
		pMsg.lParam = lParam;
		byte[] pData = pMsg.GetBytes();
		YlsMSG pRead = new YlsMSG();
		// ReadData returns the number of bytes it consumed, which must equal the whole buffer.
		assertEquals(pData.length, YlsMSG.ReadData(pRead, pData, 0));
		assertEquals(nMsg, pRead.message);
		assertEquals(lParam, pRead.lParam);
		return pRead;
	}

	@Test
	public void wParamKeepsItsRuntimeType() {
		assertNull(RoundTrip(3400, null, 0x1000).wParam);
		assertEquals(10, RoundTrip(3594, 10, 0x1000).wParam);
		assertEquals("紫金 000001", RoundTrip(4052, "紫金 000001", 0x1000).wParam);

		StockUserInfo pStock = new StockUserInfo();
		pStock.m_ciStockCode.m_cCodeType = 0x1101;
		pStock.m_ciStockCode.m_cCode = "600000";
		pStock.m_cStockName = "浦发银行";
		StockUserInfo pReadStock = (StockUserInfo) RoundTrip(3401, pStock, 1).wParam;
		// The stock that is read back is compared by Compare on its stock code.
		assertTrue(pReadStock.Compare(pStock.m_ciStockCode));
		assertEquals("浦发银行", pReadStock.m_cStockName);

		ClickMaiMaiPrice pPrice = new ClickMaiMaiPrice();
		pPrice.m_pStock = pStock;
		pPrice.m_bBuy = 1;
		pPrice.m_fPrice = 9.87;
		ClickMaiMaiPrice pReadPrice = (ClickMaiMaiPrice) RoundTrip(3813, pPrice, 0x1007).wParam;
		assertEquals(1, pReadPrice.m_bBuy);
		// A delta of zero requires the double to come back exactly.
		assertEquals(9.87, pReadPrice.m_fPrice, 0);
		assertEquals("600000", pReadPrice.m_pStock.GetCode());
	}

	@Test
	public void truncatedBytesAreRefused() {
		YlsMSG pMsg = new YlsMSG();
		pMsg.message = 4051;
		pMsg.wParam = "000001";
		byte[] pData = pMsg.GetBytes();
		// Dropping only the last byte must still be caught.
		byte[] pShort = java.util.Arrays.copyOf(pData, pData.length - 1);
		assertTrue(YlsMSG.ReadData(new YlsMSG(), pShort, 0) < 0);
		assertTrue(YlsMSG.ReadData(new YlsMSG(), new byte[8], 0) < 0);
		assertTrue(YlsMSG.ReadData(new YlsMSG(), null, 0) < 0);
	}
}
