/*
 * Button with zero margins, so it fits tightly around its label.
 */
package tortadex;

import java.awt.Insets;

import javax.swing.JButton;

public class ThinButton extends JButton {
    public ThinButton(String text)
    {
        super(text);
        this.setMargin(new Insets(0, 0, 0, 0));
    }
}
