package ZenvaRo.Search.Unified.Errors;

/**
 * Reported for a selector whose tag found no element.
 */
public class ElementNotFoundError
{
}
