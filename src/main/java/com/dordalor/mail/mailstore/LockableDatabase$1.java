package com.dordalor.mail.mailstore;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;

/**
 * Holds only the hot-swap hooks; $change is static, so one installed replacement serves every
 * instance.
 */
public class LockableDatabase$1
{
  public static transient volatile IncrementalChange $change;
  public static final long serialVersionUID = 0L;
  
  LockableDatabase$1(Object[] args, InstantReloadException marker)
  {
    // args[1] must hold the constructor signature as a String; a shorter array or another type
    // fails before the switch.
    String signature = (String)args[1];
    switch (signature.hashCode())
    {
    // Labels are String.hashCode values of accepted signatures; any other signature throws instead
    // of building a partly initialised object.
    case -1968665286:
      return;
    default:
      throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s", new Object[] { signature, Integer.valueOf(signature.hashCode()), "com/dordalor/mail/mailstore/LockableDatabase$1" }));
    }
  }
  
  // Lets hot-swapped code reach the superclass methods by signature.
  public static Object access$super(LockableDatabase$1 instance, String signature, Object... args)
  {
    try
    {
      Object result;
      switch (signature.hashCode())
      {
      case -2128160755:
        result = instance.super$toString();
        break;
      case -1554832987:
        instance.super$finalize();
        result = null;
        break;
      case -1021472056:
        // The timeout arrives boxed; any Number is accepted and narrowed with longValue.
        instance.super$wait(((Number)args[0]).longValue());
        result = null;
        break;
      case 201261558:
        result = instance.super$getClass();
        break;
      case 1403628309:
      {
        int hashCode = instance.super$hashCode();
        result = new Integer(hashCode);
        break;
      }
      case 1814730534:
      {
        boolean equals = instance.super$equals(args[0]);
        result = new Boolean(equals);
        break;
      }
      case 2025021518:
        result = instance.super$clone();
        break;
      default:
        throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s", new Object[] { signature, Integer.valueOf(signature.hashCode()), "com/dordalor/mail/mailstore/LockableDatabase$1" }));
      }
      return result;
    }
    catch (Throwable undeclared)
    {
      throw rethrow$(undeclared);
    }
  }
  
  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T
  {
    // The cast to T is erased, so checked exceptions leave undeclared; this never returns, and the
    // RuntimeException type only lets callers write throw.
    throw (T)thrown;
  }
  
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
