/*
 * A text view drawn in the Montserrat Regular font, loaded from the app's assets.
 */
package com.midevel.nativepos.customfonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyTextView_Montserrat_Regular extends TextView {
    public MyTextView_Montserrat_Regular(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            // Loaded from the asset file again for each new view; if the file is missing,
            // createFromAsset throws.
            Typeface myTypeface = Typeface.createFromAsset(getContext().getAssets(),
                    "fonts/Montserrat-Regular.ttf");
            setTypeface(myTypeface);
        }
    }
}
