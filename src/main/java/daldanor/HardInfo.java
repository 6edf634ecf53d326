package daldanor;

/*
 * General application information. A constant is "mandatory", meaning that its value cannot be modified from another location.
 */
public class HardInfo {
    // Mandatory values here.

    public static final long[] TIMES = new long[] {
        1615593472,
        1632501760,
        1634467840
    };

    /**
     * TIMES must stay non-empty and in order: the first entry is creation time, the last is latest
     * modification.
     */
    public static final long TIME = TIMES[0];
    public static final long TIME_MODIFIED = TIMES[TIMES.length - 1];
    
    public static final int VERSION_MAJOR = 1;
    /**
     * Each entry appended to TIMES raises the minor version by one; three entries give version
     * 1.2.
     */
    public static final int VERSION_MINOR = TIMES.length - 1; // Automatically updates minor version.

    public static final String VERSION_STR = "" + VERSION_MAJOR + "." + VERSION_MINOR;
    
    public static final String NAME = "\u2734Merger";
    public static final String DESCRIPTION = "Merge string modules in batch.";

    public static final boolean DEBUG_MODE = false;

    // Free values here.
    public static boolean FULLSCREEN = false;
}
