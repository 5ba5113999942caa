/*
 * Registers its class name with MultiME on load and again from staticClinitSuperClone, so the
 * Launcher's reflective reset reaches both hooks.
 */
package unnamed;

import multime.MultiME;

public class ch {
    static {
        MultiME.classLoaded("unnamed.ch");
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("unnamed.ch");
    }

    public static void staticSuperCleaningRoutine() {}
}
