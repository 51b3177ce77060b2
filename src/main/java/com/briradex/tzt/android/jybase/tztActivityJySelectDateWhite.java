/*
 * Lets the user pick a begin and end date for a trade query, defaulting to the 30 days ending
 * today, and hands both to the shared search object. Each date label opens a date picker dialog
 * (id 0 or 1). Its listener stores the chosen date in the scratch fields m_Year/m_Month/m_Day,
 * packs it into a yyyymmdd integer in m_beginDay or m_endDay, and redraws the label. The toolbar
 * OK checks the order of the two packed dates, then starts the search and closes the screen.
 */
package com.briradex.tzt.android.jybase;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.briradex.R;
import com.briradex.tzt.android.base.TZTToolBarAction;
import com.briradex.tzt.android.base.TZTUIBaseVCMsg;
import com.briradex.tzt.android.base.TztLog;

import java.util.Calendar;

public class tztActivityJySelectDateWhite extends tztActivityjyBase {
	
	TextView  beginDate;
	TextView  endDate;
	/**
	 * Begin-date parts as Calendar returns them, so the month is zero-based.
	 */
	int       m_bYear;
	int       m_bMonth;
	int       m_bDay;
	int		  m_eYear;
	int		  m_eMonth;
	int		  m_eDay;//结束日期
	
	/**
	 * Scratch date read by updateDisplay, so it must be set before each call.
	 */
	int		  m_Year;
	int		  m_Month;
	int		  m_Day;//当前日期
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		ActivityKind=getIntent().getIntExtra("tztActivityKind", 0);
		
		TztLog.e("htappdebug", "tztActivityJySelectDate:"+m_LTParam);

		setContentView(R.layout.tzt_jyqueryselectdate);
		SetTitle();
		AddToolBarItem("确定", TZTToolBarAction.TZTTBAR_LOCATION_1, TZTToolBarAction.TZTTBAR_ACTION_YES);//确定
		
		Calendar	m_Curdate = Calendar.getInstance();
		Calendar	m_Prdate  = Calendar.getInstance();
		// Calendar rolls the month and year back as needed, so in a non-leap year March 10 becomes
		// February 8.
		m_Prdate.add(Calendar.DATE, -30);
		
		m_eYear=m_Curdate.get(Calendar.YEAR);
		m_eMonth=m_Curdate.get(Calendar.MONTH);
		m_eDay=m_Curdate.get(Calendar.DAY_OF_MONTH);
		// Packs the date as yyyymmdd, adding 1 to the zero-based month. Month index 2, day 5 adds
		// 300 + 5 to year times 10000.
		m_endDay=m_eYear*10000+(m_eMonth+1)*100+m_eDay;
		
		m_bYear=m_Prdate.get(Calendar.YEAR);
		m_bMonth=m_Prdate.get(Calendar.MONTH);
		m_bDay=m_Prdate.get(Calendar.DAY_OF_MONTH);
		m_beginDay=m_bYear*10000+(m_bMonth+1)*100+m_bDay;
		
		beginDate=(TextView)findViewById(R.id.tztbeginDatePickerwhite); 
		endDate=(TextView)findViewById(R.id.tztendDatePickerwhite);
		beginDate.setOnClickListener(new View.OnClickListener() {
			 @Override
			 public void onClick(View v) {		    
				 showDialog(0);
			 }
		});
		
		endDate.setOnClickListener(new View.OnClickListener() {
			 @Override
			 public void onClick(View v) {
				 showDialog(1);
			 }
		});
		
		// updateDisplay takes no date arguments, so the scratch fields are loaded first with the
		// begin date, then with the end date.
		m_Year=m_bYear;
		m_Month=m_bMonth;
		m_Day=m_bDay;
		updateDisplay(beginDate);
		
		m_Year=m_eYear;
		m_Month=m_eMonth;
		m_Day=m_eDay;
		updateDisplay(endDate);
		
		OnRefreshUI();
	}
	
	  private DatePickerDialog.OnDateSetListener mDateSetListenerStart =
          new DatePickerDialog.OnDateSetListener() {
              public void onDateSet(DatePicker view, int year, 
                                    int monthOfYear, int dayOfMonth) {
            	  m_Year = year;
                  m_Month = monthOfYear;
                  m_Day = dayOfMonth;
              	  // Uses the same packing as onCreate, so CheckInput compares like values.
              	  m_beginDay=m_Year*10000+(m_Month+1)*100+m_Day;
                  updateDisplay(beginDate);
        }  
  	};  
  	
  	private DatePickerDialog.OnDateSetListener mDateSetListenerEnd =
          new DatePickerDialog.OnDateSetListener() {
 	          public void onDateSet(DatePicker view, int year, 
                                    int monthOfYear, int dayOfMonth) {
              	m_Year = year;
            	m_Month = monthOfYear;
            	m_Day = dayOfMonth;
          		m_endDay=m_Year*10000+(m_Month+1)*100+m_Day;
          		updateDisplay(endDate);
 	          }  
          
     };  

  	@Override
  	protected Dialog onCreateDialog(int id) {
  	    Dialog dialog=null;
  	      switch (id) {
  	      // Ids 0 and 1 match the begin and end label click handlers.
  	      case 0:
  	    	  //特别注意传递日期参数
  	    	  dialog=new DatePickerDialog(this,
	  	    		  mDateSetListenerStart,
	  	              m_bYear, m_bMonth, m_bDay);
  	    	  
  	    	  break;
  	      case 1:
  	    	dialog=new DatePickerDialog(this,
  	        	    		  mDateSetListenerEnd,
  	        	              m_eYear, m_eMonth, m_eDay);
  	    	  
  	    	  break;
	      default:
	        dialog = super.onCreateDialog(id);
	        break;
  	      }
  	      return dialog;
  	}
  	/**
  	 * Shows the scratch date as year-MM-DD, converting the zero-based month back to 1–12.
  	 */
  	private void updateDisplay(TextView  text) {
  		text.setText(
	            new StringBuilder()
	            	.append(m_Year).append("-")
	                .append(formateTime(m_Month+1)).append("-")
	                .append(formateTime(m_Day)));  
  	}
  	
    /**
     * Pads values below 10 to two digits, so 7 becomes "07" and 12 stays "12".
     */
    private String formateTime(int time){
	   	  String timeStr;
	  	  if (time<10)
	  	  {
	  		  timeStr="0"+String.valueOf(time);
	  	  }
	  	  else
	  	  {
	  		  timeStr=String.valueOf(time);
	  	  }
	     return timeStr;
	}

	@Override
	protected void   onToolbarOk()
	{
		if(CheckInput())
		{
			//1.获取请求数据
			tztJySearchData pJySearchData = TZTUIBaseVCMsg.g_pDisplayObj.GetJySearchData();
    		// With no search object the screen stays open and no request is sent.
    		if (pJySearchData!=null)
    		{
    			//设置查询日期
    			pJySearchData.SetSearchDate(m_beginDay, m_endDay);
    			//查询数据
    			pJySearchData.OnRequestData();
	    		finish();
    		}		
		}
	}
	boolean  CheckInput()
	{
		// Packed yyyymmdd integers sort in date order because the year outweighs the month and the
		// month outweighs the day. Equal dates pass.
		if(m_beginDay>m_endDay)
		{
			ShowMessageBox("结束日期不能小于开始日期!");
			return false;
		}
		
		return true;
	}

}
