/*
 * View that builds its CMsgWnd drawer on the first NewDispObject call and keeps it for later
 * calls. onDraw paints only through that drawer, so the view stays blank until NewDispObject has
 * created it.
 */
package com.briradex.tzt.android.app;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.briradex.tzt.android.base.CRect;
import com.briradex.tzt.android.base.CZZSystem;
import com.briradex.tzt.android.base.TztLog;
import com.briradex.tzt.android.hqbase.CMsgWnd;

public class ViewTech extends UIBaseView {

	public ViewTech(Context context) {
		super(context);
	}
	public ViewTech(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	@Override
	public void initView() {
		super.initView();
		
	}
	@Override
	public void NewDispObject(CRect rcRect,int nRequest) {	
		if (m_pMsgDraw ==null){
			m_pMsgDraw = new CMsgWnd(CZZSystem.m_Comm);
			// The menu id is always forced to 2676 on creation, so any preset nMenuID is replaced.
			nMenuID = 2676;
			m_pStock = m_pMsgDraw.m_Pub.GetStockUserInfo();
			m_pMsgDraw.Create(rcRect,nMenuID,m_pStock,null,null,0,1);
			// With nRequest 0 the drawer is built but no data is requested.
			if (nRequest != 0)
			{
				m_pMsgDraw.RequestData(m_pStock);
			}
		}
		else{
			// Reuse path: only the stock is refreshed from the existing drawer.
			m_pStock = m_pMsgDraw.GetCurrentStock();
		}
		// Both paths rebind the drawer to this view.
		m_pMsgDraw.SetView(this);
	}
	/**
	 * 绘图重载
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	
		drawTech(canvas);
	}
	/**
	 * 绘图内容
	 */
	protected void drawTech(Canvas canvas){
		if (m_pMsgDraw != null)
		{
			TztLog.e("drawTech", "DrawSelf Begin");
			// Painting uses the inherited mpDC rather than the canvas parameter.
			m_pMsgDraw.DrawSelf(mpDC);
			TztLog.e("drawTech", "DrawSelf End");
		}
	}
}
