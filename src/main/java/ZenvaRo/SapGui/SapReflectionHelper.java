/*
 * Runs SAP scripting requests by reflection and turns their return values into SapMethodResult
 * objects. handleSapScriptingRequest looks for the named method on the wrapper, then on the
 * underlying SAP object, then on a shell's control, and wraps the call in the session's begin,
 * wait-for-unlock and end steps. wrapCallResult maps void, int, long, boolean and String returns
 * through a fixed table and wraps any other object as a ScriptingBase. Method and field lookups,
 * including misses, are cached per class in knownClasses and shared with the generic call and
 * field helpers.
 */
package ZenvaRo.SapGui;

import ZenvaRo.CustomAccessible.ReflectionCallResult;
import ZenvaRo.CustomAccessible.ReflectionHelpers;
import ZenvaRo.Logger.UiPathLogger;
import ZenvaRo.Logger.UiPathLoggerManager;
import ZenvaRo.SapGui.Wrappers.Exceptions.BusyWaitTimeoutException;
import ZenvaRo.SapGui.Wrappers.Exceptions.ScriptingException;
import ZenvaRo.SapGui.Wrappers.GuiSession;
import ZenvaRo.SapGui.Wrappers.GuiShell;
import ZenvaRo.SapGui.Wrappers.GuiVComponent;
import ZenvaRo.SapGui.Wrappers.ScriptingBase;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;

public class SapReflectionHelper {

    /**
     * Maps a Class to its ClassData; entries are created on first lookup and never removed.
     */
    private static final HashMap knownClasses = new HashMap();
    private static final UiPathLogger logger = UiPathLoggerManager.getLogger();

    // maps a specific class object of the basic types to SapScriptingResultType
    // basic types at this point are void, int, long, boolean, String
    private static final BasicTypeResultData[] basicTypeToScriptingType = {
            new BasicTypeResultData(new Class[] { Void.class, Void.TYPE },
				    SapScriptingResultType.Void, true),
            new BasicTypeResultData(new Class[] { Integer.class, Integer.TYPE },
				    SapScriptingResultType.Int, false),
            new BasicTypeResultData(new Class[] { Long.class, Long.TYPE },
				    SapScriptingResultType.Long, false),
            new BasicTypeResultData(new Class[] { Boolean.class, Boolean.TYPE },
				    SapScriptingResultType.Bool, false),
            new BasicTypeResultData(new Class[] { String.class },
				    SapScriptingResultType.String, "")
    };

    /**
     * Returns null when no method matches in any of the three places or when the call's result
     * cannot be converted.
     */
    public static SapMethodResult handleSapScriptingRequest(ScriptingBase targetObj, String methodName, int transactionid, Object[] arguments) {
    	Object invokeTarget = null;
    	// The argument types are computed once, reused for all three lookups and form part of each
    	// cache key.
    	Class[] argTypes = ReflectionHelpers.getArgTypes(arguments);
    	// first look in the wrapper class
    	MethodData methodData = getMethodData(targetObj.getClass(), methodName, argTypes);
    	// getMethodData never returns null, but its method is null when the class has no match.
    	if(methodData.method!=null){
    		invokeTarget = targetObj;
    	}
    	// in the sap object class
    	if(invokeTarget==null){
    		methodData = getMethodData(targetObj.getSapClass(), methodName, argTypes);
            if(methodData.method!=null){
            	// SAP class methods are invoked on the underlying SAP instance, not on the
            	// wrapper.
            	invokeTarget = targetObj.getSapInstance();
            }
    	}
    	// then look in the shell control of a GuiShell
    	// note that first calling in the wrapper class takes precedence
    	if(invokeTarget==null && GuiShell.class.isAssignableFrom(targetObj.getClass())){
    		GuiShell targetShell = ((GuiShell)targetObj);
    		// The shell control is only searched when both earlier lookups failed and the target
    		// is a GuiShell.
    		methodData = getMethodData(targetShell.getSapShellControl().getClass(), methodName, argTypes);
            if(methodData.method!=null){
            	invokeTarget = targetShell.getSapShellControl();
            }
    	}
    	
        if (invokeTarget == null) {
            return null;
        }

        SapMethodResult result = null;
        // getBusy runs without a session, so it neither marks a request nor waits for unlock.
        GuiSession session = methodName.equals("getBusy") ? null : getSessionFromSapWrapper(targetObj);
        
        try {
            // The session waits for unlock both before and after the call, so it is idle on
            // return; a BusyWaitTimeoutException from either wait yields makeTimeoutError.
            if (session != null) {
            	// notify the session we are going to start scripting
                session.beginScriptingRequest(transactionid);
                session.waitForUnlock();
            }
            result = wrapCallResult(ReflectionHelpers.invokeMethod(invokeTarget, methodData.method, arguments));
            if (session != null) {
            	// wait again after the call
                session.waitForUnlock();
            }
	    return result;
        } catch (BusyWaitTimeoutException e) {
        	return SapMethodResult.makeTimeoutError();
        } catch (ScriptingException e) {
        	// result is still null when the exception came from the call itself, because
        	// wrapCallResult throws before the assignment.
        	logger.warning("ScriptingException raised while executing method " + methodName + " on " + targetObj.getClass().getName() + ": " + e);
	    return result;
        }
        finally {
            // endScriptingRequest runs on every exit path once a session is present, including
            // timeouts and failed calls.
            if (session != null) {
                session.endScriptingRequest();
            }
        }
    }
    
