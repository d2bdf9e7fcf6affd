/*
 * Packages a search outcome for return: the main results collection and any ancestor collections
 * are turned into array-based projections and stored with the error. jsonHierarchy starts null and
 * is not filled by these constructors.
 */
package ZenvaRo.Search.Unified;

import ZenvaRo.Search.ResultsCollection;
import ZenvaRo.Search.Unified.Errors.ElementNotFoundError;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FindSelectorsResult
{
    public ResultsCollectionProjection resultsCollection;
    public ResultsCollectionProjection[] ancestors;
    public ElementNotFoundError searchError;
    public String jsonHierarchy = null;

    public FindSelectorsResult( ResultsCollection collection, ElementNotFoundError error )
    {
        this( collection, error, new ArrayList() );
    }

    public FindSelectorsResult( ResultsCollection collection, ElementNotFoundError error, List ancestors )
    {
        this.resultsCollection = collection.toProjection();
        this.searchError = error;

        // Ancestor projections keep the list's order; the two-argument constructor passes an empty
        // list, which gives a zero-length array.
        this.ancestors = new ResultsCollectionProjection[ancestors.size()];
        int i = 0;
        for ( Iterator itr = ancestors.iterator(); itr.hasNext(); )
        {
            ResultsCollection ancestor = (ResultsCollection)itr.next();
            this.ancestors[i++] = ancestor.toProjection();
        }
    }
}
