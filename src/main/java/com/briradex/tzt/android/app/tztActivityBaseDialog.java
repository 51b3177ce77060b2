/*
 * Adds dialog handling on top of the keyboard activity base. OnRefreshUI turns the state stored in
 * m_Refresh into one of these: a toast, a message box, a progress dialog, a date dialog or a
 * deal-result callback. Progress is driven by handler message 0, which onhandleMessage reposts
 * every 500 ms while m_bshowProgress is true, so StartProgress and StopProcess only set that flag
 * and post one message. The m_bShowDisConnMsg flag keeps message boxes to one at a time. The
 * screen-switch list dialogs map their rows to the market views.
 */
package com.briradex.tzt.android.app;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Message;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.briradex.R;
import com.briradex.tzt.android.base.CZZSystem;
import com.briradex.tzt.android.base.TActionState;
import com.briradex.tzt.android.base.TztLog;

//活动窗口基类,增加处理对话框功能,如进度条,messagebox,通用通信处理等
public class tztActivityBaseDialog  extends tztActivityKeyboardBase{
	/**
	 * Created in onCreateDialog case 5 and reused afterwards; it stays null until the first
	 * progress run, which StopProcess checks.
	 */
	protected ProgressDialog mProgressDialog = null;	
	/**
	 * Ticks counted since StartProgressUI; at 60 ticks of 500 ms, about 30 seconds, the dialog is
	 * dismissed.
	 */
	public int mProgress = 0;
	/**
	 * True while progress should keep ticking; once it turns false the next tick cancels the
	 * dialog.
	 */
	public boolean m_bshowProgress = false;
	public long m_beginDay = 0;
	public long m_endDay = 0;
	/**
	 * Last box built by MessageBoxDialog, kept so onDestroy can dismiss it.
	 */
	Dialog Msgdialog = null;

	protected void OnRefreshUI() {
		// The state is captured before the base refresh so that only this request is cleared at
		// the end; a state set in the meantime survives for the next refresh.
		TActionState actioncur = m_Refresh;
		super.OnRefreshUI();					//主要是对通信处理的基类进行刷新.
		SetStockUserInfoUI();
		switch (m_Refresh) {
		case TRefreshToast:
			View layout = getLayoutInflater().inflate(R.layout.tzttipitem, null);
			View layouttime = layout.findViewById(R.id.tzttoast_layout_root);
			TextView text = (TextView) layout.findViewById(R.id.tzttiptext);
			layouttime.setBackgroundDrawable(getResources().getDrawable(android.R.drawable.toast_frame));
			text.setText(m_strDlgMsg);
			Toast toast = new Toast(getApplicationContext());
			toast.setDuration(Toast.LENGTH_LONG);
			toast.setView(layout);
			toast.setGravity(Gravity.BOTTOM, 20, 20);
			toast.show();	
			// Cleared so the next toast or dialog does not reuse this text.
			m_strDlgMsg = "";
			break;
		case TRefreshDealResult:
			OnDealResult();		//交易返回
			break;
		case TRefreshMsg:				//显示messagebox
			ShowMessageBox(m_strDlgMsg, m_MsgType, m_Action);
			// Returns before the reset below, so m_Refresh stays TRefreshMsg after the box is
			// requested.
			return;
		case TRefreshProgress:
			StartProgressUI();
			break;
		case TRefreshDateDialog:
			showDialog(9);
			break;
		}
		if (m_Refresh == actioncur) {
			m_Refresh = TActionState.TRefreshNone;
		}
	}

	protected void onhandleMessage(Message msg) {
		if (!m_bshowProgress) {
			// The stop path can run before any progress dialog exists, hence the null check.
			if (mProgressDialog != null)
				mProgressDialog.cancel();
			// Ticks still queued after a stop are dropped, so a later run counts from its own start.
			mHandler.removeMessages(0);
		} else {
			if (Thread.currentThread().isInterrupted())
				return;//防止被取消后，还调用到此处

			if (mProgressDialog != null) {
				// Each tick adds 1 against the max of 60 set in onCreateDialog; at 60 the dialog
				// is dismissed and no further tick is posted.
				if (mProgress >= 60) {
					mProgressDialog.dismiss();
				} else {
					mProgress += 1;
					mProgressDialog.incrementProgressBy(1);
					mHandler.sendEmptyMessageDelayed(0, 500);
				}
			}
		}
	}

