/*
 * Requests go through SendAsk, which registers this object with PublicClass and marks each request
 * with hashCode() and a fresh packet index. OnUpdateData drops answers whose key or index differ,
 * so only the latest request of this object counts. Answers fill m_ayTrend, m_ayTick, m_ayBar or
 * m_pRealData. Then the view is invalidated and DrawSelf paints from those fields, each read once
 * into a local. Push records skip the key check and renew only the realtime record and the current
 * trend point.
 */
package com.briradex.tzt.android.hqbase;

import android.view.View;

import com.briradex.tzt.android.app.tztActivityManager;
import com.briradex.tzt.android.app.tztActivityTztHqBase;
import com.briradex.tzt.android.base.BytesClass;
import com.briradex.tzt.android.base.CDealInitStock;
import com.briradex.tzt.android.base.CRect;
import com.briradex.tzt.android.base.CZZHsStruct;
import com.briradex.tzt.android.base.CZZSystem;
import com.briradex.tzt.android.base.CommNotify;
import com.briradex.tzt.android.base.Graphics;
import com.briradex.tzt.android.base.PublicClass;
import com.briradex.tzt.android.base.TZTUIBaseVCMsg;
import com.briradex.tzt.android.structs.AskData;
import com.briradex.tzt.android.structs.CodeInfo;
import com.briradex.tzt.android.structs.DataHead;
import com.briradex.tzt.android.structs.StockUserInfo;
import com.briradex.tzt.android.structs.TDisplayObj;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;

/**
 * One quote object: it requests its data, reads the answers and draws them on its view. Menu
 * 2675 is the time-share family, chosen by m_ShowNowAndTrace: 0 trend (a history trend while
 * m_nHisActiveDate is set), 2 price table, 3 ticks, 6 mini trend, 8 compact price, 9 five
 * levels; menu 2676 (or mode 7) is the K-line. With a report it is the report's window. The
 * object is its own time-share container and, for the K-line, its own tech object.
 */
public class CMsgWnd implements CommNotify {
	static final String[] TECHNAME = { "VOL", "MACD" };
	static final String[] CYCLENAME = { "日线", "周线", "月线", "5分钟", "15分钟", "30分钟", "60分钟" };
	/**
	 * Same order as CYCLENAME: m_nCycle indexes both, so the two arrays must stay aligned.
	 */
	static final short[] CYCLE = { PublicClass.PERIOD_TYPE_DAY, PublicClass.WEEK, PublicClass.MONTH,
			PublicClass.MINUTE5, PublicClass.MINUTE15, PublicClass.MINUTE30, PublicClass.MINUTE60 };

	public PublicClass m_Pub;
	public short m_ShowNowAndTrace = 0;
	public tztActivityTztHqBase m_pActivity = null;
	public int m_nHisActiveDate = 0;
	/**
	 * Two menus: the indicator names, then the cycle names. OnMenuMsg(String) accepts an entry of
	 * either.
	 */
	public ArrayList<ArrayList<String>> m_TechList = new ArrayList<ArrayList<String>>();

	int m_nMenuID = 2675;
	StockUserInfo m_pStock = null;
	View m_pView = null;
	TDisplayObj m_nObjID = TDisplayObj.TDisNone;
	boolean m_bReturnBack = false;	// the next answer posts 3599 to open the screen
	/**
	 * Index of the last request sent; an answer with any other index is stale.
	 */
	byte m_nIndex = 0;
	CReportBase m_pReport = null;

	TZTUserReportData m_pRealData = null;
	/**
	 * Number of points a full day's trend has; it sets the x step and the time labels. Trend
	 * answers replace it.
	 */
	int m_nTrendTotal = 241;
	int[][] m_ayTrend = new int[0][];	// price, average price, minute volume
	int[][] m_ayTick = new int[0][];	// time hhmmss, price, volume, 0 buy 1 sell 2 flat
	int[][] m_ayBar = new int[0][];		// date, open, high, low, close, volume
	/**
	 * Index into TECHNAME: 0 draws the volume pane, anything else draws MACD.
	 */
	int m_nTech = 0;
	/**
	 * Index into CYCLE and CYCLENAME. 0 is the day cycle, the only one OnTap reacts to.
	 */
	int m_nCycle = 0;
	/**
	 * Bars wanted on screen; OnMenuMsg keeps it between 20 and 240.
	 */
	int m_nShowBars = 60;

	public CMsgWnd(PublicClass pPub) {
		m_Pub = pPub;
		m_TechList.add(new ArrayList<String>(Arrays.asList(TECHNAME)));
		m_TechList.add(new ArrayList<String>(Arrays.asList(CYCLENAME)));
	}

	public void Create(CRect rc, int nMenuID, StockUserInfo pStock, TZTReportInfo pReportInfo,
			tztActivityTztHqBase pActivity, int nParam, int nShow) {
		m_nMenuID = nMenuID;
		// SetStock runs first and ignores null, so a Create for a report keeps the last stock.
		// Each Create builds a new report, so the rows of the old one are gone.
		SetStock(pStock);
		// A null activity leaves the earlier one in place.
		m_pReport = pReportInfo == null ? null : new CReportBase(this, pReportInfo);
		if (pActivity != null)
			m_pActivity = pActivity;
	}

