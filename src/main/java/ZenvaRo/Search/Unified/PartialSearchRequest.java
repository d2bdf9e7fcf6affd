package ZenvaRo.Search.Unified;

import ZenvaRo.Search.AttributeValue.AttributesContainer;
import ZenvaRo.Search.DoubleSummaryStatistics;

/**
 * One part of a selector: its tags, the options of the search, the score of the parts before it
 * and the number of attributes in the parts after it.
 */
public class PartialSearchRequest
{
    public AttributesContainer[] attributeContainers;
    public SearchOptions searchOption;
    public DoubleSummaryStatistics parentScore;
    public int futureAttributeCount;

    public PartialSearchRequest( AttributesContainer[] attributeContainers, SearchOptions searchOption, DoubleSummaryStatistics parentScore, int futureAttributeCount )
    {
        this.attributeContainers = attributeContainers;
        this.searchOption = searchOption;
        this.parentScore = parentScore;
        this.futureAttributeCount = futureAttributeCount;
    }
}
