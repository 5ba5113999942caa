package unnamed;

import multime.MultiME;

/**
 * Texts by key. The texts are hidden and not restored, so the key itself is given back.
 */
public class bh {
    static {
        MultiME.classLoaded("unnamed.bh");
    }

    public static String a_3(String key) {
        return key;
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("unnamed.bh");
    }

    public static void staticSuperCleaningRoutine() {}
}
