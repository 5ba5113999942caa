/*
 * Loads every record of "options" into a static table of Integer keys to Long values and then
 * closes the store, and the static getters read only that table. A failure is printed, and the
 * records read before it stay.
 */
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
public class Options {
    /**
     * Static and not cleared by the constructor, so each new Options adds to what earlier ones
     * loaded.
     */
    private static Hashtable options = new Hashtable();

    static {
        MultiME.classLoaded("unnamed.Options");
    }

    public Options() {
        try {
            RecordStore store = RecordStore.openRecordStore("options", true);
            RecordEnumeration records = store.enumerateRecords(null, null, false);
            while (records.hasNextElement()) {
                DataInputStream in = new DataInputStream(new ByteArrayInputStream(records.nextRecord()));
                // A key found in two records keeps the later one the enumeration gives, and that
                // order is not fixed because no comparator is passed.
                options.put(new Integer(in.readInt()), new Long(in.readLong()));
            }
            store.closeRecordStore();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean getBoolean(int key) {
        // Any nonzero value, such as 5 or -1, reads as true.
        return getLong(key) != 0L;
    }

    public static long getLong(int key) {
        Long value = (Long) options.get(new Integer(key));
        return value == null ? 0L : value.longValue();
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("unnamed.Options");
        options = new Hashtable();
    }

    public static void staticSuperCleaningRoutine() {
        options = null;
    }
}
