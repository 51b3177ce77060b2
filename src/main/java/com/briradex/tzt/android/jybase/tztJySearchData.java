/*
 * Runs a paged trade query and turns the reply into a title list and row arrays for display.
 * LoadPage, NextPage and BackPage set the start row and call SearchInfo, which fills m_QuestInfo,
 * builds mStrReq and reaches RequestData through OnSendDataState. RequestData registers this
 * object with the shared sender, sends, and starts a progress indicator. The reply comes back
 * through OnUpdateData, which keeps only replies carrying this object's hashCode as key, stops the
 * progress, and then either reports the error or builds the grid with CreateGridData and refreshes
 * or opens a screen. SetSearchSimple or SetSearchExtand must run first, since SearchInfo sends
 * nothing without a positive key and a non-empty action.
 */
package com.briradex.tzt.android.jybase;

import android.app.Activity;
import android.content.Intent;

import com.briradex.R;
import com.briradex.tzt.android.app.tztActivityManager;
import com.briradex.tzt.android.base.CZZSystem;
import com.briradex.tzt.android.base.TActionState;
import com.briradex.tzt.android.base.TZTUIBaseVCMsg;
import com.briradex.tzt.android.base.TZTquoteres;

import java.util.LinkedList;

public class tztJySearchData implements CommJyNotfy
{
	public Activity m_CallBackActivity = null ;
	public int      ActivityKind = 0 ;
	/**
	 * When 1, error and "no records" results are sent as text to tztActivityManager.g_htDelegate
	 * instead of a message box; the value is also passed to the opened screen as the "mbWhite"
	 * extra.
	 */
	public int      m_LTParam = 0 ;		//左侧临摹进入调用，没有界面返回
	public Activity m_curActivity = null ; //当前activity
	public String    ViewTitle = "" ;
	//:::协议发送者
	public PublicJyClass m_JyPub = CZZSystem.m_JyComm ;
	/**
	 * Built by SearchInfo or replaced by a non-empty argument to RequestData; any later
	 * RequestData(null) resends whatever is left here.
	 */
	public String mStrReq = "" ; //请求的协议字段
	/**
	 * Reused for every reply: OnUpdateData copies the incoming answer into it before reading
	 * anything.
	 */
	TZTJYAnsData tztJYAnsData = new TZTJYAnsData() ;
	public LinkedList<String> m_ayTitleArray = new LinkedList<String>() ;
	/**
	 * Rows of the current page only; cleared at the start of each grid build.
	 */
	public LinkedList<String[]> m_ayGridArray = new LinkedList<String[]>() ;
    public final int TFundOp_None       = 0 ;
    public final int TFundOp_RenGou     = 1 ;
    public final int TFundOp_ShenGou    = 2 ;
    public final int TFundOp_ShuHui     = 3 ;
    public final int TFundOp_CheDan     = 4 ;
    public final int TFundOp_KaiHu      = 5 ;  //开户
    public final int TFundOp_GuanHu     = 6 ;
    public final int TFundOp_XiaoHu     = 7 ;  //销户 
    /**
     * Page size, and the step NextPage and BackPage add to or take from m_StartPos.
     */
    public final int PerPageViewRow     = 20 ;
    public final int SearchType_Simple  = 0 ; //一般股票信息查询
    public final int SearchType_Extend  = 1 ; //扩展信息查询方式
    //...撤单项
    public final int AllSendDataCount = 200 ;
    public final String CanWithdrawTitle = "是" ;//显示的字符
    public final String CannotWithdrawTitle = "否" ;
    /**
     * Chooses GetQuestDateEx (date range) or GetQuestDate when SearchInfo builds the request.
     */
    int m_nSearchT = SearchType_Simple ;
    //... 分页信息
    int m_MaxCount = 0 ;
    int m_StartPos = 0  ;//工作页中开始行的行号
    public int m_nSelectRow = -1 ;//当前选中的行索引(行是下标0开始)
    //..查询条件
    GetQuestInfo m_QuestInfo = new GetQuestInfo() ;
    public int m_nQuestType = 0 ; //0 一般查询，1，可撤单的委托查询
    //... group data Index
    public int m_nFundCodeIndex = -1 ;
    public int m_nDrawFormat = 0 ;
    public int m_nActionShowInDetail = -1 ;
    public int m_nDrawInFirstCol = 0 ;
    public int m_nNotDrawIndex = -1 ;
    /**
     * Column that CreateGridDataEx shows as a yes/no withdraw flag; -1 leaves every column
     * unchanged.
     */
    public int m_nDrawIndex = -1 ;

