package ZenvaRo.Utils.Scaling;

import ZenvaRo.JavaTextInfo;

import java.awt.Point;
import java.awt.Rectangle;

/**
 * Performs various transformations to convert screen points / rectangles / offsets coordinates
 * between the host machine space and the Java application space.
 * To convert coordinates or dimensions in application space, use methods having "AppSpace" term in the name.
 * 
 * 
 * @see ScalingServiceFactory
 */
public abstract class ScalingService{
		
	/**
	 * Translate and adjust point coordinates which are in host machine space into
	 * application space
	 * 
	 * @param point
	 *            - the point in space to be translated
	 */
	public abstract void translatePointToAppSpace( Point point );

	/**
	 * Translate and adjust the value for width or height from host machine space
	 * to java application space for a single offset
	 * 
	 * @param offset
	 *            - the width or height space to be translated
	 * @return the translated width of height value
	 */
	public abstract int translateOffsetXToAppSpace( int offset );
	/**
	 * Same contract as the X variant, for the vertical axis.
	 */
	public abstract int translateOffsetYToAppSpace( int offset );

	/**
	 * Translate and adjust and the rectangle coordinates and area in host machine
	 * space into Java application space
	 * 
	 * @param rectangle
	 *            - the rectangle in space to be translated
	 */
	public abstract void translateRectangleToAppSpace( Rectangle rectangle );


	/**
	 * Inverse of translateRectangleToAppSpace: converts a rectangle from Java application space to
	 * host space, in place.
	 */
	public abstract void translateRectangleOutsideAppSpace( Rectangle rectangle );

	/**
	 * Converts the overall rectangle and every non-null character rectangle in place. A null info,
	 * rect or charsRect array is skipped.
	 */
	public void translateOutsideAppSpace( JavaTextInfo javaTextInfo ) {
		if ( javaTextInfo == null ) {
			return;
		}
		if ( javaTextInfo.rect != null ) {
			translateRectangleOutsideAppSpace(javaTextInfo.rect );
		}
		if ( javaTextInfo.charsRect != null ) {
			for ( int i = 0; i < javaTextInfo.charsRect.length; i++ ) {
				if ( javaTextInfo.charsRect[ i ] != null ) {
					translateRectangleOutsideAppSpace(javaTextInfo.charsRect[ i ] );
				}
			}
		}
	}
}
