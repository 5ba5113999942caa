/*
 * Lists the paths waiting to be packed. On Pack or Pack to GIF it asks for an archive name and
 * writes all listed files into one zip. While packing, the rows are replaced by one progress row
 * per file and Break takes the place of Pack; afterwards the path list and commands are restored.
 * The UI callbacks and the worker thread share the stopRequested and packing flags.
 */
package main;

import java.nio.charset.Charset;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import multime.FakeDisplay;
import multime.MultiME;

/**
 * Packs every path held in main_2.paths into one zip on a worker thread.
 */
public class PackList extends List implements CommandListener, a.b.InputListener, Runnable {
    Command deleteCommand;
    Command packCommand;
    Command clearCommand;
    Command packGifCommand;
    Command breakCommand;
    ZipOutputStream zipOut;
    int counter=0;
    String fileName;
    boolean stopRequested=false;
    boolean packing=false;

    static {
        MultiME.classLoaded("main.PackList");
    }

    public PackList() {
        super(main_2.texts.get("List to pack"),List.IMPLICIT);
        try {
            init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void init() throws Exception {
        setCommandListener(this);
        addCommand(new Command(main_2.texts.get("Back"),Command.BACK,1));
        packCommand=new Command(main_2.texts.get("Pack"),Command.OK,1);
        addCommand(packCommand);
        packGifCommand=new Command(main_2.texts.get("Pack to GIF"),Command.ITEM,1);
        addCommand(packGifCommand);
        deleteCommand=new Command(main_2.texts.get("Delete"),Command.ITEM,1);
        setSelectCommand(deleteCommand);
        clearCommand=new Command(main_2.texts.get("Clear"),Command.ITEM,1);
        addCommand(clearCommand);
        breakCommand=new Command(main_2.texts.get("Break"),Command.SCREEN,1);
        // breakCommand is created here but is added only while run is packing.
        refreshList();
    }

    void refreshList() {
        deleteAll();
        for (int i=0; i<main_2.paths.size(); i++) {
            append((String)main_2.paths.elementAt(i),null);
        }

    }
    /**
     * Adds one entry for file to zipOut, which createZip must already have opened. Any read or
     * write failure propagates and ends the whole archive in createZip's catch; otherwise the
     * result is true.
     */
    boolean packFile(String file) throws Exception {
        a.c.FileAccess currF=a.c.FileAccess.open(file);
        String zipPath=file;
        // With the option on (default true), only the name after the last '/' is kept. A path
        // whose only '/' is at index 0 stays unchanged. With it off, the root prefix
        // main_2.browser.root is stripped.
        if(main_2.settings.getBoolean("zipPath",true)) {
            int slix=zipPath.lastIndexOf('/');
            if(slix>0) zipPath=zipPath.substring(slix+1);
        } else {
            if(zipPath.startsWith(main_2.browser.root)) {
                zipPath=zipPath.substring(main_2.browser.root.length());
            }
        }
        MultiME.out.println("packing file: "+zipPath);
        int currIdx=append(zipPath,null);
        // entry name: Cyrillic letters mapped to CP866
        StringBuffer fp=new StringBuffer(zipPath.length());
        for(int i=0;i<zipPath.length(); i++) {
            char ch=zipPath.charAt(i);
            // For example, U+0410 minus 0x350 is 0xC0, which is below 0xF0, so minus 0x40 gives
            // 0x80. U+0440 gives 0xF0, so minus 0x10 gives 0xE0. The ISO-8859-1 charset set in
            // createZip then writes each such char as that single byte.
            if(ch>0x7f) {
                ch-=0x350;
                if(ch>=0xf0)
                    ch-=0x10;
                else
                    ch-=0x40;
            }
            fp.append(ch);
        }
        zipOut.putNextEntry(new ZipEntry(fp.toString()));
        currF.openRead();
        // The file is copied in pieces of at most 50000 bytes, and the row counts down from
        // size/50000, capped at 100. A 120000-byte file shows 2, 1, 0 and then OK; an empty file
        // writes an empty entry.
        int rest=(int)currF.size();
        int max=50000;
        int chunks=rest/max;
        if(chunks>100) chunks=100;
        while(rest>0) {
            int sub;
            if(max>rest) {
                sub=rest;
            } else {
                sub=max;
            }
            byte[] buf=new byte[sub];
            // readFully throws EOFException if the stream ends before sub bytes are read, and that
            // aborts the archive.
            new java.io.DataInputStream(currF.in).readFully(buf);
            set(currIdx,zipPath+" - "+(chunks--),null);
            zipOut.write(buf,0,buf.length);
            rest-=sub;
        }
        currF.close();
        set(currIdx,zipPath+" - OK",null);
        return true;
    }

    void createZip(String filename) {
        long on=System.currentTimeMillis();
        a.c.FileAccess f1=a.c.FileAccess.open(filename);
        try {
            f1.create();

            // For a name ending in .gif, the first 47 bytes of the bundled /stub.gif are written
            // to the file before any zip data.
            if(filename.endsWith(".gif")) {
                byte[] gifCutPart=new byte[47];
                java.io.DataInputStream gif=new java.io.DataInputStream(MultiME.getResourceAsStream(getClass(),"/stub.gif","main.PackList"));
                gif.readFully(gifCutPart);
                gif.close();
                f1.out.write(gifCutPart);
            }
            zipOut=new ZipOutputStream(f1.out,Charset.forName("ISO-8859-1"));
            zipOut.setMethod(ZipOutputStream.DEFLATED);
            zipOut.setLevel(main_2.settings.getInt("level",6));
            for (int i=0; i<main_2.paths.size(); i++) {
                String zFile=(String)main_2.paths.elementAt(i);
                packFile(zFile);
                zipOut.flush();
                // A stop request is seen only between files, so the file in progress is always
                // finished first.
                if(stopRequested) break;
            }
            zipOut.finish();
            zipOut.flush();
            zipOut.close();
        } catch(Exception e) {
            // On failure the error is shown and the Complete alert is skipped.
            main_2.showError(main_2.texts.get("Packing error")+e.getMessage());
            return;
        }
        // Elapsed time is shown in whole seconds by integer division, so 2500 ms shows 2.
        Alert res=new Alert(main_2.texts.get("Complete"),"Time remains: "+(System.currentTimeMillis()-on)/1000,null,AlertType.INFO);
        res.setTimeout(Alert.FOREVER);
        main_2.display.setCurrent(res);
    }
    public void commandAction(Command command, Displayable displayable) {
        if(MultiME.previewCommandAction(this, command, displayable))
            return;
        if(command.getCommandType()==Command.BACK) {
            // Back also asks a running pack to stop after its current file, then returns to the
            // browser.
            stopRequested=true;
            main_2.browser.show(true);
            return;
        }
        if(command==breakCommand){
            stopRequested=true;
            return;
        }
        // While packing runs the rows show progress, not the pack list, so only Back and Break act.
        if(packing) return;
        // This empty check also keeps Delete and Clear from acting on an empty list.
        if(main_2.paths.size()==0) return;
        if(command.getCommandType()==Command.OK || command==packGifCommand)  {
            // The suggested name is jzipman.zip in the browser root, or jzipman.zip.gif for Pack
            // to GIF.
            String zipPath=main_2.browser.root+"jzipman.zip";
            if(command==packGifCommand)
                zipPath+=".gif";
            // The entered name arrives through inputDone(); the OK branch does not return, but no
            // later check matches these commands.
            new a.b.InputDialog(0,FakeDisplay.getDisplay(main_2.instance),this,"Zip "+main_2.texts.get("Filename"),
                    zipPath,2,
                    true);
        }
        if(command==deleteCommand) {
            main_2.paths.removeElementAt(getSelectedIndex());
            refreshList();
            return;
        }
        if(command==clearCommand) {
            main_2.paths.removeAllElements();
            refreshList();
            return;
        }
    }

    public void inputDone(int action, int button, String value) {
        // Only button 1 starts packing, and the name reaches the worker thread through the
        // fileName field; any other button leaves everything unchanged.
        if(button==1) {
            fileName=value;
            new Thread(this).start();
        }
    }

    public void run() {
        // The flags are set and the rows cleared before createZip, so progress rows start from an
        // empty list and other commands are blocked. refreshList afterwards puts the path list
        // back.
        stopRequested=false;
        packing=true;
        deleteAll();
        removeCommand(packCommand);
        addCommand(breakCommand);
        createZip(fileName);
        refreshList();
        packing=false;
        removeCommand(breakCommand);
        addCommand(packCommand);
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("main.PackList");
    }

    public static void staticSuperCleaningRoutine() {}
}
