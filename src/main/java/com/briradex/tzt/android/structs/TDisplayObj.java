/*
 * Names the kinds of quote object a screen shows; QuoteJobsTest looks up the report object by
 * TDisReport.
 */
package com.briradex.tzt.android.structs;

/**
 * The quote object that a screen shows.
 */
public enum TDisplayObj {
	TDisNone,
	TDisReport,
	TDisUserStock,
	TDisUserBlock,
	TDisRecentBlk,
	TDisTrend,
	TDisKLine,
	TDisNewPrice,
	TDisDetail,
	TDisHistoryTrend,
	TDisHorKLine
}
