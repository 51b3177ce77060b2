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

import java.util.LinkedList;

//基金开户
public class  tztActivityJyFundOpen extends tztActivityjyBase {	
	EditText editaccount;
	//列表数据
	LinkedList<TextView>	TextViewArray=new LinkedList<TextView>();
	LinkedList<String>		m_dataArray=new LinkedList<String>();
	Spinner  m_fundopen;
	int 	 m_nSelOpenType=-1;
	String	 m_fundgsdm="";
	
	int	kFund_gsdm=0;//基金公司代码
	int	kFund_khtype=1;//户名类型
	int kFund_khaccount=2;//户名账户
	int kFund_end=kFund_khaccount;
	
	int residCenter=0;
	int residFooter=0;
	int residSpinner=0;
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityKind=getIntent().getIntExtra("tztActivityKind", 4013);
		setContentView(R.layout.tzt_jyfund_open);
		
		residCenter=R.drawable.tzttablegroupcellcenter;
		residFooter=R.drawable.tzttablegroupcellfooter;
		residSpinner = resSpinnerAdapter;
		
		SetTitle();
		AddToolBarItem("开户", TZTToolBarAction.TZTTBAR_LOCATION_1, TZTToolBarAction.TZTTBAR_ACTION_NEWUSER);//开户
	 	AddToolBarItem("返回", TZTToolBarAction.TZTTBAR_LOCATION_6, TZTToolBarAction.TZTTBAR_ACTION_CANCEL); //返回
					
	 	
	 	//开户类型
	 	m_fundopen=(Spinner)findViewById(R.id.tzt_fundopen_edit_type);
	 
	 	
	 	//初始化数据
		for (int i=0;i<=kFund_end;i++)
		{
			TextViewArray.add(null);
			m_dataArray.add("");
		}		
		
		TextViewArray.set(kFund_gsdm,(TextView)findViewById(R.id.tzt_fundopen_edit_code));//基金公司
		TextViewArray.set(kFund_khaccount,(TextView)findViewById(R.id.tzt_fundopen_edit_account));//基金账户
		
		//基金公司代码
		m_fundgsdm=getIntent().getStringExtra("tztFundGSDM");
		String fundgsmc=getIntent().getStringExtra("tztFundGSMC");
		m_dataArray.set(kFund_gsdm,fundgsmc);
		
		//开户类型  
		String[]  ayType=CZZSystem.split(getResources().getString(R.string.tztfundopenlist),"|");
		ArrayAdapter<String> PwdTypeAdapter = new ArrayAdapter<String>(this,residSpinner,ayType);
		PwdTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		m_fundopen.setAdapter(PwdTypeAdapter);
		m_fundopen.setOnItemSelectedListener(mSpinnerSelect);
		m_nSelOpenType = ActivityKind == 4014 ? 1 : 0;
		m_fundopen.setSelection(m_nSelOpenType);
		
		OnRefreshUI();
		