    public void onRefresh()
    {
    	// Resends the last built mStrReq without rebuilding it, so the page and query stay as they
    	// were.
    	this.RequestData(null) ;
    }
	//...请求信息
	void GetReqStr()
	{
		// With mStrReq emptied and a null argument, the following RequestData has nothing to send
		// and returns false.
		mStrReq = "" ;
		this.RequestData(null) ;
	}
	//..设定数据开始接收状态:
	void OnRecvDataState()
	{
		this.LockInterface(false) ;
	}
	//..设定数据开始发送状态:
	public void OnSendDataState()
	{
		// Lock first, then send; LockInterface has an empty body in this class.
		this.LockInterface(true) ;

		this.RequestData(null) ;

	}

	public void SetSearchDate(long lBegDate, long lEndDate)
	{
		if (null != m_QuestInfo)
		{
			// Used only by extended requests, which GetQuestDateEx builds from this range.
			m_QuestInfo.m_nBegDate = lBegDate ;
			m_QuestInfo.m_nEndDate = lEndDate ;
		}
	}

	public void SetAction(String szAction)
	{
		if (null != m_QuestInfo && null != szAction)
		{
			// Stores its own copy of the action string; a null action is ignored and the previous
			// one stays.
			m_QuestInfo.m_action =new String(szAction) ;
		}
	}

	public void SetSearchSimple(String szAction)
	{
		if (m_QuestInfo != null)
		{
			// The key doubles as the reply filter: OnUpdateData accepts an answer only when
			// IsIphoneKey matches this same hashCode.
			m_QuestInfo.m_nKey = hashCode() ;
			this.SetAction(szAction) ;

			m_nSearchT = SearchType_Simple  ;
		}
	}

	public void SetSearchExtand(String szAction, long lBegDate, long lEndDate)
	{
		if (m_QuestInfo != null)
		{
			m_QuestInfo.m_nKey = hashCode() ;
			this.SetAction(szAction) ;
			this.SetSearchDate(lBegDate, lEndDate) ;

			m_nSearchT = SearchType_Extend  ;
		}
	}

	void SearchInfo(int nFlag)
	{
		if (null != m_QuestInfo)
		{
			// Nothing is sent unless a Set* method has given a positive key and a non-empty
			// action.
			if (m_QuestInfo.m_nKey <= 0 || null == m_QuestInfo.m_action || m_QuestInfo.m_action.length() < 1)
			{
				return ;
			}
			// Filtering entries fetch 200 rows per request because rows are dropped on the client
			// afterwards; others fetch one page of 20.
			if (TZTquoteres.IsNeedFilterQuest(this.ActivityKind)) //是否是家分查询的功能入口 --- 需要过滤非基金以外的代码
			{
				m_QuestInfo.m_nStartPos = m_StartPos ;
				m_QuestInfo.m_nMaxCount = AllSendDataCount ;
				m_QuestInfo.m_nVolume = AllSendDataCount ;
			}
			else
			{
				m_QuestInfo.m_nStartPos = m_StartPos ;
				m_QuestInfo.m_nMaxCount = PerPageViewRow ;
				m_QuestInfo.m_nVolume = PerPageViewRow ;
			}
			// Selection is cleared until the reply arrives; CreateGridData sets it back to row 0.
			m_nSelectRow = -1 ;
			mStrReq = "" ;
			if (m_nSearchT == SearchType_Extend)
				mStrReq = ExchangeDealRequest.GetQuestDateEx(m_QuestInfo, null, 0) ;
			else
				mStrReq = ExchangeDealRequest.GetQuestDate(m_QuestInfo, null, 0) ;
			//..发送开始状态
			this.AppendOtherMsg() ;
			this.OnSendDataState() ;
		}
	}

	void AppendOtherMsg()
	{
	}

