package com.briradex.stubs;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the brokerage's trade and login server, on 127.0.0.1; both client channels use it.
 * Packages are short 2003 + int length (little-endian) + GBK "key=value\r\n" text (the link's RC4
 * runs with an empty key, which keeps the bytes). Answers carry Action, ReqNo, ErrorNo (below 0
 * a failure) and ErrorMsg, and <GRID0> rows for lists. A trade session belongs to its connection.
 * The data of trade.txt is kept in memory and changed by the requests; quote prices and fund net
 * values come from QuoteData. The system login and the activation code are a plain sign-in
 * stand-in.
 */
public class TradeServer {
	static final Charset GBK = Charset.forName("GBK");
	static final int RELOGIN = -10000;
	static TradeServer m_pRunning = null;

	final QuoteData m_Quote;
	final Map<String, List<String[]>> m_mapTable = new LinkedHashMap<String, List<String[]>>();
	final Map<String, String> m_mapPending = new HashMap<String, String>();	// mobile -> activation code
	final List<String[]> m_ayFlow = new ArrayList<String[]>();	// account, date, time, kind, bank, currency, amount
	int m_nNextContact = 2000;

	/** The server of this process on nPort, started on first use. */
	public static synchronized TradeServer Start(int nPort) throws IOException {
		if (m_pRunning == null)
			m_pRunning = new TradeServer(nPort);
		return m_pRunning;
	}

	public TradeServer(int nPort) throws IOException {
		m_Quote = new QuoteData();
		BufferedReader in = new BufferedReader(new InputStreamReader(TradeServer.class.getResourceAsStream("trade.txt"), StandardCharsets.UTF_8));
		for (String strLine; (strLine = in.readLine()) != null;) {
			if (strLine.startsWith("#") || strLine.indexOf('=') < 0)
				continue;
			String strTable = strLine.substring(0, strLine.indexOf('='));
			m_mapTable.computeIfAbsent(strTable, k -> new ArrayList<String[]>()).add(strLine.substring(strTable.length() + 1).split(",", -1));
		}
		in.close();
		Table("cash").replaceAll(p -> new String[] { p[0], p[1], p[2], p[3], "0.00" });	// frozen money
		Table("order").replaceAll(p -> new String[] { p[0], p[1], p[2], p[3], p[4], p[5], p[6], p[7], "正常" });
		for (String[] pOrder : Table("order"))
			if (Left(pOrder) > 0 && pOrder[3].equals("1"))
				Freeze(pOrder[0], "RMB", Double.parseDouble(pOrder[4]) * Left(pOrder));
		QuoteServer.Serve(new ServerSocket(nPort, 50, InetAddress.getByName("127.0.0.1")), pSocket -> new Session(pSocket).Run());
	}

	List<String[]> Table(String strName) {
		return m_mapTable.computeIfAbsent(strName, k -> new ArrayList<String[]>());
	}

	/** The first row of a table whose columns match the pairs (column, value). */
	String[] Row(String strTable, Object... ayMatch) {
		for (String[] pRow : Table(strTable)) {
			boolean bMatch = true;
			for (int i = 0; i < ayMatch.length; i += 2)
				bMatch &= pRow[(Integer) ayMatch[i]].equals(ayMatch[i + 1]);
			if (bMatch)
				return pRow;
		}
		return null;
	}

	List<String[]> Rows(String strTable, int nColumn, String strValue) {
		List<String[]> ayRow = new ArrayList<String[]>();
		for (String[] pRow : Table(strTable))
			if (pRow[nColumn].equals(strValue))
				ayRow.add(pRow);
		return ayRow;
	}

	/** The quantity of an order still open: neither filled nor withdrawn. */
	static int Left(String[] pOrder) {
		return pOrder[8].equals("正常") ? Integer.parseInt(pOrder[5]) - Integer.parseInt(pOrder[6]) : 0;
	}

