/*
 * Names the operating systems as shared constants for 0 to 2 and maps numbers back to them.
 */
package ZenvaRo.Generated.BrowserRequests;

import ZenvaRo.Generated.Impl.Enumeration;

public final class PlatformOs extends Enumeration
{
	private PlatformOs(int value, String name)
	{
		super(value, name);
	}

	public static final PlatformOs Windows = new PlatformOs(0, "Windows");
	public static final PlatformOs Mac = new PlatformOs(1, "Mac");
	public static final PlatformOs Linux = new PlatformOs(2, "Linux");

	public static PlatformOs fromValue(int value, String name)
	{
		switch (value)
		{
			case 0: return Windows;
			case 1: return Mac;
			case 2: return Linux;
			// Other numbers get a new instance with the given name. Through the one-argument
			// overload, 10 is named "unknown_0xa".
			default: return new PlatformOs(value, name);
		}
	}

	public static PlatformOs fromValue(int value)
	{
		return fromValue(value, "unknown_0x" + Integer.toString(value, 16));
	}
}
