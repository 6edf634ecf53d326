/*
 * Checks a real Window: its first size and the fullscreen toggle, the exit paths, hex line
 * numbers, the move buttons, clone and delete, and each popup text tool on a column's content.
 * Each test gets a new window. @After disposes it and resets the static FULLSCREEN flag that the
 * fullscreen test flips, so later windows open at half size.
 */
package ralneno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.AWTException;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.WindowEvent;

import javax.swing.JTextArea;

import org.junit.After;
import org.junit.Test;

import daldanor.HardInfo;
import daldanor.Screen;
import teldara.Ixe;

public class WindowTest {
    private final Window window = Ui.window();

    @After
    public void close()
    {
        HardInfo.FULLSCREEN = false;
        window.dispose();
    }

    private Merge column(int i)
    {
        return window.merges.get(i);
    }

    private String text(int i)
    {
        return Ui.content(column(i)).getText();
    }

    // Lets the X server report the window's moves before its bounds are read.
    private Rectangle bounds() throws AWTException
    {
        new Robot().waitForIdle();
        return window.getBounds();
    }

    @Test
    public void opens_with_two_columns_and_fullscreen_goes_on_and_off() throws AWTException
    {
        // Where update puts a frame that is not fullscreen: half size and centred, using the same
        // integer division.
        Rectangle half = new Rectangle((Screen.w - Screen.w / 2) / 2, (Screen.h - Screen.h / 2) / 2, Screen.w / 2, Screen.h / 2);
        assertEquals(2, window.merges.size());
        window.update();
        assertTrue(window.isVisible());
        assertEquals(half, bounds());

        // Menu 1 item 0 is expected to flip HardInfo.FULLSCREEN and request a resize, which the
        // next update applies and clears.
        window.getJMenuBar().getMenu(1).getItem(0).doClick(0);
        assertTrue(HardInfo.FULLSCREEN);
        window.update();
        assertEquals(new Rectangle(0, 0, Screen.w, Screen.h), bounds());
        assertFalse(window.request_fullscreen);

        window.getJMenuBar().getMenu(1).getItem(0).doClick(0);
        window.update();
        assertEquals(half, bounds());
    }

    @Test
    public void exit_from_the_menu_and_from_the_close_box()
    {
        // Exit is expected to set request_close, and the close box, sent as a WINDOW_CLOSING
        // event, must do the same.
        window.getJMenuBar().getMenu(0).getItem(0).doClick(0);
        assertTrue(window.request_close);

        Window other = Ui.window();
        other.dispatchEvent(new WindowEvent(other, WindowEvent.WINDOW_CLOSING));
        assertTrue(other.request_close);
        other.dispose();
    }

    @Test
    public void line_numbers_follow_the_typing_in_hex()
    {
        JTextArea content = Ui.content(column(0));
        LineNumber numbers = Ui.find(column(0), LineNumber.class).get(0);
        // An empty content is one line. Offset -1 numbers it from -1, and offset 0 restores
        // numbering from 0.
        assertEquals(1, numbers.line_nb);
        numbers.set_offset(-1);
        assertEquals("-1\n", numbers.getText());
        numbers.set_offset(0);
        assertEquals("0.800", Ixe.rax(0.5));

        // Seventeen lines that each end in a newline make 18 lines, numbered 0 to 11 in hex. The
        // count label shows 12, which is 18 in hex, since the empty column 1 is skipped.
        for (int i = 0; i < 17; i += 1) {
            content.append("x\n");
        }
        assertEquals("0\n1\n2\n3\n4\n5\n6\n7\n8\n9\nA\nB\nC\nD\nE\nF\n10\n11\n", numbers.getText());
        assertEquals("12", window.lbl_count.getText());
    }

    @Test
    public void move_buttons_are_on_only_where_the_move_is_possible_and_carry_the_whole_column()
    {
        // Builds A, B, C with only A carrying priority 1 and prefix <. The clone of A takes index
        // 1 and pushes C to index 2, then index 1 is rewritten as B with blank fields.
        Ui.content(column(0)).setText("A");
        Ui.field(column(0), 0).setText("1");
        Ui.field(column(0), 3).setText("<");
        Ui.content(column(1)).setText("C");
        Ui.popup(column(0), "Clone");
        Ui.content(column(1)).setText("B");
        Ui.field(column(1), 0).setText("");
        Ui.field(column(1), 3).setText("");

        // The buttons are first, left, right and last: the leftmost column cannot move left and
        // the rightmost cannot move right.
        boolean[][] enabled = {{false, false, true, true}, {true, true, true, true}, {true, true, false, false}};
        for (int i = 0; i < 3; i += 1) {
            for (int b = 0; b < 4; b += 1) {
                assertEquals("column " + i + " button " + b, enabled[i][b], Ui.button(column(i), b).isEnabled());
            }
        }

        // Last on column 0 gives B C A, and A's priority and prefix go with it to index 2.
        Ui.button(column(0), 3).doClick(0);
        assertEquals("B C A", text(0) + " " + text(1) + " " + text(2));
        assertEquals("1", Ui.field(column(2), 0).getText());
        assertEquals("<", Ui.field(column(2), 3).getText());
        assertEquals("", Ui.field(column(0), 0).getText());

        // First on column 2 brings A back to the front, right on column 0 swaps A and B, and left
        // on column 2 swaps C and A.
        Ui.button(column(2), 0).doClick(0);
        assertEquals("A B C", text(0) + " " + text(1) + " " + text(2));
        Ui.button(column(0), 2).doClick(0);
        assertEquals("B A C", text(0) + " " + text(1) + " " + text(2));
        Ui.button(column(2), 1).doClick(0);
        assertEquals("B C A", text(0) + " " + text(1) + " " + text(2));
    }

