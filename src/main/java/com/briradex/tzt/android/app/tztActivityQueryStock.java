/*
 * Lets the user look up a stock by code, name or letters, shows up to ten matches in a two-column
 * table, and acts on the chosen one. Typing goes through a TextWatcher: a six-character entry
 * queries at once, and any other length posts a delayed query after mDifTime ms. doQueryWithString
 * searches the local stock list first and asks the server only when nothing matches, and the reply
 * comes back through OnUpdateData keyed by this activity's hashCode. Both paths fill m_pQueryInfo,
 * which OnRefreshUI draws and OnClickSelect reads by row tag. m_bSearchAndAdd switches a pick from
 * message 3409 to a user-list check followed by message 3455.
 */
package com.briradex.tzt.android.app;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.briradex.R;
import com.briradex.tzt.android.base.BytesClass;
import com.briradex.tzt.android.base.CDealInitStock;
import com.briradex.tzt.android.base.CZZSystem;
import com.briradex.tzt.android.base.CommNotify;
import com.briradex.tzt.android.base.TActionState;
import com.briradex.tzt.android.base.TZTUIBaseVCMsg;
import com.briradex.tzt.android.base.TztLog;
import com.briradex.tzt.android.hqbase.CUserStock;
import com.briradex.tzt.android.structs.CodeInfo;
import com.briradex.tzt.android.structs.DataHead;
import com.briradex.tzt.android.structs.StockInitInfo;
import com.briradex.tzt.android.structs.StockUserInfo;

import java.util.LinkedList;

public class tztActivityQueryStock extends tztActivityTztHqBase implements CommNotify{
	EditText m_CodeText;
	/**
	 * The table always has this many rows; server replies are cut to it, while local results are
	 * stored in full but only the first ten are shown.
	 */
	private final int nMaxRow = 10;
	/**
	 * Row i of the table shows entry i, and the row's first cell carries i as its tag.
	 */
	public StockUserInfo [] m_pQueryInfo  = null;
	public int m_nActivePos = 0; //鼠标活动ID
	/**
	 * Two TextViews per row, the name at 2i and the code at 2i+1; they are created on the first
	 * refresh and reused afterwards.
	 */
	private TextView[] pViewGroup = null;
	private boolean m_bSearchAndAdd = false;
	private int preActivityKind = 0;
	/**
	 * Delay in milliseconds before querying an entry that is not six characters long.
	 */
	long mDifTime = 1000; 
	/**
	 * Set only when a server reply in search-and-add mode holds exactly one match; OnRefreshUI
	 * uses it and clears it.
	 */
	boolean m_bfindone = false;
	 
	 @Override 
	public void onCreate(Bundle savedInstanceState){  
		super.onCreate(savedInstanceState); 
		ActivityKind = getIntent().getIntExtra("tztActivityKind", 3408);
		preActivityKind = getIntent().getIntExtra("tztPreActivityKind", 0);
		m_bSearchAndAdd = getIntent().getBooleanExtra("searchAndAddSotck", false);
        setContentView(R.layout.tztquerystockactivity);
        SetTitle();
        // onResume registers the handler again, and onPause and onDestroy remove it.
        m_Pub.appendButtonEventHandler(this);
        m_vklayout = (LinearLayout) findViewById(R.id.tztquerystocklayout);
        m_CodeText = (EditText)findViewById(R.id.tztItem);
        m_CodeText.setOnKeyListener(mEditTextKeyListener);
        if (CZZSystem.g_VERSDK){
        	// TYPE_NULL keeps the system soft keyboard from opening; focus and clicks on the field
        	// and its layout go to the inherited listeners.
        	m_CodeText.setInputType(InputType.TYPE_NULL);	
        	m_CodeText.setTag("STOCK");
        	m_CodeText.setOnFocusChangeListener(setOnEditFocusListener);
        	m_CodeText.setOnClickListener(setOnEditClickListener);
        	m_vklayout.setOnClickListener(setOnEditClickListener);
        }
        m_CodeText.setFocusable(true);
        SetTextChanged(m_CodeText);
        // init cache data;
        if ( m_pQueryInfo == null && CUserStock.m_ayRecentStock != null ){
        	int nSize =CUserStock.m_ayRecentStock.size(); 
        	if (nSize > 0 )
        	 m_pQueryInfo = new StockUserInfo[nSize];        		 
        	for (int i = 0;i < nSize; i++ ){
        		StockUserInfo pStock = CUserStock.m_ayRecentStock.get(i);
        		m_pQueryInfo[i] = new StockUserInfo();
        		m_pQueryInfo[i].Copy(pStock);
        	}
        } 
        OnRefreshUI( );
    }
	 	
