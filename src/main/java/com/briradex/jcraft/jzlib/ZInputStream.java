/*
 * Inflates a zlib stream read from the wrapped input, and adds read2 for callers that need a full
 * buffer and want corrupt data reported as a ZStreamException.
 */
package com.briradex.jcraft.jzlib;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.InflaterInputStream;
import java.util.zip.ZipException;

/**
 * Reads a zlib stream (RFC 1950) inflated, through the JDK's Inflater.
 */
public class ZInputStream extends InflaterInputStream {

	public ZInputStream(InputStream in) {
		super(in);
	}

	/**
	 * Fills len bytes unless the stream ends first. Returns the count read, or -1 when nothing
	 * was left.
	 */
	public int read2(byte[] b, int off, int len) throws IOException {
		int nRead = 0;
		// One read may return fewer bytes than asked, so this loops: len 10 with 6 bytes left
		// returns 6, and an exhausted stream returns -1.
		while (nRead < len) {
			int n;
			try {
				n = read(b, off + nRead, len - nRead);
			} catch (ZipException e) {
				throw new ZStreamException(e.getMessage());
			}
			if (n < 0)
				break;
			nRead += n;
		}
		return (nRead == 0 && len > 0) ? -1 : nRead;
	}
}
