/*
 * Order entry for one stock. The ClickMaiMaiPrice extra fixes the direction and may prefill price
 * and code, and every edit of the code field goes through OnCodeChanged. A six-character code
 * found by CDealInitStock sends a realtime quote request over CZZSystem.m_Comm. The quote answer
 * fills an empty price, shows five levels and asks the trade link for the available quantity.
 * Trade answers arrive through the TZTJYAnsData overload, matched by hashCode, and show an error,
 * set the quantity or report the order; closing the message then asks for the quantity again.
 */
package com.briradex.tzt.android.jybase;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.briradex.R;
import com.briradex.tzt.android.base.CDealInitStock;
import com.briradex.tzt.android.base.CZZSystem;
import com.briradex.tzt.android.base.CommNotify;
import com.briradex.tzt.android.base.PublicClass;
import com.briradex.tzt.android.base.TActionState;
import com.briradex.tzt.android.base.TZTToolBarAction;
import com.briradex.tzt.android.hqbase.TZTUserReportData;
import com.briradex.tzt.android.structs.AskData;
import com.briradex.tzt.android.structs.ClickMaiMaiPrice;
import com.briradex.tzt.android.structs.DataHead;
import com.briradex.tzt.android.structs.StockUserInfo;

import java.util.LinkedList;

//买入卖出委托
/**
 * Stock order entry (3813): buy or sell after the ClickMaiMaiPrice extra (1 buy, 2 sell, the stock
 * and a price). The stock's name and five bid and ask levels come from the quote link, what can be
 * bought or sold from the trade link; OK sends the order (JYBuyData).
 */
