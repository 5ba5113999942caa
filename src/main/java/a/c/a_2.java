package a.c;

import multime.MultiME;

/**
 * The program's texts. No translation data is shipped, so each text is given back as it is.
 */
public class a_2 {
    static {
        MultiME.classLoaded("a.c.a_2");
    }

    public static String if_(String text) {
        return text;
    }

    public String a(String text) {
        return if_(text);
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("a.c.a_2");
    }

    public static void staticSuperCleaningRoutine() {}
}