    private static GuiSession getSessionFromSapWrapper(ScriptingBase sapWrapper){
    	GuiSession sapSession = null;
    	// Visual components supply their session; a GuiSession is its own session; any other
    	// wrapper gets none and skips the bracketing.
    	if(GuiVComponent.class.isAssignableFrom(sapWrapper.getClass())){
    		GuiVComponent vComponent = (GuiVComponent) sapWrapper;
    		sapSession = vComponent.getGuiSession();
    	}else if(GuiSession.class.isAssignableFrom(sapWrapper.getClass())){
    		sapSession = (GuiSession) sapWrapper;
    	}
    	return sapSession;
    }

    public static Object callMethod(Object instance, String methodName, Object[] arguments) {
        MethodData methodData = getMethodData(instance.getClass(), methodName, ReflectionHelpers.getArgTypes(arguments));
        ReflectionCallResult result = ReflectionHelpers.invokeMethod(instance, methodData.method, arguments);
	// The returned object is passed back whether or not the call succeeded.
	return result.returnedObject;
    }

    public static Object callMethodOrThrow(Object instance, String methodName, Object[] arguments) {
        MethodData methodData = getMethodData(instance.getClass(), methodName, ReflectionHelpers.getArgTypes(arguments));
        ReflectionCallResult result = ReflectionHelpers.invokeMethod(instance, methodData.method, arguments);
	// Unlike callMethod, a failed call becomes a RuntimeException naming the method and the target
	// exception.
	if(!result.successfulCall) {
	    throw new RuntimeException("unsuccessful call to " + methodName + ", target exception: " + result.targetException);
	}
	return result.returnedObject;
    }
    public static Object callStaticMethod(Class clazz, String methodName, Object[] arguments) {
        MethodData methodData = getMethodData(clazz, methodName, ReflectionHelpers.getArgTypes(arguments));
        // A null instance makes the reflective call static.
        ReflectionCallResult result = ReflectionHelpers.invokeMethod(null, methodData.method, arguments);
	return result.returnedObject;
    }

    public static Object getField(Object instance, String fieldName) {
        FieldData fieldData = getFieldData(instance.getClass(), fieldName);
        // Fields are always looked up with private access allowed, matching the flag stored in
        // FieldData.
        return ReflectionHelpers.getFieldValueInternal(instance, fieldData.field, fieldData.isPrivateField);
    }

    private static ClassData getClassData(Class clazz) {
        ClassData result = (ClassData)knownClasses.get(clazz);
        if(result==null){
            result = new ClassData();
            knownClasses.put(clazz, result);
        }
        return result;
    }

    // returned structure will never be null
    private static MethodData getMethodData(Class clazz, String methodName, Class[] argTypes) {
        HashMap methods = getClassData(clazz).methods;
        // The key pairs the name with the argument types, e.g. ["setText", [String.class]]; lists
        // from Arrays.asList compare element by element, so equal names and types share one entry.
        Object methodKey = Arrays.asList(new Object[] { methodName, Arrays.asList(argTypes) });
        MethodData result = (MethodData)methods.get(methodKey);
        if(result==null){
        	final boolean mustBeAccessible = true;
        	// Public methods, including inherited ones, are tried first, then methods declared on
        	// the class itself.
        	Method method = ReflectionHelpers.getMethod(clazz, methodName, argTypes, mustBeAccessible);
            if (method == null) 
            	method = ReflectionHelpers.getDeclaredMethod(clazz, methodName, argTypes, mustBeAccessible);
            result = new MethodData(method);
            // A miss is stored too, as a MethodData with a null method, so a failed lookup is not
            // repeated.
            methods.put(methodKey, result);
        }
        return result;
    }

    private static FieldData getFieldData(Class clazz, String fieldName) {
        HashMap fields = getClassData(clazz).fields;
        FieldData result = (FieldData)fields.get(fieldName);
        if(result==null){
        	final boolean setAccessible = true;
        	final boolean usePrivate = true;
            // Like methods, a missing field is cached as a FieldData with a null field.
            Field field = ReflectionHelpers.getFieldObjectInternal(clazz, fieldName, usePrivate, setAccessible);
            result = new FieldData(field, usePrivate);
            fields.put(fieldName, result);
        }
        return result;
    }
	
