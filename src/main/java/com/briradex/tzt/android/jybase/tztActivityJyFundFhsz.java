/*
 * Shows one fund's code, name and current setting text, taken from the launching Intent, and lets
 * the user pick a new option from a spinner filled from a "|"-separated string resource. onCreate
 * loads the parallel lists m_fhszedit and m_dataArray, and SetData copies the values into the
 * views. onToolbarOk, reached from the toolbar or the yes menu item, checks the stored codes,
 * builds a JJFHTypeChange and calls RequestData. OnUpdateData accepts only answers tagged with
 * this activity's hashCode and shows the server message.
 */
package com.briradex.tzt.android.jybase;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.briradex.R;
import com.briradex.tzt.android.base.CZZSystem;
import com.briradex.tzt.android.base.TActionState;
import com.briradex.tzt.android.base.TZTToolBarAction;

import java.util.LinkedList;

public class tztActivityJyFundFhsz extends tztActivityjyBase {
	
    /**
     * Views indexed by the kFund_* constants; slot kFund_fhfs stays null because that choice uses
     * the spinner, so GetData and SetData skip it.
     */
    LinkedList<TextView>m_fhszedit=new LinkedList<TextView>();
    LinkedList<String> m_dataArray=new LinkedList<String>();
    Spinner m_fundfhfs;
    String m_fundgsdm="";
    /**
     * Spinner position of the chosen option; -1 until onCreate sets 0, then overwritten by the
     * listener on each selection.
     */
    int m_nSelFHType=-1;
    
    int kFund_code=0;
    int kFund_fhfs=1;
    int kFund_dqsz=2;
    int kFund_name=3;
    /**
     * Last valid index, so both lists hold kFund_end+1 = 4 slots.
     */
    int kFund_end=kFund_name;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityKind = this.getIntent().getIntExtra("tztActivityKind", 4015);
		setContentView(R.layout.tzt_jyfund_fhsz);
		
		AddToolBarItem("更改", TZTToolBarAction.TZTTBAR_LOCATION_1,TZTToolBarAction.TZTTBAR_ACTION_UPDATE);
		AddToolBarItem("", TZTToolBarAction.TZTTBAR_LOCATION_2,TZTToolBarAction.TZTTBAR_ACTION_NULL);
		AddToolBarItem("", TZTToolBarAction.TZTTBAR_LOCATION_3,TZTToolBarAction.TZTTBAR_ACTION_NULL);
		AddToolBarItem("", TZTToolBarAction.TZTTBAR_LOCATION_4,TZTToolBarAction.TZTTBAR_ACTION_NULL);
		AddToolBarItem("", TZTToolBarAction.TZTTBAR_LOCATION_5,TZTToolBarAction.TZTTBAR_ACTION_NULL);
		AddToolBarItem("返回", TZTToolBarAction.TZTTBAR_LOCATION_6,TZTToolBarAction.TZTTBAR_ACTION_CANCEL);

		m_fundfhfs=(Spinner)this.findViewById(R.id.tzt_fhsz_edit_fhfs);
		// Pads both lists to full size first, so the set(index, …) calls below do not throw
		// IndexOutOfBoundsException.
		for(int i=0;i<=kFund_end;i++)
		{
			m_fhszedit.add(null);
			m_dataArray.add("");

		}

		m_fhszedit.set(kFund_code, (TextView)this.findViewById(R.id.tzt_fhsz_edit_code));
		m_fhszedit.set(kFund_dqsz, (TextView)this.findViewById(R.id.tzt_fhfs_edit_dqsz));
		m_fhszedit.set(kFund_name, (TextView)this.findViewById(R.id.tzt_fhfs_edit_name));
		
		String fundcode=this.getIntent().getStringExtra("tztFundCode");
		m_fundgsdm=this.getIntent().getStringExtra("tztFundGSDM");
		String fundname=this.getIntent().getStringExtra("tztFundName");
		String fundfhtype=this.getIntent().getStringExtra("tztFundFhtype");
		m_dataArray.set(kFund_code,fundcode);
		m_dataArray.set(kFund_dqsz,fundfhtype);
		m_dataArray.set(kFund_name,fundname);
		
		String[]ayType=CZZSystem.split(getResources().getString(R.string.tztfundfhfslist), "|");
		ArrayAdapter<String>PwdTypeAdapter=new ArrayAdapter<String>(this,resSpinnerAdapter,(ayType));
		
		PwdTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		m_fundfhfs.setAdapter(PwdTypeAdapter);
		m_fundfhfs.setOnItemSelectedListener(mSpinnerSelect);
		m_nSelFHType=0;
		m_fundfhfs.setSelection(m_nSelFHType);
		// Fills the text views from m_dataArray only when m_Refresh is TRefreshNone or
		// TRefreshDealResult.
		OnRefreshUI();
		
