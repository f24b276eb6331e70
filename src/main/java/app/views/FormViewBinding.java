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

/**
 * Holds the views of one form layout, with one field per child view that the code uses.
 */
public final class FormViewBinding {
    /**
     * Typed as ViewGroup so that either constructor can fill it: the first passes a GridView, the
     * second a LinearLayout.
     */
    public final ViewGroup gridView;
    public final LinearLayout container;
    public final TextInputEditText nameInput;
    public final TextInputEditText phoneInput;
    public final TextInputEditText emailInput;
    public final ToolbarBinding toolbar;
    public final Button submitButton;
    /**
     * Typed as View because the first constructor passes a Button and the second a LinearLayout.
     */
    public final View cancelButton;
    /**
     * Typed as View because the first constructor passes a Button and the second a
     * CircularProgressIndicator.
     */
    public final View progressIndicator;
    public final CheckBox termsCheckBox;
    /**
     * Typed as TextView so that it takes both a CheckBox and a TextInputEditText, since both are
     * TextView subclasses.
     */
    public final TextView optionOne;
    public final TextView optionTwo;
    public final TextInputEditText addressInput;
    public final TextInputEditText cityInput;
    public final TextInputEditText zipInput;
    public final LinearLayout row1;
    public final LinearLayout row2;
    public final LinearLayout row3;
    public final LinearLayout row4;
    public final LinearLayout row5;
    public final TextInputLayout nameLayout;
    public final TextInputLayout phoneLayout;
    public final TextInputLayout emailLayout;
    public final TextInputEditText extraInputOne;
    public final TextInputEditText extraInputTwo;
    public final TextInputEditText extraInputThree;
    public final IncludedLayoutBinding presenter;
    public final LinearLayout footer;
    public final TextInputLayout notesLayout;
    public final CardView topCard;
    public final CardView bottomCard;
    /**
     * Typed as View because the constructors pass a TextInputLayout and a TextView.
     */
    public final View headerView;
    public final CardView summaryCard;

    /**
     * The root parameter is never stored. The order of the parameters is the only thing that ties
     * each argument to its field, so callers must match it exactly.
     */
    public FormViewBinding(
            LinearLayout root, GridView grid, LinearLayout container, TextInputEditText nameInput, TextInputEditText phoneInput,
            TextInputEditText emailInput, ToolbarBinding toolbar, Button submitButton, Button cancelButton, Button progressIndicator,
            CheckBox termsCheckBox, CheckBox optionOne, CheckBox optionTwo, TextInputEditText addressInput, TextInputEditText cityInput,
            TextInputEditText zipInput, LinearLayout row1, LinearLayout row2, LinearLayout row3, LinearLayout row4,
            LinearLayout row5, TextInputLayout nameLayout, TextInputLayout phoneLayout, TextInputLayout emailLayout, TextInputEditText extraInputOne,
            TextInputEditText extraInputTwo, TextInputEditText extraInputThree, IncludedLayoutBinding presenter, LinearLayout footer, TextInputLayout notesLayout,
            CardView topCard, CardView bottomCard, TextInputLayout headerView, CardView summaryCard) {
        this.gridView = grid;
        this.container = container;
        this.nameInput = nameInput;
        this.phoneInput = phoneInput;
        this.emailInput = emailInput;
        this.toolbar = toolbar;
        this.submitButton = submitButton;
        this.cancelButton = cancelButton;
        this.progressIndicator = progressIndicator;
        this.termsCheckBox = termsCheckBox;
        this.optionOne = optionOne;
        this.optionTwo = optionTwo;
        this.addressInput = addressInput;
        this.cityInput = cityInput;
        this.zipInput = zipInput;
        this.row1 = row1;
        this.row2 = row2;
        this.row3 = row3;
        this.row4 = row4;
        this.row5 = row5;
        this.nameLayout = nameLayout;
        this.phoneLayout = phoneLayout;
        this.emailLayout = emailLayout;
        this.extraInputOne = extraInputOne;
        this.extraInputTwo = extraInputTwo;
        this.extraInputThree = extraInputThree;
        this.presenter = presenter;
        this.footer = footer;
        this.notesLayout = notesLayout;
        this.topCard = topCard;
        this.bottomCard = bottomCard;
        this.headerView = headerView;
        this.summaryCard = summaryCard;
    }

    /**
     * Takes the same fields in a different order and with different widget types. Java picks
     * between the two constructors by parameter types, so every argument must have the exact type
     * declared for its position.
     */
    public FormViewBinding(
            LinearLayout root, CardView topCard, ToolbarBinding toolbar, CircularProgressIndicator progressIndicator, CheckBox termsCheckBox,
            TextInputEditText nameInput, TextInputEditText phoneInput, TextInputEditText emailInput, TextInputEditText addressInput,
            TextInputEditText cityInput, TextInputEditText zipInput, LinearLayout container, LinearLayout row1, LinearLayout row2,
            LinearLayout row3, LinearLayout row4, TextInputEditText extraInputOne, TextInputEditText extraInputTwo, TextInputEditText extraInputThree,
            TextInputEditText optionOne, TextInputEditText optionTwo, CardView bottomCard, Button submitButton, CardView summaryCard,
            TextView headerView, IncludedLayoutBinding presenter, LinearLayout row5, TextInputLayout nameLayout, LinearLayout footer,
            TextInputLayout phoneLayout, LinearLayout gridView, TextInputLayout emailLayout, LinearLayout cancelButton, TextInputLayout notesLayout) {
        this.topCard = topCard;
        this.toolbar = toolbar;
        this.progressIndicator = progressIndicator;
        this.termsCheckBox = termsCheckBox;
        this.nameInput = nameInput;
        this.phoneInput = phoneInput;
        this.emailInput = emailInput;
        this.addressInput = addressInput;
        this.cityInput = cityInput;
        this.zipInput = zipInput;
        this.container = container;
        this.row1 = row1;
        this.row2 = row2;
        this.row3 = row3;
        this.row4 = row4;
        this.extraInputOne = extraInputOne;
        this.extraInputTwo = extraInputTwo;
        this.extraInputThree = extraInputThree;
        this.optionOne = optionOne;
        this.optionTwo = optionTwo;
        this.bottomCard = bottomCard;
        this.submitButton = submitButton;
        this.summaryCard = summaryCard;
        this.headerView = headerView;
        this.presenter = presenter;
        this.row5 = row5;
        this.nameLayout = nameLayout;
        this.footer = footer;
        this.phoneLayout = phoneLayout;
        this.gridView = gridView;
        this.emailLayout = emailLayout;
        this.cancelButton = cancelButton;
        this.notesLayout = notesLayout;
    }
}
