/*
 * Presents a password-change screen where the intent's activity kind picks the password type, a
 * spinner lets the user switch type, and three edit fields collect old, new and confirmation
 * values. Choosing a type stores its code and refreshes, which relabels the field hints through
 * SetData and Sethint. On OK, CheckInputPW validates the fields, and onToolbarOk builds a request
 * keyed by this object's hash code and sends it. OnUpdateData accepts only replies carrying that
 * key, stores the reply message, and on success for the trading password saves the new one.
 */
package com.briradex.tzt.android.jybase;

import android.os.Bundle;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.briradex.R;
import com.briradex.tzt.android.base.CZZSystem;
import com.briradex.tzt.android.base.TActionState;
import com.briradex.tzt.android.base.TZTToolBarAction;
import com.briradex.tzt.android.widget.TztPassEdit;
import com.briradex.tzt.tztHtscStruct;

import java.util.LinkedList;

/**
 * 用户密码修改
 */
public class tztActivityJyUserpwd extends tztActivityjyBase
{
	/**
	 * Holds the old, new and confirm edit views at the kPwd_* indexes; null entries are skipped by
	 * every loop.
	 */
	LinkedList<TextView> TextViewArray = new LinkedList<TextView>();
	/**
	 * Hint text for each edit view, at the same indexes as TextViewArray; SetData fills it and
	 * Sethint applies it.
	 */
	LinkedList<String> m_titleArray = new LinkedList<String>();
	/**
	 * Current password type code, compared against values from CZZSystem.m_mapPwdType.
	 */
	int m_pwdtype = 0xFF00;
	/**
	 * Read by onToolbarOk: 0x4000 adds 0x0200 and 0x1000 adds 0x0100 to non-communication password
	 * types.
	 */
	public short m_nMarket = 0x1000;
	
	int kPwd_old = 0;
	int kPwd_new = 1;
	int kPwd_confirm = 2;
	/**
	 * Last valid index; loops use <= so three slots exist.
	 */
	int kPwd_end = kPwd_confirm;
	int residSpinner = 0; 

	Spinner m_sppwdtype;
	
	private AdapterView.OnItemSelectedListener mSpinnerSelect = new AdapterView.OnItemSelectedListener()
	{
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
		{
			// Maps the selected display name back to its type code, then the refresh relabels the
			// hints for that type.
			m_pwdtype = CZZSystem.m_mapPwdType.get(m_sppwdtype.getSelectedItem().toString());
			OnRefresh();
		}
		@Override
		public void onNothingSelected(AdapterView<?> parent)
		{
	       
		}
   };
   
