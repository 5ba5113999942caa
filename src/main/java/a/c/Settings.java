/*
 * Keeps string settings in a Hashtable and mirrors the whole table into one record: an int count
 * followed by that many UTF key and value pairs. The constructor loads that record once, and the
 * typed getters and setters convert through strings, so booleans are stored as "true" or "false"
 * and ints as decimal text. Each set rewrites the full record.
 */
package a.c;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.rms.RecordStore;

import multime.MultiME;

/**
 * The settings: key and value pairs kept in record 1 of the record store "settings". Every change
 * is stored at once.
 */
public class Settings {
    public static Settings instance=null;
    Hashtable values=new Hashtable();
    RecordStore store;

    static {
        MultiME.classLoaded("a.c.Settings");
    }

    public Settings() {
        try {
            store=RecordStore.openRecordStore("settings",true);
            // An empty store means nothing was saved yet, so the table starts empty. A read
            // failure is printed, and the pairs read before it stay.
            if(store.getNumRecords()>0) {
                DataInputStream in=new DataInputStream(new ByteArrayInputStream(store.getRecord(1)));
                for(int n=in.readInt(); n>0; n--) {
                    values.put(in.readUTF(),in.readUTF());
                }
            }
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        // Any stored text other than "true" reads as false.
        return "true".equals(getString(key,String.valueOf(defaultValue)));
    }

    public int getInt(String key, int defaultValue) {
        // A stored value that isn't a decimal int makes parseInt throw NumberFormatException.
        return Integer.parseInt(getString(key,String.valueOf(defaultValue)));
    }

    public String getString(String key, String defaultValue) {
        String value=(String)values.get(key);
        return value==null ? defaultValue : value;
    }

    public void setBoolean(String key, boolean value) {
        setString(key,String.valueOf(value));
    }

    public void setInt(String key, int value) {
        setString(key,String.valueOf(value));
    }

    public void setString(String key, String value) {
        values.put(key,value);
        try {
            ByteArrayOutputStream bytes=new ByteArrayOutputStream();
            DataOutputStream out=new DataOutputStream(bytes);
            out.writeInt(values.size());
            for(Enumeration keys=values.keys(); keys.hasMoreElements();) {
                String k=(String)keys.nextElement();
                out.writeUTF(k);
                out.writeUTF((String)values.get(k));
            }
            byte[] data=bytes.toByteArray();
            // The first save adds the record, and later saves replace record 1, which the
            // constructor reads. A failed write is printed, and the table keeps the new value.
            if(store.getNumRecords()==0) store.addRecord(data,0,data.length);
            else store.setRecord(1,data,0,data.length);
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("a.c.Settings");
    }

    public static void staticSuperCleaningRoutine() {
        instance=null;
    }
}
