/*
 * Sets up the emulator once per JVM and lets tests start programs, inspect screens and wait on
 * conditions. launcher() builds a home folder, writes a JAD that points the Jimm server at a free
 * local port, and starts the Launcher headless with in-memory RMS and a file system rooted under
 * home.
 */
package unnamed;

import java.io.File;
import java.io.FileWriter;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import multime.FakeDisplay;
import multime.Launcher;

/** Starts the bundle once per test run in MicroEmulator, headless, and drives its screens. */
public class Host {
    /** The folder that holds the FileConnection root c/. */
    public static File root;
    /**
     * Found by briefly binding port 0; JimmTest listens on it to catch Jimm's connection.
     */
    public static int serverPort;

    public static synchronized Launcher launcher() throws Exception {
        if (Launcher.instance == null) {
            File home = new File("target/home").getAbsoluteFile();
            root = new File(home, ".microemulator/filesystem");
            new File(root, "c").mkdirs();
            System.setProperty("user.home", home.getPath());
            System.setProperty("java.awt.headless", "true");
            // The port is freed at once so that a test can bind it later; the JAD passes it on as
            // Jimm-Server.
            java.net.ServerSocket probe = new java.net.ServerSocket(0);
            serverPort = probe.getLocalPort();
            probe.close();
            File jad = new File("target/test.jad");
            FileWriter out = new FileWriter(jad);
            out.write("Jimm-Server: localhost:" + serverPort + "\n");
            out.close();
            org.microemu.app.Headless.main(new String[] {"--appclassloader", "system", "--rms", "memory",
                "--impl", "org.microemu.cldc.file.FileSystem", "--propertiesjad", jad.getPath(), "multime.Launcher"});
            // Waits until the Launcher has put its first screen on the host display.
            waitFor(new Condition() { public boolean holds() { return current() != null; } });
        }
        return Launcher.instance;
    }

    /** Chooses program i on the launcher's list, as a user does. */
    public static void start(int i) throws Exception {
        Launcher launcher = launcher();
        // no screen of an earlier program stands for the new one's
        FakeDisplay.getDisplay(null).setCurrent(null);
        launcher.list.setSelectedIndex(i, true);
        launcher.commandAction(List.SELECT_COMMAND, launcher.list);
    }

    /**
     * The host's Display screen, while program() returns what the running program last set through
     * FakeDisplay.
     */
    public static Displayable current() {
        return Launcher.instance == null ? null : Display.getDisplay(Launcher.instance).getCurrent();
    }

    public static Displayable program() {
        return FakeDisplay.getDisplay(null).getCurrent();
    }

    public static void waitForLauncher() throws Exception {
        waitFor(new Condition() { public boolean holds() { return current() == Launcher.instance.list; } });
    }

    public interface Condition {
        boolean holds() throws Exception;
    }

    /**
     * Polls every 10 ms for at most 500 rounds, about 5 seconds, then checks one last time and
     * reports the current host screen.
     */
    public static void waitFor(Condition condition) throws Exception {
        for (int i = 0; i < 500 && !condition.holds(); i++) {
            Thread.sleep(10);
        }
        if (!condition.holds()) {
            throw new AssertionError("timed out on " + current());
        }
    }
}
