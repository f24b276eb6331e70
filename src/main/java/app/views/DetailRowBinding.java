/*
 * Holds the views of a result screen: provider, message, amount, voucher and date texts, a result
 * icon, share, done and print buttons, and an included balance header binding; the root layout is
 * not stored.
 */
package app.views;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import layout.IncludedLayoutBinding;

public final class DetailRowBinding {
    public final TextView providerText;
    public final TextView messageText;
    public final Button shareButton;
    public final TextView amountText;
    public final ImageView resultIcon;
    public final Button doneButton;
    public final MaterialButton printButton;
    public final TextView voucherText;
    public final IncludedLayoutBinding balanceHeader;
    public final TextView dateText;

    /**
     * Five parameters are plain TextViews and two are plain Buttons, so their order alone decides
     * which field each lands in.
     */
    public DetailRowBinding(
            LinearLayout root, TextView providerText, TextView messageText, Button shareButton,
            TextView amountText, ImageView resultIcon, Button doneButton, MaterialButton printButton,
            TextView voucherText, IncludedLayoutBinding balanceHeader, TextView dateText) {
        this.providerText = providerText;
        this.messageText = messageText;
        this.shareButton = shareButton;
        this.amountText = amountText;
        this.resultIcon = resultIcon;
        this.doneButton = doneButton;
        this.printButton = printButton;
        this.voucherText = voucherText;
        this.balanceHeader = balanceHeader;
        this.dateText = dateText;
    }
}