	/** Takes a copy of the stock; a new stock drops the data of the old one. */
	public void SetStock(StockUserInfo pStock) {
		if (pStock == null)
			return;
		// The same code keeps the old data, so the screen still shows it until the new answer
		// arrives.
		if (m_pStock == null || !m_pStock.Compare(pStock.m_ciStockCode)) {
			m_pRealData = null;
			m_ayTrend = new int[0][];
			m_ayTick = new int[0][];
			m_ayBar = new int[0][];
		}
		// Holds its own StockUserInfo, filled by Copy, rather than the caller's object.
		m_pStock = new StockUserInfo();
		m_pStock.Copy(pStock);
	}

	/** The next answer posts 3599 with nObjID, which opens the screen that shows this object. */
	public void SetReturnBack(TDisplayObj nObjID) {
		m_nObjID = nObjID;
		m_bReturnBack = true;
	}

	public StockUserInfo GetCurrentStock() {
		return m_pStock;
	}

	public StockUserInfo GetStockUserInfo() {
		return m_pStock;
	}

	public void SetView(View pView) {
		m_pView = pView;
	}

	public CMsgWnd GetFenShiObj() {
		return this;
	}

	public CMsgWnd GetTechObj() {
		// null unless the object is a K-line (menu 2676 or mode 7).
		return IsTech() ? this : null;
	}

	public CReportBase GetReportObj() {
		return m_pReport;
	}

	public String GetTechIndex() {
		return TECHNAME[m_nTech];
	}

	public String GetPKLineType() {
		return CYCLENAME[m_nCycle];
	}

	public boolean ShowHistoryTrend() {
		return m_nHisActiveDate > 0;
	}

	boolean IsTech() {
		return m_nMenuID == 2676 || m_ShowNowAndTrace == 7;
	}

	/** A tap on a day bar of the K-line (x of a view nWidth wide) opens that day's trend, 3438. */
	public void OnTap(float x, int nWidth) {
		// The same nShow formula as DrawTech, so x maps to the bar drawn under it.
		int nShow = Math.min(m_ayBar.length, Math.min(m_nShowBars, Math.max(1, nWidth / 3)));
		if (!IsTech() || m_nCycle != 0 || nShow <= 0 || m_pStock == null)
			return;
		// Example: nWidth 300, m_nShowBars 60 and 100 bars give nShow 60. A tap at x 150 gives 150
		// × 60 / 300 = 30, so bar 100 − 60 + 30 = 70. Min keeps a tap at the right edge on the
		// last bar.
		int nBar = m_ayBar.length - nShow + Math.min(nShow - 1, (int) (x * nShow / nWidth));
		TZTUIBaseVCMsg.OnMsg(3438, m_pStock, m_ayBar[nBar][0]);
	}

	/** 1654 shows fewer and wider K-line bars, 1655 more and narrower ones. */
	public void OnMenuMsg(int nID) {
		// From 60 bars, 1654 gives 40, then 26, then 20; 1655 gives 90, 135, 202, then 240.
		if (nID == 1654)
			m_nShowBars = Math.max(20, m_nShowBars * 2 / 3);
		else if (nID == 1655)
			m_nShowBars = Math.min(240, m_nShowBars * 3 / 2);
		Invalidate();
	}

	/** An indicator name switches the lower pane; a cycle name asks for the bars of that cycle. */
	public void OnMenuMsg(String strMenu) {
		// A name in neither list is ignored, and so is the cycle already shown.
		int nTech = Arrays.asList(TECHNAME).indexOf(strMenu);
		int nCycle = Arrays.asList(CYCLENAME).indexOf(strMenu);
		if (nTech >= 0) {
			m_nTech = nTech;
			Invalidate();
		} else if (nCycle >= 0 && nCycle != m_nCycle) {
			m_nCycle = nCycle;
			// Old bars are dropped so the pane does not show the previous cycle while it waits.
			// RequestData(null) keeps the stock.
			m_ayBar = new int[0][];
			RequestData(null);
		}
	}

	public void SendEmptyAutoPush() {
		if (m_Pub != null)
			m_Pub.SendEmptyAutoPush();
	}

	/** The index named by its code key: 1A/1B Shanghai, 2A/2C Shenzhen; null for an empty key. */
	public static StockUserInfo GetIndexStockInfo(String strCode) {
		if (strCode == null || strCode.length() <= 0)
			return null;
		StockUserInfo pStock = new StockUserInfo();
		pStock.m_ciStockCode.m_cCode = strCode;
		// Only the first character picks the exchange: "1A" is 0x1100 and any other key 0x1200. A
		// match in the init list then replaces the whole object.
		pStock.m_ciStockCode.m_cCodeType = (short) (strCode.startsWith("1") ? 0x1100 : 0x1200);
		StockUserInfo pInit = CDealInitStock.FindStock(pStock.m_ciStockCode);
		if (pInit != null)
			pStock.Copy(pInit);
		return pStock;
	}

	static int GetColor(int lPrice, int lClose) {
		// A zero price or a zero close is drawn in the flat colour, not as a fall.
		if (lPrice == 0 || lClose == 0 || lPrice == lClose)
			return CZZSystem.g_pDefStyle.m_EqualColor;
		return lPrice > lClose ? CZZSystem.g_pDefStyle.m_UpColor : CZZSystem.g_pDefStyle.m_DownColor;
	}

