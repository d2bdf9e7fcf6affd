/*
 * Converts Windows host-screen coordinates and sizes into Java application space by dividing by
 * the screen ratio times a per-axis JVM UI scale factor, and converts back by multiplying. The
 * constructor settles the ratio first and derives DPI, scale factor and resolution percentage from
 * it. Only then does it compute the JVM factor from the sun.java2d system properties, because
 * parsing those properties divides by the derived values. Sizes are always scaled around zero.
 * Coordinates are scaled around the screen's left/top origin on Java 17 or later and around zero
 * on earlier versions.
 */
package ZenvaRo.Utils.Scaling;

import ZenvaRo.Logger.UiPathLogger;
import ZenvaRo.Logger.UiPathLoggerManager;
import ZenvaRo.UiPathBridgeImpl;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;

public class WinScalingService extends ScalingService {

	/**
	 * JVM system properties read by computeScalingFactor; the per-axis Windows pair overrides the
	 * common uiScale value.
	 */
	private static final String SUN_JAVA2D_UI_SCALE_ENABLED = "sun.java2d.uiScale.enabled";
	private static final String SUN_JAVA2D_UI_SCALE = "sun.java2d.uiScale";
	private static final String SUN_JAVA2D_WIN_UI_SCALE_X = "sun.java2d.win.uiScaleX";
	private static final String SUN_JAVA2D_WIN_UI_SCALE_Y = "sun.java2d.win.uiScaleY";

    private static UiPathLogger logger = UiPathLoggerManager.getLogger();

	// nominal scale factor, DPI and resolution percentage of an unscaled screen
	private static final double NORMAL_SCALE_FACTOR = 1.0;
	private static final double NORMAL_DPI = 96.0;
	private static final double NORMAL_SCREEN_RESOLUTION = 100.0;

	private double screenDPI;
	private double screenScaleFactor;
	private double screenResolution;

	private ScalingFactor scalingFactor;

	/**
	 * Every constructor path sets this to a non-null value, and it supplies the ratio and origin
	 * to every conversion.
	 */
	private WinScreenData screenData;

	public WinScalingService(WinScreenData screenData) {
		
		// Before Java 9 the passed data is ignored. The ratio is 1.0, the origin is (0,0) and the
		// factor computed below is 1.0, so conversions change nothing beyond int truncation.
		if ( UiPathBridgeImpl.theAccessBridge.getJreVersionService().isRunningOnJre9() ) {

			if ( screenData == null ) {
				this.screenData = new WinScreenData(tryGetDefaultScreenRatio(), 0, 0);
			} else {
				this.screenData = screenData;
			}
		} else {
			this.screenData = new WinScreenData(1.0f, 0, 0);
		}

		// These must be set before computeScalingFactor, which divides by them; for example, ratio
		// 1.5 gives 144 DPI, scale factor 1.5 and resolution 150.
		screenDPI = NORMAL_DPI * this.screenData.ratio;
		screenScaleFactor = NORMAL_SCALE_FACTOR * this.screenData.ratio;
		screenResolution = NORMAL_SCREEN_RESOLUTION * this.screenData.ratio;
		scalingFactor = computeScalingFactor();
	}

	private float tryGetDefaultScreenRatio() {
		float ratio = 1.0f;
		try {
			// Toolkit DPI divided by 96, so 120 DPI gives 1.25; on an exception the ratio stays
			// 1.0.
			ratio = (float) (Toolkit.getDefaultToolkit().getScreenResolution() / NORMAL_DPI);
		} catch (Exception ex) {
			logger.exception("Exception when getting default screen ratio", ex);
		}
		return ratio;
	}
	