		TextView LabelTitle=(TextView)findViewById(R.id.tzt_fundopen_label_title);
		LabelTitle.setText(ActivityTitle);
		
	}
	
	void  GetData(){
		for (int i=0;i<TextViewArray.size();i++)
		{
			TextView pCur=TextViewArray.get(i);
			if (pCur!=null)
			{	
				m_dataArray.set(i,pCur.getText().toString());
			}
		}
		
	}

    @Override 
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.tztyesnomenu, menu);
        return super.onCreateOptionsMenu(menu);
    }
    
    @Override 
    public boolean onPrepareOptionsMenu(Menu menu) {
    	MenuItem itemYes  = menu.findItem(R.id.tzt_menu_yes);
    	MenuItem itemNo  = menu.findItem(R.id.tzt_menu_no);
    	
    	itemYes.setTitle("开户");
    	itemNo.setTitle("返回");
    	
    	return super.onPrepareOptionsMenu(menu);
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
        	case R.id.tzt_menu_yes://确认
        		onOpenFundAccount();//基金开户  
        		break;
        	case R.id.tzt_menu_no://取消
	        	onToolbarCancel();
	            break;
	        default:
	        	break;
        } 
        return true; 
    }
    
    
    @Override
    protected void   onToolbarCancel()
    {
    	onExit();
    }
   
    
    //基金自由开户  
    @Override
    protected  void  onOpenFundAccount(){
    	// sendRequest
    	if (m_fundgsdm==null||m_fundgsdm.length()<1)
    	{
    		AfxMessageBox("基金公司代码错误，请重新查询！");
    		return;
    	}
    	
		JJInZhuCeAccountData  zhucheData =new JJInZhuCeAccountData();
		zhucheData.m_nKey=hashCode();
		zhucheData.m_JJGSDM=m_fundgsdm;
		if (m_nSelOpenType==1)
		{
			zhucheData.m_ActionIn='\u0001';//指定户名
			String  nsAccount = TextViewArray.get(kFund_khaccount).getText().toString();
			if (nsAccount!=null&&nsAccount.length()>0)
			{
				zhucheData.m_JJTADM=nsAccount;
			}
		}
		else
		{
			zhucheData.m_ActionIn='\0';//自由开户
		}
		
    	mStrReq=ExchangeDealRequest.JJInZhuCeAccount(zhucheData,"");
		
    	m_strDlgMsg = "正在提交系统,请稍候..";
    	RequestData(null);
    	
    }
    
    //处理spinner的点击事件
    private Spinner.OnItemSelectedListener mSpinnerSelect = new Spinner.OnItemSelectedListener() 
    {
		public void onItemSelected(AdapterView<?> parent, View v, int position, long id) 
		{
			m_nSelOpenType = m_fundopen.getSelectedItemPosition();
			if (m_nSelOpenType == 1)//指定户名
			{
				LinearLayout  layoutaccount=(LinearLayout)findViewById(R.id.tzt_fundopen_layout_account);
				layoutaccount.setEnabled(true);
				layoutaccount.setVisibility(View.VISIBLE);
				m_vklayout = layoutaccount;
	    		
	    		editaccount=(EditText) findViewById(R.id.tzt_fundopen_edit_account);
				if (CZZSystem.g_VERSDK)
				{
					editaccount.setInputType(InputType.TYPE_NULL);
					editaccount.setTag("NUM");
					editaccount.setOnFocusChangeListener(setOnEditFocusListener);
					editaccount.setOnClickListener(setOnEditClickListener);
							
				}
				
	    		LinearLayout layouttype = (LinearLayout)findViewById(R.id.tzt_fundopen_layout_type);
	    		layouttype.setBackgroundResource(residCenter);
				}
			else//自由开户
			{
				LinearLayout layoutaccount = (LinearLayout)findViewById(R.id.tzt_fundopen_layout_account);
	    		layoutaccount.setEnabled(false);
	    		layoutaccount.setVisibility(View.INVISIBLE);
				
	    		LinearLayout layouttype = (LinearLayout)findViewById(R.id.tzt_fundopen_layout_type);
	    		layouttype.setBackgroundResource(residFooter);
			}
			
		}
		public void onNothingSelected(AdapterView<?> arg0) 
		{	
		}
	};
	
    
	@Override
	public boolean OnUpdateData(byte[] pData,TZTJYAnsData pJyAnsData,int nLen)
	{
		super.OnUpdateData(pData, pJyAnsData, nLen);
		
		//判断是否是自己的包
	    if (m_pJyAnsData.HaveValueMap()<0)
	    {
	    	return false;
	    }
	    
	    if (!m_pJyAnsData.IsIphoneKey(hashCode()))
	    {
	    	return false;
	    }
	    
	    StopProcess();

		String  strMsg=m_pJyAnsData.GetErrorMessage();
		m_strDlgMsg = strMsg;
		if (m_pJyAnsData.GetErrorNo()<0)
		{
			if (ExchangeDealRequest.IsExitError(m_pJyAnsData.GetErrorNo()))//重新登录
        	{
        		OnNeedLoginout(ExchangeDealRequest.TradeErrorReturnBack);
        	}
			
			m_Refresh=TActionState.TRefreshToast;
			OnRefresh();
    		return false;
		}
		else
		{
			m_Refresh=TActionState.TRefreshMsg;
			OnRefresh();
			return true;
		}
		
	}
	
	//刷新界面数据
	@Override
	protected void OnRefreshUI() {
		switch(m_Refresh)
		{
			case TRefreshDealResult://处理结果
			case TRefreshNone:
				SetData();
					break;
			default:
				break;
		}
		super.OnRefreshUI();
	}
	
	
	//处理结果
	@Override
	protected boolean OnDealResult(){
		return super.OnDealResult();
	}
	
	private void  SetData()
	{
		//初始化数据
		for (int i=0;i<TextViewArray.size();i++)
		{
			TextView pCur=TextViewArray.get(i);
			if (pCur!=null)
			{	
				pCur.setText(m_dataArray.get(i));
			}
		}		
			
	}
	
	//关于确定按钮按下
	@Override
	public boolean OnKeyDownOkPress(View pView)
	{
		return super.OnKeyDownOkPress(pView);
	}

}
