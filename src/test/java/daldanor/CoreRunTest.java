/*
 * Runs CoreRun.main with the META argument while System.out writes into a UTF-8 buffer, then
 * checks the single line printed and an IxeMeta.param lookup.
 */
package daldanor;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

import teldara.IxeMeta;

public class CoreRunTest {
    @Test
    public void meta_prints_the_meta_line() throws Exception
    {
        PrintStream out = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setOut(new PrintStream(bytes, true, "UTF-8"));
        try {
            CoreRun.main(new String[] {"META"});
        }
        finally {
            // Restored in finally so that a throwing main does not leave later tests printing into
            // the buffer.
            System.setOut(out);
        }
        assertEquals("name{\u2734Merger}description{Merge string modules in batch.}time{1615593472}time-modified{1634467840}"
            + "version-major{1}version-minor{2}", bytes.toString("UTF-8").trim());
        // The lowercase key is expected to find the FILE= argument and return the text after the
        // equals sign.
        assertEquals("/Home/A.txt", IxeMeta.param(new String[] {"fullscreen", "FILE=/Home/A.txt"}, "file"));
    }
}
