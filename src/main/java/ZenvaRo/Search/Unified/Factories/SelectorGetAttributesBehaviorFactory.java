package ZenvaRo.Search.Unified.Factories;

import ZenvaRo.Search.Unified.Helpers.SelectorGetAttributesBehavior;
import ZenvaRo.Search.Unified.Helpers.SelectorMatchingBehavior;
import ZenvaRo.Search.Unified.PartialSearchRequest;

/**
 * Factory for creating {@link SelectorGetAttributesBehavior} instances
 * for retrieving attributes.
 * 
 * @see SelectorGetAttributesBehavior
 * @see ISelectorMatchingBehaviorFactory
 */
public class SelectorGetAttributesBehaviorFactory implements ISelectorMatchingBehaviorFactory {
    
    private final String[] requestedAttributes;
    
    /**
     * Creates a new SelectorGetAttributesBehaviorFactory that will create
     * SelectorGetAttributesBehavior instances with the specified requested attributes.
     * 
     * @param requestedAttributes An array of attribute names to retrieve
     */
    public SelectorGetAttributesBehaviorFactory(String[] requestedAttributes) {
        // The array is kept as given; a null or empty array gives behaviors that collect no
        // attributes, because ProcessRequestedAttributes returns early.
        this.requestedAttributes = requestedAttributes;
    }
    
    @Override
    public SelectorMatchingBehavior create(ITagMatchingBehaviorFactory tagMatchingFactory,
                                          PartialSearchRequest partialRequest) {
        // The tag factory argument is not used, since SelectorGetAttributesBehavior builds its own
        // TagGetAttributesBehaviorFactory. All behaviors from this factory share one attribute
        // array.
        return new SelectorGetAttributesBehavior(partialRequest, requestedAttributes);
    }
}
