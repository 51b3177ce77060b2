package com.briradex.stubs;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

/**
 * Stand-in for the brokerage's quote server, on 127.0.0.1. It speaks the client's binary
 * protocol: packages "2003" + int length (little-endian) + body; a request body is a 20-byte head
 * (type, index, operator, key, code, size, alignment), the primary code, then parameters; an
 * answer is a 16-byte head echoing type, index, key and code, then the payload. Every answer is
 * computed from QuoteData. Compound requests (0x8FFE) are answered part by part.
 */
public class QuoteServer {
	static final Charset GBK = Charset.forName("GBK");
	static final short RT_INITIALINFO = 0x0101, RT_LOGIN = 0x0102, RT_REALTIME = 0x0201, RT_TREND = 0x0301, RT_HISTREND = 0x0304,
			RT_TECHDATA_EX = 0x0407, RT_LIMITTICK = 0x0603, RT_TESTSRV = 0x0905, RT_AUTOPUSH = 0x0A01, RT_InfoDataTransmit = 0x0C0A,
			RT_REPORTSORT_Simple = 0x0D01, RT_REPORTSORT_Stock = 0x0D05, RT_WINCE_FIND = 0x0E01, RT_COMPASKDATA = (short) 0x8FFE;

	static QuoteServer m_pRunning = null;
	final QuoteData m_Data;

	/** The server of this process on nPort, started on first use. */
	public static synchronized QuoteServer Start(int nPort) throws IOException {
		if (m_pRunning == null)
			m_pRunning = new QuoteServer(nPort);
		return m_pRunning;
	}

	public QuoteServer(int nPort) throws IOException {
		m_Data = new QuoteData();
		Serve(new ServerSocket(nPort, 50, InetAddress.getByName("127.0.0.1")), pSocket -> new Session(pSocket).Run());
	}

	/** Accepts the connections of pServer, each served by pSession on a daemon thread of its own. */
	static void Serve(ServerSocket pServer, Consumer<Socket> pSession) {
		Thread pThread = new Thread(() -> {
			while (!pServer.isClosed()) {
				try {
					Socket pSocket = pServer.accept();
					Thread pServe = new Thread(() -> pSession.accept(pSocket));
					pServe.setDaemon(true);
					pServe.start();
				} catch (IOException e) {
				}
			}
		});
		pThread.setDaemon(true);
		pThread.start();
	}

	/** One client connection with its auto-push subscription. */
	class Session {
		final Socket m_Socket;
		OutputStream m_Out;
		final Set<String> m_aySubscribe = new LinkedHashSet<String>();
		byte m_nPushIndex = 0;

		Session(Socket pSocket) {
			m_Socket = pSocket;
		}

		void Run() {
			try {
				m_Out = m_Socket.getOutputStream();
				DataInputStream in = new DataInputStream(m_Socket.getInputStream());
				Thread pPush = new Thread(this::Push, "QuotePush");
				pPush.setDaemon(true);
				pPush.start();
				byte[] pHead = new byte[8];
				while (true) {
					in.readFully(pHead);
					if (pHead[0] != '2' || pHead[1] != '0' || pHead[2] != '0' || pHead[3] != '3')
						break;
					byte[] pBody = new byte[Le(pHead).getInt(4)];
					in.readFully(pBody);
					Dispatch(pBody);
				}
			} catch (IOException e) {
			} finally {
				try {
					m_Socket.close();
				} catch (IOException e) {
				}
			}
		}

		void Push() {
			while (!m_Socket.isClosed()) {
				try {
					Thread.sleep(5000);
					List<QuoteData.Stock> ayStock = Subscribed();
					if (!ayStock.isEmpty())
						Send(RT_AUTOPUSH, m_nPushIndex, 0, new byte[8], Records(ayStock, ayStock.size(), true));
				} catch (InterruptedException | IOException e) {
					return;
				}
			}
		}

