/*
 * Keeps one reusable CMsgWnd per display kind, so a screen shown again gets its old object back
 * with a new stock or report. The Init wrappers only fix the menu, quote kind and show mode for
 * each screen and then share Init. Init fills the object, marks it to post 3599, sets the current
 * ids and sends the request, in that order. The trade queries are kept apart from this map:
 * InitJySearChData builds a query object and keeps it in m_pJySearchData for the screen it opens.
 */
package com.briradex.tzt.android.base;

import android.app.Activity;
import android.content.Intent;

import com.briradex.tzt.android.app.tztActivityReportTable;
import com.briradex.tzt.android.hqbase.CMsgWnd;
import com.briradex.tzt.android.hqbase.CReportBase;
import com.briradex.tzt.android.hqbase.TZTReportInfo;
import com.briradex.tzt.android.jybase.TZTJYSearchFund;
import com.briradex.tzt.android.jybase.TZTJYSearchSell;
import com.briradex.tzt.android.jybase.TZTJYSearchWithdraw;
import com.briradex.tzt.android.jybase.TZTSearchBankTransHistory;
import com.briradex.tzt.android.jybase.tztActivityJySelectDateWhite;
import com.briradex.tzt.android.jybase.tztJySearchData;
import com.briradex.tzt.android.structs.StockUserInfo;
import com.briradex.tzt.android.structs.TDisplayObj;

import java.util.HashMap;

/**
 * The quote objects shared by the screens, one CMsgWnd per TDisplayObj. An Init call points the
 * object at its stock, records it as the current object with the kind of the screen that shows
 * it, and asks for the data; the answer posts 3599, which opens that screen.
 */
public class CDisplayObject {
	/**
	 * Kind of the object that Init last prepared; GetDisplayObj() with no argument looks up this
	 * kind.
	 */
	public TDisplayObj m_nDisplayObjID = TDisplayObj.TDisNone;
	/**
	 * Quote kind (3401, 3402, 3407 and so on) passed to the last Init.
	 */
	public int m_nQuoterObjID = 0;
	public CReportBase m_pCurReport = null;
	/**
	 * Reports of every list share the TDisReport entry, because Init stores any call that has
	 * report info under that key.
	 */
	final HashMap<TDisplayObj, CMsgWnd> m_mapDisplayObj = new HashMap<TDisplayObj, CMsgWnd>();
	/**
	 * Replaced by each InitJySearChData call; only the latest query is reachable.
	 */
	tztJySearchData m_pJySearchData = null;

	public Object GetDisplayObj() {
		return GetDisplayObj(m_nDisplayObjID);
	}

	/** The user stock, recent and block lists are shown by the report object. */
	public synchronized Object GetDisplayObj(TDisplayObj nObjID) {
		// This mirrors Init's key choice: a list object was stored under TDisReport, so a lookup
		// by its own kind would miss it.
		if (nObjID == TDisplayObj.TDisUserStock || nObjID == TDisplayObj.TDisRecentBlk || nObjID == TDisplayObj.TDisUserBlock)
			nObjID = TDisplayObj.TDisReport;
		return m_mapDisplayObj.get(nObjID);
	}

	public boolean IsDisplayObj(TDisplayObj nObjID) {
		return m_nDisplayObjID == nObjID;
	}

	public int GetQuoterObjID() {
		return m_nQuoterObjID;
	}

	/**
	 * Returns whether the caller has to start the screen itself: never, the answer opens it.
	 */
	synchronized boolean Init(TDisplayObj nObjID, int nQuoter, int nMenuID, int nShow, int nHisDate, StockUserInfo pStock,
			TZTReportInfo pReportInfo, tztActivityReportTable pActivity) {
		// Without the shared PublicClass no request can be sent. A call with neither a stock nor a
		// report has nothing to show.
		if (CZZSystem.m_Comm == null || (pStock == null && pReportInfo == null))
			return false;
		// For example, InitReport with 3404 passes TDisUserStock, but the window goes under
		// TDisReport. nObjID is still what SetReturnBack and m_nDisplayObjID get.
		TDisplayObj nKey = pReportInfo == null ? nObjID : TDisplayObj.TDisReport;
		CMsgWnd pMsgWnd = m_mapDisplayObj.get(nKey);
		if (pMsgWnd == null) {
			pMsgWnd = new CMsgWnd(CZZSystem.m_Comm);
			m_mapDisplayObj.put(nKey, pMsgWnd);
		}
		pMsgWnd.m_ShowNowAndTrace = (short) nShow;
		pMsgWnd.m_nHisActiveDate = nHisDate;
		// Create comes first because it replaces the stock and the report that RequestData reads.
		// SetReturnBack also comes before the request, so the answer, which may arrive on the
		// network thread, already sees the flag.
		pMsgWnd.Create(new CRect(0, 0, 0, 0), nMenuID, pStock, pReportInfo, pActivity, 0, 1);
		pMsgWnd.SetReturnBack(nObjID);
		// Set only after the window is prepared, so GetDisplayObj() never returns a window that is
		// still half set.
		m_nDisplayObjID = nObjID;
		m_nQuoterObjID = nQuoter;
		pMsgWnd.RequestData(pStock);
		return false;
	}

