/*
 * Shows a small centered window with a phone-number button and a return button. Tapping the number
 * dials it directly; return closes the window.
 */
package com.briradex.tzt.android.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.briradex.R;
import com.briradex.tzt.android.base.CZZSystem;

public class tztActivityServerPart extends tztActivityBase
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tzt_kefubtn);
		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.tzt_kefubtn, null);
		layout.setBackgroundColor(0);

		final Button btn = (Button)findViewById(R.id.tztphonebtn);
		Button btnreturn = (Button)findViewById(R.id.tztphonebtnreturn);
		// The button text, taken from a string resource, is also the number that gets dialled.
		String str = getResources().getString(R.string.tzt_CompanyInfo_Phone);
		btn.setText(str);
		btn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View view){
				String mobile = btn.getText().toString();
				// ACTION_CALL places the call without the dialer and requires the CALL_PHONE
				// permission.
				Intent intent = new Intent( Intent.ACTION_CALL, Uri.parse( "tel:" + mobile ) ) ;
				startActivity( intent ) ;
			}
		});
		
		btnreturn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View view){
				finish();
			}
		});
	
		getWindow().setGravity(Gravity.CENTER);
		// Keeps a 320:230 aspect ratio, e.g. 720 pixels wide gives 720*230/320 = 517 high.
		getWindow().setLayout(CZZSystem.m_screenWidth, (CZZSystem.m_screenWidth)*230/320);
	}

}