		synchronized List<QuoteData.Stock> Subscribed() {
			List<QuoteData.Stock> ayStock = new ArrayList<QuoteData.Stock>();
			for (String strKey : m_aySubscribe) {
				QuoteData.Stock pStock = m_Data.Find(Short.parseShort(strKey.substring(0, strKey.indexOf(':'))), strKey.substring(strKey.indexOf(':') + 1));
				if (pStock != null)
					ayStock.add(pStock);
			}
			return ayStock;
		}

		void Dispatch(byte[] pBody) throws IOException {
			ByteBuffer b = Le(pBody);
			short nType = b.getShort(0);
			if (nType == RT_COMPASKDATA) {
				int nAsk = b.getShort(2), nPos = 4 + nAsk * 2;
				for (int i = 0; i < nAsk; i++) {
					int nLen = b.getShort(4 + i * 2);
					byte[] pPart = new byte[nLen];
					System.arraycopy(pBody, nPos, pPart, 0, nLen);
					Dispatch(pPart);
					nPos += nLen;
				}
				return;
			}
			if ((nType & 0xFF00) == 0x0100 && (nType & ~0x0070) == RT_LOGIN) {
				Send(RT_LOGIN, pBody[2], b.getInt(4), new byte[8], Ints(QuoteData.DateInt(java.time.LocalDate.now()), 0));
				return;
			}
			byte nIndex = pBody[2];
			int nKey = b.getInt(4);
			byte[] pCode = new byte[8];
			System.arraycopy(pBody, 8, pCode, 0, 8);
			byte[] pPayload = Answer(nType, b, pBody);
			Send(nType, nIndex, nKey, pCode, pPayload);
		}

		byte[] Answer(short nType, ByteBuffer b, byte[] pBody) {
			switch (nType) {
			case RT_TESTSRV:
				return Ints((int) (System.currentTimeMillis() / 1000));
			case RT_INITIALINFO:
				return InitInfo(pBody);
			case RT_WINCE_FIND:
				return Find(Code(pBody, 20));
			case RT_REALTIME: {
				List<QuoteData.Stock> ayStock = Stocks(pBody, 20, b.getShort(16));
				return Records(ayStock, ayStock.size(), true);
			}
			case RT_TREND:
			case RT_HISTREND:
				return Trend(Stock(pBody, 20), nType == RT_HISTREND ? b.getInt(28) : 0);
			case RT_LIMITTICK:
				return Ticks(Stock(pBody, 20), b.getShort(28));
			case RT_TECHDATA_EX:
				return Bars(Stock(pBody, 20), b.getShort(28), b.getShort(30));
			case RT_REPORTSORT_Simple:
				return Ranking(b.getShort(28), b.getShort(30), b.getShort(32), b.getShort(34), b.getShort(36) != 0);
			case RT_REPORTSORT_Stock: {
				List<QuoteData.Stock> ayStock = Stocks(pBody, 36, b.getShort(16) - 2);
				return Records(ayStock, ayStock.size(), false);
			}
			case RT_AUTOPUSH: {
				synchronized (this) {
					m_aySubscribe.clear();
					for (QuoteData.Stock pStock : Stocks(pBody, 20, b.getShort(16)))
						m_aySubscribe.add(pStock.m_nType + ":" + pStock.m_strCode);
					m_nPushIndex = pBody[2];
				}
				List<QuoteData.Stock> ayStock = Subscribed();
				return Records(ayStock, ayStock.size(), true);
			}
			case RT_InfoDataTransmit:
				return Info(Stock(pBody, 20), Text(pBody, 28));
			default:
				return new byte[4];
			}
		}

		synchronized void Send(short nType, byte nIndex, int nKey, byte[] pCode, byte[] pPayload) throws IOException {
			ByteBuffer b = Le(new byte[8 + 16 + pPayload.length]);
			b.put("2003".getBytes()).putInt(16 + pPayload.length).putShort(nType).put(nIndex).put((byte) 0).putInt(nKey).put(pCode).put(pPayload);
			m_Out.write(b.array());
			m_Out.flush();
		}
	}

	static ByteBuffer Le(byte[] pData) {
		return ByteBuffer.wrap(pData).order(ByteOrder.LITTLE_ENDIAN);
	}

