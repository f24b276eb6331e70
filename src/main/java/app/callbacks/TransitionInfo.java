package app.callbacks;

/**
 * The transition of a fragment operation; complete() marks it complete.
 */
public final class TransitionInfo {
    /**
     * Starts false; complete() only ever sets it and never resets it.
     */
    public boolean completed;

    public final void complete() {
        this.completed = true;
    }
}
