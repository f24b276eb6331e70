/*
 * Holds the views of a purchase form: three provider cards, amount, phone and PIN inputs, a
 * confirmation checkbox, a buy button, a commission display, and four extra recipient rows, each
 * with phone and amount fields and an add button. Two constructors take the views in different
 * orders and with different concrete types, and both assign every final field. Several fields are
 * declared with a broad type (View, ViewGroup, TextView) so that both constructors' arguments fit,
 * which means the concrete object behind a field depends on the constructor used.
 */
package app.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import layout.IncludedLayoutBinding;
import layout.ToolbarBinding;

public final class FormViewBinding {
    /**
     * Declared as ViewGroup: the first constructor stores its GridView argument here, the second a
     * LinearLayout.
     */
    public final ViewGroup addRecipientFourButton;
    public final LinearLayout purchaseForm;
    /**
     * amountInput, phoneInput and pinInput share one type, so both constructors rely on argument
     * position alone to keep them apart.
     */
    public final TextInputEditText amountInput;
    public final TextInputEditText phoneInput;
    public final TextInputEditText pinInput;
    /**
     * A nested binding for the toolbar layout, not a view; balanceHeader below is likewise a
     * binding.
     */
    public final ToolbarBinding toolbar;
    public final Button buyButton;
    /**
     * Declared as View: receives a Button from the first constructor and a LinearLayout from the
     * second.
     */
    public final View addRecipientFiveButton;
    /**
     * Receives a Button from the first constructor and a CircularProgressIndicator from the
     * second, so casting it to the indicator type throws ClassCastException on an object built by
     * the first constructor.
     */
    public final View commissionProgress;
    public final CheckBox confirmCheckBox;
    /**
     * Declared as TextView, which both a CheckBox (first constructor) and a TextInputEditText
     * (second) are, so only TextView methods are available without a cast.
     */
    public final TextView recipientFivePhoneInput;
    /**
     * Gets the same two concrete types as recipientFivePhoneInput, depending on the constructor.
     */
    public final TextView recipientFiveAmountInput;
    public final TextInputEditText recipientTwoPhoneInput;
    public final TextInputEditText recipientTwoAmountInput;
    public final TextInputEditText recipientThreePhoneInput;
    /**
     * Amount rows for recipients two to five are LinearLayouts, while their phone rows are
     * TextInputLayouts, so the two kinds cannot be swapped as arguments.
     */
    public final LinearLayout recipientTwoAmountLayout;
    public final LinearLayout recipientThreeAmountLayout;
    public final LinearLayout recipientFourAmountLayout;
    public final LinearLayout recipientFiveAmountLayout;
    public final LinearLayout addRecipientTwoButton;
    public final TextInputLayout recipientTwoPhoneLayout;
    public final TextInputLayout recipientThreePhoneLayout;
    public final TextInputLayout recipientFourPhoneLayout;
    public final TextInputEditText recipientThreeAmountInput;
    public final TextInputEditText recipientFourPhoneInput;
    public final TextInputEditText recipientFourAmountInput;
    public final IncludedLayoutBinding balanceHeader;
    public final LinearLayout addRecipientThreeButton;
    public final TextInputLayout recipientFivePhoneLayout;
    /**
     * The three provider cards share the CardView type and are told apart only by argument
     * position.
     */
    public final CardView safaricomCard;
    public final CardView airtelCard;
    /**
     * Holds a TextInputLayout from the first constructor and a plain TextView from the second, so
     * setting its text needs a cast that matches the constructor used.
     */
    public final View commissionText;
    public final CardView telkomCard;

    /**
     * First constructor: the grid argument has no field of its own and goes into
     * addRecipientFourButton, and the root layout is not stored.
     */
    public FormViewBinding(
            LinearLayout root, GridView grid, LinearLayout purchaseForm, TextInputEditText amountInput, TextInputEditText phoneInput,
            TextInputEditText pinInput, ToolbarBinding toolbar, Button buyButton, Button addRecipientFiveButton, Button commissionProgress,
            CheckBox confirmCheckBox, CheckBox recipientFivePhoneInput, CheckBox recipientFiveAmountInput, TextInputEditText recipientTwoPhoneInput, TextInputEditText recipientTwoAmountInput,
            TextInputEditText recipientThreePhoneInput, LinearLayout recipientTwoAmountLayout, LinearLayout recipientThreeAmountLayout, LinearLayout recipientFourAmountLayout, LinearLayout recipientFiveAmountLayout,
            LinearLayout addRecipientTwoButton, TextInputLayout recipientTwoPhoneLayout, TextInputLayout recipientThreePhoneLayout, TextInputLayout recipientFourPhoneLayout, TextInputEditText recipientThreeAmountInput,
            TextInputEditText recipientFourPhoneInput, TextInputEditText recipientFourAmountInput, IncludedLayoutBinding balanceHeader, LinearLayout addRecipientThreeButton, TextInputLayout recipientFivePhoneLayout,
            CardView safaricomCard, CardView airtelCard, TextInputLayout commissionText, CardView telkomCard) {
        this.addRecipientFourButton = grid;
        this.purchaseForm = purchaseForm;
        this.amountInput = amountInput;
        this.phoneInput = phoneInput;
        this.pinInput = pinInput;
        this.toolbar = toolbar;
        this.buyButton = buyButton;
        this.addRecipientFiveButton = addRecipientFiveButton;
        this.commissionProgress = commissionProgress;
        this.confirmCheckBox = confirmCheckBox;
        this.recipientFivePhoneInput = recipientFivePhoneInput;
        this.recipientFiveAmountInput = recipientFiveAmountInput;
        this.recipientTwoPhoneInput = recipientTwoPhoneInput;
        this.recipientTwoAmountInput = recipientTwoAmountInput;
        this.recipientThreePhoneInput = recipientThreePhoneInput;
        this.recipientTwoAmountLayout = recipientTwoAmountLayout;
        this.recipientThreeAmountLayout = recipientThreeAmountLayout;
        this.recipientFourAmountLayout = recipientFourAmountLayout;
        this.recipientFiveAmountLayout = recipientFiveAmountLayout;
        this.addRecipientTwoButton = addRecipientTwoButton;
        this.recipientTwoPhoneLayout = recipientTwoPhoneLayout;
        this.recipientThreePhoneLayout = recipientThreePhoneLayout;
        this.recipientFourPhoneLayout = recipientFourPhoneLayout;
        this.recipientThreeAmountInput = recipientThreeAmountInput;
        this.recipientFourPhoneInput = recipientFourPhoneInput;
        this.recipientFourAmountInput = recipientFourAmountInput;
        this.balanceHeader = balanceHeader;
        this.addRecipientThreeButton = addRecipientThreeButton;
        this.recipientFivePhoneLayout = recipientFivePhoneLayout;
        this.safaricomCard = safaricomCard;
        this.airtelCard = airtelCard;
        this.commissionText = commissionText;
        this.telkomCard = telkomCard;
    }

