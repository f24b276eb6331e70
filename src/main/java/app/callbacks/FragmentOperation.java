package app.callbacks;

/**
 * A fragment operation whose special effects can be cancelled.
 */
public final class FragmentOperation {
    /**
     * cancel() only ever sets this, so calling it twice has no further effect.
     */
    public boolean canceled;

    public final void cancel() {
        this.canceled = true;
    }
}
