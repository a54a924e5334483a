/*
 * Test helpers that act as the account's StoreConfig and build messages and stores for the tests.
 * openStore ties a store for a given uuid to the Robolectric application, and parse and message
 * build MimeMessages from header text. query reads a single value straight from the store's
 * database, so tests can check its tables.
 */
package com.dordalor.mail.mailstore;

import android.database.Cursor;

import com.melletix.k9.mail.StoreConfig;
import com.melletix.k9.mail.internet.MimeMessage;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

/**
 * Account settings and messages for the tests, as the app would hand them in.
 */
class StoreTestSupport implements StoreConfig {
    private final String uuid;

    StoreTestSupport(String uuid) {
        this.uuid = uuid;
    }

    static LocalStore openStore(String uuid) {
        return new LocalStore(new StoreTestSupport(uuid), RuntimeEnvironment.getApplication());
    }

    static MimeMessage parse(String uid, String text) throws Exception {
        // Tests write plain "\n" line endings, which are converted to CRLF before parsing. Text
        // that already has CRLF would end up with "\r\r\n".
        MimeMessage message = new MimeMessage(new ByteArrayInputStream(text.replace("\n", "\r\n").getBytes(StandardCharsets.UTF_8)), true);
        message.setUid(uid);
        return message;
    }

    static MimeMessage message(String uid, String messageId, String inReplyTo, String date) throws Exception {
        // The subject is the uid. The In-Reply-To header is added only when inReplyTo is non-null.
        return parse(uid, "Message-ID: " + messageId + "\n"
                + (inReplyTo != null ? "In-Reply-To: " + inReplyTo + "\n" : "")
                + "Date: " + date + "\nSubject: " + uid + "\n\nBody of " + uid + "\n");
    }

    /**
     * The first column of the query's first row, or null.
     */
    static String query(LocalStore store, String sql, String... args) throws Exception {
        // Runs with false. The cursor is closed in finally, so it is released even if reading the
        // column throws.
        return store.database.execute(false, db -> {
            Cursor cursor = db.rawQuery(sql, args);
            try {
                return cursor.moveToFirst() ? cursor.getString(0) : null;
            } finally {
                cursor.close();
            }
        });
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    @Override
    public boolean isSpecialFolder(String folderName) {
        // Sent is special here, unlike in LocalStoreExample, which affects the classes
        // createFolders assigns to it.
        return folderName.equals("INBOX") || folderName.equals("Drafts") || folderName.equals("Sent");
    }

    @Override
    public String getInboxFolderName() {
        return "INBOX";
    }

    @Override
    public String getDraftsFolderName() {
        return "Drafts";
    }
}
