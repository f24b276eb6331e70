/*
 * Runs every clickable action of the airtime screen through one listener type, with the kind given
 * at construction choosing the action. Kind 0 goes back, kinds 1 to 3 pick a provider and reveal
 * the purchase form, and kinds 4 to 7 reveal recipient rows two to five in order. Kind 8 validates
 * the form and posts top-up requests, and any other kind asks for a commission quote. The provider
 * stored on the activity by kinds 1 to 3 decides which request kind 8 builds. Purchase replies go
 * to AirtimeResponseCallback, and this class's quote replies go to AirtimeBalanceCallback.
 */
package app.airtime;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.midevel.nativepos.R;
import com.midevel.nativepos.activity.dashboard.AirtimeActivity;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import analytics.Analytics;
import com.google.gson.JsonObject;
import helpers.ToastHelper;
import app.wallet.ServiceProvider;
import app.wallet.WalletRequest;

/**
 * An instance holds only the activity and a kind, so each control on the screen gets its own
 * instance and the kind alone decides what a tap does.
 */
public final class AirtimeClickListener implements View.OnClickListener {
    // Selects which action of the airtime screen this listener performs.
    public final int kind;
    public final AirtimeActivity activity;

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        AirtimeActivity activity = this.activity;
        switch (kind) {
            case 0:
                activity.onBackPressed();
                return;
            case 1:
                // The provider is stored on the activity before onProviderChanged runs, so that
                // method and the later purchase in kind 8 both see the new choice.
                activity.selectedProvider = ServiceProvider.SAFARICOM;
                activity.onProviderChanged();

                activity.binding.purchaseForm.setVisibility(View.VISIBLE);
                // The chosen card gets the primary color and the other two are reset to white, so
                // after any of kinds 1 to 3 exactly one card looks selected, whatever was selected
                // before.
                activity.binding.safaricomCard.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimary));
                activity.binding.airtelCard.setCardBackgroundColor(Color.WHITE);
                activity.binding.telkomCard.setCardBackgroundColor(Color.WHITE);

                // Kind 9 matches no case here, so a tap on the commission text for this provider
                // runs the default branch below. That branch quotes product SF01 and hands the
                // reply to AirtimeBalanceCallback kind 1.
                activity.binding.commissionText.setOnClickListener(new AirtimeClickListener(activity, 9));
                return;
            case 2:
                activity.selectedProvider = ServiceProvider.AIRTEL;
                activity.onProviderChanged();

                activity.binding.purchaseForm.setVisibility(View.VISIBLE);
                activity.binding.safaricomCard.setCardBackgroundColor(Color.WHITE);
                activity.binding.airtelCard.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimary));
                activity.binding.telkomCard.setCardBackgroundColor(Color.WHITE);
                // For this provider the commission tap goes to CommissionClickListener kind 0,
                // which quotes product AP01. It replaces the listener set by the other provider
                // cases.
                activity.binding.commissionText.setOnClickListener(new CommissionClickListener(activity, 0));
                return;
            case 3:
                activity.selectedProvider = ServiceProvider.TELCOM;
                activity.onProviderChanged();
                activity.binding.purchaseForm.setVisibility(View.VISIBLE);
                activity.binding.safaricomCard.setCardBackgroundColor(Color.WHITE);
                activity.binding.airtelCard.setCardBackgroundColor(Color.WHITE);
                activity.binding.telkomCard.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimary));
                // CommissionClickListener kind 1 falls into that class's default branch and quotes
                // product OP01.
                activity.binding.commissionText.setOnClickListener(new CommissionClickListener(activity, 1));
                return;
            case 4:
                // Each add button reveals one more phone and amount row and hides itself. It then
                // shows the button for the next row, so rows can only appear in order: tapping the
                // row-two button makes row two visible and offers row three.
                activity.binding.recipientTwoPhoneLayout.setVisibility(View.VISIBLE);
                activity.binding.recipientTwoAmountLayout.setVisibility(View.VISIBLE);
                activity.binding.addRecipientTwoButton.setVisibility(View.GONE);
                activity.binding.addRecipientThreeButton.setVisibility(View.VISIBLE);
                return;
            case 5:
                activity.binding.recipientThreePhoneLayout.setVisibility(View.VISIBLE);
                activity.binding.recipientThreeAmountLayout.setVisibility(View.VISIBLE);
                activity.binding.addRecipientThreeButton.setVisibility(View.GONE);
                activity.binding.addRecipientFourButton.setVisibility(View.VISIBLE);
                return;
            case 6:
                activity.binding.recipientFourPhoneLayout.setVisibility(View.VISIBLE);
                activity.binding.recipientFourAmountLayout.setVisibility(View.VISIBLE);
                activity.binding.addRecipientFourButton.setVisibility(View.GONE);
                activity.binding.addRecipientFiveButton.setVisibility(View.VISIBLE);
                return;
            case 7:
                activity.binding.recipientFivePhoneLayout.setVisibility(View.VISIBLE);
                activity.binding.recipientFiveAmountLayout.setVisibility(View.VISIBLE);
                // Row five is the last, so no further add button is shown.
                activity.binding.addRecipientFiveButton.setVisibility(View.GONE);
                return;
            case 8:
                // Trimmed copies are used only for the emptiness checks below, so a field holding
                // only spaces counts as empty.
                String phoneNumber = activity.binding.phoneInput.getText().toString().trim();
                String amount = activity.binding.amountInput.getText().toString().trim();
                String pin = activity.binding.pinInput.getText().toString().trim();
                boolean valid;
                // The combined message appears only when all three fields are empty and the box is
                // unchecked. Otherwise the first missing item is reported, in the order phone,
                // amount, PIN, checkbox. For example, an empty phone with a filled amount and PIN
                // shows only the phone message.
                if (phoneNumber.length() == 0 && amount.length() == 0 && pin.length() == 0 && !activity.binding.confirmCheckBox.isChecked()) {
                    valid = false;
                    ToastHelper.showToast(activity, "Please enter the  phone number,amount and PIN to continue");
                } else if (phoneNumber.length() == 0) {
                    valid = false;
                    ToastHelper.showToast(activity, "Please enter the  phone number to continue");
                } else if (amount.length() == 0) {
                    valid = false;
                    ToastHelper.showToast(activity, "Please enter the amount to continue");

                } else if (pin.length() == 0) {
                    valid = false;
                    ToastHelper.showToast(activity, "Please enter your pin to continue");

                } else if (!activity.binding.confirmCheckBox.isChecked()) {
                    valid = false;
                    ToastHelper.showToast(activity, "Please check the checkbox to confirm transaction");
                } else {
                    valid = true;
                }
                if (valid) {
                    // These untrimmed values are used only in the analytics event of whichever
                    // provider branch runs.
                    String num = activity.binding.phoneInput.getText().toString();
                    String airtime = activity.binding.amountInput.getText().toString();
                    switch (activity.selectedProvider) {
                        case AIRTEL:
                            // The analytics event is logged before the purchase request. A JSON or
                            // IO failure while logging is only printed, so the purchase still goes
                            // ahead.
                            try {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("ITEM_CATEGORY", "Sell_airtime");
                                jsonObject.put("ITEM_NAME", "Airtel Prepaid");
                                jsonObject.put("ITEM_BRAND", "AIRTEL");
                                jsonObject.put("CURRENCY", "ksh");
                                jsonObject.put("PAYMENT_TYPE", "wallet");
                                jsonObject.put("AIRTIME_AMOUNT", airtime);
                                jsonObject.put("PHONE_NUMBER", num);

                                Analytics.logEvent(jsonObject, "Airtel_prepaid_purchase");
                            } catch (JSONException | IOException e) {
                                e.printStackTrace();
                            }
                            // This branch sends amount, phone and PIN exactly as typed, without
                            // trimming, in a single request for the main recipient only.
                            String airtelAmount = activity.binding.amountInput.getText().toString();
                            String airtelPhone = activity.binding.phoneInput.getText().toString();
                            String airtelPin = activity.binding.pinInput.getText().toString();
                            JsonObject airtelParams = new JsonObject();
                            airtelParams.addProperty("amount", airtelAmount);
                            airtelParams.addProperty("phone", airtelPhone);
                            airtelParams.addProperty("telco", "airtel");
                            airtelParams.addProperty("pin", airtelPin);
                            WalletRequest airtelRequest = new WalletRequest();
                            // Callback kind 1 logs this provider's success event with this amount
                            // and then passes the reply to onPurchaseSuccess.
                            airtelRequest.callback = new AirtimeResponseCallback(activity, airtelAmount, 1);
                            airtelRequest.postRequest("https://core.mobilepay.example/api/v2/top_up/flexi", activity, airtelParams, true, "Buying Airtime....");
                            break;
                        case SAFARICOM:
                            try {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("ITEM_CATEGORY", "Sell_airtime");
                                jsonObject.put("ITEM_NAME", "Safaricom Prepaid");
                                jsonObject.put("ITEM_BRAND", "SAFARICOM");
                                jsonObject.put("CURRENCY", "ksh");
                                jsonObject.put("PAYMENT_TYPE", "wallet");
                                jsonObject.put("AIRTIME_AMOUNT", airtime);
                                jsonObject.put("PHONE_NUMBER", num);

                                Analytics.logEvent(jsonObject, "Safaricom_prepaid_purchase");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            // This branch trims the amount and phone and removes all inner
                            // whitespace, so a typed "12 34" is sent as "1234". The same cleanup
                            // is applied to every recipient row below.
                            String mainAmount = activity.binding.amountInput.getText().toString().trim().replaceAll("\\s+", "");
                            String mainPhone = activity.binding.phoneInput.getText().toString().trim().replaceAll("\\s+", "");
                            String safaricomPin = activity.binding.pinInput.getText().toString();
                            // p1 holds the main recipient so the list below lines up with rows one
                            // to five. Row one itself is sent through mainParams, not from the
                            // list.
                            JsonObject p1 = new JsonObject();
                            p1.addProperty("phone", mainPhone);
                            p1.addProperty("amount", mainAmount);

                            JsonObject p2 = new JsonObject();
                            p2.addProperty("phone", activity.binding.recipientTwoPhoneInput.getText().toString().trim().replaceAll("\\s+", ""));
                            p2.addProperty("amount", activity.binding.recipientTwoAmountInput.getText().toString().trim().replaceAll("\\s+", ""));

                            JsonObject p3 = new JsonObject();
                            p3.addProperty("phone", activity.binding.recipientThreePhoneInput.getText().toString().trim().replaceAll("\\s+", ""));
                            p3.addProperty("amount", activity.binding.recipientThreeAmountInput.getText().toString().trim().replaceAll("\\s+", ""));

                            JsonObject p4 = new JsonObject();
                            p4.addProperty("phone", activity.binding.recipientFourPhoneInput.getText().toString().trim().replaceAll("\\s+", ""));
                            p4.addProperty("amount", activity.binding.recipientFourAmountInput.getText().toString().trim().replaceAll("\\s+", ""));


                            JsonObject p5 = new JsonObject();
                            p5.addProperty("phone", activity.binding.recipientFivePhoneInput.getText().toString().trim().replaceAll("\\s+", ""));
                            p5.addProperty("amount", activity.binding.recipientFiveAmountInput.getText().toString().trim().replaceAll("\\s+", ""));

                            // The list order is row one to row five, and subList(1, size) in the
                            // loop skips index 0 because that row was already posted.
                            ArrayList<JsonObject> params = new ArrayList<>();
                            params.add(p1);
                            params.add(p2);
                            params.add(p3);
                            params.add(p4);
                            params.add(p5);

                            JsonObject mainParams = new JsonObject();
                            mainParams.addProperty("amount", mainAmount);
                            mainParams.addProperty("phone", mainPhone);
                            mainParams.addProperty("telco", "safaricom");
                            mainParams.addProperty("pin", safaricomPin);

                            WalletRequest walletRequest = new WalletRequest();
                            // Callback kind 2 logs this provider's success event and then calls
                            // onPurchaseSuccess. Each request below gets its own callback carrying
                            // that row's amount, so every reply is reported on its own.
                            walletRequest.callback = new AirtimeResponseCallback(activity, mainAmount, 2);
                            walletRequest.postRequest("https://core.mobilepay.example/api/v2/top_up/flexi", activity, mainParams, true, "Buying Airtime....");
                            // Each further recipient with a phone number gets a top-up of its own.
                            for (JsonObject extra : params.subList(1, params.size())) {
                                // A row is skipped when its phone is empty after whitespace
                                // removal. For example, with phones typed only in rows one, two
                                // and three, three requests are posted in total.
                                if (extra.get("phone").getAsString().length() > 0) {
                                    // Every extra row reuses the PIN typed in the main form and
                                    // the same telco value as the main request.
                                    extra.addProperty("telco", "safaricom");
                                    extra.addProperty("pin", safaricomPin);
                                    WalletRequest extraRequest = new WalletRequest();
                                    extraRequest.callback = new AirtimeResponseCallback(activity, extra.get("amount").getAsString(), 2);
                                    extraRequest.postRequest("https://core.mobilepay.example/api/v2/top_up/flexi", activity, extra, true, "Buying Airtime....");
                                }
                            }

                            break;
                        case TELCOM:

                            try {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("ITEM_CATEGORY", "Sell_airtime");
                                jsonObject.put("ITEM_NAME", "Telkom Prepaid");
                                jsonObject.put("ITEM_BRAND", "TELKOM");
                                jsonObject.put("CURRENCY", "ksh");
                                jsonObject.put("PAYMENT_TYPE", "wallet");
                                jsonObject.put("AIRTIME_AMOUNT", airtime);
                                jsonObject.put("PHONE_NUMBER", num);

                                Analytics.logEvent(jsonObject, "Telkom_prepaid_purchase");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                // As in the other branches, an IO failure while logging is
                                // printed and the request is still sent.
                                e.printStackTrace();
                            }
                            // As in the kind-1-provider branch, amount, phone and PIN are sent
                            // untrimmed, and callback kind 3 reports this provider's success.
                            String telkomAmount = activity.binding.amountInput.getText().toString();
                            String telkomPhone = activity.binding.phoneInput.getText().toString();
                            String telkomPin = activity.binding.pinInput.getText().toString();
                            JsonObject telkomParams = new JsonObject();
                            telkomParams.addProperty("amount", telkomAmount);
                            telkomParams.addProperty("phone", telkomPhone);
                            telkomParams.addProperty("telco", "telkom");
                            telkomParams.addProperty("pin", telkomPin);
                            WalletRequest telkomRequest = new WalletRequest();
                            telkomRequest.callback = new AirtimeResponseCallback(activity, telkomAmount, 3);
                            telkomRequest.postRequest("https://core.mobilepay.example/api/v2/top_up/flexi", activity, telkomParams, true, "Buying Airtime....");

                            break;
                    }
                }
                return;

            default:
                // No validation runs before the quote, so the amount is posted exactly as typed,
                // even when it is empty.
                String typedAmount = activity.binding.amountInput.getText().toString();
                JsonObject commissionParams = new JsonObject();
                commissionParams.addProperty("product_code", "SF01");
                commissionParams.addProperty("amount", typedAmount);

                // The spinner is shown before posting and is hidden by AirtimeBalanceCallback kind
                // 1, whether the reply succeeds or fails.
                activity.binding.commissionProgress.setVisibility(View.VISIBLE);
                WalletRequest commissionRequest = new WalletRequest();
                commissionRequest.callback = new AirtimeBalanceCallback(activity, 1);
                commissionRequest.postRequest("https://core.mobilepay.example/api/v2/commission", activity, commissionParams, false, "Buying Airtime....");
                return;
        }
    }

    /**
     * Kinds 0 to 8 select a specific action. Any other value, such as the 9 attached to the
     * commission text, selects the commission quote.
     */
    public AirtimeClickListener(AirtimeActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
}
