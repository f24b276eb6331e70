/*
 * Drives AirtimeActivity after a login against the WalletServer that the base class starts. It
 * covers a multi-recipient purchase, card highlighting, commission lookups, extra recipient rows,
 * the order of input checks and refusals from the server. open waits until the balance header
 * shows the server's balance, so every test begins after that fetch is done. Results are read from
 * the started TransactionSuccess intents, toasts and the wallet's balance afterwards.
 */
package com.midevel.nativepos.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.midevel.nativepos.R;
import com.midevel.nativepos.WalletTestBase;
import com.midevel.nativepos.activity.dashboard.AirtimeActivity;
import com.midevel.nativepos.activity.dashboard.TransactionSuccess;

import java.math.BigDecimal;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class AirtimeTest extends WalletTestBase {
    private AirtimeActivity open(String phone, String pin) {
        logIn(phone, pin);
        AirtimeActivity activity = Robolectric.buildActivity(AirtimeActivity.class).setup().get();
        // Formats with grouping and two decimals: a balance of "1500" becomes "Ksh 1,500.00".
        String shown = "Ksh " + String.format("%,.2f", Double.parseDouble(wallet.balanceOf(phone)));
        waitFor(() -> activity.binding.balanceHeader.balanceText.getText().toString().equals(shown));
        return activity;
    }

    private void fill(AirtimeActivity activity, String phone, String amount, String pin, boolean confirm) {
        activity.binding.phoneInput.setText(phone);
        activity.binding.amountInput.setText(amount);
        activity.binding.pinInput.setText(pin);
        activity.binding.confirmCheckBox.setChecked(confirm);
    }

    private Intent buy(AirtimeActivity activity) {
        activity.binding.buyButton.performClick();
        // Stops on either outcome, a started screen or a toast. On a refusal no screen was
        // started, so getNextStartedActivity returns null, and
        // refusedPurchasesShowTheServersMessage relies on that.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void safaricomPurchaseOpensTheTransactionScreen() {
        AirtimeActivity activity = open(PHONE, PIN);
        BigDecimal before = new BigDecimal(wallet.balanceOf(PHONE));
        // Choosing a card shows the form that holds the inputs.
        activity.binding.safaricomCard.performClick();
        assertEquals(View.VISIBLE, activity.binding.purchaseForm.getVisibility());
        // The spaces in the phone number are expected to be removed in the request, as the later
        // check on the response shows.
        fill(activity, "0700 111 222", "50", PIN, true);
        activity.binding.addRecipientTwoButton.performClick();
        activity.binding.recipientTwoPhoneInput.setText("0700 333 444");
        activity.binding.recipientTwoAmountInput.setText("20");
        Intent result = buy(activity);
        assertEquals(TransactionSuccess.class.getName(), result.getComponent().getClassName());
        assertEquals("SAFARICOM", result.getStringExtra("provider"));
        // The second recipient's top-up is sent too, each with its own result screen.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        String both = result.getStringExtra("response") + shadowOf(activity).getNextStartedActivity().getStringExtra("response");
        assertTrue(both, both.contains("\"phone\":\"0700111222\"") && both.contains("\"phone\":\"0700333444\""));
        // The balance drops by both amounts together: 50 + 20 = 70.
        assertEquals(before.subtract(new BigDecimal("70")), new BigDecimal(wallet.balanceOf(PHONE)));
    }

    @Test
    public void eachCardSendsItsTelcoAndHighlightsAlone() {
        AirtimeActivity activity = open(PHONE, PIN);
        CardView[] cards = {activity.binding.safaricomCard, activity.binding.airtelCard, activity.binding.telkomCard};
        String[] telcos = {"safaricom", "airtel", "telkom"};
        // Only the clicked card (i == j) may have the colorPrimary background; every other card
        // must differ.
        int selected = ContextCompat.getColor(activity, R.color.colorPrimary);
        for (int i = 0; i < cards.length; i++) {
            cards[i].performClick();
            for (int j = 0; j < cards.length; j++) {
                int color = ((GradientDrawable) cards[j].getBackground()).getColor().getDefaultColor();
                assertEquals(i == j, color == selected);
            }
            fill(activity, "0700111222", "10", PIN, true);
            Intent result = buy(activity);
            // The response extra carries the chosen telco in lower case.
            assertTrue(telcos[i], result.getStringExtra("response").contains("\"telco\":\"" + telcos[i] + "\""));
        }
    }

    @Test
    public void commissionIsAskedForTheChosenProvidersProduct() {
        AirtimeActivity activity = open(PHONE, PIN);
        TextView commission = (TextView) activity.binding.commissionText;
        // The texts the server returns for an amount of 100, one per card in order; the first
        // card's wording differs from the other two.
        String[] expected = {"Your commission will be Ksh. 6.00", "Total commission Ksh. 5.00", "Total commission Ksh. 7.00"};
        View[] cards = {activity.binding.safaricomCard, activity.binding.airtelCard, activity.binding.telkomCard};
        for (int i = 0; i < cards.length; i++) {
            cards[i].performClick();
            // Picking a card resets the label before each lookup.
            assertEquals("View commission", commission.getText().toString());
            activity.binding.amountInput.setText("100");
            commission.performClick();
            assertEquals(View.VISIBLE, activity.binding.commissionProgress.getVisibility());
            String want = expected[i];
            waitFor(() -> commission.getText().toString().equals(want));
            assertEquals(View.GONE, activity.binding.commissionProgress.getVisibility());
        }
        // With an empty amount the lookup still ends with the spinner hidden, but the label stays
        // unchanged.
        activity.binding.airtelCard.performClick();
        activity.binding.amountInput.setText("");
        commission.performClick();
        waitFor(() -> activity.binding.commissionProgress.getVisibility() == View.GONE);
        assertEquals("View commission", commission.getText().toString());
    }

    @Test
    public void recipientRowsOpenOneAtATime() {
        AirtimeActivity activity = open(PHONE, PIN);
        // Each row lists its phone layout, its amount layout, the button that opens it and the
        // next row's button, which is null for the last row.
        View[][] rows = {
                {activity.binding.recipientTwoPhoneLayout, activity.binding.recipientTwoAmountLayout, activity.binding.addRecipientTwoButton, activity.binding.addRecipientThreeButton},
                {activity.binding.recipientThreePhoneLayout, activity.binding.recipientThreeAmountLayout, activity.binding.addRecipientThreeButton, activity.binding.addRecipientFourButton},
                {activity.binding.recipientFourPhoneLayout, activity.binding.recipientFourAmountLayout, activity.binding.addRecipientFourButton, activity.binding.addRecipientFiveButton},
                {activity.binding.recipientFivePhoneLayout, activity.binding.recipientFiveAmountLayout, activity.binding.addRecipientFiveButton, null}};
        for (View[] row : rows) {
            assertEquals(View.GONE, row[0].getVisibility());
            row[2].performClick();
            assertEquals(View.VISIBLE, row[0].getVisibility());
            assertEquals(View.VISIBLE, row[1].getVisibility());
            assertEquals(View.GONE, row[2].getVisibility());
            if (row[3] != null) {
                assertEquals(View.VISIBLE, row[3].getVisibility());
            }
        }
    }

    @Test
    public void checksRunInTheCodesOrder() {
        AirtimeActivity activity = open(PHONE, PIN);
        activity.binding.safaricomCard.performClick();
        // Each case leaves one check failing, or all of them in the first case, so the toast shows
        // which check runs first. The double space in the first two messages is the activity's own
        // text.
        String[][] cases = {
                {"", "", "", "false", "Please enter the  phone number,amount and PIN to continue"},
                {"", "50", PIN, "true", "Please enter the  phone number to continue"},
                {"0700111222", "", PIN, "true", "Please enter the amount to continue"},
                {"0700111222", "50", "", "true", "Please enter your pin to continue"},
                {"0700111222", "50", PIN, "false", "Please check the checkbox to confirm transaction"}};
        for (String[] c : cases) {
            fill(activity, c[0], c[1], c[2], Boolean.parseBoolean(c[3]));
            activity.binding.buyButton.performClick();
            assertEquals(c[4], ShadowToast.getTextOfLatestToast());
        }
        // None of the failed checks may open a screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void refusedPurchasesShowTheServersMessage() {
        // A second agent with its own PIN. Both the wrong-PIN refusal and the over-balance refusal
        // are expected to toast the server's message.
        AirtimeActivity activity = open("0733000111", "4321");
        activity.binding.airtelCard.performClick();
        fill(activity, "0700111222", "10", "0000", true);
        assertNull(buy(activity));
        assertEquals("Wrong PIN", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        fill(activity, "0700111222", "100000", "4321", true);
        assertNull(buy(activity));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Insufficient balance"));
    }
}
