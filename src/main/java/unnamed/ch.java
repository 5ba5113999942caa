package unnamed;

import multime.MultiME;

/**
 * Created during start-up; nothing in the program calls it yet.
 */
public class ch {
    static {
        MultiME.classLoaded("unnamed.ch");
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("unnamed.ch");
    }

    public static void staticSuperCleaningRoutine() {}
}
