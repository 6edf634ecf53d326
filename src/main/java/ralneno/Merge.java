/*
 * Shows one editable column of text lines together with its settings (priority, enabled flag, hex
 * seed, noise flag, max samples, prefix and suffix), hosted by a Window that holds several such
 * panels. The window calls ref to tell the panel its position and the panel count. The arrow
 * buttons and the popup's Clone and Delete items send that position back to the window. Any text
 * edit refreshes the line-number gutter and notifies the window. The seed, sample and priority
 * getters and line_count read fields that only validate fills in. get_content yields the lines
 * with prefix and suffix applied, or nothing when the column is disabled.
 */
package ralneno;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

import tortadex.ThinButton;

import teldara.IxeArray;
import teldara.IxeConst;
import teldara.IxeSwing;

public class Merge extends JPanel {
	
	/**
	 * True only when the last validate call parsed txt_seed as hexadecimal.
	 */
	private boolean use_seed;
	/**
	 * Parsed with Integer.parseInt and widened, so it never leaves the int range.
	 */
	private long seed;
	
	private boolean use_sample_max;
	/**
	 * Stays -1 when the field is empty or unparsable, which line_count treats as no cap.
	 */
	private int sample_max;
	
	private int priority;
	
	private final JTextArea content = new JTextArea();
	private final LineNumber line_nb = new LineNumber();
	private final JTextField txt_seed = new JTextField();
	private final JTextField txt_sample_max = new JTextField();
	private final JCheckBox noise_toggle = new JCheckBox("As Noise");
	private final JTextField txt_prefix = new JTextField();
	private final JTextField txt_suffix = new JTextField();
	private final JTextField txt_priority = new JTextField();
	private final Window window;
	/**
	 * This panel's position among the window's panels, set by ref and passed with every move, copy
	 * or delete request.
	 */
	private int index;
	private final ThinButton btn_right = new ThinButton("" + IxeSwing.ARROW_NEXT);
	private final ThinButton btn_left = new ThinButton("" + IxeSwing.ARROW_PREVIOUS);
	private final ThinButton btn_last = new ThinButton("" + IxeSwing.ARROW_LAST);
	private final ThinButton btn_first = new ThinButton("" + IxeSwing.ARROW_FIRST);
	/**
	 * Starts checked; when unchecked, get_content returns an empty array.
	 */
	private final JCheckBox enabled_toggle = new JCheckBox("Enabled column", true);
	
