package unnamed;

import multime.MultiME;

/**
 * The kind for "file:///" names: a file through FileConnection.
 */
public class ec
{
  static
  {
    MultiME.classLoaded("unnamed.ec");
  }

  public static boolean Z(String name)
  {
    return name.startsWith("file:///");
  }

  public static FileStream C(String name) throws Exception
  {
    return new do_(name, name);
  }

public static void staticClinitSuperClone() {MultiME.classLoaded("unnamed.ec");
}

public static void staticSuperCleaningRoutine() {
}

}