	static byte[] Ints(int... ayValue) {
		ByteBuffer b = Le(new byte[ayValue.length * 4]);
		for (int n : ayValue)
			b.putInt(n);
		return b.array();
	}

	static String Text(byte[] pData, int nBegin) {
		int nEnd = nBegin;
		while (nEnd < pData.length && pData[nEnd] != 0)
			nEnd++;
		return new String(pData, nBegin, nEnd - nBegin, GBK);
	}

	static String[] Code(byte[] pData, int nBegin) {
		return new String[] { String.valueOf(Le(pData).getShort(nBegin)), Text(pData, nBegin + 2).substring(0, Math.min(6, Text(pData, nBegin + 2).length())) };
	}

	QuoteData.Stock Stock(byte[] pData, int nBegin) {
		String[] ayCode = Code(pData, nBegin);
		return m_Data.Find(Short.parseShort(ayCode[0]), ayCode[1]);
	}

	List<QuoteData.Stock> Stocks(byte[] pData, int nBegin, int nCount) {
		List<QuoteData.Stock> ayStock = new ArrayList<QuoteData.Stock>();
		for (int i = 0; i < nCount && nBegin + i * 8 + 8 <= pData.length; i++) {
			QuoteData.Stock pStock = Stock(pData, nBegin + i * 8);
			if (pStock != null)
				ayStock.add(pStock);
		}
		return ayStock;
	}

	static void PutCode(ByteBuffer b, QuoteData.Stock pStock) {
		byte[] pCode = new byte[6];
		byte[] pText = pStock.m_strCode.getBytes(GBK);
		System.arraycopy(pText, 0, pCode, 0, Math.min(6, pText.length));
		b.putShort(pStock.m_nType).put(pCode);
	}

	static void PutName(ByteBuffer b, QuoteData.Stock pStock) {
		byte[] pName = new byte[16];
		byte[] pText = pStock.m_strName.getBytes(GBK);
		System.arraycopy(pText, 0, pName, 0, Math.min(16, pText.length));
		b.put(pName);
	}

	/** The 32-byte stock record: name, code, previous close, five days' volume. */
	static void PutInitInfo(ByteBuffer b, QuoteData.Stock pStock) {
		PutName(b, pStock);
		PutCode(b, pStock);
		b.putInt(pStock.m_nPrevClose).putInt(pStock.m_nMinuteVol * 240 * 5);
	}

	byte[] InitInfo(byte[] pBody) {
		List<Short> ayMarket = new ArrayList<Short>();
		ByteBuffer in = Le(pBody);
		for (int nBegin = 20; nBegin + 8 <= pBody.length; nBegin += 8)
			ayMarket.add(in.getShort(nBegin));
		ByteBuffer b = Le(new byte[4 + ayMarket.size() * 4 + m_Data.m_ayStock.size() * 32]);
		b.putShort((short) ayMarket.size()).putShort((short) 0);
		for (short nMarket : ayMarket) {
			List<QuoteData.Stock> ayStock = new ArrayList<QuoteData.Stock>();
			for (QuoteData.Stock pStock : m_Data.m_ayStock)
				if (pStock.m_nType == nMarket)
					ayStock.add(pStock);
			b.putShort(nMarket).putShort((short) ayStock.size());
			for (QuoteData.Stock pStock : ayStock)
				PutInitInfo(b, pStock);
		}
		return java.util.Arrays.copyOf(b.array(), b.position());
	}

	/** Code prefix, or pinyin initials when the text starts with a letter. */
	byte[] Find(String[] ayCode) {
		String strKey = ayCode[1].toUpperCase();
		boolean bLetter = !strKey.isEmpty() && Character.isLetter(strKey.charAt(0));
		List<QuoteData.Stock> ayStock = new ArrayList<QuoteData.Stock>();
		for (QuoteData.Stock pStock : m_Data.m_ayStock)
			if (!strKey.isEmpty() && (bLetter ? pStock.m_strPinyin.startsWith(strKey) || pStock.m_strCode.startsWith(strKey) : pStock.m_strCode.startsWith(strKey)))
				ayStock.add(pStock);
		ByteBuffer b = Le(new byte[4 + ayStock.size() * 32]);
		b.putShort((short) ayStock.size()).putShort((short) 0);
		for (QuoteData.Stock pStock : ayStock)
			PutInitInfo(b, pStock);
		return b.array();
	}

