/*
 * Reads and writes one folder's messages in the account's SQLite database, running each job as a
 * callback through localStore.database.execute, with writes in a transaction. A folder starts with
 * only a name or only an id, and isOpen needs both; the writing methods call open(0) first and
 * read mFolderId only after it. Saving runs saveMessage, then doMessageThreading and
 * findThreadInfo to place the message in a thread, then saveMessagePart and writeMessagePart for
 * the part rows and their data files, then the messages row, and insertThread last. Deletion
 * removes the data files before the part rows that point at them.
 */
package com.dordalor.mail.mailstore;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;

import com.dordalor.mail.helper.Utility;
import com.melletix.k9.mail.Body;
import com.melletix.k9.mail.BodyPart;
import com.melletix.k9.mail.Flag;
import com.melletix.k9.mail.Folder;
import com.melletix.k9.mail.Message;
import com.melletix.k9.mail.MessageRetrievalListener;
import com.melletix.k9.mail.MessagingException;
import com.melletix.k9.mail.Multipart;
import com.melletix.k9.mail.Part;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * A folder of the local store, and its messages.
 */
public class LocalFolder extends Folder {
    /**
     * Visible limit given to the folder's row when create makes it.
     */
    private static final int DEFAULT_VISIBLE_LIMIT = 25;

    /**
     * data_location of a part whose data is held in a file of the attachment directory; 0 means
     * none is held.
     */
    private static final int DATA_LOCATION_ON_DISK = 2;

    /**
     * Gives every method the database, attachment directory, context and account UUID;
     * package-private, so other classes of this package read it too.
     */
    final LocalStore localStore;
    private String mName;
    /**
     * -1 until an id is known; with mName it decides isOpen, and it is the folder_id that every
     * query here binds.
     */
    private long mFolderId = -1;

    /**
     * A folder built from a name has no id, and one built from an id has no name, so isOpen is
     * false until both are set.
     */
    public LocalFolder(LocalStore localStore, String name) {
        this.localStore = localStore;
        this.mName = name;
    }

    public LocalFolder(LocalStore localStore, long id) {
        this.localStore = localStore;
        this.mFolderId = id;
    }

    @Override
    public String getName() {
        return mName;
    }

    public long getId() {
        return mFolderId;
    }

    public boolean isOpen() {
        return mFolderId != -1 && mName != null;
    }

    public void open(int mode) throws MessagingException {
        // Once both id and name are known, open runs no query, so the writing methods can call it
        // on every use.
        if (isOpen()) {
            return;
        }
        localStore.database.execute(false, new LocalFolder$1(this, mode));
    }

    public void open(Cursor cursor) throws MessagingException {
        // The cursor must sit on a row whose column 0 is the folder's id and column 1 its name;
        // nothing is queried.
        mFolderId = cursor.getInt(0);
        mName = cursor.getString(1);
    }

    public boolean create(FolderType type) throws MessagingException {
        // Makes the row through LocalStore.createFolders with a one-item list; true is returned
        // whenever that call doesn't throw.
        localStore.createFolders(Collections.singletonList(this), DEFAULT_VISIBLE_LIMIT);
        return true;
    }

    public boolean exists() throws MessagingException {
        return localStore.database.execute(false, new LocalFolder$2(this));
    }

    public int getMessageCount() throws MessagingException {
        return localStore.database.execute(false, new LocalFolder$3(this));
    }

    public LocalMessage getMessage(String uid) throws MessagingException {
        return localStore.database.execute(false, new LocalFolder$10(this, uid));
    }

    public List<LocalMessage> getMessages(MessageRetrievalListener listener) throws MessagingException {
        // Deleted messages are included unless the caller asks otherwise.
        return getMessages(listener, true);
    }

    public List<LocalMessage> getMessages(MessageRetrievalListener listener, boolean includeDeleted)
            throws MessagingException {
        return localStore.database.execute(false, new LocalFolder$11(this, listener, includeDeleted));
    }

