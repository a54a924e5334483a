/*
 * Declares what every body offers: its bytes as a stream, a change of transfer encoding, and
 * writing those bytes to a stream.
 */
package com.melletix.k9.mail;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The content of a part, kept in its content-transfer-encoding.
 */
public interface Body {
    InputStream getInputStream() throws MessagingException;

    void setEncoding(String encoding) throws MessagingException;

    void writeTo(OutputStream out) throws IOException, MessagingException;
}
