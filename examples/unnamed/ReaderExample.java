package unnamed;

import javax.microedition.midlet.MIDlet;

import multime.MultiME;

/**
 * Example of the reader library, started in the host (see README): downloads the page at the
 * system property example.url into "example.txt" in MemoryStream.folder on a thread, waits for it,
 * reads the file back and prints it, then prints it decoded from windows-1251 with CharCodec.
 */
public class ReaderExample extends MIDlet
{
  static
  {
    MultiME.classLoaded("unnamed.ReaderExample");
  }

  protected void startApp()
  {
    final Signal done = new Signal();
    new Thread()
    {
      public void run()
      {
        try
        {
          Downloader.fetch(System.getProperty("example.url"), FileStream.open("example.txt"), false);
        }
        catch(Exception e)
        {
          e.printStackTrace();
        }
        done.signal();
      }
    }.start();
    done.await(0);
    try
    {
      FileStream file = FileStream.open("example.txt");
      byte[] text = new byte[file.length];
      file.read(text, 0, text.length);
      file.close();
      MultiME.out.println(new String(text, "ISO-8859-1"));
      MultiME.out.println(new CharCodec().decode(0, false, (byte) 0, text, 0, text.length, false));
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
    notifyDestroyed();
  }

  protected void pauseApp()
  {
  }

  protected void destroyApp(boolean unconditional)
  {
  }

public static void staticClinitSuperClone() {MultiME.classLoaded("unnamed.ReaderExample");
}

public static void staticSuperCleaningRoutine() {
}

}
