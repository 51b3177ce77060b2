/*
 * Reads the bundled TZTSystermSetting.ini asset as GBK and checks its systemsetting section. The
 * hosts must point at the local machine, the quote port must match the port HtscHost starts the
 * quote server on, and every icon named in four grid settings must exist as a drawable.
 */
package com.briradex.tzt.android.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.InputStream;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsAssetTest {

	@Test
	public void settingsPointAtThisMachineAndEveryGridIconExists() throws Exception {
		Context pContext = RuntimeEnvironment.getApplication();
		InputStream in = pContext.getAssets().open("TZTSystermSetting.ini");
		// available() is taken as the asset's full size, and one read fills the array.
		byte[] pData = new byte[in.available()];
		in.read(pData);
		in.close();
		Map<String, String> pMap = new CYlsIniFile(pData, 0, pData.length, "GBK").GetValueMap("systemsetting");
		for (String strKey : new String[] { "tztHqHost", "tztJyHost", "tztLoginHost", "tztdefault_hqlist_dx" })
			assertTrue(strKey, pMap.get(strKey).startsWith("127.0.0.1"));
		assertEquals("8001", pMap.get("tztHqPort"));
		// The list must end with '|' after its last entry.
		assertTrue(pMap.get("tzt3429list").endsWith("|"));
		for (String strGrid : new String[] { "tztfirstnine_cell", "tzttrade", "tztfundtrade", "tztbankcardbig" }) {
			String[] ayCell = pMap.get(strGrid).split("\\|");
			// There must be more than two '|'-separated fields, since the first two are not cells.
			assertTrue(strGrid, ayCell.length > 2);
			for (int i = 2; i < ayCell.length; i++) {
				// The icon's resource name is the third comma-separated field of a cell;
				// getIdentifier returns 0 when no such drawable exists.
				String strIcon = ayCell[i].split(",")[2];
				assertTrue(strIcon, pContext.getResources().getIdentifier(strIcon, "drawable", pContext.getPackageName()) > 0);
			}
		}
	}
}
