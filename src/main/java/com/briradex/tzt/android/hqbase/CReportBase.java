/*
 * Keeps the paging and sort state of one quote list and sends it through CMsgWnd.SendAsk. Kind 1
 * sends the market, first row, row count, column and direction. Other kinds send a copy of
 * CUserStock's list for that kind. ReadData stores the answer in m_pData, and MakeGridData
 * rebuilds m_pGridData from it, so the grid follows m_pData. OnMenuMsg changes the paging or sort
 * fields and requests again.
 */
package com.briradex.tzt.android.hqbase;

import com.briradex.tzt.android.base.BytesClass;
import com.briradex.tzt.android.base.CZZHsStruct;
import com.briradex.tzt.android.base.CZZSystem;
import com.briradex.tzt.android.base.PublicClass;
import com.briradex.tzt.android.structs.CodeInfo;
import com.briradex.tzt.android.structs.StockUserInfo;

import java.util.LinkedList;
import java.util.List;

/**
 * One page of a quote list. Kind 1 ranks a market (m_nReportType) by a column through
 * RT_REPORTSORT_Simple; kinds 3 (user stocks) and 4 (recent stocks) ask RT_REPORTSORT_Stock for
 * their codes in list order. The answer is short total, short count, count realtime records.
 */
public class CReportBase {
	public short m_nReportType;
	public TZTUserReportData[] m_pData = null;
	public TZTUserReportGridData m_pGridData = null;
	public String[] m_strHeadName = { "名称", "代码", "最新", "涨幅" };

	CMsgWnd m_pMsgWnd;
	int m_nKind;
	int m_nBegin = 0;
	/**
	 * For example, a screen 800 high gives 16 rows, and one 200 high gives max(5, 4) = 5.
	 */
	int m_nCount = Math.max(5, CZZSystem.m_screenHeight / 50);	// a page fills the screen, as the list screens do
	int m_nTotal = 0;
	int m_nColID = 1741;	// the sort column: the report menu id (1741 涨幅 ... 1752 30日增长率)
	boolean m_bAscending = false;

	CReportBase(CMsgWnd pMsgWnd, TZTReportInfo pInfo) {
		m_pMsgWnd = pMsgWnd;
		m_nReportType = pInfo.m_nType;
		m_nKind = pInfo.m_nKind;
		m_nBegin = pInfo.m_nPageItem;
		if (m_nKind == 3)
			m_nReportType = 2048;
	}

	public int GetPageCount() {
		// Rounds up: 23 rows at 10 a page give (23 + 9) / 10 = 3 pages; with no total yet it still
		// reports one page.
		return m_nTotal <= 0 ? 1 : (m_nTotal + m_nCount - 1) / m_nCount;
	}

	public int GetPageItemCount() {
		return m_pData == null ? 0 : m_pData.length;
	}

	public int GetPageStockCount() {
		return GetPageItemCount();
	}

	public StockUserInfo GetPageSelStock(int nPos) {
		if (m_pData == null || nPos < 0 || nPos >= m_pData.length)
			return null;
		return m_pData[nPos].m_pStock;
	}

	public boolean IsUserStock() {
		return m_nKind == 3;
	}

	/**
	 * Swaps a row with its neighbour above (bUp) or below on this page only; CUserStock's list is
	 * not touched here, and a move past either end does nothing.
	 */
	public void MoveStockPos(int nPos, boolean bUp) {
		int nOther = bUp ? nPos - 1 : nPos + 1;
		if (m_pData == null || nPos < 0 || nOther < 0 || nPos >= m_pData.length || nOther >= m_pData.length)
			return;
		TZTUserReportData pData = m_pData[nPos];
		m_pData[nPos] = m_pData[nOther];
		m_pData[nOther] = pData;
		TZTUserReportGridData pGrid = m_pGridData;	// the screen shows the rows of the object it took
		// MakeGridData builds a new grid object, so its arrays are moved into the old object,
		// which is kept; anything holding that reference then sees the new order.
		MakeGridData();
		if (pGrid != null) {
			pGrid.m_ayText = m_pGridData.m_ayText;
			pGrid.m_ayColor = m_pGridData.m_ayColor;
			m_pGridData = pGrid;
		}
	}

