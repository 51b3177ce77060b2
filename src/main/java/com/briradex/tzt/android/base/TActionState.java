/*
 * Constants with no fields of their own. Only identity and declaration order tell them apart, so
 * inserting or reordering values changes their ordinal().
 */
package com.briradex.tzt.android.base;

/**
 * Dialog answers and actions, connection states and refresh requests. TACtionNoConnect keeps
 * the spelling that tztActivityBase switches on.
 */
public enum TActionState {
	TActionNone,
	TActionDlgOk,
	TActionDlgNo,
	TActionDlgCancel,
	TActionConnNoConn,
	TACtionNoConnect,
	TActionLogOut,
	TActionLoginOk,
	TActionUpdateURL,
	TActionDelAccount,
	TActionUserStockAdd,
	TActionUserStockDel,
	TActionUserStockClear,
	TActionRecentClear,
	TActionBUYSALE,
	TActionWITHDRAW,
	TActionJJRGFUND,
	TActionJJREDEEMFUND,
	TActionJJAPPLYFUND,
	TActionJJFHTypeChange,
	TActionJJINZHUCEACCOUNTEx,
	TSystemLogin,
	TConnectNone,
	TConnectOpen,
	TConnectConn,
	TConnectFail,
	TConnectCancel,
	TConnectReconn,
	TRefreshNone,
	TRefreshToast,
	TRefreshDealResult,
	TRefreshMsg,
	TRefreshProgress,
	TRefreshTopbutton,
	TRefreshDateDialog
}
