/*
 * A GridView that OnShow fills from a settings string. Each call builds one row map per usable
 * entry, binds the maps through a SimpleAdapter that shows IMAGE and TITLE, and sets a tap handler
 * that reads TAG back from the tapped row. Calling it again replaces both the adapter and the
 * handler.
 */
package com.briradex.tzt.android.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import com.briradex.R;
import com.briradex.tzt.android.base.CZZSystem;
import com.briradex.tzt.android.base.TZTUIBaseVCMsg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The nine-cell grid of tztActivityRoot. Its cells are the settings value that the screen's
 * tztNineCell extra names (the first grid when there is none): "title,tag,icon" entries split by
 * "|", of which the first two are fillers. A tap sends the tag as a 3407 message.
 */
public class tztViewRoot extends GridView {

	public tztViewRoot(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void OnShow(tztActivityRoot pOwner) {
		String strKey = pOwner.getIntent().getStringExtra("tztNineCell");
		if (strKey == null)
			strKey = "tztfirstnine_cell";
		String[] ayList = CZZSystem.split(CZZSystem.getResources(strKey, ""), "|");
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		// Starting at index 2 skips the two filler entries; for example, "a|b|X,1|Y" gives only
		// one cell, X with tag 1, because Y has no tag.
		for (int i = 2; i < ayList.length; i++) {
			String[] ayValue = CZZSystem.split(ayList[i], ",");
			if (ayValue.length < 2)
				continue;
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("TITLE", ayValue[0]);
			map.put("TAG", ayValue[1]);
			// An entry without an icon name, or whose name matches no drawable, gets 0, since
			// getIdentifier returns 0 when nothing is found.
			map.put("IMAGE", ayValue.length > 2 ? getResources().getIdentifier(ayValue[2], "drawable", getContext().getPackageName()) : 0);
			list.add(map);
		}
		setAdapter(new SimpleAdapter(getContext(), list, R.layout.tztnineitem,
				new String[] { "IMAGE", "TITLE" }, new int[] { R.id.tztItemImage, R.id.tztItemText }));
		setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				TZTUIBaseVCMsg.OnMsg(3407, ((Map<?, ?>) parent.getItemAtPosition(position)).get("TAG"), 0);
			}
		});
	}
}
