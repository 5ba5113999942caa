package unnamed;

import multime.MultiME;

/**
 * The progress of a transfer.
 */
public class ed
{
  /** The total in KB. */
  public static int A = 0;
  /** True while the bytes before the resume offset are skipped. */
  public static boolean E = false;
  /** The KB read so far. */
  public static int S = 0;
  /** 0 to 70, or negative while the length is unknown. */
  public static int J = 0;

  static
  {
    MultiME.classLoaded("unnamed.ed");
  }

public static void staticClinitSuperClone() {MultiME.classLoaded("unnamed.ed");
}

public static void staticSuperCleaningRoutine() {
A = 0;
E = false;
S = 0;
J = 0;
}

}
