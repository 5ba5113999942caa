/*
 * Registers its class name with MultiME on load and again from staticClinitSuperClone, so the
 * Launcher's reflective reset reaches both hooks.
 */
package unnamed;

import multime.MultiME;

public class cc {
    static {
        MultiME.classLoaded("unnamed.cc");
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("unnamed.cc");
    }

    public static void staticSuperCleaningRoutine() {}
}
