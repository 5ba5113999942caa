/*
 * Drives the second bundled program through its screens in the emulator. Each test first writes
 * files under c/, starts the program and builds a Recording pack list that logs every row it
 * shows. pack() presses a pack command, accepts the file-name dialog, waits until the packing
 * thread finishes and reads the archive back with IBM866 entry names. The remaining tests cover
 * the file browser, pack options, list editing, error alerts and settings that persist across a
 * restart.
 */
package main;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import unnamed.Host;

public class ZipTest {
    /**
     * A non-ASCII name checks that entry names survive the IBM866 name encoding in the archive.
     */
    static final String NAME = "\u0411\u0436.txt";
    File c;
    /** The rows that PackList shows, in order. */
    Vector rows = new Vector();
    PackList packList;
    /**
     * Written on the packing thread and polled from the test thread, hence volatile; JUnit builds
     * a new ZipTest for each test, so it starts false every time.
     */
    volatile boolean packed;

    @Before
    public void startProgram() throws Exception {
        Host.launcher();
        c = new File(Host.root, "c");
        new File(c, "sub").mkdirs();
        // 120000 zero bytes make a file large enough that a stored archive is easily told from a
        // compressed one.
        Files.write(new File(c, "big.txt").toPath(), new byte[120000]);
        Files.write(new File(c, "sub/" + NAME).toPath(), "data".getBytes());
        start();
        // Built only after the program has started, since its commands act on the running
        // program's main_2 state.
        packList = new Recording();
    }

    @After
    public void exitProgram() throws Exception {
        // Exiting makes the Launcher reset the program's classes and show its list again, which
        // waitForLauncher waits for.
        main_2.browser.commandAction(main_2.browser.exitCommand, main_2.browser);
        Host.waitForLauncher();
    }

    /** Records the rows it shows, and can press Clear and Break once a file is packed. */
    class Recording extends PackList {
        boolean breakOnOk;

        /**
         * The row is logged before super.set; with breakOnOk, the first row ending in OK presses
         * Clear and then Break from inside packing, which stops the run after one file.
         */
        public void set(int i, String text, Image image) {
            rows.addElement(text);
            if (breakOnOk && text.endsWith("OK")) {
                commandAction(clearCommand, this);
                commandAction(breakCommand, this);
            }
            super.set(i, text, image);
        }

        /**
         * super.run returns only when packing is over, so packed marks the moment the archive can
         * be read.
         */
        public void run() {
            super.run();
            packed = true;
        }
    }

    static void start() throws Exception {
        // Index 1 of the Launcher's program list is main.main_2; the wait lasts until its browser
        // both exists and is on screen.
        Host.start(1);
        Host.waitFor(new Host.Condition() { public boolean holds() { return main_2.browser != null && Host.program() == main_2.browser; } });
    }

    /**
     * Selects the row with exactly this text and sends SELECT_COMMAND, as a tap would; a missing
     * row fails the test.
     */
    static void choose(List list, String entry) {
        for (int i = 0; i < list.size(); i++) {
            if (list.getString(i).equals(entry)) {
                list.setSelectedIndex(i, true);
                ((javax.microedition.lcdui.CommandListener) list).commandAction(List.SELECT_COMMAND, list);
                return;
            }
        }
        fail(entry + " not listed");
    }

    /** Packs through the dialog and gives back the archive's entries, name then content. */
    Vector pack(Command command, String file, int skip) throws Exception {
        packList.commandAction(command, packList);
        a.b.InputDialog dialog = (a.b.InputDialog) Host.program();
        assertEquals("file:///c/" + file, dialog.getString());
        dialog.commandAction(dialog.okCommand, dialog);
        Host.waitFor(new Host.Condition() { public boolean holds() { return packed; } });
        assertEquals("Complete", ((Alert) Host.program()).getTitle());
        FileInputStream in = new FileInputStream(new File(c, file));
        // skip passes over any bytes written before the zip data, such as the 47-byte GIF stub.
        in.skip(skip);
        ZipInputStream zip = new ZipInputStream(in, Charset.forName("IBM866"));
        Vector entries = new Vector();
        // Entries come back as alternating name and content, so two files give four elements.
        for (ZipEntry entry; (entry = zip.getNextEntry()) != null;) {
            entries.addElement(entry.getName());
            // 200000 bytes hold the whole 120000-byte file; the read loop stops once read returns
            // -1.
            byte[] data = new byte[200000];
            int n = 0;
            for (int r; (r = zip.read(data, n, data.length - n)) > 0;) {
                n += r;
            }
            entries.addElement(new String(data, 0, n));
        }
        return entries;
    }

    @Test
    public void browseAndChooseFilesThenOpenPackList() throws Exception {
        // Choosing a file adds it to main_2.paths, while choosing a folder only enters it;
        // re-entering sub/ adds nothing, so only two paths remain.
        FileBrowser browser = main_2.browser;
        choose(browser, "big.txt");
        choose(browser, "sub/");
        assertEquals("../", browser.getString(0));
        choose(browser, NAME);
        choose(browser, "../");
        choose(browser, "sub/");
        assertEquals("[file:///c/big.txt, file:///c/sub/" + NAME + "]", main_2.paths.toString());
        browser.commandAction(browser.packListCommand, browser);
        assertEquals("file:///c/sub/" + NAME, ((PackList) Host.program()).getString(1));
    }

