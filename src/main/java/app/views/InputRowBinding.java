package app.views;

import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.midevel.nativepos.customfonts.Button_Montserrat_Regular;
import com.midevel.nativepos.customfonts.MyTextView_Montserrat_Regular;

/**
 * Holds the views of one input row, which has a code input and an amount input. The root view is
 * not stored.
 */
public final class InputRowBinding {
    public final Button_Montserrat_Regular confirmButton;
    public final MyTextView_Montserrat_Regular labelText;
    public final TextInputEditText codeInput;
    public final TextInputEditText amountInput;
    public final MyTextView_Montserrat_Regular hintText;

    /**
     * codeInput and amountInput are both TextInputEditText, so a caller that swaps them still
     * compiles.
     */
    public InputRowBinding(
            LinearLayout root, Button_Montserrat_Regular confirmButton, MyTextView_Montserrat_Regular labelText,
            TextInputEditText codeInput, TextInputEditText amountInput, MyTextView_Montserrat_Regular hintText) {
        this.confirmButton = confirmButton;
        this.labelText = labelText;
        this.codeInput = codeInput;
        this.amountInput = amountInput;
        this.hintText = hintText;
    }
}
