package unnamed;

import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import multime.MultiME;

/**
 * The status screen: a status line and the progress that ed holds, repainted every C(ms). Also
 * opens jar resources and holds the library's texts.
 */
public class dh extends Canvas
{
  /** The texts by index. They are hidden and not restored, so each is blank. */
  public static String[] G = blank();
  static dh screen = null;
  static String status = "";
  static Timer timer = null;

  static
  {
    MultiME.classLoaded("unnamed.dh");
  }

  private static String[] blank()
  {
    String[] texts = new String[103];
    for(int i=0;i<texts.length;i++)
      texts[i] = "";
    return texts;
  }

  /** Opens a jar resource: "res/cp.bin" is /res/cp.bin. */
  public static InputStream I(String name)
  {
    return MultiME.getResourceAsStream(dh.class, "/" + name, "unnamed.dh");
  }

  public static void F(String text)
  {
    status = text;
    A();
  }

  public static void C(int period)
  {
    if(timer!=null)
      timer.cancel();
    timer = new Timer(true);
    timer.schedule(new TimerTask() { public void run() { A(); } }, period, period);
  }

  public static void A()
  {
    if(screen==null)
      screen = new dh();
    screen.repaint();
  }

  protected void paint(Graphics g)
  {
    int width = getWidth() - 20;
    g.setColor(0xffffff);
    g.fillRect(0, 0, getWidth(), getHeight());
    g.setColor(0);
    g.drawString(status, 10, 10, Graphics.TOP | Graphics.LEFT);
    g.drawString(ed.S + " / " + ed.A + " KB", 10, 30, Graphics.TOP | Graphics.LEFT);
    g.drawRect(10, 50, width, 8);
    // While the length is unknown a short block moves along the bar.
    if(ed.J<0)
      g.fillRect(10 + width * -ed.J / 70, 50, 4, 8);
    else
      g.fillRect(10, 50, width * ed.J / 70, 8);
  }

public static void staticClinitSuperClone() {MultiME.classLoaded("unnamed.dh");
G = blank();
status = "";
}

public static void staticSuperCleaningRoutine() {
if(timer!=null)
  timer.cancel();
G = null;
screen = null;
status = null;
timer = null;
}

}
