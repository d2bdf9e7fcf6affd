/*
 * Array-based snapshot of a results collection, together with its maximum size and sorting flag,
 * stored exactly as passed in.
 */
package ZenvaRo.Search.Unified;

import ZenvaRo.Search.SearchResult;

public class ResultsCollectionProjection
{
    public SearchResult[] searchResults;
    public int maxResults;
    public boolean useSorting;

    public ResultsCollectionProjection(SearchResult[] searchResults, int maxResults, boolean useSorting)
    {
        this.searchResults = searchResults;
        this.maxResults = maxResults;
        this.useSorting = useSorting;
    }
}
