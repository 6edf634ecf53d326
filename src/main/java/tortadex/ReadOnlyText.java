/*
 * Non-editable text area with black text that wraps long lines at word boundaries.
 */
package tortadex;

import java.awt.Color;

import javax.swing.JTextArea;

public class ReadOnlyText extends JTextArea 
{
    public ReadOnlyText()
    {
        this.setEditable(false);
        this.setForeground(Color.BLACK);
        this.setLineWrap(true);
        this.setWrapStyleWord(true);
    }
}
