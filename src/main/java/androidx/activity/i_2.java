package androidx.activity;

/**
 * Checks an instance-creator lookup. Nothing registers instance creators, so the only value it
 * accepts is null.
 */
public final class i_2 {
    public static void g(Object instanceCreator) {
        if (instanceCreator != null) {
            throw new IllegalStateException("No instance creators are registered: " + instanceCreator);
        }
    }
}
