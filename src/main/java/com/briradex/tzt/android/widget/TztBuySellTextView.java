package com.briradex.tzt.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briradex.tzt.android.base.CZZSystem;

/////////////////////////////////////////////////////////////////////////
//////
////// 买卖五档信息显示 View
//////
/////////////////////////////////////////////////////////////////////////
public class TztBuySellTextView extends TextView {
	int height = 0;
	
	public TztBuySellTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public TztBuySellTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TztBuySellTextView(Context context) {
		super(context);
	}
	
	@Override
	public void setLayoutParams(ViewGroup.LayoutParams params) {
		// Heights shrink to 27/32 on a 320x480 screen and to 28/32 on any other. Multiplying
		// before dividing keeps integer precision, so 64 becomes 54 or 56. MATCH_PARENT,
		// WRAP_CONTENT and the height this view was last given stay as they are.
		if(params.height<=0 || params.height==height)
		{
		}
		else if(CZZSystem.m_screenWidth==320&&CZZSystem.m_screenHeight==480)
		{
			params.height = params.height *27/32;
		}
		else if(!CZZSystem.g_bBlackBg || CZZSystem.g_bBlackBg)
		{
			params.height = params.height *28/32;
		}
		height = params.height;
		super.setLayoutParams(params);
	}

}
