/*
 * Shows one information text. onCreate takes the stock from the StockUserInfo extra and sends a
 * request over m_Pub keyed with this activity's hashCode. The matching answer replaces m_strText
 * and triggers a refresh, which writes the text into the TextView.
 */
package com.briradex.tzt.android.jybase;

import android.os.Bundle;
import android.widget.TextView;

import com.briradex.R;
import com.briradex.tzt.android.app.tztActivityManager;
import com.briradex.tzt.android.app.tztActivityTztHqBase;
import com.briradex.tzt.android.base.PublicClass;
import com.briradex.tzt.android.hqbase.TZTInfoData;
import com.briradex.tzt.android.structs.DataHead;
import com.briradex.tzt.android.structs.StockUserInfo;

/**
 * The text of an information item (tztInfoID, of the stock in the StockUserInfo extra), fetched
 * over the quote link.
 */
public class tztActivityInfoContent extends tztActivityTztHqBase {
	TextView m_Text;
	String m_strText = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tzt_infocontent);
		m_Text = (TextView) findViewById(R.id.tzt_ic_text);
		// Without the extra, m_pStock keeps whatever the base class gave it.
		byte[] pBytes = getIntent().getByteArrayExtra("StockUserInfo");
		if (pBytes != null)
			StockUserInfo.ReadData(m_pStock, pBytes, 0);
		SetTitle();
		// The handler is registered before the request is sent, so the answer has a listener when
		// it comes. Without m_Pub no request is made at all.
		if (m_Pub != null) {
			m_Pub.appendButtonEventHandler(this);
			byte[] pData = TZTInfoData.GetRequest(m_pStock.m_ciStockCode, getIntent().getStringExtra("tztInfoID"), (byte) 0, hashCode());
			m_Pub.SendData(pData, pData.length);
		}
	}

	@Override
	protected void onDestroy() {
		if (m_Pub != null)
			m_Pub.removeButtonEventHandler(this);
		super.onDestroy();
	}

	public void OnUpdateData(byte[] content, DataHead head, int handle) {
		// Answers of another type, or keyed to another screen's hashCode, are ignored.
		if (head.m_nType != PublicClass.RT_InfoDataTransmit || head.m_lKey != hashCode())
			return;
		tztActivityManager.StopProcess(this);
		m_strText = TZTInfoData.ReadText(content);
		OnRefresh();
	}

	@Override
	protected void OnRefreshUI() {
		super.OnRefreshUI();
		// Before any answer m_strText is empty, so an earlier refresh leaves the view blank.
		m_Text.setText(m_strText);
	}
}
