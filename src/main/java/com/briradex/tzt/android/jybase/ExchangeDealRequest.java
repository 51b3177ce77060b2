/*
 * Builds every request the trade link sends as text. Each starts with Head, then adds Line pairs.
 * Trade() and Mobile() read the current session from ExchangeDealAns when the request is built, so
 * the session state at that moment decides the account, token and mobile number sent. The callers
 * pass the key that the answer's ReqNo is later matched against.
 */
package com.briradex.tzt.android.jybase;

/**
 * Builds the trade link's requests: GBK "key=value\r\n" lines starting with Action and ReqNo (the
 * key the answer echoes). Requests after the trade login carry the account and its token; the
 * system requests carry the mobile number.
 */
public class ExchangeDealRequest {
	public static String m_LoginOptype = "0";	// "0" the mobile number alone, "1" with an activation code
	public static int TradeErrorReturnBack = 0;

	static String Head(String strAction, int nKey) {
		// Example: Head("9002", 7) gives "Action=9002\r\nReqNo=7\r\n".
		return "Action=" + strAction + "\r\nReqNo=" + nKey + "\r\n";
	}

	static String Line(String strName, Object pValue) {
		// Any value goes through string concatenation, so a null prints as the text null and a
		// char as its character.
		return strName + "=" + pValue + "\r\n";
	}

	static String Mobile() {
		return Line("MobileCode", ExchangeDealAns.m_SysLoginData.m_mobilecode);
	}

	static String Trade() {
		// Before a trade login the token is empty, so the Token line is sent blank.
		return Line("Account", ExchangeDealAns.m_SysJyLoginData.m_account) + Line("Token", ExchangeDealAns.m_strToken);
	}

	/** The error numbers that end the trade session: the user logs in again. */
	public static boolean IsExitError(int nErrorNo) {
		return nErrorNo == ExchangeDefine.ERROR_RELOGIN;
	}

	/** 11 digits starting with 1. */
	public static boolean IsRightMobileCode(String strMobile) {
		// "13800000000" passes; a 12-digit number or one starting with 2 fails.
		return strMobile != null && strMobile.matches("1[0-9]{10}");
	}

	public static String SysLogin(int nKey) {
		SysLoginData pData = ExchangeDealAns.m_SysLoginData;
		// Activation and CheckKey come from the shared SysLoginData, so they must be stored before
		// this call.
		return Head(ExchangeDefine.ACTION_SYSLOGIN, nKey) + Mobile() + Line("LoginOptype", m_LoginOptype)
				+ Line("Activation", pData.m_Activation) + Line("CheckKey", pData.m_CheckKEY);
	}

	public static String SysCommLogin(int nKey) {
		// The stored CheckKEY is sent as the password.
		return Head(ExchangeDefine.ACTION_COMMLOGIN, nKey) + Mobile() + Line("Password", ExchangeDealAns.m_SysLoginData.m_CheckKEY);
	}

	public static String SysCommReg(int nKey) {
		return Head(ExchangeDefine.ACTION_COMMREG, nKey) + Mobile();
	}

	public static String GetActivationData(ActivationData pData, String strAdd) {
		return Head(ExchangeDefine.ACTION_ACTIVATION, pData.m_nKey) + Line("MobileCode", pData.m_mobilecode);
	}

	public static String GetAccount(int nKey, String strAdd) {
		return Head(ExchangeDefine.ACTION_GETACCOUNT, nKey) + Mobile();
	}

	public static String JYLogin(JYLoginData pData, String strAdd) {
		// Sends the mobile number and all account fields of pData; it does not add a token line,
		// unlike the requests after login.
		return Head(ExchangeDefine.ACTION_JYLOGIN, pData.m_nKey) + Mobile() + Line("Account", pData.m_account)
				+ Line("AccountType", pData.m_accountType) + Line("CellIndex", pData.m_cellIndex)
				+ Line("Password", pData.m_strPwd) + Line("ComPassword", pData.m_strCommPwd);
	}

	public static String DelAccount(DelAccountData pData, String strAdd) {
		return Head(ExchangeDefine.ACTION_DELACCOUNT, pData.m_nKey) + Mobile() + Line("Account", pData.m_account)
				+ Line("AccountType", pData.m_accountType) + Line("CellIndex", pData.m_cellIndex);
	}

	public static String GetQSList(int nKey) {
		return Head(ExchangeDefine.ACTION_QSLIST, nKey);
	}

	public static String GetYYBList(GetYYBListData pData, String strAdd) {
		return Head(ExchangeDefine.ACTION_YYBLIST, pData.m_nKey) + Line("CellIndex", pData.m_cellIndex);
	}

	public static String AddAccount(AddAccountData pData, String strAdd) {
		return Head(ExchangeDefine.ACTION_ADDACCOUNT, pData.m_nKey) + Mobile() + Line("Account", pData.m_account)
				+ Line("AccountType", pData.m_accountType) + Line("CellIndex", pData.m_cellIndex) + Line("Password", pData.m_strPwd)
				+ Line("ComPassword", pData.m_strCommPwd);
	}

	/** m_nType 0xFF00 the software password, else a market flag with 1 fund, 2 trade or 4 service password. */
	public static String GetChangePWData(ChangePWData pData, String strAdd) {
		// The only request carrying both the mobile number and the trade account and token.
		return Head(ExchangeDefine.ACTION_CHANGEPW, pData.m_nKey) + Mobile() + Trade() + Line("PwdType", pData.m_nType)
				+ Line("OldPassword", pData.m_OldPW) + Line("NewPassword", pData.m_NewPW);
	}

