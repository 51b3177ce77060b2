/*
 * Base for JY screens. On create it takes the login and JY channel objects from CZZSystem, then
 * sends request text over one of them and gets answers back through the CommJyNotfy callbacks.
 * RequestData and onStop pick the channel with the same IsInLoginComm test on ActivityKind, so on
 * stop the activity is removed from the channel it joined. Subclasses react through overridable
 * hooks for text edits, clicks and keys.
 */
package com.briradex.tzt.android.jybase;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.briradex.tzt.android.app.tztActivityBaseDialog;
import com.briradex.tzt.android.base.CZZSystem;
import com.briradex.tzt.android.base.TActionState;
import com.briradex.tzt.android.base.TZTUIBaseVCMsg;
import com.briradex.tzt.android.base.TZTquoteres;
import com.briradex.tzt.android.base.TztLog;

/**
 * 交易界面的基类
 */
public class tztActivityjyBase extends tztActivityBaseDialog implements CommJyNotfy {
	public PublicJyClass m_JyPub;
	public PublicJyClass m_LoginPub = null;
	/**
	 * Holds a copy of the latest answer, filled by OnUpdateData.
	 */
	TZTJYAnsData m_pJyAnsData = new TZTJYAnsData();
	/**
	 * The last non-empty request. RequestData reuses it when given null or empty text, which is
	 * how onInit resends it.
	 */
	String mStrReq;
	
	
	@Override
	protected Dialog onCreateDialog(int id) {
		return super.onCreateDialog(id);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		m_JyPub = CZZSystem.m_JyComm;
		m_LoginPub = CZZSystem.m_LoginComm;
		
	};
	public void onInit() {
		RequestData(mStrReq);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return super.onPrepareOptionsMenu(menu);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onStop() {
		// Uses the same test as RequestData so the activity leaves the channel it was added to.
		if(TZTquoteres.IsInLoginComm(ActivityKind)){
			if (m_LoginPub != null)
				m_LoginPub.removeButtonEventHandler(this);
		}else{
			m_JyPub.removeButtonEventHandler(this);
		}
		TztLog.i("Stop", "----Activity is onStop");
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * @brief 更新交易数据
	 * 
	 * @detail 进行更新交易数据的操作
	 * 
	 **/
	public boolean OnUpdateData(byte[] pData ,TZTJYAnsData pJyAnsData, int nLen) {
		// Copies the answer into the reused m_pJyAnsData and reports it as handled.
		m_pJyAnsData.SetTZTJYAnsData(pJyAnsData);
		return true;
	}
	/**
	 * @brief 请求交易
	 * 
	 * @detail 交易发包的操作
	 * 
	 **/
	public boolean RequestData(String strSend) {
		// Example: after sending text A, RequestData("") sends A again. With no stored request,
		// nothing is sent and false is returned.
		m_Refresh = TActionState.TRefreshNone;
		if ( (strSend!=null) && strSend.length()>0 )	// 填写非空的请求包将被发送出去
		{
			mStrReq = strSend;
		}
		boolean bSend = false;
		if(mStrReq != null && mStrReq.length() > 0){
			StartProgress(m_strDlgMsg);
			
			// The activity registers as a listener before SendData so the answer can reach it. If
			// the login channel is chosen but m_LoginPub is null, bSend stays false and the
			// progress started above is stopped.
			if(TZTquoteres.IsInLoginComm(ActivityKind)){
				if (m_LoginPub != null)
				{
					m_LoginPub.appendButtonEventHandler(this); // 将当前对象加入发包对象的监听列表中
					bSend = m_LoginPub.SendData(mStrReq); // 发包
				}
			}else{
				m_JyPub.appendButtonEventHandler(this); // 将当前对象加入发包对象的监听列表中
				bSend = m_JyPub.SendData(mStrReq);
			}
			
			if(!bSend)
				StopProcess();
		}
		return bSend;
	}

	protected void OnNeedLoginout(int tradeErrorReturnBack) {
		TZTUIBaseVCMsg.OnMsg(3802, 0, 0);
		TZTUIBaseVCMsg.OnMsg(3801, 0, 0);
	}
	
	/**
	 * Each call adds another watcher. After every edit, the OnTextChanged hook runs with that
	 * field.
	 */
	protected void SetTextChanged(final EditText edittext) {
		edittext.addTextChangedListener(new TextWatcher() {

			public void afterTextChanged(Editable editable) {
				OnTextChanged(edittext);
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

		});
	};
	
	protected void OnTextChanged(EditText inputField){};
	
 	protected void SetTextClick(final TextView textview) {
		textview.setOnClickListener(new View.OnClickListener() { 		
			public void onClick(View v) {
				OnTextClick(textview);
			}
		});
 	};
 	
	protected void OnTextClick(TextView textview){};
	
	/**
	 * Forwards to OnTextKey. The default return of false leaves the key to normal handling.
	 */
	protected View.OnKeyListener setOnTextKeyListener = new View.OnKeyListener() {

		public boolean onKey(View v, int keyCode, KeyEvent event) {
			return OnTextKey(v, keyCode, event);					
		}				
	};	
    protected boolean OnTextKey(View v, int keyCode, KeyEvent event){   	
    	return false;
    }
	@Override
	protected boolean OnDealResult()
    {      
        return super.OnDealResult();
    }
        
    public void OnReconnect(boolean bsucess)  
	{
		// Acts only while m_bJyReConn is set. Progress stops either way, but the flag is cleared
		// only on success, so after a failure the next call still acts.
		if (m_bJyReConn)
        {
			StopProcess();
			if (bsucess)
            {
                m_bJyReConn = false;
                AfxMessageBox("重连服务器成功，请重新请求数据。");
            }
        }
	}

}
