package ZenvaRo.Search.Unified.Factories;

import ZenvaRo.Search.Unified.Helpers.SelectorMatchingBehavior;
import ZenvaRo.Search.Unified.PartialSearchRequest;

/**
 * Interface for selector matching behavior factory. This interface defines the contract
 * for creating selector matching behaviors in the unified search architecture.
 * 
 * <p>By using a factory pattern, different types of selector matching behaviors can be created
 * based on the operation being performed (matching, getting attributes, etc.).
 * 
 * @see SelectorMatchingBehavior
 * @see SelectorGetAttributesBehavior
 */
public interface ISelectorMatchingBehaviorFactory {
    /**
     * Creates and returns a selector matching behavior for the specified parameters.
     * 
     * @param tagMatchingFactory The factory for creating tag matching behaviors
     * @param partialRequest The search request to process
     * @return A selector matching behavior instance configured with the provided parameters
     */
    public SelectorMatchingBehavior create(ITagMatchingBehaviorFactory tagMatchingFactory,
                                          PartialSearchRequest partialRequest);
}