	static String AccountInfo(JJPutAccountInfo_ZJ pData, int nDirection) {
		// Direction 0 reads the account information and 1 writes it; both send the account,
		// password and type.
		return Head(ExchangeDefine.ACTION_ZJACCOUNTINFO, pData.m_nKey) + Trade() + Line("Direction", nDirection)
				+ Line("ZJAccount", pData.m_Account) + Line("Password", pData.m_Password) + Line("AccountType", pData.m_AccountType);
	}

	public static String JJGetAccountInfo_ZJ(JJPutAccountInfo_ZJ pData, String strAdd) {
		return AccountInfo(pData, 0);
	}

	public static String JJPutAccountInfo_ZJ(JJPutAccountInfo_ZJ pData, String strAdd) {
		// Only the write adds the contact fields.
		return AccountInfo(pData, 1) + Line("MobileNo", pData.m_MobileCode) + Line("Email", pData.m_EMail)
				+ Line("State", pData.m_Province) + Line("City", pData.m_City) + Line("Street", pData.m_Street);
	}

	/** The orders to withdraw, their accounts and contact numbers joined by "|". */
	public static String GetBatchWithdraw(BatchWithdraw[] ayData, int nCount, String strAdd) {
		StringBuilder strAccount = new StringBuilder(), strContact = new StringBuilder();
		// nCount must be at least 1 and at most the array length. The request key is taken from
		// ayData[0], and each entry adds a value with a trailing '|', so two orders give "A1|A2|".
		for (int i = 0; i < nCount; i++) {
			strAccount.append(ayData[i].m_account).append('|');
			strContact.append(ayData[i].m_contact).append('|');
		}
		return Head(ExchangeDefine.ACTION_WITHDRAW, ayData[0].m_nKey) + Trade() + Line("StockAccount", strAccount) + Line("ContactID", strContact);
	}

	/** The char fields are numbers; a change type of (char)-1 is not set and not sent. */
	public static String JJFHTypeChange(JJFHTypeChange pData, String strAdd) {
		return Head(ExchangeDefine.ACTION_FHTYPECHANGE, pData.m_nKey) + Trade() + Line("FundCode", pData.m_FundCode)
				+ Line("JJGSDM", pData.m_JJGSDM) + Line("FHType", (int) pData.m_cFHType)
				+ (pData.m_cChangeType == (char) -1 ? "" : Line("ChangeType", (int) pData.m_cChangeType));
	}

	public static String JJInZhuCeAccount(JJInZhuCeAccountData pData, String strAdd) {
		return Head(ExchangeDefine.ACTION_FUNDOPEN, pData.m_nKey) + Trade() + Line("JJGSDM", pData.m_JJGSDM)
				+ Line("JJTADM", pData.m_JJTADM) + Line("ActionIn", (int) pData.m_ActionIn);
	}

	/** What the account can buy (nDirection 1) or sell (2) of the stock, at the price for a buy. */
	static String GetBuySellInfo(JYBuyData pData, int nDirection) {
		// Sends the stock code, direction and price without an account or amount.
		return Head(ExchangeDefine.ACTION_STOCKINFO, pData.m_nKey) + Trade() + Line("StockCode", pData.m_stockcode)
				+ Line("Direction", nDirection) + Line("Price", pData.m_price);
	}

	static String BuySell(JYBuyData pData, int nDirection) {
		return Head(ExchangeDefine.ACTION_STOCKORDER, pData.m_nKey) + Trade() + Line("StockCode", pData.m_stockcode)
				+ Line("StockAccount", pData.m_account) + Line("AccountType", pData.m_accountType) + Line("Direction", nDirection)
				+ Line("Price", pData.m_price) + Line("Amount", pData.m_amount);
	}

	/** nOperate 1 subscribe, 2 purchase, 3 redeem: the fund's name, status, net value and the money or shares to use. */
	static String GetFundInfo(int nKey, String strFundCode, int nOperate) {
		return Head(ExchangeDefine.ACTION_FUNDINFO, nKey) + Trade() + Line("FundCode", strFundCode) + Line("Kind", nOperate);
	}

	static String FundOrder(int nKey, String strFundCode, String strAmount, int nOperate) {
		// nOperate 1, 2 or 3 selects index 0, 1 or 2; any other value is outside the array.
		String[] ayAction = { ExchangeDefine.ACTION_FUNDSUBSCRIBE, ExchangeDefine.ACTION_FUNDPURCHASE, ExchangeDefine.ACTION_FUNDREDEEM };
		return Head(ayAction[nOperate - 1], nKey) + Trade() + Line("FundCode", strFundCode) + Line("Amount", strAmount);
	}

	public static String GetQuestDate(GetQuestInfo pInfo, String strAdd, int nFlag) {
		// strAdd and nFlag do not change the text; the action comes from pInfo, so each query
		// names its own.
		return Head(pInfo.m_action, pInfo.m_nKey) + Trade() + Line("StartPos", pInfo.m_nStartPos)
				+ Line("MaxCount", pInfo.m_nMaxCount) + Line("Volume", pInfo.m_nVolume);
	}

	/** The query with its date range, yyyymmdd, 0 for no limit. */
	public static String GetQuestDateEx(GetQuestInfo pInfo, String strAdd, int nFlag) {
		// The date lines are appended after the paging lines; 0 is sent as is.
		return GetQuestDate(pInfo, strAdd, nFlag) + Line("BeginDate", pInfo.m_nBegDate) + Line("EndDate", pInfo.m_nEndDate);
	}
}