	void Freeze(String strAccount, String strMoney, double dAmount) {
		String[] pCash = Row("cash", 0, strAccount, 1, strMoney);
		if (pCash != null)
			pCash[4] = Money(Double.parseDouble(pCash[4]) + dAmount);
	}

	static String Money(double dValue) {
		return String.format("%.2f", dValue);
	}

	static String Date(String strDaysBefore) {
		LocalDate pDay = LocalDate.now().minusDays(Integer.parseInt(strDaysBefore));
		return String.valueOf(pDay.getYear() * 10000 + pDay.getMonthValue() * 100 + pDay.getDayOfMonth());
	}

	QuoteData.Stock Quote(String strCode) {
		for (QuoteData.Stock pStock : m_Quote.m_ayStock)
			if (pStock.m_strCode.equals(strCode) && !pStock.IsIndex())
				return pStock;
		return null;
	}

	double Price(String strCode) {
		QuoteData.Stock pStock = Quote(strCode);
		return pStock == null ? 0 : (double) pStock.Today()[3] / pStock.m_nUnit;
	}

	String Name(String strCode) {
		QuoteData.Stock pStock = Quote(strCode);
		return pStock == null ? strCode : pStock.m_strName;
	}

	/** An answer being written. */
	static class Ans {
		final StringBuilder m_str = new StringBuilder();

		Ans(Map<String, String> mapReq, int nError, String strMsg) {
			Put("Action", mapReq.get("action")).Put("ReqNo", mapReq.getOrDefault("reqno", "")).Put("ErrorNo", nError).Put("ErrorMsg", strMsg);
		}

		Ans Put(String strName, Object pValue) {
			m_str.append(strName).append('=').append(pValue).append("\r\n");
			return this;
		}

		/** Rows as "a|b|" lines; the title row only when bTitle. */
		Ans Grid(String[] ayTitle, List<String[]> ayRow, boolean bTitle) {
			m_str.append("<GRID0>");
			if (bTitle)
				m_str.append(String.join("|", ayTitle)).append("|\r\n");
			for (String[] pRow : ayRow)
				m_str.append(String.join("|", pRow)).append("|\r\n");
			m_str.append("</GRID0>");
			return this;
		}

		/**
		 * One page of a query in the client's numbering: row 0 is the title row and row k record
		 * k; StartPos gives the first row, MaxCount the rows of a page, and the answer's MaxCount
		 * counts the title row too, so the client's last-page check reaches the last record.
		 */
		Ans Page(Map<String, String> mapReq, String[] ayTitle, List<String[]> ayRow) {
			int nStart = Math.max(0, Integer.parseInt(mapReq.getOrDefault("startpos", "0")));
			int nCount = Math.max(0, Integer.parseInt(mapReq.getOrDefault("maxcount", "20")));
			Put("MaxCount", ayRow.size() + 1).Put("DrawFirstCol", 0);
			int nFirst = Math.min(ayRow.size(), Math.max(nStart, 1) - 1);
			return Grid(ayTitle, ayRow.subList(nFirst, Math.min(ayRow.size(), Math.max(nFirst, nStart + nCount - 1))), nStart == 0);
		}
	}

	class Session {
		final Socket m_Socket;
		String[] m_pAccount = null;	// the account row of the trade login on this connection
		String m_strToken = "";

		Session(Socket pSocket) {
			m_Socket = pSocket;
		}

		void Run() {
			try {
				DataInputStream in = new DataInputStream(m_Socket.getInputStream());
				OutputStream out = m_Socket.getOutputStream();
				byte[] pHead = new byte[6];
				while (true) {
					in.readFully(pHead);
					ByteBuffer b = ByteBuffer.wrap(pHead).order(ByteOrder.LITTLE_ENDIAN);
					if (b.getShort(0) != 2003)
						break;
					byte[] pBody = new byte[b.getInt(2)];
					in.readFully(pBody);
					Map<String, String> mapReq = new HashMap<String, String>();
					for (String strLine : new String(pBody, GBK).split("\r\n"))
						if (strLine.indexOf('=') > 0)
							mapReq.put(strLine.substring(0, strLine.indexOf('=')).toLowerCase(), strLine.substring(strLine.indexOf('=') + 1));
					String strAns;
					synchronized (TradeServer.this) {
						strAns = Answer(mapReq);
					}
					byte[] pAns = strAns.getBytes(GBK);
					ByteBuffer pOut = ByteBuffer.allocate(6 + pAns.length).order(ByteOrder.LITTLE_ENDIAN);
					pOut.putShort((short) 2003).putInt(pAns.length).put(pAns);
					out.write(pOut.array());
					out.flush();
				}
			} catch (IOException e) {
			} finally {
				try {
					m_Socket.close();
				} catch (IOException e) {
				}
			}
		}

