/*
 * Turns numeric message codes into screen changes and actions across the app. OnMsg hands every
 * code to OnMsgDelay, which first checks the trade login state. It may send the message to a login
 * screen through SystermLogin, which carries the packed message. Otherwise it opens a trade screen
 * for codes 3701–3799, or dispatches through one large switch. The switch starts activities
 * through tztActivityManager, pops the activity stack, edits the user stock lists or re-enters
 * OnMsgDelay with another code. All handlers share the static g_pDisplayObj, whose display id
 * decides how OnMsgScrollRAndL and OnMsgReturnBackDisplay behave.
 */
package com.briradex.tzt.android.base;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.briradex.tzt.android.app.tztActivityBase;
import com.briradex.tzt.android.app.tztActivityManager;
import com.briradex.tzt.android.app.tztActivityPrice;
import com.briradex.tzt.android.app.tztActivityQueryStock;
import com.briradex.tzt.android.app.tztActivityReportTable;
import com.briradex.tzt.android.app.tztActivityTech;
import com.briradex.tzt.android.app.tztActivityTechHor;
import com.briradex.tzt.android.app.tztActivityTrend;
import com.briradex.tzt.android.app.tztActivityTztHqBase;
import com.briradex.tzt.android.hqbase.CMsgWnd;
import com.briradex.tzt.android.hqbase.CUserStock;
import com.briradex.tzt.android.hqbase.TZTReportInfo;
import com.briradex.tzt.android.hqbase.YlsMSG;
import com.briradex.tzt.android.jybase.ExchangeDealAns;
import com.briradex.tzt.android.jybase.tztActivityInfoContent;
import com.briradex.tzt.android.jybase.tztActivityInfoList;
import com.briradex.tzt.android.jybase.tztActivityjylogin;
import com.briradex.tzt.android.structs.ClickMaiMaiPrice;
import com.briradex.tzt.android.structs.StockUserInfo;
import com.briradex.tzt.android.structs.TDisplayObj;
import com.briradex.tzt.tztHtscStruct;

public class TZTUIBaseVCMsg {

	/**
	 * Low values name the kind of value carried in wParam. TLPARAMHT is a separate bit above them,
	 * so code tests it with a mask, and case 3409 strips it with ~TLPARAMHT to read the kind. For
	 * example, 0x1003 & ~0x1000 gives 0x03, which is TLPARAMInt.
	 */
	public static final int TLPARAMNONE = 0;
	public static final int TLPARAMSTOCK	=	0x01;
	public static final int TLPARAMNSObject	=	0x02;
	public static final int TLPARAMInt		=	0x03;
	public static final int TLPARAMHT		=	0x1000;
	public static final int TLPRARMDisplayObjID = 0x04;
	public static final int TLPRARMString		= 0x05;
	public static final int TLPRARMAyByte		= 0x06;
	public static final int TLPRARMClickMaiMaiPrice	=	0x07;
	
	/**
	 * Display state shared by every handler. m_nDisplayObjID steers the scroll and back handling.
	 * m_nQuoterObjID is the screen kind opened when an Init call reports a new view.
	 */
	public static CDisplayObject g_pDisplayObj = new CDisplayObject();
	
	/**
	 * Handles the back-to-display code 3599, and forwards any other code to OnMsg. It acts only
	 * when a display object is active and wParam names one, other than TDisReport, that the shared
	 * object holds. It then pops screens that do not fit the target view. Last, it starts the
	 * GetQuoterObjID screen if the top screen's ActivityKind differs.
	 */
	public static void OnMsgReturnBackDisplay(int nMsg,Object wParam,int lParam)
	{
		TztLog.e("OnMsgReturnBackDisplay", "");

		// The progress indicator is stopped for every code, including codes that are only
		// forwarded to OnMsg.
		StopProcess();
		if (nMsg == 3599){
			if (g_pDisplayObj.IsDisplayObj(TDisplayObj.TDisNone) == false){
				// If wParam is not a TDisplayObj, the id stays TDisNone. The next test then fails,
				// because the line above already found IsDisplayObj(TDisNone) false.
				TDisplayObj	iObjId = TDisplayObj.TDisNone;
				if (wParam instanceof TDisplayObj){
					iObjId = (TDisplayObj)wParam;
					TztLog.e("OnRequestHor", "OnMsgReturnBackDisplay:" + iObjId.ordinal() +":" + g_pDisplayObj.m_nDisplayObjID.ordinal());
				}
				if (iObjId != TDisplayObj.TDisReport && g_pDisplayObj.IsDisplayObj(iObjId)){
					Object pDisObj = g_pDisplayObj.GetDisplayObj(iObjId);
					if (pDisObj != null){
						int		nQuoterObjID = g_pDisplayObj.GetQuoterObjID();
						Activity pCur = tztActivityManager.getActivityManager().currentActivity();
						if (pCur != null){
							// A screen that is not a tztActivityTztHqBase has no ActivityKind, so
							// it is compared as -1.
							int m_nCurActivityKind = -1;
							if (pCur instanceof tztActivityTztHqBase){
								m_nCurActivityKind = ((tztActivityTztHqBase)pCur).ActivityKind;
							}
							
							boolean bNoEnd = true; 
							// When a recent or user stock list is the target and a report table of
							// another kind is on top, 3400 returns to root. Clearing bNoEnd then
							// skips the query-stock step; the later steps still test the pCur
							// fetched before that return.
							if ((iObjId == TDisplayObj.TDisRecentBlk || iObjId == TDisplayObj.TDisUserStock)
								 && pCur.getClass().equals(tztActivityReportTable.class) && nQuoterObjID != m_nCurActivityKind){
								OnMsg(3400, 0, 0);
								bNoEnd = false;
							}
							
							// A query-stock screen that already shows the quoter kind ends the
							// handling. Otherwise it is popped, and the kind is read again from
							// the screen below it.
							if (bNoEnd && pCur.getClass().equals(tztActivityQueryStock.class)){
								if (nQuoterObjID == m_nCurActivityKind) return;
								TztLog.e("TZTUIBaseVCMsg", "需要增加判断是不是自选股添加");
								tztActivityManager.popActivity();
								pCur = tztActivityManager.getActivityManager().currentActivity();
								if (pCur == null) return;
								m_nCurActivityKind = -1;
								if (pCur instanceof tztActivityTztHqBase){
									m_nCurActivityKind = ((tztActivityTztHqBase)pCur).ActivityKind;
								}
							}
							
							// Unless the target is the detail view, the top price screen and every
							// price screen directly below it are popped, stopping at the first
							// other screen. An empty stack ends the handling.
							if (iObjId != TDisplayObj.TDisDetail && pCur.getClass().equals(tztActivityPrice.class)){
								if (nQuoterObjID == m_nCurActivityKind) return;
								tztActivityManager.popActivity();
								while (true){
									pCur = tztActivityManager.getActivityManager().currentActivity();
									if (pCur == null) return;
									if (pCur.getClass().equals(tztActivityPrice.class)){
										tztActivityManager.popActivity();
									}else{
										break;
									}
								}
								pCur = tztActivityManager.getActivityManager().currentActivity();
								if (pCur == null) return;
								
								if (pCur instanceof tztActivityTztHqBase){
									m_nCurActivityKind = ((tztActivityTztHqBase)pCur).ActivityKind;
								}
								
							}
							
							// The same pop-until-different loop for info list and info content
							// screens, which are cleared as one group.
							if (iObjId != TDisplayObj.TDisDetail && 
								(pCur.getClass().equals(tztActivityInfoList.class) 
									|| pCur.getClass().equals(tztActivityInfoContent.class))){
								tztActivityManager.popActivity();
								while (true){
									pCur = tztActivityManager.getActivityManager().currentActivity();
									if (pCur == null) return;
									if (pCur.getClass().equals(tztActivityInfoList.class) 
										|| pCur.getClass().equals(tztActivityInfoContent.class)){
										tztActivityManager.popActivity();
									}else{
										break;
									}
								}
								if (pCur != null){
									if (pCur instanceof tztActivityTztHqBase){
										m_nCurActivityKind = ((tztActivityTztHqBase)pCur).ActivityKind;
									}
								}else{
									return;
								}
							}
							
							// Pops one more screen when the top screen clashes with the target.
							// For example, target TDisKLine with a tztActivityTrend on top pops
							// the trend screen.
							if (iObjId == TDisplayObj.TDisTrend && 
								(pCur.getClass().equals(tztActivityTech.class) || pCur.getClass().equals(tztActivityInfoList.class))){
								tztActivityManager.popActivity();
							}else if (iObjId == TDisplayObj.TDisKLine && 
								     (pCur.getClass().equals(tztActivityTrend.class) || pCur.getClass().equals(tztActivityInfoList.class))){
								tztActivityManager.popActivity();
							}else if (iObjId == TDisplayObj.TDisNewPrice && 
								     (pCur.getClass().equals(tztActivityTrend.class) || pCur.getClass().equals(tztActivityTech.class))){
								tztActivityManager.popActivity();
							}
							// The top screen is read again after all the pops. A new quoter
							// screen, marked with the extra DisplayObject=1, starts only if that
							// top screen's kind still differs.
							pCur = tztActivityManager.getActivityManager().currentActivity();
							if (pCur != null){
								int m_nCurActivityKind1 = -1;
								if (pCur instanceof tztActivityTztHqBase){
									m_nCurActivityKind1 = ((tztActivityTztHqBase)pCur).ActivityKind;
								}
								
								if (nQuoterObjID != m_nCurActivityKind1){
									Intent activityNew = tztActivityManager.activityIntent(nQuoterObjID, "");
									if (activityNew != null){
										activityNew.putExtra("DisplayObject", 1);
										tztActivityManager.getActivityManager().startActivity(activityNew);
									}
								}
							}
						}
					}	
				}
			}
		}else{
			OnMsg(nMsg,wParam,lParam);
		}
	}

