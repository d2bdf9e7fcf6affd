/*
 * Maps integer codes to the two shared instances, ExtensionWorld (0) and PageWorld (1); any other
 * code gets a fresh instance carrying the given name, so unknown values are kept rather than
 * rejected.
 */
package ZenvaRo.Generated.InteropDefines;

import ZenvaRo.Generated.Impl.Enumeration;

public final class InjectJsExecutionWorld extends Enumeration {
	public static final InjectJsExecutionWorld ExtensionWorld = new InjectJsExecutionWorld(0, "ExtensionWorld");
	public static final InjectJsExecutionWorld PageWorld = new InjectJsExecutionWorld(1, "PageWorld");

	private InjectJsExecutionWorld(int value, String name) {
		super(value, name);
	}

	public static InjectJsExecutionWorld fromValue(final int value, String name) {
		switch (value) {
		case 0:
			return ExtensionWorld;
		case 1:
			return PageWorld;
		default:
			return new InjectJsExecutionWorld(value, name);
		}
	}

	public static InjectJsExecutionWorld fromValue(final int value) {
		// Builds the name from the hex form of the code, e.g. 26 gives unknown_0x1a.
		return fromValue(value, "unknown_0x" + Integer.toString(value, 16));
	}
}
