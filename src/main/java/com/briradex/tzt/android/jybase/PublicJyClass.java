/*
 * Keeps one framed trading connection alive on a background thread and turns its byte stream into
 * whole packages for a single listener. The run loop drives a state machine held in m_ConnSatae:
 * depending on that state it connects, reconnects or reads, and the send, reconnect and parse
 * methods move it between states. Outgoing data goes through SendData, which writes a six-byte
 * header (two marker bytes plus a four-byte length) and then the body. Incoming data is assembled
 * by OnRecievedData and ReadPackageHead, then passed to DealData and the registered CommJyNotfy.
 * Receive progress lives in shared fields that ClearSocketData, OpenConnection and SetAddressPort
 * reset together.
 */
package com.briradex.tzt.android.jybase;

import com.briradex.tzt.android.app.tztActivityManager;
import com.briradex.tzt.android.base.BytesClass;
import com.briradex.tzt.android.base.CZZSystem;
import com.briradex.tzt.android.base.ConnectSocket;
import com.briradex.tzt.android.base.TActionState;
import com.briradex.tzt.android.base.TztLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.LinkedList;
import java.util.Map;

public class PublicJyClass implements Runnable
{
	/**
	 * Sleep lengths in milliseconds; within this class only ThreadSleep0 is used, as the pause
	 * before a reconnect.
	 */
	public  final static short ThreadSleep0		= 1000;//1S
	public  final static short ThreadSleep1		= 1000;//1S
	public  final static short ThreadSleep2		= 5000;//5S
	public  final static short ThreadSleep3		= 6000;//6S
	public  final static short ThreadSleep4		= 7000;//7S
	
	/**
	 * Passed to the host rotation in GetAddress, and only kind 1 sends idle heartbeats.
	 */
	private int m_ConnKind				= 1;			//连接类型,1:交易连接
	long m_nReConnDate					= 0;			//上次重连时间
	public int m_nReNum					= 0;			//重连的个数
	boolean m_bOnReconnect				= false;		//是否正在重新连接
	/**
	 * The send and receive times feed the 15-second idle heartbeat check in OnRecievedData; a
	 * receive time of 0 means nothing has arrived yet.
	 */
	private long m_nSendDate			= 0;			//向服务器发送包时间
	private long m_nRecvDate			= 0;			//接收服务器的包时间
	public TActionState m_ConnSatae	= TActionState.TConnectNone;			//连接状态
	/**
	 * Every package header starts with these two bytes; ReadPackageHead scans the stream for them
	 * to find a package boundary.
	 */
	private final short m_jyhead		= 2003;			//交易向服务器发送包头数据标示
	private final byte[] m_pJyhead		= BytesClass.ShortToBytes(m_jyhead);
	/**
	 * In HTTP mode the marker counts only right after this blank line that ends the HTTP headers.
	 */
	private final byte[] m_pHttphead	= "\r\n\r\n".getBytes();
	private String m_Address			= "";			//连接服务器地址
	private int m_Port					= 0;			//连接端口
	/**
	 * Zero means no package is in progress, so OnRecievedData reads a new header before any body
	 * bytes.
	 */
	private int m_lCountSize;							//接收数据数据包包头指定的数据包大小
	private byte[] m_pData;								//接收的数据记录
	private int m_nCurPos;								//已接收的数据长度
	private byte[] m_pHeadData			= null;			//数据包的头
	private int m_nHeadPos				= 0;
	/**
	 * Set once the marker has matched, while the four length bytes may still be outstanding.
	 */
	private boolean m_bNewPackage;						//是否是新包头
	private ByteArrayOutputStream m_httpReceBuffer; 	//http数据组包
	
