/*
 * Entry point that takes a request as UTF-8 bytes or as text, records the callback and activity in
 * tztActivityManager's static fields, parses the request into tztHtscStruct's static fields, then
 * either handles a few keys directly or forwards the key to TZTUIBaseVCMsg.OnMsg. Every failure is
 * reported through the callback as an errorno=-1 line and an error message line followed by the
 * original request, and returns -1; success returns 1. Because all this state is static, each call
 * overwrites what the previous one set.
 */
package com.briradex.tzt;

import android.app.Activity;

import com.briradex.tzt.android.app.tztActivityManager;
import com.briradex.tzt.android.base.BytesClass;
import com.briradex.tzt.android.base.CZZSystem;
import com.briradex.tzt.android.base.TZTUIBaseVCMsg;
import com.briradex.tzt.android.base.TztLog;
import com.briradex.tzt.android.jybase.ExchangeDealAns;

public class tztHtscDelegate implements CommHtscNotify {

	public static int gethtscNotifyData(byte[] pData, int nLen, CommHtscNotify pDelete, Activity pActivity) {
		if (nLen <= 0) {
			return -1;
		}
		// The array length must equal nLen exactly; a 10-byte array with nLen 12 returns -1
		// without notifying the callback.
		if (pData == null || pData.length != nLen) {
			return -1;
		}
		String strActionReq = BytesClass.BytesToString(pData, 0, nLen, "UTF-8");
		return gethtscNotifyData(strActionReq, pDelete, pActivity);
	}

	public static int gethtscNotifyData(String strActionReq, CommHtscNotify pDelete, Activity pActivity) 
	{
		// 请求中含有资金账户密码，不写入日志
		TztLog.e("htappdebug", "gethtscNotifyData");
		// Stored before the null check so OnErrorMsg can reach the callback; when pDelete is null
		// nothing is reported.
		tztActivityManager.g_htDelegate = pDelete;
		if (pActivity == null || pDelete == null) {
			String strAns = "errorno=-1\r\nerrormsg=Activity或CommHtscNotify不允许为空!\r\n" + strActionReq;
			OnErrorMsg(strAns);
			return -1;
		}
		if (!tztHtscStruct.setData(strActionReq)) {
			String strAns = "errorno=-1\r\nerrormsg=解析参数错误!\r\n" + strActionReq;
			OnErrorMsg(strAns);
			return -1;
		}
		tztActivityManager.g_htActivity = pActivity;
		// Keys answered here without a screen (3401, 3413) need the links that a screen would open.
		CZZSystem.getCZZSystem(pActivity).ConnectAll();
		
		
		// Login goes on to the screen only when the account kind is "2"; any other kind, such as
		// the "0" the test screen sends, sets trade log state 1 and returns early. The kind is not
		// cleared by tztHtscStruct.reset, so it persists into later requests that omit it.
		if(tztHtscStruct.nKey==3201)
		{
			if(tztHtscStruct.strAccountKind.compareTo("2")!=0)
			{
				ExchangeDealAns.SetTradeLogState(1,262144L);
				TztLog.e("htappdebug", "gethtscNotifyData:" +
						tztHtscStruct.nKey + "," + tztHtscStruct.strAccountKind);
				return 1;
			}else
			{
				ExchangeDealAns.SetTradeLogState(0,262144L);
			}
		}

		if (tztHtscStruct.nKey == 3413) {
			CZZSystem.m_Comm.m_pdealInitStock.m_bTread = false;
			return 1;
		}
		
		if(tztHtscStruct.nKey==3401)
		{
			CZZSystem.m_Comm.m_pdealInitStock.GetStockNameByCode(tztHtscStruct.pStock.m_ciStockCode,0);
			return 1;
		}

        // The second OnMsg argument is 0 for most keys, nUserNum for 3594, the fund code for 4051
        // to 4053 and the trading account for 3801 and 3802.
        switch (tztHtscStruct.nKey) {
		case 3201:	// 登录
			TZTUIBaseVCMsg.OnMsg(tztHtscStruct.nKey, 0, 4096);
			break;
		case 3400:	// 首页九宫格
			TZTUIBaseVCMsg.OnMsg(tztHtscStruct.nKey, 0, 4096);
			break;
		case 4013:	// 场外基金开户
		case 4014:	// 场外基金登记
		case 4015:	// 基金分红方式修改
			TZTUIBaseVCMsg.OnMsg(tztHtscStruct.nKey, 0, 4096);
			break;
		case 4011:	// 基金资产查询
			TZTUIBaseVCMsg.OnMsg(tztHtscStruct.nKey, 0, 4096);
			break;
		case 3431:	// 服务器地址设置
		case 3408:	// 个股查询
			TZTUIBaseVCMsg.OnMsg(tztHtscStruct.nKey, 0, 4096);
			break;
		case 3410:	//大盘走势
		case 3411:	//综合排名
		case 4065:	//分红方式设置
		case 4017:	//净值短信订阅
			TZTUIBaseVCMsg.OnMsg(tztHtscStruct.nKey, 0, 4096);
			break;
        case 3594:
			TZTUIBaseVCMsg.OnMsg(tztHtscStruct.nKey, tztHtscStruct.nUserNum, 4096);
            break;
        case 3404:	// 自选股
		case 3702:	// 银证转帐
		case 3831:	// 修改密码
		case 3834:	// 个人普通信息修改
		case 3829:	// 交割单
		case 4018:	// 紫金账户查询
		case 4019:	// 紫金理财密码修改
		case 3453:	// 场外基金
			TZTUIBaseVCMsg.OnMsg(tztHtscStruct.nKey, 0, 4096);
			break;
		case 3701:	// 委托交易
		case 3430:	// 行情系统设置
		case 3429:	// 系统配置
			TZTUIBaseVCMsg.OnMsg(tztHtscStruct.nKey, 0, 4096);
			break;
		case 4051:	// 紫金认购
		case 4052:	// 紫金申购
		case 4053:	// 紫金赎回
			TZTUIBaseVCMsg.OnMsg(tztHtscStruct.nKey, tztHtscStruct.strfundcode, 4096);
			break;
		case 3801:	// 交易登录
			TZTUIBaseVCMsg.OnMsg(tztHtscStruct.nKey, tztHtscStruct.strJyAccount, 4096);
			break;
		case 3802:	// 交易登出
			TZTUIBaseVCMsg.OnMsg(tztHtscStruct.nKey, tztHtscStruct.strJyAccount, 4096);
			break;
		// A key outside the list is reported with its number in the message.
		default: {
				String strAns = "errorno=-1\r\nerrormsg="+ tztHtscStruct.nKey + "功能号错误!\r\n" + strActionReq;
				OnErrorMsg(strAns);
				return -1;
			}
		}
		return 1;
	}

	@Override
	public void OnNotifyData(String data, int len) {

	}

	// 错误信息返回
	static void OnErrorMsg(String strActionReq) {
		// With no callback registered the message is dropped; the length passed is the string's
		// character count.
		if (tztActivityManager.g_htDelegate != null) {
			String strAns = strActionReq;
			tztActivityManager.g_htDelegate.OnNotifyData(strAns,strAns.length());
		}
	}

}
