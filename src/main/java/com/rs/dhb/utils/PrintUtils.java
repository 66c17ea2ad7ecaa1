package com.rs.dhb.utils;

import android.content.Context;

import com.rs.dhb.print.ReceiptPrinter;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

/**
 * Prints text on the receipt printer (ESC/POS): the character size (GS ! n), the alignment
 * (ESC a n), the text in the given charset and a line feed.
 */
public class PrintUtils {

    public static void printText(Context context, String text, String charset, byte size, byte align)
            throws UnsupportedEncodingException {
        // The text is encoded first, so an unknown charset throws before anything reaches the
        // printer.
        byte[] body = text.getBytes(charset);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Size and alignment go ahead of the text so that they apply to this line.
        out.write(new byte[]{0x1d, 0x21, size, 0x1b, 0x61, align}, 0, 6);
        out.write(body, 0, body.length);
        out.write('\n');
        ReceiptPrinter.send(context, out.toByteArray());
    }
}
