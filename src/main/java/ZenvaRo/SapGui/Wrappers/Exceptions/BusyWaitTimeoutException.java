/*
 * Checked scripting exception that carries only the caller's message.
 */
package ZenvaRo.SapGui.Wrappers.Exceptions;

public class BusyWaitTimeoutException extends ScriptingException
{
    public BusyWaitTimeoutException( String message )
    {
        super( message );
    }
}