	/** null asks again for the current stock. */
	public void RequestData(StockUserInfo pStock) {
		// SetStock ignores null, so RequestData(null) repeats the request for the current stock.
		SetStock(pStock);
		// The report check comes before the stock check, since a report window may have no stock.
		if (m_pReport != null) {
			m_pReport.RequestData();
			return;
		}
		if (m_pStock == null || m_pStock.m_ciStockCode.m_cCode.length() <= 0)
			return;
		CodeInfo pCode = m_pStock.m_ciStockCode;
		// Only the screens with modes below 6 add the stock to the recent list; the mini and
		// compact views do not.
		if (m_ShowNowAndTrace < 6 && m_Pub != null)
			m_Pub.AddRecentBrowse(m_pStock);
		if (IsTech()) {
			// Body: the cycle as a short at 0 and the bar count 120 at 2; the rest is zero.
			byte[] pBody = new byte[8];
			System.arraycopy(BytesClass.ShortToBytes(CYCLE[m_nCycle]), 0, pBody, 0, 2);
			System.arraycopy(BytesClass.ShortToBytes((short) 120), 0, pBody, 2, 2);
			SendAsk(PublicClass.RT_TECHDATA_EX, pCode, pBody, false);
		} else if (m_ShowNowAndTrace == 3) {
			// Tick body: 50 ticks as a short at 0.
			byte[] pBody = new byte[8];
			System.arraycopy(BytesClass.ShortToBytes((short) 50), 0, pBody, 0, 2);
			SendAsk(PublicClass.RT_LIMITTICK, pCode, pBody, true);
		} else if (m_ShowNowAndTrace == 2 || m_ShowNowAndTrace >= 8) {
			SendAsk(PublicClass.RT_REALTIME, pCode, new byte[0], true);
		} else if (m_nHisActiveDate > 0) {
			byte[] pBody = new byte[8];
			System.arraycopy(BytesClass.IntToBytes(m_nHisActiveDate), 0, pBody, 0, 4);
			SendAsk(PublicClass.RT_HISTREND, pCode, pBody, false);
		} else {
			SendAsk(PublicClass.RT_TREND, pCode, new byte[0], true);
		}
	}

	byte NextIndex() {
		// PacketIndex with 1 gives the next index; when it gives 0xFF, the one after it is used
		// instead.
		byte nIndex = m_Pub.PacketIndex((byte) 1);
		return nIndex == (byte) 0xFF ? m_Pub.PacketIndex((byte) 1) : nIndex;
	}

	/** Sends nType for pCode with pBody after the code, with the auto-push subscription if bPush. */
	void SendAsk(short nType, CodeInfo pCode, byte[] pBody, boolean bPush) {
		if (m_Pub == null)
			return;
		// Registered before sending, so PublicClass passes the answer to OnUpdateData.
		m_Pub.appendButtonEventHandler(this);
		// The check in OnUpdateData compares against this value, so any answer to an earlier
		// request is dropped.
		m_nIndex = NextIndex();
		// hashCode() is the key that OnUpdateData expects back in m_lKey.
		byte[] pData = AskData.GetRequest(nType, m_nIndex, hashCode(), pCode, pBody);
		if (bPush) {
			LinkedList<CodeInfo> ayCode = new LinkedList<CodeInfo>();
			ayCode.add(pCode);
			// The subscription gets its own index. When no subscription data comes back, the plain
			// request is sent alone.
			byte[] pPush = m_Pub.GetEveryReqData(ayCode, NextIndex(), 0);
			if (pPush != null) {
				LinkedList<byte[]> ayReq = new LinkedList<byte[]>();
				ayReq.add(pData);
				ayReq.add(pPush);
				// The request and the subscription go as one packet.
				pData = m_Pub.GetUnionPack(ayReq);
			}
		}
		m_Pub.SendData(pData, pData.length);
	}

	@Override
	public void OnUpdateData(byte[] pData, DataHead pHead, int nLen) {
		if (pData == null || pHead == null)
			return;
		// Pushes are taken before the key and index check.
		if (pHead.m_nType == PublicClass.RT_AUTOPUSH || pHead.m_nType == PublicClass.RT_AUTOPUSHSIMP) {
			OnAutoPush(pData);
			return;
		}
		// An answer to another object, or to an older request of this one, is dropped.
		if (pHead.m_lKey != hashCode() || pHead.m_nIndex != m_nIndex)
			return;
		switch (pHead.m_nType) {
		case PublicClass.RT_TREND:
		case PublicClass.RT_HISTREND:
			m_ayTrend = ReadSeries(pData, 3, true);
			// The short right after a SIZE-byte realtime record is the point total. An answer too
			// short for it keeps the old total.
			if (pData.length >= TZTUserReportData.SIZE + 2)
				m_nTrendTotal = BytesClass.BytesToShort(pData, TZTUserReportData.SIZE);
			break;
		case PublicClass.RT_LIMITTICK:
			m_ayTick = ReadSeries(pData, 4, true);
			break;
		case PublicClass.RT_TECHDATA_EX:
			// Seven 4-byte fields per bar; ReadSeries keeps the first six.
			m_ayBar = ReadSeries(pData, 7, false);
			break;
		case PublicClass.RT_REALTIME:
			ReadRealTime(pData);
			break;
		case PublicClass.RT_REPORTSORT_Simple:
		case PublicClass.RT_REPORTSORT_Stock:
			// Report answers to a window without a report are ignored.
			if (m_pReport == null)
				return;
			m_pReport.ReadData(pData);
			// Returns here, so report answers never post 3599 or invalidate the view; LoadData
			// redraws the list.
			OnReportData();
			return;
		default:
			return;
		}
		tztActivityManager.StopProcess(m_pActivity);
		tztActivityTztHqBase pActivity = m_pActivity;
		StockUserInfo pStock = m_pStock;
		// Compared by code. The SetStockUserInfo call is posted to the UI thread because
		// OnUpdateData runs on the network thread.
		if (pActivity != null && pStock != null && (pActivity.GetStockUserInfo() == null || !pStock.Compare(pActivity.GetStockUserInfo().m_ciStockCode)))
			pActivity.runOnUiThread(() -> pActivity.SetStockUserInfo(pStock));	// retargeted (上证领先): its screen takes the stock
		// The flag is cleared first, so only one answer opens the screen. It opens only while this
		// is still the object stored for m_nObjID.
		if (m_bReturnBack && TZTUIBaseVCMsg.g_pDisplayObj.GetDisplayObj(m_nObjID) == this) {
			m_bReturnBack = false;
			TZTUIBaseVCMsg.OnMsg(3599, m_nObjID, 0);
		}
		Invalidate();
	}