    public String getMessageUidById(long id) throws MessagingException {
        return localStore.database.execute(false, new LocalFolderUidLookup(this, id));
    }

    public Integer getLastUid() throws MessagingException {
        return localStore.database.execute(false, new LocalFolder$23(this));
    }

    public Long getOldestMessageDate() throws MessagingException {
        return localStore.database.execute(false, new LocalFolder$24(this));
    }

    public List<Message> extractNewMessages(List<? extends Message> messages) throws MessagingException {
        return localStore.database.execute(false, new LocalFolder$25(this, messages));
    }

    public void clearAllMessages() throws MessagingException {
        // open comes first because the next line reads mFolderId into the query argument when the
        // callback is built, before execute runs it.
        open(0);
        localStore.database.execute(true, new LocalFolder$19(this, new String[] { Long.toString(mFolderId) }));
    }

    public void delete() throws MessagingException {
        localStore.database.execute(true, new LocalFolder$20(this));
    }

    public Map<String, String> appendMessages(List<? extends Message> messages) throws MessagingException {
        return appendMessages(messages, false);
    }

    /**
     * Saves the messages in this folder. With copy, each is saved under a new local UID, and the
     * returned map gives it for the message's own UID.
     */
    public Map<String, String> appendMessages(List<? extends Message> messages, boolean copy)
            throws MessagingException {
        open(0);
        // Filled inside the callback during the transaction, and handed back only after execute
        // returns.
        Map<String, String> uidMap = new HashMap<String, String>();
        // One transaction covers the whole list, so a failure on any message rolls back all of
        // them.
        localStore.database.execute(true, new LocalFolder$15(this, messages, copy, uidMap));
        return uidMap;
    }

    public LocalMessage storeSmallMessage(Message message, Runnable runnable) throws MessagingException {
        return localStore.database.execute(true, new LocalFolder$13(this, message, runnable));
    }

    /**
     * Moves the messages to the destination folder under new UIDs and returns them by old UID.
     */
    public Map<String, String> moveMessages(List<? extends Message> messages, LocalFolder destination)
            throws MessagingException {
        open(0);
        Map<String, String> uidMap = new HashMap<String, String>();
        localStore.database.execute(true, new LocalFolder$12(this, destination, messages, uidMap));
        return uidMap;
    }

    public void setFlags(List<? extends Message> messages, Set<Flag> flags, boolean value) throws MessagingException {
        open(0);
        localStore.database.execute(true, new LocalFolder$18(this, messages, flags, value));
    }

    public void destroyMessages(List<? extends Message> messages) throws MessagingException {
        localStore.database.execute(true, new LocalFolder$14(this, messages));
    }

    public void addPartToMessage(LocalMessage message, Part part) throws MessagingException {
        open(0);
        localStore.database.execute(false, new LocalFolder$16(this, message, part));
    }

    /**
     * Fills the holder from this folder's saved settings, keeping the holder's value where none
     * is saved.
     */
    public void refresh(String name, PreferencesHolder prefHolder) {
        // Keys join the account UUID, the folder name and the setting: for account abc and folder
        // INBOX the display class is read from abc.INBOX.displayMode.
        String id = localStore.uUid + "." + name;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(localStore.context);
        // A saved string that names no FolderClass constant makes valueOf throw
        // IllegalArgumentException, and a null holder field fails on name() before any read.
        prefHolder.displayClass = FolderClass.valueOf(prefs.getString(id + ".displayMode", prefHolder.displayClass.name()));
        prefHolder.syncClass = FolderClass.valueOf(prefs.getString(id + ".syncMode", prefHolder.syncClass.name()));
        prefHolder.notifyClass = FolderClass.valueOf(prefs.getString(id + ".notifyMode", prefHolder.notifyClass.name()));
        prefHolder.pushClass = FolderClass.valueOf(prefs.getString(id + ".pushMode", prefHolder.pushClass.name()));
        prefHolder.inTopGroup = prefs.getBoolean(id + ".inTopGroup", prefHolder.inTopGroup);
        prefHolder.integrate = prefs.getBoolean(id + ".integrate", prefHolder.integrate);
    }

