/*
 * Integer-coded enumeration of four matching modes; fromValue maps codes 1 to 4 to shared
 * constants and wraps any other code in a new instance instead of failing.
 */
package ZenvaRo.Generated.AttributeDefines;

import ZenvaRo.Generated.Impl.Enumeration;

public final class MatchingType extends Enumeration
{
	private MatchingType(int numericValue, String name)
	{
		super(numericValue, name);
	}

	public static MatchingType fromValue(int numericValue, String name)
	{
		switch (numericValue)
		{
			case 1:
				return Normal;
			case 2:
				return Regex;
			case 3:
				return Fuzzy;
			case 4:
				return FuzzyWords;
			// Unknown codes get a fresh object on every call, so two results for the same code are
			// distinct instances.
			default:
				return new MatchingType(numericValue, name);
		}
	}

	public static MatchingType fromValue(int numericValue)
	{
		// Builds a hex placeholder name, so code 255 becomes unknown_0xff and -1 becomes
		// unknown_0x-1.
		return fromValue(numericValue, "unknown_0x" + Integer.toString(numericValue, 16));
	}

	public static final MatchingType Normal = new MatchingType(1, "Normal");
	public static final MatchingType Regex = new MatchingType(2, "Regex");
	public static final MatchingType Fuzzy = new MatchingType(3, "Fuzzy");
	public static final MatchingType FuzzyWords = new MatchingType(4, "FuzzyWords");
}
