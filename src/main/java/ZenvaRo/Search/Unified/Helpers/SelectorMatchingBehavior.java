/*
 * Runs a selector made of several tags over a walk of accessible elements. The constructor builds
 * one TagMatchingBehavior per attribute container, in selector order. The caller then calls match
 * for each visited element, passing the ids of that element's ancestors. For each tag that is not
 * yet full, match scores the element and links a hit to the best result of the previous tag among
 * those ancestors. It stores the hit so the next tag starts looking inside it, and the returned
 * TagMatchingResult says whether to push the element's children. After the walk, saveToResults
 * packs the last tag's results and the ancestor collections into one FindSelectorsResult.
 */
package ZenvaRo.Search.Unified.Helpers;

import ZenvaRo.AccessibleUtils.AccessibleComponentUtils;
import ZenvaRo.AccessibleUtils.AccessibleContextUtils;
import ZenvaRo.CustomAccessible.CustomAccessible;
import ZenvaRo.Logger.UiPathLogger;
import ZenvaRo.Logger.UiPathLoggerManager;
import ZenvaRo.Search.AttributeValue.AttributesContainer;
import ZenvaRo.Search.MatchingResult;
import ZenvaRo.Search.ResultsCollection;
import ZenvaRo.Search.SearchResult;
import ZenvaRo.Search.Unified.Constants.FindScope;
import ZenvaRo.Search.Unified.Constants.ResultIdGenerator;
import ZenvaRo.Search.Unified.Constants.SearchType;
import ZenvaRo.Search.Unified.Errors.ElementNotFoundError;
import ZenvaRo.Search.Unified.Factories.ITagMatchingBehaviorFactory;
import ZenvaRo.Search.Unified.FindSelectorsResult;
import ZenvaRo.Search.Unified.PartialSearchRequest;
import ZenvaRo.Search.Unified.SearchOptions;
import ZenvaRo.UiPathBridgeImpl;
import ZenvaRo.Utils.MathUtils;
import ZenvaRo.Utils.Scaling.ScalingService;

import java.util.ArrayList;
import java.util.List;

import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleState;
import javax.accessibility.AccessibleStateSet;

/**
 * This class contains behavior that is common to all selectors
 */
public class SelectorMatchingBehavior {
    protected final ITagMatchingBehaviorFactory tmbFactory;
    protected final PartialSearchRequest partialSearchRequest;
    /**
     * Holds TagMatchingBehavior objects; entry i is built from request.attributeContainers[i], and
     * the last entry holds the final results.
     */
    protected final List tagInfos;
    /**
     * Set only by saveTagResult, when the last tag accepts a result and becomes full.
     */
    protected boolean isCompleted = false;
    /**
     * First error reported by a tag in selector order, filled in by saveToResults; it stays null
     * when every tag has results.
     */
    protected ElementNotFoundError searchError;
    protected UiPathLogger logger = UiPathLoggerManager.getLogger();

    public SelectorMatchingBehavior(ITagMatchingBehaviorFactory factory, PartialSearchRequest request) {
        tmbFactory = factory;
        partialSearchRequest = request;
        tagInfos = new ArrayList();
        int searchType = request.searchOption.searchType;
        boolean searchAll = searchType == SearchType.FIND_ALL || searchType == SearchType.FIND_SIMILAR;
        boolean searchFirst = searchType == SearchType.FIND_FIRST;
        int numTags = request.attributeContainers.length;
        int maxResults;
        boolean isLastTag = false;
        boolean isGreedy = false;
        AttributesContainer container;

        // Each tag gets its own capacity. For example, with FIND_FIRST, three non-greedy tags and
        // maxResults 1, tags 0 and 1 get the global limit and tag 2 keeps 1. With FIND_ALL or
        // FIND_SIMILAR, every tag but the last gets the limit.
        for (int i = 0; i < numTags; i++) {
            container = request.attributeContainers[i];
            maxResults = request.searchOption.maxResults;
            isLastTag = (i + 1 == numTags);
            isGreedy = (container.isGreedySearch() && !container.hasFuzzyAttributes());

            if (searchAll && !isLastTag) {
                maxResults = SearchOptions.getMaxResultsLimit();
            } else  if (searchFirst) {
                // A greedy tag without fuzzy attributes keeps one result under FIND_FIRST,
                // whatever its position in the selector.
                if (isGreedy) {
                    maxResults = 1;
                } else if (!isLastTag) {
                    maxResults = SearchOptions.getMaxResultsLimit();
                }
            }
            tagInfos.add(tmbFactory.create(container, maxResults, request.searchOption.searchType, request.searchOption.useSorting));
        }
    }

