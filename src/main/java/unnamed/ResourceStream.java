/*
 * Strips the 9-character "resource:" prefix, opens the rest as a jar resource and reads it whole
 * into a read-only MemoryStream.
 */
package unnamed;

import multime.MultiME;

/**
 * The kind for "resource:" names: a jar resource, read-only ("resource:res/cp.bin").
 */
public class ResourceStream
{
  static
  {
    MultiME.classLoaded("unnamed.ResourceStream");
  }

  public static boolean accepts(String name)
  {
    return name.startsWith("resource:");
  }

  public static FileStream open(String name) throws Exception
  {
    return new MemoryStream(name, StatusScreen.openResource(name.substring(9)));
  }

public static void staticClinitSuperClone() {MultiME.classLoaded("unnamed.ResourceStream");
}

public static void staticSuperCleaningRoutine() {
}

}
