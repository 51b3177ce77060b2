/*
 * Checks how CYlsIniFile parses GBK ini bytes into an ordered section list and a key-to-value map
 * per section, and how tztHashMap looks up values in such a map.
 */
package com.briradex.tzt.android.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class CYlsIniFileTest {

	@Test
	public void sectionsKeepOrderAndValuesAreGbk() throws Exception {
		byte[] pData = "[江苏]\r\n1=南京\r\n2=苏州\r\n[北京]\r\n1=北京\r\n".getBytes("GBK");
		CYlsIniFile pIni = new CYlsIniFile(pData);
		// Sections are listed in file order, not sorted.
		assertEquals("[江苏, 北京]", pIni.m_aySection.toString());
		assertEquals("苏州", pIni.m_pMapValue.get("江苏").get("2"));
		assertEquals(1, pIni.m_pMapValue.get("北京").size());
	}

	@Test
	public void settingsMapKeepsKeyCaseAndFallsBackToDefault() throws Exception {
		byte[] pData = ("x\r\n[systemsetting]\r\ntztHqHost = 127.0.0.1 \r\ntzt3429list=,|,|设置,3430|\r\n"
				+ "url=a=b\r\n").getBytes("GBK");
		CYlsIniFile pIni = new CYlsIniFile(pData, 0, pData.length, "GBK");
		tztHashMap pMap = new tztHashMap();
		pMap.m_Map = pIni.GetValueMap("systemsetting");
		// The spaces around the value are trimmed.
		assertEquals("127.0.0.1", pMap.get("tztHqHost", ""));
		// Keys keep their case, so a lower-case lookup falls back to the default.
		assertEquals("", pMap.get("tzthqhost", ""));
		assertEquals(",|,|设置,3430|", pMap.get("tzt3429list", ""));
		// Only the first '=' splits a line, so the value keeps its own "a=b".
		assertEquals("a=b", pMap.get("url", ""));
		assertEquals(3, pMap.size());

		pMap.m_Map = pIni.GetValueMap("missing");
		// A missing section gives a null map, not an empty one.
		assertNull(pMap.m_Map);
		// With a null map, get returns the default and size is 0.
		assertEquals("8001", pMap.get("tztHqPort", "8001"));
		assertEquals(0, pMap.size());
	}
}
