/*
 * Fund subscribe, purchase or redeem screen. The kind fixes m_nOperate, which sets title, button
 * label and the meaning of the amount. A code of six or more characters sends a fund info query
 * keyed with hashCode. That answer fills m_ayInfo, and OnRefreshUI copies it into four labels. OK
 * validates the fields and sends FundOrder with the same m_nOperate, and closing the result
 * message queries the fund again.
 */
package com.briradex.tzt.android.jybase;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.briradex.R;
import com.briradex.tzt.android.base.CZZSystem;
import com.briradex.tzt.android.base.TActionState;
import com.briradex.tzt.android.base.TZTToolBarAction;

//基金认购、申购、赎回
/**
 * Fund order: 4051/4001 subscribe, 4052/4002 purchase, 4053/4003 redeem (4004-4006 like
 * 4001-4003), the fund from the tztStockCode extra. The trade link gives the fund's name, status,
 * net value and the money (or, to redeem, the shares) that can be used; OK sends the amount.
 */
public class tztActivityJyFundJjss extends tztActivityjyBase {
	EditText m_code;
	EditText m_amount;
	int m_nOperate = 2;	// 1 subscribe, 2 purchase, 3 redeem
	String[] m_ayInfo = { "", "", "", "" };	// name, status, net value, usable

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityKind = getIntent().getIntExtra("tztActivityKind", 4052);
		// For example, 4052 gives 52-1=1 and 1%3+1=2 (purchase), while 4053 gives 3 (redeem). 4004
		// gives 4-1=3 and 3%3+1=1 (subscribe), and 4006 gives 3. For the listed kinds the result
		// is 1 to 3, which indexes ayOperate.
		m_nOperate = (ActivityKind % 50 - 1) % 3 + 1;
		setContentView(R.layout.tzt_jyfund_jjss);
		m_vklayout = findViewById(R.id.tztfundjjsslayout);
		m_code = (EditText) findViewById(R.id.tzt_jjss_edit_code);
		m_amount = (EditText) findViewById(R.id.tzt_jjss_edit_amount);
		String[] ayOperate = { "认购", "申购", "赎回" };
		SetTitle("基金" + ayOperate[m_nOperate - 1]);
		AddToolBarItem(ayOperate[m_nOperate - 1], TZTToolBarAction.TZTTBAR_LOCATION_1, TZTToolBarAction.TZTTBAR_ACTION_YES);
		AddToolBarItem("返回", TZTToolBarAction.TZTTBAR_LOCATION_6, TZTToolBarAction.TZTTBAR_ACTION_CANCEL);
		if (m_nOperate == 3)	// redeeming counts shares
			((TextView) findViewById(R.id.tzt_jjss_label_funds_title)).setText("可用份额");
		// The code is set before the watcher is attached, so it does not fire; RequestInfo is
		// called once by hand instead.
		String strCode = getIntent().getStringExtra("tztStockCode");
		m_code.setText(strCode == null ? "" : strCode);
		RequestInfo();
		m_code.addTextChangedListener(new TextWatcher() {	// a typed code asks for its fund
			public void afterTextChanged(Editable s) {
				RequestInfo();
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
		});
	}

	void RequestInfo() {
		String strCode = m_code.getText().toString().trim();
		// Shorter codes send nothing, and from six characters on every edit asks again.
		if (strCode.length() < 6)
			return;
		m_strDlgMsg = "正在查询基金信息,请稍候..";
		RequestData(ExchangeDealRequest.GetFundInfo(hashCode(), strCode, m_nOperate));
	}

	@Override
	protected void onToolbarOk() {
		String strAmount = m_amount.getText().toString().trim();
		// Only the code's length is checked here, and the amount must parse above zero.
		if (m_code.getText().toString().trim().length() < 6) {
			AfxMessageBox("请输入正确的基金代码");
			return;
		}
		if (CZZSystem.GetDouble(strAmount, 0.0) <= 0) {
			AfxMessageBox(m_nOperate == 3 ? "请输入赎回份额" : "请输入委托金额");
			return;
		}
		m_strDlgMsg = "正在提交委托,请稍候..";
		// m_nOperate goes with the order, so one screen serves subscribe, purchase and redeem.
		RequestData(ExchangeDealRequest.FundOrder(hashCode(), m_code.getText().toString().trim(), strAmount, m_nOperate));
	}

	@Override
	protected void onToolbarCancel() {
		onExit();
	}

	@Override
	public boolean OnUpdateData(byte[] pData, TZTJYAnsData pJyAnsData, int nLen) {
		// The base call comes first because it fills m_pJyAnsData.
		super.OnUpdateData(pData, pJyAnsData, nLen);
		if (m_pJyAnsData.HaveValueMap() < 0 || !m_pJyAnsData.IsIphoneKey(hashCode()))
			return false;
		StopProcess();
		m_strDlgMsg = m_pJyAnsData.GetErrorMessage();
		if (m_pJyAnsData.GetErrorNo() < 0) {
			// An error that IsExitError accepts also calls OnNeedLoginout before the toast.
			if (ExchangeDealRequest.IsExitError(m_pJyAnsData.GetErrorNo()))
				OnNeedLoginout(ExchangeDealRequest.TradeErrorReturnBack);
			m_Refresh = TActionState.TRefreshToast;
		} else if (m_pJyAnsData.IsAction(ExchangeDefine.ACTION_FUNDINFO)) {
			String[] ayName = { "FundName", "Status", "NetValue", "Usable" };
			for (int i = 0; i < ayName.length; i++)
				m_ayInfo[i] = m_pJyAnsData.GetValueByName(ayName[i]);
			m_Refresh = TActionState.TRefreshNone;
		} else
			m_Refresh = TActionState.TRefreshMsg;
		OnRefresh();
		return true;
	}

	@Override
	protected void onDialogClick(DialogInterface dialog, TActionState nAction) {
		super.onDialogClick(dialog, nAction);
		RequestInfo();	// the money or shares left after the order
	}

	@Override
	protected void OnRefreshUI() {
		// The labels change only on a fund info answer.
		if (m_Refresh == TActionState.TRefreshNone) {
			int[] ayId = { R.id.tzt_jjss_label_name_content, R.id.tzt_jjss_label_status_content, R.id.tzt_jjss_label_netvalue_content,
					R.id.tzt_jjss_label_funds_content };
			for (int i = 0; i < ayId.length; i++)
				((TextView) findViewById(ayId[i])).setText(m_ayInfo[i]);
		}
		super.OnRefreshUI();
	}
}
