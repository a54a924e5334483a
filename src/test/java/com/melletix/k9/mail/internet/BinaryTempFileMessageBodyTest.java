/*
 * Checks how BinaryTempFileMessageBody stores and writes an attached message. The helper fills a
 * fresh body through its output stream, and the tests write it alone or inside a parsed
 * MimeMessage. They cover quoted-printable output under 7-bit transport, byte-for-byte copies
 * otherwise, and which encodings setEncoding accepts.
 */
package com.melletix.k9.mail.internet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.melletix.k9.mail.MessagingException;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class BinaryTempFileMessageBodyTest {
    /**
     * The text contains non-ASCII letters, so its UTF-8 bytes go above 127 and a 7-bit transport
     * has to re-encode it.
     */
    private static final String ATTACHED = "Subject: Inner\r\nContent-Type: text/plain; charset=utf-8\r\n"
            + "Content-Transfer-Encoding: 8bit\r\n\r\nGr\u00fc\u00dfe\r\n";

    private static BinaryTempFileMessageBody body(String encoding) throws Exception {
        BinaryTempFileMessageBody body = new BinaryTempFileMessageBody(encoding);
        // The stream is closed before the body is returned, so the tests only see a body whose
        // writing has finished.
        try (OutputStream out = body.getOutputStream()) {
            out.write(ATTACHED.getBytes(StandardCharsets.UTF_8));
        }
        return body;
    }

    @Test
    public void attachedMessageIsWrittenFor7bitTransport() throws Exception {
        String text = "Subject: Outer\r\nContent-Type: multipart/mixed; boundary=\"b\"\r\n\r\n"
                + "--b\r\nContent-Type: message/rfc822\r\nContent-Transfer-Encoding: 8bit\r\n\r\n" + ATTACHED
                + "--b--\r\n";
        MimeMessage message = new MimeMessage(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)), false);
        // Called before writeTo so that the nested 8bit text part comes out as quoted-printable.
        message.setUsing7bitTransport();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        message.writeTo(out);

        // ISO-8859-1 turns each byte into one char of the same value, so UTF-8 ü (bytes C3 BC)
        // would appear as chars 195 and 188, and both would fail c < 128.
        String written = out.toString(StandardCharsets.ISO_8859_1);
        assertTrue(written.chars().allMatch(c -> c < 128));
        assertTrue(written.contains("Content-Transfer-Encoding: quoted-printable\r\n\r\nGr=C3=BC=C3=9Fe"));
    }

    @Test
    public void otherEncodingsAreCopiedByteForByte() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        body("8bit").writeTo(out);
        assertArrayEquals(ATTACHED.getBytes(StandardCharsets.UTF_8), out.toByteArray());
    }

    @Test
    public void takesOnly7bitOr8bit() throws Exception {
        BinaryTempFileMessageBody body = body("8bit");
        // Upper case is accepted, and the value is kept exactly as given.
        body.setEncoding("7BIT");
        assertEquals("7BIT", body.getEncoding());
        try {
            body.setEncoding("base64");
            fail();
        } catch (MessagingException expected) {
            // A rejected encoding leaves the previous one in place.
            assertEquals("7BIT", body.getEncoding());
        }
    }
}
