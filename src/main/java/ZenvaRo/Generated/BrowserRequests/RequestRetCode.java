/*
 * Maps numeric return codes to named enumeration objects, sharing one object for each known code.
 */
package ZenvaRo.Generated.BrowserRequests;

import ZenvaRo.Generated.Impl.Enumeration;

public final class RequestRetCode extends Enumeration {

	public static final RequestRetCode Fail = new RequestRetCode(0, "Fail");
	public static final RequestRetCode Success = new RequestRetCode(1, "Success");

	private RequestRetCode(int value, String name) { super(value, name); }

	public static RequestRetCode fromValue(int value, String name) {
		switch(value) {
			case 0:
				return Fail;
			case 1:
				return Success;
		}
		// Each call with an unmatched value builds a new object, so two lookups of the same
		// unknown code are distinct instances.
		return new RequestRetCode(value, name);
	}

	/**
	 * For example, value 26 gets the name unknown_0x1a.
	 */
	public static RequestRetCode fromValue(int value) { return fromValue(value, "unknown_0x" + Integer.toString(value, 16)); }
}
