package ZenvaRo.Search.Unified.Helpers;

/**
 * The one cell of a table that the next tag asks for.
 */
public class TableSpecialCaseData {
    public final int row;
    public final int col;

    public TableSpecialCaseData(int row, int col) {
        this.row = row;
        this.col = col;
    }
}
