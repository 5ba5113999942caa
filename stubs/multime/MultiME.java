/*
 * Stand-in for the container runtime's MultiME: the registry of loaded classes that the Launcher
 * resets, the output stream and resource look-up.
 */
package multime;

import java.io.InputStream;
import java.io.PrintStream;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

public class MultiME {
    public static PrintStream out = System.out;
    static final Vector classes = new Vector();

    public static void classLoaded(String name) {
        if (!classes.contains(name)) {
            classes.addElement(name);
        }
    }

    /** The container takes no command of its own: every command goes to the program. */
    public static boolean previewCommandAction(Object listener, Command command, Displayable displayable) {
        return false;
    }

    public static InputStream getResourceAsStream(Class owner, String name, String className) {
        return owner.getResourceAsStream(name);
    }
}
