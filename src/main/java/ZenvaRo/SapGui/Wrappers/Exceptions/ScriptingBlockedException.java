/*
 * Checked scripting exception for blocked calls; the no-argument form passes an empty message.
 */
package ZenvaRo.SapGui.Wrappers.Exceptions;

public class ScriptingBlockedException extends ScriptingException
{
    public ScriptingBlockedException()
    {
        super( "" );
    }

    public ScriptingBlockedException( String message )
    {
        super( message );
    }
}
