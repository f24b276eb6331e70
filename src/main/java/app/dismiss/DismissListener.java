package app.dismiss;

/**
 * Marks a callback that may end a screen's session; nothing is called through it here.
 */
public interface DismissListener {
}