		String Answer(Map<String, String> mapReq) {
			String strAction = mapReq.getOrDefault("action", "");
			if (strAction.equals("46"))
				return "Action=46\r\nErrorNo=0\r\n";
			String strMobile = mapReq.getOrDefault("mobilecode", "");
			Ans pAns = System(strAction, strMobile, mapReq);
			if (pAns != null)
				return pAns.m_str.toString();
			if (strAction.equals("4018") || (strAction.equals("9011") && m_pAccount == null && mapReq.containsKey("zjaccount"))) {
				// 紫金: the zijin account of the request, with or without a trade login
				String[] pZj = Row("account", 0, mapReq.getOrDefault("zjaccount", ""));
				if (pZj == null || (strAction.equals("4018") && !pZj[5].equals(mapReq.get("zjpassword"))))
					return new Ans(mapReq, -1, "资金账号或密码错误").m_str.toString();
				return Trade(strAction, pZj, mapReq).m_str.toString();
			}
			if (m_pAccount == null || !m_strToken.equals(mapReq.get("token")))
				return new Ans(mapReq, RELOGIN, "请重新登录交易").m_str.toString();
			return Trade(strAction, m_pAccount, mapReq).m_str.toString();
		}

		/** The requests that need no trade login; null for the others. */
		Ans System(String strAction, String strMobile, Map<String, String> mapReq) {
			String[] pUser = Row("user", 0, strMobile);
			switch (strAction) {
			case "9001": {
				if (!strMobile.matches("1[0-9]{10}"))
					return new Ans(mapReq, -1, "手机号码错误");
				String strCode = new StringBuilder(strMobile.substring(5)).reverse().toString();
				m_mapPending.put(strMobile, strCode);
				return new Ans(mapReq, 0, "激活码已发送:" + strCode);
			}
			case "9002": {
				boolean bOptype1 = "1".equals(mapReq.get("loginoptype"));
				if (!strMobile.matches("1[0-9]{10}"))
					return new Ans(mapReq, -1, "手机号码错误");
				if (bOptype1 && !mapReq.getOrDefault("activation", "").equals(m_mapPending.get(strMobile))
						&& (pUser == null || !pUser[1].equals(mapReq.get("checkkey"))))
					return new Ans(mapReq, -1, "激活码错误");
				if (pUser == null)
					Table("user").add(pUser = new String[] { strMobile, strMobile.substring(5) });
				return new Ans(mapReq, 0, "").Put("Password", pUser[1]);
			}
			case "9003":
				if (pUser == null || !pUser[1].equals(mapReq.get("password")))
					return new Ans(mapReq, -1, "手机号码或密码错误");
				return new Ans(mapReq, 0, "").Put("Password", pUser[1]);
			case "9004":
				if (!strMobile.matches("1[0-9]{10}") || pUser != null)
					return new Ans(mapReq, -1, pUser != null ? "该手机号码已经注册" : "手机号码错误");
				Table("user").add(new String[] { strMobile, strMobile.substring(5) });
				return new Ans(mapReq, 0, "注册成功,密码:" + strMobile.substring(5));
			case "9005": {
				List<String[]> ayRow = new ArrayList<String[]>();
				for (String[] pAccount : Rows("account", 3, strMobile)) {
					String[] pBranch = Row("branch", 1, pAccount[2]);
					ayRow.add(new String[] { pAccount[0], pAccount[1], pAccount[2], pBranch[2], pBranch[3] });
				}
				return new Ans(mapReq, 0, "").Grid(null, ayRow, false);
			}
			case "9006":
				return JYLogin(strMobile, mapReq);
			case "9007": {
				String[] pAccount = Row("account", 0, mapReq.get("account"), 3, strMobile);
				if (pAccount == null)
					return new Ans(mapReq, -1, "没有该账号");
				pAccount[3] = "";
				return new Ans(mapReq, 0, "删除成功");
			}
			case "9008":
				return new Ans(mapReq, 0, "").Grid(null, Table("broker"), false);
			case "9009": {
				List<String[]> ayRow = new ArrayList<String[]>();
				String strComPwd = "0";
				for (String[] pBranch : Rows("branch", 0, mapReq.getOrDefault("cellindex", ""))) {
					ayRow.add(new String[] { pBranch[1], pBranch[2] });
					strComPwd = pBranch[3].equals("1") ? "1" : strComPwd;
				}
				return new Ans(mapReq, 0, "").Put("accounttype", "ZJACCOUNT|资金账号|SHACCOUNT|上海股东|SZACCOUNT|深圳股东").Put("ComPassword", strComPwd).Grid(null, ayRow, false);
			}
			case "9010": {
				String[] pAccount = Row("account", 0, mapReq.get("account"), 1, mapReq.get("accounttype"), 2, mapReq.get("cellindex"), 4, mapReq.get("password"));
				if (pAccount == null || Row("branch", 1, mapReq.get("cellindex"), 3, "1") != null && !pAccount[7].equals(mapReq.get("compassword")))
					return new Ans(mapReq, -1, "账号或密码错误");
				pAccount[3] = strMobile;
				return new Ans(mapReq, 0, "添加成功");
			}
			case "9011":
				if (!"65280".equals(mapReq.get("pwdtype")))
					return null;
				if (pUser == null || !pUser[1].equals(mapReq.get("oldpassword")))
					return new Ans(mapReq, -1, "原密码错误");
				pUser[1] = mapReq.getOrDefault("newpassword", "");
				return new Ans(mapReq, 0, "软件密码修改成功");
			default:
				return null;
			}
		}

