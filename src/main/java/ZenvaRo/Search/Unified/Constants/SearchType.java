/*
 * Integer codes for search modes: first, all or similar matches.
 */
package ZenvaRo.Search.Unified.Constants;

public class SearchType
{
    public static final int FIND_FIRST = 0;
    public static final int FIND_ALL = 1;
    public static final int FIND_SIMILAR = 2;
}
