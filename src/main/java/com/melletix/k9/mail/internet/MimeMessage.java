/*
 * Parses RFC 822 bytes into a tree of messages, multiparts, body parts and temp-file bodies, and
 * writes a message back as its header block followed by its body's bytes. The inner Handler takes
 * mime4j parser events and keeps a stack whose top is the message, part or multipart being filled;
 * header fields go to whichever header was opened last. Subject, message id and sent date are read
 * from the header on each call rather than stored. getInputStream serialises the whole message
 * into memory.
 */
package com.melletix.k9.mail.internet;

import com.melletix.k9.mail.Body;
import com.melletix.k9.mail.CompositeBody;
import com.melletix.k9.mail.Message;
import com.melletix.k9.mail.MessagingException;
import com.melletix.k9.mail.Part;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParsePosition;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayDeque;
import java.util.Date;
import java.util.Deque;

import org.apache.commons.io.IOUtils;
import org.apache.james.mime4j.MimeException;
import org.apache.james.mime4j.parser.AbstractContentHandler;
import org.apache.james.mime4j.parser.MimeStreamParser;
import org.apache.james.mime4j.stream.BodyDescriptor;
import org.apache.james.mime4j.stream.Field;
import org.apache.james.mime4j.stream.MimeConfig;

/**
 * A MIME message: header fields and a body, parsed from or written as RFC 822 bytes.
 */
public class MimeMessage extends Message {
    private final MimeHeader mHeader = new MimeHeader();
    private Body mBody;
    private String mServerExtra;

    public MimeMessage() {
    }

    /**
     * Parses a message. Leaf bodies keep their bytes as sent; with recurse, message/rfc822 parts
     * become nested messages, else they are kept as raw bytes.
     */
    public MimeMessage(InputStream in, boolean recurse) throws IOException, MessagingException {
        // The lenient config, so malformed input is tolerated instead of rejected.
        MimeStreamParser parser = new MimeStreamParser(MimeConfig.PERMISSIVE);
        parser.setContentHandler(new Handler());
        // With recurse the parser descends into message/rfc822 bodies and fires startMessage for
        // the nested message; without it, such a body reaches body() whole.
        if (recurse) {
            parser.setRecurse();
        } else {
            parser.setNoRecurse();
        }
        try {
            parser.parse(in);
        } catch (MimeException e) {
            // MimeException is wrapped with its cause kept; an IOException from the stream passes
            // out unchanged.
            throw new MessagingException(e.getMessage(), e);
        }
    }

    @Override
    public String getMessageId() {
        return mHeader.getFirstHeader("Message-ID");
    }

    @Override
    public String getSubject() {
        return mHeader.getFirstHeader("Subject");
    }

    @Override
    public Date getSentDate() {
        // A message without a Date field gives null.
        String date = mHeader.getFirstHeader("Date");
        if (date == null) {
            return null;
        }
        try {
            // Parsing with a ParsePosition allows trailing text after the date, e.g. "Tue, 3 Jun
            // 2008 11:05:30 +0200 (CEST)" parses and the comment is ignored; text that doesn't
            // start with an RFC 1123 date gives null.
            return Date.from(ZonedDateTime.from(DateTimeFormatter.RFC_1123_DATE_TIME.parse(date.trim(), new ParsePosition(0))).toInstant());
        } catch (DateTimeParseException e) {
            return null;
        }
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
        if (mBody != null) {
            mBody.writeTo(out);
        }
    }

    @Override
    public InputStream getInputStream() throws MessagingException {
        // Each call writes the whole message, bodies included, into a byte array.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            writeTo(out);
        } catch (IOException e) {
            throw new MessagingException("Unable to write message", e);
        }
        return new ByteArrayInputStream(out.toByteArray());
    }

    /**
     * Only 7bit or 8bit is accepted. The Content-Transfer-Encoding header is set unless the body is
     * a leaf body, whose bytes that header describes.
     */
    @Override
    public void setEncoding(String encoding) throws MessagingException {
        if (!"7bit".equalsIgnoreCase(encoding) && !"8bit".equalsIgnoreCase(encoding)) {
            throw new MessagingException("Incompatible content-transfer-encoding applied to a CompositeBody");
        }
        // A leaf body keeps its own encoding, so its header is left as it is; a null or composite
        // body gets the header set.
        if (mBody == null || mBody instanceof CompositeBody) {
            setHeader("Content-Transfer-Encoding", encoding);
        }
    }

    @Override
    public void setUsing7bitTransport() throws MessagingException {
        MimeHeader.setUsing7bitTransport(this);
    }

    /**
     * Builds the message from parser events, with a stack of the parts and multiparts being filled.
     */
    private class Handler extends AbstractContentHandler {
        /**
         * Holds messages, body parts and multiparts, so it is typed Object; every start event
         * pushes and its matching end event pops.
         */
        private final Deque<Object> mStack = new ArrayDeque<>();
        /**
         * The header that field() appends to: the one of the message or part opened last.
         */
        private MimeHeader mCurrentHeader;

        @Override
        public void startMessage() {
            // The first startMessage is the outer message, filled in place; a later one comes only
            // with recurse and becomes the body of the part on top.
            MimeMessage message = mStack.isEmpty() ? MimeMessage.this : new MimeMessage();
            if (!mStack.isEmpty()) {
                ((Part) mStack.peek()).setBody(message);
            }
            mStack.push(message);
            // Fields read next go to this message's header until a body part starts.
            mCurrentHeader = message.mHeader;
        }

        @Override
        public void startBodyPart() throws MimeException {
            try {
                // The top must be the multipart pushed by startMultipart; the MessagingException
                // the constructor declares is rewrapped for the parser.
                MimeBodyPart part = new MimeBodyPart(null);
                ((MimeMultipart) mStack.peek()).addBodyPart(part);
                mStack.push(part);
                mCurrentHeader = part.mHeader;
            } catch (MessagingException e) {
                throw new MimeException(e);
            }
        }

        @Override
        public void field(Field field) {
            // Fields arrive before their part's body, so mCurrentHeader still belongs to that
            // part; the value is stored as the parser gives it.
            mCurrentHeader.addHeader(field.getName(), field.getBody());
        }

        @Override
        public void startMultipart(BodyDescriptor bd) {
            // The boundary comes from the enclosing part's Content-Type, as read by the parser.
            MimeMultipart multipart = new MimeMultipart(bd.getBoundary());
            ((Part) mStack.peek()).setBody(multipart);
            mStack.push(multipart);
        }

        @Override
        public void body(BodyDescriptor bd, InputStream in) throws IOException {
            String encoding = bd.getTransferEncoding();
            // A message/rfc822 body that wasn't descended into goes into a
            // BinaryTempFileMessageBody, every other into a BinaryTempFileBody, each tagged with
            // the transfer encoding the descriptor reports.
            BinaryTempFileBody body = "message/rfc822".equalsIgnoreCase(bd.getMimeType())
                    ? new BinaryTempFileMessageBody(encoding) : new BinaryTempFileBody(encoding);
            // Only the temp file's stream is closed here; the parser owns in.
            try (OutputStream out = body.getOutputStream()) {
                IOUtils.copy(in, out);
            }
            ((Part) mStack.peek()).setBody(body);
        }

        @Override
        public void endMessage() {
            // Pops the message pushed by startMessage; after the outer message ends, the stack is
            // empty.
            mStack.pop();
        }

        @Override
        public void endBodyPart() {
            mStack.pop();
        }

        @Override
        public void endMultipart() {
            mStack.pop();
        }
    }
}
