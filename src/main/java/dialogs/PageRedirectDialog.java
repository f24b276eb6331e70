/*
 * Builds and at once shows a dialog for an account page. The title is picked from a string-array
 * resource by page number, and the body is the server's message. The close button gets a
 * DismissListener holding the dialog, with kind 0.
 */
package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.midevel.nativepos.R;

import app.views.ScrollButtonBinding;
import app.wallet.DismissListener;

/**
 * Shows the server's message for an account page the agent still has to complete: 1 phone
 * verification, 2 ID number, 3 business profile.
 */
public final class PageRedirectDialog {
    public final Dialog dialog;
    public final ScrollButtonBinding binding;

    public PageRedirectDialog(Context context, String message, int page) {
        this.dialog = new Dialog(context);
        this.dialog.setContentView(R.layout.page_redirect);
        // page counts from 1. It is stored in the binding, and the next line reads it as index
        // page - 1 of the titles array, so page 1 takes the first title. 0, or a number past the
        // array's length, throws ArrayIndexOutOfBoundsException.
        this.binding = new ScrollButtonBinding((NestedScrollView) this.dialog.findViewById(R.id.redirect_root), this.dialog.findViewById(R.id.close_button), page);
        ((TextView) this.dialog.findViewById(R.id.redirect_title)).setText(context.getResources().getStringArray(R.array.redirect_pages)[page - 1]);
        ((TextView) this.dialog.findViewById(R.id.redirect_message)).setText(message);
        this.binding.closeButton.setOnClickListener(new DismissListener(this.dialog, 0));
        // Shown from the constructor, so creating the object is all a caller does.
        this.dialog.show();
    }
}
