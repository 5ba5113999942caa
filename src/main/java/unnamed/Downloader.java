/*
 * Downloads an HTTP resource into a FileStream as plain text. With probe set, it writes nothing
 * and only checks that the declared length fits in free memory. fetch may resume from a byte
 * offset given after a trailing "!", follows a limited number of redirects and reads in chunks
 * sized by total memory. It strips tags and "&nbsp;" entities and updates Progress and
 * StatusScreen as it goes. Callers share the static aborted and resultCode fields. When the
 * transfer fails or is aborted, the output ends with a trailer holding url!offset for a later
 * resume, and the finally block closes everything.
 */
package unnamed;

import java.io.DataInputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

import multime.MultiME;

public class Downloader
{

  /**
   * Reset at each fetch to 4096 when total memory exceeds 300000 bytes, otherwise to 512; outbuf
   * is twice this size.
   */
  private static int bufferSize = 0;
  /**
   * Checked once per read chunk; setting it true from another thread flushes pending text and ends
   * the transfer through the catch block.
   */
  public static boolean aborted=false;
  /**
   * Only set in probe mode: 1 when memory is short, 2 for any other exception; 0 otherwise.
   */
  public static int resultCode = 0;

  static
  {
    MultiME.classLoaded("unnamed.Downloader");
  }

  /**
   * Deletes every "&nbsp;" in place and returns the shortened length. An entity starting in the
   * last 8 bytes is not checked.
   */
  private static int removeNbsp(byte[] buf, int len)
  {
    // After a removal, i stays in place so the bytes shifted into position i are checked too.
    for(int i=0;i<len-8;)
    {
      if(buf[i]=='&' && buf[i+1]=='n' && buf[i+2]=='b' && buf[i+3]=='s' && buf[i+4]=='p' && buf[i+5]==';')
      {
        len -= 6;
        System.arraycopy(buf, i+6, buf, i, len-i);
      }
      else
        i++;
    }
    return len;
  }

