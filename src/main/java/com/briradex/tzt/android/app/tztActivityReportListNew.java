/*
 * Shows a tappable list of menu entries read from a resource string and routes each tap to another
 * screen through TZTUIBaseVCMsg.OnMsg. onCreate picks the resource name from the activity kind or
 * the "ListName" extra, then loads the list text into m_strList. OnRefreshUI splits that text into
 * rows and binds them to the ListView. The click listener reads the row's TAG and passes it to
 * onReportListClick, which unpacks kind-1511 tags before onDealReportListClick chooses the message
 * to send.
 */
package com.briradex.tzt.android.app;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.briradex.R;
import com.briradex.tzt.android.base.CZZSystem;
import com.briradex.tzt.android.base.TZTToolBarAction;
import com.briradex.tzt.android.base.TZTUIBaseVCMsg;
import com.briradex.tzt.android.base.TztLog;
import com.briradex.tzt.android.structs.StockUserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class tztActivityReportListNew extends tztActivityTztHqBase
{
	/**
	 * Raw list text: "|"-separated entries, the first two skipped, each entry being
	 * comma-separated fields.
	 */
	String m_strList			= "";
	String m_strListName		= ""; 
	
	ListView mList;
	
	/**
	 * Row count used to pad the list with blank rows; -1 until onCreate sets it.
	 */
	private int mScreenRow = -1;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tzt_infolist);
		mList	= ((ListView) findViewById(R.id.tzt_il_listview));
		
		ActivityKind = getIntent().getIntExtra("tztActivityKind",3407);
		
		m_strListName = getIntent().getStringExtra("ListName");
		
		// About one row per 50 pixels of screen height, e.g. 800 / 50 = 16.
		mScreenRow = CZZSystem.m_screenHeight/50;
		
		String toobarStr = tztgetResources("tzttoolbarjyhq");
		AddToolBarItem(toobarStr,TZTToolBarAction.TZTTBAR_LOCATION_1,TZTToolBarAction.TZTTBAR_ACTION_NULL_GRAY);
		
		// For kind 1511 the extra holds "title,resourceName,..." and needs at least three fields;
		// with fewer, the extra is used as the resource name unchanged. Any other kind, or an
		// empty extra, falls back to "tzt<kind>list".
		if ((1511 == ActivityKind)&&(null!=m_strListName)&&(m_strListName.length()>0))
		{
			String[] ayList = CZZSystem.split(m_strListName, ",");
			if (null!=ayList&& (ayList.length>=3))
			{
				ActivityTitle 	= ayList[0];
				m_strListName 	= ayList[1];
			}
		}
		else
		{
			m_strListName = "tzt" + ActivityKind + "list";
		}
		
		m_strList =  tztgetResources(m_strListName);

		OnRefreshUI();
		SetTitle();
	}
		
	@Override
	protected void OnRefreshUI()
	{
		switch(m_Refresh){
			case TRefreshNone:
			case TRefreshDealResult: 
			{
				String strList = m_strList;
				// Kind 3429 gets two extra log entries when logging is on.
				if(ActivityKind == 3429 && TztLog.m_blog){
					strList+=("显示日志,3595|清空日志,3596|");
				}
			
				if (null==strList || strList.length()<=0) 
					return;
				
				String[] ayList = CZZSystem.split(strList,"|");
				if(null==ayList || ayList.length<3)
					return;

				// 填数据
				List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
				Map<String, Object> map = null;
				String[] ayValue;
				
				int i;
				// Entries start at index 2, and an entry needs at least two comma fields or it is
				// skipped.
				for (i=2; i<ayList.length; i++) {
					String strCol = ayList[i];
					ayValue = CZZSystem.split(strCol,",");
					if (ayValue.length<=1)
						continue;
					map = new HashMap<String, Object>();
					map.put("TITLE", 	ayValue[0]);	
					// 填TAG
					if( 1511 == ActivityKind){
						// Kind 1511 keeps the whole entry as the tag, so onReportListClick can
						// read its third field as the message type.
						map.put("TAG",	strCol);	
					}
					else{
						map.put("TAG",	ayValue[1]);									
					}
					list.add(map);
				}
				// 再填空记录，为了使ListView性显示完整
				for(i=ayList.length; i<mScreenRow; i++)
				{
					map = new HashMap<String, Object>();
					map.put("TITLE", 	"");				
					map.put("TAG",		"");				
					list.add(map);
				}
				
				SimpleAdapter adapter = new SimpleAdapter(
						this,
						list,
						R.layout.tzt_list_item_1,
						new String[]{"TITLE"},
						new int[] {R.id.tzt_list_item_1_text});
				mList.setAdapter(adapter);
				mList.setOnItemClickListener(mItemClick);
				break;
			}			

			default:
				break;
		}
		super.OnRefreshUI();
	}
	
	void onDealReportListClick(int nActivityType,String strTag,String strTitle)
	{
		if (nActivityType == 3411){
			TZTUIBaseVCMsg.OnMsg(3407, strTag,5);
		}
		else if (nActivityType == 3453){
			if( "3462".equals(strTag) )
			{
				TZTUIBaseVCMsg.OnMsg(3462, strTag,5);
			}
			else{
				TZTUIBaseVCMsg.OnMsg(3407, strTag,5);
			}
		}
		else if (nActivityType == 3410){

			// The 3410 tags use "market@code" form; a tag without "@" is read as a message number.
			if (null==strTag || strTag.length()<=0)
				return;

			StockUserInfo pStock= new StockUserInfo();
			
			int iDef = strTag.indexOf("@");
			pStock.m_ciStockCode.m_cCodeType = 0;
			if (iDef >= 0) {
				String strMarket = strTag.substring(0,iDef).toUpperCase();
				// Getint falls back to 0, and a zero market type leaves the tap ignored.
				pStock.m_ciStockCode.m_cCodeType = (short)CZZSystem.Getint(strMarket,0);
				pStock.m_ciStockCode.m_cCode = strTag.substring(iDef+1);

				if (pStock.m_ciStockCode.m_cCodeType != 0){
					pStock.m_cStockName = strTitle;
					pStock.m_l5DayVol = 0;
					pStock.m_lPrevClose = 0;
					TZTUIBaseVCMsg.OnMsg(3401, pStock,1);
				}
			}
			else {
				short nMsgType = (short)CZZSystem.Getint(strTag,0);
				TZTUIBaseVCMsg.OnMsg(nMsgType, 0,0);
			}
		}
		else if(nActivityType == 3429){
	    	if(strTag!=null && strTag.length()>0){
	    		short nMsgType = (short)CZZSystem.Getint(strTag,0);        			
				TZTUIBaseVCMsg.OnMsg(nMsgType, strTitle,5);
	    	}
		}
		else {
			TZTUIBaseVCMsg.OnMsg(nActivityType, strTag, 5);
		}
	}
	
	public void onReportListClick(String strTag,String strTitle)
	{
		// Kind-1511 tags are whole entries "title,name,type"; the third field decides the target
		// message.
		if (1511 == ActivityKind)
		{
			if ((null!=strTag)
				&&(strTag.length()>0))
			{
				String[] ayList = CZZSystem.split(strTag, ",");
				if (null!=ayList&& (ayList.length>=3))
				{
					String strMsgType	= ayList[2];
					
					short nMsgType = (short)CZZSystem.Getint(strMsgType,0);
					
					if (1511 == nMsgType)// 当前页面
					{
						// A nested 1511 entry is resent with the full tag so the next list can
						// parse it the same way.
						TZTUIBaseVCMsg.OnMsg(nMsgType, strTag, 5); 
					}
					else
					{
						// Other types receive only the first two fields joined by a comma.
						String strData = ayList[0] + ","+ayList[1];
						onDealReportListClick(nMsgType,strData,strTitle);
					}
				}
			}
		}
		else
		{
			onDealReportListClick(ActivityKind,strTag,strTitle);
		}
	}
	
	/*************************************************/
	/** 
	 * 消息响应
	 * */
	private AdapterView.OnItemClickListener mItemClick = new AdapterView.OnItemClickListener(){
		@Override
		public void onItemClick(AdapterView<?> l, View v, int position,
				long id) {
			if (null!=l&&null!=v){
				Map<String,Object> map = (Map<String,Object>)l.getItemAtPosition(position);
				String strTag = map.get("TAG").toString();
				// Blank padding rows have an empty TAG, so taps on them do nothing.
				if (strTag.equals("")) 
					return ;
				
				String strTitle = map.get("TITLE").toString();
				onReportListClick(strTag,strTitle);
			}
		}
	};
}
