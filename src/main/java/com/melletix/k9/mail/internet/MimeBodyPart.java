/*
 * Holds a body part's header fields in a MimeHeader and its body, and writes them as a header
 * block followed by the body's bytes. MimeMessage's parser fills mHeader directly and sets the
 * body afterwards, so the body may start as null. The 7-bit rule is handed to MimeHeader, so parts
 * and messages convert alike.
 */
package com.melletix.k9.mail.internet;

import com.melletix.k9.mail.Body;
import com.melletix.k9.mail.BodyPart;
import com.melletix.k9.mail.MessagingException;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A body part with MIME header fields.
 */
public class MimeBodyPart extends BodyPart {
    /**
     * Package access lets MimeMessage's parser append fields to it as they are read.
     */
    final MimeHeader mHeader = new MimeHeader();
    private Body mBody;
    private String mServerExtra;

    /**
     * body may be null; the parser creates parts this way and sets the body once its content
     * arrives.
     */
    public MimeBodyPart(Body body) throws MessagingException {
        mBody = body;
    }

    @Override
    public Body getBody() {
        return mBody;
    }

    @Override
    public void setBody(Body body) {
        mBody = body;
    }

    @Override
    public String[] getHeader(String name) {
        return mHeader.getHeader(name);
    }

    @Override
    public void setHeader(String name, String value) {
        mHeader.setHeader(name, value);
    }

    @Override
    public String getMimeType() {
        return mHeader.getMimeType();
    }

    @Override
    public String getServerExtra() {
        return mServerExtra;
    }

    @Override
    public void setServerExtra(String serverExtra) {
        mServerExtra = serverExtra;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException, MessagingException {
        mHeader.writeTo(out);
        // A part whose body was never set writes only its header block and the blank line.
        if (mBody != null) {
            mBody.writeTo(out);
        }
    }

    @Override
    public void setUsing7bitTransport() throws MessagingException {
        // An 8bit leaf body becomes quoted-printable; a composite body is made 7-bit.
        MimeHeader.setUsing7bitTransport(this);
    }
}
