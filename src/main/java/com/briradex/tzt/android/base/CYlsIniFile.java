/*
 * Decodes the bytes with the given charset, splits on "\n" and trims each line, so "\r\n" endings
 * work too. Lines before the first section and lines whose first '=' is not after at least one
 * character are dropped. m_aySection keeps the first-seen order of sections, and m_pMapValue holds
 * their keys.
 */
package com.briradex.tzt.android.base;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * An ini file: "[section]" lines and "key=value" lines below them. Sections keep the file order
 * and keys keep their case; keys and values are trimmed.
 */
public class CYlsIniFile {
	public ArrayList<String> m_aySection = new ArrayList<String>();
	public HashMap<String, HashMap<String, String>> m_pMapValue = new HashMap<String, HashMap<String, String>>();

	public CYlsIniFile(byte[] pData) {
		// GBK is the default charset for whole-array input.
		this(pData, 0, pData.length, "GBK");
	}

	public CYlsIniFile(byte[] pData, int nBegin, int nLen, String strCharset) {
		String strText;
		try {
			strText = new String(pData, nBegin, nLen, strCharset);
		} catch (UnsupportedEncodingException e) {
			// An unknown charset name falls back to the platform default charset.
			strText = new String(pData, nBegin, nLen);
		}
		HashMap<String, String> pSection = null;
		for (String strLine : strText.split("\n")) {
			strLine = strLine.trim();
			if (strLine.startsWith("[") && strLine.endsWith("]")) {
				String strName = strLine.substring(1, strLine.length() - 1).trim();
				// A section header that repeats adds to the first section; a later key with the
				// same name overwrites the earlier value.
				pSection = m_pMapValue.get(strName);
				if (pSection == null) {
					pSection = new HashMap<String, String>();
					m_pMapValue.put(strName, pSection);
					m_aySection.add(strName);
				}
				continue;
			}
			int nPos = strLine.indexOf('=');
			// nPos > 0 skips lines that start with '=', which would give an empty key. The value
			// keeps any later '=': "a=b=c" gives key "a", value "b=c".
			if (pSection != null && nPos > 0)
				pSection.put(strLine.substring(0, nPos).trim(), strLine.substring(nPos + 1).trim());
		}
	}

	/**
	 * Returns null for a section that never appeared.
	 */
	public Map<String, String> GetValueMap(String strSection) {
		return m_pMapValue.get(strSection);
	}
}
