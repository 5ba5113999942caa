package unnamed;

import javax.microedition.rms.RecordStore;

import multime.MultiME;

/**
 * The program's record store "history", open while the program runs.
 */
public class an {
    static RecordStore store = null;

    static {
        MultiME.classLoaded("unnamed.an");
    }

    public an() {
        try {
            store = RecordStore.openRecordStore("history", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void b() throws Exception {
        store.closeRecordStore();
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("unnamed.an");
    }

    public static void staticSuperCleaningRoutine() {
        store = null;
    }
}
