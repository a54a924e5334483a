/*
 * Robolectric tests for LocalStore's store-wide operations. They cover folder creation and the
 * display, poll, notify and push classes it derives, and listing and counting folders. They also
 * cover size, clearing, compaction, the pending command queue, raw message queries with a progress
 * listener, and setting flags by message id or by thread root. The tests check results directly
 * through SQL on the store's tables.
 */
package com.dordalor.mail.mailstore;

import static com.dordalor.mail.mailstore.StoreTestSupport.message;
import static com.dordalor.mail.mailstore.StoreTestSupport.openStore;
import static com.dordalor.mail.mailstore.StoreTestSupport.query;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.database.ContentObserver;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.melletix.k9.mail.Flag;
import com.melletix.k9.mail.MessageRetrievalListener;
import com.melletix.k9.mail.MessagingException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LocalStoreTest {
    private final LocalStore store = openStore("acct");

    private List<LocalFolder> folders(String... names) {
        List<LocalFolder> result = new ArrayList<>();
        for (String name : names) {
            result.add(new LocalFolder(store, name));
        }
        return result;
    }

    private LocalFolder inboxWithThread() throws Exception {
        LocalFolder inbox = new LocalFolder(store, "INBOX");
        inbox.appendMessages(Arrays.asList(message("1", "<a@x>", null, "Mon, 1 Jun 2026 10:00:00 +0000"),
                message("2", "<b@x>", "<a@x>", "Tue, 2 Jun 2026 10:00:00 +0000")));
        return inbox;
    }

    @Test
    public void createsFoldersWithTheirClassesAndListsThem() throws Exception {
        // Preferences keyed "acct.Work.…" preset a display mode and the integrate setting for
        // Work, a folder that is not special. This shows the stored preferences are read when
        // folders are created.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("acct.Work.displayMode", "FIRST_CLASS").putBoolean("acct.Work.integrate", true).commit();
        store.createFolders(folders("Work", "INBOX", "Sent", "Drafts"), 40);

        String row = "SELECT display_class || ',' || poll_class || ',' || notify_class || ',' || push_class || ','"
                + " || top_group || ',' || integrate || ',' || visible_limit FROM folders WHERE name = ?";
        // Inbox gets first class everywhere and is in the top group and integrated. Drafts and
        // Sent are top-group special folders whose notify and push classes are inherited, and Sent
        // is not polled. Work takes FIRST_CLASS and integrate from the preferences but is not in
        // the top group and is not pushed. Every folder gets the visible limit of 40.
        assertEquals("FIRST_CLASS,FIRST_CLASS,FIRST_CLASS,FIRST_CLASS,1,1,40", query(store, row, "INBOX"));
        assertEquals("FIRST_CLASS,FIRST_CLASS,INHERITED,INHERITED,1,0,40", query(store, row, "Drafts"));
        assertEquals("FIRST_CLASS,NO_CLASS,INHERITED,INHERITED,1,0,40", query(store, row, "Sent"));
        assertEquals("FIRST_CLASS,INHERITED,INHERITED,NO_CLASS,0,1,40", query(store, row, "Work"));

        List<String> names = new ArrayList<>();
        for (LocalFolder folder : store.getFolders()) {
            // Every created folder has a database id.
            assertTrue(folder.getId() > 0);
            names.add(folder.getName());
        }
        // Folders come back sorted by name, not in creation order.
        assertEquals(Arrays.asList("Drafts", "INBOX", "Sent", "Work"), names);
        assertEquals(4, store.getFolderCount());

        // The reset overwrites every folder's limit of 40, so the maximum is now 10.
        store.resetVisibleLimits(10);
        assertEquals("10", query(store, "SELECT MAX(visible_limit) FROM folders"));
    }

    @Test
    public void countsSizesClearsAndCompacts() throws Exception {
        inboxWithThread();
        assertEquals(2, store.getMessageCount());
        File attachments = store.getAttachmentDirectory();
        long attachmentBytes = 0;
        for (File file : attachments.listFiles()) {
            attachmentBytes += file.length();
        }
        File dbFile = new StorageManager(RuntimeEnvironment.getApplication()).getDatabase("acct",
                StorageManager.INTERNAL_PROVIDER_ID);
        assertTrue(attachmentBytes > 0);
        // The reported size is exactly the database file's length plus the attachment files' total
        // length.
        assertEquals(dbFile.length() + attachmentBytes, store.getSize());

        store.clear();
        assertEquals(0, attachments.listFiles().length);
        // MAX returns 0 rather than null, so the part rows remain after clearing but all have
        // data_location 0.
        assertEquals("0", query(store, "SELECT MAX(data_location) FROM message_parts"));
        assertEquals("0", query(store, "SELECT COUNT(*) FROM threads"));
        assertEquals(0, store.getMessageCount());

        long before = dbFile.length();
        store.compact();
        // Compaction may reclaim space but must never grow the file.
        assertTrue(dbFile.length() <= before);
    }

    @Test
    public void keepsPendingCommandsWithTheirArguments() throws Exception {
        LocalStore.PendingCommand first = new LocalStore.PendingCommand();
        first.command = "append";
        // The argument contains a comma, a space and a percent sign, and must come back unchanged.
        first.arguments = new String[] { "INBOX", "a,b c%" };
        LocalStore.PendingCommand second = new LocalStore.PendingCommand();
        second.command = "expunge";
        second.arguments = new String[] { "Sent" };
        store.addPendingCommand(first);
        store.addPendingCommand(second);

        // Commands come back in the order they were added.
        List<LocalStore.PendingCommand> commands = store.getPendingCommands();
        assertEquals(2, commands.size());
        assertEquals("append", commands.get(0).command);
        assertArrayEquals(first.arguments, commands.get(0).arguments);

        // The command passed back must be the one read from the store, since a freshly built
        // command has no stored identity here.
        store.removePendingCommand(commands.get(0));
        assertEquals("expunge", store.getPendingCommands().get(0).command);
        store.removePendingCommands();
        assertTrue(store.getPendingCommands().isEmpty());
    }

    @Test
    public void runsAMessageQueryPastItsFirstTenRows() throws Exception {
        LocalFolder inbox = new LocalFolder(store, "INBOX");
        List<com.melletix.k9.mail.Message> messages = new ArrayList<>();
        // Twelve messages make the query go past its first ten rows.
        for (int i = 0; i < 12; i++) {
            messages.add(message(Integer.toString(i), "<" + i + "@x>", null, "Mon, 1 Jun 2026 10:00:00 +0000"));
        }
        inbox.appendMessages(messages);
        List<Integer> numbers = new ArrayList<>();
        // The listener gets a zero-based number, so the twelfth message reports 11.
        MessageRetrievalListener<LocalMessage> listener = (message, number, ofTotal) -> numbers.add(number);

        List<LocalMessage> found = store.getMessages(listener, inbox,
                "SELECT " + LocalStore.GET_MESSAGES_COLS + "FROM messages LEFT JOIN threads ON (threads.message_id = messages.id) "
                        + "WHERE folder_id = ? ORDER BY messages.id", new String[] { Long.toString(inbox.getId()) });
        assertEquals(12, found.size());
        assertEquals("11", found.get(11).getUid());
        assertEquals(Integer.valueOf(11), numbers.get(11));
        // A query on a table that does not exist surfaces as MessagingException.
        assertThrows(MessagingException.class, () -> store.getMessages(null, inbox,
                "SELECT " + LocalStore.GET_MESSAGES_COLS + "FROM no_such_table", null));
    }

    @Test
    public void setsAFlagOnMessagesInBatchesAndTellsTheApp() throws Exception {
        // Inserts 501 rows straight into messages with folder_id 1. The test then assumes a fresh
        // table gives them ids 1 to 501.
        store.database.execute(true, db -> {
            for (int i = 0; i < 501; i++) {
                db.execSQL("INSERT INTO messages (folder_id, uid) VALUES (1, ?)", new Object[] { Integer.toString(i) });
            }
            return null;
        });
        List<Long> ids = new ArrayList<>();
        for (long id = 1; id <= 501; id++) {
            ids.add(id);
        }
        boolean[] notified = { false };
        // The app's message content URI for account "acct". The observer records whether setFlag
        // sends a change notification.
        Uri uri = Uri.parse("content://" + RuntimeEnvironment.getApplication().getPackageName()
                + ".messageprovider/account/acct/messages");
        RuntimeEnvironment.getApplication().getContentResolver().registerContentObserver(uri, false,
                new ContentObserver(null) {
                    @Override
                    public void onChange(boolean selfChange) {
                        notified[0] = true;
                    }
                });

        store.setFlag(ids, Flag.FLAGGED, true);
        assertEquals("501", query(store, "SELECT COUNT(*) FROM messages WHERE flagged = 1"));
        assertTrue(notified[0]);

        try {
            // X_DESTROYED is rejected with IllegalArgumentException, not stored.
            store.setFlag(ids, Flag.X_DESTROYED, true);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void setsAFlagOnThreadsAndFindsFoldersAndUids() throws Exception {
        LocalFolder inbox = inboxWithThread();
        LocalMessage parent = inbox.getMessage("1");
        LocalMessage reply = inbox.getMessage("2");

        // Marking the thread root as SEEN sets read on both the parent and the reply.
        store.setFlagForThreads(Collections.singletonList(parent.getRootId()), Flag.SEEN, true);
        assertEquals("2", query(store, "SELECT COUNT(*) FROM messages WHERE read = 1"));

        // With false the ids are message ids, and the result maps folder name to uids, holding
        // only the reply's "2".
        Map<String, List<String>> byMessage = store.getFoldersAndUids(Collections.singletonList(reply.getId()), false);
        assertEquals(Collections.singletonMap("INBOX", Collections.singletonList("2")), byMessage);
        // With true the id is a thread root, so every message in the thread is returned. Folders
        // without matches, such as Sent, have no key.
        Map<String, List<String>> byThread = store.getFoldersAndUids(Collections.singletonList(parent.getRootId()), true);
        Collections.sort(byThread.get("INBOX"));
        assertEquals(Arrays.asList("1", "2"), byThread.get("INBOX"));
        assertNull(byThread.get("Sent"));
    }
}
