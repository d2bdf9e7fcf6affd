package ZenvaRo;

import java.awt.Rectangle;

/**
 * Bounds of a text and of each of its characters.
 */
public class JavaTextInfo {
	public Rectangle rect;
	public Rectangle[] charsRect;
}
