package unnamed;

import multime.MultiME;

/**
 * Created during start-up; nothing in the program calls it yet.
 */
public class dd {
    static {
        MultiME.classLoaded("unnamed.dd");
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("unnamed.dd");
    }

    public static void staticSuperCleaningRoutine() {}
}
