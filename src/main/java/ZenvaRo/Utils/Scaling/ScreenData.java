/*
 * Common base for platform screen data; each subclass must define its own toString.
 */
package ZenvaRo.Utils.Scaling;

public abstract class ScreenData {
	
	public abstract String toString();

}
