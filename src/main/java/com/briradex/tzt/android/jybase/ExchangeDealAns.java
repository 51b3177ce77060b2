/*
 * Holds the app's login session in static fields. State bits are set and tested under the class
 * lock. The logins' data and the broker lists are shared with the request builders. The bank and
 * currency tables are filled from the trade login's answer. The setters then record the user's
 * transfer choices, and MakeTransfer turns them into a request. InitAllState and RemoveAllInfo
 * clear the per-login tables and the token together.
 */
package com.briradex.tzt.android.jybase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * The session: the login state bits (1 trade login, 0x10000 system login, 0x20000 system login
 * skipped or failed, 0x40000 a host user of another broker), the logins' data, the broker lists,
 * and the banks and currencies of the trade login with the transfer requests built on them.
 */
public class ExchangeDealAns {
	/**
	 * A bit mask, read and changed only through the synchronized methods below.
	 */
	static long m_lLoginState = 0;
	public static SysLoginData m_SysLoginData = new SysLoginData();
	public static SysJyLoginData m_SysJyLoginData = new SysJyLoginData();
	public static LinkedList<ZQGSListInfo> m_ayZQGS = new LinkedList<ZQGSListInfo>();
	public static LinkedList<YYBListInfo> m_ayYYB = new LinkedList<YYBListInfo>();
	public static LinkedList<AccountType> m_ayAccountType = new LinkedList<AccountType>();
	public static ArrayList<String> m_saMoneyType = new ArrayList<String>();
	public static ArrayList<String> m_saBankList = new ArrayList<String>();
	/**
	 * Lists the banks that handle each currency, built by AddMoneyToBank.
	 */
	public static Map<String, List<String>> m_mapMoneyToBank = new HashMap<String, List<String>>();
	static Map<String, String> m_mapBankCode = new HashMap<String, String>();
	static Map<String, String> m_mapBankPwd = new HashMap<String, String>();
	static Map<String, String> m_mapMoneyCode = new HashMap<String, String>();
	/**
	 * Stores one currency per bank, which MakeTransfer uses when no currency was chosen.
	 */
	static Map<String, String> m_mapBankToMoney = new HashMap<String, String>();
	static boolean m_bBankInfo = false;
	static String m_strToken = "";
	static String m_strBank = "", m_strMoneyType = "", m_strVolume = "", m_strBankPassword = "", m_strDealerPassword = "";
	static int m_nKey = 0;

	/** Sets the state bits to nState and ends the trade session. */
	public static synchronized void InitAllState(int nState) {
		m_lLoginState = nState;
		// A fresh SysJyLoginData drops the stored trade account and password as well.
		m_SysJyLoginData = new SysJyLoginData();
		RemoveAllInfo();
	}

	/** nSet 1 sets the bits of lMask, 0 clears them. */
	public static synchronized void SetTradeLogState(int nSet, long lMask) {
		// Example: with state 0x10001, clearing mask 1 leaves 0x10000; any nSet other than 1
		// clears.
		m_lLoginState = nSet == 1 ? m_lLoginState | lMask : m_lLoginState & ~lMask;
	}

	/** Any bit of lMask is set. */
	public static synchronized boolean IsHaveTradeLogin(long lMask) {
		// Example: with state 0x10000, mask 0x10001 gives true here but false in IsTradeLogin.
		return (m_lLoginState & lMask) != 0;
	}

	/** All bits of lMask are set. */
	public static synchronized boolean IsTradeLogin(long lMask) {
		return (m_lLoginState & lMask) == lMask;
	}

	public static String GetLoginPhone() {
		return m_SysLoginData.m_mobilecode;
	}

	public static synchronized void RemoveAllInfo() {
		m_saMoneyType.clear();
		m_saBankList.clear();
		m_mapMoneyToBank.clear();
		m_mapBankCode.clear();
		m_mapBankPwd.clear();
		m_mapMoneyCode.clear();
		m_mapBankToMoney.clear();
		m_bBankInfo = false;
		// With the token cleared, later requests carry an empty Token line.
		m_strToken = "";
	}