	@Override
	protected void onPause( ) {
		super.onPause();
		if ( m_Pub != null )
		  m_Pub.removeButtonEventHandler(this);; 
	}
    @Override
    protected void onResume(){
    	super.onResume();
    	if ( m_Pub != null )
    	 m_Pub.appendButtonEventHandler(this); 
    	} 	
 	 @Override
 	    protected void onDestroy() {
 		m_Pub.removeButtonEventHandler(this);
 		// Cancels any pending delayed query so it cannot run after the activity is destroyed.
 		if ( handler != null )
 		  {
 			handler.removeCallbacks(runnable); 		 
 		    runnable = null;
 		    handler = null;
 		   }
 		super.onDestroy();
 	}
  	@Override
	public boolean OnKeyDownOkPress(View v){  
 		return super.OnKeyDownOkPress(v);
 	}
    private void SetTextChanged(EditText edittext){
    	edittext.addTextChangedListener( 
    			new TextWatcher(){
			@Override
			public void afterTextChanged(Editable editable) {
				OnTextChanged(editable);
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}    		
    	});
    }

	private Handler handler = new Handler();
	private Runnable runnable = new Runnable(){  
        @Override  
        public void run() {  
        	TztLog.e("OnRequestCode", "run()");
        	OnRequestCode();
        	handler.removeCallbacks(runnable);   
        }  
    };
    
