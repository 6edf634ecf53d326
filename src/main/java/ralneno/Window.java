/*
 * Builds the main frame and turns its list of Merge columns into merged text. The constructor lays
 * out the replace fields, the Merge button and the count label above a split pane holding the
 * column row and the output, and starts with two columns. Moves, copies and deletes change the
 * columns; copy and delete rebuild the row through ref_merges, which renumbers the columns and
 * refreshes the count. merge reads every column, orders the ones that take part by priority and
 * writes each combination to output, while update applies a pending fullscreen request and shows
 * the frame.
 */
package ralneno;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;

import daldanor.HardInfo;
import daldanor.Screen;

import teldara.Ixe;
import teldara.IxeArray;
import teldara.IxeConst;

import tortadex.ReadOnlyText;

/*
 * Main window: a row of merge columns side by side, the replace fields, the Merge button and the merged output.
 */
public class Window extends Frame {
    /**
     * Columns in left-to-right order; an index into this list is what the move, copy and delete
     * methods take.
     */
    public final ArrayList<Merge> merges = new ArrayList<Merge>();
    public final JTextField query = new JTextField(12);
    public final JTextField replace = new JTextField(12);
    public final JButton btn_merge = new JButton("Merge");
    public final JLabel lbl_count = new JLabel();
    public final ReadOnlyText output = new ReadOnlyText();

    /**
     * A GridLayout of one row and zero columns lays out any number of columns side by side, in the
     * order they were added.
     */
    private final JPanel pnl_merges = new JPanel(new GridLayout(1, 0));

