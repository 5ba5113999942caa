/*
 * Holds one Jimm instance in a static field that a() sets; because the class registers with
 * MultiME, the Launcher's end-of-program reset clears that field back to null.
 */
package unnamed;

import jimm.Jimm;

import multime.MultiME;

/**
 * Keeps the running MIDlet.
 */
public class cy {
    public static Jimm midlet = null;

    static {
        MultiME.classLoaded("unnamed.cy");
    }

    public static void a(Jimm jimm) {
        midlet = jimm;
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("unnamed.cy");
    }

    public static void staticSuperCleaningRoutine() {
        midlet = null;
    }
}
