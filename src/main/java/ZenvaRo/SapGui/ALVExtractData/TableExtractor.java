/*
 * Reads a list drawn as labels and lines into a header and rows of strings, which getXmlResult
 * renders as XML. The constructor takes the header band and column ranges from the first lines it
 * sees, scrolls to the top and extracts everything at once. Each page then builds a PageContext
 * and feeds its labels row by row into RowBuilder. After the last page, the original scroll
 * position is set again.
 */
package ZenvaRo.SapGui.ALVExtractData;

import ZenvaRo.SapGui.ALVExtractData.Exceptions.NotATable;
import ZenvaRo.SapGui.Wrappers.Exceptions.BusyWaitTimeoutException;
import ZenvaRo.SapGui.Wrappers.GuiScrollbar;
import ZenvaRo.SapGui.Wrappers.GuiSession;
import ZenvaRo.SapGui.Wrappers.GuiUserArea;
import ZenvaRo.SapGui.Wrappers.GuiVComponent;
import ZenvaRo.Utils.ExtractDataUtils;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

public class TableExtractor {
	private final boolean bGetColNames;
	private final int maxResults;
	private final VisibleLinesExtractor linesExtractor;
	private final int startHeaderX;
	private final int startHeaderY;
	private final int startContentY;
	private final ColumnBoundaries columnBoundaries;
	private final int initialVerticalScroll;
	private final Table result = new Table();

	public TableExtractor(GuiUserArea userArea, boolean bGetColNames, int maxResults) throws NotATable, BusyWaitTimeoutException {
		this.bGetColNames = bGetColNames;
		this.maxResults = maxResults;
		this.linesExtractor = new VisibleLinesExtractor(userArea);

		VisibleLines visibleLines = linesExtractor.extractLines();
		if (visibleLines.horizontal.length < 2) {
			throw new NotATable("Table needs to have at least 2 visible horizontal lines (header detection)");
		}
		if (visibleLines.vertical.length < 2) {
			throw new NotATable("Table needs to have at least 2 visible vertical lines (for column detection)");
		}
		this.startHeaderX = visibleLines.horizontal[0].x;
		this.startHeaderY = visibleLines.horizontal[0].y;
		this.startContentY = visibleLines.horizontal[1].y;

		this.columnBoundaries = new ColumnBoundaries(visibleLines);

		// Starting at position 0 makes the page loop begin with the first row; the saved position
		// is set again at the end of extractData.
		GuiScrollbar vScroll = userArea.getVerticalScrollbar();
		initialVerticalScroll = vScroll.getPosition();
		vScroll.setPosition(0);
		extractData(userArea);
	}

	public String getXmlResult() {
		String[][] rows = (String[][]) result.rows.toArray(new String[result.rows.size()][]);
		return ExtractDataUtils.generateXml(result.header, rows);
	}

	/**
	 * The header comes only from the first page's labels. The loop stops once maxResults rows are
	 * held or PageContext reports the last page. Otherwise it scrolls one page on and waits for
	 * the session to unlock before the next read, so the labels reflect the new position.
	 */
	private void extractData(GuiUserArea userArea) throws BusyWaitTimeoutException {
		boolean fFirst = true;
		GuiSession guiSession = userArea.getGuiSession();
		GuiScrollbar vScroll = userArea.getVerticalScrollbar();
		guiSession.waitForUnlock();
		while (true) {
			PageContext pageContext = new PageContext(vScroll, linesExtractor);
			GuiVComponent[] labels = userArea.getLabels();
			if (fFirst) {
				extractHeader(labels);
				fFirst = false;
			}
			extractCurrentPage(labels, pageContext);

			if (result.rows.size() >= maxResults || pageContext.isLastPage()) {
				break;
			}
			vScroll.setPosition(pageContext.getCurrentPosition() + pageContext.getPageSize());
			guiSession.waitForUnlock();
		}
		vScroll.setPosition(initialVerticalScroll);
	}

	/**
	 * Header labels lie strictly between the top two horizontal lines; the break at startContentY
	 * relies on labels arriving in ascending y. A column with blank header text gets a default
	 * name by its index.
	 */
	private void extractHeader(GuiVComponent[] labels) {
		if (!bGetColNames) {
			result.header = ExtractDataUtils.getDefaultColumnNames(columnBoundaries.getColumnsCount());
			return;
		}

		RowBuilder rowBuilder = new RowBuilder(columnBoundaries);
		for (int c=0; c < labels.length; c++) {
			GuiVComponent cell = labels[c];
			Rectangle bounds = cell.getGuiBoundsAsRectangle();
			if (bounds.y <= startHeaderY) {
				continue;
			}
			if (bounds.x <= startHeaderX) {
				continue;
			}

			if (bounds.y >= startContentY) {
				break;
			}
			rowBuilder.add(bounds.x, cell);
		}
		result.header = rowBuilder.getRow();
		for (int h=0; h<result.header.length; h++) {
			String hh = result.header[h];
			if (hh.trim().length() == 0) {
				result.header[h] = ExtractDataUtils.getDefaultColumnName(h);
			}
		}
	}

	/**
	 * A change of y starts a new row and flushes the previous one, so labels must come ordered by
	 * y, then x, and the final row is flushed after the loop. On the last page the first skipped
	 * rows are dropped: position 33 with page size 20 gives 20 - 13 = 7, the rows 33 to 39 already
	 * read from the page at 20.
	 */
	private void extractCurrentPage(GuiVComponent[] labels, PageContext pageContext) {
		RowBuilder rowBuilder = null;
		int numberOfSkippedRows = pageContext.getNumberOfSkippedRows();
		int lastBoundsY = -1;
		for (int c=0; c < labels.length; c++) {
			GuiVComponent cell = labels[c];
			Rectangle bounds = cell.getGuiBoundsAsRectangle();
			if (bounds.y <= startContentY) {
				continue;
			}
			if (bounds.x <= startHeaderX) {
				continue;
			}

			// lowerBoundY is Integer.MAX_VALUE unless this is the last page and a third horizontal
			// line exists.
			if (bounds.y >= pageContext.getLowerBoundY()) {
				break;
			}

			if (bounds.y != lastBoundsY) {
				lastBoundsY = bounds.y;

				// new row!
				if (rowBuilder != null) {
					// put the row
					if (numberOfSkippedRows > 0) {
						numberOfSkippedRows--;
					}
					else {
						result.rows.add(rowBuilder.getRow());
						if (result.rows.size() >= maxResults) {
							return;
						}
					}
				}
				rowBuilder = new RowBuilder(columnBoundaries);
			}
			rowBuilder.add(bounds.x, cell);
		}
		if (rowBuilder != null) {
			if (numberOfSkippedRows == 0) {
				result.rows.add(rowBuilder.getRow());
			}
		}
	}

	private static class Table {
		private String[] header = null;
		private List rows = new ArrayList(); // of String[]
	}
}
