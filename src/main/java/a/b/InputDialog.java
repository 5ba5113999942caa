/*
 * Shows a text box for one value over the current screen and, on any of its commands, puts the
 * earlier screen back and reports the value to an InputListener. The caller's action number comes
 * back unchanged, so one listener can tell several dialogs apart.
 */
package a.b;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

import multime.FakeDisplay;
import multime.MultiME;

/**
 * A dialog that asks for one value: it puts the previous screen back and gives the value to its
 * listener, with button 1 for OK and 2 for Cancel.
 */
public class InputDialog extends TextBox implements CommandListener {
    int action;
    FakeDisplay display;
    InputListener listener;
    Displayable previous;
    public Command okCommand=new Command("OK",Command.OK,1);

    static {
        MultiME.classLoaded("a.b.InputDialog");
    }

    public InputDialog(int action, FakeDisplay display, InputListener listener, String title, String value, int buttons, boolean show) {
        super(title,value,256,TextField.ANY);
        this.action=action;
        this.display=display;
        this.listener=listener;
        addCommand(okCommand);
        if(buttons>1) addCommand(new Command("Cancel",Command.CANCEL,1));
        setCommandListener(this);
        // Taken before the dialog is shown, so the screen restored later is the one that was
        // current when the dialog was constructed.
        previous=display.getCurrent();
        if(show) display.setCurrent(this);
    }

    public void commandAction(Command command, Displayable displayable) {
        // Restoring the screen first lets the listener show a screen of its own without it being
        // replaced afterwards. Any command other than OK, Cancel included, reports button 2.
        display.setCurrent(previous);
        listener.inputDone(action,command==okCommand ? 1 : 2,getString());
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("a.b.InputDialog");
    }

    public static void staticSuperCleaningRoutine() {}
}
