/*
 * Shows and edits the logged-in trading user's contact profile: name, mobile, email, street
 * address, province and city. onCreate loads a province/city ini asset into the two spinners and
 * then calls FlushPage, which sends a query request through RequestData. The reply comes back
 * through OnUpdateData, which leads to OnDealResult when the reply's action is "13". OnDealResult
 * copies the reply fields into m_DataArray and then into the views. onToolbarOk reads the views
 * back into m_DataArray, checks them and submits an update request. m_DataArray and TextViewArray
 * are parallel lists indexed by the kUser_* constants.
 */
package com.briradex.tzt.android.jybase;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.briradex.R;
import com.briradex.tzt.android.base.CYlsIniFile;
import com.briradex.tzt.android.base.CZZSystem;
import com.briradex.tzt.android.base.TActionState;
import com.briradex.tzt.android.base.TZTToolBarAction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

public class TztJYActivityUserInfo extends tztActivityjyBase
{
	TextView mLabelTitle;
	/**
	 * Views by kUser_* index. The province and city slots stay null because those values come from
	 * the spinners, so SetData and GetData skip them.
	 */
	LinkedList<TextView> TextViewArray = new LinkedList<TextView>();
	
	LinkedList<String> m_DataArray = new LinkedList<String>();
	ArrayList<String> m_ayProvince = new ArrayList<String>();
	ArrayList<String> m_ayCity = new ArrayList<String>();
	/**
	 * Maps each ini section (a province) to its key/value map, whose values are that province's
	 * city names.
	 */
	HashMap<String, HashMap<String, String>> m_ayMap = new HashMap<String, HashMap<String, String>>();
	
