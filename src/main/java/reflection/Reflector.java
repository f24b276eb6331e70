package reflection;

import java.lang.reflect.AccessibleObject;

/**
 * Opens a constructor, field or method for reflective use.
 */
public final class Reflector {
    public static final Reflector INSTANCE = new Reflector();

    /**
     * setAccessible throws a SecurityException if access is refused.
     */
    public void makeAccessible(AccessibleObject object) {
        object.setAccessible(true);
    }
}
