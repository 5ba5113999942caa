/*
 * One-shot wakeup flag: signal sets it and wakes all waiters, and await returns at once if it is
 * set, otherwise waits up to timeout (0 waits until notified), then clears it either way.
 */
package unnamed;

import multime.MultiME;

public class Signal
{
  private boolean signaled=false;

  static
  {
    MultiME.classLoaded("unnamed.Signal");
  }

  public synchronized void await(long timeout)
  {
    if(!signaled)
    {
      try
      {
        wait(timeout);
      }
      catch(Exception e){}
    }
    signaled=false;
  }

  public synchronized void signal()
  {
    if(!signaled)
    {
    }
    signaled=true;
    try
    {
      notifyAll();
    }
    catch(Exception e){}
  }

public static void staticClinitSuperClone() {MultiME.classLoaded("unnamed.Signal");
}

public static void staticSuperCleaningRoutine() {

}

}
