/*
 * Handles every button on the DigitalScratchCards screen, and the action number fixed at
 * construction chooses the behaviour. Actions 1 to 3 switch the visible section and tab highlight,
 * and 0 leaves the screen. Action 4, action 5 and any other value each buy a scratch card. They
 * log an analytics event, check the confirmation checkbox and the amount field, then post the
 * amount and telco name through a WalletRequest. The result goes to a VoucherRequestCallback whose
 * kind number must match the telco, because that number alone decides which ServiceProvider a
 * successful purchase is recorded under.
 */
package app.airtime;

import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import com.midevel.nativepos.activity.dashboard.DigitalScratchCards;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import analytics.Analytics;
import app.wallet.WalletRequest;
import logging.Logger;
import com.google.gson.JsonObject;
import helpers.ToastHelper;

public final class ScratchCardClickListener implements View.OnClickListener
{
    /**
     * 0 goes back, 1 to 3 switch sections, 4 buys a safaricom card, 5 buys an airtel card, and any
     * other value buys a telkom card.
     */
    public final int action;
    public final DigitalScratchCards cards;
    
    public ScratchCardClickListener(final DigitalScratchCards cards, final int action) {
        this.action = action;
        this.cards = cards;
    }
    
    @Override
    public void onClick(final View v) {
        final int action = this.action;
        final DigitalScratchCards cards = this.cards;
        switch (action) {
            default: {
                // The amount is read once and trimmed, then used both for the analytics event and
                // for the empty check below.
                final String amount = cards.binding.telkomAmount.getText().toString().trim();
                try {
                    // The analytics event is logged before any validation, so it fires on every
                    // tap, including taps that are then rejected. JSON or IO failures are only
                    // printed, and the purchase checks still run afterwards.
                    final JSONObject jsonObject = new JSONObject();
                    jsonObject.put("ITEM_CATEGORY", "Sell_airtime");
                    jsonObject.put("ITEM_NAME", "Telcom Voucher Airtime");
                    jsonObject.put("ITEM_BRAND", "TELKOM");
                    jsonObject.put("CURRENCY", "ksh");
                    jsonObject.put("PAYMENT_TYPE", "wallet");
                    jsonObject.put("AIRTIME_AMOUNT", amount);
                    Analytics.logEvent(jsonObject, "telkom_scratchcard_purchase");
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
                // The first failing check shows its toast and returns without sending a request.
                // The checkbox test comes before the amount test, so an unchecked box always shows
                // "Fields cannot be empty", whatever the amount.
                if (!cards.binding.telkomCheckbox.isChecked()) {
                    Toast.makeText(cards, "Fields cannot be empty", Toast.LENGTH_LONG).show();
                    return;
                }
                if (amount.length() == 0) {
                    Toast.makeText(cards, "Please enter the amount to continue", Toast.LENGTH_LONG).show();
                    return;
                }
                if (!cards.binding.telkomCheckbox.isChecked()) {
                    Toast.makeText(cards, "Please check the checkbox to confirm transaction", Toast.LENGTH_LONG).show();
                    return;
                }
                // The amount is read again for the request and trimmed like the first read, so a
                // field holding " 100 " is sent as "100".
                final String enteredAmount = cards.binding.telkomAmount.getText().toString().trim();
                // The body carries only the amount and a telco name. All three purchase branches
                // post to the same endpoint, and only the telco property tells them apart.
                final JsonObject requestParams = new JsonObject();
                requestParams.addProperty("amount", enteredAmount);
                requestParams.addProperty("telco", "telkom");
                final WalletRequest walletRequest = new WalletRequest();
                // Kind 0 makes the callback record a successful purchase as
                // ServiceProvider.TELCOM. The entered amount is passed along for the callback's
                // success event.
                walletRequest.callback = new VoucherRequestCallback(cards, 0, enteredAmount);
                walletRequest.postRequest("https://api.vendor.example/api/v2/top_up/voucher/pos", cards, requestParams, true, "Buying Telkom Scratchcard....");
                break;
            }
            case 5: {
                final String amount = cards.binding.airtelAmount.getText().toString().trim();
                try {
                    final JSONObject jsonObject = new JSONObject();
                    jsonObject.put("ITEM_CATEGORY", "Sell_airtime");
                    jsonObject.put("ITEM_NAME", "Airtel Voucher Airtime");
                    jsonObject.put("ITEM_BRAND", "AIRTEL");
                    jsonObject.put("CURRENCY", "ksh");
                    jsonObject.put("PAYMENT_TYPE", "wallet");
                    // This event uses the same property set as the other two purchase branches.
                    // Only the item name, the brand and the event name differ.
                    jsonObject.put("AIRTIME_AMOUNT", amount);
                    Analytics.logEvent(jsonObject, "airtel_scratchcard_purchase");
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
                // Same check order as the telkom branch: checkbox first, then the trimmed amount,
                // and each failure returns before the request is built.
                if (!cards.binding.airtelCheckbox.isChecked()) {
                    Toast.makeText(cards, "Fields cannot be empty", Toast.LENGTH_LONG).show();
                    return;
                }
                if (amount.length() == 0) {
                    Toast.makeText(cards, "Please enter the amount to continue", Toast.LENGTH_LONG).show();
                    return;
                }
                if (!cards.binding.airtelCheckbox.isChecked()) {
                    Toast.makeText(cards, "Please check the checkbox to confirm transaction", Toast.LENGTH_LONG).show();
                    return;
                }
                // This second read is not trimmed, unlike the telkom branch. Spaces around a value
                // that passed the trimmed empty check are therefore sent as typed.
                final String enteredAmount = cards.binding.airtelAmount.getText().toString();
                final JsonObject requestParams = new JsonObject();
                requestParams.addProperty("amount", enteredAmount);
                requestParams.addProperty("telco", "airtel");
                final WalletRequest walletRequest = new WalletRequest();
                // Kind 2 falls into the callback's default case, which records the purchase as
                // ServiceProvider.AIRTEL.
                walletRequest.callback = new VoucherRequestCallback(cards, 2, enteredAmount);
                walletRequest.postRequest("https://api.vendor.example/api/v2/top_up/voucher/pos", cards, requestParams, true, "Buying Airtel Scratchcard....");
                break;
            }
            case 4: {
                final String amount = cards.binding.safaricomAmount.getText().toString().trim();
                Logger.log("Hello world");
                try {
                    final JSONObject jsonObject = new JSONObject();
                    jsonObject.put("ITEM_CATEGORY", "Sell_airtime");
                    jsonObject.put("ITEM_NAME", "Safaricom Voucher Airtime");
                    jsonObject.put("ITEM_BRAND", "SAFARICOM");
                    jsonObject.put("CURRENCY", "ksh");
                    jsonObject.put("PAYMENT_TYPE", "wallet");
                    jsonObject.put("AIRTIME_AMOUNT", amount);
                    Logger.log("Mixpanel props%s", String.valueOf(jsonObject));
                    Analytics.logEvent(jsonObject, "safaricom_scratchcard_purchase");
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
                // This branch uses ToastHelper and an if-else chain instead of early returns, with
                // the same order: checkbox, then amount. The request is built only in the final
                // else, and the break below runs either way.
                if (!cards.binding.safaricomCheckbox.isChecked()) {
                    ToastHelper.showToast(cards, "Please enter the phone number, amount and and PIN to continue");
                }
                else if (amount.length() == 0) {
                    ToastHelper.showToast(cards, "Please enter the amount to continue");
                }
                else if (!cards.binding.safaricomCheckbox.isChecked()) {
                    ToastHelper.showToast(cards, "Please check the checkbox to confirm transaction");
                }
                else {
                    // As in the airtel branch, the second read is untrimmed. Kind 1 maps to
                    // ServiceProvider.SAFARICOM in the callback.
                    final String enteredAmount = cards.binding.safaricomAmount.getText().toString();
                    final JsonObject requestParams = new JsonObject();
                    requestParams.addProperty("amount", enteredAmount);
                    requestParams.addProperty("telco", "safaricom");
                    final WalletRequest walletRequest = new WalletRequest();
                    walletRequest.callback = new VoucherRequestCallback(cards, 1, enteredAmount);
                    walletRequest.postRequest("https://api.vendor.example/api/v2/top_up/voucher/pos", cards, requestParams, true, "Buying Safaricom Scratchcard....");
                }
                break;
            }
            case 3: {
                // Each tab shows its own section and hides the other two, and highlights its own
                // tab in yellow.
                cards.binding.thirdSection.setVisibility(View.VISIBLE);
                cards.binding.secondSection.setVisibility(View.GONE);
                cards.binding.firstSection.setVisibility(View.GONE);
                cards.binding.thirdTab.setCardBackgroundColor(Color.parseColor("#FFCF32"));
                cards.binding.firstTab.setCardBackgroundColor(Color.WHITE);
                cards.binding.secondTab.setCardBackgroundColor(Color.WHITE);
                break;
            }
            case 2: {
                cards.binding.secondSection.setVisibility(View.VISIBLE);
                cards.binding.firstSection.setVisibility(View.GONE);
                cards.binding.thirdSection.setVisibility(View.GONE);
                // All three tab colours are set on every switch, so whichever tab was yellow
                // before is reset without tracking which one it was.
                cards.binding.thirdTab.setCardBackgroundColor(Color.WHITE);
                cards.binding.firstTab.setCardBackgroundColor(Color.WHITE);
                cards.binding.secondTab.setCardBackgroundColor(Color.parseColor("#FFCF32"));
                break;
            }
            case 1: {
                cards.binding.firstSection.setVisibility(View.VISIBLE);
                cards.binding.secondSection.setVisibility(View.GONE);
                cards.binding.thirdSection.setVisibility(View.GONE);
                cards.binding.thirdTab.setCardBackgroundColor(Color.WHITE);
                cards.binding.firstTab.setCardBackgroundColor(Color.parseColor("#FFCF32"));
                cards.binding.secondTab.setCardBackgroundColor(Color.WHITE);
                break;
            }
            case 0: {
                // Action 0 leaves the screen the same way the system back button does.
                cards.onBackPressed();
                break;
            }
        }
    }
}