	/**
	 * Only one listener is held; appendButtonEventHandler replaces it.
	 */
	private CommJyNotfy m_CommEventHandlers;
	Thread m_Thread;
	public boolean m_bRun = true ;
	ConnectSocket m_ConnSocket;
	public PublicJyClass(int nConnKind)
	{
		m_ConnSocket = new ConnectSocket(CZZSystem.m_sConnectType ,true);//交易连接
		m_ConnSatae = TActionState.TConnectNone;	//TConnectNone未连接,TConnectFail连接失败,TConnectCancel取消连接中,TConnectConn已连接,TConnectOpen已打开连接
		m_ConnKind = nConnKind;
	}
	/**
	 * The config is asked for the next host, and the count restarted, only after two reconnect
	 * attempts or when there is no address yet; otherwise the current address is kept. Because
	 * ReConnect raises m_nReNum, the second reconnect in a row goes to another host.
	 */
	private String GetAddress()
	{
		//服务器重连两次,需要重新获取新服务器
		if(m_nReNum>=2||m_Address==null||m_Address.length()<=0){
			m_nReNum = 0;
			if(CZZSystem.mConfigWebSrv!=null){
				m_Address = CZZSystem.mConfigWebSrv.SetNextHost(m_Address,m_ConnKind);
			}
			TztLog.e("PublicJyClass", "GetNextAddress:"+m_Address+":"+m_ConnKind+":"+m_ConnSatae.ordinal());
		}
		return m_Address;
	}
	/**
	 * The port is read from config once, with 7778 as the second argument to CZZSystem.Getint, and
	 * kept until SetAddressPort replaces it.
	 */
	private int GetPort()
	{
		if(m_Port<=0){
			m_Port = CZZSystem.Getint(CZZSystem.mConfigWebSrv.m_sConfigJYPort,7778);
		}
		return m_Port;
	}
	public ConnectSocket GetSocket()
	{
		return m_ConnSocket;
	}
	/**
	 * HTTP mode never reports failure here; otherwise both a failed and a cancelled connection
	 * count.
	 */
	public boolean IsConnFail()//连接失败或手动取消连接
	{
		return !CZZSystem.IsHttp()
				&& (m_ConnSatae==TActionState.TConnectFail||m_ConnSatae==TActionState.TConnectCancel);
	}
	/**
	 * Closes the socket before pointing it at the new server and drops any half-received package.
	 * TConnectNone makes the run loop open the new connection on its next pass.
	 */
	public void SetAddressPort(String strAdd,int nPort)
	{
		m_Address = strAdd;
		m_Port = nPort;
		if(m_ConnSocket!=null){
			m_ConnSocket.close();//IP变化,释放连接
			m_ConnSocket.SetAddPort(strAdd, nPort);//设置连接服务器IP和端口
		}
		m_ConnSatae = TActionState.TConnectNone;
		m_pData = null;
		m_nCurPos = 0;
		m_lCountSize = 0;
	}
	/**
	 * Header matching and body assembly are reset together; if any of them stayed set, the next
	 * read would resume a package from the old stream.
	 */
	public void ClearSocketData()
	{
		m_bNewPackage = false;
		m_pHeadData = null;
		m_nHeadPos = 0;
		m_pData = null;
		m_nCurPos = 0;
		m_lCountSize = 0;
		if(m_ConnSocket!=null){
			m_ConnSocket.reset();
		}
	}
	public void start() throws NullPointerException
	{
		m_Thread = null;
		if(m_Thread==null){
			m_Thread = new Thread(this);//启动线程
			m_Thread.start();
		}
	}
	/**
	 * Polls every 10 ms: a cancelled connection idles, HTTP mode always reads, none connects,
	 * reconnect reconnects, and open or connected reads. TConnectFail does nothing until another
	 * call changes the state. An interrupt during a sleep switches the loop to reconnect.
	 */
	public void run()
	{	
		while(m_bRun)
		{
			try {
				if(m_ConnSatae==TActionState.TConnectCancel){
					Thread.sleep(100);
				}
				else if(CZZSystem.IsHttp()){
					OnRecievedData();
				}
				else if(m_ConnSatae==TActionState.TConnectNone){
					OnConnect();
				}
				else if(m_ConnSatae==TActionState.TConnectReconn){
					ReConnect(null,0);
				}
				else if(m_ConnSatae==TActionState.TConnectOpen||
					m_ConnSatae==TActionState.TConnectConn){
					OnRecievedData();
				}
				Thread.sleep(10);
			} catch (InterruptedException e) {
				m_ConnSatae = TActionState.TConnectReconn;
			}
		}
	}
	/**
	 * Builds the header from the marker bytes and then the four bytes of
	 * BytesClass.IntToBytes(nLen), and stamps the send time for the heartbeat check. If the write
	 * throws, the same header goes to ReConnect, which writes it again on the new connection so
	 * the caller's body still follows a header.
	 */
	public boolean WritePackageHead(int nLen) throws NullPointerException
	{
		boolean bRet = false;
		byte[] pData = new byte[6];
		try {
			pData[0] = m_pJyhead[0];
			pData[1] = m_pJyhead[1];
			byte[] ySend  = BytesClass.IntToBytes(nLen);
			pData[2] = ySend[0];
			pData[3] = ySend[1];
			pData[4] = ySend[2];
			pData[5] = ySend[3];
			GetSocket().writehead(pData, 0, pData.length);
			m_nSendDate = System.currentTimeMillis();
			return true;
		} catch (IOException e) {
			bRet = ReConnect(pData,pData.length);
		}
		return bRet;
	}
	/**
	 * Ends in TConnectCancel, which the run loop only sleeps through, so the connection stays
	 * closed until something sets another state.
	 */
	public void CloseConnect() throws NullPointerException
	{
		TztLog.e("PublicJyClass", "CloseConnect:"+m_ConnKind+":"+m_ConnSatae.ordinal());
		ClearSocketData();
		GetSocket().close();
		m_ConnSatae = TActionState.TConnectCancel;
	}
	/**
	 * Sends the Action=46 heartbeat right after opening and leaves the state at TConnectOpen;
	 * DealData moves it to TConnectConn when the server's first valid package arrives. With no
	 * address or a non-positive port it returns false and stays in TConnectNone, so the loop tries
	 * again. A failed open or heartbeat sets TConnectFail and asks the user whether to reconnect.
	 */
	public boolean OnConnect() throws NullPointerException
	{
		m_lCountSize = 0;
		m_nCurPos = 0;	
		m_pData = null;
		m_ConnSatae = TActionState.TConnectNone;
		boolean bOpen = false;
		String strURL = GetAddress();
		if(strURL!=null&&strURL.length()>0&&GetPort()>0){
			bOpen = OpenConnection(strURL,GetPort());//打开连接
			if(bOpen){
				TztLog.e("PublicJyClass", "OpenConnection:"+strURL+":"+m_ConnKind+":"+m_ConnSatae.ordinal());
				m_ConnSatae = TActionState.TConnectOpen;
				bOpen = InitConnect("","");//初始化连接
				if(bOpen){
					m_ConnSatae = TActionState.TConnectOpen;//等待下一步服务器的心跳包
				}
			}
			if(!bOpen){//连不上服务器
				m_ConnSatae = TActionState.TConnectFail;
				tztActivityManager.AfxMessageBox(null, "连接服务器失败,是否重新连接?", 2, TActionState.TActionConnNoConn);
			}
		}
		return bOpen;
	}
	public boolean ReConnect(byte[] pSendData,int nLen)
	{
		boolean bOpen = false;
		// In HTTP mode nothing is reopened and the result is true.
		if(CZZSystem.IsHttp()){
			bOpen = true;
		}
		else{
			try{
				long nCur = System.currentTimeMillis();//不用连接,太频繁
				// While a reconnect started less than 30 seconds ago is still flagged, this
				// returns true without touching the socket. Only a failure clears the flag, so a
				// success also blocks new attempts for 30 seconds.
				if(m_bOnReconnect&&(nCur-m_nReConnDate)<30000){
					return true;
				}
				tztActivityManager.StartProgress(null, "正在重新连接服务器,请稍候..", TActionState.TActionNone);
				m_nReConnDate = System.currentTimeMillis();
				m_nReNum++;
				// TConnectCancel keeps the run loop idle during the pause and the reopen.
				m_ConnSatae = TActionState.TConnectCancel;
				m_bOnReconnect = true;
				TztLog.e("PublicJyClass", "ReConnect:"+GetAddress()+":"+m_ConnKind+":"+m_ConnSatae.ordinal());
				Thread.sleep(ThreadSleep0);//休眠1S
				bOpen = OpenConnection(GetAddress(),GetPort());
				if(bOpen){
					try {
						// Only a six-byte array, as WritePackageHead passes, is treated as a
						// header to resend.
						if(pSendData!=null&&pSendData.length==6){
							GetSocket().writehead(pSendData, 0, 6);
						}
						//重新连上服务器
						m_ConnSatae = TActionState.TConnectConn;
						OnConnectSucess(true);
						bOpen = true;
					} catch (IOException e) {
					}
				}
			} catch (InterruptedException e) {
				bOpen = false;
			}
			if(!bOpen){//连不上服务器,弹出对话框,询问再次进行连接
				tztActivityManager.AfxMessageBox(null, "连接服务器失败,是否重新连接?", 2, TActionState.TActionConnNoConn);
				m_ConnSatae = TActionState.TConnectFail;
				m_bOnReconnect = false;
			}
		}
		return bOpen;
	}
	//打开连接
	public boolean OpenConnection(String Addr,int port) throws NullPointerException
	{
		ClearSocketData();
		return GetSocket().Connect(Addr,port);
	}
    // 初始化连接
	public boolean InitConnect(String userID, String userPwd){
		TztLog.e("PublicJyClass", "InitConnect:SendHeart true:"+m_ConnKind+":"+m_ConnSatae.ordinal());
		return SendData("Action=46\r\n",true);
	}
	public void SetPromptText(int nType, String string){
		
	}
	/**
	 * Returns -1 at end of stream.
	 */
	public byte ReadByte() throws NullPointerException {
		byte[] pData = new byte[1];
		int nRet = GetSocket().read(pData,0,1);
		if(nRet==-1){
			return -1;
		}
		return pData[0];
	}
	/**
	 * Returns the empty string unless exactly nLen bytes came in one read; the bytes are decoded
	 * with the platform default charset.
	 */
	public String ReadString(int nLen) throws NullPointerException {
		byte[] pData = new byte[nLen];
		int nRet = GetSocket().read(pData,0,nLen);
		if(nRet!=-1&&nRet==nLen){
			return (new String(pData));		
		}
		return "";
	}
	/**
	 * Little-endian: bytes 0x34, 0x12 give 0x1234 (4660), and end of stream gives -1.
	 */
	public short ReadShort() throws NullPointerException{

		byte[] pData = new byte[2];
		int nRet = GetSocket().read(pData,0,2);
		if(nRet==-1){
			return (short)-1;
		}
		int s0 = pData[0]&0xff;// 最低位 
		int s1 = pData[1]&0xff;// 次低位 
		return (short)((s1<<8)+s0);
	}
	/**
	 * Same little-endian order over four bytes: 01 00 00 00 gives 1.
	 */
	public int ReadInt() throws NullPointerException{

		byte[] pData = new byte[4];
		int nRet = GetSocket().read(pData,0,4);
		if(nRet==-1){
			//-1:网络断开
			return nRet;
		}
		int s0 = pData[0]&0xff;// 最低位 
		int s1 = pData[1]&0xff;// 次低位 
		int s2 = pData[2]&0xff;// 再次低位 
		int s3 = pData[3]&0xff;// 最高位 
		nRet = ((s3<<24)+(s2<<16)+(s1<<8)+s0);
		return nRet;
	}
	/**
	 * Encodes the text as GBK, so an empty string sends nothing and returns false. Heartbeat text
	 * is not logged.
	 */
	public boolean SendData(String pData,boolean bHeart)
	{
		boolean bRet=false;
		try {
			if(!bHeart){
				TztLog.e("JYSendData",pData);
			}
			byte[] pSend = pData.getBytes("GBK");
			if(pSend!=null&&pSend.length>0){
				bRet = SendData(pSend,pSend.length,bHeart);
				if(!bHeart&&bRet){
					TztLog.e("JYSendData","OK!");
					pSend = null;
				}
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}	
		return bRet;
	}
	public boolean SendData(String pData)
	{
		return SendData(pData,false);
	}
	public boolean SendData(byte[] pData,int nLen)
	{
		return SendData(pData,nLen,false);
	}
	/**
	 * The header carries nLen, but the body is written as the full array that BytesClass.RC4
	 * returns. The flush happens only in HTTP mode or when the state is neither TConnectFail nor
	 * TConnectNone. Otherwise, and when a non-heartbeat flush fails, the state becomes
	 * TConnectFail and the user is asked to reconnect. A failed heartbeat flush only returns
	 * false.
	 */
	public boolean SendData(byte[] pData,int nLen,boolean bHeart)
	{
		boolean bRet = false;
		try {
			WritePackageHead(nLen);
			pData = BytesClass.RC4(pData, nLen, "");//rc4加密
			GetSocket().write(pData, 0, pData.length);
			if(m_ConnSatae!=TActionState.TConnectFail&&m_ConnSatae!=TActionState.TConnectNone||CZZSystem.IsHttp()){//连接未失败
				if(GetSocket().flush()){
					bRet = true;
				}
				else if(!bHeart){
					tztActivityManager.AfxMessageBox(null, "服务器连接断开,重新连接服务器?", 2, TActionState.TActionConnNoConn);
					m_ConnSatae = TActionState.TConnectFail;
				}
			}
			else{
				tztActivityManager.AfxMessageBox(null, "服务器连接断开,重新连接服务器?", 2, TActionState.TActionConnNoConn);
				m_ConnSatae = TActionState.TConnectFail;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bRet;
	}
	//接收数据包包头
	public int ReadPackageHead()throws NullPointerException
	{
		try
		{
			int nLen = 0;
			if(CZZSystem.IsHttp()&&m_httpReceBuffer==null)
			{
				m_httpReceBuffer = new ByteArrayOutputStream();
			}
			if(m_pHeadData==null)
			{
				m_pHeadData = new byte[6];//数据类型2个,数据长度4个
				m_nHeadPos = 0;
				if(CZZSystem.IsHttp()&&m_httpReceBuffer!=null)
				{
					m_httpReceBuffer.reset();
				}
			}
			int nCurLen = 0;
			while(!m_bNewPackage)
			{
				if(nCurLen<=0)
				{
					nCurLen = GetSocket().available();
					if(nCurLen<=0)
					{
						GetSocket().reset();
						continue;
					}
				}
				if(nCurLen>0)
				{
					int nRead = GetSocket().read(m_pHeadData,m_nHeadPos,1);
					if(nRead<0)//连接已断开
						break;
					m_nHeadPos += nRead;
					if(CZZSystem.IsHttp())
					{
						m_httpReceBuffer.write(m_pHeadData,m_nHeadPos-1,1);
					}
					nCurLen--;
				}
				// Checks the collected bytes against the marker. i ends at the marker length on a
				// full match and at 0 on a mismatch; when only a matching prefix has arrived it
				// ends in between, and more bytes are read.
				if(m_nHeadPos>0&&m_pHeadData.length>=m_nHeadPos)
				{
					int i = 0;
					for(;i<m_nHeadPos&&i<m_pJyhead.length;i++)
					{
						if(m_pHeadData[i]==m_pJyhead[i])
						{
							continue;	
						}
						else
						{
							i = 0;
							break;
						}
					}
					if(i==m_pJyhead.length)
					{
						// The marker counts only if the four bytes before it are the blank line:
						// with i = 2 and nNum buffered bytes, bytes nNum-6 to nNum-3 must be CR LF
						// CR LF. Otherwise the buffer is dropped and the search restarts.
						if(CZZSystem.IsHttp())
						{
							byte[] HttpHead = m_httpReceBuffer.toByteArray();
							String strHttp = m_httpReceBuffer.toString();
							TztLog.e("HttpHead", strHttp);
							int nNum = HttpHead.length;
							if(nNum>i+4&&
								HttpHead[nNum-4-i]==m_pHttphead[0]&&
								HttpHead[nNum-3-i]==m_pHttphead[1]&&
								HttpHead[nNum-2-i]==m_pHttphead[2]&&
								HttpHead[nNum-1-i]==m_pHttphead[3])
							{
								m_bNewPackage = true;
								break;
							}
							else
							{
								m_nHeadPos = 0;
								m_pHeadData = new byte[6];
								m_httpReceBuffer.reset();
								continue;
							}
						}
						else
						{
							m_bNewPackage  = true;
							break;
						}
					}
					else if(i==0)
					{
						// On a mismatch everything shifts left by one byte, so leading junk is
						// dropped one position at a time until the marker lines up.
						for(i = 1;i<m_nHeadPos;i++)
						{
							m_pHeadData[i-1] = m_pHeadData[i];
						}
						m_nHeadPos-=1;
						m_pHeadData[m_nHeadPos] = 0;
					}
				}
			}
			if(m_bNewPackage)
			{
				// Reads the remaining length bytes; offset 2 of the header holds the body length.
				while(m_nHeadPos<6)
				{
					if(nCurLen<=0)
					{
						nCurLen = GetSocket().available();
						if(nCurLen<=0)
						{
							GetSocket().reset();
							continue;
						}
					}
					if(nCurLen>0)
					{
						int nRead = GetSocket().read(m_pHeadData,m_nHeadPos,1);
						if(nRead<0)//连接已断开
							break;
						m_nHeadPos += nRead;
						nCurLen--;
					}				
				}
				if(m_nHeadPos==6)
				{
					m_bNewPackage = false;
					m_nHeadPos = 0;
					nLen = BytesClass.BytesToInt(m_pHeadData, 2);
					//清除包头,准备下次接受包头
					m_pHeadData = null;
					return nLen;
				}
				else
				{
					// Fewer than six bytes means the stream ended, so the connection is reopened.
					m_pHeadData = null;
					m_bNewPackage = false;
					m_nHeadPos = 0;
					ReConnect(null,0);
				}
			}
			m_pHeadData = null;
			m_bNewPackage = false;
			m_nHeadPos = 0;
		}
		catch(NumberFormatException e)
		{
			m_pHeadData = null;
			m_bNewPackage = false;
			m_nHeadPos = 0;
			ReConnect(null,0);
			return 0;
		}
		return 0;
	}
	//接收到数据
	public void OnRecievedData() throws NullPointerException
	{
		//等待获取服务器发送数据
		int nLen = GetSocket().available();
		if(nLen<=0){
			GetSocket().reset();
			//交易连接接收过数据包后,检查是否需要发送心跳包
			if(m_nRecvDate>0&&CZZSystem.IsHttp()==false&&m_ConnKind==1){
				if(m_nSendDate==0){//之前没有发送过数据包
					m_nSendDate = System.currentTimeMillis();
					return;
				}
				long nCur = System.currentTimeMillis();
				if((nCur-m_nSendDate)>15000&&
					(nCur-m_nRecvDate)>15000){//发送和接收都超过15S,发送下心跳包
					InitConnect("","");
					return;
				}
			}
		}
		else{
			m_nRecvDate = System.currentTimeMillis();
		}
		if(nLen>6&&m_lCountSize==0){//读取包头
			m_lCountSize = ReadPackageHead();
			if(m_lCountSize>0){
				m_pData = new byte[m_lCountSize];
				if(m_pData==null){//内存过大
					SetPromptText(0, null);
					m_nCurPos = 0;
					m_lCountSize = 0;
					return;
				}
			}
			else{
				m_nCurPos = 0;
				m_lCountSize = 0;
			}
		}
		if(nLen>0&&m_lCountSize>0&&m_pData!=null){//读取内容
			// The available count was taken before the header was read, so six is subtracted. For
			// example, with 106 waiting and an 80-byte body, 80 are read; with a 200-byte body,
			// 100 are read now and the rest on later passes.
			if(m_nCurPos==0){
				if((nLen-6)>m_lCountSize){
					nLen = m_lCountSize;
				}
				else{
					nLen-=6;
				}
				if(nLen>0){
					nLen = GetSocket().read(m_pData,m_nCurPos,nLen);
				}
				if(nLen>0){
					m_nCurPos += nLen;
				}
			}
			else{
				// Later passes read only the bytes still missing, so the next package stays in the
				// socket.
				if(m_nCurPos+nLen>m_lCountSize){
					nLen = m_lCountSize-m_nCurPos;
				}
				if(nLen>0){
					nLen = GetSocket().read(m_pData,m_nCurPos,nLen);
				}
				if(nLen>0){
					m_nCurPos += nLen;
				}
			}
		}
		if(m_nCurPos>=m_lCountSize&&
			m_lCountSize>0&&
			m_nCurPos>0&&
			m_pData!=null)
		{
			SetPromptText(0, null);
			DealData(m_pData,m_lCountSize);
			//处理下一数据包
			m_pData = null;
			m_nCurPos = 0;
			m_lCountSize = 0;
		}
	}

	/**
	 * Both maps are cleared first. A grid block starts at "<GRID", its name runs up to '>', and it
	 * ends at "</name>"; its body is split on CRLF and stored under the lowercase name. Each line
	 * outside the blocks that has '=' after its first character gives a lowercase key and a value,
	 * and later duplicates overwrite earlier ones. For example,
	 * "a=1\r\n<GRID0>x|y\r\n1|2\r\n</GRID0>b=2" gives grid0 to [x|y, 1|2] and the values a=1 and
	 * b=2.
	 */
	public static void GetMapValue(String strSrc, Map<String, String[]> GridMap,Map<String, String> VlaueMap){
		int iSubBegin = 0;
		int iBegin = strSrc.indexOf("<GRID");
		int iGridb = -1;
		LinkedList<String> ValueList = new LinkedList<String>();
		if(GridMap!=null){
			GridMap.clear();
		}
		if(VlaueMap!=null){
			VlaueMap.clear();
		}
		int lCountSize = strSrc.length();
		while(iSubBegin<lCountSize){
			if(iBegin>=0){
				iGridb = strSrc.indexOf(">",iBegin);
			}
			if(iGridb<iSubBegin){//没有grid
				String strValue = strSrc.substring(iSubBegin);
				ValueList.add(strValue);
				break;
			}
			if(iGridb>iSubBegin){//grid前面的值
				String strValue = strSrc.substring(iSubBegin,iBegin);
				ValueList.add(strValue);
			}
			String strGrid = strSrc.substring(iBegin+1,iGridb);
			int iEnd = strSrc.indexOf("</"+strGrid+">",iGridb);
			if(iEnd<iSubBegin){//没有对称的grid
				String strValue = strSrc.substring(iSubBegin);
				ValueList.add(strValue);
				break;
			}
			if(GridMap!=null){
				iBegin = iBegin+strGrid.length()+2;
				String strGridValue = strSrc.substring(iBegin,iEnd);
				String[] ayGridValue = strGridValue.split("\r\n");
				GridMap.put(strGrid.toLowerCase(), ayGridValue);
			}
			// Skips past "</name>": the name length plus three characters for '<', '/' and '>'.
			iSubBegin = strGrid.length()+iEnd+3;//idlist</idlist>
			iBegin = strSrc.indexOf("<GRID",iSubBegin);
		}
		if(VlaueMap!=null){
			String[] ayValue = null;
			for(int i = 0;i<ValueList.size();i++){
				ayValue = CZZSystem.split(ValueList.get(i), "\r\n");//按行拆分
				for(int j = 0;j<ayValue.length;j++){
					String strKeyValue = ayValue[j];
					iBegin = strKeyValue.indexOf("=");
					if(iBegin<=0||iBegin>=strKeyValue.length()){
						continue;
					}
					VlaueMap.put(strKeyValue.substring(0,iBegin).toLowerCase(), strKeyValue.substring(iBegin+1));
				}
			}
		}
		
	}
	//处理下载数据
	public boolean DealData(byte[] pData, int lCountSize) 
	{
		TZTJYAnsData m_pJyAnsData = new TZTJYAnsData();
		if(!m_pJyAnsData.DealData(pData,lCountSize)){//处理数据包失败
			OnUpdateData(pData,null,lCountSize);
			return false;
		}
		m_ConnSatae = TActionState.TConnectConn;
		OnConnectSucess(true);
		if(!m_pJyAnsData.IsAction("46"))//非心跳包
		{
			return OnUpdateData(pData,m_pJyAnsData,lCountSize);
		}
		return true;
	}
	/**
	 * Replaces any current listener; null is ignored.
	 */
	public final void appendButtonEventHandler(CommJyNotfy handler) {  
		if (handler != null) {  
			m_CommEventHandlers = handler;
		}
	}  
	      
	/**
	 * Returns true when no listener was set or this one was removed, and false when a different
	 * listener is registered.
	 */
	public final boolean removeButtonEventHandler(CommJyNotfy handler) {  
		boolean ret = false;  
		if (m_CommEventHandlers == null) {  
			ret = true;  
		}  
		else if (m_CommEventHandlers == handler) {  
			m_CommEventHandlers = null;  
			ret = true;  
		}  
		return ret;  
	}  

	/**
	 * Without a listener the package is dropped and false is returned.
	 */
	public final boolean OnUpdateData(byte[] pData, TZTJYAnsData pJyAnsData, int nLen)
	{
		if (m_CommEventHandlers != null) {  
			return m_CommEventHandlers.OnUpdateData(pData, pJyAnsData, nLen);  
		}  
		return false;
	}
//通知连接成功
	public final void OnConnectSucess(boolean bSucess)
	{
		if (m_CommEventHandlers != null) {  
			m_CommEventHandlers.OnReconnect(bSucess);  
		}
	}
}
