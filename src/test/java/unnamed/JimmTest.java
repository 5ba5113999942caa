/*
 * Drives jimm.Jimm, program 0 of the bundle, through start, exit, pause and resume. option()
 * writes the single setting a run will read, startJimm() waits until the program shows a screen of
 * the given class, and exit() presses the menu's exit command and waits for the Launcher list. The
 * tests cover the splash screen, the socket connection to Host.serverPort, the record stores and
 * which screen comes back after a resume.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import javax.microedition.lcdui.Alert;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreNotOpenException;

import jimm.Jimm;

import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

public class JimmTest {
    /** Leaves only this option in the store that Options reads. */
    static void option(int key, long value) throws Exception {
        // The store is deleted (a missing one is ignored) and rebuilt with a single record: an int
        // key followed by a long value.
        Host.launcher();
        try {
            RecordStore.deleteRecordStore("options");
        } catch (Exception e) {}
        RecordStore store = RecordStore.openRecordStore("options", true);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(key);
        out.writeLong(value);
        store.addRecord(bytes.toByteArray(), 0, bytes.size());
        store.closeRecordStore();
    }

    static void startJimm(final Class first) throws Exception {
        Host.start(0);
        Host.waitFor(new Host.Condition() { public boolean holds() { return first.isInstance(Host.program()); } });
    }

    static void exit() throws Exception {
        // The program clears its screen at once, but the Launcher list appears later, so exit
        // waits for it.
        Menu.instance.commandAction(Menu.instance.exitCommand, Menu.instance);
        assertNull(Host.program());
        Host.waitForLauncher();
    }

    @Test
    public void startWithoutAutoConnectShowsSplashThenMenu() throws Exception {
        option(138, 0);
        startJimm(Menu.class);
        assertEquals("21", Splash.text);
        assertEquals(100, Splash.progress);
        exit();
    }

    @Test
    public void autoConnectOpensConnectionAndExitClosesEverything() throws Exception {
        option(138, 1);
        // Bound on the port named in the JAD, so Jimm's connection attempt arrives here; accept
        // gives up after 5 seconds.
        ServerSocket server = new ServerSocket(Host.serverPort, 1, InetAddress.getLoopbackAddress());
        server.setSoTimeout(5000);
        startJimm(Contacts.class);
        Socket peer = server.accept();
        Splash splash = Splash.instance;
        RecordStore store = History.store;
        exit();
        peer.setSoTimeout(5000);
        // -1 shows that exiting closed the socket from Jimm's side.
        assertEquals(-1, peer.getInputStream().read());
        try {
            // An open store would answer, so the exception proves that exit closed History's
            // store.
            store.getNumRecords();
            fail("store still open");
        } catch (RecordStoreNotOpenException e) {}
        // a new start runs the whole setup again
        startJimm(Contacts.class);
        // The restart runs the staticClinitSuperClone reset, so setup builds a new Splash.
        assertNotSame(splash, Splash.instance);
        exit();
        server.close();
    }

    @Test
    public void failedConnectionShowsAlert() throws Exception {
        option(138, 1);
        // Nothing listens on the port in this test, so the connection fails and an alert shows.
        startJimm(Alert.class);
        assertEquals("#118.0", ((Alert) Host.program()).getString());
        exit();
    }

    @Test
    public void resumeShowsContactListWhenOption192Allows() throws Exception {
        option(192, 0);
        startJimm(Menu.class);
        // pauseApp and startApp go through the Launcher, which passes them to Jimm.
        MIDletAccess host = MIDletBridge.getMIDletAccess(Host.launcher());
        host.pauseApp();
        host.startApp();
        assertSame(Contacts.instance, Host.program());
        Jimm.setPaused(true);
        assertNull(Host.program());
        Jimm.setPaused(false);
        assertSame(Contacts.instance, Host.program());
        // new Options() reads the option again; of these values only 32 brings the contact list
        // back after a resume.
        long[] values = {32, 5};
        for (int i = 0; i < values.length; i++) {
            option(192, values[i]);
            new Options();
            Jimm.setPaused(true);
            Jimm.setPaused(false);
            assertEquals(values[i] == 32, Host.program() == Contacts.instance);
        }
        exit();
    }
}
