/*
 * Modal error and text-input dialogs, placed over the shared DialogWindow, which Manager sets when
 * it builds the window.
 */
package teldara;

import javax.swing.JOptionPane;

import ralneno.Window;

public class IxeDialog
{
    public static Window DialogWindow;

    public static void error(String msg)
    {
        JOptionPane.showMessageDialog(DialogWindow, msg, "Error Alarm",
            JOptionPane.ERROR_MESSAGE);
    }

    public static String input(String title, String msg)
    {
        return(input(title, msg, ""));
    }

    public static String input(String title, String msg, String initial_value)
    {
        // Returns null if the user cancels; the cast is needed because showInputDialog returns
        // Object.
        return((String)JOptionPane.showInputDialog(DialogWindow, msg,
            title, JOptionPane.PLAIN_MESSAGE, null, null, initial_value));
    }
}
