/*
 * A settings screen whose two toggles start from the current TztLog.m_blog and
 * CZZSystem.m_nAutoPush values and write both values back on every change.
 */
package com.briradex.tzt.android.app;

import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.briradex.R;
import com.briradex.tzt.android.base.CZZSystem;
import com.briradex.tzt.android.base.TZTToolBarAction;
import com.briradex.tzt.android.base.TztLog;

/**
 * Quote settings (3430): logging (TztLog.m_blog) and auto-push (CZZSystem.m_nAutoPush). A change is
 * in force at once and saved with the server settings, which bring it back at the next start.
 */
public class tztActivityServiceSZ extends tztActivityTztHqBase {
	ToggleButton m_Log;
	ToggleButton m_AutoPush;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityKind = getIntent().getIntExtra("tztActivityKind", 3430);
		setContentView(R.layout.tzt_servicesz);
		SetTitle();
		AddToolBarItem("返回", TZTToolBarAction.TZTTBAR_LOCATION_6, TZTToolBarAction.TZTTBAR_ACTION_BACK);
		m_Log = (ToggleButton) findViewById(R.id.tztfskxjoumallog);
		m_AutoPush = (ToggleButton) findViewById(R.id.tztfskxindierock);
		m_Log.setChecked(TztLog.m_blog);
		m_AutoPush.setChecked(CZZSystem.m_nAutoPush);
		// The listeners are attached after the initial setChecked calls, so showing the saved
		// state does not trigger a save.
		m_Log.setOnCheckedChangeListener(mChange);
		m_AutoPush.setOnCheckedChangeListener(mChange);
	}

	private CompoundButton.OnCheckedChangeListener mChange = new CompoundButton.OnCheckedChangeListener() {
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// One listener serves both toggles and copies both states each time, whichever toggle
			// changed.
			TztLog.m_blog = m_Log.isChecked();
			CZZSystem.m_nAutoPush = m_AutoPush.isChecked();
			// Without a config service the change still holds for this run but is not saved.
			if (CZZSystem.mConfigWebSrv != null)
				CZZSystem.mConfigWebSrv.SaveConfig();
		}
	};
}
