/*
 * Paints a centered text above a progress bar. setText and setProgress store static values and
 * repaint through the instance set by the constructor, so a Splash must exist before they are
 * called.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import multime.MultiME;

/**
 * The splash screen: a text above a progress bar.
 */
public class Splash extends Canvas {
    static Splash instance = null;
    static String text = "";
    static int progress = 0;

    static {
        MultiME.classLoaded("unnamed.Splash");
    }

    public Splash() {
        instance = this;
    }

    public static void setText(String newText) {
        text = newText;
        instance.repaint();
    }

    /** Sets the progress in per cent. */
    public static void setProgress(int percent) {
        progress = percent;
        instance.repaint();
    }

    /** Loading is done: the bar is full. */
    public static void done() {
        setProgress(100);
    }

    protected void paint(Graphics g) {
        int width = getWidth() - 20;
        int y = getHeight() / 2;
        g.setColor(0xffffff);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(0);
        // Anchored at its bottom on the vertical middle, so the text sits just above the bar drawn
        // 4 px lower.
        g.drawString(text, getWidth() / 2, y, Graphics.HCENTER | Graphics.BOTTOM);
        g.drawRect(10, y + 4, width, 8);
        // The bar is inset 10 px on each side: a 240 px wide screen gives a 220 px bar, and 50 per
        // cent fills 110 px of it.
        g.fillRect(10, y + 4, width * progress / 100, 8);
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("unnamed.Splash");
        text = "";
    }

    public static void staticSuperCleaningRoutine() {
        instance = null;
        text = null;
        progress = 0;
    }
}