	public static void SetToken(String strToken) {
		m_strToken = strToken;
	}

	public static void ReceiveBankInfoSuc(boolean bSuc) {
		m_bBankInfo = bSuc;
	}

	public static synchronized void AddBank(String strBank, String strCode, String strNeedPwd) {
		// The list keeps first-seen order without repeats, while the maps always take the latest
		// code and flag.
		if (!m_saBankList.contains(strBank))
			m_saBankList.add(strBank);
		m_mapBankCode.put(strBank, strCode);
		m_mapBankPwd.put(strBank, strNeedPwd);
	}

	public static synchronized void AddMoneyType(String strMoney, String strCode) {
		if (!m_saMoneyType.contains(strMoney))
			m_saMoneyType.add(strMoney);
		m_mapMoneyCode.put(strMoney, strCode);
	}

	public static synchronized void AddBankToMoney(String strBank, String strMoney) {
		m_mapBankToMoney.put(strBank, strMoney);
	}

	public static synchronized void AddMoneyToBank(String strMoney, String strBank) {
		// The bank list for a currency is created on first use.
		List<String> ayBank = m_mapMoneyToBank.get(strMoney);
		if (ayBank == null) {
			ayBank = new ArrayList<String>();
			m_mapMoneyToBank.put(strMoney, ayBank);
		}
		if (!ayBank.contains(strBank))
			ayBank.add(strBank);
	}

	/** Whether the bank asks for its password: a flag of "0" says no. */
	public static synchronized boolean IsShowBankPW(String strBank) {
		// A bank with no recorded flag gets null, which is not "0", so it asks for a password.
		return !"0".equals(m_mapBankPwd.get(strBank));
	}

	/** The trade account, kept with the trade login's data. */
	public static void SetAccount(String strAccount) {
		m_SysJyLoginData.m_account = strAccount;
	}

	/** The trade password, also kept with the trade login's data. */
	public static void SetAccountPassword(String strPassword) {
		m_SysJyLoginData.m_strPwd = strPassword;
	}

	public static void SetBank(String strBank) {
		m_strBank = strBank;
	}

	public static void SetMoneyType(String strMoney) {
		m_strMoneyType = strMoney;
	}

	public static void SetTransferVolume(String strVolume) {
		m_strVolume = strVolume;
	}

	public static void SetBankPassword(String strPassword) {
		m_strBankPassword = strPassword;
	}

	public static void SetDealerPassword(String strPassword) {
		m_strDealerPassword = strPassword;
	}

	public static void SetKey(int nKey) {
		m_nKey = nKey;
	}

	/** A transfer request; without a currency, the bank's own one. */
	static synchronized String MakeTransfer(String strAction) {
		// An empty chosen currency falls back to the bank's own; with neither, the lookup below
		// uses "".
		String strMoney = m_strMoneyType.length() > 0 ? m_strMoneyType : m_mapBankToMoney.get(m_strBank);
		String strMoneyCode = m_mapMoneyCode.get(strMoney == null ? "" : strMoney);
		String strBankCode = m_mapBankCode.get(m_strBank);
		// Missing bank or currency codes are sent as empty values rather than the text null.
		return ExchangeDealRequest.Head(strAction, m_nKey) + ExchangeDealRequest.Trade()
				+ ExchangeDealRequest.Line("BankCode", strBankCode == null ? "" : strBankCode)
				+ ExchangeDealRequest.Line("MoneyType", strMoneyCode == null ? "" : strMoneyCode)
				+ ExchangeDealRequest.Line("Amount", m_strVolume) + ExchangeDealRequest.Line("BankPassword", m_strBankPassword)
				+ ExchangeDealRequest.Line("DealerPassword", m_strDealerPassword);
	}

	public static String MakeStrBankToDealer() {
		return MakeTransfer(ExchangeDefine.ACTION_BANKTODEALER);
	}

	public static String MakeStrDealerToBank() {
		return MakeTransfer(ExchangeDefine.ACTION_DEALERTOBANK);
	}

	public static String MakeStrQueryBalance() {
		return MakeTransfer(ExchangeDefine.ACTION_BANKBALANCE);
	}
}
