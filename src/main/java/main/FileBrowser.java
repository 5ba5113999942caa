/*
 * Lists a folder through FileConnection and lets the user walk the tree below root and pick files.
 * show rebuilds the list, and commandAction either switches screens or acts on the selected entry.
 * A name ending in "/" is appended to folder, "../" cuts the last segment, and a file's full URL
 * is added to the shared main_2.paths.
 */
package main;

import java.util.Enumeration;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import multime.MultiME;

/**
 * The main screen: the entries of a folder below the root. A folder opens, "../" goes up, and a
 * file is added to main_2.paths.
 */
public class FileBrowser extends List implements CommandListener {
    public String root="file:///c/";
    /**
     * Copied from root when the object is made, so a later change to root does not move the
     * current folder.
     */
    String folder=root;
    Command packListCommand;
    Command configCommand;
    Command exitCommand;

    static {
        MultiME.classLoaded("main.FileBrowser");
    }

    public FileBrowser() {
        super(main_2.texts.get("Files"),List.IMPLICIT);
        packListCommand=new Command(main_2.texts.get("List to pack"),Command.SCREEN,1);
        addCommand(packListCommand);
        configCommand=new Command(main_2.texts.get("Config"),Command.SCREEN,2);
        addCommand(configCommand);
        exitCommand=new Command(main_2.texts.get("Exit"),Command.EXIT,1);
        addCommand(exitCommand);
        setCommandListener(this);
    }

    /**
     * Shows the screen again; with refresh the folder is listed anew.
     */
    public void show(boolean refresh) {
        main_2.display.setCurrent(this);
        if(!refresh) return;
        deleteAll();
        // At root there is no "../" entry, so the user can't go above it.
        if(!folder.equals(root)) append("../",null);
        try {
            FileConnection dir=(FileConnection)Connector.open(folder,Connector.READ);
            for(Enumeration list=dir.list(); list.hasMoreElements();) {
                append((String)list.nextElement(),null);
            }
            dir.close();
        } catch(Exception ex) {
            // A listing failure shows an alert, and the entries appended before it stay in the
            // list.
            main_2.showError(ex.toString());
        }
    }

    public void commandAction(Command command, Displayable displayable) {
        // When this returns true, the command counts as handled and nothing below runs.
        if(MultiME.previewCommandAction(this, command, displayable))
            return;
        if(command==packListCommand) {
            main_2.display.setCurrent(new PackList());
        } else if(command==configCommand) {
            main_2.display.setCurrent(new ConfigForm());
        } else if(command==exitCommand) {
            main_2.instance.destroyApp(true);
        } else {
            String name=getString(getSelectedIndex());
            if(name.equals("../")) {
                folder=folder.substring(0,folder.lastIndexOf('/',folder.length()-2)+1);
                show(true);
            } else if(name.endsWith("/")) {
                folder+=name;
                show(true);
            } else if(!main_2.paths.contains(folder+name)) {
                // Duplicates are skipped, so choosing a file twice adds it once.
                main_2.paths.addElement(folder+name);
            }
        }
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("main.FileBrowser");
    }

    public static void staticSuperCleaningRoutine() {}
}
