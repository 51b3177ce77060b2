/*
 * Turns the selected row of a positions answer into a StockUserInfo with code, code type and name,
 * and posts it to the sell order kind 3804.
 */
package com.briradex.tzt.android.jybase;

import com.briradex.tzt.android.base.TZTUIBaseVCMsg;
import com.briradex.tzt.android.structs.StockUserInfo;

/**
 * The positions (3822): 卖出 opens the sell order (3804) for the selected row's stock.
 */
public class TZTJYSearchSell extends tztJySearchData
{
	public int m_nStockIndex = -1;		//证券代码列
	public int m_nStockNameIndex = -1;	//证券名称列

	/**
	 * Column indices are taken only when m_StartPos is 0, and stay -1 when the answer names no
	 * such column.
	 */
	@Override
	void DealOtherSearchData(TZTJYAnsData ansdata)
	{
		if (null != ansdata && m_StartPos == 0)
		{
			m_nStockIndex = ansdata.GetIntValue("StockIndex", -1);
			m_nStockNameIndex = ansdata.GetIntValue("StockNameIndex", -1);
		}
	}

	@Override
	protected void Sell()
	{
		OnSell();
	}

	/** Codes from 5 and 6 are Shanghai A shares, the others Shenzhen ones. */
	@Override
	protected void OnSell()
	{
		if (m_nSelectRow < 0 || m_nSelectRow >= m_ayGridArray.size()) return;
		String[] row = m_ayGridArray.get(m_nSelectRow);
		// Without a selected row or a usable code column, nothing is sent.
		if (null == row || m_nStockIndex < 0 || m_nStockIndex >= row.length) return;
		StockUserInfo pStock = new StockUserInfo();
		pStock.m_ciStockCode.m_cCode = row[m_nStockIndex].trim();
		// The type follows the first digit: "600000" matches [56].* and gets 0x1101, while
		// "000001" gets 0x1201.
		pStock.m_ciStockCode.m_cCodeType = (short)(pStock.m_ciStockCode.m_cCode.matches("[56].*") ? 0x1101 : 0x1201);
		// The name is optional; without its column the stock goes out with its code only.
		if (m_nStockNameIndex >= 0 && m_nStockNameIndex < row.length)
			pStock.m_cStockName = row[m_nStockNameIndex].trim();
		// TLPARAMSTOCK is always set, and TLPARAMHT is added only when m_LTParam is 1.
		TZTUIBaseVCMsg.OnMsg(3804, pStock, TZTUIBaseVCMsg.TLPARAMSTOCK | (m_LTParam == 1 ? TZTUIBaseVCMsg.TLPARAMHT : 0));
	}
}
