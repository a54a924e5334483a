/*
 * Filters a list of messages down to those whose UIDs are not yet stored in this folder, keeping
 * input order. doDbWork opens the folder and wraps a MessagingException so it can leave the
 * callback. It then walks the input in batches of LocalStore.BATCH_SIZE. Each batch runs one
 * parameterised IN query, gathers the UIDs found and keeps the batch's messages whose UID was
 * absent.
 */
package com.dordalor.mail.mailstore;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.melletix.k9.mail.Message;
import com.melletix.k9.mail.MessagingException;
import com.dordalor.mail.helper.Utility;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LocalFolder$25 implements LockableDatabase.DbCallback<List<Message>> {
    public static final long serialVersionUID = 0L;
    public final LocalFolder localFolder;
    /**
     * This is a raw list; each element is cast to Message when read.
     */
    public final List messages;

    public LocalFolder$25(LocalFolder localFolder, List messages) {
        this.localFolder = localFolder;
        this.messages = messages;
    }

    @Override
    public List<Message> doDbWork(SQLiteDatabase db) throws LockableDatabase.WrappedException {
        try {
            this.localFolder.open(0);
        }
        catch(MessagingException e) {
            throw new LockableDatabase.WrappedException(e);
        }

        List<Message> result = new ArrayList<>();
        List<String> selectionArgs = new ArrayList<>();
        Set<String> existingMessages = new HashSet<>();
        int start = 0;
        // Look up the UIDs in chunks of at most 500 messages per query
        while(start < this.messages.size()) {
            StringBuilder selection = new StringBuilder();
            selection.append("folder_id = ? AND UID IN (");
            // The folder id fills the first placeholder, so it must be added before the UIDs to
            // keep the arguments aligned.
            selectionArgs.add(Long.toString(this.localFolder.getId()));
            // For example, 1200 messages with a batch size of 500 give counts of 500, 500 and 200.
            // An empty list skips the loop and returns an empty result.
            int count = Math.min(this.messages.size() - start, LocalStore.BATCH_SIZE);
            int i = start;
            while(i < start + count) {
                // The first placeholder has no leading comma, which yields "?,?,?".
                if(i > start) {
                    selection.append(",?");
                }
                else {
                    selection.append("?");
                }

                selectionArgs.add(((Message) this.messages.get(i)).getUid());
                i = i + 1;
            }

            selection.append(")");
            Cursor cursor = db.query("messages", LocalStore.UID_CHECK_PROJECTION, selection.toString(), selectionArgs.toArray(LocalStore.EMPTY_STRING_ARRAY), null, null, null);
            try {
                while(cursor.moveToNext()) {
                    existingMessages.add(cursor.getString(0));
                }
            }
            finally {
                Utility.closeQuietly(cursor);
            }

            int j = start;
            while(j < start + count) {
                Message message = (Message) this.messages.get(j);
                // Duplicate UIDs in the input are all kept or all dropped together.
                if(!existingMessages.contains(message.getUid())) {
                    result.add(message);
                }

                j = j + 1;
            }

            // Both collections are reset so the next batch starts with fresh arguments and found
            // UIDs.
            existingMessages.clear();
            selectionArgs.clear();
            start = start + count;
        }

        return result;
    }
}
