/*
 * Keeps a client connection to a market-data server, builds request packets and rebuilds incoming
 * packets on a background thread. The run loop acts on the connection state held in m_ConnSatae:
 * it connects and logs in, then calls OnRecievedData again and again. Each packet is read in three
 * stages across many calls, held in fields between calls: an 8-byte package head from
 * ReadPackageHead, a 12- or 16-byte data head, then the body. A finished body goes to DealData,
 * which inflates compressed data, splits compound answers through DealCompaskdata and passes the
 * data to CDealInitStock and to every registered CommNotify handler. Sending writes a package
 * head, the request bytes and a flush; a failed flush or a long silence on the line starts
 * ReConnect, and heartbeats keep an idle socket open.
 */
package com.briradex.tzt.android.base;

import com.briradex.jcraft.jzlib.ZInputStream;
import com.briradex.tzt.android.app.tztActivityManager;
import com.briradex.tzt.android.hqbase.CUserStock;
import com.briradex.tzt.android.structs.AskData;
import com.briradex.tzt.android.structs.CodeInfo;
import com.briradex.tzt.android.structs.CompAskData;
import com.briradex.tzt.android.structs.DataHead;
import com.briradex.tzt.android.structs.StockUserInfo;
import com.briradex.tzt.android.structs.TZTTestSrvData;
import com.briradex.tzt.android.structs.TransZipData;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.Vector;

public class PublicClass implements Runnable {
	public static final short WINCE_FIND_NEXT = 0x01;
	public static final short WINCE_FIND_Prev = 0x02;

	public static final short RT_JAVA_MARK = 0x10;
	public static final short RECONNECT = 16;

	public static final short RT_INITIALINFO = (short) 0x0101;

	public static final short RT_PARTINITIALINFO = (short) 0x0105;

	public static final short RT_LOGIN = (short) 0x0102;

	public static final short RT_BULLETIN = (short) 0x0104;

	public static final short RT_REALTIME = (short) 0x0201;

	public static final short RT_HISTREND = (short) 0x0304;
	
	public static final short RT_HISTREND_INDEX = (short) 0x0309;
	
	public static final short RT_REPORTSORT_Simple = (short) 0x0D01;

	public static final short RT_REPORTSORT_Stock = (short)0x0D05;

	public static final short RT_REPORTSORT = (short) 0x0203;

	public static final short RT_LIMITTICK = ((short) 0x0603);

	public static final short RT_LIMITTICK_Offset = ((short) 0x060C);
	
	public static final short RT_TREND = (short)0x0301;

	public static final short RT_TRENDSimple = (short)0x030A;
	public static final short RT_TRENDSimple_price = (short)0x030B;
	public static final short RT_TRENDSimple_volume = (short)0x030C;

	public static final short RT_BUYSELLPOWER = (short) 0x0303;

	public static final short RT_CaiWuDataOther = (short)0x050C;
	public static final short RT_TESTSRV = (short) 0x0905;

	public static final short RT_LOGIN_INFO = (short) 0x0106;

	public static final short RT_LOGIN_HK = (short) 0x0107;

	public static final short RT_LOGIN_FUTURES = (short) 0x0108;

	public static final short RT_LOGIN_FOREIGN = (short) 0x0109;

	public static final short RT_LOGIN_WP = (short) 0x010A;

	public static final short RT_FILEREQUEST = (short) 0x0505;

	public static final short RT_FILESimplify = (short) 0x0506;

	public static final short RT_IPhone_MARK = (short) 0x0200;

	public static final short RT_AUTOPUSH = (short) 0x0A01;

	public static final short RT_AUTOPUSHSIMP = (short) 0x0A02;

	public static final short HISKDATAFIRST = 0x0003;

	public static final short ONLYKDATAFIRST = 0x0001;

	public static final short ONLYKDATANEXT = 0x0002;

	public static final short RT_DOWNSERVERFILEINFO = (short) 0x0708;

	public static final short RT_ALLMARKETINFO = (short) 0x0709;

	public static final short RT_InfoDataTransmit = (short) 0x0C0A;

	public static final short RT_PROMPT_INFO = (short) 0x0508;

	public static final short RT_COMPASKDATA  = (short)0x8FFE;
	public static final short AnalisysFor5 = 1;

	public static final short AnalisysFor15 = 2;

	public static final short AnalisysFor30 = 3;

	public static final short AnalisysFor60 = 4;

	public static final short AnalisysForDay = 5;

	public static final short AnalisysForWeek = 6;

	public static final short AnalisysForMonth = 7;

	public static final short NOWDATA = 0x0201;

	public static final short HISDATA = 0x0301;

	public static final short HISBUYSELLDATA = 0x0303;

	public static final short BUYSELLDATA = 0x0402;

	public static final short DAYDATA = 0x0407;

	public static final short STKTRACEDATA = 0x0201;

	public static final short HISDAYDATAFIRST = 0x0920;

	public static final short ONLYDAYDATAFIRST = 0x0911;

	public static final short ONLYDAYDATANEXT = 0x0912;

	public static final short SERVERINFO = 0x0CC0;

	public static final short LEADDATA = 0x0702;

	public static final short TEXTDATA = 0x0B00;

    public static final short SHATEXTDATA = 0x0B01;

    static final short SZNTEXTDATA = 0x0B02;

    public static final short QLTEXTDATA = 0x0B03;

    public static final short QSTEXTDATA = 0x0B04;
    
    public static final short QTTEXTDATA = 0x0B06;

    public static final short ZLTEXTDATA = 0x0B05;

    public static final short JJTEXTDATA = 0x0B07;
    
    public static final short EVERYTIMEDATA = 0x0A01;
    
    public static final short BIGDATA = 0x0703;
    public static final short BIGDATAADL = 0x0704;
    public static final short BIGDUOKONG = 0x0705;
    public static final short BIGBUYSELL = 0x0706;
	
    public static final short PERIOD_TYPE_DAY = 0x0010;
    public static final short PERIOD_TYPE_MINUTE5 = 0x0030;
    public static final short PERIOD_TYPE_MINUTE1 = 0x00c0;

	public static final short MINUTE5 = 0x0030;

	public static final short MINUTE15 = 0x0040;

	public static final short MINUTE30 = 0x0050;

	public static final short MINUTE60 = 0x0060;

	public static final short MINUTE120 = 0x0070;

	public static final short HISDAY = 0x0020;

	public static final short WEEK = 0x0080;

	public static final short MONTH = (short)0x0090;

    public static final short RT_TECHDATA_EX = 0x0407;	
    public static final short RT_TECHDATA_SrvBuildData = 0x040A;	

    public static final short RT_ZX_INDEX = (short)0x050A;	
    public static final short RT_ZX_GetDataByINDEX = (short)0x050B;	
    
	public static final short HISTEND = 0x0304;
	
	public static final short RT_WINCE_MARK = 0x0020;

	public static final short RT_NOTZIP = 0x0040;

	/**
	 * Type of a compressed packet. Its 12-byte head holds the alignment, the compressed length and
	 * the original length, and a zlib stream follows it.
	 */
	public static final short RT_ZIPDATA = -32767;// 0x8001;

	public static final short NEWENVIROMENT = 0x0101;

	public static final short BAKCENVIROMENT = 0x0101;

	public static final short RT_WINCE_FIND = (short)0x0E01;

	public static final short RT_SEVER_EMPTY = (short)0x0206;
	
	public static final short RT_RETURN_EMPTY = (short)0x0d03;

