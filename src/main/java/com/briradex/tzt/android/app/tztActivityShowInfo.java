/*
 * Shows one WebView, either loading the URL passed in the intent or, for kind 3595, filling it
 * with the text of the log file.
 */
package com.briradex.tzt.android.app;

import android.os.Bundle;
import android.webkit.WebView;

import com.briradex.R;
import com.briradex.tzt.android.base.CYlsFileBase;
import com.briradex.tzt.android.base.TZTToolBarAction;

import java.io.IOException;

/**
 * Page viewer: 1506, 1507 and 1508 show the page that the ShowInfoURL extra names; 3595 shows
 * the log that TztLog keeps while logging is on.
 */
public class tztActivityShowInfo extends tztActivityTztHqBase {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without a kind extra the screen acts as 1506 and loads a URL.
		ActivityKind = getIntent().getIntExtra("tztActivityKind", 1506);
		setContentView(R.layout.tzt_showinfo);
		SetTitle();
		AddToolBarItem("返回", TZTToolBarAction.TZTTBAR_LOCATION_6, TZTToolBarAction.TZTTBAR_ACTION_BACK);
		WebView pBrowser = (WebView) findViewById(R.id.tzt_browser);
		if (ActivityKind != 3595) {
			pBrowser.loadUrl(getIntent().getStringExtra("ShowInfoURL"));
			return;
		}
		String strLog = "";
		try {
			byte[] pData = new CYlsFileBase(CYlsFileBase.LOGFILE, false).readBytes();
			if (pData != null)
				strLog = new String(pData, "GBK");
		} catch (IOException e) {
		}
		pBrowser.loadDataWithBaseURL(null, strLog, "text/plain", "UTF-8", null);
	}
}
