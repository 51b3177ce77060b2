/*
 * Shows a paged quote table for one report kind in a ListView, with a selected row, menus for
 * watchlist, ranking and screen switching, and an optional strip of ViewPrice panels for the
 * selected stock that the user swipes between. onCreate picks the layout and report type from
 * ActivityKind. ForceReloadData asks the shared display object to build the report, and LoadData
 * later takes the CReportBase and its grid data from it before refreshing. OnRefreshUI then
 * rebinds TableAdapter and selects the first row. Every listener shares m_nActivePos, the selected
 * row within the current page, and m_preTouchView, the row currently painted as selected.
 * Scrolling to an edge and stopping there sends the report model a page message, which marks the
 * next refresh as manual so the selection returns to row 0.
 */
package com.briradex.tzt.android.app;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.briradex.R;
import com.briradex.tzt.android.base.CDisplayObject;
import com.briradex.tzt.android.base.CRect;
import com.briradex.tzt.android.base.CZZHsStruct;
import com.briradex.tzt.android.base.CZZSystem;
import com.briradex.tzt.android.base.TActionState;
import com.briradex.tzt.android.base.TZTToolBarAction;
import com.briradex.tzt.android.base.TZTUIBaseVCMsg;
import com.briradex.tzt.android.base.TztLog;
import com.briradex.tzt.android.hqbase.CMsgWnd;
import com.briradex.tzt.android.hqbase.CReportBase;
import com.briradex.tzt.android.hqbase.CUserStock;
import com.briradex.tzt.android.hqbase.TZTReportInfo;
import com.briradex.tzt.android.hqbase.TZTUserReportData;
import com.briradex.tzt.android.hqbase.TZTUserReportGridData;
import com.briradex.tzt.android.structs.StockUserInfo;
import com.briradex.tzt.android.structs.TDisplayObj;

import java.util.ArrayList;
import java.util.Date;

