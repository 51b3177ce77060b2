/*
 * A View that hands its canvas to mpDC on each draw and passes stock, data and menu calls on to
 * m_pMsgDraw when one is bound. Touches go through a GestureDetector: a tap calls OnTap with the x
 * position and the view width, and a mostly horizontal fling of at least 50 px sends 3598 or 3597
 * with m_pStock. Owning screens such as tztActivityTech set m_pMsgDraw and _delegate after the
 * view is inflated.
 */
package com.briradex.tzt.android.app;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.briradex.tzt.android.base.CRect;
import com.briradex.tzt.android.base.Graphics;
import com.briradex.tzt.android.base.TZTUIBaseVCMsg;
import com.briradex.tzt.android.hqbase.CMsgWnd;
import com.briradex.tzt.android.structs.StockUserInfo;

/**
 * Base of the quote views: holds the quote object that draws into mpDC, and turns a horizontal
 * fling into 3598 (to the next view of the stock) or 3597 (to the previous one); a tap goes to
 * the quote object.
 */
public class UIBaseView extends View {
	public CMsgWnd m_pMsgDraw = null;
	public StockUserInfo m_pStock = null;
	public int m_ShowNowAndTrace = 0;
	public int nMenuID = 0;
	public Graphics mpDC = new Graphics();
	public tztActivityTztHqBase _delegate = null;
	GestureDetector m_Detector;

	public UIBaseView(Context context) {
		super(context);
		initView();
	}

	public UIBaseView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public void initView() {
		m_Detector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// Returning true claims the gesture at its down event, so onTouchEvent returns
				// true and the view keeps receiving the rest of the gesture that tap and fling
				// detection need.
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				if (m_pMsgDraw != null)
					m_pMsgDraw.OnTap(e.getX(), getWidth());
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				// A drag of 30 px is ignored, as is a fling that is faster vertically than
				// horizontally; e1 can be null when the down event was not seen.
				if (e1 == null || Math.abs(e2.getX() - e1.getX()) < 50 || Math.abs(velocityX) < Math.abs(velocityY))
					return false;
				// A leftward fling, where the end x is smaller than the start x, sends 3598; a
				// rightward one sends 3597.
				TZTUIBaseVCMsg.OnMsg(e2.getX() < e1.getX() ? 3598 : 3597, m_pStock, TZTUIBaseVCMsg.TLPARAMSTOCK);
				return true;
			}
		});
	}

	public void NewDispObject(CRect rcRect, int nRequest) {
	}

	/** Sets the stock without asking for its data. */
	public void SetStock(StockUserInfo pStock) {
		m_pStock = pStock;
		if (m_pMsgDraw != null)
			m_pMsgDraw.SetStock(pStock);
	}

	/** null asks again for the current stock. */
	public void RequestData(StockUserInfo pStock) {
		if (pStock != null)
			m_pStock = pStock;
		if (m_pMsgDraw != null)
			m_pMsgDraw.RequestData(pStock);
	}

	public void OnMenuMsg(String strMenu) {
		if (m_pMsgDraw != null)
			m_pMsgDraw.OnMenuMsg(strMenu);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Nothing is drawn here; mpDC only receives the canvas and the current size.
		mpDC.setCanvas(canvas, getWidth(), getHeight());
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return m_Detector.onTouchEvent(event) || super.onTouchEvent(event);
	}
}