	public void LoadPage(Activity callBackActivity)
	{
		m_StartPos = 0 ;
		m_MaxCount = 0 ;
		m_CallBackActivity = callBackActivity ;
		this.SearchInfo(m_nSearchT) ;
	}
	//下一页
	public void NextPage(Activity callBackActivity)
	{
		// Example: MaxCount 35 and start 0 gives 0+20 < 35, so the next page starts at 20; there
		// 20+20 >= 35 shows the last-page message. Before any reply MaxCount is 0, so every
		// request counts as the last page.
		if (this.HavePageInfo(1))
		{
			this.ShowMessageBox("最后一页！", TActionState.TActionNone, m_CallBackActivity) ;
		}
		else
		{
			m_CallBackActivity = callBackActivity ;
			m_StartPos += PerPageViewRow ;
			this.SearchInfo(m_nSearchT) ;
		}
	}
	//上一页
	public void BackPage(Activity callBackActivity)
	{
		if (this.HavePageInfo(0))
		{
			this.ShowMessageBox("第一页！", TActionState.TActionNone, m_CallBackActivity) ;
		}
		else
		{
			m_CallBackActivity = callBackActivity ;
			m_StartPos -= PerPageViewRow ;
			if (m_StartPos < 1)
			{
				m_StartPos = 1 ;
			}
			this.SearchInfo(m_nSearchT) ;
		}
	}

	void OnCancel()
	{
		this.LockInterface(false) ;
	}
	void CreateDisplayView()
	{
	}

	void LockInterface(boolean bLocked)
	{

	}
	//..创建查询请求的交易数据
	void CreateGridData(TZTJYAnsData tztJYAnsData)
	{
		if (null != tztJYAnsData)
		{
			// Each reply replaces the rows; titles are reset only for the first page.
			m_ayGridArray.clear() ;
			if (m_StartPos == 0)
				m_ayTitleArray.clear() ;
			//...  获取分页的最大行计数
			String strData = tztJYAnsData.GetValueByName("MaxCount") ;
			if (strData != null && strData.length() > 0)
			{
				// Left unchanged when the reply has no non-empty "MaxCount".
				m_MaxCount = CZZSystem.Getint(strData, -1) ;
			}
			int nGridCount = tztJYAnsData.HaveGridMap() ;
			// Without a grid it returns before CreateDisplayView, leaving the rows empty.
			if (nGridCount < 1) return ;
			String[] ayGrid = tztJYAnsData.GetGridData(0) ; //只要第一个
			if (null != ayGrid && ayGrid.length >= 1)
			{
				for (int i = 0; i < ayGrid.length; ++i)
				{
					String strGridLine = ayGrid[i] ;
					if (strGridLine == null || strGridLine.length() < 1)
					{
						continue ;
					}
					String[] ayData = CZZSystem.split(strGridLine, "|") ;
					// A result of -1 stops the rest of the lines, 0 skips just this one, and 1
					// keeps it.
					int nRet = CheckValidRow(ayData, i) ;
					if (nRet < 0) //...遇到不可解之前处理
						break ;
					else if (nRet == 0)
						continue ;
					String[] ayValidData = null ;
					for (int k = 0; k < ayData.length; ++k)
					{
						String pData = ayData[k] ;
						if (pData == null || pData.length() < 1)
							pData = " " ;  //常用到空格做分割
						if (i == 0 && m_StartPos == 0)
						{
							m_ayTitleArray.add(pData) ;
						}
						else
						{
							if (ayValidData == null)
								ayValidData = new String[ayData.length] ;
							ayValidData[k] = pData ;
						}
					}
					if (i != 0 || m_StartPos != 0)
					{
						m_ayGridArray.add(ayValidData) ;
					}
				}
				// Whatever the reply held, the first row is selected, even if no row was kept.
				m_nSelectRow = 0 ;
				// Read only on the first page; later pages keep the earlier value.
				if (m_StartPos == 0)
					m_nDrawInFirstCol = tztJYAnsData.GetIntValue("DrawFirstCol", 0) ;
				//..重绘当前的grid
				this.CreateDisplayView() ;
				//..恢复状态
				this.LockInterface(true) ;
			}
		}
	}
	//..撤单创建grid
	void CreateGridDataEx(TZTJYAnsData tztJYAnsData)
	{
		if (null != tztJYAnsData)
		{
			m_ayGridArray.clear() ;
			if (m_StartPos == 0)
				m_ayTitleArray.clear() ;
			// Read on every reply; default -1 turns off the yes/no conversion.
			m_nDrawIndex = tztJYAnsData.GetIntValue("DrawIndex", -1) ;
			// Keeps the previous total when the reply has no "MaxCount".
			m_MaxCount = tztJYAnsData.GetIntValue("MaxCount", m_MaxCount) ;
			int nGridCount = tztJYAnsData.HaveGridMap() ;
			if (nGridCount < 1) return ;
			String[] ayGrid = tztJYAnsData.GetGridData(0) ; //只要第一个
			if (null != ayGrid && ayGrid.length >= 1)
			{
				for (int i = 0; i < ayGrid.length; ++i)
				{
					String strGridLine = ayGrid[i] ;
					if (strGridLine == null || strGridLine.length() < 1)
					{
						continue ;
					}
					String[] ayData = CZZSystem.split(strGridLine, "|") ;
					int nRet = CheckValidRow(ayData, i) ;
					if (nRet < 0) //...遇到不可解之前处理
						break ;
					else if (nRet == 0)
						continue ;
					String[] ayValidData = null ;
					for (int k = 0; k < ayData.length; ++k)
					{
						String pData = ayData[k] ;
						if (pData == null || pData.length() < 1)
							pData = " " ;  //常用到空格做分割
						if (i == 0 && m_StartPos == 0)
						{
							m_ayTitleArray.add(pData) ;
						}
						else if (k == m_nDrawIndex)
						{
							if (ayValidData == null)
								ayValidData = new String[ayData.length] ;
							//..显示可以撤单和不能撤单
							if (pData.length() > 0 && pData.compareTo(" ") != 0)
							{
								// Example: "2" shows the withdraw-allowed text and "0" the
								// not-allowed text; a blank cell stays as a space.
								if (CZZSystem.Getint(pData, -1) > 0)
									ayValidData[k] = CanWithdrawTitle ;
								else
									ayValidData[k] = CannotWithdrawTitle ;
							}
							else
								ayValidData[k] = pData ;
						}
						else
						{
							if (ayValidData == null)
								ayValidData = new String[ayData.length] ;
							ayValidData[k] = pData ;
						}
					}
					if (i != 0 || m_StartPos != 0)
					{
						m_ayGridArray.add(ayValidData) ;
					}
				}
				m_nSelectRow = 0 ;
				if (m_StartPos == 0)
					m_nDrawInFirstCol = tztJYAnsData.GetIntValue("DrawFirstCol", 0) ;
				//..重绘当前的grid
				this.CreateDisplayView() ;
				//..恢复状态
				this.LockInterface(true) ;
			}
		}
	}

