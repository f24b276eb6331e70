package app.views;

import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.midevel.nativepos.customfonts.Button_Montserrat_Regular;
import com.midevel.nativepos.customfonts.MyTextView_Montserrat_Regular;

/**
 * Holds the views of the login form, which has a phone input and a PIN input. The root view is
 * not stored.
 */
public final class InputRowBinding {
    public final Button_Montserrat_Regular loginButton;
    public final MyTextView_Montserrat_Regular labelText;
    public final TextInputEditText phoneInput;
    public final TextInputEditText pinInput;
    public final MyTextView_Montserrat_Regular hintText;

    /**
     * phoneInput and pinInput are both TextInputEditText, so a caller that swaps them still
     * compiles.
     */
    public InputRowBinding(
            LinearLayout root, Button_Montserrat_Regular loginButton, MyTextView_Montserrat_Regular labelText,
            TextInputEditText phoneInput, TextInputEditText pinInput, MyTextView_Montserrat_Regular hintText) {
        this.loginButton = loginButton;
        this.labelText = labelText;
        this.phoneInput = phoneInput;
        this.pinInput = pinInput;
        this.hintText = hintText;
    }
}
