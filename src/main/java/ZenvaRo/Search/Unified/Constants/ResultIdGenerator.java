package ZenvaRo.Search.Unified.Constants;

/**
 * Unique ids of search results; EMPTY_ID marks "no parent".
 */
public class ResultIdGenerator
{
    public static final long EMPTY_ID = 0;

    private static long lastId = EMPTY_ID;

    public static synchronized long getNext()
    {
        return ++lastId;
    }
}
