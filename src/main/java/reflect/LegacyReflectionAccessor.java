package reflect;

import java.lang.reflect.AccessibleObject;

/**
 * Java8-and-below specific reflection helper that does no work-around
 */
final class LegacyReflectionAccessor extends ReflectionAccessor {
    @Override
    public void makeAccessible(AccessibleObject ao) {
        ao.setAccessible(true);
    }
}
