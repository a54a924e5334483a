/*
 * A MessagingException subtype, so code catching MessagingException also catches it; it carries
 * only a message text.
 */
package com.dordalor.mail.mailstore;

import com.melletix.k9.mail.MessagingException;

/**
 * The storage that holds a store's database can't be used.
 */
public class UnavailableStorageException extends MessagingException {
    public UnavailableStorageException(String message) {
        super(message);
    }
}
