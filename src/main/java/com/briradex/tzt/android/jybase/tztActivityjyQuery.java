/*
 * Shows a trade query result as a table: one locked column stays fixed while the other columns
 * scroll sideways, and the toolbar buttons and menu items depend on the integer kind passed in the
 * launching intent. onCreate loads resources and builds the toolbar, then calls OnRefreshUI.
 * OnRefreshUI copies titles and rows from the search data held by TZTUIBaseVCMsg.g_pDisplayObj,
 * sizes each column to its widest text, and builds one TextView per cell through AddViewItem.
 * Every cell's tag holds its row index, so taps and long presses go through setSelectRow, which
 * moves the highlight and stores the row in the search data. Paging, refresh and trade actions are
 * all handed to that search data object.
 */
package com.briradex.tzt.android.jybase;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.briradex.R;
import com.briradex.tzt.android.app.tztActivityManager;
import com.briradex.tzt.android.base.CZZSystem;
import com.briradex.tzt.android.base.TActionState;
import com.briradex.tzt.android.base.TZTToolBarAction;
import com.briradex.tzt.android.base.TZTUIBaseVCMsg;
import com.briradex.tzt.android.base.TztLog;

import java.util.LinkedList;

/**
 * 业务查询列表界面类．
 * @brief 列表界面，根据功能号(tztActivityKind)显示不同的工具栏按钮和菜单项，<br/>
 * 首列锁定显示，其余列水平滚动显示．
 */
public class  tztActivityjyQuery extends tztActivityjyBase {
	/** 列表数据 */
	LinkedList<String[]> ayGrid;
	/** 列表标题 */
	LinkedList<String> ayTitle;
	/** 单元格点击监听 */
	private View.OnClickListener mClickListener;
	/** 数据.动态生成具体列表 */
	private tztJySearchData pSearchData;
	/** 锁定位置.冻结的线性布局 */
	private LinearLayout mLinerLock;
	/** 水平视图.水平滚动的线性布局 */
	private LinearLayout mLinerHScroll;
	/** 当前选择行 */
	private int m_nPos = 0;
	/** 字体大小 */
	private int mFontSize = 18;
	/** 计算显示多大的画笔 */
	private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/** 当屏幕最多可以显示的行数 */
	private int  mScreenRow = -1;
	/** 垂直滚动视图 */
	private ScrollView m_vscroll;

