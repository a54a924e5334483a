/*
 * Robolectric tests for LockableDatabase. One checks that a store database is created with its
 * five tables and is reopened with its rows intact. The other checks how exceptions pass through
 * nested transactional execute calls.
 */
package com.dordalor.mail.mailstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.melletix.k9.mail.MessagingException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LockableDatabaseTest {
    /**
     * Runs a read-only execute and returns the first integer of the first row, so the SQL must be
     * an aggregate that always yields one row.
     */
    private static int count(LockableDatabase database, String sql) throws MessagingException {
        return database.execute(false, (SQLiteDatabase db) -> {
            Cursor cursor = db.rawQuery(sql, null);
            cursor.moveToFirst();
            int result = cursor.getInt(0);
            cursor.close();
            return result;
        });
    }

    @Test
    public void storeDatabaseIsMadeOnceAndFoundAgain() throws Exception {
        StorageManager storageManager = new StorageManager(RuntimeEnvironment.getApplication());
        LockableDatabase first = new LockableDatabase(storageManager, "acct", StorageManager.INTERNAL_PROVIDER_ID,
                new StoreSchemaDefinition());
        assertEquals(5, count(first, "SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name IN "
                + "('folders', 'messages', 'threads', 'message_parts', 'pending_commands')"));
        // With a null ContentValues, insert uses "command" as the null column hack to write a row
        // of defaults.
        first.execute(false, db -> db.insert("pending_commands", "command", null));
        assertTrue(storageManager.getDatabase("acct", first.getStorageProviderId()).isFile());

        // A second instance on the same account and provider must reopen the existing file, since
        // it still sees the inserted row.
        LockableDatabase again = new LockableDatabase(storageManager, "acct", StorageManager.INTERNAL_PROVIDER_ID,
                new StoreSchemaDefinition());
        assertEquals(1, count(again, "SELECT COUNT(*) FROM pending_commands"));
    }

    @Test
    public void failingCallbackThrowsItsExceptionAndLeavesNothingBehind() throws Exception {
        LockableDatabase database = StoreTestSupport.openStore("acct").database;
        MessagingException failure = new MessagingException("failed");
        try {
            // The outer and inner calls are both transactional. The inner callback throws
            // WrappedException around failure, execute turns that into a MessagingException, and
            // the outer callback wraps it again.
            database.execute(true, db -> {
                db.execSQL("INSERT INTO pending_commands (command) VALUES ('outer')");
                try {
                    return database.execute(true, inner -> {
                        inner.execSQL("INSERT INTO pending_commands (command) VALUES ('inner')");
                        throw new LockableDatabase.WrappedException(failure);
                    });
                } catch (MessagingException e) {
                    throw new LockableDatabase.WrappedException(e);
                }
            });
            fail();
        } catch (MessagingException e) {
            // What reaches the caller is the original failure instance, unwrapped, not a new
            // exception.
            assertSame(failure, e);
        }
        // Both inserts were rolled back, so the table is empty.
        assertEquals(0, count(database, "SELECT COUNT(*) FROM pending_commands"));
    }
}
