/*
 * Plain JUnit checks, without Robolectric, of the byte layouts that the structs classes write and
 * read. They cover AskData's head and code slot, the test-server heartbeat, CompAskData, CodeInfo
 * padding and comparison, StockUserInfo records read through StockInitInfo, and ClickMaiMaiPrice
 * round trips. Each test builds an object, calls GetBytes and reads the fields back at fixed
 * offsets with BytesClass, so a change to a field's order or width shows up as a wrong offset.
 * Shorts are written low byte first, as the CompAskData and CodeInfo bytes show.
 */
package com.briradex.tzt.android.structs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.briradex.tzt.android.base.BytesClass;

import org.junit.Test;

public class WireLayoutTest {

	@Test
	public void requestHeadIsTwentyBytesBeforeOneCode() {
		AskData pAsk = new AskData();
		pAsk.m_nType = 0x0162;
		pAsk.m_nIndex = 7;
		pAsk.m_lKey = 517;
		pAsk.m_nPrivateKey.m_cCodeType = 0x1101;
		pAsk.m_nPrivateKey.m_cCode = "600000";
		pAsk.m_nSize = 16;
		pAsk.m_nAlignment = (short) 0x8040;
		byte[] pData = pAsk.GetBytes();
		// The offsets are: type at 0, index byte at 2, key at 4, the private key's type at 8 and
		// code at 10, size at 16 and alignment at 18. Bytes 20 to 27 are the one code slot, all
		// zero because no code was set. size() must agree with the GetBytes length.
		assertEquals(28, pData.length);
		assertEquals(28, AskData.size());
		assertEquals(0x0162, BytesClass.BytesToShort(pData, 0));
		assertEquals(7, pData[2]);
		assertEquals(517, BytesClass.BytesToInt(pData, 4));
		assertEquals("600000", BytesClass.BytesToString(pData, 10, 6));
		assertEquals(16, BytesClass.BytesToShort(pData, 16));
		// 0x8040 has its top bit set, so this checks that the sign survives the round trip as a
		// short.
		assertEquals((short) 0x8040, BytesClass.BytesToShort(pData, 18));
		assertArrayEquals(new byte[8], java.util.Arrays.copyOfRange(pData, 20, 28));

		// The heartbeat needs no fields set: a fresh object already carries type 0x0905, and its
		// length is 20.
		byte[] pHeart = new TZTTestSrvData().GetBytes();
		assertEquals(TZTTestSrvData.size(), pHeart.length);
		assertEquals(20, pHeart.length);
		assertEquals(0x0905, BytesClass.BytesToShort(pHeart, 0));

		CompAskData pComp = new CompAskData();
		pComp.m_nType = (short) 0x8FFE;
		pComp.m_nAsk = 2;
		// 0x8FFE is written as fe 8f, and m_nAsk follows as a two-byte value, 2 then 0.
		assertArrayEquals(new byte[] { (byte) 0xfe, (byte) 0x8f, 2, 0 }, pComp.GetBytes());
	}

	@Test
	public void codesArePaddedToSixAndCompareWithoutTheirPadding() {
		CodeInfo pCode = new CodeInfo();
		pCode.m_cCodeType = 0x1200;
		pCode.m_cCode = "2A01";
		// The type comes first, low byte first (0x1200 becomes 0, 0x12), followed by the code
		// padded with zero bytes to six: four characters plus two zeros.
		assertArrayEquals(new byte[] { 0, 0x12, '2', 'A', '0', '1', 0, 0 }, pCode.GetBytes());

		CodeInfo pRead = new CodeInfo();
		byte[] pData = new byte[10];
		System.arraycopy(pCode.GetBytes(), 0, pData, 2, 8);
		// ReadData returns the offset after the record: eight bytes on from 2 is 10.
		assertEquals(10, CodeInfo.ReadData(pRead, pData, 2));
		assertEquals("2A01", pRead.m_cCode);
		assertTrue(pRead.CompareCodeInfo(pCode));

		CodeInfo pSocket = new CodeInfo();
		pSocket.m_cCodeType = 0x1200;
		// A code that still carries its zero padding must match the unpadded one; a different type
		// or null must not.
		pSocket.m_cCode = "2A01\0\0";
		assertTrue(pCode.CompareCodeInfo(pSocket));
		pSocket.m_cCodeType = 0x1201;
		assertFalse(pCode.CompareCodeInfo(pSocket));
		assertFalse(pCode.CompareCodeInfo(null));

		// A code longer than six characters is cut to its first six, so 12345678 is written as
		// 123456.
		pCode.m_cCode = "12345678";
		assertEquals("123456", BytesClass.BytesToString(pCode.GetBytes(), 2, 6));
	}

	@Test
	public void stockRecordsRoundTripAndStopWhenShort() {
		StockUserInfo pStock = new StockUserInfo();
		pStock.m_ciStockCode.m_cCodeType = 0x1101;
		pStock.m_ciStockCode.m_cCode = "600000";
		pStock.m_cStockName = "浦发银行";
		pStock.m_lPrevClose = 10250;
		pStock.m_l5DayVol = -1;
		byte[] pRecord = pStock.GetBytes();
		assertEquals(32, pRecord.length);

		// Four leading bytes, one 32-byte record, then 31 bytes, which is one byte short of a
		// second record.
		byte[] pData = new byte[4 + 32 + 31];
		System.arraycopy(pRecord, 0, pData, 4, 32);
		StockInitInfo pInit = new StockInitInfo();
		// ReadData returns the next offset, 4 + 32 = 36.
		assertEquals(36, StockInitInfo.ReadData(pInit, pData, 4));
		StockUserInfo pRead = pInit.GetStockUserInfo();
		assertEquals("浦发银行", pRead.GetName());
		assertEquals("600000", pRead.GetCode());
		assertTrue(pRead.Compare(pStock.m_ciStockCode));
		assertEquals(10250, pRead.m_lPrevClose);
		assertEquals(-1, pRead.m_l5DayVol);
		// Only 31 bytes remain from 36, fewer than a record needs, so the read must report failure
		// with a negative result.
		assertTrue(StockInitInfo.ReadData(pInit, pData, 36) < 0);

		// Nine characters go in and only the first eight come back, so the name field holds eight
		// characters.
		pStock.m_cStockName = "一二三四五六七八九";
		StockUserInfo pLong = new StockUserInfo();
		StockUserInfo.ReadData(pLong, pStock.GetBytes(), 0);
		assertEquals("一二三四五六七八", pLong.m_cStockName);
	}

	@Test
	public void orderEntryKeepsStockSideAndPrice() {
		ClickMaiMaiPrice pPrice = new ClickMaiMaiPrice();
		pPrice.m_pStock.m_ciStockCode.m_cCode = "601688";
		pPrice.m_bBuy = 2;
		pPrice.m_fPrice = 18.35;
		ClickMaiMaiPrice pRead = new ClickMaiMaiPrice();
		// From offset 0, ReadData returns exactly size(), so size() is also how far a reader moves
		// on.
		assertEquals(ClickMaiMaiPrice.size(), ClickMaiMaiPrice.ReadData(pRead, pPrice.GetBytes(), 0));
		assertEquals("601688", pRead.m_pStock.GetCode());
		assertEquals(2, pRead.m_bBuy);
		assertEquals(18.35, pRead.m_fPrice, 0);

		// Even with m_pStock null, GetBytes gives a full-length record rather than a shorter one.
		pPrice.m_pStock = null;
		assertEquals(ClickMaiMaiPrice.size(), pPrice.GetBytes().length);
	}
}
