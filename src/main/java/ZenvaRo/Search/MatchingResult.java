package ZenvaRo.Search;

/**
 * Outcome of comparing one element with one tag: whether it matched, and one score per compared
 * attribute.
 */
public class MatchingResult
{
    public boolean success = true;
    public DoubleSummaryStatistics matchingScore = new DoubleSummaryStatistics();
}
