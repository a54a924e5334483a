/*
 * Example run that sets up a store the way an app would. Account provides the store's settings,
 * and the Robolectric application serves as the Context. It creates INBOX and Drafts, appends a
 * message and its reply, moves the reply to Drafts and flags the original. It then prints each
 * folder's undeleted messages and the store totals. It asserts nothing and only shows the calls in
 * their usual order.
 */
package com.dordalor.mail.mailstore;

import com.melletix.k9.mail.Flag;
import com.melletix.k9.mail.StoreConfig;
import com.melletix.k9.mail.internet.MimeMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;

/**
 * Does the host app's part: Robolectric's application is the Context, and Account the account's
 * settings. Run with: mvn -q test -Dtest=LocalStoreExample
 */
@RunWith(RobolectricTestRunner.class)
public class LocalStoreExample {
    /**
     * Store settings with a fixed uuid. Only INBOX and Drafts count as special folders here,
     * unlike StoreTestSupport, which also includes Sent.
     */
    static class Account implements StoreConfig {
        public String getUuid() {
            return "example-account";
        }

        public boolean isSpecialFolder(String folderName) {
            return folderName.equals("INBOX") || folderName.equals("Drafts");
        }

        public String getInboxFolderName() {
            return "INBOX";
        }

        public String getDraftsFolderName() {
            return "Drafts";
        }
    }

    /**
     * Unlike StoreTestSupport.parse, this does not convert line endings, so the message texts
     * below already use CRLF.
     */
    private static MimeMessage parse(String uid, String text) throws Exception {
        MimeMessage message = new MimeMessage(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)), true);
        message.setUid(uid);
        return message;
    }

    @Test
    public void run() throws Exception {
        LocalStore store = new LocalStore(new Account(), RuntimeEnvironment.getApplication());
        LocalFolder inbox = new LocalFolder(store, "INBOX");
        LocalFolder drafts = new LocalFolder(store, "Drafts");
        // Creates both folders with a visible limit of 25 before any message is appended.
        store.createFolders(Arrays.asList(inbox, drafts), 25);

        // "102" has In-Reply-To pointing at "101"'s Message-ID, so the two are stored as one
        // thread.
        inbox.appendMessages(Arrays.asList(
                parse("101", "Message-ID: <lunch@example.org>\r\nDate: Mon, 1 Jun 2026 10:00:00 +0000\r\n"
                        + "Subject: Lunch?\r\n\r\nShall we have lunch on Friday?\r\n"),
                parse("102", "Message-ID: <reply@example.org>\r\nIn-Reply-To: <lunch@example.org>\r\n"
                        + "Date: Mon, 1 Jun 2026 11:00:00 +0000\r\nSubject: Re: Lunch?\r\n\r\nYes, at noon.\r\n")));
        // The move leaves a DELETED placeholder for "102" in INBOX, so INBOX lists only "101"
        // afterwards.
        inbox.moveMessages(Collections.singletonList(inbox.getMessage("102")), drafts);
        inbox.getMessage("101").setFlag(Flag.FLAGGED, true);

        // getFolders returns folders in name order, so Drafts prints before INBOX.
        for (LocalFolder folder : store.getFolders()) {
            System.out.println(folder.getName() + ": " + folder.getMessageCount() + " message(s)");
            for (LocalMessage message : folder.getMessages(null, false)) {
                System.out.println("  " + message.getUid() + "  " + message.getSubject() + "  " + message.getFlags());
            }
        }
        // This total counts the placeholder as well as the two listed messages. The size is the
        // database file plus the attachment files.
        System.out.println("Messages in the store, with placeholders: " + store.getMessageCount()
                + "; size on disk: " + store.getSize() + " bytes");
    }
}
