/*
 * Keeps the server choices and two quote flags, and loads them from config file 24 as GBK
 * key=value lines when constructed. SaveConfig writes the same keys back. SetNextHost picks the
 * host for a connection, starting from the configured one and moving round the list after a
 * failure. CheckHost and CheckPort test user input before it is added to the lists.
 */
package com.briradex.tzt.android.jybase;

import com.briradex.tzt.android.base.CYlsFileBase;
import com.briradex.tzt.android.base.CZZSystem;
import com.briradex.tzt.android.base.TztLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The servers: the quote, trade and login hosts and ports in use, the lists to choose from, and
 * whether the user fixed them (m_nUserConfig 2) or they are chosen by the settings (1), and the
 * quote settings (logging, auto-push). Saved in file 24 and read back when created.
 */
public class ConfigWebService {
	static final int CONFIGFILE = 24;

	public ArrayList<String> m_alHost = new ArrayList<String>();
	public ArrayList<String> m_alPort = new ArrayList<String>();
	public ArrayList<String> m_LoginHost = new ArrayList<String>();
	public int m_nUserConfig = 1;
	public String m_sConfigHQHost = "", m_sConfigHQPort = "", m_sConfigJYHost = "", m_sConfigJYPort = "";
	public String m_sLoginHost = "", m_sLoginPort = "";

	public ConfigWebService() {
		try {
			// A missing file leaves the defaults: userconfig 1, empty hosts and unchanged flags.
			byte[] pData = new CYlsFileBase(CONFIGFILE, false).readBytes();
			if (pData == null)
				return;
			Map<String, String> mapValue = new HashMap<String, String>();
			// No grid map is passed, so only plain values are parsed. An absent key becomes an
			// empty string through Value.
			PublicJyClass.GetMapValue(new String(pData, "GBK"), null, mapValue);
			m_nUserConfig = CZZSystem.Getint(mapValue.get("userconfig"), 1);
			m_sConfigHQHost = Value(mapValue, "hqhost");
			m_sConfigHQPort = Value(mapValue, "hqport");
			m_sConfigJYHost = Value(mapValue, "jyhost");
			m_sConfigJYPort = Value(mapValue, "jyport");
			CZZSystem.split(Value(mapValue, "hosts"), "|", m_alHost);
			CZZSystem.split(Value(mapValue, "ports"), "|", m_alPort);
			// These write static flags of TztLog and CZZSystem, so constructing this object also
			// changes process-wide settings.
			TztLog.m_blog = CZZSystem.Getint(mapValue.get("log"), 0) == 1;	// the quote settings of 3430
			CZZSystem.m_nAutoPush = CZZSystem.Getint(mapValue.get("autopush"), 1) == 1;
		} catch (IOException e) {
		}
	}

	static String Value(Map<String, String> mapValue, String strKey) {
		String strValue = mapValue.get(strKey);
		return strValue == null ? "" : strValue;
	}

	public void SaveConfig() {
		StringBuilder strHosts = new StringBuilder(), strPorts = new StringBuilder();
		// Every entry gets a trailing '|'; for example, hosts a and b are saved as "a|b|".
		for (String strHost : m_alHost)
			strHosts.append(strHost).append('|');
		for (String strPort : m_alPort)
			strPorts.append(strPort).append('|');
		// The key names must match those read in the constructor, or a setting is lost on the next
		// start.
		String strData = "userconfig=" + m_nUserConfig + "\r\nhqhost=" + m_sConfigHQHost + "\r\nhqport=" + m_sConfigHQPort
				+ "\r\njyhost=" + m_sConfigJYHost + "\r\njyport=" + m_sConfigJYPort + "\r\nhosts=" + strHosts + "\r\nports=" + strPorts + "\r\nlog=" + (TztLog.m_blog ? 1 : 0)
				+ "\r\nautopush=" + (CZZSystem.m_nAutoPush ? 1 : 0) + "\r\n";
		try {
			// Write failures are ignored, so the settings then live in memory only.
			new CYlsFileBase(CONFIGFILE, true).wrireBytes(strData.getBytes("GBK"));
		} catch (IOException e) {
		}
	}

	/** Appends the hosts not listed yet. */
	public void AddAyHost(ArrayList<String> ayHost) {
		for (String strHost : ayHost)
			if (strHost.length() > 0 && !m_alHost.contains(strHost))
				m_alHost.add(strHost);
	}

	/** A host name or address that is not listed yet. */
	public boolean CheckHost(String strHost) {
		return strHost != null && strHost.matches("[A-Za-z0-9.-]+") && !m_alHost.contains(strHost);
	}

	/** A port 1 to 65535 that is not listed yet. */
	public boolean CheckPort(String strPort) {
		int nPort = CZZSystem.Getint(strPort, 0);
		// The text must equal the canonical form of its number, so "080" or "+80" fails even when
		// it reads as 80.
		return nPort >= 1 && nPort <= 65535 && strPort.trim().equals(String.valueOf(nPort)) && !m_alPort.contains(strPort);
	}

	/**
	 * The host to connect to next for nKind (0 quote, 1 trade, 2 login): the configured one, or
	 * after strCur failed the one following it in the list.
	 */
	public String SetNextHost(String strCur, int nKind) {
		String strConfig = nKind == 0 ? m_sConfigHQHost : nKind == 1 ? m_sConfigJYHost : m_sLoginHost;
		// Login hosts come from their own list; quote and trade share m_alHost.
		ArrayList<String> ayHost = nKind == 2 ? m_LoginHost : m_alHost;
		int nIndex = strCur == null ? -1 : ayHost.indexOf(strCur);
		// With no current host, a host not in the list, or a list of one, the configured host is
		// used.
		if (strCur == null || strCur.length() <= 0 || nIndex < 0 || ayHost.size() <= 1)
			return strConfig;
		// Wraps round: in the list a, b, c the host after c is a.
		return ayHost.get((nIndex + 1) % ayHost.size());
	}
}
