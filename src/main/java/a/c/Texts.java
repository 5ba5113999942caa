package a.c;

import multime.MultiME;

/**
 * The program's texts. No translation data is shipped, so each text is given back as it is.
 */
public class Texts {
    static {
        MultiME.classLoaded("a.c.Texts");
    }

    public static String translate(String text) {
        return text;
    }

    public String get(String text) {
        return translate(text);
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("a.c.Texts");
    }

    public static void staticSuperCleaningRoutine() {}
}