	void OnReportData() {
		tztActivityManager.StopProcess(m_pActivity);
		tztActivityTztHqBase pActivity = m_pActivity;
		if (pActivity != null)	// on the UI thread, where the list's adapter reads what LoadData takes
			pActivity.runOnUiThread(pActivity::LoadData);
	}

	void Invalidate() {
		// postInvalidate works from any thread; the redraw then runs DrawSelf on the UI thread.
		if (m_pView != null)
			m_pView.postInvalidate();
	}

	/**
	 * Reads "[realtime record] short total, short count, count records of nFields ints" (bReal)
	 * or "short period, short count, count records": the K-line record has 6 ints and a float.
	 */
	int[][] ReadSeries(byte[] pData, int nFields, boolean bReal) {
		// For realtime answers the series starts after the record. Its total short is skipped
		// here, and the count is read 2 bytes further on.
		int nBegin = 0;
		if (bReal) {
			TZTUserReportData pReal = new TZTUserReportData();
			nBegin = TZTUserReportData.ReadData(pReal, pData, 0);
			// An unreadable record, or no room for the two shorts, gives an empty series;
			// m_pRealData stays as it was.
			if (nBegin < 0 || nBegin + 4 > pData.length)
				return new int[0][];
			m_pRealData = pReal;
		} else if (pData.length < 4)
			return new int[0][];
		// Read as a signed short, so a negative count is clamped to 0 below.
		int nCount = BytesClass.BytesToShort(pData, nBegin + 2);
		nBegin += 4;
		int nSize = nFields * 4;
		// The count is cut to what the bytes hold. For nFields 3 with 600 bytes left, a claimed
		// 241 becomes 600 / 12 = 50.
		nCount = Math.max(0, Math.min(nCount, (pData.length - nBegin) / nSize));
		// At most 6 columns, so the 7th K-line field is not read, though its 4 bytes still count
		// in nSize.
		int[][] ayRecord = new int[nCount][Math.min(nFields, 6)];
		for (int i = 0; i < nCount; i++)
			for (int j = 0; j < ayRecord[i].length; j++)
				ayRecord[i][j] = BytesClass.BytesToInt(pData, nBegin + i * nSize + j * 4);
		return ayRecord;
	}

	void ReadRealTime(byte[] pData) {
		// The last record of the shown stock wins; records of other stocks are ignored.
		for (TZTUserReportData pReal : TZTUserReportData.ReadList(pData, 0))
			if (m_pStock != null && m_pStock.Compare(pReal.m_pStock.m_ciStockCode))
				m_pRealData = pReal;
	}

	/** Pushed records of the shown stock renew the price and the trend's point at its minute. */
	void OnAutoPush(byte[] pData) {
		if (ShowHistoryTrend())	// a past day's trend: today's pushes are not its
			return;
		TZTUserReportData pOld = m_pRealData;
		ReadRealTime(pData);
		// ReadRealTime replaces m_pRealData only on a match, so the same reference means the push
		// held nothing for this stock. Report windows stop here too.
		if (m_pRealData == pOld || m_pReport != null)
			return;
		int[][] ayTrend = m_ayTrend;
		// m_nTime is used as the minute offset into the trend. A time outside the points loaded is
		// skipped.
		int nTime = m_pRealData.m_nTime;
		// Only the price column changes; the average and the volume of that minute keep the last
		// loaded values.
		if (nTime >= 0 && nTime < ayTrend.length)
			ayTrend[nTime][0] = m_pRealData.m_lNewPrice;
		Invalidate();
	}

	// ---------------------------------------------------------------- drawing

	public void DrawSelf(Graphics g) {
		// A view with no size yet draws nothing.
		if (g == null || g.getWidth() <= 0 || g.getHeight() <= 0)
			return;
		g.setColor(0x000000);
		g.fillRect(0, 0, g.getWidth(), g.getHeight());
		// The black background is painted even for a report window or an empty stock.
		if (m_pReport != null || m_pStock == null)
			return;
		// IsTech is tested first, so mode 7 draws the K-line even on menu 2675.
		if (IsTech())
			DrawTech(g, m_ShowNowAndTrace == 7);
		else if (m_ShowNowAndTrace == 2 || m_ShowNowAndTrace == 8)
			DrawPrice(g, m_ShowNowAndTrace == 8);
		else if (m_ShowNowAndTrace == 3)
			DrawDetail(g);
		else if (m_ShowNowAndTrace == 9)
			DrawLevels(g, 0, g.getWidth(), 2);
		else
			DrawTrend(g, m_ShowNowAndTrace == 6);
	}

	int GetPrevClose() {
		// The realtime record's close is preferred, since it may be newer than the stock's own.
		return m_pRealData != null ? m_pRealData.m_pStock.m_lPrevClose : m_pStock.m_lPrevClose;
	}

