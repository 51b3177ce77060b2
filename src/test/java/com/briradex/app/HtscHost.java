/*
 * Runs the app's activities under Robolectric for the tests. The constructor starts the quote and
 * trade servers and builds the host form, send drives that form, and every wait or pump calls
 * step. step advances the main looper and creates, pauses, resumes and destroys the activities
 * that the app started or finished. m_ayController is the screen stack that all helpers read.
 * Screen helpers such as type, click and texts act on the top screen, and each action ends with a
 * pump so that queued work runs before the test reads anything. Answers come from the log, and
 * toasts and dialogs from Robolectric's shadows.
 */
package com.briradex.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.briradex.stubs.QuoteServer;
import com.briradex.stubs.TradeServer;
import com.briradex.tzt.android.jybase.tztActivityLogin;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Drives htscapp as a user would, with both stand-ins running, and plays the Android system: it
 * creates the activities that were started, destroys the ones that finished and runs the main
 * looper while the network threads answer. Each test class runs in its own JVM (pom), because the
 * program keeps its links and state in statics.
 */
public class HtscHost {
	/**
	 * The screen stack: index 0 is the host form, which step never removes, and the last entry is
	 * the top screen.
	 */
	final List<ActivityController<? extends Activity>> m_ayController = new ArrayList<>();
	/**
	 * How many toasts toast() has already counted, so that each call waits for a newer one.
	 */
	int m_nToastRead = 0;
	/**
	 * The last box that dialog() read. It is static, so a later call, even from another HtscHost
	 * of the class, waits for a different box.
	 */
	static Dialog m_pDialogRead = null;
	/**
	 * Points at the stack of the newest HtscHost, so that the next constructor can destroy the
	 * screens it left.
	 */
	static List<ActivityController<? extends Activity>> s_ayLeft = new ArrayList<>();	// the last box answered, in this or an earlier test of the class

	public HtscHost() throws Exception {
		// Both servers are started before the host activity is built.
		QuoteServer.Start(8001);
		TradeServer.Start(7778);
		// Each leftover screen is paused, stopped and destroyed in that order, as Android would
		// do.
		for (ActivityController<? extends Activity> pController : s_ayLeft)	// screens that an earlier test of the class left
			pController.pause().stop().destroy();
		s_ayLeft = m_ayController;
		// Granted before setup, so the host already has the permission when it is created.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		m_ayController.add(Robolectric.buildActivity(htscapp.class).setup());
	}

	public Activity top() {
		// The last entry of the stack, which step keeps as the screen in front.
		return m_ayController.get(m_ayController.size() - 1).get();
	}

	/** Sends a key of the host form, with the fields given as id/text pairs. */
	public HtscHost send(String strKey, Object... ayField) {
		// Always the host form at index 0, even when another screen is on top, so keys can be sent
		// while a job's screen is open.
		Activity pHost = m_ayController.get(0).get();
		// Fields come in pairs, an Integer view id and then its String text, e.g. send("3401",
		// R.id.teststockcode, "600000"); an odd count throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < ayField.length; i += 2)
			((EditText) pHost.findViewById((Integer) ayField[i])).setText((String) ayField[i + 1]);
		Spinner pSpinner = pHost.findViewById(com.briradex.R.id.testactionlist);
		// The loop does not stop at the first match, so if several entries start with strKey, the
		// last one is selected.
		for (int i = 0; i < pSpinner.getCount(); i++)
			if (pSpinner.getItemAtPosition(i).toString().startsWith(strKey))
				pSpinner.setSelection(i);
		pHost.findViewById(com.briradex.R.id.testbtnOK).performClick();
		// 300 ms of pumping lets the job start and lets any screen it opens be created.
		return pump(300);
	}

