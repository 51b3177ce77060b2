/*
 * View that creates its CMsgWnd drawer on the first NewDispObject call and reuses it afterwards.
 * drawFenShi then paints through that drawer from onDraw. Unlike the tech view, it keeps a menu id
 * set beforehand.
 */
package com.briradex.tzt.android.app;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.briradex.tzt.android.base.CRect;
import com.briradex.tzt.android.base.CZZSystem;
import com.briradex.tzt.android.base.TztLog;
import com.briradex.tzt.android.hqbase.CMsgWnd;

public class ViewTrend extends UIBaseView {
	
	public ViewTrend(Context context) {
		super(context);
	}
	public ViewTrend(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void NewDispObject(CRect rcRect,int nRequest) {	
		if (m_pMsgDraw ==null){
			m_pMsgDraw = new CMsgWnd(CZZSystem.m_Comm);
			// A preset nMenuID is kept, and 2675 is used only when it is 0.
			if (nMenuID == 0){
				nMenuID = 2675;
			}
			m_pStock = m_pMsgDraw.m_Pub.GetStockUserInfo();
			m_pMsgDraw.Create(rcRect,nMenuID,m_pStock,null,null,0,1);
			// nRequest 0 sets the drawer up without fetching data.
			if (nRequest != 0)
			{
				m_pMsgDraw.RequestData(m_pStock);
			}
		}
		else{
			// Later calls skip setup and only pick up the drawer's current stock.
			m_pStock = m_pMsgDraw.GetCurrentStock();
		}
		m_pMsgDraw.SetView(this);
	}
	@Override
	public void initView() {
		super.initView();
	}
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawFenShi(canvas);
	}
	/**
	 * 绘图内容
	 */
	protected void drawFenShi(Canvas canvas){
		if (m_pMsgDraw != null)
		{
			TztLog.e("ViewTrend", "DrawSelf Begin");
			// The drawer paints through mpDC, so the canvas argument is not used directly.
			m_pMsgDraw.DrawSelf(mpDC);
			TztLog.e("ViewTrend", "DrawSelf End");
		}
	}
	
}
