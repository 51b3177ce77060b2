/*
 * Holds the parameters of the current request as static fields that tztHtscDelegate reads after
 * setData returns true. setData calls reset, splits the request into a name-to-value map via
 * PublicJyClass.GetMapValue, copies each known entry, builds pStock from the stock code and
 * market, and sets nKey and m_bRoot.
 */
package com.briradex.tzt;

import com.briradex.tzt.android.base.CZZSystem;
import com.briradex.tzt.android.jybase.PublicJyClass;
import com.briradex.tzt.android.structs.StockUserInfo;

import java.util.HashMap;
import java.util.Map;

public class tztHtscStruct {
	public static String	strActionReq	= "";//记录请求参数
	public static String	strTest			= "";//记录测试信息
	public static int		nTestNum		= 5;//记录测试天数
	public static String	strfundcode		= "";//场外基金代码
	public static String	strStockcode	= "";//证券代码
	public static String	strStockmarket	= "";//证券市场
	public static String	strJyAccount	= "";//交易账户

	public static String	strMobile		= "";//手机号
	/**
	 * Defaults to "2", the kind that lets key 3201 open the login screen; reset does not restore
	 * it.
	 */
	public static String    strAccountKind	= "2";//账户类型
	public static String	strZjAccount	= "";//资金账户
	public static String    strZjAccountpw	= "";//资金账户密码
	
	public static String  strBlackTitle		= "0";//黑色模式

	public static int		nUserNum = 10;//自选股数量
	public static int		nKey = 0;
	
	public static boolean	m_bRoot = true;
	
	public static StockUserInfo pStock = null;

	//置空参数
	public static void reset() {
		strActionReq = "";
		strfundcode = "";
		strStockcode = "";
		strStockmarket = "";
		nUserNum = 10;
		m_bRoot = true;
		nKey = 0;
		pStock= null;
	}
	//数据装载
	public static boolean setData(String ActionReq) {
		reset();
		strActionReq = ActionReq;
		Map<String, String> pValueMap = new HashMap<String, String>();
		PublicJyClass.GetMapValue(strActionReq, null, pValueMap);
		// An empty map or one without a key entry makes setData return false, which the delegate
		// reports as a parse error.
		if (pValueMap != null && pValueMap.size()>0) {
			if (!pValueMap.containsKey("key")) {
				return false;
			}
			
			if (pValueMap.containsKey("jyaccount")) {
				strJyAccount = pValueMap.get("jyaccount");
			}
			if (pValueMap.containsKey("jyaccountkind")) {
				strAccountKind = pValueMap.get("jyaccountkind");
			}
			if (pValueMap.containsKey("mobile")) {
				strMobile = pValueMap.get("mobile");
			}
			if (pValueMap.containsKey("zjaccount")) {
				strZjAccount = pValueMap.get("zjaccount");
			}
			if (pValueMap.containsKey("zjaccountpw")) {
				strZjAccountpw = pValueMap.get("zjaccountpw");
			}
			if (pValueMap.containsKey("blacktitle")) {
				strBlackTitle = pValueMap.get("blacktitle");
			}
			
			CZZSystem.m_iBlacktitle = CZZSystem.Getint(strBlackTitle,1);
			
			
			
			if (pValueMap.containsKey("test")) {
				String strNum = pValueMap.get("test");
				nTestNum = CZZSystem.Getint(strNum,nTestNum);
				strTest = "test";
				//这里没有判断test是否为真，只要有这个标记，就视为真
			}
			if (pValueMap.containsKey("fundcode")) {
				strfundcode = pValueMap.get("fundcode");
			}
			if (pValueMap.containsKey("stockcode")) {
				strStockcode = pValueMap.get("stockcode");
			}
			if (pValueMap.containsKey("stockmark")) {
				strStockmarket = pValueMap.get("stockmark");
			}
			// A new pStock is built on every successful parse, even when no stock code was given,
			// with the market number cast to short.
			pStock = new StockUserInfo();
			pStock.m_ciStockCode.m_cCode = strStockcode;
			pStock.m_ciStockCode.m_cCodeType = (short)CZZSystem.Getint(strStockmarket,0);
			if (pValueMap.containsKey("userstocknum")) {
				String strStockNum = pValueMap.get("userstocknum");
				nUserNum = CZZSystem.Getint(strStockNum,nUserNum);
			}
			// Any request with a key entry is accepted here; whether the number is a known
			// function is decided by the delegate's switch.
			nKey = CZZSystem.Getint(pValueMap.get("key"),0);
			if(nKey==3400)
			{
				m_bRoot = true;
			}else
			{
				m_bRoot = false;
			}
		} else {
			return false;
		}
		return true;
	}
}
