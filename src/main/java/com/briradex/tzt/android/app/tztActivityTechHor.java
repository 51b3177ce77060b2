/*
 * Shows the horizontal K-line (technical chart) screen for one stock. onCreate reads the intent
 * extras, prepares the shared display object with m_Pub's stock and finds the chart view. InitView
 * then makes this activity the view's delegate, picks a drawer (CMsgWnd), registers it for button
 * events and loads the stock. The tech-index, K-line-type and tech-list getters, and the menu
 * forwarders, pass through to that drawer for the base class's cycle/index picker. onPause undoes
 * the button registration.
 */
package com.briradex.tzt.android.app;

import android.os.Bundle;

import com.briradex.R;
import com.briradex.tzt.android.base.CRect;
import com.briradex.tzt.android.base.TZTUIBaseVCMsg;
import com.briradex.tzt.android.hqbase.CMsgWnd;
import com.briradex.tzt.android.structs.StockUserInfo;
import com.briradex.tzt.android.structs.TDisplayObj;

import java.util.ArrayList;

public class tztActivityTechHor extends tztActivityTztHqHorBase {

	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// Missing extras default to kind 3447 and display object 0; an nObject of 1 makes InitView
		// take the drawer from the shared display object.
		ActivityKind = getIntent().getIntExtra("tztActivityKind", 3447);
		nObject = getIntent().getIntExtra("DisplayObject", 0);
		nDisplayObjID = TDisplayObj.TDisHorKLine;
		// Sets up the shared display object for the horizontal K-line with the stock m_Pub
		// currently holds, before the layout is inflated.
		TZTUIBaseVCMsg.g_pDisplayObj.InitHorKLine(m_Pub.GetStockUserInfo(),1);
		setContentView(R.layout.tzttechhorviewactivity);
		SetTitle();
		m_pView = (UIBaseView)findViewById(R.id.tztviewhortech);
	
	}
	
	public void InitView(){
		super.InitView();
		if(m_pView != null)
		{
			m_pView.setFocusable(true);
			m_pView.requestFocus();
			m_pView._delegate = this;

			// A value of 1 forces the shared object to be used even when the view already has a
			// drawer; clearing the flag means later calls replace the drawer only when it is null.
			if(nObject == 1 || m_pView.m_pMsgDraw == null)
			{
				Object pCurObj = TZTUIBaseVCMsg.g_pDisplayObj.GetDisplayObj();
				if( pCurObj instanceof CMsgWnd)
					m_pView.m_pMsgDraw = (CMsgWnd)pCurObj;
				nObject = 0;
			}

			// This registration is undone in onPause, so each visible period has the drawer
			// registered once.
			if(m_Pub != null && m_pView.m_pMsgDraw != null)
			{
				m_Pub.appendButtonEventHandler(m_pView.m_pMsgDraw);
				m_pView.m_pMsgDraw.m_pActivity = this;
			}
			m_pView.NewDispObject(new CRect(0, 0, 0, 0),1);
			// The view's own stock wins; otherwise the drawer's stock is used and, through
			// setStock with 1, data is requested for it.
			if(m_pView.m_pStock != null)
				SetStockUserInfo(m_pView.m_pStock);
			else{
				if(m_pView.m_pMsgDraw != null) {
					StockUserInfo pStock = m_pView.m_pMsgDraw.GetStockUserInfo();
					if (pStock != null)
						setStock(pStock, 1);
				}
			}
		}
	}
	/**
	 * Every link up to the tech object is checked, so before the chart exists the picker gets ""
	 * rather than failing.
	 */
	protected String GetTechIndex() {
		if(m_pView != null && m_pView.m_pMsgDraw != null && 
			m_pView.m_pMsgDraw.GetFenShiObj() != null && m_pView.m_pMsgDraw.GetFenShiObj().GetTechObj() != null){
			return m_pView.m_pMsgDraw.GetTechIndex();
		}
		else
			return "";
	}
	
	protected String GetPKLineType(){
		if(m_pView != null && m_pView.m_pMsgDraw != null && 
				m_pView.m_pMsgDraw.GetFenShiObj() != null && m_pView.m_pMsgDraw.GetFenShiObj().GetTechObj() != null)
			return m_pView.m_pMsgDraw.GetFenShiObj().GetTechObj().GetPKLineType();
		else
			return "";
	
	}
	
	protected void OnTechMenuMsg(String strMenu){
		if(m_pView != null)
			m_pView.OnMenuMsg(strMenu);
	}
	
	protected ArrayList<ArrayList<String>> GetTechArray() {
		if(m_pView != null && m_pView.m_pMsgDraw != null)
			return m_pView.m_pMsgDraw.m_TechList;
		else
			return null;
	}	

	protected void onPause(){
		super.onPause();	
		if(m_Pub != null && m_pView != null && m_pView.m_pMsgDraw != null)
			m_Pub.removeButtonEventHandler(m_pView.m_pMsgDraw);	
	
	}

	protected void onResume(){
		super.onResume();
	}
	
	protected void OnMenuMsg(short nID){
		if(m_pView != null && m_pView.m_pMsgDraw != null)
			m_pView.m_pMsgDraw.OnMenuMsg(nID);
	}
	
	public void onInit(){
		super.onInit();
		if(m_pView != null){
		 	m_pView.RequestData(null);
		}
	}
	
	/**
	 * An iRequest of 0 only records the stock on the activity and view; any other value also asks
	 * the view to fetch data.
	 */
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
