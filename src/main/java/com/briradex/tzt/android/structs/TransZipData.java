package com.briradex.tzt.android.structs;

/////////////////////////////////////////////////////////////////
////
//// 压缩 数据长度
////
/////////////////////////////////////////////////////////////////
public class TransZipData {
	/**
	 * Header pairing a compressed length with the length after decompression.
	 */
	public int			m_lZipLen;			//长度是 m_lZipLen
	public int			m_lOrigLen;			//解压后长度
	public short		m_nType;			//对齐结构, 是否要释放
	public short		m_nAlignment;		//对齐
}