	/**
	 * Public entry point; it passes the arguments unchanged to OnMsgDelay, with no queue or timer
	 * in between.
	 */
	public static void OnMsg(int nMsgType,Object wParam,int lParam)
	{
		OnMsgDelay(nMsgType,wParam,lParam);
	}

	
	/**
	 * Runs three gates in order: login for codes IsCommKind rejects, login and trade checks for
	 * most codes above 3800, and the 3701–3799 trade branch. Anything left goes to the switch.
	 * Handlers return early by breaking out of their case.
	 */
	public static void OnMsgDelay(int nMsgType,Object wParam,int lParam)
	{
		TztLog.e("htappdebug", "OnMsgDelay:" + nMsgType +"," + lParam);
		StockUserInfo pStock = null;
		if (wParam instanceof StockUserInfo) pStock = (StockUserInfo)wParam;
		// Only 3597, 3598, 3599, 3441 and 3448 keep the current display id. For example, 3598
		// switches on m_nDisplayObjID in OnMsgScrollRAndL, and a reset would send it straight to
		// the default branch.
		if (nMsgType != 3599 && nMsgType != 3598 && nMsgType != 3597
			&& nMsgType != 3448 && nMsgType != 3441) g_pDisplayObj.m_nDisplayObjID = TDisplayObj.TDisNone;
		
		// bLogin is true when a login is still needed. It is the negation of IsHaveTradeLogin,
		// with the mask chosen by CZZSystem.g_hqlogin.
		boolean bLogin = true;
		if ((CZZSystem.g_hqlogin)){
			bLogin = ExchangeDealAns.IsHaveTradeLogin(65536L) ? false:true;
		}else{
			bLogin = ExchangeDealAns.IsHaveTradeLogin(458752L) ? false:true;
		}
		
		// Codes rejected by TZTquoteres.IsCommKind are packed into a YlsMSG and sent to
		// SystermLogin while bLogin holds, so the login screen receives the original message.
		if (!TZTquoteres.IsCommKind(nMsgType))
		{
			YlsMSG pMsg;
			pMsg = new YlsMSG();
			pMsg.message = nMsgType;
			pMsg.wParam = wParam;
			pMsg.lParam = lParam;
			if (bLogin){
				TztLog.e("htappdebug", "SystermLogin:"+ nMsgType + "," + lParam);
				SystermLogin(pMsg);
				return;
			}
		}

		// Codes above 3800, except 3801, 3802, 4018, 4019 and 4201, need a login. Without one they
		// go to the system login. Under one IsHaveTradeLogin mask they get a refusal box. Without
		// a trade login they open screen 3801 with the packed message. Only when none of these
		// applies does the code reach the switch.
		if (nMsgType > 3800 && nMsgType != 3801 && nMsgType != 3802 && nMsgType != 4201 && nMsgType != 4018 && nMsgType != 4019)
		{
			YlsMSG pMsg;
			pMsg = new YlsMSG();
			pMsg.message = nMsgType;
			pMsg.wParam = wParam;
			pMsg.lParam = lParam;
			if (bLogin){
				TztLog.e("htappdebug", "SystermLogin:"+ nMsgType + "," + lParam);
				SystermLogin(pMsg);
				return;
			}else if (ExchangeDealAns.IsHaveTradeLogin(262144L) ){
				tztActivityManager.AfxMessageBox("很抱歉！该功能仅对示例证券用户提供,请退出程序重新登录。");
				return;
			}else if (ExchangeDealAns.IsTradeLogin(1L) == false){
				Intent activityNew = tztActivityManager.activityIntent(3801, "");
				if (activityNew == null) return;
				activityNew.putExtra("YlsMsg", pMsg.GetBytes());
				if ((lParam & TLPARAMHT) == TLPARAMHT){
					activityNew.putExtra("mbWhite", 1);
				}
				tztActivityManager.getActivityManager().startActivity(activityNew);
				return;
			}
		}
		
		// Codes 3701–3799: with the TLPARAMHT flag and without the login bits, the message goes to
		// the system login. Otherwise the app returns to root and opens a named screen, but only
		// 3701, 3702 and 3704 have one. Code 3700 is outside this range and is handled in the
		// switch.
		if (nMsgType > 3700 && nMsgType < 3800)//交易
		{
			if ((lParam & TLPARAMHT) == TLPARAMHT && !ExchangeDealAns.IsHaveTradeLogin(196608L))
			{
				YlsMSG pMsg;
				pMsg = new YlsMSG();
				pMsg.message = nMsgType;
				pMsg.wParam = wParam;
				pMsg.lParam = lParam;
				SystermLogin(pMsg);
			}else{ 
				// lParam 0 makes 3400 take its flag-free branch, which only pops to root.
				OnMsgDelay(3400, 0, 0);
				String	strItem = "";
				if (nMsgType == 3701){
					strItem = "tzttrade";
				}else if (nMsgType == 3704){
					strItem = "tztfundtrade";
				}else if (nMsgType == 3702){
					strItem = "tztbankcardbig";
				}
				if (strItem.length() > 0){
					Intent activityNew = tztActivityManager.activityIntent(strItem);
					if (activityNew != null){
						tztActivityManager.getActivityManager().startActivity(activityNew);
					}
				}
			}
		}else
		{
			switch (nMsgType){
			case 1501:
				{
					// Acts only when lParam is -1 and a report is given. The page item is zeroed
					// before InitReport, and screen 3407 is started only if InitReport returns
					// true.
					TZTReportInfo riReportInfo = (TZTReportInfo)wParam;
					if (lParam == -1 && riReportInfo != null){
						riReportInfo.m_nPageItem = (short)0;
						if (g_pDisplayObj.InitReport(riReportInfo, nMsgType, null, 1)){
							Activity pCur = tztActivityManager.getActivityManager().currentActivity();
							if (pCur == null) break;
							Intent activityNew = tztActivityManager.activityIntent(3407, "");
							if (activityNew == null) break;
							activityNew.putExtra("DisplayObject", 1);
							pCur.startActivity(activityNew);
						}
					}
				}
				break;
			case 1506:
				{
					Intent activityNew = tztActivityManager.activityIntent(nMsgType, "");
					if (activityNew == null) break;
					// Cases 1506–1508 differ only in the bundled asset page passed as ShowInfoURL.
					activityNew.putExtra("ShowInfoURL", "file:///android_asset/tzt_duty.html");
					tztActivityManager.getActivityManager().startActivity(activityNew);
				}
				break;
			case 1507:
				{
					Intent activityNew = tztActivityManager.activityIntent(nMsgType, "");
					if (activityNew == null) break;
					activityNew.putExtra("ShowInfoURL", "file:///android_asset/tzt_fxts.html");
					tztActivityManager.getActivityManager().startActivity(activityNew);
				}
				break;
			case 1508:
				{
					Intent activityNew = tztActivityManager.activityIntent(nMsgType, "");
					if (activityNew == null) break;
					activityNew.putExtra("ShowInfoURL", "file:///android_asset/tzt_openaccount.html");
					tztActivityManager.getActivityManager().startActivity(activityNew);
				}
				break;
			case 1510://打开升级地址
				{
					// Opens CZZSystem.g_updateurl with a VIEW intent. A missing current activity
					// or a null URL does nothing.
					Activity pCur = tztActivityManager.getActivityManager().currentActivity();
					if (pCur == null) break;
					String strURL = CZZSystem.g_updateurl;
					if (strURL == null) break;
					Uri uri = Uri.parse(strURL);
					Intent it = new Intent("android.intent.action.VIEW", uri);
					pCur.startActivity(it);
				}
				break;
			case 1511:
				{
					Intent activityNew = tztActivityManager.activityIntent(nMsgType, "");
					if (activityNew == null) break;
					if ((lParam & TLPARAMHT) == TLPARAMHT){
						activityNew.putExtra("mbWhite", 1);
					}
					// ListName is sent as an empty string when wParam is not a String.
					String strListName = "";
					if (wParam instanceof String){
						strListName = (String)wParam;
					}
					activityNew.putExtra("ListName", strListName);
					tztActivityManager.getActivityManager().startActivity(activityNew);
				}
				break;
			case 1512:
				{
					Intent activityNew = tztActivityManager.activityIntent(nMsgType, "");
					if (activityNew == null) break;
					if ((lParam & TLPARAMHT) == TLPARAMHT){
						activityNew.putExtra("mbWhite", 1);
					}
					tztActivityManager.getActivityManager().startActivity(activityNew);
				}
				break;
			case 1700:
			case 1703:
			case 1704:
			case 1705:
			case 1706:
			case 1707:
			case 1708:
			case 1709:
			case 1710:
			case 1711:
			case 1712:
			case 1713:
			case 1714:
			case 1715:
			case 1716:
			case 1717:
			case 1718:
			case 1719:
			case 1720:
			case 1721:
				{
					//指数代码
					String strKeyValue = "none";
					// Maps each code to a key for CMsgWnd.GetIndexStockInfo. Several codes share a
					// key; for example, 1703, 1704 and 1707–1709 give the same one. Codes 1710,
					// 1719 and 1720 pass an empty key.
					switch (nMsgType){
					case 1700:
						strKeyValue = "1B0007";
						break;
					case 1703:
						strKeyValue = "1A0001";
						break;
					case 1704:
						strKeyValue = "1A0001";
						break;
					case 1705:
						strKeyValue = "1A0002";
						break;
					case 1706:
						strKeyValue = "1A0003";
						break;
					case 1707:
						strKeyValue = "1A0001";
						break;
					case 1708:
						strKeyValue = "1A0001";
						break;
					case 1709:
						strKeyValue = "1A0001";
						break;
					case 1710:
						strKeyValue = "";
						break;
					case 1711:
						strKeyValue = "2C01";
						break;
					case 1712:
						strKeyValue = "2A01";
						break;
					case 1713:
						strKeyValue = "2A01";
						break;
					case 1714:
						strKeyValue = "2A02";
						break;
					case 1715:
						strKeyValue = "2A03";
						break;
					case 1716:
						strKeyValue = "2A01";
						break;
					case 1717:
						strKeyValue = "2A01";
						break;
					case 1718:
						strKeyValue = "2A01";
						break;
					case 1719:
						strKeyValue = "";
						break;
					case 1720:
						strKeyValue = "";
						break;
					case 1721:
						strKeyValue = "1A0300";
						break;
					default:
						break;
					}
					// The current report is cleared before InitTrend runs; case 3409 does the same
					// before showing a stock.
					g_pDisplayObj.m_pCurReport = null;
					StockUserInfo pGetStock = CMsgWnd.GetIndexStockInfo(strKeyValue);
					g_pDisplayObj.InitTrend(pGetStock, nMsgType, 1);
				}
				break;
			case 3201:
				{
					Intent activityNew = tztActivityManager.activityIntent(nMsgType, "");
					if (activityNew == null) break;
					if ((lParam & TLPARAMHT) == TLPARAMHT){
						activityNew.putExtra("mbWhite", 1);
					}
					tztActivityManager.getActivityManager().startActivity(activityNew);
				}
				break;
			case 3202://断开连接并退出
				{
					// Closes both connections, returns to root, resets all trade state with
					// InitAllState(0), then kills the app's own process.
					CZZSystem.DisCommConnect();
					CZZSystem.DisJyCommConnect();
					//返回主界面
					tztActivityManager.popToRoot(true);
					ExchangeDealAns.InitAllState(0);
					android.os.Process.killProcess(android.os.Process.myPid());
				}
				break;
			case 3400:
				{
					// Without the TLPARAMHT flag this only pops to root. With the flag it pops to
					// root, then asks for a system login if the login bits are missing. Otherwise
					// it starts screen 3400 from the top activity.
					if ((lParam & TLPARAMHT) != TLPARAMHT){
						tztActivityManager.popToRoot(false);
						break;
					}
					tztActivityManager.popToRoot(true);
					
					YlsMSG pMsg;
					pMsg = new YlsMSG();
					pMsg.message = nMsgType;
					pMsg.wParam = wParam;
					pMsg.lParam = lParam;
					if (ExchangeDealAns.IsHaveTradeLogin(458752L) == false)
					{
						TztLog.e("htappdebug", "TZTquoteres.HQ_ROOT SystermLogin:"+ nMsgType + "," + lParam + "," + tztHtscStruct.nKey);
						SystermLogin(pMsg);
						break;
					}
					
					Intent activityNew = tztActivityManager.activityIntent(nMsgType, "");
					if (activityNew != null){
						tztActivityManager.getActivityManager().currentActivity().startActivity(activityNew);
					}
				}
				break;
			case 3401://分时
				{
					// Needs a stock, which is also set on the shared comm object. Code types that
					// MakeOutFund accepts go to the K-line code 3402 instead. A trend screen opens
					// only when the flag is set and InitTrend reports a new view.
					if (pStock == null) break;
					CZZSystem.m_Comm.SetStockUserInfo(pStock);
					if (CZZHsStruct.MakeOutFund(pStock.m_ciStockCode.m_cCodeType)){
						OnMsgDelay(3402, wParam, lParam);
						break;
					}
					boolean bNew = g_pDisplayObj.InitTrend(pStock, 0, 1);
					if ((lParam & TLPARAMHT) == TLPARAMHT && bNew){
						Activity pCur = tztActivityManager.getActivityManager().currentActivity();
						if (pCur == null) break;
						Intent activityNew = tztActivityManager.activityIntent(3401, "");
						if (activityNew == null) break;
						activityNew.putExtra("DisplayObject", 1);
						pCur.startActivity(activityNew);
					}
				}
				break;
			case 3402://K线
				{
					if (pStock == null) break;
					// Same pattern as 3401 but with InitKLine: without the flag, or when nothing
					// new is built, no screen is started.
					boolean bNew = g_pDisplayObj.InitKLine(pStock, 1);
					if ((lParam & TLPARAMHT) == TLPARAMHT && bNew){
						Activity pCur = tztActivityManager.getActivityManager().currentActivity();
						if (pCur == null) break;
						Intent activityNew = tztActivityManager.activityIntent(3402, "");
						if (activityNew == null) break;
						activityNew.putExtra("DisplayObject", 1);
						pCur.startActivity(activityNew);
					}
				}
				break;
			case 3403:
				{
					// An info content screen on top first triggers a return to root. An info list
					// of the same kind on top just takes the new stock. Otherwise the stack is
					// popped to root and a new screen gets the stock as packed bytes.
					if (pStock == null) break;
					Activity pCur = tztActivityManager.getActivityManager().currentActivity();
					if (pCur == null) break;
					if (pCur.getClass().equals(tztActivityInfoContent.class)){
						OnMsg(3400, 0, 0);
					}
					if (pCur.getClass().equals(tztActivityInfoList.class) && ((tztActivityInfoList)pCur).ActivityKind == nMsgType){
						((tztActivityInfoList)pCur).setStock(pStock);
						break;
					}
					tztActivityManager.popToRoot(false);
					Intent activityNew = tztActivityManager.activityIntent(nMsgType, "");
					if (activityNew == null) break;
					activityNew.putExtra("StockUserInfo", pStock.GetBytes());
					tztActivityManager.getActivityManager().startActivity(activityNew);
				}
				break;
			case 3404:
			case 3406://最近浏览
				{
					// 3406 is ignored when the recent list is null or empty. Without the flag, a
					// matching report table on top is reloaded in place, or else the stack is
					// popped to root. With the flag, the stack is left as is and a new screen is
					// added.
					if (nMsgType == 3406 && (CUserStock.m_ayRecentStock == null || CUserStock.m_ayRecentStock.size() <= 0)) break;
					if ((lParam & TLPARAMHT) != TLPARAMHT){
						Activity pCur = tztActivityManager.getActivityManager().currentActivity();
						if (pCur == null) break;
						if (pCur.getClass().equals(tztActivityReportTable.class) && ((tztActivityReportTable)pCur).ActivityKind == nMsgType){
							((tztActivityReportTable)pCur).ForceReloadData();
							break;
						}else{
							tztActivityManager.popToRoot(false);
						}
					}
					Intent activityNew = tztActivityManager.activityIntent(nMsgType, "");
					if (activityNew == null) break;
					tztActivityManager.getActivityManager().startActivity(activityNew);
				}
				break;
			case 3405:
				if (pStock == null) break;
				CUserStock.AddDelUserStock(pStock);
				break;
			case 3407:
				{
					// A tag without "0X" is read as a decimal code and sent again only if it falls
					// in 3200–4300. For example, "3404" becomes OnMsg(3404,0,0), while "9999", or
					// a tag that yields the default 0, is dropped. A hex-style tag reloads the
					// matching nine-cell table or opens a new one with the upper-cased tag.
					String strTag = (String)wParam;
					if (strTag != null && strTag.length() > 0){
						String strTagUpper = strTag.toUpperCase();
						if (strTagUpper.indexOf("0X") < 0){
							//数字形式的消息号
							int nMsgTag = CZZSystem.Getint(strTagUpper, 0);
							if (nMsgTag >= 3200 && nMsgTag <= 4300){
								OnMsg(nMsgTag, 0, 0);
							}
							break;
						}
						Activity pCur = tztActivityManager.getActivityManager().currentActivity();
						if (pCur == null) break;
						if (pCur.getClass().equals(tztActivityReportTable.class) && ((tztActivityReportTable)pCur).ActivityKind == 3407
							&& strTagUpper.compareTo(((tztActivityReportTable)pCur).m_tztNineCell) == 0){
							((tztActivityReportTable)pCur).ForceReloadData();
							break;
						}
						Intent activityNew = tztActivityManager.activityIntent(3407, "");
						if (activityNew == null) break;
						activityNew.putExtra("tztNineCell", strTagUpper);
						tztActivityManager.getActivityManager().startActivity(activityNew);
					}
				}
				break;
			case 3408:
				{
					Intent activityNew = tztActivityManager.activityIntent(3408, "");
					if (activityNew == null) break;
					tztActivityManager.getActivityManager().startActivity(activityNew);
				}
				break;
			case 3409:
				{
					// When the lParam kind, ignoring the flag, is TLPARAMInt, wParam is an Integer
					// screen kind. The top screen is popped, and the screen below is reloaded if
					// it is a report table of that kind. Otherwise, a stock is needed: a tech
					// screen below sends its own kind again, and anything else falls back to the
					// trend code 3401.
					Activity pPre = tztActivityManager.getActivityManager().preActivity();
					if ((lParam & ~TLPARAMHT) == TLPARAMInt){
						if (pPre == null) break;
						if (pPre.getClass().equals(tztActivityReportTable.class)
							&& ((tztActivityReportTable)pPre).ActivityKind == ((Integer)wParam).intValue()){
							tztActivityManager.popActivity();
							((tztActivityReportTable)pPre).ForceReloadData();
							break;
						}
						tztActivityManager.popActivity();
						break;
					}
					if (pStock == null) break;
					g_pDisplayObj.m_pCurReport = null;
					if (pPre != null && pPre.getClass().equals(tztActivityTech.class)){
						OnMsgDelay(((tztActivityTech)pPre).ActivityKind, wParam, lParam);
						break;
					}
					OnMsgDelay(3401, wParam, lParam);
				}
				break;
			case 3410:
			case 3411:
			case 3453:
				{
					// These codes always clear back to root before opening their screen, so they
					// never stack.
					tztActivityManager.popToRoot(false);
					Intent activityNew = tztActivityManager.activityIntent(nMsgType, "");
					if (activityNew == null) break;
					tztActivityManager.getActivityManager().startActivity(activityNew);
				}
				break;
			case 3412:
				{
					//参数格式: 标题,菜单ID
					String strTag = "";
					String strMenuID = "";
					String strTitle = "";
					if (wParam != null && wParam instanceof String){
						strTag = (String)wParam;
					}
					if (strTag != null && strTag.length() > 0 && strTag.indexOf(",") >= 0){
						int index = strTag.indexOf(",");
						strMenuID = strTag.substring(index + 1);
						strTitle = strTag.substring(0, index);
					}
					if (strMenuID.compareTo("") == 0){
						tztActivityManager.popToRoot(false);
					}
					Intent activityNew = tztActivityManager.activityIntent(3412, "");
					if (activityNew == null) break;
					if (strMenuID.compareTo("") != 0){
						activityNew.putExtra("tztInfoMenuID", strMenuID);
						if (strTitle.compareTo("") != 0){
							activityNew.putExtra("tztTitle", strTitle);
						}
					}
					tztActivityManager.getActivityManager().startActivity(activityNew);
				}
				break;
			case 3413:
				// Pending send data is dropped before the top screen is popped.
				if (CZZSystem.m_Comm != null){
					CZZSystem.m_Comm.ClearSendData();
				}
				tztActivityManager.popActivity();
				break;
			case 3418:
				{
					StockUserInfo pStock1 = (StockUserInfo)wParam;
					if (pStock1 == null) break;
					// The screen opened is the one InitNewPrice left in m_nQuoterObjID, and only
					// with the flag set and a new view built.
					boolean bNew = g_pDisplayObj.InitNewPrice(pStock1, 0, 1);
					if ((lParam & TLPARAMHT) == TLPARAMHT && bNew){
						Activity pCur = tztActivityManager.getActivityManager().currentActivity();
						if (pCur == null) break;
						Intent activityNew = tztActivityManager.activityIntent(g_pDisplayObj.m_nQuoterObjID, "");
						if (activityNew == null) break;
						activityNew.putExtra("DisplayObject", 1);
						pCur.startActivity(activityNew);
					}
				}
				break;
			case 3419:
				{
					StockUserInfo pStock1 = (StockUserInfo)wParam;
					// Accepts only stocks for which WhoMarket with 4096 is true and that are not
					// index markets; other stocks are ignored.
					if (pStock1 == null || !CZZHsStruct.WhoMarket(pStock1.m_ciStockCode.m_cCodeType, (short)4096)
						|| CZZHsStruct.MakeIndexMarket(pStock1.m_ciStockCode.m_cCodeType)) break;
					boolean bNew = g_pDisplayObj.InitDetail(pStock1, 0, 1);
					if ((lParam & TLPARAMHT) == TLPARAMHT && bNew){
						Activity pCur = tztActivityManager.getActivityManager().currentActivity();
						if (pCur == null) break;
						Intent activityNew = tztActivityManager.activityIntent(g_pDisplayObj.m_nQuoterObjID, "");
						if (activityNew == null) break;
						activityNew.putExtra("DisplayObject", 1);
						pCur.startActivity(activityNew);
					}
				}
				break;
			case 3424:
				CUserStock.m_ayRecentStock.remove();
				break;
			case 3429:
			case 3430:
			case 3431:
			case 3433:
			case 3437:
			case 3587:
			case 3595:
				{
					// Generic open: the screen for the code itself, with mbWhite=1 added when the
					// flag is set.
					Intent activityNew = tztActivityManager.activityIntent(nMsgType, "");
					if (activityNew == null) break;
					if ((lParam & TLPARAMHT) == TLPARAMHT){
						activityNew.putExtra("mbWhite", 1);
					}
					tztActivityManager.getActivityManager().startActivity(activityNew);
				}
				break;
			case 3436:
				{
					// A String wParam becomes the second argument to activityIntent; any other
					// value passes an empty string.
					String strTitle = "";
					if (wParam instanceof String){
						strTitle = (String)wParam;
					}
					Intent activityNew = tztActivityManager.activityIntent(nMsgType, strTitle);
					if (activityNew == null) break;
					if ((lParam & TLPARAMHT) == TLPARAMHT){
						activityNew.putExtra("mbWhite", 1);
					}
					tztActivityManager.getActivityManager().startActivity(activityNew);
				}
				break;
			case 3438:
				{
					if (pStock == null) break;
					// lParam is passed straight to InitHistoryTrend, and this case starts no
					// screen itself.
					CZZSystem.m_Comm.SetStockUserInfo(pStock);
					g_pDisplayObj.InitHistoryTrend(pStock, lParam, 1);
				}
				break;
			case 3441:
				{
					// Swaps the stock of the top screen in place, but only for K-line tech (3402),
					// trend (3401) or price (3418/3419) screens. Any other top screen ignores the
					// message, and no screen is started.
					StockUserInfo pStock1 = (StockUserInfo)wParam;
					if (pStock1 == null) break;
					Activity pCur = tztActivityManager.getActivityManager().currentActivity();
					if (pCur == null) break;
					if (pCur.getClass().equals(tztActivityTech.class)){
						if (((tztActivityTech)pCur).ActivityKind == 3402){
							((tztActivityTech)pCur).setStock(pStock1, 1);
						}
						break;
					}
					if (pCur.getClass().equals(tztActivityTrend.class)){
						if (((tztActivityTrend)pCur).ActivityKind == 3401){
							((tztActivityTrend)pCur).setStock(pStock1, 1);
						}
						break;
					}
					if (pCur.getClass().equals(tztActivityPrice.class) && (((tztActivityPrice)pCur).ActivityKind == 3418
						|| ((tztActivityPrice)pCur).ActivityKind == 3419)){
						((tztActivityPrice)pCur).setStock(pStock1, 1);
					}
				}
				break;
			case 3445:
				{
					StockUserInfo pStock1 = (StockUserInfo)wParam;
					if (pStock1 == null) break;
					// The stock is set on the comm object before the screen opens; the stock is
					// not put into the intent.
					CZZSystem.m_Comm.SetStockUserInfo(pStock1);
					Intent activityNew = tztActivityManager.activityIntent(3445, "");
					if (activityNew == null) break;
					tztActivityManager.getActivityManager().startActivity(activityNew);
				}
				break;
			case 3446:
			case 3807:
			case 3808:
			case 3809:
			case 3811:
			case 3831:
			case 3832:
			case 3833:
				{
					Intent activityNew = tztActivityManager.activityIntent(nMsgType, "");
					if (activityNew == null) break;
					if ((lParam & TLPARAMHT) == TLPARAMHT){
						activityNew.putExtra("mbWhite", 1);
					}
					tztActivityManager.getActivityManager().startActivity(activityNew);
				}
				break;
			case 3447:
				{
					// Unlike most cases, this starts the screen from the top activity rather than
					// through the manager.
					Activity pCur = tztActivityManager.getActivityManager().currentActivity();
					if (pCur == null) break;
					Intent activityNew = tztActivityManager.activityIntent(3447, "");
					if (activityNew == null) break;
					pCur.startActivity(activityNew);
				}
				break;
			case 3448://关闭到横屏K线为止
				// Pops screens up to and including the first tztActivityTechHor. For example,
				// [Root, TechHor, Trend, Price] pops Price, Trend and TechHor, leaving Root. An
				// empty stack ends the loop.
				while (true){
					Activity pCur = tztActivityManager.getActivityManager().currentActivity();
					if (pCur == null) break;
					if (pCur.getClass().equals(tztActivityTechHor.class)){
						tztActivityManager.popActivity();
						break;
					}
					tztActivityManager.popActivity();
				}
				break;
			case 3450:
				{
					Intent activityNew = tztActivityManager.activityIntent(3450, "");
					if (activityNew == null) break;
					tztActivityManager.getActivityManager().startActivity(activityNew);
				}
				break;
			case 3451:
				{
					Intent activityNew = tztActivityManager.activityIntent(3451, "");
					if (activityNew == null) break;
					tztActivityManager.getActivityManager().startActivity(activityNew);
				}
				break;
			case 3454:
				if (pStock == null) break;
				// A positive lParam moves the stock up; zero or a negative value moves it down.
				if (lParam > 0){
					CUserStock.MoveUpUserStock(pStock);
					break;
				}
				CUserStock.MoveDownUserStock(pStock);
				break;
			case 3455:
				{
					if (pStock == null) break;
					CUserStock.AddUserStock(pStock);
					tztActivityManager.AfxMessageBox("添加自选股:" + pStock.GetName() + "完成!");
				}
				break;
			case 3456:
				{
					// Reuses the search screen 3408 in add mode. wParam must be the Integer kind
					// of the calling screen, passed as tztPreActivityKind.
					Intent activityNew = tztActivityManager.activityIntent(3408, "");
					if (activityNew == null) break;
					activityNew.putExtra("searchAndAddSotck", true);
					activityNew.putExtra("tztPreActivityKind", (Integer)wParam);
					tztActivityManager.getActivityManager().startActivity(activityNew);
				}
				break;
			case 3457:
				CUserStock.m_ayUserStock.remove();
				break;
			case 3458:
				{
					// Unlike 3457, this also reloads the user stock table (kind 3404) if it is on
					// top.
					CUserStock.m_ayUserStock.remove();
					Activity pCur = tztActivityManager.getActivityManager().currentActivity();
					if (pCur != null){
						if (pCur.getClass().equals(tztActivityReportTable.class) && ((tztActivityReportTable)pCur).ActivityKind == 3404){
							((tztActivityReportTable)pCur).ForceReloadData();
						}
					}
				}
				break;
			case 3459:
				if (pStock == null) break;
				// The top screen is popped before the stock is toggled in the user list.
				tztActivityManager.popActivity();
				CUserStock.AddDelUserStock(pStock);
				break;
			case 3460:
				{
					StockUserInfo pStock1 = (StockUserInfo)wParam;
					if (pStock1 == null) break;
					Activity pCur = tztActivityManager.getActivityManager().currentActivity();
					if (pCur == null) break;
					// The Init call depends on the top screen's class and kind. For any other
					// screen bNew stays false, so nothing further happens.
					boolean bNew = false;
					if (pCur.getClass().equals(tztActivityTech.class)){
						if (((tztActivityTech)pCur).ActivityKind == 3402){
							bNew = g_pDisplayObj.InitKLine(pStock1, 1);
						}
					}else if (pCur.getClass().equals(tztActivityTrend.class)){
						if (((tztActivityTrend)pCur).ActivityKind == 3401){
							bNew = g_pDisplayObj.InitTrend(pStock1, 0, 1);
						}
					}else if (pCur.getClass().equals(tztActivityPrice.class)){
						if (((tztActivityPrice)pCur).ActivityKind == 3418){
							bNew = g_pDisplayObj.InitNewPrice(pStock1, 0, 1);
						}
					}else if (pCur.getClass().equals(tztActivityInfoList.class)){
						int nInfoKind = ((tztActivityInfoList)pCur).ActivityKind;
					}
					if (bNew){
						Intent activityNew = tztActivityManager.activityIntent(g_pDisplayObj.m_nQuoterObjID, "");
						if (activityNew == null) break;
						activityNew.putExtra("DisplayObject", 1);
						tztActivityManager.getActivityManager().startActivity(activityNew);
					}
				}
				break;
			case 3461:
				// Asks the stock init handler to fetch its data again, if the comm object and
				// handler exist.
				if (CZZSystem.m_Comm != null && CZZSystem.m_Comm.m_pdealInitStock != null){
					CZZSystem.m_Comm.m_pdealInitStock.RequestInitData();
				}
				break;
			case 3462:
				{
					Intent activityNew = tztActivityManager.activityIntent(3462, "");
					if (activityNew == null) break;
					tztActivityManager.getActivityManager().startActivity(activityNew);
				}
				break;
			case 3590:
				{
					// Pops the top screen, then keeps popping while the top kind is 3591. For
					// example, [A, 3591, 3591, X] pops X and then both 3591 screens, stopping at
					// A.
					tztActivityManager.popActivity();
					Activity pCur = tztActivityManager.getActivityManager().currentActivity();
					if (pCur == null) break;
					//继续关闭同类界面
					do {
						if (((tztActivityBase)pCur).ActivityKind != 3591) break;
						tztActivityManager.popActivity();
						pCur = tztActivityManager.getActivityManager().currentActivity();
					} while (pCur != null);
				}
				break;
			case 3591:
				{
					// When an info content screen is on top, the screen below it is checked
					// instead. If that one is already kind 3591, 3590 closes the group rather than
					// stacking another.
					Activity pCur = tztActivityManager.getActivityManager().currentActivity();
					if (pCur == null) break;
					if (pCur.getClass().equals(tztActivityInfoContent.class)){
						pCur = tztActivityManager.getActivityManager().preActivity();
						if (pCur == null) break;
					}
					if (((tztActivityBase)pCur).ActivityKind == 3591){
						OnMsg(3590, 0, 0);
						break;
					}
					Intent activityNew = tztActivityManager.activityIntent(3591, "");
					if (activityNew == null) break;
					tztActivityManager.getActivityManager().startActivity(activityNew);
				}
				break;
			case 3594:
				{
					PublicClass pComm = CZZSystem.m_Comm;
					if (pComm != null && pComm.m_pdealInitStock != null){
						// Asks the stock init handler for the user stock list, passing
						// tztHtscStruct.nUserNum.
						pComm.m_pdealInitStock.OnReqUserStockListInfo(tztHtscStruct.nUserNum);
					}
				}
				break;
			case 3596:
				CYlsFileBase.ClearLog();
				break;
			case 3597:
			case 3598:
				// 3597 and 3598 keep the display id (see the reset above), which OnMsgScrollRAndL
				// needs.
				OnMsgScrollRAndL(nMsgType, wParam, lParam);
				break;
			case 3599:
				OnMsgReturnBackDisplay(nMsgType, wParam, lParam);
				break;
			case 3700:
				{
					// Chooses trade list 3701, or 3704 when MakeOutFund accepts the stock's code
					// type. After returning to root, that code passes through the 3701–3799
					// branch.
					int nTradeList = 3701;
					if (pStock != null && CZZHsStruct.MakeOutFund(pStock.m_ciStockCode.m_cCodeType)){
						nTradeList = 3704;
					}
					OnMsgDelay(3400, 0, 0);
					OnMsgDelay(nTradeList, 0, 0);
				}
				break;
			case 3801: //交易登录
				{
					// Asks for the system login first when its bits are missing. After that, the
					// trade login screen 3801 opens only if trade login 1 is not yet set.
					if (!ExchangeDealAns.IsHaveTradeLogin(458752L))
					{
						YlsMSG pMsg;
						pMsg = new YlsMSG();
						pMsg.message = nMsgType;
						pMsg.wParam = wParam;
						pMsg.lParam = lParam;
						SystermLogin(pMsg);
						break;
					}
					if (!ExchangeDealAns.IsTradeLogin(1L)){
						Intent activityNew = tztActivityManager.activityIntent(3801, "");
						if (activityNew == null) break;
						
						if ((lParam & TLPARAMHT) == TLPARAMHT){
							activityNew.putExtra("mbWhite", 1);
						}
						tztActivityManager.getActivityManager().startActivity(activityNew);
					}
				}
				break;
			case 3802://交易登出
				{
					// Reconnects the trade link and clears trade login 1. It reports through
					// g_htDelegate a text of CRLF-separated key, errorno and errormsg lines with
					// its character length, then shows a box.
					CZZSystem.ReJyCommConnect();
					ExchangeDealAns.SetTradeLogState(0, 1L);
					if (tztActivityManager.g_htDelegate != null){
						String strAns = "key=" + nMsgType + "\r\nerrorno=1\r\nerrormsg=交易登出成功\r\n";
						tztActivityManager.g_htDelegate.OnNotifyData(strAns, strAns.length());
					}else{
						TztLog.e("htappdebug", "无回调交易登出");
					}
					tztActivityManager.AfxMessageBox("交易账号已经登出。");
				}
				break;
			case 3803:	//买入
			case 3804:	//卖出
				{
					// Both codes open order screen 3813. m_bBuy is 1 for 3803 and 2 for 3804, and
					// the price is 0.0. The stock stays an empty StockUserInfo unless
					// MakeBuySellMarket accepts its code type.
					Intent activityNew = tztActivityManager.activityIntent(3813, "");
					if (activityNew == null) break;
					ClickMaiMaiPrice pPrice = new ClickMaiMaiPrice();
					pPrice.m_pStock = new StockUserInfo();
					pPrice.m_bBuy = (byte)(nMsgType == 3803 ? 1 : 2);
					if (pStock != null && CZZHsStruct.MakeBuySellMarket(pStock.m_ciStockCode.m_cCodeType)){
						pPrice.m_pStock = pStock;
					}
					pPrice.m_fPrice = 0.0;
					activityNew.putExtra("ClickMaiMaiPrice", pPrice.GetBytes());
					tztActivityManager.getActivityManager().startActivity(activityNew);
				}
				break;
			case 3805:
			case 3810:
			case 3821:
			case 3822:
			case 3823:
			case 3824:
			case 3825:
			case 3826:
			case 3827:
			case 3828:
			case 3829:
			case 4007:
			case 4008:
			case 4009:
			case 4010:
			case 4011:
			case 4012:
			case 4013:
			case 4014:
			case 4015:
			case 4016:
			case 4018:
			case 4020:
			case 4022:
			case 4057:
			case 4058:
			case 4060:
			case 4061:
			case 4063:
			case 4065:
			case 4070:
				{
					// If the trade login screen is on top, the screen under it is the context
					// given to InitJySearChData, together with lParam.
					Activity pCur = tztActivityManager.getActivityManager().currentActivity();
					if (pCur == null) break;
					if (pCur.getClass().equals(tztActivityjylogin.class)){
						pCur = tztActivityManager.getActivityManager().preActivity();
						if (pCur == null) break;
					}
					g_pDisplayObj.InitJySearChData(nMsgType, pCur, 1, lParam);
				}
				break;
			case 3813:
				{
					Intent activityNew = tztActivityManager.activityIntent(3813, "");
					if (activityNew == null) break;
					// A ClickMaiMaiPrice in wParam is sent as given; a stock alone becomes a buy
					// (m_bBuy 1). With neither, the screen opens without the extra.
					ClickMaiMaiPrice pPrice = null;
					if (wParam instanceof ClickMaiMaiPrice){
						pPrice = (ClickMaiMaiPrice)wParam;
					}else if (pStock != null){
						// Like 3803/3804: only a stock whose market can be traded opens the order.
						if (!CZZHsStruct.MakeBuySellMarket(pStock.m_ciStockCode.m_cCodeType)) break;
						pPrice = new ClickMaiMaiPrice();
						pPrice.m_bBuy = 1;
						pPrice.m_pStock = pStock;
					}
					if (pPrice != null){
						activityNew.putExtra("ClickMaiMaiPrice", pPrice.GetBytes());
					}
					tztActivityManager.getActivityManager().startActivity(activityNew);
				}
				break;
			case 3834:
			case 4001:
			case 4002:
			case 4003:
			case 4004:
			case 4005:
			case 4006:
			case 4051:
			case 4052:
			case 4053:
				{
					Intent activityNew = tztActivityManager.activityIntent(nMsgType, "");
					if (activityNew == null) break;
					if ((lParam & TLPARAMHT) == TLPARAMHT){
						activityNew.putExtra("mbWhite", 1);
					}
					// tztStockCode carries the trimmed String wParam, or an empty string for any
					// other value.
					String strCode = "";
					if (wParam != null && wParam instanceof String){
						strCode = ((String)wParam).trim();
					}
					activityNew.putExtra("tztStockCode", strCode);
					tztActivityManager.getActivityManager().startActivity(activityNew);
				}
				break;
			case 4019:
				{
					// 4019 is exempt from the above-3800 login gate and opens directly, with
					// mbWhite=1 when the flag is set.
					Intent activityNew = tztActivityManager.activityIntent(nMsgType, "");
					if (activityNew == null) break;
					if ((lParam & TLPARAMHT) == TLPARAMHT){
						activityNew.putExtra("mbWhite", 1);
					}
					tztActivityManager.getActivityManager().startActivity(activityNew);
				}
				break;
			default: 
				break;
			}
		}
	}