	private ScalingFactor computeScalingFactor() {

		if ( UiPathBridgeImpl.theAccessBridge.getJreVersionService().isRunningOnJre9() ) {

			String isScalingEnabled = System.getProperty(SUN_JAVA2D_UI_SCALE_ENABLED);
			// A missing property counts as enabled; any set value other than "true" turns the JVM
			// factor off for both axes.
			if ( isScalingEnabled != null && !isScalingEnabled.equals("true") ) {
				return new ScalingFactor( 1.0 , 1.0 );
			}

			double uiScale = parseScalingFactorString(System.getProperty(SUN_JAVA2D_UI_SCALE));

			String uiScaleX = System.getProperty(SUN_JAVA2D_WIN_UI_SCALE_X);
			String uiScaleY = System.getProperty(SUN_JAVA2D_WIN_UI_SCALE_Y);

			// per-axis values take precedence over the common uiScale value
			if (uiScaleX != null && uiScaleX.length() > 0 && uiScaleY != null && uiScaleY.length() > 0) {
				double x = parseScalingFactorString(uiScaleX);
				double y = parseScalingFactorString(uiScaleY);
				return new ScalingFactor(x, y);
			}

			return new ScalingFactor(uiScale, uiScale);

		} else {
			return new ScalingFactor(1.0, 1.0);
		}
	}

	/**
	 * 
	 * sun.java2d.uiScale values accepts "1.0", "1.5", "2.0", or "150%" or "144dpi"
	 */

	private double parseScalingFactorString(String scalingFactorStr) {

		// Each form is divided by the screen's own value in the same unit, which gives the JVM
		// scale relative to the screen ratio. On a ratio-1.5 screen, "150%" gives 1.0, "144dpi"
		// gives 1.0 and "3.0" gives 2.0. Text that does not parse is logged and gives 1.0.
		if (scalingFactorStr == null || scalingFactorStr.length() == 0) {
			return 1.0;
		}

		if (scalingFactorStr.endsWith("%")) {

			scalingFactorStr = scalingFactorStr.substring(0, scalingFactorStr.length() - 1);
			try {
				Double value = Double.valueOf(scalingFactorStr);
				if (value == null) {
					return 1.0;
				}

				return value / screenResolution;

			} catch (NumberFormatException ex) {
				logger.exception("Param sun.java2d.uiScale is misconfigured", ex);
				return 1.0;
			}

		} else if (scalingFactorStr.endsWith("dpi")) {

			scalingFactorStr = scalingFactorStr.substring(0, scalingFactorStr.length() - 3);
			try {
				Double value = Double.valueOf(scalingFactorStr);
				if (value == null) {
					return 1.0;
				}

				return value / screenDPI;

			} catch (NumberFormatException ex) {
				logger.exception("Param sun.java2d.uiScale is misconfigured", ex);
				return 1.0;
			}

		} else {

			try {
				Double value = Double.valueOf(scalingFactorStr);
				if (value == null) {
					return 1.0;
				}

				return value / screenScaleFactor;

			} catch (NumberFormatException ex) {
				logger.exception("Param sun.java2d.uiScale is misconfigured", ex);
				return 1.0;
			}
		}
	}

	@Override
	public void translatePointToAppSpace(Point point) {
		if (point == null || screenData == null) {
			return;
		}
		point.x = convertXCoordinateToAppSpace(point.x);
		point.y = convertYCoordinateToAppSpace(point.y);
	}

	@Override
	public int translateOffsetXToAppSpace(int offsetX) {
		return convertXDistanceToAppSpace(offsetX);
	}

	@Override
	public int translateOffsetYToAppSpace(int offsetY) {
		return convertYDistanceToAppSpace(offsetY);
	}

	@Override
	public void translateRectangleToAppSpace(Rectangle rectangle) {
		if (rectangle == null || screenData == null) {
			return;
		}
		// Position goes through the coordinate conversion, which uses the origin on Java 17+,
		// while width and height use the distance conversion, which ignores the origin.
		rectangle.x = convertXCoordinateToAppSpace(rectangle.x);
		rectangle.y = convertYCoordinateToAppSpace(rectangle.y);
		rectangle.width = convertXDistanceToAppSpace(rectangle.width);
		rectangle.height = convertYDistanceToAppSpace(rectangle.height);
	}