	/**
	 * Backgrounds for title cells of the scrolling area: index 0 for column 1, index 2 for the
	 * last column and index 1 for any column in between.
	 */
	int[] residTitleScrollCol = new int[3];
	int residTitleCol = 0;
	int residCol = 0;
	/**
	 * Same three-way split as the title backgrounds, but for data cells; setSelectRow uses it by
	 * child position to restore a row it unhighlights.
	 */
	int[] residScrollCol = new int[3];
	/**
	 * Text colours: 0 for column 0, 5 for scrolling title cells, 1 or 2 for data cells, and 3, 4
	 * and 1 for the signed profit column of kind 3822.
	 */
	int[] residColor = new int[6];	
	int residSelColor = 0;
	/**
	 * Extra pixels added per character when sizing a column; OnRefreshUI lowers it to 6 on a
	 * 320x480 screen.
	 */
	int colrowInt = 10;
	/**
	 * Sets up resources, the row count that fills a screen and the kind-specific toolbar, then
	 * builds the table once. The toolbar is built before OnRefreshUI and SetTitle run.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tzt_htable);
		
		residTitleCol = R.drawable.tztfundquery01;
		residTitleScrollCol[0] = R.drawable.tztfundqueryh02;
		residTitleScrollCol[1] = R.drawable.tztfundqueryh03;
		residTitleScrollCol[2] = R.drawable.tztfundqueryh04;
		
		residCol = R.drawable.tztfundquery02;
		residScrollCol[0] = R.drawable.tztfundqueryh05;
		residScrollCol[1] = R.drawable.tztfundqueryh06;
		residScrollCol[2] = R.drawable.tztfundqueryh07;
		
		residColor[0] = R.color.tzt_tuhuang;
		residColor[1] = R.color.tzt_red;
		residColor[2] = R.color.tzt_white2;
		residColor[3] = R.color.tzt_green;
		residColor[4] = R.color.tzt_white;
		residColor[5] = R.color.tzt_default;
		
		// A literal ARGB colour, not a resource id, so it is only ever passed to
		// setBackgroundColor.
		residSelColor = 0xFF444444;
		
		// Set before any tap can arrive, so the first tap highlights a row even when it is row 0,
		// which m_nPos already holds.
		m_bCreate = true;
		mPaint.setTextSize(mFontSize);
		
		mClickListener = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
					// Every cell's tag is an Integer row index, or -1 for the title row; a tag
					// that cannot be parsed is silently ignored.
					setSelectRow(Integer.parseInt(v.getTag().toString()));
				} catch (Exception e) {
				}
				
			}
		};
		// mScreenRow is how many whole rows fit the screen height, minus one. For example, an 800
		// px screen with a 40 px row background gives 800/40-1 = 19; a 50 px row height is assumed
		// if the drawable is missing.
		Drawable bgdraw = getResources().getDrawable(R.drawable.tztfundqueryh02);
		if( bgdraw == null ){
			mScreenRow = CZZSystem.m_screenHeight / 50  - 1;
		}else{
			mScreenRow = CZZSystem.m_screenHeight / bgdraw.getIntrinsicHeight() - 1;
		}		
		
		// A missing extra yields 0, which falls to the default branch with only the four shared
		// buttons.
		ActivityKind = getIntent().getIntExtra(
				"tztActivityKind", 0);
		// Every branch adds detail, refresh, previous page and next page at locations 1 to 4. Only
		// the buttons at locations 5 and 6 differ by kind.
		switch (ActivityKind) {
		case 3805:
		case 3823:
		{
			
			AddToolBarItem("详细",TZTToolBarAction.TZTTBAR_LOCATION_1, 
					TZTToolBarAction.TZTTBAR_ACTION_DETAIL);
			AddToolBarItem("刷新", TZTToolBarAction.TZTTBAR_LOCATION_2,
					TZTToolBarAction.TZTTBAR_ACTION_REFRESH);
			AddToolBarItem("上页", TZTToolBarAction.TZTTBAR_LOCATION_3,
					TZTToolBarAction.TZTTBAR_ACTION_PREVPAGE);
			AddToolBarItem("下页",
					TZTToolBarAction.TZTTBAR_LOCATION_4,
					TZTToolBarAction.TZTTBAR_ACTION_NEXTPAGE);  
			AddToolBarItem("撤单", TZTToolBarAction.TZTTBAR_LOCATION_5,
					TZTToolBarAction.TZTTBAR_ACTION_REVOCATION);			
		}
			break;			
		case 4011:
		case 4022:
		case 4061:
		{
			AddToolBarItem("详细",TZTToolBarAction.TZTTBAR_LOCATION_1,
					TZTToolBarAction.TZTTBAR_ACTION_DETAIL);
			AddToolBarItem("刷新", TZTToolBarAction.TZTTBAR_LOCATION_2,
					TZTToolBarAction.TZTTBAR_ACTION_REFRESH);
			AddToolBarItem("上页", TZTToolBarAction.TZTTBAR_LOCATION_3,
					TZTToolBarAction.TZTTBAR_ACTION_PREVPAGE);
			AddToolBarItem("下页",
					TZTToolBarAction.TZTTBAR_LOCATION_4,
					TZTToolBarAction.TZTTBAR_ACTION_NEXTPAGE);  
			AddToolBarItem("赎回", TZTToolBarAction.TZTTBAR_LOCATION_5,
					TZTToolBarAction.TZTTBAR_ACTION_REDEMPTION);
			AddToolBarItem("申购", TZTToolBarAction.TZTTBAR_LOCATION_6,
					TZTToolBarAction.TZTTBAR_ACTION_APPLY);			
		}
		break;
		case 4007:
		case 4008:
		{
			AddToolBarItem("详细",TZTToolBarAction.TZTTBAR_LOCATION_1,
					TZTToolBarAction.TZTTBAR_ACTION_DETAIL);
			AddToolBarItem("刷新", TZTToolBarAction.TZTTBAR_LOCATION_2,
					TZTToolBarAction.TZTTBAR_ACTION_REFRESH);
			AddToolBarItem("上页", TZTToolBarAction.TZTTBAR_LOCATION_3,
					TZTToolBarAction.TZTTBAR_ACTION_PREVPAGE);
			AddToolBarItem("下页",TZTToolBarAction.TZTTBAR_LOCATION_4,
					TZTToolBarAction.TZTTBAR_ACTION_NEXTPAGE);  
			AddToolBarItem("撤单", TZTToolBarAction.TZTTBAR_LOCATION_5,
					TZTToolBarAction.TZTTBAR_ACTION_REVOCATION);
			AddToolBarItem("申购", TZTToolBarAction.TZTTBAR_LOCATION_6,
					TZTToolBarAction.TZTTBAR_ACTION_APPLY);					
		}
			break;
		case 3822:
		{
			AddToolBarItem("详细",TZTToolBarAction.TZTTBAR_LOCATION_1,
					TZTToolBarAction.TZTTBAR_ACTION_DETAIL);
			AddToolBarItem("刷新", TZTToolBarAction.TZTTBAR_LOCATION_2,
					TZTToolBarAction.TZTTBAR_ACTION_REFRESH);
			AddToolBarItem("上页", TZTToolBarAction.TZTTBAR_LOCATION_3,
					TZTToolBarAction.TZTTBAR_ACTION_PREVPAGE);
			AddToolBarItem("下页",TZTToolBarAction.TZTTBAR_LOCATION_4,
					TZTToolBarAction.TZTTBAR_ACTION_NEXTPAGE);  
			AddToolBarItem("卖出", TZTToolBarAction.TZTTBAR_LOCATION_5,
					TZTToolBarAction.TZTTBAR_ACTION_SALE);
		}
		break;
		case 4015:
		case 4016:
		case 4065:
		{
			AddToolBarItem("详细",TZTToolBarAction.TZTTBAR_LOCATION_1,
					TZTToolBarAction.TZTTBAR_ACTION_DETAIL);
			AddToolBarItem("刷新", TZTToolBarAction.TZTTBAR_LOCATION_2,
					TZTToolBarAction.TZTTBAR_ACTION_REFRESH);
			AddToolBarItem("上页", TZTToolBarAction.TZTTBAR_LOCATION_3,
					TZTToolBarAction.TZTTBAR_ACTION_PREVPAGE);
			AddToolBarItem("下页",TZTToolBarAction.TZTTBAR_LOCATION_4,
					TZTToolBarAction.TZTTBAR_ACTION_NEXTPAGE);
			AddToolBarItem("设置",TZTToolBarAction.TZTTBAR_LOCATION_5,
					TZTToolBarAction.TZTTBAR_ACTION_CONFIG);
		}
		break;
		case 4013:
		case 4014:
		case 4063:
		case 4064:
		{
			AddToolBarItem("详细",TZTToolBarAction.TZTTBAR_LOCATION_1,
					TZTToolBarAction.TZTTBAR_ACTION_DETAIL);
			AddToolBarItem("刷新", TZTToolBarAction.TZTTBAR_LOCATION_2,
					TZTToolBarAction.TZTTBAR_ACTION_REFRESH);
			AddToolBarItem("上页", TZTToolBarAction.TZTTBAR_LOCATION_3,
					TZTToolBarAction.TZTTBAR_ACTION_PREVPAGE);
			AddToolBarItem("下页",TZTToolBarAction.TZTTBAR_LOCATION_4,
					TZTToolBarAction.TZTTBAR_ACTION_NEXTPAGE);  
			AddToolBarItem("开户", TZTToolBarAction.TZTTBAR_LOCATION_5,
					TZTToolBarAction.TZTTBAR_ACTION_NEWUSER);					
		}
		break;
		default:
		{
			AddToolBarItem("详细",TZTToolBarAction.TZTTBAR_LOCATION_1,
					TZTToolBarAction.TZTTBAR_ACTION_DETAIL);
			AddToolBarItem("刷新", TZTToolBarAction.TZTTBAR_LOCATION_2,
					TZTToolBarAction.TZTTBAR_ACTION_REFRESH);
			AddToolBarItem("上页", TZTToolBarAction.TZTTBAR_LOCATION_3,
					TZTToolBarAction.TZTTBAR_ACTION_PREVPAGE);
			AddToolBarItem("下页",TZTToolBarAction.TZTTBAR_LOCATION_4,
					TZTToolBarAction.TZTTBAR_ACTION_NEXTPAGE);  			
		}
			break;
		}

		TztLog.e("htappdebug","tztActivityjyQuery OnRefreshUI");
		OnRefreshUI();
		SetTitle();

		TztLog.e("htappdebug","tztActivityjyQuery onCreate end");
	}
	/**
	 * Cleared by the first highlight in setSelectRow. While it is true, tapping the row in m_nPos
	 * highlights that row instead of opening the detail screen.
	 */
	boolean m_bCreate = false;
	/**
	 * Rebuilds the whole table for TRefreshNone and TRefreshDealResult. Every other refresh state
	 * goes straight to the base class. Nothing is rebuilt if the search data is null.
	 */
	@Override
	protected void OnRefreshUI() {
		switch (m_Refresh) {
		case TRefreshNone :
		case TRefreshDealResult :{
			pSearchData = TZTUIBaseVCMsg.g_pDisplayObj
			.GetJySearchData();
			if(pSearchData != null){
				// Copies: the next answer refills the search data's titles and rows on the network
				// thread while this draws.
				ayTitle = new LinkedList<String>(pSearchData.m_ayTitleArray);
				ayGrid  = new LinkedList<String[]>(pSearchData.m_ayGridArray);
				
				mLinerLock  = (LinearLayout) findViewById(R.id.tzt_htable_lock);
				mLinerHScroll  = (LinearLayout) findViewById(R.id.tzt_htable_linearlayout);
				m_vscroll = (ScrollView) findViewById(R.id.tzt_htable_vscroll);
				if( m_vscroll != null ){
					m_vscroll.scrollTo(0, 0);
				}
				// Both containers are emptied before any rows are added, so a rebuild never stacks
				// a new table on the old one.
				mLinerLock.removeAllViews();
				mLinerHScroll.removeAllViews();					
				
				if (ayTitle != null) {
					int nColCount = 0, nRowCount = 0;
					
					nColCount = ayTitle.size();
					// With no titles the method returns here with both containers already empty,
					// and super.OnRefreshUI is not called.
					if( nColCount < 1 ){
						return;
					}
					if (ayGrid != null)
						nRowCount = ayGrid.size();
					if( CZZSystem.m_screenWidth == 320 && CZZSystem.m_screenHeight == 480){
						colrowInt = 6;
					}
					
					LinearLayout linerTitle = new LinearLayout(this);
					int[] iyWidth = new int[nColCount];
					
					Drawable drawable = getResources().getDrawable(residTitleCol);
					int defWidth = drawable.getIntrinsicWidth();
					// A column's width is the largest of three values: the column-0 title
					// background's intrinsic width, the title's width, and the width of every cell
					// in that column.
					for (int i = 0; i < nColCount; i++) {
						
						String titleStr = ayTitle.get(i);
						// Measured pixels plus colrowInt per character. For example, a
						// two-character title measuring 36 px gives 36+2*10 = 56, and a 80 px
						// background width then wins.
						int w = (int) mPaint.measureText(titleStr) + titleStr.length()*colrowInt;
						int width;
						if( defWidth > w )
							width = defWidth;
						else
							width = w;
						
						for (int j = 0; j < nRowCount; j++) {
							String[] ayRows = ayGrid.get(j);							
							// A row shorter than the title list simply adds nothing for the
							// columns it lacks.
							if (ayRows == null || i >= Math.min(nColCount, ayRows.length))
								continue;
							w = (int) mPaint.measureText(ayRows[i]) + ayRows[i].length()*colrowInt;
							if (width <= w)
								width = w;
						}
						iyWidth[i] = width;

					}
					
					// 总宽度不足屏幕宽度时，把剩余宽度平均分给非锁定列
					int myWidth = this.getWindowManager().getDefaultDisplay().getWidth() -5;
					int nowWidth = 0;
					for( int i = 0; i < iyWidth.length; i++ ){
						nowWidth += iyWidth[i];
					}
					// Extra space is added only when the columns are narrower than the screen. A
					// single column takes the whole width; otherwise the gap is split among
					// length-1 columns, and the locked column is skipped.
					if( nowWidth < myWidth ){
						if( iyWidth.length == 1 ){
							iyWidth[0] = myWidth;
						}else if( iyWidth.length > 1 ){
							// Example: a 480 px display gives 475; widths 100, 80 and 90 sum to
							// 270, so each of the two non-locked columns gains (475-270)/2 = 102
							// px in integer division.
							int wwidth = (myWidth - nowWidth)/(iyWidth.length - 1);
							for( int j = 0; j < iyWidth.length; j++ ){
								if( j != pSearchData.m_nDrawInFirstCol)
									iyWidth[j] = iyWidth[j] + wwidth;
							}
						}
					}
					
					// Title row: the locked column's title goes into mLinerLock, every other title
					// except m_nNotDrawIndex goes into one horizontal row, and each gets tag -1.
					for (int i = 0; i < nColCount; i++) {
						String titleStr = ayTitle.get(i);
						if( i == pSearchData.m_nDrawInFirstCol ){							
							AddViewItem(titleStr, iyWidth[i], mLinerLock, -1,-1, i, true);
						}else{
							if( i != pSearchData.m_nNotDrawIndex )
								AddViewItem(titleStr, iyWidth[i], linerTitle, -1, -1, i, true);
						}
					}
					// Tag -1 keeps the title row apart from data row 0 when setSelectRow searches
					// by tag.
					linerTitle.setTag(-1);
					mLinerHScroll.addView(linerTitle);
					// One horizontal LinearLayout per data row, tagged with the row index. Its
					// locked cell goes to mLinerLock with the same tag, so both halves of a row
					// can be found together.
					for (int i = 0; i < nRowCount; i++) {
						String[] ayRows = ayGrid.get(i);
						if (ayRows == null) {
							continue;
						}						
						LinearLayout liner = new LinearLayout(this);
						int cols = Math.min(nColCount, ayRows.length);
						for (int j = 0; j < cols; j++) {
							// ayGrid holds the same String[] objects as the search data, so this
							// dash replacement also changes the arrays the search data still
							// holds.
							if( ayRows[j].trim().equals(""))
								ayRows[j] = "-";
							if( j == pSearchData.m_nDrawInFirstCol ){
								AddViewItem(ayRows[j], iyWidth[j], mLinerLock, i, i, j, true);
							}else{
								if( j != pSearchData.m_nNotDrawIndex )
									AddViewItem(ayRows[j], iyWidth[j],liner, i,i, j,true);
							}
						}
						liner.setTag(i);
						mLinerHScroll.addView(liner);
					}
					// 不足一屏时用空行补齐
					for( int i = nRowCount; i < mScreenRow; i++ ){
						// Filler rows pad the table to mScreenRow. Their cells are empty, disabled
						// and unfocusable, and they carry tags at or beyond nRowCount.
						LinearLayout liner = new LinearLayout(this);
						for( int j = 0; j < nColCount; j++ ){
							if( j == pSearchData.m_nDrawInFirstCol ){
								AddViewItem("", iyWidth[j], mLinerLock, i, i, j, false);
							}else{
								if( j != pSearchData.m_nNotDrawIndex )
								AddViewItem("", iyWidth[j],liner,i,i,j,false);
							}
						}
						
						liner.setTag(i);
						mLinerHScroll.addView(liner);
					}
					// Only a table that was actually built reaches the base class refresh.
					super.OnRefreshUI();
				}
				}
			}
			break;
		default:
			super.OnRefreshUI();
			break;
		}
	}
	