	public boolean InitTrend(StockUserInfo pStock, int nParam, int nShow) {
		return Init(TDisplayObj.TDisTrend, 3401, 2675, 0, 0, pStock, null, null);
	}

	public boolean InitKLine(StockUserInfo pStock, int nShow) {
		return Init(TDisplayObj.TDisKLine, 3402, 2676, 0, 0, pStock, null, null);
	}

	public boolean InitNewPrice(StockUserInfo pStock, int nParam, int nShow) {
		// Mode 2 makes RequestData ask for the realtime record and DrawSelf draw the price table;
		// mode 3 in InitDetail asks for the ticks instead.
		return Init(TDisplayObj.TDisNewPrice, 3418, 2675, 2, 0, pStock, null, null);
	}

	public boolean InitDetail(StockUserInfo pStock, int nParam, int nShow) {
		return Init(TDisplayObj.TDisDetail, 3419, 2675, 3, 0, pStock, null, null);
	}

	public boolean InitHistoryTrend(StockUserInfo pStock, int nDate, int nShow) {
		// A nonzero nDate ends up in m_nHisActiveDate, so RequestData asks for that day's trend
		// instead of today's.
		return Init(TDisplayObj.TDisHistoryTrend, 3438, 2675, 0, nDate, pStock, null, null);
	}

	public boolean InitHorKLine(StockUserInfo pStock, int nShow) {
		// Menu 2676 makes the object a K-line, like InitKLine; only the kind recorded differs.
		return Init(TDisplayObj.TDisHorKLine, 3447, 2676, 0, 0, pStock, null, null);
	}

	/** 3404 user stocks, 3406 recent stocks, 3407 (and 1501) a market ranking. */
	public boolean InitReport(TZTReportInfo pInfo, int nKind, tztActivityReportTable pActivity, int nShow) {
		// Only 3404 and 3406 get their own kinds; every other kind, 1501 included, is a
		// TDisReport.
		TDisplayObj nObjID = nKind == 3404 ? TDisplayObj.TDisUserStock : nKind == 3406 ? TDisplayObj.TDisRecentBlk : TDisplayObj.TDisReport;
		// Kind 1501 is sent as 3407: InitReport(pInfo, 1501, ...) records TDisReport with quoter
		// 3407, while 3404 keeps 3404.
		return Init(nObjID, nKind == 1501 ? 3407 : nKind, 0, 0, 0, null, pInfo, pActivity);
	}

	public tztJySearchData GetJySearchData() {
		return m_pJySearchData;
	}

	/**
	 * Starts the trade query of kind nMsgType for pCur: withdrawable orders (152), the bank
	 * transfers (127), positions, the fund queries, or a plain query whose action is the kind
	 * (4014 lists the fund companies of 4013). The transfers and the delivery slips first ask for
	 * their dates.
	 */
	public void InitJySearChData(int nMsgType, Activity pCur, int nShow, int lParam) {
		tztJySearchData pData;
		// The class depends on the kind. An unlisted kind, such as 3829, gets the base query.
		switch (nMsgType) {
		case 3805:
		case 3823:
			pData = new TZTJYSearchWithdraw();
			break;
		case 3810:
			pData = new TZTSearchBankTransHistory();
			break;
		case 3822:
			pData = new TZTJYSearchSell();
			break;
		case 4007: case 4008: case 4011: case 4013: case 4014: case 4015: case 4016: case 4018: case 4022:
		case 4057: case 4058: case 4060: case 4061: case 4063: case 4064: case 4065: case 4070:
			pData = new TZTJYSearchFund();
			break;
		default:
			pData = new tztJySearchData();
			break;
		}
		// 3829 uses the extended search with a zero range. 3805, 3823 and 3810 set no search
		// action here. For 4014 the action is "4013", but ActivityKind below stays 4014.
		if (nMsgType == 3829)
			pData.SetSearchExtand(String.valueOf(nMsgType), 0L, 0L);
		else if (nMsgType != 3805 && nMsgType != 3823 && nMsgType != 3810)
			pData.SetSearchSimple(String.valueOf(nMsgType == 4014 ? 4013 : nMsgType));
		pData.ActivityKind = nMsgType;
		// m_LTParam is 1 only when every bit of TLPARAMHT is set in lParam; a partial match gives
		// 0.
		pData.m_LTParam = (lParam & TZTUIBaseVCMsg.TLPARAMHT) == TZTUIBaseVCMsg.TLPARAMHT ? 1 : 0;
		pData.m_curActivity = pCur;
		pData.m_CallBackActivity = pCur;
		// Stored before either screen starts, so GetJySearchData already returns this query when
		// that screen runs.
		m_pJySearchData = pData;
		// These two kinds go through the date screen, which gets the kind and the m_LTParam value
		// as extras. The others load their page directly.
		if (nMsgType == 3810 || nMsgType == 3829) {
			Intent intent = new Intent(pCur, tztActivityJySelectDateWhite.class);
			intent.putExtra("tztActivityKind", nMsgType);
			intent.putExtra("mbWhite", pData.m_LTParam);
			pCur.startActivity(intent);
		} else
			pData.LoadPage(pCur);
	}
}
