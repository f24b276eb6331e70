package androidx.fragment.app;

/**
 * A fragment operation whose special effects can be cancelled.
 */
public final class k1_2 {
    public boolean canceled;

    public final void a() {
        this.canceled = true;
    }
}
