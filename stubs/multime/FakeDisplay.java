/*
 * Stand-in for the container runtime's FakeDisplay: passes screens on to the host's Display and
 * remembers the program's current one (null once the program clears it). A dismissed alert gives
 * way to the screen it was shown over.
 */
package multime;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

public class FakeDisplay implements CommandListener {
    private static final FakeDisplay display = new FakeDisplay();
    private Displayable current;
    private Displayable behind;

    public static FakeDisplay getDisplay(FakeMIDlet midlet) {
        return display;
    }

    public Displayable getCurrent() {
        return current;
    }

    public void setCurrent(Displayable next) {
        if (next instanceof Alert) {
            behind = current;
            next.setCommandListener(this);
        }
        current = next;
        if (next != null) {
            Display.getDisplay(Launcher.instance).setCurrent(next);
        }
    }

    public void setCurrent(Alert alert, Displayable next) {
        current = alert;
        Display.getDisplay(Launcher.instance).setCurrent(alert, next);
    }

    public void commandAction(Command command, Displayable alert) {
        setCurrent(behind);
    }
}