	public Merge(final Window window) {
		setLayout(new BorderLayout());
		content.setLineWrap(false);
		
		this.window = window;
		setBorder(BorderFactory.createLineBorder(Color.gray));
		
		// Five stacked rows, one per settings line added below.
		JPanel pnl_subnorth = new JPanel(new GridLayout(5, 1));
		JPanel pnl_enabled = new JPanel(new GridLayout(1, 3));
		pnl_enabled.add(new JLabel("Priority", SwingConstants.LEFT));
		pnl_enabled.add(txt_priority);
		pnl_enabled.add(enabled_toggle);
		
		JPanel pnl_seed = new JPanel(new GridLayout(1, 3));
		pnl_seed.add(new JLabel("Random seed", SwingConstants.LEFT));
		pnl_seed.add(txt_seed);
		pnl_seed.add(noise_toggle);
		
		JPanel pnl_sample = new JPanel(new GridLayout(1, 3));
		pnl_sample.add(new JLabel("Max samples", SwingConstants.LEFT));
		pnl_sample.add(txt_sample_max);
		pnl_sample.add(new JLabel(""));
		
		JPanel pnl_prefix = new JPanel(new GridLayout(1, 3));
		pnl_prefix.add(new JLabel("Prefix", SwingConstants.LEFT));
		pnl_prefix.add(txt_prefix);
		pnl_prefix.add(new JLabel(""));
		
		JPanel pnl_suffix = new JPanel(new GridLayout(1, 3));
		pnl_suffix.add(new JLabel("Suffix", SwingConstants.LEFT));
		pnl_suffix.add(txt_suffix);
		pnl_suffix.add(new JLabel(""));
		
		pnl_subnorth.add(pnl_enabled);
		pnl_subnorth.add(pnl_seed);
		pnl_subnorth.add(pnl_sample);
		pnl_subnorth.add(pnl_prefix);
		pnl_subnorth.add(pnl_suffix);
		
		final JPanel pnl_north = new JPanel(new BorderLayout());
		// Placed WEST so the grid keeps its preferred width instead of stretching across the
		// panel.
		pnl_north.add(pnl_subnorth, BorderLayout.WEST);
		
		JPanel pnl_center = new JPanel(new BorderLayout());
		
		// All three callbacks recount lines, so insertions, removals and attribute changes all
		// keep the gutter in step.
		content.getDocument().addDocumentListener(new DocumentListener() {

			@Override
			public void insertUpdate(DocumentEvent documentEvent) {
				line_nb_update(content.getLineCount());
			}

			@Override
			public void removeUpdate(DocumentEvent documentEvent) {
				line_nb_update(content.getLineCount());
			}

			@Override
			public void changedUpdate(DocumentEvent documentEvent) {
				line_nb_update(content.getLineCount());
			}
		});
		// Initial sync, since the listener fires only on later edits; an empty area still reports
		// one line.
		this.line_nb.update(content.getLineCount());
		pnl_center.add(content, BorderLayout.CENTER);
		JScrollPane pane = new JScrollPane(pnl_center);
		// The gutter sits in the row header, so it scrolls vertically together with the text.
		pane.setRowHeaderView(line_nb);
		
		// With rows fixed at one, GridLayout derives its column count from the four buttons added,
		// so they sit side by side.
		JPanel pnl_south = new JPanel(new GridLayout(1, 3));
		
		btn_right.addActionListener(new ActionListener() {
			// index is read at click time, so positions set by later ref calls are used.
			public void actionPerformed(ActionEvent e) {
				window.move_right(index);
			}
		});
		
		btn_left.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				window.move_left(index);
			}
		});
		
		btn_last.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				window.move_last(index);
			}
		});
		
		btn_first.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				window.move_first(index);
			}
		});
		
		pnl_south.add(btn_first);
		pnl_south.add(btn_left);
		pnl_south.add(btn_right);
		pnl_south.add(btn_last);
		
		popup();
		
		add(pnl_north, BorderLayout.NORTH);
		add(pane, BorderLayout.CENTER);
		add(pnl_south, BorderLayout.SOUTH);
	}
	
	/**
	 * Updates the local gutter first, then lets the window react to the new count.
	 */
	private void line_nb_update(int line_nb) {
		this.line_nb.update(line_nb);
		window.line_nb_update();
	}		
	
	/**
	 * Copies only the on-screen state; the parsed seed, sample and priority fields and index are
	 * not copied, so validate must run before they reflect the new text.
	 */
	public void set(Merge m) {
		content.setText(m.content.getText());
		txt_seed.setText(m.txt_seed.getText());
		txt_sample_max.setText(m.txt_sample_max.getText());
		noise_toggle.setSelected(m.noise_toggle.isSelected());
		enabled_toggle.setSelected(m.enabled_toggle.isSelected());
		txt_priority.setText(m.txt_priority.getText());
		txt_prefix.setText(m.txt_prefix.getText());
		txt_suffix.setText(m.txt_suffix.getText());
	}
	
	/**
	 * Exchanges every on-screen setting with m; checkbox states go through a temporary because
	 * setSelected overwrites them.
	 */
	public void swap(Merge m) {
		_swap(content, m.content);
		_swap(txt_seed, m.txt_seed);
		_swap(txt_sample_max, m.txt_sample_max);
		boolean temp = noise_toggle.isSelected();
		noise_toggle.setSelected(m.noise_toggle.isSelected());
		m.noise_toggle.setSelected(temp);
		temp = enabled_toggle.isSelected();
		enabled_toggle.setSelected(m.enabled_toggle.isSelected());
		m.enabled_toggle.setSelected(temp);
		_swap(txt_priority, m.txt_priority);
		_swap(txt_prefix, m.txt_prefix);
		_swap(txt_suffix, m.txt_suffix);
	}
	
	private void _swap(JTextComponent c1, JTextComponent c2) {
		// c1's text is saved first because the next setText replaces it.
		String temp = c1.getText();
		c1.setText(c2.getText());
		c2.setText(temp);
	}
	
	/**
	 * Builds the text area's context menu; each text action replaces the whole text through
	 * setText, which fires the document listener and refreshes the gutter.
	 */
	private void popup() {
		JMenuItem popup_prefix = new JMenuItem("Insert prefix");
		JMenuItem popup_suffix = new JMenuItem("Insert suffix");
		JMenuItem popup_trim = new JMenuItem("Trim lines");
		JMenuItem popup_remove_empty = new JMenuItem("Remove empty lines");
		JMenuItem popup_remove_duplicates = new JMenuItem("Remove duplicates");
		JMenuItem popup_copy = new JMenuItem("Clone");
		JMenuItem popup_replace = new JMenuItem("Replace all");
		JMenuItem popup_replace_regex = new JMenuItem("Replace all (regex)");
		JMenuItem popup_delete = new JMenuItem("Delete");
		JMenuItem popup_sort_ascending = new JMenuItem("Sort (ascending)");
		JMenuItem popup_sort_descending = new JMenuItem("Sort (descending)");
		JMenuItem popup_invert = new JMenuItem("Invert");
		JMenuItem popup_upper = new JMenuItem("Change case (upper)");
		JMenuItem popup_lower = new JMenuItem("Change case (lower)");
		JMenuItem popup_shuffle = new JMenuItem("Shuffle");
		
		popup_prefix.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String str = txt_prefix.getText();
				// The field is cleared so get_content does not add the prefix a second time;
				// "a\nb" with "x" becomes "xa\nxb".
				txt_prefix.setText("");
				content.setText(str + content.getText().replace("\n", "\n" + str));
			}
		});
		
		popup_suffix.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String str = txt_suffix.getText();
				// Cleared for the same reason; "a\nb" with "y" becomes "ay\nby", and "a\n" becomes
				// "ay\ny".
				txt_suffix.setText("");
				content.setText(content.getText().replace("\n", str + "\n") + str);
			}
		});
		
		popup_trim.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// First pass trims the whole text, second pass trims around every line break
				content.setText(content.getText().replaceAll("(^[ \t]*)|([ \t]*$)", "").replaceAll("(\n[ \t]*)|([ \t]*\n)", "\n"));
			}
		});
		
		popup_remove_empty.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// In multiline mode this drops blank or whitespace-only lines together with their
				// newline, so "a\n \nb" becomes "a\nb".
				content.setText(content.getText().replaceAll("(?m)^[ \t]*(\n|$)", ""));
			}
		});
		
		popup_copy.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				window.copy(index);
			}
		});
		
		popup_delete.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				window.delete(index);
			}
		});
		
		popup_remove_duplicates.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// split discards trailing empty strings, and every kept line is rejoined with its
				// own "\n", so the result always ends with a newline.
				String[] split = content.getText().split("\n");
				String str = "";
				
				// Each line is compared with all earlier lines, so only the first occurrence
				// survives: "b\na\nb" becomes "b\na\n".
				for(int i = 0; i < split.length; ++i) {
					boolean match = false;
					for(int j = i - 1; j >= 0; --j) {
						if(split[i].equals(split[j])) {
							match = true;
							break;
						}
					}
					if(!match)
						str += split[i] + "\n";
				}
				
				content.setText(str);
			}
		});
		
		popup_sort_ascending.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String[] split = content.getText().split("\n");
				// Natural String order compares UTF-16 code units, so "B" sorts before "a".
				Arrays.sort(split);
				String str = "";
				for(int i = 0; i < split.length; ++i)
					str += split[i] + "\n";
				content.setText(str);
			}
		});
		
		popup_sort_descending.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String[] split = content.getText().split("\n");
				// Sorted ascending, then read back to front to produce descending order.
				Arrays.sort(split);
				String str = "";
				for(int i = 0; i < split.length; ++i)
					str += split[split.length - i - 1] + "\n";
				content.setText(str);
			}
		});
		
		popup_invert.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Only reverses line order; no sorting takes place.
				String[] split = content.getText().split("\n");
				String str = "";
				for(int i = 0; i < split.length; ++i)
					str += split[split.length - i - 1] + "\n";
				content.setText(str);
			}
		});
		
		popup_upper.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				content.setText(content.getText().toUpperCase());
			}
		});
		
		popup_lower.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				content.setText(content.getText().toLowerCase());
			}
		});
		
		popup_shuffle.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String[] split = content.getText().split("\n");
				// Shuffles the array in place with the shared ixe_RANDOM source, then rejoins it.
				IxeArray.shuffle(split, IxeConst.ixe_RANDOM);
				String str = "";
				for(int i = 0; i < split.length; ++i)
					str += split[i] + "\n";
				content.setText(str);
			}
		});
		
		popup_replace.addActionListener(new ActionListener() {
			
			public void actionPerformed(ActionEvent e) {
				// Literal replacement of every occurrence of the window's query text.
				content.setText(content.getText().replace(window.query.getText(), window.replace.getText()));
			}
		});
		
		popup_replace_regex.addActionListener(new ActionListener() {
			
			public void actionPerformed(ActionEvent e) {
				// The query is a regular expression and the replacement may reference groups with
				// $; a malformed pattern throws PatternSyntaxException and leaves the text
				// unchanged.
				content.setText(content.getText().replaceAll(window.query.getText(), window.replace.getText()));
			}
		});
		
		JPopupMenu popup = new JPopupMenu();
		popup.add(popup_copy);
		popup.addSeparator();
		popup.add(popup_sort_ascending);
		popup.add(popup_sort_descending);
		popup.add(popup_invert);
		popup.add(popup_shuffle);
		popup.addSeparator();
		popup.add(popup_prefix);
		popup.add(popup_suffix);
		popup.add(popup_upper);
		popup.add(popup_lower);
		popup.add(popup_trim);
		popup.add(popup_remove_empty);
		popup.add(popup_remove_duplicates);
		popup.add(popup_replace);
		popup.add(popup_replace_regex);
		popup.addSeparator();
		popup.add(popup_delete);
		// Attached to the text area only, so right-clicking the settings rows shows no menu.
		content.setComponentPopupMenu(popup);
	}
	
	/**
	 * Returns one entry per line with prefix and suffix added: "a\nb" with "<" and ">" gives
	 * ["<a>", "<b>"]; empty text gives one entry holding just prefix plus suffix.
	 */
	public String[] get_content() {
		if(!enabled_toggle.isSelected())
			return new String[0];
		
		String[] split = content.getText().split("\n");
		
		String prefix = txt_prefix.getText();
		String suffix = txt_suffix.getText();
		for(int i = 0; i < split.length; ++i)
			split[i] = prefix + split[i] + suffix;
		return split;
	}
	
	/**
	 * With size 3, index 0 enables only right and last, and index 2 enables only first and left;
	 * with size 1 every button is disabled.
	 */
	public void ref(int index, int size) {
		this.index = index;
		btn_first.setEnabled(index > 0);
		btn_left.setEnabled(index > 0);
		btn_right.setEnabled(index < size - 1);
		btn_last.setEnabled(index < size - 1);
	}

	// Text fields are read as hexadecimal; unparsable input keeps the defaults
	@Override
	public void validate() {
		
		// Values are reset before parsing so results from an earlier call cannot persist; "ff"
		// yields 255, while "80000000" overflows int and keeps the defaults.
		use_seed = false;
		seed = 0;
		if(!txt_seed.getText().isEmpty()) {
			try {
				seed = Integer.parseInt(txt_seed.getText(), 16);
				use_seed = true;
			} catch (Exception e) {
			}
		}
		
		// "a" yields 10; a negative value such as "-1" parses and sets use_sample_max.
		sample_max = -1;
		use_sample_max = false;
		if(!txt_sample_max.getText().isEmpty()) {
			try {
				sample_max = Integer.parseInt(txt_sample_max.getText(), 16);
				use_sample_max = true;
			} catch (Exception e) {
			}
		}
		
		// No flag accompanies priority, so unparsable text is indistinguishable from an explicit
		// 0.
		priority = 0;
		if(!txt_priority.getText().isEmpty()) {
			try {
				priority = Integer.parseInt(txt_priority.getText(), 16);
			} catch (Exception e) {
			}
		}
	}
	
	public boolean is_seed() {
		return use_seed;
	}

	public long get_seed() {
		return seed;
	}
	
	/**
	 * Reads the checkbox directly, so unlike the other getters it does not depend on validate.
	 */
	public boolean is_noise() {
		return noise_toggle.isSelected();
	}
	
	public boolean is_sample_max() {
		return use_sample_max;
	}

	public int get_sample_max() {
		return sample_max;
	}
	
	/**
	 * Only a positive sample_max caps the count: 50 lines with "10" give 16, while 0 or -1 return
	 * the full line count.
	 */
	public long line_count() {
		return sample_max > 0 ? Math.min(line_nb.line_nb, sample_max) : line_nb.line_nb;
	}
	
	public int get_priority() {
		return priority;
	}
	
}
