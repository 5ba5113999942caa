package unnamed;

import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;

import jimm.Jimm;

import multime.MultiME;

/**
 * The connection to the server that the application property "Jimm-Server" names (host:port).
 */
public class Connection implements Runnable {
    static Connection instance = null;
    static StreamConnection connection = null;

    static {
        MultiME.classLoaded("unnamed.Connection");
    }

    public Connection() {
        instance = this;
    }

    /** Connects on a thread of its own, then shows the contact list; a failure shows an alert. */
    public static void connect() {
        new Thread(instance).start();
    }

    public void run() {
        try {
            connection = (StreamConnection) Connector.open("socket://" + Jimm.instance.getAppProperty("Jimm-Server"));
            Contacts.show();
        } catch (Exception e) {
            Jimm.display.setCurrent(new Alert(null, Messages.get(118, 0), null, AlertType.ERROR), Menu.instance);
        }
    }

    public static void close() {
        try {
            if (connection != null) {
                connection.close();
            }
        } catch (Exception e) {}
        connection = null;
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("unnamed.Connection");
    }

    public static void staticSuperCleaningRoutine() {
        instance = null;
        connection = null;
    }
}
