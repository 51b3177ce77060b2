/*
 * Checks ZInputStream.read2 on zlib data made by java.util.zip.Deflater: whole buffers come back
 * until the end, and a damaged stream raises IOException.
 */
package com.briradex.jcraft.jzlib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.zip.Deflater;

import org.junit.Test;

public class ZInputStreamTest {

	private static byte[] Deflate(byte[] pData) {
		// A default Deflater writes the zlib format, with its two-byte header and a trailing
		// Adler-32 checksum.
		Deflater pDeflater = new Deflater();
		pDeflater.setInput(pData);
		pDeflater.finish();
		byte[] pBuf = new byte[pData.length + 64];
		// Only one deflate call is made, so the result is the whole stream only while it fits in
		// pBuf, which has the input length plus 64 bytes of room.
		int nLen = pDeflater.deflate(pBuf);
		return Arrays.copyOf(pBuf, nLen);
	}

	@Test
	public void read2FillsWholeBuffersUntilTheEnd() throws IOException {
		byte[] pPlain = new byte[1300];
		for (int i = 0; i < pPlain.length; i++)
			pPlain[i] = (byte) (i * 7 % 251);
		ZInputStream pZip = new ZInputStream(new ByteArrayInputStream(Deflate(pPlain)));
		byte[] pOut = new byte[1536];
		// The 1300 bytes split as 512 + 512 + 276, so the third call returns the remaining 276 and
		// the fourth returns -1.
		assertEquals(512, pZip.read2(pOut, 0, 512));
		assertEquals(512, pZip.read2(pOut, 512, 512));
		assertEquals(276, pZip.read2(pOut, 1024, 512));
		assertEquals(-1, pZip.read2(pOut, 0, 512));
		assertArrayEquals(pPlain, Arrays.copyOf(pOut, 1300));
	}

	@Test
	public void corruptStreamThrows() {
		byte[] pZipped = Deflate("行情数据行情数据行情数据".getBytes());
		// The last byte belongs to the Adler-32 checksum, so flipping bits there leaves the
		// compressed data whole but fails the check.
		pZipped[pZipped.length - 1] ^= 0x55;
		try {
			new ZInputStream(new ByteArrayInputStream(pZipped)).read2(new byte[512], 0, 512);
			fail();
		} catch (IOException e) {
		}
	}
}
