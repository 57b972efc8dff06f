package reflect;

import com.google.gson.internal.JavaVersion;

import java.lang.reflect.AccessibleObject;

/**
 * Reflection helper class that centralizes work around for reflection in various JDK versions.
 */
public abstract class ReflectionAccessor {
    /** Singleton chosen by the running Java version. */
    private static final ReflectionAccessor INSTANCE =
            JavaVersion.getMajorJavaVersion() < 9
                    ? new LegacyReflectionAccessor()
                    : new UnsafeReflectionAccessor();

    public abstract void makeAccessible(AccessibleObject ao);

    public static ReflectionAccessor getInstance() {
        return INSTANCE;
    }
}
