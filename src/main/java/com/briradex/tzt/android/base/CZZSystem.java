/*
 * Central app-wide setup and connection hub. Creating it with an Android Context reads a GBK ini
 * asset into a shared static key/value map. The init step then uses those settings to fill static
 * globals: screen metrics, theme flag, the default quote list, password-type codes and server
 * hosts and ports. Host choice maps a phone number's three-digit prefix to one of three carrier
 * groups and picks a random entry from that group's host list, falling back to a configured
 * default. Quote, trading and login connection objects are created and started lazily, then
 * pointed at the chosen host and port. Nearly all state is static, so getAssetsBytes returns null
 * until an instance exists, and getResources sees only what the settings load stored. The
 * remaining static helpers do list lookups, delegate to quote-formatting code, decode raw bytes,
 * split strings and parse numbers leniently.
 */
package com.briradex.tzt.android.base;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.briradex.tzt.android.hqbase.CUserStock;
import com.briradex.tzt.android.hqbase.TechTrendComm;
import com.briradex.tzt.android.jybase.ConfigWebService;
import com.briradex.tzt.android.jybase.ExchangeDealAns;
import com.briradex.tzt.android.jybase.PublicJyClass;
import com.briradex.tzt.android.structs.CodeInfo;
import com.briradex.tzt.android.structs.CommBourseInfo;
import com.briradex.tzt.android.structs.StockType;
import com.briradex.tzt.android.structs.StockUserInfo;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class CZZSystem {
	public static final String m_InnerVer 					= "[100929]";

	/**
	 * Set by the constructor itself, so any direct construction replaces the instance that
	 * getCZZSystem hands out.
	 */
	private static CZZSystem instance;

	public static final int m_Progressdelay 				= 500;
	public static final int MAX_PROGRESS 					= 60;
	
	/**
	 * Values 1, 2 and 4 are distinct bits, but GetPhoneType returns exactly one of them or zero.
	 */
	public static final short TUnknownPhone 				= 0x00;
	public static final short TYiDongPhone 					= 0x01;
	public static final short TLianTongPhone 				= 0x02;
	public static final short TDianXinPhone 				= 0x04;
	
	/**
	 * IsHttp reports true only when this equals 2.
	 */
	public static int m_sConnectType 						= 1;
	public static int m_bChangeConn 						= 0;
	public static String m_strProxy 						= "10.0.0.172";

	public static ConfigWebService mConfigWebSrv 			= null;
	public static String m_appVersion 						= "1.0.0";
	public static String m_from 							= "gphone";

	public static CDisStyleObj g_pDefStyle 					= null;
	public static CUserStock g_UserStock 					= null;
	public static PublicClass m_Comm 						= null;
	public static PublicJyClass m_JyComm 					= null;
	public static PublicJyClass m_LoginComm 				= null;

	public static int m_nScrollMsg 							= 0;
	public static boolean m_nAutoPush 						= true;				// true 自动请求推送消息
    public static float m_screendensity						= 1.0f;
    public static float	m_screenzoom						= 1.0f;
    public static int m_screenWidth 						= 0;
    public static int m_screenHeight 						= 0;
	
    /**
     * Stays null until initCZZSystem completes with settings loaded.
     */
    public static Map<String, Integer> m_mapPwdType 		= null; 
    
    /**
     * Both heights start in unscaled units and are multiplied by screen density in initCZZSystem;
     * density 1.5 gives 76 and 37.
     */
    public static int	m_titleHeight						= 51;
    public static int	m_systemHeight						= 25;
    
	public static int	m_iBlacktitle						= 1;
	
	public static String g_strimsinum						= "";
	public static String g_strimeinum						= "";
	
	public static String m_strPhone							= "";
	
	public static String g_strDefaultHQHost					= "";		
	public static String g_strDefaultJYHost					= "";	
	
	public static tztHashMap m_mapvalue						= new tztHashMap();

	
	/**
	 * One host list per carrier group, refilled by setConfigHost from pipe-separated settings;
	 * both the quote and trading host pickers draw from these same lists.
	 */
	public static ArrayList<String> g_ayDefaultHQListDX		= new ArrayList<String>();
	public static ArrayList<String> g_ayDefaultHQListYD		= new ArrayList<String>();
	public static ArrayList<String> g_ayDefaultHQListLT		= new ArrayList<String>();
	
	/**
	 * Pipe-terminated three-digit number prefixes searched with indexOf by GetPhoneType;
	 * setConfigHost replaces each one when its setting is non-empty.
	 */
	public static String g_strDXCode						= "133|153|189|180|";
	public static String g_strYDCode						= "135|136|137|138|139|134|150|151|152|154|155|157|159|158|187|188|";
	public static String g_strLTCode						= "130|131|132|156|185|186|";
	
	public static boolean g_bBlackBg						= false;
	public static boolean g_bHtClass						= false;
	public static boolean g_commLogin						= false;
	public static boolean g_hqlogin							= false;
	public static boolean g_VERSDK							= false;
	public static String g_updateurl								= "";
	
	private Context m_context = null;
	public CZZSystem(Context context){
		m_context = context;
		// The instance is stored before initCZZSystem runs because getAssetsBytes reads the ini
		// asset through instance.m_context; reversing this order makes the settings load return
		// nothing.
		CYlsFileBase.m_context = context;
		instance = this;
		initCZZSystem();
	}
	
	public static boolean IsHttp(){
		return m_sConnectType == 2;
	}
	
	/**
	 * Succeeds only when the asset exists, is non-empty and its systemsetting section yields at
	 * least one entry; otherwise the shared map is left as it was and false is returned.
	 */
	public boolean initSysData(){
		byte[] pInitData = getAssetsBytes("TZTSystermSetting.ini");
		boolean bRet = false;
		
		if(pInitData != null && pInitData.length > 0){
			CYlsIniFile inifile = new CYlsIniFile(pInitData,0,pInitData.length,"GBK");
			if( inifile == null)  
				bRet = false;
			else{		
				if( m_mapvalue == null ){
					m_mapvalue = new tztHashMap();
				}
				m_mapvalue.m_Map = inifile.GetValueMap("systemsetting");
				bRet = m_mapvalue.size() > 0;
			}
		}
		return bRet;
	}
	
	/**
	 * Every step is gated on the settings load, so on failure no global below is set and
	 * mConfigWebSrv stays null; the host and connection methods need this to have succeeded first.
	 */
	public void initCZZSystem() {
		if(initSysData()){
			m_appVersion = getResources("tztappVersion", m_appVersion);
			m_from = getResources("tztappfrom",m_from);
			// A non-empty update URL set earlier is kept rather than overwritten from settings.
			if(g_updateurl.length() <= 0){
				g_updateurl = getResources("tztupdateurl");
			}
			
			
			TelephonyManager tm = (TelephonyManager)m_context.getSystemService(Context.TELEPHONY_SERVICE);
			g_strimsinum = tm.getSubscriberId();
			g_strimeinum = tm.getDeviceId();

			DisplayMetrics dm = m_context.getApplicationContext().getResources().getDisplayMetrics();

			m_screenWidth 	= dm.widthPixels;
			m_screenHeight	= dm.heightPixels;
			
			m_screendensity		= dm.density;
			// Example: density 2.0 turns the 51 and 25 defaults into 102 and 50 pixels.
			m_titleHeight = (int)(51*dm.density);
			m_systemHeight = (int)(25*dm.density);
			TztLog.e("CZZSystem", "Width:"+m_screenWidth);
			TztLog.e("CZZSystem", "Height:"+m_screenHeight);
			TztLog.e("CZZSystem", "density:"+m_screendensity);
			TztLog.e("CZZSystem", "screenzoom:"+m_screenzoom);
			
			g_pDefStyle = new CDisStyleObj();
			TztLog.e("CDealInitStock", "ReadAllInitInfo");
			CDealInitStock.ReadAllInitInfo();
			TztLog.e("CDealInitStock", "ReadAllInitInfo End");
			
			// The setting "2" forces a light background and "1" a black one; any other value
			// checks the device model against a pipe-separated list.
			String strBlackbg = getResources("tztsysblackbg");
			if(strBlackbg.compareTo("2")==0){
				g_bBlackBg = false;
				
			}else if(strBlackbg.compareTo("1")==0){
				g_bBlackBg = true;
			}else{
				String strPhone = getResources("tztlephonemodel");
				// The model is wrapped as "|X1|", so it matches a list "|A|X1|" but not "|X10|".
				StringBuilder strPhoneSB = new StringBuilder();
				strPhoneSB.append('|');
				strPhoneSB.append(Build.MODEL);
				strPhoneSB.append('|');
				if(strPhone.indexOf(strPhoneSB.toString())>=0){
					g_bBlackBg = true;
				}else{
					g_bBlackBg = false;
				}
			}
			// Release strings with two dots such as "4.4.2" fail to parse and fall back to 1.6,
			// which still sets the flag to true; only a parsed value below 1.6 clears it.
			if(GetDouble(Build.VERSION.RELEASE,1.6) >= 1.6){
				g_VERSDK = true;
			}else{
				g_VERSDK = false;
			}
		
			// Must exist before setConfigHost below, which writes host lists and ports into it.
			mConfigWebSrv = new ConfigWebService();

			// The built-in list holds comma-separated entries of code, hex type and display name,
			// each ending in "|"; the tztuserstock setting overrides it whole.
			String strUserStock = "1A0001,0x1100,上证指数|2A01,0x1200,深证成指|601688,0x1101,华泰证券|";
			strUserStock = getResources("tztuserstock", strUserStock);
			g_UserStock = new CUserStock(strUserStock);
			
			// Display names of password kinds mapped to numeric type codes.
			m_mapPwdType = new HashMap<String, Integer>(); 
			m_mapPwdType.put("软件密码", new Integer(0xFF00));
			m_mapPwdType.put("资金密码", new Integer(0x0001));
			m_mapPwdType.put("交易密码", new Integer(0x0002));
			m_mapPwdType.put("服务密码", new Integer(0x0004));
			
			setConfigHost(m_context);
			// Each flag is true only for the exact text "1"; the defaults leave the first and
			// third on and the second off.
			g_bHtClass = getResources("tzthtclass","1").compareTo("1")==0;
			g_commLogin = getResources("tztcommlogin","0").compareTo("1")==0;
			g_hqlogin = getResources("tzthqlogin","1").compareTo("1")==0;
			
			ExchangeDealAns.InitAllState(0);
		}
		
	}

	
	public static boolean IsConnect(){
		return true;
	}
	
	public static boolean IsCmwap(){
		return false;
	}
	/**
	 * Fills the login host list and picks one at random, then reloads the carrier host lists and
	 * prefix tables. Unless user config mode is 2, it derives quote and trading hosts and ports
	 * from the current login phone.
	 */
	public void setConfigHost(Context context) {
		String strLoginHost = "203.0.113.1|203.0.113.2|203.0.113.3|203.0.113.4|203.0.113.5|";
		strLoginHost = getResources("tztLoginHost", strLoginHost);
		// Cleared first because split only appends, so repeated calls would otherwise pile up
		// duplicate hosts.
		mConfigWebSrv.m_LoginHost.clear();
		split(strLoginHost,"|",mConfigWebSrv.m_LoginHost);
		mConfigWebSrv.m_sLoginPort = getResources("tztLoginPort");
		mConfigWebSrv.m_sLoginHost = GetDefaultLoginHost();
		
		String strTemp = "";
//		默认 接入机房
		strTemp = getResources("tztdefault_hqlist_dx");
		// An empty setting keeps the previous list and adds nothing to the service.
		if(strTemp != null && strTemp.length() > 0){
			g_ayDefaultHQListDX.clear();
			split(strTemp,"|",g_ayDefaultHQListDX);
			mConfigWebSrv.AddAyHost(g_ayDefaultHQListDX);
		}
		
		strTemp = getResources("tztdefault_hqlist_yd");
		if(strTemp != null && strTemp.length() > 0){
			g_ayDefaultHQListYD.clear();
			split(strTemp,"|",g_ayDefaultHQListYD);
			mConfigWebSrv.AddAyHost(g_ayDefaultHQListYD);
		}
		
		strTemp = getResources("tztdefault_hqlist_lt");
		if(strTemp != null && strTemp.length() > 0){
			g_ayDefaultHQListLT.clear();
			split(strTemp,"|",g_ayDefaultHQListLT);
			mConfigWebSrv.AddAyHost(g_ayDefaultHQListLT);
		}
			
		strTemp = getResources("tztdefault_dx_phone");
		if(strTemp != null && strTemp.length() > 0){
			g_strDXCode = strTemp;
		}
			
		strTemp = getResources("tztdefault_yd_phone");
		if(strTemp != null && strTemp.length() > 0){
			g_strYDCode = strTemp;
		}
			
		strTemp = getResources("tztdefault_lt_phone");
		if(strTemp != null && strTemp.length() > 0){
			g_strLTCode = strTemp;
		}
		
		// Mode 2 leaves whatever quote and trading hosts and ports the service already holds
		// untouched.
		if(mConfigWebSrv.m_nUserConfig !=  2){
			//行情与交易默认地址
			g_strDefaultHQHost	= getResources("tztHqHost");		
			g_strDefaultJYHost	= getResources("tztJyHost");		
			
			String strHQHost = GetDefaultHQHost(ExchangeDealAns.GetLoginPhone());
			String strJYHost = GetDefaultJYHost(ExchangeDealAns.GetLoginPhone());
			
			// The carrier-specific pick is used only when a quote host is already configured;
			// otherwise the settings default is installed. The picker itself already falls back to
			// that default, so both branches can give the same value.
			if(!strHQHost.equals("") && mConfigWebSrv.m_sConfigHQHost.length() > 0){
				mConfigWebSrv.m_sConfigHQHost = strHQHost;
			}else{
				mConfigWebSrv.m_sConfigHQHost = g_strDefaultHQHost;
			}
			
			// The port is filled only when still empty, with 8001 when the setting is absent.
			if(mConfigWebSrv.m_sConfigHQPort.length() <= 0){
				mConfigWebSrv.m_sConfigHQPort	= getResources("tztHqPort", "8001");	
			}
			
			// Likewise for the JY host: a carrier-specific one only replaces a configured JY host.
			if(!strJYHost.equals("") && mConfigWebSrv.m_sConfigJYHost.length() > 0){
				mConfigWebSrv.m_sConfigJYHost = strJYHost;
			}else{
				mConfigWebSrv.m_sConfigJYHost = g_strDefaultJYHost;
			}
			
			// Same rule for the trading port, with 7778 as the fallback.
			if(mConfigWebSrv.m_sConfigJYPort.length() <= 0){
				mConfigWebSrv.m_sConfigJYPort = getResources("tztJyPort", "7778");
			}
		}
		
	}
	
	/**
	 * The default is passed straight through to the shared map's lookup; the single-argument form
	 * uses an empty string.
	 */
	public static String getResources(String strKey, String strDef){
		return m_mapvalue.get(strKey,strDef);
	}
	
	public static String getResources(String strKey){
		return getResources(strKey,"");
	}
	/**
	 * Math.random is in [0, 1), so the result ranges from 0 to 99,999,999 and fits in an int.
	 */
	public static int GetRandom(){
		return (int) (Math.random()*10000*10000);
	}
	
	/**
	 * Also records the phone in m_strPhone, even when null or short, so later SetRandom calls can
	 * reuse it. Only the first three characters matter, tested against the DX, YD and LT prefix
	 * lists in that order. Example: "13912345678" gives "139", found only in the YD list, so the
	 * result is TYiDongPhone.
	 */
	public static short GetPhoneType(String strPhone){
		m_strPhone = strPhone;
		short nPhoneType = TUnknownPhone;
		if(strPhone != null && strPhone.length() >= 11)
		{
			String strHead = strPhone.substring(0,3);
			if(g_strDXCode.indexOf(strHead) >= 0){
				nPhoneType = TDianXinPhone;
			}else if(g_strYDCode.indexOf(strHead) >= 0){
				nPhoneType = TYiDongPhone;
			}else if(g_strLTCode.indexOf(strHead) >= 0){
				nPhoneType = TLianTongPhone;
			}
		}
		return nPhoneType;
	}
	
	/**
	 * A random index modulo the list size picks the login host; e.g. 12345678 with five hosts
	 * picks index 3. An empty list falls back to the configured trading host.
	 */
	public String GetDefaultLoginHost(){
		String strRet;
		int nIndex = GetRandom();
		if(nIndex < 0)
			nIndex = -nIndex;
		int iSize = mConfigWebSrv.m_LoginHost.size();
		if(iSize <= 0)
			strRet = mConfigWebSrv.m_sConfigJYHost;
		else{
			strRet = mConfigWebSrv.m_LoginHost.get(nIndex%iSize);
		}
		
		return strRet;
	}
	
	/**
	 * Starts from the settings default and replaces it with a random entry from the caller's
	 * carrier list when that list is non-empty. Unknown carriers, short numbers and empty lists
	 * keep the default.
	 */
	public static String GetDefaultHQHost(String strPhone){
		String strRet = g_strDefaultHQHost;	//默认HQHost
		short nPhoneType = GetPhoneType(strPhone);
		int nIndex = GetRandom();
		if(nIndex < 0)
			nIndex = -nIndex;
		if(nPhoneType == TDianXinPhone &&
				g_ayDefaultHQListDX.size() > 0){
			strRet = g_ayDefaultHQListDX.get(nIndex%g_ayDefaultHQListDX.size());
		}else if(nPhoneType == TYiDongPhone &&
				g_ayDefaultHQListYD.size() > 0){
			strRet = g_ayDefaultHQListYD.get(nIndex%g_ayDefaultHQListYD.size());
		}else if(nPhoneType == TLianTongPhone &&
				g_ayDefaultHQListLT.size() > 0){
			strRet = g_ayDefaultHQListLT.get(nIndex%g_ayDefaultHQListLT.size());
		}

		TztLog.e("SystemGetHQHost", strRet);
		return strRet;
	}
	
	/**
	 * Same carrier lists and random pick as the quote host; only the fallback differs. Each call
	 * draws its own random number, so quote and trading hosts can land on different entries.
	 */
	public static String GetDefaultJYHost(String strPhone){
		String strRet = g_strDefaultJYHost;	//默认JYHost
		short nPhoneType = GetPhoneType(strPhone);
		
		int nIndex = GetRandom();
		if(nIndex < 0)
			nIndex = -nIndex;
		if(nPhoneType == TDianXinPhone &&
				g_ayDefaultHQListDX.size() > 0){
			strRet = g_ayDefaultHQListDX.get(nIndex%g_ayDefaultHQListDX.size());
		}else if(nPhoneType == TYiDongPhone &&
				g_ayDefaultHQListYD.size() > 0){
			strRet = g_ayDefaultHQListYD.get(nIndex%g_ayDefaultHQListYD.size());
		}else if(nPhoneType == TLianTongPhone &&
				g_ayDefaultHQListLT.size() > 0){
			strRet = g_ayDefaultHQListLT.get(nIndex%g_ayDefaultHQListLT.size());
		}
		TztLog.e("SystemGetHQHost", strRet);
		return strRet;
	}
	
	
	/**
	 * One quote-host pick is written to both quote and trading hosts and both connections are
	 * re-pointed. In mode 2 nothing happens, not even a reconnect.
	 */
	public void SetRandomHostAll(String strPhone){
		if(mConfigWebSrv.m_nUserConfig !=  2){
			String strHost = GetDefaultHQHost(strPhone);
			mConfigWebSrv.m_sConfigHQHost = strHost;
			mConfigWebSrv.m_sConfigJYHost = strHost;
			NewCommConnect(true);
			NewJyCommConnect(true);
		}
	}
	
	/**
	 * An empty phone falls back to the last one seen by GetPhoneType. Unlike SetRandomHostAll, the
	 * reconnect below runs even in mode 2, reusing the existing host.
	 */
	public void SetRandomHQHost(String strPhone){
		if(strPhone == null || strPhone.length() <= 0){
			strPhone = m_strPhone;
		}
		
		if(mConfigWebSrv.m_nUserConfig !=  2){
			mConfigWebSrv.m_sConfigHQHost = GetDefaultHQHost(strPhone);
		}
		NewCommConnect(true);
	}

	public void SetRandomJYHost(String strPhone){
		if(strPhone == null || strPhone.length() <= 0){
			strPhone = m_strPhone;
		}
		
		if(mConfigWebSrv.m_nUserConfig !=  2){
			mConfigWebSrv.m_sConfigJYHost = GetDefaultJYHost(strPhone);
		}
		NewJyCommConnect(true);
	}
	
	public void SetRandomLoginHost(){
		mConfigWebSrv.m_sLoginHost = GetDefaultLoginHost();
		NewLoginConnect();
	}
	
	/**
	 * Creates and starts the quote connection only once; later calls reuse it. With bSetHost, the
	 * port goes through Getint, so "0x1F41" also parses, and bad text gives 8001.
	 */
	public void NewCommConnect(boolean bSetHost){
		if(m_Comm == null){
			m_Comm = new PublicClass();
			m_Comm.start();
		}
		if(bSetHost){
			int nPort = Getint(mConfigWebSrv.m_sConfigHQPort,8001);
			m_Comm.SetAddressPort(mConfigWebSrv.m_sConfigHQHost, nPort);
		}
	}
	
	/**
	 * Built only when the flag is on and none exists yet; no host or port is applied here.
	 */
	public void NewLoginConnect(){
		if(m_LoginComm == null && g_bHtClass){
			m_LoginComm = new PublicJyClass(2);
			m_LoginComm.m_ConnSatae = TActionState.TConnectNone;
			m_LoginComm.start();
		}
	}
	
	/**
	 * Same lazy create-then-address pattern as NewCommConnect, with 7778 as the port fallback.
	 */
	public void NewJyCommConnect(boolean bSetHost){
		if(m_JyComm == null){
			m_JyComm = new PublicJyClass(1);
			m_JyComm.start();
		}
		if(bSetHost){
			int nPort = Getint(mConfigWebSrv.m_sConfigJYPort,7778);
			m_JyComm.SetAddressPort(mConfigWebSrv.m_sConfigJYHost, nPort);
		}
	}
	
	/**
	 * When an instance already exists the passed context is ignored.
	 */
	public static CZZSystem getCZZSystem(Context context){
		if(instance == null){
			instance = new CZZSystem(context);
		}
		return instance;
	}
	
	
	/**
	 * Each connection is (re)addressed when it is missing or in neither the open nor connecting
	 * state; the login connection is only created, never re-addressed.
	 */
	public void ConnectAll(){
		if (m_Comm == null
				|| (m_Comm.m_ConnSatae != TActionState.TConnectOpen
				&& m_Comm.m_ConnSatae != TActionState.TConnectConn)) {
			instance.NewCommConnect(true);
		}
		if (m_JyComm == null
				|| (m_JyComm.m_ConnSatae != TActionState.TConnectOpen
				&& m_JyComm.m_ConnSatae != TActionState.TConnectConn)) {
			instance.NewJyCommConnect(true);
		}

		if (g_bHtClass) {
			if (m_LoginComm == null) {
				instance.NewLoginConnect();
			}
		}
	}
	
	/**
	 * Milliseconds since the epoch.
	 */
	public static long GetCurTime(){
		return new Date().getTime();
	}
	
	/**
	 * The loop never breaks, so with duplicates the index of the last match is returned; null or
	 * empty input gives -1.
	 */
	public static int FindCodeInfoInCode(CodeInfo pCode,
										 final LinkedList<CodeInfo> ayCodeList){
		int nRet = -1;
		
		if(pCode == null ||
				ayCodeList == null ||
				ayCodeList.size() <= 0)
			return nRet;
		
		for(int i = 0; i < ayCodeList.size(); ++i)
		{
			CodeInfo pStock = ayCodeList.get(i);
			if(pStock != null &&
					pCode.CompareCodeInfo(pStock))
			{
				nRet = i;
			}
		}
	
		return nRet;
	}
	
	/**
	 * Unlike FindCodeInfoInCode, this returns the first matching index.
	 */
	public static int FindCodeInfoInStock(CodeInfo pCode, 
			  final LinkedList<StockUserInfo> ayStockList){
		int nRet = -1;
		
		if(pCode == null ||
				ayStockList == null ||
				ayStockList.size() <= 0)
			return nRet;
		
		for(int i = 0; i < ayStockList.size(); ++i)
		{
			StockUserInfo pStock = ayStockList.get(i);
			if(pStock != null &&
					pCode.CompareCodeInfo(pStock.m_ciStockCode)){
				 nRet = i;
				 return nRet;
			}
		}
		
		return nRet;
	}
	
	public static StockUserInfo GetCodeInfoInStock(CodeInfo pCode, LinkedList<StockUserInfo> ayStock){
		StockUserInfo pRet = null;
		int index = FindCodeInfoInStock(pCode,ayStock);
		// The index from FindCodeInfoInStock is already below the size, so this check only filters
		// out -1.
		if(index >= 0 && index <= ayStock.size()){
			pRet = ayStock.get(index);
		}
		return pRet;
	}
	
	/**
	 * These three pass straight through to CDealInitStock.
	 */
	public static String GetTimer(short cCodeType, int nCurTimePos, boolean bLast){
		return CDealInitStock.GetTimer(cCodeType,nCurTimePos,bLast);
	}
	
	public static CommBourseInfo GetBourseInfo(short cBourse){
		return CDealInitStock.GetBourseInfo(cBourse);
	}
	
	public static StockType GetStockType(short cCodeType){
		return CDealInitStock.GetStockType(cCodeType);
	}	
	
	//获取股票显示的单位，主要用于指数和其它不同显示格式
	public static short GetStockPriceUnit(short cStockType)	 
	{
		return TechTrendComm.GetStockPriceUnit(cStockType);
	};
	//获取股票显示的小数点个数
	public static short GetStockPriceDecimal(short cStockType)
	{
		return TechTrendComm.GetStockPriceDecimal(cStockType);
	}
	
	//获取股票显示的小数点个数
	public static short GetStockPriceDecimal(short cStockType, int lPrevClose)
	{
		return TechTrendComm.GetStockPriceDecimal(cStockType,lPrevClose);
	}
	
	/**
	 * Looks only at the first three characters of the code and returns 3 when they fit one of the
	 * listed character patterns, else -1. Example: "510300" starts with '5','1' and gives 3; codes
	 * shorter than three characters give -1.
	 */
	public static short GetStockDecimal(CodeInfo pInfo)
	{
		if(pInfo == null)	return -1;
		
		if(pInfo.m_cCode.length() < 3)	return -1; 
		
		short cMarket_Year = (short)pInfo.m_cCode.charAt(0);
		short cMonth	   = (short)pInfo.m_cCode.charAt(1);
		short cDay		   = (short)pInfo.m_cCode.charAt(2);

		if(cMarket_Year == '1' && cMonth == '3'  ||	cMarket_Year == '2' && cMonth == '0' ||
		   cMarket_Year == '1' && cMonth == '8'	 ||
		   cMarket_Year == '5' && cMonth == '0' && cDay == '0'||		 
	       cMarket_Year == '5' && cMonth == '8' 	 ||
	       cMarket_Year == '5' && cMonth == '1' 	 ||
		   cMarket_Year == '0' && cMonth == '3' 	)
			return 3;

		return -1;
	}				 

	
	
	/**
	 * For market 0x1000 the code-based rule is tried first, and -1 means fall through to the
	 * type-based rule. A null code gives 2.
	 */
	public static short GetStockPriceDecimal(CodeInfo pCode,int lPrevClose)
	{	
		
		if(pCode == null)	return 2;
		
		short cDecimal = 2;
		 
	 	if(CZZHsStruct.MakeMarket(pCode.m_cCodeType) == 0x1000)
	 	{
	 		cDecimal = GetStockDecimal(pCode);
	 		if(cDecimal != -1)	return cDecimal;
	 	}
	 	return GetStockPriceDecimal(pCode.m_cCodeType,lPrevClose);

	}					

	//按每手多少股，其它手数或股数转换成手数
	public static int GetStockHand(CodeInfo pCode,int nHand)
	{
		return TechTrendComm.GetStockHand(pCode,nHand);
	}
	
	//按每手多少股，其它手数或股数转换成手数
	public static int GetStockHand(short cStockType ,int nHand)
	{
		return TechTrendComm.GetStockHand(cStockType,nHand);
	}

	/**
	 * Same as the five-argument form with mask 0.
	 */
	public static String LongToString(long lData, int lClose, int lUnit, int nDecimal){
		return TechTrendComm.LongToString(lData,lClose,lUnit,nDecimal,0);
	}

	public static String LongToString(long lData, int lClose ,int lUnit, int nDecimal,int nMask)
	{
		return TechTrendComm.LongToString(lData,lClose,lUnit,nDecimal,nMask);
	}

	public static String LongToString(int lData, int lClose,int lUnit, int nDecimal,int nMask)
	{
		return TechTrendComm.LongToString(lData,lClose,lUnit,nDecimal,nMask);
	}

	public static String IntToFloat(int lData, int lUnit,int nDecimal)
	{
		return TechTrendComm.IntToFloat(lData,lUnit,nDecimal);
	}
	
	/**
	 * Builds a little-endian value; splitting each byte into masked nibbles discards sign
	 * extension, so each byte adds (value & 0xFF) << (i*8). Example: bytes 0x34, 0x12 with length
	 * 2 give 0x1234 = 4660.
	 */
	public int getInt(byte[] data,int start,int length) throws Exception {
		int temp=0;  
		byte  value;
		for(int i=0;i<length;i++)
		{
			value = data[i+start];
			temp = temp + ((((value >> 4) & 0xF) << (i*8+4)) + ((value & 0xF)<<(i*8))) ;
		}
		return temp;
	}
	
	/**
	 * With Chinese set, length counts bytes, read as pairs of low then high byte; e.g. 0x41, 0x00
	 * gives 'A'. Otherwise one byte makes one char. Reading stops at the first zero char.
	 */
	public String getString(byte[] inData,int start,int length,boolean Chinese) throws Exception {		 
		StringBuffer temp = new StringBuffer();
		int charCount = 0;
		int count = length;
		if(Chinese)  count = length/2;
		char c; 
		int index=0,tmp1=0,tmp2=0;
		for(int i = 0; i < count; i++){
			if(Chinese){
				tmp1 = inData[index+start];
				index++;
				tmp2 = inData[index+start];
				index++;
				c = (char)(((tmp2 << 8)|(tmp1&0xff)));
				charCount += 2;
			}
			else{ 
				c = (char)inData[i+start];
				charCount += 1;
			}
			if(c == 0)
				break;
			temp.append(c);
		}		
		return new String(temp);
	}
	
	/**
	 * Reads a little-endian IEEE single and returns its integer part as a long. The exponent comes
	 * from the top bit of byte 2 plus byte 3 shifted left, minus the 127 bias, and the implicit
	 * leading 1 is restored into byte 2. Example: 100.0f is bytes 00 00 C8 42, giving exponent 1 +
	 * 132 - 127 = 6, so 0xC8 >> 1 = 100.
	 */
	public long getFloat(byte[] in,int start) throws Exception{
		long b0 = in[start]&0xff;
		long b1 = in[start+1]&0xff;
		long b2 = in[start+2]&0xff;
		long b3 = in[start+3];
		
		long temp = 0;
		long size = (b2>>7)+(b3<<1)-(127);//为2的size的指数
		b2 = b2 | 0x80; 
		
		if(size <= 7)
			temp = (b2>>(7-size)) ;
		else if(size > 7 && size <=15)
			temp = (b2<<(size-7)) +(b1>>(15-size)) ;
		else if(size > 15 && size <=23)
			temp = (b2<<(size-7)) +(b1<<(size-15)) + (b0>>(23-size)) ;
		else if(size > 23)
			temp = (b2<<(size-7)) +(b1<<(size-15)) + (b0<<(size-23));
		return temp ;
	}

	/**
	 * Returns the text after the last cFind by cutting after each hit and restarting the scan.
	 * "a/b/c" with '/' gives "c"; no hit returns the input unchanged.
	 */
	public static String FineOfString(String str, char cFind)
		throws NullPointerException{
		String strEnd;
		for(int i = 0; i < str.length(); ++i){
			if(str.charAt(i) == cFind)
			{
				strEnd = str.substring(i+1, str.length());
				str = strEnd;
				i = -1;
			}
		}
		
		return str;
	}
	
	/**
	 * Appends pieces to the given list without clearing it. Empty pieces between adjacent
	 * delimiters are kept, but a trailing delimiter adds no empty piece: "a||b" gives a, "", b and
	 * "a|b|" gives a, b.
	 */
	public static void split(String original,String regex,ArrayList<String> AyList){
	    if(AyList == null)
	    	AyList = new ArrayList<String>();

	    int startIndex = 0;
	    int index = 0;
	    startIndex = original.indexOf(regex);
	    while(startIndex < original.length() && startIndex != -1){
	        String temp = original.substring(index, startIndex);
	        AyList.add(temp);
            index = startIndex + regex.length();
            startIndex = original.indexOf(regex,index); 
	    } 
	    if(index<original.length()){
	    	AyList.add(original.substring(index));
	    }
	}
	
    /**
     * Array form of the splitter above, in the same order.
     */
    public static String[] split(String original,String regex){
    	ArrayList<String> AyList = new ArrayList<String>();
    	split(original,regex,AyList);
    	String[] str = new String[AyList.size()];
    	for(int i = 0; i < AyList.size(); i++){
    		str[i]= AyList.get(i);
    	}
        return str;
    }
	
	public static int Getint(String str,int idefault){
		return Getint(str,10,idefault);
	}
	/**
	 * Trims and upper-cases, and any "0X" switches to base 16 from the text after it, so " 0x1F "
	 * gives 31. Null, blank or unparsable text returns idefault.
	 */
	public static int Getint(String str,int radix,int idefault){
		int iResult = idefault;

		if(str != null)
		{
			try {
				str = str.trim().toUpperCase();
				if(str.length() > 0){
					int index = str.indexOf("0X");
					if(index >= 0)
					{
						str = str.substring(index+2);
						radix = 16;
					}
					iResult = Integer.parseInt(str, radix);
				}
			  }
			  catch (NumberFormatException nfe) {
			   iResult = idefault;
			   System.out.println("Could not parse " + str);
			  }
		}
		return iResult;
	}
	
	/**
	 * Zeroes from iBegin to the end; an iBegin past the length leaves the array untouched.
	 */
	public static void SetayZero(int[] pData,int iBegin){
		if(pData != null)
		{
			if(pData.length >= iBegin){
				for(int i = iBegin; i < pData.length; ++i){
					pData[i] = 0;
				}
			}
		}
	}
	
	
	public static void SetayZero(long[] pData,int iBegin){
		if(pData != null)
		{
			if(pData.length >= iBegin){
				for(int i = iBegin; i < pData.length; ++i){
					pData[i] = 0;
				}
			}
		}
	}
	
  /**
   * Both return fixed values and ignore their arguments.
   */
  public static int nTopDrawTextHeight(int nHeight,int nSize){
  	return 1;
  }
  
  public static int nFenShiRightWidth(int nWidth,int nSize){
  	return 0;
  }
  
  
  /**
   * Unparsable text returns ddefault.
   */
  public static double GetDouble(String str,double ddefault){
	  double dResult = ddefault;
	  try {
		  dResult = Double.parseDouble(str);
	  }
	  catch (NumberFormatException nfe) {
	   System.out.println("Could not parse " + str);
	  }
	  return dResult;
	}
 
	/**
	 * Only logs; no connection is closed here.
	 */
	public static void Release(){
		TztLog.e("CZZSystem", "CZZSystem Release");
	}
	
	/**
	 * Acts only when a quote connection exists; it is closed and then re-addressed as the same
	 * object, since NewCommConnect creates one only when none exists.
	 */
	public static void ReCommConnect(){
		if(m_Comm != null){
			m_Comm.CloseConnect();
			if(instance != null)
				instance.NewCommConnect(true);
		}
	}	
	
	public static void ReJyCommConnect(){
		if(m_JyComm != null){
			m_JyComm.CloseConnect();
			if(instance != null)
				instance.NewJyCommConnect(true);
		}
	} 	
	
	/**
	 * Marks the quote connection cancelled and clears its counter before closing, but keeps the
	 * object, so a later NewCommConnect re-addresses it.
	 */
	public static void DisCommConnect(){
		if(m_Comm != null){
			m_Comm.m_ConnSatae = TActionState.TConnectCancel;
			m_Comm.m_nRecvDate = 0;

			m_Comm.CloseConnect();
		}
	} 	
	
	/**
	 * Clears the run flag, closes and drops the trading connection, so the next NewJyCommConnect
	 * creates and starts a fresh one.
	 */
	public static void DisJyCommConnect(){
		TztLog.e("CZZSystem", "CZZSystem DisJyCommConnect");
		if(m_JyComm != null){
			m_JyComm.m_bRun = false;

			m_JyComm.CloseConnect();
			
			m_JyComm = null;
		}
		
	} 	
	
	/**
	 * Sizes the buffer from available() and reads once. Returns null when there is no instance or
	 * context yet, or when opening or reading throws IOException.
	 */
	public static byte[] getAssetsBytes(String strAssetFile){
		try {
			if (instance != null && instance.m_context != null) {
				InputStream is = instance.m_context.getAssets().open(strAssetFile);
				if(is != null){
					int size = is.available();
					byte[] buffer = new byte[size];
					is.read(buffer);
					is.close();
					return buffer;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
}
