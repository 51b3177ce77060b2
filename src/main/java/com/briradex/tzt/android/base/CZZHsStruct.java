/*
 * Each test masks the code type and compares the masked bits, so the bits outside the mask never
 * matter.
 */
package com.briradex.tzt.android.base;

/**
 * Parts of a 16-bit code type: 0xF000 market, 0x0F00 exchange, 0x000F sub-type. Market 0x1000
 * holds stocks (0x1100 Shanghai, 0x1200 Shenzhen; sub-type 0 the indices), 0x4500 the OTC funds
 * (sub-type 4 the money funds).
 */
public class CZZHsStruct {

	public static short MakeMarket(short cCodeType) {
		return (short) (cCodeType & 0xF000);
	}

	public static short MakeMidMarket(short cCodeType) {
		return (short) (cCodeType & 0x0F00);
	}

	public static short MakeSubMarket(short cCodeType) {
		return (short) (cCodeType & 0x000F);
	}

	public static boolean MakeIndexMarket(short cCodeType) {
		// 0x1100 is an index (market 0x1000, sub-type 0); 0x1101 is not.
		return MakeMarket(cCodeType) == 0x1000 && MakeSubMarket(cCodeType) == 0;
	}

	public static boolean WhoMarket(short cCodeType, short cMarket) {
		// Only the top nibble counts, so 0x1100 and 0x1200 are the same market here.
		return MakeMarket(cCodeType) == MakeMarket(cMarket);
	}

	public static boolean MakeBuySellMarket(short cCodeType) {
		// 0x1101 passes and 0x1100 does not; codes outside market 0x1000 never pass.
		return MakeMarket(cCodeType) == 0x1000 && !MakeIndexMarket(cCodeType);
	}

	public static boolean MakeOutFund(short cCodeType) {
		// True for any sub-type of 0x45xx, so both 0x4500 and 0x4504 pass.
		return MakeMarket(cCodeType) == 0x4000 && MakeMidMarket(cCodeType) == 0x0500;
	}
}