		/** ZJACCOUNT logs in with the fund account alone; other types must match the branch too. */
		Ans JYLogin(String strMobile, Map<String, String> mapReq) {
			String strType = mapReq.getOrDefault("accounttype", "");
			String[] pAccount = strType.equals("ZJACCOUNT") ? Row("account", 0, mapReq.get("account"), 1, strType)
					: Row("account", 0, mapReq.get("account"), 1, strType, 2, mapReq.get("cellindex"));
			if (pAccount == null || !pAccount[4].equals(mapReq.get("password")))
				return new Ans(mapReq, -1, "账号或密码错误");
			String[] pBranch = Row("branch", 1, pAccount[2]);
			if (pBranch[3].equals("1") && !pAccount[7].equals(mapReq.get("compassword")))
				return new Ans(mapReq, -1, "通讯密码错误");
			m_pAccount = pAccount;
			m_strToken = Integer.toHexString((pAccount[0] + System.nanoTime()).hashCode());
			List<String[]> ayRow = new ArrayList<String[]>();
			for (String[] pBank : Rows("bank", 0, pAccount[0])) {
				String[] pCash = Row("cash", 0, pAccount[0], 1, pBank[3]);
				ayRow.add(new String[] { pBank[1], pBank[2], pBank[3], pCash == null ? pBank[3] : pCash[2], pBank[4] });
			}
			return new Ans(mapReq, 0, "").Put("Token", m_strToken).Grid(new String[] { "银行代码", "银行名称", "币种代码", "币种名称", "银行密码" }, ayRow, true);
		}

