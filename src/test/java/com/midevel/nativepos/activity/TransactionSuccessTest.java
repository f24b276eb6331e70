/*
 * Robolectric tests of the transaction-result screen that follows a scratch-card sale. The helper
 * afterVoucherSale logs in through the base class and buys a Telkom card on DigitalScratchCards.
 * It then builds TransactionSuccess from the intent that screen started and waits for the saved
 * balance to match the wallet's. One test prints the receipt into a temp file and checks its
 * lines; the other checks the share text for a voucher sale and for KPLC token details, then
 * closes the screen.
 */
package com.midevel.nativepos.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.midevel.nativepos.WalletTestBase;
import com.midevel.nativepos.activity.dashboard.DigitalScratchCards;
import com.midevel.nativepos.activity.dashboard.TransactionSuccess;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class TransactionSuccessTest extends WalletTestBase {
    /** Sells a Telkom voucher through the scratch-card screen and opens the result screen it asks for. */
    private TransactionSuccess afterVoucherSale() {
        logIn(PHONE, PIN);
        DigitalScratchCards cards = Robolectric.buildActivity(DigitalScratchCards.class).setup().get();
        cards.binding.thirdTab.performClick();
        // Runs the work the tab click posted to the main looper, so the Telkom grid is ready
        // before it is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        // Clicks the grid item at position 2, with id 2.
        cards.binding.telkomGrid.performItemClick(cards.binding.telkomGrid.getChildAt(2), 2, 2);
        cards.binding.telkomCheckbox.setChecked(true);
        cards.binding.telkomBuyButton.performClick();
        // The purchase completes asynchronously; peek only checks for a started activity without
        // consuming it, so the next line can still take it.
        waitFor(() -> shadowOf(cards).peekNextStartedActivity() != null);
        TransactionSuccess result = Robolectric.buildActivity(TransactionSuccess.class, shadowOf(cards).getNextStartedActivity()).setup().get();
        // Returns only once the "balance" saved in the "MideVel" preferences equals what the
        // wallet reports for PHONE.
        waitFor(() -> wallet.balanceOf(PHONE).equals(RuntimeEnvironment.getApplication().getSharedPreferences("MideVel", 0).getString("balance", "")));
        return result;
    }

    @Test
    public void printsTheReceiptWithTheVoucherAndTheAgent() throws Exception {
        File receipt = File.createTempFile("receipt", ".txt");
        // The printer helper appends each line to the file this property names; the temp file
        // starts empty, so the first line read must be the init marker.
        System.setProperty("printer.output", receipt.getPath());
        try {
            TransactionSuccess result = afterVoucherSale();
            String voucher = result.response.get("voucher").getAsString();
            assertEquals("Voucher: " + voucher, result.binding.voucherText.getText().toString());
            result.binding.printButton.performClick();
            List<String> lines = Files.readAllLines(receipt.toPath());
            assertEquals("[init]", lines.get(0));
            assertTrue(lines.contains("[size 2] " + voucher));
            assertTrue(lines.contains("[size 1] Telco Operator : TELCOM"));
            assertTrue(lines.contains("[size 1] CREATED BY : Amina"));
            // Exactly 16 lines are printed as text, so adding or removing any receipt line fails
            // this count.
            assertEquals(16, lines.stream().filter(line -> line.startsWith("[size ")).count());
        } finally {
            // Cleared in finally, so later prints go to the log even when an assertion fails.
            System.clearProperty("printer.output");
        }
    }

    @Test
    public void shareCarriesTheVoucherAndKplcUnits() {
        TransactionSuccess result = afterVoucherSale();
        // Registers one app that handles plain-text sends with the shadow package manager, so a
        // share target exists.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        ResolveInfo target = new ResolveInfo();
        target.activityInfo = new ActivityInfo();
        target.activityInfo.packageName = "com.example.messages";
        target.activityInfo.name = "Share";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(send, target);
        result.binding.shareButton.performClick();
        // The started intent carries the actual send intent in EXTRA_INTENT, the way a chooser
        // intent wraps it.
        Intent shared = shadowOf(result).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        String text = shared.getStringExtra(Intent.EXTRA_TEXT);
        assertEquals(result.response.get("message").getAsString() + ".\nVoucher: " + result.response.get("voucher").getAsString(), text);

        // Swaps in a KPLC reply and provider directly to reach the token branch without a second
        // sale. Expected text: "Token bought" + ".\nVoucher: 4321" + "\nUnits: 12.5" + "\nKwH:
        // 12.5".
        JsonObject kplc = JsonParser.parseString("{\"message\":\"Token bought\",\"voucher\":\"4321\",\"token_details\":{\"Units\":\"12.5\",\"TotalKWH\":\"12.5\"}}").getAsJsonObject();
        result.response = kplc;
        result.serviceProvider = app.wallet.ServiceProvider.KPLC_PREPAY;
        result.binding.shareButton.performClick();
        shared = shadowOf(result).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Token bought.\nVoucher: 4321\nUnits: 12.5\nKwH: 12.5", shared.getStringExtra(Intent.EXTRA_TEXT));

        result.binding.doneButton.performClick();
        assertTrue(result.isFinishing());
    }
}