public class tztActivityJyBuySell extends tztActivityjyBase implements CommNotify {
	EditText m_code;
	EditText m_price;
	EditText m_count;
	int m_nDirection = 1;	// 1 buy, 2 sell
	/**
	 * Set only while the code field holds a six-character code that CDealInitStock found; null
	 * blocks both the order and the quantity query.
	 */
	StockUserInfo m_pOrderStock = null;
	TZTUserReportData m_pReal = null;
	String m_strCanCount = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityKind = getIntent().getIntExtra("tztActivityKind", 3813);
		ClickMaiMaiPrice pPrice = new ClickMaiMaiPrice();
		byte[] pBytes = getIntent().getByteArrayExtra("ClickMaiMaiPrice");
		// Any m_bBuy other than 2 buys. When the extra is missing or too short, ReadData returns
		// -1 before touching pPrice, so the screen stays a buy with no price.
		if (pBytes != null && ClickMaiMaiPrice.ReadData(pPrice, pBytes, 0) >= 0)
			m_nDirection = pPrice.m_bBuy == 2 ? 2 : 1;
		setContentView(R.layout.tzt_buy_in_page);
		m_vklayout = findViewById(R.id.tztbuyselllayout);
		m_code = (EditText) findViewById(R.id.tztedtstockcode);
		m_price = (EditText) findViewById(R.id.tztedtprice);
		m_count = (EditText) findViewById(R.id.tztedtcount);
		String strAction = m_nDirection == 1 ? "买入" : "卖出";
		SetTitle("股票" + strAction);
		((TextView) findViewById(R.id.tzttxtaccount)).setText(ExchangeDealAns.m_SysJyLoginData.m_account);
		((TextView) findViewById(R.id.tztnewCountLable)).setText(m_nDirection == 1 ? "可买数量" : "可卖数量");
		AddToolBarItem(strAction, TZTToolBarAction.TZTTBAR_LOCATION_1, TZTToolBarAction.TZTTBAR_ACTION_YES);
		AddToolBarItem("返回", TZTToolBarAction.TZTTBAR_LOCATION_6, TZTToolBarAction.TZTTBAR_ACTION_CANCEL);
		// The price is filled before the code is set, so the quote answer later leaves it alone.
		if (pPrice.m_fPrice > 0)
			m_price.setText(String.format("%.2f", pPrice.m_fPrice));
		m_code.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
				OnCodeChanged(s.toString().trim());
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
		});
		// The quote handler is registered before the code is set below, since setting the code
		// fires OnCodeChanged and sends the request whose answer must reach this activity.
		if (CZZSystem.m_Comm != null)
			CZZSystem.m_Comm.appendButtonEventHandler(this);
		// Set last, after the watcher is attached, so it triggers the quote request.
		if (pPrice.m_pStock != null && pPrice.m_pStock.GetCode().length() > 0)
			m_code.setText(pPrice.m_pStock.GetCode());
	}

	@Override
	protected void onDestroy() {
		if (CZZSystem.m_Comm != null)
			CZZSystem.m_Comm.removeButtonEventHandler(this);
		super.onDestroy();
	}

	/** Six characters name a stock: its quote is asked for. */
	void OnCodeChanged(String strCode) {
		LinkedList<StockUserInfo> ayStock = new LinkedList<StockUserInfo>();
		// Clearing first means any edit away from a valid code, even by one character, disables
		// ordering until a new code is found.
		m_pOrderStock = null;
		m_pReal = null;
		// A request goes out only for exactly six characters with at least one match and a live
		// link; the first match is taken.
		if (strCode.length() != 6 || CDealInitStock.Search(strCode, ayStock, 0) <= 0 || CZZSystem.m_Comm == null)
			return;
		m_pOrderStock = ayStock.getFirst();
		// The body is empty, so by AskData.GetRequest the request is 28 bytes: the 20-byte head
		// and the code.
		byte[] pData = AskData.GetRequest(PublicClass.RT_REALTIME, (byte) 0, hashCode(), m_pOrderStock.m_ciStockCode, new byte[0]);
		CZZSystem.m_Comm.SendData(pData, pData.length);
	}

	public void OnUpdateData(byte[] pData, DataHead pHead, int nLen) {
		// Only realtime answers keyed with this activity's hashCode are taken.
		if (pHead.m_nType != PublicClass.RT_REALTIME || pHead.m_lKey != hashCode())
			return;
		TZTUserReportData[] ayReal = TZTUserReportData.ReadList(pData, 0);
		if (ayReal.length <= 0)
			return;
		m_pReal = ayReal[0];
		// The view work is posted with runOnUiThread, and m_pReal is checked again there because a
		// code edit may have cleared it in between.
		runOnUiThread(new Runnable() {
			public void run() {
				if (m_pReal == null)
					return;
				if (m_price.getText().length() <= 0)	// a buy asks the first ask price, a sell the first bid
					m_price.setText(Price(m_nDirection == 1 ? m_pReal.m_lSellPrice[0] : m_pReal.m_lBuyPrice[0]));
				ShowQuote();
				RequestCanCount();
			}
		});
	}

	String Price(int lPrice) {
		short nType = m_pOrderStock.m_ciStockCode.m_cCodeType;
		// The integer price is scaled by the unit and decimals of the stock's code type, so
		// m_pOrderStock must be set whenever this runs.
		return CZZSystem.IntToFloat(lPrice, CZZSystem.GetStockPriceUnit(nType), CZZSystem.GetStockPriceDecimal(nType));
	}

	void ShowQuote() {
		((TextView) findViewById(R.id.tzttxtstockname)).setText(m_pReal.m_pStock.GetName());
		int[] aySell = { R.id.tztsell1, R.id.tztsell2, R.id.tztsell3, R.id.tztsell4, R.id.tztsell5 };
		int[] aySellCount = { R.id.tztsellcount1, R.id.tztsellcount2, R.id.tztsellcount3, R.id.tztsellcount4, R.id.tztsellcount5 };
		int[] ayBuy = { R.id.tztbuy1, R.id.tztbuy2, R.id.tztbuy3, R.id.tztbuy4, R.id.tztbuy5 };
		int[] ayBuyCount = { R.id.tztbuycount1, R.id.tztbuycount2, R.id.tztbuycount3, R.id.tztbuycount4, R.id.tztbuycount5 };
		// Volumes are shown divided by 100 with integer division, so 12345 shows as 123.
		for (int i = 0; i < 5; i++) {
			((TextView) findViewById(aySell[i])).setText(Price(m_pReal.m_lSellPrice[i]));
			((TextView) findViewById(aySellCount[i])).setText(String.valueOf(m_pReal.m_lSellCount[i] / 100));
			((TextView) findViewById(ayBuy[i])).setText(Price(m_pReal.m_lBuyPrice[i]));
			((TextView) findViewById(ayBuyCount[i])).setText(String.valueOf(m_pReal.m_lBuyCount[i] / 100));
		}
	}

	JYBuyData BuyData() {
		// Rebuilt from the edit fields on each call. m_nKey carries hashCode so IsIphoneKey can
		// match the trade answer.
		JYBuyData pData = new JYBuyData();
		pData.m_nKey = hashCode();
		pData.m_stockcode = m_code.getText().toString().trim();
		pData.m_account = ExchangeDealAns.m_SysJyLoginData.m_account;
		pData.m_accountType = ExchangeDealAns.m_SysJyLoginData.m_accountType;
		pData.m_price = m_price.getText().toString().trim();
		pData.m_amount = m_count.getText().toString().trim();
		return pData;
	}

	void RequestCanCount() {
		if (m_pOrderStock == null)
			return;
		m_strDlgMsg = "正在查询可委托数量,请稍候..";
		// The query is built by BuyData, so it carries whatever price and quantity are typed at
		// that moment.
		RequestData(ExchangeDealRequest.GetBuySellInfo(BuyData(), m_nDirection));
	}

	@Override
	protected void onToolbarOk() {
		JYBuyData pData = BuyData();
		// Checks run in the order stock, price, quantity, and the price and quantity must each be
		// above zero.
		if (m_pOrderStock == null) {
			AfxMessageBox("请输入正确的证券代码");
			return;
		}
		if (CZZSystem.GetDouble(pData.m_price, 0.0) <= 0) {
			AfxMessageBox("请输入委托价格");
			return;
		}
		if (CZZSystem.Getint(pData.m_amount, 0) <= 0) {
			AfxMessageBox("请输入委托数量");
			return;
		}
		m_strDlgMsg = "正在提交委托,请稍候..";
		RequestData(ExchangeDealRequest.BuySell(pData, m_nDirection));
	}

	@Override
	protected void onToolbarCancel() {
		onExit();
	}

	@Override
	public boolean OnUpdateData(byte[] pData, TZTJYAnsData pJyAnsData, int nLen) {
		// The base call comes first because it fills m_pJyAnsData, which everything below reads.
		super.OnUpdateData(pData, pJyAnsData, nLen);
		if (m_pJyAnsData.HaveValueMap() < 0 || !m_pJyAnsData.IsIphoneKey(hashCode()))
			return false;
		StopProcess();
		m_strDlgMsg = m_pJyAnsData.GetErrorMessage();
		// A negative error number is shown as a toast. An error that IsExitError accepts also
		// calls OnNeedLoginout first.
		if (m_pJyAnsData.GetErrorNo() < 0) {
			if (ExchangeDealRequest.IsExitError(m_pJyAnsData.GetErrorNo()))
				OnNeedLoginout(ExchangeDealRequest.TradeErrorReturnBack);
			m_Refresh = TActionState.TRefreshToast;
		} else if (m_pJyAnsData.IsAction(ExchangeDefine.ACTION_STOCKINFO)) {
			m_strCanCount = m_pJyAnsData.GetValueByName("Amount");
			m_Refresh = TActionState.TRefreshNone;
		} else
			m_Refresh = TActionState.TRefreshMsg;
		OnRefresh();
		return true;
	}

	@Override
	protected void onDialogClick(android.content.DialogInterface dialog, TActionState nAction) {
		super.onDialogClick(dialog, nAction);
		// Closing the order message queries again, so the shown quantity takes the order into
		// account.
		RequestCanCount();	// what is left after the order
	}

	@Override
	protected void OnRefreshUI() {
		// The quantity label changes only on a quantity answer; other refreshes leave it as it is.
		if (m_Refresh == TActionState.TRefreshNone)
			((TextView) findViewById(R.id.tzttxtcancount)).setText(m_strCanCount);
		super.OnRefreshUI();
	}
}
