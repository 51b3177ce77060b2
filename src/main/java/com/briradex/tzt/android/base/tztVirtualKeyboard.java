/*
 * The constructor walks the keyboard view once and makes this object the click listener of every
 * Button in it. setUp then chooses the field, owner and kind, and a later setUp call retargets the
 * same keyboard. Clicks before the first setUp do nothing.
 */
package com.briradex.tzt.android.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.briradex.R;
import com.briradex.tzt.android.app.tztActivityBase;

/**
 * The on-screen keyboard of an inflated keyboard layout. Every button types its own text into the
 * field that setUp names, except the commands 删除 (last character), 清空 (all), 隐藏 and 确定 (the
 * owner's OK handling, which closes the keyboard). "." is typed only on the decimal keyboard.
 * Editing goes through setText, so a TztPassEdit keeps its masking.
 */
public class tztVirtualKeyboard implements View.OnClickListener {
	EditText m_edit = null;
	tztActivityBase m_owner = null;
	int m_nKind = 0;

	public tztVirtualKeyboard(View keyboardView) {
		BindKeys(keyboardView);
	}

	/**
	 * Recursive, so buttons at any depth of nested layouts are bound; other views are skipped.
	 */
	void BindKeys(View pView) {
		if (pView instanceof Button)
			pView.setOnClickListener(this);
		else if (pView instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) pView).getChildCount(); i++)
				BindKeys(((ViewGroup) pView).getChildAt(i));
	}

	public void setUp(EditText target, tztActivityBase owner, int kind) {
		m_edit = target;
		m_owner = owner;
		m_nKind = kind;
	}

	@Override
	public void onClick(View v) {
		if (m_edit == null)
			return;
		// The button's label is the key. Commands are matched by label text, so a command button
		// with other text types that text.
		String strKey = ((Button) v).getText().toString();
		String strText = m_edit.getText().toString();
		if (strKey.equals("删除")) {
			if (strText.length() > 0)
				m_edit.setText(strText.substring(0, strText.length() - 1));
		} else if (strKey.equals("清空")) {
			m_edit.setText("");
		} else if (strKey.equals("隐藏") || strKey.equals("确定")) {
			if (m_owner != null)
				m_owner.OnKeyDownOkPress(m_edit);
			return;
		} else if (!strKey.equals(".") || m_nKind == R.string.tztkeyboardnumdot)
			m_edit.setText(strText + strKey);
		// Moves the cursor to the end after every edit, so typing continues after the last
		// character.
		m_edit.setSelection(m_edit.getText().length());
	}
}
