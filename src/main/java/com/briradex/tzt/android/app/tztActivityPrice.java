/*
 * Shows a quote view whose mode comes from the intent's activity kind: kind 3419 picks the detail
 * display object with trace mode 3, and kind 3418, the default, picks the new-price object with
 * trace mode 2. onCreate reads the extras and sets the layout. InitView binds the view, writes the
 * chosen ids into the shared global display object, can take its message-drawing object from
 * there, and then works out which stock to show. onPause stops auto-push and removes the button
 * handler that InitView registered, and setStock and LoadPage ask the view for data.
 */
package com.briradex.tzt.android.app;

import android.os.Bundle;

import com.briradex.R;
import com.briradex.tzt.android.base.CRect;
import com.briradex.tzt.android.base.TZTUIBaseVCMsg;
import com.briradex.tzt.android.hqbase.CMsgWnd;
import com.briradex.tzt.android.structs.StockUserInfo;
import com.briradex.tzt.android.structs.TDisplayObj;

public class tztActivityPrice extends tztActivityTztHqHorBase  {
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		ActivityKind = getIntent().getIntExtra("tztActivityKind", 3418);
		// A value of 1 makes InitView take the message-drawing object from the global display
		// object even when the view already has one; InitView then resets it to 0.
		nObject = getIntent().getIntExtra("DisplayObject", 0);
		// Any kind other than 3418 or 3419 leaves nDisplayObjID as it was.
		if ( ActivityKind == 3419)
		{
			nDisplayObjID = TDisplayObj.TDisDetail;		
		}
		else {
			if ( ActivityKind == 3418)
			 nDisplayObjID = TDisplayObj.TDisNewPrice;	
		}
		setContentView(R.layout.tztpriceviewactivity);
	
		SetToolBar();
		SetTitle("");
	 }
	
	public void InitView( ){
		m_pView = (UIBaseView)findViewById(R.id.tztviewprice);
		super.InitView( );	
		if ( m_pView != null ){
			//设置键盘输入焦点（快捷键使用）
			m_pView.setFocusable(true);
			m_pView.requestFocus();
			m_pView._delegate = this;
			if ( ActivityKind == 3419)
			 m_pView.m_ShowNowAndTrace = 3; 
			else if ( ActivityKind == 3418)
				 m_pView.m_ShowNowAndTrace = 2; 
			
			// These globals are shared state, so the message-drawing object read just below sees
			// this activity's ids.
			TZTUIBaseVCMsg.g_pDisplayObj.m_nDisplayObjID = nDisplayObjID; 
			TZTUIBaseVCMsg.g_pDisplayObj.m_nQuoterObjID = ActivityKind;
			
			if ( nObject == 1 || m_pView.m_pMsgDraw == null ){
				Object pCurObj = TZTUIBaseVCMsg.g_pDisplayObj.GetDisplayObj();
				if (pCurObj !=null && pCurObj instanceof CMsgWnd){
					m_pView.m_pMsgDraw = (CMsgWnd)pCurObj;
				} 
				nObject = 0;
			}
			if ( m_Pub != null && m_pView.m_pMsgDraw != null ){
				m_Pub.appendButtonEventHandler( m_pView.m_pMsgDraw );
				m_pView.m_pMsgDraw.m_pActivity = this;
			}
			m_pView.NewDispObject( new CRect(0,0,0,0),1); 
			// The view's own stock wins; otherwise the drawing object's stock is used, then
			// m_Pub's, and it is requested with irequest 1.
			if ( m_pView.m_pStock !=null ){
				SetStockUserInfo(m_pView.m_pStock);
			}
			else if ( m_pView.m_pMsgDraw != null ){
				StockUserInfo pStock = m_pView.m_pMsgDraw.GetStockUserInfo();
				if ( pStock == null  && m_Pub !=null )
					pStock =m_Pub.GetStockUserInfo();
				if ( pStock != null )
					setStock(pStock,1);
			}				
		}
	}			
	protected void onPause() {
		if ( m_Pub != null && m_pView != null && m_pView.m_pMsgDraw != null ){
			m_Pub.SendEmptyAutoPush();
			m_Pub.removeButtonEventHandler (m_pView.m_pMsgDraw);
		}
		super.onPause();
	}
	protected void onResume() {
		super.onResume(); 
	}
	//切换
	public void onInit(){
		super.onInit();
		if ( m_pView != null )
		 m_pView.RequestData(null);
	}	
	public void setStock(StockUserInfo pStock,int irequest){
		if ( pStock != null ){
			SetStockUserInfo(pStock );
			if ( m_pView != null ){
				m_pView.SetStock(pStock );
				// An irequest of 0 only sets the stock, while any other value also requests its
				// data.
				if ( irequest != 0 )
					m_pView.RequestData(pStock );
			}
		}
	} 
	//刷新加载 ;
	public void LoadPage( ){
		StockUserInfo pStock = null;
		if ( m_pView != null )
		    m_pView.RequestData(pStock);
	}
}
