package b.a.a;

import java.util.zip.ZipEntry;

import multime.MultiME;

/**
 * One entry of a zip.
 */
public class f extends ZipEntry {
    static {
        MultiME.classLoaded("b.a.a.f");
    }

    public f(String name) {
        super(name);
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("b.a.a.f");
    }

    public static void staticSuperCleaningRoutine() {}
}
