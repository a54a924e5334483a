/*
 * Serializes a multipart body by writing each part from getBodyParts() after a "--" boundary line
 * and following it with CRLF, then writing the closing "--boundary--" line. The boundary is fixed
 * at construction, and each part writes its own headers and content. Strings go out as US-ASCII,
 * so String.getBytes replaces any non-ASCII character with '?'.
 */
package com.melletix.k9.mail.internet;

import com.melletix.k9.mail.BodyPart;
import com.melletix.k9.mail.MessagingException;
import com.melletix.k9.mail.Multipart;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * A multipart body whose parts are separated by a boundary.
 */
public class MimeMultipart extends Multipart {
    private final String mBoundary;

    public MimeMultipart(String boundary) {
        mBoundary = boundary;
    }

    public String getBoundary() {
        return mBoundary;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException, MessagingException {
        for (BodyPart part : getBodyParts()) {
            write(out, "--" + mBoundary + "\r\n");
            part.writeTo(out);
            write(out, "\r\n");
        }
        // With no parts, only this closing delimiter is written.
        write(out, "--" + mBoundary + "--\r\n");
    }

    private static void write(OutputStream out, String s) throws IOException {
        out.write(s.getBytes(StandardCharsets.US_ASCII));
    }
}