    protected void OnTextChanged(Editable inputField  ){
 		// Reacts only to the code field's own Editable.
 		if( inputField==m_CodeText.getText() ){
 			String strCode = inputField.toString().trim();
 			strCode = strCode.toUpperCase();
 			// Example: typing 60051 posts a query for one second later; the sixth digit gives
 			// 600519, which queries at once, and OnRequestCode removes the pending post.
 			if ( strCode == null || strCode.length() != 6 ){
 				handler.postDelayed(runnable, mDifTime);
 			}
 			else { 
 				TztLog.e("OnRequestCode", "OnTextChanged()");
 				OnRequestCode();
 			}			
 		}	
    }
    private void OnRequestCode( ) {	
        // Removing the posted runnable keeps a single edit from producing two queries.
        handler.removeCallbacks(runnable);    
 		CodeInfo pCode = new CodeInfo();
 		//取的编辑框内的代码，名称或拼音然后 过滤下
 		String strCode = m_CodeText.getText().toString().trim();
 		// Empty input sends no query and leaves the table as it is.
 		if ( strCode.length() > 0 ) {
 			pCode.m_cCode = strCode.toUpperCase();
 			pCode.m_cCodeType = 4096 ;					 
 			doQueryWithString( pCode );
 		}			
 	}
    private View.OnKeyListener mEditTextKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            boolean bPress = false;
            switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER: {
                // Only key release acts, so one press of Enter or centre fires once; other keys
                // return false and the field handles them.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                	bPress = OnKeyDownOkPress(v);
                }
                break;
            }
            }
            return bPress;
        }
    };
    private View.OnClickListener mTableRowClick = new View.OnClickListener()
    {
    	@Override
        public void onClick(View v) {
    		  TableRow pTableRow = (TableRow)v;
    		  View pView = pTableRow.getChildAt(0);
    		  if ( pView != null ){
    			 // OnRefreshUI sets this tag to the row index, or to -1 for an empty row, which
    			 // the range check in OnClickSelect rejects.
    			 Integer iTag = (Integer)pView.getTag();
    		     OnClickSelect(iTag);
    		  }
        }
    };
 	private  void OnClickSelect(int iIndex)
 	{
 		// Out-of-range indexes and null entries do nothing.
 		if ( iIndex >= 0  && m_pQueryInfo != null 
 				&& iIndex < m_pQueryInfo.length && m_pQueryInfo[iIndex] != null )
 		{
 			// A fresh StockUserInfo filled by Copy is passed on, not the table entry itself.
 			StockUserInfo pStock =new StockUserInfo( );
 			pStock.Copy(m_pQueryInfo[iIndex]); 
 			SetStockUserInfo( pStock );			 
 			m_nActivePos = iIndex;
 			if ( m_bSearchAndAdd){ 
 				// In search-and-add mode a stock already in the user list only shows a message
 				// box.
 				if (CUserStock.InUserStock(pStock))
 					AfxMessageBox("已经存在!");
 				else 
 				    TZTUIBaseVCMsg.OnMsg(3455, pStock, 1);
 			}
 			else 
 			  TZTUIBaseVCMsg.OnMsg(3409, pStock, 1);
 		}
 		
 	}
	@Override
	protected void OnRefreshUI( ) {
		 // TRefreshDealResult falls through into TRefreshNone, so after handling a single match
		 // and hiding the recent-visit block it also redraws the table; other states go straight
		 // to super.
		 switch ( m_Refresh )
		 {
		  case TRefreshDealResult: {
			   // m_bfindone is set only in OnUpdateData. The single match is added unless the user
			   // list holds it, and the input is cleared, which triggers a new text-change query.
			   if ( m_bfindone )
				{
				    StockUserInfo pStock = new StockUserInfo( );
				    pStock.Copy(m_pQueryInfo[0]);
					if (CUserStock.InUserStock(pStock))	// as a row's click does
						AfxMessageBox("已经存在!");
					else
						TZTUIBaseVCMsg.OnMsg(3455, pStock, 1);
					m_CodeText.setText("");
					m_bfindone = false;
				}
  		      LinearLayout uslayout = (LinearLayout)findViewById(R.id.tztquerystock_lastvisit);
  		      uslayout.setVisibility(View.INVISIBLE);		      
		  }
		  case TRefreshNone:
		  { 
		   TableLayout tableLayout = (TableLayout)findViewById(R.id.tztTableLayout);
		   tableLayout.setStretchAllColumns(true); 
		   boolean bAdd = false;
		   // Rows are inflated and added only once, and later refreshes just rewrite their text
		   // and tags.
		   if ( pViewGroup == null ){
               pViewGroup = new TextView[nMaxRow*2];
               bAdd = true;
		   } 
           for (int i = 0; i < nMaxRow; i++) {        	 
        	 TableRow tableRow ;
        	 if ( bAdd ){
                 tableRow = (TableRow) LayoutInflater.from(this).inflate(R.layout.tzt_querystock_list_items, null);
                 pViewGroup[i*2] = (TextView)tableRow.findViewById(R.id.tzt_querystock_list_col1);
                 pViewGroup[i*2+1] = (TextView)tableRow.findViewById(R.id.tzt_querystock_list_col2);
                 pViewGroup[i*2].setText("");
                 pViewGroup[i*2+1].setText("");
                 tableLayout.addView(tableRow);
                 tableRow.setOnClickListener(mTableRowClick);
        	 }
        	 // Rows past the end of the data are blanked and tagged -1, so clicks on them are
        	 // ignored.
        	 if ( m_pQueryInfo != null && m_pQueryInfo.length > i  && m_pQueryInfo[i] != null ){
        		 StockUserInfo pStock = new StockUserInfo( );
        		 pStock.Copy(m_pQueryInfo[i]);
        		 if ( pStock != null ){
        		     pViewGroup[i*2].setText(pStock.GetName()); 
        		     pViewGroup[i*2].setTag(i);
        		     pViewGroup[i*2+1].setText(pStock.m_ciStockCode.m_cCode);
        		 }
        		 else{
        			 pViewGroup[i*2].setText("");
        		     pViewGroup[i*2].setTag(-1);
        		     pViewGroup[i*2+1].setText("");
        		 }
        	  }
        	  else { 
        		     pViewGroup[i*2].setText("");
        		     pViewGroup[i*2].setTag(-1);
        		     pViewGroup[i*2+1].setText("");
        	  }
           }
		  }
          default:
          break;
		}
		super.OnRefreshUI( );
	}
	
	public void OnUpdateData(byte[] pData, DataHead phead,int nlen) {
		// Only replies whose key equals this activity's hashCode, the key RequestData sends, are
		// handled; all others are dropped.
		if ( phead == null || (long)phead.m_lKey != (long)hashCode() ){
			return;
		}
		else {
		  try{
		   tztActivityManager.StopProcess(this);
		   int nBegin =0;
		   // The reply starts with a short count, then two more bytes that are skipped, then
		   // StockInitInfo records one after another.
		   short m_nSize = BytesClass.BytesToShort(pData,nBegin);
		   nBegin += 2;
		   nBegin += 2;
		   // Example: a count of 25 reads only the first ten records.
		   int iRowCount = Math.min(m_nSize,nMaxRow); 
		   m_pQueryInfo = null;
		   m_pQueryInfo = new StockUserInfo[iRowCount];
		   for ( int i = 0; i < iRowCount; i ++ ){
			    StockInitInfo pInitInfo = new StockInitInfo();
			    nBegin = StockInitInfo.ReadData(pInitInfo,pData,nBegin);
			    // A negative offset means a record could not be read; the method returns with
			    // m_pQueryInfo partly filled and without a refresh.
			    if ( nBegin < 0) return;
			    m_pQueryInfo[i] = new StockUserInfo(); 
			    m_pQueryInfo[i] = pInitInfo.GetStockUserInfo(); 				
		    }
		   m_nActivePos = 0;
		   // A single match is either flagged so OnRefreshUI can add it, or sent right away with
		   // message 3409.
		   if ( m_pQueryInfo.length == 1 && m_pQueryInfo[0] != null){
			  StockUserInfo pStock =new StockUserInfo( );
			  pStock.Copy(m_pQueryInfo[0]);
			  m_nActivePos = 0;
			  if (m_bSearchAndAdd)
			   m_bfindone = true;
			  else
			   TZTUIBaseVCMsg.OnMsg(3409, pStock, 1);
		   	 }
		  } catch(Exception e){
			 e.printStackTrace();
			 return ;
		   }			
		    // Reached only when parsing threw no exception.
		    m_Refresh = TActionState.TRefreshDealResult;
	      	OnRefresh( );
      }
	}
	@Override
	public void RequestData(CodeInfo info) {
		TztLog.e("RequestData",info.m_cCode);
		// The activity's hashCode is the key that OnUpdateData matches on the reply.
		m_Pub.m_pdealInitStock.GetStockNameByCode(info,hashCode());
	}
	@Override
	protected void onExit() {
		// In search-and-add mode, exit sends message 3409 with preActivityKind from the intent in
		// place of the default exit.
		if ( m_bSearchAndAdd )
		   TZTUIBaseVCMsg.OnMsg(3409, preActivityKind, 3);
		else 
		super.onExit();
	}
	void doQueryWithString( CodeInfo pCode  ){
		if ( pCode == null || m_Pub == null || m_Pub.m_pdealInitStock == null)
			return;
		if ( pCode.m_cCode.length() <= 0 )return;
		String searchText1 = pCode.m_cCode;
		LinkedList<StockUserInfo> ayStock = new LinkedList<StockUserInfo>();
		// Zero local matches falls back to a server request, whose reply arrives in OnUpdateData.
		int iCount = CDealInitStock.Search(searchText1, ayStock, 0);
		if ( iCount == 0 ){
			RequestData(pCode);
			return;
		}
		int nMask = 0;
		// nMask is 0 when the input starts with a digit, so only code-like input can jump straight
		// to a stock.
		if ( Character.isDigit((searchText1.charAt(0)))){
			nMask = 0;
		}
		else {
			nMask = 1;
		}
		m_pQueryInfo = null;
		m_pQueryInfo = new StockUserInfo[iCount];
		for (int i = 0; i < iCount ; i++)
		{
			m_pQueryInfo [i] = new StockUserInfo(); 
			m_pQueryInfo [i] = ayStock.get(i);
		}
		m_nActivePos = 0;
		// Example: 600519 with one match outside search-and-add sends message 3409 at once, while
		// letter input with one match, or any input with several matches, fills the table instead.
		if ( nMask == 0 && m_pQueryInfo.length == 1 && m_pQueryInfo[0] != null 
				&& m_bSearchAndAdd == false){
			 StockUserInfo pStock =new StockUserInfo( );
			 pStock.Copy(m_pQueryInfo[0]);
			m_nActivePos = 0;
			  TZTUIBaseVCMsg.OnMsg(3409, pStock, 1);
		}
		else {
	      	m_Refresh = TActionState.TRefreshDealResult;
	      	OnRefresh( );
		}
	}
}
