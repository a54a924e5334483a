/*
 * Checks that MessageHelper.isCompletePartAvailable walks nested multiparts, returning true while
 * every leaf part has a body. Adding an empty part from MessageHelper.createEmptyPart, whose body
 * is null, to the inner multipart makes the whole message incomplete.
 */
package com.dordalor.mail.mailstore;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.melletix.k9.mail.internet.BinaryTempFileBody;
import com.melletix.k9.mail.internet.MimeBodyPart;
import com.melletix.k9.mail.internet.MimeMessage;
import com.melletix.k9.mail.internet.MimeMultipart;

import org.junit.Test;

public class MessageHelperTest {
    @Test
    public void aPartTreeIsCompleteWhenEveryPartHasABody() throws Exception {
        MimeMultipart inner = new MimeMultipart("inner");
        inner.addBodyPart(new MimeBodyPart(new BinaryTempFileBody("7bit")));
        MimeMultipart outer = new MimeMultipart("outer");
        outer.addBodyPart(new MimeBodyPart(inner));
        MimeMessage message = new MimeMessage();
        message.setBody(outer);
        assertTrue(MessageHelper.isCompletePartAvailable(message));

        MimeBodyPart empty = MessageHelper.createEmptyPart();
        assertNull(empty.getBody());
        inner.addBodyPart(empty);
        assertFalse(MessageHelper.isCompletePartAvailable(message));
    }
}