	/**
	 * Opens login screen 3201 with the original message packed under YlsMsg. If no intent exists
	 * for 3201, the message is dropped.
	 */
	public static void SystermLogin(YlsMSG pMsg){
		Intent activityNew = tztActivityManager.activityIntent(3201, "");
		if (activityNew == null) return;
		activityNew.putExtra("YlsMsg", pMsg.GetBytes());
		tztActivityManager.getActivityManager().startActivity(activityNew);
	}
	
	/**
	 * Moves a non-fund stock to the next view, recording nMsg in CZZSystem.m_nScrollMsg, or
	 * resetting it to 0 for unknown views. 3598 goes trend to new price (3418), K-line to trend
	 * (3401), and new price to K-line (3402). 3597 runs the other way round. All list views open
	 * the trend view in both directions.
	 */
	private static void OnMsgScrollRAndL(int nMsg,Object wParam,int lParam){
		StockUserInfo pStock = null;
		if (wParam instanceof StockUserInfo) pStock = (StockUserInfo)wParam;
		 
		if (pStock != null){
			//scroll message
			if (!CZZHsStruct.MakeOutFund(pStock.m_ciStockCode.m_cCodeType)){
				TztLog.e("ActivityBase SetStock", "OnMsgScrollRAndL:"+pStock.GetName());
				CZZSystem.m_nScrollMsg = nMsg;
				if (nMsg == 3598){
					
					switch (g_pDisplayObj.m_nDisplayObjID){
					case  TDisTrend:
						TztLog.e("ActivityBase SetStock", "OnMsgScrollRAndL:"+"HQ_ZouShi_NewPrice");
						OnMsg(3418, pStock,lParam);
						break;
					case  TDisKLine:
						TztLog.e("ActivityBase SetStock", "OnMsgScrollRAndL:"+"HQ_TREAD");
						OnMsg(3401, pStock,lParam);
						break;
					case TDisReport:
					case TDisUserStock:
					case TDisUserBlock:
					case TDisRecentBlk:
						TztLog.e("ActivityBase SetStock", "OnMsgScrollRAndL:"+"HQ_TREAD");
						OnMsg(3401, pStock,lParam);
						break;
					case TDisNewPrice:
						TztLog.e("ActivityBase SetStock", "OnMsgScrollRAndL:"+"HQ_TECH");
						OnMsg(3402, pStock,lParam);
						break;
					default:	
						CZZSystem.m_nScrollMsg = 0;
						break;
					}
				}else{
					switch (g_pDisplayObj.m_nDisplayObjID){
					case  TDisTrend:
						OnMsg(3402, pStock,lParam);
						break;
					case  TDisKLine:
						OnMsg(3418, pStock,lParam);
						break;
					case TDisReport:
					case TDisUserStock:
					case TDisUserBlock:
					case TDisRecentBlk:
						OnMsg(3401, pStock,lParam);
						break;
					case TDisNewPrice:
						OnMsg(3401, pStock,lParam);
						break;
					default:	
						CZZSystem.m_nScrollMsg = 0;
						break;
					}
				}
			}
		}
	}
	
	/**
	 * Both wrappers pass null for the activity to tztActivityManager. StopProcess runs at the
	 * start of OnMsgReturnBackDisplay, and StartProgress also passes TActionNone.
	 */
	public static void StopProcess(){
		tztActivityManager.StopProcess(null);
	}
	
	public static void StartProgress(){
		tztActivityManager.StartProgress(null,null,TActionState.TActionNone);
	}
	
}
