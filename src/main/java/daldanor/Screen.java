package daldanor;

import java.awt.Dimension;
import java.awt.Toolkit;

/*
 * Size of the screen in pixels.
 */
public class Screen {
    /**
     * Read once when the class loads, so a later change of screen size is not seen.
     */
    private static final Dimension SIZE = Toolkit.getDefaultToolkit().getScreenSize();

    public static final int w = SIZE.width;
    public static final int h = SIZE.height;
}
