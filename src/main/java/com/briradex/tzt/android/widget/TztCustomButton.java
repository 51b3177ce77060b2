/*
 * Button that shows the tztloginbg drawable as its background no matter which drawable is set on
 * it.
 */
package com.briradex.tzt.android.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;

import com.briradex.R;

public class TztCustomButton extends Button {

	public TztCustomButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
	}
	
	public TztCustomButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public TztCustomButton(Context context) {
		super(context);
	}
	
	@Override
	public void setBackgroundDrawable(Drawable d) {
		Resources res  = getResources();
		// The passed drawable is replaced here, so even a null argument leaves the button with
		// this image.
		d = res.getDrawable(R.drawable.tztloginbg);
		super.setBackgroundDrawable(d);
	}
	
}
