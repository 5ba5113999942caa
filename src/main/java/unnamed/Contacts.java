package unnamed;

import javax.microedition.lcdui.List;

import jimm.Jimm;

import multime.MultiME;

/**
 * The contact list, with the main menu's exit command.
 */
public class Contacts extends List {
    static Contacts instance = null;

    static {
        MultiME.classLoaded("unnamed.Contacts");
    }

    public Contacts() {
        super("Contacts", List.IMPLICIT);
        addCommand(Menu.instance.exitCommand);
        setCommandListener(Menu.instance);
        instance = this;
    }

    /** Rebuilds the list; no contacts are kept yet, so it stays empty. */
    public static void rebuild() {
        instance.deleteAll();
    }

    public static void show() {
        Jimm.display.setCurrent(instance);
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("unnamed.Contacts");
    }

    public static void staticSuperCleaningRoutine() {
        instance = null;
    }
}
