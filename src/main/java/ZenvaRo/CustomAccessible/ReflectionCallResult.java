package ZenvaRo.CustomAccessible;

/**
 * A group of fields that capture the result of a reflection call
 */
public class ReflectionCallResult {

    //the actual return value
    public final Object returnedObject;

    //the type of the return value
    public final Class methodReturnType;

    //shows if the call was successful
    public final boolean successfulCall;

    //the target exception thrown by the invoked method
    public final Throwable targetException;

    //builds a failure result
    public ReflectionCallResult() {
        // successfulCall is false for both failure constructors. Only targetException tells a
        // failure thrown by the invoked method apart from any other failure.
        returnedObject = null;
        methodReturnType = null;
        successfulCall = false;
        targetException = null;
    }

    //builds a failure result that contains the target exception
    public ReflectionCallResult(Throwable exc) {
        returnedObject = null;
        methodReturnType = null;
        successfulCall = false;
        targetException = exc;
    }

    //builds a successful result
    public ReflectionCallResult(Object obj, Class retType) {
        // A null obj still counts as a successful call, as for a method returning null or void.
        returnedObject = obj;
        methodReturnType = retType;
        successfulCall = true;
        targetException = null;
    }
}
