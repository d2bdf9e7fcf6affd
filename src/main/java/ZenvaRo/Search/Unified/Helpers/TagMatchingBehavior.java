/*
 * Holds one selector tag's matching state: a TagMatchingPolicy that scores elements, a bounded
 * ResultsCollection of accepted results, n-th match counting, and the ids of earlier-tag results
 * whose descendants this tag considers. SelectorMatchingBehavior registers ids through
 * setInterestedInDescendantsOf and filters ancestors with findInterestingParentIds. It then calls
 * match and accept, and reads results back through findHighestScoringResult and
 * getResultsCollection.
 */
package ZenvaRo.Search.Unified.Helpers;

import ZenvaRo.Search.AttributeValue.AttributesContainer;
import ZenvaRo.Search.AttributeValue.NumberAttributeValue;
import ZenvaRo.Search.MatchingResult;
import ZenvaRo.Search.ResultsCollection;
import ZenvaRo.Search.SearchResult;
import ZenvaRo.Search.Unified.Constants.ResultIdGenerator;
import ZenvaRo.Search.Unified.Constants.SearchType;
import ZenvaRo.Search.Unified.Errors.ElementNotFoundError;
import ZenvaRo.Utils.MathUtils;
import ZenvaRo.Utils.Scaling.ScalingService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * This class contains behavior that is common to all tags
 */
public class TagMatchingBehavior {
    private final TagMatchingPolicy tagMatchingPolicy;
    protected final ResultsCollection resultsCollection;
    private int searchType = SearchType.FIND_FIRST;
    /**
     * The 1-based position of the accepted result to keep when index matching is on; currentIndex
     * counts accept calls toward it.
     */
    private int requiredIndex = 1;
    private boolean isMatchingIndex = false;
    private int currentIndex = 0;
    private List interestingAncestorIds = new ArrayList();

    public TagMatchingBehavior(AttributesContainer attrContainer, int maxSearchResults, int searchType, boolean useSorting) {
        tagMatchingPolicy = new TagMatchingPolicy(attrContainer);
        this.searchType = searchType;
        
        // An explicit index under FIND_FIRST or FIND_ALL keeps exactly one result. With index 3,
        // the first two accept calls return false and the third is passed to the collection.
        if (attrContainer.index != null
                && (searchType == SearchType.FIND_FIRST
                    || searchType == SearchType.FIND_ALL))
        {
            isMatchingIndex = true;

            maxSearchResults = 1;
            requiredIndex = attrContainer.index.value;
        }
        resultsCollection = new ResultsCollection(maxSearchResults, useSorting);

        // FIND_FIRST with capacity 1 also counts matches, with requiredIndex left at 1, so only
        // the first accepted call is stored.
        if (searchType == SearchType.FIND_FIRST && maxSearchResults == 1)
        {
            isMatchingIndex = true;
        }

    }

    public void setInterestedInDescendantsOf(long newAncestorId) {

        // The empty id is never registered. Duplicate ids are kept.
        if (newAncestorId != ResultIdGenerator.EMPTY_ID)
        {
            interestingAncestorIds.add(new Long(newAncestorId));
        }
    }

    public List findInterestingParentIds(List parentIds, boolean shouldSearchDescendants) {

        List interestingParents = new ArrayList();

        if (parentIds == null)
        {
            return interestingParents;
        }

        // Ids are scanned from the last one backwards. Under children-only search the scan stops
        // at the first id that is not interesting, so only an unbroken run at the end of the list
        // counts.
        for (int i = parentIds.size() - 1; i >= 0; i--) {

            Long parentId = (Long)parentIds.get(i);
            if (interestingAncestorIds.contains(parentId))
            {
                interestingParents.add(parentId);
            }
            else
            {
                if (!shouldSearchDescendants)
                {
                    break;
                }
            }
        }

        return interestingParents;
    }

    public MatchingResult match(AttributeAccessPolicy attributeAccessPolicy) {
        return tagMatchingPolicy.match(attributeAccessPolicy);
    }

    public boolean isFull() {

        // An index-matching tag is full after its single result, whatever the collection's own
        // limit.
        if (isMatchingIndex())
        {
            if (resultsCollection.getResults().size() == 1)
            {
                return true;
            }
        }

        if (resultsCollection.isFull())
        {
            return true;
        }
        return false;
    }


