/*
 * Runs the bank-securities screen: transfer in, transfer out, or bank balance query, chosen by the
 * launching intent's tztActivityKind (3808, 3809, 3811). onCreate fills the currency and bank
 * spinners from ExchangeDealAns. Picking a currency swaps the bank list, and picking a bank sets
 * bank-password visibility through SetVisible. Confirm, from the toolbar or the menu, copies the
 * fields into ExchangeDealAns, builds mStrReq and calls RequestData. OnUpdateData accepts only a
 * reply whose key matches the hashCode stored before sending, then shows its message as a toast.
 */
package com.briradex.tzt.android.jybase;

import android.os.Bundle;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.briradex.R;
import com.briradex.tzt.android.base.CZZSystem;
import com.briradex.tzt.android.base.TActionState;
import com.briradex.tzt.android.base.TZTToolBarAction;
import com.briradex.tzt.android.widget.TztPassEdit;

// 银证转入，转出，查询余额功能
public class TztJYActivityYZZZ extends tztActivityjyBase {
	EditText m_amount;
	Spinner m_currency, m_bank;
	TztPassEdit m_password, m_bankpassword;
	TextView mLabelTitle;
	/**
	 * Starts true and is reset from ExchangeDealAns.IsShowBankPW on each bank selection; for kind
	 * 3809, SetVisible forces it false and onToolbarOk then sends an empty bank password.
	 */
	boolean m_bShowBankpw = true;

	@Override
	public boolean OnKeyDownOkPress(View v) {
		return super.OnKeyDownOkPress(v);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.tzt_jy_yzzz);
		AddToolBarItem("确定",TZTToolBarAction.TZTTBAR_LOCATION_1,TZTToolBarAction.TZTTBAR_ACTION_YES);
		AddToolBarItem("取消",TZTToolBarAction.TZTTBAR_LOCATION_6,TZTToolBarAction.TZTTBAR_ACTION_CANCEL);
		m_vklayout = (LinearLayout) this.findViewById(R.id.tztyzzzlayout);

		mLabelTitle = (TextView) this.findViewById(R.id.tzt_yzzz_label_title);
		m_currency = (Spinner) findViewById(R.id.tzt_yzzz_spinner_currency);
		m_bank = (Spinner) findViewById(R.id.tzt_yzzz_spinner_bank);
		m_amount = (EditText) findViewById(R.id.tzt_yzzz_edit_amount);
		m_password = (TztPassEdit) findViewById(R.id.tzt_yzzz_edit_password);
		m_bankpassword = (TztPassEdit) findViewById(R.id.tzt_yzzz_edit_bankpassword);

