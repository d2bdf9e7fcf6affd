/*
 * Builds a small Swing window for the UI tests and exposes its components as public fields. open()
 * builds it on the event dispatch thread, then waits with Robot.waitForIdle until pending events
 * are handled, so the frame is shown before any search. The order of the panel's add calls is the
 * document order that searches see.
 */
package ZenvaRo;

import java.awt.Robot;

import javax.accessibility.AccessibleContext;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

/**
 * A small Swing window shown in the test JVM, which loads the bridge as assistive technology.
 */
public class TestWindow {
	public JFrame frame;
	public JPanel panel;
	public JButton ok, cancel, hidden;
	public JTextField text;
	public JCheckBox check;
	public JTable table;
	public JTree tree;
	/**
	 * Counted by the buttons' action listeners.
	 */
	public int okPressed, cancelPressed;

	public static TestWindow open() throws Exception {
		TestWindow window = new TestWindow();
		SwingUtilities.invokeAndWait(window::build);
		new Robot().waitForIdle();
		return window;
	}

	private void build() {
		panel = new JPanel();
		// The name "main" lets selectors address the panel.
		panel.getAccessibleContext().setAccessibleName("main");
		ok = new JButton("OK");
		ok.addActionListener(e -> okPressed++);
		cancel = new JButton("Cancel");
		cancel.addActionListener(e -> cancelPressed++);
		hidden = new JButton("Hidden");
		// Stays in the component tree but is not visible.
		hidden.setVisible(false);
		text = new JTextField("hello", 10);
		check = new JCheckBox("Check");
		// A 2×3 table where row r, column 2 holds "c" + r.
		table = new JTable(new Object[][] { { "a0", "b0", "c0" }, { "a1", "b1", "c1" } }, new Object[] { "A", "B", "C" });
		tree = new JTree();
		panel.add(ok);
		panel.add(cancel);
		panel.add(hidden);
		panel.add(text);
		panel.add(check);
		panel.add(new JLabel("Name:"));
		panel.add(table);
		panel.add(tree);
		frame = new JFrame("test window");
		frame.setContentPane(panel);
		frame.setBounds(40, 40, 600, 400);
		frame.setVisible(true);
	}

	public AccessibleContext context() {
		return frame.getAccessibleContext();
	}

	public void close() throws Exception {
		SwingUtilities.invokeAndWait(frame::dispose);
	}
}
