/*
 * UiPathTrace is a logger that sends each message to a native trace function, prefixed with the
 * class, method and line of the first stack frame outside the logging classes. Whether tracing is
 * on comes from one static flag shared by every instance and switched through setTraceAvailable.
 */
package ZenvaRo;

import ZenvaRo.Logger.UiPathLogger;
import ZenvaRo.Utils.StackTraceUtils;
import ZenvaRo.Utils.StringUtils;

/*---------------------------------------------------------------------
UiPathTrace forwards trace messages to the native trace function
Do not mix UiPathTrace with other logger wrappers (like e.g. UiPathLogger)
---------------------------------------------------------------------*/
public class UiPathTrace extends UiPathLogger {
	private final StackTraceUtils stackTraceUtils = new StackTraceUtils();

	/**
	 * Starts true, so tracing reports as enabled until setTraceAvailable(false) is called.
	 */
	private static boolean traceAvailable = true;

	public UiPathTrace(int logSeverity) {
		super(logSeverity);
	}

	/*
	 * Wrapping
	 */

	@Override
	public boolean isTraceEnabled() {
		// Reads only the static flag, so every instance gives the same answer whatever its
		// severity.
		return traceEnabled();
	}

	@Override
	public void traceMessageImpl(String message, int logSeverity) {
		// Message and severity go straight to the native side; no formatting happens here.
		trace(message, logSeverity);
	}

	// logic for decorating the message with the internal caller info
	@Override
	public String addExecutionInfo(String message) {
		// Without a stack trace no caller can be named, so the message passes through unchanged.
		if (!stackTraceUtils.isStackTraceAvailable()) {
			return message;
		}

		StackTraceElement[] stackTrace = stackTraceUtils.getStackTrace();
		// The first frame from index 0 whose class is not one of the excluded classes is taken as
		// the caller; if all frames are excluded, the message stays undecorated.
		for (int i = 0; i < stackTrace.length; i++) {
			if (isExternalStackTrace(stackTrace[i])) {
				return getDecoratedMessage(stackTrace[i], message);
			}
		}

		return message;
	}

	private boolean isExternalStackTrace(StackTraceElement stackTraceElement) {
		String className = stackTraceElement.getClassName();

		return !className.equals(UiPathTrace.class.getName())
			&& !className.equals(UiPathLogger.class.getName())
			&& !className.equals(Thread.class.getName())
			&& !className.equals(Exception.class.getName())
			&& !className.equals(StackTraceUtils.class.getName());
	}

	private String getDecoratedMessage(StackTraceElement stackTraceElement, String message) {
		int lineNumber = stackTraceElement.getLineNumber();
		String methodName = stackTraceElement.getMethodName();

		String className = getSimpleClassName(stackTraceElement.getClassName());

		// Builds the form "[<class>::<method>: <line>] <message>", with the class name shortened
		// by getSimpleClassName.
		StringBuffer messageBuff = new StringBuffer();
		messageBuff.append("[");
		messageBuff.append(className);
		messageBuff.append("::");
		messageBuff.append(methodName);
		messageBuff.append(": ");
		messageBuff.append(lineNumber);
		messageBuff.append("] ");
		messageBuff.append(message);

		return messageBuff.toString();
	}

	private String getSimpleClassName(String className) {
		return StringUtils.getSuffixUntilSeparator(className, '.');
	}

	/*
	 * Traffic light
	 */

	public static void setTraceAvailable(boolean traceAvailable) {
		// Being static, this turns tracing on or off for all instances at once.
		UiPathTrace.traceAvailable = traceAvailable;
	}

	private static boolean traceEnabled() {
		return traceAvailable;
	}

	/**
	 * The severity is passed through unchanged to the native side.
	 */
	private static native void trace(String message, int logSeverity);
}