	/**
	 * Creates one single-line, centred cell with the given width and adds it to the layout. Its
	 * background and text colour depend on whether it is a title cell (rowIndex -1) and on its
	 * column position. index becomes the tag that the click and long-press handlers parse.
	 */
	private void AddViewItem(String vStr, int vWidth, LinearLayout layout, int index,  int rowIndex, int colIndex, boolean enable) {
		TextView tView = new TextView(this);
		tView.setTextSize(mFontSize);
		tView.setText(vStr);
		// 17 is the value of Gravity.CENTER.
		tView.setGravity(17);
		tView.setFocusable(enable);
		tView.setOnClickListener(mClickListener);
		tView.setTag(index);
		tView.setEnabled(enable);
		
		tView.setSingleLine(true);
		Drawable draw;
		// Checks run in order: column 0 first, then column 1, then the last title column, then any
		// other column, title cells before data cells. A column that is both 1 and last therefore
		// gets the column-1 background.
		if (rowIndex == -1 && colIndex == 0){
			draw = this.getResources().getDrawable(residTitleCol);	
			tView.setTextColor(getResources().getColor(residColor[0]));
		}else if ( colIndex == 0 ){
			draw = this.getResources().getDrawable(residCol);			
			tView.setTextColor(getResources().getColor(residColor[0]));
		}
		else if (rowIndex == -1 && colIndex == 1){
			draw = this.getResources().getDrawable(residTitleScrollCol[0]);			
			tView.setTextColor(getResources().getColor(residColor[5]));
		}
		else if (rowIndex == -1 && colIndex == ayTitle.size() - 1){
			draw = this.getResources().getDrawable(residTitleScrollCol[2]);			
			tView.setTextColor(getResources().getColor(residColor[5]));
		}
		else if (rowIndex == -1){
			draw = this.getResources().getDrawable(residTitleScrollCol[1]);			
			tView.setTextColor(getResources().getColor(residColor[5]));
		}
		else if ( colIndex == 1 ){
			draw = this.getResources().getDrawable(residScrollCol[0]);
			if(colIndex % 2 == 0){
				tView.setTextColor(getResources().getColor(residColor[1]));
			}else{
				tView.setTextColor(getResources().getColor(residColor[2]));	
			}
		}else if( colIndex == ayTitle.size() - 1 ){
			draw = this.getResources().getDrawable(residScrollCol[2]);
			if(colIndex % 2 == 0){
				tView.setTextColor(getResources().getColor(residColor[1]));
			}else{
				tView.setTextColor(getResources().getColor(residColor[2]));	
			}
		}else{
			draw = this.getResources().getDrawable(residScrollCol[1]);
			if(colIndex % 2 == 0){
				tView.setTextColor(getResources().getColor(residColor[1]));
			}else{
				tView.setTextColor(getResources().getColor(residColor[2]));	
			}			
		}
			
		// For kind 3822, data cells under the title 盈亏 are coloured by sign: "0" and unsigned
		// values use colour 4, a leading "-" uses colour 3, and a leading "+" uses colour 1. The
		// title cell itself is excluded by the compareTo test.
		if (ActivityKind == 3822) {
			if (ayTitle.get(colIndex).equals("盈亏")
					&& !(vStr.compareTo("盈亏") == 0)) {
				if (vStr.compareTo("0") == 0) {
					tView.setTextColor(getResources().getColor(residColor[4]));
				} else if (vStr.startsWith("-")) {
					tView.setTextColor(getResources().getColor(residColor[3]));
				} else if (vStr.startsWith("+")) {
					tView.setTextColor(getResources().getColor(residColor[1]));
				} else {					
					tView.setTextColor(getResources().getColor(residColor[4]));				
				}
			}
		}
		tView.setBackgroundDrawable(draw);
		tView.setHeight(draw.getIntrinsicHeight());
		TztLog.e("-----vWidth----",""+vWidth);
		TztLog.e("-----dWidth----",""+draw.getIntrinsicWidth());
		// The cell is never narrower than its background drawable, and its height always equals
		// that drawable's intrinsic height.
		tView.setWidth(Math.max(vWidth, draw.getIntrinsicWidth()));
		// Long-pressing any cell, filler cells included, triggers onCreateContextMenu with this
		// view.
		registerForContextMenu(tView);
		layout.addView(tView);
	}
	
