/*
 * Checked exception for messaging failures; the two-argument form keeps the cause, as used when
 * wrapping IOException or MimeException.
 */
package com.melletix.k9.mail;

/**
 * Thrown when a message, a part or a body cannot be read, written or changed.
 */
public class MessagingException extends Exception {
    public MessagingException(String message) {
        super(message);
    }

    public MessagingException(String message, Throwable cause) {
        super(message, cause);
    }
}