    /**
     * Saves the message in this folder, in the caller's transaction. A message whose UID the
     * folder holds replaces that row and its parts.
     */
    public void saveMessage(SQLiteDatabase db, Message message, boolean copy, Map<String, String> uidMap)
            throws MessagingException {
        String uid = message.getUid();
        long oldMessageId = -1;
        // A copy gets a new UID made of the fixed prefix and a random UUID, so it never matches an
        // existing row; uidMap records it under the message's own UID.
        if (copy) {
            uid = "GOSECUREDLOCAL:" + UUID.randomUUID().toString();
            uidMap.put(message.getUid(), uid);
        } else {
            // Without copy, a row of this folder with the same UID is reused: its parts and their
            // files go first, and its id is kept for the update below.
            Cursor cursor = db.rawQuery("SELECT id, message_part_id FROM messages WHERE uid = ? AND folder_id = ?",
                    new String[] { uid, Long.toString(mFolderId) });
            try {
                if (cursor.moveToFirst()) {
                    oldMessageId = cursor.getLong(0);
                    // Runs through database.execute, so it joins the transaction the caller
                    // already holds on db.
                    deleteMessagePartsAndDataFromDisk(cursor.getLong(1));
                }
            } finally {
                Utility.closeQuietly(cursor);
            }
        }
        // A replaced row keeps its thread row; a new message is threaded, and an empty row of this
        // folder that holds its Message-ID becomes its row.
        ThreadInfo threadInfo = null;
        if (oldMessageId == -1) {
            threadInfo = doMessageThreading(db, message);
            oldMessageId = threadInfo.msgId;
        }
        // -1 for root and parent marks the message itself as the top part; the returned id goes
        // into message_part_id.
        long rootPartId = saveMessagePart(db, message, -1, -1);

        ContentValues cv = new ContentValues();
        cv.put("uid", uid);
        cv.put("folder_id", mFolderId);
        cv.put("message_id", message.getMessageId());
        cv.put("subject", message.getSubject());
        Date sentDate = message.getSentDate();
        // Stored as milliseconds since the epoch, or null when the message has no sent date.
        cv.put("date", sentDate == null ? null : sentDate.getTime());
        // Only flags without a column of their own go into flags; the loop below writes the other
        // five as booleans.
        cv.put("flags", LocalStore.serializeFlags(message.getFlags()));
        for (Flag flag : LocalStore.COLUMN_FLAGS) {
            cv.put(LocalStore.getColumnNameForFlag(flag), message.isSet(flag));
        }
        // 0 marks a real message, so a reused placeholder row no longer matches findThreadInfo's
        // empty-row lookup.
        cv.put("empty", 0);
        cv.put("message_part_id", rootPartId);
        long msgId = oldMessageId;
        // -1 only when neither a row with this UID nor an empty placeholder row was found.
        if (msgId == -1) {
            msgId = db.insert("messages", null, cv);
        } else {
            db.update("messages", cv, "id = ?", new String[] { Long.toString(msgId) });
        }

        // The thread row is written after the messages row because it needs msgId; threadId
        // differs from -1 only when the reused empty row already had a thread row, and that row is
        // then kept.
        if (threadInfo != null && threadInfo.threadId == -1) {
            insertThread(db, msgId, threadInfo.rootId, threadInfo.parentId);
        }
    }

    /**
     * Writes a thread row for the message and returns its id; with no root, the row is its own.
     */
    private long insertThread(SQLiteDatabase db, long msgId, long rootId, long parentId) {
        ContentValues threadCv = new ContentValues();
        threadCv.put("message_id", msgId);
        // Without a parent the column is left unset.
        if (parentId != -1) {
            threadCv.put("parent", parentId);
        }
        // Inserted first because a thread with no root is its own root, and its id is only known
        // now; the update then sets root. With rootId -1 and a new id of 42, root becomes 42.
        long threadId = db.insert("threads", null, threadCv);
        threadCv.clear();
        threadCv.put("root", rootId != -1 ? rootId : threadId);
        db.update("threads", threadCv, "id = ?", new String[] { Long.toString(threadId) });
        return threadId;
    }

