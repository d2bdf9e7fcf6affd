/*
 * Integer codes for search scopes: children, top level or descendants.
 */
package ZenvaRo.Search.Unified.Constants;

public class FindScope
{
    public static final int FIND_CHILDREN = 0;
    public static final int FIND_TOP_LEVEL = 1;
    public static final int FIND_DESCENDANTS = 2;
}
