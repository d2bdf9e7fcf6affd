package ZenvaRo;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ZenvaRo.NativeWindow.NativeWindowHelper;

import java.awt.Robot;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class BridgeStartTest {

	@Test
	void theJvmLoadsTheBridgeAndAWindowHandleMapsBackToItsWindow() throws Exception {
		JFrame[] frame = new JFrame[1];
		SwingUtilities.invokeAndWait(() -> {
			frame[0] = new JFrame("start");
			frame[0].setSize(200, 100);
			frame[0].setVisible(true);
		});
		new Robot().waitForIdle();
		try {
			assertNotNull(UiPathBridgeImpl.theAccessBridge);
			int handle = NativeWindowHelper.getNativeWindowHandleFromComponent(frame[0]);
			assertTrue(handle > 0);
			assertSame(frame[0], NativeWindowHelper.getComponentFromNativeWindowHandle(handle));
			assertSame(frame[0].getAccessibleContext(), NativeWindowHelper.getContextFromNativeWindowHandle(handle));
		} finally {
			frame[0].dispose();
		}
	}
}