	@Override
	public boolean OnKeyDownOkPress( View view )
	{
		return super.OnKeyDownOkPress( view );
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Defaults to 3807 when the intent carries no kind; 3807 and 3446 both give 0xFF00, and
		// unknown kinds keep the field's initial value.
		ActivityKind = getIntent().getIntExtra("tztActivityKind", 3807);
		switch( ActivityKind )
		{
			case 3807:
				m_pwdtype = 0xFF00;  //通讯密码
				break;
			case 3831:
				m_pwdtype = 0x0002;  //交易密码
				break;
			case 3833:
				m_pwdtype = 0x0004;  //服务密码
				break;
			case 3832:
				m_pwdtype = 0x0001;  //资金密码
				break;
			case 3446:
				m_pwdtype = 0xFF00;  //通讯密码
				break;
			default:
				break;
		}
		setContentView(R.layout.tzt_jy_modifypwd);
		//跟据适配器调整显示框
		residSpinner =  resSpinnerAdapter;
		AddToolBarItem( "确定", TZTToolBarAction.TZTTBAR_LOCATION_1, TZTToolBarAction.TZTTBAR_ACTION_YES );
		AddToolBarItem( "取消", TZTToolBarAction.TZTTBAR_LOCATION_6, TZTToolBarAction.TZTTBAR_ACTION_CANCEL );

		m_vklayout = (LinearLayout)findViewById(R.id.tztmodifypwdlayout);
		m_sppwdtype = (Spinner)findViewById(R.id.tzt_pwd_spinner_type);
		//标题栏
		for( int i=0; i<=kPwd_end; i++ )
		{
			TextViewArray.add( null );
			m_titleArray.add("");
		}
		//编辑框
		TextView oldEdit = (TextView)findViewById(R.id.tzt_pwd_edit_old);
		TextViewArray.set(kPwd_old, oldEdit);

		TextView newEdit = (TztPassEdit)findViewById(R.id.tzt_pwd_edit_new);
		TextViewArray.set(kPwd_new, newEdit);

		TextView confomEdit = (TztPassEdit)findViewById(R.id.tzt_pwd_edit_confirm);
		TextViewArray.set(kPwd_confirm, confomEdit);

		for( int i=kPwd_old; i<=kPwd_confirm; i++ )
		{
			TextView pCurView = TextViewArray.get(i);
			if( pCurView == null )
			{
				continue;
			}
			//////////键盘//////////////////////////////////////////////
			if(CZZSystem.g_VERSDK){
				pCurView.setInputType(InputType.TYPE_NULL);//无输入法键盘
				pCurView.setTag("NUM");
				pCurView.setOnFocusChangeListener(setOnEditFocusListener);
				pCurView.setOnClickListener(setOnEditClickListener);
			}
		}
		if (CZZSystem.g_VERSDK) {
			m_vklayout.setOnClickListener(setOnEditClickListener);
		}
		///////////键盘//////////////////
		
		//////////////////////////////////////////////
		String strlist = tztgetResources("tztpwdtypelist");
		// The resource holds type names separated by "|"; the loop selects the first name whose
		// mapped code equals m_pwdtype, else index 0.
		String strtypelist[] = CZZSystem.split(strlist, "|");
		int iSelect = 0;
		for( int i =0; i<= strtypelist.length - 1; i++ )
		{
			String pChar = strtypelist[i];
		   
			int iType = CZZSystem.m_mapPwdType.get( pChar );
			if( iType == m_pwdtype )
			{
				iSelect =i;
				break;
			}
		}
		ArrayAdapter<String> PwdTypeAdapter = new ArrayAdapter<String>(this, residSpinner, strtypelist);
		
		PwdTypeAdapter.setDropDownViewResource( android.R.layout.simple_spinner_dropdown_item);
		m_sppwdtype.setAdapter(PwdTypeAdapter);
        m_sppwdtype.setOnItemSelectedListener(mSpinnerSelect);
        // The selection is set after the listener is attached, so the listener can refresh with
        // the chosen type.
        m_sppwdtype.setSelection( iSelect );
        
        ///////////////////////////////////////
        
		OnRefreshUI(); //刷新界面
		
		TextView mLabelTitle = (TextView)this.findViewById( R.id.tzt_pwd_label_title );
		setTitle(mLabelTitle.getText().toString());
	}
	
	void Sethint()
	{
	
		// Call after SetData so the hints match the current type.
		for( int i=0; i< TextViewArray.size(); i++ )
		{
			TextView pCur = TextViewArray.get(i);
			if( pCur == null )
			{
				continue;
			}
		  
			pCur.setHint( m_titleArray.get(i) );
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.tztyesnomenu, menu);
		return super.onCreateOptionsMenu( menu );
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu)
	{
		return super.onPrepareOptionsMenu( menu );
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item )
	{
		switch( item.getItemId() )
		{
			// Menu entries reuse the toolbar handlers; every item returns true, unknown ones
			// included.
			case R.id.tzt_menu_yes: //确认
				onToolbarOk();
				break;
			case R.id.tzt_menu_no:
				onToolbarCancel();
				break;
			default:
				break;
		}
		
		return true;
	}
	
	@Override
	protected void onToolbarCancel()
	{
		onExit();
	}
	
	@Override
	protected void onToolbarOk()
	{
		if( CheckInputPW() )
		{
			ChangePWData changeData = new ChangePWData();
			changeData.m_OldPW = GetTextValue(kPwd_old);
			changeData.m_NewPW = GetTextValue(kPwd_new);
			// OnUpdateData compares this key so replies meant for other screens are ignored.
			changeData.m_nKey = hashCode();
			if( m_pwdtype == 0xFF00 ) // 通讯密码
			{
				changeData.m_nType = m_pwdtype;
			}
			else
			{
				if( m_nMarket == 0x4000 )
				{
					changeData.m_nType = 0x0200;
				}
				else if( m_nMarket == 0x1000 )
				{
					changeData.m_nType = 0x0100;
				}
				// Example: market 0x1000 with trading type 0x0002 gives 0x0100 | 0x0002 = 0x0102.
				changeData.m_nType = changeData.m_nType | m_pwdtype;
			}
			mStrReq = ExchangeDealRequest.GetChangePWData(changeData, "");
			if( ActivityKind == 4019 ) // 紫金: the host's zijin account, as 4018's query carries it
				mStrReq += "ZJAccount=" + tztHtscStruct.strZjAccount + "\r\n";

			// Dialog text shown while RequestData sends mStrReq.
			m_strDlgMsg = "正在提交修改,请稍候..";
			RequestData( null );
		}
	}
	
