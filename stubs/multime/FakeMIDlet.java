/*
 * Stand-in for the container runtime's FakeMIDlet (the container itself can't be had): a program of
 * the bundle, started, paused and ended by the Launcher stand-in.
 */
package multime;

import javax.microedition.midlet.MIDletStateChangeException;

public abstract class FakeMIDlet {
    protected abstract void startApp() throws MIDletStateChangeException;

    protected abstract void pauseApp();

    protected abstract void destroyApp(boolean unconditional) throws MIDletStateChangeException;

    public String getAppProperty(String key) {
        return Launcher.instance.getAppProperty(key);
    }

    public final void notifyDestroyed() {
        Launcher.instance.ended();
    }
}
