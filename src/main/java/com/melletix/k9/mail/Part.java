/*
 * Declares what MimeMessage and MimeBodyPart share: body access, ordered header lookup, MIME type,
 * a server extra string, serialisation and 7-bit conversion. MimeHeader.setUsing7bitTransport
 * works only through this interface, so both follow one rule.
 */
package com.melletix.k9.mail;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A MIME entity: header fields and a body.
 */
public interface Part {
    Body getBody();

    void setBody(Body body);

    /** All values of the header field, in order; an empty array if there is none. */
    String[] getHeader(String name);

    /** Replaces all fields of that name with one field. */
    void setHeader(String name, String value);

    /** The lower-case type/subtype of the Content-Type field, "text/plain" when absent. */
    String getMimeType();

    String getServerExtra();

    void setServerExtra(String serverExtra);

    void writeTo(OutputStream out) throws IOException, MessagingException;

    void setUsing7bitTransport() throws MessagingException;
}
