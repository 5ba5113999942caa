package jimm;

import java.util.Timer;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.midlet.MIDletStateChangeException;

import multime.FakeDisplay;
import multime.FakeMIDlet;
import multime.MultiME;

import unnamed.al;
import unnamed.an;
import unnamed.ay;
import unnamed.be;
import unnamed.bf;
import unnamed.bh;
import unnamed.bq;
import unnamed.bw;
import unnamed.cc;
import unnamed.ch;
import unnamed.cy;
import unnamed.cz;
import unnamed.dd;
import unnamed.df;

public class Jimm extends FakeMIDlet {
    public static String version = null;
    public static Jimm instance = null;
    public static FakeDisplay display = null;
    public df dfHelper = null;
    public bf bfHelper = null;
    private static boolean paused = false;
    private static boolean ericsson = false;
    public Timer timer = null;
    public bw screen = null;

    static {
        MultiME.classLoaded("jimm.Jimm");
    }

    /**
     * startApp runs again on every resume, so the instance check below makes the setup run only
     * once; later calls only clear the pause and call cz.a_8().
     */
    public final void startApp() throws MIDletStateChangeException {
        cy.a(this);
        if(instance != null) {
            setPaused(false);
            cz.a_8();
            return;
        }
        instance = this;
        String platform = System.getProperty("microedition.platform");
        // A missing platform property leaves ericsson false; lowercasing makes the match ignore
        // case.
        if (platform != null) {
            platform = platform.toLowerCase();
            if (platform.indexOf("ericsson") != -1) {
                ericsson = true;
            }
        }
        version = getAppProperty("Jimm-Version");
        // Used when the descriptor has no Jimm-Version attribute.
        if (version == null) {
            version = "0.5.1cl";
        }
        bfHelper = new bf();
        screen = new bw();
        bw.a(bh.a_3("21"));
        // Below 256000 bytes of total heap, a warning with no timeout is shown first, and screen
        // follows once it is dismissed. The 3000 ms sleep blocks startup for that long.
        if(Runtime.getRuntime().totalMemory() < 256000) {
            // minimal 256kb
            Alert alert = new Alert(bh.a_3("S2"),
                    al.a(170, 0),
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

        // With pausing false this never touches display, which is still null until the next line.
        setPaused(false);
        display = FakeDisplay.getDisplay(this);
        bw.a(10);
        dfHelper = new df();
        bw.a(20);
        new dd();
        bw.a(30);
        new be();
        bw.a(45);
        new an();
        bw.a(60);
        new cz();
        cz.c_2();
        bw.a(70);
        new ch();

        bw.a(80);
        timer=new Timer();
        bw.a(90);
        new cc();
        new bq();
        new ay();
        ay.a_4();
        if(bf.a_4(138)) {
            bw.a_3();
            cz.c_2();
            df.a();
        } else {
            bw.a_3();
            be.a_3();
        }
    }
    public final void pauseApp() {
        // do nothing
    }
    /**
     * Exceptions from an.b() are swallowed so the display is still cleared and notifyDestroyed
     * still runs.
     */
    public final void destroyApp(boolean unconditional) throws MIDletStateChangeException {
        df.b();
        try {
            an.b();
        } catch (Exception e) {}
        display.setCurrent(null);
        notifyDestroyed();
    }
    /**
     * A cancelled java.util.Timer cannot schedule tasks again, so a new one replaces it.
     */
    public final void resetTimer() {
        timer.cancel();
        timer=new Timer();
    }
    /**
     * Only a change of state does anything; a repeated value is just stored again.
     */
    public static final void setPaused(boolean pausing) {
        if (pausing && !paused) {
            display.setCurrent(null);
        } else if (!pausing && paused) {
            long goPaused = bf.a_5(192);
            // Resuming calls cz.a_8() only when bf.a_5(192) is 0 or 32.
            if(goPaused == 0L || goPaused == 32L) {
                cz.a_8();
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

    /**
     * Clearing instance makes the next startApp run the full setup again.
     */
    public static void staticSuperCleaningRoutine() {
        version = null;
        instance = null;
        display = null;
        paused = false;
        ericsson = false;
    }
}