	/**
	 * 点击 
	 * @param row
	 */
	public void setSelectRow(int row) throws Exception {
		// The row is written to the search data before anything else, even -1 from a title cell.
		// Tapping the selected row a second time after the first highlight opens the detail
		// screen. A new row moves the highlight, and -1 changes nothing on screen.
		pSearchData.m_nSelectRow = row;
		if (row == m_nPos && !m_bCreate) {
			if( row != -1 )
				ShowDetail();
		}else if( row != -1){
			m_bCreate = false;
			// The locked half of the previous row gets its normal background back, and the new
			// row's locked cell is filled with the selection colour.
			View unSelLockView = mLinerLock.findViewWithTag(m_nPos);
			if( unSelLockView != null )
				unSelLockView.setBackgroundResource(residCol);
			View selLockView = mLinerLock.findViewWithTag(row);
			if( selLockView != null )
				selLockView.setBackgroundColor(residSelColor);
			// The previous row's scrolling cells are restored by child position: first child, last
			// child, or middle.
			LinearLayout unSelScrollView = (LinearLayout)mLinerHScroll.findViewWithTag(m_nPos);
			if( unSelScrollView != null ) {
				unSelScrollView.setBackgroundDrawable(null);
			
				for( int i = 0; i < unSelScrollView.getChildCount(); i++){
					if( i == 0){
						unSelScrollView.getChildAt(i).setBackgroundResource(residScrollCol[0]);
					}else if(i == unSelScrollView.getChildCount() -1){
						unSelScrollView.getChildAt(i).setBackgroundResource(residScrollCol[2]);
					}else{
						unSelScrollView.getChildAt(i).setBackgroundResource(residScrollCol[1]);
					}
				}
			}
			// Both the row container and each of its cells take the selection colour, because
			// every cell has its own background drawable that would otherwise cover the container.
			LinearLayout selScrollView = (LinearLayout)mLinerHScroll.findViewWithTag(row);
			if( selScrollView != null ) {
				selScrollView.setBackgroundColor(residSelColor);
				for( int i = 0; i < selScrollView.getChildCount(); i++){
					selScrollView.getChildAt(i).setBackgroundColor(residSelColor);
				}
			}
			// m_nPos is what ShowDetail passes on and what the next tap is compared against.
			m_nPos = row;			
		}
	}

