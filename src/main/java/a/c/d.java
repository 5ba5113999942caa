package a.c;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;

import multime.MultiME;

/**
 * A file reached through FileConnection, opened by for_() to write or try_() to read.
 */
public class d {
    String url;
    FileConnection connection;
    public OutputStream if_;
    public InputStream a_9;

    static {
        MultiME.classLoaded("a.c.d");
    }

    d(String url) {
        this.url=url;
    }

    public static d if_(String url) {
        return new d(url);
    }

    /**
     * Creates the file, or empties it, and opens if_ on it.
     */
    public void for_() throws IOException {
        connection=(FileConnection)Connector.open(url);
        if(connection.exists()) connection.truncate(0);
        else connection.create();
        if_=connection.openOutputStream();
    }

    public void try_() throws IOException {
        connection=(FileConnection)Connector.open(url,Connector.READ);
        a_9=connection.openInputStream();
    }

    public long do__3() throws IOException {
        return connection.fileSize();
    }

    public void a() throws IOException {
        if(a_9!=null) a_9.close();
        if(if_!=null) if_.close();
        connection.close();
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("a.c.d");
    }

    public static void staticSuperCleaningRoutine() {}
}