	/** The 136-byte realtime record. */
	static void PutRealTime(ByteBuffer b, QuoteData.Stock pStock) {
		PutRealTime(b, pStock, 0);
	}

	/** The record of day nDate (yyyymmdd, 0 today): a past day's with its bar and the close before it. */
	static void PutRealTime(ByteBuffer b, QuoteData.Stock pStock, int nDate) {
		long[] ayToday = pStock.Today(nDate);
		PutCode(b, pStock);
		PutName(b, pStock);
		b.putInt((int) ayToday[6]).putInt((int) ayToday[0]).putInt((int) ayToday[1]).putInt((int) ayToday[2]).putInt((int) ayToday[3])
				.putInt((int) ayToday[4]).putFloat(ayToday[5]);
		boolean bLevels = !pStock.IsIndex() && !pStock.IsFund();
		int nNew = (int) ayToday[3], nTick = 10;
		for (int nSide = 0; nSide < 2; nSide++) {
			for (int i = 0; i < 5; i++)
				b.putInt(bLevels ? nNew + (nSide == 0 ? -(i + 1) : i + 1) * nTick : 0);
			for (int i = 0; i < 5; i++)
				b.putInt(bLevels ? pStock.m_nMinuteVol / 10 * (i + 1 + nSide) / 100 * 100 : 0);
		}
		b.putInt(QuoteData.POINTS - 1);
	}

	static byte[] Records(List<QuoteData.Stock> ayStock, int nTotal, boolean bRealTime) {
		ByteBuffer b = Le(new byte[4 + ayStock.size() * 136]);
		b.putShort((short) (bRealTime ? ayStock.size() : nTotal)).putShort((short) (bRealTime ? 0 : ayStock.size()));
		for (QuoteData.Stock pStock : ayStock)
			PutRealTime(b, pStock);
		return b.array();
	}

	/** The minute series of a day (nDate yyyymmdd, 0 today): price, average, volume per minute. */
	byte[] Trend(QuoteData.Stock pStock, int nDate) {
		if (pStock == null)
			return new byte[4];
		int[][] ayPoint = pStock.Minutes(nDate);
		ByteBuffer b = Le(new byte[136 + 4 + ayPoint.length * 12]);
		PutRealTime(b, pStock, nDate);
		b.putShort((short) QuoteData.POINTS).putShort((short) ayPoint.length);
		for (int[] pPoint : ayPoint)
			b.putInt(pPoint[0]).putInt(pPoint[1]).putInt(pPoint[2]);
		return b.array();
	}

	/** The last nCount minutes as ticks: time hhmmss, price, volume, 0 up 1 down 2 flat. */
	byte[] Ticks(QuoteData.Stock pStock, int nCount) {
		if (pStock == null)
			return new byte[4];
		int[][] ayPoint = pStock.Minutes(0);
		nCount = Math.max(0, Math.min(nCount, ayPoint.length));
		ByteBuffer b = Le(new byte[136 + 4 + nCount * 16]);
		PutRealTime(b, pStock);
		b.putShort((short) QuoteData.POINTS).putShort((short) nCount);
		for (int i = ayPoint.length - nCount; i < ayPoint.length; i++) {
			int nMinute = i <= 120 ? 570 + i : 780 + i - 120;
			int nPrev = i > 0 ? ayPoint[i - 1][0] : pStock.m_nPrevClose;
			b.putInt(nMinute / 60 * 10000 + nMinute % 60 * 100 + i % 60).putInt(ayPoint[i][0]).putInt(ayPoint[i][2])
					.putInt(ayPoint[i][0] > nPrev ? 0 : ayPoint[i][0] < nPrev ? 1 : 2);
		}
		return b.array();
	}

