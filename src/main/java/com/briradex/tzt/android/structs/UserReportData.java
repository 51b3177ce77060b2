/*
 * Pairs one StockUserInfo with a fixed block of 21 long values.
 */
package com.briradex.tzt.android.structs;

public class UserReportData {
	public StockUserInfo	pStock = new StockUserInfo();
	public long []			lValue = new long[21];		 //持仓查询
}
