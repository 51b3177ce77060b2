/*
 * Base activity that the app's screens extend. On create it connects through CZZSystem and
 * registers the instance with tztActivityManager, and on destroy it removes it. It builds a custom
 * title bar and a six-slot bottom toolbar. Title buttons carry a Short tag that is forwarded as a
 * message type to TZTUIBaseVCMsg.OnMsg, while toolbar buttons carry a TZTToolBarAction tag that is
 * dispatched to overridable hooks, many of which are empty here. Confirmation prompts park the
 * pending action in m_Action, and the Yes/No/Cancel listeners route back to onDialogClick, which
 * acts only on OK and then resets it. getAPNList writes the connection type into CZZSystem static
 * fields from the wifi, airplane-mode and preferred-APN proxy settings.
 */
package com.briradex.tzt.android.app;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;
import android.widget.TextView.BufferType;

import com.briradex.R;
import com.briradex.tzt.android.base.CZZHsStruct;
import com.briradex.tzt.android.base.CZZSystem;
import com.briradex.tzt.android.base.Graphics;
import com.briradex.tzt.android.base.PublicClass;
import com.briradex.tzt.android.base.TActionState;
import com.briradex.tzt.android.base.TZTToolBarAction;
import com.briradex.tzt.android.base.TZTUIBaseVCMsg;
import com.briradex.tzt.android.base.TZTquoteres;
import com.briradex.tzt.android.base.TztLog;
import com.briradex.tzt.android.hqbase.CMsgWnd;
import com.briradex.tzt.android.hqbase.CUserStock;
import com.briradex.tzt.android.jybase.ExchangeDealAns;
import com.briradex.tzt.android.structs.StockUserInfo;

import java.util.LinkedList;

