/*
 * Lists orders that can still be cancelled, using search code 152. From the first page of an
 * answer it records which grid columns hold the account and the order number. Withdraw only asks
 * for confirmation. OnWithdraw builds a one-entry batch withdraw request from the selected row and
 * hands it to OnSendDataState.
 */
package com.briradex.tzt.android.jybase;

import com.briradex.tzt.android.base.TActionState;

public class TZTJYSearchWithdraw extends tztJySearchData
{
	//字段key对应列
	public int m_nContactIndex = -1; //委托序号列
	public int m_nAccountIndex = -1; //交易账号索引
	public int m_nStockIndex = -1; //证券代码索引
	
	public String m_sStockCode = "";	
	
	public TZTJYSearchWithdraw()
	{
		SetSearchSimple("152");		
	}
	
	@Override
	void DealOtherData(TZTJYAnsData ansdata)
	{
		//刷新界面
		if (null != ansdata)
		{
			LoadPage(m_CallBackActivity);
		}
	}
	
	@Override
	void DealOtherSearchData(TZTJYAnsData ansdata)
	{
		// Column indexes are read only when the answer starts at position 0, so later pages keep
		// the indexes found on the first page.
		if (null != ansdata && m_StartPos == 0)
		{
			m_nStockIndex = ansdata.GetIntValue("StockIndex", -1);
			m_nAccountIndex = ansdata.GetIntValue("AccountIndex", -1);
			m_nContactIndex = ansdata.GetIntValue("ContactIndex", -1);			
		}
	}
	
	@Override
	void CreateGridData(TZTJYAnsData ansdata)
	{
		CreateGridDataEx(ansdata);
	}
	
	@Override
	protected void Withdraw() {  
		// Nothing is shown unless a row is selected and both needed columns were found.
		if ( m_nSelectRow >= 0 && m_nSelectRow < m_ayGridArray.size() && m_nAccountIndex >= 0 && m_nContactIndex >= 0) {
			ShowMessageBox("您确定对所选委托进行撤单处理吗？", TActionState.TActionWITHDRAW, m_CallBackActivity);			
		}
	}
	
	@Override
	protected void OnWithdraw()
	{
		if(null == m_ayGridArray || m_nSelectRow < 0 || m_nSelectRow >= m_ayGridArray.size() || m_nAccountIndex < 0 || m_nContactIndex < 0) return;
		
		//请求批量撤单
		int nStructNum = 1; 
		BatchWithdraw[] pWithdraw = new BatchWithdraw[nStructNum];
		for (int nIndex = 0; nIndex < pWithdraw.length; nIndex++) 
		{
			pWithdraw[nIndex] = new BatchWithdraw(); 
		}
	    
	    pWithdraw[0].m_nKey = hashCode();
        String[] row = m_ayGridArray.get(m_nSelectRow);
        // A row shorter than either column index is skipped instead of throwing.
        if (null == row || m_nAccountIndex >= row.length || m_nContactIndex >= row.length) return;
        
        pWithdraw[0].m_account = row[m_nAccountIndex];
        pWithdraw[0].m_contact = row[m_nContactIndex];
        // mStrReq must be filled before OnSendDataState runs.
        mStrReq = ExchangeDealRequest.GetBatchWithdraw(pWithdraw, nStructNum, null);
        OnSendDataState();
	}
}
