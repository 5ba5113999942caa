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
public class f {
    public static f if_=null;
    Hashtable values=new Hashtable();
    RecordStore store;

    static {
        MultiME.classLoaded("a.c.f");
    }

    public f() {
        try {
            store=RecordStore.openRecordStore("settings",true);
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

    public boolean a(String key, boolean defaultValue) {
        return "true".equals(if__2(key,String.valueOf(defaultValue)));
    }

    public int if__3(String key, int defaultValue) {
        return Integer.parseInt(if__2(key,String.valueOf(defaultValue)));
    }

    public String if__2(String key, String defaultValue) {
        String value=(String)values.get(key);
        return value==null ? defaultValue : value;
    }

    public void if__4(String key, boolean value) {
        a(key,String.valueOf(value));
    }

    public void a(String key, int value) {
        a(key,String.valueOf(value));
    }

    public void a(String key, String value) {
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
            if(store.getNumRecords()==0) store.addRecord(data,0,data.length);
            else store.setRecord(1,data,0,data.length);
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("a.c.f");
    }

    public static void staticSuperCleaningRoutine() {
        if_=null;
    }
}
