/*
 * Checks whether a message part tree has a body on every part, and builds empty MIME body parts.
 * While $change is non-null, both static helpers and the no-argument constructor hand their work
 * to it instead of running their own bodies. isCompletePartAvailable walks the tree depth-first
 * with an explicit stack and stops at the first part whose body is null. The remaining members
 * serve the replacement code: they route construction and superclass calls by matching the hash of
 * a signature string.
 */
package com.dordalor.mail.mailstore;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;
import com.melletix.k9.mail.Body;
import com.melletix.k9.mail.BodyPart;
import com.melletix.k9.mail.MessagingException;
import com.melletix.k9.mail.Multipart;
import com.melletix.k9.mail.Part;
import com.melletix.k9.mail.internet.MimeBodyPart;

import java.util.Iterator;
import java.util.Stack;

public class MessageHelper
{
  public static transient volatile IncrementalChange $change;
  public static final long serialVersionUID = 0L;
  
  public MessageHelper()
  {
    dispatchInit();
  }
  
  public static boolean isCompletePartAvailable(Part part)
  {
    IncrementalChange change = $change;
    if (change != null) {
      return ((Boolean)change._access$dispatch("isCompletePartAvailable.(Lcom/melletix/k9/mail/Part;)Z", new Object[] { part })).booleanValue();
    }
    // A stack instead of recursion keeps deeply nested multiparts off the call stack. The order in
    // which children are visited does not change the result.
    Stack partsToCheck = new Stack();
    partsToCheck.push(part);
    while (!partsToCheck.isEmpty())
    {
      Part currentPart = (Part)partsToCheck.pop();
      Body body = currentPart.getBody();
      // One body-less part anywhere makes the whole tree report false, and the remaining parts are
      // not examined.
      if (body == null) {
        return false;
      }
      // Only multipart bodies add children. Any other non-null body counts as complete, so a
      // multipart whose two children have bodies returns true after three pops.
      if ((body instanceof Multipart))
      {
        Multipart multipart = (Multipart)body;
        Iterator iterator = multipart.getBodyParts().iterator();
        while (iterator.hasNext()) {
          partsToCheck.push((BodyPart)iterator.next());
        }
      }
    }
    return true;
  }
  
  public static MimeBodyPart createEmptyPart()
  {
    IncrementalChange change = $change;
    if (change != null) {
      return (MimeBodyPart)change._access$dispatch("createEmptyPart.()Lcom/melletix/k9/mail/internet/MimeBodyPart;", new Object[0]);
    }
    try
    {
      return new MimeBodyPart(null);
    }
    catch (MessagingException e)
    {
      // Wrapping the MessagingException in an unchecked exception means callers need not declare
      // or catch it.
      throw new RuntimeException(e);
    }
  }
  
  /**
   * Used when replacement code constructs an instance; index 1 of args holds the constructor
   * signature string.
   */
  MessageHelper(Object[] args, InstantReloadException marker)
  {
    handleReloadConstructor(args, marker);
  }
  
  // Lets hot-swapped code reach the superclass methods by signature.
  public static Object access$super(MessageHelper helper, String signature, Object... args)
  {
    try
    {
      Object result;
      switch (signature.hashCode())
      {
      case -2128160755:
        result = helper.super$toString();
        break;
      case -1554832987:
        helper.super$finalize();
        result = null;
        break;
      case -1021472056:
        helper.super$wait(((Number)args[0]).longValue());
        result = null;
        break;
      case 201261558:
        result = helper.super$getClass();
        break;
      case 1403628309:
      {
        int hashCode = helper.super$hashCode();
        // Primitive results are boxed because every branch must return an Object.
        result = new Integer(hashCode);
        break;
      }
      case 1814730534:
      {
        boolean equals = helper.super$equals(args[0]);
        result = new Boolean(equals);
        break;
      }
      case 2025021518:
        result = helper.super$clone();
        break;
      default:
        throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s", new Object[] { signature, Integer.valueOf(signature.hashCode()), "com/dordalor/mail/mailstore/MessageHelper" }));
      }
      return result;
    }
    catch (Throwable undeclared)
    {
      // Throwables from the superclass calls, such as those from finalize or clone, propagate
      // unchanged rather than wrapped.
      throw rethrow$(undeclared);
    }
  }
  
  // Routes construction through a swapped-in implementation when one is installed.
  private void dispatchInit()
  {
    IncrementalChange change = $change;
    if (change != null)
    {
      // Element 0 of the returned array becomes the argument array for the body call. Element 1 is
      // the signature string that handleReloadConstructor switches on.
      Object[] initArgs = (Object[])change._access$dispatch("init$args.([Lcom/dordalor/mail/mailstore/MessageHelper;[Ljava/lang/Object;)Ljava/lang/Object;", new Object[] { null, new Object[0] });
      Object[] bodyArgs = (Object[])initArgs[0];
      handleReloadConstructor(initArgs, null);
      // The init$args call was given null in this slot, so the instance under construction is
      // filled in before the body call.
      bodyArgs[0] = this;
      change._access$dispatch("init$body.(Lcom/dordalor/mail/mailstore/MessageHelper;[Ljava/lang/Object;)V", bodyArgs);
    }
  }
  
  private void handleReloadConstructor(Object[] args, InstantReloadException marker)
  {
    String signature = (String)args[1];
    // One recognised signature needs no further work, the other re-enters dispatchInit, and any
    // other signature throws.
    switch (signature.hashCode())
    {
    case -1968665286:
      break;
    case -260614377:
      dispatchInit();
      break;
    default:
      throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s", new Object[] { signature, Integer.valueOf(signature.hashCode()), "com/dordalor/mail/mailstore/MessageHelper" }));
    }
  }
  
  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T
  {
    // The unchecked cast lets a checked throwable escape with no throws clause. The
    // RuntimeException return type only lets callers write throw rethrow$(...).
    throw (T)thrown;
  }
  
  /**
   * These wrappers expose Object's methods so that access$super can invoke them on a given
   * instance.
   */
  private String super$toString()
  {
    return super.toString();
  }
  
  private void super$finalize() throws Throwable
  {
    super.finalize();
  }
  
  private void super$wait(long timeout) throws InterruptedException
  {
    super.wait(timeout);
  }
  
  private Class super$getClass()
  {
    return super.getClass();
  }
  
  private int super$hashCode()
  {
    return super.hashCode();
  }
  
  private boolean super$equals(Object other)
  {
    return super.equals(other);
  }
  
  private Object super$clone() throws CloneNotSupportedException
  {
    return super.clone();
  }
}
