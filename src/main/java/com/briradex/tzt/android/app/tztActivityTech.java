/*
 * Binds its UIBaseView to the shared display object each time InitView runs on resume, registers
 * the view's draw object for button events there, and removes it in onPause. Stock changes go
 * through setStock, which updates both the screen and the view and requests data unless iRequest
 * is 0. onInit reloads the current stock. Turning to landscape hands the chart to the horizontal
 * screen.
 */
package com.briradex.tzt.android.app;

import android.content.res.Configuration;
import android.os.Bundle;

import com.briradex.R;
import com.briradex.tzt.android.base.CRect;
import com.briradex.tzt.android.base.TZTUIBaseVCMsg;
import com.briradex.tzt.android.hqbase.CMsgWnd;
import com.briradex.tzt.android.structs.StockUserInfo;
import com.briradex.tzt.android.structs.TDisplayObj;

import java.util.ArrayList;

/**
 * K-line screen (3402). Its view is bound to the shared display object, and this activity forwards
 * tech, menu and stock calls to it, as tztActivityTechHor does for the horizontal one.
 */
public class tztActivityTech extends tztActivityTztHqHorBase {

	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		ActivityKind = getIntent().getIntExtra("tztActivityKind", 3402);
		// A DisplayObject extra of 1 makes the next InitView rebind to the shared display object
		// even when a draw object is already set.
		nObject = getIntent().getIntExtra("DisplayObject", 0);
		nDisplayObjID = TDisplayObj.TDisKLine;
		setContentView(R.layout.tzttechviewactivity);
		SetTitle();
		SetToolBar();
	}

	public void InitView(){
		m_pView = (UIBaseView)findViewById(R.id.tztviewtech);
		super.InitView();
		if(m_pView == null)
			return;
		m_pView.setFocusable(true);
		m_pView.requestFocus();
		m_pView._delegate = this;
		// The shared display object is given this screen's ids before GetDisplayObj is called on
		// it.
		TZTUIBaseVCMsg.g_pDisplayObj.m_nDisplayObjID = nDisplayObjID;
		TZTUIBaseVCMsg.g_pDisplayObj.m_nQuoterObjID = ActivityKind;
		if(nObject == 1 || m_pView.m_pMsgDraw == null)
		{
			Object pCurObj = TZTUIBaseVCMsg.g_pDisplayObj.GetDisplayObj();
			if(pCurObj instanceof CMsgWnd)
				m_pView.m_pMsgDraw = (CMsgWnd)pCurObj;
			// Cleared so that later resumes keep the draw object already bound instead of fetching
			// it again.
			nObject = 0;
		}
		// The registration made here is undone in onPause, so each resume adds the handler only
		// once.
		if(m_Pub != null && m_pView.m_pMsgDraw != null)
		{
			m_Pub.appendButtonEventHandler(m_pView.m_pMsgDraw);
			m_pView.m_pMsgDraw.m_pActivity = this;
		}
		m_pView.NewDispObject(new CRect(0, 0, 0, 0),1);
		// The view's own stock wins; otherwise the draw object's stock is set and also requested,
		// because iRequest is 1.
		if(m_pView.m_pStock != null)
			SetStockUserInfo(m_pView.m_pStock);
		else if(m_pView.m_pMsgDraw != null)
			setStock(m_pView.m_pMsgDraw.GetStockUserInfo(), 1);
	}

	/** Turned to landscape, the K-line goes on in the horizontal screen (3447). */
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
			TZTUIBaseVCMsg.OnMsg(3447, 0, 0);
	}

	protected String GetTechIndex() {
		// Every link in the chain is checked, so a screen without a tech object gives an empty
		// index.
		if(m_pView != null && m_pView.m_pMsgDraw != null && m_pView.m_pMsgDraw.GetFenShiObj() != null
				&& m_pView.m_pMsgDraw.GetFenShiObj().GetTechObj() != null)
			return m_pView.m_pMsgDraw.GetTechIndex();
		return "";
	}

	protected String GetPKLineType(){
		if(m_pView != null && m_pView.m_pMsgDraw != null && m_pView.m_pMsgDraw.GetFenShiObj() != null
				&& m_pView.m_pMsgDraw.GetFenShiObj().GetTechObj() != null)
			return m_pView.m_pMsgDraw.GetFenShiObj().GetTechObj().GetPKLineType();
		return "";
	}

	protected void OnTechMenuMsg(String strMenu){
		if(m_pView != null)
			m_pView.OnMenuMsg(strMenu);
	}

	protected ArrayList<ArrayList<String>> GetTechArray() {
		return m_pView != null && m_pView.m_pMsgDraw != null ? m_pView.m_pMsgDraw.m_TechList : null;
	}

	protected void onPause(){
		if(m_Pub != null && m_pView != null && m_pView.m_pMsgDraw != null)
			m_Pub.removeButtonEventHandler(m_pView.m_pMsgDraw);
		super.onPause();
	}

	protected void OnMenuMsg(short nID){
		if(m_pView != null && m_pView.m_pMsgDraw != null)
			m_pView.m_pMsgDraw.OnMenuMsg(nID);
	}

	public void onInit(){
		super.onInit();
		LoadPage();
	}

	/**
	 * A null stock is ignored. iRequest 0 sets the stock without requesting data.
	 */
	public void setStock(StockUserInfo pStock, int iRequest){
		if(pStock == null)
			return;
		SetStockUserInfo(pStock);
		if(m_pView != null){
			m_pView.SetStock(pStock);
			if(iRequest != 0)
				m_pView.RequestData(pStock);
		}
	}

	public void LoadPage(){
		if(m_pView != null)
			m_pView.RequestData(null);
	}
}
