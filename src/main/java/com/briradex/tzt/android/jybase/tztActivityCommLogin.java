/*
 * Logs a user in with a mobile number and a check key, can remember them between runs, and also
 * sends registration requests. onCreate wires the fields and buttons, then OnAutoLogin fills them
 * from the saved login file. The login button, or Enter on the password field, runs
 * GetLoginActive, which checks the number and calls SendLogin; the register button runs
 * GetLoginReg. Both put the number and key into the shared ExchangeDealAns.m_SysLoginData before
 * RequestData. Replies come back through OnUpdateData, which saves the credentials and calls
 * OnLoginOK on success, or shows the error or an upgrade prompt. A serialized YlsMSG passed in the
 * intent decides where control goes after success or cancel.
 */
package com.briradex.tzt.android.jybase;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.briradex.R;
import com.briradex.tzt.android.app.tztActivityManager;
import com.briradex.tzt.android.app.tztActivityRoot;
import com.briradex.tzt.android.base.CYlsFileBase;
import com.briradex.tzt.android.base.CZZSystem;
import com.briradex.tzt.android.base.TActionState;
import com.briradex.tzt.android.base.TZTUIBaseVCMsg;
import com.briradex.tzt.android.base.TztLog;
import com.briradex.tzt.android.hqbase.YlsMSG;
import com.briradex.tzt.android.widget.TztPassEdit;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class tztActivityCommLogin extends tztActivityjyBase {
	private Button m_btnlogin;
	private ToggleButton m_SavePwd;
	private EditText m_loginmobile;
	private TztPassEdit m_loginpass;
	private String m_mobilecode = "";
	/**
	 * Filled from the password field's tag, from the saved login file, or, after a successful
	 * login, from the reply's "Password" value.
	 */
	private String m_CheckKEY = "";  //保存登录密码
	/**
	 * Raw bytes from the "YlsMsg" intent extra. When present, they are decoded with
	 * YlsMSG.ReadData and dispatched through TZTUIBaseVCMsg.OnMsg after login or cancel, instead
	 * of opening tztActivityRoot.
	 */
	byte[] m_pYlsMsg = null;
	boolean m_bLoginOk=false;//登录是否成功
	boolean m_bLoginSavePwd=false;//登录是要保存密码
	public boolean OnKeyDownOkPress(View v)
	{
		return super.OnKeyDownOkPress(v);
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		// Falls back to 3201 when the extra is missing; this value is sent back as "key=" in the
		// delegate notice in OnLoginOK.
		ActivityKind = intent.getIntExtra("tztActivityKind", 3201);;
		TztLog.e("htappdebug", "tztActivityLogin onCreate:"+ActivityKind+","+m_LTParam);
		m_pYlsMsg = intent.getByteArrayExtra("YlsMsg");
		setContentView(R.layout.tzt_systemlogintzt);
		SetTitle();
		m_vklayout = findViewById(R.id.tztlogin);
		m_loginmobile =(EditText)findViewById(R.id.tzt_login_mobilecode);
		m_loginpass = (TztPassEdit) findViewById(R.id.tzt_login_passcode);
		m_btnlogin =(Button)findViewById(R.id.tzt_btnreg);//登录按钮
		m_SavePwd =(ToggleButton)findViewById(R.id.tzt_savepwd);
		Button m_btnRegUser =(Button)findViewById(R.id.tzt_btnreguser);
		if(m_btnRegUser!=null)
			m_btnRegUser.setOnClickListener(new View.OnClickListener(){
				public void onClick(View arg0) {
					GetLoginReg();
				}
			});
		m_bLoginOk = true;
			
		if(m_loginmobile!=null)
			m_loginmobile.setText(m_mobilecode);
		// With g_VERSDK set, system input is turned off and the field is tagged "NUM", so the
		// inherited focus, click and key listeners supply the input.
		if(CZZSystem.g_VERSDK)
		{
			m_loginmobile.setInputType(InputType.TYPE_NULL);
			m_loginmobile.setTag("NUM");
			m_loginmobile.setOnFocusChangeListener(setOnEditFocusListener);
			m_loginmobile.setOnClickListener(setOnEditClickListener);
			m_loginmobile.setOnKeyListener(setOnTextKeyListener);
			m_vklayout.setOnClickListener(setOnEditClickListener);
		}
		if(m_loginpass!=null && CZZSystem.g_VERSDK)
		{
			m_loginpass.setInputType(InputType.TYPE_NULL);
			m_loginpass.setTag("NUM");
			m_loginpass.setOnFocusChangeListener(setOnEditFocusListener);
			m_loginpass.setOnClickListener(setOnEditClickListener);
		}
		// Any open numeric keypad popup is dismissed before the request starts.
		m_btnlogin.setOnClickListener(new View.OnClickListener(){
			public void onClick(View arg0) {
				if(numvkpop!=null)
					numvkpop.dismiss();
				GetLoginActive();
			}
		});
		// Runs after the listeners are set and replaces the m_mobilecode shown above with saved
		// values. It only fills the fields and sends nothing.
		OnAutoLogin();
	}
	
	/**
	 * Sends a registration request with an empty check key. m_bLoginSavePwd only ever becomes true
	 * here; an unchecked toggle leaves its earlier value.
	 */
	protected void GetLoginReg()
	{
		m_bLoginOk = true;
		if(m_SavePwd.isChecked()){
			m_bLoginSavePwd = true;
		}
		m_mobilecode = m_loginmobile.getText().toString();
		if(!ExchangeDealRequest.IsRightMobileCode(m_mobilecode))
			AfxMessageBox("请输入正确的手机号");
		else{				
			ExchangeDealAns.m_SysLoginData.m_mobilecode=m_mobilecode;
			ExchangeDealAns.m_SysLoginData.m_CheckKEY="";
			// The request carries this instance's hashCode, so IsIphoneKey in OnUpdateData accepts
			// only replies meant for this screen.
			mStrReq = ExchangeDealRequest.SysCommReg(hashCode());
			m_progAction = TActionState.TSystemLogin;
			m_strDlgMsg="正在登录系统,请稍候..";
			RequestData(null);
		}
	}
	/**
	 * Expects m_mobilecode and m_CheckKEY to be set already, as GetLoginActive does. Setting
	 * TSystemLogin lets onDialogClick recognize the Cancel, No and Ok buttons of the progress
	 * dialog.
	 */
	void SendLogin()
	{
		ExchangeDealAns.m_SysLoginData.m_mobilecode=m_mobilecode;
		ExchangeDealAns.m_SysLoginData.m_CheckKEY=m_CheckKEY;
		mStrReq = ExchangeDealRequest.SysCommLogin(hashCode());
		m_progAction = TActionState.TSystemLogin;
		m_strDlgMsg="正在登录系统,请稍候..";
		RequestData(null);
	}
	/**
	 * On key-up, Enter or DPAD center on the password field starts a login and consumes the event.
	 * Other key-ups return false without calling super, and all other actions go to super.
	 */
	protected boolean OnTextKey(View v, int keyCode, KeyEvent msg) {
		boolean bRet=false;
		if(msg.getAction()==KeyEvent.ACTION_UP)//抬起
		{
			switch(keyCode)
			{
			case KeyEvent.KEYCODE_DPAD_CENTER:
			case KeyEvent.KEYCODE_ENTER:
				{
					int nid = v.getId();
					switch(nid)
					{
					case R.id.tzt_login_passcode:
						GetLoginActive();
						return true;
					}
				}
				break;
			}
		}
		else
			bRet = super.OnTextKey(v, keyCode, msg);
		return bRet;
	}
	protected void OnAutoLogin(){//自动登录
		try{
			// File 18 is opened with false here and with true in SaveMobilePass. It holds
			// "name=value" lines separated by \r\n.
			CYlsFileBase InitInfoFile = new CYlsFileBase(18,false);//读取登录信息
		    byte[] byData = InitInfoFile.readBytes();
		    InitInfoFile.close();
		    if(byData!=null && byData.length>0)
		    {
		    	String strData = new String(byData);
		    	Map<String, String> valuemap=new HashMap<String,String>();
		    	PublicJyClass.GetMapValue(strData, null, valuemap);
		    	// More than one entry is needed. When saving was off, SaveMobilePass writes only
		    	// "mobilecode=..." (one entry), so nothing is restored.
		    	if(valuemap.size()>1)
		    	{
		    		boolean bSave=false;
		    		String strSave = valuemap.get("savepwd");
		    		// Saving counts as on only when savepwd is exactly "1".
		    		if(strSave!=null && strSave.compareTo("1")==0)
		    			bSave=true;
		    		m_mobilecode = valuemap.get("mobilecode");
		    		if(m_mobilecode!=null && m_mobilecode.length()>0){
		    			m_CheckKEY = valuemap.get("checkkey");
		    			if(m_CheckKEY==null) 
		    				m_CheckKEY = "";
		    			m_loginmobile.setText(m_mobilecode);
		    			if(m_loginpass!=null && bSave)
		    				m_loginpass.setText(m_CheckKEY);
		    			if(m_SavePwd!=null){
		    				m_SavePwd.setChecked(bSave);
			    			ExchangeDealAns.m_SysLoginData.m_bSavePwd=bSave;
		    			}
		    		}
		    	}
		    }
		}catch(IOException ex){
		}
	}
	@Override
	protected void onDialogClick(
			DialogInterface dialog, TActionState nId) {
		// The progress dialog is told apart from other dialogs by comparing hashCode values.
		if(mProgressDialog!=null && dialog.hashCode()==mProgressDialog.hashCode()){
		
        	// Cancelling a login in progress reconnects the trade link and leaves the screen.
        	if( nId == TActionState.TActionDlgCancel && m_bshowProgress && m_progAction == TActionState.TSystemLogin)//取消
			{
				CZZSystem.ReJyCommConnect();
				onExit();
			}
        	if( nId == TActionState.TActionDlgNo && m_progAction == TActionState.TSystemLogin){
        		OnLoginCancel();
        	}
        	else if( nId == TActionState.TActionDlgOk && m_progAction == TActionState.TSystemLogin )//网络不好重试
			{
        		m_strDlgMsg="正在重新请求,请稍候..";
        		RequestData(null);
			}
        }
		else{
			// This is the upgrade prompt raised in OnUpdateData. Ok posts message 1510. A positive
			// error number (203007) still goes on to OnLoginOK, while -203009 does not.
			if(m_Action==TActionState.TActionUpdateURL){
				if(nId==TActionState.TActionDlgOk){
					TZTUIBaseVCMsg.OnMsg(1510, 0, 0);
				}
				if(m_pJyAnsData.GetErrorNo()>0){
					OnLoginOK();
				}
			}
			super.onDialogClick(dialog, nId);
		}
	}
	protected boolean GetLoginActive()
	{
		m_mobilecode = m_loginmobile.getText().toString();
		if(m_loginpass!=null){
			// The key is read from the tag stored under R.string.tztpasstag, not from the shown
			// text.
			Object oPass = m_loginpass.getTag(R.string.tztpasstag);
			m_CheckKEY = oPass.toString();
		}
		if(!ExchangeDealRequest.IsRightMobileCode(m_mobilecode))
		{
			AfxMessageBox("请输入正确的手机号");
			return false;
		}
		SendLogin();
		return true;
	}
	/**
	 * Sets the same 131072 log-state flag as a failed login. With a YlsMSG, the activity closes
	 * only if ReadData returns 0 or more; otherwise it stays open.
	 */
	protected void OnLoginCancel(){
		ExchangeDealAns.SetTradeLogState(1, 131072L);
		if(m_pYlsMsg!=null)
		{
			YlsMSG pYlsMsg = new YlsMSG();
			int nBegin = 0;
			if(YlsMSG.ReadData(pYlsMsg, m_pYlsMsg, nBegin)>=0)
			{
				TZTUIBaseVCMsg.OnMsg(pYlsMsg.message, pYlsMsg.wParam, pYlsMsg.lParam);
				tztActivityManager.getActivityManager().popActivity(this);
				finish();
			}
		}
		else{
			Intent intent = new Intent();
			intent.setClass(this, tztActivityRoot.class);
			intent.putExtra("tztNineCell", "tztfirstnine_cell");
			if(intent!=null)
			{
				tztActivityManager.getActivityManager().popActivity(this);
				startActivity(intent);
				finish();
			}
		}
	}
	protected void SaveMobilePass(){
		// The key saved is the one in the server reply, not the one typed.
		m_CheckKEY = m_pJyAnsData.GetValueByName("Password");
		ExchangeDealAns.m_SysLoginData.m_CheckKEY=m_CheckKEY;
		try{
			CYlsFileBase InitInfoFile = new CYlsFileBase(18,true);//写登录信息
			// mobilecode is always written. checkkey and savepwd=1 are added only when the toggle
			// is checked, and this also sets m_bSavePwd.
			String strData = "mobilecode="+m_mobilecode+"\r\n";
			if(m_SavePwd!=null && m_SavePwd.isChecked())
			{
				strData+="checkkey="+m_CheckKEY+"\r\n";
				strData+="savepwd=1\r\n";
				ExchangeDealAns.m_SysLoginData.m_bSavePwd=true;
			}
			else
				ExchangeDealAns.m_SysLoginData.m_bSavePwd=false;
			InitInfoFile.wrireBytes(strData.getBytes());
			InitInfoFile.close();
		}catch(IOException ex){
			ex.printStackTrace();
		}
	}
	protected void OnLoginOK(){//登录成功提示界面
		// Sets log-state flag 65536 and seeds host selection with the mobile number before any
		// notice or navigation.
		ExchangeDealAns.SetTradeLogState(1, 65536L);
		ExchangeDealAns.m_SysLoginData.m_mobilecode=m_mobilecode;
		CZZSystem.getCZZSystem(instance).SetRandomHostAll(m_mobilecode);
		if(tztActivityManager.g_htDelegate!=null)
		{
			// The notice is "\r\n"-separated fields: key (the ActivityKind), errorno=1, a success
			// message and MOBILE.
			String strAns = "key="+ActivityKind+"\r\nerrorno=1\r\nerrormsg=用户登录成功"+"\r\nMOBILE="+ExchangeDealAns.m_SysLoginData.m_mobilecode+"\r\n";
			tztActivityManager.g_htDelegate.OnNotifyData(strAns, strAns.length());
		}
		// With a delegate and m_LTParam 1, the screen only finishes. Otherwise a YlsMSG is
		// dispatched, or tztActivityRoot is opened when m_LTParam is 0. Any other m_LTParam leaves
		// the screen open.
		if(tztActivityManager.g_htDelegate!=null && m_LTParam==1)
			finish();
		else 
		if(m_pYlsMsg!=null)
		{
			YlsMSG pYlsMsg = new YlsMSG();
			int nBegin = 0;
			if(YlsMSG.ReadData(pYlsMsg, m_pYlsMsg, nBegin)>=0)
			{
				TZTUIBaseVCMsg.OnMsg(pYlsMsg.message, pYlsMsg.wParam, pYlsMsg.lParam);
				tztActivityManager.getActivityManager().popActivity(this);
				finish();
			}
		}
		else if(m_LTParam==0){
			Intent intent = new Intent();
			intent.setClass(instance,tztActivityRoot.class);
			intent.putExtra("tztNineCell", "tztfirstnine_cell");
			if(intent!=null)
			{
				tztActivityManager.getActivityManager().popActivity(this);
				instance.startActivity(intent);
				finish();
			}
		}
	}
   //--------------------------------------------------------------------------------
	public boolean OnUpdateData(byte[] pData, TZTJYAnsData pJyAnsData, int nLen)
	{
		// super fills m_pJyAnsData. Replies with no value map, or whose key is not this hashCode,
		// are dropped before StopProcess, so they never close this screen's progress dialog.
		super.OnUpdateData(pData, pJyAnsData, nLen);
		if(m_pJyAnsData.HaveValueMap()<0)
			return false;
		if(!m_pJyAnsData.IsIphoneKey(hashCode()))
			return false;
		StopProcess();
		m_strDlgMsg = m_pJyAnsData.GetErrorMessage();
		if(m_pJyAnsData.IsLoginReg()){
			//登录注册结果
			if(m_strDlgMsg==null || m_strDlgMsg.trim().length()<=0){
				if(m_pJyAnsData.GetErrorNo() < 0){
					m_strDlgMsg = "注册失败,请重试!";
				}else{
					m_strDlgMsg = "注册成功!";
				}
			}
			m_progAction = TActionState.TActionNone;
			m_Refresh = TActionState.TRefreshMsg;
			OnRefresh();
			return true;
		}else if( m_pJyAnsData.IsLoginEx() || m_pJyAnsData.IsLoginComm()){
			if(m_pJyAnsData.GetErrorNo()<0)
				ExchangeDealAns.SetTradeLogState(1, 131072L);
			// For an upgrade code, any updateurl is stored globally and a prompt is shown.
			// Returning false leaves the rest to onDialogClick under TActionUpdateURL.
			if(m_pJyAnsData.GetErrorNo()==-203009 || m_pJyAnsData.GetErrorNo()==203007){//登录提示升级
				String	strUpdateurl = m_pJyAnsData.GetValueByName("updateurl");
				if(strUpdateurl!=null && strUpdateurl.length()>0)
					CZZSystem.g_updateurl=strUpdateurl;
	 			tztActivityManager.AfxMessageBox(this, m_strDlgMsg, 2, TActionState.TActionUpdateURL);
	 			return false;
			}
			// A negative result is shown as a toast through OnDealResult. Otherwise the
			// credentials are saved before OnLoginOK, so m_SysLoginData holds the reply's key.
			if(m_pJyAnsData.GetErrorNo() < 0){
				m_Refresh = TActionState.TRefreshDealResult;
			OnRefresh();
			}else{
				SaveMobilePass();//保存帐号密码
				OnLoginOK();
			}
		}
		else if(m_pJyAnsData.IsGetZQGS())
		{
			// An empty grid returns false and leaves the shared list as it was. Otherwise the list
			// is cleared and rebuilt from rows with at least two columns (index, name).
			LinkedList<String[]> ayGridData = m_pJyAnsData.GetGridData();
			if(ayGridData==null || ayGridData.size()<1)
				return false;
			int nRow = ayGridData.size();
			ExchangeDealAns.m_ayZQGS.clear();
			for(int i = 0;i < nRow;i++)
			{
				String[] pRows=ayGridData.get(i);
				if(pRows==null || pRows.length<2)
					continue;
				ZQGSListInfo pQS = new ZQGSListInfo();
				pQS.m_cellIndex = pRows[0];
				pQS.m_cellName= pRows[1];
				ExchangeDealAns.m_ayZQGS.add(pQS);
			}
		}
		return true;
	}

	
	@Override
	protected boolean OnDealResult() {
		super.OnDealResult();
	    // Shows the message that OnUpdateData stored in m_strDlgMsg.
	    Toast.makeText(this, m_strDlgMsg, Toast.LENGTH_LONG).show();
		return true;
	}
	
	@Override
	protected void OnRefreshUI() {
		super.OnRefreshUI();
	}
}
