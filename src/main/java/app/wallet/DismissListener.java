package app.wallet;

import android.app.Dialog;
import android.view.View;

/**
 * Closes its dialog on click; every type value behaves the same.
 */
public final class DismissListener implements View.OnClickListener {

    public final Dialog dialog;

    public final int type;

    public DismissListener(Dialog dialog, int i) {
        this.type = i;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog;
        switch (this.type) {
            case 0:
                dialog = this.dialog;
                dialog.dismiss();
                return;
            case 1:
                dialog = this.dialog;
                dialog.dismiss();
                return;
            default:
                dialog = this.dialog;
                dialog.dismiss();
                return;
        }
    }
}
