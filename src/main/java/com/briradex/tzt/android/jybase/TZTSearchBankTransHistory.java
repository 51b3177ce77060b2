/*
 * Queries bank transfer history with search code 127, passing zero for both numeric arguments.
 */
package com.briradex.tzt.android.jybase;

public class TZTSearchBankTransHistory extends tztJySearchData {
	public TZTSearchBankTransHistory(){
		SetSearchExtand("127", 0L, 0L);
	}
}