	public static final short RT_PARTINITIALINFO_Simple = (short)0x0d02;

	
	public static final short Login_Option_CalcTechData = (short) 0x0080;
	public static final short Login_Option_TechByPerioadData = (short) 0x0100;
	public static final short Login_Option_DayChuQuan_Back = (short) 0x0040;
	public static final short Login_Option_DayChuQuan_left = (short) 0x0020;
	public static final short Login_Option_IphoneConvert = (short) 0x8000;
	public static final short Login_Option_WinceAutoPush = (short) 0x0040;

	
	public static final short RT_MAJORINDEXTREND   = 0x0703;
	public static final short RT_MAJORINDEXADL     = 0x0704;
	public static final short RT_MAJORINDEXDBBI    = 0x0705;
	public static final short RT_MAJORINDEXBUYSELL = 0x0706;
	public static final short RT_LEAD = 			0x0702;

	/**
	 * Tick counter. run adds 70 to it on each pass while m_sAutoUpdate is 1 and holds it at 0
	 * otherwise; OnRecievedData also clears it before an HTTP flush.
	 */
	static int m_nMilliseconds = 0;

	/**
	 * Static, so every instance shares it; SetStockUserInfo ignores null, and GetStockUserInfo
	 * fills in a default when the code is empty.
	 */
	public static StockUserInfo m_pStock = new StockUserInfo();

	/**
	 * When 1, an idle HTTP connection is flushed again after the 60-second send gap checked in
	 * OnRecievedData; 0 turns that off and keeps m_nMilliseconds at zero.
	 */
	static int m_sAutoUpdate=1;

	/**
	 * Time in milliseconds of the last package head written; compared with the current time to
	 * decide when a heartbeat or an HTTP flush is due.
	 */
	long m_nSendDate = 0;

	/**
	 * Time of the last call that found bytes to read. While it is 0, OnRecievedData skips all idle
	 * checks, so timeouts only start once data has arrived.
	 */
	public long m_nRecvDate = 0;

	/**
	 * Together with m_bOnReconnect, limits reconnects: while a reconnect is marked as running,
	 * further calls within 30 seconds of this time return at once.
	 */
	long m_nReConnDate = 0;

	/**
	 * Counts reconnect attempts; GetAddress moves to the next host once it reaches 2 and then sets
	 * it back to 0.
	 */
	public int m_nReNum = 0;

	boolean m_bOnReconnect = false;

	final String m_userID = "guest";

	final String m_userPwd = "guest";

	DataHead m_DataHead;

	/**
	 * Length of the current packet's data head, 12 when zipped and 16 otherwise; it is taken off
	 * the package length to get the body length.
	 */
	short m_nHeadLen;

	/**
	 * Body buffer for the packet being received, sized to m_lCountSize and filled up to m_nCurPos;
	 * null between packets.
	 */
	byte m_pData[];

	/**
	 * Body bytes expected for the packet in progress. 0 means no packet is open, so the next call
	 * to OnRecievedData must read a new package head.
	 */
	int m_lCountSize;

	int m_nCurPos;

	boolean m_bRun = true;

	String m_Address;

	int m_Port;

	Thread m_Thread;

	/**
	 * Blank line that ends an HTTP header. Over HTTP, the packet mark only counts when these four
	 * bytes come just before it.
	 */
	final byte m_pHttphead[] = "\r\n\r\n".getBytes();

	/**
	 * Four-byte mark at the start of every package head. WritePackageHead writes it and
	 * ReadPackageHead searches the stream for it.
	 */
	public final byte m_pHeader[] = new byte[] { (byte) 0x32, (byte) 0x30, (byte) 0x30, (byte) 0x33 };

	/**
	 * Buffer for the 8-byte package head being read, filled up to m_nHeadPos and kept across
	 * ReadPackageHead calls; null means the next call starts a fresh head.
	 */
	byte m_pHeadData[] = null;

	int m_nHeadPos = 0;

	/**
	 * Set once all four mark bytes have matched, so the remaining head bytes are read as the
	 * length without searching again.
	 */
	boolean m_bNewPackage = false;

	/**
	 * Connection state that run switches on; the connect, reconnect and flush paths change it.
	 */
	public TActionState m_ConnSatae = TActionState.TConnectNone;

	short m_nLoginType = 0x0162;

	ConnectSocket m_ConnSocket;

	public CDealInitStock m_pdealInitStock;

	/**
	 * Over HTTP, records every byte read while searching for the mark, so the bytes just before
	 * the mark can be checked for the header terminator.
	 */
	ByteArrayOutputStream m_httpReceBuffer;

	/**
	 * Zip head of the packet in progress, or null for a plain packet; DealData needs its original
	 * length to inflate the body.
	 */
	TransZipData m_zipHead;
	public byte m_cPacketIndex;

	public int m_FontHeight,m_FontWidth;
	public short m_nTechCmd = 0;
	/**
	 * Listeners that OnUpdateData notifies; appendButtonEventHandler keeps out null and duplicate
	 * entries.
	 */
	private final LinkedList<CommNotify> m_CommEventHandlers = new LinkedList<CommNotify>();
	
	/**
	 * Starts with an empty address and port 0, so GetAddress and GetPort later take them from
	 * CZZSystem.mConfigWebSrv unless SetAddressPort supplies them.
	 */
	public PublicClass() {
        m_ConnSocket = null;
        m_Address = "";
        m_Port = 0;
		m_FontHeight = (int)(18*CZZSystem.m_screenzoom);
		m_FontWidth = Graphics.GetWidth();
		m_nTechCmd = 0;
		m_ConnSocket = new ConnectSocket(CZZSystem.m_sConnectType, false);
		m_ConnSocket.SetAddPort(m_Address, m_Port);
        m_pdealInitStock = new CDealInitStock(this);
        m_ConnSatae = TActionState.TConnectNone;
        TztLog.e("PublicClass", "PublicClass:"+m_ConnSatae.ordinal());
	}
	
	/**
	 * An empty address or a port of 0 or less leaves the stored value unchanged, but the socket is
	 * still closed and given the raw arguments. Setting the state to TConnectNone makes run
	 * connect again on its next pass, and clearing the body fields drops any packet in progress.
	 */
	public void SetAddressPort(String strAdd, int nPort) {
		TztLog.e("PublicClass", "SetAddressPort:"+strAdd+":"+nPort+":"+m_ConnSatae.ordinal());
		if (strAdd.length() > 0)
			m_Address = strAdd;
		if (nPort > 0)
			m_Port = nPort;
		
		if (m_ConnSocket != null)
		{
			m_ConnSocket.close();	
			m_ConnSocket.SetAddPort(strAdd, nPort);
		}
		
		m_ConnSatae = TActionState.TConnectNone;
		m_pData = null;
		m_nCurPos = 0;
		m_lCountSize = 0;
	}

	/**
	 * Sets TConnectCancel while connecting, so run only sleeps and does not start a second
	 * attempt. Success leaves TConnectOpen; failure leaves TConnectFail and asks the user whether
	 * to reconnect. With no address or port known, it returns false and leaves the state as it is.
	 */
	public boolean OnConnect() throws NullPointerException {
		TztLog.e("PublicClass", "OnConnect:"+m_ConnSatae.ordinal());
		String strURL = GetAddress();
        if (strURL == null || strURL.compareTo("") == 0 || GetPort() == 0)
			return false;

        boolean bOpen = false;
        SetPromptText(0, "准备初始化！");
        m_ConnSatae = TActionState.TConnectCancel;
        bOpen = OpenConnection(strURL, GetPort());
        if (bOpen) {
        	m_ConnSatae = TActionState.TConnectOpen;
        	bOpen = WoShouConnect(m_userID, m_userPwd);
		}
        if (!bOpen) { 
        	SetPromptText(0, "握手连接失败...!");
        	m_ConnSatae = TActionState.TConnectFail;
        	tztActivityManager.AfxMessageBox(null, "连接服务器失败,是否重新连接?", 2,
        			TActionState.TActionConnNoConn);
        	return false;
        }
        return true;
	}

	public boolean OpenConnection(String Addr, int port) throws NullPointerException {
		return GetSocket().Connect(Addr, port);
	}

