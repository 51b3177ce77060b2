/*
 * Runs the trading-login screen, which has two modes chosen by CZZSystem.g_bHtClass. In that mode
 * the account list is read from a local file keyed by the login mobile code; otherwise it is
 * fetched from the server through FlushPage and picked from a list dialog. OnSendLogin, FlushPage
 * and OnDelAccount each build a request string in mStrReq and call RequestData. The answers come
 * back through OnUpdateData, which sends them to OnLoginOK, OnGetServerAccount or a refresh that
 * reaches OnDealResult. A successful login writes the account, password and bank data into the
 * static ExchangeDealAns state, may remember the account, notifies the delegate and finishes;
 * onDestroy then forwards any message that arrived with the intent.
 */
package com.briradex.tzt.android.jybase;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.briradex.R;
import com.briradex.tzt.android.app.tztActivityManager;
import com.briradex.tzt.android.base.CYlsFileBase;
import com.briradex.tzt.android.base.CZZSystem;
import com.briradex.tzt.android.base.TActionState;
import com.briradex.tzt.android.base.TZTToolBarAction;
import com.briradex.tzt.android.base.TZTUIBaseVCMsg;
import com.briradex.tzt.android.base.TztLog;
import com.briradex.tzt.android.hqbase.YlsMSG;
import com.briradex.tzt.android.widget.TztPassEdit;
import com.briradex.tzt.tztHtscStruct;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class tztActivityjylogin extends tztActivityjyBase {
	private TextView m_account;
	TztPassEdit m_pass;
	String maccountcode  = "";
	private String mpasstcode = "";
	/**
	 * Raw bytes from the "YlsMsg" intent extra. They are parsed into m_pYlsMsg only after a login
	 * succeeds, and onDestroy dispatches that message only while m_bLoginOk is true.
	 */
	byte[] m_pYlsMsgByte = null;
	YlsMSG m_pYlsMsg = null;
	boolean m_bLoginOk = false;
	/**
	 * Locally remembered accounts, used in g_bHtClass mode; saved accounts are moved to the front,
	 * so the most recent login comes first.
	 */
	LinkedList<String> m_ayAccount = new LinkedList<String>();
	/**
	 * Accounts returned by the server. m_iSelectAccount indexes this list, and -1 means nothing is
	 * selected.
	 */
	LinkedList<ZJAccountInfo> m_ayAccountList = new LinkedList<ZJAccountInfo>();
	int m_iSelectAccount = -1;

	// 触发动作控件动作
	public View.OnClickListener setOnAccountClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// With no server accounts loaded yet, a tap requests the list instead of opening an
			// empty chooser; OnGetServerAccount fills it once the answer arrives.
			if (v.getId() == R.id.tzt_logname_in) {
				if(m_ayAccountList.size() <= 0){
					FlushPage();
				}else{
					removeDialog(v.getId());	// built afresh from the current list
					showDialog(v.getId());
				}
			}
		}
	};

	private Button mLogin_click;
	private Button mLogin_return;
	private View mRemUsersPwd;
	private Button mCleanUsers;

	TextView mLoginText;
	TextView mLoginText2;
	
	@Override
	public boolean OnKeyDownOkPress(View view){
		return super.OnKeyDownOkPress(view);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Falls back to kind 3801 when the intent carries no "tztActivityKind"; the value is
		// echoed as "key=" in the success notification.
		ActivityKind = this.getIntent().getIntExtra("tztActivityKind",
				3801);
		m_pYlsMsgByte = getIntent().getByteArrayExtra("YlsMsg");
		setContentView(R.layout.tzt_jylogintzt);
		AddToolBarItem("添加", TZTToolBarAction.TZTTBAR_LOCATION_1,
				TZTToolBarAction.TZTTBAR_ACTION_YES);
		AddToolBarItem("刷新", TZTToolBarAction.TZTTBAR_LOCATION_6,
				TZTToolBarAction.TZTTBAR_ACTION_REFRESH);
		SetTitle();

		m_vklayout = (LinearLayout) findViewById(R.id.tztjyloginlayout);

		m_account = (TextView) findViewById(R.id.tzt_logname_in);
		m_pass = (TztPassEdit) findViewById(R.id.tzt_pwd_in);
		mLogin_click = (Button) findViewById(R.id.tzt_login_click);
		mLogin_return = (Button) findViewById(R.id.tzt_login_return);
		mRemUsersPwd = findViewById(R.id.tzt_remuserpwd);
		mCleanUsers = (Button)findViewById(R.id.tzt_cleanusers);
		mLoginText = (TextView)findViewById(R.id.tzt_logintext);
		mLoginText2 = (TextView)findViewById(R.id.tzt_logintext2);
		
		// The view is wired as an add-account shortcut only when it is a Button; OnLoginOK reads
		// it as a remember-me switch only when it is a ToggleButton.
		if(mRemUsersPwd instanceof Button){
			mRemUsersPwd.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					onToolbarOk();
				}
			});
		}
		
		// The system keyboard is turned off (TYPE_NULL) and the password field and layout are
		// given the inherited focus and click listeners instead.
		if (CZZSystem.g_VERSDK) {
			m_account.setInputType(InputType.TYPE_NULL);
			m_pass.setInputType(InputType.TYPE_NULL);
			m_pass.setTag("NUM");
			m_pass.setOnFocusChangeListener(setOnEditFocusListener);
			m_pass.setOnClickListener(setOnEditClickListener);
			m_vklayout.setOnClickListener(setOnEditClickListener);
		}

		// In g_bHtClass mode the account is typed in (through the same listeners when g_VERSDK is
		// set); otherwise a tap on the field opens the server account chooser.
		if(CZZSystem.g_bHtClass){
			if (CZZSystem.g_VERSDK) {
				m_account.setTag("NUM");
				m_account.setOnFocusChangeListener(setOnEditFocusListener);
				m_account.setOnClickListener(setOnEditClickListener);
			}
		}else{
			m_account.setOnClickListener(setOnAccountClickListener);
		}

		mCleanUsers.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DelUser();
			}
		});
		
		mLogin_click.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismisses the inherited popup first so it is not left open over the progress
				// dialog or after finish().
				if (vkpop != null) {
					vkpop.dismiss();
				}
				OnSendLogin();
			}
		});

		mLogin_return.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (vkpop != null) {
					vkpop.dismiss();
				}
				finish();
			}
		});
		
		OnRefreshUI();
		ExchangeDealAns.SetTradeLogState(0, 1);
	}

	@Override
	protected void onToolbarOk() {
		Intent intent = new Intent();
		intent.setClass(tztActivityjylogin.this, TztJYActivityAddAccount.class);
		startActivity(intent);
	}

	@Override
	public void FlushPage(){
		// The request is keyed with hashCode(); OnUpdateData later accepts only answers where
		// IsIphoneKey(hashCode()) holds, so this activity ignores answers meant for others.
		mStrReq = ExchangeDealRequest.GetAccount(hashCode(), "");
		m_strDlgMsg = "正在获取交易帐号..";
		RequestData(null);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Cleared on every resume, so onDestroy forwards a message only for a login that completed
		// after the last resume.
		m_pYlsMsg = null;
		m_bLoginOk = false;
		// When a global activity exists, the account kind is "2" and an account is already known,
		// the field is locked to that account and nothing is loaded.
		if(tztActivityManager.g_htActivity != null && tztHtscStruct.strAccountKind.compareTo("2") == 0 && tztHtscStruct.strJyAccount.length() > 0){
			m_account.setEnabled(false);
			m_account.setText(tztHtscStruct.strJyAccount);
		}else{
			GetLoginAccount();
		}
	}

	protected void onDestroy() {
		if (m_bLoginOk) {
			YlsMSG pYlsMsg = null;
			if (m_pYlsMsg != null) {
				pYlsMsg = m_pYlsMsg;
			}
			if (pYlsMsg != null) {
				TZTUIBaseVCMsg.OnMsg(pYlsMsg.message,
						pYlsMsg.wParam, pYlsMsg.lParam);
			}
		}
		super.onDestroy();
	}

	private void GetLoginAccount() {
		if(CZZSystem.g_bHtClass){
			m_ayAccount.clear();	// read afresh on every resume
			CYlsFileBase InitInfoFile = new CYlsFileBase(
					19, false);
			try {
				byte[] buffer = InitInfoFile.readBytes();
				InitInfoFile.close();
				// The file text is parsed into a map keyed by mobile code; SaveAccountList writes
				// the value for each key as accounts, each followed by '|'.
				if (buffer != null && buffer.length > 0) {
					String text = new String(buffer);
					Map<String, String> valuemap = new HashMap<String, String>();
					PublicJyClass.GetMapValue(text, null, valuemap);
					if (valuemap.size() > 0) {
						String strmoile = ExchangeDealAns.m_SysLoginData.m_mobilecode;
						String account = valuemap.get(strmoile);
						if(account != null && account.length() > 0){
							String[] ayAccount = CZZSystem.split(account, "|");
							for(int i = 0; i < ayAccount.length; i++){
								m_ayAccount.add(ayAccount[i]);
							}
							if(ayAccount.length > 0){
								m_account.setText(ayAccount[0]);
							}
							// Returns once the stored list is loaded. When the file is empty,
							// unreadable or has no entry for this mobile code, m_ayAccount stays
							// empty and the field keeps its current text.
							return;
						}
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
			}		
		}else{
			FlushPage();
		}
	}

	@Override
	protected boolean OnDealResult() {
		if(m_pJyAnsData != null && m_pJyAnsData.IsGetAccount()){
			if(m_ayAccountList.size() > 0){
				// When the refreshed list has no entry matching the field text, the first server
				// account becomes the selection.
				if(m_iSelectAccount < 0){
					m_iSelectAccount = 0;
				}
				m_account.setText(m_ayAccountList.get(m_iSelectAccount).m_account);
			}else{
				m_account.setText("");
			}
		}else if(m_pJyAnsData != null && m_pJyAnsData.IsDelAccount()){
			TztLog.e("DelAccount", "");
			// A confirmed delete is followed by a fresh account fetch, so the list and selection
			// reflect the server.
			FlushPage();
		}
		return super.OnDealResult();
	}

	@Override
	protected void OnRefreshUI() {
		switch (m_Refresh) {
		case TRefreshToast:

			break;
		default:
			break;
		}
		super.OnRefreshUI();
	}

	@Override
	public boolean OnUpdateData(byte[] pData, 
			TZTJYAnsData pJyAnsData, int nLen){
		super.OnUpdateData(pData, pJyAnsData, nLen);
		boolean bret = false;
		// Answers with no value map, or with another activity's key, are left alone and false is
		// returned; only answers that match get the progress dialog stopped.
		if(m_pJyAnsData.HaveValueMap() < 0){
			
		}else if(!m_pJyAnsData.IsIphoneKey(hashCode())){
			
		}else{
			StopProcess();
			
			m_strDlgMsg = m_pJyAnsData.GetErrorMessage();
			// A negative error number replaces the shared trade-login data with a new empty
			// SysJyLoginData and shows the error message as a toast.
			if (m_pJyAnsData.GetErrorNo() < 0) {
				ExchangeDealAns.m_SysJyLoginData = null;
				ExchangeDealAns.m_SysJyLoginData = new SysJyLoginData();
				m_Refresh = TActionState.TRefreshToast;
				OnRefresh();
			} else if(m_pJyAnsData.IsJYLogin()){
				// finish() inside OnLoginOK does not stop this method, so SaveBankToDealerInfo
				// still runs and reads the account and password views.
				OnLoginOK();
				SaveBankToDealerInfo(pJyAnsData);
			}else if(m_pJyAnsData.IsGetAccount()){
				OnGetServerAccount();
			}else if(m_pJyAnsData.IsDelAccount()){
				m_Refresh = TActionState.TRefreshDealResult;
				OnRefresh();
			}
			
			bret = true;
		}
		return bret;
	}
	
	void OnSendLogin() {
		maccountcode = m_account.getText().toString();
		// The password is read from the view tag stored under R.string.tztpasstag, not from the
		// visible text.
		mpasstcode = m_pass.getTag(R.string.tztpasstag).toString();
		// Outside g_bHtClass mode a login needs a valid index into the server list, because the
		// account type and cell index come from that entry.
		if(!CZZSystem.g_bHtClass && (m_iSelectAccount < 0 || m_iSelectAccount >= m_ayAccountList.size())){
			AfxMessageBox("请选择交易账号");
		}else if (maccountcode == null || maccountcode.length() == 0) {
			AfxMessageBox("请输入交易账号");
		} else if (mpasstcode == null || mpasstcode.length() == 0) {
			AfxMessageBox("请输入交易密码");
		} else {
			JYLoginData pLoginData = new JYLoginData();
			pLoginData.m_account = maccountcode;
			// In g_bHtClass mode the type is fixed to "ZJACCOUNT" and the cell index comes from
			// the "tztcellindex" resource, defaulting to "-1".
			if(CZZSystem.g_bHtClass){
				pLoginData.m_accountType = "ZJACCOUNT";
				pLoginData.m_cellIndex = tztgetResources("tztcellindex", "-1");
			}else{
				pLoginData.m_accountType = m_ayAccountList.get(m_iSelectAccount).m_accountType;
				pLoginData.m_cellIndex = m_ayAccountList.get(m_iSelectAccount).m_cellIndex;
			}
			pLoginData.m_nKey = hashCode();
			pLoginData.m_strCommPwd = mpasstcode;
			pLoginData.m_strPwd = pLoginData.m_strCommPwd;
			// These values are copied into the shared login data before the answer arrives, so
			// they are already set when the request is sent.
			ExchangeDealAns.m_SysJyLoginData.m_accountType = pLoginData.m_accountType;
			ExchangeDealAns.m_SysJyLoginData.m_cellIndex = pLoginData.m_cellIndex;
			ExchangeDealAns.m_SysJyLoginData.m_strCommPwd = pLoginData.m_strCommPwd;
			mStrReq = ExchangeDealRequest.JYLogin(pLoginData, "");
			m_strDlgMsg = "正在登录交易..";
			RequestData(null);
		}
	}
	
	public void DelUser(){
		if(CZZSystem.g_bHtClass){
			String strAccount = m_account.getText().toString();
			if(strAccount.length() > 0){
				// Asks for confirmation; the OK answer is handled in onDialogClick under
				// TActionDelAccount.
				AfxMessageBox("确定删除帐户为" + strAccount + "的记录吗?", 2, TActionState.TActionDelAccount);
			}
		}else{
			if(m_iSelectAccount < 0 || m_iSelectAccount >= m_ayAccountList.size()){
				AfxMessageBox("没有账号可以操作");
			}else{
				ZJAccountInfo pZJAccount = m_ayAccountList.get(m_iSelectAccount);
				// Entries whose cell name starts with a NUL character ask for confirmation first;
				// any other entry is deleted on the server at once.
				if(pZJAccount.m_cellName.startsWith("\0")){
					AfxMessageBox("确定删除帐户为" + pZJAccount.m_account + "的记录吗?", 2, TActionState.TActionDelAccount);
				}else{
					OnDelAccount();
				}
			}
		}
	}

	@Override
	protected void onDialogClick(DialogInterface dialog, TActionState DlgAction) {
		// Cancelling the progress dialog while it is showing reconnects the trading link instead
		// of running the delete logic.
		if (mProgressDialog != null && dialog.hashCode() == mProgressDialog.hashCode()){
			if (DlgAction == TActionState.TActionDlgCancel && m_bshowProgress) {
				CZZSystem.ReJyCommConnect();
			}
		} else if (DlgAction == TActionState.TActionDlgOk) {
			if (m_Action == TActionState.TActionDelAccount) {
				String strAccount = m_account.getText().toString();
				// Removes the account that matches the field text from the local list, rewrites
				// the file and shows the next remembered account, or blank when none remain.
				if(strAccount != null && m_ayAccount.size() > 0 && !dialog.equals(mProgressDialog)){
					m_ayAccount.remove(strAccount);
					SaveAccountList();
					
					if(m_ayAccount.size() > 0){
						m_account.setText(m_ayAccount.getFirst());
					}else{
						m_account.setText("");
					}
				}
				
				// Outside g_bHtClass mode the selected entry is also deleted on the server.
				if(!CZZSystem.g_bHtClass){
					OnDelAccount();
				}
			}
		}	
		super.onDialogClick(dialog, DlgAction);
	}
	
	void OnDelAccount(){
		if(m_iSelectAccount < 0 || m_iSelectAccount >= m_ayAccountList.size()){
			AfxMessageBox("没有账号可以操作");
		}else{
			ZJAccountInfo pZJAccount = m_ayAccountList.get(m_iSelectAccount);
			DelAccountData delAccount = new DelAccountData();
			delAccount.m_nKey = hashCode();
			delAccount.m_accountType = pZJAccount.m_accountType;
			delAccount.m_account = pZJAccount.m_account;
			delAccount.m_cellIndex = pZJAccount.m_cellIndex;
			
			mStrReq = ExchangeDealRequest.DelAccount(delAccount, "");
			m_strDlgMsg = "正在提交数据..";
			RequestData(null);
		}
	}
	
	void SaveAccountList(){
		try {
			CYlsFileBase InitInfoFile = new CYlsFileBase(
					19, true);
			String strAccountlist = "";
			for(int i = 0; i < m_ayAccount.size(); i++){
				// For accounts [A1, A2] and mobile code M, the written line is "M=A1|A2|\r\n"; an
				// empty list gives "M=\r\n".
				strAccountlist += m_ayAccount.get(i) + "|";
			}
			String str = ExchangeDealAns.m_SysLoginData.m_mobilecode + "="
					+ strAccountlist + "\r\n";
			InitInfoFile.wrireBytes(str.getBytes());
			InitInfoFile.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	void OnLoginOK() {
		ExchangeDealAns.SetTradeLogState(1, 1);
		ExchangeDealAns.m_SysJyLoginData.m_account = maccountcode;
		ExchangeDealAns.m_SysJyLoginData.m_strPwd = mpasstcode;
		
		// Remember-me moves the account to the front without duplicates: [A2, A1] after logging in
		// as A1 becomes [A1, A2].
		if(mRemUsersPwd instanceof ToggleButton && ((ToggleButton)mRemUsersPwd).isChecked()){
			if(m_ayAccount.size() > 0){
				m_ayAccount.remove(maccountcode);
			}
			m_ayAccount.addFirst(maccountcode);
			SaveAccountList();
		}
		
		if (m_pYlsMsgByte != null) {
			m_bLoginOk = true;
			m_pYlsMsg = new YlsMSG();
			int nBegin = 0;
			// When the parse fails, m_pYlsMsg is set to null, so onDestroy forwards nothing even
			// though m_bLoginOk is true.
			if (YlsMSG.ReadData(m_pYlsMsg, m_pYlsMsgByte, nBegin) < 0) {
				m_pYlsMsg = null;
			}
		} else {
			m_pYlsMsg = null;
		}

		if(tztActivityManager.g_htDelegate != null){
			// Builds a "\r\n"-separated key=value text with the activity kind, errorno=1, a
			// success message, the mobile code and the account; the length passed is the character
			// count.
			String strAns = "key="+ActivityKind+"\r\nerrorno=1\r\nerrormsg=交易登录成功\r\n";
			strAns += "MOBILE="+ ExchangeDealAns.m_SysLoginData.m_mobilecode+ "\r\n";
			strAns += "jyaccount=" + maccountcode + "\r\n";
			tztActivityManager.g_htDelegate.OnNotifyData(strAns, strAns.length());
		}
		finish();
	}
	
	void OnGetServerAccount(){
		if(m_pJyAnsData != null){
			// Rebuilds the list from the grid and skips rows with fewer than 4 columns. The
			// selection is the index among the rows kept: field "A2" with rows [A1,…], [short],
			// [A2,…] gives m_iSelectAccount 1.
			m_ayAccountList.clear();
			m_iSelectAccount = -1;
			String strAccount = m_account.getText().toString();
			LinkedList<String[]> ayGridData = m_pJyAnsData.GetGridData();
			if (ayGridData != null) {
				int nLineCount = ayGridData.size();
				String[] ayValues;
				for (int i = 0; i < nLineCount; i++) {
					ayValues = ayGridData.get(i);
					int nCount = ayValues.length;
					if(nCount >= 4){
						ZJAccountInfo pZJ = new ZJAccountInfo();
						pZJ.m_account = ayValues[0];
						if(strAccount != null && strAccount.length() > 0 &&strAccount.compareTo(pZJ.m_account) == 0)
						{
							m_iSelectAccount = m_ayAccountList.size();
						}
						pZJ.m_accountType = ayValues[1];
						pZJ.m_cellIndex = ayValues[2];
						pZJ.m_cellName = ayValues[3];
						if(nCount >= 5){
							pZJ.m_needComPwd = ayValues[4];
						}
						m_ayAccountList.add(pZJ);
					}
				}
			}
			m_Refresh = TActionState.TRefreshDealResult;
			OnRefresh();
		}
	}
	
	public void SaveBankToDealerInfo(TZTJYAnsData pInfo) {
		if (pInfo != null) {
			// Clears earlier bank data and stores the answer's token before the rows are read.
			ExchangeDealAns.RemoveAllInfo();
			ExchangeDealAns.SetToken(pInfo
					.GetToken());
			boolean bHavePWFlag = false;
			String strItem;
			String[] ayValues;
			LinkedList<String[]> ayGridData = pInfo.GetGridData();
			if (bHavePWFlag == false) {
				if (ayGridData != null) {// 如果有银行信息
					int nLineCount = ayGridData.size();
					// Grid row 0 is skipped. Row 1's first column decides ReceiveBankInfoSuc, and
					// each row with at least 4 columns adds a bank, a money type and links between
					// columns 1 and 3; column 4 is used only when present.
					for (int i = 1; i < nLineCount; i++) {
						ayValues = ayGridData.get(i);
						int nCount = ayValues.length;
						if(nCount >= 4){
							strItem = ayValues[0];
							if (i == 1) {
								if (strItem == null || strItem.length() < 1) {
									ExchangeDealAns.ReceiveBankInfoSuc(false);
								} else {
									ExchangeDealAns.ReceiveBankInfoSuc(true);
								}
							}
							if(nCount > 4){
								ExchangeDealAns.AddBank(ayValues[1], ayValues[0], ayValues[4]);
							}else{
								ExchangeDealAns.AddBank(ayValues[1], ayValues[0], "");
							}
							ExchangeDealAns.AddMoneyType(ayValues[3], ayValues[2]);
							// 银行账号对应的币种
							ExchangeDealAns.AddBankToMoney(ayValues[1], ayValues[3]);
							// 币种对应的银行账号
							ExchangeDealAns.AddMoneyToBank(ayValues[3], ayValues[1]);
						}
					}
				}
			}
			// Stores the same account text and tagged password that the login request used.
			ExchangeDealAns.SetAccount(m_account.getText().toString());
			ExchangeDealAns.SetAccountPassword(m_pass.getTag(R.string.tztpasstag).toString());
		}
	}
	
	private DialogInterface.OnClickListener mListDialogClick = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// The dialog is built afresh from m_ayAccountList each time it is shown. The size check
			// keeps which within the current list.
			if(m_ayAccountList.size() > which){
				m_iSelectAccount = which;
				m_account.setText(m_ayAccountList.get(m_iSelectAccount).m_account);
			}
		}
	};
	
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case R.id.tzt_logname_in:
		{
			// Items keep the list order, so the index passed to mListDialogClick points to the
			// same entry in m_ayAccountList.
			String[] aySection = new String[m_ayAccountList.size()];
			for(int i = 0; i < m_ayAccountList.size(); i++){
				aySection[i] = m_ayAccountList.get(i).m_account;
			}
			ArrayAdapter<String> pCmyAdapter = new ArrayAdapter<String>(this, resTextAdapter, aySection);
			pCmyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("请选择交易帐号");
			builder.setAdapter(pCmyAdapter, mListDialogClick);
			dialog = builder.create();
		}
		break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}
	
}
