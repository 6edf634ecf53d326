/*
 * Gutter of line labels: a grey, read-only text area whose text is rebuilt only when the line
 * count or the starting offset changes. Each label comes from Ixe.rax, so whole numbers show in
 * hexadecimal.
 */
package ralneno;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JTextArea;

import teldara.Ixe;

public class LineNumber extends JTextArea {
    public int line_nb = 0;
    public int offset = 0;

    public LineNumber()
    {
        super();
        // Disabling keeps the gutter from taking focus or selection; the disabled text colour is
        // set to black so labels stay readable.
        this.setEnabled(false);
        this.setEditable(false);
        this.setDisabledTextColor(Color.BLACK);
        this.setBackground(new Color(230, 230, 230));
        this.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 4));
    }

    public void update(int line_nb)
    {
        if(this.line_nb != line_nb)
        {
            this.line_nb = line_nb;
            _update();
        }
    }

    public void set_offset(int offset) {
        if (this.offset != offset) {
            this.offset = offset;
            _update();
        }
    }

    private void _update()
    {
        String str = "";

        for(int i = 0; i < this.line_nb; i += 1)
        {
            // For line_nb 3 and offset 9 the text is 9, A, B, each on its own line.
            str += Ixe.rax(i + this.offset) + System.lineSeparator();
        }

        this.setText(str);
    }
}
