package unnamed;

import javax.microedition.lcdui.List;

import jimm.Jimm;

import multime.MultiME;

/**
 * The contact list, with the main menu's exit command.
 */
public class cz extends List {
    static cz instance = null;

    static {
        MultiME.classLoaded("unnamed.cz");
    }

    public cz() {
        super("Contacts", List.IMPLICIT);
        addCommand(be.instance.exitCommand);
        setCommandListener(be.instance);
        instance = this;
    }

    /** Rebuilds the list; no contacts are kept yet, so it stays empty. */
    public static void c_2() {
        instance.deleteAll();
    }

    public static void a_8() {
        Jimm.display.setCurrent(instance);
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("unnamed.cz");
    }

    public static void staticSuperCleaningRoutine() {
        instance = null;
    }
}
