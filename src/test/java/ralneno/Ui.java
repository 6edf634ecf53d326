/*
 * Test helpers that build a Window with the application's title, set it as IxeDialog.DialogWindow,
 * and find a column's components by type so tests can type, click and toggle as a user would.
 */
package ralneno;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JMenuItem;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import daldanor.HardInfo;

import teldara.IxeDialog;

import tortadex.ThinButton;

/*
 * Test helper: builds the window as Manager does and reaches a column's parts as the user sees them.
 */
class Ui {
    static Window window()
    {
        Window window = new Window(HardInfo.NAME);
        IxeDialog.DialogWindow = window;
        return window;
    }

    static <T> List<T> find(Container container, Class<T> type)
    {
        List<T> found = new ArrayList<T>();
        // The search is depth-first, parent before children, in getComponents order; field, toggle
        // and button rely on this order for their indexes.
        for (Component c : container.getComponents()) {
            if (type.isInstance(c)) {
                found.add(type.cast(c));
            }
            if (c instanceof Container) {
                found.addAll(find((Container)c, type));
            }
        }
        return found;
    }

    static JTextArea content(Merge m)
    {
        for (JTextArea area : find(m, JTextArea.class)) {
            // Of a column's text areas only the content has a popup menu; the method returns null
            // if none does.
            if (area.getComponentPopupMenu() != null) {
                return area;
            }
        }
        return null;
    }

    // 0 priority, 1 seed, 2 max samples, 3 prefix, 4 suffix
    static JTextField field(Merge m, int i)
    {
        // Throws IndexOutOfBoundsException when the column has fewer text fields.
        return find(m, JTextField.class).get(i);
    }

    // 0 enabled column, 1 as noise
    static JCheckBox toggle(Merge m, int i)
    {
        return find(m, JCheckBox.class).get(i);
    }

    // 0 first, 1 left, 2 right, 3 last
    static ThinButton button(Merge m, int i)
    {
        return find(m, ThinButton.class).get(i);
    }

    static void popup(Merge m, String item)
    {
        for (Component c : content(m).getComponentPopupMenu().getComponents()) {
            if (c instanceof JMenuItem && ((JMenuItem)c).getText().equals(item)) {
                ((JMenuItem)c).doClick(0);
                return;
            }
        }
        // Fails the test when no item's text matches exactly.
        throw new AssertionError("no popup item " + item);
    }
}
