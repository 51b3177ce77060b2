/*
 * Shows one row of a trade query result as a list of key/value pairs, pairing each title from the
 * shared search data with the matching cell of the row at m_nPos and padding with blank rows to
 * fill the screen. onCreate reads the search data, the row index and the query kind, then picks
 * toolbar buttons by query kind. onPrepareOptionsMenu shows menu items for the same groups of
 * kinds. Previous/next keep m_nPos inside the grid and rebuild the list through OnRefreshUI, while
 * action items and dialog OK clicks are handed back to the search data object.
 */
package com.briradex.tzt.android.jybase;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.briradex.R;
import com.briradex.tzt.android.base.CZZSystem;
import com.briradex.tzt.android.base.TActionState;
import com.briradex.tzt.android.base.TZTToolBarAction;
import com.briradex.tzt.android.base.TZTUIBaseVCMsg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class tztActivityjyDetail extends tztActivityjyBase {
	ListView m_ListView;
	/**
	 * Index of the grid row on screen. It starts from the JYDETAILPOS extra (default 0), and
	 * NextPage/BackPage keep it clamped to the grid.
	 */
	int m_nPos;
	tztJySearchData pSearchData;
	/**
	 * The map keys of each list row and the item-layout views they fill are matched by position,
	 * so both arrays must stay in the same order.
	 */
	String[] from = new String[] { "KEY", "VALUE" };
	int[] to = new int[] { R.id.tzt_yj_detail_key, R.id.tzt_yj_detail_value };
	// 解析的标题数组
	LinkedList<String> ayTitle = null;
	// 解析的表格数组
	LinkedList<String[]> ayGrid = new LinkedList<String[]>();
	// 查询到的功能号
	int mQueryActivityKind = 0;
	// 屏幕高度+ 显示的行数
	private int mScreenRow = -1;
	/**
	 * Layout used for each list row. It must be set before OnRefreshUI builds its adapter.
	 */
	int residItems = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tzt_jy_detail);
		residItems = R.layout.tzt_jy_detail_items;
		m_ListView = (ListView) findViewById(R.id.tzt_jy_detail_listview);
		// (1)使用setFocusable()
		m_ListView.setFocusable(false);

		// If no search data is returned, ayTitle stays null and ayGrid stays the empty list from
		// its initializer, so OnRefreshUI shows nothing.
		pSearchData = TZTUIBaseVCMsg.g_pDisplayObj.GetJySearchData();
		if (pSearchData != null) {
			ayTitle = pSearchData.m_ayTitleArray;
			ayGrid = pSearchData.m_ayGridArray;
		}
		Drawable dr = getResources().getDrawable(
				R.drawable.tzt_jydetail_item_wxzk);
		// Number of rows that fit on screen is the screen height divided by the row background
		// height, e.g. 800 / 40 = 20. A fixed 50 px per row is used when the drawable is missing.
		if (dr == null) {
			mScreenRow = CZZSystem.m_screenHeight / 50;
		} else {
			mScreenRow = CZZSystem.m_screenHeight / dr.getIntrinsicHeight();
		}
		m_nPos = getIntent().getIntExtra("JYDETAILPOS", 0);
		ActivityKind = getIntent().getIntExtra("tztActivityKind", 0);
		mQueryActivityKind = getIntent().getIntExtra("tztQueryActivityKind", 0);
		// 上下条按钮
		// 新增 操作按钮
		switch (mQueryActivityKind) {
		case 3805:
		case 3823:// 暂时不开的权证交易
			AddToolBarItem("上条", TZTToolBarAction.TZTTBAR_LOCATION_1,
					TZTToolBarAction.TZTTBAR_ACTION_PREVPAGE);
			AddToolBarItem("下条", TZTToolBarAction.TZTTBAR_LOCATION_3,
					TZTToolBarAction.TZTTBAR_ACTION_NEXTPAGE);
			AddToolBarItem("撤单", TZTToolBarAction.TZTTBAR_LOCATION_4,
					TZTToolBarAction.TZTTBAR_ACTION_REVOCATION);
			break;
		case 3822:
			// 股票卖出
			AddToolBarItem("上条", TZTToolBarAction.TZTTBAR_LOCATION_1,
					TZTToolBarAction.TZTTBAR_ACTION_PREVPAGE);
			AddToolBarItem("下条", TZTToolBarAction.TZTTBAR_LOCATION_3,
					TZTToolBarAction.TZTTBAR_ACTION_NEXTPAGE);
			AddToolBarItem("卖出", TZTToolBarAction.TZTTBAR_LOCATION_5,
					TZTToolBarAction.TZTTBAR_ACTION_SALE);
			break;
		case 4007:// 基金认购
		case 4008:// 基金认申请—网点
			AddToolBarItem("上条", TZTToolBarAction.TZTTBAR_LOCATION_1,
					TZTToolBarAction.TZTTBAR_ACTION_PREVPAGE);
			AddToolBarItem("下条", TZTToolBarAction.TZTTBAR_LOCATION_2,
					TZTToolBarAction.TZTTBAR_ACTION_NEXTPAGE);
			AddToolBarItem("撤单", TZTToolBarAction.TZTTBAR_LOCATION_3,
					TZTToolBarAction.TZTTBAR_ACTION_REVOCATION);
			AddToolBarItem("申购", TZTToolBarAction.TZTTBAR_LOCATION_4,
					TZTToolBarAction.TZTTBAR_ACTION_APPLY);
			break;
		case 4011:// 赎回
		case 4022:
		case 4061:// 基金申购还是申请 都显示
			AddToolBarItem("上条", TZTToolBarAction.TZTTBAR_LOCATION_1,
					TZTToolBarAction.TZTTBAR_ACTION_PREVPAGE);
			AddToolBarItem("下条", TZTToolBarAction.TZTTBAR_LOCATION_2,
					TZTToolBarAction.TZTTBAR_ACTION_NEXTPAGE);
			AddToolBarItem("赎回", TZTToolBarAction.TZTTBAR_LOCATION_3,
					TZTToolBarAction.TZTTBAR_ACTION_REDEMPTION);
			AddToolBarItem("申购", TZTToolBarAction.TZTTBAR_LOCATION_4,
					TZTToolBarAction.TZTTBAR_ACTION_APPLY);
			break;
		case 4013:// 基金开户
			AddToolBarItem("上条", TZTToolBarAction.TZTTBAR_LOCATION_1,
					TZTToolBarAction.TZTTBAR_ACTION_PREVPAGE);
			AddToolBarItem("下条", TZTToolBarAction.TZTTBAR_LOCATION_3,
					TZTToolBarAction.TZTTBAR_ACTION_NEXTPAGE);
			AddToolBarItem("开户", TZTToolBarAction.TZTTBAR_LOCATION_5,
					TZTToolBarAction.TZTTBAR_ACTION_NEWUSER);
			break;
		case 4015:// 基金分红
		case 4016:// 基金转换
		case 4065:// 基金分红设置
			AddToolBarItem("上条", TZTToolBarAction.TZTTBAR_LOCATION_1,
					TZTToolBarAction.TZTTBAR_ACTION_PREVPAGE);
			AddToolBarItem("下条", TZTToolBarAction.TZTTBAR_LOCATION_3,
					TZTToolBarAction.TZTTBAR_ACTION_NEXTPAGE);
			AddToolBarItem("设置", TZTToolBarAction.TZTTBAR_LOCATION_5,
					TZTToolBarAction.TZTTBAR_ACTION_CONFIG);
			break;

		default:
			// 上下条按钮
			AddToolBarItem("上条", TZTToolBarAction.TZTTBAR_LOCATION_1,
					TZTToolBarAction.TZTTBAR_ACTION_PREVPAGE);
			AddToolBarItem("下条", TZTToolBarAction.TZTTBAR_LOCATION_6,
					TZTToolBarAction.TZTTBAR_ACTION_NEXTPAGE);
			break;
		}

		// Runs after the intent extras are read, because the row index and screen row count both
		// feed the list.
		OnRefreshUI();
		// 设置标题
		SetTitle(ActivityTitle);
	}

	// 更新UI
	@Override
	protected void OnRefreshUI() {
		super.OnRefreshUI();
		// With no titles the method returns before setting an adapter, so the list keeps whatever
		// it showed before.
		if (ayTitle == null || ayTitle.size() < 1) {
			return;
		}
		String[] ayRow = null;
		// A row index outside the grid, such as -1 or a stale index, leaves ayRow null, and every
		// value then shows "-".
		if (m_nPos >= 0 && ayGrid != null && ayGrid.size() > m_nPos) {
			ayRow = ayGrid.get(m_nPos);
		}
		List<HashMap<String, String>> fillMaps = new ArrayList<HashMap<String, String>>();
		int i = 0;
		for (i = 0; i < ayTitle.size(); i++) {
			// pSearchData is non-null here, because ayTitle is only assigned from it. The column
			// at m_nNotDrawIndex gets no list row.
			if (i == pSearchData.m_nNotDrawIndex) {// 不画类型就跳过
				continue;
			}

			HashMap<String, String> map = new HashMap<String, String>();
			map.put("KEY", ayTitle.get(i));
			// A row shorter than the title list shows "-" for the missing cells.
			if (ayRow != null && i < ayRow.length) {
				map.put("VALUE", ayRow[i]);
			} else {
				map.put("VALUE", "-");
			}
			fillMaps.add(map);
		}
		// 补充空白的 使其铺满全屏
		for (i = ayTitle.size(); i < mScreenRow; i++) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("KEY", "");
			map.put("VALUE", "");
			fillMaps.add(map);
		}
		// A new adapter is built on every refresh, so the whole list is rebuilt after each page
		// move.
		SimpleAdapter adapter = new SimpleAdapter(this, fillMaps, residItems,
				from, to);
		m_ListView.setAdapter(adapter);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.tztjydetailmenu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		MenuItem itemPriv = menu.findItem(R.id.tzt_jy_detail_up);
		MenuItem itemNext = menu.findItem(R.id.tzt_jy_detail_down);
		// Next is enabled only when a later row exists; with 3 rows it is disabled at index 2.
		// With an empty grid the bound is -1, so both items are disabled at index 0.
		if (m_nPos < ayGrid.size() - 1) {
			itemNext.setEnabled(true);
		} else {
			itemNext.setEnabled(false);
		}
		if (m_nPos > 0) {
			itemPriv.setEnabled(true);
		} else {
			itemPriv.setEnabled(false);
		}
		// 操作按钮
		MenuItem itemRevocation = menu.findItem(R.id.tzt_jyquery_revocation);
		MenuItem itemSell = menu.findItem(R.id.tzt_jyquery_sell);
		MenuItem itemApply = menu.findItem(R.id.tzt_jyquery_apply);
		MenuItem itemRedemption = menu.findItem(R.id.tzt_jyquery_redemption);
		MenuItem itemSetting = menu.findItem(R.id.tzt_jyquery_setting);
		MenuItem itemNewuser = menu.findItem(R.id.tzt_jyquery_newuser);

		// Each branch sets all six action items, so none keeps a state left from an earlier query
		// kind.
		switch (mQueryActivityKind) {
		case 4015:// 基金分红
		case 4016:// 基金转换
		case 4065:// 基金分红设置
			SetMenuItemVisible(itemRevocation, false);
			SetMenuItemVisible(itemSell, false);
			SetMenuItemVisible(itemApply, false);
			SetMenuItemVisible(itemRedemption, false);
			SetMenuItemVisible(itemSetting, true);
			SetMenuItemVisible(itemNewuser, false);
			break;
		case 4013:// 基金开户
			SetMenuItemVisible(itemRevocation, false);
			SetMenuItemVisible(itemSell, false);
			SetMenuItemVisible(itemApply, false);
			SetMenuItemVisible(itemRedemption, false);
			SetMenuItemVisible(itemSetting, false);
			SetMenuItemVisible(itemNewuser, true);
			break;
		case 4011:// 赎回
		case 4022:
		case 4061:
			SetMenuItemVisible(itemRevocation, false);
			SetMenuItemVisible(itemSell, false);
			SetMenuItemVisible(itemApply, true);
			SetMenuItemVisible(itemRedemption, true);
			SetMenuItemVisible(itemSetting, false);
			SetMenuItemVisible(itemNewuser, false);
			break;
		case 4007:// 基金认购
		case 4008:// 基金认申请—网点
			SetMenuItemVisible(itemRevocation, true);
			SetMenuItemVisible(itemSell, false);
			SetMenuItemVisible(itemApply, true);
			SetMenuItemVisible(itemRedemption, false);
			SetMenuItemVisible(itemSetting, false);
			SetMenuItemVisible(itemNewuser, false);
			break;
		case 3805:// 暂时不开的权证交易
		case 3823:// 暂时不开的权证交易
			SetMenuItemVisible(itemRevocation, true);
			SetMenuItemVisible(itemSell, false);
			SetMenuItemVisible(itemApply, false);
			SetMenuItemVisible(itemRedemption, false);
			SetMenuItemVisible(itemSetting, false);
			SetMenuItemVisible(itemNewuser, false);
			break;
		case 3822:// 股票卖出
			SetMenuItemVisible(itemRevocation, false);
			SetMenuItemVisible(itemSell, true);
			SetMenuItemVisible(itemApply, false);
			SetMenuItemVisible(itemRedemption, false);
			SetMenuItemVisible(itemSetting, false);
			SetMenuItemVisible(itemNewuser, false);
			break;
		default:
			SetMenuItemVisible(itemRevocation, false);
			SetMenuItemVisible(itemSell, false);
			SetMenuItemVisible(itemApply, false);
			SetMenuItemVisible(itemRedemption, false);
			SetMenuItemVisible(itemSetting, false);
			SetMenuItemVisible(itemNewuser, false);
			break;
		}

		return super.onPrepareOptionsMenu(menu);
	}

	/**
	 * Hidden items are also disabled, so they cannot be triggered while hidden.
	 */
	private void SetMenuItemVisible(MenuItem item, boolean bool) {
		item.setEnabled(bool);
		item.setVisible(bool);
	}

	/**
	 * 下一页
	 */
	@Override
	public void NextPage() {
		// At or past the last row the index is pinned to the last row. With an empty grid this
		// sets m_nPos to -1, which OnRefreshUI shows as a row of "-" values.
		if (m_nPos >= ayGrid.size() - 1) {
			m_nPos = ayGrid.size() - 1;
		} else {
			m_nPos++;
		}
		OnRefreshUI();
	}

	/**
	 * 上一页
	 */
	@Override
	public void BackPage() {
		// Stops at the first row; a negative index is reset to 0.
		if (m_nPos <= 0) {
			m_nPos = 0;
		} else {
			m_nPos--;
		}
		OnRefreshUI();
	}

	// 赎回
	@Override
	protected void onShuHui() {
		// Like the other action handlers, this passes the activity and one TActionState to the
		// search data, which picks the operation for that state.
		pSearchData.GetOperatorAndShowMessage(this,
				TActionState.TActionJJREDEEMFUND);
	}

	// 申购
	@Override
	protected void onShenGou() {
		pSearchData.GetOperatorAndShowMessage(this,
				TActionState.TActionJJAPPLYFUND);
	}

	// 清单操作 撤单
	@Override
	protected void onWtWithDraw() {
		pSearchData.GetOperatorAndShowMessage(this,
				TActionState.TActionWITHDRAW);
	}

	// 清单操作 卖出
	@Override
	protected void onSell() {
		pSearchData.GetOperatorAndShowMessage(this,
				TActionState.TActionBUYSALE);
	}

	/**
	 * 基金分红设置
	 */
	@Override
	protected void onFundFhSZ() {
		pSearchData.GetOperatorAndShowMessage(this,
				TActionState.TActionJJFHTypeChange);
	}

	// 基金开户
	@Override
	protected void onOpenFundAccount() {
		pSearchData.GetOperatorAndShowMessage(this,
				TActionState.TActionJJINZHUCEACCOUNTEx);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Menu ids route to the same page and action methods the toolbar uses. True is returned
		// for every id, including unknown ones, so the superclass never sees the selection.
		switch (item.getItemId()) {
		case R.id.tzt_jyquery_newuser:
			onOpenFundAccount();
			break;
		case R.id.tzt_jy_detail_up:
			BackPage();
			break;
		case R.id.tzt_jy_detail_down:
			NextPage();
			break;
		case R.id.tzt_jyquery_redemption:
			onShuHui();
			break;
		case R.id.tzt_jyquery_revocation:
			onWtWithDraw();
			break;
		case R.id.tzt_jyquery_apply:
			onShenGou();
			break;
		case R.id.tzt_jyquery_sell:
			onSell();
			break;
		case R.id.tzt_jyquery_setting:
			onFundFhSZ();
			break;
		default:
			break;
		}
		return true;
	}

	@Override
	protected void onDialogClick(DialogInterface dialog,
			TActionState DlgAction) {
		switch (DlgAction) {
		// Only an OK on a dialog other than the progress dialog is forwarded, as the current
		// m_Action with -1. This case has no break and falls into default, and every action then
		// reaches the superclass handler.
		case TActionDlgOk: {
			if (pSearchData != null && !dialog.equals(mProgressDialog)) {
				pSearchData.OnMessageReturn(this, this.m_Action, -1);
			}
		}
		default:
			break;
		}
		super.onDialogClick(dialog, DlgAction);
	}

}
