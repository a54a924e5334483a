/*
 * Robolectric tests for storing messages in LocalFolder and for the rows and files left behind.
 * Appending a message writes a messages row, a threads row, a message_parts row per MIME part and
 * attachment files for parts with data. Re-appending a uid replaces that row in place. The tests
 * also cover copying and moving between folders, threading by In-Reply-To, flag columns,
 * destroying messages and filling in a downloaded part later. They read the tables directly
 * through StoreTestSupport.query to check the storage layout.
 */
package com.dordalor.mail.mailstore;

import static com.dordalor.mail.mailstore.StoreTestSupport.message;
import static com.dordalor.mail.mailstore.StoreTestSupport.openStore;
import static com.dordalor.mail.mailstore.StoreTestSupport.parse;
import static com.dordalor.mail.mailstore.StoreTestSupport.query;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.melletix.k9.mail.Flag;
import com.melletix.k9.mail.MessagingException;
import com.melletix.k9.mail.internet.BinaryTempFileBody;
import com.melletix.k9.mail.internet.MimeBodyPart;
import com.melletix.k9.mail.internet.MimeMessage;
import com.melletix.k9.mail.internet.MimeMultipart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LocalMessageTest {
    private static final String DATE = "Mon, 1 Jun 2026 10:00:00 +0000";

    private final LocalStore store = openStore("acct");
    private final LocalFolder inbox = new LocalFolder(store, "INBOX");

    /**
     * Parses into a multipart root and two text/plain leaves: three message_parts rows, of which
     * only the two leaves have content to store as files.
     */
    private static MimeMessage multipart(String uid) throws Exception {
        return parse(uid, "Message-ID: <m@x>\nDate: " + DATE + "\nSubject: Parts\n"
                + "Content-Type: multipart/mixed; boundary=\"b\"\n\n"
                + "--b\nContent-Type: text/plain\n\nHello\n--b\nContent-Type: text/plain\n\nWorld\n--b--\n");
    }

    /**
     * Only undeleted messages count, so a DELETED placeholder left by a move does not appear. The
     * uids are sorted as strings so the result is independent of append order.
     */
    private static List<String> uids(LocalFolder folder) throws Exception {
        List<String> uids = new ArrayList<String>();
        for (LocalMessage message : folder.getMessages(null, false)) {
            uids.add(message.getUid());
        }
        Collections.sort(uids);
        return uids;
    }

    /**
     * Counts files in the attachment directory, which the tests use to check which parts hold
     * data.
     */
    private int files() {
        return store.getAttachmentDirectory().listFiles().length;
    }

    @Test
    public void appendsAMessageWithItsPartsAndFlags() throws Exception {
        MimeMessage message = multipart("1");
        // SEEN and X_DOWNLOADED_FULL set before appending must survive the round trip unchanged.
        message.setFlag(Flag.SEEN, true);
        message.setFlag(Flag.X_DOWNLOADED_FULL, true);
        inbox.appendMessages(Collections.singletonList(message));

        LocalMessage stored = inbox.getMessage("1");
        assertEquals("Parts", stored.getSubject());
        assertEquals("<m@x>", stored.getMessageId());
        assertEquals(EnumSet.of(Flag.SEEN, Flag.X_DOWNLOADED_FULL), stored.getFlags());
        // All three MIME parts hang off the message's root part id, and the two leaf bodies become
        // two files.
        assertEquals("3", query(store, "SELECT COUNT(*) FROM message_parts WHERE root = ?",
                Long.toString(stored.getMessagePartId())));
        assertEquals(2, files());
    }

    @Test
    public void appendingAUidAgainReplacesItsRowAndParts() throws Exception {
        inbox.appendMessages(Collections.singletonList(multipart("1")));
        long id = inbox.getMessage("1").getId();
        // Same uid "1" with a different single-part message: the row keeps its id, takes the new
        // subject ("1") and has its three old parts and two files replaced by one of each.
        inbox.appendMessages(Collections.singletonList(message("1", "<n@x>", null, DATE)));

        assertEquals(1, store.getMessageCount());
        assertEquals(id, inbox.getMessage("1").getId());
        assertEquals("1", inbox.getMessage("1").getSubject());
        assertEquals("1", query(store, "SELECT COUNT(*) FROM message_parts"));
        assertEquals(1, files());
    }

    @Test
    public void copiesUnderANewLocalUid() throws Exception {
        inbox.appendMessages(Collections.singletonList(message("1", "<a@x>", null, DATE)));
        LocalMessage original = inbox.getMessage("1");
        LocalFolder archive = new LocalFolder(store, "Archive");
        // Passing true asks for a copy under a fresh local uid. uidMap maps the source uid "1" to
        // the new uid, and the source message and its folder are left unchanged.
        Map<String, String> uidMap = archive.appendMessages(Collections.singletonList(original), true);

        assertTrue(uidMap.get("1").startsWith("GOSECUREDLOCAL:"));
        assertEquals("1", original.getUid());
        assertEquals("<a@x>", archive.getMessage(uidMap.get("1")).getMessageId());
        assertEquals(1, inbox.getMessageCount());
    }

    @Test
    public void threadsAReplyUnderItsParent() throws Exception {
        // Chain 1 ← 2 ← 3 by In-Reply-To. All three share the parent's thread id as root, and each
        // thread row's parent column points to the previous message's thread row.
        inbox.appendMessages(Arrays.asList(message("1", "<a@x>", null, DATE), message("2", "<b@x>", "<a@x>", DATE),
                message("3", "<c@x>", "<b@x>", DATE)));
        LocalMessage parent = inbox.getMessage("1");
        LocalMessage reply = inbox.getMessage("2");
        LocalMessage replyToReply = inbox.getMessage("3");

        assertEquals(parent.getThreadId(), parent.getRootId());
        assertEquals(parent.getThreadId(), reply.getRootId());
        assertEquals(parent.getThreadId(), replyToReply.getRootId());
        assertEquals(Long.toString(reply.getThreadId()), query(store, "SELECT parent FROM threads WHERE message_id = ?",
                Long.toString(replyToReply.getId())));

        // Here the reply "5" is appended before the message it answers ("4"). Both must still end
        // up under one root, with "5"'s thread row pointing to "4"'s thread.
        inbox.appendMessages(Arrays.asList(message("5", "<r@p>", "<mum@p>", DATE), message("4", "<mum@p>", null, DATE)));
        LocalMessage mum = inbox.getMessage("4");
        LocalMessage early = inbox.getMessage("5");
        assertEquals(mum.getRootId(), early.getRootId());
        assertEquals(Long.toString(mum.getThreadId()), query(store, "SELECT parent FROM threads WHERE message_id = ?",
                Long.toString(early.getId())));
        // Flagging by root id reaches both messages of the thread, including the one appended
        // first.
        store.setFlagForThreads(Collections.singletonList(mum.getRootId()), Flag.FLAGGED, true);
        assertTrue(inbox.getMessage("4").isSet(Flag.FLAGGED));
        assertTrue(inbox.getMessage("5").isSet(Flag.FLAGGED));
    }

    @Test
    public void keepsMessagesThatShareAMessageIdApart() throws Exception {
        // Three distinct uids with the same Message-ID stay three rows, so Message-ID is not
        // treated as a unique key.
        inbox.appendMessages(Arrays.asList(message("1", "<a@x>", null, DATE), message("2", "<a@x>", null, DATE),
                message("3", "<a@x>", null, DATE)));
        assertEquals(Arrays.asList("1", "2", "3"), uids(inbox));
        LocalFolder archive = new LocalFolder(store, "Archiv");
        archive.appendMessages(Collections.singletonList(message("50", "<a@x>", null, DATE)));

        // The archive already holds a message with that Message-ID. Moving "3" there must add a
        // second row instead of merging with "50", and inbox keeps only "1" and "2".
        Map<String, String> uidMap = inbox.moveMessages(Collections.singletonList(inbox.getMessage("3")), archive);

        assertEquals(Arrays.asList("1", "2"), uids(inbox));
        assertEquals(Arrays.asList("50", uidMap.get("3")), uids(archive));
    }

    @Test
    public void storesASmallMessageAsFullyDownloaded() throws Exception {
        boolean[] ran = { false };
        // The header's "(CET)" comment is ignored and its +0100 offset is applied. The stored
        // date, 1770642202000, is therefore epoch milliseconds one hour before the local clock
        // time written in the header.
        LocalMessage stored = inbox.storeSmallMessage(message("1", "<a@x>", null, "Mon, 9 Feb 2026 14:03:22 +0100 (CET)"),
                () -> ran[0] = true);

        // The callback must have run during storeSmallMessage.
        assertTrue(ran[0]);
        assertTrue(stored.isSet(Flag.X_DOWNLOADED_FULL));
        // X_DOWNLOADED_FULL has no column of its own, so it appears as text in the flags column.
        assertEquals("X_DOWNLOADED_FULL", query(store, "SELECT flags FROM messages WHERE uid = '1'"));
        assertEquals("1770642202000", query(store, "SELECT date FROM messages WHERE uid = '1'"));
    }

    @Test
    public void movesMessagesLeavingADeletedPlaceholder() throws Exception {
        inbox.appendMessages(Collections.singletonList(message("1", "<a@x>", null, DATE)));
        LocalFolder archive = new LocalFolder(store, "Archive");

        // moveMessages returns a map from the source uid to the uid the message got in the
        // destination.
        Map<String, String> uidMap = inbox.moveMessages(Collections.singletonList(inbox.getMessage("1")), archive);

        LocalMessage moved = archive.getMessage(uidMap.get("1"));
        assertEquals("<a@x>", moved.getMessageId());
        // The source keeps a row under the old uid flagged DELETED, which is why its count is 0
        // while the row can still be fetched.
        assertTrue(inbox.getMessage("1").isSet(Flag.DELETED));
        assertEquals(0, inbox.getMessageCount());
        assertEquals(1, archive.getMessageCount());
    }

    @Test
    public void setsFlagsOnMessages() throws Exception {
        inbox.appendMessages(Arrays.asList(message("1", "<a@x>", null, DATE), message("2", "<b@x>", null, DATE)));

        inbox.setFlags(inbox.getMessages(null), EnumSet.of(Flag.FLAGGED, Flag.X_SEND_FAILED), true);

        // FLAGGED is stored in its own flagged column, while X_SEND_FAILED goes into the text
        // flags column. Both messages get both.
        assertEquals("2", query(store, "SELECT COUNT(*) FROM messages WHERE flagged = 1 AND flags = 'X_SEND_FAILED'"));
        assertEquals(EnumSet.of(Flag.FLAGGED, Flag.X_SEND_FAILED), inbox.getMessage("2").getFlags());
    }

    @Test
    public void destroysMessagesWithTheirPartsAndThreadRows() throws Exception {
        inbox.appendMessages(Arrays.asList(multipart("1"), message("2", "<b@x>", null, DATE)));

        // Unlike a move, destroying leaves no placeholder: the row goes, together with the
        // multipart's three part rows, two files and its thread row. Message "2"'s single part,
        // file and thread remain.
        inbox.destroyMessages(Collections.singletonList(inbox.getMessage("1")));

        assertNull(inbox.getMessage("1"));
        assertEquals("1", query(store, "SELECT COUNT(*) FROM threads"));
        assertEquals("1", query(store, "SELECT COUNT(*) FROM message_parts"));
        assertEquals(1, files());
    }

    @Test
    public void addsADownloadedPartToAStoredMessage() throws Exception {
        MimeMessage message = new MimeMessage();
        message.setUid("1");
        MimeMultipart multipart = new MimeMultipart("b");
        // A part with a null body and server extra "1.2" stands for content not yet downloaded,
        // and is stored with data_location 0.
        MimeBodyPart missing = new MimeBodyPart(null);
        missing.setServerExtra("1.2");
        multipart.addBodyPart(missing);
        message.setBody(multipart);
        inbox.appendMessages(Collections.singletonList(message));
        assertEquals("0", query(store, "SELECT data_location FROM message_parts WHERE server_extra = '1.2'"));

        BinaryTempFileBody body = new BinaryTempFileBody("8bit");
        try (OutputStream out = body.getOutputStream()) {
            out.write("data".getBytes(StandardCharsets.US_ASCII));
        }
        MimeBodyPart downloaded = new MimeBodyPart(body);
        downloaded.setServerExtra("1.2");
        // The part is matched by server extra "1.2". Its row changes to data_location 2, and the
        // bytes are copied into a file in the attachment directory named after the part id.
        inbox.addPartToMessage(inbox.getMessage("1"), downloaded);

        String partId = query(store, "SELECT id FROM message_parts WHERE server_extra = '1.2' AND data_location = 2");
        assertEquals("data", new String(Files.readAllBytes(new File(store.getAttachmentDirectory(), partId).toPath()),
                StandardCharsets.US_ASCII));
        // With the temp file gone, adding the same part again is expected to fail with
        // MessagingException.
        body.getFile().delete();
        assertThrows(MessagingException.class, () -> inbox.addPartToMessage(inbox.getMessage("1"), downloaded));
    }
}
