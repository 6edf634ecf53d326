/*
 * Small numeric helpers: clamping, a modulo that stays non-negative for a positive divisor, linear
 * blending, approximate equality and number-to-text in any radix.
 */
package teldara;

/*
 * Basic operation over numbers.
 */
public class Ixe
{
    public static int clamp (int v, int min, int max){
        if(v<min){v=min;}
        if(v>max){v=max;}
        return(v);
    }

    public static int mod(int v, int mod)
    {
        // Java's % keeps the dividend's sign; adding mod and taking % again brings it into
        // 0..mod-1, e.g. mod(-1, 16) = (-1 + 16) % 16 = 15.
        return(((v % mod) + mod) % mod);
    }

    public static double mix(double val1, double val2, double mix)
    {
        return((val1 * (1 - mix)) + (val2 * mix));
    }

    public static boolean same(double v1, double v2, double epsilon)
    {
        return(v1 + epsilon >= v2 && v1 - epsilon <= v2);
    }

    /*
     * RAdix X Integer: hexadecimal without fractional digits.
     */
    public static String raxi(double v)
    {
        return(rax(v, 16, 0));
    }

    public static String rax(double v)
    {
        return(rax(v, 16, 3));
    }

    public static String rax(double v, int radix, int dot_precision)
    {
        String rax = "";

        if(v == 0)
        {
            return("0");
        }

        if(v < 0)
        {
            return("-" + rax(-v, radix, dot_precision));
        }

        // Index of the highest digit; the max with 0 still makes values below 1 emit a leading 0,
        // so rax(0.5) gives 0.800.
        double primary_digit = Math.max(0, Math.floor(Math.log(v) / Math.log(radix)));
        double pow = Math.pow(radix, primary_digit);

        for(int i = 0; i <= primary_digit; i += 1)
        {
            int d = (int)(v / pow);
            // Digits above 9 map to letters from 'A', so radix 16 yields 0-9 then A-F.
            char c = (char)(d > 9 ? 'A' + (d - 10) : '0' + d);
            rax += c;
            v %= pow;
            pow /= radix;
        }

        // Fractional digits appear only when a remainder is left, and there are always exactly
        // dot_precision of them, truncated rather than rounded.
        if(v > 0 && dot_precision > 0)
        {
            rax += '.';

            for(int i = 0; i < dot_precision; i += 1)
            {
                v *= radix;
                int d = (int)v;
                char c = (char)(d > 9 ? 'A' + (d - 10) : '0' + d);
                rax += c;
                v %= 1;
            }
        }

        return(rax);
    }
}