		Ans Trade(String strAction, String[] pAccount, Map<String, String> mapReq) {
			String strAccount = pAccount[0];
			switch (strAction) {
			case "9011": {
				int nType = Integer.parseInt(mapReq.getOrDefault("pwdtype", "0")) & 0xFF;
				int nColumn = nType == 1 ? 5 : nType == 2 ? 4 : nType == 4 ? 6 : -1;
				if (nColumn < 0 || !pAccount[nColumn].equals(mapReq.get("oldpassword")))
					return new Ans(mapReq, -1, "原密码错误");
				pAccount[nColumn] = mapReq.getOrDefault("newpassword", "");
				return new Ans(mapReq, 0, "密码修改成功");
			}
			case "13": {
				if (!pAccount[4].equals(mapReq.get("password")))
					return new Ans(mapReq, -1, "密码错误");
				String strDirection = mapReq.getOrDefault("direction", "0");
				if (strDirection.equals("1")) {
					String[] ayField = { "mobileno", "email", "state", "city", "street" };
					int[] ayColumn = { 3, 9, 10, 11, 12 };
					for (int i = 0; i < ayField.length; i++)
						pAccount[ayColumn[i]] = mapReq.getOrDefault(ayField[i], pAccount[ayColumn[i]]);
					return new Ans(mapReq, 0, "修改成功").Put("Direction", 1);
				}
				return new Ans(mapReq, 0, "").Put("Direction", strDirection).Put("userName", pAccount[8]).Put("mobileNo", pAccount[3])
						.Put("email", pAccount[9]).Put("state", pAccount[10]).Put("city", pAccount[11]).Put("street", pAccount[12]);
			}
			case "9012":
				return Withdraw(strAccount, mapReq);
			case "9013":
			case "9014":
			case "9015":
				return Transfer(strAction, pAccount, mapReq);
			case "9016": {
				String[] pHolding = Row("holding", 0, strAccount, 1, mapReq.getOrDefault("fundcode", ""));
				String[] pFund = Row("fund", 0, mapReq.getOrDefault("fundcode", ""));
				int nType = Integer.parseInt(mapReq.getOrDefault("fhtype", "-1"));
				if (pHolding == null || pFund == null || !pFund[2].equals(mapReq.get("jjgsdm")) || nType < 0 || nType > 1)
					return new Ans(mapReq, -1, "没有该基金或分红方式错误");
				pHolding[3] = String.valueOf(nType);
				return new Ans(mapReq, 0, "分红方式已修改为" + (nType == 0 ? "红利再投资" : "现金分红"));
			}
			case "9017": {
				String strCompany = mapReq.getOrDefault("jjgsdm", "");
				String strTa = mapReq.getOrDefault("jjtadm", "");
				boolean bNamed = "1".equals(mapReq.get("actionin"));
				if (Row("company", 0, strCompany) == null || Row("fundaccount", 0, strAccount, 1, strCompany) != null)
					return new Ans(mapReq, -1, "基金公司错误或已经开户");
				if (bNamed && strTa.isEmpty())
					return new Ans(mapReq, -1, "请输入基金账号");
				String strNew = bNamed ? strTa : strCompany + "0" + strAccount;
				Table("fundaccount").add(new String[] { strAccount, strCompany, strNew });
				return new Ans(mapReq, 0, "开户成功,基金账号:" + strNew);
			}
			case "9018": {	// fund info for an order: 1 subscribe, 2 purchase, 3 redeem
				String[] pFund = Row("fund", 0, mapReq.getOrDefault("fundcode", ""));
				if (pFund == null)
					return new Ans(mapReq, -1, "没有该基金");
				String[] pHolding = Row("holding", 0, strAccount, 1, pFund[0]);
				return new Ans(mapReq, 0, "").Put("FundName", pFund[1]).Put("Status", "正常").Put("NetValue", String.format("%.4f", Price(pFund[0])))
						.Put("Usable", "3".equals(mapReq.get("kind")) ? (pHolding == null ? "0" : pHolding[2]) : Money(Usable(strAccount)));
			}
			case "9019":
			case "9020":
			case "9021":
				return FundOrder(strAction, strAccount, mapReq);
			case "9022":	// what can be bought or sold: 1 buy, 2 sell
				return new Ans(mapReq, 0, "").Put("Amount", "2".equals(mapReq.get("direction")) ? Sellable(strAccount, mapReq.getOrDefault("stockcode", ""))
						: (int) (Usable(strAccount) / Math.max(0.01, Double.parseDouble(mapReq.getOrDefault("price", "0"))) / 100) * 100);
			case "9023":
				return Order(strAccount, mapReq);
			default:
				return Query(strAction, strAccount, mapReq);
			}
		}