	/**
	 * Sends the login packet: a package head written as a heartbeat so no progress is shown, the
	 * fixed AskData part, then the user ID and password, each padded with zero bytes to 64 bytes.
	 * Returns the FlushData result, or false if an IOException is thrown.
	 */
	public boolean InitConnect(String userID, String userPwd) throws NullPointerException {
		boolean bSuss = false;
		try {
			WritePackageHead(148, true);
			AskData pAskData = new AskData();
			pAskData.m_nType = m_nLoginType;
			pAskData.m_lKey = 517;
			pAskData.m_nAlignment = (short) 0x8040;
			pAskData.m_nSize = 16;
			int nLen = 64 * 2;
			if ((nLen % 8) > 0)
				pAskData.m_nSize++;
			SendAskData(pAskData);

			// write Logn Message
			GetSocket().writeBytes(userID);
			nLen = userID.length();
			// Pads the ID to a 64-byte field; the password below gets the same padding, so the two
			// fields take 128 bytes.
			for (int i = 0; i < 64 - nLen; i++) {
				GetSocket().writeByte(0);
			}
			GetSocket().writeBytes(userPwd);
			nLen = userPwd.length();
			for (int i = 0; i < 64 - nLen; i++) {
				GetSocket().writeByte(0);
			}
			return FlushData(true);
		} catch (IOException e) {

		}
		return bSuss;
	}

	public void ClearSendData() {
		GetSocket().ClearSendData();
	}

	/**
	 * Drops all partial receive state: head search, body buffer, socket buffers and the HTTP
	 * header record. The next read then starts by searching for a fresh package mark.
	 */
	public void ClearSocketData() {
		m_bNewPackage = false;
		m_pHeadData = null;
		m_nHeadPos = 0;
		m_pData = null;
		m_nCurPos = 0;
		m_lCountSize = 0;
		if (m_ConnSocket != null)
		{
			m_ConnSocket.reset();
			m_ConnSocket.ClearSendData();
		}
		if (m_httpReceBuffer != null)
			m_httpReceBuffer.reset();
	}

	/**
	 * Each attempt resets the send and receive times so the idle checks don't fire again at once,
	 * and counts toward m_nReNum for host rotation. It then waits one second, opens the socket and
	 * repeats the login. After a success m_bOnReconnect stays true, so the 30-second window still
	 * applies; after a failure it is cleared, the state becomes TConnectFail and the user is asked
	 * to reconnect.
	 */
	public void ReConnect() {
		boolean bOpen = false;
		try {
			long nCur = System.currentTimeMillis();
			if (m_bOnReconnect && nCur - m_nReConnDate < 30000)
				return;
			tztActivityManager.StartProgress(null, "正在重新连接服务器,请稍候..",
					TActionState.TActionNone);
			m_nReConnDate = System.currentTimeMillis();
			m_nSendDate = System.currentTimeMillis();
			m_nRecvDate = System.currentTimeMillis();
			m_nReNum++;
			String strURL = GetAddress();
			// When GetAddress gives no host, the next host from the configured list is tried
			// directly.
			if (strURL == null || strURL.compareTo("") == 0) {
				if (CZZSystem.mConfigWebSrv != null)
					m_Address = CZZSystem.mConfigWebSrv.SetNextHost(m_Address, 0);
				strURL = m_Address;
			}
			// While the state is TConnectCancel, run's loop only sleeps, so it does not read or
			// connect at the same time as this attempt.
			m_ConnSatae = TActionState.TConnectCancel;
			m_bOnReconnect = true;
			TztLog.e("PublicClass", "ReConnect:"+strURL+":"+m_ConnSatae.ordinal());
			Thread.sleep(1000);
			bOpen = OpenConnection(strURL, GetPort());
			if (bOpen) {
        		m_ConnSatae = TActionState.TConnectOpen;
        		bOpen = WoShouConnect(m_userID, m_userPwd);
			}
		} catch (InterruptedException e) {

		}

		if (!bOpen) {
			tztActivityManager.StopProcess(null);
			m_ConnSatae = TActionState.TConnectFail;
			m_bOnReconnect = false;
			tztActivityManager.AfxMessageBox(null, "连接服务器失败,是否重新连接?", 2,
					TActionState.TActionConnNoConn);
			return;
		}
	}

	/**
	 * Clears m_Thread first, so every call starts a new thread running run. The state is set to
	 * TConnectNone, so the loop begins by connecting.
	 */
	public void start() throws NullPointerException {
		m_Thread = null;
		m_ConnSatae = TActionState.TConnectNone;
		TztLog.e("PublicClass", "start:"+m_ConnSatae.ordinal());
		if (m_Thread == null) {
			m_Thread = new Thread(this);
			m_Thread.start();
		}
	}

	/**
	 * Moves to the next configured host after two reconnect attempts or when no address is set,
	 * and sets the attempt count back to 0; without mConfigWebSrv the current address is kept.
	 * Example: after the second ReConnect m_nReNum is 2, so the next call here switches host.
	 */
	public String GetAddress() {
		if (m_nReNum >= 2 || m_Address.length() <= 0) {
			m_nReNum = 0;
			if (CZZSystem.mConfigWebSrv != null)
				m_Address = CZZSystem.mConfigWebSrv.SetNextHost(m_Address, 0);
			TztLog.e("PublicClass", "GetNextAddress:"+m_Address+":"+m_ConnSatae.ordinal());
		}
		return m_Address;
	}

	/**
	 * A port of 0 or less is replaced by the configured HQ port, with 8001 as the default given to
	 * CZZSystem.Getint. The result is stored, so the lookup happens only once.
	 */
	public int GetPort() {
		if (m_Port <= 0)
			m_Port = CZZSystem.Getint(CZZSystem.mConfigWebSrv.m_sConfigHQPort, 8001);
		return m_Port;
	}

	public ConnectSocket GetSocket() {
		return m_ConnSocket;
	}

	public void WritePackageHead(int nLen) throws NullPointerException {
		WritePackageHead(nLen, false);
	}

