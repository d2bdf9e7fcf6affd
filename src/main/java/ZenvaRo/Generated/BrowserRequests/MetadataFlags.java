/*
 * Defines bit flags as shared constants, one per power of two plus None, with lookup by numeric
 * value and a bit test.
 */
package ZenvaRo.Generated.BrowserRequests;

import ZenvaRo.Generated.Impl.Enumeration;

public final class MetadataFlags extends Enumeration
{
	private MetadataFlags(int value, String name)
	{
		super(value, name);
	}

	public static final MetadataFlags None = new MetadataFlags(0, "None");
	public static final MetadataFlags NeedsPositionData = new MetadataFlags(1, "NeedsPositionData");
	public static final MetadataFlags MayTriggerPageNavigation = new MetadataFlags(2, "MayTriggerPageNavigation");
	public static final MetadataFlags NeedsRedirectPermissions = new MetadataFlags(4, "NeedsRedirectPermissions");
	public static final MetadataFlags DoNotWaitForReply = new MetadataFlags(8, "DoNotWaitForReply");
	public static final MetadataFlags CheckBrowserIsResponsive = new MetadataFlags(16, "CheckBrowserIsResponsive");
	public static final MetadataFlags UseSAPSDK = new MetadataFlags(32, "UseSAPSDK");
	public static final MetadataFlags UseSAPAriba = new MetadataFlags(64, "UseSAPAriba");
	public static final MetadataFlags UseSapAutoScrollWhenTableTagIsMissing = new MetadataFlags(128, "UseSapAutoScrollWhenTableTagIsMissing");

	public static MetadataFlags fromValue(int value, String name)
	{
		switch (value)
		{
			case 0: return None;
			case 1: return NeedsPositionData;
			case 2: return MayTriggerPageNavigation;
			case 4: return NeedsRedirectPermissions;
			case 8: return DoNotWaitForReply;
			case 16: return CheckBrowserIsResponsive;
			case 32: return UseSAPSDK;
			case 64: return UseSAPAriba;
			case 128: return UseSapAutoScrollWhenTableTagIsMissing;
			// Any other value, including combinations such as 3 (NeedsPositionData plus
			// MayTriggerPageNavigation), gets a new instance rather than a shared constant.
			default: return new MetadataFlags(value, name);
		}
	}

	public static MetadataFlags fromValue(int value)
	{
		// The fallback name is the value in hex, e.g. 48 becomes "unknown_0x30" and 9 becomes
		// "unknown_0x9".
		return fromValue(value, "unknown_0x" + Integer.toString(value, 16));
	}

	public boolean hasFlag(MetadataFlags flag)
	{
		// True only when every bit of flag is set. For value 9, hasFlag(DoNotWaitForReply) gives 9
		// & 8 = 8, true, while hasFlag(MayTriggerPageNavigation) gives 9 & 2 = 0, false.
		// hasFlag(None) is always true because x & 0 equals 0.
		return ((this.getValue() & flag.getValue()) == flag.getValue());
	}
}