    @Test
    public void clone_copies_a_column_beside_it_and_delete_removes_it()
    {
        Merge first = column(0);
        Ui.content(first).setText("a\nb");
        Ui.field(first, 1).setText("7");
        Ui.toggle(first, 1).setSelected(true);

        // The clone copies the text, the seed and the noise toggle, and at index 1 it can move
        // left.
        Ui.popup(first, "Clone");
        assertEquals(3, window.merges.size());
        assertEquals("a\nb", text(1));
        assertEquals("7", Ui.field(column(1), 1).getText());
        assertTrue(Ui.toggle(column(1), 1).isSelected());
        assertTrue(Ui.button(column(1), 0).isEnabled());

        // Deleting column 0 leaves the clone at index 0, where first is off. A new clone of it
        // then lands between it and c.
        Ui.popup(first, "Delete");
        assertEquals(2, window.merges.size());
        assertEquals("a\nb", text(0));
        assertFalse(Ui.button(column(0), 0).isEnabled());
        Ui.content(column(1)).setText("c");
        Ui.popup(column(0), "Clone");
        assertEquals("a\nb a\nb c", text(0) + " " + text(1) + " " + text(2));
    }

    @Test
    public void popup_text_tools()
    {
        Merge m = column(0);
        JTextArea content = Ui.content(m);
        content.setText("  b \n\n\na\n b\nc \nB");

        // Trim strips both ends of each line but keeps the empty lines.
        Ui.popup(m, "Trim lines");
        assertEquals("b\n\n\na\nb\nc\nB", content.getText());
        Ui.popup(m, "Remove empty lines");
        assertEquals("b\na\nb\nc\nB", content.getText());
        // Duplicate removal is case-sensitive, so it keeps the first b and the B, and the result
        // ends with a newline.
        Ui.popup(m, "Remove duplicates");
        assertEquals("b\na\nc\nB\n", content.getText());
        // Ascending puts B before the lowercase letters, as in character order; Invert later
        // reverses the descending result back.
        Ui.popup(m, "Sort (ascending)");
        assertEquals("B\na\nb\nc\n", content.getText());
        Ui.popup(m, "Sort (descending)");
        assertEquals("c\nb\na\nB\n", content.getText());
        Ui.popup(m, "Invert");
        assertEquals("B\na\nb\nc\n", content.getText());
        Ui.popup(m, "Change case (upper)");
        assertEquals("B\nA\nB\nC\n", content.getText());
        Ui.popup(m, "Change case (lower)");
        assertEquals("b\na\nb\nc\n", content.getText());

        Ui.field(m, 3).setText("<");
        // Each line gets the prefix and the suffix, including the empty line after the final
        // newline, and both fields are cleared.
        Ui.popup(m, "Insert prefix");
        Ui.field(m, 4).setText(">");
        Ui.popup(m, "Insert suffix");
        assertEquals("<b>\n<a>\n<b>\n<c>\n<>", content.getText());
        assertEquals("", Ui.field(m, 3).getText() + Ui.field(m, 4).getText());

        // The replace tools read the window's query and replace fields. The regex form leaves (>
        // alone, since no letter from a to c comes before its >.
        window.query.setText("<");
        window.replace.setText("(");
        Ui.popup(m, "Replace all");
        assertEquals("(b>\n(a>\n(b>\n(c>\n(>", content.getText());
        window.query.setText("[a-c]>");
        window.replace.setText("x");
        Ui.popup(m, "Replace all (regex)");
        assertEquals("(x\n(x\n(x\n(x\n(>", content.getText());

        // Shuffle is only checked for keeping the same lines.
        Ui.popup(m, "Shuffle");
        String[] lines = content.getText().split("\n");
        java.util.Arrays.sort(lines);
        assertEquals("(> (x (x (x (x", String.join(" ", lines));

        content.setText("\n a\n \n\tb");
        // A line of only spaces counts as empty, while lines with text keep their leading space or
        // tab.
        Ui.popup(m, "Remove empty lines");
        assertEquals(" a\n\tb", content.getText());
        Ui.field(m, 3).setText("$");
        // $ and the backslash, which are special in regex replacement strings, are inserted as
        // typed.
        Ui.popup(m, "Insert prefix");
        Ui.field(m, 4).setText("\\");
        Ui.popup(m, "Insert suffix");
        assertEquals("$ a\\\n$\tb\\", content.getText());
    }
}
