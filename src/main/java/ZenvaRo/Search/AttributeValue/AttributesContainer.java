package ZenvaRo.Search.AttributeValue;

import ZenvaRo.Generated.AttributeDefines.MatchingType;
import ZenvaRo.Generated.AttributeDefines.SelectorAttrValue;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * The attributes of one selector tag: attribute name (as in AttributeAccessPolicy) to
 * SelectorAttrValue, plus the numbers the search reads directly. A null number is not part of the
 * tag; a table row or column of -1 is unspecified.
 */
public class AttributesContainer
{
    public Hashtable attributes = new Hashtable();
    public NumberAttributeValue index;
    public NumberAttributeValue tableRow;
    public NumberAttributeValue tableCol;
    public NumberAttributeValue hasTableAncestor;
    public boolean greedySearch = false;

    public boolean isGreedySearch()
    {
        return greedySearch;
    }

    public boolean hasFuzzyAttributes()
    {
        for ( Enumeration values = attributes.elements(); values.hasMoreElements(); )
        {
            SelectorAttrValue attrValue = (SelectorAttrValue)values.nextElement();
            if ( attrValue.isActive && ( MatchingType.Fuzzy.equals( attrValue.matchingType ) || MatchingType.FuzzyWords.equals( attrValue.matchingType ) ) )
            {
                return true;
            }
        }
        return false;
    }
}