    private static SapMethodResult wrapCallResult(ReflectionCallResult result) throws ScriptingException{
    	// scripting exceptions thrown by the call are passed on to the caller
    	if(result.targetException!=null && ScriptingException.class.isAssignableFrom(result.targetException.getClass())){
    		throw (ScriptingException)result.targetException;
    	}
    	
		// Any other failed call gives a null result.
		if(!result.successfulCall){
			return null;
		}
		
		Class methodReturnType = result.methodReturnType;
		Object returnedObject = result.returnedObject;
		
        // Rows are tried in table order and match on either the declared return type or the
        // runtime class; for example, a method declared int returning 5 matches the Int row via
        // Integer.TYPE and yields (5, Int).
        for (int i = 0; i < basicTypeToScriptingType.length; ++i) {
            BasicTypeResultData typeData = basicTypeToScriptingType[i];
            for (int j = 0; j < typeData.rawClasses.length; ++j) {
                Class rawClass = typeData.rawClasses[j];
                if (methodReturnType.equals(rawClass)
                        || (returnedObject != null && returnedObject.getClass().equals(rawClass))) {
                    if (returnedObject == null) {
                        // A null return keeps null for the Void row, takes the replacement for the
                        // String row, and gives a null result for the Int, Long and Bool rows.
                        if (typeData.allowNullInstance || typeData.nullInstanceReplacement != null) {
                            returnedObject = typeData.nullInstanceReplacement;
                        } else {
                            return null;
                        }
                    }
                    return new SapMethodResult(returnedObject, typeData.scriptingResultType);
                }
            }
        }
        
        ScriptingBase base;
        // A null return of any other type still counts as a ScriptingBase result, with no
        // instance.
        if (returnedObject == null) {
            return new SapMethodResult(null, SapScriptingResultType.ScriptingBase);
        }
        
        // Existing wrappers pass through; raw SAP objects get a new wrapper from
        // SapWrapperManager.
        if(ScriptingBase.class.isAssignableFrom(returnedObject.getClass())){
            base = (ScriptingBase) returnedObject;
        }
        else
        {
        	base = SapWrapperManager.createWrapper(returnedObject);
        	if(base==null){
        		logger.error("Could not create a wrapper for SAP object of type " + returnedObject.getClass().getName());
        		return null;
        	}
        }
		return SapMethodResult.makeFromSapWrapper(base);		
	}

    /**
     * Per-class cache; both maps are filled lazily by getMethodData and getFieldData.
     */
    private static class ClassData {
        public final HashMap methods = new HashMap(); // methods (not fields) for the class
        public final HashMap fields = new HashMap();  // fields (not methods) for the class
        // HashMaps key is the field name, or the method name with its argument types, in the
        // class being described
    }

    private static class MethodData {
        /**
         * Null when the lookup found no method.
         */
        public final Method method;
        public MethodData(Method method){
            this.method = method;
        }
    }

    private static class FieldData {
        public final Field field;
        /**
         * Passed to getFieldValueInternal to choose private access when reading.
         */
        public final boolean isPrivateField;
        public FieldData(Field field,  boolean isPrivateField){
            this.field = field;
            this.isPrivateField = isPrivateField;
        }
    }

    // specifies the conversion instructions for raw type to SapScriptingResult
    private static class BasicTypeResultData {
        public final Class[] rawClasses;
        public final SapScriptingResultType scriptingResultType;
        /**
         * When true, a null return is kept as null instead of making the whole result null.
         */
        public final boolean allowNullInstance;
        /**
         * Used in place of a null return; when set it applies even if allowNullInstance is false.
         */
        public final Object nullInstanceReplacement;

        public BasicTypeResultData(Class[] rawClasses,
                                   SapScriptingResultType scriptingResultType,
                                   boolean allowNullInstance) {
            // Rows built this way have no replacement, so null handling depends only on
            // allowNullInstance.
            this(rawClasses, scriptingResultType, allowNullInstance, null);
        }

        public BasicTypeResultData(Class[] rawClasses,
                                   SapScriptingResultType scriptingResultType,
                                   boolean allowNullInstance,
                                   Object nullInstanceReplacement) {
            this.rawClasses = rawClasses;
            this.scriptingResultType = scriptingResultType;
            this.allowNullInstance = allowNullInstance;
            this.nullInstanceReplacement = nullInstanceReplacement;
        }

        /**
         * This constructor forbids a null instance but supplies a replacement; the String row still
         * accepts null through the replacement.
         */
        public BasicTypeResultData(Class[] rawClasses,
                                   SapScriptingResultType scriptingResultType,
                                   Object nullInstanceReplacement) {
            this(rawClasses, scriptingResultType, false, nullInstanceReplacement);
        }
    }
}
