/*
 * Runs a mobile-number login screen for the trading module. On every resume it reads a saved
 * mobile number and check key from local file 18, then either completes at once or sends a system
 * login; without saved data it shows the input layout. Button clicks or Enter on the fields call
 * GetActiveCode or GetLoginActive, which set the shared request fields (mStrReq, m_bloginstate,
 * m_strDlgMsg, m_progAction) before calling RequestData. Answers arrive in OnUpdateData, which
 * drops answers that do not carry this instance's hashCode. A successful login saves the
 * credentials and then reaches OnLoginOK, while a failure goes through OnRefresh. OnLoginOK and
 * OnLoginCancel leave the screen by replaying a serialized YlsMSG from the Intent, by opening the
 * root activity, or by finishing.
 */
package com.briradex.tzt.android.jybase;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class tztActivityLogin extends  tztActivityjyBase  {

	private EditText    m_loginmobile;
	/**
	 * Set to TLoginGetActive by GetActiveCode or to TLoginAutoLogin by SendLogin, so it records
	 * which request was sent last.
	 */
	TLoginSatate        m_bloginstate = TLoginSatate.TLoginNone;  //登录状态
	private String      m_mobilecode = "";
	private String      m_ActiveCode = "";
	private String      m_CheckKEY = "";
    /**
     * Serialized YlsMSG taken from the "YlsMsg" extra; when present, both success and cancel
     * replay it as a message instead of opening the root page.
     */
    byte[] m_pYlsMsg = null;
    boolean m_bLoginOk = false;
    private Button m_btngetactivecode;
    private Button m_btnlogin;
    private ImageView m_gridview;
    private TztPassEdit m_loginpass;
    /**
     * True only when the Intent carried no tztActivityKind; OnLoginOK then opens tztActivityRoot
     * if m_LTParam is 0.
     */
    boolean m_bOpenRoot = false;
    /**
     * Taken from CZZSystem when the object is built; SaveMobilePass replaces its host list.
     */
    public ConfigWebService mConfigWebSrv      =     CZZSystem.mConfigWebSrv;

	public boolean OnKeyDownOkPress(View v)
	{
		return super.OnKeyDownOkPress(v);
	}	
	
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         
        // A missing extra reads as 0 and is treated as a standalone launch: the kind becomes 3201
        // and m_bOpenRoot is set.
        ActivityKind = getIntent().getIntExtra("tztActivityKind",0);
        if(ActivityKind == 0){
        	m_bOpenRoot = true;
        	ActivityKind = 3201;
        }
        TztLog.e("htappdebug", "tztActivityLogin onCreate:"+ActivityKind+","+m_LTParam);
        
		m_pYlsMsg = getIntent().getByteArrayExtra("YlsMsg");

        // The op type is a resource string that defaults to "0"; "0" hides the pass field and the
        // get-code button below, and "1" makes GetLoginActive demand a six-character code.
        ExchangeDealRequest.m_LoginOptype = tztgetResources("tztloginoptype", "0");
    	if(CZZSystem.g_commLogin == false || CZZSystem.g_bHtClass)
    	 setContentView(R.layout.tzt_systemlogin);
    	else
    	 setContentView(R.layout.tzt_systemlogintzt);
    	
    	m_bLoginOk = false;
    	SetTitle();

    	// setvisible switches between m_vklayout and m_gridview; the image stays shown while an
    	// auto-login is running.
    	m_vklayout = findViewById(R.id.tztlogin);
    	m_gridview = (ImageView)findViewById(R.id.tztItemImage);
    	m_gridview.setImageResource(R.drawable.tztdefault);    	    	
    	
    	m_loginmobile   = (EditText)findViewById(R.id.tzt_login_mobilecode);
        m_loginpass = (TztPassEdit)findViewById(R.id.tzt_login_passcode);
        m_btngetactivecode = (Button)findViewById(R.id.tzt_btngetactive);  
        m_btnlogin = (Button)findViewById(R.id.tzt_btnreg);
        
    	View noticeview = findViewById(R.id.tzt_loginregtip);
    	String notice = tztgetResources("tztloginnotice");
    	// Notice text is applied only to a TextView and only if non-empty; a WebView notice
    	// instead loads a bundled HTML asset on a transparent background.
    	if(noticeview != null && 
    	   (notice.length() > 0) && noticeview instanceof  TextView)
    	{
    		((TextView)noticeview).setText(notice);
    	}
    	if(noticeview instanceof WebView){	 
    		noticeview.setBackgroundColor(0);
    		((WebView)noticeview).loadUrl("file:///android_asset/tzt_loginregtip.html");
    	}
    	if(ExchangeDealRequest.m_LoginOptype.equals("0")){
         if(m_loginpass != null) m_loginpass.setVisibility(View.GONE);
         if(m_btngetactivecode != null) m_btngetactivecode.setVisibility(View.GONE);
        }    	
    	
       // With g_VERSDK the system keyboard is blocked and the field is tagged "NUM", so the
       // inherited listeners can drive an in-app numeric keypad; clicks on the layout go to the
       // same click listener.
       if(CZZSystem.g_VERSDK)
       {
           m_loginmobile.setInputType(InputType.TYPE_NULL);//禁止软键盘
           m_loginmobile.setTag("NUM");
           m_loginmobile.setOnFocusChangeListener(setOnEditFocusListener);
           m_loginmobile.setOnClickListener(setOnEditClickListener);
           m_loginmobile.setOnKeyListener(setOnTextKeyListener);	           
       	   m_vklayout.setOnClickListener(setOnEditClickListener);
        }
       // m_loginpass may be missing from the layout, so it is null-checked, while m_loginmobile
       // and m_btnlogin are used as if always present.
       if(m_loginpass != null && CZZSystem.g_VERSDK)
       {
           m_loginpass.setInputType(InputType.TYPE_NULL);//禁止软键盘
           m_loginpass.setTag("NUM");
           m_loginpass.setOnFocusChangeListener(setOnEditFocusListener);
           m_loginpass.setOnClickListener(setOnEditClickListener);
           m_loginpass.setOnKeyListener(setOnTextKeyListener);
        }       

    	if(m_btngetactivecode != null)
        m_btngetactivecode.setOnClickListener(new View.OnClickListener(){

            public void onClick(View v) {
            	// The keypad popup is closed before the request so it does not stay open over the
            	// progress dialog.
            	if(numvkpop != null){
                	numvkpop.dismiss();
            	}

        		GetActiveCode();	        	
            }
           });	        
    	m_btnlogin.setOnClickListener(new View.OnClickListener(){

            public void onClick(View v) {
            	if(numvkpop != null){
                	numvkpop.dismiss();
            	}
            	
            	GetLoginActive();
            }
           });	        
    	
   		// Resets the shared ExchangeDealAns state with argument 0 each time the screen is created.
   		ExchangeDealAns.InitAllState(0);
    }
	
    @Override
 	protected void onResume() {
    	super.onResume();
    	
    	// Runs on every resume, not just the first, so coming back to the screen reads the saved
    	// credentials again.
    	OnAutoLogin();
    	
     }    		
	    
    void SendLogin()
    {
	    // SysLogin reads from the shared login data, so these must be copied first; the hashCode
	    // key is what OnUpdateData later checks with IsIphoneKey.
	    ExchangeDealAns.m_SysLoginData.m_mobilecode = m_mobilecode;	
	    ExchangeDealAns.m_SysLoginData.m_Activation = m_ActiveCode;	
	    ExchangeDealAns.m_SysLoginData.m_CheckKEY = m_CheckKEY;	
		 //先判断系统登录
	    mStrReq = ExchangeDealRequest.SysLogin(hashCode());
		m_bloginstate = TLoginSatate.TLoginAutoLogin;
		// TSystemLogin marks this progress dialog so that cancelling it in onDialogClick
		// reconnects and exits.
		m_progAction = TActionState.TSystemLogin;
		m_strDlgMsg = "正在登录系统,请稍候..";
		RequestData(null);    	
    }

    protected boolean OnTextKey(View v, int keyCode, KeyEvent event) 
    {
    	boolean bret = false;
    	
    	// Only key-up events are handled; Enter or D-pad center on the mobile field requests a
    	// code and on the pass field starts login, other views return false, and other actions go
    	// to the base class.
    	switch(event.getAction()){
    	case KeyEvent.ACTION_UP:
         switch (keyCode) {
         case KeyEvent.KEYCODE_ENTER:   // Hard Key  
         case KeyEvent.KEYCODE_DPAD_CENTER:
         {
        	switch(v.getId())
        	{
        	case R.id.tzt_login_mobilecode:
        		GetActiveCode();
        		bret = true;
        		break;
        	case R.id.tzt_login_passcode:
        		GetLoginActive();
        		bret = true;
        		break;
        	}
        	}break;
         }
    	  break;
    	default:
    		return super.OnTextKey(v, keyCode, event);
    	}
    	return bret;
    }
    
	protected void OnAutoLogin()//自动登录
    {
 	    try{
 	    // File 18 holds name=value lines. There must be at least two entries and a non-empty
 	    // mobilecode; then the form is filled, the image is shown, and the code either calls
 	    // OnLoginOK directly (op type "1" with g_bHtClass) or calls SendLogin.
 	    CYlsFileBase InitInfoFile = new CYlsFileBase(18,false);
         byte[] pBuffer = InitInfoFile.readBytes();
         InitInfoFile.close();
    	   if(pBuffer != null && pBuffer.length>0){
 		  String strbuffer = new String(pBuffer);
 	      Map<String,String>valuemap = new HashMap<String,String>();
 		  PublicJyClass.GetMapValue(strbuffer, null, valuemap);
 		  if(valuemap.size() > 1)
 		  {
 		    m_mobilecode = valuemap.get("mobilecode");
 	        if(m_mobilecode != null && m_mobilecode.length()>0)
 		    {
 		      m_loginmobile.setText(m_mobilecode);
 	          m_CheckKEY = valuemap.get("checkkey");
		      // A missing checkkey becomes empty, so the pass field and SendLogin never receive
		      // null.
		      if(m_CheckKEY == null) m_CheckKEY = "";
		      if(m_loginpass != null) m_loginpass.setText(m_CheckKEY);
		      setvisible(true);
		      if(ExchangeDealRequest.m_LoginOptype.compareTo("1") ==0 &&
		    	 CZZSystem.g_bHtClass
		        )		    
		      {
			     OnLoginOK(); 
		         return;
		      }
		      
	  		  SendLogin();
			  return;
		    }
 	      }
 	      }
 	    }
 	      catch(IOException e)
         {
 	      
         }

 	   // Reached for an empty or missing file, too few entries, no mobile code or an IOException:
 	   // the input layout is shown.
 	   setvisible(false);
    }
	    
	 protected void onDialogClick(DialogInterface dialog,TActionState DlgAction)
	 {    
		 // A dialog is matched to the progress dialog by hashCode; any other dialog is a message
		 // box raised by this screen or its base class.
		 if(mProgressDialog != null &&
		    dialog.hashCode() ==  mProgressDialog.hashCode()	 )
		 {
		    if(DlgAction == TActionState.TActionDlgCancel)
		    {
		       // Cancelling the progress dialog during a system login reconnects the trading link
		       // and leaves the screen.
		       if(m_bshowProgress && m_progAction == TActionState.TSystemLogin)
		       {
		    	  CZZSystem.ReJyCommConnect();
		          onExit();
		       }
		    }
		    if(DlgAction == TActionState.TActionDlgNo && m_progAction == TActionState.TSystemLogin)
		    {
		    	OnLoginCancel();
		    }
		    else if(DlgAction == TActionState.TActionDlgOk)
		    {
		    }
		 }else{
		    // TActionUpdateURL comes from the version-error box in OnUpdateData; OK opens the
		    // download page with message 1510, and if the answer's error number is positive the
		    // login is still completed after saving the credentials.
		    if(m_Action == TActionState.TActionUpdateURL)
			{
			      if(DlgAction == TActionState.TActionDlgOk)
			      {
			      	//打开下载页面
			          TZTUIBaseVCMsg.OnMsg(1510, 0, 0);
			      }
			      if(m_pJyAnsData != null && m_pJyAnsData.GetErrorNo() > 0)
			      {
			          SaveMobilePass();
			          OnLoginOK();
			      }
			}else if(m_Action == TActionState.TActionLoginOk)
		    {
		    	OnLoginOK();
		    }
		   // Only dialogs other than the progress dialog reach the base handler.
		   super.onDialogClick(dialog, DlgAction);
	    }
	 }

	 protected void setvisible(boolean bvisible)
	 {
	    // Exactly one of the two views is given full size and the other is collapsed to zero
	    // height; true shows the image and false shows the input layout, and visibility is set
	    // only on the view being shown.
	    LinearLayout.LayoutParams lay = new LinearLayout.LayoutParams(
			       LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT);
	    LinearLayout.LayoutParams layZeroH = new LinearLayout.LayoutParams(
			       LinearLayout.LayoutParams.FILL_PARENT, 0);
	    if(!bvisible)
	    {
	      	m_vklayout.setLayoutParams(lay);
		    m_vklayout.setVisibility(View.VISIBLE);
		    m_gridview.setLayoutParams(layZeroH);		    
	    }else{
	    	m_gridview.setLayoutParams(lay);
		    m_gridview.setVisibility(View.VISIBLE);
		    m_vklayout.setLayoutParams(layZeroH);		    		    

	    }
	 }
	 
    protected boolean GetActiveCode()
    {
		m_mobilecode = m_loginmobile.getText().toString();

		// An invalid number shows a box and returns false, so nothing is sent.
		if(!ExchangeDealRequest.IsRightMobileCode(m_mobilecode))
		{
			AfxMessageBox("请输入正确的手机号");
			return false;
		}
		//TEST
	    if(m_mobilecode.compareTo("13588888888") == 0)
	    {
	      OnLoginCancel();
	      return true;
	    }
		
	    ActivationData activedate = new ActivationData();
	    activedate.m_mobilecode = m_mobilecode;	    
	    // The key is this activity's hashCode, so only answers meant for this instance pass
	    // IsIphoneKey.
	    activedate.m_nKey = hashCode();
	    
	    mStrReq = ExchangeDealRequest.GetActivationData(activedate,"");
		m_bloginstate = TLoginSatate.TLoginGetActive;
		m_strDlgMsg = "正在获取激活码,请稍候..";
		// TActionNone means that cancelling this progress dialog skips the reconnect-and-exit
		// path.
		m_progAction = TActionState.TActionNone;
		RequestData(null);
		return true;
    }

    protected boolean GetLoginActive()
    {
		m_mobilecode = m_loginmobile.getText().toString();

        if(m_loginpass != null)
            m_ActiveCode = m_loginpass.getTag(R.string.tztpasstag).toString();
		if(!ExchangeDealRequest.IsRightMobileCode(m_mobilecode))
		{
			AfxMessageBox("请输入正确的手机号");
			return false;
		}

		if(ExchangeDealRequest.m_LoginOptype.equals("1"))
		{
            // With op type "1" the code must have exactly six characters, so "12345" is rejected;
            // other op types send any value.
            if(m_ActiveCode.length() != 6)
            {
            	AfxMessageBox("请输入正确的激活码");
    			return false;
            }
		}
	      SendLogin();
	      return true;
    }
        
    protected void OnLoginCancel()
    {
    	// Sets the same trade-log state that OnUpdateData sets when a login answer has a negative
    	// error number.
    	ExchangeDealAns.SetTradeLogState(1,131072L);
    	
         if(m_pYlsMsg != null)
         {
        	 YlsMSG pYlsMsg = new YlsMSG();
        	int nBegin  = 0;
        	// If the stored message cannot be parsed (ReadData below 0), nothing happens and the
        	// activity stays open.
        	if(YlsMSG.ReadData(pYlsMsg, m_pYlsMsg, nBegin) >= 0)
        	{
        	    TZTUIBaseVCMsg.OnMsg(pYlsMsg.message, pYlsMsg.wParam, pYlsMsg.lParam);       	 
        	    tztActivityManager.getActivityManager().popActivity(this);
  		        finish();
        	}
         }else
		 { 
		    Intent intent = new Intent();
	        intent.setClass(this,tztActivityRoot.class); 
	        intent.putExtra("tztNineCell","tztfirstnine_cell");
	        if(intent != null)
	        {
			   tztActivityManager.getActivityManager().popActivity(this);
	           startActivity(intent);
  		       finish();
	        }
	     }
     }
 
    protected void SaveMobilePass()
    {
		// The answer's Password value becomes the new check key, in the shared data and in the
		// file.
		m_CheckKEY = m_pJyAnsData.GetValueByName("Password");
		ExchangeDealAns.m_SysLoginData.m_CheckKEY = m_CheckKEY;		
		
	     try{
	     CYlsFileBase InitInfoFile = new CYlsFileBase(18,true);
      	 // Written in the name=value format that OnAutoLogin parses, for example
      	 // "mobilecode=...\r\ncheckkey=...\r\n"; a write failure is only logged.
      	 String str = "mobilecode=" + m_mobilecode + "\r\n" + 
      	              "checkkey=" + m_CheckKEY + "\r\n";
      	 InitInfoFile.wrireBytes(str.getBytes());
         InitInfoFile.close();
	     }
      	
         catch (IOException e) {
 			e.printStackTrace();
 		}	    

		// A "server" value is split on "&" and replaces the host list, so "a&b" gives two hosts;
		// an empty or missing value keeps the current hosts.
		String sServer = "";
		 if(m_pJyAnsData.mValueMap.containsKey("server")){
		  	sServer = m_pJyAnsData.mValueMap.get("server").toString();
		 }
		 if(sServer != null && sServer.length()>0)
		 {
			 //给出当前连接的IP信息
			 mConfigWebSrv.m_alHost.clear();
			 ArrayList<String> AyList = new ArrayList<String>();
			 AyList.clear();
			 CZZSystem.split(sServer,"&",AyList);
	         mConfigWebSrv.AddAyHost(AyList);
		 }
		 
        // After saving, the trade-log state is set with 65536 and the mobile code is handed to
        // SetRandomHostAll.
        ExchangeDealAns.SetTradeLogState(1,65536L);
		ExchangeDealAns.m_SysLoginData.m_mobilecode = m_mobilecode;
        CZZSystem.getCZZSystem(instance).SetRandomHostAll(m_mobilecode);		
    }

    protected void OnLoginOK()
    { 
    	// The delegate is told first in every case, with key, errorno=1, a message and a MOBILE
    	// line.
    	if(tztActivityManager.g_htDelegate != null){
       	 String strAns = "key=" + ActivityKind + "\r\n";
       	 strAns += "errorno=1\r\nerrormsg=用户登录成功\r\n";
       	strAns += "MOBILE=" + ExchangeDealAns.m_SysLoginData.m_mobilecode + "\r\n";
       	tztActivityManager.g_htDelegate.OnNotifyData(strAns,strAns.length());
    	}
    	
    	// The exit order is: with a delegate and m_LTParam 1, just finish; otherwise replay the
    	// stored message; otherwise open the root page on a standalone launch; otherwise finish
    	// and post message 3400 with a delay.
    	if(tztActivityManager.g_htDelegate != null && m_LTParam == 1)
    	{
    		this.finish();
    	}else if(m_pYlsMsg != null)
        {
       	 YlsMSG pYlsMsg = new YlsMSG();
       	int nBegin  = 0;
       	if(YlsMSG.ReadData(pYlsMsg, m_pYlsMsg, nBegin) >= 0)
       	{
       	    TZTUIBaseVCMsg.OnMsg(pYlsMsg.message, pYlsMsg.wParam, pYlsMsg.lParam);       	 
       	    tztActivityManager.getActivityManager().popActivity(this);
 		        finish();
       	}
        }else if(m_LTParam == 0 && m_bOpenRoot){ //启动根页面
            Intent intent = new Intent();
	        intent.setClass(instance,tztActivityRoot.class); 
	        intent.putExtra("tztNineCell","tztfirstnine_cell");
	        if(intent != null)
	        {
			   tztActivityManager.getActivityManager().popActivity(this);
	           instance.startActivity(intent);
  		       finish();
	        }
        }else{
	    finish();
	    TZTUIBaseVCMsg.OnMsgDelay(3400, 0, 0);
        }

    }
    
    public boolean OnUpdateData(byte[] pData,TZTJYAnsData pJyAnsData,int nLen)
	{
    	super.OnUpdateData(pData, pJyAnsData, nLen);
		 // Answers with no value map, or with a key other than this instance's hashCode, return
		 // false before the progress dialog is stopped.
		 if(m_pJyAnsData.HaveValueMap() < 0)
		 {
		    return false;//其他数据格式
		 }
		 if(!m_pJyAnsData.IsIphoneKey(hashCode()) )
			 return false;
	 
		StopProcess();
		m_strDlgMsg = m_pJyAnsData.GetErrorMessage();

		 if(m_pJyAnsData.IsLoginEx())
		 {
            // A negative error sets the same state that OnLoginCancel sets.
            if(m_pJyAnsData.GetErrorNo() < 0)
            {
            	ExchangeDealAns.SetTradeLogState(1,131072L);
            }
			if(!CZZSystem.g_bHtClass &&
			   (m_pJyAnsData.GetErrorNo() == -203009 || m_pJyAnsData.GetErrorNo() == 203007)) //版本不能正常登录进去
			{
				// A non-empty updateurl is stored in CZZSystem.g_updateurl, then a two-button box
				// is shown, and onDialogClick handles the answer.
				String strUpdate = m_pJyAnsData.GetValueByName("updateurl");
                if(strUpdate != null && strUpdate.length() > 0)
                {
                	CZZSystem.g_updateurl = strUpdate;
                }
            	tztActivityManager.AfxMessageBox(this,m_strDlgMsg, 2,TActionState.TActionUpdateURL);
				return false;
			}
            // A failure triggers a TRefreshDealResult refresh, and OnDealResult then shows the
            // message and the input layout.
            if(m_pJyAnsData.GetErrorNo() < 0)
            {
            	m_Refresh = TActionState.TRefreshDealResult;
            	OnRefresh();
            }    			
   			else{
   				//加载成功后，保存手机号与checkkey
   				SaveMobilePass();
				// Without g_bHtClass a non-empty message is shown first, and onDialogClick calls
				// OnLoginOK when it is confirmed with TActionLoginOk.
				if( CZZSystem.g_bHtClass ||
						m_strDlgMsg == null || m_strDlgMsg.trim().length() <= 0){
					OnLoginOK();
				}else{
					tztActivityManager.AfxMessageBox(this,m_strDlgMsg, 1,  TActionState.TActionLoginOk);
				}
   			}
            
		 }
		 else if(m_pJyAnsData.IsActive()) //刷新界面显示状态提示
		 {   
            // An activation answer only shows a toast-style refresh; the user still has to press
            // login.
            m_Refresh = TActionState.TRefreshToast;
            OnRefresh();
		 }else if(m_pJyAnsData.IsGetZQGS()){
	       	 // The broker list is rebuilt from the grid, with column 0 as the index and column 1
	       	 // as the name; rows with fewer than two columns are skipped, and an empty grid
	       	 // returns false and keeps the old list.
	       	 LinkedList<String[]> ayGridData = m_pJyAnsData.GetGridData();
	       	 if(ayGridData  == null || ayGridData.size() < 1)
	                  return false;
  		   int nRow = ayGridData.size();
  		   ExchangeDealAns.m_ayZQGS.clear();
  		   for(int i = 0;i < nRow;i++)
  		   {
  		      String[] pRows = ayGridData.get(i);
  			  if(pRows  == null || pRows.length < 2)
  			 	continue;
  			  ZQGSListInfo pQS = new ZQGSListInfo();
  			  pQS.m_cellIndex     = pRows[0];
  			  pQS.m_cellName      = pRows[1];
  		      ExchangeDealAns.m_ayZQGS.add(pQS);}
		 }
		 return true;
	}
    
    protected boolean OnDealResult()
    {
    	super.OnDealResult(); 
    	ShowMessageBox(m_strDlgMsg);
    	// Only a failed login answer brings back the input layout; a failed activation request
    	// leaves the view as it is.
    	if(m_pJyAnsData != null &&
		   m_pJyAnsData.IsLoginEx() && m_pJyAnsData.GetErrorNo() < 0)
		{ 
           setvisible(false);
		}
    	return true;
    }
    
    protected void OnRefreshUI()
    {
    	// Only calls the base refresh.
    	super.OnRefreshUI();
     }
   }