	/**
	 * A long press selects the row first, then adds the fund-account menu only for kinds 4013,
	 * 4063 and 4064. Any exception, for example from an unparsable tag, leaves the menu with only
	 * the base class's entries.
	 */
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		try{
			setSelectRow(Integer.parseInt(v.getTag().toString()));
			switch(ActivityKind) {
			case 4013:
			case 4063:
			case 4064:
			{
				menu.setHeaderTitle("基金开户");
				getMenuInflater().inflate(R.menu.tzt_jyquery_newuser, menu);
			}
			break;
			default:
				break;
			}
		}catch(Exception e){
		}
	}

	/**
	 * Only the new-user item has an action here, yet every item is reported as handled.
	 */
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.tzt_jyquery_newuser:
			onOpenFundAccount();
			break;
		default:
			break;
		}
		return true;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The menu resource is inflated once; onPrepareOptionsMenu then picks which of its items
		// show for the current kind.
		getMenuInflater().inflate(R.menu.tztjyquerymenu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Each of these six items must exist in the inflated menu resource, because each one is
		// passed to SetMenuItemVisible without a null check.
		MenuItem itemRevocation = menu.findItem(R.id.tzt_jyquery_revocation);
		MenuItem itemSell = menu.findItem(R.id.tzt_jyquery_sell);
		MenuItem itemApply = menu.findItem(R.id.tzt_jyquery_apply);
		MenuItem itemRedemption = menu.findItem(R.id.tzt_jyquery_redemption);
		MenuItem itemSetting = menu.findItem(R.id.tzt_jyquery_setting);
		MenuItem itemNewuser = menu.findItem(R.id.tzt_jyquery_newuser);

		// Visibility is set per kind. Kinds not listed here hide all six items.
		switch (ActivityKind) {
		case 3805:
		case 3823:
			// 显示撤单
			SetMenuItemVisible(itemRevocation, true);
			SetMenuItemVisible(itemSell, false);
			SetMenuItemVisible(itemApply, false);
			SetMenuItemVisible(itemRedemption, false);
			SetMenuItemVisible(itemSetting, false);
			SetMenuItemVisible(itemNewuser, false);
			break;
		case 4011:
		case 4022:
		case 4061:
			// 显示赎回申购
			SetMenuItemVisible(itemRevocation, false);
			SetMenuItemVisible(itemSell, false);
			SetMenuItemVisible(itemApply, true);
			SetMenuItemVisible(itemRedemption, true);
			SetMenuItemVisible(itemSetting, false);
			SetMenuItemVisible(itemNewuser, false);
			break;
		case 4013:
		case 4063:
		case 4064:
			// 显示开户
			SetMenuItemVisible(itemRevocation, false);
			SetMenuItemVisible(itemSell, false);
			SetMenuItemVisible(itemApply, false);
			SetMenuItemVisible(itemRedemption, false);
			SetMenuItemVisible(itemSetting, false);
			SetMenuItemVisible(itemNewuser, true);
			break;
		case 3822:
			// 显示卖出
			SetMenuItemVisible(itemRevocation, false);
			SetMenuItemVisible(itemSell, true);
			SetMenuItemVisible(itemApply, false);
			SetMenuItemVisible(itemRedemption, false);
			SetMenuItemVisible(itemSetting, false);
			SetMenuItemVisible(itemNewuser, false);
			break;

		case 4007:
		case 4008:
			// 显示撤单申购
			SetMenuItemVisible(itemRevocation, true);
			SetMenuItemVisible(itemSell, false);
			SetMenuItemVisible(itemApply, true);
			SetMenuItemVisible(itemRedemption, false);
			SetMenuItemVisible(itemSetting, false);
			SetMenuItemVisible(itemNewuser, false);
			break;
		case 4015:
		case 4016:
		case 4065:
			// 显示设置
			SetMenuItemVisible(itemRevocation, false);
			SetMenuItemVisible(itemSell, false);
			SetMenuItemVisible(itemApply, false);
			SetMenuItemVisible(itemRedemption, false);
			SetMenuItemVisible(itemSetting, true);
			SetMenuItemVisible(itemNewuser, false);
			break;
		default:
			// 隐藏全部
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
	 * Enabled and visible always change together, so a hidden item can never still be triggered as
	 * enabled.
	 */
	private void SetMenuItemVisible(MenuItem item, boolean bool) {
		item.setEnabled(bool);
		item.setVisible(bool);
	}

	/**
	 * Each trade action below passes the search data its own action state;
	 * GetOperatorAndShowMessage acts on the row that setSelectRow stored.
	 */
	@Override
	protected void onShuHui() {
		pSearchData.GetOperatorAndShowMessage(this,
				TActionState.TActionJJREDEEMFUND);
	}

	@Override
	protected void onShenGou() {
		pSearchData.GetOperatorAndShowMessage(this,
				TActionState.TActionJJAPPLYFUND);
	}

	@Override
	protected void onWtWithDraw() {
		pSearchData
				.GetOperatorAndShowMessage(this, TActionState.TActionWITHDRAW);
	}

	@Override
	protected void onSell() {
		pSearchData.GetOperatorAndShowMessage(this,
				TActionState.TActionBUYSALE);
	}

	@Override
	protected void onFundFhSZ() {
		pSearchData.GetOperatorAndShowMessage(this,
				TActionState.TActionJJFHTypeChange);
	}

	@Override
	protected void onOpenFundAccount() {
		pSearchData.GetOperatorAndShowMessage(this,
				TActionState.TActionJJINZHUCEACCOUNTEx);
	}

	/**
	 * Paging and refresh go straight to the search data, which is handed this activity.
	 */
	@Override
	public void NextPage() {
		pSearchData.NextPage(this);
	}

	@Override
	public void BackPage() {
		pSearchData.BackPage(this);
	}

	@Override
	public void FlushPage() {
		pSearchData.LoadPage(this);
	}

	/**
	 * Maps each menu id to the same handlers the toolbar and context menu use; unknown ids are
	 * still reported as handled.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.tzt_jyquery_newuser:
			onOpenFundAccount();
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
		case R.id.tzt_jyquery_detail:
			ShowDetail();
			break;
		case R.id.tzt_jyquery_refresh:
			pSearchData.LoadPage(this);
			break;
		case R.id.tzt_jyquery_up:
			pSearchData.BackPage(this);
			break;
		case R.id.tzt_jyquery_down:
			pSearchData.NextPage(this);
			break;
		}
		return true;
	}

	/**
	 * Opens the screen whose intent tztActivityManager returns for 3399, passing the selected row,
	 * m_LTParam and this screen's kind. Nothing happens if no intent is returned.
	 */
	@Override
	protected void ShowDetail() {
		Intent intent = tztActivityManager.activityIntent(
				3399, "");

		if (intent != null) {
			intent.putExtra("JYDETAILPOS", m_nPos);
			intent.putExtra("mbWhite", m_LTParam);
			intent.putExtra("tztQueryActivityKind", ActivityKind);
			startActivity(intent);
		}
	}

	/**
	 * OK on any dialog other than the progress dialog passes the current m_Action back to the
	 * search data, with -1 as the last argument. The base class handler runs in every case.
	 */
	@Override
	protected void onDialogClick(DialogInterface dialog, TActionState DlgAction) {
		if ((DlgAction == TActionState.TActionDlgOk)
				&& (pSearchData != null) && !dialog.equals(mProgressDialog)) {
			pSearchData
	 		.OnMessageReturn(this, m_Action,
			-1);					
		}
		super.onDialogClick(dialog, DlgAction);
	}
}
