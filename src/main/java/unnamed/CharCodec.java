/*
 * Converts between the bytes of an 8-bit text encoding and Java strings, using tables read from
 * the resource res/cp.bin. The constructor fills the shared static tables, so it must run before
 * decode, normalize, encode or urlEncode give mapped results. Bytes below 128 stay ASCII, while
 * bytes 128 to 255 map through a row of charTable. encode and urlEncode reverse row 0 by a linear
 * search.
 */
package unnamed;

import java.io.InputStream;

import multime.MultiME;

public class CharCodec
{

  static
  {
    MultiME.classLoaded("unnamed.CharCodec");
  }

  /**
   * Row 0 and row 1 each hold the character for high bytes 128 to 255; normalize swaps a row-0
   * character for the row-1 character at the same position.
   */
  private static char[][] charTable = new char[2][128];
  public static byte[][] tables = new byte[4][128];
  public static byte[] altTable = new byte[128];
  private static String safeChars = "*$!@._\',()\'-";

  /**
   * The resource is read in this order: two 256-byte blocks of little-endian 16-bit chars, then
   * four 128-byte remap tables, then altTable. For example, the bytes 0x41,0x04 give char 0x0441.
   */
  CharCodec() throws Exception
  {
    InputStream istream = StatusScreen.openResource("res/cp.bin");
    byte byteArray[] = new byte[256];
    for(int c=0;c<2;c++)
    {
      istream.read(byteArray,0,256);
      int j=0;
      for(int i=0;i<128;i++)
      {
        charTable[c][i] = (char) ((byteArray[j] & 0xff) + ((byteArray[j+1] & 0xff) << 8));
        j+=2;
      }
    }

    for(int c=0;c<4;c++)
      istream.read(tables[c],0,128);
    istream.read(altTable,0,128);
    istream.close();
  }

  /**
   * type 0 skips remapping and types 1 to 4 pick tables[type-1]; a byte still at 128 or above
   * after that may be remapped again through altTable. Values up to 32 become a space, and a
   * nonzero index upper-cases ASCII letters: byte 0x61 with index 1 gives 'A'.
   */
  public String decode(int index, boolean useAltTable, byte type, byte[] text, int start, int len, boolean reverse)
  {
    StringBuffer buf = new StringBuffer(len);
    int end = start + len;

    byte[] table = null;
    if(type>0)
      table = tables[type-1];
    
    char[] charTable2 = charTable[index];
    // With len 0 the loop never runs and an empty string is returned.
    for(int i=start;i!=end;i++)
    {
      int ch = text[i] & 0xFF;
      if(type>0 && ch>=128)
        ch = table[ch-128] & 0xFF;
      if(useAltTable && ch>=128)
        ch = altTable[ch-128] & 0xFF;
       
      if(ch<=127)
      {
        if(ch<=32)
          buf.append(' ');
        else
        {
          if(index!=0 && ch>=97 && ch<=122)
            ch = ch-32;
          buf.append((char) ch);
        }
      }
      else
        buf.append(charTable2[ch-128]);
    }

    if(reverse)
      buf.reverse();
    
    return buf.toString();
  }

  /**
   * The scan does not stop at the first match, so when row 0 holds a character twice, the last
   * matching position decides the replacement.
   */
  public String normalize(String str)
  {
    StringBuffer buf =  new StringBuffer(str.toUpperCase());
    int len = str.length();
    for(int i=0;i<len;i++)
    {
      char ch = buf.charAt(i);
      if(ch>128)
        for(int j=0;j<128;j++)
        {
          if(ch==charTable[0][j])
          {
            buf.setCharAt(i,charTable[1][j]);
          }  
        }
    }
    return buf.toString();
  }

  /**
   * Each character below 128 is kept; any other becomes char(j+128) for the first j where row 0
   * matches, or a space when none matches.
   */
  public String encode(String str)
  {
    int n = str.length();
    StringBuffer buf = new StringBuffer(n);
    for(int i=0;i<n;i++)
    {
      char ch = str.charAt(i);
      if(ch<128)
        buf.append(ch);
      else
      {
        boolean success=false;
        for(int j=0;j<128 && !success;j++)
        {
          if(charTable[0][j]==ch)
          {
            buf.append((char)(j+128));
            success=true;
          }
        }
        if(!success)
          buf.append(" ");
      }
    }
    return buf.toString();
  }

  /**
   * Letters, digits and safeChars pass unchanged and space becomes '+'; any other char is mapped
   * to its code byte first, then written as '%' plus lowercase hex. For example, '\n' gives "%0a",
   * and an unmapped non-ASCII char gives "%20".
   */
  public static String urlEncode(String str)
  {
    int n = str.length();
    StringBuffer buf = new StringBuffer(n);
    for(int i=0;i<n;i++)
    {
      char c = str.charAt(i);
      if((c>='A' && c<='Z') || (c>='a' && c<='z') || (c>='0' && c<='9') || safeChars.indexOf(c)>=0)
        buf.append(c);
      else if(c==' ')
        buf.append('+');
      else if(c=='%')
        buf.append("%25");
      else
      {
        buf.append('%');
        int ch = c;
        if(ch>=128)
        {
          boolean success=false;
          for(int j=0;j<128 && !success;j++)
          {
            if(charTable[0][j]==ch)
            {
              ch = j+128;
              success=true;
              break;
            }
          }
          if(!success)
            ch = 32;
        }
        if(ch<16)
          buf.append('0');
        buf.append(Integer.toHexString(ch));
      }
    }
    return buf.toString();
  }

/**
 * Puts fresh empty tables back, so the constructor must run again before decoding gives mapped
 * text.
 */
public static void staticClinitSuperClone() {MultiME.classLoaded("unnamed.CharCodec");
charTable = new char[2][128];
tables = new byte[4][128];
altTable = new byte[128];
safeChars = "*$!@._\',()\'-";
}

/**
 * Drops the static references; the codec needs staticClinitSuperClone and the constructor again
 * before further use.
 */
public static void staticSuperCleaningRoutine() {charTable = null;
tables = null;
altTable = null;
safeChars = null;
}

}
