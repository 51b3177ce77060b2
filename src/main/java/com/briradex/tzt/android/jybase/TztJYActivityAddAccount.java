/*
 * Runs the add-trading-account screen: it asks the server for the broker list, then for the chosen
 * broker's branches and account types, and finally submits the account, password and communication
 * password. Every answer arrives in OnUpdateData, which keeps only answers carrying this screen's
 * hashCode key. It fills the shared ExchangeDealAns lists together with the matching display
 * lists, and OnDealResult binds those display lists to the three spinners. Spinner choices are
 * stored as indexes into the parallel lists, with -1 meaning nothing chosen, and AddAccount reads
 * them back when the toolbar or menu confirms.
 */
package com.briradex.tzt.android.jybase;

import android.os.Bundle;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuInflater;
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

import java.util.ArrayList;
import java.util.LinkedList;

public class TztJYActivityAddAccount extends tztActivityjyBase {
	
	TextView   mLabelTitle;
	Spinner    m_qslist;
	Spinner    m_yyblist; 
	Spinner    m_zhkindlist;
	EditText   m_account;
	TztPassEdit    m_password;
	TztPassEdit    m_commpass;
	
	LinearLayout m_passLay;
	LinearLayout m_commpassLay;
	

	/**
	 * Names shown in the three spinners, kept index-aligned with ExchangeDealAns.m_ayZQGS, m_ayYYB
	 * and m_ayAccountType, so one position names the same entry in both lists.
	 */
	ArrayList<String>	m_ayQs = new ArrayList<String>();
	ArrayList<String>	m_ayYyb = new ArrayList<String>();
	ArrayList<String>	m_ayzhkind = new ArrayList<String>();
	
