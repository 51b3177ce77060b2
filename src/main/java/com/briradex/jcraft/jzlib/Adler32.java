/*
 * Computes the Adler-32 checksum: s1 sums the bytes, s2 sums the running s1 values, both modulo
 * 65521, and the result packs s2 into the high 16 bits and s1 into the low 16.
 */
package com.briradex.jcraft.jzlib;

// 对输入的原始数据进行Adler32校验和计算

final class Adler32 {
  
	// largest prime smaller than 65536
	private static final int BASE = 65521;
	// NMAX is the largest n such that 255n(n+1)/2 + (n+1)(BASE-1) <= 2^32-1
	private static final int NMAX = 5552;
  
	// 用于计算Adler32校验和
	long adler32(long adler, byte[] buf, int index, int len) {
		// A null buffer yields 1, the starting value of an Adler-32 checksum.
		if (buf == null) 
			return 1L;
		
		// Passing a previous result back in continues the checksum over further data.
		long s1 = adler & 0xffff;
		long s2 = (adler >> 16) & 0xffff;
		int k;
		
		while (len > 0) {
			k = len < NMAX ? len : NMAX;
			len -= k;
			
			while (k >= 16) {
				s1 += buf[index++] & 0xff;
				s2 += s1;
				s1 += buf[index++] & 0xff;
				s2 += s1;
				s1 += buf[index++] & 0xff;
				s2 += s1;
				s1 += buf[index++] & 0xff;
				s2 += s1;
				s1 += buf[index++] & 0xff;
				s2 += s1;
				s1 += buf[index++] & 0xff;
				s2 += s1;
				s1 += buf[index++] & 0xff;
				s2 += s1;
				s1 += buf[index++] & 0xff;
				s2 += s1;
				s1 += buf[index++] & 0xff;
				s2 += s1;
				s1 += buf[index++] & 0xff;
				s2 += s1;
				s1 += buf[index++] & 0xff;
				s2 += s1;
				s1 += buf[index++] & 0xff;
				s2 += s1;
				s1 += buf[index++] & 0xff;
				s2 += s1;
				s1 += buf[index++] & 0xff;
				s2 += s1;
				s1 += buf[index++] & 0xff;
				s2 += s1;
				s1 += buf[index++] & 0xff;
				s2 += s1;
				k -= 16;
			}
			
			if (k != 0) {
				do {
					s1 += buf[index++] & 0xff;
					s2 += s1;
				} while (--k!=0);
			}
			s1 %= BASE;
			s2 %= BASE;
		}
		// Example: adler=1 and the single byte 97 give s1=98 and s2=98, so the result is
		// (98<<16)|98 = 0x620062.
		return (s2<<16) | s1;
	}
}
