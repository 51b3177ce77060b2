/*
 * Holds the market stock table as a static list that ReadInitInfo swaps in whole. The table is
 * read from file 21 at startup and refreshed from the server after a login that finds it empty.
 * OnUpdateData routes each quote answer: init info is parsed and saved, while a find with key 0
 * and a user-stock sort keyed by this object's hashCode become "key=..." text for the host
 * delegate. Searches and lookups read the static list under the class lock, and each instance
 * sends its requests through its PublicClass.
 */
package com.briradex.tzt.android.base;

import com.briradex.tzt.android.app.tztActivityManager;
import com.briradex.tzt.android.hqbase.CReportBase;
import com.briradex.tzt.android.hqbase.CUserStock;
import com.briradex.tzt.android.hqbase.TZTUserReportData;
import com.briradex.tzt.android.hqbase.TechTrendComm;
import com.briradex.tzt.android.structs.AskData;
import com.briradex.tzt.android.structs.CodeInfo;
import com.briradex.tzt.android.structs.CommBourseInfo;
import com.briradex.tzt.android.structs.DataHead;
import com.briradex.tzt.android.structs.StockInitInfo;
import com.briradex.tzt.android.structs.StockType;
import com.briradex.tzt.android.structs.StockUserInfo;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.LinkedList;

/**
 * The stock tables of the markets (init info from the server, kept in file 21), the local and the
 * server search, trading times and number formats per code type, and the host's quote keys:
 * 3401 (a search with key 0) and 3594 (the first user stocks' quotes).
 */
public class CDealInitStock {
	static final int INITFILE = 21;
	static final short[] MARKETS = { 0x1100, 0x1101, 0x1200, 0x1201, 0x4501, 0x4504 };
	/**
	 * One set of sessions for every code type, in minutes after midnight: open times first and
	 * close times second, matched by index.
	 */
	static final CommBourseInfo m_pBourse = new CommBourseInfo(new short[] { 570, 780 }, new short[] { 690, 900 });
	// first GB2312 code of each pinyin initial; the last entry ends the level-1 characters
	static final int[] PYCODE = { 0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE, 0xBBF7, 0xBFA6, 0xC0AC,
			0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6, 0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1, 0xD7FA };
	static final String PYLETTER = "ABCDEFGHJKLMNOPQRSTWXYZ";
	/**
	 * Only ever replaced whole by ReadInitInfo, never changed in place, so a reader holding the
	 * old list keeps a consistent snapshot.
	 */
	static LinkedList<StockUserInfo> m_ayStock = new LinkedList<StockUserInfo>();

	public boolean m_bTread = false;	// a host 3401 lookup is waiting; its answer opens the trend
	PublicClass m_Pub;

	public CDealInitStock(PublicClass pPub) {
		m_Pub = pPub;
	}

	public static void ReadAllInitInfo() {
		try {
			byte[] pData = new CYlsFileBase(INITFILE, false).readBytes();
			if (pData != null)
				ReadInitInfo(pData);
		} catch (IOException e) {
		}
	}

	/** "short markets, short 0", then per market "short type, short count, count records". */
	static synchronized boolean ReadInitInfo(byte[] pData) {
		if (pData.length < 4)
			return false;
		LinkedList<StockUserInfo> ayStock = new LinkedList<StockUserInfo>();
		// The second short of the header is skipped; market records start at byte 4.
		int nMarkets = BytesClass.BytesToShort(pData, 0), nBegin = 4;
		for (int i = 0; i < nMarkets && nBegin + 4 <= pData.length; i++) {
			int nCount = BytesClass.BytesToShort(pData, nBegin + 2);
			nBegin += 4;
			for (int j = 0; j < nCount && nBegin >= 0; j++) {
				StockInitInfo pInfo = new StockInitInfo();
				// ReadData returns the offset after the record; a negative result ends the inner
				// loop and fails the whole read.
				nBegin = StockInitInfo.ReadData(pInfo, pData, nBegin);
				if (nBegin >= 0)
					ayStock.add(pInfo.GetStockUserInfo());
			}
			if (nBegin < 0)
				return false;
		}
		// Only a complete parse replaces the table; on failure the previous stocks stay.
		m_ayStock = ayStock;
		return true;
	}

	public static synchronized StockUserInfo FindStock(CodeInfo pCode) {
		return CZZSystem.GetCodeInfoInStock(pCode, m_ayStock);
	}

	public static StockType GetStockType(short cCodeType) {
		// Code types whose MakeMarket value is 0x1000 get 100 as the last field, and all others
		// get 1.
		return new StockType(TechTrendComm.GetStockPriceUnit(cCodeType), TechTrendComm.GetStockPriceDecimal(cCodeType),
				CZZHsStruct.MakeMarket(cCodeType) == 0x1000 ? 100 : 1);
	}

	public static CommBourseInfo GetBourseInfo(short cBourse) {
		return m_pBourse;
	}

