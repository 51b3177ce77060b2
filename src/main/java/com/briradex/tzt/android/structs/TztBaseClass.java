/*
 * Abstract base for structures that report their byte size through sizeof and produce their byte
 * form through GetBytes.
 */
package com.briradex.tzt.android.structs;

//////////////////////////////////////////////////////////////////////////
//////
////// 基类, 
//////
//////////////////////////////////////////////////////////////////////////
public abstract class TztBaseClass{
	public abstract int sizeof();
	
	public abstract byte[] GetBytes() throws NullPointerException;
}
