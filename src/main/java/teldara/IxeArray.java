/*
 * Static in-place array helpers: element swaps, a Fisher-Yates shuffle over an inclusive index
 * range, and reversal of an inclusive range.
 */
package teldara;

import java.util.Random;

public class IxeArray
{
    public static void swap(double[] array, int x1, int x2)
    {
        double x = array[x1];
        array[x1] = array[x2];
        array[x2] = x;
    }

    public static void swap(int[] array, int x1, int x2)
    {
        int x = array[x1];
        array[x1] = array[x2];
        array[x2] = x;
    }

    public static void swap(String[] array, int x1, int x2)
    {
        String x = array[x1];
        array[x1] = array[x2];
        array[x2] = x;
    }

    public static void shuffle(String[] array, int lo, int hi, Random random)
    {
        // i walks from hi down to lo+1 and swaps with a random index in lo..i; nextInt(i + 1 - lo)
        // gives 0..i-lo, so lo 2, i 5 picks 2..5.
        for(int i = hi; i > lo; i -= 1)
        {
            swap(array, i, lo + random.nextInt(i + 1 - lo));
        }
    }

    public static void shuffle(String[] array, Random random)
    {
        // On an empty array hi is -1, so the loop does not run.
        shuffle(array, 0, array.length - 1, random);
    }

    public static void shuffle(int[] array, int lo, int hi, Random random)
    {
        for(int i = hi; i > lo; i -= 1)
        {
            swap(array, i, lo + random.nextInt(i + 1 - lo));
        }
    }

    public static void shuffle(int[] array, Random random)
    {
        shuffle(array, 0, array.length - 1, random);
    }

    public static void flip(String[] array, int lo, int hi)
    {
        // Runs (hi-lo)/2+1 times, pairing lo+i with hi-i: lo 0, hi 3 swaps 0/3 and 1/2; with an
        // odd count the middle swaps with itself.
        for(int i = 0; i <= ((hi - lo) / 2); i += 1)
        {
            String x = array[i + lo];
            array[i + lo] = array[hi - i];
            array[hi - i] = x;
        }
    }
}
