package types;

/**
 * Checks an instance-creator lookup. Nothing registers instance creators, so the only value it
 * accepts is null.
 */
public final class InstanceCreators {
    public static void requireNone(Object instanceCreator) {
        // Any non-null creator is a registration this app does not support, so it fails at once.
        if (instanceCreator != null) {
            throw new IllegalStateException("No instance creators are registered: " + instanceCreator);
        }
    }
}
