/*
 * Menu bar for a Window. The File menu's exit item (Ctrl+Escape) sets request_close, and the
 * Window menu's Fullscreen checkbox (Ctrl+F11) writes HardInfo.FULLSCREEN and raises
 * request_fullscreen. A version label sits at the right end. The items only set flags that are
 * acted on elsewhere: Manager's periodic run exits once request_close is set.
 */
package ralneno;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;
import javax.swing.border.EmptyBorder;

import daldanor.HardInfo;

public class Menubar extends JMenuBar {
    private final Window window;

    public Menubar(Window window) {
        this.window = window;

        gen_file_menu();
        gen_window_menu();
        build_version_label();
    }

    private void gen_file_menu()
    {
        JMenu menu = new JMenu("File");
        
        JMenuItem mi_exit = new JMenuItem("Exit program");
        mi_exit.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) {window.request_close = true;} });
        mi_exit.setAccelerator(KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_ESCAPE, java.awt.event.InputEvent.CTRL_DOWN_MASK));
        menu.add(mi_exit);
        
        add(menu);
    }

    private void gen_window_menu()
    {
        JMenu menu = new JMenu("Window");
        
        JCheckBoxMenuItem mi_fullscreen = new JCheckBoxMenuItem("Fullscreen");
        // The checkbox starts from HardInfo.FULLSCREEN, which CoreRun sets from the fullscreen
        // argument before the window exists.
        mi_fullscreen.setSelected(HardInfo.FULLSCREEN);
        mi_fullscreen.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) {
            // request_fullscreen is raised for both on and off, so its handler must read
            // FULLSCREEN to know which state to apply.
            HardInfo.FULLSCREEN = mi_fullscreen.getState();
            window.request_fullscreen = true;
        } });
        mi_fullscreen.setAccelerator(KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F11, java.awt.event.InputEvent.CTRL_DOWN_MASK));
        menu.add(mi_fullscreen);
        
        add(menu);
    }

    private void build_version_label()
    {
        // The glue takes all free width, pushing the label added after it to the right end of the
        // bar.
        add(Box.createHorizontalGlue());

        JLabel version_lbl = new JLabel("Version " + HardInfo.VERSION_STR);
        version_lbl.setBorder(new EmptyBorder(0, 10, 0, 10));
        add(version_lbl);
    }
}