		TextView LabelTitle=(TextView)findViewById(R.id.tzt_fhsz_label_title);
		this.setTitle(LabelTitle.getText().toString());
	}
	
	/**
	 * Copies the current text of each non-null view back into m_dataArray at the same index.
	 */
	void GetData()
	{
		for(int i=0;i<m_fhszedit.size();i++)
		{
			TextView pCur=m_fhszedit.get(i);
			if(pCur!=null)
				m_dataArray.set(i,pCur.getText().toString());
		}
	}
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	getMenuInflater().inflate(R.menu.tztyesnomenu,menu);
    	return super.onCreateOptionsMenu(menu);
	}
	@Override
	public boolean onPrepareOptionsMenu(Menu menu)
	{
		MenuItem itemYes = menu.findItem(R.id.tzt_menu_yes);
		MenuItem itemNo = menu.findItem(R.id.tzt_menu_no);
		itemYes.setTitle("更改");
		itemNo.setTitle("返回");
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
		// Returns true even for unhandled ids, without passing them to the base class.
		return true;
    }
    
    protected void onToolbarCancel()
    {
    	onExit();

    }
    protected void onToolbarOk()
    {
		// The code comes from m_dataArray, the value loaded in onCreate, not from the view at this
		// point.
		String nsCode=m_dataArray.get(kFund_code);
		// Codes shorter than six characters are rejected and no request is sent; "1234" stops
		// here.
		if(nsCode.length()<6)
		{
			AfxMessageBox("输入基金代码不正确！");
			return ;
		}
		if(m_fundgsdm==null || m_fundgsdm.length()<1 )
		{
			AfxMessageBox("基金公司代码错误，请重新查询！");
			return ;			
			
		}
		JJFHTypeChange FHType=new JJFHTypeChange();
		// The spinner position is cast to char as a raw value, so position 2 becomes the char with
		// value 2, not the digit '2'.
		FHType.m_cFHType=(char)m_nSelFHType;
		FHType.m_cChangeType=(char)-1;
		// Tags the request with this object's hashCode; OnUpdateData compares against the same
		// value to skip answers for other screens.
		FHType.m_nKey=hashCode();
		FHType.m_FundCode=nsCode;
		FHType.m_JJGSDM=m_fundgsdm;
		mStrReq=ExchangeDealRequest.JJFHTypeChange(FHType, "");
		m_strDlgMsg="正在提交更改,请稍候..";
    	RequestData(null);
    }

	@Override
	public boolean OnUpdateData(byte[] pData,TZTJYAnsData pJyAnsData,int nLen) {
		super.OnUpdateData(pData,pJyAnsData,nLen);
		// Returns false without stopping the progress display when the answer has no value map or
		// carries another key.
		if(m_pJyAnsData.HaveValueMap()<0)
			return false;
		if(m_pJyAnsData.IsIphoneKey(hashCode())==false)
			return false;
	    StopProcess();
		String strMsg=m_pJyAnsData.GetErrorMessage();
		
		m_strDlgMsg=strMsg;
		// A negative error number means failure; an exit error also triggers the logout path, and
		// the message is still shown as a toast.
		if(m_pJyAnsData.GetErrorNo()<0)
		{
			if(ExchangeDealRequest.IsExitError(m_pJyAnsData.GetErrorNo()))
				OnNeedLoginout(ExchangeDealRequest.TradeErrorReturnBack);
			
			m_Refresh=TActionState.TRefreshToast;
			OnRefresh();
			return false;
		}
		m_Refresh=TActionState.TRefreshMsg;
		OnRefresh();
		return true;
	}
	@Override
	protected void OnRefreshUI()
	{
		switch(m_Refresh)
		{
		case TRefreshNone:
		case TRefreshDealResult:
			SetData();
			break;
		default:
			break;
		}
		
		super.OnRefreshUI();
	}
	@Override
	protected boolean OnDealResult()
	{
		return super.OnDealResult();
	}
	
	/**
	 * Inverse of GetData: copies each m_dataArray entry into its view, skipping the null spinner
	 * slot.
	 */
	private void SetData()
	{
		for(int i=0;i<m_fhszedit.size();i++)
		{
			TextView pCur=m_fhszedit.get(i);
			if(pCur!=null)
				pCur.setText(m_dataArray.get(i));
		}
	}

    private  AdapterView.OnItemSelectedListener mSpinnerSelect=new AdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
			// remember the chosen dividend type for the change request
			m_nSelFHType=position;
		}
		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
			
		}
	};
}
