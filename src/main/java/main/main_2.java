/*
 * Sets up the shared display, texts, settings, chosen paths and file browser in static fields on
 * the first startApp, and the other classes reach them through those fields. showError puts an
 * error alert on the shared display.
 */
package main;

import a.c.Settings;

import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;

import multime.FakeDisplay;
import multime.FakeMIDlet;
import multime.MultiME;

/**
 * The zip program: packs the files chosen on its main screen into one zip.
 */
public class main_2 extends FakeMIDlet {
    public static main_2 instance=null;
    public static FakeDisplay display=null;
    public static a.c.Texts texts=null;
    public static Settings settings=null;
    public static Vector paths=null;
    public static FileBrowser browser=null;

    static {
        MultiME.classLoaded("main.main_2");
    }

    /**
     * startApp runs again on every resume; only the first call sets the program up.
     */
    public void startApp() {
        // Setup runs once while instance is set. staticSuperCleaningRoutine nulls every field, so
        // a later start sets everything up again.
        if(instance!=null) return;
        instance=this;
        display=FakeDisplay.getDisplay(this);
        texts=new a.c.Texts();
        settings=Settings.instance=new Settings();
        paths=new Vector();
        browser=new FileBrowser();
        browser.show(true);
    }

    public void pauseApp() {}

    public void destroyApp(boolean unconditional) {
        notifyDestroyed();
    }

    public static void showError(String message) {
        Alert alert=new Alert(texts.get("Error"),message,null,AlertType.ERROR);
        // FOREVER keeps the alert up until the user dismisses it.
        alert.setTimeout(Alert.FOREVER);
        display.setCurrent(alert);
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("main.main_2");
    }

    public static void staticSuperCleaningRoutine() {
        instance=null;
        display=null;
        texts=null;
        settings=null;
        paths=null;
        browser=null;
    }
}
