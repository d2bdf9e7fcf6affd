/*
 * Looks up methods, constructors and fields by name through Java reflection and calls, builds,
 * reads or writes them, including non-public members reached with setAccessible. Method calls run
 * through getArgTypes to infer parameter types, then getMethodInternal, which tries an exact
 * lookup and falls back to a superclass walk where getMatchingMethod scores compatible overloads
 * with getTotalTransformationCost, then invokeMethod wraps the outcome in a ReflectionCallResult.
 * Constructors follow the same path through getDeclaredConstructor and getMatchingConstructor.
 * Field access walks superclasses in getFieldObjectInternal before reading or writing. Most lookup
 * and call failures are logged through the shared static logger and end in a null or empty result,
 * while several entry points throw NullPointerException for a null name or target.
 */
package ZenvaRo.CustomAccessible;

import ZenvaRo.Logger.UiPathLogger;
import ZenvaRo.Logger.UiPathLoggerManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectionHelpers {
    /**
     * Returned by getArgTypes for a null argument array; having zero elements, it can be shared by
     * every caller.
     */
    private static final Class[] EMPTY_CLASS_PARAMETERS = new Class[0];
    /**
     * One logger serves every static method, and each reported failure goes to it.
     */
    private static UiPathLogger logger = UiPathLoggerManager.getLogger();

    /**
     * A null argument array becomes the empty type array, so only a no-argument method can match,
     * and Method.invoke accepts null arguments for such a method.
     */
    public static Object callMethod(Object object, String methodName) {
        return callMethod(object, methodName, null);
    }

    public static Object callDeclaredMethod(Object object, String methodName) {
        return callDeclaredMethod(object, methodName, null);
    }

    /**
     * The receiver passed to invokeMethod is null, so only a static method runs successfully. The
     * lookup is the public one, so non-public static methods are not found here.
     */
    public static Object callStaticMethod(Class declaringClass, String method, Object[] args) {
        if ((declaringClass == null) || (method == null)) {
            logger.error("Invalid arguments");
            return null;
        }
        // Types come from the runtime classes of the arguments; see getArgTypes for how wrappers
        // and null elements are mapped.
        Class[] paramTypes = getArgTypes(args);
        Method m = getMethod(declaringClass, method, paramTypes);
        return invokeMethod(null, m, args).returnedObject;
    }

    /**
     * The lookup starts at the runtime class of object, not at a declared type, and uses the
     * public lookup, which also sees inherited public methods.
     */
    public static Object callMethod(Object object, String methodName, Object[] args) {
        if (object == null) {
            logger.error("Reflection to call method " + methodName + ", can't run, source is null");
            return null;
        }
        Class[] paramTypes = getArgTypes(args);
        Method m = getMethod(object.getClass(), methodName, paramTypes);
        return invokeMethod(object, m, args).returnedObject;
    }

    /**
     * The declared lookup can reach private and protected methods of the runtime class, and the
     * fallback walk also reaches those of its superclasses; the method found is made accessible
     * before the call.
     */
    public static Object callDeclaredMethod(Object object, String methodName, Object[] args) {
        if (object == null) {
            logger.error("Reflection to call declared method " + methodName + ", can't run, source is null");
            return null;
        }
        Class[] paramTypes = getArgTypes(args);
        Method m = getDeclaredMethod(object.getClass(), methodName, paramTypes);
        return invokeMethod(object, m, args).returnedObject;
    }

    /**
     * Supplying paramTypes skips inference. A caller needs it when a parameter is declared as
     * Integer or another Number wrapper, because getArgTypes turns an Integer argument into int,
     * and int never matches Integer in either lookup. It is also needed when an argument is null
     * and the parameter is not Object.
     */
    public static Object callDeclaredMethod(Object object, String methodName, Object[] args, Class[] paramTypes) {
        if (object == null) {
            logger.error("Reflection to call declared method " + methodName + ", can't run, source is null");
            return null;
        }
        Method m = getDeclaredMethod(object.getClass(), methodName, paramTypes);
        return invokeMethod(object, m, args).returnedObject;
    }

    /**
     * If no constructor of clazz itself fits, the fallback walk may pick a superclass constructor,
     * and the object built is then of that superclass, not of clazz. A null clazz throws
     * NullPointerException from the exact lookup.
     */
    public static Object callDeclaredConstructor(Class clazz, Object[] args) {
        Constructor c = getDeclaredConstructor(clazz, getArgTypes(args));
        return invokeConstructor(c, args);
    }

    /**
     * The explicit types skip getArgTypes, so wrapper parameters and null arguments can be matched
     * exactly.
     */
    public static Object callDeclaredConstructor(Class clazz, Object[] args, Class[] paramTypes) {
        Constructor c = getDeclaredConstructor(clazz, paramTypes);
        return invokeConstructor(c, args);
    }

    /**
     * Thin wrappers that fix the declared and silent flags; all method lookups funnel into
     * getMethodInternal.
     */
    public static Method getMethod(Class clazz, String methodName, Class[] paramTypes) {
        return getMethodInternal(clazz, methodName, paramTypes, false, false);
    }

    public static Method getDeclaredMethod(Class clazz, String methodName, Class[] paramTypes) {
        return getMethodInternal(clazz, methodName, paramTypes, true, false);
    }

    /**
     * The silent flag suppresses only the per-class misses and the final exception log. A
     * SecurityException from the outer catch is logged regardless.
     */
    public static Method getMethod(Class clazz, String methodName, Class[] paramTypes, boolean silent) {
        return getMethodInternal(clazz, methodName, paramTypes, false, silent);
    }

    public static Method getDeclaredMethod(Class clazz, String methodName, Class[] paramTypes, boolean silent) {
        return getMethodInternal(clazz, methodName, paramTypes, true, silent);
    }

    /**
     * Returns null when nothing matches, never throws NoSuchMethodException. A null clazz is not
     * checked and fails with NullPointerException on the first lookup.
     */
    protected static Method getMethodInternal(Class clazz, String methodName, Class[] paramTypes, boolean declared, boolean silent) {
        Method m = null;
        try {
            try {
                if (!declared) {
                    // getMethod needs an exact parameter match but sees public methods inherited
                    // from superclasses and interfaces; getDeclaredMethod sees any access level,
                    // but only in clazz itself.
                    m = clazz.getMethod(methodName, paramTypes);
                } else {
                    m = clazz.getDeclaredMethod(methodName, paramTypes);
                }
            } catch (NoSuchMethodException e) {
            }
            // The fallback runs only after an exact miss; it accepts parameters the inferred types
            // can be assigned to, such as an Object parameter for a String argument.
            if (m == null) {
                Exception ex = null;

                // The walk stops before Object or above an interface, so Object's own members are
                // reachable only through the exact lookup above. ex is cleared each round, so the
                // exception logged is the one from the last class tried, and only when nothing
                // matched.
                for (Class currentClass = clazz;
                     currentClass != null && currentClass != Object.class;
                     currentClass = currentClass.getSuperclass()) {
                    ex = null;
                    try {
                        if (!declared) {
                            m = getMatchingMethod(currentClass.getMethods(), methodName, paramTypes);
                        } else {
                            m = getMatchingMethod(currentClass.getDeclaredMethods(), methodName, paramTypes);
                        }
                    } catch (SecurityException | NoSuchMethodException e) {
                        ex = e;
                    }
                    if (m != null) {
                        break;
                    }
                    if (!silent) {
                        logger.info("Reflection getDeclaredMethod [" + methodName + "] NOT found in " +
                                "class " + currentClass.toString() + "; searching in super class");
                    }
                }
                if ((ex != null) && (!silent)) {
                    logger.exception("Exception", ex);
                }
            }
            // Only declared lookups are made accessible here; invokeMethod makes every method
            // accessible again before the call anyway.
            if ((declared) && (m != null)) {
                m.setAccessible(true);
            }
        } catch (SecurityException ex) {
            logger.exception("Exception", ex);
        }
        return m;
    }

    /**
     * There are three outcomes: the returned value with the method's return type, the exception
     * the method itself threw, or an empty result after a logged failure. A null m gives the empty
     * result without any log entry.
     */
    public static ReflectionCallResult invokeMethod(Object object, Method m, Object[] args) {
        try {
            if (m != null) {
                m.setAccessible(true);
                return new ReflectionCallResult(m.invoke(object, args), m.getReturnType());
            }
        } catch (IllegalArgumentException ex) {
            logger.exception("Exception", ex);
        } catch (IllegalAccessException ex) {
            logger.exception("Exception", ex);
        } catch (InvocationTargetException ex) {
            logger.exception("Exception: ", ex);
            // The cause is unwrapped from the InvocationTargetException so the caller receives the
            // exception the target threw, not the reflection wrapper.
            return new ReflectionCallResult(ex.getTargetException());
        } catch (Exception e) {
            // m is non-null here, because every statement that can throw runs inside the null
            // check. This catch takes, for example, the NullPointerException raised when an
            // instance method is called with a null receiver.
            logger.exception("Exception: " + m.getName() + " on class: " + m.getDeclaringClass() + " ex: ", e);
        }
        return new ReflectionCallResult();
    }

    /**
     * Number wrappers become primitive types, so an Integer argument looks up a method taking int;
     * other Numbers, such as BigDecimal, keep their class. Boolean and Character are not Numbers
     * and stay as wrappers; they match boolean and char parameters only through
     * isAssignmentCompatible in the fallback search. A null element cannot reveal its type and is
     * recorded as Object. A null array yields the shared empty array, never null.
     */
    public static Class[] getArgTypes(Object[] args) {
        Class[] paramTypes = null;
        if (args != null) {
            paramTypes = new Class[args.length];
            for (int i = 0; i < args.length; i++) {
                Class clazz = null;
                if (args[i] != null) {
                    clazz = args[i].getClass();
                } else {
                    // Each null element is logged, but processing continues. The Object type then
                    // matches only a parameter declared as Object, in both the exact and the
                    // fallback lookup.
                    logger.error("null argument, defaulting to Object class");
                    clazz = Object.class;
                }
                Class primitiveType = Number.class.isAssignableFrom(clazz)
                        ? getPrimitiveType(clazz) : null;
                if (primitiveType != null) {
                    clazz = primitiveType;
                }
                paramTypes[i] = clazz;
            }
        } else {
            paramTypes = EMPTY_CLASS_PARAMETERS;
        }
        return paramTypes;
    }

    /**
     * Uses the public lookup, so the field must be public, though it may be inherited. The
     * receiver is null, so reading an instance field fails inside getFieldValueInternal and yields
     * null.
     */
    public static Object getStaticField(Class clazz, String fieldName) {
        if (fieldName == null) {
            throw new NullPointerException();
        }
        return getFieldInternal(clazz, null, fieldName, false, false);
    }

    /**
     * Searches declared fields of the runtime class and then its superclasses, so a private field
     * of a parent class is found and read on this object.
     */
    public static Object getDeclaredField(Object object, String fieldName) {
        if ((object == null) || (fieldName == null)) {
            throw new NullPointerException();
        }
        return getFieldInternal(object.getClass(), object, fieldName, true, false);
    }

    /**
     * With a Class and no instance, the read uses a null receiver, so only static fields give a
     * value.
     */
    public static Object getDeclaredField(Class clazz, String fieldName) {
        if ((clazz == null) || (fieldName == null)) {
            throw new NullPointerException();
        }
        return getFieldInternal(clazz, null, fieldName, true, false);
    }

    /**
     * Silent hides the not-found logs only; errors during the read itself are still logged by
     * getFieldValueInternal.
     */
    public static Object getDeclaredField(Object object, String fieldName, boolean silent) {
        if ((object == null) || (fieldName == null)) {
            throw new NullPointerException();
        }
        return getFieldInternal(object.getClass(), object, fieldName, true, silent);
    }

    public static Object getDeclaredField(Class clazz, String fieldName, boolean silent) {
        if ((clazz == null) || (fieldName == null)) {
            throw new NullPointerException();
        }
        return getFieldInternal(clazz, null, fieldName, true, silent);
    }

    /**
     * The null check is repeated because subclasses can call this protected method directly,
     * without the public checks.
     */
    protected static Object getFieldInternal(Class clazz, Object object, String fieldName, boolean declared, boolean silent) {
        if ((clazz == null) || (fieldName == null)) {
            throw new NullPointerException();
        }
        Field f = getFieldObjectInternal(clazz, fieldName, declared, silent);
        if (f == null) {
            if (!silent) {
                logger.warning("Field not found: " + fieldName + " class: " + clazz);
            }
            return null;
        }
        return getFieldValueInternal(object, f, declared);
    }

    /**
     * Every failure returns null, so a caller cannot tell a field holding null from a failed read.
     * Passing true makes private fields readable.
     */
    public static Object getFieldValueInternal(Object object, Field f, boolean setFieldAccessible) {
        if (f != null) {
            try {
                if (setFieldAccessible) {
                    f.setAccessible(true);
                }
                // For a static field the object argument is ignored by Field.get, so null works
                // there.
                return f.get(object);
            } catch (IllegalArgumentException ex) {
                logger.exception("setAccessible/get exception", ex);
            } catch (IllegalAccessException ex) {
                logger.exception("setAccessible/get exception", ex);
            } catch (SecurityException ex) {
                logger.exception("setAccessible/get exception", ex);
            } catch (Throwable th) {
                logger.exception("generic exception or error", th);
            }
        }
        return null;
    }

    /**
     * Its parameter order is clazz, declared, fieldName, unlike the four-argument form, and it
     * always logs.
     */
    public static Field getFieldObjectInternal(Class clazz, boolean declared, String fieldName) {
        return getFieldObjectInternal(clazz, fieldName, declared, false);
    }

    /**
     * For public lookups getField already searches superclasses and interfaces, so later rounds
     * only repeat the same miss. For declared lookups each round checks one class, and interfaces
     * are never visited because the walk follows getSuperclass only.
     */
    public static Field getFieldObjectInternal(Class clazz, String fieldName, boolean declared, boolean silent) {
        if ((clazz == null) || (fieldName == null)) {
            throw new NullPointerException();
        }
        Field f = null;
        Exception ex = null;
        // ex is reset each round and stays null on a hit, so the exception logged after the loop
        // comes only from the last class tried when nothing was found.
        for (Class currentClass = clazz;
             currentClass != null && currentClass != Object.class;
             currentClass = currentClass.getSuperclass()) {
            ex = null;
            try {
                if (!declared) {
                    f = currentClass.getField(fieldName);
                } else {
                    f = currentClass.getDeclaredField(fieldName);
                }
            } catch (NoSuchFieldException | SecurityException e) {
                ex = e;
            }
            if (f != null) {
                break;
            }
            if (!silent) {
                logger.info(" [" + fieldName + "] field NOT found in class " + currentClass.toString() + "; searching in super class");
            }
        }
        if ((ex != null) && (!silent)) {
            logger.exception("Exception", ex);
        }
        return f;
    }

    /**
     * Walks declared fields up the superclass chain like the reader and never runs silently.
     * Failures are logged rather than thrown, so the caller gets no signal that the write did not
     * happen.
     */
    public static void setDeclaredField(Object object, String fieldName, Object value) {
        if ((object == null) || (fieldName == null)) {
            throw new NullPointerException();
        }
        setFieldInternal(object.getClass(), object, fieldName, value, true, false);
    }

    /**
     * A value of the wrong type makes Field.set throw IllegalArgumentException, which is logged
     * here and not passed on.
     */
    protected static void setFieldInternal(Class clazz, Object object, String fieldName, Object value, boolean declared, boolean silent) {
        if ((clazz == null) || (fieldName == null)) {
            throw new NullPointerException();
        }
        Field f = getFieldObjectInternal(clazz, fieldName, declared, silent);
        if (f != null) {
            try {
                if (declared) {
                    f.setAccessible(true);
                }
                // For a static field Field.set ignores object, so a Class-based caller may pass
                // null.
                f.set(object, value);
            } catch (IllegalArgumentException ex) {
                logger.exception("setAccessible/get exception", ex);
            } catch (IllegalAccessException ex) {
                logger.exception("setAccessible/get exception", ex);
            } catch (SecurityException ex) {
                logger.exception("setAccessible/get exception", ex);
            } catch (Throwable th) {
                logger.exception("generic exception or error", th);
            }
            // Returning here keeps a failed write from also logging "Field not found".
            return;
        }
        if (!silent) {
            logger.warning("Field not found: " + fieldName + " class: " + clazz);
        }
    }

    /**
     * Unlike invokeMethod, an exception thrown by the constructor is only logged and null is
     * returned; the cause is not handed back.
     */
    protected static Object invokeConstructor(Constructor c, Object[] args) {
        try {
            if (c != null) {
                return c.newInstance(args);
            }
            logger.error("Constructor not found");
        } catch (InstantiationException ex) {
            logger.exception("invokeConstructor", ex);
        } catch (IllegalAccessException ex) {
            logger.exception("invokeConstructor", ex);
        } catch (IllegalArgumentException ex) {
            logger.exception("invokeConstructor", ex);
        } catch (InvocationTargetException ex) {
            logger.exception("invokeConstructor", ex);
        }
        return null;
    }

    /**
     * Mirrors getMethodInternal: an exact declared match first, then a superclass walk scored by
     * getMatchingConstructor. There is no silent flag, so every missed class is logged at info
     * level.
     */
    protected static Constructor getDeclaredConstructor(Class clazz, Class[] paramTypes) {
        Constructor c = null;
        Exception ex = null;
        try {
            try {
                c = clazz.getDeclaredConstructor(paramTypes);
            } catch (NoSuchMethodException e) {
            }
            if (c == null) {
                for (Class currentClass = clazz;
                     currentClass != null && currentClass != Object.class;
                     currentClass = currentClass.getSuperclass()) {
                    ex = null;
                    try {
                        c = getMatchingConstructor(currentClass.getDeclaredConstructors(), paramTypes);
                    } catch (SecurityException | NoSuchMethodException e) {
                        ex = e;
                    }
                    if (c != null) {
                        break;
                    }
                    logger.info("cstr not found in current class type; searching in super class");
                }
                if (ex != null) {
                    logger.exception("Exception", ex);
                }
            }
            if (c != null) {
                c.setAccessible(true);
            }
        } catch (SecurityException e) {
            logger.exception("Exception", e);
        }
        return c;
    }

    /**
     * Keeps constructors with the same parameter count whose every parameter accepts the
     * corresponding argument type, and picks the lowest total cost. The strict less-than keeps the
     * first of equal-cost candidates, and getDeclaredConstructors returns them in no particular
     * order. With a String argument, constructors taking Object and CharSequence cost 1 and 0.25,
     * so the CharSequence one wins.
     */
    protected static Constructor getMatchingConstructor(Constructor[] ctors, Class[] paramTypes) throws NoSuchMethodException {
        Constructor match = null;
        float bestCost = Float.MAX_VALUE;
        float cost = Float.MAX_VALUE;
        int argCount = paramTypes.length;
        for (int i = 0, size = ctors.length; i < size; i++) {
            Class[] mptypes = ctors[i].getParameterTypes();
            int paramCount = mptypes.length;
            if (paramCount == argCount) {
                boolean compatible = true;
                for (int j = 0; j < paramCount; j++) {
                    if (!isAssignmentCompatible(mptypes[j], paramTypes[j])) {
                        compatible = false;
                        break;
                    }
                }
                if (compatible) {
                    // Parameter types are fetched again; mptypes holds the same values.
                    cost = getTotalTransformationCost(paramTypes, ctors[i].getParameterTypes());
                    if (cost < bestCost) {
                        bestCost = cost;
                        match = ctors[i];
                    }
                }
            }
        }
        if (match != null) {
            return match;
        }
        throw new NoSuchMethodException();
    }

    /**
     * Returns false for a null object, an unknown class name or any other failure, after logging
     * that failure.
     */
    public static boolean isAssignableFrom(Object object, String toClass) {
        try {
            if (object == null) {
                return false;
            }
            logger.trace("Object is " + object.getClass().getName());
            // The name is resolved through the object's class loader without initializing the
            // class; for a bootstrap class that loader is null, and forName then searches the
            // bootstrap loader only.
            Class targetClass = Class.forName(toClass, false, object.getClass().getClassLoader());
            logger.trace("Checked class is " + targetClass.getName());
            return targetClass.isAssignableFrom(object.getClass());
        } catch (Throwable e) {
            logger.exception("Exception", e);
        }
        return false;
    }

    /**
     * Filters by name, then applies the same arity, compatibility and lowest-cost rules as
     * getMatchingConstructor. For a Boolean argument, f(boolean) is compatible at cost 3.5
     * (Boolean to Object is 1, to null 2, plus 1.5), while f(Object) costs 1, so f(Object) is
     * chosen.
     */
    protected static Method getMatchingMethod(Method[] methods, String methodname, Class[] paramTypes) throws NoSuchMethodException {
        Method match = null;
        float bestCost = Float.MAX_VALUE;
        float cost = Float.MAX_VALUE;
        int argCount = paramTypes.length;
        for (int i = 0, size = methods.length; i < size; i++) {
            if (methods[i].getName().equals(methodname)) {
                Class[] mptypes = methods[i].getParameterTypes();
                int paramCount = mptypes.length;
                if (paramCount == argCount) {
                    boolean compatible = true;
                    for (int j = 0; j < paramCount; j++) {
                        if (!isAssignmentCompatible(mptypes[j], paramTypes[j])) {
                            compatible = false;
                            break;
                        }
                    }
                    if (compatible) {
                        // Callers only reach scoring after the arity check, so srcArgs and
                        // destArgs have equal lengths.
                        cost = getTotalTransformationCost(paramTypes, methods[i].getParameterTypes());
                        if (cost < bestCost) {
                            bestCost = cost;
                            match = methods[i];
                        }
                    }
                }
            }
        }
        if (match != null) {
            return match;
        }
        throw new NoSuchMethodException();
    }

    /**
     * Accepts ordinary reference assignability, or a primitive parameter whose wrapper is exactly
     * the argument type. There is no widening: an int argument type matches neither a long nor an
     * Integer parameter.
     */
    protected static final boolean isAssignmentCompatible(Class parameterType, Class methodArgumentType) {
        if (parameterType.isAssignableFrom(methodArgumentType)) {
            return true;
        }
        // void is primitive but has no wrapper here, so a void parameter type never matches.
        if (parameterType.isPrimitive()) {
            Class resolvedParameterType = getPrimitiveWrapper(parameterType);
            if (resolvedParameterType != null) {
                return resolvedParameterType.equals(methodArgumentType);
            }
        }
        return false;
    }

    /**
     * Covers the eight value primitives and returns null for anything else, including void.
     */
    protected static Class getPrimitiveWrapper(Class primitiveType) {
        if (boolean.class.equals(primitiveType)) {
            return Boolean.class;
        }
        if (float.class.equals(primitiveType)) {
            return Float.class;
        }
        if (long.class.equals(primitiveType)) {
            return Long.class;
        }
        if (int.class.equals(primitiveType)) {
            return Integer.class;
        }
        if (short.class.equals(primitiveType)) {
            return Short.class;
        }
        if (byte.class.equals(primitiveType)) {
            return Byte.class;
        }
        if (double.class.equals(primitiveType)) {
            return Double.class;
        }
        if (char.class.equals(primitiveType)) {
            return Character.class;
        }
        return null;
    }

    /**
     * Inverse of getPrimitiveWrapper; any class that is not one of the eight wrappers gives null.
     */
    protected static Class getPrimitiveType(Class c) {
        if (Boolean.class.equals(c)) {
            return Boolean.TYPE;
        }
        if (Float.class.equals(c)) {
            return Float.TYPE;
        }
        if (Long.class.equals(c)) {
            return Long.TYPE;
        }
        if (Integer.class.equals(c)) {
            return Integer.TYPE;
        }
        if (Short.class.equals(c)) {
            return Short.TYPE;
        }
        if (Byte.class.equals(c)) {
            return Byte.TYPE;
        }
        if (Double.class.equals(c)) {
            return Double.TYPE;
        }
        if (Character.class.equals(c)) {
            return Character.TYPE;
        }
        return null;
    }

    // A lower total cost means the parameter types are a closer match for the arguments.
    protected static float getTotalTransformationCost(Class[] srcArgs, Class[] destArgs) {
        float cost = 0.0F;
        for (int i = 0; i < srcArgs.length; i++) {
            cost += getObjectTransformationCost(srcArgs[i], destArgs[i]);
        }
        return cost;
    }

    /**
     * Cost walks up from the argument type until it reaches the parameter class. An exact match
     * costs 0, and an interface parameter that the argument satisfies costs 0.25. Each superclass
     * step adds 1, and running off the top adds 1.5.
     * Examples: String for a String parameter is 0, String for CharSequence is 0.25, String for
     * Object is 1, and JPanel for JComponent is 1 against 3 for Object.
     */
    protected static float getObjectTransformationCost(Class srcClass, Class destClass) {
        // Since getArgTypes records runtime classes, the interface check succeeds on the first
        // pass for any compatible interface parameter, so such a parameter costs exactly 0.25.
        float cost = 0.0F;
        Class cls = srcClass;
        while ((cls != null) && !cls.equals(destClass)) {
            if ((destClass.isInterface()) && (isAssignmentCompatible(destClass, cls))) {
                cost += 0.25F;
                break;
            }
            cost += 1.0F;

            cls = cls.getSuperclass();
        }
        // Reaching null means the walk never met the parameter class. This happens for a primitive
        // parameter matched through its wrapper, since no superclass of a wrapper is primitive,
        // which is why that match always costs at least 3.5.
        if (cls == null) {
            cost += 1.5F;
        }
        return cost;
    }
}
