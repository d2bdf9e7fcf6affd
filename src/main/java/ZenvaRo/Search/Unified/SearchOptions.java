package ZenvaRo.Search.Unified;

/**
 * This class groups together all the input data for searching selectors that is controlled by the application
 * mode and configuration the search/find request is issued.
 */
public class SearchOptions
{
    public int maxResults;
    public int searchType;
    public int scope;
    public double minSelectorScore;
    public boolean requestedLocation;
    public boolean requestedAncestors;
    public boolean requestedAncestorsForError;
    public boolean searchInvisibleChildren;
    public boolean useSorting;

    /**
     * Fixed upper bound for maxResults; the constructor does not enforce it.
     */
    public static int getMaxResultsLimit()
    {
        return 50000000;
    }

    /**
     * Values are stored as given; no range checks are made here.
     */
    public SearchOptions(int maxResults, int searchType, int scope, double minSelectorScore, boolean requestedLocation, boolean requestedAncestors, boolean requestedAncestorsForError, boolean searchInvisibleChildren, boolean useSorting)
    {
        this.maxResults = maxResults;
        this.searchType = searchType;
        this.scope = scope;
        this.minSelectorScore = minSelectorScore;
        this.requestedLocation = requestedLocation;
        this.requestedAncestors = requestedAncestors;
        this.requestedAncestorsForError = requestedAncestorsForError;
        this.searchInvisibleChildren = searchInvisibleChildren;
        this.useSorting = useSorting;
    }
}
