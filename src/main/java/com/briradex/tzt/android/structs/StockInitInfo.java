/*
 * Stock record with StockUserInfo's fields and bytes, which can hand out a detached StockUserInfo
 * copy of itself.
 */
package com.briradex.tzt.android.structs;

/**
 * One stock record of the init info and of the search answer; same bytes as StockUserInfo.
 */
public class StockInitInfo extends StockUserInfo {
	/**
	 * Copy builds a fresh CodeInfo, so changing the returned stock's code leaves this record's
	 * code unchanged.
	 */
	public StockUserInfo GetStockUserInfo() {
		StockUserInfo pStock = new StockUserInfo();
		pStock.Copy(this);
		return pStock;
	}
}
