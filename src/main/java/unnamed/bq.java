package unnamed;

import multime.MultiME;

/**
 * Created during start-up; nothing in the program calls it yet.
 */
public class bq {
    static {
        MultiME.classLoaded("unnamed.bq");
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("unnamed.bq");
    }

    public static void staticSuperCleaningRoutine() {}
}
