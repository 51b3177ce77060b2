/*
 * Sends one quote request through ConnectSocket to the quote server the test starts, and reads the
 * answer back. The request goes out as a four-byte head, a length and the AskData body, buffered
 * until flush. The answer's 24-byte head is read first, and its length field sizes the payload
 * read. After close, every call reports end or failure.
 */
package com.briradex.tzt.android.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.briradex.stubs.QuoteServer;
import com.briradex.tzt.android.hqbase.TZTUserReportData;
import com.briradex.tzt.android.structs.AskData;
import com.briradex.tzt.android.structs.CodeInfo;
import com.briradex.tzt.android.structs.DataHead;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConnectSocketTest {

	@Test
	public void aBufferedRequestGoesOutWholeAndItsAnswerIsReadFully() throws Exception {
		QuoteServer.Start(8001);
		ConnectSocket pSocket = new ConnectSocket(1, false);
		assertTrue(pSocket.Connect("127.0.0.1", 8001));
		CodeInfo pCode = new CodeInfo();
		pCode.m_cCodeType = 0x1101;
		pCode.m_cCode = "600000";
		// Type 0x0201, index 7 and key 4242 are echoed in the answer's head, which the asserts
		// below check.
		byte[] pAsk = AskData.GetRequest((short) 0x0201, (byte) 7, 4242, pCode, new byte[0]);
		// The four ASCII bytes "2003" open the packet and come back at the start of the answer.
		pSocket.writehead(new byte[] { '2', '0', '0', '3' }, 0, 4, false);
		// The length of the body, low byte first as IntToBytes writes it.
		pSocket.write(BytesClass.IntToBytes(pAsk.length), 0, 4);
		pSocket.write(pAsk, 0, pAsk.length);
		// flush sends the buffered head, length and body, and must report success.
		assertTrue(pSocket.flush());

		// 24 bytes: the four packet bytes, a four-byte length, then the 16-byte DataHead.
		byte[] pHead = new byte[24];
		assertEquals(24, pSocket.read(pHead, 0, 24));
		assertEquals("2003", new String(pHead, 0, 4));
		DataHead pDataHead = new DataHead();
		// Within the DataHead at offset 8: type at 8-9, index at 10, the server byte at 11 (not
		// read here), key at 12-15 and code at 16-23.
		pDataHead.m_nType = BytesClass.BytesToShort(pHead, 8);
		pDataHead.m_nIndex = pHead[10];
		pDataHead.m_lKey = BytesClass.BytesToInt(pHead, 12);
		CodeInfo.ReadData(pDataHead.m_nPrivateKey, pHead, 16);
		assertEquals(0x0201, pDataHead.m_nType);
		assertEquals(7, pDataHead.m_nIndex);
		assertEquals(4242, pDataHead.m_lKey);
		assertTrue(pDataHead.m_nPrivateKey.CompareCodeInfo(pCode));

		// The length at offset 4 counts the 16-byte DataHead plus the payload, so a length of 16 +
		// N leaves N bytes to read.
		byte[] pPayload = new byte[BytesClass.BytesToInt(pHead, 4) - 16];
		// read must return every byte asked for, not just those that have arrived.
		assertEquals(pPayload.length, pSocket.read(pPayload, 0, pPayload.length));
		// The payload begins with a count of records, here one, and the record starts at offset 4.
		assertEquals(1, BytesClass.BytesToShort(pPayload, 0));
		TZTUserReportData pData = new TZTUserReportData();
		// ReadData returns the offset after the record, 4 + SIZE.
		assertEquals(4 + TZTUserReportData.SIZE, TZTUserReportData.ReadData(pData, pPayload, 4));
		assertEquals("浦发银行", pData.m_pStock.m_cStockName);
		assertEquals(10250, pData.m_pStock.m_lPrevClose);
		// The served quote must hold together: the last price lies between low and high, and the
		// best bid is below the best ask.
		assertTrue(pData.m_lMinPrice <= pData.m_lNewPrice && pData.m_lNewPrice <= pData.m_lMaxPrice);
		assertTrue(pData.m_lBuyPrice[0] < pData.m_lSellPrice[0]);

		pSocket.close();
		// After close, nothing is available, read gives -1 and flush gives false.
		assertEquals(0, pSocket.available());
		assertEquals(-1, pSocket.read(pHead, 0, 1));
		assertFalse(pSocket.flush());
		// Connect reports failure by returning false, not by throwing, when the connection cannot
		// be made.
		assertFalse(new ConnectSocket(1, false).Connect("127.0.0.1", 1));
	}
}
