/*
 * Shows a settings form with four on/off options, a one-digit zip compression level and the
 * archive extension filter, filled from stored settings when it is built. OK writes every field
 * back to main_2.settings and returns to the browser, while Cancel returns without saving
 * anything.
 */
package main;

import a.c.Settings;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import multime.MultiME;

public class ConfigForm extends Form implements CommandListener {
    ChoiceGroup options=new ChoiceGroup("Options",ChoiceGroup.MULTIPLE);
    /**
     * A maximum size of 1 means the level read back is a single digit from 0 to 9, or text that
     * fails to parse.
     */
    TextField levelField=new TextField("Zip level","",1,TextField.NUMERIC);
    TextField filterField;
    /**
     * A semicolon-separated extension list, used when no "filter" setting is stored.
     */
    public static final String DEFAULT_FILTER=".zip;.zip.gif;.jar;.rar";

    static {
        MultiME.classLoaded("main.ConfigForm");
    }

    public ConfigForm() {
        super(main_2.texts.get("Config"));
        // An exception from init is only printed, so the form can still appear with some items
        // missing.
        try {
            init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void init() throws Exception  {
        setCommandListener(this);
        addCommand(new Command("Cancel",Command.CANCEL,1));
        addCommand(new Command("OK",Command.OK,1));
        options.setLabel(main_2.texts.get("Options"));
        append(options);
        append(levelField);
        // The filter default is read through Settings.instance, while the other fields read
        // main_2.settings.
        filterField=new TextField(a.c.Texts.translate("Archive extensions"),Settings.instance.getString("filter",DEFAULT_FILTER),50,TextField.ANY);
        append(filterField);
        options.append(main_2.texts.get("Zip: Ignore file path"),null);
        options.append(main_2.texts.get("UnZip: Ignore file path"),null);
        options.append(main_2.texts.get("Save path on exit"),null);
        options.append(main_2.texts.get("Use locale"),null);
        // The order must match the append order above and the indices in commandAction: zipPath,
        // unzipPath, savePath, locale, each defaulting to true.
        boolean[] values=new boolean[]{
            main_2.settings.getBoolean("zipPath",true),
            main_2.settings.getBoolean("unzipPath",true),
            main_2.settings.getBoolean("savePath",true),
            main_2.settings.getBoolean("locale",true),
        };
        options.setSelectedFlags(values);
        levelField.setString(Integer.toString(main_2.settings.getInt("level",6)));
    }
    public void commandAction(Command command, Displayable displayable) {
        // A command claimed by MultiME's preview is not handled here.
        if(MultiME.previewCommandAction(this, command, displayable))
            return;
        if(command.getCommandType()==Command.CANCEL) {
            main_2.browser.show(false);
            return;
        }
        if(command.getCommandType()== Command.OK) {
            boolean[] fr=new boolean[4];
            options.getSelectedFlags(fr);
            main_2.settings.setBoolean("zipPath",fr[0]);
            main_2.settings.setBoolean("unzipPath",fr[1]);
            main_2.settings.setBoolean("savePath",fr[2]);
            main_2.settings.setBoolean("locale",fr[3]);
            try {
                main_2.settings.setInt("level",Integer.parseInt(levelField.getString()));
            } catch (NumberFormatException ex) {
                // empty level field: keep the stored level
            }
            main_2.settings.setString("filter",filterField.getString());
            main_2.browser.show(false);
        }
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("main.ConfigForm");
    }

    public static void staticSuperCleaningRoutine() {}
}
