/*
 * Abstract base for screen elements. It holds public position, row and column counts, spacing and
 * visible, enabled and selected flags. Subclasses implement two paint variants and three load
 * variants, which read from a byte array at an offset, a String or a single byte and each return
 * an int.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import multime.MultiME;

public abstract class UiElement
{
 public int offset;
 public byte kind;
 public byte rows;
 public byte columns;
 public byte spacing;
 public boolean visible;
 public boolean enabled;
 public boolean selected;
 public int x;
 public int y;

 static
 {
   MultiME.classLoaded("unnamed.UiElement");
 }

 public abstract void paint(Graphics graphics, int transY, int maxWidth, String language);

 public abstract void paint(Graphics graphics,int clip, int width, byte font[], int xx, int yy, boolean doublebuf);

 public abstract int load(byte language[],int offset);

 public abstract int load(String s);

 public abstract int load(byte c);

public static void staticClinitSuperClone() {MultiME.classLoaded("unnamed.UiElement");
}

public UiElement() throws Exception {super();}

public static void staticSuperCleaningRoutine() {
}

}
