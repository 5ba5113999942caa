package unnamed;

import multime.MultiME;

/**
 * Created during start-up; nothing in the program calls it yet.
 */
public class cc {
    static {
        MultiME.classLoaded("unnamed.cc");
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("unnamed.cc");
    }

    public static void staticSuperCleaningRoutine() {}
}
