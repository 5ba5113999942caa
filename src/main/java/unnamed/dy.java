package unnamed;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

import multime.MultiME;

/**
 * The kind for "http://" names: the page, read when opened, read-only.
 */
public class dy
{
  static
  {
    MultiME.classLoaded("unnamed.dy");
  }

  public static boolean D(String name)
  {
    return name.startsWith("http://");
  }

  public static FileStream F(String name) throws Exception
  {
    HttpConnection connection = (HttpConnection) Connector.open(name);
    try
    {
      return new do_(name, connection.openInputStream());
    }
    finally
    {
      connection.close();
    }
  }

public static void staticClinitSuperClone() {MultiME.classLoaded("unnamed.dy");
}

public static void staticSuperCleaningRoutine() {
}

}
