package b.a.a;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.zip.ZipOutputStream;

import multime.MultiME;

/**
 * Zip output. Entry names are written one byte per char (ISO-8859-1).
 */
public class e extends ZipOutputStream {
    static {
        MultiME.classLoaded("b.a.a.e");
    }

    public e(OutputStream out) {
        super(out,Charset.forName("ISO-8859-1"));
    }

    /** Sets the method of the next entries, e.g. 8 for deflated. */
    public void a(int method) {
        setMethod(method);
    }

    public void do__3(int level) {
        setLevel(level);
    }

    public void for__2(f entry) throws IOException {
        putNextEntry(entry);
    }

    public void a() throws IOException {
        finish();
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("b.a.a.e");
    }

    public static void staticSuperCleaningRoutine() {}
}
