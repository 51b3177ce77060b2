/*
 * Lookup over a replaceable string map that gives the default when the map or the key is absent.
 */
package com.briradex.tzt.android.base;

import java.util.Map;

/**
 * The settings map. m_Map may be replaced by null, and get never returns null.
 */
public class tztHashMap {
	public Map<String, String> m_Map = null;

	public String get(String strKey, String strDef) {
		if (m_Map == null)
			return strDef;
		String strValue = m_Map.get(strKey);
		// A key mapped to null also gives strDef.
		return strValue == null ? strDef : strValue;
	}

	public int size() {
		return m_Map == null ? 0 : m_Map.size();
	}
}