	String Price(int lPrice) {
		short nType = m_pStock.m_ciStockCode.m_cCodeType;
		return TechTrendComm.LongToString(lPrice, 0, TechTrendComm.GetStockPriceUnit(nType),
				CZZSystem.GetStockPriceDecimal(m_pStock.m_ciStockCode, GetPrevClose()), 0);
	}

	String Change(int lPrice, int nMask) {
		short nType = m_pStock.m_ciStockCode.m_cCodeType;
		// Price formats with base 0; Change formats against the close, as an amount or a percent
		// depending on nMask.
		return TechTrendComm.LongToString(lPrice, GetPrevClose(), TechTrendComm.GetStockPriceUnit(nType),
				CZZSystem.GetStockPriceDecimal(m_pStock.m_ciStockCode, GetPrevClose()), nMask);
	}

	/** Name, code, latest, change and change percent in one line; returns the line height. */
	int DrawHeader(Graphics g) {
		g.setFontSize(16);
		// The height is taken at size 16, before DrawHeader changes the colour or the text.
		int nHeight = g.getFontHeight() + 4;
		g.setColor(0xFFFFFF);
		g.drawString(m_pStock.m_cStockName + " " + m_pStock.m_ciStockCode.m_cCode.trim(), 4, 2, 0);
		if (m_pRealData != null) {
			int lNew = m_pRealData.m_lNewPrice;
			g.setColor(GetColor(lNew, GetPrevClose()));
			g.drawString(Price(lNew) + "  " + Change(lNew, TechTrendComm.MASK_CHANGE) + "  "
					+ Change(lNew, TechTrendComm.MASK_PERCENT), g.getWidth() - 4, 2, 2);
		}
		return nHeight;
	}

	void DrawTrend(Graphics g, boolean bMini) {
		int nTop = DrawHeader(g);
		g.setFontSize(12);
		int nFont = g.getFontHeight();
		int nWidth = g.getWidth(), nHeight = g.getHeight();
		// The full trend gives 70% of the space below the header to price and the rest to volume
		// and a time-label line. The mini trend uses the whole height.
		int nPriceBottom = bMini ? nHeight - 2 : nTop + (nHeight - nTop - nFont) * 7 / 10;
		int nClose = GetPrevClose();
		int[][] ayTrend = m_ayTrend;
		// The half-range is at least 1% of the close. With a close of 1000 and all points within 5
		// of it, nDiff is 10, so a quiet day does not fill the pane.
		int nDiff = nClose / 100;
		for (int[] pPoint : ayTrend)
			if (pPoint[0] > 0)
				nDiff = Math.max(nDiff, Math.abs(pPoint[0] - nClose));
		nDiff = Math.max(nDiff, 1);
		// One x step per minute over the full day's points: 241 points on a width of 481 give 2
		// pixels each.
		float fStep = (float) (nWidth - 1) / Math.max(1, m_nTrendTotal - 1);
		float fMid = (nTop + nPriceBottom) / 2f;
		// Scaled so that close ± nDiff meet the pane's top and bottom edges, with the close in the
		// middle.
		float fScale = (nPriceBottom - nTop) / 2f / nDiff;
		g.setColor(0x404040);
		g.drawRect(0, nTop, nWidth - 1, nPriceBottom - nTop);
		g.drawLine(0, fMid, nWidth, fMid);
		boolean bIndex = CZZHsStruct.MakeIndexMarket(m_pStock.m_ciStockCode.m_cCodeType);
		for (int nLine = 0; nLine < 2; nLine++) {
			if (nLine == 1 && bIndex)
				break;
			g.setColor(nLine == 0 ? 0xFFFFFF : 0xFFFF00);
			// A segment is drawn only when both ends are above zero, so minutes not yet traded
			// leave a gap.
			for (int i = 1; i < ayTrend.length; i++)
				if (ayTrend[i - 1][nLine] > 0 && ayTrend[i][nLine] > 0)
					g.drawLine((i - 1) * fStep, fMid - (ayTrend[i - 1][nLine] - nClose) * fScale,
							i * fStep, fMid - (ayTrend[i][nLine] - nClose) * fScale);
		}
		g.setColor(CZZSystem.g_pDefStyle.m_UpColor);
		g.drawString(Price(nClose + nDiff), 2, nTop + 1, 0);
		// The edge labels show nDiff as a percent of the close, or 0 when the close is 0.
		g.drawString(String.format("%+.2f%%", nClose == 0 ? 0 : nDiff * 100.0 / nClose), nWidth - 2, nTop + 1, 2);
		g.setColor(CZZSystem.g_pDefStyle.m_DownColor);
		g.drawString(Price(nClose - nDiff), 2, nPriceBottom - nFont - 1, 0);
		g.drawString(String.format("%+.2f%%", nClose == 0 ? 0 : -nDiff * 100.0 / nClose), nWidth - 2, nPriceBottom - nFont - 1, 2);
		g.setColor(CZZSystem.g_pDefStyle.m_EqualColor);
		g.drawString(Price(nClose), 2, fMid - nFont / 2f, 0);
		if (bMini)
			return;
		int nVolTop = nPriceBottom + 2, nVolBottom = nHeight - nFont - 2;
		int nMaxVol = 1;
		for (int[] pPoint : ayTrend)
			nMaxVol = Math.max(nMaxVol, pPoint[2]);
		g.setColor(0x404040);
		g.drawRect(0, nVolTop, nWidth - 1, nVolBottom - nVolTop);
		for (int i = 0; i < ayTrend.length; i++) {
			// A volume bar is coloured against the previous minute's price; the first minute uses
			// the close.
			boolean bUp = ayTrend[i][0] >= (i > 0 ? ayTrend[i - 1][0] : nClose);
			g.setColor(bUp ? CZZSystem.g_pDefStyle.m_UpColor : CZZSystem.g_pDefStyle.m_DownColor);
			// Bars are scaled to the largest volume, which is at least 1, so an all-zero day
			// divides safely.
			float y = nVolBottom - (float) ayTrend[i][2] * (nVolBottom - nVolTop) / nMaxVol;
			g.drawLine(i * fStep, nVolBottom, i * fStep, y);
		}
		g.setColor(0xFFFFFF);
		g.drawString(TechTrendComm.LongToString(CZZSystem.GetStockHand(m_pStock.m_ciStockCode, nMaxVol), 0, 1, 0,
				TechTrendComm.MASK_BIG), 2, nVolTop + 1, 0);
		short nType = m_pStock.m_ciStockCode.m_cCodeType;
		int nLast = Math.max(0, m_nTrendTotal - 1);
		g.setColor(0xC0C0C0);
		g.drawString(CZZSystem.GetTimer(nType, 0, false), 2, nVolBottom + 1, 0);
		g.drawString(CZZSystem.GetTimer(nType, nLast / 2, true) + "/" + CZZSystem.GetTimer(nType, nLast / 2, false),
				nWidth / 2f, nVolBottom + 1, 1);
		g.drawString(CZZSystem.GetTimer(nType, nLast, true), nWidth - 2, nVolBottom + 1, 2);
	}

