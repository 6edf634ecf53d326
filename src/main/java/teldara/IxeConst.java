/*
 * Shared constants: a regex for runs of spaces, newlines or tabs, and one Random.
 */
package teldara;

import java.util.Random;

public class IxeConst
{
    public final static String whitespace_regex = "[ \n\t]+";

    public static Random ixe_RANDOM = new Random();
}
