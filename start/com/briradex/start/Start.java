/*
 * Plays a text file of UI steps against the app under Robolectric. run starts the quote and trade
 * servers on ports 8001 and 7778 and builds htscapp. It then reads the file named by the steps
 * property line by line, applies each step to the top screen and lets the main looper and network
 * run for 300 ms. m_ayScreen is the screen stack: Run builds each activity the app starts and
 * destroys the ones that finish. Step finds views by R.id name through Id and View, and by visible
 * text through Find; Texts gathers the visible text for show and for printed toasts.
 */
package com.briradex.start;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.briradex.R;
import com.briradex.app.htscapp;
import com.briradex.stubs.QuoteServer;
import com.briradex.stubs.TradeServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: runs the program from its host screen htscapp with the stand-ins on 127.0.0.1 and
 * plays the steps file named by -Dsteps, acting as the Android system between steps. Not a test;
 * README gives the command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	/**
	 * Activity controllers in the order they were started. Index 0 is htscapp and is never
	 * removed, because Run's cleanup loop stops at index 1.
	 */
	final List<ActivityController<? extends Activity>> m_ayScreen = new ArrayList<>();
	/**
	 * Counts of the OnNotifyData log entries and toasts already printed, so that each pass of Run
	 * prints only the new ones.
	 */
	int m_nAnswer = 0;
	int m_nToast = 0;

	@Test
	public void run() throws Exception {
		QuoteServer.Start(8001);
		TradeServer.Start(7778);
		// The permission is granted before htscapp is built, so it is already held when setup runs
		// its creation.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		m_ayScreen.add(Robolectric.buildActivity(htscapp.class).setup());
		for (String strLine : Files.readAllLines(Paths.get(System.getProperty("steps")), StandardCharsets.UTF_8)) {
			// Limiting the split to three pieces keeps the rest of the line, inner spaces
			// included, as the third word, so type can enter text with spaces. A blank line splits
			// into one empty word and is skipped below.
			String[] ayWord = strLine.trim().split("\\s+", 3);
			if (ayWord[0].isEmpty() || ayWord[0].startsWith("#"))
				continue;
			System.out.println("> " + strLine.trim());
			Step(ayWord, Top());
			// Every step is followed by 300 ms of looper and network time, so answers and new
			// screens can arrive before the next step.
			Run(300);
		}
	}

	/**
	 * Dispatches one step on its first word. ayWord[1] is usually an R.id name and ayWord[2] the
	 * rest of the line. An unknown step or a missing view throws, which ends run.
	 */
	void Step(String[] ayWord, Activity pTop) throws Exception {
		switch (ayWord[0]) {
		case "pick": {
			Spinner pSpinner = View(pTop, ayWord[1]);
			// The earliest entry whose text starts with the given words is selected, so a prefix
			// of the entry is enough.
			for (int i = 0; i < pSpinner.getCount(); i++)
				if (pSpinner.getItemAtPosition(i).toString().startsWith(ayWord[2])) {
					pSpinner.setSelection(i);
					return;
				}
			throw new IllegalArgumentException("no entry " + ayWord[2] + " in " + ayWord[1]);
		}
		case "type":
			((TextView) View(pTop, ayWord[1])).setText(ayWord.length > 2 ? ayWord[2] : "");
			return;
		case "click": {
			View pView = View(pTop, ayWord[1]);
			if (pView.isClickable())
				pView.performClick();
			else {	// a drawn view reads the touch itself
				// Down and up share one down time, land at the view's centre and are 50 ms apart,
				// which makes a short tap.
				long nNow = android.os.SystemClock.uptimeMillis();
				pView.dispatchTouchEvent(android.view.MotionEvent.obtain(nNow, nNow, android.view.MotionEvent.ACTION_DOWN, pView.getWidth() / 2f, pView.getHeight() / 2f, 0));
				pView.dispatchTouchEvent(android.view.MotionEvent.obtain(nNow, nNow + 50, android.view.MotionEvent.ACTION_UP, pView.getWidth() / 2f, pView.getHeight() / 2f, 0));
			}
			return;
		}
		case "clicktext": {
			// The words after clicktext are joined with single spaces, so a text of several words
			// can be given. Only the gap between the first two words is reduced to one space;
			// spacing inside the third piece is kept.
			String strText = String.join(" ", java.util.Arrays.copyOfRange(ayWord, 1, ayWord.length));
			Dialog pDialog = ShadowDialog.getLatestDialog();
			// A showing dialog is searched first, because its texts lie over the screen; the
			// activity is searched only when the dialog has no match.
			View pView = pDialog != null && pDialog.isShowing() ? Find(pDialog.getWindow().getDecorView(), strText) : null;
			if (pView == null)
				pView = Find(pTop.getWindow().getDecorView(), strText);
			if (pView == null)
				throw new IllegalArgumentException("no visible text " + strText);
			View pRow = pView;
			// Climbs from the matched text to the child of the nearest AdapterView, if there is
			// one.
			while (pRow.getParent() instanceof View && !(pRow.getParent() instanceof AdapterView))
				pRow = (View) pRow.getParent();
			if (pRow.getParent() instanceof AdapterView) {	// a row or cell of a list or grid, or a dialog's item
				AdapterView<?> pList = (AdapterView<?>) pRow.getParent();
				int n = pList.getPositionForView(pRow);
				// List rows respond through the item click listener, so the click carries the
				// row's position and id instead of calling performClick.
				pList.performItemClick(pRow, n, pList.getItemIdAtPosition(n));
			} else {	// a text in a clickable row is clicked through the row
				// If no ancestor is clickable, the walk ends at the root, and performClick is
				// called there anyway.
				while (!pView.isClickable() && pView.getParent() instanceof View)
					pView = (View) pView.getParent();
				pView.performClick();
			}
			return;
		}
		case "toggle":
			((CompoundButton) View(pTop, ayWord[1])).toggle();
			return;
		case "menu":
			// Only the id is carried. The activity's onOptionsItemSelected is called directly,
			// without opening a menu.
			pTop.onOptionsItemSelected(new RoboMenuItem(Id(ayWord[1])));
			return;
		case "item": {
			AdapterView<?> pList = View(pTop, ayWord[1]);
			int n = Integer.parseInt(ayWord[2]);
			// The row view is built fresh from the adapter at position n, so n counts adapter
			// items, not visible rows.
			pList.performItemClick(pList.getAdapter().getView(n, null, pList), n, pList.getItemIdAtPosition(n));
			return;
		}
		case "scroll": {	// a swipe to the end of a list: it shows its last rows and comes to rest
			AbsListView pList = View(pTop, ayWord[1]);
			// The last row is selected and the looper runs 100 ms; only then is the list's own
			// scroll listener told that scrolling has stopped.
			pList.setSelection(pList.getCount() - 1);
			Run(100);
			shadowOf(pList).getOnScrollListener().onScrollStateChanged(pList, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
			return;
		}
		case "date": {	// the open date dialog's date, yyyy-mm-dd; dialog ok confirms it
			String[] ayDate = ayWord[1].split("-");
			if (!(ShadowDialog.getLatestDialog() instanceof DatePickerDialog) || !ShadowDialog.getLatestDialog().isShowing())
				throw new IllegalStateException("no date dialog is open");
			((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(Integer.parseInt(ayDate[0]), Integer.parseInt(ayDate[1]) - 1, Integer.parseInt(ayDate[2]));
			return;
		}
		case "dialog": {
			Dialog pDialog = ShadowDialog.getLatestDialog();
			if (pDialog == null || !pDialog.isShowing())
				throw new IllegalStateException("no dialog is open");
			((AlertDialog) pDialog).getButton(ayWord[1].equals("ok") ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
			return;
		}
		case "back":
			// The activity's onKeyDown sees the back key first; onBackPressed is called only when
			// it returns false.
			if (!pTop.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))
				pTop.onBackPressed();
			return;
		case "rotate": {	// the device turned between portrait and landscape
			// Flips from the current orientation. Only the top controller receives the
			// configuration change; screens below keep the old configuration.
			boolean bLand = pTop.getResources().getConfiguration().orientation != android.content.res.Configuration.ORIENTATION_LANDSCAPE;
			RuntimeEnvironment.setQualifiers(bLand ? "+land" : "+port");
			m_ayScreen.get(m_ayScreen.size() - 1).configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());
			return;
		}
		case "wait":
			// The argument is in milliseconds and comes on top of the 300 ms after every step; for
			// example, wait 2000 adds two seconds.
			Run(Long.parseLong(ayWord[1]));
			return;
		case "show": {
			List<String> ayText = new ArrayList<>();
			Texts(pTop.getWindow().getDecorView(), ayText);
			Dialog pDialog = ShadowDialog.getLatestDialog();
			if (pDialog != null && pDialog.isShowing())
				Texts(pDialog.getWindow().getDecorView(), ayText);
			// tztActivityKind prints 0 when the extra is missing and tztTitle prints null; the
			// texts of the screen and of any open dialog follow.
			System.out.println(pTop.getClass().getName() + " kind=" + pTop.getIntent().getIntExtra("tztActivityKind", 0)
					+ " title=" + pTop.getIntent().getStringExtra("tztTitle") + "\n  " + ayText);
			return;
		}
		case "shot": {
			View pDecor = pTop.getWindow().getDecorView();
			// Math.max(1, ...) keeps createBitmap from being asked for a zero width or height
			// while the decor has not been laid out.
			Bitmap pBitmap = Bitmap.createBitmap(Math.max(1, pDecor.getWidth()), Math.max(1, pDecor.getHeight()), Bitmap.Config.ARGB_8888);
			pDecor.draw(new Canvas(pBitmap));
			// The second word is the output path; try-with-resources closes the file even if
			// compress throws.
			try (FileOutputStream out = new FileOutputStream(ayWord[1])) {
				pBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("wrote " + ayWord[1]);
			return;
		}
		default:
			throw new IllegalArgumentException("unknown step " + ayWord[0]);
		}
	}

	static int Id(String strName) {
		try {
			// Reads the public static field of R.id with that name, so step files name views as
			// the source does. A missing name becomes an IllegalArgumentException.
			return R.id.class.getField(strName).getInt(null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("unknown id " + strName);
		}
	}

	/**
	 * The top activity is searched first, then a showing popup window, since popup content lies
	 * outside the activity's view tree. The caller's type T is not checked here, so a wrong kind
	 * of view fails with a ClassCastException at the call site.
	 */
	static <T extends View> T View(Activity pTop, String strName) {
		T pView = pTop.findViewById(Id(strName));
		android.widget.PopupWindow pPopup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		if (pView == null && pPopup != null && pPopup.isShowing())
			pView = pPopup.getContentView().findViewById(Id(strName));
		if (pView == null)
			throw new IllegalArgumentException(strName + " is not on " + pTop.getClass().getSimpleName());
		return pView;
	}

	/**
	 * Depth-first search for a visible TextView whose text equals strText exactly; a view that is
	 * not VISIBLE hides its whole subtree. Buttons are TextViews, so their labels match too.
	 */
	static View Find(View pView, String strText) {
		if (pView.getVisibility() != View.VISIBLE)
			return null;
		if (pView instanceof TextView && ((TextView) pView).getText().toString().equals(strText))
			return pView;
		for (int i = 0; pView instanceof ViewGroup && i < ((ViewGroup) pView).getChildCount(); i++) {
			View pFound = Find(((ViewGroup) pView).getChildAt(i), strText);
			if (pFound != null)
				return pFound;
		}
		return null;
	}

	/**
	 * Adds texts depth-first in layout order, skipping hidden subtrees and empty texts. It returns
	 * the list it was given so that calls can be nested in println.
	 */
	static List<String> Texts(View pView, List<String> ayText) {
		if (pView.getVisibility() != View.VISIBLE)
			return ayText;
		if (pView instanceof WebView) {	// no WebView draws here: the text it was given
			ShadowWebView.LoadDataWithBaseURL pData = shadowOf((WebView) pView).getLastLoadDataWithBaseURL();
			String strUrl = shadowOf((WebView) pView).getLastLoadedUrl();
			if (pData != null)
				ayText.add(pData.data);
			else if (strUrl != null && strUrl.startsWith("file:///android_asset/"))
				try (java.io.InputStream in = pView.getContext().getAssets().open(strUrl.substring(22))) {
					ayText.add(new String(in.readAllBytes(), StandardCharsets.UTF_8).replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim());
				} catch (java.io.IOException e) {
					// An asset that cannot be read is listed by its URL instead.
					ayText.add(strUrl);
				}
		}
		if (pView instanceof TextView && ((TextView) pView).getText().length() > 0)
			ayText.add(((TextView) pView).getText().toString());
		for (int i = 0; pView instanceof ViewGroup && i < ((ViewGroup) pView).getChildCount(); i++)
			Texts(((ViewGroup) pView).getChildAt(i), ayText);
		return ayText;
	}

	Activity Top() {
		// The newest controller is the screen that steps act on; dialogs and popups are reached
		// from there.
		return m_ayScreen.get(m_ayScreen.size() - 1).get();
	}

	/** Runs the main looper for nMillis while the network threads answer, as the system would. */
	void Run(long nMillis) throws Exception {
		// Wall-clock time is used because the servers answer on real threads. Each pass sleeps at
		// least 5 ms and then advances the looper by 10 ms, so looper time runs at most twice as
		// fast as the clock.
		for (long nEnd = System.currentTimeMillis() + nMillis; System.currentTimeMillis() < nEnd; ) {
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {	// the program interrupts its UI thread when a progress box stops
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			// Answers appear as log lines under the tag OnNotifyData; m_nAnswer makes sure each
			// one is printed only once across all calls.
			List<ShadowLog.LogItem> ayAnswer = ShadowLog.getLogsForTag("OnNotifyData");
			for (; m_nAnswer < ayAnswer.size(); m_nAnswer++)
				System.out.println("OnNotifyData: " + ayAnswer.get(m_nAnswer).msg.replace("\r\n", "\n  "));
			for (; m_nToast < ShadowToast.shownToastCount(); m_nToast++)
				System.out.println("toast: " + String.join(" ", Texts(shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().get(m_nToast).getView(), new ArrayList<>())));
			// At most one started activity is taken per pass. The old top is paused and stopped
			// before the new one is built with the same intent, so its extras reach the new
			// screen.
			Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (intent != null) {
				m_ayScreen.get(m_ayScreen.size() - 1).pause().stop();
				m_ayScreen.add(Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup());
			}
			// Scans from the top down. A finishing controller is destroyed, and when it was the
			// top (i then equals the reduced size), the screen beneath is restarted and resumed. A
			// finishing screen in the middle is removed without touching the others.
			for (int i = m_ayScreen.size() - 1; i > 0; i--)
				if (m_ayScreen.get(i).get().isFinishing()) {
					m_ayScreen.remove(i).pause().stop().destroy();
					if (i == m_ayScreen.size())
						m_ayScreen.get(i - 1).restart().resume();
				}
		}
	}
}