	void DealOtherSearchData(TZTJYAnsData tztJYAnsData)
	{
	}

	void DealOtherData(TZTJYAnsData tztJYAnsData)
	{

	}

	int IsHaveOperator()
	{
		// Returns 0 in this class.
		return 0 ;
	}

	void  HideToolbarBtn(int nBtnIndex)
    {
	}

	public void ShowMessageBox(String strMsg, TActionState nActionType, Activity showMsgActivity)
	{
		if (null != strMsg && strMsg.trim().length() > 0)
		{
			// Type 2 needs both an activity and an action; a null activity or TActionNone falls
			// back to type 1, a plain message.
			int nMessageType = 2 ;
			if (showMsgActivity == null || nActionType == TActionState.TActionNone)
				nMessageType = 1 ;  //Message show
			tztActivityManager.AfxMessageBox(showMsgActivity, strMsg, nMessageType, nActionType) ;
		}
	}

	public void OnMessageReturn(Activity callBackActivity, TActionState nActionID, int nClicked)
	{
		if (null != callBackActivity)
		{
			m_CallBackActivity = callBackActivity ;
		}
		// -2 cancels and -1 runs Operator with the stored activity; any other value does nothing.
		if (nClicked == -2) //... Cancel
			return ;
		else if (nClicked == -1) //..处理请求
			this.Operator(m_CallBackActivity, nActionID) ;
	}

