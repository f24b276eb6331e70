package app.views;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.midevel.nativepos.customfonts.MyTextView_Montserrat_Bold;
import com.midevel.nativepos.customfonts.MyTextView_Montserrat_Regular;

/**
 * Holds the views of a status screen. The root FrameLayout is accepted but not stored.
 */
public final class StatusViewBinding {
    public final MyTextView_Montserrat_Bold titleText;
    public final CircularProgressIndicator loadingIndicator;
    public final CardView contentCard;
    public final MyTextView_Montserrat_Regular subtitleText;
    public final MyTextView_Montserrat_Regular detailText;
    public final CardView footerCard;
    public final TextView statusText;

    /**
     * The parameters are named after their types, so arguments are matched to fields by position
     * only. For example, the first Regular text view becomes subtitleText and the second becomes
     * detailText.
     */
    public StatusViewBinding(
            FrameLayout root, MyTextView_Montserrat_Bold myTextViewMontserratBold, CircularProgressIndicator circularProgressIndicator,
            CardView cardView, MyTextView_Montserrat_Regular myTextViewMontserratRegular, MyTextView_Montserrat_Regular myTextViewMontserratRegular2,
            CardView cardView2, TextView textView) {
        this.titleText = myTextViewMontserratBold;
        this.loadingIndicator = circularProgressIndicator;
        this.contentCard = cardView;
        this.subtitleText = myTextViewMontserratRegular;
        this.detailText = myTextViewMontserratRegular2;
        this.footerCard = cardView2;
        this.statusText = textView;
    }
}
