/*
 * Fixed tables of message kinds. Each query is a linear scan or a direct comparison and answers
 * yes or no, with no state besides the arrays and, for the login channel, CZZSystem.g_bHtClass.
 */
package com.briradex.tzt.android.base;

/**
 * Which messages and screens need what: the messages that run without a system login, the
 * single-stock quote screens, the requests that go over the login channel, and the zijin queries
 * whose rows are kept to zijin fund codes.
 */
public class TZTquoteres {
	static final int[] COMMKIND = { 1506, 1507, 1508, 1510, 3201, 3202, 3400, 3413, 3429, 3430, 3431, 3433, 3437, 3450, 3451,
			3587, 3595, 3596, 3597, 3598, 3599, 3801, 3802 };
	/**
	 * Each of these kinds also takes the TZTJYSearchFund path in CDisplayObject.InitJySearChData.
	 */
	static final int[] FILTERKIND = { 4018, 4057, 4058, 4060, 4061, 4063, 4064, 4065, 4070 };

	/**
	 * Linear scan; a kind not in the table gives false.
	 */
	static boolean In(int[] ayKind, int nKind) {
		for (int n : ayKind)
			if (n == nKind)
				return true;
		return false;
	}

	/** Messages that need no system login: the login itself, exit, navigation, settings, documents. */
	public static boolean IsCommKind(int nMsgType) {
		return In(COMMKIND, nMsgType);
	}

	/** Screens of one stock: the title shows the stock, the right button changes it. */
	public static boolean IsHQQueryFilter(int nKind) {
		return nKind == 3401 || nKind == 3402 || nKind == 3418 || nKind == 3419;
	}

	/** Requests over the login channel: the system login and the software password. */
	public static boolean IsInLoginComm(int nKind) {
		// While CZZSystem.g_bHtClass is off, every kind gives false.
		return CZZSystem.g_bHtClass && (nKind == 3201 || nKind == 3446 || nKind == 4019);
	}

	/** The zijin queries: only rows of zijin fund codes are kept. */
	public static boolean IsNeedFilterQuest(int nKind) {
		return In(FILTERKIND, nKind);
	}
}