	public void GetOperatorAndShowMessage(Activity callBackActivity, TActionState iAction)
	{
		if (null != callBackActivity)
		{
			m_CallBackActivity = callBackActivity ;
		}
		// Sends each action to a hook without the On prefix; Operator, which OnMessageReturn
		// reaches on -1, sends the same actions to the On-prefixed hooks. Each hook has an empty
		// body in this class, and unlisted actions are ignored.
		switch(iAction)
		{
		case TActionBUYSALE:
			this.Sell() ;
			break;
		case TActionWITHDRAW:
			this.Withdraw() ;
			break;
		case TActionJJRGFUND:
			this.RenGou() ;
			break;
		case TActionJJREDEEMFUND:
			this.ShuHui() ;
			break;
		case TActionJJAPPLYFUND:
			this.ShenGou() ;
			break;
		case TActionJJFHTypeChange:	//分红方式
			this.FHChange() ;
			break;
		case TActionJJINZHUCEACCOUNTEx: //开放式基金开户
			this.OpenAccount() ;
			break ;
		default:
			break;
		}
	}

	public void Operator(Activity callBackActivity, TActionState iAction)
	{
		if (null != callBackActivity)
		{
			m_CallBackActivity = callBackActivity ;
		}
		switch(iAction)
		{
		case TActionBUYSALE:
			this.OnSell() ;
			break;
		case TActionWITHDRAW:
			this.OnWithdraw() ;
			break;
		case TActionJJRGFUND:
			this.OnRenGou() ;
			break;
		case TActionJJREDEEMFUND:
			this.OnShuHui() ;
			break;
		case TActionJJAPPLYFUND:
			this.OnShenGou() ;
			break;
		case TActionJJFHTypeChange:	//分红方式
			this.OnFHChange() ;
			break;
		case TActionJJINZHUCEACCOUNTEx: //开放式基金开户
			this.OnOpenAccount() ;
			break ;
		default:
			break;
		}
	}
	//...判断工作页的页面信息 -- 是否为第一页或最后一页
	boolean HavePageInfo(int nPageType)
	{
		// A positive argument asks "is this the last page"; anything else asks "is this the first
		// page", which holds for start rows 0 and 1.
		if (nPageType > 0)
		{
			if (m_StartPos + PerPageViewRow >= m_MaxCount)
				return true ;
			return false ;
		}
		return m_StartPos <= 1 ;
	}
	//... 是否需要过滤的记录
	boolean IsNeedFilter(String szGridData)
	{
		// True means the row is dropped because the code is not a fund code.
		if (!IsFundCode(szGridData))
			return true ;
		return false ;
	}

	public static boolean IsFundCode(String strCode)
	{
		// Used when there is no current activity; otherwise the tztZjFundCode string resource
		// gives the prefix list.
		String strFilterCode = "94|" ;
		Activity pCur = tztActivityManager.getActivityManager().currentActivity() ;
		if (null != pCur)
		{
			strFilterCode = pCur.getResources().getString(R.string.tztZjFundCode) ;
		}
		if (null == strCode || strCode.length() < 1) return false ;//需要过滤
		// An empty prefix list accepts every non-empty code.
		if (strFilterCode.length() < 1) return true ; //配置中没有需要过滤的代码
		// The first two characters must appear somewhere in the list: "940001" gives "94", found
		// in "94|", so true; "12345" gives "12", not found, so false.
		if (strCode.length() < 2) return false ;
		//..判断代码前缀是否在配置的基金代码中
		if (strFilterCode.indexOf(strCode.substring(0,2)) >= 0)
			return true ;
		return false ;
	}