	/**
	 * Chosen positions in the lists above; -1 until a valid choice is made, and reset by
	 * OnReflush, SetYybList and SetAccountType.
	 */
	int m_nZQGSIndex=-1;
	int m_nYYBIndex=-1;
	int m_nTypeIndex=-1;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tzt_jy_addaccount);   
      
      	//初始化标题栏的动作按钮
      	SetTitle();
      	AddToolBarItem("添加", TZTToolBarAction.TZTTBAR_LOCATION_1,TZTToolBarAction.TZTTBAR_ACTION_YES);
      	AddToolBarItem("刷新", TZTToolBarAction.TZTTBAR_LOCATION_3,TZTToolBarAction.TZTTBAR_ACTION_REFRESH);
      	AddToolBarItem("取消", TZTToolBarAction.TZTTBAR_LOCATION_5,TZTToolBarAction.TZTTBAR_ACTION_CANCEL);      
        
      	//绑定容器	
      	m_vklayout = (LinearLayout)findViewById(R.id.tzt_addaccountlay); //容器
        
    	mLabelTitle = (TextView)findViewById(R.id.tzt_addaccount_label_title);
    
        m_qslist = (Spinner)findViewById(R.id.tzt_addaccount_spinner_qslist); 
        m_yyblist = (Spinner)findViewById(R.id.tzt_addaccount_spinner_yyb); 
        m_zhkindlist = (Spinner)findViewById(R.id.tzt_addaccount_spinner_zhkind); 
        
        m_account = (EditText)findViewById(R.id.tzt_addaccount_edit_account);
        m_password = (TztPassEdit)findViewById(R.id.tzt_addaccount_edit_password);
        m_commpass = (TztPassEdit)findViewById(R.id.tzt_addaccount_edit_compass);
        
        // Screen kind comes from the starting intent and defaults to 0 when the extra is absent.
        ActivityKind = getIntent().getIntExtra("tztActivityKind", 0); 
        
        m_passLay = (LinearLayout)findViewById(R.id.tzt_addaccount_layout_password);
        m_commpassLay = (LinearLayout)findViewById(R.id.tzt_addaccount_layout_compass);
        //默认隐藏通讯密码
        m_commpassLay.setLayoutParams(LP_Hide);
        
        if(CZZSystem.g_VERSDK) //SDK版本：屏蔽系统输入法，由焦点和点击事件处理输入
        {
        	 m_account.setInputType(InputType.TYPE_NULL);
        	 m_password.setInputType(InputType.TYPE_NULL);
        	 m_commpass.setInputType(InputType.TYPE_NULL);
        	 
        	 m_account.setTag("STOCK");
        	 m_password.setTag("STOCK");
        	 m_commpass.setTag("STOCK");
        	 
        	 m_account.setOnFocusChangeListener(setOnEditFocusListener); 
       	     m_password.setOnFocusChangeListener(setOnEditFocusListener);
       	     m_commpass.setOnFocusChangeListener(setOnEditFocusListener);
       	     m_vklayout.setOnFocusChangeListener(setOnEditFocusListener);
         	 
       	     m_account.setOnClickListener(setOnEditClickListener); 
       	     m_password.setOnClickListener(setOnEditClickListener);
       	     m_commpass.setOnClickListener(setOnEditClickListener);
       	     m_vklayout.setOnClickListener(setOnEditClickListener);
        }
        
        setTitle(mLabelTitle.getText().toString());    
	
        // The first request fetches the broker list; the spinners stay empty until its answer is
        // handled.
        OnReflush();
        
        OnRefreshUI();
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.tztyesnomenu, menu);
        return super.onCreateOptionsMenu(menu);
    }
    
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
    	return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	switch(item.getItemId())
		{
		case R.id.tzt_menu_yes:
			onToolbarOk();
			break;
		case R.id.tzt_menu_no:
			onToolbarCancel();
			break;
			default:
				break;
		}
        // Returns true for every item, including unknown ids, so the menu event always counts as
        // handled.
        return true;
    }
    
    @Override
	public boolean OnKeyDownOkPress(View v) {
		return super.OnKeyDownOkPress(v);
	}
    
    @Override
    protected void OnRefreshUI()
	{	
		// No refresh state is handled here; every state falls through to the base class.
		switch(m_Refresh)
		{
			default:
				break;
		}
		super.OnRefreshUI();
	}
    
    @Override
	protected boolean OnDealResult()
	{
    	// The lists were already filled by OnUpdateData for this kind of answer; only the spinner
    	// binding happens here.
    	if(m_pJyAnsData.IsGetZQGS())
		{
			ArrayAdapter<String> QsAdapter =
				new ArrayAdapter<String>(this, resSpinnerAdapter, m_ayQs);
			QsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			m_qslist.setAdapter(QsAdapter);
			m_qslist.setOnItemSelectedListener(mSpinnerSelect);
		}
		else if(m_pJyAnsData.IsGetYYB())
		{
			String strData = m_pJyAnsData.GetValueByName("ComPassword");
			// Only a value of exactly "1" shows the communication password row; null or any other
			// value hides it. The password row gets a middle-cell background when that row follows
			// it, and a footer background when it is the last row.
			if(strData != null && strData.compareTo("1") == 0)
			{
				m_passLay.setBackgroundResource(R.drawable.tzttablegroupcellcenter);
				m_commpassLay.setLayoutParams(LP_Noraml);
			}
			else
			{
				m_passLay.setBackgroundResource(R.drawable.tzttablegroupcellfooter);
				m_commpassLay.setLayoutParams(LP_Hide);
			}
			
			ArrayAdapter<String> YybAdapter =
				new ArrayAdapter<String>(this, resSpinnerAdapter, m_ayYyb);
			YybAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			m_yyblist.setAdapter(YybAdapter);
			m_yyblist.setOnItemSelectedListener(mSpinnerSelect);
			
			ArrayAdapter<String> ZhKindAdapter =
				new ArrayAdapter<String>(this, resSpinnerAdapter, m_ayzhkind);
			ZhKindAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			m_zhkindlist.setAdapter(ZhKindAdapter);
			m_zhkindlist.setOnItemSelectedListener(mSpinnerSelect);
		}
		else if(m_pJyAnsData.IsAddAccount())
		{
			
		}
		//处理好结果再刷新界面
		return super.OnDealResult();
	}
    
    private Spinner.OnItemSelectedListener mSpinnerSelect = new Spinner.OnItemSelectedListener(){
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id){
			// Compares hashCodes to tell which of the three spinners reported the selection.
			if(parent.hashCode() == m_qslist.hashCode())
			{
				String strqs = m_qslist.getSelectedItem().toString();
				if( strqs == null || strqs.length() < 1 )
					return ;
				
				// indexOf returns the first match, so two entries with the same name both map to
				// the first one. The bound check against the shared list keeps the stored index
				// valid for the later get() in AddAccount.
				int index = m_ayQs.indexOf(strqs);
				if(index < 0 || index >= ExchangeDealAns.m_ayZQGS.size()) return;
				
				m_nZQGSIndex = index;
				
				// Choosing a broker sends the branch request at once; its answer clears the branch
				// and type choices in SetYybList and SetAccountType.
				OnLoadYYB();
			}
			else if(parent.hashCode() == m_yyblist.hashCode())
			{
				String strqs = m_yyblist.getSelectedItem().toString();
				if( strqs == null || strqs.length() < 1 )
					return ;
				
				int index = m_ayYyb.indexOf(strqs);
				if(index < 0 || index >= ExchangeDealAns.m_ayYYB.size()) return;
				
				m_nYYBIndex = index;
			}
			else if(parent.hashCode() == m_zhkindlist.hashCode())
			{
				String strqs = m_zhkindlist.getSelectedItem().toString();
				if( strqs == null || strqs.length() < 1 )
					return ;
				
				int index = m_ayzhkind.indexOf(strqs);
				if(index < 0 || index >= ExchangeDealAns.m_ayAccountType.size()) return;
				
				m_nTypeIndex = index;
			}
		}
		public void onNothingSelected(AdapterView<?> view){
			
		}
	};
    
    
    
    // 工具栏"取消"重载
	protected void onToolbarCancel() 
	{
		// Cancel leaves the screen without sending anything.
		onExit();
	}
    
	
	// 工具栏"确定"重载
	protected void onToolbarOk() 
	{
		AddAccount();
	}

	@Override
	public void FlushPage() {
		// A page refresh starts again from the broker list and drops all three choices.
		OnReflush();
	}
    
	@Override
	public boolean OnUpdateData(byte[] pData, TZTJYAnsData pJyAnsData,int nLen) 
	{
		super.OnUpdateData(pData, pJyAnsData, nLen);
		// Answers without a value map, or tagged with another screen's key, are ignored and return
		// false.
		if(m_pJyAnsData.HaveValueMap() < 0)
			return false;
		
		if(false == m_pJyAnsData.IsIphoneKey(this.hashCode()))
			return false;
		
		StopProcess();
		
		m_strDlgMsg = m_pJyAnsData.GetErrorMessage();
		// A negative error number shows the server message as a toast; error numbers that
		// IsExitError accepts also force a logout.
		if(m_pJyAnsData.GetErrorNo() < 0)
		{
			m_Refresh = TActionState.TRefreshToast;
			OnRefresh();
			
			if(ExchangeDealRequest.IsExitError(m_pJyAnsData.GetErrorNo()))
				OnNeedLoginout(ExchangeDealRequest.TradeErrorReturnBack);
			
			return false;
		}
		else
		{
			if(m_pJyAnsData.IsGetZQGS())
			{
				SetQsList();
			}
			else if(m_pJyAnsData.IsGetYYB())
			{
				SetYybList();
				SetAccountType();
			}
			else if(m_pJyAnsData.IsAddAccount())
			{
				// A successful add only shows the server message and returns before the
				// result-handling refresh.
				m_Refresh = TActionState.TRefreshToast;
				OnRefresh();
				return true;
			}
			
			// Both list answers end here, switching to the result-handling state before OnRefresh.
			m_Refresh = TActionState.TRefreshDealResult;
			OnRefresh();
		}
		
		return true;
	}
	
	 boolean SetQsList()
	{
		LinkedList<String[]> ayGridData = m_pJyAnsData.GetGridData();
		// A null or empty grid returns false before anything is cleared, so the previous broker
		// list stays.
		if( ayGridData == null || ayGridData.size() < 1)
			return false;
		
		int nRow = ayGridData.size();
		ExchangeDealAns.m_ayZQGS.clear();
		m_ayQs.clear();
		
		for(int i = 0;i < nRow;i++)
		{
			String[] pRows = ayGridData.get(i);
			// Rows need at least two columns: column 0 is the id sent back in later requests,
			// column 1 the shown name. For example {"12","X"} gives m_cellIndex "12" and shows
			// "X".
			if( pRows == null || pRows.length < 2 )
				continue;
			
			ZQGSListInfo pQS = new ZQGSListInfo();
			pQS.m_cellIndex = pRows[0];
			pQS.m_cellName = pRows[1];	
			m_ayQs.add(pQS.m_cellName);
			
			ExchangeDealAns.m_ayZQGS.add(pQS);
		}
		// Branch and type names from the previous broker list are emptied, since they no longer
		// match any shown broker.
		m_ayYyb.clear();
		m_ayzhkind.clear();
		return true;
	}
	
	 boolean SetYybList()
	{
		// The previous broker's branches go first, so an answer without rows leaves none chosen.
		ExchangeDealAns.m_ayYYB.clear();
		m_ayYyb.clear();
		m_nYYBIndex = -1;
		LinkedList<String[]> ayGridData = m_pJyAnsData.GetGridData();
		if( ayGridData == null || ayGridData.size() < 1)
			return false;
		
		int nRow = ayGridData.size();
		for(int i = 0;i < nRow;i++)
		{
			String[] pRows = ayGridData.get(i);
			if( pRows == null || pRows.length < 2 )
				continue;
			
			YYBListInfo pYYB = new YYBListInfo();
			pYYB.m_cellIndex = pRows[0];
			pYYB.m_cellName = pRows[1];	
			m_ayYyb.add(pYYB.m_cellName);
			
			ExchangeDealAns.m_ayYYB.add(pYYB);
		}
		return true;
	}
	
	 boolean SetAccountType()
	{
		String strData = m_pJyAnsData.GetValueByName("accounttype");
		ExchangeDealAns.m_ayAccountType.clear();
		
		//格式: 英文名|中文名|英文名|中文名...
		String[] ayType = CZZSystem.split(strData, "|");
		if( ayType == null )
			return false;
		
		m_ayzhkind.clear();
		m_nTypeIndex = -1;
		
		// Items come in pairs, so an odd trailing item is ignored: "A|a|B|b|C" splits into 5 items
		// and gives 2 types, A and B.
		int nTypeCount = ayType.length/2;
		for(int i = 0;i < nTypeCount;i++)
		{
			AccountType pType = new AccountType();
			pType.EnName = ayType[i*2]; 
			pType.ChName = ayType[(i*2+1)];
			ExchangeDealAns.m_ayAccountType.add(pType);
			m_ayzhkind.add(pType.ChName);
		}
		return true;
	}
	
	 void OnReflush()
	{
	     //获取券商列表
		m_nZQGSIndex = -1;
		m_nYYBIndex = -1;
		m_nTypeIndex = -1;
		// The request carries this.hashCode so OnUpdateData can recognise its answer.
		mStrReq = ExchangeDealRequest.GetQSList(this.hashCode());
		m_strDlgMsg = "正在提交数据,请稍候...";
		RequestData("");
	}
	 
	 void OnLoadYYB()
	 {
		// Without a chosen broker, or with an empty broker list, no request is sent.
		if( m_nZQGSIndex < 0 || ExchangeDealAns.m_ayZQGS.size() < 1)
			return;		 
		
		GetYYBListData getYYBData = new GetYYBListData();
		ZQGSListInfo pZQGSInfo = ExchangeDealAns.m_ayZQGS.get(m_nZQGSIndex);
		getYYBData.m_nKey = this.hashCode();
		getYYBData.m_cellIndex = pZQGSInfo.m_cellIndex;
		
		mStrReq = ExchangeDealRequest.GetYYBList(getYYBData,null);
		m_strDlgMsg = "正在提交数据,请稍候...";
		RequestData("");
	 }
	 
	 void AddAccount()
	 {
		// Adding needs a loaded broker list and a chosen branch and account type; otherwise a
		// message box explains why nothing is sent.
		if( ExchangeDealAns.m_ayZQGS.size() < 1 || 
		    m_nYYBIndex < 0 || m_nTypeIndex < 0)
		{
			AfxMessageBox("没有相应的信息来添加账号！");
			return;
		}
		
		String strAccount = m_account.getText().toString();
		// An empty account field is refused before any request is built.
		if(strAccount == null || strAccount.length() < 1)
		{
			AfxMessageBox("账号不能为空！");
			return;
		}
		
		AddAccountData addData = new AddAccountData();
		addData.m_nKey = this.hashCode();
		YYBListInfo pYYBInfo = ExchangeDealAns.m_ayYYB.get(m_nYYBIndex);
		AccountType pTypeInfo = ExchangeDealAns.m_ayAccountType.get(m_nTypeIndex);
		
		// The request carries the type's English name and the branch id, not the names shown in
		// the spinners.
		addData.m_accountType = pTypeInfo.EnName;
		addData.m_cellIndex  = pYYBInfo.m_cellIndex;
		addData.m_account = strAccount;
		
			
		// Both passwords are read from each TztPassEdit's tag stored under tztpasstag, not from
		// its visible text; the communication password is read even when its row is hidden.
		addData.m_strPwd = m_password.getTag(R.string.tztpasstag).toString();
		addData.m_strCommPwd = m_commpass.getTag(R.string.tztpasstag).toString();
		mStrReq = ExchangeDealRequest.AddAccount(addData,null);
		m_strDlgMsg = "正在提交数据,请稍候...";
		RequestData("");
	 }
}