	/** Logs in on the system login screen that a job brought up, and waits for the job to go on. */
	public HtscHost login(String strMobile) {
		// The job must bring up the login screen within waitFor's 8 seconds, or the test fails.
		waitFor(tztActivityLogin.class);
		type(com.briradex.R.id.tzt_login_mobilecode, strMobile).click(com.briradex.R.id.tzt_btnreg);
		// The login counts as done once the login screen is no longer on top, whether it finished
		// or another screen came over it.
		waitFor("the login", () -> !(top() instanceof tztActivityLogin));
		return this;
	}

	public String lastAnswer() {
		List<String> ayAnswer = answers();
		// Gives the empty string, not null, when nothing has been answered, so callers can call
		// startsWith directly.
		return ayAnswer.isEmpty() ? "" : ayAnswer.get(ayAnswer.size() - 1);
	}

	/** The answers that the host received, in order. */
	public List<String> answers() {
		List<String> ayAnswer = new ArrayList<>();
		// Every message logged under the tag OnNotifyData counts as one answer, in log order.
		for (ShadowLog.LogItem pItem : ShadowLog.getLogsForTag("OnNotifyData"))
			ayAnswer.add(pItem.msg);
		return ayAnswer;
	}

	public HtscHost pump(long nMillis) {
		// Measured in real time: step runs again and again until nMillis real milliseconds have
		// passed, and each step moves the looper's clock by 10 ms.
		long nEnd = System.currentTimeMillis() + nMillis;
		while (System.currentTimeMillis() < nEnd)
			step();
		return this;
	}

	public void waitFor(String strWhat, BooleanSupplier pDone) {
		// Eight seconds of real time; the assertion fails with the awaited thing and the top
		// screen's class in its message.
		long nEnd = System.currentTimeMillis() + 8000;
		while (!pDone.getAsBoolean()) {
			assertTrue("timed out waiting for " + strWhat + " on " + top().getClass().getSimpleName(), System.currentTimeMillis() < nEnd);
			step();
		}
		// A further 100 ms lets work queued by the awaited change finish before the caller reads
		// the screen.
		pump(100);
	}

	public <T extends Activity> T waitFor(Class<T> pClass) {
		// The class must be the top screen, not just somewhere on the stack.
		waitFor(pClass.getSimpleName(), () -> pClass.isInstance(top()));
		return pClass.cast(top());
	}

