/*
 * Static store helpers: closing a cursor that may be null, and decoding UTF-8 URL-encoded text.
 */
package com.dordalor.mail.helper;

import android.database.Cursor;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

public class Utility {
    public static void closeQuietly(final Cursor cursor) {
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * Decodes a string encoded with URLEncoder in UTF-8.
     */
    public static String fastUrlDecode(String s) {
        // Plus signs come back as spaces; a malformed escape throws IllegalArgumentException.
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }
}