    /**
     * Writes a message_parts row for the part and each part under it, and their bodies; returns
     * the part's row id.
     */
    private long saveMessagePart(SQLiteDatabase db, Part part, long rootId, long parentId) throws MessagingException {
        ContentValues cv = new ContentValues();
        // The top part's first insert carries root -1; once its id is known rootId becomes that
        // id, and the update in writeMessagePart stores it, so the top part's root is itself.
        cv.put("root", rootId);
        cv.put("parent", parentId);
        cv.put("mime_type", part.getMimeType());
        String[] encoding = part.getHeader("Content-Transfer-Encoding");
        // Only the first Content-Transfer-Encoding header is kept; with none, the column is null.
        cv.put("encoding", encoding.length > 0 ? encoding[0] : null);
        cv.put("server_extra", part.getServerExtra());
        long partId = db.insert("message_parts", null, cv);
        if (rootId == -1) {
            rootId = partId;
        }
        // cv is reused for the update; it always holds root here, so writeMessagePart updates the
        // row even for a part with no data.
        cv.clear();
        cv.put("root", rootId);
        try {
            writeMessagePart(db, cv, part, partId);
        } catch (IOException e) {
            throw new MessagingException("Unable to store message part", e);
        }
        Body body = part.getBody();
        if (body instanceof Multipart) {
            // Children are saved depth first, with the same root and this part as parent, so all
            // of a message's parts share the top part's id as root, which
            // deleteMessageDataFromDisk selects by.
            for (BodyPart child : ((Multipart) body).getBodyParts()) {
                saveMessagePart(db, child, rootId, partId);
            }
        }
        return partId;
    }

    /**
     * Writes the part's body, unless it has none or it is a multipart, to a file named by the
     * part's row id, and updates the row with the values.
     */
    void writeMessagePart(SQLiteDatabase db, ContentValues cv, Part part, long partId)
            throws IOException, MessagingException {
        Body body = part.getBody();
        if (body != null && !(body instanceof Multipart)) {
            File directory = localStore.getAttachmentDirectory();
            // Called on every write, so a removed directory is made again; mkdirs returning false
            // because the directory exists is ignored.
            directory.mkdirs();
            // The file is named by the part's row id, which is how deleteMessageDataFromDisk finds
            // it again.
            OutputStream out = new FileOutputStream(new File(directory, Long.toString(partId)));
            try {
                // The finally closes the stream even when writeTo throws.
                body.writeTo(out);
            } finally {
                out.close();
            }
            // Marks the row so that deleteMessageDataFromDisk selects it.
            cv.put("data_location", DATA_LOCATION_ON_DISK);
        }
        // A caller passing an empty cv for a part with no data gets no update.
        if (cv.size() > 0) {
            db.update("message_parts", cv, "id = ?", new String[] { Long.toString(partId) });
        }
    }

    /**
     * The message's place in its thread: from this folder's empty row that holds its Message-ID,
     * else under the row of this folder that holds the Message-ID its In-Reply-To names, which is
     * made as an empty row where none does.
     */
    ThreadInfo doMessageThreading(SQLiteDatabase db, Message message) {
        // An empty row with this Message-ID was made earlier for a reply that named it; its row
        // and thread are returned as they are, so the message takes them over.
        ThreadInfo own = findThreadInfo(db, message.getMessageId(), true);
        if (own != null) {
            return own;
        }
        String[] inReplyTo = message.getHeader("In-Reply-To");
        // Only the first In-Reply-To value, trimmed, is used, and any row holding it counts, empty
        // or not.
        ThreadInfo parent = inReplyTo.length > 0 ? findThreadInfo(db, inReplyTo[0].trim(), false) : null;
        if (parent == null && inReplyTo.length > 0) {
            // The parent is unknown, so an empty row holding its Message-ID is made with a thread
            // row that is its own root, and the message goes under it. Example: reply B naming A's
            // Message-ID arrives first, so the placeholder row gets thread 7 with root 7 and B
            // gets parent 7, root 7; when A arrives, the lookup above finds the placeholder and A
            // fills its row, keeping thread 7.
            ContentValues cv = new ContentValues();
            cv.put("folder_id", mFolderId);
            cv.put("message_id", inReplyTo[0].trim());
            cv.put("empty", 1);
            long threadId = insertThread(db, db.insert("messages", null, cv), -1, -1);
            return new ThreadInfo(-1, -1, threadId, threadId);
        }
        // With no In-Reply-To, or a parent row without a thread row, the message starts a new
        // thread as its own root.
        if (parent == null || parent.threadId == -1) {
            return new ThreadInfo(-1, -1, -1, -1);
        }
        // The message takes the parent's root, or the parent's thread id when that has no root,
        // and the parent's thread as its parent.
        return new ThreadInfo(-1, -1, parent.rootId != -1 ? parent.rootId : parent.threadId, parent.threadId);
    }