	/** 1738 next page, 1739 previous page, 1740 reverse order, 1741-1752 rank by that column. */
	public void OnMenuMsg(int nID) {
		switch (nID) {
		case 1738:
			// Stops at the last page: begin 10, count 10 and total 20 give 20 >= 20, so nothing is
			// sent.
			if (m_nBegin + m_nCount >= m_nTotal)
				return;
			m_nBegin += m_nCount;
			break;
		case 1739:
			if (m_nBegin <= 0)
				return;
			// Clamps at the first row: begin 3 with count 10 goes to 0, not -7.
			m_nBegin = Math.max(0, m_nBegin - m_nCount);
			break;
		case 1740:
			m_bAscending = !m_bAscending;
			m_nBegin = 0;
			break;
		default:
			if (nID < 1741 || nID > 1752)
				return;
			m_nColID = nID;
			m_nBegin = 0;
			break;
		}
		RequestData();
	}

	void RequestData() {
		if (m_nKind == 1) {
			byte[] pBody = new byte[16];
			// Five shorts fill bytes 0-9 of the 16-byte body and the rest stays zero; each cast
			// keeps only the low 16 bits of its int.
			short[] ayValue = { m_nReportType, (short) m_nBegin, (short) m_nCount, (short) m_nColID, (short) (m_bAscending ? 1 : 0) };
			for (int i = 0; i < ayValue.length; i++)
				System.arraycopy(BytesClass.ShortToBytes(ayValue[i]), 0, pBody, i * 2, 2);
			CodeInfo pCode = new CodeInfo();
			pCode.m_cCodeType = m_nReportType;
			m_pMsgWnd.SendAsk(PublicClass.RT_REPORTSORT_Simple, pCode, pBody, false);
			return;
		}
		LinkedList<StockUserInfo> ayStock = CUserStock.GetStockList(m_nKind == 3);
		// With no stocks nothing is sent: the page is emptied and the window is told at once, as
		// if an answer had come.
		if (ayStock.size() <= 0) {
			m_nTotal = 0;
			m_pData = new TZTUserReportData[0];
			MakeGridData();
			m_pMsgWnd.OnReportData();
			return;
		}
		m_pMsgWnd.SendAsk(PublicClass.RT_REPORTSORT_Stock, ayStock.get(0).m_ciStockCode, GetStockBody(ayStock), false);
	}

	/** RT_REPORTSORT_Stock's parameters: begin 0, count, list order, then the codes. */
	public static byte[] GetStockBody(List<StockUserInfo> ayStock) {
		// Eight header bytes come first, then one CodeInfo per stock. Bytes 0-1 (begin) and 4-7
		// stay zero and bytes 2-3 hold the count, so 3 stocks take 8 + 3 × CodeInfo.size() bytes.
		byte[] pBody = new byte[8 + CodeInfo.size() * ayStock.size()];
		System.arraycopy(BytesClass.ShortToBytes((short) ayStock.size()), 0, pBody, 2, 2);
		for (int i = 0; i < ayStock.size(); i++)
			System.arraycopy(ayStock.get(i).m_ciStockCode.GetBytes(), 0, pBody, 8 + i * CodeInfo.size(), CodeInfo.size());
		return pBody;
	}

	void ReadData(byte[] pData) {
		if (pData == null || pData.length < 4)
			return;
		// The total sits at offset 0 and the page's record count at offset 2, which is why
		// ReadList is given 2.
		m_nTotal = BytesClass.BytesToShort(pData, 0);
		m_pData = TZTUserReportData.ReadList(pData, 2);
		MakeGridData();
	}

	void MakeGridData() {
		String[][] ayText = new String[m_pData.length][];
		int[][] ayColor = new int[m_pData.length][];
		for (int i = 0; i < m_pData.length; i++) {
			TZTUserReportData pRow = m_pData[i];
			short nType = pRow.m_pStock.m_ciStockCode.m_cCodeType;
			int nUnit = TechTrendComm.GetStockPriceUnit(nType);
			int nDecimal = CZZSystem.GetStockPriceDecimal(pRow.m_pStock.m_ciStockCode, pRow.m_pStock.m_lPrevClose);
			int nColor = CMsgWnd.GetColor(pRow.m_lNewPrice, pRow.m_pStock.m_lPrevClose);
			ayText[i] = new String[] { pRow.m_pStock.m_cStockName, pRow.m_pStock.m_ciStockCode.m_cCode,
					TechTrendComm.LongToString(pRow.m_lNewPrice, 0, nUnit, nDecimal, 0),
					TechTrendComm.LongToString(pRow.m_lNewPrice, pRow.m_pStock.m_lPrevClose, nUnit, nDecimal, TechTrendComm.MASK_PERCENT) };
			ayColor[i] = new int[] { -1, CZZHsStruct.MakeOutFund(nType) ? 0xC8A040 : -1, nColor, nColor };
		}
		m_pGridData = new TZTUserReportGridData(ayText, ayColor);
	}
}
