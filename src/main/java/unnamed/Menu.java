/*
 * Holds the main menu list and its exit command. Constructing it sets the instance that show and
 * Contacts use, so it must be built before them. Exit calls destroyApp on Jimm.instance and prints
 * any exception; other commands do nothing.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import jimm.Jimm;

import multime.MultiME;

/**
 * The main menu. Its exit command, which the contact list carries too, ends the program.
 */
public class Menu extends List implements CommandListener {
    static Menu instance = null;
    /**
     * One Command object is shared with Contacts, which also uses this menu as its listener, so
     * the identity check in commandAction matches there too.
     */
    final Command exitCommand = new Command("Exit", Command.EXIT, 1);

    static {
        MultiME.classLoaded("unnamed.Menu");
    }

    public Menu() {
        super("Menu", List.IMPLICIT);
        addCommand(exitCommand);
        setCommandListener(this);
        instance = this;
    }

    public static void show() {
        Jimm.display.setCurrent(instance);
    }

    public void commandAction(Command command, Displayable displayable) {
        if (command == exitCommand) {
            try {
                Jimm.instance.destroyApp(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("unnamed.Menu");
    }

    public static void staticSuperCleaningRoutine() {
        instance = null;
    }
}
