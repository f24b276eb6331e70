/*
 * Holds the views of a screen with three tabs and three provider sections, each section having its
 * own grid, amount field, checkbox and buy button, plus a toolbar binding and an included balance
 * header binding. Every field is final and set once by the constructor, and the root layout passed
 * in is not stored.
 */
package app.views;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.google.android.material.textfield.TextInputEditText;

import layout.IncludedLayoutBinding;
import layout.ToolbarBinding;

public final class ButtonGridBinding {
    public final GridView safaricomGrid;
    public final LinearLayout telkomLayout;
    public final TextInputEditText safaricomAmount;
    public final ToolbarBinding toolbar;
    public final Button safaricomBuyButton;
    public final Button airtelBuyButton;
    public final Button telkomBuyButton;
    public final CheckBox safaricomCheckbox;
    public final CheckBox airtelCheckbox;
    public final CheckBox telkomCheckbox;
    public final TextInputEditText airtelAmount;
    public final LinearLayout firstSection;
    public final LinearLayout secondSection;
    public final LinearLayout thirdSection;
    public final GridView airtelGrid;
    public final LinearLayout safaricomLayout;
    public final GridView telkomGrid;
    public final LinearLayout airtelLayout;
    public final TextInputEditText telkomAmount;
    /**
     * A nested binding object for an included layout, not a view itself.
     */
    public final IncludedLayoutBinding balanceHeader;
    /**
     * firstTab to thirdTab are CardViews while firstSection to thirdSection are LinearLayouts, so
     * the compiler rejects a tab passed where a section is expected.
     */
    public final CardView firstTab;
    public final CardView secondTab;
    public final CardView thirdTab;

    /**
     * Arguments are matched to fields by position; several share a type, such as the three grids,
     * the three amount fields and the three buy buttons, so passing two of them in swapped order
     * still compiles and silently crosses the sections.
     */
    public ButtonGridBinding(
            LinearLayout root, GridView safaricomGrid, LinearLayout telkomLayout, TextInputEditText safaricomAmount, ToolbarBinding toolbar,
            Button safaricomBuyButton, Button airtelBuyButton, Button telkomBuyButton, CheckBox safaricomCheckbox,
            CheckBox airtelCheckbox, CheckBox telkomCheckbox, TextInputEditText airtelAmount, LinearLayout firstSection,
            LinearLayout secondSection, LinearLayout thirdSection, GridView airtelGrid, LinearLayout safaricomLayout,
            GridView telkomGrid, LinearLayout airtelLayout, TextInputEditText telkomAmount, IncludedLayoutBinding balanceHeader,
            CardView firstTab, CardView secondTab, CardView thirdTab) {
        this.safaricomGrid = safaricomGrid;
        this.telkomLayout = telkomLayout;
        this.safaricomAmount = safaricomAmount;
        this.toolbar = toolbar;
        this.safaricomBuyButton = safaricomBuyButton;
        this.airtelBuyButton = airtelBuyButton;
        this.telkomBuyButton = telkomBuyButton;
        this.safaricomCheckbox = safaricomCheckbox;
        this.airtelCheckbox = airtelCheckbox;
        this.telkomCheckbox = telkomCheckbox;
        this.airtelAmount = airtelAmount;
        this.firstSection = firstSection;
        this.secondSection = secondSection;
        this.thirdSection = thirdSection;
        this.airtelGrid = airtelGrid;
        this.safaricomLayout = safaricomLayout;
        this.telkomGrid = telkomGrid;
        this.airtelLayout = airtelLayout;
        this.telkomAmount = telkomAmount;
        this.balanceHeader = balanceHeader;
        this.firstTab = firstTab;
        this.secondTab = secondTab;
        this.thirdTab = thirdTab;
    }
}
