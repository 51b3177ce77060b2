/*
 * Lists information items. onCreate settles the kind, the menu id and the stock, then RequestData
 * sends one request keyed with this activity's hashCode. OnUpdateData takes the matching answer
 * into m_ayItem, and OnRefreshUI shows the titles. A tapped item is looked up in m_ayItem by
 * position and passed with the stock to tztActivityInfoContent.
 */
package com.briradex.tzt.android.jybase;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.briradex.R;
import com.briradex.tzt.android.app.tztActivityManager;
import com.briradex.tzt.android.app.tztActivityTztHqBase;
import com.briradex.tzt.android.base.PublicClass;
import com.briradex.tzt.android.hqbase.TZTInfoData;
import com.briradex.tzt.android.structs.CodeInfo;
import com.briradex.tzt.android.structs.DataHead;
import com.briradex.tzt.android.structs.StockUserInfo;

import java.util.ArrayList;

/**
 * Information list: the F10 items of a stock (3403, from the StockUserInfo extra), or the items of
 * an information menu (3412 with tztInfoMenuID, 3591; without a menu id the kind names the menu).
 * The list comes from the quote link; an item opens tztActivityInfoContent.
 */
public class tztActivityInfoList extends tztActivityTztHqBase {
	ListView mList;
	String m_strMenuID;
	ArrayList<String[]> m_ayItem = new ArrayList<String[]>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tzt_infolist);
		mList = (ListView) findViewById(R.id.tzt_il_listview);
		// With no kind given the screen acts as 3403, the F10 list.
		ActivityKind = getIntent().getIntExtra("tztActivityKind", 3403);
		m_strMenuID = getIntent().getStringExtra("tztInfoMenuID");
		// Without a menu id the kind itself is used, so kind 3591 asks for menu "3591".
		if (m_strMenuID == null)
			m_strMenuID = String.valueOf(ActivityKind);
		byte[] pBytes = getIntent().getByteArrayExtra("StockUserInfo");
		if (pBytes != null)
			StockUserInfo.ReadData(m_pStock, pBytes, 0);
		mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Each item is { id, title }. The position indexes m_ayItem directly, which holds
				// because OnRefreshUI builds the adapter from m_ayItem in the same order.
				String[] ayItem = m_ayItem.get(position);
				Intent intent = new Intent(tztActivityInfoList.this, tztActivityInfoContent.class);
				intent.putExtra("tztActivityKind", ActivityKind);
				intent.putExtra("tztTitle", ayItem[1]);
				intent.putExtra("tztInfoID", ayItem[0]);
				// The stock goes along as bytes so the content screen can rebuild it with
				// StockUserInfo.ReadData.
				intent.putExtra("StockUserInfo", m_pStock.GetBytes());
				startActivity(intent);
			}
		});
		SetTitle();
		if (m_Pub != null)
			m_Pub.appendButtonEventHandler(this);
		RequestData(null);
	}

	@Override
	protected void onDestroy() {
		if (m_Pub != null)
			m_Pub.removeButtonEventHandler(this);
		super.onDestroy();
	}

	/** Shows the F10 items of another stock. */
	public void setStock(StockUserInfo pStock) {
		// m_pStock is replaced first because RequestData reads it.
		SetStockUserInfo(pStock);
		RequestData(null);
	}

	/**
	 * The code argument is not used. The request always takes m_pStock's code, with "F10" for 3403
	 * and the menu id otherwise.
	 */
	public void RequestData(CodeInfo code) {
		if (m_Pub == null)
			return;
		byte[] pData = TZTInfoData.GetRequest(m_pStock.m_ciStockCode, ActivityKind == 3403 ? "F10" : m_strMenuID, (byte) 0, hashCode());
		m_Pub.SendData(pData, pData.length);
	}

	public void OnUpdateData(byte[] content, DataHead head, int handle) {
		// Keyed by hashCode, so answers meant for another screen are passed by.
		if (head.m_nType != PublicClass.RT_InfoDataTransmit || head.m_lKey != hashCode())
			return;
		tztActivityManager.StopProcess(this);
		// The whole list is replaced, not appended to.
		m_ayItem = TZTInfoData.ReadList(content);
		OnRefresh();
	}

	@Override
	protected void OnRefreshUI() {
		super.OnRefreshUI();
		// A new adapter of titles is built on every refresh, so the list always mirrors m_ayItem.
		ArrayList<String> ayTitle = new ArrayList<String>();
		for (String[] ayItem : m_ayItem)
			ayTitle.add(ayItem[1]);
		mList.setAdapter(new ArrayAdapter<String>(this, R.layout.tzt_list_item_1, R.id.tzt_list_item_1_text, ayTitle));
	}
}