	/** Bars of a period, oldest first: day bars, or week and month bars made of them, or minute bars of today. */
	byte[] Bars(QuoteData.Stock pStock, short nPeriod, int nCount) {
		if (pStock == null)
			return new byte[4];
		List<int[]> ayBar = new ArrayList<int[]>();
		if (nPeriod == 0x30 || nPeriod == 0x40 || nPeriod == 0x50 || nPeriod == 0x60 || nPeriod == 0xC0) {
			int nMinutes = nPeriod == 0xC0 ? 1 : nPeriod == 0x30 ? 5 : nPeriod == 0x40 ? 15 : nPeriod == 0x50 ? 30 : 60;
			int[][] ayPoint = pStock.Minutes(0);
			int nToday = pStock.Days()[QuoteData.DAYS - 1][0] % 10000;
			for (int i = 1; i < ayPoint.length; i += nMinutes) {
				int[] pBar = { 0, ayPoint[i][0], ayPoint[i][0], ayPoint[i][0], 0, 0 };
				for (int j = i; j < Math.min(i + nMinutes, ayPoint.length); j++) {
					pBar[2] = Math.max(pBar[2], ayPoint[j][0]);
					pBar[3] = Math.min(pBar[3], ayPoint[j][0]);
					pBar[4] = ayPoint[j][0];
					pBar[5] += ayPoint[j][2];
					int nMinute = j <= 120 ? 570 + j : 780 + j - 120;
					pBar[0] = nToday * 10000 + nMinute / 60 * 100 + nMinute % 60;
				}
				ayBar.add(pBar);
			}
		} else {
			for (int[] pDay : pStock.Days()) {
				int nGroup = nPeriod == 0x80 ? java.time.LocalDate.of(pDay[0] / 10000, pDay[0] / 100 % 100, pDay[0] % 100)
						.get(java.time.temporal.IsoFields.WEEK_OF_WEEK_BASED_YEAR) + pDay[0] / 10000 * 100 : nPeriod == 0x90 ? pDay[0] / 100 : pDay[0];
				int[] pLast = ayBar.isEmpty() ? null : ayBar.get(ayBar.size() - 1);
				if (pLast != null && pLast[6] == nGroup) {
					pLast[0] = pDay[0];
					pLast[2] = Math.max(pLast[2], pDay[2]);
					pLast[3] = Math.min(pLast[3], pDay[3]);
					pLast[4] = pDay[4];
					pLast[5] += pDay[5];
				} else
					ayBar.add(new int[] { pDay[0], pDay[1], pDay[2], pDay[3], pDay[4], pDay[5], nGroup });
			}
		}
		List<int[]> ayShow = ayBar.subList(Math.max(0, ayBar.size() - Math.max(1, nCount)), ayBar.size());
		ByteBuffer b = Le(new byte[4 + ayShow.size() * 28]);
		b.putShort(nPeriod).putShort((short) ayShow.size());
		for (int[] pBar : ayShow)
			b.putInt(pBar[0]).putInt(pBar[1]).putInt(pBar[2]).putInt(pBar[3]).putInt(pBar[4]).putInt(pBar[5])
					.putFloat((float) pBar[5] * pBar[4] / pStock.m_nUnit);
		return b.array();
	}

	/** The value a ranking column sorts by (the report menu ids 1741-1752). */
	static double SortValue(QuoteData.Stock pStock, int nColumn) {
		long[] ayToday = pStock.Today();
		int[][] ayDay = pStock.Days();
		double dClose = pStock.m_nPrevClose, dNew = ayToday[3];
		switch (nColumn) {
		case 1742:
			return (ayToday[1] - ayToday[2]) / dClose;
		case 1743:
			return ayToday[4];
		case 1744:
			return ayToday[4] / Math.max(1.0, pStock.m_nMinuteVol * 240.0);
		case 1745:
			return ayToday[5];
		case 1746:
			return pStock.m_nMinuteVol == 0 ? 0 : (dNew - dClose) / dClose;
		case 1747:
			return pStock.m_lFloatShares == 0 ? 0 : ayToday[4] / (double) pStock.m_lFloatShares;
		case 1749:
			return dNew;
		case 1750:
			return dNew / ayDay[QuoteData.DAYS - 8][4];
		case 1751:
			return dNew + pStock.m_nDividend;
		case 1752:
			return dNew / ayDay[QuoteData.DAYS - 31][4];
		default:
			return (dNew - dClose) / dClose;
		}
	}

