/*
 * Reads the java.version system property once, at construction, and reduces it to a major version
 * number that the isRunningOnJreN checks compare with >=. Strings starting with "1." keep the
 * single character after that prefix; other strings keep the text before the first dot.
 */
package ZenvaRo.Utils;

import ZenvaRo.Logger.ConsoleLogger;
import ZenvaRo.Logger.UiPathLogger;

public class JreVersionService {

	private static final String OLD_JAVA_VERSION_PREFIX = "1.";

	private final int version;

	public JreVersionService() {
		version = initializeJreVersion();
	}

	private int initializeJreVersion() {
		String jreVersion = getJreVersion();
		try {
			// "1.8.0_292" gives 8, "17.0.2" gives 17 and "21" gives 21. "17-ea" has no dot, so the
			// whole string fails to parse, is logged and gives 0, which makes every check false.
			return Integer.parseInt(jreVersion);
		} catch (NumberFormatException e) {
			new ConsoleLogger(UiPathLogger.LOG_VERBOSE).error(e.getMessage());
			return 0;
		}
	}

	private String getJreVersion() {
		String jreVersionProperty = getJreVersionProperty();
		if (jreVersionProperty.startsWith(OLD_JAVA_VERSION_PREFIX)) {
			return getOldJreVersion(jreVersionProperty);
		} else {
			return getNewJreVersion(jreVersionProperty);
		}
	}

	public String getJreVersionProperty() {
		return System.getProperty("java.version");
	}

	private String getOldJreVersion(String jreVersionProperty) {
		return jreVersionProperty.substring(OLD_JAVA_VERSION_PREFIX.length(), OLD_JAVA_VERSION_PREFIX.length() + 1);
	}

	private String getNewJreVersion(String jreVersionProperty) {
		int dotIndex = jreVersionProperty.indexOf(".");
		if (dotIndex == -1) {
			return jreVersionProperty;
		} else {
			return jreVersionProperty.substring(0, dotIndex);
		}
	}

	public int getVersion() {
		return version;
	}

	/**
	 * Version 11 makes this check and the checks up to 9 true, while isRunningOnJre13 stays false.
	 */
	public boolean isRunningOnJre4() {
		return version >= 4;
	}

	public boolean isRunningOnJre5() {
		return version >= 5;
	}

	public boolean isRunningOnJre6() {
		return version >= 6;
	}

	public boolean isRunningOnJre7() {
		return version >= 7;
	}

	public boolean isRunningOnJre9() {
		return version >= 9;
	}

	public boolean isRunningOnJre13() {
		return version >= 13;
	}

	public boolean isRunningOnJre17() {
		return version >= 17;
	}
}
