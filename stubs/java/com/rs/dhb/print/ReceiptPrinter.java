/*
 * Stand-in (stubs/): the Bluetooth receipt printer (ESC/POS) that PrintUtils prints on, a device
 * that can't be had here. It keeps every byte it was sent, so a run can read what was printed.
 */
package com.rs.dhb.print;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public class ReceiptPrinter {

    private static final ByteArrayOutputStream received = new ByteArrayOutputStream();

    public static synchronized void send(Context context, byte[] data) {
        received.write(data, 0, data.length);
    }

    /** Everything sent so far, as sent. */
    public static synchronized byte[] received() {
        return received.toByteArray();
    }

    /** The printed text: the bytes without the ESC/GS commands, read in the charset. */
    public static synchronized String printedText(String charset) throws UnsupportedEncodingException {
        byte[] all = received.toByteArray();
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        for (int i = 0; i < all.length; i++) {
            if (all[i] == 0x1b || all[i] == 0x1d) {
                i += 2; // command byte and its argument
            } else {
                text.write(all[i]);
            }
        }
        return text.toString(charset);
    }

    public static synchronized void clear() {
        received.reset();
    }
}
