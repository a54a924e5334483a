/*
 * Lists the messages of this folder, newest first, as LocalMessage objects built by the store's
 * getMessages, which also receives the listener. Rows whose empty column is 1 are always skipped,
 * and deleted rows are kept only when includeDeleted is true. MessagingException is wrapped to
 * pass through the callback's signature.
 */
package com.dordalor.mail.mailstore;

import android.database.sqlite.SQLiteDatabase;

import com.android.tools.fd.runtime.IncrementalChange;
import com.melletix.k9.mail.MessageRetrievalListener;
import com.melletix.k9.mail.MessagingException;

import java.util.List;

public class LocalFolder$11 implements LockableDatabase.DbCallback<List<LocalMessage>> {
    public static transient volatile IncrementalChange $change = null;
    public static final long serialVersionUID = 0;
    public final boolean val$includeDeleted;
    public final LocalFolder this$0;
    public final MessageRetrievalListener val$listener;

    public LocalFolder$11(LocalFolder localFolder, MessageRetrievalListener listener, boolean includeDeleted) {
        this.this$0 = localFolder;
        this.val$listener = listener;
        this.val$includeDeleted = includeDeleted;
    }

    public List<LocalMessage> doDbWork(SQLiteDatabase db) throws LockableDatabase.WrappedException, UnavailableStorageException {
        try {
            this.this$0.open(0);
            StringBuilder query = new StringBuilder();
            query.append("SELECT ");
            query.append(LocalStore.GET_MESSAGES_COLS);
            query.append("FROM messages ");
            query.append("LEFT JOIN threads ON (threads.message_id = messages.id) ");
            // A NULL empty column counts as not empty. Each clause ends in AND because the
            // folder_id clause always closes the WHERE.
            query.append("WHERE (empty IS NULL OR empty != 1) AND ");
            if (!this.val$includeDeleted) {
                query.append("deleted = 0 AND ");
            }
            // With includeDeleted false, the condition reads (empty IS NULL OR empty != 1) AND
            // deleted = 0 AND folder_id = ?, with the placeholder bound to this folder's id.
            query.append("folder_id = ? ORDER BY date DESC");
            return this.this$0.localStore.getMessages(this.val$listener, this.this$0, query.toString(), new String[]{Long.toString(this.this$0.getId())});
        } catch (MessagingException e) {
            throw new LockableDatabase.WrappedException(e);
        }
    }
}