    public TagMatchingResult match(AttributeAccessPolicy attributeAccessPolicy, SearchResult searchResult, boolean shouldForceSearch, List parentIds) {

        TagMatchingResult tagMatchingResult = new TagMatchingResult();

        // An element that is not both VISIBLE and SHOWING returns a fresh TagMatchingResult before
        // any tag is scored.
        if (!partialSearchRequest.searchOption.searchInvisibleChildren)
        {
            if (!isVisible(searchResult.element))
            {
                return tagMatchingResult;
            }
        }

        int scope = partialSearchRequest.searchOption.scope;
        boolean shouldSearchDescendants = (scope != FindScope.FIND_CHILDREN);

        int numTags = tagInfos.size();
        int i;
        TagMatchingBehavior tmb;
        MatchingResult matchingResult;

        // Tags are tried in order on the same element, so one element can match several tags. Each
        // later tag may overwrite addChildren and tableSpecialCaseData set by an earlier one.
        for (i = 0; i < numTags; i++) {
            tmb = (TagMatchingBehavior)tagInfos.get(i);
            if (tmb.isFull()) {
                continue;
            }

            boolean isFirstTag = (i == 0);

            // Only the first tag may match without an interested ancestor. It does so when the
            // caller forces it, or when the scope is neither top level nor children.
            boolean forceSearch = (isFirstTag && (shouldForceSearch ||
                            (!(scope == FindScope.FIND_TOP_LEVEL || scope == FindScope.FIND_CHILDREN))));

            // These are the ids among the element's ancestors that earlier saveTagResult calls
            // registered on this tag.
            List interestingParentIds = tmb.findInterestingParentIds(parentIds, shouldSearchDescendants);

            boolean isDescendant = !interestingParentIds.isEmpty();
            if (isDescendant || forceSearch) {

                matchingResult = tmb.match(attributeAccessPolicy);
                if (matchingResult != null && matchingResult.success) {
                    SearchResult accSearchResult = initializeSearchResult(searchResult);
                    accSearchResult.setScoreSummary(matchingResult.matchingScore);

                    // Initializing from the parent links the hit to the previous tag's
                    // best-scoring result among those ancestors and adds the parent's score. If
                    // that parent is no longer stored, control falls through to the scope rule
                    // below.
                    if (initializeFromParent(accSearchResult, isFirstTag, interestingParentIds, i)) {
                        boolean pushInterestedAncestor = saveTagResult(accSearchResult, i, shouldSearchDescendants); //Called for the i-th TagBehavior
                        tagMatchingResult.addChildren |= pushInterestedAncestor;

                        if (pushInterestedAncestor) {
                            // This overwrites the value set just above. Children are pushed unless
                            // the element is a table that the next tag asks to skip.
                            tagMatchingResult.addChildren = !shouldStopSearchingIntoTarget (searchResult.element, i + 1);
                            tagMatchingResult.tableSpecialCaseData = checkTableSpecialCaseForPushChildren(searchResult.element, i);
                        }
                        // A stored hit skips the scope rule below, so its children decision
                        // stands.
                        continue;
                    }
                    else { //parent score not found
                        logger.info("Parent score not found. Failed to find the parent based on the id; Possible that it was pushed out by better results if the size limit was small");
                    }
                }

                // Under descendant scope, or under top-level scope past the first tag, a miss
                // still lets the walk go deeper into this element.
                if (scope == FindScope.FIND_DESCENDANTS || (scope == FindScope.FIND_TOP_LEVEL && !isFirstTag)) {
                    tagMatchingResult.addChildren = !shouldStopSearchingIntoTarget (searchResult.element, i);
                    tagMatchingResult.tableSpecialCaseData = checkTableSpecialCaseForPushChildren(searchResult.element, i);
                }
            }
            
        }

        // A top-level search with a single tag never descends into children, whatever the loop
        // decided.
        if (scope == FindScope.FIND_TOP_LEVEL && tagInfos.size() == 1) {
            tagMatchingResult.addChildren = false;
        }

        return tagMatchingResult;
    }

    //We want to avoid pushing children for xuleft search for table cells when the starting point is a table
    private boolean shouldStopSearchingIntoTarget (AccessibleContext acc, int currentIndex)
    {
        // The check returns true only for an element that has an AccessibleTable and the TABLE
        // role, when the tag at currentIndex exists, is not full and reports
        // shouldAvoidTableSearch. Exceptions from the accessible calls count as false.
        try
        {
            if (acc.getAccessibleTable() == null)
            {
                return false;
            }
            AccessibleRole accessibleRole = acc.getAccessibleRole();
            if (accessibleRole == null || !accessibleRole.equals(AccessibleRole.TABLE))
            {
                return false;
            }
        }
        catch (Exception ex)
        {
            logger.exception("Exception", ex);
            return false;
        }
        if (currentIndex >= tagInfos.size())
        {
            return false;
        }

        TagMatchingBehavior tmb = (TagMatchingBehavior)tagInfos.get(currentIndex);
        if (tmb.isFull())
        {
            return false;
        }

        return tmb.shouldAvoidTableSearch();
    }

