/*
 * Names the action codes that requests carry and answers echo. Both sides compare them as exact
 * strings.
 */
package com.briradex.tzt.android.jybase;

/**
 * Actions of the trade link. 46, 13, 127 and 152 are the server's; the 9000s number the other
 * requests; a query without its own action uses its screen kind.
 */
public class ExchangeDefine {
	public static final String GPhoneInnerVer = "[101215]";

	/**
	 * TZTJYAnsData.IsAction compares as text, so the exact digits matter; "046" would not match.
	 */
	static final String ACTION_HEART = "46";
	static final String ACTION_ZJACCOUNTINFO = "13";
	/**
	 * Each code must stay distinct, since answers are told apart only by Action and ReqNo.
	 */
	static final String ACTION_ACTIVATION = "9001";
	static final String ACTION_SYSLOGIN = "9002";
	static final String ACTION_COMMLOGIN = "9003";
	static final String ACTION_COMMREG = "9004";
	static final String ACTION_GETACCOUNT = "9005";
	static final String ACTION_JYLOGIN = "9006";
	static final String ACTION_DELACCOUNT = "9007";
	static final String ACTION_QSLIST = "9008";
	static final String ACTION_YYBLIST = "9009";
	static final String ACTION_ADDACCOUNT = "9010";
	static final String ACTION_CHANGEPW = "9011";
	static final String ACTION_WITHDRAW = "9012";
	/**
	 * 9013 and 9014 are both recognised by IsBankExchangeEx as one bank-exchange answer.
	 */
	static final String ACTION_BANKTODEALER = "9013";
	static final String ACTION_DEALERTOBANK = "9014";
	static final String ACTION_BANKBALANCE = "9015";
	static final String ACTION_FHTYPECHANGE = "9016";
	static final String ACTION_FUNDOPEN = "9017";
	static final String ACTION_FUNDINFO = "9018";
	static final String ACTION_FUNDSUBSCRIBE = "9019";
	static final String ACTION_FUNDPURCHASE = "9020";
	static final String ACTION_FUNDREDEEM = "9021";
	static final String ACTION_STOCKINFO = "9022";
	static final String ACTION_STOCKORDER = "9023";

	/** The error number of a trade request outside a trade login: log in again. */
	static final int ERROR_RELOGIN = -10000;
}
