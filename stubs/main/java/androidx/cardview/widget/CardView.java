/*
 * STAND-IN for androidx.cardview's CardView. The app's SessionManager reaches members that the
 * served class keeps private (the content padding i, the shadow bounds j and a(...), which sets
 * the padding of the underlying frame), so the build leaves the served class out and uses this
 * one: a FrameLayout with a rounded card background colour, content padding and shadow padding.
 */
package androidx.cardview.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.cardview.R;

public class CardView extends FrameLayout {
    /** Content padding, added inside the shadow. */
    public final Rect i = new Rect();
    /** Shadow bounds, last set by the card's delegate. */
    public final Rect j = new Rect();
    private final GradientDrawable card = new GradientDrawable();

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Elevation and shadow attributes are ignored, so no shadow is drawn, unlike the androidx
        // card.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CardView);
        card.setCornerRadius(a.getDimension(R.styleable.CardView_cardCornerRadius, 0f));
        card.setColor(a.getColor(R.styleable.CardView_cardBackgroundColor, Color.WHITE));
        i.set(a.getDimensionPixelSize(R.styleable.CardView_contentPaddingLeft, 0),
                a.getDimensionPixelSize(R.styleable.CardView_contentPaddingTop, 0),
                a.getDimensionPixelSize(R.styleable.CardView_contentPaddingRight, 0),
                a.getDimensionPixelSize(R.styleable.CardView_contentPaddingBottom, 0));
        a.recycle();
        setBackground(card);
        a(this, i.left, i.top, i.right, i.bottom);
    }

    public void setCardBackgroundColor(int color) {
        card.setColor(color);
    }

    /** Sets the frame's own padding, around the content padding. */
    public static void a(CardView view, int left, int top, int right, int bottom) {
        view.setPadding(left, top, right, bottom);
    }
}