	/**
	 * "HH:MM" of trend point nCurTimePos, one point a minute from the first open. The point that
	 * ends a session is its close when bLast, else the next session's open.
	 */
	public static String GetTimer(short cCodeType, int nCurTimePos, boolean bLast) {
		CommBourseInfo pBourse = GetBourseInfo(cCodeType);
		// Starts at the last close, so a position past the final session shows the closing time.
		int nOffset = 0, nMinute = pBourse.m_nCloseTime[pBourse.m_nCloseTime.length - 1];
		for (int i = 0; i < pBourse.m_nOpenTime.length; i++) {
			int nLen = pBourse.m_nCloseTime[i] - pBourse.m_nOpenTime[i];
			if (nCurTimePos <= nOffset + nLen) {
				boolean bNext = nCurTimePos == nOffset + nLen && !bLast && i + 1 < pBourse.m_nOpenTime.length;
				// With sessions 570 to 690 and 780 to 900: position 0 gives 09:30; position 120
				// gives 13:00, or 11:30 when bLast; position 130 gives minute 790, which is 13:10;
				// position 300 runs past both sessions and gives 15:00.
				nMinute = bNext ? pBourse.m_nOpenTime[i + 1] : pBourse.m_nOpenTime[i] + nCurTimePos - nOffset;
				break;
			}
			nOffset += nLen;
		}
		return String.format("%02d:%02d", nMinute / 60, nMinute % 60);
	}

	/** The pinyin initials of a name; letters and digits stay, other characters drop. */
	static String GetPYInitials(String strName) {
		StringBuilder strPY = new StringBuilder();
		for (char c : strName.toCharArray()) {
			if (c < 0x80) {
				if (Character.isLetterOrDigit(c))
					strPY.append(Character.toUpperCase(c));
				continue;
			}
			try {
				byte[] pGbk = String.valueOf(c).getBytes("GBK");
				// A character that does not encode to two GBK bytes gets code 0 and adds nothing.
				int nCode = pGbk.length == 2 ? ((pGbk[0] & 0xff) << 8) | (pGbk[1] & 0xff) : 0;
				for (int i = 0; i < PYLETTER.length(); i++)
					if (nCode >= PYCODE[i] && nCode < PYCODE[i + 1])
						strPY.append(PYLETTER.charAt(i));
			} catch (UnsupportedEncodingException e) {
			}
		}
		return strPY.toString();
	}

	/** Stocks whose code, or the pinyin initials of whose name, start with strText. */
	public static synchronized int Search(String strText, LinkedList<StockUserInfo> ayStock, int nParam) {
		// Matching on the code ignores case; the pinyin initials are already upper case.
		String strKey = strText.trim().toUpperCase();
		if (strKey.length() <= 0)
			return 0;
		int nCount = 0;
		for (StockUserInfo pStock : m_ayStock) {
			if (pStock.m_ciStockCode.m_cCode.toUpperCase().startsWith(strKey) || GetPYInitials(pStock.m_cStockName).startsWith(strKey)) {
				// Matches are copied and appended; ayStock is not cleared, so the results add to
				// whatever the caller passed in.
				StockUserInfo pCopy = new StockUserInfo();
				pCopy.Copy(pStock);
				ayStock.add(pCopy);
				nCount++;
			}
		}
		return nCount;
	}

	void SendAsk(short nType, int nKey, CodeInfo pCode, byte[] pBody) {
		if (m_Pub == null)
			return;
		byte nIndex = m_Pub.PacketIndex((byte) 1);
		// An index of 0xFF is replaced by asking for another one once.
		if (nIndex == (byte) 0xFF)
			nIndex = m_Pub.PacketIndex((byte) 1);
		byte[] pData = AskData.GetRequest(nType, nIndex, nKey, pCode, pBody);
		// The link itself asks for the init info, with no screen to stop a progress spinner.
		m_Pub.SendData(pData, pData.length, nType == PublicClass.RT_INITIALINFO);
	}

	/** Asks the server for the stocks matching pCode; key 0 is the host's 3401. */
	public void GetStockNameByCode(CodeInfo pCode, int nKey) {
		if (nKey == 0)
			m_bTread = true;
		SendAsk(PublicClass.RT_WINCE_FIND, nKey, pCode, new byte[0]);
	}

	public void RequestInitData() {
		// The first market goes in the request header and the other five go in the body, one
		// CodeInfo each.
		byte[] pBody = new byte[CodeInfo.size() * (MARKETS.length - 1)];
		for (int i = 1; i < MARKETS.length; i++) {
			CodeInfo pCode = new CodeInfo();
			pCode.m_cCodeType = MARKETS[i];
			System.arraycopy(pCode.GetBytes(), 0, pBody, (i - 1) * CodeInfo.size(), CodeInfo.size());
		}
		CodeInfo pFirst = new CodeInfo();
		pFirst.m_cCodeType = MARKETS[0];
		// hashCode is sent as the key, but OnUpdateData matches the init answer by its type alone.
		SendAsk(PublicClass.RT_INITIALINFO, hashCode(), pFirst, pBody);
	}

