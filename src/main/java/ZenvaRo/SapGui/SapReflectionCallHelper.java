package ZenvaRo.SapGui;

import ZenvaRo.CustomAccessible.ReflectionCallResult;
import ZenvaRo.CustomAccessible.ReflectionHelpers;
import ZenvaRo.Logger.UiPathLogger;
import ZenvaRo.Logger.UiPathLoggerManager;
import ZenvaRo.SapGui.Wrappers.Exceptions.BusyWaitTimeoutException;
import ZenvaRo.SapGui.Wrappers.GuiSession;
import ZenvaRo.SapGui.Wrappers.GuiShell;
import ZenvaRo.SapGui.Wrappers.GuiVComponent;
import ZenvaRo.SapGui.Wrappers.ScriptingBase;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Class that acts as a middleware of SAP GUI objects and makes calls to them.
 */
 public class SapReflectionCallHelper {

     /**
      * Inner maps are keyed by method name and argument types, so each signature of a name is
      * resolved once per class.
      */
     private static final HashMap knownClasses = new HashMap(); // key = Class, value = HashMap( key = [methodName, argument types], value = MethodData )
     private static final UiPathLogger logger = UiPathLoggerManager.getLogger();
     /**
      * Entries are tried in order, and the first class hit decides the result type. On a null
      * value, Void gives a null Void result, String gives "", and Int, Long and Bool give no
      * result.
      */
     private static final BasicTypeResultData[] basicTypeToScriptingType = {
         new BasicTypeResultData(new Class[]{ Void.class, void.class }, SapScriptingResultType.Void, true),
         new BasicTypeResultData(new Class[]{ Integer.class, int.class }, SapScriptingResultType.Int, false),
         new BasicTypeResultData(new Class[]{ Long.class, long.class }, SapScriptingResultType.Long, false),
         new BasicTypeResultData(new Class[]{ Boolean.class, boolean.class }, SapScriptingResultType.Bool, false),
         new BasicTypeResultData(new Class[]{ String.class }, SapScriptingResultType.String, ""),
     };

     // manual busy state management - here will put the methods, that may be running too long and so the session
     // is in an inconsistent state from the scripting API point of view, and the waiting for busy state must be performed manually
     // from the script
     private static final HashSet methodsWithManualBusyStateManagement = new HashSet(Arrays.asList(new String[]{
         "extractData"
     }));

    private static class MethodData {
         public final Method method;

         public MethodData(final Method method) {
              this.method = method;
         }
    }

    /**
     * Handles the request to call a specific SAP GUI Scripting API method.
     * @param obj Object on which to make the call.
     * @param methodName Name of the method to be called
     * @param parameters Parameters whose types to use as the signature for the method.
     * @return Result of the call made on the object.
     */
    public static SapMethodResult handleSapScriptingRequest(final ScriptingBase obj, final String methodName, final Object[] parameters) {
         Class[] methodSignature = ReflectionHelpers.getArgTypes(parameters);
         MethodData methodData = null;
         Object callableInstance = null;

         // try to get a method from the known classes chain
         methodData = getMethodData(obj.getClass(), methodName, methodSignature);
         // getMethodData never returns null; a failed lookup shows up as a null method.
         if(methodData.method != null) {
              callableInstance = obj;
         }
         else {
              // try SAP wrapper instance
              methodData = getMethodData(obj.getSapClass(), methodName, methodSignature);
              if(methodData.method != null) {
                   callableInstance = obj.getSapInstance();
              }
         }

         // try GuiShell contained item
         if (callableInstance == null) {
             if (GuiShell.class.isAssignableFrom(obj.getClass())) {
                 GuiShell shell = (GuiShell)obj;
                 methodData = getMethodData(shell.getSapShellControl().getClass(), methodName, methodSignature);
                 if (methodData.method != null) {
                     callableInstance = shell.getSapShellControl();
                 }
             }
         }

         if (callableInstance == null) {
             // To the caller, null here looks the same as null from a failed or unwrappable call
             // in wrapCallResult.
             return null;
         }

         // make the call on SAP object
         boolean busyStateManagedManually = methodsWithManualBusyStateManagement.contains(methodName);

         // check if the session is busy and wait for session change if so before making a call
         if (!busyStateManagedManually) {
             // The wait happens both before and after the call. Methods in the manual set skip
             // both waits and leave the waiting to the script.
             waitIfSessionBusy(obj);
         }

         ReflectionCallResult result = ReflectionHelpers.invokeMethod(callableInstance, methodData.method, parameters);
         SapMethodResult wrappedResult = wrapCallResult(result);

         // repeat check - the call may have changed the session state
         if (!busyStateManagedManually) {
             waitIfSessionBusy(obj);
         }

         return wrappedResult;
    }

    /**
     * Calls the method of a particular object and returns the raw method result
     * @param obj The object
     * @param methodName Name of the method
     * @param methodParams Parameters - whose types create the signature for the method
     * @return Raw object result (if any).
     */
    public static Object callMethod(final Object obj, final String methodName, final Object[] methodParams) {
        Class[] methodParamsClasses = ReflectionHelpers.getArgTypes(methodParams);
        MethodData methodData = getMethodData(obj.getClass(), methodName, methodParamsClasses);
        // Searches only the object's own class, with no busy-state waiting and no result wrapping.
        return ReflectionHelpers.invokeMethod(obj, methodData.method, methodParams).returnedObject;
    }

    /**
     * Calls the method of a particular object and returns the raw method result, throwing if the call was unsuccessful
     * @param obj The object
     * @param methodName Name of the method
     * @param methodParams Parameters - whose types create the signature for the method
     * @return Raw object result (if any).
     */
    public static Object callMethodOrThrow(final Object obj, final String methodName, final Object[] methodParams) {
        Class[] methodParamsClasses = ReflectionHelpers.getArgTypes(methodParams);
        MethodData methodData = getMethodData(obj.getClass(), methodName, methodParamsClasses);
        ReflectionCallResult result = ReflectionHelpers.invokeMethod(obj, methodData.method, methodParams);
        if(!result.successfulCall)
            throw new RuntimeException("unsuccessful call to " + methodName);
        else
            return result.returnedObject;
   }

    /**
     * Calls static method of a particular class and returns the raw method result
     * @param cls The class
     * @param methodName Name of the method
     * @param methodParams Parameters - whose types create the signature for the method
     * @return Raw object result (if any).
     */
    public static Object callStaticMethod(final Class cls, final String methodName, final Object[] methodParams) {
        Class[] methodParamsClasses = ReflectionHelpers.getArgTypes(methodParams);
        MethodData methodData = getMethodData(cls, methodName, methodParamsClasses);
        // A null receiver makes this a static call.
        return ReflectionHelpers.invokeMethod(null, methodData.method, methodParams).returnedObject;
    }

    /**
     * Attempts to get MethodData instance for the specified method params and contained in the known classes map if a previous such instance was resolved. If it was not resolved previously, attempt to resolve it and register it in the classes map.
     * Uses getMethod and getDeclaredMethod to resolve this.
     * @param objClass
     * @param methodName
     * @param methodParams
     * @return MethodData instance for the method.
     */
     private static MethodData getMethodData(final Class objClass, final String methodName, final Class[] methodParams) {
          // check if the objClass is registered in the known classes dict
          HashMap methodsDict = (HashMap)knownClasses.get(objClass);
          if(methodsDict == null) {
               methodsDict = new HashMap();
               knownClasses.put(objClass, methodsDict);
          }

          // check if the method is registered in the known class dictionary
          Object methodKey = Arrays.asList(new Object[]{ methodName, Arrays.asList(methodParams) });
          MethodData methodData = (MethodData)methodsDict.get(methodKey);
          if(methodData == null) {
               // perform lookup and register the found Method info
               Method method = ReflectionHelpers.getMethod(objClass, methodName, methodParams);
               if (method == null) {
                   // Public lookup comes first, with the class's declared methods as the fallback.
                   method = ReflectionHelpers.getDeclaredMethod(objClass, methodName, methodParams);
               }
               // Stored even when no method was found, so a miss is cached and never looked up
               // again for that class, name and signature.
               methodData = new MethodData(method);
               methodsDict.put(methodKey, methodData);
          }

          return methodData;
     }

     private static SapMethodResult wrapCallResult(final ReflectionCallResult result) {
         if(!result.successfulCall)
             return null;

         // first, check for simple types
         Class resultType = result.methodReturnType;
         Object value = result.returnedObject;
         for (int i = 0; i < basicTypeToScriptingType.length; i++) {
             BasicTypeResultData basicTypeResultData = basicTypeToScriptingType[i];

             for (int j = 0; j < basicTypeResultData.rawClasses.length; j++) {
                 Class rawClass = basicTypeResultData.rawClasses[j];
                 // Matches either the declared return type or the runtime class. A method declared
                 // as Object that returns an Integer still maps to Int.
                 if (resultType.equals(rawClass) || (value != null && value.getClass().equals(rawClass))) {
                     // basic type or its Object representation is hit
                     if (value != null) {
                         return new SapMethodResult(value, basicTypeResultData.scriptingResultType);
                     }
                     else if (basicTypeResultData.allowNullInstance || basicTypeResultData.nullInstanceReplacement != null) {
                         return new SapMethodResult(basicTypeResultData.nullInstanceReplacement == null ? value : basicTypeResultData.nullInstanceReplacement, basicTypeResultData.scriptingResultType);
                     }
                     else {
                         return null;
                     }
                 }
             }
         }

         // the return value is the SAP object (which is default "null" value)
         if (value == null) {
            // A null that matched no basic type is reported as an empty SAP object result.
            return new SapMethodResult(null, SapScriptingResultType.ScriptingBase);
         }

         // there should exist a wrapper for such objects
         ScriptingBase wrapper = null;

         // first, check if the value already implements ScriptingBase
         if (ScriptingBase.class.isAssignableFrom(value.getClass())) {
             wrapper = (ScriptingBase)value;
         }

         // manually create wrapper
         if (wrapper == null) {
             // Values that are not already wrappers get one created. If no wrapper can be made,
             // the result is dropped and an error is logged.
             wrapper = SapWrapperManager.createWrapper(value);
             if(wrapper == null) {
                 logger.error("Could not create a wrapper for SAP object of type " + value.getClass().getName());
                 return null;
             }
         }

          // if the result is a wrapped SAP object, return the object in the proper wrapped result format
          return SapMethodResult.makeFromSapWrapper(wrapper);
     }

     /**
      * Waits for the object's session to become unlocked, if it's busy.
      * @param obj
      */
     private static void waitIfSessionBusy(final ScriptingBase obj) {
         GuiSession session = null;

         // Only GuiVComponent wrappers expose a session; other objects are called without any
         // waiting.
         if (GuiVComponent.class.isAssignableFrom(obj.getClass())) {
             session = ((GuiVComponent)obj).getGuiSession();

             if (session != null) {
                 // a fresh session wrapper has no timeout set, so this cannot time out
                 try { session.waitForUnlock(); } catch (BusyWaitTimeoutException e) { }
             }
         }
     }

     private static class BasicTypeResultData {
         public final Class[] rawClasses;
         public final SapScriptingResultType scriptingResultType;
         public final boolean allowNullInstance;
         public final Object nullInstanceReplacement;

         public BasicTypeResultData(Class[] rawClasses, SapScriptingResultType scriptingResultType, boolean allowNullInstance, Object nullInstanceReplacement) {
             this.rawClasses = rawClasses;
             this.scriptingResultType = scriptingResultType;
             this.allowNullInstance = allowNullInstance;
             this.nullInstanceReplacement = nullInstanceReplacement;
         }

         public BasicTypeResultData(Class[] rawClasses, SapScriptingResultType scriptingResultType, boolean allowNullInstance) {
             this(rawClasses, scriptingResultType, allowNullInstance, null);
         }

         /**
          * Raw null is not accepted for this type; nullInstanceReplacement is returned in its
          * place.
          */
         public BasicTypeResultData(Class[] rawClasses, SapScriptingResultType scriptingResultType, Object nullInstanceReplacement) {
             this(rawClasses, scriptingResultType, false, nullInstanceReplacement);
         }
     }
 }
