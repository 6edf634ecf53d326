/*
 * Drives a real Window through the Ui helpers: it types into columns, sets their fields and
 * toggles, clicks Merge, and reads the output and the count label. JUnit makes a new instance, and
 * so a new window with two empty columns, for each test, and disposes it afterwards.
 */
package ralneno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;

public class MergeTest {
    private final Window window = Ui.window();

    @After
    public void close()
    {
        window.dispose();
    }

    private Merge column(int i, String text)
    {
        Merge m = window.merges.get(i);
        Ui.content(m).setText(text);
        return m;
    }

    private String merge()
    {
        // doClick(0) runs the listener at once, so output is already filled when it is read.
        window.btn_merge.doClick(0);
        return window.output.getText();
    }

    @Test
    public void merge_button_gives_every_combination_and_the_count()
    {
        column(0, "a1\na2");
        column(1, "b1\nb2");
        // The label is expected to follow the typing before any merge: 2 × 2 = 4.
        assertEquals("4", window.lbl_count.getText());
        assertEquals("a1b1\na1b2\na2b1\na2b2", merge());
    }

    @Test
    public void highest_priority_changes_slowest_and_equal_priorities_keep_the_window_order()
    {
        column(0, "a1\na2");
        // Column 1 at priority 1 sorts ahead of column 0, so it changes slowest and column 0
        // fastest.
        Ui.field(column(1, "b1\nb2"), 0).setText("1");
        assertEquals("a1b1\na2b1\na1b2\na2b2", merge());

        // The clone of column 0 lands at index 1 and pushes b to index 2. Column 1 becomes c,
        // which ties with a, so a changes slower than c and b slowest.
        Ui.popup(window.merges.get(0), "Clone");
        column(1, "c1\nc2");
        assertEquals("a1c1b1\na1c2b1\na2c1b1\na2c2b1\na1c1b2\na1c2b2\na2c1b2\na2c2b2", merge());
    }

    @Test
    public void seed_with_max_samples_gives_the_same_lines_on_every_merge()
    {
        Merge a = column(0, "1\n2\n3\n4\n5\n6\n7\n8\n9\nA\nB\nC");
        column(1, "");
        // Seed 2A shuffles the twelve lines and max 3 keeps three of them; the empty column drops
        // out, so the count is 3.
        Ui.field(a, 1).setText("2A");
        Ui.field(a, 2).setText("3");
        String first = merge();
        assertEquals("3", window.lbl_count.getText());
        assertEquals(first, merge());

        String[] lines = first.split("\n");
        assertEquals(3, lines.length);
        assertTrue(Arrays.asList("1 2 3 4 5 6 7 8 9 A B C".split(" ")).containsAll(Arrays.asList(lines)));
        assertNotEquals("1\n2\n3", first);

        Ui.field(a, 1).setText("");
        // Without a seed nothing is shuffled, so the cut keeps the first three lines.
        assertEquals("1\n2\n3", merge());
    }

    @Test
    public void noise_adds_no_lines_and_picks_with_its_seed()
    {
        column(0, "a1\na2\na3");
        Merge noise = column(1, "x\ny");
        // Toggle 1 makes column 1 noise. It is left out of the count, and each line gets x or y,
        // the same ones again since seed 5 restarts its random.
        Ui.toggle(noise, 1).setSelected(true);
        Ui.field(noise, 1).setText("5");
        String first = merge();
        assertEquals("3", window.lbl_count.getText());
        assertTrue(first, first.matches("a1[xy]\na2[xy]\na3[xy]"));
        assertEquals(first, merge());
    }

    @Test
    public void prefix_suffix_and_a_disabled_column()
    {
        Merge a = column(0, "a1\na2");
        Merge b = column(1, "b1\nb2");
        Ui.field(a, 3).setText("<");
        Ui.field(a, 4).setText(">");
        Ui.toggle(b, 0).setSelected(false);
        assertEquals("<a1>\n<a2>", merge());
        assertEquals("2", window.lbl_count.getText());
    }

    @Test
    public void unparsable_fields_keep_the_defaults()
    {
        Merge a = column(0, "a1\na2");
        Merge b = column(1, "b1\nb2");
        // Text that is not a number is expected to act like an empty field.
        Ui.field(a, 1).setText("seed");
        Ui.field(a, 2).setText("max");
        Ui.field(b, 0).setText("high");
        assertEquals("a1b1\na1b2\na2b1\na2b2", merge());
    }
}
