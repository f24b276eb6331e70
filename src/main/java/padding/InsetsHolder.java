package padding;

/**
 * A view's padding as it was before window insets were added to it.
 */
public final class InsetsHolder {
    public final int start;
    public final int top;
    public final int end;
    public final int bottom;

    public InsetsHolder(int start, int top, int end, int bottom) {
        this.start = start;
        this.top = top;
        this.end = end;
        this.bottom = bottom;
    }
}
