/*
 * Three plain enum constants with no fields or methods.
 */
package com.briradex.tzt.android.jybase;

public enum TLoginSatate {
	TLoginNone,
	TLoginGetActive,
	TLoginAutoLogin
}
