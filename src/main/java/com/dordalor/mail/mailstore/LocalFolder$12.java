/*
 * Moves a list of messages from this folder into a destination folder within one database
 * callback. Each moved message gets a fresh uid, and a row marked read and deleted is left behind
 * in the source folder under the old uid. The caller's map records each old uid against its new
 * uid. Every list element must be a LocalMessage because each one is cast to that type.
 */
package com.dordalor.mail.mailstore;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.android.tools.fd.runtime.IncrementalChange;
import com.melletix.k9.mail.Message;
import com.melletix.k9.mail.MessagingException;
import com.dordalor.mail.K9;

import java.util.List;
import java.util.Map;
import java.util.UUID;

public class LocalFolder$12 implements LockableDatabase.DbCallback<Void> {
    public static transient volatile IncrementalChange $change = null;
    public static final long serialVersionUID = 0;
    public final LocalFolder this$0;
    public final LocalFolder val$lDestFolder;
    public final List val$msgs;
    public final Map val$uidMap;

    public LocalFolder$12(LocalFolder localFolder, LocalFolder lDestFolder, List msgs, Map uidMap) {
        this.this$0 = localFolder;
        this.val$lDestFolder = lDestFolder;
        this.val$msgs = msgs;
        this.val$uidMap = uidMap;
    }

    public Void doDbWork(SQLiteDatabase db) throws LockableDatabase.WrappedException, UnavailableStorageException {
        try {
            this.val$lDestFolder.open(0);
            for (Message m : (List<Message>) this.val$msgs) {
                LocalMessage message = (LocalMessage) m;
                String origUid = m.getUid();
                if (K9.DEBUG) {
                    Log.d("DordaLorMail", "Updating folder_id to " + this.val$lDestFolder.getId() + " for message with UID " + m.getUid() + ", id " + message.getId() + " currently in folder " + this.this$0.getName());
                }
                // The new uid is a fixed prefix plus a random UUID, so it differs from the old
                // one. If two messages share an old uid, the later map entry overwrites the
                // earlier one.
                String newUid = "GOSECUREDLOCAL:" + UUID.randomUUID().toString();
                m.setUid(newUid);
                this.val$uidMap.put(origUid, newUid);
                // Threading runs against the destination before the message row moves, and its
                // result decides below whether a threads row is inserted or updated.
                ThreadInfo threadInfo = this.val$lDestFolder.doMessageThreading(db, m);
                long msgId = message.getId();
                String[] idArg = new String[]{Long.toString(msgId)};
                ContentValues cv = new ContentValues();
                cv.put("folder_id", Long.valueOf(this.val$lDestFolder.getId()));
                cv.put("uid", newUid);
                db.update("messages", cv, "id = ?", idArg);
                ContentValues threadCv = new ContentValues();
                threadCv.put("message_id", Long.valueOf(msgId));
                // A threadId of -1 means no threads row was found, so one is inserted that points
                // at the moved message. Root and parent are set only when they are not -1.
                if (threadInfo.threadId == -1) {
                    if (threadInfo.rootId != -1) {
                        threadCv.put("root", Long.valueOf(threadInfo.rootId));
                    }
                    if (threadInfo.parentId != -1) {
                        threadCv.put("parent", Long.valueOf(threadInfo.parentId));
                    }
                    db.insert("threads", null, threadCv);
                } else {
                    db.update("threads", threadCv, "id = ?", new String[]{Long.toString(threadInfo.threadId)});
                }
                // The source folder is opened here so that its id is loaded before it is written
                // into the row left behind.
                this.this$0.open(0);
                cv.clear();
                cv.put("uid", origUid);
                cv.putNull("flags");
                cv.put("read", Integer.valueOf(1));
                cv.put("deleted", Integer.valueOf(1));
                cv.put("folder_id", Long.valueOf(this.this$0.getId()));
                cv.put("empty", Integer.valueOf(0));
                String messageId = m.getMessageId();
                if (messageId != null) {
                    cv.put("message_id", messageId);
                }
                long id;
                // When threading reported an existing message row id, that row is rewritten with
                // the source-folder values. Otherwise a new row is inserted and its row id is
                // used.
                if (threadInfo.msgId != -1) {
                    id = threadInfo.msgId;
                    db.update("messages", cv, "id = ?", new String[]{Long.toString(id)});
                } else {
                    id = db.insert("messages", null, cv);
                }
                cv.clear();
                cv.put("message_id", Long.valueOf(id));
                // The thread row that the message object carried before the move is pointed at the
                // row left behind in the source folder.
                db.update("threads", cv, "id = ?", new String[]{Long.toString(message.getThreadId())});
            }
            return null;
        } catch (MessagingException e) {
            throw new LockableDatabase.WrappedException(e);
        }
    }
}
