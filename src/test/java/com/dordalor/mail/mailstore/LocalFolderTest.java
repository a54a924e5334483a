/*
 * Robolectric tests for LocalFolder against a store opened under the account "acct". They cover
 * creating a folder by name and reopening it by id, and looking up messages by uid and by id. They
 * also cover listing with and without deleted messages, the last uid, the oldest date and
 * filtering new messages. The last two tests check that clearing a folder or deleting it removes
 * thread rows, message_parts rows and attachment files for that folder only. The appendThree
 * helper stores uids out of order so that order, maximum and minimum checks mean something.
 */
package com.dordalor.mail.mailstore;

import static com.dordalor.mail.mailstore.StoreTestSupport.message;
import static com.dordalor.mail.mailstore.StoreTestSupport.openStore;
import static com.dordalor.mail.mailstore.StoreTestSupport.query;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.melletix.k9.mail.Flag;
import com.melletix.k9.mail.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocalFolderTest {
    /**
     * Field initializers run for each test instance, so every test builds its own LocalStore and
     * inbox object.
     */
    private final LocalStore store = openStore("acct");
    private final LocalFolder inbox = new LocalFolder(store, "INBOX");

    /**
     * The uids go in as 7, 5, 9, while their Date headers make "5" the oldest and "9" the newest,
     * so neither order matches uid order.
     */
    private void appendThree() throws Exception {
        inbox.appendMessages(Arrays.asList(message("7", "<a@x>", null, "Tue, 2 Jun 2026 10:00:00 +0000"),
                message("5", "<b@x>", null, "Mon, 1 Jun 2026 10:00:00 +0000"),
                message("9", "<c@x>", null, "Wed, 3 Jun 2026 10:00:00 +0000")));
    }

    @Test
    public void opensByNameCreatingTheFolderAndById() throws Exception {
        // A LocalFolder built by name has no row until open(0) creates one.
        assertFalse(inbox.exists());
        inbox.open(0);
        assertTrue(inbox.exists());
        assertEquals(1, store.getFolderCount());

        // Opening by id finds the existing row and takes its name from it, so the folder count
        // stays at 1.
        LocalFolder byId = new LocalFolder(store, inbox.getId());
        byId.open(0);
        assertEquals("INBOX", byId.getName());
        assertEquals(1, store.getFolderCount());
    }

    @Test
    public void findsAndListsMessages() throws Exception {
        appendThree();
        // "9" stays stored and is only flagged DELETED, so getMessageCount drops to 2 while
        // getMessages(null) still returns all three.
        inbox.getMessage("9").setFlag(Flag.DELETED, true);

        assertEquals(2, inbox.getMessageCount());
        assertEquals("7", inbox.getMessage("7").getUid());
        assertNull(inbox.getMessage("8"));
        assertEquals(3, inbox.getMessages(null).size());
        List<LocalMessage> undeleted = inbox.getMessages(null, false);
        // The undeleted list keeps append order ("7" then "5"), not uid order.
        assertEquals(Arrays.asList("7", "5"), Arrays.asList(undeleted.get(0).getUid(), undeleted.get(1).getUid()));

        assertEquals("5", inbox.getMessageUidById(inbox.getMessage("5").getId()));
        // A message id resolves to a uid only in the folder that holds it, so the same id looked
        // up in "Sent" gives null.
        assertNull(new LocalFolder(store, "Sent").getMessageUidById(inbox.getMessage("5").getId()));
        // The last uid is the highest one, 9, even though it was appended last and after the lower
        // "5".
        assertEquals(Integer.valueOf(9), inbox.getLastUid());
        // Epoch milliseconds of uid "5"'s Date header, the earliest of the three.
        assertEquals(Long.valueOf(1780308000000L), inbox.getOldestMessageDate());

        // "7" is already stored and "8" is not, so only "8" comes back as new.
        List<Message> fresh = inbox.extractNewMessages(Arrays.asList(message("7", "<a@x>", null, "Tue, 2 Jun 2026 10:00:00 +0000"),
                message("8", "<d@x>", null, "Tue, 2 Jun 2026 10:00:00 +0000")));
        assertEquals(1, fresh.size());
        assertEquals("8", fresh.get(0).getUid());
    }

    @Test
    public void clearsItsMessagesWithTheirPartsAndFiles() throws Exception {
        appendThree();
        LocalFolder sent = new LocalFolder(store, "Sent");
        sent.appendMessages(Collections.singletonList(message("1", "<s@x>", null, "Tue, 2 Jun 2026 10:00:00 +0000")));

        // Sent's single message keeps one thread row, one part row and one attachment file, so
        // each count falls to 1 rather than 0.
        inbox.clearAllMessages();
        assertEquals(0, inbox.getMessages(null).size());
        assertEquals("1", query(store, "SELECT COUNT(*) FROM threads"));
        assertEquals("1", query(store, "SELECT COUNT(*) FROM message_parts"));
        assertEquals(1, store.getAttachmentDirectory().listFiles().length);
        assertEquals(1, sent.getMessageCount());
    }

    @Test
    public void deletesItselfAndItsMessagesParts() throws Exception {
        appendThree();
        inbox.delete();
        assertFalse(inbox.exists());
        // Sent was never created here, so deleting the inbox must take every part row and file
        // with it.
        assertEquals("0", query(store, "SELECT COUNT(*) FROM message_parts"));
        assertEquals(0, store.getAttachmentDirectory().listFiles().length);
    }
}
