/*
 * Builds the main window on the event thread and waits until it is shown. It then checks the
 * bridge's static instance, a window-handle round trip, the logger and a JSON round trip of a
 * request, before running SearchJobs, ActionJobs, CustomJobs and MonitorJobs in that order. The
 * jobs share this frame and expect its components in the order openWindow adds them.
 */
import ZenvaRo.Generated.BrowserRequests.GetAttributeRequest;
import ZenvaRo.Generated.Impl.Json.JsonSerdeUtility;
import ZenvaRo.Logger.UiPathLoggerManager;
import ZenvaRo.NativeWindow.NativeWindowHelper;
import ZenvaRo.UiPathBridgeImpl;

import java.awt.Component;
import java.awt.Robot;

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
 * Opens a small Swing window in a JVM that loaded the bridge as assistive technology, then does
 * the native side's part: it calls the bridge's entry points and prints what comes back.
 */
public class Example {
	static JFrame frame;

	public static void main(String[] args) throws Exception {
		SwingUtilities.invokeAndWait(Example::openWindow);
		new Robot().waitForIdle();

		System.out.println("bridge loaded by the JVM: " + (UiPathBridgeImpl.theAccessBridge != null));

		int handle = NativeWindowHelper.getNativeWindowHandleFromComponent(frame);
		// Prints true when the handle maps back to the same frame object.
		Component window = NativeWindowHelper.getComponentFromNativeWindowHandle(handle);
		System.out.println("window handle through JAWT: " + handle + ", back to the window: " + (window == frame));

		UiPathLoggerManager.getLogger().error("a trace line for the native side");

		GetAttributeRequest request = new GetAttributeRequest();
		request.attrName = "innerText";
		String json = JsonSerdeUtility.serializeFromObject(request);
		GetAttributeRequest readBack = new GetAttributeRequest();
		// Deserializes into a fresh request, so equals compares two separately built objects.
		JsonSerdeUtility.deserializeToObject(json, readBack);
		System.out.println("GetAttributeRequest as JSON: " + json);
		System.out.println("read back equal: " + request.equals(readBack));

		SearchJobs.run(frame.getAccessibleContext());
		ActionJobs.run(frame);
		CustomJobs.run();
		MonitorJobs.run(frame.getAccessibleContext());

		frame.dispose();
		// Exits explicitly so the JVM stops even if non-daemon threads are still running.
		System.exit(0);
	}

	static void openWindow() {
		JPanel panel = new JPanel();
		// MonitorJobs' selector matches this panel by the name main.
		panel.getAccessibleContext().setAccessibleName("main");
		JButton ok = new JButton("OK");
		ok.addActionListener(e -> System.out.println("OK pressed"));
		JButton cancel = new JButton("Cancel");
		cancel.addActionListener(e -> System.out.println("Cancel pressed"));
		JButton hidden = new JButton("Hidden");
		// Invisible but still a child, so it occupies an index in getComponents.
		hidden.setVisible(false);
		panel.add(ok);
		panel.add(cancel);
		panel.add(hidden);
		panel.add(new JTextField("hello", 10));
		panel.add(new JCheckBox("Check"));
		panel.add(new JLabel("Name:"));
		// Two rows of three columns; SearchJobs looks up row 1, column 2, the cell c1.
		panel.add(new JTable(new Object[][] { { "a0", "b0", "c0" }, { "a1", "b1", "c1" } }, new Object[] { "A", "B", "C" }));
		panel.add(new JTree());

		frame = new JFrame("ZenvaRo example");
		frame.setContentPane(panel);
		frame.setSize(600, 400);
		frame.setLocation(50, 50);
		frame.setVisible(true);
	}
}
