/*
 * Keeps the content of a MemoryStream in record 1 of a record store named by the rest of the name,
 * so "recordstore:/notes" uses the store "notes". The store stays open from open until close.
 */
package unnamed;

import javax.microedition.rms.RecordStore;

import multime.MultiME;

/**
 * The kind for "recordstore:/" names: the content is record 1 of the record store named after
 * the prefix.
 */
public class RecordStream extends MemoryStream
{
  private RecordStore store;

  static
  {
    MultiME.classLoaded("unnamed.RecordStream");
  }

  RecordStream(String name) throws Exception
  {
    // The cast picks the String constructor, and with a null url it loads nothing from a file.
    super(name, (String) null);
    store = RecordStore.openRecordStore(name.substring(13), true);
    if(store.getNumRecords()>0)
      load(store.getRecord(1));
  }

  public static boolean accepts(String name)
  {
    return name.startsWith("recordstore:/");
  }

  public static FileStream open(String name) throws Exception
  {
    return new RecordStream(name);
  }

  protected void save() throws Exception
  {
    if(store.getNumRecords()==0)
      store.addRecord(data, 0, length);
    else
      store.setRecord(1, data, 0, length);
  }

  public void close()
  {
    // Saving first is needed, because save writes through the store that is closed next.
    super.close();
    try
    {
      store.closeRecordStore();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

public static void staticClinitSuperClone() {MultiME.classLoaded("unnamed.RecordStream");
}

public static void staticSuperCleaningRoutine() {
}

}