	@Override
	public void translateRectangleOutsideAppSpace(Rectangle rectangle) {
		if (rectangle == null || screenData == null) {
			return;
		}
		// Logs the rectangle at info level both before and after conversion on every call.
		logger.info("rectangle before: " + rectangle.toString());
		rectangle.x = convertXCoordinateFromAppSpace(rectangle.x);
		rectangle.y = convertYCoordinateFromAppSpace(rectangle.y);
		rectangle.width = convertXDistanceFromAppSpace(rectangle.width);
		rectangle.height = convertYDistanceFromAppSpace(rectangle.height);
		logger.info("rectangle after: " + rectangle.toString());
	}
	
	/**
	 * The result is truncated toward zero: width 300 with ratio 1.5 and factor 1.0 gives 200.
	 */
	private int convertXDistanceToAppSpace(int width) {
		return ((int) (width / (screenData.ratio * scalingFactor.scalingFactorX)));
	}

	private int convertYDistanceToAppSpace(int height) {
		return ((int) (height / (screenData.ratio * scalingFactor.scalingFactorY)));
	}

	/**
	 * Inverse of the distance conversion, but truncation on both sides can lose a pixel: 200
	 * becomes 133, and 133 converts back to 199.
	 */
	private int convertXDistanceFromAppSpace(int width) {
		return ((int) ((double) width * screenData.ratio * scalingFactor.scalingFactorX));
	}

	private int convertYDistanceFromAppSpace(int height) {
		return ((int) ((double) height * screenData.ratio * scalingFactor.scalingFactorY));
	}

	private int convertXCoordinateToAppSpace(int xCoordinate) {

		// With left 1920, ratio 1.5, factor 1.0 and x 2500, Java 17+ gives 580 / 1.5 + 1920 =
		// 2306, and earlier versions give 2500 / 1.5 = 1666.
		if ( UiPathBridgeImpl.theAccessBridge.getJreVersionService().isRunningOnJre17() ) {
			return ((int) ((xCoordinate - screenData.left) / (screenData.ratio
					* scalingFactor.scalingFactorX) + screenData.left));
		} else {
			return ((int) (xCoordinate / (screenData.ratio * scalingFactor.scalingFactorX)));
		}
	}

	private int convertXCoordinateFromAppSpace(int xCoordinate) {
		// Mirrors convertXCoordinateToAppSpace and handles the origin the same way for each Java
		// version.
		if ( UiPathBridgeImpl.theAccessBridge.getJreVersionService().isRunningOnJre17() ) {

			return ((int) ((xCoordinate - screenData.left) * (screenData.ratio
					* scalingFactor.scalingFactorX) + screenData.left));
		} else {
			return ((int) (xCoordinate * (screenData.ratio * scalingFactor.scalingFactorX)));
		}
	}

	/**
	 * Same as the X conversion, but uses top and the Y factor.
	 */
	private int convertYCoordinateToAppSpace(int yCoordinate) {
		if ( UiPathBridgeImpl.theAccessBridge.getJreVersionService().isRunningOnJre17() ) {

			return ((int) ((yCoordinate - screenData.top) / (screenData.ratio * scalingFactor.scalingFactorY)
					+ screenData.top));
		} else {
			return ((int) (yCoordinate / (screenData.ratio * scalingFactor.scalingFactorY)));
		}
	}

	private int convertYCoordinateFromAppSpace(int yCoordinate) {

		if ( UiPathBridgeImpl.theAccessBridge.getJreVersionService().isRunningOnJre17() ) {
			return ((int) ((yCoordinate - screenData.top) * (screenData.ratio * scalingFactor.scalingFactorY)
					+ screenData.top));
		} else {
			return ((int) (yCoordinate * (screenData.ratio * scalingFactor.scalingFactorY)));
		}
	}

	/**
	 * Per-axis JVM UI scale; the enclosing class reads its private fields directly.
	 */
	protected class ScalingFactor {

		private double scalingFactorX;
		private double scalingFactorY;

		public ScalingFactor(double x, double y) {
			scalingFactorX = x;
			scalingFactorY = y;
		}
	}
	
}
