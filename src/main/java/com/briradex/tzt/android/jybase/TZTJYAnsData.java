/*
 * Parses one received trade answer into a value map and a grid map, and answers questions about
 * it. DealData replaces both maps only when parsing yields values; SetTZTJYAnsData shares another
 * answer's maps. Name lookups lower-case the asked name to match the stored keys. The Is methods
 * compare Action against ExchangeDefine's codes, and IsIphoneKey compares ReqNo against the
 * request's key.
 */
package com.briradex.tzt.android.jybase;

import com.briradex.tzt.android.base.BytesClass;
import com.briradex.tzt.android.base.CZZSystem;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * One trade answer: "key=value" lines (keys lower-cased) and <GRIDn> blocks of "a|b|" rows. The
 * answer fields are Action, ReqNo (the request key echoed), ErrorNo (below 0 a failure), ErrorMsg
 * and Token.
 */
public class TZTJYAnsData {
	public Map<String, String> mValueMap = null;
	Map<String, String[]> m_GridMap = null;

	/** Decodes a received body; false when it holds no value. */
	public boolean DealData(byte[] pData, int nLen) {
		Map<String, String[]> mapGrid = new HashMap<String, String[]>();
		Map<String, String> mapValue = new HashMap<String, String>();
		try {
			// The body is passed through BytesClass.RC4, then read as GBK text and split into
			// plain values and grid blocks.
			PublicJyClass.GetMapValue(new String(BytesClass.RC4(pData, nLen, ""), "GBK"), mapGrid, mapValue);
		} catch (UnsupportedEncodingException e) {
			// On this failure the earlier maps stay in place.
			return false;
		}
		// An answer without values clears the held one, so HaveValueMap then gives -1.
		if (mapValue.isEmpty()) {
			SetTZTJYAnsData(null);
			return false;
		}
		// Both maps are replaced together, so values and grids always come from the same answer.
		mValueMap = mapValue;
		m_GridMap = mapGrid;
		return true;
	}

	/** Takes over another answer; null leaves no answer. */
	public void SetTZTJYAnsData(TZTJYAnsData pAnsData) {
		// The maps are shared by reference with the other answer, not copied.
		mValueMap = pAnsData == null ? null : pAnsData.mValueMap;
		m_GridMap = pAnsData == null ? null : pAnsData.m_GridMap;
	}

	/** -1 without an answer, else the number of values. */
	public int HaveValueMap() {
		return mValueMap == null ? -1 : mValueMap.size();
	}

	public int HaveGridMap() {
		return m_GridMap == null ? 0 : m_GridMap.size();
	}

	public String[] GetGridData(int nIndex) {
		// Looks up the block under "grid" plus the index, e.g. "grid0".
		return m_GridMap == null ? null : m_GridMap.get("grid" + nIndex);
	}

	/** The rows of grid 0 split into cells, the first row included. */
	public LinkedList<String[]> GetGridData() {
		String[] ayRow = GetGridData(0);
		if (ayRow == null)
			return null;
		LinkedList<String[]> ayGrid = new LinkedList<String[]>();
		for (String strRow : ayRow)
			ayGrid.add(CZZSystem.split(strRow, "|"));
		return ayGrid;
	}

	/** The value of a field whatever the case of its name; "" when missing. */
	public String GetValueByName(String strName) {
		// The lower-cased name matches the keys, so "ErrorNo" and "errorno" find the same value.
		String strValue = mValueMap == null ? null : mValueMap.get(strName.toLowerCase());
		return strValue == null ? "" : strValue;
	}

	public int GetIntValue(String strName, int nDefault) {
		return CZZSystem.Getint(GetValueByName(strName), nDefault);
	}

	public int GetErrorNo() {
		// A missing ErrorNo reads as 0, which counts as success, not failure.
		return GetIntValue("ErrorNo", 0);
	}

	public String GetErrorMessage() {
		return GetValueByName("ErrorMsg");
	}

	public String GetToken() {
		return GetValueByName("Token");
	}

	public boolean IsAction(String strAction) {
		return GetValueByName("Action").equals(strAction);
	}

	public boolean IsIphoneKey(int nKey) {
		// Compared as text, so key 12 matches "12" but not "012".
		return GetValueByName("ReqNo").equals(String.valueOf(nKey));
	}

	public boolean IsActive() {
		return IsAction(ExchangeDefine.ACTION_ACTIVATION);
	}

	public boolean IsLoginEx() {
		return IsAction(ExchangeDefine.ACTION_SYSLOGIN);
	}

	public boolean IsLoginComm() {
		return IsAction(ExchangeDefine.ACTION_COMMLOGIN);
	}

	public boolean IsLoginReg() {
		return IsAction(ExchangeDefine.ACTION_COMMREG);
	}

	public boolean IsGetAccount() {
		return IsAction(ExchangeDefine.ACTION_GETACCOUNT);
	}

	public boolean IsJYLogin() {
		return IsAction(ExchangeDefine.ACTION_JYLOGIN);
	}

	public boolean IsDelAccount() {
		return IsAction(ExchangeDefine.ACTION_DELACCOUNT);
	}

	public boolean IsGetZQGS() {
		return IsAction(ExchangeDefine.ACTION_QSLIST);
	}

	public boolean IsGetYYB() {
		return IsAction(ExchangeDefine.ACTION_YYBLIST);
	}

	public boolean IsAddAccount() {
		return IsAction(ExchangeDefine.ACTION_ADDACCOUNT);
	}

	public boolean IsBankExchangeEx() {
		// Two actions share one answer kind: either transfer direction counts as a bank exchange.
		return IsAction(ExchangeDefine.ACTION_BANKTODEALER) || IsAction(ExchangeDefine.ACTION_DEALERTOBANK);
	}

	public boolean IsBankBalanceEx() {
		return IsAction(ExchangeDefine.ACTION_BANKBALANCE);
	}
}