		/** RMB not frozen by open buy orders. */
		double Usable(String strAccount) {
			String[] pCash = Row("cash", 0, strAccount, 1, "RMB");
			return pCash == null ? 0 : Double.parseDouble(pCash[3]) - Double.parseDouble(pCash[4]);
		}

		/** The shares of a position not held back by open sell orders. */
		int Sellable(String strAccount, String strCode) {
			String[] pPosition = Row("position", 0, strAccount, 1, strCode);
			int nSellable = pPosition == null ? 0 : Integer.parseInt(pPosition[2]);
			for (String[] pOrder : Rows("order", 0, strAccount))
				if (pOrder[2].equals(strCode) && pOrder[3].equals("2"))
					nSellable -= Left(pOrder);
			return nSellable;
		}

		Ans Order(String strAccount, Map<String, String> mapReq) {
			String strCode = mapReq.getOrDefault("stockcode", "");
			boolean bBuy = !"2".equals(mapReq.get("direction"));
			double dPrice = Double.parseDouble(mapReq.getOrDefault("price", "0"));
			int nAmount = Integer.parseInt(mapReq.getOrDefault("amount", "0"));
			if (Quote(strCode) == null || dPrice <= 0 || nAmount <= 0 || (bBuy && nAmount % 100 != 0))
				return new Ans(mapReq, -1, "委托代码、价格或数量错误");
			if (bBuy ? dPrice * nAmount > Usable(strAccount) + 0.005 : nAmount > Sellable(strAccount, strCode))
				return new Ans(mapReq, -1, bBuy ? "可用资金不足" : "可卖数量不足");
			String strContact = String.valueOf(m_nNextContact++);
			Table("order").add(new String[] { strAccount, strContact, strCode, bBuy ? "1" : "2", Money(dPrice), String.valueOf(nAmount), "0", "0", "正常" });
			if (bBuy)
				Freeze(strAccount, "RMB", dPrice * nAmount);
			return new Ans(mapReq, 0, "委托成功,合同号:" + strContact);
		}

		/** Subscribe and purchase pay money for shares at the net value; redeem pays shares back. */
		Ans FundOrder(String strAction, String strAccount, Map<String, String> mapReq) {
			String strCode = mapReq.getOrDefault("fundcode", "");
			double dNav = Price(strCode), dAmount = Double.parseDouble(mapReq.getOrDefault("amount", "0"));
			String[] pFund = Row("fund", 0, strCode), pCash = Row("cash", 0, strAccount, 1, "RMB");
			String[] pHolding = Row("holding", 0, strAccount, 1, strCode);
			if (pFund == null || dNav <= 0 || dAmount <= 0 || pCash == null)
				return new Ans(mapReq, -1, "基金代码或金额错误");
			if (strAction.equals("9021")) {
				if (pHolding == null || dAmount > Integer.parseInt(pHolding[2]))
					return new Ans(mapReq, -1, "可赎回份额不足");
				pHolding[2] = String.valueOf(Integer.parseInt(pHolding[2]) - (int) dAmount);
				pCash[3] = Money(Double.parseDouble(pCash[3]) + (int) dAmount * dNav);
				return new Ans(mapReq, 0, "赎回成功,份额:" + (int) dAmount);
			}
			if (dAmount > Usable(strAccount) + 0.005)
				return new Ans(mapReq, -1, "可用资金不足");
			if (pHolding == null)
				Table("holding").add(pHolding = new String[] { strAccount, strCode, "0", "0" });
			pCash[3] = Money(Double.parseDouble(pCash[3]) - dAmount);
			pHolding[2] = String.valueOf(Integer.parseInt(pHolding[2]) + (int) (dAmount / dNav));
			return new Ans(mapReq, 0, (strAction.equals("9019") ? "认购" : "申购") + "成功,份额:" + (int) (dAmount / dNav));
		}

