package unnamed;

import multime.MultiME;

/**
 * The kind for "resource:" names: a jar resource, read-only ("resource:res/cp.bin").
 */
public class dp
{
  static
  {
    MultiME.classLoaded("unnamed.dp");
  }

  public static boolean B(String name)
  {
    return name.startsWith("resource:");
  }

  public static FileStream D(String name) throws Exception
  {
    return new do_(name, dh.I(name.substring(9)));
  }

public static void staticClinitSuperClone() {MultiME.classLoaded("unnamed.dp");
}

public static void staticSuperCleaningRoutine() {
}

}
