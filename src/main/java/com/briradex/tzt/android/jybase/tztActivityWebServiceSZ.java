/*
 * Lets the user choose the JY and HQ host and port from four spinners backed by the shared config
 * object CZZSystem.mConfigWebSrv. onCreate adds the saved values to the shared host and port lists
 * and binds the spinners to those same lists. Each resume runs OnRefreshUI, which redraws the
 * lists, reselects the saved values and syncs the toggle with m_nUserConfig. The toolbar OK writes
 * the selections back, saves them and restarts both connections.
 */
package com.briradex.tzt.android.jybase;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.ToggleButton;

import com.briradex.R;
import com.briradex.tzt.android.app.tztActivityManager;
import com.briradex.tzt.android.base.CZZSystem;
import com.briradex.tzt.android.base.TActionState;
import com.briradex.tzt.android.base.TZTToolBarAction;
import com.briradex.tzt.android.base.TZTUIBaseVCMsg;

public class tztActivityWebServiceSZ extends tztActivityjyBase{
	private Spinner mSpinnerHQHost;
	private Spinner mSpinnerHQPort;
	private Spinner mSpinnerJYHost;
	private Spinner mSpinnerJYPort;
	private ToggleButton mSerQZHBOL;
	private Button mSerAddDel;
	
    /**
     * Same object as CZZSystem.mConfigWebSrv. The adapters show its m_alHost and m_alPort lists
     * directly, so changes to those lists reach the spinners once the adapters are notified.
     */
    private ConfigWebService mConfigWebSrv;
    
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tzt_webservicesz);
		SetTitle();
	    AddToolBarItem("确定",TZTToolBarAction.TZTTBAR_LOCATION_1,TZTToolBarAction.TZTTBAR_ACTION_YES);
	    
	    mConfigWebSrv = CZZSystem.mConfigWebSrv;
	    
	    // A saved value is added only when CheckHost or CheckPort accepts it, so the spinner can
	    // offer the value currently in use.
	    if(mConfigWebSrv.CheckHost(mConfigWebSrv.m_sConfigJYHost)){
	    	mConfigWebSrv.m_alHost.add(mConfigWebSrv.m_sConfigJYHost);
	    }
	    if(mConfigWebSrv.CheckHost(mConfigWebSrv.m_sConfigHQHost)){
	    	mConfigWebSrv.m_alHost.add(mConfigWebSrv.m_sConfigHQHost);
	    }
	    if(mConfigWebSrv.CheckPort(mConfigWebSrv.m_sConfigJYPort)){
	    	mConfigWebSrv.m_alPort.add(mConfigWebSrv.m_sConfigJYPort);
	    }
	    if(mConfigWebSrv.CheckPort(mConfigWebSrv.m_sConfigHQPort)){
	    	mConfigWebSrv.m_alPort.add(mConfigWebSrv.m_sConfigHQPort);
	    }

		mSpinnerJYHost = (Spinner)findViewById(R.id.tztSerJYText);
	    mSpinnerJYPort = (Spinner)findViewById(R.id.tztSerJYDKText);
	    mSpinnerHQHost = (Spinner)findViewById(R.id.tztSerHQSerText);
	    mSpinnerHQPort = (Spinner)findViewById(R.id.tztSerHQDKText);
	    
        // Both host adapters wrap the one m_alHost list and both port adapters the one m_alPort
        // list, so the JY and HQ spinners always offer the same choices.
        ArrayAdapter<String> adapterJY = new ArrayAdapter<>(this, resSpinnerAdapter,mConfigWebSrv.m_alHost);
        ArrayAdapter<String> adapterJYDK = new ArrayAdapter<>(this, resSpinnerAdapter , mConfigWebSrv.m_alPort );
        ArrayAdapter<String> adapterHQ = new ArrayAdapter<>(this, resSpinnerAdapter , mConfigWebSrv.m_alHost );
        ArrayAdapter<String> adapterHQDK = new ArrayAdapter<>(this, resSpinnerAdapter , mConfigWebSrv.m_alPort );

        adapterJY.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);  
        adapterJYDK.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adapterHQ.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);  
        adapterHQDK.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        
        mSpinnerJYHost.setAdapter(adapterJY);  
        mSpinnerJYPort.setAdapter(adapterJYDK);
        mSpinnerHQHost.setAdapter(adapterHQ);  
        mSpinnerHQPort.setAdapter(adapterHQDK);
        
        mSpinnerJYHost.setOnItemSelectedListener(mSpinnerSelect);
        mSpinnerJYPort.setOnItemSelectedListener(mSpinnerSelect);
        mSpinnerHQHost.setOnItemSelectedListener(mSpinnerSelect);
        mSpinnerHQPort.setOnItemSelectedListener(mSpinnerSelect);

	}
	
	/**
	 * Opens the screen for tztActivityManager.activityIntent(3592, "") and passes m_LTParam under
	 * the key mbWhite. OnRefreshUI attaches this listener to the add/delete button.
	 */
	private View.OnClickListener mButtonAddDel = new View.OnClickListener(){
		public void onClick(View v) {
			if (v.getId() == R.id.tztSerAddDel) {
				Intent in = tztActivityManager.activityIntent(3592, "");
				in.putExtra("mbWhite",m_LTParam);
				startActivity(in);
	        }  					
		}
	};

    @Override
    protected void OnRefreshUI() {
         switch(m_Refresh)
         {
        case TRefreshNone:// 初始化界面
        case TRefreshDealResult:// 查询返回数据刷新界面
        	// onResume calls this method, so this branch also runs each time the user comes back
        	// from another screen.
        	mConfigWebSrv = CZZSystem.mConfigWebSrv;
        	System.out.println(mConfigWebSrv.m_alPort);
        	// 3592 adds to and deletes from the lists that the four adapters show.
        	for (Spinner pSpinner : new Spinner[] { mSpinnerJYHost, mSpinnerJYPort, mSpinnerHQHost, mSpinnerHQPort })
        		((ArrayAdapter<?>) pSpinner.getAdapter()).notifyDataSetChanged();
        	
        	// An empty saved value leaves the spinner's current selection as it is. Otherwise the
        	// spinner moves to that value's position in the shared list.
        	if(mConfigWebSrv.m_sConfigJYHost.length() > 0){
        		mSpinnerJYHost.setSelection(mConfigWebSrv.m_alHost.indexOf(mConfigWebSrv.m_sConfigJYHost));
        	}
        	if(mConfigWebSrv.m_sConfigJYPort.length() > 0){
        		mSpinnerJYPort.setSelection(mConfigWebSrv.m_alPort.indexOf(mConfigWebSrv.m_sConfigJYPort));
        	}
    		if(mConfigWebSrv.m_sConfigHQHost.length() > 0){
    			mSpinnerHQHost.setSelection(mConfigWebSrv.m_alHost.indexOf(mConfigWebSrv.m_sConfigHQHost));
    		}
    		if(mConfigWebSrv.m_sConfigHQPort.length() > 0){
    			mSpinnerHQPort.setSelection(mConfigWebSrv.m_alPort.indexOf(mConfigWebSrv.m_sConfigHQPort));
    		}
    		    		
    		// On the first refresh, setChecked runs before the listener is attached, so it does
    		// not write m_nUserConfig back; ConfigUseChange is therefore called directly. Example:
    		// m_nUserConfig 2 checks the toggle and enables all four spinners, while any other
    		// value unchecks it and disables them.
    		mSerQZHBOL = (ToggleButton) findViewById(R.id.tztSerQZHBOL);
    		if(mConfigWebSrv.m_nUserConfig == 2){
    			mSerQZHBOL.setChecked(true);
    		}else{
    			mSerQZHBOL.setChecked(false);
    		}
    		ConfigUseChange();
    		mSerQZHBOL.setOnCheckedChangeListener(mCheckBoxUseConfig);
    		
    		mSerAddDel = (Button) findViewById(R.id.tztSerAddDel);
    		mSerAddDel.setOnClickListener(mButtonAddDel);
    		
        	break;
         default:
        	 break;
         }
         super.OnRefreshUI();
    }

	@Override
	protected void onPause() {
		// Saving on pause as well as on destroy hands toggle changes to SaveConfig even when OK is
		// never pressed.
		mConfigWebSrv.SaveConfig();
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		this.OnRefreshUI();
	}

	@Override
	protected void onDestroy() {
		mConfigWebSrv.SaveConfig();
		super.onDestroy();
	}
    
	private CompoundButton.OnCheckedChangeListener mCheckBoxUseConfig = new CompoundButton.OnCheckedChangeListener(){
		// isChecked already holds the new state here, so ConfigUseChange enables the spinners when
		// the toggle turns on. The state is then stored as 2 for on and 1 for off.
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if(buttonView.getId() == R.id.tztSerQZHBOL){
    			ConfigUseChange();
    			if(isChecked){
    				mConfigWebSrv.m_nUserConfig = 2;
    			}else{
    				mConfigWebSrv.m_nUserConfig = 1;
    			}
    		}
		}		
	};
	
	/**
	 * The spinners can be edited only while the toggle is checked.
	 */
	private void ConfigUseChange(){
		mSpinnerJYHost.setEnabled(mSerQZHBOL.isChecked());
		mSpinnerJYPort.setEnabled(mSerQZHBOL.isChecked());
		mSpinnerHQHost.setEnabled(mSerQZHBOL.isChecked());
		mSpinnerHQPort.setEnabled(mSerQZHBOL.isChecked());
	}
    
    @Override
    protected void onToolbarOk()     
    {
    	// Returns without saving if any spinner has no selection, for example when its list is
    	// empty.
    	if (mSpinnerHQHost.getSelectedItem() == null || mSpinnerHQPort.getSelectedItem() == null || mSpinnerJYHost.getSelectedItem() == null || mSpinnerJYPort.getSelectedItem() == null)
			return;		
		mConfigWebSrv.m_sConfigJYHost = mSpinnerJYHost.getSelectedItem().toString();
		mConfigWebSrv.m_sConfigJYPort = mSpinnerJYPort.getSelectedItem().toString();
		mConfigWebSrv.m_sConfigHQHost = mSpinnerHQHost.getSelectedItem().toString();
		mConfigWebSrv.m_sConfigHQPort = mSpinnerHQPort.getSelectedItem().toString();	
		mConfigWebSrv.SaveConfig();
		// After the save, ExchangeDealAns.InitAllState(0) runs. If a delegate is set, it then
		// receives a key=3802 text of key=value lines with errorno=1, and the length passed is the
		// string's character count.
		ExchangeDealAns.InitAllState(0);
		if(tztActivityManager.g_htDelegate != null){
       String strAns = "key=3802\r\n" + 
                       "errorno=1\r\n" + 
                       "errormsg=交易登出成功" + "\r\n";
       tztActivityManager.g_htDelegate.OnNotifyData(strAns, strAns.length());
		}
		// Both connections are restarted after the new hosts are saved. Message 3201 is posted one
		// second later, without holding up the screen.
		CZZSystem.ReCommConnect();
		CZZSystem.ReJyCommConnect();
		new Handler().postDelayed(new Runnable() {
			public void run() {
				TZTUIBaseVCMsg.OnMsg(3201, 0, 0);
			}
		}, 1000);
    }
    
	@Override
	public void onReturnBack() {
		finish();
	}
    
	private AdapterView.OnItemSelectedListener mSpinnerSelect = new AdapterView.OnItemSelectedListener(){

		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}	
		
	};
	
    @Override
    protected void onExit()
    {
        super.onExit();
    }

}
