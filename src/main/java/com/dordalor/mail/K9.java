package com.dordalor.mail;

/**
 * App-wide settings read by the store.
 */
public class K9 {
    /**
     * Turns on verbose logging.
     */
    public static boolean DEBUG = false;
}
