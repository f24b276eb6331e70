/*
 * Drives DigitalScratchCards after a login. Each of the three tabs shows its own section with a
 * grid of preset amounts, and tapping a preset fills the amount field and highlights that cell. A
 * confirmed sale opens TransactionSuccess with a 16-digit voucher, and the wallet balance drops by
 * the amount. The helper methods return tabs, grids, amount fields and checkboxes in the same
 * order, so index t means the same telco in every array.
 */
package com.midevel.nativepos.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;


import com.midevel.nativepos.WalletTestBase;
import com.midevel.nativepos.activity.dashboard.DigitalScratchCards;
import com.midevel.nativepos.activity.dashboard.TransactionSuccess;

import java.math.BigDecimal;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ScratchCardsTest extends WalletTestBase {
    private DigitalScratchCards open() {
        logIn(PHONE, PIN);
        DigitalScratchCards cards = Robolectric.buildActivity(DigitalScratchCards.class).setup().get();
        String shown = "Ksh " + String.format("%,.2f", Double.parseDouble(wallet.balanceOf(PHONE)));
        waitFor(() -> cards.binding.balanceHeader.balanceText.getText().toString().equals(shown));
        return cards;
    }

    private static View[] tabs(DigitalScratchCards cards) {
        return new View[]{cards.binding.firstTab, cards.binding.secondTab, cards.binding.thirdTab};
    }

    private static GridView[] grids(DigitalScratchCards cards) {
        return new GridView[]{cards.binding.safaricomGrid, cards.binding.airtelGrid, cards.binding.telkomGrid};
    }

    private static TextView[] amounts(DigitalScratchCards cards) {
        return new TextView[]{cards.binding.safaricomAmount, cards.binding.airtelAmount, cards.binding.telkomAmount};
    }

    private static CheckBox[] boxes(DigitalScratchCards cards) {
        return new CheckBox[]{cards.binding.safaricomCheckbox, cards.binding.airtelCheckbox, cards.binding.telkomCheckbox};
    }

    /**
     * Running the looper first lets the grid create its cells, so getChildAt finds the view at
     * that position.
     */
    private static void tap(GridView grid, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        grid.performItemClick(grid.getChildAt(position), position, position);
    }

    /**
     * Tabs and cells use either a plain colour or a shape background; both are reduced to one int
     * so they can be compared with Color values.
     */
    private static int color(View view) {
        return view.getBackground() instanceof ColorDrawable ? ((ColorDrawable) view.getBackground()).getColor()
                : ((GradientDrawable) view.getBackground()).getColor().getDefaultColor();
    }

    @Test
    public void voucherSaleForEachTelcoOpensTheTransactionScreenWithTheVoucher() {
        DigitalScratchCards cards = open();
        View[] tabs = tabs(cards);
        GridView[] grids = grids(cards);
        TextView[] amounts = amounts(cards);
        CheckBox[] boxes = boxes(cards);
        View[] buy = {cards.binding.safaricomBuyButton, cards.binding.airtelBuyButton, cards.binding.telkomBuyButton};
        // The third provider is expected as "TELCOM", the spelling the activity sends.
        String[] providers = {"SAFARICOM", "AIRTEL", "TELCOM"};
        for (int t = 0; t < tabs.length; t++) {
            BigDecimal before = new BigDecimal(wallet.balanceOf(PHONE));
            tabs[t].performClick();
            // Position 1 picks the second preset in each grid.
            tap(grids[t], 1);
            boxes[t].setChecked(true);
            buy[t].performClick();
            waitFor(() -> shadowOf(cards).peekNextStartedActivity() != null);
            Intent result = shadowOf(cards).getNextStartedActivity();
            assertEquals(TransactionSuccess.class.getName(), result.getComponent().getClassName());
            assertEquals(providers[t], result.getStringExtra("provider"));
            assertTrue(result.getStringExtra("response").matches(".*\"voucher\":\"\\d{16}\".*"));
            // The amount field holds the preset that was tapped, so the balance must drop by
            // exactly that amount.
            BigDecimal sold = new BigDecimal(amounts[t].getText().toString());
            assertEquals(before.subtract(sold), new BigDecimal(wallet.balanceOf(PHONE)));
        }
    }

    @Test
    public void tabsGridsAndLabelsFollowTheChosenTelco() {
        DigitalScratchCards cards = open();
        View[] tabs = tabs(cards);
        View[] sections = {cards.binding.firstSection, cards.binding.secondSection, cards.binding.thirdSection};
        GridView[] grids = grids(cards);
        View[] forms = {cards.binding.safaricomLayout, cards.binding.airtelLayout, cards.binding.telkomLayout};
        TextView[] amounts = amounts(cards);
        CheckBox[] boxes = boxes(cards);
        // Preset amounts for each tab in grid order; the lists hold 5, 3 and 6 entries.
        String[][] presets = {{"50", "100", "250", "500", "1000"}, {"20", "50", "500"}, {"20", "50", "100", "200", "500", "1000"}};
        String[] names = {"safaricom", "airtel", "telcom"};
        for (int t = 0; t < tabs.length; t++) {
            tabs[t].performClick();
            for (int other = 0; other < tabs.length; other++) {
                assertEquals(t == other ? View.VISIBLE : View.GONE, sections[other].getVisibility());
                // The chosen tab must be #FFCF32 and every other tab white.
                assertEquals(t == other ? Color.parseColor("#FFCF32") : Color.WHITE, color(tabs[other]));
            }
            for (int p = 0; p < presets[t].length; p++) {
                tap(grids[t], p);
                assertEquals(presets[t][p], amounts[t].getText().toString());
                assertEquals(View.VISIBLE, forms[t].getVisibility());
                assertEquals(Color.parseColor("#FFCF32"), color(grids[t].getChildAt(p)));
                // Presets are tapped in order, so only the cell just left is checked for turning
                // back to white.
                if (p > 0) {
                    assertEquals(Color.WHITE, color(grids[t].getChildAt(p - 1)));
                }
            }
            boxes[t].setChecked(true);
            // The checked label names the telco and the last preset tapped, which is the final
            // entry in that tab's list.
            assertEquals("Confirm sale of " + names[t] + " scratch card worth Ksh. " + presets[t][presets[t].length - 1], boxes[t].getText().toString());
            boxes[t].setChecked(false);
            assertEquals("Confirm transaction details", boxes[t].getText().toString());
        }
    }

    @Test
    public void checksBeforeASale() {
        DigitalScratchCards cards = open();
        cards.binding.thirdTab.performClick();
        // A preset is tapped but the box is left unticked, so the sale is refused with "Fields
        // cannot be empty".
        tap(cards.binding.telkomGrid, 0);
        cards.binding.telkomBuyButton.performClick();
        assertEquals("Fields cannot be empty", ShadowToast.getTextOfLatestToast());
        // With the box ticked, an amount of one space still gets the missing-amount message.
        cards.binding.telkomAmount.setText(" ");
        cards.binding.telkomCheckbox.setChecked(true);
        cards.binding.telkomBuyButton.performClick();
        assertEquals("Please enter the amount to continue", ShadowToast.getTextOfLatestToast());
        cards.binding.firstTab.performClick();
        tap(cards.binding.safaricomGrid, 0);
        cards.binding.safaricomBuyButton.performClick();
        // The first tab refuses an unticked sale with a different message; the doubled "and" is
        // the activity's own text.
        assertEquals("Please enter the phone number, amount and and PIN to continue", ShadowToast.getTextOfLatestToast());
        // None of the three refused attempts may open a screen.
        assertNull(shadowOf(cards).getNextStartedActivity());
    }
}