    public boolean isEmpty()
    {
        return resultsCollection.isEmpty();
    }

    public boolean isMatchingIndex() {
        return isMatchingIndex;
    }

    public boolean accept(SearchResult accSearchResult) {

        if (isMatchingIndex()) {

            // Every call advances the counter, so calls after requiredIndex always return false.
            currentIndex++;

            if (currentIndex == requiredIndex)
            {
                return resultsCollection.accept(accSearchResult);
            }

            return false;
        }
        else
        {
            return resultsCollection.accept(accSearchResult);
        }
    }

    public SearchResult findHighestScoringResult(List idsToLook) {
        SearchResult highestScoringResult = null;

        if (idsToLook == null)
        {
            return null;
        }

        List results = resultsCollection.getResults();
        SearchResult result;

        for (int i = 0; i < results.size(); i++) {

            result = (SearchResult)results.get(i);

            if (idsToLook.contains(new Long(result.id))) {

                // Ties keep the earliest result in collection order.
                if (highestScoringResult == null ||
                        MathUtils.isGreater(result.getSelectorScore(), highestScoringResult.getSelectorScore()))
                {
                    highestScoringResult = result;
                }
            }
        }


        return highestScoringResult;
    }

    public int getAttributeCount() {
        return tagMatchingPolicy.getAttributeCount();
    }

    public ElementNotFoundError getError() {

        // A tag with no results yields an error; otherwise null.
        if (isEmpty())
        {
            return new ElementNotFoundError();
        }

        return null;
    }

    public void updateBeforeSave(boolean saveScreenCoordinates, ScalingService scalingService) {
        List searchResults = resultsCollection.getResults();

        for (int i = 0; i < searchResults.size(); i++)
        {
            SearchResult sr = (SearchResult)searchResults.get(i);
            sr.updateBeforeSave(saveScreenCoordinates, scalingService);
        }
    }

    public ResultsCollection getResultsCollection() {
        return resultsCollection;
    }

    public TableSpecialCaseData getAttributesForTableSpecialCase()
    {
        AttributesContainer attributesContainer = tagMatchingPolicy.getAttributesContainer();
        if (attributesContainer.hasFuzzyAttributes())
            return null;
        
        if (attributesContainer.tableRow != null && attributesContainer.tableCol != null)
        {
            int rowIndex = attributesContainer.tableRow.value;
            int colIndex = attributesContainer.tableCol.value;

            // A value of -1 in either the row or the column means no special case is returned.
            if (rowIndex == -1 || colIndex == -1) // if xuleft search selector does not have row and column specified
            {
                return null;
            }
            return new TableSpecialCaseData(rowIndex, colIndex);
        }
        return null;
    }

    public boolean shouldAvoidTableSearch()
    {
        AttributesContainer attributesContainer = tagMatchingPolicy.getAttributesContainer();
        if (attributesContainer.hasFuzzyAttributes())
            return false;

        if (attributesContainer.hasTableAncestor != null)
        {
            // A hasTableAncestor value of 0 makes the selector skip searching inside tables; a
            // fuzzy container or a missing value never does.
            return attributesContainer.hasTableAncestor.value == 0;
        }
        return false;
    }

    public List getInterestingAncestorsOrderedByScore(List ancestorCollectionIds) {
        if (ancestorCollectionIds == null) {
            return null;
        }

        List interestingAncestorsList = new ArrayList();
        List results = resultsCollection.getResults();

        for (int i = 0; i < results.size(); i++) {
            SearchResult sr = (SearchResult)results.get(i);
            if (ancestorCollectionIds.contains(new Long(sr.id))) {
                interestingAncestorsList.add(sr);
            }
        }

        // The sort is ascending by selector score, so the lowest score comes first; items that are
        // not SearchResult compare as equal.
        Collections.sort(interestingAncestorsList, new Comparator() {
            public int compare(Object first, Object second) {
                if (first instanceof SearchResult && second instanceof SearchResult) {
                    double score1 = ((SearchResult)first).getSelectorScore();
                    double score2 = ((SearchResult)second).getSelectorScore();
                    if (score1 > score2) return 1;
                    if (score1 == score2) return 0;
                    return -1;
                }
                return 0;
            }
        });

        return interestingAncestorsList;
    }

    public NumberAttributeValue getExpectedIndex() {
        return tagMatchingPolicy.getExpectedIndex();
    }
}