	/** A market's stocks sorted by a column, one page of them; a fund market without sub-type holds all funds. */
	byte[] Ranking(short nMarket, int nBegin, int nCount, int nColumn, boolean bAscending) {
		List<QuoteData.Stock> ayStock = new ArrayList<QuoteData.Stock>();
		for (QuoteData.Stock pStock : m_Data.m_ayStock)
			if (pStock.m_nType == nMarket || ((nMarket & 0x000F) == 0 && pStock.IsFund() && (pStock.m_nType & 0xFFF0) == nMarket))
				ayStock.add(pStock);
		Comparator<QuoteData.Stock> pOrder = Comparator.comparingDouble(pStock -> SortValue(pStock, nColumn));
		ayStock.sort(bAscending ? pOrder : pOrder.reversed());
		int nFrom = Math.max(0, Math.min(nBegin, ayStock.size()));
		return Records(ayStock.subList(nFrom, Math.min(ayStock.size(), nFrom + Math.max(0, nCount))), ayStock.size(), false);
	}

	/** F10 pages of a stock ("F10", "F10/n") and the market pages of an information menu. */
	byte[] Info(QuoteData.Stock pStock, String strID) {
		String strText;
		if (strID.equals("F10"))
			strText = pStock == null ? "" : "F10/1|公司概况\r\nF10/2|近期行情\r\n";
		else if (strID.startsWith("F10/") && pStock != null) {
			int[][] ayDay = pStock.Days();
			strText = strID.endsWith("/1") ? "名称:" + pStock.m_strName + "\r\n代码:" + pStock.m_strCode + "\r\n流通股本:" + pStock.m_lFloatShares + "股\r\n"
					: String.format("昨收:%.2f\r\n20日最高:%.2f\r\n20日最低:%.2f\r\n", (double) pStock.m_nPrevClose / pStock.m_nUnit,
							(double) java.util.Arrays.stream(ayDay, QuoteData.DAYS - 20, QuoteData.DAYS).mapToInt(p -> p[2]).max().getAsInt() / pStock.m_nUnit,
							(double) java.util.Arrays.stream(ayDay, QuoteData.DAYS - 20, QuoteData.DAYS).mapToInt(p -> p[3]).min().getAsInt() / pStock.m_nUnit);
		} else if (strID.indexOf('/') < 0)
			strText = strID + "/1|市场概况\r\n" + strID + "/2|涨幅居前\r\n";
		else if (strID.endsWith("/1")) {
			StringBuilder str = new StringBuilder();
			for (QuoteData.Stock pIndex : m_Data.m_ayStock)
				if (pIndex.IsIndex())
					str.append(pIndex.m_strName).append(':').append(String.format("%.2f", (double) pIndex.Today()[3] / pIndex.m_nUnit)).append("\r\n");
			strText = str.toString();
		} else {
			StringBuilder str = new StringBuilder();
			List<QuoteData.Stock> ayStock = new ArrayList<QuoteData.Stock>();
			for (QuoteData.Stock p : m_Data.m_ayStock)
				if (!p.IsIndex() && !p.IsFund())
					ayStock.add(p);
			ayStock.sort(Comparator.comparingDouble((QuoteData.Stock p) -> SortValue(p, 1741)).reversed());
			for (QuoteData.Stock p : ayStock.subList(0, Math.min(3, ayStock.size())))
				str.append(p.m_strName).append(String.format(":%+.2f%%\r\n", SortValue(p, 1741) * 100));
			strText = str.toString();
		}
		byte[] pText = (strText + "\0").getBytes(GBK);
		return pText;
	}
}
