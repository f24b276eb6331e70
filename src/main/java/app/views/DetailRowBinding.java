package app.views;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import layout.IncludedLayoutBinding;

/**
 * Holds the views of one detail row. The root LinearLayout is accepted but not stored.
 */
public final class DetailRowBinding {
    public final TextView titleText;
    public final TextView subtitleText;
    public final Button actionButton;
    public final TextView priceText;
    public final ImageView iconView;
    public final Button moreButton;
    public final MaterialButton payButton;
    public final TextView amountText;
    public final IncludedLayoutBinding presenter;
    public final TextView dateText;

    /**
     * Most parameters are TextViews or Buttons, so the order of the arguments alone decides which
     * field each view ends up in.
     */
    public DetailRowBinding(
            LinearLayout root, TextView titleText, TextView subtitleText, Button actionButton,
            TextView priceText, ImageView iconView, Button moreButton, MaterialButton payButton,
            TextView amountText, IncludedLayoutBinding presenter, TextView dateText) {
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionButton = actionButton;
        this.priceText = priceText;
        this.iconView = iconView;
        this.moreButton = moreButton;
        this.payButton = payButton;
        this.amountText = amountText;
        this.presenter = presenter;
        this.dateText = dateText;
    }
}
