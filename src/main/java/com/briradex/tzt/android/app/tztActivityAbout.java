/*
 * Dialog-style about screen that fills in version labels and wires three click targets, all set up
 * in onCreate. setContentView must run first, because every findViewById lookup depends on the
 * inflated layout. Each phone view asks for confirmation before dialing the number it shows. The
 * link view opens a URL held in string resources.
 */
package com.briradex.tzt.android.app;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.briradex.R;
import com.briradex.tzt.android.base.CZZSystem;
import com.briradex.tzt.android.jybase.ExchangeDefine;

public class tztActivityAbout extends tztActivityBaseDialog {
	private  TextView mHrefButton;
	private TextView mPhoneButton;
	private TextView mPhoneButton1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.tzt_infoabout);
		
		this.SetTitle();
		
		// The casts require these ids to be Button views in the layout, or a ClassCastException is
		// thrown.
		mHrefButton = (Button)findViewById(R.id.tzt_companyinfo_href_text);
		mPhoneButton1 = (Button)findViewById(R.id.tzt_companyinfo_phone_text1);
		mPhoneButton = (Button)findViewById(R.id.tzt_companyinfo_phone_text);
		
		mPhoneButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The number is read from the button's text at click time, so whatever is
				// displayed is dialed; for example the text "12345" becomes the URI tel:12345.
				final String mobile = mPhoneButton.getText().toString();
				
				new AlertDialog.Builder(tztActivityAbout.this) 
				.setTitle("温馨提示")
				.setMessage("      确定拨打客服热线:" + mobile + "?")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// ACTION_CALL dials straight away without the dialer's own prompt and
						// needs the CALL_PHONE permission. The alert above is the only
						// confirmation.
						Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mobile));
						startActivity(intent);
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					
					// An empty handler is enough, since the dialog dismisses itself.
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				}).show();
			}});
		
		// The second phone view is optional: it is null when the layout has no such id, and then
		// it gets no listener.
		if(null != mPhoneButton1){
			mPhoneButton1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Same confirm-then-dial flow as the first number, using this view's own text.
					final String mobile = mPhoneButton1.getText().toString();
					
					new AlertDialog.Builder(tztActivityAbout.this) 
					.setTitle("温馨提示")
					.setMessage("      确定拨打客服热线:" + mobile + "?")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mobile));
							startActivity(intent);
						}
					})
					.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					}).show();
				}});
		}
		
		TextView textview = (TextView) this.findViewById(R.id.tzt_CompanyInfo_NameNum);
		// The version views are optional, and they are skipped when absent.
		if (textview != null) {
			textview.setText(CZZSystem.m_appVersion);
		}
		// The internal version joins the app version and ExchangeDefine.GPhoneInnerVer with no
		// separator.
		String strInNameNum = CZZSystem.m_appVersion + ExchangeDefine.GPhoneInnerVer;	// 内部版本号
		TextView textview1 = (TextView) this.findViewById(R.id.tzt_CompanyInfo_InNameNum);
		if (textview1 != null) {
			textview1.setText(strInNameNum);
		}
		
		// The visible label comes from one string resource and the target URL from another, so the
		// two can differ.
		mHrefButton.setText(getResources().getString(R.string.tzt_CompanyInfo_Href));
		mHrefButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The URL is looked up at each click, and ACTION_VIEW lets the system choose which
				// app opens it.
				Uri uri = Uri.parse(getResources().getString(R.string.tzt_CompanyInfo_HrefUrl));
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			}
		});
		
	}
	
	
}