	void DrawTech(Graphics g, boolean bMini) {
		int nTop = bMini ? 0 : DrawHeader(g);
		g.setFontSize(12);
		int nFont = g.getFontHeight();
		int nWidth = g.getWidth(), nHeight = g.getHeight();
		int[][] ayBar = m_ayBar;
		// Fewest of the bars loaded, m_nShowBars and one bar per 3 pixels. For example, width 150
		// caps it at 50.
		int nShow = Math.min(ayBar.length, Math.min(m_nShowBars, Math.max(1, nWidth / 3)));
		int nFirst = ayBar.length - nShow;
		// The mini chart uses the height under one font line. The full chart gives 65% of the
		// space below the header to price, with the indicator pane below.
		int nPriceTop = nTop + nFont, nPriceBottom = bMini ? nHeight - 2 : nTop + (nHeight - nTop) * 65 / 100;
		g.setColor(0xC0C0C0);
		if (!bMini)
			g.drawString(GetPKLineType() + "  " + GetTechIndex(), 2, nTop, 0);
		// With no bars only the title line is drawn.
		if (nShow <= 0)
			return;
		int nHigh = Integer.MIN_VALUE, nLow = Integer.MAX_VALUE;
		for (int i = nFirst; i < ayBar.length; i++) {
			nHigh = Math.max(nHigh, ayBar[i][2]);
			nLow = Math.min(nLow, ayBar[i][3]);
		}
		// A range of at least 1 keeps a single flat bar from dividing by zero.
		float fRange = Math.max(1, nHigh - nLow);
		float fStep = (float) nWidth / nShow;
		float fPrice = (nPriceBottom - nPriceTop) / fRange;
		for (int i = nFirst; i < ayBar.length; i++) {
			int[] pBar = ayBar[i];
			float x = (i - nFirst) * fStep, xMid = x + fStep / 2;
			// A bar with close at or above open has a hollow body (black fill, coloured outline);
			// a falling bar has a solid body.
			boolean bUp = pBar[4] >= pBar[1];
			g.setColor(bUp ? CZZSystem.g_pDefStyle.m_UpColor : CZZSystem.g_pDefStyle.m_DownColor);
			g.drawLine(xMid, nPriceBottom - (pBar[2] - nLow) * fPrice, xMid, nPriceBottom - (pBar[3] - nLow) * fPrice);
			float yTop = nPriceBottom - (Math.max(pBar[1], pBar[4]) - nLow) * fPrice;
			// The body is at least 1 pixel high, so a bar with open equal to close stays visible.
			float fBody = Math.max(1, Math.abs(pBar[4] - pBar[1]) * fPrice);
			if (bUp) {
				g.setColor(0x000000);
				g.fillRect(x + 1, yTop, Math.max(1, fStep - 2), fBody);
				g.setColor(CZZSystem.g_pDefStyle.m_UpColor);
				g.drawRect(x + 1, yTop, Math.max(1, fStep - 2), fBody);
			} else
				g.fillRect(x + 1, yTop, Math.max(1, fStep - 2), fBody);
		}
		if (bMini)
			return;
		int[] ayMaDays = { 5, 10 };
		for (int m = 0; m < ayMaDays.length; m++) {
			g.setColor(m == 0 ? 0xFFFFFF : 0xFFFF00);
			float[] ayMa = MovingAverage(ayBar, ayMaDays[m]);
			// Averages use all bars loaded, including those left of the screen. The first segment
			// ends at index nDays, so its start is already a full nDays average.
			for (int i = Math.max(nFirst + 1, ayMaDays[m]); i < ayBar.length; i++)
				g.drawLine((i - 1 - nFirst) * fStep + fStep / 2, nPriceBottom - (ayMa[i - 1] - nLow) * fPrice,
						(i - nFirst) * fStep + fStep / 2, nPriceBottom - (ayMa[i] - nLow) * fPrice);
		}
		g.setColor(CZZSystem.g_pDefStyle.m_UpColor);
		g.drawString(Price(nHigh), nWidth - 2, nPriceTop, 2);
		g.setColor(CZZSystem.g_pDefStyle.m_DownColor);
		g.drawString(Price(nLow), nWidth - 2, nPriceBottom - nFont, 2);
		int nPaneTop = nPriceBottom + nFont + 2, nPaneBottom = nHeight - nFont - 2;
		g.setColor(0xC0C0C0);
		// Dates of the first and last shown bars are printed as raw integers.
		g.drawString(String.valueOf(ayBar[nFirst][0]), 2, nPaneBottom + 1, 0);
		g.drawString(String.valueOf(ayBar[ayBar.length - 1][0]), nWidth - 2, nPaneBottom + 1, 2);
		g.drawString(GetTechIndex(), 2, nPriceBottom + 1, 0);
		if (m_nTech == 0)
			DrawVolume(g, ayBar, nFirst, fStep, nPaneTop, nPaneBottom);
		else
			DrawMacd(g, ayBar, nFirst, fStep, nPaneTop, nPaneBottom);
	}

