package unnamed;

import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import multime.MultiME;

/**
 * The status screen: a status line and the progress that Progress holds, repainted every period
 * ms. Also opens jar resources and holds the library's texts.
 */
public class StatusScreen extends Canvas
{
  /** The texts by index. They are hidden and not restored, so each is blank. */
  public static String[] texts = blank();
  static StatusScreen screen = null;
  static String status = "";
  static Timer timer = null;

  static
  {
    MultiME.classLoaded("unnamed.StatusScreen");
  }

  private static String[] blank()
  {
    String[] texts = new String[103];
    for(int i=0;i<texts.length;i++)
      texts[i] = "";
    return texts;
  }

  /** Opens a jar resource: "res/cp.bin" is /res/cp.bin. */
  public static InputStream openResource(String name)
  {
    return MultiME.getResourceAsStream(StatusScreen.class, "/" + name, "unnamed.StatusScreen");
  }

  public static void setStatus(String text)
  {
    status = text;
    refresh();
  }

  public static void repaintEvery(int period)
  {
    if(timer!=null)
      timer.cancel();
    timer = new Timer(true);
    timer.schedule(new TimerTask() { public void run() { refresh(); } }, period, period);
  }

  public static void refresh()
  {
    if(screen==null)
      screen = new StatusScreen();
    screen.repaint();
  }

  protected void paint(Graphics g)
  {
    int width = getWidth() - 20;
    g.setColor(0xffffff);
    g.fillRect(0, 0, getWidth(), getHeight());
    g.setColor(0);
    g.drawString(status, 10, 10, Graphics.TOP | Graphics.LEFT);
    g.drawString(Progress.readKb + " / " + Progress.totalKb + " KB", 10, 30, Graphics.TOP | Graphics.LEFT);
    g.drawRect(10, 50, width, 8);
    // While the length is unknown a short block moves along the bar.
    if(Progress.bar<0)
      g.fillRect(10 + width * -Progress.bar / 70, 50, 4, 8);
    else
      g.fillRect(10, 50, width * Progress.bar / 70, 8);
  }

public static void staticClinitSuperClone() {MultiME.classLoaded("unnamed.StatusScreen");
texts = blank();
status = "";
}

public static void staticSuperCleaningRoutine() {
if(timer!=null)
  timer.cancel();
texts = null;
screen = null;
status = null;
timer = null;
}

}