	//messagebox对话框
	protected void MessageBoxDialog() {
		String strTip = "";
		switch (m_MsgType) {
		// Type 2 is a confirm box with OK and Cancel, type 1 below has only OK and a custom text
		// view, and any other type shows nothing.
		case 2:
			// The flag is set before building and cleared only by the cancel listener, so a second
			// request while a box is up returns without showing anything.
			if (!m_bShowDisConnMsg) {
				m_bShowDisConnMsg = true;
				Msgdialog = new AlertDialog.Builder(this)
				.setIcon(R.drawable.tzticon)
				.setTitle(strTip)
				.setMessage(m_strDlgMsg)
				.setPositiveButton("确定", mYesClick)
				.setNegativeButton("取消", mCancelClick)
				.setOnCancelListener(new DialogInterface.OnCancelListener() {
					
					@Override
					public void onCancel(DialogInterface dialog) {
						m_bShowDisConnMsg = false;
						
					}
				}).create();
				
			} else {
				return;
			}
			break;
		case 1:
			if (!m_bShowDisConnMsg) {
				m_bShowDisConnMsg = true;
				
				LinearLayout layout = new LinearLayout(this);				
				
				TextView text = new TextView(layout.getContext());
				text.setGravity(Gravity.CENTER);
				// The text is white, centered at 20 sp, and 100 px narrower than the screen.
				text.setWidth(CZZSystem.m_screenWidth-100);
				text.setTextSize(20.0f);
				text.setText(m_strDlgMsg);
				text.setTextColor(Color.WHITE);
				
				layout.addView(text);
				
				Msgdialog = new AlertDialog.Builder(this)
				.setIcon(R.drawable.tzticon)
				.setTitle(strTip)
				.setView(layout)
				.setPositiveButton("确定", mYesClick)
				.setOnCancelListener(new DialogInterface.OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {
					m_bShowDisConnMsg = false;
					
				}
				}).create();
			} else {
				return;
			}
			break;
		default:
			return;
		}
		if (Msgdialog != null) {
			Msgdialog.show();
		}
	}
	
	protected void onDestroy() {
		// Dismissed before the base teardown so the dialog window does not outlive the activity.
		if(Msgdialog!=null) {
			Msgdialog.dismiss();
		}
		super.onDestroy();
	}
	
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		// The four screen-switch ids build the same list, where rows 0 to 4 call OnNowReport,
		// onTrend, onTech, onF10 and OnNowTrace and any other row does nothing.
		case R.id.tzt_rt_screenswitch:
			dialog = new AlertDialog.Builder(this).setTitle(R.string.tzt_rt_dialog_screenswitch_title)
			.setItems(R.array.tzt_rt_dialog_screenswitch_items, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					switch (which) {
					case 0:
						OnNowReport();
						break;
					case 1:
						onTrend();
						break;
					case 2:
						onTech();
						break;
					case 3:
						onF10();
						break;
					case 4:
						OnNowTrace();
						break;
					default:
						break;
					}
				}
			}).create();
			break;
		case R.id.tzt_il_screenswitch:
			dialog = new AlertDialog.Builder(this).setTitle(R.string.tzt_rt_dialog_screenswitch_title)
			.setItems(R.array.tzt_rt_dialog_screenswitch_items, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					switch (which) {
					case 0:
						OnNowReport();
						break;
					case 1:
						onTrend();
						break;
					case 2:
						onTech();
						break;
					case 3:
						onF10();
						break;
					case 4:
						OnNowTrace();
						break;
					default:
						break;
					}
				}
			}).create();
			break;
		case R.id.tzt_ic_screenswitch:
			dialog = new AlertDialog.Builder(this).setTitle(R.string.tzt_rt_dialog_screenswitch_title)
			.setItems(R.array.tzt_rt_dialog_screenswitch_items, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					switch (which) {
					case 0:
						OnNowReport();
						break;
					case 1:
						onTrend();
						break;
					case 2:
						onTech();
						break;
					case 3:
						onF10();
						break;
					case 4:
						OnNowTrace();
						break;
					default:
						break;
					}
				}
			}).create();
			break;
		case R.id.tzt_ab_screenswitch:
			dialog = new AlertDialog.Builder(this).setTitle(R.string.tzt_rt_dialog_screenswitch_title)
			.setItems(R.array.tzt_rt_dialog_screenswitch_items, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					switch (which) {
					case 0:
						OnNowReport();
						break;
					case 1:
						onTrend();
						break;
					case 2:
						onTech();
						break;
					case 3:
						onF10();
						break;
					case 4:
						OnNowTrace();
						break;
					default:
						break;
					}
				}
			}).create();
			break;
		case 5:
			// Managed dialogs are created once per id and then reused by showDialog, which is why
			// StartProgressUI resets the progress and message on every run.
			mProgressDialog = new ProgressDialog(this);
			mProgressDialog.setMessage(m_strDlgMsg);
			mProgressDialog.setCanceledOnTouchOutside(true); //取消操作			
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// Matches the 60-tick limit in onhandleMessage.
			mProgressDialog.setMax(60);
			mProgressDialog.setOnDismissListener(new DialogInterface.OnDismissListener(){
				@Override
				public void onDismiss(DialogInterface dialog) {
				}
			});
			mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				
				@Override
				public void onCancel(DialogInterface dialog) {
				}
			});
			dialog = mProgressDialog;
			break;
		default:
			dialog = null;
		}
		return dialog;
	}
	
	//开启进度条
	protected void StartProgressUI(){
		m_bshowProgress = true;
		// showDialog(5) creates mProgressDialog on the first call, which the lines below rely on.
		showDialog(5);
		mProgress = 0;
		mProgressDialog.setProgress(0);
		WindowManager.LayoutParams ll = mProgressDialog.getWindow().getAttributes();  
		ll.alpha = 1.0f;  
		// The window stays fully opaque with screen brightness at half, and FLAG_DIM_BEHIND dims
		// the activity behind it.
		ll.screenBrightness=0.5f;

		mProgressDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		mProgressDialog.getWindow().setAttributes(ll);
		mProgressDialog.setMessage(m_strDlgMsg);
		// Posts the first tick; onhandleMessage then reposts itself every 500 ms.
		if (mHandler != null)
			mHandler.sendEmptyMessage(0);//开始推进进度
	}
	
	public void StartProgress(String strTip) {
		// A null tip keeps the previous message, and an empty result falls back to the default
		// waiting text.
		if (strTip != null)
			m_strDlgMsg = strTip;
		if (m_strDlgMsg == null || m_strDlgMsg.length() <= 0)
			m_strDlgMsg = "正在请求数据,请稍候..";
		// Goes through OnRefresh so that OnRefreshUI calls StartProgressUI for this state.
		m_Refresh = TActionState.TRefreshProgress;
		OnRefresh();
	}

	//	停止等待progress
	public void StopProcess() {
		m_progAction = TActionState.TActionNone;
		// Nothing to stop if no progress dialog was ever created; otherwise the posted tick makes
		// onhandleMessage cancel it and drop queued ticks.
		if (mProgressDialog != null) {
			m_bshowProgress = false;
			if (mHandler != null)
				mHandler.sendEmptyMessage(0);
		}
	}

	protected void ShowMessageBox(String strMsg){
		super.ShowMessageBox(strMsg);
	}

	protected void ShowMessageBox(String strMsg, int inType,TActionState iActionStated) {
		super.ShowMessageBox(strMsg,inType,iActionStated);
	}
	
	public void AfxMessageBox(String strMsg) {
		// Type 1 with no action, a single OK box.
		AfxMessageBox(strMsg, 1, TActionState.TActionNone);
	}

	public void AfxMessageBox(String strMsg, int inType,TActionState iActionStated) {
		// While the window is hidden the message is dropped and the guard is cleared so a later
		// box can show.
		if (!m_bShowWindow) {
			m_bShowDisConnMsg = false;
			return;
		}
		// A box already pending takes precedence, so this message is dropped.
		if (m_bShowDisConnMsg)
			return;

		m_Action = iActionStated;
		m_MsgType = inType;
		if (strMsg != null)
			m_strDlgMsg = strMsg;
		m_Refresh = TActionState.TRefreshMsg;
		OnRefresh();
	}
	
	
	protected void SetToolBar()
	{
		super.SetToolBar();
	}
	
	public boolean onPrepareOptionsMenu(Menu menu) {
		return super.onPrepareOptionsMenu(menu);
	}
	
		
	protected void onOption()
	{
		// Logs the call, then defers to the base menu handling.
		TztLog.e("htappdebug","调用选项菜单");
		super.onOption();

	}
}
