/*
 * Acts on the selected row of a fund query answer. DealOtherSearchData records where the answer
 * puts each column. Cell reads a trimmed cell of the selected row through those positions. The row
 * actions then either post an order kind through TZTUIBaseVCMsg, or build an intent with NewIntent
 * and start it from Owner(). The column indices are shared state between answer handling and the
 * actions, so an action does nothing until an answer has set them.
 */
package com.briradex.tzt.android.jybase;

import android.app.Activity;
import android.content.Intent;

import com.briradex.tzt.android.base.TZTUIBaseVCMsg;
import com.briradex.tzt.tztHtscStruct;

/**
 * The fund queries. On the selected row: 申购 and 赎回 open the fund order (4002 and 4003, the
 * zijin kinds above 4050 4052 and 4053), 设置 opens the dividend setting, 开户 the account opening
 * of the row's fund company. The answer names its columns: FundCodeIndex, FundNameIndex,
 * JJGSDMIndex, JJGSMCIndex, FHTypeIndex. The zijin account query 4018 carries the host's zijin
 * account, since it runs without a trade login.
 */
public class TZTJYSearchFund extends tztJySearchData
{
	public int m_nFundNameIndex = -1;	//基金名称列
	public int m_nJJGSDMIndex = -1;		//基金公司代码列
	public int m_nJJGSMCIndex = -1;		//基金公司名称列
	public int m_nFHTypeIndex = -1;		//分红方式列

	/**
	 * Column positions are read only when m_StartPos is 0; otherwise the indices found earlier are
	 * kept. A key the answer lacks leaves -1, which Cell treats as no column.
	 */
	@Override
	void DealOtherSearchData(TZTJYAnsData ansdata)
	{
		if (null != ansdata && m_StartPos == 0)
		{
			m_nFundCodeIndex = ansdata.GetIntValue("FundCodeIndex", -1);
			m_nFundNameIndex = ansdata.GetIntValue("FundNameIndex", -1);
			m_nJJGSDMIndex = ansdata.GetIntValue("JJGSDMIndex", -1);
			m_nJJGSMCIndex = ansdata.GetIntValue("JJGSMCIndex", -1);
			m_nFHTypeIndex = ansdata.GetIntValue("FHTypeIndex", -1);
		}
	}

	@Override
	void AppendOtherMsg()
	{
		// Only kind 4018 adds the zijin account and its password to the request, as two key=value
		// lines ended by \r\n.
		if (ActivityKind == 4018)
			mStrReq += "ZJAccount=" + tztHtscStruct.strZjAccount + "\r\nZJPassword=" + tztHtscStruct.strZjAccountpw + "\r\n";
	}

	/** The selected row's cell nIndex; null without a row or such a column. */
	String Cell(int nIndex)
	{
		// Both row and column are range-checked so every caller can take null as nothing to act on
		// rather than meet an index error.
		if (m_nSelectRow < 0 || m_nSelectRow >= m_ayGridArray.size()) return null;
		String[] row = m_ayGridArray.get(m_nSelectRow);
		if (null == row || nIndex < 0 || nIndex >= row.length) return null;
		return row[nIndex].trim();
	}

	void OpenOrder(int nKind)
	{
		String strCode = Cell(m_nFundCodeIndex);
		// Kinds above 4050 shift the order kind by 50, so from a 4051 list 4002 becomes 4052 and
		// 4003 becomes 4053. TLPARAMHT is passed only when m_LTParam is 1.
		if (strCode != null)
			TZTUIBaseVCMsg.OnMsg(ActivityKind > 4050 ? nKind + 50 : nKind, strCode, m_LTParam == 1 ? TZTUIBaseVCMsg.TLPARAMHT : 0);
	}

	@Override
	protected void ShenGou()
	{
		OpenOrder(4002);
	}

	@Override
	protected void ShuHui()
	{
		OpenOrder(4003);
	}

	Activity Owner()
	{
		// The callback activity is preferred and the current one is the fallback.
		return m_CallBackActivity != null ? m_CallBackActivity : m_curActivity;
	}

	Intent NewIntent(Class<?> pClass)
	{
		// Without either activity there is nothing to start from, so null comes back and the
		// callers return quietly.
		if (Owner() == null) return null;
		Intent intent = new Intent(Owner(), pClass);
		intent.putExtra("tztActivityKind", ActivityKind);
		intent.putExtra("mbWhite", m_LTParam);
		return intent;
	}

	@Override
	protected void FHChange()
	{
		String strCode = Cell(m_nFundCodeIndex);
		Intent intent = NewIntent(tztActivityJyFundFhsz.class);
		// Only the fund code is required; company code, name and dividend type go in as null when
		// their column is missing.
		if (strCode == null || intent == null) return;
		intent.putExtra("tztFundCode", strCode);
		intent.putExtra("tztFundGSDM", Cell(m_nJJGSDMIndex));
		intent.putExtra("tztFundName", Cell(m_nFundNameIndex));
		intent.putExtra("tztFundFhtype", Cell(m_nFHTypeIndex));
		Owner().startActivity(intent);
	}

	@Override
	protected void OpenAccount()
	{
		String strGSDM = Cell(m_nJJGSDMIndex);
		Intent intent = NewIntent(tztActivityJyFundOpen.class);
		// The company code is required; the company name may be null.
		if (strGSDM == null || intent == null) return;
		intent.putExtra("tztFundGSDM", strGSDM);
		intent.putExtra("tztFundGSMC", Cell(m_nJJGSMCIndex));
		Owner().startActivity(intent);
	}
}
