package signal;

/**
 * Told when the operation it listens to is cancelled.
 */
public interface CancelListener {
    /**
     * Takes no arguments, so each listener must hold whatever it cancels.
     */
    void onCancel();
}