public class tztActivityBase extends Activity {
	/**
	 * Read from the "tztActivityKind" intent extra (default 0) and compared against fixed kinds in
	 * SetTitle and SetLeftButtonItem to choose title-bar behaviour.
	 */
	public int ActivityKind;
	protected String ActivityTitle;
	protected TextView m_CenterText;
	protected TextView m_MidleText;
	protected Button m_RightText;
	protected Button m_LeftText;
	public String m_strDlgMsg;
	/**
	 * Taken from the "mbWhite" extra; the value 1 gives the middle title text the white
	 * navigation-bar background, and any other value gives the normal one.
	 */
	public int m_LTParam = 0;
	public boolean m_bShowDisConnMsg = false;
	/**
	 * True only between onResume and onPause.
	 */
	public boolean m_bShowWindow = false;
	public tztActivityBase instance = null;
	/**
	 * onCreate sets this to true, and onResume skips its APN check while it stays true; this class
	 * never sets it back to false.
	 */
	protected boolean m_bCreate = true;
	/**
	 * Holds one entry per toolbar location 1 to 6 at indexes 0 to 5, with null marking an unused
	 * slot; onCreate pre-fills it with six nulls so set(index) has an element to replace.
	 */
	protected LinkedList<TextView>  m_toolbarViewArray = new LinkedList<TextView>();
	/**
	 * The current stock, which starts empty and is replaced through SetStockUserInfo; many toolbar
	 * actions send it with their message.
	 */
	protected StockUserInfo m_pStock = new StockUserInfo();
	/**
	 * The preferred-APN content URI that getAPNList queries for the "proxy" column.
	 */
	Uri uri = Uri.parse("content://telephony/carriers/preferapn");
	public static LayoutParams LP_Hide = new LayoutParams(0, 0);
	public static LayoutParams LP_Noraml = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT);
	public static LayoutParams LP_Fill = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    /**
     * The action that a pending confirmation dialog performs on OK; onDialogClick clears it after
     * any button is pressed.
     */
    public TActionState m_Action = TActionState.TActionNone;
    public TActionState m_progAction = TActionState.TActionNone;
    /**
     * Set to TRefreshTopbutton by SetStockUserInfo when the stock actually changes.
     */
    public TActionState m_Refresh = TActionState.TRefreshNone;
	/**
	 * Dialog type passed to MessageBoxDialog; ShowMessageBox keeps it at 1 or 2.
	 */
	protected int m_MsgType = 0;
	public static boolean isShow = true;
	/**
	 * Ensures the custom title layout is installed only on the first SetTitle call.
	 */
	boolean m_bSetTitle = false;
	/**
	 * Parsed in onCreate from the "tztrighticontag" resource. A nonzero value switches the right
	 * button to the icon background, and the value is what the button sends when clicked.
	 */
	short m_RigthTag = 0;
	/**
	 * Same as the right tag but for the left button, and used only in the about state of kind
	 * 3400.
	 */
	short m_LeftTag = 0;
	public boolean m_bJyReConn = false;
	protected int resSpinnerAdapter = 0;
	protected int resTextAdapter = 0;
	protected PublicClass  m_Pub = null;
	/**
	 * Hook run by mHandler for each delivered message; empty here, so subclasses put their UI
	 * updates in it.
	 */
	protected void onhandleMessage(Message msg){
		
	}
	
	/**
	 * Created at field initialisation, so it binds to the Looper of the thread that constructs the
	 * activity and runs onhandleMessage there.
	 */
	public final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// 此处可以更新UI
			onhandleMessage(msg);
  		super.handleMessage(msg);
		}
	};
	
	/**
	 * Posted by OnRefresh so that OnRefreshUI always runs on the UI thread.
	 */
	final Runnable mUpdateUI = new Runnable() {
		public void run() {
			OnRefreshUI();
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs the APN check and ConnectAll before anything else, so connections start even before
		// the layout exists.
		OnProgressConnect(0);
		m_LTParam  = getIntent().getIntExtra("mbWhite", 0);
		ActivityKind = getIntent().getIntExtra("tztActivityKind", 0);
		m_bCreate = true;
		instance = this;
    String strRightTag = tztgetResources("tztrighticontag","0");
    String strLeftTag = tztgetResources("tztlefticontag","0");
    // m_RigthTag, still 0 at this point, is passed as the fallback argument when parsing the
    // resource string.
    m_RigthTag = (short) CZZSystem.Getint(strRightTag,m_RigthTag);
    m_LeftTag = (short) CZZSystem.Getint(strLeftTag,m_LeftTag);
		// Registers this screen. The manager's size() is later used by SetTitle to detect that
		// this is the only open activity, and onDestroy pops it again.
		tztActivityManager.getActivityManager().pushActivity(this);
		// A LinkedList's set() throws on a missing index, so the list is cleared and refilled with
		// six nulls before AddToolBarItem or SetToolBar store views by index.
		m_toolbarViewArray.clear();
		for (int i = 0;i < 6;i++)
		{
			m_toolbarViewArray.add(null);
		}
		// A window feature takes effect only if requested before content is set, so subclasses
		// must call setContentView after this method returns.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// SetStockUserInfo pushes every new stock into this shared object.
		m_Pub = CZZSystem.m_Comm;
		ActivityTitle = getIntent().getStringExtra("tztTitle");
		resTextAdapter = R.layout.tzt_spinner_text;
		resSpinnerAdapter = android.R.layout.simple_spinner_item;
	}
	@Override
	protected void onDestroy()
	{
		TztLog.e("Destroy","----Activity is onDestroy");
		// Unregisters the activity before the platform teardown, keeping the manager's stack in
		// step with the live activities.
		tztActivityManager.getActivityManager().popActivity(this);
		super.onDestroy();
	}
	@Override
	public void finish() {	
		super.finish();
	}
	@Override
	protected void onPause()
	{
	  super.onPause();
	  m_bShowWindow = false;
	}
	@Override
	protected void onResume()
	{
	  super.onResume();
	  // While m_bCreate is true, as onCreate leaves it, the APN check is skipped because
	  // OnProgressConnect already ran it during creation.
	  if (!m_bCreate) {
	    getAPNList();
	  }
	  m_bShowWindow = true;
	}
	protected Menu mMenu = null;
	@Override
	public boolean onCreateOptionsMenu(Menu menu){ 
		// Keeps the menu for subclasses; returning true lets the options menu be shown.
		mMenu = menu;
	    return true; } 	
	@Override 
	public boolean onPrepareOptionsMenu(Menu menu) { 
		return super.onPrepareOptionsMenu(menu);
	} 
	@Override 
	public boolean onOptionsItemSelected(MenuItem item) {
		// The logout item only asks for confirmation (the real logout runs in onDialogClick),
		// while the return item finishes the activity.
		switch(item.getItemId()) {
		case R.id.tzt_ab_out: this.onSysLoginOut(); break;
		case R.id.tzt_ic_return: this.onExit(); break;
		}
		return super.onOptionsItemSelected(item);
    } 
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){ 
		boolean ret = true;
		// Back with no repeat calls onExit and returns false without calling super, so the default
		// back handling does not run as well. Menu opens the options menu and still falls through
		// to super, and repeated key events go straight to super.
		if (keyCode==KeyEvent.KEYCODE_BACK && event.getRepeatCount()==0) { 
			this.onExit(); 
			ret = false;
		} else
		if (keyCode==KeyEvent.KEYCODE_MENU && event.getRepeatCount()==0) {
			this.onOption(); 
		} else
		if (keyCode==KeyEvent.KEYCODE_HOME && event.getRepeatCount()==0) {
			isShow = true;
		}
     if (ret)
     {     	
    	 ret = super.onKeyDown(keyCode, event);
     }
     return  ret; 
    }
    protected boolean AddToolBarItem(String pszTitle,TZTToolBarAction uToolAction, 
    		                          TZTToolBarAction uAction)
    {
    	// Overload for the standard toolbar: the view is recorded in m_toolbarViewArray.
    	return AddToolBarItem(pszTitle,uToolAction,uAction,false);
    }
    /**
     * Maps a location constant to a view id and a slot index (LOCATION_3 gives slot 2). bUserStock
     * picks the alternate user-stock button ids and skips recording the view. The result is false
     * when uAction's partner uToolAction is not one of the six locations or the layout lacks that
     * view.
     */
    protected boolean AddToolBarItem(String pszTitle,TZTToolBarAction uToolAction, 
    		                          TZTToolBarAction uAction, boolean bUserStock){
    	TextView btnView = null;
    	int nIndex = 0;
    	if (uToolAction == TZTToolBarAction.TZTTBAR_LOCATION_1) {
    		btnView = (TextView) findViewById(bUserStock?R.id.tzt_userstockbtn1:R.id.tzt_toolbtn1);
    		nIndex = 0;
    	}
    	else if (uToolAction == TZTToolBarAction.TZTTBAR_LOCATION_2) {
    		btnView = (TextView) findViewById(bUserStock?R.id.tzt_userstockbtn2:R.id.tzt_toolbtn2);
    		nIndex = 1;
    	}
    	else if (uToolAction == TZTToolBarAction.TZTTBAR_LOCATION_3) {
    		btnView = (TextView) findViewById(bUserStock?R.id.tzt_userstockbtn3:R.id.tzt_toolbtn3);
    		nIndex = 2;
    	}
    	else if (uToolAction == TZTToolBarAction.TZTTBAR_LOCATION_4) {
    		btnView = (TextView) findViewById(bUserStock?R.id.tzt_userstockbtn4:R.id.tzt_toolbtn4);
    		nIndex = 3;
    	}
    	else if (uToolAction == TZTToolBarAction.TZTTBAR_LOCATION_5) {
    		btnView = (TextView) findViewById(bUserStock?R.id.tzt_userstockbtn5:R.id.tzt_toolbtn5);
    		nIndex = 4;
    	}
    	else if (uToolAction == TZTToolBarAction.TZTTBAR_LOCATION_6) {	        		
    		btnView = (TextView) findViewById(bUserStock?R.id.tzt_userstockbtn6:R.id.tzt_toolbtn6);	        		
    		nIndex = 5;
    	}
    	if (btnView == null) return false;
    	else {
    		btnView.setVisibility(View.VISIBLE);
    		btnView.setText(pszTitle);
    		// NULL clears the title and disables the button, while NULL_GRAY keeps the title but
    		// disables it and turns its text grey-white.
    		if (uAction == TZTToolBarAction.TZTTBAR_ACTION_NULL) {
    			btnView.setText("");
    			btnView.setEnabled(false);
    		}
    		else if (uAction == TZTToolBarAction.TZTTBAR_ACTION_NULL_GRAY) {
    			btnView.setEnabled(false);
    			btnView.setTextColor(this.getResources().getColor(R.color.tzt_white3));
    		}
    		// mToolbarClick casts this tag back to TZTToolBarAction to decide what the click does.
    		btnView.setTag(uAction);
	        btnView.setOnClickListener(mToolbarClick);
	        if (!bUserStock) m_toolbarViewArray.set(nIndex, btnView);
    	}
		return true;
    }
    protected void InitToolBar()
    {
    	// Pads the toolbar with blank, disabled items depending on how many slots are filled. For
    	// example, with buttons in slots 1 and 6 (nCount 2), slots 2 to 5 become blanks and all
    	// six are filled, so a later call counts 6 and adds nothing.
    	int nCount = 0;
        if (m_toolbarViewArray == null) return;
    	for (int i = 0;i < m_toolbarViewArray.size();i++)
        {
            
        	if (m_toolbarViewArray.get(i) != null)
        		nCount++;
        }
        if (nCount == 1)
        {
        	// A single button gets padding only when it sits in slot 1 and is not a grey
        	// placeholder.
        	if ((m_toolbarViewArray.get(0) != null)&&
        		(m_toolbarViewArray.get(0).getTag() != TZTToolBarAction.TZTTBAR_ACTION_NULL_GRAY))
        	{
        		AddToolBarItem("",TZTToolBarAction.TZTTBAR_LOCATION_2,TZTToolBarAction.TZTTBAR_ACTION_NULL);
        		AddToolBarItem("",TZTToolBarAction.TZTTBAR_LOCATION_3,TZTToolBarAction.TZTTBAR_ACTION_NULL);
        		AddToolBarItem("",TZTToolBarAction.TZTTBAR_LOCATION_4,TZTToolBarAction.TZTTBAR_ACTION_NULL);
        		AddToolBarItem("",TZTToolBarAction.TZTTBAR_LOCATION_5,TZTToolBarAction.TZTTBAR_ACTION_NULL);
        		AddToolBarItem("",TZTToolBarAction.TZTTBAR_LOCATION_6,TZTToolBarAction.TZTTBAR_ACTION_NULL);
        	}
        }
        else if (nCount == 2)
        {
    		AddToolBarItem("",TZTToolBarAction.TZTTBAR_LOCATION_2,TZTToolBarAction.TZTTBAR_ACTION_NULL);
    		AddToolBarItem("",TZTToolBarAction.TZTTBAR_LOCATION_3,TZTToolBarAction.TZTTBAR_ACTION_NULL);
    		AddToolBarItem("",TZTToolBarAction.TZTTBAR_LOCATION_4,TZTToolBarAction.TZTTBAR_ACTION_NULL);
    		AddToolBarItem("",TZTToolBarAction.TZTTBAR_LOCATION_5,TZTToolBarAction.TZTTBAR_ACTION_NULL);
        }
        else if (nCount == 3)
        {
        	AddToolBarItem("",TZTToolBarAction.TZTTBAR_LOCATION_2,TZTToolBarAction.TZTTBAR_ACTION_NULL);
        	AddToolBarItem("",TZTToolBarAction.TZTTBAR_LOCATION_4,TZTToolBarAction.TZTTBAR_ACTION_NULL);
        }
    }
    protected void SetToolBar()
    {
    	// Binds all six standard toolbar views to the click listener and stores them, storing null
    	// for any view that is absent. Clicks on views without a tag are ignored.
    	TextView btnView = (TextView) findViewById(R.id.tzt_toolbtn1);
    	if (btnView != null)
            btnView.setOnClickListener(mToolbarClick);
    	m_toolbarViewArray.set(0,btnView);
    	btnView = (TextView) findViewById(R.id.tzt_toolbtn2);
    	if (btnView != null)
            btnView.setOnClickListener(mToolbarClick);
    	m_toolbarViewArray.set(1,btnView);
    	btnView = (TextView) findViewById(R.id.tzt_toolbtn3);
    	if (btnView != null)
            btnView.setOnClickListener(mToolbarClick);
    	m_toolbarViewArray.set(2,btnView);
    	btnView = (TextView) findViewById(R.id.tzt_toolbtn4);
    	if (btnView != null)
            btnView.setOnClickListener(mToolbarClick);
    	m_toolbarViewArray.set(3,btnView);
    	btnView = (TextView) findViewById(R.id.tzt_toolbtn5);
    	if (btnView != null)
            btnView.setOnClickListener(mToolbarClick);
    	m_toolbarViewArray.set(4,btnView);
    	btnView = (TextView) findViewById(R.id.tzt_toolbtn6);
    	if (btnView != null)
            btnView.setOnClickListener(mToolbarClick);
    	m_toolbarViewArray.set(5,btnView);
    }
    OnClickListener mTitleClick = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// The tag is cast to Short, so every title-button tag must be a Short; the boxed short
			// fields and the new Short values used in this class satisfy that.
			if (v != null && v.getTag() != null)
			{
		    	Object obj = v.getTag();
			   	Short nMsgType = (Short)obj;
			   	TZTUIBaseVCMsg.OnMsg(nMsgType.shortValue(), 0, 0);
			}
		}};
		
    protected void SetTitle(){
    	 SetTitle(null);	    	
    }
    @Override
    public void setTitle(CharSequence title) {

    	// Routes titles set through the framework API into SetTitle, so the custom bar shows them
    	// as well.
    	super.setTitle(title);
    	SetTitle(title.toString());
    }

    protected void SetTitle(String strTitle) {  
    	// A null or empty argument keeps the current ActivityTitle, so SetTitle() simply redraws
    	// the bar.
    	if (strTitle != null && strTitle.length() > 0)
    	    ActivityTitle = strTitle;
    	if (!m_bSetTitle) {
    		this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.tzt_titlebar);
    	}
    	m_bSetTitle = true;
    	m_MidleText = (TextView) findViewById(R.id.tzt_midletext);
    	// With no title, the app name resource is used; the key depends on whether
    	// tztActivityManager.g_htDelegate is set.
    	if (ActivityTitle == null||ActivityTitle.length() <= 0) {
    		if(tztActivityManager.g_htDelegate!=null)
    		{
    			ActivityTitle = tztgetResources("tzthtapp_name");
    		}else
    		{
    			ActivityTitle = tztgetResources("tztapp_name");
    		}    		
    	}
		if (ActivityTitle != null && m_MidleText != null) {
			if (ActivityKind == 4018) {
				m_MidleText.setTextSize(20);
			}
    	    m_MidleText.setText(ActivityTitle);
    	}
    	if (m_MidleText != null) {
    		m_MidleText.setBackgroundResource(m_LTParam == 1?R.drawable.tztnavbarwhitebg:R.drawable.tztnavbarbg);
    	}
    	View view = findViewById(R.id.tzt_lefttext);
    	// Exact class match: a view whose class is a subclass of Button is left unbound.
    	if(view.getClass().equals(Button.class)){
    		m_LeftText = (Button) view;
			if (m_LeftText != null) {
		    	boolean bAbout = false;
		    	// The about state needs kind 3400, a "tztNineCell" extra that is absent or equal
		    	// to "tztfirstnine_cell", and at most one registered activity. The button then
		    	// sends m_LeftTag, but shows the about background only if that tag is nonzero.
		    	if (ActivityKind == 3400) {
		    		String strNineCell = getIntent().getStringExtra("tztNineCell");
		    		if ((strNineCell == null || strNineCell.compareTo("tztfirstnine_cell") == 0)&&
		    			  tztActivityManager.getActivityManager().size() <= 1)
		    		{
		    			if (m_LeftTag != 0) m_LeftText.setBackgroundResource(R.drawable.tzttitlebaraboutbg);
		    			m_LeftText.setTag(m_LeftTag);
		    			Drawable drawable = getResources().getDrawable(R.drawable.tzttitlebaraboutbg);
		    			// The minimum width is taken from the drawable so the button is never
		    			// narrower than its background image.
		    			m_LeftText.setMinimumWidth(drawable.getMinimumWidth());
		    			bAbout = true;
		    		}
		    	}
		    	// Outside the about state the left button gets the return background and always
		    	// sends message 3413.
		    	if (!bAbout)
		    	{
			    	m_LeftText.setBackgroundResource(R.drawable.tzttitlebarreturnbg);
			    	m_LeftText.setTag(new Short((short) 3413));
		    		Drawable drawable = getResources().getDrawable(R.drawable.tzttitlebarreturnbg);
		    		m_LeftText.setMinimumWidth(drawable.getMinimumWidth());
		    	}
                m_LeftText.setOnClickListener(mTitleClick);
			}
    	} 
    	view = findViewById(R.id.tzt_righttext);
    	if(view.getClass().equals(Button.class)){
    		m_RightText = (Button) view;
			if (m_RightText != null) {
		   		// Kind 3400 always disables the right button.
		   		if (ActivityKind == 3400) m_RightText.setEnabled(false);
		    	if (m_RigthTag != 0) m_RightText.setBackgroundResource(R.drawable.tzttitlebariconbg);
		    	m_RightText.setTag(new Short(m_RigthTag));
                m_RightText.setOnClickListener(mTitleClick);
			    // Matching ConstantState means the background is still the plain navigation-bar
			    // drawable, so no icon was applied; the button is then disabled.
			    if (m_RightText.getBackground().getConstantState() == getResources().getDrawable(R.drawable.tztnavbarbg).getConstantState())
	    		    m_RightText.setEnabled(false);
			}
    	}    	
    }
    protected void StartProgressUI(){    	
    }
 
    /**
     * Maps a market code to a left-button target, reusing m_l5DayVol as the message type and
     * m_cStockName as the label. For example, a 4096 market that is not an index and whose
     * mid-market is 256 gives 1704. A result of 3413 or 0 tells SetLeftButtonItem to keep the
     * default left button.
     */
    static StockUserInfo GetLeftButtonInfo(short nMarket) {
     	StockUserInfo pStock = new  StockUserInfo();
    	switch(CZZHsStruct.MakeMarket(nMarket)) {
    	case 4096: 
    		if (CZZHsStruct.MakeIndexMarket(nMarket)) {
        	    pStock.m_l5DayVol = 3404; pStock.m_cStockName = "我的自选";
        	    break;
    		}
    		if (CZZHsStruct.MakeMidMarket(nMarket) == 256) {
            	pStock.m_l5DayVol = 1704;
              	pStock.m_cStockName = "上证领先";
              	break;
    		}
    		if (CZZHsStruct.MakeMidMarket(nMarket) == 512) {
              	pStock.m_l5DayVol = 1713;
            	pStock.m_cStockName = "深证领先";
            	break;
    		}
    		// other sub-markets fall through to the user stock entry
    	case -32768:
    	case 8192:    	
    	case 16384:
    	case 20480:
    		pStock.m_l5DayVol = 3404;
    		pStock.m_cStockName = "我的自选";
    		break;
      	case 0:
      		pStock.m_l5DayVol = 3413;
      		pStock.m_cStockName = "";
      		break;
      	default:
      		pStock.m_l5DayVol = 0;
      		pStock.m_cStockName = "";
      		break;
    	}
    	return pStock;
    }
    void SetRightButtonItem(int nMarket) {
    	// For HQ-query-filter kinds the right button becomes a labelled button that sends 3408.
    	// Otherwise it returns to the icon form that sends m_RigthTag.
    	if (TZTquoteres.IsHQQueryFilter(ActivityKind))
    	{
    		if (m_RightText != null) {
    			m_RightText.setBackgroundResource(R.drawable.tzttitlebarrightbg);
    			m_RightText.setText("换股");
    			m_RightText.setTag(new Short((short)3408));
    		}    		
    	}
    	else
		{
    		if (m_RightText != null)
    		{
    			if (m_RigthTag != 0) m_RightText.setBackgroundResource(R.drawable.tzttitlebariconbg);
    			m_RightText.setText("");
    			m_RightText.setTag(new Short(m_RigthTag));
    		}    			
		}
    }

    void SetLeftButtonItem(short nMarket) {
    	// Kind 3438 in history-trend mode hides both buttons and shows the name, code and the
    	// history date in the middle text.
    	if (ActivityKind == 3438) {
    	    Object pCurObj = TZTUIBaseVCMsg.g_pDisplayObj.GetDisplayObj();    		
    		if (pCurObj instanceof CMsgWnd) {
    			CMsgWnd  pMsgDraw = (CMsgWnd)pCurObj;
    		   if (pMsgDraw.ShowHistoryTrend()) {
    		    // Zero width with full height makes the hidden buttons take no horizontal space in
    		    // the bar.
    		    LayoutParams LP_HideWhite = new LayoutParams(0, LayoutParams.FILL_PARENT);
    		    if (m_LeftText != null) { m_LeftText.setVisibility(View.INVISIBLE);
    		        m_LeftText.setLayoutParams(LP_HideWhite);}
    		    if (m_RightText != null) { m_RightText.setVisibility(View.INVISIBLE);
    		        m_RightText.setLayoutParams(LP_HideWhite);}
				if (m_MidleText != null && m_pStock != null &&
				    	    m_pStock.m_ciStockCode != null &&
				    		m_pStock.m_ciStockCode.m_cCode.length() > 0) {
				  m_MidleText.setTextSize(18);
				  String strName = m_pStock.GetName();
				  String strTitle = strName + "  " +m_pStock.GetCode() + 
				                "  " + pMsgDraw.m_nHisActiveDate;
				  // The span starts after the name, so everything after it is yellow. For example,
				  // with a three-character name the colouring runs from index 3, covering the
				  // separators, the code and the date.
				  int   iIndex = strName.length();
				  m_MidleText.setText(strTitle,BufferType.SPANNABLE);
				  if (iIndex > 0) {
					Spannable sp = (Spannable)   m_MidleText.getText();
					sp.setSpan(
							new ForegroundColorSpan(this
									.getResources().getColor(
											R.color.tzt_yellow)), iIndex,
							sp.length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				  }
				}   		   	   	
    		  }   			
    		} 
    	} else
    	{
   	    SetRightButtonItem(nMarket);
	   	StockUserInfo pItem = null;
    	// Left-button info is computed only for filter kinds, so for any other kind pItem stays
    	// null and the default left button is used.
    	if (TZTquoteres.IsHQQueryFilter(ActivityKind))
    		pItem = GetLeftButtonInfo(nMarket);
		if ((pItem != null )&&(pItem.m_l5DayVol != 3413)&&(pItem.m_l5DayVol != 0)){
			if (m_LeftText != null) {
				m_LeftText.setBackgroundResource(R.drawable.tzttitlebarleftbg);
				m_LeftText.setText(pItem.GetName());
				m_LeftText.setTag(new Short((short)pItem.m_l5DayVol));
			}
			if (m_MidleText != null && m_pStock != null &&
		    	    m_pStock.m_ciStockCode != null &&
		    		m_pStock.m_ciStockCode.m_cCode.length() > 0) {
		        m_MidleText.setTextSize(18);
		        String strName = m_pStock.GetName();
		        // Names longer than five characters that render wider at size 18 than a
		        // five-character reference string are cut to five characters plus "..". For
		        // example, an 8-character wide name becomes 7 characters, and the yellow span
		        // starts at 7.
		        if ((strName.length() >5) && (Graphics.stringWidth(strName, 18) > Graphics.stringWidth("哈哈哈哈哈",18)))
		        	strName = strName.substring(0,5) + "..";
		    	int   iIndex = strName.length();
		    	String strTitle = strName + "  " +m_pStock.GetCode();
				m_MidleText.setText(strTitle,BufferType.SPANNABLE);
				if (iIndex > 0) {
					Spannable sp = (Spannable)   m_MidleText.getText();
					sp.setSpan(
							new ForegroundColorSpan(this
									.getResources().getColor(
											R.color.tzt_yellow)), iIndex,
							sp.length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}   		
		}
		else {
		    // Same about-or-return choice as in SetTitle, used when no market-specific left target
		    // applies.
		    if (m_LeftText != null) {
		    	boolean bAbout = false;
		    	if (ActivityKind == 3400) {
		    		String strNineCell = getIntent().getStringExtra("tztNineCell");
		    		if ((strNineCell == null || strNineCell.compareTo("tztfirstnine_cell") == 0)&&
		    			  tztActivityManager.getActivityManager().size() <= 1)
		    		{
		    			if (m_LeftTag != 0) m_LeftText.setBackgroundResource(R.drawable.tzttitlebaraboutbg);
		    			m_LeftText.setTag(m_LeftTag);
		    			Drawable drawable = getResources().getDrawable(R.drawable.tzttitlebaraboutbg);
		    			m_LeftText.setMinimumWidth(drawable.getMinimumWidth());
		    			bAbout = true;
		    		}
		    	}
		    	if (!bAbout)
		    	{
			    	m_LeftText.setBackgroundResource(R.drawable.tzttitlebarreturnbg);
			    	m_LeftText.setTag(new Short((short) 3413));
		    		Drawable drawable = getResources().getDrawable(R.drawable.tzttitlebarreturnbg);
		    		m_LeftText.setMinimumWidth(drawable.getMinimumWidth());
		    	}
                m_LeftText.setOnClickListener(mTitleClick);
			}
		}
    	}
    }
    public void SetStockUserInfo(StockUserInfo pStock) {
    	// A null stock is ignored. Otherwise it is always stored and pushed to m_Pub, but a
    	// refresh is triggered only when its code differs from the current stock's code.
    	boolean bnewset = false;
    	if (pStock != null) {
    		if (m_Pub != null) m_Pub.SetStockUserInfo(pStock);
    		if (m_pStock == null || !pStock.Compare(m_pStock.m_ciStockCode))
    			bnewset = true;
    	    m_pStock = pStock;    	   
    	    TztLog.e("ActivityBase SetStock",m_pStock.GetCode() + " " +m_pStock.GetName());
    	}
    	if (bnewset) {
    		m_Refresh = TActionState.TRefreshTopbutton;
    	    // Posts OnRefreshUI to the UI thread, so the method may be called from a worker
    	    // thread.
    	    OnRefresh();
    	}
    }
    protected void SetStockUserInfoUI() {
    	if (m_pStock != null)
           SetLeftButtonItem(m_pStock.m_ciStockCode.m_cCodeType);
    }
    public StockUserInfo  GetStockUserInfo()
    {
    	return  m_pStock;
    }
    protected void setFullscreen() {
        // Must be called before setContentView for the window features to apply.
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
          WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
    
    public void OnRefresh() {		
		// runOnUiThread runs the update at once when already on the UI thread, and otherwise posts
		// it.
		runOnUiThread(mUpdateUI);		
    }
    public boolean OnKeyDownOkPress(View pView) {	
    	return false;
    }
    protected void OnRefreshUI() {
    	// The default refresh only pads the toolbar.
    	InitToolBar();
    }
    protected void ShowMessageBox(String strMsg) {  	
    	// Clearing m_Action makes OK on this plain message do nothing in onDialogClick.
    	m_Action = TActionState.TActionNone;
        if (strMsg != null) m_strDlgMsg = strMsg;
        m_MsgType = 1;
    	// The message is reset to "" once MessageBoxDialog returns, so an override must read
    	// m_strDlgMsg during the call. A later call with null therefore shows an empty text.
    	MessageBoxDialog();	        
        m_strDlgMsg = "";
    }
    protected void ShowMessageBox(String strMsg, int inType,TActionState iActionStated) {  	
    	m_Action = iActionStated;
        if (strMsg != null) m_strDlgMsg = strMsg;
        m_MsgType = inType;
        // Any type other than 1 or 2 is coerced to 1; for example 0 or 3 becomes 1.
        if ((m_MsgType != 1)&&(m_MsgType != 2)) m_MsgType = 1;
    	MessageBoxDialog();
        m_strDlgMsg = "";
    }
    protected void MessageBoxDialog() {
    	
    }
    public void onInit() {
    	
    }
	protected boolean OnDealResult() {
		return false;
	}
    /**
     * Listeners for the dialogs that subclasses build; each maps its button to a TActionState for
     * onDialogClick.
     */
    DialogInterface.OnClickListener mYesClick = new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog,int which) {
            onDialogClick(dialog,TActionState.TActionDlgOk);
		}
	};
	
	DialogInterface.OnClickListener mNoClick = new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog,int which) {
            onDialogClick(dialog,TActionState.TActionDlgNo);
		}
	};
	
	DialogInterface.OnClickListener mCancelClick = new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog,int which) {
            onDialogClick(dialog,TActionState.TActionDlgCancel);
		}
	};
    protected String tztgetResources(String strKey,String strDef){
        // Delegates to CZZSystem, which is given the supplied default; the one-argument form below
        // uses "" as that default.
        return CZZSystem.getResources(strKey,strDef);    	
    }
    protected String tztgetResources(String strKey){
    	return CZZSystem.getResources(strKey,"");    	
    }
    protected void onAddUserStock() {
    	if (m_pStock != null) {    	
    		// Only asks for confirmation; the stock is added in onDialogClick when OK is pressed
    		// with TActionUserStockAdd pending.
    		String strMsg = String.format("确定添加自选股:%s-%s?", m_pStock.m_ciStockCode.m_cCode,m_pStock.GetName());
    		ShowMessageBox(strMsg,2,TActionState.TActionUserStockAdd);
    	}
    }
    protected void onDelUserStock() {
    	if (m_pStock != null) {    	
    		String strMsg = String.format("确定移出自选股:%s-%s?", m_pStock.m_ciStockCode.m_cCode,m_pStock.GetName());
    		ShowMessageBox(strMsg,2,TActionState.TActionUserStockDel);       	
    	}
    }
    protected void onClearRecent(){
    	ShowMessageBox("确定清空最近浏览股票列表?",2,TActionState.TActionRecentClear);
    }
    protected void onSysLoginOut(){
    	ShowMessageBox("确定要退出程序？",2,TActionState.TActionLogOut);
    }
    protected void onTrade() {
    	if (m_pStock != null) {
        	// When that trade-login check passes, only an explanatory message box is shown.
        	// Otherwise outside-fund code types go to 4002 with the code string and 5, and every
        	// other stock goes to 3803 with the stock.
        	if (ExchangeDealAns.IsHaveTradeLogin(262144L))
        		tztActivityManager.AfxMessageBox("很抱歉！该功能仅对示例证券用户提供,请退出程序重新登录。");
        	else
        	if (CZZHsStruct.MakeOutFund(m_pStock.m_ciStockCode.m_cCodeType))
             TZTUIBaseVCMsg.OnMsg(4002,m_pStock.GetCode(),5);
        	else
             TZTUIBaseVCMsg.OnMsg(3803,m_pStock,1);
         }
    }
    protected void onWtJyList() {
    	if (m_pStock != null) {
           TZTUIBaseVCMsg.OnMsg(3701,m_pStock,1);
         }
     }
    protected void onSell() {
    	if (m_pStock != null)
           TZTUIBaseVCMsg.OnMsg(3804,m_pStock,1);
     }
    protected void onShuHui() {
    }
    protected void onShenGou() {
      
    }
    protected void onF10() {
    	if (m_pStock != null)
           TZTUIBaseVCMsg.OnMsg(3403,m_pStock,1);
    }
    protected void onOpenUserStock(){
    	TZTUIBaseVCMsg.OnMsg(3404,0,0);
    }
    protected void OnInquire() {
       //这里有些像查询的东西
    }
    
    protected void onWtWithDraw(){
    	if (m_pStock != null)
    	  TZTUIBaseVCMsg.OnMsg(3805,m_pStock,1);
    }
    protected void onToolbarOk() {
    	
    }
    protected void onToolbarCancel() {
    	
    }
    protected void onClear() {
    	
    }
    protected void onSwitch() {
    	
    }
    protected void onFundFhSZ() {
    	
    }
    protected void onOpenFundAccount() {
    	
    }
    protected void onRoot() {
       TZTUIBaseVCMsg.OnMsg(3400,0,0);
    }
    protected void onExit() {
        // Reached from the back key and the menu's return item.
        finish();
    }
    protected void onReturnBack(){
    	// Unlike most hooks here, this sends 3413 even when m_pStock is null.
    	TZTUIBaseVCMsg.OnMsg(3413,m_pStock,1);
    }
    protected void onTrend(){
    	if (m_pStock != null)
    	  TZTUIBaseVCMsg.OnMsg(3401,m_pStock,1);
    }

    protected void OnReport() {   
    	// A null intent from the manager means no screen is mapped for 3411, and nothing starts.
    	Intent intent = tztActivityManager.activityIntent(3411, "");
        if (intent != null) startActivity(intent);
    }
    protected void OnNowReport() {
    	if (m_pStock != null)
         TZTUIBaseVCMsg.OnMsg(3418,m_pStock,1);
    }
    protected void OnNowTrace() {
     	if (m_pStock != null)
          TZTUIBaseVCMsg.OnMsg(3419,m_pStock,1);
     }
    protected void onTech(){
    	if (m_pStock != null)
    	   TZTUIBaseVCMsg.OnMsg(3402,m_pStock,1);
    }
    protected void onInfo(){
     	
     	TZTUIBaseVCMsg.OnMsg(3591,0,0);
    }
    protected void onOption() {    	
    	// Shared by the MENU key and the toolbar option action.
    	openOptionsMenu();
    }
    protected void onHideKeyBoard() {  	
    	
    }
    protected void ShowDetail() {
    	
    }
    protected void OnZoomIn() {
    	
    }
    protected void OnZoomOut() {
    	
    }
    protected void onUserStockAction(TZTToolBarAction nToolBarAction) {
    	
    }
    OnClickListener mToolbarClick = new OnClickListener() {
	  @Override
	  public void onClick(View v) {
		// The tag must be a TZTToolBarAction; the null check keeps the enum switch from receiving
		// null.
		if (v != null && v.getTag() != null) {
	      Object obj = v.getTag();
	      // The keyboard hook runs before any action, so input is dismissed before a page changes.
	      onHideKeyBoard();
	      TZTToolBarAction nToolBarAction = (TZTToolBarAction) obj;
	      switch (nToolBarAction) {
	      case TZTTBAR_ACTION_OPTION:
	    	  onOption();
	    	  break;
	      case TZTTBAR_ACTION_BACK:
	    	  onReturnBack();
	    	  break;
	      // Several actions share handlers: refresh and update-file both flush the page, orders
	      // and agency both trade, and yes and update both call onToolbarOk.
	      case TZTTBAR_ACTION_REFRESH:
	    	  FlushPage();
	    	  break;
	      case TZTTBAR_ACTION_PREVPAGE:
	    	  BackPage();
	    	  break;
	      case TZTTBAR_ACTION_NEXTPAGE:
	    	  NextPage();
	    	  break;
	      case TZTTBAR_ACTION_ORDERS:
	    	  onTrade();
	    	  break;
	      case TZTTBAR_ACTION_UPDATEFILE:
	    	  FlushPage();
	    	  break;
	      case TZTTBAR_ACTION_YES:
	    	  onToolbarOk();
	    	  break;
	      case TZTTBAR_ACTION_CANCEL:
	    	  onToolbarCancel();
	    	  break;
	      case TZTTBAR_ACTION_QUERY:
	    	  OnInquire();
	    	  break;
	      case TZTTBAR_ACTION_CLEAR:
	    	  onClear();
	    	  break;
	      case TZTTBAR_ACTION_SWITCH:
	    	  onSwitch();
	    	  break;
	      case TZTTBAR_ACTION_REVOCATION:
	    	  onWtWithDraw();//撤单
	    	  break;
	      case TZTTBAR_ACTION_AGENCY:
	    	  onTrade();//委托
	    	  break;
	      case TZTTBAR_ACTION_REDEMPTION:
	    	  onShuHui();//赎回
	    	  break;
	      case TZTTBAR_ACTION_APPLY:
	    	  onShenGou();//申购
	    	  break;
	      case TZTTBAR_ACTION_SALE:
	    	  onSell();//销售
	    	  break;
	      case TZTTBAR_ACTION_CONFIG:
	    	  onFundFhSZ();//设置
	    	  break;
	      case TZTTBAR_ACTION_NEWUSER:
	    	  onOpenFundAccount();//开户
	    	  break;
	      case TZTTBAR_ACTION_UPDATE:
	    	  onToolbarOk();
	    	  break;
	      case TZTTBAR_ACTION_DETAIL:
	    	  ShowDetail();
	    	  break;
	      case TZTTBAR_ACTION_HOME:
	    	  onRoot(); //主页 	
	    	  break;
	      // All seven user-stock actions go to one hook, which receives the action so it can tell
	      // them apart.
	      case TZTTBAR_ACTION_USERSTOCKADD:
	      case TZTTBAR_ACTION_USERSTOCKDEL: 
	      case TZTTBAR_ACTION_USERSTOCKUP:     
	      case TZTTBAR_ACTION_USERSTOCKDOWN:     
	      case TZTTBAR_ACTION_USERSTOCKCLEAR:     
	      case TZTTBAR_ACTION_USERSTOCKHIDE:     
	      case TZTTBAR_ACTION_USERSTOCKSHOW:     
	    	onUserStockAction(nToolBarAction);
	    	break; 
	      case TZTTBAR_ACTION_TECH://技术分析
	    	onTech();
	    	break; 
	      case TZTTBAR_ACTION_TREND:
	    	onTrend();
		    break; 
	      case TZTTBAR_ACTION_F10:
	    	onF10(); //F10 
	    	break;
	      case TZTTBAR_ACTION_LARGER:
	    	  OnZoomIn(); //+
		      break; 
	      case TZTTBAR_ACTION_SMALLER:
	    	  OnZoomOut(); //-
		      break; 
	      // Placeholder buttons are disabled anyway, but a click on one is deliberately ignored.
	      case  TZTTBAR_ACTION_NULL:
	      case  TZTTBAR_ACTION_NULL_GRAY:
	    	  break;    		 
		  }
	    }
	  }
	};
	protected void onDialogClick(DialogInterface dialog,TActionState DlgAction)
	{
		// Any button clears the disconnect-message flag, but only OK runs the pending action.
		m_bShowDisConnMsg = false;
		if (DlgAction == TActionState.TActionDlgOk)
		{
		  switch (m_Action)
		  {
		  case TActionUserStockAdd:
			  {
			  CUserStock.AddUserStock(m_pStock);
		      // Each user-stock change reloads the page so the list shows the new contents.
		      ForceLoadPage();
			  }
			  break;
		  case TActionUserStockDel:
			  {
			  CUserStock.DelUserStock(m_pStock);
		      ForceLoadPage();
			  }
			  break;
		  case TActionUserStockClear:
			  CUserStock.ClearUserStock();
		      ForceLoadPage();
			  break;
		  case TActionRecentClear:
			  {
			  CUserStock.DelRecentBrowse();
		      ForceLoadPage();	   
			  }
			  break;
		  case TActionConnNoConn:
			  // Re-runs the connection-type check first, so CZZSystem's fields are updated before
			  // any channel reconnects. Each failed channel is then reconnected and marked
			  // TConnectReconn.
			  getAPNList(); 
			  if (CZZSystem.m_JyComm != null && CZZSystem.m_JyComm.IsConnFail())
			  {
			    m_bJyReConn = true;
			    CZZSystem.getCZZSystem(this).NewJyCommConnect(true);
			 		CZZSystem.m_JyComm.m_ConnSatae = TActionState.TConnectReconn;
			  }
			  // This channel is tested through its state field, while the other two use
			  // IsConnFail.
			  if (CZZSystem.m_Comm != null && CZZSystem.m_Comm.m_ConnSatae == TActionState.TConnectFail) {
				  CZZSystem.getCZZSystem(this).NewCommConnect(true);
				  CZZSystem.m_Comm.m_ConnSatae = TActionState.TConnectReconn;
			  }
			  if (CZZSystem.m_LoginComm != null && CZZSystem.m_LoginComm.IsConnFail())
			  {
			    m_bJyReConn = true;
			    CZZSystem.getCZZSystem(this).NewLoginConnect();
			    CZZSystem.m_LoginComm.m_ConnSatae = TActionState.TConnectReconn;
			   }
			   break;
		  case TACtionNoConnect:
		    TZTUIBaseVCMsg.OnMsg(3400,0,0);
			break;
		  case TActionLogOut:
			TZTUIBaseVCMsg.OnMsg(3202,0,0);//进行退出操作
		    break;
		  } 
		}
		// Resetting here means a second click, or a dialog of a different kind, cannot repeat the
		// action.
		m_Action = TActionState.TActionNone;
	}
	public void LoadData()
	{
	}
	public void ForceLoadPage() {}
	public void LoadPage(){
	}
	public void FlushPage(){//刷新页面
		
	}

	public void NextPage(){//下翻页
		
	}
	public void BackPage(){//上翻页
	}
	
	public void OnProgressConnect(int msg) {
	   // Runs the connection-type check, then asks the shared CZZSystem to connect all channels;
	   // the msg argument is not used.
	   CZZSystem sys = CZZSystem.getCZZSystem(this);
	   getAPNList();
	   sys.ConnectAll();
	}
	    public static boolean isWifiConnected(Context context) 
	    {        
	        // A missing wifi NetworkInfo gives a null state, so the result is then false.
	        return getNetworkState(context, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.CONNECTED;    
	    }    
	    
	    private static NetworkInfo.State getNetworkState(Context context, int networkType) 
	    {        
	        ConnectivityManager cm = (ConnectivityManager) context    
	                .getSystemService(Context.CONNECTIVITY_SERVICE);        
	        NetworkInfo info = cm.getNetworkInfo(networkType);        
	        // Null when the device has no network of the requested type.
	        return info == null ? null : info.getState();    
	    }
	    // Picks the connection type: wifi, airplane mode, or the preferred APN's proxy setting
	    public void getAPNList() {   
	    	// Wifi wins only when the WIFI_ON setting is 1 and wifi is actually connected;
	    	// m_bChangeConn is raised only when the type changes.
	    	int isWifi = Settings.System.getInt(getContentResolver(),Settings.System.WIFI_ON,0);
	    	if (isWifi == 1 && isWifiConnected(this)) {
	    		if (CZZSystem.m_sConnectType != 1)
	    		  CZZSystem.m_bChangeConn = 1;
	    		CZZSystem.m_sConnectType = 1;
	    		return;
	    	}
	    	int isFly = Settings.System.getInt(getContentResolver(),Settings.System.AIRPLANE_MODE_ON,0);
	    	// Airplane mode always sets type 1 and change flag 2, even when the type is unchanged.
	    	if (isFly == 1) {
	    		CZZSystem.m_sConnectType = 1;
	    		CZZSystem.m_bChangeConn = 2;
	    		return;
	    	}
	    		// Each row overwrites the proxy and the type, so the last row decides. A blank or
	    		// whitespace-only proxy gives type 1 and any other value gives type 2; a null
	    		// cursor leaves everything unchanged.
	    		Cursor cr = this.getContentResolver().query(uri, null, null, null, null); 
	    		while(cr!=null && cr.moveToNext()) {
	    			CZZSystem.m_strProxy = cr.getString(cr.getColumnIndex("proxy"));
	    			if (CZZSystem.m_strProxy == null || CZZSystem.m_strProxy.trim().length() <= 0) {
	    				if (CZZSystem.m_sConnectType != 1)
	    					CZZSystem.m_bChangeConn = 1;
	    				CZZSystem.m_sConnectType = 1;
	    			}
	    			else {
	    				if (CZZSystem.m_sConnectType != 2)
	    					CZZSystem.m_bChangeConn = 1;
	    				CZZSystem.m_sConnectType = 2;
	    			}
	    		}
	    			 
	    		// The cursor is closed once all rows are read.
	    		if (cr!=null)
	    			cr.close();
	    }
    
}