	public static boolean IsFundCompany(String strCompany)
	{
		// Same rule as IsFundCode, but with its own default and the tztFundCompany resource.
		String strFilterConpany = "94|99|" ;
		Activity pCur = tztActivityManager.getActivityManager().currentActivity() ;
		if (null != pCur)
		{
			strFilterConpany = pCur.getResources().getString(R.string.tztFundCompany) ;
		}
		if (null == strCompany || strCompany.length() < 1) return false ;
		if (strFilterConpany.length() < 1) return true ;
		if (strCompany.length() < 2) return false ;
		if (strFilterConpany.indexOf(strCompany.substring(0,2)) >= 0)
			return true ;
		return false ;
	}
	//... 判断是否需要保留的行记录 --- 主要是家分查询的功能入口 --- 需要过滤非基金以外的代码
	int CheckValidRow(String[] ayRowData, int nIndex)
	{
		int nRet = 0 ; //0 过滤       1 不过滤      -1 遇到不可解之前处理
		//.标题行或非家分查询的功能入口不过滤
		if ((m_StartPos == 0 && nIndex <= 0) || !TZTquoteres.IsNeedFilterQuest(this.ActivityKind))
		{
			// The first page's title line, and every row of an entry that needs no filtering, are
			// always kept.
			nRet = 1 ;
		}
		else if (null == ayRowData)
		{
			nRet = 0 ;
		}
		//.判断代码是否有效
		else if (m_nFundCodeIndex >= 0 && m_nFundCodeIndex < ayRowData.length)
		{
			// Kept only if the code column is non-empty and passes IsFundCode; a null row is
			// skipped, and a missing code column returns -1.
			String strData = ayRowData[m_nFundCodeIndex] ;
			//.判断代码是否需要过滤
			if (strData != null && strData.length() >= 1 && !this.IsNeedFilter(strData))
				nRet = 1 ;
			else
				nRet = 0 ;
		}
		else //没有组织代码
			nRet = -1 ;
		return nRet ;
	}

	public void OnRequestData()
	{
		// Restarts from the first page and keeps the callback activity already stored.
		this.LoadPage(this.m_CallBackActivity);
	}

	private void OnGetDataOK()
	{
		//..处理解析后的数据
      	Intent intent = tztActivityManager.activityIntent(ActivityKind, "");
      	// Opens the screen mapped to ActivityKind, from m_curActivity if set and otherwise from
      	// the current activity.
      	if (intent != null)
      	{
      		intent.putExtra("mbWhite", m_LTParam) ;
    		if (this.m_curActivity != null)
    			this.m_curActivity.startActivity(intent) ;
    		else
    			tztActivityManager.getActivityManager().currentActivity().startActivity(intent) ;
      	}
	}

	protected void ShenGou()
	{
	}

	protected void OnShenGou()
	{
	}

	protected void ShuHui()
	{

	}

	protected void OnShuHui()
	{

	}

	protected void Withdraw()
	{
	}

	protected void OnWithdraw()
	{
	}

	protected void FHChange()
	{

	}

	protected void OnFHChange()
	{
	}

	protected void OpenAccount()
	{

	}
	protected void OnOpenAccount()
	{

	}

	protected void RenGou()
	{

	}

	protected void OnRenGou()
	{

	}

	protected void Sell()
	{
	}

