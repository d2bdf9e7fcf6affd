/*
 * Reads the user area's line components and splits their bounds into vertical and horizontal
 * lines, each ordered by y, then x. TableExtractor and PageContext call extractLines whenever they
 * need the current layout, and each call reads the screen again.
 */
package ZenvaRo.SapGui.ALVExtractData;

import ZenvaRo.SapGui.Wrappers.GuiUserArea;
import ZenvaRo.SapGui.Wrappers.GuiVComponent;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class VisibleLinesExtractor {
	private final GuiUserArea userArea;
	public VisibleLinesExtractor(GuiUserArea userArea) {
		this.userArea = userArea;
	}

	public VisibleLines extractLines() {
		GuiVComponent[] lines = userArea.getLines();
		List vert = new ArrayList();
		List horiz = new ArrayList();
		for (int i=0; i<lines.length; i++) {
			Rectangle rect = lines[i].getGuiBoundsAsRectangle();
			if (isLine(rect)) {
				if (isVerticalLine(rect)) {
					vert.add(rect);
				}
				else {
					horiz.add(rect);
				}
			}
		}
		RectComparator rectComparator = new RectComparator();
		vert.sort(rectComparator);
		horiz.sort(rectComparator);

		return new VisibleLines(convertLinesListToArray(vert), convertLinesListToArray(horiz));
	}

	private static Rectangle[] convertLinesListToArray(List list) {
		return (Rectangle[]) list.toArray(new Rectangle[list.size()]);
	}

	/**
	 * A 1x1 rectangle counts as both kinds and is dropped, as is any rectangle wider than one
	 * pixel in both directions.
	 */
	private static boolean isLine(Rectangle rect) {
		return isHorizontalLine(rect) ^ isVerticalLine(rect); // exactly one of the values is true
	}
	private static boolean isVerticalLine(Rectangle rect) {
		return rect.width == 1;
	}
	private static boolean isHorizontalLine(Rectangle rect) {
		return rect.height == 1;
	}

	/**
	 * Orders by top y, then by left x. Vertical lines with the same top come out left to right,
	 * the order in which ColumnBoundaries pairs them.
	 */
	private static class RectComparator implements Comparator {
		public int compare(Object o1, Object o2) {
			Rectangle r1 = (Rectangle) o1;
			Rectangle r2 = (Rectangle) o2;
			int yCompare = r1.y - r2.y;
			if (yCompare != 0) {
				return yCompare;
			}
			return r1.x - r2.x;
		}
	}
}
