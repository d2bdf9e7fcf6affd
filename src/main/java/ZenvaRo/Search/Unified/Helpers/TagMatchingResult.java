/*
 * A plain holder whose fields default to adding no children and naming no table cell.
 */
package ZenvaRo.Search.Unified.Helpers;

public class TagMatchingResult {
    public boolean addChildren = false;
    public TableSpecialCaseData tableSpecialCaseData = null;
}
