/*
 * Shows the intraday trend chart, or the history trend for kind 3438, for one stock. onCreate
 * reads the intent extras, picks the display id and builds the toolbar. InitView finds the chart
 * view, records the display id and kind on the shared display object, picks and registers the
 * drawer, and then loads a stock. That stock comes from the view, the drawer or m_Pub, in that
 * order. onPause removes the drawer's button registration.
 */
package com.briradex.tzt.android.app;

import android.os.Bundle;

import com.briradex.R;
import com.briradex.tzt.android.base.CRect;
import com.briradex.tzt.android.base.TZTUIBaseVCMsg;
import com.briradex.tzt.android.hqbase.CMsgWnd;
import com.briradex.tzt.android.structs.StockUserInfo;
import com.briradex.tzt.android.structs.TDisplayObj;

public class tztActivityTrend extends tztActivityTztHqHorBase {

	
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		ActivityKind = getIntent().getIntExtra("tztActivityKind", 3401);
		nObject = getIntent().getIntExtra("DisplayObject", 0);
		// Kind 3438 selects the history trend; every other kind, including the default 3401, uses
		// the plain trend.
		if(ActivityKind == 3438){
			nDisplayObjID = TDisplayObj.TDisHistoryTrend;
		}else {
			nDisplayObjID = TDisplayObj.TDisTrend;
		}
		setContentView(R.layout.tzttrendviewactivity);
		SetTitle();
		SetToolBar();
	}
	
	public void InitView(){
		// The view is found before super.InitView() runs, so m_pView is already set during that
		// call.
		m_pView = (UIBaseView)findViewById(R.id.tztviewtrend);
		super.InitView();
		if(m_pView != null)
		{
			m_pView.setFocusable(true);
			m_pView.requestFocus();
			m_pView._delegate = this;


			// Records this screen's display id and kind on the shared display object before a
			// drawer is taken from it.
			TZTUIBaseVCMsg.g_pDisplayObj.m_nDisplayObjID = nDisplayObjID;
			TZTUIBaseVCMsg.g_pDisplayObj.m_nQuoterObjID = ActivityKind;

			if(nObject == 1 || m_pView.m_pMsgDraw == null)
			{
				TZTUIBaseVCMsg.g_pDisplayObj.m_nDisplayObjID = nDisplayObjID;
				
				Object pCurObj = TZTUIBaseVCMsg.g_pDisplayObj.GetDisplayObj();
				if( pCurObj instanceof CMsgWnd)
					m_pView.m_pMsgDraw = (CMsgWnd)pCurObj;
				nObject = 0;
			}

			if(m_Pub != null && m_pView.m_pMsgDraw != null)
			{
				m_Pub.appendButtonEventHandler(m_pView.m_pMsgDraw);
				m_pView.m_pMsgDraw.m_pActivity = this;
			}
			m_pView.NewDispObject(new CRect(0, 0, 0, 0),1);
			if(m_pView.m_pStock != null)
				SetStockUserInfo(m_pView.m_pStock);
			else{
				if(m_pView.m_pMsgDraw != null) {
					StockUserInfo pStock = m_pView.m_pMsgDraw.GetStockUserInfo();

					// Falls back to m_Pub's stock when the drawer has none.
					if(pStock == null && m_Pub != null)
					{
						pStock = m_Pub.GetStockUserInfo();
					}

					if (pStock != null)
						setStock(pStock, 1);
				}
			}
		}
	}

	protected void onPause(){

		// Unregisters the drawer from m_Pub's button events before the base pause runs, reversing
		// the registration in InitView.
		if(m_Pub != null && m_pView != null && m_pView.m_pMsgDraw != null)
			m_Pub.removeButtonEventHandler(m_pView.m_pMsgDraw);
		super.onPause();
	}

	protected void onResume(){
		super.onResume();
	}
	
	public void onInit(){
		super.onInit();
		if(m_pView != null){	
			m_pView.RequestData(null);
		}
	}
	
	public void setStock(StockUserInfo pStock, int iRequest){
		if(pStock != null){
			SetStockUserInfo(pStock);
			if(m_pView != null){
				m_pView.SetStock(pStock);
			 if(iRequest != 0)
			 	m_pView.RequestData(pStock);
			}
			
		}	
	}	
	
	public void LoadPage(){
		if(m_pView != null)
		{
			StockUserInfo pStock = null;
			m_pView.RequestData(pStock);
		}
	}	
	
	
}
