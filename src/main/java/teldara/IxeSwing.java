/*
 * Arrow characters for first, previous, next and last navigation labels.
 */
package teldara;

public class IxeSwing
{
    public static final char ARROW_FIRST = '⇤';
    public static final char ARROW_PREVIOUS = '←';
    public static final char ARROW_NEXT = '→';
    public static final char ARROW_LAST = '⇥';
}
