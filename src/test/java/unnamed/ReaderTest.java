/*
 * Checks the downloader, character codec, file streams and Signal against a local HTTP server and
 * the emulated file system. serve() answers every path with PAGE, except /abort, which sends 300
 * bytes in two parts with a pause between them and honours a Range header only on /ranged. fetch()
 * runs Downloader.fetch into page.txt and reads the file back byte for byte. The other tests call
 * CharCodec, FileStream and Signal directly.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.BeforeClass;
import org.junit.Test;

public class ReaderTest {
    /**
     * 32 characters long, which is the 32 in the written headers.
     */
    static final String PAGE = "<b>Hi</b>&nbsp;there, 0123456789";
    static final String SEPARATOR = "-------------------------\r\n\r\n";
    static String base;
    static File file;

    @BeforeClass
    public static void serve() throws Exception {
        Host.launcher();
        file = new File(Host.root, "c/page.txt");
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                String path = exchange.getRequestURI().getPath();
                // /abort gets 300 'x' bytes; every other path gets PAGE.
                byte[] body = (path.equals("/abort") ? new String(new char[300]).replace('\0', 'x') : PAGE).getBytes();
                String range = exchange.getRequestHeaders().getFirst("Range");
                int from = 0;
                if (range != null && path.equals("/ranged")) {
                    // Drops the leading "bytes=" and the trailing "-": "bytes=25-" gives 25.
                    from = Integer.parseInt(range.substring(6, range.length() - 1));
                    exchange.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + (body.length - 1) + "/" + body.length);
                }
                // 206 only when a range was honoured; otherwise a full 200 response.
                exchange.sendResponseHeaders(from > 0 ? 206 : 200, body.length - from);
                OutputStream out = exchange.getResponseBody();
                // At most 200 bytes go out at first: PAGE from offset 25 sends 7 bytes, /abort its
                // first 200.
                out.write(body, from, 200 < body.length ? 200 : body.length - from);
                out.flush();
                // After a 300 ms pause the downloader is flagged aborted before the last 100 bytes
                // are sent.
                if (path.equals("/abort")) {
                    sleep();
                    Downloader.aborted = true;
                    out.write(body, 200, 100);
                }
                out.close();
            }
        });
        server.start();
        base = "localhost:" + server.getAddress().getPort();
    }

    static void sleep() {
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {}
    }

    /** Fetches into "page.txt" in MemoryStream.folder, gives back what the file holds, or null. */
    static String fetch(String url, boolean probe) throws Exception {
        // The bytes are decoded as ISO-8859-1 so each one maps to one char; null means the file is
        // gone.
        Downloader.fetch(url, FileStream.open("page.txt"), probe);
        return file.exists() ? new String(Files.readAllBytes(file.toPath()), "ISO-8859-1") : null;
    }

    @Test
    public void fetchWritesHeaderAndStrippedText() throws Exception {
        file.delete();
        // The file holds the URL with !0, the length 32, a separator, then the text with the tags
        // removed and &nbsp; turned into a space.
        assertEquals("http://" + base + "/page!0\r\n\r\n32\r\n\r\n" + SEPARATOR + " Hi there, 0123456789", fetch(base + "/page", false));
        assertEquals(1, Progress.totalKb);
        assertEquals(0, Progress.readKb);
        assertEquals(70, Progress.bar);
        assertFalse(Progress.skipping);
    }

    @Test
    public void resumeWithAndWithoutContentRange() throws Exception {
        String[] paths = {"/ranged", "/page"};
        for (int i = 0; i < paths.length; i++) {
            file.delete();
            // Either way only the bytes from offset 25 are kept, "3456789"; the headers record the
            // full length 32 and the offset 25.
            assertEquals("http://" + base + paths[i] + "!25\r\n\r\n32\r\n\r\n25\r\n\r\n" + SEPARATOR + "3456789",
                fetch(base + paths[i] + "!25", false));
        }
    }

    @Test
    public void probeWritesNothingAndDeletesOnFailure() throws Exception {
        file.delete();
        // A probe writes no file and leaves resultCode 0.
        assertNull(fetch(base + "/page", true));
        assertEquals(0, Downloader.resultCode);
        FileStream stream = FileStream.open("page.txt");
        stream.writeString("old");
        stream.close();
        assertTrue(file.exists());
        // Port 1 refuses the connection, so the old file is deleted and resultCode becomes 2.
        assertNull(fetch("localhost:1/page", true));
        assertEquals(2, Downloader.resultCode);
    }

    @Test
    public void failedTransferWritesUrlToResumeFrom() throws Exception {
        file.delete();
        // The interrupted transfer ends the file with the URL and the offset !172 to resume from.
        assertTrue(fetch(base + "/abort", false).endsWith(SEPARATOR + "http://" + base + "/abort!172\r\n"));
    }

    @Test
    public void charCodecDecodesEncodesAndUrlEncodes() throws Exception {
        CharCodec codec = new CharCodec();
        byte[] text = {(byte) 0xC1, (byte) 0xE6, 'z', 9};
        // The tab byte 9 comes out as a space in every mode; a first argument of 1 upper-cases all
        // letters, while the true flag upper-cases only the second Cyrillic letter.
        assertEquals("\u0411\u0436z ", codec.decode(0, false, (byte) 0, text, 0, 4, false));
        assertEquals("\u0411\u0416Z ", codec.decode(1, false, (byte) 0, text, 0, 4, false));
        assertEquals("\u0411\u0416z ", codec.decode(0, true, (byte) 0, text, 0, 4, false));
        // KOI8-R 0xC2 and 0xD6 are the letters of windows-1251 0xE1 and 0xE6
        assertEquals("z\u0436\u0431", codec.decode(0, false, (byte) 1, new byte[] {(byte) 0xC2, (byte) 0xD6, 'z'}, 0, 3, true));
        assertEquals("\u00c1\u00e6z", codec.encode("\u0411\u0436z"));
        assertEquals("\u0411\u0416Z", codec.normalize("\u0431\u0436z"));
        // Space becomes +, % and # and the tab are percent-escaped, and the Cyrillic letter
        // becomes its single-byte code in lowercase hex, %e6.
        assertEquals("Az+%25%23%09%e6", CharCodec.urlEncode("Az %#\t\u0436"));
    }

    @Test
    public void fileStreamKindsReadWhatWasWritten() throws Exception {
        String[] names = {"recordstore:/notes", "file:///c/kind.bin", "kind2.bin"};
        for (int i = 0; i < names.length; i++) {
            FileStream stream = FileStream.open(names[i]);
            stream.write(new byte[] {1, 2, 0, 0, (byte) 0xFF, (byte) 0xFF, 0, 1}, 0, 8);
            stream.close();
            stream = FileStream.open(names[i]);
            // Reads are little-endian: bytes 1,2,0,0 give 1 + 2*256 = 513, and FF FF gives 65535.
            assertEquals(513, stream.readInt());
            assertEquals(65535, stream.readUnsignedShort());
            assertFalse(stream.readBoolean());
            assertFalse(stream.isAtEnd());
            assertTrue(stream.readBoolean());
            assertTrue(stream.isAtEnd());
        }
        // A recordstore: name opens a RecordStream, and a bare name lands in folder c/.
        assertTrue(FileStream.open("recordstore:/notes") instanceof RecordStream);
        assertTrue(new File(Host.root, "c/kind2.bin").exists());
        String[] readOnly = {"resource:res/cp.bin", "http://" + base + "/page"};
        int[] lengths = {1152, PAGE.length()};
        for (int i = 0; i < readOnly.length; i++) {
            FileStream stream = FileStream.open(readOnly[i]);
            // A resource and an HTTP URL report their full length but refuse writes.
            assertEquals(lengths[i], stream.length);
            try {
                stream.writeString("x");
                fail(readOnly[i] + " took a write");
            } catch (Exception e) {}
        }
        assertEquals("file:///c/c_a_b_c_d.idx", FileStream.getIndexFileName("file:///c/a.b/c:d"));
        assertEquals("file:///c/x_y.idx", FileStream.getIndexFileName("recordstore:/x,y"));
    }

    @Test
    public void signalBeforeAwaitIsConsumedAndAwaitEndsOnSignalOrTimeout() throws Exception {
        final Signal signal = new Signal();
        // A signal sent before await is kept, so await(0) returns at once and uses it up.
        signal.signal();
        signal.await(0);
        new Thread() {
            public void run() {
                ReaderTest.sleep();
                signal.signal();
            }
        }.start();
        long start = System.currentTimeMillis();
        // The other thread signals after 300 ms, well within 4 seconds.
        signal.await(5000);
        assertTrue(System.currentTimeMillis() - start < 4000);
        start = System.currentTimeMillis();
        // No signal is pending now, so the wait lasts its full 200 ms, with 10 ms allowed for
        // timer slack.
        signal.await(200);
        assertTrue(System.currentTimeMillis() - start >= 190);
    }
}
