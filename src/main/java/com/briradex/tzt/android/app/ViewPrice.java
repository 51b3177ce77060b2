/*
 * Price view that builds its CMsgWnd drawer only once, on the first NewDispObject call, and reuses
 * it on later calls. onDraw hands all painting to that drawer, so nothing appears until
 * NewDispObject has run. The drawer is given m_ShowNowAndTrace, and modes 6 to 9 turn off touch
 * handling.
 */
package com.briradex.tzt.android.app;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.briradex.tzt.android.base.CRect;
import com.briradex.tzt.android.base.CZZSystem;
import com.briradex.tzt.android.base.TztLog;
import com.briradex.tzt.android.hqbase.CMsgWnd;

public class ViewPrice extends UIBaseView {

	public ViewPrice(Context context) {
		super(context);
	}

	public ViewPrice(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	@Override
	public void NewDispObject(CRect rcRect,int nRequest) {	
		if (m_pMsgDraw ==null){
			m_pMsgDraw = new CMsgWnd(CZZSystem.m_Comm);
			// The mode is copied into the drawer before Create, narrowed to short.
			m_pMsgDraw.m_ShowNowAndTrace = (short)(m_ShowNowAndTrace);
			
			// 2675 is only a default for an unset id, but mode 7 overrides even a preset id: for
			// example nMenuID 0 in mode 7 ends as 2676.
			if (nMenuID == 0){
				nMenuID = 2675;
			}
			if(m_ShowNowAndTrace == 7){
				nMenuID = 2676;
			}
			m_pStock = m_pMsgDraw.m_Pub.GetStockUserInfo();
			m_pMsgDraw.Create(rcRect,nMenuID,m_pStock,null,null,0,1);
			// An nRequest of 0 builds the drawer without asking for data.
			if (nRequest != 0)
			{
				m_pMsgDraw.RequestData(m_pStock);
			}
		}
		else{
			m_pStock = m_pMsgDraw.GetCurrentStock();
		}
		
		// Runs on both paths, so the drawer is always bound to this view.
		m_pMsgDraw.SetView(this);
	}
	@Override
	public void initView() {
		super.initView();
	}
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawPrice(canvas);
	}
	/**
	 * 绘图内容
	 */
	protected void drawPrice(Canvas canvas){
		if (m_pMsgDraw != null)
		{
			TztLog.e("drawPrice", "DrawSelf Begin"+m_ShowNowAndTrace);
			// Painting goes through the inherited mpDC, not the canvas argument.
			m_pMsgDraw.DrawSelf(mpDC);
			TztLog.e("drawPrice", "DrawSelf End"+m_ShowNowAndTrace);
		}
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false leaves the event unconsumed, so in these modes the view gets no gesture
		// and the event falls through to parent views.
		if((m_ShowNowAndTrace == 6
				|| m_ShowNowAndTrace == 7
				|| m_ShowNowAndTrace == 8
				|| m_ShowNowAndTrace == 9)){
			return false; //关闭触摸事件
		}else{
			return super.onTouchEvent(event);
		}
	}
	
}
