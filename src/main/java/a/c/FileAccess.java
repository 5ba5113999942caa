/*
 * Wraps one FileConnection for a URL: open only stores the URL, and then either create or openRead
 * opens the connection and one stream on it. size and close use that connection, so one of the two
 * must run first. close closes whichever stream is open, then the connection.
 */
package a.c;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;

import multime.MultiME;

/**
 * A file reached through FileConnection, opened by create() to write or openRead() to read.
 */
public class FileAccess {
    String url;
    FileConnection connection;
    public OutputStream out;
    public InputStream in;

    static {
        MultiME.classLoaded("a.c.FileAccess");
    }

    FileAccess(String url) {
        this.url=url;
    }

    public static FileAccess open(String url) {
        return new FileAccess(url);
    }

    /**
     * Creates the file, or empties it, and opens out on it.
     */
    public void create() throws IOException {
        // Opened read-write, since the file may have to be created or truncated before writing.
        connection=(FileConnection)Connector.open(url);
        if(connection.exists()) connection.truncate(0);
        else connection.create();
        out=connection.openOutputStream();
    }

    public void openRead() throws IOException {
        connection=(FileConnection)Connector.open(url,Connector.READ);
        in=connection.openInputStream();
    }

    public long size() throws IOException {
        return connection.fileSize();
    }

    public void close() throws IOException {
        if(in!=null) in.close();
        if(out!=null) out.close();
        connection.close();
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("a.c.FileAccess");
    }

    public static void staticSuperCleaningRoutine() {}
}
