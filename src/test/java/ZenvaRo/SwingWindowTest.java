package ZenvaRo;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;

/**
 * Tests over the shared Swing window, opened once per test class.
 */
public abstract class SwingWindowTest {
	protected static TestWindow window;

	@BeforeAll
	static void openWindow() throws Exception {
		window = TestWindow.open();
	}

	@AfterAll
	static void closeWindow() throws Exception {
		window.close();
	}
}
