/*
 * Default tag factory: create forwards the attribute container, result limit, search type and
 * sorting flag unchanged to a new TagMatchingBehavior, with no checks or defaults applied.
 */
package ZenvaRo.Search.Unified.Factories;

import ZenvaRo.Search.AttributeValue.AttributesContainer;
import ZenvaRo.Search.Unified.Helpers.TagMatchingBehavior;

/**
 * Factory for creating {@link TagMatchingBehavior} instances.
 *
 * @see TagMatchingBehavior
 * @see ITagMatchingBehaviorFactory
 */
public class TagMatchingBehaviorFactory implements ITagMatchingBehaviorFactory {

    public TagMatchingBehavior create(AttributesContainer attrContainer, int maxSearchResults,
            int searchType, boolean useSorting) {
        return new TagMatchingBehavior(attrContainer, maxSearchResults, searchType, useSorting);
    }
}