	/** The host's 3594: the quotes of the first nNum user stocks. */
	public void OnReqUserStockListInfo(int nNum) {
		LinkedList<StockUserInfo> ayStock = new LinkedList<StockUserInfo>(CUserStock.m_ayUserStock);
		// Copies the shared user list and trims it from the end; an nNum of 0 or less leaves no
		// stocks and reports an error.
		while (ayStock.size() > nNum)
			ayStock.removeLast();
		if (ayStock.size() <= 0) {
			NotifyHost("key=3594\r\nerrorno=1\r\nerrormsg=没有自选股\r\n");
			return;
		}
		SendAsk(PublicClass.RT_REPORTSORT_Stock, hashCode(), ayStock.get(0).m_ciStockCode, CReportBase.GetStockBody(ayStock));
	}

	static void NotifyHost(String strAns) {
		if (tztActivityManager.g_htDelegate != null)
			tztActivityManager.g_htDelegate.OnNotifyData(strAns, strAns.length());
	}

	/** Sees every quote answer: the login, the init info and the answers for the host. */
	public void OnUpdateData(byte[] pData, DataHead pHead, int nLen) {
		if (pData == null || pHead == null)
			return;
		// An init request goes out only while the table is empty, so a login after a successful
		// file read or an earlier load sends none.
		if (pHead.m_nType == PublicClass.RT_LOGIN && m_ayStock.size() <= 0) {
			RequestInitData();
		} else if (pHead.m_nType == PublicClass.RT_INITIALINFO && ReadInitInfo(pData)) {
			try {
				new CYlsFileBase(INITFILE, true).wrireBytes(pData);
			} catch (IOException e) {
			}
		} else if (pHead.m_nType == PublicClass.RT_WINCE_FIND && pHead.m_lKey == 0) {
			OnHostStock(pData);
		} else if (pHead.m_nType == PublicClass.RT_REPORTSORT_Stock && pHead.m_lKey == hashCode()) {
			OnHostUserStock(pData);
		}
	}

	void OnHostStock(byte[] pData) {
		StockInitInfo pInfo = new StockInitInfo();
		// The stock counts as found when the answer's first short counts at least one record and
		// the record at byte 4 reads.
		boolean bFound = pData.length >= 4 && BytesClass.BytesToShort(pData, 0) > 0 && StockInitInfo.ReadData(pInfo, pData, 4) >= 0;
		boolean bTrend = m_bTread;
		// The flag is cleared whether or not the stock was found, so a miss never opens the trend
		// screen on a later answer.
		m_bTread = false;
		if (!bFound) {
			NotifyHost("key=3401\r\nerrorno=-1\r\nerrormsg=没有找到该股票\r\n");
			return;
		}
		StockUserInfo pStock = pInfo.GetStockUserInfo();
		short nType = pStock.m_ciStockCode.m_cCodeType;
		NotifyHost("key=3401\r\nerrorno=1\r\nerrormsg=查询股票信息成功\r\nStockCode=" + pStock.GetCode() + "\r\nStockName="
				+ pStock.GetName() + "\r\nStockMark=0x" + Integer.toHexString(nType & 0xFFFF) + "\r\nPreClose="
				+ TechTrendComm.IntToFloat(pStock.m_lPrevClose, TechTrendComm.GetStockPriceUnit(nType), TechTrendComm.GetStockPriceDecimal(nType)) + "\r\n");
		if (bTrend)
			TZTUIBaseVCMsg.OnMsg(3401, pStock, TZTUIBaseVCMsg.TLPARAMHT | TZTUIBaseVCMsg.TLPARAMSTOCK);
	}

	void OnHostUserStock(byte[] pData) {
		StringBuilder strAns = new StringBuilder("key=3594\r\nerrorno=1\r\nerrormsg=自选股数据\r\n<GRID0>代码|名称|最新|涨跌|涨幅|\r\n");
		for (TZTUserReportData pRow : TZTUserReportData.ReadList(pData, 2)) {
			short nType = pRow.m_pStock.m_ciStockCode.m_cCodeType;
			int nUnit = TechTrendComm.GetStockPriceUnit(nType), nClose = pRow.m_pStock.m_lPrevClose;
			int nDecimal = TechTrendComm.GetStockPriceDecimal(nType, nClose);
			strAns.append(pRow.m_pStock.GetCode()).append('|').append(pRow.m_pStock.GetName()).append('|')
					.append(TechTrendComm.LongToString(pRow.m_lNewPrice, nClose, nUnit, nDecimal, 0)).append('|')
					.append(TechTrendComm.LongToString(pRow.m_lNewPrice, nClose, nUnit, nDecimal, TechTrendComm.MASK_CHANGE)).append('|')
					.append(TechTrendComm.LongToString(pRow.m_lNewPrice, nClose, nUnit, nDecimal, TechTrendComm.MASK_PERCENT)).append("|\r\n");
		}
		NotifyHost(strAns.append("</GRID0>").toString());
	}
}