public class tztActivityReportTable extends tztActivityTztHqBase implements
		GestureDetector.OnGestureListener {

	/**
	 * Shared global display object: ForceReloadData asks it to initialise the report, and LoadData
	 * reads the report window back from it.
	 */
	public CDisplayObject m_pDisplayObj = TZTUIBaseVCMsg.g_pDisplayObj;
	/**
	 * Paged report model; it stays null until LoadData finds it, so every listener and menu
	 * handler checks it before use.
	 */
	public CReportBase m_pReport = null;
	public TZTUserReportGridData mReportGridData;
	public String m_tztNineCell = "";
	public TZTUserReportData [] pReportData = null;
	/**
	 * Selected row index within the current page. The adapter highlight, click listeners, context
	 * menu and toolbar move actions all read it, and it is reset to 0 on first data and after
	 * manual page changes.
	 */
	public int m_nActivePos = 0;
	/**
	 * Set when a scroll at the list edge flips the page or when ForceLoadPage runs. The next
	 * OnRefreshUI (or getView on an empty list) moves the selection to row 0 and then clears it.
	 */
	private boolean m_bManual = false;
	private boolean m_bUserStocklist = false;
	CMsgWnd mReport = null;
	short m_nReportType;
	/**
	 * True only while OnRefreshUI runs; LoadData does nothing while it is set.
	 */
	boolean m_bRefresh = false;
	/**
	 * Row view currently painted with the selected background. getView compares against it to
	 * avoid repainting the same view.
	 */
	View m_preTouchView = null;
	/**
	 * Filled by CreatRankParam in the same order as the dialog item names, so a dialog index maps
	 * straight to its message id.
	 */
	ArrayList<RankParam> m_ayParam = new ArrayList<RankParam>();
	private boolean m_bMove = false;
	private GestureDetector detector;
	/**
	 * Starts at 500 ms and is replaced in onCreate by the duration of the push-left animation, so
	 * the indicator slide matches the panel flip.
	 */
	private long Duration = 500;
	/**
	 * Vertical drag distance since the last ACTION_DOWN, recorded by mListTouch. Its sign gates
	 * paging: at least 0 allows the previous page at the top, at most 0 allows the next page at
	 * the bottom.
	 */
	private int m_nScroll = 0;
	private TranslateAnimation imageTran;
	ImageView ivAnimation;
	private TableAdapter m_AdapterTable;
	ViewFlipper gScrollView = null;
	ViewFlipper gScrollImageView = null;
	/**
	 * Cleared whenever the strips are hidden; the calls to SetStock from the refresh and the row
	 * click depend on it.
	 */
	private boolean m_bShowScroll = true;
	/**
	 * True until the first refresh after a (re)load has selected row 0 and pushed that stock to
	 * the strip.
	 */
	private boolean m_bFirstData = true;
	private LinearLayout mTitleLayout = null;
	private TextView mTitle1 = null;
	private TextView mTitle2 = null;
	private TextView mTitle3 = null;
	private TextView mTitle4 = null;
	/**
	 * Number of strip pages for the current stock: 1 for a fund, 3 for an index, 4 otherwise, and
	 * 0 when there is no stock.
	 */
	private int mCount = 4;
	/**
	 * Last stock passed to SetStock; its code is compared against the new one to skip rebuilding.
	 */
	private StockUserInfo mpStock = null;
	private boolean mRequestData = false;
	private int mCurPos = -1;
	/**
	 * Four-slot caches, filled lazily by GetSplit. Slot i keeps an inflated frame and its
	 * ViewPrice, which are reused across stocks.
	 */
	private LinearLayout[] mViewSplit = null;
	private ViewPrice[] mViewList = null;

	/**
	 * The watchlist layout gets add/delete/up/down/clear at locations 1 to 5, then hide and back
	 * at locations 4 and 5 again. Every kind then places option, order and refresh at 1 to 3, so
	 * locations are reused, and which item wins is decided by AddToolBarItem. Only non-watchlist
	 * kinds add back at 4.
	 */
	void SetToolBarTable() {
		if (m_bUserStocklist) {
			AddToolBarItem("添加", TZTToolBarAction.TZTTBAR_LOCATION_1,
					TZTToolBarAction.TZTTBAR_ACTION_USERSTOCKADD, true);
			AddToolBarItem("删除", TZTToolBarAction.TZTTBAR_LOCATION_2,
					TZTToolBarAction.TZTTBAR_ACTION_USERSTOCKDEL, true);
			AddToolBarItem("上移", TZTToolBarAction.TZTTBAR_LOCATION_3,
					TZTToolBarAction.TZTTBAR_ACTION_USERSTOCKUP, true);
			AddToolBarItem("下移", TZTToolBarAction.TZTTBAR_LOCATION_4,
					TZTToolBarAction.TZTTBAR_ACTION_USERSTOCKDOWN, true);
			AddToolBarItem("清空", TZTToolBarAction.TZTTBAR_LOCATION_5,
					TZTToolBarAction.TZTTBAR_ACTION_USERSTOCKCLEAR, true);
			AddToolBarItem("隐藏", TZTToolBarAction.TZTTBAR_LOCATION_4,
					TZTToolBarAction.TZTTBAR_ACTION_USERSTOCKHIDE);
			AddToolBarItem("返回", TZTToolBarAction.TZTTBAR_LOCATION_5,
					TZTToolBarAction.TZTTBAR_ACTION_BACK);
		}
		AddToolBarItem("选项", TZTToolBarAction.TZTTBAR_LOCATION_1,
				TZTToolBarAction.TZTTBAR_ACTION_OPTION);
		AddToolBarItem("下单", TZTToolBarAction.TZTTBAR_LOCATION_2,
				TZTToolBarAction.TZTTBAR_ACTION_ORDERS);
		AddToolBarItem("刷新", TZTToolBarAction.TZTTBAR_LOCATION_3,
				TZTToolBarAction.TZTTBAR_ACTION_REFRESH);
		if (!m_bUserStocklist)
			AddToolBarItem("返回", TZTToolBarAction.TZTTBAR_LOCATION_4,
					TZTToolBarAction.TZTTBAR_ACTION_BACK);
	}

	private ListView mList = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Kind 3404 selects the watchlist layout and, through SetToolBarTable, its extra toolbar
		// items.
		m_bUserStocklist = ActivityKind == 3404 ? true
				: false;
		if (m_bUserStocklist)
			setContentView(R.layout.tzt_tableuserstocklist);
		else
			setContentView(R.layout.tzt_tablelist);
		mList = (ListView) findViewById(R.id.tzt_rt_listview);
		// The activity is its own gesture listener; onTouchEvent forwards touches here so that
		// onFling can swipe the price strip.
		detector = new GestureDetector(this);
		SetToolBarTable();

		m_AdapterTable = new TableAdapter(this);
		mList.setAdapter(m_AdapterTable);

		// Falls back to kind 3407 when the intent carries no kind.
		ActivityKind = getIntent().getIntExtra("tztActivityKind",
				3407);
		// Upper-cased so that it can be parsed by CZZSystem.Getint when the kind-3407 report type
		// is computed.
		m_tztNineCell = getIntent().getStringExtra("tztNineCell");
		if (m_tztNineCell != null)
			m_tztNineCell = m_tztNineCell.toUpperCase();
		mTitleLayout = (LinearLayout) findViewById(R.id.tzt_rt_layout_title);
		mTitle1 = (TextView) findViewById(R.id.tzt_rt_title1);
		mTitle2 = (TextView) findViewById(R.id.tzt_rt_title2);
		mTitle3 = (TextView) findViewById(R.id.tzt_rt_title3);
		mTitle4 = (TextView) findViewById(R.id.tzt_rt_title4);

		SetTitle(ActivityTitle);

		// Kind 3407 takes its report type from the nine-cell string, with 4353 as Getint's
		// default. Kinds 3404 and 3406 use the fixed values 2048 and 0, and any other kind leaves
		// the field at 0.
		if (ActivityKind == 3407)
			m_nReportType = (short) CZZSystem.Getint(m_tztNineCell,
					4353);
		else if (ActivityKind == 3404)
			m_nReportType = 2048;
		else if (ActivityKind == 3406)
			m_nReportType = 0;

		gScrollView = (ViewFlipper) findViewById(R.id.tztgallery);
		gScrollImageView = (ViewFlipper) findViewById(R.id.tztimagegallery);

		// The strips stay visible only when the style parameter GetReportSplit returns 1.
		if (CZZSystem.g_pDefStyle.m_pParam.GetReportSplit() != 1) {
			gScrollView.setLayoutParams(LP_Hide);
			gScrollImageView.setLayoutParams(LP_Hide);
			m_bShowScroll = false;

		}

		// The indicator slide in onFling reuses the push-in animation's length.
		if (gScrollView != null && m_bShowScroll) {
			Animation anima = AnimationUtils.loadAnimation(this,
					R.anim.tzt_pushleftin);
			Duration = anima.getDuration();
		}
		// 基金代码显示标题
		if (ActivityKind == 3407
				&& CZZHsStruct.MakeOutFund(m_nReportType)) {
			// A kind-3407 fund report shows the four-column header instead of the strips, and
			// turning m_bShowScroll off stops SetStock from being called for it.
			mTitleLayout.setVisibility(View.VISIBLE);
			if (gScrollView != null)
				gScrollView.setLayoutParams(LP_Hide);
			if (gScrollImageView != null)
				gScrollImageView.setLayoutParams(LP_Hide);
			m_bShowScroll = false;
		} else {
			mTitleLayout.setVisibility(View.GONE);
		}

		// The list-wide touch listener records drag distance only when g_bHtClass is off; in that
		// mode getView installs per-row touch handlers instead, and m_nScroll stays 0, which
		// passes both paging sign checks.
		mList.setOnItemClickListener(mItemClick);
		mList.setOnScrollListener(mListViewScroll);
		if (!CZZSystem.g_bHtClass)
			mList.setOnTouchListener(mListTouch);
		// Long-pressing a row opens the quick buy/sell context menu built in onCreateContextMenu.
		registerForContextMenu(mList);
	}

	/**
	 * Reads the stock at m_nActivePos on the current page and also stores it through
	 * SetStockUserInfo, so the base-class actions (trade, detail screens) act on it. It returns
	 * null while there is no report.
	 */
	StockUserInfo GetCurStock() {
		StockUserInfo pStock = null;
		if (m_pReport != null)
			pStock = m_pReport.GetPageSelStock(m_nActivePos);
		this.SetStockUserInfo(pStock);
		return pStock;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		TztLog.e("htappdebug", "onPrepareOptionsMenu"
				+ ActivityKind + menu.size());
		// Collects up to six items to hide; later branches overwrite slots, so only the final
		// contents are hidden.
		MenuItem[] deleItem = new MenuItem[6];
		MenuItem item;
		StockUserInfo pStock = GetCurStock();
		// For kind 3407, watchlist configuration, revocation and index are hidden. The in/out item
		// matching the stock's membership is shown and the other is hidden.
		if (ActivityKind == 3407) {
			// A value of -1 is replaced by the first visible list position.
			m_nActivePos = m_nActivePos == -1 ? mList
					.getFirstVisiblePosition() : m_nActivePos;
			deleItem[0] = menu.findItem(R.id.tzt_rt_selfstockconfig);
			deleItem[1] = menu.findItem(R.id.tzt_rt_revocation);
			deleItem[2] = menu.findItem(R.id.tzt_rt_index);
			if (pStock != null) {
				if (CUserStock.InUserStock(pStock)) {
					item = menu.findItem(R.id.tzt_rt_outselfstock);
					deleItem[3] = menu.findItem(R.id.tzt_rt_inselfstock);
				} else {
					item = menu.findItem(R.id.tzt_rt_inselfstock);
					deleItem[3] = menu.findItem(R.id.tzt_rt_outselfstock);
				}
				if (item != null) {
					item.setEnabled(true);
					item.setVisible(true);
				}
			}
		} else {
			deleItem[0] = menu.findItem(R.id.tzt_rt_selfstock);
			deleItem[1] = menu.findItem(R.id.tzt_rt_inselfstock);
			deleItem[2] = menu.findItem(R.id.tzt_rt_rankparam);
			deleItem[3] = menu.findItem(R.id.tzt_rt_reversesequence);
		}
		// Screen switching is hidden when the selected stock is a fund.
		if (pStock != null
				&& CZZHsStruct.MakeOutFund(pStock.m_ciStockCode.m_cCodeType)) {
			deleItem[4] = menu.findItem(R.id.tzt_rt_screenswitch);
		}
		
		// Kind 3406 overwrites all six slots, dropping the earlier choices, so every watchlist,
		// rank and reverse item is hidden but the clean item is not.
		if (ActivityKind == 3406) {
			deleItem[0] = menu.findItem(R.id.tzt_rt_selfstockconfig);
			deleItem[1] = menu.findItem(R.id.tzt_rt_selfstock);
			deleItem[2] = menu.findItem(R.id.tzt_rt_inselfstock);
			deleItem[3] = menu.findItem(R.id.tzt_rt_outselfstock);
			deleItem[4] = menu.findItem(R.id.tzt_rt_rankparam);
			deleItem[5] = menu.findItem(R.id.tzt_rt_reversesequence);
		}
		
		// For every other kind, slot 5 hides the clean item.
		if (ActivityKind != 3406)
			deleItem[5] = menu.findItem(R.id.tzt_rt_clean);
	
		for (int i = 0; i < deleItem.length; i++) {
			if (deleItem[i] != null) {
				deleItem[i].setEnabled(false);
				deleItem[i].setVisible(false);
				TztLog.e("htappdebug", "onPrepareOptionsMenu dele" + deleItem[i].getTitle().toString());
			}
		}
		TztLog.e("htappdebug", "onPrepareOptionsMenu end" + menu.size());
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		TztLog.e("htappdebug", "onCreateOptionsMenu");
		// The full menu is inflated once; onPrepareOptionsMenu hides items each time the menu is
		// shown.
		getMenuInflater().inflate(R.menu.tztreporttablemenu, menu);
		if(menu!=null)
			TztLog.e("htappdebug", "onCreateOptionsMenu" + menu.size());
		else 
			TztLog.e("htappdebug", "onCreateOptionsMenu  menu is null");
		return super.onCreateOptionsMenu(menu);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		TztLog.e("htappdebug", "onOptionsItemSelected:"+item.getItemId());
		// Refreshes the shared stock first, so the trade and detail handlers act on the selected
		// row.
		GetCurStock();
		switch (item.getItemId()) {
		case R.id.tzt_ic_return:
			onReturnBack();
			break;
		case R.id.tzt_rt_selfstock:
			onOpenUserStock();
			break;
		case R.id.tzt_rt_selfstockconfig: {
			// Toggles the watchlist bar between VISIBLE and GONE and swaps toolbar slot 4 to the
			// opposite show/hide action, mirroring onUserStockAction.
			LinearLayout UserStockLayout=(LinearLayout)findViewById(R.id.tzt_userstockbarlayout);
			if(UserStockLayout.getVisibility()==View.VISIBLE){
				UserStockLayout.setVisibility(View.GONE);
				AddToolBarItem("显示", TZTToolBarAction.TZTTBAR_LOCATION_4,
						TZTToolBarAction.TZTTBAR_ACTION_USERSTOCKSHOW);
			}else{
				UserStockLayout.setVisibility(View.VISIBLE);
				AddToolBarItem("隐藏", TZTToolBarAction.TZTTBAR_LOCATION_4,
						TZTToolBarAction.TZTTBAR_ACTION_USERSTOCKHIDE);
			}
		}
			break;
		case R.id.tzt_rt_inselfstock:
			onAddUserStock();
			break;
		case R.id.tzt_rt_outselfstock:
			onDelUserStock();
			break;
		case R.id.tzt_rt_screenswitch:
			// Both dialogs are created in onCreateDialog, keyed by this menu id.
			showDialog(item.getItemId());
			break;
		case R.id.tzt_rt_rankparam:
			showDialog(item.getItemId());
			break;
		case R.id.tzt_rt_reversesequence:
			if (m_pReport != null) {
				// Message 1740 is passed to the report model unchanged; its effect is decided by
				// CReportBase.
				m_pReport.OnMenuMsg(1740);
			}
			break;
		case R.id.tzt_rt_agencytransaction:
			onTrade();
			break;
		case R.id.tzt_rt_revocation:
			onWtWithDraw();
			break;
		case R.id.tzt_rt_index:
			onRoot();
			break;
		case R.id.tzt_rt_clean:
			onClearRecent();
			break;

		case R.id.tzt_rt_orders:
			onTrade();
			break;
		case R.id.tzt_rt_refresh:
			FlushPage();
			break;
		default:

			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Activity keeps the dialog created here for each id, so the rank list's items and
		// m_ayParam are computed from the report type when it is first shown.
		final Dialog dialog;
		switch (id) {

		case R.id.tzt_rt_selfstockconfig: {
			// Watchlist configuration dialog: each item index runs one action, and every choice
			// then forces a full reload.
			dialog = new AlertDialog.Builder(this)
					.setTitle(R.string.tzt_rt_dialog_selfstockconfig_title)
					.setItems(
							R.array.tzt_rt_dialog_selfstockconfig_items,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {

									switch (which) {
									case 0:
										TZTUIBaseVCMsg.OnMsg(
												3456,
												ActivityKind,
												3);
										// Makes onResume do a full reload when the user returns
										// from the add screen.
										m_bCreate = true;
										break;
									case 1:
										onDelUserStock();
										break;
									case 2:
										CUserStock
												.MoveUpUserStock(GetCurStock());
										break;
									case 3:
										CUserStock
												.MoveDownUserStock(GetCurStock());
										break;
									case 4:
										ShowMessageBox(
												"确定清空自选股?",
												2,
												TActionState.TActionUserStockClear);
										break;
									}
									// Runs after every choice, including clear, which only opens a
									// confirmation box.
									ForceReloadData();
								}
							}).create();
		}
			break;
		case R.id.tzt_rt_screenswitch:
			dialog = new AlertDialog.Builder(this)
					.setTitle(R.string.tzt_rt_dialog_screenswitch_title)
					.setItems(R.array.tzt_rt_dialog_screenswitch_items,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									// Stores the selected stock before switching, so the new
									// screen opens on it.
									GetCurStock();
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
									}
								}
							}).create();
			break;
		case R.id.tzt_rt_rankparam:
			// Names and m_ayParam are built together, so which indexes m_ayParam directly.
			String[] items = CreatRankParam();
			dialog = new AlertDialog.Builder(this)
					.setTitle(R.string.tzt_rt_dialog_rankparam_title)
					.setItems(items, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							if (m_pReport != null) {
								// Each listed id is forwarded unchanged to OnMenuMsg; any other id
								// does nothing.
								switch (m_ayParam.get(which).m_nPId) {
								case 1741:
									m_pReport
											.OnMenuMsg(1741);
									break;
								case 1742:
									m_pReport
											.OnMenuMsg(1742);
									break;
								case 1743:
									m_pReport
											.OnMenuMsg(1743);
									break;
								case 1744:
									m_pReport
											.OnMenuMsg(1744);
									break;
								case 1745:
									m_pReport
											.OnMenuMsg(1745);
									break;
								case 1746:
									m_pReport
											.OnMenuMsg(1746);
									break;
								case 1747:
									m_pReport
											.OnMenuMsg(1747);
									break;
								case 1748:
									m_pReport
											.OnMenuMsg(1748);
									break;
								case 1749:
									m_pReport
											.OnMenuMsg(1749);
									break;// 最新净值
								case 1750:
									m_pReport
											.OnMenuMsg(1750);
									break;// 七日增长率
								case 1751:
									m_pReport
											.OnMenuMsg(1751);
									break;// 累计净值
								case 1752:
									m_pReport
											.OnMenuMsg(1752);
									break;// 30日增长率
								}
							}
						}
					}).create();
			break;
		default:
			dialog = super.onCreateDialog(id);
		}
		return dialog;
	}

	@Override
	public void OnRefreshUI() {
		m_bRefresh = true;
		TztLog.d("tztActivityReportTable", "OnRefreshUI m_bRefresh=true");
		// TRefreshNone has no break, so it falls through into the TRefreshDealResult work.
		switch (m_Refresh) {
		case TRefreshNone: {
		}
		case TRefreshDealResult: {
			TztLog.e("OnRefreshUI TIME", "" + new Date().getTime());
			// notifyDataSetChanged makes the ListView call getCount and getView again against the
			// new grid data.
			if (m_AdapterTable == null) {
				m_AdapterTable = new TableAdapter(this);
				mList.setAdapter(m_AdapterTable);
			} else
				m_AdapterTable.notifyDataSetChanged();
			TztLog.e("OnRefreshUI TIME", "" + new Date().getTime());

			// 基金设置表头
			if (ActivityKind == 3407
					&& CZZHsStruct.MakeOutFund(m_nReportType)) {
				// The header needs at least four names; otherwise it is hidden.
				if (m_pReport != null && m_pReport.m_strHeadName != null
						&& m_pReport.m_strHeadName.length >= 4) {
					// Sub-market 4 funds use the three-column row layout. Title 1 gets 120 px,
					// title 2 takes the screen width minus the measured widths of titles 1 and 4
					// (720 − 120 − 150 = 450 px), and title 3 is removed.
					if (CZZHsStruct.MakeOutFund(m_nReportType)
							&& 4 == CZZHsStruct
									.MakeSubMarket(m_nReportType)
					) {
						mTitle1.setWidth(120);
						int width = CZZSystem.m_screenWidth
								- mTitle1.getWidth() - mTitle4.getWidth();
						LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
								width, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
						mTitle2.setGravity(Gravity.CENTER);
						mTitle2.setLayoutParams(mParams);
						mTitle3.setVisibility(View.GONE);
					}
					mTitle1.setText(m_pReport.m_strHeadName[0]);
					mTitle2.setText(m_pReport.m_strHeadName[1]);
					mTitle3.setText(m_pReport.m_strHeadName[2]);
					mTitle4.setText(m_pReport.m_strHeadName[3]);
				} else
					mTitleLayout.setVisibility(View.GONE);
			}

			// On first data or after a manual page change, row 0 becomes selected if the page is
			// not empty, and its stock goes to m_Pub and the strip.
			if (m_bFirstData || m_bManual) {
				m_bFirstData = false;
				if (m_pReport != null && m_pReport.GetPageItemCount() > 0)
					m_nActivePos = 0;
				StockUserInfo pStock = GetCurStock();
				m_Pub.SetStockUserInfo(pStock);
				if (m_bShowScroll && gScrollView != null) {
					SetStock(pStock);
				}
			}
			// Scrolls the list to the new selection and clears the manual flag so later refreshes
			// leave the scroll position alone.
			if (m_bManual) {
				mList.setSelection(m_nActivePos);
				m_bManual = false;
			}
		}
			break;
		default:
			break;
		}
		// The base refresh runs while m_bRefresh is still set, so a LoadData it triggers is
		// skipped.
		super.OnRefreshUI();
		m_bRefresh = false;
		TztLog.d("tztActivityReportTable", "OnRefreshUI m_bRefresh=false");
	}

	@Override
	protected void onUserStockAction(TZTToolBarAction nToolBarAction) {
		switch (nToolBarAction) {
		case TZTTBAR_ACTION_USERSTOCKADD:
			TZTUIBaseVCMsg.OnMsg(3456,
					ActivityKind, 3);
			m_bCreate = true;
			break;
		case TZTTBAR_ACTION_USERSTOCKDEL:
			onDelUserStock();
			break;
		case TZTTBAR_ACTION_USERSTOCKUP:
			// Move up needs a row above. The stored watchlist order and the page order are
			// swapped, then the selection follows the stock; from row 3 it ends at row 2.
			if (m_pReport != null && m_nActivePos >= 1) {
				CUserStock.MoveUpUserStock(GetCurStock());
				m_pReport.MoveStockPos(m_nActivePos, true);
				m_nActivePos--;
				m_AdapterTable.notifyDataSetChanged();
			}
			break;
		case TZTTBAR_ACTION_USERSTOCKDOWN:
			// Move down needs a row below: with 10 items, row 8 may move to 9, but row 9 may not.
			if (m_pReport != null
					&& m_nActivePos <= m_pReport.GetPageItemCount() - 2) {
				CUserStock.MoveDownUserStock(GetCurStock());
				m_pReport.MoveStockPos(m_nActivePos, false);
				m_nActivePos++;
				m_AdapterTable.notifyDataSetChanged();
			}
			break;
		case TZTTBAR_ACTION_USERSTOCKCLEAR:
			// Clearing only asks for confirmation; the answer is handled through
			// TActionUserStockClear.
			ShowMessageBox("确定清空自选股?", 2,
					TActionState.TActionUserStockClear);
			break;
		case TZTTBAR_ACTION_USERSTOCKHIDE:{
			// Hiding uses INVISIBLE, which keeps the bar's space, whereas the options menu toggle
			// uses GONE.
			AddToolBarItem("显示", TZTToolBarAction.TZTTBAR_LOCATION_4,
					TZTToolBarAction.TZTTBAR_ACTION_USERSTOCKSHOW);
			LinearLayout UserStockLayout=(LinearLayout)findViewById(R.id.tzt_userstockbarlayout);
			if(UserStockLayout!=null)
				UserStockLayout.setVisibility(View.INVISIBLE);
		}
			break;
		case TZTTBAR_ACTION_USERSTOCKSHOW:{
			AddToolBarItem("隐藏", TZTToolBarAction.TZTTBAR_LOCATION_4,
					TZTToolBarAction.TZTTBAR_ACTION_USERSTOCKHIDE);
			LinearLayout UserStockLayout=(LinearLayout)findViewById(R.id.tzt_userstockbarlayout);
			if(UserStockLayout!=null)
				UserStockLayout.setVisibility(View.VISIBLE);
		}
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);

		// The cast holds because the context menu is registered only on the ListView.
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
		if (m_pReport != null) {
			StockUserInfo pStock = m_pReport.GetPageSelStock(info.position);
			if (pStock != null) {
				// Long-pressing another row selects it, as a tap does: all rows are reset,
				// column-4 colours are restored, and the pressed row is highlighted.
				if (m_nActivePos != info.position) {
					m_nActivePos = info.position;
					for (int i = 0; i < mList.getChildCount(); i++) {
						LinearLayout line = (LinearLayout) mList.getChildAt(i);
						line.setBackgroundResource(R.drawable.tzt_table_xk);
						SetCol4BG(line, m_nActivePos);
					}
					info.targetView
							.setBackgroundResource(R.drawable.tzt_table_xkz);
					m_preTouchView = info.targetView;

					m_Pub.SetStockUserInfo(pStock);
				}
				menu.setHeaderTitle(R.string.tzt_quick_buysell);
				// As in the options menu, only the in or out entry that matches the stock's
				// watchlist membership stays visible.
				getMenuInflater().inflate(R.menu.tztquickbuysell, menu);
				MenuItem item = null;
				MenuItem deleItem = null;
				if (pStock != null) {
					if (CUserStock.InUserStock(pStock)) {
						item = menu.findItem(R.id.tzt_quick_outselfstock);
						deleItem = menu.findItem(R.id.tzt_quick_inselfstock);
					} else {
						item = menu.findItem(R.id.tzt_quick_inselfstock);
						deleItem = menu.findItem(R.id.tzt_quick_outselfstock);
					}
					if (item != null) {
						item.setEnabled(true);
						item.setVisible(true);
					}
				} else {
					item = menu.findItem(R.id.tzt_quick_outselfstock);
					deleItem = menu.findItem(R.id.tzt_quick_inselfstock);
					if (item != null) {
						item.setEnabled(false);
						item.setVisible(false);
					}
				}
				if (deleItem != null) {
					deleItem.setEnabled(false);
					deleItem.setVisible(false);
				}
			}
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// Returns false for unknown ids so the system keeps dispatching the item.
		boolean bRet = true;
		GetCurStock();
		switch (item.getItemId()) {
		case R.id.tzt_quick_buy:
			onTrade();
			break;
		case R.id.tzt_quick_sell:
			onSell();
			break;
		case R.id.tzt_quick_inselfstock:
			onAddUserStock();
			break;
		case R.id.tzt_quick_outselfstock:
			onDelUserStock();
			break;
		default:
			bRet = false;
			break;
		}

		return bRet;
	}

	/**
	 * Returns false when column 2 of the row is blank, i.e. a padding row. The adapter position
	 * becomes a child index by subtracting the first visible position, so the row must be on
	 * screen.
	 */
	private boolean CheckVlaueNull(int position) {
		boolean bNoNull = true;
		int childIndex = position - mList.getFirstVisiblePosition();
		LinearLayout v = (LinearLayout) mList.getChildAt(childIndex);
		TextView tView = (TextView) v.findViewById(R.id.tzt_rt_col2);
		String s = tView.getText().toString().trim();
		if (s.equals(""))
			bNoNull = false;
		return bNoNull;
	}

	/**
	 * Returns false, so the list still handles the scroll and click itself.
	 */
	private View.OnTouchListener mListTouch = new View.OnTouchListener() {
		int mY = -1;

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				mY = (int) event.getY();
				break;
			}
			case MotionEvent.ACTION_MOVE:
				m_nScroll = (int) (event.getY() - mY);
				TztLog.e("---- m_nScroll ----", "" + m_nScroll);
				break;
			case MotionEvent.ACTION_UP: {
				break;
			}

			}
			return false;
		}

	};

	/**
	 * A first tap on a row selects and repaints it; a second tap on the selected row opens its
	 * detail through message 3401. Padding rows past the page's item count are ignored.
	 */
	private AdapterView.OnItemClickListener mItemClick = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> listview, View v, int position,
				long id) {
			if (m_pReport != null
					&& position < m_pReport.GetPageItemCount()){
				if (m_nActivePos !=  position) {
					for (int i = 0; i < listview.getChildCount(); i++) {
						LinearLayout line = (LinearLayout) listview
								.getChildAt(i);
						line.setBackgroundResource(R.drawable.tzt_table_xk);
						SetCol4BG(line, position);
					}
					m_nActivePos = position;
					v.setBackgroundResource(R.drawable.tzt_table_xkz);
					m_preTouchView = v;
					m_Pub.SetStockUserInfo(GetCurStock());
					if (m_bShowScroll && gScrollView != null) {
						SetStock(GetCurStock());
					}
					return;
				} else {
					if (CheckVlaueNull(position))
						TZTUIBaseVCMsg.OnMsg(
								3401,
								m_pReport.GetPageSelStock(m_nActivePos),
								1);
				}
			}
			return;
		}
	};

	/**
	 * Clicking a column-4 cell selects its row if needed and then opens the detail in one step.
	 * The row comes from the cell's "position|flag" tag written by SetCol.
	 */
	private View.OnClickListener mColClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (m_pReport == null || mList == null || v == null)
				return;
			String[] ss = { "-1", "-1" };
			int position;
			try {
				Object pObj = v.getTag();
				if (pObj == null)
					return;
				// A missing tag, a parse failure or position -1 (an empty cell) ends the click
				// with no effect.
				String[] ayTag = CZZSystem.split(pObj.toString(), "|");
				if (ayTag == null || ayTag.length < 1)
					return;
				position = Integer.parseInt(ayTag[0]);
				if (position == -1)
					return;
			} catch (Exception e) {
				return;
			}
			if (position != m_nActivePos) {
				for (int i = 0; i < mList.getChildCount(); i++) {
					LinearLayout line = (LinearLayout) mList.getChildAt(i);
					if (line != null) {
						line.setBackgroundResource(R.drawable.tzt_table_xk);
						SetCol4BG(line, position);
					}
				}
				// The cell's parent is the row layout, which gets the selected background.
				View pView = (View) v.getParent();
				if (pView != null) {
					pView.setBackgroundResource(R.drawable.tzt_table_xkz);
					m_preTouchView = pView;
				}
				m_nActivePos = position;
			}
			if (CheckVlaueNull(position)) {
				StockUserInfo pStock = m_pReport.GetPageSelStock(m_nActivePos);
				if (pStock != null) {
					SetStockUserInfo(pStock);
					TZTUIBaseVCMsg.OnMsg(3401,
							pStock, 1);
				}
			}
		}

	};

	/**
	 * Repaints column cells from their "position|flag" tags. The row matching position uses the
	 * highlighted variant and other rows the normal one, with flag 0 for up and 1 for down: tag
	 * "5|1" gives tztreportdownbg1 for position 5 but tztreportdownbg for position 3. Cells tagged
	 * "-1" and untagged cells are left alone.
	 */
	private void SetCol4BG(LinearLayout line, int position) {
		for (int j = 0; j < line.getChildCount(); j++) {
			TextView tView = (TextView) line.getChildAt(j);
			if (tView != null) {
				String[] ss = { "-1", "-1" };
				String[] ayTag;
				try {
					Object obj = tView.getTag();
					if (obj == null)
						continue;
					ayTag = CZZSystem.split(obj.toString(), "|");
				} catch (Exception e) {
					return;
				}
				if (ayTag == null || ayTag.length < 2)
					continue;
				if (ayTag[0].equals(String.valueOf(position))) {
					tView.setBackgroundResource(R.drawable.tzt_table_xkz);
					// The selected background is set first, and flags 0 and 1 then override it.
					if (ayTag[1].equals("0"))
						tView.setBackgroundResource(R.drawable.tztreportupbg1);
					else if (ayTag[1].equals("1"))
						tView.setBackgroundResource(R.drawable.tztreportdownbg1);

				} else if (!ayTag[0].equals("-1")) {
					if (ayTag[1].equals("0"))
						tView.setBackgroundResource(R.drawable.tztreportupbg);
					else if (ayTag[1].equals("1"))
						tView.setBackgroundResource(R.drawable.tztreportdownbg);
				}
			}
		}
	}

	private AbsListView.OnScrollListener mListViewScroll = new AbsListView.OnScrollListener() {

		// First visible position at the previous idle. Paging needs two idles at the same edge:
		// reaching the top from item 5 only records 0, and a further downward drag at the top
		// flips to the previous page.
		private int m_iFirstItem = 0;

		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
		}

		public void onScrollStateChanged(AbsListView view, int scrollState) {
			switch (scrollState) {
			case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
				// The do/while(false) runs once and only groups the paging checks.
				do {
					if (m_pReport != null){
						if(m_pReport.GetPageCount()>1){
							// 到顶翻上一页，到底翻下一页
							if (view.getFirstVisiblePosition() == 0
									&& m_iFirstItem == 0 && m_nScroll >= 0) {
								m_pReport.OnMenuMsg(1739);
								m_bManual = true;
							} else if (m_iFirstItem == view.getFirstVisiblePosition()
									&& m_iFirstItem
											+ view.getChildCount() >= view
											.getCount() && m_nScroll <= 0) {
								m_pReport.OnMenuMsg(1738);
								m_bManual = true;
							}
							// Updated after the checks, so the next idle compares against this
							// stop.
							m_iFirstItem = view.getFirstVisiblePosition();
						}
					}
				} while (false);
				break;
			case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
				// m_bMove stays true only during finger scrolling; while it is set, the per-row
				// touch handlers ignore events.
				m_bMove = false;
				break;
			case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
				m_bMove = true;
				// In g_bHtClass mode, dragging clears the highlight of every visible row except
				// the selected one.
				if (CZZSystem.g_bHtClass) {
					for (int i = 0; i < view.getChildCount(); i++) {
						if (view.getFirstVisiblePosition() + i != m_nActivePos) {
							LinearLayout line = (LinearLayout) view
									.getChildAt(i);
							line.setBackgroundResource(R.drawable.tzt_table_xk);
							m_preTouchView = null;
						}
					}
				}
				break;
			default:
				break;
			}
		}

	};

	  /**
	   * Builds the report request for the current kind and re-initialises the shared display
	   * object. An unknown kind returns without reloading, and m_bFirstData makes the next refresh
	   * reselect row 0.
	   */
	  public void ForceReloadData()
      {
          TZTReportInfo  ReportInfo = new TZTReportInfo() ;
          if (ActivityKind == 3407)
	      {
              m_nReportType = (short)CZZSystem.Getint(this.m_tztNineCell, 4353);
              ReportInfo.SetData("",m_nReportType,(short)0,(short)1,(short)0);
	      }
	      else if (ActivityKind == 3404)
	      {
              m_nReportType = (short)2048;
              ReportInfo.SetData("",(short)0,(short)0,(short)3,(short)0);
	      }
          else if (ActivityKind == 3406)
          {
              m_nReportType = (short)0;
              ReportInfo.SetData("",(short)0,(short)0,(short)4,(short)3);
          }
          else
	      {
	           return ;
	      }
          m_bFirstData = true;

          TztLog.d("tztActivityReportTable", "ForceReloadData");
          // 重新初始化
          m_pDisplayObj.InitReport (ReportInfo,ActivityKind,this,1);
      }

      @Override
      public void LoadData()
      {
    	  // Skipped while OnRefreshUI is running.
    	  if(m_bRefresh)
    		  TztLog.d("tztActivityReportTable", "LoadData m_bRefresh=true");
    	  else
    	  {
    		Object obj = m_pDisplayObj.GetDisplayObj(TDisplayObj.TDisReport);
            // The instanceof check already rules out null.
            if (obj != null && obj instanceof CMsgWnd) {
                mReport = (CMsgWnd)obj;
                if (mReport != null && mReport.GetFenShiObj()!=null &&  mReport.GetFenShiObj().GetReportObj()!=null) {
                    m_pReport = mReport.GetFenShiObj().GetReportObj();
                	if(m_pReport!=null)
                	{
	                    mReportGridData = m_pReport.m_pGridData;
	                    pReportData = m_pReport.m_pData;
	                    // Refreshes only once grid data exists; the progress indicator is stopped
	                    // first.
	                    if (null != mReportGridData) {
	                        tztActivityManager.StopProcess(this);
	                        OnRefresh();
	                	}
                	}

                }

            }
    	  }
    }
	
	 @Override
    protected void onOption()
    {
        super.onOption();
        // Opens the options submenu through the activity's stored menu.
        mMenu.performIdentifierAction(R.id.tzt_rt_options, 0);
    }

	/**
	 * Returns whether the stock differs from the last one; the same code skips the rebuild. Null
	 * sets mCount to 0 and leaves the strip as it is. Pages are rebuilt in rotated order so the
	 * page shown before stays first: with 4 pages and current tag "2", the order is 2, 3, 0, 1. A
	 * fund gets only page 1.
	 */
	public boolean SetStock(StockUserInfo pStock) {
		boolean bChange = true;

		mRequestData = false;

		if (pStock == null) {
			if (mpStock == null)
				bChange = false;
			mCount = 0;
			mpStock = pStock;
		} else {
			if (mpStock == null)
				mpStock = pStock;
			else {
				if (mpStock.m_ciStockCode.CompareCodeInfo(pStock.m_ciStockCode))
					bChange = false;
				mpStock = pStock;
			}

			if (!bChange)
				bChange = false;
			else {
				if (CZZHsStruct.MakeOutFund(mpStock.m_ciStockCode.m_cCodeType))
					mCount = 1;
				else if (CZZHsStruct
						.MakeIndexMarket(mpStock.m_ciStockCode.m_cCodeType))
					mCount = 3;
				else
					mCount = 4;
				if (bChange) {
					int nCur = 0;
					// The current page index comes from the frame tag set in GetSplit.
					if (gScrollView.getChildCount() > 0)
						nCur = CZZSystem.Getint(gScrollView.getCurrentView()
								.getTag().toString(), 0);
					gScrollView.removeAllViews();
					if (mCount != 1) {
						// A page index beyond the new count restarts at 0, e.g. page 3 for an
						// index stock with 3 pages.
						nCur = nCur >= mCount ? 0 : nCur;
						for (int i = nCur; i < mCount; i++) {
							ViewPrice pView = GetPriceView(i);
							pView.SetStock(mpStock);
							gScrollView.addView(GetSplit(i, mCount));
						}
						for (int i = 0; i < nCur; i++) {
							ViewPrice pView = GetPriceView(i);
							pView.SetStock(mpStock);
							gScrollView.addView(GetSplit(i, mCount));
						}
					} else {
						nCur = 1;
						ViewPrice pView = GetPriceView(1);
						pView.SetStock(mpStock);
						gScrollView.addView(GetSplit(1, mCount));
					}
					SetImageView(nCur);
					// Only the visible page requests data now; the other pages request theirs when
					// a fling shows them.
					ViewPrice pView = GetPriceView(nCur);
					pView.RequestData(mpStock);
				}
				mRequestData = true;
			}
		}

		return bChange;
	}

	/**
	 * Replaces the indicator with a fresh frame whose image is looked up by name, e.g. nCur 2 and
	 * mCount 4 give tztstat2_4. getIdentifier returns 0 for a missing name, leaving the image
	 * unset. The zero-length translation does not move anything.
	 */
	private void SetImageView(int nCur) {
		imageTran = new TranslateAnimation(0, 0, 0, 0);
		imageTran.setDuration(Duration);
		gScrollImageView.removeAllViews();
		LinearLayout frame = (LinearLayout) this.getLayoutInflater().inflate(
				R.layout.tztreportimagespilt, null);

		ivAnimation = (ImageView) frame.findViewById(R.id.tztsplitImage);
		if (ivAnimation != null) {
			int iObject = this.getResources().getIdentifier(
					"tztstat" + nCur + "_" + mCount,
					"drawable",
					this.getPackageName());
			if (iObject > 0) {
				Drawable drawable = this.getResources().getDrawable(iObject);
				ivAnimation.setImageDrawable(drawable);
			}
		}
		gScrollImageView.startAnimation(imageTran);
		gScrollImageView.addView(frame);
	}

	/**
	 * Inflates and caches the frame and ViewPrice for slots 0 to 3 on first use; any other nPos
	 * returns null. Each frame is tagged with its slot index, which SetStock and onFling read
	 * back.
	 */
	private LinearLayout GetSplit(int nPos, int nCount) {
		if (mViewList == null) {
			mViewList = new ViewPrice[4];
			mViewSplit = new LinearLayout[4];
		}
		if (nPos >= 0 && nPos < 4) {
			if (mViewList[nPos] == null) {
				LinearLayout frame = (LinearLayout) this.getLayoutInflater()
						.inflate(R.layout.tztreportspilt, null);
				mViewSplit[nPos] = frame;
				mViewList[nPos] = (ViewPrice) frame
						.findViewById(R.id.tztsplitview);
				mViewList[nPos].setTag("" + (nPos % 4));
				mViewSplit[nPos].setTag("" + (nPos % 4));
				mViewList[nPos].m_ShowNowAndTrace = (nPos % 4) + 6;
				mViewList[nPos].NewDispObject(new CRect(0, 0, 0, 0), 0);
				mViewList[nPos].setEnabled(false);
			}
			if (mViewSplit[nPos] != null) {
				ImageView iv;
				iv = (ImageView) mViewSplit[nPos].findViewById(R.id.tztsplitImage);
				if (iv != null) {
					// The indicator image depends on the page count: slot 2 with 3 pages uses
					// tztstat2_3.
					int iObject = this.getResources().getIdentifier(
							"tztstat" + nPos % nCount + "_" + nCount,
							"drawable",
							this.getPackageName());
					if (iObject > 0) {
						Drawable drawable = this.getResources()
								.getDrawable(iObject);
						iv.setImageDrawable(drawable);
					}
				}
			}

			return mViewSplit[nPos];
		}
		return null;
	}

	/**
	 * Creates the slot through GetSplit, using a count of 4, if it is absent, and returns null
	 * outside 0 to 3.
	 */
	private ViewPrice GetPriceView(int nPos) {
		if (mViewList == null || mViewList.length <= nPos
				|| mViewList[nPos] == null)
			GetSplit(nPos, 4);
		if (mViewList != null && nPos >= 0 && nPos < 4) {
			return mViewList[nPos];
		}
		return null;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	/**
	 * A horizontal swipe longer than 50 px flips the strip: right-to-left shows the next page and
	 * left-to-right the previous one. The newly shown page requests data, its indicator image is
	 * set, and the indicator slides in by screen width ÷ density ÷ mCount, e.g. 1080 ÷ 3 ÷ 4 = 90.
	 */
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		int bChange = 0;
		if ((e1.getX() - e2.getX()) > 50) {
			gScrollView.setInAnimation(AnimationUtils.loadAnimation(this,
					R.anim.tzt_pushleftin));
			gScrollView.setOutAnimation(AnimationUtils.loadAnimation(this,
					R.anim.tzt_pushleftout));
			gScrollView.showNext();
			bChange = 1;
		} else if ((e1.getX() - e2.getX()) < -50) {
			gScrollView.setInAnimation(AnimationUtils.loadAnimation(this,
					R.anim.tzt_pushrightin));
			gScrollView.setOutAnimation(AnimationUtils.loadAnimation(this,
					R.anim.tzt_pushrightout));
			gScrollView.showPrevious();
			bChange = 2;

		}
		if (bChange != 0) {
			int nPos = 0;
			View pView = gScrollView.getCurrentView();
			if (pView != null && pView.getTag() != null) {
				nPos = CZZSystem.Getint(pView.getTag().toString(), 0);
				ViewPrice pPriceView = GetPriceView(nPos);
				pPriceView.RequestData(mpStock);
			}
			if (ivAnimation != null && mCount > 0) {	// no pages without a stock
				int iObject = this.getResources().getIdentifier(
						"tztstat" + (nPos % mCount) + "_"
								+ mCount,
						"drawable",
						this.getPackageName());
				if (iObject > 0) {
					Drawable drawable = this.getResources().getDrawable(iObject);
					ivAnimation.setImageDrawable(drawable);
				}
			}
			if (bChange == 2) {
				imageTran = new TranslateAnimation(CZZSystem.m_screenWidth
						/ CZZSystem.m_screendensity / mCount, 0, 0, 0);
				imageTran.setDuration(Duration);
				gScrollImageView.startAnimation(imageTran);
				gScrollImageView.showPrevious();
			} else if (bChange == 1) {

				imageTran = new TranslateAnimation(-CZZSystem.m_screenWidth
						/ CZZSystem.m_screendensity / mCount, 0, 0, 0);
				imageTran.setDuration(Duration);
				gScrollImageView.startAnimation(imageTran);
				gScrollImageView.showNext();
			}
		}
		// Returns false for every fling.
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {

		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only touches that no child view consumed reach the activity and this detector.
		return this.detector.onTouchEvent(event);
	}

	/**
	 * Caches the four column views of a recycled row.
	 */
	class ViewHolder {
		TextView col1;
		TextView col2;
		TextView col3;
		TextView col4;
	}

	/**
	 * Supplies rows from mReportGridData and always reports at least one screenful of rows, so
	 * short pages are padded with blank, disabled rows.
	 */
	private class TableAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		private int mScreenRow = -1;

		public TableAdapter(Context context) {
			mInflater = LayoutInflater.from(context);

		}

		@Override
		public int getCount() {
			int nCount = 0;
			// In g_bHtClass mode the count is 20 until grid data arrives, then the grid's maximum
			// row count.
			if (CZZSystem.g_bHtClass)
				nCount = (mReportGridData == null) ? 20 : mReportGridData
						.GetMaxRow();
			else {
				// 屏幕行数
				if (mScreenRow == -1) {
					// Computed once: screen height divided by the row background's height, e.g.
					// 1280 ÷ 64 = 20 rows.
					int rowHeight = tztActivityReportTable.this.getResources()
							.getDrawable(R.drawable.tzt_table_xkz)
							.getIntrinsicHeight();
					mScreenRow = CZZSystem.m_screenHeight / rowHeight;
				}

				if (mReportGridData == null || m_pReport == null)
					nCount = mScreenRow;
				else
					nCount = Math.max(m_pReport.GetPageStockCount(),
							mScreenRow);
			}
			return nCount;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// A NullPointerException while binding is caught, and the view is returned as bound so
			// far.
			ViewHolder holder = null;

			// -----------------------取得每一个单元内容--------------------------------
			try {
				if (convertView == null) {
					// The layout is fixed when a row is inflated, so recycled rows keep the layout
					// chosen for the report type at that time.
					if (CZZHsStruct
							.MakeOutFund(m_nReportType) && 4 == CZZHsStruct.MakeSubMarket(m_nReportType)) // 判断是否为基金
						convertView = mInflater.inflate(
								R.layout.tzt_table_item3, null);
					else
						convertView = mInflater.inflate(
								R.layout.tztreportlistactivitynew, null);
					  

				holder = new ViewHolder();

				holder.col1 = ((TextView) convertView
						.findViewById(R.id.tzt_rt_col1));
				holder.col2 = ((TextView) convertView
						.findViewById(R.id.tzt_rt_col2));
				holder.col3 = (TextView) convertView
						.findViewById(R.id.tzt_rt_col3);
				holder.col4 = (TextView) convertView
						.findViewById(R.id.tzt_rt_col4);

				convertView.setTag(holder);

				} else
					holder = (ViewHolder) convertView.getTag();

				if (holder != null) {
					// -----------------------设置每一单元的内容--------------------------------
					if (mReportGridData != null) {
						final int leng = 4;
						String[] text = new String[leng];
						int[] color = new int[leng];
						for (int i = 0; i < leng; i++) {
							text[i] = mReportGridData.GetContentDataAt(position,
									i);
							color[i] = mReportGridData.GetColorDataAt(position,
									i);
						}
						SetCol(1, holder.col1, text[0], color[0], position);
						SetCol(2, holder.col2, text[1], color[1], position);
						SetCol(3, holder.col3, text[2], color[2], position);
						// 涨幅列以背景图片填充
						if (text[0].equals("") && text[1].equals("") && text[2].equals("") && text[3].equals("")) {//无数据的情况
							// A fully blank row passes colour -2 so that SetCol leaves column 4
							// transparent and tags it "-1|0".
							SetCol(4, holder.col4, text[3], -2, position);
						} else
							SetCol(4, holder.col4, text[3], color[3], position);

					}

					// An empty list that is still flagged manual resets the selection to row 0
					// here.
					if (parent.getChildCount() == 0 && m_bManual) {
						m_nActivePos = 0;
						m_bManual = false;
					}

					// Highlights the selected row, skipping the repaint when this view is already
					// the painted one.
					if (m_nActivePos == position) {
						if (m_preTouchView == null
								|| !m_preTouchView.equals(convertView)) {
							convertView
									.setBackgroundResource(R.drawable.tzt_table_xkz);
							m_preTouchView = convertView;
						}
					} else
						convertView
								.setBackgroundResource(R.drawable.tzt_table_xk);
					// Padding rows past the page's item count are disabled, so they cannot be
					// clicked.
					if (m_pReport != null
							&& position < m_pReport.GetPageItemCount())
						convertView.setEnabled(true);
					else
						convertView.setEnabled(false);
					holder.col4.setOnClickListener(mColClick);
					if (CZZSystem.g_bHtClass) {
						// Per-row touch feedback: pressing highlights this row and resets the
						// previous one, and lifting returns it to normal. It acts only while the
						// list is not being dragged, and the event is then passed on to the row
						// itself.
						convertView.setOnTouchListener(new View.OnTouchListener() {
							@Override
							public boolean onTouch(View v, MotionEvent event) {
								boolean bRet = false;
								if (m_pReport != null
										&& position < m_pReport
												.GetPageItemCount()
										&& !m_bMove) {
									switch (event.getAction()) {
									// 按下时设为选中背景
									case MotionEvent.ACTION_DOWN:
										if (m_preTouchView != null
												&& m_preTouchView.equals(v))
											break;
										v.setBackgroundResource(R.drawable.tzt_table_xkz);
										if (m_preTouchView != null)
											m_preTouchView
													.setBackgroundResource(R.drawable.tzt_table_xk);
										m_preTouchView = v;
										break;
									case MotionEvent.ACTION_UP:
										v.setBackgroundResource(R.drawable.tzt_table_xk);
										m_preTouchView = null;
										break;
									}
									bRet = v.onTouchEvent(event);
								}
								return bRet;
							}
						});
					}
					return convertView;
				}
			} catch (NullPointerException e) {

			}
			return convertView;
		}

		/**
		 * Text is trimmed and blank text counts as no data. Colour -1 stays as is, and any other
		 * value gets full alpha: 0x00FF0000 becomes 0xFFFF0000. Column 2 is white unless the
		 * report is a fund. Column 3, and column 2 for funds, use the colour as text colour.
		 * Column 4 is white text on a coloured background.
		 */
		private void SetCol(int iCol, TextView v, String colText, int ColColor,
				int position) {
			if (v == null || colText == null)
				return;
			boolean bNotSet = false;
			String s = colText.trim();
			if (s.compareTo("") == 0)
				bNotSet = true;

			int nColor;
			if (ColColor == -1) {
				nColor = -1;
			} else {
				nColor = 0xff000000 | ColColor;
			}
			if (iCol == 2
					&& !CZZHsStruct.MakeOutFund(m_pReport.m_nReportType)) {
				v.setTextColor(getResources().getColor(R.color.tzt_white));
			} else if (iCol == 4) {
				v.setTextColor(getResources().getColor(R.color.tzt_white));
				if (!bNotSet) {
					// The style's down colour selects the down background and tag flag 1; any
					// other colour selects up with flag 0. The selected row uses the "1" variant
					// of each.
					if (nColor == (0xff000000 | CZZSystem.g_pDefStyle.m_DownColor)) {
						if (m_nActivePos == position) {
							v.setBackgroundResource(R.drawable.tztreportdownbg1);
						} else{
							v.setBackgroundResource(R.drawable.tztreportdownbg);
						}
						v.setTag(new StringBuilder(String.valueOf(position))
								.append("|").append(1).toString());
					}
					else {
						if (m_nActivePos == position)
							v.setBackgroundResource(R.drawable.tztreportupbg1);
						else
							v.setBackgroundResource(R.drawable.tztreportupbg);
						v.setTag(new StringBuilder(String.valueOf(position))
								.append("|").append(0).toString());
					}
				} else{
					// A blank cell still gets the up background and a real position tag unless the
					// row is fully blank (-2).
					if (ColColor != -2) {
						v.setBackgroundResource(R.drawable.tztreportupbg);

						v.setTag(new StringBuilder(String.valueOf(position))
								.append("|").append(0).toString());
					} else {
						v.setBackgroundColor(Color.TRANSPARENT);
						v.setTag("-1|0");
					}
				}
			} else{
				v.setTextColor(nColor);
			}
			v.setTextSize(CZZSystem.g_pDefStyle.m_nReportFontSize);

			v.setText(s);
		}
	}

	/**
	 * Pairs a rank item's display name with the message id sent to the report.
	 */
	class RankParam {
		public RankParam(String pName, int pId) {
			m_sParam = pName;
			m_nPId = pId;
		}

		String m_sParam = "";
		int m_nPId = 0;
	}

	/**
	 * Rebuilds m_ayParam from the report's market and returns the names in the same order; without
	 * a report it returns an empty array. Markets -32768 and 20480 get 2 items, and 16384 is split
	 * into three fund cases. Index markets get 4 items and all others 7.
	 */
	public String[] CreatRankParam() {
		if (m_ayParam == null)
			m_ayParam = new ArrayList<RankParam>();
		m_ayParam.clear();
		if (m_pReport != null) {
			// Masking to 16 bits and casting to short makes a value with the top bit set, such as
			// 0x8000, compare as -32768.
			short nMarket = (short) (CZZHsStruct
					.MakeMarket(m_pReport.m_nReportType) & 0x0000FFFF);
			if (nMarket == -32768 || nMarket == 20480) {
				RankParam rp;
				rp = new RankParam("涨幅", 1741);
				m_ayParam.add(rp);
				rp = new RankParam("振幅", 1742);
				m_ayParam.add(rp);
			} else {
				if (nMarket == 16384) { // 如果基金市场
					if (CZZHsStruct.MakeOutFund(m_pReport.m_nReportType)&& 4 == CZZHsStruct.MakeSubMarket(m_pReport.m_nReportType)) {
						RankParam rp;
						rp = new RankParam("最新净值",
								1749);
						m_ayParam.add(rp);
						rp = new RankParam("七日增长率",
								1750);
						m_ayParam.add(rp);

					} else if(CZZHsStruct.MakeOutFund(m_pReport.m_nReportType)){
						RankParam rp;
						rp = new RankParam("涨幅", 1741);
						m_ayParam.add(rp);

						rp = new RankParam("累计净值",
								1751);
						m_ayParam.add(rp);

						rp = new RankParam("30日增长率",
								1752);
						m_ayParam.add(rp);
					} else{
						RankParam rp;
						rp = new RankParam("涨幅", 1741);
						m_ayParam.add(rp);

						rp = new RankParam("振幅", 1742);
						m_ayParam.add(rp);

						rp = new RankParam("成交量", 1743);
						m_ayParam.add(rp);

						rp = new RankParam("总值", 1745);
						m_ayParam.add(rp);
					}
				} else if (CZZHsStruct.MakeIndexMarket(m_pReport.m_nReportType)) {
					RankParam rp;
					rp = new RankParam("涨幅", 1741);
					m_ayParam.add(rp);

					rp = new RankParam("振幅", 1742);
					m_ayParam.add(rp);

					rp = new RankParam("成交量", 1743);
					m_ayParam.add(rp);

					rp = new RankParam("总值", 1745);
					m_ayParam.add(rp);

				} else { // 否则 其他市场
					RankParam rp;
					rp = new RankParam("涨幅", 1741);
					m_ayParam.add(rp);
					rp = new RankParam("振幅", 1742);
					m_ayParam.add(rp);
					rp = new RankParam("成交量", 1743);
					m_ayParam.add(rp);
					rp = new RankParam("量比", 1744);
					m_ayParam.add(rp);
					rp = new RankParam("总值", 1745);
					m_ayParam.add(rp);
					rp = new RankParam("委比", 1746);
					m_ayParam.add(rp);
					rp = new RankParam("换手率", 1747);
					m_ayParam.add(rp);
				}

			}
		}
		String[] ret = new String[m_ayParam.size()];
		for (int i = 0; i < m_ayParam.size(); i++) {
			ret[i] = m_ayParam.get(i).m_sParam;
		}
		return ret;
	}

	@Override
	public void LoadPage() {
		// Asks the report window to request data again, passing no stock.
		if (mReport != null) {
			StockUserInfo pStock = null;
			mReport.RequestData(pStock);
		}
	}

	@Override
	public void ForceLoadPage() {
		// Only watchlist reports and kind 3406 reload in full, after resetting the selection to
		// row 0 and flagging a manual refresh.
		if (m_pReport != null
				&& (m_pReport.IsUserStock() || ActivityKind == 3406)) {
			m_bManual = true;
			m_nActivePos = 0;
			ForceReloadData();
		}
	}

	@Override
	protected void onPause() {
		// Sends an empty push request before pausing.
		if (mReport != null)
			mReport.SendEmptyAutoPush();
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// After the add screen (m_bCreate) the report is rebuilt in full; otherwise only the
		// current page is requested again.
		if (m_bCreate) {
			ForceReloadData();
			m_bCreate = false;
		} else
			LoadPage();
	}

}
