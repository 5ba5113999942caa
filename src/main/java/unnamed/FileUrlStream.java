package unnamed;

import multime.MultiME;

/**
 * The kind for "file:///" names: a file through FileConnection.
 */
public class FileUrlStream
{
  static
  {
    MultiME.classLoaded("unnamed.FileUrlStream");
  }

  public static boolean accepts(String name)
  {
    return name.startsWith("file:///");
  }

  public static FileStream open(String name) throws Exception
  {
    // The name doubles as the URL, so an existing file is loaded here, and changes are written
    // back there on close.
    return new MemoryStream(name, name);
  }

public static void staticClinitSuperClone() {MultiME.classLoaded("unnamed.FileUrlStream");
}

public static void staticSuperCleaningRoutine() {
}

}
