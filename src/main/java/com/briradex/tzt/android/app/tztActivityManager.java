/*
 * Keeps one shared list of screens in push order, with the top screen last, and maps screen kinds
 * to activity classes for building intents. Every instance method locks the manager, and the
 * static pops take a screen out under the same lock but call finish after leaving it. Message
 * boxes and progress spinners go to the given screen or, failing that, to the current one, and
 * only when that screen is a tztActivityBaseDialog.
 */
package com.briradex.tzt.android.app;

import android.app.Activity;
import android.content.Intent;

import com.briradex.tzt.CommHtscNotify;
import com.briradex.tzt.android.base.CZZSystem;
import com.briradex.tzt.android.base.TActionState;
import com.briradex.tzt.android.jybase.TztJYActivityUserInfo;
import com.briradex.tzt.android.jybase.TztJYActivityYZZZ;
import com.briradex.tzt.android.jybase.tztActivityCommLogin;
import com.briradex.tzt.android.jybase.tztActivityInfoList;
import com.briradex.tzt.android.jybase.tztActivityJyAndHqAdd;
import com.briradex.tzt.android.jybase.tztActivityJyBuySell;
import com.briradex.tzt.android.jybase.tztActivityJyFundJjss;
import com.briradex.tzt.android.jybase.tztActivityJyUserpwd;
import com.briradex.tzt.android.jybase.tztActivityLogin;
import com.briradex.tzt.android.jybase.tztActivityWebServiceSZ;
import com.briradex.tzt.android.jybase.tztActivityjyDetail;
import com.briradex.tzt.android.jybase.tztActivityjyQuery;
import com.briradex.tzt.android.jybase.tztActivityjylogin;

import java.util.ArrayList;

/**
 * The stack of tzt screens. Screens push themselves in onCreate and leave in onDestroy; the static
 * pops remove and finish at once, so a caller sees the next screen down right after. With an empty
 * stack the host activity (g_htActivity) stands in as the current screen, and is never finished.
 */
public class tztActivityManager {
	public static CommHtscNotify g_htDelegate = null;
	public static Activity g_htActivity = null;
	/**
	 * The only instance; getActivityManager always returns it, and the static pops lock on it.
	 */
	private static tztActivityManager m_Manager = new tztActivityManager();
	private final ArrayList<Activity> m_ayActivity = new ArrayList<Activity>();

	public static tztActivityManager getActivityManager() {
		return m_Manager;
	}

	public synchronized void pushActivity(Activity pActivity) {
		// Removing first keeps each screen in the list once: pushing a screen that is already
		// present moves it to the top instead of adding a second entry.
		m_ayActivity.remove(pActivity);
		m_ayActivity.add(pActivity);
	}

	public synchronized void popActivity(Activity pActivity) {
		// Takes the screen out from any position without finishing it; a screen that is not in the
		// list is ignored.
		m_ayActivity.remove(pActivity);
	}

	public synchronized int size() {
		return m_ayActivity.size();
	}

	public synchronized Activity currentActivity() {
		if (m_ayActivity.size() <= 0)
			return g_htActivity;
		return m_ayActivity.get(m_ayActivity.size() - 1);
	}

	public synchronized Activity preActivity() {
		if (m_ayActivity.size() <= 0)
			return null;
		// With one screen, the screen below it is the host activity, which may itself be null.
		if (m_ayActivity.size() == 1)
			return g_htActivity;
		return m_ayActivity.get(m_ayActivity.size() - 2);
	}

	public void startActivity(Intent intent) {
		Activity pCur = currentActivity();
		// Does nothing when there is no current screen, which happens when the list is empty and
		// g_htActivity is null.
		if (intent != null && pCur != null)
			pCur.startActivity(intent);
	}

	public static void popActivity() {
		Activity pActivity;
		synchronized (m_Manager) {
			if (m_Manager.m_ayActivity.size() <= 0)
				return;
			// The removal happens under the lock and finish happens after it, so when the finished
			// screen later pops itself it finds nothing left to remove.
			pActivity = m_Manager.m_ayActivity.remove(m_Manager.m_ayActivity.size() - 1);
		}
		pActivity.finish();
	}

	/** false keeps the bottom screen (the root); true finishes every tzt screen. */
	public static void popToRoot(boolean bAll) {
		while (true) {
			Activity pActivity;
			synchronized (m_Manager) {
				// Each pass removes and finishes one screen; for example, with three screens and
				// bAll false, two passes run and the bottom screen stays.
				if (m_Manager.m_ayActivity.size() <= (bAll ? 0 : 1))
					return;
				pActivity = m_Manager.m_ayActivity.remove(m_Manager.m_ayActivity.size() - 1);
			}
			pActivity.finish();
		}
	}

