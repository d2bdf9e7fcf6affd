/*
 * Creates TagGetAttributesBehavior objects from the same four arguments a TagMatchingBehavior
 * takes, so a selector given this factory builds attribute-collecting tags in place of plain
 * matching ones; SelectorGetAttributesBehavior hands one to its superclass constructor.
 */
package ZenvaRo.Search.Unified.Factories;

import ZenvaRo.Search.AttributeValue.AttributesContainer;
import ZenvaRo.Search.Unified.Helpers.TagGetAttributesBehavior;
import ZenvaRo.Search.Unified.Helpers.TagMatchingBehavior;

/**
 * Factory for creating {@link TagGetAttributesBehavior} instances
 * for retrieving attributes.
 * 
 * @see TagGetAttributesBehavior
 * @see ITagMatchingBehaviorFactory
 */
public class TagGetAttributesBehaviorFactory implements ITagMatchingBehaviorFactory {
    
    public TagMatchingBehavior create(AttributesContainer attrContainer, int maxSearchResults,
                                     int searchType, boolean useSorting) {
        return new TagGetAttributesBehavior(attrContainer, maxSearchResults, searchType,
                                           useSorting);
    }
}
