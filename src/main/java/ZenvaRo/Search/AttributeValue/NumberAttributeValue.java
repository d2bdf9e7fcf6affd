/*
 * Holds one mutable int for a selector's numeric attribute.
 */
package ZenvaRo.Search.AttributeValue;

public class NumberAttributeValue
{
    public int value;

    public NumberAttributeValue( int value )
    {
        this.value = value;
    }
}
