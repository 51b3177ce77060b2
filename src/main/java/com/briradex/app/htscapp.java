/*
 * A test screen that lets a user pick a function number from a spinner, fill in account, stock and
 * fund fields, and send them as one request to tztHtscDelegate. The button handler builds the
 * request as lines of name=value ending in CRLF, starting with the four-digit key taken from the
 * selected entry. The activity passes itself both as the Android activity and as the
 * CommHtscNotify callback, so any answer the delegate reports comes back to OnNotifyData, which
 * only logs it.
 */
package com.briradex.app;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.briradex.R;
import com.briradex.tzt.CommHtscNotify;
import com.briradex.tzt.tztHtscDelegate;

import java.util.LinkedList;

public class htscapp extends Activity implements CommHtscNotify {
	/**
	 * Kept so the anonymous listeners can pass this activity as the Toast context and as the
	 * delegate's activity; set in onCreate.
	 */
	Activity			instance = null;
	/**
	 * Callback handed to the delegate with every request; it is this activity, set in onCreate.
	 */
	private CommHtscNotify pDelete;
	
	EditText			m_AccountText;
	EditText			m_AccountCard;
	EditText			m_AccountType;
	EditText			m_TestDays;
	EditText			m_StockCode;
	EditText			m_StockMark;
	EditText			m_ZjFundCode;
	
	EditText			m_AccountPW;
	EditText			m_Mobile;
	
	ToggleButton		m_testuser;
	ToggleButton		m_blacktitle;
	
	
	Spinner				m_spinaction;
	/**
	 * Spinner entries; each starts with a four-digit function number followed by a hyphen and a
	 * label, and only those first four characters are sent.
	 */
	LinkedList<String>	m_dataArray = new LinkedList<String>();

	int					m_nSelAction = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tztmain);
		pDelete = this;
		instance = this;
		
		
		m_dataArray.add("3400-首页九宫格");
		m_dataArray.add("3410-大盘走势");
		m_dataArray.add("3453-场外基金");
		m_dataArray.add("3701-委托交易");
		m_dataArray.add("3404-我的自选");
		m_dataArray.add("3703-紫金理财");
		m_dataArray.add("3411-综合排名");
		m_dataArray.add("3408-个股查询");
		m_dataArray.add("3702-银证转帐");
		m_dataArray.add("3430-行情系统设置");
		m_dataArray.add("3431-服务器地址设置");
		m_dataArray.add("3201-用户登录");
		m_dataArray.add("3401-查询股票信息");
		m_dataArray.add("3831-密码修改");
		m_dataArray.add("3834-个人普通信息修改");
		m_dataArray.add("3829-交割单业务");
		m_dataArray.add("4018-紫金账户查询");
		m_dataArray.add("4019-紫金理财查询密码修改");
		m_dataArray.add("4065-紫金理财分红方式设置");
		m_dataArray.add("4017-紫金理财净值短信订阅");
		m_dataArray.add("4013-场外基金开户");
		m_dataArray.add("4014-场外基金登记");
		m_dataArray.add("4015-基金分红方式修改");
		m_dataArray.add("4011-基金资产查询");
		m_dataArray.add("3801-交易登录");
		m_dataArray.add("3802-交易登出");
		m_dataArray.add("4051-紫金理财认购");
		m_dataArray.add("4052-紫金理财申购");
		m_dataArray.add("4053-紫金理财赎回");
		m_dataArray.add("3429-系统配置");
		m_dataArray.add("3594-自选股数据");
		
		Button button = (Button) findViewById(R.id.testbtnOK);
		button.setOnClickListener(mBtnClick);

		m_AccountText = (EditText) findViewById(R.id.testaccount);
		m_AccountCard = (EditText) findViewById(R.id.testcardno);
		m_AccountPW = (EditText) findViewById(R.id.testcardnopass);
		m_AccountType = (EditText) findViewById(R.id.testaccounttype);
		m_TestDays = (EditText) findViewById(R.id.testuserdate);
		m_StockCode = (EditText) findViewById(R.id.teststockcode);
		m_StockMark = (EditText) findViewById(R.id.teststockmark);
		m_ZjFundCode = (EditText) findViewById(R.id.testzjfundcode);
		
		m_Mobile = (EditText) findViewById(R.id.testmobile);
		m_testuser = (ToggleButton) findViewById(R.id.testusertog);
		m_blacktitle = (ToggleButton) findViewById(R.id.testblacktog);	
		
		
		
		
		m_spinaction = (Spinner) findViewById(R.id.testactionlist);
		String[] ayAction = new String[m_dataArray.size()];
		m_dataArray.toArray(ayAction);
		ArrayAdapter<String> PwdTypeAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, ayAction);
		PwdTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		m_spinaction.setAdapter(PwdTypeAdapter);
		m_spinaction.setOnItemSelectedListener(mSpinnerSelect);
		m_nSelAction = 0;
		// Position 0 preselects the first entry, so an untouched spinner sends key 3400.
		m_spinaction.setSelection(m_nSelAction);
	}
	/**
	 * Selection changes are ignored here; the button handler reads the current item when it is
	 * clicked.
	 */
	private AdapterView.OnItemSelectedListener mSpinnerSelect = new AdapterView.OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?> arg0, View arg1,
				int arg2, long arg3) {
		}
		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
		}
	};

	private View.OnClickListener mBtnClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			String strkey = m_spinaction.getSelectedItem().toString();
			// For example "3701-..." gives key "3701"; an entry shorter than four characters shows
			// a toast and sends nothing.
			if(strkey.length()>=4)
				strkey = strkey.substring(0,4);
			else
			{
				Toast.makeText(instance, "请选择正确的功能",Toast.LENGTH_LONG).show();
				return ;
			}
			
			String strReq = "key="+strkey+"\r\n";
			strReq += "JYAccount="+m_AccountText.getText().toString()+"\r\n";
			strReq += "ZJAccount="+m_AccountCard.getText().toString()+"\r\n";
			strReq += "ZJAccountPW="+m_AccountPW.getText().toString()+"\r\n";
			
			String strTestDay = m_TestDays.getText().toString();
			// The Test and jyaccountkind=0 lines are added only when the days field is non-empty
			// and the test toggle is on; with kind 0 the delegate answers key 3201 without opening
			// the login screen.
			if(strTestDay!=null&&strTestDay.length()>0)
			{
				if(m_testuser.isChecked())
				{
					strReq += "Test="+strTestDay+"\r\n";
					strReq += "jyaccountkind=0\r\n";
				}
			}
			strReq += "Mobile="+m_Mobile.getText().toString()+"\r\n";
			strReq += "StockCode="+m_StockCode.getText().toString()+"\r\n";
			strReq += "StockMark="+m_StockMark.getText().toString()+"\r\n";
			strReq += "FundCode="+m_ZjFundCode.getText().toString()+"\r\n";
			strReq += "BlackTitle="+((m_blacktitle.isChecked())?1:0)+"\r\n";

			// The int result (1 when dispatched, -1 on error) is ignored; errors arrive instead
			// through OnNotifyData on pDelete.
			tztHtscDelegate.gethtscNotifyData(strReq,pDelete,instance);
		}
	};
	@Override
	public void OnNotifyData(String pData, int nLen) {
		String strData = new String(pData);
		Log.e("OnNotifyData", strData);
		return;
	}
}
