package ZenvaRo.Utils;

/**
 * Gives UiPathTrace the current thread's stack, to name the caller of a log line.
 */
public class StackTraceUtils {

	public boolean isStackTraceAvailable() {
		return true;
	}

	public StackTraceElement[] getStackTrace() {
		return Thread.currentThread().getStackTrace();
	}
}