		// The default 0 matches none of the three kinds, so SetVisible changes no rows and
		// onToolbarOk clears mStrReq and returns without a request.
		ActivityKind = this.getIntent().getIntExtra("tztActivityKind", 0);
		// Under g_VERSDK, input type TYPE_NULL stops normal text entry, and the amount, both
		// password fields and m_vklayout are routed to the base class's focus and click handlers,
		// with POINTNUM or NUM tags for those handlers to read.
		if(CZZSystem.g_VERSDK){
			m_amount.setInputType(InputType.TYPE_NULL);
			m_password.setInputType(InputType.TYPE_NULL);
			m_bankpassword.setInputType(InputType.TYPE_NULL);
			m_amount.setTag("POINTNUM");
			m_password.setTag("NUM");
			m_bankpassword.setTag("NUM");
			m_amount.setOnFocusChangeListener(setOnEditFocusListener);
			m_password.setOnFocusChangeListener(setOnEditFocusListener);
			m_bankpassword.setOnFocusChangeListener(setOnEditFocusListener);
			m_vklayout.setOnFocusChangeListener(setOnEditFocusListener);
			
			m_amount.setOnClickListener(setOnEditClickListener);
			m_password.setOnClickListener(setOnEditClickListener);
			m_bankpassword.setOnClickListener(setOnEditClickListener);
			m_vklayout.setOnClickListener(setOnEditClickListener);
		}
		// Both spinners are filled and listened to only when both lists are non-empty; otherwise
		// the bank spinner has no selection, which onToolbarOk checks before doing anything.
		if(ExchangeDealAns.m_saMoneyType.size() > 0 && ExchangeDealAns.m_saBankList.size() > 0){
			ArrayAdapter<String> CurrencyAdapter = new ArrayAdapter<String>(this, resSpinnerAdapter, ExchangeDealAns.m_saMoneyType);
			CurrencyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			m_currency.setAdapter(CurrencyAdapter);

			// The first bank list is the one mapped to the first currency, matching the currency
			// spinner's initial selection at index 0.
			ArrayAdapter<String> BankAdapter = new ArrayAdapter<String>(this, resSpinnerAdapter, ExchangeDealAns.m_mapMoneyToBank.get(ExchangeDealAns.m_saMoneyType.get(0)));
			BankAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			m_bank.setAdapter(BankAdapter);
			// Bank selection drives bank password visibility through SetVisible; currency
			// selection swaps the bank list.
			m_bank.setOnItemSelectedListener(mSpinnerSelect);
			m_currency.setOnItemSelectedListener(mSpinnerSelect);
			OnRefreshUI();
		}
	}

	private Spinner.OnItemSelectedListener mSpinnerSelect = new Spinner.OnItemSelectedListener() {
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			// One listener serves both spinners, so the source is found by comparing hashCodes
			// with each spinner.
			if(parent.hashCode() == m_currency.hashCode()){
				String str_currency = m_currency.getSelectedItem().toString();
				if(str_currency != null && str_currency.length() >= 1)
				{
					ArrayAdapter<String> BankAdapter = new ArrayAdapter<String>(TztJYActivityYZZZ.this, resSpinnerAdapter, ExchangeDealAns.m_mapMoneyToBank.get(str_currency));
					BankAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					m_bank.setAdapter(BankAdapter);
				}
			} else if(parent.hashCode() == m_bank.hashCode()) {
				String nsBank = m_bank.getSelectedItem().toString();
				// An empty bank name is still passed to IsShowBankPW.
				if(nsBank == null || nsBank.length() < 1) 
					nsBank = "";
				
				m_bShowBankpw = ExchangeDealAns.IsShowBankPW(nsBank);
				SetVisible();
			} 
		}

		public void onNothingSelected(AdapterView<?> parent) {

		}
	};

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		this.getMenuInflater().inflate(R.menu.tztyesnomenu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.tzt_menu_yes:
			onToolbarOk();
			break;
		case R.id.tzt_menu_no:
			onToolbarCancel();
			break;
		}

		return true;
	}

	/**
	 * Sets the title for the kind and hides rows by giving them LP_Hide layout params plus
	 * INVISIBLE. Kind 3808 hides the dealer password, 3809 the bank password, and 3811 hides
	 * currency, amount and dealer password and restyles the bank row.
	 */
	void SetVisible() {
		if (ActivityKind == 3808)// 银行转入
		{
			mLabelTitle.setText("银行转证券");
			LinearLayout layoutpass = (LinearLayout) findViewById(R.id.tzt_yzzz_layout_password);
			layoutpass.setLayoutParams(LP_Hide);
			layoutpass.setVisibility(View.INVISIBLE);
		} else if (ActivityKind == 3809)// 银行转出
		{
			mLabelTitle.setText("证券转银行");
			// For transfer out, this overrides any value set by bank selection, so the bank
			// password row is hidden regardless of the bank.
			m_bShowBankpw = false;
			LinearLayout layoutbankpass = (LinearLayout) findViewById(R.id.tzt_yzzz_layout_bankpassword);
			if (m_bShowBankpw == false)
				layoutbankpass.setLayoutParams(LP_Hide);
			layoutbankpass.setVisibility(m_bShowBankpw ? View.VISIBLE : View.INVISIBLE);
			m_bankpassword.setVisibility(m_bShowBankpw ? View.VISIBLE : View.INVISIBLE);
		} else if (ActivityKind == 3811)// 查询余额
		{
			mLabelTitle.setText("查询余额");
			LinearLayout layoutCurrency = (LinearLayout) findViewById(R.id.tzt_yzzz_layout_currency);
			LinearLayout layoutAmount = (LinearLayout) findViewById(R.id.tzt_yzzz_layout_amount);
			LinearLayout layoutbank = (LinearLayout) findViewById(R.id.tzt_yzzz_layout_bank);
			layoutCurrency.setLayoutParams(LP_Hide);
			layoutCurrency.setVisibility(View.INVISIBLE);
			layoutAmount.setLayoutParams(LP_Hide);
			layoutAmount.setVisibility(View.INVISIBLE);
			layoutbank.setBackgroundResource(R.drawable.tzttablegroupcellheader);

			LinearLayout layoutpass = (LinearLayout) findViewById(R.id.tzt_yzzz_layout_password);
			layoutpass.setLayoutParams(LP_Hide);
			layoutpass.setVisibility(View.INVISIBLE);
			m_password.setVisibility(View.INVISIBLE);
		}
		// The window title mirrors the label text set above.
		this.setTitle(mLabelTitle.getText().toString());
	}

	@Override
	protected void OnRefreshUI() {
		switch (m_Refresh) {
		}
		super.OnRefreshUI();
	}

	@Override
	protected boolean OnDealResult() {
		return super.OnDealResult();
	}

	@Override
	protected void onToolbarCancel() {
		onExit();
	}

	@Override
	protected void onToolbarOk() {
		
		// the spinner has no selection when no bank list was loaded
		Object selBank = m_bank.getSelectedItem();
		// Nothing is sent unless a non-empty bank name is selected.
		String nsBank = selBank != null ? selBank.toString() : null;
		if(nsBank != null && nsBank.length() >= 1) {
			ExchangeDealAns.SetBank(nsBank);
			String strMoney = "";
			String strAmount = "0", strPass = "", strBankPass = "";
			strPass = m_password.getTag(R.string.tztpasstag).toString();
			if (strPass == null)
				strPass = "";

			strBankPass = m_bankpassword.getTag(R.string.tztpasstag).toString();
			if (strBankPass == null)
				strBankPass = "";

			// A balance query skips the currency, so an empty strMoney still reaches SetMoneyType.
			if(ActivityKind != 3811) {
				strMoney = m_currency.getSelectedItem().toString();
				if(strMoney == null || strMoney.length() < 1) 
					return;
			}
			ExchangeDealAns.SetMoneyType(strMoney);

			if (ActivityKind != 3808 && ActivityKind != 3809) {
				
			}
			
			// Transfers need an amount: an empty field returns silently, and "0.00005" parses
			// below 0.0001 and is rejected with a message. A balance query keeps strAmount at "0".
			if (ActivityKind == 3809 || ActivityKind == 3808) {
				strAmount = m_amount.getText().toString();
				if (strAmount != null && strAmount.length() <= 0)
					return;
				
				if (CZZSystem.GetDouble(strAmount, 0.0) < 0.0001) {
					AfxMessageBox("输入金额无效");
					return;
				}
			}
			ExchangeDealAns.SetTransferVolume(strAmount);
			ExchangeDealAns.SetBankPassword(strBankPass);
			ExchangeDealAns.SetDealerPassword(strPass);
			// Tags the request with this activity's hashCode so OnUpdateData can match the reply
			// through IsIphoneKey.
			ExchangeDealAns.SetKey(hashCode());

			if (ActivityKind == 3809) {
				if (m_bShowBankpw == false)
					ExchangeDealAns.SetBankPassword("");
				mStrReq = ExchangeDealAns.MakeStrDealerToBank();
			} else if (ActivityKind == 3808) {
				mStrReq = ExchangeDealAns.MakeStrBankToDealer();
			} else if (ActivityKind == 3811) {
				mStrReq = ExchangeDealAns.MakeStrQueryBalance();
			} else {
				mStrReq = "";
				return;
			}

			// The wait message is set before RequestData is called.
			m_strDlgMsg = "正在提交数据,请稍候...";
			RequestData("");
		}
	}

	@Override
	public boolean OnUpdateData(byte[] pData, TZTJYAnsData pJyAnsData, int nLen) {
		// The checks below read m_pJyAnsData, not the pJyAnsData parameter.
		super.OnUpdateData(pData, pJyAnsData, nLen);

		if (m_pJyAnsData.HaveValueMap() < 0)
			return false;
		
		// Replies keyed to another screen are dropped before StopProcess, leaving this screen's
		// processing state unchanged.
		if(m_pJyAnsData.IsIphoneKey(this.hashCode()) == false)
			return false;
		StopProcess();

		m_strDlgMsg = m_pJyAnsData.GetErrorMessage();
		// A negative error number shows the error message as a toast, and the exit errors that
		// ExchangeDealRequest recognizes also trigger OnNeedLoginout.
		if (m_pJyAnsData.GetErrorNo() < 0) {
			m_Refresh = TActionState.TRefreshToast;
			OnRefresh();
			if(ExchangeDealRequest.IsExitError(m_pJyAnsData.GetErrorNo()))
				OnNeedLoginout(ExchangeDealRequest.TradeErrorReturnBack);
			return false;
		}

		// A successful transfer or balance reply also shows its message as a toast; other reply
		// types return true without one.
		if (m_pJyAnsData.IsBankExchangeEx() || m_pJyAnsData.IsBankBalanceEx()) {
			m_Refresh = TActionState.TRefreshToast;
			OnRefresh();
		}

		return true;
	}
}
