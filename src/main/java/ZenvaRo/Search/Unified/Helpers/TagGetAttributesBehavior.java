/*
 * Extends tag matching to record each accepted result as a node (id, parent id, element type) in a
 * SearchResultsAttrCollection. It copies each result's final position into that collection, so
 * buildJsonHierarchy can render the matched tree.
 */
package ZenvaRo.Search.Unified.Helpers;

import ZenvaRo.Search.AttributeValue.AttributesContainer;
import ZenvaRo.Search.SearchResult;
import ZenvaRo.Utils.Scaling.ScalingService;

import java.util.List;

public class TagGetAttributesBehavior extends TagMatchingBehavior {

    private final SearchResultsAttrCollection srAttrCollection;

    public TagGetAttributesBehavior(AttributesContainer attrContainer, int maxSearchResults, int searchType, boolean useSorting) {
        super(attrContainer, maxSearchResults, searchType, useSorting);

        srAttrCollection = new SearchResultsAttrCollection();
    }

    //Returns the inserted node info, or null if the result was not accepted
    public NodeAttrInfo AcceptResultAndInsertNode(SearchResult sr, String elementType) {

        // Rejected results, including those dropped by index counting or capacity, get no node.
        if (!super.accept(sr))
        {
            return null;
        }

        return srAttrCollection.insertNode(sr.id, sr.parentId, elementType);
    }

    public void updateBeforeSave(boolean saveScreenCoordinates, ScalingService scalingService) {

        List searchResults = resultsCollection.getResults();

        for (int i = 0; i < searchResults.size(); i++)
        {
            SearchResult sr = (SearchResult)searchResults.get(i);
            sr.updateBeforeSave(saveScreenCoordinates, scalingService);
            // The position is copied after the result's own updateBeforeSave, so the collection
            // receives the updated value.
            srAttrCollection.SetPosition(sr.id, sr.position);
        }
    }

    public String buildJsonHierarchy() {
        return srAttrCollection.buildJsonHierarchy();
    }
}
