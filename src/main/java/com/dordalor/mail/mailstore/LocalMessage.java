/*
 * Holds one stored message. populateFromGetMessageCursor fills its ids, headers, sent date and
 * flags from a row selected with LocalStore.GET_MESSAGES_COLS. setFlag writes each change to that
 * row at once. destroy removes the parts, their files, the thread row and the row itself, through
 * the folder and the store's database.
 */
package com.dordalor.mail.mailstore;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.melletix.k9.mail.Flag;
import com.melletix.k9.mail.MessagingException;
import com.melletix.k9.mail.internet.MimeMessage;

import java.util.Date;

/**
 * A message of the local store, as read from its messages row.
 */
public class LocalMessage extends MimeMessage {
    private final LocalStore localStore;
    private final LocalFolder mFolder;
    private long mId;
    private long mMessagePartId;
    /**
     * Both stay -1 when there is no joined thread row, and the root also when the row's root is
     * null.
     */
    private long mThreadId = -1;
    private long mRootId = -1;
    private Date mSentDate;

    public LocalMessage(LocalStore localStore, String uid, LocalFolder folder) {
        this.localStore = localStore;
        this.mUid = uid;
        this.mFolder = folder;
    }

    /**
     * Reads a row of LocalStore.GET_MESSAGES_COLS.
     */
    void populateFromGetMessageCursor(Cursor cursor) throws MessagingException {
        // Column indexes follow GET_MESSAGES_COLS: 0 to 5 are id, uid, Message-ID, subject, date
        // and flags, 6 to 10 the column flags, 11 message_part_id, and 12 and 13 the thread's id
        // and root.
        mId = cursor.getLong(0);
        setUid(cursor.getString(1));
        if (cursor.getString(2) != null) {
            setHeader("Message-ID", cursor.getString(2));
        }
        if (cursor.getString(3) != null) {
            setHeader("Subject", cursor.getString(3));
        }
        mSentDate = cursor.isNull(4) ? null : new Date(cursor.getLong(4));
        String flags = cursor.getString(5);
        if (flags != null && flags.length() > 0) {
            for (String flag : flags.split(",")) {
                // super.setFlag is used while loading so that this class's setFlag doesn't write
                // the values back; a name that is not a Flag constant throws.
                super.setFlag(Flag.valueOf(flag), true);
            }
        }
        for (int i = 0; i < LocalStore.COLUMN_FLAGS.length; i++) {
            // A column flag counts as set only when its value is 1.
            super.setFlag(LocalStore.COLUMN_FLAGS[i], cursor.getInt(6 + i) == 1);
        }
        mMessagePartId = cursor.getLong(11);
        mThreadId = cursor.isNull(12) ? -1 : cursor.getLong(12);
        mRootId = cursor.isNull(13) ? -1 : cursor.getLong(13);
    }

    @Override
    public Date getSentDate() {
        return mSentDate;
    }

    public long getId() {
        return mId;
    }

    public long getMessagePartId() {
        return mMessagePartId;
    }

    public long getThreadId() {
        return mThreadId;
    }

    public long getRootId() {
        return mRootId;
    }

    /**
     * Keeps the flag and writes it to this message's row: a flag with a column of its own there,
     * the others in flags.
     */
    @Override
    public void setFlag(Flag flag, boolean set) throws MessagingException {
        super.setFlag(flag, set);
        ContentValues cv = new ContentValues();
        // 0 in the map means the flag has no column of its own, so all such flags are written
        // again together in flags.
        if (LocalStore.$SwitchMap$com$melletix$k9$mail$Flag[flag.ordinal()] == 0) {
            cv.put("flags", LocalStore.serializeFlags(getFlags()));
        } else {
            cv.put(LocalStore.getColumnNameForFlag(flag), set);
        }
        localStore.database.execute(true, new LocalFolder$17(mFolder, cv, this));
    }

    /**
     * Removes this message's parts with their files, its thread row and its row.
     */
    @Override
    public void destroy() throws MessagingException {
        mFolder.deleteMessagePartsAndDataFromDisk(mMessagePartId);
        // The thread row and the message row are deleted in one transaction, after the parts and
        // their files.
        localStore.database.execute(true, (SQLiteDatabase db) -> {
            String[] idArg = { Long.toString(mId) };
            db.delete("threads", "message_id = ?", idArg);
            db.delete("messages", "id = ?", idArg);
            return null;
        });
    }
}
