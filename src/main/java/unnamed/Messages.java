package unnamed;

import multime.MultiME;

/**
 * Messages by code. The texts are hidden and not restored, so only the two numbers are given,
 * e.g. "#170.0".
 */
public class Messages {
    static {
        MultiME.classLoaded("unnamed.Messages");
    }

    public static String get(int code, int extra) {
        return "#" + code + "." + extra;
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("unnamed.Messages");
    }

    public static void staticSuperCleaningRoutine() {}
}
