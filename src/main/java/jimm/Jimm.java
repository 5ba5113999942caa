/*
 * Starts and stops the application as a MIDlet hosted by MultiME and keeps its shared state in
 * static fields. The first startApp builds everything in a fixed order behind a splash screen,
 * then either connects at once or shows the menu, depending on option 138. Later startApp calls
 * only resume. setPaused blanks or restores the screen, and staticSuperCleaningRoutine resets the
 * statics so the next start runs the full setup again.
 */
package jimm;

import java.util.Timer;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.midlet.MIDletStateChangeException;

import multime.FakeDisplay;
import multime.FakeMIDlet;
import multime.MultiME;

import unnamed.ay;
import unnamed.bq;
import unnamed.cc;
import unnamed.ch;
import unnamed.Connection;
import unnamed.Contacts;
import unnamed.cy;
import unnamed.dd;
import unnamed.History;
import unnamed.Menu;
import unnamed.Messages;
import unnamed.Options;
import unnamed.Splash;
import unnamed.Texts;

public class Jimm extends FakeMIDlet {
    public static String version = null;
    public static Jimm instance = null;
    public static FakeDisplay display = null;
    public Connection connection = null;
    public Options options = null;
    private static boolean paused = false;
    private static boolean ericsson = false;
    public Timer timer = null;
    public Splash screen = null;

    static {
        MultiME.classLoaded("jimm.Jimm");
    }

    /**
     * startApp runs again on every resume, so the instance check below makes the setup run only
     * once; later calls only clear the pause and call Contacts.show().
     */
    public final void startApp() throws MIDletStateChangeException {
        cy.a(this);
        if(instance != null) {
            setPaused(false);
            Contacts.show();
            return;
        }
        instance = this;
        String platform = System.getProperty("microedition.platform");
        if (platform != null) {
            platform = platform.toLowerCase();
            // ericsson is set only here, on a case-insensitive match in the platform property, and
            // stays false when the property is absent.
            if (platform.indexOf("ericsson") != -1) {
                ericsson = true;
            }
        }
        version = getAppProperty("Jimm-Version");
        if (version == null) {
            version = "0.5.1cl";
        }
        options = new Options();
        screen = new Splash();
        Splash.setText(Texts.get("21"));
        // Below 256000 bytes of total heap the warning alert comes first and the splash follows
        // once it is dismissed; the 3-second sleep holds up the rest of setup on this thread
        // meanwhile.
        if(Runtime.getRuntime().totalMemory() < 256000) {
            // minimal 256kb
            Alert alert = new Alert(Texts.get("S2"),
                    Messages.get(170, 0),
                    null, AlertType.WARNING);
            alert.setTimeout(Alert.FOREVER);
            FakeDisplay.getDisplay(this).setCurrent(alert, screen);
            try {
                Thread.sleep(3000);
            }
            catch (InterruptedException e) {}
        } else {
            FakeDisplay.getDisplay(this).setCurrent(screen);
        }

        setPaused(false);
        // display is assigned only here, and setPaused(true) dereferences it, so pausing must not
        // happen before this line.
        display = FakeDisplay.getDisplay(this);
        Splash.setProgress(10);
        connection = new Connection();
        Splash.setProgress(20);
        new dd();
        Splash.setProgress(30);
        new Menu();
        Splash.setProgress(45);
        new History();
        Splash.setProgress(60);
        new Contacts();
        Contacts.rebuild();
        Splash.setProgress(70);
        new ch();

        Splash.setProgress(80);
        timer=new Timer();
        Splash.setProgress(90);
        new cc();
        new bq();
        new ay();
        ay.a_4();
        // With option 138 set, contacts are rebuilt again and a connection starts right away;
        // otherwise the menu is shown and no connection is made here.
        if(Options.getBoolean(138)) {
            Splash.done();
            Contacts.rebuild();
            Connection.connect();
        } else {
            Splash.done();
            Menu.show();
        }
    }
    public final void pauseApp() {
        // do nothing
    }
    /**
     * Exceptions from History.close() are swallowed so the display is still cleared and
     * notifyDestroyed still runs.
     */
    public final void destroyApp(boolean unconditional) throws MIDletStateChangeException {
        Connection.close();
        try {
            History.close();
        } catch (Exception e) {}
        display.setCurrent(null);
        notifyDestroyed();
    }
    public final void resetTimer() {
        // A cancelled Timer cannot schedule again, so every pending task is dropped and later
        // tasks must go on the new timer.
        timer.cancel();
        timer=new Timer();
    }
    public static final void setPaused(boolean pausing) {
        // Only a change of state acts: pausing while running clears the screen, and resuming while
        // paused may show contacts; a repeated value is just stored.
        if (pausing && !paused) {
            display.setCurrent(null);
        } else if (!pausing && paused) {
            long goPaused = Options.getLong(192);
            // Resuming calls Contacts.show() only when Options.getLong(192) is 0 or 32.
            if(goPaused == 0L || goPaused == 32L) {
                Contacts.show();
            }
        }
        paused = pausing;
    }
    public static final boolean isEricsson() {
        return ericsson;
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("jimm.Jimm");
    }

    public static void staticSuperCleaningRoutine() {
        // With instance null again, the next startApp takes the full setup path; instance fields
        // such as connection and timer are not reset here.
        version = null;
        instance = null;
        display = null;
        paused = false;
        ericsson = false;
    }
}
