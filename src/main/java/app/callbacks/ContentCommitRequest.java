package app.callbacks;

/**
 * A kind and the object it carries: the keyboard's content (kind 11) or a font request's callback.
 */
public final class ContentCommitRequest {
    /**
     * The type of payload depends on kind, so check kind before casting it.
     */
    public final int kind;
    public final Object payload;

    public ContentCommitRequest(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }
}