    @Test
    public void packStoresPathsBelowRootInCp866AtStoredLevel() throws Exception {
        // With zipPath false and level 0, entries keep their paths below c/ and are stored without
        // compression.
        main_2.settings.setBoolean("zipPath", false);
        main_2.settings.setInt("level", 0);
        main_2.paths.addElement("file:///c/big.txt");
        main_2.paths.addElement("file:///c/sub/" + NAME);
        Vector entries = pack(packList.packCommand, "jzipman.zip", 0);
        assertEquals("big.txt", entries.elementAt(0));
        assertEquals(120000, ((String) entries.elementAt(1)).length());
        assertEquals("sub/" + NAME, entries.elementAt(2));
        assertEquals("data", entries.elementAt(3));
        // Each file logs a countdown of rows before its OK row, and big.txt's is longer than the
        // small file's.
        assertEquals("[big.txt - 2, big.txt - 1, big.txt - 0, big.txt - OK, sub/" + NAME + " - 0, sub/" + NAME + " - OK]", rows.toString());
        // level 0 stores the zeros as they are
        assertTrue(new File(c, "jzipman.zip").length() > 120000);
    }

    @Test
    public void packToGifStartsWithStubAndKeepsBareNames() throws Exception {
        // With zipPath true the entry is the bare file name, without sub/.
        main_2.settings.setBoolean("zipPath", true);
        main_2.paths.addElement("file:///c/sub/" + NAME);
        // The archive follows a 47-byte head that must match the first 47 bytes of the /stub.gif
        // resource.
        Vector entries = pack(packList.packGifCommand, "jzipman.zip.gif", 47);
        assertEquals("[" + NAME + ", data]", entries.toString());
        byte[] head = new byte[47];
        new FileInputStream(new File(c, "jzipman.zip.gif")).read(head);
        byte[] stub = new byte[47];
        getClass().getResourceAsStream("/stub.gif").read(stub);
        assertArrayEquals(stub, head);
    }

    @Test
    public void editListAndBreak() throws Exception {
        // big.txt is added twice; deleting the selected row 1 leaves two rows.
        main_2.paths.addElement("file:///c/big.txt");
        main_2.paths.addElement("file:///c/sub/" + NAME);
        main_2.paths.addElement("file:///c/big.txt");
        packList.refreshList();
        packList.setSelectedIndex(1, true);
        packList.commandAction(packList.deleteCommand, packList);
        assertEquals(2, packList.size());
        ((Recording) packList).breakOnOk = true;
        // breakOnOk stops packing after the first file, so the archive holds one entry: two vector
        // elements.
        Vector entries = pack(packList.packCommand, "jzipman.zip", 0);
        assertEquals(2, entries.size());
        packList.commandAction(packList.clearCommand, packList);
        assertEquals(0, main_2.paths.size() + packList.size());
        // Once the list is empty, each of these commands shows an alert instead of acting.
        Command[] doNothing = {packList.packCommand, packList.deleteCommand, packList.clearCommand};
        for (int i = 0; i < doNothing.length; i++) {
            packList.commandAction(doNothing[i], packList);
            assertTrue(Host.program() instanceof Alert);
        }
        packList.commandAction(new Command("Back", Command.BACK, 1), packList);
        assertSame(main_2.browser, Host.program());
    }

    @Test
    public void packingErrorShowsAlert() throws Exception {
        main_2.paths.addElement("file:///c/gone.txt");
        // createZip runs on the test thread here; the missing file makes it show an Error alert.
        packList.createZip("file:///c/jzipman.zip");
        assertEquals("Error", ((Alert) Host.program()).getTitle());
        assertTrue(((Alert) Host.program()).getString().startsWith("Packing error"));
    }

    @Test
    public void configStoresOnOkKeepsOnCancelAndHoldsAfterRestart() throws Exception {
        // Level 4 is stored first so the form can be checked to show it.
        main_2.settings.setInt("level", 4);
        ConfigForm form = new ConfigForm();
        boolean[] flags = new boolean[4];
        form.options.getSelectedFlags(flags);
        assertEquals(main_2.settings.getBoolean("zipPath", true), flags[0]);
        assertEquals("4", form.levelField.getString());
        form.options.setSelectedIndex(0, !flags[0]);
        // "-" is not a valid level, so after OK the stored level stays 4 rather than falling back
        // to the default 6.
        form.levelField.setString("-");
        form.filterField.setString(".zip");
        form.commandAction(new Command("OK", Command.OK, 1), form);
        form = new ConfigForm();
        // Cancel drops this edit, so ".zip" from the earlier OK is still the filter after the
        // restart.
        form.filterField.setString(".rar");
        form.commandAction(new Command("Cancel", Command.CANCEL, 1), form);
        // The memory record store outlives the program's restart within this JVM, so settings
        // saved with OK can be read again.
        exitProgram();
        start();
        assertEquals(!flags[0], main_2.settings.getBoolean("zipPath", true));
        assertEquals(4, main_2.settings.getInt("level", 6));
        assertEquals(".zip", new ConfigForm().filterField.getString());
    }
}
