/*
 * Plain holder pairing an array of search results with the tree's JSON form; the no-argument
 * constructor leaves both null.
 */
package ZenvaRo.Search.Unified;

import ZenvaRo.Search.SearchResult;

public class NodeTreeInfo
{
    public SearchResult[] searchResults = null;

    // the tree in its JSON format
    public String jsonResult = null;

    public NodeTreeInfo()
    {
    }

    public NodeTreeInfo( SearchResult[] searchResults, String jsonResult)
    {
        this.searchResults = searchResults;
        this.jsonResult = jsonResult;
    }
}