	void step() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));	// the clock of delayed posts moves on
		// getNextStartedActivity takes one started intent off the queue, so each step opens at
		// most one screen and the next step takes the next intent.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		if (intent != null) {
			// The screen below loses focus and is paused before the new one is set up, the order
			// Android uses when one screen covers another.
			top().onWindowFocusChanged(false);
			m_ayController.get(m_ayController.size() - 1).pause();
			m_ayController.add(Robolectric.buildActivity(ClassOf(intent), intent).setup());
			// Returning here leaves the finishing check and the sleep to the next step.
			return;
		}
		// Walking from the top down keeps the lower indices valid after a removal, and stopping at
		// 1 means the host is never removed.
		for (int i = m_ayController.size() - 1; i > 0; i--) {
			ActivityController<? extends Activity> pController = m_ayController.get(i);
			if (pController.get().isFinishing()) {
				m_ayController.remove(i);
				pController.pause().stop().destroy();
				// After the removal, i equals the size only if the removed screen was on top; then
				// the one below is resumed. With [host, A, B] and B finishing, i is 2, the size
				// becomes 2 and A resumes. If A finishes under B, the size becomes 2 while i is 1,
				// so nothing resumes.
				if (i == m_ayController.size())
					m_ayController.get(i - 1).resume();
			}
		}
		try {
			// The real 5 ms pause gives the network threads time to answer between looper turns;
			// an interrupt only cuts it short.
			Thread.sleep(5);
		} catch (InterruptedException e) {
		}
	}

	@SuppressWarnings("unchecked")
	static Class<? extends Activity> ClassOf(Intent intent) {
		try {
			// The intent must name its component; a class that cannot be loaded ends the test with
			// IllegalStateException.
			return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	public <T extends View> T view(int nId) {
		// Searches only the top screen, so a view on a screen beneath is not found and gives null.
		return top().findViewById(nId);
	}

	/**
	 * The view must be a TextView, and an EditText counts as one; anything else throws
	 * ClassCastException.
	 */
	public HtscHost type(int nId, String strText) {
		((TextView) view(nId)).setText(strText);
		return this;
	}

	/** Picks the entry of a spinner that shows strText. */
	public HtscHost pick(int nId, String strText) {
		Spinner pSpinner = view(nId);
		// Needs an exact match on the entry's text; as in send, the last matching entry wins.
		for (int i = 0; i < pSpinner.getCount(); i++)
			if (pSpinner.getItemAtPosition(i).toString().equals(strText))
				pSpinner.setSelection(i);
		return pump(100);
	}

	public HtscHost click(int nId) {
		view(nId).performClick();
		return pump(200);
	}

	/** Taps a field and presses the keys of the on-screen keyboard that it brings up. */
	public HtscHost keys(int nId, String... ayKey) {
		// The click is expected to open the keyboard as a popup window, and the application's
		// latest popup is taken as that keyboard.
		view(nId).performClick();
		View pKeyboard = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		for (String strKey : ayKey)
			find(pKeyboard, strKey).performClick();
		return pump(100);
	}

	/** The back key on the top screen. */
	public HtscHost back() {
		Activity pTop = top();
		// onKeyDown comes first, so a screen that handles the back key itself does so;
		// onBackPressed runs only when onKeyDown returns false.
		if (!pTop.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK)))
			pTop.onBackPressed();
		return pump(300);
	}

	/** A finger's tap at x (a share of the width) of a drawn view. */
	public HtscHost tap(int nId, float fShare) {
		View pView = view(nId);
		long nNow = android.os.SystemClock.uptimeMillis();
		// Example: a share of 0.25 on a view 400 pixels wide taps at x 100, at half the view's
		// height.
		float x = pView.getWidth() * fShare, y = pView.getHeight() / 2f;
		pView.dispatchTouchEvent(android.view.MotionEvent.obtain(nNow, nNow, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
		// The up event comes 50 ms after the down event at the same point, so it reads as a tap
		// and not a move.
		pView.dispatchTouchEvent(android.view.MotionEvent.obtain(nNow, nNow + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
		return pump(200);
	}

	/** Picks row n of the open list dialog. */
	public HtscHost dialogItem(int n) {
		// Only an AlertDialog counts, and the row view is built from its adapter, so row n need
		// not be laid out.
		waitFor("a list dialog", () -> Box() instanceof android.app.AlertDialog);
		android.widget.ListView pList = ((android.app.AlertDialog) Box()).getListView();
		pList.performItemClick(pList.getAdapter().getView(n, null, pList), n, n);
		return pump(200);
	}

	/** Clicks the visible view of the top screen that shows strText, or the list row or grid cell that holds it. */
	public HtscHost clickText(String strText) {
		// The first match found depth-first wins, and hidden views are skipped.
		View pView = find(top().getWindow().getDecorView(), strText);
		assertTrue("no " + strText + " on " + top().getClass().getSimpleName(), pView != null);
		View pRow = pView;
		// Climbs until the parent is an AdapterView or the root, so clicking a text inside a row
		// clicks the whole row.
		while (pRow.getParent() instanceof View && !(pRow.getParent() instanceof AdapterView))
			pRow = (View) pRow.getParent();
		if (pRow.getParent() instanceof AdapterView) {
			AdapterView<?> pList = (AdapterView<?>) pRow.getParent();
			int n = pList.getPositionForView(pRow);
			// performItemClick runs the list's item listener, which a plain performClick on a
			// child view would not reach.
			pList.performItemClick(pRow, n, pList.getItemIdAtPosition(n));
		} else
			pView.performClick();
		return pump(200);
	}

	/** Whether a laid-out view has its full height within its screen. */
	public static boolean OnScreen(View pView) {
		int[] ayAt = new int[2];
		pView.getLocationInWindow(ayAt);
		// A view with zero height, or whose bottom lies below the root's bottom, is off screen;
		// e.g. a view at y 700 with height 200 in a root of 800 is not on screen.
		return pView.getHeight() > 0 && ayAt[1] + pView.getHeight() <= pView.getRootView().getHeight();
	}

	public static View find(View pView, String strText) {
		// An invisible or gone view hides its whole subtree from the search.
		if (pView.getVisibility() != View.VISIBLE)
			return null;
		// The text must equal strText exactly; a partial match does not count.
		if (pView instanceof TextView && strText.equals(((TextView) pView).getText().toString()))
			return pView;
		if (pView instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) pView).getChildCount(); i++) {
				View pFound = find(((ViewGroup) pView).getChildAt(i), strText);
				if (pFound != null)
					return pFound;
			}
		return null;
	}

	public HtscHost item(int nId, int nRow) {
		AdapterView<?> pList = view(nId);
		// populateItems lays out the rows so that getChildAt returns them.
		shadowOf(pList).populateItems();
		// nRow serves both as the child index and as the adapter position, and the two agree while
		// the list shows its first row at the top.
		pList.performItemClick(pList.getChildAt(nRow), nRow, pList.getItemIdAtPosition(nRow));
		return pump(200);
	}

	/** The texts of the visible TextViews of the top screen, or of a list's rows. */
	public List<String> texts(View pView) {
		List<String> ayText = new ArrayList<>();
		// Every adapter row is built with getView, so rows scrolled off screen are read too.
		if (pView instanceof AdapterView) {
			AdapterView<?> pList = (AdapterView<?>) pView;
			for (int i = 0; i < pList.getAdapter().getCount(); i++)
				ayText.addAll(texts(pList.getAdapter().getView(i, null, pList)));
		} else if (pView instanceof ViewGroup) {
			// Groups are entered without a visibility check; only a leaf TextView is filtered, by
			// its own visibility.
			for (int i = 0; i < ((ViewGroup) pView).getChildCount(); i++)
				ayText.addAll(texts(((ViewGroup) pView).getChildAt(i)));
		} else if (pView instanceof TextView && pView.getVisibility() == View.VISIBLE)
			ayText.add(((TextView) pView).getText().toString());
		return ayText;
	}

	public List<String> texts() {
		return texts(top().getWindow().getDecorView());
	}

	/** The text of the next toast that no call has read yet, once it has been shown. */
	public String toast() {
		// Waits until more toasts have been shown than have been counted.
		waitFor("a toast", () -> ShadowToast.shownToastCount() > m_nToastRead);
		// The count jumps to the total shown, so if two toasts came since the last call, only the
		// latest is returned.
		m_nToastRead = ShadowToast.shownToastCount();
		return String.join("\n", texts(ShadowToast.getLatestToast().getView()));
	}

	/** The texts of the open message box, after which its OK (or cancel) button is pressed. */
	public String dialog(boolean bOk) {
		// Also waits while the showing box is the one read last, so a box that is not yet
		// dismissed is not read twice.
		waitFor("a message box", () -> Box() != null && Box() != m_pDialogRead);
		Dialog pDialog = m_pDialogRead = Box();
		// The message is every visible text of the box, button labels included, joined by
		// newlines, so callers test it with contains.
		String strMsg = String.join("\n", texts(pDialog.getWindow().getDecorView()));
		((android.app.AlertDialog) pDialog).getButton(bOk ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
		// The pump lets the button's handler, and whatever it starts, run before returning.
		pump(200);
		return strMsg;
	}

	/** The newest dialog that shows, leaving out the progress spinner that a request may open over it. */
	static Dialog Box() {
		// The newest dialog is last in the list, so the list is scanned from the end.
		List<Dialog> ayDialog = ShadowDialog.getShownDialogs();
		for (int i = ayDialog.size() - 1; i >= 0; i--)
			if (ayDialog.get(i).isShowing() && !(ayDialog.get(i) instanceof android.app.ProgressDialog))
				return ayDialog.get(i);
		return null;
	}
}
