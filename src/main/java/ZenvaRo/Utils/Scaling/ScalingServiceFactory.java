/*
 * Chooses the scaling service by the runtime type of the screen data; any other type, or null,
 * throws a RuntimeException.
 */
package ZenvaRo.Utils.Scaling;

public class ScalingServiceFactory {
	
	public static ScalingService getScalingService(ScreenData data) {
		if ( data instanceof WinScreenData ) {
			return new WinScalingService((WinScreenData) data);
		}else if( data instanceof MacOSScreenData )
			return new MacOSScalingService((MacOSScreenData) data);
		else 
			throw new RuntimeException("Screen data is invalid");
	}
}