	static float[] MovingAverage(int[][] ayBar, int nDays) {
		float[] ayMa = new float[ayBar.length];
		float fSum = 0;
		for (int i = 0; i < ayBar.length; i++) {
			// A running sum. Closes 10, 20 and 30 with nDays 2 give 10, 15 and 25; the first days
			// divide by the bars seen so far.
			fSum += ayBar[i][4];
			if (i >= nDays)
				fSum -= ayBar[i - nDays][4];
			ayMa[i] = fSum / Math.min(i + 1, nDays);
		}
		return ayMa;
	}

	void DrawVolume(Graphics g, int[][] ayBar, int nFirst, float fStep, int nTop, int nBottom) {
		int nMax = 1;
		for (int i = nFirst; i < ayBar.length; i++)
			nMax = Math.max(nMax, ayBar[i][5]);
		for (int i = nFirst; i < ayBar.length; i++) {
			g.setColor(ayBar[i][4] >= ayBar[i][1] ? CZZSystem.g_pDefStyle.m_UpColor : CZZSystem.g_pDefStyle.m_DownColor);
			g.fillRect((i - nFirst) * fStep + 1, nBottom - (float) ayBar[i][5] * (nBottom - nTop) / nMax,
					Math.max(1, fStep - 2), (float) ayBar[i][5] * (nBottom - nTop) / nMax);
		}
	}

	/** MACD(12, 26, 9): DIF and DEA lines, and 2 x (DIF - DEA) as bars around the middle. */
	void DrawMacd(Graphics g, int[][] ayBar, int nFirst, float fStep, int nTop, int nBottom) {
		float[] ayDif = new float[ayBar.length], ayDea = new float[ayBar.length];
		float fShort = 0, fLong = 0, fMax = 1;
		for (int i = 0; i < ayBar.length; i++) {
			// EMA weights 2/13 and 2/27 (12 and 26 bars), and 2/10 for DEA (9 bars), all seeded
			// with the first value. They run over every bar, so the shown values carry the hidden
			// history.
			fShort = i == 0 ? ayBar[i][4] : fShort + (ayBar[i][4] - fShort) * 2 / 13;
			fLong = i == 0 ? ayBar[i][4] : fLong + (ayBar[i][4] - fLong) * 2 / 27;
			ayDif[i] = fShort - fLong;
			ayDea[i] = i == 0 ? ayDif[i] : ayDea[i - 1] + (ayDif[i] - ayDea[i - 1]) * 2 / 10;
			if (i >= nFirst)
				fMax = Math.max(fMax, Math.max(Math.abs(ayDif[i]), Math.abs(2 * (ayDif[i] - ayDea[i]))));
		}
		float fMid = (nTop + nBottom) / 2f, fScale = (nBottom - nTop) / 2f / fMax;
		for (int i = nFirst; i < ayBar.length; i++) {
			float fMacd = 2 * (ayDif[i] - ayDea[i]);
			float x = (i - nFirst) * fStep + fStep / 2;
			g.setColor(fMacd >= 0 ? CZZSystem.g_pDefStyle.m_UpColor : CZZSystem.g_pDefStyle.m_DownColor);
			g.drawLine(x, fMid, x, fMid - fMacd * fScale);
			if (i > nFirst) {
				g.setColor(0xFFFFFF);
				g.drawLine(x - fStep, fMid - ayDif[i - 1] * fScale, x, fMid - ayDif[i] * fScale);
				g.setColor(0xFFFF00);
				g.drawLine(x - fStep, fMid - ayDea[i - 1] * fScale, x, fMid - ayDea[i] * fScale);
			}
		}
	}

