/*
 * Base activity for the quote chart screens. ActivityKind chooses the options menu, the toolbar
 * buttons and whether the picker spinners are filled. Menu selections and toolbar actions are sent
 * to handlers such as onTrade, onF10 or the zoom commands. Subclasses supply chart data and
 * commands through protected hooks that return empty results here: the tech list, the current
 * index and K-line type, and menu messages. The index/cycle picker exists twice, as a dialog and
 * as a popup. Both fill two spinners from GetTechArray and preselect the current values, and only
 * the popup's OK button sends the choice back through OnTechMenuMsg.
 */
package com.briradex.tzt.android.app;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.briradex.R;
import com.briradex.tzt.android.base.CZZHsStruct;
import com.briradex.tzt.android.base.CZZSystem;
import com.briradex.tzt.android.base.CommNotify;
import com.briradex.tzt.android.base.TZTToolBarAction;
import com.briradex.tzt.android.base.TztLog;
import com.briradex.tzt.android.hqbase.CUserStock;
import com.briradex.tzt.android.structs.CodeInfo;
import com.briradex.tzt.android.structs.DataHead;
import com.briradex.tzt.tztHtscStruct;

import java.util.ArrayList;

public class tztActivityTztHqBase extends tztActivityBaseDialog implements CommNotify {

	/**
	 * adapterCycle is bound to list 0 of GetTechArray and adapterIndex to list 1. They are fields
	 * because the popup's OK listener reads them after OnCreateCycleIndex returns.
	 */
	ArrayAdapter<String> adapterCycle = null;
	ArrayAdapter<String> adapterIndex = null;
	/**
	 * Holds the popup that is open now, so it can be dismissed before another is shown or when a
	 * button is pressed.
	 */
	PopupWindow ciPop = null;
	
