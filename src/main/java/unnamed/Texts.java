package unnamed;

import multime.MultiME;

/**
 * Texts by key. The texts are hidden and not restored, so the key itself is given back.
 */
public class Texts {
    static {
        MultiME.classLoaded("unnamed.Texts");
    }

    public static String get(String key) {
        return key;
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("unnamed.Texts");
    }

    public static void staticSuperCleaningRoutine() {}
}
