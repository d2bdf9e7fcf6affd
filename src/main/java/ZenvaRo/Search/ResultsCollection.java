/*
 * Collects search results up to a maximum count. With sorting on, accept keeps the list in
 * descending order of score average, so while only accept adds entries the last one is the
 * weakest; that entry is dropped when a better result pushes the list past the maximum, and isFull
 * checks it to decide whether any newcomer could still get in. With sorting off, results are
 * appended in arrival order until the maximum is reached. toArray and toProjection take array
 * snapshots of the list.
 */
package ZenvaRo.Search;

import ZenvaRo.Logger.UiPathLogger;
import ZenvaRo.Logger.UiPathLoggerManager;
import ZenvaRo.Search.Unified.ResultsCollectionProjection;
import ZenvaRo.Utils.MathUtils;

import java.util.ArrayList;
import java.util.List;

public class ResultsCollection
{
    private List _results;
    private int _maxResults;
    private boolean _useSorting;
    private UiPathLogger logger = UiPathLoggerManager.getLogger();

    public ResultsCollection( int maxResults, boolean useSorting )
    {
        _results = new ArrayList();
        _maxResults = maxResults;
        _useSorting = useSorting;
    }

    /**
     * @return true if accepted into collection
     */
    public boolean accept( SearchResult searchResult )
    {
        try
        {
            // A full collection rejects before any comparison. With sorting, full means at the
            // maximum with the weakest entry already scoring at least FUZZY_MAX, so nothing could
            // outrank it; a maximum of 0 is always full.
            if ( isFull() )
            {
                return false;
            }

            boolean accepted = false;

            // The first result, or any result when sorting is off, is appended; in the unsorted
            // case isFull has already ensured there is room.
            if ( isEmpty() || !_useSorting )
            {
                _results.add(searchResult);
                accepted = true;
            }
            else
            {
                SearchResult smallestResult = (SearchResult)_results.get(_results.size() - 1);


                // Example with max 3 and averages [0.9, 0.7, 0.5]: a new 0.6 beats the last 0.5,
                // is inserted at index 2 before the first strictly smaller score, the list grows
                // to four, and 0.5 is removed.
                if ( !MathUtils.isGreaterEqual( smallestResult.matchingScore.GetAverage(), searchResult.matchingScore.GetAverage() ) )
                {
                    // New is bigger than the smallest: insert it before the first smaller one
                    for ( int i = 0; i < _results.size(); i++ )
                    {
                        SearchResult oldResult = (SearchResult)_results.get(i);

                        // The strict comparison places a new result after existing ones with an
                        // equal score, so earlier arrivals keep precedence on ties.
                        if ( MathUtils.isGreater( searchResult.matchingScore.GetAverage(), oldResult.matchingScore.GetAverage() ) )
                        {
                            _results.add( i, searchResult );

                            if ( _results.size() > _maxResults )
                            {
                                _results.remove( _results.size() - 1 );
                            }

                            return true;
                        }
                    }
                }
                else
                {
                    // if collection is not full we still accept result
                    if ( _results.size() < _maxResults )
                    {
                        // A result no better than the weakest goes at the end, which keeps the
                        // descending order, but only while there is spare room.
                        _results.add(searchResult);
                        accepted = true;
                    }
                }
            }

            return accepted;
        }
        catch(NullPointerException e)
        {
            // A missing score summary, or a null result in the sorted path, lands here; the
            // exception is logged and the result is rejected.
            logger.exception("NPE in ResultsCollection accept", e);
        }

        return false;
    }

    public boolean acceptWithoutSorting( SearchResult searchResult )
    {
        // Ignores the sorting flag and score order entirely; only the size limit applies.
        if ( _results.size() >= _maxResults )
        {
            return false;
        }

        _results.add(searchResult);
        return true;
    }

    public List getResults()
    {
        // Returns the live list rather than a copy, so changes made by callers affect this
        // collection.
        return _results;
    }

    public boolean isFull()
    {
        if ( _results.size() >= _maxResults )
        {
            if ( !_useSorting )
            {
                return true;
            }

            if ( isEmpty() )
            {
                return true;
            }

            SearchResult smallestResult = (SearchResult)_results.get(_results.size() - 1);

            if ( MathUtils.isGreaterEqual( smallestResult.matchingScore.GetAverage(), SearchResult.FUZZY_MAX ) )
            {
                return true;
            }
        }

        return false;
    }

    public boolean isEmpty()
    {
        return _results.isEmpty();
    }

    public SearchResult[] toArray()
    {
        // Copies the entries into a new array in list order.
        SearchResult[] iterationResults = new SearchResult[getResults().size()];
        int i = 0;

        for (SearchResult searchResult : (List<SearchResult>)getResults())
        {
            iterationResults[i++] = searchResult;
        }

        return iterationResults;
    }

    public int getMaxResults()
    {
        return _maxResults;
    }

    public ResultsCollectionProjection toProjection()
    {
        return new ResultsCollectionProjection(toArray(), _maxResults, _useSorting);
    }
}
