/*
 * An IOException subtype for zlib stream errors, with or without a message.
 */
package com.briradex.jcraft.jzlib;

import java.io.IOException;

public class ZStreamException extends IOException {
    public ZStreamException() {
        super();
    }
    public ZStreamException(String s) {
        super(s);
    }
}
