package app.views;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.google.android.material.textfield.TextInputEditText;

import layout.IncludedLayoutBinding;
import layout.ToolbarBinding;

/**
 * Holds the views of a screen with three grids and five sections. The root LinearLayout is
 * accepted but not stored.
 */
public final class ButtonGridBinding {
    public final GridView itemGrid;
    public final LinearLayout headerLayout;
    public final TextInputEditText searchInput;
    public final ToolbarBinding toolbar;
    public final Button okButton;
    public final Button cancelButton;
    public final Button helpButton;
    public final CheckBox checkBoxOne;
    public final CheckBox checkBoxTwo;
    public final CheckBox checkBoxThree;
    public final TextInputEditText filterInput;
    public final LinearLayout sectionOne;
    public final LinearLayout sectionTwo;
    public final LinearLayout sectionThree;
    public final GridView secondGrid;
    public final LinearLayout sectionFour;
    public final GridView thirdGrid;
    public final LinearLayout sectionFive;
    public final TextInputEditText noteInput;
    public final IncludedLayoutBinding presenter;
    public final CardView cardOne;
    public final CardView cardTwo;
    public final CardView cardThree;

    /**
     * Several parameters in a row share a type, for example the three Buttons and the three
     * CheckBoxes. Swapping two of them in a caller still compiles but binds the wrong views.
     */
    public ButtonGridBinding(
            LinearLayout root, GridView itemGrid, LinearLayout headerLayout, TextInputEditText searchInput, ToolbarBinding toolbar,
            Button okButton, Button cancelButton, Button helpButton, CheckBox checkBoxOne,
            CheckBox checkBoxTwo, CheckBox checkBoxThree, TextInputEditText filterInput, LinearLayout sectionOne,
            LinearLayout sectionTwo, LinearLayout sectionThree, GridView secondGrid, LinearLayout sectionFour,
            GridView thirdGrid, LinearLayout sectionFive, TextInputEditText noteInput, IncludedLayoutBinding presenter,
            CardView cardOne, CardView cardTwo, CardView cardThree) {
        this.itemGrid = itemGrid;
        this.headerLayout = headerLayout;
        this.searchInput = searchInput;
        this.toolbar = toolbar;
        this.okButton = okButton;
        this.cancelButton = cancelButton;
        this.helpButton = helpButton;
        this.checkBoxOne = checkBoxOne;
        this.checkBoxTwo = checkBoxTwo;
        this.checkBoxThree = checkBoxThree;
        this.filterInput = filterInput;
        this.sectionOne = sectionOne;
        this.sectionTwo = sectionTwo;
        this.sectionThree = sectionThree;
        this.secondGrid = secondGrid;
        this.sectionFour = sectionFour;
        this.thirdGrid = thirdGrid;
        this.sectionFive = sectionFive;
        this.noteInput = noteInput;
        this.presenter = presenter;
        this.cardOne = cardOne;
        this.cardTwo = cardTwo;
        this.cardThree = cardThree;
    }
}
