package provider;

/**
 * The outcome of a font request: status 0 and the loaded value, or a failure status.
 */
public final class RequestResult {
    /**
     * 0 means success; any other value is the failure status passed on.
     */
    public final int status;
    public final Object value;

    public RequestResult(int status, Object value) {
        this.status = status;
        this.value = value;
    }
}
