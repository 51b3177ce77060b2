/*
 * Adds two popup virtual keyboards to the activity base, one for characters and one for digits.
 * onCreate builds both popups and sizes them from the screen width. Edits opt in by carrying a
 * String tag such as NUM or STOCK. The focus and click listeners read that tag, bind the matching
 * keyboard to the edit and show its popup anchored at m_vklayout. The OK key, onHideKeyBoard and
 * onDestroy dismiss the popups.
 */
package com.briradex.tzt.android.app;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.briradex.R;
import com.briradex.tzt.android.base.CZZSystem;
import com.briradex.tzt.android.base.tztVirtualKeyboard;

//活动窗口的虚拟键盘功能增加
public class tztActivityKeyboardBase extends tztActivityBase {
	protected static int Keyboard = R.string.tztKeyboard;
	protected View m_vklayout;				//虚拟键盘弹出时依附的视图
	protected View m_vk_view = null;		//字符键盘窗口
	protected android.widget.PopupWindow vkpop = null;
	protected View m_vknum_view = null;      //数字键盘窗口
	protected android.widget.PopupWindow numvkpop = null;
	protected tztVirtualKeyboard vkbd = null;          //字符键盘
	protected tztVirtualKeyboard numkbd = null;              //数字键盘
	
	//处理，键盘并没有定义的问题.
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(m_vk_view==null) {
			m_vk_view = getLayoutInflater().inflate(R.layout.tzt_vk_keyviewnew, null);
			vkbd = new tztVirtualKeyboard(m_vk_view);
			// Height scales a 230-unit design at 320 width, so a 480-wide screen gives 480*230/320
			// = 345 px.
			vkpop = new android.widget.PopupWindow(m_vk_view, CZZSystem.m_screenWidth, CZZSystem.m_screenWidth*230/320); 
		}
		if (m_vknum_view==null) {
			// Height for the standard numeric layout unless one of the kinds below picks another.
			int nHeight = 225;
			
			// For these three kinds a low layout is used: the lp variant at 186 on a 320x480
			// screen or 190 when the black background is set, otherwise the plain low layout at
			// 230.
			if(ActivityKind==3803||ActivityKind==3804||ActivityKind==3813) {
				if(CZZSystem.g_bBlackBg||((CZZSystem.m_screenWidth==320)&&(CZZSystem.m_screenHeight==480))) {
					if((CZZSystem.m_screenWidth==320)&&(CZZSystem.m_screenHeight==480)) {		//320*480
						nHeight = 186;
					} else {
						nHeight = 190;
					}
					m_vknum_view = getLayoutInflater().inflate(R.layout.tzt_vk_keyviewnumlowlp, null);
				}else {
					nHeight = 230;
					m_vknum_view = getLayoutInflater().inflate(R.layout.tzt_vk_keyviewnumlow, null);
				}
			}else {	
				m_vknum_view = getLayoutInflater().inflate(R.layout.tzt_vk_keyviewnum, null);
			}

			numkbd = new tztVirtualKeyboard(m_vknum_view);
			// Same scaling as above, so height 186 on a 320-wide screen stays 186 px.
			numvkpop = new android.widget.PopupWindow(m_vknum_view, CZZSystem.m_screenWidth, CZZSystem.m_screenWidth*nHeight/320);
		}
	}
	
	/**
	 * DIALOGNUM and POINTNUM share the dotted numeric keyboard; an unknown or empty kind gives 0.
	 */
	public int GetKeyBoardKind(String strKeyKind) {//定义的处理键盘的类型
		if ("NUM".equals(strKeyKind)) {
			return R.string.tztkeyboardnum;
		}else if ("DIALOGNUM".equals(strKeyKind)||"POINTNUM".equals(strKeyKind)) {
			return R.string.tztkeyboardnumdot;
		} else if ("STOCK".equals(strKeyKind)) {
			return R.string.tztkeyboardquery;
		} else if ("WTSTOCK".equals(strKeyKind)) {
			return R.string.tztkeyboardstock;
		}
		return 0;
	}
	
	protected View.OnFocusChangeListener setOnEditFocusListener = new View.OnFocusChangeListener() {
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			String strKeyKind;
			// The tag must be a String or null, and null means no keyboard.
			Object obj = v.getTag();
			if (obj == null)
				strKeyKind = "";
			else
				strKeyKind = (String) obj;

			int nHeight = 0;
			// By default the popup is raised by the toolbar height so it sits above the toolbar.
			View pToolbar = findViewById(R.id.tzttoolbar);
			if (pToolbar!=null) {
				nHeight = pToolbar.getHeight();
			}
			
			if ("DIALOGNUM".equals(strKeyKind)) {
				// Dialog edits use a fixed offset instead, e.g. a width of 320 gives -200 and 480
				// gives -300.
				nHeight = CZZSystem.m_screenWidth*-200/320;
			}
			if ("NUM".equals(strKeyKind) || "DIALOGNUM".equals(strKeyKind)||"POINTNUM".equals(strKeyKind)) {
				// The keyboard follows focus, shown on gain and dismissed on loss; m_vklayout must
				// be set before this runs since it anchors the popup.
				if (hasFocus) {
					if (numkbd != null)
						numkbd.setUp((EditText) v, instance,GetKeyBoardKind(strKeyKind));
					numvkpop.showAtLocation(m_vklayout, Gravity.BOTTOM, 0, nHeight);
				} else {
					numvkpop.dismiss();
				}
			} else if ("STOCK".equals(strKeyKind) || "WTSTOCK".equals(strKeyKind)) {
			
				if (hasFocus) {
					if (vkbd != null)
						vkbd.setUp((EditText) v, instance,GetKeyBoardKind(strKeyKind));
					vkpop.showAtLocation(m_vklayout, Gravity.BOTTOM, 0, nHeight);
				} else {
					vkpop.dismiss();
				}
			} else {
				// Any other tag hides both keyboards so none stays over a plain edit.
				if (vkpop!=null){
					vkpop.dismiss();
				}
				if (numvkpop!=null){  
					numvkpop.dismiss();
				}
			}

		}
	};

	/**
	 * 编辑框点击事件
	 */
	public View.OnClickListener setOnEditClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Unlike the focus listener this always shows the keyboard and ignores the DIALOGNUM
			// offset, so it reopens a keyboard dismissed while the edit kept focus.
			String strKeyKind;
			Object obj = v.getTag();
			if (obj == null)
				strKeyKind = "";
			else
				strKeyKind = (String) obj;
			int nHeight = 0;
			View pToolbar = findViewById(R.id.tzttoolbar);
			if (pToolbar!=null) {
				nHeight = pToolbar.getHeight();
			}
			if ("NUM".equals(strKeyKind) || "DIALOGNUM".equals(strKeyKind)||"POINTNUM".equals(strKeyKind)) {
				if (numkbd != null)
					numkbd.setUp((EditText) v, instance,GetKeyBoardKind(strKeyKind));
				
				numvkpop.showAtLocation(m_vklayout, Gravity.BOTTOM, 0, nHeight);
			} else if ("STOCK".equals(strKeyKind)|| "WTSTOCK".equals(strKeyKind) ) {
				if (vkbd != null)
					vkbd.setUp((EditText) v, instance, GetKeyBoardKind(strKeyKind));

				vkpop.showAtLocation(m_vklayout, Gravity.BOTTOM, 0, nHeight);
			} else {
				if (vkpop != null) {
					vkpop.dismiss();
				}
				if (numvkpop != null) {
					numvkpop.dismiss();
				}
			}
		}
	};

	
	public boolean OnKeyDownOkPress(View view) {
		if (view != null) {
			String strKeyKind;
			Object obj = view.getTag();
			if (obj == null)
				strKeyKind = "";
			else
				strKeyKind = (String) obj;

			int nKind = GetKeyBoardKind(strKeyKind);
			// Numeric kinds close the digit popup, and every other kind, including none, closes
			// the character popup; either way the key is consumed.
			if (nKind == R.string.tztkeyboardnum || nKind == R.string.tztkeyboardnumdot) {
				if (numvkpop != null) {
					numvkpop.dismiss();
				}
				return true;
			}
			if (vkpop != null) {
				vkpop.dismiss();
			}
			return true;
		}
		// Without a view the base class decides.
		return super.OnKeyDownOkPress(view);
	}

	protected void onDestroy() {
		// The popups are dismissed before teardown so their windows do not outlive the activity.
		if (vkpop != null) {
			vkpop.dismiss();
		}
		if (numvkpop != null) {
			numvkpop.dismiss();
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	
	}

	protected void onResume() {
		super.onResume();
	
	}

	protected void onHideKeyBoard() {
		// Hides both keyboards, skipping any popup that was never created.
		if (vkpop != null) {
			vkpop.dismiss();
		}
		if (numvkpop != null) {
			numvkpop.dismiss();
		}
	}

}
