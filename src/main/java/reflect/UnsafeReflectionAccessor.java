/*
 * Makes reflective members accessible by writing true straight into a declared field of
 * AccessibleObject, using an object read reflectively from a class loaded by name. If that path is
 * unavailable or throws, it falls back to setAccessible. Creating an instance runs getTheUnsafe
 * first, which also sets the static unsafeClass, and then getOverrideField.
 * makeAccessibleWithUnsafe relies on both results.
 */
package reflect;

import com.google.gson.JsonIOException;
import strings.StringDecoder;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Java9-and-above reflection helper class that uses Unsafe to work around.
 */
final class UnsafeReflectionAccessor extends ReflectionAccessor {
    /**
     * Set only as a side effect of getTheUnsafe. Any failure there leaves theUnsafe null, which
     * stops makeAccessibleWithUnsafe from reaching this class.
     */
    private static Class unsafeClass;
    /**
     * Field initializers run in order, so unsafeClass is assigned before overrideField is looked
     * up or any method uses it.
     */
    private final Object theUnsafe = getTheUnsafe();
    private final Field overrideField = getOverrideField();

    @Override
    public void makeAccessible(AccessibleObject ao) {
        if (!makeAccessibleWithUnsafe(ao)) {
            try {
                ao.setAccessible(true);
            } catch (SecurityException e) {
                // A SecurityException is rethrown as JsonIOException. The message includes the
                // target's toString and the original exception is kept as the cause.
                throw new JsonIOException(StringDecoder.decode(new byte[]{}, "") + ao + StringDecoder.decode(new byte[]{}, ""), e);
            }
        }
    }

    boolean makeAccessibleWithUnsafe(AccessibleObject object) {
        if (theUnsafe != null && overrideField != null) {
            try {
                // Invokes a method that takes a Field to get the long offset of overrideField,
                // then invokes a method taking (Object, long, boolean) to store true at that
                // offset in the target.
                Method objectFieldOffsetM = unsafeClass.getMethod(StringDecoder.decode(new byte[]{}, ""), Field.class);
                long overrideOffset = (Long) objectFieldOffsetM.invoke(theUnsafe, overrideField);
                Method putBooleanM = unsafeClass.getMethod(StringDecoder.decode(new byte[]{}, ""), Object.class, long.class, boolean.class);
                putBooleanM.invoke(theUnsafe, object, overrideOffset, true);
                return true;
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    private static Object getTheUnsafe() {
        try {
            unsafeClass = Class.forName(StringDecoder.decode(new byte[]{}, ""));
            Field theUnsafeField = unsafeClass.getDeclaredField(StringDecoder.decode(new byte[]{}, ""));
            theUnsafeField.setAccessible(true);
            return theUnsafeField.get(null);
        } catch (Exception e) {
            return null;
        }
    }

    private static Field getOverrideField() {
        try {
            return AccessibleObject.class.getDeclaredField(StringDecoder.decode(new byte[]{}, ""));
        } catch (NoSuchFieldException e) {
            return null;
        }
    }
}
