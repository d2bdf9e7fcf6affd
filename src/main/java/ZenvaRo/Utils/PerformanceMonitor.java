package ZenvaRo.Utils;

import ZenvaRo.UiPathBridgeImpl;

/**
 * Measures the time delta between construction time and when logPerformance is called. Uses the category and stage
 * params provided to register that performance metric with the access bridge.
 */
public class PerformanceMonitor {

	public static String JAVA_EXTENSION_METRICS_CATEGORY = "JAVA_EXTENSION_METRICS";

	public static String VALIDATE_SYNC_NATIVE_EVENT_FILTERS_STAGE = "VALIDATE_SYNC_NATIVE_EVENT_FILTERS";

	private String category;

	private String stage;

	private long checkpoint;

	public PerformanceMonitor(String category, String stage) {
		this.category = category;
		this.stage = stage;
		// The start is never reset, so each logPerformance call measures from construction.
		this.checkpoint = getCurrentNanoseconds();
	}

	public void logPerformance() {
		long nanoseconds = getCurrentNanoseconds() - checkpoint;
		UiPathBridgeImpl.theAccessBridge.logPerformanceMetric(nanoseconds, category, stage);
	}

	private long getCurrentNanoseconds() {
		if (UiPathBridgeImpl.theAccessBridge.getJreVersionService().isRunningOnJre5()) {
			return System.nanoTime();
		} else {
			// This fallback has millisecond resolution scaled to nanoseconds and follows
			// wall-clock adjustments.
			return System.currentTimeMillis() * 1000000L;
		}
	}

}
