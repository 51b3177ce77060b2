/*
 * A base screen holding one UIBaseView, the requested display object flag and the display object
 * id; subclasses fill in InitView, which onResume calls after the base resume.
 */
package com.briradex.tzt.android.app;

import com.briradex.tzt.android.structs.TDisplayObj;

/**
 * Base of the quote screens that show one view of one stock (trend, price, K-line). The view is
 * bound to its display object in InitView, which runs on every resume, because onPause unbinds it.
 */
public class tztActivityTztHqHorBase extends tztActivityTztHqBase {
	public UIBaseView m_pView = null;
	protected int nObject = 0;
	protected TDisplayObj nDisplayObjID = TDisplayObj.TDisNone;

	public void InitView() {
	}

	protected void onResume() {
		super.onResume();
		InitView();
	}
}
