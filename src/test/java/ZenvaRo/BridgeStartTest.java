/*
 * Opens its own TestWindow and checks three things: the bridge instance exists once the window is
 * up, the frame has a positive native handle, and that handle leads back to the same frame and
 * accessible context. The window is closed in finally even when an assertion fails.
 */
package ZenvaRo;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ZenvaRo.NativeWindow.NativeWindowHelper;

import org.junit.jupiter.api.Test;

class BridgeStartTest {

	@Test
	void theJvmLoadsTheBridgeAndAWindowHandleMapsBackToItsWindow() throws Exception {
		TestWindow window = TestWindow.open();
		try {
			assertNotNull(UiPathBridgeImpl.theAccessBridge);
			int handle = NativeWindowHelper.getNativeWindowHandleFromComponent(window.frame);
			assertTrue(handle > 0);
			assertSame(window.frame, NativeWindowHelper.getComponentFromNativeWindowHandle(handle));
			assertSame(window.context(), NativeWindowHelper.getContextFromNativeWindowHandle(handle));
		} finally {
			window.close();
		}
	}
}
