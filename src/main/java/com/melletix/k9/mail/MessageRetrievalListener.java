/*
 * Callback given each retrieved message with its number and the total count.
 */
package com.melletix.k9.mail;

/**
 * Told about each message as it is retrieved.
 */
public interface MessageRetrievalListener<T extends Message> {
    void messageFinished(T message, int number, int ofTotal);
}
