/*
 * Abstract base for the top window: it opens centred at half of Screen.w by Screen.h, and closing
 * it only raises request_close instead of disposing. Subclasses supply update().
 */
package ralneno;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

import daldanor.Screen;

/*
 * Top layout prefabricated dimensions to fit to screen and centered.
 */
public abstract class Frame extends JFrame
{
    public boolean request_close = false;
    public boolean request_fullscreen = true;

    public Frame(String title)
    {
        // The close button does nothing by itself; the listener below only sets the flag, leaving
        // the exit to whoever polls it.
        this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        this.addWindowListener(new WindowAdapter() { @Override public void windowClosing(WindowEvent e) { request_close = true; }});
        this.setSize(Screen.w / 2, Screen.h / 2);
        this.setLocationRelativeTo(null);
        this.setTitle(title);
    }

    abstract public void update();
}
