/*
 * Holds the user and recent stock lists as static state shared by the whole process, guarded by
 * the class lock. Every static synchronized method and the constructor's block take that lock. The
 * constructor fills both lists from file 22 or falls back to strDefault, and each later change
 * rewrites the whole file through Save. Readers get copies from GetStockList, and stored entries
 * are copies of what callers pass in.
 */
package com.briradex.tzt.android.hqbase;

import com.briradex.tzt.android.base.CYlsFileBase;
import com.briradex.tzt.android.base.CZZSystem;
import com.briradex.tzt.android.jybase.PublicJyClass;
import com.briradex.tzt.android.structs.StockUserInfo;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * The user stocks and the recently browsed stocks, kept in file 22 as "user=" and "recent="
 * lines of "code,0xTYPE,name|" entries. The user stocks start from the tztuserstock setting.
 */
public class CUserStock {
	public static LinkedList<StockUserInfo> m_ayUserStock = new LinkedList<StockUserInfo>();
	public static LinkedList<StockUserInfo> m_ayRecentStock = new LinkedList<StockUserInfo>();
	static final int STOCKFILE = 22;
	static final int MAXRECENT = 20;

	public CUserStock(String strDefault) {
		String strUser = strDefault;
		String strRecent = "";
		try {
			byte[] pData = new CYlsFileBase(STOCKFILE, false).readBytes();
			if (pData != null) {
				Map<String, String> mapValue = new HashMap<String, String>();
				PublicJyClass.GetMapValue(new String(pData, "GBK"), null, mapValue);
				// Both lists come from the file only when it has a user line; otherwise, or when
				// reading fails, the user list comes from strDefault and the recent list stays
				// empty.
				if (mapValue.containsKey("user")) {
					strUser = mapValue.get("user");
					strRecent = mapValue.containsKey("recent") ? mapValue.get("recent") : "";
				}
			}
		} catch (IOException e) {
		}
		synchronized (CUserStock.class) {
			ReadList(strUser, m_ayUserStock);
			ReadList(strRecent, m_ayRecentStock);
		}
	}

	static void ReadList(String strList, LinkedList<StockUserInfo> ayStock) {
		// Clears first, so a reload replaces rather than adds; entries with fewer than three comma
		// fields are skipped, and the type uses Getint's default of 0.
		ayStock.clear();
		for (String strStock : CZZSystem.split(strList, "|")) {
			String[] ayValue = CZZSystem.split(strStock, ",");
			if (ayValue.length < 3)
				continue;
			StockUserInfo pStock = new StockUserInfo();
			pStock.m_ciStockCode.m_cCode = ayValue[0];
			pStock.m_ciStockCode.m_cCodeType = (short) CZZSystem.Getint(ayValue[1], 0);
			pStock.m_cStockName = ayValue[2];
			ayStock.add(pStock);
		}
	}

	static String WriteList(LinkedList<StockUserInfo> ayStock) {
		StringBuilder strList = new StringBuilder();
		for (StockUserInfo pStock : ayStock)
			strList.append(pStock.m_ciStockCode.m_cCode).append(",0x")
					.append(Integer.toHexString(pStock.m_ciStockCode.m_cCodeType & 0xFFFF)).append(",")
					.append(pStock.m_cStockName).append("|");
		return strList.toString();
	}

	static void Save() {
		try {
			// Rewrites the whole file; an IOException is dropped, so the in-memory lists keep the
			// change even when it was not stored.
			String strData = "user=" + WriteList(m_ayUserStock) + "\r\nrecent=" + WriteList(m_ayRecentStock) + "\r\n";
			new CYlsFileBase(STOCKFILE, true).wrireBytes(strData.getBytes("GBK"));
		} catch (IOException e) {
		}
	}

	/** A copy of the user stocks (bUser) or of the recent stocks. */
	static synchronized LinkedList<StockUserInfo> GetStockList(boolean bUser) {
		return new LinkedList<StockUserInfo>(bUser ? m_ayUserStock : m_ayRecentStock);
	}

	static StockUserInfo Copy(StockUserInfo pStock) {
		StockUserInfo pCopy = new StockUserInfo();
		pCopy.Copy(pStock);
		return pCopy;
	}

	public static synchronized boolean InUserStock(StockUserInfo pStock) {
		return pStock != null && CZZSystem.FindCodeInfoInStock(pStock.m_ciStockCode, m_ayUserStock) >= 0;
	}

	public static synchronized boolean AddUserStock(StockUserInfo pStock) {
		if (pStock == null || pStock.m_ciStockCode.m_cCode.length() <= 0 || InUserStock(pStock))
			return false;
		m_ayUserStock.add(Copy(pStock));
		Save();
		return true;
	}

	public static synchronized boolean DelUserStock(StockUserInfo pStock) {
		int nIndex = pStock == null ? -1 : CZZSystem.FindCodeInfoInStock(pStock.m_ciStockCode, m_ayUserStock);
		if (nIndex < 0)
			return false;
		m_ayUserStock.remove(nIndex);
		Save();
		return true;
	}

	public static synchronized boolean AddDelUserStock(StockUserInfo pStock) {
		return InUserStock(pStock) ? DelUserStock(pStock) : AddUserStock(pStock);
	}

	public static synchronized void ClearUserStock() {
		m_ayUserStock.clear();
		Save();
	}

	/** Newest first, each stock once, at most MAXRECENT. */
	public static synchronized boolean AddRecentBrowse(StockUserInfo pStock) {
		if (pStock == null || pStock.m_ciStockCode.m_cCode.length() <= 0)
			return false;
		// Moves an existing entry to the front instead of duplicating it. With 20 entries a new
		// stock makes 21 and the oldest is dropped, while a stock at index 5 just moves to index
		// 0.
		int nIndex = CZZSystem.FindCodeInfoInStock(pStock.m_ciStockCode, m_ayRecentStock);
		if (nIndex >= 0)
			m_ayRecentStock.remove(nIndex);
		m_ayRecentStock.addFirst(Copy(pStock));
		while (m_ayRecentStock.size() > MAXRECENT)
			m_ayRecentStock.removeLast();
		Save();
		return true;
	}

	public static synchronized void DelRecentBrowse() {
		m_ayRecentStock.clear();
		Save();
	}

	public static synchronized boolean MoveUpUserStock(StockUserInfo pStock) {
		return Move(pStock, -1);
	}

	public static synchronized boolean MoveDownUserStock(StockUserInfo pStock) {
		return Move(pStock, 1);
	}

	/**
	 * Not synchronized itself; it is called only from the two synchronized wrappers, which hold
	 * the class lock.
	 */
	static boolean Move(StockUserInfo pStock, int nStep) {
		int nIndex = pStock == null ? -1 : CZZSystem.FindCodeInfoInStock(pStock.m_ciStockCode, m_ayUserStock);
		int nOther = nIndex + nStep;
		if (nIndex < 0 || nOther < 0 || nOther >= m_ayUserStock.size())
			return false;
		// remove returns the element and add puts it at the neighbour's index, so index 2 with
		// step -1 goes to index 1; the first or last entry cannot move past its end.
		m_ayUserStock.add(nOther, m_ayUserStock.remove(nIndex));
		Save();
		return true;
	}
}
