/*
 * Fills the ScalingService contract on macOS with an identity mapping: offsets are returned as
 * given, and points and rectangles are left untouched, so host and application coordinates are
 * treated as equal.
 */
package ZenvaRo.Utils.Scaling;

import ZenvaRo.Logger.UiPathLogger;
import ZenvaRo.Logger.UiPathLoggerManager;

import java.awt.Point;
import java.awt.Rectangle;

/**
 * Scaling service used on the macOS platform. Points, rectangles and offsets are left unchanged.
 * 
 * 
 * @see ScalingServiceFactory
 */
public class MacOSScalingService extends ScalingService{
	
	private static UiPathLogger logger = UiPathLoggerManager.getLogger();
	
	private int screenHeight = 0;
	
	/**
	 * A null screenData leaves screenHeight at 0, which makes translatePointToAppSpace return at
	 * once.
	 */
	public MacOSScalingService(MacOSScreenData screenData) {
		if ( screenData != null)
			this.screenHeight = screenData.screenHeight;
	}
	
	@Override
	public void translatePointToAppSpace( Point point ) {
		if ( point == null || screenHeight == 0 ) {
			return;
		}
	}

	@Override
	public int translateOffsetXToAppSpace( int offsetX ) {
		return offsetX;
	}

	@Override
	public int translateOffsetYToAppSpace( int offsetY ) {
		return offsetY;
	}

	@Override
	public void translateRectangleToAppSpace( Rectangle rectangle ) {
	}
	
	@Override
	public void translateRectangleOutsideAppSpace( Rectangle rectangle ) {
	}


}