	/**
	 * Writes the 8-byte package head: the four mark bytes, then nLen from BytesClass.IntToBytes,
	 * which ReadPackageHead reads back with BytesToInt at offset 4. nLen is the size of what
	 * follows the head. A heartbeat skips the progress display. Every head updates m_nSendDate,
	 * which the idle checks in OnRecievedData use.
	 */
	public void WritePackageHead(int nLen, boolean bHeart) throws NullPointerException {
		if (!bHeart)
			tztActivityManager.StartProgress();
		m_nSendDate = System.currentTimeMillis();
		TztLog.e("PublicClass", "WritePackageHead:"+(bHeart?"HeartYes:":"HeartNo:")+m_ConnSatae.ordinal());

		byte byHead[] = new byte[8];
		byHead[0] = (byte) 0x32;
		byHead[1] = (byte) 0x30;
		byHead[2] = (byte) 0x30;
		byHead[3] = (byte) 0x33;

		byte buffer[] = BytesClass.IntToBytes(nLen);
		byHead[4] = buffer[0];
		byHead[5] = buffer[1];
		byHead[6] = buffer[2];
		byHead[7] = buffer[3];
		try {
			GetSocket().writehead(byHead, 0, 8, bHeart);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Always writes exactly CodeInfo.size() bytes; a null code sends a zero-filled block of that
	 * size.
	 */
	public void SendCodeInfo(CodeInfo code) throws NullPointerException {
		byte[] b = new byte[CodeInfo.size()];
		if (code != null)
			b = code.GetBytes();
		try {
			GetSocket().write(b, 0, CodeInfo.size());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes only the fixed part of the AskData, AskData.size() minus CodeInfo.size() bytes.
	 * Callers write the code entries after it, as SendEmptyAutoPush does with SendCodeInfo.
	 */
	public void SendAskData(AskData Ask) throws NullPointerException {
		if (Ask == null)
			return;
		try {
			GetSocket().write(Ask.GetBytes(), 0, AskData.size() - CodeInfo.size());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Head, body and flush in one step. Returns the flush result, or false if an IOException is
	 * thrown.
	 */
	public boolean SendData(byte[] pData, int nLen,boolean bHeart) {
		boolean bSucc = false;
		try {
			WritePackageHead(nLen,bHeart);
			GetSocket().write(pData, 0, nLen);
			bSucc = GetSocket().flush();
		} catch (IOException e) {
		}
		return bSucc;
	}

	/**
	 * On a socket connection that failed or was never opened, it reconnects instead of flushing
	 * and returns true. A failed flush on a socket also reconnects. Over HTTP, a failed flush sets
	 * TConnectFail, asks the user and returns false.
	 */
	public boolean FlushData(boolean bHeart) {
		boolean bSucc = false;
		try {
			if ((m_ConnSatae == TActionState.TConnectFail 
					|| m_ConnSatae == TActionState.TConnectNone) && !CZZSystem.IsHttp()) {
				ReConnect();
				bSucc = true;
			} else { 
				if (!GetSocket().flush()) {
					if (!CZZSystem.IsHttp()) {
						ReConnect();
						bSucc = true;
					} else {
						m_ConnSatae = TActionState.TConnectFail;
						tztActivityManager.AfxMessageBox(null, "连接服务器失败,是否重新连接?",
								2, TActionState.TActionConnNoConn);
						bSucc = false;
					}
				} else
					bSucc = true;
			}
		} catch (IOException e) {
		}
		return bSucc;
	}

	public void SendData(byte[] pData, int nLen) {
		SendData(pData,nLen,false);
	}
	
	public boolean WoShouConnect(String userID, String userPwd) throws NullPointerException {
        TztLog.e("PublicClass", "WoShouConnect:"+m_ConnSatae.ordinal());
		if (!InitConnect(userID, userPwd)) {
			SetPromptText(0, "握手失败...！");
			return false;
		}
		return true;
	}

	/**
	 * Clears the receive state before disconnecting, so no partial packet survives into the next
	 * connection.
	 */
	public void CloseConnect() throws NullPointerException {
		ClearSocketData();
		GetSocket().DisConnect();
	}

	/**
	 * Reads the stream one byte at a time until the four-byte mark is found, then reads four more
	 * bytes and returns them as the body length. Returns 0 after calling ReConnect if anything
	 * throws. Progress is kept in fields, but the loops here wait, polling available, until enough
	 * bytes arrive.
	 */
	public int ReadPackageHead() throws NullPointerException {
		int nLen = 0;
		try {
			if (CZZSystem.IsHttp() && m_httpReceBuffer == null)
				m_httpReceBuffer = new ByteArrayOutputStream();
			if (m_pHeadData == null) {
				m_pHeadData = new byte[8];
				m_nHeadPos = 0;
				if (CZZSystem.IsHttp())
					m_httpReceBuffer.reset();
			}
			int nCurLen = 0;
			while (!m_bNewPackage) {
				if (nCurLen <= 0) {
					// With nothing available, the socket is reset and polled again; the loop only
					// leaves by finding the mark or by an exception.
					nCurLen = GetSocket().available();
					if (nCurLen <= 0) {
						GetSocket().reset();
						continue;
					}
				}
				if (nCurLen > 0) {
					m_nHeadPos = m_nHeadPos + GetSocket().read(m_pHeadData, m_nHeadPos, 1);
					if (CZZSystem.IsHttp())
						m_httpReceBuffer.write(m_pHeadData, m_nHeadPos - 1, 1);
					nCurLen--;
				}

				// Compares the buffered bytes with the start of the mark. A full four-byte match
				// ends the search. A partial match waits for the next byte. A mismatch drops the
				// first buffered byte and shifts the rest left, so an overlapping start is still
				// found. Example: after m0 m1 m0, the third byte differs from the mark's third, so
				// the buffer becomes m1 m0 and the next byte is compared again.
				if (m_nHeadPos > 0 && m_pHeadData.length >= m_nHeadPos) {
					int nPackNum = 0;
					int i = nPackNum;
					for (; i < m_nHeadPos && i < m_pHeader.length; i++) {
						if (m_pHeadData[i] == m_pHeader[i]) {
							nPackNum++;
						} else {
							nPackNum = 0;
							break;
						}
					}
					if (nPackNum == m_pHeader.length) {
						// Over HTTP, the mark counts only when the recorded bytes end with the
						// blank line just before it; otherwise the search restarts from an empty
						// buffer. Example: with 10 recorded bytes ending in the mark, bytes 2 to 5
						// must be the blank line.
						if (CZZSystem.IsHttp()) {
							byte[] ayHttpHead = m_httpReceBuffer.toByteArray();
							String strHttpHead = m_httpReceBuffer.toString();
							TztLog.e("HttpHead",strHttpHead);
							int nHttpLen = ayHttpHead.length;
							if ((nHttpLen > (nPackNum + 4))
									&& (ayHttpHead[nHttpLen - 4 - nPackNum] == m_pHttphead[0])
									&& (ayHttpHead[nHttpLen - 3 - nPackNum] == m_pHttphead[1])
									&& (ayHttpHead[nHttpLen - 2 - nPackNum] == m_pHttphead[2])
									&& (ayHttpHead[nHttpLen - 1 - nPackNum] == m_pHttphead[3]))
							{
								m_bNewPackage = true;
								break;
							}
							m_nHeadPos = 0;
							m_pHeadData = new byte[8];
							m_httpReceBuffer.reset();
						} else {
							m_bNewPackage = true;
							break;
						}
					} else if (nPackNum == 0) {
						for (i = 1; i < m_nHeadPos; i++)
							m_pHeadData[i - 1] = m_pHeadData[i];
						m_nHeadPos--;
						m_pHeadData[m_nHeadPos] = 0;
					}
				}
			}

			// After the mark, four more bytes are read into positions 4 to 7;
			// BytesClass.BytesToInt turns them into the body length.
			if (m_bNewPackage) {
				while (m_nHeadPos < 8) {
					if (nCurLen <= 0) {
						nCurLen = GetSocket().available();
						if (nCurLen <= 0) {
							GetSocket().reset();
							continue;
						}
					}
					if (nCurLen > 0) {
						m_nHeadPos = m_nHeadPos + GetSocket().read(m_pHeadData, m_nHeadPos, 1);
						nCurLen--;
					}
				}
				if (m_nHeadPos == 8) {
					m_bNewPackage = false;
					m_nHeadPos = 0;
					nLen = BytesClass.BytesToInt(m_pHeadData, 4);
					m_pHeadData = null;

					return nLen;
				}
				m_pHeadData = null;
				m_bNewPackage = false;
				m_nHeadPos = 0;
				ReConnect();
				return 0;
			} else {
				m_pHeadData = null;
				m_bNewPackage = false;
				m_nHeadPos = 0;
			}
		} catch (Exception e) {
			m_pHeadData = null;
			m_bNewPackage = false;
			m_nHeadPos = 0;
			ReConnect();
			return 0;
		}
		return nLen;
	}

	/**
	 * Returns -1 when the socket read reports end of stream; otherwise the one byte read.
	 */
	public byte ReadByte() throws NullPointerException {
		byte pData[] = new byte[1];
		int nRead = GetSocket().read(pData, 0, 1);
		if (nRead == -1)
			return -1;
		return pData[0];
	}

	/**
	 * Returns an empty string unless exactly nLen bytes come back from one read; decodes with the
	 * platform default charset.
	 */
	public String ReadString(int nLen) throws NullPointerException {
		byte pData[] = new byte[nLen];
		int nRead = GetSocket().read(pData, 0, nLen);
		if (nRead != -1 && nRead == nLen)
			return (new String(pData));
		return "";
	}

	/**
	 * Puts the two bytes together low byte first: 0x34 then 0x12 give 0x1234. Returns -1 at end of
	 * stream.
	 */
	public short ReadShort() throws NullPointerException {
		byte pData[] = new byte[2];
		int nRead = GetSocket().read(pData, 0, 2);
		if (nRead == -1)
			return -1;

		return (short) (((pData[1] & 0xff) << 8) + (pData[0] & 0xff));
	}

	/**
	 * Puts four bytes together low byte first: 0x78, 0x56, 0x34, 0x12 give 0x12345678. Returns -1
	 * at end of stream.
	 */
	public int ReadInt() throws NullPointerException {
		byte pData[] = new byte[4];
		int nRead = GetSocket().read(pData, 0, 4);
		if (nRead == -1)
			return nRead;

		nRead = ((pData[3] & 0xff) << 24) + ((pData[2] & 0xff) << 16) + ((pData[1] & 0xff) << 8)
				+ (pData[0] & 0xff);
		return nRead;
	}

	/**
	 * Reads the 16-byte data head that follows a plain packet's package head. The type is passed
	 * in, then come an index byte, a server byte, a 4-byte key, a 2-byte code type and a 6-byte
	 * code (2+1+1+4+2+6 = 16). It stops at the first field that reads -1, leaving the later fields
	 * unset.
	 */
	public void ReadDataHead(DataHead head, short nType) throws NullPointerException {
		if (head == null)
			return;
		head.m_nType = nType;
		if (head.m_nType == -1)
			return;

		head.m_nIndex = ReadByte();
		if (head.m_nIndex == -1)
			return;

		head.m_cSrv = ReadByte();
		if (head.m_cSrv == -1)
			return;

		head.m_lKey = ReadInt();
		if (head.m_lKey == -1)
			return;

		head.m_nPrivateKey.m_cCodeType = ReadShort();
		if (head.m_nPrivateKey.m_cCodeType == -1)
			return;
		head.m_nPrivateKey.m_cCode = ReadString(6);
	}

	/**
	 * Reads the same layout from pbyte, with nBegin just past the 2-byte type. Returns the offset
	 * after the code block, or -1 when a field reads -1. Example: nBegin 4 puts the index at 4,
	 * the server byte at 5, the key at 6 to 9 and the code block from 10; CodeInfo.ReadData gives
	 * the final offset.
	 */
	public int ReadDataHead(DataHead head, short nType, byte pbyte[], int nBegin) throws NullPointerException {
		if (head == null)
			return -1;

		head.m_nType = nType;
		if (head.m_nType == -1)
			return -1;

		head.m_nIndex = pbyte[nBegin];
		nBegin++;
		if (head.m_nIndex == -1)
			return -1;

		head.m_cSrv = pbyte[nBegin];
		nBegin++;
		if (head.m_cSrv == -1)
			return -1;

		head.m_lKey = BytesClass.BytesToInt(pbyte, nBegin);
		nBegin = nBegin + 4;
		if (head.m_lKey == -1)
			return -1;

		nBegin = CodeInfo.ReadData(head.m_nPrivateKey, pbyte, nBegin);
		if (head.m_nPrivateKey.m_cCodeType == -1)
			return -1;
		return nBegin;
	}

	/**
	 * run calls this again and again. Each call does one of three things: handles idle time,
	 * starts a packet by reading its heads, or copies the bytes now available into the body. Once
	 * m_nCurPos reaches m_lCountSize, the packet goes to DealData.
	 */
	public void OnRecievedData() throws NullPointerException {
		int nLen = GetSocket().available();
		if (nLen <= 0) {
			GetSocket().reset();
			// Idle handling. If more than 50 seconds have passed since the last receive, an HTTP
			// connection flushes again when m_sAutoUpdate is 1 and over 60 seconds have passed
			// since the last send, while a socket connection reconnects. Otherwise, after 10
			// seconds without sending or receiving, a socket sends a heartbeat and reconnects if
			// that fails.
			if (m_nRecvDate > 0) {
				if (m_nSendDate == 0) {
					m_nSendDate = System.currentTimeMillis();
					return;
				}
				long nCur = System.currentTimeMillis();
				if (nCur - m_nRecvDate > 50000) {
					if (CZZSystem.IsHttp()) {
						if(m_sAutoUpdate ==1){
							if (nCur - m_nSendDate > 60000) {
								TztLog.e("PublicClass", "OnRecievedData:IsHttp:FlushData:"+m_ConnSatae.ordinal());
								m_nMilliseconds = 0;
								m_nSendDate = System.currentTimeMillis();
								FlushData(false);
							}
						}
						return;
					} else {
						TztLog.e("PublicClass", "OnRecievedData:ReConnect:"+m_ConnSatae.ordinal());
						m_nRecvDate = System.currentTimeMillis();
						ReConnect();
					}
					return;
				}
				if (nCur - m_nSendDate > 10000 && nCur - m_nRecvDate > 10000 && !CZZSystem.IsHttp()) {
					if (SendHeart() == false) {
						TztLog.e("PublicClass", "OnRecievedData:SendHeart false:ReConnect:"+m_ConnSatae.ordinal());
						m_nSendDate = System.currentTimeMillis();
						ReConnect();
					}
					return;
				}
			}
		} else {
			m_nRecvDate = System.currentTimeMillis();
		}
		// A new packet starts only when no body is pending and more than the 8 package-head bytes
		// are available.
		if (nLen > 8 && m_lCountSize == 0) {
			m_lCountSize = ReadPackageHead();
			// A length under 12 can't hold a data head, so a positive one is read into a scratch
			// buffer and thrown away.
			if (m_lCountSize >= 12) {
				DataHead dataHead = new DataHead();
				short nType = ReadShort();
				// Zipped head: type, alignment, zip length and original length, 2+2+4+4 = 12
				// bytes. Any other type is followed by the 16-byte head that ReadDataHead reads.
				if (nType == RT_ZIPDATA) {
					m_nHeadLen = 12;
					dataHead.m_nType = nType;
					
					m_zipHead = null;
					m_zipHead = new TransZipData();
					m_zipHead.m_nType = nType;
					m_zipHead.m_nAlignment = ReadShort();
					m_zipHead.m_lZipLen = ReadInt();
					m_zipHead.m_lOrigLen = ReadInt();
				}
				else {
					m_zipHead = null;
					m_nHeadLen = 16;
					ReadDataHead(dataHead, nType);
				}
				m_DataHead = dataHead;
				// Example: a package length of 116 with a 16-byte data head leaves a 100-byte
				// body; a length equal to the head size ends the packet here with no body.
				m_lCountSize -= m_nHeadLen;
				if (m_lCountSize <= 0) {
					SetPromptText(0, null);
					m_nCurPos = 0;
					m_lCountSize = 0;
					return;
				}
				m_pData = new byte[m_lCountSize];
				if (m_pData == null) {
					SetPromptText(0, null);
					m_nCurPos = 0;
					m_lCountSize = 0;
					return;
				}
			} else if (m_lCountSize > 0) {
				byte[] pbyte = new byte[m_lCountSize];
				GetSocket().read(pbyte, 0, m_lCountSize);
				m_pData = null;
				m_nCurPos = 0;
				m_lCountSize = 0;
			}
		}
		if (nLen > 0 && m_lCountSize > 0 && m_DataHead != null && m_pData != null) {
			// Only plain auto-push packets skip the progress text; zipped packets always show it.
			if ((m_DataHead.m_nType != RT_AUTOPUSH && m_DataHead.m_nType != RT_AUTOPUSHSIMP)
					|| (m_zipHead != null && m_zipHead.m_nAlignment != RT_AUTOPUSH && m_zipHead.m_nAlignment != RT_AUTOPUSHSIMP))
				SetPromptText(0, "接收:" + Integer.toString(m_nCurPos)
					+ "/" + Integer.toString(m_lCountSize));
			// available was measured before the package head and data head were read, so both are
			// subtracted on the first chunk. Example: 200 available with a 16-byte head gives
			// 200-8-16 = 176, more than a 100-byte body, so only 100 bytes are read.
			if(m_nCurPos==0)
			{
 
				if(	nLen-8-m_nHeadLen >m_lCountSize)
					nLen=m_lCountSize;
				else
					nLen=nLen-8-m_nHeadLen;
				
				if(nLen>0)
				{
					nLen = GetSocket().read(m_pData,m_nCurPos, nLen);
				}
				if(nLen>0)
					m_nCurPos=m_nCurPos+nLen;
			}
			else
			{
				// Later chunks are capped at the bytes still missing, so bytes of the next packet
				// stay in the socket.
				if ( m_nCurPos + nLen > m_lCountSize)
					nLen= m_lCountSize-m_nCurPos;
			
				if(nLen >0)
					nLen = GetSocket().read( m_pData, m_nCurPos, nLen);	
				if(nLen > 0)
					m_nCurPos += nLen;
			}		
		}
		// After dispatch, all three fields are reset, so the next call starts a new package head.
		if (m_nCurPos >= m_lCountSize && m_lCountSize > 0 && m_nCurPos > 0 && m_pData != null) {
			SetPromptText(0, null);

			DealData(m_pData, m_DataHead, m_zipHead, m_lCountSize);

			m_pData = null;
			m_nCurPos = 0;
			m_lCountSize = 0;
		}
	}

	/**
	 * Inflates ilLen bytes starting at lindex with reads of up to 512 bytes until end of stream.
	 * Returns a new array that starts with the inflated length (4 bytes from
	 * BytesClass.IntToBytes), followed by the inflated data; returns null on IOException. Example:
	 * 1300 inflated bytes read as 512, 512 and 276 give a 1304-byte result.
	 */
	private byte[] UnCompress(byte pData[], int lindex, int ilLen) {
		ByteArrayInputStream in = new ByteArrayInputStream(pData, lindex, ilLen);
		byte[] unzip = null;
		try {
			ZInputStream zip = new ZInputStream(in);
			int nOffset = 0;
			Vector<byte[]> v = new Vector<byte[]>();
			while (true) {
				byte[] tmp = new byte[512];
				int nReadLen = zip.read2(tmp, 0, 512);
				if (nReadLen == -1)
					break;
				v.addElement(Arrays.copyOf(tmp, nReadLen));	// a short read keeps only its bytes
				nOffset += nReadLen;
			}
			// first 4 bytes hold the uncompressed length
			unzip = new byte[nOffset + 4];
			System.arraycopy(BytesClass.IntToBytes(nOffset), 0, unzip, 0, 4);
			nOffset = 4;
			for (int i = 0; i < v.size(); i++) {
				byte[] tmp = v.elementAt(i);
				int nReadLen = tmp.length;
				if (nOffset + nReadLen > unzip.length)
					nReadLen = unzip.length - nOffset;
				System.arraycopy(tmp, 0, unzip, nOffset, nReadLen);
				nOffset += nReadLen;
			}
		} catch (IOException e) {
			SetPromptText(0, "unzip Error");
			return null;

		}
		return unzip;
	}

	/**
	 * Prepares the body before dispatch. Info-transmit data with the zlib tag in its first 12
	 * bytes is inflated. A zipped packet is inflated to its original length, then its own 16-byte
	 * data head replaces pHead and is moved off the front of the data. The result goes to
	 * m_pdealInitStock first, then by type to the handlers, DealPromptInfo or DealCompaskdata.
	 */
	public void DealData(byte pData[], DataHead pHead, TransZipData zipHead, int lCountSize) {
		if (pHead.m_nType == RT_InfoDataTransmit) {
			String jzlib = "";
			if (lCountSize > 12)
				jzlib = BytesClass.BytesToString(pData, 0, 12);
			int index1 = jzlib.indexOf("ZLIB!");
			// Everything after the 5-character tag is inflated; the array from UnCompress, with
			// its length prefix, replaces pData.
			if (index1 >= 0) {
				index1 += 5;
				int ilLen = lCountSize - index1;
				byte[] RecData = UnCompress(pData, index1, ilLen);
				pData = null;
				pData = RecData;
			}
		} else if (pHead.m_nType == RT_ZIPDATA) {
			// An original length under 16 can't hold the embedded data head, so the packet is
			// dropped; a stream that ends early is dropped as well.
			if(zipHead == null || zipHead.m_lOrigLen < 16)
				return;			
			ByteArrayInputStream in = new ByteArrayInputStream(pData, 0, lCountSize);
			try {
				ZInputStream zip = new ZInputStream(in);
				byte [] unzip = new byte[zipHead.m_lOrigLen];
				int nOffset = 0;
				while (true) {
					if (nOffset >= zipHead.m_lOrigLen)
						break;
					byte[] tmp = new byte[512];
					int nReadLen = zip.read2(tmp, 0, 512);
					if (nReadLen == -1) {
						SetPromptText(0, null);
						return;
					}
					// The last read is capped so no more than the original length is copied into
					// unzip.
					if (nReadLen > zipHead.m_lOrigLen - nOffset)
						nReadLen = zipHead.m_lOrigLen - nOffset;
					System.arraycopy(tmp, 0, unzip, nOffset, nReadLen);
					nOffset += nReadLen;
				}
				pData = unzip;
			} catch (IOException e) {
				SetPromptText(0, "unzip Error");
				return;
			}
			lCountSize = zipHead.m_lOrigLen;
		
			// the unzipped data starts with its own data head
			int nBegin = 0;
			// Example: reading the embedded head moves nBegin to 16, so lCountSize becomes the
			// original length minus 16; the data is then shifted left within the same array, which
			// System.arraycopy allows.
			pHead.m_nType = BytesClass.BytesToShort(pData, nBegin);
			nBegin = nBegin + 2;

			pHead.m_nIndex = pData[nBegin];
			nBegin++;
			pHead.m_cSrv = pData[nBegin];
			nBegin++;
			pHead.m_lKey = BytesClass.BytesToInt(pData, nBegin);
			nBegin = nBegin + 4;
			pHead.m_nPrivateKey.m_cCodeType = BytesClass.BytesToShort(pData, nBegin);
			nBegin = nBegin + 2;
			pHead.m_nPrivateKey.m_cCode = BytesClass.BytesToString(pData, nBegin, 6);
			nBegin = nBegin + 6;

			lCountSize = lCountSize - nBegin;
	    	System.arraycopy(pData,nBegin, pData,0, lCountSize);
		}

		String strPrompt = "";
		strPrompt += pHead.m_nType;
		SetPromptText(0, "send93:" + strPrompt + "...");

		// m_pdealInitStock sees every packet before the type switch, including types the switch
		// ignores.
		if (m_pdealInitStock != null) {
			m_pdealInitStock.OnUpdateData(pData, pHead, lCountSize);
		}
		// The listed types go to the CommNotify handlers. A bulletin with key 1 only shows a
		// not-found prompt. Any other type just gets the prompt cleared.
		switch (pHead.m_nType) {
		case RT_TREND:
		case RT_HISTREND_INDEX:
		case RT_TECHDATA_EX:
		case RT_TECHDATA_SrvBuildData:
		case RT_REPORTSORT_Simple:
		case RT_REPORTSORT_Stock:
		case RT_WINCE_FIND:
		case RT_CaiWuDataOther:
		{
            OnUpdateData(pData, pHead, lCountSize);
            break;
        }
		case RT_PROMPT_INFO:{
			DealPromptInfo(pData, pHead, lCountSize);
			break;
		}
		case RT_COMPASKDATA: {
			DealCompaskdata(pData, pHead, lCountSize);
			break;
		}
		case RT_REALTIME:
		{
			OnUpdateData(pData, pHead, lCountSize);
			break;
		}
		case RT_LEAD:
			OnUpdateData(pData, pHead, lCountSize);
			break;
		case RT_HISTREND:
			OnUpdateData(pData, pHead, lCountSize);
			break;		
		case RT_BULLETIN:
			if (pHead.m_lKey == 1) {
				SetPromptText(0, "Sorry! Not Find.");
				return;
			}
			break;
		case RT_LIMITTICK:
		case RT_LIMITTICK_Offset:
		{
			OnUpdateData(pData, pHead, lCountSize);
			break;
        }		
		case RT_BUYSELLPOWER:
		{
			OnUpdateData(pData, pHead, lCountSize);
			break;
        }
		case RT_TRENDSimple:
		case RT_TRENDSimple_price:
		case RT_TRENDSimple_volume:
		{
			OnUpdateData(pData, pHead, lCountSize);
			break;
        }
		case RT_FILEREQUEST:
		{
			OnUpdateData(pData, pHead, lCountSize);
			break;
        }
		
		case RT_AUTOPUSH:
		case RT_MAJORINDEXTREND:
		case RT_MAJORINDEXADL:
		case RT_MAJORINDEXDBBI:
		case RT_MAJORINDEXBUYSELL:
			{
				OnUpdateData(pData, pHead, lCountSize);
				break;
	        }
		case RT_AUTOPUSHSIMP: {
			OnUpdateData(pData, pHead, lCountSize);
			break;
		}
		case RT_InfoDataTransmit: {
			OnUpdateData(pData, pHead, lCountSize);
			break;
		}
		default:
			break;
		}
		short m_nType = pHead.m_nType;
		SetPromptText(0, null);

	}

	/**
	 * Adds each non-null code from ayStock that CZZSystem.FindCodeInfoInCode does not find in
	 * ayCurCode, so each code goes out once; returns the resulting count.
	 */
	private int GetEveryCodeAy(LinkedList<CodeInfo> ayStock, LinkedList<CodeInfo> ayCurCode, int lLoginSrv) {
		CodeInfo pCode;
		if (ayCurCode == null)
			ayCurCode = new LinkedList<CodeInfo>();

		for (int i = 0; i < ayStock.size(); i++) {
			pCode = ayStock.get(i);
			if (pCode == null)
				continue;
			if (CZZSystem.FindCodeInfoInCode(pCode, ayCurCode) < 0)
				ayCurCode.add(pCode);
		}
		return ayCurCode.size();
	}

	/**
	 * Builds an auto-push request: the fixed AskData part, then one CodeInfo per distinct code,
	 * with m_nSize set to the count. AskData.size() already covers one CodeInfo, so 3 codes take
	 * AskData.size() + 2*CodeInfo.size() bytes. Returns null when auto-push is off or no codes
	 * remain.
	 */
	public byte[] GetEveryReqData(LinkedList<CodeInfo> ayStock, int nPacketIndex, int lLoginSrv) {
		byte[] pData = null;

		if (!CZZSystem.m_nAutoPush)
			return null;

		LinkedList<CodeInfo> ayCurStock = new LinkedList<CodeInfo>();
		int nCount = GetEveryCodeAy(ayStock, ayCurStock, lLoginSrv);
		if (nCount == 0)
			return null;
		int i;
		int lRetLen = AskData.size() + CodeInfo.size() * (nCount - 1);
		AskData pAsk = new AskData();
		pAsk.m_lKey = 0;
		pAsk.m_nType = RT_AUTOPUSH;
		pAsk.m_nIndex = (byte) nPacketIndex;
		pAsk.m_nSize = (short) nCount;
		pData = new byte[lRetLen];
		int k = 0;
		System.arraycopy(pAsk.GetBytes(), 0, pData, 0, AskData.size() - CodeInfo.size());
		k += AskData.size() - CodeInfo.size();
		for (i = 0; i < nCount; i++) {
			CodeInfo pCode = ayCurStock.get(i);
			if (pCode == null)
				continue;
			System.arraycopy(pCode.GetBytes(), 0, pData,k, CodeInfo.size());
			k += CodeInfo.size();
		}
		return pData;
	}

	/**
	 * Packs several requests into one compound request: a CompAskData head holding the count, then
	 * a 2-byte length per request, then the requests back to back. Example: requests of 40 and 60
	 * bytes give CompAskData.size() + 4 + 100 bytes, with the data starting at CompAskData.size()
	 * + 4. The input list is cleared afterwards.
	 */
	public byte[] GetUnionPack(LinkedList<byte[]> ayReqData) {
		byte[] pReqAsk = null;
		if (ayReqData == null)
			return pReqAsk;
		int nTotal = ayReqData.size();
		if (nTotal <= 0)
			return pReqAsk;
		int nLengthk = CompAskData.size();
		int nDatak = nLengthk + nTotal * 2, nLen = nDatak, i;
		byte[] pData = null;
		for (i = 0; i < nTotal; i++) {
			pData = ayReqData.get(i);
			if (pData != null)
				nLen += pData.length;
		}
        CompAskData pAsk = new CompAskData();
		pReqAsk = new byte[nLen];
		pAsk.m_nAsk = (short) nTotal;
		pAsk.m_nType = RT_COMPASKDATA;
		System.arraycopy(pAsk.GetBytes(), 0, pReqAsk, 0, nLengthk);
		for (i = 0; i < nTotal; i++) {
			pData = ayReqData.get(i);
			if (pData == null)
				continue;
			short nDataLen = (short) pData.length;
			System.arraycopy(BytesClass.ShortToBytes(nDataLen), 0, pReqAsk,nLengthk, 2);
			nLengthk += 2;
			System.arraycopy(pData, 0, pReqAsk, nDatak, nDataLen);
			nDatak += nDataLen;
		}
		ayReqData.clear();
		return pReqAsk;
	}

	/**
	 * Builds a single-code RT_CaiWuDataOther request of exactly AskData.size() bytes: the fixed
	 * part with key and packet index, then the code. Returns null for a null code.
	 */
	public static byte[] GetCaiWuLiuTong(CodeInfo pCode, int nKey, int nPacketIndex) {
		byte[] pData = null;
		if (pCode == null)
			return null;
		int lRetrun = AskData.size();
		pData = new byte[lRetrun];
		AskData pAskData = new AskData();
		pAskData.m_nPrivateKey = pCode;
		pAskData.m_nIndex = (byte) nPacketIndex;
		pAskData.m_nType = RT_CaiWuDataOther;
		pAskData.m_nSize = 1;
		pAskData.m_lKey = nKey;
		int k = 0;
		System.arraycopy(pAskData.GetBytes(), 0, pData, 0, AskData.size() - CodeInfo.size());
		k += AskData.size() - CodeInfo.size();
		System.arraycopy(pCode.GetBytes(), 0, pData,k, CodeInfo.size());
		return pData;
	}
	
	public void RequestInitData() throws NullPointerException {
		if (m_pdealInitStock != null)
			m_pdealInitStock.RequestInitData();
	}

	/**
	 * Unpacks a compound answer: a 2-byte count, one 2-byte length per part, then the parts. Each
	 * part starts with a 2-byte type and a data head read by ReadDataHead, and each body is passed
	 * back to DealData. Parsing stops at the first bound check that fails.
	 */
	public void DealCompaskdata(byte[] pData, DataHead pHead, int nLen)
			throws NullPointerException {
		int nBegin = 0, nAsk, nPos;
		if (pData == null || nLen < 2 || pData.length < 2)
			return;
		nAsk = BytesClass.BytesToShort(pData, nBegin);
		nBegin = nBegin + 2;
		String str = "";
		str += nAsk;
		if (nAsk <= 0 || nBegin + nAsk * 2 > pData.length)
			return;
		int i;
		int nLength[] = new int[nAsk];
		for (i = 0; i < nAsk; i++) {
			nLength[i] = BytesClass.BytesToShort(pData, nBegin);
			nBegin = nBegin + 2;
		}
		DataHead pCurHead;
		nPos = nBegin;
		byte[] pCurData;
		// Each part begins nLength[i] bytes after the start of the one before it; nPos holds that
		// start.
		for (i = 0; i < nAsk; i++) {
			if (nPos >= nLen)
				return;
			if (nLength[i] < 0 || nBegin < 0 || nBegin + 16 > pData.length)
				return;
			pCurHead = new DataHead();
			short nType = BytesClass.BytesToShort(pData, nBegin);
			nBegin = nBegin + 2;
			nBegin = ReadDataHead(pCurHead, nType, pData, nBegin);
			if (nBegin < 0)
				return;
			pCurData = new byte[nLength[i]];
			// A part ending exactly 16 bytes past the buffer is copied 16 bytes short; one ending
			// further past, or past the buffer otherwise, stops the parsing.
			if ((nLength[i] + nBegin) > (pData.length + 16)) {
				pCurData = null;
				return;
			} else if ((nLength[i] + nBegin) == (pData.length + 16)) {
				System.arraycopy(pData, nBegin, pCurData, 0, nLength[i] - 16);
			} else if ((nLength[i] + nBegin) > pData.length) {
				pCurData = null;
				return;
			} else {
				System.arraycopy(pData, nBegin, pCurData, 0, nLength[i]);
			}
			DealData(pCurData, pCurHead, null, nLength[i]);
			nPos += nLength[i];
			nBegin = nPos;
		}
	}
	
	/**
	 * Reads a 4-byte length and, when it fits in the rest of the buffer, decodes that many bytes
	 * with BytesClass.BytesToString.
	 */
	public void DealPromptInfo(byte[] pData, DataHead pHead, int nLen)
			throws NullPointerException {
		int nBegin = 0;
		if (pData == null || pData.length < 4)
			return;
		int nSize = BytesClass.BytesToInt(pData, nBegin);
		nBegin += 4;
		if (nSize > 0 && nSize <= pData.length - nBegin) {
			BytesClass.BytesToString(pData, nBegin, nSize);
		}
	}
	/**
	 * Passes the same data array to every registered handler in the order they were added,
	 * skipping null entries.
	 */
	public final void OnUpdateData(byte[] pData, DataHead pHead, int nLen) {
		if (m_CommEventHandlers.size() > 0) {
			CommNotify handler;
			for (int i = 0; i < m_CommEventHandlers.size(); i++) {
				handler = m_CommEventHandlers.get(i);
				if (handler != null)
					handler.OnUpdateData(pData, pHead, nLen);
			}
		}
	}
	/**
	 * Endless loop. TConnectCancel means a connect is in progress, so it only waits. Over HTTP it
	 * always reads and then sets TConnectNone. Over a socket, TConnectNone connects,
	 * TConnectReconn reconnects, and TConnectOpen or TConnectConn reads. An interrupt during a
	 * sleep sets TConnectReconn.
	 */
	@Override
	public void run() throws NullPointerException {
		while (true) {
			try {
				if(m_ConnSatae == TActionState.TConnectCancel)
				{
					Thread.sleep(100);
				}
				else if (CZZSystem.IsHttp()) {
					OnRecievedData();
					m_ConnSatae = TActionState.TConnectNone;
				} else if (m_ConnSatae == TActionState.TConnectNone)
					OnConnect(); 
				else if (m_ConnSatae == TActionState.TConnectReconn)
				{
					ReConnect();
				}
				else if (m_ConnSatae == TActionState.TConnectOpen
						|| m_ConnSatae == TActionState.TConnectConn)
					OnRecievedData();
				
				Thread.sleep(10);
				// The counter is updated while holding the lock on this, the same lock SendHeart
				// takes.
				synchronized (this) {
					if(m_sAutoUpdate==0)
						m_nMilliseconds = 0;
					else
					   m_nMilliseconds += 70;
				}
			} catch (InterruptedException e) {
				m_ConnSatae = TActionState.TConnectReconn;
			}
		}
	}

	public void SetStockUserInfo(StockUserInfo pStock) {
		if (pStock != null)
			m_pStock = pStock;
	}

	/**
	 * When the shared stock has an empty code, a fixed default code, name and code type are filled
	 * in before it is returned; a null m_pStock is returned as is.
	 */
	public StockUserInfo GetStockUserInfo() {
		if (m_pStock != null && "".equals(m_pStock.m_ciStockCode.m_cCode)) {
			m_pStock.m_ciStockCode.m_cCode = "600000";
			m_pStock.m_cStockName = "浦发银行";
			m_pStock.m_ciStockCode.m_cCodeType = 0x1101;
		}
		return m_pStock;
	}
	
	public boolean AddUserStock(StockUserInfo pStock)
	{
		return CUserStock.AddUserStock(pStock);
	}
	
	public boolean AddRecentBrowse(StockUserInfo pStock)
	{
		return CUserStock.AddRecentBrowse(pStock);
	}

	/**
	 * Sends a TZTTestSrvData packet as a heartbeat: a head without progress display, then the body
	 * and a flush. Returns false when the flush fails, which OnRecievedData answers with
	 * ReConnect.
	 */
	public synchronized boolean SendHeart() {
		TZTTestSrvData testData = new TZTTestSrvData();
		boolean bRet = SendData(testData.GetBytes(), TZTTestSrvData.size(),true);
		if (bRet == false)
			TztLog.e("PublicClass", "SendHeart:false"+m_ConnSatae.ordinal());
		return bRet;
	}
	
	/**
	 * Null and already-registered handlers are ignored, so each handler is notified once per
	 * packet.
	 */
	public final void appendButtonEventHandler(CommNotify handler) {
		if (handler != null && m_CommEventHandlers.indexOf(handler) < 0) {
			m_CommEventHandlers.add(handler);
		}
	}
	
	/**
	 * Returns false for null or a handler that isn't registered; otherwise the result of the list
	 * removal.
	 */
	public final boolean removeButtonEventHandler(CommNotify handler) {
		return handler != null && m_CommEventHandlers.indexOf(handler) >= 0 ? m_CommEventHandlers.remove(handler) : false;
	}
	
	/**
	 * Only logs non-empty text at debug level; null or empty text, which callers pass to clear the
	 * prompt, does nothing here.
	 */
	public void SetPromptText(int nType, String str) {
		if(str!=null&&str.length()>0)
			TztLog.d("PublicClass SetPromptText", str);
	}

	/**
	 * Adds cIndex to the running index with byte wrap-around and returns it; 0 just reads it.
	 * Example: 127 plus 1 gives -128.
	 */
	public byte PacketIndex(byte cIndex) {
		if (cIndex != 0)
			m_cPacketIndex = (byte) (m_cPacketIndex + cIndex);
		return m_cPacketIndex;
	}
	
	/**
	 * Sends an auto-push request with no codes. The head is sized AskData.size(), the fixed part
	 * has size 0, and a zero-filled CodeInfo block makes up the rest of that size. It goes out as
	 * a heartbeat, so no progress is shown.
	 */
	public void SendEmptyAutoPush()
	{
        int nDataLen = AskData.size();
	    AskData pskData = new AskData();
        if (pskData != null)
	    {
            pskData.m_nType = RT_AUTOPUSH;
            pskData.m_nIndex = 0;
            pskData.m_nSize = 0;
            WritePackageHead(nDataLen, true);
            SendAskData(pskData);
            SendCodeInfo(null);
            FlushData(true);
	    }
	}
}
