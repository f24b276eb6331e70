/*
 * Click listener that closes the dialog it was given; every type value leads to the same dismiss
 * call.
 */
package app.wallet;

import android.app.Dialog;
import android.view.View;

public final class DismissListener implements View.OnClickListener {

    public final Dialog dialog;

    /**
     * Only chooses the switch branch in onClick; WalletRequest passes 1.
     */
    public final int type;

    public DismissListener(Dialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                this.dialog.dismiss();
                return;
            case 1:
                this.dialog.dismiss();
                return;
            default:
                this.dialog.dismiss();
                return;
        }
    }
}
