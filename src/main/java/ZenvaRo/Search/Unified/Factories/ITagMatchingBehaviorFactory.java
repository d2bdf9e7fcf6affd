package ZenvaRo.Search.Unified.Factories;

import ZenvaRo.Search.AttributeValue.AttributesContainer;
import ZenvaRo.Search.Unified.Helpers.TagMatchingBehavior;

/**
 * Interface for tag matching behavior factory. This interface defines the contract
 * for creating tag matching behaviors in the unified search architecture.
 *
 * <p>
 * By using a factory pattern, different types of tag matching behaviors can be
 * created
 * based on the operation being performed (matching, getting
 * attributes, etc.).
 *
 * @see TagMatchingBehavior
 * @see TagGetAttributesBehavior
 */
public interface ITagMatchingBehaviorFactory {
    /**
     * Creates and returns a tag matching behavior for the specified parameters.
     *
     * @param attrContainer    The attributes container of the tag
     * @param maxSearchResults The most results the tag keeps
     * @param searchType       The search type, one of SearchType
     * @param useSorting       Whether the tag's results are kept sorted by score
     * @return A tag matching behavior instance configured with the provided
     *         parameters
     */
    public TagMatchingBehavior create(AttributesContainer attrContainer, int maxSearchResults,
            int searchType, boolean useSorting);
}