	/** The price table; the compact one leaves out the five levels. */
	void DrawPrice(Graphics g, boolean bCompact) {
		int y = DrawHeader(g) + 4;
		TZTUserReportData pReal = m_pRealData;
		if (pReal == null)
			return;
		int nClose = GetPrevClose();
		CodeInfo pCode = m_pStock.m_ciStockCode;
		// Average price = turnover × price unit / volume, in the same units as the prices; 0 while
		// nothing has traded.
		int lAvg = pReal.m_lTotal > 0 ? (int) (pReal.m_fMoney * TechTrendComm.GetStockPriceUnit(pCode.m_cCodeType) / pReal.m_lTotal) : 0;
		Object[][] ayRow = {
				{ "最新", Price(pReal.m_lNewPrice), GetColor(pReal.m_lNewPrice, nClose) },
				{ "涨跌", Change(pReal.m_lNewPrice, TechTrendComm.MASK_CHANGE), GetColor(pReal.m_lNewPrice, nClose) },
				{ "涨幅", Change(pReal.m_lNewPrice, TechTrendComm.MASK_PERCENT), GetColor(pReal.m_lNewPrice, nClose) },
				{ "今开", Price(pReal.m_lOpen), GetColor(pReal.m_lOpen, nClose) },
				{ "昨收", Price(nClose), CZZSystem.g_pDefStyle.m_EqualColor },
				{ "最高", Price(pReal.m_lMaxPrice), GetColor(pReal.m_lMaxPrice, nClose) },
				{ "最低", Price(pReal.m_lMinPrice), GetColor(pReal.m_lMinPrice, nClose) },
				{ "成交量", TechTrendComm.LongToString(CZZSystem.GetStockHand(pCode, pReal.m_lTotal), 0, 1, 0, TechTrendComm.MASK_BIG), 0xFFFF00 },
				{ "成交额", TechTrendComm.LongToString((long) pReal.m_fMoney, 0, 1, 0, TechTrendComm.MASK_BIG), 0xFFFF00 },
				{ "均价", Price(lAvg), GetColor(lAvg, nClose) } };
		g.setFontSize(bCompact ? 12 : 16);
		int nRow = g.getFontHeight() + 2;
		int nHalf = g.getWidth() / 2;
		for (int i = 0; i < ayRow.length; i++) {
			// Compact puts two items per row, with row i / 2 and column i % 2. Full uses one
			// column in the left half and leaves the right half for the levels.
			int x = bCompact ? (i % 2) * nHalf : 0, nLine = bCompact ? i / 2 : i;
			int nRight = bCompact ? x + nHalf - 4 : nHalf - 4;
			g.setColor(0xC0C0C0);
			g.drawString((String) ayRow[i][0], x + 4, y + nLine * nRow, 0);
			g.setColor((Integer) ayRow[i][2]);
			g.drawString((String) ayRow[i][1], nRight, y + nLine * nRow, 2);
		}
		// Indices have no order levels, so their right half stays empty.
		if (!bCompact && !CZZHsStruct.MakeIndexMarket(pCode.m_cCodeType))
			DrawLevels(g, nHalf, g.getWidth(), y);
	}

	/** 卖5 to 卖1 above 买1 to 买5: price coloured against the close, volume in lots. */
	void DrawLevels(Graphics g, int nLeft, int nRight, int y) {
		TZTUserReportData pReal = m_pRealData;
		if (pReal == null)
			return;
		// Mode 9 shows only the levels, in the small font.
		g.setFontSize(m_ShowNowAndTrace == 9 ? 12 : 16);
		int nRow = g.getFontHeight() + 2;
		for (int i = 0; i < 10; i++) {
			boolean bSell = i < 5;
			// Rows 0 to 4 are sell levels 4 down to 0, so 卖5 is on top; rows 5 to 9 are buy levels
			// 0 to 4.
			int nLevel = bSell ? 4 - i : i - 5;
			int lPrice = bSell ? pReal.m_lSellPrice[nLevel] : pReal.m_lBuyPrice[nLevel];
			int lVol = bSell ? pReal.m_lSellCount[nLevel] : pReal.m_lBuyCount[nLevel];
			g.setColor(0xC0C0C0);
			g.drawString((bSell ? "卖" : "买") + (nLevel + 1), nLeft + 4, y + i * nRow, 0);
			g.setColor(GetColor(lPrice, GetPrevClose()));
			g.drawString(Price(lPrice), (nLeft + nRight) / 2f, y + i * nRow, 1);
			g.setColor(0xFFFF00);
			g.drawString(String.valueOf(CZZSystem.GetStockHand(m_pStock.m_ciStockCode, lVol)), nRight - 4, y + i * nRow, 2);
		}
	}

	/** The ticks, newest at the bottom: time, price, volume in lots, B or S. */
	void DrawDetail(Graphics g) {
		int y = DrawHeader(g) + 4;
		g.setFontSize(14);
		int nRow = g.getFontHeight() + 2, nWidth = g.getWidth();
		int[][] ayTick = m_ayTick;
		// Only rows that fit below the header are drawn. Taking the last nShow ticks keeps the
		// newest at the bottom.
		int nShow = Math.min(ayTick.length, Math.max(0, (g.getHeight() - y) / nRow));
		for (int i = 0; i < nShow; i++) {
			int[] pTick = ayTick[ayTick.length - nShow + i];
			int yRow = y + i * nRow;
			g.setColor(0xC0C0C0);
			// Time 93015 prints as 09:30:15.
			g.drawString(String.format("%02d:%02d:%02d", pTick[0] / 10000, pTick[0] / 100 % 100, pTick[0] % 100), 4, yRow, 0);
			g.setColor(GetColor(pTick[1], GetPrevClose()));
			g.drawString(Price(pTick[1]), nWidth * 0.55f, yRow, 2);
			g.setColor(0xFFFF00);
			g.drawString(String.valueOf(CZZSystem.GetStockHand(m_pStock.m_ciStockCode, pTick[2])), nWidth * 0.85f, yRow, 2);
			g.setColor(pTick[3] == 0 ? CZZSystem.g_pDefStyle.m_UpColor : pTick[3] == 1 ? CZZSystem.g_pDefStyle.m_DownColor : 0xFFFFFF);
			g.drawString(pTick[3] == 0 ? "B" : pTick[3] == 1 ? "S" : "-", nWidth - 4, yRow, 2);
		}
	}
}