		Ans Withdraw(String strAccount, Map<String, String> mapReq) {
			String[] ayContact = mapReq.getOrDefault("contactid", "").split("\\|");
			int nDone = 0;
			for (String strContact : ayContact) {
				String[] pOrder = Row("order", 0, strAccount, 1, strContact);
				if (pOrder == null || Left(pOrder) <= 0)
					return new Ans(mapReq, -1, "委托" + strContact + "不能撤单");
				if (pOrder[3].equals("1"))
					Freeze(strAccount, "RMB", -Double.parseDouble(pOrder[4]) * Left(pOrder));
				pOrder[8] = "已撤";
				nDone++;
			}
			return new Ans(mapReq, 0, "撤单成功" + nDone + "笔");
		}

		Ans Transfer(String strAction, String[] pAccount, Map<String, String> mapReq) {
			String[] pBank = Row("bank", 0, pAccount[0], 1, mapReq.getOrDefault("bankcode", ""));
			if (pBank == null)
				return new Ans(mapReq, -1, "没有该银行");
			if (!strAction.equals("9014") && pBank[4].equals("1") && !pBank[5].equals(mapReq.get("bankpassword")))
				return new Ans(mapReq, -1, "银行密码错误");
			if (strAction.equals("9015"))
				return new Ans(mapReq, 0, "银行余额:" + pBank[6] + "元");
			if (strAction.equals("9014") && !pAccount[5].equals(mapReq.get("dealerpassword")))
				return new Ans(mapReq, -1, "资金密码错误");
			double dAmount = Double.parseDouble(mapReq.getOrDefault("amount", "0"));
			String[] pCash = Row("cash", 0, pAccount[0], 1, pBank[3]);
			double dFrozen = Double.parseDouble(pCash[4]);
			boolean bIn = strAction.equals("9013");
			if (dAmount <= 0 || (bIn ? Double.parseDouble(pBank[6]) : Double.parseDouble(pCash[3]) - dFrozen) < dAmount)
				return new Ans(mapReq, -1, "余额不足");
			pBank[6] = Money(Double.parseDouble(pBank[6]) + (bIn ? -dAmount : dAmount));
			pCash[3] = Money(Double.parseDouble(pCash[3]) + (bIn ? dAmount : -dAmount));
			m_ayFlow.add(new String[] { pAccount[0], Date("0"), LocalTime.now().withNano(0).toString(), bIn ? "银行转证券" : "证券转银行",
					pBank[2], pCash[2], Money(dAmount), "成功" });
			return new Ans(mapReq, 0, "转账成功");
		}

