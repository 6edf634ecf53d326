package teldara;

/*
 * Simple format to serialize data, easy to read and check by hand.
 * Each key is followed by its value between the 2 brackets '{' and '}'.
 * 
 * - key values
 * The method parse reads meta format string data into Java values.
 * Define an ordered list of key names. Then give meta format data where each key can have an own value between bracket.
 * The resulting array of string is ordered by the given key names.
 * ex: given the key names {"a","c","b"}
 * the data "a{aaa}b{bbb}c{ccc}" would be parsed as: {"aaa","ccc","bbb"}
 * - tags
 * A tag is simply a word that is checked if in the arguments.
 * - key value in command line arguments.
 * Separate key and value by equal sign (=).
 * param gives simple access to those key values.
 */
public class IxeMeta {

    /*
     * Parses meta format data and returns the values of the given key names, in the same order.
     * Keys not found stay null.
     */
    public static String[] parse(String meta, String[] names)
    {        
        // Keys absent from meta stay null; a key given twice keeps its last value.
        String[] parse = new String[names.length];

        int nest = 0;
        int nest_at = -1;
        int index = -1;

        for(int i = 0; i < meta.length(); i += 1)
        {
            char c = meta.charAt(i);

            if(c == '{')
            {
                if(nest == 0)
                {
                    index = -1;
                    // The key is the text after the previous top-level '}' (or string start) up to
                    // this '{', surrounding spaces included.
                    String name = meta.substring(nest_at + 1, i);

                    for(int j = 0; j < names.length; j += 1)
                    {
                        // Matching ignores case; an unknown key leaves index -1 so its value is
                        // skipped.
                        if(name.equalsIgnoreCase(names[j]))
                        {
                            index = j;
                            break;
                        }
                    }

                    nest_at = i;
                }

                // Inner braces stay part of the value: a{x{y}z} gives a = x{y}z.
                nest += 1;
            }
            else if(c == '}')
            {
                if(nest == 1)
                {
                    if(index != -1)
                    {
                        parse[index] = meta.substring(nest_at + 1, i);
                    }

                    nest_at = i;
                }

                nest -= 1;
            }
        }

        return(parse);
    }

    /*
     * Check in String[] args as key values, and returns the value given of the key name value.
     * 
     * @String[] array of argument, generaly given as meta data from terminal.
     * @String name of the searched argument.
     * @return its string value, or '' as failure signal.
     */
    public static String param(String[] args, String name)
    {        
        name = name.toUpperCase();
        
        for(int i = 0; i < args.length; i += 1)
        {
            // A matching argument needs '=' and a value; further '=' cut the value, so k=a=b
            // returns a.
            String[] split = args[i].split("=");

            if(split[0].equalsIgnoreCase(name))
            {
                return(split[1]);
            }
        }

        // Empty string signals that the name was not found.
        return("");
    }

    public static boolean tag(String[] args, String name)
    {        
        name = name.toUpperCase();
        
        for(int i = 0; i < args.length; i += 1)
        {
            // The whole argument must equal the tag, ignoring case; fullscreen=1 does not count.
            if(args[i].equalsIgnoreCase(name))
            {
                return(true);
            }
        }

        return(false);
    }

    public static String meta(String... meta)
    {
        StringBuilder builder = new StringBuilder();
        
        // Arguments pair as key, value: ("a","1","b","2") gives a{1}b{2}. An unpaired last key is
        // dropped; values are not escaped.
        for(int i = 0; i < meta.length / 2; i += 1)
        {
            builder.append(meta[2 * i]);
            builder.append('{');
            builder.append(meta[2 * i + 1]);
            builder.append('}');
        }

        return(builder.toString());
    }
}
