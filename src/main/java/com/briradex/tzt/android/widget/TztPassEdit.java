package com.briradex.tzt.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import com.briradex.R;

/////////////////////////////////////////////////////////////////////////
//////
////// 自定密码输入框
//////
/////////////////////////////////////////////////////////////////////////
public class TztPassEdit extends EditText {
	private String mPassSign = getResources().getString(R.string.tztpasssign);
	private String mPassWord = "";
	
	public TztPassEdit(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public TztPassEdit(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TztPassEdit(Context context) {
		super(context);
	}
	
	@Override
	public Object getTag(int key) {
		if (key == R.string.tztpasstag) {
			// Falls back to the shown text when nothing has been stored yet.
			if (mPassWord.length() <= 0 && super.getText().toString().length() > 0) {
				return super.getText().toString();
			}
			
			return mPassWord;
		}
		
		return super.getTag(key);
	}
	
	/**
	 * Shows one mask per character and keeps the real text in mPassWord. With mask "*", stored
	 * "ab" shows "**"; typing c gives "**c", so pos is 2 and mPassWord becomes "abc". Text made
	 * only of masks keeps as many stored characters as it has masks, so empty text clears it.
	 */
	@Override
	public void setText(CharSequence text, TextView.BufferType type) {
		String strPassSign = "";
		int pos = -1;
		
		for (int i=0; i<text.length(); i++) {
			strPassSign += mPassSign;

			if (pos == -1 && text.charAt(i) != mPassSign.charAt(0)) {
				pos = i;
			}
		}
		
		super.setText(strPassSign, type);
		
		if (pos != -1) {
			mPassWord += text.subSequence(pos, text.length()).toString();
		}else {
			if (mPassWord == null || mPassWord.length() == 0) {
				mPassWord = text.toString();
			}else if (mPassWord != null && mPassWord.length() > 0)
			{
				mPassWord = mPassWord.substring(0, Math.min(text.length(), mPassWord.length()));
			}
		}
	}
}