    private TableSpecialCaseData checkTableSpecialCaseForPushChildren(AccessibleContext acc, int currentIndex)
    {
        // This hands the next tag's row and column to the caller when the element is a table. It
        // returns null when the next tag is missing or full, or when a CustomAccessible opts out.
        if (acc.getAccessibleTable() == null || !acc.getAccessibleRole().equals(AccessibleRole.TABLE))
        {
            return null;
        }

        if (acc instanceof CustomAccessible)
        {
            CustomAccessible customAcc = (CustomAccessible) acc;

            if (customAcc.skipTableSearchOptimization())
            {
                return null;
            }
        }

        int nextIndex = currentIndex + 1;
        if (nextIndex >= tagInfos.size())
        {
            return null;
        }

        TagMatchingBehavior tmb = (TagMatchingBehavior)tagInfos.get(nextIndex);
        if (tmb.isFull())
        {
            return null;
        }

        return tmb.getAttributesForTableSpecialCase();
    }

    public void saveToResults(List results, ScalingService scalingService) {

        //Save best results into each tag info
        boolean saveScreenCoordinates = partialSearchRequest.searchOption.requestedLocation;

        // Every tag's results are finalized first. The first empty tag in order supplies the error
        // used below.
        TagMatchingBehavior tmb;
        for (int i = 0; i < tagInfos.size(); i++) {
            tmb = (TagMatchingBehavior)tagInfos.get(i);
            if (searchError == null)
            {
                searchError = tmb.getError();
            }
            // Screen coordinates are only requested for the last tag, whose results are the ones
            // returned.
            boolean saveScreenCoordinatesThisStep = saveScreenCoordinates && i == tagInfos.size() - 1;
            tmb.updateBeforeSave(saveScreenCoordinatesThisStep, scalingService);
        }

        
        // With no tags, the result is an empty collection plus whatever error was found.
        if (tagInfos.isEmpty()) {
            FindSelectorsResult findSelectorResult = new FindSelectorsResult(new ResultsCollection(SearchOptions.getMaxResultsLimit(), partialSearchRequest.searchOption.useSorting), searchError);

            results.add(findSelectorResult);
        } else {
            int numTags = tagInfos.size();
            int numAncestors = numTags - 1;

            List ancestorCollections = new ArrayList(); //collect the result lists of all ancestors

            // Real ancestor collections are returned when they were requested, or when they were
            // requested for errors and a tag came up empty. Otherwise empty collections keep the
            // list at numTags - 1 entries.
            boolean requestedAncestors = partialSearchRequest.searchOption.requestedAncestors ||
                                    (partialSearchRequest.searchOption.requestedAncestorsForError && searchError != null);

            for (int i = 0; i < numAncestors; i++) {
                
                if (requestedAncestors) ancestorCollections.add(((TagMatchingBehavior)tagInfos.get(i)).getResultsCollection());
                else ancestorCollections.add(new ResultsCollection(SearchOptions.getMaxResultsLimit(), partialSearchRequest.searchOption.useSorting));
                
            }


            TagMatchingBehavior tmbLast = (TagMatchingBehavior)tagInfos.get(tagInfos.size() - 1);
            FindSelectorsResult findSelectorResult = new FindSelectorsResult(tmbLast.getResultsCollection(), searchError, ancestorCollections);

            results.add(findSelectorResult);
        }
    }

    public boolean isCompleted() {
        return isCompleted;
    }

    /**
     * Returns false only for a later tag when none of the interesting parent ids is still in the
     * previous tag's results. A first tag gets EMPTY_ID as parent and starts from the request's
     * parentScore.
     */
    protected boolean initializeFromParent(SearchResult accSearchResult, boolean isFirstTag, List interestingParentIds, int currentTagIndex) {

        if (!isFirstTag) {
            SearchResult parentSearchResult = getHighestScoringParent(currentTagIndex, interestingParentIds);

            if (parentSearchResult == null) {
                return false;
            } else {
                accSearchResult.parentId = parentSearchResult.id;
                accSearchResult.mergeScoreSummary(parentSearchResult.matchingScore);
            }
        } else {
            accSearchResult.parentId = ResultIdGenerator.EMPTY_ID;
            accSearchResult.mergeScoreSummary(partialSearchRequest.parentScore);
        }

        return true;
    }

    private int getRemainingAttributesCount(int currentTagIndex) {
        int remainingAttributesCount = 0;
        for (int i = currentTagIndex + 1; i < tagInfos.size(); i++) {
            TagMatchingBehavior nextTag = (TagMatchingBehavior)tagInfos.get(i);
            remainingAttributesCount += nextTag.getAttributeCount();
        }
        return remainingAttributesCount;
    }

