/*
 * Handles the buttons of the TransactionSuccess screen, and the action number fixed at
 * construction chooses the behaviour. Action 2 prints a receipt line by line through the
 * activity's printer. Action 1 shares a plain-text summary through the system chooser, and 0 or
 * any other value closes the screen through onBackPressed. The print and share paths both read the
 * activity's response JSON and serviceProvider, so those must be set before a click.
 */
package app.airtime;

import android.content.Intent;
import android.view.View;

import com.midevel.nativepos.activity.dashboard.TransactionSuccess;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.wallet.JsonUtils;
import app.wallet.ServiceProvider;
import printer.PrinterHelper;
import app.session.SessionManager;

public final class ReceiptClickListener implements View.OnClickListener
{
    public final int action;
    public final TransactionSuccess activity;
    
    public ReceiptClickListener(final TransactionSuccess activity, final int action) {
        this.action = action;
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View v) {
        final int action = this.action;
        final TransactionSuccess activity = this.activity;
        switch (action) {
            default: {
                activity.onBackPressed();
                break;
            }
            case 2: {
                // initPrinter runs on each print click, before any printText call for that
                // receipt.
                PrinterHelper.initPrinter();
                activity.printer.printText("Vendora", 2);
                activity.printer.printText("Limited", 2);
                activity.printer.printText("Thank you for buying airtime", 1);
                activity.printer.printText("from Vendora.", 1);
                activity.printer.printText("\n", 1);
                activity.printer.printText("Pin Code", 1);
                // The voucher value from the response is the pin printed under the "Pin Code"
                // heading. It uses the same second argument, 2, as the two header lines, while
                // ordinary lines use 1.
                activity.printer.printText(JsonUtils.getJsonString(activity.response, "voucher"), 2);
                activity.printer.printText("\n", 1);
                activity.printer.printText("Payment Details : ", 1);
                activity.printer.printText("Payment Type : Buy Airtime", 1);
                activity.printer.printText("Telco Operator : " + activity.serviceProvider, 1);
                // The pattern gives a four-digit year, two-digit month and day separated by
                // slashes, then 24-hour time with seconds. The date printed is the moment of
                // printing, not a time taken from the response.
                final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                final Date date = new Date();
                activity.printer.printText("Date : " + simpleDateFormat.format(date), 1);
                activity.printer.printText("\n", 1);
                activity.printer.printText("*141* PINCODE #", 1);
                final String userName = SessionManager.getInstance(activity.getApplicationContext()).getFirstName();
                // String.concat throws NullPointerException on a null argument, so the session
                // must hold a first name for the receipt to finish printing.
                activity.printer.printText("CREATED BY : ".concat(userName), 1);
                activity.printer.printText("\n\n\n", 1);
                break;
            }
            case 1: {
                final Intent intent = new Intent(Intent.ACTION_SEND);
                // The text starts from the response message and grows only when a voucher is
                // present. For example, message "Done" and voucher "123" give "Done.\nVoucher:
                // 123". For ServiceProvider.KPLC_PREPAY, the Units and TotalKWH fields of
                // token_details are appended on further lines.
                String text = JsonUtils.getJsonString(activity.response, "message");
                if (activity.response.has("voucher")) {
                    text = text + ".\nVoucher: " + JsonUtils.getJsonString(activity.response, "voucher");
                    if (activity.serviceProvider == ServiceProvider.KPLC_PREPAY) {
                        text = text + "\nUnits: " + JsonUtils.getJsonString(JsonUtils.getJsonObject(activity.response, "token_details"), "Units");
                        text += "\nKwH: " + JsonUtils.getJsonString(JsonUtils.getJsonObject(activity.response, "token_details"), "TotalKWH");
                    }
                }
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "Share");
                intent.putExtra(Intent.EXTRA_TEXT, text);
                // resolveActivity returns null when no installed app can take the intent. The
                // click then does nothing, instead of calling startActivity, which would throw
                // ActivityNotFoundException.
                if (intent.resolveActivity(activity.getPackageManager()) != null) {
                    activity.startActivity(Intent.createChooser(intent, "Share"));
                    break;
                }
                break;
            }
            case 0: {
                activity.onBackPressed();
                break;
            }
        }
    }
}
