package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;

import multime.MultiME;

/**
 * The stream that every kind of FileStream shares: the content is held in memory, read when
 * opened and written back on close. By itself it is the kind for any other name: a file in the
 * folder.
 */
public class MemoryStream extends FileStream
{
  /** The folder (a file:/// URL) of files given by a plain name, and of the index files. */
  public static String folder = "file:///c/";
  protected byte[] data = new byte[0];
  protected int pos = 0;
  protected boolean changed = false;
  private String url;
  private boolean readOnly = false;

  static
  {
    MultiME.classLoaded("unnamed.MemoryStream");
  }

  /** A stream over the file at url; with url null its owner loads and saves it. */
  protected MemoryStream(String name, String url) throws Exception
  {
    super(name);
    this.url = url;
    if(url!=null)
    {
      FileConnection file = (FileConnection) Connector.open(url, Connector.READ);
      if(file.exists())
        load(readAll(file.openInputStream()));
      file.close();
    }
  }

  /** A read-only stream holding what in gives. */
  protected MemoryStream(String name, InputStream in) throws Exception
  {
    super(name);
    load(readAll(in));
    readOnly = true;
  }

  public static FileStream open(String name) throws Exception
  {
    return new MemoryStream(name, folder + name);
  }

  public static long freeBytes() throws Exception
  {
    FileConnection dir = (FileConnection) Connector.open(folder, Connector.READ);
    long free = dir.availableSize();
    dir.close();
    return free;
  }

  /** Deletes the file of a "file:///" name or of a plain name in folder; the flag is not used. */
  public static void delete(String name, boolean flag) throws Exception
  {
    FileConnection file = (FileConnection) Connector.open(FileUrlStream.accepts(name) ? name : folder + name);
    if(file.exists())
      file.delete();
    file.close();
  }

  static byte[] readAll(InputStream in) throws Exception
  {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] buf = new byte[4096];
    for(int n;(n = in.read(buf))>0;)
      out.write(buf, 0, n);
    in.close();
    return out.toByteArray();
  }

  protected void load(byte[] bytes)
  {
    if(bytes!=null)
    {
      data = bytes;
      length = bytes.length;
    }
  }

  protected void save() throws Exception
  {
    FileConnection file = (FileConnection) Connector.open(url);
    if(file.exists())
      file.truncate(0);
    else
      file.create();
    OutputStream out = file.openOutputStream();
    out.write(data, 0, length);
    out.close();
    file.close();
  }

  public void close()
  {
    try
    {
      if(changed)
        save();
      changed = false;
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  public int position()
  {
    return pos;
  }

  public void seek(int index)
  {
    pos = index;
  }

  public int read(byte[] buf,int offset,int count)
  {
    if(count>length-pos)
      count = length-pos;
    if(count<=0)
      return -1;
    System.arraycopy(data, pos, buf, offset, count);
    pos += count;
    return count;
  }

  /** Reads a record that fills buf from offset; false when too few bytes are left. */
  public boolean readRecord(byte[] buf,int offset)
  {
    if(length-pos < buf.length-offset)
      return false;
    read(buf, offset, buf.length-offset);
    return true;
  }

  public boolean writeRecord(byte[] buf,int offset)
  {
    try
    {
      write(buf, offset, buf.length-offset);
      return true;
    }
    catch(Exception e)
    {
      return false;
    }
  }

  public byte readByte() throws Exception
  {
    if(pos>=length)
      throw new Exception();
    return data[pos++];
  }

  public int write(byte buf[], int offset, int len) throws Exception
  {
    if(readOnly)
      return super.write(buf, offset, len);
    if(pos+len > data.length)
    {
      byte[] grown = new byte[Math.max(pos+len, data.length*2)];
      System.arraycopy(data, 0, grown, 0, length);
      data = grown;
    }
    System.arraycopy(buf, offset, data, pos, len);
    pos += len;
    if(pos>length)
      length = pos;
    changed = true;
    return len;
  }

  /** Writes one byte per char. */
  public void writeString(String value) throws Exception
  {
    byte[] bytes = new byte[value.length()];
    for(int i=0;i<bytes.length;i++)
      bytes[i] = (byte) value.charAt(i);
    write(bytes, 0, bytes.length);
  }

public static void staticClinitSuperClone() {MultiME.classLoaded("unnamed.MemoryStream");
folder = "file:///c/";
}

public static void staticSuperCleaningRoutine() {
folder = null;
}

}
