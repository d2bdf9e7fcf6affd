/*
 * Enumerates four kinds of frame identification as shared constants; fromValue maps 0 to 3 onto
 * them and wraps any other code in a new instance.
 */
package ZenvaRo.Generated.BrowserRequests;

import ZenvaRo.Generated.Impl.Enumeration;

final public class FrameIdType extends Enumeration {

	private FrameIdType(int value, String name) {
		super(value, name);
	}

	final public static FrameIdType IndexInParent = new FrameIdType(0, "IndexInParent");
	final public static FrameIdType HtmlContentIdInParent = new FrameIdType(1, "HtmlContentIdInParent");
	final public static FrameIdType NativeFrameId = new FrameIdType(2, "NativeFrameId");
	final public static FrameIdType SingleEmbedTag = new FrameIdType(3, "SingleEmbedTag");

	public static FrameIdType fromValue(int value, String name)
	{
		switch (value) {
			case 0: return IndexInParent;
			case 1: return HtmlContentIdInParent;
			case 2: return NativeFrameId;
			case 3: return SingleEmbedTag;
		}
		return new FrameIdType(value, name);
	}

	public static FrameIdType fromValue(int value)
	{
		// Example: 26 becomes a new instance named "unknown_0x1a"; unknown codes get a fresh
		// object on each call.
		return fromValue(value, "unknown_0x" + Integer.toString(value, 16));
	}

}
