/*
 * Registers its class name with MultiME on load and again from staticClinitSuperClone, so the
 * Launcher's reflective reset reaches both hooks.
 */
package unnamed;

import multime.MultiME;

public class bq {
    static {
        MultiME.classLoaded("unnamed.bq");
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("unnamed.bq");
    }

    public static void staticSuperCleaningRoutine() {}
}