		/** The query of a screen kind (152 withdrawable orders, 127 transfers) over the account's data. */
		Ans Query(String strAction, String strAccount, Map<String, String> mapReq) {
			String strBegin = mapReq.getOrDefault("begindate", "0"), strEnd = mapReq.getOrDefault("enddate", "0");
			List<String[]> ayRow = new ArrayList<String[]>();
			Ans pAns = new Ans(mapReq, 0, "");
			String[] ayTitle;
			switch (strAction) {
			case "152":
			case "3825":
				ayTitle = new String[] { "委托编号", "证券代码", "证券名称", "买卖", "委托价格", "委托数量", "成交数量", "状态", "可撤", "股东账号" };
				for (String[] p : Rows("order", 0, strAccount))
					if (p[7].equals("0") && (strAction.equals("3825") || Left(p) > 0))
						ayRow.add(new String[] { p[1], p[2], Name(p[2]), p[3].equals("1") ? "买入" : "卖出", p[4], p[5], p[6], p[8],
								Left(p) > 0 ? "1" : "0", strAccount });
				pAns.Put("ContactIndex", 0).Put("StockIndex", 1).Put("DrawIndex", 8).Put("AccountIndex", 9);
				break;
			case "3821":
				ayTitle = new String[] { "币种", "余额", "可用", "冻结" };
				for (String[] p : Rows("cash", 0, strAccount))
					ayRow.add(new String[] { p[2], p[3], Money(Double.parseDouble(p[3]) - Double.parseDouble(p[4])), p[4] });
				break;
			case "3822":
				ayTitle = new String[] { "证券代码", "证券名称", "股份余额", "可用数量", "成本价", "当前价", "盈亏" };
				for (String[] p : Rows("position", 0, strAccount)) {
					double dProfit = (Price(p[1]) - Double.parseDouble(p[3])) * Integer.parseInt(p[2]);
					ayRow.add(new String[] { p[1], Name(p[1]), p[2], String.valueOf(Sellable(strAccount, p[1])), p[3], Money(Price(p[1])), Math.abs(dProfit) < 0.005 ? "0" : String.format("%+.2f", dProfit) });
				}
				pAns.Put("StockIndex", 0).Put("StockNameIndex", 1);
				break;
			case "3824":
			case "3829":
				ayTitle = new String[] { "成交日期", "证券代码", "证券名称", "买卖", "成交价格", "成交数量", "成交金额" };
				for (String[] p : Rows("deal", 0, strAccount)) {
					String strDate = Date(p[5]);
					if (strAction.equals("3824") ? p[5].equals("0") : InRange(strDate, strBegin, strEnd))
						ayRow.add(new String[] { strDate, p[1], Name(p[1]), p[2].equals("1") ? "买入" : "卖出", p[3], p[4],
								Money(Double.parseDouble(p[3]) * Integer.parseInt(p[4])) });
				}
				break;
			case "127":
			case "3826":
				ayTitle = new String[] { "日期", "时间", "业务", "银行", "币种", "金额", "状态" };
				for (String[] p : m_ayFlow)
					if (p[0].equals(strAccount) && (strAction.equals("3826") || InRange(p[1], strBegin, strEnd)))
						ayRow.add(java.util.Arrays.copyOfRange(p, 1, 8));
				break;
			case "4013":
			case "4063":
				ayTitle = new String[] { "公司代码", "公司名称", "基金账号" };
				for (String[] p : Table("company")) {
					String[] pTa = Row("fundaccount", 0, strAccount, 1, p[0]);
					ayRow.add(new String[] { p[0], p[1], pTa == null ? "" : pTa[2] });
				}
				pAns.Put("FundCodeIndex", 0).Put("JJGSDMIndex", 0).Put("JJGSMCIndex", 1);
				break;
			default:
				ayTitle = new String[] { "基金代码", "基金名称", "基金公司", "份额", "净值", "市值", "分红方式" };
				if (strAction.matches("4011|4015|4018|4061|4065"))
					for (String[] p : Rows("holding", 0, strAccount)) {
						String[] pFund = Row("fund", 0, p[1]);
						double dNav = Price(p[1]);
						ayRow.add(new String[] { p[1], pFund[1], pFund[2], p[2], String.format("%.4f", dNav),
								Money(dNav * Integer.parseInt(p[2])), p[3].equals("0") ? "红利再投资" : "现金分红" });
					}
				pAns.Put("FundCodeIndex", 0).Put("FundNameIndex", 1).Put("JJGSDMIndex", 2).Put("FHTypeIndex", 6);
				break;
			}
			return pAns.Page(mapReq, ayTitle, ayRow);
		}
	}

	static boolean InRange(String strDate, String strBegin, String strEnd) {
		long lDate = Long.parseLong(strDate);
		return (strBegin.equals("0") || lDate >= Long.parseLong(strBegin)) && (strEnd.equals("0") || lDate <= Long.parseLong(strEnd));
	}
}
