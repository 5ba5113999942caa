/*
 * Stand-in for the container's launcher: the one real MIDlet the host starts. It lists the bundled
 * programs, starts the chosen one, forwards pause, resume and destroy to it, and when the program
 * ends runs the container's reset and shows its list again.
 */
package multime;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class Launcher extends MIDlet implements CommandListener {
    public static final String[] PROGRAMS = {"jimm.Jimm", "main.main_2"};
    public static Launcher instance;
    public final List list = new List("Programs", List.IMPLICIT, PROGRAMS, null);
    public FakeMIDlet running;
    private boolean ended;

    public Launcher() {
        instance = this;
        list.setCommandListener(this);
    }

    protected void startApp() throws MIDletStateChangeException {
        if (running != null) {
            running.startApp();
        } else {
            Display.getDisplay(this).setCurrent(list);
        }
    }

    protected void pauseApp() {
        if (running != null) {
            running.pauseApp();
        }
    }

    protected void destroyApp(boolean unconditional) throws MIDletStateChangeException {
        if (running != null) {
            running.destroyApp(unconditional);
        }
    }

    /** Starts the chosen program on a thread of its own, as a host starts a MIDlet. */
    public void commandAction(Command command, Displayable displayable) {
        final String name = PROGRAMS[list.getSelectedIndex()];
        new Thread() {
            public void run() {
                try {
                    if (ended) {
                        reset("staticClinitSuperClone");
                    }
                    running = (FakeMIDlet) Class.forName(name).newInstance();
                    running.startApp();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    void ended() {
        running = null;
        try {
            reset("staticSuperCleaningRoutine");
        } catch (Exception e) {
            e.printStackTrace();
        }
        ended = true;
        Display.getDisplay(this).setCurrent(list);
    }

    private static void reset(String method) throws Exception {
        for (int i = 0; i < MultiME.classes.size(); i++) {
            Class.forName((String) MultiME.classes.elementAt(i)).getMethod(method).invoke(null);
        }
    }
}
