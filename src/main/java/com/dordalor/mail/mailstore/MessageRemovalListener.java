/*
 * Callback receiving each removed message through messageRemoved.
 */
package com.dordalor.mail.mailstore;

import com.melletix.k9.mail.Message;

public abstract interface MessageRemovalListener
{
  public abstract void messageRemoved(Message message);
}
