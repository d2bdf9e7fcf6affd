/*
 * Drives a time-limited search of an accessibility tree against several matching patterns at once.
 * Subclasses set the frontier order through the three abstract methods. continueSearching
 * repeatedly takes the next parent, offers it to each pattern that is not yet completed, and asks
 * the subclass to add the parent's children if any pattern wants them. Work can be split into
 * slices: each call has its own timeout, while an overall deadline set at construction ends the
 * search for good. getResults then collects whatever each pattern has saved.
 */
package ZenvaRo.Search.Unified;

import ZenvaRo.Logger.UiPathLogger;
import ZenvaRo.Logger.UiPathLoggerManager;
import ZenvaRo.Search.SearchResult;
import ZenvaRo.Search.Unified.Factories.ISelectorMatchingBehaviorFactory;
import ZenvaRo.Search.Unified.Factories.ITagMatchingBehaviorFactory;
import ZenvaRo.Search.Unified.Helpers.AttributeAccessPolicy;
import ZenvaRo.Search.Unified.Helpers.SelectorMatchingBehavior;
import ZenvaRo.Search.Unified.Helpers.TagMatchingResult;
import ZenvaRo.Utils.Scaling.ScalingService;
import ZenvaRo.Utils.Scaling.ScalingServiceFactory;
import ZenvaRo.Utils.Scaling.ScreenData;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Base class for tree traversal algorithms
 */
public abstract class TraversalAlgorithm
{
    protected final ISelectorMatchingBehaviorFactory smbFactory;
    protected final ITagMatchingBehaviorFactory tmbFactory;

    /**
     * Holds one SelectorMatchingBehavior per partial request, filled by the subclass constructors.
     */
    protected List validationPatterns = new ArrayList();
    protected boolean stopSearch = false;
    protected ScalingService scalingService;
    protected UiPathLogger logger = UiPathLoggerManager.getLogger();
    protected long timeoutMaxLimit;

    public TraversalAlgorithm(ISelectorMatchingBehaviorFactory smbFactory, ITagMatchingBehaviorFactory tmbFactory, long timeoutMillis, ScreenData screenData)
    {
        this.smbFactory = smbFactory;
        this.tmbFactory = tmbFactory;
        this.scalingService = ScalingServiceFactory.getScalingService(screenData);

        // Absolute deadline in epoch milliseconds for the whole search.
        timeoutMaxLimit = System.currentTimeMillis() + timeoutMillis;
    }

    protected abstract boolean hasNextParentInSearch();
    protected abstract ParentInfo getNextParentInSearch();
    protected abstract void addChildrenToSearch(ParentInfo parent, Vector specialCaseData);

    public boolean isCompleted()
    {
        // The search ends when every pattern finished on the last node visited, the overall
        // deadline passed, or no parents remain.
        return stopSearch || hasTimedOut(timeoutMaxLimit) || !hasNextParentInSearch();
    }

    public FindSelectorsResult[] getResults()
    {
        List results = new ArrayList();

        for (int i = 0; i < validationPatterns.size(); i++)
        {
            ((SelectorMatchingBehavior)validationPatterns.get(i)).saveToResults(results, scalingService);
        }

        // Each pattern appends its own results, using the scaling service, so results appear in
        // pattern order.
        return (FindSelectorsResult[])results.toArray(new FindSelectorsResult[0]);
    }

    public void continueSearching( long timeout )
    {
        // This per-call limit only pauses the loop; the frontier and the patterns keep their state
        // for the next call.
        long maxLimit = System.currentTimeMillis() + timeout;
        AttributeAccessPolicy attributeAccessPolicy;

        while ( !isCompleted() && !hasTimedOut(maxLimit) )
        {
            ParentInfo parent = getNextParentInSearch();

            attributeAccessPolicy = new AttributeAccessPolicy( parent.searchResult.element );

            // Starts true and is ANDed with each unfinished pattern's completion, so it stays true
            // only if every pattern is completed after this node. With no patterns at all it stays
            // true, and the search stops after the first parent.
            stopSearch = true;

            boolean addChildren = false;

            boolean getSpecialCaseData = true;

            // we need to collect all the special data (like a table for the right child)
            // for the sub-searches from this parent
            Vector specialCaseData = new Vector();

            for (int i = 0; i < validationPatterns.size(); i++)
            {
                SelectorMatchingBehavior pattern = (SelectorMatchingBehavior)validationPatterns.get(i);

                if ( !pattern.isCompleted() )
                {
                    TagMatchingResult result = pattern.match(attributeAccessPolicy, parent.searchResult, parent.isTopLevel, parent.ancestorIds);

                    addChildren |= result.addChildren;
                    // addChildren holds if at least one pattern asks for the children

                    stopSearch &= pattern.isCompleted();
                    // stopSearch holds only if all patterns are completed

                    if (!stopSearch)
                    {
                        // addChildren is cumulative, so once one pattern asks for children, later
                        // unfinished patterns also contribute their table data, even if they did
                        // not ask.
                        if (addChildren)
                        {
                            // Example: if the first pattern wanting children supplies table data
                            // and a later one supplies none, the vector is cleared and collection
                            // stops, so the children are built without special-case data for this
                            // parent.
                            if ( result.tableSpecialCaseData == null )
                            {
                                // we do not need to get the special case data
                                // so as to correctly correlate our data we clear everything if we don't have something coherent
                                specialCaseData.clear();
                                getSpecialCaseData = false;
                            }

                            if ( getSpecialCaseData )
                            {
                                specialCaseData.add(result.tableSpecialCaseData);
                            }
                        }
                    }
                }
            }

            if (addChildren)
            {
                // Children are added even when stopSearch has just become true; the loop then ends
                // at the isCompleted check.
                addChildrenToSearch( parent, specialCaseData );
            }
        }
    }

    protected boolean hasTimedOut( long maxLimit )
    {
        // The comparison is strict, so reaching the limit exactly still counts as in time.
        return System.currentTimeMillis() > maxLimit;
    }


    /**
     * Frontier entry: the node, the ids of its ancestors from the top-level entry down to its
     * parent, and whether the constructor seeded it.
     */
    protected static class ParentInfo
    {
        ParentInfo( SearchResult searchResult, List ancestorIds, boolean isTopLevel )
        {
            this.searchResult = searchResult;
            this.ancestorIds = ancestorIds;
            this.isTopLevel = isTopLevel;
        }

        public SearchResult searchResult;
        public List ancestorIds;
        public boolean isTopLevel;

    }
}
