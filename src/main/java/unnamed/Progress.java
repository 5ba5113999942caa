package unnamed;

import multime.MultiME;

/**
 * The progress of a transfer.
 */
public class Progress
{
  public static int totalKb = 0;
  /** True while the bytes before the resume offset are skipped. */
  public static boolean skipping = false;
  public static int readKb = 0;
  /** 0 to 70, or negative while the length is unknown. */
  public static int bar = 0;

  static
  {
    MultiME.classLoaded("unnamed.Progress");
  }

public static void staticClinitSuperClone() {MultiME.classLoaded("unnamed.Progress");
}

public static void staticSuperCleaningRoutine() {
totalKb = 0;
skipping = false;
readKb = 0;
bar = 0;
}

}
