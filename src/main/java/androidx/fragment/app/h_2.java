package androidx.fragment.app;

/**
 * The transition of a fragment operation; b() marks it complete.
 */
public final class h_2 {
    public boolean completed;

    public final void b() {
        this.completed = true;
    }
}