    private ThreadInfo findThreadInfo(SQLiteDatabase db, String messageId, boolean onlyEmpty) {
        // A message without a Message-ID can't be matched.
        if (messageId == null) {
            return null;
        }
        // The LEFT JOIN keeps rows that have no thread row; their thread columns come back null
        // and become -1.
        Cursor cursor = db.rawQuery("SELECT m.id, t.id, t.root, t.parent FROM messages m "
                + "LEFT JOIN threads t ON (t.message_id = m.id) WHERE m.folder_id = ? AND m.message_id = ?"
                + (onlyEmpty ? " AND m.empty = 1" : ""),
                new String[] { Long.toString(mFolderId), messageId });
        try {
            // With several matching rows, only the first returned is used.
            if (!cursor.moveToFirst()) {
                return null;
            }
            return new ThreadInfo(cursor.isNull(1) ? -1 : cursor.getLong(1), cursor.getLong(0),
                    cursor.isNull(2) ? -1 : cursor.getLong(2), cursor.isNull(3) ? -1 : cursor.getLong(3));
        } finally {
            Utility.closeQuietly(cursor);
        }
    }

    /**
     * Removes a message's parts: first the files of their data, then their rows.
     */
    void deleteMessagePartsAndDataFromDisk(long rootMessagePartId) throws MessagingException {
        // The files go first because they are found through the part rows' root and data_location;
        // once the rows are gone they could not be located.
        localStore.database.execute(false, new LocalFolder$22(this, rootMessagePartId));
        localStore.database.execute(false, new LocalFolder$21(this, rootMessagePartId));
    }

    void deleteMessageDataFromDisk(SQLiteDatabase db, long rootMessagePartId) {
        // Selects every part of the message that holds data on disk, since all of them share the
        // top part's id as root.
        Cursor cursor = db.query("message_parts", new String[] { "id" }, "root = ? AND data_location = ?",
                new String[] { Long.toString(rootMessagePartId), Integer.toString(DATA_LOCATION_ON_DISK) },
                null, null, null);
        File directory = localStore.getAttachmentDirectory();
        try {
            while (cursor.moveToNext()) {
                // The file name is the row id, as writeMessagePart wrote it; the result of delete
                // is ignored, so a missing file is no error.
                new File(directory, cursor.getString(0)).delete();
            }
        } finally {
            Utility.closeQuietly(cursor);
        }
    }

    /**
     * A folder's classes and groups, as a new folder's row is made with them.
     */
    public class PreferencesHolder {
        /**
         * As an inner class, a holder is made from a LocalFolder instance; these starting values
         * are what refresh keeps for any setting with nothing saved.
         */
        public FolderClass displayClass = FolderClass.NO_CLASS;
        public FolderClass syncClass = FolderClass.INHERITED;
        public FolderClass notifyClass = FolderClass.INHERITED;
        public FolderClass pushClass = FolderClass.NO_CLASS;
        public boolean inTopGroup = false;
        public boolean integrate = false;
    }
}
