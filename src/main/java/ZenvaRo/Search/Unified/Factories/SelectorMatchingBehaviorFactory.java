/*
 * Supplies the default selector behavior: create passes the caller's tag factory and partial
 * request unchanged to a new SelectorMatchingBehavior, so the tag factory chosen by the caller
 * decides how that selector's tags match.
 */
package ZenvaRo.Search.Unified.Factories;

import ZenvaRo.Search.Unified.Helpers.SelectorMatchingBehavior;
import ZenvaRo.Search.Unified.PartialSearchRequest;

/**
 * Factory for creating {@link SelectorMatchingBehavior} instances.
 * 
 * @see SelectorMatchingBehavior
 * @see ISelectorMatchingBehaviorFactory
 */
public class SelectorMatchingBehaviorFactory implements ISelectorMatchingBehaviorFactory {
    
    public SelectorMatchingBehavior create(ITagMatchingBehaviorFactory tagMatchingFactory,
                                          PartialSearchRequest partialRequest) {
        return new SelectorMatchingBehavior(tagMatchingFactory, partialRequest);
    }
}
