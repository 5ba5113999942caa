/*
 * Abstract base for byte streams over several kinds of storage. open picks a subclass by testing
 * the name, and subclasses supply close, position, seek, raw and record reads, record writes and
 * readByte. The write methods throw by default, so only subclasses that override them can be
 * written. readInt and readUnsignedShort decode little-endian values through the shared scratch
 * buffer, and isAtEnd compares position with the length field.
 */
package unnamed;

import multime.MultiME;

public abstract class FileStream
{

  public String name;
  public int length;
  /**
   * Zeroed before each read in readInt and readUnsignedShort, so bytes a short read leaves
   * unfilled count as 0.
   */
  protected byte[] scratch = new byte[4];

  static
  {
    MultiME.classLoaded("unnamed.FileStream");
  }

  protected FileStream(String name) throws Exception
  {
    this.name = name;
  }

  /**
   * Tries each check in turn and opens with the first one that accepts name; MemoryStream.open
   * takes any name none of them accept.
   */
  public static FileStream open(String name) throws Exception
  {
    // Checks run in this order and the first accepting type wins, so a name matching two checks
    // opens with the earlier one.
    if(RecordStream.accepts(name))
      return RecordStream.open(name);
    else if(ResourceStream.accepts(name))
      return ResourceStream.open(name);
    else if(HttpStream.accepts(name))
      return HttpStream.open(name);
    else if(FileUrlStream.accepts(name))
      return FileUrlStream.open(name);

    return MemoryStream.open(name);
  }

  public boolean isRecoverable()
  {
    return false;
  }

  public void reset()
  {
  }

  /**
   * For example, "a.b/c:d" becomes MemoryStream.folder + "a_b_c_d.idx", after any prefix is
   * stripped.
   */
  public static final String getIndexFileName(String name)
  {
    MultiME.out.println("GetIndexFileName:"+name);
    if(FileUrlStream.accepts(name))
      name = name.substring(8);
    if(RecordStream.accepts(name))
      name = name.substring(13);
    // After the prefix is removed, commas, dots, slashes and colons all become underscores, so the
    // result is one flat name inside MemoryStream.folder.
    name = name.replace(',', '_');
    name = name.replace('.', '_');
    name = name.replace('/', '_');
    name = name.replace(':', '_');
    name = MemoryStream.folder + name;
    name = name + ".idx";
    return name;
  }

  public abstract void close();

  public abstract int position();

  public abstract void seek(int index);

  public int getSize()
  {
    return -1;
  }

  public void sync()
  {
  }

  public abstract int read(byte[] buf,int offset,int count);

  public abstract boolean readRecord(byte[] buf,int offset);

  public abstract boolean writeRecord(byte[] buf,int offset);

  public int readInt() throws Exception
  {
    scratch[0] = 0;
    scratch[1] = 0;
    scratch[2] = 0;
    scratch[3] = 0;
    read(scratch,0,4);
    // Little-endian: the bytes 0x10,0x27,0,0 give 10000, and a fourth byte of 0x80 or more gives a
    // negative int.
    return (scratch[0] & 0xFF) + ((scratch[1] & 0xFF) << 8) + ((scratch[2] & 0xFF) << 16) + ((scratch[3] & 0xFF) << 24);
  }

  public int readUnsignedShort() throws Exception
  {
    scratch[0] = 0;
    scratch[1] = 0;
    read(scratch,0,2);
    // The result ranges from 0 to 65535; the bytes 0xFF,0xFF give 65535.
    return (scratch[0] & 0xFF) + ((scratch[1] & 0xFF) << 8);
  }

  public boolean readBoolean() throws Exception
  {
    return readByte() != 0;
  }

  public abstract byte readByte() throws Exception;

  /**
   * Each write method throws unless a subclass overrides it, so callers such as Downloader need a
   * writable subclass.
   */
  public int write(byte data[], int offset, int len) throws Exception
  {
    throw new Exception();
  }

  public void writeInt(int data) throws Exception
  {
    throw new Exception();
  }

  public void writeBoolean(boolean data) throws Exception
  {
    throw new Exception();
  }

  public void writeByte(byte data) throws Exception
  {
    throw new Exception();
  }

  public void writeString(String data) throws Exception
  {
    throw new Exception();
  }

  public boolean isAtEnd()
  {
    // True once position reaches length; with length 0 it is already true at position 0.
    return position()>length-1;
  }

public static void staticClinitSuperClone() {MultiME.classLoaded("unnamed.FileStream");
}


public static void staticSuperCleaningRoutine() {
}

}