	/**
	 * Only R.id.tzt_ab_cycleindex is built here; every other dialog id goes to the parent.
	 */
	protected Dialog onCreateDialog(int id){

		Dialog dialog = null;
		switch(id){
		case R.id.tzt_ab_cycleindex:
			View textDialogView = LayoutInflater.from(this).inflate(R.layout.tzt_tech_cycleindex_spinner, null);
			Spinner s1 = (Spinner) textDialogView.findViewById(R.id.tzt_ci_spinner1);
			Spinner s2 = (Spinner) textDialogView.findViewById(R.id.tzt_ci_spinner2);

			TextView ci1 = (TextView)textDialogView.findViewById(R.id.tzt_ci_text1);
			TextView ci2 = (TextView)textDialogView.findViewById(R.id.tzt_ci_text2);

			// The spinners are filled only for kind 3402 and only when the subclass returns a tech
			// array; otherwise the dialog shows them empty.
			if(ActivityKind == 3402){
				ArrayList<ArrayList<String>> mapAy = GetTechArray();
			
				if(mapAy != null) {

					// mapAy needs at least two lists: index 0 feeds the first spinner and index 1
					// the second.
					ArrayList<String> listIndex = mapAy.get(0);
					adapterCycle = new ArrayAdapter<String>(this, resSpinnerAdapter, listIndex);
					adapterCycle.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					s1.setAdapter(adapterCycle);

					ArrayList<String> listCycle = mapAy.get(1);
					adapterIndex = new ArrayAdapter<String>(this, resSpinnerAdapter, listCycle);
					adapterIndex.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					s2.setAdapter(adapterIndex);

					ArrayList<String> indexArray = mapAy.get(0);
					ArrayList<String> cycleArray = mapAy.get(1);
					// Each spinner selects the first exact string match and keeps position 0 when
					// nothing matches. For example, list [A, B, C] with current value B selects 1,
					// and the base stubs' "" selects 0.
					int indexValue = 0, cycleValue = 0;
					for(int i=0; i<indexArray.size(); i++){
						String item = indexArray.get(i);
						if(item.toString().compareTo(GetTechIndex())==0){
							indexValue = i;
							break;
						}
					}
					for(int i=0; i<cycleArray.size(); i++){
						String item = cycleArray.get(i);
						if(item.toString().compareTo(GetPKLineType())==0){
							cycleValue = i;
							break;
						}
					}
					s1.setSelection(indexValue);
					s2.setSelection(cycleValue);
				}
			}	
			
			// On the light background the two labels lose their background drawables.
			if(CZZSystem.g_bBlackBg == false){
				ci1.setBackgroundDrawable(null);
				ci2.setBackgroundDrawable(null);
			}						
			// Both button listeners have empty bodies, so a press on either only closes the dialog
			// without sending a choice.
			dialog = new AlertDialog.Builder(this)
			.setTitle("请选择指标和周期").setView(textDialogView)
			.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
				}
			})
			.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
			}).create();
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}

	/**
	 * No-op and empty defaults; subclasses such as tztActivityTechHor override these to reach
	 * their drawer.
	 */
	protected void OnMenuMsg(short nID){}
	protected String GetTechIndex() {return "";}
	protected String GetPKLineType(){return "";}
	protected void OnTechMenuMsg(String strMenu){}
	protected ArrayList<ArrayList<String>> GetTechArray() {return null;}	

	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// Resets the global CZZSystem.m_nScrollMsg to 0 each time one of these screens is created.
		int m_nScrollMsg = CZZSystem.m_nScrollMsg ;
		CZZSystem.m_nScrollMsg = 0;
	}

	public void OnUpdateData(byte []content, DataHead head,int handle){
	}

	public void RequestData(CodeInfo code){

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu){
		MenuInflater inflater = getMenuInflater();
		// Each listed kind inflates its own menu resource; any other kind adds nothing here and
		// relies on super.
		if(ActivityKind == 3401){
			inflater.inflate(R.menu.tztactivitytztbasemenu_trend, menu);
		}
		else if(ActivityKind == 3402){
			inflater.inflate(R.menu.tztactivitytztbasemenu_tech, menu);
		}
		else if(ActivityKind == 3418 || ActivityKind == 3419){
			inflater.inflate(R.menu.tztactivitytztbasemenu_newprice, menu);
		}

		return super.onCreateOptionsMenu(menu);

	}

	@Override
	protected void onOption(){
		super.onOption();
		// The toolbar's option action opens the menu by triggering the tzt_ab_options item on
		// mMenu.
		mMenu.performIdentifierAction(R.id.tzt_ab_options, 0);
	}

	public boolean onPrepareOptionsMenu(Menu menu){

		// Slot 0 holds the self-stock item to hide. Slot 1 holds the screen-switch item, set only
		// for codes that MakeOutFund accepts.
		MenuItem[] deleItem = new MenuItem[2];
        MenuItem showItem;


		// If the stock is already in the user list, the add item is hidden and the remove item is
		// shown; otherwise, including when there is no stock, it is the reverse.
		if(m_pStock != null && CUserStock.InUserStock(m_pStock)){
			deleItem[0] = menu.findItem(R.id.tzt_ab_inselfstock);
            showItem = menu.findItem(R.id.tzt_ab_outselfstock);
		}
		else{
			deleItem[0] = menu.findItem(R.id.tzt_ab_outselfstock);
           showItem = menu.findItem(R.id.tzt_ab_inselfstock);
		}

		if(m_pStock != null && CZZHsStruct.MakeOutFund(m_pStock.m_ciStockCode.m_cCodeType))
		{
			deleItem[1] = menu.findItem(R.id.tzt_ab_screenswitch);
		}

		// When not in root mode and tztActivityManager.g_htDelegate is set, the index entry is
		// disabled but stays visible.
		if(tztHtscStruct.m_bRoot == false && tztActivityManager.g_htDelegate != null ){
			MenuItem item = menu.findItem(R.id.tzt_ab_index);
			if(item != null)
				item.setEnabled(false);
		}

		// Null slots are skipped because Menu.findItem returns null for an item the inflated menu
		// lacks.
		for(int i=0; i<deleItem.length; i++){
			if(deleItem[i] != null) {
				deleItem[i].setEnabled(false);
				deleItem[i].setVisible(false);
	            TztLog.e("htappdebug", "onPrepareOptionsMenu dele" + deleItem[i].getTitle().toString());
			}
		}

        if(showItem != null){
            showItem.setEnabled(true);
            showItem.setVisible(true);
        }

		return super.onPrepareOptionsMenu(menu);
	}	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Each id maps to one handler, and both tzt_ab_stockentrust and tzt_ab_orders open
		// trading. super is called for every item, handled or not.
		switch (item.getItemId()) {
			case R.id.tzt_ab_selfstock:
				onOpenUserStock();
				break;
			case R.id.tzt_ab_inselfstock:
				onAddUserStock();
				break;
			case R.id.tzt_ab_outselfstock:
				onDelUserStock();
				break;
			case R.id.tzt_ab_cycleindex:
				OnCreateCycleIndex();
				break;
			case R.id.tzt_ab_screenswitch:
				showDialog(R.id.tzt_ab_screenswitch);
				break;	
			case R.id.tzt_ab_agencytransaction:
				onWtJyList();
				break;
			case R.id.tzt_ab_revocation:
				onWtWithDraw();
				break;
			case R.id.tzt_ab_stockentrust: //股票交易
				onTrade();
				break;
			case R.id.tzt_ab_index:
				onRoot();
				break;
			case R.id.tzt_ab_tech:
				onTech();
				break;
			case R.id.tzt_ab_orders:
				onTrade();
				break;
			case R.id.tzt_ab_f10:
				onF10();
				break;
			case R.id.tzt_ab_trend:
				onTrend();
				break;
			case R.id.tzt_ab_big:
				OnZoomIn();
				break;
			case R.id.tzt_ab_small:
				OnZoomOut();
				break;
			case R.id.tzt_ab_refresh:
				FlushPage();
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Zoom is sent as menu message 1654 (in) or 1655 (out) through OnMenuMsg, which does nothing
	 * unless a subclass overrides it.
	 */
	protected void OnZoomIn(){
		OnMenuMsg((short) 1654);
	}
	
	protected void OnZoomOut(){
		OnMenuMsg((short) 1655);
	}
	
	public void LoadPage(){}
	
	/**
	 * Refresh only calls LoadPage; subclasses override LoadPage to request data again.
	 */
	public void FlushPage()
	{
		LoadPage();
	}
	
	public void NextPage(){return;}
	public void BackPage(){return;}


	protected void SetToolBar()
	{

		// Kind 3438 gets only a back button at location 1; every other kind gets options, refresh
		// and back at locations 1, 3 and 6.
		if(ActivityKind != 3438){
			AddToolBarItem("选项", TZTToolBarAction.TZTTBAR_LOCATION_1, TZTToolBarAction.TZTTBAR_ACTION_OPTION);
			AddToolBarItem("刷新", TZTToolBarAction.TZTTBAR_LOCATION_3, TZTToolBarAction.TZTTBAR_ACTION_REFRESH);
			AddToolBarItem("返回", TZTToolBarAction.TZTTBAR_LOCATION_6, TZTToolBarAction.TZTTBAR_ACTION_BACK);
		}else{
			AddToolBarItem("返回", TZTToolBarAction.TZTTBAR_LOCATION_1, TZTToolBarAction.TZTTBAR_ACTION_BACK);
		}

		// Locations 2 to 4 get kind-specific buttons: 3401 switches to the K-line, 3402 and
		// 3418/3419 switch to the trend, and other kinds get none here. InitToolBar runs after all
		// items are added.
		if(ActivityKind == 3401){
			AddToolBarItem("K线", TZTToolBarAction.TZTTBAR_LOCATION_2, TZTToolBarAction.TZTTBAR_ACTION_TECH);
			AddToolBarItem("下单", TZTToolBarAction.TZTTBAR_LOCATION_3, TZTToolBarAction.TZTTBAR_ACTION_ORDERS);
			AddToolBarItem("F10", TZTToolBarAction.TZTTBAR_LOCATION_4, TZTToolBarAction.TZTTBAR_ACTION_F10);
		}
		else if(ActivityKind == 3402){
			AddToolBarItem("分时", TZTToolBarAction.TZTTBAR_LOCATION_2, TZTToolBarAction.TZTTBAR_ACTION_TREND);
			AddToolBarItem("放大", TZTToolBarAction.TZTTBAR_LOCATION_3, TZTToolBarAction.TZTTBAR_ACTION_LARGER);
			AddToolBarItem("缩小", TZTToolBarAction.TZTTBAR_LOCATION_4, TZTToolBarAction.TZTTBAR_ACTION_SMALLER);
		}
		else if(ActivityKind == 3418 || ActivityKind == 3419){
			AddToolBarItem("分时", TZTToolBarAction.TZTTBAR_LOCATION_2, TZTToolBarAction.TZTTBAR_ACTION_TREND);
			AddToolBarItem("下单", TZTToolBarAction.TZTTBAR_LOCATION_3, TZTToolBarAction.TZTTBAR_ACTION_ORDERS);
			AddToolBarItem("F10", TZTToolBarAction.TZTTBAR_LOCATION_4, TZTToolBarAction.TZTTBAR_ACTION_F10);
		}
		InitToolBar();
	}	

	/**
	 * Shows the index/cycle picker as a popup centred on tzttechlayout. Unlike the dialog in
	 * onCreateDialog, its OK button applies the choice.
	 */
	private void OnCreateCycleIndex() {
		
		// The popup is 420 px high, or 280 on a 320x480 screen; its width is the screen width
		// minus 30.
		int popHeight = 420;
		View textDialogView = LayoutInflater.from(this).inflate(R.layout.tzt_tech_cycleindex_spinner, null);
		Spinner s1 = (Spinner) textDialogView.findViewById(R.id.tzt_ci_spinner1);
		Spinner s2 = (Spinner) textDialogView.findViewById(R.id.tzt_ci_spinner2);
		Button ci_OK = (Button)textDialogView.findViewById(R.id.tzt_ci_button_ok);
		Button ci_cancel = (Button)textDialogView.findViewById(R.id.tzt_ci_button_cancel);
		TextView ci_text1 = (TextView)textDialogView.findViewById(R.id.tzt_ci_text1);
		TextView ci_text2 = (TextView)textDialogView.findViewById(R.id.tzt_ci_text2);
		
		
		ci_text1.setBackgroundDrawable(null);
		ci_text2.setBackgroundDrawable(null);

		// A black background makes the whole picker dark gray; a light background turns only the
		// label text dark gray.
		if(CZZSystem.g_bBlackBg){
			textDialogView.setBackgroundColor(Color.DKGRAY);
		}
		else{
			ci_text1.setTextColor(Color.DKGRAY);
			ci_text2.setTextColor(Color.DKGRAY);
		}
		
		
		if(CZZSystem.m_screenHeight == 480 && CZZSystem.m_screenWidth == 320){
			ci_text1.setBackgroundDrawable(null);
			ci_text2.setBackgroundDrawable(null);
			popHeight = 280;
		}
		
		// The spinners are filled and preselected exactly as in onCreateDialog, only for kind 3402
		// with a non-null tech array.
		if(ActivityKind == 3402){
			ArrayList<ArrayList<String>> mapAy = GetTechArray();
		
			if(mapAy != null) {

				ArrayList<String> listIndex = mapAy.get(0);
				adapterCycle = new ArrayAdapter<String>(this, resSpinnerAdapter, listIndex);
				adapterCycle.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				s1.setAdapter(adapterCycle);

				ArrayList<String> listCycle = mapAy.get(1);
				adapterIndex = new ArrayAdapter<String>(this, resSpinnerAdapter, listCycle);
				adapterIndex.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				s2.setAdapter(adapterIndex);

				ArrayList<String> indexArray = mapAy.get(0);
				ArrayList<String> cycleArray = mapAy.get(1);
				int indexValue = 0, cycleValue = 0;
				for(int i=0; i<indexArray.size(); i++){
					String item = indexArray.get(i);
					if(item.toString().compareTo(GetTechIndex())==0){
						indexValue = i;
						break;
					}
				}
				for(int i=0; i<cycleArray.size(); i++){
					String item = cycleArray.get(i);
					if(item.toString().compareTo(GetPKLineType())==0){
						cycleValue = i;
						break;
					}
				}
				s1.setSelection(indexValue);
				s2.setSelection(cycleValue);
			}
		}
		
		// OK sends the first spinner's item and then the second's as two separate OnTechMenuMsg
		// calls. It relies on adapterCycle and adapterIndex having been assigned in a 3402 branch.
		ci_OK.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				OnTechMenuMsg(adapterCycle.getItem(s1.getSelectedItemPosition()));
				OnTechMenuMsg(adapterIndex.getItem(s2.getSelectedItemPosition()));
				
				if(ciPop != null)
				ciPop.dismiss();
			}
		});
		
		ci_cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(ciPop != null)
				ciPop.dismiss();
			}
		});
		
		// Dismisses any popup still open before replacing it, so only one is on screen.
		if(ciPop != null)
		ciPop.dismiss();
		ciPop = new PopupWindow(textDialogView, CZZSystem.m_screenWidth-30, popHeight);
		ciPop.showAtLocation((LinearLayout) findViewById(R.id.tzttechlayout), Gravity.CENTER, 0, 0);
	}
}
