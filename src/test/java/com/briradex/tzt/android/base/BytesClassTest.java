/*
 * Pins the byte formats of BytesClass: numbers low byte first, GBK strings cut at the first NUL or
 * at the given length, and RC4.
 */
package com.briradex.tzt.android.base;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BytesClassTest {

	@Test
	public void numbersAreLittleEndianAndKeepNegativeBytes() {
		byte[] pData = { (byte) 0xfe, (byte) 0xff, (byte) 0xff, (byte) 0x80, 0x34, 0x12 };
		// Bytes fe ff ff 80, read low byte first, give 0x80fffffe, and the top byte 0x80 keeps its
		// sign bit.
		assertEquals(0x80fffffe, BytesClass.BytesToInt(pData, 0));
		assertEquals((short) 0x1234, BytesClass.BytesToShort(pData, 4));
		// fe ff read as a short is 0xfffe, which is -2.
		assertEquals((short) -2, BytesClass.BytesToShort(pData, 0));
		// 2003 is 0x07d3, written low byte first.
		assertArrayEquals(new byte[] { (byte) 0xd3, 0x07 }, BytesClass.ShortToBytes((short) 2003));
		assertArrayEquals(new byte[] { (byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff }, BytesClass.IntToBytes(-1));
	}

	@Test
	public void stringsAreGbkAndEndAtNul() throws Exception {
		byte[] pName = "浦发银行".getBytes("GBK");
		byte[] pData = new byte[16];
		System.arraycopy(pName, 0, pData, 0, pName.length);
		// Each character takes two GBK bytes, so four characters fill 8 of the 16 bytes and the
		// NUL after them ends the string.
		assertEquals("浦发银行", BytesClass.BytesToString(pData, 0, 16));
		// A length of 4 reads only the first two characters.
		assertEquals("浦发", BytesClass.BytesToString(pData, 0, 4));
		assertEquals("", BytesClass.BytesToString(new byte[6], 0, 6));
		// The overload with a charset name decodes with that charset instead of GBK.
		assertEquals("a=1", BytesClass.BytesToString("a=1".getBytes("UTF-8"), 0, 3, "UTF-8"));
	}

	@Test
	public void rc4WithEmptyKeyKeepsBytesAndWithKeyIsRc4() throws Exception {
		byte[] pPlain = "Plaintext".getBytes("US-ASCII");
		assertArrayEquals(pPlain, BytesClass.RC4(pPlain, pPlain.length, ""));
		byte[] pCipher = BytesClass.RC4(pPlain, pPlain.length, "Key");
		// The expected bytes pin the RC4 output for this key and text.
		assertArrayEquals(new byte[] { (byte) 0xbb, (byte) 0xf3, 0x16, (byte) 0xe8, (byte) 0xd9, 0x40, (byte) 0xaf, 0x0a, (byte) 0xd3 }, pCipher);
		// RC4 XORs a key stream into the data, so running it again with the same key restores the
		// text.
		assertArrayEquals(pPlain, BytesClass.RC4(pCipher, pCipher.length, "Key"));
	}
}
