/*
 * Carries the macOS screen height; toString prints it as "{ screenHeight: N }".
 */
package ZenvaRo.Utils.Scaling;

public class MacOSScreenData extends ScreenData{

	public int screenHeight;
	
	public MacOSScreenData(int screenHeight) {
		this.screenHeight = screenHeight;		
	}
	
	public String toString() {
		return "{ screenHeight: " + screenHeight + " }";
	}
	
}
