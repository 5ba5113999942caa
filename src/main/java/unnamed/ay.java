/*
 * Registers its class name with MultiME when loaded and again from staticClinitSuperClone, which
 * the Launcher invokes by reflection before a restart.
 */
package unnamed;

import multime.MultiME;

public class ay {
    static {
        MultiME.classLoaded("unnamed.ay");
    }

    public static void a_4() {}

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("unnamed.ay");
    }

    public static void staticSuperCleaningRoutine() {}
}
