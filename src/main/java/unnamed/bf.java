package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Hashtable;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

import multime.MultiME;

/**
 * The options, read from the record store "options" when created: each record holds an int key
 * and its long value. An absent option reads as 0 or false.
 */
public class bf {
    private static Hashtable options = new Hashtable();

    static {
        MultiME.classLoaded("unnamed.bf");
    }

    public bf() {
        try {
            RecordStore store = RecordStore.openRecordStore("options", true);
            RecordEnumeration records = store.enumerateRecords(null, null, false);
            while (records.hasNextElement()) {
                DataInputStream in = new DataInputStream(new ByteArrayInputStream(records.nextRecord()));
                options.put(new Integer(in.readInt()), new Long(in.readLong()));
            }
            store.closeRecordStore();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean a_4(int key) {
        return a_5(key) != 0L;
    }

    public static long a_5(int key) {
        Long value = (Long) options.get(new Integer(key));
        return value == null ? 0L : value.longValue();
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("unnamed.bf");
        options = new Hashtable();
    }

    public static void staticSuperCleaningRoutine() {
        options = null;
    }
}
