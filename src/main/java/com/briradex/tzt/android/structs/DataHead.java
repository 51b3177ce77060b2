/*
 * Plain holder for the fields of a quote answer's head, which callers fill field by field.
 */
package com.briradex.tzt.android.structs;

/**
 * Head of a quote answer, 16 bytes: type, index, server, key, private code.
 */
public class DataHead {
	public short m_nType;
	public byte m_nIndex;
	public byte m_cSrv;
	public int m_lKey;
	/**
	 * Created up front so that CodeInfo.ReadData can fill it in place, as ConnectSocketTest does.
	 */
	public CodeInfo m_nPrivateKey = new CodeInfo();

	public DataHead() {
	}
}