	protected void OnSell()
	{
	}
    //---------------------------------------
    //	会话数据通知回调函数
    //
    // OnUpdateData 说明：
    // 不需处理函数，返回false
    //---------------------------------------
    @Override
    public boolean OnUpdateData(byte[] pData, TZTJYAnsData pJyAnsData, int nlen)
    {
		// Returning false tells the sender this object did not handle the reply, as when it has no
		// values or carries another object's key.
		boolean bIsOurCallBack = false ;
		tztJYAnsData.SetTZTJYAnsData(pJyAnsData);

		if( tztJYAnsData.HaveValueMap() <= 0)
		{
			return bIsOurCallBack ;
		}

		if( !tztJYAnsData.IsIphoneKey(this.hashCode()) )
		{
			return bIsOurCallBack ;
		}
    	// Stops the progress on the same activity that RequestData chose when it started it.
    	if (this.m_CallBackActivity != null)
        	tztActivityManager.StopProcess(this.m_CallBackActivity) ;
    	else
    		tztActivityManager.StopProcess(this.m_curActivity) ;

    	int nErrorNO = tztJYAnsData.GetErrorNo();
    	String strErrorMsg = tztJYAnsData.GetErrorMessage();

		//判断错误号如果小于零, 弹出错误信息
		if(nErrorNO < 0)
		{
			// Without a current activity it returns at once and shows no error.
			Activity pCur = tztActivityManager.getActivityManager().currentActivity() ;
			if (pCur == null)
			{
				return false ;
			}
			//...显示错误信息
			if(null != strErrorMsg)
			{
				if (this.m_LTParam == 1)
				{
					// Text sent to the delegate: a key line with ActivityKind, then errorno and
					// errormsg lines, each ending in CRLF.
					String strAns = "key=" + this.ActivityKind + "\r\nerrorno=-1\r\nerrormsg=" + strErrorMsg + "\r\n" ;
					if (null != tztActivityManager.g_htDelegate)
					{
						tztActivityManager.g_htDelegate.OnNotifyData(strAns, strAns.length()) ;
					}
				}
				else
				{
					this.ShowMessageBox(strErrorMsg, TActionState.TActionNone, m_CallBackActivity) ;
				}
			}
			//判断错误号是否需要退出
			if (ExchangeDealRequest.IsExitError(nErrorNO))
			{
				// For errors that IsExitError accepts, messages 3802 and then 3801 are posted
				// after the error is shown.
				TZTUIBaseVCMsg.OnMsg(3802, 0, 0) ;
				TZTUIBaseVCMsg.OnMsg(3801, 0, 0) ;
			}
		}
		else 
		{
	    	// Only replies for the current query action build the grid; other actions go to
	    	// DealOtherData and are marked handled, which skips the display step below.
	    	if (tztJYAnsData.IsAction(m_QuestInfo.m_action))
	    	{
	    		if (null != strErrorMsg && strErrorMsg.trim().length() > 0)
	    		{
	    			if (m_LTParam != 1)
	    			{
	    				this.ShowMessageBox(strErrorMsg, TActionState.TActionNone, m_CallBackActivity) ;
	    			}
	    		}
				this.DealOtherSearchData(tztJYAnsData) ; //.处理其他数据
	    		this.CreateGridData(tztJYAnsData) ;      //.创建查询数据
	    	}
	    	else
	    	{
	    		bIsOurCallBack = true ;
    	 		this.DealOtherData(tztJYAnsData) ;
	    	}
			if (!bIsOurCallBack)
			{
				// If rows were kept, a tztActivityjyBase callback is refreshed in place, otherwise
				// OnGetDataOK opens the screen. A first page with only a title line has no rows
				// and reports "无记录返回！" instead.
				if (null != m_ayGridArray && m_ayGridArray.size() > 0)
				{
					//.显示当前数据
            		if (null != m_CallBackActivity && m_CallBackActivity instanceof tztActivityjyBase)
            			((tztActivityjyBase)(m_CallBackActivity)).OnRefresh() ;
            		else
            			this.OnGetDataOK() ;
					bIsOurCallBack = true ;
				}
				else if (!bIsOurCallBack)
				{
					bIsOurCallBack = true ;
					if (m_LTParam == 1)
					{
						String strAns = "key=" + this.ActivityKind + "\r\nerrorno=-1\r\nerrormsg=无记录返回！\r\n" ;
						if (null != tztActivityManager.g_htDelegate)
						{
							tztActivityManager.g_htDelegate.OnNotifyData(strAns, strAns.length()) ;
						}
					}
					else
					{
						this.ShowMessageBox("无记录返回！", TActionState.TActionNone, m_CallBackActivity) ;
					}
				}
			}
	    }
	   return bIsOurCallBack;
    }
	//..协议发送数据
	@Override
	public boolean RequestData(String strSend)
	{
		boolean bSend = false ;
		if (null != strSend && strSend.length() > 0)
			mStrReq = strSend ;

		if (null != mStrReq && mStrReq.length() > 0)
		{
			// Registers before sending so that the reply is delivered to OnUpdateData.
			m_JyPub.appendButtonEventHandler(this);

            bSend = m_JyPub.SendData(mStrReq);
            // Progress starts only when SendData reports success, so OnUpdateData's StopProcess
            // has a progress to stop.
            if (bSend)
            {
            	//（启动: Progress）
            	if (this.m_CallBackActivity != null)
            		tztActivityManager.StartProgress(this.m_CallBackActivity, "正在请求数据,请稍候..", TActionState.TActionNone) ;
            	else
            		tztActivityManager.StartProgress(this.m_curActivity, "正在请求数据,请稍候..", TActionState.TActionNone) ;
			}
		}
		return bSend ;
	}
	/**
	 * Reconnect notices are ignored, so an interrupted request is not resent.
	 */
	@Override
	public void OnReconnect(boolean sucess){}
}
