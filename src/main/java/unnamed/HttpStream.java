/*
 * Opens an HTTP connection, reads the whole response body into a read-only MemoryStream, and
 * closes the connection in finally, so the returned stream no longer uses the connection. A
 * failure to connect or read is thrown to the caller.
 */
package unnamed;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

import multime.MultiME;

/**
 * The kind for "http://" names: the page, read when opened, read-only.
 */
public class HttpStream
{
  static
  {
    MultiME.classLoaded("unnamed.HttpStream");
  }

  public static boolean accepts(String name)
  {
    return name.startsWith("http://");
  }

  public static FileStream open(String name) throws Exception
  {
    HttpConnection connection = (HttpConnection) Connector.open(name);
    try
    {
      return new MemoryStream(name, connection.openInputStream());
    }
    finally
    {
      connection.close();
    }
  }

public static void staticClinitSuperClone() {MultiME.classLoaded("unnamed.HttpStream");
}

public static void staticSuperCleaningRoutine() {
}

}