	@Override
	public boolean OnUpdateData( byte[] pData, TZTJYAnsData pJyAnsData, int nLen )
	{
		super.OnUpdateData( pData, pJyAnsData, nLen );
		// Returning false leaves replies without a value map, or with another screen's key,
		// unhandled here.
		if (m_pJyAnsData.HaveValueMap() < 0)
		{
			return false;
		}
		
		if (!m_pJyAnsData.IsIphoneKey(hashCode()))
		{// 判断是不是本界面的请求
			return false;
		}
		
		StopProcess();
		
		String strMsg = m_pJyAnsData.GetErrorMessage();
		m_strDlgMsg = strMsg;
		
		
		// A non-negative error number counts as success; only for the trading password (0x0002) is
		// the new value, read again from its field, saved.
		if( m_pJyAnsData.GetErrorNo() >= 0 )
		{
			// 修改交易密码时候
			if( m_pwdtype == 0x0002 )
			{
				// 修改成功
				ExchangeDealAns.SetAccountPassword(GetTextValue(kPwd_new));
			}
		}
		
		// With TRefreshMsg, OnRefreshUI skips the hint rebuild and passes straight to the base
		// class.
		m_Refresh = TActionState.TRefreshMsg;
		OnRefresh();
		
		return true;
	}
	
	@Override
	protected void OnRefreshUI()
	{
		// Hints are rebuilt only for TRefreshNone and TRefreshDealResult.
		switch( m_Refresh )
		{
			case TRefreshNone:
			case TRefreshDealResult:
			{
				SetData();
				Sethint();
				break;
			}
			default:
				break;
		}
		
		super.OnRefreshUI();
	}
	
	private void SetData()
	{
		String strType = "";
		// Unknown codes leave strType empty, so the hints become just the bare prefixes.
		switch( m_pwdtype )
		{
			case 0xFF00:
				strType += "通讯密码";
				break;
			case 0x0002:
				strType += "交易密码";
				break;
			case 0x0004:
				strType += "服务密码";
				break;
			case 0x0001:
				strType += "资金密码";
				break;
			default:
				break;
		}
		
		m_titleArray.set(kPwd_old, "旧的" + strType );
		m_titleArray.set(kPwd_new, "新的" + strType );
		m_titleArray.set(kPwd_confirm, "确认" + strType );
	}
	
	String GetTextValue( int iIndex )
	{
		// Returns "" for an out-of-range index or a null view, which CheckInputPW reports as
		// missing input.
		if( iIndex < 0 || iIndex > TextViewArray.size() )
		{
			return "";
		}
	   
		TextView pCurView = TextViewArray.get(iIndex);
		String strContent = "";
		if( pCurView == null )
		{
			strContent ="";
		}
		else
		{
			// Password fields hold their real value in the tztpasstag tag, which is used instead
			// of the displayed text when present.
			if (pCurView instanceof TztPassEdit && ((TztPassEdit)pCurView).getTag(R.string.tztpasstag) != null)
			{// 是密码框
				strContent = ((TztPassEdit)pCurView).getTag(R.string.tztpasstag).toString();
			}
			else
			{
				if (pCurView.getText() != null)
				{
					strContent = pCurView.getText().toString();
				}
			}
		}
		return strContent;
	}
	
	boolean CheckInputPW()
	{
		// 三个密码都不能为空
		String strOld = GetTextValue(kPwd_old);
		// Checks run old, new, confirm, then equality; the first failure shows a message box and
		// stops.
		if( strOld.length() <= 0 )
		{
			AfxMessageBox("请输入旧密码！");
			return false;
		}
		
		String strNew = GetTextValue(kPwd_new);
		if( strNew.length() <= 0 )
		{
			AfxMessageBox("请输入新密码！");
			return false;
		}
		
		String strConfirm = GetTextValue(kPwd_confirm);
		if( strConfirm.length() <= 0 )
		{
			AfxMessageBox("请输入确认密码！");
			return false;
		}
		
		// The comparison is exact and case-sensitive, so "abc" and "ABC" do not match.
		if( strNew.compareTo(strConfirm) != 0 )
		{
			AfxMessageBox("确认密码和新密码必须相同！");
			return false;
		}
		
		return true;
	}
}