	/**
	 * Maps a screen kind to its activity class; kinds that are not listed give null, which
	 * activityIntent passes on.
	 */
	static Class<?> ActivityClass(int nKind) {
		switch (nKind) {
		case 1506: case 1507: case 1508: case 3595:
			return tztActivityShowInfo.class;
		case 1501: case 3404: case 3406: case 3407:
			return tztActivityReportTable.class;
		case 1511: case 3410: case 3411: case 3429: case 3453:
			return tztActivityReportListNew.class;
		case 3201:
			// Kind 3201 chooses between the two login screens from CZZSystem flags read at call
			// time.
			return CZZSystem.g_commLogin && !CZZSystem.g_bHtClass ? tztActivityCommLogin.class : tztActivityLogin.class;
		case 3399:
			return tztActivityjyDetail.class;
		case 3400:
			return tztActivityRoot.class;
		case 3401: case 3438:
			return tztActivityTrend.class;
		case 3402:
			return tztActivityTech.class;
		case 3403: case 3412: case 3591:
			return tztActivityInfoList.class;
		case 3408:
			return tztActivityQueryStock.class;
		case 3418: case 3419:
			return tztActivityPrice.class;
		case 3430:
			return tztActivityServiceSZ.class;
		case 3431:
			return tztActivityWebServiceSZ.class;
		case 3446: case 3807: case 3831: case 3832: case 3833: case 4019:
			return tztActivityJyUserpwd.class;
		case 3447:
			return tztActivityTechHor.class;
		case 3450:
			return tztActivityAbout.class;
		case 3451:
			return tztActivityServerPart.class;
		case 3592:
			return tztActivityJyAndHqAdd.class;
		case 3801:
			return tztActivityjylogin.class;
		case 3805: case 3810: case 3821: case 3822: case 3823: case 3824: case 3825: case 3826: case 3827: case 3828: case 3829:
		case 4007: case 4008: case 4009: case 4010: case 4011: case 4012: case 4013: case 4014: case 4015: case 4016: case 4018:
		case 4020: case 4022: case 4057: case 4058: case 4060: case 4061: case 4063: case 4064: case 4065: case 4070:
			return tztActivityjyQuery.class;
		case 3808: case 3809: case 3811:
			return TztJYActivityYZZZ.class;
		case 3813:
			return tztActivityJyBuySell.class;
		case 3834:
			return TztJYActivityUserInfo.class;
		case 4001: case 4002: case 4003: case 4004: case 4005: case 4006: case 4051: case 4052: case 4053:
			return tztActivityJyFundJjss.class;
		default:
			return null;
		}
	}

	/** The screen of a kind, or null for a kind without one. */
	public static Intent activityIntent(int nKind, String strTitle) {
		Class<?> pClass = ActivityClass(nKind);
		if (pClass == null)
			return null;
		Activity pCur = getActivityManager().currentActivity();
		// Without a current screen, the component is set by class name inside the package
		// com.briradex, so an intent can still be built.
		Intent intent = pCur != null ? new Intent(pCur, pClass) : new Intent().setClassName("com.briradex", pClass.getName());
		intent.putExtra("tztActivityKind", nKind);
		// A null or empty title leaves the tztTitle extra out entirely.
		if (strTitle != null && strTitle.length() > 0)
			intent.putExtra("tztTitle", strTitle);
		return intent;
	}

	/** A nested nine-cell grid whose cells are the settings value strItem. */
	public static Intent activityIntent(String strItem) {
		// Kind 3400 always maps to tztActivityRoot, so the intent here is never null.
		Intent intent = activityIntent(3400, "");
		intent.putExtra("tztNineCell", strItem);
		return intent;
	}

	static tztActivityBaseDialog DialogActivity(Activity pActivity) {
		// A screen passed in wins; otherwise the current screen is used, and a screen of any other
		// type gives null, so the message or spinner is dropped.
		if (pActivity instanceof tztActivityBaseDialog)
			return (tztActivityBaseDialog) pActivity;
		Activity pCur = getActivityManager().currentActivity();
		return pCur instanceof tztActivityBaseDialog ? (tztActivityBaseDialog) pCur : null;
	}

	public static void AfxMessageBox(String strMsg) {
		// Type 1 with no follow-up action, shown on the current screen.
		AfxMessageBox(null, strMsg, 1, TActionState.TActionNone);
	}

	public static void AfxMessageBox(Activity pActivity, String strMsg, int nType, TActionState nAction) {
		tztActivityBaseDialog pDialog = DialogActivity(pActivity);
		if (pDialog != null)
			pDialog.AfxMessageBox(strMsg, nType, nAction);
	}

	public static void StartProgress() {
		StartProgress(null, null, TActionState.TActionNone);
	}

	public static void StartProgress(Activity pActivity, String strTip, TActionState nAction) {
		tztActivityBaseDialog pDialog = DialogActivity(pActivity);
		if (pDialog == null)
			return;
		// A screen that is logging in keeps its state while quote packets go out.
		if (nAction != TActionState.TActionNone || pDialog.m_progAction != TActionState.TSystemLogin)
			pDialog.m_progAction = nAction;
		// For example, when the screen's action is TSystemLogin, a call with TActionNone leaves it
		// at TSystemLogin, while any other action overwrites it; the spinner starts either way.
		pDialog.StartProgress(strTip);
	}

	public static void StopProcess(Activity pActivity) {
		tztActivityBaseDialog pDialog = DialogActivity(pActivity);
		if (pDialog != null)
			pDialog.StopProcess();
	}
}