    /**
     * Second constructor: cards, toolbar and indicator come first, and each add-recipient
     * container is followed by the phone layout of the same row; the root layout is not stored.
     * Java requires every final field to be assigned here too, so adding a field means updating
     * both constructors.
     */
    public FormViewBinding(
            LinearLayout root, CardView safaricomCard, ToolbarBinding toolbar, CircularProgressIndicator commissionProgress, CheckBox confirmCheckBox,
            TextInputEditText amountInput, TextInputEditText phoneInput, TextInputEditText pinInput, TextInputEditText recipientTwoPhoneInput,
            TextInputEditText recipientTwoAmountInput, TextInputEditText recipientThreePhoneInput, LinearLayout purchaseForm, LinearLayout recipientTwoAmountLayout, LinearLayout recipientThreeAmountLayout,
            LinearLayout recipientFourAmountLayout, LinearLayout recipientFiveAmountLayout, TextInputEditText recipientThreeAmountInput, TextInputEditText recipientFourPhoneInput, TextInputEditText recipientFourAmountInput,
            TextInputEditText recipientFivePhoneInput, TextInputEditText recipientFiveAmountInput, CardView airtelCard, Button buyButton, CardView telkomCard,
            TextView commissionText, IncludedLayoutBinding balanceHeader, LinearLayout addRecipientTwoButton, TextInputLayout recipientTwoPhoneLayout, LinearLayout addRecipientThreeButton,
            TextInputLayout recipientThreePhoneLayout, LinearLayout addRecipientFourButton, TextInputLayout recipientFourPhoneLayout, LinearLayout addRecipientFiveButton, TextInputLayout recipientFivePhoneLayout) {
        // Assignments follow the parameter order, not the field declaration order, which makes a
        // missing field easy to overlook; the compiler still rejects any final field left
        // unassigned.
        this.safaricomCard = safaricomCard;
        this.toolbar = toolbar;
        this.commissionProgress = commissionProgress;
        this.confirmCheckBox = confirmCheckBox;
        this.amountInput = amountInput;
        this.phoneInput = phoneInput;
        this.pinInput = pinInput;
        this.recipientTwoPhoneInput = recipientTwoPhoneInput;
        this.recipientTwoAmountInput = recipientTwoAmountInput;
        this.recipientThreePhoneInput = recipientThreePhoneInput;
        this.purchaseForm = purchaseForm;
        this.recipientTwoAmountLayout = recipientTwoAmountLayout;
        this.recipientThreeAmountLayout = recipientThreeAmountLayout;
        this.recipientFourAmountLayout = recipientFourAmountLayout;
        this.recipientFiveAmountLayout = recipientFiveAmountLayout;
        this.recipientThreeAmountInput = recipientThreeAmountInput;
        this.recipientFourPhoneInput = recipientFourPhoneInput;
        this.recipientFourAmountInput = recipientFourAmountInput;
        this.recipientFivePhoneInput = recipientFivePhoneInput;
        this.recipientFiveAmountInput = recipientFiveAmountInput;
        this.airtelCard = airtelCard;
        this.buyButton = buyButton;
        this.telkomCard = telkomCard;
        this.commissionText = commissionText;
        this.balanceHeader = balanceHeader;
        this.addRecipientTwoButton = addRecipientTwoButton;
        this.recipientTwoPhoneLayout = recipientTwoPhoneLayout;
        this.addRecipientThreeButton = addRecipientThreeButton;
        this.recipientThreePhoneLayout = recipientThreePhoneLayout;
        this.addRecipientFourButton = addRecipientFourButton;
        this.recipientFourPhoneLayout = recipientFourPhoneLayout;
        this.addRecipientFiveButton = addRecipientFiveButton;
        this.recipientFivePhoneLayout = recipientFivePhoneLayout;
    }
}
