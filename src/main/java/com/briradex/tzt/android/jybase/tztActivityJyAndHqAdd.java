/*
 * Edits the host and port lists held in CZZSystem.mConfigWebSrv. Each list view is bound to one of
 * those ArrayLists, and the two add buttons run Add with their edit box and list. A tap on either
 * list goes through mDelete, which asks before removing. Every successful change saves the config
 * and calls ShowLists to rebind both adapters, so the views and the saved settings follow the
 * shared lists.
 */
package com.briradex.tzt.android.jybase;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.briradex.R;
import com.briradex.tzt.android.base.CZZSystem;
import com.briradex.tzt.android.base.TZTToolBarAction;

import java.util.ArrayList;

//添加、删除服务器地址和端口
/**
 * Add-server screen (3592, from 3431's 添加): the server addresses and ports that 3431 offers, a
 * new address or port added to them, a tapped one deleted after asking. Every change is saved
 * with the server settings.
 */
public class tztActivityJyAndHqAdd extends tztActivityjyBase {
	ListView m_listHost;
	ListView m_listPort;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityKind = getIntent().getIntExtra("tztActivityKind", 3592);
		setContentView(R.layout.tzt_jyandhq_add);
		SetTitle(getString(R.string.tzt_addservice));
		AddToolBarItem("返回", TZTToolBarAction.TZTTBAR_LOCATION_6, TZTToolBarAction.TZTTBAR_ACTION_CANCEL);
		m_listHost = (ListView) findViewById(R.id.tzt_config_listhost);
		m_listPort = (ListView) findViewById(R.id.tzt_config_listport);
		findViewById(R.id.tzt_addressbtn_service).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The list passed in decides, inside Add, whether host or port rules apply.
				Add((EditText) findViewById(R.id.tzt_addresstext_service), CZZSystem.mConfigWebSrv.m_alHost);
			}
		});
		findViewById(R.id.tzt_addressbtn_duankou).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Add((EditText) findViewById(R.id.tzt_addresstext_duankou), CZZSystem.mConfigWebSrv.m_alPort);
			}
		});
		// Both lists share one listener, which tells them apart by the parent view.
		m_listHost.setOnItemClickListener(mDelete);
		m_listPort.setOnItemClickListener(mDelete);
		ShowLists();
	}

	void ShowLists() {
		// The adapters are built on the config's own lists, so rebuilding them after each change
		// is what redraws the new contents.
		m_listHost.setAdapter(new ArrayAdapter<String>(this, R.layout.tzt_jyandhq_add_alert, R.id.tztSerViceSZText, CZZSystem.mConfigWebSrv.m_alHost));
		m_listPort.setAdapter(new ArrayAdapter<String>(this, R.layout.tzt_jyandhq_add_alert1, R.id.tztDuanKouText, CZZSystem.mConfigWebSrv.m_alPort));
	}

	void Add(EditText pEdit, ArrayList<String> ayList) {
		ConfigWebService pConfig = CZZSystem.mConfigWebSrv;
		String strValue = pEdit.getText().toString().trim();
		// Host or port is decided by identity with pConfig.m_alHost, not by content.
		boolean bHost = ayList == pConfig.m_alHost;
		// Checks run in the order empty, duplicate, format. For example " 8002 " is trimmed to
		// "8002", refused if already listed, and otherwise handed to CheckPort.
		if (strValue.length() <= 0)
			AfxMessageBox(getString(R.string.tzt_addfaild));
		else if (ayList.contains(strValue))
			AfxMessageBox(getString(R.string.tzt_addfaildycz));
		else if (bHost ? !pConfig.CheckHost(strValue) : !pConfig.CheckPort(strValue))
			AfxMessageBox(getString(R.string.tzt_addfaildformat));
		else {
			// The value is saved at once, then the box is cleared and both lists are rebound. A
			// refused entry stays in the box for correction.
			ayList.add(strValue);
			pConfig.SaveConfig();
			pEdit.setText("");
			ShowLists();
		}
	}

	/** A tapped address or port is deleted after the question. */
	private AdapterView.OnItemClickListener mDelete = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			final ArrayList<String> ayList = parent == m_listHost ? CZZSystem.mConfigWebSrv.m_alHost : CZZSystem.mConfigWebSrv.m_alPort;
			// The value, not the position, is captured for the dialog, and remove(strValue) later
			// drops the first entry equal to it.
			final String strValue = ayList.get(position);
			final Dialog pDialog = new Dialog(tztActivityJyAndHqAdd.this);
			pDialog.setContentView(R.layout.tzt_jyandhq_add_dialog);
			((TextView) pDialog.findViewById(R.id.tztadddialogtitle)).setText("删除" + strValue + "?");
			pDialog.findViewById(R.id.tzt_adddialog_click).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					ayList.remove(strValue);
					// Saving follows the removal so the stored settings lose the entry too.
					CZZSystem.mConfigWebSrv.SaveConfig();
					ShowLists();
					pDialog.dismiss();
				}
			});
			pDialog.findViewById(R.id.tzt_adddialog_return).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					pDialog.dismiss();
				}
			});
			pDialog.show();
		}
	};

	@Override
	protected void onToolbarCancel() {
		onExit();
	}
}