  /**
   * Streams url into outputStream with HTML tags and "&nbsp;" removed. With probe set it writes
   * nothing and reports failures through resultCode.
   */
  public static void fetch(String url,FileStream outputStream,boolean probe)
  {
    bufferSize = (Runtime.getRuntime().totalMemory() > 300000)
          ? 4096: 512;

    resultCode = 0;
    aborted = false;
    StatusScreen.setStatus(StatusScreen.texts[102]);
    StatusScreen.repaintEvery(500);
    HttpConnection connection = null;
    DataInputStream inputStream = null;
    byte[] buf;

    int contentLength = 0;
    boolean knownLength = false;
    boolean failed = false;
    int startIndex = 0;

    if(!url.toUpperCase().startsWith("HTTP://"))
      url = "http://" + url;

    // a trailing "!<offset>" resumes the download at that byte offset
    int n = url.lastIndexOf('!');
    if(n>=1 && n<=url.length()-1)
    {
      try { startIndex = Integer.valueOf(url.substring(n+1, url.length())); } catch(Exception e){}
      url = url.substring(0, n);
    }

    int index = 0;
    // A probe always reads from byte 0.
    if(probe)
      startIndex = 0;

    int maxredir=6;

    int savedpos = 0;
    try
    {
      if(!probe)
      {
        // The header records url!startIndex, the form the same field takes when passed back to
        // fetch.
        outputStream.writeString(StatusScreen.texts[71] + url + "!" + startIndex + "\r\n\r\n");
      }

      // follow redirects up to the retry limit
      do
      {
        StatusScreen.refresh();
        connection = (HttpConnection) Connector.open(url);
        if(startIndex>0)
          connection.setRequestProperty("Range","bytes="+startIndex+"-");
        connection.setRequestProperty("Connection", "Close");
        inputStream = connection.openDataInputStream();

        // Each pass uses one retry; a redirect replaces url with the Location header and closes
        // this connection before the next pass.
        maxredir--;
        int response = connection.getResponseCode();
        if((response == HttpConnection.HTTP_MOVED_PERM || response == HttpConnection.HTTP_MOVED_TEMP || response == HttpConnection.HTTP_TEMP_REDIRECT) && maxredir>=0)
        {
          url = connection.getHeaderField("Location");
          inputStream.close();
          connection.close();
          connection=null;
          inputStream = null;
        }
        else
          maxredir = 0;
      } while(maxredir != 0);

      if(startIndex>0)
      {
        String rangeStr = connection.getHeaderField("Content-Range");
        if(rangeStr!=null)
        {
          try
          {
            // For a reply "bytes 2048-4095/4096", substring(6, indexOf("-")) gives "2048", so
            // index starts at the server's offset. If parsing fails, index stays 0 and the bytes
            // before startIndex are skipped locally.
            index = Integer.parseInt(rangeStr.substring(6,rangeStr.indexOf("-")));
          } catch(Exception e){}
        }
      }

      contentLength = (int)connection.getLength();
      if(contentLength<=0)
      {
        // With no declared length, 100000 is used only as the period of the cycling progress bar.
        contentLength = 100000;
      }
      else
      {
        knownLength = true;
        // A Content-Range reply holds only the rest: adding its start gives the whole length.
        contentLength += index;
        Progress.totalKb = (contentLength + 1023)/1024;
        if(probe)
        {
          // A probe fails when free memory is below the whole length plus 5000 bytes.
          failed = (MemoryStream.freeBytes() < contentLength + 5000);
          if(failed)
            throw new Exception("");
        }
      }

      if(!probe)
      {
        if(knownLength)
          outputStream.writeString(StatusScreen.texts[72] + contentLength + StatusScreen.texts[73] + "\r\n\r\n");

        if(startIndex>0)
        {
          outputStream.writeString(StatusScreen.texts[100]+startIndex+ "\r\n\r\n");
        }

      // savedpos marks this separator so that the catch block can seek back and overwrite it with
      // a status line.
      savedpos = outputStream.position();
      outputStream.writeString("-------------------------\r\n\r\n");
      }


      buf = new byte[bufferSize];
      byte[] outbuf = new byte[bufferSize*2];
      int nbuf = 0;
      boolean tag = false;

     while(true)
      {
        int len;
        if(knownLength)
        {
          // For example, with contentLength 10000, index 9000 and bufferSize 4096, len is 1000.
          // Once all bytes are read, len is 0, read returns 0 and the loop ends.
          len = contentLength - index;
          if(len>bufferSize)
            len = bufferSize;
        }

        else
        {
          // available is clamped to between 1 and bufferSize, so each read asks for at least one
          // byte.
          len = inputStream.available();
          if(len<1)
            len = 1;
          if(len>bufferSize)
            len = bufferSize;
        }

        // On low memory or abort, pending text is flushed first, then the exception routes control
        // to the trailer code in the catch block.
        failed = (MemoryStream.freeBytes() < 5000);
        if(failed || aborted)
        {
          if(!probe)
            nbuf = removeNbsp(outbuf, nbuf);
          if(nbuf>0)
            outputStream.write(outbuf,0,nbuf);
          throw new Exception("");
        }

        int bytesRead = inputStream.read(buf, 0, len);
        if(bytesRead>0)
        {
          for(int i=0;i<bytesRead;i++)
          {
            // Bytes before startIndex are counted in index but dropped, which covers a server that
            // ignored the Range header.
            if(index+i >= startIndex)
            {
              if(!probe)
              {
                // strip HTML tags, replacing each with a space
                if(buf[i]=='<')
                  tag = true;
                if(buf[i]!='>' && !tag)
                  outbuf[nbuf++] = buf[i];
                // The tag flag persists across chunks. Each closing '>' adds one space, so the
                // words on both sides of a removed tag stay apart.
                if(buf[i]=='>')
                {
                  tag = false;
                  outbuf[nbuf++] = ' ';
                }
              }

              // Each input byte adds at most one output byte, so flushing 10 bytes before the end
              // keeps outbuf from overflowing.
              if(nbuf >= bufferSize*2 - 10)
              {
                if(!probe)
                  nbuf = removeNbsp(outbuf, nbuf);
                if(nbuf>10)
                {
                  // keep the last 10 bytes so an entity split across buffers is still found
                  outputStream.write(outbuf,0,nbuf-10);
                  System.arraycopy(outbuf,nbuf-10,outbuf,0,10);
                  nbuf=10;
                }
              }
            }
          }
          index += bytesRead;
        }

        Progress.skipping = index < startIndex;
        Progress.readKb = index/1024;

        // A known length gives 0 to 70. Otherwise the value is negative and cycles every 100000
        // bytes: index 150000 gives -(50000*70)/100000 = -35.
        if(knownLength)
          Progress.bar = (index*70) / contentLength;
        else
          Progress.bar = -((index%contentLength)*70)/contentLength;
        Thread.yield();
        if(bytesRead<=0)
          break;
      }
      if(nbuf>0)
      {
        if(!probe)
          nbuf = removeNbsp(outbuf, nbuf);
        if(nbuf>0)
          outputStream.write(outbuf,0,nbuf);
      }
    }
    catch(Exception e)
    {
    try
    {
      if(!probe)
      {
        outputStream.writeString("-------------------------\r\n\r\n");

        // Neither flag set here means some other exception, such as a network error.
        if(!failed && !aborted)
          outputStream.writeString(StatusScreen.texts[76]);
        else
        {
          if(failed)
            outputStream.writeString(StatusScreen.texts[74]);
          else
            outputStream.writeString(StatusScreen.texts[78]);
          outputStream.writeString("\r\n");
          outputStream.writeString(StatusScreen.texts[75]);
          outputStream.writeString("\r\n");
          outputStream.writeString("-------------------------\r\n\r\n");
          // The resume offset backs up 128 bytes, clamped to at least startIndex and 0. For
          // example, index 5000 with startIndex 0 gives 4872.
          n = index-128;
          if(n<startIndex)
            n = startIndex;
          if(n<0)
            n=0;
          outputStream.writeString(url+"!"+n);
          outputStream.writeString("\r\n");
        }

        if(savedpos != 0)
        {
          outputStream.seek(savedpos);
          outputStream.writeString(StatusScreen.texts[77]+"\r\n\r\n");
        }
       }
       else
       {
         if(failed)
           resultCode = 1;
         else
           resultCode = 2;
       }
      }
      catch(Exception e2)
      {}
    }
    finally
    {
      try
      {
        if(inputStream!=null)
          inputStream.close();
        if(connection!=null)
          connection.close();
      }
      catch(Exception e2){}

      try
      {
        if(outputStream!=null)
          outputStream.close();
        // resultCode is nonzero only after a failed probe, so only then is the named output
        // deleted from memory.
        if(resultCode != 0)
          MemoryStream.delete(outputStream.name, false);
        outputStream = null;
      }      
      catch(Exception e2){}
    }

  }

public static void staticClinitSuperClone() {
MultiME.classLoaded("unnamed.Downloader");
}

/**
 * Clears the shared state between runs.
 */
public static void staticSuperCleaningRoutine() {bufferSize = 0;
aborted = false;
resultCode = 0;
}

}
