/*
 * Holds the views of a status panel: a bold balance text, a loading indicator, a time text, and
 * two tiles, airtime and scratch cards, each with a label. Every field is final and set once, and
 * the FrameLayout root is not kept.
 */
package app.views;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.midevel.nativepos.customfonts.MyTextView_Montserrat_Bold;
import com.midevel.nativepos.customfonts.MyTextView_Montserrat_Regular;

public final class StatusViewBinding {
    public final MyTextView_Montserrat_Bold balanceText;
    public final CircularProgressIndicator loadingView;
    /**
     * airtimeTile and scratchCardsTile are both CardView, so their constructor order alone tells
     * them apart.
     */
    public final CardView airtimeTile;
    public final MyTextView_Montserrat_Regular timeText;
    public final MyTextView_Montserrat_Regular airtimeLabel;
    public final CardView scratchCardsTile;
    public final TextView scratchCardsLabel;

    /**
     * Arguments are matched to fields by position only. For example, the first Regular text view
     * becomes timeText and the second becomes airtimeLabel.
     */
    public StatusViewBinding(
            FrameLayout root, MyTextView_Montserrat_Bold balanceText, CircularProgressIndicator loadingView,
            CardView airtimeTile, MyTextView_Montserrat_Regular timeText, MyTextView_Montserrat_Regular airtimeLabel,
            CardView scratchCardsTile, TextView scratchCardsLabel) {
        // The root argument is read by no line here, so callers that need it must keep their own
        // reference.
        this.balanceText = balanceText;
        this.loadingView = loadingView;
        this.airtimeTile = airtimeTile;
        this.timeText = timeText;
        this.airtimeLabel = airtimeLabel;
        this.scratchCardsTile = scratchCardsTile;
        this.scratchCardsLabel = scratchCardsLabel;
    }
}
