/*
 * Opens the record store "history", creating it if missing, and keeps it in a static field until
 * close. close needs a constructor to have opened the store first, and a failure to open is only
 * printed.
 */
package unnamed;

import javax.microedition.rms.RecordStore;

import multime.MultiME;

/**
 * The program's record store "history", open while the program runs.
 */
public class History {
    static RecordStore store = null;

    static {
        MultiME.classLoaded("unnamed.History");
    }

    public History() {
        try {
            store = RecordStore.openRecordStore("history", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void close() throws Exception {
        store.closeRecordStore();
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("unnamed.History");
    }

    public static void staticSuperCleaningRoutine() {
        store = null;
    }
}
