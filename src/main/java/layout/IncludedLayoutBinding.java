package layout;

import android.widget.TextView;

/**
 * The balance header included at the top of the selling screens.
 */
public final class IncludedLayoutBinding {
    /**
     * The view that shows the balance, set once in the constructor and never reassigned.
     */
    public final TextView balanceText;

    public IncludedLayoutBinding(TextView balanceText) {
        this.balanceText = balanceText;
    }
}
