package ZenvaRo.SapGui.ALVExtractData;

import ZenvaRo.SapGui.Wrappers.GuiScrollbar;

/**
 * Holds page data.
 * On the last page, rows already read on the previous page are skipped and the
 * readable area is bounded by a further horizontal line.
 */
class PageContext {
	private final int currPosition;
	private final int pageSize;
	private final boolean lastPage;
	private final int numberOfSkippedRows;
	private final int lowerBoundY;

	public PageContext(GuiScrollbar vScroll, VisibleLinesExtractor linesExtractor) {
		currPosition = vScroll.getPosition();
		pageSize = vScroll.getPageSize();

		// Paging starts at 0 and steps by pageSize, so a position that is not a multiple marks the
		// end. For example, with page 20 and position 45, mod is 5: rows 45 to 59 were already
		// read from position 40, so 15 are skipped.
		int mod = currPosition % pageSize;
		lastPage = mod != 0 || currPosition + pageSize >= vScroll.getMaximum();
		numberOfSkippedRows = (mod == 0) ? 0 : pageSize - mod;

		// Integer.MAX_VALUE means there is no lower bound, so every row below the header is read.
		int lowerBound = Integer.MAX_VALUE;
		if (lastPage) {
			// try to find other horizontal lines
			VisibleLines linesCurr = linesExtractor.extractLines();
			if (linesCurr.horizontal.length > 2) {
				lowerBound = linesCurr.horizontal[2].y; // lines 0 and 1 delimit the header
			}
		}
		lowerBoundY = lowerBound;
	}
	public int getCurrentPosition() {
		return currPosition;
	}
	public int getPageSize() {
		return pageSize;
	}
	public boolean isLastPage() {
		return lastPage;
	}
	public int getNumberOfSkippedRows() {
		return numberOfSkippedRows;
	}
	public int getLowerBoundY() {
		return lowerBoundY;
	}
}
