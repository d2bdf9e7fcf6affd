/*
 * Base checked exception for the scripting wrappers, carrying only a message.
 */
package ZenvaRo.SapGui.Wrappers.Exceptions;

public class ScriptingException extends Exception
{
    public ScriptingException( String message )
    {
        super( message );
    }
}
