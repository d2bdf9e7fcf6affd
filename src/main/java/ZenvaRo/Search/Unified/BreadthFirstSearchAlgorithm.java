/*
 * Breadth-first traversal over an accessibility tree. A FIFO queue of ParentInfo entries feeds
 * TraversalAlgorithm.continueSearching, which takes nodes from the front and calls
 * addChildrenToSearch to append their children at the back, so nodes are visited level by level.
 * The constructor creates one matching behavior per partial request and seeds the queue with
 * either the root, or, when isNodeRoot is set, the root's children as top-level entries.
 */
package ZenvaRo.Search.Unified;

import ZenvaRo.Search.SearchResult;
import ZenvaRo.Search.Unified.Factories.ISelectorMatchingBehaviorFactory;
import ZenvaRo.Search.Unified.Factories.ITagMatchingBehaviorFactory;
import ZenvaRo.Search.Unified.Helpers.ChildIterationPolicy;
import ZenvaRo.Utils.Scaling.ScreenData;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

import javax.accessibility.AccessibleContext;

/**
 * Traversal algorithm implementation based on BFS
 */
public class BreadthFirstSearchAlgorithm extends TraversalAlgorithm
{
    private final boolean isForMonitoring;
    private final LinkedList parentQueue = new LinkedList();

    public BreadthFirstSearchAlgorithm(ISelectorMatchingBehaviorFactory smbFactory, ITagMatchingBehaviorFactory tmbFactory, AccessibleContext root, boolean isNodeRoot, boolean isForMonitoring, PartialSearchRequest[] searchRequests, long timeoutMillis, ScreenData screenData)
    {
        super(smbFactory, tmbFactory, timeoutMillis, screenData);
        
        this.isForMonitoring = isForMonitoring;

        for (int i = 0; i < searchRequests.length; i++)
        {
            // Patterns are kept in request order, which is also the order getResults saves them
            // in.
            validationPatterns.add( smbFactory.create(tmbFactory, searchRequests[i]) );
        }

        // The default SearchResult constructor gives the root a fresh id and a full score.
        SearchResult item = new SearchResult();
        item.element = root;

        try
        {
            // With isNodeRoot the root itself is never matched; only its children enter the queue.
            if ( isNodeRoot )
            {
                // get children of parent
                Vector children = ( new ChildIterationPolicy( item, /*specialCaseData*/null, isForMonitoring )  ).getChildren();

                for ( int i = 0; i < children.size(); i++ )
                {
                    parentQueue.addLast( new ParentInfo( (SearchResult)children.get(i), new ArrayList(), true ) );
                }
            }
            else
            {
                // add parent
                parentQueue.addLast( new ParentInfo( item, new ArrayList(), true ) );
            }
        }
        catch (Throwable ex)
        {
            logger.exception("BreadthFirstSearchAlgorithm cstr exception ", ex);
        }

        // Failures while seeding are only logged, so an empty queue makes isCompleted true at once
        // and the search finds nothing.
        if ( parentQueue.isEmpty() )
        {
            logger.warning("BreadthFirstSearchAlgorithm cstr parent queue is empty");
        }

        // The overall deadline counts from the base constructor, so a slow child lookup here can
        // use it up before searching starts.
        if ( hasTimedOut(timeoutMaxLimit) )
        {
            logger.warning("BreadthFirstSearchAlgorithm cstr timed out");
        }
    }

    protected boolean hasNextParentInSearch()
    {
        return !parentQueue.isEmpty();
    }

    protected ParentInfo getNextParentInSearch()
    {
        // Called only after hasNextParentInSearch; removeFirst on an empty list would throw
        // NoSuchElementException.
        return ((ParentInfo)parentQueue.removeFirst());
    }

    // we do left -> right iteration in our children collection
    protected void addChildrenToSearch(ParentInfo parentInfo, Vector specialCaseData)
    {
        Vector children = new ChildIterationPolicy(parentInfo.searchResult, specialCaseData, isForMonitoring).getChildren();

        for ( int i = 0; i < children.size(); i++ )
        {
            // create ancestor list
            List ancestorIds = new ArrayList(parentInfo.ancestorIds);
            // Each child's ancestor list copies the parent's list and appends the parent's id. For
            // example, top-level A with id 7 gives its children [7] and their children [7,
            // childId]; top-level entries start empty.
            ancestorIds.add(new Long(parentInfo.searchResult.id));

            parentQueue.addLast(new ParentInfo((SearchResult)children.get(i), ancestorIds ,false));
        }
    }
}
