/*
 * Depth-first traversal over an accessibility tree. A stack of ParentInfo entries feeds
 * TraversalAlgorithm.continueSearching, which pops the newest entry and calls addChildrenToSearch
 * to push its children, so one branch is followed to its end before its siblings. The constructor
 * creates one matching behavior per partial request and seeds the stack with either the root, or,
 * when isNodeRoot is set, the root's children as top-level entries.
 */
package ZenvaRo.Search.Unified;

import ZenvaRo.Search.SearchResult;
import ZenvaRo.Search.Unified.Factories.ISelectorMatchingBehaviorFactory;
import ZenvaRo.Search.Unified.Factories.ITagMatchingBehaviorFactory;
import ZenvaRo.Search.Unified.Helpers.ChildIterationPolicy;
import ZenvaRo.Utils.Scaling.ScreenData;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;
import java.util.Vector;

import javax.accessibility.AccessibleContext;

/**
 * Traversal algorithm implementation based on DFS
 */
public class DepthFirstSearchAlgorithm extends TraversalAlgorithm
{
    private final boolean isForMonitoring;
    private final Stack parentStack = new Stack();

    public DepthFirstSearchAlgorithm(ISelectorMatchingBehaviorFactory smbFactory, ITagMatchingBehaviorFactory tmbFactory, AccessibleContext root, boolean isNodeRoot, boolean isForMonitoring, PartialSearchRequest[] searchRequests, long timeoutMillis, ScreenData screenData)
    {
        super(smbFactory, tmbFactory, timeoutMillis, screenData);
        
        this.isForMonitoring = isForMonitoring;

        for (int i = 0; i < searchRequests.length; i++)
        {
            // Patterns are kept in request order, which is also the order getResults saves them
            // in.
            validationPatterns.add(smbFactory.create(tmbFactory, searchRequests[i]));
        }

        // The default SearchResult constructor gives the root a fresh id and a full score.
        SearchResult item = new SearchResult();
        item.element = root;

        try
        {
            if ( isNodeRoot )
            {
                // get children of parent
                Vector children = ( new ChildIterationPolicy( item, /*specialCaseData*/null, isForMonitoring )  ).getChildren();

                // add children to parent stack
                for ( int i = 0; i < children.size(); i++ )
                {
                    // Children are pushed in index order, so the last child is popped and visited
                    // first.
                    parentStack.push( new ParentInfo( (SearchResult)children.get(i), new ArrayList(), true ) );
                }
            }
            else
            {
                // add parent as top level parent
                parentStack.push( new ParentInfo( item, new ArrayList(), true ) );
            }
        }
        catch (Throwable ex)
        {
            logger.exception("DepthFirstSearchAlgorithm cstr exception ", ex);
        }

        // Failures while seeding are only logged, so an empty stack makes isCompleted true at once
        // and the search finds nothing.
        if ( parentStack.empty() )
        {
            logger.warning("DepthFirstSearchAlgorithm cstr parent stack is empty");
        }

        // The overall deadline counts from the base constructor, so a slow child lookup here can
        // use it up before searching starts.
        if ( hasTimedOut(timeoutMaxLimit) )
        {
            logger.warning("DepthFirstSearchAlgorithm cstr timed out");
        }
    }

    protected boolean hasNextParentInSearch()
    {
        return !parentStack.isEmpty();
    }

    protected ParentInfo getNextParentInSearch()
    {
        // Called only after hasNextParentInSearch; pop on an empty Stack would throw
        // EmptyStackException.
        return ((ParentInfo)parentStack.pop());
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

            // Pushing in index order means the child at the highest index is explored first.
            parentStack.push( new ParentInfo( (SearchResult)children.get(i), ancestorIds, false ) );
        }
    }
}