    public Window(String title)
    {
        super(title);
        this.setJMenuBar(new Menubar(this));

        JPanel pnl_north = new JPanel(new FlowLayout(FlowLayout.LEFT));
        pnl_north.add(new JLabel("Replace"));
        pnl_north.add(query);
        pnl_north.add(new JLabel("with"));
        pnl_north.add(replace);
        pnl_north.add(btn_merge);
        pnl_north.add(lbl_count);

        btn_merge.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) {merge();} });

        JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, new JScrollPane(pnl_merges), new JScrollPane(output));
        split.setResizeWeight(0.7);

        this.add(pnl_north, BorderLayout.NORTH);
        this.add(split, BorderLayout.CENTER);

        merges.add(new Merge(this));
        merges.add(new Merge(this));
        ref_merges();
    }

    public void update()
    {
        if (request_fullscreen) {
            // Cleared first so each request resizes the frame once; later calls only make sure it
            // is shown.
            request_fullscreen = false;

            if (HardInfo.FULLSCREEN) {
                this.setBounds(0, 0, Screen.w, Screen.h);
            }
            else {
                // Half the screen each way, then centred: on a 1920×1080 screen that is 960×540 at
                // 480, 270.
                this.setSize(Screen.w / 2, Screen.h / 2);
                this.setLocationRelativeTo(null);
            }
        }

        if (!this.isVisible()) {
            this.setVisible(true);
        }
    }

    public void move_left(int i)
    {
        // Needs i of at least 1. The column's swap is called with its left neighbour; the list
        // itself is not reordered and the panel is not rebuilt.
        merges.get(i).swap(merges.get(i - 1));
    }

    public void move_right(int i)
    {
        merges.get(i).swap(merges.get(i + 1));
    }

    public void move_first(int i)
    {
        // Swaps the column leftward one step at a time so the others keep their order: for i = 2
        // it swaps 2 with 1, then 1 with 0.
        for (int j = i; j > 0; j -= 1) {
            move_left(j);
        }
    }

    public void move_last(int i)
    {
        // Bubbles the column to the end, so moving column 0 of A B C gives B C A.
        for (int j = i; j < merges.size() - 1; j += 1) {
            move_right(j);
        }
    }

    public void copy(int i)
    {
        Merge m = new Merge(this);
        m.set(merges.get(i));
        // Inserted just right of its source, shifting every later column one place right.
        merges.add(i + 1, m);
        ref_merges();
    }

    public void delete(int i)
    {
        merges.remove(i);
        ref_merges();
    }

    private void ref_merges()
    {
        // Rebuilt from scratch so that panel order matches list order after an insert or a
        // removal, and each column is given its new index and the column count.
        pnl_merges.removeAll();

        for (int i = 0; i < merges.size(); i += 1) {
            merges.get(i).ref(i, merges.size());
            pnl_merges.add(merges.get(i));
        }

        // Needed after changing the children of a panel that may already be shown, or the row
        // keeps its old layout.
        pnl_merges.revalidate();
        pnl_merges.repaint();
        line_nb_update();
    }

    /*
     * Number of lines a merge would give: the product of the line counts of the columns that take part and are not noise.
     */
    public void line_nb_update()
    {
        // Empty product: with every column empty or noise, the count stays 1.
        long count = 1;

        for (Merge m : merges) {
            m.validate();

            if (m.get_content().length > 0 && !m.is_noise()) {
                count *= m.line_count();
            }
        }

        lbl_count.setText(Ixe.raxi(count));
    }

    /*
     * Every combination of one line of each column that is not noise, the column of highest priority changing slowest.
     * A noise column gives one of its lines, picked with its random, to each merged line.
     */
    public void merge()
    {
        int n = merges.size();
        String[][] lines = new String[n][];
        Random[] randoms = new Random[n];
        ArrayList<Integer> order = new ArrayList<Integer>();

        for (int i = 0; i < n; i += 1) {
            Merge m = merges.get(i);
            m.validate();
            lines[i] = m.get_content();
            // A seeded column gets a fresh Random from its seed on each merge, so its shuffle and
            // its noise picks repeat; otherwise the static IxeConst random is reused and keeps
            // advancing between merges.
            randoms[i] = m.is_seed() ? new Random(m.get_seed()) : IxeConst.ixe_RANDOM;

            if (m.is_seed() && !m.is_noise()) {
                // Shuffling before the cut below makes max samples keep a repeatable random subset
                // instead of the first lines.
                IxeArray.shuffle(lines[i], randoms[i]);
            }
            if (m.is_sample_max() && m.get_sample_max() > 0) {
                // This also applies to noise columns, limiting which lines they can pick from.
                lines[i] = Arrays.copyOf(lines[i], Math.min(lines[i].length, m.get_sample_max()));
            }
            if (lines[i].length > 0 && !m.is_noise()) {
                order.add(i);
            }
        }

        // Stable sort: equal priorities keep the window's order, the leftmost changing slowest.
        order.sort((a, b) -> Integer.compare(merges.get(b).get_priority(), merges.get(a).get_priority()));

        // The product of the line counts of the columns in order, the same rule that
        // line_nb_update uses.
        long total = 1;
        for (int i : order) {
            total *= lines[i].length;
        }

        StringBuilder str = new StringBuilder();
        int[] pick = new int[n];

        for (long k = 0; k < total; k += 1) {
            // Reads k as a mixed-radix number whose last digit belongs to the last column in
            // order. With two 2-line columns, k = 1 gives pick 1 for the second and 0 for the
            // first, so a1b2.
            long rest = k;

            for (int j = order.size() - 1; j >= 0; j -= 1) {
                int i = order.get(j);
                pick[i] = (int)(rest % lines[i].length);
                rest /= lines[i].length;
            }

            if (k > 0) {
                str.append('\n');
            }

            // Columns are joined in window order whatever their priority. With no column taking
            // part, total is 1 and the output is one line of noise picks, or empty.
            for (int i = 0; i < n; i += 1) {
                if (lines[i].length > 0) {
                    str.append(merges.get(i).is_noise() ? lines[i][randoms[i].nextInt(lines[i].length)] : lines[i][pick[i]]);
                }
            }
        }

        output.setText(str.toString());
        // Refreshes the count label from the columns as just validated.
        line_nb_update();
    }
}