    /**
     * A minSelectorScore of 0 disables pruning. Otherwise, for a tag that is not last, the code
     * works out the average score the remaining attributes would need so the whole selector still
     * reaches the minimum. For example, a minimum of 0.8, a current average of 0.9 over 4
     * attributes and 6 attributes still to come give (0.8*10 - 0.9*4)/6 = 0.733. The result is
     * rejected only when that needed score exceeds FUZZY_MAX.
     */
    private boolean hasSufficientScore(SearchResult accSearchResult, int currentTagIndex) {

        if (partialSearchRequest.searchOption.minSelectorScore == 0) {
            return true;
        }

        boolean canBeSaved = true;
        if (currentTagIndex + 1 < tagInfos.size()) {

            double currentAverage = accSearchResult.matchingScore.GetAverage();
            int currentCount = accSearchResult.matchingScore.GetCount();

            double selectorMinScore = partialSearchRequest.searchOption.minSelectorScore;
            // The count covers attributes of later tags in this request plus
            // partialSearchRequest.futureAttributeCount.
            int futureTotal = getRemainingAttributesCount(currentTagIndex) + partialSearchRequest.futureAttributeCount;
            int totalAttributes = currentCount + futureTotal;

            if (futureTotal == 0) {
                canBeSaved = true;
            } else {
                double needScore = ((selectorMinScore * totalAttributes) - (currentAverage * currentCount)) / futureTotal;
                if (MathUtils.isGreater(needScore, SearchResult.FUZZY_MAX)) {
                    canBeSaved = false;
                } else {
                    canBeSaved = true;
                }
            }
        } else { //last TagInfo
            // The last tag has nothing left to make up a shortfall, so its merged average must
            // itself reach the minimum.
            if (!MathUtils.isGreaterEqual(accSearchResult.matchingScore.GetAverage(), partialSearchRequest.searchOption.minSelectorScore)) {
                canBeSaved = false;
            } else {
                canBeSaved = true;
            }
        }
        return canBeSaved;
    }

    /**
     * Returns whether the element's children are worth visiting. The score check runs first, so
     * accept, which advances index counting, is only called for results that pass it.
     */
    private boolean saveTagResult(SearchResult accSearchResult, int tagNumber, boolean shouldSearchDescendants)
    {
        boolean pushInterestedAncestor = true;

        if (hasSufficientScore(accSearchResult, tagNumber) && ((TagMatchingBehavior)tagInfos.get(tagNumber)).accept(accSearchResult))
        {
            if (tagNumber + 1 == tagInfos.size())
            {
                if (((TagMatchingBehavior)tagInfos.get(tagNumber)).isFull())
                {
                    isCompleted = true;
                    pushInterestedAncestor = false;
                }
            }
                
            else //NOT tagNumber + 1 == tagInfos.size()
                ((TagMatchingBehavior)tagInfos.get(tagNumber + 1)).setInterestedInDescendantsOf(accSearchResult.id);

        }
        else if (!shouldSearchDescendants)
        {
            // A rejected element under children-only scope gives no reason to go deeper.
            pushInterestedAncestor = false;
        }

        return pushInterestedAncestor;
    }

    /**
     * Tag 0 has no previous tag, so it always gets null.
     */
    private SearchResult getHighestScoringParent(int childTagIndex, List idsToLook) {
        SearchResult highestScoringResult = null;
        if (childTagIndex != 0) {
            TagMatchingBehavior parentTag = (TagMatchingBehavior)tagInfos.get(childTagIndex - 1);

            highestScoringResult = parentTag.findHighestScoringResult(idsToLook);
        }
        return highestScoringResult;
    }

    protected boolean isVisible(AccessibleContext ac) {
        AccessibleStateSet accSet = getAccessibleContextUtils().getAccessibleStateSetFromContext(ac);
        // An element whose state set cannot be read counts as invisible.
        if (accSet == null) {
            return false;
        }
        return (accSet.contains(AccessibleState.VISIBLE) && (accSet.contains(AccessibleState.SHOWING)));
    }

    protected UiPathBridgeImpl getAccessBridge() {
        return UiPathBridgeImpl.theAccessBridge;
    }

    protected AccessibleComponentUtils getAccessibleComponentUtils() {
        return getAccessBridge().getAccComponentUtils();
    }

    private AccessibleContextUtils getAccessibleContextUtils() {
        return getAccessBridge().getAccContextUtils();
    }

    /**
     * Each tag hit gets a new SearchResult built from the visited one, so each stored result
     * carries its own parentId and score.
     */
    protected SearchResult initializeSearchResult(SearchResult searchResult) {
        return new SearchResult(searchResult);
    }


}
