/*
 * Holds the vertical and horizontal line rectangles, each array sorted by y, then x.
 */
package ZenvaRo.SapGui.ALVExtractData;

import java.awt.Rectangle;

class VisibleLines {
	public final Rectangle[] vertical;
	public final Rectangle[] horizontal;
	public VisibleLines(Rectangle[] vertical, Rectangle[] horizontal) {
		this.vertical = vertical;
		this.horizontal = horizontal;
	}
}
