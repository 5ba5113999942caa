package main;

import a.c.f;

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
    public static main_2 f_5=null;
    public static FakeDisplay c=null;
    public static a.c.a_2 e=null;
    public static f b_13=null;
    /** The paths to pack. */
    public static Vector void_=null;
    public static FileBrowser null_=null;

    static {
        MultiME.classLoaded("main.main_2");
    }

    /**
     * startApp runs again on every resume; only the first call sets the program up.
     */
    public void startApp() {
        if(f_5!=null) return;
        f_5=this;
        c=FakeDisplay.getDisplay(this);
        e=new a.c.a_2();
        b_13=f.if_=new f();
        void_=new Vector();
        null_=new FileBrowser();
        null_.a(true);
    }

    public void pauseApp() {}

    public void destroyApp(boolean unconditional) {
        notifyDestroyed();
    }

    public static void for_(String message) {
        Alert alert=new Alert(e.a("Error"),message,null,AlertType.ERROR);
        alert.setTimeout(Alert.FOREVER);
        c.setCurrent(alert);
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("main.main_2");
    }

    public static void staticSuperCleaningRoutine() {
        f_5=null;
        c=null;
        e=null;
        b_13=null;
        void_=null;
        null_=null;
    }
}
