/*
 * Entry point: with the "meta" argument it prints the application's details as key{value} pairs
 * and ends; otherwise it builds a Manager, which creates the window and updates it every 100 ms.
 */
package daldanor;

import teldara.IxeMeta;

/*
 * Main program. Call package methods and provide a 'main' method to launch the program.
 */
public class CoreRun {

    public static void main(String[] args) {
        boolean fullscreen = IxeMeta.tag(args, "fullscreen");
        boolean meta = IxeMeta.tag(args, "meta");
        
        if (meta) {
            System.out.println(IxeMeta.meta(
                "name", HardInfo.NAME,
                "description", HardInfo.DESCRIPTION,
                "time", "" + HardInfo.TIME,
                "time-modified", "" + HardInfo.TIME_MODIFIED,
                "version-major", "" + HardInfo.VERSION_MAJOR,
                "version-minor", "" + HardInfo.VERSION_MINOR
            ));
        }
        else {
            // Set before the Manager is built, so code reading HardInfo.FULLSCREEN while the
            // window is created sees this argument.
            HardInfo.FULLSCREEN = fullscreen;
            new Manager();
        }
    }
}
