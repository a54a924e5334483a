package com.dordalor.mail.mailstore;

import android.database.sqlite.SQLiteDatabase;

/**
 * Creates the store's tables that its database lacks.
 */
public class StoreSchemaDefinition {
    public void doDbUpgrade(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS folders (id INTEGER PRIMARY KEY, name TEXT, "
                + "visible_limit INTEGER, last_updated INTEGER, status TEXT, push_state TEXT, "
                + "last_pushed INTEGER, integrate INTEGER, top_group INTEGER, poll_class TEXT, "
                + "push_class TEXT, display_class TEXT, notify_class TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS messages (id INTEGER PRIMARY KEY, folder_id INTEGER, "
                + "uid TEXT, message_id TEXT, subject TEXT, date INTEGER, flags TEXT, "
                + "read INTEGER DEFAULT 0, flagged INTEGER DEFAULT 0, answered INTEGER DEFAULT 0, "
                + "forwarded INTEGER DEFAULT 0, deleted INTEGER DEFAULT 0, empty INTEGER DEFAULT 0, "
                + "message_part_id INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS threads (id INTEGER PRIMARY KEY, message_id INTEGER, "
                + "root INTEGER, parent INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS message_parts (id INTEGER PRIMARY KEY, root INTEGER, "
                + "parent INTEGER, mime_type TEXT, encoding TEXT, server_extra TEXT, "
                + "data_location INTEGER DEFAULT 0)");
        db.execSQL("CREATE TABLE IF NOT EXISTS pending_commands (id INTEGER PRIMARY KEY, "
                + "command TEXT, arguments TEXT)");
    }
}