	/**
	 * List indices. kUser_end is the last index, so both lists get six slots (0 to 5).
	 */
	int kUser_Name = 0;
	int kUser_Mobile = 1;
	int kUser_Email = 2;
	int kUser_Add = 3;
	int kUser_Province = 4;
	int kUser_City = 5;
	int kUser_end = kUser_City;
	Spinner m_Province;
	Spinner m_City;
	/**
	 * Item layout for both spinner adapters, copied from the inherited resSpinnerAdapter in
	 * onCreate.
	 */
	int residSpinner = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tzt_jy_modifyuserinfo);
		residSpinner = resSpinnerAdapter;
		
		AddToolBarItem("修改",TZTToolBarAction.TZTTBAR_LOCATION_1,TZTToolBarAction.TZTTBAR_ACTION_UPDATE);

		this.AddToolBarItem("刷新",TZTToolBarAction.TZTTBAR_LOCATION_6,TZTToolBarAction.TZTTBAR_ACTION_REFRESH);
		
		mLabelTitle = (TextView)findViewById(R.id.tzt_user_label_title);
		
		m_Province = (Spinner) findViewById(R.id.tzt_user_spinner_province);
		m_City = (Spinner) findViewById(R.id.tzt_user_spinner_city);
		ActivityKind = this.getIntent().getIntExtra("tztActivityKind", 0);
		
		// Pre-fills both lists with kUser_end + 1 = 6 entries, because LinkedList.set throws for
		// an index that does not exist yet.
		for (int i=0;i<=kUser_end;i++)
		{
			TextViewArray.add(null);
			m_DataArray.add("");
		}
		
		TextViewArray.set(kUser_Name,	(TextView)findViewById(R.id.tzt_user_edit_name));
		TextViewArray.set(kUser_Mobile, (TextView)findViewById(R.id.tzt_user_edit_mobile));
		TextViewArray.set(kUser_Email,  (TextView)findViewById(R.id.tzt_user_edit_email));
		TextViewArray.set(kUser_Add, 	(TextView)findViewById(R.id.tzt_user_edit_add));
		
		
		m_ayProvince.clear();
		m_ayMap.clear();
		// If the asset is missing or empty, the province and city lists stay empty and both
		// spinners show nothing.
		byte []btContent = CZZSystem.getAssetsBytes("tzt_provincecity_cn.ini");
		if (btContent!=null&&btContent.length>0)
		{
			m_ayMap			= new HashMap<String, HashMap<String, String>>();
			CYlsIniFile pIniFile = new CYlsIniFile(btContent);
			m_ayProvince 	= pIniFile.m_aySection;
			m_ayMap     	= pIniFile.m_pMapValue;
			btContent         = null;
			pIniFile		= null;
		}
		
		ArrayAdapter<String> ProvinceAdapter = new ArrayAdapter<String>(this, residSpinner, m_ayProvince);
		ProvinceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		m_Province.setAdapter(ProvinceAdapter);
		
		// Fills the city spinner with the first province's cities so it has content before any
		// selection is made. The city order follows HashMap iteration, not the order in the file.
		if (m_ayProvince.size()>0)
		{
			String strProvince = m_ayProvince.get(0);
			HashMap<String, String> p_Citymap = new HashMap<String,String>();
			p_Citymap = m_ayMap.get(strProvince);
			String []strCity = new String[p_Citymap.size()];	
			p_Citymap.values().toArray(strCity);
			m_ayCity.clear();
					
			for (int i=0;i<strCity.length;i++)
			{
				String  strCityName = strCity[i];
				m_ayCity.add(strCityName);
			}
		}
		
		ArrayAdapter<String> CityAdapter = new ArrayAdapter<String>(this, residSpinner, m_ayCity);
		CityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		m_City.setAdapter(CityAdapter);
		
		// One listener serves both spinners, but it acts only on province changes.
		m_Province.setOnItemSelectedListener(mSpinnerSelect);
		m_City.setOnItemSelectedListener(mSpinnerSelect);
		
		this.setTitle(mLabelTitle.getText().toString());
		
		OnRefreshUI();
		FlushPage();
	}
	private AdapterView.OnItemSelectedListener   mSpinnerSelect = new AdapterView.OnItemSelectedListener()
	{
		@Override
		public void onItemSelected(AdapterView<?> arg0, View v, int arg2,
				long arg3)
		{
			// Tells the province spinner from the city spinner by hash code. City selections do
			// nothing.
			if (arg0.hashCode()==m_Province.hashCode())
			{
				String strProvince = m_Province.getSelectedItem().toString();
				HashMap<String, String> p_Citymap = new HashMap<String,String>();
				p_Citymap = m_ayMap.get(strProvince);
				String []strCity = new String[p_Citymap.size()];
				
				p_Citymap.values().toArray(strCity);
				m_ayCity.clear();
				
				// The city from the last server reply, used to reselect it after the list is
				// rebuilt. For example, if it equals the third city, iSelect becomes 2. With no
				// match, index 0 is selected. With duplicate names, the last match wins.
				String strData = m_DataArray.get(kUser_City);
			
				int iSelect = 0;
				for (int i=0;i<strCity.length;i++)
				{
					String  strCityName = strCity[i];
					m_ayCity.add(strCityName);
					
					if (strData != null && strData.length() > 0)
					{
						if (strCityName.compareTo(strData) == 0)
						{
							iSelect = i;
						}
					}
				}
				ArrayAdapter<String> CityAdapter = new ArrayAdapter<String>(TztJYActivityUserInfo.this, residSpinner, m_ayCity);
				CityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				m_City.setAdapter(CityAdapter);
				m_City.setSelection(iSelect);
			}
		}
		@Override
		public void onNothingSelected(AdapterView<?> arg0)
		{
			
		}
	};
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.tztyesnomenu,menu); 
		return super.onCreateOptionsMenu(menu);
	}
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) 
	{
		// The menu mirrors the toolbar: "yes" submits through onToolbarOk and "no" re-queries
		// through FlushPage.
		MenuItem itemYes=menu.findItem(R.id.tzt_menu_yes);
		MenuItem itemNo=menu.findItem(R.id.tzt_menu_no);
		itemYes.setTitle("修改");
		itemNo.setTitle("刷新");
		return super.onPrepareOptionsMenu(menu);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		switch(item.getItemId())
		{
		case R.id.tzt_menu_yes:
			onToolbarOk();
			break;
		case R.id.tzt_menu_no:
			FlushPage();
			break;
		}
		// Returns true for every item, including ones neither case handles.
		return true;
	}
	@Override
	protected void OnRefreshUI()
	{
		int nState = m_Refresh.ordinal();
		super.OnRefreshUI();
	}
	@Override
	public void FlushPage()
	{
		// The query reuses the update request type but fills in only the key, account, password
		// and account type "0". m_nKey is this.hashCode() so that OnUpdateData can match the reply
		// to this screen.
		JJPutAccountInfo_ZJ GetAccountInfo = new JJPutAccountInfo_ZJ();
		GetAccountInfo.m_nKey = this.hashCode();
		GetAccountInfo.m_Account = ExchangeDealAns.m_SysJyLoginData.m_account;
		GetAccountInfo.m_Password = ExchangeDealAns.m_SysJyLoginData.m_strPwd;
		GetAccountInfo.m_AccountType = "0";
		// The request text and progress message are stored in inherited fields before RequestData
		// is called with null.
		mStrReq	  = ExchangeDealRequest.JJGetAccountInfo_ZJ(GetAccountInfo,"");
		m_strDlgMsg = "正在查询数据,请稍候..";
		RequestData(null);
	}
	void SetData()
	{
		// Model to views. Null slots (province, city) are skipped.
		for (int i=0;i<TextViewArray.size();i++)
		{
			TextView pView = TextViewArray.get(i);
			if (pView!=null)
			{
				pView.setText(m_DataArray.get(i));
			}
		}
	}
	void GetData()
	{
		// Views to model, the reverse of SetData. Used just before building the update request.
		for (int i=0;i<TextViewArray.size();i++)
		{
			TextView pView = TextViewArray.get(i);
			if (pView!=null)
			{
				String strData = pView.getText().toString();
				m_DataArray.set(i,strData);
			}
		}
	}
	@Override
	protected void onToolbarOk()
	{
		// The mobile must be exactly 11 characters and the email must contain '@'. For example, a
		// 10-character mobile shows a message box and sends nothing.
		if(((EditText)findViewById(R.id.tzt_user_edit_mobile)).getText().toString().length()!=11)
		{
			AfxMessageBox("请输入正确的手机号");
		}
		else
		{
			if (!((EditText)findViewById(R.id.tzt_user_edit_email)).getText().toString().contains("@"))
			{
				AfxMessageBox("请输入正确的邮箱");
			}
			else
			{
				GetData();
				JJPutAccountInfo_ZJ PutAccountInfo = new JJPutAccountInfo_ZJ();
				PutAccountInfo.m_nKey = this.hashCode();
				PutAccountInfo.m_Account = ExchangeDealAns.m_SysJyLoginData.m_account;
				PutAccountInfo.m_Password = ExchangeDealAns.m_SysJyLoginData.m_strPwd;
				PutAccountInfo.m_AccountType = "0";
				
				PutAccountInfo.m_MobileCode = m_DataArray.get(kUser_Mobile);
				PutAccountInfo.m_EMail		= m_DataArray.get(kUser_Email);
				// Province and city come from the current spinner selections, not from
				// m_DataArray. The name is not sent.
				PutAccountInfo.m_Province   = m_Province.getSelectedItem().toString();
				PutAccountInfo.m_City       = m_City.getSelectedItem().toString();
		        PutAccountInfo.m_Street		= m_DataArray.get(kUser_Add);
				
				mStrReq	  = ExchangeDealRequest.JJPutAccountInfo_ZJ(PutAccountInfo,"");
				m_strDlgMsg = "正在提交数据,请稍候...";
				RequestData(null);
			}
		}
	}
	@Override
	public boolean OnUpdateData(byte[] pData,TZTJYAnsData pJyAnsData,int nLen)
	{
		// The do/while(false) lets each check break to the single return. bRet is true only for a
		// matching reply with no error.
		boolean bRet = false;
		super.OnUpdateData(pData, pJyAnsData,nLen);
		do 
		{
			// Ignores replies that HaveValueMap reports negative for, and replies whose key is not
			// this screen's hash code.
			if (m_pJyAnsData.HaveValueMap() < 0 )
			{
				break;
			}
			if (!m_pJyAnsData.IsIphoneKey(this.hashCode()))
			{
				break;
			}
			StopProcess();
			m_strDlgMsg = m_pJyAnsData.GetErrorMessage();
			// A negative error number shows the message as a toast. If IsExitError accepts the
			// number, OnNeedLoginout is also triggered.
			if (m_pJyAnsData.GetErrorNo() < 0)
			{
				m_Refresh = TActionState.TRefreshToast;
				OnRefresh();
				if (ExchangeDealRequest.IsExitError(m_pJyAnsData.GetErrorNo()))
				{
					OnNeedLoginout(ExchangeDealRequest.TradeErrorReturnBack);
				}
				break;
			}
			// Only action "13" triggers the deal-result refresh. Other successful replies return
			// true without updating the views.
			if (m_pJyAnsData.IsAction("13") == true)
			{
				m_Refresh = TActionState.TRefreshDealResult;
				OnRefresh();
			}
			bRet = true;
		} while (false);
		return bRet;
	}
	@Override
	protected boolean OnDealResult()
	{
		boolean bRet = false;
		super.OnDealResult();
		
		// A missing or empty Direction changes nothing and returns false. A value of 1 shows the
		// reply message. Any other value, including -1 for unparseable text, fills in the profile.
		String strData = m_pJyAnsData.GetValueByName("Direction");
		if (strData!=null&&strData.length()>0)
		{
			int iDirection = CZZSystem.Getint(strData, -1);
			if (iDirection == 1 )
			{
				bRet = true;
				AfxMessageBox(m_pJyAnsData.GetErrorMessage());
			}
			else
			{
				strData = m_pJyAnsData.GetValueByName("userName");
				m_DataArray.set(kUser_Name,strData);
				
				strData = m_pJyAnsData.GetValueByName("mobileNo");
				m_DataArray.set(kUser_Mobile,strData);
				
				strData = m_pJyAnsData.GetValueByName("email");
				m_DataArray.set(kUser_Email,strData);
				
				// The city is stored before the province is selected, so the province listener can
				// find and reselect it when it rebuilds the city list.
				strData = m_pJyAnsData.GetValueByName("city");
				m_DataArray.set(kUser_City,strData);
				
				strData = m_pJyAnsData.GetValueByName("state");
				m_DataArray.set(kUser_Province,strData);
				if (strData!=null&&strData.length()>0)
				{
					// Matches by exact string. With no match, the province selection is left as it
					// was.
					for (int i=0;i<m_ayProvince.size();i++)
					{
						String strProvince = m_ayProvince.get(i);
						if (strProvince.compareTo(strData)==0)
						{
							m_Province.setSelection(i);
							break;
						}
					}
				}
				
				strData = m_pJyAnsData.GetValueByName("street");
				m_DataArray.set(kUser_Add,strData);
				
				// Pushes all the collected fields into the text views at once.
				SetData();
				bRet = true;
			}
		}
		return bRet;
	}
}
