/*
 * Defines five forwarding directions as shared constants with the codes 0 through 4, and maps an
 * integer code back to one of them, or to a new named instance when the code is unknown.
 */
package ZenvaRo.Generated.BrowserRequests;

import ZenvaRo.Generated.Impl.Enumeration;

public final class CrossFrameForwardType extends Enumeration
{
    public static final CrossFrameForwardType ToParentFrame = new CrossFrameForwardType(0, "ToParentFrame");
    public static final CrossFrameForwardType ToChildFrame = new CrossFrameForwardType(1, "ToChildFrame");
    public static final CrossFrameForwardType ToSameFrame = new CrossFrameForwardType(2, "ToSameFrame");
    public static final CrossFrameForwardType SameFrameFallback = new CrossFrameForwardType(3, "SameFrameFallback");
    public static final CrossFrameForwardType ToTargetFrame = new CrossFrameForwardType(4, "ToTargetFrame");

    private CrossFrameForwardType (int value, String name)
    {
        super(value, name);
    }

    public static CrossFrameForwardType fromValue (int value, String name)
    {
        // Codes 0 to 4 return the shared constant and ignore name. Any other code builds a new
        // instance, so each call for an unknown code gives a distinct object that == never
        // matches.
        switch (value)
        {
            case 0:
                return ToParentFrame;
            case 1:
                return ToChildFrame;
            case 2:
                return ToSameFrame;
            case 3:
                return SameFrameFallback;
            case 4:
                return ToTargetFrame;
            default:
                return new CrossFrameForwardType(value, name);
        }
    }

    public static CrossFrameForwardType fromValue (int value)
    {
        // Builds the fallback name from the code in hexadecimal: fromValue(26) is named
        // unknown_0x1a, and fromValue(-1) is named unknown_0x-1.
        return fromValue(value, "unknown_0x" + Integer.toString(value, 16));
    }
}
