/*
 * Plain JUnit checks of the static login state, transfer tables and request strings in
 * ExchangeDealAns, and of the request builders and input checks in ExchangeDealRequest. The state
 * is static and shared by every test in the JVM, so each test that uses it calls InitAllState(0)
 * first. RemoveAllInfo and InitAllState also show what clearing resets.
 */
package com.briradex.tzt.android.jybase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ExchangeDealTest {

	@Test
	public void loginBitsAreSetClearedAndTestedByMask() {
		ExchangeDealAns.InitAllState(0);
		// SetTradeLogState(1, mask) sets the mask's bits; IsHaveTradeLogin is true when any of the
		// asked bits is set, while IsTradeLogin needs all of them.
		ExchangeDealAns.SetTradeLogState(1, 65536L);
		// 458752 is 0x70000, which includes the 0x10000 just set, whereas 262144 (0x40000) does
		// not.
		assertTrue(ExchangeDealAns.IsHaveTradeLogin(458752L));
		assertFalse(ExchangeDealAns.IsHaveTradeLogin(262144L));
		assertFalse(ExchangeDealAns.IsTradeLogin(1L));
		ExchangeDealAns.SetTradeLogState(1, 1);
		assertTrue(ExchangeDealAns.IsTradeLogin(1L));
		// 0x30001 fails because 0x20000 is not set, even though the other two bits are.
		assertFalse(ExchangeDealAns.IsTradeLogin(65537L | 131072L));
		ExchangeDealAns.SetTradeLogState(0, 1);
		assertFalse(ExchangeDealAns.IsTradeLogin(1L));
		assertTrue(ExchangeDealAns.IsHaveTradeLogin(65536L));
		ExchangeDealAns.m_SysJyLoginData.m_account = "10012345";
		// InitAllState(0) clears every bit and also the saved account.
		ExchangeDealAns.InitAllState(0);
		assertFalse(ExchangeDealAns.IsHaveTradeLogin(0x7FFFFFFFL));
		assertEquals("", ExchangeDealAns.m_SysJyLoginData.m_account);
	}

	@Test
	public void transfersNameTheBankAndTheCurrencyByCode() {
		ExchangeDealAns.InitAllState(0);
		ExchangeDealAns.SetToken("t1");
		ExchangeDealAns.SetAccount("10012345");
		ExchangeDealAns.AddBank("工商银行", "B01", "1");
		ExchangeDealAns.AddBank("建设银行", "B02", "0");
		ExchangeDealAns.AddMoneyType("人民币", "RMB");
		ExchangeDealAns.AddBankToMoney("建设银行", "人民币");
		ExchangeDealAns.AddMoneyToBank("人民币", "工商银行");
		ExchangeDealAns.AddMoneyToBank("人民币", "建设银行");
		// Adding the same bank twice keeps one entry, and the entries stay in the order first
		// added.
		ExchangeDealAns.AddMoneyToBank("人民币", "工商银行");
		assertEquals("[工商银行, 建设银行]", ExchangeDealAns.m_mapMoneyToBank.get("人民币").toString());
		// The third AddBank argument decides whether the bank password is shown: 1 shows it and 0
		// does not.
		assertTrue(ExchangeDealAns.IsShowBankPW("工商银行"));
		assertFalse(ExchangeDealAns.IsShowBankPW("建设银行"));

		ExchangeDealAns.SetKey(77);
		ExchangeDealAns.SetBank("建设银行");
		// Though MoneyType is set empty, the request below carries RMB, the code added for the
		// currency linked to this bank.
		ExchangeDealAns.SetMoneyType("");
		ExchangeDealAns.SetTransferVolume("0");
		ExchangeDealAns.SetBankPassword("");
		ExchangeDealAns.SetDealerPassword("");
		String strReq = ExchangeDealAns.MakeStrQueryBalance();
		// ReqNo comes from SetKey, and the account and token come from the setters above.
		assertTrue(strReq, strReq.startsWith("Action=9015\r\nReqNo=77\r\nAccount=10012345\r\nToken=t1\r\n"));
		assertTrue(strReq.contains("BankCode=B02\r\nMoneyType=RMB\r\n"));

		ExchangeDealAns.RemoveAllInfo();
		assertEquals(0, ExchangeDealAns.m_saBankList.size());
		// After RemoveAllInfo, the token and bank code are written with empty values rather than
		// left out.
		assertTrue(ExchangeDealAns.MakeStrBankToDealer().contains("Token=\r\nBankCode=\r\n"));
	}

	@Test
	public void requestsWriteCharFieldsAsNumbersAndCheckTheirInput() {
		JJFHTypeChange pChange = new JJFHTypeChange();
		pChange.m_nKey = 5;
		pChange.m_cFHType = (char) 1;
		// Char fields are written as numbers; (char) -1 is 0xFFFF, and a change type of 0xFFFF
		// leaves the field out, while 0 writes ChangeType=0.
		pChange.m_cChangeType = (char) -1;
		pChange.m_FundCode = "940001";
		String strReq = ExchangeDealRequest.JJFHTypeChange(pChange, "");
		assertTrue(strReq.contains("FHType=1\r\n"));
		assertFalse(strReq.contains("ChangeType"));
		pChange.m_cChangeType = (char) 0;
		assertTrue(ExchangeDealRequest.JJFHTypeChange(pChange, "").contains("ChangeType=0\r\n"));

		GetQuestInfo pInfo = new GetQuestInfo();
		pInfo.m_action = "3829";
		pInfo.m_nKey = 9;
		pInfo.m_nBegDate = 20261101L;
		pInfo.m_nMaxCount = 20;
		// No end date was set, so EndDate=0 is written last.
		strReq = ExchangeDealRequest.GetQuestDateEx(pInfo, null, 0);
		assertTrue(strReq.startsWith("Action=3829\r\nReqNo=9\r\n"));
		assertTrue(strReq.contains("StartPos=0\r\nMaxCount=20\r\n"));
		assertTrue(strReq.endsWith("BeginDate=20261101\r\nEndDate=0\r\n"));

		assertTrue(ExchangeDealRequest.IsRightMobileCode("13588888888"));
		// A ten-digit number, a leading 2 or a letter each make the check fail.
		assertFalse(ExchangeDealRequest.IsRightMobileCode("2358888888"));
		assertFalse(ExchangeDealRequest.IsRightMobileCode("1358888888a"));
		// -10000 counts as an exit error, and -1 does not.
		assertTrue(ExchangeDealRequest.IsExitError(-10000));
		assertFalse(ExchangeDealRequest.IsExitError(-1));
	}
}
