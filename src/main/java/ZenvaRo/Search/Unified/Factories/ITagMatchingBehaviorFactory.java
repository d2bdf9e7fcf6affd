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
     * @param tagInfos                The attributes container of the tag
     * @param contextIndex            The context index passed to the behavior
     * @param anchorContextIndex      The anchor context index passed to the behavior
     * @param resetContextWhenMatched The context reset flag passed to the behavior
     * @return A tag matching behavior instance configured with the provided
     *         parameters
     */
    public TagMatchingBehavior create(AttributesContainer tagInfos, int contextIndex,
            int anchorContextIndex, boolean resetContextWhenMatched);
}
