/*
 * Hosts the grid-style root menu (tztViewRoot) and handles key presses. Kind 3400, reached without
 * a "tztNineCell" key or with one containing "tztfirstnine_cell", counts as the top screen. There
 * Back or Home asks to confirm logout; on any other screen, every key press sends message 3413.
 */
package com.briradex.tzt.android.app;

import android.os.Bundle;
import android.view.KeyEvent;

import com.briradex.R;
import com.briradex.tzt.android.base.TActionState;
import com.briradex.tzt.android.base.TZTUIBaseVCMsg;
import com.briradex.tzt.android.base.TztLog;

public class tztActivityRoot  extends tztActivityTztHqBase 
{
	tztViewRoot gridview;
	
	String root = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		setContentView(R.layout.tztrootactivity);
		 ActivityKind = getIntent().getIntExtra("tztActivityKind",3400);
		 TztLog.e("htappdebug", "tztActivityRoot onCreate:"+ActivityKind);
		 SetTitle();
		 
		 gridview = (tztViewRoot)findViewById(R.id.tztgridview); 
		 gridview.OnShow(this); 
		 // Read after the grid is shown, but onKeyDown depends on it.
		 root = getIntent().getStringExtra("tztNineCell"); // 获取传递过来的九宫格Key
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override 
	protected void onStop() { 
		super.onStop();
	 }
	@Override 
	protected void onDestroy() {
		super.onDestroy(); 
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		if( 3400 == ActivityKind && 
				(root==null || root.contains("tztfirstnine_cell")))
		{
			if( keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME  ){
				AfxMessageBox("确定退出程序？", 2 , TActionState.TActionLogOut);
			}
			// Both branches return false, so the key is never consumed here.
			return false ;
		}
		else
		{
			TZTUIBaseVCMsg.OnMsg(3413, 0, 0);
		}
		return false;
	}
}
